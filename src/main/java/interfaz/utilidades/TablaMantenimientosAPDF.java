/*
 * Builds a PDF maintenance report for one machine with the com.lowagie PDF library.
 * imprimirTablaPDF writes a title banner with the machine name and today's date. It then loads
 * that machine's maintenance records and hands each one, in list order, to MantenimientoAPDF. For
 * each record, MantenimientoAPDF looks up the installation, technician, profile and mileage zone
 * and writes a four-column cost summary. It then writes a three-column table that pairs each
 * protocol value with the machine's start-up value. Every table is followed by a newline phrase,
 * and a DocumentException is printed without stopping the rest of the report.
 */
package interfaz.utilidades;

import basedatos.InstalacionBD;
import basedatos.KilometrajeBD;
import basedatos.MantenimientoBD;
import basedatos.MaquinaBD;
import basedatos.Maquina_MantenimientoBD;
import basedatos.PerfilBD;
import basedatos.Protocolo_MantenimientoBD;
import basedatos.TecnicoBD;
import basedatos.puestaEnMarchaBD;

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
import negocio.Kilometraje;
import negocio.Mantenimiento;
import negocio.Maquina;
import negocio.Maquina_Mantenimiento;
import negocio.Perfil;
import negocio.Protocolo_Mantenimiento;
import negocio.PuestaEnMarcha;
import negocio.Tecnico;

public class TablaMantenimientosAPDF {
	
	
	/**
	 * Entry point for one machine; the Document must already be open, since every table is added
	 * straight into it.
	 */
	public void imprimirTablaPDF(Document document, Maquina maq) {
		// A single column lets the title cell take the full table width without a colspan.
		PdfPTable table = new PdfPTable(1);
		table.setWidthPercentage(90); //Width 90%
	
		PdfPCell cell = null;
		
		cell = new PdfPCell(new Paragraph("Listado Mantenimientos Maquina "+maq.getNombreMaquina()+" "+Fecha.fechaHoy().toString())); 
		cell.setBorderColor(new Color(150,200,150));
		cell.setBackgroundColor(new Color(150, 200, 150));
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		table.addCell(cell);
	
		// If adding the banner fails, the trace is printed and the maintenance records are still
		// written below.
		try {
				document.add(table);			
				document.add(new Phrase("\n"));
			} catch (DocumentException ex) {
				ex.printStackTrace();
			}
		MantenimientoBD mbd= new MantenimientoBD();
		// The query returns plain Objects that are cast to Mantenimiento one by one; an empty
		// result leaves only the title banner.
		Vector<Object> v =mbd.listadoMantenimientosMaquina(maq.getIdMaquina());
		for (int i = 0; i < v.size(); i++) {
			MantenimientoAPDF((Mantenimiento)v.get(i),document);
			}
		}

	/**
	 * Writes two tables for one maintenance record, using database lookups keyed by the record's
	 * ids; the summary table is filled strictly left to right in rows of four.
	 */
	public void MantenimientoAPDF(Mantenimiento cv, Document document) {
			// Cells must add up to four per row: banner, spacer, number row, date/technician row,
			// hours row, km row, discount row and base row give 32 cells. Adding or removing one
			// cell shifts every later value into the wrong column.
			PdfPTable table = new PdfPTable(4);
			
			table.setWidthPercentage(100); //Width 100%
			MaquinaBD maqbd= new MaquinaBD();
			Maquina maqv = maqbd.obtenerMaquinaPorIdMaquina(cv.getIdMaquina());
			//obtenemos la Instalacion Siguientemente
			InstalacionBD ibd= new InstalacionBD();
			// The installation is reached through the machine record, because the maintenance
			// record only carries the machine id.
			Instalacion i = ibd.obtenerInstalacion(maqv.getIdInstalacionMaquina());
			PdfPCell cell = null;
				
			cell = new PdfPCell(new Paragraph("Instalación "+i.getNombreInstalacion()+"\n"+
					"Maquina "+maqv.getNombreMaquina())); 
			cell.setColspan(4);
			cell.setBorderColor(new Color(100,175,225));
			cell.setBackgroundColor(new Color(100, 175, 225));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			table.addCell(cell);
			// White border and background make this full-width row a blank spacer under the
			// banner.
			cell = new PdfPCell(new Paragraph("\n")); 
			cell.setColspan(4);
			cell.setBorderColor(new Color(255, 255, 255));
			cell.setBackgroundColor(new Color(255, 255, 255));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			table.addCell(cell);
			
			cell = new PdfPCell(new Paragraph("Número")); 
			cell.setBorderColor(new Color(150,200,150));
			cell.setBackgroundColor(new Color(150, 200, 150));
			cell.setHorizontalAlignment(Element.ALIGN_LEFT);
			table.addCell(cell);
			// Colspan 3 lets the id fill the rest of its row after the label.
			cell = new PdfPCell(new Paragraph(cv.getIdMantenimiento()+"")); 
			cell.setColspan(3);
			cell.setBorderColor(new Color(0,0,0));
			cell.setBackgroundColor(new Color(255, 255, 255));
			cell.setHorizontalAlignment(Element.ALIGN_LEFT);
			table.addCell(cell);
			
			cell = new PdfPCell(new Paragraph("Fecha")); 
			cell.setBorderColor(new Color(150,200,150));
			cell.setBackgroundColor(new Color(150, 200, 150));
			cell.setHorizontalAlignment(Element.ALIGN_LEFT);
			table.addCell(cell);
			cell = new PdfPCell(new Paragraph(Fecha.ordenarFecha(cv.getFechaMantenimiento().toString()))); 
			cell.setBorderColor(new Color(0,0,0));
			cell.setBackgroundColor(new Color(255, 255, 255));
			cell.setHorizontalAlignment(Element.ALIGN_LEFT);
			table.addCell(cell);
			
				
			// Any exception from the technician lookup, including a missing technician, leaves the
			// name empty instead of aborting the page.
			String nombre;
			try {
				TecnicoBD tbd= new TecnicoBD();
				Tecnico t= tbd.obtenerTecnico(cv.getIdTecnico());
				nombre=t.getNombreTecnico();
				}catch(Exception e)
					{	nombre= "";
						}
			
			
			cell = new PdfPCell(new Paragraph("Técnico")); 
			cell.setBorderColor(new Color(150,200,150));
			cell.setBackgroundColor(new Color(150, 200, 150));
			cell.setHorizontalAlignment(Element.ALIGN_LEFT);
			table.addCell(cell);
			cell = new PdfPCell(new Paragraph(nombre+"")); 
			cell.setBorderColor(new Color(0,0,0));
			cell.setBackgroundColor(new Color(255, 255, 255));
			cell.setHorizontalAlignment(Element.ALIGN_LEFT);
			table.addCell(cell);

			// This row has no label cell, so the hours value sits in the first column, followed by
			// profile name, cost and a filler cell.
			cell = new PdfPCell(new Paragraph(cv.getHorasMantenimiento()+"")); 
			cell.setBorderColor(new Color(0,0,0));
			cell.setBackgroundColor(new Color(255, 255, 255));
			cell.setHorizontalAlignment(Element.ALIGN_LEFT);
			table.addCell(cell);
			
			PerfilBD pbd= new PerfilBD();
			Perfil p = pbd.obtenerPerfil(cv.getIdPerfil());
			// Without a profile, the row shows "Sin Perfil" and the rate stays 0, so the hours
			// cost prints as 0.0.
			String Nombre_Perfil="Sin Perfil";
			double Valor_Perfil= 0;
			if (p!=null) {
				Nombre_Perfil=p.getNombrePerfil();
			 Valor_Perfil = p.getValorPerfil();
			}
			cell = new PdfPCell(new Paragraph(Nombre_Perfil)); 
			cell.setBorderColor(new Color(0,0,0));
			cell.setBackgroundColor(new Color(255, 255, 255));
			cell.setHorizontalAlignment(Element.ALIGN_LEFT);
			table.addCell(cell);
			double totalHoras=0;
			// Hours times the profile rate, for example 3 hours at 25.0 gives 75.0, printed with
			// the double's default formatting.
			totalHoras=cv.getHorasMantenimiento()*Valor_Perfil;
			cell = new PdfPCell(new Paragraph(totalHoras+"")); 
			cell.setBorderColor(new Color(0,0,0));
			cell.setBackgroundColor(new Color(255, 255, 255));
			cell.setHorizontalAlignment(Element.ALIGN_LEFT);
			table.addCell(cell);
			cell = new PdfPCell(new Paragraph("")); 
			cell.setBorderColor(new Color(0,0,0));
			cell.setBackgroundColor(new Color(255, 255, 255));
			cell.setHorizontalAlignment(Element.ALIGN_LEFT);
			table.addCell(cell);
			
			cell = new PdfPCell(new Paragraph(cv.getKmMantenimiento()+"")); 
			cell.setBorderColor(new Color(0,0,0));
			cell.setBackgroundColor(new Color(255, 255, 255));
			cell.setHorizontalAlignment(Element.ALIGN_LEFT);
			table.addCell(cell);
			
			KilometrajeBD kmbd= new KilometrajeBD();
			Kilometraje k = kmbd.obtenerKilometraje(cv.getIdKilometraje());
			// Without a zone, the label is the fixed placeholder and the rate is 0, so the km cost
			// becomes 0.0.
			String Zona="Sin espacificar";
			double Valor_Zona= 0;
			if (k!=null) {
				Zona=k.getNombreKilometraje();
				Valor_Zona = k.getValorKilometraje();
			}
			cell = new PdfPCell(new Paragraph(Zona)); 
			cell.setBorderColor(new Color(0,0,0));
			cell.setBackgroundColor(new Color(255, 255, 255));
			cell.setHorizontalAlignment(Element.ALIGN_LEFT);
			table.addCell(cell);
			double totalKm=0;
			// Kilometres times the zone rate, for example 120 km at 0.5 gives 60.0.
			totalKm=cv.getKmMantenimiento()*Valor_Zona;
			cell = new PdfPCell(new Paragraph(totalKm+"")); 
			cell.setBorderColor(new Color(0,0,0));
			cell.setBackgroundColor(new Color(255, 255, 255));
			cell.setHorizontalAlignment(Element.ALIGN_LEFT);
			table.addCell(cell);
			cell = new PdfPCell(new Paragraph("")); 
			cell.setBorderColor(new Color(0,0,0));
			cell.setBackgroundColor(new Color(255, 255, 255));
			cell.setHorizontalAlignment(Element.ALIGN_LEFT);
			table.addCell(cell);
			// This empty cell opens the discount row, so the "Descuento" label lands in the second
			// column.
			cell = new PdfPCell(new Paragraph("")); 
			cell.setBorderColor(new Color(0,0,0));
			cell.setBackgroundColor(new Color(255, 255, 255));
			cell.setHorizontalAlignment(Element.ALIGN_LEFT);
			table.addCell(cell);

			cell = new PdfPCell(new Paragraph("Descuento")); 
			cell.setBorderColor(new Color(150,200,150));
			cell.setBackgroundColor(new Color(150, 200, 150));
			cell.setHorizontalAlignment(Element.ALIGN_LEFT);
			table.addCell(cell);
			cell = new PdfPCell(new Paragraph(cv.getDescuentoMantenimiento()+"")); 
			cell.setBorderColor(new Color(0,0,0));
			cell.setBackgroundColor(new Color(255, 255, 255));
			cell.setHorizontalAlignment(Element.ALIGN_LEFT);
			table.addCell(cell);
			cell = new PdfPCell(new Paragraph("")); 
			cell.setBorderColor(new Color(0,0,0));
			cell.setBackgroundColor(new Color(255, 255, 255));
			cell.setHorizontalAlignment(Element.ALIGN_LEFT);
			table.addCell(cell);
			// This empty cell opens the base row, pushing the "Base Imponible" label into the
			// second column as well.
			cell = new PdfPCell(new Paragraph("")); 
			cell.setBorderColor(new Color(0,0,0));
			cell.setBackgroundColor(new Color(255, 255, 255));
			cell.setHorizontalAlignment(Element.ALIGN_LEFT);
			table.addCell(cell);
			
			cell = new PdfPCell(new Paragraph("Base Imponible")); 
			cell.setBorderColor(new Color(150,200,150));
			cell.setBackgroundColor(new Color(150, 200, 150));
			cell.setHorizontalAlignment(Element.ALIGN_LEFT);
			table.addCell(cell);
			// The stored amount is printed with a euro sign; it is not recomputed from the hours,
			// km or discount cells above.
			cell = new PdfPCell(new Paragraph(cv.getImporteMantenimiento()+" €")); 
			cell.setColspan(1);
			cell.setBorderColor(new Color(0,0,0));
			cell.setBackgroundColor(new Color(255, 255, 255));
			cell.setHorizontalAlignment(Element.ALIGN_LEFT);
			table.addCell(cell);
			cell = new PdfPCell(new Paragraph("")); 
			cell.setBorderColor(new Color(0,0,0));
			cell.setBackgroundColor(new Color(255, 255, 255));
			cell.setHorizontalAlignment(Element.ALIGN_LEFT);
			table.addCell(cell);
			
			
			try {
				document.add(table);	
				document.add(new Phrase("\n"));
			} catch (DocumentException ex) {
				ex.printStackTrace();
				}
			//------------------------
			// Mantenimientos de la maquina
			//------------------------
			float[] anchoMantenimientos = { 0.50f, 0.25f, 0.25f };
			// The relative widths give the protocol name half of the table and a quarter each to
			// the two value columns.
			PdfPTable tablaMantenimientos = new PdfPTable(anchoMantenimientos);
			tablaMantenimientos.setWidthPercentage(100);
			PdfPCell cell1 = new PdfPCell(new Paragraph("Mantenimiento"));
			cell1.setBorderColor(new Color(150,200,150));
			cell1.setBackgroundColor(new Color(150, 200, 150));
			cell1.setHorizontalAlignment(Element.ALIGN_CENTER);
			tablaMantenimientos.addCell(cell1);
			PdfPCell cell2 = new PdfPCell(new Paragraph("Valor"));   
			cell2.setBorderColor(new Color(150,200,150));
			cell2.setBackgroundColor(new Color(150, 200, 150));
			cell2.setHorizontalAlignment(Element.ALIGN_CENTER);
			tablaMantenimientos.addCell(cell2);
			PdfPCell cell33 = new PdfPCell(new Paragraph("Puesta Marcha"));
			cell33.setBorderColor(new Color(150,200,150));
			cell33.setBackgroundColor(new Color(150, 200, 150));
			cell33.setHorizontalAlignment(Element.ALIGN_CENTER);
			tablaMantenimientos.addCell(cell33);
			//------------------------
			
			//cargamos los mantenimientos de la maquina
			Maquina_MantenimientoBD mmbd= new Maquina_MantenimientoBD();
			// These are the per-protocol values recorded for this specific maintenance record.
			Vector<Object> mantenimientos= mmbd.listadoMaquina_Mantenimientos(cv);
			Protocolo_MantenimientoBD pmbd= new Protocolo_MantenimientoBD();
			puestaEnMarchaBD pembd = new puestaEnMarchaBD();
			MaquinaBD mbd= new MaquinaBD();
			//obtenemos la maquina a la que esta asociado la lista de puestaenmarcha
			Vector<Object> v1 =pembd.listadopuestaenmarcha(mbd.obtenerMaquinaPorIdMaquina(maqv.getIdMaquina()));

				for (int j = 0; j < mantenimientos.size(); j++) {		
					// Each row's protocol is looked up by id so its name and id can be used below.
					Protocolo_Mantenimiento pm= pmbd.obtenerProtocoloMantenimientoPorId(((Maquina_Mantenimiento)mantenimientos.get(j)).getIdProtocolo_Mantenimiento());
					// addCell with a String uses the table's default cell, so data rows carry none
					// of the header colours.
					tablaMantenimientos.addCell(pm.getNombreProtocoloMantenimiento());
					tablaMantenimientos.addCell(((Maquina_Mantenimiento)mantenimientos.get(j)).getValorMaquina_Mantenimiento()+"");
					
					String valorPuestaEnMarcha = "";
					// Linear scan of the start-up list for every protocol; if several entries
					// match, the last one wins, and with no match the cell stays empty.
					for (int ind = 0; ind < v1.size(); ind++) {
						
						PuestaEnMarcha pem = (PuestaEnMarcha)v1.elementAt(ind);
						if (pm.getIdProtocoloMantenimiento() == pem.getIdProtocolo_Mantenimiento()) {
							valorPuestaEnMarcha = pem.getValorPuestaEnMarcha();
						}
					}

					tablaMantenimientos.addCell(valorPuestaEnMarcha+"");
				}

			
			// When the record has no protocol values, this table holds only its header row.
			try {
				document.add(tablaMantenimientos);	
				document.add(new Phrase("\n"));
			} catch (DocumentException ex) {
				ex.printStackTrace();
			}
	}




}
