/*
 * Holds one start-up record linking a machine id to a maintenance protocol id, together with its
 * own id and a value stored as free text. The four-argument constructor fills each field through
 * its setter. The empty constructor leaves the ids at 0 and the value null. No equality or hashing
 * is defined, so instances compare by identity.
 */
package negocio;

public class PuestaEnMarcha {

	private int idPuestaEnMarcha;
	private int idMaquina;
	private int idProtocolo_Mantenimiento;
	/**
	 * Kept as a String, so this class neither parses the value nor checks its format or units.
	 */
	private String valorPuestaEnMarcha;

	public PuestaEnMarcha(int idPuestaEnMarcha, int idMaquina, int idProtocolo_Mantenimiento,
			String valorPuestaEnMarcha) {

		setIdPuestaEnMarcha(idPuestaEnMarcha);
		// The machine id accessors are spelled getidMaquina and setidMaquina, with a lowercase id
		// after get and set. Callers and any reflection-based mapping must use that exact
		// spelling.
		setidMaquina(idMaquina);
		setIdProtocolo_Mantenimiento(idProtocolo_Mantenimiento);
		setValorPuestaEnMarcha(valorPuestaEnMarcha);

	}

	public PuestaEnMarcha() {

	}

	/**
	 * @return the idPuestaEnMarcha
	 */
	public int getIdPuestaEnMarcha() {
		return idPuestaEnMarcha;
	}

	/**
	 * @param idPuestaEnMarcha the idPuestaEnMarcha to set
	 */
	public void setIdPuestaEnMarcha(int idPuestaEnMarcha) {
		this.idPuestaEnMarcha = idPuestaEnMarcha;
	}

	/**
	 * @return the idProtocolo_Mantenimiento
	 */
	public int getIdProtocolo_Mantenimiento() {
		return idProtocolo_Mantenimiento;
	}

	/**
	 * @param idProtocolo_Mantenimiento the idProtocolo_Mantenimiento to set
	 */
	public void setIdProtocolo_Mantenimiento(int idProtocolo_Mantenimiento) {
		this.idProtocolo_Mantenimiento = idProtocolo_Mantenimiento;
	}

	/**
	 * @return the valorPuestaEnMarcha
	 */
	public String getValorPuestaEnMarcha() {
		return valorPuestaEnMarcha;
	}

	/**
	 * @param valorPuestaEnMarcha
	 *            the valorPuestaEnMarcha to set
	 */
	public void setValorPuestaEnMarcha(String valorPuestaEnMarcha) {
		this.valorPuestaEnMarcha = valorPuestaEnMarcha;
	}

	public int getidMaquina() {
		return idMaquina;
	}

	public void setidMaquina(int idMaquina) {
		this.idMaquina = idMaquina;
	}
	
}
