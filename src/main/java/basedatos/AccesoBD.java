package basedatos;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import negocio.DirIp;

import utilidades.log.AmiCYFlog;

public class AccesoBD {
	
	private AmiCYFlog log=new AmiCYFlog();
	/**
	 * Función para comprobar el nombre de usuario y contraseña en la base de datos
	 * @param nombreusuario
	 * @param passwordusuario
	 * @param ip
	 * @return si existe el usuario y la contraseña coincide devuelve su id, sino 0
	 */
	public int acceso(String nombreusuario, String passwordusuario,String ip) {

		con = GestorBD.getGestorBD().abrirBD();
		try {
			smt = con.createStatement();
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
		ResultSet rs = null;
		int acceso = 0;
		try {
			PreparedStatement ps = con.prepareStatement("Select * from usuario where nombreUsuario = ?");
			ps.setString(1, nombreusuario);
			rs = ps.executeQuery();
			if (rs.next() == false) {
				acceso = 0; // No existe el nombre del usuario en la BD
			} else {
				do {
					if (rs.getString("passUsuario").equals(passwordusuario)) {
						//Si la password es correcta obtengo la dirección IP
						DirIp dir=new DirIp();
						dir.setIp(ip);
						dir.setPass(dir.obtenerDatosAcceso().getPass());
						dir.setUsuario(dir.obtenerDatosAcceso().getUsuario());
						dir.guardarUltimaIp();
						dir.guardarDatosAcceso();
						acceso = rs.getInt("idUsuario");
					} else {
						acceso = 0; // El password no es correcto
					}
				} while (rs.next());
				rs.close();
			}

		} catch (SQLException e) {
			log.warn("ERROR SQL: " + e.getMessage());
			acceso = 0; // Ha ocurrido un error
		}
		GestorBD.getGestorBD().cerrarBD(con);
		return acceso;
	}

	// Conexión con la una base de datos
	private Connection con = null;

	// Crea declaraciones SQL y recibir datos resultantes
	private Statement smt = null;

}
