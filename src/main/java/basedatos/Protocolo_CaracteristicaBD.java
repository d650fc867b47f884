package basedatos;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import negocio.Protocolo_Caracteristica;

/**
 * Each call overwrites the shared fields con and smt, so an instance holds only the connection of
 * its latest call. Every method closes that connection through GestorBD before returning.
 */
public class Protocolo_CaracteristicaBD {
	
	/**
	 * Mï¿½todo que inserta en la BD una caracteristica relacionada con un protocolo
	 * @param pc
	 * @see src/negocio/Protocolo_Caracteristica.java
	 */
	public void altaProtocoloCaracteristica(Protocolo_Caracteristica pc) {

		con = GestorBD.getGestorBD().abrirBD();

		String s;
		try {
			s = "insert into protocolo_caracteristicas (idProtocolo,nombreProtocolo_Caracteristicas) values(?,?)";
			PreparedStatement ps = con.prepareStatement(s);
			ps.setInt(1, pc.getIdProtocolo());
			ps.setString(2, pc.getNombreProtocoloCaracteristica());
			// Hacemos la insercion utilizando executeUpdate con la Query anterior
			ps.executeUpdate();
		} catch (SQLException e) {
			System.out.println("ERROR SQL: " + e.getMessage());
		}
		GestorBD.getGestorBD().cerrarBD(con);
	}
	

	/**
	 * Mï¿½todo que elimina de la BD la caracteristica con el nombre dado relacionada con el protocolo dado
	 * @param nombreProtocolo_Caracteristica
	 * @param idProtocolo
	 */
	public void bajaProtocoloCaracteristica(String nombreProtocolo_Caracteristica, int idProtocolo) {

		con = GestorBD.getGestorBD().abrirBD();
		
		try {
			// This removes every row with this name in this protocol. When nothing matches,
			// nothing is deleted and no error is raised.
			PreparedStatement ps = con.prepareStatement("delete from protocolo_caracteristicas where nombreProtocolo_Caracteristicas=?"
					+ " and idProtocolo=?");
			ps.setString(1, nombreProtocolo_Caracteristica);
			ps.setInt(2, idProtocolo);
			// Hacemos el borrado utilizando executeUpdate
			ps.executeUpdate();
		} catch (SQLException ex) {
			System.out.println("ERROR SQL: " + ex.getMessage());
		}
		GestorBD.getGestorBD().cerrarBD(con);
	}
	/**
	 * Metodo que modifica en la BD el nombre de una caracteristica relacionada con un protocolo
	 * @param pc caracteristica con los datos nuevos
	 * @param pcv caracteristica con los datos anteriores
	 */
	public void modificarProtocoloCaracteristica(Protocolo_Caracteristica pc, Protocolo_Caracteristica pcv) {
		con = GestorBD.getGestorBD().abrirBD();
		String s;
		try {
			// Only the name changes. The row is found by the old name and the old protocol id
			// taken from pcv, and pc's protocol id is never written.
			s = "update protocolo_caracteristicas set nombreProtocolo_Caracteristicas=?"
					+ " where nombreProtocolo_Caracteristicas=?"
					+ " and idProtocolo=?";
			PreparedStatement ps = con.prepareStatement(s);
			ps.setString(1, pc.getNombreProtocoloCaracteristica());
			ps.setString(2, pcv.getNombreProtocoloCaracteristica());
			ps.setInt(3, pcv.getIdProtocolo());

			// Hacemos la modificacion utilizando executeUpdate
			ps.executeUpdate();
		} catch (SQLException ex) {
			System.out.println("ERROR SQL: " + ex.getMessage());
		}
		GestorBD.getGestorBD().cerrarBD(con);
	}
	/**
	 * Mï¿½todo que busca la caracteristica con el nombre pasado
	 * @param nombre
	 * @return
	 */
	public Protocolo_Caracteristica obtenerProtocoloCaracteristicaPorNombre(
			String nombre) {
		con = GestorBD.getGestorBD().abrirBD();
		// Inicializamos la caracteristica a vacio por si no la encontramos
		Protocolo_Caracteristica pc = null;
		String s;
		ResultSet rs;

		try {
			// This query is not filtered by protocol. When several protocols share the name, the
			// first row the database returns is used, in no fixed order.
			s = "select * from protocolo_caracteristicas where nombreProtocolo_Caracteristicas=?";
			PreparedStatement ps = con.prepareStatement(s);
			ps.setString(1, nombre);
			rs = ps.executeQuery();
			// Se leen los datos y se almacenan en variables. Primero hay que
			// avanzar al primer registro con next
			rs.next();

			// The result of next is not checked. When no row matches, reading a column throws
			// SQLException, which is caught, so null is returned.
			pc = new Protocolo_Caracteristica(rs.getInt("idProtocolo_Caracteristicas"), rs.getInt("idProtocolo"), rs.getString("nombreProtocolo_Caracteristicas"));
			rs.close();

		} catch (SQLException ex) {
			System.out.println("ERROR SQL: " + ex.getMessage());
		}

		GestorBD.getGestorBD().cerrarBD(con);
		return pc;
	}
	/**
	 * Mï¿½todo que busca la caracteristica con el nombre pasado relacionada con el protocolo dado
	 * @param nombre
	 * @param idProtocolo
	 * @return
	 */
	public Protocolo_Caracteristica obtenerProtocoloCaracteristicaPorNombreEIdProtocolo(
			String nombre, int idProtocolo) {
		con = GestorBD.getGestorBD().abrirBD();
		// Inicializamos la caracteristica a vacio por si no la encontramos
		Protocolo_Caracteristica pc = null;
		String s;
		ResultSet rs;

		try {
			s = "select * from protocolo_caracteristicas where nombreProtocolo_Caracteristicas=?"
					+ " and idProtocolo = ?";
			PreparedStatement ps = con.prepareStatement(s);
			ps.setString(1, nombre);
			ps.setInt(2, idProtocolo);
			rs = ps.executeQuery();
			// Se leen los datos y se almacenan en variables. Primero hay que
			// avanzar al primer registro con next
			rs.next();

			// As above, no matching row makes the column read throw, and the method returns null.
			pc = new Protocolo_Caracteristica(rs.getInt("idProtocolo_Caracteristicas"), rs.getInt("idProtocolo"), rs.getString("nombreProtocolo_Caracteristicas"));
			rs.close();

		} catch (SQLException ex) {
			System.out.println("ERROR SQL: " + ex.getMessage());
		}

		GestorBD.getGestorBD().cerrarBD(con);

		return pc;
	}

	/**
	 * Metodo que obtiene la caracteristica de un protocolo a partir de su id
	 * @param idProtocoloCaracteristica
	 * @return
	 */
	public Protocolo_Caracteristica obtenerProtocoloCaracteristicaPorId(
			int idProtocoloCaracteristica) {
		con = GestorBD.getGestorBD().abrirBD();
		// Inicializamos la caracteristica a vacio por si no la encontramos
		Protocolo_Caracteristica pc = null;
		String s;
		ResultSet rs;
		try {
			smt = con.createStatement();
		} catch (SQLException ex) {
			ex.printStackTrace();
		}

		try {
			// The id is an int, so the concatenated SQL always holds a plain number.
			s = "select * from protocolo_caracteristicas where idProtocolo_Caracteristicas="
					+ idProtocoloCaracteristica;
			rs = smt.executeQuery(s);
			// Se leen los datos y se almacenan en variables. Primero hay que
			// avanzar al primer registro con next
			rs.next();

			// The same null result is returned when no row has this id.
			pc = new Protocolo_Caracteristica(rs.getInt("idProtocolo_Caracteristicas"), rs.getInt("idProtocolo"), rs.getString("nombreProtocolo_Caracteristicas"));
			rs.close();

		} catch (SQLException ex) {
			System.out.println("ERROR SQL: " + ex.getMessage());
		}

		GestorBD.getGestorBD().cerrarBD(con);

		return pc;
	}

	/**
	 * Metodo que devuelve el numero de caracteristicas relacionadas con un protocolo
	 * @param idProtocolo
	 * @return
	 */
	public int NumeroCaracteristicasPorIdProtocolo(int idProtocolo) {
		con = GestorBD.getGestorBD().abrirBD();
		int Cont = 0;
		String s;
		ResultSet rs;
		try {
			smt = con.createStatement();
		} catch (SQLException ex) {
			ex.printStackTrace();
		}

		try {
			s = "select count(*) from protocolo_caracteristicas where idProtocolo="
					+ idProtocolo;
			rs = smt.executeQuery(s);
			rs.next();
			// count(*) always yields one row. 0 is also returned when the query fails, so a
			// failure looks the same as a protocol with no characteristics.
			Cont = rs.getInt(1);
			rs.close();

		} catch (SQLException ex) {
			System.out.println("ERROR SQL: " + ex.getMessage());
		}

		GestorBD.getGestorBD().cerrarBD(con);
		return Cont;
	}

	/**
	 * ATRIBUTOS
	 */
	
	// Conexion con la base de datos
	private Connection con = null;
	//Atributo que permite crear la sentencia SQL
	private Statement smt = null;
}
