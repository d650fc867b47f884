/*
 * Shows each technician's workload for one day and prints a planning over a date range. The
 * technician table built by construir lists total hours and the hours assigned on the day held in
 * fecha. Clicking a row stores that technician in tecnico and mecanico, retitles the incident
 * panel, and has tablaIncidencias rebuild the slot table through construir2. Picking a day in the
 * calendar replaces fecha and then reruns the title, the technician table and the slot table, in
 * that order, because all three read fecha. The lower form takes a technician from the combo
 * filled by cargarCombo and two date fields, and passes them to ImprimirPlanning.
 */
package interfaz.planning.tecnicos;

import basedatos.ConfiguracionIncidenciaBD;
import basedatos.IncidenciaBD;
import basedatos.InstalacionBD;
import basedatos.TecnicoBD;

import com.mysql.jdbc.Connection;

import interfaz.exportar.VCalendario;
import interfaz.incidencia.PanelPlantilla;
import interfaz.planning.correctivospendientes.PanelCorrectivosPendientes;
import interfaz.utilidades.ImprimirPlanning;
import interfaz.utilidades.ListadoTecnicos;
import interfaz.utilidades.RedCellRendererMaquinas;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.sql.Time;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

import negocio.ConfiguracionBase;
import negocio.Fecha;
import negocio.IncidenciaBase;
import negocio.Instalacion;
import negocio.Tecnico;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;
import org.zenmebex.cal.PanelCalendario;

import utilidades.constantes.constantes;
import utilidades.incidencias.Hora;
import utilidades.log.AmiCYFlog;

public class PanelPlanTecnicos2 extends JPanel {
	private static final long serialVersionUID = 4039928308294759360L;
	
	/************************************************************************/
	/*                              ATRIBUTOS                               */
	/************************************************************************/
	
	private AmiCYFlog log = new AmiCYFlog();
	ListadoTecnicos listadoTecnicos = new ListadoTecnicos();
	/**
	 * Day used for the assigned-hours column and for loading incidents; it starts as a default
	 * Fecha and is replaced only when the calendar selection changes.
	 */
	Fecha fecha = new Fecha();
	/**
	 * Name of the technician last clicked in the table; while it is still empty, tablaIncidencias
	 * skips the coloured renderer.
	 */
	String mecanico = "";
	Connection con;
	/**
	 * Shared lookup object; construir reassigns it on every row, and tablaIncidencias uses
	 * whatever instance it last received.
	 */
	TecnicoBD tbd = new TecnicoBD();
	/**
	 * Technician last clicked; tablaIncidencias passes it and its total hours to the renderer.
	 */
	Tecnico tecnico = new Tecnico();
	
	/************************************************************************/
	/*                              COMPONENTES                             */
	/************************************************************************/
	private JTabbedPane jTabbedPane1;
	private JPanel jPanel3;
	private JPanel panelTecnicos;
	private JTable tablaMecanicos;
	private JButton btnDatosInstalador;
	private PanelCalendario panelCalendario2;
	private JPanel panelIncidenciasTecnico;
	private JTable tablaIncidenciasTecnico;
	private JPanel panelPlanning;
	private JLabel lblSeleccioneTecnico;
	private JComboBox comboTecnicos;
	private JLabel lblSeleccioneFInicio;
	private JButton btnFechaInicio;
	private JTextField txtFechaInicio;
	private JLabel lblSeleccioneFFin;
	private JButton btnFechaFin;
	private JTextField txtFechaFin;
	private JButton btnObtenerPlanning;
	private JPanel jPanel1;
	private JScrollPane jScrollPane2;
	private JScrollPane jScrollPane3;	

	/************************************************************************/
	/*                             CONSTRUCTOR                              */
	/************************************************************************/
	public PanelPlanTecnicos2() {
		// initComponents must run first, because cargarCombo and the two date fields below use
		// components it creates.
		initComponents();
		construir(tbd.listadoTecnicos());
		cargarCombo();
		// Both planning dates start at the calendar's selected day, so a planning can be requested
		// without opening either picker.
		txtFechaInicio.setText(panelCalendario2.getFechaSeleccionada()
				.toString());
		txtFechaFin.setText(panelCalendario2.getFechaSeleccionada().toString());
	}

	/************************************************************************/
	/*                                INICIO                                */
	/************************************************************************/

	private void initComponents() {
		// All components are created before any is configured, since the layout groups further
		// down refer to most of them at once.
		jTabbedPane1 = new JTabbedPane();
		jPanel1 = new JPanel();
		jPanel3 = new JPanel();
		panelTecnicos = new JPanel();
		jScrollPane2 = new JScrollPane();
		tablaMecanicos = new JTable();
		btnDatosInstalador = new JButton();
		panelIncidenciasTecnico = new JPanel();
		jScrollPane3 = new JScrollPane();
		tablaIncidenciasTecnico = new JTable();
		panelPlanning = new JPanel();
		lblSeleccioneTecnico = new JLabel();
		comboTecnicos = new JComboBox();
		lblSeleccioneFInicio = new JLabel();
		lblSeleccioneFFin = new JLabel();
		btnFechaInicio = new JButton();
		btnFechaFin = new JButton();
		txtFechaInicio = new JTextField();
		txtFechaFin = new JTextField();
		btnObtenerPlanning = new JButton();
		panelCalendario2 = new PanelCalendario();

		jTabbedPane1.setBorder(BorderFactory.createLineBorder(constantes.BORDE_PESTANAS));
		jTabbedPane1.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent evt) {
				jTabbedPane1MouseClicked(evt);
			}
		});

		jPanel3.setBorder(BorderFactory.createTitledBorder(
				null, "Tabla de Horas-Tecnico", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION,
				new Font("Tahoma", Font.BOLD, 18)));

		panelTecnicos.setBorder(BorderFactory.createTitledBorder(null,
				"Tecnicos",
				TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION,
				new Font("Tahoma", Font.BOLD, 11)));

		// Built when the panel is created, so the Horas Asignadas column shows the initial value
		// of fecha until the calendar selection changes.
		tablaMecanicos.setModel(construir(tbd.listadoTecnicos()));
		tablaMecanicos.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent evt) {
				tablaMecanicosMouseClicked(evt);
			}
		});
		jScrollPane2.setViewportView(tablaMecanicos);

		btnDatosInstalador.setText("Datos Instalador");
		btnDatosInstalador.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				btnDatosInstaladorActionPerformed(evt);
			}
		});

		GroupLayout jPanel4Layout = new GroupLayout(panelTecnicos);
		panelTecnicos.setLayout(jPanel4Layout);
		jPanel4Layout.setHorizontalGroup(jPanel4Layout.createParallelGroup(
				GroupLayout.LEADING).add(
				jPanel4Layout.createSequentialGroup().addContainerGap().add(
						jPanel4Layout.createParallelGroup(GroupLayout.LEADING)
								.add(jScrollPane2,
										GroupLayout.DEFAULT_SIZE, 584,
										Short.MAX_VALUE)
								.add(GroupLayout.TRAILING, btnDatosInstalador))
						.addContainerGap()));
		jPanel4Layout
				.setVerticalGroup(jPanel4Layout.createParallelGroup(
						GroupLayout.LEADING).add(
						jPanel4Layout.createSequentialGroup()
								.addContainerGap(
										GroupLayout.DEFAULT_SIZE,
										Short.MAX_VALUE).add(jScrollPane2,
										GroupLayout.PREFERRED_SIZE, 104,
										GroupLayout.PREFERRED_SIZE).addPreferredGap(
								LayoutStyle.RELATED).add(btnDatosInstalador).add(89, 89, 89)));
		// cambiarTitulo later casts this border to TitledBorder and rewrites its text, so it has
		// to stay a titled border.
		panelIncidenciasTecnico.setBorder(BorderFactory.createTitledBorder(
				null,
				"Tabla de Incidencias - Tecnico: Dia:",
				TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION,
				new Font("Tahoma", Font.BOLD, 11)));

		// Placeholder with four blank rows; construir2 replaces it on the first call to
		// tablaIncidencias. The rows give three values for five headers, and DefaultTableModel
		// fills the missing cells with null.
		tablaIncidenciasTecnico.setModel(new DefaultTableModel(new Object[][] {			
				{ "", "", "" }, 
				{ "", "", "" },
				{ "", "", "" }, 
				{ "", "", "" } },
				new String[] { "Horario", "Incidencia", "Instalacion" , "Dirección" , "Telefóno" }));
		tablaIncidenciasTecnico.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent evt) {
				tablaIncidenciasTecnicoMouseClicked(evt);
			}
		});
		jScrollPane3.setViewportView(tablaIncidenciasTecnico);

		GroupLayout jPanel5Layout = new GroupLayout(
				panelIncidenciasTecnico);
		panelIncidenciasTecnico.setLayout(jPanel5Layout);
		jPanel5Layout.setHorizontalGroup(jPanel5Layout.createParallelGroup(
				GroupLayout.LEADING).add(
				jPanel5Layout.createSequentialGroup().addContainerGap().add(
						jScrollPane3, GroupLayout.DEFAULT_SIZE, 841,
						Short.MAX_VALUE).addContainerGap()));
		jPanel5Layout
				.setVerticalGroup(jPanel5Layout.createParallelGroup(
						GroupLayout.LEADING).add(
						jPanel5Layout.createSequentialGroup().addContainerGap()
								.add(jScrollPane3,
										GroupLayout.PREFERRED_SIZE, 165,
										GroupLayout.PREFERRED_SIZE).addContainerGap(
								GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		panelPlanning.setBorder(BorderFactory.createTitledBorder("Planning"));

		lblSeleccioneTecnico.setText("Seleccione un tecnico:");

		lblSeleccioneFInicio.setText("Elija la fecha de inicio:");

		lblSeleccioneFFin.setText("Elija la fecha de fin:");

		// The icon is loaded from the classpath; if the resource is missing, getResource returns
		// null and the ImageIcon constructor fails.
		btnFechaInicio.setIcon(new ImageIcon(getClass().getResource(
				"/imagenes/icono_calendario.gif")));
		btnFechaInicio.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				btnFechaInicioActionPerformed(evt);
			}
		});

		btnFechaFin.setIcon(new ImageIcon(getClass().getResource(
				"/imagenes/icono_calendario.gif")));
		btnFechaFin.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				btnFechaFinActionPerformed(evt);
			}
		});

		btnObtenerPlanning.setText("Obtener Planning");
		btnObtenerPlanning.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				btnObtenerPlanningActionPerformed(evt);
			}
		});

		GroupLayout jPanel6Layout = new GroupLayout(panelPlanning);
		panelPlanning.setLayout(jPanel6Layout);
		jPanel6Layout.setHorizontalGroup(jPanel6Layout.createParallelGroup(
				GroupLayout.LEADING).add(
				jPanel6Layout.createSequentialGroup().addContainerGap().add(
						jPanel6Layout.createParallelGroup(GroupLayout.TRAILING,
								false).add(
								GroupLayout.LEADING,
								jPanel6Layout.createSequentialGroup().add(
										lblSeleccioneTecnico).addPreferredGap(
										LayoutStyle.RELATED).add(comboTecnicos,
										GroupLayout.PREFERRED_SIZE, 112,
										GroupLayout.PREFERRED_SIZE)).add(
								GroupLayout.LEADING,
								jPanel6Layout.createSequentialGroup().add(
										jPanel6Layout.createParallelGroup(
										GroupLayout.TRAILING, false)
										.add(GroupLayout.LEADING,
										lblSeleccioneFFin,
										GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
										Short.MAX_VALUE).add(
												GroupLayout.LEADING,
												lblSeleccioneFInicio,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
										.addPreferredGap(LayoutStyle.RELATED).add(
										jPanel6Layout.createParallelGroup(
										GroupLayout.LEADING).add(
										jPanel6Layout.createSequentialGroup().add(
												btnFechaFin,
												GroupLayout.PREFERRED_SIZE, 30,
												GroupLayout.PREFERRED_SIZE).addPreferredGap(
										LayoutStyle.RELATED).add(
										txtFechaFin,
												GroupLayout.DEFAULT_SIZE, 77,
												Short.MAX_VALUE)).add(
												jPanel6Layout.createSequentialGroup().add(
														btnFechaInicio,
														GroupLayout.PREFERRED_SIZE, 30,
														GroupLayout.PREFERRED_SIZE).addPreferredGap(
												LayoutStyle.RELATED).add(
												txtFechaInicio)))))
										.addPreferredGap(LayoutStyle.RELATED).add(
						btnObtenerPlanning).addContainerGap(
						GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		jPanel6Layout.setVerticalGroup(jPanel6Layout.createParallelGroup(
				GroupLayout.LEADING).add(
				jPanel6Layout.createSequentialGroup().add(
						jPanel6Layout.createParallelGroup(
						GroupLayout.TRAILING, false).add(
								jPanel6Layout.createSequentialGroup().add(11, 11,
										11).add(btnObtenerPlanning,
										GroupLayout.DEFAULT_SIZE,
										GroupLayout.DEFAULT_SIZE,
										Short.MAX_VALUE)).add(
										GroupLayout.LEADING,
										jPanel6Layout.createParallelGroup(
										GroupLayout.TRAILING).add(btnFechaFin,
										GroupLayout.PREFERRED_SIZE,
										17, GroupLayout.PREFERRED_SIZE)
										.add(jPanel6Layout.createSequentialGroup()
										.add(jPanel6Layout.createParallelGroup(
										GroupLayout.BASELINE).add(
										lblSeleccioneTecnico).add(comboTecnicos,
										GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)).addPreferredGap(
										LayoutStyle.RELATED).add(jPanel6Layout.createParallelGroup(
										GroupLayout.TRAILING).add(lblSeleccioneFInicio)
												.add(btnFechaInicio,
														GroupLayout.PREFERRED_SIZE,
														17,
														GroupLayout.PREFERRED_SIZE)
														.add(txtFechaInicio,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)).addPreferredGap(
										LayoutStyle.RELATED).add(jPanel6Layout.createParallelGroup(
										GroupLayout.TRAILING).add(
												lblSeleccioneFFin)
														.add(txtFechaFin,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE))))).addContainerGap(
						GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		panelCalendario2.setBorder(BorderFactory.createEtchedBorder(
				new Color(0, 0, 0), null));
		panelCalendario2.setIdGrupo(1);
		// The calendar reports a change of day as a vetoable property change; the handler only
		// refreshes the panel and never vetoes.
		panelCalendario2.addVetoableChangeListener(new VetoableChangeListener() {
			public void vetoableChange(PropertyChangeEvent evt) throws PropertyVetoException {
				panelCalendario2VetoableChange(evt);
			}
		});

		// The vertical group stacks the technician table beside the calendar (the calendar dropped
		// 11 pixels), then the incident panel, then the planning form, while the incident panel
		// stretches to the full width.
		GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
		jPanel3.setLayout(jPanel3Layout);
		jPanel3Layout.setHorizontalGroup(jPanel3Layout.createParallelGroup(
				GroupLayout.LEADING).add(
				jPanel3Layout.createSequentialGroup().addContainerGap().add(
						jPanel3Layout.createParallelGroup(GroupLayout.LEADING)
								.add(panelIncidenciasTecnico,
										GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
										Short.MAX_VALUE).add(
										jPanel3Layout.createSequentialGroup().add(
										panelTecnicos, GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(LayoutStyle.RELATED).add(
										panelCalendario2,
										GroupLayout.DEFAULT_SIZE, 251,
										Short.MAX_VALUE)).add(panelPlanning,
												GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)).addContainerGap()));
		jPanel3Layout
				.setVerticalGroup(jPanel3Layout.createParallelGroup(
						GroupLayout.LEADING).add(
						jPanel3Layout.createSequentialGroup().add(
										jPanel3Layout.createParallelGroup(
										GroupLayout.LEADING).add(panelTecnicos,
										GroupLayout.PREFERRED_SIZE, 174,
										GroupLayout.PREFERRED_SIZE).add(
										jPanel3Layout.createSequentialGroup().add(11, 11, 11).add(panelCalendario2,
												GroupLayout.PREFERRED_SIZE,
												214,
												GroupLayout.PREFERRED_SIZE))).addPreferredGap(
										LayoutStyle.RELATED).add(
												panelIncidenciasTecnico,
												GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE).addPreferredGap(
														LayoutStyle.RELATED).add(panelPlanning,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)));
		GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
		jPanel1.setLayout(jPanel1Layout);
		jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(
				GroupLayout.LEADING).add(
				jPanel1Layout.createSequentialGroup().addContainerGap().add(
						jPanel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
						Short.MAX_VALUE)
								.addContainerGap()));
		jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(
				GroupLayout.LEADING).add(
				jPanel1Layout.createSequentialGroup().addContainerGap().add(
						jPanel3, GroupLayout.PREFERRED_SIZE,
						GroupLayout.DEFAULT_SIZE,
						GroupLayout.PREFERRED_SIZE).addContainerGap(17, Short.MAX_VALUE)));
		// The panel has a single tab, which holds all of the content above.
		jTabbedPane1.addTab("Planning Tecnicos", jPanel1);

		jTabbedPane1
				.setFont(constantes.FUENTE_PESTANAS);

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(
				GroupLayout.LEADING).add(
				layout.createSequentialGroup().add(jTabbedPane1,
						GroupLayout.DEFAULT_SIZE, 940,
						Short.MAX_VALUE).addContainerGap()));
		layout.setVerticalGroup(layout.createParallelGroup(
				GroupLayout.LEADING).add(
				layout.createSequentialGroup().add(jTabbedPane1,
						GroupLayout.PREFERRED_SIZE, 663,
						GroupLayout.PREFERRED_SIZE).addContainerGap(
				GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
	}

	/**********************************************************************************/
	/*                                  EVENTOS                                       */
	/**********************************************************************************/
	
	/**
	 *  Al hacer click en una fila de la tabla de tecnicos muestra la tabla de incidencias de ese tecnico.
	 */
	
	private void tablaMecanicosMouseClicked(MouseEvent evt) {
		// Column 1 is the Nombre column filled by construir, and the name is the key used to look
		// the technician up again.
		String nombre = getTablaMecanicos().getValueAt(
				getTablaMecanicos().getSelectedRow(), 1).toString();
		TecnicoBD tbd = new TecnicoBD();
		tecnico = tbd.obtenerTecnico(nombre);
		// mecanico must be set before tablaIncidencias runs: construir2 resolves the technician id
		// from it, and the renderer is installed only when it is not empty.
		mecanico = tecnico.getNombreTecnico();
		cambiarTitulo();
		tablaIncidencias();
	}

	/**
	 * Recarga la tabla de tecnicos.
	 */
	
	public void inicializarTablas() {
		// Reads the technicians from the database again, so the Horas Asignadas column is
		// recomputed for the current fecha.
		Vector<Object> v = new Vector<Object>();
		TecnicoBD t = new TecnicoBD();
		v = t.listadoTecnicos();
		tablaMecanicos.setModel(construir(v));
	}

	/**
	 *  Recibe un array con objetos de tipo tecnico y los inserta en una tabla.
	 */
	
	public DefaultTableModel construir(Vector<Object> v) {
		// On any exception, including a null v, the warning is logged and an empty model is
		// returned instead.
		DefaultTableModel dtm = null;
		try {
			// Four columns: user name, name, total hours and hours assigned on fecha. An element
			// that is not a Tecnico throws ClassCastException, which the catch below turns into an
			// empty model.
			Object[][] datos = new Object[v.size()][4];
			for (int i = 0; i < v.size(); i++) {
				// Each pass overwrites the shared tbd field, while a local tecnico is used, so the
				// technician clicked in the table and mecanico are left as they were.
				Tecnico tecnico = new Tecnico();
				tbd = new TecnicoBD();
				tecnico = (Tecnico) v.elementAt(i);
				datos[i][0] = tecnico.getNombreUsuarioTecnico();
				datos[i][1] = tecnico.getNombreTecnico();
				datos[i][2] = tecnico.getHoras();
				// Hours assigned come from the database for this technician's id and the day in
				// fecha, not from the Tecnico object.
				double horas = tbd.obtenerHoras(tecnico.getIdTecnico(),
						fecha.toString());
				datos[i][3] = horas;
			}
			String[] lista = { "Codigo", "Nombre", "Horas Totales",
					"Horas Asignadas" };
			dtm = new DefaultTableModel(datos, lista);
			return dtm;
		} catch (Exception ex) {
			log
					.warn(" ++++ Excepcion capturada en PanelPlanTecnicos.construir(): "
							+ ex.toString() + " ++++ ");
			dtm = new DefaultTableModel();

		}
		return dtm;
	}

	/**
	 * Getter de tabla mecanicos
	 */
	
	public JTable getTablaMecanicos() {
		return tablaMecanicos;
	}

	/**
	 *  Crea la estructura de la tabla de las incidencias de cada tecnico divida en horarios pertinentes
	 * segun la configuracion pre establecida.
	 */
	
	public void tablaIncidencias() {
		// The background is reset to white before the model and renderer are replaced.
		tablaIncidenciasTecnico.setBackground(Color.WHITE);
		int rango = 0;
		ConfiguracionBase c = new ConfiguracionBase();
		ConfiguracionIncidenciaBD cbd = new ConfiguracionIncidenciaBD();
		c = cbd.obtenerConfiguracion();
		// Without a configuration, a dialog is shown and the current model is left as it is, but
		// validate and repaint still run below.
		if (c == null)
			JOptionPane.showMessageDialog(this,
					"No has seleccionado aun una configuracion");
		else {
			Time ini = c.getInicio();
			Time fin = c.getFin();
			String[] finn = new String[3];
			// Time.toString gives hh:mm:ss, so index 0 is the hour and index 1 the minute; seconds
			// are ignored.
			String[] inicio = ini.toString().split(":");
			finn = fin.toString().split(":");

			// Example: a start of 08:00:00 and an end of 14:30:00 give (14-8)*60 + (30-0) = 390
			// minutes.
			int minutosJornada = ((Integer.parseInt(finn[0]) - Integer.parseInt(inicio[0])) * 60)
					+ (Integer.parseInt(finn[1]) - Integer.parseInt(inicio[1]));
			rango = c.getRango();
			// Integer division drops any remainder. With 390 minutes and a range of 30 there are
			// 13 slots; with a range of 45 there are 8 slots covering 360 minutes, so the last 30
			// minutes get no row. A range of 0 throws ArithmeticException here.
			int partes = minutosJornada / rango;
			tablaIncidenciasTecnico.setModel(construir2(partes, c));

			// The renderer is installed only after a technician has been clicked; before that the
			// table keeps its default rendering.
			if (!mecanico.equals("")) {
				TableCellRenderer renderer = null;

				// The renderer receives the technician's total hours, the hours assigned on fecha
				// (the id is resolved by name through the shared tbd) and the technician itself.
				renderer = new RedCellRendererMaquinas(tecnico.getHoras(), tbd
						.obtenerHoras(tbd.obtenerIdTecnico(tecnico.getNombreTecnico()), fecha.toString()),tecnico);

				try {
					// Class.forName("java.lang.Object") yields Object.class, and DefaultTableModel
					// reports Object for every column, so the renderer covers every cell. The try
					// is needed because forName declares a checked ClassNotFoundException.
					tablaIncidenciasTecnico.setDefaultRenderer(Class
							.forName("java.lang.Object"), renderer);
				} catch (Exception e) {
					System.out.println(e.getMessage());
					log
							.warn(" ++++ Excepcion capturada en PanelPlanTecnicos.tablaIncidencias() ++++ ");
				}

			}
		}
		// Revalidating and repainting makes the new model, renderer and background visible
		// immediately.
		validate();
		repaint();
	}
	
	/**
	 * Establece la estructura y datos de las incidencias
	 */
	
	public DefaultTableModel construir2(int partes, ConfiguracionBase c) {
		// One row per slot, with five columns matching the headers below. Each cell starts as an
		// empty string, so rows without an incident show blank and
		// tablaIncidenciasTecnicoMouseClicked can tell them apart.
		Object[][] datos = new Object[partes][5];

		// Slots start at the configured start time; hours and minutes are taken from its hh:mm:ss
		// text.
		Time t = c.getInicio();
		String[] parte = new String[3];
		parte = t.toString().split(":");
		int horas = Integer.parseInt(parte[0]);
		int minutos = Integer.parseInt(parte[1]);
		int minutos2 = minutos + c.getRango();
		int horas2 = horas;
		if (minutos2 >= 60) {
			minutos2 = minutos2 % 60;
			horas2 += 1;
		}
		IncidenciaBD ibd = new IncidenciaBD();
		TecnicoBD tbd = new TecnicoBD();
		// The incidents of the whole day for this technician are loaded once, before the slot
		// loop, and every slot is checked against all of them.
		Vector<Object> v = ibd.obtenerIncidencias(fecha.toString(), tbd
				.obtenerIdTecnico(mecanico));
		// Each slot ends rango minutes after it starts, carrying one hour when the minutes reach
		// 60. Example: 8:45 with rango 30 gives 75 minutes, which becomes 15 and hour 9, so the
		// slot reads 8:45-9:15 and the next one starts at 9:15.
		for (int i = 0; i < partes; i++) {
			minutos2 = minutos + c.getRango();
			horas2 = horas;
			if (minutos2 >= 60) {
				minutos2 = minutos2 % 60;
				horas2 += 1;
			}
			// Minutes are padded to two digits, for example 8:05-8:35.
			String minuto = String.format("%02d", minutos);
			String minuto2 = String.format("%02d", minutos2);
			datos[i][0] = String.valueOf(horas) + ":" + minuto + "-"
					+ horas2 + ":" + minuto2;
			datos[i][1] = "";
			datos[i][2] = "";
			datos[i][3] = "";
			datos[i][4] = "";
			for (int j = 0; j < v.size(); j++) {
				// The slot bounds are rebuilt as unpadded text for Hora, so 8:05 becomes "8:5:00".
				String tmpi = String.valueOf(horas) + ":"
						+ String.valueOf(minutos) + ":00";
				String tmpf = String.valueOf(horas2) + ":"
						+ String.valueOf(minutos2) + ":00";
				Hora hi = new Hora();
				hi = hi.parseHora(tmpi);
				Hora hf = new Hora();
				hf = hf.parseHora(tmpf);
				IncidenciaBase in = new IncidenciaBase();
				in = (IncidenciaBase) v.elementAt(j);
				// The incident's start and stored end get ":00" appended; its end is then replaced
				// by sumarHora applied to the start and the stored end, and that result closes the
				// window the slot is compared against.
				String tri = in.getInicio().toString();
				String trf = in.getFin().toString();
				Hora hri = new Hora();
				hri = hri.parseHora(tri + ":00");
				Hora hrf = new Hora();
				hrf = hrf.parseHora(trf + ":00");
				hrf = hrf.sumarHora(hri, hrf);

				// A slot is filled only when it lies wholly inside the window: the slot starts at
				// or after the incident start and ends at or before the computed end. When several
				// incidents match one slot, the last one in v overwrites the earlier ones.
				if (hi.mayorQue(hri) || hi.igualQue(hri)) {
					if (hf.menorQue(hrf) || hf.igualQue(hrf)) {
						datos[i][1] = in.getIdIncidencia();
						Instalacion ins = new Instalacion();
						InstalacionBD insbd = new InstalacionBD();
						// The installation is looked up again for every matching slot, so an
						// incident spanning three slots causes three lookups.
						ins = insbd.obtenerInstalacion(in.getIdInstalacion());
						datos[i][2] = ins.getNombreInstalacion();
						datos[i][3] = ins.getDireccion();
						datos[i][4] = ins.getTelefonoContatoInstalacion();
					}
				}
			}
			// The end of this slot becomes the start of the next, so consecutive slots have no
			// gaps.
			minutos = minutos2;
			horas = horas2;

		}
		String[] lista = { "Horario", "Incidencia", "Instalación" , "Dirección" ,"Teléfono" };
		return new DefaultTableModel(datos, lista);
	}

	private void jTabbedPane1MouseClicked(MouseEvent evt) {

	}

	private void tablaIncidenciasTecnicoMouseClicked(MouseEvent evt) {
		// Only rows whose Incidencia cell holds a value go further; both construir2 and the
		// placeholder model leave that cell as an empty string in free rows.
		if (!tablaIncidenciasTecnico
				.getValueAt(tablaIncidenciasTecnico.getSelectedRow(), 1)
				.toString().equals("")) {
			String hora = tablaIncidenciasTecnico.getValueAt(
					tablaIncidenciasTecnico.getSelectedRow(), 0).toString();
			// The slot label is cut at the dash and seconds are appended, so "8:30-9:00" becomes
			// "8:30:00". Every label written by construir2 contains a dash.
			int indice = hora.indexOf("-");
			hora = hora.substring(0, indice) + ":00";
			Hora h = new Hora();
			h = h.parseHora(hora);
			String valor = "";
			try {
				valor = tablaIncidenciasTecnico
						.getValueAt(tablaIncidenciasTecnico.getSelectedRow(),
								1).toString();
				

			} catch (Exception e) {
				log
						.warn(" ++++ Excepcion capturada en PanelPlanTecnicos.jTable1MouseClicked(): "
								+ e.toString() + " ++++ ");
			}

		}
	}

	private void btnDatosInstaladorActionPerformed(ActionEvent evt) {
		// Opens a new PanelPlantilla window each time the button is pressed.
		PanelPlantilla p = new PanelPlantilla();
		p.setVisible(true);
	}

	/**
	 *  Actualiza el Jpanel de lista de incidencias al cambiar el dia mostrado.
	 */
	
	public void cambiarTitulo() {
		// The cast relies on the titled border set on this panel in initComponents.
		TitledBorder b = (TitledBorder) panelIncidenciasTecnico.getBorder();
		// The title combines the clicked technician and the day held in fecha; both are empty or
		// default until a row is clicked or a day is chosen.
		b.setTitle("Tabla de Incidencias - Tecnico: " + mecanico + " Dia:"
				+ fecha.toString());
		// The border is set again so that the panel picks up the changed title.
		panelIncidenciasTecnico.setBorder(b);

		Fecha fec = new Fecha(panelCalendario2.getFechaSeleccionada().getDia(),
				panelCalendario2.getFechaSeleccionada().getMes(), panelCalendario2
						.getFechaSeleccionada().getAnyo());

		// The calendar is asked to mark the selected day, passing both the text form and the
		// selected date object.
		panelCalendario2.pintarLlenos(fec.toString(), panelCalendario2
				.getFechaSeleccionada());

		validate();
		repaint();
	}

	/**
	 * Al cambiar de dia en el calendario, se invoca el metodo que actualiza el Jpanel de incidencias diarias del tecnico.
	 */
	
	private void panelCalendario2VetoableChange(PropertyChangeEvent evt) throws PropertyVetoException {
			// fecha is replaced first, because cambiarTitulo, inicializarTablas and
			// tablaIncidencias all read it to rebuild their part of the panel.
			fecha = new Fecha(panelCalendario2.getFechaSeleccionada()
					.getDia(), panelCalendario2.getFechaSeleccionada().getMes(),
					panelCalendario2.getFechaSeleccionada().getAnyo());
			cambiarTitulo();
			inicializarTablas();
			tablaIncidencias();
	}

	/**
	 * Abre el calendario para elegir la fecha de inicio del nuevo planning de un tecnico y rellena el campo de texto.
	 */
	
	private void btnFechaInicioActionPerformed(ActionEvent evt) {
		// The picker receives the text field and writes the chosen date into it.
		VCalendario v = new VCalendario(null, true, txtFechaInicio);
		v.setVisible(true);
	}

	
	/**
	 *Abre el calendario para elegir la fecha final del nuevo planning de un tecnico y rellena el campo de texto. 
	 */
	
	private void btnFechaFinActionPerformed(ActionEvent evt) {
		VCalendario v = new VCalendario(null, true, txtFechaFin);
		v.setVisible(true);
	}

	/**
	 * En caso de no estar seleccionado ningun tecnico u otro campo, muestra error; en caso contrario envia los datos
	 * al metodo encargado de imprimir el planning.
	 */
	
	private void btnObtenerPlanningActionPerformed(ActionEvent evt) {
		if (comboTecnicos.getSelectedIndex() == -1
				|| txtFechaInicio.getText().equals("")
				|| txtFechaFin.getText().equals("")) {
			// The warning dialog is parented to a newly created PanelCorrectivosPendientes rather
			// than to this panel.
			PanelCorrectivosPendientes p = new PanelCorrectivosPendientes();
			JOptionPane.showMessageDialog(p, "Debes de rellenar todos los campos");
		} else{

			String tec = comboTecnicos.getSelectedItem().toString();
			int idTecnico;
			Tecnico tb = new Tecnico();
			TecnicoBD tbd = new TecnicoBD();
			if (tec.equals("Todos"))
				idTecnico = 0;
			else {
				tb = tbd.obtenerTecnico(tec);
				idTecnico = tb.getIdTecnico();
			}
			// The dates are passed as raw text, in whatever format the calendar or the picker
			// wrote into the fields.
			ImprimirPlanning ip =new ImprimirPlanning(idTecnico,txtFechaInicio.getText(),txtFechaFin.getText());
			ip.imprimirPlanning();	
		}
	}

	/**
	 * Carga el combo con todos los tecnicos de la base de datos.
	 */
	
	public void cargarCombo() {
		Vector<Object> v = new Vector<Object>();
		TecnicoBD tbd = new TecnicoBD();
		v = tbd.listadoTecnicos();
		comboTecnicos.removeAllItems();
		comboTecnicos.addItem("Todos");
		for (int i = 0; i < v.size(); i++)
			if (!((Tecnico) v.elementAt(i)).getNombreTecnico().equals("Defecto"))
				comboTecnicos.addItem(((Tecnico) v.elementAt(i))
						.getNombreTecnico());
	}
}
