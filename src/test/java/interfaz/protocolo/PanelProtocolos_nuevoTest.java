package interfaz.protocolo;

import static interfaz.AyudaPruebas.campo;
import static interfaz.AyudaPruebas.clic;
import static interfaz.AyudaPruebas.fila;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.text.JTextComponent;

import basedatos.DatosInstaladorBD;
import basedatos.GestorBD;
import interfaz.AyudaPruebas;
import negocio.Fecha;
import utilidades.constantes.constantes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** J23, J24 y la regla de que no se borra una característica o mantenimiento en uso. */
public class PanelProtocolos_nuevoTest {

	private static final String NOMBRE = "hF Prueba Protocolo";
	private Connection con;
	private PanelProtocolos_nuevo p;

	@Before
	public void abrir() {
		con = GestorBD.getGestorBD().abrirBD();
		p = new PanelProtocolos_nuevo();
	}

	@After
	public void borrar() throws Exception {
		Statement s = con.createStatement();
		String protocolos = "(select idProtocolo from protocolo where nombreProtocolo like '" + NOMBRE + "%')";
		String maquinas = "(select idMaquina from maquina where nombreMaquina = 'hF Prueba Maquina Protocolo')";
		s.executeUpdate("delete from maquina_caracteristicas where idMaquina in " + maquinas);
		s.executeUpdate("delete from puestaenmarcha where idMaquina in " + maquinas);
		s.executeUpdate("delete from maquina where nombreMaquina = 'hF Prueba Maquina Protocolo'");
		s.executeUpdate("delete from protocolo_caracteristicas where idProtocolo in " + protocolos);
		s.executeUpdate("delete from protocolo_mantenimientos where idProtocolo in " + protocolos);
		s.executeUpdate("delete from protocolo where nombreProtocolo like '" + NOMBRE + "%'");
		GestorBD.getGestorBD().cerrarBD(con);
	}

	private void pulsar(String boton) throws Exception {
		((AbstractButton) campo(p, boton)).doClick();
	}

	private void escribir(String campo, String texto) throws Exception {
		((JTextComponent) campo(p, campo)).setText(texto);
	}

	private JTable tabla(String nombre) throws Exception {
		return (JTable) campo(p, nombre);
	}

	private String lista(String sql) throws Exception {
		ResultSet rs = con.createStatement().executeQuery(sql);
		StringBuilder s = new StringBuilder();
		while (rs.next()) {
			s.append(rs.getString(1)).append(';');
		}
		return s.toString();
	}

	private int insertar(String sql) throws Exception {
		Statement s = con.createStatement();
		s.executeUpdate(sql, Statement.RETURN_GENERATED_KEYS);
		ResultSet rs = s.getGeneratedKeys();
		rs.next();
		return rs.getInt(1);
	}

	private void altaProtocolo() throws Exception {
		pulsar("botonNuevo");
		escribir("textoNombreProtocolo", NOMBRE);
		AyudaPruebas.Respondedor ok = new AyudaPruebas.Respondedor(JOptionPane.OK_OPTION);
		pulsar("botonAlta");
		ok.interrupt();
	}

	private void caracteristica(String nombre) throws Exception {
		pulsar("botonNuevoCaract");
		escribir("textoNombreCaract", nombre);
		pulsar("botonAplicarCaract");
	}

	private void mantenimiento(String nombre, String frecuencia) throws Exception {
		pulsar("botonNuevoMant");
		escribir("textoNombreMant", nombre);
		((JComboBox) campo(p, "comboFrecuencia")).setSelectedItem(frecuencia);
		pulsar("botonAplicarMant");
	}

	@Test
	public void altaCaracteristicasMantenimientosYCopia() throws Exception {
		altaProtocolo();
		String id = lista("select idProtocolo from protocolo where nombreProtocolo = '" + NOMBRE + "'").replace(";", "");
		caracteristica("hF Prueba Marca");
		caracteristica("hF Prueba Modelo");
		// una característica repetida se avisa y no se inserta; se corrige el nombre
		AyudaPruebas.Respondedor ok = new AyudaPruebas.Respondedor(JOptionPane.OK_OPTION);
		pulsar("botonNuevoCaract");
		escribir("textoNombreCaract", "hF Prueba Marca");
		pulsar("botonAplicarCaract");
		ok.interrupt();
		assertEquals(1, ok.contestados);
		escribir("textoNombreCaract", "hF Prueba Serie");
		pulsar("botonAplicarCaract");

		clic(tabla("tablaCaracteristicas"), fila(tabla("tablaCaracteristicas"), 0, "hF Prueba Modelo"));
		escribir("textoNombreCaract", "hF Prueba Modelo X");
		pulsar("botonAplicarCaract");
		clic(tabla("tablaCaracteristicas"), fila(tabla("tablaCaracteristicas"), 0, "hF Prueba Serie"));
		pulsar("botonBorrarCaract");
		assertEquals("hF Prueba Marca;hF Prueba Modelo X;", lista("select nombreProtocolo_Caracteristicas from protocolo_caracteristicas where idProtocolo = "
				+ id + " order by 1"));

		mantenimiento("hF Prueba Revision", "3");
		mantenimiento("hF Prueba Limpieza", "1");
		JTable mant = tabla("tablaMantenimientos");
		clic(mant, fila(mant, 0, "hF Prueba Limpieza"));
		((JComboBox) campo(p, "comboFrecuencia")).setSelectedItem("6");
		((JCheckBox) campo(p, "CheckBoxEnergia")).setSelected(true);
		pulsar("botonAplicarMant");
		clic(mant, fila(mant, 0, "hF Prueba Revision"));
		pulsar("botonBorrarMant");
		assertEquals("hF Prueba Limpieza 6 1;", lista("select concat(nombreProtocolo_Mantenimientos, ' ', frecuenciaProtocolo_Mantenimientos, ' ', energetico) "
				+ "from protocolo_mantenimientos where idProtocolo = " + id));
		assertEquals(1, mant.getRowCount());

		pulsar("botonCrearCopia");
		assertEquals(NOMBRE + "1", ((JTextComponent) campo(p, "textoNombreProtocolo")).getText());
		assertEquals(2, tabla("tablaCaracteristicas").getRowCount());
		escribir("textoNombreProtocolo", NOMBRE + " Copia");
		pulsar("botonAplicarProtocolo");
		assertEquals("hF Prueba Limpieza;", lista("select nombreProtocolo_Mantenimientos from protocolo_mantenimientos m join protocolo p "
				+ "on p.idProtocolo = m.idProtocolo where p.nombreProtocolo = '" + NOMBRE + " Copia'"));

		escribir("textoBuscar", NOMBRE);
		pulsar("botonBuscar");
		assertEquals(2, tabla("tablaProtocolos").getRowCount());
	}

	@Test
	public void imprimirListaProtocolosConCaracteristicasYMantenimientos() throws Exception {
		int id = insertar("insert into protocolo (nombreProtocolo, visibilidadProtocolo) values ('" + NOMBRE + "', 1)");
		insertar("insert into protocolo_caracteristicas (idProtocolo, nombreProtocolo_Caracteristicas) values (" + id + ", 'hF Prueba Caudal')");
		insertar("insert into protocolo_mantenimientos (idProtocolo, nombreProtocolo_Mantenimientos, frecuenciaProtocolo_Mantenimientos) values ("
				+ id + ", 'hF Prueba Purgar', 4)");
		File pdf = new File("Listado Protocolos " + Fecha.fechaHoy().toString1() + ".pdf");
		pdf.deleteOnExit();
		pulsar("botonImprimir");
		String texto = AyudaPruebas.textoPdf(pdf);
		assertTrue(texto.contains(new DatosInstaladorBD().obtenerDatosInstalador(constantes.ID_DATOS_INSTALADOR).getNombre()));
		assertTrue(texto.contains(NOMBRE));
		assertTrue(texto.contains("hF Prueba Caudal"));
		assertTrue(texto.contains("hF Prueba Purgar"));
	}

	@Test
	public void noSeBorraUnaCaracteristicaOMantenimientoEnUso() throws Exception {
		int id = insertar("insert into protocolo (nombreProtocolo, visibilidadProtocolo) values ('" + NOMBRE + "', 1)");
		int idC = insertar("insert into protocolo_caracteristicas (idProtocolo, nombreProtocolo_Caracteristicas) values (" + id + ", 'hF Prueba Caudal')");
		int idM = insertar("insert into protocolo_mantenimientos (idProtocolo, nombreProtocolo_Mantenimientos, frecuenciaProtocolo_Mantenimientos) values ("
				+ id + ", 'hF Prueba Purgar', 4)");
		int maq = insertar("insert into maquina (idProtocolo, nombreMaquina, fechaAltaMaquina, fechaGarantiaMaquina) values (" + id
				+ ", 'hF Prueba Maquina Protocolo', '2020-01-01', '2021-01-01')");
		insertar("insert into maquina_caracteristicas (idProtocolo_Caracteristicas, idMaquina, valorMaquina_Caracteristicas) values (" + idC + ", " + maq + ", '3 m3/h')");
		insertar("insert into puestaenmarcha (idProtocolo_Mantenimientos, idMaquina, valorpuestaenmarcha) values (" + idM + ", " + maq + ", 'hecho')");
		p = new PanelProtocolos_nuevo();
		clic(tabla("tablaProtocolos"), fila(tabla("tablaProtocolos"), 0, NOMBRE));

		AyudaPruebas.Respondedor ok = new AyudaPruebas.Respondedor(JOptionPane.OK_OPTION);
		clic(tabla("tablaCaracteristicas"), 0);
		pulsar("botonBorrarCaract");
		clic(tabla("tablaMantenimientos"), 0);
		pulsar("botonBorrarMant");
		ok.interrupt();
		assertEquals(2, ok.contestados);
		assertEquals("hF Prueba Caudal;", lista("select nombreProtocolo_Caracteristicas from protocolo_caracteristicas where idProtocolo = " + id));
		assertEquals("hF Prueba Purgar;", lista("select nombreProtocolo_Mantenimientos from protocolo_mantenimientos where idProtocolo = " + id));
		assertEquals(1, tabla("tablaCaracteristicas").getRowCount());
	}
}
