/*
 * Adds to an iText Document a one-column table of province names from ProvinciaBD, headed by a
 * dated title cell and a column header cell, then a newline phrase for spacing.
 */
package interfaz.utilidades;

import basedatos.ProvinciaBD;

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
import negocio.Provincia;

import utilidades.log.AmiCYFlog;

/**
 * Clase destinada a añadir un PdfPTable al documento para PDF
 *
 */
public class TablaProvinciasAPDF {

    /**
     * Instance logger, used only to trace entry into the method.
     */
    private AmiCYFlog log = new AmiCYFlog();

    /**
     * Imprime la tabla de Provincias en PDF
     *
     * @param document el documento a rellenar
     */
    public void imprimirTablaPDF(Document document) {
        log.info(" ++++ Pasa por TablaProvinciasAPDF.imprimirTablaAPDF ++++ ");
        // With one column, every addCell starts a new row: title, header, then one row per
        // province in the order the list returns them.
        PdfPTable table = new PdfPTable(1);
        PdfPCell cell = new PdfPCell(new Paragraph("Listado Provincias " + Fecha.fechaHoy().toString()));
        cell.setBorderColor(new Color(150, 200, 150));
        cell.setBackgroundColor(new Color(150, 200, 150));
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        table.addCell(cell);
        PdfPCell cell1 = new PdfPCell(new Paragraph("Provicia"));
        cell1.setBorderColor(new Color(150, 200, 150));
        cell1.setBackgroundColor(new Color(150, 200, 150));
        cell1.setHorizontalAlignment(Element.ALIGN_CENTER);
        table.addCell(cell1);
        ProvinciaBD pbd = new ProvinciaBD();
        Vector v = pbd.listadoProvincias();
        for (int i = 0; i < v.size(); i++) {
            // Each element is cast to Provincia; an empty list leaves just the title and header
            // rows.
            table.addCell(((Provincia) v.get(i)).getNombreProvincia());
        }
        // The table is added once all rows are built. A DocumentException is printed and not
        // rethrown, so the caller gets no sign of failure.
        try {
            document.add(table);
            document.add(new Phrase("\n"));
        } catch (DocumentException ex) {
            ex.printStackTrace();
        }
    }
}
