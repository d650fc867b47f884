/*
 * Adds to a PDF Document a blank line and then a full-width, single-cell banner. The banner holds
 * the given technician text in white 10-point Courier on a filled background, left aligned.
 */
package interfaz.utilidades;

import com.lowagie.text.BadElementException;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.FontFactory;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;

import java.awt.Color;

public class cabeceraPlan {
    public void imprimirTablaPDF(Document document,String tecnico){
        Font f = FontFactory.getFont(FontFactory.COURIER, 10);
        // White text shows against the filled cell background set below.
        f.setColor(Color.white);
        float[] ancho3 = {1.0f};
        PdfPTable table3 = new PdfPTable(ancho3);
        // A width of 100% makes the banner span the page's text area.
        table3.setWidthPercentage(100f);
        table3.setHorizontalAlignment(Element.ALIGN_LEFT);
        //Insertar tecnico asignado al plan
        PdfPCell cell16 = new PdfPCell(new Paragraph(tecnico,f));
        cell16.setBorderColor(new Color(0,0,0));
        cell16.setBackgroundColor(new Color(70, 130, 180));
        cell16.setHorizontalAlignment(Element.ALIGN_LEFT);
        table3.addCell(cell16);
        // BadElementException is a subclass of DocumentException, so it must be caught first for
        // the code to compile; both are only printed. The two adds sit in separate try blocks, so
        // a failed newline does not stop the banner.
        try {
            document.add(new Phrase("\n" ));
        } catch (BadElementException ex) {
            ex.printStackTrace();
        } catch (DocumentException ex) {
            ex.printStackTrace();
        }
        try {
            document.add(table3);            
        } catch (BadElementException ex) {
            ex.printStackTrace();
        } catch (DocumentException ex) {
            ex.printStackTrace();
        }
    }
}
