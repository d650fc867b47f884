/*
 * Lists installations in a paged table and edits one at a time in a detail form below it, reading
 * and writing through InstalacionBD, ClienteBD, TecnicoBD, LocalidadBD and related data classes.
 * The table is filled page by page from numeroFila, the offset of the current page, and fase, the
 * page size. The search box decides whether each page comes from a filtered query or from the full
 * list. Clicking a row loads that installation into the form and keeps it in iv, which Modificar
 * later sends as the record being replaced. Nueva clears the form for Alta, and Borrar and
 * Certificados read the table's selected row.
 */
package interfaz.instalaciones;

import basedatos.ClienteBD;
import basedatos.CorrectivoBD;
import basedatos.DatosInstaladorBD;
import basedatos.DatosMantenedorBD;
import basedatos.InstalacionBD;
import basedatos.LocalidadBD;
import basedatos.ProvinciaBD;
import basedatos.MaquinaBD;
import basedatos.TecnicoBD;

import com.l2fprod.util.WindowUtils;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.PageSize;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfWriter;
import com.toedter.calendar.JDateChooser;

import interfaz.certificados.PanelCertificadosInformes;
import interfaz.utilidades.ListadoClientes;
import interfaz.utilidades.ListadoInstalaciones;
import interfaz.utilidades.ListadoInstaladores;
import interfaz.utilidades.ListadoLocalidades;
import interfaz.utilidades.ListadoMantenedores;
import interfaz.utilidades.ListadoProvincias;
import interfaz.utilidades.ListadoTecnicos;
import interfaz.utilidades.TablaConfiguracionAPDF;
import interfaz.utilidades.TablaInstalacionesAPDF;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

import negocio.Cliente;
import negocio.DatosInstalador;
import negocio.DatosMantenedor;
import negocio.Fecha;
import negocio.Instalacion;
import negocio.Tecnico;

import utilidades.constantes.constantes;

/**
 * Three regions are stacked: the listing table, a toolbar row of search and paging buttons, and
 * panelInstalacion. The Certificados, Borrar, Alta and Modificar buttons inside panelInstalacion
 * are shown or hidden by each handler to match the mode the form is in. The form is hidden,
 * editing a clicked row, or creating a new installation, and only the buttons for that mode are
 * visible.
 */
public class PanelInstalaciones_nuevo extends JPanel {

    private static final long serialVersionUID = -2368616251951596326L;
    /**
     * Zero-based offset of the first row on the page now shown. The arrow handlers add or subtract
     * fase before querying, and the search and Todas paths set it back to 0 for the first page.
     */
    int numeroFila = 0;
    /**
     * Page size: the number of rows each listing query asks for, and the step by which numeroFila
     * moves. Comparing it with a total row count decides whether >> starts enabled, because a
     * total no larger than one page leaves nothing to move to.
     */
    int fase = constantes.NUM_REG;

    // Campos tabla 1 Intalaciones
    private JDateChooser DateAlta;
    private JLabel LabelTelefonoContacto;
    private JButton botonAdelante;
    private JButton botonAlta;
    private JButton botonAtras;
    private JButton botonBorrar;
    private JButton botonBuscar;
    private JButton botonImprimir;
    private JButton botonModificar;
    private JButton botonNuevo;
    private JButton botonTodos;
    private JButton botonCertificados;
    private JCheckBox checkboxACS;
    private JCheckBox checkboxCale;
    private JCheckBox checkboxCli;
    private JCheckBox checkboxProyecto;
    private JComboBox comboCliente;
    /**
     * The selected string is passed unchanged as the orden or campo argument to the listing and
     * counting queries, so it both orders the full list and names the field a search looks in.
     */
    private JComboBox comboCriterio;
    private JComboBox comboLocalidad;
    private JComboBox comboProvincia;
    private JComboBox comboTecnico;

    private JComboBox comboInstaladora;
    private JComboBox comboMantenedora;

    private JDateChooser DateContrato;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JLabel labelAdministrador;
    private JLabel labelCP;
    private JLabel labelCliente;
    private JLabel labelContacto;
    private JLabel labelContacto1;
    private JLabel labelContacto2;
    private JLabel labelContacto3;
    private JLabel labelContrato;
    private JLabel labelDireccion;
    private JLabel labelEmail;
    private JLabel labelEuro1;
    private JLabel labelEuro2;
    private JLabel labelEuro3;
    private JLabel labelFechaAlta;
    private JLabel labelImporte;
    private JLabel labelImporteCorrTit;
    private JLabel labelImporteCorrectivo;
    private JLabel labelImportePrevTit;
    private JLabel labelImportePreventivo;
    private JLabel labelLocalidad;
    private JLabel labelNcole;
    private JLabel labelNcole1;
    private JLabel labelNombre;
    private JLabel labelObservaciones;
    private JLabel labelProvincia;
    private JLabel labelProyecto;
    private JLabel labelRegistro;
    private JLabel labelRegistro1;
    private JLabel labelRegistro3;
    private JLabel labelTecnico;
    private JLabel labelTelefonoAdministrador;
    private JLabel labelTelefonoTecnico;
    private JLabel labelTipo;
    private JLabel labelVigencia;

    private JLabel labelInstaladora;
    private JLabel labelMantenedora;

    private JPanel panelInstalacion;
    /**
     * Handlers read column 0 of the selected row as the installation name and column 1 as the
     * client name, and use the pair to load the record from the database.
     */
    private JTable tablaInstalaciones;
    private JTextField textoAdministrador;
    private JTextField textoBuscar;
    private JTextField textoCP;
    private JTextField textoClaseLocal;
    private JTextField textoColeOfic;
    private JTextField textoContacto;
    private JTextField textoDireccion;
    private JTextField textoEmail;
    private JTextField textoEmitido;
    private JTextField textoImporte;
    private JTextField textoNCole;
    private JTextField textoNUsu;
    private JTextField textoNombre;
    private JTextField textoPotencia;
    private JTextField textoProyectista;
    private JTextField textoRegistro;
    private JTextField textoTelefonoAdministrador;
    private JTextField textoTelefonoContacto;
    private JTextField textoTelefonoTecnico;
    private JTextField textoVigencia;
    private JTextArea textoObservaciones;

    /**
     * Creates new form PanelInstalaciones_nuevo
     */
    public PanelInstalaciones_nuevo() {
        // The components must exist before the combos are filled or any button is hidden below, so
        // building them comes first.
        initComponents();
        // The detail form starts hidden, with every action button inside it hidden too, so none of
        // those actions can run before a row is clicked or Nueva is pressed.
        botonCertificados.setVisible(false);
        botonBorrar.setVisible(false);
        botonAlta.setVisible(false);
        botonModificar.setVisible(false);
        panelInstalacion.setVisible(false);
        ListadoTecnicos lt = new ListadoTecnicos();
        lt.prepararCombo(comboTecnico);
        ListadoClientes lc = new ListadoClientes();
        lc.prepararCombo(comboCliente);
        ListadoProvincias lp = new ListadoProvincias();
        lp.cargarCombo(comboProvincia);
        // At least one province is needed: setSelectedIndex(0) on an empty combo throws
        // IllegalArgumentException, and getSelectedItem().toString() would fail on a null item.
        // The locality combo is then loaded for whichever province is selected, so both combos
        // agree from the start.
        comboProvincia.setSelectedIndex(0);
        ListadoLocalidades ll = new ListadoLocalidades();
        ll.cargarCombo(comboLocalidad, comboProvincia.getSelectedItem().toString());
        ListadoMantenedores lmant = new ListadoMantenedores();
        lmant.prepararCombo(comboMantenedora);
        ListadoInstaladores linst =new ListadoInstaladores ();
        linst.prepararCombo(comboInstaladora);
        InstalacionBD ibd = new InstalacionBD();
        // Paging starts at offset 0, so << is never enabled here. With a page size of 10 and 7
        // installations, 10 >= 7 and both arrows stay off. With 25 installations, 10 < 25, so >>
        // is enabled to reach the rows after the first page.
        if (fase >= ibd.numeroInstalaciones()) {
            botonAdelante.setEnabled(false);
            botonAtras.setEnabled(false);
        } else {
            botonAdelante.setEnabled(true);
            botonAtras.setEnabled(false);
        }
        ListadoInstalaciones li = new ListadoInstalaciones();
        // The first criterion, Dirección, is the default selection, so the first listing is
        // ordered by it.
        String orden = (String) comboCriterio.getSelectedItem();
        li.prepararTabla(getTablaInstalaciones(), getJScrollPane1(), orden, numeroFila, fase);
    }

    /**
     * Resets the form to the defaults of a new installation: both dates to today, the text fields
     * empty, Nº Usu and Potencia to 0 and the computed amounts to 0. The row-click handler and
     * Nueva call it before filling or showing the form, and Alta and Modificar call it after
     * saving.
     */
    public void vaciarPanelInstalaciones() {
        Date hoy = new Date();
        DateAlta.setDate(hoy);
        DateContrato.setDate(hoy);
        textoAdministrador.setText("");
        textoContacto.setText("");
        textoCP.setText("");
        textoDireccion.setText("");
        textoEmail.setText("");
        textoImporte.setText("");
        textoNombre.setText("");
        textoObservaciones.setText("");
        // If the box was ticked, unticking it fires checkboxProyectoItemStateChanged, which also
        // locks the five project fields and clears them. If it was already unticked, no event
        // fires and their editable state is left as it was.
        checkboxProyecto.setSelected(false);
        textoRegistro.setText("");
        textoTelefonoAdministrador.setText("");
        textoTelefonoContacto.setText("");
        textoTelefonoTecnico.setText("");
        textoVigencia.setText("");
        labelImporteCorrectivo.setText("0");
        labelImportePreventivo.setText("0");
        // Selecting a province fires comboProvinciaItemStateChanged, which reloads the locality
        // combo. The locality is therefore reset afterwards, so it lands on the first locality of
        // the first province, if that province has any.
        comboProvincia.setSelectedIndex(0);
        if (comboLocalidad.getItemCount() > 0) comboLocalidad.setSelectedIndex(0);
        // A change of technician fires comboTecnicoItemStateChanged, which writes that
        // technician's mobile into textoTelefonoTecnico. The phone field cleared above may
        // therefore end up holding the first technician's number. When index 0 was already
        // selected, no event fires and the field stays empty.
        comboTecnico.setSelectedIndex(0);
        comboCliente.setSelectedIndex(0);
        comboMantenedora.setSelectedIndex(0);
        comboInstaladora.setSelectedIndex(0);
        // Nº Usu and Potencia get 0 rather than an empty string: Alta and Modificar pass them to
        // Integer.parseInt after trimming, and an empty string would throw there.
        textoNUsu.setText("0");
        textoColeOfic.setText("");
        textoNCole.setText("");
        textoProyectista.setText("");
        textoEmitido.setText("");
        textoClaseLocal.setText("");
        textoPotencia.setText("0");
        checkboxACS.setSelected(false);
        checkboxCale.setSelected(false);
        checkboxCli.setSelected(false);
    }

    public JTable getTablaInstalaciones() {
        return tablaInstalaciones;
    }

    /**
     * Only the field changes: jScrollPane1 keeps showing the table it was given in initComponents,
     * and the mouse listener stays on that table.
     */
    public void setTablaInstalaciones(JTable tablaInstalaciones) {
        this.tablaInstalaciones = tablaInstalaciones;
    }

    public JScrollPane getJScrollPane1() {
        return jScrollPane1;
    }

    public void setJScrollPane1(JScrollPane jScrollPane1) {
        this.jScrollPane1 = jScrollPane1;
    }

    /**
     * Builds every component and the three GroupLayouts. A font style of 1 is Font.BOLD.
     */
    private void initComponents() {

        jScrollPane1 = new JScrollPane();
        tablaInstalaciones = new JTable();
        comboCriterio = new JComboBox<>();
        textoBuscar = new JTextField();
        botonBuscar = new JButton();
        botonTodos = new JButton();
        botonNuevo = new JButton();
        botonImprimir = new JButton();
        botonAtras = new JButton();
        botonAdelante = new JButton();
        panelInstalacion = new JPanel();
        botonBorrar = new JButton();
        botonModificar = new JButton();
        botonAlta = new JButton();
        botonCertificados = new JButton();
        jPanel1 = new JPanel();
        labelProyecto = new JLabel();
        checkboxProyecto = new JCheckBox();
        textoRegistro = new JTextField();
        labelRegistro = new JLabel();
        labelRegistro1 = new JLabel();
        textoProyectista = new JTextField();
        labelNcole = new JLabel();
        textoNCole = new JTextField();
        labelRegistro3 = new JLabel();
        textoEmitido = new JTextField();
        labelNcole1 = new JLabel();
        textoColeOfic = new JTextField();
        jScrollPane3 = new JScrollPane();
        jPanel2 = new JPanel();
        labelNombre = new JLabel();
        textoNombre = new JTextField();
        labelFechaAlta = new JLabel();

        // Both choosers use the dd/MM/yyyy pattern with a ##/##/#### mask whose empty positions
        // show caracter. Field initializers run before the constructor body, so caracter already
        // holds '_' when this line runs.
        DateAlta = new JDateChooser("dd/MM/yyyy","##/##/####",caracter);
        labelCliente = new JLabel();
        comboCliente = new JComboBox<>();
        labelContacto = new JLabel();
        textoContacto = new JTextField();
        labelAdministrador = new JLabel();
        textoAdministrador = new JTextField();
        LabelTelefonoContacto = new JLabel();
        labelTelefonoTecnico = new JLabel();
        textoTelefonoContacto = new JTextField();
        textoTelefonoAdministrador = new JTextField();
        labelTelefonoAdministrador = new JLabel();
        textoTelefonoTecnico = new JTextField();
        labelTecnico = new JLabel();
        comboTecnico = new JComboBox<>();
        labelCP = new JLabel();
        textoCP = new JTextField();
        labelDireccion = new JLabel();
        textoDireccion = new JTextField();
        labelProvincia = new JLabel();
        comboProvincia = new JComboBox<>();
        labelLocalidad = new JLabel();
        labelObservaciones = new JLabel();
        comboLocalidad = new JComboBox<>();

        jScrollPane2 = new JScrollPane();
        textoObservaciones = new JTextArea();
        checkboxCale = new JCheckBox();
        labelTipo = new JLabel();
        checkboxACS = new JCheckBox();
        checkboxCli = new JCheckBox();
        labelContacto1 = new JLabel();
        textoPotencia = new JTextField();
        labelEmail = new JLabel();
        textoEmail = new JTextField();
        labelContrato = new JLabel();
        labelVigencia = new JLabel();
        labelImporte = new JLabel();
        labelImportePrevTit = new JLabel();
        labelImporteCorrTit = new JLabel();
        DateContrato = new JDateChooser("dd/MM/yyyy","##/##/####",caracter);
        textoVigencia = new JTextField();
        jLabel1 = new JLabel();
        textoImporte = new JTextField();
        labelEuro1 = new JLabel();
        labelEuro3 = new JLabel();
        labelEuro2 = new JLabel();
        labelImporteCorrectivo = new JLabel();
        labelImportePreventivo = new JLabel();
        jLabel2 = new JLabel();
        textoNUsu = new JTextField();
        labelContacto2 = new JLabel();
        textoClaseLocal = new JTextField();
        labelContacto3 = new JLabel();
        labelInstaladora = new JLabel();
        comboInstaladora = new JComboBox<>();
        labelMantenedora = new JLabel();
        comboMantenedora = new JComboBox<>();

        jScrollPane1.setBorder(
                BorderFactory.createTitledBorder(null, "Listado Instalaciones", TitledBorder.DEFAULT_JUSTIFICATION,
                        TitledBorder.DEFAULT_POSITION, new Font("Arial", 1, 12), new Color(0, 0, 0)));

        // Ten rows of nulls under three headings are placeholder content shown until prepararTabla
        // fills the table. Clicking one of these rows makes the click handler call toString on a
        // null cell, which ends in its warning message.
        tablaInstalaciones.setModel(new DefaultTableModel(
                new Object[][]{{null, null, null}, {null, null, null}, {null, null, null}, {null, null, null},
                {null, null, null}, {null, null, null}, {null, null, null}, {null, null, null}, {null, null, null},
                {null, null, null}},
                new String[]{
                            "Instalación", "Cliente", "Fecha de alta"}) {

    private static final long serialVersionUID = 6649485898362057679L;
                    // One flag per column, read by columnIndex. All three are false, so no cell
                    // can be edited in place and a click only selects a row.
                    boolean[] canEdit = new boolean[]{
                        false, false, false
                    };

                    @Override
                    public boolean isCellEditable(int rowIndex, int columnIndex) {
                        return canEdit[columnIndex];
                    }
                });
        // Only a mouse click loads a row into the form. Moving the selection with the keyboard
        // changes the selected row without reloading the form, and Borrar and Certificados then
        // act on the newly selected row.
        tablaInstalaciones.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                tablaInstalacionesMouseClicked(evt);
            }
        });
        // The handlers call getValueAt with columns 0 and 1, and JTable reads those as view
        // positions. With reordering allowed, dragging a column would make them read the client as
        // the installation name.
        tablaInstalaciones.getTableHeader().setReorderingAllowed(false);
        jScrollPane1.setViewportView(tablaInstalaciones);
        // The four strings go verbatim to the database calls as the order or search field.
        // Renaming or reordering one changes what those queries receive and which criterion is the
        // default.
        comboCriterio.setModel(new DefaultComboBoxModel<>(new String[]{"Dirección", "Instalación", "Cliente", "Fecha Alta"

        }));

        botonBuscar.setText("Buscar");
        botonBuscar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                botonBuscarActionPerformed(evt);
            }
        });

        botonTodos.setText("Todas");
        botonTodos.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                botonTodosActionPerformed(evt);
            }
        });

        botonNuevo.setText("Nueva");
        botonNuevo.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                botonNuevoActionPerformed(evt);
            }
        });

        botonImprimir.setText("Imprimir");
        botonImprimir.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                botonImprimirActionPerformed(evt);
            }
        });

        botonAtras.setText("<<");
        botonAtras.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                botonAtrasActionPerformed(evt);
            }
        });

        botonAdelante.setText(">>");
        botonAdelante.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                botonAdelanteActionPerformed(evt);
            }
        });
        panelInstalacion.setBorder(BorderFactory.createTitledBorder(null, "Modificar Instalacion",
                TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Arial", 1, 12),
                new Color(0, 0, 0)));

        botonBorrar.setText("Borrar");
        botonBorrar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                botonBorrarActionPerformed(evt);
            }
        });

        botonModificar.setText("Modificar");
        botonModificar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                botonModificarActionPerformed(evt);
            }
        });

        botonAlta.setText("Alta");
        botonAlta.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                botonAltaActionPerformed(evt);
            }
        });

        botonCertificados.setText("Certificados e Informes");
        botonCertificados.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                botonCertificadosActionPerformed(evt);
            }
        });

        jPanel1.setBorder(BorderFactory.createTitledBorder(null, "Proyecto", TitledBorder.DEFAULT_JUSTIFICATION,
                TitledBorder.DEFAULT_POSITION, new Font("Arial", 1, 12), new Color(153, 153, 153)));

        labelProyecto.setFont(new Font("Arial", 1, 12));
        labelProyecto.setText("Proyecto");

        // Ticking or unticking the project box toggles whether the five project fields accept
        // typing. Setting the box from code fires this too, but only when its state actually
        // changes.
        checkboxProyecto.addItemListener(new ItemListener() {

            @Override
            public void itemStateChanged(ItemEvent evt) {
                checkboxProyectoItemStateChanged(evt);
            }
        });

        labelRegistro.setFont(new Font("Arial", 1, 12));
        labelRegistro.setText("Nº Expediente");

        labelRegistro1.setFont(new Font("Arial", 1, 12));
        labelRegistro1.setText("Proyectista");

        labelNcole.setFont(new Font("Arial", 1, 12));
        labelNcole.setText("Nº Colegiado");

        labelRegistro3.setFont(new Font("Arial", 1, 12));
        labelRegistro3.setText("Cert. Dir. Obra emitido por");

        labelNcole1.setFont(new Font("Arial", 1, 12));
        labelNcole1.setText("Colegio Ofi.");

        // GroupLayout needs every component placed in both the horizontal and the vertical group.
        // A component added to only one of them makes layout throw IllegalStateException, so any
        // new field must be added to both groups.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup().addContainerGap().addComponent(labelProyecto)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(checkboxProyecto)
                        .addGap(16, 16, 16)
                        .addGroup(
                                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                        .addComponent(labelRegistro).addComponent(labelRegistro1))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addGroup(jPanel1Layout.createSequentialGroup()
                                        .addComponent(textoProyectista, GroupLayout.DEFAULT_SIZE, 103,
                                                Short.MAX_VALUE)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(labelNcole)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(textoNCole,
                                                GroupLayout.PREFERRED_SIZE, 91, GroupLayout.PREFERRED_SIZE))
                                .addComponent(textoRegistro, GroupLayout.DEFAULT_SIZE, 279, Short.MAX_VALUE))
                        .addGap(18, 18, 18)
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addGroup(jPanel1Layout.createSequentialGroup().addComponent(labelNcole1)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(textoColeOfic, GroupLayout.DEFAULT_SIZE, 351, Short.MAX_VALUE))
                                .addGroup(jPanel1Layout.createSequentialGroup().addComponent(labelRegistro3)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(textoEmitido, GroupLayout.DEFAULT_SIZE, 268, Short.MAX_VALUE)))
                        .addContainerGap()));
        // The checkbox sits on its own branch 23 pixels down, level with the space between the two
        // rows of project fields. The label stretches to the height of those two rows.
        jPanel1Layout.setVerticalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel1Layout
                        .createSequentialGroup()
                        .addGroup(
                                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING,
                                                false)
                                        .addGroup(GroupLayout.Alignment.LEADING, jPanel1Layout.createSequentialGroup()
                                                .addContainerGap().addComponent(labelProyecto, GroupLayout.DEFAULT_SIZE,
                                                        GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                        .addGroup(GroupLayout.Alignment.LEADING, jPanel1Layout.createSequentialGroup()
                                                .addGap(11, 11, 11)
                                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                        .addComponent(labelRegistro)
                                                        .addComponent(textoRegistro, GroupLayout.PREFERRED_SIZE,
                                                                GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(textoEmitido, GroupLayout.PREFERRED_SIZE,
                                                                GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(labelRegistro3))
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                        .addComponent(textoProyectista, GroupLayout.PREFERRED_SIZE,
                                                                GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(labelRegistro1)
                                                        .addComponent(textoColeOfic, GroupLayout.PREFERRED_SIZE,
                                                                GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                        .addComponent(labelNcole1)
                                                        .addComponent(labelNcole)
                                                        .addComponent(textoNCole, GroupLayout.PREFERRED_SIZE,
                                                                GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
                                        .addGroup(jPanel1Layout.createSequentialGroup().addGap(23, 23, 23)
                                                .addComponent(checkboxProyecto)))
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        // A grey titled border marks this scroll pane as a section. jPanel2 inside it holds the
        // general installation data, as jPanel1 holds the project data above it.
        jScrollPane3.setBorder(BorderFactory.createTitledBorder(null, "Datos Instalación", TitledBorder.DEFAULT_JUSTIFICATION,
                TitledBorder.DEFAULT_POSITION, new Font("Arial", 1, 12), new Color(153, 153, 153)));
        // The preferred size set here overrides the size the layout below would compute. With 423
        // pixels of height against the 280-pixel slot panelInstalacion gives jScrollPane3, the
        // form always scrolls vertically.
        jPanel2.setPreferredSize(new Dimension(800, 423));
        labelNombre.setFont(new Font("Arial", 1, 12));
        labelNombre.setText("Nombre");
        labelFechaAlta.setFont(new Font("Arial", 1, 12));
        labelFechaAlta.setText("Fecha de Alta");
        labelCliente.setFont(new Font("Arial", 1, 12));
        labelCliente.setText("Cliente");
        labelContacto.setFont(new Font("Arial", 1, 12));
        labelContacto.setText("Contacto");
        labelAdministrador.setFont(new Font("Arial", 1, 12));
        labelAdministrador.setText("Administrador");
        LabelTelefonoContacto.setFont(new Font("Arial", 1, 12));
        LabelTelefonoContacto.setText("Teléfono");
        labelTelefonoTecnico.setFont(new Font("Arial", 1, 12));
        labelTelefonoTecnico.setText("Teléfono");
        labelTelefonoAdministrador.setFont(new Font("Arial", 1, 12));
        labelTelefonoAdministrador.setText
                ("Teléfono");
        labelTecnico.setFont(new Font("Arial", 1, 12));
        labelTecnico.setText("Técnico");

        // Keeps the technician phone field in step with the selected technician. This includes the
        // selections made from code by the row-click handler and by vaciarPanelInstalaciones.
        comboTecnico.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                comboTecnicoItemStateChanged(evt);
            }
        });
        labelCP.setFont(new Font("Arial", 1, 12));
        labelCP.setText("CP");
        labelDireccion.setFont(new Font("Arial", 1, 12));
        labelDireccion.setText("Dirección");
        labelProvincia.setFont(new Font("Arial", 1, 12));
        labelProvincia.setText("Provincia");
        // Reloads the locality combo whenever the province changes. Code that sets a province and
        // then a locality must keep that order, or the reload overwrites the locality choice.
        comboProvincia.addItemListener(new ItemListener() {

            @Override
            public void itemStateChanged(ItemEvent evt) {
                comboProvinciaItemStateChanged(evt);
            }
        });
        labelLocalidad.setFont(new Font("Arial", 1, 12));
        labelLocalidad.setText("Localidad");

        labelObservaciones.setFont(new Font("Arial", 1, 12));
        labelObservaciones.setText("Observaciones");

        textoObservaciones.setColumns(20);
        textoObservaciones.setRows(5);
        jScrollPane2.setViewportView(textoObservaciones);

        checkboxCale.setFont(new Font("Arial", 1, 12));
        checkboxCale.setText("Calefacción");
        labelTipo.setFont(new Font("Arial", 1, 12));
        labelTipo.setText("Tipo");
        checkboxACS.setFont(new Font("Arial", 1, 12));
        checkboxACS.setText("A.C.S");
        checkboxCli.setFont(new Font("Arial", 1, 12));
        checkboxCli.setText("Climatización");
        labelContacto1.setFont(new Font("Arial", 1, 12));
        labelContacto1.setText("Potencia");
        labelEmail.setFont(new Font("Arial", 1, 12));
        labelEmail.setText("E-mail Administrativo");
        labelContrato.setFont(new Font("Arial", 1, 12));
        labelContrato.setText("Contrato");
        labelVigencia.setFont(new Font("Arial", 1, 12));
        labelVigencia.setText("Vigencia");
        labelImporte.setFont(new Font("Arial", 1, 12));
        labelImporte.setText("Importe");
        labelImportePrevTit.setFont(new Font("Arial", 1, 12));
        labelImportePrevTit.setText("Importe Preventivo");
        labelImporteCorrTit.setFont(new Font("Arial", 1, 12));
        labelImporteCorrTit.setText("Importe Correctivo");

        // Vigencia starts at 0, which passes Alta's integer check. After vaciarPanelInstalaciones
        // it is empty instead, and Alta then asks the user for a whole number.
        textoVigencia.setText("0");
        jLabel1.setFont(new Font("Arial", 1, 12));
        jLabel1.setText("años");

        labelEuro1.setFont(new Font("Arial", 1, 12));
        labelEuro1.setText("€");
        labelEuro3.setFont(new Font("Arial", 1, 12));
        labelEuro3.setText("€");
        labelEuro2.setFont(new Font("Arial", 1, 12));
        labelEuro2.setText("€");
        labelImporteCorrectivo.setFont(new Font("Arial", 1, 12));
        labelImporteCorrectivo.setHorizontalAlignment(SwingConstants.RIGHT);
        labelImporteCorrectivo.setText("0");
        labelImportePreventivo.setFont(new Font("Arial", 1, 12));
        labelImportePreventivo.setHorizontalAlignment(SwingConstants.RIGHT);
        labelImportePreventivo.setText("0");
        jLabel2.setFont(new Font("Arial", 1, 11));
        jLabel2.setText("KW");
        labelContacto2.setFont(new Font("Arial", 1, 12));
        labelContacto2.setText(" Nº Usu");
        labelContacto3.setFont(new Font("Arial", 1, 12));
        labelContacto3.setText("Clase Local");
        labelInstaladora.setFont(new Font("Arial", 1, 12));
        labelInstaladora.setText("Empresa Instaladora");
        labelMantenedora.setFont(new Font("Arial", 1, 12));
        labelMantenedora.setText("Empresa Mantenedora");

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);

        // Two columns sit side by side, with an 18-pixel gap between them. The left column holds
        // name, type checkboxes, contact, administrator, technician, postcode, address, province,
        // locality and notes. The right column holds the dates, client, phones, email, contract
        // amounts, usage, power, local class and both company combos.
        jPanel2Layout.setHorizontalGroup(
                jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel2Layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                // Grupo nombre y tipo
                                .addGroup(jPanel2Layout.createSequentialGroup()
                                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                .addComponent(labelNombre)
                                                .addComponent(labelTipo))
                                        //Distancia entre label nombre y tipo y elemento siguiente
                                        .addGap(46, 46, 46)
                                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                //Grupo checkboxes
                                                .addGroup(jPanel2Layout.createSequentialGroup()
                                                        .addComponent(checkboxCale)
                                                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                                        .addComponent(checkboxACS)
                                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                        .addComponent(checkboxCli))
                                                .addComponent(textoNombre, GroupLayout.DEFAULT_SIZE, 348, Short.MAX_VALUE)))
                                .addGroup(jPanel2Layout.createSequentialGroup()
                                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                .addComponent(labelContacto)
                                                .addComponent(labelAdministrador)
                                                .addComponent(labelTecnico)
                                                .addComponent(labelProvincia)
                                                .addComponent(labelLocalidad)
                                                .addComponent(labelCP)
                                                .addComponent(labelDireccion))
                                        .addGap(10, 10, 10)
                                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                                .addComponent(textoContacto)
                                                .addComponent(textoAdministrador)
                                                .addComponent(comboTecnico, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                .addComponent(textoCP)
                                                .addComponent(textoDireccion)
                                                .addComponent(comboLocalidad, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                .addComponent(comboProvincia, 0, 313, Short.MAX_VALUE)
                                                .addComponent(jScrollPane2)))
                                .addComponent(labelObservaciones))
                        .addGap(18, 18, 18)
                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(labelEmail)
                                .addGroup(jPanel2Layout.createSequentialGroup()
                                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                                .addGroup(GroupLayout.Alignment.LEADING, jPanel2Layout.createSequentialGroup()
                                                        .addComponent(labelFechaAlta)
                                                        .addGap(10, 10, 10)
                                                        .addComponent(DateAlta, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                        .addGap(23, 23, 23)
                                                        .addComponent(labelCliente)
                                                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                                        .addComponent(comboCliente, 0, 154, Short.MAX_VALUE))
                                                .addGroup(jPanel2Layout.createSequentialGroup()
                                                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                .addGroup(jPanel2Layout.createSequentialGroup()
                                                                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                                .addComponent(labelVigencia)
                                                                                .addComponent(labelImporte)
                                                                                .addComponent(labelContrato)
                                                                                .addComponent(labelImportePrevTit)
                                                                                .addComponent(labelImporteCorrTit))
                                                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                                .addGroup(jPanel2Layout.createSequentialGroup()
                                                                                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                                                                                                .addComponent(textoImporte, GroupLayout.Alignment.LEADING)
                                                                                                .addComponent(labelImportePreventivo, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                                                                .addComponent(labelImporteCorrectivo, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                                                                .addComponent(textoVigencia, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 73, GroupLayout.PREFERRED_SIZE))
                                                                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                                                .addComponent(labelEuro2)
                                                                                                .addComponent(labelEuro3)
                                                                                                .addComponent(jLabel1)
                                                                                                .addComponent(labelEuro1, GroupLayout.DEFAULT_SIZE, 65, Short.MAX_VALUE)))
                                                                                .addComponent(DateContrato, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                                                                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                                                                        .addComponent(textoEmail, GroupLayout.Alignment.LEADING)
                                                                        .addGroup(GroupLayout.Alignment.LEADING, jPanel2Layout.createSequentialGroup()
                                                                                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                                        .addComponent(LabelTelefonoContacto)
                                                                                        .addComponent(labelTelefonoAdministrador)
                                                                                        .addComponent(labelTelefonoTecnico))
                                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                                                                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                                                                        .addComponent(textoTelefonoTecnico)
                                                                                        .addComponent(textoTelefonoAdministrador)
                                                                                        .addComponent(textoTelefonoContacto, GroupLayout.PREFERRED_SIZE, 151, GroupLayout.PREFERRED_SIZE)))))
                                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                                                .addComponent(labelMantenedora)
                                                                .addComponent(labelContacto2)
                                                                .addGroup(jPanel2Layout.createSequentialGroup()
                                                                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                                .addComponent(labelContacto1)
                                                                                .addComponent(labelContacto3))
                                                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                                                                .addComponent(textoNUsu)
                                                                                .addComponent(textoClaseLocal)
                                                                                .addGroup(jPanel2Layout.createSequentialGroup()
                                                                                        .addComponent(textoPotencia, GroupLayout.PREFERRED_SIZE, 53, GroupLayout.PREFERRED_SIZE)
                                                                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                                        .addComponent(jLabel2))))
                                                                .addComponent(labelInstaladora)
                                                                .addComponent(comboInstaladora, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                                .addComponent(comboMantenedora, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
                                        .addGap(8, 8, 8)))
                        .addContainerGap()));

        // Where a label and its field share a row they align on their baselines. The left column
        // ends with a container gap of at least 61 pixels and the right with a fixed 106-pixel
        // gap, but jPanel2's own preferred size of 800 by 423 still decides how tall the scrolled
        // area is.
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                //Parte superior, nombre y cliente con su fecha de alta
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(labelNombre)
                        .addComponent(textoNombre, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(labelFechaAlta))
                    .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(comboCliente, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(labelCliente))
                    .addComponent(DateAlta, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(labelTipo, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(checkboxCale, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(checkboxACS, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(checkboxCli, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(labelContacto)
                            .addComponent(textoContacto, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(labelAdministrador)
                            .addComponent(textoAdministrador, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(labelTecnico)
                            .addComponent(comboTecnico, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(labelCP)
                            .addComponent(textoCP, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(textoDireccion, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(labelDireccion))
                        .addGap(8, 8, 8)
                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(labelProvincia)
                            .addComponent(comboProvincia, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(labelLocalidad)
                            .addComponent(comboLocalidad, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addGap(4, 4, 4)
                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 109, Short.MAX_VALUE)
                            .addComponent(labelObservaciones))
                        .addContainerGap(61, Short.MAX_VALUE))
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(jPanel2Layout.createSequentialGroup()
                                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                    .addComponent(textoTelefonoContacto, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(labelContacto2)
                                    .addComponent(textoNUsu))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                    .addComponent(textoTelefonoAdministrador, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(labelTelefonoTecnico)
                                    .addComponent(labelContacto1)
                                    .addComponent(textoPotencia)
                                    .addComponent(jLabel2, GroupLayout.DEFAULT_SIZE, 20, Short.MAX_VALUE)))
                            .addComponent(LabelTelefonoContacto))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(labelTelefonoAdministrador)
                            .addComponent(textoTelefonoTecnico, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(textoClaseLocal)
                            .addComponent(labelContacto3))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(labelEmail)
                            .addComponent(labelInstaladora))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(textoEmail, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(comboInstaladora, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addGap(8, 8, 8)
                        //Contrato y mantenedora
                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addComponent(labelContrato)
                            .addComponent(DateContrato, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(labelMantenedora))
                        .addGap(11, 11, 11)
                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(labelVigencia)
                            .addComponent(textoVigencia, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel1)
                            .addComponent(comboMantenedora, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(labelImporte)
                            .addComponent(textoImporte, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(labelEuro1))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(labelImportePrevTit)
                            .addComponent(labelImportePreventivo)
                            .addComponent(labelEuro3))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(labelImporteCorrTit)
                            .addComponent(labelImporteCorrectivo)
                            .addComponent(labelEuro2))
                        .addGap(106, 106, 106)))));

        jScrollPane3.setViewportView(jPanel2);

        GroupLayout panelInstalacionLayout = new GroupLayout(panelInstalacion);
        panelInstalacion.setLayout(panelInstalacionLayout);
        // The action buttons are right-aligned in one row: Certificados, Borrar, Alta, Modificar.
        // GroupLayout skips invisible components by default, so a hidden button takes no space and
        // the visible ones stay against the right edge.
        panelInstalacionLayout.setHorizontalGroup(panelInstalacionLayout
                .createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jPanel1, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jScrollPane3, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 915, Short.MAX_VALUE)
                .addGroup(GroupLayout.Alignment.TRAILING, panelInstalacionLayout.createSequentialGroup().addContainerGap()
                        .addComponent(botonCertificados).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(botonBorrar).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(botonAlta).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(botonModificar)));

        // The project panel takes its preferred height and the data scroll pane a fixed 280
        // pixels, with the button row 18 pixels below. The panel's total height therefore does not
        // change between modes.
        panelInstalacionLayout.setVerticalGroup(panelInstalacionLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(panelInstalacionLayout.createSequentialGroup()
                        .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addGap(7, 7, 7)
                        .addComponent(jScrollPane3, GroupLayout.PREFERRED_SIZE, 280, GroupLayout.PREFERRED_SIZE).addGap(18, 18, 18)
                        .addGroup(panelInstalacionLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(botonAlta).addComponent(botonBorrar).addComponent(botonCertificados)
                                .addComponent(botonModificar))));

        // A flexible gap of at least 334 pixels between >> and Nueva pushes Nueva and Imprimir to
        // the right edge. The listing is fixed at 190 pixels tall, and the detail panel below it
        // takes its preferred height.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);

        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane1,GroupLayout.DEFAULT_SIZE,931, Short.MAX_VALUE)
                    .addComponent(panelInstalacion,GroupLayout.DEFAULT_SIZE,GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup( layout.createSequentialGroup()
                        .addComponent(comboCriterio,GroupLayout.PREFERRED_SIZE,GroupLayout.DEFAULT_SIZE,GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(textoBuscar,GroupLayout.PREFERRED_SIZE,126,GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(botonBuscar)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(botonTodos)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(botonAtras)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(botonAdelante)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED,334,Short.MAX_VALUE)
                        .addComponent(botonNuevo)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(botonImprimir)))
                .addContainerGap()));

        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1,GroupLayout.PREFERRED_SIZE,190,GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(comboCriterio,GroupLayout.PREFERRED_SIZE,GroupLayout.DEFAULT_SIZE,GroupLayout.PREFERRED_SIZE)
                    .addComponent(textoBuscar,GroupLayout.PREFERRED_SIZE,GroupLayout.DEFAULT_SIZE,GroupLayout.PREFERRED_SIZE  )
                    .addComponent(botonBuscar)
                    .addComponent(botonTodos)
                    .addComponent(botonAtras)
                    .addComponent(botonAdelante)

                    .addComponent(botonImprimir)
                    .addComponent(botonNuevo))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(panelInstalacion,GroupLayout.PREFERRED_SIZE,GroupLayout.DEFAULT_SIZE,GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE,Short.MAX_VALUE)));
    }

    /**
     * Unticking clears the five project fields and locks them, so a record saved without a project
     * carries empty project strings. Ticking only unlocks them and leaves them empty for the user
     * to fill.
     */
    private void checkboxProyectoItemStateChanged(ItemEvent evt) {

        if (evt.getStateChange() == ItemEvent.DESELECTED) {
            textoRegistro.setEditable(false);
            textoEmitido.setEditable(false);
            textoProyectista.setEditable(false);
            textoNCole.setEditable(false);
            textoColeOfic.setEditable(false);
            textoRegistro.setText("");
            textoEmitido.setText("");
            textoProyectista.setText("");
            textoNCole.setText("");
            textoColeOfic.setText("");
        } else if (evt.getStateChange() == ItemEvent.SELECTED) {
            textoRegistro.setEditable(true);
            textoEmitido.setEditable(true);
            textoProyectista.setEditable(true);
            textoNCole.setEditable(true);
            textoColeOfic.setEditable(true);
        }

    }

    /**
     * Realiza una búsqueda de instalaciones en la base de datos según el criterio
     * seleccionado en el combo y el texto introducido por el usuario
     *
     * @param evt evento que se desencadena al pulsar el botón buscar.
     *
     */
    private void botonBuscarActionPerformed(ActionEvent evt) {
        // The arrows are made visible first; their enabled state is decided below from the result
        // of the search.
        botonAdelante.setVisible(true);
        botonAtras.setVisible(true);
        // With empty search text no query is sent. The form is hidden and the table is emptied by
        // removing row 0 until no rows remain, which keeps the existing model. The arrows' enabled
        // state is left as it was.
        if (textoBuscar.getText().equals("")) {
            panelInstalacion.setVisible(false);
            DefaultTableModel modelo = (DefaultTableModel) tablaInstalaciones.getModel();
            while (modelo.getRowCount() > 0) {

                modelo.removeRow(0);

            }
            JOptionPane.showMessageDialog(this, "No ha rellenado el campo de busqueda", "Aviso", JOptionPane.INFORMATION_MESSAGE);
        } else {
            // mostrarInstalacionesBusqueda fills the table with the first page of matches and
            // reports whether that page had any rows. When it had none, the form, its buttons and
            // both arrows are switched off.
            if (mostrarInstalacionesBusqueda((String) comboCriterio.getSelectedItem(), textoBuscar.getText())
                    == false) {
                JOptionPane.showMessageDialog(this, "No hay ninguna instalación para dicha búsqueda",
                        "No hay coincidencias", JOptionPane.INFORMATION_MESSAGE);
                botonBorrar.setVisible(false);
                botonModificar.setVisible(false);
                botonAlta.setVisible(false);
                panelInstalacion.setVisible(false);
                numeroFila = 0;
                botonAdelante.setEnabled(false);
                botonAtras.setEnabled(false);
            } else {
                InstalacionBD ibd = new InstalacionBD();
                String orden = (String) comboCriterio.getSelectedItem();
                // The count uses the same criterion and text as the listing, so paging follows the
                // filtered results. With a page size of 10 and 12 matches, 10 < 12 and >> is
                // enabled. With exactly 10 matches, 10 >= 10 and both arrows stay off.
                if (fase >= ibd.numeroInstalaciones(orden, textoBuscar.getText())) {
                    botonAdelante.setEnabled(false);
                    botonAtras.setEnabled(false);
                } else {
                    botonAdelante.setEnabled(true);
                    botonAtras.setEnabled(false);
                }
                // mostrarInstalacionesBusqueda leaves numeroFila at fase. It is put back to 0
                // here, so ">>" then moves to offset fase, the second page. When nothing matches,
                // it is put back to 0 as well, with both paging buttons off.
                numeroFila = 0;
            }
        }
        // validate and repaint apply the changes to visibility and enabled state at once, so the
        // new layout shows without waiting for another event.
        validate();
        repaint();
    }

    /**
     * Muestra las instalaciones cuyo campo de búsqueda seleccionado contiene la palabra
     * clave introducida.
     *
     * @param campo codigo del criterio de búsqueda seleccionado
     * @param concepto palabra buscada en el campo de búsqueda
     *
     * @return estado que indica si se encontraron instalaciones o no cumpliendo el criterio.
     */
    public boolean mostrarInstalacionesBusqueda(String campo, String concepto) {

        InstalacionBD ibd = new InstalacionBD();
        Vector<Object> v = null;
        // The query always starts at offset 0 and asks for fase rows, whatever page was shown
        // before. Afterwards numeroFila points one page ahead. A caller that uses this public
        // method on its own must therefore reset numeroFila itself before paging.
        numeroFila = 0;
        v = ibd.listadoInstalaciones(campo, concepto, numeroFila, fase);
        numeroFila += fase;
        ListadoInstalaciones li = new ListadoInstalaciones();
        // The three-argument prepararTabla shows exactly the rows in v. An empty v leaves the
        // table empty, and the method then returns false, so the caller can tell a search without
        // matches from one with matches.
        li.prepararTabla(tablaInstalaciones, getJScrollPane1(), v);
        if (v.size() != 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * recoger fila seleccionada y mostrar panel de instalaciones con los datos de la misma
     *
     * @param evt evento generado al hacer clic sobre una fila de la tabla de
     * instalaciones.
     */
    private void tablaInstalacionesMouseClicked(MouseEvent evt) {
        // Fills the detail form from the selected row. Any exception thrown while loading ends the
        // handler with a warning message and hides the detail form.
        try {
            // The buttons and the border title switch the form to edit mode before anything is
            // loaded. If loading fails, the catch below hides the whole form again.
            botonCertificados.setVisible(true);
            botonModificar.setVisible(true);
            botonBorrar.setVisible(true);
            botonAlta.setVisible(false);
            panelInstalacion.setVisible(true);
            ((TitledBorder) panelInstalacion.getBorder()).setTitle("Modificar Instalación");
            // The form is reset first, so a value from the installation shown before cannot remain
            // in a field this load does not set.
            this.vaciarPanelInstalaciones();
            InstalacionBD ibd = new InstalacionBD();
            TecnicoBD tbd = new TecnicoBD();
            DatosMantenedorBD dmantbd = new DatosMantenedorBD();
            DatosInstaladorBD dinstbd = new DatosInstaladorBD();
            LocalidadBD lbd = new LocalidadBD();

            // The client is found by the name in column 1, and the installation by the name in
            // column 0 together with that client's id. With no row selected, getSelectedRow gives
            // -1 and getValueAt throws, and so does toString on a placeholder null cell. Both
            // cases end in the catch below.
            Cliente c = ClienteBD.getClienteBD().obtenerClientePorNombre(
                    tablaInstalaciones.getValueAt(tablaInstalaciones.getSelectedRow(), 1).toString());
            // iv keeps the record as loaded. Modificar passes it to modificarInstalacion as the
            // record being replaced, so it must stay the one this form was filled from.
            iv = ibd.obtenerInstalacion(tablaInstalaciones.getValueAt(tablaInstalaciones.getSelectedRow(), 0).toString(),
                    c.getIdCliente());
            // The technician, maintainer and installer are loaded by the ids stored on the
            // installation. The technician's mobile and the two company objects are used further
            // down.
            Tecnico t = tbd.obtenerTecnico(iv.getIdTecnicoInstalacion());
            DatosMantenedor dmant = dmantbd.obtenerDatosMantenedor(iv.getIdDatosMantenedor());
            DatosInstalador dinst = dinstbd.obtenerDatosInstalador(iv.getIdDatosInstalador());

            textoAdministrador.setText(iv.getAdministradorInstalacion());
            textoContacto.setText(iv.getContactoInstalacion());
            textoCP.setText(iv.getCp());
            textoDireccion.setText(iv.getDireccion());
            textoEmail.setText(iv.getEmailAdministrativo());
            DateFormat df = new SimpleDateFormat("dd/MM/yyyy");
            // The stored date's text is rearranged by Fecha.ordenarFecha and the result is parsed
            // with df as dd/MM/yyyy. A parse failure is only printed, and the chooser keeps the
            // date of today from the reset.
            String fechaAlta = Fecha.ordenarFecha(iv.getFechaAltaInstalacion().toString());

            try {
                DateAlta.setDate(df.parse(fechaAlta));

            } catch (ParseException e) {
                e.printStackTrace();
            }

            String fechaContrato = Fecha.ordenarFecha(iv.getFechaContratoInstalacion().toString());
            try {
                DateContrato.setDate(df.parse(fechaContrato));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // The technician phone is set here from the loaded technician and set again to the
            // same number by the combo listener when comboTecnico changes below.
            textoImporte.setText(iv.getImporteInstalacion().toString());
            textoNombre.setText(iv.getNombreInstalacion());
            textoObservaciones.setText(iv.getObservaciones());
            textoTelefonoAdministrador.setText(iv.getTelefonoAdministradorInstalacion());
            textoTelefonoContacto.setText(iv.getTelefonoContatoInstalacion());
            textoTelefonoTecnico.setText(t.getMovilTecnico());
            textoVigencia.setText(iv.getVigenciaInstalacion() + "");

            // The province is selected before the locality, because the province change reloads
            // comboLocalidad and would discard a locality chosen first. Both names come from the
            // installation's locality id. Selecting a name that is not in a non-editable combo
            // leaves the earlier selection in place.
            comboProvincia.setSelectedItem(lbd.obtenerNombreProvincia(iv.getIdLocalidad()));
            comboLocalidad.setSelectedItem(lbd.obtenerNombreLocalidad(iv.getIdLocalidad()));
            comboCliente.setSelectedItem(c.getNombreCliente());
            comboTecnico.setSelectedItem(t.getNombreTecnico());

            // The preventive and corrective totals are computed from iv on each load and shown as
            // read-only labels. Alta and Modificar do not read them back.
            this.labelImporteCorrectivo.setText(ibd.calcularImporteCorrectivos(iv) + "");
            this.labelImportePreventivo.setText(ibd.calcularImportePreventivos(iv) + "");
            /* Datos proyecto */
            this.checkboxProyecto.setSelected(iv.isProyecto());
            // The project fields are filled only after the box is set, because a deselection
            // clears them. The reset has already unticked the box, so only a change to ticked
            // fires the listener here, and that unlocks the fields.
            this.textoRegistro.setText(iv.getNumeroRegistroInstalacion());
            this.textoEmitido.setText(iv.getCertificadoObra());
            this.textoProyectista.setText(iv.getProyectista());
            this.textoNCole.setText(iv.getNumeroColegiado());
            this.textoColeOfic.setText(iv.getColegiOficial());
            this.checkboxCale.setSelected(iv.isTipoCalefacion());
            this.checkboxACS.setSelected(iv.isTipoACS());
            this.checkboxCli.setSelected(iv.isTipoClimaticacion());
            this.textoNUsu.setText(iv.getNum_usuarios() + "");
            this.textoPotencia.setText(iv.getPotencia() + "");
            this.textoClaseLocal.setText(iv.getClaseLocal());
            // The companies are selected by object, so the selection changes only when a combo
            // item equals dmant or dinst. Otherwise the first item, chosen by the reset, stays
            // selected.
            this.comboMantenedora.setSelectedItem(dmant);
            this.comboInstaladora.setSelectedItem(dinst);

            // When the box stays unticked no item event fires, so the fields are locked here
            // directly.
            if (!checkboxProyecto.isSelected()) {
                textoRegistro.setEditable(false);
                textoEmitido.setEditable(false);
                textoProyectista.setEditable(false);
                textoNCole.setEditable(false);
                textoColeOfic.setEditable(false);
            }
            validate();
            repaint();
        } catch (Exception e) {
            panelInstalacion.setVisible(false);
            JOptionPane.showMessageDialog(this, "No se pudo cargar la instalación seleccionada", "Aviso", JOptionPane.WARNING_MESSAGE);
        }

    }

    /**
     * listado de localidades pertenecientes a dicha provincia
     *
     * @param evt evento generado al hacer clic sobre el comboProvincia.
     */
    private void comboProvinciaItemStateChanged(ItemEvent evt) {
        // Each change of province fires a deselection event and a selection event, and both read
        // the combo's current province. The locality list is therefore loaded twice and ends
        // holding the new province's localities.
        ListadoLocalidades ll = new ListadoLocalidades();
        ll.cargarCombo(comboLocalidad, this.comboProvincia.getSelectedItem().toString());

    }

    /**
     * Muestra el teléfono móvil del técnico seleccionado
     *
     * @param evt evento generado al hacer clic sobre el comboTecnico.
     */
    private void comboTecnicoItemStateChanged(ItemEvent evt) {
        // The technician is looked up by the name shown in the combo. Like the province listener,
        // this runs for both events of a change and reads the current item each time, so the phone
        // field ends with the new technician's mobile.
        TecnicoBD tbd = new TecnicoBD();
        Tecnico t = tbd.obtenerTecnico(this.comboTecnico.getSelectedItem().toString());
        this.textoTelefonoTecnico.setText(t.getMovilTecnico());
    }

    /**
     * Vaciar campos formulario para nueva instalación
     *
     * @param evt evento generado al pulsar el botón nuevo
     *
     */
    private void botonNuevoActionPerformed(ActionEvent evt) {

        // Only Alta is shown, which switches the form to create mode. iv still holds the last
        // clicked installation, but Modificar, the only handler that reads it, is hidden.
        botonCertificados.setVisible(false);
        botonBorrar.setVisible(false);
        botonAlta.setVisible(true);
        botonModificar.setVisible(false);
        panelInstalacion.setVisible(true);
        ((TitledBorder) panelInstalacion.getBorder()).setTitle("Alta Instalación");
        this.vaciarPanelInstalaciones();
        validate();
        repaint();
    }

    /**
     * imprimir listado de instalaciones en formato PDF utilizando iText
     *
     * @param evt evento generado al pulsar el botón imprimir
     *
     */
    private void botonImprimirActionPerformed(ActionEvent evt) {
        // step 1: creation of a document-object
        Document document = new Document(PageSize.A4);
        // The file name carries today's date and has no directory, so the file is written to the
        // process's working directory. A second print on the same day uses the same name, and
        // FileOutputStream overwrites the earlier file.
        String nombreFichero = "";
        boolean pdfGenerado = true;
        try {
            // step 2: we create a writer that listens to the document and directs a
            // PDF-stream to a file
            nombreFichero = "Listado Instalaciones " + Fecha.fechaHoy().toStringConGuiones() + ".pdf";
            // The writer has to be attached before document.open, because content added to the
            // document reaches the file only through a writer that is already listening.
            PdfWriter.getInstance(document, new FileOutputStream(nombreFichero));

            // step 3: we open the document
            document.open();
            // step 4: we add the tables to the document
            TablaConfiguracionAPDF tconfapdf = new TablaConfiguracionAPDF();
            // The configuration table is written first and the installation listing after it, both
            // into the same open document. The listing does not depend on the rows now shown in
            // the table.
            tconfapdf.imprimirTablaPDF(document);
            TablaInstalacionesAPDF tiapdf = new TablaInstalacionesAPDF();
            tiapdf.imprimirTablaPDF(document);

            // A final line break is added after both tables.
            document.add(new Phrase("\n"));

        } catch (DocumentException de) {
            // On failure, a message goes to standard error. The document is still closed, the
            // user is told and the file is not opened.
            System.err.println(de.getMessage());
            pdfGenerado = false;
        } catch (IOException ioe) {
            System.err.println(ioe.getMessage());
            pdfGenerado = false;
        }

        // step 5: we close the document
        document.close();
        // Only a document written without an exception is opened. The rundll32
        // url.dll,FileProtocolHandler command asks Windows to open the file with the program
        // registered for its type. A failure to start that command is only printed.
        if (!pdfGenerado) {
            JOptionPane.showMessageDialog(this, "No se ha podido generar el fichero PDF", "Error", JOptionPane.ERROR_MESSAGE);
            return;
        }
        try {
            Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler " + nombreFichero);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Realiza una búsqueda de todos las instalaciones en la base de datos
     *
     * @param evt evento que se desencadena al pulsar el botón todas.
     *
     */
    private void botonTodosActionPerformed(ActionEvent evt) {
        // The search text is cleared here because both arrow handlers use the full list whenever
        // that text is empty, so paging after Todas walks the unfiltered table.
        botonAdelante.setVisible(true);
        botonAtras.setVisible(true);
        textoBuscar.setText("");
        InstalacionBD ibd = new InstalacionBD();
        // The same paging test as in the constructor, made against the total count of
        // installations.
        if (fase >= ibd.numeroInstalaciones()) {
            botonAdelante.setEnabled(false);
            botonAtras.setEnabled(false);

        } else {
            botonAdelante.setEnabled(true);
            botonAtras.setEnabled(false);
        }
        botonBorrar.setVisible(false);
        botonAlta.setVisible(false);
        botonModificar.setVisible(false);
        panelInstalacion.setVisible(false);
        ListadoInstalaciones li = new ListadoInstalaciones();
        // Returns to the first page of the full list, in the order now selected.
        numeroFila = 0;
        String orden = (String) comboCriterio.getSelectedItem();
        li.prepararTabla(this.getTablaInstalaciones(), this.getJScrollPane1(), orden, numeroFila, fase);
        validate();
        repaint();
    }

    /**
     * Vuelve hacia atrás visualizando las instalaciones anteriores, según el criterio de búsqueda
     *
     * @param evt evento que se desencadena al pulsar el botón &lt;&lt;.
     *
     */
    private void botonAtrasActionPerformed(ActionEvent evt) {
        // The form is hidden so it does not go on showing a row from the page being left.
        panelInstalacion.setVisible(false);
        InstalacionBD ibd = new InstalacionBD();
        String orden = (String) comboCriterio.getSelectedItem();
        String concepto = textoBuscar.getText();
        // Steps back one page: with a page size of 10, offset 20 becomes 10 and then 0, where <<
        // is disabled. >> is enabled again because there is now a later page. Empty search text
        // lists the whole table in the chosen order, and otherwise the search is repeated at the
        // new offset.
        numeroFila -= fase;
        ListadoInstalaciones li = new ListadoInstalaciones();
        if (concepto.equals("")) {
            li.prepararTabla(this.getTablaInstalaciones(), this.getJScrollPane1(), orden, numeroFila, fase);

            botonAdelante.setEnabled(true);
            if (numeroFila == 0) {
                botonAtras.setEnabled(false);
            }
        } else {
            Vector<Object> v = ibd.listadoInstalaciones(orden, concepto, numeroFila, fase);
            botonAdelante.setEnabled(true);
            if (numeroFila == 0) {
                botonAtras.setEnabled(false);
            }

            li.prepararTabla(this.getTablaInstalaciones(), this.getJScrollPane1(), v);
        }

        validate();
        repaint();

    }

    /**
     * Avanza hacia adelante visualizando las instalaciones posteriores, según el criterio de
     * búsqueda
     *
     * @param evt evento que se desencadena al pulsar el botón &gt;&gt;.
     *
     */
    private void botonAdelanteActionPerformed(ActionEvent evt) {
        panelInstalacion.setVisible(false);
        InstalacionBD ibd = new InstalacionBD();
        String orden = (String) comboCriterio.getSelectedItem();
        String concepto = textoBuscar.getText();
        // Moves one page forward and disables >> when no row lies past the new page. With a page
        // size of 10 and 25 rows, offset 10 gives 20 < 25, so >> stays on. Offset 20 gives 30 >=
        // 25, so it turns off while rows 20 to 24 are shown.
        numeroFila += fase;

        ListadoInstalaciones li = new ListadoInstalaciones();
        if (concepto.equals("")) {
            li.prepararTabla(this.getTablaInstalaciones(), this.getJScrollPane1(), orden, numeroFila, fase);

            botonAtras.setEnabled(true);
            if ((numeroFila + fase) >= ibd.numeroInstalaciones()) {
                botonAdelante.setEnabled(false);
            }
        } else {
            // For a search, the count is taken with the same criterion and text as the listing, so
            // the last-page test matches the filtered results rather than the whole table.
            Vector<Object> v = ibd.listadoInstalaciones(orden, concepto, numeroFila, fase);
            botonAtras.setEnabled(true);
            if ((numeroFila + fase) >= ibd.numeroInstalaciones(orden, concepto)) {
                botonAdelante.setEnabled(false);
            }
            li.prepararTabla(this.getTablaInstalaciones(), this.getJScrollPane1(), v);

        }

        validate();
        repaint();
    }

    /**
     * Muestra los certificados e informes pertenecientes a una instalación
     *
     * @param evt evento que se desencadena al pulsar el botón certificados.
     *
     */
    private void botonCertificadosActionPerformed(ActionEvent evt) {
        // The installation is loaded again from the selected row rather than taken from iv, so it
        // follows whatever row is selected now. The certificates window gets that record and is
        // centred on the screen before it is shown.
        InstalacionBD ibd = new InstalacionBD();
        String nombre = tablaInstalaciones.getValueAt(tablaInstalaciones.getSelectedRow(), 0).toString();
        String cliente = tablaInstalaciones.getValueAt(tablaInstalaciones.getSelectedRow(), 1).toString();
        Cliente c = ClienteBD.getClienteBD().obtenerClientePorNombre(cliente);
        Instalacion i = ibd.obtenerInstalacion(nombre, c.getIdCliente());
        PanelCertificadosInformes certificados = new PanelCertificadosInformes(i);
        WindowUtils.centerOnScreen(certificados);
        certificados.setVisible(true);
    }

    /**
     * Borra la instalación seleccionada previa confirmación
     *
     * @param evt evento que se desencadena al pulsar el botón borrar.
     *
     */
    private void botonBorrarActionPerformed(ActionEvent evt) {

        // The confirmation quotes the name from column 0 of the selected row. Nothing is deleted
        // unless the user presses OK.
        int resultado = JOptionPane.showConfirmDialog(this,
                "Se va a proceder al borrado de la Instalacion: \""
                + tablaInstalaciones.getValueAt(tablaInstalaciones.getSelectedRow(), 0) + "\"" + "\n\r"
                + "\u00bfEst\u00e1 Ud. seguro?" + "\n\r",
                "Borrado de Instalacion", JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE);
        if (resultado == JOptionPane.OK_OPTION) {

            InstalacionBD ibd = new InstalacionBD();
            String nombre = tablaInstalaciones.getValueAt(tablaInstalaciones.getSelectedRow(), 0).toString();
            String cliente = tablaInstalaciones.getValueAt(tablaInstalaciones.getSelectedRow(), 1).toString();
            Cliente c = ClienteBD.getClienteBD().obtenerClientePorNombre(cliente);
            Instalacion i = ibd.obtenerInstalacion(nombre, c.getIdCliente());

            // no se borra si hay máquinas o correctivos asociados
            MaquinaBD mbd = new MaquinaBD();
            // Deletion is refused while any machine is linked to the installation, and then while
            // any corrective is linked. The installation is removed by its id only when both lists
            // are empty.
            Vector<Object> v = mbd.listadoMaquinasInstalacion(i);
            if (v.size() > 0) {
                JOptionPane.showMessageDialog(this,
                        "No se puede borrar de la Instalacion: \""
                        + i.getNombreInstalacion()
                        + "\""
                        + " Porque posee Maquinas asociadas."
                        + "\n\r"
                        + "Si desea Borrarla elimine primero estas.",
                        "Borrado de Instalacion", JOptionPane.WARNING_MESSAGE);

            } else {
                CorrectivoBD corbd = new CorrectivoBD();
                Vector<Object> v2 = corbd.listadoCorrectivosInstalacion(i);

                if (v2.size() > 0) {
                    JOptionPane.showMessageDialog(this,
                            "No se puede borrar de la Instalacion: \""
                            + i.getNombreInstalacion()
                            + "\""
                            + " Porque posee Correctivos asociados."
                            + "\n\r"
                            + "Si desea Borrarla elimine primero estos.",
                            "Borrado de Instalacion", JOptionPane.WARNING_MESSAGE);
                } else {

                    ibd.bajaInstalacion_nuevo_poridinstalacion(i.getIdInstalacion());

                    ListadoInstalaciones li = new ListadoInstalaciones();
                    // The list is reloaded with the two-argument prepararTabla. numeroFila and the
                    // enabled state of the arrows are left as they were.
                    li.prepararTabla(this.tablaInstalaciones, this.getJScrollPane1());
                    panelInstalacion.setVisible(false);
                    validate();
                    repaint();
                }
            }

        }
    }

    /**
     * Registra una nueva instalación
     *
     * @param evt evento que se desencadena al pulsar el botón alta.
     *
     */
    private void botonAltaActionPerformed(ActionEvent evt) {

        // Vigencia and Importe are validated here, the dates further down. isInt rejects "", "3.5" and " 3". isFloat
        // accepts "12.5" and "-1" but rejects "12,5".
        if (isInt(textoVigencia.getText()) == false) {
            JOptionPane mensaje = new JOptionPane();
            Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
            mensaje.setLocation(screenSize.width / 2 - mensaje.getSize().width / 2, screenSize.height / 2 - mensaje.getSize().height / 2);
            // With a null parent the warning is centred on the screen instead of on this panel.
            JOptionPane.showMessageDialog(null, "El Campo Vigencia ha de ser un número entero", "Aviso", JOptionPane.WARNING_MESSAGE);
        } else if (isFloat(textoImporte.getText()) == false) {
            JOptionPane mensaje = new JOptionPane();
            Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
            mensaje.setLocation(screenSize.width / 2 - mensaje.getSize().width / 2, screenSize.height / 2 - mensaje.getSize().height / 2);
            JOptionPane.showMessageDialog(null, "El Campo Importe ha de ser un número", "Aviso", JOptionPane.WARNING_MESSAGE);
        } else {
            // From here the record is built from the form: the dates are checked, then the client,
            // technician, locality and companies are turned into ids, and altaInstalacion stores
            // the result.
            TecnicoBD tbd = new TecnicoBD();
            InstalacionBD ibd = new InstalacionBD();

            Instalacion i = new Instalacion();
            i.setAdministradorInstalacion(textoAdministrador.getText());
            i.setContactoInstalacion(textoContacto.getText());
            try {
                // An empty chooser gives a null date, and formatting null throws. The catch
                // records the message, shows it and stops before anything is saved.
                String Fech1 = new SimpleDateFormat("dd/MM/yyyy").format(DateAlta.getDate());
                i.setFechaAltaInstalacion(Fecha.parse(Fech1));
            } catch (Exception ex) {
                Error = true;
                TipoError = "Modifique las fechas de Alta, no es correcta.";
                JOptionPane.showMessageDialog(this, TipoError, "Aviso", JOptionPane.WARNING_MESSAGE);
                return;
            }
            try {
                String Fech2 = new SimpleDateFormat("dd/MM/yyyy").format(DateContrato.getDate());
                i.setFechaContratoInstalacion(Fecha.parse(Fech2));
            } catch (Exception ex) {
                Error = true;
                TipoError = "Modifique la fecha de Garantía, no es correcta.";
                JOptionPane.showMessageDialog(this, TipoError, "Aviso", JOptionPane.WARNING_MESSAGE);
                return;
            }

            // The client and technician ids are looked up from the names now selected in their
            // combos.
            i.setIdClienteInstalacion(
                    ClienteBD.getClienteBD().obtenerClientePorNombre(this.comboCliente.getSelectedItem().toString()).getIdCliente());
            i.setIdTecnicoInstalacion(tbd.obtenerTecnico(this.comboTecnico.getSelectedItem().toString()).getIdTecnico());
            // Importe has passed isFloat, so Double.parseDouble accepts it too. Vigencia has
            // passed isInt, so Integer.parseInt cannot fail on it here.
            i.setImporteInstalacion(Double.parseDouble(this.textoImporte.getText()));
            i.setNombreInstalacion(this.textoNombre.getText());
            i.setTelefonoAdministradorInstalacion(this.textoTelefonoAdministrador.getText());
            i.setTelefonoContatoInstalacion(this.textoTelefonoContacto.getText());
            i.setVigenciaInstalacion(Integer.parseInt(this.textoVigencia.getText()));
            i.setDireccion(this.textoDireccion.getText());
            i.setCp(this.textoCP.getText());
            i.setObservaciones(this.textoObservaciones.getText());
            i.setEmailAdministrativo(this.textoEmail.getText());
            LocalidadBD lbd = new LocalidadBD();

            // The locality id needs both names: the province name is turned into its id, and the
            // locality is looked up by its name within that province. Localities with the same
            // name in different provinces therefore give different ids.
            int idLocalidad = lbd.obtenerLocalidad(this.comboLocalidad.getSelectedItem().toString(), new ProvinciaBD().obtenerIdProvincia(this.comboProvincia.getSelectedItem().toString())).getIdLocalidad();

            i.setIdLocalidad(idLocalidad);
            /* Datos Proyecto */
            i.setProyecto(this.checkboxProyecto.isSelected());

            i.setNumeroRegistroInstalacion(this.textoRegistro.getText());
            i.setProyectista(this.textoProyectista.getText());
            i.setNumeroColegiado(this.textoNCole.getText());
            i.setColegiOficial(this.textoColeOfic.getText());
            i.setCertificadoObra(this.textoEmitido.getText());
            i.setTipoCalefacion(this.checkboxCale.isSelected());
            i.setTipoACS(this.checkboxACS.isSelected());
            i.setTipoClimaticacion(this.checkboxCli.isSelected());
            // Potencia and Nº Usu are trimmed and parsed with no earlier check. Text such as "abc"
            // throws NumberFormatException out of this handler before altaInstalacion runs, so
            // nothing is saved.
            i.setPotencia(
                    Integer.parseInt(this.textoPotencia.getText().trim()));
            i.setClaseLocal(this.textoClaseLocal.getText());
            i.setNum_usuarios(Integer.parseInt(this.textoNUsu.getText().trim()));

            // Mantenedor e instalador
            DatosMantenedor dmant = (DatosMantenedor) this.comboMantenedora.getSelectedItem();
            int iddmant = dmant.getidDatosMantenedor();
            DatosInstalador dinst = (DatosInstalador) this.comboInstaladora.getSelectedItem();
            int iddinst = dinst.getIdDatosInstalador();
            i.setIdDatosMantenedor(iddmant);
            i.setIdDatosInstalador(iddinst);
            ibd.altaInstalacion(i);

            ListadoInstalaciones li = new ListadoInstalaciones();
            // After saving, the list is reloaded with the two-argument prepararTabla, and the form
            // is reset and hidden, ready for the next action.
            li.prepararTabla(this.tablaInstalaciones, this.jScrollPane1);
            this.vaciarPanelInstalaciones();
            panelInstalacion.setVisible(false);
            validate();
            repaint();

        }
    }

    /**
     * Returns true only for text that Integer.parseInt accepts: an optional sign and decimal
     * digits within int range. "2147483648" overflows and is rejected.
     */
    private static boolean isInt(String cadena) {
        try {
            Integer.parseInt(cadena);
            return true;
        } catch (NumberFormatException nfe) {
            return false;
        }
    }

    /**
     * Returns true for any text that Float.parseFloat accepts. That includes exponent forms such
     * as "1e3", the words "NaN" and "Infinity", and text with spaces around it, which
     * Float.parseFloat trims.
     */
    private static boolean isFloat(String cadena) {
        try {
            Float.parseFloat(cadena);
            return true;
        } catch (NumberFormatException nff) {
            return false;
        }
    }

    /**
     * Actualiza los datos de la instalación
     *
     * @param evt evento que se desencadena al pulsar el botón modificar.
     *
     */
    private void botonModificarActionPerformed(ActionEvent evt) {

        // Rebuilds the installation from the form and passes it, with iv, to modificarInstalacion.
        // Vigencia and Importe are checked first; non-numeric Potencia or Nº Usu throws
        // NumberFormatException before anything is saved.
        if (isInt(textoVigencia.getText()) == false) {
            // Each failed check shows its warning and returns at once, before any object is built.
            JOptionPane.showMessageDialog(null, "El Campo Vigencia ha de ser un número entero", "Aviso", JOptionPane.WARNING_MESSAGE);
            return;
        }
        if (isFloat(textoImporte.getText()) == false) {
            JOptionPane.showMessageDialog(null, "El Campo Importe ha de ser un número", "Aviso", JOptionPane.WARNING_MESSAGE);
            return;
        }
        TecnicoBD tbd = new TecnicoBD();
        InstalacionBD ibd = new InstalacionBD();
        Instalacion i = new Instalacion();
        // Nothing is copied from iv into the new record, so a field the user cleared in the form
        // is saved as cleared.
        i.setAdministradorInstalacion(textoAdministrador.getText());
        i.setContactoInstalacion(textoContacto.getText());
        try {
            String Fech1 = new SimpleDateFormat("dd/MM/yyyy").format(DateAlta.getDate());
            i.setFechaAltaInstalacion(Fecha.parse(Fech1));
        } catch (Exception ex) {
            Error = true;
            TipoError = "Modifique las fechas de Alta, no es correcta.";
            JOptionPane.showMessageDialog(this, TipoError, "Aviso", JOptionPane.WARNING_MESSAGE);
            return;
        }
        try {
            String Fech2 = new SimpleDateFormat("dd/MM/yyyy").format(DateContrato.getDate());
            i.setFechaContratoInstalacion(Fecha.parse(Fech2));
        } catch (Exception ex) {
            Error = true;
            TipoError = "Modifique la fecha de Garantía, no es correcta.";
            JOptionPane.showMessageDialog(this, TipoError, "Aviso", JOptionPane.WARNING_MESSAGE);
            return;
        }

        // The client, technician, locality and company lookups work exactly as in Alta, from the
        // names and objects now selected in the combos.
        i.setIdClienteInstalacion(
               ClienteBD.getClienteBD().obtenerClientePorNombre(this.comboCliente.getSelectedItem().toString()).getIdCliente());
        i.setIdTecnicoInstalacion(tbd.obtenerTecnico(this.comboTecnico.getSelectedItem().toString()).getIdTecnico());
        i.setImporteInstalacion(Double.parseDouble(this.textoImporte.getText()));
        i.setNombreInstalacion(this.textoNombre.getText());
        i.setTelefonoAdministradorInstalacion(this.textoTelefonoAdministrador.getText());
        i.setTelefonoContatoInstalacion(this.textoTelefonoContacto.getText());
        i.setVigenciaInstalacion(Integer.parseInt(this.textoVigencia.getText()));
        i.setDireccion(this.textoDireccion.getText());
        i.setCp(this.textoCP.getText());
        i.setObservaciones(this.textoObservaciones.getText());
        i.setEmailAdministrativo(this.textoEmail.getText());

        /* Datos Proyecto */
        i.setProyecto(this.checkboxProyecto.isSelected());

        i.setNumeroRegistroInstalacion(this.textoRegistro.getText());
        i.setProyectista(this.textoProyectista.getText());
        i.setNumeroColegiado(this.textoNCole.getText());
        i.setColegiOficial(this.textoColeOfic.getText());
        i.setCertificadoObra(this.textoEmitido.getText());
        i.setTipoCalefacion(this.checkboxCale.isSelected());
        i.setTipoACS(this.checkboxACS.isSelected());
        i.setTipoClimaticacion(this.checkboxCli.isSelected());
        i.setPotencia(Integer.parseInt(this.textoPotencia.getText().trim()));
        i.setClaseLocal(this.textoClaseLocal.getText());
        i.setNum_usuarios(Integer.parseInt(this.textoNUsu.getText().trim()));

        DatosMantenedor dmant = (DatosMantenedor) this.comboMantenedora.getSelectedItem();
        int iddmant = dmant.getidDatosMantenedor();
        DatosInstalador dinst = (DatosInstalador) this.comboInstaladora.getSelectedItem();
        int iddinst = dinst.getIdDatosInstalador();
        i.setIdDatosMantenedor(iddmant);
        i.setIdDatosInstalador(iddinst);

        // Here the locality is resolved after the companies, the reverse of Alta. The order does
        // not change the record that is built.
        LocalidadBD lbd = new LocalidadBD();
        int idLocalidad = lbd.obtenerLocalidad(this.comboLocalidad.getSelectedItem().toString(), new ProvinciaBD().obtenerIdProvincia(this.comboProvincia.getSelectedItem().toString())).getIdLocalidad();
        i.setIdLocalidad(idLocalidad);

        // iv is the installation loaded by the last row click, and the values in i replace it.
        // Modificar is shown only after such a click, so iv is set by the time this runs.
        ibd.modificarInstalacion(i, iv);

        ListadoInstalaciones li = new ListadoInstalaciones();
        // The list is reloaded with the two-argument overload, and then the form is cleared and
        // hidden.
        li.prepararTabla(this.tablaInstalaciones, this.jScrollPane1);
        vaciarPanelInstalaciones();
        panelInstalacion.setVisible(false);
        validate();
        repaint();

    }

    /**
     * Installation loaded by the most recent row click, used by Modificar as the record to
     * replace. It is null until the first click.
     */
    Instalacion iv = null;
    /**
     * Character shown in the empty positions of both date choosers' ##/##/#### mask.
     */
    char caracter = '_';
    /**
     * Set to true when Alta or Modificar rejects a date, together with TipoError, which holds the
     * warning text that was shown.
     */
    boolean Error = false;
    String TipoError = "";
}
