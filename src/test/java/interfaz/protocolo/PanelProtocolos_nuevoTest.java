/*
 * Tests the protocol panel end to end by pressing its named buttons and filling its fields.
 * Helpers create a protocol called NOMBRE, then add characteristics and maintenances to it, and
 * lista reads the results back from the database. Other tests insert rows directly to check the
 * PDF listing and the rule that items used by a machine are not deleted. @After removes every
 * protocol whose name starts with NOMBRE, its items, and the test machine with the rows that
 * reference it.
 */
package interfaz.protocolo;

import static interfaz.AyudaPruebas.campo;
import static interfaz.AyudaPruebas.clic;
import static interfaz.AyudaPruebas.escribir;
import static interfaz.AyudaPruebas.fila;
import static interfaz.AyudaPruebas.insertar;
import static interfaz.AyudaPruebas.pulsar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.text.JTextComponent;

import basedatos.DatosInstaladorBD;
import basedatos.GestorBD;
import interfaz.AyudaPruebas;
import negocio.Fecha;
import utilidades.constantes.constantes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Alta, modificación, copia y listado en PDF de protocolos, y la regla de que no se borra una característica o mantenimiento en uso. */
public class PanelProtocolos_nuevoTest {

	/**
	 * Because cleanup matches NOMBRE with LIKE 'NOMBRE%', copies and renamed protocols such as
	 * NOMBRE+"1", " Copia" and " R" are also removed.
	 */
	private static final String NOMBRE = "hF Prueba Protocolo";
	private Connection con;
	private PanelProtocolos_nuevo p;

	@Before
	public void abrir() {
		con = GestorBD.getGestorBD().abrirBD();
		p = new PanelProtocolos_nuevo();
	}

	@After
	public void borrar() throws Exception {
		Statement s = con.createStatement();
		// The subqueries are spliced into IN clauses as text.
		String protocolos = "(select idProtocolo from protocolo where nombreProtocolo like '" + NOMBRE + "%')";
		String maquinas = "(select idMaquina from maquina where nombreMaquina = 'hF Prueba Maquina Protocolo')";
		// The machine's characteristic and start-up rows are deleted first, then the machine, then
		// protocol items, then the protocol. Each delete runs only after the rows referencing it
		// are gone.
		s.executeUpdate("delete from maquina_caracteristicas where idMaquina in " + maquinas);
		s.executeUpdate("delete from puestaenmarcha where idMaquina in " + maquinas);
		s.executeUpdate("delete from maquina where nombreMaquina = 'hF Prueba Maquina Protocolo'");
		s.executeUpdate("delete from protocolo_caracteristicas where idProtocolo in " + protocolos);
		s.executeUpdate("delete from protocolo_mantenimientos where idProtocolo in " + protocolos);
		s.executeUpdate("delete from protocolo where nombreProtocolo like '" + NOMBRE + "%'");
		GestorBD.getGestorBD().cerrarBD(con);
	}

	/**
	 * The field is looked up again on every call, so after a test replaces p it reads the new
	 * panel.
	 */
	private JTable tabla(String nombre) throws Exception {
		return (JTable) campo(p, nombre);
	}

	/**
	 * Joins the first column of each row, each followed by ';'. No rows gives "", two rows give
	 * "a;b;", so the order of rows matters in comparisons.
	 */
	private String lista(String sql) throws Exception {
		ResultSet rs = con.createStatement().executeQuery(sql);
		StringBuilder s = new StringBuilder();
		while (rs.next()) {
			s.append(rs.getString(1)).append(';');
		}
		return s.toString();
	}

	private void altaProtocolo() throws Exception {
		pulsar(p, "botonNuevo");
		escribir(p, "textoNombreProtocolo", NOMBRE);
		// The responder answers the confirmation shown on alta with OK. It is interrupted once the
		// click returns.
		AyudaPruebas.Respondedor ok = new AyudaPruebas.Respondedor(JOptionPane.OK_OPTION);
		pulsar(p, "botonAlta");
		ok.interrupt();
	}

	private void caracteristica(String nombre) throws Exception {
		pulsar(p, "botonNuevoCaract");
		escribir(p, "textoNombreCaract", nombre);
		pulsar(p, "botonAplicarCaract");
	}

	private void mantenimiento(String nombre, String frecuencia) throws Exception {
		pulsar(p, "botonNuevoMant");
		escribir(p, "textoNombreMant", nombre);
		((JComboBox) campo(p, "comboFrecuencia")).setSelectedItem(frecuencia);
		pulsar(p, "botonAplicarMant");
	}

	@Test
	public void altaCaracteristicasMantenimientosYCopia() throws Exception {
		altaProtocolo();
		// Expects exactly one protocol with this name. Removing the ';' from "12;" leaves the bare
		// id "12".
		String id = lista("select idProtocolo from protocolo where nombreProtocolo = '" + NOMBRE + "'").replace(";", "");
		caracteristica("hF Prueba Marca");
		caracteristica("hF Prueba Modelo");
		// una característica repetida se avisa y no se inserta; se corrige el nombre
		AyudaPruebas.Respondedor ok = new AyudaPruebas.Respondedor(JOptionPane.OK_OPTION);
		pulsar(p, "botonNuevoCaract");
		escribir(p, "textoNombreCaract", "hF Prueba Marca");
		pulsar(p, "botonAplicarCaract");
		ok.interrupt();
		// Exactly one warning is expected for the repeated name.
		assertEquals(1, ok.contestados);
		// The form is still in new-entry state, so applying with the corrected name inserts "hF
		// Prueba Serie".
		escribir(p, "textoNombreCaract", "hF Prueba Serie");
		pulsar(p, "botonAplicarCaract");

		// Applying after selecting an existing row renames it, and deleting the selected row
		// removes "hF Prueba Serie". Only Marca and "Modelo X" remain, in name order.
		clic(tabla("tablaCaracteristicas"), fila(tabla("tablaCaracteristicas"), 0, "hF Prueba Modelo"));
		escribir(p, "textoNombreCaract", "hF Prueba Modelo X");
		pulsar(p, "botonAplicarCaract");
		clic(tabla("tablaCaracteristicas"), fila(tabla("tablaCaracteristicas"), 0, "hF Prueba Serie"));
		pulsar(p, "botonBorrarCaract");
		assertEquals("hF Prueba Marca;hF Prueba Modelo X;", lista("select nombreProtocolo_Caracteristicas from protocolo_caracteristicas where idProtocolo = "
				+ id + " order by 1"));

		mantenimiento("hF Prueba Revision", "3");
		mantenimiento("hF Prueba Limpieza", "1");
		JTable mant = tabla("tablaMantenimientos");
		clic(mant, fila(mant, 0, "hF Prueba Limpieza"));
		((JComboBox) campo(p, "comboFrecuencia")).setSelectedItem("6");
		((JCheckBox) campo(p, "CheckBoxEnergia")).setSelected(true);
		pulsar(p, "botonAplicarMant");
		clic(mant, fila(mant, 0, "hF Prueba Revision"));
		pulsar(p, "botonBorrarMant");
		assertEquals("hF Prueba Limpieza 6 1;", lista("select concat(nombreProtocolo_Mantenimientos, ' ', frecuenciaProtocolo_Mantenimientos, ' ', energetico) "
				+ "from protocolo_mantenimientos where idProtocolo = " + id));
		assertEquals(1, mant.getRowCount());

		// The copy proposes NOMBRE+"1" and carries both characteristics. It is renamed " Copia"
		// before saving, and it must hold only the surviving Limpieza maintenance.
		pulsar(p, "botonCrearCopia");
		assertEquals(NOMBRE + "1", ((JTextComponent) campo(p, "textoNombreProtocolo")).getText());
		assertEquals(2, tabla("tablaCaracteristicas").getRowCount());
		escribir(p, "textoNombreProtocolo", NOMBRE + " Copia");
		pulsar(p, "botonAplicarProtocolo");
		assertEquals("hF Prueba Limpieza;", lista("select nombreProtocolo_Mantenimientos from protocolo_mantenimientos m join protocolo p "
				+ "on p.idProtocolo = m.idProtocolo where p.nombreProtocolo = '" + NOMBRE + " Copia'"));

		escribir(p, "textoBuscar", NOMBRE);
		pulsar(p, "botonBuscar");
		// The search for NOMBRE lists both the original and the copy.
		assertEquals(2, tabla("tablaProtocolos").getRowCount());
	}

	/** Un mantenimiento nuevo guardado al pulsar otra fila (OK) conserva la casilla de energía. */
	@Test
	public void guardarAlCambiarDeFilaConservaElEnergetico() throws Exception {
		altaProtocolo();
		mantenimiento("hF Prueba Revision", "3");
		pulsar(p, "botonNuevoMant");
		escribir(p, "textoNombreMant", "hF Prueba Energia");
		((JCheckBox) campo(p, "CheckBoxEnergia")).setSelected(true);
		// Clicking another row while a new maintenance is unsaved raises one prompt. Answering OK
		// saves it, and the query checks that energetico was stored as 1.
		AyudaPruebas.Respondedor ok = new AyudaPruebas.Respondedor(JOptionPane.OK_OPTION);
		try {
			clic(tabla("tablaMantenimientos"), fila(tabla("tablaMantenimientos"), 0, "hF Prueba Revision"));
		} finally {
			ok.interrupt();
		}
		assertEquals(1, ok.contestados);
		assertEquals("1;", lista("select m.energetico from protocolo_mantenimientos m join protocolo p on p.idProtocolo = m.idProtocolo"
				+ " where p.nombreProtocolo = '" + NOMBRE + "' and m.nombreProtocolo_Mantenimientos = 'hF Prueba Energia'"));
	}

	/** Tras renombrar el protocolo con un mantenimiento nuevo a medias, su fila vuelve a abrir el panel. */
	@Test
	public void renombrarConMantenimientoPendienteNoBloqueaElPanel() throws Exception {
		altaProtocolo();
		// A new maintenance is left pending, then the protocol is renamed. Clicking the renamed
		// row must raise no prompt (0 answered) and leave panelProtocolo visible.
		pulsar(p, "botonNuevoMant");
		escribir(p, "textoNombreProtocolo", NOMBRE + " R");
		pulsar(p, "botonAplicarProtocolo");
		AyudaPruebas.Respondedor ok = new AyudaPruebas.Respondedor(JOptionPane.OK_OPTION);
		try {
			clic(tabla("tablaProtocolos"), fila(tabla("tablaProtocolos"), 0, NOMBRE + " R"));
		} finally {
			ok.interrupt();
		}
		assertEquals(0, ok.contestados);
		assertTrue(((JPanel) campo(p, "panelProtocolo")).isVisible());
	}

	@Test
	public void imprimirListaProtocolosConCaracteristicasYMantenimientos() throws Exception {
		// Rows are inserted directly with visibilidadProtocolo 1, bypassing the panel.
		int id = insertar(con, "insert into protocolo (nombreProtocolo, visibilidadProtocolo) values ('" + NOMBRE + "', 1)");
		insertar(con, "insert into protocolo_caracteristicas (idProtocolo, nombreProtocolo_Caracteristicas) values (" + id + ", 'hF Prueba Caudal')");
		insertar(con, "insert into protocolo_mantenimientos (idProtocolo, nombreProtocolo_Mantenimientos, frecuenciaProtocolo_Mantenimientos) values ("
				+ id + ", 'hF Prueba Purgar', 4)");
		File pdf = new File("Listado Protocolos " + Fecha.fechaHoy().toStringConGuiones() + ".pdf");
		// deleteOnExit removes the PDF only when the JVM ends, so the file exists during the
		// assertions.
		pdf.deleteOnExit();
		pulsar(p, "botonImprimir");
		String texto = AyudaPruebas.textoPdf(pdf);
		// The listing's header carries the installer name stored under ID_DATOS_INSTALADOR.
		assertTrue(texto.contains(new DatosInstaladorBD().obtenerDatosInstalador(constantes.ID_DATOS_INSTALADOR).getNombre()));
		assertTrue(texto.contains(NOMBRE));
		assertTrue(texto.contains("hF Prueba Caudal"));
		assertTrue(texto.contains("hF Prueba Purgar"));
	}

	@Test
	public void noSeBorraUnaCaracteristicaOMantenimientoEnUso() throws Exception {
		int id = insertar(con, "insert into protocolo (nombreProtocolo, visibilidadProtocolo) values ('" + NOMBRE + "', 1)");
		int idC = insertar(con, "insert into protocolo_caracteristicas (idProtocolo, nombreProtocolo_Caracteristicas) values (" + id + ", 'hF Prueba Caudal')");
		int idM = insertar(con, "insert into protocolo_mantenimientos (idProtocolo, nombreProtocolo_Mantenimientos, frecuenciaProtocolo_Mantenimientos) values ("
				+ id + ", 'hF Prueba Purgar', 4)");
		int maq = insertar(con, "insert into maquina (idProtocolo, nombreMaquina, fechaAltaMaquina, fechaGarantiaMaquina) values (" + id
				+ ", 'hF Prueba Maquina Protocolo', '2020-01-01', '2021-01-01')");
		// The characteristic is used by a machine value, and the maintenance by a start-up record.
		insertar(con, "insert into maquina_caracteristicas (idProtocolo_Caracteristicas, idMaquina, valorMaquina_Caracteristicas) values (" + idC + ", " + maq + ", '3 m3/h')");
		insertar(con, "insert into puestaenmarcha (idProtocolo_Mantenimientos, idMaquina, valorpuestaenmarcha) values (" + idM + ", " + maq + ", 'hecho')");
		// A new panel is built after the inserts so its tables are loaded with this protocol.
		p = new PanelProtocolos_nuevo();
		clic(tabla("tablaProtocolos"), fila(tabla("tablaProtocolos"), 0, NOMBRE));

		AyudaPruebas.Respondedor ok = new AyudaPruebas.Respondedor(JOptionPane.OK_OPTION);
		clic(tabla("tablaCaracteristicas"), 0);
		pulsar(p, "botonBorrarCaract");
		clic(tabla("tablaMantenimientos"), 0);
		pulsar(p, "botonBorrarMant");
		ok.interrupt();
		// Each delete attempt shows one warning, two in all. Both rows stay in the database, and
		// the characteristics table still shows one row.
		assertEquals(2, ok.contestados);
		assertEquals("hF Prueba Caudal;", lista("select nombreProtocolo_Caracteristicas from protocolo_caracteristicas where idProtocolo = " + id));
		assertEquals("hF Prueba Purgar;", lista("select nombreProtocolo_Mantenimientos from protocolo_mantenimientos where idProtocolo = " + id));
		assertEquals(1, tabla("tablaCaracteristicas").getRowCount());
	}
}
