/*
 * Lists technicians in a two-column table of name and mobile number, in a combo box and in a
 * JList. Each is filled from TecnicoBD.listadoTecnicos, except the table overload that takes a
 * caller's Vector. Both table methods build a read-only model, and they catch and log any
 * exception through the log field instead of throwing it. The combo and list fillers hold names as
 * strings only, so a selection gives back a name, not a Tecnico.
 */
package interfaz.utilidades;

import basedatos.TecnicoBD;

import java.awt.Font;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.DefaultListSelectionModel;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.table.DefaultTableModel;

import negocio.Tecnico;

import utilidades.log.AmiCYFlog;

public class ListadoTecnicos {

	/**
	 * Used only by the two prepararTabla methods; prepararCombo and prepararLista have no try
	 * block, so their exceptions reach the caller.
	 */
	private AmiCYFlog log = new AmiCYFlog();
	
    public ListadoTecnicos(){


    }
    
    /**
     * The queried Vector is discarded after the copy, so the rows carry only the name and mobile
     * values and the caller can't map a row back to a Tecnico from here.
     */
    public void prepararTabla(final JTable tablaTecnicos, final JScrollPane panel){
    	try {
	    	TecnicoBD ubd = new TecnicoBD();
	        Vector<Object> v = ubd.listadoTecnicos();
	        Object [][] ao = new Object[v.size()][2];
	        for(int i=0; i<v.size();i++){
	            Tecnico u = (Tecnico)v.elementAt(i);
	            ao[i][0]=u.getNombreTecnico();
	            // The mobile value is stored as returned and shown through the model's default
	            // Object column class.
	            ao[i][1]=u.getMovilTecnico();
	        }
	        tablaTecnicos.getTableHeader().setFont( new Font("Verdana", Font.BOLD, 10 ));
	   		tablaTecnicos.setAutoResizeMode( JTable.AUTO_RESIZE_ALL_COLUMNS );
	        panel.setVerticalScrollBarPolicy( ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS );
	        panel.setHorizontalScrollBarPolicy( ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER );
	        tablaTecnicos.setAutoscrolls(true);
	        tablaTecnicos.setSelectionMode(DefaultListSelectionModel.SINGLE_SELECTION);
	    	panel.setVerticalScrollBar(panel.createVerticalScrollBar());
	        String [] ArrayCampos = new String[2];
	        ArrayCampos[0] = "Técnico";
	        ArrayCampos[1] = "Móvil";
	        DefaultTableModel modelo = new DefaultTableModel(ao,ArrayCampos){
				private static final long serialVersionUID = -7535037725338683711L;
				public boolean isCellEditable(int fila, int columna) {
	        		return false;
	        	}
	        };
	        tablaTecnicos.setModel(modelo);
	        // Equal preferred widths of 470 split the view evenly between name and mobile.
	        tablaTecnicos.getColumnModel().getColumn(0).setPreferredWidth(470);
	        tablaTecnicos.getColumnModel().getColumn(1).setPreferredWidth(470);
	        
	        panel.setViewportView(tablaTecnicos);
    	}
    	catch (Exception ex){
    		log.warn(" ++++ Excepcion capturada en ListadoTecnicos.prepararTabla(): " + ex.toString() + " ++++ ");
    	}
    }


/**
 * Same table from a Vector the caller holds. A null Vector or a non-Tecnico element fails in the
 * copy loop before any Swing call, so the exception is logged and the table keeps its previous
 * model.
 */
public void prepararTabla(final JTable tablaTecnicos, final JScrollPane panel, final Vector<Object> v){
  	try {
        Object [][] ao = new Object[v.size()][2];
        for(int i=0; i<v.size();i++){
            Tecnico u = (Tecnico)v.elementAt(i);
            ao[i][0]=u.getNombreTecnico();
            ao[i][1]=u.getMovilTecnico();
        }
        tablaTecnicos.getTableHeader().setFont( new Font("Verdana", Font.BOLD, 10 ));
   		tablaTecnicos.setAutoResizeMode( JTable.AUTO_RESIZE_ALL_COLUMNS );
        panel.setVerticalScrollBarPolicy( ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS );
        panel.setHorizontalScrollBarPolicy( ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER );
        tablaTecnicos.setAutoscrolls(true);
        tablaTecnicos.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    	panel.setVerticalScrollBar(panel.createVerticalScrollBar());
        String [] ArrayCampos = new String[2];
        ArrayCampos[0] = "Técnico";
        ArrayCampos[1] = "Móvil";
        DefaultTableModel modelo = new DefaultTableModel(ao,ArrayCampos){
			private static final long serialVersionUID = -1780007775396451226L;
			public boolean isCellEditable(int fila, int columna) {
        		return false;
        	}
        };
        tablaTecnicos.setModel(modelo);
        tablaTecnicos.getColumnModel().getColumn(0).setPreferredWidth(470);
        tablaTecnicos.getColumnModel().getColumn(1).setPreferredWidth(470);
        
        panel.setViewportView(tablaTecnicos);
  	}
  	catch (Exception ex){
  		log.warn(" ++++ Excepcion capturada en ListadoTecnicos.prepararTabla(con vector): " + ex.toString() + " ++++ ");
  	}
  }
    
    /**
     * Appends without clearing the combo, so repeated calls duplicate the names. Exceptions from
     * the query or the cast reach the caller.
     */
    public void prepararCombo(final JComboBox comboTecnicos){
	    TecnicoBD tbd = new TecnicoBD();
	    Vector<Object> v = tbd.listadoTecnicos();
	    for (int i = 0; i < v.size(); i++) {
	    	Tecnico t = (Tecnico)v.elementAt(i);
	    	comboTecnicos.addItem(t.getNombreTecnico());
	    }
	}
    
    /**
     * Unlike the combo filler, this installs a new model on each call, so old entries disappear.
     * The model holds name strings in the order the query returned them.
     */
    public void prepararLista(final JList listaTecnicos){
        TecnicoBD tbd = new TecnicoBD();
        Vector<Object> v = tbd.listadoTecnicos();
        DefaultListModel modelo = new DefaultListModel<String>();
        for (int i = 0; i < v.size(); i++) {
	    	Tecnico t = (Tecnico)v.elementAt(i);
	   		modelo.addElement(t.getNombreTecnico());
        }
        listaTecnicos.setModel(modelo);
    }
 
}
