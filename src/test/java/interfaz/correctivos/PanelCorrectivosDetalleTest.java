/*
 * Drives the correctivo detail windows and panel buttons against a real database and a local SMTP
 * server, then checks the database rows, Swing models, generated PDFs and received mail.
 * crearDatos gives each test a fresh installation with two machines, a 100 € correctivo and one
 * material, and borrar removes them afterwards. The panel's ic and cv are filled directly before
 * any button is pressed, because the windows and buttons work on the installation and correctivo
 * held there. Dialogs raised by a click are handled by a Respondedor that is created before the
 * click and interrupted after it.
 */
package interfaz.correctivos;

import static interfaz.AyudaPruebas.insertar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.sql.Connection;
import java.sql.ResultSet;

import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.text.JTextComponent;

import basedatos.CorrectivoBD;
import basedatos.GestorBD;
import basedatos.InstalacionBD;
import interfaz.AyudaPruebas;
import negocio.Fecha;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

import com.icegreen.greenmail.junit.GreenMailRule;
import com.icegreen.greenmail.util.ServerSetup;

/**
 * Máquinas y materiales de un correctivo, listado PDF de la instalación y envío por
 * e-mail del resumen del correctivo, desde PanelCorrectivos.
 */
public class PanelCorrectivosDetalleTest {

	/**
	 * The in-memory SMTP server listens on port 3125 on the loopback address.
	 * mailEnviaElResumenALaInstalacion passes the same port to servidorCorreo, so both numbers
	 * must change together.
	 */
	@Rule
	public GreenMailRule smtp = new GreenMailRule(new ServerSetup(3125, "127.0.0.1", "smtp"));

	private Connection con;
	/**
	 * Ids of the rows crearDatos inserts, kept so that borrar deletes exactly these rows and
	 * nothing else.
	 */
	private int idTecnico, idPerfil, idKm, idCliente, idInstalacion, idCorrectivo, idMaterial;
	private PanelCorrectivos panel;

	/**
	 * Reads the stored importeCorrectivo straight from the table, so the material test checks what
	 * was saved rather than what a window shows. rs.next() is not checked, so the correctivo row
	 * must exist.
	 */
	private double importe() throws Exception {
		ResultSet rs = con.createStatement().executeQuery("select importeCorrectivo from correctivo where idCorrectivo = " + idCorrectivo);
		rs.next();
		return rs.getDouble(1);
	}

	/** Instalación con dos máquinas y un correctivo de 100 € de base imponible. */
	@Before
	public void crearDatos() throws Exception {
		con = GestorBD.getGestorBD().abrirBD();
		idTecnico = insertar(con, "insert into tecnico (nombreTecnico) values (?)", "hG Prueba Tecnico D");
		idPerfil = insertar(con, "insert into perfil (nombrePerfil, valorPerfil) values (?, ?)", "hG Prueba Perfil D", 30);
		idKm = insertar(con, "insert into kilometraje (nombreKilometraje, valorKilometraje) values (?, ?)", "hG Prueba Km D", 0.5);
		idCliente = insertar(con, "insert into cliente (nombreCliente) values (?)", "hG Prueba Cliente D");
		idInstalacion = insertar(con, "insert into instalacion (nombreInstalacion, idCliente, idTecnico, emailAdministrativo, fechaAltaInstalacion)"
				+ " values (?, ?, ?, ?, CURDATE())", "hG Prueba Detalle", idCliente, idTecnico, "admin@hg.prueba");
		// One statement serves both machine inserts. The names Bomba and Caldera are what the
		// machine window test selects by.
		String maquina = "insert into maquina (idInstalacion, nombreMaquina, fechaAltaMaquina, fechaGarantiaMaquina) values (?, ?, CURDATE(), CURDATE())";
		insertar(con, maquina, idInstalacion, "hG Prueba Bomba");
		insertar(con, maquina, idInstalacion, "hG Prueba Caldera");
		// The correctivo starts with importeCorrectivo 100. That is the base the material test
		// adds to and the PDF test expects as Base Imponible.
		idCorrectivo = insertar(con, "insert into correctivo (idKilometraje, idPerfil, idInstalacion, idTecnico, fechaAceptacionCorrectivo,"
				+ " fechaCierreCorrectivo, fechaFacturacionCorrectivo, incidenciaCorrectivo, solucionCorrectivo, contactoCorrectivo,"
				+ " horasCorrectivo, kmCorrectivo, importeCorrectivo, horaEntrada, horaSalida, fechaIncidencia)"
				+ " values (?, ?, ?, ?, '2026-03-05', '1911-01-01', '1911-01-01', 'hG fuga', 'hG junta', 'hG contacto', 2, 40, 100, '09:00', '11:00', '1911-01-01')",
				idKm, idPerfil, idInstalacion, idTecnico);
		// The material is priced at 12.5, so two units bring the correctivo from 100 to 125.
		idMaterial = insertar(con, "insert into material (referenciaMaterial, conceptoMaterial, importeMaterial) values (?, ?, ?)", "hG-PRUEBA", "hG Prueba Valvula", 12.5);

		panel = new PanelCorrectivos();
		// lo que hacen los clics en la instalación y en el correctivo
		panel.ic = new InstalacionBD().obtenerInstalacion(idInstalacion);
		panel.cv = new CorrectivoBD().obtenerCorrectivoPorId(idCorrectivo);
	}

	@After
	public void borrar() throws Exception {
		// The link tables are emptied before correctivo, and correctivo before material, maquina
		// and instalacion, so rows that point at others go first. Each statement takes the id at
		// the same index of ids, so both arrays must stay aligned.
		String[] sql = { "delete from maquina_has_correctivo where idCorrectivo = ?", "delete from correctivo_has_material where idCorrectivo = ?",
				"delete from correctivo where idCorrectivo = ?", "delete from material where idMaterial = ?",
				"delete from maquina where idInstalacion = ?", "delete from instalacion where idInstalacion = ?",
				"delete from cliente where idCliente = ?", "delete from tecnico where idTecnico = ?",
				"delete from perfil where idPerfil = ?", "delete from kilometraje where idKilometraje = ?" };
		int[] ids = { idCorrectivo, idCorrectivo, idCorrectivo, idMaterial, idInstalacion, idInstalacion, idCliente, idTecnico, idPerfil, idKm };
		AyudaPruebas.borrar(con, sql, ids);
		GestorBD.getGestorBD().cerrarBD(con);
	}

	@Test
	public void maquinasSeAnadenYSeQuitanDelCorrectivo() throws Exception {
		VMaquinasCorrectivo v = new VMaquinasCorrectivo(panel.ic, panel.cv, panel);
		JList instalacion = (JList) AyudaPruebas.campo(v, "jList1");
		JList correctivo = (JList) AyudaPruebas.campo(v, "jList2");
		// Selects by displayed name; the false argument only turns off scrolling to the item.
		instalacion.setSelectedValue("hG Prueba Bomba", false);
		((AbstractButton) AyudaPruebas.campo(v, "btnañadir")).doClick();
		instalacion.setSelectedValue("hG Prueba Caldera", false);
		((AbstractButton) AyudaPruebas.campo(v, "btnañadir")).doClick();
		// Removing Bomba after adding both machines leaves Caldera as the only link, which the
		// query below expects as exactly one row.
		correctivo.setSelectedValue("hG Prueba Bomba", false);
		((AbstractButton) AyudaPruebas.campo(v, "btnquitar")).doClick();
		v.dispose();

		// Joins the link table to maquina on idMaquina, so the assertions compare machine names
		// instead of generated ids.
		ResultSet rs = con.createStatement().executeQuery("select m.nombreMaquina from maquina_has_correctivo mc, maquina m"
				+ " where m.idMaquina = mc.idMaquina and mc.idCorrectivo = " + idCorrectivo);
		assertTrue(rs.next());
		assertEquals("hG Prueba Caldera", rs.getString(1));
		assertTrue(!rs.next());
		// The window's own list must agree with the database and hold a single entry.
		assertEquals(1, correctivo.getModel().getSize());
	}

	@Test
	public void materialesSumanYRestanSuImporteAlCorrectivo() throws Exception {
		VMateriales v = new VMateriales(panel.cv, panel);
		((AbstractButton) AyudaPruebas.campo(v, "botonNuevo")).doClick();
		((JComboBox) AyudaPruebas.campo(v, "comboReferencias")).setSelectedItem("hG-PRUEBA");
		((JTextComponent) AyudaPruebas.campo(v, "textoUnidades")).setText("2");
		((AbstractButton) AyudaPruebas.campo(v, "botonAltaMaterial")).doClick();
		// 100 + 2 × 12.5 = 125.
		assertEquals(125.0, importe(), 0.001);

		JTable tabla = (JTable) AyudaPruebas.campo(v, "tablaMateriales");
		// Finds the row whose column 0 holds the material reference and clicks it, so that Borrar
		// has a selected row.
		AyudaPruebas.clic(tabla, AyudaPruebas.fila(tabla, 0, "hG-PRUEBA"));
		((AbstractButton) AyudaPruebas.campo(v, "botonBorrar")).doClick();
		v.dispose();
		// Deleting the material takes its 25 off again, back to 100, and empties the table.
		assertEquals(100.0, importe(), 0.001);
		assertEquals(0, tabla.getRowCount());
	}

	@Test
	public void imprimirListaLosCorrectivosConSuIva() throws Exception {
		((AbstractButton) AyudaPruebas.campo(panel, "botonImprimirCorrectivos")).doClick();
		// The listing is written to the working directory, named after the installation and
		// today's date with dashes. The name must be rebuilt the same way to find the file and
		// delete it.
		File pdf = new File("Listado Correctivos Instalacion hG Prueba Detalle " + Fecha.fechaHoy().toStringConGuiones() + ".pdf");
		String texto = AyudaPruebas.textoPdf(pdf);
		pdf.delete();
		assertTrue(texto, texto.contains("hG fuga"));
		// With a base of 100 at 16 %, IVA is 16.0 and the total is 116.0. The PDF text is passed
		// as the message, so a failure shows what the file held.
		assertTrue(texto, texto.contains("Base Imponible 100.0"));
		assertTrue(texto, texto.contains("IVA (16%) 16.0"));
		assertTrue(texto, texto.contains("Total 116.0"));
	}

	@Test
	public void mailEnviaElResumenALaInstalacion() throws Exception {
		// Points the application's mail sending at port 3125, where the GreenMail rule listens.
		AyudaPruebas.servidorCorreo("3125");

		AyudaPruebas.Respondedor ok = new AyudaPruebas.Respondedor(JOptionPane.OK_OPTION);
		((AbstractButton) AyudaPruebas.campo(panel, "enviarMailCorrectivo")).doClick();
		ok.interrupt();
		// The attached summary is named Correctivo, then the id and today's date. delete returning
		// true proves the file was created.
		File pdf = new File("Correctivo " + idCorrectivo + " " + Fecha.fechaHoy().toStringConGuiones() + ".pdf");
		assertTrue(pdf.delete());

		MimeMessage[] recibidos = smtp.getReceivedMessages();
		assertEquals(1, recibidos.length);
		// The recipient is the emailAdministrativo stored on the installation in crearDatos.
		assertEquals("admin@hg.prueba", recibidos[0].getAllRecipients()[0].toString());
		assertTrue(recibidos[0].getSubject().endsWith("Correctivo " + idCorrectivo));
		// Body part 1 is the attachment. getName still works on the deleted File because it only
		// reads the path.
		assertEquals(pdf.getName(), ((MimeMultipart) recibidos[0].getContent()).getBodyPart(1).getFileName());
	}
}
