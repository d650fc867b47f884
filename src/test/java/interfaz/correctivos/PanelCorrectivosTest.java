/*
 * Checks two PanelCorrectivos flows on a real database: creating a correctivo through the
 * VCorrectivos window that Nuevo opens, and searching by technician name. crearDatos inserts a
 * technician, a profile, a mileage rate, a client and an installation. borrar deletes every
 * correctivo of that installation before the installation itself, so rows created through the
 * window are removed as well. Each test sets the panel's ic directly, as the row click would,
 * before using any button.
 */
package interfaz.correctivos;

import static interfaz.AyudaPruebas.campo;
import static interfaz.AyudaPruebas.insertar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.text.JTextComponent;

import basedatos.GestorBD;
import basedatos.InstalacionBD;
import interfaz.AyudaPruebas;
import interfaz.instalaciones.VCorrectivos;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Nuevo de PanelCorrectivos abre la ventana VCorrectivos de instalaciones, que guarda el
 * correctivo y refresca la tabla del panel.
 */
public class PanelCorrectivosTest {

	private Connection con;
	/**
	 * Ids of the rows crearDatos inserts, used by borrar and by the lookups in the tests.
	 */
	private int idCliente, idInstalacion, idTecnico, idPerfil, idKilometraje;

	@Before
	public void crearDatos() throws Exception {
		con = GestorBD.getGestorBD().abrirBD();
		idTecnico = insertar(con, "insert into tecnico (nombreTecnico) values (?)", "hC Prueba Tecnico");
		idPerfil = insertar(con, "insert into perfil (nombrePerfil, valorPerfil) values (?, ?)", "hC Prueba Perfil", 30);
		idKilometraje = insertar(con, "insert into kilometraje (nombreKilometraje, valorKilometraje) values (?, ?)", "hC Prueba Km", 0.5);
		idCliente = insertar(con, "insert into cliente (nombreCliente) values (?)", "hC Prueba Cliente");
		idInstalacion = insertar(con, "insert into instalacion (nombreInstalacion, idCliente, idTecnico, fechaAltaInstalacion) values (?, ?, ?, CURDATE())",
				"hC Prueba Correctivos", idCliente, idTecnico);
	}

	@After
	public void borrar() throws Exception {
		// Deleting correctivos by idInstalacion also catches rows whose ids the test never learns,
		// such as the one saved by Alta. The statement at each index takes the id at that index of
		// ids.
		String[] sql = { "delete from correctivo where idInstalacion = ?", "delete from instalacion where idInstalacion = ?",
				"delete from cliente where idCliente = ?", "delete from tecnico where idTecnico = ?", "delete from perfil where idPerfil = ?",
				"delete from kilometraje where idKilometraje = ?" };
		int[] ids = { idInstalacion, idInstalacion, idCliente, idTecnico, idPerfil, idKilometraje };
		AyudaPruebas.borrar(con, sql, ids);
		GestorBD.getGestorBD().cerrarBD(con);
	}

	@Test
	public void nuevoCorrectivoSeGuardaYSeListaEnElPanel() throws Exception {
		PanelCorrectivos p = new PanelCorrectivos();
		// lo que hace el clic en la fila de la instalación
		p.ic = new InstalacionBD().obtenerInstalacion(idInstalacion);
		((AbstractButton) campo(p, "botonNuevoCorrectivo")).doClick();
		// Looks up the VCorrectivos window that the Nuevo click opened, so its fields can be
		// filled.
		VCorrectivos vc = AyudaPruebas.ventana(VCorrectivos.class);
		((JTextComponent) campo(vc, "textoFecha")).setText("05/03/2024");
		((JTextComponent) campo(vc, "textoFechaCierre")).setText("01/01/1911");
		((JTextComponent) campo(vc, "textoFechaFacturacion")).setText("01/01/1911");
		((JTextComponent) campo(vc, "textoFechaFacturacion1")).setText("01/01/1911");
		((JTextComponent) campo(vc, "textoHoraEntrada")).setText("09:00");
		((JTextComponent) campo(vc, "textoHoraSalida")).setText("10:30");
		((JTextComponent) campo(vc, "textoIncidencia")).setText("hC Prueba fuga");
		((JTextComponent) campo(vc, "textoBaseImponible")).setText("75.0");
		((JComboBox) campo(vc, "comboTecnicos")).setSelectedItem("hC Prueba Tecnico");
		((JComboBox) campo(vc, "comboHoras")).setSelectedItem("hC Prueba Perfil");
		((JComboBox) campo(vc, "comboKm")).setSelectedItem("hC Prueba Km");

		// Alta pregunta por el e-mail y avisa de que no se envió: se contestan con Cancelar
		AyudaPruebas.Respondedor cerrar = new AyudaPruebas.Respondedor(JOptionPane.CANCEL_OPTION);
		((AbstractButton) campo(vc, "botonAlta")).doClick();
		cerrar.interrupt();

		// Reads back the single correctivo of the installation. Its id is compared with the panel
		// table, and its stored amount with the 75.0 typed as base imponible.
		PreparedStatement ps = con.prepareStatement("select idCorrectivo, importeCorrectivo from correctivo where idInstalacion = ?");
		ps.setInt(1, idInstalacion);
		ResultSet rs = ps.executeQuery();
		assertTrue(rs.next());
		// The panel table must have been refreshed after Alta: one row, with the id in column 0
		// and the technician name in column 2.
		JTable tabla = p.getTablaCorrectivos();
		assertEquals(1, tabla.getRowCount());
		assertEquals(rs.getString(1), tabla.getValueAt(0, 0).toString());
		assertEquals("hC Prueba Tecnico", tabla.getValueAt(0, 2).toString());
		assertEquals(75.0, rs.getDouble(2), 0.001);
		// Alta also closes the window, so it is no longer displayable.
		assertTrue(!vc.isDisplayable());
	}

	@Test
	public void buscarPorTecnicoNoDaLosDeOtroCuyoIdEmpiezaIgual() throws Exception {
		// Multiplying by 10 gives an id whose digits start with those of idTecnico, for example 7
		// and 70. A search that matched ids by prefix would then return both correctivos.
		int otro = idTecnico * 10;
		// This technician is inserted with an explicit id outside crearDatos, so borrar does not
		// know it and the finally block deletes it.
		con.createStatement().executeUpdate("insert into tecnico (idTecnico, nombreTecnico) values (" + otro + ", 'hC Prueba Otro')");
		try {
			String sql = "insert into correctivo (idInstalacion, idTecnico, fechaAceptacionCorrectivo, fechaCierreCorrectivo, fechaFacturacionCorrectivo,"
					+ " fechaIncidencia, horaEntrada, horaSalida) values (?, ?, '2024-03-05', '1911-01-01', '1911-01-01', '1911-01-01', '09:00', '10:00')";
			// The same installation gets one correctivo for each technician, and only the first
			// must be found.
			insertar(con, sql, idInstalacion, idTecnico);
			insertar(con, sql, idInstalacion, otro);
			PanelCorrectivos p = new PanelCorrectivos();
			p.ic = new InstalacionBD().obtenerInstalacion(idInstalacion);
			((JComboBox) campo(p, "comboCriterioCorrectivos")).setSelectedItem("Técnico");
			((JTextComponent) campo(p, "textoBuscarCorrectivos")).setText("hC Prueba Tecnico");
			((AbstractButton) campo(p, "botonBuscarCorrectivos")).doClick();
			JTable tabla = p.getTablaCorrectivos();
			// Searching for the first technician's name must give exactly its row, not the row of
			// the technician with the longer id.
			assertEquals(1, tabla.getRowCount());
			assertEquals("hC Prueba Tecnico", tabla.getValueAt(0, 2).toString());
		} finally {
			// Runs even when an assertion fails, because borrar removes the correctivos but not
			// this technician.
			con.createStatement().executeUpdate("delete from tecnico where idTecnico = " + otro);
		}
	}
}
