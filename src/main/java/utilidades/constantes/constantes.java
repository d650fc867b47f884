/*
 * Program-wide constants: fixed record identifiers, a count, and the colours and font shared by
 * the windows.
 */
package utilidades.constantes;

import java.awt.Color;
import java.awt.Font;

/**
 * Clase que almacena las constantes globales que necesita el programa.
 * 
 */
public class constantes {

	public static final Integer ID_DATOS_INSTALADOR = Integer.valueOf("1");

	public static final Integer ID_DATOS_MANTENEDOR = Integer.valueOf("1");

	public static final Integer NUM_REG = Integer.valueOf("30");

	public static final Color FONDO_PRINCIPAL = new Color(176, 196, 222);

	public static final Color BORDE_PESTANAS = new Color(0, 0, 0);

	/**
	 * Light backgrounds for unselected rows in RedCellRenderer; selected rows there use the full
	 * Color.RED and Color.GREEN instead.
	 */
	public static final Color ROJO_CLARO = new Color(255, 153, 153);

	public static final Color VERDE_CLARO = new Color(153, 255, 153);
	
	public static final Color AZUL_CLARO = new Color(153, 204, 255);
	
	public static final Font FUENTE_PESTANAS = new Font("Arial Bold", Font.BOLD, 16);
}
