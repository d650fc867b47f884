package negocio;

/**
 * Clase del perfil (precio por hora)
 */
public class Perfil {

	private int idPerfil;
	private String nombrePerfil;
	private double valorPerfil;

	/**
	 * Constructor de la clase Perfil por defecto
	 */
	public Perfil() {
	}

	/**
	 * Constructor de la clase Perfil sobrecargado
	 * @param idPerfil id del perfil
	 * @param nombrePerfil nombre del perfil
	 * @param valorPerfil valor del perfil
	 */
	public Perfil(int idPerfil, String nombrePerfil, double valorPerfil) {
		this.idPerfil = idPerfil;
		this.nombrePerfil = nombrePerfil;
		this.valorPerfil = valorPerfil;
	}

	/**
	 * Método que devuelve el id del perfil
	 * @return idPerfil
	 */
	public int getIdPerfil() {
		return idPerfil;
	}

	/**
	 * Método que devuelve el nombre del perfil
	 * @return nombrePerfil
	 */
	public String getNombrePerfil() {
		return nombrePerfil;
	}

	/**
	 * Método que asigna el nombre del perfil
	 * @param nombrePerfil nombre del perfil
	 */
	public void setNombrePerfil(String nombrePerfil) {
		this.nombrePerfil = nombrePerfil;
	}

	/**
	 * Método que devuelve el valor del perfil
	 * @return valorPerfil
	 */
	public double getValorPerfil() {
		return valorPerfil;
	}

	/**
	 * Método que asigna el valor del perfil
	 * @param valorPerfil valor del perfil
	 */
	public void setValorPerfil(double valorPerfil) {
		this.valorPerfil = valorPerfil;
	}
}
