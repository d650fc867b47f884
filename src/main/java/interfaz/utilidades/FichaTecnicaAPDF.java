/*
 * Generates the bilingual Basque/Spanish technical data sheet of one thermal installation as an A4
 * PDF in the user's home folder and then opens it. imprimirPDF reads the installation's client,
 * locality, the fixed installer record and each machine with its characteristics through the
 * database classes. It builds every section as a PdfPTable first, then adds them in order between
 * document.open() and document.close(). imprimirTitulo and imprimirlinea add one-cell borderless
 * tables, and imprimirParrafo builds the bordered cells of the machine rows. The page-event
 * methods run on the writer's event instance: onOpenDocument prepares font and template,
 * onStartPage places the logo, onEndPage writes the footer, and onCloseDocument fills in the page
 * total.
 */
package interfaz.utilidades;

import basedatos.ClienteBD;
import basedatos.DatosInstaladorBD;
import basedatos.LocalidadBD;
import basedatos.MaquinaBD;
import basedatos.Maquina_CaracteristicaBD;
import basedatos.Protocolo_CaracteristicaBD;

import com.lowagie.text.BadElementException;
import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.ExceptionConverter;
import com.lowagie.text.Font;
import com.lowagie.text.FontFactory;
import com.lowagie.text.Image;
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
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import negocio.Cliente;
import negocio.DatosInstalador;
import negocio.FichaTecnica;
import negocio.Instalacion;
import negocio.Maquina;
import negocio.Maquina_Caracteristica;
import negocio.Protocolo_Caracteristica;

import utilidades.constantes.constantes;

/**
 * Extends PdfPageEventHelper so an instance can be registered as the writer's page event. The same
 * class also holds the method that builds the report, but the two roles run on different
 * instances.
 */
public class FichaTecnicaAPDF extends PdfPageEventHelper {

    // ------------------ Variables globales ----------------------

    // Variables para imprimir cabecera pie y numero de pagina
    public PdfPTable table;
    public PdfGState gstate;
    /**
     * Template drawn right after the "n / " footer text on every page. It only receives its text,
     * the total page count, in onCloseDocument, so every page ends up showing the final total even
     * though the pages are written before that total is known.
     */
    public PdfTemplate tpl;
    /**
     * Non-embedded Courier font created in onOpenDocument and used by onEndPage and
     * onCloseDocument both to measure and to draw the footer text. onOpenDocument must therefore
     * have run on the same instance before any page ends.
     */
    public BaseFont cou;
    // Citamos las propiedades del usuario para usar directori del usuario
    private Properties props = System.getProperties();
    Document document;
    /**
     * Light grey fill for the empty cells of the per-type detail row, marking a heating, hot water
     * or climate type the installation does not have; the header cells of that table use the
     * darker grey 200.
     */
    Color Gris_Claro = new Color(230, 230, 230);

    /**
     * Builds and opens the sheet for installation i using the data sheet ft. The file name comes
     * from ft.getIdInstalacion(), while every other lookup uses i, so both must describe the same
     * installation. Generating twice for the same id writes to the same path and replaces the
     * earlier file.
     */
    public void imprimirPDF(FichaTecnica ft, Instalacion i) {

        // This local Document shadows the field of the same name, and it is the one the writer and
        // the page events receive.
        Document document = new Document(PageSize.A4);
        PdfWriter writer = null;

        // Binds the writer to the output file and registers a separate, new FichaTecnicaAPDF
        // instance for page events, so the header table, template and font fields are filled on
        // that instance and not on the one running this method.
        try {
            // The path is user.home plus the platform separator plus the fixed prefix and the
            // installation id, for example id 15 gives "<home>/Ficha_Tecnica_Instalacion_15.pdf".
            // The same string is rebuilt later to open the file, so both places must stay
            // identical.
            writer = PdfWriter.getInstance(document, new FileOutputStream(props.getProperty("user.home") + java.io.File.separator + "Ficha_Tecnica_Instalacion_" + ft.getIdInstalacion() + ".pdf"));
            //Ponemos la pagina del evento
            writer.setPageEvent(new FichaTecnicaAPDF());
        } catch (FileNotFoundException ex) {
            // Raised when the output path cannot be opened for writing. It is logged and shown to
            // the user, and the method returns before the document is opened, so nothing is
            // generated.
            Logger.getLogger(FichaTecnicaAPDF.class.getName()).log(Level.SEVERE, null, ex);
            JOptionPane.showMessageDialog(null," " + ex.getMessage(),"Aviso", JOptionPane.WARNING_MESSAGE);
            return;
        } catch (DocumentException ex) {
            // Here the failure is only logged and execution goes on to open the document.
            Logger.getLogger(FichaTecnicaAPDF.class.getName()).log(Level.SEVERE, null, ex);
        }

        //Abrimos el documento
        document.open();

        // Cremos varios tipos de fuente
        Font fuenteDatos = FontFactory.getFont(FontFactory.COURIER, 8);
        // Font roles: Courier 8 for data values, Helvetica 6 for free text lines, Helvetica bold
        // 10 for the main title, bold 9 for section titles, and bold 8 and bold 6 for column
        // headers and field labels.
        Font fuentePequeña = FontFactory.getFont(FontFactory.HELVETICA, 6);
        Font fuenteNegrita = FontFactory.getFont(FontFactory.HELVETICA_BOLD, 10);
        Font fuenteTitSec = FontFactory.getFont(FontFactory.HELVETICA_BOLD, 9);
        // Section titles get an underline on top of the bold face.
        fuenteTitSec.setStyle(Font.UNDERLINE);
        Font fuentePequeñaNegrita = FontFactory.getFont(FontFactory.HELVETICA_BOLD, 8);
        Font fuentePequeñaNegrita2 = FontFactory.getFont(FontFactory.HELVETICA_BOLD, 6);
        
        // Creamos la tabla para colocar el Titulo
        float[] anchotexto = {1f};
        PdfPTable tablaTitulo;
        // A single weight gives one column, so the title cell spans the whole 90% table width.
        tablaTitulo = new PdfPTable(anchotexto);
        tablaTitulo.setWidthPercentage(90);
        tablaTitulo.setHorizontalAlignment(Element.ALIGN_CENTER);

        PdfPCell cellTit;
        cellTit = new PdfPCell(new Paragraph("INSTALAZIO TERMIKOAREN DATU TEKNIKOEN "
                + "FITXA / FICHA DE DATOS TÉCNICOS DE LA INSTALACIÓN TÉRMICA", fuenteNegrita));
        // Border and background are both white, so the title shows as plain centred text with no
        // visible frame; the same pairing is used on all the label and value cells of the upper
        // sections.
        cellTit.setBorderColor(new Color(255, 255, 255));
        cellTit.setBackgroundColor(new Color(255, 255, 255));
        cellTit.setHorizontalAlignment(Element.ALIGN_CENTER);
        tablaTitulo.addCell(cellTit);

        // Creamos la tabla que pone el tipo de instalacion
        float[] anchotexto2 = {1f, 2f};
        PdfPTable tablaTipo;
        // Weights 1:2 give the label one third of the width and the three type boxes the other two
        // thirds.
        tablaTipo = new PdfPTable(anchotexto2);
        tablaTipo.setWidthPercentage(90);
        tablaTipo.setHorizontalAlignment(Element.ALIGN_CENTER);
        
        // Each type gets a text checkbox: "[ X ]" when its flag is set, otherwise an empty bracket
        // pair. For an installation with heating and hot water only, the line reads "[ X ]
        // Calefacción [ X ] A.C.S. [     ] Climatización".
        String cale = "[     ]";
        if (i.isTipoCalefacion()) cale = "[ X ]";
        String acs = "[     ]";
        if (i.isTipoACS()) acs = "[ X ]" ;
        String clima = "[     ]";
        if (i.isTipoClimaticacion()) clima = "[ X ]";
        PdfPCell cellTip1;
        cellTip1 = new PdfPCell(new Paragraph("INSTALAZIO MOTA / TIPO DE INSTALACIÓN: ", fuentePequeñaNegrita2));
        cellTip1.setBorderColor(new Color(255, 255, 255));
        cellTip1.setBackgroundColor(new Color(255, 255, 255));
        cellTip1.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaTipo.addCell(cellTip1);

        PdfPCell cellTip2;
        cellTip2 = new PdfPCell(new Paragraph(cale + "  Berokuntza/Calefacción"
                                        +"   "+acs+"  UBS/A.C.S."
                                        +"   "+clima+"  Klimatizazioa/Climatización", fuentePequeñaNegrita2));
        cellTip2.setBorderColor(new Color(255, 255, 255));
        cellTip2.setBackgroundColor(new Color(255, 255, 255));
        cellTip2.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaTipo.addCell(cellTip2);


        //
        // TÍTULO DE ...............................................................
        // Datos de la instalación:
        //
        Cliente c = new Cliente();
        // The client is looked up by the installation's client id, and only its NIF is printed, in
        // the C.I.F. cell.
        c = ClienteBD.getClienteBD().obtenerClientePorId(i.getIdClienteInstalacion());
        // Used only to turn the installation's locality id into the locality name printed under
        // Herria/Localidad.
        LocalidadBD lbd = new LocalidadBD();

        // Creamos la tabla para colocar los datos de la Instalacion
        float[] anchotexto3 = {1f, 1f, 1f, 1f, 1f, 1f};
        PdfPTable tablaDatosInstalacion;
        // Six equal columns. A row is laid out only once its spans fill all six: user label 1 +
        // contact 3 + CIF label 1 + NIF 1, then site label 1 + address 5, then six single cells
        // for municipality, locality and postcode.
        tablaDatosInstalacion = new PdfPTable(anchotexto3);
        tablaDatosInstalacion.setWidthPercentage(90);
        tablaDatosInstalacion.setHorizontalAlignment(Element.ALIGN_CENTER);

        PdfPCell cellDatosIns1;
        cellDatosIns1 = new PdfPCell(new Paragraph("Erabiltzailea/Usuario", fuentePequeñaNegrita2));
        cellDatosIns1.setBorderColor(new Color(255, 255, 255));
        cellDatosIns1.setBackgroundColor(new Color(255, 255, 255));
        cellDatosIns1.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaDatosInstalacion.addCell(cellDatosIns1);

        PdfPCell cellDatosIns2;
        // Values are printed with toString(). A null field throws NullPointerException here and
        // the whole PDF fails, so all installation, client and installer fields used below must be
        // non-null, except the installer's address and phone: its form leaves them unset (NULL)
        // when empty, so they are printed with String.valueOf.
        cellDatosIns2 = new PdfPCell(new Paragraph(i.getContactoInstalacion().toString(), fuenteDatos));
        // Span 3 makes the first row 1 + 3 + 1 + 1 = 6 columns with the CIF label and NIF that
        // follow.
        cellDatosIns2.setColspan(3);
        cellDatosIns2.setBorderColor(new Color(255, 255, 255));
        cellDatosIns2.setBackgroundColor(new Color(255, 255, 255));
        cellDatosIns2.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaDatosInstalacion.addCell(cellDatosIns2);

        PdfPCell cellDatosIns3;
        cellDatosIns3 = new PdfPCell(new Paragraph("IFK/C.I.F.", fuentePequeñaNegrita2));
        cellDatosIns3.setBorderColor(new Color(255, 255, 255));
        cellDatosIns3.setBackgroundColor(new Color(255, 255, 255));
        cellDatosIns3.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaDatosInstalacion.addCell(cellDatosIns3);

        PdfPCell cellDatosIns4;
        cellDatosIns4 = new PdfPCell(new Paragraph(c.getNifCliente().toString(), fuenteDatos));
        cellDatosIns4.setBorderColor(new Color(255, 255, 255));
        cellDatosIns4.setBackgroundColor(new Color(255, 255, 255));
        cellDatosIns4.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaDatosInstalacion.addCell(cellDatosIns4);

        PdfPCell cellDatosIns5;
        cellDatosIns5 = new PdfPCell(new Paragraph("Kokapena/Emplazamiento", fuentePequeñaNegrita2));
        cellDatosIns5.setBorderColor(new Color(255, 255, 255));
        cellDatosIns5.setBackgroundColor(new Color(255, 255, 255));
        cellDatosIns5.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaDatosInstalacion.addCell(cellDatosIns5);

        PdfPCell cellDatosIns6;
        cellDatosIns6 = new PdfPCell(new Paragraph(i.getDireccion().toString(), fuenteDatos));
        // Span 5 with its one-column label completes the second row, giving the address nearly the
        // full width.
        cellDatosIns6.setColspan(5);
        cellDatosIns6.setBorderColor(new Color(255, 255, 255));
        cellDatosIns6.setBackgroundColor(new Color(255, 255, 255));
        cellDatosIns6.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaDatosInstalacion.addCell(cellDatosIns6);

        PdfPCell cellDatosIns7;
        cellDatosIns7 = new PdfPCell(new Paragraph("Udalerria/Municipio", fuentePequeñaNegrita2));
        cellDatosIns7.setBorderColor(new Color(255, 255, 255));
        cellDatosIns7.setBackgroundColor(new Color(255, 255, 255));
        cellDatosIns7.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaDatosInstalacion.addCell(cellDatosIns7);

        PdfPCell cellDatosIns8;
        // The municipality value is an empty paragraph; it still occupies one column so the third
        // row keeps its six cells and the locality and postcode stay aligned.
        cellDatosIns8 = new PdfPCell(new Paragraph("", fuenteDatos));
        cellDatosIns8.setBorderColor(new Color(255, 255, 255));
        cellDatosIns8.setBackgroundColor(new Color(255, 255, 255));
        cellDatosIns8.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaDatosInstalacion.addCell(cellDatosIns8);

        PdfPCell cellDatosIns9;
        cellDatosIns9 = new PdfPCell(new Paragraph("Herria/Localidad", fuentePequeñaNegrita2));
        cellDatosIns9.setBorderColor(new Color(255, 255, 255));
        cellDatosIns9.setBackgroundColor(new Color(255, 255, 255));
        cellDatosIns9.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaDatosInstalacion.addCell(cellDatosIns9);

        PdfPCell cellDatosIns10;
        // The locality name comes from a database lookup by the installation's locality id and is
        // printed with toString, so the lookup must return a value.
        cellDatosIns10 = new PdfPCell(new Paragraph(lbd.obtenerNombreLocalidad(i.getIdLocalidad()).toString(), fuenteDatos));
        cellDatosIns10.setBorderColor(new Color(255, 255, 255));
        cellDatosIns10.setBackgroundColor(new Color(255, 255, 255));
        cellDatosIns10.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaDatosInstalacion.addCell(cellDatosIns10);

        PdfPCell cellDatosIns11;
        cellDatosIns11 = new PdfPCell(new Paragraph("PK/C.P.", fuentePequeñaNegrita2));
        cellDatosIns11.setBorderColor(new Color(255, 255, 255));
        cellDatosIns11.setBackgroundColor(new Color(255, 255, 255));
        cellDatosIns11.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaDatosInstalacion.addCell(cellDatosIns11);

        PdfPCell cellDatosIns12;
        cellDatosIns12 = new PdfPCell(new Paragraph(i.getCp().toString(), fuenteDatos));
        cellDatosIns12.setBorderColor(new Color(255, 255, 255));
        cellDatosIns12.setBackgroundColor(new Color(255, 255, 255));
        cellDatosIns12.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaDatosInstalacion.addCell(cellDatosIns12);

        //
        // TÍTULO DE ...............................................................
        // Proyecto:
        //
        
        // Creamos la tabla para colocar los datos del Proyecto
        float[] anchotexto4 = {6f, 2f, 2f, 2f, 2f, 2f, 2f, 2f, 2f, 2f, 2f};
        PdfPTable tablaProyecto;
        // Eleven columns weighted 6 then ten times 2, so the first column takes 6/26 of the width
        // for the longest labels. Rows: 1 + 10, then 1 + 2 + 3 + 5, then 6 + 5, each adding to 11.
        tablaProyecto = new PdfPTable(anchotexto4);
        tablaProyecto.setWidthPercentage(90);
        tablaProyecto.setHorizontalAlignment(Element.ALIGN_CENTER);

        PdfPCell cellPro1;
        cellPro1 = new PdfPCell(new Paragraph("Nork idatzia/Redactado por:", fuentePequeñaNegrita2));
        cellPro1.setBorderColor(new Color(255, 255, 255));
        cellPro1.setBackgroundColor(new Color(255, 255, 255));
        cellPro1.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaProyecto.addCell(cellPro1);

        PdfPCell cellPro2;
        cellPro2 = new PdfPCell(new Paragraph(i.getProyectista().toString(), fuenteDatos));
        // Span 10 lets the designer's name fill the rest of the first row after its label.
        cellPro2.setColspan(10);
        cellPro2.setBorderColor(new Color(255, 255, 255));
        cellPro2.setBackgroundColor(new Color(255, 255, 255));
        cellPro2.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaProyecto.addCell(cellPro2);

        PdfPCell cellPro3;
        cellPro3 = new PdfPCell(new Paragraph("Elkargokide-zk./ Colegiado nº", fuentePequeñaNegrita2));
        cellPro3.setBorderColor(new Color(255, 255, 255));
        cellPro3.setBackgroundColor(new Color(255, 255, 255));
        cellPro3.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaProyecto.addCell(cellPro3);

        PdfPCell cellPro4;
        cellPro4 = new PdfPCell(new Paragraph(i.getNumeroColegiado().toString(), fuenteDatos));
        // Second row: colegiado label 1 + number 2 + college label 3 + college name 5 = 11
        // columns.
        cellPro4.setColspan(2);
        cellPro4.setBorderColor(new Color(255, 255, 255));
        cellPro4.setBackgroundColor(new Color(255, 255, 255));
        cellPro4.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaProyecto.addCell(cellPro4);

        PdfPCell cellPro5;
        cellPro5 = new PdfPCell(new Paragraph("Elkargo Ofiziala/Colegio Oficial ", fuentePequeñaNegrita2));
        cellPro5.setColspan(3);
        cellPro5.setBorderColor(new Color(255, 255, 255));
        cellPro5.setBackgroundColor(new Color(255, 255, 255));
        cellPro5.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaProyecto.addCell(cellPro5);

        PdfPCell cellPro6;
        cellPro6 = new PdfPCell(new Paragraph(i.getColegiOficial().toString(), fuenteDatos));
        cellPro6.setColspan(5);
        cellPro6.setBorderColor(new Color(255, 255, 255));
        cellPro6.setBackgroundColor(new Color(255, 255, 255));
        cellPro6.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaProyecto.addCell(cellPro6);

        PdfPCell cellPro7;
        cellPro7 = new PdfPCell(new Paragraph("Obra-zuzendaritzako ziurtagiria nork emana/Certificado de Dirección de obra emitido por", fuentePequeñaNegrita2));
        // The long certificate label takes six columns and its value the remaining five, closing
        // the third row at 11.
        cellPro7.setColspan(6);
        cellPro7.setBorderColor(new Color(255, 255, 255));
        cellPro7.setBackgroundColor(new Color(255, 255, 255));
        cellPro7.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaProyecto.addCell(cellPro7);

        PdfPCell cellPro8;
        // Unlike the neighbouring values, the certificate text is passed straight to the paragraph
        // without a toString call.
        cellPro8 = new PdfPCell(new Paragraph(i.getCertificadoObra(), fuenteDatos));
        cellPro8.setColspan(5);
        cellPro8.setBorderColor(new Color(255, 255, 255));
        cellPro8.setBackgroundColor(new Color(255, 255, 255));
        cellPro8.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaProyecto.addCell(cellPro8);

        //
        // TÍTULO DE ...............................................................
        // Empresa Instaladora:
        //
        DatosInstaladorBD dibd = new DatosInstaladorBD();
        DatosInstalador di = new DatosInstalador();
        // The installing company data always comes from the record
        // constantes.ID_DATOS_INSTALADOR, whatever the installation.
        di = dibd.obtenerDatosInstalador(constantes.ID_DATOS_INSTALADOR);

        // Creamos la tabla para colocar los datos de la empresa instaladora
        float[] anchotexto5 = {1f, 1f, 1f, 1f, 1f, 1f};
        PdfPTable tablaEmpInst;
        // Six equal columns: name label 2 + name 4 on the first row, then address label 1 +
        // address 3 + phone label 1 + phone 1 on the second.
        tablaEmpInst = new PdfPTable(anchotexto5);
        tablaEmpInst.setWidthPercentage(90);
        tablaEmpInst.setHorizontalAlignment(Element.ALIGN_CENTER);

        PdfPCell cellEmpInst1;
        cellEmpInst1 = new PdfPCell(new Paragraph("Enpresaren izena/Nombre de la empresa", fuentePequeñaNegrita2));
        cellEmpInst1.setColspan(2);
        cellEmpInst1.setBorderColor(new Color(255, 255, 255));
        cellEmpInst1.setBackgroundColor(new Color(255, 255, 255));
        cellEmpInst1.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaEmpInst.addCell(cellEmpInst1);

        PdfPCell cellEmpInst2;
        cellEmpInst2 = new PdfPCell(new Paragraph(di.getNombre().toString(), fuenteDatos));
        cellEmpInst2.setColspan(4);
        cellEmpInst2.setBorderColor(new Color(255, 255, 255));
        cellEmpInst2.setBackgroundColor(new Color(255, 255, 255));
        cellEmpInst2.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaEmpInst.addCell(cellEmpInst2);

        PdfPCell cellEmpInst3;
        cellEmpInst3 = new PdfPCell(new Paragraph("Helbidea/Dirección ", fuentePequeñaNegrita2));
        cellEmpInst3.setBorderColor(new Color(255, 255, 255));
        cellEmpInst3.setBackgroundColor(new Color(255, 255, 255));
        cellEmpInst3.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaEmpInst.addCell(cellEmpInst3);

        PdfPCell cellEmpInst4;
        // Because String.valueOf is used, an unset address prints as the text "null" instead of
        // stopping the PDF; the phone below behaves the same way.
        cellEmpInst4 = new PdfPCell(new Paragraph(String.valueOf(di.getDireccion()), fuenteDatos));
        cellEmpInst4.setColspan(3);
        cellEmpInst4.setBorderColor(new Color(255, 255, 255));
        cellEmpInst4.setBackgroundColor(new Color(255, 255, 255));
        cellEmpInst4.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaEmpInst.addCell(cellEmpInst4);

        PdfPCell cellEmpInst5;
        cellEmpInst5 = new PdfPCell(new Paragraph("Telefonoa/Teléfono", fuentePequeñaNegrita2));
        cellEmpInst5.setBorderColor(new Color(255, 255, 255));
        cellEmpInst5.setBackgroundColor(new Color(255, 255, 255));
        cellEmpInst5.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaEmpInst.addCell(cellEmpInst5);

        PdfPCell cellEmpInst6;
        cellEmpInst6 = new PdfPCell(new Paragraph(String.valueOf(di.getTelefono()), fuenteDatos));
        cellEmpInst6.setBorderColor(new Color(255, 255, 255));
        cellEmpInst6.setBackgroundColor(new Color(255, 255, 255));
        cellEmpInst6.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaEmpInst.addCell(cellEmpInst6);


        //
        // TÍTULO DE ...............................................................
        // Datos de la instalación termica:
        //

        // Creamos la tabla para colocar los datos de la instalacion termica
        float[] anchotexto6 = {2f, 2f, 1f, 1f};
        PdfPTable tablaDatInstTer;
        // Four columns weighted 2:2:1:1, so each row holds two label/value pairs with the first
        // pair wider.
        tablaDatInstTer = new PdfPTable(anchotexto6);
        tablaDatInstTer.setWidthPercentage(90);
        tablaDatInstTer.setHorizontalAlignment(Element.ALIGN_CENTER);


        PdfPCell cellDatInstTer1;
        cellDatInstTer1 = new PdfPCell(new Paragraph("Instalazio mota/Clase de Instalación", fuentePequeñaNegrita2));
        cellDatInstTer1.setBorderColor(new Color(255, 255, 255));
        cellDatInstTer1.setBackgroundColor(new Color(255, 255, 255));
        cellDatInstTer1.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaDatInstTer.addCell(cellDatInstTer1);

        // Names of the selected types are joined in a fixed order: heating, hot water, climate,
        // each with a trailing space. Heating plus climate gives "Calefacion Climatización "; with
        // no type selected the cell is empty.
        String Clima = "";
        if (i.isTipoClimaticacion()) { Clima = "Climatización "; }
        String Cale = "";
        if (i.isTipoCalefacion()) { Cale = "Calefacion "; }
        String ACS = "";
        if (i.isTipoACS()) { ACS = "A.C.S. "; }

        PdfPCell cellDatInstTer2;
        cellDatInstTer2 = new PdfPCell(new Paragraph(Cale + ACS + Clima, fuenteDatos));
        cellDatInstTer2.setBorderColor(new Color(255, 255, 255));
        cellDatInstTer2.setBackgroundColor(new Color(255, 255, 255));
        cellDatInstTer2.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaDatInstTer.addCell(cellDatInstTer2);

        PdfPCell cellDatInstTer3;
        cellDatInstTer3 = new PdfPCell(new Paragraph("Erabiltzaile kop./Nº usuarios", fuentePequeñaNegrita2));
        cellDatInstTer3.setBorderColor(new Color(255, 255, 255));
        cellDatInstTer3.setBackgroundColor(new Color(255, 255, 255));
        cellDatInstTer3.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaDatInstTer.addCell(cellDatInstTer3);

        PdfPCell cellDatInstTer4;
        // Concatenating with "" turns the user count into text, for example 12 becomes "12".
        cellDatInstTer4 = new PdfPCell(new Paragraph(i.getNum_usuarios() + "", fuenteDatos));
        cellDatInstTer4.setBorderColor(new Color(255, 255, 255));
        cellDatInstTer4.setBackgroundColor(new Color(255, 255, 255));
        cellDatInstTer4.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaDatInstTer.addCell(cellDatInstTer4);

        PdfPCell cellDatInstTer5;
        cellDatInstTer5 = new PdfPCell(new Paragraph("Lokal mota/Clase de local", fuentePequeñaNegrita2));
        cellDatInstTer5.setBorderColor(new Color(255, 255, 255));
        cellDatInstTer5.setBackgroundColor(new Color(255, 255, 255));
        cellDatInstTer5.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaDatInstTer.addCell(cellDatInstTer5);

        PdfPCell cellDatInstTer6;
        cellDatInstTer6 = new PdfPCell(new Paragraph(i.getClaseLocal().toString(), fuenteDatos));
        cellDatInstTer6.setBorderColor(new Color(255, 255, 255));
        cellDatInstTer6.setBackgroundColor(new Color(255, 255, 255));
        cellDatInstTer6.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaDatInstTer.addCell(cellDatInstTer6);

        PdfPCell cellDatInstTer7;
        cellDatInstTer7 = new PdfPCell(new Paragraph("Potentzia/Potencia", fuentePequeñaNegrita2));
        cellDatInstTer7.setBorderColor(new Color(255, 255, 255));
        cellDatInstTer7.setBackgroundColor(new Color(255, 255, 255));
        cellDatInstTer7.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaDatInstTer.addCell(cellDatInstTer7);

        PdfPCell cellDatInstTer8;
        // The power value is printed as is with " KW" appended, for example 35.5 gives "35.5 KW".
        cellDatInstTer8 = new PdfPCell(new Paragraph(i.getPotencia() + " KW", fuenteDatos));
        cellDatInstTer8.setBorderColor(new Color(255, 255, 255));
        cellDatInstTer8.setBackgroundColor(new Color(255, 255, 255));
        cellDatInstTer8.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaDatInstTer.addCell(cellDatInstTer8);

        // 
        // TITULO DE .....................................................
        // Generadores (beroa edo hotza):
        //
        
        // Creamos la tabla para colocar los datos del Titulo
        float[] anchotexto7 = {1f, 2f, 2f, 2f, 1f, 4f};
        PdfPTable tablaCabeGene;
        // Header weights 1,2,2,2,1,4 and machine weights 1,2,2,2,1,2,2 both sum to 12 and both
        // tables are 90% wide, so the first five columns line up and the last header column sits
        // exactly over the last two machine columns.
        tablaCabeGene = new PdfPTable(anchotexto7);
        tablaCabeGene.setWidthPercentage(90);
        tablaCabeGene.setHorizontalAlignment(Element.ALIGN_CENTER);
        // Colocamos la tabla interna donde ponemos el tipo de materiales
        float[] anchotexto8 = {1f, 1f};
        PdfPTable tablaCabeGeneInt;
        // Two-column inner table: "Quemador" spans both columns on the first row, and Modelo and
        // Marca sit under it, matching the two final columns of the machine rows.
        tablaCabeGeneInt = new PdfPTable(anchotexto8);
        tablaCabeGeneInt.setWidthPercentage(90);
        tablaCabeGeneInt.setHorizontalAlignment(Element.ALIGN_CENTER);
        
        // Rellenamos la Tabla Interna
        PdfPCell cellCabeGeneInt1;
            cellCabeGeneInt1 = new PdfPCell(new Paragraph("Erregailua/Quemador", fuentePequeñaNegrita));
            cellCabeGeneInt1.setColspan(2);
            cellCabeGeneInt1.setBorderColor(new Color(0, 0, 0));
            cellCabeGeneInt1.setBackgroundColor(new Color(255, 255, 255));
            cellCabeGeneInt1.setHorizontalAlignment(Element.ALIGN_CENTER);
            cellCabeGeneInt1.setVerticalAlignment(Element.ALIGN_MIDDLE);
            tablaCabeGeneInt.addCell(cellCabeGeneInt1);
        
        PdfPCell cellCabeGeneInt2;
            cellCabeGeneInt2 = new PdfPCell(new Paragraph("Modeloa/Modelo", fuentePequeñaNegrita));
            cellCabeGeneInt2.setBorderColor(new Color(0, 0, 0));
            cellCabeGeneInt2.setBackgroundColor(new Color(255, 255, 255));
            cellCabeGeneInt2.setHorizontalAlignment(Element.ALIGN_CENTER);
            cellCabeGeneInt2.setVerticalAlignment(Element.ALIGN_MIDDLE);
            tablaCabeGeneInt.addCell(cellCabeGeneInt2);

        PdfPCell cellCabeGeneInt3;
            cellCabeGeneInt3 = new PdfPCell(new Paragraph("Marka/Marca", fuentePequeñaNegrita));
            cellCabeGeneInt3.setBorderColor(new Color(0, 0, 0));
            cellCabeGeneInt3.setBackgroundColor(new Color(255, 255, 255));
            cellCabeGeneInt3.setHorizontalAlignment(Element.ALIGN_CENTER);
            cellCabeGeneInt3.setVerticalAlignment(Element.ALIGN_MIDDLE);
            tablaCabeGeneInt.addCell(cellCabeGeneInt3);
        // Fin de la tabla interna
            
        PdfPCell cellCabeGene1;
        cellCabeGene1 = new PdfPCell(new Paragraph("Kop./Nº", fuentePequeñaNegrita));
        cellCabeGene1.setBorderColor(new Color(0, 0, 0));
        cellCabeGene1.setBackgroundColor(new Color(255, 255, 255));
        cellCabeGene1.setHorizontalAlignment(Element.ALIGN_CENTER);
        cellCabeGene1.setVerticalAlignment(Element.ALIGN_MIDDLE);
        tablaCabeGene.addCell(cellCabeGene1);

        PdfPCell cellCabeGene2;
            cellCabeGene2 = new PdfPCell(new Paragraph("Mota/Tipo", fuentePequeñaNegrita));
            cellCabeGene2.setBorderColor(new Color(0, 0, 0));
            cellCabeGene2.setBackgroundColor(new Color(255, 255, 255));
            cellCabeGene2.setHorizontalAlignment(Element.ALIGN_CENTER);
            cellCabeGene2.setVerticalAlignment(Element.ALIGN_MIDDLE);
            tablaCabeGene.addCell(cellCabeGene2);

        PdfPCell cellCabeGene3;
            cellCabeGene3 = new PdfPCell(new Paragraph("Aparatua/Aparato", fuentePequeñaNegrita));
            cellCabeGene3.setBorderColor(new Color(0, 0, 0));
            cellCabeGene3.setBackgroundColor(new Color(255, 255, 255));
            cellCabeGene3.setHorizontalAlignment(Element.ALIGN_CENTER);
            cellCabeGene3.setVerticalAlignment(Element.ALIGN_MIDDLE);
            tablaCabeGene.addCell(cellCabeGene3);

        PdfPCell cellCabeGene4;
            cellCabeGene4 = new PdfPCell(new Paragraph("Modeloa/Modelo", fuentePequeñaNegrita));
            cellCabeGene4.setBorderColor(new Color(0, 0, 0));
            cellCabeGene4.setBackgroundColor(new Color(255, 255, 255));
            cellCabeGene4.setHorizontalAlignment(Element.ALIGN_CENTER);
            cellCabeGene4.setVerticalAlignment(Element.ALIGN_MIDDLE);
            tablaCabeGene.addCell(cellCabeGene4);

        PdfPCell cellCabeGene5;
            cellCabeGene5 = new PdfPCell(new Paragraph("Pot. Nom./Pot. Nom. [kW]", fuentePequeñaNegrita2));
            cellCabeGene5.setBorderColor(new Color(0, 0, 0));
            cellCabeGene5.setBackgroundColor(new Color(255, 255, 255));
            cellCabeGene5.setHorizontalAlignment(Element.ALIGN_CENTER);
            cellCabeGene5.setVerticalAlignment(Element.ALIGN_MIDDLE);
            tablaCabeGene.addCell(cellCabeGene5);

        PdfPCell cellCabeGene6;
            // The inner burner table is nested as the sixth header cell, giving the header its
            // two-level layout.
            cellCabeGene6 = new PdfPCell(tablaCabeGeneInt);
            cellCabeGene6.setBorderColor(new Color(0, 0, 0));
            cellCabeGene6.setBackgroundColor(new Color(255, 255, 255));
            cellCabeGene6.setHorizontalAlignment(Element.ALIGN_CENTER);
            cellCabeGene6.setVerticalAlignment(Element.ALIGN_MIDDLE);
            tablaCabeGene.addCell(cellCabeGene6);

        // Creamos la tabla para colocar los datos de las Maquinas
        float[] anchotexto9 = {1f, 2f, 2f, 2f, 1f, 2f, 2f};
        PdfPTable tablaMaquinas;
        // Seven columns, one per value in each machine row; the weights must keep summing to 12 to
        // stay aligned with the header above.
        tablaMaquinas = new PdfPTable(anchotexto9);
        tablaMaquinas.setWidthPercentage(90);
        tablaMaquinas.setHorizontalAlignment(Element.ALIGN_CENTER);

        MaquinaBD mbd = new MaquinaBD();
        // The machines of this installation; with an empty list only the header row is printed.
        Vector vMaquinas = mbd.listadoMaquinasInstalacion(i);

        // Each pass adds exactly seven cells, which completes one row per machine.
        for (int k=0; k<vMaquinas.size(); k++){
            Maquina m = (Maquina) vMaquinas.elementAt(k);
            tablaMaquinas.addCell(imprimirParrafo(m.getNumero()+"", fuenteDatos, Element.ALIGN_CENTER));
            tablaMaquinas.addCell(imprimirParrafo(m.getTipo(), fuenteDatos, Element.ALIGN_CENTER));
            tablaMaquinas.addCell(imprimirParrafo(m.getNombreMaquina(), fuenteDatos, Element.ALIGN_CENTER));
            Maquina_CaracteristicaBD mcbd = new Maquina_CaracteristicaBD();
            // The machine's characteristic values; each value points to a protocol characteristic
            // whose name decides which column it feeds.
            Vector v1 = mcbd.listadoMaquina_Caracteristicas(m.getIdMaquina());
            String fabricante = "";
            String modelo     = "";
            String potencia   = "";
            String TipoRef = "";
            String KiloRef = "";
            // Scans every characteristic, and a later match overwrites an earlier one; a column
            // with no matching characteristic keeps its empty string.
            for (int j=0; j<v1.size(); j++){
                Maquina_Caracteristica mc = (Maquina_Caracteristica) v1.elementAt(j);
                Protocolo_CaracteristicaBD pcbd = new Protocolo_CaracteristicaBD();
                // Looked up once per characteristic to get the name the matching below is based
                // on.
                Protocolo_Caracteristica pc = pcbd.obtenerProtocoloCaracteristicaPorId(mc.getIdProtocolo_Caracteristica());
                // Manufacturer and model need an exact name match, while the checks below only
                // need the name to contain the given text.
                if ("Fabricante".equals(pc.getNombreProtocoloCaracteristica())) fabricante = mc.getValorMaquina_Caracteristica();
                if ("Modelo".equals(pc.getNombreProtocoloCaracteristica())) modelo = mc.getValorMaquina_Caracteristica();
                // Any characteristic whose name contains "kW" is taken as the power, for example a
                // name like "Potencia nominal (kW)"; if several contain it, the last one in the
                // list wins.
                if (pc.getNombreProtocoloCaracteristica().contains("kW")) potencia = mc.getValorMaquina_Caracteristica();                    
                if (pc.getNombreProtocoloCaracteristica().contains("Tipo de refrigerante (R)")) TipoRef = mc.getValorMaquina_Caracteristica();                    
                if (pc.getNombreProtocoloCaracteristica().contains("Carga de refrigerante")) KiloRef = mc.getValorMaquina_Caracteristica();                    
            }
            // Manufacturer and model share one cell, so a machine with only a model "X" prints " /
            // X", and one with neither prints " / ".
            tablaMaquinas.addCell(imprimirParrafo(fabricante +" / " + modelo, fuenteDatos, Element.ALIGN_CENTER));
            tablaMaquinas.addCell(imprimirParrafo(potencia, fuenteDatos, Element.ALIGN_CENTER));
            // Two blank bordered cells fill the columns under the burner's Modelo and Marca
            // headings.
            tablaMaquinas.addCell(imprimirParrafo("", fuenteDatos, Element.ALIGN_CENTER));
            tablaMaquinas.addCell(imprimirParrafo("", fuenteDatos, Element.ALIGN_CENTER));

        }//end for vMaquinas

                
        // TITULOS DE .....................................................
        // Berokuntza/Calefacion                            UBS/A.C.S.              Klimatizazioa/Climatizacion
        //
        // Creamos la tabla que pone el tipo de instalacion
        float[] anchotexto10 = {1f, 1f, 1f};
        PdfPTable tablaTipo2;
        // Three equal columns: a grey header row with the three types, then one row with one
        // detail cell per type.
        tablaTipo2 = new PdfPTable(anchotexto10);
        tablaTipo2.setWidthPercentage(90);
        tablaTipo2.setHorizontalAlignment(Element.ALIGN_CENTER);

        PdfPCell cellTip21;
        cellTip21 = new PdfPCell(new Paragraph("BEROKUNTZA/CALEFACCIÓN", fuentePequeñaNegrita));
        cellTip21.setBorderColor(new Color(0, 0, 0));
        cellTip21.setBackgroundColor(new Color(200, 200, 200));
        cellTip21.setHorizontalAlignment(Element.ALIGN_CENTER);
        cellTip21.setVerticalAlignment(Element.ALIGN_MIDDLE);
        tablaTipo2.addCell(cellTip21);
        
        PdfPCell cellTip22;
        cellTip22 = new PdfPCell(new Paragraph("UBS/A.C.S.", fuentePequeñaNegrita));
        cellTip22.setBorderColor(new Color(0, 0, 0));
        cellTip22.setBackgroundColor(new Color(200, 200, 200));
        cellTip22.setHorizontalAlignment(Element.ALIGN_CENTER);
        cellTip22.setVerticalAlignment(Element.ALIGN_MIDDLE);
        tablaTipo2.addCell(cellTip22);
        
        PdfPCell cellTip23;
        cellTip23 = new PdfPCell(new Paragraph("KLIMATIZAZIOA/CLIMATIZACIÓN", fuentePequeñaNegrita));
        cellTip23.setBorderColor(new Color(0, 0, 0));
        cellTip23.setBackgroundColor(new Color(200, 200, 200));
        cellTip23.setHorizontalAlignment(Element.ALIGN_CENTER);
        cellTip23.setVerticalAlignment(Element.ALIGN_MIDDLE);
        tablaTipo2.addCell(cellTip23);
        
        // Each branch adds exactly one cell, so the detail row always has three cells whatever the
        // flags; a type that is not selected gets an empty light grey cell.
        if(i.isTipoCalefacion()){
            PdfPCell cellTip24;
            cellTip24 = new PdfPCell(new Paragraph("\n- Berokuntza mota/Tipo de Calefacción: " + ft.getCal_TipoCalefaccion()+"\n\n"
                                                    + "- Ebakuazio mota/Tipo de evacuación: "+ ft.getCal_TipoEvacuacion()+"\n\n"
                                                    + "- Materiala/Material: " +ft.getCal_Material()+"\n\n", fuentePequeñaNegrita2));
            cellTip24.setBorderColor(new Color(0, 0, 0));
            cellTip24.setBackgroundColor(new Color(255, 255, 255));
            cellTip24.setHorizontalAlignment(Element.ALIGN_LEFT);
            cellTip24.setVerticalAlignment(Element.ALIGN_MIDDLE);
            tablaTipo2.addCell(cellTip24);
        }else {
            PdfPCell cellTip24;
            cellTip24 = new PdfPCell(new Paragraph(""));
            cellTip24.setBorderColor(new Color(0, 0, 0));
            cellTip24.setBackgroundColor(Gris_Claro);
            tablaTipo2.addCell(cellTip24);
        }
        
        if (i.isTipoACS()){
            PdfPCell cellTip25;
            // Hot water details: storage volume, number of accumulators and production, each
            // followed by a blank line for spacing inside the cell.
            cellTip25 = new PdfPCell(new Paragraph("\n- Metaketa/Acumulación (m3) : " + ft.getAcs_Acumuladores()+"\n\n"
                                                    + "- Metagailu kop./Nº Acumuladores: "+ ft.getAcs_NumAcumuladores()+"\n\n"
                                                    + "- Ekoizpena/Producción (l/s): " +ft.getAcs_Produccion()+"\n\n", fuentePequeñaNegrita2));
            cellTip25.setBorderColor(new Color(0, 0, 0));
            cellTip25.setBackgroundColor(new Color(255, 255, 255));
            cellTip25.setHorizontalAlignment(Element.ALIGN_LEFT);
            cellTip25.setVerticalAlignment(Element.ALIGN_MIDDLE);
            tablaTipo2.addCell(cellTip25);
        }else {
            PdfPCell cellTip25;
            cellTip25 = new PdfPCell(new Paragraph(""));
            cellTip25.setBorderColor(new Color(0, 0, 0));
            cellTip25.setBackgroundColor(Gris_Claro);
            tablaTipo2.addCell(cellTip25);
        }
        
        if (i.isTipoClimaticacion()) {
            String torre = "[     ]";
            // Tower and split-circuit options use the same text checkbox as the installation
            // types.
            if (ft.isCli_Torre()) torre = "[ X ]";
            String circuito = "[     ]";
            if (ft.isCli_Circuito()) circuito = "[ X ]";
        
            PdfPCell cellTip26;
            cellTip26 = new PdfPCell(new Paragraph("\n- Sistema/Sistema con:" +"\n\n"
                                                    + "        - Dorrrea/Torre ..................................... "+ torre+"\n\n"
                                                    + "         - Zirkuitu zatitua/Circuito partido ...... " +circuito+"\n\n"
                                                    + "- Hozgarria/Refrigerante: " + ft.getCli_Refrigerante() +"\n\n"
                                                    + "- Hozgarri kantitatea guztira/\n  Cantidad Total de Refrigerante (kg): " + ft.getCli_CantidadRefrigerante() +"\n\n", fuentePequeñaNegrita2));
            cellTip26.setBorderColor(new Color(0, 0, 0));
            cellTip26.setBackgroundColor(new Color(255, 255, 255));
            cellTip26.setHorizontalAlignment(Element.ALIGN_LEFT);
            cellTip26.setVerticalAlignment(Element.ALIGN_MIDDLE);
            tablaTipo2.addCell(cellTip26);
        }else {
            PdfPCell cellTip26;
            cellTip26 = new PdfPCell(new Paragraph(""));
            cellTip26.setBorderColor(new Color(0, 0, 0));
            cellTip26.setBackgroundColor(Gris_Claro);
            tablaTipo2.addCell(cellTip26);
        }
        
        //
        // TITULO DE ..........................................................
        // ENPRESA INSTALATZAILEAREN SINADURA ETA ZIGILUA /
        // FIRMA Y SELLO DE LA EMPRESA INSTALADORA / MANTENEDORA
        //
        float[] anchotexto11 = {1f};
            PdfPTable tablaFirma;
        tablaFirma = new PdfPTable(anchotexto11);
        tablaFirma.setWidthPercentage(90);
        tablaFirma.setHorizontalAlignment(Element.ALIGN_CENTER);
        
        PdfPCell cellFirma;
        // The signature box holds only its heading text; there is no separate field for the
        // signature itself.
        cellFirma = new PdfPCell(new Paragraph("ENPRESA INSTALATZAILE EDO MANTENTZAILEAREN SINADURA ETA ZIGILUA / "
                + "FIRMA Y SELLO DE LA EMPRESA INSTALADORA ó MANTENEDORA", fuentePequeñaNegrita));
        cellFirma.setBorderColor(new Color(0, 0, 0));
        cellFirma.setBackgroundColor(new Color(255, 255, 255));
        cellFirma.setHorizontalAlignment(Element.ALIGN_CENTER);
                
        tablaFirma.addCell(cellFirma);

        //
        // Checks de Energias..............................................
        //
        String Solar = "[     ]";
        // The four energy checkboxes are computed here but only printed in the renewable-energy
        // section near the end of the document.
        if (ft.isEnergia_Solar()) Solar = "[ X ]";
        String Biomasa = "[     ]";
        if (ft.isEnergia_Biomasa()) Biomasa = "[ X ]";
        String Geotermica = "[     ]";
        if (ft.isEnergia_Geotermica()) Geotermica = "[ X ]";
        String Otras = "[     ]";
        if (ft.isEnergia_Otras()) Otras = "[ X ]";



        //-------------------------------------------------------------------
        // DATOS RELLENOS
        //-------------------------------------------------------------------

        try{
            // The tables were all built above; from here they are added in the order they appear,
            // with a newline Phrase between sections as vertical spacing.
            document.add(tablaTitulo);
            document.add(new Phrase("\n"));

            document.add(tablaTipo);
            document.add(new Phrase("\n"));

            // imprimirTitulo adds its table straight to the document and handles its own
            // DocumentException, so a failing title does not stop the remaining sections.
            imprimirTitulo("Instalazioaren datuak/Datos de la instalación:", fuenteTitSec, document);
            document.add(new Phrase("\n"));
            document.add(tablaDatosInstalacion);

            document.add(new Phrase("\n"));
            imprimirTitulo("Proiektua/Proyecto:", fuenteTitSec, document);
            document.add(new Phrase("\n"));
            document.add(tablaProyecto);

            document.add(new Phrase("\n"));
            imprimirTitulo("Enpresa instalatzailea/Empresa instaladora:", fuenteTitSec, document);
            document.add(new Phrase("\n"));
            document.add(tablaEmpInst);


            document.add(new Phrase("\n"));
            imprimirTitulo("Instalazio termikoaren datuak/Datos de la instalación térmica:", fuenteTitSec, document);
            document.add(new Phrase("\n"));
            document.add(tablaDatInstTer);


            document.add(new Phrase("\n"));
            imprimirTitulo("Sorgailuak/Generadores (beroa edo hotza):", fuenteTitSec, document);
            document.add(new Phrase("\n"));
            // The header and the machine rows are added one after the other with no spacer, so
            // they read as a single grid.
            document.add(tablaCabeGene);
            document.add(tablaMaquinas);
            
            
            document.add(new Phrase("\n"));
            document.add(tablaTipo2);

            document.add(new Phrase("\n"));
            imprimirTitulo("Igorleak/Emisores:", fuenteTitSec, document);
            document.add(new Phrase("\n"));
            // Single-line sections use imprimirlinea, which adds a borderless full-width cell in
            // the small plain font.
            imprimirlinea("      -Instalatutako Guztiko Potentzia/Potencia Total Instalada: " + ft.getEmisores_PotTot() + " kW", fuentePequeña, document);

            document.add(new Phrase("\n"));
            imprimirTitulo("Zirkuladoreak/Circuladores:", fuenteTitSec, document);
            document.add(new Phrase("\n"));
            imprimirlinea("      -Zirkuladore kop/ Nº de circu: " + ft.getCirculadores_Numero() + "     – Potentzia Guztira/ Pot. total : " + ft.getCirculadores_PotTot() + " kW", fuentePequeña, document);

            document.add(new Phrase("\n"));
            imprimirTitulo("Segurtasun-balbulak/Válvulas de seguridad:", fuenteTitSec, document);
            document.add(new Phrase("\n"));
            imprimirlinea("      -Kop./Nº : " + ft.getValvulas_Numero()+ " – Tara-presioa/Presión de tarado: " + ft.getValvulas_Presion() + " bar", fuentePequeña, document);

            document.add(new Phrase("\n"));
            imprimirTitulo("Erregai-biltegia/Almacenamiento de combustible:", fuenteTitSec, document);
            document.add(new Phrase("\n"));
            imprimirlinea("      -Erregai mota/Tipo de combustible: " + ft.getCombustible_Tipo() + " – Edukiera/Capacidad : " + ft.getCombustible_Capacidad() + " m3", fuentePequeña, document);


            document.add(new Phrase("\n"));
            imprimirTitulo("ENERGIA BERRIZTAGARRIAK/ALTERNATIBOAK/ENERGÍAS RENOVABLES/ ALTERNATIVAS: ", fuenteTitSec, document);
            document.add(new Phrase("\n"));
            // Solar sub-items (type, surface, contribution) are printed only when solar is
            // selected; otherwise the same four checkbox lines appear without them.
            if (ft.isEnergia_Solar()){
                imprimirlinea(Solar + " Eguzki-energia/Energía solar:" +
                    "\n\n                    - Mota/Tipo: " + ft.getEnergia_Sol_Tipo() +
                    "\n\n                    - Azalera instalatua/Superficie instalada: " + ft.getEnergia_Sol_Superficie() + " m2" +
                    "\n\n                    - Instalazioari ekarpena/Contribución a la instalación: " + ft.getEnergia_Sol_Porcentaje() + " (%)" +
                    "\n\n" + Biomasa + " Biomasa:\n\n" +
                    Geotermica + " Geotermikoa/Geotérmica:\n\n" +
                    Otras + " Otras:\n\n",
                    fuentePequeña, document);
            }else{
                imprimirlinea(Solar + " Eguzki-energia/Energía solar:\n\n" +
                    Biomasa + " Biomasa:\n\n" +
                    Geotermica + " Geotermikoa/Geotérmica:\n\n" +
                    Otras + " Otras:\n\n", fuentePequeña, document);

            }

            document.add(new Phrase("\n"));
            document.add(tablaFirma);

            //---------------------------- Fin de los datos rellenos --------------------------------
          
            document.close();

            //----------------------------------------------------------------------------------------
            //  PDF
            //----------------------------------------------------------------------------------------
            try{//Abrimos el fichero PDF generado con el visor del sistema
                    // Runs only after document.close(), so the file is complete when it is handed
                    // to the Windows default handler for the path. A failure to launch is only
                    // printed; the PDF stays on disk.
                    Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler " + props.getProperty("user.home") + java.io.File.separator + "Ficha_Tecnica_Instalacion_" + ft.getIdInstalacion() + ".pdf");
            }
            catch(IOException ex){
                ex.printStackTrace();
            }//Fin del try-Catch

        } catch(BadElementException ex){
            // BadElementException is a subclass of DocumentException, so it has to be caught
            // before the general handler; both show the exception message in a warning dialog.
            JOptionPane mensaje = new JOptionPane();
            Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
            mensaje.setLocation(screenSize.width/2 - mensaje.getSize().width/2, screenSize.height/2 - mensaje.getSize().height/2);
            JOptionPane.showMessageDialog(null," " + ex.getMessage(),"Aviso", JOptionPane.WARNING_MESSAGE);
        } catch(DocumentException ex){
            JOptionPane mensaje = new JOptionPane();
            Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
            mensaje.setLocation(screenSize.width/2 - mensaje.getSize().width/2, screenSize.height/2 - mensaje.getSize().height/2);
            JOptionPane.showMessageDialog(null," " + ex.getMessage(),"Aviso", JOptionPane.WARNING_MESSAGE);
        }

    }

//-------------------------- FIN DEL METODO DE IMPRIMIR PDF ---------------------------------------------------------------------------

    public void imprimirTitulo (String titulo, Font fuenteTitSec, Document document){

            // Adds a section title as a one-column, 90%-wide table whose single white-bordered
            // cell shows the text left-aligned in the given font.
            float[] anchotexto = {1f};
            PdfPTable tablatitsec;
            tablatitsec = new PdfPTable(anchotexto);
            tablatitsec.setWidthPercentage(90);
            tablatitsec.setHorizontalAlignment(Element.ALIGN_CENTER);

            PdfPCell cellTitsec1;
            cellTitsec1 = new PdfPCell(new Paragraph(titulo, fuenteTitSec));
            cellTitsec1.setBorderColor(new Color(255, 255, 255));
            cellTitsec1.setBackgroundColor(new Color(255,255,255));
            cellTitsec1.setHorizontalAlignment(Element.ALIGN_LEFT);
            tablatitsec.addCell(cellTitsec1);

        try {
            // A failure is logged and not rethrown, so the caller goes on adding later sections.
            document.add(tablatitsec);
        } catch (DocumentException ex) {
            Logger.getLogger(FichaTecnicaAPDF.class.getName()).log(Level.SEVERE, null, ex);
        }

    }
//---
    public void imprimirlinea (String linea, Font fuente, Document document){

            // Same layout as imprimirTitulo but for body text; newlines inside linea become
            // separate lines within the one cell, which is how the renewable-energy block is
            // printed.
            float[] anchotexto = {1f};
            PdfPTable tablatitsec;
            tablatitsec = new PdfPTable(anchotexto);
            tablatitsec.setWidthPercentage(90);
            tablatitsec.setHorizontalAlignment(Element.ALIGN_CENTER);

            PdfPCell cellTitsec1;
            cellTitsec1 = new PdfPCell(new Paragraph(linea, fuente));
            cellTitsec1.setBorderColor(new Color(255, 255, 255));
            cellTitsec1.setBackgroundColor(new Color(255,255,255));
            cellTitsec1.setHorizontalAlignment(Element.ALIGN_LEFT);
            tablatitsec.addCell(cellTitsec1);

        try {
            document.add(tablatitsec);
        } catch (DocumentException ex) {
            Logger.getLogger(FichaTecnicaAPDF.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

//---
    public PdfPCell imprimirParrafo (String texto, Font fuente, int Aling){

        PdfPCell cell;
        // Builds a bordered cell with black lines and white fill, used for every value cell of the
        // machine rows.
        cell = new PdfPCell(new Paragraph(texto, fuente));
        cell.setBorderColor(new Color(0, 0, 0));
        cell.setBackgroundColor(new Color(255, 255, 255));
        cell.setHorizontalAlignment(Aling);

        return cell;
    }

    /**
     * Variant with a column span and explicit colours. Each colour array needs at least three
     * entries, read as red, green and blue, each in 0–255 as java.awt.Color requires.
     */
    public PdfPCell imprimirParrafo (String texto, Font fuente, int colspan, int Aling, int[] ColorBorde, int[] ColorFondo){

        PdfPCell cell;
        cell = new PdfPCell(new Paragraph(texto, fuente));
        cell.setColspan(colspan);
        cell.setBorderColor(new Color(ColorBorde[0], ColorBorde[1], ColorBorde[2]));
        cell.setBackgroundColor(new Color(ColorFondo[0], ColorFondo[1], ColorFondo[2]));
        cell.setHorizontalAlignment(Aling);

        return cell;
    }


//---------------------------------- Metodo para Poner Numero de Pagini------------------------------------------------
    public void onOpenDocument(PdfWriter writer, Document document) {
        // Called by iText once when the document opens, before any page event, which is why the
        // footer state is prepared here.
        try {
            //initialization of the header table
            table = new PdfPTable(2);
            // Defaults for cells added to the table later: yellow background, no border, right
            // alignment.
            table.getDefaultCell().setBackgroundColor(Color.YELLOW);
            table.getDefaultCell().setBorderWidth(0);
            table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);
            //initialization of the template
            tpl = writer.getDirectContent().createTemplate(100, 100);
            // Widens the template's visible area 20 points left of and below its origin, where the
            // page-count text is drawn.
            tpl.setBoundingBox(new Rectangle(-20, -20, 100, 100));
            cou = BaseFont.createFont(BaseFont.COURIER,
            BaseFont.CP1252, false);
        }
        catch(Exception e) {
          // Checked exceptions are wrapped in iText's unchecked ExceptionConverter, because the
          // event method cannot declare them.
          throw new ExceptionConverter(e);
        }
    }
   /**
    * Called for each finished page: draws the table near the top, then the footer label, the page
    * number and the placeholder for the total.
    */
   public void onEndPage(PdfWriter writer, Document document) {
        PdfContentByte cb = writer.getDirectContent();
        // Saving and restoring the graphics state keeps the font and text settings used here out
        // of the page's own content.
        cb.saveState();
        //write the header table
        table.setTotalWidth(document.right() - document.left());
        // The table takes the width between the page margins and is drawn 50 points below the top
        // edge of the page.
        table.writeSelectedRows(0, -1, document.left(), document.getPageSize().height()-50, cb);
        //the pageNumber
        String text = "(eredua / modelo IT-IV)                                                             " + writer.getPageNumber() + " / ";
        // The width of the text at 10 points, used to place the template right after it or to
        // right-align the whole text.
        float len = cou.getWidthPoint(text, 10);
        // The footer baseline sits 10 points below the bottom margin.
        float textBase = document.bottom()-10;
        cb.beginText();
        cb.setFontAndSize(cou, 10);
        // The low bit picks the side: page 3 has 3 & 1 = 1, so it is left-aligned with the
        // template just after the text; even pages are right-aligned.
        if( (writer.getPageNumber() & 1)==1 ){
          cb.setTextMatrix(document.left(), textBase);
          cb.showText(text);
          cb.endText();
          cb.addTemplate(tpl, document.left() + len, textBase);
        }
        else {
          // On even pages the width of one "0" at 10 points is kept free at the right margin for
          // the total drawn by the template.
          float adjust = cou.getWidthPoint("0", 10);
          cb.setTextMatrix(document.right() - len - adjust, textBase);
          cb.showText(text);
          cb.endText();
          cb.addTemplate(tpl, document.right() - adjust, textBase);
        }
        cb.restoreState();
    }

    /**
     * Called at the start of every page, so the logo header is repeated on each page.
     */
    public void onStartPage(PdfWriter writer, Document document) {

        try {
            float[] anchoCabecera = {1f};
            PdfPTable tablaCabecera;
                tablaCabecera = new PdfPTable(anchoCabecera);
                tablaCabecera.setWidthPercentage(90);
                tablaCabecera.setHorizontalAlignment(Element.ALIGN_CENTER);

            Image img1 = null;
            Phrase p1 = new Phrase();
            try {
                // The logo path is relative to the working directory; if the image cannot be
                // loaded the error is logged and the page gets no logo.
                img1 = Image.getInstance("imagenes" + java.io.File.separator + "g_vasco.gif");
            } catch (BadElementException ex) {
                Logger.getLogger(FichaTecnicaAPDF.class.getName()).log(Level.SEVERE, null, ex);
            } catch (MalformedURLException ex) {
                Logger.getLogger(FichaTecnicaAPDF.class.getName()).log(Level.SEVERE, null, ex);
            } catch (IOException ex) {
                Logger.getLogger(FichaTecnicaAPDF.class.getName()).log(Level.SEVERE, null, ex);
            }

            if (img1 != null) {
                img1.scalePercent(50f);
                // The image is added as a Chunk offset downward by half its height() so it sits
                // lower on its text line.
                p1.add( new Chunk( img1, 0f, -img1.height()/2) );

                PdfPCell cell1 = new PdfPCell( p1 );
                // Fixed height is the image height plus 6, matching the 3-point padding above and
                // below.
                cell1.setFixedHeight( img1.height() + 6f );
                cell1.setPadding( 3f );
                cell1.setHorizontalAlignment( Element.ALIGN_CENTER );
                cell1.setBorderColor(new Color(255, 255, 255));
                cell1.setBackgroundColor(Color.WHITE);

                tablaCabecera.addCell(cell1);
                
                // A blank line before the logo table pushes it down from the top margin.
                document.add(new Phrase("\n"));
                document.add(tablaCabecera);

            }

        } catch (DocumentException ex) {
            Logger.getLogger(FichaTecnicaAPDF.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Called after the last page, when the total is finally known; writing it into the template
     * updates the count on every page at once.
     */
    public void onCloseDocument(PdfWriter writer, Document document) {
        tpl.beginText();
        tpl.setFontAndSize(cou, 10);
        tpl.setTextMatrix(0, 0);
        // The writer's counter is one past the last page at this point, so one is subtracted; a
        // five-page document leaves the counter at 6 and writes "5".
        tpl.showText("" + (writer.getPageNumber()-1));
        tpl.endText();
    }

}
