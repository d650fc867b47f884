/*
 * Builds a four-column iText table of every technician from TecnicoBD, showing name, mobile, email
 * and user name, under a dated title that spans the full width. It adds the table to the caller's
 * Document, followed by a newline. Rows fill strictly left to right, so the header cells and the
 * per-technician cells must stay in the same column order.
 */
package interfaz.utilidades;

import basedatos.TecnicoBD;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;

import java.awt.Color;
import java.util.Vector;

import negocio.Fecha;
import negocio.Tecnico;

import utilidades.log.AmiCYFlog;

public class TablaTecnicosAPDF {

    /**
     * Logger used to record entry into imprimirTablaPDF.
     */
    private AmiCYFlog log = new AmiCYFlog();

    /**
     * Imprime la tabla de Técnicos en PDF
     * @param document el documento a rellenar
     */
    public void imprimirTablaPDF(Document document) {
        log.info(" ++++ Pasa por TablaTecnicosAPDF.imprimirTablaAPDF ++++ ");
        // Four equal-width columns, since no relative widths are given.
        PdfPTable table = new PdfPTable(4);
        PdfPCell cell = new PdfPCell(new Paragraph("Listado Tecnicos " + Fecha.fechaHoy().toString()));
        // Spanning all four columns puts the title alone on the first row; without it, the title
        // would take one column and push the headers out of alignment.
        cell.setColspan(4);
        cell.setBorderColor(new Color(150, 200, 150));
        cell.setBackgroundColor(new Color(150, 200, 150));
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        table.addCell(cell);
        // The header row's four cells match the four values added for each technician below.
        PdfPCell cell1 = new PdfPCell(new Paragraph("Técnico"));
        cell1.setBorderColor(new Color(150, 200, 150));
        cell1.setBackgroundColor(new Color(150, 200, 150));
        cell1.setHorizontalAlignment(Element.ALIGN_CENTER);
        table.addCell(cell1);
        PdfPCell cell2 = new PdfPCell(new Paragraph("Móvil"));
        cell2.setBorderColor(new Color(150, 200, 150));
        cell2.setBackgroundColor(new Color(150, 200, 150));
        cell2.setHorizontalAlignment(Element.ALIGN_CENTER);
        table.addCell(cell2);
        PdfPCell cell3 = new PdfPCell(new Paragraph("Email"));
        cell3.setBorderColor(new Color(150, 200, 150));
        cell3.setBackgroundColor(new Color(150, 200, 150));
        cell3.setHorizontalAlignment(Element.ALIGN_CENTER);
        table.addCell(cell3);
        PdfPCell cell4 = new PdfPCell(new Paragraph("Nombre Usuario"));
        cell4.setBorderColor(new Color(150, 200, 150));
        cell4.setBackgroundColor(new Color(150, 200, 150));
        cell4.setHorizontalAlignment(Element.ALIGN_CENTER);
        table.addCell(cell4);
        TecnicoBD ubd = new TecnicoBD();
        Vector v = ubd.listadoTecnicos();
        // Exactly four cells per technician complete one row each; for example, two technicians
        // fill rows three and four after the title and header.
        for (int i = 0; i < v.size(); i++) {
            table.addCell(((Tecnico) v.get(i)).getNombreTecnico());
            table.addCell(((Tecnico) v.get(i)).getMovilTecnico());
            table.addCell(((Tecnico) v.get(i)).getEmailTecnico());
            table.addCell(((Tecnico) v.get(i)).getNombreUsuarioTecnico());
        }
        // Failures are printed and swallowed, and the method returns normally.
        try {
            document.add(table);
            document.add(new Phrase("\n"));
        } catch (DocumentException ex) {
            ex.printStackTrace();
        }
    }
}
