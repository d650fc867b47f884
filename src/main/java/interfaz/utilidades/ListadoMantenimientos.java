/*
 * Fills a JTable inside a JScrollPane with maintenance records taken from one of four sources: a
 * machine id, a given list, a list of pending maintenances, or every machine of an installation.
 * Each method converts its records to an Object[][] row array, applies the same header font,
 * scroll settings and single selection, then installs a new DefaultTableModel with fixed headers
 * and preferred column widths. Three shared database objects handle lookups of maintenances,
 * machines and installations, and clients come through ClienteBD.getClienteBD(). Cells stay
 * editable here because the plain DefaultTableModel is used.
 */
package interfaz.utilidades;

import basedatos.ClienteBD;
import basedatos.InstalacionBD;
import basedatos.MantenimientoBD;
import basedatos.MaquinaBD;

import java.awt.Font;
import java.util.Vector;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

import negocio.Cliente;
import negocio.Fecha;
import negocio.Instalacion;
import negocio.Mantenimiento;
import negocio.MantenimientoPendiente;
import negocio.Maquina;

import utilidades.log.AmiCYFlog;

public class ListadoMantenimientos {
	
	/**
	 * Logger used to trace entry into each table-building method.
	 */
	private AmiCYFlog log = new AmiCYFlog();
	
	/**
	 * Database helpers are created once per instance and reused by every method below.
	 */
	private MantenimientoBD mantenimientoBD = new MantenimientoBD();
	private MaquinaBD maquinaBD = new MaquinaBD();
	private InstalacionBD instalacionBD = new InstalacionBD();
	
	/**
	 * Builds one row per maintenance of the machine given by idMaquina, with the id, the date, and
	 * the frequency and amount as text.
	 */
	public void prepararTabla(JTable tablaMantenimientos, JScrollPane jScrollPane1, int idMaquina){
		
		log.info(" ++++ Entra en listadoMantenimientos.prepararTabla(param idMaquina) ++++ ");
		Vector<Object> v = mantenimientoBD.listadoMantenimientosMaquina(idMaquina);
		// The row count comes straight from the query result, so an empty result gives a table
		// with headers only.
		Object[][] ao = new Object[v.size()][4];
		
		for(int i=0;i<v.size();i++){
			Mantenimiento c = (Mantenimiento) v.elementAt(i);
			ao[i][0]=c.getIdMantenimiento();
			// getFechaMantenimiento must not return null: its toString is passed through
			// Fecha.ordenarFecha and the returned string is what the cell shows.
			ao[i][1]=Fecha.ordenarFecha(c.getFechaMantenimiento().toString());
			// Appending "" turns the numeric value into the text stored in the cell.
			ao[i][2]=c.getFrecuenciaMantenimiento()+"";
			ao[i][3]=c.getImporteMantenimiento()+"";
		}
		tablaMantenimientos.getTableHeader().setFont(new java.awt.Font("Verdana", Font.BOLD, 10 ));
		tablaMantenimientos.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		jScrollPane1.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		jScrollPane1.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		tablaMantenimientos.setAutoscrolls(true);
		tablaMantenimientos.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// Every call replaces the pane's vertical scroll bar with a freshly created one.
		jScrollPane1.setVerticalScrollBar(jScrollPane1.createVerticalScrollBar());
		String[] ArrayCampos = new String[4];
		ArrayCampos[0] = "Número";
		ArrayCampos[1] = "Fecha";
		ArrayCampos[2] = "Frecuencia";
		ArrayCampos[3] = "Importe";
		tablaMantenimientos.setModel(new DefaultTableModel(ao,ArrayCampos));
		// The preferred widths 100, 230, 250 and 300 set the starting proportions, which
		// AUTO_RESIZE_ALL_COLUMNS then adjusts to the viewport width.
		tablaMantenimientos.getColumnModel().getColumn(0).setPreferredWidth(100);
		tablaMantenimientos.getColumnModel().getColumn(1).setPreferredWidth(230);
		tablaMantenimientos.getColumnModel().getColumn(2).setPreferredWidth(250);
		tablaMantenimientos.getColumnModel().getColumn(3).setPreferredWidth(300);
		jScrollPane1.setViewportView(tablaMantenimientos);
	}
	
	/**
	 * Builds the same table as the idMaquina overload, but from a vector the caller supplies;
	 * every element must be a Mantenimiento or the cast throws.
	 */
	public void prepararTabla(JTable tablaMantenimientos, JScrollPane jScrollPane1, Vector<Object> v){
		
		log.info(" ++++ Entra en listadoMantenimientos.prepararTabla(param vector preventivos) ++++ ");
		Object[][] ao = new Object[v.size()][4];
		
		for(int i=0;i<v.size();i++){
			Mantenimiento c = (Mantenimiento) v.elementAt(i);
			ao[i][0]=c.getIdMantenimiento();
			ao[i][1]=Fecha.ordenarFecha(c.getFechaMantenimiento().toString());
			ao[i][2]=c.getFrecuenciaMantenimiento()+"";
			ao[i][3]=c.getImporteMantenimiento()+"";
		}
		tablaMantenimientos.getTableHeader().setFont(new java.awt.Font("Verdana", Font.BOLD, 10 ));
		tablaMantenimientos.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		jScrollPane1.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		jScrollPane1.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		tablaMantenimientos.setAutoscrolls(true);
		tablaMantenimientos.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		jScrollPane1.setVerticalScrollBar(jScrollPane1.createVerticalScrollBar());
		String[] ArrayCampos = new String[4];
		ArrayCampos[0] = "Número";
		ArrayCampos[1] = "Fecha";
		ArrayCampos[2] = "Frecuencia";
		ArrayCampos[3] = "Importe";
		tablaMantenimientos.setModel(new DefaultTableModel(ao,ArrayCampos));
		tablaMantenimientos.getColumnModel().getColumn(0).setPreferredWidth(100);
		tablaMantenimientos.getColumnModel().getColumn(1).setPreferredWidth(230);
		tablaMantenimientos.getColumnModel().getColumn(2).setPreferredWidth(250);
		tablaMantenimientos.getColumnModel().getColumn(3).setPreferredWidth(300);
		jScrollPane1.setViewportView(tablaMantenimientos);
	}
	
	/**
	 * Expands each MantenimientoPendiente into one row per entry of its internal vector, showing
	 * installation, client, machine, frequency and date.
	 */
	public void prepararTablaPendientes(JTable tablaMantenimientos, JScrollPane jScrollPane1, Vector<Object> v){
		
		log.info(" ++++ Entra en listadoMantenimientos.prepararTablaPendientes(param vector preventivos) ++++ ");
		// The first pass sums tamanoVector() over all entries to size the array. For example,
		// entries with sizes 2 and 3 give n = 5. The filling loop below must visit the same
		// counts, so j ends exactly at n.
		int n = 0;
		for(int z=0;z<v.size();z++){
			MantenimientoPendiente c = (MantenimientoPendiente) v.elementAt(z);
			for(int l=0;l<c.tamanoVector();l++){
				n++;
			}
		}
		Object[][] ao = new Object[n][5];
		
		// j is the flat row index across all pending entries and advances once per inner
		// iteration.
		int j=0;
		MantenimientoPendiente mantPend = null;
		Maquina m = null;
		for(int i=0;i<v.size();i++){
			mantPend = (MantenimientoPendiente) v.elementAt(i);
			m = null;
			// The machine is fetched once per pending entry, while its installation and client are
			// fetched again on every inner iteration.
			m = maquinaBD.obtenerMaquinaPorIdMaquina(mantPend.getIdMaquina());
			for(int k=0;k<mantPend.tamanoVector();k++){
				Instalacion instalacion = null;
				instalacion = instalacionBD.obtenerInstalacion(m.getIdInstalacionMaquina());
				Cliente cliente = null;
				// The installation's client id selects the client whose name fills the second
				// column.
				cliente = ClienteBD.getClienteBD().obtenerClientePorId(instalacion.getIdClienteInstalacion());
				ao[j][0]=instalacion.getNombreInstalacion();
				ao[j][1]=cliente.getNombreCliente();
				ao[j][2]=m.getNombreMaquina();
				// Only the frequency depends on k; installation, client, machine and date repeat
				// on every row of the same entry.
				ao[j][3]=mantPend.getFrecuencia(k)+"";
				ao[j][4]=mantPend.getFechaMantenimiento();
				j++;
			}
		}
		tablaMantenimientos.getTableHeader().setFont(new java.awt.Font("Verdana", Font.BOLD, 10 ));
		tablaMantenimientos.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		jScrollPane1.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		jScrollPane1.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		tablaMantenimientos.setAutoscrolls(true);
		tablaMantenimientos.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		jScrollPane1.setVerticalScrollBar(jScrollPane1.createVerticalScrollBar());
		String[] ArrayCampos = new String[5];
		ArrayCampos[0] = "Instalación";
		ArrayCampos[1] = "Cliente";
		ArrayCampos[2] = "Máquina";
		ArrayCampos[3] = "Frecuencia";
		ArrayCampos[4] = "Fecha Mantenimiento";
		tablaMantenimientos.setModel(new DefaultTableModel(ao,ArrayCampos)
		);
		tablaMantenimientos.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		jScrollPane1.setViewportView(tablaMantenimientos);
		// The installation and client columns get 225 each and the other three 150, as starting
		// proportions.
		tablaMantenimientos.getColumnModel().getColumn(0).setPreferredWidth(225);
		tablaMantenimientos.getColumnModel().getColumn(1).setPreferredWidth(225);
		tablaMantenimientos.getColumnModel().getColumn(2).setPreferredWidth(150);
		tablaMantenimientos.getColumnModel().getColumn(3).setPreferredWidth(150);
		tablaMantenimientos.getColumnModel().getColumn(4).setPreferredWidth(150);
		jScrollPane1.setViewportView(tablaMantenimientos);
	}
	
	/**
	 * Método para generar las tablas de mantenimientos preventivos para certificado
	 * @param tablaMantenimientos
	 * @param jScrollPane1
	 */
	public void prepararTablaPreventivosCertificado(JTable tablaMantenimientos, JScrollPane jScrollPane1, int idInstalacion){
		
		// Collects the maintenances of every machine of the installation, in machine order and
		// then in maintenance order within each machine.
		Vector<Object> v = new Vector<Object>();
		Instalacion i = this.instalacionBD.obtenerInstalacion(idInstalacion);
		Vector<Object> v1 = this.maquinaBD.listadoMaquinasInstalacion(i);
		
		for(int j=0;j<v1.size();j++){
			Maquina m = (Maquina) v1.elementAt(j);
			Vector<Object> v2 = this.mantenimientoBD.listadoMantenimientosMaquina(m.getIdMaquina());
			for(int k=0;k<v2.size();k++){
				v.add(v2.elementAt(k));
			}
		}
		// Only three columns are built here: id, ordered date and frequency, with no amount.
		Object[][] ao = new Object[v.size()][3];
		for(int i1=0;i1<v.size();i1++){
			Mantenimiento c = (Mantenimiento) v.elementAt(i1);
			ao[i1][0]=c.getIdMantenimiento();
			ao[i1][1]=Fecha.ordenarFecha(c.getFechaMantenimiento().toString());
			ao[i1][2]=c.getFrecuenciaMantenimiento()+"";
		}
		tablaMantenimientos.getTableHeader().setFont(new java.awt.Font("Verdana", Font.BOLD, 10 ));
		tablaMantenimientos.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		jScrollPane1.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		jScrollPane1.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		tablaMantenimientos.setAutoscrolls(true);
		tablaMantenimientos.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		jScrollPane1.setVerticalScrollBar(jScrollPane1.createVerticalScrollBar());
		String[] ArrayCampos = new String[3];
		ArrayCampos[0] = "Número";
		ArrayCampos[1] = "Fecha";
		ArrayCampos[2] = "Frecuencia";
		tablaMantenimientos.setModel(new DefaultTableModel(ao,ArrayCampos));
		// Equal preferred widths of 300 split the table evenly across its three columns.
		tablaMantenimientos.getColumnModel().getColumn(0).setPreferredWidth(300);
		tablaMantenimientos.getColumnModel().getColumn(1).setPreferredWidth(300);
		tablaMantenimientos.getColumnModel().getColumn(2).setPreferredWidth(300);
		jScrollPane1.setViewportView(tablaMantenimientos);
	}
}
