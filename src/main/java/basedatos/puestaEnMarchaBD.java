package basedatos;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import negocio.Maquina;
import negocio.PuestaEnMarcha;

/**
 * Clase que gestiona los valores de puesta en marcha de las maquinas
 */

public class puestaEnMarchaBD {
	
	private Connection con=null;
	private Statement smt=null;
	
	/**
	 * Baja los valores de puesta en marcha de la maquina
	 *
	 * @param idMaquina el id de la maquina
	 * 
	 */
  
    public void bajaValores_Puesta_en_Marcha(int idMaquina){
        con = GestorBD.getGestorBD().abrirBD();
        try{
            smt=con.createStatement();
        }catch (SQLException ex){
           ex.printStackTrace();
        }
        try{
            smt.executeUpdate("delete from puestaenmarcha where idMaquina="+idMaquina);
        }catch(SQLException ex){
            System.out.println("ERROR SQL: "+ex.getMessage());
        }
    GestorBD.getGestorBD().cerrarBD(con);
    }
    
	/**
	 * Alta de la puesta en marcha de la maquina
	 *
	 * @param pem el objeto puesta en marcha que va a ser dado de alta
	 * 
	 */
    public void altaMaquina_Mantenimiento(PuestaEnMarcha pem){
    	
        con = GestorBD.getGestorBD().abrirBD();
        try{
            smt=con.createStatement();
        }catch (SQLException ex){
           ex.printStackTrace();
        }
       
            try{

                String s="insert into puestaenmarcha (idPuestaEnMarcha,idProtocolo_Mantenimientos,idMaquina,valorpuestaenmarcha) values("
                +pem.getIdPuestaEnMarcha()+","
                +pem.getIdProtocolo_Mantenimiento()+","
                +pem.getidMaquina()+",?)";
                PreparedStatement ps=con.prepareStatement(s);
                ps.setString(1,pem.getValorPuestaEnMarcha());
                ps.executeUpdate();
            }catch(SQLException e){
                System.out.println("ERROR SQL: "+e.getMessage());
            }
        GestorBD.getGestorBD().cerrarBD(con); 
      }
    /**
	 * modificar el valor de la puesta en marcha
	 * 
	 * @param pem el objeto puesta en marcha con el nuevo valor
	 * 
	 */
    public void modificarMaquina_Mantenimiento(PuestaEnMarcha pem){
        con = GestorBD.getGestorBD().abrirBD();
        try{
            smt=con.createStatement();
        }catch (SQLException ex){
           ex.printStackTrace();
        }
        try{
                String s="update puestaenmarcha set valorpuestaenmarcha=?"
                        +" where idPuestaEnMarcha = "
                        +pem.getIdPuestaEnMarcha();
                PreparedStatement ps=con.prepareStatement(s);
                ps.setString(1,pem.getValorPuestaEnMarcha());
                ps.executeUpdate();
            }catch(SQLException e){
                System.out.println("ERROR SQL: "+e.getMessage());
            }
       
        GestorBD.getGestorBD().cerrarBD(con);    
    }
    
    /**
     * obtenemos la puesta en marcha de la base de datos segun la maquina y el protocolo indicados
     *
     * @param idMaquina el id de la maquina
     * @param idProtocolo_Mantenimiento el id del protocolo de mantenimiento
     * @return devuelve la puesta en marcha de la maquina
     */
    public PuestaEnMarcha obtenerMaquinaMantenimientoPorIdProtocoloEIdMaquina(int idMaquina, int idProtocolo_Mantenimiento){
        con = GestorBD.getGestorBD().abrirBD();
        PuestaEnMarcha pem = null;
     
        try{
            smt=con.createStatement();
        }catch(SQLException ex){
            ex.printStackTrace();
            GestorBD.getGestorBD().cerrarBD(con);
            return pem;
        } 
        
        try {
            String s = "select * from puestaenmarcha where idMaquina="+idMaquina+" and idProtocolo_Mantenimientos="+idProtocolo_Mantenimiento;
            ResultSet rs = smt.executeQuery(s);
            rs.next();    
            pem = new PuestaEnMarcha(rs.getInt("idPuestaEnMarcha"),rs.getInt("idMaquina"),rs.getInt("idProtocolo_Mantenimientos"),rs.getString("valorpuestaenmarcha"));
	    rs.close();
        } catch(SQLException ex){
            System.out.println("ERROR SQL: "+ex.getMessage());
        }
        GestorBD.getGestorBD().cerrarBD(con);
        
         return pem; 
    }
         
    /**
     * obtenemos un vector con las puestaenmarcha de maquina definidas en la base de datos
     * 
     * @param m maquina correspondiente a sus puestaenmarcha
     * 
     * @return v listado de puestaenmarcha
     */
    public Vector<Object> listadopuestaenmarcha(Maquina m){
        con=GestorBD.getGestorBD().abrirBD();
        ResultSet rs=null;
        try{
            smt=con.createStatement();
        }catch(SQLException ex){
            ex.printStackTrace();
        }
        Vector<Object> v=null;
        try{
            rs=smt.executeQuery("Select count(*) from puestaenmarcha where idMaquina="+m.getIdMaquina());
            rs.next();                    
            int cont=rs.getInt(1);
            v=new Vector<Object>(cont); 
            rs=smt.executeQuery("Select * from puestaenmarcha where idMaquina="+m.getIdMaquina());	
            while(rs.next()) {
            	PuestaEnMarcha pem = new PuestaEnMarcha(rs.getInt("idPuestaEnMarcha"),rs.getInt("idMaquina"),rs.getInt("idProtocolo_Mantenimientos"),rs.getString("valorpuestaenmarcha"));
                    v.add(pem);
            }
            rs.close();
            GestorBD.getGestorBD().cerrarBD(con);
            return v;
        }catch(SQLException e){
            System.out.println("ERROR SQL: "+e.getMessage());
            GestorBD.getGestorBD().cerrarBD(con);
            return v;
        }
    }

        
    /**
     * obtenemos una lista de las maquinas de mantenimiento con el mismo protocolo de mantenimiento
     *
     * @param idProtocolo_Mantenimientos el id del protocolo de mantenimiento
     * 
     * @return v una lista de maquinas (puestaenmarcha) con el mismo protocolo
     */ 
    public Vector<Object> listadopuestaenmarchaPorIdProtocolo_Mantenimiento(int idProtocolo_Mantenimientos){
        con=GestorBD.getGestorBD().abrirBD();
        ResultSet rs=null;
        try{
            smt=con.createStatement();
        }catch(SQLException ex){
            ex.printStackTrace();
        }
        Vector<Object> v=null;
        try{
            rs=smt.executeQuery("Select count(*) from puestaenmarcha where idProtocolo_Mantenimientos="+idProtocolo_Mantenimientos);
            rs.next();            
            int cont=rs.getInt(1);
            v=new Vector<Object>(cont); 
            rs=smt.executeQuery("Select * from puestaenmarcha where idProtocolo_Mantenimientos="+idProtocolo_Mantenimientos);	
            while(rs.next()) {
            	PuestaEnMarcha pem = new PuestaEnMarcha(rs.getInt("idPuestaEnMarcha"),rs.getInt("idMaquina"),rs.getInt("idProtocolo_Mantenimientos"),rs.getString("valorpuestaenmarcha"));
                    v.add(pem);
            }
            rs.close();
            GestorBD.getGestorBD().cerrarBD(con);
            return v;
        }catch(SQLException e){
            System.out.println("listadopuestaenmarchaPorIdProtocolo_Mantenimiento ERROR SQL: "+e.getMessage());
            GestorBD.getGestorBD().cerrarBD(con);
            return v;
        }
    }

}
