/*
 * Links one machine to one protocol characteristic and stores the value given for it as text.
 * Instances are filled through the four-argument constructor, or through the empty one followed by
 * the setters.
 */
package negocio;

public class Maquina_Caracteristica {
	private int idMaquina_Caracteristica;
	private int idMaquina;
	private int idProtocolo_Caracteristica;
	private String valorMaquina_Caracteristica;
	
	public Maquina_Caracteristica(int idMaquina_Caracteristica, int idMaquina, int idProtocolo_Caracteristica,
			String valorMaquina_Caracteristicas) {
		
		setIdMaquina_Caracteristica(idMaquina_Caracteristica);
		setIdMaquina(idMaquina);
		setIdProtocolo_Caracteristica(idProtocolo_Caracteristica);
		setValorMaquina_Caracteristicas(valorMaquina_Caracteristicas);
	}
	
	public Maquina_Caracteristica(){
		
	}
	
	public int getIdMaquina_Caracteristica() {
		return idMaquina_Caracteristica;
	}
	public void setIdMaquina_Caracteristica(int idMaquina_Caracteristica) {
		this.idMaquina_Caracteristica = idMaquina_Caracteristica;
	}
	public int getIdMaquina() {
		return idMaquina;
	}
	public void setIdMaquina(int idMaquina) {
		this.idMaquina = idMaquina;
	}
	public int getIdProtocolo_Caracteristica() {
		return idProtocolo_Caracteristica;
	}
	public void setIdProtocolo_Caracteristica(int idProtocolo_Caracteristica) {
		this.idProtocolo_Caracteristica = idProtocolo_Caracteristica;
	}
	public String getValorMaquina_Caracteristica() {
		return valorMaquina_Caracteristica;
	}
	/**
	 * This setter's name ends in "Caracteristicas" while the getter's ends in "Caracteristica".
	 * The constructor calls it by this name, so renaming it means updating that call too.
	 */
	public void setValorMaquina_Caracteristicas(String valorMaquina_Caracteristicas) {
		this.valorMaquina_Caracteristica = valorMaquina_Caracteristicas;
	}
	
}
