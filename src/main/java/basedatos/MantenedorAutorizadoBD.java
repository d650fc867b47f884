package basedatos;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import javax.swing.JOptionPane;

import negocio.MantenedorAutorizado;

import utilidades.log.AmiCYFlog;

/**
 * Esta clase se encarga de realizar altas, modificaciones y consultas de las
 * filas(tuplas) de la tabla mantenedor_autorizado
 * 
 */
public class MantenedorAutorizadoBD { 

	AmiCYFlog log=new AmiCYFlog();
	// Atributos
	private Connection con = null; // Objeto conexión
	/**
	 * Both fields are reassigned at the start of every method call, so they only hold the
	 * connection and statement of the most recent call on this instance.
	 */
	private Statement smt = null; // Objeto sentencia con la SQL a BD

	/**
	 * Este método añade un mantenedor autorizado a la Base de Datos.
	 * 
	 * @param MantAut: Mantenedor autorizado a añadir.
	 * @return: true si se ha añadido correctamente y false en caso contrario.
	 */
public boolean altaMantenedorAutorizado(MantenedorAutorizado MantAut) {
		
		// Stays true unless the insert itself throws. Validation failures and statement creation
		// failures return false directly instead.
		boolean correcto = true;

		// comprobamos que pasan los datos mínimos
		boolean hayNombre = false;
		boolean hayDni = false;
		boolean hayExpedido_por = false;
		boolean hayNum_Autorizacion = false;

		// A null argument returns false without showing any message. Only missing fields trigger
		// the dialog.
		if (MantAut != null) {
			// A field counts as present when it is non-null and not equal to the empty string. A
			// value made only of spaces passes this check.
			if (MantAut.getNombre() != null && MantAut.getNombre().compareTo("") != 0)
				hayNombre = true;
			if (MantAut.getDni() != null && MantAut.getDni().compareTo("") != 0)
				hayDni = true;
			if (MantAut.getExpedido_por() != null && MantAut.getExpedido_por().compareTo("") != 0)
				hayExpedido_por = true;
			if (MantAut.getNum_autorizacion() != null && MantAut.getNum_autorizacion().compareTo("") != 0)
				hayNum_Autorizacion = true;

			// All four fields are required before the database is opened. With any one missing, no
			// connection is made.
			if (hayNombre && hayDni && hayExpedido_por && hayNum_Autorizacion) {
				// Abrir la BD
				con = GestorBD.getGestorBD().abrirBD();

				try {
					smt = con.createStatement();
				} catch (SQLException ex) {
					ex.printStackTrace();
					log.warn(" ++++ Excepcion SQLException capturada en"
							+ "MantenedorAutorizadoBD.altaMantenedorAutorizado: "+ex.toString()+" ++++ ");
					// Returns false before any insert is attempted.
					return false;
				}

				try {
					
					// The id column is not in the column list, so its value comes from the
					// database rather than from MantAut.
					StringBuffer query = new StringBuffer("INSERT INTO ");
					query.append("mantenedor_autorizado").append(" (nombre, dni, num_autorizacion, expedido_por) ");
					query.append(" VALUES " ).append(" ( ?, ?, ?, ?) ");
					
					// Los valores se pasan como parámetros de la sentencia
					PreparedStatement ps = con.prepareStatement(query.toString());
					// Placeholder order follows the column list above, with num_autorizacion third
					// and expedido_por fourth. This differs from the order of the checks above.
					ps.setString(1, MantAut.getNombre());
					ps.setString(2, MantAut.getDni());
					ps.setString(3, MantAut.getNum_autorizacion());
					ps.setString(4, MantAut.getExpedido_por());
					
					ps.executeUpdate() ;
					
				} catch (SQLException e) {
					correcto = false;
					log.warn(" ++++ Excepcion SQLException capturada en"
							+ " MantenedorAutorizadoBD.altaMantenedorAutorizado(): "+e.toString()+" ++++ ");
				} catch (Exception ex) {
					correcto = false;
					log.warn(" ++++ Excepcion Exception capturada en "
							+ "MantenedorAutorizadoBD.altaMantenedorAutorizado(): "+ex.toString()+" ++++ ");	
				} finally {
					// Runs whether the insert succeeds or throws, so the connection is closed on
					// both paths.
					GestorBD.getGestorBD().cerrarBD(con);
				}

			} else {
				// The dialog is modal with no parent frame, so this call blocks until the user
				// closes it.
				JOptionPane.showMessageDialog(null, 
						"Es obligatorio incluir un Todos los Datos, DNI, Nombre, Número de Autorización y Expedido por.");
				return false;
			}
		} else {
			return false;
		}

		return correcto;
}
	
	// -----------------------------------------------------------------------------------------//

	/**
	 * Este método obtiene un mantenedor autorizado con el identificador dado por parámetro.
	 * 
	 * @param id: Identificador del mantenedor autorizado a obtener.
	 * @return: Devuelve el mantenedor autorizado si lo encuentra y en caso contrario devuelve nulo.
	 */
	public MantenedorAutorizado obtenerMantenedorAutorizado(Integer id) {

		// Remains null when no row has the given id.
		MantenedorAutorizado MantAut = null;
		
		// Abrir BD
		con = GestorBD.getGestorBD().abrirBD();
		ResultSet rs = null;

		try {
			smt = con.createStatement();
		} catch(SQLException sqlEx) {
			sqlEx.printStackTrace();
			log.warn(" ++++ Excepcion SQLException capturada en" 
					+" MantenedorAutorizadoBD.obtenerMantenedorAutorizado: "+sqlEx.toString()+" ++++ ");
			return MantAut;
		}

		try {
			
			StringBuffer query = new StringBuffer("SELECT ");
			query.append(" id_mantenedor_autorizado, nombre , dni, num_autorizacion, expedido_por ")
				.append(" FROM mantenedor_autorizado ")
				.append(" WHERE id_mantenedor_autorizado = " ).append(id);
			
			rs = smt.executeQuery(query.toString());

			while (rs.next()) {
				// Only the first row builds the result. Any further rows with the same id are read
				// but ignored.
				if (rs.getRow() == 1){
					MantAut = new MantenedorAutorizado(rs.getInt("id_mantenedor_autorizado"),
												rs.getString("nombre"),
												rs.getString("dni"),
												rs.getString("num_autorizacion"),
												rs.getString("expedido_por"));
				}
			}

			rs.close();
		} catch(SQLException sqlEx) {
			log.warn(" ++++ Excepcion SQLException capturada en"
					+ " MantenedorAutoerizadoBD.obtenerMantenedorAutorizado(): "+sqlEx.toString()+" ++++ ");
			// Errors also return null, the same value as "not found", so callers cannot tell the
			// two apart.
			return null;	
		} catch (Exception ex) {
			log.warn(" ++++ Excepcion Exception capturada en"
					+ " MantenedorAutorizadoBD.obtenerMantenedorAutorizado(): "+ex.toString()+" ++++ ");
			return null;
		} finally {
			// Cerrar BD
			GestorBD.getGestorBD().cerrarBD(con);
		}

		return MantAut;
	}
	
	// ------------------------------------------------------------------------------------------//
	/**
	 * Este método modifica un mantenedor autorizado de la Base de Datos.
	 * 
	 * @param MantAut: Mantenedor autorizado a modificar.
	 * @return: true si se ha modificado correctamente y false en caso contrario.
	 */
	public boolean modificarMantenedorAutorizado(MantenedorAutorizado MantAut) {
		
		// Stays true unless the update throws, even when no row has the given id, because the
		// update count is not checked.
		boolean correcto = true;

		// comprobamos que pasan los datos mínimos
		boolean hayNombre = false;
		boolean hayDni = false;
		boolean hayNum_autorizacion = false;
		boolean hayExpedido_por = false;

		// A null argument returns false without showing any message.
		if (MantAut != null) {
			if (MantAut.getNombre() != null && MantAut.getNombre().compareTo("") != 0)
				hayNombre = true;
			if (MantAut.getDni() != null && MantAut.getDni().compareTo("") != 0)
				hayDni = true;
			if (MantAut.getNum_autorizacion() != null && MantAut.getNum_autorizacion().compareTo("") != 0)
				hayNum_autorizacion = true;
			if(MantAut.getExpedido_por() != null && MantAut.getExpedido_por().compareTo("") != 0)
				hayExpedido_por = true;
				
			if (hayNombre && hayDni && hayNum_autorizacion && hayExpedido_por) {
				// Abrir la BD
				con = GestorBD.getGestorBD().abrirBD();

				try {
					smt = con.createStatement();
				} catch (SQLException ex) {
					ex.printStackTrace();
					log.warn(" ++++ Excepcion SQLException capturada en"
							+ " MantenedorAutorizadoBD.modificarMantenedorAutorizado: "+ex.toString()+" ++++ ");
					return false;
				}
				
				try {
					
					StringBuffer query = new StringBuffer("UPDATE ");
					query.append("mantenedor_autorizado")
						.append(" SET ").append(" nombre = ?" );
					query.append(" , dni = ?" );
					query.append(" , num_autorizacion = ?" );
					query.append(" , expedido_por = ?" );
					// The id is written into the SQL text, while only the four text values are
					// bound as parameters.
					query.append(" WHERE id_mantenedor_autorizado");
					query.append(" = " ).append( MantAut.getId_mantenedor_autorizado() );

					// Los valores de texto se pasan como parámetros de la sentencia
					PreparedStatement ps = con.prepareStatement(query.toString());
					// Placeholder order follows the SET clause: nombre, dni, num_autorizacion,
					// expedido_por.
					ps.setString(1, MantAut.getNombre());
					ps.setString(2, MantAut.getDni());
					ps.setString(3, MantAut.getNum_autorizacion());
					ps.setString(4, MantAut.getExpedido_por());

					ps.executeUpdate();
				} catch (SQLException sqlEx) {
					correcto = false;
					log.warn(" ++++ Excepcion SQLException capturada en"
							+ " MantenedorAutorizadoBD.modificarMantenedorAutorizado(): "+sqlEx.toString()+" ++++ ");
				} catch (Exception ex) {
					correcto = false;
					log.warn(" ++++ Excepcion Exception capturada en"
							+ " MantenedorAutorizadoBD.modificarMantenedorAutorizado(): "+ex.toString()+" ++++ ");
				} finally {
					GestorBD.getGestorBD().cerrarBD(con);
				}
				
			} else {
				JOptionPane.showMessageDialog(null, 
						"Es obligatorio cumplimentar todos los campos.");
				return false;
			}
		} else {
			return false;
		}

		return correcto;
	}
	
	// ---------------------------------------------------------------------------//

	/**
	 * Este método obtiene un listado con todos los mantenedores autorizados de la Base de Datos.
	 * 
	 * @return Listado con los mantenedores autorizados o nulo si se produce un error.
	 */
	public Vector<Object> listadoMantenedoresAutorizados() {

		// Abrir BD
		con = GestorBD.getGestorBD().abrirBD();
		ResultSet rs = null;
		
		// Stays null if the count query fails, so callers get null on error but an empty vector
		// when the table has no rows.
		Vector<Object> v=null;
		// Número de filas obtenidas
		int cont;
		try {
			smt = con.createStatement();

			// The count only sets the initial capacity. For example, a count of 5 gives capacity
			// 5, and extra rows simply grow the vector.
			rs = smt.executeQuery("Select count(*) from mantenedor_autorizado");
			rs.next();
			cont = rs.getInt(1);
			v = new Vector<Object>(cont);
			// Rows come in ascending id order.
			rs = smt.executeQuery("Select * from mantenedor_autorizado order by id_mantenedor_autorizado");
			while (rs.next()) {
				MantenedorAutorizado MantAut = new MantenedorAutorizado(rs.getInt("id_mantenedor_autorizado"),
												rs.getString("nombre"),
												rs.getString("dni"),
												rs.getString("num_autorizacion"),
												rs.getString("expedido_por"));
				v.add(MantAut);
			}
			rs.close();
			return v;
		} catch (SQLException e) {
			System.out.println("ERROR SQL: " + e.getMessage());
			log.warn(" ++++ Excepcion capturada en" 
					+	" MantenedorAutorizadoBD.listadoMantenedoresAutorizados() "+e.toString()+" ++++ ");
		} catch (Exception ex) {
			System.out.println("ERROR: " + ex.getMessage());
			log.warn(" ++++ Excepcion capturada en" 
					+	" MantenedorAutorizadoBD.listadoMantenedoresAutorizados() "+ex.toString()+" ++++ ");
		} finally {
			// Cerrar BD
			GestorBD.getGestorBD().cerrarBD(con);
		}
		return v;
	}
	
	// -----------------------------------------------------------------------//
	
	public Vector<MantenedorAutorizado> listadoMantenedoresAutorizados2() {

		// Abrir BD
		con = GestorBD.getGestorBD().abrirBD();
		ResultSet rs = null;
		
		// Same rows and order as listadoMantenedoresAutorizados, but typed by element so callers
		// need no cast. Returns null on error and an empty vector for an empty table.
		Vector<MantenedorAutorizado> v=null;
		// Número de filas obtenidas
		int cont;
		try {
			smt = con.createStatement();

			rs = smt.executeQuery("Select count(*) from mantenedor_autorizado");
			rs.next();
			cont = rs.getInt(1);
			v = new Vector<MantenedorAutorizado>(cont);
			rs = smt.executeQuery("Select * from mantenedor_autorizado order by id_mantenedor_autorizado");
			while (rs.next()) {
				MantenedorAutorizado MantAut = new MantenedorAutorizado(rs.getInt("id_mantenedor_autorizado"),
												rs.getString("nombre"),
												rs.getString("dni"),
												rs.getString("num_autorizacion"),
												rs.getString("expedido_por"));
				v.add(MantAut);
			}
			rs.close();
			return v;
		} catch (SQLException e) {
			System.out.println("ERROR SQL: " + e.getMessage());
			log.warn(" ++++ Excepcion capturada en" 
					+	" MantenedorAutorizadoBD.listadoMantenedoresAutorizados2() "+e.toString()+" ++++ ");
		} catch (Exception ex) {
			System.out.println("ERROR: " + ex.getMessage());
			log.warn(" ++++ Excepcion capturada en" 
					+	" MantenedorAutorizadoBD.listadoMantenedoresAutorizados2() "+ex.toString()+" ++++ ");
		} finally {
			// Cerrar BD
			GestorBD.getGestorBD().cerrarBD(con);
		}
		return v;
	}
	
	
}
