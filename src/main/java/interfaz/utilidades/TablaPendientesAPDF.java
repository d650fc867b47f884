/*
 * Copies the rows of a Swing JTable into a five-column PDF table titled with the given month text
 * and appends it, with a blank line, to the Document. Rows are read straight from the
 * DefaultTableModel data vector. The output therefore follows model order rather than any sorting
 * or filtering in the view, and the columns are rearranged so the machine comes first.
 */
package interfaz.utilidades;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;

import java.awt.Color;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

public class TablaPendientesAPDF {

	/**
	 * mes is used only in the title text and is concatenated as given.
	 */
	public void imprimirTablaPDF(Document document, JTable tabla, String mes) {
		 //create a table with 5 columns
	     PdfPTable table = new PdfPTable(5);
	     
	     PdfPCell cell = new PdfPCell(new Paragraph("Listado Pendientes " + mes));
	     cell.setColspan(5);
	     cell.setBorderColor(new Color(150,200,150));
	     cell.setBackgroundColor(new Color(150,200,150));
	     cell.setHorizontalAlignment(Element.ALIGN_CENTER);
	     table.addCell(cell);
	     
	     PdfPCell cell1 = new PdfPCell(new Paragraph("Máquina"));
	     cell1.setBorderColor(new Color(150,200,150));
	     cell1.setBackgroundColor(new Color(150,200,150));
	     cell1.setHorizontalAlignment(Element.ALIGN_CENTER);
	     table.addCell(cell1);
	     
	     PdfPCell cell2 = new PdfPCell(new Paragraph("Instalación"));
	     cell2.setBorderColor(new Color(150,200,150));
	     cell2.setBackgroundColor(new Color(150,200,150));
	     cell2.setHorizontalAlignment(Element.ALIGN_CENTER);
	     table.addCell(cell2);

	     PdfPCell cell3 = new PdfPCell(new Paragraph("Cliente"));
	     cell3.setBorderColor(new Color(150,200,150));
	     cell3.setBackgroundColor(new Color(150,200,150));
	     cell3.setHorizontalAlignment(Element.ALIGN_CENTER);
	     table.addCell(cell3);
	     
	     PdfPCell cell4 = new PdfPCell(new Paragraph("Frecuencia"));
	     cell4.setBorderColor(new Color(150,200,150));
	     cell4.setBackgroundColor(new Color(150,200,150));
	     cell4.setHorizontalAlignment(Element.ALIGN_CENTER);
	     table.addCell(cell4);
	     
	     PdfPCell cell5 = new PdfPCell(new Paragraph("Fecha Mantenimiento"));
	     cell5.setBorderColor(new Color(150,200,150));
	     cell5.setBackgroundColor(new Color(150,200,150));
	     cell5.setHorizontalAlignment(Element.ALIGN_CENTER);
	     table.addCell(cell5);
	     
	     // The cast requires the table's model to be a DefaultTableModel; any other model throws
	     // ClassCastException, which is not caught here. getDataVector yields one Vector per row.
	     Vector v = ((DefaultTableModel) tabla.getModel()).getDataVector();
	     for (int i=0;i<v.size();i++){
		     Vector vec = (Vector) v.elementAt(i);
		     // Each row needs at least 5 cells, in the order installation, client, machine,
		     // frequency, date. A null cell throws on toString(), and the exception is not caught
		     // here.
		     String maquina = vec.elementAt(2).toString();
		     String instalacion = vec.elementAt(0).toString();
		     String cliente = vec.elementAt(1).toString();
		     String frecuencia = vec.elementAt(3).toString();
		     String fecha = vec.elementAt(4).toString();
		     // Output order is machine, installation, client, frequency, date, taken from model
		     // columns 2, 0, 1, 3 and 4. Five cells per row keep each model row on exactly one PDF
		     // row.
		     table.addCell(maquina);
		     table.addCell(instalacion);
		     table.addCell(cliente);
		     table.addCell(frecuencia);
		     table.addCell(fecha);
	     }
	     
	     //add the collection to the document
	     try{
	       // DocumentException is printed and swallowed. Exceptions from the row loop propagate
	       // before anything is added.
	       document.add(table);
	       document.add(new Phrase("\n"));
	     } catch (DocumentException ex){
	       ex.printStackTrace();
	     }
	   }
	
}
