package interfaz.utilidades;

/**
 * Operaciones numéricas comunes.
 */
public class Matematicas {

	/**
	 * Redondea valor a los decimales indicados (la mitad, hacia arriba).
	 */
	public static double redondear(double valor, int decimales) {
		return java.math.BigDecimal.valueOf(valor).setScale(decimales, java.math.RoundingMode.HALF_UP).doubleValue();
	}
}
