package basedatos;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import javax.swing.JOptionPane;

import negocio.Localidad;
import negocio.Provincia;

import utilidades.log.AmiCYFlog;

/**
 * Agrupaci&oacute;n de todos los m&eacute;todos de acceso a la base 
 * datos relacionados con las Provincias.
 * 
 */

public class ProvinciaBD
{
  private AmiCYFlog log = new AmiCYFlog();
  
  	/**
  	 * Da de alta una nueva Provincia en la BD.
  	 * 
  	 * @param p Objeto {@link Provincia}
  	 */
  	public void altaProvincia(Provincia p)
	{
		con = GestorBD.getGestorBD().abrirBD();
		ResultSet rs = null;
		try
		{
			smt = con.createStatement();
		}
		catch (SQLException ex)
		{
			ex.printStackTrace();
		}
		try
		{
			// Se lanza una sentencia SELECT que consulte si existe la provincia
			PreparedStatement ps = con.prepareStatement("Select * from provincia where nombreProvincia = ?");
			ps.setString(1, p.getNombreProvincia());
			rs = ps.executeQuery();
			// Si existe nos mostrará un aviso, la provincia ya existe
			if (rs.next())
			{
			  JOptionPane mensaje = new JOptionPane();
			  
			  // Se coloca el JOptionPane auxiliar en el centro de la pantalla
			  Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
			  mensaje.setLocation(dim.width/2-mensaje.getSize().width/2,
								  dim.height/2-mensaje.getSize().height/2);
				// The dialog is modal, so the method waits here with the connection still open
				// until the user closes it.
				JOptionPane.showMessageDialog(null, "\u00a1Esta Provincia ya existe!", "Aviso", JOptionPane.WARNING_MESSAGE);
			}
			else
				{
					// podemos dar de alta en la base de datos la provincia, ya que no existe otra igual
					String s = "insert into provincia (nombreProvincia) " +
						"values(?)";
					PreparedStatement ins = con.prepareStatement(s);
					ins.setString(1, p.getNombreProvincia());
					ins.executeUpdate();
				}
		}
		catch (SQLException e)
		{
		    System.out.println("ERROR SQL: " + e.getMessage());
		}

		// Reached after either branch and after a caught SQLException, so the connection is closed
		// in all of those cases.
		GestorBD.getGestorBD().cerrarBD(con);
	}
	
	// Función para dar de baja una provincia en la base de datos
  	/**
  	 * Da de baja a una Provincia en la BD.
  	 * 
  	 * @param idProvincia ID de la Provincia
  	 */
  	public void bajaProvincia(int idProvincia)
	{
		con = GestorBD.getGestorBD().abrirBD();
		try
		{
			// A failure here is only printed; the next step runs with whatever smt already held.
			smt = con.createStatement();
		}
		catch (SQLException ex)
		{
			ex.printStackTrace();
		}
		try
		{
		  // Consulta para dar de baja a Provincia
			smt.executeUpdate("delete from provincia where idProvincia='"+ idProvincia +"'");
		}
		catch (SQLException ex)
		{
			System.out.println("ERROR SQL: "+ex.getMessage());
		}

		GestorBD.getGestorBD().cerrarBD(con);
	}
	
	// Modifica una provincia en la BD
  	/**
  	 * Modifica el nombre de una Provincia en la BD.
  	 * 
  	 * @param p Provincia con el nuevo nombre
  	 * @param pv Provincia a modificar
  	 */
  	public void modificarProvincia(Provincia p, Provincia pv)
	{
		con = GestorBD.getGestorBD().abrirBD();
		try
		{
			smt = con.createStatement();
		}
		catch (SQLException ex)
		{
			ex.printStackTrace();
		}
		try
		{
			String s = 	"update provincia " +
					 	"set nombreProvincia = ?" +
					 	" where idProvincia = ?" ;
			PreparedStatement ps = con.prepareStatement(s);
			ps.setString(1, p.getNombreProvincia());
			// The row is chosen by pv's id; only the name is taken from p.
			ps.setInt(2, pv.getIdProvincia());
			ps.executeUpdate();
		}
		catch (SQLException ex)
		{
			System.out.println("ERROR SQL: "+ ex.getMessage());
		}
		GestorBD.getGestorBD().cerrarBD(con);
	}

	// Función que devuelve un vector con las provincias existentes en la base de datos
  	/**
  	 * Obtiene un listado de las Provincias registradas.
  	 * 
  	 * @return Vector de {@link Provincia}
  	 */
  	public Vector<Object> listadoProvincias()
	{
		con = GestorBD.getGestorBD().abrirBD();
		ResultSet rs = null;
		Vector<Object> v = null;
		try
		{
			smt = con.createStatement();
		}
		catch (SQLException ex)
		{
			ex.printStackTrace();
		}
		try
		{
			// Genera un SELECT que cuente las provincias
			rs = smt.executeQuery("Select count(*) from provincia");
			// A count(*) query always yields exactly one row, so next() is not checked. The count
			// only sets the initial capacity: 52 rows gives capacity 52, and the vector still
			// grows if more rows appear.
			rs.next();
			int cont = rs.getInt(1);
			
			// Vector de tamaño maximo las provincias existentes
			v = new Vector<Object>(cont);
			
			// Genera un SELECT para mostrar todas las provincias
			rs = smt.executeQuery("Select * from provincia order by nombreProvincia");
			
			while (rs.next())
			{
				Provincia p = new Provincia(rs.getInt("idProvincia"), rs.getString("nombreProvincia"));
				
				// Se almacena en el vector
				v.add(p);
			}
			
			rs.close();
			
			GestorBD.getGestorBD().cerrarBD(con);
			return v;
		}
		catch (SQLException e)
		{
		    System.out.println("ERROR SQL: "+e.getMessage());
		    GestorBD.getGestorBD().cerrarBD(con);

		    // v is null when the count query failed, or partly filled when a row failed while
		    // reading.
		    return v;
		}
	}
	
  	/**
  	 * Obtiene un listado de las Provincias registradas.
  	 * 
  	 * @return Vector de {@link Provincia}
  	 */
  	public Vector<Provincia> listadoProvincias2()
	{
		// Same queries as listadoProvincias(), but the vector is typed as Provincia.
		con = GestorBD.getGestorBD().abrirBD();
		ResultSet rs = null;
		Vector<Provincia> v = null;
		try
		{
			smt = con.createStatement();
		}
		catch (SQLException ex)
		{
			ex.printStackTrace();
		}
		try
		{
			// Genera un SELECT que cuente las provincias
			rs = smt.executeQuery("Select count(*) from provincia");
			rs.next();
			int cont = rs.getInt(1);
			
			// Vector de tamaño maximo las provincias existentes
			v = new Vector<Provincia>(cont);
			
			// Genera un SELECT para mostrar todas las provincias
			rs = smt.executeQuery("Select * from provincia order by nombreProvincia");
			
			while (rs.next())
			{
				Provincia p = new Provincia(rs.getInt("idProvincia"), rs.getString("nombreProvincia"));
				
				// Se almacena en el vector
				v.add(p);
			}
			
			rs.close();
			GestorBD.getGestorBD().cerrarBD(con);
			
			return v;
		}
		catch (SQLException e)
		{
		    System.out.println("ERROR SQL: "+e.getMessage());
		    GestorBD.getGestorBD().cerrarBD(con);

		    return v;
		}
	}
	
	// Se encarga de obtener las provincias que coincidan con el concepto por referencia
  	/**
  	 * Obtiene un listado de las Provincias registradas que coincidan con el patr&oacute;n 
  	 * pasado.
  	 * 
  	 * @param concepto Patr&oacute;n basado en el campo "<code><b>nombreProvincia</b></code>"
  	 * 
  	 * @return Vector de {@link Provincia}
  	 */
  	public Vector<Object> listadoProvincias(String concepto)
	{
		con = GestorBD.getGestorBD().abrirBD();
		ResultSet rs = null;
		Vector<Object> v = null;
		try
		{
			smt = con.createStatement();
			
			// When smt is null the method returns null without querying.
			if (smt != null)
			{
				// Genera un SELECT que cuente las provincias
				PreparedStatement psCount = con.prepareStatement("Select count(*) from provincia where nombreProvincia  like (?)");
				// The value is wrapped in % to match it anywhere in the name, so "al" finds every
				// name containing "al". A % or _ inside concepto acts as a wildcard, and a null
				// concepto becomes the pattern "%null%".
				psCount.setString(1, "%"+concepto+"%");
				rs = psCount.executeQuery();
				rs.next();
				int cont = rs.getInt(1);
				
				// Vector de tamaño maximo las provincias existentes
				v = new Vector<Object>(cont);
				
				// Genera un SELECT para mostrar las provincias que coinciden
				PreparedStatement ps = con.prepareStatement("Select * from provincia where nombreProvincia  like (?) order by nombreProvincia");
				ps.setString(1, "%"+concepto+"%");
				rs = ps.executeQuery();
			
				while (rs.next())
				{
					Provincia p = new Provincia(rs.getInt("idProvincia"), rs.getString("nombreProvincia"));
					
					// Se almacena en el vector
					v.add(p);
				}
				
				rs.close();
			
				return v;
			}
			else
				return v;
		}
		catch (SQLException e)
		{
		    e.printStackTrace();
		    System.out.println("ERROR SQL: "+e.getMessage());
		    
	        this.log.warn(" ++++ SQLException capturada en ProvinciaBD.listadoProvincias(String Concepto): "+
        e.toString() + " ++++ ");
			return v;
		} catch (Exception ex) {
    		this.log.warn(" ++++ Exception capturada en ProvinciaBD.listadoProvincias(String Concepto): "+
    ex.toString() + " ++++ ");
    		return v;
    	}
		finally
		{
			// Runs on every exit, including the returns inside try and both catch blocks, so the
			// connection is always closed here.
			GestorBD.getGestorBD().cerrarBD(con);
		}
	}
			
	// Función que devuelve la provincia dado su nombre
  	/**
  	 * <p>Obtiene la Provincia que coincida con el patr&oacute;n pasado.</p>
  	 * <p>El patr&oacute;n tiene que ser el campo "<code><b>nombreProvincia"</b></code>.</p>
  	 * 
  	 * @param nombre Nombre de la Provincia a buscar
  	 * 
  	 * @return {@link Provincia}
  	 */
  	public Provincia obtenerProvincia(String nombre)
	{
		con = GestorBD.getGestorBD().abrirBD();
		Provincia p = null;
		ResultSet rs = null;
		try
		{
			smt = con.createStatement();
		}
		catch (SQLException ex)
		{
			ex.printStackTrace();
		}
		try
		{
			String s = "select * from provincia " +
					   "where nombreProvincia=?";
			PreparedStatement ps = con.prepareStatement(s);
			ps.setString(1, nombre);
			rs = ps.executeQuery();

			// Only the first matching row is read. If reading it fails, the caught SQLException
			// leaves p null.
			rs.next();
			p = new Provincia(rs.getInt("idProvincia"), rs.getString("nombreProvincia"));
			rs.close();
		}
		catch (SQLException ex)
		{
			System.out.println("ERROR SQL: "+ex.getMessage());
		}

		GestorBD.getGestorBD().cerrarBD(con);

		// null when no Provincia could be read.
		return p;
	}

	// Función que devuelve la provincia dado su id
  	/**
  	 * Obtiene la Provincia por el ID pasado.
  	 * 
  	 * @param idProvincia ID de la Provincia
  	 * 
  	 * @return {@link Provincia}
  	 */
  	public Provincia obtenerProvincia(int idProvincia)
	{
		con = GestorBD.getGestorBD().abrirBD();
		Provincia p = null;
		ResultSet rs = null;
		try
		{
			smt = con.createStatement();
		}
		catch (SQLException ex)
		{
			ex.printStackTrace();
		}
		try
		{
			// Consulta para obtener la provincia con ese id
			String s = "select * from provincia " +
					   "where idProvincia='" +idProvincia+ "'";
			rs = smt.executeQuery(s);

			// Se crea un objeto Provincia con los datos obtenidos
			rs.next();
			p = new Provincia(rs.getInt("idProvincia"), rs.getString("nombreProvincia"));
			rs.close();
		}
		catch (SQLException ex)
		{
			System.out.println("ERROR SQL: "+ex.getMessage());
		}

		GestorBD.getGestorBD().cerrarBD(con);

		return p;
	}

	// Función que nos devuelve el ID de una provincia dado un nombre de provincia
  	/**
  	 * Obtiene el ID de una Provincia dado su nombre.
  	 * 
  	 * @param nombre Nombre de la Provincia
  	 * 
  	 * @return ID de la Provincia
  	 */
  	public int obtenerIdProvincia(String nombre)
	{
		con = GestorBD.getGestorBD().abrirBD();
		ResultSet rs = null;
		int idProvincia = 0;
		try
		{
			smt = con.createStatement();
		}
		catch (SQLException ex)
		{
			ex.printStackTrace();
		}
		try
		{
			// Consulta para obtener el id de la provincia dado su nombre
			PreparedStatement ps = con.prepareStatement("Select * from provincia where nombreProvincia = ?");
			ps.setString(1, nombre);
			rs = ps.executeQuery();
			// With duplicate names the last row's id wins. With no match the loop never runs and 0
			// is returned.
			while (rs.next())
			{
				Provincia p = new Provincia(rs.getInt("idProvincia"), rs.getString("nombreProvincia"));
				
				idProvincia = p.getIdProvincia();
			}
			rs.close();
			GestorBD.getGestorBD().cerrarBD(con);
			
			return idProvincia;
		}
		catch (SQLException e)
		{
		    System.out.println("ERROR SQL: "+e.getMessage());
		    GestorBD.getGestorBD().cerrarBD(con);

		    return idProvincia;
		}
	}
	
 //  Localidades pertenecientes a una provincia
  	/**
  	 * <p>Obtiene las Localidades que pertenecen a una Provincia dado su ID.</p>
  	 * <p>Si la Provincia no contiene Localidades se devolver&aacute; un vector 
  	 * vac&iacute;o.</p>
  	 * 
  	 * @param idProvincia ID de la Provincia
  	 * 
  	 * @return Vector de {@link Localidad}
  	 */
  	public Vector<Object> obtenerLocalidadesProvincia(int idProvincia)
  	{
		con = GestorBD.getGestorBD().abrirBD();
		ResultSet rs = null;
		Vector<Object> v = null;
		try
		{
			smt = con.createStatement();
		}
		catch (SQLException ex)
		{
			ex.printStackTrace();
		}
		try
		{
			// Cuenta las localidades de una provincia
			rs = smt.executeQuery("Select count(*) from localidad where idProvincia =" + idProvincia);
			rs.next();
			int cont = rs.getInt(1);
			
			// Vector de tamaño maximo las localidades existentes
			v = new Vector<Object>(cont);
			
			// Genera un SELECT para mostrar las localidades de la provincia
			rs = smt.executeQuery("Select * from localidad where idProvincia =" + idProvincia + " order by nombreLocalidad");
			
			while (rs.next())
			{
				Localidad l = new Localidad(rs.getInt("idLocalidad"), rs.getInt("idProvincia"), rs.getString("nombreLocalidad"));
				
				// Se almacena en el vector
				v.add(l);
			}
			
			rs.close();
			GestorBD.getGestorBD().cerrarBD(con);
			
			return v;
		}
		catch (SQLException e)
		{
		    System.out.println("ERROR SQL: "+e.getMessage());
		    GestorBD.getGestorBD().cerrarBD(con);

		    return v;
		}
	}
			
	/**
	 * Every method reassigns these two fields on entry, so a call only works with its own
	 * connection while no other call on the same instance is running.
	 */
	private Connection con = null;
	private Statement smt = null;
}
