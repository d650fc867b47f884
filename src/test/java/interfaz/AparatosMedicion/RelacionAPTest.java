/*
 * Creates a device with one value and a protocol with one maintenance item directly in SQL. It
 * then drives the RelacionAP window to link the two, checks the link both in the window's table
 * and through AparatoMedicionBD, and unlinks them again. All rows are tied to NOMBRE, which serves
 * as both the brand and the protocol name, so borrar can find them before and after the test.
 */
package interfaz.AparatosMedicion;

import static interfaz.AyudaPruebas.campo;
import static interfaz.AyudaPruebas.insertar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTable;

import basedatos.AparatoMedicionBD;
import basedatos.GestorBD;

import negocio.AparatoMedicion;
import negocio.Protocolo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * La ventana relaciona un valor del aparato con un mantenimiento del protocolo, y
 * AparatoMedicionBD.listadoAparatosMedicion(idProtocolo) devuelve el aparato hasta que se borra
 * la relación.
 */
public class RelacionAPTest {

	private static final String NOMBRE = "hD Prueba RelacionAP";

	private int idAparato, idProtocolo;

	@Before
	public void crearDatos() throws Exception {
		// Cleanup also runs first, so rows left by an interrupted earlier run do not duplicate
		// NOMBRE.
		borrar();
		Connection con = GestorBD.getGestorBD().abrirBD();
		// insertar returns the generated key, which the following inserts use as the foreign key.
		idAparato = insertar(con, "insert into aparatomedicion (Marca, Modelo, Version, Imagen) values (?, 'M', 'V', 'img.jpg')", NOMBRE);
		insertar(con, "insert into aparatomedicion_valor (idAparatoMedicion, Descripcion) values (?, 'hD CO2')", idAparato);
		idProtocolo = insertar(con, "insert into protocolo (nombreProtocolo, visibilidadProtocolo) values (?, 1)", NOMBRE);
		insertar(con, "insert into protocolo_mantenimientos (idProtocolo, nombreProtocolo_Mantenimientos) values (?, 'hD Contenido CO2')", idProtocolo);
		GestorBD.getGestorBD().cerrarBD(con);
	}

	@After
	public void borrar() throws Exception {
		Connection con = GestorBD.getGestorBD().abrirBD();
		// Order matters: relations and values go before their device, and maintenance items before
		// their protocol. The left joins let the first delete match even when no relation or value
		// exists.
		String[] sql = {
				"delete r, v from aparatomedicion a left join relacionap r on r.idAparatoMedicion = a.idAparatoMedicion"
						+ " left join aparatomedicion_valor v on v.idAparatoMedicion = a.idAparatoMedicion where a.Marca = ?",
				"delete from aparatomedicion where Marca = ?",
				"delete m from protocolo p join protocolo_mantenimientos m on m.idProtocolo = p.idProtocolo where p.nombreProtocolo = ?",
				"delete from protocolo where nombreProtocolo = ?" };
		for (String s : sql) {
			PreparedStatement ps = con.prepareStatement(s);
			// Every statement takes the shared name as its single parameter.
			ps.setString(1, NOMBRE);
			ps.executeUpdate();
		}
		GestorBD.getGestorBD().cerrarBD(con);
	}

	/**
	 * True when this test's device appears among the devices related to the protocol.
	 */
	private boolean relacionado() {
		Vector<AparatoMedicion> v = new AparatoMedicionBD().listadoAparatosMedicion(idProtocolo);
		for (AparatoMedicion am : v) {
			if (am.getIdAparatoMedicion() == idAparato) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void anadeYBorraLaRelacion() throws Exception {
		RelacionAP rap = new RelacionAP(idAparato);
		((JComboBox) campo(rap, "comboProtocolo")).setSelectedItem(new Protocolo(idProtocolo, NOMBRE, true));
		((JButton) campo(rap, "botonAñadir")).doClick();
		JTable tabla = (JTable) campo(rap, "tablaRelaciones");
		// Exactly one relation is expected, with the maintenance item in column 0 and the device
		// value in column 1.
		assertEquals(1, tabla.getRowCount());
		assertEquals("hD Contenido CO2", tabla.getValueAt(0, 0));
		assertEquals("hD CO2", tabla.getValueAt(0, 1));
		assertTrue(relacionado());

		// Borrar acts on the selected row, so a row must be selected first.
		tabla.setRowSelectionInterval(0, 0);
		((JButton) campo(rap, "botonBorrar")).doClick();
		assertEquals(0, tabla.getRowCount());
		assertTrue(!relacionado());
		rap.dispose();
	}
}
