package interfaz.utilidades;

import basedatos.LocalidadBD;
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
import negocio.Localidad;

import utilidades.log.AmiCYFlog;

/**
 * <b>Genera una en PdfPTable imprimir las localidades de una provincia</b>
 */
public class TablaLocalidadesAPDF {
	
	 private AmiCYFlog log = new AmiCYFlog();
	
   /**
    * Lists the localities of the province named by prov. The name is first resolved to an id, and
    * localities are then fetched by that id.
    */
   public void imprimirTablaPDF(Document document, String prov){
	   log.info(" ++++ Pasa por TablaLocalidadesAPDF.imprimirTablaAPDF ++++ ");
       ProvinciaBD p = new ProvinciaBD();//clase gestión provincia base de datos
       // obtiene idProvincia
       int idp = p.obtenerIdProvincia(prov);
       //Preparamos una PdfPTable con 1 column con borde
       PdfPTable table = new PdfPTable(1);
     
       PdfPCell cell;
       cell = new PdfPCell(new Paragraph("Listado Localidades de " + prov + " a " + Fecha.fechaHoy().toString()));
       cell.setBorderColor (new Color(0, 0, 0));
       cell.setPadding(10);
       cell.setBackgroundColor(new Color(150, 200, 150));
       cell.setHorizontalAlignment(Element.ALIGN_CENTER);
       table.addCell(cell);
       cell = new PdfPCell(new Paragraph("Localidad"));
       cell.setBorderColor (new Color(0, 0, 0));
       cell.setPadding(5);
       cell.setBackgroundColor(new Color(250, 240, 230));
       cell.setHorizontalAlignment(Element.ALIGN_CENTER);
       table.addCell(cell);
       // cogemos el listado de localidades
       LocalidadBD pbd = new LocalidadBD();
       //Le pasamos el idProvincia
       Vector<Object> v = pbd.listadoLocalidades(idp);
       // preparar celdas y meterlas en la tabla
       for(int i=0; i < v.size(); i++) {
        // addCell(String) uses the table's default cell, so locality rows get none of the colours
        // or padding set above. An empty list leaves only the title and header.
        table.addCell(((Localidad)v.get(i)).getNombreLocalidad());
       }
       //Finalmente agregamos la tabla al documento
       try{
       document.add(table);
       document.add(new Phrase("\n"));
       } catch(DocumentException ex){
           ex.printStackTrace();
       }

   }


}
