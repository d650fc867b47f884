package basedatos;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import javax.swing.JOptionPane;

import negocio.AparatoMedicion;
import negocio.AparatoMedicion_Valor;
import negocio.relacionap;

import utilidades.log.AmiCYFlog;

public class AparatoMedicionBD {
	private AmiCYFlog log=new AmiCYFlog();

	/**
	 * Guarda en la base de datos la información de un aparato de medición.
	 * Devuelve true si el aparato se insertó correctamente en la base de datos o false si ya existe un aparato con los mismos datos o hubo un error.
	 */
	public boolean altaAparatoMedicion(AparatoMedicion am) {
		con = GestorBD.getGestorBD().abrirBD();
		ResultSet rs=null;						
		try {
			smt = con.createStatement();
		} catch (SQLException ex) {
			ex.printStackTrace();
			return false;
		}
		try {
			PreparedStatement ps = con.prepareStatement("Select * from AparatoMedicion where Marca = ? and Modelo = ? and Version = ? and Imagen = ?");
			ps.setString(1, am.getMarca());
			ps.setString(2, am.getModelo());
			ps.setString(3, am.getVersion());
			ps.setString(4, am.getImagen());
			rs = ps.executeQuery();
			if (rs.next()==true){
				//El aparato ya existe
				JOptionPane mensaje = new JOptionPane();
			
				// Centra el mensaje en pantalla
				Dimension screenSize = Toolkit.getDefaultToolkit()
				.getScreenSize();
				mensaje.setLocation((screenSize.width / 2)
				- mensaje.getSize().width / 2,
				(screenSize.height / 2)
				- mensaje.getSize().height / 2);
				GestorBD.getGestorBD().cerrarBD(con);
				JOptionPane.showMessageDialog(null, "¡Este Aparato ya existe!", "Aviso", JOptionPane.WARNING_MESSAGE);
				return false;			
			}else{
				PreparedStatement insercion = con.prepareStatement("insert into AparatoMedicion (idAparatoMedicion, Marca, Modelo, Version, Imagen) values(? , ? , ? , ? , ?)");
				insercion.setInt(1, am.getIdAparatoMedicion());
				insercion.setString(2, am.getMarca());
				insercion.setString(3, am.getModelo());
				insercion.setString(4, am.getVersion());
				insercion.setString(5, am.getImagen());
				insercion.executeUpdate();
				
			}
				
		} catch (SQLException e) {
			log.warn("ERROR SQL: " + e.getMessage());
			GestorBD.getGestorBD().cerrarBD(con);
			return false;
		}
		GestorBD.getGestorBD().cerrarBD(con);		
		return true;
	}

	/**
	 * Elimina un aparato con el id indicado
	 */
	public boolean bajaAparatoMedicion(int id) {

		con = GestorBD.getGestorBD().abrirBD();
		try {
			smt = con.createStatement();
			} catch (SQLException ex) {
				ex.printStackTrace();
				return false;
			}
		try {
			
			smt.executeUpdate("delete from AparatoMedicion where idAparatoMedicion='" + id + "'");
			
		} catch (SQLException ex) {
			System.out.println("ERROR SQL: " + ex.getMessage());
			GestorBD.getGestorBD().cerrarBD(con);
			return false;
		}
		GestorBD.getGestorBD().cerrarBD(con);

		return true;
	}

	/**
	 * Modifica un aparato de medición en la base de datos
	 */
	public void modificarAparatoMedicion(AparatoMedicion amm, AparatoMedicion amv) {
		con = GestorBD.getGestorBD().abrirBD();
		try {
			smt = con.createStatement();
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
		try {

			PreparedStatement ps = con.prepareStatement("update AparatoMedicion set Marca = ? , Modelo = ? , Version = ?, Imagen = ?"
					+ " where idAparatoMedicion = ?");
			ps.setString(1, amm.getMarca());
			ps.setString(2, amm.getModelo());
			ps.setString(3, amm.getVersion());
			ps.setString(4, amm.getImagen());
			ps.setInt(5, amv.getIdAparatoMedicion());
			ps.executeUpdate();

		} catch (SQLException ex) {
			System.out.println("ERROR SQL: " + ex.getMessage());
		}
		GestorBD.getGestorBD().cerrarBD(con);
	}

	/**
	 * Devuelve un entero con el número de aparatos de medición existentes en la base de datos
	 */
	public int numeroAparatos() {
		con = GestorBD.getGestorBD().abrirBD();
		ResultSet rs=null;
		int cont=0;
		try {
			smt = con.createStatement();
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
		try {			
			rs = smt.executeQuery("Select count(*) from AparatoMedicion");
			rs.next();
			cont=rs.getInt(1);
				
		} catch (SQLException e) {
			System.out.println("ERROR SQL: " + e.getMessage());
		}
		GestorBD.getGestorBD().cerrarBD(con);
		return cont;
	}
	/**
	 * Función para obtener el número de aparatos existentes en la base de datos,
	 * opcionalmente filtrando aquellos cuyo atributo indicado en orden contiene el valor de criterio
	 * @return devuelve un entero con el número de aparatos obtenidos en la base de datos
	 */
	public int numeroAparatos(String orden, String criterio) {
		con = GestorBD.getGestorBD().abrirBD();
		ResultSet rs=null;
		int cont=0;
		try {
			smt = con.createStatement();
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
		try {
			boolean filtrar = !"".equals(criterio) && !"".equals(orden);
			String filtro = "";
			if (filtrar){
				//Clausula where para filtrar
				filtro="where "+ columnaAparato(orden).toLowerCase()+" like (?)";
			}
			PreparedStatement ps = con.prepareStatement("Select count(*) from AparatoMedicion "+filtro);
			if (filtrar){
				ps.setString(1, "%"+criterio+"%");
			}
			rs = ps.executeQuery();
			rs.next();
			cont=rs.getInt(1);
				
		} catch (SQLException e) {
			System.out.println("ERROR SQL: " + e.getMessage());
		}
		GestorBD.getGestorBD().cerrarBD(con);
		return cont;
	}

	/**
	 * Función para obtener un determinado número de aparatos de medición existentes en la base de datos
	 * @return los aparatos de medición a partir del limiteInferior hasta el limiteSuperior.
	 */
	public Vector<Object> listadoAparatosMedicion(int limiteInferior, int limiteSuperior, String orden) {
		String Consulta="";		
		con = GestorBD.getGestorBD().abrirBD();
		ResultSet rs = null;
		Vector<Object> v = null;
		try {
			smt = con.createStatement();
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
		try {
			v = new Vector<Object>();	
			Consulta = "Select * from AparatoMedicion ";
			if (!"".equals(orden)){orden="order by "+columnaAparato(orden);} //ORDENACION PERSONALIZADA			
			rs = smt.executeQuery(Consulta + orden + " limit " + limiteInferior + "," + limiteSuperior);
			while (rs.next()) {
				AparatoMedicion am = new AparatoMedicion(rs.getInt("idAparatoMedicion"), rs.getString("Marca"), rs.getString("Modelo"),
						rs.getString("Version"), rs.getString("Imagen"));
				v.add(am);
			}
			rs.close();
			GestorBD.getGestorBD().cerrarBD(con);
			return v;
		} catch (SQLException e) {
			System.out.println("ERROR SQL: " + e.getMessage());
			GestorBD.getGestorBD().cerrarBD(con);
			return v;
		} 
	}
	/**
	 * Función para obtener un determinado número de aparatos de medición existentes en la base de datos,
	 * filtrando aquellos cuyo atributo indicado en orden contiene el valor de criterio.
	 * @return los aparatos de medición a partir del limiteInferior hasta el limiteSuperior.
	 */
	public Vector<Object> listadoAparatosMedicion(int limiteInferior, int limiteSuperior, String orden, String criterio) {
		String Consulta="";
		con = GestorBD.getGestorBD().abrirBD();
		ResultSet rs = null;
		Vector<Object> v = null;
		try {
			smt = con.createStatement();
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
		try {
			v = new Vector<Object>();
			Consulta = "Select * from AparatoMedicion ";
			
			boolean filtrar = !"".equals(criterio) && !"".equals(orden);
			if (!"".equals(orden)){orden=columnaAparato(orden);}
			String filtro = "";
			if (filtrar){
				//Clausula where para filtrar
				filtro="where "+ orden.toLowerCase()+" like (?) ";
			}
			if (!"".equals(orden)){orden="order by "+orden;} //ORDENACION PERSONALIZADA			
			PreparedStatement ps = con.prepareStatement(Consulta + filtro + orden + " limit " + limiteInferior + "," + limiteSuperior);
			if (filtrar){
				ps.setString(1, "%"+criterio+"%");
			}
			rs = ps.executeQuery();
			while (rs.next()) {
				AparatoMedicion am = new AparatoMedicion(rs.getInt("idAparatoMedicion"), rs.getString("Marca"), rs.getString("Modelo"),
						rs.getString("Version"), rs.getString("Imagen"));
				v.add(am);
			}
			rs.close();
			GestorBD.getGestorBD().cerrarBD(con);
			return v;
		} catch (SQLException e) {
			System.out.println("ERROR SQL: " + e.getMessage());
		} catch (Exception ex){
			log.warn(" ++++ Excepcion capturada en AparatoMedicionBD.listadoAparatosMedicion(): "+ ex.toString()+" ++++ ");
		}
		GestorBD.getGestorBD().cerrarBD(con);
		return v;
	}

	/**
	 * Devuelve el aparato de medición con el id indicado o nulo si no existe.
	 */
	public AparatoMedicion obtenerAparatoMedicion(int idAparatoMedicion) {
		con = GestorBD.getGestorBD().abrirBD();
		ResultSet rs;
		AparatoMedicion am = null;
		try {
			smt = con.createStatement();
		} catch (SQLException ex) {
			ex.printStackTrace();
		}		
		try {
			String s = "select * from aparatomedicion where idAparatoMedicion='" + idAparatoMedicion + "'";
			rs = smt.executeQuery(s);
			rs.next();
			
			am = new AparatoMedicion(rs.getInt("idAparatoMedicion"),rs.getString("Marca"),rs.getString("Modelo"),rs.getString("Version"),rs.getString("Imagen"));
			rs.close();

		} catch (SQLException ex) {
			System.out.println("ERROR SQL obtenerAparatoMedicion: " + ex.getMessage());
		}
		GestorBD.getGestorBD().cerrarBD(con);
		return am;
	}
	/**
	 * Devuelve el aparato de medición con la marca, modelo y versión indicados. 
	 * Devuelve nulo si no encuentra ningún aparato con estos valores.
	 */
	public AparatoMedicion obtenerAparatoMedicion(String Marca, String Modelo, String Version) {
		con = GestorBD.getGestorBD().abrirBD();
		ResultSet rs;
		AparatoMedicion am = null;
		try {
			smt = con.createStatement();
		} catch (SQLException ex) {
			ex.printStackTrace();
		}		
		try {
			PreparedStatement ps = con.prepareStatement("select * from aparatomedicion where Marca=? and Modelo=? and Version=?");
			ps.setString(1, Marca);
			ps.setString(2, Modelo);
			ps.setString(3, Version);
			rs = ps.executeQuery();
			rs.next();
			
			am = new AparatoMedicion(rs.getInt("idAparatoMedicion"),rs.getString("Marca"),rs.getString("Modelo"),rs.getString("Version"),rs.getString("Imagen"));
			rs.close();

		} catch (SQLException ex) {
			System.out.println("ERROR SQL obtenerAparatoMedicion: " + ex.getMessage());
		}
		GestorBD.getGestorBD().cerrarBD(con);
		return am;
	}
	/**
	 * Devuelve un vector con los valores de medición asociados a un aparato de medición con el id introducido
	 */
	public Vector<Object> listadoDescripcionValores(int idAparatoMedicion){		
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
			rs = smt.executeQuery("Select count(*) from AparatoMedicion_Valor where idAparatoMedicion ="+idAparatoMedicion);
			rs.next();
			cont=rs.getInt(1);
			v = new Vector<Object>(cont);			
			rs = smt.executeQuery("Select * from AparatoMedicion_Valor where idAparatoMedicion ="+idAparatoMedicion +" order by Descripcion");
			while (rs.next()) {
				AparatoMedicion_Valor am_v = new AparatoMedicion_Valor(rs.getInt("idAparatoMedicion_Valor"), rs.getInt("idAparatoMedicion"), rs.getString("Descripcion"));
				v.add(am_v);
			}
			rs.close();
			GestorBD.getGestorBD().cerrarBD(con);
			return v;
		} catch (SQLException e) {
			System.out.println("ERROR SQL listadoDescripcionValores: " + e.getMessage());
			GestorBD.getGestorBD().cerrarBD(con);
			return v;
		}	
	}
	/**
	 * Devuelve un vector con los valores de medición asociados a un aparato de medición con el id introducido
	 */
	public Vector<AparatoMedicion_Valor> listadoDescripcionValores2(int idAparatoMedicion){		
		con = GestorBD.getGestorBD().abrirBD();
		ResultSet rs = null;
		Vector<AparatoMedicion_Valor> v = null;
		int cont;
		try {
			smt = con.createStatement();
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
		try {			
			rs = smt.executeQuery("Select count(*) from AparatoMedicion_Valor where idAparatoMedicion ="+idAparatoMedicion);
			rs.next();
			cont=rs.getInt(1);
			v = new Vector<AparatoMedicion_Valor>(cont);			
			rs = smt.executeQuery("Select * from AparatoMedicion_Valor where idAparatoMedicion ="+idAparatoMedicion +" order by Descripcion");
			while (rs.next()) {
				AparatoMedicion_Valor am_v = new AparatoMedicion_Valor(rs.getInt("idAparatoMedicion_Valor"), rs.getInt("idAparatoMedicion"), rs.getString("Descripcion"));
				v.add(am_v);
			}
			rs.close();
			GestorBD.getGestorBD().cerrarBD(con);
			return v;
		} catch (SQLException e) {
			System.out.println("ERROR SQL listadoDescripcionValores2: " + e.getMessage());
			GestorBD.getGestorBD().cerrarBD(con);
			return v;
		}	
	}
	/**
	 * Función para obtener el id Mayor de todos los aparatos en la base de datos
	 * @return devuelve un entero con el numero de id mayor de todos los aparatos en la base de datos
	 */
	public int IdAparatoMedicionMax() {
		con = GestorBD.getGestorBD().abrirBD();
		ResultSet rs=null;
		int result=0;
		try {
			smt = con.createStatement();
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
		try {			
			rs = smt.executeQuery("Select Max(idaparatomedicion) from AparatoMedicion");
			rs.next();
			result=rs.getInt(1);
				
		} catch (SQLException e) {
			System.out.println("ERROR SQL IdAparatoMedicionMax: " + e.getMessage());
		}
		GestorBD.getGestorBD().cerrarBD(con);
		return result;
	}	
	/**
	 * Función para obtener la lista de aparatos de medición usados en un protocolo
	 * @param idprotocolo
	 * @return devuelve un vector con los aparatos usados en el protocolo seleccionado
	 */
	public Vector<AparatoMedicion> listadoAparatosMedicion(int idprotocolo) {
		con = GestorBD.getGestorBD().abrirBD();
		ResultSet rs = null;
		Vector<AparatoMedicion> v = null;
		int cont;
		
		try {
			smt = con.createStatement();
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
		try {		
			rs=smt.executeQuery("SELECT Count(DISTINCT idaparatomedicion) FROM relacionap WHERE idprotocolo = "+idprotocolo);
			rs.next();
			cont=rs.getInt(1);
			v = new Vector<AparatoMedicion>(cont);
			
			rs = smt.executeQuery("SELECT * FROM AparatoMedicion AS am WHERE am.idAparatoMedicion IN (SELECT DISTINCT idaparatomedicion FROM relacionap WHERE idprotocolo = "+idprotocolo+")");
			while (rs.next()) {
				AparatoMedicion am = new AparatoMedicion(rs.getInt("idAparatoMedicion"), rs.getString("Marca"), rs.getString("Modelo"),
						rs.getString("Version"), rs.getString("Imagen"));
				v.add(am);
			}
			rs.close();			
			GestorBD.getGestorBD().cerrarBD(con);
			return v;
		} catch (SQLException ex) {
			System.out.println("ERROR SQL listadoAparatosMedicion: " + ex.getMessage());
			GestorBD.getGestorBD().cerrarBD(con);
			return v;
		} 
	}

	/**
	 * Devuelve las filas de relacionap que unen los valores de un aparato de medición con los
	 * mantenimientos de un protocolo
	 */
	public Vector<relacionap> listadoRelacionap(int idAparatoMedicion, int idProtocolo) {
		con = GestorBD.getGestorBD().abrirBD();
		Vector<relacionap> v = new Vector<relacionap>();
		try {
			PreparedStatement ps = con.prepareStatement("SELECT * FROM relacionap WHERE idAparatoMedicion=? AND idProtocolo=?");
			ps.setInt(1, idAparatoMedicion);
			ps.setInt(2, idProtocolo);
			ResultSet rs = ps.executeQuery();
			while (rs.next()) {
				v.add(new relacionap(rs.getInt("idRelacionap"), rs.getInt("idAparatoMedicion_Valor"),
						rs.getInt("idProtocolo_Mantenimiento"), rs.getInt("idAparatoMedicion"), rs.getInt("idProtocolo")));
			}
			rs.close();
		} catch (SQLException ex) {
			System.out.println("ERROR SQL listadoRelacionap: " + ex.getMessage());
		}
		GestorBD.getGestorBD().cerrarBD(con);
		return v;
	}

	/**
	 * Guarda la relación de un valor del aparato de medición con un mantenimiento de un protocolo
	 */
	public void altaRelacion(relacionap r) {
		con = GestorBD.getGestorBD().abrirBD();
		try {
			PreparedStatement ps = con.prepareStatement("insert into relacionap (idAparatoMedicion_Valor, idProtocolo_Mantenimiento, idAparatoMedicion, idProtocolo) values (?, ?, ?, ?)");
			ps.setInt(1, r.getIdAparatoMedicion_Valor());
			ps.setInt(2, r.getIdProtocolo_Mantenimiento());
			ps.setInt(3, r.getIdAparatoMedicion());
			ps.setInt(4, r.getIdProtocolo());
			ps.executeUpdate();
		} catch (SQLException ex) {
			System.out.println("ERROR SQL altaRelacion: " + ex.getMessage());
		}
		GestorBD.getGestorBD().cerrarBD(con);
	}

	/**
	 * Elimina la relación con el id indicado
	 */
	public void bajaRelacion(int idRelacionap) {
		con = GestorBD.getGestorBD().abrirBD();
		try {
			PreparedStatement ps = con.prepareStatement("delete from relacionap where idRelacionap = ?");
			ps.setInt(1, idRelacionap);
			ps.executeUpdate();
		} catch (SQLException ex) {
			System.out.println("ERROR SQL bajaRelacion: " + ex.getMessage());
		}
		GestorBD.getGestorBD().cerrarBD(con);
	}

	/**
	 * Comprueba que el nombre indicado corresponde a una columna de AparatoMedicion
	 */
	private String columnaAparato(String nombre) throws SQLException {
		ResultSet rs = smt.executeQuery("Select * from AparatoMedicion where 1=0");
		ResultSetMetaData md = rs.getMetaData();
		for (int i = 1; i <= md.getColumnCount(); i++) {
			if (md.getColumnName(i).equalsIgnoreCase(nombre)) {
				rs.close();
				return nombre;
			}
		}
		rs.close();
		throw new SQLException("Columna desconocida: " + nombre);
	}

	// Conexión con la base de datos
	private Connection con = null;

	// Crea declaraciones SQL y recibir datos resultantes
	private Statement smt = null;
}
