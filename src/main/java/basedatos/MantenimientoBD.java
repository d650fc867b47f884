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

import negocio.Fecha;
import negocio.Mantenimiento;
import negocio.MantenimientoPendiente;
import negocio.Tiempo;

import utilidades.log.AmiCYFlog;

/** @brief Clase MantenimientoBD
 *   Es una clase que maneja la informacion referente a la tabla mantenimiento.
 */
public class MantenimientoBD {
    private AmiCYFlog log = new AmiCYFlog();
    /**
     * con holds only the connection of the call in progress: every method replaces it with a fresh
     * abrirBD result and hands it to cerrarBD. Because the connection and statements are fields,
     * one instance serves one call at a time. Overlapping calls would replace each other's
     * connection and statements.
     */
    private Connection con = null;
    private Statement smt = null;
    /**
     * Used only by the pending-maintenance listings, for the TO_DAYS query run for each row.
     */
    private Statement smt1 = null;

/**
 * 
 * @see altaMantenimiento
 * 
 * \fn public void altaMantenimiento(Mantenimiento c)
 * \brief Metodo para dar de alta un mantenimiento con sus datos en la base de datos.
 *   Este metodo no devuelve ninguna estructura de datos.
 * \param c
 *   \arg tipo: Mantenimiento cuyos datos formaran parte de la base de datos.
 */	
    public void altaMantenimiento(Mantenimiento c) {
	con = GestorBD.getGestorBD().abrirBD();
	ResultSet rs = null;
	try {
	    smt = con.createStatement();
	} catch (SQLException ex) {
	    ex.printStackTrace();
	}
	try {
	    rs = smt.executeQuery("SELECT * FROM mantenimiento "
		    + "WHERE idMantenimiento = " + c.getIdMantenimiento());
	    // An existing id is reported in a warning dialog and nothing is inserted. The caller gets
	    // no return value either way.
	    if (rs.next()) {
		JOptionPane mensaje = new JOptionPane();
		Dimension screenSize = Toolkit.getDefaultToolkit()
			.getScreenSize();
		mensaje.setLocation(
			(screenSize.width / 2) - (mensaje.getSize().width / 2),
			(screenSize.height / 2)
				- (mensaje.getSize().height / 2));
		JOptionPane.showMessageDialog(null,
			"Ese mantenimiento ya existe", "Aviso",
			JOptionPane.WARNING_MESSAGE);
	    } else {
		// Numeric fields are written bare, while dates and times are written in quotes. The date
		// goes through Fecha.aFormatoBD and the times through toString. A null date or time throws
		// NullPointerException, which the SQLException handler below does not catch.
		String s = "insert into mantenimiento ("
			+ "idMantenimiento, " + "idKilometraje, " + "idPerfil, "
			+ "idMaquina, " + "fechaMantenimiento, "
			+ "frecuenciaMantenimiento, "
			+ "horasMantenimiento, kmMantenimiento, "
			+ "importeMantenimiento, " + "descuentoMantenimiento, "
			+ "idTecnico, " + "horaEntrada, " + "horaSalida, "
			+ "tiempoEstimado, " + "idIncidencia" + ") " + "values"
			+ "(" + c.getIdMantenimiento() + "," + ""
			+ c.getIdKilometraje() + "," + c.getIdPerfil() + ","
			+ c.getIdMaquina() + ","
			+ "'" + Fecha.aFormatoBD(c.getFechaMantenimiento().toString()) + "'" + ","
			+ c.getFrecuenciaMantenimiento() + ","
			+ c.getHorasMantenimiento() + ","
			+ c.getKmMantenimiento() + ","
			+ c.getImporteMantenimiento() + ","
			+ c.getDescuentoMantenimiento() + ","
			+ c.getIdTecnico() + ","
			+ "'" + c.getHoraEntrada().toString() + "'" + ","
			+ "'" + c.getHoraSalida().toString() + "'" + ","
			+ c.getTiempoEstimado() + ","
			+ c.getIdIncidencia() + ")";
		smt.executeUpdate(s);
	    }
	} catch (SQLException e) {
	    // Failures are only printed, so the caller cannot tell whether the row was written.
	    System.out.println("ERROR SQL: " + e.getMessage());
	}
	GestorBD.getGestorBD().cerrarBD(con);
    }
/**
 * 
 * @see bajaMantenimiento
 * \fn public void bajaMantenimiento(int idMantenimiento)
 * \brief Metodo para dar de baja un mantenimiento en la base de datos.
 *   Este metodo no devuelve ninguna estructura de datos.
 * \param idMantenimiento
 *   \arg tipo: int, identificador del mantenimiento a dar de baja.
 */	
    public void bajaMantenimiento(int idMantenimiento) {
	con = GestorBD.getGestorBD().abrirBD();
	try {
	    smt = con.createStatement();
	} catch (SQLException ex) {
	    ex.printStackTrace();
	}
	try {
	    // Rows in maquina_mantenimientos that refer to this id are removed before the maintenance
	    // row itself, so none is left pointing at a deleted mantenimiento. Both deletes share one
	    // statement; if the first throws, the second is not run.
	    smt.executeUpdate(
		    "delete from maquina_mantenimientos where idMantenimiento="
			    + idMantenimiento + "");
	    smt.executeUpdate("delete from mantenimiento where idMantenimiento="
		    + idMantenimiento + "");
	} catch (SQLException ex) {
	    System.out.println("ERROR SQL: " + ex.getMessage());
	}
	GestorBD.getGestorBD().cerrarBD(con);
    }

/**
 * 
     * @see modificarMantenimiento
 * 
 * \fn public void modificarMantenimiento(Mantenimiento c, Mantenimiento cv)
 * \brief Metodo para modificar un mantenimiento en la base de datos.
 *   Este metodo no devuelve ninguna estructura de datos.
 * \param c
 *   \arg tipo: Mantenimiento, mantenimiento con los nuevos datos, 
 * \param cv
 *   \arg tipo: Mantenimiento, mantenimiento con los datos a modificar.
 */	
    public void modificarMantenimiento(Mantenimiento c, Mantenimiento cv) {
	con = GestorBD.getGestorBD().abrirBD();
	try {
	    smt = con.createStatement();
	} catch (SQLException ex) {
	    ex.printStackTrace();
	}
	try {
	    // cv only supplies the id of the row to change. Every other value comes from c, and
	    // idMantenimiento itself is never rewritten.
	    String s = "update mantenimiento set "
		+ "idKilometraje=" + c.getIdKilometraje() 
		+ ", idPerfil=" + c.getIdPerfil() 
		+ ", idMaquina=" + c.getIdMaquina() 
		+ ", fechaMantenimiento=" + "'" + Fecha.aFormatoBD(c.getFechaMantenimiento().toString()) + "'"
		+ ", frecuenciaMantenimiento=" + c.getFrecuenciaMantenimiento()
		+ ", horasMantenimiento=" + c.getHorasMantenimiento()
		+ ", kmMantenimiento=" + c.getKmMantenimiento()
		+ ", importeMantenimiento=" + c.getImporteMantenimiento()
		+ ", descuentoMantenimiento=" + c.getDescuentoMantenimiento()
		+ ", idTecnico=" + c.getIdTecnico()
		+ ", horaEntrada=" + "'" + c.getHoraEntrada().toString() + "'"
		+ ", horaSalida=" + "'" + c.getHoraSalida().toString() + "'"
		+ ", tiempoEstimado=" + c.getTiempoEstimado()
		+ ", idIncidencia=" + c.getIdIncidencia()
		+ " where idMantenimiento=" + cv.getIdMantenimiento();
	    smt.executeUpdate(s);
	} catch (SQLException ex) {
	    System.out.println("ERROR SQL: " + ex.getMessage());
	}
	GestorBD.getGestorBD().cerrarBD(con);
    }
/**
 * 
     * @see listadoMantenimientos
 * 
 * \fn public Vector<Object> listadoMantenimientos()
 * \brief Metodo para listar todos los mantenimiento de la base de datos.
 *   Este metodo devuelve todos los mantenimiento de la base de datos.
 * \return v
 *   \arg tipo: Vector<Object>, vector de mantenimientos.
 */	
	
    public Vector<Object> listadoMantenimientos() {
	log.info(" ++++ Entra en MantenimientoBD.listadoMantenimientos() ++++ ");
	con = GestorBD.getGestorBD().abrirBD();
	ResultSet rs = null;
	Vector<Object> v = null;
	try {
	    smt = con.createStatement();
	} catch (SQLException ex) {
	    ex.printStackTrace();
	}
	try {
	    // The count only sizes the vector up front; the rows added come from the second query.
	    rs = smt.executeQuery("Select count(*) from mantenimiento");
	    rs.next();
	    int cont = rs.getInt(1);
	    v = new Vector<Object>(cont);
	    rs = smt.executeQuery("Select * from mantenimiento order by fechaMantenimiento desc");
	    log.info(" ++++ QUERY en MantenimientoBD.listadoMantenimientos(): Select * from mantenimiento order by fechaMantenimiento desc ++++ ");

	    Mantenimiento c = null;
	    while (rs.next()) {
		// The machine name is not a column of mantenimiento, so it is left null here.
		String nombreMaquina = null;
		
		c = new Mantenimiento(
			rs.getInt("idMantenimiento"),
			rs.getInt("idKilometraje"),
			rs.getInt("idPerfil"),
			rs.getInt("idMaquina"),
			Fecha.parseBD(rs.getString("fechaMantenimiento")),
			rs.getInt("frecuenciaMantenimiento"),
			rs.getDouble("horasMantenimiento"),
			rs.getDouble("kmMantenimiento"),
			rs.getDouble("importeMantenimiento"),
			rs.getDouble("descuentoMantenimiento"),
			rs.getInt("idTecnico"),
			Tiempo.parse(rs.getString("horaEntrada")),
			Tiempo.parse(rs.getString("horaSalida")),
			rs.getDouble("tiempoEstimado"),
			nombreMaquina,
			rs.getInt("idIncidencia"));
		
	       v.add(c);
	    }

	    rs.close();
	    GestorBD.getGestorBD().cerrarBD(con);
	    return v;
	} catch (SQLException sqlEx) {
	    System.out.println("ERROR SQL: " + sqlEx.getMessage());
	    log.warn(" ++++ Excepcion capturada en MantenimientoBD.listadoMantenimientos(): "
	    	+ sqlEx.toString() + " ++++ ");
	} catch (Exception ex) {
	    System.out.println("ERROR: " + ex.getMessage());
	    log.warn(" ++++ Excepcion capturada en MantenimientoBD.listadoMantenimientos(): "
	    	+ ex.toString() + " ++++ ");
	}
	// Reached only after a caught exception. v is then null if the failure came before it was
	// built, or holds the rows read up to the failure.
	GestorBD.getGestorBD().cerrarBD(con);
	return v;
    }
/**
 * 
     * @see listadoMantenimientosEntreFechas
 * 
 * \fn public Vector<Object> listadoMantenimientosEntreFechas(Date fechaIni, Date fechaFin)
 * \brief Metodo para listar los mantenimientos realizados entre dos fechas.
 *   Este metodo devuelve los mantenimientos entre fechaIni y fechaFin, del mas reciente al mas antiguo.
 * \param fechaIni, fechaFin
 *   \arg tipo: Date, fechas inicial y final del intervalo.
 * \return v
 *   \arg tipo: Vector<Object>, vector de mantenimientos.
 */	
		
    public Vector<Object> listadoMantenimientosEntreFechas(Date fechaIni, Date fechaFin) {
	log.info(" ++++ Entra en listadoMantenimientosEntreFechas() ++++");
	log.info(" ++++ Param: \tfechaIni : " + fechaIni + " ++++ ");
	log.info(" ++++ Param: \tfechaFin : " + fechaFin + " ++++ ");
	con = GestorBD.getGestorBD().abrirBD();
	ResultSet rs = null;
	Vector<Object> v = null;
	try {
	    smt = con.createStatement();
	} catch (SQLException ex) {
	    ex.printStackTrace();
	}
	try {
	    // BETWEEN includes both ends. java.sql.Date.toString gives yyyy-mm-dd, so the bounds are
	    // written in that form. A null date is written as the text 'null'.
	    rs = smt.executeQuery("Select count(*) from mantenimiento where fechaMantenimiento between "
		    + "'" + fechaIni+"'"
		    + " and " 
		    + "'" + fechaFin+"'"
		    );
	    rs.next();
	    int cont = rs.getInt(1);
	    v = new Vector<Object>(cont);
	    rs = smt.executeQuery("Select * from mantenimiento where fechaMantenimiento between "
		    + "'" + fechaIni+"'"
		    + " and " 
		    + "'" + fechaFin+"'"
		    + " order by fechaMantenimiento desc"
		    );
	    Mantenimiento c = null;
	    while (rs.next()) {
		String nombreMaquina="";
		c = new Mantenimiento(
			rs.getInt("idMantenimiento"),
			rs.getInt("idKilometraje"),
			rs.getInt("idPerfil"),
			rs.getInt("idMaquina"),
			Fecha.parseBD(rs.getString("fechaMantenimiento")),
			rs.getInt("frecuenciaMantenimiento"),
			rs.getDouble("horasMantenimiento"),
			rs.getDouble("kmMantenimiento"),
			rs.getDouble("importeMantenimiento"),
			rs.getDouble("descuentoMantenimiento"),
			rs.getInt("idTecnico"),
			Tiempo.parse(rs.getString("horaEntrada")),
			Tiempo.parse(rs.getString("horaSalida")),
			rs.getDouble("tiempoEstimado"),
			nombreMaquina,
			rs.getInt("idIncidencia"));
	       v.add(c);
	    }
	    rs.close();
	    GestorBD.getGestorBD().cerrarBD(con);
	    return v;
	} catch (SQLException sqlEx) {
	    System.out.println("ERROR SQL: " + sqlEx.getMessage());
	    log.warn(" ++++ Excepcion capturada en MantenimientoBD.listadoMantenimientosEntreFechas(): "
	    	+ sqlEx.toString() + " ++++ ");
	} catch (Exception ex) {
	    System.out.println("ERROR: " + ex.getMessage());
	    log.warn(" ++++ Excepcion capturada en MantenimientoBD.listadoMantenimientosEntreFechas(): "
	    	+ ex.toString() + " ++++ ");
	}
	GestorBD.getGestorBD().cerrarBD(con);
	return v;
    }	
/**
 * 
     * @see listadoPreventivosPendientesTodos
 * 
 * \fn public Vector<Object> listadoPreventivosPendientesTodos(int numDiasAviso, int mes)
 * \brief Metodo para listar todos los mantenimientos pendientes.
 *   Este metodo devuelve todos los mantenimientos pendientes de la base de datos.
 * \param numDiasAviso
 *   \arg tipo: int, numero de dias para las alertas.
 * \param mes
 *   \arg tipo: int, mes del cual se quieren conocer los mantenimientos pendientes. 
 * \return vMostrar
 *   \arg tipo: Vector<Object>, vector de las maquinas a las que se les tiene que realizar un mantenimiento.
 */	
    public Vector<Object> listadoPreventivosPendientesTodos(int numDiasAviso, int mes) {
    
		log.info(" ++++ Entra en listadoPreventivosPendientesTodos() ++++");
		log.info(" ++++ Param: \tnumDiasAviso : " + numDiasAviso + " ++++ ");
		log.info(" ++++ Param: \tmes : " + mes + " ++++ ");
	    
	con = GestorBD.getGestorBD().abrirBD();
	ResultSet rs = null;
	ResultSet rs1 = null;
	Vector<Object> v = null;
	Vector<Object> vMostrar = null;
	try {
	    smt = con.createStatement();
	    // A second statement is needed because the TO_DAYS query inside the loop runs while rs
	    // from smt is still being read. In JDBC, running a new query on a statement closes the
	    // result set it returned before, so reusing smt would end the outer loop after its first
	    // row.
	    smt1 = con.createStatement();
	} catch (SQLException ex) {
	    ex.printStackTrace();
	}
	try {
	    // faux becomes the first day of month mes in the current year. Its TO_DAYS value, kept in
	    // diasInicioMes, is the day number the pending window starts from. If the query returns no
	    // row, the value stays 0.
	    Fecha faux = Fecha.fechaHoy();
	    faux.setMes(mes);
	    faux = faux.inicioMes();
	    rs = smt
		    .executeQuery("SELECT TO_DAYS('"+Fecha.aFormatoBD(faux.toString())+"')");
	    int diasInicioMes = 0;
	    if (rs.next()) {
		diasInicioMes = rs.getInt(1);
	    }

	    StringBuffer strQuery = new StringBuffer("");
	    strQuery.append("SELECT COUNT(*) ");
	    strQuery.append("FROM ");
	    strQuery.append("maquina m, protocolo p, protocolo_mantenimientos pm ");
	    strQuery.append("WHERE p.idProtocolo=m.idProtocolo AND ");
	    strQuery.append("p.idProtocolo=pm.idProtocolo ");
	    strQuery.append("GROUP BY idMaquina, frecuenciaProtocolo_Mantenimientos ");

	    // With GROUP BY the database returns one count per machine and frequency, and only the
	    // first is read. cont only sets the vector's starting capacity, so the vector still grows
	    // to hold every kept row.
	    rs = smt.executeQuery(strQuery.toString());
	    
	    int cont = 0;
	    if (rs.next()) {
		cont = rs.getInt(1);
	    }
	    v = new Vector<Object>(cont);
	    
	    strQuery = new StringBuffer("");
	    strQuery.append("SELECT * ");
	    strQuery.append("FROM ");
	    strQuery.append("maquina m, protocolo p, protocolo_mantenimientos pm ");
	    strQuery.append("WHERE p.idProtocolo=m.idProtocolo AND ");
	    strQuery.append("p.idProtocolo=pm.idProtocolo ");
	    strQuery.append("GROUP BY idMaquina, frecuenciaProtocolo_Mantenimientos ");
	    
	    rs = smt.executeQuery(strQuery.toString()); 
	    Mantenimiento m = null;
	    Fecha f = null;
	    Fecha fAltaMantenimiento = null;

	    while (rs.next()) {
		m = new Mantenimiento();
		// f starts as the machine's alta date and is then moved to month mes of faux's year. This
		// gives the day in the chosen month that matches the alta day: for an alta on day 15 and
		// mes 6, f becomes day 15 of month 6 of the current year.
		f = Fecha.parse(Fecha.ordenarFecha(rs
			.getString("fechaAltaMaquina")));
		// Kept as the alta date, for the comparison with the moved date f below.
		fAltaMantenimiento = Fecha.parse(Fecha.ordenarFecha(rs
			.getString("fechaAltaMaquina")));
		m.setFechaAltaMantenimiento(fAltaMantenimiento);
		f.setMes(mes);
		f.setAnyo(faux.getAnyo());
		rs1 = smt1.executeQuery("SELECT TO_DAYS('"+Fecha.aFormatoBD(f.toString())+"')");
		int diasHastaFechaMant = 0;
		if (rs1.next()) {
		    diasHastaFechaMant = rs1.getInt(1);
		}
		m.setFechaMantenimiento(f);
		m.setIdMaquina(rs.getInt("idMaquina"));
		m.setFrecuenciaMantenimiento(rs
			.getInt("frecuenciaProtocolo_Mantenimientos"));

		// A row is kept when three things hold: f falls 0 to 30 days after the first day of mes, f
		// is still in month mes, and f does not equal the alta date. If the month starts at day
		// number N, an alta day of 15 gives N + 14, an offset of 14, which passes. An offset of 30
		// still passes, so day 31 of a long month is included.
		if (diasHastaFechaMant - diasInicioMes >= 0
			&& diasHastaFechaMant - diasInicioMes <= 30
			&& mes == f.getMes()
			&& !m.getFechaAltaMantenimiento().toString()
				.equals(m.getFechaMantenimiento().toString())) {
		    v.add(m);
		}
	    }
	    
	    // Rows are merged per machine. The first row of a machine becomes a MantenimientoPendiente
	    // built from faux and that row's alta date. Each later row of the same machine only adds
	    // its frequency to that entry.
	    vMostrar = new Vector<Object>(v.size());
	    for (int i = 0; i < v.size(); i++) {
			int idMaq = ((Mantenimiento)v.get(i)).getIdMaquina();
			int p = estaEnVector(vMostrar, idMaq);
			if (p == -1) {
	
			    // faux, the first day of month mes, is passed along with the alta date of this
			    // first row of the machine.
			    vMostrar.add(new MantenimientoPendiente((Mantenimiento)v.get(i),faux,((Mantenimiento)v.get(i)).getFechaAltaMantenimiento()));
			} 
			else {
			    ((MantenimientoPendiente)vMostrar.get(p)).addFrecuencia(((Mantenimiento)v.get(i)).getFrecuenciaMantenimiento());
			}
	    }
	    // Called on each entry only after the merge loop has finished, so it runs once every
	    // frequency of that machine has been added.
	    for(int i =0; i<vMostrar.size(); i++){
	    	((MantenimientoPendiente)vMostrar.get(i)).borrarFrecuencias();
	    }
	    rs.close();
	    GestorBD.getGestorBD().cerrarBD(con);
	    return vMostrar;
	} catch (SQLException sqlEx) {
	    System.out.println("ERROR SQL: " + sqlEx.getMessage());
	    log.warn(" ++++ Excepcion capturada en MantenimientoBD.listadoPreventivosPendientesTodos(): "
	    	+ sqlEx.toString() + " ++++ ");
	} catch (Exception ex) {
	    System.out.println("ERROR: " + ex.getMessage());
	    log.warn(" ++++ Excepcion capturada en MantenimientoBD.listadoPreventivosPendientesTodos(): "
	    	+ ex.toString() + " ++++ ");
	}
	GestorBD.getGestorBD().cerrarBD(con);
	return vMostrar;
    }
/**
 * 
     * @see listadoPreventivosPendientesTodosInstalac
 * 
 * \fn public Vector<Object> listadoPreventivosPendientesTodosInstalac(int numDiasAviso, int mes,Integer idInstalacion)
 * \brief Metodo para listar todos los mantenimientos pendientes de una instalacion.
 *   Este metodo devuelve todos los mantenimientos pendientes de la instalacion de la base de datos.
 * \param numDiasAviso, mes
 *   \arg tipo: int, numero de dias de aviso y mes del cual se desea conocer los mantenimiento.
 * \param idInstalacion
 *   \arg tipo: Integer, identifica a la instalacion de la cual se quiere conocer los preventivos.
 * \return vMostrar
 *   \arg tipo: Vector<Object>, vector de las maquinas a las que se les tiene que realizar un mantenimiento.
 */		
    public Vector<Object> listadoPreventivosPendientesTodosInstalac(int numDiasAviso, int mes,Integer idInstalacion) {
	
		log.info(" ++++ Entra en listadoPreventivosPendientesTodosInstalac() ++++");
		log.info(" ++++ Param: \tnumDiasAviso : " + numDiasAviso + " ++++ ");
		log.info(" ++++ Param: \tmes : " + mes + " ++++ ");
		log.info(" ++++ Param: \tidInstalacion : " + idInstalacion + " ++++ ");

		con = GestorBD.getGestorBD().abrirBD();
		ResultSet rs = null;
		ResultSet rs1 = null;
		Vector<Object> v = null;
		Vector<Object> vMostrar = null;
		StringBuffer strQuery = new StringBuffer("");
		try {
		    smt = con.createStatement();
		    smt1 = con.createStatement();
		} catch (SQLException ex) {
		    ex.printStackTrace();
		}
		try {
		    Fecha faux = Fecha.fechaHoy();
		    faux.setMes(mes);
		    faux = faux.inicioMes();
		    
		    strQuery.append("SELECT TO_DAYS('"+Fecha.aFormatoBD(faux.toString())+"')");
		    
		    rs = smt.executeQuery(strQuery.toString());
		    
		    int diasInicioMes = 0;
		    if (rs.next()) {
		    	diasInicioMes = rs.getInt(1);
		    }
		    strQuery = new StringBuffer("");
		    strQuery.append("SELECT count(*) ");
		    strQuery.append("FROM ");
		    strQuery.append("maquina m, protocolo p, protocolo_mantenimientos pm ");
		    strQuery.append("WHERE p.idProtocolo=m.idProtocolo AND ");
		    strQuery.append("p.idProtocolo=pm.idProtocolo");
		    strQuery.append(" AND ");
		    // idInstalacion is turned into text with toString, so a null value throws before the
		    // machine queries run. The exception is caught below and null is returned.
		    strQuery.append("m.idInstalacion=").append(idInstalacion.toString());
		    strQuery.append(" group by idMaquina, frecuenciaProtocolo_Mantenimientos");
		    
		    rs = smt.executeQuery(strQuery.toString());
		    
		    int cont = 0;
		    if (rs.next()) {
		      cont = rs.getInt(1);
		    }
		    v = new Vector<Object>(cont);
		    strQuery = new StringBuffer("");
		    strQuery.append("SELECT * ");
		    strQuery.append("FROM ");
		    strQuery.append("maquina m, protocolo p, protocolo_mantenimientos pm ");
		    strQuery.append("WHERE p.idProtocolo=m.idProtocolo AND ");
		    strQuery.append("p.idProtocolo=pm.idProtocolo");
		    strQuery.append(" AND ");
		    strQuery.append("m.idInstalacion=").append(idInstalacion.toString());
		    strQuery.append(" group by idMaquina, frecuenciaProtocolo_Mantenimientos");
		    // Sorting by machine keeps each machine's rows together. The merge below takes faux
		    // and the alta date from the first row it meets for a machine.
		    strQuery.append(" order by idInstalacion, idMaquina, fechaAltaMaquina DESC");
		    
		    rs = smt.executeQuery(strQuery.toString());
		    
		    while (rs.next()) {
		    	
		    	Mantenimiento m = new Mantenimiento();
		    	Fecha f = Fecha.parse(Fecha.ordenarFecha(rs.getString("fechaAltaMaquina")));
		    	Fecha fAltaMantenimiento = Fecha.parse(Fecha.ordenarFecha(rs.getString("fechaAltaMaquina")));
		    	m.setFechaAltaMantenimiento(fAltaMantenimiento);
		    	f.setMes(mes);
		    	f.setAnyo(faux.getAnyo());
		    	rs1 = smt1.executeQuery("SELECT TO_DAYS('"+Fecha.aFormatoBD(f.toString())+"')");
		    	int diasFechaMant = 0;
		    	if (rs1.next()) {
		    	  diasFechaMant = rs1.getInt(1);
		    	}
		    	m.setFechaMantenimiento(f);
		    	m.setIdMaquina(rs.getInt("idMaquina"));
		    	m.setFrecuenciaMantenimiento(rs .getInt("frecuenciaProtocolo_Mantenimientos"));
		    	
		    	// Same window as in listadoPreventivosPendientesTodos: 0 to 30 days after the
		    	// first day of mes, still in month mes, and not the alta date.
		    	if (diasFechaMant - diasInicioMes >= 0
		    		&& diasFechaMant - diasInicioMes <= 30
		    		&& mes == f.getMes()
		    		&& ! m.getFechaAltaMantenimiento().toString()
		    			.equals(m.getFechaMantenimiento().toString())) {
		    	    v.add(m);
		    	}
		    }
		    
		    vMostrar = new Vector<Object>(v.size());
		    for (int i = 0; i < v.size(); i++) {
				int idMaq = ((Mantenimiento)v.get(i)).getIdMaquina();
				int p = estaEnVector(vMostrar, idMaq);
				if (p == -1) {
				    vMostrar.add(new MantenimientoPendiente((Mantenimiento)v.get(i),faux,((Mantenimiento)v.get(i)).getFechaAltaMantenimiento()));
				} 
				else {
				    ((MantenimientoPendiente)vMostrar.get(p)).addFrecuencia(((Mantenimiento)v.get(i)).getFrecuenciaMantenimiento());
				}
		    }
		    for(int i =0; i<vMostrar.size(); i++){
		    	((MantenimientoPendiente)vMostrar.get(i)).borrarFrecuencias();
		    }
		    rs.close();
		    GestorBD.getGestorBD().cerrarBD(con);
		    return vMostrar;
		} catch (SQLException sqlEx) {
		    System.out.println("ERROR SQL: " + sqlEx.getMessage());
		    log.warn(" ++++ Excepcion capturada en MantenimientoBD.listadoPreventivosPendientesTodosInstalac(): "
		    	+ sqlEx.toString() + " ++++ ");
		} catch (Exception ex) {
		    System.out.println("ERROR: " + ex.getMessage());
		    log.warn(" ++++ Excepcion capturada en MantenimientoBD.listadoPreventivosPendientesTodosInstalac(): "
		    	+ ex.toString() + " ++++ ");
		}
	GestorBD.getGestorBD().cerrarBD(con);
	return vMostrar;
    }
/**
 * 
 * @see estaEnVector
 * \fn public int estaEnVector(Vector<Object> v, int id)
 * \brief Metodo que mira si una maquina con su identificador esta en el vector.
 *   Este metodo devuelve la posicion del vector donde esta la maquina, de no estar la maquina en el vector devuelve -1.
 * \param v
 *   \arg tipo: Vector<Object>, vector donde se quiere buscar la maquina.
 * \param id
 *   \arg tipo: int, idMaquina a buscar en el vector.
 * \return i
 *   \arg tipo: int, posicion del vector donde esta la maquina.
 */
    public int estaEnVector(Vector<Object> v, int id) {
	// Linear search that returns the first index whose idMaquina equals id, or -1 for an empty
	// vector or no match. Every element is cast to MantenimientoPendiente, so v must hold only
	// those. Because it is called once per kept row, the merge grows with the square of that
	// count.
	int p = -1;
		for (int i = 0; i < v.size(); i++) {
		    if (((MantenimientoPendiente)v.get(i)).getIdMaquina() == id) {
		    	return i;
		    }
		}
		return p; 
    }

/**
 * 
 * @see listadoPreventivosPendientesFrecuencia
 * \fn public Vector<Object> listadoPreventivosPendientesFrecuencia(int numDiasAviso, int frecuencia, int mes)
 * \brief Metodo que lista todos los mantenimientos pendientes con una frecuencia dada.
 *   Este metodo devuelve todos las maquinas con mantenimientos pendientes.
 * \param numDiasAviso, frecuencia, mes
 *   \arg tipo: int, numero de dias de aviso, frecuencia y mes necesarios para obtener una lista con los mantenimiento.
 * \return vMostrar
 *   \arg tipo: Vector<Object>, vector de las maquinas con mantenimiento pendiente.
 */
    public Vector<Object> listadoPreventivosPendientesFrecuencia(
	    int numDiasAviso, int frecuencia, int mes) {
	
    	log.info(" ++++ Entra en listadoPreventivosPendientesFrecuencia() ++++");
		log.info(" ++++ Param: \tnumDiasAviso : " + numDiasAviso + " ++++ ");
		log.info(" ++++ Param: \tmes : " + mes + " ++++ ");
		log.info(" ++++ Param: \tfrecuencia : " + frecuencia + " ++++ ");
    
		con = GestorBD.getGestorBD().abrirBD();
		ResultSet rs = null;
		ResultSet rs1 = null;
		Vector<Object> v = null;
		Vector<Object> vMostrar = null;
		try {
		    smt = con.createStatement();
		    smt1 = con.createStatement();
		} catch (SQLException ex) {
		    ex.printStackTrace();
		}
		try {
		    Fecha faux = Fecha.fechaHoy();
		    faux.setMes(mes);
		    faux = faux.inicioMes();
		    rs = smt.executeQuery("SELECT TO_DAYS('"+Fecha.aFormatoBD(faux.toString())+"')");
		    int diasInicioMes = 0;
		    if (rs.next()) {
		    	diasInicioMes = rs.getInt(1);
		    }
		    rs = smt
		    	    .executeQuery("SELECT count(*) FROM maquina m, protocolo p, protocolo_mantenimientos pm WHERE p.idProtocolo=m.idProtocolo AND p.idProtocolo=pm.idProtocolo group by idMaquina, frecuenciaProtocolo_Mantenimientos");
		    int cont = 0;
		    if (rs.next()) {
		    	cont = rs.getInt(1);
		    }
		    v = new Vector<Object>(cont);
		    // Ordered so each machine's rows are adjacent before the merge by machine.
		    rs = smt.executeQuery("SELECT * FROM maquina m, protocolo p, protocolo_mantenimientos pm WHERE p.idProtocolo=m.idProtocolo AND p.idProtocolo=pm.idProtocolo group by idMaquina, frecuenciaProtocolo_Mantenimientos order by idInstalacion, idMaquina, fechaAltaMaquina DESC");
		    while (rs.next()) {
		    	Mantenimiento m = new Mantenimiento();
		    	Fecha f = Fecha.parse(Fecha.ordenarFecha(rs.getString("fechaAltaMaquina")));
		    	Fecha fAltaMantenimiento = Fecha.parse(Fecha.ordenarFecha(rs.getString("fechaAltaMaquina")));
		    	m.setFechaAltaMantenimiento(fAltaMantenimiento);
		    	f.setMes(mes);
		    	f.setAnyo(faux.getAnyo());
		    	rs1 = smt1.executeQuery("SELECT TO_DAYS('"+Fecha.aFormatoBD(f.toString())+"')");
		    	int diasFechaMant = 0;
		    	if (rs1.next()) {
		    		diasFechaMant = rs1.getInt(1);
		    	}
		    	m.setFechaMantenimiento(f);
		    	m.setIdMaquina(rs.getInt("idMaquina"));
		    	m.setFrecuenciaMantenimiento(rs.getInt("frecuenciaProtocolo_Mantenimientos"));
		    	// Here the upper bound is the length of f's month rather than 30. Only rows whose
		    	// protocol frequency equals frecuencia pass, and a date equal to the alta date is
		    	// not excluded.
		    	if (diasFechaMant - diasInicioMes >= 0
		    			&& diasFechaMant - diasInicioMes <= f.diasDelMes(f.getMes(),f.getAnyo())
		    			&& mes == f.getMes()
		    			&& frecuencia == rs.getInt("frecuenciaProtocolo_Mantenimientos")) {
		    		v.add(m);
		    	}
		    }
		    
		    vMostrar = new Vector<Object>(v.size());
		    for (int i = 0; i < v.size(); i++) {
		    	
				int idMaq = ((Mantenimiento)v.get(i)).getIdMaquina();
				int p = estaEnVector(vMostrar, idMaq);
				if (p == -1) {
					vMostrar.add(new MantenimientoPendiente((Mantenimiento)v.get(i),faux,((Mantenimiento)v.get(i)).getFechaAltaMantenimiento()));
				} 
				else {
				    ((MantenimientoPendiente)vMostrar.get(p)).addFrecuencia(((Mantenimiento)v.get(i)).getFrecuenciaMantenimiento());
				}
		    }
		    
		    for(int i =0; i<vMostrar.size(); i++){
		    	((MantenimientoPendiente)vMostrar.get(i)).borrarFrecuencias();
		    }
		    rs.close();
		    GestorBD.getGestorBD().cerrarBD(con);
		    return vMostrar;
		} catch (SQLException sqlEx) {
		    System.out.println("ERROR SQL: " + sqlEx.getMessage());
		    log.warn(" ++++ Excepcion capturada en MantenimientoBD.listadoPreventivosPendientesFrecuencia(): "
		    	+ sqlEx.toString() + " ++++ ");
		} catch (Exception ex) {
		    System.out.println("ERROR: " + ex.getMessage());
		    log.warn(" ++++ Excepcion capturada en MantenimientoBD.listadoPreventivosPendientesFrecuencia(): "
		    	+ ex.toString() + " ++++ ");
		}
		GestorBD.getGestorBD().cerrarBD(con);
		return vMostrar;
    }
/**
 * 
 * @see listadoPreventivosPendientesFrecuenciaInstalac
 * \fn public Vector<Object> listadoPreventivosPendientesFrecuenciaInstalac(int numDiasAviso, int frecuencia, int mes, Integer idInstalacion)
 * \brief Metodo que lista todos los mantenimientos pendientes con una frecuencia dada de una instalacion concreta.
 *   Este metodo devuelve todos las maquinas con mantenimientos pendientes de la instalacion.
 * \param numDiasAviso, frecuencia, mes
 *   \arg tipo: int, numero de dias de aviso, frecuencia y mes necesarios para obtener una lista con los mantenimiento.
 * \param idInstalacion
 *   \arg tipo: Integer, identificador de la instalacion de la cual se necesitan los mantenimientos pendientes.
 * \return vMostrar
 *   \arg tipo: Vector<Object>, vector de las maquinas con mantenimiento pendiente.
 */
    public Vector<Object> listadoPreventivosPendientesFrecuenciaInstalac(
	    int numDiasAviso, int frecuencia, int mes, Integer idInstalacion) {
    	log.info(" ++++ Entra en listadoPreventivosPendientesFrecuenciaInstalac() ++++");
    	log.info(" ++++ Param: \tnumDiasAviso : " + numDiasAviso + " ++++ ");
    	log.info(" ++++ Param: \tmes : " + mes + " ++++ ");
    	log.info(" ++++ Param: \tfrecuencia : " + frecuencia + " ++++ ");
    	log.info(" ++++ Param: \tidInstalacion : " + idInstalacion + " ++++ ");
    	
		con = GestorBD.getGestorBD().abrirBD();
		ResultSet rs = null;
		ResultSet rs1 = null;
		Vector<Object> v = null;
		Vector<Object> vMostrar = null;
    	StringBuffer strQuery = new StringBuffer("");
		try {
		    smt = con.createStatement();
		    smt1 = con.createStatement();
		} catch (SQLException ex) {
		    ex.printStackTrace();
		}
		try {
		    Fecha faux = Fecha.fechaHoy();
		    faux.setMes(mes);
		    faux = faux.inicioMes();
		    
		    strQuery.append("SELECT TO_DAYS('"+Fecha.aFormatoBD(faux.toString())+"')");
		    rs = smt.executeQuery(strQuery.toString());
		    int diasInicioMes = 0;
		    if (rs.next()) {
		    	diasInicioMes = rs.getInt(1);
		    }
		    strQuery = new StringBuffer("");
		    strQuery.append("SELECT count(*) FROM maquina m, protocolo p, protocolo_mantenimientos pm WHERE p.idProtocolo=m.idProtocolo AND p.idProtocolo=pm.idProtocolo");
		    strQuery.append(" AND ");
		    strQuery.append("m.idInstalacion=").append(idInstalacion.toString());
		    strQuery.append(" group by idMaquina, frecuenciaProtocolo_Mantenimientos");
		    rs = smt.executeQuery(strQuery.toString());
		    int cont = 0;
		    if (rs.next()) {
		    	cont = rs.getInt(1);
		    }
		    v = new Vector<Object>(cont);
		    strQuery = new StringBuffer("");
		    strQuery.append("SELECT * FROM maquina m, protocolo p, protocolo_mantenimientos pm WHERE p.idProtocolo=m.idProtocolo AND p.idProtocolo=pm.idProtocolo");
		    strQuery.append(" AND ");
		    strQuery.append("m.idInstalacion=").append(idInstalacion.toString());
		    strQuery.append(" group by idMaquina, frecuenciaProtocolo_Mantenimientos");
		    strQuery.append(" order by idInstalacion, idMaquina, fechaAltaMaquina DESC");
		    rs = smt.executeQuery(strQuery.toString());
		    while (rs.next()) {
		    	Mantenimiento m = new Mantenimiento();
		    	Fecha f = Fecha.parse(Fecha.ordenarFecha(rs.getString("fechaAltaMaquina")));
		    	Fecha fAltaMantenimiento = Fecha.parse(Fecha.ordenarFecha(rs.getString("fechaAltaMaquina")));
		    	m.setFechaAltaMantenimiento(fAltaMantenimiento);
		    	f.setMes(mes);
		    	f.setAnyo(faux.getAnyo());
		    	strQuery = new StringBuffer("");
		    	strQuery.append("SELECT TO_DAYS('"+Fecha.aFormatoBD(f.toString())+"')");
		    	rs1 = smt1.executeQuery(strQuery.toString());
		    	int diasFechaMant = 0;
		    	if (rs1.next()) {
		    		diasFechaMant = rs1.getInt(1);
		    	}
		    	m.setFechaMantenimiento(f);
		    	m.setIdMaquina(rs.getInt("idMaquina"));
		    	m.setFrecuenciaMantenimiento(rs .getInt("frecuenciaProtocolo_Mantenimientos"));
		    	// Same test as in listadoPreventivosPendientesFrecuencia, limited to the machines
		    	// of idInstalacion.
		    	if (diasFechaMant - diasInicioMes >= 0
		    			&& diasFechaMant - diasInicioMes <= f.diasDelMes(f.getMes(),f.getAnyo())
		    			&& mes == f.getMes()
		    			&& frecuencia == rs.getInt("frecuenciaProtocolo_Mantenimientos")) {
		    		v.add(m);
		    	}
			}
		    vMostrar = new Vector<Object>(v.size());
		    for (int i = 0; i < v.size(); i++) {
		    	
				int idMaq = ((Mantenimiento)v.get(i)).getIdMaquina();
				int p = estaEnVector(vMostrar, idMaq);
				if (p == -1) {
				    vMostrar.add(new MantenimientoPendiente((Mantenimiento)v.get(i),faux,((Mantenimiento)v.get(i)).getFechaAltaMantenimiento()));
				} 
				else {
				    ((MantenimientoPendiente)vMostrar.get(p)).addFrecuencia(((Mantenimiento)v.get(i)).getFrecuenciaMantenimiento());
				}
		    }
		    for(int i =0; i<vMostrar.size(); i++){
		    	((MantenimientoPendiente)vMostrar.get(i)).borrarFrecuencias();
		    }
		    rs.close();
		    GestorBD.getGestorBD().cerrarBD(con);
		    return vMostrar;
		} catch (SQLException sqlEx) {
		    System.out.println("ERROR SQL: " + sqlEx.getMessage());
		    log.warn(" ++++ Excepcion capturada en MantenimientoBD.listadoPreventivosPendientesFrecuenciaInstalac(): "
		    	+ sqlEx.toString() + " ++++ ");
		} catch (Exception ex) {
		    System.out.println("ERROR: " + ex.getMessage());
		    log.warn(" ++++ Excepcion capturada en MantenimientoBD.listadoPreventivosPendientesFrecuenciaInstalac(): "
		    	+ ex.toString() + " ++++ ");
		}
		GestorBD.getGestorBD().cerrarBD(con);
		return vMostrar;
    }
/**
 * 
 * @see listadoMantenimientosMaquina
 * \fn public Vector<Object> listadoMantenimientosMaquina(int idMaquina)
 * \brief Metodo para mostrar en una tabla los mantenimientos de una maquina en concreto.
 *   Este metodo devuelve todos los mantenimientos de la maquina.
 * \param idMaquina
 *   \arg tipo: int, identificador de la maquina de la cual se quieren los mantenimientos.
 * \return v
 *   \arg tipo: Vector<Object>, vector de mantenimientos de la maquina.
 */
    public Vector<Object> listadoMantenimientosMaquina(int idMaquina) {
    	
    	log.info(" ++++ Entra en listadoMantenimientosMaquina() ++++");
    	log.info(" ++++ Param: \tidMaquina : " + idMaquina + " ++++ ");
	
    	con = GestorBD.getGestorBD().abrirBD();
		ResultSet rs = null;
		Vector<Object> v = null;
		try {
		    smt = con.createStatement();
		} catch (SQLException ex) {
		    ex.printStackTrace();
		}
		try {
		    rs = smt.executeQuery("Select count(*) from mantenimiento where idMaquina = "+idMaquina);
		    rs.next();
		    int cont = rs.getInt(1);
		    v = new Vector<Object>(cont);
		    rs = smt.executeQuery("Select * from mantenimiento where idMaquina = "+ idMaquina + " order by fechaMantenimiento desc");
		    Mantenimiento c = null;
		    while (rs.next()) {
				String nombreMaquina = null;
				c = new Mantenimiento(
					rs.getInt("idMantenimiento"),
					rs.getInt("idKilometraje"),
					rs.getInt("idPerfil"),
					rs.getInt("idMaquina"),
					Fecha.parseBD(rs.getString("fechaMantenimiento")),
					rs.getInt("frecuenciaMantenimiento"),
					rs.getDouble("horasMantenimiento"),
					rs.getDouble("kmMantenimiento"),
					rs.getDouble("importeMantenimiento"),
					rs.getDouble("descuentoMantenimiento"),
					rs.getInt("idTecnico"),
					Tiempo.parse(rs.getString("horaEntrada")),
					Tiempo.parse(rs.getString("horaSalida")),
					rs.getDouble("tiempoEstimado"),
					nombreMaquina,
					rs.getInt("idIncidencia"));
			       v.add(c);
		    }
		    rs.close();
		    GestorBD.getGestorBD().cerrarBD(con);
		    return v;
		} catch (SQLException sqlEx) {
		    System.out.println("ERROR SQL: " + sqlEx.getMessage());
		    log.warn(" ++++ Excepcion capturada en MantenimientoBD.listadoMantenimientosMaquina(): "
		    	+ sqlEx.toString() + " ++++ ");
		} catch (Exception ex) {
		    System.out.println("ERROR: " + ex.getMessage());
		    log.warn(" ++++ Excepcion capturada en MantenimientoBD.listadoMantenimientosMaquina(): "
		    	+ ex.toString() + " ++++ ");
		}
		GestorBD.getGestorBD().cerrarBD(con);
		return v;
    }
    // Mantenimientos de una maquina agrupados por fecha de mantenimiento
    public Vector<Object> listadoMantenimientosMaquinaFech(int idMaquina) {
    	con = GestorBD.getGestorBD().abrirBD();
    	ResultSet rs = null;
    	Vector<Object> v = null;
    	try {
    	    smt = con.createStatement();
    	} catch (SQLException ex) {
    	    ex.printStackTrace();
    	}
    	try {
    	    // GROUP BY gives one count per date and only the first is read; it sets only the
    	    // starting capacity. When the machine has no maintenance, rs.next() is false, v stays
    	    // null, and null is returned instead of an empty vector.
    	    rs = smt.executeQuery("Select count(*) from mantenimiento where idMaquina = "+idMaquina+" group by fechaMantenimiento");
    	    if (rs.next()){
    	    	int cont = rs.getInt(1);
    	    	v = new Vector<Object>(cont);
    	    	// Returns one row per date. Which of that date's rows fills the other columns is
    	    	// left to the database.
    	    	rs = smt.executeQuery("Select * from mantenimiento where idMaquina = "+idMaquina+" group by fechaMantenimiento");
    	    	Mantenimiento c = null;
    	    	while (rs.next()) {
    			String nombreMaquina = null;
    			c = new Mantenimiento(
    				rs.getInt("idMantenimiento"),
    				rs.getInt("idKilometraje"),
    				rs.getInt("idPerfil"),
    				rs.getInt("idMaquina"),
    				Fecha.parseBD(rs.getString("fechaMantenimiento")),
    				rs.getInt("frecuenciaMantenimiento"),
    				rs.getDouble("horasMantenimiento"),
    				rs.getDouble("kmMantenimiento"),
    				rs.getDouble("importeMantenimiento"),
    				rs.getDouble("descuentoMantenimiento"),
    				rs.getInt("idTecnico"),
    				Tiempo.parse(rs.getString("horaEntrada")),
    				Tiempo.parse(rs.getString("horaSalida")),
    				rs.getDouble("tiempoEstimado"),
    				nombreMaquina,
    				rs.getInt("idIncidencia"));
    		       v.add(c);
    	    	}
    	    }
    	    rs.close();
    	    GestorBD.getGestorBD().cerrarBD(con);
    	    return v;
    	} catch (SQLException sqlEx) {
    	    System.out.println("ERROR SQL: " + sqlEx.getMessage());
    	    log.warn(" ++++ Excepcion capturada en MantenimientoBD.listadoMantenimientosMaquina(): "
    	    	+ sqlEx.toString() + " ++++ ");
    	} catch (Exception ex) {
    	    System.out.println("ERROR: " + ex.getMessage());
    	    log.warn(" ++++ Excepcion capturada en MantenimientoBD.listadoMantenimientosMaquina(): "
    	    	+ ex.toString() + " ++++ ");
    	}
    	GestorBD.getGestorBD().cerrarBD(con);
    	return v;
        }
    // Mantenimientos de una maquina en una fecha concreta (fecha en formato de la base de datos)
    public Vector<Object> listadoMantenimientosporMaquinayFech(int idMaquina, String fecha) {
    	con = GestorBD.getGestorBD().abrirBD();
    	ResultSet rs = null;
    	Vector<Object> v = null;
    	try {
    	    smt = con.createStatement();
    	} catch (SQLException ex) {
    	    ex.printStackTrace();
    	}
    	try {
    	    // Without GROUP BY the count query always returns one row, so on success v is never
    	    // null here, even when nothing matches. fecha is bound as a parameter and must already
    	    // be in the database's date format.
    	    PreparedStatement ps = con.prepareStatement("Select count(*) from mantenimiento where idMaquina = "+idMaquina+" and fechaMantenimiento = ?");
    	    ps.setString(1, fecha);
    	    rs = ps.executeQuery();
    	    if (rs.next()){
    	    	int cont = rs.getInt(1);
    	    	v = new Vector<Object>(cont);
    	    	ps = con.prepareStatement("Select * from mantenimiento where idMaquina = "+idMaquina+" and fechaMantenimiento = ?");
    	    	ps.setString(1, fecha);
    	    	rs = ps.executeQuery();
    	    	Mantenimiento c = null;
    	    	while (rs.next()) {
    			String nombreMaquina = null;
    			c = new Mantenimiento(
    				rs.getInt("idMantenimiento"),
    				rs.getInt("idKilometraje"),
    				rs.getInt("idPerfil"),
    				rs.getInt("idMaquina"),
    				Fecha.parseBD(rs.getString("fechaMantenimiento")),
    				rs.getInt("frecuenciaMantenimiento"),
    				rs.getDouble("horasMantenimiento"),
    				rs.getDouble("kmMantenimiento"),
    				rs.getDouble("importeMantenimiento"),
    				rs.getDouble("descuentoMantenimiento"),
    				rs.getInt("idTecnico"),
    				Tiempo.parse(rs.getString("horaEntrada")),
    				Tiempo.parse(rs.getString("horaSalida")),
    				rs.getDouble("tiempoEstimado"),
    				nombreMaquina,
    				rs.getInt("idIncidencia"));
    		       v.add(c);
    	    	}
    	    }
    	    rs.close();
    	    GestorBD.getGestorBD().cerrarBD(con);
    	    return v;
    	} catch (SQLException sqlEx) {
    	    System.out.println("ERROR SQL: " + sqlEx.getMessage());
    	    log.warn(" ++++ Excepcion capturada en MantenimientoBD.listadoMantenimientosMaquina(): "
    	    	+ sqlEx.toString() + " ++++ ");
    	} catch (Exception ex) {
    	    System.out.println("ERROR: " + ex.getMessage());
    	    log.warn(" ++++ Excepcion capturada en MantenimientoBD.listadoMantenimientosMaquina(): "
    	    	+ ex.toString() + " ++++ ");
    	}
    	GestorBD.getGestorBD().cerrarBD(con);
    	return v;
        }
/**
 * 
 * @see obtenerMaxIdMantenimiento
 * \fn public int obtenerMaxIdMantenimiento()
 * \brief Metodo que obtiene el siguiente identificador libre de mantenimientos de la base de datos.
 * \return c
 *   \arg tipo: int, valor maximo del identificador de mantenimientos mas uno (1 si no hay ninguno).
 */
    public int obtenerMaxIdMantenimiento() {
	

	con = GestorBD.getGestorBD().abrirBD();
	int c = 1;
	try {
	    smt = con.createStatement();
	    String strQuery = "SELECT MAX(idMantenimiento) FROM mantenimiento";
	    ResultSet rs = smt.executeQuery(strQuery);
	    if (rs.next()) {
		// MAX over an empty table is SQL NULL, which getInt reads as 0, so the first id is 1; a
		// maximum of 41 gives 42. The id is only computed here, not stored, and altaMantenimiento
		// refuses an id that already exists. On any error the method returns 1.
		c = rs.getInt(1) + 1;
	    }
	    rs.close();
	} catch (SQLException sqlEx) {
	    System.out.println("ERROR SQL: " + sqlEx.getMessage());
	    log.warn(" ++++ Excepcion capturada en MantenimientoBD.obtenerMaxIdMantenimiento(): "
	    	+ sqlEx.toString() + " ++++ ");
	} catch (Exception ex) {
	    System.out.println("ERROR: " + ex.getMessage());
	    log.warn(" ++++ Excepcion capturada en MantenimientoBD.obtenerMaxIdMantenimiento(): "
	    	+ ex.toString() + " ++++ ");
	}
	GestorBD.getGestorBD().cerrarBD(con);
	return c;
    }
/**
 * 
 * @see obtenerMantenimientoPorId
 * \fn public Mantenimiento obtenerMantenimientoPorId(int idMantenimiento)
 * \brief Metodo que obtiene un mantenimiento a partir de su identificador de la base de datos.
 *   Este metodo devuelve el mantenimiento de la base de datos.
 * \param idMantenimiento
 *   \arg tipo: int, identificador del mantenimiento que se quiere recuperar.
 * \return c
 *   \arg tipo: Mantenimiento, instancia del mantenimiento.
 */
    public Mantenimiento obtenerMantenimientoPorId(int idMantenimiento) {
	con = GestorBD.getGestorBD().abrirBD();
	Mantenimiento c = null;
	try {
	    smt = con.createStatement();
	} catch (SQLException ex) {
	    ex.printStackTrace();
	}
	try {
	    String s = "select * from mantenimiento where idMantenimiento="
		    + idMantenimiento + "";
	    ResultSet rs = smt.executeQuery(s);
	    // When no row has this id, reading the columns after next() throws. The exception is
	    // caught below and null is returned.
	    rs.next();
	    String nombreMaquina = null;
	    c = new Mantenimiento(
		    rs.getInt("idMantenimiento"),
			rs.getInt("idKilometraje"),
			rs.getInt("idPerfil"),
			rs.getInt("idMaquina"),
			Fecha.parseBD(rs.getString("fechaMantenimiento")),
			rs.getInt("frecuenciaMantenimiento"),
			rs.getDouble("horasMantenimiento"),
			rs.getDouble("kmMantenimiento"),
			rs.getDouble("importeMantenimiento"),
			rs.getDouble("descuentoMantenimiento"),
			rs.getInt("idTecnico"),
			Tiempo.parse(rs.getString("horaEntrada")),
			Tiempo.parse(rs.getString("horaSalida")),
			rs.getDouble("tiempoEstimado"),
			nombreMaquina,
			rs.getInt("idIncidencia"));
	    rs.close();
	} catch (SQLException sqlEx) {
	    System.out.println("ERROR SQL: " + sqlEx.getMessage());
	    log.warn(" ++++ Excepcion capturada en MantenimientoBD.obtenerMantenimientoPorId(): "
	    	+ sqlEx.toString() + " ++++ ");
	} catch (Exception ex) {
	    System.out.println("ERROR: " + ex.getMessage());
	    log.warn(" ++++ Excepcion capturada en MantenimientoBD.obtenerMantenimientoPorId(): "
	    	+ ex.toString() + " ++++ ");
	}
	GestorBD.getGestorBD().cerrarBD(con);
	return c;
    }

    // Primer mantenimiento de la maquina en la fecha dada; null si no hay ninguno
    public Mantenimiento obtenerMantenimientoPorIdMaquinayFecha(String idMaquina, Fecha fecha) {
    	con = GestorBD.getGestorBD().abrirBD();
    	Mantenimiento c = null;
    	try {
    	    smt = con.createStatement();
    	    		
    	    // idMaquina is bound as a text parameter, while the date is written into the SQL in
    	    // database format.
    	    String s = "select *" +
    	    		" from mantenimiento" +
    	    		" where idMaquina=?" +
    	    		" and fechaMantenimiento = '"+Fecha.aFormatoBD(fecha.toString())+"'";
    	    
    	    log.info(" ++++ En MantenimientoBD.obtenerMantenimientoPorIdMaquinayFecha(): query: " + s + " ++++ ");
    	    
    	    PreparedStatement ps = con.prepareStatement(s);
    	    ps.setString(1, idMaquina);
    	    ResultSet rs = ps.executeQuery();
    	    // When nothing matches, reading the columns throws, the exception is caught, and c
    	    // stays null.
    	    rs.next();
    	    String nombreMaquina = null;
    	    c = new Mantenimiento(
    		    rs.getInt("idMantenimiento"),
    		    rs.getInt("idKilometraje"),
    		    rs.getInt("idPerfil"),
    		    rs.getInt("idMaquina"),
    		    Fecha.parseBD(rs.getString("fechaMantenimiento")),
    		    rs.getInt("frecuenciaMantenimiento"),
    		    rs.getDouble("horasMantenimiento"),
    		    rs.getDouble("kmMantenimiento"),
    		    rs.getDouble("importeMantenimiento"),
    		    rs.getDouble("descuentoMantenimiento"),
    		    rs.getInt("idTecnico"),
    		    Tiempo.parse(rs.getString("horaEntrada")),
    		    Tiempo.parse(rs.getString("horaSalida")),
    		    rs.getDouble("tiempoEstimado"),
    		    nombreMaquina,
    		    rs.getInt("idIncidencia"));
    	    rs.close();
    	} catch (SQLException ex) {
    	    System.out.println("ERROR SQL: " + ex.getMessage());
    	    log.warn(" ++++ Excepcion capturada en MantenimientoBD.obtenerMantenimientoPorIdMaquinayFecha(): "
    	    	+ ex.toString() + " ++++ ");
    	} catch (Exception e) {
    	    System.out.println("ERROR: " + e.getMessage());
    	    log.warn(" ++++ Excepcion capturada en MantenimientoBD.obtenerMantenimientoPorIdMaquinayFecha(): "
    	    	+ e.toString() + " ++++ ");
    	}
    	GestorBD.getGestorBD().cerrarBD(con);
    	return c;
        }
    
    // Igual que obtenerMantenimientoPorIdMaquinayFecha pero con el identificador de maquina numerico
    public Mantenimiento obtenerMantenimientoPorIdMaquinayFecha2(int idMaquina, Fecha fecha) {
    	con = GestorBD.getGestorBD().abrirBD();
    	Mantenimiento c = null;
    	try {
    	    smt = con.createStatement();
    	    // Same lookup as the method above, with the machine id written into the SQL as a
    	    // number.
    	    String s = "SELECT * FROM mantenimiento WHERE idMaquina="+idMaquina+" AND fechaMantenimiento = '"+Fecha.aFormatoBD(fecha.toString())+"'";
    	    ResultSet rs = smt.executeQuery(s);
    	    // With no matching row the column reads throw, and null is returned after the catch.
    	    rs.next();
    	    String nombreMaquina = null;
    	    c = new Mantenimiento(
    		    rs.getInt("idMantenimiento"),
    		    rs.getInt("idKilometraje"),
    		    rs.getInt("idPerfil"),
    		    rs.getInt("idMaquina"),
    		    Fecha.parseBD(rs.getString("fechaMantenimiento")),
    		    rs.getInt("frecuenciaMantenimiento"),
    		    rs.getDouble("horasMantenimiento"),
    		    rs.getDouble("kmMantenimiento"),
    		    rs.getDouble("importeMantenimiento"),
    		    rs.getDouble("descuentoMantenimiento"),
    		    rs.getInt("idTecnico"),
    		    Tiempo.parse(rs.getString("horaEntrada")),
    		    Tiempo.parse(rs.getString("horaSalida")),
    		    rs.getDouble("tiempoEstimado"),
    		    nombreMaquina,
    		    rs.getInt("idIncidencia"));
    	    rs.close();
    	} catch (SQLException sqlEx) {
    	    System.out.println("ERROR SQL: " + sqlEx.getMessage());
    	    log.warn(" ++++ Excepcion capturada en MantenimientoBD.obtenerMantenimientoPorIdMaquinayFecha(): "
    	    	+ sqlEx.toString() + " ++++ ");
    	} catch (Exception ex) {
    	    System.out.println("ERROR: " + ex.getMessage());
    	    log.warn(" ++++ Excepcion capturada en MantenimientoBD.obtenerMantenimientoPorIdMaquinayFecha(): "
    	    	+ ex.toString() + " ++++ ");
    	}
    	GestorBD.getGestorBD().cerrarBD(con);
    	return c;
        }
/**
 * 
 * @see listadoMantenimientosMaquina
 * \fn public Vector<Object> listadoMantenimientosMaquina(int idMaquina, String criterio, String concepto)
 * \brief Metodo que lista los mantenimientos de una maquina. Estos estan dados por un criterio y un concepto.
 *   Este metodo devuelve los mantenimientos realizados a la maquina.
 * \param idMaquina
 *   \arg tipo: int, identificador de la maquina de la cual se quieren los mantenimientos.
 * \param criterio
 *   \arg tipo: String, criterio a la hora de devolver los mantenimientos realizados.
 * \param concepto
 *   \arg tipo: String, concepto a la hora de devolver los mantenimientos realizados.
 * \return v
 *   \arg tipo: Vector<Object>, vector de mantenimientos que resultan del criterio y concepto.
 */	
    public Vector<Object> listadoMantenimientosMaquina(int idMaquina,String criterio, String concepto) {
	
		log.info(" ++++ Entra en listadoMantenimientosMaquina() ++++");
		log.info(" ++++ Param: \tidMaquina : " + idMaquina + " ++++ ");
		log.info(" ++++ Param: \tcriterio : " + criterio + " ++++ ");
		log.info(" ++++ Param: \tconcepto : " + concepto + " ++++ ");
	
	Vector<Object> v = null;
	
	try {		
	    // The interface labels are turned into column names. Frecuencia keeps concepto as given,
	    // and Fecha converts it to the database date format before matching. In the branches that
	    // copy concepto through StringBuilder, a null value becomes the text "null". A null
	    // criterio throws here; it is caught below and null is returned.
	    if (criterio.equals("N\u00famero")){
	    	criterio="idMantenimiento";
	    	concepto=new StringBuilder().append(concepto).toString();
	    }
	    else if (criterio.equals("Fecha")){
	    	criterio="fechaMantenimiento";
	    	concepto=new StringBuilder().append(Fecha.aFormatoBD(concepto)).toString();
	    }
	    else if (criterio.equals("Frecuencia")){
	    	criterio="frecuenciaMantenimiento";
	    	
	    }
	    else if (criterio.equals("Importe")){
	    	criterio="importeMantenimiento";
	    	concepto=new StringBuilder().append(concepto).toString();
	    }
	    
	    	con = GestorBD.getGestorBD().abrirBD();
			ResultSet rs = null;
			smt = con.createStatement();
			PreparedStatement ps = null;
			
			// criterio goes into the SQL text as a column name, which a parameter cannot stand
			// for, so it must first match one of COLUMNAS_MANTENIMIENTO. A label that is neither
			// mapped above nor a column name raises SQLException, which is caught below and yields
			// null.
			if (!esColumnaMantenimiento(criterio)) {
			    throw new SQLException("Columna desconocida: " + criterio);
			}
			
			// The three numeric columns are compared for equality. Every other column,
			// fechaMantenimiento included, is matched as a prefix with LIKE, so concepto "12"
			// matches values starting with "12". A % or _ inside concepto keeps its LIKE meaning.
			if (criterio.equals("idMantenimiento")
				|| criterio.equals("frecuenciaMantenimiento")
				|| criterio.equals("importeMantenimiento")) {
			
			    ps = con.prepareStatement("Select count(*) from mantenimiento"
				    + " where idMaquina = " + idMaquina
				    + " and " + criterio + " = ?");
			    ps.setString(1, concepto);
			} 
			else {
			    ps = con.prepareStatement("Select count(*) from mantenimiento"
				    + " where idMaquina = " + idMaquina
				    + " and " + criterio + " like (?) ");
			    // The % makes this a prefix match on the text of the column.
			    ps.setString(1, concepto + "%");
			}
			rs = ps.executeQuery();
			rs.next();
			int cont = rs.getInt(1);
			v = new Vector<Object>(cont);
			if (criterio.equals("idMantenimiento")
				|| criterio.equals("frecuenciaMantenimiento")
				|| criterio.equals("importeMantenimiento")) {
			    ps = con.prepareStatement("Select * from mantenimiento"
				    + " where idMaquina = " + idMaquina
				    + " and " + criterio + " = ?");
			    ps.setString(1, concepto);
			} 
			else {
			    ps = con.prepareStatement("Select * from mantenimiento"
				    + " where idMaquina = " + idMaquina
				    + " and " + criterio + " like (?) ");
			    ps.setString(1, concepto + "%");
			}
			rs = ps.executeQuery();
			while (rs.next()) {
			    String nombreMaquina = null;
			
			    Mantenimiento c = new Mantenimiento(
					rs.getInt("idMantenimiento"),
					rs.getInt("idKilometraje"),
					rs.getInt("idPerfil"),
					rs.getInt("idMaquina"),
					Fecha.parseBD(rs.getString("fechaMantenimiento")),
					rs.getInt("frecuenciaMantenimiento"),
					rs.getDouble("horasMantenimiento"),
					rs.getDouble("kmMantenimiento"),
					rs.getDouble("importeMantenimiento"),
					rs.getDouble("descuentoMantenimiento"),
					rs.getInt("idTecnico"),
					Tiempo.parse(rs.getString("horaEntrada")),
					Tiempo.parse(rs.getString("horaSalida")),
					rs.getDouble("tiempoEstimado"),
					nombreMaquina,
					rs.getInt("idIncidencia"));
	
			    v.add(c);
			}
			rs.close();
			GestorBD.getGestorBD().cerrarBD(con);
			return v;
	}
	catch (SQLException sqlEx) {
	    System.out.println("ERROR SQL: " + sqlEx.getMessage());
	    log.warn(" ++++ Excepcion capturada en MantenimientoBD.listadoMantenimientosMaquina(): "
	    	+ sqlEx.toString() + " ++++ ");
	} catch (Exception ex) {
	    System.out.println("ERROR: " + ex.getMessage());
	    log.warn(" ++++ Excepcion capturada en MantenimientoBD.listadoMantenimientosMaquina(): "
	    	+ ex.toString() + " ++++ ");
	}
	GestorBD.getGestorBD().cerrarBD(con);
	return v;
    }

    /**
     * Column names of mantenimiento that criterio may name. A label mapped in
     * listadoMantenimientosMaquina must map to one of these, or the search fails.
     */
    private static final String[] COLUMNAS_MANTENIMIENTO = {
	"idMantenimiento", "idKilometraje", "idPerfil", "idMaquina",
	"fechaMantenimiento", "frecuenciaMantenimiento", "horasMantenimiento",
	"kmMantenimiento", "importeMantenimiento", "descuentoMantenimiento",
	"idTecnico", "horaEntrada", "horaSalida", "tiempoEstimado", "idIncidencia" };

    /**
     * Exact, case-sensitive comparison; a null columna gives false.
     */
    private static boolean esColumnaMantenimiento(String columna) {
	for (String c : COLUMNAS_MANTENIMIENTO) {
	    if (c.equals(columna)) {
		return true;
	    }
	}
	return false;
    }
}
