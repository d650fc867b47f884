/*
 * Records which materials, and how many units of each, are used by a corrective job (correctivo),
 * and keeps that job's importeCorrectivo in step with those units. Each public method opens its
 * own connection through GestorBD, stores it and its statements in the shared fields, runs its SQL
 * and closes the connection before returning. Adding and removing materials both look up the unit
 * price through MaterialBD and change the job total by price times units. The listing and total
 * methods read the correctivo_has_material link rows and fetch each one's material row with a
 * second query.
 */
package basedatos;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import negocio.Material;

public class MaterialesCorrectivoBD {
    /**
     * Reassigned by each method on entry, so it only holds the connection of the call in progress.
     */
    private Connection con = null;
    private Statement  smt = null;
    /**
     * Second statement for places where one result set must stay open while another query runs,
     * since running a new query on a JDBC Statement closes the result set it last returned.
     */
    private Statement  smt1 = null;

    /**
     * Adds unidades of a material to a job, merging into an existing link row when there is one.
     * For example, an existing 2 units plus 3 gives a row of 5, and at an importeMaterial of 12.5
     * the job total rises by 37.5.
     */
    public void altaMaterialesCorrectivo(int idMaterial, int idCorrectivo, double unidades){

        con = GestorBD.getGestorBD().abrirBD();
        ResultSet rs = null;
        ResultSet rs1 = null;
        try {
            smt = con.createStatement();
            smt1 = con.createStatement();
        }
        catch (SQLException ex) {
            ex.printStackTrace();
        }
        // Se busca el material para posterior cálculo de importe
        MaterialBD mbd = new MaterialBD();
        Material m = mbd.obtenerMaterial(idMaterial);
        double importeMaterial = m.getImporteMaterial();

        try{
            String s = "";
            String sel = "";

            try {
                sel = "Select count(*) from correctivo_has_material where idCorrectivo = " + idCorrectivo + " and idmaterial = " + idMaterial;
                rs1 = smt1.executeQuery(sel);
                sel = "Select * from correctivo_has_material where idCorrectivo = " + idCorrectivo + " and idmaterial = " + idMaterial;
                rs = smt.executeQuery(sel);
            } catch(SQLException sels){
            System.out.println("ERROR SQL-En consulta Select altaMaterialesCorrectivo: " + sels.getMessage());
            GestorBD.getGestorBD().cerrarBD(con);
            // A failed lookup returns before any row or total is changed.
            return;
            }

            // A count query always yields exactly one row, so this next() needs no check.
            rs1.next();
            int cont = rs1.getInt(1);
            double unidadesTotales = 0;
            if(cont > 0){
                // Only the first matching row is read and merged into.
                rs.next();
                unidadesTotales = unidades + rs.getDouble("unidades");
                s = "update correctivo_has_material set unidades = " + unidadesTotales + " Where idCorrectivo_has_Material = " + rs.getInt("idCorrectivo_has_Material") +
                        " and idMaterial = " + idMaterial + " and idCorrectivo = " + idCorrectivo;
            }
            else{
                s = "insert into correctivo_has_material (idMaterial,idCorrectivo,unidades) values(" + idMaterial + "," + idCorrectivo + "," + unidades + ")";
            }
            // The update text is complete before this runs; executing it on smt closes rs, whose
            // values were already read above.
            smt.executeUpdate(s);

            // The total grows by the new units only, not by unidadesTotales, because the earlier units
            // were counted when they were added.
            String s1 = "update correctivo set importeCorrectivo = importeCorrectivo + " + importeMaterial*unidades + " where idCorrectivo=" + idCorrectivo;
            smt.executeUpdate(s1);

        }  catch (SQLException e) {
            System.out.println("ERROR SQL: " + e.getMessage());

        }
        GestorBD.getGestorBD().cerrarBD(con);
    }

    /**
     * Removes a material from a job. The stored units are read before the delete because the row
     * holds them, and then the job total falls by price times those units; for example, 5 units at
     * 12.5 subtracts 62.5. With no link row, units stay 0 and the total is unchanged.
     */
    public void bajaMaterialesCorrectio(int idMaterial, int idCorrectivo){

        con = GestorBD.getGestorBD().abrirBD();
        ResultSet rs=null;

        // Se busca el material para posterior cálculo de importe
        MaterialBD mbd = new MaterialBD();
        Material m = mbd.obtenerMaterial(idMaterial);
        double importeMaterial = m.getImporteMaterial();

        double unidades = 0;
        try {
            smt = con.createStatement();
        }
        catch (SQLException ex) {
            ex.printStackTrace();
        }

        try{
            String select = "select * from correctivo_has_material where idMaterial = " + idMaterial + " and idCorrectivo = " + idCorrectivo;
            rs = smt.executeQuery(select);
            if(rs.next()){
                unidades = rs.getDouble("unidades");
            }
            String s = "delete from correctivo_has_material where idMaterial = " + idMaterial + " and idCorrectivo = " + idCorrectivo;
            smt.executeUpdate(s);
            String s1 = "update correctivo set importeCorrectivo = importeCorrectivo - " + importeMaterial*unidades + " where idCorrectivo=" + idCorrectivo;
            smt.executeUpdate(s1);
        }  catch (SQLException e) {
            System.out.println("ERROR SQL: " + e.getMessage());

        }
        GestorBD.getGestorBD().cerrarBD(con);
    }

    /**
     * Returns the Material objects linked to the job, ordered by idMaterial, without their units,
     * which come from obtenerUnidadesMaterialCorrectivo. The vector is null if the count query
     * fails and may be partial if a later query fails.
     */
    public Vector<Object> listadoMaterialesCorrectivo(int idCorrectivo){

        con = GestorBD.getGestorBD().abrirBD();

        ResultSet rs=null;
        ResultSet rs1=null;
        Vector<Object>  v = null;
        int cont;

        try {
            smt = con.createStatement();
            smt1= con.createStatement();
        }
        catch (SQLException ex) {
            ex.printStackTrace();
        }

        try{
            rs = smt.executeQuery("Select count(*) from correctivo_has_material where idCorrectivo =" + idCorrectivo);
            rs.next();
            cont = rs.getInt(1);
            // The count only sets the vector's initial capacity.
            v=new Vector<Object>(cont);
            rs= smt.executeQuery("Select * from correctivo_has_material where idCorrectivo = " + idCorrectivo + " order by idMaterial");
            while(rs.next()){

                // Runs on smt1 so that the outer rs over the link rows stays open while each
                // material row is fetched.
                rs1 = smt1.executeQuery("select * from material where idMaterial =" + rs.getInt("idMaterial"));
                rs1.next();
                Material k = new Material(rs1.getInt("idMaterial"), rs1.getString("referenciaMaterial"),rs1.getString("conceptoMaterial"),
                        rs1.getDouble("descuentoMaterial"), rs1.getDouble("importeMaterial"));
                v.add(k);
            }
            rs.close();

        }  catch (SQLException e) {
            System.out.println("ERROR SQL: " + e.getMessage());

        }
        GestorBD.getGestorBD().cerrarBD(con);
        return v;
    }

    /**
     * Returns the units stored for one material in one job. With several matching rows the last
     * one read wins, and with none, or on an SQL error, it returns 0.
     */
    public double obtenerUnidadesMaterialCorrectivo(int idCorrectivo, int idMaterial){

        con = GestorBD.getGestorBD().abrirBD();

        ResultSet rs=null;
        double v = 0;

        try {
            smt = con.createStatement();
        }
        catch (SQLException ex) {
            ex.printStackTrace();
        }

        try{
            rs = smt.executeQuery("Select * from correctivo_has_material where idCorrectivo = " + idCorrectivo + " and idMaterial = " + idMaterial);
            while(rs.next()){
                v = rs.getDouble("unidades");
            }

            rs.close();

        }
        catch (SQLException e) {
            System.out.println("ERROR SQL: " + e.getMessage());

        }
        GestorBD.getGestorBD().cerrarBD(con);
        return v;
    }

    /**
     * Recomputes the job's material cost from the link rows and current material prices instead of
     * reading importeCorrectivo. For example, rows of 2 units at 12.5 and 3 units at 4 sum to
     * 37.0, and a job with no materials gives 0.
     */
    public double obtenerImporteMaterialesCorrectivo(int idCorrectivo){

        con = GestorBD.getGestorBD().abrirBD();

        ResultSet rs=null;
        ResultSet rs1=null;
        double v = 0;

        try {
            smt = con.createStatement();
            smt1= con.createStatement();
        }
        catch (SQLException ex) {
            ex.printStackTrace();
        }

        try{
            rs = smt.executeQuery("Select count(*) from correctivo_has_material where idCorrectivo =" + idCorrectivo);
            rs.next();
            rs= smt.executeQuery("Select * from correctivo_has_material where idCorrectivo = " + idCorrectivo + " order by idMaterial");
            while(rs.next()){

                rs1 = smt1.executeQuery("select * from material where idMaterial =" + rs.getInt("idMaterial"));
                rs1.next();
                v = v + rs1.getDouble("importeMaterial")*rs.getDouble("unidades");
            }

            rs.close();

        }
        catch (SQLException e) {
            System.out.println("ERROR SQL: " + e.getMessage());

        }
        GestorBD.getGestorBD().cerrarBD(con);
        return v;
    }
}
