package interfaz;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.Socket;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Time;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import basedatos.ConfiguracionIncidenciaBD;
import negocio.ConfiguracionBase;
import negocio.DatosServidorCorreo;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;
import com.itextpdf.text.pdf.parser.SimpleTextExtractionStrategy;

/**
 * Utilidades de las pruebas de las pantallas: campos privados, botones y textos, clic en una fila,
 * ventanas abiertas, respuesta a los JOptionPane, texto de los PDF, filas de la base de datos,
 * servidor de correo y servicio SOAP de prueba.
 */
public class AyudaPruebas {

	public static Object campo(Object o, String nombre) throws Exception {
		Field f = o.getClass().getDeclaredField(nombre);
		f.setAccessible(true);
		return f.get(o);
	}

	public static void pulsar(Object ventana, String boton) throws Exception {
		((AbstractButton) campo(ventana, boton)).doClick();
	}

	public static void escribir(Object ventana, String campo, String texto) throws Exception {
		((JTextComponent) campo(ventana, campo)).setText(texto);
	}

	/** Última ventana de la clase dada que se está mostrando, o null. */
	public static <T extends Window> T ventana(Class<T> clase) {
		T v = null;
		for (Window w : Window.getWindows()) {
			if (clase.isInstance(w) && w.isShowing()) {
				v = clase.cast(w);
			}
		}
		return v;
	}

	public static void cerrarVentanas() {
		for (Window w : Window.getWindows()) {
			w.dispose();
		}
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
		private final java.util.Set<JOptionPane> vistos = new java.util.HashSet<JOptionPane>();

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
								JOptionPane p = w instanceof JDialog && w.isShowing() ? componente((JDialog) w, JOptionPane.class) : null;
								// se contesta la segunda vez que se ve: al mostrarse, el diálogo
								// pone su valor a UNINITIALIZED_VALUE y borraría una respuesta previa
								if (p != null && p.getValue() == JOptionPane.UNINITIALIZED_VALUE && !vistos.add(p)) {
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

	/** Primer componente de la clase dada dentro del contenedor, a cualquier profundidad, o null. */
	public static <T extends Component> T componente(Container c, Class<T> clase) {
		for (Component h : c.getComponents()) {
			if (clase.isInstance(h)) {
				return clase.cast(h);
			}
			if (h instanceof Container) {
				T p = componente((Container) h, clase);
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

	/** Ejecuta el insert con los valores dados y devuelve la clave generada. */
	public static int insertar(Connection con, String sql, Object... valores) throws Exception {
		PreparedStatement ps = con.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
		for (int i = 0; i < valores.length; i++) {
			ps.setObject(i + 1, valores[i]);
		}
		ps.executeUpdate();
		ResultSet rs = ps.getGeneratedKeys();
		rs.next();
		return rs.getInt(1);
	}

	/** Ejecuta cada sentencia sql[i] con ids[i] como su único parámetro. */
	public static void borrar(Connection con, String[] sql, int[] ids) throws Exception {
		for (int i = 0; i < sql.length; i++) {
			PreparedStatement ps = con.prepareStatement(sql[i]);
			ps.setInt(1, ids[i]);
			ps.executeUpdate();
		}
	}

	/** Pone el planning en tramos de 30 minutos de 08:00 a 20:00; devuelve la configuración que había. */
	public static ConfiguracionBase tramosDePrueba() {
		ConfiguracionIncidenciaBD cbd = new ConfiguracionIncidenciaBD();
		ConfiguracionBase original = cbd.obtenerConfiguracion();
		cbd.borrarConfiguracion();
		cbd.altaConfiguracion(new ConfiguracionBase(30, Time.valueOf("08:00:00"), Time.valueOf("20:00:00"), 0, 0));
		return original;
	}

	/** Deja la configuración del planning que había (ninguna si era null). */
	public static void restaurarTramos(ConfiguracionBase original) {
		ConfiguracionIncidenciaBD cbd = new ConfiguracionIncidenciaBD();
		cbd.borrarConfiguracion();
		if (original != null) {
			cbd.altaConfiguracion(original);
		}
	}

	/** Guarda como servidor de correo el SMTP de prueba en 127.0.0.1 y el puerto dado. */
	public static void servidorCorreo(String puerto) {
		DatosServidorCorreo dsc = new DatosServidorCorreo();
		dsc.setServidorSMTP("127.0.0.1");
		dsc.setPuertoSMTP(puerto);
		dsc.setUsuarioSMTP("");
		dsc.setContrasenaSMTP("");
		dsc.setCuentaCorreoFROM("amicyf@localhost");
		dsc.guardarDatos();
	}

	/**
	 * stubs/servicio_amicyf.py arrancado en un puerto libre con las lecturas dadas (CSV), escritas en
	 * dir/lecturas.csv; su salida va a dir/servicio.log.
	 */
	public static class ServicioAmicyf {
		public final Process proceso;
		public final String url;

		public ServicioAmicyf(File dir, String lecturas) throws Exception {
			dir.mkdirs();
			File csv = new File(dir, "lecturas.csv");
			Writer w = new OutputStreamWriter(new FileOutputStream(csv), "UTF-8");
			w.write(lecturas);
			w.close();
			ServerSocket libre = new ServerSocket(0);
			int puerto = libre.getLocalPort();
			libre.close();
			proceso = new ProcessBuilder("python3", "stubs/servicio_amicyf.py", String.valueOf(puerto), csv.getPath())
					.redirectErrorStream(true).redirectOutput(new File(dir, "servicio.log")).start();
			for (int i = 0; i < 100; i++) {
				try {
					new Socket("127.0.0.1", puerto).close();
					break;
				} catch (IOException e) {
					Thread.sleep(100);
				}
			}
			url = "http://127.0.0.1:" + puerto + "/AmiCYF.asmx";
		}
	}
}
