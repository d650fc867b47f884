/*
 * Drives the installer-company panel through one create and one edit, checking the datosinstalador
 * table and the panel's table after each step. The test fills the form and picks a temporary PNG
 * through the panel's file chooser, using a helper thread. It then presses the create button,
 * selects the new row, renames it and changes the province before pressing modify. borrar runs
 * after the test and removes every row whose name starts with NOMBRE, which also catches the
 * renamed " SL" row. It then deletes the temporary logo.
 */
package interfaz.empresainstaladora;

import static interfaz.AyudaPruebas.campo;
import static interfaz.AyudaPruebas.clic;
import static interfaz.AyudaPruebas.componente;
import static interfaz.AyudaPruebas.escribir;
import static interfaz.AyudaPruebas.fila;
import static interfaz.AyudaPruebas.pulsar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.imageio.ImageIO;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import basedatos.GestorBD;

import org.junit.After;
import org.junit.Test;

/** Alta y modificación de empresas instaladoras, con el logo elegido en el JFileChooser. */
public class PanelEmpresaInstaladoraTest {

	/**
	 * Prefix shared by the insert and the cleanup; the rename only appends " SL", so the like
	 * pattern in borrar still matches it.
	 */
	private static final String NOMBRE = "hF Prueba Instaladora";
	private final PanelEmpresaInstaladora p = new PanelEmpresaInstaladora();
	/**
	 * Stays null until the test creates the file, so borrar skips deleting it when the test failed
	 * earlier.
	 */
	private File logo;

	@After
	public void borrar() throws Exception {
		Connection con = GestorBD.getGestorBD().abrirBD();
		PreparedStatement ps = con.prepareStatement("delete from datosinstalador where nombre like ?");
		ps.setString(1, NOMBRE + "%");
		ps.executeUpdate();
		GestorBD.getGestorBD().cerrarBD(con);
		if (logo != null) {
			logo.delete();
		}
	}

	/** Examinar, y en el diálogo que abre se elige el fichero y se pulsa Abrir. */
	private void elegirLogo(final File f) throws Exception {
		// Started before the button press so it can find and accept the dialog while the press is
		// under way. It polls up to 100 times, 100 ms apart, about ten seconds in all, and gives
		// up silently on timeout or on any exception.
		Thread elegir = new Thread() {
			public void run() {
				for (int i = 0; i < 100; i++) {
					final boolean[] hecho = { false };
					try {
						// Window lookup and chooser calls run on the event thread through
						// invokeAndWait; hecho is a one-element array so the anonymous Runnable
						// can report success back to the loop.
						SwingUtilities.invokeAndWait(new Runnable() {
							public void run() {
								for (Window w : Window.getWindows()) {
									JFileChooser fc = w instanceof JDialog && w.isShowing() ? componente((JDialog) w, JFileChooser.class) : null;
									if (fc != null) {
										fc.setSelectedFile(f);
										fc.approveSelection();
										hecho[0] = true;
									}
								}
							}
						});
						if (hecho[0]) {
							return;
						}
						Thread.sleep(100);
					} catch (Exception e) {
						return;
					}
				}
			}
		};
		elegir.start();
		pulsar(p, "botonExaminar");
		// Waits for the helper, which ends either after accepting the chooser or after its 100
		// tries.
		elegir.join();
	}

	/**
	 * Returns cif, urlLogo, provincia and numeroAutorizacion for an exact name match, or null when
	 * no row exists; only the first matching row is read.
	 */
	private String[] registro(String nombre) throws Exception {
		Connection con = GestorBD.getGestorBD().abrirBD();
		PreparedStatement ps = con.prepareStatement("select cif, urlLogo, provincia, numeroAutorizacion from datosinstalador where nombre = ?");
		ps.setString(1, nombre);
		ResultSet rs = ps.executeQuery();
		String[] r = rs.next() ? new String[] { rs.getString(1), rs.getString(2), rs.getString(3), rs.getString(4) } : null;
		GestorBD.getGestorBD().cerrarBD(con);
		return r;
	}

	@Test
	public void altaConLogoElegidoYModificacion() throws Exception {
		logo = File.createTempFile("hF_logo", ".png");
		// Writes a real 20x10 RGB image so the chosen file is a valid PNG.
		ImageIO.write(new java.awt.image.BufferedImage(20, 10, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", logo);
		JTable tabla = (JTable) campo(p, "tablaEmpInst");

		pulsar(p, "botonNuevo");
		escribir(p, "textoCIFComercio", "B01999999");
		escribir(p, "textoNombreComercio", NOMBRE);
		escribir(p, "textoNumAutorizada", "hF-INST-9");
		elegirLogo(logo);
		// The chosen path must already be shown in textoLogoComercio before the create.
		assertEquals(logo.getAbsolutePath(), ((JTextComponent) campo(p, "textoLogoComercio")).getText());
		pulsar(p, "botonAlta");
		String[] r = registro(NOMBRE);
		assertEquals("B01999999", r[0]);
		assertEquals(logo.getAbsolutePath(), r[1]);
		assertTrue(fila(tabla, 1, NOMBRE) >= 0);

		// Selecting the row loads it back into the form, which the authorization-number check
		// confirms.
		clic(tabla, fila(tabla, 1, NOMBRE));
		assertEquals("hF-INST-9", ((JTextComponent) campo(p, "textoNumAutorizada")).getText());
		escribir(p, "textoNombreComercio", NOMBRE + " SL");
		escribir(p, "textoProvinciaComercio", "hF Araba");
		pulsar(p, "botonModificar");
		r = registro(NOMBRE + " SL");
		assertEquals("hF Araba", r[2]);
		// The logo path survives the modification even though no logo was chosen again.
		assertEquals(logo.getAbsolutePath(), r[1]);
		assertEquals("hF Araba", tabla.getValueAt(fila(tabla, 1, NOMBRE + " SL"), 3));
	}
}
