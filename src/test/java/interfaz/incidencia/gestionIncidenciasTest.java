/*
 * Exercises the incidence scheduling window: choose a day and a technician, click a time slot,
 * enter a duration and create an incidence for the corrective. crearDatos installs the test slot
 * configuration and inserts two technicians with 8 and 2 hours. It also inserts a profile, a
 * mileage rate, a client, an installation and one corrective, then opens gestionIncidencias on
 * that corrective. borrar closes windows, restores the configuration and deletes rows before the
 * rows they refer to. The tests check the saved incidence and its link to the corrective, slots
 * and durations that are refused, the missing-duration warning, the incidence PDF text and the
 * associated-maintenance window.
 */
package interfaz.incidencia;

import static interfaz.AyudaPruebas.insertar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.sql.Connection;
import java.sql.ResultSet;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.text.JTextComponent;

import basedatos.CorrectivoBD;
import basedatos.GestorBD;
import basedatos.IncidenciaBD;
import com.toedter.calendar.JCalendar;
import interfaz.AyudaPruebas;
import interfaz.instalaciones.VCorrectivos;
import interfaz.planning.correctivospendientes.PanelCorrectivosPendientes;
import interfaz.utilidades.ImprimirIncidencia;
import negocio.ConfiguracionBase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Asignar un correctivo a un tramo libre del día de un técnico, las
 * comprobaciones del tramo, el PDF de la incidencia y el mantenimiento asociado.
 */
public class gestionIncidenciasTest {

	private Connection con;
	/**
	 * Configuration in force before tramosDePrueba replaced it; borrar restores it.
	 */
	private ConfiguracionBase original;
	private int idTecnico, idTecnicoCorto, idPerfil, idKm, idCliente, idInstalacion, idCorrectivo;
	/** Un lunes de la semana que viene: tramos de 30 minutos de 08:00 a 20:00. */
	private final LocalDate dia = LocalDate.now().plusDays(7).with(TemporalAdjusters.nextOrSame(DayOfWeek.MONDAY));
	private gestionIncidencias gi;

	/**
	 * Counts only rows for this test's installation, so other data in incidencia does not affect
	 * the result.
	 */
	private int incidencias() throws Exception {
		ResultSet rs = con.createStatement().executeQuery("select count(*) from incidencia where Instalacion_idInstalacion = " + idInstalacion);
		rs.next();
		return rs.getInt(1);
	}

	/** Lo que hace el usuario: elige el día y el técnico, pulsa un tramo, escribe la duración y da de alta. */
	private void asignar(String tecnico, String tramo, String duracion) throws Exception {
		((JCalendar) AyudaPruebas.campo(gi, "Calendario")).setDate(java.sql.Date.valueOf(dia));
		JTable tecnicos = gi.getTablaTecnicos();
		AyudaPruebas.clic(tecnicos, AyudaPruebas.fila(tecnicos, 1, tecnico));
		JTable tramos = (JTable) AyudaPruebas.campo(gi, "tablaIncidencias");
		AyudaPruebas.clic(tramos, AyudaPruebas.fila(tramos, 0, tramo));
		// gi.i stays null when the clicked slot opens no form, as for an occupied slot. The
		// duration and the create are then skipped.
		if (gi.i != null) {
			((JTextComponent) AyudaPruebas.campo(gi.i, "textoFin")).setText(duracion);
			((AbstractButton) AyudaPruebas.campo(gi.i, "botonAlta")).doClick();
		}
	}

	@Before
	public void crearDatos() throws Exception {
		original = AyudaPruebas.tramosDePrueba();
		con = GestorBD.getGestorBD().abrirBD();
		// With only 2 hours, the second technician cannot take a 3-hour duration in the rejection
		// test.
		idTecnico = insertar(con, "insert into tecnico (nombreTecnico, Horas) values (?, 8)", "hG Prueba Tec Plan");
		idTecnicoCorto = insertar(con, "insert into tecnico (nombreTecnico, Horas) values (?, 2)", "hG Prueba Tec Corto");
		idPerfil = insertar(con, "insert into perfil (nombrePerfil, valorPerfil) values (?, ?)", "hG Prueba Perfil Plan", 30);
		idKm = insertar(con, "insert into kilometraje (nombreKilometraje, valorKilometraje) values (?, ?)", "hG Prueba Km Plan", 0.5);
		idCliente = insertar(con, "insert into cliente (nombreCliente) values (?)", "hG Prueba Cliente Plan");
		idInstalacion = insertar(con, "insert into instalacion (nombreInstalacion, idCliente, idTecnico, fechaAltaInstalacion) values (?, ?, ?, CURDATE())",
				"hG Prueba Planning", idCliente, idTecnico);
		// fechaIncidencia starts at 1911-01-01, and the first test expects it to be replaced by
		// the chosen day.
		idCorrectivo = insertar(con, "insert into correctivo (idInstalacion, idTecnico, idPerfil, idKilometraje, fechaAceptacionCorrectivo,"
				+ " fechaCierreCorrectivo, fechaFacturacionCorrectivo, incidenciaCorrectivo, horaEntrada, horaSalida, fechaIncidencia)"
				+ " values (?, ?, ?, ?, CURDATE(), '1911-01-01', '1911-01-01', 'hG sin agua caliente', '09:00', '10:00', '1911-01-01')",
				idInstalacion, idTecnico, idPerfil, idKm);
		gi = new gestionIncidencias(new CorrectivoBD().obtenerCorrectivoPorId(idCorrectivo), (PanelCorrectivosPendientes) null);
	}

	@After
	public void borrar() throws Exception {
		AyudaPruebas.cerrarVentanas();
		AyudaPruebas.restaurarTramos(original);
		String[] sql = { "delete from incidencia where Instalacion_idInstalacion = ?", "delete from correctivo where idInstalacion = ?",
				"delete from instalacion where idInstalacion = ?", "delete from cliente where idCliente = ?",
				"delete from tecnico where idTecnico in (?, " + idTecnicoCorto + ")", "delete from perfil where idPerfil = ?",
				"delete from kilometraje where idKilometraje = ?" };
		int[] ids = { idInstalacion, idInstalacion, idInstalacion, idCliente, idTecnico, idPerfil, idKm };
		AyudaPruebas.borrar(con, sql, ids);
		GestorBD.getGestorBD().cerrarBD(con);
	}

	@Test
	public void altaEnUnTramoLibreGuardaLaIncidenciaDelDiaElegido() throws Exception {
		// Starting at 10:00 for 01:30 covers 10:00 to 11:30, three 30-minute slots.
		asignar("hG Prueba Tec Plan", "10:00-10:30", "01:30");

		ResultSet rs = con.createStatement().executeQuery("select idIncidencia, Tecnico_idTecnico, fechaEntrada, horaIncidencia,"
				+ " tiempoEstimadoIncidencia from incidencia where Instalacion_idInstalacion = " + idInstalacion);
		assertTrue(rs.next());
		int id = rs.getInt(1);
		assertEquals(idTecnico, rs.getInt(2));
		// The entry date is the day chosen in the calendar, not today.
		assertEquals(dia.toString(), rs.getString(3));
		assertEquals("10:00:00", rs.getString(4));
		assertEquals("01:30:00", rs.getString(5));
		rs = con.createStatement().executeQuery("select asignado, idIncidencia, fechaIncidencia from correctivo where idCorrectivo = " + idCorrectivo);
		rs.next();
		// The corrective is marked as assigned, and it points to the new incidence and the chosen
		// day.
		assertTrue(rs.getBoolean(1));
		assertEquals(id, rs.getInt(2));
		assertEquals(dia.toString(), rs.getString(3));
		JTable tramos = (JTable) AyudaPruebas.campo(gi, "tablaIncidencias");
		// Column 0 holds the slot label and column 1 the incidence id. The last covered slot,
		// 11:00-11:30, shows the id; 11:30-12:00 is empty because 10:00 plus 1:30 ends at 11:30.
		assertEquals(id, tramos.getValueAt(AyudaPruebas.fila(tramos, 0, "11:00-11:30"), 1));
		assertEquals("", tramos.getValueAt(AyudaPruebas.fila(tramos, 0, "11:30-12:00"), 1));
	}

	/**
	 * Un tramo ocupado no se abre; la duración ha de ser múltiplo del tramo configurado, caber en
	 * las horas del técnico y no pisar otra incidencia suya. Lo rechazado no se guarda.
	 */
	@Test
	public void tramoRechazaDuracionesQueNoCaben() throws Exception {
		// Existing incidence at 10:30 for one hour, occupying 10:30 to 11:30 for this technician.
		insertar(con, "insert into incidencia (Tecnico_idTecnico, Instalacion_idInstalacion, fechaIncidencia, horaIncidencia, tiempoEstimadoIncidencia,"
				+ " fechaEntrada, fechaRealSalida, tiempoRealDuracion) values (?, ?, ?, '10:30', '01:00', ?, ?, '01:00')",
				idTecnico, idInstalacion, java.sql.Date.valueOf(dia), java.sql.Date.valueOf(dia), java.sql.Date.valueOf(dia));
		AyudaPruebas.Respondedor ok = new AyudaPruebas.Respondedor(JOptionPane.OK_OPTION);
		// The slot is occupied, so no form opens.
		asignar("hG Prueba Tec Plan", "10:30-11:00", "00:30");
		assertNull(gi.i);
		// 01:15 is not a multiple of the 30-minute slot.
		asignar("hG Prueba Tec Plan", "8:00-8:30", "01:15");
		// 10:00 plus one hour ends at 11:00, overlapping the incidence that starts at 10:30.
		asignar("hG Prueba Tec Plan", "10:00-10:30", "01:00");
		// 3 hours exceeds the 2 hours of the short technician.
		asignar("hG Prueba Tec Corto", "8:00-8:30", "03:00");
		// Only the pre-inserted incidence exists after the three refusals.
		assertEquals(1, incidencias());

		// 8:00 plus 2:30 ends at 10:30, exactly where the existing incidence begins, and fits in 8
		// hours, so it is accepted.
		asignar("hG Prueba Tec Plan", "8:00-8:30", "02:30");
		ok.interrupt();
		assertEquals(2, incidencias());
	}

	/** Sin tiempo estimado se pide el formato HH:MM y no se guarda nada. */
	@Test
	public void altaSinDuracionAvisaYNoGuarda() throws Exception {
		AyudaPruebas.Respondedor ok = new AyudaPruebas.Respondedor(JOptionPane.OK_OPTION);
		try {
			// An empty duration must raise the HH:MM warning.
			asignar("hG Prueba Tec Plan", "10:00-10:30", "");
		} finally {
			ok.interrupt();
		}
		assertEquals(1, ok.contestados);
		assertEquals(0, incidencias());
	}

	@Test
	public void imprimirIncidenciaDaSuPdf() throws Exception {
		int id = insertar(con, "insert into incidencia (Tecnico_idTecnico, Instalacion_idInstalacion, fechaIncidencia, horaIncidencia,"
				+ " tiempoEstimadoIncidencia, fechaEntrada, fechaRealSalida, tiempoRealDuracion) values (?, ?, ?, '10:30', '01:00', ?, ?, '01:00')",
				idTecnico, idInstalacion, java.sql.Date.valueOf(dia), java.sql.Date.valueOf(dia), java.sql.Date.valueOf(dia));
		new ImprimirIncidencia(new IncidenciaBD().obtenerIncidencia(id)).imprimirIncidencia();
		// The test reads Incidencia.pdf from the user's home folder.
		File pdf = new File(System.getProperty("user.home"), "Incidencia.pdf");
		String texto = AyudaPruebas.textoPdf(pdf);
		// Deleted before the assertions so a failing check does not leave the file behind.
		pdf.delete();
		assertTrue(texto, texto.contains("Incidencia número: " + id));
		assertTrue(texto, texto.contains("Técnico Asignado: hG Prueba Tec Plan"));
		assertTrue(texto, texto.contains("Instalación Correspondiente: hG Prueba Planning"));
		// The opening date is printed as dd/MM/yyyy.
		assertTrue(texto, texto.contains("Fecha de apertura: " + dia.format(DateTimeFormatter.ofPattern("dd/MM/yyyy"))));
		assertTrue(texto, texto.contains("Hora de inicio: 10:30:00"));
	}

	@Test
	public void verMantenimientoAsociadoMuestraElCorrectivo() throws Exception {
		((AbstractButton) AyudaPruebas.campo(gi, "botonVerMantenimiento")).doClick();
		// Looks up the VCorrectivos window that the button opened.
		VCorrectivos vc = AyudaPruebas.ventana(VCorrectivos.class);
		assertNotNull(vc);
		assertEquals("" + idCorrectivo, ((JLabel) AyudaPruebas.campo(vc, "labelNumeroBD")).getText());
		// The corrective's print button starts disabled in this window.
		assertTrue(!((AbstractButton) AyudaPruebas.campo(vc, "botonImprimirCorrecitvo")).isEnabled());
	}
}
