/*
 * Swing panel for browsing installations and, for the installation picked in the top table, its
 * correctivos, its machines with their maintenances, date-range reports and certificates. A click
 * on a table row turns that row into an object through the basedatos classes and stores it in one
 * of the shared selection fields ic, cv, mv or mc. The click then fills the dependent tables and
 * reveals controls that the constructors hid, so the tab pane and each detail panel stay hidden
 * until the click that sets the field they read. Buttons open dialogs in "Alta", "Modificación" or
 * "Ver" mode, delete by the row's key columns, search with a combo criterion, or write an iText
 * PDF and open it.
 */
package interfaz.instalaciones;

import basedatos.CertificadoBD;
import basedatos.ClienteBD;
import basedatos.CorrectivoBD;
import basedatos.DatosInstaladorBD;
import basedatos.InstalacionBD;
import basedatos.MantenimientoBD;
import basedatos.MaquinaBD;

import com.l2fprod.util.WindowUtils;
import com.lowagie.text.DocumentException;
import com.lowagie.text.pdf.PdfWriter;

import interfaz.certificados.VCertificado_nuevo;
import interfaz.utilidades.ListadoCertificados;
import interfaz.utilidades.ListadoCorrectivos;
import interfaz.utilidades.ListadoInstalaciones;
import interfaz.utilidades.ListadoMantenimientos;
import interfaz.utilidades.ListadoMaquinas;
import interfaz.utilidades.Mail;
import interfaz.utilidades.RedCellRendererMaquinas;
import interfaz.utilidades.TablaConfiguracionAPDF;
import interfaz.utilidades.TablaCorrectivosAPDF;
import interfaz.utilidades.TablaCorrectivosInstalacionAPDF;
import interfaz.utilidades.TablaInstalacionesAPDF;
import interfaz.utilidades.TablaMantenimientosAPDF;
import interfaz.utilidades.TablaMantenimientosInstalacionAPDF;
import interfaz.utilidades.TablaMaquinasAPDF;
import interfaz.utilidades.VCalendario;

import java.awt.MouseInfo;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import negocio.Certificado;
import negocio.Cliente;
import negocio.Correctivo;
import negocio.DatosInstalador;
import negocio.Fecha;
import negocio.Instalacion;
import negocio.Mantenimiento;
import negocio.Maquina;

import utilidades.constantes.constantes;
import utilidades.log.AmiCYFlog;

/**
 * Both interfaces are implemented by this panel, and the dialogs opened from it receive the panel
 * itself as an argument. Every listener added in initComponents runs on the Swing event thread.
 * The handlers therefore read and write the selection fields below without locking, and each
 * handler finishes its database calls before the interface responds again.
 */
public class PanelInstalaciones extends javax.swing.JPanel implements PanelConCorrectivos, PanelConMantenimientos {

    /**
     * JPanel is Serializable; the fixed id keeps the serialized class version stable across
     * recompiles instead of letting the JVM compute one from the class shape.
     */
    private static final long serialVersionUID = -5495792946333312469L;
    
    /**
     * Kept for the panel's lifetime and used only by enviarMailCorrectivoActionPerformed, which
     * fetches the installer record through it on each send. Every other handler creates its
     * basedatos helper as a local for the duration of one call.
     */
    private DatosInstaladorBD dInstBD = new DatosInstaladorBD();
    /**
     * Written to only by mostrarMantenimientosBusqueda, at warn level, when its query, table fill
     * or size check throws; no other handler in this panel logs through it.
     */
    private AmiCYFlog log=new AmiCYFlog();
    
    /** Creates new form PanelInstalaciones */
    public PanelInstalaciones() {
        // initComponents has to run first, since every component field stays null until it does.
        // This constructor never assigns cliente, so cliente stays null and any later
        // recargarInstalaciones call lists all installations too.
        initComponents();
        // The selection-dependent controls start hidden and are shown by the row-click handlers.
        // Installation buttons and the tab pane appear once ic is set, correctivo buttons and
        // details once cv is set, and machine buttons and the maintenance list once mv is set.
        botonBorrar.setVisible(false);
        botonModificar.setVisible(false);
        botonVer.setVisible(false);
        botonVerCorrectivo.setVisible(false);
        botonModificarCorrectivo.setVisible(false);
        enviarMailCorrectivo.setVisible(false);
        botonBorrarCorrectivo.setVisible(false);
        panelDetallesCorrectivo.setVisible(false);
        pestanasInstalacion.setVisible(false);
        panelMaquinasCorrectivo.setVisible(false);
        botonVerMaquina.setVisible(false);
        botonModificarMaquina.setVisible(false);
        botonBorrarMaquina.setVisible(false);
        panelListadoMantenimientos.setVisible(false);
        botonBorrarMantenimiento.setVisible(false);
        botonModificarMantenimiento.setVisible(false);
        botonVerMantenimiento.setVisible(false);
        ListadoInstalaciones li = new ListadoInstalaciones();
        li.prepararTabla(getTablaInstalaciones(), getJScrollPane1());
        
        
        
    }

    /**
     * Opens the panel restricted to one client's installations. The visibility setup matches the
     * no-argument constructor. The difference is that cliente is assigned, so this first listing
     * and every later recargarInstalaciones call pass it to the filtered prepararTabla. Passing
     * null gives the unfiltered behaviour.
     */
    public PanelInstalaciones(Cliente c) {
        initComponents();
        cliente = c;
        botonBorrar.setVisible(false);
        botonModificar.setVisible(false);
        botonVer.setVisible(false);
        botonVerCorrectivo.setVisible(false);
        botonModificarCorrectivo.setVisible(false);
        enviarMailCorrectivo.setVisible(false);
        botonBorrarCorrectivo.setVisible(false);
        panelDetallesCorrectivo.setVisible(false);
        pestanasInstalacion.setVisible(false);
        panelMaquinasCorrectivo.setVisible(false);
        botonVerMaquina.setVisible(false);
        botonModificarMaquina.setVisible(false);
        botonBorrarMaquina.setVisible(false);
        panelListadoMantenimientos.setVisible(false);
        botonBorrarMantenimiento.setVisible(false);
        botonModificarMantenimiento.setVisible(false);
        botonVerMantenimiento.setVisible(false);
        // Must stay after the assignment of cliente. recargarInstalaciones reads that field to
        // choose between the filtered and the unfiltered listing, and if it were called earlier it
        // would list every installation.
        recargarInstalaciones();

        

    }

    /**
     * Método que devuelve la tabla de las instalaciones
     * @return 
     */
    public JTable getTablaInstalaciones() {
        return tablaInstalaciones;
    }

    /**
     * Método que establece la tabla de las instalaciones
     * @param tablaInstalaciones 
     */
    public void setTablaInstalaciones(JTable tablaInstalaciones) {
        // Only reassigns the field. The table that initComponents placed inside jScrollPane1 stays
        // on screen with its mouse listener, while handlers that read tablaInstalaciones from then
        // on work with the new object. A caller replacing it also has to display it and forward
        // its clicks.
        this.tablaInstalaciones = tablaInstalaciones;
    }

    /**
     * Método que devuelve el Scroll de la tabla de las instalaciones
     * @return 
     */
    public JScrollPane getJScrollPane1() {
        return jScrollPane1;
    }

    /**
     * Método que establece el Scroll de la tabla de las instalaciones
     * @param jScrollPane1 
     */
    public void setJScrollPane1(JScrollPane jScrollPane1) {
        // Same rule as the table setter: the scroll pane laid out by initComponents stays in the
        // panel, and only later getJScrollPane1 calls see the replacement.
        this.jScrollPane1 = jScrollPane1;
    }

    /**
     * This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Every component is created first. Each one is then configured and wired to its handler,
        // and finally placed by the GroupLayout blocks, which refer to components from several
        // sections at once and so need all of them to exist already.
        jScrollPane1 = new javax.swing.JScrollPane();
        tablaInstalaciones = new javax.swing.JTable();
        comboCriterio = new javax.swing.JComboBox();
        textoBuscar = new javax.swing.JTextField();
        botonBuscar = new javax.swing.JButton();
        botonImprimir = new javax.swing.JButton();
        botonNuevo = new javax.swing.JButton();
        botonModificar = new javax.swing.JButton();
        botonBorrar = new javax.swing.JButton();
        pestanasInstalacion = new javax.swing.JTabbedPane();
        pestanaCorrectivosInstalacion = new javax.swing.JPanel();
        panelListadoCorrectivos = new javax.swing.JPanel();
        jScrollPane2 = new javax.swing.JScrollPane();
        tablaCorrectivos = new javax.swing.JTable();
        botonT = new javax.swing.JButton();
        botonA = new javax.swing.JButton();
        botonF = new javax.swing.JButton();
        botonC = new javax.swing.JButton();
        comboCriterioCorrectivos = new javax.swing.JComboBox();
        textoBuscarCorrectivos = new javax.swing.JTextField();
        botonBuscarCorrectivos = new javax.swing.JButton();
        botonNuevoCorrectivo = new javax.swing.JButton();
        botonModificarCorrectivo = new javax.swing.JButton();
        botonBorrarCorrectivo = new javax.swing.JButton();
        botonVerCorrectivo = new javax.swing.JButton();
        botonImprimirCorrectivos = new javax.swing.JButton();
        enviarMailCorrectivo = new javax.swing.JButton();
        panelDetallesCorrectivo = new javax.swing.JPanel();
        botonMaquinasCorrectivo = new javax.swing.JButton();
        botonMaterialesCorrectivo = new javax.swing.JButton();
        panelMaquinasCorrectivo = new javax.swing.JPanel();
        scrollPaneMaquinasCorrectivo = new javax.swing.JScrollPane();
        tablaMaquinasCorrectivo = new javax.swing.JTable();
        botonModificarMaquinas = new javax.swing.JButton();
        pestanaMaquinasInstalacion = new javax.swing.JPanel();
        panelListadoMaquinas = new javax.swing.JPanel();
        jScrollPane3 = new javax.swing.JScrollPane();
        tablaMaquinas = new javax.swing.JTable();
        comboCriterioMaquinas = new javax.swing.JComboBox();
        textoBuscarMaquinas = new javax.swing.JTextField();
        botonBuscarMaquinas = new javax.swing.JButton();
        botonImprimirMaquinas = new javax.swing.JButton();
        botonNuevoMaquina = new javax.swing.JButton();
        botonModificarMaquina = new javax.swing.JButton();
        botonVerMaquina = new javax.swing.JButton();
        botonBorrarMaquina = new javax.swing.JButton();
        jButton2 = new javax.swing.JButton();
        panelListadoMantenimientos = new javax.swing.JPanel();
        jScrollPane4 = new javax.swing.JScrollPane();
        tablaMantenimientos = new javax.swing.JTable();
        comboCriterioMantenimiento = new javax.swing.JComboBox();
        textoBuscarMantenimiento = new javax.swing.JTextField();
        botonBuscarMantenimietno = new javax.swing.JButton();
        botonImprimirMantenimientos = new javax.swing.JButton();
        botonBorrarMantenimiento = new javax.swing.JButton();
        botonVerMantenimiento = new javax.swing.JButton();
        botonModificarMantenimiento = new javax.swing.JButton();
        botonNuevoMantenimiento = new javax.swing.JButton();
        jButton3 = new javax.swing.JButton();
        pestanaInformesInstalacion = new javax.swing.JPanel();
        jPanel1 = new javax.swing.JPanel();
        labelFecha = new javax.swing.JLabel();
        textoFechaInicioPreventivos = new javax.swing.JTextField();
        botonFechaInicioPreventivos = new javax.swing.JButton();
        labelFechaCierre = new javax.swing.JLabel();
        textoFechaFinPreventivos = new javax.swing.JTextField();
        botonFechaFinPreventivos = new javax.swing.JButton();
        botonGenerarInformePreventivos = new javax.swing.JButton();
        jPanel2 = new javax.swing.JPanel();
        labelFecha1 = new javax.swing.JLabel();
        textoFechaInicioCorrectivo = new javax.swing.JTextField();
        botonFechaInicioCorrectivos = new javax.swing.JButton();
        labelFechaCierre1 = new javax.swing.JLabel();
        textoFechaFinCorrectivo = new javax.swing.JTextField();
        botonFechaFinCorrectivos = new javax.swing.JButton();
        botonGenerarInformeCorrectivos = new javax.swing.JButton();
        pestanaCertificaciones = new javax.swing.JPanel();
        jScrollPane5 = new javax.swing.JScrollPane();
        jTable1 = new javax.swing.JTable();
        botonBorrarCertificado = new javax.swing.JButton();
        botonVerCertificado = new javax.swing.JButton();
        botonNuevoCertificado = new javax.swing.JButton();
        botonModificarCertificado = new javax.swing.JButton();
        botonVer = new javax.swing.JButton();
        jButton1 = new javax.swing.JButton();

        // Font style 1 is Font.BOLD. The same Arial bold 12 titled border is used for the listing
        // and report panels further down.
        jScrollPane1.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Listado Instalaciones", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Arial", 1, 12)));
        // Starts with no rows. Column order is a contract with the handlers. Column 0 is read as
        // the installation name and column 1 as the client name whenever a row has to be turned
        // back into an Instalacion, while Fecha Alta is only displayed.
        tablaInstalaciones.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "Instalación", "Cliente", "Fecha Alta"
            }
        ));
        // mouseClicked fires for every click, so clicking the same row again repeats every lookup,
        // reassigns ic and reloads all dependent tables.
        tablaInstalaciones.addMouseListener(new java.awt.event.MouseAdapter() {

            @Override
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tablaInstalacionesMouseClicked(evt);
            }
        });
        // getValueAt takes view column indexes, so forbidding drag reordering keeps indexes 0 and
        // 1 pointing at the name and client columns that the handlers expect.
        tablaInstalaciones.getTableHeader().setReorderingAllowed(false);
        jScrollPane1.setViewportView(tablaInstalaciones);

        // The chosen text is sent unchanged as campo to InstalacionBD.listadoInstalaciones. The
        // first entry, Dirección, is offered as a criterion although no table column shows it.
        comboCriterio.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Dirección", "Instalación", "Cliente", "Fecha Alta" }));

        botonBuscar.setText("Buscar");
        // Every button below follows this pattern: an anonymous ActionListener forwards the event
        // to a private handler named after the button, and those handlers are defined after
        // initComponents.
        botonBuscar.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonBuscarActionPerformed(evt);
            }
        });

        botonImprimir.setText("Imprimir");
        botonImprimir.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonImprimirActionPerformed(evt);
            }
        });

        botonNuevo.setText("Nuevo");
        botonNuevo.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonNuevoActionPerformed(evt);
            }
        });

        botonModificar.setText("Modificar");
        botonModificar.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonModificarActionPerformed(evt);
            }
        });

        botonBorrar.setText("Borrar");
        botonBorrar.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonBorrarActionPerformed(evt);
            }
        });

        jScrollPane2.setBorder(null);
        // Column 0 must hold the correctivo id as integer text. The row click and the delete
        // handler pass it to Integer.parseInt, which throws NumberFormatException on anything
        // else. The other columns are only displayed.
        tablaCorrectivos.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "Número", "Fecha Apertura", "Técnico", "Importe"
            }
        ));
        tablaCorrectivos.addMouseListener(new java.awt.event.MouseAdapter() {

            @Override
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tablaCorrectivosMouseClicked(evt);
            }
        });
        // Same reason as for the installation table: the handlers read column 0 through view
        // indexes.
        tablaCorrectivos.getTableHeader().setReorderingAllowed(false);
        jScrollPane2.setViewportView(tablaCorrectivos);

        // T, A, C and F each replace the correctivo rows for ic with the result of
        // listadoCorrectivosInstalacion, ...Abiertos, ...Cerrados or ...Facturados. None of them
        // reads the search field. The Buscar fallback and the delete handler both reload with the
        // same list as T.
        botonT.setText("T");
        botonT.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonTActionPerformed(evt);
            }
        });

        botonA.setText("A");
        botonA.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonAActionPerformed(evt);
            }
        });

        botonF.setText("F");
        botonF.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonFActionPerformed(evt);
            }
        });

        botonC.setText("C");
        botonC.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonCActionPerformed(evt);
            }
        });

        // Its items repeat the table headers and are passed verbatim as campo to
        // CorrectivoBD.listadoCorrectivosInstalacion(i, campo, concepto), together with the text
        // typed in textoBuscarCorrectivos.
        comboCriterioCorrectivos.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Número", "Fecha Apertura", "Técnico", "Importe" }));

        botonBuscarCorrectivos.setText("Buscar");
        botonBuscarCorrectivos.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonBuscarCorrectivosActionPerformed(evt);
            }
        });

        botonNuevoCorrectivo.setText("Nuevo");
        botonNuevoCorrectivo.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonNuevoCorrectivoActionPerformed(evt);
            }
        });

        botonModificarCorrectivo.setText("Modificar");
        botonModificarCorrectivo.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonModificarCorrectivoActionPerformed(evt);
            }
        });

        botonBorrarCorrectivo.setText("Borrar");
        botonBorrarCorrectivo.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonBorrarCorrectivoActionPerformed(evt);
            }
        });

        botonVerCorrectivo.setText("Ver");
        botonVerCorrectivo.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonVerCorrectivoActionPerformed(evt);
            }
        });

        botonImprimirCorrectivos.setText("Imprimir");
        botonImprimirCorrectivos.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonImprimirCorrectivosActionPerformed(evt);
            }
        });

        // Font style 0 is Font.PLAIN; this is the only button in the correctivo row given an
        // explicit font.
        enviarMailCorrectivo.setFont(new java.awt.Font("Arial", 0, 12));
        enviarMailCorrectivo.setText("Mail");
        enviarMailCorrectivo.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                enviarMailCorrectivoActionPerformed(evt);
            }
        });

        // The listing is the table over one row of controls. enviarMailCorrectivo is the only
        // control in that row whose declared maximum is Short.MAX_VALUE. It therefore absorbs
        // extra width and keeps Borrar, Ver, Modificar and Nuevo against the right edge, while the
        // combo and text field stay fixed at 126 and 113 pixels.
        org.jdesktop.layout.GroupLayout panelListadoCorrectivosLayout = new org.jdesktop.layout.GroupLayout(panelListadoCorrectivos);
        panelListadoCorrectivos.setLayout(panelListadoCorrectivosLayout);
        panelListadoCorrectivosLayout.setHorizontalGroup(
            panelListadoCorrectivosLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jScrollPane2, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 908, Short.MAX_VALUE)
            .add(panelListadoCorrectivosLayout.createSequentialGroup()
                .add(botonT)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(botonA)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(botonC)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(botonF)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(comboCriterioCorrectivos, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 126, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(textoBuscarCorrectivos, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 113, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(botonBuscarCorrectivos)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(botonImprimirCorrectivos)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(enviarMailCorrectivo, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(botonBorrarCorrectivo)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(botonVerCorrectivo)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(botonModificarCorrectivo)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(botonNuevoCorrectivo))
        );
        // The table's height is fixed at 135 pixels, because its minimum and maximum are both
        // PREFERRED_SIZE. The controls share one baseline-aligned row under it.
        panelListadoCorrectivosLayout.setVerticalGroup(
            panelListadoCorrectivosLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(panelListadoCorrectivosLayout.createSequentialGroup()
                .add(jScrollPane2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 135, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(panelListadoCorrectivosLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(botonNuevoCorrectivo)
                    .add(botonModificarCorrectivo)
                    .add(botonVerCorrectivo)
                    .add(botonBorrarCorrectivo)
                    .add(botonT)
                    .add(botonA)
                    .add(botonC)
                    .add(botonF)
                    .add(comboCriterioCorrectivos, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(textoBuscarCorrectivos, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(botonBuscarCorrectivos)
                    .add(botonImprimirCorrectivos)
                    .add(enviarMailCorrectivo)))
        );

        panelDetallesCorrectivo.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Detalles Correctivo", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Arial", 1, 12)));
        botonMaquinasCorrectivo.setText("Máquinas");
        botonMaquinasCorrectivo.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonMaquinasCorrectivoActionPerformed(evt);
            }
        });

        botonMaterialesCorrectivo.setText("Materiales");
        botonMaterialesCorrectivo.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonMaterialesCorrectivoActionPerformed(evt);
            }
        });

        // addContainerGap(718, Short.MAX_VALUE) is a stretchable trailing gap, so the two buttons
        // stay at the left edge however wide the panel gets.
        org.jdesktop.layout.GroupLayout panelDetallesCorrectivoLayout = new org.jdesktop.layout.GroupLayout(panelDetallesCorrectivo);
        panelDetallesCorrectivo.setLayout(panelDetallesCorrectivoLayout);
        panelDetallesCorrectivoLayout.setHorizontalGroup(
            panelDetallesCorrectivoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(panelDetallesCorrectivoLayout.createSequentialGroup()
                .addContainerGap()
                .add(botonMaquinasCorrectivo)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(botonMaterialesCorrectivo)
                .addContainerGap(718, Short.MAX_VALUE))
        );
        panelDetallesCorrectivoLayout.setVerticalGroup(
            panelDetallesCorrectivoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(panelDetallesCorrectivoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                .add(botonMaquinasCorrectivo)
                .add(botonMaterialesCorrectivo))
        );

        // Starts with two literal rows. The panel holding this table is revealed only by
        // botonMaquinasCorrectivoActionPerformed, which in the same handler passes the table and
        // cv to prepararTablaMaquinasCorrectivo. Each correctivo row click makes the same call.
        tablaMaquinasCorrectivo.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {"Caldera Presion Gasoleo"},
                {"Caldera Propano"}
            },
            new String [] {
                "Nombre"
            }
        ));
        tablaMaquinasCorrectivo.getTableHeader().setReorderingAllowed(false);
        scrollPaneMaquinasCorrectivo.setViewportView(tablaMaquinasCorrectivo);

        // The plural botonModificarMaquinas opens VMaquinasCorrectivo with ic and cv. The singular
        // botonModificarMaquina on the Máquinas tab opens VMaquina for mv instead.
        botonModificarMaquinas.setText("Modificar");
        botonModificarMaquinas.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonModificarMaquinasActionPerformed(evt);
            }
        });

        // The table is fixed at 88 pixels high, and the stretchable gap under it pushes the
        // Modificar button to the bottom. The TRAILING alignment keeps that button at the right
        // edge.
        org.jdesktop.layout.GroupLayout panelMaquinasCorrectivoLayout = new org.jdesktop.layout.GroupLayout(panelMaquinasCorrectivo);
        panelMaquinasCorrectivo.setLayout(panelMaquinasCorrectivoLayout);
        panelMaquinasCorrectivoLayout.setHorizontalGroup(
            panelMaquinasCorrectivoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, panelMaquinasCorrectivoLayout.createSequentialGroup()
                .addContainerGap()
                .add(panelMaquinasCorrectivoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, scrollPaneMaquinasCorrectivo, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 888, Short.MAX_VALUE)
                    .add(botonModificarMaquinas))
                .addContainerGap())
        );
        panelMaquinasCorrectivoLayout.setVerticalGroup(
            panelMaquinasCorrectivoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, panelMaquinasCorrectivoLayout.createSequentialGroup()
                .addContainerGap()
                .add(scrollPaneMaquinasCorrectivo, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 88, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(botonModificarMaquinas)
                .addContainerGap())
        );

        // The Correctivos tab stacks the listing, the details panel and the machines panel. The
        // last two start hidden and are revealed by a correctivo row click and by the Máquinas
        // button respectively.
        org.jdesktop.layout.GroupLayout pestanaCorrectivosInstalacionLayout = new org.jdesktop.layout.GroupLayout(pestanaCorrectivosInstalacion);
        pestanaCorrectivosInstalacion.setLayout(pestanaCorrectivosInstalacionLayout);
        pestanaCorrectivosInstalacionLayout.setHorizontalGroup(
            pestanaCorrectivosInstalacionLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(pestanaCorrectivosInstalacionLayout.createSequentialGroup()
                .addContainerGap()
                .add(pestanaCorrectivosInstalacionLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, panelMaquinasCorrectivo, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(panelDetallesCorrectivo, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(panelListadoCorrectivos, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        // The trailing gap of at least 64 pixels is stretchable, so extra tab height collects
        // below the panels instead of stretching them.
        pestanaCorrectivosInstalacionLayout.setVerticalGroup(
            pestanaCorrectivosInstalacionLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(pestanaCorrectivosInstalacionLayout.createSequentialGroup()
                .addContainerGap()
                .add(panelListadoCorrectivos, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(panelDetallesCorrectivo, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(panelMaquinasCorrectivo, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(64, Short.MAX_VALUE))
        );

        // Tabs are added in display order: Correctivos, Máquinas, Informes and Certificados.
        // Nothing in this class selects a tab by index.
        pestanasInstalacion.addTab("Correctivos", pestanaCorrectivosInstalacion);

        jScrollPane3.setBorder(null);
        // Column 0 is the machine name. Each handler that needs a Maquina sends that name with
        // ic.getIdInstalacion() to obtenerMaquinaPorNombreEIdInstalacion, so that pair is the
        // panel's only key for a machine row.
        tablaMaquinas.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "Máquina", "Alta", "Garantía", "Protocolo"
            }
        ));
        tablaMaquinas.addMouseListener(new java.awt.event.MouseAdapter() {

            @Override
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tablaMaquinasMouseClicked(evt);
            }
        });
        tablaMaquinas.getTableHeader().setReorderingAllowed(false);
        jScrollPane3.setViewportView(tablaMaquinas);

        // Items equal the headers and go verbatim as campo to
        // MaquinaBD.listadoMaquinasInstalacion(i, campo, concepto).
        comboCriterioMaquinas.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Máquina", "Alta", "Garantía", "Protocolo" }));

        botonBuscarMaquinas.setText("Buscar");
        botonBuscarMaquinas.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonBuscarMaquinasActionPerformed(evt);
            }
        });

        botonImprimirMaquinas.setText("Imprimir");
        botonImprimirMaquinas.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonImprimirMaquinasActionPerformed(evt);
            }
        });

        botonNuevoMaquina.setText("Nuevo");
        botonNuevoMaquina.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonNuevoMaquinaActionPerformed(evt);
            }
        });

        botonModificarMaquina.setText("Modificar");
        botonModificarMaquina.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonModificarMaquinaActionPerformed(evt);
            }
        });

        botonVerMaquina.setText("Ver");
        botonVerMaquina.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonVerMaquinaActionPerformed(evt);
            }
        });

        botonBorrarMaquina.setText("Borrar");
        botonBorrarMaquina.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonBorrarMaquinaActionPerformed(evt);
            }
        });

        jButton2.setText("Todos");
        jButton2.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });

        // The search controls sit on the left and the action buttons on the right. The gap of at
        // least 142 pixels between jButton2 and botonBorrarMaquina is the stretchable part of the
        // row.
        org.jdesktop.layout.GroupLayout panelListadoMaquinasLayout = new org.jdesktop.layout.GroupLayout(panelListadoMaquinas);
        panelListadoMaquinas.setLayout(panelListadoMaquinasLayout);
        panelListadoMaquinasLayout.setHorizontalGroup(
            panelListadoMaquinasLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jScrollPane3, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 908, Short.MAX_VALUE)
            .add(panelListadoMaquinasLayout.createSequentialGroup()
                .add(comboCriterioMaquinas, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 126, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(textoBuscarMaquinas, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 151, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(botonBuscarMaquinas)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(botonImprimirMaquinas)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jButton2)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 142, Short.MAX_VALUE)
                .add(botonBorrarMaquina)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(botonVerMaquina)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(botonModificarMaquina)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(botonNuevoMaquina))
        );
        // The machine table is fixed at 119 pixels high, and all machine controls share one
        // baseline row beneath it.
        panelListadoMaquinasLayout.setVerticalGroup(
            panelListadoMaquinasLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(panelListadoMaquinasLayout.createSequentialGroup()
                .add(jScrollPane3, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 119, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(panelListadoMaquinasLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(comboCriterioMaquinas, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(textoBuscarMaquinas, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(botonBuscarMaquinas)
                    .add(botonNuevoMaquina)
                    .add(botonImprimirMaquinas)
                    .add(botonModificarMaquina)
                    .add(botonVerMaquina)
                    .add(botonBorrarMaquina)
                    .add(jButton2))
                )
        );

        // Hidden at construction and shown by a machine row click, which also sets mv. Every
        // maintenance handler behind this panel therefore runs with the mv of the latest machine
        // click.
        panelListadoMantenimientos.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Listado Mantenimientos", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Arial", 1, 12)));
        jScrollPane4.setBorder(null);
        // Column 0 is the maintenance id as integer text. It is parsed by the row click and by the
        // delete, Ver and Modificar handlers.
        tablaMantenimientos.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "Número", "Fecha", "Frecuencia", "Importe"
            }
        ));
        tablaMantenimientos.addMouseListener(new java.awt.event.MouseAdapter() {

            @Override
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tablaMantenimientosMouseClicked(evt);
            }
        });
        tablaMantenimientos.getTableHeader().setReorderingAllowed(false);
        jScrollPane4.setViewportView(tablaMantenimientos);

        // Passed verbatim as campo to MantenimientoBD.listadoMantenimientosMaquina, together with
        // mv's id and the typed text.
        comboCriterioMantenimiento.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Número", "Fecha", "Frecuencia", "Importe" }));

        botonBuscarMantenimietno.setText("Buscar");
        botonBuscarMantenimietno.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonBuscarMantenimietnoActionPerformed(evt);
            }
        });

        botonImprimirMantenimientos.setText("Imprimir");
        botonImprimirMantenimientos.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonImprimirMantenimientosActionPerformed(evt);
            }
        });

        botonBorrarMantenimiento.setText("Borrar");
        botonBorrarMantenimiento.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonBorrarMantenimientoActionPerformed(evt);
            }
        });

        botonVerMantenimiento.setText("Ver");
        botonVerMantenimiento.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonVerMantenimientoActionPerformed(evt);
            }
        });

        botonModificarMantenimiento.setText("Modificar");
        botonModificarMantenimiento.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonModificarMantenimientoActionPerformed(evt);
            }
        });

        botonNuevoMantenimiento.setText("Nuevo");
        botonNuevoMantenimiento.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonNuevoMantenimientoActionPerformed(evt);
            }
        });

        jButton3.setText("Todos");
        jButton3.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });

        // Search controls and action buttons sit side by side, separated by a stretchable gap of
        // at least 106 pixels. The vertical group places both baseline groups in one parallel
        // group, so they occupy the same row.
        org.jdesktop.layout.GroupLayout panelListadoMantenimientosLayout = new org.jdesktop.layout.GroupLayout(panelListadoMantenimientos);
        panelListadoMantenimientos.setLayout(panelListadoMantenimientosLayout);
        panelListadoMantenimientosLayout.setHorizontalGroup(
            panelListadoMantenimientosLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(panelListadoMantenimientosLayout.createSequentialGroup()
                .addContainerGap()
                .add(panelListadoMantenimientosLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jScrollPane4, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 872, Short.MAX_VALUE)
                    .add(panelListadoMantenimientosLayout.createSequentialGroup()
                        .add(comboCriterioMantenimiento, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 126, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(textoBuscarMantenimiento, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 151, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(botonBuscarMantenimietno)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(botonImprimirMantenimientos)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(jButton3)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 106, Short.MAX_VALUE)
                        .add(botonBorrarMantenimiento)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(botonVerMantenimiento)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(botonModificarMantenimiento)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(botonNuevoMantenimiento)))
                .addContainerGap())
        );
        // The maintenance table is fixed at 135 pixels, and the trailing gap of at least 63 pixels
        // absorbs extra height.
        panelListadoMantenimientosLayout.setVerticalGroup(
            panelListadoMantenimientosLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(panelListadoMantenimientosLayout.createSequentialGroup()
                .addContainerGap()
                .add(jScrollPane4, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 135, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(panelListadoMantenimientosLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(panelListadoMantenimientosLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                        .add(comboCriterioMantenimiento, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .add(textoBuscarMantenimiento, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .add(botonBuscarMantenimietno)
                        .add(botonImprimirMantenimientos)
                        .add(jButton3))
                    .add(panelListadoMantenimientosLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                        .add(botonNuevoMantenimiento)
                        .add(botonModificarMantenimiento)
                        .add(botonVerMantenimiento)
                        .add(botonBorrarMantenimiento)))
                .addContainerGap(63, Short.MAX_VALUE))
        );

        // The Máquinas tab stacks the machine listing over the maintenance listing. Only the
        // maintenance panel may grow vertically, from DEFAULT_SIZE to Short.MAX_VALUE, while the
        // machine panel keeps its preferred height.
        org.jdesktop.layout.GroupLayout pestanaMaquinasInstalacionLayout = new org.jdesktop.layout.GroupLayout(pestanaMaquinasInstalacion);
        pestanaMaquinasInstalacion.setLayout(pestanaMaquinasInstalacionLayout);
        pestanaMaquinasInstalacionLayout.setHorizontalGroup(
            pestanaMaquinasInstalacionLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, pestanaMaquinasInstalacionLayout.createSequentialGroup()
                .addContainerGap()
                .add(pestanaMaquinasInstalacionLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                    .add(panelListadoMantenimientos, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(panelListadoMaquinas, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        pestanaMaquinasInstalacionLayout.setVerticalGroup(
            pestanaMaquinasInstalacionLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(pestanaMaquinasInstalacionLayout.createSequentialGroup()
                .addContainerGap()
                .add(panelListadoMaquinas, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(panelListadoMantenimientos, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );

        pestanasInstalacion.addTab("Máquinas", pestanaMaquinasInstalacion);

        // jPanel1 holds the Preventivos report dates and jPanel2 the Correctivos report dates.
        // Each pair is read by Fecha.parse in its Generar Informe handler.
        jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Informe Mantenimientos Preventivos", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Arial", 1, 12)));
        labelFecha.setFont(new java.awt.Font("Arial", 1, 12));
        labelFecha.setText("Fecha de Inicio");

        // Not editable by typing. The only code in this panel that receives the field is its
        // calendar button handler, which passes it to VCalendario. An untouched field still holds
        // its initial text when Generar Informe reads it.
        textoFechaInicioPreventivos.setEditable(false);
        textoFechaInicioPreventivos.setFont(new java.awt.Font("Arial", 0, 12));

        // getResource returns null when /imagenes/icono_calendario.gif is not on the classpath,
        // and the ImageIcon(URL) constructor then throws. The panel therefore cannot be built
        // without that resource, which is loaded four times in this method.
        botonFechaInicioPreventivos.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagenes/icono_calendario.gif")));
        botonFechaInicioPreventivos.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonFechaInicioPreventivosActionPerformed(evt);
            }
        });

        labelFechaCierre.setFont(new java.awt.Font("Arial", 1, 12));
        labelFechaCierre.setText("Fecha de Fin");

        textoFechaFinPreventivos.setEditable(false);
        textoFechaFinPreventivos.setFont(new java.awt.Font("Arial", 0, 12));

        botonFechaFinPreventivos.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagenes/icono_calendario.gif")));
        botonFechaFinPreventivos.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonFechaFinPreventivosActionPerformed(evt);
            }
        });

        botonGenerarInformePreventivos.setText("Generar Informe");
        botonGenerarInformePreventivos.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonGenerarInformePreventivosActionPerformed(evt);
            }
        });

        // Labels and date fields share a parallel group created with resizable false, so the two
        // rows keep the same width. Generar Informe sits on the end-date row after its calendar
        // button. The trailing gap of at least 522 pixels keeps everything at the left.
        org.jdesktop.layout.GroupLayout jPanel1Layout = new org.jdesktop.layout.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING, false)
                    .add(jPanel1Layout.createSequentialGroup()
                        .add(labelFechaCierre)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .add(textoFechaFinPreventivos, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 112, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                    .add(jPanel1Layout.createSequentialGroup()
                        .add(labelFecha)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 9, Short.MAX_VALUE)
                        .add(textoFechaInicioPreventivos, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 112, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jPanel1Layout.createSequentialGroup()
                        .add(botonFechaFinPreventivos, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 30, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(botonGenerarInformePreventivos))
                    .add(botonFechaInicioPreventivos, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 30, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(522, Short.MAX_VALUE))
        );
        // Calendar buttons are 17 pixels high and aligned on the baseline with their label and
        // field.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .add(jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(textoFechaInicioPreventivos, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(botonFechaInicioPreventivos, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 17, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(labelFecha))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(textoFechaFinPreventivos, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(labelFechaCierre)
                    .add(botonFechaFinPreventivos, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 17, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(botonGenerarInformePreventivos))
                )
        );

        jPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Informe Mantenimientos Correctivos", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Arial", 1, 12)));
        labelFecha1.setFont(new java.awt.Font("Arial", 1, 12));
        labelFecha1.setText("Fecha de Inicio");

        textoFechaInicioCorrectivo.setEditable(false);
        textoFechaInicioCorrectivo.setFont(new java.awt.Font("Arial", 0, 12));

        botonFechaInicioCorrectivos.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagenes/icono_calendario.gif")));
        botonFechaInicioCorrectivos.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonFechaInicioCorrectivosActionPerformed(evt);
            }
        });

        labelFechaCierre1.setFont(new java.awt.Font("Arial", 1, 12));
        labelFechaCierre1.setText("Fecha de Fin");

        textoFechaFinCorrectivo.setEditable(false);
        textoFechaFinCorrectivo.setFont(new java.awt.Font("Arial", 0, 12));

        botonFechaFinCorrectivos.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagenes/icono_calendario.gif")));
        botonFechaFinCorrectivos.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonFechaFinCorrectivosActionPerformed(evt);
            }
        });

        botonGenerarInformeCorrectivos.setText("Generar Informe");
        botonGenerarInformeCorrectivos.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonGenerarInformeCorrectivosActionPerformed(evt);
            }
        });

        // Labels, fields and buttons form three columns. The fields are fixed at 112 pixels, and
        // the end-date row also carries Generar Informe, matching the Preventivos panel.
        org.jdesktop.layout.GroupLayout jPanel2Layout = new org.jdesktop.layout.GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel2Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(labelFecha1)
                    .add(labelFechaCierre1))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jPanel2Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                    .add(textoFechaInicioCorrectivo, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 112, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(textoFechaFinCorrectivo, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 112, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jPanel2Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jPanel2Layout.createSequentialGroup()
                        .add(botonFechaFinCorrectivos, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 30, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(botonGenerarInformeCorrectivos))
                    .add(botonFechaInicioCorrectivos, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 30, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(527, Short.MAX_VALUE))
        );
        // add(9, 9, 9) is a fixed 9-pixel gap between the start and end rows.
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel2Layout.createSequentialGroup()
                .add(jPanel2Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(labelFecha1)
                    .add(botonFechaInicioCorrectivos, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 17, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(textoFechaInicioCorrectivo, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .add(9, 9, 9)
                .add(jPanel2Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(labelFechaCierre1)
                    .add(botonFechaFinCorrectivos, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 17, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(textoFechaFinCorrectivo, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(botonGenerarInformeCorrectivos))
                )
        );

        // Stacks the Preventivos panel over the Correctivos panel, both stretching to the tab
        // width.
        org.jdesktop.layout.GroupLayout pestanaInformesInstalacionLayout = new org.jdesktop.layout.GroupLayout(pestanaInformesInstalacion);
        pestanaInformesInstalacion.setLayout(pestanaInformesInstalacionLayout);
        pestanaInformesInstalacionLayout.setHorizontalGroup(
            pestanaInformesInstalacionLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, pestanaInformesInstalacionLayout.createSequentialGroup()
                .addContainerGap()
                .add(pestanaInformesInstalacionLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, jPanel2, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, jPanel1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        // A stretchable gap of at least 263 pixels below the two panels keeps them at the top of
        // the tab.
        pestanaInformesInstalacionLayout.setVerticalGroup(
            pestanaInformesInstalacionLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(pestanaInformesInstalacionLayout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jPanel2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(263, Short.MAX_VALUE))
        );

        pestanasInstalacion.addTab("Informes", pestanaInformesInstalacion);

        // Reordering is disabled so view column 0 stays "Número Certificado", which the
        // certificate handlers read.
        jTable1.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "Número Certificado", "Fecha"
            }
        ));
        jTable1.getTableHeader().setReorderingAllowed(false);
        jScrollPane5.setViewportView(jTable1);

        // Unlike the other sections, the certificate buttons are never hidden. They become
        // reachable only once the tab pane is visible, which is after an installation click has
        // set ic.
        botonBorrarCertificado.setText("Borrar");
        botonBorrarCertificado.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonBorrarCertificadoActionPerformed(evt);
            }
        });

        botonVerCertificado.setText("Ver");
        botonVerCertificado.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonVerCertificadoActionPerformed(evt);
            }
        });

        botonNuevoCertificado.setText("Nuevo");
        botonNuevoCertificado.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonNuevoCertificadoActionPerformed(evt);
            }
        });

        botonModificarCertificado.setText("Modificar");
        botonModificarCertificado.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonModificarCertificadoActionPerformed(evt);
            }
        });

        // The certificate table takes the full width, and the four buttons line up at the right
        // under it.
        org.jdesktop.layout.GroupLayout pestanaCertificacionesLayout = new org.jdesktop.layout.GroupLayout(pestanaCertificaciones);
        pestanaCertificaciones.setLayout(pestanaCertificacionesLayout);
        pestanaCertificacionesLayout.setHorizontalGroup(
            pestanaCertificacionesLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, pestanaCertificacionesLayout.createSequentialGroup()
                .addContainerGap()
                .add(pestanaCertificacionesLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, jScrollPane5, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 908, Short.MAX_VALUE)
                    .add(pestanaCertificacionesLayout.createSequentialGroup()
                        .add(botonBorrarCertificado)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(botonVerCertificado)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(botonModificarCertificado)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(botonNuevoCertificado)))
                .addContainerGap())
        );
        // Only the certificate table grows vertically, from 394 pixels up; the button row keeps
        // its height.
        pestanaCertificacionesLayout.setVerticalGroup(
            pestanaCertificacionesLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, pestanaCertificacionesLayout.createSequentialGroup()
                .addContainerGap()
                .add(jScrollPane5, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 394, Short.MAX_VALUE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(pestanaCertificacionesLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(botonNuevoCertificado)
                    .add(botonModificarCertificado)
                    .add(botonVerCertificado)
                    .add(botonBorrarCertificado))
                .addContainerGap())
        );

        pestanasInstalacion.addTab("Certificados", pestanaCertificaciones);

        // botonVer opens the selected installation read-only. The installation row click shows it
        // together with Modificar and Borrar.
        botonVer.setText("Ver");
        botonVer.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonVerActionPerformed(evt);
            }
        });

        jButton1.setText("Todos");
        jButton1.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        // The installation table spans the width at 933 pixels or more. In the control row, the
        // stretchable gap of at least 169 pixels pushes Borrar, Ver, Modificar and Nuevo to the
        // right, with a fixed 4-pixel gap between Borrar and Ver.
        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, pestanasInstalacion)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, jScrollPane1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 933, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, layout.createSequentialGroup()
                        .add(comboCriterio, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 126, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(textoBuscar, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 151, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(botonBuscar)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(botonImprimir)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(jButton1)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 169, Short.MAX_VALUE)
                        .add(botonBorrar)
                        .add(4, 4, 4)
                        .add(botonVer)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(botonModificar)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(botonNuevo)))
                .addContainerGap())
        );
        // The installation table is fixed at 204 pixels, and the tab pane below it takes the
        // remaining height.
        layout.setVerticalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(jScrollPane1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 204, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(comboCriterio, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(textoBuscar, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(botonBuscar)
                    .add(botonBorrar)
                    .add(botonNuevo)
                    .add(botonModificar)
                    .add(botonVer)
                    .add(botonImprimir)
                    .add(jButton1))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(pestanasInstalacion)
                .addContainerGap())
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Mails a PDF summary of the selected correctivo cv to the administrative address of the
     * installation cv belongs to. The Mail button is shown only from tablaCorrectivosMouseClicked,
     * which assigns cv first, and that table is only visible after an installation click has
     * assigned ic.
     */
    private void enviarMailCorrectivoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_enviarMailCorrectivoActionPerformed
        // OK_CANCEL_OPTION dialog. Cancel and closing the window both return a value other than
        // OK_OPTION and take the else branch, which reports that nothing was sent.
        int resp = JOptionPane.showConfirmDialog(this, "¿Desea enviar por email el resumen del parte de este correctivo?", "Elija una opción", JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);

        // Genera el PDF del correctivo que se adjunta al email
        if (resp == JOptionPane.OK_OPTION) {

            // The PDF holds the TablaConfiguracionAPDF block first, then the correctivo summary,
            // then a line break, in that order.
            com.lowagie.text.Document document = new com.lowagie.text.Document(com.lowagie.text.PageSize.A4);
            String nombreFichero = "";
            // Either catch sets pdfGenerado to false, which stops the method before any lookup or
            // send.
            boolean pdfGenerado = true;
            try {
                // For correctivo 42 the name is "Correctivo 42 " followed by
                // Fecha.fechaHoy().toStringConGuiones() and ".pdf". Two mails for the same correctivo on
                // the same day therefore reuse one file name.
                nombreFichero = "Correctivo " + cv.getIdCorrectivo() + " " + Fecha.fechaHoy().toStringConGuiones() + ".pdf";

                // FileOutputStream creates or truncates the file, resolved against the JVM's
                // working directory. Mail later receives the same relative name as the attachment,
                // so both uses must resolve from the same directory.
                PdfWriter.getInstance(document, new FileOutputStream(nombreFichero));
                document.open();
                TablaConfiguracionAPDF tcapdf = new TablaConfiguracionAPDF();
                tcapdf.imprimirTablaPDF(document);
                TablaCorrectivosAPDF tcoapdf = new TablaCorrectivosAPDF();


                // correctivoAPDF takes cv and then the document, the reverse of the list writers'
                // imprimirTablaPDF(document, ...) order.
                tcoapdf.correctivoAPDF(cv, document);

                document.add(new com.lowagie.text.Phrase("\n"));
            } catch (DocumentException de) {
                System.err.println(de.getMessage());
                pdfGenerado = false;
            } catch (java.io.IOException ioe) {
                System.err.println(ioe.getMessage());
                pdfGenerado = false;
            }
            // close() runs whether or not writing failed. On success it completes the PDF before
            // the file name is handed to Mail.
            document.close();
            if (!pdfGenerado) {
                JOptionPane.showMessageDialog(this, "No se ha podido generar el PDF. El email no ha sido enviado", "Error", JOptionPane.ERROR_MESSAGE);
                return;
            }


            // The new DatosInstalador is replaced at once by the stored record with id
            // constantes.ID_DATOS_INSTALADOR. Its getNombre() opens both the subject and the body.
            DatosInstalador d = new DatosInstalador();
            d = dInstBD.obtenerDatosInstalador(constantes.ID_DATOS_INSTALADOR);
            // The installation is looked up again by cv.getIdInstalacion() rather than taken from
            // ic.
            InstalacionBD ibd = new InstalacionBD();
            Instalacion i = ibd.obtenerInstalacion(cv.getIdInstalacion());

            // With installer name N and correctivo 42, the subject reads "N informa: Resumen Parte
            // Mantenimiento Correctivo 42".
            String asunto = d.getNombre() + " informa: Resumen Parte Mantenimiento Correctivo " + cv.getIdCorrectivo();
            // The recipient and the installation name in the body both come from the installation
            // fetched by cv.getIdInstalacion().
            String to = i.getEmailAdministrativo();
            // For the same values, the body starts with a newline, then "N informa:", a blank
            // line, and the sentence naming correctivo nº 42 followed by the installation name.
            String textoMensaje = "\n" + d.getNombre() + " informa: \n \n Se adjunta el Resumen del Parte del Mantenimiento Correctivo nº "
                    + cv.getIdCorrectivo() + " realizado en su instalación "
                    + i.getNombreInstalacion();
            // enviarMail gets only the attachment's file name; the Document object itself is not
            // passed.
            Mail m = new Mail();
            m.enviarMail(to, asunto, nombreFichero, textoMensaje);
            // This notice follows any normal return from enviarMail; nothing that enviarMail
            // returns is read.
            JOptionPane.showMessageDialog(this, "El email ha sido enviado", "Aviso", JOptionPane.WARNING_MESSAGE);

        } else {
            JOptionPane.showMessageDialog(this, "El email no ha sido enviado", "Aviso", JOptionPane.WARNING_MESSAGE);
        }
    }//GEN-LAST:event_enviarMailCorrectivoActionPerformed

    private void jButton3ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton3ActionPerformed
        // Restores mv's complete maintenance list, for example after a search. mv is the machine
        // of the latest click on tablaMaquinas, the same click that reveals this panel.
        ListadoMantenimientos lm = new ListadoMantenimientos();
        lm.prepararTabla(tablaMantenimientos, jScrollPane4, mv.getIdMaquina());
    }//GEN-LAST:event_jButton3ActionPerformed

    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton2ActionPerformed
        // Uses the two-argument prepararTabla, which is also used after deleting a machine. It
        // does not use listadoMaquinasInstalacion(ic) as the installation click does, and receives
        // only the table and its scroll pane.
        ListadoMaquinas lm = new ListadoMaquinas();
        lm.prepararTabla(tablaMaquinas, jScrollPane3);
    }//GEN-LAST:event_jButton2ActionPerformed

    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
        // Lists all installations whatever cliente is, unlike recargarInstalaciones. The
        // previously clicked row may be gone, so the row-dependent buttons and panels are hidden,
        // while ic, cv, mv and mc keep their values. Controls inside pestanasInstalacion need no
        // separate hiding because the whole tab pane is hidden.
        ListadoInstalaciones li = new ListadoInstalaciones();
        li.prepararTabla(getTablaInstalaciones(), getJScrollPane1());
        botonBorrar.setVisible(false);
        botonModificar.setVisible(false);
        botonVer.setVisible(false);
        panelDetallesCorrectivo.setVisible(false);
        pestanasInstalacion.setVisible(false);
        panelMaquinasCorrectivo.setVisible(false);
        panelListadoMantenimientos.setVisible(false);
    }//GEN-LAST:event_jButton1ActionPerformed

    /**
     * Writes the Correctivos report for ic between the two chosen dates and opens it. It is
     * reachable only from the Informes tab, which becomes visible only after an installation click
     * has set ic.
     */
    private void botonGenerarInformeCorrectivosActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_botonGenerarInformeCorrectivosActionPerformed
        com.lowagie.text.Document document = new com.lowagie.text.Document(com.lowagie.text.PageSize.A4);
        String nombreFichero = "";
        boolean pdfGenerado = true;

        // Both dates are parsed before the try. An exception from Fecha.parse is therefore not
        // caught by the handlers below and leaves the method before any file is created.
        Fecha fi = Fecha.parse(textoFechaInicioCorrectivo.getText());
        Fecha ff = Fecha.parse(textoFechaFinCorrectivo.getText());

        try {
            // For an installation named "Nave 1" this gives "Listado Correctivos InstalacionNave 1
            // entre " + fi.toStringConGuiones() + " y " + ff.toStringConGuiones() + ".pdf".
            nombreFichero = "Listado Correctivos Instalacion" + ic.getNombreInstalacion() + " entre " + fi.toStringConGuiones() + " y " + ff.toStringConGuiones() + ".pdf";

            PdfWriter.getInstance(document, new FileOutputStream(nombreFichero));
            document.open();
            TablaConfiguracionAPDF tconfapdf = new TablaConfiguracionAPDF();
            tconfapdf.imprimirTablaPDF(document);
            TablaCorrectivosInstalacionAPDF tiapdf = new TablaCorrectivosInstalacionAPDF();
            // Receives ic and both dates as chosen. This panel does not check that the start date
            // precedes the end date.
            tiapdf.imprimirTablaPDF(document, ic, fi, ff);


            document.add(new com.lowagie.text.Phrase("\n"));
        } catch (DocumentException de) {
            System.err.println(de.getMessage());
            pdfGenerado = false;
        } catch (java.io.IOException ioe) {
            System.err.println(ioe.getMessage());
            pdfGenerado = false;
        }
        // close() runs on both outcomes. The viewer is launched only if pdfGenerado is still true.
        document.close();
        if (!pdfGenerado) {
            JOptionPane.showMessageDialog(this, "No se ha podido generar el fichero PDF", "Error", JOptionPane.ERROR_MESSAGE);
            return;
        }

        try {
            // rundll32 with url.dll,FileProtocolHandler asks the Windows shell to open the file
            // with its associated viewer, so this step needs Windows. exec returns without waiting
            // for the viewer. It is reached only when the PDF was written.
            Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler " + nombreFichero);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }//GEN-LAST:event_botonGenerarInformeCorrectivosActionPerformed

    /**
     * Same flow as the Correctivos report, using the Preventivos date fields and
     * TablaMantenimientosInstalacionAPDF, and reachable under the same condition that ic is set.
     */
    private void botonGenerarInformePreventivosActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_botonGenerarInformePreventivosActionPerformed
        com.lowagie.text.Document document = new com.lowagie.text.Document(com.lowagie.text.PageSize.A4);
        String nombreFichero = "";
        boolean pdfGenerado = true;

        // Parsed outside the try like the Correctivos dates, so a failure here propagates before
        // any file is opened.
        Fecha fi = Fecha.parse(textoFechaInicioPreventivos.getText());
        Fecha ff = Fecha.parse(textoFechaFinPreventivos.getText());

        try {
            // For "Nave 1" this gives "Listado Mantenimientos InstalacionNave 1 entre " +
            // fi.toStringConGuiones() + " y " + ff.toStringConGuiones() + ".pdf".
            nombreFichero = "Listado Mantenimientos Instalacion" + ic.getNombreInstalacion() + " entre " + fi.toStringConGuiones() + " y " + ff.toStringConGuiones() + ".pdf";

            PdfWriter.getInstance(document, new FileOutputStream(nombreFichero));
            document.open();
            TablaConfiguracionAPDF tconfapdf = new TablaConfiguracionAPDF();
            tconfapdf.imprimirTablaPDF(document);
            TablaMantenimientosInstalacionAPDF tiapdf = new TablaMantenimientosInstalacionAPDF();
            // Receives ic and the range as chosen; the order of fi and ff is not checked here.
            tiapdf.imprimirTablaPDF(document, ic, fi, ff);


            document.add(new com.lowagie.text.Phrase("\n"));
        } catch (DocumentException de) {
            System.err.println(de.getMessage());
            pdfGenerado = false;
        } catch (java.io.IOException ioe) {
            System.err.println(ioe.getMessage());
            pdfGenerado = false;
        }
        document.close();
        if (!pdfGenerado) {
            JOptionPane.showMessageDialog(this, "No se ha podido generar el fichero PDF", "Error", JOptionPane.ERROR_MESSAGE);
            return;
        }

        try {
            // Launched only when the PDF was written; exec returns without waiting for the viewer.
            Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler " + nombreFichero);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }//GEN-LAST:event_botonGenerarInformePreventivosActionPerformed

    private void botonBuscarMantenimietnoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_botonBuscarMantenimietnoActionPerformed
        // The search fills the table itself. On a false result the message appears, and mv's full
        // list then replaces the empty result. For example, criterion "Importe" with text that
        // matches nothing ends with all of mv's maintenances shown after the dialog.
        if (!mostrarMantenimientosBusqueda((String) comboCriterioMantenimiento.getSelectedItem(), textoBuscarMantenimiento.getText(), mv)) {

            JOptionPane.showMessageDialog(this, "No hay ningún mantenimiento para dicha búsqueda", "No hay coincidencias", JOptionPane.INFORMATION_MESSAGE);

            ListadoMantenimientos lm = new ListadoMantenimientos();
            lm.prepararTabla(tablaMantenimientos, jScrollPane4, mv.getIdMaquina());

        }
    }//GEN-LAST:event_botonBuscarMantenimietnoActionPerformed

    /**
     * Método para mostrar mantenimientos de una máquina los criterios de búsqueda
     * @param campo
     * @param concepto
     * @param m
     * @return booleano
     */
    public boolean mostrarMantenimientosBusqueda(String campo, String concepto, Maquina m) {
        // Any exception inside the try, whether from the query, the table fill or v.size(), is
        // logged and returned as false. The caller therefore treats a failed query exactly like a
        // search with no matches.
        try {
            MantenimientoBD mbd = new MantenimientoBD();
            Vector v = null;
            // Only machine m's maintenances are searched. campo is the combo text and concepto the
            // raw search text.
            v = mbd.listadoMantenimientosMaquina(m.getIdMaquina(), campo, concepto);
            ListadoMantenimientos lm = new ListadoMantenimientos();
            // The table is filled before the size check, so a zero-row result is already on screen
            // when false is returned.
            lm.prepararTabla(tablaMantenimientos, jScrollPane4, v);

            // The method returns true exactly when at least one maintenance matched.
            if (v.size() == 0) {
                return false;
            } else {
                return true;
            }
        } catch (Exception e) {
            log.warn(" Excepcion capturada en " + getClass() + " : " + e.toString());
            return false;
        }
    }

    /**
     * Prints mv's maintenances. It is reachable only from the maintenance panel, which a machine
     * click reveals in the same handler that sets mv.
     */
    private void botonImprimirMantenimientosActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_botonImprimirMantenimientosActionPerformed
        com.lowagie.text.Document document = new com.lowagie.text.Document(com.lowagie.text.PageSize.A4);
        String nombreFichero = "";
        boolean pdfGenerado = true;

        try {
            // For a machine named "Caldera" the name is "Listado Mantenimientos Maquina Caldera "
            // + Fecha.fechaHoy().toStringConGuiones() + ".pdf".
            nombreFichero = "Listado Mantenimientos Maquina " + mv.getNombreMaquina() + " " + Fecha.fechaHoy().toStringConGuiones() + ".pdf";

            PdfWriter.getInstance(document, new FileOutputStream(nombreFichero));
            document.open();
            TablaConfiguracionAPDF tconfapdf = new TablaConfiguracionAPDF();
            tconfapdf.imprimirTablaPDF(document);
            TablaMantenimientosAPDF tmapdf = new TablaMantenimientosAPDF();
            // TablaMantenimientosAPDF gets the document and mv only, not tablaMantenimientos, so a
            // search shown in the table does not narrow the PDF.
            tmapdf.imprimirTablaPDF(document, mv);


            document.add(new com.lowagie.text.Phrase("\n"));
        } catch (DocumentException de) {
            System.err.println(de.getMessage());
            pdfGenerado = false;
        } catch (java.io.IOException ioe) {
            System.err.println(ioe.getMessage());
            pdfGenerado = false;
        }
        document.close();
        if (!pdfGenerado) {
            JOptionPane.showMessageDialog(this, "No se ha podido generar el fichero PDF", "Error", JOptionPane.ERROR_MESSAGE);
            return;
        }

        try {
            // Runs after close(), only when the PDF was written. exec does not wait for the viewer.
            Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler " + nombreFichero);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }//GEN-LAST:event_botonImprimirMantenimientosActionPerformed

    /**
     * Deletes the selected maintenance and reloads mv's full list, which drops any active search
     * filter.
     */
    private void botonBorrarMantenimientoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_botonBorrarMantenimientoActionPerformed
        if (getTablaMantenimientos().getSelectedRow() != -1) {
            MantenimientoBD mbd = new MantenimientoBD();
            // The row's column 0 id is loaded into a Mantenimiento, and bajaMantenimiento receives
            // that object's id. mc is not updated here.
            Mantenimiento m = mbd.obtenerMantenimientoPorId(Integer.parseInt(tablaMantenimientos.getValueAt(tablaMantenimientos.getSelectedRow(), 0).toString()));
            mbd.bajaMantenimiento(m.getIdMantenimiento());
            ListadoMantenimientos lm = new ListadoMantenimientos();
            lm.prepararTabla(tablaMantenimientos, jScrollPane4, mv.getIdMaquina());
        }
}//GEN-LAST:event_botonBorrarMantenimientoActionPerformed

    /**
     * Reachable only from panelMaquinasCorrectivo, which the Máquinas button shows after a
     * correctivo click, so cv and ic are both set.
     */
    private void botonModificarMaquinasActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_botonModificarMaquinasActionPerformed
        VMaquinasCorrectivo vmc = new VMaquinasCorrectivo(ic, cv, this);
        WindowUtils.centerOnScreen(vmc);
        vmc.setVisible(true);
}//GEN-LAST:event_botonModificarMaquinasActionPerformed

    /**
     * Searches ic's machines. When nothing matches, it shows a message and reloads
     * listadoMaquinasInstalacion(ic), the same list an installation click shows.
     */
    private void botonBuscarMaquinasActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_botonBuscarMaquinasActionPerformed
        if (!mostrarMaquinasBusqueda((String) comboCriterioMaquinas.getSelectedItem(), textoBuscarMaquinas.getText(), ic)) {

            JOptionPane.showMessageDialog(this, "No hay ninguna máquina para dicha búsqueda", "No hay coincidencias", JOptionPane.INFORMATION_MESSAGE);


            MaquinaBD mbd = new MaquinaBD();
            Vector v = null;
            v = mbd.listadoMaquinasInstalacion(ic);
            ListadoMaquinas lm = new ListadoMaquinas();
            lm.prepararTabla(tablaMaquinas, jScrollPane3, v);


        }
    }//GEN-LAST:event_botonBuscarMaquinasActionPerformed

    /**
     * Método para mostrar el listado de máquinas de una instalación con el criterio de
     * búsqueda correspondiente
     * @param campo
     * @param concepto
     * @param i
     * @return booleano
     */
    public boolean mostrarMaquinasBusqueda(String campo, String concepto, Instalacion i) {


        // There is no try here, unlike the maintenance search. An exception from the query or from
        // v.size() propagates to botonBuscarMaquinasActionPerformed.
        MaquinaBD mbd = new MaquinaBD();
        Vector v = null;
        v = mbd.listadoMaquinasInstalacion(i, campo, concepto);
        ListadoMaquinas lm = new ListadoMaquinas();
        // The table is filled before the check, so a false result leaves zero rows showing until
        // the caller reloads.
        lm.prepararTabla(tablaMaquinas, jScrollPane3, v);

        // The method returns true exactly when v holds at least one machine.
        if (v.size() != 0) {
            return true;
        } else {
            return false;
        }


    }

    /**
     * Prints ic's machines. TablaMaquinasAPDF gets the document and ic, not the table, so the
     * current search does not affect the PDF.
     */
    private void botonImprimirMaquinasActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_botonImprimirMaquinasActionPerformed
        com.lowagie.text.Document document = new com.lowagie.text.Document(com.lowagie.text.PageSize.A4);
        String nombreFichero = "";
        boolean pdfGenerado = true;

        try {
            // For "Nave 1" the name is "Listado Maquinas Instalacion Nave 1 " +
            // Fecha.fechaHoy().toStringConGuiones() + ".pdf".
            nombreFichero = "Listado Maquinas Instalacion " + ic.getNombreInstalacion() + " " + Fecha.fechaHoy().toStringConGuiones() + ".pdf";

            PdfWriter.getInstance(document, new FileOutputStream(nombreFichero));
            document.open();
            TablaConfiguracionAPDF tconfapdf = new TablaConfiguracionAPDF();
            tconfapdf.imprimirTablaPDF(document);
            TablaMaquinasAPDF tmapdf = new TablaMaquinasAPDF();
            tmapdf.imprimirTablaPDF(document, ic);


            document.add(new com.lowagie.text.Phrase("\n"));
        } catch (DocumentException de) {
            System.err.println(de.getMessage());
            pdfGenerado = false;
        } catch (java.io.IOException ioe) {
            System.err.println(ioe.getMessage());
            pdfGenerado = false;
        }
        document.close();
        if (!pdfGenerado) {
            JOptionPane.showMessageDialog(this, "No se ha podido generar el fichero PDF", "Error", JOptionPane.ERROR_MESSAGE);
            return;
        }

        try {
            // Launched after close() only when the PDF was written; exec does not wait.
            Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler " + nombreFichero);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
}//GEN-LAST:event_botonImprimirMaquinasActionPerformed

    /**
     * Deletes the selected machine, then reloads the machine table with the two-argument
     * prepararTabla.
     */
    private void botonBorrarMaquinaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_botonBorrarMaquinaActionPerformed
        if (getTablaMaquinas().getSelectedRow() != -1) {
            MaquinaBD mbd = new MaquinaBD();
            // The machine is resolved by the name in column 0 plus ic's id, and bajaMaquina
            // receives the whole Maquina. mv and the maintenance panel keep showing the last
            // clicked machine.
            Maquina m = mbd.obtenerMaquinaPorNombreEIdInstalacion(tablaMaquinas.getValueAt(tablaMaquinas.getSelectedRow(), 0).toString(), ic.getIdInstalacion());
            mbd.bajaMaquina(m);
            ListadoMaquinas lm = new ListadoMaquinas();
            lm.prepararTabla(tablaMaquinas, jScrollPane3);
        }
}//GEN-LAST:event_botonBorrarMaquinaActionPerformed

    /**
     * Shows the Facturados list for ic. The three sibling handlers below differ only in which
     * CorrectivoBD query they call.
     */
    private void botonFActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_botonFActionPerformed
        CorrectivoBD cbd = new CorrectivoBD();
        Vector v = null;
        v = cbd.listadoCorrectivosInstalacionFacturados(ic);
        ListadoCorrectivos lc = new ListadoCorrectivos();
        lc.prepararTabla(tablaCorrectivos, jScrollPane2, v);
}//GEN-LAST:event_botonFActionPerformed

    /**
     * Shows the Cerrados list for ic in the correctivo table.
     */
    private void botonCActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_botonCActionPerformed
        CorrectivoBD cbd = new CorrectivoBD();
        Vector v = null;
        v = cbd.listadoCorrectivosInstalacionCerrados(ic);
        ListadoCorrectivos lc = new ListadoCorrectivos();
        lc.prepararTabla(tablaCorrectivos, jScrollPane2, v);
}//GEN-LAST:event_botonCActionPerformed

    /**
     * Shows the Abiertos list for ic in the correctivo table.
     */
    private void botonAActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_botonAActionPerformed
        CorrectivoBD cbd = new CorrectivoBD();
        Vector v = null;
        v = cbd.listadoCorrectivosInstalacionAbiertos(ic);
        ListadoCorrectivos lc = new ListadoCorrectivos();
        lc.prepararTabla(tablaCorrectivos, jScrollPane2, v);
    }//GEN-LAST:event_botonAActionPerformed

    /**
     * Shows the full list for ic. The installation click, the Buscar fallback and the delete
     * handler all use the same query.
     */
    private void botonTActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_botonTActionPerformed
        CorrectivoBD cbd = new CorrectivoBD();
        Vector v = null;
        v = cbd.listadoCorrectivosInstalacion(ic);
        ListadoCorrectivos lc = new ListadoCorrectivos();
        lc.prepararTabla(tablaCorrectivos, jScrollPane2, v);
}//GEN-LAST:event_botonTActionPerformed

    /**
     * On no match, shows a message and falls back to ic's full correctivo list.
     */
    private void botonBuscarCorrectivosActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_botonBuscarCorrectivosActionPerformed
        if (!mostrarCorrectivosBusqueda((String) comboCriterioCorrectivos.getSelectedItem(), textoBuscarCorrectivos.getText(), ic)) {

            JOptionPane.showMessageDialog(this, "No hay ningún correctivo para dicha búsqueda", "No hay coincidencias", JOptionPane.INFORMATION_MESSAGE);


            CorrectivoBD cbd = new CorrectivoBD();
            Vector v = null;
            v = cbd.listadoCorrectivosInstalacion(ic);
            ListadoCorrectivos lc = new ListadoCorrectivos();
            lc.prepararTabla(tablaCorrectivos, jScrollPane2, v);


        }
    }//GEN-LAST:event_botonBuscarCorrectivosActionPerformed

    /**
     * Método para mostrar los correctivos de una instalación con el criterio de búsqueda
     * correspondiente
     * @param campo
     * @param concepto
     * @param i
     * @return booleano
     */
    public boolean mostrarCorrectivosBusqueda(String campo, String concepto, Instalacion i) {
        // There is no try block, so exceptions from the query or from v.size() reach the Buscar
        // handler. The table takes v before the size check.
        CorrectivoBD cbd = new CorrectivoBD();
        Vector v = null;
        v = cbd.listadoCorrectivosInstalacion(i, campo, concepto);
        ListadoCorrectivos lc = new ListadoCorrectivos();
        lc.prepararTabla(tablaCorrectivos, jScrollPane2, v);
        // The method returns true exactly when at least one correctivo matched.
        if (v.size() != 0) {
            return true;
        } else {
            return false;
        }


    }

    /**
     * Prints ic's correctivos through imprimirTablaPDF(document, ic). The mail handler instead
     * uses correctivoAPDF on the same class for a single correctivo.
     */
    private void botonImprimirCorrectivosActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_botonImprimirCorrectivosActionPerformed
        com.lowagie.text.Document document = new com.lowagie.text.Document(com.lowagie.text.PageSize.A4);
        String nombreFichero = "";
        boolean pdfGenerado = true;

        try {
            // For "Nave 1" the name is "Listado Correctivos Instalacion Nave 1 " +
            // Fecha.fechaHoy().toStringConGuiones() + ".pdf".
            nombreFichero = "Listado Correctivos Instalacion " + ic.getNombreInstalacion() + " " + Fecha.fechaHoy().toStringConGuiones() + ".pdf";

            PdfWriter.getInstance(document, new FileOutputStream(nombreFichero));
            document.open();
            TablaConfiguracionAPDF tconfapdf = new TablaConfiguracionAPDF();
            tconfapdf.imprimirTablaPDF(document);
            TablaCorrectivosAPDF tcoapdf = new TablaCorrectivosAPDF();
            tcoapdf.imprimirTablaPDF(document, ic);


            document.add(new com.lowagie.text.Phrase("\n"));
        } catch (DocumentException de) {
            System.err.println(de.getMessage());
            pdfGenerado = false;
        } catch (java.io.IOException ioe) {
            System.err.println(ioe.getMessage());
            pdfGenerado = false;
        }
        document.close();
        if (!pdfGenerado) {
            JOptionPane.showMessageDialog(this, "No se ha podido generar el fichero PDF", "Error", JOptionPane.ERROR_MESSAGE);
            return;
        }

        try {
            // Opened through the Windows shell after close(), only when the PDF was written.
            Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler " + nombreFichero);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }//GEN-LAST:event_botonImprimirCorrectivosActionPerformed

    /**
     * Deletes the selected correctivo by the integer in column 0, then reloads ic's full list.
     */
    private void botonBorrarCorrectivoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_botonBorrarCorrectivoActionPerformed
        if (getTablaCorrectivos().getSelectedRow() != -1) {
            CorrectivoBD cbd = new CorrectivoBD();
            // bajaCorrectivo gets the parsed id directly, with no fetch first as in the
            // maintenance delete. cv and the details panel are left as they were.
            cbd.bajaCorrectivo(Integer.parseInt(tablaCorrectivos.getValueAt(tablaCorrectivos.getSelectedRow(), 0).toString()));
            Vector v = null;
            v = cbd.listadoCorrectivosInstalacion(ic);
            ListadoCorrectivos lc = new ListadoCorrectivos();
            lc.prepararTabla(getTablaCorrectivos(), getJScrollPane2(), v);
        }

}//GEN-LAST:event_botonBorrarCorrectivoActionPerformed

    /**
     * Prints the installation list. TablaInstalacionesAPDF gets only the document, so nothing from
     * this panel passes it cliente or the current search.
     */
    private void botonImprimirActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_botonImprimirActionPerformed
        com.lowagie.text.Document document = new com.lowagie.text.Document(com.lowagie.text.PageSize.A4);
        String nombreFichero = "";
        boolean pdfGenerado = true;

        try {
            // The name is "Listado Instalaciones " + Fecha.fechaHoy().toStringConGuiones() + ".pdf", so a
            // second print on the same day overwrites the first.
            nombreFichero = "Listado Instalaciones " + Fecha.fechaHoy().toStringConGuiones() + ".pdf";

            PdfWriter.getInstance(document, new FileOutputStream(nombreFichero));
            document.open();
            TablaConfiguracionAPDF tconfapdf = new TablaConfiguracionAPDF();
            tconfapdf.imprimirTablaPDF(document);
            TablaInstalacionesAPDF tiapdf = new TablaInstalacionesAPDF();
            tiapdf.imprimirTablaPDF(document);


            document.add(new com.lowagie.text.Phrase("\n"));
        } catch (DocumentException de) {
            System.err.println(de.getMessage());
            pdfGenerado = false;
        } catch (java.io.IOException ioe) {
            System.err.println(ioe.getMessage());
            pdfGenerado = false;
        }
        document.close();
        if (!pdfGenerado) {
            JOptionPane.showMessageDialog(this, "No se ha podido generar el fichero PDF", "Error", JOptionPane.ERROR_MESSAGE);
            return;
        }

        try {
            Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler " + nombreFichero);
        } catch (IOException ex) {
            ex.printStackTrace();
        }

}//GEN-LAST:event_botonImprimirActionPerformed

    /**
     * Searches all installations. On no match, it shows a message and lists all of them; the
     * cliente filter plays no part in either call.
     */
    private void botonBuscarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_botonBuscarActionPerformed
        if (!mostrarInstalacionesBusqueda((String) comboCriterio.getSelectedItem(), textoBuscar.getText())) {

            JOptionPane.showMessageDialog(this, "No hay ninguna instalación para dicha búsqueda", "No hay coincidencias", JOptionPane.INFORMATION_MESSAGE);

            ListadoInstalaciones lc = new ListadoInstalaciones();
            lc.prepararTabla(tablaInstalaciones, getJScrollPane1());
        }
        // Hidden on both outcomes, because the table now holds different rows from the ones the
        // last click selected.
        botonBorrar.setVisible(false);
        botonModificar.setVisible(false);
        botonVer.setVisible(false);
        panelDetallesCorrectivo.setVisible(false);
        pestanasInstalacion.setVisible(false);
        panelMaquinasCorrectivo.setVisible(false);
        panelListadoMantenimientos.setVisible(false);
    }//GEN-LAST:event_botonBuscarActionPerformed

    /**
     * Método para mostrar el listado de instalaciones con un criterio de búsqueda
     * @param campo
     * @param concepto
     * @return
     */
    public boolean mostrarInstalacionesBusqueda(String campo, String concepto) {
        // The table is filled with v before the check, so on zero matches it shows no rows until
        // the caller reloads. The method returns true exactly when v is non-empty.
        InstalacionBD ibd = new InstalacionBD();
        Vector v = null;
        v = ibd.listadoInstalaciones(campo, concepto);
        ListadoInstalaciones li = new ListadoInstalaciones();
        li.prepararTabla(tablaInstalaciones, getJScrollPane1(), v);
        if (v.size() != 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Deletes the selected installation and relists through recargarInstalaciones, which keeps the
     * cliente filter.
     */
    private void botonBorrarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_botonBorrarActionPerformed
        if (getTablaInstalaciones().getSelectedRow() != -1) {
            InstalacionBD ibd = new InstalacionBD();
            // Columns 0 and 1 give the installation and client names. The client is found by name
            // through the ClienteBD accessor, and the installation by its name and that client's
            // id.
            String nombre = tablaInstalaciones.getValueAt(tablaInstalaciones.getSelectedRow(), 0).toString();
            String cliente = tablaInstalaciones.getValueAt(tablaInstalaciones.getSelectedRow(), 1).toString();
            Cliente c = ClienteBD.getClienteBD().obtenerClientePorNombre(cliente);
            Instalacion i = ibd.obtenerInstalacion(nombre, c.getIdCliente());
            ibd.bajaInstalacion(i);
            // The list is reloaded before the controls are hidden. ic still holds the deleted
            // installation afterwards.
            recargarInstalaciones();
            botonBorrar.setVisible(false);
            botonModificar.setVisible(false);
            botonVer.setVisible(false);
            panelDetallesCorrectivo.setVisible(false);
            pestanasInstalacion.setVisible(false);
            panelMaquinasCorrectivo.setVisible(false);
            panelListadoMantenimientos.setVisible(false);
        }

}//GEN-LAST:event_botonBorrarActionPerformed

    /**
     * Each of the four calendar handlers opens VCalendario with a null owner, true and its target
     * date field. Each places the dialog's top-left corner at the mouse pointer's screen position.
     */
    private void botonFechaFinCorrectivosActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_botonFechaFinCorrectivosActionPerformed
        VCalendario v = new VCalendario(null, true, textoFechaFinCorrectivo);
        v.setLocation(MouseInfo.getPointerInfo().getLocation());
        v.setVisible(true);
}//GEN-LAST:event_botonFechaFinCorrectivosActionPerformed

    /**
     * Target field is the start date of the Correctivos report.
     */
    private void botonFechaInicioCorrectivosActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_botonFechaInicioCorrectivosActionPerformed
        VCalendario v = new VCalendario(null, true, textoFechaInicioCorrectivo);
        v.setLocation(MouseInfo.getPointerInfo().getLocation());
        v.setVisible(true);
}//GEN-LAST:event_botonFechaInicioCorrectivosActionPerformed

    /**
     * Target field is the end date of the Preventivos report.
     */
    private void botonFechaFinPreventivosActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_botonFechaFinPreventivosActionPerformed
        VCalendario v = new VCalendario(null, true, textoFechaFinPreventivos);
        v.setLocation(MouseInfo.getPointerInfo().getLocation());
        v.setVisible(true);
}//GEN-LAST:event_botonFechaFinPreventivosActionPerformed

    /**
     * Target field is the start date of the Preventivos report.
     */
    private void botonFechaInicioPreventivosActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_botonFechaInicioPreventivosActionPerformed
        VCalendario v = new VCalendario(null, true, textoFechaInicioPreventivos);
        v.setLocation(MouseInfo.getPointerInfo().getLocation());
        v.setVisible(true);
    }//GEN-LAST:event_botonFechaInicioPreventivosActionPerformed

    /**
     * Shows the maintenance actions and loads mc from the integer id in column 0. Modificar and
     * Ver reload mc from the selected row before using it.
     */
    private void tablaMantenimientosMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tablaMantenimientosMouseClicked
        botonBorrarMantenimiento.setVisible(true);
        botonModificarMantenimiento.setVisible(true);
        botonVerMantenimiento.setVisible(true);
        MantenimientoBD mbd = new MantenimientoBD();
        // Integer.parseInt throws NumberFormatException if column 0 is not integer text. mc is
        // replaced on every click.
        mc = mbd.obtenerMantenimientoPorId(Integer.parseInt(tablaMantenimientos.getValueAt(tablaMantenimientos.getSelectedRow(), 0).toString()));
}//GEN-LAST:event_tablaMantenimientosMouseClicked

    private void botonNuevoMantenimientoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_botonNuevoMantenimientoActionPerformed
        // Alta mode passes no Mantenimiento; mv, the last clicked machine, is passed as the
        // machine.
        VMantenimiento vm = new VMantenimiento("Alta", mv, this, null, 0, null);
        WindowUtils.centerOnScreen(vm);
        vm.setVisible(true);
}//GEN-LAST:event_botonNuevoMantenimientoActionPerformed

    private void botonModificarMantenimientoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_botonModificarMantenimientoActionPerformed
        // getSelectedRow returns -1 when no row is selected. mc is reloaded from the selected row
        // before it is edited.
        if (getTablaMantenimientos().getSelectedRow() != -1) {
            mc = new MantenimientoBD().obtenerMantenimientoPorId(Integer.parseInt(tablaMantenimientos.getValueAt(tablaMantenimientos.getSelectedRow(), 0).toString()));
            VMantenimiento vm = new VMantenimiento("Modificación", mv, this, mc, 0, null);
            WindowUtils.centerOnScreen(vm);
            vm.setVisible(true);
        }
}//GEN-LAST:event_botonModificarMantenimientoActionPerformed

    private void botonVerMantenimientoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_botonVerMantenimientoActionPerformed
        // Same guard and reload of mc as Modificar; opens mc in "Ver" mode.
        if (getTablaMantenimientos().getSelectedRow() != -1) {
            mc = new MantenimientoBD().obtenerMantenimientoPorId(Integer.parseInt(tablaMantenimientos.getValueAt(tablaMantenimientos.getSelectedRow(), 0).toString()));
            VMantenimiento vm = new VMantenimiento("Ver", mv, this, mc, 0, null);
            WindowUtils.centerOnScreen(vm);
            vm.setVisible(true);
        }
}//GEN-LAST:event_botonVerMantenimientoActionPerformed

    /**
     * Selects a machine: shows its buttons and the maintenance panel, resolves mv, and loads mv's
     * maintenances.
     */
    private void tablaMaquinasMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tablaMaquinasMouseClicked
        botonVerMaquina.setVisible(true);
        botonModificarMaquina.setVisible(true);
        botonBorrarMaquina.setVisible(true);
        panelListadoMantenimientos.setVisible(true);


        MaquinaBD mbd = new MaquinaBD();
        // The row's name plus ic's id gives mv. ic was set by the installation click that made
        // this tab visible.
        mv = mbd.obtenerMaquinaPorNombreEIdInstalacion(tablaMaquinas.getValueAt(tablaMaquinas.getSelectedRow(), 0).toString(), ic.getIdInstalacion());

        ListadoMantenimientos lm = new ListadoMantenimientos();
        lm.prepararTabla(tablaMantenimientos, jScrollPane4, mv.getIdMaquina());

        // The outer loop runs once per maintenance row, and each pass sets a new
        // RedCellRendererMaquinas on every column, so the renderer from the last pass stays. With
        // zero rows, no renderer is set and the columns keep whatever renderer they had.
        for (int i = 0; i < tablaMantenimientos.getRowCount(); i++) {
            TableColumnModel colModel = tablaMantenimientos.getColumnModel();
            for (int j = 0; j < tablaMantenimientos.getColumnCount(); j++) {
                TableColumn column = colModel.getColumn(j);
                column.setCellRenderer(new RedCellRendererMaquinas());
            }


        }


    }//GEN-LAST:event_tablaMaquinasMouseClicked

    private void botonNuevoMaquinaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_botonNuevoMaquinaActionPerformed

        // Alta mode still receives mv: the last clicked machine, or null if no machine has been
        // clicked since construction.
        VMaquina vm = new VMaquina("Alta", ic.getIdInstalacion(), this, mv);
        WindowUtils.centerOnScreen(vm);
        vm.setVisible(true);
}//GEN-LAST:event_botonNuevoMaquinaActionPerformed

    /**
     * Modificación and Ver act on mv from the last machine click. The guard only requires that
     * some row is selected, and the row is not read again.
     */
    private void botonModificarMaquinaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_botonModificarMaquinaActionPerformed
        if (getTablaMaquinas().getSelectedRow() != -1) {
            VMaquina vm = new VMaquina("Modificación", ic.getIdInstalacion(), this, mv);
            WindowUtils.centerOnScreen(vm);
            vm.setVisible(true);
        }
}//GEN-LAST:event_botonModificarMaquinaActionPerformed

    /**
     * Same as the Modificación handler, but opens the dialog in Ver mode.
     */
    private void botonVerMaquinaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_botonVerMaquinaActionPerformed
        if (getTablaMaquinas().getSelectedRow() != -1) {
            VMaquina vm = new VMaquina("Ver", ic.getIdInstalacion(), this, mv);

            WindowUtils.centerOnScreen(vm);
            vm.setVisible(true);
        }
}//GEN-LAST:event_botonVerMaquinaActionPerformed

    /**
     * Opens VMateriales for cv, the correctivo of the last row click. The guard only checks that a
     * row is selected.
     */
    private void botonMaterialesCorrectivoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_botonMaterialesCorrectivoActionPerformed
        if (getTablaCorrectivos().getSelectedRow() != -1) {
            VMateriales vm = new VMateriales(cv, this);
            WindowUtils.centerOnScreen(vm);
            vm.setVisible(true);
        }
    }//GEN-LAST:event_botonMaterialesCorrectivoActionPerformed

    private void botonMaquinasCorrectivoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_botonMaquinasCorrectivoActionPerformed
        // validate() lays the container out again so the newly visible panel gets space, and
        // repaint() redraws it.
        panelMaquinasCorrectivo.setVisible(true);
        ListadoMaquinas lm = new ListadoMaquinas();
        lm.prepararTablaMaquinasCorrectivo(getTablaMaquinasCorrectivo(), getScrollPaneMaquinasCorrectivo(), cv);
        validate();
        repaint();

    }//GEN-LAST:event_botonMaquinasCorrectivoActionPerformed

    /**
     * Selects a correctivo: shows its buttons and details panel, loads cv by the integer id in
     * column 0, and refreshes the correctivo machine table.
     */
    private void tablaCorrectivosMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tablaCorrectivosMouseClicked
        botonVerCorrectivo.setVisible(true);
        botonModificarCorrectivo.setVisible(true);
        enviarMailCorrectivo.setVisible(true);
        botonBorrarCorrectivo.setVisible(true);
        panelDetallesCorrectivo.setVisible(true);
        CorrectivoBD cbd = new CorrectivoBD();
        cv = cbd.obtenerCorrectivoPorId(Integer.parseInt(tablaCorrectivos.getValueAt(tablaCorrectivos.getSelectedRow(), 0).toString()));

        ListadoMaquinas lm = new ListadoMaquinas();
        // Loaded on each click even while panelMaquinasCorrectivo is hidden. The Máquinas button
        // loads it again when it reveals the panel.
        lm.prepararTablaMaquinasCorrectivo(tablaMaquinasCorrectivo, scrollPaneMaquinasCorrectivo, cv);


    }//GEN-LAST:event_tablaCorrectivosMouseClicked

    /**
     * Ver and Modificación open VCorrectivos with ic's id and cv from the last row click; the row
     * is not read again.
     */
    private void botonVerCorrectivoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_botonVerCorrectivoActionPerformed
        if (getTablaCorrectivos().getSelectedRow() != -1) {
            VCorrectivos vc = new VCorrectivos("Ver", ic.getIdInstalacion(), this, cv);
            WindowUtils.centerOnScreen(vc);
            vc.setVisible(true);
        }
    }//GEN-LAST:event_botonVerCorrectivoActionPerformed

    /**
     * Resolves the selected row to an Instalacion again, as Modificar and Borrar do, instead of
     * using ic. It then opens that installation in Ver mode.
     */
    private void botonVerActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_botonVerActionPerformed
        if (getTablaInstalaciones().getSelectedRow() != -1) {
            InstalacionBD ibd = new InstalacionBD();
            String nombre = tablaInstalaciones.getValueAt(tablaInstalaciones.getSelectedRow(), 0).toString();
            String cliente = tablaInstalaciones.getValueAt(tablaInstalaciones.getSelectedRow(), 1).toString();
            Cliente c = ClienteBD.getClienteBD().obtenerClientePorNombre(cliente);
            Instalacion i = ibd.obtenerInstalacion(nombre, c.getIdCliente());

            VInstalacion vi = new VInstalacion("Ver", this, null, i);
            WindowUtils.centerOnScreen(vi);
            vi.setVisible(true);
        }
    }//GEN-LAST:event_botonVerActionPerformed

    /**
     * Same as the Ver handler, but in Modificación mode.
     */
    private void botonModificarCorrectivoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_botonModificarCorrectivoActionPerformed
        if (getTablaCorrectivos().getSelectedRow() != -1) {
            VCorrectivos vc = new VCorrectivos("Modificación", ic.getIdInstalacion(), this, cv);
            WindowUtils.centerOnScreen(vc);
            vc.setVisible(true);
        }
    }//GEN-LAST:event_botonModificarCorrectivoActionPerformed

    /**
     * Alta mode receives cv too: the correctivo last clicked, or null if none has been clicked.
     */
    private void botonNuevoCorrectivoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_botonNuevoCorrectivoActionPerformed
        VCorrectivos vc = new VCorrectivos("Alta", ic.getIdInstalacion(), this, cv);
        WindowUtils.centerOnScreen(vc);
        vc.setVisible(true);
    }//GEN-LAST:event_botonNuevoCorrectivoActionPerformed

    private void botonModificarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_botonModificarActionPerformed
        if (getTablaInstalaciones().getSelectedRow() != -1) {
            InstalacionBD ibd = new InstalacionBD();
            String nombre = tablaInstalaciones.getValueAt(tablaInstalaciones.getSelectedRow(), 0).toString();
            String cliente = tablaInstalaciones.getValueAt(tablaInstalaciones.getSelectedRow(), 1).toString();
            Cliente c = ClienteBD.getClienteBD().obtenerClientePorNombre(cliente);
            Instalacion i = ibd.obtenerInstalacion(nombre, c.getIdCliente());
            VInstalacion vi = new VInstalacion("Modificación", this, null, i);
            WindowUtils.centerOnScreen(vi);
            vi.setVisible(true);
        }
    }//GEN-LAST:event_botonModificarActionPerformed

    /**
     * Alta mode passes null both for the third argument and for the installation.
     */
    private void botonNuevoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_botonNuevoActionPerformed
        VInstalacion vi = new VInstalacion("Alta", this, null, null);
        WindowUtils.centerOnScreen(vi);
        vi.setVisible(true);
    }//GEN-LAST:event_botonNuevoActionPerformed

    /**
     * Selects an installation: shows its buttons and the tab pane, resolves ic, and loads ic's
     * correctivos, machines and certificates.
     */
    private void tablaInstalacionesMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tablaInstalacionesMouseClicked

        botonModificar.setVisible(true);
        botonBorrar.setVisible(true);
        botonVer.setVisible(true);
        // panelDetallesCorrectivo and the correctivo buttons keep their state, and cv keeps its
        // value, until a correctivo row is clicked.
        pestanasInstalacion.setVisible(true);
        // This panel shows the machines of a correctivo from the previously selected installation,
        // so it is hidden on every installation change. The same holds for the maintenance list.
        panelMaquinasCorrectivo.setVisible(false);
        panelListadoMantenimientos.setVisible(false);
        InstalacionBD ibd = new InstalacionBD();
        // The client comes from column 1 by name, and ic from column 0's name with that client's
        // id. Both lookups run on every click, even on the same row.
        Cliente c = ClienteBD.getClienteBD().obtenerClientePorNombre(tablaInstalaciones.getValueAt(tablaInstalaciones.getSelectedRow(), 1).toString());
        ic = ibd.obtenerInstalacion(tablaInstalaciones.getValueAt(tablaInstalaciones.getSelectedRow(), 0).toString(), c.getIdCliente());

        ListadoCorrectivos lc = new ListadoCorrectivos();
        CorrectivoBD cobd = new CorrectivoBD();

        // Correctivos use the full list, as the T button does.
        Vector v = cobd.listadoCorrectivosInstalacion(ic);
        lc.prepararTabla(getTablaCorrectivos(), getJScrollPane2(), v);

        ListadoMaquinas lm = new ListadoMaquinas();
        MaquinaBD mbd = new MaquinaBD();
        Vector maquinas = mbd.listadoMaquinasInstalacion(ic);
        lm.prepararTabla(getTablaMaquinas(), getJScrollPane3(), maquinas);

        ListadoCertificados lcert = new ListadoCertificados();
        // The certificate list is keyed by the installation id, not by the Instalacion object.
        lcert.prepararTabla(getJTable1(), getJScrollPane5(), ic.getIdInstalacion());

    }//GEN-LAST:event_tablaInstalacionesMouseClicked

    /**
     * Deletes the certificate whose number is in column 0, passed as a string, then reloads ic's
     * certificates.
     */
    private void botonBorrarCertificadoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_botonBorrarCertificadoActionPerformed
        if (getJTable1().getSelectedRow() != -1) {
            CertificadoBD cbd = new CertificadoBD();
            cbd.bajaCertificado(getJTable1().getValueAt(getJTable1().getSelectedRow(), 0).toString());
            ListadoCertificados lc = new ListadoCertificados();
            lc.prepararTabla(jTable1, jScrollPane5, ic.getIdInstalacion());
        }
    }//GEN-LAST:event_botonBorrarCertificadoActionPerformed

    private void botonVerCertificadoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_botonVerCertificadoActionPerformed
        // Fetches the certificate by the column 0 string and opens it together with ic.
        if (getJTable1().getSelectedRow() != -1) {
            CertificadoBD cbd = new CertificadoBD();
            Certificado c = cbd.obtenerCertificado(jTable1.getValueAt(getJTable1().getSelectedRow(), 0).toString());
            VCertificado_nuevo vi = new VCertificado_nuevo("Ver", ic, c, getJTable1(), getJScrollPane5());
            WindowUtils.centerOnScreen(vi);
            vi.setVisible(true);
        }
    }//GEN-LAST:event_botonVerCertificadoActionPerformed

    /**
     * Alta mode passes null as the certificate. The dialog receives the certificate table and its
     * scroll pane along with ic.
     */
    private void botonNuevoCertificadoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_botonNuevoCertificadoActionPerformed
        VCertificado_nuevo vi = new VCertificado_nuevo("Alta", ic, null, getJTable1(), getJScrollPane5());
        WindowUtils.centerOnScreen(vi);
        vi.setVisible(true);
    }//GEN-LAST:event_botonNuevoCertificadoActionPerformed

    /**
     * Like Ver, but fetches the certificate by its column 0 number and opens it in Modificación
     * mode.
     */
    private void botonModificarCertificadoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_botonModificarCertificadoActionPerformed
        if (getJTable1().getSelectedRow() != -1) {
            CertificadoBD cbd = new CertificadoBD();
            Certificado c = cbd.obtenerCertificado(jTable1.getValueAt(getJTable1().getSelectedRow(), 0).toString());
            VCertificado_nuevo vi = new VCertificado_nuevo("Modificación", ic, c, getJTable1(), getJScrollPane5());
            WindowUtils.centerOnScreen(vi);
            vi.setVisible(true);
        }
    }//GEN-LAST:event_botonModificarCertificadoActionPerformed
    /**
     * The current selection. ic is set only in tablaInstalacionesMouseClicked, cv only in
     * tablaCorrectivosMouseClicked, mv only in tablaMaquinasMouseClicked and mc in
     * tablaMantenimientosMouseClicked and in the maintenance Ver and Modificar handlers. All start
     * as null. Reloading a list does not clear them; each keeps its last value until it is set
     * again.
     */
    Instalacion ic = null;
    Correctivo cv = null;
    Maquina mv = null;
    Mantenimiento mc = null;
    /** The client whose installations the panel lists, or null when it lists all of them. */
    Cliente cliente = null;

    /**
     * Reloads the installation list: only cliente's installations when the panel was opened for
     * one client, else all of them.
     */
    void recargarInstalaciones() {
        // Package-private, so other classes in interfaz.instalaciones can trigger a relist. The
        // installation Borrar handler uses it as well.
        ListadoInstalaciones li = new ListadoInstalaciones();
        if (cliente != null) {
            li.prepararTabla(tablaInstalaciones, getJScrollPane1(), cliente);
        } else {
            li.prepararTabla(tablaInstalaciones, getJScrollPane1());
        }
    }

    /**
     * Método que devuelve la tabla de los correctivos de una instalación
     * @return JTable con la tabla
     */
    public JTable getTablaCorrectivos() {
        return tablaCorrectivos;
    }

    /**
     * Método que establece la tabla de correctivos de una instalación
     * @param tablaCorrectivos JTable con la tabla
     */
    public void setTablaCorrectivos(JTable tablaCorrectivos) {
        // Like setTablaInstalaciones, this only reassigns the field; the table placed by
        // initComponents stays in the layout.
        this.tablaCorrectivos = tablaCorrectivos;
    }

    /**
     * Método que devuelve el Scroll de la tabla de correctivos de una instalación
     * @return JScrollPane
     */
    public JScrollPane getJScrollPane2() {
        return jScrollPane2;
    }

    /**
     * Método que establece el Scroll de la tabla de correctivos de una instalación
     * @param jScrollPane2 JScrollPane
     */
    public void setJScrollPane2(JScrollPane jScrollPane2) {
        // Only reassigns the field; the handlers that call getJScrollPane2 receive the
        // replacement.
        this.jScrollPane2 = jScrollPane2;
    }

    /**
     * Método que devuelve la JTable de las máquinas de una instalación
     * @return JTable
     */
    public JTable getTablaMaquinas() {
        return tablaMaquinas;
    }

    /**
     * Método que establece la JTable de las máquinas de una instalación
     * @param tablaMaquinas JTable
     */
    public void setTablaMaquinas(JTable tablaMaquinas) {
        // Only reassigns the field; the selection guards that call getTablaMaquinas read the new
        // table.
        this.tablaMaquinas = tablaMaquinas;
    }

    /**
     * Método que devuelve el Scroll de las máquinas de una instalación
     * @return JScrollPane
     */
    public JScrollPane getJScrollPane3() {
        return jScrollPane3;
    }

    /**
     * Método que establece el Scroll para el listado de máquinas de una instalación
     * @param jScrollPane3 JScrollPane
     */
    public void setJScrollPane3(JScrollPane jScrollPane3) {
        // Only reassigns the field; the laid-out scroll pane is not replaced.
        this.jScrollPane3 = jScrollPane3;
    }

    /**
     * Método que devuelve el Scroll de las máquinas relacionadas con el actual
     * correctivo que se ha seleccionado
     * @return JScrollPane
     */
    public JScrollPane getScrollPaneMaquinasCorrectivo() {
        return scrollPaneMaquinasCorrectivo;
    }

    /**
     * Método que establece el Scroll de las máquinas relacionadas con el correctivo
     * seleccionado actualmente
     * @param scrollPaneMaquinasCorrectivo JScrollPane
     */
    public void setScrollPaneMaquinasCorrectivo(JScrollPane scrollPaneMaquinasCorrectivo) {
        // Only reassigns the field; botonMaquinasCorrectivoActionPerformed reads it through the
        // getter.
        this.scrollPaneMaquinasCorrectivo = scrollPaneMaquinasCorrectivo;
    }

    /**
     * Método que devuelve la JTable de las máquinas relacionadas con el correctivo
     * seleccionado actualmente
     * @return JTable
     */
    public JTable getTablaMaquinasCorrectivo() {
        return tablaMaquinasCorrectivo;
    }

    /**
     * Método que establece la JTable de las máquinas relacionadas con el correctivo
     * seleccionado actualmente
     * @param tablaMaquinasCorrectivo JTable
     */
    public void setTablaMaquinasCorrectivo(JTable tablaMaquinasCorrectivo) {
        // Only reassigns the field; the table shown in panelMaquinasCorrectivo stays in place.
        this.tablaMaquinasCorrectivo = tablaMaquinasCorrectivo;
    }

    /**
     * Método que devuelve el Scroll para el listado de mantenimientos de una máquina
     * @return JScrollPane
     */
    public JScrollPane getJScrollPane4() {
        return jScrollPane4;
    }

    /**
     * Método que establece el Scroll de los mantenimientos de una máquina
     * @param jScrollPane4 JScrollPane
     */
    public void setJScrollPane4(JScrollPane jScrollPane4) {
        // Only reassigns the field; the scroll pane in panelListadoMantenimientos stays.
        this.jScrollPane4 = jScrollPane4;
    }

    /**
     * Método que devuelve la JTable para el listado de mantenimientos de una máquina
     * @return JTable
     */
    public JTable getTablaMantenimientos() {
        return tablaMantenimientos;
    }

    /**
     * Método que establece la JTable para el listado de mantenimientos de una máquina
     * @param tablaMantenimientos JTable
     */
    public void setTablaMantenimientos(JTable tablaMantenimientos) {
        // Only reassigns the field; the maintenance selection guards read the new table through
        // the getter.
        this.tablaMantenimientos = tablaMantenimientos;
    }

    /**
     * Método que devuelve el Scroll para el listado de los certificados de una
     * instalación
     * @return JScrollPane
     */
    public JScrollPane getJScrollPane5() {
        return jScrollPane5;
    }

    /**
     * Método que establece el Scroll para el listado de los certificados de una
     * instalación
     * @param jScrollPane5 JScrollPane
     */
    public void setJScrollPane5(JScrollPane jScrollPane5) {
        // Only reassigns the field; the certificate dialogs receive the replacement through
        // getJScrollPane5.
        this.jScrollPane5 = jScrollPane5;
    }

    /**
     * Método que devuelve la JTable para el listado de los certificados de una
     * instalación
     * @return JTable
     */
    public JTable getJTable1() {
        return jTable1;
    }

    /**
     * Método que establece la JTable para el listado de los certificados de una
     * instalación
     * @param jTable1 JTable
     */
    public void setJTable1(JTable jTable1) {
        // Only reassigns the field; the certificate handlers read the new table through
        // getJTable1.
        this.jTable1 = jTable1;
    }

// Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton botonA;
    /**
     * The plural machines button of panelMaquinasCorrectivo; botonModificarMaquina is the singular
     * one on the Máquinas tab.
     */
    private javax.swing.JButton botonModificarMaquinas;
    private javax.swing.JButton botonBorrar;
    private javax.swing.JButton botonBorrarCertificado;
    private javax.swing.JButton botonBorrarCorrectivo;
    private javax.swing.JButton botonBorrarMantenimiento;
    private javax.swing.JButton botonBorrarMaquina;
    private javax.swing.JButton botonBuscar;
    private javax.swing.JButton botonBuscarCorrectivos;
    private javax.swing.JButton botonBuscarMantenimietno;
    private javax.swing.JButton botonBuscarMaquinas;
    /**
     * botonC, botonF, botonT and botonA switch the correctivo list between the Cerrados,
     * Facturados, full and Abiertos queries.
     */
    private javax.swing.JButton botonC;
    private javax.swing.JButton botonF;
    private javax.swing.JButton botonFechaFinCorrectivos;
    private javax.swing.JButton botonFechaFinPreventivos;
    private javax.swing.JButton botonFechaInicioCorrectivos;
    private javax.swing.JButton botonFechaInicioPreventivos;
    private javax.swing.JButton botonGenerarInformeCorrectivos;
    private javax.swing.JButton botonGenerarInformePreventivos;
    private javax.swing.JButton botonImprimir;
    private javax.swing.JButton botonImprimirCorrectivos;
    private javax.swing.JButton botonImprimirMantenimientos;
    private javax.swing.JButton botonImprimirMaquinas;
    private javax.swing.JButton botonMaquinasCorrectivo;
    private javax.swing.JButton botonMaterialesCorrectivo;
    private javax.swing.JButton botonModificar;
    private javax.swing.JButton botonModificarCertificado;
    private javax.swing.JButton botonModificarCorrectivo;
    private javax.swing.JButton botonModificarMantenimiento;
    private javax.swing.JButton botonModificarMaquina;
    private javax.swing.JButton botonNuevo;
    private javax.swing.JButton botonNuevoCertificado;
    private javax.swing.JButton botonNuevoCorrectivo;
    private javax.swing.JButton botonNuevoMantenimiento;
    private javax.swing.JButton botonNuevoMaquina;
    private javax.swing.JButton botonT;
    private javax.swing.JButton botonVer;
    private javax.swing.JButton botonVerCertificado;
    private javax.swing.JButton botonVerCorrectivo;
    private javax.swing.JButton botonVerMantenimiento;
    private javax.swing.JButton botonVerMaquina;
    private javax.swing.JComboBox comboCriterio;
    private javax.swing.JComboBox comboCriterioCorrectivos;
    private javax.swing.JComboBox comboCriterioMantenimiento;
    private javax.swing.JComboBox comboCriterioMaquinas;
    private javax.swing.JButton enviarMailCorrectivo;
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton2;
    private javax.swing.JButton jButton3;
    /**
     * jPanel1 and jPanel2 hold the Preventivos and Correctivos report date pickers.
     */
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    /**
     * jScrollPane1 to jScrollPane5 hold, in order, the installation, correctivo, machine,
     * maintenance and certificate tables.
     */
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JScrollPane jScrollPane3;
    private javax.swing.JScrollPane jScrollPane4;
    private javax.swing.JScrollPane jScrollPane5;
    /**
     * The certificate table; column 0 is the certificate number, read as a string by every
     * certificate handler.
     */
    private javax.swing.JTable jTable1;
    /**
     * labelFecha and labelFechaCierre belong to jPanel1, and labelFecha1 and labelFechaCierre1 to
     * jPanel2.
     */
    private javax.swing.JLabel labelFecha;
    private javax.swing.JLabel labelFecha1;
    private javax.swing.JLabel labelFechaCierre;
    private javax.swing.JLabel labelFechaCierre1;
    private javax.swing.JPanel panelDetallesCorrectivo;
    private javax.swing.JPanel panelListadoCorrectivos;
    private javax.swing.JPanel panelListadoMantenimientos;
    private javax.swing.JPanel panelListadoMaquinas;
    private javax.swing.JPanel panelMaquinasCorrectivo;
    private javax.swing.JPanel pestanaCertificaciones;
    private javax.swing.JPanel pestanaCorrectivosInstalacion;
    private javax.swing.JPanel pestanaInformesInstalacion;
    private javax.swing.JPanel pestanaMaquinasInstalacion;
    private javax.swing.JTabbedPane pestanasInstalacion;
    private javax.swing.JScrollPane scrollPaneMaquinasCorrectivo;
    private javax.swing.JTable tablaCorrectivos;
    private javax.swing.JTable tablaInstalaciones;
    private javax.swing.JTable tablaMantenimientos;
    private javax.swing.JTable tablaMaquinas;
    private javax.swing.JTable tablaMaquinasCorrectivo;
    private javax.swing.JTextField textoBuscar;
    private javax.swing.JTextField textoBuscarCorrectivos;
    private javax.swing.JTextField textoBuscarMantenimiento;
    private javax.swing.JTextField textoBuscarMaquinas;
    /**
     * Non-editable date fields whose text Fecha.parse reads in the two report handlers.
     */
    private javax.swing.JTextField textoFechaFinCorrectivo;
    private javax.swing.JTextField textoFechaFinPreventivos;
    private javax.swing.JTextField textoFechaInicioCorrectivo;
    private javax.swing.JTextField textoFechaInicioPreventivos;
    // End of variables declaration//GEN-END:variables
}
