/*
 * Maps rows of the correctivo table to Correctivo objects and back. It provides one method each to
 * insert, delete, update, set the assignment flag and look up a single row, plus a family of
 * filtered listings. Each public method takes a connection from GestorBD.getGestorBD().abrirBD(),
 * stores it in the shared field con, creates the shared Statement smt, runs its SQL and hands the
 * connection back through cerrarBD. Listing methods first run a count(*) query to size the
 * returned Vector, then run the matching select and build one Correctivo per row, parsing dates
 * with Fecha.parseBD and hours with Tiempo.parse. SQL errors are caught inside the methods and
 * printed or logged, so callers get no exception and instead receive a null, partial or unchanged
 * result.
 */
package basedatos;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import javax.swing.JOptionPane;

import negocio.Correctivo;
import negocio.Fecha;
import negocio.IncidenciaBase;
import negocio.Instalacion;
import negocio.Tecnico;
import negocio.Tiempo;

import utilidades.log.AmiCYFlog;

/**
 * Methods open and close their own connection, so they can be called in any order and no setup
 * call is needed beforehand.
 */
public class CorrectivoBD {

    /**
     * Only altaCorrectivo reports SQL failures through this logger; the other methods print
     * failures to standard output instead.
     */
    private AmiCYFlog log = new AmiCYFlog();

    /**
     * Inserts c as a new row unless a row with the same idCorrectivo already exists, in which case
     * a warning dialog is shown and nothing is written. Numbers are concatenated into the SQL,
     * dates go through Fecha.aFormatoBD on their toString form, hours use toString directly, and
     * the three free-text fields are bound as parameters.
     */
    public void altaCorrectivo(Correctivo c) {
        con=GestorBD.getGestorBD().abrirBD();
        ResultSet rs=null;
        try {
            smt=con.createStatement();
        } catch (SQLException ex) {
            // If createStatement fails, the trace is printed and execution still continues into
            // the query block below.
            ex.printStackTrace();
        }
        try {
            // The existence check runs before the insert; when it finds a row, the method ends
            // after the dialog without changing c.
            rs=smt.executeQuery("Select * from correctivo where idCorrectivo = "+c.getIdCorrectivo());
            if (rs.next()) {
                JOptionPane mensaje = new JOptionPane();
                Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
                mensaje.setLocation(screenSize.width/2-mensaje.getSize().width/2, screenSize.height/2-mensaje.getSize().height/2);
                // showMessageDialog is modal, so the method waits for the user to close the
                // warning before the connection is handed back below.
                JOptionPane.showMessageDialog(null, "Ese mantenimiento correctivo ya existe", "Aviso", JOptionPane.WARNING_MESSAGE);
            } else {
                // Los textos libres van como parámetros
                String s="insert into correctivo (idCorrectivo, idKilometraje, idPerfil, idInstalacion, idTecnico, fechaAceptacionCorrectivo, fechaCierreCorrectivo, fechaFacturacionCorrectivo, incidenciaCorrectivo, solucionCorrectivo, tiempoEstimadoCorrectvio, contactoCorrectivo, horasCorrectivo, kmCorrectivo, importeCorrectivo, descuentoCorrectivo, disposicionServiciosCorrectivo, horaEntrada, horaSalida, salida, fechaIncidencia, idIncidencia) " +
                         "values("+c.getIdCorrectivo()+","+c.getIdKilometraje()+","+c.getIdPerfil()+","+c.getIdInstalacion()+","+c.getIdTecnico()+",'"+Fecha.aFormatoBD(c.getFechaAceptacionCorrectivo().toString())+"','"+Fecha.aFormatoBD(c.getFechaCierreCorrectivo().toString())+"','"+Fecha.aFormatoBD(c.getFechaFacturacionCorrectivo().toString())+"',?,?,"+c.getTiempoEstimadoCorrectvio()+",?,"+c.getHorasCorrectivo()+","+c.getKmCorrectivo()+","+c.getImporteCorrectivo()+","+c.getDescuentoCorrectivo()+","+c.getDisposicionServiciosCorrectivo()+",'"+c.getHoraEntrada().toString()+"','"+c.getHoraSalida().toString()+"',"+c.isSalida()+",'"+Fecha.aFormatoBD(c.getFechaIncidencia().toString())+"',"+c.getIdIncidencia()+")";
                // RETURN_GENERATED_KEYS lets the insert report the key the database assigns, which
                // is read back right after executeUpdate.
                PreparedStatement ps=con.prepareStatement(s, Statement.RETURN_GENERATED_KEYS);
                // Parameter positions follow the order of the ? marks in s: incidencia first, then
                // solución, then contacto. Adding or moving a placeholder in the SQL means
                // renumbering these three calls.
                ps.setString(1, c.getIncidenciaCorrectivo());
                ps.setString(2, c.getSolucionCorrectivo());
                ps.setString(3, c.getContactoCorrectivo());
                ps.executeUpdate();
                // el número asignado por la base de datos queda en c (aviso por e-mail)
                ResultSet claves=ps.getGeneratedKeys();
                // If the driver returns no generated key, c keeps the id it was passed with.
                if (claves.next()) c.setIdCorrectivo(claves.getInt(1));
                ps.close();
            }
        } catch (SQLException e) {
            // A failure in either the existence check or the insert lands here, and the connection
            // is still handed back below because the handler does not return.
            log.warn("ERROR SQL: "+e.getMessage());
        }
        GestorBD.getGestorBD().cerrarBD(con);
    }

    /**
     * Deletes the row with this idCorrectivo. An id with no row deletes nothing and raises no
     * error.
     */
    public void bajaCorrectivo(int idCorrectivo) {
        con=GestorBD.getGestorBD().abrirBD();
        try {
            smt=con.createStatement();
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        try {
            smt.executeUpdate("delete from correctivo where idCorrectivo="+idCorrectivo);
        } catch (SQLException ex) {
            // Failures are printed and the method continues to close the connection, so the caller
            // cannot tell whether a row was removed.
            System.out.println("ERROR SQL: "+ex.getMessage());
        }
        GestorBD.getGestorBD().cerrarBD(con);
    }

    /**
     * Overwrites every column except idCorrectivo with the values of c, on the row whose id comes
     * from cv. A caller can therefore edit a copy in c while cv still names the stored row;
     * passing the same object for both updates that object's own row.
     */
    public void modificarCorrectivo(Correctivo c, Correctivo cv) {
        con=GestorBD.getGestorBD().abrirBD();
        try {
            smt=con.createStatement();
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        try {
            // asignado is not in the SET list, so an update keeps the row's assignment flag as it
            // was.
            String s="update correctivo set idKilometraje="+c.getIdKilometraje()+", idPerfil="+c.getIdPerfil()+", idInstalacion="+c.getIdInstalacion()+", idTecnico="+c.getIdTecnico()+", fechaAceptacionCorrectivo='"+Fecha.aFormatoBD(c.getFechaAceptacionCorrectivo().toString())+"', fechaCierreCorrectivo='"+Fecha.aFormatoBD(c.getFechaCierreCorrectivo().toString())+"', fechaFacturacionCorrectivo='"+Fecha.aFormatoBD(c.getFechaFacturacionCorrectivo().toString())+"', incidenciaCorrectivo=?, solucionCorrectivo=?, tiempoEstimadoCorrectvio="+c.getTiempoEstimadoCorrectvio()+", contactoCorrectivo=?, horasCorrectivo="+c.getHorasCorrectivo()+", kmCorrectivo="+c.getKmCorrectivo()+", importeCorrectivo="+c.getImporteCorrectivo()+", descuentoCorrectivo="+c.getDescuentoCorrectivo()+", disposicionServiciosCorrectivo="+c.getDisposicionServiciosCorrectivo()+", horaEntrada='"+c.getHoraEntrada().toString()+"', horaSalida='"+c.getHoraSalida().toString()+"', salida="+c.isSalida()+", fechaIncidencia='"+Fecha.aFormatoBD(c.getFechaIncidencia().toString())+"', idIncidencia="+c.getIdIncidencia()+" " +
                    "where idCorrectivo="+cv.getIdCorrectivo();
            PreparedStatement ps=con.prepareStatement(s);
            // Uses the same placeholder order as the insert: incidencia, solución, contacto.
            ps.setString(1, c.getIncidenciaCorrectivo());
            ps.setString(2, c.getSolucionCorrectivo());
            ps.setString(3, c.getContactoCorrectivo());
            // If cv's id matches no row, executeUpdate changes nothing and the method returns
            // without any message.
            ps.executeUpdate();
            ps.close();
        } catch (SQLException ex) {
            System.out.println("ERROR SQL: "+ex.getMessage());
        }
        GestorBD.getGestorBD().cerrarBD(con);
    }

    /**
     * Returns every row, grouped by installation and, within each group, newest acceptance date
     * first. The result is null if the count query fails, or holds the rows read so far if the
     * select fails partway through.
     */
    public Vector<Object> listadoCorrectivos() {
        con=GestorBD.getGestorBD().abrirBD();
        ResultSet rs=null;
        Vector<Object> v=null;
        try {
            smt=con.createStatement();
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        try {
            rs=smt.executeQuery("Select count(*) from correctivo");
            rs.next();
            // The count only sets the Vector's initial capacity. The contents come solely from the
            // second query, so a difference between the two affects sizing alone.
            int cont=rs.getInt(1);
            v=new Vector<>(cont);
            rs=smt.executeQuery("Select * from correctivo order by idInstalacion, fechaAceptacionCorrectivo desc");
            while (rs.next()) {
                // The column-to-argument order must match the Correctivo constructor. The same
                // 22-value mapping is repeated in every listing and in obtenerCorrectivoPorId, so
                // a column change has to be applied to all the copies.
                Correctivo c=new Correctivo(rs.getInt("idCorrectivo"), rs.getInt("idKilometraje"), rs.getInt("idPerfil"), rs.getInt("idInstalacion"), rs.getInt("idTecnico"), Fecha.parseBD(rs.getString("fechaAceptacionCorrectivo")), Fecha.parseBD(rs.getString("fechaCierreCorrectivo")), Fecha.parseBD(rs.getString("fechaFacturacionCorrectivo")), rs.getString("incidenciaCorrectivo"), rs.getString("solucionCorrectivo"), rs.getDouble("tiempoEstimadoCorrectvio"), rs.getString("contactoCorrectivo"), rs.getDouble("horasCorrectivo"), rs.getDouble("kmCorrectivo"), rs.getDouble("importeCorrectivo"), rs.getDouble("descuentoCorrectivo"),  rs.getDouble("disposicionServiciosCorrectivo"), Tiempo.parse(rs.getString("horaEntrada")), Tiempo.parse(rs.getString("horaSalida")), rs.getBoolean("salida"), Fecha.parseBD(rs.getString("fechaIncidencia")), rs.getInt("idIncidencia"));
                v.add(c);
            }
            rs.close();
            GestorBD.getGestorBD().cerrarBD(con);
            return v;
        } catch (SQLException e) {
            // The method prints the error and still returns, handing back whatever v holds at that
            // point.
            System.out.println("ERROR SQL: "+e.getMessage());
            GestorBD.getGestorBD().cerrarBD(con);
            return v;
        }
    }

    /**
     * Same as listadoCorrectivos, but limited to rows whose asignado flag is false.
     */
    public Vector<Object> listadoCorrectivosNoAsignados() {
        con=GestorBD.getGestorBD().abrirBD();
        ResultSet rs=null;
        Vector<Object> v=null;
        try {
            smt=con.createStatement();
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        try {
            // This count covers the whole table, not just unassigned rows, so the capacity may
            // exceed the result size; the returned contents are unaffected.
            rs=smt.executeQuery("Select count(*) from correctivo");
            rs.next();
            int cont=rs.getInt(1);
            v=new Vector<>(cont);
            // asignarCorrectivo is the only method here that sets asignado to true, and neither
            // alta nor modificar writes it.
            rs=smt.executeQuery("Select * from correctivo where asignado = false order by idInstalacion, fechaAceptacionCorrectivo desc");
            while (rs.next()) {
                Correctivo c=new Correctivo(rs.getInt("idCorrectivo"), rs.getInt("idKilometraje"), rs.getInt("idPerfil"), rs.getInt("idInstalacion"), rs.getInt("idTecnico"), Fecha.parseBD(rs.getString("fechaAceptacionCorrectivo")), Fecha.parseBD(rs.getString("fechaCierreCorrectivo")), Fecha.parseBD(rs.getString("fechaFacturacionCorrectivo")), rs.getString("incidenciaCorrectivo"), rs.getString("solucionCorrectivo"), rs.getDouble("tiempoEstimadoCorrectvio"), rs.getString("contactoCorrectivo"), rs.getDouble("horasCorrectivo"), rs.getDouble("kmCorrectivo"), rs.getDouble("importeCorrectivo"), rs.getDouble("descuentoCorrectivo"),  rs.getDouble("disposicionServiciosCorrectivo"), Tiempo.parse(rs.getString("horaEntrada")), Tiempo.parse(rs.getString("horaSalida")), rs.getBoolean("salida"), Fecha.parseBD(rs.getString("fechaIncidencia")), rs.getInt("idIncidencia"));
                v.add(c);
            }
            rs.close();
            GestorBD.getGestorBD().cerrarBD(con);
            return v;
        } catch (SQLException e) {
            System.out.println("ERROR SQL: "+e.getMessage());
            GestorBD.getGestorBD().cerrarBD(con);
            return v;
        }
    }

    /**
     * Sets asignado to true. listadoCorrectivosNoAsignados and listadoCorrectivosInstalacionNoAsignados
     * leave such rows out. An unknown id changes nothing.
     */
    public void asignarCorrectivo (int id){
        // Runs a single update with no prior check, so calling it again for an already assigned
        // row leaves the row as it was.
        con=GestorBD.getGestorBD().abrirBD();
        try {
            smt=con.createStatement();
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        try {
            String s="update correctivo set asignado=true where idCorrectivo="+id;
            smt.executeUpdate(s);
        } catch (SQLException ex) {
            System.out.println("ERROR SQL: "+ex.getMessage());
        }
        GestorBD.getGestorBD().cerrarBD(con);
    }

    /**
     * Returns one technician's corrections whose fechaIncidencia equals f, sorted by entry hour. f
     * must be in a form Fecha.aFormatoBD accepts; it is converted once for each of the two
     * statements, and the technician id is concatenated as an int.
     */
    public Vector<Object> listadoCorrectivos(String f, int tecnico) {
        con=GestorBD.getGestorBD().abrirBD();
        ResultSet rs=null;
        Vector<Object> v=null;
        try {
            smt=con.createStatement();
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        try {
            PreparedStatement psCont=con.prepareStatement("Select count(*) from correctivo where fechaIncidencia=? and idTecnico="+tecnico);
            // The date goes in as a bound string, so it is compared against the column in whatever
            // form Fecha.aFormatoBD produces.
            psCont.setString(1, Fecha.aFormatoBD(f));
            rs=psCont.executeQuery();
            rs.next();
            int cont=rs.getInt(1);
            v=new Vector<>(cont);
            // All rows here share the same fechaIncidencia, so the first sort key has no effect
            // and horaEntrada decides the order.
            PreparedStatement ps=con.prepareStatement("Select * from correctivo where fechaIncidencia=? and idTecnico="+tecnico+" order by fechaIncidencia, horaEntrada");
            ps.setString(1, Fecha.aFormatoBD(f));
            rs=ps.executeQuery();
            while (rs.next()) {
                Correctivo c=new Correctivo(rs.getInt("idCorrectivo"), rs.getInt("idKilometraje"), rs.getInt("idPerfil"), rs.getInt("idInstalacion"), rs.getInt("idTecnico"), Fecha.parseBD(rs.getString("fechaAceptacionCorrectivo")), Fecha.parseBD(rs.getString("fechaCierreCorrectivo")), Fecha.parseBD(rs.getString("fechaFacturacionCorrectivo")), rs.getString("incidenciaCorrectivo"), rs.getString("solucionCorrectivo"), rs.getDouble("tiempoEstimadoCorrectvio"), rs.getString("contactoCorrectivo"), rs.getDouble("horasCorrectivo"), rs.getDouble("kmCorrectivo"), rs.getDouble("importeCorrectivo"), rs.getDouble("descuentoCorrectivo"),  rs.getDouble("disposicionServiciosCorrectivo"), Tiempo.parse(rs.getString("horaEntrada")), Tiempo.parse(rs.getString("horaSalida")), rs.getBoolean("salida"), Fecha.parseBD(rs.getString("fechaIncidencia")), rs.getInt("idIncidencia"));
                v.add(c);
            }
            rs.close();
            psCont.close();
            ps.close();
            GestorBD.getGestorBD().cerrarBD(con);
            return v;
        } catch (SQLException e) {
            System.out.println("ERROR SQL: "+e.getMessage());
            GestorBD.getGestorBD().cerrarBD(con);
            return v;
        }
    }
    /**
     * Returns rows whose acceptance date lies between fechaIni and fechaFin, with both ends
     * included under SQL BETWEEN. The dates are embedded through java.sql.Date.toString, which
     * yields the yyyy-mm-dd form. If fechaIni is after fechaFin, no row matches and the result is
     * an empty Vector.
     */
    public Vector<Object> listadoCorrectivosEntreFechas(Date fechaIni, Date fechaFin) {
        con=GestorBD.getGestorBD().abrirBD();
        ResultSet rs=null;
        Vector<Object> v=null;
        try {
            smt=con.createStatement();
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        try {
            // The count and the select use the same range, so here the capacity equals the number
            // of rows returned.
            rs=smt.executeQuery("Select count(*) from correctivo where fechaAceptacionCorrectivo between '"+fechaIni+"' and '"+fechaFin+"'");
            rs.next();
            int cont=rs.getInt(1);
            v=new Vector<>(cont);
            rs=smt.executeQuery("Select * from correctivo where fechaAceptacionCorrectivo between '"+fechaIni+"' and '"+fechaFin+"' order by idInstalacion, fechaAceptacionCorrectivo desc");
            while (rs.next()) {
                Correctivo c=new Correctivo(rs.getInt("idCorrectivo"), rs.getInt("idKilometraje"), rs.getInt("idPerfil"), rs.getInt("idInstalacion"), rs.getInt("idTecnico"), Fecha.parseBD(rs.getString("fechaAceptacionCorrectivo")), Fecha.parseBD(rs.getString("fechaCierreCorrectivo")), Fecha.parseBD(rs.getString("fechaFacturacionCorrectivo")), rs.getString("incidenciaCorrectivo"), rs.getString("solucionCorrectivo"), rs.getDouble("tiempoEstimadoCorrectvio"), rs.getString("contactoCorrectivo"), rs.getDouble("horasCorrectivo"), rs.getDouble("kmCorrectivo"), rs.getDouble("importeCorrectivo"), rs.getDouble("descuentoCorrectivo"),  rs.getDouble("disposicionServiciosCorrectivo"), Tiempo.parse(rs.getString("horaEntrada")), Tiempo.parse(rs.getString("horaSalida")), rs.getBoolean("salida"), Fecha.parseBD(rs.getString("fechaIncidencia")), rs.getInt("idIncidencia"));
                v.add(c);
            }
            rs.close();
            GestorBD.getGestorBD().cerrarBD(con);
            return v;
        } catch (SQLException e) {
            System.out.println("ERROR SQL: "+e.getMessage());
            GestorBD.getGestorBD().cerrarBD(con);
            return v;
        }
    }

    /**
     * Returns all corrections of one installation, newest acceptance date first; only the
     * installation id is read from i.
     */
    public Vector<Object> listadoCorrectivosInstalacion(Instalacion i) {
        con=GestorBD.getGestorBD().abrirBD();
        ResultSet rs=null;
        Vector<Object> v=null;
        try {
            smt=con.createStatement();
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        try {
            // The count and the select share the same filter, so the Vector is sized to the exact
            // result.
            rs=smt.executeQuery("Select count(*) from correctivo where idInstalacion = "+i.getIdInstalacion());
            rs.next();
            int cont=rs.getInt(1);
            v=new Vector<>(cont);
            rs=smt.executeQuery("Select * from correctivo where idInstalacion = "+i.getIdInstalacion()+" order by fechaAceptacionCorrectivo desc");
            while (rs.next()) {
                Correctivo c=new Correctivo(rs.getInt("idCorrectivo"), rs.getInt("idKilometraje"), rs.getInt("idPerfil"), rs.getInt("idInstalacion"), rs.getInt("idTecnico"), Fecha.parseBD(rs.getString("fechaAceptacionCorrectivo")), Fecha.parseBD(rs.getString("fechaCierreCorrectivo")), Fecha.parseBD(rs.getString("fechaFacturacionCorrectivo")), rs.getString("incidenciaCorrectivo"), rs.getString("solucionCorrectivo"), rs.getDouble("tiempoEstimadoCorrectvio"), rs.getString("contactoCorrectivo"), rs.getDouble("horasCorrectivo"), rs.getDouble("kmCorrectivo"), rs.getDouble("importeCorrectivo"), rs.getDouble("descuentoCorrectivo"),  rs.getDouble("disposicionServiciosCorrectivo"), Tiempo.parse(rs.getString("horaEntrada")), Tiempo.parse(rs.getString("horaSalida")), rs.getBoolean("salida"), Fecha.parseBD(rs.getString("fechaIncidencia")), rs.getInt("idIncidencia"));
                v.add(c);
            }
            rs.close();
            GestorBD.getGestorBD().cerrarBD(con);
            return v;
        } catch (SQLException e) {
            System.out.println("ERROR SQL: "+e.getMessage());
            GestorBD.getGestorBD().cerrarBD(con);
            return v;
        }
    }

    /**
     * Returns rows of the installation that pass the same three-date test as
     * listadoCorrectivosInstalacionAbiertos and, in addition, have asignado equal to 0.
     */
    public Vector<Object> listadoCorrectivosInstalacionNoAsignados(Instalacion i) {
        con=GestorBD.getGestorBD().abrirBD();
        ResultSet rs=null;
        Vector<Object> v=null;
        try {
            smt=con.createStatement();
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        try {
            // The count and the select carry identical WHERE clauses, so the capacity matches the
            // result size.
            rs=smt.executeQuery("Select count(*) from correctivo where idInstalacion = "+i.getIdInstalacion()+" and fechaAceptacionCorrectivo != '1911-01-01' and fechaCierreCorrectivo = '1911-01-01' and fechaFacturacionCorrectivo = '1911-01-01' and asignado = 0");
            rs.next();
            int cont=rs.getInt(1);
            v=new Vector<>(cont);
            rs=smt.executeQuery("Select * from correctivo where idInstalacion = "+i.getIdInstalacion()+" and fechaAceptacionCorrectivo != '1911-01-01' and fechaCierreCorrectivo = '1911-01-01' and fechaFacturacionCorrectivo = '1911-01-01' and asignado = 0 order by idInstalacion, fechaAceptacionCorrectivo desc");
            while (rs.next()) {
                Correctivo c=new Correctivo(rs.getInt("idCorrectivo"), rs.getInt("idKilometraje"), rs.getInt("idPerfil"), rs.getInt("idInstalacion"), rs.getInt("idTecnico"), Fecha.parseBD(rs.getString("fechaAceptacionCorrectivo")), Fecha.parseBD(rs.getString("fechaCierreCorrectivo")), Fecha.parseBD(rs.getString("fechaFacturacionCorrectivo")), rs.getString("incidenciaCorrectivo"), rs.getString("solucionCorrectivo"), rs.getDouble("tiempoEstimadoCorrectvio"), rs.getString("contactoCorrectivo"), rs.getDouble("horasCorrectivo"), rs.getDouble("kmCorrectivo"), rs.getDouble("importeCorrectivo"), rs.getDouble("descuentoCorrectivo"),  rs.getDouble("disposicionServiciosCorrectivo"), Tiempo.parse(rs.getString("horaEntrada")), Tiempo.parse(rs.getString("horaSalida")), rs.getBoolean("salida"), Fecha.parseBD(rs.getString("fechaIncidencia")), rs.getInt("idIncidencia"));
                v.add(c);
            }
            rs.close();
            GestorBD.getGestorBD().cerrarBD(con);
            return v;
        } catch (SQLException e) {
            System.out.println("ERROR SQL: "+e.getMessage());
            GestorBD.getGestorBD().cerrarBD(con);
            return v;
        }
    }

    /**
     * Returns rows of the installation whose acceptance date differs from the fixed literal date
     * in the query while both the closing and billing dates equal it. Together with the Cerrados
     * and Facturados variants, the filters are disjoint: (differs, equals, equals), (differs,
     * differs, equals) and (differs, differs, differs). A row whose acceptance date equals the
     * literal, or whose billing date differs while its closing date equals it, appears in none of
     * the three.
     */
    public Vector<Object> listadoCorrectivosInstalacionAbiertos(Instalacion i) {
        con=GestorBD.getGestorBD().abrirBD();
        ResultSet rs=null;
        Vector<Object> v=null;
        try {
            smt=con.createStatement();
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        try {
            rs=smt.executeQuery("Select count(*) from correctivo where idInstalacion = "+i.getIdInstalacion()+" and fechaAceptacionCorrectivo != '1911-01-01' and fechaCierreCorrectivo = '1911-01-01' and fechaFacturacionCorrectivo = '1911-01-01'");
            rs.next();
            int cont=rs.getInt(1);
            v=new Vector<>(cont);
            // Sorting by idInstalacion does nothing here because every row shares i's id, so the
            // acceptance date alone decides the order.
            rs=smt.executeQuery("Select * from correctivo where idInstalacion = "+i.getIdInstalacion()+" and fechaAceptacionCorrectivo != '1911-01-01' and fechaCierreCorrectivo = '1911-01-01' and fechaFacturacionCorrectivo = '1911-01-01' order by idInstalacion, fechaAceptacionCorrectivo desc");
            while (rs.next()) {
                Correctivo c=new Correctivo(rs.getInt("idCorrectivo"), rs.getInt("idKilometraje"), rs.getInt("idPerfil"), rs.getInt("idInstalacion"), rs.getInt("idTecnico"), Fecha.parseBD(rs.getString("fechaAceptacionCorrectivo")), Fecha.parseBD(rs.getString("fechaCierreCorrectivo")), Fecha.parseBD(rs.getString("fechaFacturacionCorrectivo")), rs.getString("incidenciaCorrectivo"), rs.getString("solucionCorrectivo"), rs.getDouble("tiempoEstimadoCorrectvio"), rs.getString("contactoCorrectivo"), rs.getDouble("horasCorrectivo"), rs.getDouble("kmCorrectivo"), rs.getDouble("importeCorrectivo"), rs.getDouble("descuentoCorrectivo"),  rs.getDouble("disposicionServiciosCorrectivo"), Tiempo.parse(rs.getString("horaEntrada")), Tiempo.parse(rs.getString("horaSalida")), rs.getBoolean("salida"), Fecha.parseBD(rs.getString("fechaIncidencia")), rs.getInt("idIncidencia"));
                v.add(c);
            }
            rs.close();
            GestorBD.getGestorBD().cerrarBD(con);
            return v;
        } catch (SQLException e) {
            System.out.println("ERROR SQL: "+e.getMessage());
            GestorBD.getGestorBD().cerrarBD(con);
            return v;
        }
    }

    /**
     * Acceptance and closing dates differ from the literal while the billing date equals it, which
     * is the second of the three patterns.
     */
    public Vector<Object> listadoCorrectivosInstalacionCerrados(Instalacion i) {
        con=GestorBD.getGestorBD().abrirBD();
        ResultSet rs=null;
        Vector<Object> v=null;
        try {
            smt=con.createStatement();
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        try {
            rs=smt.executeQuery("Select count(*) from correctivo where idInstalacion = "+i.getIdInstalacion()+" and fechaAceptacionCorrectivo != '1911-01-01' and fechaCierreCorrectivo != '1911-01-01' and fechaFacturacionCorrectivo = '1911-01-01'");
            rs.next();
            int cont=rs.getInt(1);
            v=new Vector<>(cont);
            rs=smt.executeQuery("Select * from correctivo where idInstalacion = "+i.getIdInstalacion()+" and fechaAceptacionCorrectivo != '1911-01-01' and fechaCierreCorrectivo != '1911-01-01' and fechaFacturacionCorrectivo = '1911-01-01' order by idInstalacion, fechaAceptacionCorrectivo desc");
            while (rs.next()) {
                Correctivo c=new Correctivo(rs.getInt("idCorrectivo"), rs.getInt("idKilometraje"), rs.getInt("idPerfil"), rs.getInt("idInstalacion"), rs.getInt("idTecnico"), Fecha.parseBD(rs.getString("fechaAceptacionCorrectivo")), Fecha.parseBD(rs.getString("fechaCierreCorrectivo")), Fecha.parseBD(rs.getString("fechaFacturacionCorrectivo")), rs.getString("incidenciaCorrectivo"), rs.getString("solucionCorrectivo"), rs.getDouble("tiempoEstimadoCorrectvio"), rs.getString("contactoCorrectivo"), rs.getDouble("horasCorrectivo"), rs.getDouble("kmCorrectivo"), rs.getDouble("importeCorrectivo"), rs.getDouble("descuentoCorrectivo"),  rs.getDouble("disposicionServiciosCorrectivo"), Tiempo.parse(rs.getString("horaEntrada")), Tiempo.parse(rs.getString("horaSalida")), rs.getBoolean("salida"), Fecha.parseBD(rs.getString("fechaIncidencia")), rs.getInt("idIncidencia"));
                v.add(c);
            }
            rs.close();
            GestorBD.getGestorBD().cerrarBD(con);
            return v;
        } catch (SQLException e) {
            System.out.println("ERROR SQL: "+e.getMessage());
            GestorBD.getGestorBD().cerrarBD(con);
            return v;
        }
    }

    /**
     * All three dates differ from the literal, which is the third pattern.
     */
    public Vector<Object> listadoCorrectivosInstalacionFacturados(Instalacion i) {
        con=GestorBD.getGestorBD().abrirBD();
        ResultSet rs=null;
        Vector<Object> v=null;
        try {
            smt=con.createStatement();
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        try {
            rs=smt.executeQuery("Select count(*) from correctivo where idInstalacion = "+i.getIdInstalacion()+" and fechaAceptacionCorrectivo != '1911-01-01' and fechaCierreCorrectivo != '1911-01-01' and fechaFacturacionCorrectivo != '1911-01-01'");
            rs.next();
            int cont=rs.getInt(1);
            v=new Vector<>(cont);
            rs=smt.executeQuery("Select * from correctivo where idInstalacion = "+i.getIdInstalacion()+" and fechaAceptacionCorrectivo != '1911-01-01' and fechaCierreCorrectivo != '1911-01-01' and fechaFacturacionCorrectivo != '1911-01-01' order by idInstalacion, fechaAceptacionCorrectivo desc");
            while (rs.next()) {
                Correctivo c=new Correctivo(rs.getInt("idCorrectivo"), rs.getInt("idKilometraje"), rs.getInt("idPerfil"), rs.getInt("idInstalacion"), rs.getInt("idTecnico"), Fecha.parseBD(rs.getString("fechaAceptacionCorrectivo")), Fecha.parseBD(rs.getString("fechaCierreCorrectivo")), Fecha.parseBD(rs.getString("fechaFacturacionCorrectivo")), rs.getString("incidenciaCorrectivo"), rs.getString("solucionCorrectivo"), rs.getDouble("tiempoEstimadoCorrectvio"), rs.getString("contactoCorrectivo"), rs.getDouble("horasCorrectivo"), rs.getDouble("kmCorrectivo"), rs.getDouble("importeCorrectivo"), rs.getDouble("descuentoCorrectivo"),  rs.getDouble("disposicionServiciosCorrectivo"), Tiempo.parse(rs.getString("horaEntrada")), Tiempo.parse(rs.getString("horaSalida")), rs.getBoolean("salida"), Fecha.parseBD(rs.getString("fechaIncidencia")), rs.getInt("idIncidencia"));
                v.add(c);
            }
            rs.close();
            GestorBD.getGestorBD().cerrarBD(con);
            return v;
        } catch (SQLException e) {
            System.out.println("ERROR SQL: "+e.getMessage());
            GestorBD.getGestorBD().cerrarBD(con);
            return v;
        }
    }

    /**
     * Searches one installation's corrections by a field chosen from an interface label. The four
     * known labels are mapped to column names, and any other criterio string is used unchanged as
     * the column. The method returns null when the technician lookup finds no one.
     */
    public Vector<Object> listadoCorrectivosInstalacion(Instalacion i, String criterio, String concepto) {
        Vector<Object>v=null;
        // Número and Importe keep concepto as typed; whether it is a number is decided later by
        // isNumeric.
        if (criterio.equals("Número")) {
            criterio="idCorrectivo";
            concepto=concepto+"";
        }
        else if (criterio.equals("Fecha Apertura")) {
            criterio="fechaAceptacionCorrectivo";
            // Converted to the stored form so that the later prefix match compares like with like.
            concepto = Fecha.aFormatoBD(concepto);
        }
        else if (criterio.equals("Técnico")) {
            criterio="idTecnico";
            TecnicoBD tbd= new TecnicoBD();
            // The technician is looked up by the typed text, and the search then uses that
            // technician's numeric id.
            Tecnico t=tbd.obtenerTecnico(concepto);
            try {
                // A null from obtenerTecnico makes this call throw, which ends the search with a
                // null result.
                concepto=t.getIdTecnico()+"";
            } catch(NullPointerException npe) {
                return v;
            }
        } 
        else if (criterio.equals("Importe")) { 
            criterio="importeCorrectivo";           
            concepto=concepto+"";
        }
        // The connection is opened only after criterio has been resolved, so the early null return
        // above leaves nothing to close.
        con=GestorBD.getGestorBD().abrirBD();
        ResultSet rs=null;
        try {
            smt=con.createStatement();
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        try {
            // For the numeric columns, the count uses equality when concepto parses as a number
            // and otherwise counts the installation's rows. The equality count is not limited to
            // the installation, but it only sizes the Vector.
            if (criterio.equals("idCorrectivo") || criterio.equals("importeCorrectivo"))
                if (isNumeric(concepto)) rs=smt.executeQuery("Select count(*) from correctivo where "+criterio+" = "+concepto);
                    else rs=smt.executeQuery("Select count(*) from correctivo where idInstalacion = "+i.getIdInstalacion());
            else {
                // Other columns are counted by prefix match across all installations; again this
                // affects only the initial capacity.
                PreparedStatement psCont=con.prepareStatement("Select count(*) from correctivo where "+criterio+" like ?");
                psCont.setString(1, concepto+"%");
                rs=psCont.executeQuery();
            }
            rs.next();
            int cont=rs.getInt(1);
            v=new Vector<>(cont);
            if (criterio.equals("idCorrectivo") || criterio.equals("importeCorrectivo")) {
                // A non-numeric concepto, for example "abc" under Importe, drops the filter and
                // lists every correction of the installation.
                if (isNumeric(concepto))
                    rs=smt.executeQuery("Select * from correctivo where idInstalacion = "+i.getIdInstalacion()+" and "+criterio+" = "+concepto+" order by fechaAceptacionCorrectivo desc");
                else rs=smt.executeQuery("Select * from correctivo where idInstalacion = "+i.getIdInstalacion()+" order by fechaAceptacionCorrectivo desc");
            }
            else 
                if (concepto.equals("")) rs=smt.executeQuery("Select * from correctivo where idInstalacion = "+i.getIdInstalacion()+" order by fechaAceptacionCorrectivo desc");
                    else {
                        // Reached only with a non-empty concepto; an empty one lists the whole
                        // installation in the branch just above.
                        PreparedStatement ps=con.prepareStatement("Select * from correctivo where idInstalacion = "+i.getIdInstalacion()+" and "+criterio+" like ? order by fechaAceptacionCorrectivo desc");
                        // idTecnico is matched exactly, while other columns get a trailing % for a
                        // prefix match. With concepto "1", a prefix match would also return
                        // technicians 10 and 12, whereas the exact value returns only technician
                        // 1.
                        ps.setString(1, criterio.equals("idTecnico") ? concepto : concepto+"%");
                        rs=ps.executeQuery();
                    }
            while (rs.next()) {
                Correctivo c=new Correctivo(rs.getInt("idCorrectivo"), rs.getInt("idKilometraje"), rs.getInt("idPerfil"), rs.getInt("idInstalacion"), rs.getInt("idTecnico"), Fecha.parseBD(rs.getString("fechaAceptacionCorrectivo")), Fecha.parseBD(rs.getString("fechaCierreCorrectivo")), Fecha.parseBD(rs.getString("fechaFacturacionCorrectivo")), rs.getString("incidenciaCorrectivo"), rs.getString("solucionCorrectivo"), rs.getDouble("tiempoEstimadoCorrectvio"), rs.getString("contactoCorrectivo"), rs.getDouble("horasCorrectivo"), rs.getDouble("kmCorrectivo"), rs.getDouble("importeCorrectivo"), rs.getDouble("descuentoCorrectivo"),  rs.getDouble("disposicionServiciosCorrectivo"), Tiempo.parse(rs.getString("horaEntrada")), Tiempo.parse(rs.getString("horaSalida")), rs.getBoolean("salida"), Fecha.parseBD(rs.getString("fechaIncidencia")), rs.getInt("idIncidencia"));
                v.add(c);
            }
            rs.close();
            GestorBD.getGestorBD().cerrarBD(con);
            return v;
        } catch (SQLException e) {
            System.out.println("ERROR SQL: "+e.getMessage());
            GestorBD.getGestorBD().cerrarBD(con);
            return v;
        }         
    }

    /**
     * Returns true when cadena parses as an int or, failing that, as a float. "42" passes the
     * first test, "12.5" fails it and passes the second, and "12,5" fails both. Float.parseFloat
     * also accepts forms such as "1e3", so those count as numeric too.
     */
    private static boolean isNumeric(String cadena){
	try {
            Integer.parseInt(cadena);
            return true;
	} catch (NumberFormatException nfe){
            try {
                Float.parseFloat(cadena);
                return true;
            } catch (NumberFormatException nff) {
                return false;
            }
	}
    }

    /**
     * Reads one row by id. If no row has that id, next() returns false and the column reads raise
     * SQLException, so the method prints the error and returns null.
     */
    public Correctivo obtenerCorrectivoPorId(int idCorrectivo) {
        con=GestorBD.getGestorBD().abrirBD();
        Correctivo c=null;
        try {
            smt=con.createStatement();
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        try {
            String s="select * from correctivo where idCorrectivo="+idCorrectivo;
            ResultSet rs=smt.executeQuery(s);
            rs.next();
            // Builds the object with the same column mapping as the listings, so it must change
            // together with them.
            c=new Correctivo(rs.getInt("idCorrectivo"), rs.getInt("idKilometraje"), rs.getInt("idPerfil"), rs.getInt("idInstalacion"), rs.getInt("idTecnico"), Fecha.parseBD(rs.getString("fechaAceptacionCorrectivo")), Fecha.parseBD(rs.getString("fechaCierreCorrectivo")), Fecha.parseBD(rs.getString("fechaFacturacionCorrectivo")), rs.getString("incidenciaCorrectivo"), rs.getString("solucionCorrectivo"), rs.getDouble("tiempoEstimadoCorrectvio"), rs.getString("contactoCorrectivo"), rs.getDouble("horasCorrectivo"), rs.getDouble("kmCorrectivo"), rs.getDouble("importeCorrectivo"), rs.getDouble("descuentoCorrectivo"), rs.getDouble("disposicionServiciosCorrectivo"), Tiempo.parse(rs.getString("horaEntrada")), Tiempo.parse(rs.getString("horaSalida")), rs.getBoolean("salida"), Fecha.parseBD(rs.getString("fechaIncidencia")), rs.getInt("idIncidencia"));
            rs.close();
        } catch (SQLException ex) {
            System.out.println("ERROR SQL: "+ex.getMessage());
        }
        GestorBD.getGestorBD().cerrarBD(con);
        return c;
    }

    /**
     * Returns open corrections across all installations, using the same three-date test as
     * listadoCorrectivosInstalacionAbiertos without the installation filter. Rows are ordered by
     * installation, then newest acceptance date first.
     */
    public Vector<Object> listadoCorrectivosAbiertos() {
        con=GestorBD.getGestorBD().abrirBD();
        ResultSet rs=null;
        Vector<Object> v=null;
        try {
            smt=con.createStatement();
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        try {
            rs=smt.executeQuery("Select count(*) from correctivo where fechaAceptacionCorrectivo != '1911-01-01' and fechaCierreCorrectivo = '1911-01-01' and fechaFacturacionCorrectivo = '1911-01-01' ");
            rs.next();
            int cont=rs.getInt(1);
            v=new Vector<>(cont);
            rs=smt.executeQuery("Select * from correctivo where fechaAceptacionCorrectivo != '1911-01-01' and fechaCierreCorrectivo = '1911-01-01' and fechaFacturacionCorrectivo = '1911-01-01'  order by idInstalacion, fechaAceptacionCorrectivo desc");
            while (rs.next()) {
                Correctivo c=new Correctivo(rs.getInt("idCorrectivo"), rs.getInt("idKilometraje"), rs.getInt("idPerfil"), rs.getInt("idInstalacion"), rs.getInt("idTecnico"), Fecha.parseBD(rs.getString("fechaAceptacionCorrectivo")), Fecha.parseBD(rs.getString("fechaCierreCorrectivo")), Fecha.parseBD(rs.getString("fechaFacturacionCorrectivo")), rs.getString("incidenciaCorrectivo"), rs.getString("solucionCorrectivo"), rs.getDouble("tiempoEstimadoCorrectvio"), rs.getString("contactoCorrectivo"), rs.getDouble("horasCorrectivo"), rs.getDouble("kmCorrectivo"), rs.getDouble("importeCorrectivo"), rs.getDouble("descuentoCorrectivo"),  rs.getDouble("disposicionServiciosCorrectivo"), Tiempo.parse(rs.getString("horaEntrada")), Tiempo.parse(rs.getString("horaSalida")), rs.getBoolean("salida"), Fecha.parseBD(rs.getString("fechaIncidencia")), rs.getInt("idIncidencia"));
                v.add(c);
            }
            rs.close();
            GestorBD.getGestorBD().cerrarBD(con);
            return v;
        } catch (SQLException e) {
            System.out.println("ERROR SQL: "+e.getMessage());
            GestorBD.getGestorBD().cerrarBD(con);
            return v;
        }
    }
    /**
     * Returns closed corrections across all installations, using the same date pattern as
     * listadoCorrectivosInstalacionCerrados.
     */
    public Vector<Object> listadoCorrectivosCerrados() {
        con=GestorBD.getGestorBD().abrirBD();
        ResultSet rs=null;
        Vector<Object> v=null;
        try {
            smt=con.createStatement();
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        try {
            rs=smt.executeQuery("Select count(*) from correctivo where fechaAceptacionCorrectivo != '1911-01-01' and fechaCierreCorrectivo != '1911-01-01' and fechaFacturacionCorrectivo = '1911-01-01' ");
            rs.next();
            int cont=rs.getInt(1);
            v=new Vector<>(cont);
            rs=smt.executeQuery("Select * from correctivo where fechaAceptacionCorrectivo != '1911-01-01' and fechaCierreCorrectivo != '1911-01-01' and fechaFacturacionCorrectivo = '1911-01-01'  order by idInstalacion, fechaAceptacionCorrectivo desc");
            while (rs.next()) {
                Correctivo c=new Correctivo(rs.getInt("idCorrectivo"), rs.getInt("idKilometraje"), rs.getInt("idPerfil"), rs.getInt("idInstalacion"), rs.getInt("idTecnico"), Fecha.parseBD(rs.getString("fechaAceptacionCorrectivo")), Fecha.parseBD(rs.getString("fechaCierreCorrectivo")), Fecha.parseBD(rs.getString("fechaFacturacionCorrectivo")), rs.getString("incidenciaCorrectivo"), rs.getString("solucionCorrectivo"), rs.getDouble("tiempoEstimadoCorrectvio"), rs.getString("contactoCorrectivo"), rs.getDouble("horasCorrectivo"), rs.getDouble("kmCorrectivo"), rs.getDouble("importeCorrectivo"), rs.getDouble("descuentoCorrectivo"),  rs.getDouble("disposicionServiciosCorrectivo"), Tiempo.parse(rs.getString("horaEntrada")), Tiempo.parse(rs.getString("horaSalida")), rs.getBoolean("salida"), Fecha.parseBD(rs.getString("fechaIncidencia")), rs.getInt("idIncidencia"));
                v.add(c);
            }
            rs.close();
            GestorBD.getGestorBD().cerrarBD(con);
            return v;
        } catch (SQLException e) {
            System.out.println("ERROR SQL: "+e.getMessage());
            GestorBD.getGestorBD().cerrarBD(con);
            return v;
        }
    }
    /**
     * Returns billed corrections across all installations, where all three dates differ from the
     * literal.
     */
    public Vector<Object> listadoCorrectivosFacturados() {
        con=GestorBD.getGestorBD().abrirBD();
        ResultSet rs=null;
        Vector<Object> v=null;
        try {
            smt=con.createStatement();
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        try {
            rs=smt.executeQuery("Select count(*) from correctivo where fechaAceptacionCorrectivo != '1911-01-01' and fechaCierreCorrectivo != '1911-01-01' and fechaFacturacionCorrectivo != '1911-01-01' ");
            rs.next();
            int cont=rs.getInt(1);
            v=new Vector<>(cont);
            rs=smt.executeQuery("Select * from correctivo where fechaAceptacionCorrectivo != '1911-01-01' and fechaCierreCorrectivo != '1911-01-01' and fechaFacturacionCorrectivo != '1911-01-01'  order by idInstalacion, fechaAceptacionCorrectivo desc");
            while (rs.next()) {
                Correctivo c=new Correctivo(rs.getInt("idCorrectivo"), rs.getInt("idKilometraje"), rs.getInt("idPerfil"), rs.getInt("idInstalacion"), rs.getInt("idTecnico"), Fecha.parseBD(rs.getString("fechaAceptacionCorrectivo")), Fecha.parseBD(rs.getString("fechaCierreCorrectivo")), Fecha.parseBD(rs.getString("fechaFacturacionCorrectivo")), rs.getString("incidenciaCorrectivo"), rs.getString("solucionCorrectivo"), rs.getDouble("tiempoEstimadoCorrectvio"), rs.getString("contactoCorrectivo"), rs.getDouble("horasCorrectivo"), rs.getDouble("kmCorrectivo"), rs.getDouble("importeCorrectivo"), rs.getDouble("descuentoCorrectivo"),  rs.getDouble("disposicionServiciosCorrectivo"), Tiempo.parse(rs.getString("horaEntrada")), Tiempo.parse(rs.getString("horaSalida")), rs.getBoolean("salida"), Fecha.parseBD(rs.getString("fechaIncidencia")), rs.getInt("idIncidencia"));
                v.add(c);
            }
            rs.close();
            GestorBD.getGestorBD().cerrarBD(con);
            return v;
        } catch (SQLException e) {
            System.out.println("ERROR SQL: "+e.getMessage());
            GestorBD.getGestorBD().cerrarBD(con);
            return v;
        }
    }

    /**
     * Returns the corrections linked to the incidence id of i.
     */
    public Vector<Object> listadoCorrectivosIncidencia(IncidenciaBase i) {
        con=GestorBD.getGestorBD().abrirBD();
        ResultSet rs=null;
        Vector<Object> v=null;
        try {
            smt=con.createStatement();
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        try {
            rs=smt.executeQuery("Select count(*) from correctivo where idIncidencia = "+i.getIdIncidencia());
            rs.next();
            int cont=rs.getInt(1);
            v=new Vector<>(cont);
            // This select has no ORDER BY, so the row order is whatever the database returns.
            rs=smt.executeQuery("Select * from correctivo where idIncidencia = "+i.getIdIncidencia());
            while (rs.next()) {
                Correctivo c=new Correctivo(rs.getInt("idCorrectivo"), rs.getInt("idKilometraje"), rs.getInt("idPerfil"), rs.getInt("idInstalacion"), rs.getInt("idTecnico"), Fecha.parseBD(rs.getString("fechaAceptacionCorrectivo")), Fecha.parseBD(rs.getString("fechaCierreCorrectivo")), Fecha.parseBD(rs.getString("fechaFacturacionCorrectivo")), rs.getString("incidenciaCorrectivo"), rs.getString("solucionCorrectivo"), rs.getDouble("tiempoEstimadoCorrectvio"), rs.getString("contactoCorrectivo"), rs.getDouble("horasCorrectivo"), rs.getDouble("kmCorrectivo"), rs.getDouble("importeCorrectivo"), rs.getDouble("descuentoCorrectivo"),  rs.getDouble("disposicionServiciosCorrectivo"), Tiempo.parse(rs.getString("horaEntrada")), Tiempo.parse(rs.getString("horaSalida")), rs.getBoolean("salida"), Fecha.parseBD(rs.getString("fechaIncidencia")), rs.getInt("idIncidencia"));
                v.add(c);
            }
            rs.close();
            GestorBD.getGestorBD().cerrarBD(con);
            return v;
        } catch (SQLException e) {
            System.out.println("ERROR SQL: "+e.getMessage());
            GestorBD.getGestorBD().cerrarBD(con);
            return v;
        }
    }
    
    /**
     * Shared by all methods and overwritten at the start of each call. After a method returns, con
     * still refers to the connection already passed to cerrarBD.
     */
    private Connection con=null;
    /**
     * Reused for the plain queries within a method. Running a second query on it closes the first
     * ResultSet, as JDBC does for a Statement, which is why each listing reads its count before
     * starting the select.
     */
    private Statement smt=null;
}
