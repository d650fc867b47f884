/*
 * Reads the access flags of one user into a vector of Booleans, one flag per application module.
 * The position of each flag is fixed by the order of the getBoolean calls, so callers must read
 * the vector by index in that same order.
 */
package basedatos;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

public class ModuloBD {
    private Connection con = null;
    private Statement  smt = null;

    /**
     * Returns 24 flags for the user with idUsu, from index 0 for client management to index 23 for
     * report generation. If no user matches, the vector is empty; on an SQL error it holds
     * whatever was added before the failure.
     */
    public Vector<Object> listadoModulos(int idUsu){

        con = GestorBD.getGestorBD().abrirBD();
        ResultSet rs=null;
        Vector<Object>  v = null;

        try {
            smt = con.createStatement();
        }
        catch (SQLException ex) {
            ex.printStackTrace();
        }

        try{
        	v=new Vector<Object>(23);
            rs= smt.executeQuery("Select * from usuario where idUsuario=" + idUsu);

           // Each matching row appends another block of 24 flags after the previous one.
           while(rs.next()){
        	   v.add(rs.getBoolean("AccesoGestionClientes"));
        	   v.add(rs.getBoolean("AccesoGestionMaquinas"));
        	   v.add(rs.getBoolean("AccesoGestionInstalacion"));
        	   v.add(rs.getBoolean("AccesoGestionTecnicos"));
        	   v.add(rs.getBoolean("AccesoGestionMateriales"));
        	   v.add(rs.getBoolean("AccesoGestionUsuarios"));
        	   v.add(rs.getBoolean("AccesoGestionConfiguracion"));
        	   v.add(rs.getBoolean("AccesoGestionDispositivos"));
        	   v.add(rs.getBoolean("AccesoGestionProtocolos"));
        	   v.add(rs.getBoolean("AccesoGestionEmpInstal"));
        	   v.add(rs.getBoolean("AccesoMantCorrectivos"));
        	   v.add(rs.getBoolean("AccesoMantPreventivos"));
        	   v.add(rs.getBoolean("AccesoPlanningContratos"));
        	   v.add(rs.getBoolean("AccesoPlanningPendientes"));
        	   v.add(rs.getBoolean("AccesoPlanningCorrectivos"));
        	   v.add(rs.getBoolean("AccesoPlanningPreventivos"));
        	   v.add(rs.getBoolean("AccesoPlanningTecnicos"));
        	   v.add(rs.getBoolean("AccesoEnergiaGraficas"));
        	   v.add(rs.getBoolean("AccesoEnergiaCalcEficiencia"));
        	   v.add(rs.getBoolean("AccesoEnergiaMantEficiencia"));
        	   v.add(rs.getBoolean("AccesoBuscadorMaquinas"));
        	   v.add(rs.getBoolean("AccesoBuscadorClientes"));
        	   v.add(rs.getBoolean("AccesoExportarDatos"));
        	   v.add(rs.getBoolean("AccesoGenerarInformes"));
           }
            rs.close();
            // The connection is closed on both the normal path and the error path before the
            // vector is returned.
            GestorBD.getGestorBD().cerrarBD(con);
        }  catch (SQLException e) {
            System.out.println("ERROR SQL: " + e.getMessage());
            GestorBD.getGestorBD().cerrarBD(con);

        }
        return v;
    }
}
