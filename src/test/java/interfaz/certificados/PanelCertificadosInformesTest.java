/*
 * Tests the window that shows one installation's certificates and prints its documents. crearDatos
 * inserts a province, a locality, a technician, a maintainer, a client, an installation linked to
 * all of them, and one certificate. Each test opens the window on the installation as
 * InstalacionBD loads it, presses a button, and checks the table, the ficha_tecnica row or the PDF
 * written to the user's home folder. borrar deletes certificates and technical sheets before the
 * installation and the rows it points to.
 */
package interfaz.certificados;

import static interfaz.AyudaPruebas.campo;
import static interfaz.AyudaPruebas.insertar;
import static interfaz.AyudaPruebas.textoPdf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import basedatos.InstalacionBD;
import interfaz.AyudaPruebas;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * La ventana "Certificados e Informes" de una instalación lista sus certificados, da de
 * alta e imprime su ficha técnica e imprime su solicitud de servicio.
 */
public class PanelCertificadosInformesTest {

	private Connection con;
	/**
	 * Ids of the rows crearDatos inserts; borrar deletes by them in the order of its statement
	 * list.
	 */
	private int idProvincia, idLocalidad, idTecnico, idDatosMantenedor, idCliente, idInstalacion;

	@Before
	public void crearDatos() throws Exception {
		con = GestorBD.getGestorBD().abrirBD();
		idProvincia = insertar(con, "insert into provincia (nombreProvincia) values (?)", "hB Prueba Provincia");
		idLocalidad = insertar(con, "insert into localidad (idProvincia, nombreLocalidad) values (?, ?)", idProvincia, "hB Prueba Localidad");
		idTecnico = insertar(con, "insert into tecnico (nombreTecnico) values (?)", "hB Prueba Tecnico J14");
		idDatosMantenedor = insertar(con, "insert into datosmantenedor (nombre, cif, numautorizacion, ExpedidoPor) values (?, ?, ?, ?)",
				"hB Prueba Mantenedora J14", "-", "-", "-");
		// The client name hBTitularJ17 is the titular that the service request PDF must show.
		idCliente = insertar(con, "insert into cliente (idLocalidad, nombreCliente, nifCliente, direccionCliente, cpCliente, telefonoCliente,"
				+ " mailCliente) values (?, ?, ?, ?, ?, ?, ?)", idLocalidad, "hBTitularJ17", "hB-PRUEBA-J14", "hB Calle", "48000", "900", "");
		// idDatosInstalador and tipoCale are fixed at 1 and the maintainer is the one just
		// inserted; tipoACS is left unset here and is set only in the technical sheet test.
		idInstalacion = insertar(con, "insert into instalacion (idCliente, idLocalidad, idTecnico, nombreInstalacion, fechaAltaInstalacion,"
				+ " fechaContratoInstalacion, contactoInstalacion, direccion, cp, claseLocal, CertificadoObra, Proyectista, NumColegiado,"
				+ " ColeOficial, idDatosInstalador, idDatosMantenedor, tipoCale) values (?, ?, ?, ?, CURDATE(), CURDATE(), ?, ?, ?, ?, ?, ?, ?, ?, 1, ?, 1)",
				idCliente, idLocalidad, idTecnico, "hB Prueba Instalacion J14", "hB Contacto", "hB Calle", "48000", "Vivienda", "", "", "", "",
				idDatosMantenedor);
		// The only certificate of the installation; the listing test expects exactly this one row.
		insertar(con, "insert into certificado (numerocertificado, fecha, instalacion_idinstalacion) values (?, CURDATE(), ?)", "hBJ14CERT",
				idInstalacion);
	}

	@After
	public void borrar() throws Exception {
		// ficha_tecnica rows are never inserted here; the technical sheet test creates them
		// through the window, and they must go before their installation.
		String[] sql = { "delete from certificado where instalacion_idinstalacion = ?", "delete from ficha_tecnica where idinstalacion = ?",
				"delete from instalacion where idInstalacion = ?", "delete from cliente where idCliente = ?",
				"delete from datosmantenedor where idDatosMantenedor = ?", "delete from tecnico where idTecnico = ?",
				"delete from localidad where idLocalidad = ?", "delete from provincia where idProvincia = ?" };
		int[] ids = { idInstalacion, idInstalacion, idInstalacion, idCliente, idDatosMantenedor, idTecnico, idLocalidad, idProvincia };
		AyudaPruebas.borrar(con, sql, ids);
		GestorBD.getGestorBD().cerrarBD(con);
	}

	/**
	 * Reloads the installation from the database each time, so changes made beforehand through
	 * con, such as the tipoACS update, reach the window.
	 */
	private PanelCertificadosInformes abrir() {
		return new PanelCertificadosInformes(new InstalacionBD().obtenerInstalacion(idInstalacion));
	}

	@Test
	public void listaLosCertificadosDeLaInstalacion() throws Exception {
		PanelCertificadosInformes v = abrir();
		JTable tabla = (JTable) campo(v, "tablaCertificados");
		assertEquals(1, tabla.getRowCount());
		assertEquals("hBJ14CERT", tabla.getValueAt(0, 0));
		v.dispose();
	}

	@Test
	public void fichaTecnicaNuevaSeGuardaYSeImprime() throws Exception {
		// Done before abrir so the loaded installation has both a heating and a hot water type,
		// which the PDF checks below rely on.
		con.createStatement().executeUpdate("update instalacion set tipoACS = 1 where idInstalacion = " + idInstalacion);
		PanelCertificadosInformes v = abrir();
		((AbstractButton) campo(v, "botonFichaTecnica")).doClick();
		// Finds the VFichaTecnica window that the click opened.
		VFichaTecnica vft = AyudaPruebas.ventana(VFichaTecnica.class);
		// Field name and value pairs; numbers go in as text, e.g. "60" for total power, which is
		// read back as the int 60.
		String[][] valores = { { "textoTipoCale", "hBRadiadoresJ16" }, { "textoTipoEvac", "hB Chimenea" }, { "textoMaterial", "hB Acero" },
				{ "textoPotTot", "60" }, { "textoNumCirc", "2" }, { "textoPotTotCirc", "1" }, { "textoNumValvulas", "3" },
				{ "textoPresionValvulas", "3.0" }, { "textoTipoCombust", "hB Gas" }, { "textoCapacidadCombust", "0.5" },
				// el número de acumuladores se escribe tras el espacio con que empieza el campo
				{ "textoAcumulacion", "1.5" }, { "textoAcumulNum", " 2" }, { "textoProduccion", "0.3" } };
		for (String[] cv : valores) {
			((JTextComponent) campo(vft, cv[0])).setText(cv[1]);
		}
		// No answered dialog during Alta means the sheet was saved without any message box.
		AyudaPruebas.Respondedor aviso = new AyudaPruebas.Respondedor(JOptionPane.OK_OPTION);
		((AbstractButton) campo(vft, "botonAlta")).doClick();
		aviso.interrupt();
		assertEquals(0, aviso.contestados);

		// Reads back one text, one int and one count column, the last written as " 2" in its field
		// and stored as 2.
		PreparedStatement ps = con.prepareStatement("select cal_TipoCalefaccion, emisores_PotTot, acs_NumAcumuladores from ficha_tecnica where idinstalacion = ?");
		ps.setInt(1, idInstalacion);
		ResultSet rs = ps.executeQuery();
		assertTrue(rs.next());
		assertEquals("hBRadiadoresJ16", rs.getString(1));
		assertEquals(60, rs.getInt(2));
		assertEquals(2, rs.getInt(3));
		// The PDF is named after the installation id and written under user.home.
		String texto = textoPdf(new File(System.getProperty("user.home"), "Ficha_Tecnica_Instalacion_" + idInstalacion + ".pdf"));
		assertTrue(texto.contains("hBRadiadoresJ16"));
		// los tipos de la instalación (tipoCale y tipoACS) salen como texto, no como lista
		assertTrue(texto, texto.contains("Calefacion A.C.S."));
		assertFalse(texto, texto.contains("[Calefacion"));
		v.dispose();
	}

	@Test
	public void solicitudDeServicioImprimeLosDatosDelTitular() throws Exception {
		PanelCertificadosInformes v = abrir();
		((AbstractButton) campo(v, "botonSolicitudServicio")).doClick();
		// Pressing the button writes this PDF; it must name the client as titular and the
		// installation's technician.
		String texto = textoPdf(new File(System.getProperty("user.home"), "Solicitud_Servicio_Instalacion_" + idInstalacion + ".pdf"));
		assertTrue(texto.contains("hBTitularJ17"));
		assertTrue(texto.contains("hB Prueba Tecnico J14"));
		v.dispose();
	}
}
