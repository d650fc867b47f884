/*
 * Sets up one client, one installation, a protocol with a monthly and a quarterly maintenance
 * item, and two machines started one and three months ago. It then drives the pending-preventives
 * panel through its month, year, frequency and installation combos. Tests check which machine and
 * frequency each search lists, and that Ver opens a VMantenimiento with the due item. They also
 * check that printing writes the listed rows to a PDF, that searches leave the server's connection
 * count unchanged, and that a repeated client name does not stop the panel opening. borrar deletes
 * preventives, machines, protocol items, protocol, installation and client in that order, then
 * closes opened windows.
 */
package interfaz.planning.mantenimientospendientes;

import static interfaz.AyudaPruebas.insertar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.sql.Connection;
import java.sql.ResultSet;
import java.time.LocalDate;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JTable;

import basedatos.GestorBD;
import interfaz.AyudaPruebas;
import interfaz.instalaciones.VMantenimiento;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Preventivos pendientes por mes, frecuencia e instalación, ver el preventivo y el
 * listado PDF. Una máquina dada de alta hace un mes tiene hoy pendiente su mantenimiento mensual;
 * otra de hace tres meses, el trimestral.
 */
public class PanelMantenimientosPendientesTest {

	private Connection con;
	private int idCliente, idInstalacion, idProtocolo, idMaquinaA, idMaquinaB;
	/**
	 * Taken once per test, so every date a test computes is relative to the same day.
	 */
	private final LocalDate hoy = LocalDate.now();
	private PanelMantenimientosPendientes panel;

	/** Busca con el mes (0-11, 12 = Todos), el año (índice del combo) y la frecuencia dados, en la instalación de la prueba. */
	private JTable buscar(int mes, int anio, String frecuencia) throws Exception {
		((JComboBox) AyudaPruebas.campo(panel, "cboFiltroMeses")).setSelectedIndex(mes);
		((JComboBox) AyudaPruebas.campo(panel, "cboFiltroAnio")).setSelectedIndex(anio);
		((JComboBox) AyudaPruebas.campo(panel, "cboFiltroFrecuencias")).setSelectedItem(frecuencia);
		((JComboBox) AyudaPruebas.campo(panel, "cboxFiltroInstalacion")).setSelectedItem("hG IP");
		((AbstractButton) AyudaPruebas.campo(panel, "botonBuscar")).doClick();
		// The table field is read after the click.
		return (JTable) AyudaPruebas.campo(panel, "tablaPendientes");
	}

	@Before
	public void crearDatos() throws Exception {
		con = GestorBD.getGestorBD().abrirBD();
		idCliente = insertar(con, "insert into cliente (nombreCliente) values (?)", "hG CP");
		idInstalacion = insertar(con, "insert into instalacion (nombreInstalacion, idCliente, fechaAltaInstalacion) values (?, ?, CURDATE())", "hG IP", idCliente);
		idProtocolo = insertar(con, "insert into protocolo (nombreProtocolo) values (?)", "hG PR");
		// Presion comes due every month and Limpieza every three months.
		String pm = "insert into protocolo_mantenimientos (idProtocolo, nombreProtocolo_Mantenimientos, frecuenciaProtocolo_Mantenimientos) values (?, ?, ?)";
		insertar(con, pm, idProtocolo, "hG PR Presion", 1);
		insertar(con, pm, idProtocolo, "hG PR Limpieza", 3);
		String maquina = "insert into maquina (idProtocolo, idInstalacion, nombreMaquina, fechaAltaMaquina, fechaGarantiaMaquina) values (?, ?, ?, ?, CURDATE())";
		// Machine A started a month ago, so its monthly item is due now. Machine B started three
		// months ago, so its quarterly item is due now.
		idMaquinaA = insertar(con, maquina, idProtocolo, idInstalacion, "hG MA", java.sql.Date.valueOf(hoy.minusMonths(1)));
		idMaquinaB = insertar(con, maquina, idProtocolo, idInstalacion, "hG MB", java.sql.Date.valueOf(hoy.minusMonths(3)));
		panel = new PanelMantenimientosPendientes();
	}

	@After
	public void borrar() throws Exception {
		// The first statement binds idMaquinaA to the placeholder and has idMaquinaB written into
		// its text, so the preventives of both machines go.
		String[] sql = { "delete from preventivos where idMaquina in (?, " + idMaquinaB + ")", "delete from maquina where idInstalacion = ?",
				"delete from protocolo_mantenimientos where idProtocolo = ?", "delete from protocolo where idProtocolo = ?",
				"delete from instalacion where idInstalacion = ?", "delete from cliente where idCliente = ?" };
		int[] ids = { idMaquinaA, idInstalacion, idProtocolo, idProtocolo, idInstalacion, idCliente };
		AyudaPruebas.borrar(con, sql, ids);
		AyudaPruebas.cerrarVentanas();
		GestorBD.getGestorBD().cerrarBD(con);
	}

	@Test
	public void buscarListaLosPendientesDelMesYVerMuestraElPreventivo() throws Exception {
		// The month combo counts from 0, so March gives index 2. Year index 1 is the current year,
		// as the next-month case shows.
		JTable tabla = buscar(hoy.getMonthValue() - 1, 1, "Todos");
		assertEquals(2, tabla.getRowCount());
		int fila = AyudaPruebas.fila(tabla, 2, "hG MA");
		// Column 2 holds the machine and column 3 the frequency.
		assertEquals("1", tabla.getValueAt(fila, 3));
		assertEquals("3", tabla.getValueAt(AyudaPruebas.fila(tabla, 2, "hG MB"), 3));

		// With A's row selected, the window lists only the monthly Presion item.
		tabla.setRowSelectionInterval(fila, fila);
		((AbstractButton) AyudaPruebas.campo(panel, "botonVerPreventivo")).doClick();
		VMantenimiento vm = AyudaPruebas.ventana(VMantenimiento.class);
		assertNotNull(vm);
		JTable valores = (JTable) AyudaPruebas.campo(vm, "tablaMantenimientos");
		assertEquals(1, valores.getRowCount());
		assertEquals("hG PR Presion", valores.getValueAt(0, 0));
	}

	/**
	 * Un preventivo vence frecuencia meses después del último hecho (o del alta de la máquina); la
	 * frecuencia filtra, y sin mes se listan los que vencen dentro de los días vista desde hoy.
	 */
	@Test
	public void vencenFrecuenciaMesesDespuesDelUltimoPreventivo() throws Exception {
		// Frequency "3" leaves only machine B.
		JTable tabla = buscar(hoy.getMonthValue() - 1, 1, "3");
		assertEquals(1, tabla.getRowCount());
		assertEquals("hG MB", tabla.getValueAt(0, 2));

		tabla = buscar(12, 1, "Todos");
		assertEquals(2, tabla.getRowCount());

		// A monthly preventive for A dated today pushes its next due date a month ahead, so this
		// month shows only B.
		insertar(con, "insert into preventivos (idMaquina, Frecuencia, fechaPreventivo) values (?, 1, ?)", idMaquinaA, java.sql.Date.valueOf(hoy));
		tabla = buscar(hoy.getMonthValue() - 1, 1, "Todos");
		assertEquals(1, tabla.getRowCount());
		assertEquals("hG MB", tabla.getValueAt(0, 2));
		// In December, for example, siguiente is January of next year, so the month index is 0 and
		// the year index is 2. Otherwise the year index stays 1.
		LocalDate siguiente = hoy.plusMonths(1);
		tabla = buscar(siguiente.getMonthValue() - 1, siguiente.getYear() > hoy.getYear() ? 2 : 1, "1");
		assertEquals(1, tabla.getRowCount());
		assertEquals("hG MA", tabla.getValueAt(0, 2));
	}

	@Test
	public void imprimirListaLosPendientesPorColumnas() throws Exception {
		buscar(hoy.getMonthValue() - 1, 1, "1");
		((AbstractButton) AyudaPruebas.campo(panel, "botonImprimir")).doClick();
		// The PDF file name and its title use the text of the selected month.
		String mes = ((JComboBox) AyudaPruebas.campo(panel, "cboFiltroMeses")).getSelectedItem().toString();
		File pdf = new File("Listado Mantenimientos Pendientes " + mes + ".pdf");
		String texto = AyudaPruebas.textoPdf(pdf);
		pdf.delete();
		assertTrue(texto, texto.contains("Listado Pendientes " + mes));
		// One line of extracted text must hold the machine, installation, client and frequency.
		assertTrue(texto, texto.contains("hG MA hG IP hG CP 1"));
	}

	/** Cada búsqueda cierra las conexiones que abre, también las de la fecha de cada fila. */
	@Test
	public void buscarNoDejaConexionesAbiertas() throws Exception {
		// The baseline is taken after one search has already run.
		buscar(hoy.getMonthValue() - 1, 1, "Todos");
		int antes = conexiones();
		for (int i = 0; i < 5; i++) {
			buscar(hoy.getMonthValue() - 1, 1, "Todos");
		}
		// Polls up to 20 times at 100 ms, about two seconds, for the count to fall back.
		for (int i = 0; i < 20 && conexiones() > antes; i++) {
			Thread.sleep(100);
		}
		assertEquals(antes, conexiones());
	}

	private int conexiones() throws Exception {
		// MySQL's Threads_connected status returns the count in its second column. It includes
		// this test's own connection, which stays open throughout.
		ResultSet rs = con.createStatement().executeQuery("show status like 'Threads_connected'");
		rs.next();
		return rs.getInt(2);
	}

	/**
	 * Otro cliente con el mismo nombre, con su instalación y su máquina pendiente: el panel se abre
	 * igual y lista el pendiente de la prueba.
	 */
	@Test
	public void unClienteConNombreRepetidoNoImpideAbrirElPanel() throws Exception {
		// The ids start at 0, so the finally block can run even if an insert fails before
		// assigning them.
		int idOtroCliente = 0, idOtraInstalacion = 0, idMaquinaC = 0;
		try {
			idOtroCliente = insertar(con, "insert into cliente (nombreCliente) values (?)", "hG CP");
			idOtraInstalacion = insertar(con, "insert into instalacion (nombreInstalacion, idCliente, fechaAltaInstalacion) values (?, ?, CURDATE())",
					"hG IP2", idOtroCliente);
			idMaquinaC = insertar(con, "insert into maquina (idProtocolo, idInstalacion, nombreMaquina, fechaAltaMaquina, fechaGarantiaMaquina)"
					+ " values (?, ?, ?, ?, CURDATE())", idProtocolo, idOtraInstalacion, "hG MC", java.sql.Date.valueOf(hoy.minusMonths(1)));
			// A fresh panel is built after the inserts, and its table is read without pressing
			// Buscar. Construction alone must list both machine A and the other client's machine
			// C.
			PanelMantenimientosPendientes otro = new PanelMantenimientosPendientes();
			JTable tabla = (JTable) AyudaPruebas.campo(otro, "tablaPendientes");
			assertTrue(AyudaPruebas.fila(tabla, 2, "hG MA") >= 0);
			assertTrue(AyudaPruebas.fila(tabla, 2, "hG MC") >= 0);
		} finally {
			String[] sql = { "delete from maquina where idMaquina = ?", "delete from instalacion where idInstalacion = ?",
					"delete from cliente where idCliente = ?" };
			AyudaPruebas.borrar(con, sql, new int[] { idMaquinaC, idOtraInstalacion, idOtroCliente });
		}
	}
}
