/*
 * Stores and reads certificate records in the certificado table through JDBC. Each public method
 * gets a connection from the GestorBD singleton, keeps it in the shared con field, runs its SQL
 * and passes the connection to cerrarBD before returning, so every call overwrites the fields left
 * by the previous call. Insert and update first look for a clashing certificate number and show a
 * warning dialog instead of writing when one exists. Reads map every column of a row onto a
 * Certificado, turning the fecha text into a date with Fecha.parseBD, while writes go the other
 * way with Fecha.aFormatoBD. SQL errors are printed to standard output and not rethrown.
 */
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

import negocio.Certificado;
import negocio.Fecha;

public class CertificadoBD {

	/**
	 * Reassigned from GestorBD at the start of every method and handed to cerrarBD at its end, so
	 * it holds no state between calls.
	 */
	private Connection con = null;
	/**
	 * Holds the plain Statement for queries without bound parameters; each method that uses it
	 * creates it again from con.
	 */
	private Statement smt = null;


	/**
	 * Inserts c only if no row already has its numerocertificado; otherwise only the warning
	 * dialog is shown and nothing is written.
	 */
	public void altaCertificado(Certificado c){
		con = GestorBD.getGestorBD().abrirBD();		
		ResultSet rs = null;	
		try {
			PreparedStatement consulta = con.prepareStatement("Select * from certificado where numerocertificado = ?");
			consulta.setString(1, c.getNumeroCertificado());
			rs = consulta.executeQuery();		
			if (rs.next()) {
				JOptionPane mensaje = new JOptionPane();
				Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
				mensaje.setLocation(screenSize.width / 2 - mensaje.getSize().width / 2, screenSize.height / 2 - mensaje.getSize().height / 2);
				JOptionPane.showMessageDialog(null, "Ese certificado ya existe", "Aviso", JOptionPane.WARNING_MESSAGE);
			}
			else{
				// The four placeholders are, in order, numerocertificado, recomendaciones,
				// observaciones and fecha; the maintainer and installation ids are int values
				// written straight into the SQL text.
				String s = "INSERT INTO amicyf.certificado (numerocertificado ,id_mantenedor_autorizado ,recomendaciones ,observaciones ,fecha ,instalacion_idinstalacion)"+
						"VALUES (?, "+
						c.getIdMantenedorAutorizado()+", ?, ?, ?, "+
						c.getIdInstalacion()+")";
				PreparedStatement insercion = con.prepareStatement(s);
				insercion.setString(1, c.getNumeroCertificado());
				insercion.setString(2, c.getRecomendaciones());
				insercion.setString(3, c.getObservaciones());
				// The date goes through toString and Fecha.aFormatoBD to reach the stored text
				// form that the read methods convert back with Fecha.parseBD.
				insercion.setString(4, Fecha.aFormatoBD(c.getFecha().toString()));
				insercion.executeUpdate();
				
			}
		} catch (SQLException e) {
			System.out.println("ERROR SQL: "+e.getMessage());
		}
		// Reached whether the row was inserted, skipped as a duplicate or failed with an
		// SQLException.
		GestorBD.getGestorBD().cerrarBD(con);
	}
	
	/**
	 * Deletes by certificate number; if no row matches, executeUpdate affects zero rows and the
	 * method ends quietly.
	 */
	public void bajaCertificado(String numeroCertificado){
		con = GestorBD.getGestorBD().abrirBD();
		try {
			PreparedStatement borrado = con.prepareStatement("delete from certificado where numerocertificado=?");
			borrado.setString(1, numeroCertificado);
			borrado.executeUpdate();
		} catch (SQLException ex) {
			System.out.println("ERROR SQL: "+ex.getMessage());
		}
		GestorBD.getGestorBD().cerrarBD(con);
	}
	
	/**
	 * c carries the new values and cv the stored record. The check ignores rows whose number
	 * equals cv's, so keeping the same number passes; for example, renaming A1 to B2 is refused
	 * only if a row numbered B2 already exists. The row to change is picked by cv's idcertificado,
	 * so the number itself can change.
	 */
	public void modificarCertificado(Certificado c, Certificado cv){
		con = GestorBD.getGestorBD().abrirBD();
		ResultSet rs = null;
		try {
			PreparedStatement consulta = con.prepareStatement("Select * from certificado where numerocertificado = ? and numerocertificado != ?");
			consulta.setString(1, c.getNumeroCertificado());
			consulta.setString(2, cv.getNumeroCertificado());
			rs = consulta.executeQuery();		
			if (rs.next()) {
				JOptionPane mensaje = new JOptionPane();
				Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
				mensaje.setLocation(screenSize.width / 2 - mensaje.getSize().width / 2, screenSize.height / 2 - mensaje.getSize().height / 2);
				JOptionPane.showMessageDialog(null, "Ese certificado ya existe", "Aviso", JOptionPane.WARNING_MESSAGE);
			}
			else{
				// Placeholders 1 to 4 are the new number, recomendaciones, observaciones and
				// fecha; both ids are written into the text.
				String s = "UPDATE amicyf.certificado SET "+
					"numerocertificado = ?, "+
					"id_mantenedor_autorizado = "+c.getIdMantenedorAutorizado()+", "+
					"recomendaciones = ?, "+
					"observaciones = ?, "+
					"fecha = ?,"+
					"instalacion_idinstalacion = "+c.getIdInstalacion()+
					" WHERE certificado.idcertificado = "+cv.getIdCertificado();
				PreparedStatement actualizacion = con.prepareStatement(s);
				actualizacion.setString(1, c.getNumeroCertificado());
				actualizacion.setString(2, c.getRecomendaciones());
				actualizacion.setString(3, c.getObservaciones());
				actualizacion.setString(4, Fecha.aFormatoBD(c.getFecha().toString()));
				actualizacion.executeUpdate();
			}
			
		} catch (SQLException ex) {
			System.out.println("ERROR SQL: "+ex.getMessage());
		}
		GestorBD.getGestorBD().cerrarBD(con);
	}

	/**
	 * Returns every certificate ordered by number. A count query sizes the Vector first, then the
	 * full query fills it. If the count query fails the result is null; a failure while reading
	 * rows returns the certificates added so far.
	 */
	public Vector<Object> listadoCertificados(){
		con = GestorBD.getGestorBD().abrirBD();
		ResultSet rs = null;
		Vector<Object> v = null;
		int cont;
		try {
			smt = con.createStatement();
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
		try {
			// count(*) always yields exactly one row, so calling next without checking its result
			// is enough here.
			rs = smt.executeQuery("Select count(*) from certificado");		
			rs.next();
			cont = rs.getInt(1);
			v = new Vector<Object>(cont);
			// Running a new query on the same Statement closes the count ResultSet, which is no
			// longer needed.
			rs = smt.executeQuery("Select * from certificado order by numerocertificado");
			while(rs.next()) {
			Certificado c = new Certificado();
			c.setIdCertificado(rs.getInt("idcertificado"));
			c.setIdMantenedorAutorizado(rs.getInt("id_mantenedor_autorizado"));
			c.setFecha(Fecha.parseBD(rs.getString("fecha")));
			c.setIdInstalacion(rs.getInt("instalacion_idinstalacion"));
			c.setNumeroCertificado(rs.getString("numerocertificado"));
			c.setObservaciones(rs.getString("observaciones"));
			c.setRecomendaciones(rs.getString("recomendaciones"));
			v.add(c);
			}
			rs.close();	
			GestorBD.getGestorBD().cerrarBD(con);
		} catch (SQLException e) {
			System.out.println("ERROR SQL: "+e.getMessage());
			GestorBD.getGestorBD().cerrarBD(con);
		}
		return v;
	}

	/**
	 * Same as listadoCertificados but limited to one installation; an installation with no
	 * certificates gives an empty Vector of capacity zero.
	 */
	public Vector<Object> listadoCertificadosInstalacion(int idInstalacion){
		con = GestorBD.getGestorBD().abrirBD();
		ResultSet rs = null;
		Vector<Object> v = null;
		int cont;
		try {
			smt = con.createStatement();
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
		try {
			rs = smt.executeQuery("Select count(*) from certificado where instalacion_idinstalacion= "+idInstalacion);		
			rs.next();
			cont = rs.getInt(1);
			v = new Vector<Object>(cont);
			rs = smt.executeQuery("Select * from certificado where instalacion_idinstalacion= "+idInstalacion+" order by numerocertificado");
			while(rs.next()) {
			Certificado c = new Certificado();
			c.setIdCertificado(rs.getInt("idcertificado"));
			c.setIdMantenedorAutorizado(rs.getInt("id_mantenedor_autorizado"));
			c.setFecha(Fecha.parseBD(rs.getString("fecha")));
			c.setIdInstalacion(rs.getInt("instalacion_idinstalacion"));
			c.setNumeroCertificado(rs.getString("numerocertificado"));
			c.setObservaciones(rs.getString("observaciones"));
			c.setRecomendaciones(rs.getString("recomendaciones"));
			v.add(c);
			}
			rs.close();	
			GestorBD.getGestorBD().cerrarBD(con);
		} catch (SQLException e) {
			System.out.println("ERROR SQL: "+e.getMessage());
			GestorBD.getGestorBD().cerrarBD(con);
		}
		return v;
	}
	
	/**
	 * cont starts at 0, so a failed query returns 0.
	 */
	public int numeroCertificados(){
		con = GestorBD.getGestorBD().abrirBD();
		ResultSet rs = null;
		int cont=0;
		try {
			smt = con.createStatement();
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
		try {
			rs = smt.executeQuery("Select count(*) from certificado");		
			rs.next();
			cont = rs.getInt(1);
		} catch (SQLException e) {
			System.out.println("ERROR SQL: "+e.getMessage());
		}
		GestorBD.getGestorBD().cerrarBD(con);
		return cont;
	}

	/**
	 * If no row has that number, rs.next() is false and the first getInt throws SQLException,
	 * which is caught; the caller then gets a new Certificado with no fields set.
	 */
	public Certificado obtenerCertificado(String numeroCertificado){
		con = GestorBD.getGestorBD().abrirBD();
		Certificado c = new Certificado();
		try {
			PreparedStatement consulta = con.prepareStatement("select * from certificado where numerocertificado=?");
			consulta.setString(1, numeroCertificado);
			ResultSet rs = consulta.executeQuery();
			rs.next();
			c.setIdCertificado(rs.getInt("idcertificado"));
			c.setIdMantenedorAutorizado(rs.getInt("id_mantenedor_autorizado"));
			c.setFecha(Fecha.parseBD(rs.getString("fecha")));
			c.setIdInstalacion(rs.getInt("instalacion_idinstalacion"));
			c.setNumeroCertificado(rs.getString("numerocertificado"));
			c.setObservaciones(rs.getString("observaciones"));
			c.setRecomendaciones(rs.getString("recomendaciones"));
			rs.close();
		} catch (SQLException ex) {
			System.out.println("ERROR SQL: "+ex.getMessage());
		}
		GestorBD.getGestorBD().cerrarBD(con);
		return c;
	}
	
	/**
	 * Same lookup as obtenerCertificado but by primary key; an unknown id likewise returns a
	 * Certificado with no fields set.
	 */
	public Certificado obtenerCertificadoPorId(int idCertificado){
		con = GestorBD.getGestorBD().abrirBD();
		Certificado c = new Certificado();
		try {
			smt = con.createStatement();
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
		try {
			String s = "select * from certificado where idcertificado="+idCertificado;
			ResultSet rs = smt.executeQuery(s);
			rs.next();
			c.setIdCertificado(rs.getInt("idcertificado"));
			c.setIdMantenedorAutorizado(rs.getInt("id_mantenedor_autorizado"));
			c.setFecha(Fecha.parseBD(rs.getString("fecha")));
			c.setIdInstalacion(rs.getInt("instalacion_idinstalacion"));
			c.setNumeroCertificado(rs.getString("numerocertificado"));
			c.setObservaciones(rs.getString("observaciones"));
			c.setRecomendaciones(rs.getString("recomendaciones"));
			rs.close();
		} catch (SQLException ex) {
			System.out.println("ERROR SQL: "+ex.getMessage());
		}
		GestorBD.getGestorBD().cerrarBD(con);
		return c;
	}

}
