package interfaz.clientes;

import static interfaz.AyudaPruebas.insertar;
import static org.junit.Assert.assertEquals;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JTable;

import basedatos.ClienteBD;
import basedatos.GestorBD;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * J9: Clientes › "Ver instalaciones" abre PanelInstalaciones2 con las instalaciones de ese cliente.
 */
public class PanelInstalaciones2Test {

	private Connection con;
	private int idCliente, idOtroCliente;

	@Before
	public void crearDatos() throws Exception {
		con = GestorBD.getGestorBD().abrirBD();
		idCliente = insertar(con, "insert into cliente (nombreCliente, nifCliente) values (?, ?)", "hB Prueba Cliente J9", "hB-PRUEBA-J9");
		idOtroCliente = insertar(con, "insert into cliente (nombreCliente, nifCliente) values (?, ?)", "hB Prueba Otro J9", "hB-PRUEBA-J9B");
		String sql = "insert into instalacion (idCliente, nombreInstalacion, fechaAltaInstalacion) values (?, ?, CURDATE())";
		insertar(con, sql, idCliente, "hB Prueba Portal A");
		insertar(con, sql, idCliente, "hB Prueba Portal B");
		insertar(con, sql, idOtroCliente, "hB Prueba Ajena");
	}

	@After
	public void borrar() throws Exception {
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
}
