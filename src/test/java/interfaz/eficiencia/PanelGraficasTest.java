package interfaz.eficiencia;

import static interfaz.AyudaPruebas.campo;
import static interfaz.AyudaPruebas.insertar;
import static interfaz.AyudaPruebas.pulsar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.sql.Connection;
import java.util.GregorianCalendar;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.text.JTextComponent;

import basedatos.GestorBD;
import interfaz.AyudaPruebas;

import org.jfree.data.xy.XYDataset;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.toedter.calendar.JDateChooser;

/**
 * La gráfica de una máquina con control de energía muestra sus lecturas de graficas desde la
 * fecha de inicio y, en barras, los valores del protocolo energético en sus mantenimientos.
 * Imprimir la deja en ~/grafica.pdf.
 */
public class PanelGraficasTest {

	private Connection con;
	private int idCliente, idInstalacion, idProtocolo, idMaquina, idMantAntes, idMant;
	private PanelGraficas panel;

	/** 48 lecturas horarias desde el 01/05/2025 (10 kWh de 8 a 19 h, 2 el resto), una de la víspera y dos mantenimientos. */
	@Before
	public void crearDatos() throws Exception {
		con = GestorBD.getGestorBD().abrirBD();
		idCliente = insertar(con, "insert into cliente (nombreCliente) values (?)", "hH Prueba Cliente Grafica");
		idInstalacion = insertar(con, "insert into instalacion (nombreInstalacion, idCliente, fechaAltaInstalacion) values (?, ?, CURDATE())",
				"hH Prueba Instalacion Grafica", idCliente);
		idProtocolo = insertar(con, "insert into protocolo (nombreProtocolo) values (?)", "hH Prueba Protocolo Grafica");
		int idCop = insertar(con, "insert into protocolo_mantenimientos (idProtocolo, nombreProtocolo_Mantenimientos, frecuenciaProtocolo_Mantenimientos, energetico)"
				+ " values (?, ?, 1, 1)", idProtocolo, "hH Prueba COP");
		idMaquina = insertar(con, "insert into maquina (idProtocolo, idInstalacion, tipo, nombreMaquina, fechaAltaMaquina, ControlEnergia) values (?, ?, 'Frio', ?, CURDATE(), 1)",
				idProtocolo, idInstalacion, "hH Prueba Enfriadora");
		insertar(con, "insert into graficas (idMaquina, kwh, fecha) values (?, 99, '2025-04-30 23:00:00')", idMaquina);
		for (int h = 0; h < 48; h++) {
			insertar(con, "insert into graficas (idMaquina, kwh, fecha) values (?, ?, timestamp('2025-05-01') + interval ? hour)",
					idMaquina, h % 24 >= 8 && h % 24 < 20 ? 10 : 2, h);
		}
		String mant = "insert into mantenimiento (idMaquina, fechaMantenimiento, horaEntrada, horaSalida) values (?, ?, '09:00', '10:00')";
		String valor = "insert into maquina_mantenimientos (idProtocolo_Mantenimientos, idMantenimiento, valorMaquina_Mantenimientos) values (?, ?, ?)";
		idMantAntes = insertar(con, mant, idMaquina, "2025-04-20");
		insertar(con, valor, idCop, idMantAntes, "3.3");
		idMant = insertar(con, mant, idMaquina, "2025-05-02");
		insertar(con, valor, idCop, idMant, "2.9");
		panel = new PanelGraficas();
	}

	@After
	public void borrar() throws Exception {
		String[] sql = { "delete from graficas where idMaquina = ?", "delete from maquina_mantenimientos where idMantenimiento = ?",
				"delete from maquina_mantenimientos where idMantenimiento = ?", "delete from mantenimiento where idMaquina = ?",
				"delete from maquina where idMaquina = ?", "delete from protocolo_mantenimientos where idProtocolo = ?",
				"delete from protocolo where idProtocolo = ?", "delete from instalacion where idInstalacion = ?", "delete from cliente where idCliente = ?" };
		int[] ids = { idMaquina, idMantAntes, idMant, idMaquina, idMaquina, idProtocolo, idProtocolo, idInstalacion, idCliente };
		AyudaPruebas.borrar(con, sql, ids);
		GestorBD.getGestorBD().cerrarBD(con);
	}

	/** Fecha de inicio, búsqueda de la instalación y clic en su fila, como el usuario. */
	private void elegirInstalacion() throws Exception {
		((JDateChooser) campo(panel, "FechaIniChooser")).setDate(new GregorianCalendar(2025, 4, 1).getTime());
		((JComboBox) campo(panel, "comboCriterio")).setSelectedItem("Instalaci\u00f3n");
		((JTextComponent) campo(panel, "textoBuscar")).setText("hH Prueba Instalacion Grafica");
		pulsar(panel, "botonBuscar");
		JTable tabla = (JTable) campo(panel, "tablaInstalaciones");
		AyudaPruebas.Respondedor avisos = new AyudaPruebas.Respondedor(JOptionPane.OK_OPTION);
		AyudaPruebas.clic(tabla, AyudaPruebas.fila(tabla, 0, "hH Prueba Instalacion Grafica"));
		avisos.interrupt();
		assertEquals("sin avisos", 0, avisos.contestados);
	}

	@Test
	public void graficaDeLecturasDesdeLaFechaYValoresDelProtocolo() throws Exception {
		elegirInstalacion();
		assertTrue(((JPanel) campo(panel, "PanelGrafica")).isVisible());
		XYDataset consumo = panel.chart_act.getXYPlot().getDataset(0);
		XYDataset protocolo = panel.chart_act.getXYPlot().getDataset(1);
		// las 47 lecturas posteriores a las 00:00 del día de inicio, por horas, sin la primera
		// (la media móvil de 1 hora se salta un periodo): de 02:00 en adelante
		assertEquals(46, consumo.getItemCount(0));
		assertEquals(2.0, consumo.getYValue(0, 0), 0.001);
		assertEquals(10.0, consumo.getYValue(0, 6), 0.001);
		// sólo el mantenimiento posterior a la fecha de inicio, con su valor
		assertEquals(1, protocolo.getItemCount(0));
		assertEquals(2.9, protocolo.getYValue(0, 0), 0.001);
		assertEquals("hH Prueba COP", panel.chart_act.getXYPlot().getRangeAxis(1).getLabel());

		// diario: media móvil de 24 horas, que empieza tras las primeras 24 lecturas
		pulsar(panel, "botondiario");
		consumo = panel.chart_act.getXYPlot().getDataset(0);
		assertEquals(23, consumo.getItemCount(0));
		assertEquals(6.0, consumo.getYValue(0, 0), 0.001);
	}

	@Test
	public void imprimirDejaLaGraficaEnGraficaPdf() throws Exception {
		elegirInstalacion();
		File pdf = new File(System.getProperty("user.home"), "grafica.pdf");
		pdf.delete();
		pulsar(panel, "botonImprimir");
		String texto = AyudaPruebas.textoPdf(pdf);
		pdf.delete();
		assertTrue(texto, texto.contains("Eficiencia Energ\u00e9tica"));
		assertTrue(texto, texto.contains("hH Prueba COP"));
		assertTrue(texto, texto.contains("Consumo medio"));
	}

	/** Tras "mensual", un nuevo clic en la instalación vuelve a la media de 1 hora. */
	@Test
	public void clicEnLaFilaTrasMensualVuelveALasHoras() throws Exception {
		elegirInstalacion();
		JTable tabla = (JTable) campo(panel, "tablaInstalaciones");
		AyudaPruebas.Respondedor avisos = new AyudaPruebas.Respondedor(JOptionPane.OK_OPTION);
		try {
			pulsar(panel, "botonmensual");
			AyudaPruebas.clic(tabla, AyudaPruebas.fila(tabla, 0, "hH Prueba Instalacion Grafica"));
		} finally {
			avisos.interrupt();
		}
		assertEquals("sin avisos", 0, avisos.contestados);
		assertEquals(46, panel.chart_act.getXYPlot().getDataset(0).getItemCount(0));
	}
}
