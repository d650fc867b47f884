/*
 * Starts files or programs through Windows rundll32 url.dll,FileProtocolHandler, returning 0 once
 * exec starts the process and -1 when it throws IOException.
 */
package org.welveno.lanzador;

import java.io.IOException;

public class Lanzador {
	
	public static String transformarRuta(String ruta){
		return "\""+ruta+"\"";
	}

	// Metodo para lanzar un programa del sistema desde un programa Java
	public static int lanzar(String programa,String[] argumentos){
		Runtime rt = Runtime.getRuntime();
		try {
			String str=programa;
			// Arguments are joined with single spaces, e.g. a.pdf with {"-x"} gives a.pdf -x.
			for(int i=0;i<argumentos.length;i++)
				str=str+" "+argumentos[i];
			Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler "+str);
			return 0;
		} catch (IOException ex) {
			ex.printStackTrace();
			return -1;
		}
	}
	
	public static int lanzar(String programa){
		Runtime rt = Runtime.getRuntime();
		try {
			Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler "+programa);
			return 0;
		} catch (IOException ex) {
			ex.printStackTrace();
			return -1;
		}
	}
}
