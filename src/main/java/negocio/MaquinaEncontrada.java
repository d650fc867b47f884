/*
 * Carries one machine search result that joins the machine's ids, name, dates and notes with a
 * model, a manufacturer, a client name and an installation name. It has no logic: values go in
 * through the constructor or the setters and come out through the getters.
 */
package negocio;

public class MaquinaEncontrada {
	/**
	 * These fields have no access modifier, so any class in package negocio can read or change
	 * them directly, bypassing the setters.
	 */
	int idMaquina ;
	int idProtocolo;
	int idInstalacion ;
	String nombreMaquina;
	String modelo  ;
	String fabricante;
	String nombreCliente;
	Fecha fechaAltaMaquina;
	Fecha fechaGarantiaMaquina;
	String observaciones ;
	String nombreInstalacion;
	
	
	/**
	 * Leaves the three ids at 0 and every text and date null until they are set.
	 */
	public MaquinaEncontrada(){
		
	}
	
	
	/**
	 * Passes each argument through its setter in declaration order and stores it as given, with no
	 * null or range checks. The protocol id comes second and the installation id third, so callers
	 * must keep that order.
	 */
	public MaquinaEncontrada(int idMaquina, int idProtocolo, int idInstalacion, String nombreMaquina, String modelo,
			String fabricante, String nombreCliente, Fecha fechaAltaMaquina, Fecha fechaGarantiaMaquina, String observaciones,
			String nombreInstalacion) {
		super();
		setIdMaquina(idMaquina);
		setIdProtocolo(idProtocolo);
		setIdInstalacion(idInstalacion);
		setNombreMaquina(nombreMaquina);
		setModelo(modelo);
		setFabricante(fabricante);
		setNombreCliente(nombreCliente);
		setFechaAltaMaquina(fechaAltaMaquina);
		setFechaGarantiaMaquina(fechaGarantiaMaquina);
		setObservaciones(observaciones);
		setNombreInstalacion(nombreInstalacion);
	}


	public int getIdMaquina() {
		return idMaquina;
	}


	public void setIdMaquina(int idMaquina) {
		this.idMaquina = idMaquina;
	}


	public int getIdProtocolo() {
		return idProtocolo;
	}


	public void setIdProtocolo(int idProtocolo) {
		this.idProtocolo = idProtocolo;
	}


	public int getIdInstalacion() {
		return idInstalacion;
	}


	public void setIdInstalacion(int idInstalacion) {
		this.idInstalacion = idInstalacion;
	}


	public String getNombreMaquina() {
		return nombreMaquina;
	}


	public void setNombreMaquina(String nombreMaquina) {
		this.nombreMaquina = nombreMaquina;
	}


	public String getModelo() {
		return modelo;
	}


	public void setModelo(String modelo) {
		this.modelo = modelo;
	}


	public String getFabricante() {
		return fabricante;
	}


	public void setFabricante(String fabricante) {
		this.fabricante = fabricante;
	}


	public String getNombreCliente() {
		return nombreCliente;
	}


	public void setNombreCliente(String nombreCliente) {
		this.nombreCliente = nombreCliente;
	}


	public Fecha getFechaAltaMaquina() {
		return fechaAltaMaquina;
	}


	public void setFechaAltaMaquina(Fecha fechaAltaMaquina) {
		this.fechaAltaMaquina = fechaAltaMaquina;
	}


	public Fecha getFechaGarantiaMaquina() {
		return fechaGarantiaMaquina;
	}


	public void setFechaGarantiaMaquina(Fecha fechaGarantiaMaquina) {
		this.fechaGarantiaMaquina = fechaGarantiaMaquina;
	}


	public String getObservaciones() {
		return observaciones;
	}


	public void setObservaciones(String observaciones) {
		this.observaciones = observaciones;
	}


	public String getNombreInstalacion() {
		return nombreInstalacion;
	}


	public void setNombreInstalacion(String nombreInstalacion) {
		this.nombreInstalacion = nombreInstalacion;
	}
}
