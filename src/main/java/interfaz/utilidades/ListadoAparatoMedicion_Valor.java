/*
 * Loads the description values of one measuring device from AparatoMedicionBD into a
 * single-column, read-only JTable. Both methods have the same body: query by device id, build the
 * model, set the table into the scroll pane and return the loaded vector. The returned vector
 * keeps the row order, so row i of the table is element i. Nothing is caught here, so DB or cast
 * failures reach the caller.
 */
package interfaz.utilidades;

import basedatos.AparatoMedicionBD;

import java.awt.Font;
import java.util.Vector;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

import negocio.AparatoMedicion_Valor;

public class ListadoAparatoMedicion_Valor {
	/**
	 * Metodo para cargar el listado de valores de un Aparato de Medicion en un JTable
	 */
	public Vector<Object> limpiarTabla(JTable tablaValores, JScrollPane ScrollPanelValores, int idAparatoMedicion){
		AparatoMedicionBD ambd = new AparatoMedicionBD();
		// Each call queries the database again; the result decides both the rows and the return
		// value.
		Vector<Object> v = ambd.listadoDescripcionValores(idAparatoMedicion);
		Object[][] ao = new Object [v.size()][1];
		for (int i=0;i<v.size();i++){			
			AparatoMedicion_Valor am_v = (AparatoMedicion_Valor)v.elementAt(i);
			// Only the description is shown; the rest of each AparatoMedicion_Valor stays
			// reachable through the returned vector.
			ao[i][0] = am_v.getDescripcion();
		}
		tablaValores.getTableHeader().setFont(new Font("Verdana", Font.BOLD, 10));
        tablaValores.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        ScrollPanelValores.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
        ScrollPanelValores.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        tablaValores.setAutoscrolls(true);
        tablaValores.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        ScrollPanelValores.setVerticalScrollBar(ScrollPanelValores.createVerticalScrollBar());
        String [] ArrayCampos = new String[1];	// No incluimos id del Aparato
        ArrayCampos[0]= "Descripción";
        DefaultTableModel modelo = new DefaultTableModel(ao,ArrayCampos){
			private static final long serialVersionUID = -6976365497799549461L;
			// One flag per column, looked up by column index; adding a column without a matching
			// flag would make isCellEditable go out of range.
			boolean [] canEdit= new boolean []{
            	false	            };
            public boolean isCellEditable(int rowIndex, int columnIndex) {
            	return canEdit[columnIndex];
            }
        };
        tablaValores.setModel(modelo);
        ScrollPanelValores.setViewportView(tablaValores);
		// Callers use this vector to resolve the selected row, since the table holds only text.
		return v;
	}

	/**
	 * Metodo para cargar el listado de valores de un Aparato de Medicion en un JTable
	 */
	public Vector<Object> prepararTabla(JTable tablaValores, JScrollPane ScrollPanelValores, int idAparatoMedicion){
		AparatoMedicionBD ambd = new AparatoMedicionBD();
		// Same query as limpiarTabla; the two methods produce identical tables.
		Vector<Object> v = ambd.listadoDescripcionValores(idAparatoMedicion);
		Object[][] ao = new Object [v.size()][1];
		for (int i=0;i<v.size();i++){			
			AparatoMedicion_Valor am_v = (AparatoMedicion_Valor)v.elementAt(i);
			ao[i][0] = am_v.getDescripcion();
		}
		tablaValores.getTableHeader().setFont(new Font("Verdana", Font.BOLD, 10));
        tablaValores.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        ScrollPanelValores.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
        ScrollPanelValores.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        tablaValores.setAutoscrolls(true);
        tablaValores.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        ScrollPanelValores.setVerticalScrollBar(ScrollPanelValores.createVerticalScrollBar());
        String [] ArrayCampos = new String[1];	// No incluimos id del Aparato
        ArrayCampos[0]= "Descripción";
        DefaultTableModel modelo = new DefaultTableModel(ao,ArrayCampos){
			private static final long serialVersionUID = -6528058945160555497L;
			boolean [] canEdit= new boolean []{
            	false	            };
            public boolean isCellEditable(int rowIndex, int columnIndex) {
            	// Always false here, so descriptions cannot be edited in place.
            	return canEdit[columnIndex];
            }
        };
        tablaValores.setModel(modelo);
        ScrollPanelValores.setViewportView(tablaValores);
		// Returned so the selected row index can be mapped back to its value object.
		return v;
	}
}
