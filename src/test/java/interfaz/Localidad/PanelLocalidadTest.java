/*
 * Tests PanelLocalidad with two fresh provinces, A holding one town and B empty, created before
 * each test through ProvinciaBD and LocalidadBD. The tests create, rename, filter and delete towns
 * through the panel's private controls and check both the database and the table. Another test
 * prints A's town list to a PDF and checks its text. Cleanup deletes every town of both provinces
 * before deleting the provinces themselves.
 */
package interfaz.Localidad;

import static interfaz.AyudaPruebas.campo;
import static interfaz.AyudaPruebas.clic;
import static interfaz.AyudaPruebas.fila;
import static interfaz.AyudaPruebas.pulsar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.text.JTextComponent;

import basedatos.DatosInstaladorBD;
import basedatos.LocalidadBD;
import basedatos.ProvinciaBD;
import interfaz.AyudaPruebas;
import negocio.Fecha;
import negocio.Localidad;
import negocio.Provincia;
import utilidades.constantes.constantes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Localidades de una provincia, filtro por provincia y listado en PDF. */
public class PanelLocalidadTest {

	private final ProvinciaBD pbd = new ProvinciaBD();
	private final LocalidadBD lbd = new LocalidadBD();
	/**
	 * Both provinces are read back by name, so they carry their database ids.
	 */
	private Provincia a, b;
	private PanelLocalidad p;

	@Before
	public void crearProvincias() {
		pbd.altaProvincia(new Provincia(0, "hE Prueba Loc Prov A"));
		pbd.altaProvincia(new Provincia(0, "hE Prueba Loc Prov B"));
		a = pbd.obtenerProvincia("hE Prueba Loc Prov A");
		b = pbd.obtenerProvincia("hE Prueba Loc Prov B");
		lbd.altaLocalidad(new Localidad(0, a.getIdProvincia(), "hE Prueba Loc En A"));
		p = new PanelLocalidad();
	}

	@After
	public void borrar() {
		for (Provincia pr : new Provincia[] { a, b }) {
			for (Object l : pbd.obtenerLocalidadesProvincia(pr.getIdProvincia())) {
				lbd.bajaLocalidad(((Localidad) l).getIdLocalidad());
			}
			// Towns are deleted first so that the province has none left when it is removed.
			pbd.bajaProvincia(pr.getIdProvincia());
		}
	}

	@Test
	public void altaEnOtraProvinciaModificacionFiltroYBaja() throws Exception {
		JTable tabla = (JTable) campo(p, "tablaLocalidad");
		JComboBox criterio = (JComboBox) campo(p, "comboCriterio");
		// The filter starts on A, so the checks below show the table switching to B after the
		// insert.
		criterio.setSelectedItem(a);
		pulsar(p, "botonNuevo");
		((JComboBox) campo(p, "comboProvincia")).setSelectedItem(b);
		((JTextComponent) campo(p, "textoNombre")).setText("hE Prueba Loc En B");
		pulsar(p, "botonAlta");
		// The new town is stored under B, the province chosen in the form, not under the one in
		// the filter.
		assertEquals(b.getIdProvincia(), lbd.obtenerLocalidad("hE Prueba Loc En B", b.getIdProvincia()).getIdProvincia());
		// la tabla muestra las localidades de B y el filtro queda en B
		assertEquals(b, criterio.getSelectedItem());
		assertEquals(1, tabla.getRowCount());

		// The row is located by its text before the click, and the click loads that town into the
		// form.
		clic(tabla, fila(tabla, 0, "hE Prueba Loc En B"));
		((JTextComponent) campo(p, "textoNombre")).setText("hE Prueba Loc En B 2");
		pulsar(p, "botonModificar");
		assertEquals("hE Prueba Loc En B 2", tabla.getValueAt(0, 0));
		// The rename replaces the old name instead of adding a second town.
		assertNull(lbd.obtenerLocalidad("hE Prueba Loc En B", b.getIdProvincia()));

		criterio.setSelectedItem(a);
		((JTextComponent) campo(p, "textoBuscar")).setText("");
		pulsar(p, "botonBuscar");
		assertEquals(1, tabla.getRowCount());
		assertEquals("hE Prueba Loc En A", tabla.getValueAt(0, 0));

		clic(tabla, 0);
		AyudaPruebas.Respondedor ok = new AyudaPruebas.Respondedor(JOptionPane.OK_OPTION);
		pulsar(p, "botonBorrar");
		ok.interrupt();
		// Both the database and the reloaded table are now empty for A.
		assertEquals(0, pbd.obtenerLocalidadesProvincia(a.getIdProvincia()).size());
		assertEquals(0, tabla.getRowCount());
	}

	@Test
	public void borrarQuitaLaLocalidadDeLaFilaNoLaDeOtraProvinciaConElMismoNombre() throws Exception {
		// el alta acepta en B el nombre de una localidad de A, sin aviso
		AyudaPruebas.Respondedor aviso = new AyudaPruebas.Respondedor(JOptionPane.OK_OPTION);
		pulsar(p, "botonNuevo");
		((JComboBox) campo(p, "comboProvincia")).setSelectedItem(b);
		((JTextComponent) campo(p, "textoNombre")).setText("hE Prueba Loc En A");
		pulsar(p, "botonAlta");
		aviso.interrupt();
		// No dialog was answered, so the repeated name raised no warning.
		assertEquals(0, aviso.contestados);
		assertEquals(1, pbd.obtenerLocalidadesProvincia(b.getIdProvincia()).size());
		JTable tabla = (JTable) campo(p, "tablaLocalidad");
		((JComboBox) campo(p, "comboCriterio")).setSelectedItem(a);
		pulsar(p, "botonBuscar");
		// Row 0 is A's town, since the search on A returns only that one.
		clic(tabla, 0);
		// cambiar la provincia del formulario no cambia la lista que se recarga tras borrar
		((JComboBox) campo(p, "comboProvincia")).setSelectedItem(b);
		AyudaPruebas.Respondedor ok = new AyudaPruebas.Respondedor(JOptionPane.OK_OPTION);
		pulsar(p, "botonBorrar");
		ok.interrupt();
		// Only the clicked row's town, in A, is deleted; B's town with the same name stays, and
		// the table reloads A's list, which is now empty.
		assertEquals(0, pbd.obtenerLocalidadesProvincia(a.getIdProvincia()).size());
		assertEquals(1, pbd.obtenerLocalidadesProvincia(b.getIdProvincia()).size());
		assertEquals(0, tabla.getRowCount());
	}

	@Test
	public void imprimirListaLasLocalidadesDeLaProvinciaElegida() throws Exception {
		((JComboBox) campo(p, "comboCriterio")).setSelectedItem(a);
		// The expected file name joins the title, the province name and today's date with dashes,
		// in the working directory.
		File pdf = new File("Listado Localidades de " + a.getNombreProvincia() + " " + Fecha.fechaHoy().toStringConGuiones() + ".pdf");
		// The file is removed when the JVM exits, so it stays readable for the rest of the test.
		pdf.deleteOnExit();
		pulsar(p, "botonImprimir");
		String texto = AyudaPruebas.textoPdf(pdf);
		// The header must carry the installer name stored under constantes.ID_DATOS_INSTALADOR.
		assertTrue(texto.contains(new DatosInstaladorBD().obtenerDatosInstalador(constantes.ID_DATOS_INSTALADOR).getNombre()));
		assertTrue(texto.contains("Listado Localidades de " + a.getNombreProvincia()));
		assertTrue(texto.contains("hE Prueba Loc En A"));
	}
}
