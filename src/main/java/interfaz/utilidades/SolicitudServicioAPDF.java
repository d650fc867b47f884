/*
 * Fills a bilingual Basque/Spanish request form for one Instalacion into an A4 PDF in the user's
 * home folder, then asks the operating system to open that file. imprimirPDF builds four tables in
 * memory, using client, locality, installer-company and technician data from the basedatos
 * lookups, and adds them to the document in a fixed order only after all of them are built. A
 * second instance of the class is registered as the writer's page-event handler. On that instance
 * onOpenDocument prepares a header table, a page-count template and a Courier font, onStartPage
 * puts a logo at the top of each page, onEndPage draws the footer with the page number, and
 * onCloseDocument writes the final page total into the shared template. The two imprimir helpers
 * add a single left-aligned line of text to a document the caller passes in.
 */
package interfaz.utilidades;

import basedatos.ClienteBD;
import basedatos.DatosInstaladorBD;
import basedatos.LocalidadBD;
import basedatos.TecnicoBD;

import com.lowagie.text.BadElementException;
import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.ExceptionConverter;
import com.lowagie.text.Font;
import com.lowagie.text.FontFactory;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfGState;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfTemplate;
import com.lowagie.text.pdf.PdfWriter;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import negocio.Cliente;
import negocio.DatosInstalador;
import negocio.Instalacion;

import utilidades.constantes.constantes;

/**
 * Serves two roles: a form builder through imprimirPDF, and an iText page-event handler through
 * the overridden on* methods. The public fields are shared state between those event methods. They
 * are filled only on the instance that receives onOpenDocument, which is the one passed to
 * setPageEvent, not the instance imprimirPDF runs on.
 */
public class SolicitudServicioAPDF extends PdfPageEventHelper {
        
    // this is the header text
    public PdfPTable table;
    /**
     * tpl is created in onOpenDocument, stamped onto every page in onEndPage, and filled with the
     * page total in onCloseDocument, so all three must run on the same instance and in that order.
     * cou is the Courier font that both onEndPage and onCloseDocument use.
     */
    public PdfGState gstate;
    // template for the number of pages
    public PdfTemplate tpl;
    // the font for the header and footer
    public BaseFont cou;
    //SistemaFicheros
    private Properties props = System.getProperties();
    /**
     * imprimirPDF declares its own local document, which hides this field; everything in that
     * method works on the local one.
     */
    Document document;

/**
 * Needs a non-null Instalacion whose client, locality, technician and contract-date lookups all
 * return values. The output path comes from user.home and the installation id. For example, a home
 * of /home/u and id 42 give /home/u/Solicitud_Servicio_Instalacion_42.pdf. A FileOutputStream
 * replaces any existing file at that path.
 */
public void imprimirPDF(Instalacion i){

    // Creacion del documento PDF
    Document document = new Document(PageSize.A4);

    // Instancia de la clase PdfWriter para hacer la asignación.
    PdfWriter writer = null;
    // The page-event handler set just below is a fresh instance, so the header, template and font
    // it prepares live on that object, not on this one. It has to be registered before
    // document.open so that onOpenDocument and the first onStartPage fire for it.
    try {
        // Se asigna el documento instanciado y su ruta local de guardado
        writer = PdfWriter.getInstance(document, new FileOutputStream(props.getProperty("user.home")+java.io.File.separator+"Solicitud_Servicio_Instalacion_"+i.getIdInstalacion()+".pdf"));
        // Asignacion de la instancia
        writer.setPageEvent(new SolicitudServicioAPDF());
    } catch (FileNotFoundException ex) {
        // A failure here is logged and shown to the user, and nothing is written.
        Logger.getLogger(SolicitudServicioAPDF.class.getName()).log(Level.SEVERE, null, ex);
        // The dialog shows only the exception message, with no parent window.
        JOptionPane.showMessageDialog(null, " "+ ex.getMessage(),"Aviso", JOptionPane.WARNING_MESSAGE);
        // Returning here leaves the document unopened, so no tables are built and nothing is
        // written.
        return;
    }
    catch (DocumentException ex) {
        // This exception is only logged; the method then goes on to open the document.
        Logger.getLogger(SolicitudServicioAPDF.class.getName()).log(Level.SEVERE, null, ex);
    }
    // Apertura del documento.
    document.open();
    // Everything from the data lookups to the final add runs inside this try, and its finally
    // closes the document if it is still open. Because of that, a runtime exception from a lookup
    // still closes the document before the exception leaves the method.
    try {


    // Fuentes
    Font fuenteDatos = FontFactory.getFont(FontFactory.COURIER, 6);
    // The fonts are Courier 6 for data lines, Helvetica 6 for small text, and Helvetica bold 8 for
    // section headings. fuenteNegrita2 and fuentePequeñaNegrita2 are the same Helvetica bold 6
    // setting under two names.
    Font fuentePequeña = FontFactory.getFont(FontFactory.HELVETICA, 6);
    Font fuenteNegrita = FontFactory.getFont(FontFactory.HELVETICA_BOLD, 8);
    Font fuenteNegrita2 = FontFactory.getFont(FontFactory.HELVETICA_BOLD, 6);
    Font fuentePequeñaNegrita2 = FontFactory.getFont(FontFactory.HELVETICA_BOLD, 6);

    //*********************************************************///
    //*********************************************************///

                  // 1ª Parte -> AGRUPACIÓN DOS TITULOS.//

        //************************************************************///
        //************************************************************///

    // TABLA I - TIPO DE SOLICITUD
    /*
     * Se definen cuantos campos tendra como máximo
     * la fila de la clase.
     */

    // Construccion de la tabla

    // Número de campos máximos por fila
    // Tipo de solicitud
    float[] anchotexto = { 1, 1 };
    // A two-column table with equal relative widths {1, 1}. Each column therefore takes half of
    // the 90% page width.
    PdfPTable tablaTipo = new PdfPTable(anchotexto); // Tabla con la Grilla
    tablaTipo.setWidthPercentage(90); // Porcentaje total que ocupara en el doc.
    tablaTipo.setHorizontalAlignment(Element.ALIGN_CENTER);

        // PdfPTable fills cells left to right and starts a new row every two cells. So
        // cellTip1/cellTip2 form row 1, cellTip3/cellTip4 row 2, and cellTip5/cellTip6 row 3.
        // Changing the order of these adds changes which labels sit side by side.
        PdfPCell cellTip1 = new PdfPCell(new Paragraph("ABIARAZTE ESKAERA",fuenteNegrita));
        // A white border on a white background hides the grid, so these cells read as free text on
        // the page.
        cellTip1.setBorderColor(new Color(255,255,255));
        cellTip1.setBackgroundColor(new Color(255,255,255));
        cellTip1.setHorizontalAlignment(Element.ALIGN_CENTER);
        tablaTipo.addCell(cellTip1);

        PdfPCell cellTip2 = new PdfPCell(new Paragraph("SOLICITUD DE PUESTA EN SERVICIO",fuenteNegrita));
        cellTip2.setBorderColor(new Color(255,255,255));
        cellTip2.setBackgroundColor(new Color(255,255,255));
        cellTip2.setHorizontalAlignment(Element.ALIGN_CENTER);
        tablaTipo.addCell(cellTip2);

        PdfPCell cellTip3 = new PdfPCell(new Paragraph(" [ ] BEROGAILUA  [ ] GIRO-EGOKITZEA  [ ] OUB ",fuenteNegrita2));
        cellTip3.setBorderColor(new Color(255,255,255));
        cellTip3.setBackgroundColor(new Color(255,255,255));
        cellTip3.setHorizontalAlignment(Element.ALIGN_CENTER);
        tablaTipo.addCell(cellTip3);

        PdfPCell cellTip4 = new PdfPCell(new Paragraph("INSTALACIÓN DE",fuenteNegrita));
        cellTip4.setBorderColor(new Color(255,255,255));
        cellTip4.setBackgroundColor(new Color(255,255,255));
        cellTip4.setHorizontalAlignment(Element.ALIGN_CENTER);
        tablaTipo.addCell(cellTip4);

        PdfPCell cellTip5 = new PdfPCell(new Paragraph("INSTALAZIOA",fuenteNegrita));
        cellTip5.setBorderColor(new Color(255,255,255));
        cellTip5.setBackgroundColor(new Color(255,255,255));
        cellTip5.setHorizontalAlignment(Element.ALIGN_CENTER);
        tablaTipo.addCell(cellTip5);

        PdfPCell cellTip6 = new PdfPCell(new Paragraph("[ ] CALEFACCIÓN   [ ] A.C.S.  [ ] CLIMATIZACIÓN",fuenteNegrita2));
        cellTip6.setBorderColor(new Color(255,255,255));
        cellTip6.setBackgroundColor(new Color(255,255,255));
        cellTip6.setHorizontalAlignment(Element.ALIGN_CENTER);
        tablaTipo.addCell(cellTip6);

        // Fin creacion tabla TIPO.

        //Numero de Expediente
        PdfPTable tablaExpediente = new PdfPTable(1); // Tabla con la Grilla
        // A single-column table holding one centred, borderless line for the file number. The
        // blank underscores leave space to write by hand.
        tablaExpediente.setWidthPercentage(90); // Porcentaje total que ocupara en el doc.
        tablaExpediente.setHorizontalAlignment(Element.ALIGN_CENTER);

        PdfPCell cellExp1 = new PdfPCell(new Paragraph("Espediente zk. ___________________________________ Nº Expediente",fuenteDatos));
        cellExp1.setBorderColor(new Color(255,255,255));
        cellExp1.setBackgroundColor(new Color(255,255,255));
        cellExp1.setHorizontalAlignment(Element.ALIGN_CENTER);
        tablaExpediente.addCell(cellExp1);

        //Fin Num de Expediente



        //*********************************************************///
        //*********************************************************///

                // 2ª Parte -> AGRUPACIÓN DATOS SOLICITANTE.//

        //************************************************************///
        //************************************************************///

        float[] anchotexto1 = { 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1};
        // The twelve equal columns act as a grid. Every row below uses colspans that add up to
        // exactly 12 so that it closes before the next row begins: 12 for headings, 6+4+2 and
        // 5+5+2 for the applicant, then 8+4, 8+4 and 6+2+4 for the holder, and so on to the end.
        PdfPTable tablaDatSol = new PdfPTable(anchotexto1); // Tabla con la Grilla
        tablaDatSol.setWidthPercentage(90); // Porcentaje total que ocupara en el doc.
        tablaDatSol.setHorizontalAlignment(Element.ALIGN_CENTER);

        // Parte 0. Cabecera.

        PdfPCell cellDatSol1 = new PdfPCell(new Paragraph("ESKATZAILEAREN DATU PERTSONALAK / DATOS PERSONALES DEL SOLICITANTE",fuenteNegrita));
        // A span of 12 makes the heading fill a whole row. The grey background of 200,200,200
        // marks it as a section title, in contrast to the white data cells.
        cellDatSol1.setColspan(12);
        cellDatSol1.setBorderColor(new Color(0,0,0));
        cellDatSol1.setBackgroundColor(new Color(200,200,200));
        cellDatSol1.setHorizontalAlignment(Element.ALIGN_CENTER);
        tablaDatSol.addCell(cellDatSol1);

        // Parte 1. Datos del Solicitante.

        // Linea 1.

        PdfPCell cellDatSol2 = new PdfPCell(new Paragraph("Izena / Nombre:",fuenteDatos));
        cellDatSol2.setColspan(6);
        cellDatSol2.setBorderColor(new Color(0,0,0));
        cellDatSol2.setBackgroundColor(new Color(255,255,255));
        cellDatSol2.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaDatSol.addCell(cellDatSol2);

        PdfPCell cellDatSol3 = new PdfPCell(new Paragraph("NAN / D.N.I.: ",fuenteDatos));
        cellDatSol3.setColspan(4);
        cellDatSol3.setBorderColor(new Color(0,0,0));
        cellDatSol3.setBackgroundColor(new Color(255,255,255));
        cellDatSol3.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaDatSol.addCell(cellDatSol3);

        PdfPCell cellDatSol4 = new PdfPCell(new Paragraph("Tf. :",fuenteDatos));
        cellDatSol4.setColspan(2);
        cellDatSol4.setBorderColor(new Color(0,0,0));
        cellDatSol4.setBackgroundColor(new Color(255,255,255));
        cellDatSol4.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaDatSol.addCell(cellDatSol4);

        // Linea 2.

        PdfPCell cellDatSol5 = new PdfPCell(new Paragraph("PK-Herria / C.P.-Localidad:",fuenteDatos));
        cellDatSol5.setColspan(5);
        cellDatSol5.setBorderColor(new Color(0,0,0));
        cellDatSol5.setBackgroundColor(new Color(255,255,255));
        cellDatSol5.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaDatSol.addCell(cellDatSol5);

        PdfPCell cellDatSol6 = new PdfPCell(new Paragraph("Kalea / Calle: ",fuenteDatos));
        cellDatSol6.setColspan(5);
        cellDatSol6.setBorderColor(new Color(0,0,0));
        cellDatSol6.setBackgroundColor(new Color(255,255,255));
        cellDatSol6.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaDatSol.addCell(cellDatSol6);


        PdfPCell cellDatSol7 = new PdfPCell(new Paragraph("Zk./ Nº:",fuenteDatos));
        cellDatSol7.setColspan(2);
        cellDatSol7.setBorderColor(new Color(0,0,0));
        cellDatSol7.setBackgroundColor(new Color(255,255,255));
        cellDatSol7.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaDatSol.addCell(cellDatSol7);

        // Parte 2. Titular.
        PdfPCell cellDatSol8 = new PdfPCell(new Paragraph("TITULARRA / TITULAR",fuenteNegrita));
        cellDatSol8.setColspan(12);
        cellDatSol8.setBorderColor(new Color(0,0,0));
        cellDatSol8.setBackgroundColor(new Color(200,200,200));
        cellDatSol8.setHorizontalAlignment(Element.ALIGN_CENTER);
        tablaDatSol.addCell(cellDatSol8);

        //Sacar el Cliente desde el Id de la instalacion, a traves de la BD
        Cliente c = new Cliente();
        // Every getter below that is followed by .toString() must return non-null, or a
        // NullPointerException ends the method. Neither catch block at the end catches it, and
        // the finally there still closes the document.
        c = ClienteBD.getClienteBD().obtenerClientePorId(i.getIdClienteInstalacion());
        //Necesario para poder obtener el nombre de la Localidad.
        LocalidadBD lbd = new LocalidadBD();

        // Linea 1.
        PdfPCell cellDatSol9 = new PdfPCell(new Paragraph(("Izena / Nombre: " + c.getNombreCliente().toString()),fuenteDatos));
        cellDatSol9.setColspan(8);
        cellDatSol9.setBorderColor(new Color(0,0,0));
        cellDatSol9.setBackgroundColor(new Color(255,255,255));
        cellDatSol9.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaDatSol.addCell(cellDatSol9);

        PdfPCell cellDatSol10 = new PdfPCell(new Paragraph(("IFK/ C.I.F.: "+c.getNifCliente().toString()),fuenteDatos));
        cellDatSol10.setColspan(4);
        cellDatSol10.setBorderColor(new Color(0,0,0));
        cellDatSol10.setBackgroundColor(new Color(255,255,255));
        cellDatSol10.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaDatSol.addCell(cellDatSol10);

        // Linea 2.
        PdfPCell cellDatSol11 = new PdfPCell(new Paragraph(("Kalea / Calle: "+c.getDireccionCliente().toString()) ,fuenteDatos));
        // The street cell holds the client's stored address. The number cell next to it stays a
        // bare label, and 8 + 4 = 12.
        cellDatSol11.setColspan(8);
        cellDatSol11.setBorderColor(new Color(0,0,0));
        cellDatSol11.setBackgroundColor(new Color(255,255,255));
        cellDatSol11.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaDatSol.addCell(cellDatSol11);

        PdfPCell cellDatSol12 = new PdfPCell(new Paragraph("Zk./ Nº:",fuenteDatos));
        cellDatSol12.setColspan(4);
        cellDatSol12.setBorderColor(new Color(0,0,0));
        cellDatSol12.setBackgroundColor(new Color(255,255,255));
        cellDatSol12.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaDatSol.addCell(cellDatSol12);

        // Linea 3.
        PdfPCell cellDatSol13 = new PdfPCell(new Paragraph(("PK-Herria / C.P.-Localidad: "+c.getCpCliente().toString()+" - "+lbd.obtenerNombreLocalidad(c.getIdLocalidadCliente()).toString()),fuenteDatos));
        // The text joins the postcode, " - " and the locality name that LocalidadBD looks up from
        // the client's locality id. For example, a postcode of 20001 and a locality of Donostia
        // give "20001 - Donostia". The spans 6 + 2 + 4 for postcode, phone and e-mail close the
        // row.
        cellDatSol13.setColspan(6);
        cellDatSol13.setBorderColor(new Color(0,0,0));
        cellDatSol13.setBackgroundColor(new Color(255,255,255));
        cellDatSol13.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaDatSol.addCell(cellDatSol13);

        PdfPCell cellDatSol14 = new PdfPCell(new Paragraph(("Tf.: "+c.getTelefonoCliente().toString()),fuenteDatos));
        cellDatSol14.setColspan(2);
        cellDatSol14.setBorderColor(new Color(0,0,0));
        cellDatSol14.setBackgroundColor(new Color(255,255,255));
        cellDatSol14.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaDatSol.addCell(cellDatSol14);

        PdfPCell cellDatSol15 = new PdfPCell(new Paragraph(("e-mail: "+c.getEmailCliente().toString()),fuenteDatos));
        cellDatSol15.setColspan(4);
        cellDatSol15.setBorderColor(new Color(0,0,0));
        cellDatSol15.setBackgroundColor(new Color(255,255,255));
        cellDatSol15.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaDatSol.addCell(cellDatSol15);

        /* Parte 3. Instalación */
        PdfPCell cellDatSol16 = new PdfPCell(new Paragraph("INSTALAZIOAREN XEHETASUNAK / DATOS DE LA INSTALACIÓN",fuenteNegrita));
        // The installation section begins; the data for it comes from the Instalacion object, not
        // from the client.
        cellDatSol16.setColspan(12);
        cellDatSol16.setBorderColor(new Color(0,0,0));
        cellDatSol16.setBackgroundColor(new Color(200,200,200));
        cellDatSol16.setHorizontalAlignment(Element.ALIGN_CENTER);
        tablaDatSol.addCell(cellDatSol16);

        // Tipos de instalacion.
        //Pueden tener el contenido o estar vacias.

        String Clima = "";
        // Each type label stays empty unless its flag is set. The labels are joined in the order
        // heating, ACS, climate. So heating plus ACS gives "Calefacion A.C.S. ", and no flags at
        // all gives an empty type field.
        String Cale = "";
        String ACS = "";

        if(i.isTipoClimaticacion() == true)
            Clima = "Climatización ";

        if(i.isTipoCalefacion() == true)
            Cale = "Calefacion ";

        if(i.isTipoACS() == true)
            ACS = "A.C.S. ";

            // One cell spanning all 12 columns carries three text blocks separated by blank lines.
            // The first holds the registry number, locality and street, the second the
            // installation types, and the third the user count, room type and total power. The
            // locality lookup and the address use toString, so they must not be null. The int or
            // object getters joined by + print "null" instead of throwing.
            PdfPCell cellDatSol17 = new PdfPCell(new Paragraph("RI Zk./ Nº R.I: "+i.getNumeroRegistroInstalacion() + "    " + "Herria/ Localidad: "+lbd.obtenerNombreLocalidad(i.getIdLocalidad()).toString()+ "          "+"Kalea/ Calle: " +i.getDireccion().toString() + "       " + "Zk./ Nº: \n\n" +"Instalazio mota / Clase de instalación: " + Cale+ACS+Clima + "\n\n" +"Erabiltzaile kop. / Nº de usuarios: "+i.getNum_usuarios()+ "    " + "Lokal mota / Clase de local: "+ i.getClaseLocal() + "    " +"Potentzia guztira / Potencia total [kW]: "+ i.getPotencia()+ "\n\n" ,fuenteDatos));
            cellDatSol17.setColspan(12);
            cellDatSol17.setBorderColor(new Color(0,0,0));
            cellDatSol17.setBackgroundColor(new Color(255,255,255));
            cellDatSol17.setHorizontalAlignment(Element.ALIGN_LEFT);
            tablaDatSol.addCell(cellDatSol17);


         // Three 4-column headings (heating, ACS, climate) sit over three 4-column bodies in the
         // next row. Removing the bottom border here and the top border on each body cell makes
         // every heading and its body look like one box.
         PdfPCell cellDatSol18 = new PdfPCell(new Paragraph("BEROGAILUA / CALEFACCIÓN",fuentePequeñaNegrita2));
        cellDatSol18.setColspan(4);
        cellDatSol18.setBorderColor(new Color(0,0,0));
        // Setting the right border width to 0 on the left and middle cells stops two lines from
        // being drawn between neighbours. The next cell's own left border then forms the single
        // dividing line.
        cellDatSol18.setBorderWidthRight(0);
        cellDatSol18.setBorderWidthBottom(0);
        cellDatSol18.setBackgroundColor(new Color(255,255,255));
        cellDatSol18.setHorizontalAlignment(Element.ALIGN_CENTER);
        tablaDatSol.addCell(cellDatSol18);


        PdfPCell cellDatSol19 = new PdfPCell(new Paragraph("OUB/ A.C.S",fuentePequeñaNegrita2));
        cellDatSol19.setColspan(4);
        cellDatSol19.setBorderColor(new Color(0,0,0));
        cellDatSol19.setBorderWidthRight(0);
        cellDatSol19.setBorderWidthBottom(0);
        cellDatSol19.setBackgroundColor(new Color(255,255,255));
        cellDatSol19.setHorizontalAlignment(Element.ALIGN_CENTER);
        tablaDatSol.addCell(cellDatSol19);


         PdfPCell cellDatSol20 = new PdfPCell(new Paragraph("GIRO-EGOKITZEA / CLIMATIZACIÓN",fuentePequeñaNegrita2));
        cellDatSol20.setColspan(4);
        cellDatSol20.setBorderColor(new Color(0,0,0));
        cellDatSol20.setBorderWidthBottom(0);
        cellDatSol20.setBackgroundColor(new Color(255,255,255));
        cellDatSol20.setHorizontalAlignment(Element.ALIGN_CENTER);
        tablaDatSol.addCell(cellDatSol20);

        // Segunda linea, y cuarta filas.

        PdfPCell cellDatSol18int = new PdfPCell(new Paragraph("\n    - Kolektiboa / Colectiva: \n\n    - Banakakoa / Individual: \n\n           Hustuketa mota / Tipo evac.: \n\n           Materiala / Material: \n\n",fuentePequeña));
        // The body cells hold only printed prompts separated by blank lines. Their height sets how
        // much room is left for handwriting.
        cellDatSol18int.setColspan(4);
        cellDatSol18int.setBorderColor(new Color(0,0,0));
        cellDatSol18int.setBorderWidthRight(0);
        cellDatSol18int.setBorderWidthTop(0);
        cellDatSol18int.setBackgroundColor(new Color(255,255,255));
        cellDatSol18int.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaDatSol.addCell(cellDatSol18int);

        PdfPCell cellDatSol19int = new PdfPCell(new Paragraph("\n    Metaketa / acumulación [m3]: \n\n    Metagailu kop. / Nº acumuladores: \n\n",fuentePequeña));
        cellDatSol19int.setColspan(4);
        cellDatSol19int.setBorderColor(new Color(0,0,0));
        cellDatSol19int.setBorderWidthRight(0);
        cellDatSol19int.setBorderWidthTop(0);
        cellDatSol19int.setBorderColorTop(new Color(255,255,255));
        cellDatSol19int.setBackgroundColor(new Color(255,255,255));
        cellDatSol19int.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaDatSol.addCell(cellDatSol19int);

        PdfPCell cellDatSol20int = new PdfPCell(new Paragraph("\n    - Sistema / Sistema con:\n\n           Dorrea / Torre:\n\n           Zirkuitu zatitua / Circuito partido:\n\n    - Hozgarria / Refrigerante:\n\n    - Hozgarri kg / Nº kg refrig.:\n\n",fuentePequeña));
        // As the last cell in the row, it keeps its right border, which closes the box on the
        // right edge.
        cellDatSol20int.setColspan(4);
        cellDatSol20int.setBorderColor(new Color(0,0,0));
        cellDatSol20int.setBorderWidthTop(0);
        cellDatSol20int.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaDatSol.addCell(cellDatSol20int);


        // Tercera y Cuarta linea, primera y segunda fila


        PdfPCell cellDatSol21 = new PdfPCell(new Paragraph("MAKINA GELA / SALA DE MÁQUINAS",fuentePequeñaNegrita2));
        // The same heading-over-body pattern is repeated for the machine room, liquid fuel tank
        // and solar installation, with spans of 4 + 4 + 4.
        cellDatSol21.setColspan(4);
        cellDatSol21.setBorderColor(new Color(0,0,0));
        cellDatSol21.setBorderWidthRight(0);
        cellDatSol21.setBorderWidthBottom(0);
        cellDatSol21.setBackgroundColor(new Color(255,255,255));
        cellDatSol21.setHorizontalAlignment(Element.ALIGN_CENTER);
        tablaDatSol.addCell(cellDatSol21);

        PdfPCell cellDatSol22 = new PdfPCell(new Paragraph("ERREG. LIKI. TANGA / DEP. COMB. LÍQ.",fuentePequeñaNegrita2));
        cellDatSol22.setColspan(4);
        cellDatSol22.setBorderColor(new Color(0,0,0));
        cellDatSol22.setBorderWidthRight(0);
        cellDatSol22.setBorderWidthBottom(0);
        cellDatSol22.setBackgroundColor(new Color(255,255,255));
        cellDatSol22.setHorizontalAlignment(Element.ALIGN_CENTER);
        tablaDatSol.addCell(cellDatSol22);


        PdfPCell cellDatSol23 = new PdfPCell(new Paragraph("EGUZKI- INS./ INST. SOLAR",fuentePequeñaNegrita2));
        cellDatSol23.setColspan(4);
        cellDatSol23.setBorderColor(new Color(0,0,0));
        cellDatSol23.setBorderWidthBottom(0);
        cellDatSol23.setBackgroundColor(new Color(255,255,255));
        cellDatSol23.setHorizontalAlignment(Element.ALIGN_CENTER);
        tablaDatSol.addCell(cellDatSol23);


        //Segunda fila
        PdfPCell cellDatSol21int = new PdfPCell(new Paragraph("\n    Kokapena / Ubicación:",fuentePequeña));
        cellDatSol21int.setColspan(4);
        cellDatSol21int.setBorderColor(new Color(0,0,0));
        cellDatSol21int.setBorderWidthRight(0);
        cellDatSol21int.setBorderWidthTop(0);
        cellDatSol21int.setBackgroundColor(new Color(255,255,255));
        cellDatSol21int.setHorizontalAlignment(Element.ALIGN_CENTER);
        tablaDatSol.addCell(cellDatSol21int);

        PdfPCell cellDatSol22int = new PdfPCell(new Paragraph("\n    Mota / Tipo:\n\n    Edukiera / Capacidad [m3]:\n\n",fuentePequeña));
        cellDatSol22int.setColspan(4);
        cellDatSol22int.setBorderColor(new Color(0,0,0));
        cellDatSol22int.setBorderWidthRight(0);
        cellDatSol22int.setBorderWidthTop(0);
        cellDatSol22int.setBackgroundColor(new Color(255,255,255));
        cellDatSol22int.setHorizontalAlignment(Element.ALIGN_CENTER);
        tablaDatSol.addCell(cellDatSol22int);



        PdfPCell cellDatSol23int = new PdfPCell(new Paragraph("\n    Azalera/ superficie:                 [m2]\n\n    Metaketa / Acumulación:                 [m3]\n\n",fuentePequeña));
        cellDatSol23int.setColspan(4);
        cellDatSol23int.setBorderColor(new Color(0,0,0));
        cellDatSol23int.setBorderWidthTop(0);
        cellDatSol23int.setBackgroundColor(new Color(255,255,255));
        cellDatSol23int.setHorizontalAlignment(Element.ALIGN_CENTER);
        tablaDatSol.addCell(cellDatSol23int);


        //*******Tabla interna, consta de 12 filas, y 6 columnas

        float[] anchotexto2 = { 1.5f, 1, 1, 1, 1, 1};
        // Relative widths 1.5:1:1:1:1:1 give a total of 6.5. The label column gets 1.5/6.5, about
        // 23%, and each of the five value columns gets about 15%.
        PdfPTable tablaInt = new PdfPTable(anchotexto2); // Tabla con la Grilla
        tablaInt.setWidthPercentage(90); // Porcentaje total que ocupara en el doc.
        tablaInt.setHorizontalAlignment(Element.ALIGN_CENTER);
        //Primera linea de esta tabla.
        tablaInt.addCell(new Paragraph(" ",fuentePequeñaNegrita2));
        // Cells added with addCell(Paragraph) take the table's default cell style, so these show
        // normal borders. That gives a visible grid, unlike the styled PdfPCells above.
        tablaInt.addCell(new Paragraph("    MOTA / TIPO",fuentePequeñaNegrita2));
        tablaInt.addCell(new Paragraph("    MOTA / TIPO",fuentePequeñaNegrita2));
        tablaInt.addCell(new Paragraph("    MOTA / TIPO",fuentePequeñaNegrita2));
        tablaInt.addCell(new Paragraph("    MOTA / TIPO",fuentePequeñaNegrita2));
        tablaInt.addCell(new Paragraph("    MOTA / TIPO",fuentePequeñaNegrita2));

        //Segunda fila.

        tablaInt.addCell(new Paragraph("Aparato mota / Tipo de aparato",fuentePequeñaNegrita2));
        // Each row has one label and five blank cells, so 6 adds make one row. With the header row
        // this gives 12 rows of 6, which is 72 adds; any other count per row would shift the
        // labels into the value columns.
        tablaInt.addCell(new Paragraph(" ",fuentePequeña));
        tablaInt.addCell(new Paragraph(" ",fuentePequeña));
        tablaInt.addCell(new Paragraph(" ",fuentePequeña));
        tablaInt.addCell(new Paragraph(" ",fuentePequeña));
        tablaInt.addCell(new Paragraph(" ",fuentePequeña));

        //Tercera fila.

        tablaInt.addCell(new Paragraph("Aparato kop. / Nº aparatos",fuentePequeñaNegrita2));
        tablaInt.addCell(new Paragraph(" ",fuentePequeña));
        tablaInt.addCell(new Paragraph(" ",fuentePequeña));
        tablaInt.addCell(new Paragraph(" ",fuentePequeña));
        tablaInt.addCell(new Paragraph(" ",fuentePequeña));
        tablaInt.addCell(new Paragraph(" ",fuentePequeña));

        //cuarta fila
        tablaInt.addCell(new Paragraph("Marka / Marca",fuentePequeñaNegrita2));
        tablaInt.addCell(new Paragraph(" ",fuentePequeña));
        tablaInt.addCell(new Paragraph(" ",fuentePequeña));
        tablaInt.addCell(new Paragraph(" ",fuentePequeña));
        tablaInt.addCell(new Paragraph(" ",fuentePequeña));
        tablaInt.addCell(new Paragraph(" ",fuentePequeña));

        //Quinta fila

        tablaInt.addCell(new Paragraph("Modeloa / Modelo",fuentePequeñaNegrita2));
        tablaInt.addCell(new Paragraph(" ",fuentePequeña));
        tablaInt.addCell(new Paragraph(" ",fuentePequeña));
        tablaInt.addCell(new Paragraph(" ",fuentePequeña));
        tablaInt.addCell(new Paragraph(" ",fuentePequeña));
        tablaInt.addCell(new Paragraph(" ",fuentePequeña));

         //sexta fila
        tablaInt.addCell(new Paragraph("Energi mota / Tipo de energía",fuentePequeñaNegrita2));
        tablaInt.addCell(new Paragraph(" ",fuentePequeña));
        tablaInt.addCell(new Paragraph(" ",fuentePequeña));
        tablaInt.addCell(new Paragraph(" ",fuentePequeña));
        tablaInt.addCell(new Paragraph(" ",fuentePequeña));
        tablaInt.addCell(new Paragraph(" ",fuentePequeña));

         // Septima fila

        tablaInt.addCell(new Paragraph("Galdara mota / Tipo caldera",fuentePequeñaNegrita2));
        tablaInt.addCell(new Paragraph(" ",fuentePequeña));
        tablaInt.addCell(new Paragraph(" ",fuentePequeña));
        tablaInt.addCell(new Paragraph(" ",fuentePequeña));
        tablaInt.addCell(new Paragraph(" ",fuentePequeña));
        tablaInt.addCell(new Paragraph(" ",fuentePequeña));

        //Octava Fila

        tablaInt.addCell(new Paragraph("Bero pot. / Pot. calorífica [kW]",fuentePequeñaNegrita2));
        tablaInt.addCell(new Paragraph(" ",fuentePequeña));
        tablaInt.addCell(new Paragraph(" ",fuentePequeña));
        tablaInt.addCell(new Paragraph(" ",fuentePequeña));
        tablaInt.addCell(new Paragraph(" ",fuentePequeña));
        tablaInt.addCell(new Paragraph(" ",fuentePequeña));

        //Novena fila

        tablaInt.addCell(new Paragraph("Hotz pot. / Pot. frigorífica [kW]",fuentePequeñaNegrita2));
        tablaInt.addCell(new Paragraph(" ",fuentePequeña));
        tablaInt.addCell(new Paragraph(" ",fuentePequeña));
        tablaInt.addCell(new Paragraph(" ",fuentePequeña));
        tablaInt.addCell(new Paragraph(" ",fuentePequeña));
        tablaInt.addCell(new Paragraph(" ",fuentePequeña));

        //Decimo Fila

        tablaInt.addCell(new Paragraph("Kontsum. pot. / Pot. absorbida [kW]",fuentePequeñaNegrita2));
        tablaInt.addCell(new Paragraph(" ",fuentePequeña));
        tablaInt.addCell(new Paragraph(" ",fuentePequeña));
        tablaInt.addCell(new Paragraph(" ",fuentePequeña));
        tablaInt.addCell(new Paragraph(" ",fuentePequeña));
        tablaInt.addCell(new Paragraph(" ",fuentePequeña));

        //Undecima fila

        tablaInt.addCell(new Paragraph("Gehi pot. / Pot. apoyo [kW]",fuentePequeñaNegrita2));
        tablaInt.addCell(new Paragraph(" ",fuentePequeña));
        tablaInt.addCell(new Paragraph(" ",fuentePequeña));
        tablaInt.addCell(new Paragraph(" ",fuentePequeña));
        tablaInt.addCell(new Paragraph(" ",fuentePequeña));
        tablaInt.addCell(new Paragraph(" ",fuentePequeña));

        //Duodecima fila

        tablaInt.addCell(new Paragraph("Erregailua / Quemador",fuentePequeñaNegrita2));
        tablaInt.addCell(new Paragraph(" ",fuentePequeña));
        tablaInt.addCell(new Paragraph(" ",fuentePequeña));
        tablaInt.addCell(new Paragraph(" ",fuentePequeña));
        tablaInt.addCell(new Paragraph(" ",fuentePequeña));
        tablaInt.addCell(new Paragraph(" ",fuentePequeña));

        //Cerrar Tabla.
        PdfPCell cellDatSol24 = new PdfPCell(tablaInt);
        // The finished 12-row equipment table is nested inside this single cell, which spans the
        // whole 12-column grid of the outer table.
        cellDatSol24.setColspan(12);
        cellDatSol24.setBorderColor(new Color(0,0,0));
        cellDatSol24.setBackgroundColor(new Color(255,255,255));
        cellDatSol24.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaDatSol.addCell(cellDatSol24);

        // Parte 4. Proyecto

        // Cabecera
        PdfPCell cellDatSol25 = new PdfPCell(new Paragraph("PROIEKTUA / PROYECTO",fuenteNegrita));
        cellDatSol25.setColspan(12);
        cellDatSol25.setBorderColor(new Color(0,0,0));
        cellDatSol25.setBackgroundColor(new Color(200,200,200));
        cellDatSol25.setHorizontalAlignment(Element.ALIGN_CENTER);
        tablaDatSol.addCell(cellDatSol25);

        // Fila 2.

        PdfPCell cellDatSol26 = new PdfPCell(new Paragraph(("Egilea / Redactado por: "+i.getProyectista()),fuenteDatos));
        // The project author and the member number are joined with + and no toString call. A null
        // value therefore prints as the word null instead of stopping the method.
        cellDatSol26.setColspan(12);
        cellDatSol26.setBorderColor(new Color(0,0,0));
        cellDatSol26.setBackgroundColor(new Color(255,255,255));
        cellDatSol26.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaDatSol.addCell(cellDatSol26);

        // Fila 3.

        PdfPCell cellDatSol27 = new PdfPCell(new Paragraph(("Elkargo zk. / Colegiado Nº: "+i.getNumeroColegiado()),fuenteDatos));
        cellDatSol27.setColspan(4);
        cellDatSol27.setBorderColor(new Color(0,0,0));
        cellDatSol27.setBackgroundColor(new Color(255,255,255));
        cellDatSol27.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaDatSol.addCell(cellDatSol27);

        PdfPCell cellDatSol28 = new PdfPCell(new Paragraph(("Elkargoa / Colegio: "+i.getColegiOficial()),fuenteDatos));
        cellDatSol28.setColspan(8);
        cellDatSol28.setBorderColor(new Color(0,0,0));
        cellDatSol28.setBackgroundColor(new Color(255,255,255));
        cellDatSol28.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaDatSol.addCell(cellDatSol28);

        // PArte 5. Empresas Instaladora

        // Necesario para realizar las consultas SQL.
        DatosInstaladorBD dibd = new DatosInstaladorBD();
        // This empty instance is replaced right away by the result of the query below.
        DatosInstalador di = new DatosInstalador();

        // This always queries the record constantes.ID_DATOS_INSTALADOR. The same record fills
        // both the installer section and the maintainer section further down.
        di = dibd.obtenerDatosInstalador(constantes.ID_DATOS_INSTALADOR);

        // The technician lookup is called twice below, once for the name and once for the id. Each
        // call goes to the database separately with the installation's technician id.
        TecnicoBD tbd = new TecnicoBD();

        PdfPCell cellDatSol29 = new PdfPCell(new Paragraph("ENPRESA INSTALATZAILEA / EMPRESA INSTALADORA",fuenteNegrita));
        cellDatSol29.setColspan(12);
        cellDatSol29.setBorderColor(new Color(0,0,0));
        cellDatSol29.setBackgroundColor(new Color(200,200,200));
        cellDatSol29.setHorizontalAlignment(Element.ALIGN_CENTER);
        tablaDatSol.addCell(cellDatSol29);

         // NOmbre de la empresa

            PdfPCell cellDatSol30 = new PdfPCell(new Paragraph(("Enpresaren izena / Nombre de la empresa: "+di.getNombre().toString()),fuenteDatos));
            // The company name uses toString, so a null name from the installer record throws. The
            // authorization number beside it is joined directly, and 8 + 4 = 12.
            cellDatSol30.setColspan(8);
            cellDatSol30.setBorderColor(new Color(0,0,0));
            cellDatSol30.setBackgroundColor(new Color(255,255,255));
            cellDatSol30.setHorizontalAlignment(Element.ALIGN_LEFT);
            tablaDatSol.addCell(cellDatSol30);

            PdfPCell cellDatSol31 = new PdfPCell(new Paragraph(("Zk. / Nº: "+di.getNumeroAutorizacion()),fuenteDatos));
            cellDatSol31.setColspan(4);
            cellDatSol31.setBorderColor(new Color(0,0,0));
            cellDatSol31.setBackgroundColor(new Color(255,255,255));
            cellDatSol31.setHorizontalAlignment(Element.ALIGN_LEFT);
            tablaDatSol.addCell(cellDatSol31);

        // Nombre Instalador
        PdfPCell cellDatSol32 = new PdfPCell(new Paragraph(("Instalatzailearen izena / Nombre del instalador: "+tbd.obtenerTecnico(i.getIdTecnicoInstalacion()).getNombreTecnico().toString()),fuenteDatos));
        // The installer's name from the technician record spans 8 columns. The next cell shows
        // that technician's id in the 4-column number field.
        cellDatSol32.setColspan(8);
        cellDatSol32.setBorderColor(new Color(0,0,0));
        cellDatSol32.setBackgroundColor(new Color(255,255,255));
        cellDatSol32.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaDatSol.addCell(cellDatSol32);

        PdfPCell cellDatSol33 = new PdfPCell(new Paragraph(("Zk. / Nº: "+tbd.obtenerTecnico(i.getIdTecnicoInstalacion()).getIdTecnico()),fuenteDatos));
        cellDatSol33.setColspan(4);
        cellDatSol33.setBorderColor(new Color(0,0,0));
        cellDatSol33.setBackgroundColor(new Color(255,255,255));
        cellDatSol33.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaDatSol.addCell(cellDatSol33);



        // PArte 6. Empresas Mantenedora

        PdfPCell cellDatSol34 = new PdfPCell(new Paragraph("ENPRESA MANTENTZAILEA / EMPRESA MANTENEDORA",fuenteNegrita));
        // The maintainer section shows the same company name and authorization number as the
        // installer section, because both read the single di record.
        cellDatSol34.setColspan(12);
        cellDatSol34.setBorderColor(new Color(0,0,0));
        cellDatSol34.setBackgroundColor(new Color(200,200,200));
        cellDatSol34.setHorizontalAlignment(Element.ALIGN_CENTER);
        tablaDatSol.addCell(cellDatSol34);

        PdfPCell cellDatSol35 = new PdfPCell(new Paragraph(("Enpresaren izena / Nombre de la empresa: "+di.getNombre().toString()),fuenteDatos));
            cellDatSol35.setColspan(8);
            cellDatSol35.setBorderColor(new Color(0,0,0));
            cellDatSol35.setBackgroundColor(new Color(255,255,255));
            cellDatSol35.setHorizontalAlignment(Element.ALIGN_LEFT);
            tablaDatSol.addCell(cellDatSol35);

            PdfPCell cellDatSol36 = new PdfPCell(new Paragraph(("Zk. / Nº: "+di.getNumeroAutorizacion()),fuenteDatos));
            cellDatSol36.setColspan(4);
            cellDatSol36.setBorderColor(new Color(0,0,0));
            cellDatSol36.setBackgroundColor(new Color(255,255,255));
            cellDatSol36.setHorizontalAlignment(Element.ALIGN_LEFT);
            tablaDatSol.addCell(cellDatSol36);

            //Fecha contrato instalador
            PdfPCell cellDatSol37 = new PdfPCell(new Paragraph(("Kontratuaren data / Fecha de contrato: "+i.getFechaContratoInstalacion().toString()),fuenteDatos));
            // The contract date spans the full row. Calling toString on it means a null date stops
            // the method here.
            cellDatSol37.setColspan(12);
            cellDatSol37.setBorderColor(new Color(0,0,0));
            cellDatSol37.setBackgroundColor(new Color(255,255,255));
            cellDatSol37.setHorizontalAlignment(Element.ALIGN_LEFT);
            tablaDatSol.addCell(cellDatSol37);

        //*********************************************************///
        //*********************************************************///

                // 3ª Parte -> AGRUPACIÓN CLAUSULA DE VIGENCIA.//

        //************************************************************///
        //************************************************************///

        // Declaracion de la tabla en la que trabajaremos
        PdfPTable tablaVigencia = new PdfPTable(anchotexto); // Tabla con la Grilla
        // This table reuses the two-column widths {1, 1}, so the first two cells place the Basque
        // and Spanish declarations side by side. The span-2 cells after them each take a full row.
        tablaVigencia.setWidthPercentage(90); // Porcentaje total que ocupara en el doc.
        tablaVigencia.setHorizontalAlignment(Element.ALIGN_CENTER);

         PdfPCell cellVig1 = new PdfPCell(new Paragraph("Egungo araudiaren arabera, instalazioaren abiaraztea lortzeko, jarraian zehazten diren agiriak aurkezten dira.",fuentePequeña));
        cellVig1.setBorderColor(new Color(255,255,255));
        cellVig1.setBackgroundColor(new Color(255,255,255));
        cellVig1.setHorizontalAlignment(Element.ALIGN_CENTER);
        tablaVigencia.addCell(cellVig1);

        PdfPCell cellVig2 = new PdfPCell(new Paragraph("De acuerdo con la reglamentación vigente, se presenta la documentación que se indica a continuación, para la obtención de la puesta en servicio de la instalación.",fuentePequeña));
        cellVig2.setBorderColor(new Color(255,255,255));
        cellVig2.setBackgroundColor(new Color(255,255,255));
        cellVig2.setHorizontalAlignment(Element.ALIGN_CENTER);
        tablaVigencia.addCell(cellVig2);

        // A borderless single-space cell spanning both columns adds a blank row of vertical space
        // before the document list.
        PdfPCell cellVigSpace = new PdfPCell(new Paragraph(" ",fuentePequeña));
        cellVigSpace.setColspan(2);
        cellVigSpace.setBorderColor(new Color(255,255,255));
        cellVigSpace.setBackgroundColor(new Color(255,255,255));
        cellVigSpace.setHorizontalAlignment(Element.ALIGN_CENTER);
        tablaVigencia.addCell(cellVigSpace);

        PdfPCell cellVig3 = new PdfPCell(new Paragraph(" 1- Proiektu teknikoa / Proyecto técnico.\n 2- Obra zuzendaritzaren egiaztagiria / Certificado de dirección de obra.\n 3- Gas hargailu instalazioaren egiaztagiria (gas proiekturik ez badago), dagokionean / Certificados de instalación receptora de gas (si no hay proyecto de gas), en su caso.\n 4- IP-03 instalazio ziurtagiria, dagokionean / Certificado de instalación IP-03, en su caso.\n Ekoizpen zentralizatuaren kasuan: Mantentze kontratua eta orriak / En el caso de producción centralizada: Contrato y hojas de mantenimiento.\n Tximinaren egiaztagiria, hodi kolektiboa edukiz gero / Certificado de la chimenea en caso de conducto colectivo.\n Bananako galdaren kasuan: estalkian keen irteeraren azken xehetasun-planoa / En caso de calderas individuales: Plano final de detalle de la salida de los p.d.c. en cubierta.\n Galderen ke eta errendimenduaren azterketa/ Análisis de humos y rendimiento de calderas.\n Beste batzuk / Otros:\n",fuentePequeña));
        // It is the only cell in this table with a visible border, and its width of 1 frames the
        // list of attached documents.
        cellVig3.setColspan(2);
        cellVig3.setBorderColor(new Color(0,0,0));
        cellVig3.setBorderWidth(1);
        cellVig3.setBackgroundColor(new Color(255,255,255));
        cellVig3.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaVigencia.addCell(cellVig3);

        // A borderless row of dotted blanks for the place and date, with the signature caption in
        // the row that follows.
        PdfPCell cellVig4 = new PdfPCell(new Paragraph(".................. , ................(e)ko .....................aren ......a.\t                                         \t                     ,\t                     \t                      ................... , ...... de .................... de ..........",fuentePequeña));
        cellVig4.setColspan(2);
        cellVig4.setBorderColor(new Color(255,255,255));
        cellVig4.setBackgroundColor(new Color(255,255,255));
        cellVig4.setHorizontalAlignment(Element.ALIGN_CENTER);
        tablaVigencia.addCell(cellVig4);

        PdfPCell cellVig5 = new PdfPCell(new Paragraph("( Sinadura / Firma )",fuentePequeña));
        cellVig5.setColspan(2);
        cellVig5.setBorderColor(new Color(255,255,255));
        cellVig5.setBackgroundColor(new Color(255,255,255));
        cellVig5.setHorizontalAlignment(Element.ALIGN_CENTER);
        tablaVigencia.addCell(cellVig5);

        // FIN AGRUPACION VIDENCIA.


    //**** Creacion de tablas finalizada. ****//




    //*********************************************************///
    //*********************************************************///

                        // Inicio de tablas

    //*********************************************************///
    //*********************************************************///
   try{
        // Nothing is written to the PDF until this point, so a failed lookup above leaves an empty
        // document. Tables are then added in page order, and each blank-line Phrase between them
        // adds vertical space.
        document.add(tablaTipo); // Adicion de la tabla al documento.
            String s = "\n"; // Salto de linea.
            Phrase frase = new Phrase(s);
            document.add(frase); // Añadido del salto.
       // Fin de la tabla 1.
        document.add(tablaExpediente);

        // Inicio de la tabla 2 -> Separamos cada una de las tabla, con un salto de linea al documento.
     s = "\n"; // Salto de linea.
     // The same blank-line Phrase pattern comes before the data table and again before the
     // declaration table.
     frase = new Phrase(s); // Conversion del salto en frase.
    document.add(frase);
    document.add(tablaDatSol);
     s = "\n"; // Salto de linea.
     frase = new Phrase(s); // Conversion del salto en frase.
    document.add(frase); // Añadido del salto.
    // The document is closed right after the last add, before the viewer is launched. Closing ends
    // the file on disk and fires onCloseDocument, which writes the page total. The launch that
    // follows uses rundll32's FileProtocolHandler, a Windows mechanism that opens a file with its
    // associated program.
    document.add(tablaVigencia);

    //**** Adicion de los datos tabulares al documento finalizada ****//

    //Cerramos el documento.
    document.close();

    //Abrimos al final el archivo, para mostrarselo al usuario.

     try {
            //Llamando a rundll para que abra el archivo con el programa asociado.
        Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler " + props.getProperty("user.home")+java.io.File.separator+"Solicitud_Servicio_Instalacion_"+i.getIdInstalacion()+".pdf");
         } catch (IOException ex) {
        // If the viewer cannot be launched, only a stack trace is printed; the PDF stays in the
        // home folder.
        ex.printStackTrace();
         }
    } catch(BadElementException ex) {
            // BadElementException is a subclass of DocumentException, so it must be caught first.
            // Java does not compile a subclass catch placed after its superclass. Both branches
            // show the exception message in a warning dialog.
            JOptionPane mensaje = new JOptionPane();
            Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
            mensaje.setLocation(screenSize.width/2-mensaje.getSize().width/2, screenSize.height/2-mensaje.getSize().height/2);
            JOptionPane.showMessageDialog(null, " "+ ex.getMessage(),"Aviso", JOptionPane.WARNING_MESSAGE);
    } catch(DocumentException ex){
            JOptionPane mensaje = new JOptionPane();
            Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
            mensaje.setLocation(screenSize.width/2-mensaje.getSize().width/2, screenSize.height/2-mensaje.getSize().height/2);
            JOptionPane.showMessageDialog(null, " "+ ex.getMessage(),"Aviso", JOptionPane.WARNING_MESSAGE);
    }
    } finally {
        // After a normal run the document is already closed, so isOpen is false and close is not
        // called again. This close only applies when an exception left the method early.
        if (document.isOpen()) {
            document.close();
        }
    }
}

    // Función para la impresión de una linea independiente
public void imprimirTitulo(String titulo, Font fuenteTitSec, Document document){
            //Colocamos las celdas en una tabla temporal
            //Se definen la cantidad de columnas para la tabla

            // Número de campos máximos por fila
            float[] anchotexto = { 1};
            // Wraps one text line in a one-column table at 90% width, with white borders so no
            // grid shows. The table keeps the same centred margins as the form tables. The caller
            // must pass a document that is already open.
            PdfPTable tablatitsec = new PdfPTable(anchotexto); // Tabla con la Grilla
            tablatitsec.setWidthPercentage(90); // Porcentaje total que ocupara en el doc.
            tablatitsec.setHorizontalAlignment(Element.ALIGN_CENTER);

                PdfPCell cellTitsec1 = new PdfPCell(new Paragraph(titulo,fuenteTitSec));
                cellTitsec1.setBorderColor(new Color(255,255,255));
                cellTitsec1.setBackgroundColor(new Color(255,255,255));
                cellTitsec1.setHorizontalAlignment(Element.ALIGN_LEFT);
            tablatitsec.addCell(cellTitsec1);
            //Añadimos la tabla
            try {
                // An add failure is only logged, so the caller gets no sign that the line is
                // missing.
                document.add(tablatitsec);
            } catch (DocumentException ex) {
                Logger.getLogger(SolicitudServicioAPDF.class.getName()).log(Level.SEVERE, null, ex);
            }

    }

            // Función para la impresión de una linea independiente
public void imprimirlinea(String linea, Font fuente, Document document){
            //Colocamos las celdas en una tabla temporal
            //Se definen la cantidad de columnas para la tabla

            // Número de campos máximos por fila
            float[] anchotexto = { 1};
            // This helper has the same body as imprimirTitulo, so both produce the same
            // borderless, left-aligned single-line table with the given font.
            PdfPTable tablatitsec = new PdfPTable(anchotexto); // Tabla con la Grilla
            tablatitsec.setWidthPercentage(90); // Porcentaje total que ocupara en el doc.
            tablatitsec.setHorizontalAlignment(Element.ALIGN_CENTER);

                PdfPCell cellTitsec1 = new PdfPCell(new Paragraph(linea,fuente));
                cellTitsec1.setBorderColor(new Color(255,255,255));
                cellTitsec1.setBackgroundColor(new Color(255,255,255));
                cellTitsec1.setHorizontalAlignment(Element.ALIGN_LEFT);
            tablatitsec.addCell(cellTitsec1);
            //Añadimos la tabla
            try {
                document.add(tablatitsec);
            } catch (DocumentException ex) {
                Logger.getLogger(SolicitudServicioAPDF.class.getName()).log(Level.SEVERE, null, ex);
            }

    }




    @Override
    public void onOpenDocument(PdfWriter writer, Document document) {
        try {
            // Called once when the document opens. It sets up the state that onEndPage and
            // onCloseDocument later read. The header table's default cell is yellow, borderless
            // and right-aligned, and it affects only cells added with plain addCell calls.
            table = new PdfPTable(2);
            table.getDefaultCell().setBackgroundColor(Color.YELLOW);
            table.getDefaultCell().setBorderWidth(0);
            table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);
            // Cremos el Template para los numeros de pagina
            tpl = writer.getDirectContent().createTemplate(100, 100);
            // The template starts empty and gets its text in onCloseDocument. The bounding box
            // reaches 20 points below and left of the origin, so glyphs drawn at 0,0 are not
            // clipped at the edges.
            tpl.setBoundingBox(new Rectangle(-20, -20, 100, 100));
            // Courier in CP1252 is a built-in font and is not embedded. The false argument tells
            // iText not to embed it.
            cou = BaseFont.createFont(BaseFont.COURIER, BaseFont.CP1252, false);
        } catch(Exception e) {
            // ExceptionConverter wraps the checked exception in a runtime exception, because this
            // overridden method cannot declare checked exceptions.
            throw new ExceptionConverter(e);
        }
    }

    @Override
    public void onEndPage(PdfWriter writer, Document document) {
        PdfContentByte cb = writer.getDirectContent();
        // saveState and restoreState bracket the footer's font and text settings, so they do not
        // carry over into other drawing on the same content layer.
        cb.saveState();
        // write the headertable
        table.setTotalWidth(document.right() - document.left());
                // writeSelectedRows needs a total width, which is set here to the content width
                // between the margins. Rows 0 to -1 mean all rows, and they are drawn 50 points
                // below the top of the page.
                table.writeSelectedRows(0, -1, document.left(),document.getPageSize().height() - 50, cb);
       
        // write the footertable
        String text = "(eredua / modelo IT-IV)                                                             " + writer.getPageNumber() + " / ";
        // In Courier every glyph is 600 of 1000 units wide, so at size 10 each character is 6
        // points. A 90-character footer is therefore 540 points wide, and the adjust below is
        // always 6.
        float textSize = cou.getWidthPoint(text, 10);
        // The footer baseline sits 10 points below the bottom margin, which is outside the body
        // text area.
        float textBase = document.bottom() - 10;
        cb.beginText();
        cb.setFontAndSize(cou, 10);

        // On odd pages the text starts at the left margin and the total-page template sits right
        // after it. On page 3, for example, the 540-point text is followed by the template at left
        // + 540, so the line reads "... 3 / " and then the total.
        if(writer.getPageNumber() % 2 == 1) {
            cb.setTextMatrix(document.left(), textBase);
            cb.showText(text);
            cb.endText();
            cb.addTemplate(tpl, document.left() + textSize, textBase);
        }
        else {
            // On even pages the text is right-aligned so that it plus one digit ends at the right
            // margin. With a 540-point text, it starts at right - 546 and the template at right -
            // 6. A one-digit total therefore ends exactly at the margin.
            float adjust = cou.getWidthPoint("0", 10);
            cb.setTextMatrix(document.right() - textSize - adjust, textBase);
            cb.showText(text);
            cb.endText();
            cb.addTemplate(tpl, document.right() - adjust, textBase);
        }
            
        // Restores the graphics state saved at the start of the method, which undoes the font and
        // matrix changes made for the footer.
        cb.restoreState();

    }

    @Override
    public void onStartPage(PdfWriter writer, Document document) {
        try {
            //Aplicar este tipo de medidas para el resto de tablas en el documento.
            //Número de campos máximos por fila
            float[] anchoCabecera = { 1};
            // Called at the start of each page, before body content flows onto it. This builds a
            // one-column header table at 90% width that holds only the logo.
            PdfPTable tablaCabecera = new PdfPTable(anchoCabecera); // Tabla con la Grilla
            tablaCabecera.setWidthPercentage(90); // Porcentaje total que ocupara en el doc.
            tablaCabecera.setHorizontalAlignment(Element.ALIGN_CENTER);

            //Insertar el logo en la cabecera de pagina.
            com.lowagie.text.Image img1 = null; // Imagen para el logotipo
            // The image path is relative, so it is resolved against the process's working
            // directory. If loading fails, img1 stays null, the error is logged, and that page
            // gets no header.
            Phrase p1 = new Phrase();

            try {
              img1 = com.lowagie.text.Image.getInstance("imagenes"+java.io.File.separator+"g_vasco.gif");
            } catch (BadElementException ex) {
                Logger.getLogger(SolicitudServicioAPDF.class.getName()).log(Level.SEVERE, null, ex);
            } catch (MalformedURLException ex) {
                Logger.getLogger(SolicitudServicioAPDF.class.getName()).log(Level.SEVERE, null, ex);
            } catch (IOException ex) {
                Logger.getLogger(SolicitudServicioAPDF.class.getName()).log(Level.SEVERE, null, ex);
            }
            // Once scaled to 50%, the image goes into a Chunk shifted down by half of
            // img1.height() so it sits across the text baseline. The cell's fixed height of
            // img1.height() + 6 matches 3 points of padding above and 3 below.
            if(img1!=null){
            img1.scalePercent(50f);
            p1.add(new Chunk(img1, 0, -(img1.height() /2)));
            PdfPCell cell1 = new PdfPCell(p1);
            cell1.setFixedHeight(img1.height()+6);
            cell1.setPadding(3);
            cell1.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell1.setBorderColor(new Color(255,255,255));
            cell1.setBackgroundColor(Color.WHITE);
            tablaCabecera.addCell(cell1);

            //Aqui se terminaria la creacion de la cabecera.
            document.add(new Phrase("\n"));
            // A blank line and then the logo table are added to the document itself. This pushes
            // the page's body content below the header.
            document.add(tablaCabecera);
                }
        } catch (DocumentException ex) {
            // A failed add here is logged, and the page then continues without a header.
            Logger.getLogger(SolicitudServicioAPDF.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    @Override
    public void onCloseDocument(PdfWriter writer, Document document) {
        // onCloseDocument runs when the document closes, after every page has been written. At
        // that point the writer's page number is one past the last page, so subtracting 1 gives
        // the page total. Because every footer already refers to this one template, the total
        // appears on all pages at once.
        tpl.beginText();
        tpl.setFontAndSize(cou, 10);
        tpl.setTextMatrix(0, 0);
        tpl.showText("" + (writer.getPageNumber() -1));
        tpl.endText();
    }
}
