package interfaz.planning.tecnicos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Time;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JTable;

import basedatos.ConfiguracionIncidenciaBD;
import basedatos.GestorBD;
import com.toedter.calendar.JCalendar;
import com.toedter.calendar.JDateChooser;
import interfaz.AyudaPruebas;
import negocio.ConfiguracionBase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * J57 y J58: planning de un técnico en el calendario y en PDF por tramos.
 */
public class PanelPlanTecnicosTest {

	private Connection con;
	private ConfiguracionBase original;
	private int idTecnico, idInstalacion, idIncidencia;
	/** Un lunes de la semana que viene, con una incidencia de 10:00 a 11:00. */
	private final LocalDate dia = LocalDate.now().plusDays(7).with(TemporalAdjusters.nextOrSame(DayOfWeek.MONDAY));
	private PanelPlanTecnicos panel;

	private int insertar(String sql, Object... valores) throws Exception {
		PreparedStatement ps = con.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
		for (int i = 0; i < valores.length; i++) {
			ps.setObject(i + 1, valores[i]);
		}
		ps.executeUpdate();
		ResultSet rs = ps.getGeneratedKeys();
		rs.next();
		return rs.getInt(1);
	}

	@Before
	public void crearDatos() throws Exception {
		ConfiguracionIncidenciaBD cbd = new ConfiguracionIncidenciaBD();
		original = cbd.obtenerConfiguracion();
		cbd.borrarConfiguracion();
		cbd.altaConfiguracion(new ConfiguracionBase(30, Time.valueOf("08:00:00"), Time.valueOf("20:00:00"), 0, 0));
		con = GestorBD.getGestorBD().abrirBD();
		idTecnico = insertar("insert into tecnico (nombreTecnico, Horas) values (?, 8)", "hG Prueba Tec PT");
		idInstalacion = insertar("insert into instalacion (nombreInstalacion, fechaAltaInstalacion) values (?, CURDATE())", "hG Prueba Plan PT");
		java.sql.Date d = java.sql.Date.valueOf(dia);
		idIncidencia = insertar("insert into incidencia (Tecnico_idTecnico, Instalacion_idInstalacion, fechaIncidencia, horaIncidencia,"
				+ " tiempoEstimadoIncidencia, fechaEntrada, fechaRealSalida, tiempoRealDuracion) values (?, ?, ?, '10:00', '01:00', ?, ?, '01:00')",
				idTecnico, idInstalacion, d, d, d);
		panel = new PanelPlanTecnicos();
	}

	@After
	public void borrar() throws Exception {
		ConfiguracionIncidenciaBD cbd = new ConfiguracionIncidenciaBD();
		cbd.borrarConfiguracion();
		if (original != null) {
			cbd.altaConfiguracion(original);
		}
		String[] sql = { "delete from incidencia where idIncidencia = ?", "delete from instalacion where idInstalacion = ?",
				"delete from tecnico where idTecnico = ?" };
		int[] ids = { idIncidencia, idInstalacion, idTecnico };
		for (int i = 0; i < sql.length; i++) {
			PreparedStatement ps = con.prepareStatement(sql[i]);
			ps.setInt(1, ids[i]);
			ps.executeUpdate();
		}
		GestorBD.getGestorBD().cerrarBD(con);
	}

	@Test
	public void calendarioMuestraLasIncidenciasDelTecnicoPorTramos() throws Exception {
		((JCalendar) AyudaPruebas.campo(panel, "Calendario")).setDate(java.sql.Date.valueOf(dia));
		JTable tecnicos = (JTable) AyudaPruebas.campo(panel, "tablaTecnicos");
		int fila = AyudaPruebas.fila(tecnicos, 1, "hG Prueba Tec PT");
		assertEquals(1.0, tecnicos.getValueAt(fila, 3));
		AyudaPruebas.clic(tecnicos, fila);

		JTable tramos = (JTable) AyudaPruebas.campo(panel, "tablaIncidencias");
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

		File pdf = new File(System.getProperty("user.home"), "Planning_Incidencias.pdf");
		String texto = AyudaPruebas.textoPdf(pdf);
		pdf.delete();
		DateTimeFormatter f = DateTimeFormatter.ofPattern("dd/MM/yyyy");
		int lunes = texto.indexOf("Fecha: " + dia.format(f));
		int martes = texto.indexOf("Fecha: " + dia.plusDays(1).format(f));
		assertTrue(texto, lunes >= 0 && martes > lunes);
		String delLunes = texto.substring(lunes, martes);
		assertTrue(texto, delLunes.contains("10:00-10:30 " + idIncidencia + " hG Prueba Plan PT"));
		assertTrue(texto, delLunes.contains("10:30-11:00 " + idIncidencia + " hG Prueba Plan PT"));
		assertTrue(texto, !texto.substring(martes).contains("hG Prueba Plan PT"));
	}
}
