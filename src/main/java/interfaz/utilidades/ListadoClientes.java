package interfaz.utilidades;

import basedatos.ClienteBD;
import basedatos.LocalidadBD;

import java.awt.Font;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

import negocio.Cliente;

import utilidades.constantes.constantes;
import utilidades.log.AmiCYFlog;

/**
 * clase para facilitar los listados de clientes en jtables
 */

public class ListadoClientes
{
    private AmiCYFlog log = new AmiCYFlog();
    /**
     * One LocalidadBD instance serves the row lookups of every method in this class.
     */
    private LocalidadBD localidadBD = new LocalidadBD();

    public ListadoClientes()
    {
    }
    
    /**
     * método que facilita el que haya un listado de clientes en la 
     * jframe en la que lo invoquemos
     * @param tablaClientes es la tabla en donde vamos a poner el listado de datos
     * @param jScrollPane1 es un propio del jtable para facilitar el scroll
     * automático en listados mayores al tamaño del jtable
     */       
    public void prepararTabla (JTable tablaClientes, JScrollPane jScrollPane1)
    {
        // Nothing is shown until every row is built. An exception from the query or a lookup is
        // only logged, and the table keeps its previous model.
        try
        {
            // The array below is sized from whatever this call returns, so an empty result gives a
            // table with headers and no rows.
            Vector <Object> v = ClienteBD.getClienteBD().listadoLimitClientes(0, constantes.NUM_REG);
            Object [][] ao = new Object[v.size()][4];
            for (int i=0;i<v.size();i++)
            {
                Cliente c = (Cliente)v.elementAt(i);
                ao[i][0] = c.getNombreCliente();
                ao[i][1] = c.getNifCliente();
                // Each row makes two lookups with the same locality id, one for the town and one
                // for the province.
                ao[i][2] = localidadBD.obtenerNombreLocalidad(c.getIdLocalidadCliente());
                ao[i][3] = localidadBD.obtenerNombreProvincia(c.getIdLocalidadCliente());
            }

            tablaClientes.getTableHeader().setFont(new Font("Verdana", Font.BOLD, 10));
            tablaClientes.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
            jScrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
            jScrollPane1.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
            tablaClientes.setAutoscrolls(true);
            tablaClientes.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            jScrollPane1.setVerticalScrollBar(jScrollPane1.createVerticalScrollBar());
            String ArrayCampos[]= {
                    "Cliente",
                    "NIF",
                    "Localidad",
                    "Provincia"
                };
                
            // Keep four column names, matching the four values per row and the getColumn(0..3)
            // calls below.
            DefaultTableModel modelo = new DefaultTableModel(ao, ArrayCampos)
            {
					private static final long serialVersionUID = -3628480412758129026L;

				// Overridden so that no cell can be edited. Row selection still works.
				public boolean isCellEditable(int fila, int columna)
                {
                    return false;
                }
            };  
            tablaClientes.setModel(modelo);
            // These are set after setModel because a new model rebuilds the columns. With all
            // columns auto-resized, 340:200:200:200 act as proportions, so the name gets 340/940,
            // about 36% of the width.
            tablaClientes.getColumnModel().getColumn(0).setPreferredWidth(340);
            tablaClientes.getColumnModel().getColumn(1).setPreferredWidth(200);
            tablaClientes.getColumnModel().getColumn(2).setPreferredWidth(200);
            tablaClientes.getColumnModel().getColumn(3).setPreferredWidth(200);
            jScrollPane1.setViewportView(tablaClientes); 
        }
        catch (Exception e)
        {
            log.warn(" ++++ Excepcion capturada en ListadoClientes.prep<ararTabla(sin param vector): "+
                    e.toString()+" ++++ " );
        }
    }

        /**
     * método que facilita el que haya un listado de clientes en la 
     * jframe en la que lo invoquemos con un parámetro con la información
     * @param tablaClientes es la tabla en donde vamos a poner el listado de datos
     * @param jScrollPane1 es un propio del jtable para facilitar el scroll
     * @param v es el vector de los datos para los clientes
     */       
    public void prepararTabla (JTable tablaClientes, JScrollPane jScrollPane1, Vector<Object> v)
    {
        try
        {
            // A null v throws here and is only logged. Every element must be a Cliente, or the
            // cast fails and the table is left unchanged.
            Object [][] ao = new Object[v.size()][4];
            for (int i=0;i<v.size();i++)
            {
                Cliente c = (Cliente)v.elementAt(i);
                ao[i][0] = c.getNombreCliente();
                ao[i][1] = c.getNifCliente();
                ao[i][2] = localidadBD.obtenerNombreLocalidad(c.getIdLocalidadCliente());
                ao[i][3] = localidadBD.obtenerNombreProvincia(c.getIdLocalidadCliente());
            }
            tablaClientes.getTableHeader().setFont(new Font("Verdana", Font.BOLD, 10));
            tablaClientes.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
            jScrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
            jScrollPane1.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
            tablaClientes.setAutoscrolls(true);
            tablaClientes.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            jScrollPane1.setVerticalScrollBar(jScrollPane1.createVerticalScrollBar());
            String ArrayCampos[]= {
                    "Cliente",
                    "NIF",
                    "Localidad",
                    "Provincia"
                };
                
            DefaultTableModel modelo = new DefaultTableModel(ao, ArrayCampos)
            {
					private static final long serialVersionUID = 5245281633642959080L;

				public boolean isCellEditable(int fila, int columna)
                {
                    return false;
                }
            };  
            tablaClientes.setModel(modelo);
            
            tablaClientes.getColumnModel().getColumn(0).setPreferredWidth(340);
            tablaClientes.getColumnModel().getColumn(1).setPreferredWidth(200);
            tablaClientes.getColumnModel().getColumn(2).setPreferredWidth(200);
            tablaClientes.getColumnModel().getColumn(3).setPreferredWidth(200);
            jScrollPane1.setViewportView(tablaClientes); 
        }
        catch (Exception e)
        {
            log.warn(" ++++ Excepcion capturada en ListadoClientes.prepararTabla(param vector): "+
                    e.toString()+" ++++ " );
        }
    }
    
    /**
     * método que facilita el que haya un listado de clientes en la jframe 
     * en la que lo invoquemos. Variante que permite limitar los listados
     * @param tablaClientes es la tabla en donde vamos a poner el listado
     * de datos
     * @param jScrollPane1 es un propio del jtable para facilitar el scroll
     * automático en listados mayores al tamaño del jtable
     * @param orden es con qué orden queremos el listado
     * @param ini es a partir de qué fila tienen que salir
     * @param num es cuántos clientes queremos que salgan
     */       
    public void prepararTabla (JTable tablaClientes, JScrollPane jScrollPane1, String orden, int ini, int num)
    {
        try
        {
            // orden, ini and num are passed through unchanged, with no range check here.
            Vector <Object> v = ClienteBD.getClienteBD().listadoClientes(orden,ini,num);
            Object [][] ao = new Object[v.size()][4];
            for (int i=0;i<v.size();i++)
            {
                Cliente c = (Cliente)v.elementAt(i);
                ao[i][0] = c.getNombreCliente();
                ao[i][1] = c.getNifCliente();
                ao[i][2] = localidadBD.obtenerNombreLocalidad(c.getIdLocalidadCliente());
                ao[i][3] = localidadBD.obtenerNombreProvincia(c.getIdLocalidadCliente());
            }
            tablaClientes.getTableHeader().setFont(new Font("Verdana", Font.BOLD, 10));
            tablaClientes.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
            jScrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
            jScrollPane1.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
            tablaClientes.setAutoscrolls(true);
            tablaClientes.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            jScrollPane1.setVerticalScrollBar(jScrollPane1.createVerticalScrollBar());
            String ArrayCampos[]= {
                    "Cliente",
                    "NIF",
                    "Localidad",
                    "Provincia"
                };
                
            DefaultTableModel modelo = new DefaultTableModel(ao, ArrayCampos)
            {
					private static final long serialVersionUID = -3628480412758129026L;

				public boolean isCellEditable(int fila, int columna)
                {
                    return false;
                }
            };  
            tablaClientes.setModel(modelo);
                        
            tablaClientes.getColumnModel().getColumn(0).setPreferredWidth(340);
            tablaClientes.getColumnModel().getColumn(1).setPreferredWidth(200);
            tablaClientes.getColumnModel().getColumn(2).setPreferredWidth(200);
            tablaClientes.getColumnModel().getColumn(3).setPreferredWidth(200);
            jScrollPane1.setViewportView(tablaClientes); 
        }
        catch (Exception e)
        {
            log.warn(" ++++ Excepcion capturada en ListadoClientes.prepararTabla(" +
                     "JTable tablaClientes,JScrollPane jScrollPane1, String orden, " +
                     "int ini, int num): "+
                    e.toString()+" ++++ " );
        }
    }    
    
   /**
     * método que facilita el que haya un listado de clientes en la jComboBox 
     * @param comboClientes es la combo en donde vamos a poner el listado
     * de datos
     */
    public void prepararCombo (JComboBox comboClientes)
    {
        // Names are appended to whatever the combo already holds, so each call adds them again. If
        // the loop fails partway, the names added before the failure stay.
        try
        {
            Vector<Object> v = ClienteBD.getClienteBD().listadoClientes();
            for (int i=0; i < v.size(); i++)
            {
                Cliente c = (Cliente)v.elementAt(i);
                comboClientes.addItem(c.getNombreCliente());
            }
        }
        catch (Exception e)
        {
            log.warn(" ++++ Excepcion capturada en ListadoClientes.prepararCombo(param comboClientes): "+
                    e.toString()+" ++++ " );
        } 
    }
    
}
