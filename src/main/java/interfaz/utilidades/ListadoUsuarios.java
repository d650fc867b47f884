/*
 * Fills a two-column read-only table with each user's employee name and user name. One
 * prepararTabla overload reads the users through UsuarioBD; the other takes a Vector the caller
 * already has. Both copy the fields into an array, style the table and scroll pane the same way,
 * and install a model whose cells can't be edited. Neither catches exceptions, so a query, cast or
 * Swing failure reaches the caller.
 */
package interfaz.utilidades;

import basedatos.UsuarioBD;

import java.awt.Font;
import java.util.Vector;

import javax.swing.DefaultListSelectionModel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.table.DefaultTableModel;

import negocio.Usuario;

public class ListadoUsuarios {

    public ListadoUsuarios(){


    }
    
    /**
     * Column 0 takes getNombreEmpleado and column 1 getNombreUsuario for each element in order;
     * the Vector itself is dropped after the copy.
     */
    public void prepararTabla(final JTable tablaUsuarios, final JScrollPane jScrollPane1){
        UsuarioBD ubd = new UsuarioBD();
        Vector<Object> v = ubd.listadoUsuarios();
        Object [][] ao = new Object[v.size()][2];
        for(int i=0; i<v.size();i++){
            Usuario u = (Usuario)v.elementAt(i);
            ao[i][0]=u.getNombreEmpleado();
            ao[i][1]=u.getNombreUsuario();
        }
        tablaUsuarios.getTableHeader().setFont( new Font("Verdana", Font.BOLD, 10 ));
   		tablaUsuarios.setAutoResizeMode( JTable.AUTO_RESIZE_ALL_COLUMNS );
        jScrollPane1.setVerticalScrollBarPolicy( ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS );
        jScrollPane1.setHorizontalScrollBarPolicy( ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER );
        tablaUsuarios.setAutoscrolls(true);
        // Single selection means at most one row is selected at a time.
        tablaUsuarios.setSelectionMode(DefaultListSelectionModel.SINGLE_SELECTION);
    	jScrollPane1.setVerticalScrollBar(jScrollPane1.createVerticalScrollBar());
        String [] ArrayCampos = new String[2];
        ArrayCampos[0] = "Nombre Empleado";
        ArrayCampos[1] = "Nombre Usuario";
        DefaultTableModel modelo = new DefaultTableModel(ao,ArrayCampos){
			private static final long serialVersionUID = -8237871343214330264L;
			// Returning false for every cell lets rows be selected but not edited in place.
			public boolean isCellEditable(int fila, int columna) {
        		return false;
        	}
        };
        tablaUsuarios.setModel(modelo);
        // Equal widths of 470 split the table evenly between the two name columns.
        tablaUsuarios.getColumnModel().getColumn(0).setPreferredWidth(470);
        tablaUsuarios.getColumnModel().getColumn(1).setPreferredWidth(470);
        
        jScrollPane1.setViewportView(tablaUsuarios);
    }


/**
 * The caller's Vector must hold only Usuario objects; a null Vector throws NullPointerException at
 * size(), and nothing here catches it. A new model is installed, so earlier rows are replaced.
 */
public void prepararTabla(final JTable tablaUsuarios, final JScrollPane jScrollPane1, final Vector<Object> v){
   Object [][] ao = new Object[v.size()][2];
   for(int i=0; i<v.size();i++){
       Usuario u = (Usuario)v.elementAt(i);
       ao[i][0]=u.getNombreEmpleado();
       ao[i][1]=u.getNombreUsuario();
   }
   tablaUsuarios.getTableHeader().setFont( new Font("Verdana", Font.BOLD, 10 ));
  		tablaUsuarios.setAutoResizeMode( JTable.AUTO_RESIZE_ALL_COLUMNS );
   jScrollPane1.setVerticalScrollBarPolicy( ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS );
   jScrollPane1.setHorizontalScrollBarPolicy( ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER );
   tablaUsuarios.setAutoscrolls(true);
   tablaUsuarios.setSelectionMode(DefaultListSelectionModel.SINGLE_SELECTION);
   	jScrollPane1.setVerticalScrollBar(jScrollPane1.createVerticalScrollBar());
   String [] ArrayCampos = new String[2];
   ArrayCampos[0] = "Nombre Empleado";
   ArrayCampos[1] = "Nombre Usuario";
   DefaultTableModel modelo = new DefaultTableModel(ao,ArrayCampos){
			private static final long serialVersionUID = 1201119287184254397L;
			public boolean isCellEditable(int fila, int columna) {
       		return false;
       	}
   };
   tablaUsuarios.setModel(modelo);
   tablaUsuarios.getColumnModel().getColumn(0).setPreferredWidth(470);
   tablaUsuarios.getColumnModel().getColumn(1).setPreferredWidth(470);
   
   jScrollPane1.setViewportView(tablaUsuarios);
}

}
