/*
 * Reads and writes rows of the material table through connections obtained from GestorBD. Each
 * public method opens its own connection, runs one or two queries, turns every result row into a
 * Material through the same five-column constructor, and closes the connection with cerrarBD
 * before returning. SQL errors are printed to standard output rather than thrown, so callers see
 * null, an empty or partly filled vector, or no change instead of an exception. The filtered
 * listing turns a label into a column name and checks it against a fixed list before building its
 * query.
 */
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

import negocio.Material;

public class MaterialBD {

	/**
	 * Reassigned at the start of every method, so these fields only ever hold the connection and
	 * statement of the most recent call.
	 */
	private Connection con = null;
	private Statement smt = null;

	public void altaMaterial(Material m) {
		con = GestorBD.getGestorBD().abrirBD();
		ResultSet rs = null;
		try {
			smt = con.createStatement();
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
		try {
			// A reference that is already stored blocks the insert: the user gets a warning dialog
			// and nothing is written.
			PreparedStatement ps = con.prepareStatement("Select * from material where referenciaMaterial = ?");
			ps.setString(1, m.getReferenciaMaterial());
			rs = ps.executeQuery();
			if (rs.next()) {
				
				JOptionPane mensaje = new JOptionPane();
				Dimension screenSize =Toolkit.getDefaultToolkit().getScreenSize();
				mensaje.setLocation(screenSize.width / 2 - mensaje.getSize().width / 2, 
						screenSize.height / 2 - mensaje.getSize().height / 2);
				JOptionPane.showMessageDialog(null, "Ese material ya existe", "Aviso",
						JOptionPane.WARNING_MESSAGE);
			} else { 

			// Reference and concept are bound as parameters, while discount and amount are numbers
			// written into the SQL text; a discount of 12.5 appears as 12.5 in the values list.
			String s = "insert into material (referenciaMaterial,conceptoMaterial,descuentoMaterial,importeMaterial) " +
					"values(?,?,"
					+ m.getDescuentoMaterial() + ","
					+ m.getImporteMaterial() + ")";
			PreparedStatement psAlta = con.prepareStatement(s);
			psAlta.setString(1, m.getReferenciaMaterial());
			psAlta.setString(2, m.getConceptoMaterial());
			psAlta.executeUpdate();
		}
		} catch (SQLException e) {
			System.out.println("ERROR SQL: " + e.getMessage());
		}
		// Reached both after success and after a caught SQLException, so the connection is closed
		// in either case.
		GestorBD.getGestorBD().cerrarBD(con);
	}
	

	/**
	 * Método para borrar un registro de la tabla material
	 * 
	 * @param referencia
	 *            La referencia del material a borrar.
	 */
	public void bajaMaterial(String referencia) {
		con = GestorBD.getGestorBD().abrirBD();
		try {
			smt = con.createStatement();
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
		try {
			// A reference with no matching row deletes nothing and raises no error.
			PreparedStatement ps = con.prepareStatement("delete from material where referenciaMaterial=?");
			ps.setString(1, referencia);
			ps.executeUpdate();
		} catch (SQLException ex) {
			System.out.println("ERROR SQL: " + ex.getMessage());
		}
		GestorBD.getGestorBD().cerrarBD(con);
	}

	/**
	 * Método para actualizar los datos de un objeto Material en la
	 * tabla material.
	 * 
	 * @param p
	 *            El objeto con los nuevos datos.
	 * @param pv
	 *            El objeto cuyo idMaterial identifica el registro a actualizar.
	 */
	public void modificarMaterial(Material p, Material pv) {
		con = GestorBD.getGestorBD().abrirBD();
		try {
			smt = con.createStatement();
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
		try {
			// p supplies every new value, including the reference, while pv only supplies the
			// idMaterial that selects the row, so a material's reference can be changed by passing
			// its previous object as pv.
			String s = "update material set " + "referenciaMaterial=?,"
					+ "conceptoMaterial=?,"
					+ " descuentoMaterial=" + p.getDescuentoMaterial() + ","
					 + " importeMaterial=" + p.getImporteMaterial()
					+ " where idMaterial=" + pv.getIdMaterial();
			PreparedStatement ps = con.prepareStatement(s);
			ps.setString(1, p.getReferenciaMaterial());
			ps.setString(2, p.getConceptoMaterial());
			ps.executeUpdate();
		} catch (SQLException ex) {
			System.out.println("ERROR SQL: " + ex.getMessage());
		}
		GestorBD.getGestorBD().cerrarBD(con);
	}

	/**
	 * Método para obtener una instancia de tipo Material con la
	 * referencia pasada
	 * 
	 * @param referencia
	 *            La referencia del material a buscar
	 * @return El material encontrado, o null si no existe
	 */
	 public Material obtenerMaterial(String referencia) {

		con = GestorBD.getGestorBD().abrirBD();
		ResultSet rs = null;
		Material k = null;
		try {
			smt = con.createStatement();
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
		try {
			
			String consulta = "Select * from material "
					+ "where referenciaMaterial = ?";
			PreparedStatement ps = con.prepareStatement(consulta);
			ps.setString(1, referencia);
			rs = ps.executeQuery();
			
			// If several rows share the reference, each one overwrites k and the last row read is
			// returned; when no row matches, k stays null.
			while (rs.next()) {
				
				k = new Material(
						rs.getInt("idMaterial"),
						rs.getString("referenciaMaterial"),
						rs.getString("conceptoMaterial"),
						rs.getDouble("descuentoMaterial"),
						rs.getDouble("importeMaterial"));

			}
			rs.close();
			GestorBD.getGestorBD().cerrarBD(con);
		} catch (SQLException e) {
			System.out.println("ERROR SQL: " + e.getMessage());
			GestorBD.getGestorBD().cerrarBD(con);
		}

		return k;
	}
	

	public Material obtenerMaterial(int idMaterial) {

		con = GestorBD.getGestorBD().abrirBD();
		ResultSet rs = null;
		Material k = null;
		
		try {
			smt = con.createStatement();
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
		try {
			
			String consulta = "Select * from material "
					+ "where idMaterial = " + idMaterial;
			
			// The int id is concatenated straight into the query, since a number needs no quoting.
			rs = smt.executeQuery(consulta);
			
			while (rs.next()) {
				
				k = new Material(
						rs.getInt("idMaterial"),
						rs.getString("referenciaMaterial"),
						rs.getString("conceptoMaterial"),
						rs.getDouble("descuentoMaterial"),
						rs.getDouble("importeMaterial"));
			}
			rs.close();
			GestorBD.getGestorBD().cerrarBD(con);
			
		} catch (SQLException e) {
			
			System.out.println("ERROR SQL: " + e.getMessage());
			GestorBD.getGestorBD().cerrarBD(con);
		}

		return k;
	}

	/**
	 * Método para obtener un vector con todos los materiales de la
	 * tabla material.
	 * 
	 * @return Devuelve un vector con todos los objetos materiales.
	 */
	public Vector<Object> listadoMateriales() {
		con = GestorBD.getGestorBD().abrirBD();
		ResultSet rs = null;
		Vector<Object> v = null;
		try {
			smt = con.createStatement();
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
		try {
			// The count only sets the vector's initial capacity. An empty table gives an empty
			// vector, a failure in the count leaves null, and a failure while reading rows returns
			// the rows read so far.
			rs = smt
					.executeQuery("Select count(*) from material");
			rs.next();
			int cont = rs.getInt(1);
			v = new Vector<Object>(cont);
			rs = smt
					.executeQuery("Select * from material order by idMaterial");
			while (rs.next()) {
				Material k = new Material(
						rs.getInt("idMaterial"),
						rs.getString("referenciaMaterial"),
						rs.getString("conceptoMaterial"),
						rs.getDouble("descuentoMaterial"),
						rs.getDouble("importeMaterial"));
				v.add(k);
			}
			rs.close();
			GestorBD.getGestorBD().cerrarBD(con);
		} catch (SQLException e) {
			System.out.println("ERROR SQL: " + e.getMessage());
			GestorBD.getGestorBD().cerrarBD(con);
		}
		return v;
	}

	/**
	 * Método para obtener un vector con los materiales de la
	 * tabla material. La función busca en el atributo que el
	 * parámetro criterio indique el valor indicado en el parámetro
	 * concepto.
	 * 
	 * @param criterio
	 *            Nombre del atributo de la tabla en el que se busca
	 * @param concepto
	 *            Valor del atributo que se busca
	 * @return Devuelve un vector con los objetos materiales encontrados.
	 */
	public Vector<Object> listadoMateriales(String criterio, String concepto) {

		// Maps the labels Referencia, Concepto and Importe to their column names; any other value
		// is kept as given and must already be a column name. A null criterio throws
		// NullPointerException here.
		if (criterio.equals("Referencia"))
			criterio = "referenciaMaterial";
		else if (criterio.equals("Concepto"))
			criterio = "conceptoMaterial";
		else if (criterio.equals("Importe"))
			criterio = "importeMaterial";

		// The column name is concatenated into the SQL because it cannot be bound as a parameter,
		// so only names in the fixed list get past this point; anything else returns null before a
		// connection is opened.
		if (!esColumnaMaterial(criterio))
			return null;

		con = GestorBD.getGestorBD().abrirBD();
		ResultSet rs = null;
		Vector<Object> v = null;
		try {
			smt = con.createStatement();
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
		try {
			
			PreparedStatement ps;
			// In the count only idMaterial is matched exactly. Every other column, importe
			// included, uses a substring pattern, so concepto "tor" becomes "%tor%".
			if (criterio.equals("idMaterial")) {
				ps = con.prepareStatement("Select count(*) from material where "
						+ criterio + " = ?");
				ps.setString(1, concepto);
			} else if (criterio.equals("importeMaterial")) {
				ps = con.prepareStatement("Select count(*) from material where "
						+ criterio + " like (?)");
				ps.setString(1, "%" + concepto + "%");
			} else {
				ps = con.prepareStatement("Select count(*) from material where "
						+ criterio + " like (?)");
				ps.setString(1, "%" + concepto + "%");
			}
			rs = ps.executeQuery();
			
			rs.next();
			int cont = rs.getInt(1);
			v = new Vector<Object>(cont);
			// Here unidadesMaterial is also matched exactly. Because the count above only sizes
			// the vector, this query alone decides which rows are returned.
			if (criterio.equals("idMaterial")
					|| criterio.equals("unidadesMaterial")) {
				ps = con.prepareStatement("Select * from material where "
						+ criterio + " = ?"
						+ " order by conceptoMaterial");
				ps.setString(1, concepto);
			} else if (criterio.equals("importeMaterial")) {
				ps = con.prepareStatement("Select * from material where "
						+ criterio + " like (?)"
						+ " order by importeMaterial");
				ps.setString(1, "%" + concepto + "%");
			} else {
				// Text columns are ordered by the searched column itself. For example, criterio
				// Concepto with concepto "tor" runs conceptoMaterial like '%tor%' order by
				// conceptoMaterial.
				ps = con.prepareStatement("Select * from material where "
						+ criterio + " like (?)"
						+ " order by " + criterio);
				ps.setString(1, "%" + concepto + "%");
			}
			rs = ps.executeQuery();
			while (rs.next()) {
				Material k = new Material(
						rs.getInt("idMaterial"),
						rs.getString("referenciaMaterial"),
						rs.getString("conceptoMaterial"),
						rs.getDouble("descuentoMaterial"),
						rs.getDouble("importeMaterial"));
				v.add(k);
			}
			rs.close();
			GestorBD.getGestorBD().cerrarBD(con);
		} catch (SQLException e) {
			System.out.println("ERROR SQL: " + e.getMessage());
			GestorBD.getGestorBD().cerrarBD(con);
		}

		
		return v;
	}

	/**
	 * Exact, case-sensitive match against the six column names the filtered search accepts.
	 */
	private static boolean esColumnaMaterial(String columna) {
		return columna.equals("idMaterial")
				|| columna.equals("referenciaMaterial")
				|| columna.equals("conceptoMaterial")
				|| columna.equals("descuentoMaterial")
				|| columna.equals("importeMaterial")
				|| columna.equals("unidadesMaterial");
	}
}
