/*
 * Holds one application user: an id, a login name, a password string, an employee name, and 24
 * boolean access flags. The flags cover management screens, corrective and preventive maintenance,
 * planning, energy, search, export and reports. The flags are set all at once by the 28-argument
 * constructor or one at a time by setters, and read back through is-getters. No method relates one
 * flag to another, so each grant stands alone.
 */
package negocio;

public class Usuario
{

    /**
     * Stays 0 when the empty constructor is used, until setIdUsuario is called.
     */
    private int idUsuario;
    private String nombreUsuario;
    /**
     * Stored and returned exactly as given. This class applies no transformation to it.
     */
    private String passUsuario;
    private String nombreEmpleado;

    // Accesos

    private boolean AccesoGestionClientes;
    /**
     * Each flag is a plain boolean that defaults to false, so a user built with the empty
     * constructor has no access of any kind until setters grant it.
     */
    private boolean AccesoGestionMaquinas;
    private boolean AccesoGestionInstalacion;
    private boolean AccesoGestionTecnicos;
    private boolean AccesoGestionMateriales;
    private boolean AccesoGestionUsuarios;
    private boolean AccesoGestionConfiguracion;
    private boolean AccesoGestionDispositivos;
    private boolean AccesoGestionProtocolos;
    private boolean AccesoGestionEmpInstal;
    /**
     * Corrective and preventive maintenance flags. They are independent of the planning flags
     * below that use the same words.
     */
    private boolean AccesoMantCorrectivos;
    private boolean AccesoMantPreventivos;
    /**
     * Planning flags, one per planning view: contracts, pending, corrective, preventive and
     * technicians.
     */
    private boolean AccesoPlanningContratos;
    private boolean AccesoPlanningPendientes;
    private boolean AccesoPlanningCorrectivos;
    private boolean AccesoPlanningPreventivos;
    private boolean AccesoPlanningTecnicos;
	/**
	 * Energy flags: charts, efficiency calculation and efficiency maintenance.
	 */
	private boolean AccesoEnergiaGraficas;
    private boolean AccesoEnergiaCalcEficiencia;
    private boolean AccesoEnergiaMantEficiencia;
    /**
     * Search, export and report flags close the list. Their order here is the order the full
     * constructor expects.
     */
    private boolean AccesoBuscadorMaquinas;
    private boolean AccesoBuscadorClientes;
    private boolean AccesoExportarDatos;
    private boolean AccesoGenerarInformes;


    /**
     * Leaves the four identity fields at 0 or null and every flag false.
     */
    public Usuario() {

    }

    /**
     * Takes 28 positional arguments: four identity values, then the 24 flags in field declaration
     * order. All the flags share one type, so two swapped arguments still compile and silently
     * grant the wrong access. Callers must follow the order exactly.
     */
    public Usuario(int idUsuario, String nombreUsuario, String passUsuario, String nombreEmpleado, boolean AccesoGestionClientes, boolean AccesoGestionMaquinas, boolean AccesoGestionInstalacion, boolean AccesoGestionTecnicos, boolean AccesoGestionMateriales, boolean AccesoGestionUsuarios, boolean AccesoGestionConfiguracion, boolean AccesoGestionDispositivos, boolean AccesoGestionProtocolos, boolean AccesoGestionEmpInstal
            , boolean AccesoMantCorrectivos, boolean AccesoMantPreventivos, boolean AccesoPlanningContratos, boolean AccesoPlanningPendientes, boolean AccesoPlanningCorrectivos, boolean AccesoPlanningPreventivos, boolean AccesoPlanningTecnicos, boolean AccesoEnergiaGraficas, boolean AccesoEnergiaCalcEficiencia, boolean AccesoEnergiaMantEficiencia
            , boolean AccesoBuscadorMaquinas, boolean AccesoBuscadorClientes, boolean AccesoExportarDatos, boolean AccesoGenerarInformes) {
    	
    	 // Assigns the fields directly rather than through the setters, so any logic later put in
    	 // a setter does not run for objects built here.
    	 this.idUsuario=idUsuario;
    	 this.nombreUsuario=nombreUsuario;
	     this.passUsuario=passUsuario;     
	     this.nombreEmpleado=nombreEmpleado;
	     // Each line pairs a field with the same-named parameter. The this. prefix is what makes
	     // the assignment reach the field; without it the parameter would be assigned to itself
	     // and the flag would stay false.
	     this.AccesoGestionClientes=AccesoGestionClientes;
	     this.AccesoGestionMaquinas=AccesoGestionMaquinas;
	     this.AccesoGestionInstalacion=AccesoGestionInstalacion;
	     this.AccesoGestionTecnicos=AccesoGestionTecnicos;
	     this.AccesoGestionMateriales=AccesoGestionMateriales;
	     this.AccesoGestionUsuarios=AccesoGestionUsuarios;
	     this.AccesoGestionConfiguracion=AccesoGestionConfiguracion;
	     this.AccesoGestionDispositivos=AccesoGestionDispositivos;
	     this.AccesoGestionProtocolos=AccesoGestionProtocolos;
	     this.AccesoGestionEmpInstal=AccesoGestionEmpInstal;
	     this.AccesoMantCorrectivos=AccesoMantCorrectivos;
	     this.AccesoMantPreventivos=AccesoMantPreventivos;
	     this.AccesoPlanningContratos=AccesoPlanningContratos;
	     this.AccesoPlanningPendientes=AccesoPlanningPendientes;
	     this.AccesoPlanningCorrectivos=AccesoPlanningCorrectivos;
	     this.AccesoPlanningPreventivos=AccesoPlanningPreventivos;
	     this.AccesoPlanningTecnicos=AccesoPlanningTecnicos;
	     this.AccesoEnergiaGraficas=AccesoEnergiaGraficas;
	     this.AccesoEnergiaCalcEficiencia=AccesoEnergiaCalcEficiencia;
	     this.AccesoEnergiaMantEficiencia=AccesoEnergiaMantEficiencia;
	     this.AccesoBuscadorMaquinas=AccesoBuscadorMaquinas;
	     this.AccesoBuscadorClientes=AccesoBuscadorClientes;
	     this.AccesoExportarDatos=AccesoExportarDatos;
	     this.AccesoGenerarInformes=AccesoGenerarInformes;
    }

    
    /**
	 * @return the idUsuario
	 */
	public int getIdUsuario() {
		return idUsuario;
	}

	/**
	 * @param idUsuario the idUsuario to set
	 */
	public void setIdUsuario(int idUsuario) {
		this.idUsuario = idUsuario;
	}

	/**
	 * @return the nombreUsuario
	 */
	public String getNombreUsuario() {
		return nombreUsuario;
	}

	/**
	 * @param nombreUsuario the nombreUsuario to set
	 */
	public void setNombreUsuario(String nombreUsuario) {
		this.nombreUsuario = nombreUsuario;
	}

	/**
	 * @return the passUsuario
	 */
	public String getPassUsuario() {
		return passUsuario;
	}

	/**
	 * @param passUsuario the passUsuario to set
	 */
	public void setPassUsuario(String passUsuario) {
		this.passUsuario = passUsuario;
	}

	/**
	 * @return the nombreEmpleado
	 */
	public String getNombreEmpleado() {
		return nombreEmpleado;
	}

	/**
	 * @param nombreEmpleado the nombreEmpleado to set
	 */
	public void setNombreEmpleado(String nombreEmpleado) {
		this.nombreEmpleado = nombreEmpleado;
	}

	/**
	 * Boolean getters use the is prefix, so bean introspection reports the property as
	 * accesoGestionClientes, while the field itself starts with a capital letter. Tools that map
	 * by field name and tools that map by property name see different names.
	 */
	public boolean isAccesoGestionClientes() 
      {
	    return AccesoGestionClientes;
      }

	public void setAccesoGestionClientes(boolean accesoGestionClientes) 
      {
	    // The parameter is lowercase and the field is capitalized, so no this. is needed here. If
	    // the parameter were renamed to match the field, the assignment would only change the
	    // parameter.
	    AccesoGestionClientes = accesoGestionClientes;
      }

    public boolean isAccesoGestionMaquinas() 
      {
	    return AccesoGestionMaquinas;
      }

    public void setAccesoGestionMaquinas(boolean accesoGestionMaquinas) 
      {
	    AccesoGestionMaquinas = accesoGestionMaquinas;
      }

    /**
     * Gestion getters and setters up to setAccesoGestionConfiguracion follow the same pattern:
     * read or overwrite one flag with no side effects.
     */
    public boolean isAccesoGestionInstalacion()
      {
	    return AccesoGestionInstalacion;
      }

    public void setAccesoGestionInstalacion(boolean accesoGestionInstalacion)
      {
	    AccesoGestionInstalacion = accesoGestionInstalacion;
      }

    public boolean isAccesoGestionTecnicos() 
      {
	    return AccesoGestionTecnicos;
      }

    public void setAccesoGestionTecnicos(boolean accesoGestionTecnicos) 
      {
	    AccesoGestionTecnicos = accesoGestionTecnicos;
      }

    public boolean isAccesoGestionMateriales()
      {
	    return AccesoGestionMateriales;
      }

    public void setAccesoGestionMateriales(boolean accesoGestionMateriales)
      {
	    AccesoGestionMateriales = accesoGestionMateriales;
      }

    public boolean isAccesoGestionUsuarios() 
      {
	    return AccesoGestionUsuarios;
      }
	
    public void setAccesoGestionUsuarios(boolean accesoGestionUsuarios) 
      {
	    AccesoGestionUsuarios = accesoGestionUsuarios;
      }

    public boolean isAccesoGestionConfiguracion()
      {
	    return AccesoGestionConfiguracion;
      }

   
    /**
     * A setter changes only its own flag. Granting or revoking one flag never affects another.
     */
    public void setAccesoGestionConfiguracion(boolean accesoGestionConfiguracion) {
		AccesoGestionConfiguracion = accesoGestionConfiguracion;
	}

	/**
	 * @return the accesoGestionDispositivos
	 */
	public boolean isAccesoGestionDispositivos() {
		return AccesoGestionDispositivos;
	}

	/**
	 * @param accesoGestionDispositivos the accesoGestionDispositivos to set
	 */
	public void setAccesoGestionDispositivos(boolean accesoGestionDispositivos) {
		// Writes the flag with no check or notification. Code holding this object sees the change
		// at once, and nothing is persisted by this class.
		AccesoGestionDispositivos = accesoGestionDispositivos;
	}

	/**
	 * @return the AccesoGestionProtocolos
	 */
	public boolean isAccesoGestionProtocolos() {
		return AccesoGestionProtocolos;
	}

	/**
	 * @param accesoGestionProtocolos the AccesoGestionProtocolos to set
	 */
	public void setAccesoGestionProtocolos(boolean accesoGestionProtocolos) {
		AccesoGestionProtocolos = accesoGestionProtocolos;
	}

	/**
	 * @return the AccesoGestionEmpInstal
	 */
	public boolean isAccesoGestionEmpInstal() {
		return AccesoGestionEmpInstal;
	}

	/**
	 * @param accesoGestionEmpInstal the AccesoGestionEmpInstal to set
	 */
	public void setAccesoGestionEmpInstal(boolean accesoGestionEmpInstal) {
		AccesoGestionEmpInstal = accesoGestionEmpInstal;
	}

	/**
	 * @return the AccesoMantCorrectivos
	 */
	public boolean isAccesoMantCorrectivos() {
		return AccesoMantCorrectivos;
	}

	/**
	 * @param accesoMantCorrectivos the AccesoMantCorrectivos to set
	 */
	public void setAccesoMantCorrectivos(boolean accesoMantCorrectivos) {
		// Maintenance flags can be changed independently. A user may have corrective access
		// without preventive access, or the reverse.
		AccesoMantCorrectivos = accesoMantCorrectivos;
	}

	/**
	 * @return the AccesoMantPreventivos
	 */
	public boolean isAccesoMantPreventivos() {
		return AccesoMantPreventivos;
	}

	/**
	 * @param accesoMantPreventivos the AccesoMantPreventivos to set
	 */
	public void setAccesoMantPreventivos(boolean accesoMantPreventivos) {
		AccesoMantPreventivos = accesoMantPreventivos;
	}

	/**
	 * @return the AccesoPlanningContratos
	 */
	public boolean isAccesoPlanningContratos() {
		return AccesoPlanningContratos;
	}

	/**
	 * @param accesoPlanningContratos the AccesoPlanningContratos to set
	 */
	public void setAccesoPlanningContratos(boolean accesoPlanningContratos) {
		// The planning setters are independent too. No setter requires a management flag to be set
		// first.
		AccesoPlanningContratos = accesoPlanningContratos;
	}

	/**
	 * @return the AccesoPlanningPendientes
	 */
	public boolean isAccesoPlanningPendientes() {
		return AccesoPlanningPendientes;
	}

	/**
	 * @param accesoPlanningPendientes the AccesoPlanningPendientes to set
	 */
	public void setAccesoPlanningPendientes(boolean accesoPlanningPendientes) {
		AccesoPlanningPendientes = accesoPlanningPendientes;
	}

	/**
	 * @return the AccesoPlanningCorrectivos
	 */
	public boolean isAccesoPlanningCorrectivos() {
		return AccesoPlanningCorrectivos;
	}

	/**
	 * @param accesoPlanningCorrectivos the AccesoPlanningCorrectivos to set
	 */
	public void setAccesoPlanningCorrectivos(boolean accesoPlanningCorrectivos) {
		AccesoPlanningCorrectivos = accesoPlanningCorrectivos;
	}

	/**
	 * @return the AccesoPlanningPreventivos
	 */
	public boolean isAccesoPlanningPreventivos() {
		return AccesoPlanningPreventivos;
	}

	/**
	 * @param accesoPlanningPreventivos the AccesoPlanningPreventivos to set
	 */
	public void setAccesoPlanningPreventivos(boolean accesoPlanningPreventivos) {
		AccesoPlanningPreventivos = accesoPlanningPreventivos;
	}

	/**
	 * @return the AccesoPlanningTecnicos
	 */
	public boolean isAccesoPlanningTecnicos() {
		return AccesoPlanningTecnicos;
	}

	/**
	 * @param accesoPlanningTecnicos the AccesoPlanningTecnicos to set
	 */
	public void setAccesoPlanningTecnicos(boolean accesoPlanningTecnicos) {
		AccesoPlanningTecnicos = accesoPlanningTecnicos;
	}

	/**
	 * @return the AccesoEnergiaGraficas
	 */
	public boolean isAccesoEnergiaGraficas() {
		return AccesoEnergiaGraficas;
	}

	/**
	 * @param accesoEnergiaGraficas the AccesoEnergiaGraficas to set
	 */
	public void setAccesoEnergiaGraficas(boolean accesoEnergiaGraficas) {
		AccesoEnergiaGraficas = accesoEnergiaGraficas;
	}

	/**
	 * @return the AccesoEnergiaCalcEficiencia
	 */
	public boolean isAccesoEnergiaCalcEficiencia() {
		return AccesoEnergiaCalcEficiencia;
	}

	/**
	 * @param accesoEnergiaCalcEficiencia the AccesoEnergiaCalcEficiencia to set
	 */
	public void setAccesoEnergiaCalcEficiencia(boolean accesoEnergiaCalcEficiencia) {
		// The energy calculation and maintenance flags are separate, so one can be granted without
		// the other.
		AccesoEnergiaCalcEficiencia = accesoEnergiaCalcEficiencia;
	}

	/**
	 * @return the AccesoEnergiaMantEficiencia
	 */
	public boolean isAccesoEnergiaMantEficiencia() {
		return AccesoEnergiaMantEficiencia;
	}

	/**
	 * @param accesoEnergiaMantEficiencia the AccesoEnergiaMantEficiencia to set
	 */
	public void setAccesoEnergiaMantEficiencia(boolean accesoEnergiaMantEficiencia) {
		AccesoEnergiaMantEficiencia = accesoEnergiaMantEficiencia;
	}

	/**
	 * @return the AccesoBuscadorMaquinas
	 */
	public boolean isAccesoBuscadorMaquinas() {
		return AccesoBuscadorMaquinas;
	}

	/**
	 * @param accesoBuscadorMaquinas the AccesoBuscadorMaquinas to set
	 */
	public void setAccesoBuscadorMaquinas(boolean accesoBuscadorMaquinas) {
		// The search flags for machines and clients are separate booleans, each toggled on its
		// own.
		AccesoBuscadorMaquinas = accesoBuscadorMaquinas;
	}

	/**
	 * @return the AccesoBuscadorClientes
	 */
	public boolean isAccesoBuscadorClientes() {
		return AccesoBuscadorClientes;
	}

	/**
	 * @param accesoBuscadorClientes the AccesoBuscadorClientes to set
	 */
	public void setAccesoBuscadorClientes(boolean accesoBuscadorClientes) {
		AccesoBuscadorClientes = accesoBuscadorClientes;
	}

	/**
	 * @return the AccesoExportarDatos
	 */
	public boolean isAccesoExportarDatos() {
		return AccesoExportarDatos;
	}

	/**
	 * @param accesoExportarDatos the AccesoExportarDatos to set
	 */
	public void setAccesoExportarDatos(boolean accesoExportarDatos) {
		AccesoExportarDatos = accesoExportarDatos;
	}

	/**
	 * @return the AccesoGenerarInformes
	 */
	public boolean isAccesoGenerarInformes() {
		return AccesoGenerarInformes;
	}

	/**
	 * @param accesoGenerarInformes the AccesoGenerarInformes to set
	 */
	public void setAccesoGenerarInformes(boolean accesoGenerarInformes) {
		// The last flag. Like every other setter in this class, it overwrites the value without
		// validation.
		AccesoGenerarInformes = accesoGenerarInformes;
	}

}
