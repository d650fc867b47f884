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

import negocio.Cliente;
import negocio.Fecha;
import negocio.Instalacion;
import negocio.Localidad;
import negocio.Provincia;

import utilidades.log.AmiCYFlog;

/**
 * La clase LocalidadBD es la que gestiona la relación con la base de datos de las localidades.
 *
 */
public class LocalidadBD {
	
	
	private AmiCYFlog log = new AmiCYFlog();

    public LocalidadBD() {
    }

    /**
     * Método encargado de introducir un objeto <b>Localidad</b> en la Base de Datos para la realización de altas
     *
     * @param l identifica al objeto localidad que queremos introducir en la base de datos
     *
     */
    public void altaLocalidad(Localidad l) {
        // The duplicate check matches on nombreLocalidad within l's province, so the same name may
        // exist in other provinces.
        con = GestorBD.getGestorBD().abrirBD();
        ResultSet rs = null;

        try {
            smt = con.createStatement();
        } catch (SQLException ex) {
            ex.printStackTrace();
        }

        try {
            //En esta select comprobamos si ya existe una localidad con el mismo nombre, para de esta forma no
            //introducir repetidos.
            PreparedStatement ps = con.prepareStatement("Select * from localidad where nombreLocalidad = ? AND idProvincia = ?");
            ps.setString(1, l.getNombreLocalidad());
            ps.setInt(2, l.getIdProvincia());
            rs = ps.executeQuery();
            // When a row with that name exists, nothing is inserted and the method returns
            // normally, so the caller cannot tell a rejected alta from a successful one.
            if (rs.next()) {
                JOptionPane mensaje = new JOptionPane();
                Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize(); //Obtener el tamaño de la pantalla

                //Obtenemos el tamaño de la ventana de JOptionPane y restamos esta al tamaño de la pantalla.
                mensaje.setLocation((screenSize.width / 2 - mensaje.getSize().width / 2), (screenSize.height / 2 - mensaje.getSize().height / 2));

                // With a null parent the dialog is centred on the screen, and it blocks until the
                // user closes it.
                JOptionPane.showMessageDialog(null, "\u00a1Esta Localidad ya existe!", "Aviso", JOptionPane.WARNING_MESSAGE);
            } else {
                // Only the name is a bind parameter; idProvincia is written into the SQL text as a
                // quoted literal.
                PreparedStatement insert = con.prepareStatement("insert into localidad (idProvincia , nombreLocalidad) values('"
                        + l.getIdProvincia() + "' , ?)");
                insert.setString(1, l.getNombreLocalidad());
                insert.executeUpdate();
            }

        } catch (SQLException e) {
        	// SQL errors are logged and not rethrown. The connection is closed on both paths.
        	log.warn("ERROR SQL: " + e.getMessage());
        }
        GestorBD.getGestorBD().cerrarBD(con);
    }

    /**
     * Método encargado de eliminar un objeto Localidad en la Base de Datos para la realización de bajas
     *
     * @param idLocalidad identifica al objeto localidad que queremos eliminar de la base de datos
     */
    public void bajaLocalidad(int idLocalidad) {
        con = GestorBD.getGestorBD().abrirBD();
        try {
            smt = con.createStatement();
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        try {
            // If no row has this id, nothing is deleted and no error is raised.
            smt.executeUpdate("delete from localidad where idLocalidad='" + idLocalidad + "'");
        } catch (SQLException ex) {
            // Errors here go to standard output rather than to log.
            System.out.println("ERROR SQL: " + ex.getMessage());
        }
        GestorBD.getGestorBD().cerrarBD(con);
    }

    /**
     * Método encargado de modificar los datos de cualquier objeto Localidad existente en la base de datos, para ello se le
     * pasan dos objetos localidad, uno con los nuevos datos, que se llama <b>localidad</b>, y otro el cual hace referencia al
     * objeto que se desea modificar, llamado <b>localidadViejo</b>
     *
     * @param localidadViejo identifica al objeto localidad antiguo (la cual se va a modificar).
     * @param localidad      identifica al objeto localidad con los nuevos datos modificados
     */
    public void modificarLocalidad(Localidad localidad, Localidad localidadViejo) {
        con = GestorBD.getGestorBD().abrirBD();

        try {
            smt = con.createStatement();
        } catch (SQLException ex) {
            ex.printStackTrace();
        }

        try {
            // The row is chosen by localidadViejo's id, while the new values come from localidad,
            // so the stored idLocalidad never changes.
            String s = "update localidad set idProvincia = '" + localidad.getIdProvincia() +
                    "' , nombreLocalidad = ?" +
                    " where idLocalidad = '" + localidadViejo.getIdLocalidad() + "'";
            PreparedStatement ps = con.prepareStatement(s);
            ps.setString(1, localidad.getNombreLocalidad());
            ps.executeUpdate();

        } catch (SQLException ex) {
            System.out.println("ERROR SQL: " + ex.getMessage());
        }
        GestorBD.getGestorBD().cerrarBD(con);
    }

    /**
     * Método encargado de obtener todas las localidades de una provincia existentes en la base de datos.
     *
     * @param idProvincia identifica la provincia en la cual se encuentra las localidades
     *
     * @return Vector que hace referencia a todos los objetos Localidad de la provincia.
     */
    public Vector<Object> listadoLocalidades(int idProvincia) {
        con = GestorBD.getGestorBD().abrirBD();
        ResultSet rs = null;
        Vector<Object> v = null;

        try {
            smt = con.createStatement();
        } catch (SQLException ex) {
            ex.printStackTrace();
        }

        try {
        	//se puede decir que el último valor del resulset es el número de objetos totales en la base de datos para esta clase 
        	//de ahí que se introduzca en la "v" dimensionada en dicho valor.
            rs = smt.executeQuery("Select count(*) from localidad where idProvincia = '" + idProvincia + "'");
            // count(*) always returns exactly one row, so next() needs no check here.
            rs.next();
            int cont = rs.getInt(1);
            // The count is only an initial capacity. For example, 12 localities give capacity 12,
            // so the loop fills v without regrowing. If rows change between the two queries, the
            // Vector still grows or stays partly empty as needed.
            v = new Vector<>(cont);

            rs = smt.executeQuery("Select * from localidad where idProvincia = '" + idProvincia +
                    "' order by nombreLocalidad");
            while (rs.next()) {
                Localidad l = new Localidad(rs.getInt("idLocalidad"), rs.getInt("idProvincia"),
                        rs.getString("nombreLocalidad"));
                v.add(l);
            }

            // On an SQLException, v is null if the failure came before it was created. Otherwise
            // it holds the rows read so far. Callers must handle both.
            rs.close();
            GestorBD.getGestorBD().cerrarBD(con);
        } catch (SQLException e) {
        	log.warn("ERROR SQL: " + e.getMessage());
            GestorBD.getGestorBD().cerrarBD(con);
        }
        return v;
    }

    /**
     * Método encargado de obtener todas las localidades de una provincia existentes en la base de datos que contienen el
     * mismo concepto o similar, ordenado por el nombre de la localidad.
     *
     * @param concepto cadena de caracteres necesaria para una búsqueda dentro de la base de datos.
     * @param idProvincia identifica la provincia en la cual se encuentra las localidades
     *
     * @return Vector que hace referencia a los objetos Localidad encontrados.
     */
    public Vector<Object> listadoLocalidades(String concepto, int idProvincia) {
        con = GestorBD.getGestorBD().abrirBD();
        ResultSet rs = null;
        Vector<Object> v = null;

        try {
            smt = con.createStatement();
        } catch (SQLException ex) {
            ex.printStackTrace();
        }

        try {
        	//se puede decir que el último valor del resulset es el número de objetos totales en la base de datos para esta clase 
        	//de ahí que se introduzca en la "v" dimensionada en dicho valor.
            PreparedStatement ps = con.prepareStatement("Select count(*) from localidad where idProvincia = '" + idProvincia
                    + "' AND nombreLocalidad " + "LIKE (?)");
            // The term is wrapped in % on both sides, so "ma" becomes "%ma%" and matches any name
            // containing it. Any % or _ inside concepto also acts as a wildcard. A null concepto
            // becomes the text "%null%".
            ps.setString(1, "%" + concepto + "%");
            rs = ps.executeQuery();
            rs.next();

            int cont = rs.getInt(1);

            v = new Vector<>(cont);

            // This uses the same province and LIKE filter as the count, so the capacity matches
            // the number of rows returned.
            ps = con.prepareStatement("Select * from localidad where idProvincia = '" + idProvincia + "' " +
                    "AND nombreLocalidad LIKE (?) " +
                    "order by nombreLocalidad");
            ps.setString(1, "%" + concepto + "%");
            rs = ps.executeQuery();
            while (rs.next()) {
                Localidad l = new Localidad(rs.getInt("idLocalidad"), rs.getInt("idProvincia"),
                        rs.getString("nombreLocalidad"));
                v.add(l);
            }

            rs.close();
            GestorBD.getGestorBD().cerrarBD(con);
        } catch (SQLException e) {
        	log.warn("ERROR SQL: " + e.getMessage());
            // v is returned as it stood when the error happened: null or partially filled.
            GestorBD.getGestorBD().cerrarBD(con);
        }

        return v;
    }

    /**
     * Método el cual recoge las instalaciones existentes en una localidad.
     *
     * @param idLocalidad hace referencia al código de la localidad
     *
     * @return Vector que almacena los objetos instalación de una localidad
     */
    public Vector<Object> listadoInstalacionesLocalidad(int idLocalidad) {
        con = GestorBD.getGestorBD().abrirBD();
        ResultSet rs = null;
        Vector<Object> v = null;

        try {
            smt = con.createStatement();
        } catch (SQLException ex) {
            ex.printStackTrace();
        }

        try {
        	//se puede decir que el último valor del resulset es el número de objetos totales en la base de datos para esta clase 
        	//de ahí que se introduzca en la "v" dimensionada en dicho valor.
            rs = smt.executeQuery("Select count(*) from instalacion where idLocalidad = '" + idLocalidad + "'");
            rs.next();
            int cont = rs.getInt(1);
            // This is the capacity for the instalaciones of this locality, sized the same way as
            // in listadoLocalidades.
            v = new Vector<>(cont);

            rs = smt.executeQuery("Select * from instalacion where idLocalidad = '" + idLocalidad + "'" +
                    "order by nombreInstalacion");
            while (rs.next()) {
                // The column names read here must exist in the instalacion table. Any missing
                // column raises an SQLException and ends the loop early.
                Instalacion i = new Instalacion(rs.getInt("idInstalacion"), rs.getInt("idCliente"),
                        rs.getInt("idLocalidad"), rs.getString("nombreInstalacion"),
                        Fecha.parseBD(rs.getString("fechaAltaInstalacion")), rs.getString("contactoInstalacion"),
                        rs.getString("telefonoContactoInstalacion"), rs.getInt("idTecnico"),
                        rs.getString("administradorInstalacion"), rs.getString("telefonoAdministradorInstalacion"),
                        rs.getString("numeroRegistroInstalacion"), rs.getBoolean("proyectoInstalacion"),
                        rs.getDouble("importeInstalacion"), Fecha.parseBD(rs.getString("fechaContratoInstalacion")),
                        rs.getInt("aniosVigenciaInstalacion"), rs.getString("direccion"),
                        rs.getString("cp"), rs.getString("observaciones"), rs.getString("emailAdministrativo"),
                        rs.getInt("idDatosMantenedor"), rs.getInt("idDatosInstalador"),
                        rs.getInt("num_usu"), rs.getString("claseLocal"),
                        rs.getInt("PotTermic"), rs.getBoolean("tipoCale"),
                        rs.getBoolean("tipoACS"), rs.getBoolean("tipoClima"), rs.getString("CertificadoObra"),
                        rs.getString("Proyectista"), rs.getString("NumColegiado"), rs.getString("ColeOficial"));
                v.add(i);
            }
            rs.close();
            GestorBD.getGestorBD().cerrarBD(con);
        } catch (SQLException e) {
        	log.warn("ERROR SQL: " + e.getMessage());
            // As in the other listings, the result may be null or partial after an error.
            GestorBD.getGestorBD().cerrarBD(con);
        }
        return v;
    }

    /**
     * Método el cual recoge los clientes existentes en una localidad.
     *
     * @param idLocalidad hace referencia al código de la localidad
     *
     * @return Vector que almacena los objetos cliente de una localidad
     */
    public Vector<Object> listadoClientesLocalidad(int idLocalidad) {
        con = GestorBD.getGestorBD().abrirBD();
        ResultSet rs = null;
        Vector<Object> v = null;

        try {
            smt = con.createStatement();
        } catch (SQLException ex) {
            ex.printStackTrace();
        }

        try {
        	//se puede decir que el último valor del resulset es el número de objetos totales en la base de datos para esta clase 
        	//de ahí que se introduzca en la "v" dimensionada en dicho valor.
            rs = smt.executeQuery("Select count(*) from cliente where idLocalidad = '" + idLocalidad + "'");
            rs.next();
            int cont = rs.getInt(1);
            // This is the initial capacity for the clients of the locality, taken from the count
            // above.
            v = new Vector<>(cont);

            rs = smt.executeQuery("Select * from cliente where idLocalidad = '" + idLocalidad + "'" +
                    "order by nombreCliente");
            while (rs.next()) {
                Cliente c = new Cliente(rs.getInt("idCliente"), rs.getInt("idLocalidad"),
                        rs.getString("nombreCliente"), rs.getString("nifCliente"),
                        rs.getString("direccionCliente"), rs.getString("cpCliente"),
                        rs.getString("telefonoCliente"), rs.getString("faxCliente"),
                        rs.getString("mailCliente"), Fecha.parseBD(rs.getString("fechaAltaCliente")),
                        rs.getString("movilCliente"), rs.getString("numCuentaCliente"),
                        rs.getString("observaciones")
                );
                v.add(c);
            }
            rs.close();
            GestorBD.getGestorBD().cerrarBD(con);
        } catch (SQLException e) {
        	log.warn("ERROR SQL: " + e.getMessage());
            GestorBD.getGestorBD().cerrarBD(con);
        }
        return v;
    }

    /**
     * Método que obtiene la localidad a partir de su nombre y de la provincia a la que pertenece.
     *
     * @param nombreLocalidad nombre de la localidad que queremos obtener de la base de datos.
     * @param idProvincia     identifica la provincia en la cual se encuentra la localidad
     *
     * @return Objeto localidad, o null si no se encuentra
     */
    public Localidad obtenerLocalidad(String nombreLocalidad, int idProvincia) {
        con = GestorBD.getGestorBD().abrirBD();
        Localidad l = null;

        try {
            smt = con.createStatement();
        } catch (SQLException ex) {
            ex.printStackTrace();
        }

        try {
            String s = "select * from localidad where nombreLocalidad=? AND " +
                    "idProvincia='" + idProvincia + "'";
            PreparedStatement ps = con.prepareStatement(s);
            ps.setString(1, nombreLocalidad);
            ResultSet rs = ps.executeQuery();

            // If no row matches, next() returns false and getInt throws an SQLException. That
            // exception is caught below, so l stays null, which is the documented "not found"
            // result. If several rows match, only the first is used.
            rs.next();
            l = new Localidad(rs.getInt("idLocalidad"), rs.getInt("idProvincia"),
                    rs.getString("nombreLocalidad"));
            rs.close();
        } catch (SQLException ex) {
            System.out.println("ERROR SQL: " + ex.getMessage());
        }
        GestorBD.getGestorBD().cerrarBD(con);
        return l;
    }
    
    /**
     * Método el cual recoge la id de una localidad a partir de su nombre
     *
     * @param nombreLocalidad hace referencia al nombre de la localidad
     *
     * @return el idLocalidad correspondiente, o 0 si no existe
     */
    public int obtenerIdLocalidad(String nombreLocalidad) {
        con = GestorBD.getGestorBD().abrirBD();
        ResultSet rs = null;
        int idLocalidad = 0;

        try {
            smt = con.createStatement();
        } catch (SQLException ex) {
            ex.printStackTrace();
        }

        try {
            PreparedStatement ps = con.prepareStatement("Select * from localidad where nombreLocalidad = ?");
            ps.setString(1, nombreLocalidad);
            rs = ps.executeQuery();
            // Every matching row is visited, so when several localities share the name, the id of
            // the last row read wins. If none match, the result stays 0.
            while (rs.next()) {
                Localidad l = new Localidad(rs.getInt("idLocalidad"), rs.getInt("idProvincia"),
                		rs.getString("nombreLocalidad"));
                idLocalidad = l.getIdLocalidad();
            }
            rs.close();
            GestorBD.getGestorBD().cerrarBD(con);
        } catch (SQLException e) {
        	log.warn("ERROR SQL: " + e.getMessage());
            GestorBD.getGestorBD().cerrarBD(con);
        }
        return idLocalidad;
    }
    
    /**
     * Método el cual recoge el nombre de una localidad a partir de su id
     *
     * @param idLocalidad id de la localidad
     *
     * @return el nombre si existe la id y cadena vacía si no existe
     */
    public String obtenerNombreLocalidad(int idLocalidad) {
        con = GestorBD.getGestorBD().abrirBD();
        ResultSet rs = null;
        String nombre = "";

        try {
            smt = con.createStatement();
        } catch (SQLException ex) {
            ex.printStackTrace();
        }

        try {
            // Here the id is compared as an unquoted number, unlike the quoted form in the other
            // queries.
            rs = smt.executeQuery("Select * from localidad where idLocalidad = " + idLocalidad);
            // At most one row is expected for an id. With none, the initial empty string is
            // returned.
            while (rs.next()) {
                Localidad l = new Localidad(rs.getInt("idLocalidad"), rs.getInt("idProvincia"),
                		rs.getString("nombreLocalidad"));
                nombre = l.getNombreLocalidad();
            }
            rs.close();
            GestorBD.getGestorBD().cerrarBD(con);
        } catch (SQLException e) {
        	log.warn("ERROR SQL: " + e.getMessage());
            GestorBD.getGestorBD().cerrarBD(con);
        }
        return nombre;
    }
    
    /**
     * Método el cual recoge el nombre de la provincia de una localidad a partir del id de la localidad
     *
     * @param idLocalidad id de la localidad
     *
     * @return el nombre de la provincia si existe; si no, el nombre de la localidad encontrada o cadena vacía
     */
    public String obtenerNombreProvincia(int idLocalidad) {
        con = GestorBD.getGestorBD().abrirBD();
        ResultSet rs = null;
        String nombre = "";
        int idProvincia = 0;
        
        try {
            smt = con.createStatement();
        } catch (SQLException ex) {
            ex.printStackTrace();
        }

        try {
            // nombre first takes the locality's name and is replaced only if a province row is
            // found. So a locality whose province is missing returns its own name.
            rs = smt.executeQuery("Select * from localidad where idLocalidad = " + idLocalidad);
            while (rs.next()) {
                Localidad l = new Localidad(rs.getInt("idLocalidad"), rs.getInt("idProvincia"),
                		rs.getString("nombreLocalidad"));
                nombre = l.getNombreLocalidad();
                // If the locality does not exist, idProvincia stays 0. The next query then looks
                // for province 0 and normally returns "".
                idProvincia = l.getIdProvincia();
            }
            // This result set is closed before smt is reused, since a new executeQuery on the same
            // Statement replaces its open ResultSet.
            rs.close();
            rs = smt.executeQuery("Select * from provincia where idProvincia =" + idProvincia);
            while (rs.next()) {
                Provincia p = new Provincia(rs.getInt("idProvincia"), rs.getString("nombreProvincia"));
                nombre =  p.getNombreProvincia();
            }
            rs.close();
            GestorBD.getGestorBD().cerrarBD(con);
        } catch (SQLException e) {
        	log.warn("ERROR SQL: " + e.getMessage());
            GestorBD.getGestorBD().cerrarBD(con);
        }
        return nombre;
    }

    /**
     * Every public method overwrites con and smt on entry, so they only ever hold the connection
     * and statement of the most recent call on this instance.
     */
    private Connection con = null;
    private Statement smt = null;
}
