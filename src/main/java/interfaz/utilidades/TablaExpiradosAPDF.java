/*
 * Renders a list of expired installation contracts into an already open PDF Document as one
 * four-column table. The table has a title row spanning all columns, a header row, then one data
 * row per Instalacion in the given Vector. Data cells come from imprimirParrafo, which gives every
 * value the same white, black-bordered style. The client name for each row is fetched on the fly
 * through the shared ClienteBD instance. The finished table is added last, followed by a blank
 * line, and a DocumentException is only printed.
 */
package interfaz.utilidades;

import basedatos.ClienteBD;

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
import java.util.Vector;

import negocio.Cliente;
import negocio.Fecha;
import negocio.Instalacion;

public class TablaExpiradosAPDF {
	public void imprimirTablaPDF (Document document,Vector<Object> ContratosExpirados,String dias) {
		 Font fuenteTitulos = FontFactory.getFont ("Helvetica-Bold", 10.0f);
         Font fuenteDatos = FontFactory.getFont ("Courier", 8.0f);

         // Relative column widths 5:3:2:2, 12 units in all. The installation name gets 5/12 of the
         // table, and the table takes 90% of the page width, so 0.9 × 5/12 = 37.5% of the page.
         float anchotexto[] = {5f, 3f, 2f, 2f};
         PdfPTable table = new PdfPTable(anchotexto);
         table.setWidthPercentage(90f);
         table.setHorizontalAlignment(Element.ALIGN_CENTER);
         // Table Header
         PdfPCell cell =  new PdfPCell(new Paragraph("Listado Contratos Expirados " + dias + " "+ Fecha.fechaHoy().toString(),fuenteTitulos));
         // Spanning all four columns fills the whole first row. PdfPTable places cells row by row,
         // so the four header cells that follow start on a fresh second row.
         cell.setColspan(4);
         cell.setBorderColor (new Color(44, 84, 44));
         cell.setBackgroundColor(new Color(150, 200, 150));
         cell.setHorizontalAlignment(Element.ALIGN_CENTER);
         cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
         table.addCell(cell);
         // Cabecera tabla.
         cell =  new PdfPCell(new Paragraph("Instalación",fuenteTitulos));
         cell.setBorderColor (new Color(44, 84, 44));
         cell.setBackgroundColor(new Color(150, 200, 150));
         cell.setHorizontalAlignment(Element.ALIGN_CENTER);
         cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
         table.addCell(cell);

         cell =  new PdfPCell(new Paragraph("Cliente",fuenteTitulos));
         cell.setBorderColor (new Color(44, 84, 44));
         cell.setBackgroundColor(new Color(150, 200, 150));
         cell.setHorizontalAlignment(Element.ALIGN_CENTER);
         cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
         table.addCell(cell);

         cell =  new PdfPCell(new Paragraph("Alta",fuenteTitulos));
         cell.setBorderColor (new Color(44, 84, 44));
         cell.setBackgroundColor(new Color(150, 200, 150));
         cell.setHorizontalAlignment(Element.ALIGN_CENTER);
         cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
         table.addCell(cell);

         cell =  new PdfPCell(new Paragraph("Años Vig.",fuenteTitulos));
         cell.setBorderColor (new Color(44, 84, 44));
         cell.setBackgroundColor(new Color(150, 200, 150));
         cell.setHorizontalAlignment(Element.ALIGN_CENTER);
         cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
         table.addCell(cell);

         Instalacion instal;
         for(int i=0; i<ContratosExpirados.size(); i++){
        	// Every element must be an Instalacion. Any other type throws ClassCastException
        	// before the table reaches the document.
        	instal = (Instalacion)ContratosExpirados.elementAt(i);
        	//pinta nombre instalación
        	table.addCell(imprimirParrafo(instal.getNombreInstalacion(),fuenteDatos, Paragraph.ALIGN_LEFT));
        	//obtiene nombre de cliente; vacío si el cliente ya no existe
        	Cliente cli = ClienteBD.getClienteBD().obtenerClientePorId(instal.getIdClienteInstalacion());
        	table.addCell(imprimirParrafo(cli != null ? cli.getNombreCliente() : "",fuenteDatos,Paragraph.ALIGN_LEFT));
        	// The contract date, not a registration date, appears under the "Alta" header, passed
        	// as a string through Fecha.ordenarFecha.
        	table.addCell(imprimirParrafo(Fecha.ordenarFecha(instal.getFechaContratoInstalacion().toString()),fuenteDatos, Paragraph.ALIGN_CENTER));
        	// Concatenating with the empty string turns the validity value into text for the cell.
        	table.addCell(imprimirParrafo(instal.getVigenciaInstalacion()+"",fuenteDatos,Paragraph.ALIGN_CENTER));
         }
         // If adding fails, the error is only printed, so the caller gets no sign that the table
         // is missing from the PDF.
         try{
        	 document.add(table);
        	 document.add(new Phrase("\n"));
         } catch(DocumentException ex){
        	 ex.printStackTrace();
         }
	}
	 /**
	  * Builds one data cell with a black border and a white background, aligned with the given
	  * Element/Paragraph alignment constant. Every data column of the expired listing goes through
	  * it, so changing it restyles all of them.
	  */
	 public PdfPCell imprimirParrafo(String text,Font fuente, int Aling) {
         //create cell object and pass compound paragraph of the table
         PdfPCell cell =  new PdfPCell(new Paragraph(text,fuente));
         cell.setBorderColor (new Color(0, 0, 0));
         cell.setBackgroundColor(new Color(255, 255, 255));
         cell.setHorizontalAlignment(Aling);
         //returning cell object
         return cell;
 }

}
