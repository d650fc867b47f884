package negocio;

/**
 * Clase de la localidad
 */
public class Localidad {

	private int idLocalidad;
	private int idProvincia;
	private String nombreLocalidad;

	/**
	 * Constructor de la clase Localidad
	 * @param idLocalidad id de la localidad
	 * @param idProvincia id de la provincia a la que pertenece
	 * @param nombreLocalidad nombre de la localidad
	 */
	public Localidad(int idLocalidad, int idProvincia, String nombreLocalidad) {
		this.idLocalidad = idLocalidad;
		this.idProvincia = idProvincia;
		this.nombreLocalidad = nombreLocalidad;
	}

	/**
	 * Método que devuelve el id de la localidad
	 * @return idLocalidad
	 */
	public int getIdLocalidad() {
		return idLocalidad;
	}

	/**
	 * Método que devuelve el id de la provincia
	 * @return idProvincia
	 */
	public int getIdProvincia() {
		return idProvincia;
	}

	/**
	 * Método que devuelve el nombre de la localidad
	 * @return nombreLocalidad
	 */
	public String getNombreLocalidad() {
		return nombreLocalidad;
	}
}
