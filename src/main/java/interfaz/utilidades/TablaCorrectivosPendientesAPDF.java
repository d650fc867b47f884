/*
 * Copies the rows held by a Swing table's model into a four-column PDF table and adds it to an
 * open document. The table is headed by a title made from the given type and today's date. Rows
 * are read from the model's data vector, so they follow model order rather than any sorting shown
 * in the JTable view. Progress is logged at numbered checkpoints.
 */
package interfaz.utilidades;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;

import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import negocio.Fecha;

import utilidades.log.AmiCYFlog;

public class TablaCorrectivosPendientesAPDF {
    
    /**
     * Logger for this instance's checkpoint and exception messages.
     */
    private AmiCYFlog log = new AmiCYFlog();
    
    /**
     * The table's model must be a DefaultTableModel, and every row needs at least six non-null
     * values. Any failure is logged. Because the table is only added at the end, nothing of it
     * then reaches the document.
     */
    public void imprimirTablaPDF(Document document, JTable tabla, String tipo){
        log.info(" ++++ Pasa por TablaCorrectivosPendientesAPDF.imprimirTablaAPDF ++++ ");
        try
        {
            PdfPTable table = new PdfPTable(4);
            log.info(" ++++ CHECKPOINT 1 ++++ ");
            // fechaHoy is read at call time, so the title carries the date the PDF is generated,
            // not the date the Swing table was filled.
            PdfPCell cell = new PdfPCell(new Paragraph(("Listado Correctivos Pendientes " + tipo) + " " + Fecha.fechaHoy().toString()));
            cell.setColspan(5);
            cell.setBorderColor(new java.awt.Color(150, 200, 150));
            cell.setBackgroundColor(new java.awt.Color(150, 200, 150));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            table.addCell(cell);                
            log.info(" ++++ CHECKPOINT 2 ++++ ");
            PdfPCell cell1 = new PdfPCell(new Paragraph("Número"));
            cell1.setBorderColor(new java.awt.Color(150, 200, 150));
            cell1.setBackgroundColor(new java.awt.Color(150, 200, 150));
            cell1.setHorizontalAlignment(Element.ALIGN_CENTER);
            table.addCell(cell1);                
            log.info(" ++++ CHECKPOINT 3 ++++ ");
            PdfPCell cell2 = new PdfPCell(new Paragraph("Fecha Apertura"));
            cell2.setBorderColor(new java.awt.Color(150, 200, 150));
            cell2.setBackgroundColor(new java.awt.Color(150, 200, 150));
            cell2.setHorizontalAlignment(Element.ALIGN_CENTER);
            table.addCell(cell2);                
            log.info(" ++++ CHECKPOINT 4 ++++ ");
            PdfPCell cell3 = new PdfPCell(new Paragraph("Instalación"));
            cell3.setBorderColor(new java.awt.Color(150, 200, 150));
            cell3.setBackgroundColor(new java.awt.Color(150, 200, 150));
            cell3.setHorizontalAlignment(Element.ALIGN_CENTER);
            table.addCell(cell3);      
            log.info(" ++++ CHECKPOINT 5 ++++ ");
            PdfPCell cell4 = new PdfPCell(new Paragraph("Cliente"));
            cell4.setBorderColor(new java.awt.Color(150, 200, 150));
            cell4.setBackgroundColor(new java.awt.Color(150, 200, 150));
            cell4.setHorizontalAlignment(Element.ALIGN_CENTER);
            table.addCell(cell4); 
            log.info(" ++++ CHECKPOINT 6 ++++ ");
            // Each element of the data vector is one row, itself a Vector of column values indexed
            // from 0.
            Vector v = ((DefaultTableModel)tabla.getModel()).getDataVector();
            for (int i = 0; i < v.size(); i++) {
               Vector v1 = (Vector) v.elementAt(i);
               String maquina = v1.elementAt(0).toString();
               String instalacion = v1.elementAt(1).toString();
               String cliente = v1.elementAt(4).toString();
               String frecuencia = v1.elementAt(5).toString();
               // Model columns 0, 1, 4 and 5 (Número, Fecha Apertura, Instalación, Cliente) fill
               // the four PDF columns, in that order.
               table.addCell(maquina);
               table.addCell(instalacion);
               table.addCell(cliente);
               table.addCell(frecuencia);
            }
            log.info(" ++++ CHECKPOINT 7 ++++ ");
            // The table reaches the document only at this point. An empty model still produces the
            // title and the four column labels.
            document.add(table);
            document.add(new Phrase("\n"));
            log.info(" ++++ CHECKPOINT 8 y FIN ++++ ");
        }catch(DocumentException dEx){
            // Both handlers print the stack trace and log a warning. The method never rethrows, so
            // the caller cannot tell that the listing was skipped.
            dEx.printStackTrace();
            log.warn(" ++++ Excepcion DocumentException capturada en TablaCorrectivosPendientesAPDF.imprimirTablaAPDF: " + dEx.toString() + " ++++ ");
        }catch(Exception ex){
            ex.printStackTrace();
            log.warn(" ++++ Excepcion Exception capturada en TablaCorrectivosPendientesAPDF.imprimirTablaAPDF: " + ex.toString() + " ++++ ");
        }          
    }
}
