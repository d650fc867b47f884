/*
 * Tests PanelProvincia against the database: creating, renaming, searching and deleting a province
 * through the panel, and printing the province list to a PDF. It also checks that a province with
 * towns is not deleted, and that deletion removes the province loaded by the last click even after
 * the selection moves. Cleanup removes both test names and any towns under them, since a failed
 * test may leave either one behind.
 */
package interfaz.Provincia;

import static interfaz.AyudaPruebas.campo;
import static interfaz.AyudaPruebas.clic;
import static interfaz.AyudaPruebas.fila;
import static interfaz.AyudaPruebas.pulsar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;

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
import org.junit.Test;

/** Alta, modificación, baja y listado en PDF de provincias, y la regla de que no se borra una provincia con localidades. */
public class PanelProvinciaTest {

	private static final String NOMBRE = "hE Prueba Provincia";
	private final ProvinciaBD pbd = new ProvinciaBD();
	private final PanelProvincia p = new PanelProvincia();

	@After
	public void borrar() {
		// Both names are tried because the rename test ends under the second one; a name with no
		// province is skipped.
		for (String n : new String[] { NOMBRE, NOMBRE + " 2" }) {
			Provincia pr = pbd.obtenerProvincia(n);
			if (pr != null) {
				// Towns go first so that the province can then be removed.
				for (Object l : pbd.obtenerLocalidadesProvincia(pr.getIdProvincia())) {
					new LocalidadBD().bajaLocalidad(((Localidad) l).getIdLocalidad());
				}
				pbd.bajaProvincia(pr.getIdProvincia());
			}
		}
	}

	@Test
	public void altaModificacionBusquedaYBaja() throws Exception {
		JTable tabla = (JTable) campo(p, "tablaProvincia");
		pulsar(p, "botonNuevo");
		((JTextComponent) campo(p, "textoNombre")).setText(NOMBRE);
		pulsar(p, "botonAlta");
		assertNotNull(pbd.obtenerProvincia(NOMBRE));
		// fila returns -1 when the name is absent, so a value of 0 or more means the new row is
		// shown.
		assertTrue(fila(tabla, 0, NOMBRE) >= 0);

		clic(tabla, fila(tabla, 0, NOMBRE));
		((JTextComponent) campo(p, "textoNombre")).setText(NOMBRE + " 2");
		pulsar(p, "botonModificar");
		assertNull(pbd.obtenerProvincia(NOMBRE));
		assertTrue(fila(tabla, 0, NOMBRE + " 2") >= 0);

		((JTextComponent) campo(p, "textoBuscar")).setText("hE Prueba Provincia 2");
		pulsar(p, "botonBuscar");
		// Searching for the renamed province's name leaves exactly one row.
		assertEquals(1, tabla.getRowCount());

		clic(tabla, 0);
		AyudaPruebas.Respondedor ok = new AyudaPruebas.Respondedor(JOptionPane.OK_OPTION);
		pulsar(p, "botonBorrar");
		ok.interrupt();
		assertNull(pbd.obtenerProvincia(NOMBRE + " 2"));
		assertEquals(-1, fila(tabla, 0, NOMBRE + " 2"));
	}

	@Test
	public void imprimirEscribeLaCabeceraYLasProvincias() throws Exception {
		pbd.altaProvincia(new Provincia(0, NOMBRE));
		// The expected file name is the fixed title plus today's date with dashes.
		File pdf = new File("Listado Provincias " + Fecha.fechaHoy().toStringConGuiones() + ".pdf");
		pdf.deleteOnExit();
		pulsar(p, "botonImprimir");
		String texto = AyudaPruebas.textoPdf(pdf);
		assertTrue(texto.contains(new DatosInstaladorBD().obtenerDatosInstalador(constantes.ID_DATOS_INSTALADOR).getNombre()));
		assertTrue(texto.contains(NOMBRE));
	}

	@Test
	public void noSeBorraUnaProvinciaConLocalidades() throws Exception {
		pbd.altaProvincia(new Provincia(0, NOMBRE));
		int id = pbd.obtenerIdProvincia(NOMBRE);
		new LocalidadBD().altaLocalidad(new Localidad(0, id, "hE Prueba Localidad de Provincia"));
		JTable tabla = (JTable) campo(p, "tablaProvincia");
		// botonTodas lists every province, so the test's row can be found in the table.
		pulsar(p, "botonTodas");
		clic(tabla, fila(tabla, 0, NOMBRE));
		// confirma el borrado y cierra el aviso de que tiene localidades
		AyudaPruebas.Respondedor ok = new AyudaPruebas.Respondedor(JOptionPane.OK_OPTION);
		pulsar(p, "botonBorrar");
		ok.interrupt();
		// Two dialogs were answered: the delete confirmation and the notice that the province
		// still has towns.
		assertEquals(2, ok.contestados);
		assertNotNull(pbd.obtenerProvincia(NOMBRE));
		// Both the province and its single town survive.
		assertEquals(1, pbd.obtenerLocalidadesProvincia(id).size());
	}

	@Test
	public void borrarQuitaLaProvinciaDelFormularioAunqueLaSeleccionSeMueva() throws Exception {
		pbd.altaProvincia(new Provincia(0, NOMBRE));
		pbd.altaProvincia(new Provincia(0, NOMBRE + " 2"));
		JTable tabla = (JTable) campo(p, "tablaProvincia");
		pulsar(p, "botonTodas");
		clic(tabla, fila(tabla, 0, NOMBRE));
		// la selección pasa a otra fila con el teclado, sin clic
		int otra = fila(tabla, 0, NOMBRE + " 2");
		// Only the selection changes here and no mouse listener runs, so the form still holds the
		// first province.
		tabla.setRowSelectionInterval(otra, otra);
		AyudaPruebas.Respondedor ok = new AyudaPruebas.Respondedor(JOptionPane.OK_OPTION);
		pulsar(p, "botonBorrar");
		ok.interrupt();
		// The province deleted is the clicked one, not the newly selected row.
		assertNull(pbd.obtenerProvincia(NOMBRE));
		assertNotNull(pbd.obtenerProvincia(NOMBRE + " 2"));
	}
}
