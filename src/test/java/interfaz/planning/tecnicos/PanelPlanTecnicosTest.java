/*
 * Tests the technicians planning panel against the real database. Setup saves the current slot
 * configuration and switches to the test slots, then inserts a technician with 8 hours, an
 * installation, and one incident on the Monday held in dia, from 10:00 with a one-hour duration.
 * One test checks the half-hour slot table shown for a date picked in the calendar. The other
 * checks the per-day PDF written to the user's home folder. Panel widgets are reached by their
 * field names through AyudaPruebas.campo.
 */
package interfaz.planning.tecnicos;

import static interfaz.AyudaPruebas.insertar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.sql.Connection;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JTable;

import basedatos.GestorBD;
import com.toedter.calendar.JCalendar;
import com.toedter.calendar.JDateChooser;
import interfaz.AyudaPruebas;
import negocio.ConfiguracionBase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Planning de un técnico en el calendario y en PDF por tramos.
 */
public class PanelPlanTecnicosTest {

	private Connection con;
	private ConfiguracionBase original;
	private int idTecnico, idInstalacion, idIncidencia;
	/** Un lunes de la semana que viene, con una incidencia de 10:00 a 11:00. */
	private final LocalDate dia = LocalDate.now().plusDays(7).with(TemporalAdjusters.nextOrSame(DayOfWeek.MONDAY));
	private PanelPlanTecnicos panel;

	@Before
	public void crearDatos() throws Exception {
		// The previous configuration is kept in original so @After can restore it. The slot labels
		// asserted below, such as "9:30-10:00", depend on the test slots set here.
		original = AyudaPruebas.tramosDePrueba();
		con = GestorBD.getGestorBD().abrirBD();
		idTecnico = insertar(con, "insert into tecnico (nombreTecnico, Horas) values (?, 8)", "hG Prueba Tec PT");
		idInstalacion = insertar(con, "insert into instalacion (nombreInstalacion, fechaAltaInstalacion) values (?, CURDATE())", "hG Prueba Plan PT");
		java.sql.Date d = java.sql.Date.valueOf(dia);
		// The same date is bound to fechaIncidencia, fechaEntrada and fechaRealSalida. With a
		// start of 10:00 and 01:00 both estimated and real, the incident should fill exactly two
		// slots: 10:00-10:30 and 10:30-11:00.
		idIncidencia = insertar(con, "insert into incidencia (Tecnico_idTecnico, Instalacion_idInstalacion, fechaIncidencia, horaIncidencia,"
				+ " tiempoEstimadoIncidencia, fechaEntrada, fechaRealSalida, tiempoRealDuracion) values (?, ?, ?, '10:00', '01:00', ?, ?, '01:00')",
				idTecnico, idInstalacion, d, d, d);
		panel = new PanelPlanTecnicos();
	}

	@After
	public void borrar() throws Exception {
		// The incident row is deleted before the installation and technician it references, so the
		// parallel sql and ids arrays keep that order.
		AyudaPruebas.restaurarTramos(original);
		String[] sql = { "delete from incidencia where idIncidencia = ?", "delete from instalacion where idInstalacion = ?",
				"delete from tecnico where idTecnico = ?" };
		int[] ids = { idIncidencia, idInstalacion, idTecnico };
		AyudaPruebas.borrar(con, sql, ids);
		GestorBD.getGestorBD().cerrarBD(con);
	}

	@Test
	public void calendarioMuestraLasIncidenciasDelTecnicoPorTramos() throws Exception {
		((JCalendar) AyudaPruebas.campo(panel, "Calendario")).setDate(java.sql.Date.valueOf(dia));
		JTable tecnicos = (JTable) AyudaPruebas.campo(panel, "tablaTecnicos");
		int fila = AyudaPruebas.fila(tecnicos, 1, "hG Prueba Tec PT");
		// Column 3 of the technician row is expected to be 1.0, matching the single one-hour
		// incident on that day.
		assertEquals(1.0, tecnicos.getValueAt(fila, 3));
		AyudaPruebas.clic(tecnicos, fila);

		JTable tramos = (JTable) AyudaPruebas.campo(panel, "tablaIncidencias");
		// The slots just before and just after the incident hold "" in column 1. Inside the
		// incident, column 1 holds its id and column 2 the installation name.
		assertEquals("", tramos.getValueAt(AyudaPruebas.fila(tramos, 0, "9:30-10:00"), 1));
		assertEquals(idIncidencia, tramos.getValueAt(AyudaPruebas.fila(tramos, 0, "10:00-10:30"), 1));
		assertEquals("hG Prueba Plan PT", tramos.getValueAt(AyudaPruebas.fila(tramos, 0, "10:30-11:00"), 2));
		assertEquals("", tramos.getValueAt(AyudaPruebas.fila(tramos, 0, "11:00-11:30"), 1));
	}

	@Test
	public void obtenerPlanningDaElPdfDeCadaDiaPorTramos() throws Exception {
		((JComboBox) AyudaPruebas.campo(panel, "comboTecnicos")).setSelectedItem("hG Prueba Tec PT");
		((JDateChooser) AyudaPruebas.campo(panel, "FechaIni")).setDate(java.sql.Date.valueOf(dia));
		((JDateChooser) AyudaPruebas.campo(panel, "FechaFin")).setDate(java.sql.Date.valueOf(dia.plusDays(1)));
		((AbstractButton) AyudaPruebas.campo(panel, "botonPlanning")).doClick();

		// The button writes a fixed file name under user.home, so each run reads and overwrites
		// the same path.
		File pdf = new File(System.getProperty("user.home"), "Planning_Incidencias.pdf");
		String texto = AyudaPruebas.textoPdf(pdf);
		// The file is removed right after its text is read and before any assertion, so a failed
		// assertion leaves no file behind.
		pdf.delete();
		DateTimeFormatter f = DateTimeFormatter.ofPattern("dd/MM/yyyy");
		// The Monday section is the text between the "Fecha: dd/MM/yyyy" header for Monday and the
		// one for Tuesday. Every assertion passes the whole text as its message, so a failure
		// shows the full PDF content.
		int lunes = texto.indexOf("Fecha: " + dia.format(f));
		int martes = texto.indexOf("Fecha: " + dia.plusDays(1).format(f));
		assertTrue(texto, lunes >= 0 && martes > lunes);
		String delLunes = texto.substring(lunes, martes);
		assertTrue(texto, delLunes.contains("10:00-10:30 " + idIncidencia + " hG Prueba Plan PT"));
		assertTrue(texto, delLunes.contains("10:30-11:00 " + idIncidencia + " hG Prueba Plan PT"));
		// Tuesday is inside the chosen range but has no incident, so the installation name must
		// not appear after Tuesday's header.
		assertTrue(texto, !texto.substring(martes).contains("hG Prueba Plan PT"));
	}
}
