/*
 * Stores application users and their per-module access flags in the usuario table. Each public
 * method opens a connection through GestorBD, keeps it in the con field, runs its queries and
 * closes it through GestorBD on both its normal and SQL-error paths, so no connection is kept
 * between calls. Insert and update first look for a clashing nombreUsuario; if one exists they
 * show a Swing warning dialog and return false. Read methods pass the 24 Acceso columns to the
 * Usuario constructor by position, so the column order here and the constructor's parameter order
 * must agree.
 */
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

import negocio.Usuario;

/**
 * Clase que gestiona los usuario 
 */
public class UsuarioBD {

    /**
     * Holds the connection of the call in progress; every method overwrites it on entry with a
     * fresh one from abrirBD.
     */
    private Connection con = null;
    /**
     * Created at the start of every method, but only the unfiltered listadoUsuarios runs queries
     * through it; the other methods use PreparedStatement.
     */
    private Statement smt = null;

    /**
     * Alta Usuario
     *
     * @param u es el objeto usuario que se va a dar de alta
     */
    public boolean altaUsuario(Usuario u) {
        con = GestorBD.getGestorBD().abrirBD();
        ResultSet rs = null;
        try {
            smt = con.createStatement();
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        try {
            // Looks up the exact nombreUsuario to keep names unique: any row found means the
            // insert is refused.
            PreparedStatement ps = con.prepareStatement("Select * from usuario where nombreUsuario = ?");
            ps.setString(1, u.getNombreUsuario());
            rs = ps.executeQuery();
            // One matching row is enough to refuse. showMessageDialog is modal, so the connection
            // is closed and false returned only after the user dismisses the warning.
            if (rs.next()) {
                // Si ya existe ese usuario no permitimos darlo de alta y mostramos un aviso
                JOptionPane mensaje = new JOptionPane();
                //Obtenemos el tamaño de la pantalla.
                Dimension dimension = Toolkit.getDefaultToolkit().getScreenSize();
                //Situamos el JOptionPane en el centro de la pantalla
                mensaje.setLocation(dimension.width / 2 - mensaje.getSize().width / 2,
                        dimension.height / 2 - mensaje.getSize().height / 2);
                JOptionPane.showMessageDialog(null, "Ese usuario ya existe", "Aviso",
                        JOptionPane.WARNING_MESSAGE);
                GestorBD.getGestorBD().cerrarBD(con);
                return false;
            } else {
                // Name, password and employee name are bound as parameters 1 to 3. The 24 access
                // flags are appended as the literals true or false, in the same order as the
                // column list, so a new permission has to be added to both lists at the same
                // position.
                String s = "insert into usuario "
                        + "(nombreUsuario,passUsuario,nombreEmpleado,AccesoGestionClientes,AccesoGestionMaquinas,AccesoGestionInstalacion,"
                        + "AccesoGestionTecnicos,AccesoGestionMateriales,AccesoGestionUsuarios,AccesoGestionConfiguracion,"
                        + "AccesoGestionDispositivos,AccesoGestionProtocolos,AccesoGestionEmpInstal,"
                        + "AccesoMantCorrectivos,AccesoMantPreventivos,"
                        + "AccesoPlanningContratos,AccesoPlanningPendientes,AccesoPlanningCorrectivos,AccesoPlanningPreventivos,AccesoPlanningTecnicos,"
                        + "AccesoEnergiaGraficas,AccesoEnergiaCalcEficiencia,AccesoEnergiaMantEficiencia,"
                        + "AccesoBuscadorMaquinas,AccesoBuscadorClientes,"
                        + "AccesoExportarDatos,AccesoGenerarInformes) "
                        + "values(?,?,?, "
                        + u.isAccesoGestionClientes() + "," + u.isAccesoGestionMaquinas() + "," + u.isAccesoGestionInstalacion() + ", "
                        + u.isAccesoGestionTecnicos() + "," + u.isAccesoGestionMateriales() + "," + u.isAccesoGestionUsuarios() + ", "
                        + u.isAccesoGestionConfiguracion() + "," + u.isAccesoGestionDispositivos() + "," + u.isAccesoGestionProtocolos() + ", "
                        + u.isAccesoGestionEmpInstal() + "," + u.isAccesoMantCorrectivos() + "," + u.isAccesoMantPreventivos() + ", "
                        + u.isAccesoPlanningContratos() + "," + u.isAccesoPlanningPendientes() + "," + u.isAccesoPlanningCorrectivos() + "," + u.isAccesoPlanningPreventivos() + "," + u.isAccesoPlanningTecnicos() + ", "
                        + u.isAccesoEnergiaGraficas() + "," + u.isAccesoEnergiaCalcEficiencia() + "," + u.isAccesoEnergiaMantEficiencia() + ", "
                        + u.isAccesoBuscadorMaquinas() + "," + u.isAccesoBuscadorClientes() + ", "
                        + u.isAccesoExportarDatos() + "," + u.isAccesoGenerarInformes() + ")";
                PreparedStatement psAlta = con.prepareStatement(s);
                psAlta.setString(1, u.getNombreUsuario());
                psAlta.setString(2, u.getPassUsuario());
                psAlta.setString(3, u.getNombreEmpleado());
                psAlta.executeUpdate();
            }
        } catch (SQLException e) {
            // SQL failures are only printed, and the caller gets false, the same result as a
            // duplicate name, so the return value cannot tell the two cases apart.
            System.out.println("ERROR SQL: " + e.getMessage());
            GestorBD.getGestorBD().cerrarBD(con);
            return false;
        }
        GestorBD.getGestorBD().cerrarBD(con);
        return true;
    }

    /**
     * Baja Usuario
     *
     * @param n es el nombre del usuario que se va a dar de baja
     */
    public void bajaUsuario(String n) {
        con = GestorBD.getGestorBD().abrirBD();
        try {
            smt = con.createStatement();
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        try {
            // Deletes by name, not by id. A name with no row deletes nothing and raises no error,
            // and SQL failures are only printed, so the caller gets no signal either way.
            PreparedStatement ps = con.prepareStatement("delete from usuario where nombreUsuario=?");
            ps.setString(1, n);
            ps.executeUpdate();
        } catch (SQLException ex) {
            System.out.println("ERROR SQL: " + ex.getMessage());
        }
        GestorBD.getGestorBD().cerrarBD(con);
    }

    /**
     * Modificar Usuario
     *
     * @param u es el objeto usuario con los nuevos datos
     * @param uv es el objeto usuario antes de ser modificado
     */
    public boolean modificarUsuario(Usuario u, Usuario uv) {
        con = GestorBD.getGestorBD().abrirBD();
        ResultSet rs = null;
        try {
            smt = con.createStatement();
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        try {
            // The duplicate check skips the row being edited, so keeping the same name is allowed.
            // For example, editing user 5 named ana and keeping ana finds only row 5, which
            // idUsuario <> 5 excludes, so the update goes ahead.
            PreparedStatement ps = con.prepareStatement("Select * from usuario where  nombreUsuario = ?"
                    + " and idUsuario <> " + uv.getIdUsuario());
            ps.setString(1, u.getNombreUsuario());
            rs = ps.executeQuery();
            if (rs.next()) {
                // Si ya existe ese usuario no permitimos regsitrarlo y mostramos un aviso
                JOptionPane mensaje = new JOptionPane();
                //Obtenemos el tamaño de la pantalla.
                Dimension dimension = Toolkit.getDefaultToolkit().getScreenSize();
                //Situamos el JOptionPane en el centro de la pantalla
                mensaje.setLocation(dimension.width / 2 - mensaje.getSize().width / 2,
                        dimension.height / 2 - mensaje.getSize().height / 2);
                JOptionPane.showMessageDialog(null, "Ese usuario ya existe", "Aviso",
                        JOptionPane.WARNING_MESSAGE);
                GestorBD.getGestorBD().cerrarBD(con);
                return false;
            } else {
                // Targets the row by uv's id rather than its name, so nombreUsuario itself can
                // change. uv must therefore carry the real idUsuario, as objects from
                // obtenerUsuario do; listing results carry 0 and would target idUsuario 0. Every
                // column, including the password, is rewritten from u.
                String s = "update usuario set nombreUsuario=?"
                        + ", passUsuario=?"
                        + ", nombreEmpleado=?"
                        + " ,AccesoGestionClientes=" + u.isAccesoGestionClientes()
                        + " ,AccesoGestionMaquinas=" + u.isAccesoGestionMaquinas()
                        + " ,AccesoGestionInstalacion=" + u.isAccesoGestionInstalacion()
                        + " ,AccesoGestionTecnicos=" + u.isAccesoGestionTecnicos()
                        + " ,AccesoGestionMateriales=" + u.isAccesoGestionMateriales()
                        + " ,AccesoGestionUsuarios=" + u.isAccesoGestionUsuarios()
                        + " ,AccesoGestionConfiguracion=" + u.isAccesoGestionConfiguracion()
                        + " ,AccesoGestionDispositivos=" + u.isAccesoGestionDispositivos()
                        + " ,AccesoGestionProtocolos=" + u.isAccesoGestionProtocolos()
                        + " ,AccesoGestionEmpInstal=" + u.isAccesoGestionEmpInstal()
                        + " ,AccesoMantCorrectivos=" + u.isAccesoMantCorrectivos()
                        + " ,AccesoMantPreventivos=" + u.isAccesoMantPreventivos()
                        + " ,AccesoPlanningContratos=" + u.isAccesoPlanningContratos()
                        + " ,AccesoPlanningPendientes=" + u.isAccesoPlanningPendientes()
                        + " ,AccesoPlanningCorrectivos=" + u.isAccesoPlanningCorrectivos()
                        + " ,AccesoPlanningPreventivos=" + u.isAccesoPlanningPreventivos()
                        + " ,AccesoPlanningTecnicos=" + u.isAccesoPlanningTecnicos()
                        + " ,AccesoEnergiaGraficas=" + u.isAccesoEnergiaGraficas()
                        + " ,AccesoEnergiaCalcEficiencia=" + u.isAccesoEnergiaCalcEficiencia()
                        + " ,AccesoEnergiaMantEficiencia=" + u.isAccesoEnergiaMantEficiencia()
                        + " ,AccesoBuscadorMaquinas=" + u.isAccesoBuscadorMaquinas()
                        + " ,AccesoBuscadorClientes=" + u.isAccesoBuscadorClientes()
                        + " ,AccesoExportarDatos=" + u.isAccesoExportarDatos()
                        + " ,AccesoGenerarInformes=" + u.isAccesoGenerarInformes()
                        + " where idUsuario='" + uv.getIdUsuario() + "'";
                PreparedStatement psModificar = con.prepareStatement(s);
                psModificar.setString(1, u.getNombreUsuario());
                psModificar.setString(2, u.getPassUsuario());
                psModificar.setString(3, u.getNombreEmpleado());
                psModificar.executeUpdate();
            }
        } catch (SQLException ex) {
            System.out.println("ERROR SQL: " + ex.getMessage());
            GestorBD.getGestorBD().cerrarBD(con);
            return false;
        }
        GestorBD.getGestorBD().cerrarBD(con);
        return true;
    }

    /**
     * obtenemos un vector con los objetos Usuario definidos en la base de datos
     *
     * @return v listado de usuario
     */
    public Vector<Object> listadoUsuarios() { //Devuelve todos los datos de los nombres
        con = GestorBD.getGestorBD().abrirBD();
        ResultSet rs = null;
        Vector<Object> v = null;
        try {
            smt = con.createStatement();
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        try {
            // The count only sets the Vector's initial capacity; the users themselves come from
            // the second query.
            rs = smt.executeQuery("Select count(*) from usuario");
            rs.next();
            int cont = rs.getInt(1);
            v = new Vector<Object>(cont);
            // Running a second query on the same Statement makes JDBC close the count ResultSet
            // implicitly. Rows are ordered by employee name.
            rs = smt.executeQuery("Select * from usuario order by nombreEmpleado");
            while (rs.next()) {
                // Listing objects get idUsuario 0 instead of the stored id; only obtenerUsuario
                // reads the real idUsuario.
                Usuario u = new Usuario(0, rs.getString("nombreUsuario"),
                        rs.getString("passUsuario"), rs.getString("nombreEmpleado"),
                        rs.getBoolean("AccesoGestionClientes"), rs.getBoolean("AccesoGestionMaquinas"),
                        rs.getBoolean("AccesoGestionInstalacion"), rs.getBoolean("AccesoGestionTecnicos"),
                        rs.getBoolean("AccesoGestionMateriales"), rs.getBoolean("AccesoGestionUsuarios"),
                        rs.getBoolean("AccesoGestionConfiguracion"), rs.getBoolean("AccesoGestionDispositivos"),
                        rs.getBoolean("AccesoGestionProtocolos"), rs.getBoolean("AccesoGestionEmpInstal"),
                        rs.getBoolean("AccesoMantCorrectivos"), rs.getBoolean("AccesoMantPreventivos"),
                        rs.getBoolean("AccesoPlanningContratos"), rs.getBoolean("AccesoPlanningPendientes"),
                        rs.getBoolean("AccesoPlanningCorrectivos"), rs.getBoolean("AccesoPlanningPreventivos"),
                        rs.getBoolean("AccesoPlanningTecnicos"), rs.getBoolean("AccesoEnergiaGraficas"),
                        rs.getBoolean("AccesoEnergiaCalcEficiencia"), rs.getBoolean("AccesoEnergiaMantEficiencia"),
                        rs.getBoolean("AccesoBuscadorMaquinas"), rs.getBoolean("AccesoBuscadorClientes"),
                        rs.getBoolean("AccesoExportarDatos"), rs.getBoolean("AccesoGenerarInformes"));
                v.add(u);
            }
            rs.close();
            GestorBD.getGestorBD().cerrarBD(con);
            return v;
        } catch (SQLException e) {
            // v is returned as it stands: null if the count query failed, otherwise holding the
            // users read before the error.
            System.out.println("ERROR SQL: " + e.getMessage());
            GestorBD.getGestorBD().cerrarBD(con);
            return v;
        }
    }

    /**
     * obtenemos un vector con los objetos usuarios definidos en la base de
     * datos segun un criterio y un concepto indicados
     *
     * @param criterio es el criterio definido para la busqueda
     * @param concepto es el concepto definido para la busqueda
     * @return v listado de usuarios
     */
    public Vector<Object> listadoUsuarios(String criterio, String concepto) { //Devuelve todos los datos de los nombres
        // Accepts the labels Empleado and Usuario or the raw column names nombreEmpleado and
        // nombreUsuario. Anything else returns null before a connection is opened, and a null
        // criterio throws NullPointerException here. Because criterio is placed directly into the
        // SQL text, only these two column names ever reach it.
        if (criterio.equals("Empleado")) {
            criterio = "nombreEmpleado";
        } else if (criterio.equals("Usuario")) {
            criterio = "nombreUsuario";
        } else if (!criterio.equals("nombreEmpleado") && !criterio.equals("nombreUsuario")) {
            System.out.println("ERROR SQL: criterio no valido: " + criterio);
            return null;
        }
        con = GestorBD.getGestorBD().abrirBD();
        ResultSet rs = null;
        Vector<Object> v = null;
        try {
            smt = con.createStatement();
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        try {
            PreparedStatement psCuenta = con.prepareStatement("Select count(*) from usuario where " + criterio + " like (?)");
            // Prefix search: concepto an becomes the pattern an%, which matches ana and andres but
            // not juana.
            psCuenta.setString(1, concepto + "%");
            rs = psCuenta.executeQuery();
            rs.next();
            int cont = rs.getInt(1);
            v = new Vector<Object>(cont);
            // Sorted by the searched column. It follows the same count-then-list pattern as the
            // unfiltered listing, with the count only sizing the Vector.
            PreparedStatement psListado = con.prepareStatement("Select * from usuario where " + criterio + " like (?) order by " + criterio);
            psListado.setString(1, concepto + "%");
            rs = psListado.executeQuery();
            while (rs.next()) {
                Usuario u = new Usuario(0, rs.getString("nombreUsuario"),
                        rs.getString("passUsuario"), rs.getString("nombreEmpleado"),
                        rs.getBoolean("AccesoGestionClientes"), rs.getBoolean("AccesoGestionMaquinas"),
                        rs.getBoolean("AccesoGestionInstalacion"), rs.getBoolean("AccesoGestionTecnicos"),
                        rs.getBoolean("AccesoGestionMateriales"), rs.getBoolean("AccesoGestionUsuarios"),
                        rs.getBoolean("AccesoGestionConfiguracion"), rs.getBoolean("AccesoGestionDispositivos"),
                        rs.getBoolean("AccesoGestionProtocolos"), rs.getBoolean("AccesoGestionEmpInstal"),
                        rs.getBoolean("AccesoMantCorrectivos"), rs.getBoolean("AccesoMantPreventivos"),
                        rs.getBoolean("AccesoPlanningContratos"), rs.getBoolean("AccesoPlanningPendientes"),
                        rs.getBoolean("AccesoPlanningCorrectivos"), rs.getBoolean("AccesoPlanningPreventivos"),
                        rs.getBoolean("AccesoPlanningTecnicos"), rs.getBoolean("AccesoEnergiaGraficas"),
                        rs.getBoolean("AccesoEnergiaCalcEficiencia"), rs.getBoolean("AccesoEnergiaMantEficiencia"),
                        rs.getBoolean("AccesoBuscadorMaquinas"), rs.getBoolean("AccesoBuscadorClientes"),
                        rs.getBoolean("AccesoExportarDatos"), rs.getBoolean("AccesoGenerarInformes"));
                v.add(u);
            }
            rs.close();
            GestorBD.getGestorBD().cerrarBD(con);
            return v;
        } catch (SQLException e) {
            // As in the unfiltered listing, v may be null or only partly filled when it is
            // returned here.
            System.out.println("ERROR SQL: " + e.getMessage());
            GestorBD.getGestorBD().cerrarBD(con);
            return v;
        }
    }

    /**
     * obtenemos un usuario de la base de datos segun el nombre de usuario
     * indicado
     *
     * @param nomUsu es el nombre del usuario a obtener
     * @return u devuelve el usuario obtenido
     */
    public Usuario obtenerUsuario(String nomUsu) {
        con = GestorBD.getGestorBD().abrirBD();
        Usuario u = null;
        try {
            smt = con.createStatement();
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        try {
            String s = "select * from usuario where nombreUsuario=?";
            PreparedStatement ps = con.prepareStatement(s);
            ps.setString(1, nomUsu);
            ResultSet rs = ps.executeQuery();
            // When no user has that name, the cursor stays before any row and reading a column
            // throws SQLException. The catch prints it and the method returns null, so callers
            // must handle null.
            rs.next();
            // Unlike the listings, this keeps the stored idUsuario, which modificarUsuario needs
            // from its uv argument.
            u = new Usuario(rs.getInt("idUsuario"), rs.getString("nombreUsuario"),
                    rs.getString("passUsuario"), rs.getString("nombreEmpleado"),
                    rs.getBoolean("AccesoGestionClientes"), rs.getBoolean("AccesoGestionMaquinas"),
                    rs.getBoolean("AccesoGestionInstalacion"), rs.getBoolean("AccesoGestionTecnicos"),
                    rs.getBoolean("AccesoGestionMateriales"), rs.getBoolean("AccesoGestionUsuarios"),
                    rs.getBoolean("AccesoGestionConfiguracion"), rs.getBoolean("AccesoGestionDispositivos"),
                    rs.getBoolean("AccesoGestionProtocolos"), rs.getBoolean("AccesoGestionEmpInstal"),
                    rs.getBoolean("AccesoMantCorrectivos"), rs.getBoolean("AccesoMantPreventivos"),
                    rs.getBoolean("AccesoPlanningContratos"), rs.getBoolean("AccesoPlanningPendientes"),
                    rs.getBoolean("AccesoPlanningCorrectivos"), rs.getBoolean("AccesoPlanningPreventivos"),
                    rs.getBoolean("AccesoPlanningTecnicos"), rs.getBoolean("AccesoEnergiaGraficas"),
                    rs.getBoolean("AccesoEnergiaCalcEficiencia"), rs.getBoolean("AccesoEnergiaMantEficiencia"),
                    rs.getBoolean("AccesoBuscadorMaquinas"), rs.getBoolean("AccesoBuscadorClientes"),
                    rs.getBoolean("AccesoExportarDatos"), rs.getBoolean("AccesoGenerarInformes"));
            rs.close();
        } catch (SQLException ex) {
            System.out.println("ERROR SQL: " + ex.getMessage());
        }
        GestorBD.getGestorBD().cerrarBD(con);
        return u;
    }
}
