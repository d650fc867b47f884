/*
 * Writes a full installation report into an open PDF Document. imprimirTablaPDF adds a one-column
 * title table, then loads every installation from the database and hands each one to
 * instalacionAPDF. instalacionAPDF builds a separate four-column table per installation, with
 * grey-green label cells and white value cells. It resolves locality, province, client and
 * technician names through their database helpers for each installation, so one report makes
 * several lookups per record. Failures while adding to the document are printed rather than passed
 * to the caller.
 */
package interfaz.utilidades;

import basedatos.ClienteBD;
import basedatos.InstalacionBD;
import basedatos.LocalidadBD;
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

import negocio.Cliente;
import negocio.Fecha;
import negocio.Instalacion;
import negocio.Tecnico;

public class TablaInstalacionesAPDF {
 
     public void imprimirTablaPDF(Document document){
            // The title sits in its own one-column table, separate from the per-installation
            // tables that follow.
            PdfPTable table = new PdfPTable(1);
            table.setWidthPercentage(90);

            PdfPCell cell;

            cell = new PdfPCell(new Paragraph("Listado Instalaciones " + Fecha.fechaHoy().toString()));
            // The border is the same colour as the background, so the title cell shows no visible
            // frame.
            cell.setBorderColor (new Color(150, 200, 150));
            cell.setBackgroundColor(new Color(150, 200, 150));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            table.addCell(cell);
          
            // The title is added before the installation query runs. An empty installation list
            // therefore yields a PDF with only this title and a blank line.
            try{
                document.add(table);
                document.add(new Phrase("\n"));
            } catch(DocumentException ex){
                ex.printStackTrace();
            }

            // A new InstalacionBD is created on each call. Its Vector<Object> result is cast
            // element by element to Instalacion, so any other element type throws
            // ClassCastException partway through the report.
            InstalacionBD ibd = new InstalacionBD();
        	Vector<Object> v = ibd.listadoInstalaciones();

            for(int i=0; i < v.size(); i++)
                instalacionAPDF((Instalacion)v.get(i), document);	   

     }

     /**
      * Builds one installation block as a four-column table in which each row's colspans must add
      * up to 4. Row by row: title (4), blank spacer (4), Dirección 1+3, CP 1+1 with Localidad 1+1,
      * Provincia 1+3, Proyecto 1+3, Número Registro 1+3, Fecha Alta 1+1 with Cliente 1+1, Contacto
      * 1+1 with Teléfono 1+1, Administrador 1+1 with Teléfono 1+1, Técnico 1+1 with Teléfono 1+1,
      * Contrato 1+1 with Vigencia 1+1, and Importe 1+3. Changing any single colspan shifts every
      * later cell into the wrong column.
      */
     public void instalacionAPDF (Instalacion iv, Document document){

        // The outer try catches the DocumentException that the final blank-line add can throw, and
        // writes only its message to standard error.
        try {
             PdfPTable table = new PdfPTable(4);
             table.setWidthPercentage(90);
             PdfPCell cell;

                // The installation name heads the block. The trailing newline adds height to the
                // heading cell.
                cell = new PdfPCell(new Paragraph("Instalación "+iv.getNombreInstalacion()+"\n"));
                cell.setColspan(4);
                // Border and background share one colour, so the heading reads as a solid band.
                cell.setBorderColor (new Color(100, 175, 225));
                cell.setBackgroundColor(new Color(100, 175, 225));
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                table.addCell(cell);

                // A spacer row whose white border and background match the page, leaving a visible
                // gap under the heading.
                cell = new PdfPCell(new Paragraph("\n"));
                cell.setColspan(4);
                cell.setBorderColor (new Color(255, 255, 255));
                cell.setBackgroundColor(new Color(255, 255, 255));
                cell.setHorizontalAlignment(Element.ALIGN_CENTER);
                table.addCell(cell);
                //fila1
                cell = new PdfPCell(new Paragraph("Dirección"));
                cell.setBorderColor (new Color(150, 200, 150));
                cell.setBackgroundColor(new Color(150, 200, 150));
                // All labels and values in this table are left-aligned.
                cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                table.addCell(cell);

                // Concatenating with "" converts the address to a String. If the getter returns a
                // null reference, the cell shows the text "null".
                cell = new PdfPCell (new Paragraph(iv.getDireccion() + ""));
                cell.setColspan(3);
                cell.setBorderColor (new Color(0, 0, 0));
                cell.setBackgroundColor(new Color(255,255,255));
                cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                table.addCell(cell);
                
                //fila2
                cell = new PdfPCell(new Paragraph("CP"));
                cell.setBorderColor (new Color(150, 200, 150));
                cell.setBackgroundColor(new Color(150, 200, 150));
                cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                table.addCell(cell);

                // A one-column value; together with the Localidad pair that follows, it completes
                // this four-cell row.
                cell = new PdfPCell (new Paragraph(iv.getCp() + ""));
                cell.setBorderColor (new Color(0, 0, 0));
                cell.setBackgroundColor(new Color(255,255,255));
                cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                table.addCell(cell);
                
                cell = new PdfPCell(new Paragraph("Localidad"));
                cell.setBorderColor (new Color(150, 200, 150));
                cell.setBackgroundColor(new Color(150, 200, 150));
                cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                table.addCell(cell);

                // A single LocalidadBD serves both the locality and the province lookups. Both are
                // keyed by the installation's locality id, so the province is derived from the
                // locality rather than stored on the installation.
                LocalidadBD lbd = new LocalidadBD();
                cell = new PdfPCell (new Paragraph(lbd.obtenerNombreLocalidad(iv.getIdLocalidad())));
                cell.setBorderColor (new Color(0, 0, 0));
                cell.setBackgroundColor(new Color(255,255,255));
                cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                table.addCell(cell);

                cell = new PdfPCell(new Paragraph("Provincia"));
                cell.setBorderColor (new Color(150, 200, 150));
                cell.setBackgroundColor(new Color(150, 200, 150));
                cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                table.addCell(cell);

                cell = new PdfPCell (new Paragraph(lbd.obtenerNombreProvincia(iv.getIdLocalidad())));
                cell.setColspan(3);
                cell.setBorderColor (new Color(0, 0, 0));
                cell.setBackgroundColor(new Color(255,255,255));
                cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                table.addCell(cell);
                
                cell = new PdfPCell(new Paragraph("Proyecto"));
                // A colspan of 1 is already the default. Together with the value cell's span of 3,
                // it keeps this row at four columns.
                cell.setColspan(1);
                cell.setBorderColor (new Color(150, 200, 150));
                cell.setBackgroundColor(new Color(150, 200, 150));
                cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                table.addCell(cell);

                String proyecto ="";
                // The project flag prints as "X" when set and as an empty cell otherwise.
                if (iv.isProyecto()) proyecto = "X";

                cell = new PdfPCell (new Paragraph(proyecto));
                cell.setColspan(3);
                cell.setBorderColor (new Color(0, 0, 0));
                cell.setBackgroundColor(new Color(255,255,255));
                cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                table.addCell(cell);

                cell = new PdfPCell(new Paragraph("Número Registro"));
                cell.setColspan(1);
                cell.setBorderColor (new Color(150, 200, 150));
                cell.setBackgroundColor(new Color(150, 200, 150));
                cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                table.addCell(cell);

                cell = new PdfPCell (new Paragraph(iv.getNumeroRegistroInstalacion() + ""));
                cell.setColspan(3);
                cell.setBorderColor (new Color(0, 0, 0));
                cell.setBackgroundColor(new Color(255,255,255));
                cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                table.addCell(cell);
                
                cell = new PdfPCell(new Paragraph("Fecha Alta"));
                cell.setBorderColor (new Color(150, 200, 150));
                cell.setBackgroundColor(new Color(150, 200, 150));
                cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                table.addCell(cell);

                // The registration date is shown in the form returned by Fecha.ordenarFecha from
                // its string value.
                cell = new PdfPCell (new Paragraph(Fecha.ordenarFecha(iv.getFechaAltaInstalacion().toString())));
                cell.setBorderColor (new Color(0, 0, 0));
                cell.setBackgroundColor(new Color(255,255,255));
                cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                table.addCell(cell);

                cell = new PdfPCell(new Paragraph("Cliente"));
                cell.setBorderColor (new Color(150, 200, 150));
                cell.setBackgroundColor(new Color(150, 200, 150));
                cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                table.addCell(cell);

                // The client comes from the shared ClienteBD instance, looked up by the
                // installation's client id, and its name is read directly.
                Cliente c = ClienteBD.getClienteBD().obtenerClientePorId(iv.getIdClienteInstalacion());
                cell = new PdfPCell (new Paragraph(c.getNombreCliente()));
                cell.setBorderColor (new Color(0, 0, 0));
                cell.setBackgroundColor(new Color(255,255,255));
                cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                table.addCell(cell);

                cell = new PdfPCell(new Paragraph("Contacto"));
                cell.setBorderColor (new Color(150, 200, 150));
                cell.setBackgroundColor(new Color(150, 200, 150));
                cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                table.addCell(cell);

                cell = new PdfPCell (new Paragraph(iv.getContactoInstalacion()));
                cell.setBorderColor (new Color(0, 0, 0));
                cell.setBackgroundColor(new Color(255,255,255));
                cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                table.addCell(cell);

                cell = new PdfPCell(new Paragraph("Teléfono"));
                cell.setBorderColor (new Color(150, 200, 150));
                cell.setBackgroundColor(new Color(150, 200, 150));
                cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                table.addCell(cell);

                // The contact phone pairs with the Contacto cell to complete this row.
                cell = new PdfPCell (new Paragraph(iv.getTelefonoContatoInstalacion()));
                cell.setBorderColor (new Color(0, 0, 0));
                cell.setBackgroundColor(new Color(255,255,255));
                cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                table.addCell(cell);

                cell = new PdfPCell(new Paragraph("Administrador") );
                cell.setBorderColor (new Color(150, 200, 150));
                cell.setBackgroundColor(new Color(150, 200, 150));
                cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                table.addCell(cell);

                cell = new PdfPCell (new Paragraph (iv.getAdministradorInstalacion()));
                cell.setBorderColor (new Color(0, 0, 0));
                cell.setBackgroundColor(new Color(255,255,255));
                cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                table.addCell(cell);

                cell = new PdfPCell(new Paragraph("Teléfono"));
                cell.setBorderColor (new Color(150, 200, 150));
                cell.setBackgroundColor(new Color(150, 200, 150));
                cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                table.addCell(cell);

                cell = new PdfPCell (new Paragraph(iv.getTelefonoAdministradorInstalacion()));
                cell.setBorderColor (new Color(0, 0, 0));
                cell.setBackgroundColor(new Color(255,255,255));
                cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                table.addCell(cell);

                //técnico
                TecnicoBD tbd = new TecnicoBD();
                // The technician is fetched once, before its label cell, so the same object
                // supplies both the name and the mobile number on this row.
                Tecnico t = tbd.obtenerTecnico(iv.getIdTecnicoInstalacion());
             
                cell = new PdfPCell(new Paragraph("Técnico"));
                cell.setBorderColor (new Color(150, 200, 150));
                cell.setBackgroundColor(new Color(150, 200, 150));
                cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                table.addCell(cell);

                cell = new PdfPCell (new Paragraph(t.getNombreTecnico()));
                cell.setBorderColor (new Color(0, 0, 0));
                cell.setBackgroundColor(new Color(255,255,255));
                cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                table.addCell(cell);

                cell = new PdfPCell(new Paragraph("Teléfono"));
                cell.setBorderColor (new Color(150, 200, 150));
                cell.setBackgroundColor(new Color(150, 200, 150));
                cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                table.addCell(cell);

                cell = new PdfPCell (new Paragraph(t.getMovilTecnico()));
                cell.setBorderColor (new Color(0, 0, 0));
                cell.setBackgroundColor(new Color(255,255,255));
                cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                table.addCell(cell);

                //contrato
                cell = new PdfPCell(new Paragraph("Contrato"));
                cell.setBorderColor (new Color(150, 200, 150));
                cell.setBackgroundColor(new Color(150, 200, 150));
                cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                table.addCell(cell);

                // The contract date goes through the same Fecha.ordenarFecha formatting as the
                // registration date above.
                cell = new PdfPCell (new Paragraph(Fecha.ordenarFecha(iv.getFechaContratoInstalacion().toString())));
                cell.setBorderColor (new Color(0, 0, 0));
                cell.setBackgroundColor(new Color(255,255,255));
                cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                table.addCell(cell);

                cell = new PdfPCell(new Paragraph("Vigencia"));
                cell.setBorderColor (new Color(150, 200, 150));
                cell.setBackgroundColor(new Color(150, 200, 150));
                cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                table.addCell(cell);

                // The validity period gets a unit suffix, so a value of 5 prints as "5 años".
                cell = new PdfPCell (new Paragraph(iv.getVigenciaInstalacion() + " años"));
                cell.setBorderColor (new Color(0, 0, 0));
                cell.setBackgroundColor(new Color(255,255,255));
                cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                table.addCell(cell);

                cell = new PdfPCell(new Paragraph("Importe"));
                cell.setBorderColor (new Color(150, 200, 150));
                cell.setBackgroundColor(new Color(150, 200, 150));
                cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                table.addCell(cell);

                // The amount gets a euro suffix. Its span of 3 closes the last row, so the table
                // has no half-filled row.
                cell = new PdfPCell (new Paragraph(iv.getImporteInstalacion() + " €"));
                cell.setColspan(3);
                cell.setBorderColor (new Color(0, 0, 0));
                cell.setBackgroundColor(new Color(255,255,255));
                cell.setHorizontalAlignment(Element.ALIGN_LEFT);
                table.addCell(cell);

                // If adding the table fails, the error is printed and execution continues to the
                // extra blank line below.
                try{
                    document.add(table);
                    document.add(new Phrase("\n"));
                } catch(DocumentException ex){
                    ex.printStackTrace();
                }
                // A second blank line widens the gap before the next installation block. This add
                // sits outside the inner try, so its failure is handled by the outer catch.
                document.add(new Phrase("\n"));
			} catch(DocumentException de) {
				 System.err.println(de.getMessage());
			} 

     }
}
