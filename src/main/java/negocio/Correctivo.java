package negocio;

/**
 * Clase del servicio correctivo
 */
public class Correctivo {
	
	/**
	 * With the no-argument constructor, every id is 0, every double is 0.0, salida is false, and
	 * every Fecha, Tiempo and String is null until its setter is called.
	 */
	private int idCorrectivo, idKilometraje, idPerfil, idInstalacion, idTecnico;
	private Fecha fechaAceptacionCorrectivo, fechaCierreCorrectivo, fechaFacturacionCorrectivo;
	private String incidenciaCorrectivo, solucionCorrectivo, contactoCorrectivo;
	/**
	 * Five of these doubles sit next to each other in the constructor. Swapping two of them, for
	 * example kmCorrectivo and importeCorrectivo, still compiles and silently stores the wrong
	 * amount.
	 */
	private double tiempoEstimadoCorrectvio, horasCorrectivo, kmCorrectivo, importeCorrectivo, descuentoCorrectivo, disposicionServiciosCorrectivo;
	private boolean salida; 
	private Tiempo horaEntrada, horaSalida;
	private Fecha fechaIncidencia;
	private int idIncidencia;
	
	//Constructor sobrecargado

	/**
	 * Constructor de la clase Correctivo sobrecargado
	 * @param idCorrectivo id del servicio correctivo
	 * @param idKilometraje id del cálculo de kilometraje
	 * @param idPerfil id del perfil del usuario
	 * @param idInstalacion id de la instalación
	 * @param idTecnico id del técnico
	 * @param fechaAceptacionCorrectivo fecha de aceptación
	 * @param fechaCierreCorrectivo fecha de cierre
	 * @param fechaFacturacionCorrectivo fecha de facturación
	 * @param incidenciaCorrectivo tipo de incidencia
	 * @param solucionCorrectivo solución
	 * @param tiempoEstimadoCorrectvio tiempo estimado
	 * @param contactoCorrectivo persona de contacto
	 * @param horasCorrectivo horas del servicio
	 * @param kmCorrectivo kilómetros realizados
	 * @param importeCorrectivo importe del servicio
	 * @param descuentoCorrectivo descuento aplicado
	 * @param disposicionServiciosCorrectivo disposición de servicios
	 * @param horaEntrada hora de entrada
	 * @param horaSalida hora de salida
	 * @param salida true si está de salida
	 * @param incidencia fecha de la incidencia
	 * @param idIncidencia id de la incidencia
	 */
	public Correctivo(int idCorrectivo, int idKilometraje, int idPerfil, int idInstalacion, int idTecnico,
			Fecha fechaAceptacionCorrectivo, Fecha fechaCierreCorrectivo, Fecha fechaFacturacionCorrectivo,
			String incidenciaCorrectivo, String solucionCorrectivo, double tiempoEstimadoCorrectvio, String contactoCorrectivo, double horasCorrectivo,
			double kmCorrectivo, double importeCorrectivo, double descuentoCorrectivo, double disposicionServiciosCorrectivo,
			Tiempo horaEntrada, Tiempo horaSalida, boolean salida, Fecha incidencia, int idIncidencia) {
		
		// Parameter order is not field order. tiempoEstimadoCorrectvio comes before
		// contactoCorrectivo, salida comes after horaEntrada and horaSalida, and the date
		// parameter is named incidencia. Positional callers must follow the signature, not the
		// field list.
		setIdCorrectivo(idCorrectivo);
		setIdKilometraje(idKilometraje);
		setIdPerfil(idPerfil);
		setIdInstalacion(idInstalacion);
		setIdTecnico(idTecnico);
		// Each setter stores the Fecha or Tiempo reference it receives, so this object and the
		// caller share the same instance.
		setFechaAceptacionCorrectivo(fechaAceptacionCorrectivo);
		setFechaCierreCorrectivo(fechaCierreCorrectivo);
		setFechaFacturacionCorrectivo(fechaFacturacionCorrectivo);
		setIncidenciaCorrectivo(incidenciaCorrectivo);
		setSolucionCorrectivo(solucionCorrectivo);
		setTiempoEstimadoCorrectvio(tiempoEstimadoCorrectvio);
		setContactoCorrectivo(contactoCorrectivo);
		setHorasCorrectivo(horasCorrectivo);
		setKmCorrectivo(kmCorrectivo);
		// importeCorrectivo and descuentoCorrectivo are stored independently. Nothing here derives
		// one from the other or from horasCorrectivo and kmCorrectivo.
		setImporteCorrectivo(importeCorrectivo);
		setDescuentoCorrectivo(descuentoCorrectivo);
		setDisposicionServiciosCorrectivo(disposicionServiciosCorrectivo);
		setHoraEntrada(horaEntrada);
		setHoraSalida(horaSalida);
		setSalida(salida);
		// The parameter incidencia is stored in fechaIncidencia. idIncidencia is a separate id,
		// and nothing here checks it against the date.
		setFechaIncidencia(incidencia);
		setIdIncidencia(idIncidencia);
				
	}
	
	/**
	 * Constructor de la clase Correctivo por defecto
	 */
	public Correctivo() {}

	/**
	 * Método que devuelve el id del servicio correctivo
	 * @return idCorrectivo
	 */
	public int getIdCorrectivo() {
		return idCorrectivo;
	}

	/**
	 * Método que asigna el id del servicio correctivo
	 * @param idCorrectivo id del servicio correctivo
	 */
	public void setIdCorrectivo(int idCorrectivo) {
		this.idCorrectivo = idCorrectivo;
	}

	/**
	 * Método que devuelve el id del cálculo del kilometraje
	 * @return idKilometraje
	 */
	public int getIdKilometraje() {
		return idKilometraje;
	}

	/**
	 * Método que asigna el id del cálculo del kilometraje
	 * @param idKilometraje id del cálculo del kilometraje
	 */
	public void setIdKilometraje(int idKilometraje) {
		this.idKilometraje = idKilometraje;
	}

	/**
	 * Método que devuelve el id del perfil del usuario
	 * @return idPerfil
	 */
	public int getIdPerfil() {
		return idPerfil;
	}

	/**
	 * Método que asigna el id del perfil del usuario
	 * @param idPerfil id del perfil del usuario
	 */
	public void setIdPerfil(int idPerfil) {
		this.idPerfil = idPerfil;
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
	 * @param idInstalacion id de la instalación
	 */
	public void setIdInstalacion(int idInstalacion) {
		this.idInstalacion = idInstalacion;
	}

	/**
	 * Método que devuelve el id del técnico
	 * @return idTecnico
	 */
	public int getIdTecnico() {
		return idTecnico;
	}

	/**
	 * Método que asigna el id del técnico
	 * @param idTecnico id del técnico
	 */
	public void setIdTecnico(int idTecnico) {
		this.idTecnico = idTecnico;
	}

	/**
	 * Método que devuelve la fecha de aceptación
	 * @return fechaAceptacionCorrectivo
	 */
	public Fecha getFechaAceptacionCorrectivo() {
		return fechaAceptacionCorrectivo;
	}

	/**
	 * Método que asigna la fecha de aceptación
	 * @param fechaAceptacionCorrectivo fecha de aceptación
	 */
	public void setFechaAceptacionCorrectivo(Fecha fechaAceptacionCorrectivo) {
		this.fechaAceptacionCorrectivo = fechaAceptacionCorrectivo;
	}

	/**
	 * Método que devuelve la fecha de cierre
	 * @return fechaCierreCorrectivo
	 */
	public Fecha getFechaCierreCorrectivo() {
		return fechaCierreCorrectivo;
	}

	/**
	 * Método que asigna la fecha de cierre
	 * @param fechaCierreCorrectivo fecha de cierre
	 */
	public void setFechaCierreCorrectivo(Fecha fechaCierreCorrectivo) {
		this.fechaCierreCorrectivo = fechaCierreCorrectivo;
	}

	/**
	 * Método que devuelve la fecha de facturación
	 * @return fechaFacturacionCorrectivo
	 */
	public Fecha getFechaFacturacionCorrectivo() {
		return fechaFacturacionCorrectivo;
	}

	/**
	 * Método que asigna la fecha de facturación
	 * @param fechaFacturacionCorrectivo fecha de facturación
	 */
	public void setFechaFacturacionCorrectivo(Fecha fechaFacturacionCorrectivo) {
		this.fechaFacturacionCorrectivo = fechaFacturacionCorrectivo;
	}

	/**
	 * Método que devuelve el tipo de incidencia
	 * @return incidenciaCorrectivo
	 */
	public String getIncidenciaCorrectivo() {
		return incidenciaCorrectivo;
	}

	/**
	 * Método que asigna el tipo de incidencia
	 * @param incidenciaCorrectivo tipo de incidencia
	 */
	public void setIncidenciaCorrectivo(String incidenciaCorrectivo) {
		this.incidenciaCorrectivo = incidenciaCorrectivo;
	}

	/**
	 * Método que devuelve la solución del servicio
	 * @return solucionCorrectivo
	 */
	public String getSolucionCorrectivo() {
		return solucionCorrectivo;
	}

	/**
	 * Método que asigna la solución del servicio
	 * @param solucionCorrectivo solución del servicio
	 */
	public void setSolucionCorrectivo(String solucionCorrectivo) {
		this.solucionCorrectivo = solucionCorrectivo;
	}

	/**
	 * Método que devuelve el tiempo estimado
	 * @return tiempoEstimadoCorrectvio
	 */
	public double getTiempoEstimadoCorrectvio() {
		return tiempoEstimadoCorrectvio;
	}

	/**
	 * Método que asigna el tiempo estimado
	 * @param tiempoEstimadoCorrectvio tiempo estimado
	 */
	public void setTiempoEstimadoCorrectvio(double tiempoEstimadoCorrectvio) {
		this.tiempoEstimadoCorrectvio = tiempoEstimadoCorrectvio;
	}

	/**
	 * Método que devuelve el contacto del servicio
	 * @return contactoCorrectivo
	 */
	public String getContactoCorrectivo() {
		return contactoCorrectivo;
	}

	/**
	 * Método que asigna el contacto del servicio
	 * @param contactoCorrectivo contaco del servicio
	 */
	public void setContactoCorrectivo(String contactoCorrectivo) {
		this.contactoCorrectivo = contactoCorrectivo;
	}

	/**
	 * Método que devuelve las horas del servicio
	 * @return horasCorrectivo
	 */
	public double getHorasCorrectivo() {
		return horasCorrectivo;
	}

	/**
	 * Método que asigna el horas del servicio
	 * @param horasCorrectivo horas del servicio
	 */
	public void setHorasCorrectivo(double horasCorrectivo) {
		this.horasCorrectivo = horasCorrectivo;
	}

	/**
	 * Método que devuelve los kilómetros recorridos
	 * @return kmCorrectivo
	 */
	public double getKmCorrectivo() {
		return kmCorrectivo;
	}

	/**
	 * Método que asigna los kilómetros recorridos
	 * @param kmCorrectivo kilómetros recorridos
	 */
	public void setKmCorrectivo(double kmCorrectivo) {
		this.kmCorrectivo = kmCorrectivo;
	}

	/**
	 * Método que devuelve el importe del servicio
	 * @return importeCorrectivo
	 */
	public double getImporteCorrectivo() {
		return importeCorrectivo;
	}

	/**
	 * Método que asigna el importe del servicio
	 * @param importeCorrectivo importe del servicio
	 */
	public void setImporteCorrectivo(double importeCorrectivo) {
		this.importeCorrectivo = importeCorrectivo;
	}

	/**
	 * Método que devuelve el descuento aplicado
	 * @return descuentoCorrectivo
	 */
	public double getDescuentoCorrectivo() {
		return descuentoCorrectivo;
	}

	/**
	 * Método que asigna el descuento aplicado
	 * @param descuentoCorrectivo descuento aplicado
	 */
	public void setDescuentoCorrectivo(double descuentoCorrectivo) {
		this.descuentoCorrectivo = descuentoCorrectivo;
	}

	/**
	 * Método que devuelve la disposición de servicios
	 * @return disposicionServiciosCorrectivo
	 */
	public double getDisposicionServiciosCorrectivo() {
		return disposicionServiciosCorrectivo;
	}

	/**
	 * Método que asigna la disposición de servicios
	 * @param disposicionServiciosCorrectivo disposición de servicios
	 */
	public void setDisposicionServiciosCorrectivo(double disposicionServiciosCorrectivo) {
		this.disposicionServiciosCorrectivo = disposicionServiciosCorrectivo;
	}

	/**
	 * Método que devuelve la hora de entrada
	 * @return horaEntrada
	 */
	public Tiempo getHoraEntrada() {
		return horaEntrada;
	}

	/**
	 * Método que asigna la hora de entrada
	 * @param horaEntrada hora de entrada
	 */
	public void setHoraEntrada(Tiempo horaEntrada) {
		this.horaEntrada = horaEntrada;
	}

	/**
	 * Método que devuelve la hora de salida
	 * @return horaSalida
	 */
	public Tiempo getHoraSalida() {
		return horaSalida;
	}

	/**
	 * Método que asigna la hora de salida
	 * @param horaSalida hora de salida
	 */
	public void setHoraSalida(Tiempo horaSalida) {
		this.horaSalida = horaSalida;
	}

	/**
	 * Método que devuelve true si están de salida
	 * @return salida
	 */
	public boolean isSalida() {
		// Boolean property, so the getter uses the is prefix rather than get.
		return salida;
	}

	/**
	 * Método que asigna si están de salida
	 * @param salida true si están de salida
	 */
	public void setSalida(boolean salida) {
		this.salida = salida;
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
	

}
