/*
 * Holds one maintenance task of a protocol: its id, the owning protocol id, a name, an integer
 * frequency and an Energetico flag. Values arrive through the setters or through the five-argument
 * constructor, which calls those same setters. equals and hashCode both read all five fields, so
 * two instances with matching values act as the same key in a HashSet or HashMap. toString shows
 * only the name.
 */
package negocio;

public class Protocolo_Mantenimiento {

	private int idProtocoloMantenimiento;
	private int idProtocolo;
	private String nombreProtocoloMantenimiento;
	private int frecuenciaProtocoloMantenimiento;
	private boolean Energetico;

	public Protocolo_Mantenimiento() {

	}

	public Protocolo_Mantenimiento(int idProtocoloMantenimiento,
			int idProtocolo, String nombreProtocoloMantenimiento,
			int frecuenciaProtocoloMantenimiento, boolean Energetico) {

		// Every argument goes through its setter, so the constructor and later updates share one
		// assignment path.
		setIdProtocoloMantenimiento(idProtocoloMantenimiento);
		setIdProtocolo(idProtocolo);
		setNombreProtocoloMantenimiento(nombreProtocoloMantenimiento);
		setFrecuenciaProtocoloMantenimiento(frecuenciaProtocoloMantenimiento);
		setEnergetico(Energetico);
	}

	/**
	 * @return the idProtocoloMantenimiento
	 */
	public int getIdProtocoloMantenimiento() {
		return idProtocoloMantenimiento;
	}

	/**
	 * @param idProtocoloMantenimiento
	 *            the idProtocoloMantenimiento to set
	 */
	public void setIdProtocoloMantenimiento(int idProtocoloMantenimiento) {
		this.idProtocoloMantenimiento = idProtocoloMantenimiento;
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
	 * @return the nombreProtocoloMantenimiento
	 */
	public String getNombreProtocoloMantenimiento() {
		return nombreProtocoloMantenimiento;
	}

	/**
	 * @param nombreProtocoloMantenimiento
	 *            the nombreProtocoloMantenimiento to set
	 */
	public void setNombreProtocoloMantenimiento(
			String nombreProtocoloMantenimiento) {
		this.nombreProtocoloMantenimiento = nombreProtocoloMantenimiento;
	}

	/**
	 * @return the frecuenciaProtocoloMantenimiento
	 */
	public int getFrecuenciaProtocoloMantenimiento() {
		return frecuenciaProtocoloMantenimiento;
	}

	/**
	 * @param frecuenciaProtocoloMantenimiento
	 *            the frecuenciaProtocoloMantenimiento to set
	 */
	public void setFrecuenciaProtocoloMantenimiento(
			int frecuenciaProtocoloMantenimiento) {
		this.frecuenciaProtocoloMantenimiento = frecuenciaProtocoloMantenimiento;
	}

	/**
	 * @return the Energetico
	 */
	public boolean isEnergetico() {
		return Energetico;
	}

	/**
	 * @param Energetico
	 *            the Energetico to set
	 */
	public void setEnergetico(boolean Energetico) {
		this.Energetico = Energetico;
	}

	/**
	 * Returns the name unchanged, so an instance made with the empty constructor prints as null
	 * until a name is set.
	 */
	@Override
	public String toString() {
		return this.getNombreProtocoloMantenimiento();
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		// Folds each field into the result with multiplier 31, in the same field set that equals
		// compares, so equal objects always hash alike. 1231 and 1237 are the values
		// Boolean.hashCode uses for true and false. For a fresh empty instance (false, 0, 0, 0,
		// null) the steps give 1268, 39308, 1218548, 37774988 and finally 1171024628. All fields
		// have setters, so changing one after the object is stored as a hash key leaves it filed
		// under its old hash.
		final int prime = 31;
		int result = 1;
		result = prime * result + (Energetico ? 1231 : 1237);
		// Plain int arithmetic: large ids or frequencies wrap around silently, which only changes
		// the hash value and never throws.
		result = prime * result + frecuenciaProtocoloMantenimiento;
		result = prime * result + idProtocolo;
		result = prime * result + idProtocoloMantenimiento;
		// A null name contributes 0, which agrees with equals treating two null names as equal.
		result = prime * result
				+ ((nombreProtocoloMantenimiento == null) ? 0
						: nombreProtocoloMantenimiento.hashCode());
		return result;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// instanceof also admits subclasses, so a subclass instance with the same five values
		// compares equal.
		if (!(obj instanceof Protocolo_Mantenimiento))
			return false;
		Protocolo_Mantenimiento other = (Protocolo_Mantenimiento) obj;
		// The primitive fields are compared first. The string comparison runs only if all of them
		// match.
		if (Energetico != other.Energetico)
			return false;
		if (frecuenciaProtocoloMantenimiento != other.frecuenciaProtocoloMantenimiento)
			return false;
		if (idProtocolo != other.idProtocolo)
			return false;
		if (idProtocoloMantenimiento != other.idProtocoloMantenimiento)
			return false;
		// Both names null counts as a match. Otherwise String.equals decides, which is
		// case-sensitive.
		if (nombreProtocoloMantenimiento == null) {
			if (other.nombreProtocoloMantenimiento != null)
				return false;
		} else if (!nombreProtocoloMantenimiento
				.equals(other.nombreProtocoloMantenimiento))
			return false;
		return true;
	}

	
}
