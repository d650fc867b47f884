package negocio;

/**
 * Clase del aparato de medición
 */
public class AparatoMedicion {

	private int idAparatoMedicion;
	private String marca;
	private String modelo;
	private String version;
	private String imagen;

	/**
	 * Constructor de la clase AparatoMedicion por defecto
	 */
	public AparatoMedicion() {
	}

	/**
	 * Constructor de la clase AparatoMedicion sobrecargado
	 * @param idAparatoMedicion id del aparato de medición
	 * @param marca marca
	 * @param modelo modelo
	 * @param version versión
	 * @param imagen nombre del fichero de la imagen
	 */
	public AparatoMedicion(int idAparatoMedicion, String marca, String modelo, String version, String imagen) {
		this.idAparatoMedicion = idAparatoMedicion;
		this.marca = marca;
		this.modelo = modelo;
		this.version = version;
		this.imagen = imagen;
	}

	/**
	 * Método que devuelve el id del aparato de medición
	 * @return idAparatoMedicion
	 */
	public int getIdAparatoMedicion() {
		return idAparatoMedicion;
	}

	/**
	 * Método que devuelve la marca
	 * @return marca
	 */
	public String getMarca() {
		return marca;
	}

	/**
	 * Método que devuelve el modelo
	 * @return modelo
	 */
	public String getModelo() {
		return modelo;
	}

	/**
	 * Método que devuelve la versión
	 * @return version
	 */
	public String getVersion() {
		return version;
	}

	/**
	 * Método que devuelve el nombre del fichero de la imagen
	 * @return imagen
	 */
	public String getImagen() {
		return imagen;
	}

	/**
	 * Texto mostrado en el JComboBox de VSeleccionDispositivo
	 */
	@Override
	public String toString() {
		return marca + " " + modelo;
	}
}
