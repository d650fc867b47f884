/*
 * A lazily created singleton that reads the web service address stored in the database.
 * getWebServiceBD hands out the shared instance. obtenerWebService opens a connection through
 * GestorBD, reads the Dir column of the webservice row with id 1 and closes the connection on
 * every path. It returns an empty string when that row is missing or the statement cannot be
 * created.
 */
package basedatos;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import utilidades.log.AmiCYFlog;

public class WebServiceBD {

    private static AmiCYFlog log = new AmiCYFlog();
    private static WebServiceBD WebServ = null;
    private static Connection con = null;
    private static Statement smt = null;

    // Prevenimos instanciaciones de la clase
    private WebServiceBD() {    
    }

    /**
     * La primera vez, crear la instancia
     */
    private static synchronized void initInstance() {
        // Checked again under the lock, so two threads that both pass the unsynchronized check in
        // getWebServiceBD still create only one instance.
        if (WebServ == null) {
            WebServ = new WebServiceBD();
            log.info("WebServiceBD inicializado.");
        }
    }

    public static WebServiceBD getWebServiceBD() {
        if (WebServ == null) {
            initInstance();
        }
        return WebServ;
    }

    /**
     * obtenemos la direccion del servicio web guardada en la base de datos
     *
     * @return la direccion, o cadena vacia si no existe
     */
    public String obtenerWebService() {
        con = GestorBD.getGestorBD().abrirBD();
        String direccion = "";

        try {
            smt = con.createStatement();
        } catch (SQLException ex) {
            ex.printStackTrace();
            GestorBD.getGestorBD().cerrarBD(con);
            return direccion;
        }
        try {
            String s = "select * from webservice where id=1";
            ResultSet rs = smt.executeQuery(s);
            if (rs.next()) {
                direccion = rs.getString("Dir");
            }
            rs.close();
        } catch (SQLException ex) {
            log.warn("ERROR SQL: " + ex.getMessage());
        } finally {
            GestorBD.getGestorBD().cerrarBD(con);
        }

        return direccion;
    }

}
