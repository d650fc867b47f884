package negocio;

/**
 * Clase del cliente
 */
public class Cliente {

	private int idCliente;
	private int idLocalidadCliente;
	private String nombreCliente;
	private String nifCliente;
	private String direccionCliente;
	private String cpCliente;
	private String telefonoCliente;
	private String faxCliente;
	private String emailCliente;
	private Fecha fechaAltaCliente;
	private String movilCliente;
	private String numeroCuenta;
	private String observaciones;

	/**
	 * Constructor de la clase Cliente por defecto
	 */
	public Cliente() {
	}

	/**
	 * Constructor de la clase Cliente sobrecargado
	 * @param idCliente id del cliente
	 * @param idLocalidad id de la localidad
	 * @param nombreCliente nombre
	 * @param nifCliente NIF
	 * @param direccionCliente dirección
	 * @param cpCliente código postal
	 * @param telefonoCliente teléfono
	 * @param faxCliente fax
	 * @param mailCliente email
	 * @param fechaAltaCliente fecha de alta
	 * @param movilCliente móvil
	 * @param numCuentaCliente número de cuenta
	 * @param observaciones observaciones
	 */
	public Cliente(int idCliente, int idLocalidad, String nombreCliente, String nifCliente, String direccionCliente,
			String cpCliente, String telefonoCliente, String faxCliente, String mailCliente, Fecha fechaAltaCliente,
			String movilCliente, String numCuentaCliente, String observaciones) {
		this.idCliente = idCliente;
		this.idLocalidadCliente = idLocalidad;
		this.nombreCliente = nombreCliente;
		this.nifCliente = nifCliente;
		this.direccionCliente = direccionCliente;
		this.cpCliente = cpCliente;
		this.telefonoCliente = telefonoCliente;
		this.faxCliente = faxCliente;
		this.emailCliente = mailCliente;
		this.fechaAltaCliente = fechaAltaCliente;
		this.movilCliente = movilCliente;
		this.numeroCuenta = numCuentaCliente;
		this.observaciones = observaciones;
	}

	/**
	 * Método que devuelve el id del cliente
	 * @return idCliente
	 */
	public int getIdCliente() {
		return idCliente;
	}

	/**
	 * Método que devuelve el id de la localidad del cliente
	 * @return idLocalidadCliente
	 */
	public int getIdLocalidadCliente() {
		return idLocalidadCliente;
	}

	/**
	 * Método que devuelve el nombre del cliente
	 * @return nombreCliente
	 */
	public String getNombreCliente() {
		return nombreCliente;
	}

	/**
	 * Método que devuelve el NIF del cliente
	 * @return nifCliente
	 */
	public String getNifCliente() {
		return nifCliente;
	}

	/**
	 * Método que devuelve la dirección del cliente
	 * @return direccionCliente
	 */
	public String getDireccionCliente() {
		return direccionCliente;
	}

	/**
	 * Método que devuelve el código postal del cliente
	 * @return cpCliente
	 */
	public String getCpCliente() {
		return cpCliente;
	}

	/**
	 * Método que devuelve el teléfono del cliente
	 * @return telefonoCliente
	 */
	public String getTelefonoCliente() {
		return telefonoCliente;
	}

	/**
	 * Método que devuelve el fax del cliente
	 * @return faxCliente
	 */
	public String getFaxCliente() {
		return faxCliente;
	}

	/**
	 * Método que devuelve el email del cliente
	 * @return emailCliente
	 */
	public String getEmailCliente() {
		return emailCliente;
	}

	/**
	 * Método que devuelve la fecha de alta del cliente
	 * @return fechaAltaCliente
	 */
	public Fecha getFechaAltaCliente() {
		return fechaAltaCliente;
	}

	/**
	 * Método que devuelve el móvil del cliente
	 * @return movilCliente
	 */
	public String getMovilCliente() {
		return movilCliente;
	}

	/**
	 * Método que devuelve el número de cuenta del cliente
	 * @return numeroCuenta
	 */
	public String getNumeroCuenta() {
		return numeroCuenta;
	}

	/**
	 * Método que devuelve las observaciones
	 * @return observaciones
	 */
	public String getObservaciones() {
		return observaciones;
	}
}
