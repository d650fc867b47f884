/*
 * Drives the machines panel through its fields, buttons and tables against a real database, then
 * checks the rows it writes. The cases cover creating, editing and deleting a machine with its
 * characteristic values and start-up readings, the PDF listing, and refusing a delete or a
 * protocol change when a correctivo is linked. Before each test, crearDatos inserts a client, an
 * installation and two protocols, builds a new panel, and gives only the first protocol a
 * characteristic and a maintenance item. borrar removes everything by those ids afterwards. Most
 * tests call elegirInstalacion first, so the panel has the installation loaded before any button
 * is pressed. Tests answer dialogs by creating a Respondedor before the press and interrupting it
 * after.
 */
package interfaz.maquinas;

import static interfaz.AyudaPruebas.campo;
import static interfaz.AyudaPruebas.clic;
import static interfaz.AyudaPruebas.insertar;
import static interfaz.AyudaPruebas.pulsar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Calendar;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.text.JTextComponent;

import basedatos.DatosInstaladorBD;
import basedatos.GestorBD;
import basedatos.Maquina_CaracteristicaBD;
import com.toedter.calendar.JDateChooser;
import interfaz.AyudaPruebas;
import negocio.Fecha;
import negocio.Maquina_Caracteristica;
import negocio.Protocolo;
import utilidades.constantes.constantes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Alta, modificación, baja y listado en PDF de máquinas, y la regla de que una máquina con correctivos no se borra ni cambia de protocolo. */
public class PanelMaquinasTest {

	/**
	 * The same name is inserted as the installation and typed as the search text in
	 * elegirInstalacion, so the search finds the row this test created.
	 */
	private static final String INSTALACION = "hF Prueba Nave";
	private Connection con;
	/**
	 * Filled by crearDatos and read by borrar, which binds each one to the delete at the same
	 * index.
	 */
	private int idCliente, idInstalacion, idProtocolo, idProtocolo2, idCaract, idMant;
	private PanelMaquinas p;

	/**
	 * Binds the one parameter, then returns the first column of the first row as text, or null
	 * when nothing matches. Tests use the null to prove a row is gone, and count(*) comes back as
	 * a string such as "1".
	 */
	private String valor(String sql, int id) throws Exception {
		PreparedStatement ps = con.prepareStatement(sql);
		ps.setInt(1, id);
		ResultSet rs = ps.executeQuery();
		return rs.next() ? rs.getString(1) : null;
	}

	@Before
	public void crearDatos() throws Exception {
		con = GestorBD.getGestorBD().abrirBD();
		idCliente = insertar(con, "insert into cliente (nombreCliente) values (?)", "hF Prueba Cliente Maquinas");
		idInstalacion = insertar(con, "insert into instalacion (nombreInstalacion, idCliente, fechaAltaInstalacion) values (?, ?, CURDATE())",
				INSTALACION, idCliente);
		// Two protocols let tests move a machine from one to the other.
		idProtocolo = insertar(con, "insert into protocolo (nombreProtocolo, visibilidadProtocolo) values (?, 1)", "hF Prueba Protocolo Maq");
		idProtocolo2 = insertar(con, "insert into protocolo (nombreProtocolo, visibilidadProtocolo) values (?, 1)", "hF Prueba Protocolo Maq 2");
		// Only the first protocol gets a characteristic and a maintenance item, so row 0 of both
		// tables comes from these after choosing it.
		idCaract = insertar(con, "insert into protocolo_caracteristicas (idProtocolo, nombreProtocolo_Caracteristicas) values (?, ?)",
				idProtocolo, "hF Prueba Potencia");
		idMant = insertar(con, "insert into protocolo_mantenimientos (idProtocolo, nombreProtocolo_Mantenimientos, frecuenciaProtocolo_Mantenimientos) values (?, ?, 1)",
				idProtocolo, "hF Prueba Presion");
		// The panel is built after the rows exist.
		p = new PanelMaquinas();
	}

	@After
	public void borrar() throws Exception {
		// Child rows (start-up readings, characteristic values, machine-correctivo links) are
		// deleted before the machine, correctivo, installation and protocol rows they point to.
		// Each statement takes the id at the same index in ids, which is why
		// protocolo_caracteristicas and protocolo each appear twice, once per protocol.
		String[] sql = { "delete from puestaenmarcha where idMaquina in (select idMaquina from maquina where idInstalacion = ?)",
				"delete from maquina_caracteristicas where idMaquina in (select idMaquina from maquina where idInstalacion = ?)",
				"delete from maquina_has_correctivo where idCorrectivo in (select idCorrectivo from correctivo where idInstalacion = ?)",
				"delete from correctivo where idInstalacion = ?", "delete from maquina where idInstalacion = ?",
				"delete from instalacion where idInstalacion = ?", "delete from cliente where idCliente = ?",
				"delete from protocolo_caracteristicas where idProtocolo = ?", "delete from protocolo_caracteristicas where idProtocolo = ?",
				"delete from protocolo_mantenimientos where idProtocolo = ?",
				"delete from protocolo where idProtocolo = ?", "delete from protocolo where idProtocolo = ?" };
		int[] ids = { idInstalacion, idInstalacion, idInstalacion, idInstalacion, idInstalacion, idInstalacion, idCliente,
				idProtocolo, idProtocolo2, idProtocolo, idProtocolo, idProtocolo2 };
		AyudaPruebas.borrar(con, sql, ids);
		GestorBD.getGestorBD().cerrarBD(con);
	}

	/** Busca la instalación de la prueba y hace clic en su fila; contesta el aviso si no tiene máquinas. */
	private void elegirInstalacion() throws Exception {
		((JComboBox) campo(p, "comboCriterio")).setSelectedItem("Instalación");
		((JTextComponent) campo(p, "textoBuscar")).setText(INSTALACION);
		pulsar(p, "botonBuscar");
		// The test installation is row 0 of the search result. The responder accepts the notice
		// that clicking it may raise when it has no machines, and it is interrupted as soon as the
		// click returns.
		AyudaPruebas.Respondedor ok = new AyudaPruebas.Respondedor(JOptionPane.OK_OPTION);
		clic((JTable) campo(p, "tablaInstalaciones"), 0);
		ok.interrupt();
	}

	/** Elige el protocolo en el combo como el usuario: clic en el combo y luego la selección. */
	private void elegirProtocolo(int id) throws Exception {
		JComboBox combo = (JComboBox) campo(p, "comboProtocolo");
		// The combo's mouse listeners are fired by hand before the selection changes, so anything
		// the panel does on a click runs as it would for a user.
		for (MouseListener l : combo.getMouseListeners()) {
			l.mouseClicked(new MouseEvent(combo, MouseEvent.MOUSE_CLICKED, 0, 0, 0, 0, 1, false));
		}
		// Selects the item whose protocol id matches. If none matches, the selection is left as it
		// was.
		for (int i = 0; i < combo.getItemCount(); i++) {
			if (((Protocolo) combo.getItemAt(i)).getIdProtocolo() == id) {
				combo.setSelectedIndex(i);
			}
		}
	}

	/**
	 * Inserts a machine on the first protocol with the given guarantee date, plus one
	 * characteristic value "12 kW" and one start-up reading "2 bar". Tests use these to check the
	 * values survive or reach the PDF.
	 */
	private int maquinaConValores(String garantia) throws Exception {
		int id = insertar(con, "insert into maquina (idProtocolo, idInstalacion, numero, tipo, nombreMaquina, fechaAltaMaquina, fechaGarantiaMaquina) "
				+ "values (?, ?, 1, 'Frio', 'hF Prueba Bomba', '2020-01-01', ?)", idProtocolo, idInstalacion, garantia);
		insertar(con, "insert into maquina_caracteristicas (idProtocolo_Caracteristicas, idMaquina, valorMaquina_Caracteristicas) values (?, ?, '12 kW')",
				idCaract, id);
		insertar(con, "insert into puestaenmarcha (idProtocolo_Mantenimientos, idMaquina, valorpuestaenmarcha) values (?, ?, '2 bar')", idMant, id);
		return id;
	}

	@Test
	public void altaModificacionYBajaConCaracteristicasYPuestaEnMarcha() throws Exception {
		elegirInstalacion();
		pulsar(p, "botonNuevo");
		((JTextComponent) campo(p, "textoNombreMaquina")).setText("hF Prueba Bomba");
		((JTextComponent) campo(p, "textoNumeroMaquinas")).setText("2");
		// A guarantee two years ahead keeps the machine under guarantee, which is why the delete
		// later raises an extra notice.
		Calendar garantia = Calendar.getInstance();
		garantia.add(Calendar.YEAR, 2);
		((JDateChooser) campo(p, "fechaGarantia")).setDate(garantia.getTime());
		elegirProtocolo(idProtocolo);
		JTable caract = (JTable) campo(p, "tablaCaracteristicas");
		JTable marcha = (JTable) campo(p, "tablaPuestaEnMarcha");
		assertEquals("hF Prueba Potencia", caract.getValueAt(0, 0));
		// The characteristic value goes in column 1. The start-up reading goes in column 2 of its
		// own table.
		caract.setValueAt("12 kW", 0, 1);
		marcha.setValueAt("2 bar", 0, 2);
		pulsar(p, "botonAlta");
		// The installation has only this machine, so the first idMaquina found is the new one.
		String idMaquina = valor("select idMaquina from maquina where idInstalacion = ?", idInstalacion);
		int id = Integer.parseInt(idMaquina);
		assertEquals("12 kW", valor("select valorMaquina_Caracteristicas from maquina_caracteristicas where idMaquina = ?", id));
		assertEquals("2 bar", valor("select valorpuestaenmarcha from puestaenmarcha where idMaquina = ?", id));

		((JTextComponent) campo(p, "textoObservaciones")).setText("hF Prueba revisada");
		caract.setValueAt("14 kW", 0, 1);
		pulsar(p, "botonModificar");
		assertEquals("hF Prueba revisada", valor("select observaciones from maquina where idMaquina = ?", id));
		assertEquals("14 kW", valor("select valorMaquina_Caracteristicas from maquina_caracteristicas where idMaquina = ?", id));

		// sigue en garantía: confirma ese aviso y el borrado
		AyudaPruebas.Respondedor ok = new AyudaPruebas.Respondedor(JOptionPane.OK_OPTION);
		pulsar(p, "botonBorrar");
		ok.interrupt();
		// Two dialogs are answered: the guarantee notice and the delete confirmation.
		assertEquals(2, ok.contestados);
		assertEquals(null, valor("select idMaquina from maquina where idMaquina = ?", id));
		assertEquals(null, valor("select idMaquina from maquina_caracteristicas where idMaquina = ?", id));
	}

	/** Las características de una máquina para un protocolo son solo las de ese protocolo. */
	@Test
	public void caracteristicasDeLaMaquinaPorProtocolo() throws Exception {
		int id = maquinaConValores("2021-01-01");
		// A characteristic of the second protocol also gets a value on the same machine. Listing
		// for idProtocolo2 must return only that one, not the "12 kW" row of the first protocol.
		int otra = insertar(con, "insert into protocolo_caracteristicas (idProtocolo, nombreProtocolo_Caracteristicas) values (?, ?)",
				idProtocolo2, "hF Prueba Caudal");
		insertar(con, "insert into maquina_caracteristicas (idProtocolo_Caracteristicas, idMaquina, valorMaquina_Caracteristicas) values (?, ?, '3 m3/h')",
				otra, id);
		Vector<Object> v = new Maquina_CaracteristicaBD().listadoMaquina_Caracteristicas(idProtocolo2, id);
		assertEquals(1, v.size());
		assertEquals(otra, ((Maquina_Caracteristica) v.get(0)).getIdProtocolo_Caracteristica());
	}

	@Test
	public void imprimirListaLasMaquinasDeLaInstalacion() throws Exception {
		maquinaConValores("2021-01-01");
		elegirInstalacion();
		// The file name carries today's date in dashed form and is resolved against the working
		// directory. deleteOnExit removes the file when the JVM ends.
		File pdf = new File("Listado Maquinas " + Fecha.fechaHoy().toStringConGuiones() + ".pdf");
		pdf.deleteOnExit();
		pulsar(p, "botonImprimir");
		String texto = AyudaPruebas.textoPdf(pdf);
		// The header must include the installer name read from the installer data row.
		assertTrue(texto.contains(new DatosInstaladorBD().obtenerDatosInstalador(constantes.ID_DATOS_INSTALADOR).getNombre()));
		assertTrue(texto.contains(INSTALACION));
		assertTrue(texto.contains("hF Prueba Bomba"));
		assertTrue(texto.contains("12 kW"));
		assertTrue(texto.contains("2 bar"));
		// The message argument prints the extracted text if the check fails.
		assertTrue(texto, texto.contains("Protocolo hF Prueba Protocolo Maq"));
	}

	@Test
	public void trasUnCambioDeProtocoloOtraModificacionNoRepiteLosValores() throws Exception {
		// The machine starts on the second protocol with no characteristic or start-up rows.
		int id = insertar(con, "insert into maquina (idProtocolo, idInstalacion, numero, tipo, nombreMaquina, fechaAltaMaquina, fechaGarantiaMaquina) "
				+ "values (?, ?, 1, 'Frio', 'hF Prueba Bomba', '2020-01-01', '2021-01-01')", idProtocolo2, idInstalacion);
		elegirInstalacion();
		// Choosing the first protocol fills both tables with its rows, which then get values.
		elegirProtocolo(idProtocolo);
		((JTable) campo(p, "tablaCaracteristicas")).setValueAt("12 kW", 0, 1);
		((JTable) campo(p, "tablaPuestaEnMarcha")).setValueAt("2 bar", 0, 2);
		AyudaPruebas.Respondedor ok = new AyudaPruebas.Respondedor(JOptionPane.OK_OPTION);
		pulsar(p, "botonModificar");
		ok.interrupt();
		// The first save answers exactly one dialog.
		assertEquals(1, ok.contestados);
		// The second save runs with no responder. The counts must stay at 1, so it does not insert
		// the values again.
		pulsar(p, "botonModificar");
		assertEquals("1", valor("select count(*) from maquina_caracteristicas where idMaquina = ?", id));
		assertEquals("1", valor("select count(*) from puestaenmarcha where idMaquina = ?", id));
	}

	@Test
	public void unaMaquinaConCorrectivosNoSeBorraNiCambiaDeProtocolo() throws Exception {
		int id = maquinaConValores("2021-01-01");
		// The correctivo is tied to the machine through maquina_has_correctivo.
		int idCorrectivo = insertar(con, "insert into correctivo (idInstalacion, incidenciaCorrectivo) values (?, 'hF Prueba averia')", idInstalacion);
		insertar(con, "insert into maquina_has_correctivo (idMaquina, idCorrectivo) values (?, ?)", id, idCorrectivo);
		elegirInstalacion();

		AyudaPruebas.Respondedor ok = new AyudaPruebas.Respondedor(JOptionPane.OK_OPTION);
		pulsar(p, "botonBorrar");
		// solo el aviso de que tiene un correctivo: no llega a pedir confirmación de borrado
		assertEquals(1, ok.contestados);
		// The same responder is still running while the test tries to switch to the second
		// protocol and save.
		elegirProtocolo(idProtocolo2);
		pulsar(p, "botonModificar");
		ok.interrupt();
		// The save adds two more answered dialogs, for three in all. The machine keeps its
		// protocol, its "12 kW" value and its row.
		assertEquals(3, ok.contestados);
		assertEquals(String.valueOf(idProtocolo), valor("select idProtocolo from maquina where idMaquina = ?", id));
		assertEquals("12 kW", valor("select valorMaquina_Caracteristicas from maquina_caracteristicas where idMaquina = ?", id));
		assertFalse(valor("select idMaquina from maquina where idMaquina = ?", id) == null);
	}

	@Test
	public void cancelarOCerrarElAvisoDeCambioDeProtocoloNoCambiaLaMaquina() throws Exception {
		int id = maquinaConValores("2021-01-01");

		// con el nombre vacío, Cancelar el cambio de protocolo no guarda los datos erróneos
		elegirInstalacion();
		((JTextComponent) campo(p, "textoNombreMaquina")).setText("");
		elegirProtocolo(idProtocolo2);
		// CANCEL_OPTION answers every dialog raised during the save.
		AyudaPruebas.Respondedor cancelar = new AyudaPruebas.Respondedor(JOptionPane.CANCEL_OPTION);
		try {
			pulsar(p, "botonModificar");
		} finally {
			cancelar.interrupt();
		}
		assertEquals(2, cancelar.contestados); // la confirmación y el aviso del nombre
		// Neither the name nor the installation was written.
		assertEquals("hF Prueba Bomba", valor("select nombreMaquina from maquina where idMaquina = ?", id));
		assertEquals(String.valueOf(idInstalacion), valor("select idInstalacion from maquina where idMaquina = ?", id));

		// cerrar la confirmación con la X no cambia el protocolo ni borra los valores
		elegirInstalacion();
		elegirProtocolo(idProtocolo2);
		// CLOSED_OPTION stands for closing the dialog with the X.
		AyudaPruebas.Respondedor cerrar = new AyudaPruebas.Respondedor(JOptionPane.CLOSED_OPTION);
		try {
			pulsar(p, "botonModificar");
		} finally {
			cerrar.interrupt();
		}
		assertEquals(1, cerrar.contestados);
		// One answered dialog, and the protocol, the characteristic value and the start-up reading
		// are all unchanged.
		assertEquals(String.valueOf(idProtocolo), valor("select idProtocolo from maquina where idMaquina = ?", id));
		assertEquals("12 kW", valor("select valorMaquina_Caracteristicas from maquina_caracteristicas where idMaquina = ?", id));
		assertEquals("2 bar", valor("select valorpuestaenmarcha from puestaenmarcha where idMaquina = ?", id));
	}
}
