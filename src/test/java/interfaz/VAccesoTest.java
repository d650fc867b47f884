/*
 * Tests the login window VAcceso and the main window VInicio that it opens. Correct credentials
 * close the login and open exactly one VInicio, while a wrong password shows a notice and keeps
 * the login open. A user's permission flags decide which menus VInicio shows. All windows are
 * disposed after each test, so each count of VInicio windows starts from zero.
 */
package interfaz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;

import javax.swing.JMenuBar;
import javax.swing.JOptionPane;

import basedatos.AccesoBD;
import basedatos.UsuarioBD;
import negocio.Usuario;

import org.junit.After;
import org.junit.Test;

public class VAccesoTest {

	@After
	public void cerrarVentanas() {
		AyudaPruebas.cerrarVentanas();
	}

	/**
	 * Counts VInicio frames that are still visible, so frames already disposed are not counted.
	 */
	private static int ventanasVInicio() {
		int n = 0;
		for (Frame f : Frame.getFrames()) {
			if (f instanceof VInicio && f.isVisible()) {
				n++;
			}
		}
		return n;
	}

	@Test
	public void accesoCorrectoAbreLaVentanaPrincipal() {
		VAcceso v = new VAcceso();
		v.textoUsuario.setText("admin");
		v.textoPassword.setText("admin");
		v.textoServidor.setText("localhost");
		v.botonAceptar.doClick();
		// The login window has been disposed.
		assertFalse(v.isDisplayable());
		assertEquals(1, ventanasVInicio());
	}

	@Test
	public void contrasenaIncorrectaAvisaYSeQueda() throws Exception {
		final VAcceso v = new VAcceso();
		v.setVisible(true);
		v.textoUsuario.setText("admin");
		v.textoPassword.setText("mal");
		// Answers the error notice so that doClick returns.
		AyudaPruebas.Respondedor cerrarAviso = new AyudaPruebas.Respondedor(JOptionPane.OK_OPTION);
		v.botonAceptar.doClick();
		cerrarAviso.interrupt();
		assertTrue(v.isVisible());
		assertEquals(0, ventanasVInicio());
	}

	@Test
	public void losMenusSiguenLosPermisosDelUsuario() {
		UsuarioBD ubd = new UsuarioBD();
		// The flags follow the order of Usuario's constructor parameters, and this combination
		// should give the menu visibility expected below.
		ubd.altaUsuario(new Usuario(0, "prueba menus", "pm", "Prueba", true, false, false, false, false, false,
				false, false, false, false, true, false, false, false, false, false, false, false, false, false,
				false, false, false, false));
		int id = new AccesoBD().acceso("prueba menus", "pm", "localhost");
		JMenuBar menus = new VInicio(id).getJMenuBar();
		// The user is removed as soon as VInicio is built, because only the menu state is checked.
		ubd.bajaUsuario("prueba menus");
		// Inicio, Gestión, Mantenimientos, Gestión Energética, Planning, Buscar, Exportar, Informes
		boolean[] visibles = { true, true, true, false, false, false, false, false };
		for (int i = 0; i < visibles.length; i++) {
			// The menu's text is passed as the failure message, so a failure names the menu.
			assertEquals(menus.getMenu(i).getText(), visibles[i], menus.getMenu(i).isVisible());
		}
		assertTrue(menus.getMenu(2).getItem(1).isVisible()); // Correctivos
		assertFalse(menus.getMenu(2).getItem(0).isVisible()); // Preventivos
	}
}
