package basedatos;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import negocio.Protocolo_Mantenimiento;

/**
 * Each method opens its connection through GestorBD into the shared field con, overwriting the one
 * from any earlier call on this instance.
 */
public class Protocolo_MantenimientoBD {
	/**
	 * Metodo que permite la insertar en la BD informacion sobre la relacion de los mantenimientos con un protocolo
	 * @param pc
	 * @see src/negocio/Protocolo_Mantenimiento.java
	 */
	public void altaProtocoloMantenimiento(Protocolo_Mantenimiento pc) {
		// Objeto que representa una secciï¿½n con un SGBD
		con = GestorBD.getGestorBD().abrirBD();

		// Variable para guardar la sentencia SQL para poder realizar la insercion
		String s;

		try {
			// Variable que contiene la sentencia SQL
			s = "insert into protocolo_mantenimientos (idProtocolo,nombreProtocolo_Mantenimientos,frecuenciaProtocolo_Mantenimientos,energetico) values(?,?,?,?)";
			// Instrucciï¿½n para la preparaciï¿½n de la sentencia SQL
			PreparedStatement ps = con.prepareStatement(s);
			ps.setInt(1, pc.getIdProtocolo());
			ps.setString(2, pc.getNombreProtocoloMantenimiento());
			ps.setInt(3, pc.getFrecuenciaProtocoloMantenimiento());
			// energetico is stored through setBoolean. listadoProtocolosMantenergia selects these
			// rows with energetico = 1.
			ps.setBoolean(4, pc.isEnergetico());
			// Hacemos la insercion utilizando executeUpdate con la Query anterior
			ps.executeUpdate();
		} catch (SQLException e) {
			System.out.println("Alta Protocolo_Mantenimiento ERROR SQL: "
					+ e.getMessage());
		}
		// Cerrar la comunicaciï¿½n con la base de datos
		GestorBD.getGestorBD().cerrarBD(con);
	}
	
	/**
	 * Metodo que elimina el mantenimiento con el nombre dado relacionado con el protocolo dado
	 * @param nombreProtocolo_Mantenimiento
	 * @param idProtocolo
	 */
	public void bajaProtocoloMantenimiento(
			String nombreProtocolo_Mantenimiento, int idProtocolo) {
		// Objeto que representa una secciï¿½n con un SGBD
		con = GestorBD.getGestorBD().abrirBD();

		// This removes every row with this name in this protocol. When nothing matches, no error
		// is raised.
		try {
			// Instrucciï¿½n para la preparaciï¿½n de la sentencia SQL
			PreparedStatement ps = con.prepareStatement("delete from protocolo_mantenimientos where nombreProtocolo_Mantenimientos=?"
					+ " and idProtocolo=?");
			ps.setString(1, nombreProtocolo_Mantenimiento);
			ps.setInt(2, idProtocolo);
			// Hacemos el borrado utilizando executeUpdate
			ps.executeUpdate();
		} catch (SQLException ex) {
			System.out.println("bajaProtocoloMantenimiento ERROR SQL: "
					+ ex.getMessage());
		}
		// Cerrar la comunicaciï¿½n con la base de datos
		GestorBD.getGestorBD().cerrarBD(con);
	}
	
	/**
	 * Metodo que modifica la relación con un protocolo de los mantenimientos creados
	 * @param pm mantenimiento con los datos nuevos
	 * @param pcm mantenimiento con los datos anteriores
	 */
	public void modificarProtocoloMantenimiento(Protocolo_Mantenimiento pm,
			Protocolo_Mantenimiento pcm) {
		// Objeto que representa una secciï¿½n con un SGBD
		con = GestorBD.getGestorBD().abrirBD();
		// Variable para guardar la sentencia SQL para poder realizar la modificacion
		String s;
		// Name, frequency and energetico come from pm. The row is located by pcm's old name and
		// protocol id, and the protocol id itself is never changed.
		try {
			// Variable que contiene la sentencia SQL
			s = "update protocolo_mantenimientos set nombreProtocolo_Mantenimientos=?"
					+ ", frecuenciaProtocolo_Mantenimientos=?"
					+ ", energetico=?"
					+ " where nombreProtocolo_Mantenimientos=?"
					+ " and idProtocolo=?";
			// Instrucciï¿½n para la preparaciï¿½n de la sentencia SQL
			PreparedStatement ps = con.prepareStatement(s);
			ps.setString(1, pm.getNombreProtocoloMantenimiento());
			ps.setInt(2, pm.getFrecuenciaProtocoloMantenimiento());
			ps.setBoolean(3, pm.isEnergetico());
			ps.setString(4, pcm.getNombreProtocoloMantenimiento());
			ps.setInt(5, pcm.getIdProtocolo());
			// Hacemos la modificacion utilizando executeUpdate
			ps.executeUpdate();
		} catch (SQLException ex) {
			System.out.println("Modificar Protocolo_Mantenimiento ERROR SQL: "
					+ ex.getMessage());
		}
		// Cerrar la comunicaciï¿½n con la base de datos
		GestorBD.getGestorBD().cerrarBD(con);
	}

	/**
	 * Método que comprueba si existe otro mantenimiento, distinto del de id dado, con el mismo nombre en el mismo protocolo
	 * @param pm
	 * @param pcm
	 * @param idProtocolo_mantenimiento
	 * @return true si existe o si se produce un error SQL
	 * @see Clase Protocolo_Mantenimiento en src/negocio/Protocolo_Mantenimiento.java
	 */
	public boolean existeMantenimientoAdemasdelpmv(Protocolo_Mantenimiento pm,
			Protocolo_Mantenimiento pcm, int idProtocolo_mantenimiento) {
		// Objeto que representa una secciï¿½n con un SGBD
		con = GestorBD.getGestorBD().abrirBD();

		// This looks for another row with pm's name in pm's protocol, leaving out the row whose id
		// is idProtocolo_mantenimiento. Renaming a maintenance to its own current name therefore
		// finds no duplicate.
		try {
			// Variable que contiene la sentencia SQL
			String sel = "select * from protocolo_mantenimientos where nombreProtocolo_Mantenimientos=?"
					+ " and idProtocolo=?"
					+ " and idProtocolo_Mantenimientos != ?";
			// Instrucciï¿½n para la preparaciï¿½n de la sentencia SQL
			PreparedStatement ps = con.prepareStatement(sel);
			ps.setString(1, pm.getNombreProtocoloMantenimiento());
			ps.setInt(2, pm.getIdProtocolo());
			ps.setInt(3, idProtocolo_mantenimiento);
			ResultSet rs = ps.executeQuery();

			// Any single row is enough, and its contents are not read.
			if (rs.next()) {
				// Cerrar la comunicaciï¿½n con la base de datos
				GestorBD.getGestorBD().cerrarBD(con);
				return true;
			} else {
				// Cerrar la comunicaciï¿½n con la base de datos
				GestorBD.getGestorBD().cerrarBD(con);
				return false;
			}

		} catch (SQLException ex) {
			System.out.println("existeMantenimiento ERROR SQL: "
					+ ex.getMessage());
			// An SQL error returns true, the same answer as finding a duplicate, so a failed check
			// never reports the name as free.
			GestorBD.getGestorBD().cerrarBD(con);
			return true;
		}
	}

	/**
	 * Metodo que devuelve un protocolo de mantenimiento con el id de protocolo y el nombre del mantenimiento dados
	 * @param nombre
	 * @param idProtocolo
	 * @return
	 */
	public Protocolo_Mantenimiento obtenerProtocoloMantenimientoPorNombreEIdProtocolo(
			String nombre, int idProtocolo) {
		// Objeto que representa una secciï¿½n con un SGBD
		con = GestorBD.getGestorBD().abrirBD();
		// Inicializamos el protocolo a vacio por si no lo encontramos
		Protocolo_Mantenimiento pm = null;
		// Variable para guardar la sentencia SQL para poder realizar el select
		String s;
		// Tipo ResultSet Objeto que almacena las filas devueltas por el select
		ResultSet rs;

		try {
			// Variable que contiene la sentencia SQL
			s = "select * from protocolo_mantenimientos where nombreProtocolo_Mantenimientos=?"
					+ " and idProtocolo=?";
			// Instrucciï¿½n para la preparaciï¿½n de la sentencia SQL
			PreparedStatement ps = con.prepareStatement(s);
			ps.setString(1, nombre);
			ps.setInt(2, idProtocolo);

			// Resultado obtenido al ejecutar la consulta (sentencia SQL) y se
			// almacena en la variable rs
			rs = ps.executeQuery();
			// Se leen los datos y se almacenan en variables. Primero hay que
			// avanzar al primer registro con next
			rs.next();

			// The result of next is not checked. With no matching row the column read throws
			// SQLException, which is caught, and null is returned.
			pm = new Protocolo_Mantenimiento(rs.getInt("idProtocolo_Mantenimientos"), rs.getInt("idProtocolo"), rs.getString("nombreProtocolo_Mantenimientos"), rs.getInt("frecuenciaProtocolo_Mantenimientos"), rs.getBoolean("energetico"));
			rs.close();

		} catch (SQLException ex) {
			System.out
					.println("obtenerProtocoloMantenimientoPorNombreEIdProtocolo ERROR SQL: "
							+ ex.getMessage());
		}
		// Cerrar la comunicaciï¿½n con la base de datos
		GestorBD.getGestorBD().cerrarBD(con);
		return pm;
	}
	
	/**
	 * Metodo que devuelve el protocolo de mantenimiento con el id dado
	 * @param id
	 * @return
	 */
	public Protocolo_Mantenimiento obtenerProtocoloMantenimientoPorId(int id) {
		// Objeto que representa una secciï¿½n con un SGBD
		con = GestorBD.getGestorBD().abrirBD();
		// Inicializamos el protocolo a vacio por si no lo encontramos
		Protocolo_Mantenimiento pm = null;

		// Variable para guardar la sentencia SQL para poder realizar el select
		String s;
		// Tipo ResultSet Objeto que almacena las filas devueltas por el select
		ResultSet rs;

		// If createStatement fails, only the stack trace is printed, and smt keeps the value left
		// by the previous call.
		try {
			// Instrucciï¿½n para la preparaciï¿½n de la sentencia SQL
			smt = con.createStatement();
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
		try {
			// Variable que contiene la sentencia SQL
			s = "select * from protocolo_mantenimientos where idProtocolo_Mantenimientos="
					+ id;

			// Resultado obtenido al ejecutar la consulta (sentencia SQL) y se
			// almacena en la variable rs
			rs = smt.executeQuery(s);
			// Se leen los datos y se almacenan en variables. Primero hay que
			// avanzar al primer registro con next
			rs.next();

			// Likewise, null is returned when no row has this id.
			pm = new Protocolo_Mantenimiento(rs.getInt("idProtocolo_Mantenimientos"), rs.getInt("idProtocolo"), rs.getString("nombreProtocolo_Mantenimientos"), rs.getInt("frecuenciaProtocolo_Mantenimientos"), rs.getBoolean("energetico"));
			rs.close();

		} catch (SQLException ex) {
			System.out.println("ERROR SQL: " + ex.getMessage());
		}

		// Cerrar la comunicaciï¿½n con la base de datos
		GestorBD.getGestorBD().cerrarBD(con);

		return pm;
	}

	/**
	 * Metodo que devuelve el numero de mantenimientos relacionados con un protocolo
	 * @param idProtocolo
	 * @return
	 */
	public int NumeroMantenimientosPorIdProtocolo(int idProtocolo) {
		// Objeto que representa una secciï¿½n con un SGBD
		con = GestorBD.getGestorBD().abrirBD();

		// Inicializamos el contador que almacena el numero de mantenimientos a
		// cero por si no encontramos ninguno
		int Cont = 0;

		String s;
		ResultSet rs;
		try {
			// Instrucciï¿½n para la preparaciï¿½n de la sentencia SQL
			smt = con.createStatement();
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
		try {
			// Variable que contiene la sentencia SQL
			s = "select count(*) from protocolo_mantenimientos where idProtocolo="
					+ idProtocolo;
			rs = smt.executeQuery(s);
			rs.next();
			// This returns 0 both for a protocol without maintenances and when the query fails.
			Cont = rs.getInt(1);
			rs.close();

		} catch (SQLException ex) {
			System.out.println("ERROR SQL: " + ex.getMessage());
		}

		// Cerrar la comunicaciï¿½n con la base de datos
		GestorBD.getGestorBD().cerrarBD(con);
		return Cont;
	}
	
	/**
	 * Metodo que devuelve todos los mantenimientos energeticos asociados al protocolo
	 * @param idProtocolo
	 * @return
	 * @see Clase Protocolo_Mantenimiento en src/negocio
	 */
	public Vector<Protocolo_Mantenimiento> listadoProtocolosMantenergia(int idProtocolo) {
		// Objeto que representa una secciï¿½n con un SGBD
		con = GestorBD.getGestorBD().abrirBD();
		// Tipo ResultSet Objeto que almacena las filas devueltas por el select
		ResultSet rs = null;
		// Vector en el que se meteran los mantenimientos de energï¿½a del protocolo
		Vector<Protocolo_Mantenimiento> v = null;
		try {
			// Instrucciï¿½n para la preparaciï¿½n de la sentencia SQL
			smt = con.createStatement();
		} catch (SQLException ex) {
			ex.printStackTrace();
		}

		try {
			// The count only sets the vector's initial capacity. The vector still grows if more
			// rows arrive by the time of the second query.
			rs = smt.executeQuery("Select count(*) from protocolo_mantenimientos where idProtocolo = "
					+ idProtocolo + " and energetico = 1");
			rs.next();
			int cont = rs.getInt(1);

			// Creamos el vector solicitando uno con espacio para "cont" elementos
			v = new Vector<Protocolo_Mantenimiento>(cont);

			// Executing smt again closes the ResultSet of the count query. Rows come sorted by
			// name, and energetico = 1 matches the rows written with setBoolean(true) where the
			// column stores true as 1.
			rs = smt.executeQuery("Select * from protocolo_mantenimientos where idProtocolo = "
					+ idProtocolo
					+ " and energetico = 1 order by nombreProtocolo_Mantenimientos");

			while (rs.next()) {
				Protocolo_Mantenimiento pm = new Protocolo_Mantenimiento(rs.getInt("idProtocolo_Mantenimientos"), rs.getInt("idProtocolo"), rs.getString("nombreProtocolo_Mantenimientos"), rs.getInt("frecuenciaProtocolo_Mantenimientos"), rs.getBoolean("energetico"));
				v.add(pm);
			}
			rs.close();
			// Cerrar la comunicaciï¿½n con la base de datos
			GestorBD.getGestorBD().cerrarBD(con);
			return v;

		} catch (SQLException e) {
			System.out.println("ERROR SQL: " + e.getMessage());
			// Cerrar la comunicaciï¿½n con la base de datos
			GestorBD.getGestorBD().cerrarBD(con);
			// If the count query fails, v is still null and null is returned. If a later step
			// fails, v holds the rows read so far.
			return v;
		}

	}

	/**
	 * ATRIBUTOS
	 */
	
	// Conexion con la base de datos
	private Connection con = null;
	//Atributo que permite crear la sentencia SQL
	private Statement smt = null;

}
