/*
 * Drives PanelAparatosMedicion end to end against the database: creating a measuring device with a
 * photo, adding, renaming and deleting its measured values, changing its version and finally
 * deleting it. The panel's private Swing fields are reached by name through the AyudaPruebas
 * helpers. Results are checked directly through AparatoMedicionBD and the copied image file. After
 * each test, every device whose Marca equals MARCA is removed, together with its values, its image
 * copies and the temporary photo.
 */
package interfaz.AparatosMedicion;

import static interfaz.AyudaPruebas.campo;
import static interfaz.AyudaPruebas.clic;
import static interfaz.AyudaPruebas.escribir;
import static interfaz.AyudaPruebas.fila;
import static interfaz.AyudaPruebas.pulsar;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import javax.imageio.ImageIO;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTable;

import basedatos.AparatoMedicionBD;
import basedatos.GestorBD;
import interfaz.AyudaPruebas;
import negocio.AparatoMedicion;
import negocio.AparatoMedicion_Valor;
import utilidades.constantes.constantes;

import org.junit.After;
import org.junit.Test;

/** Alta con foto, valores medidos, modificación y eliminación de un dispositivo de medición. */
public class PanelAparatosMedicionTest {

	/**
	 * The brand is the key that both the cleanup and the panel searches use to find the rows this
	 * test creates.
	 */
	private static final String MARCA = "hF Prueba Marca";
	private final PanelAparatosMedicion p = new PanelAparatosMedicion();
	/**
	 * Stays null until the test creates the temporary image, so cleanup deletes it only when it
	 * exists.
	 */
	private File foto;

	@After
	public void borrar() throws Exception {
		Connection con = GestorBD.getGestorBD().abrirBD();
		Statement s = con.createStatement();
		ResultSet rs = s.executeQuery("select idAparatoMedicion from aparatomedicion where Marca = '" + MARCA + "'");
		while (rs.next()) {
			// Image copies are named img plus the device id plus .jpg under
			// user.dir/AparatosMedicion, so the ids must be read before the rows are deleted.
			new File(System.getProperty("user.dir") + File.separator + "AparatosMedicion" + File.separator + "img" + rs.getInt(1) + ".jpg").delete();
		}
		// Values go first because this subquery finds the device ids through rows that the next
		// statement deletes.
		s.executeUpdate("delete from aparatomedicion_valor where idAparatoMedicion in (select idAparatoMedicion from aparatomedicion where Marca = '"
				+ MARCA + "')");
		s.executeUpdate("delete from aparatomedicion where Marca = '" + MARCA + "'");
		GestorBD.getGestorBD().cerrarBD(con);
		if (foto != null) {
			foto.delete();
		}
	}

	/**
	 * Joins the descriptions of the device's stored values, each followed by ';'. For example, one
	 * value "hF Prueba O2 %" gives "hF Prueba O2 %;", and no values give "".
	 */
	private String valores(int id) throws Exception {
		StringBuilder s = new StringBuilder();
		for (Object o : new AparatoMedicionBD().listadoDescripcionValores(id)) {
			s.append(((AparatoMedicion_Valor) o).getDescripcion()).append(';');
		}
		return s.toString();
	}

	/**
	 * Filters the device table by brand and clicks its first row, which loads that device into the
	 * form; this relies on MARCA matching only this test's device.
	 */
	private void elegirDispositivo() throws Exception {
		((JComboBox) campo(p, "comboCriterio")).setSelectedItem("Marca");
		escribir(p, "textoBuscar", MARCA);
		pulsar(p, "botonBuscar");
		clic((JTable) campo(p, "tablaDispositivos"), 0);
	}

	@Test
	public void altaConFotoValoresModificacionYEliminar() throws Exception {
		foto = File.createTempFile("hF_aparato", ".jpg");
		// A real 30x20 JPEG is written so that the byte comparison with the panel's copy has
		// content to compare.
		ImageIO.write(new BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB), "jpg", foto);
		// tras una búsqueda sin coincidencias el alta vuelve a listar desde la primera página
		((JComboBox) campo(p, "comboCriterio")).setSelectedItem("Marca");
		escribir(p, "textoBuscar", "hF Ninguna");
		// The search finds nothing and shows a message dialog; the Respondedor answers it so the
		// button press does not block.
		AyudaPruebas.Respondedor aviso = new AyudaPruebas.Respondedor(JOptionPane.OK_OPTION);
		pulsar(p, "botonBuscar");
		aviso.interrupt();
		pulsar(p, "botonNuevo");
		escribir(p, "TextoMarca", MARCA);
		escribir(p, "TextoModelo", "hF Prueba KIGAZ");
		escribir(p, "TextoVersion", "hF v1");
		// lo que deja Cargar tras elegir el fichero en su JFileChooser
		Field f = PanelAparatosMedicion.class.getDeclaredField("imagenfondo");
		f.setAccessible(true);
		f.set(p, foto);
		pulsar(p, "botonGuardar");
		// Saving relists one page, which holds at most constantes.NUM_REG rows, or fewer when the
		// database holds fewer devices in total.
		assertEquals(Math.min(constantes.NUM_REG, new AparatoMedicionBD().numeroAparatos()), ((JTable) campo(p, "tablaDispositivos")).getRowCount());
		AparatoMedicion am = new AparatoMedicionBD().obtenerAparatoMedicion(MARCA, "hF Prueba KIGAZ", "hF v1");
		int id = am.getIdAparatoMedicion();
		File copia = new File(System.getProperty("user.dir") + File.separator + "AparatosMedicion" + File.separator + "img" + id + ".jpg");
		assertEquals("img" + id + ".jpg", am.getImagen());
		// The copy kept by the panel must match the source image byte for byte.
		assertArrayEquals(Files.readAllBytes(foto.toPath()), Files.readAllBytes(copia.toPath()));

		elegirDispositivo();
		for (String v : new String[] { "hF Prueba CO", "hF Prueba O2" }) {
			pulsar(p, "botonAñadir");
			escribir(p, "TextoValor", v);
			pulsar(p, "botonAñadir");
		}
		JTable tablaValores = (JTable) campo(p, "tablaValores");
		// Rows are located by their text because the order of tablaValores is not assumed.
		clic(tablaValores, fila(tablaValores, 0, "hF Prueba O2"));
		escribir(p, "TextoValor", "hF Prueba O2 %");
		pulsar(p, "botonModificarValor");
		clic(tablaValores, fila(tablaValores, 0, "hF Prueba CO"));
		pulsar(p, "botonBorrar");
		// After the rename and the deletion, only the renamed value remains.
		assertEquals("hF Prueba O2 %;", valores(id));

		escribir(p, "TextoVersion", "hF v2");
		pulsar(p, "botonModificar");
		assertEquals("hF v2", new AparatoMedicionBD().obtenerAparatoMedicion(id).getVersion());

		elegirDispositivo();
		// Deleting asks for confirmation, and answering OK lets the deletion proceed.
		AyudaPruebas.Respondedor ok = new AyudaPruebas.Respondedor(JOptionPane.OK_OPTION);
		pulsar(p, "botonEliminar");
		ok.interrupt();
		assertNull(new AparatoMedicionBD().obtenerAparatoMedicion(id));
		assertEquals("", valores(id));
		// Deleting the device also removes its values and its image copy.
		assertFalse(copia.exists());
	}
}
