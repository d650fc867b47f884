/*
 * Exercises the materials panel by setting its text fields and pressing its buttons, then checks
 * the stored material through MaterialBD and the rows of the panel's table. The alta helper
 * presses Nuevo, fills reference, concept and amount, and presses Alta. After each test, borrar
 * removes the three references the tests use, whichever were stored.
 */
package interfaz.materiales;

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
import basedatos.MaterialBD;
import interfaz.AyudaPruebas;
import negocio.Fecha;
import negocio.Material;
import utilidades.constantes.constantes;

import org.junit.After;
import org.junit.Test;

/** Alta, modificación, baja, búsqueda y listado en PDF de materiales. */
public class PanelMaterialesTest {

	private final MaterialBD mbd = new MaterialBD();
	/**
	 * JUnit builds a new instance for each test, so each test gets its own panel and MaterialBD.
	 */
	private final PanelMateriales p = new PanelMateriales();

	@After
	public void borrar() {
		// hF-P9 is included in case the invalid entry was stored.
		for (String r : new String[] { "hF-P1", "hF-P2", "hF-P9" }) {
			mbd.bajaMaterial(r);
		}
	}

	private void alta(String ref, String concepto, String importe) throws Exception {
		pulsar(p, "botonNuevo");
		((JTextComponent) campo(p, "textoReferencia")).setText(ref);
		((JTextComponent) campo(p, "textoConcepto")).setText(concepto);
		((JTextComponent) campo(p, "textoImporte")).setText(importe);
		pulsar(p, "botonAlta");
	}

	@Test
	public void altaModificacionBusquedaYBaja() throws Exception {
		JTable tabla = (JTable) campo(p, "tablaMateriales");
		alta("hF-P1", "hF Prueba Filtro", "8.75");
		alta("hF-P2", "hF Prueba Correa", "15");
		// The amount is compared with a tolerance of 0.001.
		assertEquals(8.75, mbd.obtenerMaterial("hF-P1").getImporteMaterial(), 0.001);
		// fila returns the row holding the reference in column 0, or -1 when it is absent.
		assertTrue(fila(tabla, 0, "hF-P2") >= 0);

		// un importe que no es un número se avisa y no se guarda
		AyudaPruebas.Respondedor ok = new AyudaPruebas.Respondedor(JOptionPane.OK_OPTION);
		// "doce,5" is not a number. Exactly one notice is answered and no row appears.
		alta("hF-P9", "hF Prueba Mal", "doce,5");
		ok.interrupt();
		assertEquals(1, ok.contestados);
		assertEquals(-1, fila(tabla, 0, "hF-P9"));

		// Selecting the row makes Modificar act on hF-P2, as the stored 16.5 then shows.
		clic(tabla, fila(tabla, 0, "hF-P2"));
		((JTextComponent) campo(p, "textoImporte")).setText("16.5");
		pulsar(p, "botonModificar");
		assertEquals(16.5, mbd.obtenerMaterial("hF-P2").getImporteMaterial(), 0.001);

		((JComboBox) campo(p, "comboCriterio")).setSelectedItem("Concepto");
		((JTextComponent) campo(p, "textoBusqueda")).setText("hF Prueba Corr");
		pulsar(p, "botonBuscar");
		// The concept text "hF Prueba Corr" matches only the Correa material, and column 2 shows
		// its new amount.
		assertEquals(1, tabla.getRowCount());
		assertEquals("16.5", tabla.getValueAt(0, 2).toString());

		clic(tabla, 0);
		// The responder confirms the delete.
		ok = new AyudaPruebas.Respondedor(JOptionPane.OK_OPTION);
		pulsar(p, "botonBorrar");
		ok.interrupt();
		assertNull(mbd.obtenerMaterial("hF-P2"));
		assertEquals(-1, fila(tabla, 0, "hF-P2"));
	}

	@Test
	public void imprimirListaReferenciaConceptoEImporte() throws Exception {
		// The material is inserted straight through MaterialBD, without the panel.
		mbd.altaMaterial(new Material(0, "hF-P1", "hF Prueba Filtro", 0, 8.75));
		File pdf = new File("Listado Materiales " + Fecha.fechaHoy().toStringConGuiones() + ".pdf");
		pdf.deleteOnExit();
		pulsar(p, "botonImprimir");
		String texto = AyudaPruebas.textoPdf(pdf);
		assertTrue(texto.contains(new DatosInstaladorBD().obtenerDatosInstalador(constantes.ID_DATOS_INSTALADOR).getNombre()));
		assertTrue(texto.contains("hF-P1"));
		assertTrue(texto.contains("hF Prueba Filtro"));
		assertTrue(texto.contains("8.75"));
	}

	@Test
	public void modificarConImporteNoNumericoAvisaYNoGuarda() throws Exception {
		JTable tabla = (JTable) campo(p, "tablaMateriales");
		alta("hF-P1", "hF Prueba Filtro", "8.75");
		clic(tabla, fila(tabla, 0, "hF-P1"));
		((JTextComponent) campo(p, "textoImporte")).setText("9,5");
		AyudaPruebas.Respondedor ok = new AyudaPruebas.Respondedor(JOptionPane.OK_OPTION);
		try {
			pulsar(p, "botonModificar");
		} finally {
			ok.interrupt();
		}
		assertEquals(1, ok.contestados);
		assertEquals(8.75, mbd.obtenerMaterial("hF-P1").getImporteMaterial(), 0.001);
	}
}
