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

import negocio.Cliente;
import negocio.Fecha;

import utilidades.log.AmiCYFlog;

/** 
 * <p>Título: Accesos a Base Datos Clientes </p>
 * <p>Descripción:Clase que implementa el método de acceso a la información relacionada con clientes </p>
*/ 
public class ClienteBD 
{													
	/** Logger por defecto 
	 * 
	 */
	private static AmiCYFlog log = new AmiCYFlog();	
	
	/** Variable de tipo ClienteBD.
	 * 
	 */
	private static ClienteBD clientebd=new ClienteBD(); 										
	
	/** Crea el objeto de acceso a datos de clientes.
	 * 
	 */
	private ClienteBD()
	{
		
	}
	/** Crea una nueva instancia de clientebd 
	* 
	*/
	private static synchronized void initInstance(){
		// The null check is repeated under the lock, so two threads that both saw null in
		// getClienteBD create only one instance. clientebd is already set when the class loads, so
		// this branch runs only while it is null.
		if (clientebd == null){
			clientebd = new ClienteBD();
			log.info("ClienteBD inicializado.");
		}
		
	}	
	/** Hace la llamada a init o crea la instancia
	 * 
	 * @return objeto de acceso a clientes
	 */
    public static ClienteBD getClienteBD(){
		// This check takes no lock. The lock in initInstance is taken only when no instance exists
		// yet.
		if (clientebd == null) {
			initInstance();
		}
		return clientebd;
	}		

	/** Inserta un nuevo cliente en la base de datos
	  * 
	  * @param c cliente a insertar
	  * @return false si la base de datos da un error al insertarlo
	  */
		public boolean altaCliente(negocio.Cliente c)
		{
			con=GestorBD.getGestorBD().abrirBD();
			ResultSet rs=null;
			try
			{
				smt = con.createStatement();
			} 
			catch (SQLException ex3)
			{	
				ex3.printStackTrace();
			}
			try
			{
				PreparedStatement psConsulta=con.prepareStatement("Select * from cliente where nifCliente = ?");
				psConsulta.setString(1, String.valueOf(c.getNifCliente()));
				rs=psConsulta.executeQuery();
				// When a row with the same NIF exists, only a warning is shown and nothing is
				// inserted. The method still returns true, so the caller cannot tell this case from
				// an insert.
				if(rs.next())
				{
					JOptionPane mensaje = new JOptionPane();
					//Centramos el cuadro de diálogo
				  	Dimension screenSize = (Toolkit.getDefaultToolkit()).getScreenSize();
				  	mensaje.setLocation((screenSize.width/2) - ((mensaje.getSize()).width/2), (screenSize.height/2) - ((mensaje.getSize()).height/2));
					JOptionPane.showMessageDialog(null,
							  "Ese cliente ya existe",
							  "Aviso",
							  JOptionPane.WARNING_MESSAGE);
				}
				else
				{
					// idLocalidad is concatenated as a numeric literal. The eleven placeholders
					// follow the remaining columns in order, so a new column needs both a name
					// here and a matching setString index below.
					String s="insert into cliente (idLocalidad,nombreCliente,nifCliente,direccionCliente,cpCliente,telefonoCliente,faxCliente,mailCliente,fechaAltaCliente,movilCliente,numCuentaCliente, observaciones) values("+
						c.getIdLocalidadCliente()+",?,?,?,?,?,?,?,?,?,?,?)";
					PreparedStatement psAlta=con.prepareStatement(s);
					psAlta.setString(1, String.valueOf(c.getNombreCliente()));
					psAlta.setString(2, String.valueOf(c.getNifCliente()));
					psAlta.setString(3, String.valueOf(c.getDireccionCliente()));
					psAlta.setString(4, String.valueOf(c.getCpCliente()));
					psAlta.setString(5, String.valueOf(c.getTelefonoCliente()));
					psAlta.setString(6, String.valueOf(c.getFaxCliente()));
					psAlta.setString(7, String.valueOf(c.getEmailCliente()));
					// The registration date must not be null here. Only SQLException is caught, so
					// a null date ends the method with an exception.
					psAlta.setString(8, String.valueOf(Fecha.aFormatoBD(c.getFechaAltaCliente().toString())));
					psAlta.setString(9, String.valueOf(c.getMovilCliente()));
					psAlta.setString(10, String.valueOf(c.getNumeroCuenta()));
					psAlta.setString(11, String.valueOf(c.getObservaciones()));
					psAlta.executeUpdate();
				}
			}
			catch(SQLException e)
			{
				System.out.println("ERROR SQL: "+e.getMessage());
				GestorBD.getGestorBD().cerrarBD(con);
				return false;
			}
			GestorBD.getGestorBD().cerrarBD(con);
			return true;
		}
		
		/** Elimina de la base de datos al cliente identificado por el nif
		*@param nif nif del cliente a eliminar
		*
		*/
		public void bajaCliente(String nif)
		{
			con=GestorBD.getGestorBD().abrirBD();
			try
			{
				smt=con.createStatement();
			} 
			catch (SQLException ex5)
			{	
				ex5.printStackTrace();
			}
			try
			{
				PreparedStatement ps=con.prepareStatement("delete from cliente where nifCliente=?");
				// String.valueOf turns a null nif into the text "null" before binding. Every row
				// with the given NIF is deleted.
				ps.setString(1, String.valueOf(nif));
				ps.executeUpdate(); 
			}
			catch (SQLException ex2)
			{
				System.out.println("ERROR SQL: "+ex2.getMessage());
			}
			GestorBD.getGestorBD().cerrarBD(con);
		}
		/**
		* Modifica los datos de un cliente
		* @param c cliente con los datos nuevos
		* @param cv cliente a modificar
		* @return false si la base de datos da un error al modificarlo
		*/
		public boolean modificarCliente(negocio.Cliente c, negocio.Cliente cv)
		{	
			con=GestorBD.getGestorBD().abrirBD();
			ResultSet rs=null;
			try
			{
				smt=con.createStatement();
			} 
			catch (SQLException ex5)
			{	
				ex5.printStackTrace();
			} 
			try
			{
				// The edited client's own id is excluded, so keeping the same NIF while editing is
				// not reported as a duplicate. Only another client holding that NIF stops the
				// update.
				PreparedStatement psConsulta=con.prepareStatement("Select * from cliente where nifCliente = ? and idCliente <> "+cv.getIdCliente());
				psConsulta.setString(1, String.valueOf(c.getNifCliente()));
				rs=psConsulta.executeQuery();
				if(rs.next())
				{					
					// Panel que se usará como cuadro de diálogo.
					JOptionPane mensaje = new JOptionPane();
					//Centramos el cuadro de diálogo
				  	Dimension screenSize = (Toolkit.getDefaultToolkit()).getScreenSize();
				  	mensaje.setLocation((screenSize.width/2) - ((mensaje.getSize()).width/2), (screenSize.height/2) - ((mensaje.getSize()).height/2));
					JOptionPane.showMessageDialog(null,
							  "Este CIF corresponde a otro cliente que ya existe. \nNo se aplicarán las modificaciones",
							  "Aviso",
							  JOptionPane.WARNING_MESSAGE);
				}
				else
				{
					// The row is located by the old name and NIF taken from cv, so cv must hold
					// the values currently stored, and every row matching both is updated.
					// idLocalidad goes into the text as a number, and the other fields go in as
					// parameters 1 to 11.
					String s="update cliente set idLocalidad="+c.getIdLocalidadCliente()+", nombreCliente=?, nifCliente=?, direccionCliente=?"+
							", cpCliente=?, telefonoCliente=?, faxCliente=?, mailCliente=?, fechaAltaCliente=?"+
							", movilCliente=?, numCuentaCliente=?, observaciones=?"+
							" where nombreCliente=? and nifCliente=?";
					PreparedStatement psModificar=con.prepareStatement(s);
					psModificar.setString(1, String.valueOf(c.getNombreCliente()));
					psModificar.setString(2, String.valueOf(c.getNifCliente()));
					psModificar.setString(3, String.valueOf(c.getDireccionCliente()));
					psModificar.setString(4, String.valueOf(c.getCpCliente()));
					psModificar.setString(5, String.valueOf(c.getTelefonoCliente()));
					psModificar.setString(6, String.valueOf(c.getFaxCliente()));
					psModificar.setString(7, String.valueOf(c.getEmailCliente()));
					psModificar.setString(8, String.valueOf(Fecha.aFormatoBD(c.getFechaAltaCliente().toString())));
					psModificar.setString(9, String.valueOf(c.getMovilCliente()));
					psModificar.setString(10, String.valueOf(c.getNumeroCuenta()));
					psModificar.setString(11, String.valueOf(c.getObservaciones()));
					// Parameters 12 and 13 fill the WHERE clause. They must stay last and in this
					// order to match the placeholders that follow the SET list.
					psModificar.setString(12, String.valueOf(cv.getNombreCliente()));
					psModificar.setString(13, String.valueOf(cv.getNifCliente()));
					psModificar.executeUpdate();
				}
			}
			catch (SQLException ex5)
			{
				System.out.println("ERROR SQL: "+ex5.getMessage());
				GestorBD.getGestorBD().cerrarBD(con);
				return false;
			}			
			GestorBD.getGestorBD().cerrarBD(con);
			return true;
		}
		
		/** Obtiene el listado de todos los clientes
		*@return vector con los clientes existentes
		*/		
		public Vector<Object> listadoClientes()
		{
			con=GestorBD.getGestorBD().abrirBD();
			ResultSet rs=null;
			Vector<Object> v=null;
			try
			{
				smt=con.createStatement();
			} 
			catch (SQLException ex5)
			{	
				ex5.printStackTrace();
			} 
			try
			{
				// Se crea el vector con el número exacto de clientes.
				rs=smt.executeQuery("Select count(*) from cliente");
				rs.next();
				int cont = rs.getInt(1);
				v = new Vector<Object>(cont);
				
				rs=smt.executeQuery("Select * from cliente order by nombreCliente");
				while (rs.next())
				{
					Cliente c=new Cliente(rs.getInt("idCliente"),rs.getInt("idLocalidad"),
							rs.getString("nombreCliente"),rs.getString("nifCliente"),rs.getString("direccionCliente"),
							rs.getString("cpCliente"),rs.getString("telefonoCliente"),
							rs.getString("faxCliente"),rs.getString("mailCliente"),Fecha.parseBD(rs.getString("fechaAltaCliente")),
							rs.getString("movilCliente"),rs.getString("numCuentaCliente"),rs.getString("observaciones"));
					v.add(c);	
				}
				rs.close();
				GestorBD.getGestorBD().cerrarBD(con);
				// On success the vector holds every client ordered by name. On SQLException, v is
				// whatever was built so far, or null if the count itself failed.
				return v;
			}
			catch (SQLException ex4)
			{
				System.out.println("ERROR SQL: "+ex4.getMessage());
				GestorBD.getGestorBD().cerrarBD(con);
				return v;
				
			}
		}
		
		
		/** Obtiene el número total de clientes de la Base de Datos.
		 * 
		 * @return número de clientes
		 */
		public int numeroClientes()
		{
			con=GestorBD.getGestorBD().abrirBD();
			ResultSet rs=null;
			int cont = 0;
			try
			{
				smt=con.createStatement();
			} 
			catch (SQLException ex5)
			{	
				ex5.printStackTrace();
			} 
			try
			{
				rs=smt.executeQuery("Select count(*) from cliente");
				// count(*) always yields exactly one row, so a single rs.next() is enough. Any SQL
				// failure leaves cont at 0.
				rs.next();
				cont = rs.getInt(1);
			}
			catch (SQLException ex4)
			{
				System.out.println("ERROR SQL: "+ex4.getMessage());
			}
			GestorBD.getGestorBD().cerrarBD(con);
			return cont;
		}
				/** Método que obtiene el numero de registros que cumplen
				 * con el criterio (concepto) especificado
				 * @param orden es el campo sobre el cual se realiza la consulta
				 * @param Criterio es el dato sobre el cual se busca el campo
				 * @return cont  es el numero de de registros 
				 */
				public int numeroClientes(String orden, String Criterio)
				{
					
					// Screen labels become column names here, and any other text passes through
					// unchanged and must then be a name columnaCliente accepts. "Localidad" and
					// "Provincia" become idLocalidad and idProvincia, which only choose the join
					// branches below. idProvincia is not a cliente column, so it has to be handled
					// before columnaCliente is reached.
					try {
					// Controles para realizar la consulta sobre la tabla correcta cuando
					// se consulta directamente sobre un campo de una tabla relacionada
					
					if (orden.equals("Cliente"))
					  orden="nombreCliente";
					else
					if (orden.equals("NIF"))
					  orden = "nifCliente";
					else
					if (orden.equals("Dirección"))
					  orden = "direccionCliente";
					else
					if
					(orden.equals("Localidad")) orden= "idLocalidad";
					else
					  if (orden.equals("Provincia")) orden= "idProvincia";
					else
					if (orden.equals("CP"))
					orden = "cpCliente";
					else
					if (orden.equals("Telefono"))
					orden = "telefonoCliente";
					else
					if (orden.equals("Movil"))
					orden = "movilCliente";
					else
					if (orden.equals("EMail"))
					orden = "mailCliente";
					else
					if (orden.equals("Fax"))
					orden = "faxCliente";
					else
					if (orden.equals("NºCuenta"))
					orden = "numCuentaCliente";
					  
					}
					catch(Exception ex) {
					log.warn(" ++++ Excepcion capturada en ClientesBD.listadoClientes(orden, Criterio, limiteInferior, limiteSuperior): "
					+ ex.toString() + " ++++ ");
					
					}
					
					con=GestorBD.getGestorBD().abrirBD();
					ResultSet rs=null;
									
					int cont = 0;
					
					try
					{
						smt=con.createStatement();
					} 
					catch (SQLException ex)
					{	
						ex.printStackTrace();
					} 
					try
					{
						String Consulta = "Select count(*) from cliente ";
						PreparedStatement ps=null;
						// Realizamos la consulta con o sin INNER JOIN con las tablas
						// localidad y provincia
						
						if(orden.equals("idProvincia") || orden.equals("idLocalidad"))
						{
						if (orden.equals("idProvincia")) // Buscamos por provincia
						ps=con.prepareStatement("Select count(*) from cliente " +
						"INNER JOIN localidad " +
						" ON cliente.idLocalidad=localidad.idLocalidad " +
						"INNER JOIN provincia ON provincia.idProvincia = localidad.idProvincia " +
						"where provincia.nombreProvincia like (?)"+ 							
						" order by provincia.nombreProvincia, localidad.nombreLocalidad  ASC");
						else
						if (orden.equals("idLocalidad")) // Buscamos por localidad
						ps=con.prepareStatement("Select count(*) from cliente " +
						"INNER JOIN localidad ON cliente.idLocalidad=localidad.idLocalidad " +
						"where localidad.nombrelocalidad like (?) "+ 							
						"order by localidad.nombreLocalidad  ASC");	  
						}
						else
						{
						String columna = columnaCliente(orden);
						ps=con.prepareStatement(Consulta+"where "+columna.toLowerCase()+
											" like (?) "+ 
											"order by "+columna+" ASC");
						}
						  // The criterion is wrapped as a substring match, so "Mad" matches any
						  // value containing it. A % or _ in the criterion acts as a LIKE
						  // wildcard, and a null Criterio becomes the text "%null%".
						  ps.setString(1, "%"+Criterio+"%");
						  rs=ps.executeQuery();
						  rs.next();
						  cont = rs.getInt(1);

					}
					catch(SQLException sqlEx) 
					{
						sqlEx.printStackTrace();
						log.warn(" ++++ Excepcion capturada en ClienteBD.listadoClientes(orden, Criterio, limiteInferior, limiteSuperior): "
								+ sqlEx.toString() + " ++++ ");
					}
					catch(Exception ex) 
					{
						ex.printStackTrace();
						log.warn(" ++++ Excepcion capturada en ClienteBD.listadoClientes(orden, Criterio, limiteInferior, limiteSuperior): "
								+ ex.toString() + " ++++ ");
					}
								
					GestorBD.getGestorBD().cerrarBD(con);
					return cont;
		}

		/** Obtiene un rango de clientes ordenados por nombre
		*@param limiteInferior primer registro a obtener
		*@param limiteSuperior número de registros a obtener
		*@return v Vector con el listado de los clientes
		*/
		public Vector<Object> listadoLimitClientes(int limiteInferior, int limiteSuperior)
		{
			
			con=GestorBD.getGestorBD().abrirBD();
			ResultSet rs=null;
			Vector<Object> v=null;
			try
			{
				smt=con.createStatement();
			} 
			catch (SQLException ex5)
			{	
				ex5.printStackTrace();
			} 
			try
			{				
				v=new Vector<Object>();
			
				// The limit is an offset followed by a row count. limiteInferior 20 with
				// limiteSuperior 10 returns rows 21 to 30 of the ordering by name.
				rs=smt.executeQuery("Select * from cliente order by nombreCliente limit "+limiteInferior+","+limiteSuperior);
				while (rs.next())
				{
					Cliente c=new Cliente(rs.getInt("idCliente"),rs.getInt("idLocalidad"),
							rs.getString("nombreCliente"),rs.getString("nifCliente"),rs.getString("direccionCliente"),
							rs.getString("cpCliente"),rs.getString("telefonoCliente"),
							rs.getString("faxCliente"),rs.getString("mailCliente"),Fecha.parseBD(rs.getString("fechaAltaCliente")),
							rs.getString("movilCliente"),rs.getString("numCuentaCliente"),rs.getString("observaciones"));
					v.add(c);	
				}
				rs.close();
				GestorBD.getGestorBD().cerrarBD(con);
				return v;
			}
			catch (SQLException ex4)
			{
				System.out.println("ERROR SQL: "+ex4.getMessage());
				GestorBD.getGestorBD().cerrarBD(con);
				return v;
			}
		}

		/** Obtiene el listado de los clientes cuyo campo contiene el concepto indicado.
		*@param criterio Columna sobre la que se busca.
		*@param concepto Texto a buscar.
		*@return v Vector con el listado de los clientes encontrados.
		*/
		public Vector<Object> listadoClientes(String criterio, String concepto)
		{
			
			// This is the same label mapping as in the other search methods. All copies have to
			// map each label to the same column, or the count and the listing for one screen would
			// filter differently.
			try {
			   // Cambio de nombre de columna
				if (criterio.equals("Cliente"))
				  criterio="nombreCliente";
				else
				if (criterio.equals("NIF"))
				  criterio = "nifCliente";
				else
				if (criterio.equals("Dirección"))
				  criterio = "direccionCliente";
				else
				if
				(criterio.equals("Localidad")) criterio= "idLocalidad";
				else
				  if (criterio.equals("Provincia")) criterio= "idProvincia";
				else
				if (criterio.equals("CP"))
				criterio = "cpCliente";
				else
				if (criterio.equals("Telefono"))
				criterio = "telefonoCliente";
				else
				if (criterio.equals("Movil"))
				criterio = "movilCliente";
				else
				if (criterio.equals("EMail"))
				criterio = "mailCliente";
				else
				if (criterio.equals("Fax"))
				criterio = "faxCliente";
				else
				if (criterio.equals("NºCuenta"))
				criterio = "numCuentaCliente";
				 
			}
			catch(Exception ex) {
				log.warn(" ++++ Excepcion capturada en ClientesBD.listadoClientes(): "
						+ ex.toString() + " ++++ ");
			}
			
			con=GestorBD.getGestorBD().abrirBD();
			ResultSet rs=null;
			Vector<Object> v=null;
			
			try
			{
				smt=con.createStatement();
			} 
			catch (SQLException ex5)
			{	
				ex5.printStackTrace();
			} 
			// La consulta por provincia une las tablas cliente, localidad y provincia.
			if (criterio.equals("idProvincia"))
			{
				try
				{
					PreparedStatement psCuenta=con.prepareStatement("Select count(*) from cliente " +
										"INNER JOIN localidad " +
										" ON cliente.idLocalidad=localidad.idLocalidad " +
										"INNER JOIN provincia ON provincia.idProvincia = localidad.idProvincia " +
										"where provincia.nombreProvincia like (?)");
					// The count and the listing bind the same pattern, so the capacity matches the
					// number of rows read below.
					psCuenta.setString(1, "%"+concepto+"%");
					rs=psCuenta.executeQuery();
					  rs.next();
					  int cont = rs.getInt(1);
					  v = new Vector<Object>(cont);
					  //Realizamos la consulta
					  PreparedStatement psListado=con.prepareStatement("Select cliente.* from cliente " +
						"INNER JOIN localidad " +
						" ON cliente.idLocalidad=localidad.idLocalidad " +
						"INNER JOIN provincia ON provincia.idProvincia = localidad.idProvincia " +
						"where provincia.nombreProvincia like (?)"+ 							
						" order by provincia.nombreProvincia, localidad.nombreLocalidad  ASC");
					  psListado.setString(1, "%"+concepto+"%");
					  rs=psListado.executeQuery();
					while (rs.next())
					{
						Cliente c=new Cliente(rs.getInt("idCliente"),rs.getInt("idLocalidad"),
								rs.getString("nombreCliente"),rs.getString("nifCliente"),rs.getString("direccionCliente"),
								rs.getString("cpCliente"),rs.getString("telefonoCliente"),
								rs.getString("faxCliente"),rs.getString("mailCliente"),Fecha.parseBD(rs.getString("fechaAltaCliente")),
								rs.getString("movilCliente"),rs.getString("numCuentaCliente"),rs.getString("observaciones"));
						v.add(c);	
					}
					rs.close();
					GestorBD.getGestorBD().cerrarBD(con);
					return v;
				}
				catch (SQLException ex4)
				{
					System.out.println("ERROR SQL: "+ex4.getMessage());
				}
				catch(Exception ex) {
					log.warn(" ++++ Excepcion capturada en ClienteBD.listadoClientes(): "
							+ ex.toString() + " ++++ ");
				}
			}
			else
				// La consulta por localidad une las tablas cliente y localidad.
				if (criterio.equals("idLocalidad"))
				{
					try
					{
						PreparedStatement psCuenta=con.prepareStatement("Select count(*) from cliente " +
											"INNER JOIN localidad ON cliente.idLocalidad=localidad.idLocalidad " +
											"where localidad.nombrelocalidad like (?)");
						psCuenta.setString(1, "%"+concepto+"%");
						rs=psCuenta.executeQuery();
						  rs.next();
						  int cont = rs.getInt(1);
						  v = new Vector<Object>(cont);			
						  //Realizamos la consulta
						  PreparedStatement psListado=con.prepareStatement("Select cliente.* from cliente " +
											  "INNER JOIN localidad ON cliente.idLocalidad=localidad.idLocalidad " +
											  "where localidad.nombrelocalidad like (?) "+ 							
											  "order by localidad.nombreLocalidad  ASC");
						  psListado.setString(1, "%"+concepto+"%");
						  rs=psListado.executeQuery();
						while (rs.next())
						{
							Cliente c=new Cliente(rs.getInt("idCliente"),rs.getInt("idLocalidad"),
									rs.getString("nombreCliente"),rs.getString("nifCliente"),rs.getString("direccionCliente"),
									rs.getString("cpCliente"),rs.getString("telefonoCliente"),
									rs.getString("faxCliente"),rs.getString("mailCliente"),Fecha.parseBD(rs.getString("fechaAltaCliente")),
									rs.getString("movilCliente"),rs.getString("numCuentaCliente"),rs.getString("observaciones"));
							v.add(c);	
						}
						rs.close();
						GestorBD.getGestorBD().cerrarBD(con);
						return v;
					}
					catch (SQLException ex4)
					{
						System.out.println("ERROR SQL: "+ex4.getMessage());
					}
					catch(Exception ex) {
					log.warn(" ++++ Excepcion capturada en ClienteBD.listadoClientes(): "
					+ ex.toString() + " ++++ ");
					}
				}		
				else
				{
					try
					{
					//Realizamos la consulta
					String columna = columnaCliente(criterio);
					PreparedStatement psCuenta=con.prepareStatement("Select count(*) from cliente where "+columna.toLowerCase()+" like (?)");
					psCuenta.setString(1, "%"+concepto+"%");
					rs=psCuenta.executeQuery();
					rs.next();
					int cont = rs.getInt(1);
					v = new Vector<Object>(cont);
			
					// Rows come back ordered by the searched column. The lowercased name goes in
					// the WHERE clause and the spelling from COLUMNAS_CLIENTE goes in ORDER BY.
					PreparedStatement psListado=con.prepareStatement("Select * from cliente where "+columna.toLowerCase()+" like (?) order by "+columna);
					psListado.setString(1, "%"+concepto+"%");
					rs=psListado.executeQuery();
					while (rs.next())
					{
						Cliente c=new Cliente(rs.getInt("idCliente"),rs.getInt("idLocalidad"),
								rs.getString("nombreCliente"),rs.getString("nifCliente"),rs.getString("direccionCliente"),
								rs.getString("cpCliente"),rs.getString("telefonoCliente"),
								rs.getString("faxCliente"),rs.getString("mailCliente"),Fecha.parseBD(rs.getString("fechaAltaCliente")),
								rs.getString("movilCliente"),rs.getString("numCuentaCliente"),rs.getString("observaciones"));
						v.add(c);	
					}
					rs.close();
					GestorBD.getGestorBD().cerrarBD(con);
					return v;
				}
				catch (SQLException ex4)
				{
					System.out.println("ERROR SQL: "+ex4.getMessage());
				}
				catch(Exception ex) {
					log.warn(" ++++ Excepcion capturada en ClienteBD.listadoClientes(): "
							+ ex.toString() + " ++++ ");
				}
			}
				GestorBD.getGestorBD().cerrarBD(con);
				return v;
		}
		/** Obtiene el listado de los clientes con el campo ordenado por sus valores.
		*@param orden Columna por la que se desea ordenar.
		*@param limiteInferior primer registro a obtener
		*@param limiteSuperior número de registros a obtener
		*@return v Vector con el listado de los clientes ordenados.
		*/
		public Vector<Object> listadoClientes(String orden, int limiteInferior, int limiteSuperior)
		{
			
			try {
			// Cambio de nombre de columna
			if (orden.equals("Cliente"))
				orden="nombreCliente";
			else
				if (orden.equals("NIF"))
					orden = "nifCliente";
				else
					if (orden.equals("Dirección"))
						orden = "direccionCliente";
					else
						if (orden.equals("Localidad")) orden= "idLocalidad";
						else
							if (orden.equals("Provincia")) orden= "idProvincia";
				else
					if (orden.equals("CP"))
						orden = "cpCliente";
					else
						if (orden.equals("Telefono"))
							orden = "telefonoCliente";
						else
							if (orden.equals("Movil"))
								orden = "movilCliente";
							else
								if (orden.equals("EMail"))
									orden = "mailCliente";
								else
									if (orden.equals("Fax"))
										orden = "faxCliente";
									else
										if (orden.equals("NºCuenta"))
											orden = "numCuentaCliente";
			}
			catch(Exception ex) {
				log.warn(" ++++ Excepcion capturada en ClientesBD.listadoClientes(): "
						+ ex.toString() + " ++++ ");
				
			}
			
			con=GestorBD.getGestorBD().abrirBD();
			ResultSet rs=null;
			Vector<Object> v=null;
			
			try
			{
				smt=con.createStatement();
			} 
			catch (SQLException ex5)
			{	
				ex5.printStackTrace();
			} 
			// La consulta por provincia une las tablas cliente, localidad y provincia.
			if (orden.equals("idProvincia"))
			{
				try
				{
					// limiteSuperior is the page size and serves as the initial capacity. A
					// negative value makes the Vector constructor throw IllegalArgumentException,
					// which the generic catch logs, and v stays null.
					v=new Vector<Object>(limiteSuperior);
					rs=smt.executeQuery("Select cliente.* from cliente " +
										"INNER JOIN localidad " +
										" ON cliente.idLocalidad=localidad.idLocalidad " +
										"INNER JOIN provincia ON provincia.idProvincia = localidad.idProvincia " +
										"order by provincia.nombreProvincia, localidad.nombreLocalidad  ASC"+
										" limit "+limiteInferior+","+limiteSuperior);
					while (rs.next())
					{
						Cliente c=new Cliente(rs.getInt("idCliente"),rs.getInt("idLocalidad"),
								rs.getString("nombreCliente"),rs.getString("nifCliente"),rs.getString("direccionCliente"),
								rs.getString("cpCliente"),rs.getString("telefonoCliente"),
								rs.getString("faxCliente"),rs.getString("mailCliente"),Fecha.parseBD(rs.getString("fechaAltaCliente")),
								rs.getString("movilCliente"),rs.getString("numCuentaCliente"),rs.getString("observaciones"));
						v.add(c);	
					}
					rs.close();
					GestorBD.getGestorBD().cerrarBD(con);
					return v;
				}
				catch (SQLException ex4)
				{
					System.out.println("ERROR SQL: "+ex4.getMessage());
				}
				catch(Exception ex) {
					log.warn(" ++++ Excepcion capturada en ClienteBD.listadoClientes(): "
							+ ex.toString() + " ++++ ");
				}
			}
			else
				// La consulta por localidad une las tablas cliente y localidad.
				if (orden.equals("idLocalidad"))
				{
					try
					{
						v=new Vector<Object>(limiteSuperior);
						// Locality ordering sorts clients by the name of their locality. The limit
						// is applied after that ordering.
						rs=smt.executeQuery("Select cliente.* from cliente " +
											"INNER JOIN localidad ON cliente.idLocalidad=localidad.idLocalidad " +
											"order by localidad.nombreLocalidad  ASC"+
											" limit "+limiteInferior+","+limiteSuperior);
						while (rs.next())
						{
							Cliente c=new Cliente(rs.getInt("idCliente"),rs.getInt("idLocalidad"),
									rs.getString("nombreCliente"),rs.getString("nifCliente"),rs.getString("direccionCliente"),
									rs.getString("cpCliente"),rs.getString("telefonoCliente"),
									rs.getString("faxCliente"),rs.getString("mailCliente"),Fecha.parseBD(rs.getString("fechaAltaCliente")),
									rs.getString("movilCliente"),rs.getString("numCuentaCliente"),rs.getString("observaciones"));
							v.add(c);	
						}
						rs.close();
						GestorBD.getGestorBD().cerrarBD(con);
						return v;
					}	
					catch (SQLException ex4)
					{
						System.out.println("ERROR SQL: "+ex4.getMessage());
					}
					catch(Exception ex) {
					log.warn(" ++++ Excepcion capturada en ClienteBD.listadoClientes(): "
							+ ex.toString() + " ++++ ");
					}
				}	
				else
				{	
					try
					{
					v=new Vector<Object>(limiteSuperior);
					//Realizamos la consulta
					String columna = columnaCliente(orden);
					// v is created before columnaCliente runs, so an unknown orden returns an
					// empty vector rather than null.
					rs=smt.executeQuery("Select * from cliente order by "+columna+" ASC "+
										" limit "+limiteInferior+","+limiteSuperior );
					while (rs.next())
					{
						Cliente c=new Cliente(rs.getInt("idCliente"),rs.getInt("idLocalidad"),
								rs.getString("nombreCliente"),rs.getString("nifCliente"),rs.getString("direccionCliente"),
								rs.getString("cpCliente"),rs.getString("telefonoCliente"),
								rs.getString("faxCliente"),rs.getString("mailCliente"),Fecha.parseBD(rs.getString("fechaAltaCliente")),
								rs.getString("movilCliente"),rs.getString("numCuentaCliente"),rs.getString("observaciones"));
						v.add(c);
					}
					rs.close();
					GestorBD.getGestorBD().cerrarBD(con);
					return v;
				}
				catch (SQLException ex4)
				{
					System.out.println("ERROR SQL: "+ex4.getMessage());
				}
				catch(Exception ex) {
					log.warn(" ++++ Excepcion capturada en ClienteBD.listadoClientes(): "
							+ ex.toString() + " ++++ ");
				}
			}
				GestorBD.getGestorBD().cerrarBD(con);
				return v;
		}
		/** Método que obtiene los registros que cumplen
		 * con el criterio (concepto) especificado y que además cumplen
		 * el criterio de irse a buscar a un rango determinado dentro de
		 * la tabla cliente
		 * @param orden es el campo sobre el cual se realiza la consulta
		 * @param Criterio es el dato sobre el cual se busca el campo
		 * @param limiteInferior primer registro a obtener
		 * @param limiteSuperior número de registros a obtener
		 * @return v vector con los datos
		 */
			public Vector<Object> listadoClientes(String orden, String Criterio, int limiteInferior, int limiteSuperior)
			{
				
				try {
				// Controles para realizar la consulta sobre la tabla correcta cuando
				// se consulta directamente sobre un campo de una tabla relacionada				  
				if (orden.equals("Cliente"))
				  orden="nombreCliente";
				else
				if (orden.equals("NIF"))
				  orden = "nifCliente";
				else
				if (orden.equals("Dirección"))
				  orden = "direccionCliente";
				else
				if
				(orden.equals("Localidad")) orden= "idLocalidad";
				else
				  if (orden.equals("Provincia")) orden= "idProvincia";
				else
				if (orden.equals("CP"))
				orden = "cpCliente";
				else
				if (orden.equals("Telefono"))
				orden = "telefonoCliente";
				else
				if (orden.equals("Movil"))
				orden = "movilCliente";
				else
				if (orden.equals("EMail"))
				orden = "mailCliente";
				else
				if (orden.equals("Fax"))
				orden = "faxCliente";
				else
				if (orden.equals("NºCuenta"))
				orden = "numCuentaCliente";
				  
				}
				catch(Exception ex) {
				log.warn(" ++++ Excepcion capturada en ClientesBD.listadoClientes(orden, Criterio, limiteInferior, limiteSuperior): "
				+ ex.toString() + " ++++ ");
				
				}
				
				con=GestorBD.getGestorBD().abrirBD();
				ResultSet rs=null;
				Vector<Object> v=null;
								
				try
				{
					smt=con.createStatement();
				} 
				catch (SQLException ex)
				{	
					ex.printStackTrace();
				} 
				try
				{
					String Consulta = "Select * from cliente ";
					PreparedStatement ps=null;
					v=new Vector<Object>();
					// Realizamos la consulta con o sin INNER JOIN con las tablas
					// localidad y provincia
					
					if(orden.equals("idProvincia") || orden.equals("idLocalidad"))
					{
					// Province matches are ordered by province name and then by locality name, not
					// by client name.
					if (orden.equals("idProvincia")) // Buscamos por provincia
					ps=con.prepareStatement("Select cliente.* from cliente " +
					"INNER JOIN localidad " +
					" ON cliente.idLocalidad=localidad.idLocalidad " +
					"INNER JOIN provincia ON provincia.idProvincia = localidad.idProvincia " +
					"where provincia.nombreProvincia like (?)"+ 							
					" order by provincia.nombreProvincia, localidad.nombreLocalidad  ASC"+
					" limit "+limiteInferior+","+limiteSuperior);
					else
					if (orden.equals("idLocalidad")) // Buscamos por localidad
					ps=con.prepareStatement("Select cliente.* from cliente " +
					"INNER JOIN localidad ON cliente.idLocalidad=localidad.idLocalidad " +
					"where localidad.nombrelocalidad like (?) "+ 							
					"order by localidad.nombreLocalidad  ASC"+
					" limit "+limiteInferior+","+limiteSuperior);	  
					}
					else
					{
					String columna = columnaCliente(orden);
					// columnaCliente has already turned away any name outside COLUMNAS_CLIENTE. An
					// unknown orden therefore leaves the empty vector created above as the result.
					ps=con.prepareStatement(Consulta+"where "+columna.toLowerCase()+
							" like (?) "+ 
							"order by "+columna+" ASC limit "+limiteInferior+","+limiteSuperior);
					}
					ps.setString(1, "%"+Criterio+"%");
					rs=ps.executeQuery();
					while (rs.next())
					{
						Cliente c=new Cliente(rs.getInt("idCliente"),rs.getInt("idLocalidad"),
								rs.getString("nombreCliente"),rs.getString("nifCliente"),rs.getString("direccionCliente"),
								rs.getString("cpCliente"),rs.getString("telefonoCliente"),
								rs.getString("faxCliente"),rs.getString("mailCliente"),Fecha.parseBD(rs.getString("fechaAltaCliente")),
								rs.getString("movilCliente"),rs.getString("numCuentaCliente"),rs.getString("observaciones"));
						v.add(c);	
					}
				}
				catch(SQLException sqlEx) 
				{
					sqlEx.printStackTrace();
					log.warn(" ++++ Excepcion capturada en ClienteBD.listadoClientes(orden, Criterio, limiteInferior, limiteSuperior): "
							+ sqlEx.toString() + " ++++ ");
				}
				catch(Exception ex) 
				{
					ex.printStackTrace();
					log.warn(" ++++ Excepcion capturada en ClienteBD.listadoClientes(orden, Criterio, limiteInferior, limiteSuperior): "
							+ ex.toString() + " ++++ ");
				}
				
				GestorBD.getGestorBD().cerrarBD(con);
				return v;
			}

		/** Obtiene el cliente identificado por el nif
		*@param nif nif del cliente a buscar
		*@return c objeto de tipo cliente que contiene al cliente buscado
		*/
		public Cliente obtenerCliente(String nif)
		{
			con=GestorBD.getGestorBD().abrirBD();
			Cliente c=null;
			try
			{
				smt=con.createStatement();
			} 
			catch (SQLException ex5)
			{	
				ex5.printStackTrace();
			} 
			try
			{
				String s="select * from cliente where nifCliente=?";
				PreparedStatement ps=con.prepareStatement(s);
				ps.setString(1, String.valueOf(nif));
				ResultSet rs=ps.executeQuery();
				// If no client has this NIF, reading columns without a current row fails with
				// SQLException. That exception is caught, so the method returns null. With several
				// matches only the first row is used.
				rs.next();
				c=new Cliente(rs.getInt("idCliente"),rs.getInt("idLocalidad"),
						rs.getString("nombreCliente"),rs.getString("nifCliente"),rs.getString("direccionCliente"),
						rs.getString("cpCliente"),rs.getString("telefonoCliente"),
						rs.getString("faxCliente"),rs.getString("mailCliente"),Fecha.parseBD(rs.getString("fechaAltaCliente")),
						rs.getString("movilCliente"),rs.getString("numCuentaCliente"),rs.getString("observaciones"));
				rs.close();
			}
			catch (SQLException ex)
			{
				System.out.println("ERROR SQL: "+ex.getMessage());
			}
		GestorBD.getGestorBD().cerrarBD(con);
		return c;
		}	
		
		/** Obtiene el cliente identificado por el nombre del cliente
		*@param nombre nombre del cliente a buscar
		*@return c objeto de tipo cliente que contiene al cliente buscado
		*/
		public Cliente obtenerClientePorNombre(String nombre)
		{
			con=GestorBD.getGestorBD().abrirBD();
			Cliente c=null;
			try
			{
				smt=con.createStatement();
			} 
			catch (SQLException ex5)
			{	
				ex5.printStackTrace();
			} 
			try
			{
				String s="select * from cliente where nombreCliente = ?";
				PreparedStatement ps=con.prepareStatement(s);
				ps.setString(1, String.valueOf(nombre));
				ResultSet rs=ps.executeQuery();
				// As in obtenerCliente, no match returns null. Several clients with the same name
				// give whichever row the database returns first, since no order is requested.
				rs.next();
				c=new Cliente(rs.getInt("idCliente"),rs.getInt("idLocalidad"),
						rs.getString("nombreCliente"),rs.getString("nifCliente"),rs.getString("direccionCliente"),
						rs.getString("cpCliente"),rs.getString("telefonoCliente"),
						rs.getString("faxCliente"),rs.getString("mailCliente"),Fecha.parseBD(rs.getString("fechaAltaCliente")),
						rs.getString("movilCliente"),rs.getString("numCuentaCliente"),rs.getString("observaciones"));
				rs.close();
			}
			catch(SQLException sqlEx)
			{
				System.out.println("ERROR SQL: "+sqlEx.getMessage());
				log.warn(" ++++ Excepcion capturada en ClienteBD.obtenerClientePorNombre():  "
						+ sqlEx.toString() + "  ++++");
			}
			catch(Exception ex)
			{
				log.warn(" ++++ Excepcion capturada en ClienteBD.obtenerClientePorNombre():  "
						+ ex.toString() + "  ++++");
			}
		GestorBD.getGestorBD().cerrarBD(con);
		return c;
		}
		
		/** Obtiene el cliente identificado por el id del cliente
		*@param idCliente id del cliente a buscar
		*@return c objeto de tipo cliente que contiene al cliente buscado
		*/
		public Cliente obtenerClientePorId(int idCliente)
		{
			con=GestorBD.getGestorBD().abrirBD();
			Cliente c=null;
			try
			{
				smt=con.createStatement();
			} 
			catch (SQLException ex5)
			{	
				ex5.printStackTrace();
			} 
			try
			{
				// idCliente is an int, so concatenating it can only add a number to the query. No
				// match returns null, as in obtenerCliente.
				String s="select * from cliente where idCliente="+idCliente;
				ResultSet rs=smt.executeQuery(s);
				rs.next();
				c=new Cliente(rs.getInt("idCliente"),rs.getInt("idLocalidad"),
						rs.getString("nombreCliente"),rs.getString("nifCliente"),rs.getString("direccionCliente"),
						rs.getString("cpCliente"),rs.getString("telefonoCliente"),
						rs.getString("faxCliente"),rs.getString("mailCliente"),Fecha.parseBD(rs.getString("fechaAltaCliente")),
						rs.getString("movilCliente"),rs.getString("numCuentaCliente"),rs.getString("observaciones"));
				rs.close();
			}
			catch(SQLException ex)
			{
				System.out.println("ERROR SQL: "+ex.getMessage());
			}
		
		
		GestorBD.getGestorBD().cerrarBD(con);
		return c;
		}
		/** Columnas de la tabla cliente sobre las que se puede buscar u ordenar. */
		private static final String[] COLUMNAS_CLIENTE = {
			"idCliente", "idLocalidad", "nombreCliente", "nifCliente", "direccionCliente",
			"cpCliente", "telefonoCliente", "faxCliente", "mailCliente", "fechaAltaCliente",
			"movilCliente", "numCuentaCliente", "observaciones"
		};

		/** Devuelve el nombre de la columna de cliente que corresponde al indicado.
		 * @param nombre nombre de la columna
		 * @return nombre de la columna en la tabla cliente
		 * @throws SQLException si no es una columna de la tabla cliente
		 */
		private static String columnaCliente(String nombre) throws SQLException
		{
			// Only the fixed names in COLUMNAS_CLIENTE can come back from here, matched without
			// regard to case, so the SQL text built by callers always gets one of these spellings.
			// For example, "NOMBRECLIENTE" returns "nombreCliente".
			for (String columna : COLUMNAS_CLIENTE)
			{
				if (columna.equalsIgnoreCase(nombre))
					return columna;
			}
			// Callers catch this as an SQLException. The count methods then return 0 and the paged
			// listings return an empty vector. listadoClientes(criterio, concepto) returns null,
			// because v is still unassigned when this is thrown.
			throw new SQLException("Columna desconocida: " + nombre);
		}
		/**
		 * con and smt belong to the single shared instance. Every public method replaces them at
		 * its start with a new connection from abrirBD and a new Statement.
		 */
		private Connection con=null;
		private Statement smt=null;
}
