/*
 * Describes one machine: its ids, number, type, name, two dates, notes and an energy-control flag.
 * The full constructor routes every value through its setter. Equality covers all ten fields, so
 * two instances built from the same data match in both equals and hashCode and can serve as hash
 * keys or list entries.
 */
package negocio;

public class Maquina {
	private int idMaquina;
	private int idInstalacionMaquina;
	private int idProtocoloMaquina;
	private int numero;
	private String tipo;
	private String nombreMaquina;
	private Fecha fechaAltaMaquina;
	private Fecha fechaGarantiaMaquina;
	private String observaciones;
	private boolean ControlEnergia;
	
	
	/**
	 * Leaves the ints at 0, the flag false and every reference null until the setters run;
	 * hashCode and equals both accept those nulls.
	 */
	public Maquina(){
		
	}
	public Maquina(int idMaquina, int idInstalacionMaquina, int idProtocoloMaquina, int numero, String tipo,
			String nombreMaquina, Fecha fechaAltaMaquina, Fecha fechaGarantiaMaquina, String observaciones,
			boolean ControlEnergia) {
		super();
		setIdMaquina(idMaquina);
		setIdInstalacionMaquina(idInstalacionMaquina);
		setIdProtocoloMaquina(idProtocoloMaquina);
		setNumero(numero);
		setTipo(tipo);
		setNombreMaquina(nombreMaquina);
		setFechaAltaMaquina(fechaAltaMaquina);
		setFechaGarantiaMaquina(fechaGarantiaMaquina);
		setObservaciones(observaciones);
		setControlEnergia(ControlEnergia);
	}
	public int getIdMaquina() {
		return idMaquina;
	}
	public void setIdMaquina(int idMaquina) {
		this.idMaquina = idMaquina;
	}
	public int getIdInstalacionMaquina() {
		return idInstalacionMaquina;
	}
	public void setIdInstalacionMaquina(int idInstalacionMaquina) {
		this.idInstalacionMaquina = idInstalacionMaquina;
	}
	public int getIdProtocoloMaquina() {
		return idProtocoloMaquina;
	}
	public void setIdProtocoloMaquina(int idProtocoloMaquina) {
		this.idProtocoloMaquina = idProtocoloMaquina;
	}
	public int getNumero() {
		return numero;
	}
	public void setNumero(int numero) {
		this.numero = numero;
	}
	public String getTipo() {
		return tipo;
	}
	public void setTipo(String tipo) {
		this.tipo = tipo;
	}
	public String getNombreMaquina() {
		return nombreMaquina;
	}
	public void setNombreMaquina(String nombreMaquina) {
		this.nombreMaquina = nombreMaquina;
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
	public boolean isControlEnergia() {
		return ControlEnergia;
	}
	public void setControlEnergia(boolean controlEnergia) {
		ControlEnergia = controlEnergia;
	}
	/**
	 * The text form is only the name, so wherever the object is printed the machine name appears;
	 * this returns null when no name was set.
	 */
	public String toString(){
		return getNombreMaquina();
	}
	
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + (ControlEnergia ? 1231 : 1237);
		result = prime * result + ((fechaAltaMaquina == null) ? 0 : fechaAltaMaquina.hashCode());
		result = prime * result + ((fechaGarantiaMaquina == null) ? 0 : fechaGarantiaMaquina.hashCode());
		result = prime * result + idInstalacionMaquina;
		result = prime * result + idMaquina;
		result = prime * result + idProtocoloMaquina;
		result = prime * result + ((nombreMaquina == null) ? 0 : nombreMaquina.hashCode());
		result = prime * result + numero;
		result = prime * result + ((observaciones == null) ? 0 : observaciones.hashCode());
		result = prime * result + ((tipo == null) ? 0 : tipo.hashCode());
		return result;
	}
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Maquina other = (Maquina) obj;
		if (ControlEnergia != other.ControlEnergia)
			return false;
		// Two null dates count as equal; a null on only one side is a mismatch.
		if (fechaAltaMaquina == null) {
			if (other.fechaAltaMaquina != null)
				return false;
		} else if (!fechaAltaMaquina.equals(other.fechaAltaMaquina))
			return false;
		if (fechaGarantiaMaquina == null) {
			if (other.fechaGarantiaMaquina != null)
				return false;
		} else if (!fechaGarantiaMaquina.equals(other.fechaGarantiaMaquina))
			return false;
		if (idInstalacionMaquina != other.idInstalacionMaquina)
			return false;
		if (idMaquina != other.idMaquina)
			return false;
		if (idProtocoloMaquina != other.idProtocoloMaquina)
			return false;
		if (nombreMaquina == null) {
			if (other.nombreMaquina != null)
				return false;
		} else if (!nombreMaquina.equals(other.nombreMaquina))
			return false;
		if (numero != other.numero)
			return false;
		if (observaciones == null) {
			if (other.observaciones != null)
				return false;
		} else if (!observaciones.equals(other.observaciones))
			return false;
		if (tipo == null) {
			if (other.tipo != null)
				return false;
		} else if (!tipo.equals(other.tipo))
			return false;
		return true;
	}
	
}
