/*
 * Pairs an id and a name with a Double value in a plain bean. The full constructor routes each
 * argument through its setter, so any check later added to a setter also runs when the object is
 * built.
 */
package negocio;

public class Kilometraje 
{
	private int idKilometraje;
	private String nombreKilometraje;
	private Double valorKilometraje;
	
	public Kilometraje()
	{
		
	}

	public Kilometraje(int idKilometraje, String nombreKilometraje, Double valorKilometraje) 
	{
		super();
		setIdKilometraje(idKilometraje);
		setNombreKilometraje(nombreKilometraje);
		setValorKilometraje(valorKilometraje);
	}

	public int getIdKilometraje() {
		return idKilometraje;
	}

	public void setIdKilometraje(int idKilometraje) {
		this.idKilometraje = idKilometraje;
	}

	public String getNombreKilometraje() {
		return nombreKilometraje;
	}

	public void setNombreKilometraje(String nombreKilometraje) {
		this.nombreKilometraje = nombreKilometraje;
	}

	/**
	 * Returns null when no value was set, since the field is a boxed Double.
	 */
	public Double getValorKilometraje() {
		return valorKilometraje;
	}

	public void setValorKilometraje(Double valorKilometraje) {
		this.valorKilometraje = valorKilometraje;
	}
	
	
}
