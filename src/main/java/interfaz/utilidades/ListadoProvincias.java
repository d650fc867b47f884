/*
 * Loads provinces into combo boxes and a one-column table. cargarCombo puts name strings in the
 * combo and cargarCombo2 puts Provincia objects; both clear it first. The two prepararTabla
 * overloads build the same read-only table of names, either from the database query or from a
 * Vector the caller passes. Each wraps its work in a try block that logs any exception through the
 * shared log field and returns normally, so a failure can leave the table only partly set up.
 */
package interfaz.utilidades;

import basedatos.ProvinciaBD;

import java.awt.Font;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.table.DefaultTableModel;

import negocio.Provincia;

import utilidades.log.AmiCYFlog;

public class ListadoProvincias {

	/**
	 * Used by both prepararTabla overloads to report exceptions instead of throwing them.
	 */
	private AmiCYFlog log = new AmiCYFlog();
	
    public ListadoProvincias(){


    }
    
    
    /**
     * Clears the combo, then adds each province name as a String, so the selected item is a name
     * and not a Provincia.
     */
    public void cargarCombo(final JComboBox combo){
	    combo.removeAllItems();
	    ProvinciaBD pbd = new ProvinciaBD();
	    Vector<Object> v = pbd.listadoProvincias();
	    for(int i=0;i<v.size();i++)
	       combo.addItem((((Provincia)v.get(i)).getNombreProvincia()));
	}
    
	/**
	 * Uses listadoProvincias2, which returns typed Provincia elements, and adds the objects so a
	 * selection can be cast back to Provincia.
	 */
	public void cargarCombo2(JComboBox combo){
	    combo.removeAllItems();
	    ProvinciaBD pbd = new ProvinciaBD();
	    Vector<Provincia> v = pbd.listadoProvincias2();
		for (Iterator<Provincia> iterator = v.iterator(); iterator.hasNext();) {
			Provincia p = iterator.next();
		    combo.addItem(p);
		}
	}
    
    /**
     * Any exception, from the query or from the Swing calls, is caught and logged, so the caller
     * gets no sign that the table was not filled.
     */
    public void prepararTabla(final JTable tablaProvincia, final JScrollPane panel){
    	try {
	    	ProvinciaBD pbd = new ProvinciaBD();
	        Vector<Object> v = pbd.listadoProvincias();
	        // One row per province with its name as the only cell; an empty Vector gives a table
	        // with the header and no rows.
	        Object [][] obj = new Object[v.size()][1];
	        for(int count=0;count<v.size();count++){
	               Provincia c = (Provincia)v.elementAt(count);
	               obj[count][0] = c.getNombreProvincia();
	        }
	        tablaProvincia.getTableHeader().setFont( new Font("Verdana", Font.BOLD, 10 ));
	   		tablaProvincia.setAutoResizeMode( JTable.AUTO_RESIZE_ALL_COLUMNS );
	   	    panel.setVerticalScrollBarPolicy( ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS );
	   	    panel.setHorizontalScrollBarPolicy( ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER );
	   	    tablaProvincia.setAutoscrolls(true);
	   	    tablaProvincia.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	    	panel.setVerticalScrollBar(panel.createVerticalScrollBar());
	        String [] ArrayCampos = new String[1];
	        ArrayCampos[0] = "Provincia";
	        DefaultTableModel modelo = new DefaultTableModel(obj,ArrayCampos){
				private static final long serialVersionUID = -3628480412758129026L;
				// Every cell is read-only, so the table serves only for display and selection.
				public boolean isCellEditable(int fila, int columna) {
	        		return false;
	        	}
	        };
	        tablaProvincia.setModel(modelo);
	        // Preferred width 940 for the only column; with horizontal scrolling off, auto-resize
	        // fits it to the viewport.
	        tablaProvincia.getColumnModel().getColumn(0).setPreferredWidth(940);
	        panel.setViewportView(tablaProvincia);
    	}
    	catch (Exception ex){
    		log.warn(" ++++ Excepcion capturada en ListadoProvincias.prepararTabla(): " + ex.toString() + " ++++ ");
    	}
   }


  /**
   * Same table built from a caller's Vector. A null Vector or a non-Provincia element fails inside
   * the copy loop, before any Swing call, so the exception is only logged and the table keeps its
   * previous model and settings.
   */
  public void prepararTabla(final JTable tablaProvincia, final JScrollPane panel, final Vector<Object> v){
	  try {
	        Object [][] obj = new Object[v.size()][1];
	        for(int count=0;count<v.size();count++){
	               Provincia c = (Provincia)v.elementAt(count);
	               obj[count][0] = c.getNombreProvincia();
	        }
	        tablaProvincia.getTableHeader().setFont( new Font("Verdana", Font.BOLD, 10 ));
	   		tablaProvincia.setAutoResizeMode( JTable.AUTO_RESIZE_ALL_COLUMNS );
	   	    panel.setVerticalScrollBarPolicy( ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS );
	   	    panel.setHorizontalScrollBarPolicy( ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER );
	   	    tablaProvincia.setAutoscrolls(true);
	   	    tablaProvincia.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	    	panel.setVerticalScrollBar(panel.createVerticalScrollBar());
	        String [] ArrayCampos = new String[1];
	        ArrayCampos[0] = "Provincia";
	        DefaultTableModel modelo = new DefaultTableModel(obj,ArrayCampos){
				private static final long serialVersionUID = -3628480412758129026L;
				public boolean isCellEditable(int fila, int columna) {
	        		return false;
	        	}
	        };
	        tablaProvincia.setModel(modelo);
	        tablaProvincia.getColumnModel().getColumn(0).setPreferredWidth(940);
	        panel.setViewportView(tablaProvincia);
  	}
  	catch (Exception ex){
  		log.warn(" ++++ Excepcion capturada en ListadoProvincias.prepararTabla(con vector): " + ex.toString() + " ++++ ");
  	}
 }
    
}
