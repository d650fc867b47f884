/*
 * Carries one maintenance entry. It holds int ids for kilometraje, perfil, maquina, tecnico and
 * incidencia, plus a date, frequency, hours, kilometres, amount, discount, entry and exit times
 * and an estimated time. Values are stored as given; no amount, discount or duration is computed.
 * Besides the plain accessors, one setter builds the date from slash-separated text.
 */
package negocio;

public class Mantenimiento 
{
	private int idMantenimiento;
	private int idKilometraje;
	private int idPerfil;
	private int idMaquina;	
	private Fecha fechaMantenimiento; 
	private int frecuenciaMantenimiento; 
	/**
	 * Primitive doubles default to 0.0 and cannot be null, so an unset value reads the same as a
	 * real zero.
	 */
	private double horasMantenimiento;
	private double kmMantenimiento;
	private double importeMantenimiento;
	/**
	 * Kept separate from the importe field; getImporteMantenimiento returns the stored amount with
	 * no discount applied by this class.
	 */
	private double descuentoMantenimiento;
	private int idTecnico;
	/**
	 * Not among the constructor parameters, so it stays null after either constructor until
	 * setFechaAltaMantenimiento is called.
	 */
	private Fecha fechaAltaMantenimiento;
	/**
	 * Entry and exit times are stored independently; nothing here checks that horaSalida comes
	 * after horaEntrada.
	 */
	private Tiempo horaEntrada; 
	private Tiempo horaSalida;
	private double tiempoEstimado;
	/**
	 * Held alongside idMaquina, but the two are set independently and nothing keeps them
	 * consistent.
	 */
	private String nombreMaquina;
	private int idIncidencia;
	
	public Mantenimiento()
	{
		
	}

	/**
	 * Parameter order differs from the setter call order below: idKilometraje comes before
	 * idPerfil in the parameters, but idPerfil is set first. This is harmless because each setter
	 * writes only its own field.
	 */
	public Mantenimiento(int idMantenimiento, int idKilometraje,
			int idPerfil, int idMaquina, Fecha fechaMantenimiento,
			int frecuenciaMantenimiento, double horasMantenimiento,
			double kmMantenimiento, double importeMantenimiento,
			double descuentoMantenimiento, int idTecnico,
			Tiempo horaEntrada, Tiempo horaSalida, double tiempoEstimado, String nombreMaquina, int idIncidencia) 
	{
		super();
		setIdMantenimiento(idMantenimiento);
		setIdPerfil(idPerfil);
		setIdKilometraje(idKilometraje);
		setIdMaquina(idMaquina);
		setFechaMantenimiento(fechaMantenimiento);
		setFrecuenciaMantenimiento(frecuenciaMantenimiento);
		setHorasMantenimiento(horasMantenimiento);
		setKmMantenimiento(kmMantenimiento);
		setImporteMantenimiento(importeMantenimiento);
		setDescuentoMantenimiento(descuentoMantenimiento);
		setIdTecnico(idTecnico);
		setHoraEntrada(horaEntrada);
		setHoraSalida(horaSalida);
		setTiempoEstimado(tiempoEstimado);
		setNombreMaquina(nombreMaquina);
		setIdIncidencia(idIncidencia);
	}

	public int getIdMantenimiento() {
		return idMantenimiento;
	}

	public void setIdMantenimiento(int idMantenimiento) {
		this.idMantenimiento = idMantenimiento;
	}

	public int getIdKilometraje() {
		return idKilometraje;
	}

	public void setIdKilometraje(int idKilometraje) {
		this.idKilometraje = idKilometraje;
	}

	public int getIdPerfil() {
		return idPerfil;
	}

	public void setIdPerfil(int idPerfil) {
		this.idPerfil = idPerfil;
	}

	public int getIdMaquina() {
		return idMaquina;
	}

	public void setIdMaquina(int idMaquina) {
		this.idMaquina = idMaquina;
	}

	public Fecha getFechaMantenimiento() {
		return fechaMantenimiento;
	}

	public void setFechaMantenimiento(Fecha fechaMantenimiento) {
		this.fechaMantenimiento = fechaMantenimiento;
	}
	
	/**
	 * Needs at least three '/'-separated parts, passed to the Fecha constructor in text order. A
	 * null argument throws NullPointerException. Fewer parts throw ArrayIndexOutOfBoundsException
	 * when parte[2] is read, and this includes trailing empty parts that split drops, as in
	 * "4/2/", which yields only two. Parts after the third are ignored.
	 */
	public void setFechaMantenimientoDeTexto(String fecha){
		String[] parte = new String[3];
		parte = fecha.split("/");
		// parseInt accepts leading zeros, so "05" becomes 5. Spaces or non-digits throw
		// NumberFormatException.
		// Assigned last, so a parse failure leaves the previous fechaMantenimiento untouched.
		this.fechaMantenimiento=new Fecha(Integer.parseInt(parte[0]),Integer.parseInt(parte[1]),Integer.parseInt(parte[2]));
	}

	public int getFrecuenciaMantenimiento() {
		return frecuenciaMantenimiento;
	}

	public void setFrecuenciaMantenimiento(int frecuenciaMantenimiento) {
		this.frecuenciaMantenimiento = frecuenciaMantenimiento;
	}

	public double getHorasMantenimiento() {
		return horasMantenimiento;
	}

	public void setHorasMantenimiento(double horasMantenimiento) {
		this.horasMantenimiento = horasMantenimiento;
	}

	public double getKmMantenimiento() {
		return kmMantenimiento;
	}

	public void setKmMantenimiento(double kmMantenimiento) {
		this.kmMantenimiento = kmMantenimiento;
	}

	public double getImporteMantenimiento() {
		return importeMantenimiento;
	}

	public void setImporteMantenimiento(double importeMantenimiento) {
		this.importeMantenimiento = importeMantenimiento;
	}

	public double getDescuentoMantenimiento() {
		return descuentoMantenimiento;
	}

	public void setDescuentoMantenimiento(double descuentoMantenimiento) {
		this.descuentoMantenimiento = descuentoMantenimiento;
	}
	
	public Fecha getFechaAltaMantenimiento() {
		return fechaAltaMantenimiento;
	}

	public void setFechaAltaMantenimiento(Fecha fechaAltaMantenimiento) {
		this.fechaAltaMantenimiento = fechaAltaMantenimiento;
	}

	public int getIdTecnico() {
		return idTecnico;
	}

	public void setIdTecnico(int idTecnico) {
		this.idTecnico = idTecnico;
	}

	public Tiempo getHoraEntrada() {
		return horaEntrada;
	}

	public void setHoraEntrada(Tiempo horaEntrada) {
		this.horaEntrada = horaEntrada;
	}

	public Tiempo getHoraSalida() {
		return horaSalida;
	}

	public void setHoraSalida(Tiempo horaSalida) {
		this.horaSalida = horaSalida;
	}

	public double getTiempoEstimado() {
		return tiempoEstimado;
	}

	public void setTiempoEstimado(double tiempoEstimado) {
		this.tiempoEstimado = tiempoEstimado;
	}

	public String getNombreMaquina() {
		return nombreMaquina;
	}

	public void setNombreMaquina(String nombreMaquina) {
		this.nombreMaquina = nombreMaquina;
	}

	public int getIdIncidencia() {
		return idIncidencia;
	}

	public void setIdIncidencia(int idIncidencia) {
		this.idIncidencia = idIncidencia;
	}
	
}
