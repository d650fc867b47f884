/*
 * Stores and reads the technical sheet of an installation in the ficha_tecnica table.
 * altaFichaTecnica inserts a sheet after checking that the installation has none,
 * modificarFichaTecnica overwrites a row chosen by its sheet id, and
 * obtenerFichaTecnicaporIdIstalacion rebuilds a FichaTecnica from the first row for an
 * installation. Each method opens a connection through the GestorBD singleton, keeps it and a
 * Statement in the fields con and smt, and closes it through cerrarBD before returning. A second
 * call on the same instance replaces both fields, so calls on one instance must not overlap. The
 * six text columns are bound as PreparedStatement parameters, while numeric and boolean values are
 * concatenated into the SQL text.
 */
package basedatos;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JOptionPane;

import negocio.FichaTecnica;

public class FichaTecnicaBD {
    
   /**
    * Reassigned at the start of every method and closed through GestorBD at its end. Its value is
    * never carried over from one call to the next.
    */
   private Connection con = null;
   /**
    * Created anew from con in each method and used for the queries whose values are concatenated
    * into the SQL text.
    */
   private Statement smt = null;
   
    /**
     * Sets up no state. Connections are opened per call.
     */
    public FichaTecnicaBD()
    {
        
    }
    
    /**
     * Stores a technical sheet only if the installation has none yet, so this check keeps at most
     * one sheet per idinstalacion. SQL errors are printed and false is returned.
     */
    public boolean altaFichaTecnica(FichaTecnica ft)
    {
        con = GestorBD.getGestorBD().abrirBD();
        ResultSet rs = null;
        //Conecta la base de datos
        try
        {
            smt = con.createStatement();
        }
        catch(SQLException ex)
        {
            ex.printStackTrace();
        }
        
        try
        {
            //Hay ya ficha tecnica para esta isntalación?
            String slq = "Select * from ficha_tecnica where idinstalacion = '"+ft.getIdInstalacion()+"'";
            rs = smt.executeQuery(slq);
                    
            // Any matching row at all counts as an existing sheet. The user is warned and nothing
            // is inserted.
            if(rs.next())
            {
                JOptionPane mensaje = new JOptionPane();
                // Obtener el tamaño de la pantalla
                  Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
                  // Calcular la posición x e y centrada en la pantalla
                  mensaje.setLocation(
                    screenSize.width / 2 - mensaje.getSize().width / 2,
                    screenSize.height / 2 - mensaje.getSize().height / 2
                );
                // A static, modal call with a null parent, so it blocks this thread until the user
                // closes the dialog.
                JOptionPane.showMessageDialog(null, "Esta ficha tecnica ya esta creada, modifiquela si lo de desea",
                                            "Aviso", JOptionPane.WARNING_MESSAGE);
                
            }
            else
            {
                // Values follow the order of the column list above. The six ? markers stand for
                // cal_TipoCalefaccion, cal_TipoEvacuacion, cal_Material, cli_Refrigerante,
                // combustible_Tipo and energia_Sol_Tipo, in that order. Every other value is
                // written as a quoted literal, with booleans as '1' or '0'. For example, cli_Torre
                // true and cli_Circuito false produce '1', '0', followed by the ? for
                // cli_Refrigerante.
                String sql = "INSERT INTO amicyf.ficha_tecnica (idinstalacion, "
                    + "cal_TipoCalefaccion, cal_TipoEvacuacion, cal_Material, "
                    + "acs_Acumuladores, acs_NumAcumuladores, acs_Produccion, "
                    + "cli_Torre, cli_Circuito, cli_Refrigerante, "
                    + "cli_CantidadRefrigerante, emisores_PotTot, valvulas_Numero, "
                    + "valvulas_Presion, circuladores_Numero, circuladores_PotTot, "
                    + "combustible_Tipo, combustible_Capacidad, energia_Solar, "
                    + "energia_Biomasa, energia_Geotermica, energia_Otras, "
                    + "energia_Sol_Tipo, energia_Sol_Superficie, energia_Sol_Porcentaje) "
                    + "VALUES ("
                    +"'"+ft.getIdInstalacion()+"'"+", "
                    +"?, "
                    +"?, "
                    +"?, "
                    +"'"
                    +ft.getAcs_Acumuladores()+"'"+", "
                    +"'"
                    +ft.getAcs_NumAcumuladores()+"'"+", "
                    +"'"
                    +ft.getAcs_Produccion()+"'"+", "
                    +"'"
                    +(ft.isCli_Torre() ? "1" : "0")+"'"+", "
                    +"'"
                    +(ft.isCli_Circuito() ? "1" : "0")+"'"+", "
                    +"?, "
                    +"'"
                    +ft.getCli_CantidadRefrigerante()+"'"+", "
                    +"'"
                    +ft.getEmisores_PotTot() +"'"+", "
                    +"'"
                    +ft.getValvulas_Numero() +"'"+", "
                    +"'"
                    +ft.getValvulas_Presion()+"'"+", "
                    +"'"
                    +ft.getCirculadores_Numero() +"'"+", "
                    +"'"
                    +ft.getCirculadores_PotTot() +"'"+", "
                    +"?, "
                    +"'"
                    +ft.getCombustible_Capacidad()+"'"+", "
                    +"'"
                    +(ft.isEnergia_Solar() ? "1" : "0")+"'"+", "
                    +"'"
                    +(ft.isEnergia_Biomasa() ? "1" : "0")+"'"+", "
                    +"'"
                    +(ft.isEnergia_Geotermica() ?  "1" : "0")+"'"+", "
                    +"'"
                    +(ft.isEnergia_Otras() ?  "1" : "0")+"'"+", "
                    +"?, "
                    +"'"
                    +ft.getEnergia_Sol_Superficie()+"'"+", "
                    +"'"
                    +ft.getEnergia_Sol_Porcentaje()+"')";
                // Los campos de texto van como parámetros
                PreparedStatement pst = con.prepareStatement(sql);
                // A null field is bound as SQL NULL.
                pst.setString(1, ft.getCal_TipoCalefaccion());
                // Each index is the position of its ? in the VALUES list, not the position of its
                // column. Adding a new ? before one of these shifts every later index.
                pst.setString(2, ft.getCal_TipoEvacuacion());
                pst.setString(3, ft.getCal_Material());
                pst.setString(4, ft.getCli_Refrigerante());
                pst.setString(5, ft.getCombustible_Tipo());
                pst.setString(6, ft.getEnergia_Sol_Tipo());
                // A failure here, such as a constraint violation, goes to the catch below and
                // makes the method return false.
                pst.executeUpdate();
            }
        }
        catch (SQLException e)
        {
            // Only the message is printed. The connection is still closed before returning false,
            // so it is released on the failure path too.
            System.out.println("ERROR SQL +++++++++ En Alta FichaTecnica ++++++++ :"+e.getMessage());
            GestorBD.getGestorBD().cerrarBD(con);
            return false;
        }
        GestorBD.getGestorBD().cerrarBD(con);
        // Also reached when a sheet already existed and nothing was inserted, so true does not
        // mean a row was added.
        return true;
    }
    
       /**
        * Overwrites every column of the row whose id_ficha_tecnica comes from ftv with the values
        * in ft. Here booleans are concatenated as true or false and numbers go unquoted, unlike
        * the insert. The six placeholders follow the same order as in altaFichaTecnica. Returns
        * false when the update fails.
        */
       public boolean modificarFichaTecnica(FichaTecnica ft, FichaTecnica ftv)
    {
        con = GestorBD.getGestorBD().abrirBD();
        //Conecta la base de datos
        try
        {
            smt = con.createStatement();
        }
        catch(SQLException ex)
        {
            ex.printStackTrace();
        }
        
        try
        {
            // The row is selected by ftv's id_ficha_tecnica and ft's own id is ignored. Because
            // idinstalacion is also set from ft, an update can move a sheet to another
            // installation. Numbers are concatenated in their Java string form, so a float of 2.5
            // is written as 2.5 and a boolean as the word true or false.
            String sql = "UPDATE amicyf.ficha_tecnica "
                + "SET "
                + "idinstalacion = "+ft.getIdInstalacion()+" , "
                + "cal_TipoCalefaccion = ? , "
                + "cal_TipoEvacuacion = ? , "
                + "cal_Material = ? , "
                + "acs_Acumuladores = "+ft.getAcs_Acumuladores()+" , "
                + "acs_NumAcumuladores = "+ft.getAcs_NumAcumuladores()+" , "
                + "acs_Produccion = "+ft.getAcs_Produccion()+" , "
                + "cli_Torre = "+ft.isCli_Torre()+" , "
                + "cli_Circuito = "+ft.isCli_Circuito()+" , "
                + "cli_Refrigerante = ? , "
                + "cli_CantidadRefrigerante = "+ft.getCli_CantidadRefrigerante()+" , "
                + "emisores_PotTot = "+ft.getEmisores_PotTot()+" , "
                + "valvulas_Numero = "+ft.getValvulas_Numero()+" , "
                + "valvulas_Presion = "+ft.getValvulas_Presion()+" , "
                + "circuladores_Numero = "+ft.getCirculadores_Numero()+" , "
                + "circuladores_PotTot = "+ft.getCirculadores_PotTot()+" , "
                + "combustible_Tipo = ? , "
                + "combustible_Capacidad = "+ft.getCombustible_Capacidad()+" , "
                + "energia_Solar = "+ft.isEnergia_Solar()+" , "
                + "energia_Biomasa = "+ft.isEnergia_Biomasa()+" , "
                + "energia_Geotermica = "+ft.isEnergia_Geotermica() +" , "
                + "energia_Otras = "+ft.isEnergia_Otras() +" , "
                + "energia_Sol_Tipo = ? , "
                + "energia_Sol_Superficie = "+ft.getEnergia_Sol_Superficie() +" , "
                + "energia_Sol_Porcentaje = "+ft.getEnergia_Sol_Porcentaje() +" "
                + "WHERE ficha_tecnica.id_ficha_tecnica = "+ftv.getId_ficha_tecnica();
            // Los campos de texto van como parámetros
            PreparedStatement pst = con.prepareStatement(sql);
            // Index 4 is cli_Refrigerante because it is the fourth ? in the SET list, coming after
            // the three cal_ columns.
            pst.setString(1, ft.getCal_TipoCalefaccion());
            pst.setString(2, ft.getCal_TipoEvacuacion());
            pst.setString(3, ft.getCal_Material());
            pst.setString(4, ft.getCli_Refrigerante());
            pst.setString(5, ft.getCombustible_Tipo());
            pst.setString(6, ft.getEnergia_Sol_Tipo());
            // Matching no row is not an error. If no row has ftv's id, nothing changes and the
            // method still returns true.
            pst.executeUpdate();
        }
        catch (SQLException ex)
        {
            System.out.println("ERROR SQL: "+ex.getMessage());
            GestorBD.getGestorBD().cerrarBD(con);
            return false;
        }
        GestorBD.getGestorBD().cerrarBD(con);
        return true;
    }
    
    /**
     * Returns the sheet for installation id, or null when there is none or a SQL error occurs.
     * Only the first row returned is read, so if several rows share idinstalacion, which one comes
     * back depends on the database's row order.
     */
    public FichaTecnica obtenerFichaTecnicaporIdIstalacion(int id)
    {
        con = GestorBD.getGestorBD().abrirBD();
        FichaTecnica ft = null;
        //Conecta la base de datos
        try
        {
            smt = con.createStatement();
        }
        catch(SQLException ex)
        {
            ex.printStackTrace();
        }
        
        try
        {
            String sql = "select * from ficha_tecnica where idinstalacion='"+id+"'";
            
            ResultSet rs = smt.executeQuery(sql);
                        
            if(rs.next())
            {
                // The argument order must match the FichaTecnica constructor's parameters, and the
                // getter chosen for each column fixes its Java type. JDBC returns 0 from getInt
                // and getFloat, and false from getBoolean, for SQL NULL, so an empty column comes
                // back as zero or false.
                ft = new FichaTecnica(rs.getInt("id_ficha_tecnica"),
                                      rs.getInt("idinstalacion"), 
                                      rs.getString("cal_TipoCalefaccion"), 
                                      rs.getString("cal_TipoEvacuacion"),
                                      rs.getString("cal_Material"),
                                      rs.getFloat("acs_Acumuladores"),
                                      rs.getFloat("acs_NumAcumuladores"), 
                                      rs.getFloat("acs_Produccion"), 
                                      rs.getBoolean("cli_Torre"), 
                                      rs.getBoolean("cli_Circuito"),
                                      rs.getString("cli_Refrigerante"),
                                      rs.getFloat("cli_CantidadRefrigerante"), 
                                      rs.getInt("emisores_PotTot"), 
                                      rs.getInt("valvulas_Numero"), 
                                      rs.getFloat("valvulas_Presion"), 
                                      rs.getInt("circuladores_Numero"),
                                      rs.getInt("circuladores_PotTot"), 
                                      rs.getString("combustible_Tipo"),
                                      rs.getFloat("combustible_Capacidad"),
                                      rs.getBoolean("energia_Solar"), 
                                      rs.getBoolean("energia_Biomasa"), 
                                      rs.getBoolean("energia_Geotermica"),
                                      rs.getBoolean("energia_Otras"), 
                                      rs.getString("energia_Sol_Tipo"),
                                      rs.getInt("energia_Sol_Superficie"), 
                                      rs.getFloat("energia_Sol_Porcentaje"));
            }
            rs.close();
        }
        catch (SQLException ex)
        {
            // ft stays null unless the row was already built, and the connection is still closed
            // below.
            System.out.println("ERROR SQL: "+ex.getMessage());
        }
        GestorBD.getGestorBD().cerrarBD(con);
        return ft;
    }
}
