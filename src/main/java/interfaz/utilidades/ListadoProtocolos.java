/*
 * Shows protocols in Swing tables and combo boxes. Two prepararTabla overloads build the same
 * one-column table of protocol names. One queries the database itself, choosing all protocols or
 * only the visible ones by a flag; the other takes a Vector the caller already holds and uses a
 * plain model. prepararCombo adds names as strings without clearing the combo, while cargarCombo2
 * clears it and adds the Protocolo objects themselves.
 */
package interfaz.utilidades;

import basedatos.ProtocoloBD;

import java.awt.Font;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.DefaultListSelectionModel;
import javax.swing.JComboBox;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.table.DefaultTableModel;

import negocio.Protocolo;

public class ListadoProtocolos {

	public ListadoProtocolos(){
	}
	
	/**
	 * The flag picks the query: false lists every protocol, true only the visible ones. The Vector
	 * is not returned, so callers see only the names placed in the table.
	 */
	public void prepararTabla(final JTable tablaProtocolos, final JScrollPane jScrollPane1, final boolean  soloProtocolos_Visibles){
        ProtocoloBD ubd = new ProtocoloBD();
        Vector<Object> v = null;
        if (!soloProtocolos_Visibles)
        	v = ubd.listadoProtocolos();
        else 
        	v = ubd.listadoProtocolosVisibles();
        // Only the name is kept, one cell per row; three protocols, for example, give a 3x1 array.
        Object [][] ao = new Object[v.size()][1];
        for(int i=0; i<v.size();i++){
            Protocolo u = (Protocolo)v.elementAt(i);
            ao[i][0]=u.getNombreProtocolo();
        }
        tablaProtocolos.getTableHeader().setFont( new Font("Verdana", Font.BOLD, 10 ));
   		tablaProtocolos.setAutoResizeMode( JTable.AUTO_RESIZE_ALL_COLUMNS );
        jScrollPane1.setVerticalScrollBarPolicy( ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS );
        jScrollPane1.setHorizontalScrollBarPolicy( ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER );
        tablaProtocolos.setAutoscrolls(true);
        tablaProtocolos.setSelectionMode(DefaultListSelectionModel.SINGLE_SELECTION);
    	jScrollPane1.setVerticalScrollBar(jScrollPane1.createVerticalScrollBar());
        String [] ArrayCampos = new String[1];
        ArrayCampos[0] = "Protocolo";
        DefaultTableModel modelo = new DefaultTableModel(ao,ArrayCampos){
        	private static final long serialVersionUID = 7494960032988124136L;
        	// Returning false for every cell makes the table display-only, so double-clicking a
        	// name opens no editor.
        	public boolean isCellEditable(int fila, int columna) {
        		return false;
        	}
        };
        tablaProtocolos.setModel(modelo);
        tablaProtocolos.getColumnModel().getColumn(0).setPreferredWidth(925);
        jScrollPane1.setViewportView(tablaProtocolos);
  	}
	
	/**
	 * Builds the same table from a caller's Vector, for example a filtered list. Every element
	 * must be a Protocolo or the cast throws ClassCastException, and nothing here catches it.
	 */
	public void prepararTabla(final JTable tablaProtocolos, final JScrollPane jScrollPane1, final Vector<Object> v){
        Object [][] ao = new Object[v.size()][1];
        for(int i=0; i<v.size();i++){
            Protocolo u = (Protocolo)v.elementAt(i);
            ao[i][0]=u.getNombreProtocolo();
        }
        tablaProtocolos.getTableHeader().setFont( new Font("Verdana", Font.BOLD, 10 ));
   		tablaProtocolos.setAutoResizeMode( JTable.AUTO_RESIZE_ALL_COLUMNS );
        jScrollPane1.setVerticalScrollBarPolicy( ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS );
        jScrollPane1.setHorizontalScrollBarPolicy( ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER );
        tablaProtocolos.setAutoscrolls(true);
        tablaProtocolos.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    	jScrollPane1.setVerticalScrollBar(jScrollPane1.createVerticalScrollBar());
        String [] ArrayCampos = new String[1];
        ArrayCampos[0] = "Protocolo";
        // Unlike the other overload, this plain DefaultTableModel leaves cells editable, so a user
        // can retype a name in the table. The edit changes only the model's copy of the string,
        // not the Protocolo.
        DefaultTableModel modelo = new DefaultTableModel(ao,ArrayCampos);
        tablaProtocolos.setModel(modelo);
        tablaProtocolos.getColumnModel().getColumn(0).setPreferredWidth(925);
        jScrollPane1.setViewportView(tablaProtocolos);
  	}
	
	/**
	 * Never calls removeAllItems, so calling it twice lists every name twice. The combo holds
	 * plain name strings, so its selection yields a name, not a Protocolo.
	 */
	public void prepararCombo(final JComboBox comboProtocolos, final boolean soloProtocolos_Visibles){
	    ProtocoloBD pbd = new ProtocoloBD();
	    Vector<Object> v = null;
	    if (!soloProtocolos_Visibles)
	    	v = pbd.listadoProtocolos();
	    else
	    	v = pbd.listadoProtocolosVisibles();
	    for (int i = 0; i < v.size(); i++) {
	    	Protocolo p = (Protocolo)v.elementAt(i);
	    	comboProtocolos.addItem(p.getNombreProtocolo());
	    }
	}

	/**
	 * Clears first, then adds the Protocolo objects from listadoProtocolosVisibles2, so a selected
	 * item can be cast back to Protocolo.
	 */
	public void cargarCombo2(JComboBox combo){
	    combo.removeAllItems();
	    ProtocoloBD pbd = new ProtocoloBD();
	    Vector<Protocolo> v = pbd.listadoProtocolosVisibles2();
		for (Iterator<Protocolo> iterator = v.iterator(); iterator.hasNext();) {
			Protocolo p = iterator.next();
		    combo.addItem(p);
		}
	}
	
	
}
