package negocio;

/**
 * Technician record. It defines no equals or hashCode, so instances compare by identity. The
 * no-argument constructor leaves the strings null, Horas at 0.0 and web planner access off.
 */
public class Tecnico
{
	
	private int idTecnico;
	private String nombreTecnico;
	private String movilTecnico;
	private String emailTecnico;
	private String nombreUsuarioTecnico;
	private String passwordTecnico;
	private String observaciones;
	private double Horas;
	private boolean accesoPlanificadorWeb;

	
	public Tecnico() {
		
	}
	
	/**
	 * Six String parameters come in a row: name, mobile, email, user name, password,
	 * observaciones. A call site that passes them in another order puts values in the wrong fields
	 * with no error.
	 */
	public Tecnico(int idTecnico, String nombreTecnico, String movilTecnico, String emailTecnico,
			String nombreUsuarioTecnico, String passwordTecnico, String Observaciones, double Horas,
			boolean accesoplanificadorweb) {

		setIdTecnico(idTecnico);
		setNombreTecnico(nombreTecnico);
		setMovilTecnico(movilTecnico);
		setEmailTecnico(emailTecnico);
		setNombreUsuarioTecnico(nombreUsuarioTecnico);
		setPasswordTecnico(passwordTecnico);
		setObservaciones(Observaciones);
		setHoras(Horas);
		setAccesoPlanificadorWeb(accesoplanificadorweb);

	}

	/**
	 * @return the idTecnico
	 */
	public int getIdTecnico() {
		return idTecnico;
	}

	/**
	 * @param idTecnico the idTecnico to set
	 */
	public void setIdTecnico(int idTecnico) {
		this.idTecnico = idTecnico;
	}

	/**
	 * @return the nombreTecnico
	 */
	public String getNombreTecnico() {
		return nombreTecnico;
	}

	/**
	 * @param nombreTecnico the nombreTecnico to set
	 */
	public void setNombreTecnico(String nombreTecnico) {
		this.nombreTecnico = nombreTecnico;
	}

	/**
	 * @return the movilTecnico
	 */
	public String getMovilTecnico() {
		return movilTecnico;
	}

	/**
	 * @param movilTecnico the movilTecnico to set
	 */
	public void setMovilTecnico(String movilTecnico) {
		this.movilTecnico = movilTecnico;
	}

	/**
	 * @return the emailTecnico
	 */
	public String getEmailTecnico() {
		return emailTecnico;
	}

	/**
	 * @param emailTecnico the emailTecnico to set
	 */
	public void setEmailTecnico(String emailTecnico) {
		this.emailTecnico = emailTecnico;
	}

	/**
	 * @return the nombreUsuarioTecnico
	 */
	public String getNombreUsuarioTecnico() {
		return nombreUsuarioTecnico;
	}

	/**
	 * @param nombreUsuarioTecnico the nombreUsuarioTecnico to set
	 */
	public void setNombreUsuarioTecnico(String nombreUsuarioTecnico) {
		this.nombreUsuarioTecnico = nombreUsuarioTecnico;
	}

	/**
	 * @return the passwordTecnico
	 */
	public String getPasswordTecnico() {
		return passwordTecnico;
	}

	/**
	 * @param passwordTecnico the passwordTecnico to set
	 */
	public void setPasswordTecnico(String passwordTecnico) {
		this.passwordTecnico = passwordTecnico;
	}

	/**
	 * @return the observaciones
	 */
	public String getObservaciones() {
		return observaciones;
	}

	/**
	 * @param observaciones the observaciones to set
	 */
	public void setObservaciones(String observaciones) {
		this.observaciones = observaciones;
	}

	/**
	 * @return the horas
	 */
	public double getHoras() {
		return Horas;
	}

	/**
	 * @param horas the horas to set
	 */
	public void setHoras(double horas) {
		// The parameter differs from the field only in case, so this assignment without this still
		// sets the field.
		Horas = horas;
	}

	/**
	 * @return the accesoPlanificadorWeb
	 */
	public boolean isAccesoPlanificadorWeb() {
		return accesoPlanificadorWeb;
	}

	/**
	 * @param accesoPlanificadorWeb the accesoPlanificadorWeb to set
	 */
	public void setAccesoPlanificadorWeb(boolean accesoPlanificadorWeb) {
		this.accesoPlanificadorWeb = accesoPlanificadorWeb;
	}

	

}
