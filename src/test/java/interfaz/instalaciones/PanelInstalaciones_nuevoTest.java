/*
 * Drives PanelInstalaciones_nuevo against a real database. Setup creates a provincia, a localidad,
 * a cliente and a técnico through the application's DAO classes, then reads their ids back by name
 * or NIF. Teardown deletes the cliente's instalaciones and the técnico through JDBC, then the
 * remaining rows through the DAOs, with the provincia last. The tests fill the form's fields and
 * combos by name, click its buttons, and check results through InstalacionBD or the PDF text.
 */
package interfaz.instalaciones;

import static interfaz.AyudaPruebas.campo;
import static interfaz.AyudaPruebas.clic;
import static interfaz.AyudaPruebas.escribir;
import static interfaz.AyudaPruebas.pulsar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.text.JTextComponent;

import basedatos.ClienteBD;
import basedatos.DatosInstaladorBD;
import basedatos.GestorBD;
import basedatos.InstalacionBD;
import basedatos.LocalidadBD;
import basedatos.ProvinciaBD;
import basedatos.TecnicoBD;
import interfaz.AyudaPruebas;
import negocio.Cliente;
import negocio.Fecha;
import negocio.Instalacion;
import negocio.Localidad;
import negocio.Provincia;
import negocio.Tecnico;
import utilidades.constantes.constantes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.toedter.calendar.JDateChooser;

/** Instalaciones de un cliente, con su técnico y localidad, y su listado en PDF. */
public class PanelInstalaciones_nuevoTest {

	private static final String PROVINCIA = "hE Prueba Inst Prov", LOCALIDAD = "hE Prueba Inst Loc",
			CLIENTE = "hE Prueba Inst Cliente", TECNICO = "hE Prueba InstTec";
	/**
	 * These DAO objects are shared by setup, teardown and the assertions.
	 */
	private final ProvinciaBD pbd = new ProvinciaBD();
	private final LocalidadBD lbd = new LocalidadBD();
	private final TecnicoBD tbd = new TecnicoBD();
	private final InstalacionBD ibd = new InstalacionBD();
	private int idLocalidad, idCliente, idTecnico;
	private PanelInstalaciones_nuevo p;

	@Before
	public void crearDatos() {
		pbd.altaProvincia(new Provincia(0, PROVINCIA));
		// Ties the localidad to the provincia created above, looked up by its name.
		lbd.altaLocalidad(new Localidad(0, pbd.obtenerIdProvincia(PROVINCIA), LOCALIDAD));
		idLocalidad = lbd.obtenerIdLocalidad(LOCALIDAD);
		ClienteBD.getClienteBD().altaCliente(new Cliente(0, idLocalidad, CLIENTE, "hE-INST-1", "hE Calle", "", "944000000", "", "",
				Fecha.fechaHoy(), "", "", ""));
		// The NIF hE-INST-1 is also the key bajaCliente uses in teardown.
		idCliente = ClienteBD.getClienteBD().obtenerCliente("hE-INST-1").getIdCliente();
		tbd.altaTecnico(new Tecnico(0, TECNICO, "600900031", "", "", "", "", 8, false));
		idTecnico = tbd.obtenerIdTecnico(TECNICO);
		// Built only after the rows exist. The tests then pick those rows by name in its combos.
		p = new PanelInstalaciones_nuevo();
	}

	@After
	public void borrar() throws Exception {
		Connection con = GestorBD.getGestorBD().abrirBD();
		// Instalaciones go first, then the técnico, both ahead of the cliente, localidad and
		// provincia they point to.
		PreparedStatement ps = con.prepareStatement("delete from instalacion where idCliente = ?");
		ps.setInt(1, idCliente);
		ps.executeUpdate();
		ps = con.prepareStatement("delete from tecnico where idTecnico = ?");
		ps.setInt(1, idTecnico);
		ps.executeUpdate();
		GestorBD.getGestorBD().cerrarBD(con);
		ClienteBD.getClienteBD().bajaCliente("hE-INST-1");
		lbd.bajaLocalidad(idLocalidad);
		pbd.bajaProvincia(pbd.obtenerIdProvincia(PROVINCIA));
	}

	/**
	 * If the combo is not editable, a value missing from its items leaves the selection unchanged.
	 * A wrong name then shows up only as a later failed assertion.
	 */
	private void elegir(String combo, String valor) throws Exception {
		((JComboBox) campo(p, combo)).setSelectedItem(valor);
	}

	@Test
	public void altaBusquedaModificacionYBaja() throws Exception {
		pulsar(p, "botonNuevo");
		escribir(p, "textoNombre", "hE Prueba Instalacion");
		elegir("comboCliente", CLIENTE);
		elegir("comboTecnico", TECNICO);
		elegir("comboProvincia", PROVINCIA);
		elegir("comboLocalidad", LOCALIDAD);
		escribir(p, "textoDireccion", "hE Calle Inst 1");
		escribir(p, "textoVigencia", "2");
		escribir(p, "textoImporte", "1500.5");
		pulsar(p, "botonAlta");
		// Reads the instalación back by name and cliente id. The técnico, localidad and importe
		// chosen in the form must be the ones stored.
		Instalacion i = ibd.obtenerInstalacion("hE Prueba Instalacion", idCliente);
		assertEquals(idTecnico, i.getIdTecnicoInstalacion());
		assertEquals(idLocalidad, i.getIdLocalidad());
		assertEquals(1500.5, i.getImporteInstalacion(), 0.001);

		// Searching with the Cliente criterion and the cliente's name must return only the new
		// instalación.
		elegir("comboCriterio", "Cliente");
		escribir(p, "textoBuscar", CLIENTE);
		pulsar(p, "botonBuscar");
		JTable tabla = p.getTablaInstalaciones();
		assertEquals(1, tabla.getRowCount());
		assertEquals("hE Prueba Instalacion", tabla.getValueAt(0, 0));

		// Clicking the row loads it into the form, which is checked through the direccion field.
		clic(tabla, 0);
		assertEquals("hE Calle Inst 1", ((JTextComponent) campo(p, "textoDireccion")).getText());
		escribir(p, "textoVigencia", "3");
		pulsar(p, "botonModificar");
		// Vigencia was entered as 2 at alta, so reading 3 shows the modification was stored.
		assertEquals(3, ibd.obtenerInstalacion("hE Prueba Instalacion", idCliente).getVigenciaInstalacion());

		// The table is refreshed and the row selected again before borrar.
		pulsar(p, "botonBuscar");
		clic(tabla, 0);
		AyudaPruebas.Respondedor ok = new AyudaPruebas.Respondedor(JOptionPane.OK_OPTION);
		pulsar(p, "botonBorrar");
		ok.interrupt();
		// Once borrar is confirmed with OK, no instalación by that name may remain for the
		// cliente.
		assertNull(ibd.obtenerInstalacion("hE Prueba Instalacion", idCliente));
	}

	@Test
	public void imprimirEscribeLaCabeceraYLasInstalaciones() throws Exception {
		Connection con = GestorBD.getGestorBD().abrirBD();
		// Inserted directly, with a localidad and a técnico, so the listing has a row to print
		// with a direccion and a técnico name.
		PreparedStatement ps = con.prepareStatement("insert into instalacion (idCliente, idLocalidad, idTecnico, nombreInstalacion,"
				+ " fechaAltaInstalacion, fechaContratoInstalacion, direccion) values (?, ?, ?, ?, CURDATE(), CURDATE(), ?)");
		ps.setInt(1, idCliente);
		ps.setInt(2, idLocalidad);
		ps.setInt(3, idTecnico);
		ps.setString(4, "hE Prueba Inst Pdf");
		ps.setString(5, "hE Calle Pdf");
		ps.executeUpdate();
		GestorBD.getGestorBD().cerrarBD(con);
		// The listing is written to the working folder with today's date in its name. deleteOnExit
		// removes it when the JVM ends.
		File pdf = new File("Listado Instalaciones " + Fecha.fechaHoy().toStringConGuiones() + ".pdf");
		pdf.deleteOnExit();
		pulsar(p, "botonImprimir");
		String texto = AyudaPruebas.textoPdf(pdf);
		// The header must hold the installer's name from the datos instalador row selected by
		// constantes.ID_DATOS_INSTALADOR.
		assertTrue(texto.contains(new DatosInstaladorBD().obtenerDatosInstalador(constantes.ID_DATOS_INSTALADOR).getNombre()));
		assertTrue(texto.contains("hE Prueba Inst Pdf"));
		assertTrue(texto.contains("hE Calle Pdf"));
		assertTrue(texto.contains(TECNICO));
	}

	/** Alta con la fecha de alta vacía: un aviso, el formulario sigue a la vista y no se guarda nada. */
	@Test
	public void altaSinFechaAvisaYNoPierdeElFormulario() throws Exception {
		pulsar(p, "botonNuevo");
		escribir(p, "textoNombre", "hE Prueba Instalacion");
		elegir("comboCliente", CLIENTE);
		elegir("comboTecnico", TECNICO);
		elegir("comboProvincia", PROVINCIA);
		elegir("comboLocalidad", LOCALIDAD);
		escribir(p, "textoVigencia", "2");
		escribir(p, "textoImporte", "1500.5");
		((JDateChooser) campo(p, "DateAlta")).setDate(null);
		AyudaPruebas.Respondedor ok = new AyudaPruebas.Respondedor(JOptionPane.OK_OPTION);
		try {
			pulsar(p, "botonAlta");
		} finally {
			ok.interrupt();
		}
		// Exactly one dialog must have been answered: the missing-date warning.
		assertEquals(1, ok.contestados);
		assertTrue(((JComponent) campo(p, "panelInstalacion")).isVisible());
		assertEquals("hE Prueba Instalacion", ((JTextComponent) campo(p, "textoNombre")).getText());
		assertNull(ibd.obtenerInstalacion("hE Prueba Instalacion", idCliente));
	}
}
