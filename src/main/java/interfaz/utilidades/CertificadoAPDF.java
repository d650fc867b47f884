/*
 * Builds a bilingual Basque/Spanish maintenance certificate as an A4 PDF and hands the written
 * file to the system to open. Its data comes from a Certificado and from the installation,
 * maintainer, client, machine and preventive records that the certificate points to. imprimirPDF
 * reads those records, builds each section as a PdfPTable, adds the tables in a fixed order and
 * closes the document. A second instance of this class is registered as the writer's page event:
 * it draws the header image at the start of each page and the "page / total" footer at the end of
 * each page. The footer total is a template that onOpenDocument creates empty, onEndPage places on
 * every page and onCloseDocument fills once the page count is known, so those callbacks share
 * table, tpl and cou and must run on the same instance in that order.
 */
package interfaz.utilidades;

import basedatos.ClienteBD;
import basedatos.DatosInstaladorBD;
import basedatos.DatosMantenedorBD;
import basedatos.InstalacionBD;
import basedatos.LocalidadBD;
import basedatos.MantenedorAutorizadoBD;
import basedatos.MaquinaBD;
import basedatos.Maquina_CaracteristicaBD;
import basedatos.PreventivoBD;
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

import negocio.Certificado;
import negocio.Cliente;
import negocio.DatosInstalador;
import negocio.DatosMantenedor;
import negocio.Fecha;
import negocio.Instalacion;
import negocio.MantenedorAutorizado;
import negocio.Maquina;
import negocio.Maquina_Caracteristica;
import negocio.Preventivo;
import negocio.Protocolo_Caracteristica;

import utilidades.constantes.constantes;

/**
 *Clase CertificadoAPDF que incluye la generación del certificado en formato
 *PDF.
 */
public class CertificadoAPDF extends PdfPageEventHelper {
   /** Elemento de conexión a la base de datos DatosInstalador*/
	private DatosInstaladorBD dInstBD = new DatosInstaladorBD();
   /** Tabla dibujada en cada fin de página*/
	public PdfPTable table;
   /** Estado gráfico del PDF */
	public PdfGState gstate;
	/** Plantilla donde se escribe el número total de páginas*/
	public PdfTemplate tpl;
   /** Fuente base usada en el pie de página*/
	public BaseFont cou;
   /** Propiedades del sistema*/
	private Properties props = System.getProperties();
   /** Documento PDF*/
	Document document;

	/**
   *MEtodos que imprime el certificado en formato PDF
   *@param Certificado c
   *@return void
   */
   public void imprimirPDF(Certificado c) {
        //Creamos la instancia de las instalaciones y obtenemos los datos de las mismas
        InstalacionBD ibd = new InstalacionBD();
        // The installation is loaded first because most later lookups are keyed on its fields: the
        // maintainer data, the client, the locality and the machine list. The certificate itself
        // supplies the installation id, the authorized maintainer id, the number, the date, the
        // recommendations and the observations.
        Instalacion i = ibd.obtenerInstalacion(c.getIdInstalacion());
        
        // The authorized maintainer is looked up by the id stored on the certificate, not by one
        // taken from the installation. Its name, DNI, card number and issuer fill the "Mantenedor
        // autorizado" block.
        MantenedorAutorizadoBD MantAutbd = new MantenedorAutorizadoBD();
        MantenedorAutorizado MantAut = MantAutbd.obtenerMantenedorAutorizado(c.getIdMantenedorAutorizado());
        
        DatosMantenedorBD dMantbd = new DatosMantenedorBD();
        // This depends on i from the lines above. From this record the certificate prints only the
        // "Expedido por" value of the company block; the other company values come from the
        // installer data read further down.
        DatosMantenedor dMant = dMantbd.obtenerDatosMantenedor(i.getIdDatosMantenedor());

        // A4 page with the library's default margins. The document.left(), right() and bottom()
        // values used later by the footer callbacks are measured against these margins.
        Document document = new Document(PageSize.A4);
        // Stays null when the output file cannot be created, but that path returns before the
        // writer is used.
        PdfWriter writer = null;
        try {
            try {
                // The file is written to the user's home folder as "Certificado <number>.pdf",
                // using the platform's separator. Printing the same certificate number again
                // overwrites the earlier file. The path is built again for the viewer further
                // down, and both must stay identical.
                writer = PdfWriter.getInstance(document, new FileOutputStream(props.getProperty("user.home") + java.io.File.separator + "Certificado " + c.getNumeroCertificado() + ".pdf"));
                // The page events go to a separate new instance, not to this object. The table,
                // tpl and cou used by the header and footer therefore live on that instance, and
                // this object's own copies of those fields stay unset.
                // The event must be registered before document.open(). That way onOpenDocument
                // prepares the footer template and font, and onStartPage also runs for the first
                // page.
                writer.setPageEvent(new CertificadoAPDF());
            } catch (FileNotFoundException ex) {
                // If the file cannot be created, the error is logged, the user is warned and the
                // method returns without building the PDF.
                Logger.getLogger(CertificadoAPDF.class.getName()).log(Level.SEVERE, null, ex);
                JOptionPane.showMessageDialog(null, " " + ex.getMessage(), "Aviso", JOptionPane.WARNING_MESSAGE);
                return;
            }
        } catch (DocumentException ex) {
            // A DocumentException from getInstance is only logged, and the method continues
            // to open the document.
            Logger.getLogger(CertificadoAPDF.class.getName()).log(Level.SEVERE, null, ex);
        }
        // Every table added below flows after the header that the page event has already placed at
        // the top of the first page.
        document.open();

        //Definición de las fuentes utilizadas a lo largo del documento
        Font fuente = FontFactory.getFont("Helvetica", 10);
        // Database values are printed in the monospaced Courier at 8 points, while labels use the
        // Helvetica variants. These names are standard PDF base fonts, so FontFactory needs no
        // registered font files to resolve them.
        Font fuenteDatos = FontFactory.getFont("Courier", 8);
        Font fuentePequeña = FontFactory.getFont("Helvetica", 6);
        Font fuenteNegrita = FontFactory.getFont("Helvetica-Bold", 10);
        Font fuenteNegrita2 = FontFactory.getFont("Helvetica-Bold", 9);
        // fuentePequeñaNegrita is the bold 8 point face used for the labels of the contact,
        // maintainer and installation blocks. fuentePequeñaNegrita2, at 6 points, is used for the
        // operation list and for the nominal efficiency row.
        Font fuentePequeñaNegrita = FontFactory.getFont("Helvetica-Bold", 8);
        Font fuentePequeñaNegrita2 = FontFactory.getFont("Helvetica-Bold", 6);

        /*BLOQUE 2: Generación del texto de identificación del documento*/
        //-------------1------------//
        //Definición de la tabla. Tabla de dos columnas con el mismo tamaño
        float[] anchotexto2 = {0.5f, 0.5f};

        // Two equal columns hold the Basque title on the left and the Spanish title on the right.
        // The same side-by-side bilingual layout is reused for the certification statement further
        // down.
        PdfPTable tablaTexto2 = new PdfPTable(anchotexto2);
        tablaTexto2.setWidthPercentage(90);
        tablaTexto2.setHorizontalAlignment(Element.ALIGN_CENTER);

        PdfPCell cellQ1 = new PdfPCell(new Paragraph("BEROKUNTZA, HOZKETA ETA U.B.S-REN MANTENUAREN EGIAZTAGIRIA", fuenteNegrita));
        // A white border on a white background makes the cell frame invisible, so this table reads
        // as plain centred text. Every cell meant to look borderless uses this white pair, and
        // cells meant to show a grid use a black border instead.
        cellQ1.setBorderColor(new Color(255, 255, 255));
        cellQ1.setBackgroundColor(new Color(255, 255, 255));
        cellQ1.setHorizontalAlignment(Element.ALIGN_CENTER);
        tablaTexto2.addCell(cellQ1);

        PdfPCell cellQ2 = new PdfPCell(new Paragraph("CERTIFICADO DE MANTENIMIENTO DE CALEFACCION, REFRIGERACION Y A.C.S.", fuenteNegrita));
        cellQ2.setBorderColor(new Color(255, 255, 255));
        cellQ2.setBackgroundColor(new Color(255, 255, 255));
        cellQ2.setHorizontalAlignment(Element.ALIGN_CENTER);
        tablaTexto2.addCell(cellQ2);

        //-------------2------------//
        //Definición de la tabla. Tabla de tres columnas con el mismo tamaño
        float[] anchotexto3 = {0.33f, 0.33f, 0.33f};

        // Three columns of roughly one third each, at 60 percent of the page width, so this short
        // row is narrower than the 90 percent tables around it. The row holds the Basque label,
        // the certificate number in the middle and the Spanish label.
        PdfPTable tablaTexto3 = new PdfPTable(anchotexto3);
        tablaTexto3.setWidthPercentage(60);
        tablaTexto3.setHorizontalAlignment(Element.ALIGN_CENTER);

        PdfPCell cellN = new PdfPCell(new Paragraph("Egiaztagiri-zk", fuente));
        cellN.setBorderColor(new Color(255, 255, 255));
        cellN.setBackgroundColor(new Color(255, 255, 255));
        cellN.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaTexto3.addCell(cellN);

        // Appending an empty string turns the number into text whatever its type, because
        // Paragraph takes a String here.
        PdfPCell cellN1 = new PdfPCell(new Paragraph(c.getNumeroCertificado() + "", fuente));
        cellN1.setBorderColor(new Color(255, 255, 255));
        cellN1.setBackgroundColor(new Color(255, 255, 255));
        cellN1.setHorizontalAlignment(Element.ALIGN_CENTER);
        tablaTexto3.addCell(cellN1);

        PdfPCell cellN2 = new PdfPCell(new Paragraph("Nº CERTIFICADO", fuente));
        cellN2.setBorderColor(new Color(255, 255, 255));
        cellN2.setBackgroundColor(new Color(255, 255, 255));
        cellN2.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaTexto3.addCell(cellN2);

        //-------------3------------//
        //Recogemos los datos existentes en la tabla DatosInstalador
        DatosInstalador datos = new DatosInstalador();
        // The empty DatosInstalador created above is replaced by the stored record. Its id comes
        // from a constant, so every certificate shows the same company data whatever installation
        // it covers.
        datos = dInstBD.obtenerDatosInstalador(constantes.ID_DATOS_INSTALADOR);

        /*BLOQUE 3: Generación de la Información sobre la empresa mantenedora*/
        //Definición de la tabla. Tabla de cuatro columnas: texto, respuesta, texto, respuesta
        float[] anchoContacto = {0.25f, 0.25f, 0.25f, 0.25f};

        // Four equal columns used as two label/value pairs per row. Cells fill the table left to
        // right and wrap after the fourth, so the cells below must be added as label, value,
        // label, value in groups of four. Otherwise every later pair shifts into the wrong column.
        PdfPTable tablaContacto = new PdfPTable(anchoContacto);
        tablaContacto.setWidthPercentage(90);
        tablaContacto.setHorizontalAlignment(Element.ALIGN_CENTER);

        //Información correspondiente a la primera fila de la tabla
        Paragraph para = new Paragraph();
        // Each cell wraps a fresh Paragraph holding one Phrase. para is reassigned before every
        // cell, so no two cells share content.
        para.add(new Phrase("Izena / Nombre:", fuentePequeñaNegrita));
        PdfPCell cellPA = new PdfPCell(para);
        cellPA.setBorderColor(new Color(255, 255, 255));
        cellPA.setBackgroundColor(new Color(255, 255, 255));
        cellPA.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaContacto.addCell(cellPA);

        para = new Paragraph();
        para.add(new Phrase(datos.getNombre(), fuenteDatos));
        PdfPCell cellSA = new PdfPCell(para);
        cellSA.setBorderColor(new Color(255, 255, 255));
        cellSA.setBackgroundColor(new Color(255, 255, 255));
        cellSA.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaContacto.addCell(cellSA);

        para = new Paragraph();
        para.add(new Phrase("IFK / CIF:", fuentePequeñaNegrita));
        PdfPCell cellN4 = new PdfPCell(para);
        cellN4.setBorderColor(new Color(255, 255, 255));
        cellN4.setBackgroundColor(new Color(255, 255, 255));
        cellN4.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaContacto.addCell(cellN4);

        para = new Paragraph();
        para.add(new Phrase(datos.getCif(), fuenteDatos));
        PdfPCell cellD = new PdfPCell(para);
        cellD.setBorderColor(new Color(255, 255, 255));
        cellD.setBackgroundColor(new Color(255, 255, 255));
        cellD.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaContacto.addCell(cellD);

        //-------------3------------//
        //Información correspondiente a la segunda fila de la tabla
        para = new Paragraph();
        // Second row of the company block: the full address pair on the left and the telephone
        // pair on the right.
        para.add(new Phrase("Helbidea / Dirección:", fuentePequeñaNegrita));
        PdfPCell cellPA1 = new PdfPCell(para);
        cellPA1.setBorderColor(new Color(255, 255, 255));
        cellPA1.setBackgroundColor(new Color(255, 255, 255));
        cellPA1.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaContacto.addCell(cellPA1);

        para = new Paragraph();
        // Street, postal code, locality and province are joined with single spaces into one value.
        // An empty part leaves a doubled space, and a null part prints as the word null, as Java
        // string concatenation does.
        para.add(new Phrase(datos.getDireccion() + " " + datos.getCp() + " " + datos.getLocalidad() + " " + datos.getProvincia(), fuenteDatos));
        PdfPCell cellSA1 = new PdfPCell(para);
        cellSA1.setBorderColor(new Color(255, 255, 255));
        cellSA1.setBackgroundColor(new Color(255, 255, 255));
        cellSA1.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaContacto.addCell(cellSA1);

        para = new Paragraph();
        para.add(new Phrase("Tel. / Tfno.:", fuentePequeñaNegrita));
        PdfPCell cellN41 = new PdfPCell(para);
        cellN41.setBorderColor(new Color(255, 255, 255));
        cellN41.setBackgroundColor(new Color(255, 255, 255));
        cellN41.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaContacto.addCell(cellN41);

        para = new Paragraph();
        para.add(new Phrase(datos.getTelefono() + "", fuenteDatos));
        PdfPCell cellD1 = new PdfPCell(para);
        cellD1.setBorderColor(new Color(255, 255, 255));
        cellD1.setBackgroundColor(new Color(255, 255, 255));
        cellD1.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaContacto.addCell(cellD1);

        //-------------3------------//
        //Información correspondiente a la tercera fila de la tabla
        para = new Paragraph();
        // Third row of the company block. The left pair holds the installer's authorization
        // number; the right pair holds the issuer taken from this installation's maintainer data.
        para.add(new Phrase("Erregistro-zk. / Empresa Autorizada Nº:", fuentePequeñaNegrita));
        PdfPCell cellPA2 = new PdfPCell(para);
        cellPA2.setBorderColor(new Color(255, 255, 255));
        cellPA2.setBackgroundColor(new Color(255, 255, 255));
        cellPA2.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaContacto.addCell(cellPA2);

        para = new Paragraph();
        para.add(new Phrase(datos.getNumeroAutorizacion(), fuenteDatos));
        PdfPCell cellSA2 = new PdfPCell(para);
        cellSA2.setBorderColor(new Color(255, 255, 255));
        cellSA2.setBackgroundColor(new Color(255, 255, 255));
        cellSA2.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaContacto.addCell(cellSA2);

        para = new Paragraph();
        para.add(new Phrase("Nork emandakoa / Expedido por:", fuentePequeñaNegrita));
        PdfPCell cellN42 = new PdfPCell(para);
        cellN42.setBorderColor(new Color(255, 255, 255));
        cellN42.setBackgroundColor(new Color(255, 255, 255));
        cellN42.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaContacto.addCell(cellN42);

        para = new Paragraph();
        para.add(new Phrase(dMant.getExpedidoPor(), fuenteDatos));
        PdfPCell cellD2 = new PdfPCell(para);
        cellD2.setBorderColor(new Color(255, 255, 255));
        cellD2.setBackgroundColor(new Color(255, 255, 255));
        cellD2.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaContacto.addCell(cellD2);



        /*BLOQUE 4: Generación de la Información sobre la persona mantenedora*/
        //Definición de la tabla. Tabla de cuatro columnas: texto, respuesta, texto, respuesta
        PdfPTable tablaMantenedorAutorizado = new PdfPTable(anchoContacto);
        // Same four-column label/value layout as the company block, reusing its width array. Name
        // and DNI go on the first row, card number and issuer on the second.
        tablaMantenedorAutorizado.setWidthPercentage(90);
        tablaMantenedorAutorizado.setHorizontalAlignment(Element.ALIGN_CENTER);

        //Información correspondiente a la primera fila de la tabla
        para = new Paragraph();
        para.add(new Phrase("Izena / Nombre:", fuentePequeñaNegrita));
        PdfPCell cellPA11 = new PdfPCell(para);
        cellPA11.setBorderColor(new Color(255, 255, 255));
        cellPA11.setBackgroundColor(new Color(255, 255, 255));
        cellPA11.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaMantenedorAutorizado.addCell(cellPA11);

        para = new Paragraph();
        para.add(new Phrase(MantAut.getNombre(), fuenteDatos));
        PdfPCell cellSA11 = new PdfPCell(para);
        cellSA11.setBorderColor(new Color(255, 255, 255));
        cellSA11.setBackgroundColor(new Color(255, 255, 255));
        cellSA11.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaMantenedorAutorizado.addCell(cellSA11);

        para = new Paragraph();
        para.add(new Phrase("NAN / DNI:", fuentePequeñaNegrita));
        PdfPCell cellN411 = new PdfPCell(para);
        cellN411.setBorderColor(new Color(255, 255, 255));
        cellN411.setBackgroundColor(new Color(255, 255, 255));
        cellN411.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaMantenedorAutorizado.addCell(cellN411);

        para = new Paragraph();
        para.add(new Phrase(MantAut.getDni(), fuenteDatos));
        PdfPCell cellD11 = new PdfPCell(para);
        cellD11.setBorderColor(new Color(255, 255, 255));
        cellD11.setBackgroundColor(new Color(255, 255, 255));
        cellD11.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaMantenedorAutorizado.addCell(cellD11);

        //-------------3------------//
        //Información correspondiente a la segunda fila de la tabla
        para = new Paragraph();
        para.add(new Phrase("Txartel-zk. / Nº Carné:", fuentePequeñaNegrita));
        PdfPCell cellPA21 = new PdfPCell(para);
        cellPA21.setBorderColor(new Color(255, 255, 255));
        cellPA21.setBackgroundColor(new Color(255, 255, 255));
        cellPA21.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaMantenedorAutorizado.addCell(cellPA21);

        para = new Paragraph();
        // The card number printed here is the authorized maintainer's own authorization number, a
        // different field from the company authorization number in the block above.
        para.add(new Phrase(MantAut.getNum_autorizacion(), fuenteDatos));
        PdfPCell cellSA21 = new PdfPCell(para);
        cellSA21.setBorderColor(new Color(255, 255, 255));
        cellSA21.setBackgroundColor(new Color(255, 255, 255));
        cellSA21.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaMantenedorAutorizado.addCell(cellSA21);

        para = new Paragraph();
        para.add(new Phrase("Nork emandakoa / Expedido por:", fuentePequeñaNegrita));
        PdfPCell cellN421 = new PdfPCell(para);
        cellN421.setBorderColor(new Color(255, 255, 255));
        cellN421.setBackgroundColor(new Color(255, 255, 255));
        cellN421.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaMantenedorAutorizado.addCell(cellN421);

        para = new Paragraph();
        para.add(new Phrase(MantAut.getExpedido_por(), fuenteDatos));
        PdfPCell cellD22 = new PdfPCell(para);
        cellD22.setBorderColor(new Color(255, 255, 255));
        cellD22.setBackgroundColor(new Color(255, 255, 255));
        cellD22.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaMantenedorAutorizado.addCell(cellD22);


        /*BLOQUE 5: Generación de la Información sobre el emplazamiento del equipo*/
        //Definición de la tabla. Tabla de cuatro columnas: texto, respuesta, texto, respuesta
        PdfPTable tablaEmplazamiento = new PdfPTable(anchoContacto);
        tablaEmplazamiento.setWidthPercentage(90);
        tablaEmplazamiento.setHorizontalAlignment(Element.ALIGN_CENTER);
        //-------------1------------//
        //Información correspondiente a la primera fila de la tabla
        Cliente cli = ClienteBD.getClienteBD().obtenerClientePorId(i.getIdClienteInstalacion());

        para = new Paragraph();
        para.add(new Phrase("Erabiltzailea / Usuario:", fuentePequeñaNegrita));
        PdfPCell cellU = new PdfPCell(para);
        cellU.setBorderColor(new Color(255, 255, 255));
        cellU.setBackgroundColor(new Color(255, 255, 255));
        cellU.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaEmplazamiento.addCell(cellU);

        para = new Paragraph();
        para.add(new Phrase(cli.getNombreCliente(), fuenteDatos));
        PdfPCell cellUA = new PdfPCell(para);
        cellUA.setBorderColor(new Color(255, 255, 255));
        cellUA.setBackgroundColor(new Color(255, 255, 255));
        cellUA.setHorizontalAlignment(Element.ALIGN_LEFT);
        // With a colspan of 3, the client name fills the rest of the row. One label plus a
        // three-column value makes the four cells a row needs, so the next label starts a new row.
        cellUA.setColspan(3);
        tablaEmplazamiento.addCell(cellUA);

        //-------------2------------//
        //Información correspondiente a la segunda fila de la tabla
        para = new Paragraph();
        para.add(new Phrase("Kale / Calle:", fuentePequeñaNegrita));
        PdfPCell cellK = new PdfPCell(para);
        cellK.setBorderColor(new Color(255, 255, 255));
        cellK.setBackgroundColor(new Color(255, 255, 255));
        cellK.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaEmplazamiento.addCell(cellK);

        para = new Paragraph();
        // The street value is the installation's own address, not the client's.
        para.add(new Phrase(i.getDireccion(), fuenteDatos));
        PdfPCell cellK1 = new PdfPCell(para);
        cellK1.setBorderColor(new Color(255, 255, 255));
        cellK1.setBackgroundColor(new Color(255, 255, 255));
        cellK1.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaEmplazamiento.addCell(cellK1);

        para = new Paragraph();
        para.add(new Phrase("Zk. / Nº:", fuentePequeñaNegrita));
        PdfPCell cellN3 = new PdfPCell(para);
        cellN3.setBorderColor(new Color(255, 255, 255));
        cellN3.setBackgroundColor(new Color(255, 255, 255));
        cellN3.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaEmplazamiento.addCell(cellN3);

        para = new Paragraph();
        // The number column of the address row is printed empty; the street cell beside it carries
        // the installation's whole address.
        para.add(new Phrase("", fuenteDatos));
        PdfPCell cellN31 = new PdfPCell(para);
        cellN31.setBorderColor(new Color(255, 255, 255));
        cellN31.setBackgroundColor(new Color(255, 255, 255));
        cellN31.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaEmplazamiento.addCell(cellN31);

        //-------------3------------//
        //Información correspondiente a la tercera fila de la tabla
        para = new Paragraph();
        para.add(new Phrase("Herria / Localidad:", fuentePequeñaNegrita));
        PdfPCell cellH = new PdfPCell(para);
        cellH.setBorderColor(new Color(255, 255, 255));
        cellH.setBackgroundColor(new Color(255, 255, 255));
        cellH.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaEmplazamiento.addCell(cellH);

        para = new Paragraph();

        LocalidadBD lbd = new LocalidadBD();
        // The locality is stored on the installation as an id and resolved to its name here. Like
        // the client name, its value cell spans three columns and closes the row by itself.
        String localidad = lbd.obtenerNombreLocalidad(i.getIdLocalidad());

        para.add(new Phrase(localidad, fuenteDatos));
        PdfPCell celll = new PdfPCell(para);
        celll.setBorderColor(new Color(255, 255, 255));
        celll.setBackgroundColor(new Color(255, 255, 255));
        celll.setHorizontalAlignment(Element.ALIGN_LEFT);
        celll.setColspan(3);
        tablaEmplazamiento.addCell(celll);

        //-------------4------------//
        //Información correspondiente a la cuarta fila de la tabla
        para = new Paragraph();
        // Fourth row of the installation block: installation types on the left pair, total power
        // on the right pair.
        para.add(new Phrase("Instalazio mota / Clase de instalación:", fuentePequeñaNegrita));
        PdfPCell celli = new PdfPCell(para);
        celli.setBorderColor(new Color(255, 255, 255));
        celli.setBackgroundColor(new Color(255, 255, 255));
        celli.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaEmplazamiento.addCell(celli);

        // The three types are independent flags, so any combination can appear. Each name carries
        // a trailing space, and they are joined as heating, hot water, climate, whatever order
        // they are tested in. For example, heating plus climate gives "Calefacion Climatización ",
        // and with no flag set the cell stays empty.
        String Clima = "";
        String Cale = "";
        String ACS = "";
        if (i.isTipoClimaticacion() == true) {
            Clima = "Climatización ";
        }
        if (i.isTipoCalefacion() == true) {
            Cale = "Calefacion ";
        }
        if (i.isTipoACS() == true) {
            ACS = "A.C.S. ";
        }

        para = new Paragraph();
        para.add(new Phrase(Cale + ACS + Clima, fuenteDatos));
        PdfPCell celli1 = new PdfPCell(para);
        celli1.setBorderColor(new Color(255, 255, 255));
        celli1.setBackgroundColor(new Color(255, 255, 255));
        celli1.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaEmplazamiento.addCell(celli1);

        para = new Paragraph();
        para.add(new Phrase("Potentzia totala / Potencia Total:", fuentePequeñaNegrita));
        PdfPCell cellP = new PdfPCell(para);
        cellP.setBorderColor(new Color(255, 255, 255));
        cellP.setBackgroundColor(new Color(255, 255, 255));
        cellP.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaEmplazamiento.addCell(cellP);

        para = new Paragraph();
        // The unit is appended directly after the value's text form, with no space between them.
        para.add(new Phrase(i.getPotencia() + "[kW]", fuenteDatos));
        PdfPCell cellP1 = new PdfPCell(para);
        cellP1.setBorderColor(new Color(255, 255, 255));
        cellP1.setBackgroundColor(new Color(255, 255, 255));
        cellP1.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaEmplazamiento.addCell(cellP1);


        /*BLOQUE 6: Tabla con la información de las máquinas*/
        //Definición de la tabla. Tabla con dos tablas para poder formar la graduación
        float[] colsWidth = {1f, 10f};

        // The header is built from nested tables so that the number column can sit beside both
        // header rows. The outer table has a narrow number column and a wide one; the wide one
        // holds an inner table with the title row and four sub-headings. The ratios match the data
        // table below: 1:10 outside and 2:3:2:3 inside give the same shares as 1:2:3:2:3, that is
        // 1/11, 2/11, 3/11, 2/11 and 3/11 of the width.
        PdfPTable tablaTituloMaquinas = new PdfPTable(colsWidth);
        tablaTituloMaquinas.setWidthPercentage(90);
        tablaTituloMaquinas.setHorizontalAlignment(Element.ALIGN_CENTER);

        float[] colsWidth2 = {2f, 3f, 2f, 3f};

        PdfPTable tablaTituloMaquinas2 = new PdfPTable(colsWidth2);
        // Here 100 percent means the full width of the outer cell that holds this table, not of
        // the page.
        tablaTituloMaquinas2.setWidthPercentage(100);
        tablaTituloMaquinas2.setHorizontalAlignment(Element.ALIGN_CENTER);


        /*
         * Primera Columna
         * */
        PdfPCell cell1 = new PdfPCell(new Paragraph("Nº / Zbk.", fuenteNegrita));
        cell1.setBorderColor(new Color(0, 0, 0));
        cell1.setBackgroundColor(new Color(255, 255, 255));
        cell1.setHorizontalAlignment(Element.ALIGN_CENTER);
        // Vertical centring keeps the number heading in the middle of its cell, which is as tall
        // as the two inner header rows beside it.
        cell1.setVerticalAlignment(Element.ALIGN_MIDDLE);
        tablaTituloMaquinas.addCell(cell1);

        /*
         * Segunda Columna
         * */
        //Primera Fila
        PdfPCell cell2 = new PdfPCell(tablaTituloMaquinas2);
        cell2.setColspan(10);
        cell2.setBorderColor(new Color(0, 0, 0));
        cell2.setBackgroundColor(new Color(255, 255, 255));
        cell2.setHorizontalAlignment(Element.ALIGN_CENTER);
        tablaTituloMaquinas.addCell(cell2);

        /*
         * Primera Fila*/
        PdfPCell cell3 = new PdfPCell(new Paragraph("Sorgailuak / Generadores", fuenteNegrita));
        // The title spans all four inner columns, so it forms the first inner row alone. The four
        // sub-headings added below make the second row.
        cell3.setColspan(4);
        cell3.setBorderColor(new Color(0, 0, 0));
        cell3.setBackgroundColor(new Color(255, 255, 255));
        cell3.setHorizontalAlignment(Element.ALIGN_CENTER);
        tablaTituloMaquinas2.addCell(cell3);

        /*
         * Segunda Fila
         * */
        PdfPCell cell4 = new PdfPCell(new Paragraph("Mota / Tipo", fuentePequeñaNegrita));
        // The sub-headings run in the same order as the values each machine row writes: type,
        // make-model, thermal power, refrigerant.
        cell4.setBorderColor(new Color(0, 0, 0));
        cell4.setBackgroundColor(new Color(255, 255, 255));
        cell4.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell4.setVerticalAlignment(Element.ALIGN_MIDDLE);
        tablaTituloMaquinas2.addCell(cell4);

        PdfPCell cell5 = new PdfPCell(new Paragraph("Marka-Modeloa / Marca-Modelo", fuentePequeñaNegrita));
        cell5.setBorderColor(new Color(0, 0, 0));
        cell5.setBackgroundColor(new Color(255, 255, 255));
        cell5.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell5.setVerticalAlignment(Element.ALIGN_MIDDLE);
        tablaTituloMaquinas2.addCell(cell5);

        PdfPCell cell6 = new PdfPCell(new Paragraph("Pot. termikoa / Pot. térmica [kW]", fuentePequeñaNegrita));
        cell6.setBorderColor(new Color(0, 0, 0));
        cell6.setBackgroundColor(new Color(255, 255, 255));
        cell6.setHorizontalAlignment(Element.ALIGN_CENTER);
        tablaTituloMaquinas2.addCell(cell6);

        PdfPCell cell7 = new PdfPCell(new Paragraph("Hozgarria (mota eta kg) / Refrigerante (Tipo y kg)", fuentePequeñaNegrita));
        cell7.setBorderColor(new Color(0, 0, 0));
        cell7.setBackgroundColor(new Color(255, 255, 255));
        cell7.setHorizontalAlignment(Element.ALIGN_CENTER);
        tablaTituloMaquinas2.addCell(cell7);



        /*BLOQUE 7: Creción de la tabla de máquinas con los datos contenidos*/
        //Definición de la tabla. Tabla de cinco columnas, siendo las columnas de Máquinas dos anchas
        float[] colsWidth3 = {1f, 2f, 3f, 2f, 3f};

        // Five columns, one per value written for each machine, at the same proportions as the
        // header, so the two tables read as one grid.
        PdfPTable tablaMaquinas = new PdfPTable(colsWidth3);
        tablaMaquinas.setWidthPercentage(90);
        tablaMaquinas.setHorizontalAlignment(Element.ALIGN_CENTER);

        MaquinaBD mbd = new MaquinaBD();
        // These are the machines of this installation. The same vector is walked again for the
        // measurements block, so both blocks list the machines in the same order.
        Vector vMaquinas = mbd.listadoMaquinasInstalacion(i);
        // Each pass adds exactly five cells, forming one full row: number, type, make/model, power
        // and refrigerant. With no machines, this table gets no rows.
        for (int k = 0; k < vMaquinas.size(); k++) {
            // The vector is untyped, so each element is cast to Maquina; an element of any other
            // type would throw ClassCastException here.
            Maquina m = (Maquina) vMaquinas.elementAt(k);
            tablaMaquinas.addCell(imprimirParrafo(m.getNumero() + "", fuenteDatos, Element.ALIGN_CENTER));
            tablaMaquinas.addCell(imprimirParrafo(m.getTipo(), fuenteDatos, Element.ALIGN_CENTER));

            Maquina_CaracteristicaBD mcbd = new Maquina_CaracteristicaBD();
            // A machine's characteristics are stored as value rows, each pointing to a protocol
            // characteristic. The name of that protocol characteristic decides which column the
            // value goes into.
            Vector v1 = mcbd.listadoMaquina_Caracteristicas(m.getIdMaquina());
            String fabricante = "";
            String modelo = "";
            String potencia = "";
            String TipoRef = "";
            String KiloRef = "";
            // Make and model must match their names exactly, while power, refrigerant type and
            // refrigerant charge are found by substring, so any name containing "kW" fills the
            // power column. One name can pass more than one test. When several characteristics
            // pass the same test, the last one in the vector wins. A column with no match stays
            // empty, so a machine with neither make nor model prints " / ".
            for (int j = 0; j < v1.size(); j++) {
                Maquina_Caracteristica mc = (Maquina_Caracteristica) v1.elementAt(j);

                // The protocol characteristic is read once per stored value, so a machine with n
                // characteristics makes n lookups here.
                Protocolo_CaracteristicaBD pcbd = new Protocolo_CaracteristicaBD();
                Protocolo_Caracteristica pc = pcbd.obtenerProtocoloCaracteristicaPorId(mc.getIdProtocolo_Caracteristica());

                if ("Fabricante".equals(pc.getNombreProtocoloCaracteristica())) {
                    fabricante = mc.getValorMaquina_Caracteristica();
                }
                if ("Modelo".equals(pc.getNombreProtocoloCaracteristica())) {
                    modelo = mc.getValorMaquina_Caracteristica();
                }
                if (pc.getNombreProtocoloCaracteristica().contains("kW")) {
                    potencia = mc.getValorMaquina_Caracteristica();
                }
                if (pc.getNombreProtocoloCaracteristica().contains("Tipo de refrigerante (R)")) {
                    TipoRef = mc.getValorMaquina_Caracteristica();
                }
                if (pc.getNombreProtocoloCaracteristica().contains("Carga de refrigerante")) {
                    KiloRef = mc.getValorMaquina_Caracteristica();
                }
            }
            // Make and model share one cell, as do refrigerant type and charge, each pair
            // separated by " / " to match the combined headings above.
            tablaMaquinas.addCell(imprimirParrafo(fabricante + " / " + modelo, fuenteDatos, Element.ALIGN_CENTER));
            tablaMaquinas.addCell(imprimirParrafo(potencia, fuenteDatos, Element.ALIGN_CENTER));
            tablaMaquinas.addCell(imprimirParrafo(TipoRef + " / " + KiloRef, fuenteDatos, Element.ALIGN_CENTER));
        }


        /*BLOQUE 8: Generación del texto de certificación del documento*/
        //Definición de la tabla. Tabla de dos columnas con el mismo tamaño
        PdfPTable tablaTextoCertifica = new PdfPTable(anchotexto2);
        // The certification statement reuses the two equal columns of the title: Basque on the
        // left, Spanish on the right. The headings form the first row and the numbered clauses the
        // second.
        tablaTextoCertifica.setWidthPercentage(90);
        tablaTextoCertifica.setHorizontalAlignment(Element.ALIGN_CENTER);

        PdfPCell cellQ31 = new PdfPCell(new Paragraph("EGIAZTATZEN DU", fuenteNegrita));
        cellQ31.setBorderColor(new Color(255, 255, 255));
        cellQ31.setBackgroundColor(new Color(255, 255, 255));
        cellQ31.setHorizontalAlignment(Element.ALIGN_CENTER);
        tablaTextoCertifica.addCell(cellQ31);

        PdfPCell cellQ32 = new PdfPCell(new Paragraph("CERTIFICA", fuenteNegrita));
        cellQ32.setBorderColor(new Color(255, 255, 255));
        cellQ32.setBackgroundColor(new Color(255, 255, 255));
        cellQ32.setHorizontalAlignment(Element.ALIGN_CENTER);
        tablaTextoCertifica.addCell(cellQ32);

        // Both clauses sit in one cell, separated by a blank line from the two newline characters,
        // so each language forms a single block.
        PdfPCell cellQ41 = new PdfPCell(new Paragraph("1- Erreferentziako instalazioan mantenuko lanak egin direla erabilpen eta mantenuaren eskuliburuaren arabera, eta (E.D. 1027/2007) Eraikinetako Instalazio Termikoen araudiko ITE 3-ren eskakizunak betetzen dituela. (Ikus atzeladean) \n\n 2- Egiaztapenen emaitzak honako hauek direla: ", fuentePequeña));
        cellQ41.setBorderColor(new Color(255, 255, 255));
        cellQ41.setBackgroundColor(new Color(255, 255, 255));
        cellQ41.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaTextoCertifica.addCell(cellQ41);

        PdfPCell cellQ42 = new PdfPCell(new Paragraph("1- Que la instlación de referencia ha sido mantenida de acuerda a las indicaciones del Manual de Uso y Mantenimiento y cumple con los requisitos de la ITE 3 de Reglamento de Instalaciones Térmicas en los Edificios. (R.D. 1027/2007) (ver reverso). \n\n 2- Que se los resultados de las comprobaciones que se indican son los siguientes:", fuentePequeña));
        cellQ42.setBorderColor(new Color(255, 255, 255));
        cellQ42.setBackgroundColor(new Color(255, 255, 255));
        cellQ42.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaTextoCertifica.addCell(cellQ42);


        /*BLOQUE 9: Tabla de mediciones efectuadas en las máquinas*/
        //Definición de la tabla. Tabla de dos columnas: la primera para máquinas y operaciones y la segunda para la respuesta
        float[] colsWidth4 = {10f, 3f};

        // Ten to three split: the wide column names a machine or a preventive date, and the narrow
        // one holds the result.
        PdfPTable tablaMediciones = new PdfPTable(colsWidth4);
        tablaMediciones.setWidthPercentage(90);
        tablaMediciones.setHorizontalAlignment(Element.ALIGN_CENTER);

        // These black-bordered header cells start the grid. Each machine section below adds whole
        // rows, either two cells or one cell spanning both columns.
        PdfPCell cell55 = new PdfPCell(new Paragraph("EGINDAKO MANTENTZE ERAGILKETAK / MEDICIONES EFECTUADAS", fuenteNegrita2));
        cell55.setBorderColor(new Color(0, 0, 0));
        cell55.setBackgroundColor(new Color(255, 255, 255));
        cell55.setHorizontalAlignment(Element.ALIGN_CENTER);
        tablaMediciones.addCell(cell55);

        PdfPCell cell56 = new PdfPCell(new Paragraph("EMAITZA / RESULTADO", fuenteNegrita2));
        cell56.setBorderColor(new Color(0, 0, 0));
        cell56.setBackgroundColor(new Color(255, 255, 255));
        cell56.setHorizontalAlignment(Element.ALIGN_CENTER);
        tablaMediciones.addCell(cell56);

        // The preventives listed are those done in the year up to the certificate date, that date
        // included (both bounds of the query are exclusive).
        Fecha f = c.getFecha();
        // Both bounds are built from the parts of the certificate date. With day d, month m and
        // year y, the range runs from d/m/(y-1) to (d+1)/m/y, and each bound is converted to the
        // form the query expects.
        String desde = Fecha.aFormatoBD(new Fecha(f.getDia(), f.getMes(), f.getAnyo() - 1).toString());
        String hasta = Fecha.aFormatoBD(new Fecha(f.getDia() + 1, f.getMes(), f.getAnyo()).toString());
        // Machines are walked in the same order as in the machine table, and each one makes its
        // own query for preventives inside the range computed above.
        for (int k = 0; k < vMaquinas.size(); k++) {
            Maquina m = (Maquina) vMaquinas.elementAt(k);
            PreventivoBD pbd = new PreventivoBD();
            // A machine with no preventive returned gets no section at all.
            Vector v2 = pbd.obtenerPreventivosRealizadosPoridMaquina(m.getIdMaquina(), desde, hasta);
            // A machine with n preventives gets one heading row, n date rows and one efficiency
            // row, so its section is n + 2 rows.
            if (v2.size() != 0) {
                // The border array keeps its default zeros, which gives a black border. The fill
                // is a light grey of 200 in each channel, so each machine heading stands out from
                // the white rows below it.
                int ColorBorde[] = new int[3];
                int ColorFondo[] = {200, 200, 200};
                // Colspan 2 makes the machine name a full-width row. The name is upper-cased and
                // preceded by one space.
                tablaMediciones.addCell(imprimirParrafo(" " + m.getNombreMaquina().toUpperCase(), fuentePequeñaNegrita, 2, Element.ALIGN_MIDDLE, ColorBorde, ColorFondo));
                for (int a = 0; a < v2.size(); a++) {
                    Preventivo p = (Preventivo) v2.elementAt(a);
                    // One row per preventive: the formatted date on the left and an empty cell on
                    // the right.
                    tablaMediciones.addCell(imprimirParrafo("   Fecha de Mantenimiento: " + Fecha.ordenarFecha(p.getFechaPreventivo().toString()), fuenteDatos, Element.ALIGN_LEFT));
                    // A bare Paragraph added here takes the table's default cell look, not the
                    // black-on-white style that imprimirParrafo gives the date cell beside it.
                    tablaMediciones.addCell(new Paragraph("", fuenteDatos));
                }
                // After its preventives, each listed machine ends with a nominal efficiency row
                // whose right cell shows only the percent sign, right-aligned.
                tablaMediciones.addCell(imprimirParrafo(" Sorgailuaren errendimendu nominala / Rendimiento nominal del generador", fuentePequeñaNegrita2, Element.ALIGN_LEFT));
                tablaMediciones.addCell(imprimirParrafo("%", fuentePequeñaNegrita, Element.ALIGN_RIGHT));
            }
        }


        /*BLOQUE 10: Tabla de RECOMENDACIONES*/
        //Definición de la tabla. Tabla de una columna con dos filas. En la primera va el título y en la segunda el texto incluido.
        PdfPTable tablaRec = new PdfPTable(1);
        // One column: the title cell first, then either the certificate's recommendations or the
        // word "Ninguna".
        tablaRec.setWidthPercentage(90);
        tablaRec.setHorizontalAlignment(Element.ALIGN_CENTER);

        // The recommendations title has a black border and the larger bold font, unlike the
        // observations title below, which is borderless and uses the regular font.
        PdfPCell cell52 = new PdfPCell(new Paragraph("INSTALAZIORAKO GOMENDIOAK / RECOMENDACIONES PARA LA INSTALACION", fuenteNegrita));
        cell52.setBorderColor(new Color(0, 0, 0));
        cell52.setBackgroundColor(new Color(255, 255, 255));
        cell52.setHorizontalAlignment(Element.ALIGN_CENTER);
        tablaRec.addCell(cell52);

        // Only an exactly empty string counts as no recommendation; text made only of spaces is
        // printed as it is. The text row is added as a bare Paragraph, so it takes the table's
        // default cell look, unlike the observations text below, which is built as a white
        // borderless cell.
        if ("".equals(c.getRecomendaciones())) {
            tablaRec.addCell(new Paragraph("Ninguna", fuenteDatos));
        } else {
            tablaRec.addCell(new Paragraph(c.getRecomendaciones(), fuenteDatos));
        }


        /*BLOQUE 11: Tabla de Observaciones*/
        //Definición de la tabla. Tabla de una columna con dos filas. En la primera va el título y en la segunda el texto incluido.
        PdfPTable tablaObser = new PdfPTable(1);
        tablaObser.setWidthPercentage(90);
        tablaObser.setHorizontalAlignment(Element.ALIGN_CENTER);

        PdfPCell cell53 = new PdfPCell(new Paragraph("OHARRAK / OBSERVACIONES", fuente));
        cell53.setBorderColor(new Color(255, 255, 255));
        cell53.setBackgroundColor(new Color(255, 255, 255));
        cell53.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaObser.addCell(cell53);

        // Same empty-string test as for the recommendations. Both branches build the same
        // borderless cell and differ only in the text.
        if ("".equals(c.getObservaciones())) {
            PdfPCell cell531 = new PdfPCell(new Paragraph("Ninguna", fuenteDatos));
            cell531.setBorderColor(new Color(255, 255, 255));
            cell531.setBackgroundColor(new Color(255, 255, 255));
            cell531.setHorizontalAlignment(Element.ALIGN_LEFT);
            tablaObser.addCell(cell531);
        } else {
            PdfPCell cell531 = new PdfPCell(new Paragraph(c.getObservaciones(), fuenteDatos));
            cell531.setBorderColor(new Color(255, 255, 255));
            cell531.setBackgroundColor(new Color(255, 255, 255));
            cell531.setHorizontalAlignment(Element.ALIGN_LEFT);
            tablaObser.addCell(cell531);
        }


        /*BLOQUE 12: Tabla de Firma y sello*/
        //Definición de la tabla. Tabla de tres columnas con dos filas. En la primera va el texto de firma y en la segunda los datos anteriores.
        float[] anchotextofirma = {0.15f, 0.65f, 0.20f};
        // Three columns at 15, 65 and 20 percent of the table width, for date, signature and
        // stamp. Nine cells make three rows: Basque labels, Spanish labels, then the certificate
        // date with empty signature and stamp cells.
        PdfPTable tablaFirma = new PdfPTable(anchotextofirma);
        tablaFirma.setWidthPercentage(90);
        tablaFirma.setHorizontalAlignment(Element.ALIGN_CENTER);

        // The first three cells are the Basque labels for date, signature of the maintainer or
        // maintenance director, and company stamp; the next three repeat them in Spanish.
        PdfPCell cell123 = new PdfPCell(new Paragraph("Data", fuente));
        cell123.setBorderColor(new Color(255, 255, 255));
        cell123.setBackgroundColor(new Color(255, 255, 255));
        cell123.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaFirma.addCell(cell123);

        PdfPCell cell1231 = new PdfPCell(new Paragraph("Mantentzailearen edo mantenuko zuzendariaren sinadura", fuente));
        cell1231.setBorderColor(new Color(255, 255, 255));
        cell1231.setBackgroundColor(new Color(255, 255, 255));
        cell1231.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaFirma.addCell(cell1231);

        PdfPCell cell1232 = new PdfPCell(new Paragraph("Enpresaren zigilua", fuente));
        cell1232.setBorderColor(new Color(255, 255, 255));
        cell1232.setBackgroundColor(new Color(255, 255, 255));
        cell1232.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaFirma.addCell(cell1232);

        PdfPCell cell1234 = new PdfPCell(new Paragraph("Fecha", fuente));
        cell1234.setBorderColor(new Color(255, 255, 255));
        cell1234.setBackgroundColor(new Color(255, 255, 255));
        cell1234.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaFirma.addCell(cell1234);

        PdfPCell cell12312 = new PdfPCell(new Paragraph("Firma del mantenedor o director de mantenimiento", fuente));
        cell12312.setBorderColor(new Color(255, 255, 255));
        cell12312.setBackgroundColor(new Color(255, 255, 255));
        cell12312.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaFirma.addCell(cell12312);

        PdfPCell cell12322 = new PdfPCell(new Paragraph("Sello de la empresa", fuente));
        cell12322.setBorderColor(new Color(255, 255, 255));
        cell12322.setBackgroundColor(new Color(255, 255, 255));
        cell12322.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaFirma.addCell(cell12322);

        // The certificate date goes through Fecha.ordenarFecha, the same formatter used for the
        // preventive dates, so both appear in one format.
        PdfPCell cell12347 = new PdfPCell(new Paragraph(Fecha.ordenarFecha(c.getFecha().toString()), fuenteDatos));
        cell12347.setBorderColor(new Color(255, 255, 255));
        cell12347.setBackgroundColor(new Color(255, 255, 255));
        cell12347.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaFirma.addCell(cell12347);

        PdfPCell cell123127 = new PdfPCell(new Paragraph("", fuenteDatos));
        cell123127.setBorderColor(new Color(255, 255, 255));
        cell123127.setBackgroundColor(new Color(255, 255, 255));
        cell123127.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaFirma.addCell(cell123127);

        // This empty stamp cell is the ninth and completes the third row; without it the row would
        // be short of one cell.
        PdfPCell cell123227 = new PdfPCell(new Paragraph("", fuenteDatos));
        cell123227.setBorderColor(new Color(255, 255, 255));
        cell123227.setBackgroundColor(new Color(255, 255, 255));
        cell123227.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaFirma.addCell(cell123227);



        float[] anchooperacion = {1.0f, 1.0f};

        // Two equal columns, Basque on the left and Spanish on the right, one row per numbered
        // operation. This table is added after a forced page break, so it starts on a page of its
        // own.
        PdfPTable tablaOperacion = new PdfPTable(anchooperacion);
        tablaOperacion.setWidthPercentage(90);
        tablaOperacion.setHorizontalAlignment(Element.ALIGN_CENTER);

        // The header row uses the larger bold font; all 54 operation rows below use the 6 point
        // bold face.
        PdfPCell cellOpe0 = new PdfPCell(new Paragraph("Eragiketa", fuenteNegrita));
        cellOpe0.setBorderColor(new Color(0, 0, 0));
        cellOpe0.setBackgroundColor(new Color(255, 255, 255));
        cellOpe0.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaOperacion.addCell(cellOpe0);

        PdfPCell cellOpc0 = new PdfPCell(new Paragraph("Operación", fuenteNegrita));
        cellOpc0.setBorderColor(new Color(0, 0, 0));
        cellOpc0.setBackgroundColor(new Color(255, 255, 255));
        cellOpc0.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaOperacion.addCell(cellOpc0);


        // Each operation is a pair of cells, Basque then Spanish. Adding or removing only one side
        // would shift every later text into the wrong column.
        PdfPCell cellOpe1 = new PdfPCell(new Paragraph("1. Lurrungailuak garbitzea", fuentePequeñaNegrita2));
        cellOpe1.setBorderColor(new Color(0, 0, 0));
        cellOpe1.setBackgroundColor(new Color(255, 255, 255));
        cellOpe1.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaOperacion.addCell(cellOpe1);

        PdfPCell cellOpc1 = new PdfPCell(new Paragraph("Limpieza de los evaporadores", fuentePequeñaNegrita2));
        cellOpc1.setBorderColor(new Color(0, 0, 0));
        cellOpc1.setBackgroundColor(new Color(255, 255, 255));
        cellOpc1.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaOperacion.addCell(cellOpc1);


        PdfPCell cellOpe2 = new PdfPCell(new Paragraph("2. Kondentsadoreak garbitzea", fuentePequeñaNegrita2));
        cellOpe2.setBorderColor(new Color(0, 0, 0));
        cellOpe2.setBackgroundColor(new Color(255, 255, 255));
        cellOpe2.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaOperacion.addCell(cellOpe2);

        PdfPCell cellOpc2 = new PdfPCell(new Paragraph("Limpieza de los condensadores", fuentePequeñaNegrita2));
        cellOpc2.setBorderColor(new Color(0, 0, 0));
        cellOpc2.setBackgroundColor(new Color(255, 255, 255));
        cellOpc2.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaOperacion.addCell(cellOpc2);


        PdfPCell cellOpe3 = new PdfPCell(new Paragraph("3. Hozteko dorreen zirkuitua drainatzea, garbitzea eta tratatzea.", fuentePequeñaNegrita2));
        cellOpe3.setBorderColor(new Color(0, 0, 0));
        cellOpe3.setBackgroundColor(new Color(255, 255, 255));
        cellOpe3.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaOperacion.addCell(cellOpe3);

        PdfPCell cellOpc3 = new PdfPCell(new Paragraph("Drenaje, limpieza y tratamiento del circuito de torres de refrigeración.", fuentePequeñaNegrita2));
        cellOpc3.setBorderColor(new Color(0, 0, 0));
        cellOpc3.setBackgroundColor(new Color(255, 255, 255));
        cellOpc3.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaOperacion.addCell(cellOpc3);


        PdfPCell cellOpe4 = new PdfPCell(new Paragraph("4. Hozteko ekipoen estankotasuna eta hoztaile- eta olio- mailak egiaztatzea", fuentePequeñaNegrita2));
        cellOpe4.setBorderColor(new Color(0, 0, 0));
        cellOpe4.setBackgroundColor(new Color(255, 255, 255));
        cellOpe4.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaOperacion.addCell(cellOpe4);

        PdfPCell cellOpc4 = new PdfPCell(new Paragraph("Comprobación de la estanquidad y niveles de refrigerante y aceite en equipos frigoríficos", fuentePequeñaNegrita2));
        cellOpc4.setBorderColor(new Color(0, 0, 0));
        cellOpc4.setBackgroundColor(new Color(255, 255, 255));
        cellOpc4.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaOperacion.addCell(cellOpc4);


        PdfPCell cellOpe5 = new PdfPCell(new Paragraph("5. Hala badagokio, galdaretako keen zirkuitua egiaztatzea eta garbitzea", fuentePequeñaNegrita2));
        cellOpe5.setBorderColor(new Color(0, 0, 0));
        cellOpe5.setBackgroundColor(new Color(255, 255, 255));
        cellOpe5.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaOperacion.addCell(cellOpe5);

        PdfPCell cellOpc5 = new PdfPCell(new Paragraph("Comprobación y limpieza, si procede, de circuito de humos de calderas", fuentePequeñaNegrita2));
        cellOpc5.setBorderColor(new Color(0, 0, 0));
        cellOpc5.setBackgroundColor(new Color(255, 255, 255));
        cellOpc5.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaOperacion.addCell(cellOpc5);


        PdfPCell cellOpe6 = new PdfPCell(new Paragraph("6. Hala badagokio, ke-hodiak eta tximiniak egiaztatzea eta garbitzea", fuentePequeñaNegrita2));
        cellOpe6.setBorderColor(new Color(0, 0, 0));
        cellOpe6.setBackgroundColor(new Color(255, 255, 255));
        cellOpe6.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaOperacion.addCell(cellOpe6);

        PdfPCell cellOpc6 = new PdfPCell(new Paragraph("Comprobación y limpieza, si procede, de conductos de humos y chimeneas", fuentePequeñaNegrita2));
        cellOpc6.setBorderColor(new Color(0, 0, 0));
        cellOpc6.setBackgroundColor(new Color(255, 255, 255));
        cellOpc6.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaOperacion.addCell(cellOpc6);


        PdfPCell cellOpe7 = new PdfPCell(new Paragraph("7. Galdara-erregailua garbitzea.", fuentePequeñaNegrita2));
        cellOpe7.setBorderColor(new Color(0, 0, 0));
        cellOpe7.setBackgroundColor(new Color(255, 255, 255));
        cellOpe7.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaOperacion.addCell(cellOpe7);

        PdfPCell cellOpc7 = new PdfPCell(new Paragraph("Limpieza del quemador de la caldera.", fuentePequeñaNegrita2));
        cellOpc7.setBorderColor(new Color(0, 0, 0));
        cellOpc7.setBackgroundColor(new Color(255, 255, 255));
        cellOpc7.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaOperacion.addCell(cellOpc7);


        PdfPCell cellOpe8 = new PdfPCell(new Paragraph("8. Espantsio-ontzia aztertzea.", fuentePequeñaNegrita2));
        cellOpe8.setBorderColor(new Color(0, 0, 0));
        cellOpe8.setBackgroundColor(new Color(255, 255, 255));
        cellOpe8.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaOperacion.addCell(cellOpe8);

        PdfPCell cellOpc8 = new PdfPCell(new Paragraph("Revisión del vaso de expansión", fuentePequeñaNegrita2));
        cellOpc8.setBorderColor(new Color(0, 0, 0));
        cellOpc8.setBackgroundColor(new Color(255, 255, 255));
        cellOpc8.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaOperacion.addCell(cellOpc8);


        PdfPCell cellOpe9 = new PdfPCell(new Paragraph("9. Ur tratamendurako sistemak aztertzea.", fuentePequeñaNegrita2));
        cellOpe9.setBorderColor(new Color(0, 0, 0));
        cellOpe9.setBackgroundColor(new Color(255, 255, 255));
        cellOpe9.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaOperacion.addCell(cellOpe9);

        PdfPCell cellOpc9 = new PdfPCell(new Paragraph("Revisión de los sistemas de tratamiento de agua.", fuentePequeñaNegrita2));
        cellOpc9.setBorderColor(new Color(0, 0, 0));
        cellOpc9.setBackgroundColor(new Color(255, 255, 255));
        cellOpc9.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaOperacion.addCell(cellOpc9);


        PdfPCell cellOpe10 = new PdfPCell(new Paragraph("10. Material erregogorrak egiaztatzea", fuentePequeñaNegrita2));
        cellOpe10.setBorderColor(new Color(0, 0, 0));
        cellOpe10.setBackgroundColor(new Color(255, 255, 255));
        cellOpe10.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaOperacion.addCell(cellOpe10);

        PdfPCell cellOpc10 = new PdfPCell(new Paragraph("Comprobación de material refractario", fuentePequeñaNegrita2));
        cellOpc10.setBorderColor(new Color(0, 0, 0));
        cellOpc10.setBackgroundColor(new Color(255, 255, 255));
        cellOpc10.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaOperacion.addCell(cellOpc10);


        PdfPCell cellOpe11 = new PdfPCell(new Paragraph("11. Erregailuaren eta galdararen arteko estankotasun-itxiera egiaztatzea", fuentePequeñaNegrita2));
        cellOpe11.setBorderColor(new Color(0, 0, 0));
        cellOpe11.setBackgroundColor(new Color(255, 255, 255));
        cellOpe11.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaOperacion.addCell(cellOpe11);

        PdfPCell cellOpc11 = new PdfPCell(new Paragraph("Comprobación de estanquidad de cierre entre quemador y caldera", fuentePequeñaNegrita2));
        cellOpc11.setBorderColor(new Color(0, 0, 0));
        cellOpc11.setBackgroundColor(new Color(255, 255, 255));
        cellOpc11.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaOperacion.addCell(cellOpc11);


        PdfPCell cellOpe12 = new PdfPCell(new Paragraph("12. Gas-galdararen azterketa orokorra", fuentePequeñaNegrita2));
        cellOpe12.setBorderColor(new Color(0, 0, 0));
        cellOpe12.setBackgroundColor(new Color(255, 255, 255));
        cellOpe12.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaOperacion.addCell(cellOpe12);

        PdfPCell cellOpc12 = new PdfPCell(new Paragraph("Revisión general de la caldera de gas", fuentePequeñaNegrita2));
        cellOpc12.setBorderColor(new Color(0, 0, 0));
        cellOpc12.setBackgroundColor(new Color(255, 255, 255));
        cellOpc12.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaOperacion.addCell(cellOpc12);


        PdfPCell cellOpe13 = new PdfPCell(new Paragraph("13. Gasolioaren azterketa orokorra", fuentePequeñaNegrita2));
        cellOpe13.setBorderColor(new Color(0, 0, 0));
        cellOpe13.setBackgroundColor(new Color(255, 255, 255));
        cellOpe13.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaOperacion.addCell(cellOpe13);

        PdfPCell cellOpc13 = new PdfPCell(new Paragraph("Revisión general de gasóleo", fuentePequeñaNegrita2));
        cellOpc13.setBorderColor(new Color(0, 0, 0));
        cellOpc13.setBackgroundColor(new Color(255, 255, 255));
        cellOpc13.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaOperacion.addCell(cellOpc13);


        PdfPCell cellOpe14 = new PdfPCell(new Paragraph("14. Zirkuituetako ur-mailak egiaztatzea", fuentePequeñaNegrita2));
        cellOpe14.setBorderColor(new Color(0, 0, 0));
        cellOpe14.setBackgroundColor(new Color(255, 255, 255));
        cellOpe14.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaOperacion.addCell(cellOpe14);

        PdfPCell cellOpc14 = new PdfPCell(new Paragraph("Comprobación de niveles de agua en circuitos", fuentePequeñaNegrita2));
        cellOpc14.setBorderColor(new Color(0, 0, 0));
        cellOpc14.setBackgroundColor(new Color(255, 255, 255));
        cellOpc14.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaOperacion.addCell(cellOpc14);


        PdfPCell cellOpe15 = new PdfPCell(new Paragraph("15. Tutu-zirkuituetako estankotasuna egiaztatzea", fuentePequeñaNegrita2));
        cellOpe15.setBorderColor(new Color(0, 0, 0));
        cellOpe15.setBackgroundColor(new Color(255, 255, 255));
        cellOpe15.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaOperacion.addCell(cellOpe15);

        PdfPCell cellOpc15 = new PdfPCell(new Paragraph("Comprobación de estanquidad de circuitos de tuberías", fuentePequeñaNegrita2));
        cellOpc15.setBorderColor(new Color(0, 0, 0));
        cellOpc15.setBackgroundColor(new Color(255, 255, 255));
        cellOpc15.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaOperacion.addCell(cellOpc15);


        PdfPCell cellOpe16 = new PdfPCell(new Paragraph("16. Intertzeptazio-balbulen estankotasuna egiaztatzea", fuentePequeñaNegrita2));
        cellOpe16.setBorderColor(new Color(0, 0, 0));
        cellOpe16.setBackgroundColor(new Color(255, 255, 255));
        cellOpe16.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaOperacion.addCell(cellOpe16);

        PdfPCell cellOpc16 = new PdfPCell(new Paragraph("Comprobación de estanquidad de válvulas de interceptación", fuentePequeñaNegrita2));
        cellOpc16.setBorderColor(new Color(0, 0, 0));
        cellOpc16.setBackgroundColor(new Color(255, 255, 255));
        cellOpc16.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaOperacion.addCell(cellOpc16);


        PdfPCell cellOpe17 = new PdfPCell(new Paragraph("17. Segurtasun-elementuen tara egiaztatzea", fuentePequeñaNegrita2));
        cellOpe17.setBorderColor(new Color(0, 0, 0));
        cellOpe17.setBackgroundColor(new Color(255, 255, 255));
        cellOpe17.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaOperacion.addCell(cellOpe17);

        PdfPCell cellOpc17 = new PdfPCell(new Paragraph("Comprobación de tarado de elementos de seguridad", fuentePequeñaNegrita2));
        cellOpc17.setBorderColor(new Color(0, 0, 0));
        cellOpc17.setBackgroundColor(new Color(255, 255, 255));
        cellOpc17.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaOperacion.addCell(cellOpc17);


        PdfPCell cellOpe18 = new PdfPCell(new Paragraph("18. Ur-iragazkiak aztertzea eta garbitzea", fuentePequeñaNegrita2));
        cellOpe18.setBorderColor(new Color(0, 0, 0));
        cellOpe18.setBackgroundColor(new Color(255, 255, 255));
        cellOpe18.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaOperacion.addCell(cellOpe18);

        PdfPCell cellOpc18 = new PdfPCell(new Paragraph("Revisión y limpieza de filtros de agua", fuentePequeñaNegrita2));
        cellOpc18.setBorderColor(new Color(0, 0, 0));
        cellOpc18.setBackgroundColor(new Color(255, 255, 255));
        cellOpc18.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaOperacion.addCell(cellOpc18);


        PdfPCell cellOpe19 = new PdfPCell(new Paragraph("19. Aire-iragazkiak aztertzea eta garbitzea", fuentePequeñaNegrita2));
        cellOpe19.setBorderColor(new Color(0, 0, 0));
        cellOpe19.setBackgroundColor(new Color(255, 255, 255));
        cellOpe19.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaOperacion.addCell(cellOpe19);

        PdfPCell cellOpc19 = new PdfPCell(new Paragraph("Revisión y limpieza de filtros de aire", fuentePequeñaNegrita2));
        cellOpc19.setBorderColor(new Color(0, 0, 0));
        cellOpc19.setBackgroundColor(new Color(255, 255, 255));
        cellOpc19.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaOperacion.addCell(cellOpc19);


        PdfPCell cellOpe20 = new PdfPCell(new Paragraph("20. Truke-bateria termikoak aztertzea", fuentePequeñaNegrita2));
        cellOpe20.setBorderColor(new Color(0, 0, 0));
        cellOpe20.setBackgroundColor(new Color(255, 255, 255));
        cellOpe20.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaOperacion.addCell(cellOpe20);

        PdfPCell cellOpc20 = new PdfPCell(new Paragraph("Revisión de baterías de intercambio térmico", fuentePequeñaNegrita2));
        cellOpc20.setBorderColor(new Color(0, 0, 0));
        cellOpc20.setBackgroundColor(new Color(255, 255, 255));
        cellOpc20.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaOperacion.addCell(cellOpc20);


        PdfPCell cellOpe21 = new PdfPCell(new Paragraph("21. Hezetze-aparatuak eta lurrun-hozketako aparatuak aztertzea", fuentePequeñaNegrita2));
        cellOpe21.setBorderColor(new Color(0, 0, 0));
        cellOpe21.setBackgroundColor(new Color(255, 255, 255));
        cellOpe21.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaOperacion.addCell(cellOpe21);

        PdfPCell cellOpc21 = new PdfPCell(new Paragraph("Revisión de aparatos de humectación y enfriamiento evaporativo", fuentePequeñaNegrita2));
        cellOpc21.setBorderColor(new Color(0, 0, 0));
        cellOpc21.setBackgroundColor(new Color(255, 255, 255));
        cellOpc21.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaOperacion.addCell(cellOpc21);


        PdfPCell cellOpe22 = new PdfPCell(new Paragraph("22. Beroa errekuperatzeko aparatuak aztertzea eta garbitzea", fuentePequeñaNegrita2));
        cellOpe22.setBorderColor(new Color(0, 0, 0));
        cellOpe22.setBackgroundColor(new Color(255, 255, 255));
        cellOpe22.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaOperacion.addCell(cellOpe22);

        PdfPCell cellOpc22 = new PdfPCell(new Paragraph("Revisión y limpieza de aparatos de recuperación de calor", fuentePequeñaNegrita2));
        cellOpc22.setBorderColor(new Color(0, 0, 0));
        cellOpc22.setBackgroundColor(new Color(255, 255, 255));
        cellOpc22.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaOperacion.addCell(cellOpc22);


        PdfPCell cellOpe23 = new PdfPCell(new Paragraph("23. Ura eta airearen unitate terminalak aztertzea", fuentePequeñaNegrita2));
        cellOpe23.setBorderColor(new Color(0, 0, 0));
        cellOpe23.setBackgroundColor(new Color(255, 255, 255));
        cellOpe23.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaOperacion.addCell(cellOpe23);

        PdfPCell cellOpc23 = new PdfPCell(new Paragraph("Revisión de unidades terminales agua-aire", fuentePequeñaNegrita2));
        cellOpc23.setBorderColor(new Color(0, 0, 0));
        cellOpc23.setBackgroundColor(new Color(255, 255, 255));
        cellOpc23.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaOperacion.addCell(cellOpc23);


        PdfPCell cellOpe24 = new PdfPCell(new Paragraph("24. Airea banatzeko unitate terminalak aztertzea", fuentePequeñaNegrita2));
        cellOpe24.setBorderColor(new Color(0, 0, 0));
        cellOpe24.setBackgroundColor(new Color(255, 255, 255));
        cellOpe24.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaOperacion.addCell(cellOpe24);

        PdfPCell cellOpc24 = new PdfPCell(new Paragraph("Revisión de unidades de unidades terminales de distribución de aire", fuentePequeñaNegrita2));
        cellOpc24.setBorderColor(new Color(0, 0, 0));
        cellOpc24.setBackgroundColor(new Color(255, 255, 255));
        cellOpc24.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaOperacion.addCell(cellOpc24);

        PdfPCell cellOpe25 = new PdfPCell(new Paragraph("25. Bulkatzeko eta airea itzultzeko unitateak aztertzea", fuentePequeñaNegrita2));
        cellOpe25.setBorderColor(new Color(0, 0, 0));
        cellOpe25.setBackgroundColor(new Color(255, 255, 255));
        cellOpe25.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaOperacion.addCell(cellOpe25);

        PdfPCell cellOpc25 = new PdfPCell(new Paragraph("Revisión de unidades de impulsión y retorno de aire", fuentePequeñaNegrita2));
        cellOpc25.setBorderColor(new Color(0, 0, 0));
        cellOpc25.setBackgroundColor(new Color(255, 255, 255));
        cellOpc25.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaOperacion.addCell(cellOpc25);


        PdfPCell cellOpe26 = new PdfPCell(new Paragraph("26. Ekipo autonomoak aztertzea", fuentePequeñaNegrita2));
        cellOpe26.setBorderColor(new Color(0, 0, 0));
        cellOpe26.setBackgroundColor(new Color(255, 255, 255));
        cellOpe26.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaOperacion.addCell(cellOpe26);

        PdfPCell cellOpc26 = new PdfPCell(new Paragraph("Revisión de equipos autónomos", fuentePequeñaNegrita2));
        cellOpc26.setBorderColor(new Color(0, 0, 0));
        cellOpc26.setBackgroundColor(new Color(255, 255, 255));
        cellOpc26.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaOperacion.addCell(cellOpc26);


        PdfPCell cellOpe27 = new PdfPCell(new Paragraph("27. Ponpak eta haizagailuak aztertzea", fuentePequeñaNegrita2));
        cellOpe27.setBorderColor(new Color(0, 0, 0));
        cellOpe27.setBackgroundColor(new Color(255, 255, 255));
        cellOpe27.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaOperacion.addCell(cellOpe27);

        PdfPCell cellOpc27 = new PdfPCell(new Paragraph("Revisión de bombas y ventiladores", fuentePequeñaNegrita2));
        cellOpc27.setBorderColor(new Color(0, 0, 0));
        cellOpc27.setBackgroundColor(new Color(255, 255, 255));
        cellOpc27.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaOperacion.addCell(cellOpc27);


        PdfPCell cellOpe28 = new PdfPCell(new Paragraph("28. Ur bero sanitarioaren prestakuntza-sistema aztertzea", fuentePequeñaNegrita2));
        cellOpe28.setBorderColor(new Color(0, 0, 0));
        cellOpe28.setBackgroundColor(new Color(255, 255, 255));
        cellOpe28.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaOperacion.addCell(cellOpe28);

        PdfPCell cellOpc28 = new PdfPCell(new Paragraph("Revisión del sistema de preparación de agua caliente sanitaria", fuentePequeñaNegrita2));
        cellOpc28.setBorderColor(new Color(0, 0, 0));
        cellOpc28.setBackgroundColor(new Color(255, 255, 255));
        cellOpc28.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaOperacion.addCell(cellOpc28);


        PdfPCell cellOpe29 = new PdfPCell(new Paragraph("29. Isolamendu termikoaren egoera aztertzea", fuentePequeñaNegrita2));
        cellOpe29.setBorderColor(new Color(0, 0, 0));
        cellOpe29.setBackgroundColor(new Color(255, 255, 255));
        cellOpe29.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaOperacion.addCell(cellOpe29);

        PdfPCell cellOpc29 = new PdfPCell(new Paragraph("Revisión del estado de aislamiento térmico", fuentePequeñaNegrita2));
        cellOpc29.setBorderColor(new Color(0, 0, 0));
        cellOpc29.setBackgroundColor(new Color(255, 255, 255));
        cellOpc29.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaOperacion.addCell(cellOpc29);


        PdfPCell cellOpe30 = new PdfPCell(new Paragraph("30. Kontrol-sistema automatikoa aztertzea", fuentePequeñaNegrita2));
        cellOpe30.setBorderColor(new Color(0, 0, 0));
        cellOpe30.setBackgroundColor(new Color(255, 255, 255));
        cellOpe30.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaOperacion.addCell(cellOpe30);

        PdfPCell cellOpc30 = new PdfPCell(new Paragraph("Revisión del sistema de control automático", fuentePequeñaNegrita2));
        cellOpc30.setBorderColor(new Color(0, 0, 0));
        cellOpc30.setBackgroundColor(new Color(255, 255, 255));
        cellOpc30.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaOperacion.addCell(cellOpc30);


        PdfPCell cellOpe31 = new PdfPCell(new Paragraph("31. Ur bero sanitarioa sortzeko 24,4 kW-ko potentzia termiko nominala edo potentzia handiagoa duten aparatuak aztertzea.", fuentePequeñaNegrita2));
        cellOpe31.setBorderColor(new Color(0, 0, 0));
        cellOpe31.setBackgroundColor(new Color(255, 255, 255));
        cellOpe31.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaOperacion.addCell(cellOpe31);

        PdfPCell cellOpc31 = new PdfPCell(new Paragraph("Revisión de aparatos exclusivos para la producción de agua caliente sanitaria de potencia térmica nominal =< 24,4 kW", fuentePequeñaNegrita2));
        cellOpc31.setBorderColor(new Color(0, 0, 0));
        cellOpc31.setBackgroundColor(new Color(255, 255, 255));
        cellOpc31.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaOperacion.addCell(cellOpc31);


        PdfPCell cellOpe32 = new PdfPCell(new Paragraph("32. Eguzki-energia termikoa instalatzea", fuentePequeñaNegrita2));
        cellOpe32.setBorderColor(new Color(0, 0, 0));
        cellOpe32.setBackgroundColor(new Color(255, 255, 255));
        cellOpe32.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaOperacion.addCell(cellOpe32);

        PdfPCell cellOpc32 = new PdfPCell(new Paragraph("Instalación de energía solar térmica", fuentePequeñaNegrita2));
        cellOpc32.setBorderColor(new Color(0, 0, 0));
        cellOpc32.setBackgroundColor(new Color(255, 255, 255));
        cellOpc32.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaOperacion.addCell(cellOpc32);


        PdfPCell cellOpe33 = new PdfPCell(new Paragraph("33. Bioerregai solidoaren metatze-egoera egiaztatzea.", fuentePequeñaNegrita2));
        cellOpe33.setBorderColor(new Color(0, 0, 0));
        cellOpe33.setBackgroundColor(new Color(255, 255, 255));
        cellOpe33.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaOperacion.addCell(cellOpe33);

        PdfPCell cellOpc33 = new PdfPCell(new Paragraph("Comprobación del estado de almacenamiento de biocombustible sólido", fuentePequeñaNegrita2));
        cellOpc33.setBorderColor(new Color(0, 0, 0));
        cellOpc33.setBackgroundColor(new Color(255, 255, 255));
        cellOpc33.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaOperacion.addCell(cellOpc33);


        PdfPCell cellOpe34 = new PdfPCell(new Paragraph("34. Bioerregai solidoen instalazioetako edukiontzi tolesgarria irekitzea eta ixtea.", fuentePequeñaNegrita2));
        cellOpe34.setBorderColor(new Color(0, 0, 0));
        cellOpe34.setBackgroundColor(new Color(255, 255, 255));
        cellOpe34.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaOperacion.addCell(cellOpe34);

        PdfPCell cellOpc34 = new PdfPCell(new Paragraph("Apertura y cierre del contenedor plegable en instalaciones de biocombustible sólido", fuentePequeñaNegrita2));
        cellOpc34.setBorderColor(new Color(0, 0, 0));
        cellOpc34.setBackgroundColor(new Color(255, 255, 255));
        cellOpc34.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaOperacion.addCell(cellOpc34);


        PdfPCell cellOpe35 = new PdfPCell(new Paragraph("35. Erregai solidoen instalazioetako errautsa garbitzea eta baztertzea", fuentePequeñaNegrita2));
        cellOpe35.setBorderColor(new Color(0, 0, 0));
        cellOpe35.setBackgroundColor(new Color(255, 255, 255));
        cellOpe35.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaOperacion.addCell(cellOpe35);

        PdfPCell cellOpc35 = new PdfPCell(new Paragraph("Limpieza y retirada de cenizas en instalaciones de biocombustible sólido", fuentePequeñaNegrita2));
        cellOpc35.setBorderColor(new Color(0, 0, 0));
        cellOpc35.setBackgroundColor(new Color(255, 255, 255));
        cellOpc35.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaOperacion.addCell(cellOpc35);


        PdfPCell cellOpe36 = new PdfPCell(new Paragraph("36. Biomasa-galdararen ikusmen-kontrola", fuentePequeñaNegrita2));
        cellOpe36.setBorderColor(new Color(0, 0, 0));
        cellOpe36.setBackgroundColor(new Color(255, 255, 255));
        cellOpe36.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaOperacion.addCell(cellOpe36);

        PdfPCell cellOpc36 = new PdfPCell(new Paragraph("Control visual de la caldera de biomasa", fuentePequeñaNegrita2));
        cellOpc36.setBorderColor(new Color(0, 0, 0));
        cellOpc36.setBackgroundColor(new Color(255, 255, 255));
        cellOpc36.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaOperacion.addCell(cellOpc36);


        PdfPCell cellOpe37 = new PdfPCell(new Paragraph("37. Hala badagokio, biomasa-galdaretako galdara-keen, ke-hodien eta tximinien zirkuituak egiaztatzea eta garbitzea.", fuentePequeñaNegrita2));
        cellOpe37.setBorderColor(new Color(0, 0, 0));
        cellOpe37.setBackgroundColor(new Color(255, 255, 255));
        cellOpe37.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaOperacion.addCell(cellOpe37);

        PdfPCell cellOpc37 = new PdfPCell(new Paragraph("Comprobación y limpieza, si procede, de circuitos de humos de calderas y conductos de humos y chimeneas en calderas de biomasa.", fuentePequeñaNegrita2));
        cellOpc37.setBorderColor(new Color(0, 0, 0));
        cellOpc37.setBackgroundColor(new Color(255, 255, 255));
        cellOpc37.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaOperacion.addCell(cellOpc37);


        PdfPCell cellOpe38 = new PdfPCell(new Paragraph("38. Biomasa-elementuetako segurtasun-elementuak aztertzea", fuentePequeñaNegrita2));
        cellOpe38.setBorderColor(new Color(0, 0, 0));
        cellOpe38.setBackgroundColor(new Color(255, 255, 255));
        cellOpe38.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaOperacion.addCell(cellOpe38);
        
        PdfPCell cellOpc38 = new PdfPCell(new Paragraph("Revisión de los elementos de seguridad en elementos de biomasa", fuentePequeñaNegrita2));
        cellOpc38.setBorderColor(new Color(0, 0, 0));
        cellOpc38.setBackgroundColor(new Color(255, 255, 255));
        cellOpc38.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaOperacion.addCell(cellOpc38);


        // From here on, the list names measured quantities such as temperatures, pressures and
        // flows rather than tasks. They are still plain text pairs with no value column.
        PdfPCell cellOpe39 = new PdfPCell(new Paragraph("39. Fluido garraiatzailearen tenperatura bero-sorgailuaren sarreran eta irteeran", fuentePequeñaNegrita2));
        cellOpe39.setBorderColor(new Color(0, 0, 0));
        cellOpe39.setBackgroundColor(new Color(255, 255, 255));
        cellOpe39.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaOperacion.addCell(cellOpe39);

        PdfPCell cellOpc39 = new PdfPCell(new Paragraph("Temperatura o presión del fluido portador en entrada y salida del generador de calor", fuentePequeñaNegrita2));
        cellOpc39.setBorderColor(new Color(0, 0, 0));
        cellOpc39.setBackgroundColor(new Color(255, 255, 255));
        cellOpc39.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaOperacion.addCell(cellOpc39);


        PdfPCell cellOpe40 = new PdfPCell(new Paragraph("40. Lokalaren edo makina-gelaren giro-tenperatura", fuentePequeñaNegrita2));
        cellOpe40.setBorderColor(new Color(0, 0, 0));
        cellOpe40.setBackgroundColor(new Color(255, 255, 255));
        cellOpe40.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaOperacion.addCell(cellOpe40);

        PdfPCell cellOpc40 = new PdfPCell(new Paragraph("Temperatura ambiente del local o sala de máquinas", fuentePequeñaNegrita2));
        cellOpc40.setBorderColor(new Color(0, 0, 0));
        cellOpc40.setBackgroundColor(new Color(255, 255, 255));
        cellOpc40.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaOperacion.addCell(cellOpc40);


        PdfPCell cellOpe41 = new PdfPCell(new Paragraph("41. Errekuntza-gasen tenperatura:", fuentePequeñaNegrita2));
        cellOpe41.setBorderColor(new Color(0, 0, 0));
        cellOpe41.setBackgroundColor(new Color(255, 255, 255));
        cellOpe41.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaOperacion.addCell(cellOpe41);
        
        PdfPCell cellOpc41 = new PdfPCell(new Paragraph("Temperatura de los gases de combustión", fuentePequeñaNegrita2));
        cellOpc41.setBorderColor(new Color(0, 0, 0));
        cellOpc41.setBackgroundColor(new Color(255, 255, 255));
        cellOpc41.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaOperacion.addCell(cellOpc41);

        PdfPCell cellOpe42 = new PdfPCell(new Paragraph("42. CO-ko eta CO2-ko edukia, keen opakotasun-indizea erregai solido edo likidoetan eta partikula solidoen eduki-indizea erregai solidoetan", fuentePequeñaNegrita2));
        cellOpe42.setBorderColor(new Color(0, 0, 0));
        cellOpe42.setBackgroundColor(new Color(255, 255, 255));
        cellOpe42.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaOperacion.addCell(cellOpe42);

        PdfPCell cellOpc42 = new PdfPCell(new Paragraph("Contenido de CO y CO2, índice de opacidad de los humos en combustibles sólidos o líquidos y de contenido de partículas sólidas en combustibles sólidos", fuentePequeñaNegrita2));
        cellOpc42.setBorderColor(new Color(0, 0, 0));
        cellOpc42.setBackgroundColor(new Color(255, 255, 255));
        cellOpc42.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaOperacion.addCell(cellOpc42);

        PdfPCell cellOpe43 = new PdfPCell(new Paragraph("43. Tiroa galdararen ke-kutxan", fuentePequeñaNegrita2));
        cellOpe43.setBorderColor(new Color(0, 0, 0));
        cellOpe43.setBackgroundColor(new Color(255, 255, 255));
        cellOpe43.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaOperacion.addCell(cellOpe43);
        
        PdfPCell cellOpc43 = new PdfPCell(new Paragraph("Tiro en la caja de humos de la caldera", fuentePequeñaNegrita2));
        cellOpc43.setBorderColor(new Color(0, 0, 0));
        cellOpc43.setBackgroundColor(new Color(255, 255, 255));
        cellOpc43.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaOperacion.addCell(cellOpc43);


        PdfPCell cellOpe44 = new PdfPCell(new Paragraph("44. Kanpo-fluidoaren tenperatura lurrungailuaren sarreran eta irteeran", fuentePequeñaNegrita2));
        cellOpe44.setBorderColor(new Color(0, 0, 0));
        cellOpe44.setBackgroundColor(new Color(255, 255, 255));
        cellOpe44.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaOperacion.addCell(cellOpe44);

        PdfPCell cellOpc44 = new PdfPCell(new Paragraph("Temperatura del fluido exterior en entrada y salida del evaporador", fuentePequeñaNegrita2));
        cellOpc44.setBorderColor(new Color(0, 0, 0));
        cellOpc44.setBackgroundColor(new Color(255, 255, 255));
        cellOpc44.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaOperacion.addCell(cellOpc44);


        PdfPCell cellOpe45 = new PdfPCell(new Paragraph("45. Fluidoaren tenperatura kondentsadorearen sarreran eta irteeran. ", fuentePequeñaNegrita2));
        cellOpe45.setBorderColor(new Color(0, 0, 0));
        cellOpe45.setBackgroundColor(new Color(255, 255, 255));
        cellOpe45.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaOperacion.addCell(cellOpe45);

        PdfPCell cellOpc45 = new PdfPCell(new Paragraph("Temperatura del fluido en entrada y salida del condensador. ", fuentePequeñaNegrita2));
        cellOpc45.setBorderColor(new Color(0, 0, 0));
        cellOpc45.setBackgroundColor(new Color(255, 255, 255));
        cellOpc45.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaOperacion.addCell(cellOpc45);

        PdfPCell cellOpe46 = new PdfPCell(new Paragraph("46. Presio-galera urez hoztutako oinen lurrungailuan", fuentePequeñaNegrita2));
        cellOpe46.setBorderColor(new Color(0, 0, 0));
        cellOpe46.setBackgroundColor(new Color(255, 255, 255));
        cellOpe46.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaOperacion.addCell(cellOpe46);

        PdfPCell cellOpc46 = new PdfPCell(new Paragraph("Pérdida de presión en el evaporador de plantas enfriadas por agua", fuentePequeñaNegrita2));
        cellOpc46.setBorderColor(new Color(0, 0, 0));
        cellOpc46.setBackgroundColor(new Color(255, 255, 255));
        cellOpc46.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaOperacion.addCell(cellOpc46);

        PdfPCell cellOpe47 = new PdfPCell(new Paragraph("47. Presio-galera urez hoztutako oinen kondentsadorean", fuentePequeñaNegrita2));
        cellOpe47.setBorderColor(new Color(0, 0, 0));
        cellOpe47.setBackgroundColor(new Color(255, 255, 255));
        cellOpe47.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaOperacion.addCell(cellOpe47);

        PdfPCell cellOpc47 = new PdfPCell(new Paragraph("Pérdida de presión en el condensador en plantas enfriadas por agua", fuentePequeñaNegrita2));
        cellOpc47.setBorderColor(new Color(0, 0, 0));
        cellOpc47.setBackgroundColor(new Color(255, 255, 255));
        cellOpc47.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaOperacion.addCell(cellOpc47);
        
        PdfPCell cellOpe48 = new PdfPCell(new Paragraph("48. Lurruntze-tenperatura eta -presioa", fuentePequeñaNegrita2));
        cellOpe48.setBorderColor(new Color(0, 0, 0));
        cellOpe48.setBackgroundColor(new Color(255, 255, 255));
        cellOpe48.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaOperacion.addCell(cellOpe48);

        PdfPCell cellOpc48 = new PdfPCell(new Paragraph("Temperatura y presión de evaporación", fuentePequeñaNegrita2));
        cellOpc48.setBorderColor(new Color(0, 0, 0));
        cellOpc48.setBackgroundColor(new Color(255, 255, 255));
        cellOpc48.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaOperacion.addCell(cellOpc48);
        
        PdfPCell cellOpe49 = new PdfPCell(new Paragraph("49. Kondentsazio-tenperatura eta -presioa", fuentePequeñaNegrita2));
        cellOpe49.setBorderColor(new Color(0, 0, 0));
        cellOpe49.setBackgroundColor(new Color(255, 255, 255));
        cellOpe49.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaOperacion.addCell(cellOpe49);

        PdfPCell cellOpc49 = new PdfPCell(new Paragraph("Temperatura y presión de condensación", fuentePequeñaNegrita2));
        cellOpc49.setBorderColor(new Color(0, 0, 0));
        cellOpc49.setBackgroundColor(new Color(255, 255, 255));
        cellOpc49.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaOperacion.addCell(cellOpc49);
        
        PdfPCell cellOpe50 = new PdfPCell(new Paragraph("50. Xurgatutako potentzia elektrikoa", fuentePequeñaNegrita2));
        cellOpe50.setBorderColor(new Color(0, 0, 0));
        cellOpe50.setBackgroundColor(new Color(255, 255, 255));
        cellOpe50.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaOperacion.addCell(cellOpe50);

        PdfPCell cellOpc50 = new PdfPCell(new Paragraph("Potencia eléctrica absorbida", fuentePequeñaNegrita2));
        cellOpc50.setBorderColor(new Color(0, 0, 0));
        cellOpc50.setBackgroundColor(new Color(255, 255, 255));
        cellOpc50.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaOperacion.addCell(cellOpc50);
        
        PdfPCell cellOpe51 = new PdfPCell(new Paragraph("51. Sorgailuaren instanteko potentzia termikoa, gehieneko kargaren ehuneko gisa", fuentePequeñaNegrita2));
        cellOpe51.setBorderColor(new Color(0, 0, 0));
        cellOpe51.setBackgroundColor(new Color(255, 255, 255));
        cellOpe51.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaOperacion.addCell(cellOpe51);

        PdfPCell cellOpc51 = new PdfPCell(new Paragraph("Potencia térmica instantánea del generador, como porcentaje de la carga máxima", fuentePequeñaNegrita2));
        cellOpc51.setBorderColor(new Color(0, 0, 0));
        cellOpc51.setBackgroundColor(new Color(255, 255, 255));
        cellOpc51.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaOperacion.addCell(cellOpc51);
        
        PdfPCell cellOpe52 = new PdfPCell(new Paragraph("52. Instanteko CEE edo COP", fuentePequeñaNegrita2));
        cellOpe52.setBorderColor(new Color(0, 0, 0));
        cellOpe52.setBackgroundColor(new Color(255, 255, 255));
        cellOpe52.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaOperacion.addCell(cellOpe52);

        PdfPCell cellOpc52 = new PdfPCell(new Paragraph("CEE o COP instantáneo", fuentePequeñaNegrita2));
        cellOpc52.setBorderColor(new Color(0, 0, 0));
        cellOpc52.setBackgroundColor(new Color(255, 255, 255));
        cellOpc52.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaOperacion.addCell(cellOpc52);
        
        PdfPCell cellOpe53 = new PdfPCell(new Paragraph("53. Ur-emaria lurrungailuan", fuentePequeñaNegrita2));
        cellOpe53.setBorderColor(new Color(0, 0, 0));
        cellOpe53.setBackgroundColor(new Color(255, 255, 255));
        cellOpe53.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaOperacion.addCell(cellOpe53);

        PdfPCell cellOpc53 = new PdfPCell(new Paragraph("Caudal de agua en el evaporador", fuentePequeñaNegrita2));
        cellOpc53.setBorderColor(new Color(0, 0, 0));
        cellOpc53.setBackgroundColor(new Color(255, 255, 255));
        cellOpc53.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaOperacion.addCell(cellOpc53);
        
        PdfPCell cellOpe54 = new PdfPCell(new Paragraph("54. Ur-emaria kondentsadorean", fuentePequeñaNegrita2));
        cellOpe54.setBorderColor(new Color(0, 0, 0));
        cellOpe54.setBackgroundColor(new Color(255, 255, 255));
        cellOpe54.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaOperacion.addCell(cellOpe54);

        PdfPCell cellOpc54 = new PdfPCell(new Paragraph("Caudal de agua en el condensador", fuentePequeñaNegrita2));
        cellOpc54.setBorderColor(new Color(0, 0, 0));
        cellOpc54.setBackgroundColor(new Color(255, 255, 255));
        cellOpc54.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaOperacion.addCell(cellOpc54);


        /*BLOQUE 13: Inclusión de todas las tablas sobre el documento PDF*/
        try {
            // The sections are written in this exact order and flow down the page, with each blank
            // Phrase adding one line of space between them. Titles go through imprimirTitulo,
            // which adds its own table directly and logs errors rather than throwing them, so a
            // failing title does not stop the later sections.
            document.add(tablaTexto2);
            document.add(new Phrase("\n"));
            document.add(tablaTexto3);
            document.add(new Phrase("\n"));
            imprimirTitulo("Enpresa mantentzailea / Empresa mantenedora:", fuentePequeñaNegrita, document);
            document.add(tablaContacto);
            document.add(new Phrase("\n"));
            imprimirTitulo("Mantentzaile baimendua / Mantenedor autorizado:", fuenteNegrita, document);
            document.add(tablaMantenedorAutorizado);
            document.add(new Phrase("\n"));
            imprimirTitulo("Instalazioaren ezaugarriak / Datos de la instalación", fuenteNegrita, document);
            document.add(tablaEmplazamiento);
            document.add(new Phrase("\n"));
            // The machine header and data tables are added back to back with no spacer, so the
            // header sits directly on the first machine row.
            document.add(tablaTituloMaquinas);
            document.add(tablaMaquinas);
            document.add(new Phrase("\n"));
            document.add(tablaTextoCertifica);
            document.add(new Phrase("\n"));
            document.add(tablaMediciones);
            document.add(new Phrase("\n"));
            document.add(tablaRec);
            document.add(new Phrase("\n"));
            document.add(tablaObser);
            document.add(new Phrase("\n"));
            document.add(tablaFirma);
            // Forces the operations list onto a new page. onEndPage finishes the current page with
            // its footer, and onStartPage puts the header on the new page before the table.
            document.newPage();
            // The operations table is the last content. If it runs past one page, the footer and
            // header are repeated on each extra page through the same callbacks.
            document.add(tablaOperacion);

            // Closing writes the last page, which triggers onEndPage for it and then
            // onCloseDocument, which writes the page total into the template every footer already
            // references. The file must be complete before the viewer is launched below.
            document.close();
            //Abrimos el PDF
            try {
                // The command hands the same path built at the top to the Windows URL handler,
                // which opens it with the program associated with PDF files. If the command cannot
                // be started, only the stack trace is printed and the PDF stays on disk.
                Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler " + props.getProperty("user.home") + java.io.File.separator + "Certificado " + c.getNumeroCertificado() + ".pdf");
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        } catch (BadElementException ex) {
            // BadElementException is a subclass of DocumentException, so it must be caught first.
            // Both handlers show the library's message in a warning dialog.
            JOptionPane mensaje = new JOptionPane();
            Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
            mensaje.setLocation((screenSize.width / 2) - (mensaje.getSize().width / 2), (screenSize.height / 2) - (mensaje.getSize().height / 2));
            JOptionPane.showMessageDialog(null, " " + ex.getMessage(), "Aviso", JOptionPane.WARNING_MESSAGE);
        } catch (DocumentException ex) {
            JOptionPane mensaje = new JOptionPane();
            Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
            mensaje.setLocation((screenSize.width / 2) - (mensaje.getSize().width / 2), (screenSize.height / 2) - (mensaje.getSize().height / 2));
            JOptionPane.showMessageDialog(null, " " + ex.getMessage(), "Aviso", JOptionPane.WARNING_MESSAGE);
        }
    }

    /**
   *Metodo para imprimir celdas en el PDF
   *@param String texto
   *@param Font fuente
   */
	//Método para generar celdas de la tabla Textos dentro del PDF
    public PdfPCell imprimirParrafo(String texto, Font fuente, int Aling) {
        // Cells built here have a black border on white, the grid look used by the machine,
        // measurement and efficiency rows. Aling is passed straight to setHorizontalAlignment, so
        // it must be one of the Element alignment constants.
        PdfPCell cell = new PdfPCell(new Paragraph(texto, fuente));
        cell.setBorderColor(new Color(0, 0, 0));
        cell.setBackgroundColor(new Color(255, 255, 255));
        cell.setHorizontalAlignment(Aling);
        return cell;
    }

	/** Metodo para generar celdas adicionales
   * @param texto
   * @param fuente
   * @param colspan
   * @param Aling
   * @param ColorBorde
   * @param ColorFondo
   * @return PdfPCell*/
    public PdfPCell imprimirParrafo(String texto, Font fuente, int colspan, int Aling, int ColorBorde[], int ColorFondo[]) {
        // Both colour arrays must hold at least three entries, read as red, green and blue. A
        // shorter array throws ArrayIndexOutOfBoundsException, and a value outside 0 to 255 makes
        // java.awt.Color throw IllegalArgumentException. The measurements block calls this with a
        // zeroed border array, which gives black.
        PdfPCell cell = new PdfPCell(new Paragraph(texto, fuente));
        cell.setColspan(colspan);
        cell.setBorderColor(new Color(ColorBorde[0], ColorBorde[1], ColorBorde[2]));
        cell.setBackgroundColor(new Color(ColorFondo[0], ColorFondo[1], ColorFondo[2]));
        cell.setHorizontalAlignment(Aling);
        return cell;
    }
	
	/**
   *Método para imprimir titulos del PDF
   *@param titulo
   *@param fuenteNegrita
   *@param document
   *@return void
   */
    public void imprimirTitulo(String titulo, Font fuenteNegrita, Document document) {
        // The title is wrapped in a one-column table at the same 90 percent centred width as the
        // sections it introduces, so its text starts at their left edge.
        float[] anchotexto = {1.0f};
        PdfPTable tablaTexto = new PdfPTable(anchotexto);
        tablaTexto.setWidthPercentage(90);
        tablaTexto.setHorizontalAlignment(Element.ALIGN_CENTER);

        PdfPCell cellQ = new PdfPCell(new Paragraph(titulo, fuenteNegrita));
        cellQ.setBorderColor(new Color(255, 255, 255));
        cellQ.setBackgroundColor(new Color(255, 255, 255));
        cellQ.setHorizontalAlignment(Element.ALIGN_LEFT);
        tablaTexto.addCell(cellQ);

        // The table is added straight to the document passed in, so the call order in imprimirPDF
        // decides where each title lands. A failed add is only logged, and the caller carries on.
        try {
            document.add(tablaTexto);
        } catch (DocumentException ex) {
            Logger.getLogger(CertificadoAPDF.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
   *Método sobrescrito que prepara la tabla, la plantilla y la fuente del pie de página
   *@param PdfWriter writer
   *@param Document document
   *@return void
   */
    public void onOpenDocument(PdfWriter writer, Document document) {
       try {
            // This two-column table is drawn near the top of every page by onEndPage. Its default
            // cell is yellow, borderless and right-aligned, so any content later added through the
            // default cell takes that look.
            table = new PdfPTable(2);
            table.getDefaultCell().setBackgroundColor(Color.yellow);
            table.getDefaultCell().setBorderWidth(0);
            table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_RIGHT);
            // The template is an empty 100 by 100 point box referenced by every footer. Its
            // contents are written only in onCloseDocument, and because all pages share this one
            // template they all show the same total.
            tpl = writer.getDirectContent().createTemplate(100, 100);
            // The bounding box is widened by 20 points to the left of and below the origin, so
            // drawing that strays slightly past the origin still falls inside the box.
            tpl.setBoundingBox(new Rectangle(-20, -20, 100, 100));
            // Courier from the standard base fonts, with WinAnsi encoding and not embedded. Its
            // fixed width of 600 units per 1000 means each character measures 6 points at size 10,
            // so a footer string of n characters is 6n points wide.
            cou = BaseFont.createFont("Courier", BaseFont.WINANSI, false);
        } catch (Exception e) {
            // The callback cannot declare checked exceptions, so any failure is rethrown wrapped
            // in the library's unchecked ExceptionConverter, which stops document creation.
            throw new ExceptionConverter(e);
        }
    }

   /**
   *Método sobreescrito para rellenar el numero de la pagina
   *@param PdfWriter writer
   *@param Document document
   *@return void
   */ 
    public void onEndPage(PdfWriter writer, Document document) {
      
	  // Draws on the page's direct content layer, outside the normal text flow, so the footer
	  // takes no space from the page body. saveState and restoreState keep the font and text
	  // settings from leaking into later drawing.
	  PdfContentByte cb = writer.getDirectContent();
        cb.saveState();
        // The table is stretched to the width between the left and right margins. All its rows, 0
        // to -1, are written with their top edge 50 points below the top of the page.
        table.setTotalWidth(document.right() - document.left());
        table.writeSelectedRows(0, -1, document.left(), (document.getPageSize().height() - 50), cb);
        // The label is padded with spaces, then followed by the current page number and " / ". The
        // total after the slash is not part of this string; it comes from the template placed
        // right after it.
        String text = "(eredua / modelo IT-IV)                                                             " + writer.getPageNumber() + " / ";
        // Width of the whole string in Courier at 10 points, at 6 points per character; an
        // 80-character text measures 480 points. This width sets where the template goes on odd
        // pages and where the text starts on even pages.
        float textSize = cou.getWidthPoint(text, 10);
        // The baseline sits 10 points below the bottom margin, inside the margin area, so the
        // footer stays clear of body content.
        float textBase = document.bottom() - 10;
        // Every branch below must call endText before addTemplate, because the PDF format does not
        // allow an external object to be placed inside a text block.
        cb.beginText();
        cb.setFontAndSize(cou, 10);
        // The low bit tests for an odd page number. Odd pages align the footer to the left margin
        // and even pages to the right margin, so the footer alternates sides.
        if ((writer.getPageNumber() & 1) == 1) {
            cb.setTextMatrix(document.left(), textBase);
            cb.showText(text);
            cb.endText();
            // On odd pages the total is drawn immediately after the measured text, so page 3 of 5
            // reads "... 3 / 5" starting from the left margin.
            cb.addTemplate(tpl, document.left() + textSize, textBase);
        } else {
            // adjust is the width of one digit, 6 points at size 10. The text ends that far before
            // the right margin and the template starts there, so a single-digit total ends exactly
            // at the margin.
            float adjust = cou.getWidthPoint("0", 10);
            cb.setTextMatrix(document.right() - textSize - adjust, textBase);
            cb.showText(text);
            cb.endText();
            cb.addTemplate(tpl, document.right() - adjust, textBase);
        }
        // Undoes the saveState above; the two calls must stay paired or later page content
        // inherits this graphics state.
        cb.restoreState();
    }



    /**
   *Método sobrescrito que nos permite insertar datos o encabezados
   *en cada página
   */
    public void onStartPage(PdfWriter writer, Document document) {
        try {
        /*BLOQUE 1: Generación de la cabecera del PDF en todas las hojas*/
        //Definición de la tabla. Tabla de una columna para incluir la imagen
        float[] anchoCabecera = {1f};

        // Runs at the start of every page, including the first and the operations page, and builds
        // a new header table each time.
        PdfPTable tablaCabecera = new PdfPTable(anchoCabecera);
        tablaCabecera.setWidthPercentage(90);
        tablaCabecera.setHorizontalAlignment(Element.ALIGN_CENTER);

        
        // Stays null if loading fails; the check below then skips the header.
        Image img1 = null;
        Phrase p1 = new Phrase();
        try {
            // The path is relative to the working directory and uses the platform's separator. If the
            // image cannot be loaded, the error is logged and the page gets no header.
            img1 = Image.getInstance("imagenes" + java.io.File.separator + "g_vasco.gif");
        } catch (BadElementException ex) {
            Logger.getLogger(CertificadoAPDF.class.getName()).log(Level.SEVERE, null, ex);
        } catch (MalformedURLException ex) {
            Logger.getLogger(CertificadoAPDF.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IOException ex) {
            Logger.getLogger(CertificadoAPDF.class.getName()).log(Level.SEVERE, null, ex);
        }
        // When the image loaded, the header is one borderless white cell. When it did not, nothing
        // is added and the page body starts at the top margin.
        if (img1!=null){
            // Shows the image at half its natural size.
            img1.scalePercent(50f);
            // The chunk offset lowers the image by half its height relative to the text line. The
            // fixed cell height of the image height plus 6 matches the 3 point padding on top and
            // on bottom.
            p1.add(new Chunk(img1, 0, -img1.height()/2));
            PdfPCell cell1 = new PdfPCell(p1);
            cell1.setFixedHeight(img1.height() + 6);
            cell1.setPadding(3);
            cell1.setHorizontalAlignment(Element.ALIGN_CENTER);
            cell1.setBorderColor(new Color(255, 255, 255));
            cell1.setBackgroundColor(Color.WHITE);
            tablaCabecera.addCell(cell1);
            // The newline before the table pushes the header down one line from the top margin.
            // Both are added at page start, so the page body flows after them.
            document.add(new Phrase("\n"));
            document.add(tablaCabecera);
        }
    } catch (DocumentException ex) {
                    // A failure while adding the header is logged, and the page continues without
                    // it; the exception is not passed on to the writer.
                    Logger.getLogger(CertificadoAPDF.class.getName()).log(Level.SEVERE, null, ex);
            }
    }





    /**
   * onCloseDocument es un método de PdfPageEventHelper que hemos
   * sobrescrito para rellenar el número de páginas totales al final del
   * documento una vez lo hayamos completado. Para ello utilizamos una
   * plantilla que habíamos añadido al principio y un texto para escribir
   * el número de páginas.
   */
    public void onCloseDocument(PdfWriter writer, Document document) {
        // Runs once, when the document is closed. By then the writer's page counter has moved one
        // past the last page, so 1 is subtracted to get the total; for a three-page document the
        // counter reads 4 and the template shows 3. The number is drawn at the template origin,
        // exactly where every footer placed the template.
        tpl.beginText();
        // The template uses the same Courier face and 10 point size as the footer text, so the
        // total matches the page number beside it.
        tpl.setFontAndSize(cou, 10);
        tpl.setTextMatrix(0, 0);
        tpl.showText("" + (writer.getPageNumber() - 1));
        tpl.endText();
    }
}
