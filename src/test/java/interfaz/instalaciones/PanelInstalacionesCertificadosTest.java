/*
 * Two tests of the instalaciones panel against a real database. Setup stores mantenedor data, a
 * cliente, an instalación that points to both, a máquina in it and a mantenedor autorizado.
 * Teardown deletes all of these along with the certificados and preventivos the tests create. The
 * first test sets the panel's selected instalación directly, drives the new-certificate window,
 * and checks the panel's table and the PDF in the user's home folder. The second sends a
 * correctivo summary through a GreenMail SMTP server on port 3125 and checks who receives it.
 */
package interfaz.instalaciones;

import static interfaz.AyudaPruebas.campo;
import static interfaz.AyudaPruebas.clic;
import static interfaz.AyudaPruebas.insertar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.sql.Connection;
import java.sql.ResultSet;

import javax.mail.internet.MimeMessage;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.text.JTextComponent;

import basedatos.GestorBD;
import basedatos.InstalacionBD;
import interfaz.AyudaPruebas;
import interfaz.certificados.VCertificado_nuevo;
import negocio.Fecha;
import negocio.MantenedorAutorizado;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

import com.icegreen.greenmail.junit.GreenMailRule;
import com.icegreen.greenmail.util.ServerSetup;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;
import com.itextpdf.text.pdf.parser.SimpleTextExtractionStrategy;

/**
 * El "Nuevo" de la pestaña Certificados de PanelInstalaciones abre VCertificado_nuevo, que
 * guarda el certificado, lo muestra en la lista de la pestaña e imprime su PDF.
 */
public class PanelInstalacionesCertificadosTest {

	/**
	 * Serves as the certificate number typed into the form, the expected value in column 0 of the
	 * table and part of the PDF file name.
	 */
	private static final String NUMERO = "hBJ72CERT";

	@Rule
	public GreenMailRule smtp = new GreenMailRule(new ServerSetup(3125, "127.0.0.1", "smtp"));

	private Connection con;
	private int idDatosMantenedor, idMantAut, idCliente, idInstalacion, idMaquina;

	@Before
	public void crearDatos() throws Exception {
		con = GestorBD.getGestorBD().abrirBD();
		idDatosMantenedor = insertar(con, "insert into datosmantenedor (nombre, cif, numautorizacion, ExpedidoPor) values (?, ?, ?, ?)",
				"hB Prueba Mantenedora", "-", "-", "hB Prueba Expedidor");
		idMantAut = insertar(con, "insert into mantenedor_autorizado (nombre, dni, num_autorizacion, expedido_por) values (?, ?, ?, ?)",
				"hBAnaJ72", "0Z", "hB-1", "hB Prueba");
		idCliente = insertar(con, "insert into cliente (nombreCliente, nifCliente) values (?, ?)", "hB Prueba Cliente J72", "hB-PRUEBA-J72");
		idInstalacion = insertar(con, "insert into instalacion (idCliente, nombreInstalacion, fechaAltaInstalacion, idDatosMantenedor)"
				+ " values (?, ?, CURDATE(), ?)", idCliente, "hB Prueba Instalacion J72", idDatosMantenedor);
		idMaquina = insertar(con, "insert into maquina (idInstalacion, nombreMaquina) values (?, ?)", idInstalacion, "hB Caldera J72");
	}

	@After
	public void borrar() throws Exception {
		String[] sql = { "delete from certificado where instalacion_idinstalacion = ?", "delete from preventivos where idMaquina = ?",
				"delete from maquina where idMaquina = ?", "delete from instalacion where idInstalacion = ?",
				"delete from cliente where idCliente = ?", "delete from mantenedor_autorizado where id_mantenedor_autorizado = ?",
				"delete from datosmantenedor where idDatosMantenedor = ?" };
		// Ids line up one to one with the statements above. Rows that refer to another by id are
		// deleted before that one, e.g. preventivos and máquina before instalación.
		int[] ids = { idInstalacion, idMaquina, idMaquina, idInstalacion, idCliente, idMantAut, idDatosMantenedor };
		AyudaPruebas.borrar(con, sql, ids);
		GestorBD.getGestorBD().cerrarBD(con);
	}

	@Test
	public void certificadoNuevoSeListaEnLaPestanaYSeImprime() throws Exception {
		// el certificado de hoy lista los preventivos de hoy y de hace un mes, no los de hace más de un año
		int[] meses = { 0, 1, 13 };
		// For each preventivo, holds the exact line the PDF prints for its date.
		String[] hace = new String[3];
		for (int i = 0; i < 3; i++) {
			insertar(con, "insert into preventivos (idMaquina, Frecuencia, fechaPreventivo) values (?, 1, CURDATE() - INTERVAL ? MONTH)", idMaquina, meses[i]);
			// The expected date is formatted by the database from its own CURDATE, the same
			// arithmetic the insert used. For example, 13 months back from 15/06 gives 15/05 of
			// the previous year.
			ResultSet rs = con.createStatement().executeQuery("select date_format(CURDATE() - INTERVAL " + meses[i] + " MONTH, '%d/%m/%Y')");
			rs.next();
			hace[i] = "Fecha de Mantenimiento: " + rs.getString(1);
		}
		PanelInstalaciones p = new PanelInstalaciones();
		// lo que hace el clic en la fila de la instalación
		p.ic = new InstalacionBD().obtenerInstalacion(idInstalacion);
		((AbstractButton) campo(p, "botonNuevoCertificado")).doClick();
		// Looked up after the click rather than built here, since the Nuevo button is what opens
		// it.
		VCertificado_nuevo vc = AyudaPruebas.ventana(VCertificado_nuevo.class);
		((JTextComponent) campo(vc, "textoNumCert")).setText(NUMERO);
		((JTextComponent) campo(vc, "textoObservaciones")).setText("hB Prueba observacion");
		JComboBox combo = (JComboBox) campo(vc, "comboMantAut");
		// Items are cast to MantenedorAutorizado and compared by id, so the one created in setup
		// is chosen wherever it sits in the list.
		for (int i = 0; i < combo.getItemCount(); i++) {
			if (((MantenedorAutorizado) combo.getItemAt(i)).getId_mantenedor_autorizado().intValue() == idMantAut) {
				combo.setSelectedIndex(i);
			}
		}
		((AbstractButton) campo(vc, "botonAlta")).doClick();

		// After Alta, the certificate must be the single row of the tab's table, with its number
		// in column 0.
		assertEquals(1, p.getJTable1().getRowCount());
		assertEquals(NUMERO, p.getJTable1().getValueAt(0, 0));
		File pdf = new File(System.getProperty("user.home"), "Certificado " + NUMERO + ".pdf");
		// Reads only the first page, through iText, to find the number and the mantenedor's name.
		// The full text from textoPdf is used below for the preventivo dates.
		String texto = PdfTextExtractor.getTextFromPage(new PdfReader(pdf.getPath()), 1, new SimpleTextExtractionStrategy());
		assertTrue(texto.contains(NUMERO));
		assertTrue(texto.contains("hBAnaJ72"));
		texto = AyudaPruebas.textoPdf(pdf);
		assertTrue(texto, texto.contains(hace[0]) && texto.contains(hace[1]));
		assertFalse(texto, texto.contains(hace[2]));
		// The new-certificate window must be disposed once the alta finishes.
		assertFalse(vc.isDisplayable());
	}

	/**
	 * Clic en un correctivo de otra instalación y después en la fila de la instalación de prueba: el Mail sigue visible
	 * y el resumen va al e-mail administrativo de la instalación del correctivo, no al de la instalación de prueba.
	 */
	@Test
	public void mailDelCorrectivoVaASuInstalacion() throws Exception {
		// Declared outside the try and set to 0, so the finally block can use them even if an
		// insert fails partway.
		int idTecnico = 0, idPerfil = 0, idKm = 0, idOtra = 0, idCorrectivo = 0;
		AyudaPruebas.Respondedor ok = null;
		try {
			idTecnico = insertar(con, "insert into tecnico (nombreTecnico) values (?)", "hB Prueba Tecnico J72");
			idPerfil = insertar(con, "insert into perfil (nombrePerfil, valorPerfil) values (?, ?)", "hB Prueba Perfil J72", 30);
			idKm = insertar(con, "insert into kilometraje (nombreKilometraje, valorKilometraje) values (?, ?)", "hB Prueba Km J72", 0.5);
			idOtra = insertar(con, "insert into instalacion (idCliente, nombreInstalacion, idTecnico, emailAdministrativo, fechaAltaInstalacion)"
					+ " values (?, ?, ?, ?, CURDATE())", idCliente, "hB Prueba Otra J72", idTecnico, "otra@hb.prueba");
			// The test instalación gets an address of its own, so the assertion can tell the two
			// possible recipients apart.
			con.createStatement().executeUpdate("update instalacion set emailAdministrativo = 'j72@hb.prueba' where idInstalacion = " + idInstalacion);
			// The correctivo belongs to the other instalación, not to the test one.
			idCorrectivo = insertar(con, "insert into correctivo (idKilometraje, idPerfil, idInstalacion, idTecnico, fechaAceptacionCorrectivo,"
					+ " fechaCierreCorrectivo, fechaFacturacionCorrectivo, incidenciaCorrectivo, solucionCorrectivo, contactoCorrectivo,"
					+ " horasCorrectivo, kmCorrectivo, importeCorrectivo, horaEntrada, horaSalida, fechaIncidencia)"
					+ " values (?, ?, ?, ?, '2026-03-05', '1911-01-01', '1911-01-01', 'hB fuga', 'hB junta', 'hB contacto', 2, 40, 100, '09:00', '11:00', '1911-01-01')",
					idKm, idPerfil, idOtra, idTecnico);
			// Points the application's outgoing mail at the port the GreenMail rule listens on.
			AyudaPruebas.servidorCorreo("3125");

			PanelInstalaciones p = new PanelInstalaciones();
			JTable instalaciones = p.getTablaInstalaciones();
			// AyudaPruebas.fila finds the row by the name in column 0, so the test does not depend
			// on the order of the table.
			clic(instalaciones, AyudaPruebas.fila(instalaciones, 0, "hB Prueba Otra J72"));
			clic(p.getTablaCorrectivos(), 0);
			// Selecting the test instalación after the correctivo is the step under test: the Mail
			// button must still work and use the correctivo's instalación.
			clic(instalaciones, AyudaPruebas.fila(instalaciones, 0, "hB Prueba Instalacion J72"));
			// Created just before the click, so it is running to answer the confirmation with OK.
			ok = new AyudaPruebas.Respondedor(JOptionPane.OK_OPTION);
			((AbstractButton) campo(p, "enviarMailCorrectivo")).doClick();

			MimeMessage[] recibidos = smtp.getReceivedMessages();
			assertEquals(1, recibidos.length);
			assertEquals("otra@hb.prueba", recibidos[0].getAllRecipients()[0].toString());
		} finally {
			if (ok != null) {
				ok.interrupt();
			}
			// Removes the correctivo PDF that may be written to the working folder, named by id
			// and today's date.
			new File("Correctivo " + idCorrectivo + " " + Fecha.fechaHoy().toStringConGuiones() + ".pdf").delete();
			String[] sql = { "delete from correctivo where idCorrectivo = ?", "delete from instalacion where idInstalacion = ?",
					"delete from tecnico where idTecnico = ?", "delete from perfil where idPerfil = ?",
					"delete from kilometraje where idKilometraje = ?" };
			// Deletes only this test's extra rows. The shared rows are deleted in the @After
			// method.
			AyudaPruebas.borrar(con, sql, new int[] { idCorrectivo, idOtra, idTecnico, idPerfil, idKm });
		}
	}
}
