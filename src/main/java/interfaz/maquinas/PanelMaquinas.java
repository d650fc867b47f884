/*
 * Swing panel for maintaining the machines of an installation. At the top is a paged, searchable
 * table of installations; below it are a combo with the selected installation's machines and a
 * form with two value tables (characteristics and start-up values) whose rows depend on the
 * machine's protocol. Clicking an installation row stores its id in IdInstalacion and loads its
 * machines; picking a machine fills the form, and the Nueva, Alta, Modificar and Borrar buttons
 * insert, update or delete through the basedatos classes and then reload the combo and form from
 * the database. Stored values are matched to table rows by the name in the first column, not by
 * position. Instance fields such as mv, IdInstalacion, numeroFila, Error and TipoError carry state
 * between handlers, and the two Acceso flags let the combo listeners react only after a mouse
 * click.
 */
package interfaz.maquinas;

import basedatos.ClienteBD;
import basedatos.InstalacionBD;
import basedatos.MaquinaBD;
import basedatos.Maquina_CaracteristicaBD;
import basedatos.MaquinasCorrectivoBD;
import basedatos.PreventivoBD;
import basedatos.ProtocoloBD;
import basedatos.Protocolo_CaracteristicaBD;
import basedatos.Protocolo_MantenimientoBD;
import basedatos.puestaEnMarchaBD;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.PageSize;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfWriter;
import com.toedter.calendar.JDateChooser;

import interfaz.utilidades.ListadoInstalaciones;
import interfaz.utilidades.ListadoMaquina_Caracteristicas;
import interfaz.utilidades.ListadoMaquina_Mantenimientos;
import interfaz.utilidades.ListadoMaquinas;
import interfaz.utilidades.ListadoProtocolos;
import interfaz.utilidades.TablaConfiguracionAPDF;
import interfaz.utilidades.TablaMaquinasAPDF;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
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
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

import negocio.Cliente;
import negocio.Fecha;
import negocio.Instalacion;
import negocio.Maquina;
import negocio.Maquina_Caracteristica;
import negocio.Protocolo;
import negocio.Protocolo_Caracteristica;
import negocio.Protocolo_Mantenimiento;
import negocio.PuestaEnMarcha;

import utilidades.constantes.constantes;
import utilidades.log.AmiCYFlog;


/**
 * All work happens inside the listeners wired in initComponents, which call the basedatos classes
 * directly and then refresh the widgets from what those calls return.
 */
public class PanelMaquinas extends JPanel {
    
	private static final long serialVersionUID = 6476033654819332060L;
	/**
	 * Offset of the first installation row of the page shown in tablaInstalaciones; 0 is the first
	 * page. Adelante and Atras move it by fase before loading, while Buscar and Todas put it back
	 * to 0.
	 */
	int numeroFila=0;
    /**
     * Page size for the installation listing, taken from constantes.NUM_REG. It is both the number
     * of rows asked from InstalacionBD per page and the step applied to numeroFila.
     */
    int fase = constantes.NUM_REG;

    /**
     * Logger used for the deletions and insertions done by a protocol change in Modificar, and for
     * the exceptions caught by the Alta, Modificar and Borrar handlers.
     */
    private AmiCYFlog log = new AmiCYFlog();
    
    /**
     * Builds the widgets and keeps the machine area hidden until an installation is clicked. It
     * then fills the protocol combo and shows the first page of all installations, ordered by the
     * criterion selected in comboCriterio. Atras starts disabled because numeroFila is 0, and
     * Adelante is enabled only when the total count is larger than one page.
     */
    public PanelMaquinas() {
        initComponents();
        panelMaquinas.setVisible(false);
        panelSeleccionMaquina.setVisible(false);
        botonAdelante.setEnabled(true);
        botonAtras.setEnabled(false);//al principio del listado
        // The protocol combo is filled from the database here, before any handler reads it;
        // botonNuevo, botonAlta and botonModificar cast its selection to Protocolo.
        ListadoProtocolos lp = new ListadoProtocolos();
        lp.cargarCombo2(comboProtocolo);
        InstalacionBD ibd = new InstalacionBD();
        
        // Example: if fase were 10 and there were exactly 10 installations, 10 >= 10 holds and
        // both arrows stay disabled; with 11 installations, Adelante is enabled so the eleventh
        // can be reached.
        if(fase>=ibd.numeroInstalaciones()){//si tiene menos registros
            botonAdelante.setEnabled(false);//deshabilita botón ->
            botonAtras.setEnabled(false);//deshabilita <-
        }else{
            botonAdelante.setEnabled(true);//habilita botón ->
            botonAtras.setEnabled(false);//deshabilita <-
        }
        ListadoInstalaciones li = new ListadoInstalaciones();
        // The selected criterion string is handed unchanged to InstalacionBD, both for ordering
        // the full list here and for the search calls in Buscar and the arrow handlers.
        String orden = (String) comboCriterio.getSelectedItem();
        // This prepararTabla overload takes order, offset and page size and runs the query itself;
        // the search paths use the overload that takes a Vector they fetched themselves.
        li.prepararTabla(getTablaInstalaciones(),getJScrollPane1(),orden,numeroFila,fase);
    }
    
    /**
     * Resets the form for a new machine: first protocol, first type, empty texts, Control de
     * Energía off, alta date set to today and no garantía date. The minimum selectable garantía
     * date is taken from the new alta date, so the calendar cannot offer an earlier day. Because
     * fechaGarantia is left null, Alta reports the garantía date as invalid until the user picks
     * one.
     */
    public void vaciarPanelMaquinas(){
    	
    	comboProtocolo.setSelectedIndex(0);
		comboTipo.setSelectedIndex(0);
		textoNombreMaquina.setText("");
		textoObservaciones.setText("");
		textoNumeroMaquinas.setText("");
		CheckBoxEnergia.setSelected(false);
		Date fechahoy = new Date();
		fechaAlta.setDate(fechahoy);
		fechaGarantia.setMinSelectableDate(fechaAlta.getDate()) ;
		fechaGarantia.setDate(null);
    }

    /**
     * Exposed so the table and its scroll pane can be handed to the ListadoInstalaciones helpers.
     */
    public JTable getTablaInstalaciones() {
        return tablaInstalaciones;
    }

    /**
     * Only the field is reassigned; the JTable already placed in jScrollPane1 and wired to the
     * click listener stays on screen.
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
     * Creates every widget, installs the table models and listeners, and lays out three stacked
     * areas with GroupLayout: the installation table with its search and paging row, the machine
     * selection strip, and the machine form. The date choosers read the caracter field, which
     * already holds '_' at this point because Java runs field initializers before the constructor
     * body.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        jScrollPane1 = new JScrollPane();
        tablaInstalaciones = new JTable();
        comboCriterio = new JComboBox<String>();
        textoBuscar = new JTextField();
        botonBuscar = new JButton();
        botonTodos = new JButton();
        botonAtras = new JButton();
        botonAdelante = new JButton();
        panelSeleccionMaquina = new JPanel();
        comboMaquinas = new JComboBox<String>();
        labelSelMaquina = new JLabel();
        botonNuevo = new JButton();
        botonImprimir = new JButton();
        panelMaquinas = new JPanel();
        panelscrollCarct = new JScrollPane();
        tablaCaracteristicas = new JTable();
        panelscrollMarcha = new JScrollPane();
        tablaPuestaEnMarcha = new JTable();
        botonModificar = new JButton();
        botonAlta = new JButton();
        botonBorrar = new JButton();
        PanelDatosMaquina = new JPanel();
        comboProtocolo = new JComboBox<String>();
        jScrollPane2 = new JScrollPane();
        textoObservaciones = new JTextArea();
        labelnumero = new JLabel();
        labelFechaGarantia = new JLabel();
        textoNumeroMaquinas = new JTextField();
        // The chooser shows dates as dd/MM/yyyy; its input mask takes two digits, two digits and
        // four digits, with caracter shown in the positions not yet typed.
        fechaAlta = new JDateChooser("dd/MM/yyyy", "##/##/####", caracter);
        labelFechaAlta = new JLabel();
        jLabel5 = new JLabel();
        textoNombreMaquina = new JTextField();
        labeltipo = new JLabel();
        fechaGarantia = new JDateChooser("dd/MM/yyyy", "##/##/####",caracter);
        comboTipo = new JComboBox<String>();
        labelObservaciones = new JLabel();
        labelNombreMaquina = new JLabel();
        LabelEnergia = new JLabel();
        CheckBoxEnergia = new JCheckBox();

        jScrollPane1.setBorder(BorderFactory.createTitledBorder(null,
				"Listado Instalaciones", TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION, new Font("Arial", 1, 12),
				new Color(0, 0, 0)));
        
        
        // The model starts with four empty rows and no editable cell, so a click selects a row
        // instead of opening an editor. The click handler reads column 0 (installation name) and
        // column 1 (client name) of the selected row.
        tablaInstalaciones.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null},
                {null, null, null},
                {null, null, null},
                {null, null, null}
            },
            new String [] {
                "Instalación", "Cliente", "Fecha de alta"
            }
        ) {

			private static final long serialVersionUID = -1669109012282708202L;
            boolean[] canEdit = new boolean [] {
                false, false, false
            };

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        // Column reordering is off because the handlers read cells by view column index; if a
        // column were dragged, index 0 or 1 would return a different value.
        tablaInstalaciones.getTableHeader().setReorderingAllowed(false);
        // In this class a mouse click is the only thing that loads the clicked installation's
        // machines into the lower area.
        tablaInstalaciones.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                tablaInstalacionesMouseClicked(evt);
            }
        });
        jScrollPane1.setViewportView(tablaInstalaciones);
        
        // The four criteria are sent as text to InstalacionBD's listing and count calls, both for
        // ordering and for searching.
        comboCriterio.setModel(new DefaultComboBoxModel<String>(
				new String[] { "Dirección", "Instalación", "Cliente",
						"Fecha Alta" }));

        //botonBuscar
        botonBuscar.setText("Buscar");
        botonBuscar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                botonBuscarActionPerformed(evt);
            }
        });
        
        //botonTodos
        botonTodos.setText("Todas");
        botonTodos.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                botonTodosActionPerformed(evt);
            }
        });
        //botonAtras
        botonAtras.setText("<<");
        botonAtras.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                botonAtrasActionPerformed(evt);
            }
        });
        //botonAdelante
        botonAdelante.setText(">>");
        botonAdelante.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                botonAdelanteActionPerformed(evt);
            }
        });
        //panelSeleccionMaquina
        panelSeleccionMaquina.setBorder(BorderFactory.createTitledBorder(null,
				"Máquinas en la instalación",
				TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION, new Font("Arial", 1, 12),
				new Color(0, 0, 0)));
        
        // Starts with one text entry only; the handlers fill the combo through
        // ListadoMaquinas.cargarCombo2 and read its selection back as a Maquina.
        comboMaquinas.setModel(new DefaultComboBoxModel<String>(
				new String[] { "Seleccionar..." }));
        // The mouse listener only raises AccesoCombo, and the item listener below then lets the
        // next selected item through. The click has to come before the selection change, or the
        // form is not refreshed.
        comboMaquinas.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                comboMaquinasMouseClicked(evt);
            }
        });
        comboMaquinas.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                // Only ItemEvent.SELECTED passes, so the DESELECTED event for the previous item is
                // ignored. AccesoCombo lets through only a change that follows a mouse click, and
                // skips reloads done by code.
                if(evt.getStateChange()==ItemEvent.SELECTED){
                    if(AccesoCombo){
                        comboMaquinasItemStateChanged(evt);
                    }
                }
            }
        });
        labelSelMaquina.setFont(new Font("Arial", 1, 12));
        labelSelMaquina.setText("Seleccionar Máquina");

        botonNuevo.setText("Nueva");
        botonNuevo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                botonNuevoActionPerformed(evt);
            }
        });

        //botonImprimir
        botonImprimir.setText("Imprimir");
        botonImprimir.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                botonImprimirActionPerformed(evt);
            }
        });

        // Selection strip: the label and the combo, which has a fixed preferred width, sit on the
        // left; a stretchable gap pushes Imprimir and Nueva to the right edge.
        GroupLayout panelSeleccionMaquinaLayout = new GroupLayout(panelSeleccionMaquina);
        panelSeleccionMaquina.setLayout(panelSeleccionMaquinaLayout);
        panelSeleccionMaquinaLayout.setHorizontalGroup(
            panelSeleccionMaquinaLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelSeleccionMaquinaLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(labelSelMaquina)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(comboMaquinas, GroupLayout.PREFERRED_SIZE, 338, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 394, Short.MAX_VALUE)
                .addComponent(botonImprimir)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(botonNuevo)
                .addContainerGap())
        );
        panelSeleccionMaquinaLayout.setVerticalGroup(
            panelSeleccionMaquinaLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelSeleccionMaquinaLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelSeleccionMaquinaLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(comboMaquinas, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(labelSelMaquina)
                    .addComponent(botonNuevo)
                    .addComponent(botonImprimir))
                .addContainerGap(6, Short.MAX_VALUE))
        );

        //panelMaquinas
        panelMaquinas.setBorder(BorderFactory.createTitledBorder(null,
				"Modificar Máquina", TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION, new Font("Arial", 1, 12),
				new Color(0, 0, 0)));

        labelNombreMaquina.setFont(new Font("Arial", 1, 12));
        labelNombreMaquina.setText("Máquina/Aparato");

        labelFechaAlta.setFont(new Font("Arial", 1, 12));
        labelFechaAlta.setText("Fecha");

        labelFechaGarantia.setFont(new Font("Arial", 1, 12));
        labelFechaGarantia.setText("Garantía");

        labelObservaciones.setFont(new Font("Arial", 1, 12));
        labelObservaciones.setText("Observaciones");

        textoObservaciones.setColumns(20);
        textoObservaciones.setRows(5);
        jScrollPane2.setViewportView(textoObservaciones);

        jLabel5.setFont(new Font("Arial", 1, 12));
        jLabel5.setText("Protocolo");

        comboProtocolo.setModel(new DefaultComboBoxModel<String>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        // This combo uses the same click-then-select gate as the machine combo. A click raises
        // AccesoComboProtocolo, and the next SELECTED event rebuilds the value tables for the
        // chosen protocol and lowers the flag. setSelectedItem calls made while a machine is being
        // loaded therefore do not rebuild the tables while the flag is down.
        comboProtocolo.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                comboProtocoloMouseClicked(evt);
            }
        });
        comboProtocolo.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                if(evt.getStateChange()==ItemEvent.SELECTED){
                    if(AccesoComboProtocolo){
                        comboProtocoloItemStateChanged(evt);
                    }
                }
            }
        });

        panelscrollCarct.setBorder(BorderFactory.createTitledBorder(null,
				"Características", TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION, new Font("Arial", 1, 12),
				new Color(0, 0, 0)));

        // Column 0 holds the characteristic name from the protocol and is read-only; column 1
        // holds the machine's value and is the only editable column. The name in column 0 is the
        // key used to match stored values to rows, both when loading and when saving.
        tablaCaracteristicas.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null},
                {null, null},
                {null, null}
            },
            new String [] {
                "Caracteristica", "Valor"
            }
        ) {
			private static final long serialVersionUID = 7057876954578571671L;
			Class[] types = new Class [] {
                java.lang.String.class, java.lang.String.class
            };
            boolean[] canEdit = new boolean [] {
                false, true
            };

            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        // Reordering is off here too, since loading and saving address the name and value columns
        // by index 0 and 1.
        tablaCaracteristicas.getTableHeader().setReorderingAllowed(false);
        panelscrollCarct.setViewportView(tablaCaracteristicas);

        panelscrollMarcha.setBorder(BorderFactory.createTitledBorder(null,
				"Puesta en Marcha", TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION, new Font("Arial", 1, 12),
				new Color(0, 0, 0)));

        // The columns are the maintenance task name (the key used for matching), its frequency as
        // an Integer (read-only) and the editable start-up value. Only column 2 is written back by
        // Alta and Modificar.
        tablaPuestaEnMarcha.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null},
                {null, null, null},
                {null, null, null},
                {null, null, null},
                {null, null, null},
                {null, null, null}
            },
            new String [] {
                "Mantenimiento", "Frecuencia", "Valor"
            }
        ) {
			private static final long serialVersionUID = -5299966470368347200L;
			Class[] types = new Class [] {
                java.lang.String.class, java.lang.Integer.class, java.lang.String.class
            };
            boolean[] canEdit = new boolean [] {
                false, false, true
            };

            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        // Reordering is off so that index 0 stays the task name and index 2 the value that the
        // handlers read and write.
        tablaPuestaEnMarcha.getTableHeader().setReorderingAllowed(false);
        panelscrollMarcha.setViewportView(tablaPuestaEnMarcha);
        // The frequency and value columns are pinned at 150 pixels (minimum, preferred and maximum
        // all equal), so widening the panel only widens the task name column.
        tablaPuestaEnMarcha.getColumnModel().getColumn(0).setPreferredWidth(600);
        tablaPuestaEnMarcha.getColumnModel().getColumn(1).setMinWidth(150);
        tablaPuestaEnMarcha.getColumnModel().getColumn(1).setPreferredWidth(150);
        tablaPuestaEnMarcha.getColumnModel().getColumn(1).setMaxWidth(150);
        tablaPuestaEnMarcha.getColumnModel().getColumn(2).setMinWidth(150);
        tablaPuestaEnMarcha.getColumnModel().getColumn(2).setPreferredWidth(150);
        tablaPuestaEnMarcha.getColumnModel().getColumn(2).setMaxWidth(150);

        // The load and save handlers format and parse the chooser's date with this same dd/MM/yyyy
        // pattern.
        fechaAlta.setDateFormatString("dd/MM/yyyy");
        // Any property change on the alta chooser, not only a new date, runs
        // fechaAltaPropertyChange, which moves the garantía chooser's minimum to the alta date.
        fechaAlta.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                fechaAltaPropertyChange(evt);
            }
        });

        //botonModificar
        botonModificar.setText("Modificar");
        botonModificar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                botonModificarActionPerformed(evt);
            }
        });

        //botonAlta
        botonAlta.setText("Alta");
        botonAlta.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                botonAltaActionPerformed(evt);
            }
        });

        //botonBorrar
        botonBorrar.setText("Borrar");
        botonBorrar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                botonBorrarActionPerformed(evt);
            }
        });

        labelnumero.setFont(new Font("Arial", 1, 12));
        labelnumero.setText("Nº Máquinas/Aparatos");

        labeltipo.setFont(new Font("Arial", 1, 12));
        labeltipo.setText("Tipo");

        // These strings are what gets stored as the machine type, because Alta and Modificar save
        // comboTipo's selection as text. When a machine is loaded, its type is selected by value;
        // a stored type equal to neither entry leaves the combo's previous selection in place.
        comboTipo.setModel(new DefaultComboBoxModel<String>(new String[] { "Frio", "Calor" }));

        LabelEnergia.setFont(new Font("Arial", 1, 12));
        LabelEnergia.setText("Control de Energía:");

        // Form layout: a column of labels, then a column with the name, the two date choosers
        // beside Nº and Tipo, the protocol and the energy checkbox, with the observaciones area
        // stretching on the right.
        GroupLayout PanelDatosMaquinaLayout = new GroupLayout(PanelDatosMaquina);
        PanelDatosMaquina.setLayout(PanelDatosMaquinaLayout);
        PanelDatosMaquinaLayout.setHorizontalGroup(
            PanelDatosMaquinaLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(PanelDatosMaquinaLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(PanelDatosMaquinaLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(labelNombreMaquina)
                    .addComponent(labelFechaAlta)
                    .addComponent(jLabel5)
                    .addComponent(labelFechaGarantia, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE)
                    .addComponent(LabelEnergia))
                .addGap(27, 27, 27)
                .addGroup(PanelDatosMaquinaLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                	.addGroup(PanelDatosMaquinaLayout.createSequentialGroup()
                    .addGroup(PanelDatosMaquinaLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                        .addComponent(textoNombreMaquina)
                        .addComponent(comboProtocolo, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGroup(PanelDatosMaquinaLayout.createSequentialGroup()
                        .addGroup(PanelDatosMaquinaLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(fechaGarantia, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
		                    .addComponent(fechaAlta, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE))
		                .addGap(27, 27, 27)
		                .addGroup(PanelDatosMaquinaLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
		                    .addComponent(labelnumero)
		                    .addComponent(labeltipo))
                    	.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(PanelDatosMaquinaLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addComponent(textoNumeroMaquinas, GroupLayout.PREFERRED_SIZE, 51, GroupLayout.PREFERRED_SIZE)
                            .addComponent(comboTipo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        	)
                    ) 
					.addGap(48, 48, 48)
                    .addComponent(labelObservaciones)
                    
		        )
			    .addComponent(CheckBoxEnergia)                    
                )                
                .addGap(18, 18, 18)
                .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 330, Short.MAX_VALUE)
                .addContainerGap())
        );
        PanelDatosMaquinaLayout.setVerticalGroup(
            PanelDatosMaquinaLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(PanelDatosMaquinaLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(PanelDatosMaquinaLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(PanelDatosMaquinaLayout.createSequentialGroup()
                        .addGroup(PanelDatosMaquinaLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(labelNombreMaquina)
                            .addComponent(textoNombreMaquina, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(labelObservaciones))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(PanelDatosMaquinaLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addComponent(labelFechaAlta)
                            .addGroup(PanelDatosMaquinaLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
		                        .addComponent(labelnumero)
		                        .addComponent(textoNumeroMaquinas, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                            .addComponent(fechaAlta, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addGap(12,12, 12)
                        .addGroup(PanelDatosMaquinaLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addGroup(PanelDatosMaquinaLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(labeltipo)
                                .addComponent(comboTipo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                            .addComponent(fechaGarantia, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(labelFechaGarantia))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(PanelDatosMaquinaLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(jLabel5)
                            .addComponent(comboProtocolo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 8, Short.MAX_VALUE)
                        .addGroup(PanelDatosMaquinaLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(LabelEnergia)
                            .addComponent(CheckBoxEnergia)
                            ))
                    .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 138, Short.MAX_VALUE))
                .addContainerGap())
        );

        // Stacks the form, the characteristics table (100 pixels high) and the start-up table (103
        // pixels) above the Borrar, Modificar and Alta buttons; each handler shows only the
        // buttons that belong to its mode.
        GroupLayout panelMaquinasLayout = new GroupLayout(panelMaquinas);
        panelMaquinas.setLayout(panelMaquinasLayout);
        panelMaquinasLayout.setHorizontalGroup(
            panelMaquinasLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, panelMaquinasLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelMaquinasLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(PanelDatosMaquina, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(panelscrollMarcha, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 948, Short.MAX_VALUE)
                    .addComponent(panelscrollCarct, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 948, Short.MAX_VALUE)
                    .addGroup(panelMaquinasLayout.createSequentialGroup()
                        .addComponent(botonBorrar)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(botonModificar)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(botonAlta)
                        ))
                .addContainerGap())
        );
        panelMaquinasLayout.setVerticalGroup(
            panelMaquinasLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelMaquinasLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(PanelDatosMaquina, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(panelscrollCarct, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                .addGap(1, 1, 1)
                .addComponent(panelscrollMarcha, GroupLayout.PREFERRED_SIZE, 103, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelMaquinasLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(botonAlta)
                    .addComponent(botonModificar)
                    .addComponent(botonBorrar))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Top level layout: the installation table (120 pixels high), then the search and paging
        // row with a stretch gap before the arrows, then the selection strip and the machine
        // panel.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 984, Short.MAX_VALUE)
                        .addContainerGap())
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addGroup(GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                                .addComponent(comboCriterio, GroupLayout.PREFERRED_SIZE, 114, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(textoBuscar, GroupLayout.PREFERRED_SIZE, 134, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(botonBuscar)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(botonTodos)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 476, Short.MAX_VALUE)
                                .addComponent(botonAtras)
                                .addGap(18, 18, 18)
                                .addComponent(botonAdelante))
                            .addComponent(panelSeleccionMaquina, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(panelMaquinas, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addGap(10, 10, 10)
                        )))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(comboCriterio, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(textoBuscar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(botonBuscar)
                    .addComponent(botonTodos)
                    .addComponent(botonAtras)
                    .addComponent(botonAdelante))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(panelSeleccionMaquina, GroupLayout.PREFERRED_SIZE, 71, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(panelMaquinas, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(84, Short.MAX_VALUE))
        );

    }//GEN-END:initComponents

    /**
     * Loads the clicked installation into the machine area in Modificar mode. The client is looked
     * up by the name in column 1, and the installation by its name in column 0 together with that
     * client's id, so equal installation names under different clients stay apart. AccesoCombo is
     * lowered first so that refilling comboMaquinas does not also run
     * comboMaquinasItemStateChanged; this method fills the form itself.
     */
    private void tablaInstalacionesMouseClicked(MouseEvent evt) {//GEN-FIRST:event_tablaInstalacionesMouseClicked
        //esto se ejecuta al hacer click en la tabla que muestra las instalaciones
        
    	AccesoCombo=false;
        //activamos el panel de mantenimiento de máquinas
        botonModificar.setVisible(true);
        botonBorrar.setVisible(true);
        panelSeleccionMaquina.setVisible(true);
        ((TitledBorder)panelMaquinas.getBorder()).setTitle("Modificar Máquina");
        comboMaquinas.setVisible(true);
        labelSelMaquina.setVisible(true);
        botonImprimir.setVisible(true);
        panelMaquinas.setVisible(true);
        botonModificar.setVisible(true);
        botonBorrar.setVisible(true);
        botonAlta.setVisible(false);
        
        InstalacionBD ibd = new InstalacionBD();//llamada a métodos de base de datos
        Cliente c = ClienteBD.getClienteBD().obtenerClientePorNombre(
                tablaInstalaciones.getValueAt(
                tablaInstalaciones.getSelectedRow(), 1 ).toString());//recogemos el cliente que tiene la instalación
        Instalacion i = ibd.obtenerInstalacion(
                tablaInstalaciones.getValueAt(
                tablaInstalaciones.getSelectedRow(), 0 ).toString(),
                        c.getIdCliente());//obtenemos los datos de la instalación seleccionada
        
        // IdInstalacion is the installation every later handler works on: Alta inserts into it,
        // Modificar and Borrar reload its machines, and Imprimir prints it. This click handler is
        // the only place that assigns it.
        IdInstalacion=i.getIdInstalacion();
        
        ListadoMaquinas lm = new ListadoMaquinas();
        
        // Whatever item is selected after the refill is the machine shown in the form and stored
        // in mv.
        lm.cargarCombo2(comboMaquinas,i);//cargamos el combo comboMaquinas con 
                                        //las máquinas de la instalación seleccionada
        
        if(comboMaquinas.getItemCount()!=0){//si tiene máquinas
            Maquina m = (Maquina) comboMaquinas.getSelectedItem();//recogemos la máquina seleccionada en el combo
            mv=m;//variable global que contiene el objeto máquina seteada
            
            textoNombreMaquina.setText(m.getNombreMaquina());
            textoObservaciones.setText(m.getObservaciones());
            DateFormat df = new SimpleDateFormat("dd/MM/yyyy"); 
            // The stored date's text goes through Fecha.ordenarFecha and is parsed with df's
            // dd/MM/yyyy pattern. If that parse fails, only a stack trace is printed and the
            // chooser keeps the date it had before.
            String fechaAlta=Fecha.ordenarFecha(m.getFechaAltaMaquina().toString());//seteamos la fecha de alta
            try {
                this.fechaAlta.setDate(df.parse(fechaAlta));
            } catch (ParseException e) {
                e.printStackTrace();    
            }
            String fechaGarantia=Fecha.ordenarFecha(m.getFechaGarantiaMaquina().toString());//seteamos la fecha de caducidad de la
                              //garantía de la máquina
            try {
                this.fechaGarantia.setDate(df.parse(fechaGarantia));
            } catch (ParseException e) {
                e.printStackTrace();    
            }

            textoNumeroMaquinas.setText(m.getNumero()+"");    
            CheckBoxEnergia.setSelected(m.isControlEnergia());
            comboTipo.setSelectedItem(m.getTipo());
            // The protocol is fetched by the machine's stored id and selected in comboProtocolo.
            // This selection does not rebuild the tables unless an earlier click left
            // AccesoComboProtocolo raised; the tables are rebuilt explicitly just below.
            ProtocoloBD pbd = new ProtocoloBD();
            Protocolo p = new Protocolo();
            p = pbd.obtenerProtocoloPorId(m.getIdProtocoloMaquina());
            comboProtocolo.setSelectedItem(p);
            
            ListadoMaquina_Caracteristicas lc = new ListadoMaquina_Caracteristicas();  // LIMPIA: Caracteristicas
               // Both tables are laid out for the machine's protocol id, and the loops below then
               // write the machine's stored values into the value cells.
               lc.limpiarTabla(tablaCaracteristicas, panelscrollCarct,p.getIdProtocolo());
           
            
            ListadoMaquina_Mantenimientos lmant = new ListadoMaquina_Mantenimientos();  // LIMPIA: Puesta en marcha
            lmant.limpiarTablaPuestaEnMarcha(tablaPuestaEnMarcha, panelscrollMarcha,p.getIdProtocolo());
                ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
        //////COMIENZO CARGA LAS CARACTERISTICAS DE LA MAQUINA/////
        ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
        
            Maquina_CaracteristicaBD mcbd = new Maquina_CaracteristicaBD();
            // Each stored value is resolved by id to its protocol characteristic, whose name is
            // compared with column 0 of every row. Example: a stored value 230 for a
            // characteristic named Tensión goes into column 1 of the row whose column 0 reads
            // Tensión. A stored value whose name matches no row is skipped, and a row with no
            // stored value keeps what limpiarTabla put there.
            Vector<Object> v = mcbd.listadoMaquina_Caracteristicas(m.getIdMaquina());
            for(int a=0;a<v.size();a++){
                Maquina_Caracteristica mc=(Maquina_Caracteristica)v.elementAt(a);
                Protocolo_CaracteristicaBD pcbd = new Protocolo_CaracteristicaBD();
                Protocolo_Caracteristica pc = pcbd.obtenerProtocoloCaracteristicaPorId(mc.getIdProtocolo_Caracteristica());
                for(int j=0;j<tablaCaracteristicas.getRowCount();j++){
                    if(tablaCaracteristicas.getValueAt(j, 0).toString().equals(pc.getNombreProtocoloCaracteristica())){
                        tablaCaracteristicas.getModel().setValueAt(mc.getValorMaquina_Caracteristica(),j, 1);
                     }//if
                  }//for
                }//for
        ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
        //////FIN CARGA LAS CARACTERISTICAS DE LA MAQUINA/////
        ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
        
        ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
        //////CARGAR VALORES DE PUESTA EN MARCHA/////////////////////////////////////////////////////////////////////////////
        ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////      
              
               puestaEnMarchaBD pembd = new puestaEnMarchaBD();
               // Same name matching for the start-up values, which are written into column 2 of
               // the row with the matching maintenance name; this listing call takes the whole
               // Maquina rather than its id.
               Vector<Object> v1 = pembd.listadopuestaenmarcha(m);
               for(int a=0;a<v1.size();a++){
                  PuestaEnMarcha mm=(PuestaEnMarcha)v1.elementAt(a);
                  Protocolo_MantenimientoBD pmbd = new Protocolo_MantenimientoBD();
                  Protocolo_Mantenimiento pm = pmbd.obtenerProtocoloMantenimientoPorId(mm.getIdProtocolo_Mantenimiento());   
                  for(int j=0;j<tablaPuestaEnMarcha.getRowCount();j++){
                    if(tablaPuestaEnMarcha.getValueAt(j, 0).toString().equals(pm.getNombreProtocoloMantenimiento())){
                           tablaPuestaEnMarcha.getModel().setValueAt(mm.getValorPuestaEnMarcha(),j, 2);
                    }
                  }
                }//for
            // validate and repaint let the panels that just became visible lay out and draw.
            validate();
            repaint();
        }else{//si no tiene máquinas
            // With no machines, the strip stays visible so Nueva can still be pressed, but the
            // combo, Imprimir and the form are hidden.
            comboMaquinas.setVisible(false);//oculto el combo
            labelSelMaquina.setVisible(false);//oculto label que dice seleccionar máquina
            panelMaquinas.setVisible(false);//oculto panel datos máquina
            botonImprimir.setVisible(false);
            validate();
            repaint();
            JOptionPane.showMessageDialog(this,
                        "Esta instalacion no dispone de máquinas. \nPulse \"Nueva\" para insertar una.",
                        "Aviso",
                        JOptionPane.INFORMATION_MESSAGE);
            
        }
    }//GEN-LAST:event_tablaInstalacionesMouseClicked

    /**
     * Searches the installations for the text in textoBuscar, using the criterion in
     * comboCriterio. Empty text empties the table and disables both arrows. A search with no
     * matches hides the machine area and disables paging. Otherwise the arrows are set from the
     * number of matches. In every case numeroFila ends at 0, and on success the machine area stays
     * as it was.
     */
    private void botonBuscarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_botonBuscarActionPerformed
        //esto se ejecuta al hacer click en el botón buscar

        botonAdelante.setVisible(true);
        botonAtras.setVisible(true);

        if ( textoBuscar.getText().equals("") ) {
            //si el campo de búsqueda está vacío
            panelMaquinas.setVisible(false);
            panelSeleccionMaquina.setVisible(false);
            botonAdelante.setEnabled(false);
            botonAtras.setEnabled(false);
            //vaciamos la tabla y mostramos un mensaje informativo
            DefaultTableModel modelo = (DefaultTableModel) tablaInstalaciones.getModel();
            // Removing index 0 until the count reaches 0 empties the model whatever its size.
            while ( modelo.getRowCount() > 0 ) {
                modelo.removeRow( 0 );
            }//while
            JOptionPane.showMessageDialog(this,
                        "No ha rellenado el campo de busqueda",
                        "Aviso",
                        JOptionPane.INFORMATION_MESSAGE);
        } else if(!mostrarInstalacionesBusqueda(((String)comboCriterio.getSelectedItem()),textoBuscar.getText())){
            // Reached when the search returned no rows; mostrarInstalacionesBusqueda has already
            // handed the empty result to prepararTabla.
            JOptionPane.showMessageDialog(this,
                        "No hay ninguna instalación para dicha búsqueda",
                        "No hay coincidencias",
                        JOptionPane.INFORMATION_MESSAGE);
            botonAdelante.setEnabled(false);
            botonAtras.setEnabled(false);
            panelMaquinas.setVisible(false);
            panelSeleccionMaquina.setVisible(false);
            numeroFila=0;
        }else{//cargar instalaciones
            InstalacionBD ibd = new InstalacionBD();
            String orden=(String)comboCriterio.getSelectedItem();
            // Paging here uses the number of matches, not the total: with fase 10 and 12 matches,
            // 10 < 12, so Adelante is enabled for a second page of 2 rows.
            if(fase>=ibd.numeroInstalaciones(orden,textoBuscar.getText())){//si tiene menos registros
                botonAdelante.setEnabled(false);//deshabilita botón ->
                botonAtras.setEnabled(false);//deshabilita <-
            }else{
                botonAdelante.setEnabled(true);//habilita botón ->
                botonAtras.setEnabled(false);//deshabilita <-
            }
            // mostrarInstalacionesBusqueda left numeroFila one page ahead at fase. Resetting it to
            // 0 makes the next Adelante load offset fase rather than twice fase.
            numeroFila=0;
        }
        
        validate();
        repaint();
    }//GEN-LAST:event_botonBuscarActionPerformed
    
    /** realiza la búsqueda sobre la BBDD y devuelve true si hay 
     * coincidencias, en caso contrario devuelve false */
    public boolean mostrarInstalacionesBusqueda(String campo, String concepto){
        InstalacionBD ibd = new InstalacionBD();
        Vector<Object> v = null;//creamos el vector que tendremos que utilizar
        String orden=(String)comboCriterio.getSelectedItem();
        // The search always fetches the first page (offset 0, fase rows) and then moves numeroFila
        // on by fase; botonBuscar resets it to 0 afterwards.
        numeroFila=0;
        v=ibd.listadoInstalaciones(orden,concepto,numeroFila,fase);
        numeroFila+=fase;
            ListadoInstalaciones li = new ListadoInstalaciones();
            li.prepararTabla(tablaInstalaciones, this.getJScrollPane1(),v);
            
            //comprobamos los registros encontrados
            if (v.size()!=0)
                return true;
            else return false;
    }//mostrarInstalacionesBusqueda

    /**
     * Clears the search text, which switches the arrow handlers back to paging over all
     * installations, and shows the first page of the whole list. The machine area and its action
     * buttons are hidden, since the new page may not contain the installation they showed.
     */
    private void botonTodosActionPerformed(ActionEvent evt) {//GEN-FIRST:event_botonTodosActionPerformed
        //esto se ejecuta al hacer un click en el botón todas
        
        //mostramos todas las instalaciones
        botonAdelante.setVisible(true);
        botonAtras.setVisible(true);
        textoBuscar.setText("");//vaciamos el campo de texto de búsqueda
        InstalacionBD ibd = new InstalacionBD();
        if(fase>=ibd.numeroInstalaciones()){//si tiene menos registros
            botonAdelante.setEnabled(false);//deshabilita botón ->
            botonAtras.setEnabled(false);//deshabilita <-
        }else{
            botonAdelante.setEnabled(true);//habilita botón ->
            botonAtras.setEnabled(false);//deshabilita <-
        }
        //vaciamos el panel de máquina
        botonBorrar.setVisible(false);
        botonAlta.setVisible(false);
        botonModificar.setVisible(false);
        panelMaquinas.setVisible(false);
        panelSeleccionMaquina.setVisible(false);
        
        ListadoInstalaciones li = new ListadoInstalaciones();
        numeroFila=0;
        String orden = (String) comboCriterio.getSelectedItem();
        li.prepararTabla(this.getTablaInstalaciones(),this.getJScrollPane1(),orden,numeroFila,fase);
        validate();
        repaint();
    }//GEN-LAST:event_botonTodosActionPerformed

    /**
     * Moves one page back. The branch depends on textoBuscar's text at the time of the click:
     * empty pages over all installations, anything else pages over the matches for that text.
     * Example with fase 10: from offset 20 the page at 10 is loaded and Atras stays enabled; one
     * more click reaches 0 and disables it. Adelante is re-enabled because a later page now
     * exists.
     */
    private void botonAtrasActionPerformed(ActionEvent evt) {//GEN-FIRST:event_botonAtrasActionPerformed
        panelMaquinas.setVisible(false);
        panelSeleccionMaquina.setVisible(false);
        InstalacionBD ibd = new InstalacionBD();
        
        String orden = (String) comboCriterio.getSelectedItem();
        
        String concepto=textoBuscar.getText();//campo de búsqueda
        
        numeroFila-=fase;
        ListadoInstalaciones li = new ListadoInstalaciones();
        if(concepto.equals("")){
        li.prepararTabla(this.getTablaInstalaciones(),this.getJScrollPane1(),orden,numeroFila,fase);
        botonAdelante.setEnabled(true);
            if(numeroFila==0)
                botonAtras.setEnabled(false);
        } else {//si ha buscado
            Vector<Object> v=ibd.listadoInstalaciones(orden,concepto,numeroFila,fase);
            
            botonAdelante.setEnabled(true);
            if(numeroFila==0)
                botonAtras.setEnabled(false);
            li.prepararTabla(this.getTablaInstalaciones(),this.getJScrollPane1(),v);
        }
        validate();
        repaint();
    }//GEN-LAST:event_botonAtrasActionPerformed

    /**
     * Moves one page forward and disables Adelante when the page loaded is the last. Example with
     * fase 10 and 25 installations: offset 10 loads rows 10 to 19, and since 20 < 25 Adelante
     * stays on; offset 20 loads rows 20 to 24, and 30 >= 25 disables it. The search branch
     * compares against the number of matches for the current text instead.
     */
    private void botonAdelanteActionPerformed(ActionEvent evt) {//GEN-FIRST:event_botonAdelanteActionPerformed
        panelMaquinas.setVisible(false);
        panelSeleccionMaquina.setVisible(false);
        InstalacionBD ibd = new InstalacionBD();
        String orden = (String) comboCriterio.getSelectedItem();
        String concepto=textoBuscar.getText();//campo de búsqueda
        numeroFila+=fase;
        ListadoInstalaciones li = new ListadoInstalaciones();
        if(concepto.equals("")){
            li.prepararTabla(this.getTablaInstalaciones(),this.getJScrollPane1(),orden,numeroFila,fase);
            botonAtras.setEnabled(true);
            if(numeroFila+fase>=ibd.numeroInstalaciones())//si no hay mas registros
                botonAdelante.setEnabled(false);//deshabilita el botón ->
        } else {//si esta buscando
            Vector<Object> v=ibd.listadoInstalaciones(orden,concepto,numeroFila,fase);
            botonAtras.setEnabled(true);
            if(numeroFila+fase>=ibd.numeroInstalaciones(orden,concepto))//si no hay mas registros
                botonAdelante.setEnabled(false);//deshabilita el botón ->
            li.prepararTabla(this.getTablaInstalaciones(),this.getJScrollPane1(),v);
        }
        validate();
        repaint();
    }//GEN-LAST:event_botonAdelanteActionPerformed

    /**
     * Writes an A4 PDF for the installation in IdInstalacion, with the header table from
     * TablaConfiguracionAPDF followed by the machine table from TablaMaquinasAPDF, and then opens
     * it. The file goes to the working directory under a name built from today's date, so printing
     * twice on the same day rewrites the same file.
     */
    private void botonImprimirActionPerformed(ActionEvent evt) {//GEN-FIRST:event_botonImprimirActionPerformed

        
            //se declara un documento en blanco
            Document document=new Document(PageSize.A4);
                    
            //se le dice que escriba su contenido en un archivo
            //del directorio de trabajo
            String nombreFichero="";
            boolean generado=true;
            try{
                nombreFichero = "Listado Maquinas " +
                        Fecha.fechaHoy().toStringConGuiones()+
                        ".pdf";
                // getInstance ties the writer to the document and the output file; content can
                // only be added after open.
                PdfWriter.getInstance(document, new FileOutputStream(nombreFichero));
                
                document.open();
                
                //crear tabla con cabecera
                TablaConfiguracionAPDF tconfapdf= new TablaConfiguracionAPDF();
                tconfapdf.imprimirTablaPDF(document);
                
                //crear tabla con maquinas
                InstalacionBD ibd = new InstalacionBD();
                TablaMaquinasAPDF tmapdf = new TablaMaquinasAPDF();
                tmapdf.imprimirTablaPDF(document, ibd.obtenerInstalacion(IdInstalacion));
                
                //Para insertar un salto de linea en blanco.
                document.add(new Phrase("\n"));
                
            }
            catch(DocumentException de){
                // Write errors are reported on stderr and in a dialog. The steps after the failing
                // one are skipped; close still runs, but the viewer is not launched.
                System.err.println(de.getMessage());
                generado=false;
                JOptionPane.showMessageDialog(this, "No se ha podido generar el fichero PDF.", "Error", JOptionPane.ERROR_MESSAGE);
            }
            catch(IOException ioe){
                System.err.println(ioe.getMessage());
                generado=false;
                JOptionPane.showMessageDialog(this, "No se ha podido generar el fichero PDF.", "Error", JOptionPane.ERROR_MESSAGE);
            }
            //absolutamente necesario cerrar el fichero
            //pues de lo contrario se creara
            //un PDF corrupto (que no podra ser leido)
            document.close();
            // The viewer starts only when no exception occurred. rundll32 with url.dll's
            // FileProtocolHandler hands the file to the program Windows associates with it, so
            // this step depends on running under Windows; an IOException from exec only prints a
            // trace.
            try {
                //se abre el archivo con el visor de PDF del sistema
                if(generado)
                    Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler "+nombreFichero);
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        
    }//GEN-LAST:event_botonImprimirActionPerformed

    /**
     * Switches the form to Alta mode for a new machine in the current installation. The fields are
     * reset, the first protocol is selected and both value tables are laid out for it, so values
     * can be typed before pressing Alta. The combo and Imprimir are hidden and only the Alta
     * button is shown; nothing is written to the database here.
     */
    private void botonNuevoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_botonNuevoActionPerformed
        
    	vaciarPanelMaquinas();
    	comboProtocolo.setSelectedIndex(0);
    	
    	// p decides which characteristic and maintenance rows the tables get; Alta later looks up
    	// each row by its name under the protocol selected at that time.
    	Protocolo p = (Protocolo)comboProtocolo.getSelectedItem();
    	ListadoMaquina_Caracteristicas lc = new ListadoMaquina_Caracteristicas();  // LIMPIA: Caracteristicas
        lc.limpiarTabla(tablaCaracteristicas, panelscrollCarct,p.getIdProtocolo());
        
        ListadoMaquina_Mantenimientos lmant = new ListadoMaquina_Mantenimientos();  // LIMPIA: Puesta en marcha
        lmant.limpiarTablaPuestaEnMarcha(tablaPuestaEnMarcha, panelscrollMarcha,p.getIdProtocolo());
    	
        panelSeleccionMaquina.setVisible(true);
        botonImprimir.setVisible(false);
        labelSelMaquina.setVisible(false);//oculto label que dice seleccionar máquina
        comboMaquinas.setVisible(false);//oculto el combo
        panelMaquinas.setVisible(true);//visualizo panel datos máquina
        ((TitledBorder) panelMaquinas.getBorder()).setTitle("Alta Máquina");
        botonModificar.setVisible(false);
        botonBorrar.setVisible(false);
        botonAlta.setVisible(true);
        
        
        validate();
        repaint();
    }//GEN-LAST:event_botonNuevoActionPerformed

    /**
     * Saves the edited machine. The checks run in sequence and each failure appends a line to
     * TipoError, so the warning lists every problem found. A protocol change needs confirmation
     * and is refused while the machine has corrective or preventive maintenance. Once accepted,
     * the old characteristic and start-up rows are deleted and reinserted for the new protocol
     * before the machine row is updated. Stored values are then updated from the tables, and the
     * combo and form are reloaded from the database.
     */
    private void botonModificarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_botonModificarActionPerformed
    	
    	 try
         {
    	
    	// mv is taken again from the combo, so the save targets the machine currently selected
    	// there.
    	mv = (Maquina) comboMaquinas.getSelectedItem();
    	
    	// m is a new object built only from the form; modificarMaquina receives both m and mv.
    	Maquina m = new Maquina();
        MaquinaBD mbd = new MaquinaBD();
        
    	// Error, CambioDeProtocolo and TipoError are fields shared with the other handlers, so
    	// they are reset at the start of every save.
    	Error=false;
    	CambioDeProtocolo=false;
   	 	TipoError="";
        
        try {
       	 	// The chooser's Date is formatted as dd/MM/yyyy and passed to Fecha.parse, whose
       	 	// result Maquina stores. An empty chooser gives a null date, which makes format throw,
       	 	// and that is reported as an invalid date.
       	 	String Fech1 = new SimpleDateFormat("dd/MM/yyyy").format(fechaAlta.getDate());
            m.setFechaAltaMaquina(Fecha.parse(Fech1));
       } catch (Exception ex) {
    	   Error=true;
           TipoError+="Modifique las fechas de Alta, no es correcta.\n";
       }
       
       try {
      	 	String Fech2 = new SimpleDateFormat("dd/MM/yyyy").format(fechaGarantia.getDate());
      	 	m.setFechaGarantiaMaquina(Fecha.parse(Fech2));
       } catch (Exception ex) {
    	   Error=true;
           TipoError+="Modifique la fecha de Garantía, no es correcta.\n";
       }
       
       // isInt also rejects text with spaces, decimals or values outside int range: 3 passes,
       // while 3.5 and 99999999999 fail.
       if((textoNumeroMaquinas.getText().equals("") || !isInt(textoNumeroMaquinas.getText()))){
    	   Error=true;
           TipoError+="El campo Nº Máquinas-Aparatos a de ser un número entero.\n";
       }
            
        if ( textoNombreMaquina.getText().equals("") ) {//si se insertó un nombre vacío
           Error=true;
           TipoError+="No ha insertado ningún nombre para la máquina.\n";
        }
               
       // The duplicate check receives the new name, the id of the machine being edited and the
       // installation id; a true result is reported as a duplicate name.
       if(mbd.ExisteMaquinaEnInstalacion(textoNombreMaquina.getText(), mv.getIdMaquina(),IdInstalacion)){
        	  
               Error = true;
               TipoError+="Exixte una máquina con el mismo nombre en esta instalación.\n";
       }
       
       
       
       if(!Error){//si se han seteado todos los datos en modelo máquina
    	   
    	   // Runs only if both dates parsed. compareTo > 0 means alta falls after garantía, so
    	   // alta one day after garantía fails, while equal days pass.
    	   if(fechaAlta.getDate().compareTo(fechaGarantia.getDate())>0){
               Error=true;
               TipoError+="Modifique las fechas de Alta o Garantía, "+
                       "esta última debe ser mayor que la fecha de Alta.\n";
           }     
           if(!Error){
        	   // These setters run only when every check passed, so parseInt cannot throw here:
        	   // isInt has already accepted the text.
        	   m.setNumero(Integer.parseInt(textoNumeroMaquinas.getText()));
               m.setTipo(comboTipo.getSelectedItem().toString());
               m.setNombreMaquina(textoNombreMaquina.getText());
               m.setIdInstalacionMaquina(IdInstalacion);
               m.setObservaciones(textoObservaciones.getText());
               m.setControlEnergia(CheckBoxEnergia.isSelected());
           } 
       }
       
       // The protocol comparison runs whether or not the checks above failed. With the same id,
       // the machine keeps its protocol; with a different id, the user must confirm, since going
       // ahead deletes the machine's stored characteristic and start-up rows.
       Protocolo p = (Protocolo)comboProtocolo.getSelectedItem();
       
       if(mv.getIdProtocoloMaquina()==p.getIdProtocolo()) {
    	   m.setIdProtocoloMaquina(p.getIdProtocolo());
       } else {
    	   
    	  int resultado =
      		JOptionPane.showConfirmDialog( this, "Esta cambiando el protocolo de "+
					"la máquina: \""+m.getNombreMaquina() +"\""+
					" en la instalación "+
					tablaInstalaciones.getValueAt(tablaInstalaciones.getSelectedRow(), 0)+ "." +
					"\nSi pulsa Aceptar borrara las características y valores de puesta en marcha " +
					"de esta máquina,"+
					"\n¿Está Ud. seguro de querer cambiar el protocolo?"+"\n\r",
					"Modificar Máquina",
					JOptionPane.OK_CANCEL_OPTION, 
					JOptionPane.WARNING_MESSAGE);
    	 
    	  // Only OK goes ahead with the protocol change.
    	  if(resultado == JOptionPane.OK_OPTION){
    		  
    		  
              MaquinasCorrectivoBD mcorrbd = new MaquinasCorrectivoBD();
              
              // A protocol change is blocked by any corrective maintenance and by the
              // _cualquierfecha preventive check, which is a different call from the one Borrar
              // uses; both messages can be appended in one pass.
              if(mcorrbd.Maquina_has_Correctivos(mv.getIdMaquina())){
            	  TipoError+="La máquina está asociada a un mantenimiento correctivo, no se puede modificar.\n";
            	  Error=true;
              }
              
              PreventivoBD prevbd = new PreventivoBD();
              if(prevbd.Maquina_has_preventivo_cualquierfecha(mv.getIdMaquina())){
            	  TipoError+="La máquina está asociada a un mantenimiento preventivo, no se puede Modificar.\n";
            	  Error=true;
              }
              
              // The deletions run at once inside this branch, and CambioDeProtocolo tells the save
              // step below to insert new rows. If a later step throws, the outer catch reports it
              // and the deleted rows are not reinserted.
              if(!Error){
                    	        
            	    m.setIdProtocoloMaquina(p.getIdProtocolo());
        	        Maquina_CaracteristicaBD MaqCbd=new Maquina_CaracteristicaBD();
            	    MaqCbd.bajaMaquina_Caracteristica(mv.getIdMaquina());
            	    log.info("Se han borrado Caracteristicas de la maquina: " +mv.getIdMaquina());
            	    
            	    puestaEnMarchaBD PMbd = new puestaEnMarchaBD();
            	    PMbd.bajaValores_Puesta_en_Marcha(mv.getIdMaquina());
            	    log.info("Se han borrado los valores de Puesta En Marcha de la maquina: " +mv.getIdMaquina());
            	    CambioDeProtocolo=true;
            	    log.info("Se han borrado los valores de Puesta en marcha y las Caracteristicas de la maquina: " +mv.getIdMaquina());
          }        	    
    	  }else{
    		  // Cancel keeps the machine's current protocol, and the machine data is still saved
    		  // below when the checks above passed.
    		  m.setIdProtocoloMaquina(mv.getIdProtocoloMaquina());
    	  }
       }
       
       
       // From here on the changes are written; the else branch shows every message gathered in
       // TipoError.
       if(!Error){
    	   
    	   if(CambioDeProtocolo){
    		   
    	 	   // A cell still being edited holds its text in the editor, not in the model;
    	 	   // stopCellEditing commits it so getValueAt reads what the user typed.
    	 	   if (tablaCaracteristicas.isEditing()) {
    	 		       tablaCaracteristicas.getCellEditor().stopCellEditing();
    	 	       }	 
    	    
		  		 Protocolo_CaracteristicaBD pcbd = new Protocolo_CaracteristicaBD();		
		 		 Maquina_CaracteristicaBD mcbd = new Maquina_CaracteristicaBD();	 
		 		 Protocolo_Caracteristica pc = null;
		 		 Maquina_Caracteristica mc = null;
		 	    
		 		 // Inserts one characteristic row per table row for mv's id. The rows on screen
		 		 // are the ones comboProtocoloItemStateChanged laid out when the user picked the
		 		 // new protocol.
		 		 for(int i=0;i<tablaCaracteristicas.getRowCount();i++){
		 			  mc = new Maquina_Caracteristica();
		 			  mc.setIdMaquina(mv.getIdMaquina());
		 			  mc.setValorMaquina_Caracteristicas(tablaCaracteristicas.getValueAt(i, 1).toString());
		 			  // The characteristic id is looked up by row name together with the new
		 			  // protocol id set in m. A null cell makes toString throw, the outer catch
		 			  // logs it and shows an error, and the remaining steps are skipped.
		 			  pc = pcbd.obtenerProtocoloCaracteristicaPorNombreEIdProtocolo(tablaCaracteristicas.getValueAt(i, 0).toString(),m.getIdProtocoloMaquina());
		 			  mc.setIdProtocolo_Caracteristica(pc.getIdProtocoloCaracteristica()); 
		 			  mcbd.altaMaquina_Caracteristica(mc);
		 		 }
		 		 log.info("Se han insertado Caracteristicas de la maquina: " +mv.getIdMaquina());
		 		 
		 		/********************************************************/
		 		 /**INSERTAR VALORES DE LA PUESTA EN MARCHA************/
		 		 /*****************************************************/
		 		  if (tablaPuestaEnMarcha.isEditing()) {
		 			  tablaPuestaEnMarcha.getCellEditor().stopCellEditing();
		 		     }	 
		       
		 		   Protocolo_MantenimientoBD pmbd = new Protocolo_MantenimientoBD();
		 		   puestaEnMarchaBD pembd = new puestaEnMarchaBD();
		 		   PuestaEnMarcha pem = null;
		 		   Protocolo_Mantenimiento pm = null;
		 	    
		 		   // Same insertion for the start-up values: column 2 gives the value, and column
		 		   // 0 the maintenance name looked up under the new protocol id.
		 		   for(int i=0;i<tablaPuestaEnMarcha.getRowCount();i++){
		 		      pem = new PuestaEnMarcha();
		 		      pem.setidMaquina(mv.getIdMaquina());
		 		      pem.setValorPuestaEnMarcha(tablaPuestaEnMarcha.getValueAt(i, 2).toString());
		 		      pm = pmbd.obtenerProtocoloMantenimientoPorNombreEIdProtocolo(tablaPuestaEnMarcha.getValueAt(i, 0).toString(),m.getIdProtocoloMaquina());
		 		      pem.setIdProtocolo_Mantenimiento(pm.getIdProtocoloMantenimiento());
		 		      pembd.altaMaquina_Mantenimiento(pem);
		 		}
		 		     log.info("Se han insertado los valores de puesta en marcha de la maquina: " +mv.getIdMaquina());
    	   }
      
	       // The machine row is updated after the dependent rows, and m is then read back by mv's
	       // id so the following steps use the stored state.
	       mbd.modificarMaquina(m,mv); 
	       m=mbd.obtenerMaquinaPorIdMaquina(mv.getIdMaquina());
	        	      	      
	 
	   		      
	 	  if (tablaCaracteristicas.isEditing()) {
	 		       tablaCaracteristicas.getCellEditor().stopCellEditing();
	 	       }
	 	   
	 	    Protocolo_CaracteristicaBD pcbd = new Protocolo_CaracteristicaBD();		
	 		Maquina_CaracteristicaBD mcbd = new Maquina_CaracteristicaBD();	 
	 		Protocolo_Caracteristica pc = null;
	 		Maquina_Caracteristica mc = null;
	 		Vector<Object> v;				
	 			
	 			// This update pass runs on every save, with or without a protocol change. Each
	 			// stored characteristic of the machine is matched by name to a table row and
	 			// rewritten with that row's column 1; after a protocol change it rewrites the
	 			// values just inserted with the same text.
	 			v = mcbd.listadoMaquina_Caracteristicas(m.getIdMaquina());
	 	   
	 	    
	 	    for(int i=0;i<tablaCaracteristicas.getRowCount();i++){
	 	   
	 	    }
	 	    for(int a=0;a<v.size();a++){
	 	       mc=(Maquina_Caracteristica)v.elementAt(a);
	 	       pc = pcbd.obtenerProtocoloCaracteristicaPorId(mc.getIdProtocolo_Caracteristica());
	 	   
	 	          for(int j=0;j<tablaCaracteristicas.getRowCount();j++){
	 	    	    if(tablaCaracteristicas.getValueAt(j, 0).toString().equals(pc.getNombreProtocoloCaracteristica())){
	 	    	    	  mc.setValorMaquina_Caracteristicas(tablaCaracteristicas.getModel().getValueAt(j, 1).toString());
	 	    	        mcbd.modificarMaquina_Caracteristica(mc);
	 	           }
               }
	 	    }
	 		   
	 		   
	 	   //////////////////////////////////////
	 	   ///INSERCION DE INFORMACION DE PUESTA EN MARCHA///
	       //////////////////////////////////////
	 	   
	 	     if (tablaPuestaEnMarcha.isEditing()) {
	 		       tablaPuestaEnMarcha.getCellEditor().stopCellEditing();
	 	       }	 
	       
	 	     Protocolo_MantenimientoBD pmbd = new Protocolo_MantenimientoBD();
	 	     puestaEnMarchaBD pembd = new puestaEnMarchaBD();
	 	     PuestaEnMarcha pem = null;
	 	     Protocolo_Mantenimiento pm = null;
	 	     Vector<Object> v1;
	 			
	 			// Same update for the start-up values from column 2; a stored value whose
	 			// maintenance name matches no row is left unchanged.
	 			v1 = pembd.listadopuestaenmarcha(m);
	 		   
	 	   
	 	    
	 	    for(int a=0;a<v1.size();a++){
	 	       pem=(PuestaEnMarcha)v1.elementAt(a);
	 		   pm= pmbd.obtenerProtocoloMantenimientoPorId(pem.getIdProtocolo_Mantenimiento());
		   
		 	   for(int j=0;j<tablaPuestaEnMarcha.getRowCount();j++){
		 	    	if(tablaPuestaEnMarcha.getValueAt(j, 0).toString().equals(pm.getNombreProtocoloMantenimiento())){
		 	    		pem.setValorPuestaEnMarcha(tablaPuestaEnMarcha.getModel().getValueAt(j, 2).toString());
		 	            pembd.modificarMaquina_Mantenimiento(pem);
		 	        }
	 	      }
	 	    }
	 	    
	 	   // The combo is refilled from the database so a renamed machine shows its new name; the
	 	   // saved machine is then selected and the form refilled from it. Nº, Tipo and Control de
	 	   // Energía are not set here, so they keep what the user typed.
	 	   InstalacionBD ibd = new InstalacionBD();
	 	   Instalacion i = ibd.obtenerInstalacion(IdInstalacion);
            
	 	   ListadoMaquinas lm = new ListadoMaquinas();
	 	   lm.cargarCombo2(comboMaquinas,i);
	        
	 	   comboMaquinas.setSelectedItem(m);//recogemos la máquina seleccionada en el combo
                                        //para modificar
            m = (Maquina) comboMaquinas.getSelectedItem();
            mv=m;//variable global que contiene el objeto máquina seteada
            // p is fetched again from the stored protocol id, so the tables below follow the
            // protocol actually saved.
            p = new ProtocoloBD().obtenerProtocoloPorId(m.getIdProtocoloMaquina());
            
            
            textoNombreMaquina.setText(m.getNombreMaquina());
            textoObservaciones.setText(m.getObservaciones());
            DateFormat df = new SimpleDateFormat("dd/MM/yyyy"); 
            String fechaAlta=Fecha.ordenarFecha(m.getFechaAltaMaquina().toString());//seteamos la fecha de alta
            try {
                this.fechaAlta.setDate(df.parse(fechaAlta));
            } catch (ParseException e) {
                e.printStackTrace();    
            }
            String fechaGarantia=Fecha.ordenarFecha(m.getFechaGarantiaMaquina().toString());//seteamos la fecha de caducidad de la
                             //garantía de la máquina
            try {
                this.fechaGarantia.setDate(df.parse(fechaGarantia));
            } catch (ParseException e) {
                e.printStackTrace();    
            }
            
            comboProtocolo.setSelectedItem(p);
            
            ListadoMaquina_Caracteristicas lc = new ListadoMaquina_Caracteristicas();  // LIMPIA: Caracteristicas
            lc.limpiarTabla(tablaCaracteristicas, panelscrollCarct, p.getIdProtocolo());
                
            ListadoMaquina_Mantenimientos lmant = new ListadoMaquina_Mantenimientos();  // LIMPIA: Puesta en marcha
            lmant.limpiarTablaPuestaEnMarcha(tablaPuestaEnMarcha, panelscrollMarcha, p.getIdProtocolo());
	 			
		     /*****************COMIENZO CARGA LAS CARACTERISTICAS DE LA MAQUINA****************/
	 			Vector<Object> v2 = mcbd.listadoMaquina_Caracteristicas(m.getIdMaquina());
	 			// These reload loops work like the ones in the row-click handler, filling column 1
	 			// and column 2 by name.
	 			for(int a=0;a<v2.size();a++){
	 				mc=(Maquina_Caracteristica)v2.elementAt(a);
	 				pc = pcbd.obtenerProtocoloCaracteristicaPorId(mc.getIdProtocolo_Caracteristica());
	 				for(int j=0;j<tablaCaracteristicas.getRowCount();j++){
	 					if(tablaCaracteristicas.getValueAt(j, 0).toString().equals(pc.getNombreProtocoloCaracteristica())){
						        tablaCaracteristicas.getModel().setValueAt(mc.getValorMaquina_Caracteristica(),j, 1);
	 					}//if
	 				}//for
	 			}//for
	 			/*****************FIN CARGA LAS CARACTERISTICAS DE LA MAQUINA****************/

	 			/*****************CARGAR VALORES DE PUESTA EN MARCHA ****************/
	 	  		    Vector<Object> v3 = pembd.listadopuestaenmarcha(m);
	 			 for(int a=0;a<v3.size();a++){
	 			    pem=(PuestaEnMarcha)v3.elementAt(a);
	 				pm = pmbd.obtenerProtocoloMantenimientoPorId(pem.getIdProtocolo_Mantenimiento());   
	 			   for(int j=0;j<tablaPuestaEnMarcha.getRowCount();j++){
	 				 if(tablaPuestaEnMarcha.getValueAt(j, 0).toString().equals(pm.getNombreProtocoloMantenimiento())){
	 					      tablaPuestaEnMarcha.getModel().setValueAt(pem.getValorPuestaEnMarcha(),j, 2);
	 				 }//If
	 			  }//For
	 			}//for
	 			             
	 			// The form returns to Modificar mode.
	 			labelSelMaquina.setVisible(true);
	 			comboMaquinas.setVisible(true);
	 			botonImprimir.setVisible(true);
	 			botonBorrar.setVisible(true);
	 			botonModificar.setVisible(true);
	 			botonAlta.setVisible(false);
	 			((TitledBorder)panelMaquinas.getBorder()).setTitle("Modificar Máquina");
	 			
	 			validate();
	 			repaint();
       }else{ 
               JOptionPane.showMessageDialog(this,TipoError,"Alerta", JOptionPane.WARNING_MESSAGE);
            }
             }
         catch (Exception ex) {	 
        	  // Any exception during the save, such as a null cell value or a failed lookup, ends
        	  // here. It is logged as a warning and a generic error dialog is shown, while the
        	  // steps already executed stay done.
        	  log.warn(" ++++ Excepcion capturada en Botón Modificar: " + ex.toString() + " ++++ ");	 
        	  JOptionPane.showMessageDialog(this, "No se ha podido guardar la máquina.", "Error", JOptionPane.ERROR_MESSAGE);
         }
    }//GEN-LAST:event_botonModificarActionPerformed

    /**
     * Inserts the machine described by the form into installation IdInstalacion, then one
     * characteristic row and one start-up row per table row, and switches the form to Modificar
     * mode on the new machine. Each failing check assigns TipoError instead of appending, so the
     * warning shows only the last failure found: an empty name together with a non-numeric Nº
     * reports only the Nº message.
     */
    private void botonAltaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_botonAltaActionPerformed
        
        try
        {
        	Maquina m = new Maquina();
              
        	
            Error=false;
            MaquinaBD mbd = new MaquinaBD();
            
            // This lookup runs before any check; if it returns a machine whose name equals the
            // form's name, the insert is refused as a duplicate.
            Maquina maux = mbd.obtenerMaquinaPorNombreEIdInstalacion(textoNombreMaquina.getText(), IdInstalacion);
       
           
            
            try {
           	 	String Fech1 = new SimpleDateFormat("dd/MM/yyyy").format(fechaAlta.getDate());
                m.setFechaAltaMaquina(Fecha.parse(Fech1));
           } catch (Exception ex) {
        	   Error=true;
               TipoError="Modifique las fechas de Alta, no es correcta.";
           }
           
           try {
          	 	String Fech2 = new SimpleDateFormat("dd/MM/yyyy").format(fechaGarantia.getDate());
          	 	m.setFechaGarantiaMaquina(Fecha.parse(Fech2));
           } catch (Exception ex) {
        	   Error=true;
               TipoError="Modifique la fecha de Garantía, no es correcta.";
           }
                
            if ( textoNombreMaquina.getText().equals("") ) {//si se insertó un nombre vacío
               Error=true;
               TipoError="No ha insertado ningún nombre para la máquina.";
            }
           
           if ( (textoNumeroMaquinas.getText().equals("") || !isInt(textoNumeroMaquinas.getText())) ){
                   Error=true;
                   TipoError="El campo Nº Máquinas-Aparatos a de ser un número entero.";
            }
           
           if((maux!=null)){//hay una máquina con ese nombre en esta instalación
               m.setNombreMaquina(textoNombreMaquina.getText());
               
             if((maux.getNombreMaquina().equals(m.getNombreMaquina())) ){
            	  Error = true;
                  TipoError="Exixte una máquina con el mismo nombre en esta instalación.2";
             }
             
           }
             
            // The date order check runs only if no earlier check failed, so it never sees a null
            // chooser; equal alta and garantía dates are accepted.
            if(!Error){//si las fechas son válidas
                if(fechaAlta.getDate().compareTo(fechaGarantia.getDate())>0){
                    Error=true;
                    TipoError="Modifique las fechas de Alta o Garantía, "+
                            "esta última debe ser mayor que la fecha de Alta.";
                }
            }
            
            
           
            
            // m is filled even when a check failed, but nothing is saved in that case; Nº is set
            // only when its text parses.
            m.setNombreMaquina(textoNombreMaquina.getText());
            m.setIdInstalacionMaquina(IdInstalacion);
            if(isInt(textoNumeroMaquinas.getText())){
                m.setNumero(Integer.parseInt(textoNumeroMaquinas.getText()));
            }
            m.setTipo(comboTipo.getSelectedItem().toString());
            m.setObservaciones(textoObservaciones.getText());
            Protocolo p = (Protocolo)comboProtocolo.getSelectedItem();
            m.setIdProtocoloMaquina(p.getIdProtocolo());
            m.setControlEnergia(CheckBoxEnergia.isSelected());
            System.out.println(Error);
            if(!Error){//si se han seteado todos los datos en modelo máquina
                
                // The new machine's id is obtained by reading m back by name and installation,
                // which relies on the duplicate check keeping names unique within the
                // installation.
                mbd.altaMaquina(m);
                
                m =  mbd.obtenerMaquinaPorNombreEIdInstalacion(m.getNombreMaquina(), IdInstalacion);
                int idMaquina=m.getIdMaquina();
               
                
                
                
                //////////////////////////////////////
   	 	   ///INSERCION DE INFORMACION DE CARACTERISTICAS///
   	       //////////////////////////////////////
   	 	   
   	 	     if (tablaCaracteristicas.isEditing()) {
   	 		     // Commits an open cell edit before the rows are read, as in Modificar.
   	 		     tablaCaracteristicas.getCellEditor().stopCellEditing();
   	 	       }

		     		
		 		 Protocolo_CaracteristicaBD pcbd = new Protocolo_CaracteristicaBD();		
		 		 Maquina_CaracteristicaBD mcbd = new Maquina_CaracteristicaBD();	 
		 		 Protocolo_Caracteristica pc = null;
		 		
		 		 Maquina_Caracteristica mc = null;
		 		 // Each row's characteristic is looked up by name under the protocol stored in the
		 		 // m read back. A null value cell makes toString throw, and the outer catch then
		 		 // only logs it, with the machine row already inserted.
		 		 for(int i=0;i<tablaCaracteristicas.getRowCount();i++){
		 			  mc = new Maquina_Caracteristica();
		 			  mc.setIdMaquina(idMaquina);
		 			  mc.setValorMaquina_Caracteristicas(tablaCaracteristicas.getValueAt(i, 1).toString());
		 			  pc = pcbd.obtenerProtocoloCaracteristicaPorNombreEIdProtocolo(tablaCaracteristicas.getValueAt(i, 0).toString(),m.getIdProtocoloMaquina());
		 			  mc.setIdProtocolo_Caracteristica(pc.getIdProtocoloCaracteristica()); 
		 			  mcbd.altaMaquina_Caracteristica(mc);
		 		 }
		 		 
		 		/********************************************************/
		 		 /**INSERTAR VALORES DE LA PUESTA EN MARCHA************/
		 		 /*****************************************************/
		 		  if (tablaPuestaEnMarcha.isEditing()) {
		 			  tablaPuestaEnMarcha.getCellEditor().stopCellEditing();
		 		     }	 
		       
		 		   Protocolo_MantenimientoBD pmbd = new Protocolo_MantenimientoBD();
		 		   puestaEnMarchaBD pembd = new puestaEnMarchaBD();
		 		   PuestaEnMarcha pem = null;
		 		   Protocolo_Mantenimiento pm = null;
		 	    
		 		   // Start-up rows are inserted the same way, using columns 0 and 2.
		 		   for(int i=0;i<tablaPuestaEnMarcha.getRowCount();i++){
		 		      pem = new PuestaEnMarcha();
		 		      pem.setidMaquina(idMaquina);
		 		      pem.setValorPuestaEnMarcha(tablaPuestaEnMarcha.getValueAt(i, 2).toString());
		 		      pm = pmbd.obtenerProtocoloMantenimientoPorNombreEIdProtocolo(tablaPuestaEnMarcha.getValueAt(i, 0).toString(),m.getIdProtocoloMaquina());
		 		      pem.setIdProtocolo_Mantenimiento(pm.getIdProtocoloMantenimiento());

		 		      pembd.altaMaquina_Mantenimiento(pem);
		        }
                
                
                
                
                

                // As in Modificar, the combo is refilled and the new machine selected, then both
                // tables are rebuilt for p and loaded with the values just stored.
                InstalacionBD ibd = new InstalacionBD();
                Instalacion i = ibd.obtenerInstalacion(IdInstalacion);
            
                //cargar combo: comboMaquinas con la nueva insertada
                ListadoMaquinas lm = new ListadoMaquinas();
                lm.cargarCombo2(comboMaquinas,i);

                comboMaquinas.setSelectedItem(m);//recogemos la máquina seleccionada en el combo
                                        //para modificar
                m = (Maquina) comboMaquinas.getSelectedItem();
                mv = m;//variable global que contiene el objeto máquina seteada
                

                textoNombreMaquina.setText(m.getNombreMaquina());
                textoObservaciones.setText(m.getObservaciones());
                DateFormat df = new SimpleDateFormat("dd/MM/yyyy"); 
                String fechaAlta=Fecha.ordenarFecha(m.getFechaAltaMaquina().toString());//seteamos la fecha de alta
                try {
                    this.fechaAlta.setDate(df.parse(fechaAlta));
                } catch (ParseException e) {
                    e.printStackTrace();    
                }
                String fechaGarantia=Fecha.ordenarFecha(m.getFechaGarantiaMaquina().toString());//seteamos la fecha de caducidad de la garantía
                try {
                    this.fechaGarantia.setDate(df.parse(fechaGarantia));
                } catch (ParseException e) {
                    e.printStackTrace();    
                }

                // p is the protocol read from the combo before the insert, which is also the one
                // stored for the new machine.
                comboProtocolo.setSelectedItem(p);
                
				ListadoMaquina_Caracteristicas lc = new ListadoMaquina_Caracteristicas();  // LIMPIA: Caracteristicas
				lc.limpiarTabla(tablaCaracteristicas, panelscrollCarct, p.getIdProtocolo());
				
				ListadoMaquina_Mantenimientos lmant = new ListadoMaquina_Mantenimientos();  // LIMPIA: Puesta en marcha
				lmant.limpiarTablaPuestaEnMarcha(tablaPuestaEnMarcha, panelscrollMarcha, p.getIdProtocolo());
				
                /*****************COMIENZO CARGA LAS CARACTERISTICAS DE LA MAQUINA****************/
                Vector<Object> v = mcbd.listadoMaquina_Caracteristicas(m.getIdMaquina());
                for(int a=0;a<v.size();a++){
                    mc=(Maquina_Caracteristica)v.elementAt(a);
                    pc = pcbd.obtenerProtocoloCaracteristicaPorId(mc.getIdProtocolo_Caracteristica());
                    for(int j=0;j<tablaCaracteristicas.getRowCount();j++){
                        if(tablaCaracteristicas.getValueAt(j, 0).toString().equals(pc.getNombreProtocoloCaracteristica())){
                               tablaCaracteristicas.getModel().setValueAt(mc.getValorMaquina_Caracteristica(),j, 1);
                        }//if
                    }//for
                }//for
                /*****************FIN CARGA LAS CARACTERISTICAS DE LA MAQUINA****************/

                /*****************CARGAR VALORES DE PUESTA EN MARCHA ****************/
              Vector<Object> v1 = pembd.listadopuestaenmarcha(m);
             for(int a=0;a<v1.size();a++){
                pem=(PuestaEnMarcha)v1.elementAt(a);
                pm = pmbd.obtenerProtocoloMantenimientoPorId(pem.getIdProtocolo_Mantenimiento());   
               for(int j=0;j<tablaPuestaEnMarcha.getRowCount();j++){
                 if(tablaPuestaEnMarcha.getValueAt(j, 0).toString().equals(pm.getNombreProtocoloMantenimiento())){
                          tablaPuestaEnMarcha.getModel().setValueAt(pem.getValorPuestaEnMarcha(),j, 2);
                 }//If
              }//For
            }//for
                             
                labelSelMaquina.setVisible(true);
                comboMaquinas.setVisible(true);
                botonImprimir.setVisible(true);
                botonBorrar.setVisible(true);
                botonModificar.setVisible(true);
                botonAlta.setVisible(false);
                ((TitledBorder)panelMaquinas.getBorder()).setTitle("Modificar Máquina");
            
                validate();
                repaint();
           }else{ 
                   JOptionPane.showMessageDialog(this,TipoError,"Alerta", JOptionPane.WARNING_MESSAGE);
                }
                 }
                 catch (Exception ex) {	 
                      // Exceptions are only logged; no dialog is shown, so the form stays as it
                      // was.
                      log.warn(" ++++ Excepcion capturada en Botón Alta: " + ex.toString() + " ++++ ");	 
                 }
        
        
    }//GEN-LAST:event_botonAltaActionPerformed
    
    
    /**
     * True when Integer.parseInt accepts the text, meaning an optional sign and decimal digits
     * within int range. For example, "12" and "-3" pass, while "", " 12", "1.5" and "3000000000"
     * fail.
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
     * Deletes the machine selected in the combo after up to two confirmations. Deletion is refused
     * while the machine has corrective or preventive maintenance, and a machine still under
     * garantía first asks an extra question. After the delete the combo is refilled and whatever
     * machine it selects is shown; with no machines left, the combo, Imprimir and the form are
     * hidden.
     */
    private void botonBorrarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_botonBorrarActionPerformed
   try
   {    
    Error=false;
    TipoError="";
    
    // Borrar works on the combo's selection, not on mv.
    Maquina m = (Maquina) comboMaquinas.getSelectedItem();
    
    MaquinasCorrectivoBD mcorrbd = new MaquinasCorrectivoBD();
    
    if(mcorrbd.Maquina_has_Correctivos(m.getIdMaquina())){
  	  TipoError+="La máquina está asociada a un mantenimiento correctivo, elimine primero este.\n";
  	  Error=true;
    }
    
    PreventivoBD prevbd = new PreventivoBD();
    // This preventive check is Maquina_has_preventivo, not the variant Modificar calls before a
    // protocol change.
    if(prevbd.Maquina_has_preventivo(m.getIdMaquina())){
  	  TipoError+="La máquina está asociada a un mantenimiento preventivo, elimine primero este.\n";
  	  Error=true;
    }
    
    Date hoy = new Date ();
    Date Garantia = new Date();
    DateFormat df = new SimpleDateFormat("dd/MM/yyyy");
    try {
  	  Garantia = df.parse(Fecha.ordenarFecha(m.getFechaGarantiaMaquina().toString()));
  	  } catch (ParseException e) {
  	  e.printStackTrace();    
  	  }
    
    // compareTo > 0 means the garantía date is later than now. Only CANCEL_OPTION stops the delete
    // here; closing the dialog returns CLOSED_OPTION and goes on to the next step.
    if(Garantia.compareTo(hoy)>0){
  	  int resultado =
    		JOptionPane.showConfirmDialog( this, "La Máquina: \"" +
					  			  m.getNombreMaquina() +"\""+
					  			  " en la instalación "+
					  			  tablaInstalaciones.getValueAt(tablaInstalaciones.getSelectedRow(), 0) +
					  			  " continua en garantía\n\r"+
					  			  "¿Está Ud. seguro de querer borrarla?"+"\n\r",
  			"Borrado de Maquina",
  			JOptionPane.OK_CANCEL_OPTION, 
  			JOptionPane.WARNING_MESSAGE);
  	   if(resultado == JOptionPane.CANCEL_OPTION){
  		    // Assigning instead of appending replaces any maintenance messages gathered above, so
  		    // after a cancel the warning shows only this line.
  		    TipoError="A Seleccionado NO BORRAR\n";
    		    Error=true;
    	     }
    } 
    
    
    if(!Error){
    
		// This confirmation appears only when no check failed, and only OK deletes.
		int resultado =
           	JOptionPane.showConfirmDialog( this, "Se va a proceder al borrado de la Máquina: \"" +
		       		  					   m.getNombreMaquina() +"\""+
		       		  					   " en la instalación "+
		       		  					   tablaInstalaciones.getValueAt(tablaInstalaciones.getSelectedRow(), 0)+"\n\r"+
		       		  					   "¿Está Ud. seguro?"+"\n\r",
		       		  					   "Borrado de Maquina",
           			JOptionPane.OK_CANCEL_OPTION, 
            JOptionPane.INFORMATION_MESSAGE);
           	
           	if(resultado == JOptionPane.OK_OPTION){
           	
           		
           		
                MaquinaBD mbd = new MaquinaBD();
                // bajaMaquina receives the whole Maquina; the installation is then read again by
                // IdInstalacion to refill the combo.
                mbd.bajaMaquina( m );
                
                InstalacionBD ibd = new InstalacionBD();
                Instalacion i = ibd.obtenerInstalacion(IdInstalacion);
            	
         	    ListadoMaquinas lm = new ListadoMaquinas();
         	    lm.cargarCombo2(comboMaquinas,i); 
         	
         	   if(comboMaquinas.getItemCount()!=0){//si tiene máquinas
                     
                   m = (Maquina) comboMaquinas.getSelectedItem();//recogemos la máquina seleccionada en el combo
                   mv=m;//variable global que contiene el objeto máquina seteada    
            
                   textoNombreMaquina.setText(m.getNombreMaquina());
                   textoObservaciones.setText(m.getObservaciones());
                   String fechaAlta=Fecha.ordenarFecha(m.getFechaAltaMaquina().toString());//seteamos la fecha de alta
                   try {
                       this.fechaAlta.setDate(df.parse(fechaAlta));
                   } catch (ParseException e) {
                       e.printStackTrace();    
                   }
                   String fechaGarantia=Fecha.ordenarFecha(m.getFechaGarantiaMaquina().toString());//seteamos la fecha de caducidad de la
                                                                                                   //garantía de la máquina
                   try {
                       this.fechaGarantia.setDate(df.parse(fechaGarantia));
                   } catch (ParseException e) {
                       e.printStackTrace();    
                   }

                   ProtocoloBD pbd = new ProtocoloBD();
                   Protocolo p = new Protocolo();
                   p = pbd.obtenerProtocoloPorId(m.getIdProtocoloMaquina());
                   comboProtocolo.setSelectedItem(p);
                
                   ListadoMaquina_Caracteristicas lc = new ListadoMaquina_Caracteristicas();  // LIMPIA: Caracteristicas
           	       lc.limpiarTabla(tablaCaracteristicas, panelscrollCarct,p.getIdProtocolo());
           
            
                   ListadoMaquina_Mantenimientos lmant = new ListadoMaquina_Mantenimientos();
                   lmant.limpiarTablaPuestaEnMarcha(tablaPuestaEnMarcha, panelscrollMarcha,p.getIdProtocolo());  // LIMPIA: Puesta en marcha
                ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
                //////COMIENZO CARGA LAS CARACTERISTICAS DE LA MAQUINA/////
                ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
        
                   Maquina_CaracteristicaBD mcbd = new Maquina_CaracteristicaBD();
                   Vector<Object> v = mcbd.listadoMaquina_Caracteristicas(m.getIdMaquina());
                   for(int a=0;a<v.size();a++){
                       Maquina_Caracteristica mc=(Maquina_Caracteristica)v.elementAt(a);
                       Protocolo_CaracteristicaBD pcbd = new Protocolo_CaracteristicaBD();
                       Protocolo_Caracteristica pc = pcbd.obtenerProtocoloCaracteristicaPorId(mc.getIdProtocolo_Caracteristica());
                       for(int j=0;j<tablaCaracteristicas.getRowCount();j++){
                           if(tablaCaracteristicas.getValueAt(j, 0).toString().equals(pc.getNombreProtocoloCaracteristica())){
                               tablaCaracteristicas.getModel().setValueAt(mc.getValorMaquina_Caracteristica(),j, 1);
                            }//if
                         }//for
                       }//for
                ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
                //////FIN CARGA LAS CARACTERISTICAS DE LA MAQUINA/////
                ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
                
                ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
                //////CARGAR VALORES DE PUESTA EN MARCHA/////////////////////////////////////////////////////////////////////////////
                ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////      
                     
                      puestaEnMarchaBD pembd = new puestaEnMarchaBD();
                      Vector<Object> v1 = pembd.listadopuestaenmarcha(m);
                      for(int a=0;a<v1.size();a++){
                         PuestaEnMarcha mm=(PuestaEnMarcha)v1.elementAt(a);
                         Protocolo_MantenimientoBD pmbd = new Protocolo_MantenimientoBD();
                         Protocolo_Mantenimiento pm = pmbd.obtenerProtocoloMantenimientoPorId(mm.getIdProtocolo_Mantenimiento());   
                         for(int j=0;j<tablaPuestaEnMarcha.getRowCount();j++){
                           if(tablaPuestaEnMarcha.getValueAt(j, 0).toString().equals(pm.getNombreProtocoloMantenimiento())){
                                  tablaPuestaEnMarcha.getModel().setValueAt(mm.getValorPuestaEnMarcha(),j, 2);
                           }
                         }
                       }//for
         	       
         	        }
         	        // Whether the combo, label, Imprimir and form are visible follows whether any
         	        // machine is left, while the action buttons stay in Modificar mode.
         	        labelSelMaquina.setVisible(comboMaquinas.getItemCount()!=0);
         			comboMaquinas.setVisible(comboMaquinas.getItemCount()!=0);
         			botonImprimir.setVisible(comboMaquinas.getItemCount()!=0);
         			panelMaquinas.setVisible(comboMaquinas.getItemCount()!=0);
         			botonBorrar.setVisible(true);
         			botonModificar.setVisible(true);
         			botonAlta.setVisible(false);
         			((TitledBorder)panelMaquinas.getBorder()).setTitle("Modificar Máquina");
         			
                    validate();
                    repaint();
           		} 
   }else{ 
       // Shows the maintenance messages, or only the cancel message if the warranty question was
       // cancelled.
       JOptionPane.showMessageDialog(this,TipoError,"Alerta", JOptionPane.WARNING_MESSAGE);
       }
   }
   catch (Exception ex) {	 
       // Exceptions are only logged; no dialog is shown.
       log.warn(" ++++ Excepcion capturada en Botón Borrar: " + ex.toString() + " ++++ ");	 
   }
}//GEN-LAST:event_botonBorrarActionPerformed

    private void fechaAltaPropertyChange(PropertyChangeEvent evt) {//GEN-FIRST:event_fechaAltaPropertyChange
        // Keeps the garantía calendar from offering days before the alta date.
        fechaGarantia.setMinSelectableDate(fechaAlta.getDate()) ;
    }//GEN-LAST:event_fechaAltaPropertyChange

    /**
     * Raising the flag allows the next selection change to load the machine. A click that changes
     * nothing leaves the flag raised until the next SELECTED event.
     */
    private void comboMaquinasMouseClicked(MouseEvent evt) {//GEN-FIRST:event_comboMaquinasMouseClicked
        //ejecutado al hacer click en el combo de las máquinas que está en el panel
        //de panelSeleccionMaquina
        AccesoCombo=true;
    }//GEN-LAST:event_comboMaquinasMouseClicked

    /**
     * Loads the newly selected machine into the form and tables, like the row-click handler, but
     * also fills Nº, Tipo and Control de Energía and builds the tables from the machine's own
     * protocol id. The flag is lowered first so that only one load follows each click.
     */
    private void comboMaquinasItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_comboMaquinasItemStateChanged
        //esto se ejecuta al cambiar la selección del combo máquinas
        //ahora hay que cargar los demás datos de la máquina por pantalla
        AccesoCombo=false;//para que no se pueda acceder al combo
        Maquina m = (Maquina) comboMaquinas.getSelectedItem();//recogemos la máquina seleccionada en el combo
        mv=m;//variable global que contiene el objeto máquina seteada
          
        textoNombreMaquina.setText(m.getNombreMaquina());
        textoObservaciones.setText(m.getObservaciones());
        CheckBoxEnergia.setSelected(m.isControlEnergia());       
        DateFormat df = new SimpleDateFormat("dd/MM/yyyy"); 
        String fechaAlta=Fecha.ordenarFecha(m.getFechaAltaMaquina().toString());//seteamos la fecha de alta
        try {
            this.fechaAlta.setDate(df.parse(fechaAlta));
        } catch (ParseException e) {
            e.printStackTrace();    
        }
        String fechaGarantia=Fecha.ordenarFecha(m.getFechaGarantiaMaquina().toString());
        try {
            this.fechaGarantia.setDate(df.parse(fechaGarantia));
        } catch (ParseException e) {
            e.printStackTrace();    
        }
        ProtocoloBD pbd = new ProtocoloBD();
        // Selecting the protocol here does not rebuild the tables unless AccesoComboProtocolo is
        // raised; they are rebuilt explicitly below.
        comboProtocolo.setSelectedItem(pbd.obtenerProtocoloPorId(m.getIdProtocoloMaquina()));
        textoNumeroMaquinas.setText(m.getNumero()+"");
        comboTipo.setSelectedItem(m.getTipo());
                
        ListadoMaquina_Caracteristicas lc = new ListadoMaquina_Caracteristicas();
        lc.limpiarTabla(tablaCaracteristicas, panelscrollCarct,m.getIdProtocoloMaquina());
        
        ListadoMaquina_Mantenimientos lmant = new ListadoMaquina_Mantenimientos();
        lmant.limpiarTablaPuestaEnMarcha(tablaPuestaEnMarcha, panelscrollMarcha,m.getIdProtocoloMaquina());
        
        ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
        //////COMIENZO CARGA LAS CARACTERISTICAS DE LA MAQUINA ///
       ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////// 
        
       Maquina_CaracteristicaBD mcbd = new Maquina_CaracteristicaBD();
        // Same name matching as in the row-click handler: column 1 by characteristic name and
        // column 2 by maintenance name, with unmatched values skipped.
        Vector<Object> v = mcbd.listadoMaquina_Caracteristicas(m.getIdMaquina());
        for(int a=0;a<v.size();a++){
           Maquina_Caracteristica mc=(Maquina_Caracteristica)v.elementAt(a);
           Protocolo_CaracteristicaBD pcbd = new Protocolo_CaracteristicaBD();
           Protocolo_Caracteristica pc = pcbd.obtenerProtocoloCaracteristicaPorId(mc.getIdProtocolo_Caracteristica());
           for(int j=0;j<tablaCaracteristicas.getRowCount();j++){
             if(tablaCaracteristicas.getValueAt(j, 0).toString().equals(pc.getNombreProtocoloCaracteristica())){
               tablaCaracteristicas.getModel().setValueAt(mc.getValorMaquina_Caracteristica(),j, 1);
             }
          }//for
         }//for
        ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
        //////FIN CARGA LAS CARACTERISTICAS DE LA MAQUINA /////
        ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
        
        ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
        //////CARGAR VALORES DE PUESTA EN MARCHA/////////////////////////////////////////////////////////////////////////////
        ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////     
           
        
        puestaEnMarchaBD pembd = new puestaEnMarchaBD();
        Vector<Object> v1 = pembd.listadopuestaenmarcha(m);
        for(int a=0;a<v1.size();a++){
          PuestaEnMarcha mm=(PuestaEnMarcha)v1.elementAt(a);
          Protocolo_MantenimientoBD pmbd = new Protocolo_MantenimientoBD();
          Protocolo_Mantenimiento pm = pmbd.obtenerProtocoloMantenimientoPorId(mm.getIdProtocolo_Mantenimiento());   
          for(int j=0;j<tablaPuestaEnMarcha.getRowCount();j++){
            if(tablaPuestaEnMarcha.getValueAt(j, 0).toString().equals(pm.getNombreProtocoloMantenimiento())){
                  tablaPuestaEnMarcha.getModel().setValueAt(mm.getValorPuestaEnMarcha(),j, 2);
             }
          }
        }//For
        validate();
        repaint();
    }//GEN-LAST:event_comboMaquinasItemStateChanged

    private void comboProtocoloMouseClicked(MouseEvent evt) {//GEN-FIRST:event_comboProtocoloMouseClicked
        // Raises the gate so that the next protocol selection rebuilds the value tables.
        AccesoComboProtocolo=true;
    }//GEN-LAST:event_comboProtocoloMouseClicked

    /**
     * Rebuilds both value tables for the chosen protocol: prepararTabla for the characteristics
     * and limpiarTablaPuestaEnMarcha for the start-up values. Values typed for the previous
     * protocol disappear from the screen. Nothing is stored until Modificar or Alta, and Modificar
     * asks before replacing the stored rows.
     */
    private void comboProtocoloItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_comboProtocoloItemStateChanged
    	AccesoComboProtocolo=false;
        ListadoMaquina_Caracteristicas lc= new ListadoMaquina_Caracteristicas();
        Protocolo p= (Protocolo) comboProtocolo.getSelectedItem();
        		lc.prepararTabla(tablaCaracteristicas, panelscrollCarct,p.getIdProtocolo());
        		ListadoMaquina_Mantenimientos lmant = new ListadoMaquina_Mantenimientos();
        		lmant.limpiarTablaPuestaEnMarcha(tablaPuestaEnMarcha, panelscrollMarcha,p.getIdProtocolo());  // LIMPIA: Puesta en marcha
        		validate();
                repaint();
    }//GEN-LAST:event_comboProtocoloItemStateChanged

    /**
     * Character shown in the date masks' untyped positions. Although it is declared after
     * initComponents, Java runs this initializer before the constructor body, so the choosers
     * already get '_'.
     */
    char caracter = '_';
    /**
     * Raised by a mouse click on the machine combo and lowered when the resulting selection is
     * handled; code that refills the combo lowers it first or relies on it being down.
     */
    boolean AccesoCombo=false;
    /**
     * The same click gate, for the protocol combo.
     */
    boolean AccesoComboProtocolo=false;
    /**
     * Result of the last check run by Alta, Modificar or Borrar. Each of them resets it before its
     * checks and shows TipoError in a warning when it is true.
     */
    boolean Error=false;
    /**
     * Set by Modificar only after a confirmed protocol change that passed the maintenance checks;
     * it makes the save insert new characteristic and start-up rows.
     */
    boolean CambioDeProtocolo=false;
    String TipoError="";
    /**
     * The machine currently shown in the form. It is set whenever a machine is loaded, and
     * Modificar uses it as the stored state to compare against and update.
     */
    Maquina mv;
    /**
     * Id of the installation whose row was clicked last; 0, the int default, until a row is
     * clicked.
     */
    int IdInstalacion;

    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton botonAdelante;
    private JButton botonAlta;
    private JButton botonAtras;
    private JButton botonBorrar;
    private JButton botonBuscar;
    private JButton botonImprimir;
    private JButton botonModificar;
    private JButton botonNuevo;
    private JButton botonTodos;
    private JComboBox comboCriterio;
    private JComboBox comboMaquinas;
    private JComboBox comboProtocolo;
    private JComboBox comboTipo;
    private JDateChooser fechaAlta;
    private JDateChooser fechaGarantia;
    private JLabel jLabel5;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JLabel labelFechaAlta;
    private JLabel labelFechaGarantia;
    private JLabel labelNombreMaquina;
    private JLabel labelObservaciones;
    private JLabel labelSelMaquina;
    private JLabel labelnumero;
    private JLabel labeltipo;
    private JPanel PanelDatosMaquina;
    private JPanel panelMaquinas;
    private JPanel panelSeleccionMaquina;
    private JScrollPane panelscrollCarct;
    private JScrollPane panelscrollMarcha;
    private JTable tablaCaracteristicas;
    private JTable tablaInstalaciones;
    private JTable tablaPuestaEnMarcha;
    private JTextField textoBuscar;
    private JTextField textoNombreMaquina;
    private JTextField textoNumeroMaquinas;
    private JTextArea textoObservaciones;
    private JCheckBox CheckBoxEnergia;
    private JLabel LabelEnergia;
    // End of variables declaration//GEN-END:variables
    
}
