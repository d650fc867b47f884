/*
 * Checks that Fecha reads both dd/MM/yyyy and yyyy-MM-dd, writes the database form and returns
 * 01/01/1911 for a missing date. It also checks the dash form used in file names and month
 * arithmetic.
 */
package negocio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class FechaTest {

	@Test
	public void leeLasDosFormasYEscribeLaDeLaBaseDeDatos() {
		assertEquals("05/03/2024", Fecha.parse("05/03/2024").toString());
		assertEquals("05/03/2024", Fecha.parse("2024-03-05").toString());
		// Day and month with a single digit are padded, so 5/3/2024 becomes 2024-03-05.
		assertEquals("2024-03-05", Fecha.aFormatoBD("5/3/2024"));
		assertEquals("05/03/2024", Fecha.ordenarFecha("2024-03-05"));
		assertEquals(Fecha.parse("05/03/2024"), Fecha.parseBD("2024-03-05"));
	}

	@Test
	public void sinFechaEs1911() {
		// A null or empty input gives 01/01/1911 rather than an exception.
		assertEquals("01/01/1911", Fecha.parseBD(null).toString());
		assertEquals("01/01/1911", Fecha.parse("").toString());
	}

	@Test
	public void nombreDeFicheroSinBarras() {
		assertEquals("05-03-2024", new Fecha(5, 3, 2024).toStringConGuiones());
		assertTrue(Fecha.fechaHoy().toStringConGuiones().indexOf('/') < 0);
	}

	@Test
	public void aritmeticaDeMeses() {
		Fecha f = new Fecha(15, 1, 2024);
		// The day is kept, so 15/01/2024 becomes 15/02/2024, and inicioMes then gives 01/02/2024.
		f.setMes(2);
		assertEquals("01/02/2024", f.inicioMes().toString());
		// 2024 is a leap year, so February has 29 days.
		assertEquals(29, f.diasDelMesInt(2, 2024));
		// A positive result means the receiver is later: 01/03 comes after 15/02.
		assertTrue(new Fecha(1, 3, 2024).comparar(f) > 0);
	}
}
