/*
 * Reads every row of the mantenimiento table into Mantenimiento objects, newest maintenance date
 * first. The method opens a connection through GestorBD and keeps it and the statement in fields.
 * It counts the rows to size the vector, then runs the ordered select and maps each row. Query
 * failures are logged and give null, and the connection is closed on both the success and failure
 * paths.
 */
package basedatos;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;
import java.util.Vector;

import negocio.Fecha;
import negocio.Mantenimiento;
import negocio.Tiempo;

import utilidades.log.AmiCYFlog;

public class Mantenimientos_pendientesBD {

	private AmiCYFlog log=new AmiCYFlog();
	private Connection con = null; // Objeto con la Conexión
	private Statement smt = null; // Consulta SQL a la BD

	// Método para listar todos los mantenimientos, ordenados por fecha descendente (las fechas recibidas no se usan)
	public Vector<Object> listadoMantenimientos(Date Desde,Date Hasta) {
		log.info(" ++++ Entra en Mantenimiento_pendientesBD.listadoMantenimientos() ++++ ");
		// Abrir BD
		con = GestorBD.getGestorBD().abrirBD();
		ResultSet rs = null;
		Vector<Object> v=null;
		int cont;
		try {
			// A failure here is only printed, so smt keeps its old value (null on the first call);
			// the query below then throws and ends in a catch that returns null.
			smt = con.createStatement();
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
		try {
			rs = smt.executeQuery("Select count(*) from mantenimiento");
			rs.next();
			// The count only sets the vector's starting capacity; the list grows with the rows
			// actually read.
			cont = rs.getInt(1);
				v = new Vector<Object>(cont);
				rs = smt.executeQuery("Select * from mantenimiento order by fechaMantenimiento desc");
				log.info(" ++++ QUERY en MantenimientoBD.listadoMantenimientos(): "
					+"Select * from mantenimiento order by fechaMantenimiento desc" +" ++++ ");
				Mantenimiento c = null;
				while (rs.next()) {	
					// The machine name is not in this table's columns, so every object is built
					// with a null name.
					String nombreMaquina = null;
					c = new Mantenimiento(rs.getInt("idMantenimiento"),
							rs.getInt("idKilometraje"),
							rs.getInt("idPerfil"),
							rs.getInt("idMaquina"),
							Fecha.parseBD(rs.getString("fechaMantenimiento")),
							rs.getInt("frecuenciaMantenimiento"),
							rs.getDouble("horasMantenimiento"),
							rs.getDouble("kmMantenimiento"),
							rs.getDouble("importeMantenimiento"),
							rs.getDouble("descuentoMantenimiento"),
							rs.getInt("idTecnico"),
							Tiempo.parse(rs.getString("horaEntrada")),
							Tiempo.parse(rs.getString("horaSalida")),
							rs.getDouble("tiempoEstimado"),
							nombreMaquina,
							rs.getInt("idIncidencia")) ;
					
					v.add(c);

				}
				rs.close();
				smt.close();
				GestorBD.getGestorBD().cerrarBD(con);
				return v;
		} catch (SQLException sqlEx) {
			System.out.println("ERROR SQL: " + sqlEx.getMessage());
			v = null;
			log.warn(" ++++ Excepcion capturada en" 
				+	" MantenimientoBD.listadoMantenimientos(): "+sqlEx.toString()+" ++++ ");
		} catch (Exception ex) {
			System.out.println("ERROR: " + ex.getMessage());
			v = null;
			log.warn(" ++++ Excepcion capturada en" 
					+	" MantenimientoBD.listadoMantenimientos(): "+ex.toString()+" ++++ ");
		}

		// Cerrar BD
		if (smt != null) {
			try {
				smt.close();
			} catch (SQLException ex) {
				ex.printStackTrace();
			}
		}
		GestorBD.getGestorBD().cerrarBD(con);

		return v;
	}
}
