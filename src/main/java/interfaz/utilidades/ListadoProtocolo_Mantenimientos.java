/*
 * Fills Swing widgets with the maintenance entries linked to one protocol id, read through the
 * basedatos classes. prepararTabla turns each Protocolo_Mantenimiento into a read-only row of
 * three cells: name, frequency as text, and a flag shown as a check box. It then styles the table
 * and its scroll pane, installs the model and returns the same Vector, so the caller can map a
 * selected row index back to its object. cargarCombo clears a combo box and fills it with objects
 * from a different query.
 */
package interfaz.utilidades;

import basedatos.ProtocoloBD;
import basedatos.Protocolo_MantenimientoBD;

import java.awt.Font;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.DefaultListSelectionModel;
import javax.swing.JComboBox;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.table.DefaultTableModel;

import negocio.Protocolo_Mantenimiento;


public class ListadoProtocolo_Mantenimientos {
    
    /**
     * Row i of the table matches element i of the returned Vector because both come from one list
     * in one order. Sorting or filtering the table later would break that match. An empty result
     * gives a table with headers and no rows.
     */
    public Vector<Object> prepararTabla(JTable tablaMantenimientos, JScrollPane panelProtocoloMantenimientosScroll, int idProtocolo){
        ProtocoloBD ubd = new ProtocoloBD();
        Vector<Object> v = ubd.listadoMantenimientosProtocolo(idProtocolo);
        Object [][] ao = new Object[v.size()][3];
        for(int i=0; i<v.size();i++){
            Protocolo_Mantenimiento u = (Protocolo_Mantenimiento)v.elementAt(i);
            ao[i][0]=u.getNombreProtocoloMantenimiento();
            // Concatenating with an empty string turns the frequency into text, e.g. 30 becomes
            // "30", so the column shows it as plain text.
            ao[i][1]=u.getFrecuenciaProtocoloMantenimiento()+"";
            // The column declared Boolean in the model below is what makes the table draw this
            // value as a check box.
            ao[i][2]=u.isEnergetico();
        }
        tablaMantenimientos.getTableHeader().setFont( new Font("Verdana", Font.BOLD, 10 ));
   	tablaMantenimientos.setAutoResizeMode( JTable.AUTO_RESIZE_ALL_COLUMNS );
        panelProtocoloMantenimientosScroll.setVerticalScrollBarPolicy( ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS );
        panelProtocoloMantenimientosScroll.setHorizontalScrollBarPolicy( ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER );
        tablaMantenimientos.setAutoscrolls(true);
        tablaMantenimientos.setSelectionMode(DefaultListSelectionModel.SINGLE_SELECTION);
    	panelProtocoloMantenimientosScroll.setVerticalScrollBar(panelProtocoloMantenimientosScroll.createVerticalScrollBar());
        String [] ArrayCampos = new String[3];
        ArrayCampos[0] = "Mantenimiento";
        ArrayCampos[1] = "Frecuencia";
        ArrayCampos[2] = "Gestión Energética";
        // The anonymous subclass fixes the column classes and makes every cell read-only, so the
        // check box can't be toggled by the user.
        DefaultTableModel modelo=new DefaultTableModel(ao,ArrayCampos){
            private static final long serialVersionUID = 9142919942884419330L;
            // Indexed by column number; only index 2 is Boolean, the other two keep the default
            // text display.
            Class[] types = new Class [] {
                java.lang.Object.class, java.lang.Object.class, java.lang.Boolean.class
            };
            boolean[] canEdit = new boolean[] {
                false, false,false
            };
            public Class getColumnClass(int columnIndex) {
                    return types [columnIndex];
            }
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                    return canEdit [columnIndex];
            }
        };
        tablaMantenimientos.setModel(modelo);
        // Preferred widths 750/150/150 give the name five times the room of each other column;
        // with horizontal scrolling off, auto-resize fits them to the viewport.
        tablaMantenimientos.getColumnModel().getColumn(0).setPreferredWidth(750);
        tablaMantenimientos.getColumnModel().getColumn(1).setPreferredWidth(150);
        tablaMantenimientos.getColumnModel().getColumn(2).setPreferredWidth(150);
                
        panelProtocoloMantenimientosScroll.setViewportView(tablaMantenimientos);
        return v;
    }
    
    /**
     * Clears the combo first, so calling it again for another protocol replaces the entries rather
     * than adding to them. It uses listadoProtocolosMantenergia, a different query from the one
     * prepararTabla uses.
     */
    public void cargarCombo(JComboBox combo, int idProtocolo){
        combo.removeAllItems();
        Protocolo_MantenimientoBD pmbd = new Protocolo_MantenimientoBD();
        Vector<Protocolo_Mantenimiento> v = pmbd.listadoProtocolosMantenergia(idProtocolo);
        for (Iterator iterator = v.iterator(); iterator.hasNext();) {
            Protocolo_Mantenimiento pm = (Protocolo_Mantenimiento) iterator.next();
            // Adds the object itself rather than its name, so the combo's selected item can be
            // cast back to Protocolo_Mantenimiento.
            combo.addItem(pm);
        }
    }
    
}
