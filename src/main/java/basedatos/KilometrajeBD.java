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

import negocio.Kilometraje;

/**
 * Clase KilometrajeBD. Accede a la base de datos mediante la conexion establecida y
 * la clase Gestor BD para obtener información sobre la tabla kilometraje.
 * Gestiona todas las consultas a la base de datos relacionadas con la clase Kilometraje.
 * @see negocio.Kilometraje, GestorBD
 */
public class KilometrajeBD {
	
	/**
	 * Constructor KilometrajeBD
	 * Devuelve un objeto kilometraje que se puede utilizar para obtener informacion desde la bd.
	 */	
	public KilometrajeBD(){
		
	}
	
	
	/**
	 * Crea un kilometraje nuevo en la base de datos a partir del objeto Kilometraje recibido como PARAMETRO.
	 * Devuelve false si la base de datos da un error.
	 */	
	public boolean altaKilometraje(Kilometraje p){
		// The name acts as the key. If the name is already in the table, a warning dialog is shown
		// and nothing is inserted.
		this.con = GestorBD.getGestorBD().abrirBD();
		String s;
		ResultSet rs=null;
		try{
			smt = this.con.createStatement();
		} catch (SQLException ex){
		    	ex.printStackTrace();
		}
		try{
			PreparedStatement consulta = this.con.prepareStatement("Select * from kilometraje where nombreKilometraje = ?");
			consulta.setString(1, p.getNombreKilometraje());
			rs=consulta.executeQuery();
			// Any existing row with this name blocks the insert, and the comparison is left to the
			// database.
			if (rs.next()){
				JOptionPane mensaje= new JOptionPane();
				Dimension screenSize=Toolkit.getDefaultToolkit().getScreenSize();
				mensaje.setLocation(screenSize.width/2-mensaje.getSize().width/2,screenSize.height/2-mensaje.getSize().height/2);
				JOptionPane.showMessageDialog(null, "Ese Kilometraje ya existe", "Aviso", JOptionPane.WARNING_MESSAGE);
			}
			else{
				// Only name and value are written; idKilometraje is not set here.
				s = "insert into kilometraje (nombreKilometraje,valorKilometraje) values(?,?)";
				PreparedStatement insercion = this.con.prepareStatement(s);
				insercion.setString(1, p.getNombreKilometraje());
				insercion.setObject(2, p.getValorKilometraje());
			    	insercion.executeUpdate();
			}
		}catch (SQLException e) {
		    System.out.println("ERROR SQL: " + e.getMessage());
		    GestorBD.getGestorBD().cerrarBD(this.con);
		    return false;
		}
		GestorBD.getGestorBD().cerrarBD(this.con);
		return true;
	}
	
	
	/**
	 * Elimina el kilometraje de la tabla cuyo nombre es PARAMETRO.
	 * n Nombre del kilometraje en la tabla.
	 */	
	public void bajaKilometraje(String n) {
		this.con = GestorBD.getGestorBD().abrirBD();
		try{
			smt = this.con.createStatement();
		}catch (SQLException ex){
		        ex.printStackTrace();
		}
		try{
		        String s = "delete from kilometraje where nombreKilometraje=?";
		        PreparedStatement borrado = this.con.prepareStatement(s);
		        borrado.setString(1, n);
		        borrado.executeUpdate();
		}catch (SQLException ex) {
		        System.out.println("ERROR SQL: " + ex.getMessage());
		}
		GestorBD.getGestorBD().cerrarBD(this.con);		
	}
	
	/**
	 * Modifica un kilometraje en la base de datos a partir del Kilometraje p con los datos nuevos y el Kilometraje pv anterior.
	 * Los kilometrajes se seleccionan por su nombre.
	 */	
	public void modificarKilometraje(Kilometraje p,Kilometraje pv){
		this.con = GestorBD.getGestorBD().abrirBD();
		try{
		        smt = this.con.createStatement();
		}catch (SQLException ex){
		        ex.printStackTrace();
		}
		try{
		        // pv supplies the current name that finds the row, and p supplies the new name and
		        // value, so a rename happens in one statement. No check is made here that the new
		        // name is free.
		        String s = "update kilometraje set nombreKilometraje=?, valorKilometraje=? where nombreKilometraje=?";
		        PreparedStatement modificacion = this.con.prepareStatement(s);
		        modificacion.setString(1, p.getNombreKilometraje());
		        modificacion.setObject(2, p.getValorKilometraje());
		        modificacion.setString(3, pv.getNombreKilometraje());
		        modificacion.executeUpdate();
		} catch (SQLException ex) {
		        System.out.println("ERROR SQL: " + ex.getMessage());
		}		
		
		GestorBD.getGestorBD().cerrarBD(this.con);		
	}
	/**
	 * Obtiene un objeto Kilometraje k con toda la información de la tabla cuyo nombre es PARAMETRO.
	 * Devuelve el objeto Kilometraje tras la consulta a la base de datos.
	 */	
	public Kilometraje obtenerKilometraje(String nombre){
		this.con = GestorBD.getGestorBD().abrirBD();
		ResultSet rs=null;
		Kilometraje k = null;
		
		try{
			smt = this.con.createStatement();
		}catch (SQLException ex){
		        ex.printStackTrace();
		}
		try{
		        PreparedStatement consulta = this.con.prepareStatement("Select * from kilometraje where nombreKilometraje = ?");
		        consulta.setString(1, nombre);
		        rs=consulta.executeQuery();
		        // If several rows share the name, the last one read wins. With no match, k stays
		        // null.
		        while(rs.next()){
		        	k = new Kilometraje(rs.getInt("idKilometraje"),rs.getString("nombreKilometraje"), rs.getDouble("valorKilometraje"));
		        }
		        rs.close();
		        GestorBD.getGestorBD().cerrarBD(this.con);
		        return k;
		}catch (SQLException e) {
		        System.out.println("ERROR SQL: " + e.getMessage());
		        GestorBD.getGestorBD().cerrarBD(this.con);	
		        return k;
		}			
	}

	/**
	 * Looks up by idKilometraje instead of by name, and returns null when no row has that id.
	 */
	public Kilometraje obtenerKilometraje(int idKm){
		this.con = GestorBD.getGestorBD().abrirBD();
		ResultSet rs=null;
		Kilometraje k = null;
		
		try{
			smt = this.con.createStatement();
		}catch (SQLException ex){
		        ex.printStackTrace();
		}
		try{
		        rs=smt.executeQuery("Select * from kilometraje where idKilometraje = "+idKm);
		        while(rs.next()){
		        	k = new Kilometraje(rs.getInt("idKilometraje"),rs.getString("nombreKilometraje"), rs.getDouble("valorKilometraje"));
		        }
		        rs.close();
		        GestorBD.getGestorBD().cerrarBD(this.con);
		        return k;
		}catch (SQLException e) {
		        System.out.println("ERROR SQL: " + e.getMessage());
		        GestorBD.getGestorBD().cerrarBD(this.con);	
		        return k;
		}			
	}
	
	/**
	 * Obtiene un Vector de objetos Kilometraje con toda la información sobre todos los objetos que se encuentren en la tabla kilometraje.
	 * Puede devolver un vector vacío siempre y cuando no se encontrara ningún objeto al realizar la consulta a la base de datos.
	 */	
	public Vector<Object> listadoKilometrajes(){
		this.con = GestorBD.getGestorBD().abrirBD();
		ResultSet rs=null;
		Vector<Object> v = null;
		int cont;
	
		try{
			smt = this.con.createStatement();
		}catch (SQLException ex){
		        ex.printStackTrace();
		}
		try{
		        // The count only sets the initial capacity of the vector. The rows are then read
		        // in idKilometraje order.
		        rs=smt.executeQuery("Select count(*) from kilometraje");
		        rs.next();
		        cont=rs.getInt(1);
		        v = new Vector<Object>(cont);
		        rs=smt.executeQuery("Select * from kilometraje order by idKilometraje");
		        while(rs.next()){
		        	Kilometraje p = new Kilometraje(rs.getInt("idKilometraje"),rs.getString("nombreKilometraje"), rs.getDouble("valorKilometraje"));
		        	v.add(p);
		        }
		        rs.close();
		        GestorBD.getGestorBD().cerrarBD(this.con);
		        return v;
		}catch (SQLException e) {
		        // If the count query fails, v is still null, so null is returned rather than an
		        // empty vector. A later failure returns the rows read so far.
		        System.out.println("ERROR SQL: " + e.getMessage());
		        GestorBD.getGestorBD().cerrarBD(this.con);
		        return v;
		}			
	}
//Gestor de Conexion con la Base de Datos
	private Connection con=null;
	/**
	 * Shared by every method: each call replaces con with a fresh connection from GestorBD and smt
	 * with a statement on it.
	 */
	private Statement smt = null;
}
