/*
 * Builds a six-column Swing table of correctivos, one row each, either from every correctivo read
 * through CorrectivoBD or from a vector the caller supplies. For each correctivo it shows the id
 * and acceptance date. It then resolves the technician's name, the installation's name and,
 * through that installation, its client's name, using the shared TecnicoBD and InstalacionBD
 * fields and ClienteBD. Both methods apply the same header font, single selection, scroll policies
 * and column widths. A failure in any row aborts the whole listing, is logged as a warning and
 * leaves the table's previous model in place, since setModel runs only after the loop.
 */
package interfaz.utilidades;

import basedatos.ClienteBD;
import basedatos.CorrectivoBD;
import basedatos.InstalacionBD;
import basedatos.TecnicoBD;

import java.awt.Font;
import java.util.Vector;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

import negocio.Correctivo;
import negocio.Fecha;
import negocio.Instalacion;

import utilidades.log.AmiCYFlog;

/**
 * Clase para proporcionar listados de correctivos en jtables.
 *
 */
public class ListadoCorrectivos
{
    /**
     * These lookup objects are shared by both prepararTabla methods of an instance and are created
     * once, unlike the CorrectivoBD built on each call.
     */
    private AmiCYFlog log = new AmiCYFlog();
    private TecnicoBD tecnicoBD = new TecnicoBD();
    private InstalacionBD instalacionBD = new InstalacionBD();

    public ListadoCorrectivos()
    {
    }

    /**
     * metodo que prepara una tabla con el listado de todos los correctivos existentes
     * @param tablaCorrectivos es la tabla en si
     * @param jScrollPane1 son los scrool de la tabla
     * @return nada
     */
    public void prepararTabla (JTable tablaCorrectivos, JScrollPane jScrollPane1)
    {
        try
        {
            CorrectivoBD cbd = new CorrectivoBD();
            // Every element is cast to Correctivo below, so the vector must hold only Correctivo
            // objects; an empty vector gives a header-only table.
            Vector<Object> v = cbd.listadoCorrectivos();
            Object [][] ao = new Object[v.size()][6];
            for (int i=0; i<v.size(); i++)
            {
                Correctivo c = (Correctivo)v.elementAt(i);
                ao[i][0] = c.getIdCorrectivo();
                // la fecha 01/01/1911 equivale a no tener fecha y se muestra vacía
                if (Fecha.ordenarFecha(c.getFechaAceptacionCorrectivo().toString()).equals("01/01/1911"))
                {
                    ao[i][1] = "";
                } else {
                    ao[i][1] = Fecha.ordenarFecha(c.getFechaAceptacionCorrectivo().toString());
                }
                // Each row needs three lookups: the technician by id, the installation by id, and
                // the client by the installation's client id. If obtenerTecnico returns null, the
                // NullPointerException is caught below and no rows are shown.
                ao[i][2] = (tecnicoBD.obtenerTecnico(c.getIdTecnico())).getNombreTecnico();
                // Concatenating with an empty string stores the importe as text, whatever type
                // getImporteCorrectivo returns, so the cell holds a String rather than a number.
                ao[i][3] = ""+c.getImporteCorrectivo();
                // The installation is kept in a local because it supplies both the installation
                // name and the client id used on the next lines.
                Instalacion ins = instalacionBD.obtenerInstalacion(c.getIdInstalacion());
                ao[i][4] = ""+ins.getNombreInstalacion();
                // A null client name would appear as the word null, because string concatenation
                // turns null into that text.
                ao[i][5] = ""+((ClienteBD.getClienteBD()).obtenerClientePorId(ins.
                        getIdClienteInstalacion())).getNombreCliente();
            }
            tablaCorrectivos.getTableHeader().setFont(new Font("Verdana", Font.BOLD, 10));
            tablaCorrectivos.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
            jScrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
            jScrollPane1.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
            tablaCorrectivos.setAutoscrolls(true);
            tablaCorrectivos.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            jScrollPane1.setVerticalScrollBar(jScrollPane1.createVerticalScrollBar());
            // The six headers match the six slots allocated per row above, and they must change
            // together with the getColumn indices 0 to 5.
            String ArrayCampos[]= {
                    "Número",
                    "Fecha Apertura",
                    "Técnico",
                    "Importe",
                    "Instalación",
                    "Cliente"
                };
            tablaCorrectivos.setModel(new DefaultTableModel(ao, ArrayCampos));
            // Widths follow setModel because the new model rebuilds the columns. The preferences
            // add up to 100+150+150+100+200+200 = 900 and act as proportions under
            // AUTO_RESIZE_ALL_COLUMNS, so Instalación and Cliente each get 2/9 of the width.
            tablaCorrectivos.getColumnModel().getColumn(0).setPreferredWidth(100);
            tablaCorrectivos.getColumnModel().getColumn(1).setPreferredWidth(150);
            tablaCorrectivos.getColumnModel().getColumn(2).setPreferredWidth(150);
            tablaCorrectivos.getColumnModel().getColumn(3).setPreferredWidth(100);
            tablaCorrectivos.getColumnModel().getColumn(4).setPreferredWidth(200);
            tablaCorrectivos.getColumnModel().getColumn(5).setPreferredWidth(200);
            // Placing the table in the viewport last makes the scroll pane show it with the new
            // model and policies.
            jScrollPane1.setViewportView(tablaCorrectivos); 
        }
        catch (Exception e)
        {
            // The message names the overload without a vector parameter, so the log tells it apart
            // from the vector version.
            log.warn(" ++++ Excepcion capturada en ListadoCorrectivos." +
                    "prepararTabla(sin param vector): "+
                    e.toString()+" ++++ " );
        }
    }

        /**
     * metodo que prepara una tabla con el listado de todos los correctivos 
     * existentes. La versión con parámetros
     * @param tablaCorrectivos es la tabla en si
     * @param jScrollPane1 son los scrool de la tabla
     * @param v es el vector que contiene todos los datos
     * @return nada
     */
    public void prepararTabla (JTable tablaCorrectivos, JScrollPane jScrollPane1,Vector<Object> v)
    {
        try
        {
            // With a caller-supplied vector, a null v throws NullPointerException, which is caught
            // and logged like any other failure.
            Object [][] ao = new Object[v.size()][6];
            for (int i=0;i<v.size();i++)
            {
                Correctivo c = (Correctivo)v.elementAt(i);
                ao[i][0] = c.getIdCorrectivo();
                // la fecha 01/01/1911 equivale a no tener fecha y se muestra vacía
                if (Fecha.ordenarFecha(c.getFechaAceptacionCorrectivo().toString()).equals("01/01/1911"))
                {
                    ao[i][1] = "";
                } else {
                    ao[i][1] = Fecha.ordenarFecha(c.getFechaAceptacionCorrectivo().toString());
                }
                ao[i][2] = (tecnicoBD.obtenerTecnico(c.getIdTecnico())).getNombreTecnico();
                ao[i][3] = ""+c.getImporteCorrectivo();
                // The lookups per row match the method above: installation by id, then its client
                // by the installation's client id.
                Instalacion ins = null;
                ins = instalacionBD.obtenerInstalacion(c.getIdInstalacion());
                ao[i][4] = ""+ins.getNombreInstalacion();
                ao[i][5] = ""+((ClienteBD.getClienteBD()).obtenerClientePorId(ins.
                    getIdClienteInstalacion())).getNombreCliente();
            }
            tablaCorrectivos.getTableHeader().setFont(new Font("Verdana", Font.BOLD, 10));
            tablaCorrectivos.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
            jScrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
            jScrollPane1.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
            tablaCorrectivos.setAutoscrolls(true);
            tablaCorrectivos.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            jScrollPane1.setVerticalScrollBar(jScrollPane1.createVerticalScrollBar());
            String ArrayCampos[]= {
                    "Número",
                    "Fecha Apertura",
                    "Técnico",
                    "Importe",
                    "Instalación",
                    "Cliente"                                        
                };
            // Headers, model and widths repeat the method above, so both methods must be edited
            // together to keep the layout in step.
            tablaCorrectivos.setModel(new DefaultTableModel(ao, ArrayCampos));
            tablaCorrectivos.getColumnModel().getColumn(0).setPreferredWidth(100);
            tablaCorrectivos.getColumnModel().getColumn(1).setPreferredWidth(150);
            tablaCorrectivos.getColumnModel().getColumn(2).setPreferredWidth(150);
            tablaCorrectivos.getColumnModel().getColumn(3).setPreferredWidth(100);
            tablaCorrectivos.getColumnModel().getColumn(4).setPreferredWidth(200);
            tablaCorrectivos.getColumnModel().getColumn(5).setPreferredWidth(200);
            jScrollPane1.setViewportView(tablaCorrectivos); 
        }
        catch (Exception e)
        {
            log.warn(" ++++ Excepcion capturada en ListadoCorrectivos." +
                    "prepararTabla(param vector): "+
                    e.toString()+" ++++ " );
        }
    }


}
