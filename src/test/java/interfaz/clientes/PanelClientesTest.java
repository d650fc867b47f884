/*
 * Tests the client panel: alta, modification, search, baja, the printed list, paging and the two
 * date calendars. Each test gets a province and locality of its own from crearLocalidad; clients
 * are created either through the panel's form or directly through ClienteBD with altaCliente.
 * Checks read the stored client back by NIF through ClienteBD, or read the panel's table and
 * buttons. borrar removes installations and clients of the test locality before the localities and
 * the province.
 */
package interfaz.clientes;

import static interfaz.AyudaPruebas.campo;
import static interfaz.AyudaPruebas.clic;
import static interfaz.AyudaPruebas.escribir;
import static interfaz.AyudaPruebas.pulsar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import basedatos.AccesoBD;
import basedatos.ClienteBD;
import basedatos.DatosInstaladorBD;
import basedatos.GestorBD;
import basedatos.LocalidadBD;
import basedatos.ProvinciaBD;
import interfaz.AyudaPruebas;
import interfaz.VInicio;
import interfaz.utilidades.VCalendario;
import negocio.Cliente;
import negocio.Fecha;
import negocio.Localidad;
import negocio.Provincia;
import utilidades.constantes.constantes;

import com.toedter.calendar.JCalendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Alta, modificación, baja y listado en PDF de clientes, y las reglas en que se apoyan: no se da de baja un cliente con instalaciones, y la
 * tabla se pagina de NUM_REG en NUM_REG.
 */
public class PanelClientesTest {

	/**
	 * Names used both to select the form's combos and to look up the province id when deleting it.
	 */
	private static final String PROVINCIA = "hE Prueba Cli Prov", LOCALIDAD = "hE Prueba Cli Loc";
	private final ProvinciaBD pbd = new ProvinciaBD();
	private final LocalidadBD lbd = new LocalidadBD();
	private final ClienteBD cbd = ClienteBD.getClienteBD();
	/**
	 * otraLocalidad is set only by the test that creates the Zaragoza locality and keeps its
	 * default of 0 in the other tests.
	 */
	private int idLocalidad, otraLocalidad;

	@Before
	public void crearLocalidad() {
		// The id passed is 0; the real province id is then looked up by name.
		pbd.altaProvincia(new Provincia(0, PROVINCIA));
		lbd.altaLocalidad(new Localidad(0, pbd.obtenerIdProvincia(PROVINCIA), LOCALIDAD));
		idLocalidad = lbd.obtenerIdLocalidad(LOCALIDAD);
	}

	@After
	public void borrar() throws Exception {
		// Installations go first because they reference clients; the localities and the province
		// are removed after through their BD classes.
		Connection con = GestorBD.getGestorBD().abrirBD();
		PreparedStatement ps = con.prepareStatement("delete from instalacion where idLocalidad = ?");
		ps.setInt(1, idLocalidad);
		ps.executeUpdate();
		ps = con.prepareStatement("delete from cliente where idLocalidad = ?");
		ps.setInt(1, idLocalidad);
		ps.executeUpdate();
		GestorBD.getGestorBD().cerrarBD(con);
		lbd.bajaLocalidad(idLocalidad);
		lbd.bajaLocalidad(otraLocalidad);
		pbd.bajaProvincia(pbd.obtenerIdProvincia(PROVINCIA));
	}

	private void altaCliente(String nombre, String nif) {
		// Inserts the client directly, without the panel, with today's alta date and the test
		// locality.
		cbd.altaCliente(new Cliente(0, idLocalidad, nombre, nif, "hE Calle", "48000", "944000000", "", "", Fecha.fechaHoy(), "", "", ""));
	}

	/** Pulsa Nuevo y rellena los campos obligatorios con la provincia y la localidad de la prueba. */
	private PanelClientes nuevoCliente(String nombre, String nif, String direccion, String telefono) throws Exception {
		// botonNuevo is pressed before typing so the form is in alta mode; the province is chosen
		// before the locality.
		PanelClientes p = new PanelClientes();
		pulsar(p, "botonNuevo");
		escribir(p, "textoNombre", nombre);
		escribir(p, "textoNIF", nif);
		escribir(p, "textoDireccion", direccion);
		escribir(p, "textoTelefono", telefono);
		((JComboBox) campo(p, "comboProvincia")).setSelectedItem(PROVINCIA);
		((JComboBox) campo(p, "comboLocalidad")).setSelectedItem(LOCALIDAD);
		return p;
	}

	@Test
	public void altaModificacionBusquedaYBaja() throws Exception {
		// una localidad con el mismo nombre en otra provincia no es la que se guarda
		lbd.altaLocalidad(new Localidad(0, pbd.obtenerIdProvincia("Zaragoza"), LOCALIDAD));
		// The same locality name now exists in two provinces; the assertion on idLocalidad below
		// shows that the one saved belongs to the selected province.
		otraLocalidad = lbd.obtenerLocalidad(LOCALIDAD, pbd.obtenerIdProvincia("Zaragoza")).getIdLocalidad();
		PanelClientes p = nuevoCliente("hE Prueba Cliente", "hE-T-0001", "hE Calle Prueba 1", "944000001");
		// el día elegido con el botón del calendario es el que se guarda
		new Thread() {
			// Started before botonFecha is pressed so it can act on the calendar window while that
			// button's action is running.
			public void run() {
				try {
					VCalendario cal;
					// Polls every 50 ms until the calendar window exists.
					while ((cal = AyudaPruebas.ventana(VCalendario.class)) == null) {
						Thread.sleep(50);
					}
					final JCalendar calendario = (JCalendar) campo(cal, "calendario");
					final AbstractButton aceptar = (AbstractButton) campo(cal, "jButton1");
					// The date and the click are applied on the Swing event thread, waiting for
					// both to finish.
					SwingUtilities.invokeAndWait(new Runnable() {
						public void run() {
							// 2020-02-03 is 3 February, which the client stores as
							// Fecha.parse("03/02/2020") with the day first.
							calendario.setDate(java.sql.Date.valueOf("2020-02-03"));
							aceptar.doClick();
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
		pulsar(p, "botonFecha");
		pulsar(p, "botonAlta");
		// Looks the client up by NIF, the unique value set in the form.
		Cliente c = cbd.obtenerCliente("hE-T-0001");
		assertEquals("hE Prueba Cliente", c.getNombreCliente());
		assertEquals(Fecha.parse("03/02/2020"), c.getFechaAltaCliente());
		assertEquals(idLocalidad, c.getIdLocalidadCliente());

		((JComboBox) campo(p, "comboCriterio")).setSelectedItem("NIF");
		// An exact NIF search returns one row whose columns 2 and 3 show the locality and province
		// names.
		escribir(p, "textoBuscar", "hE-T-0001");
		pulsar(p, "botonBuscar");
		JTable tabla = (JTable) campo(p, "tablaClientes");
		assertEquals(1, tabla.getRowCount());
		assertEquals(LOCALIDAD, tabla.getValueAt(0, 2));
		assertEquals(PROVINCIA, tabla.getValueAt(0, 3));

		// Selecting the row loads the client into the form, so the changed address is saved over
		// this client.
		clic(tabla, 0);
		escribir(p, "textoDireccion", "hE Calle Prueba 2");
		pulsar(p, "botonModificar");
		assertEquals("hE Calle Prueba 2", cbd.obtenerCliente("hE-T-0001").getDireccionCliente());

		((JComboBox) campo(p, "comboCriterio")).setSelectedItem("Cliente");
		// A name search finds the same client again and selects it before the baja.
		escribir(p, "textoBuscar", "hE Prueba Cliente");
		pulsar(p, "botonBuscar");
		clic(tabla, 0);
		// dos confirmaciones: la baja y que no tiene instalaciones
		AyudaPruebas.Respondedor ok = new AyudaPruebas.Respondedor(JOptionPane.OK_OPTION);
		// The responder answers both dialogs with OK; afterwards the NIF no longer finds a client.
		pulsar(p, "botonBorrar");
		ok.interrupt();
		assertNull(cbd.obtenerCliente("hE-T-0001"));
	}

	/** Gestión › Clientes desde la ventana principal, con las provincias que trae la base nueva. */
	@Test
	public void gestionClientesSeAbreConLasProvinciasDeLaBaseNueva() throws Exception {
		// Logs in with the admin account on localhost and opens Clientes from the menu; the panel
		// is the first component of panelPrincipal and can still be read after the window is
		// disposed.
		VInicio v = new VInicio(new AccesoBD().acceso("admin", "admin", "localhost"));
		pulsar(v, "itemClientes");
		PanelClientes p = (PanelClientes) ((JPanel) campo(v, "panelPrincipal")).getComponent(0);
		v.dispose();
		JComboBox provincias = (JComboBox) campo(p, "comboProvincia");
		List<Object> nombres = new ArrayList<Object>();
		for (int i = 0; i < provincias.getItemCount(); i++) {
			nombres.add(provincias.getItemAt(i));
		}
		// The escapes spell Álava and A Coruña; these five names must be among the combo entries.
		assertTrue(nombres.toString(), nombres.containsAll(Arrays.asList("\u00c1lava", "A Coru\u00f1a", "Ceuta", "Melilla", "Zaragoza")));
	}

	@Test
	public void imprimirEscribeLaCabeceraYLosClientes() throws Exception {
		altaCliente("hEPdf", "HE7788");
		// Written to the working directory under today's date and removed when the JVM exits.
		File pdf = new File("Listado Clientes " + Fecha.fechaHoy().toStringConGuiones() + ".pdf");
		pdf.deleteOnExit();
		pulsar(new PanelClientes(), "botonImprimir");
		String texto = AyudaPruebas.textoPdf(pdf);
		// The header must contain the name of the installer record ID_DATOS_INSTALADOR.
		assertTrue(texto.contains(new DatosInstaladorBD().obtenerDatosInstalador(constantes.ID_DATOS_INSTALADOR).getNombre()));
		assertTrue(texto.contains("hEPdf"));
		assertTrue(texto.contains("HE7788"));
	}

	@Test
	public void noSeDaDeBajaUnClienteConInstalaciones() throws Exception {
		altaCliente("hE Prueba Cliente Inst", "hE-T-0002");
		Connection con = GestorBD.getGestorBD().abrirBD();
		// One installation tied to the client is enough to refuse the baja.
		PreparedStatement ps = con.prepareStatement("insert into instalacion (idCliente, idLocalidad, nombreInstalacion) values (?, ?, ?)");
		ps.setInt(1, cbd.obtenerCliente("hE-T-0002").getIdCliente());
		ps.setInt(2, idLocalidad);
		ps.setString(3, "hE Prueba Inst de Cliente");
		ps.executeUpdate();
		GestorBD.getGestorBD().cerrarBD(con);

		PanelClientes p = new PanelClientes();
		((JComboBox) campo(p, "comboCriterio")).setSelectedItem("NIF");
		escribir(p, "textoBuscar", "hE-T-0002");
		pulsar(p, "botonBuscar");
		clic((JTable) campo(p, "tablaClientes"), 0);
		// confirma la baja y cierra el aviso de que tiene instalaciones
		AyudaPruebas.Respondedor ok = new AyudaPruebas.Respondedor(JOptionPane.OK_OPTION);
		// OK both confirms the baja and closes the warning.
		pulsar(p, "botonBorrar");
		ok.interrupt();
		// Two answered dialogs, the confirmation and the warning, and the client still exists.
		assertEquals(2, ok.contestados);
		assertNotNull(cbd.obtenerCliente("hE-T-0002"));
	}

	/** Un código postal más largo que su columna: se avisa del error y el formulario sigue con lo escrito. */
	@Test
	public void unClienteQueLaBaseDeDatosRechazaNoSeDaPorGuardado() throws Exception {
		// Fills a valid form, then puts in a postal code too long for its column.
		PanelClientes p = nuevoCliente("hE Prueba Cliente CP", "hE-T-0003", "hE Calle Prueba 3", "944000003");
		escribir(p, "textoCP", "48001 Bilbao (Bizkaia) España");
		AyudaPruebas.Respondedor ok = new AyudaPruebas.Respondedor(JOptionPane.OK_OPTION);
		// The try keeps the responder stopped in finally even when an assertion fails.
		try {
			pulsar(p, "botonAlta");
			// One error dialog, no stored client, and the form still holds the typed name.
			assertEquals(1, ok.contestados);
			assertNull(cbd.obtenerCliente("hE-T-0003"));
			assertEquals("hE Prueba Cliente CP", ((JTextComponent) campo(p, "textoNombre")).getText());

			// The client is then inserted directly with CP 48000 and selected, and the same long
			// CP is tried as a modification.
			altaCliente("hE Prueba Cliente CP", "hE-T-0003");
			((JComboBox) campo(p, "comboCriterio")).setSelectedItem("NIF");
			escribir(p, "textoBuscar", "hE-T-0003");
			pulsar(p, "botonBuscar");
			clic((JTable) campo(p, "tablaClientes"), 0);
			escribir(p, "textoCP", "48001 Bilbao (Bizkaia) España");
			pulsar(p, "botonModificar");
			// The second rejection also shows one dialog, and the stored CP stays 48000 while the
			// field keeps the long text.
			assertEquals(2, ok.contestados);
		} finally {
			ok.interrupt();
		}
		assertEquals("48000", cbd.obtenerCliente("hE-T-0003").getCpCliente());
		assertEquals("48001 Bilbao (Bizkaia) España", ((JTextComponent) campo(p, "textoCP")).getText());
	}

	/**
	 * Los dos calendarios de las fechas (el de clientes e instalaciones y el de informes, planning
	 * e incidencias) abren en el día del campo aunque el mes que muestran al crearse sea más corto.
	 */
	@Test
	public void losCalendariosDevuelvenElDiaDelCampo() throws Exception {
		// 29 February 2024 is read when each dialog is created; the field is then emptied so the
		// text written on accept comes only from the dialog, as 29/2/2024 without a leading zero
		// in the month.
		JTextField fecha = new JTextField("29/02/2024");
		JDialog[] calendarios = { new VCalendario(null, false, fecha), new interfaz.exportar.VCalendario(null, false, fecha) };
		for (JDialog cal : calendarios) {
			fecha.setText("");
			pulsar(cal, "jButton1");
			cal.dispose();
			assertEquals("29/2/2024", fecha.getText());
		}
	}

	@Test
	public void laTablaSePaginaDeNumRegEnNumReg() throws Exception {
		// NUM_REG + 1 clients guarantee a second page: with n = 10 and no other clients, page one
		// has 10 rows and page two 1.
		int n = constantes.NUM_REG;
		for (int i = 0; i <= n; i++) {
			altaCliente("hE Prueba Pagina " + i, "hE-PAG-" + i);
		}
		int total = cbd.numeroClientes();
		PanelClientes p = new PanelClientes();
		JTable tabla = (JTable) campo(p, "tablaClientes");
		AbstractButton adelante = (AbstractButton) campo(p, "botonAdelante");
		AbstractButton atras = (AbstractButton) campo(p, "botonAtras");
		assertEquals(n, tabla.getRowCount());
		assertTrue(adelante.isEnabled());
		assertFalse(atras.isEnabled());

		adelante.doClick();
		// The second page holds min(n, total - n) rows, and forward stays enabled only when total
		// > 2n; e.g. n = 10, total 25 gives 10 rows and forward enabled.
		assertEquals(Math.min(n, total - n), tabla.getRowCount());
		assertTrue(atras.isEnabled());
		assertEquals(total <= 2 * n, !adelante.isEnabled());

		atras.doClick();
		assertEquals(n, tabla.getRowCount());
		assertFalse(atras.isEnabled());

		// la búsqueda también pagina: NUM_REG + 1 coincidencias
		((JComboBox) campo(p, "comboCriterio")).setSelectedItem("NIF");
		// All n + 1 test NIFs start with this text, so the search itself spans two pages, the
		// second with one row and no way forward.
		escribir(p, "textoBuscar", "hE-PAG-");
		pulsar(p, "botonBuscar");
		assertEquals(n, tabla.getRowCount());
		adelante.doClick();
		assertEquals(1, tabla.getRowCount());
		assertFalse(adelante.isEnabled());
	}
}
