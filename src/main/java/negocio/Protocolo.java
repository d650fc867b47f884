/*
 * Represents a protocol with an id, a name and a visibility flag. It prints as its name and
 * compares by all three fields.
 */
package negocio;

public class Protocolo {
	private int idProtocolo;
	private String nombreProtocolo;
	private boolean visibilidadProtocolo;
	
	public Protocolo(){
		
	}
	
	public Protocolo(int idProtocolo, String nombreProtocolo, boolean visibilidadProtocolo) {
	
		setIdProtocolo(idProtocolo);
		setNombreProtocolo(nombreProtocolo);
		setVisibilidadProtocolo(visibilidadProtocolo);
	}
	


	public int getIdProtocolo() {
		return idProtocolo;
	}

	public void setIdProtocolo(int idProtocolo) {
		this.idProtocolo = idProtocolo;
	}

	public String getNombreProtocolo() {
		return nombreProtocolo;
	}
	public void setNombreProtocolo(String nombreProtocolo) {
		this.nombreProtocolo = nombreProtocolo;
	}
	public boolean isVisibilidadProtocolo() {
		return visibilidadProtocolo;
	}
	public void setVisibilidadProtocolo(boolean visibilidadProtocolo) {
		this.visibilidadProtocolo = visibilidadProtocolo;
	}
	
	@Override
	public String toString(){
		return getNombreProtocolo();
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + idProtocolo;
		result = prime * result + ((nombreProtocolo == null) ? 0 : nombreProtocolo.hashCode());
		result = prime * result + (visibilidadProtocolo ? 1231 : 1237);
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (!(obj instanceof Protocolo))
			return false;
		Protocolo other = (Protocolo) obj;
		if (idProtocolo != other.idProtocolo)
			return false;
		if (nombreProtocolo == null) {
			if (other.nombreProtocolo != null)
				return false;
		} else if (!nombreProtocolo.equals(other.nombreProtocolo))
			return false;
		if (visibilidadProtocolo != other.visibilidadProtocolo)
			return false;
		return true;
	}
	
}
