/*
 * Tests the machine search panel against rows inserted before each test and removed after it.
 * crearDatos builds a client, an installation and a protocol with "Modelo" and "Fabricante"
 * characteristics, then two machines that each carry a value for both. The tests set the panel's
 * criterion combo and search text, press its buttons, and read back the result table or the text
 * of the printed PDF. borrar deletes child rows before the rows they reference and then closes the
 * connection opened in crearDatos.
 */
package interfaz.buscarmaquina;

import static interfaz.AyudaPruebas.campo;
import static interfaz.AyudaPruebas.insertar;
import static interfaz.AyudaPruebas.pulsar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.sql.Connection;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.text.JTextComponent;

import basedatos.GestorBD;
import interfaz.AyudaPruebas;
import negocio.Fecha;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Buscar máquinas por fabricante y por modelo. Imprimir lista en PDF las encontradas. */
public class PanelBuscarMaquinaTest {

	/**
	 * Opened in crearDatos and closed in borrar, so each test method works on its own connection.
	 */
	private Connection con;
	/**
	 * Generated ids of the inserted rows; borrar needs every one of them to remove exactly what
	 * the test created.
	 */
	private int idCliente, idInstalacion, idProtocolo, idA, idB;
	private PanelBuscarMaquina panel = new PanelBuscarMaquina();

	@Before
	public void crearDatos() throws Exception {
		con = GestorBD.getGestorBD().abrirBD();
		idCliente = insertar(con, "insert into cliente (nombreCliente) values (?)", "hH Prueba Cliente Maquinas");
		idInstalacion = insertar(con, "insert into instalacion (nombreInstalacion, idCliente, fechaAltaInstalacion) values (?, ?, CURDATE())",
				"hH Prueba Instalacion Maquinas", idCliente);
		idProtocolo = insertar(con, "insert into protocolo (nombreProtocolo) values (?)", "hH Prueba Protocolo Maquinas");
		String pc = "insert into protocolo_caracteristicas (idProtocolo, nombreProtocolo_Caracteristicas) values (?, ?)";
		// Both characteristics belong to the test protocol; their ids say whether each machine
		// value at 47–51 is a model or a manufacturer.
		int modelo = insertar(con, pc, idProtocolo, "Modelo");
		int fabricante = insertar(con, pc, idProtocolo, "Fabricante");
		// Fixed dates; the PDF test expects the alta date 2025-04-01 printed day first, as
		// 01/04/2025.
		String maquina = "insert into maquina (idProtocolo, idInstalacion, nombreMaquina, fechaAltaMaquina, fechaGarantiaMaquina) values (?, ?, ?, '2025-04-01', '2028-04-01')";
		String mc = "insert into maquina_caracteristicas (idProtocolo_Caracteristicas, idMaquina, valorMaquina_Caracteristicas) values (?, ?, ?)";
		idA = insertar(con, maquina, idProtocolo, idInstalacion, "hH Prueba Enfriadora A");
		insertar(con, mc, modelo, idA, "hH-PX100");
		insertar(con, mc, fabricante, idA, "hH Prueba Carrier");
		idB = insertar(con, maquina, idProtocolo, idInstalacion, "hH Prueba Bomba B");
		insertar(con, mc, modelo, idB, "hH-PZ200");
		insertar(con, mc, fabricante, idB, "hH Prueba Daikin");
	}

	@After
	public void borrar() throws Exception {
		// Each statement is paired by position with the id at the same index at 59; the first two
		// remove the characteristics of machine A and then of machine B.
		String[] sql = { "delete from maquina_caracteristicas where idMaquina = ?", "delete from maquina_caracteristicas where idMaquina = ?",
				"delete from maquina where idInstalacion = ?", "delete from protocolo_caracteristicas where idProtocolo = ?",
				"delete from protocolo where idProtocolo = ?", "delete from instalacion where idInstalacion = ?", "delete from cliente where idCliente = ?" };
		int[] ids = { idA, idB, idInstalacion, idProtocolo, idProtocolo, idInstalacion, idCliente };
		AyudaPruebas.borrar(con, sql, ids);
		GestorBD.getGestorBD().cerrarBD(con);
	}

	/**
	 * The criterion must equal a combo entry exactly, or setSelectedItem leaves the selection as
	 * it was and the search runs on another criterion.
	 */
	private void buscar(String criterio, String texto) throws Exception {
		((JComboBox) campo(panel, "comboCriterio")).setSelectedItem(criterio);
		((JTextComponent) campo(panel, "textoBuscar")).setText(texto);
		pulsar(panel, "botonBuscar");
	}

	@Test
	public void buscaPorFabricanteYPorModelo() throws Exception {
		JTable tabla = (JTable) campo(panel, "tablaMaquinas");
		// The exact manufacturer finds only machine B; its row shows the name in column 1, the
		// model in column 2 and the client in column 4.
		buscar("Fabricante", "hH Prueba Daikin");
		assertEquals(1, tabla.getRowCount());
		assertEquals("hH Prueba Bomba B", tabla.getValueAt(0, 1));
		assertEquals("hH-PZ200", tabla.getValueAt(0, 2));
		assertEquals("hH Prueba Cliente Maquinas", tabla.getValueAt(0, 4));

		// "hH-PX" matches A's model hH-PX100 but not B's hH-PZ200, so a partial model text is
		// enough to find a machine.
		buscar("Modelo", "hH-PX");
		assertEquals(1, tabla.getRowCount());
		assertEquals("hH Prueba Instalacion Maquinas", tabla.getValueAt(0, 0));
		assertEquals("hH Prueba Enfriadora A", tabla.getValueAt(0, 1));
		assertEquals("hH Prueba Carrier", tabla.getValueAt(0, 3));
	}

	@Test
	public void imprimirListaLasMaquinasEncontradas() throws Exception {
		// Relative path, so the file is looked for in the working directory under today's date.
		File pdf = new File("Listado Maquinas Busqueda " + Fecha.fechaHoy().toStringConGuiones() + ".pdf");
		// sin máquinas en la tabla avisa y no escribe nada
		AyudaPruebas.Respondedor aviso = new AyudaPruebas.Respondedor(JOptionPane.OK_OPTION);
		// With the table still empty, the responder answers the single warning with OK and is then
		// stopped; one answered dialog and no file show that nothing was printed.
		pulsar(panel, "botonImprimir");
		aviso.interrupt();
		assertEquals(1, aviso.contestados);
		assertFalse(pdf.exists());

		// Searching by client puts both machines in the table, and printing then writes the file.
		buscar("Cliente", "hH Prueba Cliente Maquinas");
		pulsar(panel, "botonImprimir");
		String texto = AyudaPruebas.textoPdf(pdf);
		// The file is deleted before the assertions so that it is gone even when one of them
		// fails.
		pdf.delete();
		assertTrue(texto, texto.contains("hH Prueba Enfriadora A"));
		assertTrue(texto, texto.contains("hH Prueba Bomba B"));
		assertTrue(texto, texto.contains("hH Prueba Daikin"));
		assertTrue(texto, texto.contains("hH-PX100"));
		assertTrue(texto, texto.contains("01/04/2025"));
		assertTrue(texto, texto.contains("Protocolo hH Prueba Protocolo Maquinas"));
	}
}
