package negocio;

/**
 * Holds one value for a measuring device: its own id, the id of the device it belongs to, and a
 * free-text description. No field is checked, so ids may be zero or negative and the description
 * may be null.
 */
public class AparatoMedicion_Valor {
	
	private int idAparatoMedicion_Valor;
	private int idAparatoMedicion; 
	private String Descripcion;

	/**
	 * Construtor sin parámetros de la clase AparatoMedicion_Valor
	 */
	public AparatoMedicion_Valor(){}

	/**
	 * Construtor con parámetros de la clase AparatoMedicion_Valor
	 * @param idAparatoMedicion_Valor id del valor del aparato de medición
	 * @param idAparatoMedicion id del aparato de medición
	 * @param descripcion descripción
	 */
	public AparatoMedicion_Valor(int idAparatoMedicion_Valor, int idAparatoMedicion, String descripcion) {
		this.idAparatoMedicion_Valor = idAparatoMedicion_Valor;
		this.idAparatoMedicion = idAparatoMedicion;
		// The parameter name differs from the field only by case, so no this. is needed. Renaming
		// the parameter to Descripcion would turn this into a self-assignment that leaves the
		// field null.
		Descripcion = descripcion;
	}

	/**
	 * Método que devuelve el id del valor del aparato de medición
	 * @return idAparatoMedicion_Valor
	 */
	public int getIdAparatoMedicion_Valor() {
		return idAparatoMedicion_Valor;
	}

	/**
	 * Método que asigna el id del valor del aparato de medición
	 * @param idAparatoMedicion_Valor id del valor del aparato de medición
	 */
	public void setIdAparatoMedicion_Valor(int idAparatoMedicion_Valor) {
		this.idAparatoMedicion_Valor = idAparatoMedicion_Valor;
	}

	/**
	 * Método que devuelve el id del aparato de medición
	 * @return idAparatoMedicion
	 */
	public int getIdAparatoMedicion() {
		return idAparatoMedicion;
	}

	/**
	 * Método que asigna el id del aparato de medición
	 * @param idAparatoMedicion id del aparato de medición
	 */
	public void setIdAparatoMedicion(int idAparatoMedicion) {
		this.idAparatoMedicion = idAparatoMedicion;
	}

	/**
	 * Método que devuelve una descripción
	 * @return Descripcion 
	 */
	public String getDescripcion() {
		return Descripcion;
	}

	/**
	 * Método que asigna una descripción
	 * @param descripcion descripción
	 */
	public void setDescripcion(String descripcion) {
		Descripcion = descripcion;
	}
	
	
	
	

}
