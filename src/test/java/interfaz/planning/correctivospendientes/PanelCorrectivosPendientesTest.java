/*
 * Loads three correctivos on one installation that differ only in close and invoice dates. It
 * checks that the Abiertos, Cerrados and Facturados buttons each list the matching one and not the
 * others. It also checks that Ver opens a VCorrectivos window for the selected row, and that
 * printing writes a PDF with the row's number, date, installation and client. crearDatos builds
 * the technician, profile, mileage, client and installation the correctivos reference. borrar
 * deletes them in dependency order and closes any window a test opened.
 */
package interfaz.planning.correctivospendientes;

import static interfaz.AyudaPruebas.insertar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.sql.Connection;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JTable;

import basedatos.GestorBD;
import interfaz.AyudaPruebas;
import interfaz.instalaciones.VCorrectivos;
import negocio.Fecha;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Correctivos pendientes, cerrados y facturados, ver uno, y el listado PDF.
 */
public class PanelCorrectivosPendientesTest {

	private Connection con;
	private int idTecnico, idPerfil, idKm, idCliente, idInstalacion, idAbierto, idCerrado, idFacturado;
	private PanelCorrectivosPendientes panel;

	/**
	 * Inserts a correctivo accepted on 2026-12-16 with the given close and invoice dates. All
	 * other columns are the same for all three.
	 */
	private int correctivo(String cierre, String facturacion) throws Exception {
		return insertar(con, "insert into correctivo (idInstalacion, idTecnico, idPerfil, idKilometraje, fechaAceptacionCorrectivo, fechaCierreCorrectivo,"
				+ " fechaFacturacionCorrectivo, incidenciaCorrectivo, horaEntrada, horaSalida, fechaIncidencia)"
				+ " values (?, ?, ?, ?, '2026-12-16', ?, ?, 'hG averia', '09:00', '10:00', '1911-01-01')", idInstalacion, idTecnico, idPerfil, idKm,
				cierre, facturacion);
	}

	/**
	 * Clicks the named button, then looks the table field up again, so the caller gets whatever
	 * table the panel holds after the click.
	 */
	private JTable pulsar(String boton) throws Exception {
		((AbstractButton) AyudaPruebas.campo(panel, boton)).doClick();
		return (JTable) AyudaPruebas.campo(panel, "tablaCorrectivosPendientes");
	}

	@Before
	public void crearDatos() throws Exception {
		con = GestorBD.getGestorBD().abrirBD();
		idTecnico = insertar(con, "insert into tecnico (nombreTecnico) values (?)", "hG TPP");
		idPerfil = insertar(con, "insert into perfil (nombrePerfil, valorPerfil) values (?, ?)", "hG Perfil PP", 30);
		idKm = insertar(con, "insert into kilometraje (nombreKilometraje, valorKilometraje) values (?, ?)", "hG Km PP", 0.5);
		idCliente = insertar(con, "insert into cliente (nombreCliente) values (?)", "hG CPP");
		idInstalacion = insertar(con, "insert into instalacion (nombreInstalacion, idCliente, idTecnico, fechaAltaInstalacion) values (?, ?, ?, CURDATE())",
				"hG IPP", idCliente, idTecnico);
		// idAbierto gets 1911-01-01 in both dates, idCerrado only in the invoice date, and
		// idFacturado in neither. The filter test expects each under its own button.
		idAbierto = correctivo("1911-01-01", "1911-01-01");
		idCerrado = correctivo("2026-12-17", "1911-01-01");
		idFacturado = correctivo("2026-12-17", "2026-12-18");
		panel = new PanelCorrectivosPendientes();
	}

	@After
	public void borrar() throws Exception {
		// Correctivos go first, then the installation, then the client and the rows they
		// referenced, each bound to the id at the same index.
		String[] sql = { "delete from correctivo where idInstalacion = ?", "delete from instalacion where idInstalacion = ?",
				"delete from cliente where idCliente = ?", "delete from tecnico where idTecnico = ?", "delete from perfil where idPerfil = ?",
				"delete from kilometraje where idKilometraje = ?" };
		int[] ids = { idInstalacion, idInstalacion, idCliente, idTecnico, idPerfil, idKm };
		AyudaPruebas.borrar(con, sql, ids);
		AyudaPruebas.cerrarVentanas();
		GestorBD.getGestorBD().cerrarBD(con);
	}

	@Test
	public void filtrosSeparanPendientesCerradosYFacturados() throws Exception {
		JTable tabla = pulsar("botonCerrados");
		// Column 0 holds the correctivo number as text, hence the "" + id.
		assertTrue(AyudaPruebas.fila(tabla, 0, "" + idCerrado) >= 0);
		assertEquals(-1, AyudaPruebas.fila(tabla, 0, "" + idAbierto));
		tabla = pulsar("botonFacturados");
		assertTrue(AyudaPruebas.fila(tabla, 0, "" + idFacturado) >= 0);
		assertEquals(-1, AyudaPruebas.fila(tabla, 0, "" + idCerrado));
		tabla = pulsar("botonAbiertos");
		int fila = AyudaPruebas.fila(tabla, 0, "" + idAbierto);
		// Column 4 holds the installation name.
		assertEquals("hG IPP", tabla.getValueAt(fila, 4));
		assertEquals(-1, AyudaPruebas.fila(tabla, 0, "" + idFacturado));

		// The open correctivo's row is selected before Ver is pressed, and the window found must
		// show that number.
		tabla.setRowSelectionInterval(fila, fila);
		((AbstractButton) AyudaPruebas.campo(panel, "botonVerCorrectivo")).doClick();
		VCorrectivos vc = AyudaPruebas.ventana(VCorrectivos.class);
		assertNotNull(vc);
		assertEquals("" + idAbierto, ((JLabel) AyudaPruebas.campo(vc, "labelNumeroBD")).getText());
	}

	@Test
	public void imprimirListaNumeroFechaInstalacionYCliente() throws Exception {
		pulsar("botonAbiertos");
		pulsar("jButton1");
		// The PDF written by the button named jButton1 is read and then deleted.
		File pdf = new File("Listado Correctivos Pendientes Pendientes " + Fecha.fechaHoy().toStringConGuiones() + ".pdf");
		String texto = AyudaPruebas.textoPdf(pdf);
		pdf.delete();
		// The acceptance date 2026-12-16 must appear as 16/12/2026, between the number and the
		// installation and client names.
		assertTrue(texto, texto.contains(idAbierto + " 16/12/2026 hG IPP hG CPP"));
	}
}
