package basedatos;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import negocio.DirIp;

import utilidades.log.AmiCYFlog;

/**
 * Abre y cierra las conexiones con la base de datos amicyf. El servidor, el
 * usuario y la contraseña son los datos de acceso que guarda DirIp.
 */
public class GestorBD {

    private static AmiCYFlog log = new AmiCYFlog();
    private static GestorBD gestor = null;

    // Prevenimos instanciaciones de la clase
    private GestorBD() {
    }

    /**
     * La primera vez, crear la instancia
     */
    private static synchronized void initInstance() {
        if (gestor == null) {
            gestor = new GestorBD();
            log.info("GestorBD inicializado.");
        }
    }

    public static GestorBD getGestorBD() {
        if (gestor == null) {
            initInstance();
        }
        return gestor;
    }

    /**
     * @return una conexión nueva, o null si no se puede abrir
     */
    public Connection abrirBD() {
        DirIp datos = new DirIp().obtenerDatosAcceso();
        try {
            Class.forName("com.mysql.jdbc.Driver");
            return DriverManager.getConnection("jdbc:mysql://" + datos.getIp()
                    + "/amicyf?useUnicode=true&characterEncoding=UTF-8&useSSL=false",
                    datos.getUsuario(), datos.getPass());
        } catch (ClassNotFoundException ex) {
            log.warn("ERROR: " + ex.getMessage());
        } catch (SQLException ex) {
            log.warn("ERROR SQL: " + ex.getMessage());
        }
        return null;
    }

    public void cerrarBD(Connection con) {
        try {
            if (con != null) {
                con.close();
            }
        } catch (SQLException ex) {
            log.warn("ERROR SQL: " + ex.getMessage());
        }
    }
}
