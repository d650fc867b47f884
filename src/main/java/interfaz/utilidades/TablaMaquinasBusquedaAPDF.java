/*
 * Renders machines into an iText PDF Document as tables. imprimirTablaPDF writes a dated title
 * bar, then passes each element of a Vector to maquinaAPDF, which appends two tables per machine.
 * The first is a four-column sheet with installation and machine names, registration and warranty
 * dates, observations and protocol name. The second lists each characteristic's name with its
 * value. The Maquina overload fetches the installation name through InstalacionBD, while the
 * MaquinaEncontrada overload reads it from the object itself. Both overloads query ProtocoloBD,
 * Maquina_CaracteristicaBD and Protocolo_CaracteristicaBD. These methods only add to the Document
 * and never open or close it, so the caller owns its lifecycle.
 */
package interfaz.utilidades;

import basedatos.InstalacionBD;
import basedatos.Maquina_CaracteristicaBD;
import basedatos.ProtocoloBD;
import basedatos.Protocolo_CaracteristicaBD;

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
import negocio.Instalacion;
import negocio.Maquina;
import negocio.MaquinaEncontrada;
import negocio.Maquina_Caracteristica;
import negocio.Protocolo;
import negocio.Protocolo_Caracteristica;

import utilidades.log.AmiCYFlog;

public class TablaMaquinasBusquedaAPDF {

	/**
	 * Used only by imprimirTablaPDF, to report the exceptions it catches and does not rethrow.
	 */
	private AmiCYFlog log = new AmiCYFlog();
	public void imprimirTablaPDF(Document document, Vector<Object> v) {
		
		try {			
    	    // Single-column title bar at 90% of the page width, while the per-machine tables use
    	    // 100%.
    	    PdfPTable table = new PdfPTable(1);
    	    table.setWidthPercentage(90);
    	    PdfPCell cell = new PdfPCell(new Paragraph("Listado Maquinas Busqueda " + Fecha.fechaHoy().toString()));
    	    cell.setBorderColor(new Color(150,200,150));
    	    cell.setBackgroundColor(new Color(150,200,150));
    	    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
    	    table.addCell(cell);
    	    // A DocumentException here is printed and the machine loop still runs, so the output
    	    // can lack its title yet keep the machine tables.
    	    try{
    	    	document.add(table);
    	    	document.add(new Phrase("\n"));
    	    } catch (DocumentException ex){
    	    	ex.printStackTrace();
    	    }
    	    // Each element is cast to Maquina, so the compiler always picks the Maquina overload
    	    // of maquinaAPDF. An element of another type throws ClassCastException, which the
    	    // outer catch logs, and the remaining machines are skipped because the loop sits
    	    // inside the same try.
    	    for (int i=0;i<v.size();i++){
    	    	maquinaAPDF((Maquina) v.get(i),document);
    	    }
		}catch (Exception ex){
			// Any runtime failure from a machine, such as a null lookup result, ends up here as a
			// warning; nothing is rethrown and the method returns normally after a partial
			// listing.
			log.warn(" ++++ Excepcion capturada en TablaMaquinasBusquedaAPDF.imprimirTablaPDF(): " + ex.toString() + " ++++ ");
		}
	    
	}

	
	
	/**
	 * Appends one machine as a four-column details table, then a two-column characteristics table,
	 * each followed by a blank line. It catches only DocumentException, so a failing lookup
	 * propagates to the caller.
	 */
	public void maquinaAPDF(Maquina mv, Document document){
	    PdfPTable table = new PdfPTable(4);
	    table.setWidthPercentage(100);

	    // Datos maquina
	    InstalacionBD ibd = new InstalacionBD();
	    // Looks up the installation by the machine's installation id; if it yields null,
	    // getNombreInstalacion on the next line throws NullPointerException.
	    Instalacion i = ibd.obtenerInstalacion(mv.getIdInstalacionMaquina());
	    // Header and the spacer row below both span all four columns, so the date labels start on
	    // a fresh row.
	    PdfPCell cell = new PdfPCell(new Paragraph("Instalación: " + " " + i.getNombreInstalacion()+"\nMáquina:" + "      " +mv.getNombreMaquina()));
	    cell.setColspan(4);
	    cell.setBorderColor(new Color(100,175,225));
	    cell.setBackgroundColor(new Color(100,175,225));
	    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
	    table.addCell(cell);

	    PdfPCell cell0 = new PdfPCell(new Paragraph("\n"));
	    cell0.setColspan(4);
	    cell0.setBorderColor(new Color(255,255,255));
	    cell0.setBackgroundColor(new Color(255,255,255));
	    cell0.setHorizontalAlignment(Element.ALIGN_CENTER);
	    table.addCell(cell0);

	    // Each following row fills exactly four columns: two label/value pairs for the dates, then
	    // a label plus a three-column value for Observaciones and again for Protocolo.
	    PdfPCell cell1 = new PdfPCell(new Paragraph("Fecha Alta"));
	    cell1.setBorderColor(new Color(150,200,150));
	    cell1.setBackgroundColor(new Color(150,200,150));
	    cell1.setHorizontalAlignment(Element.ALIGN_LEFT);
	    table.addCell(cell1);

	    // Dates are turned into text with toString() and then passed through Fecha.ordenarFecha.
	    // The MaquinaEncontrada overload uses toStringConGuiones() instead.
	    PdfPCell cell2 = new PdfPCell(new Paragraph(Fecha.ordenarFecha(mv.getFechaAltaMaquina().toString())));
	    cell2.setBorderColor(new Color(0,0,0));
	    cell2.setBackgroundColor(new Color(255,255,255));
	    cell2.setHorizontalAlignment(Element.ALIGN_LEFT);
	    table.addCell(cell2);

	    PdfPCell cell3 = new PdfPCell(new Paragraph("Fecha Garantía"));
	    cell3.setBorderColor(new Color(150,200,150));
	    cell3.setBackgroundColor(new Color(150,200,150));
	    cell3.setHorizontalAlignment(Element.ALIGN_LEFT);
	    table.addCell(cell3);

	    PdfPCell cell4 = new PdfPCell(new Paragraph(Fecha.ordenarFecha(mv.getFechaGarantiaMaquina().toString())));
	    cell4.setBorderColor(new Color(0,0,0));
	    cell4.setBackgroundColor(new Color(255,255,255));
	    cell4.setHorizontalAlignment(Element.ALIGN_LEFT);
	    table.addCell(cell4);

	    PdfPCell cell5 = new PdfPCell(new Paragraph("Observaciones"));
	    cell5.setBorderColor(new Color(150,200,150));
	    cell5.setBackgroundColor(new Color(150,200,150));
	    cell5.setHorizontalAlignment(Element.ALIGN_LEFT);
	    table.addCell(cell5);

	    // The observations value spans the three remaining columns so the row totals four.
	    PdfPCell cell6 = new PdfPCell(new Paragraph(mv.getObservaciones()));
	    cell6.setColspan(3);
	    cell6.setBorderColor(new Color(0,0,0));
	    cell6.setBackgroundColor(new Color(255,255,255));
	    cell6.setHorizontalAlignment(Element.ALIGN_LEFT);
	    table.addCell(cell6);

	    ProtocoloBD pbd = new ProtocoloBD();
	    // The protocol is looked up by id only to show its name; a null result makes
	    // p.getNombreProtocolo throw at the value cell below.
	    Protocolo p = pbd.obtenerProtocoloPorId(mv.getIdProtocoloMaquina());	    
	    PdfPCell cell7 = new PdfPCell(new Paragraph("Protocolo"));
	    cell7.setBorderColor(new Color(150,200,150));
	    cell7.setBackgroundColor(new Color(150,200,150));
	    cell7.setHorizontalAlignment(Element.ALIGN_LEFT);
	    table.addCell(cell7);

	    PdfPCell cell8 = new PdfPCell(new Paragraph(p.getNombreProtocolo()));
	    cell8.setColspan(3);
	    cell8.setBorderColor(new Color(0,0,0));
	    cell8.setBackgroundColor(new Color(255,255,255));
	    cell8.setHorizontalAlignment(Element.ALIGN_LEFT);
	    table.addCell(cell8);

	    
	    // The details table is added before the characteristics are queried, so if that query
	    // fails, the machine still appears without its characteristics.
	    try{
	      document.add(table);
	      document.add(new Phrase("\n"));
	    } catch (DocumentException ex){
	      ex.printStackTrace();
	    }
	    
	    
	    // Datos maquina caracteristicas
	    float[] anchoCaracteristicas = {0.7f,0.3f};
	    // Relative widths 0.7 and 0.3 give the name column 70% and the value column 30% of the
	    // full width.
	    PdfPTable tablaCaracteristcias = new PdfPTable(anchoCaracteristicas);
	    tablaCaracteristcias.setWidthPercentage(100);

	    PdfPCell cell9 = new PdfPCell(new Paragraph("Característica"));
	    cell9.setBorderColor(new Color(150,200,150));
	    cell9.setBackgroundColor(new Color(150,200,150));
	    cell9.setHorizontalAlignment(Element.ALIGN_CENTER);
	    tablaCaracteristcias.addCell(cell9);

	    PdfPCell cell10 = new PdfPCell(new Paragraph("Valor"));
	    cell10.setBorderColor(new Color(150,200,150));
	    cell10.setBackgroundColor(new Color(150,200,150));
	    cell10.setHorizontalAlignment(Element.ALIGN_CENTER);
	    tablaCaracteristcias.addCell(cell10);

	    // Añadir las maquinas caracteristicas
	    Maquina_CaracteristicaBD mcbd = new Maquina_CaracteristicaBD();
	    // Each Maquina_Caracteristica holds only a protocol-characteristic id and a value. The
	    // loop resolves the id to get the display name, issuing one extra query per row.
	    Vector<Object> caracteristicas = mcbd.listadoMaquina_Caracteristicas(mv.getIdMaquina());
	    Protocolo_CaracteristicaBD pcbd = new Protocolo_CaracteristicaBD();
	    for (int j=0;j<caracteristicas.size();j++){
	    	Protocolo_Caracteristica pc = pcbd.obtenerProtocoloCaracteristicaPorId(((Maquina_Caracteristica) caracteristicas.get(j)).getIdProtocolo_Caracteristica());
	    	tablaCaracteristcias.addCell(pc.getNombreProtocoloCaracteristica());
	    	// StringBuilder.append turns a null value into the text "null" instead of throwing, so
	    	// the cell is still filled and the two-column rows stay aligned.
	    	tablaCaracteristcias.addCell(new StringBuilder().append(((Maquina_Caracteristica) caracteristicas.get(j)).getValorMaquina_Caracteristica()).toString());
	    }

	    //add the collection to the document
	    try{
	      // Written after the details table, so each machine appears as details then
	      // characteristics, separated by blank lines.
	      document.add(tablaCaracteristcias);
	      document.add(new Phrase("\n"));
	    } catch (DocumentException ex){
	      ex.printStackTrace();
	    }
	    

		
	}
	
	/**
	 * Same layout as the Maquina overload, but for a search result that already carries the
	 * installation name, so no InstalacionBD query is made. imprimirTablaPDF never reaches it,
	 * because it always casts to Maquina.
	 */
	public void maquinaAPDF(MaquinaEncontrada maqEnc, Document document){
	    PdfPTable table = new PdfPTable(4);
	    table.setWidthPercentage(100);

	    // Datos maquina
	    PdfPCell cell = new PdfPCell(new Paragraph("Instalación: " + maqEnc.getNombreInstalacion() +"\nMaquina: " + maqEnc.getNombreMaquina()));
	    cell.setColspan(4);
	    cell.setBorderColor(new Color(100,175,225));
	    cell.setBackgroundColor(new Color(100,175,225));
	    cell.setHorizontalAlignment(Element.ALIGN_CENTER);
	    table.addCell(cell);

	    PdfPCell cell0 = new PdfPCell(new Paragraph("\n"));
	    cell0.setColspan(4);
	    cell0.setBorderColor(new Color(255,255,255));
	    cell0.setBackgroundColor(new Color(255,255,255));
	    cell0.setHorizontalAlignment(Element.ALIGN_CENTER);
	    table.addCell(cell0);

	    PdfPCell cell1 = new PdfPCell(new Paragraph("Fecha Alta"));
	    cell1.setBorderColor(new Color(150,200,150));
	    cell1.setBackgroundColor(new Color(150,200,150));
	    cell1.setHorizontalAlignment(Element.ALIGN_LEFT);
	    table.addCell(cell1);

	    // Dates here are formatted by toStringConGuiones() rather than Fecha.ordenarFecha.
	    PdfPCell cell2 = new PdfPCell(new Paragraph(maqEnc.getFechaAltaMaquina().toStringConGuiones()));
	    cell2.setBorderColor(new Color(0,0,0));
	    cell2.setBackgroundColor(new Color(255,255,255));
	    cell2.setHorizontalAlignment(Element.ALIGN_LEFT);
	    table.addCell(cell2);

	    PdfPCell cell3 = new PdfPCell(new Paragraph("Fecha Garantía"));
	    cell3.setBorderColor(new Color(150,200,150));
	    cell3.setBackgroundColor(new Color(150,200,150));
	    cell3.setHorizontalAlignment(Element.ALIGN_LEFT);
	    table.addCell(cell3);

	    PdfPCell cell4 = new PdfPCell(new Paragraph(maqEnc.getFechaGarantiaMaquina().toStringConGuiones()));
	    cell4.setBorderColor(new Color(0,0,0));
	    cell4.setBackgroundColor(new Color(255,255,255));
	    cell4.setHorizontalAlignment(Element.ALIGN_LEFT);
	    table.addCell(cell4);

	    PdfPCell cell5 = new PdfPCell(new Paragraph("Observaciones"));
	    cell5.setBorderColor(new Color(150,200,150));
	    cell5.setBackgroundColor(new Color(150,200,150));
	    cell5.setHorizontalAlignment(Element.ALIGN_LEFT);
	    table.addCell(cell5);

	    PdfPCell cell6 = new PdfPCell(new Paragraph(maqEnc.getObservaciones()));
	    cell6.setColspan(3);
	    cell6.setBorderColor(new Color(0,0,0));
	    cell6.setBackgroundColor(new Color(255,255,255));
	    cell6.setHorizontalAlignment(Element.ALIGN_LEFT);
	    table.addCell(cell6);

	    ProtocoloBD pbd = new ProtocoloBD();
	    // The protocol id comes from getIdProtocolo on the search result; a null lookup throws
	    // NullPointerException at getNombreProtocolo below.
	    Protocolo p = pbd.obtenerProtocoloPorId(maqEnc.getIdProtocolo());	    
	    PdfPCell cell7 = new PdfPCell(new Paragraph("Protocolo"));
	    cell7.setBorderColor(new Color(150,200,150));
	    cell7.setBackgroundColor(new Color(150,200,150));
	    cell7.setHorizontalAlignment(Element.ALIGN_LEFT);
	    table.addCell(cell7);

	    PdfPCell cell8 = new PdfPCell(new Paragraph(p.getNombreProtocolo()));
	    cell8.setColspan(3);
	    cell8.setBorderColor(new Color(0,0,0));
	    cell8.setBackgroundColor(new Color(255,255,255));
	    cell8.setHorizontalAlignment(Element.ALIGN_LEFT);
	    table.addCell(cell8);

	    
	    try{
	      document.add(table);
	      document.add(new Phrase("\n"));
	    } catch (DocumentException ex){
	      ex.printStackTrace();
	    }
	    
	    
	    // Datos maquina caracteristicas
	    float[] anchoCaracteristicas = {0.7f,0.3f};
	    PdfPTable tablaCaracteristcias = new PdfPTable(anchoCaracteristicas);
	    tablaCaracteristcias.setWidthPercentage(100);

	    PdfPCell cell9 = new PdfPCell(new Paragraph("Característica"));
	    cell9.setBorderColor(new Color(150,200,150));
	    cell9.setBackgroundColor(new Color(150,200,150));
	    cell9.setHorizontalAlignment(Element.ALIGN_CENTER);
	    tablaCaracteristcias.addCell(cell9);

	    PdfPCell cell10 = new PdfPCell(new Paragraph("Valor"));
	    cell10.setBorderColor(new Color(150,200,150));
	    cell10.setBackgroundColor(new Color(150,200,150));
	    cell10.setHorizontalAlignment(Element.ALIGN_CENTER);
	    tablaCaracteristcias.addCell(cell10);

	    // Añadir las maquinas caracteristicas
	    Maquina_CaracteristicaBD mcbd = new Maquina_CaracteristicaBD();
	    Vector<Object> caracteristicas = mcbd.listadoMaquina_Caracteristicas(maqEnc.getIdMaquina());
	    Protocolo_CaracteristicaBD pcbd = new Protocolo_CaracteristicaBD();
	    for (int j=0;j<caracteristicas.size();j++){
	    	Protocolo_Caracteristica pc = null;
	    	int idProtocoloCracteristica = ((Maquina_Caracteristica) caracteristicas.get(j)).getIdProtocolo_Caracteristica();
	    	// One query per characteristic row; a null result throws NullPointerException on the
	    	// next line, and with no catch for it here, it reaches the caller.
	    	pc = pcbd.obtenerProtocoloCaracteristicaPorId(idProtocoloCracteristica);
	    	tablaCaracteristcias.addCell(pc.getNombreProtocoloCaracteristica());
	    	String strValorCaracteristica = ((Maquina_Caracteristica) caracteristicas.get(j)).getValorMaquina_Caracteristica();
	    	// A null value becomes the text "null" through StringBuilder.append, so the row stays
	    	// complete.
	    	tablaCaracteristcias.addCell(new StringBuilder().append(strValorCaracteristica).toString());
	    }

	    //add the collection to the document
	    try{
	      document.add(tablaCaracteristcias);
	      document.add(new Phrase("\n"));
	    } catch (DocumentException ex){
	      ex.printStackTrace();
	    }
	    

		
	}
}
