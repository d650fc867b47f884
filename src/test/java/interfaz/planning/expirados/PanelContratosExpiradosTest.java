/*
 * Checks which installations the expired-contracts panel lists when it is built. One whose
 * one-year contract ends today must appear. One ending a day past the configured warning period
 * must not. One whose client id matches no client appears with an empty client cell. Rows are
 * matched and removed by their fixed names, so setup calls borrar first to clear rows already
 * carrying those names.
 */
package interfaz.planning.expirados;

import static interfaz.AyudaPruebas.campo;
import static interfaz.AyudaPruebas.insertar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;

import basedatos.ConfiguracionBD;
import basedatos.GestorBD;
import interfaz.AyudaPruebas;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class PanelContratosExpiradosTest {

	private static final String CLIENTE = "hA Cliente Prueba Expirados";
	private static final String DENTRO = "hA Prueba Expira Hoy";
	private static final String FUERA = "hA Prueba Expira Despues";
	private static final String SIN_CLIENTE = "hA Prueba Expira Sin Cliente";

	/**
	 * Un cliente con dos instalaciones de un año de contrato: una acaba hoy y la otra un día
	 * después de los días de aviso de la configuración.
	 */
	@Before
	public void crearInstalaciones() throws Exception {
		borrar();
		// dias is the warning period from the configuration. The second installation is placed
		// just outside it.
		int dias = new ConfiguracionBD().cargarConfiguracion().getDiasContrato();
		Connection con = GestorBD.getGestorBD().abrirBD();
		int idCliente = insertar(con, "insert into cliente (nombreCliente, fechaAltaCliente) values (?, CURDATE())", CLIENTE);
		// The contract date is today minus the bound number of days, with one year of validity, so
		// a value n makes the contract end 365 - n days from today.
		PreparedStatement ps = con.prepareStatement("insert into instalacion (idCliente, nombreInstalacion, fechaAltaInstalacion, fechaContratoInstalacion,"
				+ " aniosVigenciaInstalacion) values (?, ?, CURDATE(), DATE_SUB(CURDATE(), INTERVAL ? DAY), 1)");
		ps.setInt(1, idCliente);
		ps.setString(2, DENTRO);
		// 365 days ago plus one year ends today.
		ps.setInt(3, 365);
		ps.executeUpdate();
		ps.setString(2, FUERA);
		// With dias = 30, for example, the contract starts 334 days ago and ends in 31 days, one
		// day past the warning window.
		ps.setInt(3, 365 - dias - 1);
		ps.executeUpdate();
		GestorBD.getGestorBD().cerrarBD(con);
	}

	@After
	public void borrar() throws Exception {
		Connection con = GestorBD.getGestorBD().abrirBD();
		// Installations are deleted before the client they point to.
		PreparedStatement ps = con.prepareStatement("delete from instalacion where nombreInstalacion in (?, ?, ?)");
		ps.setString(1, DENTRO);
		ps.setString(2, FUERA);
		ps.setString(3, SIN_CLIENTE);
		ps.executeUpdate();
		ps = con.prepareStatement("delete from cliente where nombreCliente = ?");
		ps.setString(1, CLIENTE);
		ps.executeUpdate();
		GestorBD.getGestorBD().cerrarBD(con);
	}

	@Test
	public void listaLosContratosQueAcabanEnLosDiasDeAviso() throws Exception {
		// The table is read without pressing any button, so building the panel fills it.
		PanelContratosExpirados p = new PanelContratosExpirados();
		JTable tabla = (JTable) campo(p, "tablaExpirados");
		List<Object> instalaciones = new ArrayList<Object>();
		for (int i = 0; i < tabla.getRowCount(); i++) {
			instalaciones.add(tabla.getValueAt(i, 0));
		}
		assertTrue(instalaciones.contains(DENTRO));
		assertFalse(instalaciones.contains(FUERA));
	}

	/** Una instalación que expira y cuyo cliente no existe se lista con el cliente vacío. */
	@Test
	public void instalacionSinClienteSeListaConClienteVacio() throws Exception {
		Connection con = GestorBD.getGestorBD().abrirBD();
		// idCliente 0 no es de ningún cliente: los ids empiezan en 1
		insertar(con, "insert into instalacion (idCliente, nombreInstalacion, fechaAltaInstalacion, fechaContratoInstalacion,"
				+ " aniosVigenciaInstalacion) values (0, ?, CURDATE(), DATE_SUB(CURDATE(), INTERVAL 365 DAY), 1)", SIN_CLIENTE);
		GestorBD.getGestorBD().cerrarBD(con);
		PanelContratosExpirados p = new PanelContratosExpirados();
		JTable tabla = (JTable) campo(p, "tablaExpirados");
		int fila = AyudaPruebas.fila(tabla, 0, SIN_CLIENTE);
		assertTrue(fila >= 0);
		// Column 1 holds the client, empty here.
		assertEquals("", tabla.getValueAt(fila, 1));
	}
}
