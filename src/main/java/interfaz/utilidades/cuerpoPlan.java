/*
 * Builds sections of a PDF report, each call appending one separate single-row PdfPTable to the
 * Document the caller passes in. There are two layouts. The five-column slot plan uses
 * imprimirCabeceraPDF and then one imprimirTablaPDF row per time slot. The four-column layout of
 * date, installation, hours and amount uses imprimirCabeceraPDF2, then imprimirTablaPDF2 rows,
 * then imprimirfinal. The class holds no state, so the order of calls alone decides the order of
 * rows in the document, and the header must be added before the rows that fall under it.
 */
package interfaz.utilidades;

import basedatos.InstalacionBD;

import com.lowagie.text.BadElementException;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.FontFactory;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;

import java.awt.Color;
import java.util.Vector;

import negocio.IncidenciaBase;
import negocio.Instalacion;

import org.welveno.fecha.Fecha;

import utilidades.incidencias.Hora;

public class cuerpoPlan {
	
	/**
	 * Adds a full-width, one-column bar holding "Fecha: " plus fc.toString(), in the same header
	 * background colour. The font keeps its default colour here, while the header rows set theirs
	 * to white.
	 */
	public void imprimirFechaPDF(Document document, Fecha fc) {
	Font f = FontFactory.getFont(FontFactory.COURIER, 10);
	float[] anchos = {1.0f};
	PdfPTable tabla = new PdfPTable(anchos);
	tabla.setWidthPercentage(100);
	tabla.setHorizontalAlignment(Element.ALIGN_CENTER);
	PdfPCell celda1 = new PdfPCell(new Paragraph("Fecha: "+fc.toString(),f));
	celda1.setBorderColor(new Color(0, 0, 0));
	celda1.setBackgroundColor(new Color(70, 130, 180));
	celda1.setHorizontalAlignment(Element.ALIGN_LEFT);
	tabla.addCell(celda1);
	// Any failure while adding the table is printed and swallowed, so the method returns normally
	// and the document simply lacks that row.
	try {
	document.add(tabla);
	} catch (BadElementException ex) {
	ex.printStackTrace();
	} catch (DocumentException ex) {
	ex.printStackTrace();
	}   
	}
	/**
	 * Metodo para imprimir la caberea en el pdf para la tabla.
	 * 
	 * 
	 */
	public void imprimirCabeceraPDF(Document document) {
	Font f = FontFactory.getFont(FontFactory.COURIER, 10);
	f.setColor(Color.white);
	// These relative widths add up to 1.0 and must stay equal to the widths in imprimirTablaPDF.
	// Otherwise the columns of the separately added header and row tables will not line up.
	float[] anchos = {0.15f, 0.15f, 0.3f, 0.28f, 0.12f};
	PdfPTable tabla = new PdfPTable(anchos);
	tabla.setWidthPercentage(100);
	tabla.setHorizontalAlignment(Element.ALIGN_LEFT);
	PdfPCell celda1 = new PdfPCell(new Paragraph("Horario",f));
	celda1.setBorderColor(new Color(0, 0, 0));
	celda1.setBackgroundColor(new Color(70, 130, 180));
	celda1.setHorizontalAlignment(Element.ALIGN_LEFT);
	tabla.addCell(celda1);
	PdfPCell celda2 = new PdfPCell(new Paragraph("Incidencia",f));
	celda2.setBorderColor(new Color(0, 0, 0));
	celda2.setBackgroundColor(new Color(70, 130, 180));
	celda2.setHorizontalAlignment(Element.ALIGN_LEFT);
	tabla.addCell(celda2);
	PdfPCell celda3 = new PdfPCell(new Paragraph("Instalación",f));
	celda3.setBorderColor(new Color(0, 0, 0));
	celda3.setBackgroundColor(new Color(70, 130, 180));
	celda3.setHorizontalAlignment(Element.ALIGN_LEFT);
	tabla.addCell(celda3);
	PdfPCell celda4 = new PdfPCell(new Paragraph("Dirección",f) );
	celda4.setBorderColor(new Color(0, 0, 0));
	celda4.setBackgroundColor(new Color(70, 130, 180));
	celda4.setHorizontalAlignment(Element.ALIGN_LEFT);
	tabla.addCell(celda4);
	PdfPCell celda5 = new PdfPCell(new Paragraph("Telefono",f));
	celda5.setBorderColor(new Color(0, 0, 0));
	celda5.setBackgroundColor(new Color(70, 130, 180));
	celda5.setHorizontalAlignment(Element.ALIGN_LEFT);
	tabla.addCell(celda5);
	try {
	document.add(tabla);
	} catch (BadElementException ex) {
	ex.printStackTrace();
	} catch (DocumentException ex) {
	ex.printStackTrace();
	}
	}
	
	/**
	 * Metodo para imprimir la cabecera de la tabla del pdf
	 * 
	 */
	public void imprimirCabeceraPDF2(Document document) {
	Font f = FontFactory.getFont(FontFactory.COURIER, 10);
	f.setColor(Color.white);
	// This four-column width set is repeated in imprimirTablaPDF2 and imprimirfinal, so all three
	// must change together.
	float[] anchos = {0.3f, 0.4f, 0.15f, 0.15f};
	PdfPTable tabla = new PdfPTable(anchos);
	tabla.setWidthPercentage(100);
	tabla.setHorizontalAlignment(Element.ALIGN_LEFT);
	PdfPCell celda1 = new PdfPCell(new Paragraph("Fecha",f));
	celda1.setBorderColor(new Color(0, 0, 0));
	celda1.setBackgroundColor(new Color(70, 130, 180));
	celda1.setHorizontalAlignment(Element.ALIGN_LEFT);
	tabla.addCell(celda1);	
	PdfPCell celda2 = new PdfPCell(new Paragraph("Instalación",f));
	celda2.setBorderColor(new Color(0, 0, 0));
	celda2.setBackgroundColor(new Color(70, 130, 180));
	celda2.setHorizontalAlignment(Element.ALIGN_LEFT);
	tabla.addCell(celda2);	
	PdfPCell celda3 = new PdfPCell(new Paragraph("Horas",f));
	celda3.setBorderColor(new Color(0, 0, 0));
	celda3.setBackgroundColor(new Color(70, 130, 180));
	celda3.setHorizontalAlignment(Element.ALIGN_LEFT);
	tabla.addCell(celda3);	
	PdfPCell celda4 = new PdfPCell(new Paragraph("Importe",f));
	celda4.setBorderColor(new Color(0, 0, 0));
	celda4.setBackgroundColor(new Color(70, 130, 180));
	celda4.setHorizontalAlignment(Element.ALIGN_LEFT);
	tabla.addCell(celda4);	
	try {
	document.add(tabla);
	} catch (BadElementException ex) {
	ex.printStackTrace();
	} catch (DocumentException ex) {
	ex.printStackTrace();
	}
	}

	/**
	 * Metodo para imprimir la tabla del pdf
	 * 
	 * 
	 */
	
	public void imprimirTablaPDF(Document document, Vector<Object> v,int horas, int horas2,String minutos, String minutos2) {
		// Writes one time slot and the incidence covering it. With horas 9, minutos "00", horas2 10
		// and minutos2 "30", the first cell reads "9:00-10:30". Minutes come already padded.
		Font f = FontFactory.getFont(FontFactory.COURIER, 8);
		// Same widths as imprimirCabeceraPDF, so each slot row sits under the five header columns.
		float[] anchos = {0.15f, 0.15f, 0.3f, 0.28f, 0.12f};
		PdfPTable tabla = new PdfPTable(anchos);
		tabla.setWidthPercentage(100);
		tabla.setHorizontalAlignment(Element.ALIGN_LEFT);
		
		PdfPCell celda1 = new PdfPCell(new Paragraph(horas+":"+minutos+"-"+horas2+":"+minutos2,f));
		celda1.setBorderColor(new Color(0, 0, 0));
		celda1.setBackgroundColor(new Color(255, 255, 255));
		celda1.setHorizontalAlignment(Element.ALIGN_LEFT);
		tabla.addCell(celda1);
		
		// Each of these starts empty, so a slot that no incidence covers still gets all five
		// cells, with blank text.
		String incidencia="";
		String instalacion="";
		String dir="";
		String tel="";
	// Busca la incidencia cuyo intervalo cubre la franja horaria indicada
	for(int j=0;j<v.size();j++){
		

			// Appending ":00" gives the hh:mm:ss text that parseHora receives, e.g. "9:00:00" for
			// horas 9 and minutos "00".
			String tmpi =horas+":"+minutos+":"+"00";
			String tmpf = horas2+":"+minutos2+":"+"00";
			
			Hora hi= new Hora();
			hi=hi.parseHora(tmpi);
			Hora hf= new Hora();
			hf=hf.parseHora(tmpf);
			// Each element of v is cast to IncidenciaBase. Any other type in the Vector throws
			// ClassCastException and aborts the row.
			IncidenciaBase in = new IncidenciaBase();
			in = (IncidenciaBase)v.elementAt(j);
			String tri = in.getInicio().toString();
			String trf = in.getFin().toString();
			Hora hri = new Hora();
			hri = hri.parseHora(tri);
			Hora hrf = new Hora();
			hrf = hrf.parseHora(trf);
			// The end used for the comparison is the result of sumarHora on the start and on
			// getFin, not getFin on its own.
			hrf=hrf.sumarHora(hri,hrf);
			// The slot must lie inside the incidence interval, with both ends inclusive. With an
			// interval of 9:00:00 to 11:00:00, the slot 9:00-10:30 matches, but 8:30-9:30 does
			// not, because its start is before 9:00:00.
			if((hi.mayorQue(hri)||hi.igualQue(hri))&&(hf.menorQue(hrf)||hf.igualQue(hrf))){
			// The loop has no break, so when several incidences cover the slot, the last matching
			// one in v decides all four cells.
			incidencia=String.valueOf(in.getIdIncidencia());
			Instalacion ins= new Instalacion();
			InstalacionBD inbd= new InstalacionBD();
			// A database lookup through InstalacionBD runs for every matching incidence, not once
			// per slot.
			ins = inbd.obtenerInstalacion(in.getIdInstalacion());
			instalacion = ins.getNombreInstalacion();
			dir=ins.getDireccion();
			tel=ins.getTelefonoContatoInstalacion();
			}	
	}		
		
		
	
	// The four remaining cells are filled only after the loop, from whatever values the last match
	// left.
	PdfPCell celda2 = new PdfPCell(new Paragraph(incidencia,f));
	celda2.setBorderColor(new Color(0, 0, 0));
	celda2.setBackgroundColor(new Color(255, 255, 255));
	celda2.setHorizontalAlignment(Element.ALIGN_LEFT);
	tabla.addCell(celda2);
	PdfPCell celda3 = new PdfPCell(new Paragraph(instalacion,f));
	celda3.setBorderColor(new Color(0, 0, 0));
	celda3.setBackgroundColor(new Color(255, 255, 255));
	celda3.setHorizontalAlignment(Element.ALIGN_LEFT);
	tabla.addCell(celda3);
	PdfPCell celda4 = new PdfPCell(new Paragraph(dir,f));
	celda4.setBorderColor(new Color(0, 0, 0));
	celda4.setBackgroundColor(new Color(255, 255, 255));
	celda4.setHorizontalAlignment(Element.ALIGN_LEFT);
	tabla.addCell(celda4);
	PdfPCell celda5 = new PdfPCell(new Paragraph(tel,f));
	celda5.setBorderColor(new Color(0, 0, 0));
	celda5.setBackgroundColor(new Color(255, 255, 255));
	celda5.setHorizontalAlignment(Element.ALIGN_LEFT);
	tabla.addCell(celda5);
	try {
	document.add(tabla);
	} catch (BadElementException ex) {
	ex.printStackTrace();
	} catch (DocumentException ex) {
	ex.printStackTrace();
	} 	
	}
	
	/**
	 * Metodo para imprimir los totales de horas y minutos 
	 * 
	 * 
	 */
	public void imprimirfinal(Document document,int horas, int minutos,double importe) {
	// Uses the four-column layout of imprimirCabeceraPDF2, so the totals fall under the Horas and
	// Importe headers.
	Font f = FontFactory.getFont(FontFactory.COURIER, 10);
	float[] anchos = {0.3f, 0.4f, 0.15f, 0.15f};
	PdfPTable tabla = new PdfPTable(anchos);
	tabla.setWidthPercentage(100);
	tabla.setHorizontalAlignment(Element.ALIGN_LEFT);
	PdfPCell celda1 = new PdfPCell(new Paragraph("Total:",f));
	// Spanning two columns makes "Total:" fill the date and installation columns, so the row still
	// has four column widths' worth of cells.
	celda1.setColspan(2);
	celda1.setBorderColor(new Color(0, 0, 0));
	celda1.setBackgroundColor(new Color(70, 130, 180));
	celda1.setHorizontalAlignment(Element.ALIGN_LEFT);
	tabla.addCell(celda1);
	// Minutes are not padded here, so horas 5 with minutos 7 prints "5:7".
	PdfPCell celda2 = new PdfPCell(new Paragraph(horas+":"+minutos,f));
	celda2.setBorderColor(new Color(0, 0, 0));
	celda2.setBackgroundColor(new Color(70, 130, 180));
	celda2.setHorizontalAlignment(Element.ALIGN_LEFT);
	tabla.addCell(celda2);	
	// String concatenation formats the double, so 12.5 prints "12.5" and 10 prints "10.0".
	PdfPCell celda3 = new PdfPCell(new Paragraph(importe+"",f));
	celda3.setBorderColor(new Color(0, 0, 0));
	celda3.setBackgroundColor(new Color(70, 130, 180));
	celda3.setHorizontalAlignment(Element.ALIGN_LEFT);
	tabla.addCell(celda3);
	
	try {
	document.add(tabla);
	} catch (BadElementException ex) {
	ex.printStackTrace();
	} catch (DocumentException ex) {
	ex.printStackTrace();
	}	
	}
	
	/**
	 * Adds one data row in the four-column layout. Seconds are dropped from the hours text.
	 */
	public void imprimirTablaPDF2(Document document,Fecha fec,String instalacion,Double importe,String horas) {
	Font f = FontFactory.getFont(FontFactory.COURIER, 10);
	float[] anchos = {0.3f, 0.4f, 0.15f, 0.15f};
	String[] tiempo = new String[3];
	// split replaces the three-element array created above. For "02:30:00" it gives
	// ["02","30","00"] and the cell reads "02:30". Text without a colon gives a single element,
	// and tiempo[1] then throws ArrayIndexOutOfBoundsException.
	tiempo = horas.split(":");
	PdfPTable tabla = new PdfPTable(anchos);
	tabla.setWidthPercentage(100);
	tabla.setHorizontalAlignment(Element.ALIGN_LEFT);
	PdfPCell celda1 = new PdfPCell(new Paragraph(fec.toString(),f));
	celda1.setBorderColor(new Color(0, 0, 0));
	celda1.setBackgroundColor(new Color(255, 255, 255));
	celda1.setHorizontalAlignment(Element.ALIGN_LEFT);
	tabla.addCell(celda1);	
	PdfPCell celda2 = new PdfPCell(new Paragraph(instalacion,f));
	celda2.setBorderColor(new Color(0, 0, 0));
	celda2.setBackgroundColor(new Color(255, 255, 255));
	celda2.setHorizontalAlignment(Element.ALIGN_LEFT);
	tabla.addCell(celda2);	
	PdfPCell celda3 = new PdfPCell(new Paragraph( tiempo[0]+":"+tiempo[1],f));
	celda3.setBorderColor(new Color(0, 0, 0));
	celda3.setBackgroundColor(new Color(255, 255, 255));
	celda3.setHorizontalAlignment(Element.ALIGN_LEFT);
	tabla.addCell(celda3);	
	// importe is a boxed Double, so a null value throws NullPointerException before the table is
	// added.
	PdfPCell celda4 = new PdfPCell(new Paragraph(importe.toString(),f));
	celda4.setBorderColor(new Color(0, 0, 0));
	celda4.setBackgroundColor(new Color(255, 255, 255));
	celda4.setHorizontalAlignment(Element.ALIGN_LEFT);
	tabla.addCell(celda4);	
	try {
	document.add(tabla);
	} catch (BadElementException ex) {
	ex.printStackTrace();
	} catch (DocumentException ex) {
	ex.printStackTrace();
	}
	}
}
