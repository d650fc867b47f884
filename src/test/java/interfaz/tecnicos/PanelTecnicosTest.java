/*
 * Tests the technicians panel through its named widgets. The alta helper fills name, mobile and 8
 * hours, then presses Alta, and tbd reads the stored technician back. The tests cover creation
 * with the duplicate-name warning, modification, search by mobile, the PDF listing, and removal
 * moving a technician's installations and incidents to "Defecto". They also cover the rejection of
 * comma hours and the block on renaming "Defecto". @After deletes every technician whose name
 * starts with "hE Prueba Tec", which also covers "hE Prueba TecPdf".
 */
package interfaz.tecnicos;

import static interfaz.AyudaPruebas.campo;
import static interfaz.AyudaPruebas.clic;
import static interfaz.AyudaPruebas.escribir;
import static interfaz.AyudaPruebas.fila;
import static interfaz.AyudaPruebas.insertar;
import static interfaz.AyudaPruebas.pulsar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTable;

import basedatos.DatosInstaladorBD;
import basedatos.GestorBD;
import basedatos.TecnicoBD;
import interfaz.AyudaPruebas;
import negocio.Fecha;
import negocio.Tecnico;
import utilidades.constantes.constantes;

import org.junit.After;
import org.junit.Test;

/** Alta, modificación, baja y listado en PDF de técnicos, y la regla de que la baja pasa incidencias e instalaciones del técnico a "Defecto". */
public class PanelTecnicosTest {

	/**
	 * JUnit 4 creates a new test instance per test method, so each test gets a fresh panel.
	 */
	private final TecnicoBD tbd = new TecnicoBD();
	private final PanelTecnicos p = new PanelTecnicos();

	@After
	public void borrar() throws Exception {
		Connection con = GestorBD.getGestorBD().abrirBD();
		con.createStatement().executeUpdate("delete from tecnico where nombreTecnico like 'hE Prueba Tec%'");
		GestorBD.getGestorBD().cerrarBD(con);
	}

	private void alta(String nombre, String movil) throws Exception {
		pulsar(p, "botonNuevo");
		escribir(p, "textoNombre", nombre);
		escribir(p, "textoMovil", movil);
		escribir(p, "textoHoras", "8");
		pulsar(p, "botonAlta");
	}

	/**
	 * Returns the int in the first column of the first row, binding id to the single parameter. It
	 * expects the query to return a row.
	 */
	private static int entero(Connection con, String sql, int id) throws Exception {
		PreparedStatement ps = con.prepareStatement(sql);
		ps.setInt(1, id);
		ResultSet rs = ps.executeQuery();
		rs.next();
		return rs.getInt(1);
	}

	@Test
	public void altaModificacionYBusqueda() throws Exception {
		// dos técnicos sin usuario del planificador, como los deja quien no rellena esos campos
		alta("hE Prueba Tec Uno", "600900001");
		alta("hE Prueba Tec Dos", "600900002");
		AyudaPruebas.Respondedor ok = new AyudaPruebas.Respondedor(JOptionPane.OK_OPTION);
		// Same name with a different mobile is rejected with one warning, so only two technicians
		// exist.
		alta("hE Prueba Tec Uno", "600900003");
		ok.interrupt();
		assertEquals(1, ok.contestados); // "Ese técnico ya existe"

		JTable tabla = (JTable) campo(p, "tablaTecnicos");
		clic(tabla, fila(tabla, 0, "hE Prueba Tec Uno"));
		escribir(p, "textoMovil", "600900011");
		pulsar(p, "botonModificar");
		// Only the selected technician's mobile changes, and the other keeps its own.
		assertEquals("600900011", tbd.obtenerTecnico("hE Prueba Tec Uno").getMovilTecnico());
		assertEquals("600900002", tbd.obtenerTecnico("hE Prueba Tec Dos").getMovilTecnico());

		((JComboBox) campo(p, "comboCriterio")).setSelectedItem("Móvil");
		// The prefix "6009000" matches both mobiles, so the search returns two rows, and column 1
		// holds the mobile.
		escribir(p, "textoBuscar", "6009000");
		pulsar(p, "botonBuscar");
		assertEquals(2, tabla.getRowCount());
		assertEquals("600900011", tabla.getValueAt(fila(tabla, 0, "hE Prueba Tec Uno"), 1));
	}

	@Test
	public void imprimirEscribeLaCabeceraYLosTecnicos() throws Exception {
		// The technician is inserted directly. The PDF must show its name and the "heusrpdf" value
		// passed in the fifth position.
		tbd.altaTecnico(new Tecnico(0, "hE Prueba TecPdf", "600900009", "", "heusrpdf", "", "", 8, false));
		File pdf = new File("Listado Técnicos " + Fecha.fechaHoy().toStringConGuiones() + ".pdf");
		pdf.deleteOnExit();
		pulsar(p, "botonImprimir");
		String texto = AyudaPruebas.textoPdf(pdf);
		assertTrue(texto.contains(new DatosInstaladorBD().obtenerDatosInstalador(constantes.ID_DATOS_INSTALADOR).getNombre()));
		assertTrue(texto.contains("hE Prueba TecPdf"));
		assertTrue(texto.contains("heusrpdf"));
	}

	@Test
	public void laBajaPasaIncidenciasEInstalacionesADefecto() throws Exception {
		int defecto = tbd.obtenerIdTecnico("Defecto"); // lo crea db/amicyf.sql
		assertTrue(defecto > 0);
		alta("hE Prueba Tec Baja", "600900021");
		alta("hE Prueba Tec Queda", "600900022");
		int id = tbd.obtenerIdTecnico("hE Prueba Tec Baja");
		Connection con = GestorBD.getGestorBD().abrirBD();
		// Both the installation and the incident point at the technician being removed. They are
		// deleted in finally because @After only removes technicians.
		int inst = insertar(con, "insert into instalacion (idTecnico, nombreInstalacion) values (?, ?)", id, "hE Prueba Inst Tec");
		int inc = insertar(con, "insert into incidencia (Tecnico_idTecnico, Instalacion_idInstalacion) values (?, ?)", id, inst);
		try {
			JTable tabla = (JTable) campo(p, "tablaTecnicos");
			clic(tabla, fila(tabla, 0, "hE Prueba Tec Baja"));
			AyudaPruebas.Respondedor ok = new AyudaPruebas.Respondedor(JOptionPane.OK_OPTION);
			pulsar(p, "botonBorrar");
			ok.interrupt();
			assertNull(tbd.obtenerTecnico("hE Prueba Tec Baja"));
			assertNotNull(tbd.obtenerTecnico("hE Prueba Tec Queda"));
			// After the removal, both rows must reference the "Defecto" id read at the start.
			assertEquals(defecto, entero(con, "select idTecnico from instalacion where idInstalacion = ?", inst));
			assertEquals(defecto, entero(con, "select Tecnico_idTecnico from incidencia where idIncidencia = ?", inc));
		} finally {
			con.createStatement().executeUpdate("delete from incidencia where idIncidencia = " + inc);
			con.createStatement().executeUpdate("delete from instalacion where idInstalacion = " + inst);
			GestorBD.getGestorBD().cerrarBD(con);
		}
	}

	@Test
	public void horasConComaAvisanYElTecnicoDefectoNoSeRenombra() throws Exception {
		// unas horas con coma decimal se avisan y no se da de alta el técnico
		pulsar(p, "botonNuevo");
		escribir(p, "textoNombre", "hE Prueba Tec Coma");
		// "8,5" uses a decimal comma. Alta must warn once and create nothing.
		escribir(p, "textoHoras", "8,5");
		AyudaPruebas.Respondedor ok = new AyudaPruebas.Respondedor(JOptionPane.OK_OPTION);
		try {
			pulsar(p, "botonAlta");
		} finally {
			ok.interrupt();
		}
		assertEquals(1, ok.contestados);
		assertNull(tbd.obtenerTecnico("hE Prueba Tec Coma"));

		// con la fila "Defecto" elegida, otro nombre no permite renombrar ese técnico
		int defecto = tbd.obtenerIdTecnico("Defecto"); // lo crea db/amicyf.sql
		assertTrue(defecto > 0);
		Connection con = GestorBD.getGestorBD().abrirBD();
		try {
			JTable tabla = (JTable) campo(p, "tablaTecnicos");
			// With the "Defecto" row selected, Modificar with a new name must warn once and leave
			// the name unchanged.
			clic(tabla, fila(tabla, 0, "Defecto"));
			escribir(p, "textoNombre", "hE Prueba Tec Renombrado");
			ok = new AyudaPruebas.Respondedor(JOptionPane.OK_OPTION);
			try {
				pulsar(p, "botonModificar");
			} finally {
				ok.interrupt();
			}
			assertNotNull(tbd.obtenerTecnico("Defecto"));
			assertNull(tbd.obtenerTecnico("hE Prueba Tec Renombrado"));
			assertEquals(1, ok.contestados); // "No puede modificarse el tecnico por defecto"
		} finally {
			// si se renombró, se le devuelve el nombre para que el @After no lo borre
			con.createStatement().executeUpdate("update tecnico set nombreTecnico = 'Defecto' where idTecnico = " + defecto);
			GestorBD.getGestorBD().cerrarBD(con);
		}
	}
}
