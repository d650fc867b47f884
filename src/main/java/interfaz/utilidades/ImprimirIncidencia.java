/*
 * Builds a one-column PDF summary of a single incidence and then asks Windows to open it. The
 * constructor stores the IncidenciaBase, and imprimirIncidencia reads it. It looks up the
 * technician name through TecnicoBD and the installation name through InstalacionBD, and adds one
 * coloured cell per field. It writes the document to the user's home folder and closes it before
 * the rundll32 URL handler is launched on the same path. The writer is given a fresh instance of
 * this class, built on the same incidence, as its page event.
 */
package interfaz.utilidades;

import basedatos.InstalacionBD;
import basedatos.TecnicoBD;

import com.lowagie.text.BadElementException;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.FontFactory;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfWriter;

import java.awt.Color;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

import javax.swing.JOptionPane;

import negocio.IncidenciaBase;

import utilidades.log.AmiCYFlog;

public class ImprimirIncidencia extends PdfPageEventHelper {
	private AmiCYFlog log = new AmiCYFlog();
	/**
	 * Placeholder instance; the only constructor replaces it with the incidence to print.
	 */
	private IncidenciaBase ib = new IncidenciaBase();
	/**
	 * Read only for "user.home", which sets where the PDF is written and which path is opened.
	 */
	private Properties props = System.getProperties();
	
	public ImprimirIncidencia(IncidenciaBase incidencia){
		ib=incidencia;
	}
	
	/**
	 * Each call overwrites Incidencia.pdf. A failure that reaches the outer catch is printed,
	 * the user is warned and the viewer is not launched.
	 */
	public void imprimirIncidencia(){
		/* PRIMERO SE CREA EL ARCHIVO PDF Y LUEGO LAS TABLAS QUE VA A INCLUIR*/
		log.info(" ++++ Pasa por ImprimirIncidencia.imprimirIncidencia() ++++ ");
		// Try-with-resources closes the stream on success and on any exception. The exception then
		// lands in the catch below, which returns before the viewer step.
		try (FileOutputStream fos = new FileOutputStream(props.getProperty("user.home")+"/Incidencia.pdf")) {
			Document document = new Document(PageSize.A4);
			PdfWriter writer=PdfWriter.getInstance(document, fos);
			// The page-event instance shares the same incidence object as this one.
			writer.setPageEvent(new ImprimirIncidencia(ib));
			document.open();
			TecnicoBD tbd = new TecnicoBD();
			
			Font contenido = FontFactory.getFont(FontFactory.COURIER, 10);
			// White Courier 10 text, drawn on the blue (70,130,180) cell backgrounds set below.
			contenido.setColor(Color.white);
			
			
			// A single relative width of 1 gives one column, so each addCell starts a new
			// full-width row.
			float[] tableColumnWidth3 = new float[] {1f};
			PdfPTable table3 = new PdfPTable(tableColumnWidth3);
			table3.setWidthPercentage(100f);
			table3.setHorizontalAlignment(Element.ALIGN_LEFT);

			//***********************PRIMERA LINEA DE LA TABLA***********************************//
			PdfPCell cell16 = new PdfPCell(new Paragraph("Incidencia número: " + ib.getIdIncidencia(),contenido));
			cell16.setBorderColor(new Color(0, 0, 0));
			cell16.setBackgroundColor(new Color(70,130,180));
			cell16.setHorizontalAlignment(Element.ALIGN_LEFT);
			table3.addCell(cell16);
			
			// The lookup result is dereferenced directly. If obtenerTecnico returns null, the
			// NullPointerException aborts the whole PDF through the outer catch and shows the
			// warning dialog.
			PdfPCell cell17 = new PdfPCell(new Paragraph("Técnico Asignado: " + tbd.obtenerTecnico(ib.getIdTecnico()).getNombreTecnico(),contenido));
			cell17.setBorderColor(new Color(0, 0, 0));
			cell17.setBackgroundColor(new Color(70,130,180));
			cell17.setHorizontalAlignment(Element.ALIGN_LEFT);
			table3.addCell(cell17);
			
			InstalacionBD insbd = new InstalacionBD();
			PdfPCell cell18 = new PdfPCell(new Paragraph("Instalación Correspondiente: " + insbd.obtenerInstalacion(ib.getIdInstalacion()).getNombreInstalacion(),contenido));
			cell18.setBorderColor(new Color(0, 0, 0));
			cell18.setBackgroundColor(new Color(70,130,180));
			cell18.setHorizontalAlignment(Element.ALIGN_LEFT);
			table3.addCell(cell18);
			
			// The date and time getters are all called with toString(), so a null value for any of
			// them also ends in the outer catch.
			PdfPCell cell19 = new PdfPCell(new Paragraph("Fecha de apertura: " + ib.getFechaEntrada().toString(),contenido));
			cell19.setBorderColor(new Color(0, 0, 0));
			cell19.setBackgroundColor(new Color(70,130,180));
			cell19.setHorizontalAlignment(Element.ALIGN_LEFT);
			table3.addCell(cell19);
			
			PdfPCell cell22 = new PdfPCell(new Paragraph("Hora de inicio: " + ib.getInicio().toString(),contenido));
			cell22.setBorderColor(new Color(0, 0, 0));
			cell22.setBackgroundColor(new Color(70,130,180));
			cell22.setHorizontalAlignment(Element.ALIGN_LEFT);
			table3.addCell(cell22);
			
			PdfPCell cell23 = new PdfPCell(new Paragraph("Hora fin: " + ib.getFin().toString(),contenido));
			cell23.setBorderColor(new Color(0, 0, 0));
			cell23.setBackgroundColor(new Color(70,130,180));
			cell23.setHorizontalAlignment(Element.ALIGN_LEFT);
			table3.addCell(cell23);
			
			PdfPCell cell21 = new PdfPCell(new Paragraph("Fecha salida: " + ib.getFechaRealSalida().toString(),contenido));
			cell21.setBorderColor(new Color(0, 0, 0));
			cell21.setBackgroundColor(new Color(70,130,180));
			cell21.setHorizontalAlignment(Element.ALIGN_LEFT);
			table3.addCell(cell21);
			
			// Fixed text; the incidence's own type is not read here.
			String tipo = "Arreglar Esto";
			
			PdfPCell cell24 = new PdfPCell(new Paragraph("Tipo de incidencia: " + tipo,contenido));
			cell24.setBorderColor(new Color(0, 0, 0));
			cell24.setBackgroundColor(new Color(70,130,180));
			cell24.setHorizontalAlignment(Element.ALIGN_LEFT);
			table3.addCell(cell24);
			
			// A failure adding the leading blank line is only printed, so the table is still
			// attempted.
			try {
				document.add(new Phrase("\n"));
			} catch (BadElementException ex) {
				ex.printStackTrace();
			} catch (DocumentException ex) {
				ex.printStackTrace();
			}
			
			// A failure adding the table is likewise only printed, leaving a PDF without the
			// summary that is still closed and opened.
			try {
				document.add(table3);
			} catch (BadElementException ex) {
				ex.printStackTrace();
			} catch (DocumentException ex) {
				ex.printStackTrace();
			}
			
			
			// Closing finishes the PDF; it must run before the viewer is launched so the file is
			// complete on disk.
			document.close();	
			
		}catch (Exception e) {
			e.printStackTrace();
			// The message is prefixed with a space, so a null message shows as " null".
			JOptionPane.showMessageDialog(null, " " + e.getMessage(), "Aviso", JOptionPane.WARNING_MESSAGE);
			return;
		}
		
		
		
		/*A partir de aquí lo que hago es "redirigir" por consola el pdf recien creado para que se abra el solo y poder verlo*/

		try {
			// Must name the same file written above. Not reached when the outer catch ran.
			Runtime.getRuntime().exec ("rundll32 url.dll,FileProtocolHandler " + props.getProperty("user.home")+"/Incidencia.pdf");
			
		} catch (IOException ex) {
			// A failed launch is only printed; the user gets no dialog, though the PDF was
			// written.
			ex.printStackTrace();
		}
	}
	
}
