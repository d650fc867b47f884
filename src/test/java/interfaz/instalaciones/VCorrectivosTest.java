/*
 * Exercises the VCorrectivos window in Alta, Modificación and Ver modes against a real database
 * and a GreenMail SMTP server on port 3125. Setup fixes the configuration's costeSalida at 15 and
 * builds one correctivo with a material line and a linked incidencia. Teardown restores the saved
 * costeSalida and deletes the rows, each one that refers to another going first. Each test fills
 * or changes fields, clicks a button, and checks the database rows, the e-mail received, the
 * recomputed base imponible or the PDF text.
 */
package interfaz.instalaciones;

import static interfaz.AyudaPruebas.escribir;
import static interfaz.AyudaPruebas.insertar;
import static interfaz.AyudaPruebas.pulsar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.mail.internet.MimeMessage;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.text.JTextComponent;

import basedatos.CorrectivoBD;
import basedatos.GestorBD;
import interfaz.AyudaPruebas;
import negocio.Correctivo;
import negocio.Fecha;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

import com.icegreen.greenmail.junit.GreenMailRule;
import com.icegreen.greenmail.util.ServerSetup;

/**
 * Parte correctivo (alta, recalcular, modificación con su incidencia y e-mail al
 * técnico, PDF).
 */
public class VCorrectivosTest {

	@Rule
	public GreenMailRule smtp = new GreenMailRule(new ServerSetup(3125, "127.0.0.1", "smtp"));

	private Connection con;
	private int idTecnico, idPerfil, idKm, idCliente, idInstalacion, idMaterial, idIncidencia, idCorrectivo;
	/**
	 * Holds the configuration value found before setup, written back in teardown so other tests
	 * see it unchanged.
	 */
	private double costeSalida;

	/**
	 * Moves to the first row and returns the result set positioned there. Callers read columns
	 * straight away; if the query returns no row, those reads throw.
	 */
	private ResultSet fila(String sql) throws Exception {
		ResultSet rs = con.createStatement().executeQuery(sql);
		rs.next();
		return rs;
	}

	/**
	 * Correctivo cerrado a medias: 2.5 h a 30, 40 km a 0.5, 2 válvulas de 12.5, salida (15 €) y 10 €
	 * de descuento, unido a una incidencia del 22/12/2026.
	 */
	@Before
	public void crearDatos() throws Exception {
		con = GestorBD.getGestorBD().abrirBD();
		// Saved before being overwritten with 15, the salida amount the tests expect.
		costeSalida = fila("select costeSalida from configuracion where idConfiguracion = 1").getDouble(1);
		con.createStatement().executeUpdate("update configuracion set costeSalida = 15 where idConfiguracion = 1");
		idTecnico = insertar(con, "insert into tecnico (nombreTecnico, emailTecnico) values (?, ?)", "hG Prueba Tecnico VC", "tecnico@hg.prueba");
		idPerfil = insertar(con, "insert into perfil (nombrePerfil, valorPerfil) values (?, ?)", "hG Prueba Perfil VC", 30);
		idKm = insertar(con, "insert into kilometraje (nombreKilometraje, valorKilometraje) values (?, ?)", "hG Prueba Km VC", 0.5);
		idCliente = insertar(con, "insert into cliente (nombreCliente) values (?)", "hG Prueba Cliente VC");
		idInstalacion = insertar(con, "insert into instalacion (nombreInstalacion, idCliente, idTecnico, fechaAltaInstalacion) values (?, ?, ?, CURDATE())",
				"hG Prueba VCorrectivos", idCliente, idTecnico);
		idMaterial = insertar(con, "insert into material (referenciaMaterial, conceptoMaterial, importeMaterial) values (?, ?, ?)", "hG-VC", "hG Valvula VC", 12.5);
		idIncidencia = insertar(con, "insert into incidencia (Tecnico_idTecnico, Instalacion_idInstalacion, fechaIncidencia, horaIncidencia,"
				+ " tiempoEstimadoIncidencia, fechaEntrada, fechaRealSalida, tiempoRealDuracion) values (?, ?, '2026-12-22', '09:00',"
				+ " '03:00', '2026-12-22', '2026-12-22', '03:00')", idTecnico, idInstalacion);
		idCorrectivo = insertar(con, "insert into correctivo (idKilometraje, idPerfil, idInstalacion, idTecnico, fechaAceptacionCorrectivo,"
				+ " fechaCierreCorrectivo, fechaFacturacionCorrectivo, incidenciaCorrectivo, solucionCorrectivo, contactoCorrectivo,"
				+ " horasCorrectivo, kmCorrectivo, importeCorrectivo, descuentoCorrectivo, horaEntrada, horaSalida, salida, fechaIncidencia,"
				+ " idIncidencia, asignado) values (?, ?, ?, ?, '2026-12-20', '1911-01-01', '1911-01-01', 'hG fuga VC', 'hG junta VC',"
				+ " 'hG contacto', 2.5, 40, 125, 10, '09:00', '11:00', true, '2026-12-22', ?, true)",
				idKm, idPerfil, idInstalacion, idTecnico, idIncidencia);
		// Two units of the 12.5 material, giving 25.0 of material in the totals.
		insertar(con, "insert into correctivo_has_material (idMaterial, idCorrectivo, unidades) values (?, ?, 2)", idMaterial, idCorrectivo);

		// Every test sends the application's mail to the GreenMail port.
		AyudaPruebas.servidorCorreo("3125");
	}

	@After
	public void borrar() throws Exception {
		PreparedStatement ps = con.prepareStatement("update configuracion set costeSalida = ? where idConfiguracion = 1");
		ps.setDouble(1, costeSalida);
		ps.executeUpdate();
		String[] sql = { "delete from correctivo_has_material where idMaterial = ?", "delete from material where idMaterial = ?",
				"delete from correctivo where idInstalacion = ?", "delete from incidencia where idIncidencia = ?",
				"delete from instalacion where idInstalacion = ?", "delete from cliente where idCliente = ?",
				"delete from tecnico where idTecnico = ?", "delete from perfil where idPerfil = ?", "delete from kilometraje where idKilometraje = ?" };
		// Ids match the statements one to one. Material links and correctivos are deleted before
		// the material, incidencia and instalación they refer to.
		int[] ids = { idMaterial, idMaterial, idInstalacion, idIncidencia, idInstalacion, idCliente, idTecnico, idPerfil, idKm };
		AyudaPruebas.borrar(con, sql, ids);
		GestorBD.getGestorBD().cerrarBD(con);
	}

	@Test
	public void altaAvisaAlTecnicoConElNumeroDelCorrectivo() throws Exception {
		// The new correctivo is for the setup instalación, with no existing correctivo passed in.
		VCorrectivos vc = new VCorrectivos("Alta", idInstalacion, null, null);
		escribir(vc, "textoFecha", "05/03/2026");
		escribir(vc, "textoHoraEntrada", "08:00");
		escribir(vc, "textoHoraSalida", "09:00");
		escribir(vc, "textoIncidencia", "hG caldera parada");
		((JComboBox) AyudaPruebas.campo(vc, "comboTecnicos")).setSelectedItem("hG Prueba Tecnico VC");
		((JComboBox) AyudaPruebas.campo(vc, "comboHoras")).setSelectedItem("hG Prueba Perfil VC");
		((JComboBox) AyudaPruebas.campo(vc, "comboKm")).setSelectedItem("hG Prueba Km VC");
		AyudaPruebas.Respondedor ok = new AyudaPruebas.Respondedor(JOptionPane.OK_OPTION);
		pulsar(vc, "botonAlta");
		ok.interrupt();

		// The highest id for the instalación is taken as the one just created, since the setup
		// correctivo was inserted earlier.
		int nuevo = fila("select max(idCorrectivo) from correctivo where idInstalacion = " + idInstalacion).getInt(1);
		MimeMessage[] recibidos = smtp.getReceivedMessages();
		assertEquals(1, recibidos.length);
		assertEquals("tecnico@hg.prueba", recibidos[0].getAllRecipients()[0].toString());
		// The subject must carry the new correctivo's id.
		assertEquals("Detalle Parte Mantenimiento Correctivo " + nuevo, recibidos[0].getSubject());
	}

	/** Base imponible = horas × perfil + km × kilometraje + materiales + salida − descuento. */
	@Test
	public void recalcularSumaHorasKmMaterialesYSalidaMenosDescuento() throws Exception {
		Correctivo cv = new CorrectivoBD().obtenerCorrectivoPorId(idCorrectivo);
		VCorrectivos vc = new VCorrectivos("Modificación", idInstalacion, null, cv);
		pulsar(vc, "botonCalcular");
		// From the stored values: 2.5 × 30 = 75, 40 × 0.5 = 20, 2 × 12.5 = 25, salida 15,
		// descuento 10. So 75 + 20 + 25 + 15 − 10 = 125.0.
		assertEquals("125.0", ((JTextComponent) AyudaPruebas.campo(vc, "textoBaseImponible")).getText());

		escribir(vc, "textoHoras", "1");
		escribir(vc, "textoDescuento", "0");
		// Unchecks the salida that setup stored as true, so its 15 drops out.
		pulsar(vc, "checkBoxSalida");
		pulsar(vc, "botonCalcular");
		vc.dispose();
		// Now 1 × 30 + 20 + 25 + 0 − 0 = 75.0. The field can still be read after dispose.
		assertEquals("75.0", ((JTextComponent) AyudaPruebas.campo(vc, "textoBaseImponible")).getText());
	}

	@Test
	public void modificarCierraElCorrectivoYSuIncidencia() throws Exception {
		Correctivo cv = new CorrectivoBD().obtenerCorrectivoPorId(idCorrectivo);
		VCorrectivos vc = new VCorrectivos("Modificación", idInstalacion, null, cv);
		// Only the close date changes; everything else comes from the stored correctivo.
		escribir(vc, "textoFechaCierre", "23/12/2026");
		AyudaPruebas.Respondedor ok = new AyudaPruebas.Respondedor(JOptionPane.OK_OPTION);
		pulsar(vc, "botonModificar");
		ok.interrupt();

		ResultSet c = fila("select fechaCierreCorrectivo, fechaIncidencia, idIncidencia from correctivo where idCorrectivo = " + idCorrectivo);
		// The correctivo takes the new close date but keeps its incidencia link and
		// fechaIncidencia.
		assertEquals("2026-12-23", c.getString(1));
		assertEquals("2026-12-22", c.getString(2));
		assertEquals(idIncidencia, c.getInt(3));
		ResultSet i = fila("select fechaRealSalida, tiempoEstimadoIncidencia, tiempoRealDuracion from incidencia where idIncidencia = " + idIncidencia);
		// The linked incidencia takes the close date as its real exit date. The estimate stays
		// 03:00, while the real duration becomes 02:00, the span from the stored horaEntrada 09:00
		// to horaSalida 11:00.
		assertEquals("2026-12-23", i.getString(1));
		assertEquals("03:00:00", i.getString(2));
		assertEquals("02:00:00", i.getString(3));
		MimeMessage[] recibidos = smtp.getReceivedMessages();
		assertEquals(1, recibidos.length);
		// The modification also mails the técnico, with the correctivo's id in the subject.
		assertEquals("Detalle Parte Mantenimiento Correctivo " + idCorrectivo, recibidos[0].getSubject());
	}

	@Test
	public void imprimirDesdeVerDaElParteConIva() throws Exception {
		Correctivo cv = new CorrectivoBD().obtenerCorrectivoPorId(idCorrectivo);
		VCorrectivos vc = new VCorrectivos("Ver", idInstalacion, null, cv);
		pulsar(vc, "botonImprimirCorrecitvo");
		vc.dispose();
		// Written to the working folder, named by correctivo id and today's date, and deleted once
		// read.
		File pdf = new File("Correctivo " + idCorrectivo + " " + Fecha.fechaHoy().toStringConGuiones() + ".pdf");
		String texto = AyudaPruebas.textoPdf(pdf);
		pdf.delete();
		assertTrue(texto, texto.contains("hG Valvula VC 12.5 2.0 25.0"));
		assertTrue(texto, texto.contains("Salida 15.0"));
		assertTrue(texto, texto.contains("Base Imponible 125.0"));
		// 16% of the 125.0 base is 20.0, and 125.0 + 20.0 = 145.0.
		assertTrue(texto, texto.contains("IVA (16%) 20.0"));
		assertTrue(texto, texto.contains("Total 145.0"));
	}
}
