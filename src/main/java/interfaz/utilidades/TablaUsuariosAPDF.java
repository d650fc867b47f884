/*
 * Adds to the caller's iText Document a two-column table of every user from UsuarioBD, with
 * employee name and user name. The rows sit below a dated title row and a header row, and a
 * newline follows for spacing.
 */
package interfaz.utilidades;

import basedatos.UsuarioBD;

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
import negocio.Usuario;

public class TablaUsuariosAPDF {

    /**
     * Imprime la tabla de Usuarios en PDF
     * @param document el documento a rellenar
     */
    public void imprimirTablaPDF(Document document){
        // Two equal columns; cells fill each row left to right.
        PdfPTable table = new PdfPTable(2);
        PdfPCell cell = new PdfPCell(new Paragraph("Listado Usuarios " + Fecha.fechaHoy().toString()));
        // Colspan 2 gives the title a row of its own, so the headers start on the second row.
        cell.setColspan(2);
        cell.setBorderColor(new Color(150,200,150));
        cell.setBackgroundColor(new Color(150,200,150));
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        table.addCell(cell);
        PdfPCell cell1 = new PdfPCell(new Paragraph("Empleado"));
        cell1.setBorderColor(new Color(150,200,150));
        cell1.setBackgroundColor(new Color(150,200,150));
        cell1.setHorizontalAlignment(Element.ALIGN_CENTER);
        table.addCell(cell1);
        PdfPCell cell2 = new PdfPCell(new Paragraph("Nombre Usuario"));
        cell2.setBorderColor(new Color(150,200,150));
        cell2.setBackgroundColor(new Color(150,200,150));
        cell2.setHorizontalAlignment(Element.ALIGN_CENTER);
        table.addCell(cell2);
        UsuarioBD ubd = new UsuarioBD ();
        Vector v = ubd.listadoUsuarios();
        // Two cells per user keep employee name and user name on the same row. An empty list
        // leaves only the title and headers.
        for (int i=0; i<v.size(); i++){
            table.addCell(((Usuario) v.get(i)).getNombreEmpleado());
            table.addCell(((Usuario) v.get(i)).getNombreUsuario());
        }
        // A DocumentException is only printed, so the caller cannot tell whether the table was
        // added.
        try {
            document.add(table);
            document.add(new Phrase("\n" ));
        } catch (DocumentException ex) {
            ex.printStackTrace();
        }
    }
}
