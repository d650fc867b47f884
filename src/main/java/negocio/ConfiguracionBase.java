package negocio;

import java.sql.Time;

/**
 * Clase de la configuración de las incidencias
 */
public class ConfiguracionBase {

	private int rango;
	private Time inicio;
	private Time fin;
	private double precio;
	private int alerta;

	/**
	 * Constructor de la clase ConfiguracionBase por defecto
	 */
	public ConfiguracionBase() {
	}

	/**
	 * Constructor de la clase ConfiguracionBase sobrecargado
	 * @param rango minutos de cada tramo
	 * @param inicio hora de inicio
	 * @param fin hora de fin
	 * @param precio precio de la hora
	 * @param alerta alerta
	 */
	public ConfiguracionBase(int rango, Time inicio, Time fin, double precio, int alerta) {
		this.rango = rango;
		this.inicio = inicio;
		this.fin = fin;
		this.precio = precio;
		this.alerta = alerta;
	}

	/**
	 * Método que devuelve los minutos de cada tramo
	 * @return rango
	 */
	public int getRango() {
		return rango;
	}

	/**
	 * Método que devuelve la hora de inicio
	 * @return inicio
	 */
	public Time getInicio() {
		return inicio;
	}

	/**
	 * Método que devuelve la hora de fin
	 * @return fin
	 */
	public Time getFin() {
		return fin;
	}

	/**
	 * Método que devuelve el precio de la hora
	 * @return precio
	 */
	public double getPrecio() {
		return precio;
	}

	/**
	 * Método que devuelve la alerta
	 * @return alerta
	 */
	public int getAlerta() {
		return alerta;
	}
}
