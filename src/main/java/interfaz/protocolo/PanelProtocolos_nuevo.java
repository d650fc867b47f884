/*
 * Shows a table of maintenance protocols with search, a PDF print-out and an edit sub-panel. In
 * the sub-panel a protocol is renamed, copied or added, and its characteristics and maintenances
 * are inserted, renamed or deleted. Maintenances carry a frequency from 1 to 12 and an energy
 * flag. Clicking a protocol row loads it into the field pv, and the characteristic, maintenance,
 * copy and rename handlers all read pv's id, so a protocol must first be clicked, added or copied.
 * Row clicks in the child tables store the old record in pcv or pmv for the apply handlers, while
 * NuevaCaract and NuevoMant mark a pending insert.
 */
package interfaz.protocolo;

import basedatos.Maquina_CaracteristicaBD;
import basedatos.Maquina_MantenimientoBD;
import basedatos.ProtocoloBD;
import basedatos.Protocolo_CaracteristicaBD;
import basedatos.Protocolo_MantenimientoBD;
import basedatos.puestaEnMarchaBD;

import com.lowagie.text.pdf.PdfWriter;

import interfaz.utilidades.ListadoProtocolo_Caracteristicas;
import interfaz.utilidades.ListadoProtocolo_Mantenimientos;
import interfaz.utilidades.ListadoProtocolos;
import interfaz.utilidades.TablaConfiguracionAPDF;
import interfaz.utilidades.TablaProtocolosAPDF;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.io.FileOutputStream;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableModel;

import negocio.Protocolo;
import negocio.Protocolo_Caracteristica;
import negocio.Protocolo_Mantenimiento;

/**
 * 
 *	Panel para realizar el mantenimiento de los protocolos
 *
 */
public class PanelProtocolos_nuevo extends javax.swing.JPanel {
    
    /**
	 * Identificador del formato de serialización del objeto
	 */
	private static final long serialVersionUID = 4599305487302357442L;

    /** Creates new form PanelProtocolos_nuevo */
    public PanelProtocolos_nuevo() {
        // initComponents must run first because every widget reference below is null until it
        // builds them.
        initComponents();
        // Hides the whole edit panel, and separately each editing control inside it. On start only
        // the protocol list and the search, print and new row are visible, until a row click or
        // Nuevo shows the relevant subset.
        panelProtocolo.setVisible(false);
        botonAlta.setVisible(false);
        botonCrearCopia.setVisible(false);
        botonAplicarProtocolo.setVisible(false);
        botonAplicarCaract.setVisible(false);
        botonAplicarMant.setVisible(false);
        botonBorrarCaract.setVisible(false);
        textoNombreCaract.setVisible(false);
        labelNombreCaract.setVisible(false);
        botonBorrarMant.setVisible(false);
        textoNombreMant.setVisible(false);
        labelNombreMant.setVisible(false);

        comboFrecuencia.setVisible(false);
        labelFrecuencia.setVisible(false);
        CheckBoxEnergia.setVisible(false);

        // Fills the protocol list through ListadoProtocolos with the flag true. The search
        // handler, rename, alta and copy reuse this same call to reload the list, so they all show
        // the list in the same form.
        ListadoProtocolos lp = new ListadoProtocolos();
        lp.prepararTabla(tablaProtocolos, jScrollPane1, true);
    }

    /**
     * Vacía el panel
     */
    void vaciarPanelProtocolo() {
        // Resets the edit panel: clears the protocol name and deletes every row of both child
        // tables, leaving their column layout and model classes in place.
        textoNombreProtocolo.setText("");
        // The fresh DefaultTableModel is discarded at once. The table's own model is what gets
        // emptied, and the cast relies on that model being a DefaultTableModel, as installed in
        // initComponents.
        DefaultTableModel modelo = new DefaultTableModel();
        modelo = (DefaultTableModel) tablaCaracteristicas.getModel();
        // The row count is read once before the loop because it shrinks as rows are removed.
        // Re-reading getRowCount inside the condition would stop halfway.
        int tam = tablaCaracteristicas.getRowCount();
        for (int i = 0; i < tam; i++) {
            // Always removes index 0 because every removal shifts the remaining rows up. With 3
            // rows, the passes remove the rows originally at 0, 1 and 2 in turn, leaving 0.
            // Removing index i instead would skip rows and run past the end.
            modelo.removeRow(0);
        }
        tablaCaracteristicas.setModel(modelo);

        // Same emptying for the maintenance table, reusing the local model variable and the tam
        // counter.
        modelo = (DefaultTableModel) tablaMantenimientos.getModel();
        tam = tablaMantenimientos.getRowCount();
        for (int i = 0; i < tam; i++) {
            modelo.removeRow(0);
        }
        tablaMantenimientos.setModel(modelo);
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        // Builds the widgets, installs table models and listeners, then lays everything out with
        // two GroupLayouts. The components are created before the layouts reference them.
        jScrollPane1 = new javax.swing.JScrollPane();

        tablaProtocolos = new javax.swing.JTable();
        textoBuscar = new javax.swing.JTextField();
        botonBuscar = new javax.swing.JButton();
        botonImprimir = new javax.swing.JButton();
        botonNuevo = new javax.swing.JButton();
        panelProtocolo = new javax.swing.JPanel();
        textoNombreProtocolo = new javax.swing.JTextField();
        labelNombreProtocolo = new javax.swing.JLabel();
        panelProtocoloCaracteristicasScroll = new javax.swing.JScrollPane();
        tablaCaracteristicas = new javax.swing.JTable();
        labelNombreCaract = new javax.swing.JLabel();
        textoNombreCaract = new javax.swing.JTextField();
        botonNuevoCaract = new javax.swing.JButton();
        botonBorrarCaract = new javax.swing.JButton();
        panelProtocoloMantenimientosScroll = new javax.swing.JScrollPane();
        tablaMantenimientos = new javax.swing.JTable();
        labelNombreMant = new javax.swing.JLabel();
        textoNombreMant = new javax.swing.JTextField();
        labelFrecuencia = new javax.swing.JLabel();
        comboFrecuencia = new javax.swing.JComboBox<>();
        botonBorrarMant = new javax.swing.JButton();
        botonNuevoMant = new javax.swing.JButton();
        botonAplicarProtocolo = new javax.swing.JButton();
        botonCrearCopia = new javax.swing.JButton();
        botonAplicarCaract = new javax.swing.JButton();
        botonAplicarMant = new javax.swing.JButton();
        botonAlta = new javax.swing.JButton();
        CheckBoxEnergia = new javax.swing.JCheckBox();


        // Titled border for the protocol list.
        jScrollPane1.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Listado Protocolos",
                javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION,
                new java.awt.Font("Arial", 1, 12), new java.awt.Color(0, 0, 0)));
        // The protocol list starts with seven empty placeholder rows in a single "Protocolo"
        // column. The constructor replaces its contents through prepararTabla.
        tablaProtocolos.setModel(new javax.swing.table.DefaultTableModel(new Object [][] {
                {null},
                {null},
                {null},
                {null},
                {null},
                {null},
                {null}
        },
new String [] {
        "Protocolo"
}
) {
    /**
	 * Identificador del formato de serialización del objeto
	 */
	private static final long serialVersionUID = -8769047099780145910L;
    // canEdit is indexed by column. With the only column read-only, a click selects the row
    // instead of opening a cell editor. The click handler depends on this to read the protocol
    // name from the selected row.
    boolean[] canEdit = new boolean[] { false };

    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }
});
// A click on a protocol row loads that protocol into the edit panel through
// tablaProtocolosMouseClicked.
tablaProtocolos.addMouseListener(new java.awt.event.MouseAdapter() {
    public void mouseClicked(java.awt.event.MouseEvent evt) {
        tablaProtocolosMouseClicked(evt);
    }
});
jScrollPane1.setViewportView(tablaProtocolos);

botonBuscar.setText("Buscar");
botonBuscar.addActionListener(new java.awt.event.ActionListener() {
    public void actionPerformed(java.awt.event.ActionEvent evt) {
        botonBuscarActionPerformed(evt);
    }
});

botonImprimir.setText("Imprimir");
botonImprimir.addActionListener(new java.awt.event.ActionListener() {
    public void actionPerformed(java.awt.event.ActionEvent evt) {
        botonImprimirActionPerformed(evt);
    }
});

botonNuevo.setText("Nuevo");
botonNuevo.addActionListener(new java.awt.event.ActionListener() {
    public void actionPerformed(java.awt.event.ActionEvent evt) {
        botonNuevoActionPerformed(evt);
    }
});

// The edit panel's border is a TitledBorder. The Nuevo, row-click and alta handlers cast it back
// and change the title to show the current mode.
panelProtocolo.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Modificar Protocolo",
        javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION,
        new java.awt.Font("Arial", 1, 12), new java.awt.Color(0, 0, 0)));

labelNombreProtocolo.setFont(new java.awt.Font("Arial", 1, 12));
labelNombreProtocolo.setText("Nombre Protocolo");

// The characteristics table starts with six empty placeholder rows in one read-only column. The
// real rows come from ListadoProtocolo_Caracteristicas once a protocol is loaded.
tablaCaracteristicas.setModel(new javax.swing.table.DefaultTableModel(new Object [][] {
        {null},
        {null},
        {null},
        {null},
        {null},
        {null}
},
new String [] {
        "Características"
}
) {
    /**
	 * Identificador del formato de serialización del objeto
	 */
	private static final long serialVersionUID = -1445963449340947762L;
    boolean[] canEdit = new boolean[] { false };

    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }
});
// A click on a characteristic row opens it for renaming or deletion, or first settles a pending
// new characteristic.
tablaCaracteristicas.addMouseListener(new java.awt.event.MouseAdapter() {
    public void mouseClicked(java.awt.event.MouseEvent evt) {
        tablaCaracteristicasMouseClicked(evt);
    }
});
panelProtocoloCaracteristicasScroll.setViewportView(tablaCaracteristicas);

labelNombreCaract.setFont(new java.awt.Font("Arial", 1, 12));
labelNombreCaract.setText("Nombre Característica");

// Nueva switches the characteristic editing row into insert mode by setting NuevaCaract.
botonNuevoCaract.setText("Nueva");
botonNuevoCaract.addActionListener(new java.awt.event.ActionListener() {
    public void actionPerformed(java.awt.event.ActionEvent evt) {
        botonNuevoCaractActionPerformed(evt);
    }
});

botonBorrarCaract.setText("Borrar");
botonBorrarCaract.addActionListener(new java.awt.event.ActionListener() {
    public void actionPerformed(java.awt.event.ActionEvent evt) {
        botonBorrarCaractActionPerformed(evt);
    }
});

// Maintenance table with name, frequency and energy columns, all read-only. The row-click handler
// reads columns 1 and 2 to fill the frequency combo and the energy check box.
tablaMantenimientos.setModel(new javax.swing.table.DefaultTableModel(new Object [][] {
        {null, null},
        {null, null},
        {null, null},
        {null, null},
        {null, null},
        {null, null},
        {null, null}
},
new String [] {
        "Mantenimiento", "Frecuencia", "Gestión Energetica"
}
) {
	private static final long serialVersionUID = 246696017119598994L;
	// Declaring column 2 as Boolean makes the default renderer draw it as a check box. The click
	// handler also casts that column's value to Boolean when it fills CheckBoxEnergia.
	Class[] types = new Class [] {
        java.lang.Object.class, java.lang.Object.class, java.lang.Boolean.class
    };
    boolean[] canEdit = new boolean [] {
            false, false, false
        };

        public Class getColumnClass(int columnIndex) {
            return types [columnIndex];
        }

        public boolean isCellEditable(int rowIndex, int columnIndex) {
            return canEdit [columnIndex];
            }
    });
// A click on a maintenance row opens it for editing, or first settles a pending new maintenance.
tablaMantenimientos.addMouseListener(new java.awt.event.MouseAdapter() {
    public void mouseClicked(java.awt.event.MouseEvent evt) {
        tablaMantenimientosMouseClicked(evt);
    }
});
panelProtocoloMantenimientosScroll.setViewportView(tablaMantenimientos);
// Equal minimum, preferred and maximum widths fix the frequency and energy columns at 150 pixels.
// Any extra width then goes only to the maintenance name column.
tablaMantenimientos.getColumnModel().getColumn(1).setMinWidth(150);
tablaMantenimientos.getColumnModel().getColumn(1).setPreferredWidth(150);
tablaMantenimientos.getColumnModel().getColumn(1).setMaxWidth(150);
tablaMantenimientos.getColumnModel().getColumn(2).setMinWidth(150);
tablaMantenimientos.getColumnModel().getColumn(2).setPreferredWidth(150);
tablaMantenimientos.getColumnModel().getColumn(2).setMaxWidth(150);

labelNombreMant.setFont(new java.awt.Font("Arial", 1, 12));
labelNombreMant.setText("Nombre Mantenimiento");

labelFrecuencia.setFont(new java.awt.Font("Arial", 1, 12));
labelFrecuencia.setText("Frecuencia");

// The frequency choices are the strings "1" to "12". The apply handlers turn the chosen item into
// an int with Integer.parseInt. The click handler selects by the table value's toString, so the
// stored frequency must print as one of these strings for the combo to follow it.
comboFrecuencia.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12"}));

botonBorrarMant.setText("Borrar");
botonBorrarMant.addActionListener(new java.awt.event.ActionListener() {
    public void actionPerformed(java.awt.event.ActionEvent evt) {
        botonBorrarMantActionPerformed(evt);
    }
});

botonNuevoMant.setText("Nuevo");
botonNuevoMant.addActionListener(new java.awt.event.ActionListener() {
    public void actionPerformed(java.awt.event.ActionEvent evt) {
        botonNuevoMantActionPerformed(evt);
    }
});

// The protocol-level "Aplicar Cambio" button is wired to botonModificarActionPerformed, which
// renames pv.
botonAplicarProtocolo.setText("Aplicar Cambio");
botonAplicarProtocolo.addActionListener(new java.awt.event.ActionListener() {
    public void actionPerformed(java.awt.event.ActionEvent evt) {
        botonModificarActionPerformed(evt);
    }
});

// Crear Copia duplicates pv with its characteristics and maintenances under a new numbered name.
botonCrearCopia.setText("Crear Copia");
botonCrearCopia.addActionListener(new java.awt.event.ActionListener() {
    public void actionPerformed(java.awt.event.ActionEvent evt) {
        botonCrearCopiaActionPerformed(evt);
    }
});

// A single button serves both insert and rename of a characteristic. Its handler picks the action
// from NuevaCaract, and its text is switched between "Insertar Característica" and "Aplicar
// Cambios" to match.
botonAplicarCaract.setText("Aplicar Cambio");
botonAplicarCaract.addActionListener(new java.awt.event.ActionListener() {
    public void actionPerformed(java.awt.event.ActionEvent evt) {
        botonAplicarCaractActionPerformed(evt);
    }
});

// Like the characteristic button, this one inserts or modifies a maintenance depending on
// NuevoMant.
botonAplicarMant.setText("Aplicar Cambio");
botonAplicarMant.addActionListener(new java.awt.event.ActionListener() {
    public void actionPerformed(java.awt.event.ActionEvent evt) {
        botonAplicarMantActionPerformed(evt);
    }
});

// Alta is shown only in new-protocol mode and inserts the typed name as a new protocol.
botonAlta.setText("Alta");
botonAlta.addActionListener(new java.awt.event.ActionListener() {
    public void actionPerformed(java.awt.event.ActionEvent evt) {
        botonAltaActionPerformed(evt);
    }
});

CheckBoxEnergia.setFont(new java.awt.Font("Arial", 1, 12));
CheckBoxEnergia.setText(" Gestión Energetica");


// Inner panel rows from top to bottom: the protocol name row, the characteristics table, the
// characteristic editing row, the maintenances table, the maintenance editing row, and the copy
// and alta buttons aligned right.
javax.swing.GroupLayout panelProtocoloLayout = new javax.swing.GroupLayout(panelProtocolo);
panelProtocolo.setLayout(panelProtocoloLayout);
panelProtocoloLayout.setHorizontalGroup(
        panelProtocoloLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
        .addGroup(panelProtocoloLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelProtocoloLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addComponent(panelProtocoloCaracteristicasScroll, javax.swing.GroupLayout.DEFAULT_SIZE, 787, Short.MAX_VALUE)
                        .addGroup(panelProtocoloLayout.createSequentialGroup()
                                .addComponent(labelNombreProtocolo)
                                .addGap(18, 18, 18)
                                .addComponent(textoNombreProtocolo, javax.swing.GroupLayout.DEFAULT_SIZE, 557, Short.MAX_VALUE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(botonAplicarProtocolo)
                        )
                        .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, panelProtocoloLayout.createSequentialGroup()
                                .addComponent(labelNombreCaract)
                                .addGap(18, 18, 18)
                                .addComponent(textoNombreCaract, javax.swing.GroupLayout.DEFAULT_SIZE, 189, Short.MAX_VALUE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(botonAplicarCaract)
                                .addGap(198, 198, 198)
                                .addComponent(botonBorrarCaract)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(botonNuevoCaract, javax.swing.GroupLayout.PREFERRED_SIZE, 71, javax.swing.GroupLayout.PREFERRED_SIZE)
                                )
                        .addComponent(panelProtocoloMantenimientosScroll, javax.swing.GroupLayout.DEFAULT_SIZE, 787, Short.MAX_VALUE)
                        .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, panelProtocoloLayout.createSequentialGroup()
                                .addComponent(labelNombreMant)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(textoNombreMant, javax.swing.GroupLayout.DEFAULT_SIZE, 113, Short.MAX_VALUE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(labelFrecuencia)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(comboFrecuencia, javax.swing.GroupLayout.PREFERRED_SIZE, 40, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addGap(10, 10, 10)
                                .addComponent(CheckBoxEnergia, javax.swing.GroupLayout.PREFERRED_SIZE, 140, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(botonAplicarMant)
                                .addGap(176, 176, 176)
                                .addComponent(botonBorrarMant)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(botonNuevoMant, javax.swing.GroupLayout.PREFERRED_SIZE, 67, javax.swing.GroupLayout.PREFERRED_SIZE)
                                )
                        .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, panelProtocoloLayout.createSequentialGroup()
                                .addComponent(botonCrearCopia)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(botonAlta)))
                .addContainerGap())
        );

// Vertical order matches the horizontal rows. The flexible gap of up to Short.MAX_VALUE before the
// copy and alta row pushes those buttons to the bottom when the panel grows.
panelProtocoloLayout.setVerticalGroup(
        panelProtocoloLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
        .addGroup(panelProtocoloLayout.createSequentialGroup()
                        .addGroup(panelProtocoloLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                        .addComponent(labelNombreProtocolo)
                                        .addComponent(textoNombreProtocolo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(botonAplicarProtocolo))
                .addGap(18, 18, 18)
                .addComponent(panelProtocoloCaracteristicasScroll, javax.swing.GroupLayout.PREFERRED_SIZE, 119, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelProtocoloLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(labelNombreCaract)
                        .addComponent(textoNombreCaract, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(botonAplicarCaract)
                        .addComponent(botonNuevoCaract)
                        .addComponent(botonBorrarCaract))
                .addGap(21, 21, 21)
                .addComponent(panelProtocoloMantenimientosScroll, javax.swing.GroupLayout.PREFERRED_SIZE, 136, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelProtocoloLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(labelNombreMant)
                        .addComponent(textoNombreMant, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(labelFrecuencia)
                        .addComponent(comboFrecuencia, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(CheckBoxEnergia)
                        .addComponent(botonAplicarMant)
                        .addComponent(botonNuevoMant)
                        .addComponent(botonBorrarMant))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 59, Short.MAX_VALUE)
                .addGroup(panelProtocoloLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(botonAlta)
                        .addComponent(botonCrearCopia))
                .addContainerGap())
        );

// Outer layout: the protocol list on top, then the search, print and new row, then the edit panel,
// which may stretch horizontally.
javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
this.setLayout(layout);
layout.setHorizontalGroup(
        layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
        .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                        .addComponent(jScrollPane1, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 823, Short.MAX_VALUE)
                        .addGroup(javax.swing.GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                                .addComponent(textoBuscar, javax.swing.GroupLayout.PREFERRED_SIZE, 255, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(botonBuscar)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 353, Short.MAX_VALUE)
                                .addComponent(botonImprimir)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(botonNuevo))
                        .addComponent(panelProtocolo, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );

// The list keeps a fixed preferred height of 167, and the edit panel takes its preferred height.
// The final container gap absorbs any remaining vertical space.
layout.setVerticalGroup(
        layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
        .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 167, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(textoBuscar, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(botonNuevo)
                        .addComponent(botonImprimir)
                        .addComponent(botonBuscar))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(panelProtocolo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
}

    /**
     * Runs the search with the text typed in textoBuscar. With no hits it reports that and reloads
     * the list with the flag true, so the table is not left empty. In both cases the edit panel is
     * hidden, because the protocol it showed may no longer be in the list.
     */
    private void botonBuscarActionPerformed(java.awt.event.ActionEvent evt) {
        if (!mostrarProtocolosBusqueda(textoBuscar.getText())) {
            JOptionPane.showMessageDialog(this, "No hay ningún protocolo para dicha búsqueda", "No hay coincidencias", JOptionPane.INFORMATION_MESSAGE);
            panelProtocolo.setVisible(false);
            ListadoProtocolos lp = new ListadoProtocolos();
            lp.prepararTabla(tablaProtocolos, jScrollPane1, true);
        } else {
            panelProtocolo.setVisible(false);
        }
    }

    /**
     * Devuelve un booleano indicado si hay protocolos con esos criterios
     *  Muestra el listado de los protocolos de Maquina según el concepto especificado
     * @param concepto
     * @return
     */
    public boolean mostrarProtocolosBusqueda(String concepto) {
        // Asks ProtocoloBD for protocols matching concepto and shows the result even when it is
        // empty. The caller decides whether to restore the list.
        ProtocoloBD pbd = new ProtocoloBD();
        Vector<Object> v = null;
        v = pbd.listadoProtocolos(concepto);
        ListadoProtocolos lp = new ListadoProtocolos();
        lp.prepararTabla(tablaProtocolos, jScrollPane1, v);

        // Reports whether the search returned at least one row. The caller uses false to show the
        // "no matches" message.
        if (v.size() != 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Genera un PDF con la configuración y el listado de protocolos y lo abre
     * @param evt
     */
    private void botonImprimirActionPerformed(ActionEvent evt) {
        // Builds an A4 PDF with the configuration table, then the protocol table. The file name
        // contains today's date from negocio.Fecha with dashes, and it is a relative path, so the
        // file lands in the process's working directory.
        com.lowagie.text.Document document = new com.lowagie.text.Document(com.lowagie.text.PageSize.A4);
        String nombreFichero = "";
        boolean generado = false;
        try {
            nombreFichero = "Listado Protocolos " + negocio.Fecha.fechaHoy().toStringConGuiones() + ".pdf";
            // Attaching the PdfWriter before document.open is required; adding content to a
            // document with no writer attached produces no file. The FileOutputStream creates or
            // overwrites the file of that name.
            PdfWriter.getInstance(document, new FileOutputStream(nombreFichero));
            document.open();
            TablaConfiguracionAPDF tconfapdf = new TablaConfiguracionAPDF();
            tconfapdf.imprimirTablaPDF(document);
            TablaProtocolosAPDF tpapdf = new TablaProtocolosAPDF();
            tpapdf.imprimirTablaPDF(document);
            document.add(new com.lowagie.text.Phrase("\n"));
            // generado becomes true only after every table has been added without a
            // DocumentException or IOException. Those exceptions are only printed to standard
            // error.
            generado = true;

        } catch (com.lowagie.text.DocumentException de) {
            System.err.println(de.getMessage());
        } catch (java.io.IOException ioe) {
            System.err.println(ioe.getMessage());
        }
        // close runs on both success and failure so that whatever was written is finished and the
        // writer released before the outcome is checked.
        document.close();
        // On failure it shows an error and returns early, so no viewer is launched on a missing or
        // incomplete file.
        if (!generado) {
            JOptionPane.showMessageDialog(this, "No se ha podido generar el fichero PDF", "Error", JOptionPane.ERROR_MESSAGE);
            return;
        }
        try {
            // Asks Windows, through rundll32's FileProtocolHandler, to open the PDF with the
            // program associated with its extension. An IOException here only prints a stack
            // trace, and the file stays on disk.
            Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler " + nombreFichero);
        } catch (java.io.IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Al hacer click en la fila de un protocolo, se muestra un formuario con los datos del protocolo
     * @param evt
     */
    private void tablaProtocolosMouseClicked(java.awt.event.MouseEvent evt) {
        // While a new characteristic or maintenance is still uninserted, switching protocol is
        // refused with a warning. The pending text and the flag are kept, so the user can still
        // press the insert button.
        if (NuevaCaract) {
            JOptionPane.showMessageDialog(this, "No ha insertado la Característica " + textoNombreCaract.getText() + ". Pulse Insertar Caracteristica", "Alerta", JOptionPane.WARNING_MESSAGE);
        } else if (NuevoMant) {
            JOptionPane.showMessageDialog(this, "No ha insertado el Mantenimiento" + textoNombreMant.getText() + ". Pulse Insertar Mantenimiento", "Alerta", JOptionPane.WARNING_MESSAGE);
        } else {
            // Puts the panel into modification mode: both child tables and their Nueva buttons are
            // shown, and every editing row stays hidden until a child row is clicked.
            panelProtocoloCaracteristicasScroll.setVisible(true);
            panelProtocoloMantenimientosScroll.setVisible(true);
            botonNuevoCaract.setVisible(true);
            botonNuevoMant.setVisible(true);

            botonAplicarCaract.setVisible(false);
            botonAplicarMant.setVisible(false);
            botonBorrarCaract.setVisible(false);
            textoNombreCaract.setVisible(false);
            labelNombreCaract.setVisible(false);
            textoNombreMant.setVisible(false);
            labelNombreMant.setVisible(false);
            botonBorrarMant.setVisible(false);

            comboFrecuencia.setVisible(false);
            labelFrecuencia.setVisible(false);

            CheckBoxEnergia.setVisible(false);

            ((javax.swing.border.TitledBorder) panelProtocolo.getBorder()).setTitle("Modificación Protocolo");

            botonAplicarProtocolo.setVisible(true);
            botonCrearCopia.setVisible(true);
            botonAlta.setVisible(false);
            panelProtocolo.setVisible(true);
            ProtocoloBD pbd = new ProtocoloBD();
            // Looks the protocol up by the name in column 0 of the selected row. This depends on
            // protocol names being unique, which the alta, rename and copy paths check before
            // writing.
            Protocolo p = pbd.obtenerProtocoloPorNombre((tablaProtocolos.getModel().getValueAt(tablaProtocolos.getSelectedRow(), 0)).toString());
            // pv becomes the current protocol. From here on, characteristic and maintenance
            // lookups, inserts, deletes, renames and copies use its id.
            pv = p;
            textoNombreProtocolo.setText(p.getNombreProtocolo());
            ListadoProtocolo_Caracteristicas lpc = new ListadoProtocolo_Caracteristicas();
            // Fills the characteristics table for pv's id and keeps the vector that prepararTabla
            // returns. The maintenances line below does the same for maintenances.
            caracteristicasViejas = lpc.prepararTabla(tablaCaracteristicas, panelProtocoloCaracteristicasScroll, p.getIdProtocolo());
            ListadoProtocolo_Mantenimientos lpm = new ListadoProtocolo_Mantenimientos();
            mantenimientosViejos = lpm.prepararTabla(tablaMantenimientos, panelProtocoloMantenimientosScroll, p.getIdProtocolo());
            textoNombreCaract.setText("");
            textoNombreMant.setText("");
            // Clears both pending-insert flags so the newly loaded protocol starts with no pending
            // insert.
            NuevaCaract = false;
            NuevoMant = false;
            // validate and repaint are needed after the batch of visibility changes so the
            // GroupLayout recomputes sizes and the panel redraws.
            this.validate();
            this.repaint();
        }
    }

    /**
     * Borra el contenido para crear un nuevo protocolo
     * @param evt
     */
    private void botonNuevoActionPerformed(ActionEvent evt) {
        ((javax.swing.border.TitledBorder) panelProtocolo.getBorder()).setTitle("Alta Protocolo");
        // Alta mode: only the name field and the Alta button stay active. Characteristics and
        // maintenances stay hidden because a protocol with no database id cannot own them yet.
        botonAplicarProtocolo.setVisible(false);
        botonCrearCopia.setVisible(false);
        botonAlta.setVisible(true);

        // Emptied before being shown, so a protocol opened earlier does not leave its name or rows
        // visible in the new form.
        vaciarPanelProtocolo();
        panelProtocolo.setVisible(true);
        panelProtocoloCaracteristicasScroll.setVisible(false);
        panelProtocoloMantenimientosScroll.setVisible(false);
        botonNuevoCaract.setVisible(false);
        botonNuevoMant.setVisible(false);
        botonAplicarCaract.setVisible(false);
        botonAplicarMant.setVisible(false);
        botonBorrarCaract.setVisible(false);
        textoNombreCaract.setVisible(false);
        labelNombreCaract.setVisible(false);
        botonBorrarMant.setVisible(false);
        textoNombreMant.setVisible(false);
        labelNombreMant.setVisible(false);

        comboFrecuencia.setVisible(false);
        labelFrecuencia.setVisible(false);

        CheckBoxEnergia.setVisible(false);

        this.validate();
        this.repaint();

    }

    /**
     * Permite modificar el nombre de la caracteristica. En caso de no haberla guardado la guarda.
     * @param evt
     */
    private void tablaCaracteristicasMouseClicked(MouseEvent evt) {
        // pcv is loaded from the clicked name and pv's id before any branch runs. If the user ends
        // up renaming this characteristic, botonAplicarCaractActionPerformed passes pcv as the
        // record to replace.
        Protocolo_CaracteristicaBD pcbd = new Protocolo_CaracteristicaBD();
        pcv = pcbd.obtenerProtocoloCaracteristicaPorNombreEIdProtocolo((tablaCaracteristicas.getModel().getValueAt(tablaCaracteristicas.getSelectedRow(), 0)).toString(), pv.getIdProtocolo());
        // With an insert pending, OK tries to save the typed name exactly as the insert button
        // would. Cancel drops the pending insert and opens the clicked row for editing instead.
        if (NuevaCaract) {
            //se quiere cambir de cracteristica sin haber insertado la actual, se pregunta qué hacer:
            int resp = JOptionPane.showConfirmDialog(this, "No ha insertado la característica, ¿desea guardarla?", "Elija una opción", JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
            if (resp == JOptionPane.OK_OPTION) {
                //se graba la nueva caracteristica
                Protocolo_CaracteristicaBD pmbd = new Protocolo_CaracteristicaBD();
                Protocolo_Caracteristica pc = new Protocolo_Caracteristica();
                pc.setNombreProtocoloCaracteristica(textoNombreCaract.getText());
                pc.setIdProtocolo(pv.getIdProtocolo());

                // Inserts only when no characteristic of this protocol already has the typed name.
                // Otherwise NuevaCaract stays true and the pending insert remains.
                if (!existeCaracteristica(pc.getNombreProtocoloCaracteristica(), pc.getIdProtocolo())) {
                    pmbd.altaProtocoloCaracteristica(pc);
                    ListadoProtocolo_Caracteristicas lpc = new ListadoProtocolo_Caracteristicas();
                    // Reloads the table from the database so the new row shows with its stored
                    // data.
                    caracteristicasViejas = lpc.prepararTabla(tablaCaracteristicas, panelProtocoloCaracteristicasScroll, pv.getIdProtocolo());

                    NuevaCaract = false;

                    botonAplicarCaract.setVisible(false);
                    botonAplicarCaract.setText("Aplicar Cambios");
                    botonBorrarCaract.setVisible(false);
                    textoNombreCaract.setVisible(false);
                    textoNombreCaract.setText("");
                    labelNombreCaract.setVisible(false);

                    this.validate();
                    this.repaint();
                } else {
                    // On a duplicate the flag is not cleared. The field is focused with its text
                    // selected, so typing a new name replaces the old one right away.
                    JOptionPane.showMessageDialog(this, "No se insertará la Característica, porque ya existe. Cambie de nombre", "Alerta", JOptionPane.WARNING_MESSAGE);
                    textoNombreCaract.grabFocus();
                    textoNombreCaract.selectAll();
                }
            } else {
                //se cambia a la nueva caracteristica
                NuevaCaract = false;
                // Leaves insert mode and loads the clicked row's name into the field for renaming,
                // with Borrar shown because the record exists.
                botonAplicarCaract.setVisible(true);
                botonAplicarCaract.setText("Aplicar Cambios");
                botonBorrarCaract.setVisible(true);
                textoNombreCaract.setVisible(true);
                labelNombreCaract.setVisible(true);
                textoNombreCaract.setText(tablaCaracteristicas.getModel().getValueAt(tablaCaracteristicas.getSelectedRow(), 0).toString());
                textoNombreCaract.grabFocus();
                textoNombreCaract.selectAll();
                this.validate();
                this.repaint();
            }

        } else {
            //se cambia a la nueva caracteristica
            botonAplicarCaract.setVisible(true);
            botonAplicarCaract.setText("Aplicar Cambios");
            botonBorrarCaract.setVisible(true);
            textoNombreCaract.setVisible(true);
            labelNombreCaract.setVisible(true);
            // The field holds the name from column 0 of the selected row. pcv, loaded above from
            // the same name, is the record the rename will target.
            textoNombreCaract.setText(tablaCaracteristicas.getModel().getValueAt(tablaCaracteristicas.getSelectedRow(), 0).toString());
            textoNombreCaract.grabFocus();
            textoNombreCaract.selectAll();
            this.validate();
            this.repaint();
        }
    }

    /**
     * Verifica que exista esa caracteristica en ese protocolo, en ese caso devuelve un booleano ture
     * @param Nombre
     * @param idProtocolo
     * @return
     */
    public boolean existeCaracteristica(String Nombre, int idProtocolo) {
        // True when ProtocoloBD returns at least one characteristic with this name in the given
        // protocol. Characteristics of other protocols do not count.
        ProtocoloBD pbd = new ProtocoloBD();
        Vector<Object> v = null;
        v = pbd.listadoCaracteristicasProtocolo(Nombre, idProtocolo);

        if (v.size() != 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Borra la caracteristica
     * @param evt
     */
    private void botonBorrarCaractActionPerformed(ActionEvent evt) {
        // Does nothing without a selected row, because getSelectedRow returns -1 then.
        if (tablaCaracteristicas.getSelectedRow() != -1) {
            String Caracteristica = tablaCaracteristicas.getModel().getValueAt(tablaCaracteristicas.getSelectedRow(), 0).toString();

            // Deletion is refused while any machine still uses the characteristic. On success the
            // table is reloaded and the editing row hidden, because the record it showed is gone.
            if (borrarCaracteristica(Caracteristica, pv.getIdProtocolo())) {
                ListadoProtocolo_Caracteristicas lpc = new ListadoProtocolo_Caracteristicas();
                caracteristicasViejas = lpc.prepararTabla(tablaCaracteristicas, panelProtocoloCaracteristicasScroll, pv.getIdProtocolo());
                textoNombreCaract.setText("");
                botonAplicarCaract.setVisible(false);
                botonBorrarCaract.setVisible(false);
                textoNombreCaract.setVisible(false);
                labelNombreCaract.setVisible(false);
            } else {
                JOptionPane mensaje = new JOptionPane();
                Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
                mensaje.setLocation(((screen.width / 2) - (mensaje.getSize().width / 2)), ((screen.height / 2) - (mensaje.getSize().height / 2)));

                // A null parent makes the dialog appear centred on the screen rather than over
                // this panel.
                JOptionPane.showMessageDialog(null, "Nos se puede borrar esta caracteristica porque está asignada a alguna Máquina.", "Aviso", JOptionPane.WARNING_MESSAGE);
            }
        }
    }

    /**
     * Borra la características con ese nombre y protocolo
     * @param Caracteristica
     * @param idProtocolo
     * @return
     */
    private boolean borrarCaracteristica(String Caracteristica, int idProtocolo) {
        // The name and protocol id are first turned into the characteristic's own id, which is the
        // key machine characteristics use to reference it.
        Protocolo_CaracteristicaBD pcbd = new Protocolo_CaracteristicaBD();
        Protocolo_Caracteristica pc = pcbd.obtenerProtocoloCaracteristicaPorNombreEIdProtocolo(Caracteristica, idProtocolo);
        Maquina_CaracteristicaBD mcbd = new Maquina_CaracteristicaBD();
        Vector<Object> v = null;
        v = mcbd.listadoMaquina_CarcateristicasPorIdProtocolo_Caracteristicas(pc.getIdProtocoloCaracteristica());
        // Any referencing machine characteristic blocks the delete and leaves the database
        // unchanged. Example: one machine using it gives a vector of size 1, so the result is
        // false. With size 0 the row is removed by name and protocol and the result is true.
        if (v.size() != 0) {
            return(false);
        }else{
            pcbd.bajaProtocoloCaracteristica(Caracteristica, idProtocolo);
            return(true);
        }

    }

    /**
     * Prepara el formulario para insertar una nueva característica
     * @param evt
     */
    private void botonNuevoCaractActionPerformed(ActionEvent evt) {
        // Sets the pending flag that later changes the apply button, the protocol row click and
        // the characteristic row click into their insert paths.
        NuevaCaract = true;

        botonAplicarCaract.setVisible(true);
        // Borrar is hidden because the characteristic does not exist in the database yet.
        botonBorrarCaract.setVisible(false);
        textoNombreCaract.setVisible(true);
        labelNombreCaract.setVisible(true);

        botonAplicarCaract.setText("Insertar Característica");
        // The placeholder text is selected with the focus, so the first keystroke replaces it.
        // Whatever the field holds when Insertar is pressed becomes the name.
        textoNombreCaract.setText("Nombre de Característica...");
        textoNombreCaract.grabFocus();
        textoNombreCaract.selectAll();
        this.validate();
        this.repaint();

    }

    /**
     * Modifica o inserta la característica
     * @param evt
     */
    private void botonAplicarCaractActionPerformed(ActionEvent evt) {
        // Insert path: a new characteristic for pv is created only when its name is unused within
        // pv.
        if (NuevaCaract) {
            Protocolo_CaracteristicaBD pcbd = new Protocolo_CaracteristicaBD();
            Protocolo_Caracteristica pc = new Protocolo_Caracteristica();
            pc.setNombreProtocoloCaracteristica(textoNombreCaract.getText());
            pc.setIdProtocolo(pv.getIdProtocolo());

            if (!existeCaracteristica(pc.getNombreProtocoloCaracteristica(), pc.getIdProtocolo())) {
                pcbd.altaProtocoloCaracteristica(pc);
                ListadoProtocolo_Caracteristicas lpc = new ListadoProtocolo_Caracteristicas();
                caracteristicasViejas = lpc.prepararTabla(tablaCaracteristicas, panelProtocoloCaracteristicasScroll, pv.getIdProtocolo());

                // Once the insert succeeds, the flag is cleared and the editing row hidden, so
                // protocol switching is allowed again.
                NuevaCaract = false;

                botonAplicarCaract.setVisible(false);
                botonAplicarCaract.setText("Aplicar Cambios");
                botonBorrarCaract.setVisible(false);
                textoNombreCaract.setVisible(false);
                textoNombreCaract.setText("");
                labelNombreCaract.setVisible(false);

                this.validate();
                this.repaint();
            } else {
                JOptionPane.showMessageDialog(this, "No se insertará la Característica, porque ya existe. Cambie el nombre", "Alerta", JOptionPane.WARNING_MESSAGE);
                textoNombreCaract.grabFocus();
                textoNombreCaract.selectAll();
            }

        } else {
            // Rename path: a characteristic is built with the typed name and pv's id, and
            // modificarProtocoloCaracteristica receives it together with pcv, the record chosen by
            // the last row click.
            Protocolo_CaracteristicaBD pcbd = new Protocolo_CaracteristicaBD();
            Protocolo_Caracteristica pc = new Protocolo_Caracteristica();
            pc.setNombreProtocoloCaracteristica(textoNombreCaract.getText());
            pc.setIdProtocolo(pv.getIdProtocolo());

            // The duplicate check searches pv for the new name and does not exclude pcv itself.
            // Applying an unchanged name therefore gets the "same name exists" warning.
            if (!existeCaracteristica(pc.getNombreProtocoloCaracteristica(), pc.getIdProtocolo())) {
                pcbd.modificarProtocoloCaracteristica(pc, pcv);
                ListadoProtocolo_Caracteristicas lpc = new ListadoProtocolo_Caracteristicas();
                caracteristicasViejas = lpc.prepararTabla(tablaCaracteristicas, panelProtocoloCaracteristicasScroll, pv.getIdProtocolo());

                NuevaCaract = false;

                botonAplicarCaract.setVisible(false);
                botonAplicarCaract.setText("Aplicar Cambios");
                botonBorrarCaract.setVisible(false);
                textoNombreCaract.setVisible(false);
                textoNombreCaract.setText("");
                labelNombreCaract.setVisible(false);

                this.validate();
                this.repaint();
            } else {
                JOptionPane.showMessageDialog(this, "No se Modificará la Característica, existe una con el mismo nombre. Cambie de nombre", "Alerta", JOptionPane.WARNING_MESSAGE);
                textoNombreCaract.grabFocus();
                textoNombreCaract.selectAll();
            }
        }
    }

    /**
     * Le aplica las mismas modificaciones que a las caracteristicas
     * @param evt
     */
    private void tablaMantenimientosMouseClicked(MouseEvent evt) {
        // Mirrors the characteristic row click: pmv is loaded from the clicked name and pv's id
        // first, then the pending-insert question is handled if NuevoMant is set.
        Protocolo_MantenimientoBD pcbd = new Protocolo_MantenimientoBD();
        pmv = pcbd.obtenerProtocoloMantenimientoPorNombreEIdProtocolo((tablaMantenimientos.getModel().getValueAt(tablaMantenimientos.getSelectedRow(), 0)).toString(), pv.getIdProtocolo());
        if (NuevoMant) {
            //se quiere cambiar de mantenimiento sin haber insertado el actual, se pregunta qué hacer:
            int resp = JOptionPane.showConfirmDialog(this, "No ha insertado el Mantenimiento, ¿desea guardarlo?", "Elija una opción", JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
            if (resp == JOptionPane.OK_OPTION) {
                //se graba el nuevo mantenimiento
                Protocolo_MantenimientoBD pmbd = new Protocolo_MantenimientoBD();
                Protocolo_Mantenimiento pm = new Protocolo_Mantenimiento();
                pm.setNombreProtocoloMantenimiento(textoNombreMant.getText());
                pm.setIdProtocolo(pv.getIdProtocolo());

                // The frequency comes from the combo's selected string, one of "1" to "12", turned
                // into an int. The energy flag is the check box state.
                pm.setFrecuenciaProtocoloMantenimiento(Integer.parseInt(comboFrecuencia.getSelectedItem().toString()));
                pm.setEnergetico(CheckBoxEnergia.isSelected());

                // Inserts only when pv has no maintenance of the same name. Otherwise the pending
                // insert stays, with the field focused for a new name.
                if (!existeMantenimiento(pm.getNombreProtocoloMantenimiento(), pm.getIdProtocolo())) {
                    pmbd.altaProtocoloMantenimiento(pm);
                    ListadoProtocolo_Mantenimientos lpm = new ListadoProtocolo_Mantenimientos();
                    mantenimientosViejos = lpm.prepararTabla(tablaMantenimientos, panelProtocoloMantenimientosScroll, pv.getIdProtocolo());

                    NuevoMant = false;

                    botonAplicarMant.setVisible(false);
                    botonAplicarMant.setText("Aplicar Cambios");
                    botonBorrarMant.setVisible(false);
                    textoNombreMant.setVisible(false);
                    textoNombreMant.setText("");
                    labelNombreMant.setVisible(false);
                    labelFrecuencia.setVisible(false);
                    comboFrecuencia.setVisible(false);
                    // The combo is put back to "1" so the next new maintenance starts from the
                    // lowest frequency.
                    comboFrecuencia.setSelectedItem("1");
                    CheckBoxEnergia.setVisible(false);

                    this.validate();
                    this.repaint();
                } else {
                    JOptionPane.showMessageDialog(this, "No se insertará el Mantenimiento, porque ya existe. Cambie el nombre", "Alerta", JOptionPane.WARNING_MESSAGE);
                    textoNombreMant.grabFocus();
                    textoNombreMant.selectAll();
                }
            } else {
                //se cambia al nuevo mantenimiento
                NuevoMant = false;
                // Leaves insert mode and loads the clicked maintenance's name, frequency and
                // energy flag into the editing row.
                botonAplicarMant.setVisible(true);
                botonAplicarMant.setText("Aplicar Cambios");
                botonBorrarMant.setVisible(true);
                textoNombreMant.setVisible(true);
                labelNombreMant.setVisible(true);
                textoNombreMant.setText(tablaMantenimientos.getModel().getValueAt(tablaMantenimientos.getSelectedRow(), 0).toString());

                labelFrecuencia.setVisible(true);
                comboFrecuencia.setVisible(true);
                // Selects the combo item equal to column 1 printed as a string. For example, a
                // stored 6 selects "6".
                comboFrecuencia.setSelectedItem(tablaMantenimientos.getModel().getValueAt(tablaMantenimientos.getSelectedRow(), 1).toString());

                CheckBoxEnergia.setVisible(true);
                // Column 2 is declared Boolean in the model, and its value sets the check box
                // directly.
                CheckBoxEnergia.setSelected((Boolean) (tablaMantenimientos.getModel().getValueAt(tablaMantenimientos.getSelectedRow(), 2)));

                textoNombreMant.grabFocus();
                textoNombreMant.selectAll();
                this.validate();
                this.repaint();
            }

        } else {
            //se cambia al nuevo mantenimiento
            botonAplicarMant.setVisible(true);
            botonAplicarMant.setText("Aplicar Cambios");
            botonBorrarMant.setVisible(true);
            textoNombreMant.setVisible(true);
            labelNombreMant.setVisible(true);
            textoNombreMant.setText(tablaMantenimientos.getModel().getValueAt(tablaMantenimientos.getSelectedRow(), 0).toString());

            labelFrecuencia.setVisible(true);
            comboFrecuencia.setVisible(true);
            comboFrecuencia.setSelectedItem(tablaMantenimientos.getModel().getValueAt(tablaMantenimientos.getSelectedRow(), 1).toString());

            CheckBoxEnergia.setVisible(true);
            CheckBoxEnergia.setSelected((Boolean) (tablaMantenimientos.getModel().getValueAt(tablaMantenimientos.getSelectedRow(), 2)));

            textoNombreMant.grabFocus();
            textoNombreMant.selectAll();
            this.validate();
            this.repaint();
        }
    }

    /**
     * Verifica si existe el mantenimiento
     * @param Nombre
     * @param idProtocolo
     * @return
     */
    public boolean existeMantenimiento(String Nombre, int idProtocolo) {
        // True when ProtocoloBD returns at least one maintenance with this name in the given
        // protocol.
        ProtocoloBD pbd = new ProtocoloBD();
        Vector<Object> v = null;
        v = pbd.listadoMantenimientosProtocolo(Nombre, idProtocolo);

        if (v.size() != 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Borra el mantenimiento seleccionado
     * @param evt
     */
    private void botonBorrarMantActionPerformed(ActionEvent evt) {
        // Ignored without a selected row. On a successful delete the table is reloaded and the
        // whole maintenance editing row, combo and check box included, is hidden.
        if (tablaMantenimientos.getSelectedRow() != -1) {
            String Mantenimiento = tablaMantenimientos.getModel().getValueAt(tablaMantenimientos.getSelectedRow(), 0).toString();

            if (borrarMantenimiento(Mantenimiento, pv.getIdProtocolo())) {
                ListadoProtocolo_Mantenimientos lpm = new ListadoProtocolo_Mantenimientos();
                mantenimientosViejos = lpm.prepararTabla(tablaMantenimientos, panelProtocoloMantenimientosScroll, pv.getIdProtocolo());
                textoNombreMant.setText("");
                botonAplicarMant.setVisible(false);
                textoNombreMant.setVisible(false);
                labelNombreMant.setVisible(false);
                botonBorrarMant.setVisible(false);

                comboFrecuencia.setVisible(false);
                labelFrecuencia.setVisible(false);

                CheckBoxEnergia.setVisible(false);
            } else {
                JOptionPane mensaje = new JOptionPane();
                Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
                mensaje.setLocation(((screen.width / 2) - (mensaje.getSize().width / 2)), ((screen.height / 2) - (mensaje.getSize().height / 2)));

                // The warning names both conditions that borrarMantenimiento checks before it will
                // delete.
                JOptionPane.showMessageDialog(null, "Nos se puede borrar este mantenimiento porque está asignado a alguna Máquina o tiene valores de puesta en marcha.", "Aviso", JOptionPane.WARNING_MESSAGE);
            }
        }
    }

    /**
     * Borra el mantenimiento en caso de no estar vinculado con ninguna máquina ni tener valores de puesta en marcha.
     * @param Mantenimiento
     * @param idProtocolo
     * @return
     */
    private boolean borrarMantenimiento(String Mantenimiento, int idProtocolo) {
        // The maintenance's own id is looked up first, because it is the key both the machine
        // maintenances and the puesta en marcha records reference.
        Protocolo_MantenimientoBD pmbd = new Protocolo_MantenimientoBD();
        Protocolo_Mantenimiento pm = pmbd.obtenerProtocoloMantenimientoPorNombreEIdProtocolo(Mantenimiento, idProtocolo);
        Maquina_MantenimientoBD mmbd = new Maquina_MantenimientoBD();
        Vector<Object> vMaquinaM = null;
        vMaquinaM = mmbd.listadoMaquina_MantenimientosPorIdProtocolo_Mantenimiento(pm.getIdProtocoloMantenimiento());

        puestaEnMarchaBD penmbd = new puestaEnMarchaBD();
        Vector<Object> vPMarcha=null;
        vPMarcha=penmbd.listadopuestaenmarchaPorIdProtocolo_Mantenimiento(pm.getIdProtocoloMantenimiento());
        // Deletes only when neither list has entries. Example: no machines but two puesta en
        // marcha records gives sizes 0 and 2, so nothing is deleted and false is returned.
        if (vMaquinaM.size() == 0 && vPMarcha.size() == 0) {
            pmbd.bajaProtocoloMantenimiento(Mantenimiento, idProtocolo);
            return(true);
        }else{
            return(false);
        }

    }

    /**
     * Prepara el formulario para insertar un nuevo mantenimiento
     * @param evt
     */
    private void botonNuevoMantActionPerformed(ActionEvent evt) {

        // Enters maintenance insert mode. The defaults are frequency "1" and no energy flag, and
        // Borrar stays hidden because nothing is stored yet.
        NuevoMant = true;

        botonAplicarMant.setVisible(true);
        botonAplicarMant.setText("Insertar Mantenimiento");
        botonBorrarMant.setVisible(false);
        labelNombreMant.setVisible(true);

        textoNombreMant.setVisible(true);
        // The placeholder name is selected along with the focus, so typing replaces it.
        textoNombreMant.setText("Nombre de Mantenimiento...");

        labelFrecuencia.setVisible(true);
        comboFrecuencia.setVisible(true);
        comboFrecuencia.setSelectedItem("1");

        CheckBoxEnergia.setVisible(true);
        CheckBoxEnergia.setSelected(false);
        textoNombreMant.grabFocus();
        textoNombreMant.selectAll();
        this.validate();
        this.repaint();

    }

    /**
     * Modifica o inserta el mantenimiento
     * @param evt
     */
    private void botonAplicarMantActionPerformed(ActionEvent evt) {

        // Insert path: builds the maintenance from the name field, combo and check box under pv's
        // id, and stores it only if the name is unused within pv.
        if (NuevoMant) {
            Protocolo_MantenimientoBD pmbd = new Protocolo_MantenimientoBD();
            Protocolo_Mantenimiento pm = new Protocolo_Mantenimiento();
            pm.setNombreProtocoloMantenimiento(textoNombreMant.getText());
            pm.setIdProtocolo(pv.getIdProtocolo());

            pm.setFrecuenciaProtocoloMantenimiento(Integer.parseInt(comboFrecuencia.getSelectedItem().toString()));
            pm.setEnergetico(CheckBoxEnergia.isSelected());

            if (!existeMantenimiento(pm.getNombreProtocoloMantenimiento(), pm.getIdProtocolo())) {
                pmbd.altaProtocoloMantenimiento(pm);
                ListadoProtocolo_Mantenimientos lpm = new ListadoProtocolo_Mantenimientos();
                mantenimientosViejos = lpm.prepararTabla(tablaMantenimientos, panelProtocoloMantenimientosScroll, pv.getIdProtocolo());

                NuevoMant = false;

                botonAplicarMant.setVisible(false);
                botonAplicarMant.setText("Aplicar Cambios");
                botonBorrarMant.setVisible(false);
                textoNombreMant.setVisible(false);
                textoNombreMant.setText("");
                labelNombreMant.setVisible(false);
                labelFrecuencia.setVisible(false);
                comboFrecuencia.setVisible(false);
                CheckBoxEnergia.setVisible(false);

                this.validate();
                this.repaint();
            } else {
                JOptionPane.showMessageDialog(this, "No se insertará el Mantenimiento, porque ya existe. Cambie el nombre", "Alerta", JOptionPane.WARNING_MESSAGE);
                textoNombreMant.grabFocus();
                textoNombreMant.selectAll();
            }

        } else {
            // Modify path: the new values are built the same way, and pmv, from the last row
            // click, identifies the maintenance to replace.
            Protocolo_MantenimientoBD pmbd = new Protocolo_MantenimientoBD();
            Protocolo_Mantenimiento pm = new Protocolo_Mantenimiento();
            pm.setNombreProtocoloMantenimiento(textoNombreMant.getText());
            pm.setIdProtocolo(pv.getIdProtocolo());

            pm.setFrecuenciaProtocoloMantenimiento(Integer.parseInt(comboFrecuencia.getSelectedItem().toString()));
            pm.setEnergetico(CheckBoxEnergia.isSelected());

            // Unlike the characteristic rename, this duplicate check goes through
            // Protocolo_MantenimientoBD and receives pmv and its id along with the new values.
            if (!pmbd.existeMantenimientoAdemasdelpmv(pm, pmv, pmv.getIdProtocoloMantenimiento())) {
                pmbd.modificarProtocoloMantenimiento(pm, pmv);
                ListadoProtocolo_Mantenimientos lpm = new ListadoProtocolo_Mantenimientos();
                mantenimientosViejos = lpm.prepararTabla(tablaMantenimientos, panelProtocoloMantenimientosScroll, pv.getIdProtocolo());

                // After a successful change the flag is cleared and the editing row hidden, so the
                // form is back to only the table and Nuevo.
                NuevoMant = false;

                botonAplicarMant.setVisible(false);
                botonAplicarMant.setText("Aplicar Cambios");
                botonBorrarMant.setVisible(false);
                textoNombreMant.setVisible(false);
                textoNombreMant.setText("");
                labelNombreMant.setVisible(false);
                labelFrecuencia.setVisible(false);
                comboFrecuencia.setVisible(false);
                CheckBoxEnergia.setVisible(false);

                this.validate();
                this.repaint();
            } else {
                JOptionPane.showMessageDialog(this, "No se modificará el Mantenimiento, porque ya existe uno igual. Cambie el nombre", "Alerta", JOptionPane.WARNING_MESSAGE);
                textoNombreMant.grabFocus();
                textoNombreMant.selectAll();
            }
        }
    }

    /**
     * En caso de haber un protocolo habilitado, se puede crear una copia del mismo.
     * @param evt
     */
    private void botonCrearCopiaActionPerformed(ActionEvent evt) {

        // The suffix counter restarts at 1 for each copy, so NombreProtocoloUnico probes the name
        // from suffix 1 upward.
        copia_contador = 1;
        Vector<Object> caracteristicas = null;
        Vector<Object> mantenimientos = null;

        Protocolo p = new Protocolo();
        ProtocoloBD pbd = new ProtocoloBD();
        // The copy takes a numbered variant of pv's name and pv's visibility.
        p.setNombreProtocolo(NombreProtocoloUnico(pv.getNombreProtocolo()));
        p.setVisibilidadProtocolo(pv.isVisibilidadProtocolo());

        //Primero tenemos que obtener como vectores tanto las caract como man del protocolo a copiar.
        Protocolo_CaracteristicaBD pcbd = new Protocolo_CaracteristicaBD();
        Protocolo_MantenimientoBD pmbd = new Protocolo_MantenimientoBD();

        // The database counts are the loop bounds for resetting ids below, so they must match the
        // sizes of the vectors fetched on the next lines.
        int numCarac = pcbd.NumeroCaracteristicasPorIdProtocolo(pv.getIdProtocolo());
        int numMante = pmbd.NumeroMantenimientosPorIdProtocolo(pv.getIdProtocolo());
        caracteristicas = new Vector<Object>(numCarac);
        mantenimientos = new Vector<Object>(numMante);

        // These calls replace the vectors preallocated above. They return pv's characteristics and
        // maintenances as Protocolo_Caracteristica and Protocolo_Mantenimiento objects, which the
        // loops cast to.
        caracteristicas = pbd.listadoCaracteristicasProtocolo(pv.getIdProtocolo());
        mantenimientos = pbd.listadoMantenimientosProtocolo(pv.getIdProtocolo());

        //sino aplicamos esto se machacan los datos del mismo protocolo
        for (int i = 0; i < numCarac; i++) {
            ((Protocolo_Caracteristica) caracteristicas.get(i)).setIdProtocolo(0);
            ((Protocolo_Caracteristica) caracteristicas.get(i)).setIdProtocoloCaracteristica(0);
        }

        //sino aplicamos esto se machacan los datos del mismo protocolo
        for (int i = 0; i < numMante; i++) {
            ((Protocolo_Mantenimiento) mantenimientos.get(i)).setIdProtocolo(0);
            ((Protocolo_Mantenimiento) mantenimientos.get(i)).setIdProtocoloMantenimiento(0);
        }

        // Stores the new protocol together with the child objects whose protocol and own ids were
        // set to 0 above.
        pbd.altaProtocolo(p, caracteristicas, mantenimientos);
        ListadoProtocolos lp = new ListadoProtocolos();
        // After the list is reloaded, the loop below selects the row whose name equals the copy's
        // name. The lookup that follows reads that selected row.
        lp.prepararTabla(tablaProtocolos, jScrollPane1, true);
        vaciarPanelProtocolo();
        //Marcamos en la tabla Protocolos el protocolo insertado.
        for (int i = 0; i < tablaProtocolos.getRowCount(); i++) {
            if ((tablaProtocolos.getValueAt(i, 0).toString()).equals(p.getNombreProtocolo())) {
                tablaProtocolos.setRowSelectionInterval(i, i);
            }
        }
        // Reloads the copy by name to obtain its database id. pv then points at the copy, so
        // further edits change the copy and not the original.
        p = pbd.obtenerProtocoloPorNombre((tablaProtocolos.getModel().getValueAt(tablaProtocolos.getSelectedRow(), 0)).toString());
        pv = p;
        textoNombreProtocolo.setText(p.getNombreProtocolo());
        ListadoProtocolo_Caracteristicas lpc = new ListadoProtocolo_Caracteristicas();
        // The child tables now show the copy's characteristics and maintenances, read back from
        // the database.
        caracteristicasViejas = lpc.prepararTabla(tablaCaracteristicas, panelProtocoloCaracteristicasScroll, p.getIdProtocolo());
        ListadoProtocolo_Mantenimientos lpm = new ListadoProtocolo_Mantenimientos();
        mantenimientosViejos = lpm.prepararTabla(tablaMantenimientos, panelProtocoloMantenimientosScroll, p.getIdProtocolo());

        this.validate();
        this.repaint();
    }

    /**
     * Verifica si existe alguna protocolo con ese nombre, en ese caso, devuelve ture
     * @param Nombre
     * @return
     */
    public boolean existeProtocolo(String Nombre) {
        // Uses the same listadoProtocolos search as the Buscar button, so the result is true
        // whenever that search returns any row for the text.
        ProtocoloBD pbd = new ProtocoloBD();
        Vector<Object> v = null;
        v = pbd.listadoProtocolos(Nombre);

        if (v.size() != 0) {
            return true;
        } else {
            return false;
        }
    }

    /* Para copiar protocolos, se busca recursivamente el nombre
    protocolo+numerito en la tabla de protocolos hasta encontrar uno que no exista.
     */
    /**
     * Obtiene un nombre único para la copia del protocolo
     * @param Nombre
     * @return
     */
    private String NombreProtocoloUnico(String Nombre) {
        // Example: with "Bomba1" and "Bomba2" already found, the calls test Bomba1 (counter goes
        // to 2), then Bomba2 (counter goes to 3), then return "Bomba3". The counter keeps the last
        // suffix used.
        if (existeProtocolo(Nombre + copia_contador)) {
            copia_contador++;
            return(NombreProtocoloUnico(Nombre));
        } else {
            return(Nombre + copia_contador);
        }
    }

    /**
     * Modifica el protocolo
     * @param evt
     */
    private void botonModificarActionPerformed(ActionEvent evt) {
        // The rename keeps pv's visibility and takes only the new name from the text field.
        ProtocoloBD pbd = new ProtocoloBD();
        Protocolo p = new Protocolo();
        p.setNombreProtocolo(textoNombreProtocolo.getText());
        p.setVisibilidadProtocolo(pv.isVisibilidadProtocolo());

        // The duplicate check receives pv and its id along with the new name. When it reports a
        // conflict, nothing is written and the field is refocused.
        if (!pbd.existeProtocoloAdemasdelpv(p, pv, pv.getIdProtocolo())) {
            pbd.modificarProtocolo(p, pv);
            ListadoProtocolos lp = new ListadoProtocolos();
            // After the rename the list is reloaded and the edit panel closed, with both pending
            // flags cleared. The user reopens the protocol by clicking its row.
            lp.prepararTabla(tablaProtocolos, jScrollPane1, true);

            panelProtocolo.setVisible(false);
            NuevaCaract = false;
            NuevoMant = false;

            botonAlta.setVisible(false);
            botonCrearCopia.setVisible(false);
            botonAplicarProtocolo.setVisible(false);
            botonAplicarCaract.setVisible(false);
            botonAplicarMant.setVisible(false);
            botonBorrarCaract.setVisible(false);
            textoNombreCaract.setVisible(false);
            labelNombreCaract.setVisible(false);
            botonBorrarMant.setVisible(false);
            textoNombreMant.setVisible(false);
            labelNombreMant.setVisible(false);

            comboFrecuencia.setVisible(false);
            labelFrecuencia.setVisible(false);
            this.validate();
            this.repaint();
        } else {
            JOptionPane.showMessageDialog(this, "No se modificará el Protocolo, porque ya existe uno igual. Cambie el nombre", "Alerta", JOptionPane.WARNING_MESSAGE);
            textoNombreProtocolo.grabFocus();
            textoNombreProtocolo.selectAll();
        }

    }

    /**
     * Crea el Protocolo asociado al botón alta
     * @param evt
     */
    private void botonAltaActionPerformed(ActionEvent evt) {
        // New protocols are always stored as visible, and the dialog before the insert tells the
        // user so.
        ProtocoloBD pbd = new ProtocoloBD();
        Protocolo p = new Protocolo();
        p.setNombreProtocolo(textoNombreProtocolo.getText());
        p.setVisibilidadProtocolo(true);

        // Uses the search-based existeProtocolo, so the name is refused whenever that search
        // returns any protocol for it.
        if (!existeProtocolo(p.getNombreProtocolo())) {
            JOptionPane.showMessageDialog(this, "El Protocolo \"" + p.getNombreProtocolo() + "\" será dado de alta con visibilidad, modifique esta propiedad si lo desea en Configuración", "Alerta", JOptionPane.WARNING_MESSAGE);
            // Inserts with no characteristics or maintenances. The list is then reloaded and the
            // new name's row selected by the loop below.
            pbd.altaProtocolo(p);
            ListadoProtocolos lp = new ListadoProtocolos();
            lp.prepararTabla(tablaProtocolos, jScrollPane1, true);
            //Marcamos en la tabla Protocolos el protocolo insertado.
            for (int i = 0; i < tablaProtocolos.getRowCount(); i++) {
                if ((tablaProtocolos.getValueAt(i, 0).toString()).equals(p.getNombreProtocolo())) {
                    tablaProtocolos.setRowSelectionInterval(i, i);
                }
            }
            // Reads the new protocol back by name to get the id the database assigned. pv needs
            // that id before characteristics or maintenances can be added.
            p = pbd.obtenerProtocoloPorNombre((tablaProtocolos.getModel().getValueAt(tablaProtocolos.getSelectedRow(), 0)).toString());
            pv = p;
            //Fin marcamos en la tabla Protocolos el protocolo insertado.				
            panelProtocoloCaracteristicasScroll.setVisible(true);
            panelProtocoloMantenimientosScroll.setVisible(true);
            botonNuevoCaract.setVisible(true);
            botonNuevoMant.setVisible(true);

            ((javax.swing.border.TitledBorder) panelProtocolo.getBorder()).setTitle("Modificación Protocolo");
            botonAplicarProtocolo.setVisible(true);
            botonCrearCopia.setVisible(true);
            botonAlta.setVisible(false);
            panelProtocolo.setVisible(true);
            textoNombreProtocolo.setText(p.getNombreProtocolo());
            textoNombreProtocolo.grabFocus();
            textoNombreProtocolo.selectAll();
            ListadoProtocolo_Caracteristicas lpc = new ListadoProtocolo_Caracteristicas();
            caracteristicasViejas = lpc.prepararTabla(tablaCaracteristicas, panelProtocoloCaracteristicasScroll, p.getIdProtocolo());
            ListadoProtocolo_Mantenimientos lpm = new ListadoProtocolo_Mantenimientos();
            mantenimientosViejos = lpm.prepararTabla(tablaMantenimientos, panelProtocoloMantenimientosScroll, p.getIdProtocolo());
            this.validate();
            this.repaint();
        } else {
            // The duplicate path logs an info line and warns the user. Nothing is inserted.
            utilidades.log.AmiCYFlog log = new utilidades.log.AmiCYFlog();
            log.info(" +++++++++++++++++++++ Se cuela en existe +++++++++++++++++++++++++++ ");
            JOptionPane.showMessageDialog(this, "El Protocolo \"" + p.getNombreProtocolo() + "\", ya existe en la base de datos. No se insertará.", "Alerta", JOptionPane.WARNING_MESSAGE);
        }
    }
    // Variables declaration - do not modify
    private javax.swing.JCheckBox CheckBoxEnergia;
    private javax.swing.JButton botonAlta;
    private javax.swing.JButton botonAplicarCaract;
    private javax.swing.JButton botonAplicarMant;
    private javax.swing.JButton botonBorrarCaract;
    private javax.swing.JButton botonBorrarMant;
    private javax.swing.JButton botonBuscar;
    private javax.swing.JButton botonCrearCopia;
    private javax.swing.JButton botonImprimir;
    private javax.swing.JButton botonAplicarProtocolo;
    private javax.swing.JButton botonNuevo;
    private javax.swing.JButton botonNuevoCaract;
    private javax.swing.JButton botonNuevoMant;
    private javax.swing.JComboBox comboFrecuencia;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTable tablaCaracteristicas;
    private javax.swing.JTable tablaMantenimientos;
    private javax.swing.JLabel labelFrecuencia;
    private javax.swing.JLabel labelNombreCaract;
    private javax.swing.JLabel labelNombreMant;
    private javax.swing.JLabel labelNombreProtocolo;
    private javax.swing.JPanel panelProtocolo;
    private javax.swing.JScrollPane panelProtocoloCaracteristicasScroll;
    private javax.swing.JScrollPane panelProtocoloMantenimientosScroll;
    private javax.swing.JTable tablaProtocolos;
    private javax.swing.JTextField textoBuscar;
    private javax.swing.JTextField textoNombreCaract;
    private javax.swing.JTextField textoNombreMant;
    private javax.swing.JTextField textoNombreProtocolo;
    // End of variables declaration
    Protocolo pv = null;
    /**
     * pcv is the characteristic chosen by the last row click, which the rename path passes as the
     * record to replace.
     */
    Protocolo_Caracteristica pcv = null;
    /**
     * pmv is the maintenance chosen by the last row click, which the modify path and the duplicate
     * check both receive.
     */
    Protocolo_Mantenimiento pmv = null;
    /**
     * Holds the vector returned by the last prepararTabla call for the characteristics table.
     * mantenimientosViejos below does the same for maintenances.
     */
    Vector<Object> caracteristicasViejas = null;
    Vector<Object> mantenimientosViejos = null;
    /**
     * The suffix counter is shared between botonCrearCopiaActionPerformed, which resets it, and
     * NombreProtocoloUnico, which advances it past taken names.
     */
    int copia_contador = 1;
    /**
     * True from pressing Nueva until the characteristic is inserted or the pending-insert question
     * is cancelled. While it is true, the protocol row click refuses to switch.
     */
    boolean NuevaCaract = false;
    /**
     * The maintenance counterpart of NuevaCaract, set by Nuevo in the maintenance row and cleared
     * by a successful insert, a cancel, or a rename or reload of the protocol.
     */
    boolean NuevoMant = false;
    boolean Cambios = false;

}
