package negocio;

/**
 * Clase de la configuración
 */
public class Configuracion {
	/**
	 * Every field stays at its Java default (0, 0.0 or null) when the no-argument constructor is
	 * used.
	 */
	private int idConfiguracion;
	private String tipoCorrectivo;
	private int diasContrato;
	/**
	 * Stored as given, with no range check. A negative or zero ipc or costeSalida is accepted.
	 */
	private double ipc;
	private double costeSalida;
	
	//Construtor por defecto
	
	/**
	 * Constructor de la clase Configuracion por defecto
	 */
	public Configuracion(){}
	
	//Construtor sobrecargado

	/**
	 * Constructor de la clase Configuracion sobrecargado
	 * @param idConfiguracion id de la configuración
	 * @param tipoCorrectivo tipo de servicio correctivo
	 * @param diasContrato días del contrato
	 * @param ipc ipc
	 * @param costeSalida coste de salida
	 */
	public Configuracion(int idConfiguracion, String tipoCorrectivo, int diasContrato, double ipc, double costeSalida){
		// The constructor goes through the setters, so a check added to a setter also applies at
		// construction. Because the class is not final, a subclass override of a setter would run
		// here before the subclass's own fields are initialised.
		setIdConfiguracion(idConfiguracion);
		setTipoCorrectivo(tipoCorrectivo);
		setDiasContrato(diasContrato);
		setIpc(ipc);
		setCosteSalida(costeSalida);
	}

	/**
	 * Método que devuelve el id de la configuración
	 * @return idConfiguración
	 */
	public int getIdConfiguracion() {
		return idConfiguracion;
	}

	/**
	 * Método que asigna el id de la configuración
	 * @param idConfiguracion id de la configuración
	 */
	public void setIdConfiguracion(int idConfiguracion) {
		this.idConfiguracion = idConfiguracion;
	}

	/**
	 * Método que devuelve el tipo de servicio correctivo
	 * @return tipoCorrectivo
	 */
	public String getTipoCorrectivo() {
		return tipoCorrectivo;
	}

	/**
	 * Método que asigna el tipo de servicio correctivo
	 * @param tipoCorrectivo tipo de servicio correctivo
	 */
	public void setTipoCorrectivo(String tipoCorrectivo) {
		this.tipoCorrectivo = tipoCorrectivo;
	}

	/**
	 * Método que devuelve los días del contrato
	 * @return diasContrato
	 */
	public int getDiasContrato() {
		return diasContrato;
	}

	/**
	 * Método que asigna los días del contrato
	 * @param diasContrato días del contrato
	 */
	public void setDiasContrato(int diasContrato) {
		this.diasContrato = diasContrato;
	}

	/**
	 * Método que devuelve el IPC 
	 * @return ipc IPC
	 */
	public double getIpc() {
		return ipc;
	}

	/**
	 * Método que asigna el IPC
	 * @param ipc IPC
	 */
	public void setIpc(double ipc) {
		this.ipc = ipc;
	}

	/**
	 * Método que devuelve el coste de salida
	 * @return costeSalida
	 */
	public double getCosteSalida() {
		return costeSalida;
	}

	/**
	 * Método que asigna el coste de salida
	 * @param costeSalida coste de salida
	 */
	public void setCosteSalida(double costeSalida) {
		this.costeSalida = costeSalida;
	}
	
}
