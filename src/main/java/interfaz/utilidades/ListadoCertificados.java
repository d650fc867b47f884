/*
 * Fills a two-column Swing table with the certificates of one installation, read through
 * CertificadoBD, and sets its header font, single-row selection and scroll pane. All rows are
 * built into an array first, so the table model is replaced only once every row is ready. Any
 * exception is logged as a warning and leaves the table with its previous model.
 */
package interfaz.utilidades;

import basedatos.CertificadoBD;

import java.awt.Font;
import java.util.Vector;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

import negocio.Certificado;
import negocio.Fecha;

import utilidades.log.AmiCYFlog;

/**
 * Clase para proporcionar listados de certificados para una instalacion
 *
 */
public class ListadoCertificados
{
    private AmiCYFlog log = new AmiCYFlog();

    public ListadoCertificados()
    {
    }

    /**
     * metodo que prepara una tabla con la lista de certificados de una instalación
     * @param idInstalacion es la id de la instalación
     * @return nada
     */
    public void prepararTabla (JTable tablaCertificados, JScrollPane jScrollPane1, int idInstalacion)
    {
        try
        {
            CertificadoBD cbd = new CertificadoBD();
            // Each element is cast to Certificado below, so an element of another type throws
            // ClassCastException and the whole listing is abandoned; an empty vector gives a table
            // with headers only.
            Vector <Object> v = cbd.listadoCertificadosInstalacion (idInstalacion);
            Object [][] ao = new Object[v.size()][2];
            for (int i=0;i<v.size();i++)
            {
                Certificado c = (Certificado)v.elementAt(i);
                ao[i][0] = c.getNumeroCertificado();
                Fecha f = c.getFecha();
                // The date cell holds the text returned by Fecha.ordenarFecha for the date's
                // toString form, not the Fecha object itself.
                ao[i][1] = (Fecha.ordenarFecha(f.toString()));
            }
            tablaCertificados.getTableHeader().setFont(new Font("Verdana", Font.BOLD, 10));
            tablaCertificados.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
            jScrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
            jScrollPane1.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
            tablaCertificados.setAutoscrolls(true);
            tablaCertificados.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            jScrollPane1.setVerticalScrollBar(jScrollPane1.createVerticalScrollBar());
            String ArrayCampos[]= {
                    "Certificado",
                    "Fecha",
                };
            tablaCertificados.setModel(new DefaultTableModel(ao,ArrayCampos));
            // Widths are set after setModel because the new model rebuilds the columns; under
            // AUTO_RESIZE_ALL_COLUMNS the equal 400/400 preferences split the visible width in
            // halves.
            tablaCertificados.getColumnModel().getColumn(0).setPreferredWidth(400);
            tablaCertificados.getColumnModel().getColumn(1).setPreferredWidth(400);
            jScrollPane1.setViewportView(tablaCertificados); 
        }
        catch (Exception e)
        {
            log.warn(" ++++ Excepcion capturada en listadoCertificados.prepararTabla(): "+
                    e.toString()+" ++++ " );
        }
    }
}
