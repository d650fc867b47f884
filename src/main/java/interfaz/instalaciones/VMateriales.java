/*
 * Shows the materials assigned to a corrective in a table and lets the user add or remove one. The
 * constructor fills the table for the corrective and fills the reference combo, and it starts with
 * the details panel and the delete button hidden. "Nuevo" reveals the details panel. Choosing a
 * reference in the combo loads its concept and unit price through MaterialBD. Typing units
 * recomputes the total as price times units. "Alta" stores material id, corrective id and units.
 * Clicking a row reveals "Borrar", which deletes the pairing for that row's reference. After every
 * insert or delete, the materials table and the parent panel's correctives table are rebuilt, and
 * the form is cleared. The combo text "Seleccione un material:" stands for "no material chosen"
 * throughout.
 */
package interfaz.instalaciones;

import basedatos.CorrectivoBD;
import basedatos.MaterialBD;
import basedatos.MaterialesCorrectivoBD;

import interfaz.utilidades.ListadoCorrectivos;
import interfaz.utilidades.ListadoMateriales;

import java.util.Vector;

import negocio.Correctivo;
import negocio.Material;

/**
 *Clase con la vista para la asignación de materiales al correctivo.
 */
public class VMateriales extends javax.swing.JFrame {

    private static final long serialVersionUID = 444470664541291673L;

    /**
     * Corrective whose id keys every insert and delete of a material pairing.
     */
    Correctivo cc = null;
    /**
     * Parent panel; its ic field selects which correctives are re-listed, and its correctives
     * table is rebuilt after each change.
     */
    PanelInstalaciones pic = null;

    /**
     * Contructor de la vista con todos sus componentes
     * @param c Correctivo al que se asignarán los materiales
     * @param pi Panel padre que contiene todos los datos correspondientes
     */
    public VMateriales(Correctivo c, PanelInstalaciones pi) {
        // Must run first, because every component touched below is created there.
        initComponents();
        this.cc = c;
        this.pic = pi;
        panelDetallesMaterial.setVisible(false); //Panel que muestra los detalles del material
        botonAltaMaterial.setVisible(false); //Boton para dar de alta al material en el panel que muestra detalles
        botonBorrar.setVisible(false); //Boton para borrar un material de la asignación al correctivo
        // The numeric fields start at "0", not empty, so the Double.parseDouble calls in the units
        // and combo handlers have a number to read before any material is chosen; 0 × 0 gives a
        // total of "0.0".
        importeUnidad.setText("0");
        textoImporteTotal.setText("0");
        textoUnidades.setText("0");
        ListadoMateriales lm = new ListadoMateriales();
        lm.prepararTabla(tablaMateriales, jScrollPane1, c);
        // Fills the reference combo; the handlers compare its selected item against the
        // placeholder text to detect that no material is chosen.
        lm.prepararCombo(comboReferencias);
    }

    /**
     * Borra los datos del formulario de detalles
     */
    public void vaciarDetallesMaterial(){
        // Selecting the placeholder returns the combo to the "no material chosen" state, which
        // makes the Alta handler return without storing anything.
        comboReferencias.setSelectedItem("Seleccione un material:");
        textoConcepto.setText("");
        // Reset to "0" rather than "" because these texts are later parsed with
        // Double.parseDouble; an empty units box would make the Alta insert fail to parse.
        importeUnidad.setText("0");
        textoImporteTotal.setText("0");
        textoUnidades.setText("0");
    }

    /**
     * Creates every component, binds the listeners for the table click, units keys, combo choice
     * and the three buttons, and lays out the table on top, the Borrar/Nuevo row, and the details
     * panel below.
     */
    private void initComponents() {

        jScrollPane1 = new javax.swing.JScrollPane();
        tablaMateriales = new javax.swing.JTable();
        botonNuevo = new javax.swing.JButton();
        botonBorrar = new javax.swing.JButton();
        panelDetallesMaterial = new javax.swing.JPanel();
        labelReferencia = new javax.swing.JLabel();
        labelConcepto = new javax.swing.JLabel();
        labelUnidades = new javax.swing.JLabel();
        labelImporte = new javax.swing.JLabel();
        textoImporteTotal = new javax.swing.JTextField();
        textoUnidades = new javax.swing.JTextField();
        textoConcepto = new javax.swing.JTextField();
        botonAltaMaterial = new javax.swing.JButton();
        comboReferencias = new javax.swing.JComboBox();
        importeUnidad = new javax.swing.JTextField();
        jLabel1 = new javax.swing.JLabel();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Materiales"); // NOI18N

        // Design-time rows and the four column headers; column 0, "Referencia", is the value the
        // click and Borrar handlers pass to MaterialBD.obtenerMaterial.
        tablaMateriales.setModel(new javax.swing.table.DefaultTableModel(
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
        tablaMateriales.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tablaMaterialesMouseClicked(evt);
            }
        });
        // Column reordering is disabled, so view column 0 stays the reference column that
        // getValueAt(fila, 0) reads.
        tablaMateriales.getTableHeader().setReorderingAllowed(false);
        jScrollPane1.setViewportView(tablaMateriales);

        botonNuevo.setText("Nuevo");
        botonNuevo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonNuevoActionPerformed(evt);
            }
        });

        botonBorrar.setText("Borrar");
        botonBorrar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonBorrarActionPerformed(evt);
            }
        });

        panelDetallesMaterial.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Detalles Material", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Arial", 1, 12)));

        labelReferencia.setFont(new java.awt.Font("Arial", 1, 12));
        labelReferencia.setText("Referencia");

        labelConcepto.setFont(new java.awt.Font("Arial", 1, 12));
        labelConcepto.setText("Concepto");

        labelUnidades.setFont(new java.awt.Font("Arial", 1, 12));
        labelUnidades.setText("Unidades");

        labelImporte.setFont(new java.awt.Font("Arial", 1, 12));
        labelImporte.setText("Importe Total");

        // Total, concept and unit price are read-only: they are only filled from the material
        // lookup and the computation, leaving units as the only typed input.
        textoImporteTotal.setEditable(false);

        // Recomputes the total after every key release in the units box.
        textoUnidades.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                textoUnidadesKeyReleased(evt);
            }
        });

        textoConcepto.setEditable(false);

        botonAltaMaterial.setText("Alta");
        botonAltaMaterial.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonAltaMaterialActionPerformed(evt);
            }
        });

        // The design-time model holds only the placeholder entry.
        comboReferencias.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Seleccione un material:" }));
        comboReferencias.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                comboReferenciasActionPerformed(evt);
            }
        });

        importeUnidad.setEditable(false);

        jLabel1.setFont(new java.awt.Font("Arial", 1, 12));
        jLabel1.setText("Importe");

        org.jdesktop.layout.GroupLayout panelDetallesMaterialLayout = new org.jdesktop.layout.GroupLayout(panelDetallesMaterial);
        panelDetallesMaterial.setLayout(panelDetallesMaterialLayout);
        panelDetallesMaterialLayout.setHorizontalGroup(
            panelDetallesMaterialLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(panelDetallesMaterialLayout.createSequentialGroup()
                .addContainerGap()
                .add(panelDetallesMaterialLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(labelImporte)
                    .add(panelDetallesMaterialLayout.createSequentialGroup()
                        .add(panelDetallesMaterialLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(labelConcepto)
                            .add(labelReferencia)
                            .add(jLabel1)
                            .add(labelUnidades))
                        .add(17, 17, 17)
                        .add(panelDetallesMaterialLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(panelDetallesMaterialLayout.createSequentialGroup()
                                .add(panelDetallesMaterialLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING, false)
                                    .add(org.jdesktop.layout.GroupLayout.LEADING, importeUnidad)
                                    .add(org.jdesktop.layout.GroupLayout.LEADING, comboReferencias, 0, 256, Short.MAX_VALUE)
                                    .add(org.jdesktop.layout.GroupLayout.LEADING, textoConcepto, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 256, Short.MAX_VALUE))
                                .addContainerGap())
                            .add(panelDetallesMaterialLayout.createSequentialGroup()
                                .add(panelDetallesMaterialLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING, false)
                                    .add(org.jdesktop.layout.GroupLayout.LEADING, panelDetallesMaterialLayout.createSequentialGroup()
                                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                        .add(textoImporteTotal))
                                    .add(org.jdesktop.layout.GroupLayout.LEADING, textoUnidades, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 256, Short.MAX_VALUE))
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 422, Short.MAX_VALUE)
                                .add(botonAltaMaterial)
                                .add(27, 27, 27))))))
        );
        panelDetallesMaterialLayout.setVerticalGroup(
            panelDetallesMaterialLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(panelDetallesMaterialLayout.createSequentialGroup()
                .add(panelDetallesMaterialLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(labelReferencia)
                    .add(comboReferencias, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(panelDetallesMaterialLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(labelConcepto)
                    .add(textoConcepto, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(panelDetallesMaterialLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(jLabel1)
                    .add(importeUnidad, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(panelDetallesMaterialLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(labelUnidades)
                    .add(textoUnidades, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(panelDetallesMaterialLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(labelImporte)
                    .add(textoImporteTotal, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .add(54, 54, 54))
            .add(org.jdesktop.layout.GroupLayout.TRAILING, panelDetallesMaterialLayout.createSequentialGroup()
                .addContainerGap(142, Short.MAX_VALUE)
                .add(botonAltaMaterial)
                .addContainerGap())
        );

        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING, false)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, panelDetallesMaterial, 0, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(layout.createSequentialGroup()
                        .add(botonBorrar)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(botonNuevo))
                    .add(org.jdesktop.layout.GroupLayout.LEADING, jScrollPane1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 835, Short.MAX_VALUE))
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(jScrollPane1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 177, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(botonNuevo)
                    .add(botonBorrar))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(panelDetallesMaterial, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );

        pack();
    }

    /**
     * Multiplies the unit price by the typed units and shows the result as a double string. For
     * example, price "0.5" and units "4" give "2.0". An empty units box leaves the total as it
     * was. Text that is not a number, such as "4a", makes Double.parseDouble throw
     * NumberFormatException. The event argument is never read, so the combo handler can call this
     * with null.
     */
    private void textoUnidadesKeyReleased(java.awt.event.KeyEvent evt) {
        if (!textoUnidades.getText().equals("")){ //La caja de las unidades no está vacía
                    double unidades = 0;
                    double importeunidad = 0;
                    double total = 0;
                    importeunidad = Double.parseDouble(importeUnidad.getText());
                    unidades = Double.parseDouble(textoUnidades.getText());
                    total = importeunidad * unidades;
                    // Picking another material recomputes this total through the combo handler.
                    textoImporteTotal.setText(total + "");
                }
    }

    /**
     * For a real reference, loads the material, shows its concept and unit price, and recomputes
     * the total with units already typed. For the placeholder, clears the form.
     */
    private void comboReferenciasActionPerformed(java.awt.event.ActionEvent evt) {
         if (!comboReferencias.getSelectedItem().toString().equals("Seleccione un material:")){
                    MaterialBD mbd = new MaterialBD();
                    Material m = mbd.obtenerMaterial(comboReferencias.getSelectedItem().toString());
                    textoConcepto.setText(m.getConceptoMaterial());
                    importeUnidad.setText(m.getImporteMaterial() + "");
                    // For example, units "3" typed earlier and a chosen material priced 20.0 give
                    // a total of "60.0" at once, without another key press.
                    textoUnidadesKeyReleased(null);
                }
                else if (comboReferencias.getSelectedItem().toString().equals("Seleccione un material:")){
                    vaciarDetallesMaterial();
                }
    }

    /**
     * Deletes the pairing for the selected row's material, then refreshes both tables and clears
     * the form.
     */
    private void botonBorrarActionPerformed(java.awt.event.ActionEvent evt) {
        MaterialBD mbd = new MaterialBD();
        // getSelectedRow returns -1 with no row selected, and then nothing is deleted. The button
        // stays visible after a deletion, so this can happen on a second click.
        int fila = tablaMateriales.getSelectedRow();
        if (fila == -1) {
            return;
        }
        // The row's reference text from column 0 is turned back into a Material record to get its
        // id.
        Material m = mbd.obtenerMaterial(tablaMateriales.getValueAt(fila, 0).toString());
        MaterialesCorrectivoBD mcbd = new MaterialesCorrectivoBD();
        mcbd.bajaMaterialesCorrectio(m.getIdMaterial(), this.cc.getIdCorrectivo());
        ListadoMateriales lm = new ListadoMateriales();
        lm.prepararTabla(tablaMateriales, this.jScrollPane1, cc);
        //actualizamos la tabla de correctivos con los materiales del mismo
        CorrectivoBD cbd = new CorrectivoBD();
        Vector v = null;
        // Re-fetches the correctives of the parent's installation so the parent table reflects the
        // changed material list.
        v = cbd.listadoCorrectivosInstalacion(pic.ic);
        ListadoCorrectivos lc = new ListadoCorrectivos();
        lc.prepararTabla(pic.getTablaCorrectivos(), pic.getJScrollPane2(), v);
        vaciarDetallesMaterial();
    }

    /**
     * Inserts the chosen material with the typed units for this corrective, unless the placeholder
     * is still selected. It then rebuilds the materials table, hides the details panel, refreshes
     * the parent's correctives table and clears the form.
     */
    private void botonAltaMaterialActionPerformed(java.awt.event.ActionEvent evt) {
        MaterialBD mbd = new MaterialBD();
        if (comboReferencias.getSelectedItem().toString().equals("Seleccione un material:")) {
            return;
        }
        Material m = mbd.obtenerMaterial(comboReferencias.getSelectedItem().toString());
        MaterialesCorrectivoBD mcbd = new MaterialesCorrectivoBD();
        // Units are parsed as a double, so fractional amounts such as "2.5" are stored as typed;
        // an empty box throws before the insert is made.
        mcbd.altaMaterialesCorrectivo(m.getIdMaterial(), this.cc.getIdCorrectivo(), Double.parseDouble(textoUnidades.getText()));
        ListadoMateriales lm = new ListadoMateriales();
        lm.prepararTabla(tablaMateriales, this.jScrollPane1, cc);
        // Hiding the panel also hides the Alta button inside it; Nuevo shows both again.
        this.panelDetallesMaterial.setVisible(false);
        //actualizamos la tabla de correctivos con los materiales del mismo
        CorrectivoBD cbd = new CorrectivoBD();
        Vector v = null;
        v = cbd.listadoCorrectivosInstalacion(pic.ic);
        ListadoCorrectivos lc = new ListadoCorrectivos();
        lc.prepararTabla(pic.getTablaCorrectivos(), pic.getJScrollPane2(), v);
        //Después del alta ponemos todos los datos del formulario a 0 o vacío
        vaciarDetallesMaterial();
    }

    /**
     * Reveals Borrar and keeps the material of the clicked row in mv; the row comes from
     * getSelectedRow, which after a click is normally the clicked row.
     */
    private void tablaMaterialesMouseClicked(java.awt.event.MouseEvent evt) {
        this.botonBorrar.setVisible(true);
        MaterialBD mbd = new MaterialBD();
        mv = mbd.obtenerMaterial(tablaMateriales.getValueAt(tablaMateriales.getSelectedRow(), 0).toString());
    }

    /**
     * Shows the details panel and its Alta button; whatever the form last held stays in place.
     */
    private void botonNuevoActionPerformed(java.awt.event.ActionEvent evt) {
        this.panelDetallesMaterial.setVisible(true);
        this.botonAltaMaterial.setVisible(true);
    }

    /**
     * Material looked up for the most recently clicked table row.
     */
    Material mv = null;

    private javax.swing.JButton botonAltaMaterial;
    private javax.swing.JButton botonBorrar;
    private javax.swing.JButton botonNuevo;
    private javax.swing.JComboBox comboReferencias;
    private javax.swing.JTextField importeUnidad;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JLabel labelConcepto;
    private javax.swing.JLabel labelImporte;
    private javax.swing.JLabel labelReferencia;
    private javax.swing.JLabel labelUnidades;
    private javax.swing.JPanel panelDetallesMaterial;
    private javax.swing.JTable tablaMateriales;
    private javax.swing.JTextField textoConcepto;
    private javax.swing.JTextField textoImporteTotal;
    private javax.swing.JTextField textoUnidades;

}
