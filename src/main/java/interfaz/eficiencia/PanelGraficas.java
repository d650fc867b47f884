/*
 * Swing panel for browsing installations page by page, either all of them or a filtered search,
 * and charting the electrical consumption of one of their energy-managed machines from a chosen
 * start date. Clicking a table row looks up the installation, fills the machine and protocol
 * combos and replaces the internal frame that hosts the chart. The combo, date and period handlers
 * then rebuild the chart through VConsumo and devchart. devchart reads the shared fields mv,
 * pm_act, rango and the start date, and stores its result in chart_act for the PDF export.
 * numeroFila and fase hold the paging state that the search and arrow buttons share, and the
 * Cambio flags keep the item listeners from redrawing while a combo is being refilled by code.
 */
package interfaz.eficiencia;

import basedatos.ClienteBD;
import basedatos.GraficaBD;
import basedatos.InstalacionBD;

import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.DefaultFontMapper;
import com.itextpdf.text.pdf.FontMapper;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfTemplate;
import com.itextpdf.text.pdf.PdfWriter;
import com.toedter.calendar.JDateChooser;

import interfaz.utilidades.ListadoInstalaciones;
import interfaz.utilidades.ListadoMaquinas;
import interfaz.utilidades.ListadoProtocolo_Mantenimientos;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

import negocio.Cliente;
import negocio.Grafica;
import negocio.Instalacion;
import negocio.Maquina;
import negocio.Protocolo_Mantenimiento;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.AxisLocation;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYBarRenderer;
import org.jfree.data.time.Day;
import org.jfree.data.time.Hour;
import org.jfree.data.time.MovingAverage;
import org.jfree.data.time.RegularTimePeriod;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;
import org.jfree.data.xy.XYDataset;

import utilidades.constantes.constantes;
import utilidades.log.AmiCYFlog;

/**
 * The panel's state lives in the package-private fields at the end of the class; Java field
 * initializers run before the constructor body, so caracter and the flags already hold their
 * values when initComponents runs.
 */
public class PanelGraficas extends JPanel {
	
	
	private static final long serialVersionUID = 494372954569817884L;
	
	/**
	 * Used only by devchart to record a warning when a chart cannot be built.
	 */
	private AmiCYFlog log = new AmiCYFlog();

	/**
	 * Offset of the first installation row on the page shown; the arrow buttons move it in steps
	 * of fase.
	 */
	int numeroFila = 0;
	/**
	 * Page size for the installation listings; it is also compared against the total count to
	 * decide whether a next page exists.
	 */
	int fase = constantes.NUM_REG;

	/**
	 * Builds the widgets, hides the selection and chart areas until a row is clicked, loads the
	 * first page ordered by the first criterion, and presets the start date.
	 */
	public PanelGraficas() {
		initComponents();		
		PanelGrafica.setVisible(false);
		PanelBotones.setVisible(false);
		panelSeleccionMaquina.setVisible(false);
		botonAdelante.setEnabled(true);
		botonAtras.setEnabled(false);

		InstalacionBD ibd = new InstalacionBD();
		// When every installation fits on one page (for example fase 10 and 8 installations),
		// neither arrow is useful, so both are disabled.
		if(fase >= ibd.numeroInstalaciones()){
			botonAdelante.setEnabled(false);
			botonAtras.setEnabled(false);
		}else{
			botonAdelante.setEnabled(true);
			botonAtras.setEnabled(false);
		}
		ListadoInstalaciones li = new ListadoInstalaciones();
		// The selected criterion text is handed to the listing as its ordering key.
		String orden=(String)comboCriterio.getSelectedItem();
		li.prepararTabla(tablaInstalaciones, ScrollPanelInstalaciones, orden,numeroFila, fase);
		// Default start date is three months before now; Calendar.add adjusts the day when the
		// target month is shorter. Setting the date fires the chooser's listener, which ignores it
		// because AccesoFecha is still false and no frame exists yet.
		GregorianCalendar calendario = new GregorianCalendar(); 
		calendario.add(Calendar.MONTH, -3);
		FechaIniChooser.setDate(calendario.getTime());
	}

	/**
	 * Creates every component, wires each listener to one handler method of this class, and lays
	 * the areas out top to bottom: list, search bar, selection bar, chart desktop, period buttons.
	 */
	private void initComponents() {
		ScrollPanelInstalaciones = new JScrollPane();
		tablaInstalaciones = new JTable();
		comboCriterio = new JComboBox<String>();
		textoBuscar = new JTextField();
		botonBuscar = new JButton();
		botonTodos = new JButton();
		botonAtras = new JButton();
		botonAdelante = new JButton();
		panelSeleccionMaquina = new JPanel();
		comboMaquinas = new JComboBox<Maquina>();
		labelSelMaquina = new JLabel();
		comboProtocolo = new JComboBox<Protocolo_Mantenimiento>();
		labelSelProtocolo = new JLabel();
		// Date chooser with a dd/MM/yyyy pattern and an input mask whose empty positions show
		// caracter, already '_' here because field initializers ran first.
		FechaIniChooser = new JDateChooser("dd/MM/yyyy", "##/##/####", caracter);
		labelFechaIni = new JLabel();
		PanelGrafica = new JPanel();
		EscritorioGrafica = new JDesktopPane();
		PanelBotones = new JPanel();
		botondiario = new JButton();
		botonsemanal = new JButton();
		botonmensual = new JButton();
		botonImprimir = new JButton();

		ScrollPanelInstalaciones.setBorder(BorderFactory.createTitledBorder(
				null, "Listado Instalaciones", TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION, new Font("Arial", 1, 12),new Color(0, 0, 0)));

		// Placeholder model with four empty rows and the three columns the click handler relies
		// on: installation name at 0 and client name at 1.
		tablaInstalaciones.setModel(new DefaultTableModel(
				new Object[][] { { null, null, null}, { null, null, null},
						{ null, null, null}, {null, null, null}}, new String[] {
						"Instalaci\u00f3n", "Cliente", "Fecha de alta"}) {

					private static final long serialVersionUID = -903416653014016780L;
					boolean[] canEdit = new boolean[] { false, false, false

					};

					@Override
					public boolean isCellEditable(int rowIndex, int columnIndex) {
						// All three entries are false, so no cell of this model can be edited; the
						// array must have one entry per column.
						return canEdit[columnIndex];
					}
				});
		// Column reordering is off because the click handler reads values by view column index 0
		// and 1; moving a column would make it look up the wrong names.
		tablaInstalaciones.getTableHeader().setReorderingAllowed(false);
		tablaInstalaciones.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent evt) {
				tablaInstalacionesMouseClicked(evt);
			}
		});
		ScrollPanelInstalaciones.setViewportView(tablaInstalaciones);

		// These strings are passed unchanged to InstalacionBD as ordering or search field, so
		// changing them changes the queries.
		comboCriterio.setModel(new DefaultComboBoxModel<String>(new String[] {
				"Direcci\u00f3n", "Instalaci\u00f3n", "Cliente", "Fecha Alta" }));

		botonBuscar.setText("Buscar");
		botonBuscar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				botonBuscarActionPerformed(evt);
			}

		});

		botonTodos.setText("Todas");
		botonTodos.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				botonTodosActionPerformed(evt);
			}

		});

		botonAtras.setText("<<");
		botonAtras.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				botonAtrasActionPerformed(evt);
			}
		});

		botonAdelante.setText(">>");
		botonAdelante.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				botonAdelanteActionPerformed(evt);
			}
		});

		panelSeleccionMaquina.setBorder(BorderFactory.createTitledBorder(
				null, " Opciones de selecci\u00f3n g\u00e1rfica", TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION, new Font("Arial", 1, 12),new Color(0, 0, 0)));

		// A user click sets CambioDeMaquina, and the item listener below only acts while that flag
		// is set, so items added by code do not trigger a redraw.
		comboMaquinas.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent evt) {
				comboMaquinasMouseClicked(evt);
			}
		});

		comboMaquinas.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent evt) {
				comboMaquinasItemStateChanged(evt);
			}
		});

		labelSelMaquina.setFont(new Font("Arial", 1, 12));
		labelSelMaquina.setText(" M\u00e1quina:");

		// Same gating as the machine combo, using CambioDeProtocolo.
		comboProtocolo.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent evt) {
				comboProtocoloMouseClicked(evt);
			}
		});

		comboProtocolo.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent evt) {
				comboProtocoloItemStateChanged(evt);
			}
		});

		labelSelProtocolo.setFont(new Font("Arial", 1, 12));
		labelSelProtocolo.setText("Protocolo Energ\u00e9tico:");

		labelFechaIni.setFont(new Font("Arial",1,12));
		labelFechaIni.setText("Fecha de Inicio:");

		// The chooser fires this for every bound property; the handler filters on the "date"
		// property.
		FechaIniChooser.addPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				FechaIniChooserPropertyChange(evt);
			}
		});

		GroupLayout panelSeleccionMaquinaLayout = new GroupLayout(panelSeleccionMaquina);
		panelSeleccionMaquina.setLayout(panelSeleccionMaquinaLayout);
		panelSeleccionMaquinaLayout
		.setHorizontalGroup(panelSeleccionMaquinaLayout
				.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(
						panelSeleccionMaquinaLayout.createSequentialGroup()
						.addContainerGap()
						.addComponent(labelSelMaquina)
						.addPreferredGap(
								LayoutStyle.ComponentPlacement.UNRELATED)
								.addComponent(comboMaquinas, GroupLayout.PREFERRED_SIZE, 193,
										GroupLayout.PREFERRED_SIZE).addGap(18, 18, 18)
										.addComponent(labelSelProtocolo)
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(comboProtocolo,
												GroupLayout.PREFERRED_SIZE, 168,
												GroupLayout.PREFERRED_SIZE).addGap(26, 26, 26)
												.addComponent(labelFechaIni)
												.addPreferredGap(
														LayoutStyle.ComponentPlacement.RELATED)
														.addComponent(FechaIniChooser,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
																.addContainerGap(GroupLayout.DEFAULT_SIZE,
																		Short.MAX_VALUE)));
		panelSeleccionMaquinaLayout
		.setVerticalGroup(panelSeleccionMaquinaLayout
				.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(
						panelSeleccionMaquinaLayout.createSequentialGroup()
						.addContainerGap()
						.addGroup(
								panelSeleccionMaquinaLayout
								.createParallelGroup(
										GroupLayout.Alignment.TRAILING)
										.addComponent(FechaIniChooser,
												GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
												.addGroup(
														panelSeleccionMaquinaLayout
														.createParallelGroup(
																GroupLayout.Alignment.BASELINE)
																.addComponent(
																		comboMaquinas,
																		GroupLayout.PREFERRED_SIZE,
																		GroupLayout.DEFAULT_SIZE,
																		GroupLayout.PREFERRED_SIZE)
																		.addComponent(
																				labelSelMaquina)
																				.addComponent(
																						labelSelProtocolo)
																						.addComponent(
																								comboProtocolo,
																								GroupLayout.PREFERRED_SIZE,
																								GroupLayout.DEFAULT_SIZE,
																								GroupLayout.PREFERRED_SIZE)
																								.addComponent(labelFechaIni)))
																								.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

		EscritorioGrafica.setBackground(null);
		// Keeps the single internal frame stretched over the chart desktop whenever the desktop
		// changes size.
		EscritorioGrafica
		.addComponentListener(new java.awt.event.ComponentAdapter() {
			public void componentResized(
					java.awt.event.ComponentEvent evt) {
				EscritorioGraficaComponentResized(evt);
			}
		});

		PanelGrafica.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));

		GroupLayout PanelGraficaLayout = new GroupLayout(PanelGrafica);
		PanelGrafica.setLayout(PanelGraficaLayout);
		PanelGraficaLayout.setHorizontalGroup(PanelGraficaLayout
				.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(EscritorioGrafica, GroupLayout.DEFAULT_SIZE, 738,
						Short.MAX_VALUE));
		PanelGraficaLayout.setVerticalGroup(PanelGraficaLayout
				.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(EscritorioGrafica, GroupLayout.DEFAULT_SIZE, 319,
						Short.MAX_VALUE));

		// The three period buttons only change rango, the averaging window in hours, and redraw
		// the chart.
		botondiario.setText("diario");
		botondiario.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				botondiarioActionPerformed(evt);
			}
		});

		botonsemanal.setText("semanal");
		botonsemanal.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				botonsemanalActionPerformed(evt);
			}
		});

		botonmensual.setText("mensual");
		botonmensual.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				botonmensualActionPerformed(evt);
			}
		});

		// Exports the last chart that was built successfully to a PDF file.
		botonImprimir.setText("Imprimir");
		botonImprimir.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				botonImprimirActionPerformed(evt);
			}
		});

		GroupLayout PanelBotonesLayout = new GroupLayout(PanelBotones);
		PanelBotones.setLayout(PanelBotonesLayout);
		PanelBotonesLayout
		.setHorizontalGroup(PanelBotonesLayout
				.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(
						PanelBotonesLayout
						.createSequentialGroup()
						.addContainerGap()
						.addComponent(botondiario)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(botonsemanal)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(botonmensual)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED,
								446, Short.MAX_VALUE).addComponent(
										botonImprimir)));

		PanelBotonesLayout
		.setVerticalGroup(PanelBotonesLayout
				.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(
						PanelBotonesLayout
						.createSequentialGroup()
						.addContainerGap()
						.addGroup(
								PanelBotonesLayout
								.createParallelGroup(
										GroupLayout.Alignment.BASELINE)
										.addComponent(botondiario)
										.addComponent(botonsemanal)
										.addComponent(botonmensual)
										.addComponent(botonImprimir))
										.addContainerGap(GroupLayout.DEFAULT_SIZE,
												Short.MAX_VALUE)));

		GroupLayout layout = new GroupLayout(this);
		setLayout(layout);
		layout
		.setHorizontalGroup(layout
				.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(
						layout.createSequentialGroup()
						.addContainerGap()
						.addGroup(
								layout.createParallelGroup(
										GroupLayout.Alignment.LEADING)
										.addComponent(PanelGrafica,
												GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
												Short.MAX_VALUE)
												.addComponent(ScrollPanelInstalaciones,
														GroupLayout.DEFAULT_SIZE, 740,
														Short.MAX_VALUE)
														.addGroup(
																layout
																.createSequentialGroup()
																.addComponent(
																		comboCriterio,
																		GroupLayout.PREFERRED_SIZE,
																		114,
																		GroupLayout.PREFERRED_SIZE)
																		.addPreferredGap(
																				LayoutStyle.ComponentPlacement.RELATED)
																				.addComponent(
																						textoBuscar,
																						GroupLayout.PREFERRED_SIZE,
																						134,
																						GroupLayout.PREFERRED_SIZE)
																						.addPreferredGap(
																								LayoutStyle.ComponentPlacement.RELATED)
																								.addComponent(
																										botonBuscar)
																										.addPreferredGap(
																												LayoutStyle.ComponentPlacement.RELATED)
																												.addComponent(
																														botonTodos)
																														.addPreferredGap(
																																LayoutStyle.ComponentPlacement.RELATED,
																																232,
																																Short.MAX_VALUE)
																																.addComponent(
																																		botonAtras)
																																		.addGap(
																																				18,
																																				18,
																																				18)
																																				.addComponent(
																																						botonAdelante))
																																						.addComponent(
																																								panelSeleccionMaquina,
																																								GroupLayout.DEFAULT_SIZE,
																																								GroupLayout.DEFAULT_SIZE,
																																								Short.MAX_VALUE)
																																								.addComponent(
																																										PanelBotones,
																																										GroupLayout.Alignment.TRAILING,
																																										GroupLayout.DEFAULT_SIZE,
																																										GroupLayout.DEFAULT_SIZE,
																																										Short.MAX_VALUE))
																																										.addContainerGap()));
		layout
		.setVerticalGroup(layout
				.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(
						layout.createSequentialGroup()
						.addContainerGap()
						.addComponent(ScrollPanelInstalaciones,
								GroupLayout.PREFERRED_SIZE, 120,
								GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
								.addGroup(
										layout
										.createParallelGroup(
												GroupLayout.Alignment.BASELINE)
												.addComponent(comboCriterio,
														GroupLayout.PREFERRED_SIZE,
														GroupLayout.DEFAULT_SIZE,
														GroupLayout.PREFERRED_SIZE)
														.addComponent(textoBuscar,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
																.addComponent(botonBuscar)
																.addComponent(botonTodos)
																.addComponent(botonAtras)
																.addComponent(botonAdelante))
																.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
																.addComponent(panelSeleccionMaquina,
																		GroupLayout.PREFERRED_SIZE, 71,
																		GroupLayout.PREFERRED_SIZE)
																		.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
																		.addComponent(PanelGrafica,
																				GroupLayout.DEFAULT_SIZE,
																				GroupLayout.DEFAULT_SIZE,
																				Short.MAX_VALUE)
																				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
																				.addComponent(PanelBotones,
																						GroupLayout.PREFERRED_SIZE,
																						GroupLayout.DEFAULT_SIZE,
																						GroupLayout.PREFERRED_SIZE)
																						.addContainerGap()));

	}

	/**
	 * Handles the choice of an installation: looks it up by the installation and client names in
	 * the selected row, loads its energy-managed machines and the first machine's protocols, and
	 * draws the chart for the first machine and protocol. Each empty step (no machines, no
	 * protocol, no consumption data) hides the chart area and shows a notice instead.
	 */
	private void tablaInstalacionesMouseClicked(MouseEvent evt) {
		// A click that leaves no row selected gives -1, and the handler does nothing.
		if (tablaInstalaciones.getSelectedRow() == -1) {
			return;
		}
		AccesoCombo=false;
		// From now on, date changes redraw the chart; before the first row click there is no frame
		// to draw into.
		AccesoFecha=true;
		PanelGrafica.setVisible(false);
		validate();
		repaint();
		panelSeleccionMaquina.setVisible(true);
		comboMaquinas.setVisible(true);
		labelSelMaquina.setVisible(true);
		botonImprimir.setVisible(true);

		PanelGrafica.setVisible(true);
		botondiario.setVisible(true);
		botonsemanal.setVisible(true);
		botonmensual.setVisible(true);

		// The previous internal frame is removed and a new one is added to the desktop on every
		// click. The handlers below draw into it.
		if(frame != null){
			EscritorioGrafica.remove(frame);
			frame.dispose();
		}
		frame = new JInternalFrame();
		frame.setVisible(true);
		EscritorioGrafica.add(frame);

		InstalacionBD ibd = new InstalacionBD();
		// The client is resolved by name from column 1 first, because the installation lookup
		// needs the client id together with the installation name from column 0.
		Cliente c = ClienteBD.getClienteBD().obtenerClientePorNombre((tablaInstalaciones.getValueAt(
				tablaInstalaciones.getSelectedRow(), 1).toString()));
		Instalacion i = ibd.obtenerInstalacion((tablaInstalaciones.getValueAt(
				tablaInstalaciones.getSelectedRow(), 0).toString()),c.getIdCliente());
		IdInstalacion = i.getIdInstalacion();
		ListadoMaquinas lm = new ListadoMaquinas();
		// Cleared before the combo is refilled so the item events raised by loading do not run
		// comboMaquinasItemStateChanged.
		CambioDeMaquina=false;
		lm.cargarComboEnergetica(comboMaquinas, i);
		if(comboMaquinas.getItemCount()!=0){
			PanelBotones.setVisible(true);
			// The first loaded machine becomes the current one; mv is read later by VConsumo and
			// devchart.
			mv=(Maquina)comboMaquinas.getSelectedItem();
			ListadoProtocolo_Mantenimientos lp_m = new ListadoProtocolo_Mantenimientos();
			// Same guard for the protocol combo, which is refilled with the protocols that belong
			// to the machine.
			CambioDeProtocolo=false;
			lp_m.cargarCombo(comboProtocolo, mv.getIdProtocoloMaquina());
			if(comboProtocolo.getItemCount()!=0){
				pm_act=(Protocolo_Mantenimiento)comboProtocolo.getSelectedItem();

				Vector<Object> v = VConsumo();

				// A new selection always starts with a one-hour window, so the averaged series
				// follows the hourly readings. rango must be set before devchart, which reads it
				// through cargardatosconsumo.
				rango=1;

				if(v.size()>0){

					// The second argument of ChartPanel disables its off-screen buffer; the panel
					// becomes the frame's whole content.
					ChartPanel panel = new ChartPanel(devchart(v),false);

					frame.setContentPane(panel);
					frame.setBorder(null);

				}else{
					PanelBotones.setVisible(false);
					PanelGrafica.setVisible(false);
					botonImprimir.setVisible(false);
					JOptionPane.showMessageDialog(this, "Esta máquina \""+mv.getNombreMaquina()
							+"\" no dispone de datos de consumo eléctrico.",
							"Aviso", JOptionPane.INFORMATION_MESSAGE);
				}
			}else{
				PanelBotones.setVisible(false);
				PanelGrafica.setVisible(false);
				botonImprimir.setVisible(false);
				JOptionPane.showMessageDialog(this, "Esta máquina \""+mv.getNombreMaquina()
						+"\" no dispone de ningún protocolo de gestión de energía.",
						"Aviso", JOptionPane.INFORMATION_MESSAGE);
			}
		}else{
			PanelBotones.setVisible(false);
			comboMaquinas.setVisible(false);
			labelSelMaquina.setVisible(false);
			panelSeleccionMaquina.setVisible(false);
			PanelGrafica.setVisible(false);
			botonImprimir.setVisible(false);
			JOptionPane.showMessageDialog(this, "Esta instalación no dispone de máquinas con gestión energética.",
					"Aviso", JOptionPane.INFORMATION_MESSAGE);
		}
		// Revalidation is needed because several components changed visibility above.
		validate();
		repaint();
	}

	/**
	 * Runs a search with the selected criterion and the typed text. Empty text clears the table;
	 * no match hides the chart. Otherwise the arrows are set from the number of matches.
	 */
	private void botonBuscarActionPerformed(ActionEvent evt) {
		botonAdelante.setVisible(true);
		botonAtras.setVisible(true);
		if(textoBuscar.getText().equals("")){
			PanelGrafica.setVisible(false);
			PanelBotones.setVisible(false);
			DefaultTableModel modelo=(DefaultTableModel) tablaInstalaciones.getModel();			
			// Rows are removed one at a time from index 0 until the model is empty.
			while(modelo.getRowCount()>0)
				modelo.removeRow(0);	
			JOptionPane.showMessageDialog(this, "No ha rellenado el campo de busqueda",
					"Aviso", JOptionPane.INFORMATION_MESSAGE);
		}else if(!mostrarInstalacionesBusqueda((String)comboCriterio.getSelectedItem(),textoBuscar.getText())){
			JOptionPane.showMessageDialog(this, "No hay ninguna instalaci\u00f3n para dicha b\u00fasqueda",
					"No hay coincidencias", JOptionPane.INFORMATION_MESSAGE);
			PanelGrafica.setVisible(false);
			PanelBotones.setVisible(false);
			numeroFila = 0;
			botonAdelante.setEnabled(false);
			botonAtras.setEnabled(false);
		}else{
			InstalacionBD ibd = new InstalacionBD();
			String orden=(String)comboCriterio.getSelectedItem();
			// The matching count decides whether a second page exists, in the same way as the
			// unfiltered count in the constructor.
			if(fase >= ibd.numeroInstalaciones(orden,textoBuscar.getText())){
				botonAdelante.setEnabled(false);
				botonAtras.setEnabled(false);
			}else{
				botonAdelante.setEnabled(true);
				botonAtras.setEnabled(false);
			}
			// mostrarInstalacionesBusqueda leaves numeroFila at fase, so it is reset here; the
			// next >> then moves to offset fase.
			numeroFila =0;
		}
		validate();
		repaint();
	}

	/**
	 * Loads the first page of installations whose campo matches concepto into the table and
	 * returns false when that page is empty. It leaves numeroFila one page ahead (fase), which its
	 * caller resets.
	 */
	public boolean mostrarInstalacionesBusqueda(String campo,
			String concepto) {
		InstalacionBD ibd = new InstalacionBD();
		Vector<Object> v = null;
		numeroFila=0;
		v = ibd.listadoInstalaciones(campo,concepto, numeroFila ,fase);
		numeroFila += fase;
		ListadoInstalaciones li = new ListadoInstalaciones();
		li.prepararTabla(tablaInstalaciones, ScrollPanelInstalaciones, v);

		if (v.size() != 0)
			return true;
		else
			return false;
	}

	/**
	 * Clears the search text as well, because the arrow handlers treat empty text as the
	 * unfiltered listing; then reloads the first page of all installations.
	 */
	private void botonTodosActionPerformed(ActionEvent evt) {
		PanelGrafica.setVisible(false);
		PanelBotones.setVisible(false);
		botonAdelante.setVisible(true);
		botonAtras.setVisible(true);
		textoBuscar.setText("");	
		InstalacionBD ibd = new InstalacionBD();
		if(fase >= ibd.numeroInstalaciones()){
			botonAdelante.setEnabled(false);
			botonAtras.setEnabled(false);
		}else{
			botonAdelante.setEnabled(true);
			botonAtras.setEnabled(false);
		}
		ListadoInstalaciones li = new ListadoInstalaciones();
		numeroFila =0;
		String orden=(String)comboCriterio.getSelectedItem();
		li.prepararTabla(tablaInstalaciones, ScrollPanelInstalaciones, orden,numeroFila, fase);
		validate();
		repaint();
	}

	/**
	 * Moves one page forward. The offset is advanced before loading, and the filter is the text
	 * currently in the search field. For example, with fase 10 and 25 rows, offsets go 0, 10, 20,
	 * and >> is disabled at 20 because 20+10 is at least 25.
	 */
	private void botonAdelanteActionPerformed(ActionEvent evt) {
		PanelGrafica.setVisible(false);
		PanelBotones.setVisible(false);
		InstalacionBD ibd = new InstalacionBD();
		String orden=(String)comboCriterio.getSelectedItem();
		String concepto = textoBuscar.getText();

		numeroFila += fase;
		ListadoInstalaciones li = new ListadoInstalaciones();
		// Empty search text means the unfiltered listing and count; otherwise both the rows and
		// the count use the same criterion and text.
		if(concepto.equals("")){
			li.prepararTabla(tablaInstalaciones, ScrollPanelInstalaciones, orden, numeroFila, fase);
			botonAtras.setEnabled(true);

			if(numeroFila+fase >= ibd.numeroInstalaciones()){
				botonAdelante.setEnabled(false);
			}
		}else{
			Vector<Object> v = ibd.listadoInstalaciones(orden, concepto, numeroFila, fase);
			botonAtras.setEnabled(true);
			if(numeroFila+fase >= ibd.numeroInstalaciones(orden, concepto)){
				botonAdelante.setEnabled(false);
			}
			li.prepararTabla(tablaInstalaciones, ScrollPanelInstalaciones, v);
		}
		validate();
		repaint();
	}


	/**
	 * Moves one page back. << is disabled once the offset is 0, and >> is re-enabled because the
	 * page just left is still ahead.
	 */
	private void botonAtrasActionPerformed(ActionEvent evt) {
		PanelGrafica.setVisible(false);
		PanelBotones.setVisible(false);
		InstalacionBD ibd = new InstalacionBD();
		String orden=(String)comboCriterio.getSelectedItem();
		String concepto = textoBuscar.getText();

		numeroFila -= fase;
		ListadoInstalaciones li = new ListadoInstalaciones();

		if(concepto.equals("")){
			li.prepararTabla(tablaInstalaciones, ScrollPanelInstalaciones, orden, numeroFila, fase);
			botonAdelante.setEnabled(true);
			if(numeroFila ==0){
				botonAtras.setEnabled(false);
			}
		}else{
			Vector<Object> v = ibd.listadoInstalaciones(orden, concepto, numeroFila, fase);
			botonAdelante.setEnabled(true);
			if(numeroFila ==0){
				botonAtras.setEnabled(false);
			}
			li.prepararTabla(tablaInstalaciones, ScrollPanelInstalaciones, v);
		}
		validate();
		repaint();
	}

	private void comboMaquinasMouseClicked(MouseEvent evt) {	
		CambioDeMaquina=true;	
	}

	/**
	 * Acts only when a user click set CambioDeMaquina. It reloads the protocols of the new machine
	 * with the protocol guard cleared, redraws from the first protocol with a one-hour window, and
	 * clears the machine flag again in both branches. It relies on the frame created by the table
	 * click.
	 */
	private void comboMaquinasItemStateChanged(ItemEvent e) {
		if (CambioDeMaquina){
			mv=(Maquina)comboMaquinas.getSelectedItem();
			ListadoProtocolo_Mantenimientos lp_m = new ListadoProtocolo_Mantenimientos();
			CambioDeProtocolo=false;
			lp_m.cargarCombo(comboProtocolo, mv.getIdProtocoloMaquina());

			if(comboProtocolo.getItemCount()!=0){
				pm_act=(Protocolo_Mantenimiento)comboProtocolo.getSelectedItem();
				rango=1;

				PanelBotones.setVisible(true);
				PanelGrafica.setVisible(true);
				botonImprimir.setVisible(true);

				Vector<Object> v = VConsumo();

				if(v.size()>0){


					ChartPanel paneldia = new ChartPanel(devchart(v),false);

					frame.setContentPane(paneldia);

					frame.setVisible(true);
					frame.validate();
					frame.repaint();

				}else{
					PanelBotones.setVisible(false);
					PanelGrafica.setVisible(false);
					botonImprimir.setVisible(false);
					JOptionPane.showMessageDialog(this, "Esta máquina \""+mv.getNombreMaquina()
							+"\" no dispone de datos de consumo eléctrico.",
							"Aviso", JOptionPane.INFORMATION_MESSAGE);
				}
				CambioDeMaquina=false;
			}else{
				PanelBotones.setVisible(false);
				PanelGrafica.setVisible(false);
				botonImprimir.setVisible(false);
				JOptionPane.showMessageDialog(this, "Esta maquina \""+mv.getNombreMaquina()
						+"\" no dispone de ningún protocolo de gestión de energía.",
						"Aviso", JOptionPane.INFORMATION_MESSAGE);
				CambioDeMaquina=false;
			}
		}
	}

	/**
	 * Only the "date" property counts, and only after a row has been clicked (AccesoFecha).
	 * Changing the date also resets the window to one hour.
	 */
	private void FechaIniChooserPropertyChange(PropertyChangeEvent evt) {
		if ("date".equals(evt.getPropertyName()) && AccesoFecha) {
			rango = 1;
			
			Vector<Object> v = VConsumo();

			ChartPanel paneldia = new ChartPanel(devchart(v),false);	

			frame.setContentPane(paneldia);

			frame.setVisible(true);
			frame.validate();
			frame.repaint();	

		}
	}

	private void comboProtocoloMouseClicked(MouseEvent evt) {
		CambioDeProtocolo=true;
	}

	/**
	 * User-driven protocol change: redraws with the new protocol on the right-hand axis, then
	 * clears the flag so later programmatic refills are ignored.
	 */
	private void comboProtocoloItemStateChanged(ItemEvent e) {

		if (CambioDeProtocolo){

			pm_act=(Protocolo_Mantenimiento)comboProtocolo.getSelectedItem();
			rango = 1;

			Vector<Object> v = VConsumo();

			ChartPanel paneldia = new ChartPanel(devchart(v),false);

			frame.setContentPane(paneldia);

			frame.setVisible(true);
			frame.validate();
			frame.repaint();
			CambioDeProtocolo = false;
		}
	}

	/**
	 * A 24-hour window, so each plotted point averages one day of hourly readings.
	 */
	private void botondiarioActionPerformed(ActionEvent evt) {
		rango = 24;

		Vector<Object> v = VConsumo();	

		ChartPanel paneldia = new ChartPanel(devchart(v),false);		

		frame.setContentPane(paneldia);

		frame.setVisible(true);
		frame.validate();
		frame.repaint();
	}

	private void botonsemanalActionPerformed(ActionEvent evt) {
		// 168 hours, a seven-day window.
		rango=24*7;

		Vector<Object> v = VConsumo();		

		ChartPanel panelsemana = new ChartPanel(devchart(v),false);

		frame.setContentPane(panelsemana);

		frame.setVisible(true);
		frame.validate();
		frame.repaint();
	}

	private void botonmensualActionPerformed(ActionEvent evt) {
		// 720 hours, a thirty-day window.
		rango=24*30;

		Vector<Object> v = VConsumo();			

		ChartPanel panelmes = new ChartPanel(devchart(v),false);	

		frame.setContentPane(panelmes);

		frame.setVisible(true);
		frame.validate();
		frame.repaint();
	}

	/**
	 * Exports chart_act, which devchart sets to null after a failure, so a failed rebuild leaves
	 * nothing to print. The file is always grafica.pdf in the user's home directory, and each
	 * export overwrites the previous one.
	 */
	private void botonImprimirActionPerformed(ActionEvent evt) {

		if(chart_act == null){
			JOptionPane.showMessageDialog(this, "No hay ninguna gráfica para imprimir.",
					"Aviso", JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		File fileName = new File(System.getProperty("user.home")+"/grafica.pdf");
		try {
			// The chart is drawn on a 400 by 300 point page, whatever its size on screen.
			saveChartAsPDF(fileName, chart_act, 400, 300, new DefaultFontMapper());

		} catch (IOException e) {			
			e.printStackTrace();
			JOptionPane.showMessageDialog(this, "No se ha podido guardar la gráfica en "+fileName.getPath(),
					"Error", JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Opens the file for writing (replacing any previous content), writes the chart, and closes
	 * the stream in finally so it is released even when writing fails.
	 */
	public static void saveChartAsPDF(File file, JFreeChart chart, int width, int height, FontMapper mapper) throws IOException
	{
		OutputStream out = new BufferedOutputStream(new FileOutputStream(file));
		try {
			writeChartAsPDF(out, chart, width, height, mapper);
		} finally {
			out.close();
		}
	}

	/**
	 * Renders the chart as vector graphics onto a single PDF page of exactly width by height
	 * points. The 50-point margins only affect flowing content; the template is placed directly at
	 * the page origin, so the chart fills the page.
	 */
	public static void writeChartAsPDF(OutputStream out, JFreeChart chart, int width, int height, FontMapper mapper) throws IOException
	{
		Rectangle pagesize = new Rectangle(width, height);
		Document document = new Document(pagesize, 50, 50, 50, 50);
		try
		{
			// Binding the writer to the document must precede open(); author and subject are
			// metadata and must be set before opening.
			PdfWriter writer = PdfWriter.getInstance(document, out);
			document.addAuthor("AMICYF");
			document.addSubject("Gr\u00e1fica");

			document.open();
			PdfContentByte cb = writer.getDirectContent();
			// The chart is drawn through a Graphics2D backed by a PDF template; the font mapper
			// translates AWT fonts to PDF fonts. Disposing the Graphics2D before addTemplate
			// completes the drawing.
			PdfTemplate tp = cb.createTemplate(width, height);
			Graphics2D g2 = tp.createGraphics(width, height, mapper);
			Rectangle2D r2D = new Rectangle2D.Double(0, 0, width, height);
			chart.draw(g2, r2D);
			g2.dispose();
			cb.addTemplate(tp, 0, 0);

		}
		catch(DocumentException de)
		{
			// Wrapping the iText exception lets callers handle a single IOException type.
			throw new IOException(de.getMessage(), de);
		}
		// The document is closed only when no DocumentException was raised.
		document.close();
	}

	/**
	 * Makes the internal frame 24 pixels taller than the desktop and shifts it 24 pixels up, so
	 * its top 24 pixels fall outside the visible area and the chart fills the desktop. A vetoed
	 * selection is ignored.
	 */
	private void EscritorioGraficaComponentResized(
			java.awt.event.ComponentEvent evt) {
		try{
			frame.setSelected(true);
			frame.setSize(EscritorioGrafica.getWidth(), EscritorioGrafica.getHeight()+24);
			frame.setLocation(0, -24);
		}catch(java.beans.PropertyVetoException e){}

	}

	/**
	 * Reads the consumption values of machine mv from the start date in the chooser. The date is
	 * passed as java.sql.Date, so only its milliseconds carry over. An empty or invalid date
	 * gives an empty list.
	 */
	private Vector<Object> VConsumo(){

		GraficaBD gbd = new GraficaBD();

		Date fech = FechaIniChooser.getDate();
		if (fech == null) {
			return new Vector<Object>();
		}
		java.sql.Date fech2 = new java.sql.Date(fech.getTime());

		return gbd.listadovaloresgraf(mv, fech2);
	}

	/**
	 * Builds the chart. Dataset 0 is hourly consumption averaged over rango, on the left axis.
	 * Dataset 1 is the protocol's daily values, drawn as bars on a right-hand axis named after the
	 * protocol. The result is also kept in chart_act for printing. On any exception it logs a
	 * warning, clears chart_act, tells the user and returns null.
	 */
	public JFreeChart devchart(Vector<Object> v){

		try{
			// A cleared date makes getTime throw here; the catch below turns that into a null
			// chart with an error message.
			Date fech = FechaIniChooser.getDate();
			java.sql.Date fech2 = new java.sql.Date(fech.getTime());

			// Dataset 0 carries the averaged consumption series, built with the current rango.
			TimeSeriesCollection dataset1 = cargardatosconsumo("Consumo Electrico", v);

			JFreeChart chart = ChartFactory.createTimeSeriesChart("Eficiencia Energ\u00e9tica", "Fecha de medici\u00f3n", "Kw/h", dataset1, true, true, false);
			XYPlot plot = chart.getXYPlot();
			NumberAxis axis2 = new NumberAxis(pm_act.getNombreProtocoloMantenimiento());
			plot.setRangeAxis(1, axis2);
			plot.setRangeAxisLocation(1, AxisLocation.TOP_OR_RIGHT);
			plot.mapDatasetToRangeAxis(1, 1);
			// Renderer index 1 applies only to dataset 1; dataset 0 keeps the line renderer
			// created by createTimeSeriesChart.
			XYBarRenderer renderer2 = new XYBarRenderer();
			plot.setRenderer(1, renderer2);
			XYDataset dataset2 = createDataset(mv, pm_act, fech2);
			plot.setDataset(1, dataset2);

			chart_act = chart;
			return chart;
		}catch (Exception ex){
			log.warn("Error al crear el chart devchart(): "+ex);
			chart_act = null;
			JOptionPane.showMessageDialog(this, "No se ha podido crear la gráfica.",
					"Error", JOptionPane.ERROR_MESSAGE);
			return null;			
		}
	}

	/**
	 * Loads the protocol's values for machine m from fecha and puts them into one series with one
	 * point per calendar day. JFreeChart's TimeSeries.add throws when two records fall on the same
	 * day; devchart's catch handles that exception.
	 */
	private static TimeSeriesCollection createDataset(Maquina m, Protocolo_Mantenimiento pm, java.sql.Date fecha) {

		GraficaBD gbd = new GraficaBD();

		Vector<Object> v = null;

		v = gbd.listadovaloresgraf2(m, pm, fecha);




		TimeSeries series1 = new TimeSeries(pm.getNombreProtocoloMantenimiento(), "Blah2", "blah2", Day.class);


		for(int i = 0; i<v.size(); i++){
			Grafica g = (Grafica)v.elementAt(i);        	

			RegularTimePeriod t = new Day(g.getFecha());

			series1.add(t, g.getValorkwh());
		}


		final TimeSeriesCollection dataset = new TimeSeriesCollection();
		dataset.addSeries(series1);

		return dataset;

	}

	/**
	 * Parses text in the form day/month/year hours:minutes, where hh is the 12-hour clock field. A
	 * text that does not parse prints the stack trace and returns null.
	 */
	public static synchronized Date deStringToDate(String fecha) {
		SimpleDateFormat formatoDelTexto = new SimpleDateFormat(
		"dd/MM/yyyy hh:mm");
		try {
			return formatoDelTexto.parse(fecha);
		} catch (ParseException ex) {
			ex.printStackTrace();
			return null;
		}
	}


	/**
	 * Puts each reading into its hour period and returns only the moving average of those points,
	 * not the raw series. Each averaged point covers the preceding rango hourly periods, and the
	 * first rango periods produce no point. For example, with rango 24, a reading at hour 30
	 * averages the readings from hours 7 to 30. Two readings in the same hour make add throw,
	 * which reaches devchart's catch.
	 */
	private TimeSeriesCollection cargardatosconsumo(String name, Vector<Object> v){

		TimeSeries series = new TimeSeries(name, "Blah", "blah", Hour.class);


		for(int i = 0; i<v.size(); i++){
			Grafica g = (Grafica)v.elementAt(i);        	

			RegularTimePeriod t = new Hour(g.getFecha());

			series.add(t, g.getValorkwh());
		}		
		TimeSeries mavg = MovingAverage.createMovingAverage(series, "Consumo medio", rango, rango);

		final TimeSeriesCollection dataset = new TimeSeriesCollection();
		dataset.addSeries(mavg);


		return dataset;
	}

	/**
	 * Placeholder shown in the empty positions of the date mask.
	 */
	char caracter = '_';

	/**
	 * The chart built by the last devchart call, or null after that call failed; it is the only
	 * input to the PDF export.
	 */
	JFreeChart chart_act;
	boolean AccesoCombo = false;
	boolean AccesoComboProtocolo = false;
	/**
	 * False until the first table click; it keeps the date listener from drawing before a frame
	 * and a machine exist.
	 */
	boolean AccesoFecha =false;
	boolean Error = false;
	/**
	 * Set by a user click on the protocol combo and cleared after one redraw, or before the combo
	 * is refilled by code.
	 */
	boolean CambioDeProtocolo = false;
	/**
	 * Set by a user click on the machine combo and cleared after handling, or before the combo is
	 * refilled by code.
	 */
	boolean CambioDeMaquina= false;
	String TipoError ="";

	/**
	 * Machine whose consumption is charted; read by VConsumo and devchart.
	 */
	Maquina mv;

	/**
	 * Protocol whose daily values form the right-hand series and name its axis.
	 */
	Protocolo_Mantenimiento pm_act;

	/**
	 * Id of the installation picked in the table.
	 */
	int IdInstalacion;
	/**
	 * Window of the moving average in hours: 1 after any new selection, 24, 168 or 720 from the
	 * period buttons.
	 */
	int rango = 1;

	private JButton botonAdelante;
	private JPanel PanelBotones;
	private JPanel PanelGrafica;
	private JScrollPane ScrollPanelInstalaciones;
	private JButton botonAtras;
	private JButton botonBuscar;
	private JButton botonImprimir;
	private JButton botonTodos;
	private JButton botondiario;
	private JButton botonmensual;
	private JButton botonsemanal;
	private JComboBox<String> comboCriterio;
	private JComboBox<Maquina> comboMaquinas;
	private JDesktopPane EscritorioGrafica;
	private JLabel labelFechaIni;
	private JLabel labelSelMaquina;
	private JLabel labelSelProtocolo;
	private JComboBox<Protocolo_Mantenimiento> comboProtocolo;
	private JPanel panelSeleccionMaquina;
	private JTable tablaInstalaciones;
	private JTextField textoBuscar;
	private JDateChooser FechaIniChooser;
	/**
	 * The only internal frame on the chart desktop; created on each row click and reused by every
	 * redraw handler.
	 */
	JInternalFrame frame;
}
