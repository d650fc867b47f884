/*
 * Tests the COP calculation of PanelMantEficiencia on a real database. crearDatos builds a
 * protocol with caudal, inlet temperature, outlet temperature, power and COP items, and a machine
 * with maintenances on 01/05/2025 and 01/06/2025 that hold the same readings. It then selects the
 * installation and maps each combo to its item, as a user would. The tests pick a maintenance
 * date, press calculate, and read the COP both from the label and from maquina_mantenimientos; the
 * May COP starts empty and the June one at 9.99.
 */
package interfaz.eficiencia;

import static interfaz.AyudaPruebas.campo;
import static interfaz.AyudaPruebas.insertar;
import static interfaz.AyudaPruebas.pulsar;
import static org.junit.Assert.assertEquals;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.text.JTextComponent;

import basedatos.GestorBD;
import interfaz.AyudaPruebas;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * El COP se calcula con los valores del mantenimiento de la fecha elegida y se guarda en su
 * valor "COP". Regla: (caudal·60·a·b·(Te−Ts)) / (860·kW), con a = 0.24 y b = 1.2 para aire y 1 para
 * agua; un COP ya guardado no se sobrescribe.
 */
public class PanelMantEficienciaTest {

	private Connection con;
	/**
	 * idCopMayo and idCopJunio are the ids of the two COP value rows that cop() reads back.
	 */
	private int idCliente, idInstalacion, idProtocolo, idMaquina, idMayo, idJunio, idCopMayo, idCopJunio;
	private PanelMantEficiencia panel;

	@Before
	public void crearDatos() throws Exception {
		con = GestorBD.getGestorBD().abrirBD();
		idCliente = insertar(con, "insert into cliente (nombreCliente) values (?)", "hH Prueba Cliente COP");
		idInstalacion = insertar(con, "insert into instalacion (nombreInstalacion, idCliente, fechaAltaInstalacion) values (?, ?, CURDATE())",
				"hH Prueba Instalacion COP", idCliente);
		idProtocolo = insertar(con, "insert into protocolo (nombreProtocolo) values (?)", "hH Prueba Protocolo COP");
		String pm = "insert into protocolo_mantenimientos (idProtocolo, nombreProtocolo_Mantenimientos, frecuenciaProtocolo_Mantenimientos, energetico) values (?, ?, 1, 1)";
		// The four items follow the order of medidas below: caudal 30, inlet 25, outlet 15 and
		// power 2, which gives Te−Ts = 10.
		int[] items = { insertar(con, pm, idProtocolo, "hH Caudal"), insertar(con, pm, idProtocolo, "hH T entrada"),
				insertar(con, pm, idProtocolo, "hH T salida"), insertar(con, pm, idProtocolo, "hH Potencia") };
		// The item is named exactly COP, the value the panel fills with its result.
		int idCop = insertar(con, pm, idProtocolo, "COP");
		idMaquina = insertar(con, "insert into maquina (idProtocolo, idInstalacion, tipo, nombreMaquina, fechaAltaMaquina) values (?, ?, 'Frio', ?, CURDATE())",
				idProtocolo, idInstalacion, "hH Prueba Enfriadora COP");
		String mant = "insert into mantenimiento (idMaquina, fechaMantenimiento, horaEntrada, horaSalida) values (?, ?, '09:00', '10:00')";
		String valor = "insert into maquina_mantenimientos (idProtocolo_Mantenimientos, idMantenimiento, valorMaquina_Mantenimientos) values (?, ?, ?)";
		String[] medidas = { "30", "25", "15", "2" };
		idMayo = insertar(con, mant, idMaquina, "2025-05-01");
		idJunio = insertar(con, mant, idMaquina, "2025-06-01");
		// Both maintenances get the same readings, so they differ only in date and in the COP
		// already stored.
		for (int i = 0; i < items.length; i++) {
			insertar(con, valor, items[i], idMayo, medidas[i]);
			insertar(con, valor, items[i], idJunio, medidas[i]);
		}
		// The empty May COP gets filled by the calculation, while the 9.99 in June must survive
		// it.
		idCopMayo = insertar(con, valor, idCop, idMayo, "");
		idCopJunio = insertar(con, valor, idCop, idJunio, "9.99");

		panel = new PanelMantEficiencia();
		((JComboBox) campo(panel, "comboCriterio")).setSelectedItem("Instalaci\u00f3n");
		((JTextComponent) campo(panel, "textoBuscar")).setText("hH Prueba Instalacion COP");
		// Searching by installation name first limits the table to the test installation, and fila
		// then finds its row by column 0.
		pulsar(panel, "botonBuscar");
		JTable tabla = (JTable) campo(panel, "tablaInstalaciones");
		AyudaPruebas.Respondedor avisos = new AyudaPruebas.Respondedor(JOptionPane.OK_OPTION);
		AyudaPruebas.clic(tabla, AyudaPruebas.fila(tabla, 0, "hH Prueba Instalacion COP"));
		avisos.interrupt();
		// Zero answered dialogs proves the row click raised no warning.
		assertEquals("sin avisos", 0, avisos.contestados);
		// Maps each combo to the matching protocol item created above.
		elegir("ComboCaudal", "hH Caudal");
		elegir("ComboTEntrada", "hH T entrada");
		elegir("ComboTSalida", "hH T salida");
		elegir("ComboPotCons", "hH Potencia");
	}

	@After
	public void borrar() throws Exception {
		String[] sql = { "delete from maquina_mantenimientos where idMantenimiento = ?", "delete from maquina_mantenimientos where idMantenimiento = ?",
				"delete from mantenimiento where idMaquina = ?", "delete from maquina where idMaquina = ?",
				"delete from protocolo_mantenimientos where idProtocolo = ?", "delete from protocolo where idProtocolo = ?",
				"delete from instalacion where idInstalacion = ?", "delete from cliente where idCliente = ?" };
		int[] ids = { idMayo, idJunio, idMaquina, idMaquina, idProtocolo, idProtocolo, idInstalacion, idCliente };
		AyudaPruebas.borrar(con, sql, ids);
		GestorBD.getGestorBD().cerrarBD(con);
	}

	/** Selecciona en el combo el elemento que se muestra con ese texto. */
	private void elegir(String combo, String texto) throws Exception {
		// Compares String.valueOf of each item with the text, so items of any type are selected by
		// how they print. With duplicates the last match wins, and the final assertion fails if
		// nothing matched.
		JComboBox c = (JComboBox) campo(panel, combo);
		for (int i = 0; i < c.getItemCount(); i++) {
			if (texto.equals(String.valueOf(c.getItemAt(i)))) {
				c.setSelectedIndex(i);
			}
		}
		assertEquals(texto, String.valueOf(c.getSelectedItem()));
	}

	/**
	 * Reads one value by its maquina_mantenimientos id as a string, so an empty value comes back
	 * as "" rather than as a number. rs.next() is not checked, so the row must exist.
	 */
	private String cop(int idMaquinaMantenimiento) throws Exception {
		PreparedStatement ps = con.prepareStatement("select valorMaquina_Mantenimientos from maquina_mantenimientos where idMaquina_Mantenimientos = ?");
		ps.setInt(1, idMaquinaMantenimiento);
		ResultSet rs = ps.executeQuery();
		rs.next();
		return rs.getString(1);
	}

	@Test
	public void calcularYGuardarElCopDeLaFecha() throws Exception {
		elegir("ComboFechaMant", "01/05/2025");
		pulsar(panel, "BotonCalcularCOPValores");
		// 30·60·0.24·1.2·10 / (860·2) = 5184 / 1720 = 3.0139
		assertEquals("3.01", ((JLabel) campo(panel, "COPValores")).getText());
		// The May COP row now holds the rounded label text, while June keeps 9.99.
		assertEquals("3.01", cop(idCopMayo));
		assertEquals("9.99", cop(idCopJunio));
	}

	@Test
	public void aguaYCopYaGuardadoNoSeSobrescribe() throws Exception {
		elegir("ComboFechaMant", "01/06/2025");
		// With Agua, both a and b in the rule become 1.
		elegir("ComboRefrigerante", "Agua");
		pulsar(panel, "BotonCalcularCOPValores");
		// 30·60·1·1·10 / (860·2) = 18000 / 1720 = 10.465
		assertEquals("10.47", ((JLabel) campo(panel, "COPValores")).getText());
		// June already held 9.99, so 10.47 is shown but not stored. May was not selected and stays
		// empty.
		assertEquals("9.99", cop(idCopJunio));
		assertEquals("", cop(idCopMayo));
	}

	/** Un clic en el combo de máquinas sin cambiar de máquina no estropea el siguiente clic en la fila. */
	@Test
	public void clicEnElComboSinCambiarYOtraVezLaFila() throws Exception {
		JComboBox fechas = (JComboBox) campo(panel, "ComboFechaMant");
		// Takes a snapshot of the two dates the row click in crearDatos loaded, to compare after
		// the second click.
		String antes = fechas.getItemAt(0) + ";" + fechas.getItemAt(1);
		assertEquals(2, fechas.getItemCount());
		JComboBox maquinas = (JComboBox) campo(panel, "ComboMaquina");
		// A synthetic click is handed straight to every mouse listener of the machine combo, while
		// the same machine stays selected.
		MouseEvent e = new MouseEvent(maquinas, MouseEvent.MOUSE_CLICKED, 0, 0, 0, 0, 1, false);
		for (MouseListener l : maquinas.getMouseListeners()) {
			l.mouseClicked(e);
		}
		JTable tabla = (JTable) campo(panel, "tablaInstalaciones");
		AyudaPruebas.Respondedor avisos = new AyudaPruebas.Respondedor(JOptionPane.OK_OPTION);
		try {
			// A second click on the same installation row must reload the dates without any
			// warning.
			AyudaPruebas.clic(tabla, AyudaPruebas.fila(tabla, 0, "hH Prueba Instalacion COP"));
		} finally {
			avisos.interrupt();
		}
		assertEquals("sin avisos", 0, avisos.contestados);
		assertEquals(2, fechas.getItemCount());
		// The same two dates in the same order show the combo click neither duplicated nor lost
		// entries.
		assertEquals(antes, fechas.getItemAt(0) + ";" + fechas.getItemAt(1));
	}
}
