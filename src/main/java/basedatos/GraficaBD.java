/*
 * Stores machine energy readings in the graficas table and reads back chart series of Grafica
 * objects. A series comes either from those readings or from maintenance values joined from
 * mantenimiento and maquina_mantenimientos. Each method opens a connection through the GestorBD
 * singleton, keeps it and a Statement in the shared fields con and smt, builds its SQL by
 * concatenation, and closes the connection before returning. Both listing methods first run a
 * count to size the Vector, then turn each fetched row into a Grafica.
 */
package basedatos;

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import negocio.Grafica;
import negocio.Maquina;
import negocio.Protocolo_Mantenimiento;

import utilidades.log.AmiCYFlog;

public class GraficaBD {

    /**
     * Used only by altaGrafica. The other methods print their errors to standard output.
     */
    private AmiCYFlog log = new AmiCYFlog();    
    private Connection con = null;
    private Statement smt = null;
    
    public GraficaBD()
    {     
    }
    /**
     * Inserta una medición en la tabla graficas.
     */
    public void altaGrafica(Grafica g)
    {
        con= GestorBD.getGestorBD().abrirBD();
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
            // idgrafica is taken from g rather than generated here. Numbers are written unquoted,
            // and fecha is quoted using the string form of getFecha.
            String sql = "insert into graficas (idgrafica, idMaquina, kwh, fecha) values("+g.getidgrafica()+","+g.getIdMaquina()+","+g.getValorkwh()+",'"+g.getFecha()+"')";
            smt.executeUpdate(sql);

        }
        catch (SQLException e)
        {
            // A failure is only logged. The method returns nothing, so callers cannot tell whether
            // the insert took place.
            log.warn("ERROR SQL: "+e.getMessage());            
        }
        GestorBD.getGestorBD().cerrarBD(con);
    }
    
    public void bajaGrafica(Grafica g)
    {
        con = GestorBD.getGestorBD().abrirBD();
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
            // Deletes by id only. An id with no matching row deletes nothing and raises no error.
            smt.executeUpdate("delete from graficas where idgrafica="+g.getidgrafica());
        }
        
        catch (SQLException ex)
        {
            System.out.println("ERROR SQL: "+ex.getMessage());
        }
        GestorBD.getGestorBD().cerrarBD(con);
    }
    
    public void modificarGrafica(Grafica g, Grafica gv)
    {
        con = GestorBD.getGestorBD().abrirBD();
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
            

            // The row is located by gv's idgrafica, and every column, including the id, is set
            // from g, so the row's id can change.
            String sql = "update graficas set idgrafica="+g.getidgrafica()+", idMaquina="+g.getIdMaquina()+", kwh="+g.getValorkwh()+", fecha='"+g.getFecha()+"' where idgrafica = " +gv.getidgrafica();
            smt.executeUpdate(sql);
        }
        
        catch (SQLException ex)
        {
            System.out.println("ERROR SQL: "+ex.getMessage());
        }
       GestorBD.getGestorBD().cerrarBD(con);
    }
       
    /**
     * Returns machine m's readings dated after midnight of fechaIni, in date order. The result is
     * null if the count query fails, or holds the rows collected so far if a later step fails.
     */
    public Vector<Object> listadovaloresgraf(Maquina m, java.sql.Date fechaIni)
    {
        con = GestorBD.getGestorBD().abrirBD();
       ResultSet rs = null;
       Vector<Object> v = null;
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
           //Obtiene el nº de registros
           rs = smt.executeQuery("Select count(*) from graficas where idMaquina="+m.getIdMaquina());
           // count(*) always yields exactly one row, so the result of next() is not checked.
           rs.next();
           
           // The count covers every reading of the machine, not just those after fechaIni. It only
           // sets the initial capacity and can exceed the number of rows added.
           int cont = rs.getInt(1);
           
           //alocar memoria para el vector
           v = new Vector<Object>(cont);
           
           //obtiene todos los datos 
           rs = smt.executeQuery("Select * from graficas where idMaquina="+m.getIdMaquina()+" and fecha>'"+fechaIni+" 00:00:00' order by fecha");
                 
           // The filter is strictly later than fechaIni at 00:00:00, so a reading stamped exactly
           // at that midnight is left out.
           while(rs.next())
           {
               Grafica g = new Grafica(rs.getInt("idgrafica"), rs.getInt("idMaquina"), rs.getFloat("kwh"), rs.getTimestamp("fecha"));
               
               v.add(g);
           }
           rs.close();
           GestorBD.getGestorBD().cerrarBD(con);

           return v;
       }
       catch(SQLException e)
       {
           System.out.println("ERROR SQL: "+e.getMessage());
           GestorBD.getGestorBD().cerrarBD(con);
           return v;
       }
    }
    
    /**
     * Builds a series from maintenance data for machine m and protocol pm. Each mantenimiento
     * joined to its maquina_mantenimientos row becomes a Grafica whose id is idmantenimiento and
     * whose value is valorMaquina_Mantenimientos.
     */
    public Vector<Object> listadovaloresgraf2(Maquina m, Protocolo_Mantenimiento pm, java.sql.Date fechaIni)
    {
        con = GestorBD.getGestorBD().abrirBD();
       ResultSet rs = null;
       Vector<Object> v = null;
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
           //Obtiene el nº de registros
           String sqlG = "SELECT count(*) FROM mantenimiento INNER JOIN maquina_mantenimientos ON mantenimiento.idmantenimiento = maquina_mantenimientos.idmantenimiento WHERE mantenimiento.fechaMantenimiento>'"+ fechaIni+ "' and mantenimiento.idMaquina = "+m.getIdMaquina()+" and maquina_mantenimientos.idProtocolo_Mantenimientos="+pm.getIdProtocoloMantenimiento();
           rs = smt.executeQuery(sqlG);
           rs.next();
           
           // This count uses the same join and filters as the data query below, so it matches the
           // number of rows read.
           int cont = rs.getInt(1);
           
           //alocar memoria para el vector
           v = new Vector<Object>(cont);
           
           //obtiene todos los datos 
           String sql2 = "SELECT mantenimiento.idmantenimiento as idgrafica, mantenimiento.idMaquina as idMaquina, maquina_mantenimientos.valorMaquina_Mantenimientos as Valor, mantenimiento.fechaMantenimiento as fecha FROM mantenimiento INNER JOIN maquina_mantenimientos ON mantenimiento.idmantenimiento = maquina_mantenimientos.idmantenimiento WHERE mantenimiento.fechaMantenimiento>'"+fechaIni+"' and mantenimiento.idMaquina = "+m.getIdMaquina()+" and maquina_mantenimientos.idProtocolo_Mantenimientos="+pm.getIdProtocoloMantenimiento();
           // Unlike listadovaloresgraf, there is no ORDER BY, so row order is whatever the
           // database returns. fechaIni is compared without a time part.
           rs = smt.executeQuery(sql2);
                 
           while(rs.next())
           {
               Grafica g = new Grafica(rs.getInt("idgrafica"), rs.getInt("idMaquina"), rs.getFloat("Valor"), rs.getTimestamp("fecha"));
               
               v.add(g);
           }
           rs.close();
           GestorBD.getGestorBD().cerrarBD(con);

           return v;
       }
       catch(SQLException e)
       {
           // Returns null if the count query failed, or otherwise the rows gathered before the
           // error.
           System.out.println("ERROR SQL: "+e.getMessage());
           GestorBD.getGestorBD().cerrarBD(con);
           return v;
       }   
    }
}
