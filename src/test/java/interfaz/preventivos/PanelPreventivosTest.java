/*
 * Tests the preventive-maintenance panel on a database fixture. A machine follows a protocol with
 * two maintenance items (temperature and CO2). It has one maintenance on 2024-03-05 from 09:00 to
 * 12:00 whose two values start empty. A measuring device's two values are linked to those items
 * through relacionap. Setup replays the clicks the user would make, leaving the panel with the
 * machine listed and its one maintenance selected. The tests go through Modificar, Ver, device
 * selection and printing. @After removes every inserted row, children before parents.
 */
package interfaz.preventivos;

import static interfaz.AyudaPruebas.campo;
import static interfaz.AyudaPruebas.insertar;
import static interfaz.AyudaPruebas.ventana;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.text.JTextComponent;

import basedatos.GestorBD;
import basedatos.MantenimientoBD;
import basedatos.MaquinaBD;
import interfaz.AyudaPruebas;
import interfaz.instalaciones.VMantenimiento;
import negocio.Fecha;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Modificar de PanelPreventivos abre la ventana VMantenimiento de instalaciones, que guarda
 * y refresca la tabla del panel. Desde esa ventana se elige el dispositivo y sus lecturas
 * (servicio stubs/servicio_amicyf.py) rellenan los valores del mantenimiento.
 */
public class PanelPreventivosTest {

	private Connection con;
	private int idTecnico, idPerfil, idKilometraje, idInstalacion, idProtocolo, idMaquina, idMantenimiento, idAparato;
	private PanelPreventivos panel;

	/** Máquina con un mantenimiento de dos valores, relacionados con dos valores de un aparato. */
	@Before
	public void crearDatos() throws Exception {
		con = GestorBD.getGestorBD().abrirBD();
		idTecnico = insertar(con, "insert into tecnico (nombreTecnico) values (?)", "hC Prueba Tecnico P");
		// The perfil value 30 and kilometraje value 0.5 fit the amounts used here: 2 hours and 10
		// km give 2·30+10·0.5=65. The Modificar test's 3 hours give 3·30+10·0.5=95.
		idPerfil = insertar(con, "insert into perfil (nombrePerfil, valorPerfil) values (?, ?)", "hC Prueba Perfil P", 30);
		idKilometraje = insertar(con, "insert into kilometraje (nombreKilometraje, valorKilometraje) values (?, ?)", "hC Prueba Km P", 0.5);
		idInstalacion = insertar(con, "insert into instalacion (nombreInstalacion, fechaAltaInstalacion) values (?, CURDATE())", "hC Prueba Preventivos");
		idProtocolo = insertar(con, "insert into protocolo (nombreProtocolo) values (?)", "hC Prueba Protocolo");
		// The same statement creates both protocol items, each with frequency 1. The returned ids
		// link the maintenance values and the device relations to each item.
		String pm = "insert into protocolo_mantenimientos (idProtocolo, nombreProtocolo_Mantenimientos, frecuenciaProtocolo_Mantenimientos) values (?, ?, 1)";
		int idTemperatura = insertar(con, pm, idProtocolo, "hC Prueba Temperatura");
		int idCO2 = insertar(con, pm, idProtocolo, "hC Prueba CO2");
		idMaquina = insertar(con, "insert into maquina (idProtocolo, idInstalacion, nombreMaquina, fechaAltaMaquina, fechaGarantiaMaquina) values (?, ?, ?, CURDATE(), CURDATE())",
				idProtocolo, idInstalacion, "hC Prueba Caldera");
		idMantenimiento = insertar(con, "insert into mantenimiento (idKilometraje, idPerfil, idMaquina, fechaMantenimiento, frecuenciaMantenimiento,"
				+ " horasMantenimiento, kmMantenimiento, importeMantenimiento, idTecnico, horaEntrada, horaSalida) values (?, ?, ?, '2024-03-05', 1, 2, 10, 65, ?, '09:00', '12:00')",
				idKilometraje, idPerfil, idMaquina, idTecnico);
		// Both values start as '' so the device test can see them filled in by the readings.
		String mm = "insert into maquina_mantenimientos (idProtocolo_Mantenimientos, idMantenimiento, valorMaquina_Mantenimientos) values (?, ?, '')";
		insertar(con, mm, idTemperatura, idMantenimiento);
		insertar(con, mm, idCO2, idMantenimiento);
		// The Version value is the same text as the parabd column of the stub service's CSV, which
		// ties the readings to this device.
		idAparato = insertar(con, "insert into aparatomedicion (Marca, Modelo, Version) values (?, ?, ?)", "hC", "Analizador", "hc_prueba_caldera");
		String valor = "insert into aparatomedicion_valor (idAparatoMedicion, Descripcion) values (?, ?)";
		String relacion = "insert into relacionap (idAparatoMedicion_Valor, idProtocolo_Mantenimiento, idAparatoMedicion, idProtocolo) values (?, ?, ?, ?)";
		// The inner insert creates the device value and returns its id. That id becomes the first
		// parameter of the relation linking "Temperatura humos" to the temperature item, and "CO2"
		// to the CO2 item on the next line.
		insertar(con, relacion, insertar(con, valor, idAparato, "Temperatura humos"), idTemperatura, idAparato, idProtocolo);
		insertar(con, relacion, insertar(con, valor, idAparato, "CO2"), idCO2, idAparato, idProtocolo);

		// lo que hacen los clics en la instalación y en la fila del mantenimiento
		panel = new PanelPreventivos();
		// mv is assigned before botonTodosMantenimiento is pressed, and that button fills the
		// table. The table then holds only this maintenance, so row 0 is selected and mc is set to
		// the same record.
		panel.mv = new MaquinaBD().obtenerMaquinaPorIdMaquina(idMaquina);
		((AbstractButton) campo(panel, "botonTodosMantenimiento")).doClick();
		panel.getTablaMantenimientos().setRowSelectionInterval(0, 0);
		panel.mc = new MantenimientoBD().obtenerMantenimientoPorId(idMantenimiento);
	}

	@After
	public void borrar() throws Exception {
		// sql and ids are parallel: ids[i] is bound to sql[i]. Relations, values and device rows
		// go first, then maintenance values, maintenance, machine, protocol items, protocol, and
		// the rows they reference.
		String[] sql = { "delete from relacionap where idAparatoMedicion = ?", "delete from aparatomedicion_valor where idAparatoMedicion = ?",
				"delete from aparatomedicion where idAparatoMedicion = ?", "delete from maquina_mantenimientos where idMantenimiento = ?",
				"delete from mantenimiento where idMantenimiento = ?", "delete from maquina where idMaquina = ?",
				"delete from protocolo_mantenimientos where idProtocolo = ?", "delete from protocolo where idProtocolo = ?",
				"delete from instalacion where idInstalacion = ?", "delete from tecnico where idTecnico = ?",
				"delete from perfil where idPerfil = ?", "delete from kilometraje where idKilometraje = ?" };
		int[] ids = { idAparato, idAparato, idAparato, idMantenimiento, idMantenimiento, idMaquina, idProtocolo, idProtocolo,
				idInstalacion, idTecnico, idPerfil, idKilometraje };
		AyudaPruebas.borrar(con, sql, ids);
		GestorBD.getGestorBD().cerrarBD(con);
	}

	@Test
	public void modificarMantenimientoRefrescaElPanel() throws Exception {
		((AbstractButton) campo(panel, "botonModificarMantenimiento")).doClick();
		// ventana finds the VMantenimiento window opened by the click. Its hours field is set to 3
		// and Calcular recomputes the amount before saving.
		VMantenimiento vm = ventana(VMantenimiento.class);
		((JTextComponent) campo(vm, "textoHoras")).setText("3");
		((AbstractButton) campo(vm, "botonCalcular")).doClick();

		// Modificar pregunta por el e-mail y avisa de que no se envió: se contestan con Cancelar
		AyudaPruebas.Respondedor cerrar = new AyudaPruebas.Respondedor(JOptionPane.CANCEL_OPTION);
		((AbstractButton) campo(vm, "botonModificar")).doClick();
		cerrar.interrupt();

		JTable tabla = panel.getTablaMantenimientos();
		assertEquals(1, tabla.getRowCount());
		// Column 3 shows the amount as the string "95.0". The stored record must match, showing
		// the window both saved and refreshed the panel table.
		assertEquals("95.0", tabla.getValueAt(0, 3));
		assertEquals(95.0, new MantenimientoBD().obtenerMantenimientoPorId(idMantenimiento).getImporteMantenimiento(), 0.001);
	}

	@Test
	public void dispositivoRellenaLosValoresDelMantenimiento() throws Exception {
		// The stub serves four readings. The maintenance runs from 09:00 to 12:00, and the
		// expected values show that the 11:00 temperature (184.7) replaces the 09:30 one. The
		// 13:00 reading of 999.9, after horaSalida, is not used. CO2 has only the 09:30 reading,
		// 9.6.
		AyudaPruebas.ServicioAmicyf servicio = new AyudaPruebas.ServicioAmicyf(new File("target/amicyf-preventivos"), "parabd;tipo;fecha;hora;valor\n"
				+ "hc_prueba_caldera;Temperatura humos;2024-03-05;09:30:00;178.2\n"
				+ "hc_prueba_caldera;CO2;2024-03-05;09:30:00;9.6\n"
				+ "hc_prueba_caldera;Temperatura humos;2024-03-05;11:00:00;184.7\n"
				+ "hc_prueba_caldera;Temperatura humos;2024-03-05;13:00:00;999.9\n");
		// The webservice row with id 1 holds the service address. Its old Dir is saved here,
		// replaced by the stub URL, and written back in finally even if an assertion fails.
		ResultSet rs = con.createStatement().executeQuery("select Dir from webservice where id = 1");
		rs.next();
		String dirAnterior = rs.getString(1);
		PreparedStatement ps = con.prepareStatement("update webservice set Dir = ? where id = 1");
		try {
			ps.setString(1, servicio.url);
			ps.executeUpdate();

			((AbstractButton) campo(panel, "botonModificarMantenimiento")).doClick();
			VMantenimiento vm = ventana(VMantenimiento.class);
			((AbstractButton) campo(vm, "botonDispositivo")).doClick();
			VSeleccionDispositivo vs = ventana(VSeleccionDispositivo.class);
			((AbstractButton) campo(vs, "botonSeleccionar")).doClick();

			JTable tabla = (JTable) campo(vm, "tablaMantenimientos");
			// Row 0 holds the CO2 item and row 1 the temperature item, each with the reading
			// chosen for it.
			assertEquals("hC Prueba CO2", tabla.getValueAt(0, 0));
			assertEquals("9.6", tabla.getValueAt(0, 1));
			assertEquals("hC Prueba Temperatura", tabla.getValueAt(1, 0));
			assertEquals("184.7", tabla.getValueAt(1, 1));
			vm.dispose();
		} finally {
			ps.setString(1, dirAnterior);
			ps.executeUpdate();
			// The stub's process is stopped in finally so it does not outlive the test.
			servicio.proceso.destroy();
		}
	}

	/** Imprimir lista en PDF los mantenimientos de la máquina con sus importes y valores. */
	@Test
	public void imprimirListaLosMantenimientosDeLaMaquina() throws Exception {
		((AbstractButton) campo(panel, "botonImprimirMantenimiento")).doClick();
		// The PDF lands in the working directory, named after the machine and today's date with
		// dashes.
		File pdf = new File("Listado Mantenimientos Maquina hC Prueba Caldera " + Fecha.fechaHoy().toStringConGuiones() + ".pdf");
		String texto = AyudaPruebas.textoPdf(pdf);
		pdf.delete();
		assertTrue(texto, texto.contains("Fecha 05/03/2024"));
		// 65.0 is the stored amount, because this test does not recompute it.
		assertTrue(texto, texto.contains("Base Imponible 65.0"));
		assertTrue(texto, texto.contains("hC Prueba Temperatura"));
		assertTrue(texto, texto.contains("hC Prueba CO2"));
	}

	@Test
	public void verMuestraLaFilaSeleccionadaAunqueNoSeHayaPulsado() throws Exception {
		// A second maintenance dated 2024-04-05 with 1 hour gives 1·30+10·0.5=35. @After does not
		// know its id, so it is deleted in finally.
		int idSegundo = insertar(con, "insert into mantenimiento (idKilometraje, idPerfil, idMaquina, fechaMantenimiento, frecuenciaMantenimiento,"
				+ " horasMantenimiento, kmMantenimiento, importeMantenimiento, idTecnico, horaEntrada, horaSalida) values (?, ?, ?, '2024-04-05', 1, 1, 10, 35, ?, '09:00', '10:00')",
				idKilometraje, idPerfil, idMaquina, idTecnico);
		VMantenimiento vm = null;
		try {
			// se elige la fila con el teclado, sin clic: panel.mc sigue siendo el primer mantenimiento
			((AbstractButton) campo(panel, "botonTodosMantenimiento")).doClick();
			JTable tabla = panel.getTablaMantenimientos();
			// Column 0 holds the maintenance id, so the row is found by the new id as text.
			int fila = AyudaPruebas.fila(tabla, 0, String.valueOf(idSegundo));
			tabla.setRowSelectionInterval(fila, fila);
			// Selecting the row through setRowSelectionInterval leaves mc on the first
			// maintenance. The assertion confirms the setup for what follows.
			assertEquals(idMantenimiento, panel.mc.getIdMantenimiento());

			((AbstractButton) campo(panel, "botonVerMantenimiento")).doClick();
			vm = ventana(VMantenimiento.class);
			// Ver must open the selected row's maintenance even though mc still points at the
			// first one.
			assertEquals(idSegundo, vm.devolverMantenimiento().getIdMantenimiento());
		} finally {
			if (vm != null) {
				vm.dispose();
			}
			con.createStatement().executeUpdate("delete from mantenimiento where idMantenimiento = " + idSegundo);
		}
	}
}
