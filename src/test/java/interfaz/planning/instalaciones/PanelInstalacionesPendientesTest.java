/*
 * Builds two installations on a protocol with one monthly maintenance item, then checks what the
 * pending-installations panel lists when it is built. It must list the installation with an open
 * unassigned correctivo and a machine due this month. It must leave out the one whose correctivo
 * is closed and whose machine started five months ago. Everything is matched by name, so setup
 * calls borrar first to clear rows already carrying these names.
 */
package interfaz.planning.instalaciones;

import static interfaz.AyudaPruebas.campo;
import static interfaz.AyudaPruebas.insertar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JTable;

import basedatos.GestorBD;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class PanelInstalacionesPendientesTest {

	private static final String PROTOCOLO = "hA Protocolo Prueba";
	private static final String PENDIENTE = "hA Prueba Con Pendientes";
	private static final String OTRO_MES = "hA Prueba Otro Mes";

	private Connection con;

	/**
	 * PENDIENTE: un correctivo abierto sin asignar y una máquina de revisión mensual dada de alta
	 * hace un mes (le toca este mes). OTRO_MES: un correctivo cerrado y una máquina que tocó hace
	 * cuatro meses.
	 */
	@Before
	public void crearDatos() throws Exception {
		borrar();
		con = GestorBD.getGestorBD().abrirBD();
		// A protocol with a single maintenance item of frequency 1 makes machines due monthly from
		// their start date.
		int idProtocolo = insertar(con, "insert into protocolo (nombreProtocolo) values (?)", PROTOCOLO);
		insertar(con, "insert into protocolo_mantenimientos (idProtocolo, nombreProtocolo_Mantenimientos,"
				+ " frecuenciaProtocolo_Mantenimientos) values (?, ?, ?)", idProtocolo, "hA Revision", 1);
		String instalacion = "insert into instalacion (nombreInstalacion, fechaAltaInstalacion, fechaContratoInstalacion) values (?, CURDATE(), CURDATE())";
		// The start date is today minus the bound number of months.
		String maquina = "insert into maquina (idProtocolo, idInstalacion, nombreMaquina, fechaAltaMaquina, fechaGarantiaMaquina)"
				+ " values (?, ?, ?, DATE_SUB(CURDATE(), INTERVAL ? MONTH), '1911-01-01')";
		// The close date is bound per row. asignado is 0, so the correctivo is unassigned.
		String correctivo = "insert into correctivo (idInstalacion, fechaAceptacionCorrectivo, fechaCierreCorrectivo,"
				+ " fechaFacturacionCorrectivo, fechaIncidencia, horaEntrada, horaSalida, asignado)"
				+ " values (?, CURDATE(), ?, '1911-01-01', '1911-01-01', '00:00:00', '00:00:00', 0)";
		int idPendiente = insertar(con, instalacion, PENDIENTE);
		// Started one month ago, so the machine falls due this month.
		insertar(con, maquina, idProtocolo, idPendiente, "hA Caldera Prueba", 1);
		// The close date 1911-01-01 is the value setup gives PENDIENTE's open correctivo.
		insertar(con, correctivo, idPendiente, "1911-01-01");
		int idOtroMes = insertar(con, instalacion, OTRO_MES);
		// Started five months ago. Its correctivo is closed on 2000-01-01.
		insertar(con, maquina, idProtocolo, idOtroMes, "hA Bomba Prueba", 5);
		insertar(con, correctivo, idOtroMes, "2000-01-01");
		GestorBD.getGestorBD().cerrarBD(con);
	}

	@After
	public void borrar() throws Exception {
		Connection c = GestorBD.getGestorBD().abrirBD();
		// Removes the machines and correctivos of both installations in one multi-table delete.
		// The left joins mean an installation lacking either still matches. The installations
		// themselves go in the second statement.
		String[] sql = {
				"delete m, co from instalacion i left join maquina m on m.idInstalacion = i.idInstalacion"
						+ " left join correctivo co on co.idInstalacion = i.idInstalacion where i.nombreInstalacion in (?, ?)",
				"delete from instalacion where nombreInstalacion in (?, ?)" };
		for (String s : sql) {
			PreparedStatement ps = c.prepareStatement(s);
			ps.setString(1, PENDIENTE);
			ps.setString(2, OTRO_MES);
			ps.executeUpdate();
		}
		// Deletes the maintenance items together with the protocol that owns them.
		PreparedStatement ps = c.prepareStatement("delete pm, p from protocolo p left join protocolo_mantenimientos pm"
				+ " on pm.idProtocolo = p.idProtocolo where p.nombreProtocolo = ?");
		ps.setString(1, PROTOCOLO);
		ps.executeUpdate();
		GestorBD.getGestorBD().cerrarBD(c);
	}

	@Test
	public void listaLaInstalacionConPendientesDelMes() throws Exception {
		PanelInstalacionesPendientes p = new PanelInstalacionesPendientes();
		JTable tabla = (JTable) campo(p, "tablaPendientes");
		Map<Object, String> filas = new HashMap<Object, String>();
		for (int i = 0; i < tabla.getRowCount(); i++) {
			// Keyed by the installation name in column 1. The value joins columns 2 and 3 with a
			// slash.
			filas.put(tabla.getValueAt(i, 1), tabla.getValueAt(i, 2) + "/" + tabla.getValueAt(i, 3));
		}
		// Both counts are 1 for PENDIENTE.
		assertEquals("1/1", filas.get(PENDIENTE));
		assertFalse(filas.containsKey(OTRO_MES));
	}
}
