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

import negocio.Protocolo;
import negocio.Protocolo_Caracteristica;
import negocio.Protocolo_Mantenimiento;

/**
 * Clase que integrará aquellas operaciones disponibles en lo relativo al Protocolo sobre la base de datos
 */
public class ProtocoloBD {

	/**
	 * Constructor vacío de la clase
	 */
	public ProtocoloBD(){
		super();
	}
	
	/**
	 * Método que realiza el alta de un protocolo con las asociaciones de Características y Mantenimientos indicadas
	 * @param p
	 *            El objeto a añadir
	 * @param caracteristicas
	 *            Un vector que contiene todas las caracteristicas (objetos protocolo_caracteristicas) que tendrá asociadas
	 * @param mantenimientos
	 * 			  Un vector que contiene todos los mantenimientos (objetos protocolo_mantenimientos) que tendrá asociados
	 */
	public void altaProtocolo(Protocolo p, Vector<Object> caracteristicas,Vector<Object> mantenimientos) {
		con = GestorBD.getGestorBD().abrirBD();
		ResultSet rs = null;

		try {
			this.smt = con.createStatement();
		} catch (SQLException ex) {
			ex.printStackTrace();
		}

		try {
			PreparedStatement ps = con.prepareStatement("Select * from protocolo where nombreProtocolo = ?");
			ps.setString(1, p.getNombreProtocolo());
			rs = ps.executeQuery();
			// A name that already exists stops the whole insert, including every association.
			if (!rs.next()) {
				//Si no existe un protocolo con ese nombre, inserto el protocolo 
				PreparedStatement ins = con.prepareStatement("insert into protocolo (nombreProtocolo,visibilidadProtocolo) " +
						"values(?,?)");
				ins.setString(1, p.getNombreProtocolo());
				ins.setBoolean(2, p.isVisibilidadProtocolo());
				ins.executeUpdate();
				//Tomo el objeto tal y como ha quedado, para obtener el ID
				Connection conAlta = con;
				Protocolo paux = obtenerProtocoloPorNombre(p.getNombreProtocolo());
				con = conAlta;
				//A partir del ID del protocolo, inserto todas las caracteristicas asociadas
				Protocolo_MantenimientoBD pmbd=new Protocolo_MantenimientoBD();
				Protocolo_CaracteristicaBD pcbd=new Protocolo_CaracteristicaBD();
				// With empty vectors these loops do nothing and only the protocol row is created.
				// Every element must be a Protocolo_Caracteristica or the cast throws.
				for(int i=0;i<caracteristicas.size();i++){
					((Protocolo_Caracteristica)caracteristicas.get(i)).setIdProtocolo(paux.getIdProtocolo());
					pcbd.altaProtocoloCaracteristica((Protocolo_Caracteristica)caracteristicas.get(i));
				}
				//Y posteriormente, las relativas a los mantenimientos
				for(int i=0;i<mantenimientos.size();i++){
					((Protocolo_Mantenimiento)mantenimientos.get(i)).setIdProtocolo(paux.getIdProtocolo());
					pmbd.altaProtocoloMantenimiento((Protocolo_Mantenimiento)mantenimientos.get(i));
				}
			}
			else {
				// Only the dialog shown by showMessageDialog is displayed; with a null parent it
				// appears in its default position.
				JOptionPane mensaje = new JOptionPane();
		        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		        mensaje.setLocation(screenSize.width/2 - mensaje.getSize().width/2, 
		        		screenSize.height/2 - mensaje.getSize().height/2);
		        JOptionPane.showMessageDialog(null, "Ese protocolo ya existe", 
		        		"Aviso", JOptionPane.WARNING_MESSAGE);
			}
		} catch (SQLException e) {
			System.out.println("ERROR SQL: " + e.getMessage());
		}

		GestorBD.getGestorBD().cerrarBD(con);

	}
	
	/**
	 * Método para realizar el alta del protocolo sin crear ninguna asociación con Caracteristicas o Mantenimientos
	 * @param p
	 * 			el objeto a introducir en la base de datos
	 */
	public void altaProtocolo(Protocolo p) {
		con = GestorBD.getGestorBD().abrirBD();
		ResultSet rs = null;

		try {
			this.smt = con.createStatement();
		} catch (SQLException ex) {
			ex.printStackTrace();
		}

		try {
			PreparedStatement ps = con.prepareStatement("Select * from protocolo where nombreProtocolo = ?");
			ps.setString(1, p.getNombreProtocolo());
			rs = ps.executeQuery();
			if (rs.next()) {
				JOptionPane mensaje = new JOptionPane();
		        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		        mensaje.setLocation(screenSize.width/2 - mensaje.getSize().width/2, screenSize.height/2 - mensaje.getSize().height/2);
		        JOptionPane.showMessageDialog(null, "Ese protocolo ya existe", "Aviso", JOptionPane.WARNING_MESSAGE);
			}
			else {
				PreparedStatement ins = con.prepareStatement("insert into protocolo (nombreProtocolo,visibilidadProtocolo) values(?,?)");
				ins.setString(1, p.getNombreProtocolo());
				ins.setBoolean(2, p.isVisibilidadProtocolo());
				ins.executeUpdate();
			}
		} catch (SQLException e) {
			System.out.println("ERROR SQL: " + e.getMessage());
		}

		GestorBD.getGestorBD().cerrarBD(con);

	}

	/**
	 * Método que realiza la baja de un protocolo
	 * 
	 * @param idProtocolo
	 *             Identificador único del protocolo
	 */
	public void bajaProtocolo(int idProtocolo) {
		con = GestorBD.getGestorBD().abrirBD();

		try {
			this.smt = con.createStatement();
		} catch (SQLException ex) {
			ex.printStackTrace();
		}

		try {
			//Borro primero las asociaciones existentes y posteriormente el propio protocolo
			smt.executeUpdate("delete from protocolo_caracteristicas" +
					            " where idProtocolo=" + idProtocolo);
			smt.executeUpdate("delete from protocolo_mantenimientos" +
								" where idProtocolo=" + idProtocolo);
			smt.executeUpdate("delete from protocolo" +
					            " where idProtocolo=" + idProtocolo);
		} catch (SQLException ex) {
			System.out.println("ERROR SQL: " + ex.getMessage());
		}

		GestorBD.getGestorBD().cerrarBD(con);

	}

	/**
	 * Método para modificar un protocolo (no sus asociaciones, se usarán otros métodos)
	 * 
	 * @param p
	 *            Objeto con los datos modificados 
	 * @param pv
	 *			  Objeto con los datos originales, que serán inicialmente modificados
	 */
	public void modificarProtocolo(Protocolo p, Protocolo pv) {
		con = GestorBD.getGestorBD().abrirBD();

		try {
			this.smt = con.createStatement();
		} catch (SQLException ex) {
			ex.printStackTrace();
		}

		try {
			// Every row whose name equals pv's name is updated.
			PreparedStatement ps = con.prepareStatement("update protocolo" +
					" set nombreProtocolo=?, visibilidadProtocolo=?" +
					" where nombreProtocolo=?");
			ps.setString(1, p.getNombreProtocolo());
			ps.setBoolean(2, p.isVisibilidadProtocolo());
			ps.setString(3, pv.getNombreProtocolo());
			ps.executeUpdate();
		} catch (SQLException ex) {
			System.out.println("ERROR SQL: " + ex.getMessage());
		}

		GestorBD.getGestorBD().cerrarBD(con);

	}

	/**
	 * Modifica en la BD el protocolo indicado y las asociaciones existentes(añade,borra y modifica) 
	 * @param p
	 * 		Objeto con los cambios a introducir en el protocolo original
	 * @param pv
	 * 		Objeto original
	 * @param caracteristicas
	 * 		Vector con las caracteristicas con los cambios a introducir en las caracteristicas originales
	 * @param caracteristicasViejas
	 * 		Vector con las caracteristicas original
	 * @param mantenimientos
	 * 		Vector de mantenimientos a introducir en la BD
	 * @param mantenimientosViejos
	 * 		Vector con los mantenimientos originales
	 */
	public void modificarProtocolo(Protocolo p, Protocolo pv, Vector<Object> caracteristicas, Vector<Object> caracteristicasViejas,
									Vector<Object> mantenimientos, Vector<Object> mantenimientosViejos) {
		con = GestorBD.getGestorBD().abrirBD();

		try {
			this.smt = con.createStatement();
		} catch (SQLException ex) {
			ex.printStackTrace();
		}

		try {
			//Actualizo el protocolo
			PreparedStatement ps = con.prepareStatement("update protocolo" +
					" set nombreProtocolo=?, visibilidadProtocolo=?" +
					" where nombreProtocolo=?");
			ps.setString(1, p.getNombreProtocolo());
			ps.setBoolean(2, p.isVisibilidadProtocolo());
			ps.setString(3, pv.getNombreProtocolo());
			ps.executeUpdate();
			
			//Actualizo sus asociaciones existentes (modificando o borrando si fuera necesario), y posteriormente añado las nuevas
			Protocolo_CaracteristicaBD pcbd=new Protocolo_CaracteristicaBD();
			Protocolo_MantenimientoBD pmbd=new Protocolo_MantenimientoBD();
			int j=0;
			int k=0;
			// Characteristics are paired by position: element i of the new vector updates element
			// i of the old one, so both vectors must list matching items in the same order. Only
			// the part past the shorter vector is inserted or deleted.
			if(caracteristicas.size()==caracteristicasViejas.size()){
				for(int i=0;i<caracteristicas.size();i++){
					pcbd.modificarProtocoloCaracteristica((Protocolo_Caracteristica)caracteristicas.get(i),(Protocolo_Caracteristica)caracteristicasViejas.get(i));
				}
			}
			else if(caracteristicas.size()>caracteristicasViejas.size()){//Cuando tengo más caracteristicas en el nuevo que en lo viejo
				for(int i=0;i<caracteristicasViejas.size();i++){
					pcbd.modificarProtocoloCaracteristica((Protocolo_Caracteristica)caracteristicas.get(i),(Protocolo_Caracteristica)caracteristicasViejas.get(i));
					j=i;
				};
				// j holds the last index already updated, so j+1 is the first new element to
				// insert. With 3 old and 5 new, indexes 0 to 2 are updated and 3 and 4 are
				// inserted.
				j++;
				for (int i=j;i<caracteristicas.size();i++){
					// New items are inserted as given; their idProtocolo is not set here, so they
					// carry whatever value the caller put in them.
					pcbd.altaProtocoloCaracteristica((Protocolo_Caracteristica)caracteristicas.get(i));
				};
			}
			else if(caracteristicas.size()<caracteristicasViejas.size()){//Cuando tengo menos caracteristicas en el nuevo que en lo viejo
				for(int i=0;i<caracteristicas.size();i++){
					pcbd.modificarProtocoloCaracteristica((Protocolo_Caracteristica)caracteristicas.get(i),(Protocolo_Caracteristica)caracteristicasViejas.get(i));
					k=i;
				};
				// k+1 is the first old element with no counterpart. With 4 old and 2 new, indexes
				// 0 and 1 are updated and 2 and 3 are deleted by name and idProtocolo.
				k++;
				for (int i=k;i<caracteristicasViejas.size();i++){
					pcbd.bajaProtocoloCaracteristica(((Protocolo_Caracteristica)caracteristicasViejas.get(i)).getNombreProtocoloCaracteristica(),((Protocolo_Caracteristica)caracteristicasViejas.get(i)).getIdProtocolo());
				}
			}
			
			// The counters are reset so the maintenance pass starts from zero and does not reuse
			// the characteristic positions.
			j=0;
			k=0;
			// Maintenances follow the same rule as characteristics: pairing by position, then
			// insertion of the surplus new ones or deletion of the surplus old ones.
			if(mantenimientos.size()==mantenimientosViejos.size()){
				for(int i=0;i<mantenimientos.size();i++){
					pmbd.modificarProtocoloMantenimiento((Protocolo_Mantenimiento)mantenimientos.get(i),(Protocolo_Mantenimiento)mantenimientosViejos.get(i));
				}
			}
			else if(mantenimientos.size()>mantenimientosViejos.size()){//Cuando tengo más mantenimientos en el nuevo que en lo viejo
				for(int i=0;i<mantenimientosViejos.size();i++){
					pmbd.modificarProtocoloMantenimiento((Protocolo_Mantenimiento)mantenimientos.get(i),(Protocolo_Mantenimiento)mantenimientosViejos.get(i));
					j=i;
				};
				j++;
				for (int i=j;i<mantenimientos.size();i++){
					pmbd.altaProtocoloMantenimiento((Protocolo_Mantenimiento)mantenimientos.get(i));
				};
			}
			else if(mantenimientos.size()<mantenimientosViejos.size()){//Cuando tengo menos mantenimientos en el nuevo que en lo viejo
				for(int i=0;i<mantenimientos.size();i++){
					pmbd.modificarProtocoloMantenimiento((Protocolo_Mantenimiento)mantenimientos.get(i),(Protocolo_Mantenimiento)mantenimientosViejos.get(i));
					k=i;
				};
				k++;
				for (int i=k;i<mantenimientosViejos.size();i++){
					pmbd.bajaProtocoloMantenimiento(((Protocolo_Mantenimiento)mantenimientosViejos.get(i)).getNombreProtocoloMantenimiento(),((Protocolo_Mantenimiento)mantenimientosViejos.get(i)).getIdProtocolo());
				}
			}
		} catch (SQLException ex) {
			System.out.println("ERROR SQL: " + ex.getMessage());
		}

		GestorBD.getGestorBD().cerrarBD(con);

	}
	
	/**
	 * Método para iterar en la BD, y comprobar que no existe ningún protocolo ya con ese nombre a parte del pv(Original)
	 * @param p
	 * 			objeto modificado a insertar
	 * @param pv
	 * 			objeto original
	 * @param idProtocolo
	 * 			idProtocolo del objeto original
	 * @return
	 * 		True si existe uno ya con el nombre, false en otro caso
	 */
	public boolean existeProtocoloAdemasdelpv(Protocolo p,Protocolo pv,int idProtocolo){
		con = GestorBD.getGestorBD().abrirBD();

		try {
			this.smt = con.createStatement();
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
		
		// Excluding pv's id lets a protocol keep its own name when edited without counting as a
		// duplicate.
		String sel = "select * from protocolo where nombreProtocolo=? and idProtocolo != ?";
		
		try {
			PreparedStatement ps = con.prepareStatement(sel);
			ps.setString(1, p.getNombreProtocolo());
			ps.setInt(2, pv.getIdProtocolo());
			ResultSet rs = ps.executeQuery();

			if (rs.next()) {
				GestorBD.getGestorBD().cerrarBD(con);
				return true;
			} else {
				GestorBD.getGestorBD().cerrarBD(con);
				return false;
			}
		} catch (SQLException ex) {
			System.out.println("existeMantenimiento ERROR SQL: "
					+ ex.getMessage());
			// An SQL error returns true, so the caller treats it as a name conflict rather than
			// going ahead with the write.
			return true;
		}

	}

	/**
	 * Método para modificar parcialmente un protocolo (solo su visibilidad, localizándolo por su nombre)
	 * 
	 * @param p
	 *            Objeto con los datos modificados
	 */
	public void modificarVisibilidadProtocolo(Protocolo p) {
		con = GestorBD.getGestorBD().abrirBD();

		try {
			this.smt = con.createStatement();
		} catch (SQLException ex) {
			ex.printStackTrace();
		}

		try {
			// The row is found by its name, so p must carry the name stored in the database; the
			// visibility is the only column changed.
			PreparedStatement ps = con.prepareStatement("update protocolo" +
					" set visibilidadProtocolo=?" +
					" where nombreProtocolo=?");
			ps.setBoolean(1, p.isVisibilidadProtocolo());
			ps.setString(2, p.getNombreProtocolo());
			ps.executeUpdate();
		} catch (SQLException ex) {
			System.out.println("ERROR SQL: " + ex.getMessage());
		}

		GestorBD.getGestorBD().cerrarBD(con);

	}

	/**
	 * Método que devuelve (si lo hubiere) un Protocolo, a partir de su nombre
	 * 
	 * @param nombreProtocolo
	 *            Nombre del protocolo
	 */
	public Protocolo obtenerProtocoloPorNombre(String nombreProtocolo) {
		con = GestorBD.getGestorBD().abrirBD();
		ResultSet rs = null;
		Protocolo p=null;

		try {
			this.smt = con.createStatement();
		} catch (SQLException ex) {
			ex.printStackTrace();
		}

		try {
			PreparedStatement ps = con.prepareStatement("Select * from protocolo where nombreProtocolo = ?");
			ps.setString(1, nombreProtocolo);
			rs = ps.executeQuery();
			// If several rows share the name, the last one read is returned; with no rows, null is
			// returned.
			while (rs.next()) {
				p = new Protocolo(rs.getInt("idProtocolo"),
						rs.getString("nombreProtocolo"), rs.getBoolean("visibilidadProtocolo"));
			}
			rs.close();
			GestorBD.getGestorBD().cerrarBD(con);
			return p;
		} catch (SQLException e) {
			System.out.println("ERROR SQL: " + e.getMessage());
			GestorBD.getGestorBD().cerrarBD(con);
			return p;
		}

	}
	
	/**
	 * Método que devuelve un Protocolo, a partir de su id
	 * 
	 * @param idProtocolo
	 */
	public Protocolo obtenerProtocoloPorId(int idProtocolo) {
		con = GestorBD.getGestorBD().abrirBD();
		ResultSet rs = null;
		Protocolo p=null;

		try {
			this.smt = con.createStatement();
		} catch (SQLException ex) {
			ex.printStackTrace();
		}

		try {
			rs = smt.executeQuery("Select * from protocolo where idProtocolo = "
					+ idProtocolo);
			// Returns null when the id does not exist or when the query fails.
			while (rs.next()) {
				p = new Protocolo(rs.getInt("idProtocolo"),
						rs.getString("nombreProtocolo"), rs.getBoolean("visibilidadProtocolo"));
			}
			rs.close();
			GestorBD.getGestorBD().cerrarBD(con);
			return p;
		} catch (SQLException e) {
			System.out.println("ERROR SQL: " + e.getMessage());
			GestorBD.getGestorBD().cerrarBD(con);
			return p;
		}

	}
	
	/**
	 * Método para obtener un vector con todos los protocolos existentes en la BD
	 * @return
	 * 		 (Vector) Listado con todos los protocolos
	 */
	public Vector<Object> listadoProtocolos() {
		con = GestorBD.getGestorBD().abrirBD();
		ResultSet rs = null;
		Vector<Object> v = null;

		try {
			this.smt = con.createStatement();
		} catch (SQLException ex) {
			ex.printStackTrace();
		}

		try {
			// The count only sets the initial capacity of the Vector; elements are added
			// afterwards, so a count of 0 still works.
			rs = smt.executeQuery("Select count(*) from protocolo");
			rs.next();
			int cont = rs.getInt(1);

			v = new Vector<Object>(cont);

			// Running a new query on the same Statement closes the previous ResultSet, which has
			// already been read.
			rs = smt.executeQuery("Select * from protocolo order by nombreProtocolo");

			while (rs.next()) {
				Protocolo p = new Protocolo(rs.getInt("idProtocolo"),
						rs.getString("nombreProtocolo"), rs.getBoolean("visibilidadProtocolo"));

				v.add(p);
			}

			rs.close();
			GestorBD.getGestorBD().cerrarBD(con);
			return v;
		} catch (SQLException e) {
			// On error the result is null if the failure came before the Vector was created, and
			// otherwise a partial list.
			System.out.println("ERROR SQL: " + e.getMessage());
			GestorBD.getGestorBD().cerrarBD(con);
			return v;
		}

	}
	
	/**
	 * Método para obtener un vector con todos los protocolos existentes en la BD, filtrando por nombre y visibilidad
	 * @param nombreProtocolo
	 * 			Nombre del protocolo según el cual se va a filtrar
	 * @return
	 * 		 (Vector) Listado con todos los protocolos concordantes
	 */
	public Vector<Object> listadoProtocolos(String nombreProtocolo) {
		con = GestorBD.getGestorBD().abrirBD();
		ResultSet rs = null;
		Vector<Object> v = null;

		try {
			this.smt = con.createStatement();
		} catch (SQLException ex) {
			ex.printStackTrace();
		}

		try {
			// Only visible protocols (visibilidadProtocolo = 1) are counted and listed.
			PreparedStatement psCount = con.prepareStatement("Select count(*) from protocolo where nombreProtocolo like ? and visibilidadProtocolo = 1");
			// The name is wrapped in % to search for a substring. An empty string matches every
			// visible protocol, a null one becomes the text "null", and any % or _ it contains act
			// as LIKE wildcards.
			psCount.setString(1, "%" + nombreProtocolo + "%");
			rs = psCount.executeQuery();
			rs.next();
			int cont = rs.getInt(1);

			v = new Vector<Object>(cont);

			// The condition must be the same as in the count so the capacity matches the number of
			// rows.
			PreparedStatement ps = con.prepareStatement("Select * from protocolo where nombreProtocolo like ?  and visibilidadProtocolo = 1"+" order by nombreProtocolo");
			ps.setString(1, "%" + nombreProtocolo + "%");
			rs = ps.executeQuery();

			while (rs.next()) {
				Protocolo p = new Protocolo(rs.getInt("idProtocolo"),
						rs.getString("nombreProtocolo"), rs.getBoolean("visibilidadProtocolo"));

				v.add(p);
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
	 * Método para obtener un vector con todos los protocolos existentes en la BD que son visibles(visibilidadProtocolo=true)
	 * @return
	 * 		 (Vector) Listado con todos los protocolos visibles
	 */
	public Vector<Object> listadoProtocolosVisibles() {
		con = GestorBD.getGestorBD().abrirBD();
		ResultSet rs = null;
		Vector<Object> v = null;

		try {
			this.smt = con.createStatement();
		} catch (SQLException ex) {
			ex.printStackTrace();
		}

		try {
			rs = smt.executeQuery("Select count(*) from protocolo where visibilidadProtocolo = 1");
			rs.next();
			int cont = rs.getInt(1);

			v = new Vector<Object>(cont);

			rs = smt.executeQuery("Select * from protocolo where visibilidadProtocolo = 1 order by nombreProtocolo");

			while (rs.next()) {
				Protocolo p = new Protocolo(rs.getInt("idProtocolo"),
						rs.getString("nombreProtocolo"), rs.getBoolean("visibilidadProtocolo"));

				v.add(p);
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
	 * Igual que listadoProtocolosVisibles, pero devolviendo un vector tipado de Protocolo
	 * @return
	 * 		 (Vector) Listado con todos los protocolos visibles
	 */
	public Vector<Protocolo> listadoProtocolosVisibles2() {
		// Same query as listadoProtocolosVisibles; only the Vector's element type changes.
		con = GestorBD.getGestorBD().abrirBD();
		ResultSet rs = null;
		Vector<Protocolo> v = null;

		try {
			this.smt = con.createStatement();
		} catch (SQLException ex) {
			ex.printStackTrace();
		}

		try {
			rs = smt.executeQuery("Select count(*) from protocolo where visibilidadProtocolo = 1");
			rs.next();
			int cont = rs.getInt(1);

			v = new Vector<Protocolo>(cont);

			rs = smt.executeQuery("Select * from protocolo where visibilidadProtocolo = 1 order by nombreProtocolo");

			while (rs.next()) {
				Protocolo p = new Protocolo(rs.getInt("idProtocolo"),
						rs.getString("nombreProtocolo"), rs.getBoolean("visibilidadProtocolo"));

				v.add(p);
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
	 * Método para obtener un vector con todos las características de un protocolo concreto
	 * @param idProtocolo
	 * 			id del protocolo relativo a las características
	 * @return
	 * 		 (Vector) Listado con todos las características de un protocolo concreto
	 */
	public Vector<Object> listadoCaracteristicasProtocolo(int idProtocolo) {
		con = GestorBD.getGestorBD().abrirBD();
		ResultSet rs = null;
		Vector<Object> v = null;

		try {
			this.smt = con.createStatement();
		} catch (SQLException ex) {
			ex.printStackTrace();
		}

		try {
			rs = smt.executeQuery("Select count(*) from protocolo_caracteristicas where idProtocolo =" + idProtocolo);
			rs.next();
			int cont = rs.getInt(1);

			v = new Vector<Object>(cont);

			// Characteristics are returned in order of name, not of insertion.
			rs = smt.executeQuery("Select * from protocolo_caracteristicas where idProtocolo =" + idProtocolo +" order by nombreProtocolo_Caracteristicas");

			while (rs.next()) {
				Protocolo_Caracteristica pc = new Protocolo_Caracteristica(rs.getInt("idProtocolo_Caracteristicas"),
						rs.getInt("idProtocolo"), rs.getString("nombreProtocolo_Caracteristicas"));

				v.add(pc);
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
	 * metodo para obtener una caracteristica en particular preguntada por nombre y por idProtocolo
	 * @param Nombre
	 * 			el nombre de la caracteristica
	 * @param idProtocolo
	 * 			el idProtocolo de la caracteristica
	 * @return
	 * 		 (Vector) Listado con todos las características concreta especificada
	 */
	public Vector<Object> listadoCaracteristicasProtocolo(String Nombre,int idProtocolo) {
		con = GestorBD.getGestorBD().abrirBD();
		ResultSet rs = null;
		Vector<Object> v = null;

		try {
			this.smt = con.createStatement();
		} catch (SQLException ex) {
			ex.printStackTrace();
		}

		try {
			// Only the id is concatenated into the text; the name is passed as a parameter.
			PreparedStatement psCount = con.prepareStatement("Select count(*) from protocolo_caracteristicas where idProtocolo ="
					+ idProtocolo + " and nombreProtocolo_Caracteristicas  = ?");
			psCount.setString(1, Nombre);
			rs = psCount.executeQuery();
			rs.next();
			int cont = rs.getInt(1);

			v = new Vector<Object>(cont);

			PreparedStatement ps = con.prepareStatement("Select * from protocolo_caracteristicas where idProtocolo ="
					+ idProtocolo + " and nombreProtocolo_Caracteristicas  = ?"+
					" order by nombreProtocolo_Caracteristicas");
			ps.setString(1, Nombre);
			rs = ps.executeQuery();

			while (rs.next()) {
				Protocolo_Caracteristica pc = new Protocolo_Caracteristica(
						rs.getInt("idProtocolo_Caracteristicas"),
						rs.getInt("idProtocolo"),
						rs.getString("nombreProtocolo_Caracteristicas"));

				v.add(pc);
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
	 * Método para obtener un vector con todos los Mantenimientos de un protocolo concreto
	 * @param idProtocolo
	 * 			id del protocolo
	 * @return
	 * 		 (Vector) Listado con todos los Mantenimientos del protocolo 
	 */
	public Vector<Object> listadoMantenimientosProtocolo(int idProtocolo) {
		con = GestorBD.getGestorBD().abrirBD();
		ResultSet rs = null;
		Vector<Object> v = null;

		try {
			this.smt = con.createStatement();
		} catch (SQLException ex) {
			ex.printStackTrace();
		}

		try {
			rs = smt.executeQuery("Select count(*) from protocolo_mantenimientos where idProtocolo =" + idProtocolo);
			rs.next();
			int cont = rs.getInt(1);

			v = new Vector<Object>(cont);

			// Ordered by frequency first and by name within each frequency.
			rs = smt.executeQuery("Select * from protocolo_mantenimientos where idProtocolo =" + idProtocolo +" order by frecuenciaProtocolo_Mantenimientos, nombreProtocolo_Mantenimientos");

			while (rs.next()) {
				Protocolo_Mantenimiento pc = new Protocolo_Mantenimiento(rs.getInt("idProtocolo_Mantenimientos"),
						rs.getInt("idProtocolo"), rs.getString("nombreProtocolo_Mantenimientos"),
						rs.getInt("frecuenciaProtocolo_Mantenimientos"),rs.getBoolean("energetico"));

				v.add(pc);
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
	 * metodo para obtener un mantenimiento en particular preguntado por nombre y por idProtocolo
	 * @param Nombre
	 * 			el nombre del mantenimiento
	 * @param idProtocolo
	 * 			el idProtocolo del mantenimiento
	 * @return
	 * 		 (Vector) Listado con los mantenimientos concordantes
	 */
	public Vector<Object> listadoMantenimientosProtocolo(String Nombre,int idProtocolo) {
		con = GestorBD.getGestorBD().abrirBD();
		ResultSet rs = null;
		Vector<Object> v = null;

		try {
			this.smt = con.createStatement();
		} catch (SQLException ex) {
			ex.printStackTrace();
		}

		try {
			PreparedStatement psCount = con.prepareStatement("Select count(*) from protocolo_mantenimientos where idProtocolo = "
					+ idProtocolo + " and nombreProtocolo_Mantenimientos = ?");
			psCount.setString(1, Nombre);
			rs = psCount.executeQuery();
			rs.next();
			int cont = rs.getInt(1);

			v = new Vector<Object>(cont);

			PreparedStatement ps = con.prepareStatement("Select * from protocolo_mantenimientos where idProtocolo ="
					+ idProtocolo + " and nombreProtocolo_Mantenimientos = ?"+
					" order by frecuenciaProtocolo_Mantenimientos, nombreProtocolo_Mantenimientos");
			ps.setString(1, Nombre);
			rs = ps.executeQuery();

			while (rs.next()) {
				Protocolo_Mantenimiento pc = new Protocolo_Mantenimiento(
						rs.getInt("idProtocolo_Mantenimientos"),
						rs.getInt("idProtocolo"),
						rs.getString("nombreProtocolo_Mantenimientos"),
						rs.getInt("frecuenciaProtocolo_Mantenimientos"),
						rs.getBoolean("energetico"));

				v.add(pc);
			}

			rs.close();
			GestorBD.getGestorBD().cerrarBD(con);
			return v;
		} catch (SQLException e) {
			System.out.println("ListadoMantenimientosProtocolo ERROR SQL: " + e.getMessage());
			GestorBD.getGestorBD().cerrarBD(con);
			return v;
		}

	}
	
	/**
	 * metodo para obtener los mantenimientos de un protocolo con una frecuencia concreta
	 * @param idProtocolo
	 * 			el idProtocolo del mantenimiento
	 * @param frec
	 * 			La frecuencia del mantenimiento
	 * @return
	 * 		 (Vector) Listado con los mantenimientos concordantes
	 */
	public Vector<Object> listadoMantenimientosProtocolo(int idProtocolo,int frec) {
		con = GestorBD.getGestorBD().abrirBD();
		ResultSet rs = null;
		Vector<Object> v = null;

		try {
			this.smt = con.createStatement();
		} catch (SQLException ex) {
			ex.printStackTrace();
		}

		try {
			rs = smt.executeQuery("Select count(*) from protocolo_mantenimientos where idProtocolo ="
					+ idProtocolo + " and frecuenciaProtocolo_Mantenimientos=" + frec );
			rs.next();
			int cont = rs.getInt(1);

			v = new Vector<Object>(cont);

			// Every row has the same frequency frec, so the effective order is by name.
			rs = smt.executeQuery("Select * from protocolo_mantenimientos where idProtocolo ="
					+ idProtocolo + " and frecuenciaProtocolo_Mantenimientos=" + frec +
					" order by frecuenciaProtocolo_Mantenimientos, nombreProtocolo_Mantenimientos");

			while (rs.next()) {
				Protocolo_Mantenimiento pc = new Protocolo_Mantenimiento(
						rs.getInt("idProtocolo_Mantenimientos"),
						rs.getInt("idProtocolo"),
						rs.getString("nombreProtocolo_Mantenimientos"),
						rs.getInt("frecuenciaProtocolo_Mantenimientos"),
						rs.getBoolean("energetico"));

				v.add(pc);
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
	 * Método que devuelve el número de protocolos existentes en la BD
	 * @return
	 * 		 El número de filas de la tabla protocolo
	 */
	public int obtenerNumeroProtocolos(){
		con = GestorBD.getGestorBD().abrirBD();
		ResultSet rs = null;
		int cont = 0;

		try {
			this.smt = con.createStatement();
		} catch (SQLException ex) {
			ex.printStackTrace();
		}

		try {
			// It returns 0 on an empty table or on error.
			rs = smt.executeQuery("Select count(*) from protocolo");
			rs.next();
			cont = rs.getInt(1);
			
			rs.close();

			GestorBD.getGestorBD().cerrarBD(con);
			return cont;
		} catch (SQLException e) {
			System.out.println("ERROR SQL: " + e.getMessage());
			GestorBD.getGestorBD().cerrarBD(con);
			return cont;
		}
	}
	
	/**
	 * All methods share these fields and reassign them on every call, so they only hold the
	 * connection and Statement of the last call.
	 */
	private Connection con;
	private Statement smt;

}
