/*
 * Maps rows of the incidencia table to and from IncidenciaBase objects. Every method that touches
 * the database opens a connection with GestorBD.getGestorBD().abrirBD(), keeps it in the con
 * field, runs one statement or query and returns the connection through cerrarBD. Dates go in
 * through Fecha.aFormatoBD and come back through Fecha.parse, while the three time columns are
 * read with getTime. Database and other exceptions are printed and swallowed, so callers see only
 * false, a partial or empty vector, null or the default id.
 */
package basedatos;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import negocio.Fecha;
import negocio.IncidenciaBase;

/**
 * Clase Incidencia BD. Accede a la base de datos mediante la conexion establecida y
 * la clase Gestor BD para obtener información sobre la tabla incidencia.
 * Gestiona todas las consultas a la base de datos relacionadas con la clase IncidenciaBase.
 * @see negocio.IncidenciaBase, GestorBD
 */
public class IncidenciaBD {
	
	/**
	 * Connection of the call in progress, replaced at the start of each method and closed at its
	 * end; two calls running at once on one instance would overwrite each other's connection.
	 */
	private Connection con=null;
	/**
	 * Plain statement shared the same way as con; only the String overload of obtenerIncidencias
	 * uses a PreparedStatement instead.
	 */
	private Statement smt = null;
	
	/**
	 * Constructor IncidenciaBD
	 * Devuelve un objeto incidencia que se puede utilizar para obtener informacion desde la bd.
	 */	
	public IncidenciaBD()
	{
		
	}

	/**
	 * Crea una incidencia nueva en la base de datos a partir del objeto IncidenciaBase recibido como PARAMETRO.
	 * Devuelve TRUE si se ha podido o FALSE en caso contrario.
	 */		
	public boolean altaIncidencia(IncidenciaBase i) {
		this.con = GestorBD.getGestorBD().abrirBD();
		// Becomes true only if executeUpdate returns without throwing.
		boolean respuesta=false;
		String s;
		try {
		    smt = this.con.createStatement();
		    // The caller supplies idIncidencia, for example from obteneridIncidenciaMaximo. Ids
		    // are written unquoted, dates pass through Fecha.aFormatoBD, and getInicio and getFin
		    // fill horaIncidencia and tiempoEstimadoIncidencia as quoted text.
		    s = "insert into incidencia ( idIncidencia, Tecnico_idTecnico, Instalacion_idInstalacion, fechaIncidencia, horaIncidencia, tiempoEstimadoIncidencia, fechaEntrada, fechaRealSalida, tiempoRealDuracion) values ("
			    + i.getIdIncidencia() + "," + i.getIdTecnico() + "," + i.getIdInstalacion() + ",'"
			    + Fecha.aFormatoBD(i.getFechaIncidencia().toString()) +"','"+ i.getInicio() +"','"+ i.getFin() +"','"+ Fecha.aFormatoBD(i.getFechaEntrada().toString()) +"','"+ Fecha.aFormatoBD(i.getFechaRealSalida().toString()) +"','"+ i.getTiempoRealDuracion() +"')";
		    smt.executeUpdate(s);
		    respuesta=true;
		} catch (Exception e){
		    // Catches Exception rather than SQLException, so a null date getter also ends here and
		    // the method returns false.
		    e.printStackTrace();
		} finally {
		    // cerrarBD runs whether or not the insert succeeds.
		    GestorBD.getGestorBD().cerrarBD(this.con);
		}
		return respuesta;
	}

	/**
	 * Elimina la incidencia de la tabla cuyo identificador es PARAMETRO.
	 * i Identificador de la incidencia.
	 */	
	public void borrarIncidencia(int i) {
		// No result is reported; an id with no matching row deletes nothing and raises no error.
		this.con = GestorBD.getGestorBD().abrirBD();
		
		try {
		     smt = this.con.createStatement();
		}catch (SQLException ex){
		        ex.printStackTrace();
		}
		try{
		        String s = "delete from incidencia where idIncidencia="+i;
		        smt.executeUpdate(s);
		}catch (SQLException ex) {
		        System.out.println("ERROR SQL: " + ex.getMessage());
		}
		GestorBD.getGestorBD().cerrarBD(this.con);		
				
	}

	/**
	 * Modifica una incidencia en la base de datos a partir del IncidenciaBase i y el identificador id, que serán los parámetros.
	 * Las incidencias se seleccionan por su identificador.
	 */	
	public void modificarIncidencia(IncidenciaBase i, int id) {
		this.con = GestorBD.getGestorBD().abrirBD();
		try {
		    smt = this.con.createStatement();
		}catch (SQLException ex){
		    ex.printStackTrace();
		}
		try{
				// The row is chosen by the id parameter, not by i.getIdIncidencia(). idIncidencia
				// itself is never changed, and every other column is overwritten with the values
				// from i.
				String s = "update incidencia set Tecnico_idTecnico="+i.getIdTecnico()+", Instalacion_idInstalacion="+i.getIdInstalacion()+", fechaIncidencia='"+Fecha.aFormatoBD(i.getFechaIncidencia().toString())+"',horaIncidencia='"+i.getInicio()+"',tiempoEstimadoIncidencia='"+i.getFin()+"',fechaEntrada='"+Fecha.aFormatoBD(i.getFechaEntrada().toString())+"',fechaRealSalida='"+Fecha.aFormatoBD(i.getFechaRealSalida().toString())+"',tiempoRealDuracion='"+i.getTiempoRealDuracion()+"' where idIncidencia="+id;
				smt.executeUpdate(s);
		} catch (SQLException ex) {
				System.out.println("ERROR SQL: " + ex.getMessage());
		}		
		GestorBD.getGestorBD().cerrarBD(this.con);		
	}
	
	// obtenerIncidencias
	public Vector<Object> obtenerIncidencias(Fecha f,int Tecnico){
		// Returns the incidents of one technician whose fechaEntrada equals the given day exactly.
		Vector<Object> v = new Vector<Object>();
		this.con = GestorBD.getGestorBD().abrirBD();
		ResultSet rs=null;
		IncidenciaBase ib;
		try {
			smt = this.con.createStatement();
			String  s;
			s="Select * From incidencia where Tecnico_idTecnico= "+Tecnico+" and fechaEntrada='"+Fecha.aFormatoBD(f.toString())+"'";
			rs = smt.executeQuery(s);
			while (rs.next()) {
				ib = new IncidenciaBase();
				ib.setIdIncidencia(rs.getInt("idIncidencia"));
				ib.setIdTecnico(rs.getInt("Tecnico_idTecnico"));
				ib.setIdInstalacion(rs.getInt("Instalacion_idInstalacion"));	
						
				// Date columns are read as text and rebuilt with Fecha.parse; time columns come
				// back as java.sql.Time.
				ib.setFechaIncidencia(Fecha.parse(rs.getString("fechaIncidencia")));
				ib.setInicio(rs.getTime("horaIncidencia"));
				ib.setFin(rs.getTime("tiempoEstimadoIncidencia"));
				ib.setFechaEntrada(Fecha.parse(rs.getString("fechaEntrada")));
				ib.setFechaRealSalida(Fecha.parse(rs.getString("fechaRealSalida")));
				ib.setTiempoRealDuracion(rs.getTime("tiempoRealDuracion"));
				v.add(ib);
			}
			// The finally block still runs after this return, so the connection is closed before
			// the caller gets the vector.
			return v;
		}catch (Exception e){
				e.printStackTrace();
		}finally{
			GestorBD.getGestorBD().cerrarBD(this.con);
		}
		// Reached only after an exception; the vector holds whatever rows were read before the
		// failure.
		return v;
	}
	/**
	 * Runs the same query as the Fecha version. Here fecha is handed straight to Fecha.aFormatoBD
	 * and bound as a parameter, so it must already be in the text form that method accepts.
	 */
	public Vector<Object> obtenerIncidencias(String fecha,int Tecnico){
		Vector<Object> v = new Vector<Object>();
		PreparedStatement ps=null;
		this.con = GestorBD.getGestorBD().abrirBD();
		ResultSet rs=null;
		IncidenciaBase ib;
		try {
			String  s;
			// Only the date is bound as a parameter; the technician id is still concatenated into
			// the text.
			s="Select * From incidencia where Tecnico_idTecnico= "+Tecnico+" and fechaEntrada=?";
			ps = this.con.prepareStatement(s);
			ps.setString(1, Fecha.aFormatoBD(fecha));
			rs = ps.executeQuery();
			while (rs.next()) {
				ib = new IncidenciaBase();
				ib.setIdIncidencia(rs.getInt("idIncidencia"));
				ib.setIdTecnico(rs.getInt("Tecnico_idTecnico"));
				ib.setIdInstalacion(rs.getInt("Instalacion_idInstalacion"));	
						
				ib.setFechaIncidencia(Fecha.parse(rs.getString("fechaIncidencia")));
				ib.setInicio(rs.getTime("horaIncidencia"));
				ib.setFin(rs.getTime("tiempoEstimadoIncidencia"));
				ib.setFechaEntrada(Fecha.parse(rs.getString("fechaEntrada")));
				ib.setFechaRealSalida(Fecha.parse(rs.getString("fechaRealSalida")));
				ib.setTiempoRealDuracion(rs.getTime("tiempoRealDuracion"));
				v.add(ib);
			}
			return v;
		}catch (Exception e){
				e.printStackTrace();
		}finally{
			// The prepared statement is closed first, inside its own try, so a failure while
			// closing it does not skip cerrarBD.
			try { if (ps!=null) ps.close(); } catch (SQLException ex) { ex.printStackTrace(); }
			GestorBD.getGestorBD().cerrarBD(this.con);
		}
		return v;
	}
	// obtenerIncidenciasPlanning
	public Vector<Object> obtenerIncidenciasPlanning(Fecha inicio, Fecha fin, int Tecnico){
		Vector<Object> v = new Vector<Object>();
		this.con = GestorBD.getGestorBD().abrirBD();
		ResultSet rs=null;
		IncidenciaBase ib;
		try {
			// Tecnico 0 means every technician except the one whose id obtenerIdTecnico returns
			// for the key "000"; any other value restricts the rows to that technician.
			if(Tecnico==0){
				TecnicoBD tbd = new TecnicoBD();
				int id = tbd.obtenerIdTecnico("000");
				smt = this.con.createStatement();
				String  s;
				// SQL between includes both ends, so an inicio on the 1st and a fin on the 7th
				// return seven days of fechaEntrada.
				s="Select * From incidencia where fechaEntrada between '"+Fecha.aFormatoBD(inicio.toString())+"' and '"+Fecha.aFormatoBD(fin.toString())+"' and Tecnico_idTecnico !="+id;
				rs = smt.executeQuery(s);
				while (rs.next()) {
					ib = new IncidenciaBase();
					ib.setIdIncidencia(rs.getInt("idIncidencia"));
					ib.setIdTecnico(rs.getInt("Tecnico_idTecnico"));
					ib.setIdInstalacion(rs.getInt("Instalacion_idInstalacion"));	
							
					ib.setFechaIncidencia(Fecha.parse(rs.getString("fechaIncidencia")));
					ib.setInicio(rs.getTime("horaIncidencia"));
					ib.setFin(rs.getTime("tiempoEstimadoIncidencia"));
					ib.setFechaEntrada(Fecha.parse(rs.getString("fechaEntrada")));
					ib.setFechaRealSalida(Fecha.parse(rs.getString("fechaRealSalida")));
					ib.setTiempoRealDuracion(rs.getTime("tiempoRealDuracion"));
					v.add(ib);
				}
			}
			else{
				smt = this.con.createStatement();
				String  s;
				// Same range as above, with no exclusion and only the rows of the given
				// technician.
				s="Select * From incidencia where Tecnico_idTecnico= "+Tecnico+" and fechaEntrada between '"+Fecha.aFormatoBD(inicio.toString())+"' and '"+Fecha.aFormatoBD(fin.toString())+"'";
				rs = smt.executeQuery(s);
				while (rs.next()) {
					ib = new IncidenciaBase();
					ib.setIdIncidencia(rs.getInt("idIncidencia"));
					ib.setIdTecnico(rs.getInt("Tecnico_idTecnico"));
					ib.setIdInstalacion(rs.getInt("Instalacion_idInstalacion"));	
							
					ib.setFechaIncidencia(Fecha.parse(rs.getString("fechaIncidencia")));
					ib.setInicio(rs.getTime("horaIncidencia"));
					ib.setFin(rs.getTime("tiempoEstimadoIncidencia"));
					ib.setFechaEntrada(Fecha.parse(rs.getString("fechaEntrada")));
					ib.setFechaRealSalida(Fecha.parse(rs.getString("fechaRealSalida")));
					ib.setTiempoRealDuracion(rs.getTime("tiempoRealDuracion"));
					v.add(ib);
				}
			}
		}catch (Exception e){
				e.printStackTrace();
		}finally{
			GestorBD.getGestorBD().cerrarBD(this.con);
		}
		return v;
	}

	// obtenerIncidencia
	public IncidenciaBase obtenerIncidencia(int id){
		IncidenciaBase ib=null;
		// An id of 0 returns null without opening a connection. An id with no matching row also
		// yields null.
		if (id==0){
		}
		else{
			try {
				this.con = GestorBD.getGestorBD().abrirBD();
				ResultSet rs=null;
				smt = this.con.createStatement();
				String  s;
				s="Select * From incidencia where idIncidencia= "+id+"";
				rs = smt.executeQuery(s);
				// Uses if rather than while, so at most the first matching row is mapped.
				if (rs.next()) {
					ib = new IncidenciaBase();
					ib.setIdIncidencia(rs.getInt("idIncidencia"));
					ib.setIdTecnico(rs.getInt("Tecnico_idTecnico"));
					ib.setIdInstalacion(rs.getInt("Instalacion_idInstalacion"));	
							
					ib.setFechaIncidencia(Fecha.parse(rs.getString("fechaIncidencia")));
					ib.setInicio(rs.getTime("horaIncidencia"));
					ib.setFin(rs.getTime("tiempoEstimadoIncidencia"));
					ib.setFechaEntrada(Fecha.parse(rs.getString("fechaEntrada")));
					ib.setFechaRealSalida(Fecha.parse(rs.getString("fechaRealSalida")));
					ib.setTiempoRealDuracion(rs.getTime("tiempoRealDuracion"));
						
				}
			}catch (Exception e){
					e.printStackTrace();
			}finally{
				GestorBD.getGestorBD().cerrarBD(this.con);
			}
		}
		return ib;
	}

	// obtenerMayor id de las incidencias
		public int obteneridIncidenciaMaximo(){
			// Stays 1 if the query throws.
			int id=1;
			try {
				this.con = GestorBD.getGestorBD().abrirBD();
				ResultSet rs=null;
				smt = this.con.createStatement();
				String  s;
				s="Select MAX(idIncidencia) AS Max_idIncidencia From incidencia";
				rs = smt.executeQuery(s);				
				if (rs.next()) {
					// Next free id is the maximum plus one: a largest id of 41 gives 42. On an
					// empty table MAX returns SQL NULL, getInt reads it as 0, and the result is 1.
					id=rs.getInt("Max_idIncidencia")+1;
					
				}
			}catch (Exception e){
					e.printStackTrace();
			}finally{
				GestorBD.getGestorBD().cerrarBD(this.con);
			}
			return id;
	}
	

}
