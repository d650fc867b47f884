package negocio;

/**
 * Clase del certificado
 */
public class Certificado {

	private int idCertificado;
	private int idMantenedorAutorizado;
	private int idInstalacion;
	private Fecha fecha;
	private String numeroCertificado;
	private String observaciones;
	private String recomendaciones;

	/**
	 * Constructor de la clase Certificado por defecto
	 */
	public Certificado() {
	}

	/**
	 * Método que devuelve el id del certificado
	 * @return idCertificado
	 */
	public int getIdCertificado() {
		return idCertificado;
	}

	/**
	 * Método que asigna el id del certificado
	 * @param idCertificado el id del certificado
	 */
	public void setIdCertificado(int idCertificado) {
		this.idCertificado = idCertificado;
	}

	/**
	 * Método que devuelve el id del mantenedor autorizado
	 * @return idMantenedorAutorizado
	 */
	public int getIdMantenedorAutorizado() {
		return idMantenedorAutorizado;
	}

	/**
	 * Método que asigna el id del mantenedor autorizado
	 * @param idMantenedorAutorizado el id del mantenedor autorizado
	 */
	public void setIdMantenedorAutorizado(int idMantenedorAutorizado) {
		this.idMantenedorAutorizado = idMantenedorAutorizado;
	}

	/**
	 * Método que devuelve el id de la instalación
	 * @return idInstalacion
	 */
	public int getIdInstalacion() {
		return idInstalacion;
	}

	/**
	 * Método que asigna el id de la instalación
	 * @param idInstalacion el id de la instalación
	 */
	public void setIdInstalacion(int idInstalacion) {
		this.idInstalacion = idInstalacion;
	}

	/**
	 * Método que devuelve la fecha del certificado
	 * @return fecha
	 */
	public Fecha getFecha() {
		return fecha;
	}

	/**
	 * Método que asigna la fecha del certificado
	 * @param fecha la fecha del certificado
	 */
	public void setFecha(Fecha fecha) {
		this.fecha = fecha;
	}

	/**
	 * Método que devuelve el número del certificado
	 * @return numeroCertificado
	 */
	public String getNumeroCertificado() {
		return numeroCertificado;
	}

	/**
	 * Método que asigna el número del certificado
	 * @param numeroCertificado el número del certificado
	 */
	public void setNumeroCertificado(String numeroCertificado) {
		this.numeroCertificado = numeroCertificado;
	}

	/**
	 * Método que devuelve las observaciones
	 * @return observaciones
	 */
	public String getObservaciones() {
		return observaciones;
	}

	/**
	 * Método que asigna las observaciones
	 * @param observaciones las observaciones
	 */
	public void setObservaciones(String observaciones) {
		this.observaciones = observaciones;
	}

	/**
	 * Método que devuelve las recomendaciones
	 * @return recomendaciones
	 */
	public String getRecomendaciones() {
		return recomendaciones;
	}

	/**
	 * Método que asigna las recomendaciones
	 * @param recomendaciones las recomendaciones
	 */
	public void setRecomendaciones(String recomendaciones) {
		this.recomendaciones = recomendaciones;
	}
}
