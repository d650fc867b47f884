/*
 * Holds one pending preventive-maintenance row for display: installation, machine and client
 * names, a date and a frequency. Values arrive through the full constructor, through setters after
 * the empty constructor, or with the date parsed from text.
 */
package negocio;

public class MantenimientoPreventivoPendiente {
	private String Instalacion;
    private String Maquina;
    private String Cliente;
    private Fecha fechaMantenimiento;
    private int frecuenciaMantenimiento;
	
	public MantenimientoPreventivoPendiente(String Instalacion,String Maquina,String Cliente,Fecha fechaMantenimiento,int frecuenciaMantenimiento){
		setInstalacion(Instalacion);
		setMaquina(Maquina);
		setCliente(Cliente);
		setFechaMantenimiento(fechaMantenimiento);
		setFrecuenciaMantenimiento(frecuenciaMantenimiento);
		
	}
	public MantenimientoPreventivoPendiente(){
		
	}
	public String getInstalacion() {
		return Instalacion;
	}
	public void setInstalacion(String instalacion) {
		Instalacion = instalacion;
	}
	public String getMaquina() {
		return Maquina;
	}
	public void setMaquina(String maquina) {
		Maquina = maquina;
	}
	public String getCliente() {
		return Cliente;
	}
	public void setCliente(String cliente) {
		Cliente = cliente;
	}
	public Fecha getFechaMantenimiento() {
		return fechaMantenimiento;
	}
	public void setFechaMantenimiento(Fecha fechaMantenimiento) {
		this.fechaMantenimiento = fechaMantenimiento;
	}
	/**
	 * Splits the text on "/" and passes the three pieces in order to the Fecha constructor, so
	 * "1/2/3" gives 1, 2 and 3. Fewer than three pieces or a non-numeric piece throws before the
	 * field changes, so the old date stays.
	 */
	public void setFechaMantenimientoDeTexto(String fecha) {
		//pasa de un String a Fecha
		String parte[]=new String[3];
		parte=fecha.split("/");
		
		fechaMantenimiento = new Fecha(Integer.parseInt(parte[0]),
						Integer.parseInt(parte[1]),
						Integer.parseInt(parte[2]));
	}
	public int getFrecuenciaMantenimiento() {
		return frecuenciaMantenimiento;
	}
	public void setFrecuenciaMantenimiento(int frecuenciaMantenimiento) {
		this.frecuenciaMantenimiento = frecuenciaMantenimiento;
	}

}
