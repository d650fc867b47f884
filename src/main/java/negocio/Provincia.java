package negocio;

/**
 * Clase de la provincia
 */
public class Provincia {

	private int idProvincia;
	private String nombreProvincia;

	/**
	 * Constructor de la clase Provincia
	 * @param idProvincia id de la provincia
	 * @param nombreProvincia nombre de la provincia
	 */
	public Provincia(int idProvincia, String nombreProvincia) {
		this.idProvincia = idProvincia;
		this.nombreProvincia = nombreProvincia;
	}

	/**
	 * Método que devuelve el id de la provincia
	 * @return idProvincia
	 */
	public int getIdProvincia() {
		return idProvincia;
	}

	/**
	 * Método que devuelve el nombre de la provincia
	 * @return nombreProvincia
	 */
	public String getNombreProvincia() {
		return nombreProvincia;
	}

	/**
	 * Texto mostrado en los JComboBox de provincias
	 */
	@Override
	public String toString() {
		return nombreProvincia;
	}

	@Override
	public int hashCode() {
		return idProvincia;
	}

	/**
	 * Dos provincias son iguales si tienen el mismo id
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!(obj instanceof Provincia))
			return false;
		return idProvincia == ((Provincia) obj).idProvincia;
	}
}
