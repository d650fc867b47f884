package basedatos;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JOptionPane;

import negocio.AparatoMedicion_Valor;

import utilidades.log.AmiCYFlog;

public class AparatoMedicion_ValorBD {
	private AmiCYFlog log=new AmiCYFlog();

	/**
	 * Guarda en la base de datos un objeto AparatoMedición_Valor
	 * @param am_v.
	 * @return true si todo ha ido correctamente o false si ha habido algún error
	 */
	public boolean altaAparatoMedicion_Valor(AparatoMedicion_Valor am_v) {
		con = GestorBD.getGestorBD().abrirBD();
		ResultSet rs=null;						
		try {
			smt = con.createStatement();
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
		try {
			PreparedStatement ps = con.prepareStatement("Select * from aparatomedicion_valor where idAparatoMedicion = ? and Descripcion  = ?");
			ps.setInt(1, am_v.getIdAparatoMedicion());
			ps.setString(2, am_v.getDescripcion());
			rs = ps.executeQuery();
			if (rs.next()==true){
				//La descripción ya existe para este aparato
				JOptionPane mensaje = new JOptionPane();
			
				// Centra el mensaje en pantalla
				Dimension screenSize = Toolkit.getDefaultToolkit()
				.getScreenSize();
				mensaje.setLocation((screenSize.width / 2)
				- mensaje.getSize().width / 2,
				(screenSize.height / 2)
				- mensaje.getSize().height / 2);
				JOptionPane.showMessageDialog(null, "Esta descripción del valor de medida ya existe para este aparato de medición. No se insertará", "Aviso", JOptionPane.WARNING_MESSAGE);
				GestorBD.getGestorBD().cerrarBD(con);
				return false;			
			}else{
				PreparedStatement insercion = con.prepareStatement("insert into aparatomedicion_valor (idaparatomedicion ,Descripcion) values(? , ?)");
				insercion.setInt(1, am_v.getIdAparatoMedicion());
				insercion.setString(2, am_v.getDescripcion());
				insercion.executeUpdate();
				
			}
				
		} catch (SQLException e) {
			GestorBD.getGestorBD().cerrarBD(con);
			System.out.println("Alta Valor Aparato Medicion -- ERROR SQL: " + e.getMessage());
			return false;
		}
		GestorBD.getGestorBD().cerrarBD(con);		
		return true;
	}
	/**
	 * Elimina un valor de medición dependiente de un aparato de medición con el id indicado
	 */
	public boolean bajaAparatoMedicion_Valor(int id) {
		con = GestorBD.getGestorBD().abrirBD();
		try {
			smt = con.createStatement();
			} catch (SQLException ex) {
				ex.printStackTrace();
			}
		try {
			smt.executeUpdate("delete from AparatoMedicion_valor where idAparatoMedicion_valor='" + id + "'");
			
		} catch (SQLException ex) {
			GestorBD.getGestorBD().cerrarBD(con);
			System.out.println("ERROR SQL: " + ex.getMessage());
			return false;
		}
		GestorBD.getGestorBD().cerrarBD(con);

		return true;
	}
	/**
	 * Elimina todos los valores de medición dependientes de un aparato de medición con el id indicado
	 */
	public boolean bajaAparatoMedicion_ValorPorIdam(int id) {

		con = GestorBD.getGestorBD().abrirBD();
		try {
			smt = con.createStatement();
			} catch (SQLException ex) {
				ex.printStackTrace();
				return false;
			}
		try {
			
			smt.executeUpdate("delete from AparatoMedicion_valor where idAparatoMedicion='" + id + "'");
			
		} catch (SQLException ex) {
			GestorBD.getGestorBD().cerrarBD(con);
			System.out.println("ERROR SQL: " + ex.getMessage());
			return false;
		}
		GestorBD.getGestorBD().cerrarBD(con);

		return true;
	}
	/**
	 * Modifica un valor de medicion en la base de datos
	 */
	public boolean modificarAparatoMedicion_Valor(AparatoMedicion_Valor am_vm, AparatoMedicion_Valor am_vv) {
		con = GestorBD.getGestorBD().abrirBD();
				
		ResultSet rs=null;						
		try {
			smt = con.createStatement();
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
		try {																					
			PreparedStatement ps = con.prepareStatement("Select * from aparatomedicion_valor where idAparatoMedicion = ? and Descripcion  = ?");
			ps.setInt(1, am_vm.getIdAparatoMedicion());
			ps.setString(2, am_vm.getDescripcion());
			rs = ps.executeQuery();
			if (rs.next()==true){
				//La descripción ya existe para este aparato
				JOptionPane mensaje = new JOptionPane();
			
				// Centra el mensaje en pantalla
				Dimension screenSize = Toolkit.getDefaultToolkit()
				.getScreenSize();
				mensaje.setLocation((screenSize.width / 2)
				- mensaje.getSize().width / 2,
				(screenSize.height / 2)
				- mensaje.getSize().height / 2);
				JOptionPane.showMessageDialog(null, "Esta descripción del valor de medida ya existe para este aparato de medición. No se Modificará", "Aviso", JOptionPane.WARNING_MESSAGE);
				GestorBD.getGestorBD().cerrarBD(con);
				return false;			
			}else{
				String s = "update AparatoMedicion_valor set idAparatoMedicion = ?"
				+ " , Descripcion = ?"	+ " where idAparatoMedicion_Valor = ?";				
				log.info("++++++++++++++++ UPDATE +++++++++++++ : "+s);
				PreparedStatement actualizacion = con.prepareStatement(s);
				actualizacion.setInt(1, am_vm.getIdAparatoMedicion());
				actualizacion.setString(2, am_vm.getDescripcion());
				actualizacion.setInt(3, am_vv.getIdAparatoMedicion_Valor());
				actualizacion.executeUpdate();
				
			}
		} catch (SQLException ex) {
			GestorBD.getGestorBD().cerrarBD(con);
			System.out.println("ERROR SQL: " + ex.getMessage());
			return false;
		}
		GestorBD.getGestorBD().cerrarBD(con);
		return true;
	}
	
	/**
	 * Devuelve el valor de medición con la descripción indicada y dependiente de un aparato de medición con el id pasado. 
	 * Devuelve nulo si no encuentra ningún id con esta descripción.
	 */
	public AparatoMedicion_Valor obtenerAparatoMedicion_valor(int idAparatoMedicion,String Descripcion) {
		con = GestorBD.getGestorBD().abrirBD();
		ResultSet rs;
		AparatoMedicion_Valor am_v= null;
		try {
			smt = con.createStatement();
		} catch (SQLException ex) {
			ex.printStackTrace();
		}		
		try {
			PreparedStatement ps = con.prepareStatement("select * from aparatomedicion_valor where idAparatoMedicion=? and Descripcion = ?");
			ps.setInt(1, idAparatoMedicion);
			ps.setString(2, Descripcion);
			rs = ps.executeQuery();
						
			if (rs.next()){
				am_v = new AparatoMedicion_Valor(rs.getInt("idAparatoMedicion_Valor"),rs.getInt("idAparatoMedicion"),rs.getString("Descripcion"));
			}
			rs.close();

		} catch (SQLException ex) {
			System.out.println("ERROR SQL: " + ex.getMessage());
		}
		GestorBD.getGestorBD().cerrarBD(con);
		return am_v;
	}

	// Conexión con la base de datos
	private Connection con = null;

	// Crea declaraciones SQL y recibir datos resultantes
	private Statement smt = null;
}
