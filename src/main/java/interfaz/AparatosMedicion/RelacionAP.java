/*
 * Window that links the values an aparato de medición measures to the mantenimientos of one
 * protocol at a time. The constructor loads the aparato's values into comboValor, then fills
 * comboProtocolo, whose listener loads that protocol's mantenimientos and calls cargarTabla. Three
 * vectors are kept in the same order as their combo or table, so a selected index maps straight to
 * an entry: valores to comboValor, mantenimientos to comboMantenimiento, relaciones to the table
 * rows. Añadir and Borrar write through AparatoMedicionBD and then call cargarTabla again, so the
 * table and relaciones always reflect the stored relations.
 */
package interfaz.AparatosMedicion;

import basedatos.AparatoMedicionBD;
import basedatos.ProtocoloBD;

import interfaz.utilidades.ListadoProtocolos;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.table.DefaultTableModel;

import negocio.AparatoMedicion_Valor;
import negocio.Protocolo;
import negocio.Protocolo_Mantenimiento;
import negocio.relacionap;

/**
 * Relaciona los valores que mide un aparato de medición con los mantenimientos de un protocolo
 * (tabla relacionap). La tabla muestra las relaciones del aparato con el protocolo elegido.
 */
public class RelacionAP extends JFrame {

	private static final long serialVersionUID = 2964816378054123071L;

	/**
	 * Id of the aparato being edited; every relation query and every new relation uses it.
	 */
	int idAparatoMedicion;
	/** Valores del aparato, en el orden del combo de valores. */
	Vector<AparatoMedicion_Valor> valores;
	/** Mantenimientos del protocolo elegido, en el orden del combo de mantenimientos. */
	Vector<Object> mantenimientos = new Vector<Object>();
	/** Relaciones del aparato con el protocolo elegido, en el orden de la tabla. */
	Vector<relacionap> relaciones = new Vector<relacionap>();

	public RelacionAP(int idAparatoMedicion) {
		initComponents();
		// Both this id and valores must be set before comboProtocolo is filled, because its
		// listener ends in cargarTabla, which reads the two.
		this.idAparatoMedicion = idAparatoMedicion;
		valores = new AparatoMedicionBD().listadoDescripcionValores2(idAparatoMedicion);
		// Descriptions are added in vector order, so comboValor index i is valores.elementAt(i),
		// which botonAñadir depends on.
		for (int i = 0; i < valores.size(); i++) {
			comboValor.addItem(valores.elementAt(i).getDescripcion());
		}
		// Al elegirse el primer protocolo se cargan sus mantenimientos y la tabla.
		new ListadoProtocolos().cargarCombo2(comboProtocolo);
	}

	private void initComponents() {

		labelProtocolo = new JLabel();
		comboProtocolo = new JComboBox();
		labelMantenimiento = new JLabel();
		comboMantenimiento = new JComboBox();
		labelValor = new JLabel();
		comboValor = new JComboBox();
		botonAñadir = new JButton();
		ScrollPanelRelaciones = new JScrollPane();
		tablaRelaciones = new JTable();
		botonBorrar = new JButton();
		botonCerrar = new JButton();

		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setTitle("Relación Dispositivo-Protocolo");

		labelProtocolo.setText("Protocolo:");
		// This listener is registered before the combo is filled, so filling it in the constructor
		// already triggers the first load.
		comboProtocolo.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				comboProtocoloActionPerformed(evt);
			}
		});

		labelMantenimiento.setText("Mantenimiento:");

		labelValor.setText("Valor del dispositivo:");

		botonAñadir.setText("Añadir");
		botonAñadir.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				botonAñadirActionPerformed(evt);
			}
		});

		// Placeholder empty model with the final headers; cargarTabla replaces the whole model on
		// each load.
		tablaRelaciones.setModel(new DefaultTableModel(new Object[][] {},
				new String[] { "Mantenimiento", "Valor" }));
		// Single selection, since Borrar deletes only the one row at getSelectedRow().
		tablaRelaciones.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
		ScrollPanelRelaciones.setViewportView(tablaRelaciones);

		botonBorrar.setText("Borrar");
		botonBorrar.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				botonBorrarActionPerformed(evt);
			}
		});

		botonCerrar.setText("Cerrar");
		botonCerrar.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				dispose();
			}
		});

		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(
				layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
						.addContainerGap()
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addGroup(layout.createSequentialGroup()
										.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
												.addComponent(labelProtocolo)
												.addComponent(labelMantenimiento)
												.addComponent(labelValor))
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
												.addComponent(comboProtocolo, 0, 320, Short.MAX_VALUE)
												.addComponent(comboMantenimiento, 0, 320, Short.MAX_VALUE)
												.addGroup(layout.createSequentialGroup()
														.addComponent(comboValor, 0, 220, Short.MAX_VALUE)
														.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
														.addComponent(botonAñadir))))
								.addComponent(ScrollPanelRelaciones, GroupLayout.DEFAULT_SIZE, 460, Short.MAX_VALUE)
								.addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
										.addComponent(botonBorrar)
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(botonCerrar)))
						.addContainerGap())
				);
		layout.setVerticalGroup(
				layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
						.addContainerGap()
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(labelProtocolo)
								.addComponent(comboProtocolo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(labelMantenimiento)
								.addComponent(comboMantenimiento, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(labelValor)
								.addComponent(comboValor, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addComponent(botonAñadir))
						.addGap(18, 18, 18)
						.addComponent(ScrollPanelRelaciones, GroupLayout.DEFAULT_SIZE, 200, Short.MAX_VALUE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(botonBorrar)
								.addComponent(botonCerrar))
						.addContainerGap())
				);

		pack();
	}

	/**
	 * Carga los mantenimientos del protocolo elegido y las relaciones del aparato con él.
	 */
	private void comboProtocoloActionPerformed(ActionEvent evt) {
		// Clear first so mantenimientos of the previous protocol don't stay selectable.
		comboMantenimiento.removeAllItems();
		Protocolo p = (Protocolo) comboProtocolo.getSelectedItem();
		// Replaces the vector that cargarTabla searches for mantenimiento names, so it must run
		// before cargarTabla.
		mantenimientos = new ProtocoloBD().listadoMantenimientosProtocolo(p.getIdProtocolo());
		for (int i = 0; i < mantenimientos.size(); i++) {
			comboMantenimiento.addItem(mantenimientos.elementAt(i));
		}
		cargarTabla();
	}

	/**
	 * Muestra en la tabla las relaciones del aparato con el protocolo elegido.
	 */
	public void cargarTabla() {
		Protocolo p = (Protocolo) comboProtocolo.getSelectedItem();
		relaciones = new AparatoMedicionBD().listadoRelacionap(idAparatoMedicion, p.getIdProtocolo());
		// One row per relation, columns mantenimiento name and value description; with 3 relations
		// this is a 3 by 2 array.
		Object[][] datos = new Object[relaciones.size()][2];
		for (int i = 0; i < relaciones.size(); i++) {
			relacionap r = relaciones.elementAt(i);
			// Linear search by id; a relation whose id matches no mantenimiento or value leaves
			// that cell null, shown empty, and if several match the last one wins.
			for (int j = 0; j < mantenimientos.size(); j++) {
				Protocolo_Mantenimiento pm = (Protocolo_Mantenimiento) mantenimientos.elementAt(j);
				if (pm.getIdProtocoloMantenimiento() == r.getIdProtocolo_Mantenimiento()) {
					datos[i][0] = pm.getNombreProtocoloMantenimiento();
				}
			}
			for (int j = 0; j < valores.size(); j++) {
				if (valores.elementAt(j).getIdAparatoMedicion_Valor() == r.getIdAparatoMedicion_Valor()) {
					datos[i][1] = valores.elementAt(j).getDescripcion();
				}
			}
		}
		// Cells are read-only so the table stays a view of the stored relations.
		tablaRelaciones.setModel(new DefaultTableModel(datos, new String[] { "Mantenimiento", "Valor" }) {
			private static final long serialVersionUID = -3906377426437591544L;

			public boolean isCellEditable(int rowIndex, int columnIndex) {
				return false;
			}
		});
	}

	/**
	 * Relaciona el valor elegido con el mantenimiento elegido del protocolo.
	 */
	private void botonAñadirActionPerformed(ActionEvent evt) {
		Protocolo p = (Protocolo) comboProtocolo.getSelectedItem();
		Protocolo_Mantenimiento pm = (Protocolo_Mantenimiento) comboMantenimiento.getSelectedItem();
		// Nothing is saved unless a protocol, a mantenimiento and a value are all selected.
		if (p == null || pm == null || comboValor.getSelectedIndex() == -1) {
			return;
		}
		AparatoMedicion_Valor amv = valores.elementAt(comboValor.getSelectedIndex());
		// The relation is built with 0 as its own id, the chosen value and mantenimiento ids, this
		// aparato and the protocol.
		new AparatoMedicionBD().altaRelacion(new relacionap(0, amv.getIdAparatoMedicion_Valor(),
				pm.getIdProtocoloMantenimiento(), idAparatoMedicion, p.getIdProtocolo()));
		// Reload so the new relation appears and relaciones stays aligned with the rows.
		cargarTabla();
	}

	/**
	 * Elimina la relación seleccionada en la tabla.
	 */
	private void botonBorrarActionPerformed(ActionEvent evt) {
		if (tablaRelaciones.getSelectedRow() != -1) {
			// Row index i of the table is relaciones.elementAt(i) because cargarTabla builds both
			// in the same order at the same time.
			new AparatoMedicionBD().bajaRelacion(relaciones.elementAt(tablaRelaciones.getSelectedRow()).getIdRelacionap());
			cargarTabla();
		}
	}

	private JLabel labelProtocolo;
	private JComboBox comboProtocolo;
	private JLabel labelMantenimiento;
	private JComboBox comboMantenimiento;
	private JLabel labelValor;
	private JComboBox comboValor;
	private JButton botonAñadir;
	private JScrollPane ScrollPanelRelaciones;
	private JTable tablaRelaciones;
	private JButton botonBorrar;
	private JButton botonCerrar;
}
