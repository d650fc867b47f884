/*
 * Drives the user panel the way a person would: it clicks new, fills in the employee name, login
 * and password, ticks two permission boxes and clicks add. It then checks that the panel's table
 * lists the login and that the database accepts those credentials. Finally it checks the
 * permission flags stored for the new id. The test user is deleted before the test and again after
 * it.
 */
package interfaz.usuarios;

import static interfaz.AyudaPruebas.campo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.JTextField;

import basedatos.AccesoBD;
import basedatos.ModuloBD;
import basedatos.UsuarioBD;
import negocio.DirIp;

import org.junit.After;
import org.junit.Test;

public class PanelUsuariosTest {

	private static final String USUARIO = "hA_prueba";

	@After
	public void borrarUsuario() {
		// Runs after each test, pass or fail, so the next run can create the same login again.
		new UsuarioBD().bajaUsuario(USUARIO);
	}

	@Test
	public void altaDesdeElPanelEntraConSusPermisos() throws Exception {
		// Also deleting up front clears a row left behind by an earlier run that never reached the
		// @After step.
		new UsuarioBD().bajaUsuario(USUARIO);
		PanelUsuarios p = new PanelUsuarios();
		((JButton) campo(p, "botonNuevo")).doClick();
		((JTextField) campo(p, "textoEmpleado")).setText("hA Empleado Prueba");
		((JTextField) campo(p, "textoUsuario")).setText(USUARIO);
		((JTextField) campo(p, "textoPassword")).setText("clave");
		((JCheckBox) campo(p, "checkGestionClientes")).setSelected(true);
		((JCheckBox) campo(p, "checkPlanningPendientes")).setSelected(true);
		((JButton) campo(p, "botonAlta")).doClick();

		JTable tabla = (JTable) campo(p, "tablaUsuarios");
		boolean listado = false;
		for (int i = 0; i < tabla.getRowCount(); i++) {
			// Column 1 holds the login; the |= keeps the flag true once any row has matched.
			listado |= USUARIO.equals(tabla.getValueAt(i, 1));
		}
		assertTrue(listado);

		// Logging in with the new credentials from this machine's IP must give a positive id,
		// which then selects the permissions to read.
		int id = new AccesoBD().acceso(USUARIO, "clave", new DirIp().obtenerDatosAcceso().getIp());
		assertTrue(id > 0);
		Vector<Object> modulos = new ModuloBD().listadoModulos(id);
		assertEquals(24, modulos.size());
		for (int i = 0; i < 24; i++) {
			// Each of the 24 entries is compared with a Boolean: only indices 0 and 13 must be
			// true. The message names the index that failed.
			assertEquals("permiso " + i, i == 0 || i == 13, modulos.get(i));
		}
	}
}
