/*
 * Lists every material returned by MaterialBD.listadoMateriales as a three-column PDF table of
 * reference, concept and amount under a title dated today. The table is appended to the caller's
 * Document with a trailing blank line.
 */
package interfaz.utilidades;

import basedatos.MaterialBD;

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
import negocio.Material;

public class TablaMaterialesAPDF {

	public void imprimirTablaPDF(Document document) {
	    PdfPTable table = new PdfPTable(3);
	    
	    PdfPCell cell = new PdfPCell(new Paragraph("Listado Materiales " + Fecha.fechaHoy().toString()));
	    cell.setColspan(4);
	    cell.setBorderColor(new Color(150,200,150));
	    cell.setBackgroundColor(new Color(150,200,150));
	    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
	    table.addCell(cell);
	    
	    PdfPCell cell1 = new PdfPCell(new Paragraph("Referencia"));
	    cell1.setBorderColor(new Color(150,200,150));
	    cell1.setBackgroundColor(new Color(150,200,150));
	    cell1.setHorizontalAlignment(Element.ALIGN_CENTER);
	    table.addCell(cell1);
	    
	    PdfPCell cell2 = new PdfPCell(new Paragraph("Concepto"));
	    cell2.setBorderColor(new Color(150,200,150));
	    cell2.setBackgroundColor(new Color(150,200,150));
	    cell2.setHorizontalAlignment(Element.ALIGN_CENTER);
	    table.addCell(cell2);

	    PdfPCell cell5 = new PdfPCell(new Paragraph("Importe"));
	    cell5.setBorderColor(new Color(150,200,150));
	    cell5.setBackgroundColor(new Color(150,200,150));
	    cell5.setHorizontalAlignment(Element.ALIGN_CENTER);
	    table.addCell(cell5);

	    
	    // All materials are loaded without filtering. Each one adds exactly three cells, so every
	    // row lines up under the three headers.
	    MaterialBD ubd = new MaterialBD();
	    Vector<Object> v = ubd.listadoMateriales();
	    for (int i=0;i<v.size();i++){
		    // Reference and amount go through StringBuilder.append, so any value type becomes text
		    // and a null becomes "null".
		    table.addCell(new StringBuilder().append(((Material) v.get(i)).getReferenciaMaterial()).toString());
		    table.addCell(((Material) v.get(i)).getConceptoMaterial());
		    table.addCell(new StringBuilder().append(((Material) v.get(i)).getImporteMaterial()).toString());
	    }
	    
	    // A DocumentException is only printed; the method returns normally without the table in
	    // the document.
	    try{
	      document.add(table);
	      document.add(new Phrase("\n"));
	    } catch (DocumentException ex){
	      ex.printStackTrace();
	    }
	  
	}
	
}
