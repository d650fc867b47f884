/*
 * Swing panel that lists pending preventive maintenance jobs and lets the user filter, inspect,
 * assign and print them. Each load goes the same way: PreventivoBD.obtenerPreventivosPendientes
 * returns a Vector, ListadoMantenimientos.prepararTablaPendientes fills tablaPendientes from it,
 * and arreglarTabla then reads that model back and drops every row whose preventive
 * obtenerPreventivo reports. Because the table holds only names, each action resolves client, then
 * installation, then machine from the cell text of the selected row. Column widths are reapplied
 * after every model swap. The Asignar Técnico and Ver Mantenimiento buttons open other windows for
 * the selected row, and Imprimir writes the table to a PDF file and opens it.
 */
package interfaz.planning.mantenimientospendientes;

import basedatos.ClienteBD;
import basedatos.ConfiguracionBD;
import basedatos.InstalacionBD;
import basedatos.MantenimientoBD;
import basedatos.MaquinaBD;
import basedatos.PreventivoBD;

import interfaz.incidencia.gestionIncidencias;
import interfaz.instalaciones.VMantenimiento;
import interfaz.utilidades.ListadoMantenimientos;
import interfaz.utilidades.TablaConfiguracionAPDF;
import interfaz.utilidades.TablaPendientesAPDF;
import interfaz.utilidades.Utilidades;

import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

import negocio.Cliente;
import negocio.Configuracion;
import negocio.Fecha;
import negocio.Instalacion;
import negocio.Mantenimiento;
import negocio.Maquina;
import negocio.Preventivo;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import utilidades.constantes.constantes;
import utilidades.log.AmiCYFlog;

public class PanelMantenimientosPendientes extends javax.swing.JPanel {

    private static final long serialVersionUID = -3496372108496729842L;
    /**
     * Shared logger for every method; handlers log their exceptions and return normally instead of
     * propagating them.
     */
    private AmiCYFlog log = new AmiCYFlog();
    private MantenimientoBD mantenimientoBD = new MantenimientoBD();
    private MaquinaBD maquinaBD = new MaquinaBD();
    private InstalacionBD instalacionBD = new InstalacionBD();
    private PreventivoBD preventivoBD = new PreventivoBD();
    /**
     * Taken once when the panel is built and used only by the constructor to preselect the month
     * filter.
     */
    Fecha f = Fecha.fechaHoy();
    String mecanico = "";

    public PanelMantenimientosPendientes() {
        log.info(" ++++ Entra en el constructor de PanelMantenimientosPendientes() ++++ ");
        initComponents();
        log.info(" ++++ Ha pasado por initComponents() ++++ ");

        // Must run after initComponents, which creates the combo; the month is 1-based and the
        // combo 0-based, so a getMes of 3 selects index 2, "Marzo".
        cboFiltroMeses.setSelectedIndex(f.getMes() - 1);

        ConfiguracionBD cbd = new ConfiguracionBD();
        Configuracion c = null;
        // The configuration supplies getDiasContrato, which is the first argument to every pending
        // query in this panel.
        c = cbd.cargarConfiguracion();

        ListadoMantenimientos lm = new ListadoMantenimientos();
        Vector<Object> v = null;

        // Adding 1 turns the combo index back into today's month number; the first load passes
        // null for the installation and 0 for frequency and year, whereas Buscar passes the filter
        // values, -1 for all frequencies and the selected year.
        v = this.preventivoBD.obtenerPreventivosPendientes(c.getDiasContrato(), cboFiltroMeses.getSelectedIndex() + 1,
                null, 0, 0);

        // Fills the table from v; arreglarTabla below reads this same model, so this call has to
        // come first.
        lm.prepararTablaPendientes(this.tablaPendientes, jScrollPane1, v);

        log.info(" ++++ Ha pasado por prepararTablaPendientes() ++++ ");

        Utilidades.rellenarComboFrecuencias(cboFiltroFrecuencias);

        cargarComboInstalaciones();

        // Swaps in the filtered model; arreglarTabla returns a model with the headers of its own
        // column set, which replaces those set by prepararTablaPendientes.
        tablaPendientes.setModel(arreglarTabla(tablaPendientes.getModel()));
        log.info(" ++++ Ha pasado por tablaPendientes.setModel(arreglarTabla(tablaPendientes.getModel())); ++++ ");

        // JTable rebuilds its columns whenever setModel is called, which drops the preferred
        // widths, so the five widths are set again after each model swap here, in actualizarTabla
        // and in Buscar.
        tablaPendientes.getColumnModel().getColumn(0).setPreferredWidth(275);
        tablaPendientes.getColumnModel().getColumn(1).setPreferredWidth(175);
        tablaPendientes.getColumnModel().getColumn(2).setPreferredWidth(250);
        tablaPendientes.getColumnModel().getColumn(3).setPreferredWidth(70);
        tablaPendientes.getColumnModel().getColumn(4).setPreferredWidth(130);
    }

    /**
     * Re-runs the filter on the rows currently shown, without a new query, so rows whose
     * preventive obtenerPreventivo now reports are removed, and then restores the column widths.
     */
    public void actualizarTabla() {

        tablaPendientes.setModel(arreglarTabla(tablaPendientes.getModel()));

        tablaPendientes.getColumnModel().getColumn(0).setPreferredWidth(275);
        tablaPendientes.getColumnModel().getColumn(1).setPreferredWidth(175);
        tablaPendientes.getColumnModel().getColumn(2).setPreferredWidth(250);
        tablaPendientes.getColumnModel().getColumn(3).setPreferredWidth(70);
        tablaPendientes.getColumnModel().getColumn(4).setPreferredWidth(130);
    }

    /**
     * Rebuilds the table keeping only the rows of tm for which obtenerPreventivo returns false.
     * Columns are read by position: 0 installation name, 1 client name, 2 machine name, 3
     * frequency as integer text, 4 date text. An exception on one row is logged and that row is
     * kept as it came; any other exception is logged and the method returns null. An empty tm gives a
     * model with headers and no rows.
     */
    public DefaultTableModel arreglarTabla(TableModel tm) {
        // Callers hand the result straight to tablaPendientes.setModel.
        log.info(" ++++ Pasa por arreglarTabla() ++++");
        DefaultTableModel dtm = null;
        try {
            log.info(" ++++ CHECKPOINT 0 (arreglar tabla) ++++ ");
            // These headers replace those of the incoming model, so column 4 is always titled
            // "Fecha Mantenimiento" after filtering.
            String[] ArrayCampos = new String[5];
            ArrayCampos[0] = "Instalación";
            ArrayCampos[1] = "Cliente";
            ArrayCampos[2] = "Máquina";
            ArrayCampos[3] = "Frecuencia";
            ArrayCampos[4] = "Fecha Mantenimiento";
            int filas = 0;

            PreventivoBD pbd = new PreventivoBD();

            // MAQUINA
            Maquina maq = new Maquina();

            // INSTALACION
            Instalacion ins = new Instalacion();

            // CLIENTE
            Cliente cli = new Cliente();

            // Reused for each row; it holds only the answer for the row currently being checked.
            boolean respuesta = false;

            Preventivo p = null;

            // Holds one String[5] per kept row, in input order; filas is both the count and the
            // next index, so add(filas, ...) always appends.
            ArrayList<Object> listaAux = new ArrayList<Object>();

            String[] filaAux = null;

            for (int i = 0; i < tm.getRowCount(); i++) {
                try {
                    p = new Preventivo();

                    // A frequency cell that is not integer text, or a date that Fecha.parse
                    // rejects, throws here and only this row is left unchecked.
                    p.setFrecuencia(Integer.parseInt(tm.getValueAt(i, 3).toString()));
                    p.setFechaPreventivo(Fecha.parse(tm.getValueAt(i, 4).toString()));
                    // The lookups chain: client by the name in column 1, installation by the name
                    // in column 0 plus that client's id, machine by the name in column 2 plus that
                    // installation's id; any exception along the chain sends the row to the catch
                    // below.
                    cli = ClienteBD.getClienteBD().obtenerClientePorNombre(tm.getValueAt(i, 1).toString());
                    ins = instalacionBD.obtenerInstalacion(tm.getValueAt(i, 0).toString(), cli.getIdCliente());
                    maq = maquinaBD.obtenerMaquinaPorNombreEIdInstalacion(tm.getValueAt(i, 2).toString(),
                            ins.getIdInstalacion());
                    p.setIdMaquina(maq.getIdMaquina());
                    // The check uses the machine id, the parsed frequency and the parsed date. For
                    // example, with three input rows where only the second gives true, filas ends
                    // at 2 and the result holds rows one and three.
                    respuesta = pbd.obtenerPreventivo(p.getIdMaquina(), p.getFrecuencia(), p.getFechaPreventivo());
                    if (!respuesta) {
                        filaAux = new String[5];
                        // Kept cells are rebuilt from the looked-up records and from p rather than
                        // copied from tm, so the names shown are those stored in the records.
                        filaAux[0] = ins.getNombreInstalacion();
                        filaAux[1] = cli.getNombreCliente();
                        filaAux[2] = maq.getNombreMaquina();
                        filaAux[3] = p.getFrecuencia() + "";
                        filaAux[4] = p.getFechaPreventivo() + "";
                        listaAux.add(filas, filaAux);
                        filas++;
                    }
                } catch (Exception exFila) {
                    log.warn(" ++++ Fila " + i + " sin comprobar en PanelMantenimientosPendientes.arreglarTabla(): "
                            + exFila.toString() + " ++++ ");
                    // The fallback copies the original cells; concatenating with "" turns a null
                    // cell into the text "null" rather than failing.
                    listaAux.add(filas, new String[] { tm.getValueAt(i, 0) + "", tm.getValueAt(i, 1) + "",
                            tm.getValueAt(i, 2) + "", tm.getValueAt(i, 3) + "", tm.getValueAt(i, 4) + "" });
                    filas++;
                }
            }

            // The model starts with filas rows of null cells and is then filled by position.
            dtm = new DefaultTableModel(ArrayCampos, filas);

            // Every element was added as a String[], so the cast holds; row i of the model matches
            // position i of listaAux.
            for (int i = 0; i < filas; i++) {

                dtm.setValueAt(((String[]) listaAux.get(i))[0], i, 0);
                dtm.setValueAt(((String[]) listaAux.get(i))[1], i, 1);
                dtm.setValueAt(((String[]) listaAux.get(i))[2], i, 2);
                dtm.setValueAt(((String[]) listaAux.get(i))[3], i, 3);
                dtm.setValueAt(((String[]) listaAux.get(i))[4], i, 4);
            }

        } catch (Exception ex) {
            log.warn(" ++++ Excepcion capturada en PanelMantenimientosPendientes.arreglarTabla(): " + ex.toString()
                    + " ++++ ");
        }
        log.info(" ++++  FIN arreglarTabla()  ++++");
        return dtm;
    }// fin de arreglarTabla()

    /**
     * Rebuilds the installation filter: "Todas" always comes first, followed by every installation
     * name except "Defecto"; a failed listing leaves whatever was added before the exception.
     */
    public void cargarComboInstalaciones() {
        Vector<Object> v = new Vector<Object>();

        try {
            v = instalacionBD.listadoInstalaciones();
            // Clearing first means a repeated call does not duplicate the entries.
            cboxFiltroInstalacion.removeAllItems();
            cboxFiltroInstalacion.addItem("Todas");
            if ((v != null) && (v.size() > 0)) {
                for (int i = 0; i < v.size(); i++) {
                    // Installations named "Defecto" are left out, so they cannot be chosen as a
                    // filter.
                    if (!((Instalacion) v.elementAt(i)).getNombreInstalacion().equals("Defecto"))
                        cboxFiltroInstalacion.addItem(((Instalacion) v.elementAt(i)).getNombreInstalacion());
                }
            }
        } catch (Exception ex) {
            log.warn(" ++++ Excepcion capturada al cargar combo de instalaciones: " + ex.toString() + " ++++ ");
        }
    }// fin cargarComboInstalaciones()

    /**
     * Creates every widget, wires each button to its handler and lays out the filter row above the
     * table, all inside a single tab; the table and combo contents set here are replaced later by
     * the constructor.
     */
    private void initComponents() {
        jTabbedPane1 = new javax.swing.JTabbedPane();
        jPanel1 = new javax.swing.JPanel();
        panelMantPendientes = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tablaPendientes = new javax.swing.JTable();
        btnAsignarTecnico = new javax.swing.JButton();
        botonVerPreventivo = new javax.swing.JButton();
        lblFrecuencias = new javax.swing.JLabel();
        cboFiltroFrecuencias = new javax.swing.JComboBox<String>();
        lblMeses = new javax.swing.JLabel();
        cboFiltroMeses = new javax.swing.JComboBox<String>();
        lblAnio = new javax.swing.JLabel();
        cboFiltroAnio = new javax.swing.JComboBox<String>();
        cboxFiltroInstalacion = new javax.swing.JComboBox<String>();
        lblFiltroInstalacion = new javax.swing.JLabel();
        botonImprimir = new javax.swing.JButton();
        botonBuscar = new javax.swing.JButton();

        jTabbedPane1.setBorder(javax.swing.BorderFactory.createLineBorder(constantes.BORDE_PESTANAS));

        panelMantPendientes.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Listado de Mantenimientos Pendientes",
                javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION,
                new java.awt.Font("Arial", 1, 12)));

        tablaPendientes.setFont(new java.awt.Font("Arial", 0, 14));
        // Four blank rows under a "Pendientes" header are shown only until the constructor
        // installs the queried model.
        tablaPendientes.setModel(
                new DefaultTableModel(new Object[][] { { null, null, null, null, null }, { null, null, null, null, null },
                        { null, null, null, null, null }, { null, null, null, null, null } }, new String[] { "Instalación",
                        "Cliente", "Máquina", "Frecuencia", "Pendientes" }));
        // Every handler reads cells by fixed column position, and JTable.getValueAt uses view
        // order, so allowing column drag would make them read the wrong fields.
        tablaPendientes.getTableHeader().setReorderingAllowed(false);
        jScrollPane1.setViewportView(tablaPendientes);

        btnAsignarTecnico.setText("Asignar Técnico");
        btnAsignarTecnico.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAsignarTecnicoActionPerformed(evt);
            }
        });

        botonVerPreventivo.setText("Ver Mantenimiento");
        botonVerPreventivo.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonVerPreventivoActionPerformed(evt);
            }
        });

        GroupLayout panelMantPendientesLayout = null;
        panelMantPendientesLayout = new GroupLayout(panelMantPendientes);
        panelMantPendientes.setLayout(panelMantPendientesLayout);
        panelMantPendientesLayout.setHorizontalGroup(panelMantPendientesLayout
                .createParallelGroup(GroupLayout.LEADING).add(GroupLayout.TRAILING,
                        panelMantPendientesLayout.createSequentialGroup().addContainerGap().add(panelMantPendientesLayout
                                .createParallelGroup(GroupLayout.TRAILING)
                                .add(jScrollPane1, GroupLayout.DEFAULT_SIZE, 897, Short.MAX_VALUE)
                                .add(panelMantPendientesLayout.createSequentialGroup().add(botonVerPreventivo)
                                                .addPreferredGap(LayoutStyle.RELATED).add(btnAsignarTecnico)))
                                .addContainerGap()));
        panelMantPendientesLayout.setVerticalGroup(panelMantPendientesLayout.createParallelGroup(GroupLayout.LEADING)
                .add(panelMantPendientesLayout.createSequentialGroup().add(jScrollPane1,
                        GroupLayout.PREFERRED_SIZE, 556, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED)
                        .add(panelMantPendientesLayout.createParallelGroup(GroupLayout.BASELINE).add(btnAsignarTecnico)
                                .add(botonVerPreventivo))
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        lblFrecuencias.setFont(new java.awt.Font("Arial", 1, 12));
        lblFrecuencias.setText("Frecuencia");

        cboFiltroFrecuencias.setModel(new javax.swing.DefaultComboBoxModel<String>(new String[] { "Todos" }));

        lblMeses.setFont(new java.awt.Font("Arial", 1, 12));
        lblMeses.setText("Mes");

        lblFiltroInstalacion.setFont(new java.awt.Font("Arial", 1, 12));
        lblFiltroInstalacion.setText("Instalacion");

        cboFiltroMeses.setModel(new javax.swing.DefaultComboBoxModel<String>(new String[] {
                "Enero", "Febrero", "Marzo", "Abril", "Mayo", "Junio", "Julio", "Agosto",
                "Septiembre", "Octubre", "Noviembre", "Diciembre", "Todos" }));

        lblAnio.setFont(new java.awt.Font("Arial", 1, 12));
        lblAnio.setText("Año");

        // Offers last year, this year and next year; index 1 preselects the current year, and
        // Buscar parses the chosen text as the year argument.
        cboFiltroAnio.setModel(new javax.swing.DefaultComboBoxModel<String>(new String[] { Fecha.fechaHoy().getAnyo() - 1 + "",
                Fecha.fechaHoy().getAnyo() + "", Fecha.fechaHoy().getAnyo() + 1 + "" }));
        cboFiltroAnio.setSelectedIndex(1);

        botonImprimir.setText("Imprimir");
        botonImprimir.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonImprimirActionPerformed(evt);
            }
        });

        botonBuscar.setText("Buscar");
        botonBuscar.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonBuscarActionPerformed(evt);
            }
        });

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel1Layout
                .createSequentialGroup().add(100, 100, 100).add(lblFrecuencias).addPreferredGap(LayoutStyle.RELATED)
                .add(cboFiltroFrecuencias, GroupLayout.PREFERRED_SIZE, 75, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED).add(lblMeses).addPreferredGap(LayoutStyle.RELATED)
                .add(cboFiltroMeses, GroupLayout.PREFERRED_SIZE, 93, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED)
                .add(lblAnio).addPreferredGap(LayoutStyle.RELATED)
                .add(cboFiltroAnio, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED)
                .add(lblFiltroInstalacion).addPreferredGap(LayoutStyle.RELATED)
                .add(cboxFiltroInstalacion, GroupLayout.PREFERRED_SIZE, 250, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED)
                .add(botonBuscar).addPreferredGap(LayoutStyle.RELATED, 280, Short.MAX_VALUE)
                .add(botonImprimir).add(10, 10, 10))
                .add(jPanel1Layout.createSequentialGroup().addContainerGap()
                        .add(panelMantPendientes, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addContainerGap()));
        jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                .add(jPanel1Layout.createSequentialGroup().addContainerGap()
                        .add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE).add(lblFrecuencias)
                                .add(cboFiltroFrecuencias, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .add(lblMeses)
                                .add(cboFiltroMeses, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .add(lblAnio)
                                .add(cboFiltroAnio, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .add(lblFiltroInstalacion)
                                .add(cboxFiltroInstalacion, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .add(botonBuscar).add(botonImprimir))
                        .add(8, 8, 8)
                        .add(panelMantPendientes, GroupLayout.PREFERRED_SIZE, 615, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap(21, Short.MAX_VALUE)));

        jTabbedPane1.addTab("Preventivos pendientes", jPanel1);

        jTabbedPane1.setFont(constantes.FUENTE_PESTANAS);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(
                layout.createSequentialGroup().addContainerGap().add(jTabbedPane1).addContainerGap()));
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING)
                .add(layout.createSequentialGroup().addContainerGap().add(jTabbedPane1, GroupLayout.DEFAULT_SIZE, 708, Short.MAX_VALUE)
                        .addContainerGap()));
    }

    /**
     * Resolves the selected row to a machine through the same name chain as arreglarTabla, builds
     * an "Alta" VMantenimiento with that row's frequency and date, looks up an existing
     * Mantenimiento by machine id and date, and opens gestionIncidencias with this panel and those
     * values.
     */
    private void btnAsignarTecnicoActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            // getSelectedRow returns -1 when nothing is selected; in that case only a notice is
            // shown.
            if (tablaPendientes.getSelectedRow() != -1) {
                Cliente c = null;
                c = ClienteBD.getClienteBD().obtenerClientePorNombre(
                        tablaPendientes.getValueAt(tablaPendientes.getSelectedRow(), 1).toString());
                Instalacion i = null;
                i = instalacionBD.obtenerInstalacion(tablaPendientes.getValueAt(tablaPendientes.getSelectedRow(), 0).toString(),
                        c.getIdCliente());
                Maquina mv = maquinaBD.obtenerMaquinaPorNombreEIdInstalacion(
                        tablaPendientes.getValueAt(tablaPendientes.getSelectedRow(), 2).toString(), i.getIdInstalacion());

                // The window is created here but not shown; it is passed to gestionIncidencias
                // below.
                VMantenimiento vm = new VMantenimiento("Alta", mv, null, null,
                        Integer.parseInt(tablaPendientes.getValueAt(tablaPendientes.getSelectedRow(), 3).toString()),
                        tablaPendientes.getValueAt(tablaPendientes.getSelectedRow(), 4).toString());

                // The raw cell texts for client, installation and date are passed on to
                // gestionIncidencias as they appear in the table.
                String cliente = tablaPendientes.getValueAt(tablaPendientes.getSelectedRow(), 1).toString();
                String inst = tablaPendientes.getValueAt(tablaPendientes.getSelectedRow(), 0).toString();
                String fecha = tablaPendientes.getValueAt(tablaPendientes.getSelectedRow(), 4).toString();

                Mantenimiento mante = new Mantenimiento();
                String idMaquina = null;
                // The id goes through Utilidades.rellenarIdsZero11 as text because
                // obtenerMantenimientoPorIdMaquinayFecha takes the machine id as a String.
                idMaquina = Utilidades.rellenarIdsZero11(mv.getIdMaquina() + "");

                mante = mantenimientoBD.obtenerMantenimientoPorIdMaquinayFecha(idMaquina, Fecha.parse(fecha));

                gestionIncidencias gi = new gestionIncidencias(vm, cliente, inst, fecha, this, mante);
                gi.setVisible(true);
            } else
                JOptionPane.showMessageDialog(null, "Debe seleccionar un preventivo", "Aviso",
                        JOptionPane.INFORMATION_MESSAGE);
        } catch (Exception ex) {
            log.warn(
                    " ++++ Excepcion capturada en PanelMantenimientosPendientes.btnAsignarTecnicoActionPerformed(): "
                            + ex.toString() + "  ++++ ");
        }
    }

    /**
     * Writes an A4 PDF holding the configuration table followed by the pending table, then asks
     * the operating system to open it. The file name is built from the month item, so "Marzo"
     * gives "Listado Mantenimientos Pendientes Marzo.pdf", a relative path resolved against the
     * working directory.
     */
    private void botonImprimirActionPerformed(java.awt.event.ActionEvent evt) {
        log.info(" ++++ Ha entrado en botonImprimirActionPerformed ++++ ");
        com.lowagie.text.Document document = new com.lowagie.text.Document(com.lowagie.text.PageSize.A4);
        StringBuffer nombreFichero = new StringBuffer("");
        try {
            nombreFichero.append("Listado Mantenimientos Pendientes ").append(cboFiltroMeses.getSelectedItem().toString())
                    .append(".pdf");

            // The writer has to be attached before open, and document content can only be added
            // between open and close.
            com.lowagie.text.pdf.PdfWriter.getInstance(document, new java.io.FileOutputStream(nombreFichero.toString()));
            document.open();

            TablaConfiguracionAPDF tconfapdf = new TablaConfiguracionAPDF();
            // The order of these two calls sets the order in the file: the configuration table
            // first, then the rows currently in tablaPendientes titled with the selected month.
            tconfapdf.imprimirTablaPDF(document);

            TablaPendientesAPDF tpapdf = new TablaPendientesAPDF();
            tpapdf.imprimirTablaPDF(document, tablaPendientes, cboFiltroMeses.getSelectedItem().toString());

            // Closing the document finishes writing the file and releases the stream.
            if (document.isOpen()) {
                document.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            System.err.println(e.getMessage());
            log.warn(" ++++ Excepcion capturada en PanelMantenimientosPendientes.botonImprimirActionPerformed(): "
                    + e.toString() + " ++++ ");
            // On failure the document is closed so the partly written stream is released; the
            // return then skips the viewer step.
            if (document.isOpen()) {
                document.close();
            }
            JOptionPane.showMessageDialog(this, "No se ha podido generar el fichero PDF", "Error", JOptionPane.ERROR_MESSAGE);
            return;
        }

        // Abre el PDF generado con el visor predeterminado de Windows
        try {
            // This runs only when generation above completed without an exception.
            java.lang.Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler " + nombreFichero);
        } catch (java.io.IOException ex) {
            ex.printStackTrace();
            log.warn(" ++++ Excepcion IOException capturada en PanelMantenimientosPendientes.botonImprimirActionPerformed(): "
                    + ex.toString() + " ++++ ");
        } catch (Exception e) {
            log.warn(" ++++ Excepcion Exception capturada en PanelMantenimientosPendientes.botonImprimirActionPerformed(): "
                    + e.toString() + " ++++ ");
        }
    }

    /**
     * Reads the four filters, queries the pending preventives again and runs the same fill, filter
     * and width sequence as the constructor; any exception leaves the table as it was before the
     * step that threw.
     */
    private void botonBuscarActionPerformed(java.awt.event.ActionEvent evt) {
        log.info(" ++++ --------------- -------------------- --------------- ++++ ");
        log.info(" ++++ --------------- PULSADO BOTON BUSCAR --------------- ++++ ");
        log.info(" ++++ --------------- -------------------- --------------- ++++ ");

        try {
            String frecuencia = cboFiltroFrecuencias.getSelectedItem().toString();
            if (frecuencia.equals("Todos")) {
                frecuencia = "-1";
                log.info(" ++++ --------------- frecuencia: TODAS --------------- ++++ ");
            }

            int mes = cboFiltroMeses.getSelectedIndex() + 1;
            if (mes == 13) {
                log.info(" ++++ --------------- mes: TODOS --------------- ++++ ");
            }

            String nombreInstalacion = null;

            // The selected text is passed as is, so choosing "Todas" sends the literal name
            // "Todas" to the query.
            if (cboxFiltroInstalacion != null && cboxFiltroInstalacion.getSelectedItem() != null) {
                nombreInstalacion = cboxFiltroInstalacion.getSelectedItem().toString();
                log.info(" ++++ --------------- nombre: " + nombreInstalacion + " --------------- ++++ ");
            }
            ConfiguracionBD cbd = new ConfiguracionBD();
            Configuracion c = null;
            c = cbd.cargarConfiguracion();

            ListadoMantenimientos lm = new ListadoMantenimientos();
            Vector<Object> v = new Vector<Object>();
            int diasPlazo = c.getDiasContrato();
            // The year comes from the year combo's text; the constructor's first load passes 0
            // here instead.
            v = preventivoBD.obtenerPreventivosPendientes(diasPlazo, mes, nombreInstalacion, Integer.parseInt(frecuencia),
                    Integer.parseInt(cboFiltroAnio.getSelectedItem().toString()));

            lm.prepararTablaPendientes(this.tablaPendientes, jScrollPane1, v);

            tablaPendientes.setModel(arreglarTabla(tablaPendientes.getModel()));

            tablaPendientes.getColumnModel().getColumn(0).setPreferredWidth(275);
            tablaPendientes.getColumnModel().getColumn(1).setPreferredWidth(175);
            tablaPendientes.getColumnModel().getColumn(2).setPreferredWidth(250);
            tablaPendientes.getColumnModel().getColumn(3).setPreferredWidth(70);
            tablaPendientes.getColumnModel().getColumn(4).setPreferredWidth(130);
        } catch (Exception ex) {
            log.warn(" ++++ Excepcion capturada en PanelMantenimientosPendientes.botonBuscarActionPerformed: "
                    + ex.toString() + " ++++ ");
        }
    }

    /**
     * Resolves the selected row to a machine the same way as Asignar Técnico, builds an unsaved
     * Mantenimiento carrying only the row's date and frequency, and shows it in a "Ver"
     * VMantenimiento.
     */
    private void botonVerPreventivoActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            if (tablaPendientes.getSelectedRow() != -1) {
                Cliente c = null;
                c = ClienteBD.getClienteBD().obtenerClientePorNombre(
                        tablaPendientes.getValueAt(tablaPendientes.getSelectedRow(), 1).toString());
                Instalacion i = null;
                i = instalacionBD.obtenerInstalacion(tablaPendientes.getValueAt(tablaPendientes.getSelectedRow(), 0).toString(),
                        c.getIdCliente());
                Maquina mv = null;
                mv = maquinaBD.obtenerMaquinaPorNombreEIdInstalacion(
                        tablaPendientes.getValueAt(tablaPendientes.getSelectedRow(), 2).toString(), i.getIdInstalacion());

                Fecha fechaMantenimiento = null;
                // The cast to String holds for rows built by arreglarTabla, which stores only
                // String cells.
                fechaMantenimiento = Fecha.parse((String) tablaPendientes.getValueAt(tablaPendientes.getSelectedRow(), 4));

                Mantenimiento mante = null;
                mante = new Mantenimiento();

                mante.setFechaMantenimiento(fechaMantenimiento);
                mante.setFrecuenciaMantenimiento(Integer.parseInt((String) tablaPendientes.getValueAt(tablaPendientes.getSelectedRow(), 3)));

                // The date is passed as fechaMantenimiento.toString(), the parsed value, rather
                // than the raw cell text that Asignar Técnico passes.
                VMantenimiento vm = new VMantenimiento("Ver", mv, null, mante,
                        Integer.parseInt((String) tablaPendientes.getValueAt(tablaPendientes.getSelectedRow(), 3)), fechaMantenimiento.toString());

                vm.setVisible(true);
            } else
                JOptionPane.showMessageDialog(null, "Debe seleccionar un preventivo", "Aviso",
                        JOptionPane.INFORMATION_MESSAGE);
        } catch (Exception ex) {
            log.warn(" ++++ Excepcion capturada en PanelMantenimientosPendientes.botonVerMantenimientoActionPerformed(): "
                    + ex.toString() + " ++++ ");
        }
    }

    /**
     * @return the jTabbedPane1
     */
    public JTabbedPane getJTabbedPane1() {
        return jTabbedPane1;
    }

    /**
     * @param jTabbedPane1
     *            the jTabbedPane1 to set
     */
    public void setJTabbedPane1(JTabbedPane jTabbedPane1) {
        // Only reassigns the field; the pane that initComponents added to this panel's layout
        // stays on screen.
        this.jTabbedPane1 = jTabbedPane1;
    }

    // Variables declaration
    private javax.swing.JButton botonImprimir;
    private javax.swing.JButton botonBuscar;
    private javax.swing.JButton botonVerPreventivo;
    private javax.swing.JButton btnAsignarTecnico;
    /**
     * Declared as raw JComboBox although initComponents builds them as JComboBox<String>; every
     * value read from them is turned into text with toString.
     */
    private javax.swing.JComboBox cboFiltroFrecuencias;
    private javax.swing.JComboBox cboFiltroMeses;
    private javax.swing.JComboBox cboFiltroAnio;
    private javax.swing.JComboBox cboxFiltroInstalacion;
    private javax.swing.JLabel lblFiltroInstalacion;
    private javax.swing.JLabel lblFrecuencias;
    private javax.swing.JLabel lblMeses;
    private javax.swing.JLabel lblAnio;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTabbedPane jTabbedPane1;
    private javax.swing.JPanel panelMantPendientes;
    private javax.swing.JTable tablaPendientes;
}
