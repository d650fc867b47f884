/*
 * Shows the installations with pending maintenance for a month and year chosen in two combo boxes,
 * and opens a detail window for the selected one. The constructor builds the components,
 * preselects the current month and loads the table. Buscar reloads the table from the combos'
 * current values. Ver Pendientes sends the same month index and year to VPreventivosCorrectivos
 * together with this panel. The month combo's index doubles as the zero-based month, so the order
 * of its items and both callers depend on it. Failures while loading or opening are only logged.
 */
package interfaz.planning.instalaciones;

import basedatos.InstalacionBD;

import interfaz.utilidades.ListadoPendientes;

import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableModel;

import negocio.Fecha;
import negocio.Instalacion;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import utilidades.constantes.constantes;
import utilidades.log.AmiCYFlog;

/**
 * Planning › Mantenimientos Pendientes: instalaciones con correctivos sin asignar o preventivos
 * que tocan en el mes y año elegidos. "Ver Pendientes" abre VPreventivosCorrectivos de la
 * instalación, desde donde se asigna técnico; tras la asignación gestionIncidencias llama a
 * actualizarTabla().
 */
public class PanelInstalacionesPendientes extends javax.swing.JPanel {

    private static final long serialVersionUID = -6650432914437195212L;
    private AmiCYFlog log = new AmiCYFlog();
    /**
     * One InstalacionBD instance is reused for every Ver Pendientes click.
     */
    private InstalacionBD instalacionBD = new InstalacionBD();
    /**
     * Captured once at construction and used only to preselect the month; the year combo reads
     * today's date again on its own.
     */
    private Fecha f = Fecha.fechaHoy();

    public PanelInstalacionesPendientes() {
        log.info(" ++++ Entra en el constructor de PanelInstalacionesPendientes() ++++ ");
        // initComponents must run before the combo and the table are touched below.
        initComponents();
        // getMes() is treated as 1-based here: a value of 3 selects index 2, "Marzo".
        cboFiltroMeses.setSelectedIndex(f.getMes() - 1);
        // The combos have no listeners, so choosing a new month or year does not reload anything;
        // only this call, Buscar and outside callers of actualizarTabla do.
        actualizarTabla();
    }

    /**
     * Vuelve a cargar la tabla con el mes y el año elegidos en los combos.
     */
    public void actualizarTabla() {
        // Any failure, including an unparsable year or an error from the listing, is logged and
        // not shown to the user.
        try {
            ListadoPendientes lp = new ListadoPendientes();
            // El índice del combo es el mes empezando en 0, como lo espera ListadoPendientes.
            lp.prepararTablaInstalacionesPendientes(tablaPendientes, jScrollPane1, cboFiltroMeses.getSelectedIndex(),
                    Integer.parseInt(cboFiltroAnio.getSelectedItem().toString()));
        } catch (Exception ex) {
            log.warn(" ++++ Excepcion capturada en PanelInstalacionesPendientes.actualizarTabla(): " + ex.toString() + " ++++ ");
        }
    }

    /**
     * Builds the tab pane → jPanel1 → (filter row of month, year and Buscar, then the titled panel
     * with the scrolled table and the Ver button) structure, each level with its own GroupLayout.
     */
    private void initComponents() {
        jTabbedPane1 = new javax.swing.JTabbedPane();
        jPanel1 = new javax.swing.JPanel();
        panelPendientes = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tablaPendientes = new javax.swing.JTable();
        botonVer = new javax.swing.JButton();
        lblMeses = new javax.swing.JLabel();
        cboFiltroMeses = new javax.swing.JComboBox<String>();
        lblAnio = new javax.swing.JLabel();
        cboFiltroAnio = new javax.swing.JComboBox<String>();
        botonBuscar = new javax.swing.JButton();

        jTabbedPane1.setBorder(javax.swing.BorderFactory.createLineBorder(constantes.BORDE_PESTANAS));

        panelPendientes.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Listado de Instalaciones con Mantenimientos Pendientes",
                javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION,
                new java.awt.Font("Arial", 1, 12)));

        // Rows use a 14 pt font, larger than the 12 pt labels.
        tablaPendientes.setFont(new java.awt.Font("Arial", 0, 14));
        // La columna 0 (oculta tras prepararTablaInstalacionesPendientes) lleva el id de la
        // instalación, que lee el botón Ver.
        tablaPendientes.setModel(
                new DefaultTableModel(new Object[][] { { null, null, null, null }, { null, null, null, null },
                        { null, null, null, null }, { null, null, null, null } }, new String[] { "",
                        "Instalación", "Correctivos", "Preventivos" }));
        // getValueAt works in view column order, so forbidding drag keeps view column 0 as the id
        // column that botonVer reads.
        tablaPendientes.getTableHeader().setReorderingAllowed(false);
        jScrollPane1.setViewportView(tablaPendientes);

        botonVer.setText("Ver Pendientes");
        botonVer.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonVerActionPerformed(evt);
            }
        });

        GroupLayout panelPendientesLayout = null;
        panelPendientesLayout = new GroupLayout(panelPendientes);
        panelPendientes.setLayout(panelPendientesLayout);
        // The TRAILING group right-aligns the Ver button under the table.
        panelPendientesLayout.setHorizontalGroup(panelPendientesLayout
                .createParallelGroup(GroupLayout.LEADING).add(GroupLayout.TRAILING,
                        panelPendientesLayout.createSequentialGroup().addContainerGap().add(panelPendientesLayout
                                .createParallelGroup(GroupLayout.TRAILING)
                                .add(jScrollPane1, GroupLayout.DEFAULT_SIZE, 897, Short.MAX_VALUE)
                                .add(botonVer))
                                .addContainerGap()));
        panelPendientesLayout.setVerticalGroup(panelPendientesLayout.createParallelGroup(GroupLayout.LEADING)
                .add(panelPendientesLayout.createSequentialGroup().add(jScrollPane1,
                        GroupLayout.PREFERRED_SIZE, 556, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED)
                        .add(botonVer)
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        lblMeses.setFont(new java.awt.Font("Arial", 1, 12));
        lblMeses.setText("Mes");

        // El orden cuenta: el índice es el mes empezando en 0.
        cboFiltroMeses.setModel(new javax.swing.DefaultComboBoxModel<String>(new String[] {
                "Enero", "Febrero", "Marzo", "Abril", "Mayo", "Junio", "Julio", "Agosto",
                "Septiembre", "Octubre", "Noviembre", "Diciembre" }));

        lblAnio.setFont(new java.awt.Font("Arial", 1, 12));
        lblAnio.setText("Año");

        // Holds the previous, current and next year. Arithmetic runs before the "" concatenation,
        // so with current year A the items are A-1, A and A+1, not A with "1" appended.
        cboFiltroAnio.setModel(new javax.swing.DefaultComboBoxModel<String>(new String[] { Fecha.fechaHoy().getAnyo() - 1 + "",
                Fecha.fechaHoy().getAnyo() + "", Fecha.fechaHoy().getAnyo() + 1 + "" }));
        // Index 1 is the middle item, the current year.
        cboFiltroAnio.setSelectedIndex(1);

        botonBuscar.setText("Buscar");
        botonBuscar.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonBuscarActionPerformed(evt);
            }
        });

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // The filter row starts at a fixed 100 px from the left, and the titled panel spans the
        // full width below it.
        jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel1Layout
                .createSequentialGroup().add(100, 100, 100).add(lblMeses).addPreferredGap(LayoutStyle.RELATED)
                .add(cboFiltroMeses, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED)
                .add(lblAnio).addPreferredGap(LayoutStyle.RELATED)
                .add(cboFiltroAnio, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED)
                .add(botonBuscar))
                .add(jPanel1Layout.createSequentialGroup().addContainerGap()
                        .add(panelPendientes, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addContainerGap()));
        jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                .add(jPanel1Layout.createSequentialGroup().addContainerGap()
                        .add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE)
                                .add(lblMeses)
                                .add(cboFiltroMeses, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .add(lblAnio)
                                .add(cboFiltroAnio, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .add(botonBuscar))
                        .add(8, 8, 8)
                        .add(panelPendientes, GroupLayout.PREFERRED_SIZE, 615, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap(21, Short.MAX_VALUE)));

        jTabbedPane1.addTab("Mantenimientos pendientes", jPanel1);

        jTabbedPane1.setFont(constantes.FUENTE_PESTANAS);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(
                layout.createSequentialGroup().addContainerGap().add(jTabbedPane1).addContainerGap()));
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING)
                .add(layout.createSequentialGroup().addContainerGap().add(jTabbedPane1, GroupLayout.DEFAULT_SIZE, 708, Short.MAX_VALUE)
                        .addContainerGap()));
    }

    private void botonBuscarActionPerformed(java.awt.event.ActionEvent evt) {
        // Reloads with whatever month and year are selected at the moment of the click.
        actualizarTabla();
    }

    /**
     * Abre los preventivos y correctivos pendientes de la instalación seleccionada para el mes y
     * año elegidos.
     */
    private void botonVerActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            // -1 means no row is selected, which leads to the information dialog instead.
            if (tablaPendientes.getSelectedRow() != -1) {
                // Only the id is taken from the row; the full Instalacion is loaded again from the
                // database by that id.
                Instalacion i = instalacionBD.obtenerInstalacion(Integer.parseInt(
                        tablaPendientes.getValueAt(tablaPendientes.getSelectedRow(), 0).toString()));
                // The month is passed as the zero-based combo index and the year as a number, the
                // same values the table was last loaded with if the combos have not changed since.
                VPreventivosCorrectivos vpc = new VPreventivosCorrectivos(i, cboFiltroMeses.getSelectedIndex(),
                        Integer.parseInt(cboFiltroAnio.getSelectedItem().toString()), this);
                // Centers the window on screen before it is shown.
                com.l2fprod.util.WindowUtils.centerOnScreen(vpc);
                vpc.setVisible(true);
            } else
                JOptionPane.showMessageDialog(null, "Debe seleccionar una instalación", "Aviso",
                        JOptionPane.INFORMATION_MESSAGE);
        } catch (Exception ex) {
            // A failure here, such as an unparsable id, is logged and no window opens.
            log.warn(" ++++ Excepcion capturada en PanelInstalacionesPendientes.botonVerActionPerformed(): "
                    + ex.toString() + " ++++ ");
        }
    }

    private javax.swing.JButton botonBuscar;
    private javax.swing.JButton botonVer;
    private javax.swing.JComboBox<String> cboFiltroMeses;
    private javax.swing.JComboBox<String> cboFiltroAnio;
    private javax.swing.JLabel lblAnio;
    private javax.swing.JLabel lblMeses;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTabbedPane jTabbedPane1;
    private javax.swing.JPanel panelPendientes;
    private javax.swing.JTable tablaPendientes;
}
