/*
 * Loads the characteristics of one protocol through ProtocoloBD and shows their names in a
 * single-column, read-only table inside the given scroll pane. The loaded Vector is returned in
 * the same order as the rows, so a caller can map a selected row index back to its
 * Protocolo_Caracteristica object.
 */
package interfaz.utilidades;

import basedatos.ProtocoloBD;

import java.awt.Font;
import java.util.Vector;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import negocio.Protocolo_Caracteristica;

public class ListadoProtocolo_Caracteristicas {


	public Vector<Object> prepararTabla(JTable tablaCaracteristicas, JScrollPane panelProtocoloCaracteristicasScroll,int idProtocolo) {
		 
		ProtocoloBD ubd = new ProtocoloBD();
		
		Vector<Object> v = ubd.listadoCaracteristicasProtocolo(idProtocolo);

		// Each row holds only the characteristic name, and an empty result gives a table with just
		// the header.
		Object[][] filas = new Object[v.size()][1];
		  
		for (int i = 0; i < v.size(); i++) {
			Protocolo_Caracteristica caracteristica = (Protocolo_Caracteristica) v.elementAt(i);
				  
			filas[i][0] = caracteristica.getNombreProtocoloCaracteristica();			 		
		}
	   
		tablaCaracteristicas.getTableHeader().setFont(new Font("Verdana", Font.BOLD, 10));
		tablaCaracteristicas.setAutoResizeMode( javax.swing.JTable.AUTO_RESIZE_ALL_COLUMNS);
		panelProtocoloCaracteristicasScroll.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		panelProtocoloCaracteristicasScroll.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		tablaCaracteristicas.setAutoscrolls(true);
		tablaCaracteristicas.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
		panelProtocoloCaracteristicasScroll.setVerticalScrollBar(panelProtocoloCaracteristicasScroll.createVerticalScrollBar());
	       
		String[] ArrayCampos = new String[1];
		ArrayCampos[0] = "Característica";
	   
		// Every cell is read-only, so the table serves only for viewing and selecting.
		DefaultTableModel modelo = new DefaultTableModel(filas, ArrayCampos) {
			private static final long serialVersionUID = -4978710119085765866L;
			public boolean isCellEditable(int fila, int columna) {
				return false;  
			}
		};
	   
		tablaCaracteristicas.setModel(modelo);
		// ****************
		// Propiedades:
		// ****************
		tablaCaracteristicas.getColumnModel().getColumn(0).setPreferredWidth(900);	
		panelProtocoloCaracteristicasScroll.setViewportView(tablaCaracteristicas);
		
		// Returning the same Vector that built the rows keeps row index i tied to element i.
		return v;
	}
}
