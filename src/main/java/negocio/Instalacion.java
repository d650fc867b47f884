/*
 * Holds one installation record as a mutable bean. It keeps int links to a client, locality,
 * technician and mantenedor/instalador data rows, along with contact and administrator details,
 * contract figures and three groups of type-specific attributes. Nothing here validates or derives
 * a value: the full constructor or a setter stores it, and the getter returns it unchanged. The
 * empty constructor leaves int fields at 0, booleans false and references null, so code using it
 * must fill every field it later reads.
 */
package negocio;

public class Instalacion {
	/**
	 * The id fields are primitive ints, so an unset link reads as 0 and this class alone cannot
	 * tell "not set" apart from an id of 0.
	 */
	private int idInstalacion;
	private int idClienteInstalacion;
	private int idLocalidad;
	private String nombreInstalacion;
	private Fecha fechaAltaInstalacion;
	private String contactoInstalacion;
	private String telefonoContatoInstalacion;
	private int idTecnicoInstalacion;
	private String administradorInstalacion;
	private String telefonoAdministradorInstalacion;
	private String numeroRegistroInstalacion;
	private boolean proyecto;
	/**
	 * Boxed Double, unlike every other numeric field here, so it stays null until assigned.
	 */
	private Double importeInstalacion;
	private Fecha fechaContratoInstalacion;
	private int vigenciaInstalacion;
	private String direccion;
	private String cp;
	private String observaciones;
	private String emailAdministrativo;
	private int idDatosMantenedor;
	private int idDatosInstalador;
	
	//Para calderas
	private int num_usuarios;
	private String claseLocal;
	
	//Para PE y PCI
	private int Potencia;
	private boolean TipoCalefacion;
	private boolean TipoACS;
	private boolean TipoClimaticacion;
	private String CertificadoObra;
	
	// Para Proyectos
	private String Proyectista;
	private String NumeroColegiado;
	private String ColegiOficial;
	
	
	public Instalacion()
	{}

	/**
	 * Parameters follow the field declaration order exactly, 31 in all. Many neighbours share a
	 * type (runs of ints, Strings and three booleans), so swapping two arguments still compiles
	 * and silently stores values in the wrong fields.
	 */
	public Instalacion(int idInstalacion, int idClienteInstalacion,	int idLocalidad, String nombreInstalacion,
			Fecha fechaAltaInstalacion, String contactoInstalacion,	String telefonoContatoInstalacion, int idTecnicoInstalacion,
			String administradorInstalacion, String telefonoAdministradorInstalacion,String numeroRegistroInstalacion, boolean proyecto,
			Double importeInstalacion, Fecha fechaContratoInstalacion,int vigenciaInstalacion, String direccion, String cp,
			String observaciones,String emailAdministrativo, int idDatosMantenedor, int idDatosInstalador,
			int num_usuarios, String claseLocal,int potencia, boolean tipoCalefacion, boolean tipoACS, boolean tipoClimaticacion,
			String certificadoObra, String proyectista, String numeroColegiado, String colegiOficial) {
		super();
		this.idInstalacion = idInstalacion;
		this.idClienteInstalacion = idClienteInstalacion;
		this.idLocalidad = idLocalidad;
		this.nombreInstalacion = nombreInstalacion;
		// The caller's Fecha references are stored as given with no copy made here, so this record
		// and the caller hold the same objects.
		this.fechaAltaInstalacion = fechaAltaInstalacion;
		this.contactoInstalacion = contactoInstalacion;
		this.telefonoContatoInstalacion = telefonoContatoInstalacion;
		this.idTecnicoInstalacion = idTecnicoInstalacion;
		this.administradorInstalacion = administradorInstalacion;
		this.telefonoAdministradorInstalacion = telefonoAdministradorInstalacion;
		this.numeroRegistroInstalacion = numeroRegistroInstalacion;
		this.proyecto = proyecto;
		this.importeInstalacion = importeInstalacion;
		this.fechaContratoInstalacion = fechaContratoInstalacion;
		this.vigenciaInstalacion = vigenciaInstalacion;
		this.direccion = direccion;
		this.cp = cp;
		this.observaciones = observaciones;
		this.emailAdministrativo = emailAdministrativo;
		this.idDatosMantenedor = idDatosMantenedor;
		this.idDatosInstalador = idDatosInstalador;
		this.num_usuarios = num_usuarios;
		this.claseLocal = claseLocal;
		this.Potencia = potencia;
		this.TipoCalefacion = tipoCalefacion;
		this.TipoACS = tipoACS;
		this.TipoClimaticacion = tipoClimaticacion;
		this.CertificadoObra = certificadoObra;
		this.Proyectista = proyectista;
		this.NumeroColegiado = numeroColegiado;
		this.ColegiOficial = colegiOficial;
	}
	
	public int getIdInstalacion() {
		return idInstalacion;
	}
	
	public int getIdDatosMantenedor() {
		return idDatosMantenedor;
	}
	
	public void setIdDatosMantenedor(int idDatosMantenedor) {
		this.idDatosMantenedor = idDatosMantenedor;
	}
	
	public int getIdDatosInstalador() {
		return idDatosInstalador;
	}
	
	public void setIdDatosInstalador(int idDatosInstalador) {
		this.idDatosInstalador = idDatosInstalador;
	}
	
	public int getNum_usuarios() {
		return num_usuarios;
	}
	
	public void setNum_usuarios(int num_usuarios) {
		this.num_usuarios = num_usuarios;
	}
	
	public String getClaseLocal() {
		return claseLocal;
	}
	
	public void setClaseLocal(String claseLocal) {
		this.claseLocal = claseLocal;
	}
	
	public int getPotencia() {
		return Potencia;
	}
	
	public void setPotencia(int potencia) {
		Potencia = potencia;
	}
	
	public String getCertificadoObra() {
		return CertificadoObra;
	}
	
	public void setCertificadoObra(String certificadoObra) {
		CertificadoObra = certificadoObra;
	}
	
	public String getProyectista() {
		return Proyectista;
	}
	
	public void setProyectista(String proyectista) {
		Proyectista = proyectista;
	}
	
	public String getNumeroColegiado() {
		return NumeroColegiado;
	}
	
	public void setNumeroColegiado(String numeroColegiado) {
		NumeroColegiado = numeroColegiado;
	}
	
	public String getColegiOficial() {
		return ColegiOficial;
	}
	
	public void setColegiOficial(String colegiOficial) {
		ColegiOficial = colegiOficial;
	}
	
	public void setIdInstalacion(int idInstalacion) {
		this.idInstalacion = idInstalacion;
	}
	
	public int getIdClienteInstalacion() {
		return idClienteInstalacion;
	}
	
	public void setIdClienteInstalacion(int idClienteInstalacion) {
		this.idClienteInstalacion = idClienteInstalacion;
	}
	
	public String getNombreInstalacion() {
		return nombreInstalacion;
	}
	
	public void setNombreInstalacion(String nombreInstalacion) {
		this.nombreInstalacion = nombreInstalacion;
	}
	
	/**
	 * Returns the held Fecha reference itself, not a copy.
	 */
	public Fecha getFechaAltaInstalacion() {
		return fechaAltaInstalacion;
	}
	
	public void setFechaAltaInstalacion(Fecha fechaAltaInstalacion) {
		this.fechaAltaInstalacion = fechaAltaInstalacion;
	}
	
	public String getContactoInstalacion() {
		return contactoInstalacion;
	}
	
	public void setContactoInstalacion(String contactoInstalacion) {
		this.contactoInstalacion = contactoInstalacion;
	}
	
	public String getTelefonoContatoInstalacion() {
		return telefonoContatoInstalacion;
	}
	
	public void setTelefonoContatoInstalacion(String telefonoContatoInstalacion) {
		this.telefonoContatoInstalacion = telefonoContatoInstalacion;
	}
	
	public int getIdTecnicoInstalacion() {
		return idTecnicoInstalacion;
	}
	
	public void setIdTecnicoInstalacion(int idTecnicoInstalacion) {
		this.idTecnicoInstalacion = idTecnicoInstalacion;
	}
	
	public String getAdministradorInstalacion() {
		return administradorInstalacion;
	}
	
	public void setAdministradorInstalacion(String administradorInstalacion) {
		this.administradorInstalacion = administradorInstalacion;
	}
	
	public String getTelefonoAdministradorInstalacion() {
		return telefonoAdministradorInstalacion;
	}
	
	public void setTelefonoAdministradorInstalacion(String telefonoAdministradorInstalacion) {
		this.telefonoAdministradorInstalacion = telefonoAdministradorInstalacion;
	}
	
	public String getNumeroRegistroInstalacion() {
		return numeroRegistroInstalacion;
	}
	
	public void setNumeroRegistroInstalacion(String numeroRegistroInstalacion) {
		this.numeroRegistroInstalacion = numeroRegistroInstalacion;
	}
	
	/**
	 * The proyecto flag is independent of the Proyectista, NumeroColegiado and ColegiOficial
	 * strings: setting it neither clears nor requires them, so the flag and those fields can
	 * disagree unless callers keep them in step.
	 */
	public boolean isProyecto() {
		return proyecto;
	}
	
	public void setProyecto(boolean proyecto) {
		this.proyecto = proyecto;
	}
	
	/**
	 * The boolean accessors use the "is" prefix, which JavaBeans introspection expects for
	 * primitive boolean properties, so property-based tools see tipoCalefacion, tipoACS and
	 * tipoClimaticacion.
	 */
	public boolean isTipoCalefacion() {
		return TipoCalefacion;
	}
	
	public void setTipoCalefacion(boolean tipoCalefacion) {
		TipoCalefacion = tipoCalefacion;
	}
	
	public boolean isTipoACS() {
		return TipoACS;
	}
	
	public void setTipoACS(boolean tipoACS) {
		TipoACS = tipoACS;
	}
	
	public boolean isTipoClimaticacion() {
		return TipoClimaticacion;
	}
	
	public void setTipoClimaticacion(boolean tipoClimaticacion) {
		TipoClimaticacion = tipoClimaticacion;
	}
	
	/**
	 * May return null; assigning the result to a primitive double, or using it in arithmetic,
	 * unboxes it and throws NullPointerException if no amount was ever set.
	 */
	public Double getImporteInstalacion() {
		return importeInstalacion;
	}
	
	/**
	 * Accepts null, which makes this the only numeric setter in the class that can clear its
	 * value.
	 */
	public void setImporteInstalacion(Double importeInstalacion) {
		this.importeInstalacion = importeInstalacion;
	}
	
	public Fecha getFechaContratoInstalacion() {
		return fechaContratoInstalacion;
	}
	
	public void setFechaContratoInstalacion(Fecha fechaContratoInstalacion) {
		this.fechaContratoInstalacion = fechaContratoInstalacion;
	}
	
	public int getVigenciaInstalacion() {
		return vigenciaInstalacion;
	}
	
	public void setVigenciaInstalacion(int vigenciaInstalacion) {
		this.vigenciaInstalacion = vigenciaInstalacion;
	}
	
	public String getDireccion() {
		return direccion;
	}
	
	public void setDireccion(String direccion) {
		this.direccion = direccion;
	}
	
	public String getCp() {
		return cp;
	}
	
	/**
	 * The postcode and telephone values are Strings, so leading zeros and formatting characters
	 * are kept exactly as given; nothing checks their length or digits.
	 */
	public void setCp(String cp) {
		this.cp = cp;
	}
	
	public int getIdLocalidad() {
		return idLocalidad;
	}
	
	public void setIdLocalidad(int idLocalidad) {
		this.idLocalidad = idLocalidad;
	}
	
	public String getObservaciones() {
		return observaciones;
	}
	
	public void setObservaciones(String observaciones) {
		this.observaciones = observaciones;
	}

	public String getEmailAdministrativo() {
		return emailAdministrativo;
	}
	
	public void setEmailAdministrativo(String emailAdministrativo) {
		this.emailAdministrativo = emailAdministrativo;
	}
	

	
}
