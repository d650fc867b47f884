/*
 * Keeps the incident pricing settings (range, start and end hour, hourly price, alert) in the
 * configuracionincidencia table. Rows are added with altaConfiguracion, all of them are removed
 * with borrarConfiguracion, and obtenerConfiguracion reads back only the first row. Errors are
 * printed, not rethrown.
 */
package basedatos;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import negocio.ConfiguracionBase;

public class ConfiguracionIncidenciaBD {

	private Connection con = null;
	private Statement smt = null;
	
	public void altaConfiguracion(ConfiguracionBase cb){
		con = GestorBD.getGestorBD().abrirBD();
		try {
			smt = con.createStatement();
			// The start and end hours go in as quoted text from their toString, while range, price
			// and alert are written as numbers; any Exception, not only SQLException, is caught
			// and printed.
			String s = "insert into configuracionincidencia (rango, horaInicio, horaFin, precioHora,alerta) values (" +
					+cb.getRango()+",'"+
					cb.getInicio()+"','"+
					cb.getFin()+"',"+
					cb.getPrecio()+","+
					cb.getAlerta()+
					")";
			smt.executeUpdate(s);
		}catch(Exception e){
			e.printStackTrace();
		}
		GestorBD.getGestorBD().cerrarBD(con);
	}

	/**
	 * Deletes every row, leaving the table empty until the next altaConfiguracion.
	 */
	public void borrarConfiguracion(){
		con = GestorBD.getGestorBD().abrirBD();
		try {
			smt = con.createStatement();
			String s = "Delete from configuracionincidencia";
			smt.executeUpdate(s);
		}catch(Exception e){
			e.printStackTrace();
		}
		GestorBD.getGestorBD().cerrarBD(con);
	}
	
	//funciones de consulta

	public ConfiguracionBase obtenerConfiguracion(){
		// Returns null when the statement cannot be created, the table is empty or the query
		// fails.
		con = GestorBD.getGestorBD().abrirBD();
		ConfiguracionBase cb = null;
		try {
			smt = con.createStatement();
		} catch (SQLException ex) {
			ex.printStackTrace();
			GestorBD.getGestorBD().cerrarBD(con);
			return cb;
		}
		try {
			String s = "select * from configuracionincidencia";
			ResultSet rs = smt.executeQuery(s);
			// Only the first row is read, with the hours taken back as java.sql.Time values.
			if (rs.next()){
				cb = new ConfiguracionBase(rs.getInt("rango"),rs.getTime("horaInicio"),rs.getTime("horaFin"),rs.getDouble("precioHora"),rs.getInt("alerta")); 
				GestorBD.getGestorBD().cerrarBD(con);
			}
		} catch (SQLException ex) {
			System.out.println("ERROR SQL: "+ex.getMessage());
		}
		GestorBD.getGestorBD().cerrarBD(con);
		return cb;
	}
	

}
