/*
 * Renders table cells with a red background when the row's id counts as filled in according to
 * Maquina_MantenimientoBD.haSidoRellenado; otherwise it uses the table's normal or selection
 * colours. The id comes from column 1, or from column 0 when column 1's text contains a slash.
 * Each rendered cell that yields a non-empty id makes one haSidoRellenado call.
 */
package interfaz.utilidades;

import basedatos.Maquina_MantenimientoBD;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import negocio.Tecnico;

import utilidades.log.AmiCYFlog;

public class RedCellRendererMaquinas extends DefaultTableCellRenderer {
	
   	private static final long serialVersionUID = 5963111387437042845L;


	private AmiCYFlog log = new AmiCYFlog();
	
	/**
	 * One data-access object, kept for the renderer's lifetime and reused for every cell.
	 */
	private Maquina_MantenimientoBD mMantBD = new Maquina_MantenimientoBD();
	
	private Color unselectedForeground;
	private Color unselectedBackground;

	


public RedCellRendererMaquinas() {
    super();
}

	public RedCellRendererMaquinas(double horast, double horasa, Tecnico t) {
		super();
	}

	public Component getTableCellRendererComponent(JTable table,
                                                   Object value,
                                                   boolean isSelected,
                                                   boolean hasFocus,
                                                   int row,
                                                   int column) {

	     try{
	    	 
	    	// String.valueOf gives the text "null" for a null value instead of throwing.
	    	setText(String.valueOf(value));
	    	super.setForeground(isSelected ? table.getSelectionForeground()
	    			: ((unselectedForeground != null) ? unselectedForeground : table.getForeground()));
	    	super.setBackground(isSelected ? table.getSelectionBackground()
	    			: ((unselectedBackground != null) ? unselectedBackground : table.getBackground()));
	    	
	    	
	    	// If column 1 is null, strValor stays null and no lookup happens. Column 1 text
	    	// without '/' is the id. With a '/', such as "3/5", the id is read from column 0
	    	// instead.
	    	String strValor=null;
	    	if (table.getValueAt(row,1) != null ){
		    	strValor = table.getValueAt(row, 1).toString();
		    	if (strValor.indexOf("/") != -1)
		    		if (table.getValueAt(row, 0) != null ){
		    			strValor = table.getValueAt(row, 0).toString();
		    		}
	    	}
	   		
	    
	        if (strValor !=null && strValor.compareTo("")!= 0){
		    	// A non-numeric id throws NumberFormatException. It is caught below, logged, and
		    	// the cell is returned with its text and normal colours set.
		    	Integer valor = Integer.valueOf(strValor); 
		    	// Rows for which the lookup returns true get a red background, even when selected.
		    	// The foreground set above is kept.
		    	if (mMantBD.haSidoRellenado(valor)) {
		    		setBackground(Color.RED);
		    	} else {
		    		// Re-applies the same colours chosen at the top, so a cell that isn't red
		    		// looks like a default cell.
		    		if (isSelected) {
			    		super.setForeground(table.getSelectionForeground());
			    		super.setBackground(table.getSelectionBackground());
			    	} else {
						super.setForeground((unselectedForeground != null) ? unselectedForeground
								: table.getForeground());
						super.setBackground((unselectedBackground != null) ? unselectedBackground
								: table.getBackground());
					}
		    	}
	    	} 
	    	
		
	    }
	    catch (Exception ex){
	    	log.warn(" ++++ Excepcion capturada en RedCellRendererMaquinas.getTableCellRendererComponent(): " + ex.toString() + " ++++ ");
	    }
	   	// The same component is returned for every cell, so each call must reset text and colours
	   	// as the top does; otherwise one cell's red would carry over to the next.
	   	return this;
	}
	
	 
}
