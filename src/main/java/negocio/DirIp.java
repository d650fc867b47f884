package negocio;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

import utilidades.log.AmiCYFlog;

/**
 * Datos de acceso al servidor de la base de datos: la última dirección usada,
 * el usuario y la contraseña. Se guardan en el fichero amicyf.properties de la
 * carpeta del usuario; sin fichero, el servidor es esta máquina.
 */
public class DirIp {

	private static final String FICHERO = System.getProperty("user.home") + File.separator + "amicyf.properties";
	private AmiCYFlog log = new AmiCYFlog();
	private String ip;
	private String usuario;
	private String pass;

	public DirIp() {
	}

	/**
	 * @return los datos guardados en el fichero
	 */
	public DirIp obtenerDatosAcceso() {
		Properties p = leer();
		DirIp d = new DirIp();
		d.setIp(p.getProperty("ip", "localhost"));
		d.setUsuario(p.getProperty("usuario", "amicyf"));
		d.setPass(p.getProperty("pass", "amicyf"));
		return d;
	}

	public void guardarUltimaIp() {
		Properties p = leer();
		p.setProperty("ip", ip);
		escribir(p);
	}

	public void guardarDatosAcceso() {
		Properties p = leer();
		p.setProperty("usuario", usuario);
		p.setProperty("pass", pass);
		escribir(p);
	}

	private Properties leer() {
		Properties p = new Properties();
		try (InputStream in = new FileInputStream(FICHERO)) {
			p.load(in);
		} catch (IOException ex) {
			// Sin fichero se usan los valores por defecto
		}
		return p;
	}

	private void escribir(Properties p) {
		try (OutputStream out = new FileOutputStream(FICHERO)) {
			p.store(out, "Acceso a la base de datos");
		} catch (IOException ex) {
			log.warn("ERROR: " + ex.getMessage());
		}
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public String getUsuario() {
		return usuario;
	}

	public void setUsuario(String usuario) {
		this.usuario = usuario;
	}

	public String getPass() {
		return pass;
	}

	public void setPass(String pass) {
		this.pass = pass;
	}
}
