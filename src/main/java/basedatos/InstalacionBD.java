/*
 * Reads and writes the instalacion table and the tables tied to it (maquina, mantenimiento,
 * correctivo and cliente), turning each result row into an Instalacion, Mantenimiento or
 * Correctivo. Each public method takes a connection from GestorBD.getGestorBD().abrirBD(), works
 * through the shared fields con and smt, and hands the connection back with cerrarBD(). Errors are
 * printed and logged or printed, never rethrown, so a caller sees failure only as a null, partly
 * filled or zero result. Most listings run a count query first to size the Vector, then a row
 * query with the same filter. Because con and smt are per-instance fields reassigned on every
 * call, calls on one instance must not overlap.
 */
package basedatos;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import javax.swing.JOptionPane;

import negocio.Cliente;
import negocio.Correctivo;
import negocio.Fecha;
import negocio.Instalacion;
import negocio.Mantenimiento;
import negocio.Tiempo;

import utilidades.log.AmiCYFlog;

public class InstalacionBD 
{
    /**
     * Every caught exception in most methods is written here as a warning prefixed with the method
     * name, and is not passed on to the caller.
     */
    private AmiCYFlog log=new AmiCYFlog();
    /**
     * Connection of the call in progress: each public method overwrites it with abrirBD() at the
     * start and passes it to cerrarBD() at the end, and esColumnaInstalacion reads it, so it is
     * only usable between those two points.
     */
    private Connection con=null;
    /**
     * Statement created on con near the start of most methods and reused for several queries in a
     * row; running a new query on it replaces the previous ResultSet, which is why each count is
     * read before the row query runs.
     */
    private Statement smt=null;


    public InstalacionBD()
    {
    }
    
    
    /**
     * Checks a column name against the real columns of instalacion, ignoring case; it reads the
     * field con, so it only works after abrirBD() has been called.
     */
    private boolean esColumnaInstalacion(String columna) throws SQLException
    {
        Statement st=con.createStatement();
        try
        {
            // The condition 1=0 matches no rows, so the query yields only the column metadata and
            // moves no data.
            ResultSetMetaData md=st.executeQuery("Select * from instalacion where 1=0").getMetaData();
            for (int k=1; k<=md.getColumnCount(); k++)
            {
                if (md.getColumnName(k).equalsIgnoreCase(columna))
                {
                    return true;
                }
            }
            return false;
        }
        finally
        {
            // The finally block releases the extra Statement on the true and false returns and
            // when reading metadata throws; that exception still reaches the caller.
            st.close();
        }
    }
    
    
    /**
     * Inserts i unless the same client already has an installation with the same name; nothing
     * tells the caller which of the two happened.
     */
    public void altaInstalacion(Instalacion i)
    {
        con=GestorBD.getGestorBD().abrirBD();
        ResultSet rs=null;
        try
        {
            smt=con.createStatement();
            // Duplicate key is name within one client, so the same name under another client id is
            // accepted.
            PreparedStatement ps=con.prepareStatement("Select * from instalacion where nombreInstalacion = ? and idCliente = "+i.getIdClienteInstalacion());
            ps.setString(1, String.valueOf(i.getNombreInstalacion()));
            rs=ps.executeQuery();
            // A match shows a warning dialog and skips the insert; the method still returns
            // normally afterwards.
            if (rs.next())
            {
                JOptionPane mensaje=new JOptionPane();
                Dimension pantalla = Toolkit.getDefaultToolkit().getScreenSize(); 
                mensaje.setLocation(pantalla.width/2-mensaje.getSize().width/2, pantalla.height/2-mensaje.getSize().height/2);
                JOptionPane.showMessageDialog(null, "Esa instalaci\u00f3n ya existe", "Aviso",JOptionPane.WARNING_MESSAGE);
            }
            else
            {
                // idInstalacion is not in the column list, so its value comes from the table. The
                // 17 text and date values go through ? placeholders, while ids, amounts, counts
                // and booleans are concatenated; a Java boolean concatenates as true or false.
                String s="insert into instalacion (idTecnico, idCliente, nombreInstalacion, fechaAltaInstalacion, contactoInstalacion, telefonoContactoInstalacion, "+
                		"administradorInstalacion, telefonoAdministradorInstalacion, numeroRegistroInstalacion, proyectoInstalacion, importeInstalacion, "+
                		"fechaContratoInstalacion, aniosVigenciaInstalacion, direccion, cp, idLocalidad, observaciones, emailAdministrativo,idDatosInstalador,idDatosMantenedor, "+
                		"num_usu, claseLocal, PotTermic, CertificadoObra, Proyectista, NumColegiado, ColeOficial, tipoCale, tipoACS, tipoClima) " +
                		"values("+i.getIdTecnicoInstalacion()+","+i.getIdClienteInstalacion()+",?,?"+
                		",?,?,?,?"+
                		",?,"+i.isProyecto()+","+i.getImporteInstalacion()+",?"+
                		","+i.getVigenciaInstalacion()+",?,?, "+i.getIdLocalidad()+", ?,?"+
                		", "+i.getIdDatosInstalador()+", "+i.getIdDatosMantenedor() +", " +i.getNum_usuarios()+", ?"+
            			", "+i.getPotencia()+", ?, ?, ?, "+
                        "?, "+i.isTipoCalefacion()+", "+i.isTipoACS()+", "+i.isTipoClimaticacion()+")";
                       
                // The setString calls below follow the order of the ? marks: 1 name, 2 alta date,
                // 3 to 7 contact, phones, administrator and registry number, 8 contract date, 9 to
                // 12 address, cp, observaciones and email, 13 claseLocal, 14 to 17 certificate,
                // proyectista, NumColegiado and ColeOficial. Adding a text column means changing
                // both the string and this numbering.
                ps=con.prepareStatement(s);
                ps.setString(1, String.valueOf(i.getNombreInstalacion()));
                // Dates are turned into text with toString and then Fecha.aFormatoBD; a null date
                // throws here and ends in the generic handler, so no row is inserted.
                ps.setString(2, String.valueOf(Fecha.aFormatoBD(i.getFechaAltaInstalacion().toString())));
                ps.setString(3, String.valueOf(i.getContactoInstalacion()));
                ps.setString(4, String.valueOf(i.getTelefonoContatoInstalacion()));
                ps.setString(5, String.valueOf(i.getAdministradorInstalacion()));
                ps.setString(6, String.valueOf(i.getTelefonoAdministradorInstalacion()));
                ps.setString(7, String.valueOf(i.getNumeroRegistroInstalacion()));
                ps.setString(8, String.valueOf(Fecha.aFormatoBD(i.getFechaContratoInstalacion().toString())));
                ps.setString(9, String.valueOf(i.getDireccion()));
                ps.setString(10, String.valueOf(i.getCp()));
                ps.setString(11, String.valueOf(i.getObservaciones()));
                ps.setString(12, String.valueOf(i.getEmailAdministrativo()));
                ps.setString(13, String.valueOf(i.getClaseLocal()));
                ps.setString(14, String.valueOf(i.getCertificadoObra()));
                ps.setString(15, String.valueOf(i.getProyectista()));
                ps.setString(16, String.valueOf(i.getNumeroColegiado()));
                ps.setString(17, String.valueOf(i.getColegiOficial()));
                ps.executeUpdate();
            }
        }
        catch (SQLException sqlEx) 
        {
            sqlEx.printStackTrace();
            log.warn(" ++++ Excepcion capturada en InstalacionBD.altaInstalacion(): "+sqlEx.toString()+" ++++ ");
        }
        catch (Exception ex) 
        {
            ex.printStackTrace();
            log.warn(" ++++ Excepcion capturada en InstalacionBD.altaInstalacion(): "+ex.toString()+" ++++ ");
        }
        // Reached after the insert, after the duplicate warning and after a caught exception, so
        // the connection is handed back on each of those paths.
        GestorBD.getGestorBD().cerrarBD(con);
    }
    
    
    /**
     * Removes every installation of one client together with the maquina rows of each of those
     * installations.
     */
    public void bajaInstalacion(int idCliente)
    {
        // The listing runs before abrirBD() on purpose: listadoInstalaciones opens and closes its
        // own connection through the shared con field, so calling it after the next line would
        // leave con pointing at a connection already closed.
        Vector<Object> v=listadoInstalaciones(idCliente);
        con=GestorBD.getGestorBD().abrirBD();
        try
        {
            smt=con.createStatement();
            // Machines go first, one delete per installation id, then the installations. If the
            // listing failed and returned null, v.size() throws a NullPointerException that the
            // generic handler logs, and nothing is deleted.
            for (int i=0; i<v.size(); i++)
            {
                smt.executeUpdate("delete from maquina where idInstalacion="+((Instalacion)v.get(i)).getIdInstalacion());
            }
            smt.executeUpdate("delete from instalacion where idCliente ="+idCliente);
        }
        catch (SQLException sqlEx) 
        {
            sqlEx.printStackTrace();
            log.warn(" ++++ Excepcion capturada en InstalacionBD.bajaInstalacion(): "+sqlEx.toString()+" ++++ ");
        }
        catch (Exception ex) 
        {
            ex.printStackTrace();
            log.warn(" ++++ Excepcion capturada en InstalacionBD.bajaInstalacion(): "+ex.toString()+" ++++ ");
        }
        GestorBD.getGestorBD().cerrarBD(con);
    }

    
    /**
     * Deletes a single instalacion row by its id and sends no delete to maquina, unlike both
     * bajaInstalacion methods; its log text reuses the bajaInstalacion name.
     */
    public void bajaInstalacion_nuevo_poridinstalacion(int instal)
    {
        con=GestorBD.getGestorBD().abrirBD();
        try
        {
            smt=con.createStatement();
            smt.executeUpdate("delete from instalacion where idInstalacion ="+instal);
        }
        catch (SQLException sqlEx) 
        {
            sqlEx.printStackTrace();
            log.warn(" ++++ Excepcion capturada en InstalacionBD.bajaInstalacion(): "+sqlEx.toString()+" ++++ ");
        }
        catch (Exception ex) 
        {
            ex.printStackTrace();
            log.warn(" ++++ Excepcion capturada en InstalacionBD.bajaInstalacion(): "+ex.toString()+" ++++ ");
        }
        GestorBD.getGestorBD().cerrarBD(con);
    }
    
    
    /**
     * Returns every installation of one client id in whatever order the database yields them,
     * since this query has no ORDER BY.
     */
    public Vector<Object> listadoInstalaciones(int idCliente)
    {
        con=GestorBD.getGestorBD().abrirBD();
        ResultSet rs=null;
        Vector<Object> v=null;
        try
        {
            smt=con.createStatement();
            // The count only sets the Vector's initial capacity; a Vector grows past it, so if
            // rows are added between the two queries none are lost.
            rs=smt.executeQuery("Select count(*) from instalacion where idCliente ="+idCliente);
            rs.next();
            int cont=rs.getInt(1);
            v=new Vector<Object>(cont);
            rs=smt.executeQuery("Select * from instalacion where idCliente = "+idCliente);
            while (rs.next())
            {
                // Positional mapping repeated in every listing of this class: the arguments must
                // line up with the Instalacion constructor parameter by parameter, and here
                // idDatosMantenedor comes before idDatosInstalador, the reverse of the insert
                // column list.
                Instalacion i=new Instalacion(rs.getInt("idInstalacion"),rs.getInt("idCliente"),rs.getInt("idLocalidad"),rs.getString("nombreInstalacion"),Fecha.parseBD(rs.getString("fechaAltaInstalacion")),rs.getString("contactoInstalacion"),rs.getString("telefonoContactoInstalacion"),
                		rs.getInt("idTecnico"),rs.getString("administradorInstalacion"),rs.getString("telefonoAdministradorInstalacion"),rs.getString("numeroRegistroInstalacion"),
	                    rs.getBoolean("proyectoInstalacion"),rs.getDouble("importeInstalacion"),Fecha.parseBD(rs.getString("fechaContratoInstalacion")),
	                    rs.getInt("aniosVigenciaInstalacion"),rs.getString("direccion"),rs.getString("cp"), rs.getString("observaciones"),rs.getString("emailAdministrativo"),
	                    rs.getInt("idDatosMantenedor"),rs.getInt("idDatosInstalador"),rs.getInt("num_usu"), rs.getString("claseLocal"), rs.getInt("PotTermic"), 
	                    rs.getBoolean("tipoCale"), rs.getBoolean("tipoACS"), rs.getBoolean("tipoClima"), rs.getString("CertificadoObra"), rs.getString("Proyectista"), 
                        rs.getString("NumColegiado"), rs.getString("ColeOficial"));
                v.add(i);
            }
            rs.close();
            // On success the connection is closed here and the method returns at once, so the
            // trailing cerrarBD call only runs after a caught exception; either way it is closed
            // once.
            GestorBD.getGestorBD().cerrarBD(con);
            return v;
        }
        catch (SQLException sqlEx) 
        {
            sqlEx.printStackTrace();
            log.warn(" ++++ Excepcion capturada en InstalacionBD.listadoInstalaciones(): "+sqlEx.toString()+" ++++ ");
        }
        catch (Exception ex) 
        {
            ex.printStackTrace();
            log.warn(" ++++ Excepcion capturada en InstalacionBD.listadoInstalaciones(): "+ex.toString()+" ++++ ");
        }
        GestorBD.getGestorBD().cerrarBD(con);
        // After a failure v is null if the count query failed, or holds the rows read before the
        // error otherwise.
        return v;
    }

    
    /**
     * Machines are matched by the installation's id, but the installation row itself by name and
     * client id, the same key altaInstalacion uses for its duplicate check.
     */
    public void bajaInstalacion(Instalacion i)
    {
        con=GestorBD.getGestorBD().abrirBD();
        try
        {
            smt=con.createStatement();
            smt.executeUpdate("delete from maquina where idInstalacion="+i.getIdInstalacion());
            PreparedStatement ps=con.prepareStatement("delete from instalacion where nombreInstalacion=? and idCliente ="+i.getIdClienteInstalacion());
            ps.setString(1, String.valueOf(i.getNombreInstalacion()));
            ps.executeUpdate();
        }
        catch (SQLException sqlEx) 
        {
            sqlEx.printStackTrace();
            log.warn(" ++++ Excepcion capturada en InstalacionBD.bajaInstalacion(): "+sqlEx.toString()+" ++++ ");
        }
        catch (Exception ex) 
        {
            ex.printStackTrace();
            log.warn(" ++++ Excepcion capturada en InstalacionBD.bajaInstalacion(): "+ex.toString()+" ++++ ");
        }
        GestorBD.getGestorBD().cerrarBD(con);
    }
    
    
    /**
     * Overwrites every stored column of the row whose id is iv's with the values held in i; i's
     * own id is not read, and unlike altaInstalacion no duplicate-name check is made.
     */
    public void modificarInstalacion(Instalacion i, Instalacion iv)
    {
        con=GestorBD.getGestorBD().abrirBD();
        try
        {
            smt=con.createStatement();
            // Same split as the insert: the 17 text and date values use placeholders in the same
            // order as altaInstalacion, and everything else is concatenated.
            String s="update instalacion set idTecnico = "+i.getIdTecnicoInstalacion()+", idCliente="+i.getIdClienteInstalacion()+
            ", nombreInstalacion=?"+
            ", fechaAltaInstalacion=?"+
            ", contactoInstalacion=?"+
            ", telefonoContactoInstalacion = ?"+
            ", administradorInstalacion=?"+
            ", telefonoAdministradorInstalacion=?"+
            ", numeroRegistroInstalacion=?"+
            ", proyectoInstalacion="+i.isProyecto()+
            ", importeInstalacion="+i.getImporteInstalacion()+
            ", fechaContratoInstalacion=?"+
            ", aniosVigenciaInstalacion="+i.getVigenciaInstalacion()+
            ", direccion=?"+
            ", cp=?"+
            ", idLocalidad="+i.getIdLocalidad()+
            ", observaciones=?"+
            ", emailAdministrativo=?"+
            ", idDatosInstalador="+i.getIdDatosInstalador()+
            " , idDatosMantenedor="+i.getIdDatosMantenedor()+
            " , num_usu="+i.getNum_usuarios()+
            " , claseLocal=?"+
            ", PotTermic="+i.getPotencia()+
            " , CertificadoObra=?"+
            ", Proyectista=?"+
            ", NumColegiado=?"+
            ", ColeOficial=?"+
            ", tipoCale="+i.isTipoCalefacion()+
            ", tipoACS="+i.isTipoACS()+
            ", tipoClima="+i.isTipoClimaticacion()+
            " where idInstalacion = "+iv.getIdInstalacion();
            PreparedStatement ps=con.prepareStatement(s);
            ps.setString(1, String.valueOf(i.getNombreInstalacion()));
            ps.setString(2, String.valueOf(Fecha.aFormatoBD(i.getFechaAltaInstalacion().toString())));
            ps.setString(3, String.valueOf(i.getContactoInstalacion()));
            ps.setString(4, String.valueOf(i.getTelefonoContatoInstalacion()));
            ps.setString(5, String.valueOf(i.getAdministradorInstalacion()));
            ps.setString(6, String.valueOf(i.getTelefonoAdministradorInstalacion()));
            ps.setString(7, String.valueOf(i.getNumeroRegistroInstalacion()));
            ps.setString(8, String.valueOf(Fecha.aFormatoBD(i.getFechaContratoInstalacion().toString())));
            ps.setString(9, String.valueOf(i.getDireccion()));
            ps.setString(10, String.valueOf(i.getCp()));
            ps.setString(11, String.valueOf(i.getObservaciones()));
            ps.setString(12, String.valueOf(i.getEmailAdministrativo()));
            ps.setString(13, String.valueOf(i.getClaseLocal()));
            ps.setString(14, String.valueOf(i.getCertificadoObra()));
            ps.setString(15, String.valueOf(i.getProyectista()));
            ps.setString(16, String.valueOf(i.getNumeroColegiado()));
            ps.setString(17, String.valueOf(i.getColegiOficial()));
            // The updated row count is ignored, so an iv id that matches no row finishes without
            // any message.
            ps.executeUpdate();
        }
        catch (SQLException sqlEx) 
        {
            sqlEx.printStackTrace();
            log.warn(" ++++ Excepcion capturada en InstalacionBD.modificarInstalacion(): "+sqlEx.toString()+" ++++ ");
        }
        catch (Exception ex) 
        {
            ex.printStackTrace();
            log.warn(" ++++ Excepcion capturada en InstalacionBD.modificarInstalacion(): "+ex.toString()+" ++++ ");
        }
        GestorBD.getGestorBD().cerrarBD(con);
    }

    
    /**
     * Lists every installation sorted by nombreInstalacion, with the same count-then-read pattern
     * and failure results as the per-client listing.
     */
    public Vector<Object> listadoInstalaciones()
    {
        con=GestorBD.getGestorBD().abrirBD();
        ResultSet rs=null;
        Vector<Object> v=null;
        try
        {
            smt=con.createStatement();
            rs=smt.executeQuery("Select count(*) from instalacion");
            rs.next();
            int cont=rs.getInt(1);
            v=new Vector<Object>(cont);
            rs=smt.executeQuery("Select * from instalacion order by nombreInstalacion");
            while (rs.next())
            {
                Instalacion i=new Instalacion(rs.getInt("idInstalacion"),rs.getInt("idCliente"),rs.getInt("idLocalidad"),rs.getString("nombreInstalacion"),Fecha.parseBD(rs.getString("fechaAltaInstalacion")),rs.getString("contactoInstalacion"),rs.getString("telefonoContactoInstalacion"),
                		rs.getInt("idTecnico"),rs.getString("administradorInstalacion"),rs.getString("telefonoAdministradorInstalacion"),rs.getString("numeroRegistroInstalacion"),
	                    rs.getBoolean("proyectoInstalacion"),rs.getDouble("importeInstalacion"),Fecha.parseBD(rs.getString("fechaContratoInstalacion")),
	                    rs.getInt("aniosVigenciaInstalacion"),rs.getString("direccion"),rs.getString("cp"), rs.getString("observaciones"),rs.getString("emailAdministrativo"),
	                    rs.getInt("idDatosMantenedor"),rs.getInt("idDatosInstalador"),rs.getInt("num_usu"), rs.getString("claseLocal"), rs.getInt("PotTermic"), 
	                    rs.getBoolean("tipoCale"), rs.getBoolean("tipoACS"), rs.getBoolean("tipoClima"), rs.getString("CertificadoObra"), rs.getString("Proyectista"), 
	                    rs.getString("NumColegiado"), rs.getString("ColeOficial"));
                v.add(i);
            }
            rs.close();
            GestorBD.getGestorBD().cerrarBD(con);
            return v;
        }
        catch (SQLException sqlEx) 
        {
            sqlEx.printStackTrace();
            log.warn(" ++++ Excepcion capturada en InstalacionBD.listadoInstalaciones(): "+sqlEx.toString()+" ++++ ");
        }
        catch (Exception ex) 
        {
            ex.printStackTrace();
            log.warn(" ++++ Excepcion capturada en InstalacionBD.listadoInstalaciones(): "+ex.toString()+" ++++ ");
        }
        GestorBD.getGestorBD().cerrarBD(con);
        return v;
    }
    

    /**
     * Same result as the int overload for c.getIdCliente(), but sorted by nombreInstalacion.
     */
    public Vector<Object> listadoInstalaciones(Cliente c)
    {
        con=GestorBD.getGestorBD().abrirBD();
        ResultSet rs=null;
        Vector<Object> v=null;
        try
        {
            smt=con.createStatement();
            rs=smt.executeQuery("Select count(*) from instalacion where idCliente="+c.getIdCliente());
            rs.next();
            int cont=rs.getInt(1);
            v=new Vector<Object>(cont);
            rs=smt.executeQuery("Select * from instalacion where idCliente="+c.getIdCliente()+" order by nombreInstalacion");
            while (rs.next())
            {
                Instalacion i=new Instalacion(rs.getInt("idInstalacion"),rs.getInt("idCliente"),rs.getInt("idLocalidad"),rs.getString("nombreInstalacion"),Fecha.parseBD(rs.getString("fechaAltaInstalacion")),rs.getString("contactoInstalacion"),rs.getString("telefonoContactoInstalacion"),
                		rs.getInt("idTecnico"),rs.getString("administradorInstalacion"),rs.getString("telefonoAdministradorInstalacion"),rs.getString("numeroRegistroInstalacion"),
	                    rs.getBoolean("proyectoInstalacion"),rs.getDouble("importeInstalacion"),Fecha.parseBD(rs.getString("fechaContratoInstalacion")),
	                    rs.getInt("aniosVigenciaInstalacion"),rs.getString("direccion"),rs.getString("cp"), rs.getString("observaciones"),rs.getString("emailAdministrativo"),
	                    rs.getInt("idDatosMantenedor"),rs.getInt("idDatosInstalador"),rs.getInt("num_usu"), rs.getString("claseLocal"), rs.getInt("PotTermic"), 
	                    rs.getBoolean("tipoCale"), rs.getBoolean("tipoACS"), rs.getBoolean("tipoClima"), rs.getString("CertificadoObra"), rs.getString("Proyectista"), 
	                    rs.getString("NumColegiado"), rs.getString("ColeOficial"));
                v.add(i);
            }
            rs.close();
            GestorBD.getGestorBD().cerrarBD(con);
            return v;
        }
        catch (SQLException sqlEx) 
        {
            sqlEx.printStackTrace();
            log.warn(" ++++ Excepcion capturada en InstalacionBD.listadoInstalaciones(cliente): "+sqlEx.toString()+" ++++ ");
        }
        catch (Exception ex) 
        {
            ex.printStackTrace();
            log.warn(" ++++ Excepcion capturada en InstalacionBD.listadoInstalaciones(cliente): "+ex.toString()+" ++++ ");
        }
        GestorBD.getGestorBD().cerrarBD(con);
        return v;
    }


    
    /**
     * Finds installations whose contract ends between today and numDiasAviso days from today, both
     * ends included because BETWEEN is inclusive.
     */
    public Vector<Object> listadoInstalacionesExpirados(int numDiasAviso)
    {
        con=GestorBD.getGestorBD().abrirBD();
        ResultSet rs=null;
        Vector<Object> v=null;
        try
        {
            // If createStatement fails the error is only printed, and the queries below then fail
            // and are caught by the second block's handlers.
            smt=con.createStatement();
          
        }
        catch (SQLException ex) {
        	ex.printStackTrace();
        }
        
        try
        {
            // A contract's end is fechaContratoInstalacion plus aniosVigenciaInstalacion*365 days,
            // so each year counts as 365 days. Example: 2 years of vigencia end 730 days after the
            // contract date; with numDiasAviso 30 the installation is listed from 30 days before
            // that end up to the end day, and disappears once the end is past.
            rs=smt.executeQuery("select count(*) from instalacion where DATE_ADD(fechaContratoInstalacion,INTERVAL aniosVigenciaInstalacion*365 DAY) between '"+
            Fecha.aFormatoBD(Fecha.fechaHoy().toString())+	"' and DATE_ADD('"+Fecha.aFormatoBD(Fecha.fechaHoy().toString())+"',INTERVAL "+numDiasAviso+" DAY)");
            rs.next();
            int cont=rs.getInt(1);
            v=new Vector<Object>(cont);
            
            // Same condition as the count query; both bounds are rebuilt from Fecha.fechaHoy(), so
            // the range matches the count unless the day changes between the two queries.
            rs=smt.executeQuery("select * from instalacion where DATE_ADD(fechaContratoInstalacion,INTERVAL aniosVigenciaInstalacion*365 DAY) between '"+
            Fecha.aFormatoBD(Fecha.fechaHoy().toString())+ "' and DATE_ADD('"+Fecha.aFormatoBD(Fecha.fechaHoy().toString())+"',INTERVAL "+numDiasAviso+" DAY)");
        	while (rs.next())
            {
                Instalacion i=new Instalacion(rs.getInt("idInstalacion"),rs.getInt("idCliente"),rs.getInt("idLocalidad"),rs.getString("nombreInstalacion"),Fecha.parseBD(rs.getString("fechaAltaInstalacion")),rs.getString("contactoInstalacion"),rs.getString("telefonoContactoInstalacion"),
                		rs.getInt("idTecnico"),rs.getString("administradorInstalacion"),rs.getString("telefonoAdministradorInstalacion"),rs.getString("numeroRegistroInstalacion"),
	                    rs.getBoolean("proyectoInstalacion"),rs.getDouble("importeInstalacion"),Fecha.parseBD(rs.getString("fechaContratoInstalacion")),
	                    rs.getInt("aniosVigenciaInstalacion"),rs.getString("direccion"),rs.getString("cp"), rs.getString("observaciones"),rs.getString("emailAdministrativo"),
	                    rs.getInt("idDatosMantenedor"),rs.getInt("idDatosInstalador"),rs.getInt("num_usu"), rs.getString("claseLocal"), rs.getInt("PotTermic"), 
	                    rs.getBoolean("tipoCale"), rs.getBoolean("tipoACS"), rs.getBoolean("tipoClima"), rs.getString("CertificadoObra"), rs.getString("Proyectista"), 
	                    rs.getString("NumColegiado"), rs.getString("ColeOficial"));
                v.add(i);
            }
            
        	rs.close();
            GestorBD.getGestorBD().cerrarBD(con);
            return v;
        }
        catch (SQLException sqlEx) 
        {
            sqlEx.printStackTrace();
            log.warn(" ++++ Excepcion capturada en InstalacionBD.listadoInstalacionesExpirados(cliente): "+sqlEx.toString()+" ++++ ");
        }
        catch (Exception ex) 
        {
            ex.printStackTrace();
            log.warn(" ++++ Excepcion capturada en InstalacionBD.listadoInstalacionesExpirados(cliente): "+ex.toString()+" ++++ ");
        }
        GestorBD.getGestorBD().cerrarBD(con);
        return v;
    }



// ----------------------------------------------------------------------------------------------------    
// -------------LISTADOS INSTALACION POR CRITERIOS ---------------------------------------------------
// ---------------------------------------------------------------------------------------------------    
    
    
    
    
    public Vector<Object> listadoInstalaciones(String criterio, String concepto)
    {
    	// Traducimos el criterio elegido al nombre de la columna con la que se hara la consulta
    	if (criterio.equals("Instalación"))
    	{
    		// Each screen label is translated to the column it searches; a label outside this
    		// chain is kept as given and checked later.
    		criterio="nombreInstalacion";
    	}
    	else if (criterio.equals("Cliente")) 
    	{
    		// The Cliente search later matches the client's name through a join, even though
    		// criterio becomes the id column here.
    		criterio="idCliente";
    	} else
    		if (criterio.equals("Fecha Alta")) 
    		{
    			criterio="fechaAltaInstalacion";
    			// si concepto no es una cadena vacia entonces le tenemos que
				// aplicar la funcion Fecha.aFormatoBD(String) para poder buscar
				// por fecha 
    				
    			if (!concepto.equals(""))
    			{
    				// An empty concepto is left untouched so the later branches can tell that no
    				// date was entered.
    				concepto = Fecha.aFormatoBD(concepto);
    			}
    			
    			
    		}  else
    			if (criterio.equals("Dirección")) 
    			{
    				criterio="direccion";
    			}
    	
    
        // Searches installations on the column picked by criterio: Cliente by client name, Fecha
        // Alta by exact date or all dates, and the other columns by text match. The result is null
        // after any error raised before the Vector is created.
        con=GestorBD.getGestorBD().abrirBD();
        ResultSet rs=null;
        Vector<Object> v=null;
        try
        {
            smt=con.createStatement();
        }
        catch (SQLException ex) 
        {
            ex.printStackTrace();
        }
        try
        {
            // Guard before criterio is pasted into the SQL text: a value that is not a real
            // instalacion column raises an SQLException that the handler below logs, leaving v
            // null.
            if (!esColumnaInstalacion(criterio))
            {
                throw new SQLException("Columna desconocida: "+criterio);
            }
            PreparedStatement ps;
            // Si el criterio es idCliente entonces if(1) 
            // si el criterio es fechaAlta entonces if(2) 
            // en otro caso la select normal
        	if ( (criterio.equals("idCliente")) || (criterio.equals("fechaAltaInstalacion")))
        	{
        			//-------------IF 1 ----------------------------------------------------------------------------------
        		if (criterio.equals("idCliente"))
        		{
        			// For the Cliente search the count covers all installations whatever concepto
        			// holds; it only sizes the Vector.
        			rs=smt.executeQuery("Select count(*) from instalacion");
        		}
        			//---------------IF 2 -------------------------------------------------------------------------------
        		else
        		{
        			// si no hemos introducido nada en alta fecha contamos todas las instalaciones
        			// pero si hemos introducido algo tenemos que buscar por la condicion "=" .......
        			if (concepto.equals(""))
        			{
        				rs=smt.executeQuery("Select count(*) from instalacion");
        			}
        			else
        			{
        				// A given date is counted by exact match on the converted value.
        				ps=con.prepareStatement("Select count(*) from instalacion where "+criterio.toLowerCase()+" = ?");
        				ps.setString(1, concepto);
        		        rs=ps.executeQuery();
        			}
        		}
        	}
        	else
            {
        		// Other columns count values containing concepto anywhere, while the row query
        		// below lists only values starting with it; since the count only sizes the Vector
        		// this does not limit the rows returned. Example: concepto Sol counts Solar and
        		// Gran Sol but lists only Solar.
        		ps=con.prepareStatement("Select count(*) from instalacion where "+criterio.toLowerCase()+" like (?)");
        		ps.setString(1, "%"+concepto+"%");
        		rs=ps.executeQuery();
        	}
        
        	// rs now holds the single count row from whichever branch ran.
        	rs.next();
            int cont=rs.getInt(1);
            v=new Vector<Object>(cont);
            
            // una vez obtenidos t tenemos que hacer lo mismo pero para obtener los objetos instalacion ... 
            
            if ( (criterio.equals("idCliente")) || (criterio.equals("fechaAltaInstalacion")))
        	{
        		// para buscar por el nombre del cliente necesitamos un join
        			//-------------IF 1 ----------------------------------------------------------------------------------
        		if (criterio.equals("idCliente"))
        		{
        			
        			if (concepto.equals(""))
        			{
        				// With no client name every installation is returned sorted by client
        				// name; the inner join leaves out installations whose idCliente has no
        				// cliente row.
        				rs=smt.executeQuery("Select instalacion.*, cliente.nombreCliente from instalacion INNER JOIN cliente ON instalacion.idCliente=cliente.idCliente order by cliente.nombreCliente");
        			}
        			else
        			{
        				// Client names containing concepto anywhere match.
        				ps=con.prepareStatement("Select instalacion.*, cliente.nombreCliente from instalacion INNER JOIN cliente ON instalacion.idCliente=cliente.idCliente where cliente.nombreCliente like (?) order by cliente.nombreCliente");
        				ps.setString(1, "%"+concepto+"%");
        				rs=ps.executeQuery();
        			}
        		}
        			//---------------IF 2 -------------------------------------------------------------------------------
        		// como antes si no hemos buscado nada en el campo fecha de alta tenemos que aplicar la condicion "> 01/01/1900" para mostrar todas las instalaciones 
        		else
        		{
        			if (concepto.equals(""))
        			{
        				// With no date entered, every row with an alta date after the 1900 cut-off
        				// is listed newest first; the converted value is concatenated into the SQL
        				// here rather than bound.
        				concepto= Fecha.aFormatoBD("01/01/1900");
        				rs=smt.executeQuery("Select * from instalacion where "+criterio.toLowerCase()+" > "+concepto +" order by "+criterio+" DESC");
        			}
        			else
        			{
        				// A given date returns only rows with exactly that alta date, in no set
        				// order.
        				ps=con.prepareStatement("Select * from instalacion where "+criterio.toLowerCase()+" = (?)");
        				ps.setString(1, concepto);
        				rs=ps.executeQuery();
        			}
        			
        		}
        	}
        	else
            {
                // si es otro criterio entonces hacemos la consulta normal ... 
        		ps=con.prepareStatement("Select * from instalacion where "+criterio.toLowerCase()+" like (?) order by "+criterio);
        		// Prefix match: concepto Cal finds Calle Mayor but not Avenida Calvo, sorted by
        		// the same column.
        		ps.setString(1, concepto+"%");
        		rs=ps.executeQuery();

                
            }
            
            
            while (rs.next())
            {
                Instalacion i=new Instalacion(rs.getInt("idInstalacion"),rs.getInt("idCliente"),rs.getInt("idLocalidad"),rs.getString("nombreInstalacion"),Fecha.parseBD(rs.getString("fechaAltaInstalacion")),rs.getString("contactoInstalacion"),rs.getString("telefonoContactoInstalacion"),
                		rs.getInt("idTecnico"),rs.getString("administradorInstalacion"),rs.getString("telefonoAdministradorInstalacion"),rs.getString("numeroRegistroInstalacion"),
	                    rs.getBoolean("proyectoInstalacion"),rs.getDouble("importeInstalacion"),Fecha.parseBD(rs.getString("fechaContratoInstalacion")),
	                    rs.getInt("aniosVigenciaInstalacion"),rs.getString("direccion"),rs.getString("cp"), rs.getString("observaciones"),rs.getString("emailAdministrativo"),
	                    rs.getInt("idDatosMantenedor"),rs.getInt("idDatosInstalador"),rs.getInt("num_usu"), rs.getString("claseLocal"), rs.getInt("PotTermic"), 
	                    rs.getBoolean("tipoCale"), rs.getBoolean("tipoACS"), rs.getBoolean("tipoClima"), rs.getString("CertificadoObra"), rs.getString("Proyectista"), 
	                    rs.getString("NumColegiado"), rs.getString("ColeOficial"));
                v.add(i);
            }
            rs.close();
            GestorBD.getGestorBD().cerrarBD(con);
            return v;
        }
        catch (SQLException sqlEx) 
        {
            sqlEx.printStackTrace();
            log.warn(" ++++ Excepcion capturada en InstalacionBD.listadoInstalaciones(criterio,concepto): "+sqlEx.toString()+" ++++ ");
        }
        catch (Exception ex) 
        {
            ex.printStackTrace();
            log.warn(" ++++ Excepcion capturada en InstalacionBD.listadoInstalacionesExpirados(criterio,concepto): "+ex.toString()+" ++++ ");
        }
        GestorBD.getGestorBD().cerrarBD(con);
        return v;
    }

    /**
     * Returns one page of installations sorted by the label in orden; limiteInferior is the number
     * of rows skipped and limiteSuperior the number returned, following the offset,count form of
     * the limit clause.
     */
    public Vector<Object> listadoInstalaciones(String orden, int limiteInferior, int limiteSuperior)
    {
    	if (orden.equals("Instalación"))
    	{
    		orden="nombreInstalacion";
    	}
    	else if (orden.equals("Cliente")) 
    	{
    		orden="idCliente";
    		
    	} else
    		if (orden.equals("Fecha Alta")) 
    		{
    			orden="fechaAltaInstalacion";
    		}  else
    			if (orden.equals("Dirección")) 
    			{
    				orden="direccion";
    			} else
    			{
    				// Unknown labels leave the page unsorted.
    				orden="";
    			}
    	

        con=GestorBD.getGestorBD().abrirBD();
        ResultSet rs=null;
        Vector<Object> v=null;
        try
        {
            smt=con.createStatement();
        }
        catch (SQLException ex) 
        {
            ex.printStackTrace();
        }
        try
        {
            String Consulta="Select * from instalacion ";
            
            // Each branch above leaves orden pointing at a string literal, and Java interns
            // literals, so these reference comparisons act like equals here. The Cliente case
            // keeps the bare column name because the join query below handles its sorting.
            if (orden!="" && orden!="idCliente")  // si idCliente pues no analizamos el orden, porque como nos va a mostrar el nombre del cliente tenemos que hacer otro modo de consulta...
            {
            	orden= "order by "+orden;
            }
            
            // At most limiteSuperior rows come back, so that is the capacity.
            v=new Vector<Object>(limiteSuperior);
            
            if (orden.equals("idCliente"))
            {
            	// Sorting by Cliente means sorting by the joined client name; installations with
            	// no matching cliente row are left out of the page.
            	rs=smt.executeQuery("Select instalacion.*, cliente.nombreCliente from instalacion INNER JOIN cliente ON instalacion.idCliente=cliente.idCliente order by cliente.nombreCliente ASC limit "+limiteInferior+","+limiteSuperior);
            }
            else
            {
            	String dir;
            	// Alta dates sort newest first, other columns in ascending order, and the unsorted
            	// case gets no direction word.
            	if (orden.equals("order by fechaAltaInstalacion"))
            	{
            		dir=" DESC ";
            	}
            	else
            	{
            		dir= orden.equals("") ? " " : " ASC ";
            	}
            	
            	// Example: orden Fecha Alta with 40 and 20 builds Select * from instalacion order
            	// by fechaAltaInstalacion DESC limit 40,20, which skips 40 rows and returns the
            	// next 20.
            	rs=smt.executeQuery(Consulta+orden+dir+"limit "+limiteInferior+","+limiteSuperior);
            }
           
            
            while (rs.next())
            {
                Instalacion i=new Instalacion(rs.getInt("idInstalacion"),rs.getInt("idCliente"),rs.getInt("idLocalidad"),rs.getString("nombreInstalacion"),Fecha.parseBD(rs.getString("fechaAltaInstalacion")),rs.getString("contactoInstalacion"),rs.getString("telefonoContactoInstalacion"),
                		rs.getInt("idTecnico"),rs.getString("administradorInstalacion"),rs.getString("telefonoAdministradorInstalacion"),rs.getString("numeroRegistroInstalacion"),
	                    rs.getBoolean("proyectoInstalacion"),rs.getDouble("importeInstalacion"),Fecha.parseBD(rs.getString("fechaContratoInstalacion")),
	                    rs.getInt("aniosVigenciaInstalacion"),rs.getString("direccion"),rs.getString("cp"), rs.getString("observaciones"),rs.getString("emailAdministrativo"),
	                    rs.getInt("idDatosMantenedor"),rs.getInt("idDatosInstalador"),rs.getInt("num_usu"), rs.getString("claseLocal"), rs.getInt("PotTermic"), 
	                    rs.getBoolean("tipoCale"), rs.getBoolean("tipoACS"), rs.getBoolean("tipoClima"), rs.getString("CertificadoObra"), rs.getString("Proyectista"), 
	                    rs.getString("NumColegiado"), rs.getString("ColeOficial"));

                v.add(i);
            }
            rs.close();
            GestorBD.getGestorBD().cerrarBD(con);
            return v;
        }
        catch (SQLException sqlEx) 
        {
            sqlEx.printStackTrace();
            log.warn(" ++++ Excepcion capturada en InstalacionBD.listadoInstalaciones(orden,ini,fin): "+sqlEx.toString()+" ++++ ");
        }
        catch (Exception ex) 
        {
            ex.printStackTrace();
            log.warn(" ++++ Excepcion capturada en InstalacionBD.listadoInstalacionesExpirados(orden,ini,fin): "+ex.toString()+" ++++ ");
        }
        GestorBD.getGestorBD().cerrarBD(con);
        return v;
    }
    
    
    // listado de instalaciones con criterio y con orden 
    public Vector<Object> listadoInstalaciones(String orden,String criterio, int limiteInferior, int limiteSuperior)
    {
    	
    	// Like the three-argument listing, but orden also names the column that criterio is
    	// searched in.
    	if (orden.equals("Instalación"))
    	{
    		orden="nombreInstalacion";
    	}
    	else if (orden.equals("Cliente")) 
    	{
    		System.out.println("++++comprobar: " + orden);
    		orden="idCliente";
    		System.out.println("++++comprobar2: " + orden);
    	} else
    		if (orden.equals("Fecha Alta")) 
    		{
    			orden="fechaAltaInstalacion";
    		}  else
    			if (orden.equals("Dirección")) 
    			{
    				orden="direccion";
    			} else
    			{
    				// Unknown labels fall back to the name column here, unlike the three-argument
    				// listing, because a column is needed to filter on.
    				orden="nombreInstalacion";
    			}
    	

        con=GestorBD.getGestorBD().abrirBD();
        ResultSet rs=null;
        Vector<Object> v=null;
        try
        {
            smt=con.createStatement();
        }
        catch (SQLException ex) 
        {
            ex.printStackTrace();
        }
        try
        {
         	String Consulta="Select * from instalacion ";
        	v=new Vector<Object>();
            PreparedStatement ps;
            
            // Name and address searches match criterio anywhere in the value and are paged with
            // the same offset,count limit.
            if (!orden.equals("idCliente") && !orden.equals("fechaAltaInstalacion"))
            {
            	ps=con.prepareStatement(Consulta+"where "+orden.toLowerCase()+" like (?) order by "+orden+" ASC limit "+limiteInferior+","+limiteSuperior);
            	ps.setString(1, "%"+criterio+"%");
            	rs=ps.executeQuery();
            }
            else // si buscamos por idCliente o por fechaAlta hay que utilizar otro modo de consulta; para el cliente se aplica un JOIN para buscar por su nombre
            {
            	if (orden.equals("idCliente")) //buscamos por criterio en funcion del nombre del CLIENTE!...
            	{
            		// Client searches match the joined client name anywhere and are paged the same
            		// way.
            		ps=con.prepareStatement("Select instalacion.*, cliente.nombreCliente from instalacion INNER JOIN cliente ON instalacion.idCliente=cliente.idCliente where cliente.nombreCliente like (?) order by cliente.nombreCliente ASC limit "+limiteInferior+","+limiteSuperior);
            		ps.setString(1, "%"+criterio+"%");
            		rs=ps.executeQuery();
            	}
            	else
            		if (orden.equals("fechaAltaInstalacion"))			// buscamos en funcion de una fecha de alta ..!
            	{
            		// The date search compares criterio as given, without Fecha.aFormatoBD, and
            		// applies no limit, so every matching row comes back in one page.
            		ps=con.prepareStatement(Consulta+"where "+orden+" = (?) order by fechaAltaInstalacion DESC");
            		ps.setString(1, criterio);
            		rs=ps.executeQuery();
            	}
            }
            
            
            
            // rs is set on every path: the outer else only runs for idCliente or
            // fechaAltaInstalacion, and each of those has its own branch.
            while (rs.next()) 
            {
                Instalacion i=new Instalacion(rs.getInt("idInstalacion"),rs.getInt("idCliente"),rs.getInt("idLocalidad"),rs.getString("nombreInstalacion"),Fecha.parseBD(rs.getString("fechaAltaInstalacion")),rs.getString("contactoInstalacion"),rs.getString("telefonoContactoInstalacion"),
                		rs.getInt("idTecnico"),rs.getString("administradorInstalacion"),rs.getString("telefonoAdministradorInstalacion"),rs.getString("numeroRegistroInstalacion"),
	                    rs.getBoolean("proyectoInstalacion"),rs.getDouble("importeInstalacion"),Fecha.parseBD(rs.getString("fechaContratoInstalacion")),
	                    rs.getInt("aniosVigenciaInstalacion"),rs.getString("direccion"),rs.getString("cp"), rs.getString("observaciones"),rs.getString("emailAdministrativo"),
	                    rs.getInt("idDatosMantenedor"),rs.getInt("idDatosInstalador"),rs.getInt("num_usu"), rs.getString("claseLocal"), rs.getInt("PotTermic"), 
	                    rs.getBoolean("tipoCale"), rs.getBoolean("tipoACS"), rs.getBoolean("tipoClima"), rs.getString("CertificadoObra"), rs.getString("Proyectista"), 
	                    rs.getString("NumColegiado"), rs.getString("ColeOficial"));
                v.add(i);
            }
            rs.close();
            GestorBD.getGestorBD().cerrarBD(con);
            return v;
        }
        catch (SQLException sqlEx) 
        {
            sqlEx.printStackTrace();
            log.warn(" ++++ Excepcion capturada en InstalacionBD.listadoInstalaciones(orden,ini,fin): "+sqlEx.toString()+" ++++ ");
        }
        catch (Exception ex) 
        {
            ex.printStackTrace();
            log.warn(" ++++ Excepcion capturada en InstalacionBD.listadoInstalacionesExpirados(orden,ini,fin): "+ex.toString()+" ++++ ");
        }
        GestorBD.getGestorBD().cerrarBD(con);
        return v;
    }
    
    /**
     * Looks up one installation by name within a client; returns null when nothing matches or on
     * error, and if several rows match the last one read is kept.
     */
    public Instalacion obtenerInstalacion(String nombre, int idCliente)
    {
        con = GestorBD.getGestorBD().abrirBD();
        ResultSet rs=null;
        Instalacion i = null;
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
			PreparedStatement ps = con.prepareStatement("SELECT * FROM instalacion WHERE nombreInstalacion=? AND idCliente = "+idCliente);
			ps.setString(1, String.valueOf(nombre));
			rs = ps.executeQuery();
			while (rs.next())
			{
	                i = new Instalacion(rs.getInt("idInstalacion"),rs.getInt("idCliente"),rs.getInt("idLocalidad"),rs.getString("nombreInstalacion"),Fecha.parseBD(rs.getString("fechaAltaInstalacion")),rs.getString("contactoInstalacion"),rs.getString("telefonoContactoInstalacion"),
	                		rs.getInt("idTecnico"),rs.getString("administradorInstalacion"),rs.getString("telefonoAdministradorInstalacion"),rs.getString("numeroRegistroInstalacion"),
		                    rs.getBoolean("proyectoInstalacion"),rs.getDouble("importeInstalacion"),Fecha.parseBD(rs.getString("fechaContratoInstalacion")),
		                    rs.getInt("aniosVigenciaInstalacion"),rs.getString("direccion"),rs.getString("cp"), rs.getString("observaciones"),rs.getString("emailAdministrativo"),
		                    rs.getInt("idDatosMantenedor"),rs.getInt("idDatosInstalador"),rs.getInt("num_usu"), rs.getString("claseLocal"), rs.getInt("PotTermic"), 
		                    rs.getBoolean("tipoCale"), rs.getBoolean("tipoACS"), rs.getBoolean("tipoClima"), rs.getString("CertificadoObra"), rs.getString("Proyectista"), 
		                    rs.getString("NumColegiado"), rs.getString("ColeOficial"));
	                }
			rs.close();
	        
			GestorBD.getGestorBD().cerrarBD(con);
			return i;
        }
        catch (SQLException sqlEx)
        {
        	sqlEx.printStackTrace();
        	log.warn(" ++++ Excepcion capturada en InstalacionBD.obtenerInstalacion(nombreInstalacion,cliente): "+sqlEx.toString()+" ++++ ");
        }
        catch (Exception ex) 
        {
            ex.printStackTrace();
            log.warn(" ++++ Excepcion capturada en InstalacionBD.obtenerInstalacion(nombreInstalacion,cliente): "+ex.toString()+" ++++ ");
        }
        GestorBD.getGestorBD().cerrarBD(con);
		return i;
	}
    
    /**
     * Looks up one installation by id; returns null when the id is absent or an error occurs.
     */
    public Instalacion obtenerInstalacion(int idInstalacion)
    {
        con = GestorBD.getGestorBD().abrirBD();
        ResultSet rs=null;
        Instalacion i = null;
        try
        {
        	smt = con.createStatement();
			rs = smt.executeQuery("Select * from instalacion where idInstalacion = "+idInstalacion);
			
			while (rs.next())
			{
	                i = new Instalacion(rs.getInt("idInstalacion"),rs.getInt("idCliente"),rs.getInt("idLocalidad"),rs.getString("nombreInstalacion"),Fecha.parseBD(rs.getString("fechaAltaInstalacion")),rs.getString("contactoInstalacion"),rs.getString("telefonoContactoInstalacion"),
	                		rs.getInt("idTecnico"),rs.getString("administradorInstalacion"),rs.getString("telefonoAdministradorInstalacion"),rs.getString("numeroRegistroInstalacion"),
		                    rs.getBoolean("proyectoInstalacion"),rs.getDouble("importeInstalacion"),Fecha.parseBD(rs.getString("fechaContratoInstalacion")),
		                    rs.getInt("aniosVigenciaInstalacion"),rs.getString("direccion"),rs.getString("cp"), rs.getString("observaciones"),rs.getString("emailAdministrativo"),
		                    rs.getInt("idDatosMantenedor"),rs.getInt("idDatosInstalador"),rs.getInt("num_usu"), rs.getString("claseLocal"), rs.getInt("PotTermic"), 
		                    rs.getBoolean("tipoCale"), rs.getBoolean("tipoACS"), rs.getBoolean("tipoClima"), rs.getString("CertificadoObra"), rs.getString("Proyectista"), 
		                    rs.getString("NumColegiado"), rs.getString("ColeOficial"));
	        	}
			rs.close();
			
			GestorBD.getGestorBD().cerrarBD(con);
			return i;
        }
        catch (SQLException sqlEx) 
        {
            sqlEx.printStackTrace();
            log.warn(" ++++ Excepcion capturada en InstalacionBD.obtenerInstalacion(idInstalacion): "+sqlEx.toString()+" ++++ ");
        }
        catch (Exception ex) 
        {
            ex.printStackTrace();
            log.warn(" ++++ Excepcion capturada en InstalacionBD.obtenerInstalacion(idInstalacion): "+ex.toString()+" ++++ ");
        }
        GestorBD.getGestorBD().cerrarBD(con);
        return i;
    }
    
    
    /**
     * Lists maintenance records of one installation's machines whose fechaMantenimiento lies
     * between finicio and ffin, both dates included.
     */
    public Vector<Object> listadoMantenimientos(Fecha finicio, Fecha ffin, Instalacion i)
    {
    	con=GestorBD.getGestorBD().abrirBD();
        ResultSet rs=null;
        Vector<Object> v=null;
        try
        {
            smt=con.createStatement();
            // The join links installation to maquina by idInstalacion and maquina to mantenimiento
            // by idMaquina, so maintenance is only found for machines that still have a maquina
            // row.
            rs=smt.executeQuery("select count(idMantenimiento) from mantenimiento man, maquina maq, instalacion ins where ins.idInstalacion=maq.idInstalacion" +
            		" and ins.idInstalacion = "+i.getIdInstalacion()+" and maq.idMaquina=man.idMaquina and fechaMantenimiento between '"+Fecha.aFormatoBD(finicio.toString())+
            		"' and '"+Fecha.aFormatoBD(ffin.toString())+"'");
            rs.next();
            int cont=rs.getInt(1);
            v=new Vector<Object>(cont);
            rs=smt.executeQuery("select * from mantenimiento man, maquina maq, instalacion ins where ins.idInstalacion=maq.idInstalacion" +
            		" and ins.idInstalacion = "+i.getIdInstalacion()+" and maq.idMaquina=man.idMaquina and fechaMantenimiento between '"+Fecha.aFormatoBD(finicio.toString())+"' and '"+Fecha.aFormatoBD(ffin.toString())+"'");
            Mantenimiento m=null;
            while (rs.next())
            {
            	// Each Mantenimiento gets a null machine name and 0.0 in the argument after
            	// horaSalida; neither is read from the row.
            	String nombreMaquina = null;
            	//Aqui habria que obtener el nombre de la maquina...
                m=new Mantenimiento(rs.getInt("idMantenimiento"),rs.getInt("idKilometraje"),rs.getInt("idPerfil"),rs.getInt("idMaquina"), Fecha.parseBD(rs.getString("fechaMantenimiento")),
                    rs.getInt("frecuenciaMantenimiento"),rs.getDouble("horasMantenimiento"),
                    rs.getDouble("kmMantenimiento"),rs.getDouble("importeMantenimiento"),rs.getDouble("descuentoMantenimiento"),rs.getInt("idTecnico"),Tiempo.parse(rs.getString("horaEntrada")),Tiempo.parse(rs.getString("horaSalida")),0.0,nombreMaquina,
                    rs.getInt("idIncidencia"));
                v.add(m);
            }
            rs.close();
            GestorBD.getGestorBD().cerrarBD(con);
            return v;
        }
        catch (SQLException sqlEx) 
        {
            sqlEx.printStackTrace();
            log.warn(" ++++ Excepcion capturada en InstalacionBD.listadoMantenimientos(fechaInicio,fechaFin,idInstalacion): "+sqlEx.toString()+" ++++ ");
        }
        catch (Exception ex) 
        {
            ex.printStackTrace();
            log.warn(" ++++ Excepcion capturada en InstalacionBD.listadoMantenimientos(fechaInicio,fechaFin,idInstalacion): "+ex.toString()+" ++++ ");
        }
        GestorBD.getGestorBD().cerrarBD(con);
        return v;
    }
    
    
    /**
     * Total importeMantenimiento over all maintenance of the installation's machines, with no date
     * filter.
     */
    public double calcularImportePreventivos(Instalacion i)
    {
        con=GestorBD.getGestorBD().abrirBD();
        ResultSet rs=null;
        double v=0;
        try
        {
            smt=con.createStatement();
        }
        catch (SQLException ex) 
        {
            ex.printStackTrace();
        }
        try
        {
            rs=smt.executeQuery("select sum(importeMantenimiento) from mantenimiento man, maquina maq, instalacion ins where ins.idInstalacion=maq.idInstalacion" +
            		" and ins.idInstalacion = "+i.getIdInstalacion()+" and maq.idMaquina=man.idMaquina");
            // SUM yields exactly one row; with no maintenance it is SQL NULL, which getDouble
            // reads as 0, so the result is 0 then as well as after an error.
            while (rs.next())
            {
                v=rs.getDouble(1);
            }
            rs.close();
            GestorBD.getGestorBD().cerrarBD(con);
            return v;
        }
        catch (SQLException sqlEx) 
        {
            sqlEx.printStackTrace();
            log.warn(" ++++ Excepcion capturada en InstalacionBD.calcularImportePreventivos(Instalacion): "+sqlEx.toString()+" ++++ ");
        }
        catch (Exception ex) 
        {
            ex.printStackTrace();
            log.warn(" ++++ Excepcion capturada en InstalacionBD.calcularImportePreventivos(Instalacion): "+ex.toString()+" ++++ ");
        }
        GestorBD.getGestorBD().cerrarBD(con);
        return v;
    }
    
    
    /**
     * Corrective jobs tied directly to the installation by idInstalacion, filtered on
     * fechaAceptacionCorrectivo between the two dates, both included.
     */
    public Vector<Object> listadoCorrectivos(Fecha finicio, Fecha ffin, Instalacion i)
    {
    	con=GestorBD.getGestorBD().abrirBD();
        ResultSet rs=null;
        Vector<Object> v=null;
        try
        {
            smt=con.createStatement();
            rs=smt.executeQuery("select count(idCorrectivo) from correctivo man, instalacion ins where ins.idInstalacion=man.idInstalacion" +
    		" and ins.idInstalacion = "+i.getIdInstalacion()+" and fechaAceptacionCorrectivo between '"+Fecha.aFormatoBD(finicio.toString())+
    		"' and '"+Fecha.aFormatoBD(ffin.toString())+"'");
            rs.next();
            int cont=rs.getInt(1);
            v=new Vector<Object>(cont);
            rs=smt.executeQuery("select * from correctivo man, instalacion ins where ins.idInstalacion=man.idInstalacion" +
    		" and ins.idInstalacion = "+i.getIdInstalacion()+" and fechaAceptacionCorrectivo between '"+Fecha.aFormatoBD(finicio.toString())+"' and '"+Fecha.aFormatoBD(ffin.toString())+"'");
            while (rs.next())
            {
                // Three dates and two times are parsed per row, and the column name
                // tiempoEstimadoCorrectvio is read exactly as spelled, so it must match the
                // table's column.
                Correctivo c=new Correctivo(rs.getInt("idCorrectivo"),rs.getInt("idKilometraje"),rs.getInt("idPerfil"),rs.getInt("idInstalacion"), rs.getInt("idTecnico"),
                    Fecha.parseBD(rs.getString("fechaAceptacionCorrectivo")),Fecha.parseBD(rs.getString("fechaCierreCorrectivo")),
                    Fecha.parseBD(rs.getString("fechaFacturacionCorrectivo")),rs.getString("incidenciaCorrectivo"), rs.getString("solucionCorrectivo"),rs.getDouble("tiempoEstimadoCorrectvio"),rs.getString("contactoCorrectivo"), rs.getDouble("horasCorrectivo"),rs.getDouble("kmCorrectivo"),
                    rs.getDouble("importeCorrectivo"),rs.getDouble("descuentoCorrectivo"),rs.getDouble("disposicionServiciosCorrectivo"),Tiempo.parse(rs.getString("horaEntrada")), Tiempo.parse(rs.getString("horaSalida")),rs.getBoolean("salida"),Fecha.parseBD(rs.getString("fechaIncidencia")),rs.getInt("idIncidencia"));
                v.add(c);
            }
            rs.close();
            GestorBD.getGestorBD().cerrarBD(con);
            return v;
        }
        catch (SQLException sqlEx) 
        {
            sqlEx.printStackTrace();
            log.warn(" ++++ Excepcion capturada en InstalacionBD.listadoCorrectivos(fechaInicio,fechaFin,idInstalacion): "+sqlEx.toString()+" ++++ ");
        }
        catch (Exception ex) 
        {
            ex.printStackTrace();
            log.warn(" ++++ Excepcion capturada en InstalacionBD.listadoCorrectivos(fechaInicio,fechaFin,idInstalacion): "+ex.toString()+" ++++ ");
        }
        GestorBD.getGestorBD().cerrarBD(con);
        return v;
    }
    
    
    /**
     * Sums importeCorrectivo over every corrective job of the installation across all dates; 0
     * when there are none, by the same NULL-to-0 rule as the maintenance total.
     */
    public double calcularImporteCorrectivos(Instalacion i)
    {
    	con=GestorBD.getGestorBD().abrirBD();
        ResultSet rs=null;
        double v=0;
        try
        {
            smt=con.createStatement();
            rs=smt.executeQuery("select sum(importeCorrectivo) from correctivo man, instalacion ins where ins.idInstalacion=man.idInstalacion" +
            		" and ins.idInstalacion = "+i.getIdInstalacion()+" ");
            while (rs.next())
            {
                v=rs.getDouble(1);
            }
            rs.close();
            GestorBD.getGestorBD().cerrarBD(con);
            return v;
        }
        catch (SQLException sqlEx) 
        {
            sqlEx.printStackTrace();
            log.warn(" ++++ Excepcion capturada en InstalacionBD.calcularImportePreventivos(Instalacion): "+sqlEx.toString()+" ++++ ");
        }
        catch (Exception ex) 
        {
            ex.printStackTrace();
            log.warn(" ++++ Excepcion capturada en InstalacionBD.calcularImportePreventivos(Instalacion): "+ex.toString()+" ++++ ");
        }
        GestorBD.getGestorBD().cerrarBD(con);
        return v;
    }
    
    /**
     * Raises importeInstalacion of every installation by ipc percent in one UPDATE with no WHERE.
     * Example: ipc 2.5 turns 1000 into 1000 + 1000*2.5/100 = 1025; a negative ipc lowers the
     * amounts, and running it twice compounds the increase.
     */
    public void actualizarIPC( double ipc )
    {
        con=GestorBD.getGestorBD().abrirBD();
        try
        {
            smt=con.createStatement();
            String s="UPDATE instalacion SET importeInstalacion = importeInstalacion + (importeInstalacion * "+ipc+" / 100)";
            smt.executeUpdate(s);
        }
        catch (SQLException sqlEx) 
        {
            sqlEx.printStackTrace();
            log.warn(" ++++ Excepcion capturada en InstalacionBD.actualizarIPC(ipc): "+sqlEx.toString()+" ++++ ");
        }
        catch (Exception ex) 
        {
            ex.printStackTrace();
            log.warn(" ++++ Excepcion capturada en InstalacionBD.actualizarIPC(ipc): "+ex.toString()+" ++++ ");
        }
        GestorBD.getGestorBD().cerrarBD(con);
    }
    
    
    /**
     * Counts all installations; errors are printed to standard output rather than logged, and 0 is
     * returned in that case.
     */
    public int numeroInstalaciones()
    {
        con=GestorBD.getGestorBD().abrirBD();
        ResultSet rs=null;
        int cont=0;
        try
        {
            smt=con.createStatement();
        }
        catch (SQLException ex) 
        {
        ex.printStackTrace();
        }
        // Only SQLException is caught in this block, so any other exception from it reaches the
        // caller.
        try
        {
            rs=smt.executeQuery("Select count(*) from instalacion");
            rs.next();
            cont=rs.getInt(1);
        }
        catch (SQLException e)
        {
            System.out.println("ERROR SQL: "+e.getMessage());
        }
        GestorBD.getGestorBD().cerrarBD(con);
        return cont;
    }
    
    /**
     * Counts the rows the four-argument listadoInstalaciones would find for the same orden and
     * criterio before paging; the label mapping and the three filters repeat that method's, so
     * both must change together.
     */
    public int numeroInstalaciones(String orden, String criterio)
    {
    	
    	if (orden.equals("Instalación"))
    	{
    		orden="nombreInstalacion";
    	}
    	else if (orden.equals("Cliente")) 
    	{
    		orden="idCliente";
    		
    	} else
    		if (orden.equals("Fecha Alta")) 
    		{
    			orden="fechaAltaInstalacion";
    		}  else
    			if (orden.equals("Dirección")) 
    			{
    				orden="direccion";
    			} else
    			{
    				orden="nombreInstalacion";
    			}
    	

        con=GestorBD.getGestorBD().abrirBD();
        ResultSet rs=null;
        int cont = 0;
        try
        {
            smt=con.createStatement();
        }
        catch (SQLException ex) 
        {
            ex.printStackTrace();
        }
        try
        {
            String Consulta="Select count(*) from instalacion ";
            PreparedStatement ps;
        	
            if (!orden.equals("idCliente") && !orden.equals("fechaAltaInstalacion"))
            {
            	// The ORDER BY has no effect on a single count row.
            	ps=con.prepareStatement(Consulta+"where "+orden.toLowerCase()+" like (?) order by "+orden+" ASC");
            	ps.setString(1, "%"+criterio+"%");
            	rs=ps.executeQuery();
            }
            else // si buscamos por idCliente o por fechaAlta hay que utilizar otro modo de consulta; para el cliente se aplica un JOIN para buscar por su nombre
            {
            	if (orden.equals("idCliente")) //buscamos por criterio en funcion del nombre del CLIENTE!...
            	{
            		// Client searches count joined client names containing criterio, so
            		// installations without a cliente row are not counted.
            		ps=con.prepareStatement("Select count(*) from instalacion INNER JOIN cliente ON instalacion.idCliente=cliente.idCliente where cliente.nombreCliente like (?) order by cliente.nombreCliente ASC");
            		ps.setString(1, "%"+criterio+"%");
            		rs=ps.executeQuery();
            	}
            	else
            		if (orden.equals("fechaAltaInstalacion"))			// buscamos en funcion de una fecha de alta ..!
            	{
            		// Dates are counted by exact match on criterio as given, as in the paged
            		// listing.
            		ps=con.prepareStatement(Consulta+"where "+orden+" = (?) order by fechaAltaInstalacion DESC");
            		ps.setString(1, criterio);
            		rs=ps.executeQuery();
            	}
            }
            
            
           // rs is set on every path for the same reason as in the paged listing; only
           // SQLException is caught, so other exceptions reach the caller.
           rs.next();
           cont=rs.getInt(1);
        }
        catch (SQLException e)
        {
            System.out.println("ERROR SQL: "+e.getMessage());
        }
        GestorBD.getGestorBD().cerrarBD(con);
        return cont;
    }


}
