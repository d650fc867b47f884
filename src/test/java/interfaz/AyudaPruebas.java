package interfaz;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.lang.reflect.Field;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;
import com.itextpdf.text.pdf.parser.SimpleTextExtractionStrategy;

/**
 * Utilidades de las pruebas de las pantallas de Gestión: campos privados, clic en una fila,
 * respuesta a los JOptionPane y texto de los PDF.
 */
public class AyudaPruebas {

	public static Object campo(Object o, String nombre) throws Exception {
		Field f = o.getClass().getDeclaredField(nombre);
		f.setAccessible(true);
		return f.get(o);
	}

	/** Selecciona la fila y avisa a los oyentes del ratón de la tabla, como un clic del usuario. */
	public static void clic(JTable tabla, int fila) {
		tabla.setRowSelectionInterval(fila, fila);
		MouseEvent e = new MouseEvent(tabla, MouseEvent.MOUSE_CLICKED, 0, 0, 0, 0, 1, false);
		for (MouseListener l : tabla.getMouseListeners()) {
			l.mouseClicked(e);
		}
	}

	/** Primera fila cuya columna col muestra el texto, o -1. */
	public static int fila(JTable tabla, int col, String texto) {
		for (int i = 0; i < tabla.getRowCount(); i++) {
			if (texto.equals(String.valueOf(tabla.getValueAt(i, col)))) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Hilo que contesta con la opción dada (p. ej. JOptionPane.OK_OPTION) a cada JOptionPane que
	 * se muestre, hasta que se interrumpa. Cuenta los diálogos contestados.
	 */
	public static class Respondedor extends Thread {
		public volatile int contestados = 0;
		private volatile boolean parado = false;
		private final int opcion;

		public Respondedor(int opcion) {
			this.opcion = opcion;
			setDaemon(true);
			start();
		}

		/** Tras interrumpirlo no contesta más, ni siquiera desde un invokeAndWait ya encolado. */
		public void interrupt() {
			parado = true;
			super.interrupt();
		}

		public void run() {
			while (!isInterrupted()) {
				try {
					SwingUtilities.invokeAndWait(new Runnable() {
						public void run() {
							for (Window w : parado ? new Window[0] : Window.getWindows()) {
								JOptionPane p = w instanceof JDialog && w.isShowing() ? panel((JDialog) w) : null;
								if (p != null && p.getValue() == JOptionPane.UNINITIALIZED_VALUE) {
									contestados++;
									p.setValue(Integer.valueOf(opcion));
								}
							}
						}
					});
					Thread.sleep(100);
				} catch (InterruptedException e) {
					return;
				} catch (Exception e) {
					return;
				}
			}
		}
	}

	private static JOptionPane panel(Container c) {
		for (Component h : c.getComponents()) {
			if (h instanceof JOptionPane) {
				return (JOptionPane) h;
			}
			if (h instanceof Container) {
				JOptionPane p = panel((Container) h);
				if (p != null) {
					return p;
				}
			}
		}
		return null;
	}

	/** Texto de todas las páginas del PDF. */
	public static String textoPdf(File pdf) throws Exception {
		PdfReader r = new PdfReader(pdf.getPath());
		StringBuilder s = new StringBuilder();
		for (int i = 1; i <= r.getNumberOfPages(); i++) {
			s.append(PdfTextExtractor.getTextFromPage(r, i, new SimpleTextExtractionStrategy())).append('\n');
		}
		r.close();
		return s.toString();
	}
}
