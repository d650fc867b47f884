/*
 * Stores one text value for a protocol-defined maintenance item of a given maintenance record. The
 * row is identified by its own id together with the maintenance id and the protocol item id.
 */
package negocio;

public class Maquina_Mantenimiento {
	private int idMaquina_Mantenimiento;
	private int idMantenimiento;
	private int idProtocolo_Mantenimiento;
	/**
	 * The value is kept as a String, so a caller that reads a number from it has to parse it.
	 */
	private String valorMaquina_Mantenimiento;
	
	/**
	 * Sets all four values through the setters. The empty constructor below leaves the ids at 0
	 * and the value null.
	 */
	public Maquina_Mantenimiento(int idMaquina_Mantenimiento, int idMantenimiento, int idProtocolo_Mantenimiento,
			String valorMaquina_Mantenimiento) {
		setIdMaquina_Mantenimiento(idMaquina_Mantenimiento);
		setIdMantenimiento(idMantenimiento);
		setIdProtocolo_Mantenimiento(idProtocolo_Mantenimiento);
		setValorMaquina_Mantenimiento(valorMaquina_Mantenimiento);
	}
	
	public Maquina_Mantenimiento(){
		
	}
	
	public int getIdMaquina_Mantenimiento() {
		return idMaquina_Mantenimiento;
	}
	public void setIdMaquina_Mantenimiento(int idMaquina_Mantenimiento) {
		this.idMaquina_Mantenimiento = idMaquina_Mantenimiento;
	}
	
	public int getIdProtocolo_Mantenimiento() {
		return idProtocolo_Mantenimiento;
	}
	public void setIdProtocolo_Mantenimiento(int idProtocolo_Mantenimiento) {
		this.idProtocolo_Mantenimiento = idProtocolo_Mantenimiento;
	}
	public String getValorMaquina_Mantenimiento() {
		return valorMaquina_Mantenimiento;
	}
	public void setValorMaquina_Mantenimiento(String valorMaquina_Mantenimiento) {
		this.valorMaquina_Mantenimiento = valorMaquina_Mantenimiento;
	}

	public int getIdMantenimiento() {
		return idMantenimiento;
	}

	public void setIdMantenimiento(int idMantenimiento) {
		this.idMantenimiento = idMantenimiento;
	}

}
