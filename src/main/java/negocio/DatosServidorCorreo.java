/*
 * Holds the outgoing SMTP settings and moves them between its five fields and a properties file in
 * the user's home folder. leerDatos fills the fields from the file, guardarDatos writes them back,
 * and crearFicheroPorDefecto saves an instance with localhost, port 25 and empty account values.
 * Only the missing-file case reaches the caller as an exception, so it can be told apart from
 * other read errors, which are just logged.
 */
package negocio;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

import utilidades.log.AmiCYFlog;

/**
 * Datos del servidor de correo saliente (SMTP), guardados en el fichero
 * amicyf_correo.properties de la carpeta del usuario.
 */
public class DatosServidorCorreo {

	/**
	 * The path is fixed once when the class loads, so every instance reads and writes the same
	 * file.
	 */
	private static final String FICHERO = System.getProperty("user.home") + File.separator + "amicyf_correo.properties";
	/**
	 * Static so that the static crearFicheroPorDefecto, through guardarDatos, and every instance
	 * log through one logger.
	 */
	private static AmiCYFlog log = new AmiCYFlog();
	private String servidorSMTP;
	private String puertoSMTP;
	private String usuarioSMTP;
	private String contrasenaSMTP;
	private String cuentaCorreoFROM;

	public DatosServidorCorreo() {
	}

	/**
	 * When the file is missing, the exception leaves before any field changes. Other read errors
	 * are logged, and the fields are then set from whatever was loaded.
	 */
	public void leerDatos() throws FileNotFoundException {
		Properties p = new Properties();
		try (InputStream in = new FileInputStream(FICHERO)) {
			p.load(in);
		} catch (FileNotFoundException ex) {
			throw ex;
		} catch (IOException ex) {
			log.warn("ERROR: " + ex.getMessage());
		}
		// getProperty gives null for an absent key, so a file holding only servidorSMTP leaves the
		// other four fields null.
		servidorSMTP = p.getProperty("servidorSMTP");
		puertoSMTP = p.getProperty("puertoSMTP");
		usuarioSMTP = p.getProperty("usuarioSMTP");
		contrasenaSMTP = p.getProperty("contrasenaSMTP");
		cuentaCorreoFROM = p.getProperty("cuentaCorreoFROM");
	}

	/**
	 * Crea el fichero con los valores por defecto: servidor en esta máquina.
	 */
	public static void crearFicheroPorDefecto() {
		// Empty strings rather than null are set, because guardarDatos hands every field to
		// Properties.setProperty, which throws NullPointerException on a null value.
		DatosServidorCorreo d = new DatosServidorCorreo();
		d.setServidorSMTP("localhost");
		d.setPuertoSMTP("25");
		d.setUsuarioSMTP("");
		d.setContrasenaSMTP("");
		d.setCuentaCorreoFROM("");
		d.guardarDatos();
	}

	/**
	 * @return false si no se ha podido escribir el fichero
	 */
	public boolean guardarDatos() {
		// All five fields must be non-null before this call; setProperty throws
		// NullPointerException otherwise, and nothing here catches it.
		Properties p = new Properties();
		p.setProperty("servidorSMTP", servidorSMTP);
		p.setProperty("puertoSMTP", puertoSMTP);
		p.setProperty("usuarioSMTP", usuarioSMTP);
		p.setProperty("contrasenaSMTP", contrasenaSMTP);
		p.setProperty("cuentaCorreoFROM", cuentaCorreoFROM);
		// Opening the stream truncates the file, so the stored keys replace its whole content. A
		// write failure is logged and returned as false.
		try (OutputStream out = new FileOutputStream(FICHERO)) {
			p.store(out, "Servidor de correo");
		} catch (IOException ex) {
			log.warn("ERROR: " + ex.getMessage());
			return false;
		}
		return true;
	}

	public String getServidorSMTP() {
		return servidorSMTP;
	}

	public void setServidorSMTP(String servidorSMTP) {
		this.servidorSMTP = servidorSMTP;
	}

	public String getPuertoSMTP() {
		return puertoSMTP;
	}

	public void setPuertoSMTP(String puertoSMTP) {
		this.puertoSMTP = puertoSMTP;
	}

	public String getUsuarioSMTP() {
		return usuarioSMTP;
	}

	public void setUsuarioSMTP(String usuarioSMTP) {
		this.usuarioSMTP = usuarioSMTP;
	}

	public String getContrasenaSMTP() {
		return contrasenaSMTP;
	}

	public void setContrasenaSMTP(String contrasenaSMTP) {
		this.contrasenaSMTP = contrasenaSMTP;
	}

	public String getCuentaCorreoFROM() {
		return cuentaCorreoFROM;
	}

	public void setCuentaCorreoFROM(String cuentaCorreoFROM) {
		this.cuentaCorreoFROM = cuentaCorreoFROM;
	}
}
