package negocio;

import java.sql.Time;

/**
 * Clase de la incidencia base
 */
public class IncidenciaBase {
	
	/**
	 * With the no-argument constructor, ids are 0 and every date and time is null until set.
	 */
	private int idIncidencia, idTecnico, idInstalacion;
	private Fecha fechaIncidencia, fechaEntrada, fechaRealSalida;
	/**
	 * java.sql.Time is mutable and the setters keep the caller's reference, so changes made to the
	 * passed object after construction show up here.
	 */
	private Time inicio, fin, tiempoRealDuracion;

	//Constructor por defecto
	/**
	 * Constructor por defecto de la clase IncidenciaBase
	 */
	public IncidenciaBase(){}
	
	//Construtor sobrecargado
	/**
	 * Constructor sobrecargado de la clase IncidenciaBase
	 * @param idIncidencia id de la incidencia
	 * @param idTecnico id del técnico
	 * @param idInstalacion id de la instalación
	 * @param fechaIncidencia fecha de la incidencia
	 * @param inicio hora de inicio
	 * @param fin hora de fin
	 * @param fechaEntrada fecha de entrada
	 * @param fechaRealSalida fecha real de salida
	 * @param tiempoRealDuracion duración
	 */
	public IncidenciaBase(int idIncidencia, int idTecnico, int idInstalacion, Fecha fechaIncidencia, Time inicio, Time fin,
				  Fecha fechaEntrada, Fecha fechaRealSalida, Time tiempoRealDuracion){
	
		// Parameter order is not field order. inicio and fin come between fechaIncidencia and
		// fechaEntrada. Adjacent pairs of the same type, such as inicio and fin or fechaEntrada
		// and fechaRealSalida, can be swapped without a compile error.
		setIdIncidencia(idIncidencia);
		setIdTecnico(idTecnico);
		setIdInstalacion(idInstalacion);
		setFechaIncidencia(fechaIncidencia);
		// Nothing checks that fin is after inicio or that fechaRealSalida is after fechaEntrada.
		// The values are stored as given.
		setInicio(inicio);
		setFin(fin);
		setFechaEntrada(fechaEntrada);
		setFechaRealSalida(fechaRealSalida);
		// The constructor goes through the setters, so a check added to a setter also applies to
		// objects built with this constructor.
		setTiempoRealDuracion(tiempoRealDuracion);
	}

	/**
	 * Método que devuelve el id de la incidencia
	 * @return idIncidencia
	 */
	public int getIdIncidencia() {
		return idIncidencia;
	}

	/**
	 * Método que asigna el id de la incidencia
	 * @param idIncidencia id de la incidencia
	 */
	public void setIdIncidencia(int idIncidencia) {
		this.idIncidencia = idIncidencia;
	}

	/**
	 * @return the idTecnico
	 */
	public int getIdTecnico() {
		return idTecnico;
	}

	/**
	 * Método que asigna el id de técnico
	 * @param idTecnico id de técnico
	 */
	public void setIdTecnico(int idTecnico) {
		this.idTecnico = idTecnico;
	}

	/**
	 * Método que devuelve el id de la instalación
	 * @return idInstalacion
	 */
	public int getIdInstalacion() {
		return idInstalacion;
	}

	/**
	 * Método que asigna al id de la instalación
	 * @param idInstalacion id de la instalación
	 */
	public void setIdInstalacion(int idInstalacion) {
		this.idInstalacion = idInstalacion;
	}

	/**
	 * Método que devuelve la fecha de la incidencia
	 * @return fechaIncidencia
	 */
	public Fecha getFechaIncidencia() {
		return fechaIncidencia;
	}

	/**
	 * Método que asigna la fecha de la incidencia
	 * @param fechaIncidencia fecha de la incidencia
	 */
	public void setFechaIncidencia(Fecha fechaIncidencia) {
		this.fechaIncidencia = fechaIncidencia;
	}

	/**
	 * Método que devuelve el inicio del correctivo
	 * @return inicio
	 */
	public Time getInicio() {
		return inicio;
	}

	/**
	 * Método que asigna la hora de inicio del correctivo
	 * @param inicio hora de inicio del correctivo
	 */
	public void setInicio(Time inicio) {
		this.inicio = inicio;
	}

	/**
	 * Método que devuelve hora del fin del correctivo
	 * @return fin
	 */
	public Time getFin() {
		return fin;
	}

	/**
	 * Método que asigna la hora de fin del correctivo
	 * @param fin hora de fin del correctivo
	 */
	public void setFin(Time fin) {
		this.fin = fin;
	}

	/**
	 * Método que devuelve la fecha de entrada del correctivo
	 * @return fechaEntrada
	 */
	public Fecha getFechaEntrada() {
		return fechaEntrada;
	}

	/**
	 * Método que asigna la fecha de entrada del correctivo
	 * @param fechaEntrada fecha de entrada del correctivo
	 */
	public void setFechaEntrada(Fecha fechaEntrada) {
		this.fechaEntrada = fechaEntrada;
	}

	/**
	 * Método que devuelve la fecha real de salida del correctivo
	 * @return fechaRealSalida
	 */
	public Fecha getFechaRealSalida() {
		return fechaRealSalida;
	}

	/**
	 * Método que asigna la fecha real de salida del correctivo
	 * @param fechaRealSalida fecha real de salida del correctivo
	 */
	public void setFechaRealSalida(Fecha fechaRealSalida) {
		this.fechaRealSalida = fechaRealSalida;
	}

	/**
	 * Método que devuelve la duración del correctivo
	 * @return tiempoRealDuracion
	 */
	public Time getTiempoRealDuracion() {
		return tiempoRealDuracion;
	}

	/**
	 * Método que asigna la duración del correctivo
	 * @param tiempoRealDuracion duración del correctivo
	 */
	public void setTiempoRealDuracion(Time tiempoRealDuracion) {
		this.tiempoRealDuracion = tiempoRealDuracion;
	}
}
