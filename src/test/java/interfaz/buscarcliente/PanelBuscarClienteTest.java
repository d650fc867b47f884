/*
 * Inserts a province, a town and two clients directly in SQL, one client in that town and one with
 * idLocalidad 0. It then searches PanelBuscarCliente by NIF, town and account number, and checks
 * the rows shown and how many dialogs appeared. The connection opened before each test is kept for
 * cleanup, which deletes the rows by their generated ids: clients first, then the town, then the
 * province.
 */
package interfaz.buscarcliente;

import static interfaz.AyudaPruebas.campo;
import static interfaz.AyudaPruebas.insertar;
import static interfaz.AyudaPruebas.pulsar;
import static org.junit.Assert.assertEquals;

import java.sql.Connection;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.text.JTextComponent;

import basedatos.GestorBD;
import interfaz.AyudaPruebas;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** El buscador de clientes encuentra por el campo elegido; sin coincidencias avisa. */
public class PanelBuscarClienteTest {

	private Connection con;
	private int idProvincia, idLocalidad, idUno, idDos;
	private PanelBuscarCliente panel;

	@Before
	public void crearDatos() throws Exception {
		con = GestorBD.getGestorBD().abrirBD();
		idProvincia = insertar(con, "insert into provincia (nombreProvincia) values (?)", "hH Prueba Provincia Buscar");
		idLocalidad = insertar(con, "insert into localidad (idProvincia, nombreLocalidad) values (?, ?)", idProvincia, "hH Prueba Localidad Buscar");
		String cliente = "insert into cliente (idLocalidad, nombreCliente, nifCliente, numCuentaCliente, fechaAltaCliente) values (?, ?, ?, ?, CURDATE())";
		idUno = insertar(con, cliente, idLocalidad, "hH Prueba Buscar Uno", "hH-P-0001", "ES00 1111");
		// idLocalidad 0 points to none of the inserted towns, so the town search matches only the
		// first client.
		idDos = insertar(con, cliente, 0, "hH Prueba Buscar Dos", "hH-P-0002", "ES00 2222");
		panel = new PanelBuscarCliente(null);
	}

	@After
	public void borrar() throws Exception {
		String[] sql = { "delete from cliente where idCliente = ?", "delete from cliente where idCliente = ?", "delete from localidad where idLocalidad = ?",
				"delete from provincia where idProvincia = ?" };
		int[] ids = { idUno, idDos, idLocalidad, idProvincia };
		// This order follows the foreign keys: the clients, then the town, then the province.
		AyudaPruebas.borrar(con, sql, ids);
		GestorBD.getGestorBD().cerrarBD(con);
	}

	/** Elige el criterio, escribe el texto, pulsa Buscar y devuelve cuántos avisos salieron. */
	private int buscar(String criterio, String texto) throws Exception {
		((JComboBox) campo(panel, "comboCriterio")).setSelectedItem(criterio);
		((JTextComponent) campo(panel, "textoBuscar")).setText(texto);
		// The number of answered dialogs tells a search with results (0) from one with none (1).
		AyudaPruebas.Respondedor avisos = new AyudaPruebas.Respondedor(JOptionPane.OK_OPTION);
		pulsar(panel, "botonBuscar");
		avisos.interrupt();
		return avisos.contestados;
	}

	@Test
	public void buscaPorNifLocalidadYCuenta() throws Exception {
		JTable tabla = (JTable) campo(panel, "tablaClientes");
		assertEquals(0, buscar("NIF", "hH-P-0002"));
		assertEquals(1, tabla.getRowCount());
		assertEquals("hH Prueba Buscar Dos", tabla.getValueAt(0, 0));

		assertEquals(0, buscar("Localidad", "hH Prueba Localidad Buscar"));
		assertEquals(1, tabla.getRowCount());
		assertEquals("hH Prueba Buscar Uno", tabla.getValueAt(0, 0));
		// Column 3 shows the province reached through the client's town.
		assertEquals("hH Prueba Provincia Buscar", tabla.getValueAt(0, 3));

		assertEquals(0, buscar("N\u00baCuenta", "ES00 2222"));
		assertEquals("hH Prueba Buscar Dos", tabla.getValueAt(0, 0));

		// sin coincidencias: aviso "No hay ningún cliente para dicha búsqueda" y tabla vacía
		assertEquals(1, buscar("NIF", "hH-P-9999"));
		// A search with no matches empties the table instead of keeping the previous result.
		assertEquals(0, tabla.getRowCount());
	}
}
