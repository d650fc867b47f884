/*
 * Tests the panel's four CSV exports against a fixed set of rows inserted before each test. These
 * are a province, a locality, a client, a technician, a profile, a mileage rate, an installation,
 * three correctives, and a machine with two maintenances. Each export is triggered by clicking its
 * button while a helper thread fills the save dialog with a temporary file. That file is then read
 * back as UTF-8 and searched for expected lines. Correctives and preventives are filtered by date
 * choosers set from 1 to 31 March 2024. One row sits on each end and one on 1 April, so both
 * bounds are checked as inclusive and the next day as excluded.
 */
package interfaz.exportar;

import static interfaz.AyudaPruebas.campo;
import static interfaz.AyudaPruebas.componente;
import static interfaz.AyudaPruebas.insertar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.util.GregorianCalendar;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import basedatos.GestorBD;
import interfaz.AyudaPruebas;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.toedter.calendar.JDateChooser;

/**
 * Exportación a CSV (campos separados por ';', un registro por fila; los campos con ';',
 * comillas o saltos de línea van entre comillas). Reglas: IVA = 16 % del importe redondeado a dos
 * decimales, total = importe + IVA; las fechas de inicio y fin entran en el intervalo.
 */
public class PanelExportarDatosTest {

	/**
	 * Expected lines end with the platform separator, and the client's observations embed one to
	 * exercise quoted multi-line fields.
	 */
	private static final String EOL = System.getProperty("line.separator");

	private Connection con;
	/**
	 * Generated keys kept from crearDatos so borrar removes exactly these rows.
	 */
	private int idProvincia, idLocalidad, idCliente, idInstalacion, idTecnico, idPerfil, idKm, idMaquina;
	private PanelExportarDatos panel = new PanelExportarDatos();
	private File csv;

	@Before
	public void crearDatos() throws Exception {
		con = GestorBD.getGestorBD().abrirBD();
		idProvincia = insertar(con, "insert into provincia (nombreProvincia) values (?)", "hH Prueba Provincia CSV");
		idLocalidad = insertar(con, "insert into localidad (idProvincia, nombreLocalidad) values (?, ?)", idProvincia, "hH Prueba Localidad CSV");
		// The address holds a ';' and the observations a line break, so the export must quote both
		// fields; the empty fax must come out as an empty field.
		idCliente = insertar(con, "insert into cliente (idLocalidad, nombreCliente, nifCliente, direccionCliente, cpCliente, telefonoCliente, faxCliente,"
				+ " mailCliente, fechaAltaCliente, movilCliente, numCuentaCliente, observaciones) values (?, ?, ?, ?, ?, ?, ?, ?, '2025-03-15', ?, ?, ?)",
				idLocalidad, "hH Prueba Cliente CSV", "hH-CSV-1", "Calle Mayor 1; 2\u00ba", "20001", "943000001", "", "csv@hh.example", "600000001",
				"ES00 1234", "Cliente preferente" + EOL + "Llamar antes");
		idTecnico = insertar(con, "insert into tecnico (nombreTecnico) values (?)", "hH Prueba Tecnico CSV");
		idPerfil = insertar(con, "insert into perfil (nombrePerfil, valorPerfil) values (?, ?)", "hH Prueba Perfil CSV", 32.5);
		idKm = insertar(con, "insert into kilometraje (nombreKilometraje, valorKilometraje) values (?, ?)", "hH Prueba Km CSV", 0.35);
		idInstalacion = insertar(con, "insert into instalacion (idCliente, idLocalidad, idTecnico, nombreInstalacion, fechaAltaInstalacion, fechaContratoInstalacion,"
				+ " aniosVigenciaInstalacion, direccion, cp, num_usu, claseLocal, PotTermic, observaciones) values (?, ?, ?, ?, '2025-04-01', '2025-04-02', 3, ?, ?, 40, ?, 120, ?)",
				idCliente, idLocalidad, idTecnico, "hH Prueba Instalacion CSV", "Paseo Norte 5", "20002", "Oficinas", "Cubierta");
		// Shared template where only the acceptance date, the incidence text and the amount vary.
		// The assertions expect the two fields after the acceptance date to be empty for these
		// rows.
		String correctivo = "insert into correctivo (idKilometraje, idPerfil, idInstalacion, idTecnico, fechaAceptacionCorrectivo, fechaCierreCorrectivo,"
				+ " fechaFacturacionCorrectivo, incidenciaCorrectivo, horasCorrectivo, kmCorrectivo, importeCorrectivo, horaEntrada, horaSalida, salida)"
				+ " values (?, ?, ?, ?, ?, '1911-01-01', '1911-01-01', ?, 1, 10, ?, '09:00', '10:00', 1)";
		// 1 March and 31 March are the two ends of the interval, and 1 April lies just outside it.
		insertar(con, correctivo, idKm, idPerfil, idInstalacion, idTecnico, "2024-03-01", "hH Prueba inicio", 99.99);
		insertar(con, correctivo, idKm, idPerfil, idInstalacion, idTecnico, "2024-03-31", "hH Prueba fin", 33.33);
		insertar(con, correctivo, idKm, idPerfil, idInstalacion, idTecnico, "2024-04-01", "hH Prueba fuera", 10);
		idMaquina = insertar(con, "insert into maquina (idInstalacion, nombreMaquina, fechaAltaMaquina) values (?, ?, '2025-04-01')", idInstalacion,
				"hH Prueba Maquina CSV");
		String mant = "insert into mantenimiento (idKilometraje, idPerfil, idMaquina, fechaMantenimiento, frecuenciaMantenimiento, horasMantenimiento,"
				+ " kmMantenimiento, importeMantenimiento, idTecnico, horaEntrada, horaSalida, tiempoEstimado) values (?, ?, ?, ?, 1, 2, 12, ?, ?, '09:00', '11:00', 2)";
		insertar(con, mant, idKm, idPerfil, idMaquina, "2024-03-31", 69.2, idTecnico);
		insertar(con, mant, idKm, idPerfil, idMaquina, "2024-04-01", 50, idTecnico);
		// The save dialog is pointed at this temporary file, and borrar deletes it.
		csv = File.createTempFile("hH_exportar", ".csv");
	}

	@After
	public void borrar() throws Exception {
		// Rows are deleted before the rows their ids refer to, for example maintenances before the
		// machine and the installation before the client. Each statement pairs by index with the
		// matching entry in ids, ten of each.
		String[] sql = { "delete from mantenimiento where idMaquina = ?", "delete from maquina where idMaquina = ?", "delete from correctivo where idInstalacion = ?",
				"delete from instalacion where idInstalacion = ?", "delete from kilometraje where idKilometraje = ?", "delete from perfil where idPerfil = ?",
				"delete from tecnico where idTecnico = ?", "delete from cliente where idCliente = ?", "delete from localidad where idLocalidad = ?",
				"delete from provincia where idProvincia = ?" };
		int[] ids = { idMaquina, idMaquina, idInstalacion, idInstalacion, idKm, idPerfil, idTecnico, idCliente, idLocalidad, idProvincia };
		AyudaPruebas.borrar(con, sql, ids);
		GestorBD.getGestorBD().cerrarBD(con);
		csv.delete();
	}

	/** Pulsa el botón y, en el diálogo Guardar que abre, elige el fichero csv y lo acepta. */
	private String exportar(String boton) throws Exception {
		// Unlike the logo chooser helper, this one sleeps before each look and stops through the
		// hecho flag. The inner hecho check also means only one chooser is accepted even if
		// several dialogs are showing.
		Thread guardar = new Thread() {
			public void run() {
				final boolean[] hecho = { false };
				for (int i = 0; i < 100 && !hecho[0]; i++) {
					try {
						Thread.sleep(100);
						SwingUtilities.invokeAndWait(new Runnable() {
							public void run() {
								for (Window w : Window.getWindows()) {
									JFileChooser fc = w instanceof JDialog && w.isShowing() ? componente((JDialog) w, JFileChooser.class) : null;
									if (fc != null && !hecho[0]) {
										fc.setSelectedFile(csv);
										fc.approveSelection();
										hecho[0] = true;
									}
								}
							}
						});
					} catch (Exception e) {
						return;
					}
				}
			}
		};
		guardar.start();
		((AbstractButton) campo(panel, boton)).doClick();
		guardar.join();
		// Decoded as UTF-8 so the accented header names compare correctly.
		return new String(Files.readAllBytes(csv.toPath()), StandardCharsets.UTF_8);
	}

	/**
	 * inicio and fin are suffixes of the field names, "Corr" or "Prev". Months are zero-based, so
	 * 2 means March. The end is 31 March at 17:30, so a row dated that day must still be included
	 * despite the time of day.
	 */
	private void fechas(String inicio, String fin) throws Exception {
		((JDateChooser) campo(panel, "FechaIni" + inicio)).setDate(new GregorianCalendar(2024, 2, 1).getTime());
		((JDateChooser) campo(panel, "FechaFin" + fin)).setDate(new GregorianCalendar(2024, 2, 31, 17, 30).getTime());
	}

	@Test
	public void clientesUnRegistroPorClienteConCamposEntreComillas() throws Exception {
		String texto = exportar("btnExpClientes");
		// The whole header must come first, exactly, with accented names written as escapes.
		assertTrue(texto, texto.startsWith("CIF;Raz\u00f3n Social;Fecha Alta;Tel\u00e9fono;M\u00f3vil;FAX;E-Mail;Direcci\u00f3n;Poblaci\u00f3n;C.P.;Provincia;N\u00famero Cuenta;Observaciones" + EOL));
		// The ';' in the address and the line break in the observations each make their field
		// quoted. The empty fax yields ";;", and the registration date is formatted dd/MM/yyyy.
		assertTrue(texto, texto.contains(EOL + "hH-CSV-1;hH Prueba Cliente CSV;15/03/2025;943000001;600000001;;csv@hh.example;\"Calle Mayor 1; 2\u00ba\";"
				+ "hH Prueba Localidad CSV;20001;hH Prueba Provincia CSV;ES00 1234;\"Cliente preferente" + EOL + "Llamar antes\"" + EOL));
	}

	@Test
	public void instalaciones() throws Exception {
		String texto = exportar("btnExpInstalaciones");
		// Five columns that the insert leaves unset appear as the text null; the dates are again
		// formatted dd/MM/yyyy.
		assertTrue(texto, texto.contains(EOL + "hH Prueba Instalacion CSV;null;null;null;null;null;01/04/2025;02/04/2025;3;Paseo Norte 5;"
				+ "hH Prueba Localidad CSV;20002;hH Prueba Provincia CSV;40;Oficinas;120;Cubierta" + EOL));
	}

	@Test
	public void correctivosEntreFechasConIva() throws Exception {
		fechas("Corr", "Corr");
		String texto = exportar("btnExpCorrectivos");
		// 99.99 → IVA 15.9984 → 16.0, total 115.99; 33.33 → IVA 5.3328 → 5.33, total 38.66
		assertTrue(texto, texto.contains(";hH Prueba Km CSV;hH Prueba Perfil CSV;hH Prueba Instalacion CSV;hH Prueba Tecnico CSV;01/03/2024;;;hH Prueba inicio;"
				+ "null;0.0;null;1.0;10.0;99.99;16.0;115.99;0.0;0.0;09:00;10:00;Si" + EOL));
		// The row on 31 March, the end date, is included, with 33.33 giving VAT 5.33 and a total
		// of 38.66.
		assertTrue(texto, texto.contains(";31/03/2024;;;hH Prueba fin;null;0.0;null;1.0;10.0;33.33;5.33;38.66;"));
		// The row on 1 April is outside the interval and must not appear.
		assertFalse(texto, texto.contains("hH Prueba fuera"));
	}

	@Test
	public void preventivosEntreFechasConIva() throws Exception {
		fechas("Prev", "Prev");
		String texto = exportar("btnExpPreventivos");
		// 69.2 → IVA 11.072 → 11.07, total 80.27; el del 01/04/2024 queda fuera
		assertTrue(texto, texto.contains(";hH Prueba Km CSV;hH Prueba Perfil CSV;hH Prueba Maquina CSV;31/03/2024;1;2.0;12.0;69.2;11.07;80.27;0.0;"
				+ "hH Prueba Tecnico CSV;09:00;11:00;2.0" + EOL));
		// The maintenance dated 1 April is excluded even though it shares every other field with
		// the included one.
		assertFalse(texto, texto.contains(";01/04/2024;"));
	}

	/** Sin fecha de inicio, cada exportación entre fechas da un aviso y no sigue. */
	@Test
	public void sinFechaDeInicioAvisaYNoExporta() throws Exception {
		((JDateChooser) campo(panel, "FechaIniCorr")).setDate(null);
		((JDateChooser) campo(panel, "FechaIniPrev")).setDate(null);
		// contestados counts the answered dialogs, so 1 and then 2 show that each click raised
		// exactly one warning.
		AyudaPruebas.Respondedor ok = new AyudaPruebas.Respondedor(JOptionPane.OK_OPTION);
		try {
			((AbstractButton) campo(panel, "btnExpCorrectivos")).doClick();
			assertEquals(1, ok.contestados);
			((AbstractButton) campo(panel, "btnExpPreventivos")).doClick();
			assertEquals(2, ok.contestados);
		} finally {
			// Called in finally so the responder is stopped even when an assertion fails.
			ok.interrupt();
		}
	}
}
