/*
 * Fills a Swing JTable with measuring devices, showing brand, model and version as a read-only,
 * single-selection list inside the given scroll pane. One overload fetches a page of devices from
 * AparatoMedicionBD by offset, count and sort order. The other takes an already loaded vector.
 * Both build the same three-column model, header font and column widths, and then set the table as
 * the scroll pane's view. Any exception is logged as a warning and not rethrown, so callers get no
 * failure signal.
 */
package interfaz.utilidades;

import basedatos.AparatoMedicionBD;

import java.awt.Font;
import java.util.Vector;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

import negocio.AparatoMedicion;

import utilidades.log.AmiCYFlog;

/**
 * Clase para el listado de Aparatos de Medicion en JTables
 */
public class ListadoAparatoMedicion {

	private AmiCYFlog log = new AmiCYFlog();
	/**
	 * The field has the same name as its type; the calls below go to this instance.
	 */
	private AparatoMedicionBD AparatoMedicionBD = new AparatoMedicionBD();

	/**
	 * Metodo para cargar el listado de Aparatos de Medicion en un JTable,
	 * limitado por un rango.
	 */
	public void prepararTabla(JTable tabladispositivos,
			JScrollPane ScrollPanelDispositivos, String orden, int ini, int num) {
		try {
			// Arguments go to the DB call in the order start, count, order; every element must be
			// an AparatoMedicion or the cast throws into the catch.
			Vector<Object> v = AparatoMedicionBD.listadoAparatosMedicion(ini,
					num, orden);
			// The model's column count follows the three header names, so the unused fourth slot
			// of each row is not shown.
			Object[][] ao = new Object[v.size()][4];
			for (int i = 0; i < v.size(); i++) {
				AparatoMedicion am = (AparatoMedicion) v.elementAt(i);
				ao[i][0] = am.getMarca();
				ao[i][1] = am.getModelo();
				ao[i][2] = am.getVersion();
			}
			tabladispositivos.getTableHeader().setFont(
					new Font("Verdana", Font.BOLD, 10));
			tabladispositivos
					.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
			ScrollPanelDispositivos
					.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
			ScrollPanelDispositivos
					.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			tabladispositivos.setAutoscrolls(true);
			// Single selection lets callers map the one selected row back to element i of the
			// source vector.
			tabladispositivos.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			ScrollPanelDispositivos.setVerticalScrollBar(ScrollPanelDispositivos
					.createVerticalScrollBar());

			String[] ArrayCampos = new String[3];
			ArrayCampos[0] = "Marca";
			ArrayCampos[1] = "Modelo";
			ArrayCampos[2] = "Version";

			DefaultTableModel modelo = new DefaultTableModel(ao, ArrayCampos) {
				private static final long serialVersionUID = 4189070294688017839L;

				// Every cell is read-only, so the table is for display and selection only.
				public boolean isCellEditable(int fila, int columna) {
					return false;
				}
			};
			tabladispositivos.setModel(modelo);
			TableColumn columna = tabladispositivos.getColumnModel().getColumn(
					0);
			// With AUTO_RESIZE_ALL_COLUMNS these widths act as proportions, giving the first
			// column about 340/740 of the width.
			columna.setPreferredWidth(340);
			columna = tabladispositivos.getColumnModel().getColumn(1);
			columna.setPreferredWidth(200);
			columna = tabladispositivos.getColumnModel().getColumn(2);
			columna.setPreferredWidth(200);
			ScrollPanelDispositivos.setViewportView(tabladispositivos);
		} catch (Exception e) {
			// Errors, including failed DB calls and casts, are only logged; the table may keep its
			// previous model.
			log
					.warn(" ++++ Excepcion capturada en ListadoAparatoMedicion.prepararTabla(ini,fin,order): "
							+ e.toString() + " ++++ ");
		}
	}

	/**
	 * Metodo para cargar el listado de Aparatos de Medicion en un JTable
	 */
	public void prepararTabla(JTable tabladispositivos,
			JScrollPane ScrollPanelDispositivos, Vector<Object> v) {
		try {

			// Rows follow the vector's order; a null vector throws and is logged by the catch
			// below.
			Object[][] ao = new Object[v.size()][3];
			for (int i = 0; i < v.size(); i++) {
				AparatoMedicion am = (AparatoMedicion) v.elementAt(i);
				ao[i][0] = am.getMarca();
				ao[i][1] = am.getModelo();
				ao[i][2] = am.getVersion();
			}
			tabladispositivos.getTableHeader().setFont(
					new Font("Verdana", Font.BOLD, 10));
			tabladispositivos
					.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
			ScrollPanelDispositivos
					.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
			ScrollPanelDispositivos
					.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			tabladispositivos.setAutoscrolls(true);
			tabladispositivos.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			ScrollPanelDispositivos.setVerticalScrollBar(ScrollPanelDispositivos
					.createVerticalScrollBar());

			String[] ArrayCampos = new String[3];
			ArrayCampos[0] = "Marca";
			ArrayCampos[1] = "Modelo";
			ArrayCampos[2] = "Version";

			DefaultTableModel modelo = new DefaultTableModel(ao, ArrayCampos) {
				private static final long serialVersionUID = -4357112332630645225L;

				public boolean isCellEditable(int fila, int columna) {
					return false;
				}
			};
			tabladispositivos.setModel(modelo);
			TableColumn columna = tabladispositivos.getColumnModel().getColumn(
					0);
			columna.setPreferredWidth(340);
			columna = tabladispositivos.getColumnModel().getColumn(1);
			columna.setPreferredWidth(200);
			columna = tabladispositivos.getColumnModel().getColumn(2);
			columna.setPreferredWidth(200);
			ScrollPanelDispositivos.setViewportView(tabladispositivos);
		} catch (Exception e) {
			// Same silent handling as the other overload: a warning log entry and no rethrow.
			log
					.warn(" ++++ Excepcion capturada en ListadoAparatoMedicion.prepararTabla(param vector): "
							+ e.toString() + " ++++ ");
		}
	}

}
