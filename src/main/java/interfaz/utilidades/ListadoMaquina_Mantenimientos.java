/*
 * Builds Swing tables that list the maintenance items of a protocol so a value can be typed next
 * to each one. Each method fetches the items through the database classes and copies them into an
 * Object[][] in which row i is element i of the fetched Vector. It then sets the header font,
 * scroll policies and single-row selection, and installs a DefaultTableModel subclass that lets
 * only one column be edited. Finally it sizes the columns and places the table in the scroll pane.
 * The Vector is returned so the caller can map a selected row back to its Protocolo_Mantenimiento.
 */
package interfaz.utilidades;

import basedatos.MaquinaBD;
import basedatos.ProtocoloBD;
import basedatos.puestaEnMarchaBD;

import java.util.Vector;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

import negocio.Protocolo_Mantenimiento;
import negocio.PuestaEnMarcha;

public class ListadoMaquina_Mantenimientos {
	/**
	 * Fills the table for one machine with the protocol's items at the given frequency. Beside
	 * each item it shows the PuestaEnMarcha value already stored for that machine, or a
	 * placeholder when none is stored. Both queries run before the loop: the items, and the
	 * PuestaEnMarcha records of the machine resolved from idMaquina.
	 */
	public Vector<Object> limpiarTabla(JTable tablaMantenimientos, JScrollPane jScrollPane1, int idProtocolo, int frecuencia,
			int idMaquina) {
		// Se obtienen los datos
		ProtocoloBD ubd = new ProtocoloBD();
		Vector<Object> v = ubd.listadoMantenimientosProtocolo(idProtocolo, frecuencia);
		puestaEnMarchaBD pembd = new puestaEnMarchaBD();
		MaquinaBD mbd = new MaquinaBD();
		Vector<Object> v1 = pembd.listadopuestaenmarcha(mbd.obtenerMaquinaPorIdMaquina(idMaquina));
		// An empty item list gives a zero-row array, so the table shows only its headers.
		Object[][] ao = new Object[v.size()][4];

		// Se pasan los elementos de la base de datos a la tabla
		for (int i = 0; i < v.size(); i++) {
			Protocolo_Mantenimiento u = (Protocolo_Mantenimiento) v.elementAt(i);
			ao[i][0] = u.getNombreProtocoloMantenimiento();
			ao[i][1] = "";
			// Kept when no PuestaEnMarcha record carries this item's id.
			String valorPuestaEnMarcha = "Inserte valor...";

			// Every record is compared and the loop never breaks, so the last match wins: records
			// with values "5" then "7" for the same id leave "7" in the cell.
			for (int j = 0; j < v1.size(); j++) {
				PuestaEnMarcha pem = (PuestaEnMarcha) v1.elementAt(j);
				if (u.getIdProtocoloMantenimiento() == pem.getIdProtocolo_Mantenimiento()) {
					valorPuestaEnMarcha = pem.getValorPuestaEnMarcha();
				}
			}
			ao[i][2] = valorPuestaEnMarcha;
			// The id goes in a fourth column that is drawn at zero width, so a selected row can be
			// traced to its item.
			ao[i][3] = u.getIdProtocoloMantenimiento();
		}

		// Se asigna el modelo de la tabla a la tabla
		tablaMantenimientos.getTableHeader().setFont(new java.awt.Font("Verdana", java.awt.Font.BOLD, 10));
		tablaMantenimientos.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		jScrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		jScrollPane1.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		tablaMantenimientos.setAutoscrolls(true);
		tablaMantenimientos.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		jScrollPane1.setVerticalScrollBar(jScrollPane1.createVerticalScrollBar());
		String[] ArrayCampos = new String[4];

		ArrayCampos[0] = "Mantenimiento";
		ArrayCampos[1] = "Valor";
		ArrayCampos[2] = "Puesta en Marcha";
		ArrayCampos[3] = "";

		DefaultTableModel modelo = new DefaultTableModel(ao, ArrayCampos) {
			private static final long serialVersionUID = -4221785510042000319L;
			// One flag per column, in header order; only "Valor" is editable. The array is indexed
			// directly by columnIndex, so its length must match the column count.
			boolean[] canEdit = { false, true, false, false };

			@Override
			public boolean isCellEditable(int rowIndex, int columnIndex) {
				return canEdit[columnIndex];
			}
		};

		tablaMantenimientos.setModel(modelo);
		tablaMantenimientos.getColumnModel().getColumn(0).setPreferredWidth(500);
		tablaMantenimientos.getColumnModel().getColumn(1).setPreferredWidth(80);
		tablaMantenimientos.getColumnModel().getColumn(2).setPreferredWidth(180);
		// Columna oculta con el id del mantenimiento
		tablaMantenimientos.getColumnModel().getColumn(3).setPreferredWidth(0);
		// Pinning the minimum and maximum to 0 keeps auto-resize and user dragging from widening
		// the hidden id column.
		tablaMantenimientos.getColumnModel().getColumn(3).setMinWidth(0);
		tablaMantenimientos.getColumnModel().getColumn(3).setMaxWidth(0);


		jScrollPane1.setViewportView(tablaMantenimientos);
		// Row i of the model matches element i of v, since no sorter is installed.
		return v;
	}

	/**
	 * Lists every item of the protocol with no frequency filter and no stored values. Each row
	 * shows the name, the frequency and the placeholder, which the user overwrites in the editable
	 * third column.
	 */
	public Vector<Object> limpiarTablaPuestaEnMarcha(JTable tablaMantenimientos, JScrollPane jScrollPane1, int idProtocolo) {
		// Se obtienen los datos
		ProtocoloBD ubd = new ProtocoloBD();
		Vector<Object> v = ubd.listadoMantenimientosProtocolo(idProtocolo);
		Object[][] ao = new Object[v.size()][3];

		// Se pasan los elementos de la base de datos a la tabla
		for (int i = 0; i < v.size(); i++) {
			Protocolo_Mantenimiento u = (Protocolo_Mantenimiento) v.elementAt(i);

			ao[i][0] = u.getNombreProtocoloMantenimiento();
			ao[i][1] = u.getFrecuenciaProtocoloMantenimiento();
			ao[i][2] = "Inserte valor...";

		}

		// Se asigna el modelo de la tabla a la tabla
		tablaMantenimientos.getTableHeader().setFont(new java.awt.Font("Verdana", java.awt.Font.BOLD, 10));
		tablaMantenimientos.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		jScrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		jScrollPane1.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		tablaMantenimientos.setAutoscrolls(true);
		tablaMantenimientos.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		jScrollPane1.setVerticalScrollBar(jScrollPane1.createVerticalScrollBar());
		String[] ArrayCampos = new String[3];

		ArrayCampos[0] = "Mantenimiento";
		ArrayCampos[1] = "Frecuencia";
		ArrayCampos[2] = "Valor";

		DefaultTableModel modelo = new DefaultTableModel(ao, ArrayCampos) {
			private static final long serialVersionUID = 8859569373410036721L;
			// Only the third column, "Valor", accepts edits.
			boolean[] canEdit = { false, false, true };

			@Override
			public boolean isCellEditable(int rowIndex, int columnIndex) {
				return canEdit[columnIndex];
			}
		};

		tablaMantenimientos.setModel(modelo);
		tablaMantenimientos.getColumnModel().getColumn(0).setPreferredWidth(600);
		tablaMantenimientos.getColumnModel().getColumn(1).setPreferredWidth(75);
		tablaMantenimientos.getColumnModel().getColumn(1).setPreferredWidth(75);

		jScrollPane1.setViewportView(tablaMantenimientos);
		return v;
	}

}
