/*
 * Reads and writes installer records in the datosinstalador table over JDBC. Each public method
 * opens a connection through the GestorBD singleton, runs its SQL and closes that connection
 * before returning, on both success and error paths. Insert and update first require a non-empty
 * name, CIF and authorization number, show a Swing dialog when one is missing, and build a
 * parameterized statement whose columns depend on which optional fields are non-empty. The single
 * read and the two listings map result rows into DatosInstalador objects. Each call overwrites the
 * shared connection and statement fields.
 */
package basedatos;

import interfaz.utilidades.Utilidades;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import javax.swing.JOptionPane;

import negocio.DatosInstalador;

import utilidades.constantes.constantes;
import utilidades.log.AmiCYFlog;

public class DatosInstaladorBD
{
	
	/**
	 * Per-instance logger; failures are reported through its warn method and never rethrown, so
	 * callers only see false, null or a partial result.
	 */
	AmiCYFlog log=new AmiCYFlog();
	
	/**
	 * Overwritten by every method with a fresh connection from GestorBD and closed again before
	 * that method returns, so its value between calls is a closed connection.
	 */
	private Connection con              = null;
	/**
	 * Created in every method, but only the read and the listings run SQL through it; insert and
	 * update execute a PreparedStatement on the same connection.
	 */
	private Statement  smt              = null;
	
	/**
	 * Returns true only when the INSERT ran without an exception; a null argument, a missing
	 * required field or any SQL or other error gives false.
	 */
	public boolean altaDatosInstalador(DatosInstalador dInst){
		boolean correcto=true;
		boolean hayNombre   = false;
		boolean hayCif      = false;
		boolean hayNumAutoriz = false;
		
		
		
		if (dInst != null)
		{

			// ------------------------------------------------------------
			// Siempre se necesita un nombre, CIF y Numero de Autorizacion
			// ------------------------------------------------------------
			if (dInst.getNombre() != null && dInst.getNombre().compareTo("") != 0)
			{
				hayNombre = true;
			}
			if (dInst.getCif() != null && dInst.getCif().compareTo("") != 0)
			{
				hayCif = true;
			}

			if(dInst.getNumeroAutorizacion() != null && dInst.getNumeroAutorizacion().compareTo("") != 0){
				hayNumAutoriz = true;
			}

			// Only when all three required values are non-empty is the database touched; otherwise
			// no connection is opened at all.
			if (hayNombre && hayCif  && hayNumAutoriz)
			{
				// ------------------------------------------------------
				// Acceder a la BD
				// ------------------------------------------------------
				con = GestorBD.getGestorBD().abrirBD();
				
				// This try sits outside the one whose finally closes the connection, so the catch
				// has to close it itself before returning.
				try
				{
					smt = con.createStatement();
				}
				catch (SQLException ex)
				{
					ex.printStackTrace();
					log.warn(" ++++ Excepcion SQLException capturada en DatosInstaladorBD.altaDatosInstalador: "+ex.toString()+" ++++ ");
					GestorBD.getGestorBD().cerrarBD(con);
					return false;
				}

				// ------------------------------------------------------
				// Crear sentencia SQL
				// ------------------------------------------------------
				try
				{
					// Column order is nombre, cif, each optional column whose value is non-empty,
					// then numeroAutorizacion; every optional column ends in ", ", and
					// numeroAutorizacion always follows, so no trailing comma is left.
					StringBuffer query = new StringBuffer("INSERT INTO ")
						.append("datosinstalador")
						.append(" (")
						.append( "nombre, cif, ");
						// Each condition here must match the one for the same field in the VALUES
						// section below, or the column count and the placeholder count would
						// differ.
						if(dInst != null && dInst.getUrlLogo() != null && dInst.getUrlLogo().compareTo("") != 0){
							query.append("urlLogo, ");
						}
						if(dInst != null && dInst.getLocalidad() != null && dInst.getLocalidad().compareTo("") != 0){
							query.append("localidad, ");
						}
						if(dInst != null && dInst.getProvincia() != null && dInst.getProvincia().compareTo("") != 0){
							query.append("provincia, ");
						}
						if(dInst != null && dInst.getCp() != null && dInst.getCp().compareTo("") != 0){
							query.append("cp, ");
						}
						if(dInst != null && dInst.getDireccion() != null && dInst.getDireccion().compareTo("") != 0){
							query.append("direccion, ");
						}
						if(dInst != null && dInst.getEmail() != null && dInst.getEmail().compareTo("") != 0){
							query.append("email, ");
						}
						if(dInst != null && dInst.getFax() != null && dInst.getFax().compareTo("") != 0){
							query.append("fax, ");
						}
						if(dInst != null && dInst.getTelefono() != null && dInst.getTelefono().compareTo("") != 0){
							query.append("telefono, ");
						}
						// Values are bound in the order they are added, so this list must follow
						// the column order above; for example with only email and telefono set,
						// columns and values are nombre, cif, email, telefono, numeroAutorizacion,
						// bound to placeholders 1 to 5.
						Vector<String> valores = new Vector<String>();
						query.append(" numeroAutorizacion")
						.append(") ")
						.append(" VALUES ")
						.append(" ( ?, ?, ");
						valores.add(dInst.getNombre());
						valores.add(dInst.getCif());
						if(dInst != null && dInst.getUrlLogo() != null && dInst.getUrlLogo().compareTo("") != 0){
							// The logo URL is passed through Utilidades.trampearUrlLogo and stored
							// back into dInst, so the caller's object holds the transformed value
							// after this call.
							dInst.setUrlLogo(Utilidades.trampearUrlLogo(dInst.getUrlLogo()));
							query.append("?, ");
							valores.add(dInst.getUrlLogo());
						}
						if(dInst != null && dInst.getLocalidad() != null && dInst.getLocalidad().compareTo("") != 0){
							query.append("?, ");
							valores.add(dInst.getLocalidad());
						}
						if(dInst != null && dInst.getProvincia() != null && dInst.getProvincia().compareTo("") != 0){
							query.append("?, ");
							valores.add(dInst.getProvincia());
						}
						if(dInst != null && dInst.getCp() != null && dInst.getCp().compareTo("") != 0){
							query.append("?, ");
							valores.add(dInst.getCp());
						}
						if(dInst != null && dInst.getDireccion() != null && dInst.getDireccion().compareTo("") != 0){
							query.append("?, ");
							valores.add(dInst.getDireccion());
						}
						if(dInst != null && dInst.getEmail() != null && dInst.getEmail().compareTo("") != 0){
							query.append("?, ");
							valores.add(dInst.getEmail());
						}
						if(dInst != null && dInst.getFax() != null && dInst.getFax().compareTo("") != 0){
							query.append("?, ");
							valores.add(dInst.getFax());
						}
						if(dInst != null && dInst.getTelefono() != null && dInst.getTelefono().compareTo("") != 0){
							query.append("?, ");
							valores.add(dInst.getTelefono());
						}
						// The last placeholder belongs to numeroAutorizacion and closes the VALUES
						// list.
						query.append("?) ");
						valores.add(dInst.getNumeroAutorizacion());
					
					
					
					// Prints the statement text, which holds only placeholders, not the bound
					// values.
					System.out.println(query.toString());
					PreparedStatement pst = con.prepareStatement(query.toString());
					// JDBC parameter indexes start at 1, hence i + 1; every value is bound as a
					// string.
					for (int i = 0; i < valores.size(); i++)
						pst.setString(i + 1, valores.get(i));
					// The returned row count is not checked; success here means only that no
					// exception was thrown.
					pst.executeUpdate();
				}
				catch (SQLException e)
				{
					// The finally block below still runs after this return, so the connection is
					// closed on error too.
					correcto=false;
					log.warn(" ++++ Excepcion SQLException capturada en DatosInstaladorBD.altaDatosInstalador(): "+e.toString()+" ++++ ");
					return correcto;
				}
				catch (Exception ex)
				{
					correcto=false;
					log.warn(" ++++ Excepcion Exception capturada en DatosInstaladorBD.altaDatosInstalador(): "+ex.toString()+" ++++ ");
					return correcto;
				}
				finally
				{
					// ------------------------------------------------------
					// Desconectarse de la BD
					// ------------------------------------------------------
					GestorBD.getGestorBD().cerrarBD(con);
				}
				return correcto;
			}
			else
			{
				// Modal dialog with no parent window; false is returned only after the user
				// dismisses it.
				JOptionPane.showMessageDialog(null, "Es obligatorio incluir un CIF, Nombre y Numero de Autorizacion del instalador.");
				return false;
			}
		}
		else
			return false;
	}
	
	/**
	 * Returns the row whose idDatosInstalador equals id, or null when none matches or any error
	 * occurs, so the two cases cannot be told apart. The id is concatenated into the SQL; a null
	 * id yields "= null", which matches no row.
	 */
	public DatosInstalador obtenerDatosInstalador(Integer id){
		DatosInstalador dInst = null;
		con = GestorBD.getGestorBD().abrirBD();
		ResultSet rs = null;
		
		try
		{
			smt = con.createStatement();
		}
		catch (SQLException sqlEx)
		{
			sqlEx.printStackTrace();
			log.warn(" ++++ Excepcion SQLException capturada en DatosInstaladorBD.obtenerDatosInstalador: "+sqlEx.toString()+" ++++ ");
			GestorBD.getGestorBD().cerrarBD(con);
			return dInst;
		}
		
		try
		{
			// ------------------------------------------------------
			// Crear sentencia SQL 
			// ------------------------------------------------------
			StringBuffer query = new StringBuffer("SELECT ");
			// The selected columns are the ones read below by name for the DatosInstalador
			// constructor.
			query.append(" idDatosInstalador, nombre , cif, urlLogo, ")
			.append("localidad, ")
			.append("provincia, ")
			.append("cp, ")
			.append("direccion, ")
			.append("email, ")
			.append("fax, ")
			.append("telefono, ")
			.append("numeroAutorizacion ")
			.append(" FROM datosinstalador ")
			.append(" WHERE idDatosInstalador = ")
			.append(id);
			// ------------------------------------------------------
			// Ejecutar SELECT 
			// ------------------------------------------------------
			rs = smt.executeQuery(query.toString());

			// ------------------------------------------------------
			// Ver si viene dato
			// ------------------------------------------------------
			while (rs.next())
			{
				// Only the first row is mapped; any further rows are still iterated but ignored.
				if (rs.getRow() == 1)
				{
					// --------------------------------------------------
					// Si se encuentra el instalador, se lee
					// --------------------------------------------------
					dInst = new DatosInstalador(new Integer(rs.getInt("idDatosInstalador")),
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
  							rs.getString("numeroAutorizacion")
									);			
				}
			}
			// The result set is closed only on this path; the finally block closes the connection
			// on every path.
			rs.close();
			return dInst;
		} catch (SQLException sqlEx)
		{
			log.warn(" ++++ Excepcion SQLException capturada en DatosInstaladorBD.obtenerDatosInstalador(): "+sqlEx.toString()+" ++++ ");
			return null;
		}
		catch (Exception ex)
		{
			log.warn(" ++++ Excepcion Exception capturada en DatosInstaladorBD.obtenerDatosInstalador(): "+ex.toString()+" ++++ ");
			return null;
		}
		finally
		{
			GestorBD.getGestorBD().cerrarBD(con);
		}
		
	}
	
	
	
	/**
	 * Same validation as the insert, but every optional column is always written: a null or empty
	 * field becomes SQL NULL, so this overwrites previously stored values. Returns true only when
	 * the UPDATE ran without an exception.
	 */
	public boolean modificarDatosInstalador(DatosInstalador dInst){
		boolean correcto    = true;
		boolean hayNombre   = false;
		boolean hayCif      = false;
		boolean hayNumAutoriz = false;


		if (dInst != null)
		{
			// ------------------------------------------------------------
			// Siempre se necesita un nombre, CIF y Numero de Autorizacion
			// ------------------------------------------------------------
			if (dInst.getNombre() != null && dInst.getNombre().compareTo("") != 0)
			{
				hayNombre = true;
			}
			if (dInst.getCif() != null && dInst.getCif().compareTo("") != 0)
			{
				hayCif = true;
			}
			
			if(dInst.getNumeroAutorizacion() != null && dInst.getNumeroAutorizacion().compareTo("") != 0){
				hayNumAutoriz = true;
			}
			
			
			if (hayNombre && hayCif  && hayNumAutoriz)
			{
				// ------------------------------------------------------
				// Acceder a la BD
				// ------------------------------------------------------
				con = GestorBD.getGestorBD().abrirBD();
				try
				{
					smt = con.createStatement();
				}
				catch (SQLException ex)
				{
					ex.printStackTrace();
					log.warn(" ++++ Excepcion SQLException capturada en DatosInstaladorBD.modificarDatosInstalador: "+ex.toString()+" ++++ ");
					GestorBD.getGestorBD().cerrarBD(con);
					return false;
				}

				// ------------------------------------------------------
				// Crear sentencia SQL
				// ------------------------------------------------------
				try
				{
					// Holds bound values in placeholder order; nombre and cif are always the first
					// two.
					Vector<String> valores = new Vector<String>();
					StringBuffer query = new StringBuffer("UPDATE datosinstalador SET ")
					.append(" nombre = ?")
					.append(", cif = ?");
					valores.add(dInst.getNombre());
					valores.add(dInst.getCif());
					// For example with only localidad set, the SET list is nombre, cif, urlLogo =
					// NULL, localidad, then the remaining optional columns as NULL and
					// numeroAutorizacion, giving four bound values.
					if(dInst.getUrlLogo()!=null && dInst.getUrlLogo().compareTo("")!=0){
						dInst.setUrlLogo(Utilidades.trampearUrlLogo(dInst.getUrlLogo()));
						query.append(", urlLogo = ?");
						valores.add(dInst.getUrlLogo());
					}else
						query.append(", urlLogo = NULL");
					if(dInst.getLocalidad()!=null && dInst.getLocalidad().compareTo("")!=0){
						query.append(", localidad = ?");
						valores.add(dInst.getLocalidad());
					}else
						query.append(", localidad = NULL");
					if(dInst.getProvincia()!=null && dInst.getProvincia().compareTo("")!=0){
						query.append(", provincia = ?");
						valores.add(dInst.getProvincia());
					}else
						query.append(", provincia = NULL");
					if(dInst.getCp()!=null && dInst.getCp().compareTo("")!=0){
						query.append(", cp = ?");
						valores.add(dInst.getCp());
					}else
						query.append(", cp = NULL");
					if(dInst.getDireccion()!=null && dInst.getDireccion().compareTo("")!=0){
						query.append(", direccion = ?");
						valores.add(dInst.getDireccion());
					}else
						query.append(", direccion = NULL");
					if(dInst.getEmail()!=null && dInst.getEmail().compareTo("")!=0){
						query.append(", email = ?");
						valores.add(dInst.getEmail());
					}else
						query.append(", email = NULL");
					if(dInst.getFax()!=null && dInst.getFax().compareTo("")!=0){
						query.append(", fax = ?");
						valores.add(dInst.getFax());
					}else
						query.append(", fax = NULL");
					if(dInst.getTelefono()!=null && dInst.getTelefono().compareTo("")!=0){
						query.append(", telefono = ?");
						valores.add(dInst.getTelefono());
					}else
						query.append(", telefono = NULL");
					// numeroAutorizacion is the last placeholder; the id in the WHERE clause is
					// appended as literal text, not bound.
					query.append(", numeroAutorizacion = ?")
					.append(" WHERE idDatosInstalador = ");
					valores.add(dInst.getNumeroAutorizacion());
					// Without an id on the object, the row identified by
					// constantes.ID_DATOS_INSTALADOR is updated instead.
					if (dInst.getIdDatosInstalador() != null)
						query.append(dInst.getIdDatosInstalador());
					else
						query.append(constantes.ID_DATOS_INSTALADOR);

					PreparedStatement pst = con.prepareStatement(query.toString());
					for (int i = 0; i < valores.size(); i++)
						pst.setString(i + 1, valores.get(i));
					// The row count is ignored, so an update that matches no row still returns
					// true.
					pst.executeUpdate();
				}
				catch (SQLException sqlEx)
				{
					correcto=false;
					log.warn(" ++++ Excepcion SQLException capturada en DatosInstaladorBD.modificarDatosInstalador(): "+sqlEx.toString()+" ++++ ");
					return correcto;
				}
				catch (Exception ex)
				{
					correcto=false;		
					log.warn(" ++++ Excepcion Exception capturada en DatosInstaladorBD.modificarDatosInstalador(): "+ex.toString()+" ++++ ");
					return correcto;
				}
				finally
				{
					// ------------------------------------------------------
					// Desconectarse de la BD
					// ------------------------------------------------------
					GestorBD.getGestorBD().cerrarBD(con);
				}
				return correcto;
			}
			else
			{
				JOptionPane.showMessageDialog(null, "Es obligatorio incluir un CIF, Nombre y Numero de Autorizacion del instalador.");				
				return false;
			}
		}
		else
			return false;
	}
	
	
	
	
	/**
	 * Devuelve un vector de instaladores
	 * */
	public Vector<Object> listadoInstaladores()
	{

		// Returns every row ordered by idDatosInstalador as DatosInstalador objects in an untyped
		// vector. Returns null if the failure happens before the vector is created, and a partly
		// filled vector if it happens while reading rows.
		con = GestorBD.getGestorBD().abrirBD();
		ResultSet rs = null;
		Vector<Object> v = null;

		try
		{
			smt = con.createStatement();

			// ------------------------------------------------------
			// Calcular el tamano del vector y crearlo
			// ------------------------------------------------------
			rs = smt.executeQuery("Select count(*) from datosinstalador");
			// count(*) always yields one row, so next() is called once without a check.
			rs.next();
			int cont = rs.getInt(1);
			// The count only sizes the initial capacity; rows inserted between the two queries
			// simply grow the vector.
			v = new Vector<Object>(cont);

			// ------------------------------------------------------
			// Ejecutar SELECT ordenado por idDatosInstalador
			// ------------------------------------------------------
			rs = smt.executeQuery("Select * from datosinstalador order by idDatosInstalador");

			// ------------------------------------------------------
			// Ver si viene dato
			// ------------------------------------------------------
			while (rs.next())
			{
				// Columns are read by name in the order the DatosInstalador constructor expects
				// them.
				DatosInstalador dinst = new DatosInstalador(
						new Integer(rs.getInt("idDatosInstalador")),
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
  							rs.getString("numeroAutorizacion"));

				v.add(dinst);
			}
			rs.close();
			// There is no finally block, so the connection is closed here on success and again
			// after the catch blocks on failure.
			GestorBD.getGestorBD().cerrarBD(con);
			return v;
		}
		catch (SQLException e)
		{
			System.out.println("ERROR SQL: " + e.getMessage());
			log.warn(" ++++ Excepcion capturada en TecnicoBD.listadoInstaladores() "+e.toString()+" ++++ ");
		}
		catch (Exception ex)
		{
			System.out.println("ERROR: " + ex.getMessage());
			log.warn(" ++++ Excepcion capturada en TecnicoBD.listadoInstaladores() "+ex.toString()+" ++++ ");
		}

		// ------------------------------------------------------
		// Desconectarse de la BD
		// ------------------------------------------------------
		GestorBD.getGestorBD().cerrarBD(con);

		// Reached only after an exception; v is then null or holds the rows read before the error.
		return v;
	}
	
	/**
	 * Same queries, mapping and error behaviour as listadoInstaladores, but returns a vector typed
	 * as DatosInstalador.
	 */
	public Vector<DatosInstalador> listadoInstaladores2()
	{

		con = GestorBD.getGestorBD().abrirBD();
		ResultSet rs = null;
		Vector<DatosInstalador> v = null;

		try
		{
			smt = con.createStatement();

			// ------------------------------------------------------
			// Calcular el tamano del vector y crearlo
			// ------------------------------------------------------
			rs = smt.executeQuery("Select count(*) from datosinstalador");
			// count(*) always returns a single row, so reading its first column needs no further
			// check.
			rs.next();
			int cont = rs.getInt(1);
			// Initial capacity only; the vector grows if more rows are read.
			v = new Vector<DatosInstalador>(cont);

			// ------------------------------------------------------
			// Ejecutar SELECT ordenado por idDatosInstalador
			// ------------------------------------------------------
			rs = smt.executeQuery("Select * from datosinstalador order by idDatosInstalador");

			// ------------------------------------------------------
			// Ver si viene dato
			// ------------------------------------------------------
			while (rs.next())
			{
				DatosInstalador dinst = new DatosInstalador(
						new Integer(rs.getInt("idDatosInstalador")),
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
  							rs.getString("numeroAutorizacion"));

				// Rows are appended in ascending idDatosInstalador order, as the SELECT requests.
				v.add(dinst);
			}
			rs.close();
			// The success path closes the connection here because the method has no finally block.
			GestorBD.getGestorBD().cerrarBD(con);
			return v;
		}
		catch (SQLException e)
		{
			System.out.println("ERROR SQL: " + e.getMessage());
			log.warn(" ++++ Excepcion capturada en TecnicoBD.listadoInstaladores() "+e.toString()+" ++++ ");
		}
		catch (Exception ex)
		{
			System.out.println("ERROR: " + ex.getMessage());
			log.warn(" ++++ Excepcion capturada en TecnicoBD.listadoInstaladores() "+ex.toString()+" ++++ ");
		}

		// ------------------------------------------------------
		// Desconectarse de la BD
		// ------------------------------------------------------
		GestorBD.getGestorBD().cerrarBD(con);

		// Only reached after an exception, returning null or the rows gathered before the failure.
		return v;
	}
	

}
