/*
 * Checks the report panel end to end. Setup stores one técnico, one instalación and three
 * incidencias with one correctivo each. The test selects the técnico, fills the date range, clicks
 * jButton5 and reads back as text the PDF written to the user's home folder. A first click with an
 * empty end date must raise a single warning and write no PDF.
 */
package interfaz.informes;

import static interfaz.AyudaPruebas.campo;
import static interfaz.AyudaPruebas.escribir;
import static interfaz.AyudaPruebas.insertar;
import static interfaz.AyudaPruebas.pulsar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.sql.Connection;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;

import basedatos.GestorBD;
import interfaz.AyudaPruebas;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * El informe de un técnico entre dos fechas (ambas incluidas) lista los correctivos de sus
 * incidencias con su importe y suma las horas estimadas (01:40 + 00:50 = 2:30) y los importes.
 */
public class panelInformesTest {

	private Connection con;
	private int idTecnico, idInstalacion;
	/**
	 * Deleted both at the end of setup and in teardown, so pdf.exists() and the text read after
	 * the click reflect only this run.
	 */
	private File pdf = new File(System.getProperty("user.home"), "Planning_Incidencias.pdf");

	@Before
	public void crearDatos() throws Exception {
		con = GestorBD.getGestorBD().abrirBD();
		idTecnico = insertar(con, "insert into tecnico (nombreTecnico) values (?)", "hH Prueba Tecnico Informe");
		idInstalacion = insertar(con, "insert into instalacion (nombreInstalacion, fechaAltaInstalacion) values (?, CURDATE())", "hH Prueba Instalacion Informe");
		String incidencia = "insert into incidencia (Tecnico_idTecnico, Instalacion_idInstalacion, fechaIncidencia, horaIncidencia, tiempoEstimadoIncidencia,"
				+ " fechaEntrada, fechaRealSalida, tiempoRealDuracion) values (?, ?, ?, '09:00', ?, ?, ?, ?)";
		String correctivo = "insert into correctivo (idInstalacion, idTecnico, fechaAceptacionCorrectivo, importeCorrectivo, idIncidencia, asignado,"
				+ " horaEntrada, horaSalida) values (?, ?, ?, ?, ?, 1, '09:00', '10:00')";
		// Each row holds a date, an estimated time and an importe. The 1 April row lies one day
		// past the range 1/3/2024–31/03/2024, so its 03:00 and 999 must not appear.
		String[][] datos = { { "2024-03-01", "01:40", "100.5" }, { "2024-03-31", "00:50", "20.25" }, { "2024-04-01", "03:00", "999" } };
		for (String[] d : datos) {
			// The same date fills fechaIncidencia, fechaEntrada and fechaRealSalida, and the same
			// time fills both the estimated and the real duration.
			int id = insertar(con, incidencia, idTecnico, idInstalacion, d[0], d[1], d[0], d[0], d[1]);
			// Each correctivo is tied to its incidencia through the id just returned, and carries
			// the importe from the row.
			insertar(con, correctivo, idInstalacion, idTecnico, d[0], Double.valueOf(d[2]), id);
		}
		pdf.delete();
	}

	@After
	public void borrar() throws Exception {
		String[] sql = { "delete from correctivo where idInstalacion = ?", "delete from incidencia where Tecnico_idTecnico = ?",
				"delete from instalacion where idInstalacion = ?", "delete from tecnico where idTecnico = ?" };
		int[] ids = { idInstalacion, idTecnico, idInstalacion, idTecnico };
		AyudaPruebas.borrar(con, sql, ids);
		GestorBD.getGestorBD().cerrarBD(con);
		pdf.delete();
	}

	@Test
	public void informeDelTecnicoEntreFechas() throws Exception {
		panelInformes p = new panelInformes();
		((JComboBox) campo(p, "comboTecnicos")).setSelectedItem("hH Prueba Tecnico Informe");
		escribir(p, "textoInicio", "1/3/2024");
		// An empty end date is the case that must be refused before any PDF is written.
		escribir(p, "textoFin", "");
		// Built with OK_OPTION before the click, so it is running when the warning shows;
		// contestados then counts the dialogs it answered.
		AyudaPruebas.Respondedor aviso = new AyudaPruebas.Respondedor(JOptionPane.OK_OPTION);
		pulsar(p, "jButton5");
		aviso.interrupt();
		assertEquals("Debes de rellenar todos los campos", 1, aviso.contestados);
		assertFalse(pdf.exists());

		escribir(p, "textoFin", "31/03/2024");
		pulsar(p, "jButton5");
		String texto = AyudaPruebas.textoPdf(pdf);
		assertTrue(texto, texto.contains("hH Prueba Tecnico Informe"));
		assertTrue(texto, texto.contains("Fecha: 01/03/2024"));
		assertTrue(texto, texto.contains("01/03/2024") && texto.contains("31/03/2024"));
		assertTrue(texto, texto.contains("hH Prueba Instalacion Informe"));
		assertTrue(texto, texto.contains("01:40") && texto.contains("100.5") && texto.contains("00:50") && texto.contains("20.25"));
		assertFalse(texto, texto.contains("01/04/2024") || texto.contains("999"));
		// The importe total is 100.5 + 20.25 = 120.75. If the out-of-range row were counted, the
		// total would read 1119.75.
		assertTrue(texto, texto.contains("2:30") && texto.contains("120.75"));
	}
}
