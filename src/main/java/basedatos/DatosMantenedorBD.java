package basedatos;

import interfaz.utilidades.Utilidades;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import javax.swing.JOptionPane;

import negocio.DatosMantenedor;

import utilidades.constantes.constantes;
import utilidades.log.AmiCYFlog;

/**
 * Clase que implementa el acceso a la Base de Datos del maestro de
 * DatosMantenedor, gestionando las diferentes operaciones Create, Read,
 * Update, Delete o CRUD que se pueden realizar sobre éste.
 */
public class DatosMantenedorBD{
	AmiCYFlog log = new AmiCYFlog();	
	/**
	 * Each method overwrites this field with a new connection, so calls on one instance must not
	 * overlap.
	 */
	private Connection con = null;							/** Atributo con que guarda la conexión con la Base de Datos */
	private Statement smt = null;							/** Atributo con con que prepara las sentencias SQL */
	
	/**
	 * Constructor por defecto
	 */
	public DatosMantenedorBD() {	
	}
		
	/**
	 * Método que da de alta un DatosMantenedor en la Base de Datos
	 * @param	DatosMantenedor dMant -> DatosMantenedor si camplimentar su
	 * idDatosMantenedor, que se asignará automaticamente al insertarlo en la BD
	 */
	public boolean altaDatosMantenedor(DatosMantenedor dMant) {
		boolean 		correcto = true;
		boolean			hayNombre = false;
		boolean			hayCif = false;
		boolean			hayNumAutoriz = false;
		
		// A null dMant returns false without showing a dialog. Only missing mandatory fields show
		// the message.
		if (!(dMant == null)) {
			//Validación de los datos obligatorios
			if (!(dMant.getNombre() == null) && !(dMant.getNombre().compareTo("") == 0))
				hayNombre = true;
			if (!(dMant.getCif() == null) && !(dMant.getCif().compareTo("") == 0))
				hayCif = true;
			if (!(dMant.getNumeroAutorizacion() == null) && !(dMant.getNumeroAutorizacion().compareTo("") == 0))
				hayNumAutoriz = true;
			// Name, CIF and authorization number must be non-null and non-empty. The check runs
			// before any connection is opened, so a rejected entry never touches the database.
			if (!hayNombre || !hayCif || !hayNumAutoriz) {
				//Datos obligatorios no cumplimentados
				JOptionPane.showMessageDialog(null, "Es obligatorio incluir un CIF, Nombre y Numero de Autorizacion del Mantenedor.");
				return false;	
			}
			
			//Abrimos la conexión con la Base de Datos
			con = GestorBD.getGestorBD().abrirBD();
			
			//Preparamos la sentencia SQL
			try {
				smt = con.createStatement();
			}
			catch(SQLException ex) {
				ex.printStackTrace();
				log.warn(" ++++ Excepcion SQLException capturada en DatosMantenedorBD.altaDatosMantenedor: " + ex.toString() + " ++++ ");
				GestorBD.getGestorBD().cerrarBD(con);
				return false;	
			}

			//Ejecutamos la sentencia SQL
			try { 
				// The INSERT is built in two passes over the same fields: first the column names,
				// then one "?" per column plus a matching entry in valores. Both passes must use
				// identical conditions and order. If one pass changes without the other, the
				// column and placeholder counts no longer match and the statement fails.
				StringBuffer query = new StringBuffer("INSERT INTO ")
												.append("datosmantenedor")
												.append(" (")
												.append("nombre")
												.append(", ")
												.append("cif")
												.append(", ");
				//Campo 'urlLogo'
				if (!(dMant == null)) {
					// Null and "" are treated alike: the column is left out of the INSERT, so the
					// database decides its value.
					if (!(dMant.getUrlLogo() == null) && !(dMant.getUrlLogo().compareTo("") == 0)) {
						query.append("urlLogo")
							.append(", ");
					}
				}
				//Campo 'localidad'
				if (!(dMant == null)) {
					if (!(dMant.getLocalidad() == null) && !(dMant.getLocalidad().compareTo("") == 0)) {
						query.append("localidad")
							.append(", ");
					}
				}
				//Campo 'provincia'
				if (!(dMant == null)) {
					if (!(dMant.getProvincia() == null) && !(dMant.getProvincia().compareTo("") == 0)) {
						query.append("provincia")
							.append(", ");
					}
				}
				//Campo 'cp'
				if (!(dMant == null)) {
					if (!(dMant.getCp() == null) && !(dMant.getCp().compareTo("") == 0)) {
						query.append("cp")
							.append(", ");
					}
				}
				//Campo 'direccion'
				if (!(dMant == null)) {
					if (!(dMant.getDireccion() == null) && !(dMant.getDireccion().compareTo("") == 0)) {
						query.append("direccion")
							.append(", ");
					}
				}
				//Campo 'email'
				if (!(dMant == null)) {
					if (!(dMant.getEmail() == null) && !(dMant.getEmail().compareTo("") == 0)) {
						query.append("email")
							.append(", ");
					}
				}
				//Campo 'fax'
				if (!(dMant == null)) {
					if (!(dMant.getFax() == null) && !(dMant.getFax().compareTo("") == 0)) {
						query.append("fax")
							.append(", ");
					}
				}
				//Campo 'telefono'
				if (!(dMant == null)) {
					if (!(dMant.getTelefono() == null) && !(dMant.getTelefono().compareTo("") == 0)) {
						query.append("telefono")
							.append(", ");
					}
				}
				// Every optional column above ends with ", ", so this mandatory last column closes
				// the list without a stray comma. If nothing optional is present, the list is just
				// nombre, cif, numautorizacion.
				query.append(" numautorizacion")
							.append(") ")
							.append(" VALUES ")
							.append(" ( ?, ?, ");
				// valores must follow the column order exactly: nombre, cif, the optional fields
				// that are present, then the authorization number. Example: with only email filled
				// in, the columns are nombre, cif, email, numautorizacion, bound to four
				// placeholders at positions 1 to 4.
				Vector<String> valores = new Vector<String>();
				valores.add(dMant.getNombre());
				valores.add(dMant.getCif());
				//Valor 'urlLogo'
				if (!(dMant == null)) {
					// The urlLogo is rewritten with Utilidades.trampearUrlLogo and stored back
					// into dMant, so the caller's object keeps the adapted value. The emptiness
					// check used the value as it was before the rewrite.
					if (!(dMant.getUrlLogo() == null) && !(dMant.getUrlLogo().compareTo("") == 0)) {
						//Adaptamos la url del logo antes de incluirla en la sentencia
						dMant.setUrlLogo(Utilidades.trampearUrlLogo(dMant.getUrlLogo()));
						query.append("?, ");
						valores.add(dMant.getUrlLogo());
					}
				}
				//Valor 'localidad'
				if (!(dMant == null)) {
					if (!(dMant.getLocalidad() == null) && !(dMant.getLocalidad().compareTo("") == 0)) {
						query.append("?, ");
						valores.add(dMant.getLocalidad());
					}
				}
				//Valor 'provincia'
				if (!(dMant == null)) {
					if (!(dMant.getProvincia() == null) && !(dMant.getProvincia().compareTo("") == 0)) {
						query.append("?, ");
						valores.add(dMant.getProvincia());
					}
				}
				//Valor 'cp'
				if (!(dMant == null)) {
					if (!(dMant.getCp() == null) && !(dMant.getCp().compareTo("") == 0)) {
						query.append("?, ");
						valores.add(dMant.getCp());
					}
				}
				//Valor 'direccion'
				if (!(dMant == null)) {
					if (!(dMant.getDireccion() == null) && !(dMant.getDireccion().compareTo("") == 0)) {
						query.append("?, ");
						valores.add(dMant.getDireccion());
					}
				}
				//Valor 'email'
				if (!(dMant == null)) {
					if (!(dMant.getEmail() == null) && !(dMant.getEmail().compareTo("") == 0)) {
						query.append("?, ");
						valores.add(dMant.getEmail());
					}
				}
				//Valor 'fax'
				if (!(dMant == null)) {
					if (!(dMant.getFax() == null) && !(dMant.getFax().compareTo("") == 0)) {
						query.append("?, ");
						valores.add(dMant.getFax());
					}
				}
				//Valor 'telefono'
				if (!(dMant == null)) {
					if (!(dMant.getTelefono() == null) && !(dMant.getTelefono().compareTo("") == 0)) {
						query.append("?, ");
						valores.add(dMant.getTelefono());
					}
				}				
				// This closing placeholder pairs with numautorizacion and is always present, so
				// the placeholder count equals valores.size().
				query.append("?) ");
				valores.add(dMant.getNumeroAutorizacion());
				
				PreparedStatement pst = con.prepareStatement(query.toString());
				// JDBC parameters are 1-based, hence i + 1. Every value is bound as a string
				// whatever the column type.
				for (int i = 0; i < valores.size(); i++)
					pst.setString(i + 1, valores.get(i));
				pst.executeUpdate();
				pst.close();
			}
			catch (SQLException e) {
				correcto = false;
				log.warn(" ++++ Excepcion SQLException capturada en DatosMantenedorBD.altaDatosMantenedor(): " + e.toString() + " ++++ ");
			}
			catch (Exception ex) {
				correcto = false;
				log.warn(" ++++ Excepcion Exception capturada en DatosMantenedorBD.altaDatosMantenedor(): " + ex.toString() + " ++++ ");
			}		
			finally {
				// Runs on success and on any exception thrown while building or executing the
				// statement.
				GestorBD.getGestorBD().cerrarBD(con);	
			}
			// True only if executeUpdate completed without throwing. The number of affected rows
			// is not checked.
			return correcto;
		}
		return false;
	}

	
	/**
	 * Método que obtiene un DatosMantenedor de la Base de Datos
	 * @param	Integer id -> es el identificador del DatosMantenedor
	 * que se pide
	 * @return	DatosMantenedor -> DatosMantenedor devuelto con todos sus datos o null si no se encuentra
	 * el DatosMantenedor
	 */
	public DatosMantenedor obtenerDatosMantenedor(Integer id) {
		// Stays null when no row matches, and is also reset to null on any exception. Callers
		// cannot tell "not found" from an error.
		DatosMantenedor dMant = null;
		
		//Abrimos la conexión con la Base de Datos
		con = GestorBD.getGestorBD().abrirBD();
				
		//Preparamos la sentencia SQL
		ResultSet 		rs = null;
		try {
			smt = con.createStatement();
		}
		catch(SQLException sqlEx) {
			sqlEx.printStackTrace();
			log.warn(" ++++ Excepcion SQLException capturada en DatosMantenedorBD.obtenerDatosMantenedor: " + sqlEx.toString() + " ++++ ");
			GestorBD.getGestorBD().cerrarBD(con);
			return dMant;	
		}

		//Ejecutamos la sentencia SQL
		try { 
			StringBuffer query = new StringBuffer("SELECT ")
						.append(" idDatosMantenedor, nombre , cif, urlLogo, localidad, provincia, cp, direccion, email, fax, telefono, numautorizacion,ExpedidoPor ")
						.append(" FROM ")
						.append("datosmantenedor ")
						.append(" WHERE ")
						.append("idDatosMantenedor")
						.append(" = ")
						.append(id);
			
			rs = smt.executeQuery(query.toString());
			//Recorremos el resultado quedándonos con el primer registro
			while (rs.next()) {
				
				// Only the first row is used. Any further rows matching the same id are ignored.
				if (rs.getRow() == 1) {
					//Se ha encontrado el DatosMantenedor, creamos el objeto
					dMant = new DatosMantenedor(Integer.valueOf(rs.getInt("idDatosMantenedor")),
					                                          rs.getString("nombre"),
															  rs.getString("cif"),
															  rs.getString("urlLogo"),
															  rs.getString("localidad"),
															  rs.getString("provincia"),
															  rs.getString("cp"),
															  rs.getString("direccion"),
															  rs.getString("email"),
															  rs.getString("fax"),
															  rs.getString("telefono"),
															  rs.getString("numautorizacion"),
															  rs.getString("ExpedidoPor"));
				}
			}
			rs.close();
		}
		catch (SQLException sqlEx) {
			log.warn(" ++++ Excepcion SQLException capturada en DatosMantenedorBD.obtenerDatosMantenedor(): " + sqlEx.toString() + " ++++ ");
			dMant = null;
		}
		catch (Exception ex) {
			log.warn(" ++++ Excepcion Exception capturada en DatosMantenedorBD.obtenerDatosMantenedor(): " + ex.toString() + " ++++ ");
			dMant = null;
		}
		finally {
			GestorBD.getGestorBD().cerrarBD(con);	
		}
			
		return dMant;
	}

	
	/**
	 * Método que modifica un DatosMantenedor en la Base de Datos
	 * @param	DatosMantenedor dMant -> es el DatosMantenedor con los
	 * datos modificados
	 * @return	boolean -> es true en caso de que la modificación se haya
	 * podido completar
	 */
	public boolean modificarDatosMantenedor(DatosMantenedor dMant) {
		boolean 		correcto = true;
		boolean			hayNombre = false;
		boolean			hayCif = false;
		boolean			hayNumAutoriz = false;
		
		if (!(dMant == null)) {
			//Validación de los datos obligatorios
			if (!(dMant.getNombre() == null) && !(dMant.getNombre().compareTo("") == 0))
				hayNombre = true;
			if (!(dMant.getCif() == null) && !(dMant.getCif().compareTo("") == 0))
				hayCif = true;
			if (!(dMant.getNumeroAutorizacion() == null) && !(dMant.getNumeroAutorizacion().compareTo("") == 0))
				hayNumAutoriz = true;
			if (!hayNombre || !hayCif || !hayNumAutoriz) {
				//Datos obligatorios no cumplimentados
				JOptionPane.showMessageDialog(null, "Es obligatorio incluir un CIF, Nombre y Numero de Autorizacion del Mantenedor.");
				return false;	
			}
			
			//Abrimos la conexión con la Base de Datos
			con = GestorBD.getGestorBD().abrirBD();
			
			//Preparamos la sentencia SQL
			try {
				smt = con.createStatement();
			}
			catch(SQLException ex) {
				ex.printStackTrace();
				log.warn(" ++++ Excepcion SQLException capturada en DatosMantenedorBD.modificarDatosMantenedor: " + ex.toString() + " ++++ ");
				GestorBD.getGestorBD().cerrarBD(con);
				return false;	
			}

			//Ejecutamos la sentencia SQL
			try { 
				// Unlike the INSERT, the UPDATE always lists every optional column. A blank field
				// is written as NULL instead of being skipped.
				StringBuffer query = new StringBuffer("UPDATE ")
						.append("datosmantenedor")
						.append(" ")
						.append("SET ")
						.append(" ")
						.append("nombre")
						.append(" = ?")
						.append(", ")
						.append("cif")
						.append(" = ?");
				Vector<String> valores = new Vector<String>();
				valores.add(dMant.getNombre());
				valores.add(dMant.getCif());
						
				//Valor 'urlLogo'
				if (!(dMant.getUrlLogo() == null) && !(dMant.getUrlLogo().compareTo("") == 0)) {
					//Adaptamos la url del logo antes de incluirla en la sentencia
					dMant.setUrlLogo(Utilidades.trampearUrlLogo(dMant.getUrlLogo()));						
					query.append(", ")
						.append("urlLogo")
						.append(" = ?");
					valores.add(dMant.getUrlLogo());
				}
				else {
					// Sending an empty or null value clears the stored urlLogo. The same applies
					// to each optional field below.
					query.append(", ")
						.append("urlLogo")
						.append(" = NULL");
				}
						
				//Valor 'localidad'
				if (!(dMant.getLocalidad() == null) && !(dMant.getLocalidad().compareTo("") == 0)) {
					query.append(", ")
						.append("localidad")
						.append(" = ?");
					valores.add(dMant.getLocalidad());
				}
				else {
					query.append(", ")
						.append("localidad")
						.append(" = NULL");
				}	
					
				//Valor 'provincia'
				if (!(dMant.getProvincia() == null) && !(dMant.getProvincia().compareTo("") == 0)) {
					query.append(", ")
						.append("provincia")
						.append(" = ?");
					valores.add(dMant.getProvincia());
				}
				else {
					query.append(", ")
						.append("provincia")
						.append(" = NULL");
				}
					
				//Valor 'cp'
				if (!(dMant.getCp() == null) && !(dMant.getCp().compareTo("") == 0)) {
					query.append(", ")
						.append("cp")
						.append(" = ?");
					valores.add(dMant.getCp());
				}
				else {
					query.append(", ")
						.append("cp")
						.append(" = NULL");
				}
					
				//Valor 'direccion'
				if (!(dMant.getDireccion() == null) && !(dMant.getDireccion().compareTo("") == 0)) {
					query.append(", ")
						.append("direccion")
						.append(" = ?");
					valores.add(dMant.getDireccion());
				}
				else {
					query.append(", ")
						.append("direccion")
						.append(" = NULL");
				}
					
				//Valor 'email'
				if (!(dMant.getEmail() == null) && !(dMant.getEmail().compareTo("") == 0)) {
					query.append(", ")
						.append("email")
						.append(" = ?");
					valores.add(dMant.getEmail());
				}
				else {
					query.append(", ")
						.append("email")
						.append(" = NULL");
				}
					
				//Valor 'fax'
				if (!(dMant.getFax() == null) && !(dMant.getFax().compareTo("") == 0)) {
					query.append(", ")
						.append("fax")
						.append(" = ?");
					valores.add(dMant.getFax());
				}
				else {
					query.append(", ")
						.append("fax")
						.append(" = NULL");
				}
					
				//Valor 'telefono'
				if (!(dMant.getTelefono() == null) && !(dMant.getTelefono().compareTo("") == 0)) {
					query.append(", ")
						.append("telefono")
						.append(" = ?");
					valores.add(dMant.getTelefono());
				}
				else {
					query.append(", ")
						.append("telefono")
						.append(" = NULL");
				}
					
				// The placeholders for numautorizacion and ExpedidoPor come before WHERE. The id
				// is appended as literal text, not bound, so it adds no entry to valores.
				query.append(", ")
					.append("numautorizacion")
					.append(" = ?")
			    	.append(" , ")
			    	.append("ExpedidoPor")
			    	.append(" = ?")
			    	.append(" WHERE ")
					.append("idDatosMantenedor")
					.append(" = ");
				
				//Si el mantenedor no tiene id se usa el identificador por defecto
				if(dMant.getidDatosMantenedor() != null)
					query.append(dMant.getidDatosMantenedor());	
				else
					query.append(constantes.ID_DATOS_MANTENEDOR);
				
				// These two values are added last because their placeholders are the last ones in
				// the SET clause. The order in valores must match the placeholder order: nombre,
				// cif, the optional fields that are present, numautorizacion, ExpedidoPor.
				valores.add(dMant.getNumeroAutorizacion());
				// ExpedidoPor is bound as text, or as NULL when absent.
				valores.add(dMant.getExpedidoPor());
				PreparedStatement pst = con.prepareStatement(query.toString());
				for (int i = 0; i < valores.size(); i++)
					pst.setString(i + 1, valores.get(i));
				pst.executeUpdate();
				pst.close();
			}
			catch (SQLException sqlEx) {
				correcto = false;
				log.warn(" ++++ Excepcion SQLException capturada en DatosMantenedorBD.modificarDatosMantenedor(): " + sqlEx.toString() + " ++++ ");
			}
			catch (Exception ex) {
				correcto = false;
				log.warn(" ++++ Excepcion Exception capturada en DatosMantenedorBD.modificarDatosMantenedor(): " + ex.toString() + " ++++ ");
			}		
			finally {
				GestorBD.getGestorBD().cerrarBD(con);	
			}
			return correcto;
		}
		return false;
	}

	/**
	 * Método que obtiene la relación de todos los DatosMantenedor de la BBDD
	 * @return	Vector -> Vector con todos los DatosMantenedor de la BBDD
	 */
	public Vector<Object> listadoMantenedores() {
		
		//Abrimos la conexión con la Base de Datos
		con = GestorBD.getGestorBD().abrirBD();
				
		//Sacamos todos los DatosMantenedor y los devolvemos en un vector
		ResultSet 		rs = null;
		Vector<Object> 			v = null;
		try {
			//Preparamos la sentencia SQL
			smt = con.createStatement();
		
			//obtenemos el numero de registros de la consulta para crear el vector
			rs = smt.executeQuery("Select count(*) from datosmantenedor");
			rs.next();
			// The count only sizes the vector's initial capacity. Rows are added one by one, so a
			// count that differs from the real number of rows does not change the result.
			int cont = rs.getInt(1);
			v = new Vector<Object>(cont);
			rs = smt.executeQuery("Select * from datosmantenedor order by idDatosMantenedor");
			while (rs.next()) {
				DatosMantenedor dmant = new DatosMantenedor(Integer.valueOf(rs.getInt("idDatosMantenedor")),
				                                                  rs.getString("nombre"),
																  rs.getString("cif"),
																  rs.getString("urlLogo"),
																  rs.getString("localidad"),
																  rs.getString("provincia"),
																  rs.getString("cp"),
																  rs.getString("direccion"),
																  rs.getString("email"),
																  rs.getString("fax"),
																  rs.getString("telefono"),
																  rs.getString("numautorizacion"),
																  rs.getString("ExpedidoPor"));
				v.add(dmant);
			}
			rs.close();
		} catch (SQLException e) {
			System.out.println("ERROR SQL: " + e.getMessage());
			log.warn(" ++++ Excepcion capturada en TecnicoBD.listadoTecnicos() " + e.toString() + " ++++ ");
		} catch (Exception ex) {
			System.out.println("ERROR: " + ex.getMessage());
			log.warn(" ++++ Excepcion capturada en TecnicoBD.listadoTecnicos() " + ex.toString() + " ++++ ");
		} 
					
		GestorBD.getGestorBD().cerrarBD(con);	
		// Returns null if the failure happened before the count was read. If rows were being read
		// when it failed, the rows read so far are returned.
		return v;
	}
	
	/**
	 * Método que obtiene la relación de todos los DatosMantenedor de la BBDD
	 * @return	Vector -> Vector tipado con todos los DatosMantenedor de la BBDD
	 */
	public Vector<DatosMantenedor> listadoMantenedores2() {
		
		//Abrimos la conexión con la Base de Datos
		con = GestorBD.getGestorBD().abrirBD();
				
		//Sacamos todos los DatosMantenedor y los devolvemos en un vector
		ResultSet 		rs = null;
		// Same query and mapping as listadoMantenedores, but the result vector is typed as
		// DatosMantenedor.
		Vector<DatosMantenedor> 			v = null;
		try {
			//Preparamos la sentencia SQL
			smt = con.createStatement();
		
			//obtenemos el numero de registros de la consulta para crear el vector
			rs = smt.executeQuery("Select count(*) from datosmantenedor");
			rs.next();
			int cont = rs.getInt(1);
			v = new Vector<DatosMantenedor>(cont);
			rs = smt.executeQuery("Select * from datosmantenedor order by idDatosMantenedor");
			while (rs.next()) {
				DatosMantenedor dmant = new DatosMantenedor(Integer.valueOf(rs.getInt("idDatosMantenedor")),
				                                                  rs.getString("nombre"),
																  rs.getString("cif"),
																  rs.getString("urlLogo"),
																  rs.getString("localidad"),
																  rs.getString("provincia"),
																  rs.getString("cp"),
																  rs.getString("direccion"),
																  rs.getString("email"),
																  rs.getString("fax"),
																  rs.getString("telefono"),
																  rs.getString("numautorizacion"),
																  rs.getString("ExpedidoPor"));
				v.add(dmant);
			}
			rs.close();
		} catch (SQLException e) {
			System.out.println("ERROR SQL: " + e.getMessage());
			log.warn(" ++++ Excepcion capturada en TecnicoBD.listadoTecnicos() " + e.toString() + " ++++ ");
		} catch (Exception ex) {
			System.out.println("ERROR: " + ex.getMessage());
			log.warn(" ++++ Excepcion capturada en TecnicoBD.listadoTecnicos() " + ex.toString() + " ++++ ");
		} 
					
		GestorBD.getGestorBD().cerrarBD(con);	
		// Same result rules as listadoMantenedores: null on an early failure, a partial vector on
		// a failure while reading rows.
		return v;
	}
}
