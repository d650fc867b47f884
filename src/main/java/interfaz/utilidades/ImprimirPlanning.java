/*
 * Writes a PDF planning of incidences per technician over an inclusive date range and then opens
 * it with the Windows rundll32 URL handler. An identificacion of 0 selects every technician from
 * TecnicoBD; any other value selects just that one. Technicians named "Defecto" are always
 * skipped. imprimirPlanning prints, for each non-Sunday day, a grid of time slots built by
 * dividing the configured work day by its rango. imprimirPlanning2 lists each incidence's
 * correctivos with amounts and closes with hour and amount totals. The cabeceraPlan and cuerpoPlan
 * helpers do the table output, and both methods overwrite the same Planning_Incidencias.pdf.
 */
package interfaz.utilidades;

import basedatos.ConfiguracionIncidenciaBD;
import basedatos.CorrectivoBD;
import basedatos.IncidenciaBD;
import basedatos.InstalacionBD;
import basedatos.TecnicoBD;

import com.lowagie.text.Document;
import com.lowagie.text.PageSize;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfWriter;

import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.Time;
import java.util.Calendar;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JOptionPane;

import negocio.ConfiguracionBase;
import negocio.Correctivo;
import negocio.IncidenciaBase;
import negocio.Instalacion;
import negocio.Tecnico;

import org.welveno.fecha.Fecha;

import utilidades.log.AmiCYFlog;

public class ImprimirPlanning extends PdfPageEventHelper {
	private AmiCYFlog log = new AmiCYFlog();
	/**
	 * 0 means all technicians; otherwise a technician id.
	 */
	private int identificacion;
	/**
	 * Both range ends are inclusive in imprimirPlanning.
	 */
	private Fecha inicio;
	private Fecha fin;
	private Properties props = System.getProperties();
	
	/**
	 * Takes the dates as given; the String constructor reads them as dd/MM/yyyy.
	 */
	public ImprimirPlanning(int id, Fecha i,Fecha f){
		identificacion = id;
		inicio = i;
		fin = f;
	}
	
	/**
	 * Parses both date strings through Fecha's String constructor.
	 */
	public ImprimirPlanning(int id, String i,String f){
		identificacion = id;
		inicio = new Fecha(i);
		fin = new Fecha(f);
	}
	
	/*Función para calcular la diferencia de días entre dos fechas*/
	public long diferenciaDias(Fecha i, Fecha f){
		// Difference of absolute day numbers: the same day gives 0, and an end before the start
		// gives a negative value, so no day is printed.
		return f.getNumeroDias() - i.getNumeroDias();
	}
	
	public boolean EsDomingo(Fecha fec){
		boolean respuesta = false;
		// Compares against Calendar.SUNDAY, so only Sundays return true.
		if(fec.getCalendario().get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY){
			respuesta = true;
		}
		return respuesta;
	}
	
	public void imprimirPlanning(){
		/* PRIMERO SE CREA EL ARCHIVO PDF Y LUEGO LAS TABLAS QUE VA A INCLUIR*/
		log.info(" ++++ Pasa por Utilidades.ImprimirPlanning.imprimirPlanning() ++++ ");
		try (FileOutputStream fos = new FileOutputStream(props.getProperty("user.home")+"/Planning_Incidencias.pdf")) {
			Document document = new Document(PageSize.A4);
			PdfWriter writer=PdfWriter.getInstance(document, fos);
			writer.setPageEvent(new ImprimirPlanning(identificacion,inicio,fin));
			document.open();
			TecnicoBD tbd = new TecnicoBD();
			Vector<Object> listadoT = new Vector<Object>();
			// With 0 the whole list is used; otherwise the vector holds just the one looked-up
			// technician.
			if(identificacion == 0){
				listadoT = tbd.listadoTecnicos();
			}else{
				listadoT.add(tbd.obtenerTecnico(identificacion));
			}
			
			for(int i=0;i<listadoT.size();i++){
				Tecnico tb = (Tecnico)listadoT.elementAt(i);
				// Defecto entries get no header and no pages.
				if(!tb.getNombreTecnico().equals("Defecto")){
					cabeceraPlan cp = new cabeceraPlan();
					cp.imprimirTablaPDF(document, tb.getNombreTecnico());
					long dias = diferenciaDias(this.inicio, this.fin);
					// Inclusive loop: a range from the 1st to the 3rd gives dias = 2 and prints
					// days j = 0, 1, 2.
					for(int j=0;j<=dias;j++){
						// A fresh copy of the start date is shifted each time, so the inicio field
						// itself never moves.
						Fecha tmp = new Fecha();
						tmp.setAnyo(this.inicio.getAnyo());
						tmp.setMes(this.inicio.getMes());
						tmp.setDia(this.inicio.getDia());
						tmp.sumarDias(j);
						// Sundays produce no date, header or slots.
						if(!EsDomingo(tmp)){
							Vector<Object> v = new Vector<Object>();
							IncidenciaBD ibd = new IncidenciaBD();
							// Fetches that technician's incidences for this one day; the same
							// vector is passed to every slot row.
							v = ibd.obtenerIncidencias(negocio.Fecha.parse(tmp.toString()), tb.getIdTecnico());
							cuerpoPlan cuerpo = new cuerpoPlan();
							cuerpo.imprimirFechaPDF(document, tmp);
							cuerpo.imprimirCabeceraPDF(document);
							ConfiguracionBase cb = new ConfiguracionBase();
							ConfiguracionIncidenciaBD cbd = new ConfiguracionIncidenciaBD();
							// The work-day configuration is read again for every day printed.
							cb = cbd.obtenerConfiguracion();
							// From here fin is a local name that hides the field; the field is
							// only reachable as this.fin.
							Time ini= cb.getInicio();
							Time fin = cb.getFin();
							String []partesFin = new String[3];
							String []partesInicio = ini.toString().split(":");
							partesFin = fin.toString().split(":");
							// Work-day length in minutes, for example 08:00 to 14:30 gives
							// (14-8)*60 + (30-0) = 390.
							int minutosJornada = ((Integer.parseInt(partesFin[0])-Integer.parseInt(partesInicio[0]))*60)+(Integer.parseInt(partesFin[1])-Integer.parseInt(partesInicio[1]));
							// Integer division drops a trailing partial slot: 390 / 30 = 13 slots,
							// and 390 / 60 = 6 with the last 30 minutes unprinted. A rango of 0
							// throws and ends in the outer catch.
							int partes = minutosJornada / cb.getRango();
							
							String []parte = new String[3];
							parte = cb.getInicio().toString().split(":");
							int horas = Integer.parseInt(parte[0]);
							int minutos = Integer.parseInt(parte[1]);
							int minutos2 = minutos+cb.getRango();
							int horas2= horas;
							if(minutos2>=60){
								minutos2=minutos2%60;
								horas2=horas2+1;
							}
							for(int z=0;z<partes;z++){
								// Slot end time. 08:45 plus 30 gives 75 minutes, stored as 9 and
								// 15. Minutes are padded to two digits, so 9:05 goes out as "05".
								minutos2 = minutos+cb.getRango();
								horas2= horas;
								if(minutos2>=60){
									minutos2=minutos2%60;
									horas2=horas2+1;
								}
								String minuto = String.format("%02d", minutos);
								String minuto2 = String.format("%02d", minutos2);
								cuerpo.imprimirTablaPDF(document,v,horas,horas2,minuto,minuto2);
								// The next slot starts where this one ended, so slots are
								// contiguous from the configured start.
								minutos=minutos2; 
								horas = horas2;
							}
						}
					}
				}
			}
			document.close();	
			
		}catch (Exception e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(null, " " + e.getMessage(), "Aviso", JOptionPane.WARNING_MESSAGE);
			return;
		}
		
		
		
		/*A partir de aquí lo que hago es "redirigir" por consola el pdf recien creado para que se abra el solo y poder verlo*/

		try {
			Runtime.getRuntime().exec ("rundll32 url.dll,FileProtocolHandler " + props.getProperty("user.home")+"/Planning_Incidencias.pdf");
			
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}
	
	public void imprimirPlanning2(){
		/* PRIMERO SE CREA EL ARCHIVO PDF Y LUEGO LAS TABLAS QUE VA A INCLUIR*/
		log.info(" ++++ Pasa por Utilidades.ImprimirPlanning.imprimirPlanning2() ++++ ");
		try (FileOutputStream fos = new FileOutputStream(props.getProperty("user.home")+"/Planning_Incidencias.pdf")) {
			Document document = new Document(PageSize.A4);
			PdfWriter writer=PdfWriter.getInstance(document, fos);
			writer.setPageEvent(new ImprimirPlanning(identificacion,inicio,fin));
			document.open();
			TecnicoBD tbd = new TecnicoBD();
			Vector<Object> listadoT = new Vector<Object>();
			if(identificacion == 0){
				listadoT = tbd.listadoTecnicos();
			}else{
				listadoT.add(tbd.obtenerTecnico(identificacion));
			}
			
			// Totals are reset for each technician.
			for(int i=0;i<listadoT.size();i++){
				Double cantidad = 0.0;
				int horas = 0;
				int minutos = 0;
				Tecnico tb = (Tecnico)listadoT.elementAt(i);
				if(!tb.getNombreTecnico().equals("Defecto")){
					cabeceraPlan cp = new cabeceraPlan();
					cp.imprimirTablaPDF(document, tb.getNombreTecnico());
					Vector<Object> v = new Vector<Object>();
					Vector<Object> v2 = new Vector<Object>();
					IncidenciaBD ibd = new IncidenciaBD();
					// One query covers the whole range, unlike the per-day queries in
					// imprimirPlanning.
					v=ibd.obtenerIncidenciasPlanning(negocio.Fecha.parse(inicio.toString()), negocio.Fecha.parse(fin.toString()), tb.getIdTecnico());
					cuerpoPlan cuerpo = new cuerpoPlan();
					// Only the start date is printed as the section date.
					cuerpo.imprimirFechaPDF(document, inicio);
					cuerpo.imprimirCabeceraPDF2(document);
					
					for(int j=0;j<v.size();j++){
						IncidenciaBase inci = (IncidenciaBase)v.elementAt(j);
						InstalacionBD insbd = new InstalacionBD();
						Instalacion ins = new Instalacion();
						ins = insbd.obtenerInstalacion(inci.getIdInstalacion());
						CorrectivoBD cobd = new CorrectivoBD();
						// Each correctivo of the incidence becomes one row carrying the
						// incidence's date, installation name and end time.
						v2=cobd.listadoCorrectivosIncidencia(inci);
						//AQUÍ VA LA TABLA DE LOS CORRECTIVOS
						for(int k=0;k<v2.size();k++){
							Correctivo cor = (Correctivo)v2.elementAt(k);
							cuerpo.imprimirTablaPDF2(document,Fecha.parse( inci.getFechaEntrada().toString()), ins.getNombreInstalacion(), cor.getImporteCorrectivo(), inci.getFin().toString());
							// Running sum of correctivo amounts, printed as the technician's
							// total.
							cantidad = cantidad + cor.getImporteCorrectivo();
						}
						
						String []partes = new String[3];
						// The incidence's fin value is added as a duration in hours and minutes.
						partes = inci.getFin().toString().split(":");
						horas = horas + Integer.valueOf(partes[0]);
						minutos = minutos + Integer.valueOf(partes[1]);
						// Minutes stay below 60 after each step, so one carry is enough. For
						// example, 1:50 plus 0:20 gives 70 minutes, which becomes 2:10.
						if(minutos>=60){
							minutos=minutos%60;
							horas++;
						}
					}
					// Prints the accumulated hours, minutes and amount once per technician, even
					// when no incidences were found.
					cuerpo.imprimirfinal(document,horas,minutos,cantidad);
				}
			}
			document.close();
		}catch (Exception e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(null, " " + e.getMessage(), "Aviso", JOptionPane.WARNING_MESSAGE);
			return;
		}



		/*A partir de aquí lo que hago es "redirigir" por consola el pdf recien creado para que se abra el solo y poder verlo*/

		try {
			Runtime.getRuntime().exec ("rundll32 url.dll,FileProtocolHandler " + props.getProperty("user.home")+"/Planning_Incidencias.pdf");

		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}
	
}
