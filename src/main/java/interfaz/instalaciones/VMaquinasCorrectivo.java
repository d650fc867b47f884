/*
 * Lets the user assign machines to a corrective by moving machine names between two lists. The
 * left list is filled by ListadoMaquinas from the installation and the corrective, and the right
 * list from the corrective alone. "Añadir >" moves the selected name right and stores the pairing
 * through MaquinasCorrectivoBD. "< Quitar" moves it back, deletes the pairing and reloads the
 * right list. "Volver" closes the window and rebuilds the parent panel's machine table for the
 * same corrective. The constructor sets the corrective, installation and parent panel once, and
 * every handler reads them.
 */
package interfaz.instalaciones;

import basedatos.MaquinaBD;
import basedatos.MaquinasCorrectivoBD;

import interfaz.utilidades.ListadoMaquinas;

import javax.swing.DefaultListModel;

import negocio.Correctivo;
import negocio.Instalacion;
import negocio.Maquina;

/**
 * Clase con la vista para la asignación de máquinas a los distintos correctivos
 */
public class VMaquinasCorrectivo extends javax.swing.JFrame {

    private static final long serialVersionUID = 2984783817647957563L;

    /**
     * Corrective being edited; its id is the second key in every insert and delete below.
     */
    Correctivo cc = null;
    /**
     * Installation whose id, together with the displayed name, is used to look up the machine
     * record.
     */
    Instalacion ic = null;
    /**
     * Parent panel; its machine table and scroll pane are rebuilt when the window is left through
     * "Volver".
     */
    PanelInstalaciones pic = null;

    /**
     * Constructor de la vista con los datos correspondientes a los combos de máquinas disponibles
     * @param i Instalación que contiene las máquinas
     * @param c Correctivo al que se asignan las máquinas
     * @param pi Panel padre que contiene los datos
     */
    public VMaquinasCorrectivo(Instalacion i, Correctivo c, PanelInstalaciones pi) {
        // Must run first, because it creates jList1 and jList2, which the next lines use.
        initComponents();
        this.cc = c;
        this.ic = i;
        this.pic = pi;
        // Each list gets an empty mutable model before it is filled, because the handlers cast
        // getModel() to DefaultListModel and edit it in place.
        this.jList1.setModel(new DefaultListModel());
        this.jList2.setModel(new DefaultListModel());
        ListadoMaquinas lm = new ListadoMaquinas();
        lm.prepararLista(jList1, i, c);
        lm.prepararLista(jList2, c);
    }

    /**
     * Creates the two lists and three buttons, binds each button to its handler, and lays them out
     * with GroupLayout: a 230-pixel left list, a column with the two move buttons, a stretching
     * right list, and "Volver" on the bottom right.
     */
    private void initComponents() {

        jScrollPane1 = new javax.swing.JScrollPane();
        jList1 = new javax.swing.JList();
        jScrollPane2 = new javax.swing.JScrollPane();
        jList2 = new javax.swing.JList();
        btnañadir = new javax.swing.JButton();
        btnquitar = new javax.swing.JButton();
        btnvolver = new javax.swing.JButton();

        // Closing with the title bar only disposes the window; the parent table refresh in
        // btnvolverActionPerformed runs only through the "Volver" button.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        jList1.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Maquinas Instalación", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Arial", 1, 12)));
        // Single selection, so each move acts on exactly one machine name.
        jList1.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        jScrollPane1.setViewportView(jList1);

        jList2.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Máquinas Correctivo", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Arial", 1, 12)));
        jList2.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        jScrollPane2.setViewportView(jList2);

        btnañadir.setText("Añadir >");
        btnañadir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnañadirActionPerformed(evt);
            }
        });

        btnquitar.setText("< Quitar");
        btnquitar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnquitarActionPerformed(evt);
            }
        });

        btnvolver.setText("Volver");
        btnvolver.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnvolverActionPerformed(evt);
            }
        });

        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(layout.createSequentialGroup()
                        .add(jScrollPane1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 230, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(btnquitar)
                            .add(btnañadir))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(jScrollPane2, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 238, Short.MAX_VALUE))
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, btnvolver))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                    .add(layout.createSequentialGroup()
                        .add(83, 83, 83)
                        .add(btnañadir)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(btnquitar))
                    .add(jScrollPane1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 230, Short.MAX_VALUE)
                    .add(jScrollPane2))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(btnvolver)
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        pack();
    }

    /**
     * Disposes first and then rebuilds the parent's machine table for cc, so the parent shows the
     * assignments as stored after this session's changes.
     */
    private void btnvolverActionPerformed(java.awt.event.ActionEvent evt) {
        this.dispose(); //Liberamos todos los recursos asociados a la ventana
        ListadoMaquinas lm = new ListadoMaquinas();
        lm.prepararTablaMaquinasCorrectivo(pic.getTablaMaquinasCorrectivo(), pic.getScrollPaneMaquinasCorrectivo(), cc);
    }

    private void btnquitarActionPerformed(java.awt.event.ActionEvent evt) {
        // With no entry selected getSelectedValue returns null, and the action returns before any
        // list or stored data changes.
        if (jList2.getSelectedValue() == null) {
            return;
        }
        // The machine is known only by its displayed text; the lookup below combines it with the
        // installation id to find the record.
        String maquina = jList2.getSelectedValue().toString();
        DefaultListModel modeloMaquinasCorrectivo = new DefaultListModel();
        // The variable now points at the list's own model, so the removal edits the list directly,
        // and setModel reinstalls that same object.
        modeloMaquinasCorrectivo = (DefaultListModel)jList2.getModel();
        modeloMaquinasCorrectivo.removeElement(maquina);
        jList2.setModel(modeloMaquinasCorrectivo);
        modeloMaquinasCorrectivo = (DefaultListModel)jList1.getModel();
        // The name is appended at the end of the left list, not at its original position.
        modeloMaquinasCorrectivo.addElement(maquina);
        jList1.setModel(modeloMaquinasCorrectivo);
        MaquinasCorrectivoBD mcbd = new MaquinasCorrectivoBD();
        MaquinaBD mbd = new MaquinaBD();
        Maquina m = mbd.obtenerMaquinaPorNombreEIdInstalacion(maquina, this.ic.getIdInstalacion());
        // Deletes the stored pairing of this machine id with the corrective id.
        mcbd.bajaMaquinasCorrectivo(m.getIdMaquina(), cc.getIdCorrectivo());
        ListadoMaquinas lm = new ListadoMaquinas();
        // The right list is reloaded from stored data after the deletion; the left list keeps only
        // the in-memory move.
        lm.prepararLista(jList2, cc);
    }

    /**
     * Mirrors the removal: the name moves from left to right in memory, and a pairing is then
     * inserted with altaMaquinasCorrectivo. Neither list is reloaded afterwards.
     */
    private void btnañadirActionPerformed(java.awt.event.ActionEvent evt) {
        // Needs a selected entry in the left list; otherwise getSelectedValue returns null and
        // the action is ignored.
        if (jList1.getSelectedValue() == null) {
            return;
        }
        String maquina = jList1.getSelectedValue().toString();
        DefaultListModel modeloMaquinasCorrectivo = new DefaultListModel();
        modeloMaquinasCorrectivo = (DefaultListModel)jList2.getModel();
        modeloMaquinasCorrectivo.addElement(maquina);
        jList2.setModel(modeloMaquinasCorrectivo);
        modeloMaquinasCorrectivo = (DefaultListModel)jList1.getModel();
        modeloMaquinasCorrectivo.removeElement(maquina);
        jList1.setModel(modeloMaquinasCorrectivo);
        MaquinasCorrectivoBD mcbd = new MaquinasCorrectivoBD();
        MaquinaBD mbd = new MaquinaBD();
        // Name plus installation id picks the machine record whose id is stored with the
        // corrective id.
        Maquina m = mbd.obtenerMaquinaPorNombreEIdInstalacion(maquina, this.ic.getIdInstalacion());
        mcbd.altaMaquinasCorrectivo(m.getIdMaquina(), cc.getIdCorrectivo());
    }

    private javax.swing.JButton btnañadir;
    private javax.swing.JButton btnquitar;
    private javax.swing.JButton btnvolver;
    /**
     * jList1 is the left list titled for the installation and jList2 the right list titled for the
     * corrective; the handlers move plain name strings between them.
     */
    private javax.swing.JList jList1;
    private javax.swing.JList jList2;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
}
