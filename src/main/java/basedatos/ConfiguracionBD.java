/*
 * Loads and saves the application settings (contract days, corrective type, IPC and call-out cost)
 * held in the configuracion table.
 */
package basedatos;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import negocio.Configuracion;

public class ConfiguracionBD {

	private Connection con = null;
	private Statement smt = null;
	
	/**
	 * Builds the Configuracion from the first row only; returns null if the statement cannot be
	 * created or the read fails before the constructor runs.
	 */
	public Configuracion cargarConfiguracion(){
		con = GestorBD.getGestorBD().abrirBD();
		Configuracion c = null;
		try {
			smt = con.createStatement();
		} catch (SQLException ex) {
			ex.printStackTrace();
			GestorBD.getGestorBD().cerrarBD(con);
			return c;
		}
		try {
			String s = "select * from configuracion";
			ResultSet rs = smt.executeQuery(s);
			rs.next();
			c = new Configuracion(rs.getInt("idConfiguracion"),rs.getString("tipoCorrectivo"),rs.getInt("diasContrato"), rs.getDouble("ipc"), rs.getDouble("costeSalida"));
			rs.close();
		} catch (SQLException ex) {
			System.out.println("ERROR SQL: "+ex.getMessage());
		}
		GestorBD.getGestorBD().cerrarBD(con);
		return c;
	}
	
	/**
	 * Updates the row whose idConfiguracion matches c. Only tipoCorrectivo is a bound parameter;
	 * diasContrato is written as a number and ipc and costeSalida as quoted text from the double's
	 * toString.
	 */
	public void guardarConfiguracion(Configuracion c){
		con = GestorBD.getGestorBD().abrirBD();
		try {
			String s = "update configuracion set diasContrato="+c.getDiasContrato()+", "+
					"tipoCorrectivo=?, "+
					"ipc='"+c.getIpc()+"', "+
					"costeSalida='"+c.getCosteSalida()+"' "+
					"where idConfiguracion="+ c.getIdConfiguracion();
			PreparedStatement actualizacion = con.prepareStatement(s);
			actualizacion.setString(1, c.getTipoCorrectivo());
			actualizacion.executeUpdate();
		} catch (SQLException ex) {
			System.out.println("ERROR SQL: "+ex.getMessage());
		}
		GestorBD.getGestorBD().cerrarBD(con);
	}

}
