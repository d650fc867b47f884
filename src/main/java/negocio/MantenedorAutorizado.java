/*
 * Models a mantenedor autorizado with an id, name, dni, authorisation number and issuer, exposed
 * both as public fields and through accessors. Equality and hashing compare all five fields
 * null-safely, and the text form is the name alone.
 */
package negocio;

public class MantenedorAutorizado {

	/**
	 * The fields are public, so code can change them without the setters. Changing one while the
	 * object sits in a hash-based collection changes its hash code and can make it unfindable
	 * there.
	 */
	public Integer id_mantenedor_autorizado;
	public String nombre;
	public String dni;
	public String num_autorizacion;
	public String expedido_por;

	public MantenedorAutorizado() {
	}

	public MantenedorAutorizado(Integer id_mantenedor_autorizado, String nombre, String dni, String num_autorizacion, String expedido_por) {
		this.id_mantenedor_autorizado = id_mantenedor_autorizado;
		this.nombre = nombre;
		this.dni = dni;
		this.num_autorizacion = num_autorizacion;
		this.expedido_por = expedido_por;
	}

	public Integer getId_mantenedor_autorizado() {
		return id_mantenedor_autorizado;
	}

	public void setId_mantenedor_autorizado(Integer id_mantenedor_autorizado) {
		this.id_mantenedor_autorizado = id_mantenedor_autorizado;
	}

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public String getDni() {
		return dni;
	}

	public void setDni(String dni) {
		this.dni = dni;
	}

	public String getNum_autorizacion() {
		return num_autorizacion;
	}

	public void setNum_autorizacion(String num_autorizacion) {
		this.num_autorizacion = num_autorizacion;
	}

	public String getExpedido_por() {
		return expedido_por;
	}

	public void setExpedido_por(String expedido_por) {
		this.expedido_por = expedido_por;
	}

	@Override
	public String toString() {
		// Returns the name only, so two maintainers with the same name print identically, and a
		// null nombre returns null.
		return getNombre();
	}

	@Override
	public int hashCode() {
		// Each null field contributes 0, so with all five fields null the result is 1 multiplied
		// by 31 five times, 28629151.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((dni == null) ? 0 : dni.hashCode());
		result = prime * result + ((expedido_por == null) ? 0 : expedido_por.hashCode());
		result = prime * result + ((id_mantenedor_autorizado == null) ? 0 : id_mantenedor_autorizado.hashCode());
		result = prime * result + ((nombre == null) ? 0 : nombre.hashCode());
		result = prime * result + ((num_autorizacion == null) ? 0 : num_autorizacion.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Uses instanceof rather than an exact class check, so a subclass with equal field values
		// compares equal.
		if (!(obj instanceof MantenedorAutorizado))
			return false;
		MantenedorAutorizado other = (MantenedorAutorizado) obj;
		// Two nulls count as equal and null against non-null as different, which matches how
		// hashCode maps null to 0.
		if (dni == null) {
			if (other.dni != null)
				return false;
		} else if (!dni.equals(other.dni))
			return false;
		if (expedido_por == null) {
			if (other.expedido_por != null)
				return false;
		} else if (!expedido_por.equals(other.expedido_por))
			return false;
		if (id_mantenedor_autorizado == null) {
			if (other.id_mantenedor_autorizado != null)
				return false;
		} else if (!id_mantenedor_autorizado.equals(other.id_mantenedor_autorizado))
			return false;
		if (nombre == null) {
			if (other.nombre != null)
				return false;
		} else if (!nombre.equals(other.nombre))
			return false;
		if (num_autorizacion == null) {
			if (other.num_autorizacion != null)
				return false;
		} else if (!num_autorizacion.equals(other.num_autorizacion))
			return false;
		return true;
	}
}
