/*
 * Runs ProvinciaBD against the live database in one pass. It inserts a province, finds it by name,
 * renames it with modificarProvincia and then deletes it, and each step uses the row the step
 * before it left.
 */
package basedatos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import negocio.Provincia;

import org.junit.Test;

public class ProvinciaBDTest {

	@Test
	public void altaModificacionYBaja() {
		ProvinciaBD pbd = new ProvinciaBD();
		pbd.altaProvincia(new Provincia(0, "Prueba ProvinciaBD"));
		Provincia p = pbd.obtenerProvincia("Prueba ProvinciaBD");
		assertEquals("Prueba ProvinciaBD", p.getNombreProvincia());
		assertTrue(pbd.listadoProvincias2().contains(p));

		// p was read back from the database, so it carries the stored id, and the check below
		// fetches the renamed row by that id rather than by name.
		pbd.modificarProvincia(new Provincia(0, "Prueba ProvinciaBD 2"), p);
		assertEquals("Prueba ProvinciaBD 2", pbd.obtenerProvincia(p.getIdProvincia()).getNombreProvincia());

		pbd.bajaProvincia(p.getIdProvincia());
		assertNull(pbd.obtenerProvincia("Prueba ProvinciaBD 2"));
	}
}
