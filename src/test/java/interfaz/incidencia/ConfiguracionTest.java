/*
 * Checks the incidence configuration dialog end to end. Values typed into Configuracion are saved
 * and read back through ConfiguracionIncidenciaBD, and the owning gestionIncidencias table is
 * rebuilt with the new slots. crearDatos keeps the stored configuration and inserts a client and
 * an installation named NOMBRE for the corrective the window needs. restaurar writes the
 * configuration back and deletes those rows by name. A second test checks that a price with a
 * decimal comma is refused with one warning and leaves the stored configuration as it was.
 */
package interfaz.incidencia;

import static interfaz.AyudaPruebas.campo;
import static interfaz.AyudaPruebas.insertar;
import static org.junit.Assert.assertEquals;

import java.sql.Connection;
import java.sql.PreparedStatement;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import basedatos.ConfiguracionIncidenciaBD;
import basedatos.GestorBD;

import interfaz.AyudaPruebas;
import negocio.ConfiguracionBase;
import negocio.Correctivo;
import negocio.Fecha;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Configuracion guarda el nuevo rango, ConfiguracionIncidenciaBD lo lee, y la tabla de
 * gestionIncidencias se rehace con él.
 */
public class ConfiguracionTest {

	private static final String NOMBRE = "hD Prueba Configuracion";

	private ConfiguracionBase original;
	private int idInstalacion;

	@Before
	public void crearDatos() throws Exception {
		// Read before any test changes it, so restaurar can write the same configuration back.
		original = new ConfiguracionIncidenciaBD().obtenerConfiguracion();
		Connection con = GestorBD.getGestorBD().abrirBD();
		int idCliente = insertar(con, "insert into cliente (nombreCliente) values (?)", NOMBRE);
		idInstalacion = insertar(con, "insert into instalacion (idCliente, nombreInstalacion) values (?, ?)", idCliente, NOMBRE);
		GestorBD.getGestorBD().cerrarBD(con);
	}

	/** Deja la configuración que había y borra el cliente y la instalación de la prueba. */
	@After
	public void restaurar() throws Exception {
		AyudaPruebas.restaurarTramos(original);
		Connection con = GestorBD.getGestorBD().abrirBD();
		// The installation is deleted before the client because it refers to idCliente.
		for (String s : new String[] { "delete from instalacion where nombreInstalacion = ?", "delete from cliente where nombreCliente = ?" }) {
			PreparedStatement ps = con.prepareStatement(s);
			ps.setString(1, NOMBRE);
			ps.executeUpdate();
		}
		GestorBD.getGestorBD().cerrarBD(con);
	}

	@Test
	public void guardaElRangoYRehaceLaTabla() throws Exception {
		Correctivo co = new Correctivo();
		co.setIdInstalacion(idInstalacion);
		co.setFechaAceptacionCorrectivo(Fecha.fechaHoy());
		gestionIncidencias gi = new gestionIncidencias(co, (interfaz.planning.correctivospendientes.PanelCorrectivosPendientes) null);

		Configuracion cn = new Configuracion(gi);
		((JComboBox) campo(cn, "comboRango")).setSelectedItem("15");
		((JTextField) campo(cn, "textoInicio")).setText("09:00");
		((JTextField) campo(cn, "textoFin")).setText("11:00");
		((JTextField) campo(cn, "textoPrecio")).setText("35.5");
		((JTextField) campo(cn, "textoAlerta")).setText("2");
		((JButton) campo(cn, "botonGuardar")).doClick();

		ConfiguracionBase cb = new ConfiguracionIncidenciaBD().obtenerConfiguracion();
		assertEquals(15, cb.getRango());
		// Times are read back as HH:mm:ss, so the typed 09:00 becomes 09:00:00.
		assertEquals("09:00:00", cb.getInicio().toString());
		assertEquals("11:00:00", cb.getFin().toString());
		assertEquals(35.5, cb.getPrecio(), 0);
		assertEquals(2, cb.getAlerta());
		// Dos horas en tramos de 15 minutos.
		JTable tabla = (JTable) campo(gi, "tablaIncidencias");
		// From 09:00 to 11:00 is 120 minutes, and 120 / 15 gives 8 rows. The first row is labelled
		// 9:00-9:15, with no leading zero on the hour.
		assertEquals(8, tabla.getRowCount());
		assertEquals("9:00-9:15", tabla.getValueAt(0, 0));
		gi.dispose();
	}

	/** Un precio con coma decimal se avisa y la configuración guardada no cambia. */
	@Test
	public void precioConComaAvisaYNoGuarda() throws Exception {
		// Stores a known configuration first, so the values that must stay unchanged can be
		// asserted.
		AyudaPruebas.tramosDePrueba();
		Correctivo co = new Correctivo();
		co.setIdInstalacion(idInstalacion);
		co.setFechaAceptacionCorrectivo(Fecha.fechaHoy());
		gestionIncidencias gi = new gestionIncidencias(co, (interfaz.planning.correctivospendientes.PanelCorrectivosPendientes) null);
		Configuracion cn = new Configuracion(gi);
		((JComboBox) campo(cn, "comboRango")).setSelectedItem("15");
		((JTextField) campo(cn, "textoPrecio")).setText("35,5");
		AyudaPruebas.Respondedor ok = new AyudaPruebas.Respondedor(JOptionPane.OK_OPTION);
		try {
			((JButton) campo(cn, "botonGuardar")).doClick();
		} finally {
			// Done in finally so the responder and both windows are released even if the click
			// throws.
			ok.interrupt();
			cn.dispose();
			gi.dispose();
		}
		// Exactly one warning for the comma price.
		assertEquals(1, ok.contestados);
		// sigue la de tramosDePrueba: 30 minutos de 08:00 a 20:00, precio 0
		ConfiguracionBase cb = new ConfiguracionIncidenciaBD().obtenerConfiguracion();
		assertEquals(30, cb.getRango());
		assertEquals("08:00:00", cb.getInicio().toString());
		assertEquals("20:00:00", cb.getFin().toString());
		assertEquals(0, cb.getPrecio(), 0);
	}
}
