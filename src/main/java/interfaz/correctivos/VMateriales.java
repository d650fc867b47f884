/*
 * Manages the materials recorded against one correctivo. The table lists them through
 * ListadoMateriales for cc. Nuevo reveals a detail panel where the user picks a reference from the
 * combo; MaterialBD then loads the concept and unit price, and each key release in the units field
 * recomputes total = price × units. Alta stores the material and its units through
 * MaterialesCorrectivoBD. Clicking a table row reveals Borrar, which deletes the material of the
 * selected row. After Alta or Borrar, the window rebuilds its own table and the parent
 * PanelCorrectivos correctivos table, resets the detail fields and hides Borrar again.
 */
package interfaz.correctivos;

import basedatos.CorrectivoBD;
import basedatos.MaterialBD;
import basedatos.MaterialesCorrectivoBD;

import interfaz.utilidades.ListadoCorrectivos;
import interfaz.utilidades.ListadoMateriales;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

import negocio.Correctivo;
import negocio.Material;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

@SuppressWarnings("all")
public class VMateriales extends JFrame {

	private static final long serialVersionUID = 444470664541291673L;
	/**
	 * Owner of every material link written or removed here.
	 */
	Correctivo cc = null;
	/**
	 * Supplies the installation (ic) and the correctivos table that are refreshed after each
	 * change.
	 */
	PanelCorrectivos pcc=null;
	public VMateriales(Correctivo c,PanelCorrectivos pc) {
		initComponents();
		cc=c;
		pcc=pc;
		// Hidden at start: Nuevo reveals the panel and the Alta button, and a row click reveals
		// Borrar.
		panelDetallesMaterial.setVisible(false);
		botonAltaMaterial.setVisible(false);
		botonBorrar.setVisible(false);
		// Numeric fields start at "0" so that parseDouble in textoUnidadesKeyReleased succeeds
		// before any material is chosen.
		importeUnidad.setText("0");
		textoImporteTotal.setText("0");
		textoUnidades.setText("0");
		ListadoMateriales lm = new ListadoMateriales();
		// Called after initComponents, because the table and scroll pane must exist.
		lm.prepararTabla(tablaMateriales,jScrollPane1, cc);
		lm.prepararCombo(comboReferencias);
	}

	/**
	 * Returns the panel to its starting state: placeholder selected, empty concept, "0" in the
	 * numeric fields. It runs after Alta, after Borrar, and when the placeholder is picked in the
	 * combo.
	 */
	public void vaciarDetallesMaterial(){
		// This placeholder text is set in initComponents and matched exactly in
		// comboReferenciasActionPerformed and botonAltaMaterialActionPerformed; all must stay the same.
		comboReferencias.setSelectedItem("Seleccione un material:");
		textoConcepto.setText("");
		importeUnidad.setText("0");
		textoImporteTotal.setText("0");
		textoUnidades.setText("0");
	}

	@SuppressWarnings("all")
	private void initComponents() {
		jScrollPane1 = new JScrollPane();
		tablaMateriales = new JTable();
		botonNuevo = new JButton();
		botonBorrar = new JButton();
		panelDetallesMaterial = new JPanel();
		labelReferencia = new JLabel();
		labelConcepto = new JLabel();
		labelUnidades = new JLabel();
		labelImporte = new JLabel();
		textoImporteTotal = new JTextField();
		textoUnidades = new JTextField();
		textoConcepto = new JTextField();
		botonAltaMaterial = new JButton();
		comboReferencias = new JComboBox();
		importeUnidad = new JTextField();
		jLabel1 = new JLabel();

		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		setTitle("Materiales");

		// Placeholder rows and headers set at build time; the constructor's prepararTabla call
		// follows. Column 0 must hold a reference that MaterialBD.obtenerMaterial accepts, because
		// the row handlers read it.
		tablaMateriales.setModel(new DefaultTableModel(
			new Object [][] {
				{"1", "Tornillo", "Uds", "0.5"},
				{"2", "Tuerca", "Uds", "0.5"},
				{"3", "Gas", "m3", "20"},
				{"4", "Tubo", "m", "50"}
			},
			new String [] {
				"Referencia", "Concepto", "Unidades", "Importe"
			}
		));
		// A click selects a row and reveals Borrar.
		tablaMateriales.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent evt) {
				tablaMaterialesMouseClicked(evt);
			}
		});
		// getValueAt reads by view column, so allowing reordering could move something other than
		// the reference into column 0.
		tablaMateriales.getTableHeader().setReorderingAllowed(false);
		jScrollPane1.setViewportView(tablaMateriales);

		botonNuevo.setText("Nuevo");
		botonNuevo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				botonNuevoActionPerformed(evt);
			}
		});

		botonBorrar.setText("Borrar");
		botonBorrar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				botonBorrarActionPerformed(evt);
			}
		});

		panelDetallesMaterial.setBorder(BorderFactory.createTitledBorder(null, "Detalles Material", TitledBorder.DEFAULT_JUSTIFICATION,
			TitledBorder.DEFAULT_POSITION, new Font("Arial", Font.BOLD, 12)));

		labelReferencia.setFont(new Font("Arial", Font.BOLD, 12));
		labelReferencia.setText("Referencia");

		labelConcepto.setFont(new Font("Arial", Font.BOLD, 12));
		labelConcepto.setText("Concepto");

		labelUnidades.setFont(new Font("Arial", Font.BOLD, 12));
		labelUnidades.setText("Unidades");

		labelImporte.setFont(new Font("Arial", Font.BOLD, 12));
		labelImporte.setText("Importe Total");

		// The total is computed in textoUnidadesKeyReleased, not typed.
		textoImporteTotal.setEditable(false);

		// The total is recomputed on every key release, so it follows each keystroke.
		textoUnidades.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent evt) {
				textoUnidadesKeyReleased(evt);
			}
		});

		// Concept comes from the selected material and is not typed.
		textoConcepto.setEditable(false);

		botonAltaMaterial.setText("Alta");
		botonAltaMaterial.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				botonAltaMaterialActionPerformed(evt);
			}
		});

		// The only starting item is the placeholder, which the handlers recognise by exact text.
		comboReferencias.setModel(new DefaultComboBoxModel(new String[] { "Seleccione un material:" }));
		comboReferencias.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				comboReferenciasActionPerformed(evt);
			}
		});

		// Unit price comes from the selected material.
		importeUnidad.setEditable(false);

		jLabel1.setFont(new Font("Arial", Font.BOLD, 12));
		jLabel1.setText("Importe");

		GroupLayout panelDetallesMaterialLayout = new GroupLayout(panelDetallesMaterial);
		panelDetallesMaterial.setLayout(panelDetallesMaterialLayout);
		panelDetallesMaterialLayout.setHorizontalGroup(
			panelDetallesMaterialLayout.createParallelGroup(GroupLayout.LEADING)
			.add(panelDetallesMaterialLayout.createSequentialGroup()
				.addContainerGap()
				.add(panelDetallesMaterialLayout.createParallelGroup(GroupLayout.LEADING)
					.add(labelImporte)
					.add(panelDetallesMaterialLayout.createSequentialGroup()
						.add(panelDetallesMaterialLayout.createParallelGroup(GroupLayout.LEADING)
							.add(labelConcepto)
							.add(labelReferencia)
							.add(jLabel1)
							.add(labelUnidades))
						.add(17, 17, 17)
						.add(panelDetallesMaterialLayout.createParallelGroup(GroupLayout.LEADING)
							.add(panelDetallesMaterialLayout.createSequentialGroup()
								.add(panelDetallesMaterialLayout.createParallelGroup(GroupLayout.TRAILING, false)
									.add(GroupLayout.LEADING, importeUnidad)
									.add(GroupLayout.LEADING, comboReferencias, 0, 256, Short.MAX_VALUE)
									.add(GroupLayout.LEADING, textoConcepto, GroupLayout.DEFAULT_SIZE, 256, Short.MAX_VALUE))
								.addContainerGap())
							.add(panelDetallesMaterialLayout.createSequentialGroup()
								.add(panelDetallesMaterialLayout.createParallelGroup(GroupLayout.TRAILING, false)
									.add(GroupLayout.LEADING, panelDetallesMaterialLayout.createSequentialGroup()
										.addPreferredGap(LayoutStyle.RELATED)
										.add(textoImporteTotal))
									.add(GroupLayout.LEADING, textoUnidades, GroupLayout.DEFAULT_SIZE, 256, Short.MAX_VALUE))
								.addPreferredGap(LayoutStyle.RELATED, 422, Short.MAX_VALUE)
								.add(botonAltaMaterial)
								.add(27, 27, 27)))
						)))
		);
		panelDetallesMaterialLayout.setVerticalGroup(
			panelDetallesMaterialLayout.createParallelGroup(GroupLayout.LEADING)
			.add(panelDetallesMaterialLayout.createSequentialGroup()
				.add(panelDetallesMaterialLayout.createParallelGroup(GroupLayout.BASELINE)
					.add(labelReferencia)
					.add(comboReferencias, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.RELATED)
				.add(panelDetallesMaterialLayout.createParallelGroup(GroupLayout.BASELINE)
					.add(labelConcepto)
					.add(textoConcepto, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.RELATED)
				.add(panelDetallesMaterialLayout.createParallelGroup(GroupLayout.BASELINE)
					.add(jLabel1)
					.add(importeUnidad, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.RELATED)
				.add(panelDetallesMaterialLayout.createParallelGroup(GroupLayout.BASELINE)
					.add(labelUnidades)
					.add(textoUnidades, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.RELATED)
				.add(panelDetallesMaterialLayout.createParallelGroup(GroupLayout.BASELINE)
					.add(labelImporte)
					.add(textoImporteTotal, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.add(54, 54, 54))
			.add(GroupLayout.TRAILING, panelDetallesMaterialLayout.createSequentialGroup()
				.addContainerGap(142, Short.MAX_VALUE)
				.add(botonAltaMaterial)
				.addContainerGap())
		);

		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.LEADING)
			.add(layout.createSequentialGroup()
				.addContainerGap()
				.add(layout.createParallelGroup(GroupLayout.TRAILING, false)
					.add(GroupLayout.LEADING, panelDetallesMaterial, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.add(layout.createSequentialGroup()
						.add(botonBorrar)
						.addPreferredGap(LayoutStyle.RELATED)
						.add(botonNuevo))
					.add(GroupLayout.LEADING, jScrollPane1, GroupLayout.DEFAULT_SIZE, 835, Short.MAX_VALUE))
				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.LEADING)
			.add(layout.createSequentialGroup()
				.addContainerGap()
				.add(jScrollPane1, GroupLayout.PREFERRED_SIZE, 177, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.RELATED)
				.add(layout.createParallelGroup(GroupLayout.BASELINE)
					.add(botonNuevo)
					.add(botonBorrar))
				.addPreferredGap(LayoutStyle.RELATED)
				.add(panelDetallesMaterial, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addContainerGap())
		);
		pack();
	}

	/**
	 * Multiplies the unit price by the typed units; for example 0.5 and 4 give 2.0. Empty units
	 * are skipped and leave the total as it was. Non-numeric text makes parseDouble throw
	 * NumberFormatException before the total is set.
	 */
	private void textoUnidadesKeyReleased(KeyEvent evt) {
		if(!textoUnidades.getText().equals("")){
			double unidades=0;
			double importeunidad=0;
			double total=0;
			importeunidad=Double.parseDouble(importeUnidad.getText());
			unidades = Double.parseDouble(textoUnidades.getText());
			total = (importeunidad*unidades);
			// String concatenation gives Double.toString, so whole results still show a fraction,
			// for example "2.0".
			textoImporteTotal.setText(""+total);
		}
	}

	private void comboReferenciasActionPerformed(ActionEvent evt) {
		// A real reference is looked up by the combo text; the placeholder clears the panel
		// instead.
		if(!comboReferencias.getSelectedItem().toString().equals("Seleccione un material:")){
			MaterialBD mbd = new MaterialBD();
			Material m = mbd.obtenerMaterial(comboReferencias.getSelectedItem().toString());
			textoConcepto.setText(m.getConceptoMaterial());
			importeUnidad.setText(""+m.getImporteMaterial());
			// The event is passed as null because that handler never reads it; this recomputes the
			// total for the newly loaded price with the units already typed.
			textoUnidadesKeyReleased(null);
		}else if(comboReferencias.getSelectedItem().toString().equals("Seleccione un material:")){
			vaciarDetallesMaterial();
		}
	}

	private void botonBorrarActionPerformed(ActionEvent evt) {
		MaterialBD mbd = new MaterialBD();
		// Needs a selected row, because getSelectedRow returns -1 without one. Borrar only becomes
		// visible after a row click, in tablaMaterialesMouseClicked.
		Material m = mbd.obtenerMaterial(tablaMateriales.getValueAt(tablaMateriales.getSelectedRow(), 0).toString());
		MaterialesCorrectivoBD mcbd = new MaterialesCorrectivoBD();
		// Removes the link between the selected material and this correctivo.
		mcbd.bajaMaterialesCorrectio(m.getIdMaterial(), cc.getIdCorrectivo());
		ListadoMateriales lm = new ListadoMateriales();
		// The table is rebuilt from stored data so the deleted row disappears.
		lm.prepararTabla(tablaMateriales, jScrollPane1, cc);

		CorrectivoBD cbd = new CorrectivoBD();
		Vector<Object> v = null;
		// The parent's correctivo list is loaded again for its installation and redrawn, so the
		// parent reflects the change.
		v = cbd.listadoCorrectivosInstalacion(pcc.ic);
		ListadoCorrectivos lc = new ListadoCorrectivos();
		lc.prepararTabla(pcc.getTablaCorrectivos(), pcc.getJScrollPane2(), v);
		vaciarDetallesMaterial();
		// Hidden again, so the next delete needs a fresh row click.
		botonBorrar.setVisible(false);
	}

	private void botonAltaMaterialActionPerformed(ActionEvent evt) {
		// Nothing is stored until a real material is chosen.
		if (comboReferencias.getSelectedItem().toString().equals("Seleccione un material:")) {
			return;
		}
		MaterialBD mbd = new MaterialBD();
		Material m = mbd.obtenerMaterial(comboReferencias.getSelectedItem().toString());
		MaterialesCorrectivoBD mcbd = new MaterialesCorrectivoBD();
		// Units are parsed from the text field; empty or non-numeric text throws
		// NumberFormatException here, before anything is stored.
		mcbd.altaMaterialesCorrectivo(m.getIdMaterial(), cc.getIdCorrectivo(), Double.parseDouble(textoUnidades.getText()));
		ListadoMateriales lm = new ListadoMateriales();
		lm.prepararTabla(tablaMateriales, jScrollPane1, cc);
		// The form hides again; Nuevo shows it for the next entry.
		panelDetallesMaterial.setVisible(false);

		CorrectivoBD cbd = new CorrectivoBD();
		Vector<Object> v = null;
		v = cbd.listadoCorrectivosInstalacion(pcc.ic);
		ListadoCorrectivos lc = new ListadoCorrectivos();
		// Same parent refresh as Borrar, so the correctivos table reflects the new material.
		lc.prepararTabla(pcc.getTablaCorrectivos(), pcc.getJScrollPane2(), v);
		vaciarDetallesMaterial();
		botonBorrar.setVisible(false);
	}

	/**
	 * Expects the click to have selected a row, since getSelectedRow returns -1 when none is
	 * selected. The row's material is loaded into mv.
	 */
	private void tablaMaterialesMouseClicked(MouseEvent evt) {
		botonBorrar.setVisible(true);
		MaterialBD mbd = new MaterialBD();
		mv = mbd.obtenerMaterial(tablaMateriales.getValueAt(tablaMateriales.getSelectedRow(), 0).toString());
	}

	/**
	 * Reveals the detail panel and its Alta button; the fields keep the values from the last
	 * reset.
	 */
	private void botonNuevoActionPerformed(ActionEvent evt) {
		panelDetallesMaterial.setVisible(true);
		botonAltaMaterial.setVisible(true);
	}
	// Variables declaration - do not modify
	Material mv=null;
	private JButton botonAltaMaterial;
	private JButton botonBorrar;
	private JButton botonNuevo;
	private JComboBox comboReferencias;
	private JTextField importeUnidad;
	private JLabel jLabel1;
	private JScrollPane jScrollPane1;
	private JLabel labelConcepto;
	private JLabel labelImporte;
	private JLabel labelReferencia;
	private JLabel labelUnidades;
	private JPanel panelDetallesMaterial;
	private JTable tablaMateriales;
	private JTextField textoConcepto;
	private JTextField textoImporteTotal;
	private JTextField textoUnidades;
	// End of variables declaration
}
