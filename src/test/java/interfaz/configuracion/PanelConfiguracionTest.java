/*
 * Tests each tab of the configuration panel by filling its fields, pressing its apply button and
 * reading the stored value back. abrir loads the current configuration, and borrar saves it again
 * and deletes every row whose name starts with the test prefix. Tests that touch shared rows, such
 * as maintainer 1, the mail properties file or every installation's amount, save the prior values
 * first and restore them in a finally block. The IPC test checks that each amount is raised once
 * by the given percentage.
 */
package interfaz.configuracion;

import static interfaz.AyudaPruebas.campo;
import static interfaz.AyudaPruebas.clic;
import static interfaz.AyudaPruebas.escribir;
import static interfaz.AyudaPruebas.fila;
import static interfaz.AyudaPruebas.pulsar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.awt.Component;
import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.text.JTextComponent;

import basedatos.ConfiguracionBD;
import basedatos.DatosMantenedorBD;
import basedatos.GestorBD;
import basedatos.KilometrajeBD;
import basedatos.PerfilBD;
import interfaz.AyudaPruebas;
import negocio.Configuracion;
import negocio.DatosMantenedor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Las pestañas de Configuración y la regla de que aplicar el IPC sube una vez el importe de cada instalación. */
public class PanelConfiguracionTest {

	private Connection con;
	/**
	 * Configuration loaded before any test change; borrar writes it back whatever the test did.
	 */
	private Configuracion original;
	/**
	 * Built in abrir; tests that need freshly inserted data shown build a new panel.
	 */
	private PanelConfiguracion p;

	@Before
	public void abrir() {
		con = GestorBD.getGestorBD().abrirBD();
		original = new ConfiguracionBD().cargarConfiguracion();
		p = new PanelConfiguracion();
	}

	@After
	public void borrar() throws Exception {
		new ConfiguracionBD().guardarConfiguracion(original);
		Statement s = con.createStatement();
		// Deletes by name prefix, since the tests insert these rows through the panel without
		// keeping their ids.
		s.executeUpdate("delete from perfil where nombrePerfil like 'hF Prueba%'");
		s.executeUpdate("delete from kilometraje where nombreKilometraje like 'hF Prueba%'");
		s.executeUpdate("delete from mantenedor_autorizado where nombre like 'hF Prueba%'");
		s.executeUpdate("delete from datosmantenedor where nombre like 'hF Prueba%'");
		s.executeUpdate("delete from protocolo where nombreProtocolo like 'hF Prueba%'");
		s.executeUpdate("delete from instalacion where nombreInstalacion like 'hF Prueba IPC%'");
		GestorBD.getGestorBD().cerrarBD(con);
	}

	/**
	 * First column of the first row as text, or null when the query returns no rows.
	 */
	private String valor(String sql) throws Exception {
		ResultSet rs = con.createStatement().executeQuery(sql);
		return rs.next() ? rs.getString(1) : null;
	}

	@Test
	public void alarmasGuardanDiasYTipoDeCorrectivo() throws Exception {
		escribir(p, "textoAlarmaContratos", "45");
		((JComboBox) campo(p, "comboAlarmaCorrectivos")).setSelectedItem("Cerrados");
		// Both the 45 days and the Cerrados type come back from the database after applying.
		pulsar(p, "cambiosAlarmas");
		Configuracion c = new ConfiguracionBD().cargarConfiguracion();
		assertEquals(45, c.getDiasContrato());
		assertEquals("Cerrados", c.getTipoCorrectivo());
	}

	@Test
	public void protocolosGuardanSuVisibilidad() throws Exception {
		// Inserted before a new panel is built so the protocol tab lists it.
		con.createStatement().executeUpdate("insert into protocolo (nombreProtocolo, visibilidadProtocolo) values ('hF Prueba Visible', 1)");
		p = new PanelConfiguracion();
		// Each child of panelProtocolos is a PanelProtocolo; only the one labelled with the test
		// name is unchecked.
		for (Component c : ((JPanel) campo(p, "panelProtocolos")).getComponents()) {
			if (((PanelProtocolo) c).getLabelProtocolo().getText().equals("hF Prueba Visible")) {
				((PanelProtocolo) c).getCheckBoxProtocolo().setSelected(false);
			}
		}
		pulsar(p, "cambiosProtocolos");
		assertEquals("0", valor("select visibilidadProtocolo from protocolo where nombreProtocolo = 'hF Prueba Visible'"));
	}

	@Test
	public void perfilesAltaModificacionYBaja() throws Exception {
		JTable tabla = (JTable) campo(p, "tablaPerfiles");
		// Two profiles through the form; fila looks a name up in column 0 and gives -1 when it is
		// absent.
		for (String[] d : new String[][] { { "hF Prueba Oficial", "35.5" }, { "hF Prueba Ayudante", "12" } }) {
			pulsar(p, "botonNuevoPerfil");
			escribir(p, "textoNombre", d[0]);
			escribir(p, "textoValor", d[1]);
			pulsar(p, "botonAltaPerfil");
		}
		clic(tabla, fila(tabla, 0, "hF Prueba Ayudante"));
		escribir(p, "textoValor", "13.25");
		pulsar(p, "botonModificarPerfil");
		// Compared with a tolerance, since the value is stored and read as a double.
		assertEquals(13.25, new PerfilBD().obtenerPerfil("hF Prueba Ayudante").getValorPerfil(), 0.001);
		clic(tabla, fila(tabla, 0, "hF Prueba Oficial"));
		pulsar(p, "botonBorrarPerfil");
		assertNull(new PerfilBD().obtenerPerfil("hF Prueba Oficial"));
		// After the baja the row is gone from the table too, and the other profile shows its new
		// value 13.25.
		assertEquals(-1, fila(tabla, 0, "hF Prueba Oficial"));
		assertEquals("13.25", tabla.getValueAt(fila(tabla, 0, "hF Prueba Ayudante"), 1).toString());
	}

	@Test
	public void kilometrajesAltaModificacionYBaja() throws Exception {
		JTable tabla = (JTable) campo(p, "tablaKilometrajes");
		for (String[] d : new String[][] { { "hF Prueba Km Alava", "0.3" }, { "hF Prueba Km Rioja", "0.45" } }) {
			pulsar(p, "botonNuevoKilometraje");
			escribir(p, "textoNombreKilometraje", d[0]);
			escribir(p, "textoValorKilometraje", d[1]);
			pulsar(p, "botonAltaKilometraje");
		}
		// Selecting a row loads it into the form so the new value 0.5 replaces that kilometraje's
		// 0.45.
		clic(tabla, fila(tabla, 0, "hF Prueba Km Rioja"));
		escribir(p, "textoValorKilometraje", "0.5");
		pulsar(p, "botonModificarKilometraje");
		assertEquals(0.5, new KilometrajeBD().obtenerKilometraje("hF Prueba Km Rioja").getValorKilometraje(), 0.001);
		clic(tabla, fila(tabla, 0, "hF Prueba Km Alava"));
		pulsar(p, "botonBorrarKilometraje");
		assertNull(new KilometrajeBD().obtenerKilometraje("hF Prueba Km Alava"));
		assertEquals(-1, fila(tabla, 0, "hF Prueba Km Alava"));
	}

	@Test
	public void personalizarGuardaLosDatosDelMantenedorConSuLogo() throws Exception {
		// Columns of maintainer 1 that the test overwrites; their prior values are read first and
		// written back in finally.
		String[] columnas = { "nombre", "cif", "urlLogo", "localidad", "provincia", "cp", "direccion", "email", "fax", "telefono",
				"numautorizacion", "ExpedidoPor" };
		Map<String, String> antes = new HashMap<String, String>();
		ResultSet rs = con.createStatement().executeQuery("select * from datosmantenedor where idDatosMantenedor = 1");
		rs.next();
		for (String c : columnas) {
			antes.put(c, rs.getString(c));
		}
		try {
			escribir(p, "textoCIFComercio", "B48999999");
			escribir(p, "textoNombreComercio", "hF Prueba Mantenedora");
			escribir(p, "textoLogoComercio", "/tmp/hF_mantenedor.png");
			// Surrounding spaces are dropped: " hF-MANT-31 " is stored as hF-MANT-31.
			escribir(p, "textoNumAutorizada", " hF-MANT-31 ");
			escribir(p, "textoExpedido", "hF Prueba Industria");
			pulsar(p, "cambiosPerson");
			DatosMantenedor d = new DatosMantenedorBD().obtenerDatosMantenedor(1);
			assertEquals("hF Prueba Mantenedora", d.getNombre());
			assertEquals("/tmp/hF_mantenedor.png", d.getUrlLogo());
			assertEquals("hF-MANT-31", d.getNumeroAutorizacion());
			assertEquals("hF Prueba Industria", d.getExpedidoPor());
		} finally {
			// Builds "update datosmantenedor set nombre = ?, cif = ?, …" with one placeholder per
			// column, bound at 803 in the same order.
			StringBuilder sql = new StringBuilder("update datosmantenedor set ");
			for (int i = 0; i < columnas.length; i++) {
				sql.append(i > 0 ? ", " : "").append(columnas[i]).append(" = ?");
			}
			PreparedStatement ps = con.prepareStatement(sql.append(" where idDatosMantenedor = 1").toString());
			for (int i = 0; i < columnas.length; i++) {
				ps.setString(i + 1, antes.get(columnas[i]));
			}
			ps.executeUpdate();
		}
		// el alta (la que hace Aplicar cuando aún no existe el mantenedor) guarda el nº de autorización
		DatosMantenedor nuevo = new DatosMantenedor();
		nuevo.setNombre("hF Prueba Alta Mantenedor");
		nuevo.setCif("B48000002");
		nuevo.setEmail("hf@prueba.example");
		nuevo.setNumeroAutorizacion("hF-MANT-32");
		// Inserted directly through DatosMantenedorBD; borrar removes it by its name prefix.
		new DatosMantenedorBD().altaDatosMantenedor(nuevo);
		assertEquals("hF-MANT-32", valor("select numautorizacion from datosmantenedor where nombre = 'hF Prueba Alta Mantenedor'"));
	}

	@Test
	public void servidorCorreoSeGuardaEnElFicheroDelUsuario() throws Exception {
		// Kept in the user's home folder; its prior bytes are saved and put back, or the file
		// deleted if it did not exist.
		File fichero = new File(System.getProperty("user.home"), "amicyf_correo.properties");
		byte[] antes = fichero.exists() ? Files.readAllBytes(fichero.toPath()) : null;
		try {
			escribir(p, "textoServidorCorreo", "smtp.hf.example");
			escribir(p, "textoPuertoSMTP", "587");
			escribir(p, "textoUsuarioCorreo", "hfusuario");
			escribir(p, "textoPasswordCorreo", "hfclave");
			escribir(p, "textoCuentaFROM", "avisos@hf.example");
			pulsar(p, "cambiosCorreo");
			Properties pr = new Properties();
			FileInputStream in = new FileInputStream(fichero);
			pr.load(in);
			in.close();
			// The server, port and password are stored under these property keys.
			assertEquals("smtp.hf.example", pr.getProperty("servidorSMTP"));
			assertEquals("587", pr.getProperty("puertoSMTP"));
			assertEquals("hfclave", pr.getProperty("contrasenaSMTP"));
			// la pantalla los vuelve a mostrar al abrirse
			p = new PanelConfiguracion();
			// A new panel reads the file back and shows the sender account again.
			assertEquals("avisos@hf.example", ((JTextComponent) campo(p, "textoCuentaFROM")).getText());
		} finally {
			if (antes != null) {
				Files.write(fichero.toPath(), antes);
			} else {
				fichero.delete();
			}
		}
	}

	@Test
	public void costeDeSalidaSeGuarda() throws Exception {
		escribir(p, "textoCosteSalida", "25.5");
		pulsar(p, "cambiosCosteSalida");
		// 25.5 typed in is read back from the configuration as a double.
		assertEquals(25.5, new ConfiguracionBD().cargarConfiguracion().getCosteSalida(), 0.001);
	}

	@Test
	public void ipcSubeUnaVezElImporteDeCadaInstalacion() throws Exception {
		// Amounts 200 and 1000 with an IPC of 3 must become 206 and 1030.
		con.createStatement().executeUpdate("insert into instalacion (nombreInstalacion, importeInstalacion) values ('hF Prueba IPC 1', 200), ('hF Prueba IPC 2', 1000)");
		Map<Integer, Double> antes = new HashMap<Integer, Double>();
		// Snapshots every installation, not only the test ones, since the IPC applies to all of
		// them.
		ResultSet rs = con.createStatement().executeQuery("select idInstalacion, importeInstalacion from instalacion");
		while (rs.next()) {
			antes.put(rs.getInt(1), rs.getDouble(2));
		}
		Map<Integer, Double> despues = new HashMap<Integer, Double>();
		try {
			escribir(p, "textoIPC", "3");
			pulsar(p, "cambiosIPC");
			rs = con.createStatement().executeQuery("select idInstalacion, importeInstalacion from instalacion");
			while (rs.next()) {
				despues.put(rs.getInt(1), rs.getDouble(2));
			}
		} finally {
			// deja cada importe como estaba, si nadie lo cambió entretanto
			PreparedStatement ps = con.prepareStatement("update instalacion set importeInstalacion = ? where idInstalacion = ? and abs(importeInstalacion - ?) < 0.000001");
			for (Map.Entry<Integer, Double> e : antes.entrySet()) {
				ps.setDouble(1, e.getValue());
				ps.setInt(2, e.getKey());
				ps.setDouble(3, e.getValue() * 1.03);
				ps.executeUpdate();
			}
		}
		// Every row present in both snapshots must have been multiplied by 1.03 exactly once; rows
		// added in between are skipped.
		for (Map.Entry<Integer, Double> e : antes.entrySet()) {
			if (despues.containsKey(e.getKey())) {
				assertEquals("instalación " + e.getKey(), e.getValue() * 1.03, despues.get(e.getKey()), 0.000001);
			}
		}
		assertEquals(206.0, despues.get(Integer.valueOf(valor("select idInstalacion from instalacion where nombreInstalacion = 'hF Prueba IPC 1'"))), 0.000001);
		assertEquals(1030.0, despues.get(Integer.valueOf(valor("select idInstalacion from instalacion where nombreInstalacion = 'hF Prueba IPC 2'"))), 0.000001);
		// The IPC value itself is also kept in the configuration.
		assertEquals(3.0, new ConfiguracionBD().cargarConfiguracion().getIpc(), 0.001);
	}

	@Test
	public void mantenedoresAutorizadosAltaYModificacion() throws Exception {
		// The name is in column 1 of this table, so fila is called with column 1.
		JTable tabla = (JTable) campo(p, "tablaMantAut");
		pulsar(p, "botonNuevoMantAut");
		escribir(p, "textoNombreMantAut", "hF Prueba Jon");
		escribir(p, "textoDNIMantAut", "11111111H");
		escribir(p, "textoAutMantAut", "hF-AUT-1");
		// sin "Expedido por" avisa y no lo da de alta
		AyudaPruebas.Respondedor ok = new AyudaPruebas.Respondedor(JOptionPane.OK_OPTION);
		// Without "Expedido por" one warning is answered and the name does not reach the table.
		pulsar(p, "botonAltaMantAut");
		ok.interrupt();
		assertEquals(1, ok.contestados);
		assertEquals(-1, fila(tabla, 1, "hF Prueba Jon"));
		escribir(p, "textoExpedidoMantAut", "hF Prueba Gobierno");
		// With the field filled the same form now saves.
		pulsar(p, "botonAltaMantAut");
		pulsar(p, "botonNuevoMantAut");
		escribir(p, "textoNombreMantAut", "hF Prueba Ane");
		escribir(p, "textoDNIMantAut", "22222222J");
		escribir(p, "textoAutMantAut", "hF-AUT-2");
		escribir(p, "textoExpedidoMantAut", "hF Prueba Diputacion");
		pulsar(p, "botonAltaMantAut");
		assertFalse(fila(tabla, 1, "hF Prueba Ane") == -1);

		// Selecting Jon's row and changing only the authorization number updates num_autorizacion
		// of that row.
		clic(tabla, fila(tabla, 1, "hF Prueba Jon"));
		escribir(p, "textoAutMantAut", "hF-AUT-1B");
		pulsar(p, "botonModificarMantAut");
		assertEquals("hF-AUT-1B", valor("select num_autorizacion from mantenedor_autorizado where nombre = 'hF Prueba Jon'"));
	}
}
