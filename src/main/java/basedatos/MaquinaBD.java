package basedatos;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import negocio.Correctivo;
import negocio.Fecha;
import negocio.Instalacion;
import negocio.Maquina;
import negocio.MaquinaEncontrada;
import negocio.Protocolo;

import utilidades.log.AmiCYFlog;

/**
 * Each method opens its own connection through GestorBD and stores it in the shared field con. One
 * instance should therefore serve one call at a time.
 */
public class MaquinaBD {

	/**
	 * Used only by listadoMaquinasEncontradas; the other methods print errors to standard output.
	 */
	private AmiCYFlog log = new AmiCYFlog();

	// Columnas de la tabla maquina por las que se puede filtrar.
	private static final List<String> COLUMNAS_MAQUINA = Arrays.asList(
			"idMaquina", "idProtocolo", "idInstalacion", "numero", "tipo",
			"nombreMaquina", "fechaAltaMaquina", "fechaGarantiaMaquina",
			"ControlEnergia", "observaciones");

	/**
	 * The column name is concatenated into the SQL text, so only names in COLUMNAS_MAQUINA may
	 * reach a query. The match is case-sensitive, and null gives false.
	 */
	private static boolean esColumnaMaquina(String columna) {
		return columna != null && COLUMNAS_MAQUINA.contains(columna);
	}

	private Connection con = null;
	
	private Statement smt = null;

	public void altaMaquina(Maquina c) {
		// Conexion.
		con = GestorBD.getGestorBD().abrirBD();
		// Declaracion consulta.
		try {
			// Ids, numero and ControlEnergia are written into the text.
			// StringBuilder.append(boolean) writes the literal true or false. Both dates must be
			// non-null, because toString is called on them.
			String s = new StringBuilder("insert into maquina ").append(
					"(idMaquina,").append("idProtocolo,")
					.append("idInstalacion,").append("numero,")
					.append("tipo,").append("nombreMaquina,")
					.append("fechaAltaMaquina,").append("fechaGarantiaMaquina, ").append("ControlEnergia, ")
					.append("observaciones) ").append("values(")
					.append(c.getIdMaquina()).append(",")
					.append(c.getIdProtocoloMaquina()).append(",")
					.append(c.getIdInstalacionMaquina()).append(",")
					.append(c.getNumero()).append(",")
					.append("?,").append("?,").append("'")
					.append(Fecha.aFormatoBD(c.getFechaAltaMaquina().toString()))
					.append("',").append("'").append(Fecha.aFormatoBD(c.getFechaGarantiaMaquina().toString()))
					.append("', ").append(c.isControlEnergia()).append(" ,?)")
					.toString();
			// Declaracion sentencia sql con los textos como parametros.
			PreparedStatement ps = con.prepareStatement(s);
			// The indexes follow the order of the ? placeholders: tipo is 1, nombreMaquina is 2,
			// observaciones is 3. Adding a text column means renumbering these.
			ps.setString(1, c.getTipo());
			ps.setString(2, c.getNombreMaquina());
			ps.setString(3, c.getObservaciones());
			// Ejecutar sentencia.
			ps.executeUpdate();
		} catch (SQLException e) {
			// SQL errors are only printed, so the caller cannot tell a failed insert from a
			// successful one. The connection is still closed below.
			System.out.println(new StringBuilder("ERROR SQL: ").append(
					e.getMessage()).toString());
		}
		// Cerrar.
		GestorBD.getGestorBD().cerrarBD(con);
	}

	public void bajaMaquina(Maquina m) {
		// Conexion.
		con = GestorBD.getGestorBD().abrirBD();
		// Declaracion sentencia sql.
		try {
			smt = con.createStatement();
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
		// Delete.
		try {
			// Rows in maquina_caracteristicas and puestaenmarcha that carry this idMaquina are
			// deleted before the maquina row itself. If one delete throws, the later ones are
			// skipped and the earlier deletions remain.
			smt.executeUpdate(new StringBuilder(
					"delete from maquina_caracteristicas where idMaquina=")
					.append(m.getIdMaquina()).toString());

			smt.executeUpdate(new StringBuilder(
					"delete from puestaenmarcha where idMaquina=").append(
					m.getIdMaquina()).toString());

			smt.executeUpdate(new StringBuilder("delete from maquina where idMaquina=")
					.append(m.getIdMaquina()).toString());

		} catch (SQLException ex) {
			System.out.println(new StringBuilder("ERROR SQL: ").append(
					ex.getMessage()).toString());
		}
		// Cerrar.
		GestorBD.getGestorBD().cerrarBD(con);
	}

	/**
	 * m carries the new values and mv only selects the row by its id, so idMaquina itself is never
	 * changed. An id that matches no row updates nothing and reports nothing.
	 */
	public void modificarMaquina(Maquina m, Maquina mv) {
		// Conexion.
		con = GestorBD.getGestorBD().abrirBD();
		// Update.
		try {
			String s = new StringBuilder("update maquina set ")
					.append("idProtocolo=").append(m.getIdProtocoloMaquina())
					.append(", ").append("idInstalacion=")
					.append(m.getIdInstalacionMaquina()).append(", ")
					.append("numero=").append(m.getNumero()).append(", ")
					.append("tipo=?").append(", ")
					.append("nombreMaquina=?")
					.append(", ").append("fechaAltaMaquina='")
					.append(Fecha.aFormatoBD(m.getFechaAltaMaquina().toString()))
					.append("', ").append("fechaGarantiaMaquina='")
					.append(Fecha.aFormatoBD(m.getFechaGarantiaMaquina().toString()))
					.append("', ").append("ControlEnergia=").append(m.isControlEnergia())
					.append(", ")
					.append("observaciones=?")
					.append(" ").append("where idMaquina = ").append(mv.getIdMaquina()).toString();
			// Declaracion sentencia sql con los textos como parametros.
			PreparedStatement ps = con.prepareStatement(s);
			// Same placeholder order as in altaMaquina: tipo, nombreMaquina, observaciones.
			ps.setString(1, m.getTipo());
			ps.setString(2, m.getNombreMaquina());
			ps.setString(3, m.getObservaciones());
			ps.executeUpdate();
		} catch (SQLException ex) {
			System.out.println(new StringBuilder("ERROR SQL: ").append(
					ex.getMessage()).toString());
		}
		// Cerrar.
		GestorBD.getGestorBD().cerrarBD(con);
	}

	/**
	 * The count only sizes the vector; the vector still grows if rows appear between the two
	 * queries. Returns null if the count query fails, or a partly filled vector if loading fails.
	 */
	public Vector<Object> listadoMaquinas() {
		// Conexion.
		con = GestorBD.getGestorBD().abrirBD();
		// Resultset.
		ResultSet rs = null;
		Vector<Object> v = null;
		// Declaracion sentencia sql.
		try {
			smt = con.createStatement();
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
		// Select.
		try {
			// ----------------------------------------------------------------
			// Numero de maquinas.
			rs = smt.executeQuery("Select count(*) from maquina");
			// count(*) without GROUP BY always returns exactly one row, so this next() is always
			// true.
			rs.next();
			int cont = rs.getInt(1);
			// ----------------------------------------------------------------
			// Declaracion del vector.
			v = new Vector<Object>(cont);
			// ----------------------------------------------------------------
			rs = smt.executeQuery("Select * from maquina order by idInstalacion, nombreMaquina");
			// ----------------------------------------------------------------
			// Carga de datos desde la base de datos.
			while (rs.next()) {
				// The constructor takes idInstalacion before idProtocolo, the reverse of the
				// column order used in the insert.
				Maquina c = new Maquina(rs.getInt("idMaquina"), rs
						.getInt("idInstalacion"), rs.getInt("idProtocolo"), rs
						.getInt("numero"), rs.getString("tipo"),
						rs.getString("nombreMaquina"), Fecha.parseBD(rs.getString("fechaAltaMaquina")),
								Fecha.parseBD(rs.getString("fechaGarantiaMaquina")), rs
						.getString("observaciones"), rs.getBoolean("ControlEnergia"));
				v.add(c);
			}// Fin del bucle while.
				// ----------------------------------------------------------------
			rs.close();
			// Cerrar.
			GestorBD.getGestorBD().cerrarBD(con);
			// Devuelve el vector.
			return v;
		} catch (SQLException e) {
			System.out.println(new StringBuilder("ERROR SQL: ").append(
					e.getMessage()).toString());
			// Cerrar.
			GestorBD.getGestorBD().cerrarBD(con);
			return v;
		}
	}

	public Vector<Object> listadoMaquinasInstalacion(Instalacion i) {
		// Conexion.
		con = GestorBD.getGestorBD().abrirBD();
		// Resultset.
		ResultSet rs = null;
		Vector<Object> v = null;
		// Declaracion sentencia sql.
		try {
			smt = con.createStatement();
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
		// Select.
		try {
			// ----------------------------------------------------------------
			// Consulta en la base de datos con el filtro del usuario.
			rs = smt
					.executeQuery(new StringBuilder(
							"Select count(*) from maquina where idInstalacion=")
							.append(i.getIdInstalacion()).toString());
			rs.next();
			int cont = rs.getInt(1);
			// ----------------------------------------------------------------
			// Declaracion del vector.
			v = new Vector<Object>(cont);
			// ----------------------------------------------------------------
			rs = smt.executeQuery(new StringBuilder(
					"Select * from maquina where idInstalacion=").append(
					i.getIdInstalacion()).append(
					" order by idInstalacion, nombreMaquina").toString());
			// ----------------------------------------------------------------
			// Carga de datos desde la base de datos.
			while (rs.next()) {
				Maquina c = new Maquina(rs.getInt("idMaquina"), rs
						.getInt("idInstalacion"), rs.getInt("idProtocolo"), rs
						.getInt("numero"), rs.getString("tipo"),
						rs.getString("nombreMaquina"), Fecha.parseBD(rs.getString("fechaAltaMaquina")),
								Fecha.parseBD(rs.getString("fechaGarantiaMaquina")), rs
						.getString("observaciones"), rs.getBoolean("ControlEnergia"));
				// ----------------------------------------------------------------
				// Carga los objetos en el vector.
				v.add(c);
			}// Fin del bucle while.
				// ----------------------------------------------------------------
			rs.close();
			// Cerrar.
			GestorBD.getGestorBD().cerrarBD(con);
			// Devuelve el vector.
			return v;
		} catch (SQLException e) {
			System.out.println(new StringBuilder("ERROR SQL: ").append(
					e.getMessage()).toString());
			// Cerrar.
			GestorBD.getGestorBD().cerrarBD(con);
			return v;
		}
	}

	/**
	 * tipo must match exactly, because it is bound with = and not LIKE. A null Tipo matches no
	 * row.
	 */
	public Vector<Maquina> listadoMaquinasInstalacion(Instalacion i, String Tipo) {
		// Conexion.
		con = GestorBD.getGestorBD().abrirBD();
		// Resultset.
		ResultSet rs = null;
		Vector<Maquina> v = null;
		// Select.
		try {
			// ----------------------------------------------------------------
			// Consulta en la base de datos con el filtro del usuario.
			PreparedStatement ps = con.prepareStatement(new StringBuilder(
					"Select count(*) from maquina where idInstalacion=").append(
							i.getIdInstalacion()).append(" and tipo = ?").toString());
			ps.setString(1, Tipo);
			rs = ps.executeQuery();
			rs.next();
			int cont = rs.getInt(1);
			// ----------------------------------------------------------------
			// Declaracion del vector.
			v = new Vector<Maquina>(cont);
			// ----------------------------------------------------------------
			ps = con.prepareStatement(new StringBuilder(
					"Select * from maquina where idInstalacion=").append(
							i.getIdInstalacion()).append(" and tipo = ?")
							.append(" order by idInstalacion, nombreMaquina")
							.toString());
			ps.setString(1, Tipo);
			rs = ps.executeQuery();
			// ----------------------------------------------------------------
			// Carga de datos desde la base de datos.
			while (rs.next()) {
				Maquina c = new Maquina(rs.getInt("idMaquina"), rs
						.getInt("idInstalacion"), rs.getInt("idProtocolo"), rs
						.getInt("numero"), rs.getString("tipo"), rs
						.getString("nombreMaquina"), Fecha.parseBD(rs
								.getString("fechaAltaMaquina")), Fecha.parseBD(rs
										.getString("fechaGarantiaMaquina")), rs.getString("observaciones"),
										rs.getBoolean("ControlEnergia"));
				// ----------------------------------------------------------------
				// Carga los objetos en el vector.
				v.add(c);

			}// Fin del bucle while.
				// ----------------------------------------------------------------
			rs.close();
			// Cerrar.
			GestorBD.getGestorBD().cerrarBD(con);
			// Devuelve el vector.
			return v;
		} catch (SQLException e) {
			System.out.println(new StringBuilder("ERROR SQL: ").append(
					e.getMessage()).toString());
			// Cerrar.
			GestorBD.getGestorBD().cerrarBD(con);
			return v;
		}
	}

	public Vector<Maquina> listadoMaquinasInstalacion2(Instalacion i) {
		// Conexion.
		con = GestorBD.getGestorBD().abrirBD();
		// Resultset.
		ResultSet rs = null;
		Vector<Maquina> v = null;
		// Declaracion sentencia sql.
		try {
			smt = con.createStatement();
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
		// Select.
		try {
			// ----------------------------------------------------------------
			// Consulta en la base de datos con el filtro del usuario.
			rs = smt
					.executeQuery(new StringBuilder(
							"Select count(*) from maquina where idInstalacion=")
							.append(i.getIdInstalacion()).toString());
			rs.next();
			int cont = rs.getInt(1);
			// ----------------------------------------------------------------
			// Declaracion del vector.
			v = new Vector<Maquina>(cont);
			// ----------------------------------------------------------------
			rs = smt.executeQuery(new StringBuilder(
					"Select * from maquina where idInstalacion=").append(
					i.getIdInstalacion()).append(
					" order by idInstalacion, nombreMaquina").toString());
			// ----------------------------------------------------------------
			// Carga de datos desde la base de datos.
			while (rs.next()) {
				Maquina c = new Maquina(rs.getInt("idMaquina"), rs
						.getInt("idInstalacion"), rs.getInt("idProtocolo"), rs
						.getInt("numero"), rs.getString("tipo"), rs
						.getString("nombreMaquina"), Fecha.parseBD(rs
								.getString("fechaAltaMaquina")), Fecha.parseBD(rs
										.getString("fechaGarantiaMaquina")), rs.getString("observaciones"),
										rs.getBoolean("ControlEnergia"));
				v.add(c);

			}// Fin del bucle while.
				// ----------------------------------------------------------------
			rs.close();
			// Cerrar.
			GestorBD.getGestorBD().cerrarBD(con);
			// Devuelve el vector.
			return v;
		} catch (SQLException e) {
			System.out.println(new StringBuilder("ERROR SQL: ").append(
					e.getMessage()).toString());
			// Cerrar.
			GestorBD.getGestorBD().cerrarBD(con);
			return v;
		}
	}

	/**
	 * Only machines whose ControlEnergia equals 1 are listed.
	 */
	public Vector<Maquina> listadoMaquinasInstalacionEnergetica(Instalacion i) {
		// Conexion.
		con = GestorBD.getGestorBD().abrirBD();
		// Resultset.
		ResultSet rs = null;
		Vector<Maquina> v = null;
		// Declaracion sentencia sql.
		try {
			smt = con.createStatement();
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
		// Select.
		try {
			// ----------------------------------------------------------------
			// Consulta en la base de datos con el filtro del usuario.
			rs = smt.executeQuery(new StringBuilder(
					"Select count(*) from maquina where idInstalacion=").append(
							i.getIdInstalacion()).append(" and ControlEnergia=1").toString());
			rs.next();
			int cont = rs.getInt(1);
			// ----------------------------------------------------------------
			// Declaracion del vector.
			v = new Vector<Maquina>(cont);
			// ----------------------------------------------------------------
			rs = smt.executeQuery(new StringBuilder(
					"Select * from maquina where idInstalacion=").append(
							i.getIdInstalacion()).append(" and ControlEnergia=1").append(
									" order by idInstalacion, nombreMaquina").toString());
			// ----------------------------------------------------------------
			// Carga de datos desde la base de datos.
			while (rs.next()) {
				Maquina c = new Maquina(rs.getInt("idMaquina"), rs
						.getInt("idInstalacion"), rs.getInt("idProtocolo"), rs
						.getInt("numero"), rs.getString("tipo"), rs
						.getString("nombreMaquina"), Fecha.parseBD(rs
								.getString("fechaAltaMaquina")), Fecha.parseBD(rs
										.getString("fechaGarantiaMaquina")), rs.getString("observaciones"),
										rs.getBoolean("ControlEnergia"));
				v.add(c);

			}// Fin del bucle while.
				// ----------------------------------------------------------------
			rs.close();
			// Cerrar.
			GestorBD.getGestorBD().cerrarBD(con);
			// Devuelve el vector.
			return v;
		} catch (SQLException e) {
			System.out.println(new StringBuilder("ERROR SQL: ").append(
					e.getMessage()).toString());
			// Cerrar.
			GestorBD.getGestorBD().cerrarBD(con);
			return v;
		}
	}

	/**
	 * Lists machines of the installation that are not yet linked to this correctivo. The count
	 * covers all machines of the installation, so it is only an upper bound for the result.
	 */
	public Vector<Object> listadoMaquinasInstalacion(Instalacion i, Correctivo c) {
		// Conexion.
		con = GestorBD.getGestorBD().abrirBD();
		// Resultset.
		ResultSet rs = null;
		Vector<Object> v = null;
		// Declaracion sentencia sql.
		try {
			smt = con.createStatement();
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
		// Select.
		try {
			// ----------------------------------------------------------------
			rs = smt
					.executeQuery(new StringBuilder(
							"Select count(*) from maquina where idInstalacion=")
							.append(i.getIdInstalacion()).toString());
			rs.next();
			int cont = rs.getInt(1);
			// ----------------------------------------------------------------
			// Declaracion del vector.
			v = new Vector<Object>(cont);
			// Maquinas de la instalacion que no estan ya en el correctivo.
			rs = smt
					.executeQuery(new StringBuilder(
							"SELECT * FROM maquina WHERE idMaquina NOT IN")
							.append(
									" ( SELECT idMaquina FROM maquina_has_correctivo WHERE idCorrectivo = ")
									.append(c.getIdCorrectivo()).append(" )")
									.append(" AND idInstalacion = ").append(i.getIdInstalacion())
									.append(" order by nombreMaquina").toString());

			// ----------------------------------------------------------------
			// Carga de datos desde la base de datos.
			while (rs.next()) {
				Maquina m = new Maquina(rs.getInt("idMaquina"), rs
						.getInt("idInstalacion"), rs.getInt("idProtocolo"), rs
						.getInt("numero"), rs.getString("tipo"), rs
						.getString("nombreMaquina"), Fecha.parseBD(rs
								.getString("fechaAltaMaquina")), Fecha.parseBD(rs
										.getString("fechaGarantiaMaquina")), rs.getString("observaciones"),
										rs.getBoolean("ControlEnergia"));

				v.add(m);
			}// Fin del bucle while.
			rs.close();
			// Cerrar.
			GestorBD.getGestorBD().cerrarBD(con);
			// Devuelve el vector.
			return v;
		} catch (SQLException e) {
			System.out.println(new StringBuilder("ERROR SQL: ").append(
					e.getMessage()).toString());
			// Cerrar.
			GestorBD.getGestorBD().cerrarBD(con);
			return v;
		}
	}

	// metodo que se pasan 3 argumentos: el primero es la instalacion en la
	// quiero hacer el filtro; el segundo es el criterio de filtro; y el tercero
	// es el concepto de busqueda

	public Vector<Object> listadoMaquinasInstalacion(Instalacion i,
			String criterio, String concepto) {

		// Stays null when the criterion is rejected, the protocol is unknown or the count query
		// fails. The labels "Máquina", "Alta", "Protocolo" and "Garantía" are translated to
		// columns. A null criterio throws on equals.
		Vector<Object> v = null;

		// Traduce el criterio a la columna correspondiente y adapta el
		// concepto a su formato.

		if (criterio.equals("Máquina")) {
			criterio = "nombreMaquina";

		} else if(criterio.equals("Alta")){
			criterio = "fechaAltaMaquina";
			concepto=Fecha.aFormatoBD(concepto);
		} else if (criterio.equals("Protocolo")) {
			criterio = "idProtocolo";
			ProtocoloBD pbd = new ProtocoloBD();
			Protocolo p = pbd.obtenerProtocoloPorNombre(concepto);
			// el campo concepto, que tambien es variable hay que igualarlo al
			// id
			try {
				// A protocol name that matches nothing leaves p null. The NullPointerException is
				// caught and null is returned, without any query or connection.
				concepto = p.getIdProtocolo() + "";
			} catch (NullPointerException npe) {
				// No existe el objeto, y por tanto no existen resultados
				return v;
			}
		} else if (criterio.equals("Garantía")) {
			criterio = "fechaGarantiaMaquina";
			// el campo concepto, que tambien es variable hay que igualarlo al
			// concepto formateado
			concepto =Fecha.aFormatoBD(concepto);
		}

		// Any criterion not translated above must already be a listed column name. Otherwise this
		// returns null before a connection is opened.
		if (!esColumnaMaquina(criterio)) {
			return v;
		}

		con = GestorBD.getGestorBD().abrirBD();
		// Variables.
		ResultSet rs = null;
		PreparedStatement ps = null;
		// Select.
		try {
			// ----------------------------------------------------------------
			// INTRODUCIENDO LA CONSULTA
			if (criterio.equals("idProtocolo")) {
				// idProtocolo is compared with = because a prefix LIKE on "2" would also match 20,
				// 21 and so on. The other columns use a prefix LIKE.
				ps = con.prepareStatement(new StringBuilder(
						"Select count(*) from maquina where idInstalacion = ")
						.append(i.getIdInstalacion()).append(" and ").append(
								criterio).append(" = ?")
								.toString());
				ps.setString(1, concepto);
			} else {
				ps = con.prepareStatement(new StringBuilder(
						"Select count(*) from maquina where idInstalacion = ")
						.append(i.getIdInstalacion()).append(" and ").append(
								criterio).append(" like (?)").toString());
				// The trailing % makes this a prefix match: "Pren" finds "Prensa 1" but not "Gran
				// prensa". Any % or _ typed in concepto also acts as a wildcard.
				ps.setString(1, concepto + "%");
			}
			rs = ps.executeQuery();
			rs.next();
			int cont = rs.getInt(1);
			// ----------------------------------------------------------------
			// Declaracion del vector.
			v = new Vector<Object>(cont);
			if (criterio.equals("idProtocolo")) {
				ps = con.prepareStatement(new StringBuilder(
						"Select * from maquina where idInstalacion = ").append(
						i.getIdInstalacion()).append(" and ")
						.append(criterio).append(" = ?")
						.append(" order by nombreMaquina desc").toString());
				ps.setString(1, concepto);
			} else {
				ps = con.prepareStatement(new StringBuilder(
						"Select * from maquina where idInstalacion = ").append(
						i.getIdInstalacion()).append(" and ")
						.append(criterio).append(" like (?)")
						.append(" order by nombreMaquina desc").toString());
				ps.setString(1, concepto + "%");
			}
			rs = ps.executeQuery();
			// ----------------------------------------------------------------
			// Carga de datos desde la base de datos.
			while (rs.next()) {
				Maquina m = new Maquina(rs.getInt("idMaquina"), rs
						.getInt("idInstalacion"), rs.getInt("idProtocolo"), rs
						.getInt("numero"), rs.getString("tipo"), rs
						.getString("nombreMaquina"), Fecha.parseBD(rs
								.getString("fechaAltaMaquina")), Fecha.parseBD(rs
										.getString("fechaGarantiaMaquina")), rs.getString("observaciones"),
										rs.getBoolean("ControlEnergia"));

				v.add(m);
			}// Fin del bucle while.

			rs.close();
			// Cerrar.
			GestorBD.getGestorBD().cerrarBD(con);

			// Devuelve el vector.
			return v;
		} catch (SQLException e) {
			System.out.println(new StringBuilder("ERROR SQL: ").append(
					e.getMessage()).toString());
			// Cerrar.
			GestorBD.getGestorBD().cerrarBD(con);
			return v;
		}

	}

	/**
	 * Searches every installation. As in the overload with Instalacion, idProtocolo is compared
	 * with = and the other columns use a prefix LIKE. Returns null when the
	 * criterion is not a listed column.
	 */
	public Vector<Object> listadoMaquinas(String criterio, String concepto) {

		if (criterio.equals("Máquina")) {
			criterio = "nombreMaquina";
		} else if(criterio.equals("Alta")){
			criterio = "fechaAltaMaquina";
			concepto=Fecha.aFormatoBD(concepto) + "";
		} else if (criterio.equals("Garantía")) {
			criterio = "fechaGarantiaMaquina";
			concepto = Fecha.aFormatoBD(concepto) + "";

		} else if (criterio.equals("Protocolo")) {
			criterio = "idProtocolo";
			ProtocoloBD pbd = new ProtocoloBD();
			Protocolo p = pbd.obtenerProtocoloPorNombre(concepto);
			if (p == null) {
				// No existe el protocolo, y por tanto no existen resultados.
				return null;
			}
			concepto = p.getIdProtocolo() + "";

		}

		if (!esColumnaMaquina(criterio)) {
			return null;
		}

		// Conexion.
		con = GestorBD.getGestorBD().abrirBD();
		// Variable.
		ResultSet rs = null;
		Vector<Object> v = null;
		// Select.
		try {
			// ----------------------------------------------------------------
			// idProtocolo is compared with =; the other columns use a prefix LIKE.
			String operador = criterio.equals("idProtocolo") ? " = ?" : " like (?)";
			String parametro = criterio.equals("idProtocolo") ? concepto : concepto + "%";
			PreparedStatement ps = con.prepareStatement(new StringBuilder(
					"Select count(*) from maquina where ").append(criterio)
					.append(operador)
					.toString());
			ps.setString(1, parametro);
			rs = ps.executeQuery();
			rs.next();
			int cont = rs.getInt(1);
			// ----------------------------------------------------------------
			// Declaracion del vector.
			v = new Vector<Object>(cont);
			// Rows come back ordered by the filtered column itself.
			ps = con.prepareStatement(new StringBuilder(
					"Select * from maquina where ").append(criterio).append(
							operador).append(" order by ")
							.append(criterio).toString());
			ps.setString(1, parametro);
			rs = ps.executeQuery();
			// ----------------------------------------------------------------
			// Carga los objetos en el vector.
			while (rs.next()) {
				Maquina c = new Maquina(rs.getInt("idMaquina"), rs
						.getInt("idInstalacion"), rs.getInt("idProtocolo"), rs
						.getInt("numero"), rs.getString("tipo"), rs
						.getString("nombreMaquina"), Fecha.parseBD(rs
								.getString("fechaAltaMaquina")), Fecha.parseBD(rs
										.getString("fechaGarantiaMaquina")), rs.getString("observaciones"),
										rs.getBoolean("ControlEnergia"));
				v.add(c);
			}// Fin del bucle while.
			rs.close();
			// Cerrar.
			GestorBD.getGestorBD().cerrarBD(con);
			return v;
		} catch (SQLException e) {
			System.out.println(new StringBuilder("ERROR SQL: ").append(
					e.getMessage()).toString());
			// Cerrar.
			GestorBD.getGestorBD().cerrarBD(con);
			return v;
		}
	}

	/**
	 * Returns null when no row exists or when the query fails. The id is sent as a quoted literal.
	 */
	public Maquina obtenerMaquinaPorIdMaquina(int idMaquina) {
		// Conexion.
		con = GestorBD.getGestorBD().abrirBD();
		// Variable maquina.
		Maquina c = null;
		// Declaracion sentencia sql.
		try {
			smt = con.createStatement();
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
		// Obtener maquina.
		try {
			// ----------------------------------------------------------------
			// Sentencia.
			String s = new StringBuilder("select * from maquina where idMaquina='").append(idMaquina).append("'")
					.toString();
			// Ejecutar sentencia.
			ResultSet rs = smt.executeQuery(s);
			// ----------------------------------------------------------------
			// Carga los objetos del resultset.
			if (rs.next()) {
				c = new Maquina(rs.getInt("idMaquina"), 
						rs.getInt("idInstalacion"), rs.getInt("idProtocolo"), 
						rs.getInt("numero"), rs.getString("tipo"), 
						rs.getString("nombreMaquina"), 
						Fecha.parseBD(rs.getString("fechaAltaMaquina")), 
						Fecha.parseBD(rs.getString("fechaGarantiaMaquina")), 
						rs.getString("observaciones"),
						rs.getBoolean("ControlEnergia"));
			}
			rs.close();
		} catch (SQLException ex) {
			System.out.println(new StringBuilder("ERROR SQL: ").append(
					ex.getMessage()).toString());
		}
		// Cerrar.
		GestorBD.getGestorBD().cerrarBD(con);
		// Devuelve la maquina.
		return c;
	}

	public Maquina obtenerMaquinaPorNombreEIdInstalacion(String nombre,
			int idInstalacion) {
		// Conexion.
		con = GestorBD.getGestorBD().abrirBD();
		// Variable maquina.
		Maquina c = null;
		// Obtener maquina.
		try {
			// ----------------------------------------------------------------
			// Sentencia.
			String s = new StringBuilder(
					"select * from maquina where nombreMaquina=?")
					.append(" ")
					.append("and idInstalacion=").append(idInstalacion)
					.toString();
			// ----------------------------------------------------------------
			// Ejecutar sentencia.
			PreparedStatement ps = con.prepareStatement(s);
			ps.setString(1, nombre);
			ResultSet rs = ps.executeQuery();
			// ----------------------------------------------------------------
			// Carga los objetos del resultset.
			if(rs.next()){
				// Only the first row is used if several machines in the installation share the
				// name.
				c = new Maquina(rs.getInt("idMaquina"), rs
						.getInt("idInstalacion"), rs.getInt("idProtocolo"), rs
						.getInt("numero"), rs.getString("tipo"), rs
						.getString("nombreMaquina"), Fecha.parseBD(rs
								.getString("fechaAltaMaquina")), Fecha.parseBD(rs
										.getString("fechaGarantiaMaquina")), rs.getString("observaciones"),
										rs.getBoolean("ControlEnergia"));
			}
			rs.close();
		} catch (SQLException ex) {
			System.out.println(new StringBuilder("ERROR SQL: ").append(
					ex.getMessage()).toString());
		}
		// Cerrar.
		GestorBD.getGestorBD().cerrarBD(con);
		// Devuelve la maquina.
		return c;
	}

    /**
     * M&eacute;todo que comprueba si una máquina cuyo nombre ha sido
     * aportado como parámetro ya existe en la instalación, excluyendo a la
     * máquina que tiene un id específico.
     * 
     * @param nombre the nombre de la máquina.
     * @param IdMaquinav the id de la máquina a excluir.
     * @param idInstalacion the id de la instalación a la que pertenece la
     *                      maquina sobre la que se consulta su existencia.
     * @return true si existe una máquina con ese nombre y false
     *         en caso contrario.
     */
	public boolean ExisteMaquinaEnInstalacion(String nombre, int IdMaquinav, int idInstalacion){
	    con = GestorBD.getGestorBD().abrirBD();
        boolean resultado = false;
        // Obtener maquina.
        try {
            // ----------------------------------------------------------------
            // Sentencia.
            String s = "select * from maquina where nombreMaquina=?"
                + " and idInstalacion=" + idInstalacion
                + " and idMaquina != " + IdMaquinav;
            // Declaracion sentencia sql.
            PreparedStatement ps = con.prepareStatement(s);
            ps.setString(1, nombre);
            // ----------------------------------------------------------------
            // Ejecutar sentencia.
            ResultSet rs = ps.executeQuery();
            // ----------------------------------------------------------------
            // Carga los objetos del resultset.
            if(rs.next()){
                // Finding one row is enough. The exclusion lets an edited machine keep its own
                // name without counting as a duplicate.
                resultado = true;
            }
            rs.close();
        } catch (SQLException ex) {
            System.out.println("ERROR SQL: " + ex.getMessage());
        }
        GestorBD.getGestorBD().cerrarBD(con);
        return resultado;
	}
	
	public Vector<Object> listadoMaquinasCorrectivo(Correctivo c) {
		// Conexion.
		con = GestorBD.getGestorBD().abrirBD();
		Connection conCorrectivo = con;
		// Resultset.
		ResultSet rs = null;
		Vector<Object> v = null;
		// Declaracion sentencia sql.
		try {
			smt = con.createStatement();
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
		// Select.
		try {
			// ----------------------------------------------------------------
			// Consulta en la base de datos con el filtro del usuario.
			rs = smt
					.executeQuery(new StringBuilder(
							"Select count(*) from  maquina_has_correctivo where idCorrectivo=")
							.append(c.getIdCorrectivo()).toString());
			rs.next();
			int cont = rs.getInt(1);
			// ----------------------------------------------------------------
			// Declaracion del vector.
			v = new Vector<Object>(cont);
			// ----------------------------------------------------------------
			rs = smt
					.executeQuery(new StringBuilder(
							"Select idMaquina from maquina_has_correctivo where idCorrectivo=")
							.append(c.getIdCorrectivo()).append(
									" order by idMaquina").toString());
			// ----------------------------------------------------------------
			// Carga de datos desde la base de datos.
			while (rs.next()) {
				// Each call to obtenerMaquinaPorIdMaquina reassigns con and smt and closes its own
				// connection, so after this loop con no longer refers to the connection rs was
				// read from.
				Maquina m = this.obtenerMaquinaPorIdMaquina(rs.getInt("idMaquina"));
				v.add(m);
			}// Fin del bucle while.
			rs.close();
			// Cerrar.
			GestorBD.getGestorBD().cerrarBD(conCorrectivo);
			// Devuelve el vector.
			return v;
		} catch (SQLException e) {
			System.out.println(new StringBuilder("ERROR SQL: ").append(
					e.getMessage()).toString());
			// Cerrar.
			GestorBD.getGestorBD().cerrarBD(conCorrectivo);
			return v;
		}
	}
	
	public Vector<Object> listadoMaquinasInstalacion(String nombreInstalacion) {
		// Declaracion variables.
		ResultSet 		rs 			= null;
		Vector<Object>	v 			= null;
		StringBuffer	strQuery	= null; 
		// Conexion.
		con = GestorBD.getGestorBD().abrirBD();
		Connection conInstalacion = con;
		// Select.
		try {
			// Contar.
			strQuery = new StringBuffer("");
			strQuery.append("SELECT count(*) ");
			strQuery.append("FROM instalacion i, maquina m ");
			strQuery.append("WHERE i.idInstalacion=m.idInstalacion AND ");
			strQuery.append("i.nombreInstalacion LIKE ?");
			// Ejecustar select.
			PreparedStatement ps = con.prepareStatement(strQuery.toString());
			// Wrapped in % on both sides, so any installation whose name contains the text
			// matches. An empty name matches every installation.
			ps.setString(1, "%" + nombreInstalacion + "%");
			rs = ps.executeQuery();
			rs.next();
			// Obtener cuantas maquinas hay.
			int cont = rs.getInt(1);
			// ----------------------------------------------------------------
			// Crear vector del tamaño establecido por "cont".
			v = new Vector<Object>(cont);
			// ----------------------------------------------------------------
			// Obtener las maquinas.
			strQuery = new StringBuffer("");
			strQuery.append("SELECT m.idMaquina, m.idProtocolo, m.idInstalacion, m.nombreMaquina, ");
			strQuery.append("m.fechaAltaMaquina, m.fechaGarantiaMaquina, m.observaciones, i.nombreInstalacion ");
			strQuery.append("FROM instalacion i, maquina m ");
			strQuery.append("WHERE i.idInstalacion=m.idInstalacion AND ");
			strQuery.append("i.nombreInstalacion LIKE ?");
			ps = con.prepareStatement(strQuery.toString());
			ps.setString(1, "%" + nombreInstalacion + "%");
			rs = ps.executeQuery();
			// ----------------------------------------------------------------
			// Carga de datos desde la base de datos.
			while (rs.next()) {
				// Only idMaquina is taken from each row. The full machine is reloaded by
				// obtenerMaquinaPorIdMaquina, which reassigns con on every call.
				Maquina m = this.obtenerMaquinaPorIdMaquina(rs.getInt("idMaquina"));
				v.add(m);
			}// Fin del bucle while.
			rs.close();
			// Cerrar.
			GestorBD.getGestorBD().cerrarBD(conInstalacion);
			// Devuelve el vector.
			return v;
		} catch (SQLException e) {
			System.out.println(new StringBuilder("ERROR SQL: ").append(
					e.getMessage()).toString());
			// Cerrar.
			GestorBD.getGestorBD().cerrarBD(conInstalacion);
			return v;
		}
	}
	
	public Vector<Object> listadoMaquinasEncontradas(String criterio, String valor) {
		// Declaracion variables.
		ResultSet rs 				= null;
		Vector<Object>  v 			= null;
		StringBuffer 	strQuery    = null;
		String			strCriterio = null;
		// Comprobar parametros. Si hay valor pero no criterio no se consulta.
		if (criterio != null && criterio.trim().compareTo("")!=0 && 
				valor != null && valor.trim().compareTo("")!=0){
			// Comprobar criterio.
			if (criterio.equals("Instalacion")){
				// These labels are written without accents ("Instalacion", "Maquina"), unlike the
				// labels in listadoMaquinasInstalacion and listadoMaquinas.
				strCriterio = new String(" AND i.nombreInstalacion LIKE ?");
			} else if (criterio.equals("Maquina")) {
				strCriterio = new String(" AND m.nombreMaquina LIKE ?");
			} else if (criterio.equals("Fabricante")){
				strCriterio = new String(" AND mc2.valorMaquina_Caracteristicas LIKE (?)");
			} else if (criterio.equals("Modelo")){
				strCriterio = new String(" AND mc1.valorMaquina_Caracteristicas LIKE (?)");
			} else if (criterio.equals("Cliente")){
				strCriterio = new String(" AND c.nombreCliente LIKE ?");
			} else {
				strCriterio = new String("");
			}
		} else if (valor == null || valor.trim().compareTo("")==0) {
			strCriterio = new String("");
		}
		// Comprobamos si va a realizar la consulta a la base de datos. 
		if (strCriterio != null){
			// Conexion.
			con = GestorBD.getGestorBD().abrirBD();
			// Select.
			try {
				// Consulta en la base de datos con el filtro del usuario.
				strQuery = new StringBuffer("");
				// The inner joins keep only machines that have both a 'Modelo' and a 'Fabricante'
				// row in maquina_caracteristicas, and an installation linked to a cliente.
				strQuery.append("SELECT COUNT( m.idMaquina ) FROM maquina m WHERE m.idMaquina IN ( ");
				strQuery.append("SELECT m.idMaquina ");
				strQuery.append("FROM maquina m, instalacion i, cliente c, ");
				strQuery.append("maquina_caracteristicas mc1, protocolo_caracteristicas pc1, "); 
				strQuery.append("maquina_caracteristicas mc2, protocolo_caracteristicas pc2 ");
				strQuery.append("WHERE i.idInstalacion = m.idInstalacion ");
				strQuery.append("AND c.idCliente = i.idCliente ");
				/*
				 * Para la unión de maquina_caracteristica con máquina, con el campo 
				 * valorMaquina_Caracteristicas de maquina_caracteristicas, distinguiendo 
				 * si es modelo o fabricante, comprobamos en la tabla 
				 * protocolo_caracteristicas.
				 */
				// Modelo.
				strQuery.append("AND mc1.idMaquina = m.idMaquina ");
				strQuery.append("AND mc1.idProtocolo_Caracteristicas = pc1.idProtocolo_Caracteristicas ");
				strQuery.append("AND pc1.nombreProtocolo_Caracteristicas =  'Modelo' ");
				// Fabricante
				strQuery.append("AND mc2.idMaquina = m.idMaquina ");
				strQuery.append("AND mc2.idProtocolo_Caracteristicas = pc2.idProtocolo_Caracteristicas ");
				strQuery.append("AND pc2.nombreProtocolo_Caracteristicas = 'Fabricante' ");
				// Añadir los criterios a la consulta.
				strQuery.append(strCriterio).append(" )");
				PreparedStatement ps = con.prepareStatement(strQuery.toString());
				// El criterio, si lo hay, lleva el valor como parametro.
				if (strCriterio.length() > 0) {
					ps.setString(1, "%" + valor + "%");
				}
				rs = ps.executeQuery();
				rs.next();
				// Obtener el número de máquinas.
				int cont = rs.getInt(1);
				// ----------------------------------------------------------------
				// Declaracion del vector con el número de máquinas obtenidas como tamaño.
				v = new Vector<Object>(cont);
				// ----------------------------------------------------------------
				// Realizar de nuevo la consulta para obtener los datos.
				strQuery = new StringBuffer("");
				strQuery.append("SELECT m.idMaquina, m.idProtocolo, m.idInstalacion, m.nombreMaquina, ");
				strQuery.append("m.fechaAltaMaquina, m.fechaGarantiaMaquina, m.observaciones, ");
				strQuery.append("i.nombreInstalacion, c.nombreCliente, ");
				strQuery.append("mc1.valorMaquina_Caracteristicas AS Modelo, ");
				strQuery.append("mc2.valorMaquina_Caracteristicas AS Fabricante ");
				strQuery.append("FROM maquina m, instalacion i, cliente c, ");
				strQuery.append("maquina_caracteristicas mc1, protocolo_caracteristicas pc1, "); 
				strQuery.append("maquina_caracteristicas mc2, protocolo_caracteristicas pc2 ");
				strQuery.append("WHERE i.idInstalacion = m.idInstalacion ");
				strQuery.append("AND c.idCliente = i.idCliente ");
				/*
				 * Para la unión de maquina_caracteristica con máquina, con el campo 
				 * valorMaquina_Caracteristicas de maquina_caracteristicas, distinguiendo 
				 * si es modelo o fabricante, comprobamos en la tabla 
				 * protocolo_caracteristicas.
				 */
				// Modelo.
				strQuery.append("AND mc1.idMaquina = m.idMaquina ");
				strQuery.append("AND mc1.idProtocolo_Caracteristicas = pc1.idProtocolo_Caracteristicas ");
				strQuery.append("AND pc1.nombreProtocolo_Caracteristicas =  'Modelo' ");
				// Fabricante
				strQuery.append("AND mc2.idMaquina = m.idMaquina ");
				strQuery.append("AND mc2.idProtocolo_Caracteristicas = pc2.idProtocolo_Caracteristicas ");
				strQuery.append("AND pc2.nombreProtocolo_Caracteristicas = 'Fabricante' ");
				// Añadir los criterios a la consulta.
				strQuery.append(strCriterio);
				ps = con.prepareStatement(strQuery.toString());
				if (strCriterio.length() > 0) {
					ps.setString(1, "%" + valor + "%");
				}
				rs = ps.executeQuery();
				// ----------------------------------------------------------------
				// Carga de datos desde la base de datos a contenedor.
				MaquinaEncontrada mEnq = null;
				while (rs.next()) {
					mEnq = new MaquinaEncontrada();
					mEnq.setIdMaquina(rs.getInt("idMaquina"));
					mEnq.setIdProtocolo(rs.getInt("idProtocolo"));
					mEnq.setIdInstalacion(rs.getInt("idInstalacion"));
					mEnq.setNombreMaquina(rs.getString("nombreMaquina"));
					// java.sql.Date.toString gives yyyy-mm-dd, which is what Fecha.parse receives
					// here. The other methods use parseBD on getString instead. A null date column
					// throws here rather than being skipped.
					mEnq.setFechaAltaMaquina(Fecha.parse(rs.getDate("fechaAltaMaquina").toString()));
					mEnq.setFechaGarantiaMaquina(Fecha.parse(rs.getDate("fechaGarantiaMaquina").toString()));
					mEnq.setObservaciones(rs.getString("observaciones"));
					mEnq.setNombreInstalacion(rs.getString("nombreInstalacion"));
					mEnq.setNombreCliente(rs.getString("nombreCliente"));
					mEnq.setModelo(rs.getString("Modelo"));
					mEnq.setFabricante(rs.getString("Fabricante"));
					v.add(mEnq);
				}// Fin del bucle while.
				rs.close();
			} catch (SQLException e) {
				System.out.println(new StringBuilder("ERROR SQL: ").append(e.getMessage()).toString());
				// Unlike the other methods, the error is also sent to the log. Execution then
				// falls through, so the connection is closed and v is returned either null or
				// partly filled.
				log.warn(new StringBuilder(" ++++ Excepcion capturada en MaquinaBD.listadoMaquinasEncontradas(): ").append(e.toString()).append(" ++++ ").toString());				
			}
			// Cerrar.
			GestorBD.getGestorBD().cerrarBD(con);
		}
		// Devuelve el vector.
		return v;
	}

}// FIN DE LA CLASE
