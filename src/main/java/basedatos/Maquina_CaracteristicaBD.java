/*
 * Stores and reads the per-machine values of protocol characteristics in the
 * maquina_caracteristicas table. Each method opens its own connection from GestorBD into the con
 * field, creates a statement into smt, runs one insert, update, delete or select, and closes the
 * connection before returning. Both fields are instance state, so concurrent calls on one instance
 * overwrite each other's connection. Insert and update throw RuntimeException on SQL errors, while
 * delete and the reads only print the message.
 */
package basedatos;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import negocio.Maquina_Caracteristica;

public class Maquina_CaracteristicaBD {
	// Método para añadir una nueva máquina-característica 
	public void altaMaquina_Caracteristica(Maquina_Caracteristica mc)
	{
		// Abrir BD 
		con = GestorBD.getGestorBD().abrirBD(); 
		
		try {
			// A failed createStatement is only printed, and the insert still runs because it uses
			// its own PreparedStatement rather than smt.
			smt = con.createStatement();
		} catch(SQLException ex) {
			ex.printStackTrace();
		}
		
		try {
			// All three ids are concatenated into the SQL as numbers, including the row id itself;
			// only the value goes through the placeholder.
			String s =  "insert into maquina_caracteristicas (" +
					"idMaquina_Caracteristicas,"+
					"idProtocolo_Caracteristicas,"+
					"idMaquina,"+
					"valorMaquina_Caracteristicas"+
					") values("+ 
					mc.getIdMaquina_Caracteristica()+","+
					mc.getIdProtocolo_Caracteristica()+","+
					mc.getIdMaquina()+",?)";
			
			// El valor se pasa como parámetro de la sentencia
			PreparedStatement ps = con.prepareStatement(s);
			ps.setString(1, String.valueOf(mc.getValorMaquina_Caracteristica()));
			ps.executeUpdate();
		} catch(SQLException e) {
			// Errors are printed, the connection is closed and the error is passed on to the caller.
			System.out.println("ERROR SQL: " +e.getMessage());
			GestorBD.getGestorBD().cerrarBD(con);
			throw new RuntimeException(e);
		}
		
		// Only the success path reaches this close, because the catch closes the connection itself
		// before throwing.
		GestorBD.getGestorBD().cerrarBD(con); 
	}
	public void bajaMaquina_Caracteristica(int idMaquina) 
	{ 
		// Abrir BD 
		con = GestorBD.getGestorBD().abrirBD(); 
		
		try {
			smt = con.createStatement();
		} catch(SQLException ex) {
			ex.printStackTrace();
		} 
		
		try {
			// Removes every characteristic row of the machine, not just one. An SQL error is
			// printed and the method returns normally, so callers cannot tell whether any rows
			// were deleted.
			smt.executeUpdate("delete from maquina_caracteristicas" +
				" where idMaquina=" + idMaquina); 
		} catch (SQLException ex) {
				System.out.println("ERROR SQL: " + ex.getMessage());
		} 
		
		// Cerrar BD 
		GestorBD.getGestorBD().cerrarBD(con); 
	}
	public void modificarMaquina_Caracteristica(Maquina_Caracteristica mc)
	{
		// Abrir BD
		con = GestorBD.getGestorBD().abrirBD();
		
		try {
			smt = con.createStatement();
		} catch(SQLException ex) {
			ex.printStackTrace();
		}
		
		try {
			String s = 
					"update maquina_caracteristicas set "+
					"valorMaquina_Caracteristicas=?"+
					" where "+
					"idMaquina_Caracteristicas = "+
					mc.getIdMaquina_Caracteristica();
			// El valor se pasa como parámetro de la sentencia
			PreparedStatement ps = con.prepareStatement(s);
			// The update is keyed only by idMaquina_Caracteristicas; when no row has that id, zero
			// rows change and no error is raised.
			ps.setString(1, String.valueOf(mc.getValorMaquina_Caracteristica()));
			ps.executeUpdate();
		} catch(SQLException e) {
			System.out.println("ERROR SQL: " +e.getMessage());
			GestorBD.getGestorBD().cerrarBD(con);
			throw new RuntimeException(e);
		}
		
		GestorBD.getGestorBD().cerrarBD(con);
	}
	
	public Maquina_Caracteristica obtenerMaquinaCarcateristicaPorIdProtocoloEIdMaquina(int idMaquina,int idProtocolo_Caracteristica) {
		con= GestorBD.getGestorBD().abrirBD();
		ResultSet rs=null;
		Maquina_Caracteristica mc=null;
		// Crear Statement para obtener los datos de la BD
		try {
			smt=con.createStatement();
		}catch(SQLException ex) {
			ex.printStackTrace();
		}
		try {
			String s=
					"select * from maquina_caracteristicas where "+
					"idMaquina="+idMaquina+" and "+
					"idProtocolo_Caracteristicas="+idProtocolo_Caracteristica;
			rs=smt.executeQuery(s);
			// The result of next() is not checked. With no matching row, reading a column throws,
			// the exception is printed, and null is returned. With several matches, only the first
			// row is used.
			rs.next();
			mc=new Maquina_Caracteristica(rs.getInt("idMaquina_Caracteristicas"),
					rs.getInt("idMaquina"),
					rs.getInt("idProtocolo_Caracteristicas"),
					rs.getString("valorMaquina_Caracteristicas"));
			
			rs.close();
		}catch(SQLException ex) {
			System.out.println("ERROR SQL: "+ex.getMessage());
		}
		GestorBD.getGestorBD().cerrarBD(con);
		return mc;
	}
		public Vector<Object> listadoMaquina_CarcateristicasPorIdProtocolo_Caracteristicas(int idProtocolo_Caracteristica) {
		con=GestorBD.getGestorBD().abrirBD();
		ResultSet rs=null;
		int cont;
		Vector<Object> v=null;
		
		try {
			smt=con.createStatement();
		}catch(SQLException ex) {
			ex.printStackTrace();
		}
		try {
			// The count only sets the starting capacity of the vector; the second query fills it.
			rs=smt.executeQuery("Select count(*) from maquina_caracteristicas where "+
					"idProtocolo_Caracteristicas="+idProtocolo_Caracteristica);
			rs.next();
			cont=rs.getInt(1);
			v=new Vector<Object>(cont);
			rs=smt.executeQuery("Select * from maquina_caracteristicas where "+
					"idProtocolo_Caracteristicas="+idProtocolo_Caracteristica);
			while(rs.next()) {
				Maquina_Caracteristica mc=new Maquina_Caracteristica(
					rs.getInt("idMaquina_Caracteristicas"),
					rs.getInt("idMaquina"),
					rs.getInt("idProtocolo_Caracteristicas"),
					rs.getString("valorMaquina_Caracteristicas"));
				v.add(mc);
			}
			rs.close();
			// After an SQLException, null is returned.
			GestorBD.getGestorBD().cerrarBD(con);
			return v;
		}catch(SQLException e) {
			System.out.println("ERROR SQL: "+e.getMessage());
			v=null;
		}
		GestorBD.getGestorBD().cerrarBD(con);
		return v;
	}
	
	/**
	 * Selects by machine alone; for example, calling it with 7 returns the rows of machine 7 for
	 * every protocol, while the two-argument overload narrows them to one protocol.
	 */
	public Vector<Object> listadoMaquina_Caracteristicas(int idMaquina) {
		
		con=GestorBD.getGestorBD().abrirBD();
		ResultSet rs=null;
		int cont;
		Vector<Object> v=null;
		
		try {
			smt=con.createStatement();
		}catch(SQLException ex) {
			ex.printStackTrace();
		}
		try {
			rs=smt.executeQuery("Select count(*) from maquina_caracteristicas where "+
					"idMaquina="+idMaquina);
			rs.next();
			cont=rs.getInt(1);
			v=new Vector<Object>(cont);
			rs=smt.executeQuery("Select * from maquina_caracteristicas where "+
					"idMaquina="+idMaquina);
			while(rs.next()) {
				Maquina_Caracteristica mc=new Maquina_Caracteristica(
					rs.getInt("idMaquina_Caracteristicas"),
					rs.getInt("idMaquina"),
					rs.getInt("idProtocolo_Caracteristicas"),
					rs.getString("valorMaquina_Caracteristicas"));
				v.add(mc);
			}
			rs.close();
			GestorBD.getGestorBD().cerrarBD(con);
			return v;
		}catch(SQLException e) {
			// Unlike the protocol listing, v is not reset here, so an error after the count
			// returns a vector that may be empty or partly filled instead of null.
			System.out.println("ERROR SQL: "+e.getMessage());
		}
		GestorBD.getGestorBD().cerrarBD(con);
		return v;
	}
	
	public Vector<Object> listadoMaquina_Caracteristicas(int idProtocolo,int idMaquina) 
	{ 
		con = GestorBD.getGestorBD().abrirBD(); 
		
		ResultSet rs = null; 
		
		// Número de filas obtenidas 
		int cont; 
		
		Vector<Object> v=null;
		try {
			smt = con.createStatement();
		} catch(SQLException ex) {
			ex.printStackTrace();
		}
		
		// The count comes from protocolo_caracteristicas for idProtocolo. The rows are the
		// machine's values for that protocol's characteristics.
		try {
			// Consulta SQL - Count
			rs = smt.executeQuery("Select count(*) from protocolo_caracteristicas where" +
				" idProtocolo="+idProtocolo); 
			rs.next(); 
			cont = rs.getInt(1); 
			
			// This is capacity only; the result holds fewer objects when the machine has no value
			// for some of the protocol's characteristics.
			v = new Vector<Object>(cont);
			
			// Consulta SQL
			PreparedStatement ps = con.prepareStatement("Select * from maquina_caracteristicas where" +
				" idMaquina=? and idProtocolo_Caracteristicas in (select idProtocolo_Caracteristicas" +
				" from protocolo_caracteristicas where idProtocolo=?)");
			ps.setInt(1, idMaquina);
			ps.setInt(2, idProtocolo);
			// Both ids are bound as parameters. For example, if protocol 3 has characteristics 10,
			// 11 and 12, and machine 5 has values only for 10 and 12, the result has two objects
			// in a vector of capacity 3.
			rs = ps.executeQuery();
			
			// Esta función mueve el cursor de la fila actual a la siguiente 
			while (rs.next()) {
				
				Maquina_Caracteristica mc = 
					new Maquina_Caracteristica(
						rs.getInt("idMaquina_Caracteristicas"),
						rs.getInt("idMaquina"),
						rs.getInt("idProtocolo_Caracteristicas"),
						rs.getString("valorMaquina_Caracteristicas"));
				
				v.add(mc);
			} 
			
			rs.close();
			GestorBD.getGestorBD().cerrarBD(con);
			return v;
		} catch (SQLException e) { 
			// v is not reset, so after an error in the second query the caller receives an empty
			// or partly filled vector rather than null.
			System.out.println("ERROR SQL: " + e.getMessage());
		}
		
		GestorBD.getGestorBD().cerrarBD(con);
		return v; 
	} 
	
	
	
	
	// Atributos de la clase
	private Connection con = null;
	/**
	 * Both fields are declared after the methods and are shared by all of them; each call
	 * overwrites them.
	 */
	private Statement smt = null;
}
