/*
 * Integration tests that run against a database at localhost holding an admin user whose password
 * is admin. acceso returns a positive id for valid credentials, and 0 for a wrong password or an
 * unknown user. That id is passed to ModuloBD.listadoModulos, which must return 24 entries, each
 * Boolean.TRUE.
 */
package basedatos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;

/**
 * Acceso y permisos contra la base de datos de db/iniciar-bd.sh (usuario admin
 * con los 24 permisos).
 */
public class AccesoBDTest {

	@Test
	public void accesoCompruebaLaContrasena() {
		AccesoBD acceso = new AccesoBD();
		assertTrue(acceso.acceso("admin", "admin", "localhost") > 0);
		assertEquals(0, acceso.acceso("admin", "otra", "localhost"));
		assertEquals(0, acceso.acceso("nadie", "admin", "localhost"));
	}

	@Test
	public void listadoModulosDa24PermisosEnOrden() {
		int id = new AccesoBD().acceso("admin", "admin", "localhost");
		Vector<Object> modulos = new ModuloBD().listadoModulos(id);
		assertEquals(24, modulos.size());
		for (Object m : modulos) {
			assertEquals(Boolean.TRUE, m);
		}
	}
}
