/*
 * Holds one summary row for a pending corrective job: its id, opening date, technician and client
 * as display strings, and an amount. The constructor passes each value through its setter.
 */
package negocio;

public class MantenimientoCorrectivoPendiente {
	/**
	 * The capitalised fields differ in case from the parameters, which is what lets the setters
	 * assign them without "this.".
	 */
	private int IdCorrectivo;
	private Fecha fechaApertura;
	private String Tecnico;
	/**
	 * Stored as the nearest float value, so 123456.78 becomes 123456.78125.
	 */
	private float Importe;
	private String Cliente;
	
	public MantenimientoCorrectivoPendiente()
	{}

	public MantenimientoCorrectivoPendiente(int idCorrectivo,
			Fecha fechaApertura, String tecnico, float importe, String cliente) {
		super();
		setIdCorrectivo(idCorrectivo);
		setFechaApertura(fechaApertura);
		setTecnico(tecnico);
		setImporte(importe);
		setCliente(cliente);
	}

	public int getIdCorrectivo() {
		return IdCorrectivo;
	}

	public void setIdCorrectivo(int idCorrectivo) {
		IdCorrectivo = idCorrectivo;
	}

	public Fecha getFechaApertura() {
		return fechaApertura;
	}

	public void setFechaApertura(Fecha fechaApertura) {
		this.fechaApertura = fechaApertura;
	}

	public String getTecnico() {
		return Tecnico;
	}

	public void setTecnico(String tecnico) {
		Tecnico = tecnico;
	}

	public float getImporte() {
		return Importe;
	}

	public void setImporte(float importe) {
		Importe = importe;
	}

	public String getCliente() {
		return Cliente;
	}

	public void setCliente(String cliente) {
		Cliente = cliente;
	}
	
}
