package interfaz.utilidades;

import basedatos.ConfiguracionBD;
import basedatos.CorrectivoBD;
import basedatos.InstalacionBD;
import basedatos.PreventivoBD;

import java.awt.Font;
import java.util.Vector;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

import negocio.Configuracion;
import negocio.Instalacion;

import utilidades.log.AmiCYFlog;

/**
 * ListadoPendientes carga el listado de correctivos y preventivos pendientes. 
 */
public class ListadoPendientes {
	private AmiCYFlog log = new AmiCYFlog();
	private PreventivoBD preventivoBD = new PreventivoBD();
	private CorrectivoBD correctivoBD = new CorrectivoBD();
	
	/**
	 * Prepara el JTable "tablaMantenimientos" mostrando un listado de los correctivos y preventivos correspondientes y pendientes de realizar en un mes y año concretos de un año y mes concretos para ninguna instalación en particular.
	 * 
	 * @param tablaMantenimientos JTable de los mantenimientos pendientes    
	 * @param jScrollPane1 JScrollPane de los mantenimientos pendientes de la tabla 
	 * @param Month int con el mes a mostrar, partiendo de 0 como enero
	 * @param Anio int con el año a mostrar
	 */
	public void prepararTablaInstalacionesPendientes (JTable tablaMantenimientos, JScrollPane jScrollPane1, int Month, int Anio) {
		log.info(" ++++ Entra en listadoPendientes.prepararTablaInstalacionesPendientes() ++++ ");
		InstalacionBD ibd = new InstalacionBD();
		Vector <Object> v = ibd.listadoInstalaciones();
		
		// Sized for every installation; an installation with nothing pending gets a blank row, and
		// the loop at the end removes those rows.
		Object[][] ao = new Object[v.size()][4];
				
		int i = 0;
		int j= 0;
		ConfiguracionBD cbd = new ConfiguracionBD();
		Configuracion c = null;
		// Supplies the contract days for the preventive query; a null configuration throws here.
		c = cbd.cargarConfiguracion();
		while(i<v.size())
		{
			Instalacion instal = (Instalacion)v.elementAt(i);
			Vector<Object> v2 = null;
			// Month is zero-based, so +1 turns it into 1 to 12 for the query, e.g. January 0
			// becomes 1.
			v2 = preventivoBD.obtenerPreventivosPendientes(c.getDiasContrato(), (Month+1), instal.getNombreInstalacion(), 0, Anio);
			Vector<Object> v3 = null;
			v3 = correctivoBD.listadoCorrectivosInstalacionNoAsignados(instal);
			// Blank rows mark installations with no unassigned correctivos and no pending
			// preventivos; the removal loop keys on the empty name column.
			if(v2.size()<1 && v3.size()<1)
			{
				ao[j][0]="";
				ao[j][1]="";
				ao[j][2]="";
				ao[j][3]="";
				j++;
				i++;
			}
			else
			{
				ao[j][0]=instal.getIdInstalacion();
				ao[j][1]=instal.getNombreInstalacion();			
				ao[j][2]=v3.size()+"";
				ao[j][3]=v2.size()+"";
				j++;
				i++;
			}
		}
		
		tablaMantenimientos.getTableHeader().setFont(new Font("Verdana", Font.BOLD, 10));
		tablaMantenimientos.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		jScrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		jScrollPane1.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		tablaMantenimientos.setAutoscrolls(true);
		tablaMantenimientos.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);	
		jScrollPane1.setVerticalScrollBar(jScrollPane1.createVerticalScrollBar());
		String[] ArrayCampos= new String[4];
		// Column 0 carries the installation id and is hidden, so it has no header.
		ArrayCampos[0]="";
		ArrayCampos[1]="Instalación";
		ArrayCampos[2]="Correctivos";
		ArrayCampos[3]="Preventivos";
		DefaultTableCellRenderer tcr = new DefaultTableCellRenderer();
		tcr.setHorizontalAlignment(SwingConstants.CENTER);
		DefaultTableModel modelo = new DefaultTableModel(ao, ArrayCampos) {
			private static final long serialVersionUID = -3509079152859174602L;

			@Override
		    public boolean isCellEditable(int fila, int columna) {
		          return false;
		    }		    
		};
		tablaMantenimientos.setModel(modelo);
		tablaMantenimientos.getColumnModel().getColumn(0).setPreferredWidth(0);
		tablaMantenimientos.getColumnModel().getColumn(2).setPreferredWidth(100);
		tablaMantenimientos.getColumnModel().getColumn(3).setPreferredWidth(100);
		jScrollPane1.setViewportView(tablaMantenimientos);

		// Min, preferred and max all at zero keep the id column invisible and stop the user
		// dragging it open.
		tablaMantenimientos.getColumnModel().getColumn(0).setMinWidth(0);
		tablaMantenimientos.getColumnModel().getColumn(0).setPreferredWidth(0);
		tablaMantenimientos.getColumnModel().getColumn(0).setMaxWidth(0);
		
		tablaMantenimientos.getColumnModel().getColumn(2).setMinWidth(80);
		tablaMantenimientos.getColumnModel().getColumn(2).setPreferredWidth(80);
		tablaMantenimientos.getColumnModel().getColumn(2).setMaxWidth(80);
		tablaMantenimientos.getColumnModel().getColumn(2).setCellRenderer(tcr);

		tablaMantenimientos.getColumnModel().getColumn(3).setMinWidth(80);
		tablaMantenimientos.getColumnModel().getColumn(3).setPreferredWidth(80);
		tablaMantenimientos.getColumnModel().getColumn(3).setMaxWidth(80);
		tablaMantenimientos.getColumnModel().getColumn(3).setCellRenderer(tcr);
		
		// Elimina las filas vacías de instalaciones sin mantenimientos pendientes
		int Rowcont = 0;
		// Each removal shifts later rows up, so n-Rowcont is the current index and the bound adds
		// Rowcont back. With rows A, blank, B: n=1 removes the blank, then n=2 reads row 1, which
		// is B.
		for (int n=0; n<modelo.getRowCount()+Rowcont; n++){
			if ( modelo.getValueAt(n-Rowcont,1).equals("") ){
			modelo.removeRow(n-Rowcont);
			Rowcont++;
		  	}
		}
	}
}
