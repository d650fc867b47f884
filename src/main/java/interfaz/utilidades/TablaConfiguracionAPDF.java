/*
 * Adds an installer heading block to an iText Document: an optional logo image, then a borderless,
 * left-aligned two-column table. The table holds the tax id, name, address, postcode with
 * locality, province, and labelled telephone, fax and e-mail lines. The data are loaded once from
 * DatosInstaladorBD by the fixed id constantes.ID_DATOS_INSTALADOR, and when that lookup returns
 * null the method adds nothing. Each row holds either one cell spanning both columns or two single
 * cells, and missing values become empty cells so that pattern holds. Checked exceptions raised
 * while adding are logged and not rethrown.
 */
package interfaz.utilidades;

import basedatos.DatosInstaladorBD;

import com.lowagie.text.BadElementException;
import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Image;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;

import java.awt.Color;
import java.io.IOException;
import java.net.MalformedURLException;

import negocio.DatosInstalador;

import utilidades.constantes.constantes;
import utilidades.log.AmiCYFlog;

public class TablaConfiguracionAPDF {
	AmiCYFlog log = new AmiCYFlog();

	public void imprimirTablaPDF(Document documento) {
		
		log.info(" ++++ Pasa por TablaConfiguracionAPDF.ImprimirTablaPDF (Encabezado datosInstalador)++++ ");

		DatosInstaladorBD dInstBD= new DatosInstaladorBD();
		DatosInstalador dInst = new DatosInstalador();
		
		// A null result here means neither the logo nor the table is written.
		dInst= dInstBD.obtenerDatosInstalador(constantes.ID_DATOS_INSTALADOR);
		
		if (dInst != null){

			// These widths are relative. With the table at 50% of the available width, the label
			// column gets 0.2 of that (10% of the available width) and the value column gets 0.8
			// (40%).
			float[] anchos={0.2f, 0.8f};
			// Creamos un contenedor de tabla con el numero de columnas
			PdfPTable tablaX = new PdfPTable(anchos);
			tablaX.setWidthPercentage(50f);
			tablaX.setHorizontalAlignment(Element.ALIGN_LEFT);
			
			PdfPCell celda = null;
	
			/*
			 * ---------------------------- ENCABEZADO DE LA TABLA
			 * ----------------------------
			 */
	
			// celda 0
			celda = new PdfPCell(new Paragraph(dInst.getCif()));
			// Spanning both columns puts the tax id alone on the first row; the name, address and
			// province cells use the same span.
			celda.setColspan(2);
			// A white border on a white background hides the grid, so the table reads as plain
			// text lines; every cell repeats these settings.
			celda.setBorderColor(new Color(255, 255, 255));
			celda.setBackgroundColor(new Color(255, 255, 255));
			celda.setHorizontalAlignment(Element.ALIGN_LEFT);
			tablaX.addCell(celda);
			
			// celda 1
			celda = new PdfPCell(new Paragraph(dInst.getNombre()));
			celda.setColspan(2);
			celda.setBorderColor(new Color(255, 255, 255));
			celda.setBackgroundColor(new Color(255, 255, 255));
			celda.setHorizontalAlignment(Element.ALIGN_LEFT);
			tablaX.addCell(celda);
	
			// celda 2
			if (dInst.getDireccion() != null){
				celda = new PdfPCell(new Paragraph(dInst.getDireccion()));
			}else{
				// A null address still produces an empty cell, so the cells that follow keep their
				// row positions.
				celda = new PdfPCell(new Paragraph(""));
			}
			celda.setColspan(2);
			celda.setBorderColor(new Color(255, 255, 255));
			celda.setBackgroundColor(new Color(255, 255, 255));
			celda.setHorizontalAlignment(Element.ALIGN_LEFT);
			tablaX.addCell(celda);
	
			// celda 3-2
			if (dInst.getCp() != null){
				celda = new PdfPCell(new Paragraph(dInst.getCp()));
			}else{
				celda = new PdfPCell(new Paragraph(""));
			}
			celda.setBorderColor(new Color(255, 255, 255));
			celda.setBackgroundColor(new Color(255, 255, 255));
			celda.setHorizontalAlignment(Element.ALIGN_LEFT);
			tablaX.addCell(celda);
	
			// celda 4-2
			if (dInst.getLocalidad() != null){
				celda = new PdfPCell(new Paragraph(dInst.getLocalidad()));
			}else{
				celda = new PdfPCell(new Paragraph(""));
			}
			celda.setBorderColor(new Color(255, 255, 255));
			celda.setBackgroundColor(new Color(255, 255, 255));
			celda.setHorizontalAlignment(Element.ALIGN_LEFT);
			tablaX.addCell(celda);
	
			// celda 5-2
			if (dInst.getProvincia() != null){
				celda = new PdfPCell(new Paragraph(dInst.getProvincia()));
			}else{
				celda = new PdfPCell(new Paragraph(""));
			}
			celda.setColspan(2);
			celda.setBorderColor(new Color(255, 255, 255));
			celda.setBackgroundColor(new Color(255, 255, 255));
			celda.setHorizontalAlignment(Element.ALIGN_LEFT);
			tablaX.addCell(celda);
	
			// celda 6-1
			if (dInst.getTelefono() != null){
				celda = new PdfPCell(new Paragraph("Tfno: "));
			}else{
				celda = new PdfPCell(new Paragraph(""));
			}
			celda.setBorderColor(new Color(255, 255, 255));
			celda.setBackgroundColor(new Color(255, 255, 255));
			celda.setHorizontalAlignment(Element.ALIGN_LEFT);
			tablaX.addCell(celda);
			
			// celda 6-2
			if (dInst.getTelefono() != null){
				celda = new PdfPCell(new Paragraph(dInst.getTelefono()));
			}else{
				celda = new PdfPCell(new Paragraph(""));
			}
			celda.setBorderColor(new Color(255, 255, 255));
			celda.setBackgroundColor(new Color(255, 255, 255));
			celda.setHorizontalAlignment(Element.ALIGN_LEFT);
			tablaX.addCell(celda);
	
			// celda 7-1
			if (dInst.getFax() != null){
				celda = new PdfPCell(new Paragraph("Fax: "));
			}else{
				celda = new PdfPCell(new Paragraph(""));
			}
			celda.setBorderColor(new Color(255, 255, 255));
			celda.setBackgroundColor(new Color(255, 255, 255));
			celda.setHorizontalAlignment(Element.ALIGN_LEFT);
			tablaX.addCell(celda);
			
			// celda 7-2
			if (dInst.getFax() != null){
				celda = new PdfPCell(new Paragraph(dInst.getFax()));
			}else{
				celda = new PdfPCell(new Paragraph(""));
			}
			celda.setBorderColor(new Color(255, 255, 255));
			celda.setBackgroundColor(new Color(255, 255, 255));
			celda.setHorizontalAlignment(Element.ALIGN_LEFT);
			tablaX.addCell(celda);
			
			// celda 8-1
			if (dInst.getEmail() != null){
				celda = new PdfPCell(new Paragraph("e-Mail: "));
			}else{
				celda = new PdfPCell(new Paragraph(""));
			}
			celda.setBorderColor(new Color(255, 255, 255));
			celda.setBackgroundColor(new Color(255, 255, 255));
			celda.setHorizontalAlignment(Element.ALIGN_LEFT);
			tablaX.addCell(celda);
			
			// celda 8-2
			if (dInst.getEmail() != null){
				celda = new PdfPCell(new Paragraph(dInst.getEmail()));
			}else{
				celda = new PdfPCell(new Paragraph(""));
			}
			celda.setBorderColor(new Color(255, 255, 255));
			celda.setBackgroundColor(new Color(255, 255, 255));
			celda.setHorizontalAlignment(Element.ALIGN_LEFT);
			tablaX.addCell(celda);
	
			// añadimos la tabla al documento PDF
			try {
				Image headerImage2 = null;
	
				// The logo comes first. If loading it fails, the table below is still added before
				// the exception is logged.
				try {
				// Without a logo URL nothing is drawn here, and only the blank lines and the table
				// in the finally block are added.
				if (dInst.getUrlLogo() != null){
					log.info(" ++++ Sacando url de la imagen logo: " + dInst.getUrlLogo());
					headerImage2 = Image.getInstance(dInst.getUrlLogo());
					// The image is read from the URL string, and the Chunk offsets shift it 400
					// points right and 150 points down from the current text position.
					documento.add(new Phrase(new Chunk(headerImage2, 400, -150)));

					documento.add(new Phrase("\n"));
				}
				} finally {
				
				documento.add(new Phrase("\n"));
				// If this add also throws, its exception replaces any exception raised while
				// loading the logo, so only the later failure reaches the catch blocks.
				documento.add(tablaX);
				documento.add(new Phrase("\n"));
				documento.add(new Phrase("\n"));
				}
				
			}catch (BadElementException ex) {
				ex.printStackTrace();
				log.warn(" ++++ Excepcion BadElementException capturada en TablaConfiguracionAPDF.imprimirTablaPDF:" + ex.toString() + " ++++ ");
			}catch (MalformedURLException ex) {
				ex.printStackTrace();
				log.warn(" ++++ Excepcion MalformedURLException capturada en TablaConfiguracionAPDF.imprimirTablaPDF:" + ex.toString() + " ++++ ");
			}catch (IOException ex) {
				ex.printStackTrace();
				log.warn(" ++++ Excepcion IOException capturada en TablaConfiguracionAPDF.imprimirTablaPDF:" + ex.toString() + " ++++ ");
			}catch (DocumentException ex) {
				ex.printStackTrace();
				log.warn(" ++++ Excepcion DocumentException capturada en TablaConfiguracionAPDF.imprimirTablaPDF:" + ex.toString() + " ++++ ");
			}
		}
	}
}
