/*
 * Tests the window that lists a single client's installations. crearDatos inserts two clients, two
 * installations for the first and one for the second, and borrar deletes those installations and
 * both clients. One test opens the window and compares the table's installation names as a set;
 * the other adds an installation through the window's own Nuevo button and VInstalacion, and
 * checks that the table still lists only the first client's installations.
 */
package interfaz.clientes;

import static interfaz.AyudaPruebas.campo;
import static interfaz.AyudaPruebas.escribir;
import static interfaz.AyudaPruebas.insertar;
import static interfaz.AyudaPruebas.pulsar;
import static org.junit.Assert.assertEquals;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JComboBox;
import javax.swing.JTable;

import basedatos.ClienteBD;
import basedatos.GestorBD;
import interfaz.AyudaPruebas;
import interfaz.instalaciones.PanelInstalaciones;
import interfaz.instalaciones.VInstalacion;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Clientes › "Ver instalaciones" abre PanelInstalaciones2 con las instalaciones de ese cliente.
 */
public class PanelInstalaciones2Test {

	private Connection con;
	/**
	 * The other client owns the installation that must never appear in the first client's window.
	 */
	private int idCliente, idOtroCliente;

	@Before
	public void crearDatos() throws Exception {
		con = GestorBD.getGestorBD().abrirBD();
		// Returns the generated id of each client, which every installation row below is tied to.
		idCliente = insertar(con, "insert into cliente (nombreCliente, nifCliente) values (?, ?)", "hB Prueba Cliente J9", "hB-PRUEBA-J9");
		idOtroCliente = insertar(con, "insert into cliente (nombreCliente, nifCliente) values (?, ?)", "hB Prueba Otro J9", "hB-PRUEBA-J9B");
		String sql = "insert into instalacion (idCliente, nombreInstalacion, fechaAltaInstalacion) values (?, ?, CURDATE())";
		insertar(con, sql, idCliente, "hB Prueba Portal A");
		insertar(con, sql, idCliente, "hB Prueba Portal B");
		insertar(con, sql, idOtroCliente, "hB Prueba Ajena");
	}

	@After
	public void borrar() throws Exception {
		// Installations of both clients are deleted before the clients themselves.
		PreparedStatement ps = con.prepareStatement("delete from instalacion where idCliente in (?, ?)");
		ps.setInt(1, idCliente);
		ps.setInt(2, idOtroCliente);
		ps.executeUpdate();
		ps = con.prepareStatement("delete from cliente where idCliente in (?, ?)");
		ps.setInt(1, idCliente);
		ps.setInt(2, idOtroCliente);
		ps.executeUpdate();
		GestorBD.getGestorBD().cerrarBD(con);
	}

	@Test
	public void muestraSoloLasInstalacionesDelCliente() {
		// Opens the window on the client as loaded by id; column 0 holds installation names and
		// column 1 must name this client on every row.
		PanelInstalaciones2 v = new PanelInstalaciones2(ClienteBD.getClienteBD().obtenerClientePorId(idCliente));
		JTable tabla = v.getTablaInstalaciones();
		Set<Object> nombres = new HashSet<Object>();
		for (int i = 0; i < tabla.getRowCount(); i++) {
			nombres.add(tabla.getValueAt(i, 0));
			assertEquals("hB Prueba Cliente J9", tabla.getValueAt(i, 1));
		}
		assertEquals(new HashSet<Object>(Arrays.asList("hB Prueba Portal A", "hB Prueba Portal B")), nombres);
		v.dispose();
	}

	/** Tras el Alta desde la ventana del cliente, su tabla sigue con solo las instalaciones de ese cliente. */
	@Test
	public void altaDesdeLaVentanaDelClienteSoloMuestraSusInstalaciones() throws Exception {
		// Start at 0 so the finally block can run even when an insert throws before assigning
		// them.
		int idProvincia = 0, idLocalidad = 0, idTecnico = 0;
		PanelInstalaciones2 v = null;
		VInstalacion vi = null;
		try {
			idProvincia = insertar(con, "insert into provincia (nombreProvincia) values (?)", "hB Prueba Provincia J9");
			idLocalidad = insertar(con, "insert into localidad (idProvincia, nombreLocalidad) values (?, ?)", idProvincia, "hB Prueba Localidad J9");
			idTecnico = insertar(con, "insert into tecnico (nombreTecnico) values (?)", "hB Prueba Tecnico J9");
			v = new PanelInstalaciones2(ClienteBD.getClienteBD().obtenerClientePorId(idCliente));
			// The Nuevo button sits in the inner panelInstalaciones, and its click opens the
			// VInstalacion found next.
			pulsar(campo(v, "panelInstalaciones"), "botonNuevo");
			vi = AyudaPruebas.ventana(VInstalacion.class);
			escribir(vi, "textoNombre", "hB Prueba Portal C");
			escribir(vi, "textoVigencia", "1");
			escribir(vi, "textoImporte", "0");
			((JComboBox) campo(vi, "comboClientes")).setSelectedItem("hB Prueba Cliente J9");
			((JComboBox) campo(vi, "comboTecnicos")).setSelectedItem("hB Prueba Tecnico J9");
			((JComboBox) campo(vi, "comboProvincia")).setSelectedItem("hB Prueba Provincia J9");
			((JComboBox) campo(vi, "comboLocalidad")).setSelectedItem("hB Prueba Localidad J9");
			// The form names this client, technician, province and locality, so the alta stores
			// Portal C under the first client.
			pulsar(vi, "botonAlta");

			// The table is read again after the alta; it must now hold A, B and C and still not
			// the other client's installation.
			JTable tabla = v.getTablaInstalaciones();
			Set<Object> nombres = new HashSet<Object>();
			for (int i = 0; i < tabla.getRowCount(); i++) {
				nombres.add(tabla.getValueAt(i, 0));
			}
			assertEquals(new HashSet<Object>(Arrays.asList("hB Prueba Portal A", "hB Prueba Portal B", "hB Prueba Portal C")), nombres);
		} finally {
			if (vi != null) {
				vi.dispose();
			}
			if (v != null) {
				v.dispose();
			}
			// Portal C's id is never captured, so it is deleted by name, before the technician,
			// locality and province it points to.
			PreparedStatement ps = con.prepareStatement("delete from instalacion where nombreInstalacion = ?");
			ps.setString(1, "hB Prueba Portal C");
			ps.executeUpdate();
			String[] sql = { "delete from tecnico where idTecnico = ?", "delete from localidad where idLocalidad = ?",
					"delete from provincia where idProvincia = ?" };
			AyudaPruebas.borrar(con, sql, new int[] { idTecnico, idLocalidad, idProvincia });
		}
	}
}
