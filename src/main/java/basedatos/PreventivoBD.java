/*
 * Reads and writes the preventivos table and works out which machines are due for preventive
 * maintenance. Each public method opens its own connection through GestorBD, runs SQL, and closes
 * that connection before returning. It returns false, null or a partly filled Vector on error,
 * after printing or logging the exception. The two pending-maintenance methods join maquina,
 * protocolo and protocolo_mantenimientos, call obtenerFechaPreventivoPendiente once per machine
 * and frequency to get the next due date, then keep the rows that fall in a day window or in a
 * chosen month and year. The Statement fields are shared by all methods and reassigned on every
 * call.
 */
package basedatos;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import negocio.Fecha;
import negocio.Instalacion;
import negocio.Mantenimiento;
import negocio.MantenimientoPendiente;
import negocio.Preventivo;

import utilidades.log.AmiCYFlog;

public class PreventivoBD {
    /**
     * Used by obtenerPreventivo and obtenerFechaPreventivoPendiente; the pending and realizados
     * methods declare a local log of the same name that hides this field.
     */
    private AmiCYFlog log = new AmiCYFlog(); 
    /**
     * Reassigned by every method, including the nested obtenerFechaPreventivoPendiente call made
     * inside the pending loops, so no method can count on it keeping the statement it created.
     */
    private Statement smt = null;
    /**
     * Only the two pending methods use this, for the per-row TO_DAYS query inside their loops,
     * which run while obtenerFechaPreventivoPendiente replaces smt.
     */
    private Statement smt1 = null;

    public PreventivoBD() {
    }

    /**
     * Inserts one preventivo, converting its date with Fecha.aFormatoBD. SQL errors are printed
     * and false is returned.
     */
    public boolean altaPreventivo(Preventivo p) {

        Connection con = null;
        // The connection is closed on both the success path and the SQL error path below, so each
        // call releases what it opened.
        con  = GestorBD.getGestorBD().abrirBD();
        try {
        smt = con.createStatement();
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        try {
            // idMaquina and Frecuencia go into the SQL as plain numbers; the date passes through
            // Fecha.aFormatoBD so it matches the column's stored format, and is quoted.
            String s = "insert into preventivos (idMaquina, Frecuencia, fechaPreventivo) values("
                    + p.getIdMaquina() + "," + p.getFrecuencia() + ",'" + Fecha.aFormatoBD(
                    p.getFechaPreventivo().toString()) + "')";
            smt.executeUpdate(s);
        }
        catch (SQLException e) {
            System.out.println("ERROR SQL: " + e.getMessage());
            // The connection is closed before returning false, so the failure exit does not leave
            // it open.
            GestorBD.getGestorBD().cerrarBD(con);
            return false;
        }
        GestorBD.getGestorBD().cerrarBD(con);
        return true;
    }

    /**
     * Returns true only when at least one row matches the machine, the frequency and the exact
     * date, all three together. It returns false when there is no match or when any exception
     * occurs, which is printed and logged.
     */
    public boolean obtenerPreventivo(int id, int frec, Fecha fec) {

        Connection con = null;
        con  = GestorBD.getGestorBD().abrirBD();
        ResultSet rs = null;
        boolean respuesta = false;
        try {
        smt = con.createStatement();
        } catch (SQLException ex) {
          ex.printStackTrace();
        }

        try {
            // The date is compared as a string in database format, so fec must format to the same
            // form that altaPreventivo stored.
            String s = "select * from preventivos where idMaquina=" + id +
                    " and Frecuencia=" + frec +
                    " and fechaPreventivo='" + Fecha.aFormatoBD(fec.toString()) + "'";
            rs = smt.executeQuery(s);
            if (rs.next()) {
                respuesta = true;
            }
        }
        catch (Exception e) {
            System.out.println("ERROR SQL: " + e.getMessage());
            log.warn(" ++++ Excepcion capturada en PreventivoBD.obtenerPreventivo(): " + e.toString() + " ++++ ");
        }
        GestorBD.getGestorBD().cerrarBD(con);
        return respuesta;
    }

    /**
     * Returns true when the machine has a preventivo dated strictly after today. A preventivo
     * dated today does not count, because the comparison is ">".
     */
    public boolean Maquina_has_preventivo(int idMaquina) {

        Connection con = null;
        con  = GestorBD.getGestorBD().abrirBD();
        ResultSet rs = null;
        boolean respuesta = false;
        try {
        smt = con.createStatement();
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        String fechaprev = Fecha.fechaHoy().toString(); //Fecha de hoy
        fechaprev = Fecha.aFormatoBD(fechaprev); //Pasamos la fecha a formato BD
        try {
            String s = "select count(*) from preventivos where idMaquina=" + idMaquina
                    + " and fechaPreventivo > '" + fechaprev + "'";
            rs = smt.executeQuery(s);
            // COUNT(*) with no GROUP BY returns exactly one row, so next() is called without
            // checking its result.
            rs.next();
            int cont = rs.getInt(1);
            if (cont > 0) {
                respuesta = true;
            }
        }
        catch (Exception e) {
            System.out.println("ERROR SQL: " + e.getMessage() + " ++++ "
                           + "select count(*) from preventivos where idMaquina=" + idMaquina
                               + " and fechaPreventivo > '" + fechaprev + "'");
        }
        GestorBD.getGestorBD().cerrarBD(con);
        return respuesta;
    }

    /**
     * Same count as Maquina_has_preventivo but with no date condition, so any stored preventivo
     * for the machine, past or future, gives true. fechaprev is only used in the error message.
     */
    public boolean Maquina_has_preventivo_cualquierfecha(int idMaquina) {

        Connection con = null;
        con  = GestorBD.getGestorBD().abrirBD();
        ResultSet rs = null;
        boolean respuesta = false;
        try {
        smt = con.createStatement();
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        String fechaprev = Fecha.fechaHoy().toString(); //Fecha de hoy
        fechaprev = Fecha.aFormatoBD(fechaprev); //Pasamos la fecha a formato BD
        try {
            String s = "select count(*) from preventivos where idMaquina=" + idMaquina;
            rs = smt.executeQuery(s);
            rs.next();
            int cont = rs.getInt(1);
            if (cont > 0) {
                respuesta = true;
            }
        }
        catch (Exception e) {
            System.out.println("ERROR SQL: " + e.getMessage() + " ++++ "
                              +   "select count(*) from preventivos where idMaquina=" + idMaquina
                               + " and fechaPreventivo > '" + fechaprev + "'");
        }
        GestorBD.getGestorBD().cerrarBD(con);
        return respuesta;
    }

    /**
     *
     * @param diasPlazo margen de dias respecto a la fecha del preventivo (solo si no se filtra por mes)
     * @param mes 1-12 filtra por mes; cualquier otro valor usa diasPlazo
     * @param i instalacion; con nombre "Todas" no se filtra
     * @param frecuencia 0= todas
     * @param anio anio de referencia (solo se aplica si es mayor que 1911)
     * @return Vector con los preventivos a realizar
     */
    public Vector<Object> obtenerPreventivosPendientesconInstalacion(int diasPlazo, int mes, Instalacion i, int frecuencia, int anio) {
      // A local log hides the field. vMostrar stays null if anything fails before the count query
      // finishes, so callers can get null as well as an empty or partly filled Vector.
      AmiCYFlog log = new AmiCYFlog();
      // Preventivos a realizar en los dias de plazo
      Vector<Object> vMostrar = null;
      Connection con = GestorBD.getGestorBD().abrirBD();
      ResultSet rs = null;
      ResultSet rs1 = null;
      try {
          smt = con.createStatement();
          smt1 = con.createStatement();
      } catch (SQLException ex) {
          ex.printStackTrace();
        }
      try {
          Fecha faux = Fecha.fechaHoy();
          // Only a year above 1911 replaces the current year in the reference date; 0 or any
          // smaller value keeps today's year.
          if(anio > 1911){
              faux.setAnyo(anio);
          }
          boolean usarDiasVista = true;
          int diasHastaHoy = 0;

          // With a month from 1 to 12, the reference becomes the first day of that month, and
          // month-and-year matching replaces the day window. Any other value leaves the reference
          // at today, or at today's day and month in anio.
          if (mes > 0 && mes < 13) {
              faux.setMes(mes);
              usarDiasVista = false;

              faux = faux.inicioMes();
          }
          // TO_DAYS turns the reference date into a day number, so the distance to each due date
          // later on is a plain subtraction. diasHastaHoy stays 0 if no row comes back.
          rs = smt.executeQuery("SELECT TO_DAYS('" + Fecha.aFormatoBD(faux.toString()) +
                                    "')");
          if (rs.next()) {
              diasHastaHoy = rs.getInt(1);
          }

          // Filtrado por INSTALACION:
          boolean filtraInstalacion = false;
          // A null name or the exact name "Todas" turns off the installation filter. Otherwise the
          // filter uses the installation's id, not its name.
          if (i.getNombreInstalacion() != null &&
              i.getNombreInstalacion().compareTo("Todas") != 0) {
              filtraInstalacion = true;
          }
          // Filtrado por FRECUENCIA:
          boolean filtraFrecuencia = false;
          // Only frequencies 1 to 12 add a filter, and the value is appended as a number; 0 or
          // anything else returns every frequency.
          if (frecuencia > 0 && frecuencia < 13) {
              filtraFrecuencia = true;
          }

          // COUNT QUERY
          StringBuffer strQuery = new StringBuffer("");
          // This count query has the same FROM and WHERE as the select below but no GROUP BY. Its
          // result is only used as the Vector's starting capacity, and the date filtering below
          // can leave far fewer entries.
          strQuery.append(" SELECT COUNT(*) ");
          strQuery.append(" FROM ");
          strQuery.append(" maquina m, protocolo p, protocolo_mantenimientos pm ");
          if (filtraInstalacion) {
              strQuery.append(" , instalacion i ");
          }

          strQuery.append(" WHERE p.idProtocolo=m.idProtocolo AND ");

          strQuery.append(" p.idProtocolo=pm.idProtocolo ");
          if (filtraInstalacion) {
              strQuery.append(" AND i.idInstalacion=m.idInstalacion ");
              strQuery.append(" AND i.idInstalacion=? ");
          }
          if (filtraFrecuencia) {
              strQuery.append(" AND pm.frecuenciaProtocolo_mantenimientos = " +
                              frecuencia);
          }
          // The single "?" exists only when filtraInstalacion is true, which is why setString is
          // guarded by the same flag.
          PreparedStatement pst = con.prepareStatement(strQuery.toString());
          if (filtraInstalacion) {
              pst.setString(1, String.valueOf(i.getIdInstalacion()));
          }
          rs = pst.executeQuery();
          // END OF COUNT(*) QUERY
          int cont = 0;
          if (rs.next()) {
              cont = rs.getInt(1);
          }
          vMostrar = new Vector<Object>(cont);

          // SELECT *
          strQuery = new StringBuffer("");
          strQuery.append(" SELECT * ");
          strQuery.append(" FROM ");
          strQuery.append(" maquina m, protocolo p, protocolo_mantenimientos pm ");
          if (filtraInstalacion) {
              strQuery.append(" , instalacion i ");
          }

          strQuery.append(" WHERE p.idProtocolo=m.idProtocolo AND ");

          strQuery.append(" p.idProtocolo=pm.idProtocolo ");
          if (filtraInstalacion) {
              strQuery.append(" AND i.idInstalacion=m.idInstalacion ");
              strQuery.append(" AND i.idInstalacion=? ");
          }
          if (filtraFrecuencia) {
              strQuery.append(" AND pm.frecuenciaProtocolo_mantenimientos = " +
                              frecuencia);
          }
          // Grouping by machine and frequency gives one row per machine and frequency pair, so
          // each pair produces at most one pending entry.
          strQuery.append(" GROUP BY m.idMaquina , frecuenciaProtocolo_Mantenimientos "); //evitamos repetidos

          pst = con.prepareStatement(strQuery.toString());
          if (filtraInstalacion) {
              pst.setString(1, String.valueOf(i.getIdInstalacion()));
          }
          rs = pst.executeQuery();
          // END OF SELECT * QUERY

          Mantenimiento m = null;
          MantenimientoPendiente prevPendiente = null;
          Fecha fechaAlta = null;
          Fecha fechaPrev = null;
          int idMaquina = 0;

          while (rs.next()) {
              idMaquina = 0;
              // The frecuencia parameter is reused here as the row's value. The frequency filter
              // was already written into the SQL above, so from here on frecuencia means the
              // current row's frequency.
              frecuencia = 0;
              idMaquina = rs.getInt("idMaquina");
              frecuencia = rs.getInt("frecuenciaProtocolo_Mantenimientos");

              m = new Mantenimiento();
              m.setIdMaquina(idMaquina);
              m.setFrecuenciaMantenimiento(frecuencia);

              // obtenemos la fecha del mantenimiento pendiente
              fechaAlta = Fecha.parse(Fecha.ordenarFecha(rs.getString(
                      "fechaAltaMaquina")));
              // This nested call opens a second connection for each row and reassigns smt. The
              // loop therefore reads rows through pst's ResultSet and runs its day queries through
              // smt1.
              fechaPrev =
                      obtenerFechaPreventivoPendiente(idMaquina, frecuencia,
                                                      fechaAlta);
              m.setFechaMantenimiento(fechaPrev);
              m.setNombreMaquina(rs.getString("nombreMaquina"));

              if (usarDiasVista) {
                  // The due date's day number is taken on the same scale as diasHastaHoy, so the
                  // two can be subtracted directly.
                  rs1 = smt1.executeQuery("SELECT TO_DAYS('" + Fecha.aFormatoBD(fechaPrev.toString()) +
                                              "')");
                  int diasHastaFechaMant = 0;
                  if (rs1.next()) {
                      diasHastaFechaMant = rs1.getInt(1);
                  }

                  // Comprobamos si la diferencia de días entre la fecha del mantenimiento y la fecha de referencia
                  // se encuentra dentro del intervalo pedido (1 semana = 7 dias, 2 semanas = 14 dias, etc.)

                  int diferenciaDias = diasHastaFechaMant - diasHastaHoy;
                  // Taking the absolute value makes the window reach both ways. With diasPlazo 7,
                  // a due date 5 days before the reference gives 5 and is kept, so overdue work
                  // stays listed; one 10 days after gives 10 and is dropped.
                  if (diferenciaDias < 0) {
                      diferenciaDias *= -1;
                  }
                  if (diferenciaDias <= diasPlazo) {
                      prevPendiente = new MantenimientoPendiente(m, fechaPrev,
                       fechaAlta);
                      vMostrar.add(prevPendiente);
                  }
              } else {
                  // In month mode, a year more than one year back is replaced by the current year.
                  // If the current year is Y, anio Y-3 becomes Y and anio Y-1 is kept; anio 0 also
                  // becomes Y.
                  if (anio < Fecha.fechaHoy().getAnyo() - 1) {
                      anio = Fecha.fechaHoy().getAnyo();
                  }
                  // Only due dates in exactly the requested month and year are kept; the day of
                  // the month plays no part.
                  if (fechaPrev.getMes() == mes && fechaPrev.getAnyo() == anio) {
                      prevPendiente =
                              new MantenimientoPendiente(m, fechaPrev, fechaAlta);
                      vMostrar.add(prevPendiente);
                  }
              }
          }
          // Closed only on success. If an exception occurs mid-loop, the entries already added are
          // still returned.
          rs.close();

      }
      catch (SQLException sqlEx) {
          sqlEx.printStackTrace();
          log.warn(" ++++ Excepcion capturada en PreventivoBD.obtenerPreventivosPendientes(): " +
                   sqlEx.toString() + " ++++ ");
      }
      catch (Exception ex) {
          ex.printStackTrace();
          log.warn(" ++++ Excepcion capturada en PreventivoBD.obtenerPreventivosPendientes(): " +
                   ex.toString() + " ++++ ");
      }

      GestorBD.getGestorBD().cerrarBD(con);
      return vMostrar;
  }
    
    public Vector<Object> obtenerPreventivosPendientes(int diasPlazo, int mes, String nombreInstalacion, int frecuencia, int anio) {
      // Works like obtenerPreventivosPendientesconInstalacion, but matches the installation by
      // name with LIKE instead of by id. A caller can therefore pass % or _ patterns, and "Todas"
      // or null turns the filter off.
      AmiCYFlog log = new AmiCYFlog();
      // Preventivos a realizar en los dias de plazo
      Vector<Object> vMostrar = null;
      Connection con = GestorBD.getGestorBD().abrirBD();
      ResultSet rs = null;
      ResultSet rs1 = null;
      try {
          smt = con.createStatement();
          smt1 = con.createStatement();
      } catch (SQLException ex) {
          ex.printStackTrace();
      }

      try {
          Fecha faux = Fecha.fechaHoy();
          // A year above 1911 replaces the current year; with no valid month, the day window is
          // measured from today's day and month in that year.
          if (anio > 1911) {
              faux.setAnyo(anio);
          }
          boolean usarDiasVista = true;
          int diasHastaHoy = 0;

          // A month from 1 to 12 moves the reference to the first of that month and switches to
          // month-and-year matching.
          if (mes > 0 && mes < 13) {
              faux.setMes(mes);
              usarDiasVista = false;

              faux = faux.inicioMes();
          }
          // sin mes, los dias de plazo se cuentan desde hoy
          rs = smt.executeQuery("SELECT TO_DAYS('" + Fecha.aFormatoBD(faux.toString()) +
                                "')");
          if (rs.next()) {
              diasHastaHoy = rs.getInt(1);
          }

          // Filtrado por INSTALACION:
          boolean filtraInstalacion = false;
          if (nombreInstalacion != null &&
              nombreInstalacion.compareTo("Todas") != 0) {
              filtraInstalacion = true;
          }
          // Filtrado por FRECUENCIA:
          boolean filtraFrecuencia = false;
          // Frequencies outside 1 to 12, including 0, leave the frequency unfiltered.
          if (frecuencia > 0 && frecuencia < 13) {
              filtraFrecuencia = true;
          }

          // COUNT QUERY
          StringBuffer strQuery = new StringBuffer("");
          strQuery.append(" SELECT COUNT(*) ");
          strQuery.append(" FROM ");
          strQuery.append(" maquina m, protocolo p, protocolo_mantenimientos pm ");
          if (filtraInstalacion) {
              strQuery.append(" , instalacion i ");
          }

          strQuery.append(" WHERE p.idProtocolo=m.idProtocolo AND ");

          strQuery.append(" p.idProtocolo=pm.idProtocolo ");
          if (filtraInstalacion) {
              strQuery.append(" AND i.idInstalacion=m.idInstalacion ");
              // The name is bound as the single parameter, and it is bound only when this clause
              // is present.
              strQuery.append(" AND i.nombreInstalacion LIKE ? ");
          }
          if (filtraFrecuencia) {
              strQuery.append(" AND pm.frecuenciaProtocolo_mantenimientos = " +
                              frecuencia);
          }
          PreparedStatement pst = con.prepareStatement(strQuery.toString());
          if (filtraInstalacion) {
              pst.setString(1, nombreInstalacion);
          }
          rs = pst.executeQuery();
          // END OF COUNT(*) QUERY
          int cont = 0;
          if (rs.next()) {
              cont = rs.getInt(1);
          }
          // The starting capacity comes from the ungrouped count; the final size depends on the
          // filtering in the loop.
          vMostrar = new Vector<Object>(cont);

          // SELECT *
          strQuery = new StringBuffer("");
          strQuery.append(" SELECT * ");
          strQuery.append(" FROM ");
          strQuery.append(" maquina m, protocolo p, protocolo_mantenimientos pm ");
          if (filtraInstalacion) {
              strQuery.append(" , instalacion i ");
          }

          strQuery.append(" WHERE p.idProtocolo=m.idProtocolo AND ");

          strQuery.append(" p.idProtocolo=pm.idProtocolo ");
          if (filtraInstalacion) {
              strQuery.append(" AND i.idInstalacion=m.idInstalacion ");
              strQuery.append(" AND i.nombreInstalacion LIKE ? ");
          }
          if (filtraFrecuencia) {
              strQuery.append(" AND pm.frecuenciaProtocolo_mantenimientos = " +
                              frecuencia);
          }
          strQuery.append(" GROUP BY m.idMaquina , frecuenciaProtocolo_Mantenimientos "); //evitamos repetidos

          pst = con.prepareStatement(strQuery.toString());
          if (filtraInstalacion) {
              pst.setString(1, nombreInstalacion);
          }
          rs = pst.executeQuery();
          // END OF SELECT * QUERY

          Mantenimiento m = null;
          MantenimientoPendiente prevPendiente = null;
          Fecha fechaAlta = null;
          Fecha fechaPrev = null;
          int idMaquina = 0;

          while (rs.next()) {
              idMaquina = 0;
              // From here frecuencia holds the row's frequency; the filter value was already
              // written into the SQL.
              frecuencia = 0;
              idMaquina = rs.getInt("idMaquina");
              frecuencia = rs.getInt("frecuenciaProtocolo_Mantenimientos");

              m = new Mantenimiento();
              m.setIdMaquina(idMaquina);
              m.setFrecuenciaMantenimiento(frecuencia);

              // obtenemos la fecha del mantenimiento pendiente
              fechaAlta = Fecha.parse(Fecha.ordenarFecha(rs.getString(
                      "fechaAltaMaquina")));
              // Opens its own connection for each row and reassigns smt, so the loop depends only
              // on pst's ResultSet and smt1.
              fechaPrev =
                      obtenerFechaPreventivoPendiente(idMaquina, frecuencia,
                                                      fechaAlta);
              m.setFechaMantenimiento(fechaPrev);
              m.setNombreMaquina(rs.getString("nombreMaquina"));

              if (usarDiasVista) {
                  rs1 = smt1.executeQuery("SELECT TO_DAYS('" + Fecha.aFormatoBD(fechaPrev.toString()) +
                                          "')");
                  int diasHastaFechaMant = 0;
                  if (rs1.next()) {
                      diasHastaFechaMant = rs1.getInt(1);
                  }

                  // Comprobamos si la diferencia de días entre la fecha del mantenimiento y la fecha de referencia
                  // se encuentra dentro del intervalo pedido (1 semana = 7 dias, 2 semanas = 14 dias, etc.)

                  int diferenciaDias = diasHastaFechaMant - diasHastaHoy;
                  // Absolute difference: due dates within diasPlazo days either before or after
                  // the reference are kept.
                  if (diferenciaDias < 0) {
                      diferenciaDias *= -1;
                  }
                  if (diferenciaDias <= diasPlazo) {
                      prevPendiente =
                              new MantenimientoPendiente(m, fechaPrev, fechaAlta);
                      vMostrar.add(prevPendiente);
                  }
              }
              else {
                  // Years more than one year back fall back to the current year before the month
                  // and year comparison.
                  if (anio < Fecha.fechaHoy().getAnyo() - 1) {
                      anio = Fecha.fechaHoy().getAnyo();
                  }
                  if (fechaPrev.getMes() == mes && fechaPrev.getAnyo() == anio) {
                      prevPendiente =
                              new MantenimientoPendiente(m, fechaPrev, fechaAlta);
                      vMostrar.add(prevPendiente);
                  }
              }
          }
          rs.close();
      }
      catch (SQLException sqlEx) {
          sqlEx.printStackTrace();
          log.warn(" ++++ Excepcion capturada en PreventivoBD.obtenerPreventivosPendientes(): " +
                   sqlEx.toString() + " ++++ ");
      }
      catch (Exception ex) {
          ex.printStackTrace();
          log.warn(" ++++ Excepcion capturada en PreventivoBD.obtenerPreventivosPendientes(): " +
                   ex.toString() + " ++++ ");
      }

      GestorBD.getGestorBD().cerrarBD(con);
      return vMostrar;
  }
    /**
     *
     * La fecha del proximo preventivo pendiente se obtiene a partir de la fecha
     * del ultimo preventivo realizado en caso de que lo haya.
     * Si no encuentra preventivos anteriores, usa la fecha de alta de la maquina como fecha
     * de referencia para obtener la proxima fecha de mantenimiento pendiente
     *
     */
    public Fecha obtenerFechaPreventivoPendiente(int idMaquina, int frecuencia,
                                                 Fecha fechaAltaMaquina) {
        // The base is the preventivo with the highest idPreventivo, not the latest date, for this
        // machine and frequency. The result is that base date moved forward by frecuencia months.
        // It returns null on any exception after logging it.
        Fecha proxFecha = null;
        Connection con = null;
        ResultSet rs = null;

        try {
            con = GestorBD.getGestorBD().abrirBD();
            smt = con.createStatement();
            StringBuffer strQuery = new StringBuffer("");
            strQuery.append(
                    "SELECT idPreventivo, idMaquina, frecuencia,  fechaPreventivo ");
            strQuery.append("FROM ");
            strQuery.append("preventivos P ");
            strQuery.append("WHERE P.idMaquina = " + idMaquina + " AND ");
            strQuery.append("P.frecuencia = " + frecuencia + " ");
            strQuery.append("ORDER BY P.idPreventivo DESC ");
            rs = smt.executeQuery(strQuery.toString());
            if (rs.next()) {
                // getDate is turned into text with String.valueOf and reordered by ordenarFecha so
                // Fecha.parse can read it.
                proxFecha = Fecha.parse(Fecha.ordenarFecha(String.valueOf(rs.getDate(
                        "fechaPreventivo"))));
            }

            if (proxFecha == null) {
                // With no preventivo on record, the machine's registration date is the base. A
                // copy is taken, so the month and year changes below leave the caller's fechaAlta
                // as it was.
                proxFecha = Fecha.parseBD(Fecha.aFormatoBD(fechaAltaMaquina.toString()));
            }

            if (proxFecha != null) {
                int mes = proxFecha.getMes();
                // Month arithmetic with a single wrap. Base month 11 with frequency 3 gives 14,
                // which becomes month 2 of the next year. Frequencies from 0 to 12 stay in range;
                // frequency 0 leaves the date unchanged.
                int nuevoMes = mes + frecuencia;
                if (nuevoMes > 12) {
                    nuevoMes -= 12;
                    proxFecha.setAnyo(proxFecha.getAnyo() + 1);

                }
                proxFecha.setMes(nuevoMes);
            }

        }
        catch (SQLException sqlEx) {
            sqlEx.printStackTrace();
            log.warn(" ++++ Excepcion capturada en PreventivoBD.obtenerFechaPreventivoPendiente(): " +
                     sqlEx.toString() + " ++++ ");
        }
        catch (Exception ex) {
            ex.printStackTrace();
            log.warn(" ++++ Excepcion capturada en PreventivoBD.obtenerFechaPreventivoPendiente(): " +
                     ex.toString() + " ++++ ");
        }

        // The connection is closed even after an exception, provided abrirBD succeeded.
        GestorBD.getGestorBD().cerrarBD(con);
        return proxFecha;
    }

    /** BUSCAR PREVENTIVOS REALIZADOS EN UN RANGO DADO.
     */
    public Vector<Object> obtenerPreventivosRealizadosPoridMaquina(int idMaquina,
                                                                   String fechadesde,
                                                                   String fechahasta) {
        // Returns the preventivos of one machine with a date strictly between fechadesde and
        // fechahasta, so both end dates are excluded. The bounds are compared as the strings
        // passed in, so they must already be in the database date format.
        AmiCYFlog log = new AmiCYFlog();

        // Preventivos realizados en el rango de fechas
        Vector<Object> v = null;
        Connection con = GestorBD.getGestorBD().abrirBD();
        ResultSet rs = null;
        try {
            smt = con.createStatement();
        } catch (SQLException ex) {
            ex.printStackTrace();
        }


        try {
            // COUNT QUERY
            String strQuery = "SELECT COUNT(*) FROM preventivos WHERE idMaquina = " + idMaquina +
                    " AND fechaPreventivo > ?" +
                    " AND fechaPreventivo < ?" +
                    " GROUP BY fechaPreventivo";

            PreparedStatement pst = con.prepareStatement(strQuery);
            pst.setString(1, fechadesde);
            pst.setString(2, fechahasta);
            rs = pst.executeQuery();
            // END OF COUNT(*) QUERY
            int cont = 0;
            if (rs.next()) {
                cont = rs.getInt(1);
            }
            v = new Vector<Object>(cont);

            // SELECT *
            String strQuery2 = "SELECT * FROM preventivos WHERE idMaquina = " + idMaquina +
                    " AND fechaPreventivo > ?" +
                    " AND fechaPreventivo < ?" +
                    " GROUP BY fechaPreventivo";

            PreparedStatement pst2 = con.prepareStatement(strQuery2);
            pst2.setString(1, fechadesde);
            pst2.setString(2, fechahasta);
            rs = pst2.executeQuery();
            while (rs.next()) {
                Preventivo p = new Preventivo();
                // The machine id comes from the parameter, not from the row; only frequency and
                // date are read from the result.
                p.setIdMaquina(idMaquina);
                p.setFrecuencia(rs.getInt("Frecuencia"));
                p.setFechaPreventivo(Fecha.parseBD(rs.getString(
                        "fechaPreventivo")));

                v.add(p);
            }

            rs.close();

        }
        catch (SQLException sqlEx) {
            sqlEx.printStackTrace();
            log.warn(" ++++ Excepcion capturada en PreventivoBD.obtenerPreventivosRealizadosPoridMaquina(): " +
                     sqlEx.toString() + " ++++ ");
        }
        catch (Exception ex) {
            ex.printStackTrace();
            log.warn(" ++++ Excepcion capturada en PreventivoBD.obtenerPreventivosRealizadosPoridMaquina(): " +
                     ex.toString() + " ++++ ");
        }

        // v is null if the count query failed, and partly filled if the failure came during the
        // loop.
        GestorBD.getGestorBD().cerrarBD(con);
        return v;
    }
}
