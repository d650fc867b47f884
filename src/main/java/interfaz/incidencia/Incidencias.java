/*
 * Builds a Swing window that records a new incidencia for a technician at the date and time slot
 * picked in the planning window, then links it to the selected correctivos and preventivos. Each
 * constructor fills the form from the planning choice and, when seleccion holds an id, from the
 * stored incidencia. The constructors differ only in whether they keep a vector, a single
 * correctivo or a VMantenimiento. Pressing Alta first validates the estimated duration against the
 * configured interval, the technician's assignable hours and his other incidencias. It then stores
 * the record through alta_incidencia and attaches each correctivo and preventivo through the two
 * modificar methods. After Alta, and whenever the window is closed, the planning frame's field i
 * is set back to null.
 */
package interfaz.incidencia;

import basedatos.ConfiguracionIncidenciaBD;
import basedatos.CorrectivoBD;
import basedatos.IncidenciaBD;
import basedatos.InstalacionBD;
import basedatos.MantenimientoBD;
import basedatos.MaquinaBD;
import basedatos.Maquina_MantenimientoBD;
import basedatos.PreventivoBD;
import basedatos.Protocolo_MantenimientoBD;
import basedatos.TecnicoBD;
import basedatos.puestaEnMarchaBD;

import interfaz.exportar.VCalendario;
import interfaz.instalaciones.VCorrectivos;
import interfaz.instalaciones.VMantenimiento;
import interfaz.planning.correctivospendientes.PanelCorrectivosPendientes;
import interfaz.planning.mantenimientospendientes.PanelMantenimientosPendientes;
import interfaz.utilidades.ImprimirIncidencia;

import java.awt.MouseInfo;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.sql.Time;
import java.text.ParseException;
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.text.MaskFormatter;

import negocio.ConfiguracionBase;
import negocio.Correctivo;
import negocio.IncidenciaBase;
import negocio.Instalacion;
import negocio.Mantenimiento;
import negocio.Maquina;
import negocio.Maquina_Mantenimiento;
import negocio.Preventivo;
import negocio.Protocolo_Mantenimiento;
import negocio.PuestaEnMarcha;
import negocio.Tecnico;
import negocio.Tiempo;

import org.welveno.fecha.Fecha;

import utilidades.incidencias.Hora;
import utilidades.log.AmiCYFlog;

/* 
 * Esta ventana permite dar de alta una incidencia en la base de datos y asociarle
 * los mantenimientos correctivos y preventivos seleccionados
 */
public class Incidencias extends JFrame {
	private static final long	serialVersionUID	= 4177936834542744754L;
	
	/**
	 * Records the numbered steps that alta_incidencia passes through.
	 */
	private AmiCYFlog log = new AmiCYFlog();

	int idTecnico; 				// variable con el id del tecnico seleccionado
	Fecha fech;					// variable con la fecha seleccionada en el mes del planning
	Hora hor;					// variable con la hora seleccionda del planning matricial
	/**
	 * Holds the installation read back for an incidencia loaded through seleccion; only its name
	 * is shown.
	 */
	Instalacion insta = new Instalacion();
	InstalacionBD inbd = new InstalacionBD(); 
	gestionIncidencias gi; 		// variable que contiene el frame principal de planning
	ConfiguracionBase cb = new ConfiguracionBase();						// variable con la configuracion de las incidencias
	ConfiguracionIncidenciaBD cbd = new ConfiguracionIncidenciaBD();	// variable de conexion con la base de datos de Configuracion
	/**
	 * Replaced in botonAltaActionPerformed by the selected technician, whose getHoras value is the
	 * ceiling for his assignable hours.
	 */
	Tecnico tb = new Tecnico();											// variable de tecnico de negocio
	TecnicoBD tbd = new TecnicoBD();									// variable de conexion con la base de datos de técnicos
	IncidenciaBase ib = new IncidenciaBase();											// variable de Incidencia seleccionada, para mostrarla o imprimirla
	IncidenciaBD ibd = new IncidenciaBD();												// variable de conexion con la base de datos de Incidencias
	/**
	 * Reassigned for each element of VariosCor while associating, and replaced by the result of
	 * VCorrectivos.modificar; when it is still null in alta_incidencia, the installation is looked
	 * up by instal and client instead.
	 */
	Correctivo cor = null;										// variable para seleccionar el correctivo seleccionado
	Mantenimiento m = null;
	/**
	 * Maintenance window whose preventivo gets stored; set by the VMantenimiento constructor and
	 * reassigned for each element of VariosPrev.
	 */
	VMantenimiento man = null;
	PanelCorrectivosPendientes pc;
	PanelMantenimientosPendientes mp;
	/**
	 * Installation name and client id, used together by alta_incidencia to find the installation
	 * when no correctivo is set; the constructors that take only correctivos leave them unset.
	 */
	String instal;
	int client;
	Vector<Object> VariosCor = null;	// correctivos a asociar a la incidencia
	Vector<Object> VariosPrev = null;	// preventivos a asociar a la incidencia
	/**
	 * crea una ventan incidencias
	 */
	public Incidencias() {
	}
	/* 
	 * Creador de la ventana incidencias.
	 * @datos
	 * idTecnico: id del tecnico seleccionado en el planning
	 * Fecha: fecha en la que se ejecuta la incidencia.
	 * Hora: hora a la que se realiza la incidencia.
	 * gestionIncidencias: ventana desde la que lo llamamos, la principal del planning.*/ 
	public Incidencias(int tecnico, Fecha fec, Hora h, gestionIncidencias g,String seleccion,Vector<Object> VCor,Vector<Object> VPrev,String instalacion, int cliente) {		
		// Components must exist before any field text is set, so initComponents runs before the
		// fields are filled in every constructor that builds the window.
		initComponents();
		this.instal=instalacion;
		this.client=cliente;
		// In every constructor that builds the form only Alta stays visible; the other four
		// buttons are hidden.
		botonImprimir.setVisible(false);
		botonModificar.setVisible(false);
		botonBorrar.setVisible(false);
		botonVerMant.setVisible(false);
		// Both vectors are kept as given, so one Alta may attach correctivos and preventivos; cor
		// stays null here, so alta_incidencia finds the installation by instal and client.
		this.VariosPrev=VPrev;
		this.VariosCor = VCor;
		idTecnico	= tecnico;
		fech = fec;
		hor = h;
		// Entry and real exit dates both start at the planning date, and the start at the planning
		// hour; the user can change them afterwards.
		textoEntrada.setText(fec.toString());
		textoSalida1.setText(fec.toString());
		textoInicio.setText(h.toString());
		this.gi=g;
		// The stored configuration replaces the default one; its getRango value is the interval
		// that durations are checked against in botonAltaActionPerformed.
		cb = cbd.obtenerConfiguracion();
		textoInstalacion.setText(instalacion);
		// A non-empty seleccion is parsed as an incidencia id with Integer.parseInt, so
		// non-numeric text throws NumberFormatException; the loaded incidencia then overwrites the
		// shown start, installation, duration and both dates.
		if (!(seleccion.equals(""))){
			ib = ibd.obtenerIncidencia(Integer.parseInt(seleccion));
			textoInicio.setText(ib.getInicio().toString());
			insta = inbd.obtenerInstalacion(ib.getIdInstalacion());
			textoInstalacion.setText(insta.getNombreInstalacion());
			textoFin.setText(ib.getFin().toString());
			textoEntrada.setText(ib.getFechaEntrada().toString());
			textoSalida1.setText(ib.getFechaRealSalida().toString());
		}
	}
	/* 
	 * Creador de la ventana incidencias.
	 * @datos
	 * idTecnico: id del tecnico seleccionado en el planning
	 * Fecha: fecha en la que se ejecuta la incidencia.
	 * Hora: hora a la que se realiza la incidencia.
	 * gestionIncidencias: ventana desde la que lo llamamos, la principal del planning.*/ 
	public Incidencias(int tecnico, Fecha fec, Hora h, gestionIncidencias g,String seleccion,Vector<Object> V) {
		// The vector is taken as correctivos only; VariosPrev stays null, so Alta takes the
		// correctivos-only branch.
		this.VariosCor=V;
		
		initComponents();
		botonImprimir.setVisible(false);
		botonModificar.setVisible(false);
		botonBorrar.setVisible(false);
		botonVerMant.setVisible(false);
		// The first element fixes cor and the installation shown, so the vector must hold at least
		// one Correctivo; an empty Vector makes elementAt throw ArrayIndexOutOfBoundsException.
		Correctivo co= (Correctivo)V.elementAt(0);
		this.cor = co;
		idTecnico	= tecnico;
		fech = fec;
		hor = h;
		textoEntrada.setText(fec.toString());
		textoSalida1.setText(fec.toString());
		textoInicio.setText(h.toString());
		this.gi=g;
		cb = cbd.obtenerConfiguracion();
		InstalacionBD inbd = new InstalacionBD();
		// The installation name comes from the first correctivo's installation id and is replaced
		// if seleccion loads a stored incidencia.
		textoInstalacion.setText(inbd.obtenerInstalacion(co.getIdInstalacion()).getNombreInstalacion());
		if (!(seleccion.equals(""))){
			ib = ibd.obtenerIncidencia(Integer.parseInt(seleccion));
			textoInicio.setText(ib.getInicio().toString());
			insta = inbd.obtenerInstalacion(ib.getIdInstalacion());
			textoInstalacion.setText(insta.getNombreInstalacion());
			textoFin.setText(ib.getFin().toString());
			textoEntrada.setText(ib.getFechaEntrada().toString());
			textoSalida1.setText(ib.getFechaRealSalida().toString());
		}
	}
	/* 
	 * Creador de la ventana incidencias.
	 * @datos
	 * idTecnico: id del tecnico seleccionado en el planning
	 * Fecha: fecha en la que se ejecuta la incidencia.
	 * Hora: hora a la que se realiza la incidencia.
	 * gestionIncidencias: ventana desde la que lo llamamos, la principal del planning.*/ 
	public Incidencias(int tecnico, Fecha fec, Hora h, gestionIncidencias g,String seleccion,Correctivo co) {
		// The single correctivo is wrapped in a one-element VariosCor, so Alta runs the same loop
		// it uses for several correctivos.
		Vector<Object> v=new Vector<Object>(1);
		v.add(co);
		this.VariosCor=v;
		initComponents();
		botonImprimir.setVisible(false);
		botonModificar.setVisible(false);
		botonBorrar.setVisible(false);
		botonVerMant.setVisible(false);
		this.cor = co;
		idTecnico	= tecnico;
		fech = fec;
		hor = h;
		textoEntrada.setText(fec.toString());
		textoSalida1.setText(fec.toString());
		textoInicio.setText(h.toString());
		this.gi=g;
		cb = cbd.obtenerConfiguracion();
		InstalacionBD inbd = new InstalacionBD();
		textoInstalacion.setText(inbd.obtenerInstalacion(co.getIdInstalacion()).getNombreInstalacion());
		if (!(seleccion.equals(""))){
			ib = ibd.obtenerIncidencia(Integer.parseInt(seleccion));
			textoInicio.setText(ib.getInicio().toString());
			insta = inbd.obtenerInstalacion(ib.getIdInstalacion());
			textoInstalacion.setText(insta.getNombreInstalacion());
			textoFin.setText(ib.getFin().toString());
			textoEntrada.setText(ib.getFechaEntrada().toString());
			textoSalida1.setText(ib.getFechaRealSalida().toString());
		}
	}
	/* 
	 * Creador de la ventana incidencias.
	 * @datos
	 * idTecnico: id del tecnico seleccionado en el planning
	 * Fecha: fecha en la que se ejecuta la incidencia.
	 * Hora: hora a la que se realiza la incidencia.
	 * gestionIncidencias: ventana desde la que lo llamamos, la principal del planning.*/ 
	public Incidencias(int tecnico, Fecha fec, Hora h, gestionIncidencias g,String seleccion,VMantenimiento m,String instalacion, int cliente) {	
		// The maintenance window is wrapped in a one-element VariosPrev; cor stays null, so the
		// installation is found by instal and client.
		Vector<Object> v=new Vector<Object>(1);
		v.add(m);
		this.VariosPrev=v;
		initComponents();
		this.instal=instalacion;
		this.client=cliente;
		botonImprimir.setVisible(false);
		botonModificar.setVisible(false);
		botonBorrar.setVisible(false);
		botonVerMant.setVisible(false);
		this.man = m;
		idTecnico	= tecnico;
		fech = fec;
		hor = h;
		textoEntrada.setText(fec.toString());
		textoSalida1.setText(fec.toString());
		textoInicio.setText(h.toString());
		this.gi=g;
		cb = cbd.obtenerConfiguracion();
		textoInstalacion.setText(instalacion);		
		if (!(seleccion.equals(""))){
			ib = ibd.obtenerIncidencia(Integer.parseInt(seleccion));
			textoInicio.setText(ib.getInicio().toString());
			insta = inbd.obtenerInstalacion(ib.getIdInstalacion());
			textoInstalacion.setText(insta.getNombreInstalacion());
			textoFin.setText(ib.getFin().toString());
			textoEntrada.setText(ib.getFechaEntrada().toString());
			textoSalida1.setText(ib.getFechaRealSalida().toString());
		}
	}
	/* 
	 * Creador de la ventana incidencias.
	 * @datos
	 * idTecnico: id del tecnico seleccionado en el planning
	 * Fecha: fecha en la que se ejecuta la incidencia.
	 * Hora: hora a la que se realiza la incidencia.
	 * gestionIncidencias: ventana desde la que lo llamamos, la principal del planning.*/ 
	public Incidencias(int tecnico, Fecha fec, Hora h, gestionIncidencias g,String seleccion,Vector<Object> V,String instalacion, int cliente) {		
		initComponents();
		this.instal=instalacion;
		this.client=cliente;
		botonImprimir.setVisible(false);
		botonModificar.setVisible(false);
		botonBorrar.setVisible(false);
		botonVerMant.setVisible(false);
		// V is taken as preventivos only and VariosCor stays null; each element must be a
		// VMantenimiento, since Alta casts it when associating.
		this.VariosPrev=V;
		idTecnico	= tecnico;
		fech = fec;
		hor = h;
		textoEntrada.setText(fec.toString());
		textoSalida1.setText(fec.toString());
		textoInicio.setText(h.toString());
		this.gi=g;
		cb = cbd.obtenerConfiguracion();
		textoInstalacion.setText(instalacion);
		if (!(seleccion.equals(""))){
			ib = ibd.obtenerIncidencia(Integer.parseInt(seleccion));
			textoInicio.setText(ib.getInicio().toString());
			insta = inbd.obtenerInstalacion(ib.getIdInstalacion());
			textoInstalacion.setText(insta.getNombreInstalacion());
			textoFin.setText(ib.getFin().toString());
			textoEntrada.setText(ib.getFechaEntrada().toString());
			textoSalida1.setText(ib.getFechaRealSalida().toString());
		}
	}
	/**
	 * Creates every widget, wires the listeners and lays out one panel with GroupLayout; the
	 * constructors and Alta use the fields it creates directly, so it must run before they are
	 * touched.
	 */
	private void initComponents() {
		jPanel1 = new JPanel();
		textoInstalacion = new JTextField();
		jLabel2 = new JLabel();
		textoEntrada = new JTextField();
		jLabel3 = new JLabel();
		// Both time fields use a ##:## mask, so they accept only digits in the HH:MM positions;
		// createFormatter ends the process if the mask itself is rejected.
		textoInicio = new JFormattedTextField(createFormatter("##:##"));
		jLabel5 = new JLabel();
		textoFin = new JFormattedTextField(createFormatter("##:##"));
		jLabel6 = new JLabel();
		botonImprimir = new JButton();
		botonBorrar = new JButton();
		botonModificar = new JButton();
		botonAlta = new JButton();
		botonFecha5 = new JButton();
		jLabel9 = new JLabel();
		jLabel10 = new JLabel();
		jLabel11 = new JLabel();
		jLabel12 = new JLabel();
		textoSalida1 = new JTextField();
		botonFecha8 = new JButton();
		botonVerMant = new JButton();
		
		// Only windowClosed does any work. It fires after dispose, whether that comes from the
		// close box under DISPOSE_ON_CLOSE or from Alta, and cerrar then clears the planning
		// frame's reference to this window.
		addWindowListener(new WindowListener() {
			public void windowClosed(WindowEvent e) {
				cerrar();
			}
			public void windowActivated(WindowEvent e) {
			}
			public void windowClosing(WindowEvent e) {
			}
			public void windowDeactivated(WindowEvent e) {
			}
			public void windowDeiconified(WindowEvent e) {
			}
			public void windowIconified(WindowEvent e) {
			}
			public void windowOpened(WindowEvent e) {
			}
		});
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);

		// The installation name is filled only by the constructors and cannot be typed.
		textoInstalacion.setEditable(false);

		jLabel2.setText("Instalaci\u00F3n:");

		jLabel3.setText("Fecha Apertura:");

		jLabel5.setText("Hora Inicio:");

		jLabel6.setText("Tiempo Estimado:");

		botonImprimir.setText("Imprimir");
		botonImprimir.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				botonImprimirActionPerformed(evt);
			}
		});

		// Borrar and Modificar receive no listener here.
		botonBorrar.setText("Borrar");

		botonModificar.setText("Modificar");

		botonAlta.setText("Alta");
		botonAlta.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				botonAltaActionPerformed(evt);
			}
		});

		// Both calendar buttons load the same icon from the classpath under /imagenes.
		botonFecha5.setIcon(new ImageIcon(getClass().getResource(
				"/imagenes/icono_calendario.gif")));
		botonFecha5.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				botonFecha5ActionPerformed(evt);
			}
		});

		// jLabel9 and jLabel10 show the HH:MM hint beside the start field and the duration field.
		jLabel9.setText("HH:MM");

		jLabel10.setText("HH:MM");

		jLabel12.setText("Fecha Real Salida:");

		botonFecha8.setIcon(new ImageIcon(getClass().getResource(
				"/imagenes/icono_calendario.gif")));
		botonFecha8.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				botonFecha8ActionPerformed(evt);
			}
		});

		botonVerMant.setText("Ver mantenimiento asociado");
		botonVerMant.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				botonVerMantActionPerformed(evt);
			}
		});

		// Horizontally there is a label column, a field column and a column of calendar buttons
		// and format hints, with the button row above them and botonVerMant to the right of the
		// installation field; jLabel11 has no text and only reserves 65 pixels.
		GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
		jPanel1.setLayout(jPanel1Layout);
		jPanel1Layout
				.setHorizontalGroup(jPanel1Layout
						.createParallelGroup(Alignment.LEADING)
						.addGroup(jPanel1Layout
								.createSequentialGroup()
								.addGroup(jPanel1Layout
										.createParallelGroup(Alignment.LEADING)
										.addComponent(jLabel11,
												GroupLayout.PREFERRED_SIZE,
												65,
												GroupLayout.PREFERRED_SIZE)
										.addGroup(jPanel1Layout
												.createSequentialGroup()
												.addContainerGap()
												.addGroup(jPanel1Layout
														.createParallelGroup(
																Alignment.LEADING)
														.addGroup(jPanel1Layout
																.createSequentialGroup()
																.addGap(41, 41, 41)
																.addComponent(botonImprimir)
																.addPreferredGap(
																		LayoutStyle.ComponentPlacement.RELATED)
																.addComponent(botonBorrar)
																.addPreferredGap(
																		LayoutStyle.ComponentPlacement.RELATED)
																.addComponent(botonModificar)
																.addPreferredGap(
																		LayoutStyle.ComponentPlacement.RELATED)
																.addComponent(botonAlta))
														.addGroup(jPanel1Layout
																.createSequentialGroup()
																.addGroup(jPanel1Layout
																		.createParallelGroup(
																				Alignment.LEADING)
																		.addComponent(jLabel12)
																		.addComponent(jLabel5)
																		.addComponent(jLabel6))
																.addGap(23, 23, 23)
																.addGroup(jPanel1Layout
																		.createParallelGroup(
																				Alignment.LEADING,
																				false)
																		.addComponent(textoFin)
																		.addComponent(textoSalida1)
																		.addComponent(textoInicio,
																				GroupLayout.PREFERRED_SIZE,
																				62,
																				GroupLayout.PREFERRED_SIZE))
																.addPreferredGap(
																		LayoutStyle.ComponentPlacement.RELATED)
																.addGroup(jPanel1Layout
																		.createParallelGroup(
																				Alignment.LEADING)
																		.addComponent(botonFecha8,
																				GroupLayout.PREFERRED_SIZE,
																				30,
																				GroupLayout.PREFERRED_SIZE)
																		.addComponent(jLabel10)
																		.addComponent(jLabel9)))
														.addGroup(jPanel1Layout
																.createSequentialGroup()
																.addGroup(jPanel1Layout
																		.createParallelGroup(
																				Alignment.LEADING)
																		.addComponent(jLabel3)
																		.addComponent(jLabel2))
																.addGap(32, 32, 32)
																.addGroup(jPanel1Layout
																		.createParallelGroup(
																				Alignment.LEADING)
																		.addGroup(jPanel1Layout
																				.createSequentialGroup()
																				.addComponent(textoEntrada,
																						GroupLayout.PREFERRED_SIZE,
																						67,
																						GroupLayout.PREFERRED_SIZE)
																				.addPreferredGap(
																						LayoutStyle.ComponentPlacement.UNRELATED)
																				.addComponent(botonFecha5,
																						GroupLayout.PREFERRED_SIZE,
																						30,
																						GroupLayout.PREFERRED_SIZE))
																		.addComponent(textoInstalacion,
																				GroupLayout.PREFERRED_SIZE,
																				260,
																				GroupLayout.PREFERRED_SIZE))
																.addPreferredGap(
																		LayoutStyle.ComponentPlacement.RELATED)
																.addComponent(botonVerMant)))))
								.addContainerGap()));
		// Vertically the rows run installation, entry date, start, duration and real exit, with
		// the buttons 26 pixels lower; botonVerMant sits in its own parallel sequence at the top.
		jPanel1Layout
				.setVerticalGroup(jPanel1Layout
						.createParallelGroup(Alignment.LEADING)
						.addGroup(jPanel1Layout
								.createSequentialGroup()
								.addContainerGap(
										GroupLayout.DEFAULT_SIZE,
										Short.MAX_VALUE)
								.addGroup(jPanel1Layout
										.createParallelGroup(Alignment.BASELINE)
										.addComponent(jLabel2)
										.addComponent(textoInstalacion,
												GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE))
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
								.addGroup(jPanel1Layout
										.createParallelGroup(Alignment.LEADING)
										.addGroup(jPanel1Layout
												.createParallelGroup(
														Alignment.BASELINE)
												.addComponent(jLabel3)
												.addComponent(textoEntrada,
														GroupLayout.PREFERRED_SIZE,
														20,
														GroupLayout.PREFERRED_SIZE))
										.addComponent(botonFecha5,
												GroupLayout.PREFERRED_SIZE, 17,
												GroupLayout.PREFERRED_SIZE))
								.addGap(6, 6, 6)
								.addGroup(jPanel1Layout
										.createParallelGroup(Alignment.BASELINE)
										.addComponent(jLabel5)
										.addComponent(textoInicio,
												GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addComponent(jLabel9))
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
								.addGroup(jPanel1Layout
										.createParallelGroup(Alignment.BASELINE)
										.addComponent(jLabel6)
										.addComponent(textoFin,
												GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addComponent(jLabel10))
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
								.addGroup(jPanel1Layout
										.createParallelGroup(Alignment.LEADING)
										.addGroup(jPanel1Layout
												.createParallelGroup(
														Alignment.BASELINE)
												.addComponent(jLabel12)
												.addComponent(textoSalida1,
														GroupLayout.PREFERRED_SIZE,
														GroupLayout.DEFAULT_SIZE,
														GroupLayout.PREFERRED_SIZE))
										.addComponent(botonFecha8,
												GroupLayout.PREFERRED_SIZE, 17,
												GroupLayout.PREFERRED_SIZE))
								.addGap(26, 26, 26)
								.addGroup(jPanel1Layout
										.createParallelGroup(Alignment.BASELINE)
										.addComponent(botonAlta)
										.addComponent(botonModificar)
										.addComponent(botonBorrar)
										.addComponent(botonImprimir)).addGap(54, 54, 54)
								.addComponent(jLabel11, GroupLayout.PREFERRED_SIZE, 17,
										GroupLayout.PREFERRED_SIZE))
						.addGroup(jPanel1Layout
								.createSequentialGroup()
								.addContainerGap()
								.addComponent(botonVerMant,
										GroupLayout.PREFERRED_SIZE, 30,
										GroupLayout.PREFERRED_SIZE)
								.addContainerGap(214, Short.MAX_VALUE)));

		// The content pane holds the panel at a fixed preferred height of 204 pixels, and pack
		// then sizes the frame around it.
		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(Alignment.LEADING)
				.addGroup(layout
						.createSequentialGroup()
						.addComponent(jPanel1, GroupLayout.DEFAULT_SIZE,
								GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addContainerGap()));
		layout.setVerticalGroup(layout.createParallelGroup(Alignment.LEADING)
				.addGroup(layout
						.createSequentialGroup()
						.addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, 204,
								GroupLayout.PREFERRED_SIZE)
						.addContainerGap(GroupLayout.DEFAULT_SIZE,
								Short.MAX_VALUE)));

		pack();
	}
	/**
	 * Opens the calendar at the mouse pointer, passing textoSalida1 as the field it fills, so a
	 * picked date becomes the real exit date.
	 */
	private void botonFecha8ActionPerformed(ActionEvent evt) {
		VCalendario v = new VCalendario(null,true,textoSalida1);
		v.setLocation(MouseInfo.getPointerInfo().getLocation());
		v.setVisible(true);
	}

	/**
	 * Works like the exit-date button but targets textoEntrada, the date that alta_incidencia uses
	 * for both the incidencia date and the entry date.
	 */
	private void botonFecha5ActionPerformed(ActionEvent evt) {
		VCalendario v = new VCalendario(null,true, textoEntrada);
		v.setLocation(MouseInfo.getPointerInfo().getLocation());
		v.setVisible(true);
	}

	/**
	 * Runs three checks in order and shows a message for each failure. A failure clears finalizado
	 * but does not stop the later checks, so several messages can appear; the incidencia is stored
	 * and associated only when all three pass.
	 */
	private void botonAltaActionPerformed(ActionEvent evt) {
		boolean finalizado=true;
		// primero tendremos que comprobar si el tiempo estimado coincide con el configurado por el usuario.
		String hora = textoFin.getText()+":00";
		// The duration is read as a time of day so its minutes can be checked against the
		// configured interval. textoFin must hold HH:MM, or a message is shown. With an interval
		// of 30, "01:45" is rejected. Any interval other than 15 or 30 allows only whole hours.
		Time rango;
		try {
			rango = Time.valueOf(hora);
		} catch (IllegalArgumentException e) {
			JOptionPane.showMessageDialog(this,"Introduzca el tiempo estimado con el formato HH:MM");
			return;
		}
		// The interval comes from the configuration loaded in the constructor.
		int intervalo = cb.getRango();
		if (intervalo == 15){
			if (((rango.getMinutes() == 0)
				 || ((rango.getMinutes() == 15)
				 || (rango.getMinutes() == 30)
				 || (rango.getMinutes() == 45)))){}
			else {
				finalizado=false;
				JOptionPane.showMessageDialog(this,"El tiempo de duración no coincide con tu configuración. El tiempo debe ser multiplo de "+cb.getRango()+ " minutos");
			}
		}else if (intervalo == 30){
			if (((rango.getMinutes() == 0) ||(rango.getMinutes() == 30))){					
			}
			else{
				finalizado=false;
				JOptionPane.showMessageDialog(this,"El tiempo de duración no coincide con tu configuración. El tiempo debe ser multiplo de "+cb.getRango()+ " minutos");
			}
		}else{
			if (rango.getMinutes() == 0){					
			}
			else{
				finalizado=false;
				JOptionPane.showMessageDialog(this,"El tiempo de duración no coincide con tu configuración. El tiempo debe ser multiplo de "+cb.getRango()+ " minutos");
			}
		}
		// comprobamos que las horas asignables del mecanico q seleccionemos sean suficientes para el tiempo estimado.
		double horasa = tbd.obtenerHoras(idTecnico,fech);
		tb = tbd.obtenerTecnico(idTecnico);
		String[] parte = new String[3];
		parte = hora.split(":");
		horasa = horasa + Integer.valueOf(parte[0]);
		if (parte[1].equals("15")){horasa=horasa+0.25;}
		else if (parte[1].equals("30")){horasa=horasa+0.5;}
		else if (parte[1].equals("45")){horasa=horasa+0.75;}
		if (horasa > tb.getHoras()){
			finalizado=false;
			JOptionPane.showMessageDialog(this,"El tiempo de duración hace que se superen las horas asignables del mecanico seleccionado. Reduzca el tiempo o seleccione otro mecanico de la lista");
		}
		// por ultimo ver si la duracion entra en conflicto con otra incidencia del tecnico
		String[] partes = new String[2];
		// The duration is converted to minutes for the overlap check, so "01:45" gives 45 + 1*60 =
		// 105.
		partes = textoFin.getText().split(":");
		int minutos = Integer.valueOf(partes[1]);
		minutos = minutos + Integer.valueOf(partes[0])*60;
		// The start passed is hor, the slot picked in the planning, not the text in textoInicio.
		boolean valido = tbd.comprobarHorario(idTecnico,fech,Time.valueOf(hor.toString()),minutos);
		if (valido == false){
			finalizado=false;
			JOptionPane.showMessageDialog(this,
					"La duración de la incidencia es imposible ya que entra en conflicto con otra incidencia. Reduzca la duración o seleccione otra hora de inicio");
		}
		// si todo va bien creamos el objeto incidencia y lo metemos en la base de datos
		if (finalizado){
			// The incidencia is stored once, and the returned object carries the id that every
			// association uses.
			IncidenciaBase incidencia = new IncidenciaBase();
			incidencia = alta_incidencia();
			// The three branches cover correctivos only, preventivos only, and both with
			// correctivos first; when both vectors are null the incidencia is stored with nothing
			// attached.
			if ((VariosCor!=null)&&(VariosPrev==null)){
				for(int i=0;i<VariosCor.size();i++){
					// cor must be set before each call, because modificar_Correctivos_incidencia
					// reads the field rather than a parameter.
					this.cor=(Correctivo)VariosCor.elementAt(i);
					modificar_Correctivos_incidencia(incidencia);
				}				
			}
			if ((VariosCor==null)&&(VariosPrev!=null)){
				for(int i=0;i<VariosPrev.size();i++){
					// Likewise man is set for each preventivo; each element must be a
					// VMantenimiento, or the cast throws ClassCastException.
					man=(VMantenimiento)VariosPrev.elementAt(i);
					modificar_Preventivos_incidencia(incidencia);
				}
			}
			if ((VariosCor!=null)&&(VariosPrev!=null)){
				for(int i=0;i<VariosCor.size();i++){
					this.cor=(Correctivo)VariosCor.elementAt(i);
					modificar_Correctivos_incidencia(incidencia);
				}
				for(int i=0;i<VariosPrev.size();i++){
					man=(VMantenimiento)VariosPrev.elementAt(i);
					modificar_Preventivos_incidencia(incidencia);
				}
			}
		}
		// These steps run whether or not the checks passed, so after a rejected Alta the planning
		// tables are still refreshed, gi.i is cleared and the window closes.
		this.gi.tablaIncidencias();
		this.gi.inicializarTablas();
		this.gi.cambiarTitulo();				
		gi.i=null;
		dispose();
	}

	
	/**
	 * Prints ib, which holds the incidencia loaded through seleccion or, if none was loaded, the
	 * empty one the field starts with.
	 */
	private void botonImprimirActionPerformed(ActionEvent evt) {
		ImprimirIncidencia imp = new ImprimirIncidencia(this.ib);
		imp.imprimirIncidencia();		
	}
	
	private void botonVerMantActionPerformed(ActionEvent evt) {
		
	}
	
	/**
	 * In a MaskFormatter pattern, # stands for one digit; an invalid pattern prints the message
	 * and ends the whole process with status -1 instead of returning.
	 */
	protected MaskFormatter createFormatter(String s) {
		MaskFormatter formatter = null;
		try {
			formatter = new MaskFormatter(s);
		} catch (ParseException exc) {
			System.err
					.println("formatter is bad: " + exc.getMessage());
			System.exit(-1);
		}
		return formatter;
	}
	// variables para la ventana
	private JButton	botonAlta;
	private JButton	botonBorrar;
	private JButton	botonFecha5;
	private JButton	botonFecha8;
	private JButton	botonImprimir;
	private JButton	botonModificar;
	private JLabel	jLabel10;
	private JLabel	jLabel11;
	private JLabel	jLabel12;
	private JLabel	jLabel2;
	private JLabel	jLabel3;
	private JLabel	jLabel5;
	private JLabel	jLabel6;
	private JLabel	jLabel9;
	private JPanel	jPanel1;
	private JTextField	textoInstalacion;
	private JTextField	textoEntrada;
	/**
	 * textoFin and textoInicio are declared as JTextField but hold the JFormattedTextField objects
	 * built in initComponents.
	 */
	private JTextField	textoFin;
	private JTextField	textoInicio;
	private JTextField	textoSalida1;
	private JButton botonVerMant;

	/**
	 * Builds an IncidenciaBase from the form, stores it with IncidenciaBD.altaIncidencia and
	 * returns it. Dates are read as org.welveno Fecha and converted to negocio.Fecha through their
	 * string form.
	 */
	private IncidenciaBase alta_incidencia(){
		log.info("------------------ PASO 1 EN ALTA INCIDENCIA -----------------");
		IncidenciaBase incidencia = new IncidenciaBase();
		Fecha fi = new Fecha();
		String tmp = textoEntrada.getText();
		Fecha fe = new Fecha(tmp);
		// rellenamos la incidencia
		fi = new Fecha(tmp);
		log.info("------------------ PASO 2 EN ALTA INCIDENCIA -----------------");
		incidencia.setFechaIncidencia(negocio.Fecha.parse(fi.toString()));
		
		tmp = textoSalida1.getText();
		Fecha fs = new Fecha(tmp);
		log.info("------------------ PASO 3 EN ALTA INCIDENCIA -----------------");
		incidencia.setFechaEntrada(negocio.Fecha.parse(fe.toString()));
		// The estimated duration is stored both as fin and as the real duration, so fin receives a
		// length rather than a clock time.
		incidencia.setFin(Time.valueOf(textoFin.getText()+":00"));
		incidencia.setTiempoRealDuracion(Time.valueOf(textoFin.getText()+":00"));
		// With a correctivo the installation id is the correctivo's own; otherwise it is looked up
		// by the name and client passed to the preventivo constructors.
		if(cor!=null){
			log.info("------------------ PASO 4 EN ALTA INCIDENCIA IF -----------------");
			incidencia.setIdInstalacion(cor.getIdInstalacion());
		} else {
			log.info("------------------ PASO 4 EN ALTA INCIDENCIA ELSE-----------------");
			InstalacionBD insbd = new InstalacionBD();
			Instalacion ins = new Instalacion();
			ins = insbd.obtenerInstalacion(instal, client);
			incidencia.setIdInstalacion(ins.getIdInstalacion());
		}
		log.info("------------------ PASO 5 EN ALTA INCIDENCIA -----------------");		
		incidencia.setIdTecnico(idTecnico);
		// The start time comes from hor, the planning slot, so edits to textoInicio do not reach
		// the stored incidencia.
		incidencia.setInicio(Time.valueOf(hor.toString()));
		log.info("------------------ PASO 6 EN ALTA INCIDENCIA -----------------");
		// When textoSalida1 is not empty it is parsed again before being stored as the real exit
		// date.
		if (!(textoSalida1.getText().equals(""))){
			tmp = textoSalida1.getText();
			fs = new Fecha(tmp);
			incidencia.setFechaRealSalida(negocio.Fecha.parse(fs.toString()));
		}else{
			incidencia.setFechaRealSalida(negocio.Fecha.parse(fs.toString()));
		}
		log.info("------------------ PASO 7 EN ALTA INCIDENCIA -----------------");
		IncidenciaBD idbd = new IncidenciaBD();
		// The id is fetched from obteneridIncidenciaMaximo just before insertion and kept on the
		// returned object, which the association methods read through getIdIncidencia.
		incidencia.setIdIncidencia(idbd.obteneridIncidenciaMaximo());
		// Prints the assembled values to standard output before the record is stored.
		System.out.println("valores de incidencia: "+
				incidencia.getIdIncidencia()+" - "+
				incidencia.getIdInstalacion()+" - "+
				incidencia.getIdTecnico()+" - "+
				incidencia.getFechaIncidencia()+" - "+
				incidencia.getInicio()+" - "+
				incidencia.getFin()+" - "+
				incidencia.getFechaEntrada()+" - "+
				incidencia.getFechaRealSalida()+" - "+
				incidencia.getTiempoRealDuracion());
		log.info("------------------ PASO 8 EN ALTA INCIDENCIA -----------------");
		idbd.altaIncidencia(incidencia);
		log.info("------------------ PASO 9 EN ALTA INCIDENCIA -----------------");
		return incidencia;
	}

	/*
	 * @param incidencia objeto de incidencia a la que el mantenimiento correctivo
	 * seleccionado se asocia
	 * 
	 * Este procedimiento lleva una incidencia a la que le asocia el mantenimiento
	 * correctivo seleccionado
	 */
	private void modificar_Correctivos_incidencia(IncidenciaBase incidencia){
		// A VCorrectivos is built around the current cor and its installation; it is used only to
		// run modificar against the new incidencia and is then disposed.
		VCorrectivos vc = new VCorrectivos("",cor.getIdInstalacion(),null,cor);
		// The original id is captured first because modificar replaces cor with its result.
		int indice = cor.getIdCorrectivo();
		cor= vc.modificar(incidencia);
		CorrectivoBD cobd = new CorrectivoBD();
		// The correctivo is marked as assigned by that original id, and then the planning tables
		// for correctivos and pending installations are refreshed.
		cobd.asignarCorrectivo(indice);
		this.gi.actualizarTablaCorrectivos();
		this.gi.actualizarTablaInstalacionesPendientes();
		vc.dispose();		
	}
	
	/*
	 * @param incidencia objeto de incidencia a la que el mantenimiento preventivo
	 * seleccionado se asocia
	 * 
	 * Este procedimiento lleva una incidencia a la que le asocia el mantenimiento
	 * preventivo seleccionado
	 */
	private void modificar_Preventivos_incidencia(IncidenciaBase incidencia){
		// The preventivo carried by the maintenance window is stored first, and nothing else is
		// stored if that fails. The maintenance record below copies its frequency, date and machine.
		Preventivo p= new Preventivo();
		p = man.devolverPreventivo();
		PreventivoBD pbd = new PreventivoBD();
		if (!pbd.altaPreventivo(p)) {
			JOptionPane.showMessageDialog(this, "No se ha podido guardar el preventivo.", "Error", JOptionPane.ERROR_MESSAGE);
			return;
		}
		// The planning tables for preventivos and pending installations are refreshed right after
		// the preventivo is stored, before the maintenance record exists.
		this.gi.actualizarTablaPreventivos();
		this.gi.actualizarTablaInstalacionesPendientes();	
			
		Mantenimiento m = new Mantenimiento();
		m.setFrecuenciaMantenimiento(p.getFrecuencia());
		m.setFechaMantenimiento(p.getFechaPreventivo());
		m.setIdMaquina(p.getIdMaquina());
		MantenimientoBD mbd = new MantenimientoBD();
		// The maintenance record starts with zero discount, hours, km, kilometraje id, profile,
		// amount and estimated time; entry and exit hours both take the text of textoInicio, and
		// idIncidencia links the record to the new incidencia.
		m.setDescuentoMantenimiento(0);
		m.setHorasMantenimiento(0);
		m.setKmMantenimiento(0);
		m.setIdKilometraje(0);
		m.setIdPerfil(0);
		m.setIdTecnico(idTecnico);
		m.setImporteMantenimiento(0);
		m.setHoraEntrada(Tiempo.parse(textoInicio.getText()));
		m.setHoraSalida(Tiempo.parse(textoInicio.getText()));
		m.setTiempoEstimado(0);
		m.setIdIncidencia(incidencia.getIdIncidencia());
		// The id comes from obtenerMaxIdMantenimiento and is later used as the idMantenimiento of
		// each Maquina_Mantenimiento row.
		m.setIdMantenimiento(mbd.obtenerMaxIdMantenimiento());
		mbd.altaMantenimiento(m);
			
		// Each puesta en marcha of the preventivo's machine is checked, and only protocols whose
		// frequency equals the maintenance frequency get a Maquina_Mantenimiento row with an empty
		// value. With frequency 6 and protocols of frequency 3, 6 and 12, only the protocol with
		// frequency 6 is linked.
		MaquinaBD maquibd = new MaquinaBD();		
		Maquina maqui= maquibd.obtenerMaquinaPorIdMaquina(m.getIdMaquina());
		puestaEnMarchaBD pembd = new puestaEnMarchaBD();
		Vector<Object> v= pembd.listadopuestaenmarcha(maqui);
		int frecuenciaProtMant;
		for (int i=0; i< v.size();i++){
			PuestaEnMarcha pem = (PuestaEnMarcha)v.elementAt(i);
			Protocolo_MantenimientoBD pmantbd = new Protocolo_MantenimientoBD();
			Protocolo_Mantenimiento pmant = new Protocolo_Mantenimiento();
			pmant = pmantbd.obtenerProtocoloMantenimientoPorId(pem.getIdProtocolo_Mantenimiento());
			frecuenciaProtMant = pmant.getFrecuenciaProtocoloMantenimiento();
			if (m.getFrecuenciaMantenimiento() == frecuenciaProtMant){
				Maquina_Mantenimiento mama = new Maquina_Mantenimiento();
				mama.setValorMaquina_Mantenimiento("");
				mama.setIdProtocolo_Mantenimiento(pem.getIdProtocolo_Mantenimiento());
				mama.setIdMantenimiento(m.getIdMantenimiento());
				Maquina_MantenimientoBD mamabd = new Maquina_MantenimientoBD();
				mamabd.altaMaquina_Mantenimiento(mama);
			}
		}	
		// The maintenance window is closed only here; when altaPreventivo fails, the early return
		// leaves it open and Alta moves on to the next preventivo.
		man.dispose();
	}
	
	/**
	 * Called from windowClosed; it only clears gi.i and leaves the planning tables as they are.
	 */
	private void cerrar(){
		gi.i=null;
	}
}
