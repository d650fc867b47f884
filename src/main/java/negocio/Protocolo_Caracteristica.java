/*
 * Holds one protocol characteristic: its own id, the id of the protocol it belongs to, and a name,
 * each with a getter and setter. The full constructor passes every value through the setters. The
 * empty constructor leaves both ids at 0 and the name null. No equals or hashCode is defined here,
 * so two instances are equal only when they are the same object.
 */
package negocio;

public class Protocolo_Caracteristica {

	private int idProtocoloCaracteristica;
	private int idProtocolo;
	private String nombreProtocoloCaracteristica;

	public Protocolo_Caracteristica() {

	}

	public Protocolo_Caracteristica(int idProtocoloCaracteristica,
			int idProtocolo, String nombreProtocoloCaracteristica) {

		// Assigning through the setters rather than the fields means any check later added to a
		// setter also covers objects built with this constructor.
		setIdProtocoloCaracteristica(idProtocoloCaracteristica);
		setIdProtocolo(idProtocolo);
		setNombreProtocoloCaracteristica(nombreProtocoloCaracteristica);

	}

	/**
	 * @return the idProtocoloCaracteristica
	 */
	public int getIdProtocoloCaracteristica() {
		return idProtocoloCaracteristica;
	}

	/**
	 * @param idProtocoloCaracteristica
	 *            the idProtocoloCaracteristica to set
	 */
	public void setIdProtocoloCaracteristica(int idProtocoloCaracteristica) {
		this.idProtocoloCaracteristica = idProtocoloCaracteristica;
	}

	/**
	 * @return the idProtocolo
	 */
	public int getIdProtocolo() {
		return idProtocolo;
	}

	/**
	 * @param idProtocolo
	 *            the idProtocolo to set
	 */
	public void setIdProtocolo(int idProtocolo) {
		this.idProtocolo = idProtocolo;
	}

	/**
	 * @return the nombreProtocoloCaracteristica
	 */
	public String getNombreProtocoloCaracteristica() {
		return nombreProtocoloCaracteristica;
	}

	/**
	 * @param nombreProtocoloCaracteristica
	 *            the nombreProtocoloCaracteristica to set
	 */
	public void setNombreProtocoloCaracteristica(
			String nombreProtocoloCaracteristica) {
		this.nombreProtocoloCaracteristica = nombreProtocoloCaracteristica;
	}

	
}
