/*
 * Stores and reads user profiles (perfil), each with an id, a name and a numeric value. Name-keyed
 * statements bind the name through PreparedStatement parameters, while numeric values and ids are
 * concatenated into the SQL text. Each call opens a connection through GestorBD into the shared
 * field con, declared at the end of the class, and closes it before returning. Both lookups return
 * null when nothing matches.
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

import negocio.Perfil;

public class PerfilBD {
    /**
     * Inserts a profile only when no row already has its name. A duplicate name shows a warning
     * dialog and changes nothing, and the method returns nothing that tells the caller which case
     * happened.
     */
    public void altaPerfil(Perfil p){

        con = GestorBD.getGestorBD().abrirBD();
        ResultSet rs=null;
        try {
            smt = con.createStatement();
        }
        catch (SQLException ex) {
            ex.printStackTrace();
        }
        try{
            PreparedStatement pst = con.prepareStatement("Select * from perfil where nombrePerfil = ?");
            pst.setString(1, p.getNombrePerfil());
            rs = pst.executeQuery();
            if(rs.next()){
                JOptionPane mensaje = new JOptionPane();
                Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
                mensaje.setLocation(screenSize.width/2 - mensaje.getSize().width/2, screenSize.height/2 - mensaje.getSize().height/2);
                // With a null parent, Swing places the dialog relative to the screen, and the call
                // blocks until the user closes it.
                JOptionPane.showMessageDialog(null, "Ese perfil ya existe", "Aviso", JOptionPane.WARNING_MESSAGE);
            }
            else{
                // The name goes in as a bound parameter, while valorPerfil is written into the SQL
                // text as Java prints the double.
                PreparedStatement ins = con.prepareStatement("insert into perfil (nombrePerfil,valorPerfil) values(?," + p.getValorPerfil() + ")");
                ins.setString(1, p.getNombrePerfil());
                ins.executeUpdate();
            }
        }  catch (SQLException e) {
            System.out.println("ERROR SQL: " + e.getMessage());

        }

        GestorBD.getGestorBD().cerrarBD(con);
    }
    /**
     * Deletes every profile named n; a name that matches nothing leaves the table unchanged and
     * raises no error.
     */
    public void bajaPerfil(String n){

        con = GestorBD.getGestorBD().abrirBD();

        try {
            smt = con.createStatement();
        }
        catch (SQLException ex) {
            ex.printStackTrace();
        }

        try{
            PreparedStatement pst = con.prepareStatement("delete from perfil where nombrePerfil=?");
            pst.setString(1, n);
            pst.executeUpdate();
        }  catch (SQLException ex) {
            System.out.println("ERROR SQL: " + ex.getMessage());

        }

        GestorBD.getGestorBD().cerrarBD(con);
    }
    /**
     * Rewrites the profile whose current name is pv's with p's name and value in one update, so a
     * rename and a value change happen together. pv supplies only the name used to find the row.
     */
    public void modificarPerfil(Perfil p, Perfil pv){

        con = GestorBD.getGestorBD().abrirBD();

        try {
            smt = con.createStatement();
        }
        catch (SQLException ex) {
            ex.printStackTrace();
        }

        try{
            String s = "update perfil set nombrePerfil=?, valorPerfil=" +
                    p.getValorPerfil() +  " where nombrePerfil=?";
            PreparedStatement pst = con.prepareStatement(s);
            pst.setString(1, p.getNombrePerfil());
            // Parameter 1 is the new name and parameter 2 the old one, matching their order in the
            // SQL text.
            pst.setString(2, pv.getNombrePerfil());
            pst.executeUpdate();
        }  catch (SQLException ex) {
            System.out.println("ERROR SQL: " + ex.getMessage());

        }

        GestorBD.getGestorBD().cerrarBD(con);
    }

    /**
     * Returns the profile with this name, or null if none matches or the query fails. With several
     * matches, the last row read is returned.
     */
    public Perfil obtenerPerfil(String  nombre){

        con = GestorBD.getGestorBD().abrirBD();
        ResultSet rs=null;
        Perfil p = null;


        try {
            smt = con.createStatement();
        }
        catch (SQLException ex) {
            ex.printStackTrace();
        }

        try{
            PreparedStatement pst = con.prepareStatement("Select * from perfil where nombrePerfil = ?");
            pst.setString(1, nombre);
            rs = pst.executeQuery();
            while(rs.next()){
                p = new Perfil(rs.getInt("idPerfil"), rs.getString("nombrePerfil"), rs.getDouble("valorPerfil"));
            }
            rs.close();
            pst.close();
            GestorBD.getGestorBD().cerrarBD(con);

        }  catch (SQLException e) {
            System.out.println("ERROR SQL: " + e.getMessage());
            GestorBD.getGestorBD().cerrarBD(con);

        }
        return p;
    }

    /**
     * Same lookup keyed by idPerfil, with the same null and last-row rules.
     */
    public Perfil obtenerPerfil(int idP){

        con = GestorBD.getGestorBD().abrirBD();
        ResultSet rs=null;
        Perfil p = null;


        try {
            smt = con.createStatement();
        }
        catch (SQLException ex) {
            ex.printStackTrace();
        }

        try{
            rs = smt.executeQuery("Select * from perfil where idPerfil = " + idP);
            while(rs.next()){
                p = new Perfil(rs.getInt("idPerfil"), rs.getString("nombrePerfil"), rs.getDouble("valorPerfil"));
            }
            rs.close();
            GestorBD.getGestorBD().cerrarBD(con);

        }  catch (SQLException e) {
            System.out.println("ERROR SQL: " + e.getMessage());
            GestorBD.getGestorBD().cerrarBD(con);

        }
        return p;
    }

    /**
     * Returns all profiles as Perfil objects ordered by idPerfil, with the vector sized by a prior
     * count. The result is null if the count query fails and empty when the table has no rows.
     */
    public Vector<Object> listadoPerfiles(){

        con = GestorBD.getGestorBD().abrirBD();
        ResultSet rs=null;
        Vector<Object>  v = null;
        int cont;

        try {
            smt = con.createStatement();
        }
        catch (SQLException ex) {
            ex.printStackTrace();
        }

        try{
            rs = smt.executeQuery("Select count(*) from perfil");
            rs.next();
            cont = rs.getInt(1);
            v=new Vector<Object>(cont);
            rs= smt.executeQuery("Select * from perfil order by idPerfil");
            while(rs.next()){
                Perfil p = new Perfil(rs.getInt("idPerfil"), rs.getString("nombrePerfil"), rs.getDouble("valorPerfil"));
                v.add(p);
            }
            rs.close();
            GestorBD.getGestorBD().cerrarBD(con);
        }  catch (SQLException e) {
            System.out.println("ERROR SQL: " + e.getMessage());
            GestorBD.getGestorBD().cerrarBD(con);

        }
        return v;
    }
    /**
     * Shared by every method and replaced on each call, so it refers only to the connection of the
     * call in progress.
     */
    private Connection con = null;
    private Statement smt;
}
