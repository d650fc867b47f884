/*
 * Writes to an already open iText document a report of one installation's corrective jobs within a
 * date range. imprimirTablaPDF adds a one-column title table, asks InstalacionBD for the matching
 * Correctivo records and passes each one to CorrectivoInstalacionAPDF. That method builds one
 * four-column table per record. It looks up the installation, technician, profile and mileage
 * entries by the record's ids, and the materials amount by the record's number. It computes the
 * hour and kilometre totals before adding the table. Nothing is kept between calls: every lookup
 * object is created anew for each record, and the class never opens or closes the document.
 */
package interfaz.utilidades;

import basedatos.InstalacionBD;
import basedatos.KilometrajeBD;
import basedatos.MaterialesCorrectivoBD;
import basedatos.PerfilBD;
import basedatos.TecnicoBD;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;

import java.util.Vector;

import negocio.Correctivo;
import negocio.Fecha;
import negocio.Instalacion;
import negocio.Kilometraje;
import negocio.Perfil;
import negocio.Tecnico;

/**
 * Holds no fields, so one instance can write any number of reports one after another.
 */
public class TablaCorrectivosInstalacionAPDF {
    
    /**
     * The two dates appear in the title through toString and are passed unchanged to the query, so
     * whether the range is inclusive is decided by listadoCorrectivos. When the query returns an
     * empty Vector, the document receives only the title table and a newline.
     */
    public void imprimirTablaPDF(Document document, Instalacion i, Fecha fi, Fecha ff){
        PdfPTable table = new PdfPTable(1);
        table.setWidthPercentage(90 );
        
        // The installation name and both dates go into one centred cell that spans the table's
        // single column.
        PdfPCell cell = new PdfPCell(new Paragraph(("Listado Correctivos Instalacion " + i.getNombreInstalacion()) + " entre " + fi.toString() + " y " + ff.toString()));
        cell.setBorderColor(new java.awt.Color(150, 200, 150));
        cell.setBackgroundColor(new java.awt.Color(150, 200, 150));
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        table.addCell(cell);
        // A failure while adding the title is printed and ignored, so the records are still
        // queried and written after it.
        try {document.add(table);document.add(new Phrase("\n"));} catch (DocumentException ex) {ex.printStackTrace();}
        
        InstalacionBD ibd = new InstalacionBD();
        // The result is a raw Vector, and each element is cast to Correctivo in the loop. An
        // element of any other type raises ClassCastException and stops the records that follow
        // it.
        Vector v = ibd.listadoCorrectivos(fi, ff, i);
        
        for(int ii = 0; ii < v.size(); ii++) 
        {
            // Each record becomes its own table followed by blank lines, so records appear in the
            // order the query returned them.
            this.CorrectivoInstalacionAPDF((Correctivo) v.get(ii), document);
        }
    }
    
    /**
     * Only DocumentException is caught here. If a lookup below returns null, the getter call on it
     * throws NullPointerException, which leaves this method. When called from the loop above, that
     * stops every remaining record, while tables already added stay in the document.
     */
    public void CorrectivoInstalacionAPDF(Correctivo cv, Document document) {     
        try {
            PdfPTable table = new PdfPTable(4);
            table.setWidthPercentage(90);
            InstalacionBD ibd = new InstalacionBD();
            // The installation is fetched again from the record's own id rather than taken from
            // the caller, so this method needs nothing but the Correctivo and the document.
            Instalacion i = ibd.obtenerInstalacion(cv.getIdInstalacion());
            
            PdfPCell cell = new PdfPCell(new Paragraph("Instalación "+i.getNombreInstalacion() + "\n"));
            cell.setColspan(4);
            cell.setBorderColor(new java.awt.Color(100, 175, 225));
            cell.setBackgroundColor(new java.awt.Color(100, 175, 225));
            cell.setHorizontalAlignment(Element.ALIGN_CENTER);
            table.addCell(cell);
            
            // A full-width blank row with white border and background separates the installation
            // heading from the data rows.
            PdfPCell cell0 = new PdfPCell(new Paragraph("\n"));
            cell0.setColspan(4);
            cell0.setBorderColor(new java.awt.Color(255, 255, 255));
            cell0.setBackgroundColor(new java.awt.Color(255, 255, 255));
            cell0.setHorizontalAlignment(Element.ALIGN_CENTER);
            table.addCell(cell0);
            
            // Each field is written as a label cell in the header colour followed by a value cell
            // with a black border on white; the same pair is repeated for the fields below.
            PdfPCell cell27 = new PdfPCell(new Paragraph("Número"));
            cell27.setBorderColor(new java.awt.Color(150, 200, 150));
            cell27.setBackgroundColor(new java.awt.Color(150, 200, 150));
            cell27.setHorizontalAlignment(Element.ALIGN_LEFT);
            table.addCell(cell27);
            // Concatenation with an empty string turns the id into text for the Paragraph,
            // whatever its type.
            PdfPCell cell28 = new PdfPCell(new Paragraph(cv.getIdCorrectivo()+""));
            cell28.setColspan(3);
            cell28.setBorderColor(new java.awt.Color(0, 0, 0));
            cell28.setBackgroundColor(new java.awt.Color(255, 255, 255));
            cell28.setHorizontalAlignment(Element.ALIGN_LEFT);
            table.addCell(cell28);
            
            PdfPCell cell29 = new PdfPCell(new Paragraph("Contacto"));
            cell29.setBorderColor(new java.awt.Color(150, 200, 150));
            cell29.setBackgroundColor(new java.awt.Color(150, 200, 150));
            cell29.setHorizontalAlignment(Element.ALIGN_LEFT);
            table.addCell(cell29);
            PdfPCell cell30 = new PdfPCell(new Paragraph(cv.getContactoCorrectivo() + ""));
            cell30.setBorderColor(new java.awt.Color(0, 0, 0));
            cell30.setBackgroundColor(new java.awt.Color(255, 255, 255));
            cell30.setHorizontalAlignment(Element.ALIGN_LEFT);
            table.addCell(cell30);
            
            PdfPCell cell31 = new PdfPCell(new Paragraph("Fecha Apertura"));
            cell31.setBorderColor(new java.awt.Color(150, 200, 150));
            cell31.setBackgroundColor(new java.awt.Color(150, 200, 150));
            cell31.setHorizontalAlignment(Element.ALIGN_LEFT);
            table.addCell(cell31);
            // 01/01/1911 stands for an empty date and is shown as blank
            String fechaAceptacion = "";
            // ordenarFecha is applied to the date's toString and its result compared with the
            // sentinel text. The closing and invoicing dates below go through the same test, so
            // any of the three can print as an empty cell.
            if(Fecha.ordenarFecha(cv.getFechaAceptacionCorrectivo().toString()).equals("01/01/1911"))
                fechaAceptacion = "";
            else
                fechaAceptacion = Fecha.ordenarFecha(cv.getFechaAceptacionCorrectivo().toString());
            PdfPCell cell32 = new PdfPCell(new Paragraph(fechaAceptacion));
            cell32.setBorderColor(new java.awt.Color(0, 0, 0));
            cell32.setBackgroundColor(new java.awt.Color(255, 255, 255));
            cell32.setHorizontalAlignment(Element.ALIGN_LEFT);
            table.addCell(cell32);
            
            PdfPCell cell33 = new PdfPCell(new Paragraph("Técnico"));
            cell33.setBorderColor(new java.awt.Color(150, 200, 150));
            cell33.setBackgroundColor(new java.awt.Color(150, 200, 150));
            cell33.setHorizontalAlignment(Element.ALIGN_LEFT);
            table.addCell(cell33);
            TecnicoBD tbd = new TecnicoBD();
            // The technician is fetched by the record's technician id, and only the name is
            // printed.
            Tecnico t = tbd.obtenerTecnico(cv.getIdTecnico());
            PdfPCell cell34 = new PdfPCell(new Paragraph(t.getNombreTecnico()));
            cell34.setBorderColor(new java.awt.Color(0, 0, 0));
            cell34.setBackgroundColor(new java.awt.Color(255, 255, 255));
            cell34.setHorizontalAlignment(Element.ALIGN_LEFT);
            table.addCell(cell34);
            
            PdfPCell cell1 = new PdfPCell(new Paragraph("Fecha Cierre"));
            cell1.setColspan(1);
            cell1.setBorderColor(new java.awt.Color(150, 200, 150));
            cell1.setBackgroundColor(new java.awt.Color(150, 200, 150));
            cell1.setHorizontalAlignment(Element.ALIGN_LEFT);
            table.addCell(cell1);
            String fechaCierre = "";
            if(Fecha.ordenarFecha(cv.getFechaCierreCorrectivo().toString()).equals("01/01/1911"))
                fechaCierre = "";
            else
                fechaCierre = Fecha.ordenarFecha(cv.getFechaCierreCorrectivo().toString());
            PdfPCell cell2 = new PdfPCell(new Paragraph(fechaCierre));
            cell2.setColspan(3);
            cell2.setBorderColor(new java.awt.Color(0, 0, 0));
            cell2.setBackgroundColor(new java.awt.Color(255, 255, 255));
            cell2.setHorizontalAlignment(Element.ALIGN_LEFT);
            table.addCell(cell2);
            
            PdfPCell cell3 = new PdfPCell(new Paragraph(""));
            cell3.setColspan(2);
            cell3.setBorderColor(new java.awt.Color(0, 0, 0));
            cell3.setBackgroundColor(new java.awt.Color(255, 255, 255));
            cell3.setHorizontalAlignment(Element.ALIGN_LEFT);
            table.addCell(cell3);
            
            PdfPCell cell5 = new PdfPCell(new Paragraph("Fecha Facturación"));
            cell5.setBorderColor(new java.awt.Color(150, 200, 150));
            cell5.setBackgroundColor(new java.awt.Color(150, 200, 150));
            cell5.setHorizontalAlignment(Element.ALIGN_LEFT);
            table.addCell(cell5);
            String fechaFacturacion = "";
            if(Fecha.ordenarFecha(cv.getFechaFacturacionCorrectivo().toString()).equals("01/01/1911"))
                fechaFacturacion = "";
            else
                fechaFacturacion = Fecha.ordenarFecha(cv.getFechaFacturacionCorrectivo().toString());
            PdfPCell cell6 = new PdfPCell(new Paragraph(fechaFacturacion));
            cell6.setBorderColor(new java.awt.Color(0, 0, 0));
            cell6.setBackgroundColor(new java.awt.Color(255, 255, 255));
            cell6.setHorizontalAlignment(Element.ALIGN_LEFT);
            table.addCell(cell6);
            
            PdfPCell cell7 = new PdfPCell(new Paragraph("Incidencia"));
            cell7.setBorderColor(new java.awt.Color(150, 200, 150));
            cell7.setBackgroundColor(new java.awt.Color(150, 200, 150));
            cell7.setHorizontalAlignment(Element.ALIGN_LEFT);
            table.addCell(cell7);
            PdfPCell cell8 = new PdfPCell(new Paragraph(cv.getIncidenciaCorrectivo()));
            cell8.setColspan(3);
            cell8.setBorderColor(new java.awt.Color(0, 0, 0));
            cell8.setBackgroundColor(new java.awt.Color(255, 255, 255));
            cell8.setHorizontalAlignment(Element.ALIGN_LEFT);
            table.addCell(cell8);
            
            PdfPCell cell9 = new PdfPCell(new Paragraph("Solución"));
            cell9.setBorderColor(new java.awt.Color(150, 200, 150));
            cell9.setBackgroundColor(new java.awt.Color(150, 200, 150));
            cell9.setHorizontalAlignment(Element.ALIGN_LEFT);
            table.addCell(cell9);
            PdfPCell cell10 = new PdfPCell(new Paragraph(cv.getSolucionCorrectivo()));
            cell10.setColspan(3);
            cell10.setBorderColor(new java.awt.Color(0, 0, 0));
            cell10.setBackgroundColor(new java.awt.Color(255, 255, 255));
            cell10.setHorizontalAlignment(Element.ALIGN_LEFT);
            table.addCell(cell10);
            
            PdfPCell cell11 = new PdfPCell(new Paragraph("Tiempo Estimado"));
            cell11.setBorderColor(new java.awt.Color(150, 200, 150));
            cell11.setBackgroundColor(new java.awt.Color(150, 200, 150));
            cell11.setHorizontalAlignment(Element.ALIGN_LEFT);
            table.addCell(cell11);
            PdfPCell cell12 = new PdfPCell(new Paragraph(cv.getTiempoEstimadoCorrectvio()+ ""));
            cell12.setColspan(3);
            cell12.setBorderColor(new java.awt.Color(0, 0, 0));
            cell12.setBackgroundColor(new java.awt.Color(255, 255, 255));
            cell12.setHorizontalAlignment(Element.ALIGN_LEFT);
            table.addCell(cell12);
            
            // The cost breakdown that follows is built from unlabelled values: the materials
            // amount, the hours with the profile name and their cost, and the kilometres with the
            // mileage name and their cost. Empty cells act as padding between them.
            PdfPCell cell13 = new PdfPCell(new Paragraph(""));
            cell13.setBorderColor(new java.awt.Color(0, 0, 0));
            cell13.setBackgroundColor(new java.awt.Color(255, 255, 255));
            cell13.setHorizontalAlignment(Element.ALIGN_LEFT);
            table.addCell(cell13);
            PdfPCell cell14 = new PdfPCell(new Paragraph("Materiales"));
            cell14.setBorderColor(new java.awt.Color(0, 0, 0));
            cell14.setBackgroundColor(new java.awt.Color(255, 255, 255));
            cell14.setHorizontalAlignment(Element.ALIGN_LEFT);
            table.addCell(cell14);
            MaterialesCorrectivoBD mcbd = new MaterialesCorrectivoBD();
            // Materials are totalled by the data layer from the record's number. The double it
            // returns is printed through concatenation, so 12.5 prints as 12.5 and 40 as 40.0.
            double importeMateriales = mcbd.obtenerImporteMaterialesCorrectivo(cv.getIdCorrectivo());
            PdfPCell cell15 = new PdfPCell(new Paragraph(importeMateriales+""));
            cell15.setBorderColor(new java.awt.Color(0, 0, 0));
            cell15.setBackgroundColor(new java.awt.Color(255, 255, 255));
            cell15.setHorizontalAlignment(Element.ALIGN_LEFT);
            table.addCell(cell15);
            PdfPCell cell155 = new PdfPCell(new Paragraph(""));
            cell155.setBorderColor(new java.awt.Color(0, 0, 0));
            cell155.setBackgroundColor(new java.awt.Color(255, 255, 255));
            cell155.setHorizontalAlignment(Element.ALIGN_LEFT);
            table.addCell(cell155);
            PdfPCell cell16 = new PdfPCell(new Paragraph(cv.getHorasCorrectivo()+""));
            cell16.setBorderColor(new java.awt.Color(0, 0, 0));
            cell16.setBackgroundColor(new java.awt.Color(255, 255, 255));
            cell16.setHorizontalAlignment(Element.ALIGN_LEFT);
            table.addCell(cell16);
            PerfilBD pbd = new PerfilBD();
            Perfil p = pbd.obtenerPerfil(cv.getIdPerfil());
            PdfPCell cell17 = new PdfPCell(new Paragraph(p.getNombrePerfil()));
            cell17.setBorderColor(new java.awt.Color(0, 0, 0));
            cell17.setBackgroundColor(new java.awt.Color(255, 255, 255));
            cell17.setHorizontalAlignment(Element.ALIGN_LEFT);
            table.addCell(cell17);
            double totalHoras = 0;
            // Hour cost is hours times the profile's rate: 3 hours at a rate of 25 gives 75.0. It
            // prints with a decimal because totalHoras is a double.
            totalHoras = cv.getHorasCorrectivo() * p.getValorPerfil();
            PdfPCell cell181 = new PdfPCell(new Paragraph(totalHoras+""));
            cell181.setBorderColor(new java.awt.Color(0, 0, 0));
            cell181.setBackgroundColor(new java.awt.Color(255, 255, 255));
            cell181.setHorizontalAlignment(Element.ALIGN_LEFT);
            table.addCell(cell181);
            PdfPCell cell18 = new PdfPCell(new Paragraph(""));
            cell18.setBorderColor(new java.awt.Color(0, 0, 0));
            cell18.setBackgroundColor(new java.awt.Color(255, 255, 255));
            cell18.setHorizontalAlignment(Element.ALIGN_LEFT);
            table.addCell(cell18);
            PdfPCell cell19 = new PdfPCell(new Paragraph(cv.getKmCorrectivo()+""));
            cell19.setBorderColor(new java.awt.Color(0, 0, 0));
            cell19.setBackgroundColor(new java.awt.Color(255, 255, 255));
            cell19.setHorizontalAlignment(Element.ALIGN_LEFT);
            table.addCell(cell19);
            KilometrajeBD kmbd = new KilometrajeBD();
            Kilometraje k = kmbd.obtenerKilometraje(cv.getIdKilometraje());
            PdfPCell cell20 = new PdfPCell(new Paragraph(k.getNombreKilometraje()));
            cell20.setBorderColor(new java.awt.Color(0, 0, 0));
            cell20.setBackgroundColor(new java.awt.Color(255, 255, 255));
            cell20.setHorizontalAlignment(Element.ALIGN_LEFT);
            table.addCell(cell20);
            double totalKm = 0;
            // Kilometre cost is kilometres times the mileage rate: 40 km at 0.5 gives 20.0.
            totalKm = cv.getKmCorrectivo() * k.getValorKilometraje();
            PdfPCell cell21 = new PdfPCell(new Paragraph(totalKm+""));
            cell21.setBorderColor(new java.awt.Color(0, 0, 0));
            cell21.setBackgroundColor(new java.awt.Color(255, 255, 255));
            cell21.setHorizontalAlignment(Element.ALIGN_LEFT);
            table.addCell(cell21);
            PdfPCell cell212 = new PdfPCell(new Paragraph(""));
            cell212.setBorderColor(new java.awt.Color(0, 0, 0));
            cell212.setBackgroundColor(new java.awt.Color(255, 255, 255));
            cell212.setHorizontalAlignment(Element.ALIGN_LEFT);
            table.addCell(cell212);
            PdfPCell cell2123 = new PdfPCell(new Paragraph(""));
            cell2123.setBorderColor(new java.awt.Color(0, 0, 0));
            cell2123.setBackgroundColor(new java.awt.Color(255, 255, 255));
            cell2123.setHorizontalAlignment(Element.ALIGN_LEFT);
            table.addCell(cell2123);
            
            PdfPCell cell22 = new PdfPCell(new Paragraph("Descuento"));
            cell22.setBorderColor(new java.awt.Color(150, 200, 150));
            cell22.setBackgroundColor(new java.awt.Color(150, 200, 150));
            cell22.setHorizontalAlignment(Element.ALIGN_LEFT);
            table.addCell(cell22);
            // The discount is printed as stored and is not applied to any total in this method.
            PdfPCell cell23 = new PdfPCell(new Paragraph(cv.getDescuentoCorrectivo()+""));
            cell23.setBorderColor(new java.awt.Color(0, 0, 0));
            cell23.setBackgroundColor(new java.awt.Color(255, 255, 255));
            cell23.setHorizontalAlignment(Element.ALIGN_LEFT);
            table.addCell(cell23);
            PdfPCell cell2121 = new PdfPCell(new Paragraph(""));
            cell2121.setBorderColor(new java.awt.Color(0, 0, 0));
            cell2121.setBackgroundColor(new java.awt.Color(255, 255, 255));
            cell2121.setHorizontalAlignment(Element.ALIGN_LEFT);
            table.addCell(cell2121);
            PdfPCell cell21212 = new PdfPCell(new Paragraph(""));
            cell21212.setBorderColor(new java.awt.Color(0, 0, 0));
            cell21212.setBackgroundColor(new java.awt.Color(255, 255, 255));
            cell21212.setHorizontalAlignment(Element.ALIGN_LEFT);
            table.addCell(cell21212);
            
            PdfPCell cell24 = new PdfPCell(new Paragraph("Base Imponible"));
            cell24.setBorderColor(new java.awt.Color(150, 200, 150));
            cell24.setBackgroundColor(new java.awt.Color(150, 200, 150));
            cell24.setHorizontalAlignment(Element.ALIGN_LEFT);
            table.addCell(cell24);
            // The taxable base comes straight from the stored record with a euro sign appended. It
            // is not recomputed here from the materials, hour, kilometre or discount figures shown
            // above.
            PdfPCell cell26 = new PdfPCell(new Paragraph(cv.getImporteCorrectivo() + " €"));
            cell26.setColspan(3);
            cell26.setBorderColor(new java.awt.Color(0, 0, 0));
            cell26.setBackgroundColor(new java.awt.Color(255, 255, 255));
            cell26.setHorizontalAlignment(Element.ALIGN_LEFT);
            table.addCell(cell26);
            
            PdfPCell cell212121 = new PdfPCell(new Paragraph(""));
            cell212121.setBorderColor(new java.awt.Color(0, 0, 0));
            cell212121.setBackgroundColor(new java.awt.Color(255, 255, 255));
            cell212121.setHorizontalAlignment(Element.ALIGN_LEFT);
            table.addCell(cell212121);
            
            // A failure while adding this table is printed and swallowed here, so the newline on
            // the next line is still attempted. A failure there reaches the outer catch, which
            // prints only the exception message.
            try {document.add(table);document.add(new Phrase("\n"));} catch (DocumentException ex) {ex.printStackTrace();}

            // Together with the newline above, this leaves two line breaks between consecutive
            // records when both adds succeed.
            document.add( new Phrase("\n") );

        } catch (DocumentException de) {
            System.err.println(de.getMessage());
        }
    }
}
