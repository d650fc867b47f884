/*
 * Reads and writes technician records and the incidence and installation rows that point to them,
 * opening a connection from the GestorBD singleton at the start of each method and handing it back
 * to cerrarBD before returning. Rows of the tecnico table are mapped one-to-one onto Tecnico
 * objects, either singly, by name or id, or into Vectors ordered by a column. The obtenerHoras
 * overloads sum the estimated-time values of incidences as minutes and return hours, and
 * comprobarHorario uses the configured slot size to look for clashes after a start time. Every
 * method reassigns the shared con and smt fields, so calls on one instance replace each other's
 * connection, and the technician named "Defecto" is the target when work is moved off another
 * technician.
 */
package basedatos;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Time;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.swing.JOptionPane;

import negocio.ConfiguracionBase;
import negocio.Tecnico;

import org.welveno.fecha.Fecha;

import utilidades.incidencias.Hora;
import utilidades.log.AmiCYFlog;

public class TecnicoBD {  
    /**
     * Connection currently in use; every method overwrites it with a fresh one from abrirBD, so a
     * nested call on the same instance would replace it.
     */
    private Connection con=null;
    private Statement smt=null;
    /**
     * Only the two listadoTecnicos overloads write warnings through this logger; the other methods
     * print to standard output.
     */
    AmiCYFlog log=new AmiCYFlog();
    /**
     * Column names a caller may filter by; columnaTecnico maps user text onto one of these before
     * it is joined into SQL text.
     */
    private static final List<String> COLUMNAS_TECNICO = Arrays.asList(
            "idTecnico", "nombreTecnico", "movilTecnico", "emailTecnico", "nombreUsuarioTecnico",
            "passwordTecnico", "observaciones", "Horas", "moduloAccesoPlanificadorWeb");

    /**
     * Case-insensitive lookup that returns the canonical spelling, so "NOMBRETECNICO" gives
     * "nombreTecnico", while an unknown name such as "foo" gives null.
     */
    private static String columnaTecnico(String nombre){
        for(String columna : COLUMNAS_TECNICO){
            if(columna.equalsIgnoreCase(nombre))
                return columna;
        }
        return null;
    }
    
//*****************************************************************************************    
    public void altaTecnico(Tecnico t){
        con=GestorBD.getGestorBD().abrirBD();
        ResultSet rs=null;
        try{
            smt=con.createStatement();
        }catch(SQLException ex){
            ex.printStackTrace();
        }
        try{
            // Names are checked first, so at most one technician is inserted per name through this
            // method.
            PreparedStatement ps=con.prepareStatement("Select * from tecnico where nombreTecnico = ?");
            ps.setString(1, t.getNombreTecnico());
            rs=ps.executeQuery();
            if(rs.next()){
                // A duplicate "Defecto" technician is ignored silently, with neither a warning nor
                // an insert; any other duplicate name shows the warning and is also not inserted.
                if(!(t.getNombreTecnico().equals("Defecto"))){
                    JOptionPane mensaje = new JOptionPane();
                    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
                    mensaje.setLocation(screenSize.width/2 - mensaje.getSize().width/2, screenSize.height/2 - mensaje.getSize().height/2);
                    JOptionPane.showMessageDialog(null,"Ese técnico ya existe","Aviso",JOptionPane.WARNING_MESSAGE);
                }            
            }
            else{            
                // Horas and the web-planner flag are written as literals in the SQL text, while
                // the six text fields are bound as parameters; idTecnico is not listed, so its
                // value comes from the table itself.
                String s = "insert into tecnico (nombreTecnico,movilTecnico,emailTecnico,nombreUsuarioTecnico,passwordTecnico,observaciones,Horas,moduloAccesoPlanificadorWeb)"
                        + " values(?,?,?,?,?,?,"+t.getHoras()+","+t.isAccesoPlanificadorWeb()+")";
                PreparedStatement ins=con.prepareStatement(s);
                ins.setString(1, t.getNombreTecnico());
                ins.setString(2, t.getMovilTecnico());
                ins.setString(3, t.getEmailTecnico());
                ins.setString(4, t.getNombreUsuarioTecnico());
                ins.setString(5, t.getPasswordTecnico());
                ins.setString(6, t.getObservaciones());
                ins.executeUpdate();
            }
        }catch(SQLException e){
            // Unlike most methods here, a failure closes the connection and is rethrown unchecked,
            // so the caller sees that the insert did not happen.
            System.out.println("ERROR SQL: "+e.getMessage());
            GestorBD.getGestorBD().cerrarBD(con);
            throw new RuntimeException(e);
        }
        GestorBD.getGestorBD().cerrarBD(con);
    }

//***********************************************************************************************************
    public void bajaTecnico(String n)
    {   con=GestorBD.getGestorBD().abrirBD();
        try{
            smt=con.createStatement();}catch(SQLException ex){	ex.printStackTrace();    }
        try{
            // Removes every row carrying this name, and does nothing if there is none; incidence
            // and installation rows still pointing at the old id are only moved by
            // redirigirIncidencia and redirigirInstalacion.
            PreparedStatement ps=con.prepareStatement("delete from tecnico where nombreTecnico=?");
            ps.setString(1, n);
            ps.executeUpdate();
        }catch(SQLException ex){System.out.println("ERROR SQL: "+ex.getMessage());    }
        GestorBD.getGestorBD().cerrarBD(con);
    }

//*******************************************************************************************
    public void modificarTecnico(Tecnico t, Tecnico tv)
    {   con=GestorBD.getGestorBD().abrirBD();
    try{
        smt=con.createStatement();}catch(SQLException ex){	ex.printStackTrace();    }
    
    try{
    
    // New values come from t but the row is found by tv's id, so a rename works: with tv id 7 and
    // t named "Luis", row 7 gets the name "Luis" even if tv held another name.
    String s = "update tecnico set nombreTecnico=?, movilTecnico=?, emailTecnico=?, "
    		+ "nombreUsuarioTecnico=?, passwordTecnico=?, observaciones=?, Horas="+t.getHoras()+", "
    				+ "moduloAccesoPlanificadorWeb="+t.isAccesoPlanificadorWeb()	
            + " where idTecnico=?";
        PreparedStatement ps=con.prepareStatement(s);
        ps.setString(1, t.getNombreTecnico());
        ps.setString(2, t.getMovilTecnico());
        ps.setString(3, t.getEmailTecnico());
        ps.setString(4, t.getNombreUsuarioTecnico());
        ps.setString(5, t.getPasswordTecnico());
        ps.setString(6, t.getObservaciones());
        ps.setInt(7, tv.getIdTecnico());
        ps.executeUpdate();
    }catch(SQLException ex){System.out.println("ERROR SQL: "+ex.getMessage());
        GestorBD.getGestorBD().cerrarBD(con);
        // Failure is rethrown after closing, as in altaTecnico, so callers learn that the update
        // was lost.
        throw new RuntimeException(ex);
    }
    GestorBD.getGestorBD().cerrarBD(con);
    }

//*******************************************************************************************
    public Vector<Object> listadoTecnicos()
    {   
    	con = GestorBD.getGestorBD().abrirBD();
    	ResultSet rs = null;
        Vector<Object> v = null;	
        try {
            
        	smt=con.createStatement();
            // The count is used only as the Vector's initial capacity; the rows are then read
            // again, ordered by name.
            rs=smt.executeQuery("Select count(*) from tecnico");
            rs.next();
            int cont=rs.getInt(1);
            v=new Vector<Object>(cont);
            rs=smt.executeQuery("Select * from tecnico order by nombreTecnico");
            while (rs.next()) {
				// The constructor arguments follow the same column order as COLUMNAS_TECNICO, and
				// the other loaders repeat this mapping.
				Tecnico t=new Tecnico(
						rs.getInt("idTecnico"),
						rs.getString("nombreTecnico"),
						rs.getString("movilTecnico"),
						rs.getString("emailTecnico"),
						rs.getString("nombreUsuarioTecnico"),
						rs.getString("passwordTecnico"),
						rs.getString("observaciones"),
						rs.getDouble("Horas"),
						rs.getBoolean("moduloAccesoPlanificadorWeb")		
					);
	        v.add(t);
            }
            rs.close();
            // The success path closes and returns here; after an exception, control falls through
            // to the close below and returns v, which is null if the failure came before the
            // Vector was created, or else holds the technicians read so far.
            GestorBD.getGestorBD().cerrarBD(con);
            return v;
        } catch (SQLException e) {
            System.out.println("ERROR SQL: "+e.getMessage());
            
            log.warn(" ++++ Excepcion capturada en TecnicoBD.listadoTecnicos() "+e.toString()+" ++++ ");
            
            
        } catch (Exception ex) {
            System.out.println("ERROR: "+ex.getMessage());
            
            log.warn(" ++++ Excepcion capturada en TecnicoBD.listadoTecnicos() "+ex.toString()+" ++++ ");
            
        }  
        GestorBD.getGestorBD().cerrarBD(con);
        return v;
    }

//********************************************************************************************************************

    public Vector<Object> listadoTecnicos(String criterio,String concepto)
    {
        // Stays null when the criterion names no known column or an exception occurs before the
        // count query.
        Vector<Object> v = null;
        con = GestorBD.getGestorBD().abrirBD();
        ResultSet rs = null;
        try {
            // The two UI labels are translated to column names; any other criterion must already
            // match a column, ignoring case.
            if(criterio.equals("Técnico"))
                criterio="nombreTecnico";
            else if(criterio.equals("Móvil"))
                criterio="movilTecnico";
            criterio=columnaTecnico(criterio);
            if(criterio==null)
                return v;
            
            smt=con.createStatement();
            if(smt!=null){
                // Only a whitelisted column name is joined into the SQL, while concepto is bound
                // and wrapped in % signs, so "ana" matches "Juana" or "Ana".
                PreparedStatement psCont = con.prepareStatement("Select count(*) from tecnico where "+criterio+" like (?)");
                psCont.setString(1, "%"+concepto+"%");
                rs = psCont.executeQuery();
                rs.next();
                int cont = rs.getInt(1);
                v = new Vector<Object>(cont);
                // Results are ordered by the column being searched, not by name.
                PreparedStatement ps = con.prepareStatement("Select * from tecnico where "+criterio+" like (?) order by "+criterio);
                ps.setString(1, "%"+concepto+"%");
                rs = ps.executeQuery();
                while (rs.next()) {
                   Tecnico t = new Tecnico(
                			rs.getInt("idTecnico"),
    						rs.getString("nombreTecnico"),
    						rs.getString("movilTecnico"),
    						rs.getString("emailTecnico"),
    						rs.getString("nombreUsuarioTecnico"),
    						rs.getString("passwordTecnico"),
    						rs.getString("observaciones"),
    						rs.getDouble("Horas"),
    						rs.getBoolean("moduloAccesoPlanificadorWeb")		
                		);
                    v.add(t);
                }
                rs.close();
            }
        }catch (SQLException e) {
                e.printStackTrace();
                System.out.println("ERROR SQL: "+e.getMessage());
                
                log.warn(" ++++ SQLException capturada en TecnicoBD.listadoTecnicos(): "+e.toString()+" ++++ ");
                

            }
        catch (Exception ex) {
            
            log.warn(" ++++ Exception capturada en TecnicoBD.listadoTecnicos(): "+ex.toString()+" ++++ ");
            
        }
        finally{
            // Closes the connection on every path, including the early return and both catch
            // blocks.
            GestorBD.getGestorBD().cerrarBD(con);
        }
        return v;
    }

//*******************************************************************************************
    public Tecnico obtenerTecnico(String nombreTecnico)
    {   con=GestorBD.getGestorBD().abrirBD();
        // With no matching row, rs.next() is false, the first getInt throws SQLException, which is
        // caught, and null is returned; with several rows sharing the name, the first one returned
        // is used.
        Tecnico t=null;
        try{    smt=con.createStatement();
        }catch(SQLException ex){	ex.printStackTrace();    }
        try{
            String s="select * from tecnico where nombreTecnico=?";
            PreparedStatement ps=con.prepareStatement(s);
            ps.setString(1, nombreTecnico);
            ResultSet rs=ps.executeQuery();
            rs.next();
            t=new Tecnico(
                	rs.getInt("idTecnico"),
					rs.getString("nombreTecnico"),
					rs.getString("movilTecnico"),
					rs.getString("emailTecnico"),
					rs.getString("nombreUsuarioTecnico"),
					rs.getString("passwordTecnico"),
					rs.getString("observaciones"),
					rs.getDouble("Horas"),
					rs.getBoolean("moduloAccesoPlanificadorWeb")
            );
            rs.close();
        }catch(SQLException ex){ System.out.println("ERROR SQL: "+ex.getMessage());    }
        GestorBD.getGestorBD().cerrarBD(con);
        return t;
    }
    //************************************************************************************************************************
    //obtenerIdTecnico
    public int obtenerIdTecnico(String nombre)
    {   
        // Stays 0 when the name is unknown or the query fails, and callers such as
        // redirigirIncidencia use it as given.
        int res=0; 
        con=GestorBD.getGestorBD().abrirBD();
        try{    smt=con.createStatement();
        }catch(SQLException ex){	ex.printStackTrace();    }
        try{
            
            String s="select idTecnico from tecnico where nombreTecnico=?";
            PreparedStatement ps=con.prepareStatement(s);
            ps.setString(1, nombre);
            ResultSet rs=ps.executeQuery();
            if(rs.next()){
                res=rs.getInt("idTecnico");  
                GestorBD.getGestorBD().cerrarBD(con);
            }
        }catch(SQLException ex){ System.out.println("ERROR SQL: "+ex.getMessage());    }
        GestorBD.getGestorBD().cerrarBD(con);
        return res;
    }
        //************************************************************************************************************************
        //obtenerTecnico
    public Tecnico obtenerTecnico(int idTecnico)
    {   con=GestorBD.getGestorBD().abrirBD();
        Tecnico t=null;
        try{    smt=con.createStatement();
        }catch(SQLException ex){	ex.printStackTrace();    }
        try{
            
            // The id is an int, so it is joined straight into the query; as in the name lookup, a
            // missing row leaves t null.
            String s="select * from tecnico where idTecnico="+idTecnico;
            ResultSet rs=smt.executeQuery(s);
            rs.next();
            t=new Tecnico(
            		rs.getInt("idTecnico"),
					rs.getString("nombreTecnico"),
					rs.getString("movilTecnico"),
					rs.getString("emailTecnico"),
					rs.getString("nombreUsuarioTecnico"),
					rs.getString("passwordTecnico"),
					rs.getString("observaciones"),
					rs.getDouble("Horas"),
					rs.getBoolean("moduloAccesoPlanificadorWeb"));
            
            rs.close();
        }catch(SQLException ex){ System.out.println("ERROR SQL: "+ex.getMessage());    }
        GestorBD.getGestorBD().cerrarBD(con);
        return t;
    }

    //******************************************************************************************************************************
    //Pasado el id del técnico y la fecha devolvemos las horas consumidas.
    public double obtenerHoras(int codigo, Fecha fech) {
        // Each value is split on ":" and only the first two parts count, as hours times 60 plus
        // minutes, so seconds are dropped: "01:30:00" and "00:45:00" add up to 135 minutes, or
        // 2.25 hours.
        ResultSet rs;
        double resultado = 0;
        try {
             con = GestorBD.getGestorBD().abrirBD();
             rs = null;
             smt = con.createStatement();
            // The date is written with "-" separators in Fecha.FORMATO_INTERNACIONAL so that it
            // can be compared as text with fechaEntrada.
            String query = "SELECT tiempoEstimadoIncidencia FROM incidencia where Tecnico_idTecnico= "+codigo+" and fechaEntrada='"+fech.toString("-", Fecha.FORMATO_INTERNACIONAL)+"'";
            rs = smt.executeQuery(query);
            while (rs.next()) {
                String tmp,inicio[];
                inicio=new String[3];
                tmp=rs.getString("tiempoEstimadoIncidencia").toString();
                inicio=tmp.split(":");
                //Convertimos cada dato a entero y pasamos las horas a minutos
                resultado+=Integer.valueOf(inicio[0])*60;
                resultado+=Integer.valueOf(inicio[1]);
            }

            GestorBD.getGestorBD().cerrarBD(con);

        } catch (Exception e) {

        	System.out.println("ERROR SQL: "+e.getMessage());	
        	GestorBD.getGestorBD().cerrarBD(con);
        }
        // The division also runs after an exception, so a failure partway through returns the
        // hours summed up to that row.
        resultado=resultado/60;

        return resultado;
    }
    
  //********************************************************************************************************
//Pasado el id del técnico y la fecha devolvemos las horas consumidas.
    public double obtenerHoras(int codigo, String fecha) {
        // The text is split on "/", and 1 is subtracted from the second part before it is passed
        // to Fecha; a string with fewer than three parts, or non-numeric parts, throws here,
        // outside the try block.
        String[] arrayFecha = fecha.split("/");
        Fecha fech = new Fecha(Integer.parseInt(arrayFecha[0]), (Integer.parseInt(arrayFecha[1])-1), Integer.parseInt(arrayFecha[2]));
        ResultSet rs;
        double resultado = 0;
        try {
             con = GestorBD.getGestorBD().abrirBD();
             rs = null;
             smt = con.createStatement();
            String query = "SELECT tiempoEstimadoIncidencia FROM incidencia where Tecnico_idTecnico= "+codigo+" and fechaEntrada='"+fech.toString("-", Fecha.FORMATO_INTERNACIONAL)+"'";
            rs = smt.executeQuery(query);
            while (rs.next()) {
                String tmp,inicio[];
                inicio=new String[3];
                tmp=rs.getString("tiempoEstimadoIncidencia").toString();
                inicio=tmp.split(":");
                //Convertimos cada dato a entero y pasamos las horas a minutos
                resultado+=Integer.valueOf(inicio[0])*60;
                resultado+=Integer.valueOf(inicio[1]);
            }

            GestorBD.getGestorBD().cerrarBD(con);

        } catch (Exception e) {

        	System.out.println("ERROR SQL: "+e.getMessage());	
        	GestorBD.getGestorBD().cerrarBD(con);
        }
        resultado=resultado/60;

        return resultado;
    }
    
    
  //*************************************************************************************************************
    //Introduciendo la fecha obtenemos las horas estimadas en todas las incidencias de esa fecha
        public double obtenerHoras(Fecha fech)
        {
			// Totals the estimated time of all incidences on the date except those assigned to the
			// technician named "000"; if no such technician exists, the lookup gives 0 and only
			// rows with id 0 are left out.
			double resultado=0;
		    try {
		
		    	 con = GestorBD.getGestorBD().abrirBD();
		    	 // A separate TecnicoBD is used because obtenerIdTecnico reopens and closes its
		    	 // own con, which would otherwise replace the connection just opened here.
		    	 TecnicoBD tbd=new TecnicoBD();
		    	 int id =tbd.obtenerIdTecnico("000");
		         ResultSet rs = null;
		         smt = con.createStatement();
		         String query = "SELECT tiempoEstimadoIncidencia FROM incidencia where fechaEntrada='"+fech.toString("-", Fecha.FORMATO_INTERNACIONAL)+"'"
		        		 +"and Tecnico_idTecnico!="+id;
		         rs = smt.executeQuery(query);
		         while (rs.next()){
		        	 // The value is read as a java.sql.Time, whose text form is hh:mm:ss, so
		        	 // parte[0] is hours and parte[1] is minutes: 02:15:00 adds 135.
		        	 Time t=rs.getTime(1);
		        	 String parte[]=new String[3];
		        	 parte=t.toString().split(":");
		        	 int tmp=(Integer.parseInt(parte[1]))+(Integer.parseInt(parte[0])*60);
		        	 resultado=resultado+tmp;
		         }	
		         GestorBD.getGestorBD().cerrarBD(con);
		        } catch (Exception e) {
		        	System.out.println("ERROR SQL: "+e.getMessage());
		        	GestorBD.getGestorBD().cerrarBD(con);
		        }	
			resultado=resultado/60;
			return resultado;
        }
  //*************************************************************************************************************************
     //NumerodeHorasTotales de los tecnicos.  
        public double numeroHorasTecnicos()
        {
            double num = 0;
            try {
                con = GestorBD.getGestorBD().abrirBD();
        		ResultSet rs = null;
                smt = con.createStatement();
                // Only the "Defecto" technician is left out of the sum; if no rows remain, SUM
                // gives SQL NULL, getDouble reads it as 0, and 0 is returned.
                String query = "SELECT sum(Horas) From tecnico where nombreTecnico !='Defecto'";
                rs = smt.executeQuery(query);
                if(rs.next())
                    num=rs.getDouble(1);
                GestorBD.getGestorBD().cerrarBD(con);
            } catch (Exception e) {
                System.out.println("ERROR SQL: "+e.getMessage());	
                GestorBD.getGestorBD().cerrarBD(con);
            }

            return num;

        }
   //****************************************************************************************************************************     
    //redirigir incidencias
        public void redirigirIncidencia(int idTecnico)
        {   
            Statement tmp=null;
            // The default technician's id is fetched before con is opened because obtenerIdTecnico
            // opens and closes this instance's con itself; in the reverse order the statement
            // would run on a closed connection.
            int cod=obtenerIdTecnico("Defecto");
            con=GestorBD.getGestorBD().abrirBD();
            try{
                tmp=con.createStatement();

                // Every incidence of the given technician moves to "Defecto"; if "Defecto" does
                // not exist, cod is 0 and the rows get id 0.
                String s="update incidencia set Tecnico_idTecnico= "+cod+" where Tecnico_idTecnico= "+idTecnico;
                tmp.executeUpdate(s);
            }catch(SQLException ex){
                System.out.println("ERROR SQL: "+ex.getMessage());	
            }
            GestorBD.getGestorBD().cerrarBD(con);
        }
//******************************************************************************************************************************         
    //redirigir instalaciones
        public void redirigirInstalacion(int idTecnico)
        {   Statement tmp=null;
            // Fetched before abrirBD for the same reason as in redirigirIncidencia.
            int cod=obtenerIdTecnico("Defecto");
            con=GestorBD.getGestorBD().abrirBD();
            // Nothing is updated, and nothing is closed, when no connection could be opened.
            if(con!=null){
                try{
                    tmp=con.createStatement();
                }catch(SQLException ex){	ex.printStackTrace();    }
                if(tmp!=null){
                    try{
                        // Installation rows use the column idTecnico rather than
                        // Tecnico_idTecnico, as incidence rows do.
                        String s="update instalacion set idTecnico= "+cod+" where idTecnico= "+idTecnico;
                        tmp.executeUpdate(s);
                    }catch(SQLException ex){	System.out.println("ERROR SQL: "+ex.getMessage());	}
                }
                GestorBD.getGestorBD().cerrarBD(con);
            }
        }
        
        //Comprueba que el técnico no tenga incidencias en los tramos siguientes a la hora indicada
        public boolean comprobarHorario(int id,Fecha fech,Time hora,int duracion)
        {   
            // Starts as valid, and any incidence found in a later slot sets it to false.
            boolean valido=true;
            ConfiguracionBase cd=new ConfiguracionBase();
            ConfiguracionIncidenciaBD cbd=new ConfiguracionIncidenciaBD();
            // The slot size in minutes comes from the stored configuration; a rango of 0 makes the
            // division below throw ArithmeticException, which is not caught.
            cd=cbd.obtenerConfiguracion();
            int rango=cd.getRango();
            // Integer division: duracion 90 with rango 30 gives 3 slots, and the loop checks start
            // plus 30 and start plus 60; the start slot itself is never checked, and a duracion
            // under 2*rango checks nothing and returns true.
            int tramos=duracion/rango;
            String temp=hora.toString();
            Hora h1=new Hora();
            h1=h1.parseHora(temp);
            Hora h2=new Hora();
            // The step is 15 or 30 minutes to match those rango values, and one hour for any other
            // rango.
            if(rango==15)
                h2.minutos(15);
            else if(rango==30)
                h2.minutos(30);
            else
                h2.horas(1);
            for(int i=1;i<tramos;i++){
                try {
                    // h1 accumulates, so each pass moves one step further from the start time.
                    h1=h1.sumarHora(h1, h2);
                    temp=h1.toString();
                    // If the text of h1 is not in hh:mm:ss form, Time.valueOf throws, the
                    // exception is caught below, and that slot counts as free.
                    Time tmp=Time.valueOf(temp);
                    // A connection is opened and closed for each slot rather than once for the
                    // whole loop.
                    con = GestorBD.getGestorBD().abrirBD();
                    ResultSet rs = null;
                    smt = con.createStatement();

                    String query = "SELECT * FROM incidencia where Tecnico_idTecnico= "+id+" and fechaEntrada='"+fech.toString("-", Fecha.FORMATO_INTERNACIONAL)+"'"
                                    +" and horaIncidencia='"+tmp+"'";
                    rs = smt.executeQuery(query);

                    // A match marks the schedule invalid, but the loop still queries the remaining
                    // slots.
                    if(rs.next()){
                        valido=false;
                    }
                    GestorBD.getGestorBD().cerrarBD(con);
                } catch (Exception e) {

                        System.out.println("ERROR SQL: "+e.getMessage());	
                        GestorBD.getGestorBD().cerrarBD(con);
                    }  
            }
            return valido;
                }
}
