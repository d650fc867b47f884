/*
 * Records one preventive task for a machine: its id, machine id, frequency and date.
 */
package negocio;

public class Preventivo {
	private int idPreventivo;
	private int idMaquina;
	private int frecuencia;
	private Fecha fechaPreventivo;

	public Preventivo(){

	}

	/**
	 * Assigns the fields directly rather than through the setters, so any behavior later added to
	 * a setter will not run here.
	 */
	public Preventivo(int idPrev,int idMaq,int frec,Fecha fprev){
		idPreventivo = idPrev;
		idMaquina = idMaq;
		frecuencia = frec;
		fechaPreventivo = fprev;
	}

	public int getIdMaquina() {
		return idMaquina;
	}

	public void setIdMaquina(int idMaquina) {
		this.idMaquina = idMaquina;
	}

	public int getFrecuencia() {
		return frecuencia;
	}

	public void setFrecuencia(int frecuencia) {
		this.frecuencia = frecuencia;
	}

	public Fecha getFechaPreventivo() {
		return fechaPreventivo;
	}

	public void setFechaPreventivo(Fecha fechaPreventivo) {
		this.fechaPreventivo = fechaPreventivo;
	}

	public int getIdPreventivo() {
		return idPreventivo;
	}

	public void setIdPreventivo(int idPreventivo) {
		this.idPreventivo = idPreventivo;
	}


}
