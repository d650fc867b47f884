package negocio;

/**
 * Clase de los datos de la empresa instaladora
 */
public class DatosInstalador {

	private Integer idDatosInstalador;
	private String nombre;
	private String cif;
	private String urlLogo;
	private String localidad;
	private String provincia;
	private String cp;
	private String direccion;
	private String email;
	private String fax;
	private String telefono;
	private String numeroAutorizacion;

	/**
	 * Constructor de la clase DatosInstalador por defecto
	 */
	public DatosInstalador() {
	}

	/**
	 * Constructor de la clase DatosInstalador sobrecargado
	 * @param idDatosInstalador id
	 * @param nombre nombre
	 * @param cif CIF
	 * @param urlLogo ruta del logotipo
	 * @param localidad localidad
	 * @param provincia provincia
	 * @param cp código postal
	 * @param direccion dirección
	 * @param email email
	 * @param fax fax
	 * @param telefono teléfono
	 * @param numeroAutorizacion número de autorización
	 */
	public DatosInstalador(Integer idDatosInstalador, String nombre, String cif, String urlLogo,
			String localidad, String provincia, String cp, String direccion, String email,
			String fax, String telefono, String numeroAutorizacion) {
		this.idDatosInstalador = idDatosInstalador;
		this.nombre = nombre;
		this.cif = cif;
		this.urlLogo = urlLogo;
		this.localidad = localidad;
		this.provincia = provincia;
		this.cp = cp;
		this.direccion = direccion;
		this.email = email;
		this.fax = fax;
		this.telefono = telefono;
		this.numeroAutorizacion = numeroAutorizacion;
	}

	/**
	 * Método que devuelve el id
	 * @return idDatosInstalador
	 */
	public Integer getIdDatosInstalador() {
		return idDatosInstalador;
	}

	/**
	 * Método que asigna el id
	 * @param idDatosInstalador el id
	 */
	public void setIdDatosInstalador(Integer idDatosInstalador) {
		this.idDatosInstalador = idDatosInstalador;
	}

	/**
	 * Método que devuelve el nombre
	 * @return nombre
	 */
	public String getNombre() {
		return nombre;
	}

	/**
	 * Método que asigna el nombre
	 * @param nombre el nombre
	 */
	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	/**
	 * Método que devuelve el CIF
	 * @return cif
	 */
	public String getCif() {
		return cif;
	}

	/**
	 * Método que asigna el CIF
	 * @param cif el CIF
	 */
	public void setCif(String cif) {
		this.cif = cif;
	}

	/**
	 * Método que devuelve la ruta del logotipo
	 * @return urlLogo
	 */
	public String getUrlLogo() {
		return urlLogo;
	}

	/**
	 * Método que asigna la ruta del logotipo
	 * @param urlLogo la ruta del logotipo
	 */
	public void setUrlLogo(String urlLogo) {
		this.urlLogo = urlLogo;
	}

	/**
	 * Método que devuelve la localidad
	 * @return localidad
	 */
	public String getLocalidad() {
		return localidad;
	}

	/**
	 * Método que asigna la localidad
	 * @param localidad la localidad
	 */
	public void setLocalidad(String localidad) {
		this.localidad = localidad;
	}

	/**
	 * Método que devuelve la provincia
	 * @return provincia
	 */
	public String getProvincia() {
		return provincia;
	}

	/**
	 * Método que asigna la provincia
	 * @param provincia la provincia
	 */
	public void setProvincia(String provincia) {
		this.provincia = provincia;
	}

	/**
	 * Método que devuelve el código postal
	 * @return cp
	 */
	public String getCp() {
		return cp;
	}

	/**
	 * Método que asigna el código postal
	 * @param cp el código postal
	 */
	public void setCp(String cp) {
		this.cp = cp;
	}

	/**
	 * Método que devuelve la dirección
	 * @return direccion
	 */
	public String getDireccion() {
		return direccion;
	}

	/**
	 * Método que asigna la dirección
	 * @param direccion la dirección
	 */
	public void setDireccion(String direccion) {
		this.direccion = direccion;
	}

	/**
	 * Método que devuelve el email
	 * @return email
	 */
	public String getEmail() {
		return email;
	}

	/**
	 * Método que asigna el email
	 * @param email el email
	 */
	public void setEmail(String email) {
		this.email = email;
	}

	/**
	 * Método que devuelve el fax
	 * @return fax
	 */
	public String getFax() {
		return fax;
	}

	/**
	 * Método que asigna el fax
	 * @param fax el fax
	 */
	public void setFax(String fax) {
		this.fax = fax;
	}

	/**
	 * Método que devuelve el teléfono
	 * @return telefono
	 */
	public String getTelefono() {
		return telefono;
	}

	/**
	 * Método que asigna el teléfono
	 * @param telefono el teléfono
	 */
	public void setTelefono(String telefono) {
		this.telefono = telefono;
	}

	/**
	 * Método que devuelve el número de autorización
	 * @return numeroAutorizacion
	 */
	public String getNumeroAutorizacion() {
		return numeroAutorizacion;
	}

	/**
	 * Método que asigna el número de autorización
	 * @param numeroAutorizacion el número de autorización
	 */
	public void setNumeroAutorizacion(String numeroAutorizacion) {
		this.numeroAutorizacion = numeroAutorizacion;
	}

	/**
	 * Texto mostrado en los JComboBox
	 */
	@Override
	public String toString() {
		return nombre;
	}

	@Override
	public int hashCode() {
		return (idDatosInstalador == null) ? 0 : idDatosInstalador.hashCode();
	}

	/**
	 * Dos objetos son iguales si tienen el mismo id
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!(obj instanceof DatosInstalador))
			return false;
		DatosInstalador other = (DatosInstalador) obj;
		if (idDatosInstalador == null)
			return other.idDatosInstalador == null;
		return idDatosInstalador.equals(other.idDatosInstalador);
	}
}
