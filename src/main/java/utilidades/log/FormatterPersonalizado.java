package utilidades.log;

import java.sql.Timestamp;
import java.util.logging.Formatter;
import java.util.logging.LogRecord;

/**
 * Clase que se utiliza para dar formato a los log generados.
 * 
 */
public class FormatterPersonalizado extends Formatter {
	
	private AmiCYFlog log = new AmiCYFlog();

	public String format ( LogRecord record ) {
		
		StringBuffer traza = new StringBuffer("");
		
		try {
			
			// Obtención del mensaje:
			String mensaje = record.getMessage ();
			
			// Obtención de la fecha:
			Timestamp tsFecha = new Timestamp ( record.getMillis () );
			String fechaHora = tsFecha.toString ();
			
			// Obtención del nivel de log:
			String nivel = record.getLevel ().getName ();
			
			// Construcción de la traza formateada:
			traza.append ( fechaHora ).append ( " " ).append ( nivel ).append ( ": " ).append ( mensaje ).append ( "\r\n" );
		} catch ( Exception ex ) {
			ex.printStackTrace ();
			log.warn ( " ++++ Excepcion capturada en FormatterPersonalizado:  " + ex.toString () + "  ++++ ");
		}
		
		// After a failure the result is empty, so the record writes nothing.
		return traza.toString ();
	}
}
