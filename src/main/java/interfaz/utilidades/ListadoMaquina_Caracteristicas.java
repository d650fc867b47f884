/*
 * Shows a protocol's characteristics as a two-column table: the characteristic name, and a value
 * cell prefilled with the text "Inserte valor...". Only the value column is editable. Both public
 * methods query ProtocoloBD with the protocol id, install the same model and return the queried
 * vector, so element i of the result matches row i of the table.
 */
package interfaz.utilidades;

import basedatos.ProtocoloBD;

import java.awt.Font;
import java.util.Vector;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

import negocio.Protocolo_Caracteristica;

public class ListadoMaquina_Caracteristicas {
	
	/**
	 * Método para limpiar la tabla de protocolosxmáquina.
	 * @param tablaCaracteristicas
	 * @param jScrollPane1
	 */
	
	public Vector<Object> limpiarTabla(JTable tablaCaracteristicas, JScrollPane jScrollPane1, int idProtocolo){
		
		ProtocoloBD ubd = new ProtocoloBD();
		Vector<Object> v = ubd.listadoCaracteristicasProtocolo(idProtocolo);
		// One row per characteristic, so a protocol with no characteristics gives a table with
		// headers only.
		Object[][] ao = new Object[v.size()][2];
		for(int i=0;i<v.size();i++){
				// Each element is cast to Protocolo_Caracteristica, and its name fills the
				// read-only first column.
				Protocolo_Caracteristica u = (Protocolo_Caracteristica) v.elementAt(i);
				ao[i][0]=u.getNombreProtocoloCaracteristica();
				ao[i][1]="Inserte valor...";
		}
		tablaCaracteristicas.getTableHeader().setFont(new java.awt.Font("Verdana", Font.BOLD, 10 ));
		tablaCaracteristicas.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		jScrollPane1.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		jScrollPane1.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		tablaCaracteristicas.setAutoscrolls(true);
		tablaCaracteristicas.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		jScrollPane1.setVerticalScrollBar(jScrollPane1.createVerticalScrollBar());
		String[] ArrayCampos = new String[2];
		ArrayCampos[0] = "Característica";
		ArrayCampos[1] = "Valor";
		
		DefaultTableModel modelo = new DefaultTableModel(ao,ArrayCampos)
		  {
			private static final long serialVersionUID = 179474967888044302L;
			
		   // Column 0 is false and column 1 is true; isCellEditable indexes this array by column,
		   // which matches the two headers.
		   boolean[] canEdit = new boolean[]
		    {
		       false, true
		    };
		 
			public boolean isCellEditable(int rowIndex, int columnIndex)
		    {
		      return canEdit[columnIndex];
		     }
		  };
		  
		  tablaCaracteristicas.setModel(modelo);
		  // The name column is preferred at 500 and the value column at 250, about two thirds and
		  // one third of the width.
		  tablaCaracteristicas.getColumnModel().getColumn(0).setPreferredWidth(500);
		  tablaCaracteristicas.getColumnModel().getColumn(1).setPreferredWidth(250);
		  jScrollPane1.setViewportView(tablaCaracteristicas);
		  
		  // This is the same vector used to build the rows, so a caller can pair each row's typed
		  // value with its characteristic by index.
		  return v;
	}
	
	/**
	 * Repeats limpiarTabla step by step: it queries the protocol's characteristics, fills
	 * placeholder values, makes only the value column editable and returns the vector.
	 */
	public Vector<Object> prepararTabla(JTable tablaCaracteristicas, JScrollPane jScrollPane1, int idProtocolo){
		
		ProtocoloBD ubd = new ProtocoloBD();
		Vector<Object> v = ubd.listadoCaracteristicasProtocolo(idProtocolo);
		Object[][] ao = new Object[v.size()][2];
		for(int i=0;i<v.size();i++){
				Protocolo_Caracteristica u = (Protocolo_Caracteristica) v.elementAt(i);
				ao[i][0]=u.getNombreProtocoloCaracteristica();
				ao[i][1]="Inserte valor...";
		}
		tablaCaracteristicas.getTableHeader().setFont(new java.awt.Font("Verdana", Font.BOLD, 10 ));
		tablaCaracteristicas.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		jScrollPane1.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		jScrollPane1.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		tablaCaracteristicas.setAutoscrolls(true);
		tablaCaracteristicas.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		jScrollPane1.setVerticalScrollBar(jScrollPane1.createVerticalScrollBar());
		String[] ArrayCampos = new String[2];
		ArrayCampos[0] = "Característica";
		ArrayCampos[1] = "Valor";
		
		// The anonymous model again allows edits only in column 1, through the canEdit array.
		DefaultTableModel modelo = new DefaultTableModel(ao,ArrayCampos)
		  {
			private static final long serialVersionUID = 179474967888044302L;
			
		   boolean[] canEdit = new boolean[]
		    {
		       false, true
		    };
		 
			public boolean isCellEditable(int rowIndex, int columnIndex)
		    {
		      return canEdit[columnIndex];
		     }
		  };
		  
		  tablaCaracteristicas.setModel(modelo);
		  tablaCaracteristicas.getColumnModel().getColumn(0).setPreferredWidth(500);
		  tablaCaracteristicas.getColumnModel().getColumn(1).setPreferredWidth(250);
		  jScrollPane1.setViewportView(tablaCaracteristicas);
		  
		  // Element i of the returned vector describes row i of the table just installed.
		  return v;
	}
	
}
