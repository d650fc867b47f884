/*
 * Swing panel for choosing an installation from a paged, searchable table, then one of its cold or
 * heat machines and one of that machine's maintenance dates, and computing a COP from four stored
 * measurements of that date and saving it. The constructor, search, "Todas" and the << >> buttons
 * share numeroFila (offset of the first row shown) and fase (rows per page), and each of them sets
 * which paging buttons are enabled. Clicking an installation, switching Frio/Calor or picking
 * another machine all run the same load chain: machines into ComboMaquina, dates into
 * ComboFechaMant, then energy protocol entries into the four measurement combos. That chain sets
 * Instal, Tipo and mv, which the "Calcular y Guardar" button later reads, and the button only
 * becomes visible once the chain has found dates and protocols.
 */
package interfaz.eficiencia;

import basedatos.ClienteBD;
import basedatos.InstalacionBD;
import basedatos.MantenimientoBD;
import basedatos.Maquina_MantenimientoBD;
import basedatos.Protocolo_MantenimientoBD;

import interfaz.utilidades.ListadoInstalaciones;
import interfaz.utilidades.ListadoMaquinas;
import interfaz.utilidades.ListadoProtocolo_Mantenimientos;

import java.text.DecimalFormat;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableModel;

import negocio.Cliente;
import negocio.Instalacion;
import negocio.Mantenimiento;
import negocio.Maquina;
import negocio.Maquina_Mantenimiento;
import negocio.Protocolo_Mantenimiento;

import utilidades.constantes.constantes;
import utilidades.log.AmiCYFlog;

/**
 * initComponents builds three stacked sections: the installation search table, the machine and
 * date selection, and the manual COP calculator. The last two start hidden and are shown or hidden
 * by the load chain, depending on whether the chosen installation and machine have anything to
 * show.
 */
public class PanelMantEficiencia extends javax.swing.JPanel {
	/**
	 * Needed because JPanel is Serializable; it does not take part in any logic of the panel.
	 */
	private static final long serialVersionUID = -2573102227657909693L;
	/* Declaracion de logs */
	private AmiCYFlog log;

	
	/* Variables para calcular el COP de forma automatica */
	private double Calorsensible=0;
	/**
	 * Added to Calorsensible in the COP formula. Nothing in this class assigns it, so the term
	 * adds 0 there, and the COP reduces to sensible heat over 860 times the power value.
	 */
	private double Calorlatente=0;
	/**
	 * With pattern #.## the result has at most two decimals and no trailing zeros: 2.0093 becomes
	 * "2.01" and 3.0 becomes "3". The decimal separator follows the default locale, and the same
	 * text is both shown in COPValores and stored in the database.
	 */
	DecimalFormat  df = new DecimalFormat("#.##");
	
	/* Variable de manejo del scroll pane */
	int numeroFila = 0;
	/**
	 * Page size for every installation listing. numeroFila starts at 0 and only changes by adding
	 * or subtracting fase or by being reset, so it stays a multiple of fase and marks the first
	 * row of the current page.
	 */
	int fase = constantes.NUM_REG;

	/** Creates new form PanelMantEficiencia */
	public PanelMantEficiencia() {
		// The logger is created before anything else so ComboMaquinaItemStateChanged can log the
		// current machine later.
		log = new AmiCYFlog();
		log.info("++++++++++++++++ Se inicia el PanelMantEficiencia");

		// Must run before any other statement that uses a Swing field, because every component
		// field is null until initComponents assigns it.
		initComponents();

		// Both sections stay hidden until an installation is clicked and the load chain finds
		// machines, dates and protocols to show.
		PanelManualCOP.setVisible(false);
		PanelSeleccionMaquina.setVisible(false);

		this.BotonAlante.setEnabled(true);
		this.botonAtras.setEnabled(false);

		// The total number of installations decides whether paging is needed for the unfiltered
		// listing.
		InstalacionBD ibd = new InstalacionBD();

		// With fase 10 and 8 installations, 10 >= 8 disables both buttons because everything fits
		// on one page. With 25 installations only >> is enabled, since the first page begins at
		// offset 0 and << has nowhere to go back to.
		if (fase >= ibd.numeroInstalaciones()) {
			BotonAlante.setEnabled(false);
			botonAtras.setEnabled(false);
		} else {
			BotonAlante.setEnabled(true);
			botonAtras.setEnabled(false);
		}

		ListadoInstalaciones li = new ListadoInstalaciones();
		// No criterion has been chosen by the user yet, so this is the combo's first item,
		// "Dirección", and it orders the first page.
		String orden = (String) comboCriterio.getSelectedItem();
		// This overload queries the page itself from the order, offset and page size. The Vector
		// overload used by the search path instead receives rows that were already fetched.
		li.prepararTabla(tablaInstalaciones, ScrollPanelInstalaciones, orden,
				numeroFila, fase);
	}

	/** This method is called from within the constructor to
	 * initialize the form.
	 */
	private void initComponents() {//GEN-BEGIN:initComponents
            // Groups the Frio and Calor radio buttons so that selecting one clears the other.
            buttonGroup1 = new javax.swing.ButtonGroup();
            PanelManualCOP = new javax.swing.JPanel();
            Panel3 = new javax.swing.JPanel();
            labelcaudal = new javax.swing.JLabel();
            labelunidades3 = new javax.swing.JLabel();
            labelunidades4 = new javax.swing.JLabel();
            labelentrada = new javax.swing.JLabel();
            labelsalida = new javax.swing.JLabel();
            labelunidades5 = new javax.swing.JLabel();
            labelEspecifico = new javax.swing.JLabel();
            labelunidades6 = new javax.swing.JLabel();
            labelunidades7 = new javax.swing.JLabel();
            labelPotencia = new javax.swing.JLabel();
            // ComboCaudal, ComboTEntrada, ComboTSalida and ComboPotCons start empty. The load
            // chain fills each one with the entries of the current machine's protocol, and the
            // calculate button casts each selection to Protocolo_Mantenimiento.
            ComboCaudal = new javax.swing.JComboBox();
            ComboTEntrada = new javax.swing.JComboBox();
            ComboTSalida = new javax.swing.JComboBox();
            ComboRefrigerante = new javax.swing.JComboBox();
            ComboPotCons = new javax.swing.JComboBox();
            Panel5 = new javax.swing.JPanel();
            labelCOP = new javax.swing.JLabel();
            COPValores = new javax.swing.JLabel();
            BotonCalcularCOPValores = new javax.swing.JButton();
            PanelBuscadorInstalaciones = new javax.swing.JPanel();
            ScrollPanelInstalaciones = new javax.swing.JScrollPane();
            tablaInstalaciones = new javax.swing.JTable();
            comboCriterio = new javax.swing.JComboBox();
            textoBuscar = new javax.swing.JTextField();
            botonBuscar = new javax.swing.JButton();
            botonTodos = new javax.swing.JButton();
            botonAtras = new javax.swing.JButton();
            BotonAlante = new javax.swing.JButton();
            PanelSeleccionMaquina = new javax.swing.JPanel();
            ComboMaquina = new javax.swing.JComboBox();
            ComboFechaMant = new javax.swing.JComboBox();
            labelMaquina = new javax.swing.JLabel();
            labelFechaMant = new javax.swing.JLabel();
            labelTipoMaquina = new javax.swing.JLabel();
            JRBFrio = new javax.swing.JRadioButton();
            JRBCalor = new javax.swing.JRadioButton();

            // A mouse click on the machine combo only raises CambioDeMaquina. This is how a change
            // made by the user is told apart from one caused by reloading the combo in code.
            ComboMaquina.addMouseListener(new java.awt.event.MouseAdapter() {
                public void mouseClicked(java.awt.event.MouseEvent evt) {
                    ComboMaquinaMouseClicked(evt);
                }
            });
            // Fires on every selection change, including those caused by cargarCombo. The handler
            // ignores the event unless CambioDeMaquina is true.
            ComboMaquina.addItemListener(new java.awt.event.ItemListener() {
                public void itemStateChanged(java.awt.event.ItemEvent evt) {
                    ComboMaquinaItemStateChanged(evt);
                }
            });


            // Titled border for the calculator section. The section becomes visible only after a
            // machine with dates and energy protocols is selected.
            PanelManualCOP.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Calcular COP", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Arial", 1, 12), new java.awt.Color(0, 0, 0)));

            labelcaudal.setFont(new java.awt.Font("Arial", 1, 11));
            labelcaudal.setText("Caudal de aire [m3/min]:");

            // labelunidades3 to labelunidades7 get a font but no text here, so they take up layout
            // space without showing anything.
            labelunidades3.setFont(new java.awt.Font("Arial", 1, 11));

            labelunidades4.setFont(new java.awt.Font("Arial", 1, 11));

            labelentrada.setFont(new java.awt.Font("Arial", 1, 11));
            // The labels name the input, output and power measurements and their units. The values
            // themselves come from stored maintenance records, not from user typing.
            labelentrada.setText("Tª del aire de entrada [ºC]:");

            labelsalida.setFont(new java.awt.Font("Arial", 1, 11));
            labelsalida.setText("Tª del aire de salida [ºC]:");

            labelunidades5.setFont(new java.awt.Font("Arial", 1, 11));

            labelEspecifico.setFont(new java.awt.Font("Arial", 1, 11));
            labelEspecifico.setText("Refrigerante:");

            labelunidades6.setFont(new java.awt.Font("Arial", 1, 11));

            labelunidades7.setFont(new java.awt.Font("Arial", 1, 11));

            labelPotencia.setFont(new java.awt.Font("Arial", 1, 11));
            labelPotencia.setText("Potencia consumida [kw]:");


            // The chosen text sets the factors in the sensible heat formula. "Aire" multiplies by
            // 0.24 and by 1.2, "Agua" by 1 and 1. The test is an exact equals("Aire"), so any
            // other item would be treated like "Agua".
            ComboRefrigerante.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Aire", "Agua" }));


            // Each label sits on its own row with its combo after a fixed gap. The combos prefer
            // 337 px and may stretch to fill the width.
            javax.swing.GroupLayout Panel3Layout = new javax.swing.GroupLayout(Panel3);
            Panel3.setLayout(Panel3Layout);
            Panel3Layout.setHorizontalGroup(
                    Panel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(Panel3Layout.createSequentialGroup()
                                    .addContainerGap()
                                    .addGroup(Panel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                            .addGroup(Panel3Layout.createSequentialGroup()
                                                    .addComponent(labelcaudal)
                                                    .addGroup(Panel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                                            .addGroup(Panel3Layout.createSequentialGroup()
                                                                    .addGap(177, 177, 177)
                                                                    .addGroup(Panel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                                                                            .addComponent(labelunidades5, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                                            .addComponent(labelunidades4, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                                            .addComponent(labelunidades3, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                                                            .addGroup(Panel3Layout.createSequentialGroup()
                                                                    .addGap(96, 96, 96)
                                                                    .addGroup(Panel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                                                            .addComponent(ComboTEntrada, 0, 337, Short.MAX_VALUE)
                                                                            .addComponent(ComboCaudal, 0, 337, Short.MAX_VALUE)
                                                                            .addComponent(ComboTSalida, 0, 337, Short.MAX_VALUE)))))
                                            .addComponent(labelentrada)
                                            .addComponent(labelsalida)
                                            .addGroup(Panel3Layout.createSequentialGroup()
                                                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 566, Short.MAX_VALUE)
                                                    .addGroup(Panel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                                                            .addComponent(labelunidades7, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                            .addComponent(labelunidades6, javax.swing.GroupLayout.Alignment.TRAILING)))
                                            .addGroup(Panel3Layout.createSequentialGroup()
                                                    .addComponent(labelEspecifico)
                                                    .addGap(157, 157, 157)
                                                    .addComponent(ComboRefrigerante, 0, 337, Short.MAX_VALUE))
                                            .addGroup(Panel3Layout.createSequentialGroup()
                                                    .addComponent(labelPotencia)
                                                    .addGap(87, 87, 87)
                                                    .addComponent(ComboPotCons, 0, 337, Short.MAX_VALUE)))
                                    .addContainerGap())
            );
            // Labels and combos on each row share a baseline, so text lines up even when the combo
            // is taller than the label.
            Panel3Layout.setVerticalGroup(
                    Panel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(Panel3Layout.createSequentialGroup()
                                    .addContainerGap()
                                    .addGroup(Panel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                            .addComponent(labelcaudal)
                                            .addComponent(labelunidades3)
                                            .addComponent(ComboCaudal, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                    .addGroup(Panel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                            .addComponent(labelentrada)
                                            .addComponent(labelunidades4)
                                            .addComponent(ComboTEntrada, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                                    .addGap(6, 6, 6)
                                    .addGroup(Panel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                            .addComponent(labelsalida)
                                            .addComponent(labelunidades5)
                                            .addComponent(ComboTSalida, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                    .addGroup(Panel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                            .addComponent(labelEspecifico)
                                            .addComponent(ComboRefrigerante, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                    .addGroup(Panel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                            .addGroup(Panel3Layout.createSequentialGroup()
                                                    .addGap(78, 78, 78)
                                                    .addComponent(labelunidades6)
                                                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                    .addComponent(labelunidades7))
                                            .addGroup(Panel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                                    .addComponent(ComboPotCons, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                    .addComponent(labelPotencia)))
                                    .addContainerGap())
            );

            // Panel5 holds the COP title, the result label and the button that both computes the
            // value and saves it.
            Panel5.setBorder(javax.swing.BorderFactory.createEtchedBorder());

            labelCOP.setFont(new java.awt.Font("Arial", 1, 18));
            labelCOP.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
            labelCOP.setText("COP");

            // COPValores receives the formatted COP string after each calculation and is otherwise
            // left blank.
            COPValores.setBackground(new java.awt.Color(255, 255, 255));
            COPValores.setFont(new java.awt.Font("Arial", 1, 14));
            COPValores.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
            COPValores.setBorder(javax.swing.BorderFactory.createEtchedBorder());

            // One click both computes the value and, where the stored COP is empty, writes it to
            // the database.
            BotonCalcularCOPValores.setText("Calcular y Guardar");
            BotonCalcularCOPValores.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    BotonCalcularCOPValoresActionPerformed(evt);
                }
            });


            // The result label is fixed at 181 px wide. The title and button stretch from that
            // width, so the three line up in one column.
            javax.swing.GroupLayout Panel5Layout = new javax.swing.GroupLayout(Panel5);
            Panel5.setLayout(Panel5Layout);
            Panel5Layout.setHorizontalGroup(
                    Panel5Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, Panel5Layout.createSequentialGroup()
                                    .addContainerGap()
                                    .addGroup(Panel5Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                                            .addComponent(COPValores, javax.swing.GroupLayout.PREFERRED_SIZE, 181, javax.swing.GroupLayout.PREFERRED_SIZE)
                                            .addComponent(labelCOP, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 181, Short.MAX_VALUE)
                                            .addComponent(BotonCalcularCOPValores, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 181, Short.MAX_VALUE))
                                    .addContainerGap())
            );
            // The result label may grow vertically from 58 px, and the button is placed below it
            // with fixed gaps.
            Panel5Layout.setVerticalGroup(
                    Panel5Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(Panel5Layout.createSequentialGroup()
                                    .addContainerGap()
                                    .addComponent(labelCOP)
                                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                    .addComponent(COPValores, javax.swing.GroupLayout.DEFAULT_SIZE, 58, Short.MAX_VALUE)
                                    .addGap(18, 18, 18)
                                    .addComponent(BotonCalcularCOPValores)
                                    .addGap(25, 25, 25))
            );

            // The measurement inputs in Panel3 take all the spare width, and Panel5 keeps its
            // preferred size on the right.
            javax.swing.GroupLayout PanelManualCOPLayout = new javax.swing.GroupLayout(PanelManualCOP);
            PanelManualCOP.setLayout(PanelManualCOPLayout);
            PanelManualCOPLayout.setHorizontalGroup(
                    PanelManualCOPLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, PanelManualCOPLayout.createSequentialGroup()
                                    .addContainerGap()
                                    .addComponent(Panel3, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                    .addComponent(Panel5, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                    .addContainerGap())
            );
            // Both sub-panels share the top edge. Panel3 is at least 167 px tall.
            PanelManualCOPLayout.setVerticalGroup(
                    PanelManualCOPLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(PanelManualCOPLayout.createSequentialGroup()
                                    .addGroup(PanelManualCOPLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                                            .addComponent(Panel3, javax.swing.GroupLayout.Alignment.LEADING, 0, 167, Short.MAX_VALUE)
                                            .addComponent(Panel5, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                    .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            );

            // The title marks the scroll pane as the installation listing. The search controls sit
            // below it in the same parent panel.
            ScrollPanelInstalaciones.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Listado Instalaciones", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Arial", 1, 12), new java.awt.Color(0, 0, 0)));

            // The four null rows are only placeholders until prepararTabla fills the model. The
            // column order matters: the click handler reads the installation name from column 0
            // and the client name from column 1.
            tablaInstalaciones.setModel(new javax.swing.table.DefaultTableModel(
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
                // The anonymous model subclass is Serializable through DefaultTableModel, so it
                // carries its own serialVersionUID.
                private static final long serialVersionUID = 6022945250447724852L;
                // Every column is read-only, so a click only selects a row and never opens a cell
                // editor.
                boolean[] canEdit = new boolean [] {
                        false, false, false
                };

                // The array has one flag per column. columnIndex ranges over the three declared
                // columns, so the lookup stays inside the array.
                public boolean isCellEditable(int rowIndex, int columnIndex) {
                    return canEdit [columnIndex];
                }
            });
            // getValueAt works with view column positions. If the user could drag columns around,
            // indices 0 and 1 in the click handler would read the wrong fields.
            tablaInstalaciones.getTableHeader().setReorderingAllowed(false);
            // A click on a row starts the whole load chain for the installation in that row.
            tablaInstalaciones.addMouseListener(new java.awt.event.MouseAdapter() {
                public void mouseClicked(java.awt.event.MouseEvent evt) {
                    tablaInstalacionesMouseClicked(evt);
                }
            });

            // The table is set as the scroll pane's view, so prepararTabla can size it inside
            // ScrollPanelInstalaciones.
            ScrollPanelInstalaciones.setViewportView(tablaInstalaciones);


            // The selected item does two jobs. It is passed as the sort order for unfiltered
            // listings and as the search field for filtered ones, in this exact spelling.
            comboCriterio.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Dirección", "Instalación", "Cliente", "Fecha Alta" }));

            botonBuscar.setText("Buscar");
            // Buscar filters by the selected criterion and the typed text, starting again from the
            // first page.
            botonBuscar.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    botonBuscarActionPerformed(evt);
                }
            });

            botonTodos.setText("Todas");
            // Todas clears the search text and lists everything again. Because the text is now
            // empty, the paging buttons switch back to the unfiltered listing.
            botonTodos.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    botonTodosActionPerformed(evt);
                }
            });

            botonAtras.setText("<<");
            // << moves one page back. Whether the current page is unfiltered or a search is
            // decided from the current search text.
            botonAtras.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    botonAtrasActionPerformed(evt);
                }
            });

            BotonAlante.setText(">>");
            // >> moves one page forward, using the same rule on the search text as <<.
            BotonAlante.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    BotonAlanteActionPerformed(evt);
                }
            });


            // The 321 px stretchable gap pushes << and >> to the right end of the row. The scroll
            // pane spans the whole width in a parallel group.
            javax.swing.GroupLayout PanelBuscadorInstalacionesLayout = new javax.swing.GroupLayout(PanelBuscadorInstalaciones);
            PanelBuscadorInstalaciones.setLayout(PanelBuscadorInstalacionesLayout);
            PanelBuscadorInstalacionesLayout.setHorizontalGroup(
                    PanelBuscadorInstalacionesLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(PanelBuscadorInstalacionesLayout.createSequentialGroup()
                                    .addComponent(comboCriterio, javax.swing.GroupLayout.PREFERRED_SIZE, 114, javax.swing.GroupLayout.PREFERRED_SIZE)
                                    .addGap(18, 18, 18)
                                    .addComponent(textoBuscar, javax.swing.GroupLayout.PREFERRED_SIZE, 134, javax.swing.GroupLayout.PREFERRED_SIZE)
                                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                    .addComponent(botonBuscar)
                                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                    .addComponent(botonTodos)
                                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 321, Short.MAX_VALUE)
                                    .addComponent(botonAtras)
                                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                    .addComponent(BotonAlante))
                            .addGroup(PanelBuscadorInstalacionesLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                    .addComponent(ScrollPanelInstalaciones, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 833, Short.MAX_VALUE))
            );
            // The button row is pinned to the bottom with a top gap of at least 140 px, while the
            // scroll pane is fixed at 120 px at the top. That leaves the buttons under the table.
            PanelBuscadorInstalacionesLayout.setVerticalGroup(
                    PanelBuscadorInstalacionesLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, PanelBuscadorInstalacionesLayout.createSequentialGroup()
                                    .addContainerGap(140, Short.MAX_VALUE)
                                    .addGroup(PanelBuscadorInstalacionesLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                            .addComponent(comboCriterio, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                            .addComponent(textoBuscar, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                            .addComponent(botonBuscar)
                                            .addComponent(botonTodos)
                                            .addComponent(BotonAlante)
                                            .addComponent(botonAtras))
                                    .addContainerGap())
                            .addGroup(PanelBuscadorInstalacionesLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                    .addGroup(PanelBuscadorInstalacionesLayout.createSequentialGroup()
                                            .addContainerGap()
                                            .addComponent(ScrollPanelInstalaciones, javax.swing.GroupLayout.PREFERRED_SIZE, 120, javax.swing.GroupLayout.PREFERRED_SIZE)
                                            .addContainerGap(43, Short.MAX_VALUE)))
            );

            // This section stays hidden until the load chain decides there is a machine, or a type
            // choice, worth showing.
            PanelSeleccionMaquina.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Selección de Máquina", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Arial", 1, 12), new java.awt.Color(0, 0, 0)));

            labelMaquina.setFont(new java.awt.Font("Arial", 1, 11));
            labelMaquina.setText("Máquina:");

            labelFechaMant.setFont(new java.awt.Font("Arial", 1, 11));
            labelFechaMant.setText("Fecha de Mantenimiento:");

            labelTipoMaquina.setFont(new java.awt.Font("Arial", 1, 11));
            labelTipoMaquina.setText("Tipo:");

            // Being in the same group makes Frio and Calor mutually exclusive. Each one's action
            // handler reloads the machines for its type.
            buttonGroup1.add(JRBFrio);
            JRBFrio.setFont(new java.awt.Font("Arial", 1, 12));
            // Selected from the start to match the default Tipo "Frio", so the first installation
            // click lists cold machines.
            JRBFrio.setSelected(true);
            JRBFrio.setText("Frio");
            JRBFrio.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    JRBFrioActionPerformed(evt);
                }
            });


            buttonGroup1.add(JRBCalor);
            JRBCalor.setFont(new java.awt.Font("Arial", 1, 12));
            JRBCalor.setText("Calor");
            JRBCalor.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    JRBCalorActionPerformed(evt);
                }
            });


            // Type radios on the left, then the machine combo at 235 px and the date combo at 110
            // px. A stretchable gap between them absorbs extra width.
            javax.swing.GroupLayout PanelSeleccionMaquinaLayout = new javax.swing.GroupLayout(PanelSeleccionMaquina);
            PanelSeleccionMaquina.setLayout(PanelSeleccionMaquinaLayout);
            PanelSeleccionMaquinaLayout.setHorizontalGroup(
                    PanelSeleccionMaquinaLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(PanelSeleccionMaquinaLayout.createSequentialGroup()
                                    .addContainerGap()
                                    .addComponent(labelTipoMaquina)
                                    .addGap(32, 32, 32)
                                    .addComponent(JRBFrio)
                                    .addGap(18, 18, 18)
                                    .addComponent(JRBCalor)
                                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 36, Short.MAX_VALUE)
                                    .addComponent(labelMaquina)
                                    .addGap(10, 10, 10)
                                    .addComponent(ComboMaquina, javax.swing.GroupLayout.PREFERRED_SIZE, 235, javax.swing.GroupLayout.PREFERRED_SIZE)
                                    .addGap(18, 18, 18)
                                    .addComponent(labelFechaMant)
                                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                    .addComponent(ComboFechaMant, javax.swing.GroupLayout.PREFERRED_SIZE, 110, javax.swing.GroupLayout.PREFERRED_SIZE)
                                    .addGap(28, 28, 28))
            );
            // All controls of the selection row share one baseline.
            PanelSeleccionMaquinaLayout.setVerticalGroup(
                    PanelSeleccionMaquinaLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(PanelSeleccionMaquinaLayout.createSequentialGroup()
                                    .addContainerGap()
                                    .addGroup(PanelSeleccionMaquinaLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                            .addComponent(labelTipoMaquina)
                                            .addComponent(JRBCalor)
                                            .addComponent(JRBFrio)
                                            .addComponent(ComboFechaMant, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                            .addComponent(labelFechaMant)
                                            .addComponent(labelMaquina)
                                            .addComponent(ComboMaquina, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                                    .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            );

            // Stacks the three sections vertically in this order: search, machine selection,
            // calculator. Each one stretches to the panel's width.
            javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
            this.setLayout(layout);
            layout.setHorizontalGroup(
                    layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                    .addContainerGap()
                                    .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                            .addComponent(PanelManualCOP, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                            .addComponent(PanelSeleccionMaquina, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                            .addComponent(PanelBuscadorInstalaciones, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                    .addContainerGap())
            );
            // Each section keeps its preferred height. Hidden sections drop out of GroupLayout, so
            // the ones below move up.
            layout.setVerticalGroup(
                    layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                    .addContainerGap()
                                    .addComponent(PanelBuscadorInstalaciones, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                    .addComponent(PanelSeleccionMaquina, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                    .addComponent(PanelManualCOP, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                    .addContainerGap())
            );
        }//GEN-END:initComponents

    /**
     * Resolves the clicked row to a client and an installation, stores it in Instal, and then runs
     * the load chain with the current Tipo. The radio handlers reuse that Instal, so switching
     * type after a click reloads the same installation.
     */
    private void tablaInstalacionesMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tablaInstalacionesMouseClicked
        // getSelectedRow is -1 when the click left no row selected. Returning here keeps the
        // previous installation, machine and panels as they were.
        if (tablaInstalaciones.getSelectedRow() == -1) {
            return;
        }
        // Cleared first so dates from the previously chosen machine never stay mixed with the new
        // ones.
        ComboFechaMant.removeAllItems();
        
        InstalacionBD ibd = new InstalacionBD();
        // Assumes a client name that resolves: a null client makes c.getIdCliente() throw. The
        // installation is then found by its name within that client.
        Cliente c = ClienteBD.getClienteBD().obtenerClientePorNombre(tablaInstalaciones.getValueAt(tablaInstalaciones.getSelectedRow(),1).toString());
        Instal = ibd.obtenerInstalacion(tablaInstalaciones.getValueAt(tablaInstalaciones.getSelectedRow(),0).toString(), c.getIdCliente());


        // Filling ComboMaquina fires item events. The flag below keeps
        // ComboMaquinaItemStateChanged from running its own reload in the middle of this one.
        ListadoMaquinas lm = new ListadoMaquinas();
        // Must be false before cargarCombo. Otherwise a leftover true from an earlier combo click
        // would make the item handler reload the chain again while the combo is being filled.
        CambioDeMaquina = false;
        // Only machines of the current type (Frio or Calor) in the chosen installation are listed.
        lm.cargarCombo(ComboMaquina, Instal, Tipo);
        // A count of zero goes to the last branch. There the selection section stays visible, so
        // the user can still switch to the other type.
        if (ComboMaquina.getItemCount() != 0) {
            PanelSeleccionMaquina.setVisible(true);
            
            // Whatever the combo selects after loading becomes the current machine, normally its
            // first entry. mv is what the calculate button later reads.
            mv = (Maquina) ComboMaquina.getSelectedItem();
            
            
            MantenimientoBD mantBD = new MantenimientoBD();
            // One Mantenimiento per stored maintenance of the machine. A null vector and an empty
            // one are both reported as "no maintenances".
            Vector<Object> v = mantBD.listadoMantenimientosMaquinaFech(mv.getIdMaquina());
            if (v != null) {
                if (v.size() > 0) {
                    for (int k = 0; k < v.size(); k++) {
                        Mantenimiento mant = (Mantenimiento) v.elementAt(k);

                        // Each date is added as its toString() text (dd/MM/yyyy).
                        // BotonCalcularCOPValoresActionPerformed turns it back into yyyy-MM-dd.
                        ComboFechaMant.addItem(mant.getFechaMantenimiento().toString());
                    }
                    
                    
                    ListadoProtocolo_Mantenimientos lp_m = new ListadoProtocolo_Mantenimientos();
                    Protocolo_MantenimientoBD pmbd = new Protocolo_MantenimientoBD();
                    // The protocol list is queried twice, once for the null test and once for its
                    // size. Only a non-null, non-empty list fills the combos.
                    if ((pmbd.listadoProtocolosMantenergia(mv.getIdProtocoloMaquina()) != null) && (pmbd.listadoProtocolosMantenergia(mv.getIdProtocoloMaquina()).size() > 0)) {
                        // All four combos receive the same protocol entries. The user picks which
                        // entry stands for flow, input and output temperature, and power.
                        lp_m.cargarCombo(ComboCaudal, mv.getIdProtocoloMaquina());
                        lp_m.cargarCombo(ComboPotCons, mv.getIdProtocoloMaquina());
                        lp_m.cargarCombo(ComboTEntrada, mv.getIdProtocoloMaquina());
                        lp_m.cargarCombo(ComboTSalida, mv.getIdProtocoloMaquina());
                        // This is the only path in this method that shows the calculator, so the
                        // button can only be pressed once a machine, its dates and its protocols
                        // are loaded.
                        PanelManualCOP.setVisible(true); 
                        
                    } else {
                        // The selection section stays visible so another machine or type can be
                        // chosen. Only the calculator is hidden.
                        PanelManualCOP.setVisible(false);
                        PanelSeleccionMaquina.setVisible(true);
                        JOptionPane.showMessageDialog(this, "Esta máquina \"" + mv.getNombreMaquina() + "\" no dispone de protocolos energéticos.", "Aviso", JOptionPane.INFORMATION_MESSAGE);
                    }
                    
                  
                }else{
                    // With no maintenances both sections are hidden. The next step has to start
                    // again from the table or the type radios.
                    PanelManualCOP.setVisible(false);
                    PanelSeleccionMaquina.setVisible(false);
                    JOptionPane.showMessageDialog(this, "Esta máquina \"" + mv.getNombreMaquina() + "\" no dispone de mantenimientos.", "Aviso", JOptionPane.INFORMATION_MESSAGE);
                }
            } else {
                PanelManualCOP.setVisible(false);
                PanelSeleccionMaquina.setVisible(false);
                JOptionPane.showMessageDialog(this, "Esta máquina \"" + mv.getNombreMaquina() + "\" no dispone de mantenimientos.", "Aviso", JOptionPane.INFORMATION_MESSAGE);
            }
            
            
           
        } else {
            // The section is kept visible with an empty machine combo because it holds the
            // Frio/Calor radios needed to try the other type.
            PanelManualCOP.setVisible(false);
            PanelSeleccionMaquina.setVisible(true);
            JOptionPane.showMessageDialog(this, "Esta instalación no dispone de máquinas de tipo " + Tipo + ".", "Aviso", JOptionPane.INFORMATION_MESSAGE);
        }
        // Visibility changed, so the layout is recomputed and redrawn to move the remaining
        // sections.
        this.validate();
        this.repaint();
        
    }//GEN-LAST:event_tablaInstalacionesMouseClicked

    /**
     * Runs a filtered search from the first page, or, when the text is empty, clears the table and
     * warns the user. It also sets the paging buttons from the number of matches.
     */
    private void botonBuscarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_botonBuscarActionPerformed
        // Makes sure both paging buttons are shown. Whether they are enabled is set below.
        this.BotonAlante.setVisible(true);
        this.botonAtras.setVisible(true);
        
        // An exact empty-string test. Text made only of spaces still counts as a search.
        if (textoBuscar.getText().equals("")) {
            PanelManualCOP.setVisible(false);
            PanelSeleccionMaquina.setVisible(false);
            DefaultTableModel modelo = (DefaultTableModel) tablaInstalaciones.getModel();
            // Removing row 0 repeatedly empties the model whatever its size, since each removal
            // shifts the rest up. An empty model skips the loop.
            while (modelo.getRowCount() > 0) {
                modelo.removeRow(0);
            }
            
            JOptionPane.showMessageDialog(this, "No ha rellenado el campo de busqueda", "Aviso", JOptionPane.INFORMATION_MESSAGE);

        } else {
            // Loads the first page of matches into the table and returns whether there was at
            // least one match.
            if (mostrarInstalacionesBusqueda((String) comboCriterio.getSelectedItem(),
                    textoBuscar.getText())) {
                InstalacionBD ibd = new InstalacionBD();
                String orden = (String) comboCriterio.getSelectedItem();
                // Counts matches with the same criterion and text. With fase 10 and 7 matches both
                // buttons are disabled; with 15 matches only >> is enabled.
                if (fase >= ibd.numeroInstalaciones(orden, textoBuscar.getText())) {
                    this.BotonAlante.setEnabled(false);
                    this.botonAtras.setEnabled(false);
                } else {
                    this.BotonAlante.setEnabled(true);
                    this.botonAtras.setEnabled(false);
                }
                // mostrarInstalacionesBusqueda leaves numeroFila at fase, so it is set back to 0
                // to mark the first page as current.
                numeroFila = 0;
            } else {
                JOptionPane.showMessageDialog(this, "No hay ninguna instalación para dicha búsqueda",
                        "No hay coincidencias", JOptionPane.INFORMATION_MESSAGE);
                PanelManualCOP.setVisible(false);
                PanelSeleccionMaquina.setVisible(false);
                // Reset as well, so later paging starts from an offset that matches the empty
                // result.
                numeroFila = 0;
                this.BotonAlante.setEnabled(false);
                this.botonAtras.setEnabled(false);
            }
        }
        this.validate();
        this.repaint();
    }//GEN-LAST:event_botonBuscarActionPerformed

    /**
     * Metodo que muestra en la tabla todas las instalaciones
     * que correspondan a la busqueda.
     * 
     * @param campo, String definiendo el campo por el que hay que buscar.
     * @param concepto, String con los caracteres a buscar.
     * @return boolean con el resultado de la busqueda.
     */
    public boolean mostrarInstalacionesBusqueda(String campo, String concepto) {
        // A fresh InstalacionBD for each call. The class keeps no database state of its own.
        InstalacionBD ibd = new InstalacionBD();
        Vector<Object> v = null;
        // Every search starts at offset 0, whatever page was showing before.
        numeroFila = 0;
        // Fetches at most fase rows that match the criterion and text, starting at numeroFila.
        v = ibd.listadoInstalaciones(campo, concepto, numeroFila, fase);
        
            // Leaves numeroFila at fase after the first page. botonBuscar resets it to 0 right
            // after calling, but any other caller keeps the offset at fase.
            numeroFila = numeroFila + fase;
            ListadoInstalaciones li = new ListadoInstalaciones();
            // The table is filled before the size test, so a search with no matches also empties
            // the table.
            li.prepararTabla(tablaInstalaciones, ScrollPanelInstalaciones, v);
            
        // True only when at least one installation matched. The size call expects the listing to
        // return a vector, not null.
        if (v.size() != 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Goes back to the unfiltered listing from the first page and hides the machine and calculator
     * sections.
     */
    private void botonTodosActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_botonTodosActionPerformed
        PanelManualCOP.setVisible(false);
        PanelSeleccionMaquina.setVisible(false);
        this.BotonAlante.setVisible(true);
        this.botonAtras.setVisible(true);
        // Clearing the text is what makes << and >> use the unfiltered branch, because both test
        // whether the search text is empty.
        textoBuscar.setText("");
        
        InstalacionBD ibd = new InstalacionBD();
        // Same one-page test as in the constructor, made against the total number of
        // installations.
        if (fase >= ibd.numeroInstalaciones()) {
            this.BotonAlante.setEnabled(false);
            this.botonAtras.setEnabled(false);
        } else {
            this.BotonAlante.setEnabled(true);
            this.botonAtras.setEnabled(false);
        }
        
        ListadoInstalaciones li = new ListadoInstalaciones();
        // Reset before loading so the first page, offset 0, is shown.
        numeroFila = 0;
        String orden = (String) comboCriterio.getSelectedItem();
        li.prepararTabla(tablaInstalaciones, ScrollPanelInstalaciones, orden, numeroFila, fase);
        this.validate();
        this.repaint();
    }//GEN-LAST:event_botonTodosActionPerformed

    /**
     * Moves the offset back one page and reloads the table, either unfiltered or filtered
     * depending on the search text. The machine and calculator sections are hidden because the
     * selected row is gone.
     */
    private void botonAtrasActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_botonAtrasActionPerformed
        PanelManualCOP.setVisible(false);
        PanelSeleccionMaquina.setVisible(false);
        InstalacionBD ibd = new InstalacionBD();
        String orden = (String) comboCriterio.getSelectedItem();
        // Read from the text field now, so any edit made after the last Buscar changes which
        // filter the page uses.
        String concepto = textoBuscar.getText();
        Vector v;

        // Example with fase 10: offset 20 becomes 10. The button is disabled at offset 0, so it
        // never goes below zero through this path.
        numeroFila = numeroFila - fase;
        ListadoInstalaciones li = new ListadoInstalaciones();
        // An empty text means the unfiltered listing. Otherwise the same search is run again for
        // the new page.
        if (concepto.equals("")) {
            li.prepararTabla(tablaInstalaciones, ScrollPanelInstalaciones, orden,
                    numeroFila, fase);
            // Going back always leaves at least one later page, so >> is enabled again.
            BotonAlante.setEnabled(true);
            // At the first page there is nothing before, so << is turned off.
            if (numeroFila == 0) {
                botonAtras.setEnabled(false);
            }
        } else {
            // Fetches only the rows of the new page for the current criterion and text.
            v = ibd.listadoInstalaciones(orden, concepto, numeroFila, fase);

            BotonAlante.setEnabled(true);
            if (numeroFila == 0) {
                botonAtras.setEnabled(false);
            }
            li.prepararTabla(tablaInstalaciones, ScrollPanelInstalaciones, v);
        }
        
        this.validate();
        this.repaint();
    }//GEN-LAST:event_botonAtrasActionPerformed

    /**
     * Moves the offset forward one page and reloads the table. >> is disabled once the new page
     * reaches the last stored row.
     */
    private void BotonAlanteActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_BotonAlanteActionPerformed
        PanelManualCOP.setVisible(false);
        PanelSeleccionMaquina.setVisible(false);
        InstalacionBD ibd = new InstalacionBD();
        String orden = (String) comboCriterio.getSelectedItem();
        String concepto = textoBuscar.getText();
        Vector v;

        // Example with fase 10: offset 0 becomes 10.
        numeroFila = numeroFila + fase;
        ListadoInstalaciones li = new ListadoInstalaciones();

        if (concepto.equals("")) {
            li.prepararTabla(tablaInstalaciones, ScrollPanelInstalaciones, orden,
                    numeroFila, fase);

            // After moving forward there is always a previous page, so << is enabled.
            botonAtras.setEnabled(true);
            // With fase 10 and 25 installations: at offset 10, 10+10=20 < 25 keeps >> on; at
            // offset 20, 20+10=30 >= 25 turns it off because this page holds the last rows.
            if (numeroFila + fase >= ibd.numeroInstalaciones()) {
                BotonAlante.setEnabled(false);
            }
        } else {
            // Filtered branch: fetches the next page of matches for the current criterion and
            // text.
            v = ibd.listadoInstalaciones(orden, concepto, numeroFila, fase);

            botonAtras.setEnabled(true);
            // The same end test as above, made against the number of matches instead of all
            // installations.
            if (numeroFila + fase >= ibd.numeroInstalaciones(orden, concepto)) {
                BotonAlante.setEnabled(false);
            }
            li.prepararTabla(tablaInstalaciones, ScrollPanelInstalaciones, v);
        }
        
        this.validate();
        this.repaint();
    }//GEN-LAST:event_BotonAlanteActionPerformed

    /**
     * Switches the type to Calor and runs the load chain again on the installation stored by the
     * last table click.
     */
    private void JRBCalorActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_JRBCalorActionPerformed
        // Stored so later table clicks and item changes also filter machines by this type.
        Tipo = "Calor";
        // Cleared before cargarCombo for the same reason as in the table click: reload events must
        // not start a second reload.
        CambioDeMaquina = false;
        // Dates and the calculator belong to the previous machine, so both are reset before
        // loading.
        ComboFechaMant.removeAllItems();
        PanelManualCOP.setVisible(false);
        ListadoMaquinas lm = new ListadoMaquinas();
        // Instal is whatever the last table click stored. The type switch does not read the table
        // again.
        lm.cargarCombo(ComboMaquina, Instal, Tipo);
        if (ComboMaquina.getItemCount() != 0) {
            PanelSeleccionMaquina.setVisible(true);
            
            mv = (Maquina) ComboMaquina.getSelectedItem();
            
            
            MantenimientoBD mantBD = new MantenimientoBD();
            Vector<Object> v = mantBD.listadoMantenimientosMaquinaFech(mv.getIdMaquina());
            if (v != null) {
                if (v.size() > 0) {
                    for (int k = 0; k < v.size(); k++) {
                        Mantenimiento mant = (Mantenimiento) v.elementAt(k);

                        // Dates are added as text, and the calculate button parses that text back
                        // into a date.
                        ComboFechaMant.addItem(mant.getFechaMantenimiento().toString());
                    }
                    
                    
                    ListadoProtocolo_Mantenimientos lp_m = new ListadoProtocolo_Mantenimientos();
                    Protocolo_MantenimientoBD pmbd = new Protocolo_MantenimientoBD();
                    // Same rule as in the table click: only a non-null, non-empty protocol list
                    // shows the calculator.
                    if ((pmbd.listadoProtocolosMantenergia(mv.getIdProtocoloMaquina()) != null) && (pmbd.listadoProtocolosMantenergia(mv.getIdProtocoloMaquina()).size() > 0)) {
                        lp_m.cargarCombo(ComboCaudal, mv.getIdProtocoloMaquina());
                        lp_m.cargarCombo(ComboPotCons, mv.getIdProtocoloMaquina());
                        lp_m.cargarCombo(ComboTEntrada, mv.getIdProtocoloMaquina());
                        lp_m.cargarCombo(ComboTSalida, mv.getIdProtocoloMaquina());
                        PanelManualCOP.setVisible(true); 
                        
                    } else {
                        PanelManualCOP.setVisible(false);
                        PanelSeleccionMaquina.setVisible(true);
                        JOptionPane.showMessageDialog(this, "Esta máquina \"" + mv.getNombreMaquina() + "\" no dispone de protocolos energéticos.", "Aviso", JOptionPane.INFORMATION_MESSAGE);
                    }
                    
                  
                }else{
                    // No maintenances: both sections are hidden, as in the table click path.
                    PanelManualCOP.setVisible(false);
                    PanelSeleccionMaquina.setVisible(false);
                    JOptionPane.showMessageDialog(this, "Esta máquina \"" + mv.getNombreMaquina() + "\" no dispone de mantenimientos.", "Aviso", JOptionPane.INFORMATION_MESSAGE);
                }
            } else {
                PanelManualCOP.setVisible(false);
                PanelSeleccionMaquina.setVisible(false);
                JOptionPane.showMessageDialog(this, "Esta máquina \"" + mv.getNombreMaquina() + "\" no dispone de mantenimientos.", "Aviso", JOptionPane.INFORMATION_MESSAGE);
            }
            
            
           
        } else {
            // The selection section stays visible so the radios can switch back to the other type.
            PanelManualCOP.setVisible(false);
            PanelSeleccionMaquina.setVisible(true);
            JOptionPane.showMessageDialog(this, "Esta instalación no dispone de máquinas de tipo " + Tipo + ".", "Aviso", JOptionPane.INFORMATION_MESSAGE);
        }
        this.validate();
        this.repaint();
        
    }//GEN-LAST:event_JRBCalorActionPerformed

    /**
     * Switches the type to Frio and runs the same reload chain as JRBCalorActionPerformed on the
     * stored installation.
     */
    private void JRBFrioActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_JRBFrioActionPerformed
        // Matches the value set at start-up and the radio button selected by default.
        Tipo = "Frio";
        CambioDeMaquina = false;
        ComboFechaMant.removeAllItems();
        PanelManualCOP.setVisible(false);
        ListadoMaquinas lm = new ListadoMaquinas();
        // Lists only Frio machines of the installation stored by the last table click.
        lm.cargarCombo(ComboMaquina, Instal, Tipo);
        if (ComboMaquina.getItemCount() != 0) {
            PanelSeleccionMaquina.setVisible(true);
            
            mv = (Maquina) ComboMaquina.getSelectedItem();
            
            
            MantenimientoBD mantBD = new MantenimientoBD();
            Vector<Object> v = mantBD.listadoMantenimientosMaquinaFech(mv.getIdMaquina());
            if (v != null) {
                if (v.size() > 0) {
                    for (int k = 0; k < v.size(); k++) {
                        Mantenimiento mant = (Mantenimiento) v.elementAt(k);

                        ComboFechaMant.addItem(mant.getFechaMantenimiento().toString());
                    }
                    
                    
                    ListadoProtocolo_Mantenimientos lp_m = new ListadoProtocolo_Mantenimientos();
                    Protocolo_MantenimientoBD pmbd = new Protocolo_MantenimientoBD();
                    // The calculator is shown only when the machine's protocol has energy entries.
                    if ((pmbd.listadoProtocolosMantenergia(mv.getIdProtocoloMaquina()) != null) && (pmbd.listadoProtocolosMantenergia(mv.getIdProtocoloMaquina()).size() > 0)) {
                        lp_m.cargarCombo(ComboCaudal, mv.getIdProtocoloMaquina());
                        lp_m.cargarCombo(ComboPotCons, mv.getIdProtocoloMaquina());
                        lp_m.cargarCombo(ComboTEntrada, mv.getIdProtocoloMaquina());
                        lp_m.cargarCombo(ComboTSalida, mv.getIdProtocoloMaquina());
                        PanelManualCOP.setVisible(true); 
                        
                    } else {
                        PanelManualCOP.setVisible(false);
                        PanelSeleccionMaquina.setVisible(true);
                        JOptionPane.showMessageDialog(this, "Esta máquina \"" + mv.getNombreMaquina() + "\" no dispone de protocolos energéticos.", "Aviso", JOptionPane.INFORMATION_MESSAGE);
                    }
                    
                  
                }else{
                    // Both sections are hidden when the machine has no maintenances.
                    PanelManualCOP.setVisible(false);
                    PanelSeleccionMaquina.setVisible(false);
                    JOptionPane.showMessageDialog(this, "Esta máquina \"" + mv.getNombreMaquina() + "\" no dispone de mantenimientos.", "Aviso", JOptionPane.INFORMATION_MESSAGE);
                }
            } else {
                PanelManualCOP.setVisible(false);
                PanelSeleccionMaquina.setVisible(false);
                JOptionPane.showMessageDialog(this, "Esta máquina \"" + mv.getNombreMaquina() + "\" no dispone de mantenimientos.", "Aviso", JOptionPane.INFORMATION_MESSAGE);
            }
        } else {
            // The radios stay reachable so the user can go back to Calor.
            PanelManualCOP.setVisible(false);
            PanelSeleccionMaquina.setVisible(true);
            JOptionPane.showMessageDialog(this, "Esta instalación no dispone de máquinas de tipo "+Tipo+".", "Aviso", JOptionPane.INFORMATION_MESSAGE);
        }
        this.validate();
        this.repaint();
    }//GEN-LAST:event_JRBFrioActionPerformed

    /**
     * Marks the next selection change of ComboMaquina as made by the user. The item handler checks
     * this flag and clears it again.
     */
    private void ComboMaquinaMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_ComboMaquinaMouseClicked
        CambioDeMaquina = true;
}//GEN-LAST:event_ComboMaquinaMouseClicked

    /**
     * Runs the load chain for the newly chosen machine, but only after a user click. Changes
     * caused by cargarCombo arrive with the flag false and are ignored.
     */
    private void ComboMaquinaItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_ComboMaquinaItemStateChanged
        // False during reloads done in code, so the combo's own item events cannot start this
        // reload again.
        if (CambioDeMaquina) {
            // Reads the combo's current selection rather than the event's item, so it sees the
            // newly chosen machine.
            mv = (Maquina) ComboMaquina.getSelectedItem();
            log.info("Maquina actual: " + mv.getIdMaquina());
            
            // Dates of the previous machine are removed before the new machine's dates are added.
            ComboFechaMant.removeAllItems();
            PanelManualCOP.setVisible(false);
            
            // Counted after the selection was read. The combo was loaded by an earlier handler, so
            // a user click normally finds items in it.
            if (ComboMaquina.getItemCount() != 0) {
                PanelSeleccionMaquina.setVisible(true);
                MantenimientoBD mantBD = new MantenimientoBD();
                // Dates come from the newly selected machine, not from the first machine loaded
                // earlier.
                Vector<Object> v = mantBD.listadoMantenimientosMaquinaFech(mv.getIdMaquina());
                if (v != null) {
                    if (v.size() > 0) {
                        for (int k = 0; k < v.size(); k++) {
                            Mantenimiento mant = (Mantenimiento) v.elementAt(k);

                            ComboFechaMant.addItem(mant.getFechaMantenimiento().toString());
                        }


                        ListadoProtocolo_Mantenimientos lp_m = new ListadoProtocolo_Mantenimientos();
                        Protocolo_MantenimientoBD pmbd = new Protocolo_MantenimientoBD();
                        if ((pmbd.listadoProtocolosMantenergia(mv.getIdProtocoloMaquina()) != null) && (pmbd.listadoProtocolosMantenergia(mv.getIdProtocoloMaquina()).size() > 0)) {
                            lp_m.cargarCombo(ComboCaudal, mv.getIdProtocoloMaquina());
                            lp_m.cargarCombo(ComboPotCons, mv.getIdProtocoloMaquina());
                            lp_m.cargarCombo(ComboTEntrada, mv.getIdProtocoloMaquina());
                            lp_m.cargarCombo(ComboTSalida, mv.getIdProtocoloMaquina());
                            PanelManualCOP.setVisible(true);

                        } else {
                            PanelManualCOP.setVisible(false);
                            PanelSeleccionMaquina.setVisible(true);
                            JOptionPane.showMessageDialog(this, "Esta máquina \"" + mv.getNombreMaquina() + "\" no dispone de protocolos energéticos.", "Aviso", JOptionPane.INFORMATION_MESSAGE);
                        }


                    } else {
                        // Unlike the table and radio paths, here the selection section stays
                        // visible when there are no maintenances, so another machine can be picked
                        // from the same combo.
                        PanelManualCOP.setVisible(false);
                        PanelSeleccionMaquina.setVisible(true);
                        JOptionPane.showMessageDialog(this, "Esta máquina \"" + mv.getNombreMaquina() + "\" no dispone de mantenimientos.", "Aviso", JOptionPane.INFORMATION_MESSAGE);
                    }
                } else {
                    PanelManualCOP.setVisible(false);
                    PanelSeleccionMaquina.setVisible(true);
                    JOptionPane.showMessageDialog(this, "Esta máquina \"" + mv.getNombreMaquina() + "\" no dispone de mantenimientos.", "Aviso", JOptionPane.INFORMATION_MESSAGE);
                }
            } else {
                PanelManualCOP.setVisible(false);
                PanelSeleccionMaquina.setVisible(true);
                JOptionPane.showMessageDialog(this, "Esta instalación no dispone de máquinas de tipo " + Tipo + ".", "Aviso", JOptionPane.INFORMATION_MESSAGE);
            }
            // Recomputes the layout after the calculator or selection section changed visibility.
            this.validate();
            this.repaint();
            
            // An ItemListener receives a DESELECTED and a SELECTED event for each change. Clearing
            // the flag after the first one makes the second a no-op, and the same holds for any
            // reload until the next click.
            CambioDeMaquina = false;
        }
        
    }//GEN-LAST:event_ComboMaquinaItemStateChanged

    /**
     * For each of the four chosen protocol entries, reads the value stored for the selected
     * machine on the selected date. It then computes sensible heat and COP, shows the COP, and
     * writes it into the machine's COP record when that record is still empty.
     */
    private void BotonCalcularCOPValoresActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_BotonCalcularCOPValoresActionPerformed
        
        // Each value stays "" when no record is found for its protocol. parseDouble("") then
        // throws NumberFormatException, and nothing is shown or saved.
        String Caudal = "";
        String Entrada = "";
        String Salida = "";
        String Potencia = "";
        
        
        

        /* Se obtiene el valor del Caudal */
        Protocolo_Mantenimiento p1 = (Protocolo_Mantenimiento) ComboCaudal.getSelectedItem();
        
        // One MantenimientoBD serves the date query below. The lookups of the four measurements
        // use their own Maquina_MantenimientoBD instances.
        MantenimientoBD mbd = new MantenimientoBD();
        Mantenimiento mant;
        Maquina_Mantenimiento mmant;
       
        // The button sits inside PanelManualCOP, which is only made visible after the date combo
        // was filled, so a date is expected here. With no date, getSelectedItem() is null and
        // toString() throws. The combo's dd/MM/yyyy text is passed in the database's format.
        Vector<Object> v = mbd.listadoMantenimientosporMaquinayFech(mv.getIdMaquina(), negocio.Fecha.aFormatoBD(ComboFechaMant.getSelectedItem().toString()));
        // Scans every maintenance of the machine on that date. When more than one has a record for
        // the protocol, the last one in the vector wins.
        for (int i=0; i<v.size(); i++) {
            mant = (Mantenimiento) v.elementAt(i);
            Maquina_MantenimientoBD mmantbd = new Maquina_MantenimientoBD();
            mmant = mmantbd.obtenerMaquinaMantenimientoPorIdProtocoloEIdMantenimiento(mant.getIdMantenimiento(), p1.getIdProtocoloMantenimiento());
            if (mmant != null) {
                Caudal = mmant.getValorMaquina_Mantenimiento();
            }
        }
        
        /* Se obtiene el valor de la T entrada */
        Protocolo_Mantenimiento p2 = (Protocolo_Mantenimiento) ComboTEntrada.getSelectedItem();
        // Same scan for the input temperature entry chosen in ComboTEntrada.
        for (int i=0; i<v.size(); i++) {
            mant = (Mantenimiento) v.elementAt(i);
            Maquina_MantenimientoBD mmantbd = new Maquina_MantenimientoBD();
            mmant = mmantbd.obtenerMaquinaMantenimientoPorIdProtocoloEIdMantenimiento(mant.getIdMantenimiento(), p2.getIdProtocoloMantenimiento());
            if (mmant != null) {
                Entrada = mmant.getValorMaquina_Mantenimiento();
            }
        }
        
        /* Se obtiene el valor de la T salida */
        Protocolo_Mantenimiento p3 = (Protocolo_Mantenimiento) ComboTSalida.getSelectedItem();
        // Same scan for the output temperature. The input value minus the output value becomes the
        // temperature difference in the formula.
        for (int i=0; i<v.size(); i++) {
            mant = (Mantenimiento) v.elementAt(i);
            Maquina_MantenimientoBD mmantbd = new Maquina_MantenimientoBD();
            mmant = mmantbd.obtenerMaquinaMantenimientoPorIdProtocoloEIdMantenimiento(mant.getIdMantenimiento(), p3.getIdProtocoloMantenimiento());
            if (mmant != null) {
                Salida = mmant.getValorMaquina_Mantenimiento();
            }
        }
        
        /* Se obtiene el valor de la potencia consumida */
        Protocolo_Mantenimiento p4 = (Protocolo_Mantenimiento) ComboPotCons.getSelectedItem();
        // Same scan for the power entry. This value divides the heat, so a stored 0 makes the
        // double division give Infinity or NaN instead of an exception.
        for (int i=0; i<v.size(); i++) {
            mant = (Mantenimiento) v.elementAt(i);
            Maquina_MantenimientoBD mmantbd = new Maquina_MantenimientoBD();
            mmant = mmantbd.obtenerMaquinaMantenimientoPorIdProtocoloEIdMantenimiento(mant.getIdMantenimiento(), p4.getIdProtocoloMantenimiento());
            if (mmant != null) {
                Potencia = mmant.getValorMaquina_Mantenimiento();

            }
        }
        
        /*Se calculan los calores*/
        Calorsensible=Double.parseDouble(Caudal)*60*(ComboRefrigerante.getSelectedItem().equals("Aire")?0.24:1)*(ComboRefrigerante.getSelectedItem().equals("Aire")?1.2:1)*(Double.parseDouble(Entrada)-Double.parseDouble(Salida));
        
        /*Se calcula el COP con los valores obtenidos para el refrigerante seleccionado*/
        String COP=df.format((Calorsensible + Calorlatente)/(860*Double.parseDouble(Potencia)));
        
        // Worked example: Caudal 10, Entrada 25, Salida 15, Potencia 1, refrigerant "Aire".
        // Sensible heat is 10*60*0.24*1.2*10 = 1728, and 1728/(860*1) = 2.0093, shown as "2.01".
        // With "Agua" it is 10*60*1*1*10 = 6000, and 6000/860 = 6.9767, shown as "6.98".
        COPValores.setText(COP);
        
        /* Se obtiene el protocolo energetico del COP */
        Protocolo_MantenimientoBD pmbd = new Protocolo_MantenimientoBD();
        // Looks up the entry named exactly "COP" in the machine's protocol. The loop below expects
        // it to exist, because it reads its id without a null check.
        Protocolo_Mantenimiento pm = pmbd.obtenerProtocoloMantenimientoPorNombreEIdProtocolo("COP", mv.getIdProtocoloMaquina());
        
        // Writes only into records whose stored value is "". A COP already saved for that date is
        // never replaced, so computing again only updates the label.
        for (int i=0; i<v.size(); i++) {
            mant = (Mantenimiento) v.elementAt(i);
            Maquina_MantenimientoBD mmantbd = new Maquina_MantenimientoBD();
            mmant = mmantbd.obtenerMaquinaMantenimientoPorIdProtocoloEIdMantenimiento(mant.getIdMantenimiento(), pm.getIdProtocoloMantenimiento());
            if (mmant != null) {
                if (mmant.getValorMaquina_Mantenimiento().equals("")) {
                    mmant.setValorMaquina_Mantenimiento(COP);
                    // Saves each updated record on its own. When several maintenances share the
                    // date, each empty COP record gets the same text.
                    mmantbd.modificarMaquina_Mantenimiento(mmant);
                }
            }
        }
        
        
}//GEN-LAST:event_BotonCalcularCOPValoresActionPerformed

   
    
    
    // Variables declaration - do not modify
    private javax.swing.JButton BotonAlante;
    /**
     * Only shown once the load chain has found dates and energy protocols. Its handler reads mv
     * and the selected date.
     */
    private javax.swing.JButton BotonCalcularCOPValores;
    /**
     * Holds the locale-formatted COP text, the same string that is stored in the database.
     */
    private javax.swing.JLabel COPValores;
    private javax.swing.JComboBox ComboCaudal;
    /**
     * Holds dates as dd/MM/yyyy strings. The calculate button converts the selected one with
     * Fecha.aFormatoBD before querying.
     */
    private javax.swing.JComboBox ComboFechaMant;
    /**
     * Its items are Maquina objects, and all handlers cast getSelectedItem() to Maquina.
     */
    private javax.swing.JComboBox ComboMaquina;
    private javax.swing.JComboBox ComboPotCons;
    /**
     * Only "Aire" or "Agua". It selects the factors used in the sensible heat formula.
     */
    private javax.swing.JComboBox ComboRefrigerante;
    private javax.swing.JComboBox ComboTEntrada;
    private javax.swing.JComboBox ComboTSalida;
    private javax.swing.JRadioButton JRBCalor;
    private javax.swing.JRadioButton JRBFrio;
    private javax.swing.JPanel Panel3;
    private javax.swing.JPanel Panel5;
    private javax.swing.JPanel PanelBuscadorInstalaciones;
    /**
     * Calculator section. It is made visible only in the successful branch of the load chain.
     */
    private javax.swing.JPanel PanelManualCOP;
    /**
     * Machine and date section. Its visibility depends on which branch of the load chain was
     * taken.
     */
    private javax.swing.JPanel PanelSeleccionMaquina;
    private javax.swing.JScrollPane ScrollPanelInstalaciones;
    /**
     * Enabled only when numeroFila is above 0, as set by the paging and search handlers.
     */
    private javax.swing.JButton botonAtras;
    private javax.swing.JButton botonBuscar;
    private javax.swing.JButton botonTodos;
    private javax.swing.ButtonGroup buttonGroup1;
    /**
     * Its selected text is passed both as the listing order and as the search field.
     */
    private javax.swing.JComboBox comboCriterio;
    private javax.swing.JLabel labelCOP;
    private javax.swing.JLabel labelEspecifico;
    private javax.swing.JLabel labelFechaMant;
    private javax.swing.JLabel labelMaquina;
    private javax.swing.JLabel labelPotencia;
    private javax.swing.JLabel labelTipoMaquina;
    private javax.swing.JLabel labelcaudal;
    private javax.swing.JLabel labelentrada;
    private javax.swing.JLabel labelsalida;
    private javax.swing.JLabel labelunidades3;
    private javax.swing.JLabel labelunidades4;
    private javax.swing.JLabel labelunidades5;
    private javax.swing.JLabel labelunidades6;
    private javax.swing.JLabel labelunidades7;
    /**
     * Columns 0 and 1 hold the installation and client names used to resolve the clicked row.
     */
    private javax.swing.JTable tablaInstalaciones;
    /**
     * Also acts as a mode switch: an empty text makes << and >> page the unfiltered listing, any
     * other text pages the search results.
     */
    private javax.swing.JTextField textoBuscar;
    // End of variables declaration//GEN-END:variables

    private String Tipo = "Frio";
    /**
     * The machine whose dates and protocols are currently loaded. It is set by the table click,
     * the type radios and user changes in ComboMaquina, and read by the calculate button.
     */
    private Maquina mv;
    /**
     * Installation from the last table click. The Frio/Calor handlers reload machines from it
     * without reading the table again.
     */
    private Instalacion Instal;
    /**
     * True only between a user click on ComboMaquina and the next item event handled. Every reload
     * done in code sets it to false first.
     */
    private boolean CambioDeMaquina=false;

    
}
