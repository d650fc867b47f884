package basedatos;

import interfaz.utilidades.Utilidades;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import negocio.Mantenimiento;
import negocio.Maquina_Mantenimiento;

import utilidades.log.AmiCYFlog;

/**
 * @docClase<br>
 * CLASE CON LA QUE SE GESTIONAN LOS ATRIBUTOS PARA LOS MANTENIMIENTOS DE UNA MAQUINA CONCRETA
 */
public class Maquina_MantenimientoBD {

	private AmiCYFlog log = new AmiCYFlog();
    // atributo tipo Connection que asignará la conexion con la base de datos
    private Connection con = null;
    // atributo tipo Statement
    private Statement smt = null;

    /**
     * Método para llevar a cabo el alta de un registro de la tabla "maquina_mantenimientos"
     * @param mc El objeto a insertar.
     */
    public void altaMaquina_Mantenimiento(Maquina_Mantenimiento mc) {
    	
        // Each method reassigns con and smt, so these fields only ever hold the connection and
        // statement of the most recent call on this instance.
        con = GestorBD.getGestorBD().abrirBD();
        try {
            smt = con.createStatement();
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        try {
        	
            // Only the free-text value is sent as a bind parameter. The three ids are written into
            // the SQL text as the getters return them, in the column order id, protocolo,
            // mantenimiento.
            String s = "insert into maquina_mantenimientos (idMaquina_Mantenimientos,idProtocolo_Mantenimientos,idMantenimiento,valorMaquina_Mantenimientos) values("
                    + mc.getIdMaquina_Mantenimiento()
                    + ","
                    + mc.getIdProtocolo_Mantenimiento()
                    + ","
                    + mc.getIdMantenimiento()
                    + ",?)";
            PreparedStatement ps = con.prepareStatement(s);
            ps.setString(1, mc.getValorMaquina_Mantenimiento());
            ps.executeUpdate();
        } catch (SQLException e) {
            // Errors are logged and not rethrown, so the caller gets no sign that the insert
            // failed, for example on a duplicate idMaquina_Mantenimientos.
            System.out.println("ERROR SQL: " + e.getMessage());
            log.warn(" ++++ Excepcion SQLException capturada en Maquina_MantenimientoBD.altaMaquina_Mantenimiento(): " + e.toString() + " ++++ ");
        } catch (Exception ex) {
            log.warn(" ++++ Excepcion Exception capturada en Maquina_MantenimientoBD.altaMaquina_Mantenimiento(): " + ex.toString() + " ++++ ");
        } finally {
            // The connection is handed back to GestorBD on every path, including after a caught
            // exception.
            GestorBD.getGestorBD().cerrarBD(con);
        }
    }

    /**
     * Método para actualizar el valor de un objeto "Maquina_Mantenimiento" en la tabla maquina_mantenimientos.
     * @param mc El objeto a actualizar.
     */
    public void modificarMaquina_Mantenimiento(Maquina_Mantenimiento mc) {
    	
        con = GestorBD.getGestorBD().abrirBD();
        try {
            smt = con.createStatement();
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        try {
            // Only the value column changes. The row is chosen by idMaquina_Mantenimientos, and if
            // no row matches, zero rows are updated and nothing is reported.
            String s = "update maquina_mantenimientos set valorMaquina_Mantenimientos=?"
                    + " where idMaquina_Mantenimientos = "
                    + mc.getIdMaquina_Mantenimiento();
            PreparedStatement ps = con.prepareStatement(s);
            ps.setString(1, mc.getValorMaquina_Mantenimiento());
            ps.executeUpdate();
        } catch (SQLException e) {
            System.out.println("ERROR SQL: " + e.getMessage());
            log.warn(" ++++ Excepcion SQLException capturada en Maquina_MantenimientoBD.modificarMaquina_Mantenimiento(): " + e.toString() + " ++++ ");
        } catch (Exception ex) {
            log.warn(" ++++ Excepcion Exception capturada en Maquina_MantenimientoBD.modificarMaquina_Mantenimiento(): " + ex.toString() + " ++++ ");
        } finally {
            GestorBD.getGestorBD().cerrarBD(con);
        }
    }
    
    /**
     * Obtiene un objeto "Maquina_Mantenimiento" de la base de datos que tenga el "idMantenimiento" e "idProtocolo_Mantenimiento" pasados por parametro
     * @param idMantenimiento El id del mantenimiento del objeto "Maquina_Mantenimiento" a buscar
     * @param idProtocolo_Mantenimiento El id del protocolo del objeto "Maquina_Mantenimiento" a buscar
     * @return Devuelve un objeto "Maquina_Mantenimiento" con todos los datos rellenados, o null si hay un error
     */
    public Maquina_Mantenimiento obtenerMaquinaMantenimientoPorIdProtocoloEIdMantenimiento(
            int idMantenimiento, int idProtocolo_Mantenimiento) {
    	
        con = GestorBD.getGestorBD().abrirBD();
        Maquina_Mantenimiento mc = null;
        try {
            smt = con.createStatement();
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        try {
        	
            String s = "select * from maquina_mantenimientos where idMantenimiento="
                    + idMantenimiento
                    + " and idProtocolo_Mantenimientos="
                    + idProtocolo_Mantenimiento;
            ResultSet rs = smt.executeQuery(s);
            // With no matching row, next() returns false and the column reads throw SQLException,
            // so the method logs it and returns null. With several matching rows, only the first
            // is used.
            rs.next();
            // The constructor takes idMantenimiento before idProtocolo_Mantenimientos, which is
            // the reverse of the column order used in the insert.
            mc = new Maquina_Mantenimiento(
                    rs.getInt("idMaquina_Mantenimientos"),
                    rs.getInt("idMantenimiento"),
                    rs.getInt("idProtocolo_Mantenimientos"),
                    rs.getString("valorMaquina_Mantenimientos"));
            rs.close();
        } catch (SQLException e) {
            System.out.println("ERROR SQL: " + e.getMessage());
            log.warn(" ++++ Excepcion SQLException capturada en Maquina_MantenimientoBD.obtenerMaquinaMantenimientoPorIdProtocoloEIdMantenimiento(): " + e.toString() + " ++++ ");
        } catch (Exception ex) {
            log.warn(" ++++ Excepcion Exception capturada en Maquina_MantenimientoBD.obtenerMaquinaMantenimientoPorIdProtocoloEIdMantenimiento(): " + ex.toString() + " ++++ ");
        } finally {
            GestorBD.getGestorBD().cerrarBD(con);
        }

        return mc;
    }

    /**
     * Obtiene un vector con todos los objetos "Maquina_Mantenimiento" de la base de datos que tienen el mismo "idMantenimiento" que se pasa como parametro.
     * @param m El objeto "Mantenimiento" del que se quieren obtener todos los atributos.
     */
    public Vector<Object> listadoMaquina_Mantenimientos(Mantenimiento m) {
    	
        con = GestorBD.getGestorBD().abrirBD();
        ResultSet rs = null;
        try {
            smt = con.createStatement();
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        Vector<Object> v = null;
        try {
            // The count only sets the initial capacity of the vector, not its size. For example, 5
            // rows gives capacity 5 and size 0 until the loop adds them.
            rs = smt.executeQuery("Select count(*) from maquina_mantenimientos where idMantenimiento="
                    + m.getIdMantenimiento());
            rs.next();
            int cont = rs.getInt(1);
            v = new Vector<Object>(cont);
            // Running a second query on the same Statement closes the count ResultSet held in rs.
            rs = smt.executeQuery("Select * from maquina_mantenimientos where idMantenimiento="
                    + m.getIdMantenimiento());
            
            while (rs.next()) {
            	
                Maquina_Mantenimiento mc = new Maquina_Mantenimiento(rs.getInt("idMaquina_Mantenimientos"),
                		rs.getInt("idMantenimiento"),
                        rs.getInt("idProtocolo_Mantenimientos"), 
                        rs.getString("valorMaquina_Mantenimientos"));
                
                v.add(mc);
            }
            rs.close();
            return v;
        } catch (SQLException e) {
            System.out.println("ERROR SQL: " + e.getMessage());
            log.warn(" ++++ Excepcion SQLException capturada en Maquina_MantenimientoBD.listadoMaquina_Mantenimientos(): " + e.toString() + " ++++ ");
        } catch (Exception ex) {
            log.warn(" ++++ Excepcion Exception capturada en Maquina_MantenimientoBD.listadoMaquina_Mantenimientos(): " + ex.toString() + " ++++ ");
        } finally {
            GestorBD.getGestorBD().cerrarBD(con);
        }
        // Reached only after an exception. v is null if the count failed, or holds the rows read
        // before the failure.
        return v;
    }

    /**
     * Obtiene un vector con todos los objetos "Maquina_Mantenimiento" de la base de datos que tienen el mismo "idProtocolo_Mantenimiento" que se pasa como parametro.
     * @param idProtocolo_Mantenimientos El id de los objetos "Maquina_Mantenimiento" a obtener
     */
    public Vector<Object> listadoMaquina_MantenimientosPorIdProtocolo_Mantenimiento(int idProtocolo_Mantenimientos) {
    	
        con = GestorBD.getGestorBD().abrirBD();
        ResultSet rs = null;
        Vector<Object> v = null;
        
        try {
            smt = con.createStatement();
            
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        // Only SQLException is caught in this method. Any other exception goes up to the caller.
        try {
        	
            rs = smt.executeQuery("Select count(*) from maquina_mantenimientos where idProtocolo_Mantenimientos="
                            + idProtocolo_Mantenimientos);
            
            rs.next();
            
            int cont = rs.getInt(1);
            v = new Vector<Object>(cont);
            rs = smt.executeQuery("Select * from maquina_mantenimientos where idProtocolo_Mantenimientos="
                            + idProtocolo_Mantenimientos);
            
            while (rs.next()) {
            	
                Maquina_Mantenimiento mc = new Maquina_Mantenimiento(rs.getInt("idMaquina_Mantenimientos"),
                		rs.getInt("idMantenimiento"),
                        rs.getInt("idProtocolo_Mantenimientos"),
                        rs.getString("valorMaquina_Mantenimientos"));
                
                v.add(mc);
            }
            rs.close();
            GestorBD.getGestorBD().cerrarBD(con);
            
            return v;
            
        } catch (SQLException e) {
        	
            System.out.println("listadoMaquina_MantenimientosPorIdProtocolo_Mantenimiento / " + 
            					"idProtocolo_Mantenimientos:" + idProtocolo_Mantenimientos + "   /   " + "ERROR SQL: " + e.getMessage());
            GestorBD.getGestorBD().cerrarBD(con);
            
            return v;
        }
    }

    /**
     * Obtiene un vector con todos los objetos "Maquina_Mantenimiento" de la base de datos que tienen el mismo "idProtocolo_Mantenimiento" que se pasa como parametro.
     * @param idProtocolo_Mantenimientos El id de los objetos "Maquina_Mantenimiento" a obtener
     */
    public Vector<Object> listadoMaquina_MantenimientosPorIdMaquina(int idProtocolo_Mantenimientos) {
    	
        con = GestorBD.getGestorBD().abrirBD();
        ResultSet rs = null;
        Vector<Object> v = null;
        try {
            smt = con.createStatement();
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        try {
        	
            // The argument is matched against idProtocolo_Mantenimientos, so this returns the same
            // rows as listadoMaquina_MantenimientosPorIdProtocolo_Mantenimiento for the same
            // value.
            rs = smt.executeQuery("Select count(*) from maquina_mantenimientos where idProtocolo_Mantenimientos="
                            + idProtocolo_Mantenimientos);
            rs.next();
            int cont = rs.getInt(1);
            v = new Vector<Object>(cont);
            rs = smt.executeQuery("Select * from maquina_mantenimientos where idProtocolo_Mantenimientos="
                            + idProtocolo_Mantenimientos);
            
            while (rs.next()) {
            	
                Maquina_Mantenimiento mc = new Maquina_Mantenimiento(rs.getInt("idMaquina_Mantenimientos"),
                		rs.getInt("idMantenimiento"),
                        rs.getInt("idProtocolo_Mantenimientos"),
                        rs.getString("valorMaquina_Mantenimientos"));
                
                v.add(mc);
            }
            rs.close();
            GestorBD.getGestorBD().cerrarBD(con);
            return v;
        } catch (SQLException e) {
            System.out.println("listadoMaquina_MantenimientosPorIdProtocolo_Mantenimiento / " + 
            					"idProtocolo_Mantenimientos:" + idProtocolo_Mantenimientos + "   /   " + "ERROR SQL: " + e.getMessage());
            GestorBD.getGestorBD().cerrarBD(con);
            return v;
        }
    }
	
	
	/**
     * Este metodo comprobará que el mantenimiento con el idMantenimiento pasado por parametro se ha rellenado
     * @param idMantenimiento El id del Mantenimiento
     */
    public boolean haSidoRellenado(int idMantenimiento) {
    	
       log.info(" ++++ Entra en Maquina_MantenimientoBD.haSidoRelllenado() y pasa parametro: idMantenimiento="
               + idMantenimiento + " ++++ ");
     
		con = GestorBD.getGestorBD().abrirBD();
        ResultSet rs = null;
        
        try {
        	
            smt = con.createStatement();
            
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        
        // With no rows the result stays true. Any row whose value is blank after trim makes it
        // false. For example, values "5" and "  " give false.
        boolean v = true;
        
        try {
        	
        	// Unlike the other queries, this one passes the id through
        	// Utilidades.rellenarIdsZero11 and compares it as a quoted string.
        	String idCorregido = Utilidades.rellenarIdsZero11("" + idMantenimiento);
            
            String consulta = ("Select * from maquina_mantenimientos "
            		+ "where idMantenimiento='"
                    + idCorregido
                    + "'");

            rs = smt.executeQuery(consulta);

            while (rs.next()) {
            	
                String valorMaquina_Mantenimientos = rs
                        .getString("valorMaquina_Mantenimientos");
                
                // A null value is treated the same as a blank one.
                if (valorMaquina_Mantenimientos == null || valorMaquina_Mantenimientos.trim().equals("")){ 
                	
                	v = false;
                }
            }
            
            rs.close();
            return v;
            
        } catch (SQLException e) {
        	
            System.out.println("ERROR SQL: " + e.getMessage());
            log.warn(" ++++ Excepcion SQLException capturada en Maquina_MantenimientoBD.haSidoRelllenado(): " + e.toString() + " ++++ ");
            // On error the maintenance is reported as not filled in.
            return false;
        }catch (Exception ex) {
            log.warn(" ++++ Excepcion Exception capturada en Maquina_MantenimientoBD.haSidoRelllenado(): " + ex.toString() + " ++++ ");
            return false;
        } finally {
            GestorBD.getGestorBD().cerrarBD(con);
        }
    }
}
