package basedatos;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import utilidades.log.AmiCYFlog;

/**
 * @docClase<br>
 * CLASE CON LA QUE SE GESTIONAN LOS ATRIBUTOS PARA LOS CORRECTIVOS DE UNA MAQUINA CONCRETA
 */
public class MaquinasCorrectivoBD {

	// atributo tipo Connection que asignará la conexion con la base de datos
	private Connection con = null;
	// atributo tipo Statement 
	private Statement smt = null;

	
    /**
     * Inserta el objeto "MaquinasCorrectivo" en la base de datos con un idMaquina y un idCorrectivo concreto
     * @param idMaquina El id de la máquina
     * @param idCorrectivo El id del correctivo
     */
    public void altaMaquinasCorrectivo(int idMaquina, int idCorrectivo) {
        // Only SQLException is caught here. cerrarBD runs after the catch, so the connection is
        // closed on success and on SQL errors.
        con = GestorBD.getGestorBD().abrirBD();
        
        try {
            smt = con.createStatement();
            
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        try {
            // Both ids are ints and go into the SQL text as plain numbers.
            String s = "insert into maquina_has_correctivo (idMaquina,idCorrectivo) values("
                            + idMaquina + "," + idCorrectivo + ")";
            smt.executeUpdate(s);
        } catch (SQLException e) {
            System.out.println("ERROR SQL: " + e.getMessage());
        }
        GestorBD.getGestorBD().cerrarBD(con);
    }

    
    /**
	 * Borra el atributo "MaquinasCorrectivo" de la máquina y el correctivo pasados como parametro
	 * 
	 */
    public void bajaMaquinasCorrectivo(int idMaquina, int idCorrectivo) {
    	
        con = GestorBD.getGestorBD().abrirBD();
        
        try {
            smt = con.createStatement();
            
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        try {
        	// The logged text repeats the statement built just below, so the two strings must be
        	// kept identical.
        	AmiCYFlog log=new AmiCYFlog();
            log.info("CONSULTA DE DELETE: " +
                    "delete from maquina_has_correctivo " +
                    "where idMaquina = " + idMaquina + " and idCorrectivo = " + idCorrectivo);
            
            String s = "delete from maquina_has_correctivo " +
                    "where idMaquina = " + idMaquina + " and idCorrectivo = " + idCorrectivo;
            // Deleting a pair that does not exist affects zero rows and is not treated as an
            // error.
            smt.executeUpdate(s);
        } catch (SQLException e) {
            System.out.println("ERROR SQL: " + e.getMessage());
        }
        GestorBD.getGestorBD().cerrarBD(con);
    }

    
    /**
     * Comprueba si la máquina tiene al menos un atributo "MaquinasCorrectivo" en la base de datos
     * 
     * @return Devuelve un TRUE si existe el registro en la base de datos
     */
    public boolean Maquina_has_Correctivos(int idMaquina) {
    	
        con = GestorBD.getGestorBD().abrirBD();
        ResultSet rs = null;
        // Starts false, so an SQL error reads as "no correctivos" to the caller.
        boolean respuesta = false;
        
        try {
            smt = con.createStatement();
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        
        try {
        	
            String s = "select count(*) from maquina_has_correctivo " +
            		"where idMaquina = " + idMaquina;

            rs = smt.executeQuery(s);
            
            rs.next();
            
            int cont = rs.getInt(1);
            
            // Any positive count gives true. For example, 3 linked correctivos give true and 0
            // give false.
            if (cont>0){
            	
            	respuesta = true;
            }
            
        } catch (SQLException e) {
            System.out.println("ERROR SQL: " + e.getMessage()+
            		"+++++ " + 
                            "select count(*) from maquina_has_correctivo " +
                            "where idMaquina = " + idMaquina);
        }
        GestorBD.getGestorBD().cerrarBD(con);
        
        return respuesta;
    }
}
