/*
 * Fills Swing components with authorized maintainers read through MantenedorAutorizadoBD: a
 * three-column table that cannot be edited, a list of names, and a combo of the objects
 * themselves. Each method rebuilds its component from a fresh query. The table uses the instance
 * field, while the list and combo each create their own database object.
 */
package interfaz.utilidades;

import basedatos.MantenedorAutorizadoBD;

import java.awt.Font;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

import negocio.MantenedorAutorizado;

import utilidades.log.AmiCYFlog;

/**
 * Clase para preparar el listado de mantenedores autorizados
 */

public class ListadoMantenedorAutorizado {
	
	/**
	 * objeto del log para trazas de ejecucion
	 **/
	private AmiCYFlog log = new AmiCYFlog();  

	/**
	 * The field has the same name as its type, so inside this class a bare MantenedorAutorizadoBD
	 * in an expression resolves to this field, and prepararTabla runs its query on this instance.
	 */
	private MantenedorAutorizadoBD MantenedorAutorizadoBD = new MantenedorAutorizadoBD();
	
	/**
	 * Rellena la tabla de mantenedores autorizados.
     * 
     * @param JTable tablaMantAut.
     * @param JScrollPane jScrollPaneMantAut.
     */
	
	public void prepararTabla(JTable tablaMantAut, JScrollPane jScrollPaneMantAut){
		// Any exception from the query or the Swing calls is only logged as a warning, which
		// leaves the table in whatever state it had reached.
		try{
		Vector<Object> v = MantenedorAutorizadoBD.listadoMantenedoresAutorizados();
		// One row per maintainer, holding id, name and DNI; an empty result gives a table with
		// headers only.
		Object[][] ao = new Object[v.size()][3];
		for(int i=0;i<v.size();i++){
			MantenedorAutorizado MantAut = (MantenedorAutorizado) v.elementAt(i);
			ao[i][0]=MantAut.getId_mantenedor_autorizado();
			ao[i][1]=MantAut.getNombre();
			ao[i][2]=MantAut.getDni();
		}
		tablaMantAut.getTableHeader().setFont(new java.awt.Font("Verdana", Font.BOLD, 10 ));
		tablaMantAut.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		jScrollPaneMantAut.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		jScrollPaneMantAut.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		tablaMantAut.setAutoscrolls(true);
		tablaMantAut.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		jScrollPaneMantAut.setVerticalScrollBar(jScrollPaneMantAut.createVerticalScrollBar());
		String[] ArrayCampos = new String[3];
		ArrayCampos[0] = "";
		ArrayCampos[1] = "Nombre";
		ArrayCampos[2] = "DNI";
		// Overriding isCellEditable to return false keeps every cell from being edited in place.
		DefaultTableModel modelo= new DefaultTableModel(ao,ArrayCampos){
	  	private static final long serialVersionUID = -3628480412758129026L;
		  	  public boolean isCellEditable (int fila, int columna) { 
	  	    	  return false;
		  		  }
		  	  };
		tablaMantAut.setModel(modelo);
		// Pinning the min, preferred and max width of column 0 to zero hides the id on screen
		// while it stays in the model, where getValueAt on the selected row can still read it.
		tablaMantAut.getColumnModel().getColumn(0).setMinWidth(0);
	    tablaMantAut.getColumnModel().getColumn(0).setPreferredWidth(0);
	    tablaMantAut.getColumnModel().getColumn(0).setMaxWidth(0);
	    // The DNI column is fixed at 150 pixels, so the name column takes the remaining width.
	    tablaMantAut.getColumnModel().getColumn(2).setMinWidth(150);
	    tablaMantAut.getColumnModel().getColumn(2).setPreferredWidth(150);
	    tablaMantAut.getColumnModel().getColumn(2).setMaxWidth(150);
	    jScrollPaneMantAut.setViewportView(tablaMantAut);
		}catch(Exception e){
			log.warn(" ++++ Excepcion capturada en ListadoMantenedorAutorizado.prepararTabla(sin param vector): "+e.toString()+" ++++ ");
		}
	}
	

	
    public void prepararLista(JList listaMantenedoresAutorizados){
    	MantenedorAutorizadoBD MantAutbd = new MantenedorAutorizadoBD();
    	Vector<Object> v = MantAutbd.listadoMantenedoresAutorizados();
		// A new model replaces the list's earlier entries; it holds only the names, not the
		// objects.
		DefaultListModel modelo = new DefaultListModel();
		for(int i=0;i<v.size();i++){
			MantenedorAutorizado MantAut = (MantenedorAutorizado) v.elementAt(i);
			modelo.addElement(MantAut.getNombre());
		}
		listaMantenedoresAutorizados.setModel(modelo);
    }
    
    public void prepararCombo(JComboBox comboMantenedorAutorizado){
    	MantenedorAutorizadoBD MantAutbd = new MantenedorAutorizadoBD();
    	Vector<MantenedorAutorizado> v = MantAutbd.listadoMantenedoresAutorizados2();
    	
    	// Each object is appended after whatever the combo already holds, since nothing is removed
    	// first; the default renderer shows each item by its toString.
    	for(MantenedorAutorizado MantAut:v){
    		comboMantenedorAutorizado.addItem(MantAut);
    	}
    }
    
}
