/*
 * Exercises VMantenimiento in Modificación and Ver modes against a real database. Setup builds a
 * protocolo with one check, a máquina under it, an incidencia, and a mantenimiento linked to both
 * with one check row. abrir reloads the máquina and mantenimiento from the database, so each
 * window starts from stored data. One test changes the km, recalculates, fills the check value and
 * saves, then checks the stored row and the e-mail caught by GreenMail on port 3125. The other
 * test prints the parte and reads the PDF text.
 */
package interfaz.instalaciones;

import static interfaz.AyudaPruebas.insertar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.sql.Connection;
import java.sql.ResultSet;

import javax.mail.internet.MimeMessage;
import javax.swing.AbstractButton;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.text.JTextComponent;

import basedatos.GestorBD;
import basedatos.MantenimientoBD;
import basedatos.MaquinaBD;
import interfaz.AyudaPruebas;
import negocio.Fecha;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

import com.icegreen.greenmail.junit.GreenMailRule;
import com.icegreen.greenmail.util.ServerSetup;

/**
 * Parte preventivo (modificación con e-mail al técnico, PDF).
 */
public class VMantenimientoTest {

	@Rule
	public GreenMailRule smtp = new GreenMailRule(new ServerSetup(3125, "127.0.0.1", "smtp"));

	private Connection con;
	private int idTecnico, idPerfil, idKm, idInstalacion, idProtocolo, idMaquina, idIncidencia, idMantenimiento;

	/**
	 * Builds the window from fresh DAO reads of the setup ids; the remaining arguments are 0 or
	 * null.
	 */
	private VMantenimiento abrir(String accion) throws Exception {
		return new VMantenimiento(accion, new MaquinaBD().obtenerMaquinaPorIdMaquina(idMaquina), null,
				new MantenimientoBD().obtenerMantenimientoPorId(idMantenimiento), 0, null);
	}

	/** Preventivo de frecuencia 1 dado de alta desde el planning (incidencia), 2 h a 30 y 10 km a 0.5. */
	@Before
	public void crearDatos() throws Exception {
		con = GestorBD.getGestorBD().abrirBD();
		idTecnico = insertar(con, "insert into tecnico (nombreTecnico, emailTecnico) values (?, ?)", "hG Prueba Tecnico VM", "tecnico.vm@hg.prueba");
		idPerfil = insertar(con, "insert into perfil (nombrePerfil, valorPerfil) values (?, ?)", "hG Prueba Perfil VM", 30);
		idKm = insertar(con, "insert into kilometraje (nombreKilometraje, valorKilometraje) values (?, ?)", "hG Prueba Km VM", 0.5);
		idInstalacion = insertar(con, "insert into instalacion (nombreInstalacion, fechaAltaInstalacion) values (?, CURDATE())", "hG Prueba VMantenimiento");
		idProtocolo = insertar(con, "insert into protocolo (nombreProtocolo) values (?)", "hG Prueba Protocolo VM");
		// The protocolo's only check. Its id ties the check row below to the mantenimiento.
		int idPresion = insertar(con, "insert into protocolo_mantenimientos (idProtocolo, nombreProtocolo_Mantenimientos, frecuenciaProtocolo_Mantenimientos)"
				+ " values (?, ?, 1)", idProtocolo, "hG Prueba Presion");
		idMaquina = insertar(con, "insert into maquina (idProtocolo, idInstalacion, nombreMaquina, fechaAltaMaquina, fechaGarantiaMaquina)"
				+ " values (?, ?, ?, CURDATE(), CURDATE())", idProtocolo, idInstalacion, "hG Prueba Caldera VM");
		idIncidencia = insertar(con, "insert into incidencia (Tecnico_idTecnico, Instalacion_idInstalacion, fechaIncidencia, horaIncidencia,"
				+ " tiempoEstimadoIncidencia, fechaEntrada, fechaRealSalida, tiempoRealDuracion) values (?, ?, '2026-12-22', '09:00',"
				+ " '02:00', '2026-12-22', '2026-12-22', '02:00')", idTecnico, idInstalacion);
		// The stored importe of 65 equals 2 h × 30 + 10 km × 0.5.
		idMantenimiento = insertar(con, "insert into mantenimiento (idKilometraje, idPerfil, idMaquina, fechaMantenimiento, frecuenciaMantenimiento,"
				+ " horasMantenimiento, kmMantenimiento, importeMantenimiento, idTecnico, horaEntrada, horaSalida, idIncidencia)"
				+ " values (?, ?, ?, '2026-12-22', 1, 2, 10, 65, ?, '09:00', '11:00', ?)", idKm, idPerfil, idMaquina, idTecnico, idIncidencia);
		// Starts with an empty value, which the modification test fills in.
		insertar(con, "insert into maquina_mantenimientos (idProtocolo_Mantenimientos, idMantenimiento, valorMaquina_Mantenimientos) values (?, ?, '')",
				idPresion, idMantenimiento);
	}

	@After
	public void borrar() throws Exception {
		String[] sql = { "delete from maquina_mantenimientos where idMantenimiento = ?", "delete from mantenimiento where idMantenimiento = ?",
				"delete from incidencia where idIncidencia = ?", "delete from maquina where idMaquina = ?",
				"delete from protocolo_mantenimientos where idProtocolo = ?", "delete from protocolo where idProtocolo = ?",
				"delete from instalacion where idInstalacion = ?", "delete from tecnico where idTecnico = ?",
				"delete from perfil where idPerfil = ?", "delete from kilometraje where idKilometraje = ?" };
		// Ids line up one to one with the statements. Check rows and the mantenimiento go first,
		// then the incidencia, máquina, protocolo and the rows they point to.
		int[] ids = { idMantenimiento, idMantenimiento, idIncidencia, idMaquina, idProtocolo, idProtocolo, idInstalacion, idTecnico, idPerfil, idKm };
		AyudaPruebas.borrar(con, sql, ids);
		GestorBD.getGestorBD().cerrarBD(con);
	}

	@Test
	public void modificarGuardaElParteYAvisaAlTecnico() throws Exception {
		// Only this test sends mail, so the mail port is set here rather than in setup.
		AyudaPruebas.servidorCorreo("3125");

		VMantenimiento vm = abrir("Modificación");
		((JTextComponent) AyudaPruebas.campo(vm, "textoKm")).setText("20");
		((AbstractButton) AyudaPruebas.campo(vm, "botonCalcular")).doClick();
		((JTable) AyudaPruebas.campo(vm, "tablaMantenimientos")).setValueAt("1.4 bar", 0, 1);
		AyudaPruebas.Respondedor ok = new AyudaPruebas.Respondedor(JOptionPane.OK_OPTION);
		((AbstractButton) AyudaPruebas.campo(vm, "botonModificar")).doClick();
		ok.interrupt();

		ResultSet rs = con.createStatement().executeQuery("select importeMantenimiento, idIncidencia, valorMaquina_Mantenimientos"
				+ " from mantenimiento m, maquina_mantenimientos mm where mm.idMantenimiento = m.idMantenimiento and m.idMantenimiento = " + idMantenimiento);
		assertTrue(rs.next());
		// After the km change and recalculation, 2 × 30 + 20 × 0.5 = 70.0. A value of 65 would
		// mean the recalculated amount was not saved.
		assertEquals(70.0, rs.getDouble(1), 0.001);
		// The link to the incidencia must survive the modification.
		assertEquals(idIncidencia, rs.getInt(2));
		assertEquals("1.4 bar", rs.getString(3));
		MimeMessage[] recibidos = smtp.getReceivedMessages();
		assertEquals(1, recibidos.length);
		assertEquals("tecnico.vm@hg.prueba", recibidos[0].getAllRecipients()[0].toString());
		assertEquals("Detalle Parte Mantenimiento Preventivo " + idMantenimiento, recibidos[0].getSubject());
	}

	@Test
	public void imprimirDesdeVerDaElParte() throws Exception {
		// Set directly in the database so the Ver window loads it and the PDF can show it.
		con.createStatement().executeUpdate("update maquina_mantenimientos set valorMaquina_Mantenimientos = '1.5 bar' where idMantenimiento = " + idMantenimiento);
		VMantenimiento vm = abrir("Ver");
		((AbstractButton) AyudaPruebas.campo(vm, "botonImprimir")).doClick();
		vm.dispose();
		// Named by mantenimiento id and today's date in the working folder, and deleted once read.
		File pdf = new File("Mantenimiento " + idMantenimiento + " " + Fecha.fechaHoy().toStringConGuiones() + ".pdf");
		String texto = AyudaPruebas.textoPdf(pdf);
		pdf.delete();
		assertTrue(texto, texto.contains("Maquina hG Prueba Caldera VM"));
		assertTrue(texto, texto.contains("hG Prueba Tecnico VM"));
		// The stored importe, 65.0, must appear as the base imponible.
		assertTrue(texto, texto.contains("Base Imponible 65.0"));
		assertTrue(texto, texto.contains("hG Prueba Presion 1.5 bar"));
	}
}
