/*
 * Holds one material line: its id, reference, concept, discount and amount.
 */
package negocio;

public class Material {
	private int idMaterial;
	private String referenciaMaterial;
    private String conceptoMaterial;
    /**
     * Discount and amount are plain doubles, and nothing in this class combines them into a total.
     */
    private double descuentoMaterial;
    private double importeMaterial;
    
    
    /**
     * This is the only constructor, so every Material needs all five values when it is created.
     * They pass through the setters unchecked, so negative or out-of-range discounts are stored as
     * given.
     */
    public Material(int idMaterial,String referenciaMaterial, String conceptoMaterial, double descuentoMaterial,
			double importeMaterial) {
		super();
		setIdMaterial(idMaterial);
		setReferenciaMaterial(referenciaMaterial);
		setConceptoMaterial(conceptoMaterial);
		setDescuentoMaterial(descuentoMaterial);
		setImporteMaterial(importeMaterial);
	}
    
    
	public int getIdMaterial() {
		return idMaterial;
	}


	public void setIdMaterial(int idMaterial) {
		this.idMaterial = idMaterial;
	}


	public String getConceptoMaterial() {
		return conceptoMaterial;
	}

	public void setConceptoMaterial(String conceptoMaterial) {
		this.conceptoMaterial = conceptoMaterial;
	}

	public double getDescuentoMaterial() {
		return descuentoMaterial;
	}

	public void setDescuentoMaterial(double descuentoMaterial) {
		this.descuentoMaterial = descuentoMaterial;
	}

	public double getImporteMaterial() {
		return importeMaterial;
	}

	public void setImporteMaterial(double importeMaterial) {
		this.importeMaterial = importeMaterial;
	}


	public String getReferenciaMaterial() {
		return referenciaMaterial;
	}


	public void setReferenciaMaterial(String referenciaMaterial) {
		this.referenciaMaterial = referenciaMaterial;
	}
}
