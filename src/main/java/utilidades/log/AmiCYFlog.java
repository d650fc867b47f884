/*
 * Writes single messages to amicyf.log in the user's home folder through java.util.logging. Each
 * call opens a fresh appending FileHandler with FormatterPersonalizado and attaches it to the
 * shared logger named log. It then writes one record at INFO or WARNING level, detaches the
 * handler and closes it.
 */
package utilidades.log;

import java.io.IOException;
import java.io.Serializable;
import java.util.Properties;
import java.util.logging.FileHandler;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Clase que contiene los métodos info y warn para escribir mensajes en el
 * fichero de log.
 * 
 */
public class AmiCYFlog implements Serializable{

	private static final long serialVersionUID = -3798597522483473522L;
	private boolean activarinfo;
	private boolean activarwarn;
	private Properties props = System.getProperties();
	
	public AmiCYFlog() {
		activarinfo = true;
		activarwarn = true;
	}
	
	public void info ( String msg ) {
		
		if (msg != null && activarinfo) {
			Logger log = Logger.getLogger("log");
			FileHandler fH = null;
			try{
				// Rotates over three files of about 2,000,000 bytes each and appends rather than
				// truncating.
				fH = new FileHandler(props.getProperty("user.home")+java.io.File.separator+"amicyf.log",2000000,3,true);
				fH.setLevel(Level.ALL);
				fH.setFormatter(new FormatterPersonalizado());
				log.addHandler(fH);
				log.getHandlers()[0].setLevel(Level.ALL);
				log.info(msg);
				// getLogger returns the same logger each time, so a handler left attached would
				// make every later call write the message once more per earlier call and keep the
				// file open.
				log.removeHandler(fH);
				fH.close();
			} catch ( IOException ioEx ) {
				if ( fH != null ) {
					fH.close();
				}
				ioEx.printStackTrace();
			} catch (Exception ex) {
				if ( fH != null ) {
					fH.close();
				}
				ex.printStackTrace();
			}
			
		}
		
	}
	
	public void warn ( String msg ) {
		if(msg != null && activarwarn){
			Logger log = Logger.getLogger("log");
			FileHandler fH = null;
			try{
				fH = new FileHandler(props.getProperty("user.home")+java.io.File.separator+"amicyf.log",2000000,3,true);
				fH.setLevel(Level.ALL);
				fH.setFormatter(new FormatterPersonalizado());
				log.addHandler(fH);
				log.getHandlers()[0].setLevel(Level.ALL);
				log.warning(msg);
				log.removeHandler(fH);
				fH.close();
			} catch ( IOException ioEx ) {
				if ( fH != null ) {
					fH.close();
				}
				ioEx.printStackTrace();
			} catch (Exception ex) {
				if ( fH != null ) {
					fH.close();
				}
				ex.printStackTrace();
			}
		}
	}
	
	
}
