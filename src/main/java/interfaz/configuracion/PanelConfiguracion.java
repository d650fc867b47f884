/*
 * Builds a tabbed settings screen and connects each tab's fields and buttons to persistence
 * classes. The constructor first builds every component through initComponents, then fills the
 * fields from ConfiguracionBD, ProtocoloBD, DatosMantenedorBD and the mail settings file, and asks
 * the Listado helpers to populate the three tables. After that, all work happens in event
 * handlers. The alarm, IPC and exit-cost handlers update one shared Configuracion object and save
 * the whole object. The list tabs share a pattern: a row click loads one record into a details
 * panel, and Nuevo, Alta, Modificar and Borrar write through a BD class, then rebuild the table
 * and hide the panel again.
 */
package interfaz.configuracion;

import basedatos.ConfiguracionBD;
import basedatos.DatosMantenedorBD;
import basedatos.InstalacionBD;
import basedatos.KilometrajeBD;
import basedatos.MantenedorAutorizadoBD;
import basedatos.PerfilBD;
import basedatos.ProtocoloBD;

import interfaz.utilidades.ListadoKilometrajes;
import interfaz.utilidades.ListadoMantenedorAutorizado;
import interfaz.utilidades.ListadoPerfiles;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.DefaultTableModel;

import negocio.Configuracion;
import negocio.DatosMantenedor;
import negocio.DatosServidorCorreo;
import negocio.Kilometraje;
import negocio.MantenedorAutorizado;
import negocio.Perfil;
import negocio.Protocolo;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import utilidades.constantes.constantes;
import utilidades.log.AmiCYFlog;

/**
 * Swing panel that owns every configuration component directly; there are no child classes. Apart
 * from the loaded data, its state is three fields: c holds the loaded Configuracion, and pv and kv
 * hold the last profile and mileage picked in a table. The handlers read and write these fields,
 * so every method is meant to run on the Swing event thread that delivers the clicks.
 */
public class PanelConfiguracion extends JPanel{

	private static final long serialVersionUID = -1604443143817131995L;
	/**
	 * Logger used only by cambiosPersonActionPerformed for trace messages and by
	 * botonExaminarActionPerformed for the warning on a caught exception.
	 */
	private AmiCYFlog log=new AmiCYFlog();
	/**
	 * One DatosMantenedorBD instance shared by the constructor, which loads the maintainer data,
	 * and cambiosPersonActionPerformed, which checks whether that data exists and then inserts or
	 * updates it. Both calls use the same fixed key, constantes.ID_DATOS_MANTENEDOR.
	 */
	private DatosMantenedorBD dMantBD=new DatosMantenedorBD();
	/**
	 * Order matters here: initComponents must run first, because every statement after it
	 * dereferences component fields that are null until it has built them. Data loading follows,
	 * and validate and repaint come last so the panel lays out the rows and text that were added
	 * after construction.
	 */
	public PanelConfiguracion() {
		initComponents();
		// Each list tab opens with only its table and its Nuevo and Aplicar buttons showing. The
		// details panels and the Alta, Modificar and Borrar buttons appear only after a row click
		// or a press on Nuevo, which decide which of these buttons fits the action.
		botonBorrarKilometraje.setVisible(false);
		botonBorrarPerfil.setVisible(false);
		panelDetallesKilometraje.setVisible(false);
		panelDetallesPerfil.setVisible(false);
		botonModificarKilometraje.setVisible(false);
		botonModificarPerfil.setVisible(false);
		botonAltaKilometraje.setVisible(false);
		botonAltaPerfil.setVisible(false);
		
		
		
		
		// c is loaded once here and then shared. cambiosAlarmas, cambiosIPC and cambiosCosteSalida
		// each change a few properties of this same object and save all of it, so a value saved
		// from one tab is carried along when another tab saves.
		ConfiguracionBD cbd=new ConfiguracionBD();
		c=cbd.cargarConfiguracion();
		// String concatenation turns the number into its default Java text, so a value of 30 shows
		// as "30". cambiosAlarmasActionPerformed reads this text back with Integer.parseInt.
		textoAlarmaContratos.setText(""+this.c.getDiasContrato());
		this.comboAlarmaCorrectivos.setSelectedItem(this.c.getTipoCorrectivo());
		// The IPC and exit-cost values are written as default Java number text, for example "2.5".
		// This replaces the "0" that initComponents puts in both fields, and Double.parseDouble in
		// the save handlers reads the same format back.
		this.textoIPC.setText(""+this.c.getIpc());
		this.textoCosteSalida.setText(""+this.c.getCosteSalida());
		// Starting offsets for the protocol rows. y grows by 40 per row, so the third row is
		// placed at (10, 90). Because panelProtocolos uses a GridLayout, its layout manager
		// reassigns these bounds the next time the panel is laid out.
		int x=10;
		int y=10;
		
		ProtocoloBD pbd=new ProtocoloBD();
		// Adds one PanelProtocolo per protocol returned, in the order listProtocolos gives them.
		// Each row gets the protocol's name and its current visibility flag.
		// cambiosProtocolosActionPerformed later walks these same children and casts each one back
		// to PanelProtocolo, so only PanelProtocolo instances may be added to panelProtocolos.
		Vector v=pbd.listadoProtocolos();
		for(int i=0;i<v.size();i++){
			PanelProtocolo pp=new PanelProtocolo(((Protocolo)v.get(i)).getNombreProtocolo(),((Protocolo)v.get(i)).isVisibilidadProtocolo());
			// With GridLayout(0, 1), the explicit location and size only last until the next
			// layout pass. After that, every row is a full-width cell, stacked in the order it was
			// added.
			pp.setLocation(x,y);
			pp.setSize(900,40);
			pp.setVisible(true);
			y+=40;
			panelProtocolos.add(pp);
			
		}
		// These calls override the ALWAYS vertical policy that initComponents set, so the scroll
		// bars appear only when the protocol rows overflow the viewport.
		panelScrollProtocolos.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
		panelScrollProtocolos.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		panelProtocolos.setAutoscrolls(true);
		// The vertical bar installed here is created by panelScrollProtocolos itself.
		panelScrollProtocolos.setVerticalScrollBar(panelScrollProtocolos.createVerticalScrollBar());
		// The viewport is set again after the rows are added, so the scroll pane shows the filled
		// panel with the new vertical bar installed.
		panelScrollProtocolos.setViewportView(panelProtocolos);
	     
		// Each Listado helper receives its table together with the scroll pane that shows it. The
		// handlers later rebuild a table by calling prepararTabla again with the same pair, so
		// these pairs must stay matched: tablaPerfiles with jScrollPane1, tablaKilometrajes with
		// jScrollPane2, and tablaMantAut with jScrollPaneMantAut.
		ListadoPerfiles lp=new ListadoPerfiles();
		lp.prepararTabla(tablaPerfiles, jScrollPane1);
		
		ListadoKilometrajes lk=new ListadoKilometrajes();
		lk.prepararTabla(tablaKilometrajes, jScrollPane2);
		
		ListadoMantenedorAutorizado lMantAut=new ListadoMantenedorAutorizado();
		lMantAut.prepararTabla(tablaMantAut, jScrollPaneMantAut);
		
	
		// Like the other list tabs, the authorised-maintainer tab starts with only its table and
		// the Nueva button showing. A row click or Nueva then shows the edit panel with the button
		// that fits the action.
		panelMantAutModf.setVisible(false);
		botonModificarMantAut.setVisible(false);
		botonBorrarMantAut.setVisible(false);
		botonAltaMantAut.setVisible(false);
		
		// The new DatosMantenedor is replaced at once by the result of the lookup for the fixed
		// key. The null check below is what decides whether the Personalizar fields are filled at
		// all.
		DatosMantenedor datos = new DatosMantenedor();
		datos = dMantBD.obtenerDatosMantenedor(constantes.ID_DATOS_MANTENEDOR);
		// When no record exists under the fixed key, the twelve shop fields keep their empty
		// initial text. Saving from Personalizar then takes the insert branch in
		// cambiosPersonActionPerformed.
		if(datos != null){
			this.textoNombreComercio.setText(datos.getNombre());
			this.textoLogoComercio.setText(datos.getUrlLogo());
			this.textoCIFComercio.setText(datos.getCif());
			this.textoCPComercio.setText(datos.getCp());
			this.textoLocalidadComercio.setText(datos.getLocalidad());
			this.textoProvinciaComercio.setText(datos.getProvincia());
			this.textoMailComercio.setText(datos.getEmail());
			this.textoDireccionComercio.setText(datos.getDireccion());
			this.textoTelefonoComercio.setText(datos.getTelefono());
			this.textoFAXComercio.setText(datos.getFax());
			this.textoNumAutorizada.setText(datos.getNumeroAutorizacion());
			this.textoExpedido.setText(datos.getExpedidoPor());
		}
		
		// leerDatos fills this object from the mail settings file. Only FileNotFoundException is
		// caught; any other exception thrown there propagates out of the constructor.
		DatosServidorCorreo datosServidor = new DatosServidorCorreo();
		// If the mail settings file is missing, crearFicheroPorDefecto is called, but datosServidor is not read
		// again. The fields below are filled from whatever this object holds after the failed
		// read.
		try {
			datosServidor.leerDatos();
		} catch (FileNotFoundException ex) {
			DatosServidorCorreo.crearFicheroPorDefecto();
		}
		// The five getters feed the Servidor Correo tab. The password goes into a JPasswordField,
		// so it is masked on screen but still held as plain text in the component.
		textoServidorCorreo.setText(datosServidor.getServidorSMTP());
		textoPuertoSMTP.setText(datosServidor.getPuertoSMTP());
		textoUsuarioCorreo.setText(datosServidor.getUsuarioSMTP());
		textoPasswordCorreo.setText(datosServidor.getContrasenaSMTP());
		textoCuentaFROM.setText(datosServidor.getCuentaCorreoFROM());
		
		// Rows were added and field texts set after initComponents, so the panel is validated and
		// repainted so that the new content is laid out and drawn.
		validate();
		repaint();
	}

	
	

	/**
	 * Creates every component, sets fonts and texts, attaches each listener to its handler method,
	 * and builds one GroupLayout per panel. Most panels use the org.jdesktop.layout GroupLayout
	 * imported at the top; the maintainer edit panel and its tab use javax.swing.GroupLayout
	 * instead. The tabs are added in a fixed order: Alarmas, Protocolos, Perfiles, Kilometrajes,
	 * Personalizar, Servidor Correo, Otros datos, Mantenedores Autorizados.
	 */
	private void initComponents() {//GEN-BEGIN:initComponents
		pestanasConfiguracion = new JTabbedPane();
		panelAlarmas = new JPanel();
		labelContratos = new JLabel();
		labelCorrectivos = new JLabel();
		textoAlarmaContratos = new JTextField();
		comboAlarmaCorrectivos = new JComboBox<String>();
		jLabel1 = new JLabel();
		cambiosAlarmas = new JButton();
		jPanel3 = new JPanel();
		panelScrollProtocolos = new JScrollPane();
		panelProtocolos = new JPanel();
		cambiosProtocolos = new JButton();
		panelPerfiles = new JPanel();
		jScrollPane1 = new JScrollPane();
		tablaPerfiles = new JTable();
		panelDetallesPerfil = new JPanel();
		jLabel4 = new JLabel();
		jLabel5 = new JLabel();
		textoNombre = new JTextField();
		textoValor = new JTextField();
		botonModificarPerfil = new JButton();
		jLabel6 = new JLabel();
		botonAltaPerfil = new JButton();
		botonNuevoPerfil = new JButton();
		botonBorrarPerfil = new JButton();
		cambiosPerfil = new JButton();
		panelKilometrajes = new JPanel();
		jScrollPane2 = new JScrollPane();
		tablaKilometrajes = new JTable();
		panelDetallesKilometraje = new JPanel();
		jLabel8 = new JLabel();
		jLabel9 = new JLabel();
		textoNombreKilometraje = new JTextField();
		textoValorKilometraje = new JTextField();
		botonModificarKilometraje = new JButton();
		jLabel10 = new JLabel();
		botonAltaKilometraje = new JButton();
		botonBorrarKilometraje = new JButton();
		botonNuevoKilometraje = new JButton();
		cambiosKm = new JButton();
		panelComercio = new JPanel();
		labelCIF = new JLabel();
		labelNombre = new JLabel();
		labelLogo = new JLabel();
		textoNombreComercio = new JTextField();
		textoCIFComercio = new JTextField();
		textoLogoComercio = new JTextField();
		jLabel3 = new JLabel();
		textoDireccionComercio = new JTextField();
		jLabel7 = new JLabel();
		textoCPComercio = new JTextField();
		jLabel11 = new JLabel();
		textoLocalidadComercio = new JTextField();
		jLabel12 = new JLabel();
		textoProvinciaComercio = new JTextField();
		jLabel13 = new JLabel();
		jLabel14 = new JLabel();
		jLabel15 = new JLabel();
		textoTelefonoComercio = new JTextField();
		textoFAXComercio = new JTextField();
		textoMailComercio = new JTextField();
		botonExaminar = new JButton();
		cambiosPerson = new JButton();
		labelNumAutorizada = new JLabel();
		textoNumAutorizada = new JTextField();
		labelExpedido = new JLabel();
		textoExpedido = new JTextField();
		panelCorreo = new JPanel();
		jPanel2 = new JPanel();
		jLabel2 = new JLabel();
		jLabel18 = new JLabel();
		jLabel21 = new JLabel();
		jLabel22 = new JLabel();
		jLabel23 = new JLabel();
		textoServidorCorreo = new JTextField();
		textoPuertoSMTP = new JTextField();
		textoUsuarioCorreo = new JTextField();
		textoPasswordCorreo = new JPasswordField();
		textoCuentaFROM = new JTextField();
		cambiosCorreo = new JButton();
		panelEconomico = new JPanel();
		jPanel1 = new JPanel();
		jLabel16 = new JLabel();
		textoIPC = new JTextField();
		jLabel17 = new JLabel();
		jLabel19 = new JLabel();
		textoCosteSalida = new JTextField();
		jLabel20 = new JLabel();
		cambiosIPC = new JButton();
		cambiosCosteSalida = new JButton();
		panelMantenedorAutorizado = new JPanel();
		jScrollPaneMantAut = new JScrollPane();
		tablaMantAut = new JTable();
		botonNuevoMantAut = new JButton();
		panelMantAutModf = new JPanel();
		labelNombreMantAut = new JLabel();
		labelDNIMantAut = new JLabel();
		labelAutMantAut = new JLabel();
		labelExpedidoMantAut = new JLabel();
		textoDNIMantAut = new JTextField();
		textoAutMantAut = new JTextField();
		textoExpedidoMantAut = new JTextField();
		textoNombreMantAut = new JTextField();
		botonAltaMantAut = new JButton();
		botonModificarMantAut = new JButton();
		botonBorrarMantAut = new JButton();
		// Every tab switch calls pestanasConfiguracionStateChanged. That handler does nothing, so
		// the data on each tab stays as the constructor or the last handler left it.
		pestanasConfiguracion.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent evt) {
				pestanasConfiguracionStateChanged(evt);
			}
		});

		labelContratos.setFont(new Font("Arial", 1, 12)); // NOI18N
		labelContratos.setText("Contratos");

		labelCorrectivos.setFont(new Font("Arial", 1, 12)); // NOI18N
		labelCorrectivos.setText("Correctivos");

		textoAlarmaContratos.setFont(new Font("Arial", 0, 12)); // NOI18N
		textoAlarmaContratos.setHorizontalAlignment(JTextField.RIGHT);

		comboAlarmaCorrectivos.setFont(new Font("Arial", 0, 12)); // NOI18N
		// These five strings are the only values cambiosAlarmasActionPerformed can save as
		// tipoCorrectivo, because the combo is not editable and getSelectedItem returns one of
		// them.
		comboAlarmaCorrectivos.setModel(new DefaultComboBoxModel<String>(new String[] { "Todos", "Abiertos", "Cerrados", "Facturados", "No Facturados" }));

		jLabel1.setFont(new Font("Arial", 1, 12)); // NOI18N
		jLabel1.setText("(días vista)");

		cambiosAlarmas.setText("Aplicar Cambios");
		cambiosAlarmas.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				cambiosAlarmasActionPerformed(evt);
			}
		});

		// The trailing fixed gap of 562 keeps the alarm fields pinned to the left at about 106
		// pixels wide. The flexible vertical gap of 497 pushes the Aplicar Cambios button to the
		// bottom-right corner.
		GroupLayout panelAlarmasLayout = new GroupLayout(panelAlarmas);
		panelAlarmas.setLayout(panelAlarmasLayout);
		panelAlarmasLayout.setHorizontalGroup(panelAlarmasLayout.createParallelGroup(GroupLayout.LEADING).add(
				panelAlarmasLayout.createSequentialGroup().addContainerGap().add(
						panelAlarmasLayout.createParallelGroup(GroupLayout.LEADING).add(
								panelAlarmasLayout.createSequentialGroup().add(
										panelAlarmasLayout.createParallelGroup(GroupLayout.LEADING).add(labelCorrectivos).add(labelContratos)).addPreferredGap(LayoutStyle.RELATED).add(
										panelAlarmasLayout.createParallelGroup(GroupLayout.LEADING).add(textoAlarmaContratos, GroupLayout.DEFAULT_SIZE, 106, Short.MAX_VALUE).add(comboAlarmaCorrectivos,
												0, 106, Short.MAX_VALUE)).addPreferredGap(LayoutStyle.RELATED).add(jLabel1).add(562, 562, 562)).add(
								GroupLayout.TRAILING,
								panelAlarmasLayout.createSequentialGroup().add(cambiosAlarmas).addContainerGap()))));
		panelAlarmasLayout.setVerticalGroup(panelAlarmasLayout.createParallelGroup(GroupLayout.LEADING).add(
				panelAlarmasLayout.createSequentialGroup().addContainerGap().add(
						panelAlarmasLayout.createParallelGroup(GroupLayout.BASELINE).add(labelContratos).add(textoAlarmaContratos, GroupLayout.PREFERRED_SIZE,
								GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(jLabel1)).addPreferredGap(LayoutStyle.RELATED).add(
						panelAlarmasLayout.createParallelGroup(GroupLayout.BASELINE).add(labelCorrectivos).add(comboAlarmaCorrectivos, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.RELATED, 497, Short.MAX_VALUE).add(cambiosAlarmas).addContainerGap()));

		pestanasConfiguracion.addTab("Alarmas", panelAlarmas);

		// This ALWAYS policy lasts only until the constructor switches both bars to AS_NEEDED.
		panelScrollProtocolos.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);

		// GridLayout(0, 1) means any number of rows in a single column, so each PanelProtocolo the
		// constructor adds becomes one more equal-height row.
		panelProtocolos.setLayout(new GridLayout(0, 1));
		panelScrollProtocolos.setViewportView(panelProtocolos);

		cambiosProtocolos.setText("Aplicar Cambios");
		cambiosProtocolos.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				cambiosProtocolosActionPerformed(evt);
			}
		});

		GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
		jPanel3.setLayout(jPanel3Layout);
		jPanel3Layout.setHorizontalGroup(jPanel3Layout
				.createParallelGroup(GroupLayout.LEADING)
				.add(GroupLayout.TRAILING,
						jPanel3Layout.createSequentialGroup().addContainerGap(697, Short.MAX_VALUE).add(cambiosProtocolos).addContainerGap())
				.add(panelScrollProtocolos, GroupLayout.DEFAULT_SIZE, 814, Short.MAX_VALUE));
		jPanel3Layout.setVerticalGroup(jPanel3Layout.createParallelGroup(GroupLayout.LEADING).add(
				GroupLayout.TRAILING,
				jPanel3Layout.createSequentialGroup().add(panelScrollProtocolos, GroupLayout.DEFAULT_SIZE, 550, Short.MAX_VALUE).addPreferredGap(LayoutStyle.RELATED).add(cambiosProtocolos)
						.addContainerGap()));

		pestanasConfiguracion.addTab("Protocolos", jPanel3);

		// Design-time model with four empty rows and the columns Perfil and Valor. The handlers
		// read column 0 of the selected row as the profile name, which they use as the key for
		// PerfilBD.
		tablaPerfiles.setModel(new DefaultTableModel(new Object[][] { { null, null }, { null, null }, { null, null }, { null, null } }, new String[] { "Perfil", "Valor" }));
		tablaPerfiles.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent evt) {
				tablaPerfilesMouseClicked(evt);
			}
		});
		jScrollPane1.setViewportView(tablaPerfiles);

		// The details panel holds the name and value fields and both the Modificar and Alta
		// buttons. Hiding this panel therefore hides those two buttons as well, whatever their own
		// visibility is.
		panelDetallesPerfil.setBorder(BorderFactory.createTitledBorder(null, "Detalles Perfil", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Arial", 1, 12))); // NOI18N

		jLabel4.setFont(new Font("Arial", 1, 12)); // NOI18N
		jLabel4.setText("Nombre");

		jLabel5.setFont(new Font("Arial", 1, 12)); // NOI18N
		jLabel5.setText("Valor");

		textoNombre.setFont(new Font("Arial", 0, 12)); // NOI18N

		textoValor.setFont(new Font("Arial", 0, 12)); // NOI18N

		botonModificarPerfil.setText("Modificar");
		botonModificarPerfil.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				botonModificarPerfilActionPerformed(evt);
			}
		});

		jLabel6.setFont(new Font("Arial", 1, 12)); // NOI18N
		jLabel6.setText("€");

		botonAltaPerfil.setText("Alta");
		botonAltaPerfil.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				botonAltaPerfilActionPerformed(evt);
			}
		});

		GroupLayout panelDetallesPerfilLayout = new GroupLayout(panelDetallesPerfil);
		panelDetallesPerfil.setLayout(panelDetallesPerfilLayout);
		// The 636-pixel leading gap pushes Modificar and Alta to the right edge. The name field
		// sets the shared 433-pixel width of both text fields, followed by the euro label.
		panelDetallesPerfilLayout.setHorizontalGroup(panelDetallesPerfilLayout.createParallelGroup(GroupLayout.LEADING).add(
				GroupLayout.TRAILING,
				panelDetallesPerfilLayout.createSequentialGroup().addContainerGap(636, Short.MAX_VALUE).add(botonModificarPerfil).addPreferredGap(LayoutStyle.RELATED).add(botonAltaPerfil)
						.addContainerGap()).add(
				panelDetallesPerfilLayout.createSequentialGroup().addContainerGap().add(
						panelDetallesPerfilLayout.createParallelGroup(GroupLayout.LEADING).add(jLabel4).add(jLabel5)).add(21, 21, 21).add(
						panelDetallesPerfilLayout.createParallelGroup(GroupLayout.LEADING, false).add(textoValor).add(textoNombre, GroupLayout.DEFAULT_SIZE, 433, Short.MAX_VALUE)).addPreferredGap(
						LayoutStyle.RELATED).add(jLabel6).addContainerGap(258, Short.MAX_VALUE)));
		panelDetallesPerfilLayout.setVerticalGroup(panelDetallesPerfilLayout.createParallelGroup(GroupLayout.LEADING).add(
				GroupLayout.TRAILING,
				panelDetallesPerfilLayout.createSequentialGroup().addContainerGap().add(
						panelDetallesPerfilLayout.createParallelGroup(GroupLayout.BASELINE).add(jLabel4).add(textoNombre, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.RELATED).add(
						panelDetallesPerfilLayout.createParallelGroup(GroupLayout.BASELINE).add(jLabel5).add(textoValor, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE).add(jLabel6)).addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(
						panelDetallesPerfilLayout.createParallelGroup(GroupLayout.BASELINE).add(botonAltaPerfil).add(botonModificarPerfil)).addContainerGap()));

		// Nuevo and Borrar live outside the details panel, right under the table, so they stay on
		// screen when a handler hides the details panel.
		botonNuevoPerfil.setText("Nuevo");
		botonNuevoPerfil.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				botonNuevoPerfilActionPerformed(evt);
			}
		});

		botonBorrarPerfil.setText("Borrar");
		botonBorrarPerfil.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				botonBorrarPerfilActionPerformed(evt);
			}
		});

		// This button calls cambiosPerfilActionPerformed, whose body is empty. Profile changes are
		// written by the Alta, Modificar and Borrar handlers as soon as they run.
		cambiosPerfil.setText("Aplicar Cambios");
		cambiosPerfil.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				cambiosPerfilActionPerformed(evt);
			}
		});

		GroupLayout panelPerfilesLayout = new GroupLayout(panelPerfiles);
		panelPerfiles.setLayout(panelPerfilesLayout);
		panelPerfilesLayout.setHorizontalGroup(panelPerfilesLayout.createParallelGroup(GroupLayout.LEADING).add(
				panelPerfilesLayout.createSequentialGroup().addContainerGap().add(
						panelPerfilesLayout.createParallelGroup(GroupLayout.LEADING).add(GroupLayout.TRAILING, jScrollPane1, GroupLayout.DEFAULT_SIZE, 794, Short.MAX_VALUE).add(
								GroupLayout.TRAILING,
								panelPerfilesLayout.createSequentialGroup().add(botonBorrarPerfil).addPreferredGap(LayoutStyle.RELATED).add(botonNuevoPerfil)).add(panelDetallesPerfil,
								GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(GroupLayout.TRAILING, cambiosPerfil)).addContainerGap()));
		panelPerfilesLayout.setVerticalGroup(panelPerfilesLayout.createParallelGroup(GroupLayout.LEADING).add(
				panelPerfilesLayout.createSequentialGroup().addContainerGap().add(jScrollPane1, GroupLayout.PREFERRED_SIZE, 354, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(
						panelPerfilesLayout.createParallelGroup(GroupLayout.BASELINE).add(botonNuevoPerfil).add(botonBorrarPerfil)).addPreferredGap(LayoutStyle.RELATED).add(panelDetallesPerfil,
						GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED, 36, Short.MAX_VALUE).add(cambiosPerfil).addContainerGap()));

		pestanasConfiguracion.addTab("Perfiles", panelPerfiles);

		// Same two-column placeholder as the profiles table. Column 0 holds the mileage name,
		// which the handlers use as the key for KilometrajeBD lookups and deletes.
		tablaKilometrajes.setModel(new DefaultTableModel(new Object[][] { { null, null }, { null, null }, { null, null }, { null, null } }, new String[] { "Kilometraje", "Valor" }));
		tablaKilometrajes.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent evt) {
				tablaKilometrajesMouseClicked(evt);
			}
		});
		jScrollPane2.setViewportView(tablaKilometrajes);

		panelDetallesKilometraje.setBorder(BorderFactory.createTitledBorder(null, "Detalles Kilometraje", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Arial", 1, 12))); // NOI18N

		jLabel8.setFont(new Font("Arial", 1, 12)); // NOI18N
		jLabel8.setText("Nombre");

		jLabel9.setFont(new Font("Arial", 1, 12)); // NOI18N
		jLabel9.setText("Valor");

		textoNombreKilometraje.setFont(new Font("Arial", 0, 12)); // NOI18N

		textoValorKilometraje.setFont(new Font("Arial", 0, 12)); // NOI18N

		botonModificarKilometraje.setText("Modificar");
		botonModificarKilometraje.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				botonModificarKilometrajeActionPerformed(evt);
			}
		});

		jLabel10.setFont(new Font("Arial", 1, 12)); // NOI18N
		jLabel10.setText("€");

		botonAltaKilometraje.setText("Alta");
		botonAltaKilometraje.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				botonAltaKilometrajeActionPerformed(evt);
			}
		});

		GroupLayout panelDetallesKilometrajeLayout = new GroupLayout(panelDetallesKilometraje);
		panelDetallesKilometraje.setLayout(panelDetallesKilometrajeLayout);
		panelDetallesKilometrajeLayout.setHorizontalGroup(panelDetallesKilometrajeLayout.createParallelGroup(GroupLayout.LEADING).add(
				panelDetallesKilometrajeLayout.createSequentialGroup().addContainerGap().add(
						panelDetallesKilometrajeLayout.createParallelGroup(GroupLayout.LEADING).add(jLabel8).add(jLabel9)).addPreferredGap(LayoutStyle.RELATED).add(
						panelDetallesKilometrajeLayout.createParallelGroup(GroupLayout.LEADING, false).add(textoValorKilometraje).add(textoNombreKilometraje, GroupLayout.DEFAULT_SIZE, 453,
								Short.MAX_VALUE)).addPreferredGap(LayoutStyle.RELATED).add(jLabel10).addContainerGap(255, Short.MAX_VALUE)).add(
				GroupLayout.TRAILING,
				panelDetallesKilometrajeLayout.createSequentialGroup().addContainerGap(636, Short.MAX_VALUE).add(botonModificarKilometraje).addPreferredGap(LayoutStyle.RELATED).add(
						botonAltaKilometraje).addContainerGap()));
		panelDetallesKilometrajeLayout.setVerticalGroup(panelDetallesKilometrajeLayout.createParallelGroup(GroupLayout.LEADING).add(
				panelDetallesKilometrajeLayout.createSequentialGroup().addContainerGap().add(
						panelDetallesKilometrajeLayout.createParallelGroup(GroupLayout.BASELINE).add(jLabel8).add(textoNombreKilometraje, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.RELATED).add(
						panelDetallesKilometrajeLayout.createParallelGroup(GroupLayout.BASELINE).add(jLabel9).add(textoValorKilometraje, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE).add(jLabel10)).addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(
						panelDetallesKilometrajeLayout.createParallelGroup(GroupLayout.BASELINE).add(botonAltaKilometraje).add(botonModificarKilometraje))));

		botonBorrarKilometraje.setText("Borrar");
		botonBorrarKilometraje.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				botonBorrarKilometrajeActionPerformed(evt);
			}
		});

		botonNuevoKilometraje.setText("Nuevo");
		botonNuevoKilometraje.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				botonNuevoKilometrajeActionPerformed(evt);
			}
		});

		// This button calls cambiosKmActionPerformed, whose body is empty. Mileage changes are
		// saved by the Alta, Modificar and Borrar handlers as soon as they run.
		cambiosKm.setText("Aplicar Cambios");
		cambiosKm.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				cambiosKmActionPerformed(evt);
			}
		});

		GroupLayout panelKilometrajesLayout = new GroupLayout(panelKilometrajes);
		panelKilometrajes.setLayout(panelKilometrajesLayout);
		panelKilometrajesLayout.setHorizontalGroup(panelKilometrajesLayout
				.createParallelGroup(GroupLayout.LEADING)
				.add(panelKilometrajesLayout
						.createSequentialGroup()
						.addContainerGap()
						.add(panelKilometrajesLayout
								.createParallelGroup(GroupLayout.LEADING)
								.add(jScrollPane2, GroupLayout.DEFAULT_SIZE, 794, Short.MAX_VALUE)
								.add(GroupLayout.TRAILING,
										panelKilometrajesLayout.createSequentialGroup().add(botonBorrarKilometraje).addPreferredGap(LayoutStyle.RELATED).add(botonNuevoKilometraje))
								.add(panelDetallesKilometraje, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(GroupLayout.TRAILING, cambiosKm)).addContainerGap()));
		panelKilometrajesLayout.setVerticalGroup(panelKilometrajesLayout
				.createParallelGroup(GroupLayout.LEADING)
				.add(panelKilometrajesLayout
						.createSequentialGroup()
						.addContainerGap()
						.add(jScrollPane2, GroupLayout.PREFERRED_SIZE, 353, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.RELATED)
						.add(panelKilometrajesLayout.createParallelGroup(GroupLayout.BASELINE).add(botonNuevoKilometraje).add(botonBorrarKilometraje))
						.addPreferredGap(LayoutStyle.RELATED)
						.add(panelDetallesKilometraje, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED, 38, Short.MAX_VALUE)
						.add(cambiosKm).addContainerGap()));

		pestanasConfiguracion.addTab("Kilometrajes", panelKilometrajes);

		labelCIF.setFont(new Font("Arial", 1, 12)); // NOI18N
		labelCIF.setText("C.I.F.");

		labelNombre.setFont(new Font("Arial", 1, 12)); // NOI18N
		labelNombre.setText("Nombre");

		labelLogo.setFont(new Font("Arial", 1, 12)); // NOI18N
		labelLogo.setText("Logo");

		jLabel3.setFont(new Font("Arial", 1, 12)); // NOI18N
		jLabel3.setText("Dirección");

		jLabel7.setFont(new Font("Arial", 1, 12)); // NOI18N
		jLabel7.setText("Código Postal");

		jLabel11.setFont(new Font("Arial", 1, 12)); // NOI18N
		jLabel11.setText("Localidad");

		jLabel12.setFont(new Font("Arial", 1, 12)); // NOI18N
		jLabel12.setText("Provincia");

		jLabel13.setFont(new Font("Arial", 1, 12)); // NOI18N
		jLabel13.setText("Teléfono");

		jLabel14.setFont(new Font("Arial", 1, 12)); // NOI18N
		jLabel14.setText("FAX");

		jLabel15.setFont(new Font("Arial", 1, 12)); // NOI18N
		jLabel15.setText("Email");

		botonExaminar.setText("Examinar");
		botonExaminar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				botonExaminarActionPerformed(evt);
			}
		});

		cambiosPerson.setText("Aplicar Cambios");
		cambiosPerson.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				cambiosPersonActionPerformed(evt);
			}
		});

		labelNumAutorizada.setFont(new Font("Arial", 1, 12)); // NOI18N
		labelNumAutorizada.setText("Empresa Autorizada Número:");

		labelExpedido.setFont(new Font("Arial", 1, 12)); // NOI18N
		labelExpedido.setText("Expedido por:");

		// Labels go in one left column and fields in a second column; postcode and town share a
		// row. The trailing 347-pixel gap keeps the form on the left, and the 697-pixel leading
		// gap pushes Aplicar Cambios to the right edge.
		GroupLayout panelComercioLayout = new GroupLayout(panelComercio);
		panelComercio.setLayout(panelComercioLayout);
		panelComercioLayout
				.setHorizontalGroup(panelComercioLayout
						.createParallelGroup(GroupLayout.LEADING)
						.add(GroupLayout.TRAILING,
								panelComercioLayout.createSequentialGroup().addContainerGap(697, Short.MAX_VALUE).add(cambiosPerson).addContainerGap())
						.add(GroupLayout.TRAILING,
								panelComercioLayout
										.createSequentialGroup()
										.add(panelComercioLayout
												.createParallelGroup(GroupLayout.TRAILING)
												.add(GroupLayout.LEADING,
														panelComercioLayout.createSequentialGroup().addContainerGap()
																.add(labelExpedido).addPreferredGap(LayoutStyle.RELATED).add(textoExpedido, GroupLayout.DEFAULT_SIZE, 287, Short.MAX_VALUE))
												.add(GroupLayout.LEADING,
														panelComercioLayout.createSequentialGroup().addContainerGap().add(labelNumAutorizada).addPreferredGap(LayoutStyle.RELATED)
																.add(textoNumAutorizada, GroupLayout.DEFAULT_SIZE, 287, Short.MAX_VALUE))
												.add(GroupLayout.LEADING,
														panelComercioLayout.createSequentialGroup().add(10, 10, 10).add(jLabel7).addPreferredGap(LayoutStyle.RELATED)
																.add(textoCPComercio, GroupLayout.DEFAULT_SIZE, 92, Short.MAX_VALUE).addPreferredGap(LayoutStyle.RELATED)
																.add(jLabel11).addPreferredGap(LayoutStyle.RELATED).add(textoLocalidadComercio, GroupLayout.PREFERRED_SIZE, 220, GroupLayout.PREFERRED_SIZE))
												.add(GroupLayout.LEADING,
														panelComercioLayout
																.createSequentialGroup()
																.addContainerGap()
																.add(panelComercioLayout.createParallelGroup(GroupLayout.LEADING).add(labelNombre).add(labelCIF).add(jLabel3)
																		.add(jLabel12).add(jLabel13).add(jLabel14).add(jLabel15).add(labelLogo)).addPreferredGap(LayoutStyle.RELATED)
																.add(panelComercioLayout
																		.createParallelGroup(GroupLayout.LEADING)
																		.add(GroupLayout.TRAILING,
																				panelComercioLayout.createSequentialGroup().add(textoLogoComercio, GroupLayout.DEFAULT_SIZE, 316, Short.MAX_VALUE)
																						.addPreferredGap(LayoutStyle.RELATED).add(botonExaminar))
																		.add(textoMailComercio, GroupLayout.PREFERRED_SIZE, 399, GroupLayout.PREFERRED_SIZE)
																		.add(textoFAXComercio, GroupLayout.PREFERRED_SIZE, 399, GroupLayout.PREFERRED_SIZE)
																		.add(textoTelefonoComercio, GroupLayout.PREFERRED_SIZE, 399, GroupLayout.PREFERRED_SIZE)
																		.add(textoProvinciaComercio, GroupLayout.PREFERRED_SIZE, 395, GroupLayout.PREFERRED_SIZE)
																		.add(textoDireccionComercio, GroupLayout.DEFAULT_SIZE, 399, Short.MAX_VALUE)
																		.add(textoNombreComercio, GroupLayout.DEFAULT_SIZE, 399, Short.MAX_VALUE)
																		.add(textoCIFComercio, GroupLayout.DEFAULT_SIZE, 399, Short.MAX_VALUE)))).add(347, 347, 347)));
		// linkSize gives these seven text fields one common width. The logo field, with its
		// Examinar button, and the postcode and town fields are left out, so they keep their own
		// sizes.
		panelComercioLayout.linkSize(new Component[] { textoCIFComercio, textoDireccionComercio, textoFAXComercio, textoMailComercio, textoNombreComercio, textoProvinciaComercio,
				textoTelefonoComercio }, GroupLayout.HORIZONTAL);
		panelComercioLayout.setVerticalGroup(panelComercioLayout.createParallelGroup(GroupLayout.LEADING).add(
				panelComercioLayout
						.createSequentialGroup()
						.addContainerGap()
						.add(panelComercioLayout
								.createParallelGroup(GroupLayout.TRAILING)
								.add(panelComercioLayout.createSequentialGroup().add(textoCIFComercio, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(LayoutStyle.RELATED).add(textoNombreComercio, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
								.add(panelComercioLayout.createSequentialGroup().add(labelCIF).addPreferredGap(LayoutStyle.RELATED).add(labelNombre)))
						.addPreferredGap(LayoutStyle.RELATED)
						.add(panelComercioLayout.createParallelGroup(GroupLayout.BASELINE).add(jLabel3).add(textoDireccionComercio, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.RELATED)
						.add(panelComercioLayout.createParallelGroup(GroupLayout.BASELINE).add(jLabel7).add(textoLocalidadComercio, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE).add(jLabel11).add(textoCPComercio, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(LayoutStyle.RELATED)
						.add(panelComercioLayout.createParallelGroup(GroupLayout.BASELINE).add(jLabel12).add(textoProvinciaComercio, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.RELATED)
						.add(panelComercioLayout.createParallelGroup(GroupLayout.BASELINE).add(jLabel13).add(textoTelefonoComercio, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.RELATED)
						.add(panelComercioLayout.createParallelGroup(GroupLayout.BASELINE).add(jLabel14).add(textoFAXComercio, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.RELATED)
						.add(panelComercioLayout.createParallelGroup(GroupLayout.BASELINE).add(jLabel15).add(textoMailComercio, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.RELATED)
						.add(panelComercioLayout.createParallelGroup(GroupLayout.BASELINE).add(labelLogo).add(botonExaminar).add(textoLogoComercio, GroupLayout.PREFERRED_SIZE,
								GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.RELATED)
						.add(panelComercioLayout.createParallelGroup(GroupLayout.BASELINE).add(labelNumAutorizada).add(textoNumAutorizada, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.RELATED)
						.add(panelComercioLayout.createParallelGroup(GroupLayout.BASELINE).add(labelExpedido).add(textoExpedido, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(LayoutStyle.RELATED, 288, Short.MAX_VALUE).add(cambiosPerson).addContainerGap()));

		pestanasConfiguracion.addTab("Personalizar", panelComercio);

		jLabel2.setFont(new Font("Arial", 1, 12)); // NOI18N
		jLabel2.setText("Servidor Correo Saliente (SMTP)");

		jLabel18.setFont(new Font("Arial", 1, 12)); // NOI18N
		jLabel18.setText("Puerto SMTP");

		jLabel21.setFont(new Font("Arial", 1, 12)); // NOI18N
		jLabel21.setText("Usuario Correo");

		jLabel22.setFont(new Font("Arial", 1, 12)); // NOI18N
		jLabel22.setText("Contraseña");

		jLabel23.setFont(new Font("Arial", 1, 12)); // NOI18N
		jLabel23.setText("Cuenta Correo FROM");

		textoServidorCorreo.setFont(new Font("Arial", 0, 12)); // NOI18N

		textoPuertoSMTP.setFont(new Font("Arial", 0, 12)); // NOI18N

		textoUsuarioCorreo.setFont(new Font("Arial", 0, 12)); // NOI18N

		textoPasswordCorreo.setFont(new Font("Arial", 0, 12)); // NOI18N

		textoCuentaFROM.setFont(new Font("Arial", 0, 12)); // NOI18N

		GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
		jPanel2.setLayout(jPanel2Layout);
		jPanel2Layout.setHorizontalGroup(jPanel2Layout.createParallelGroup(GroupLayout.LEADING).add(
				jPanel2Layout.createSequentialGroup().addContainerGap().add(
						jPanel2Layout.createParallelGroup(GroupLayout.LEADING).add(jLabel2).add(jLabel18).add(jLabel21).add(jLabel23).add(jLabel22)).addPreferredGap(LayoutStyle.RELATED).add(
						jPanel2Layout.createParallelGroup(GroupLayout.LEADING).add(textoPuertoSMTP, GroupLayout.DEFAULT_SIZE, 380, Short.MAX_VALUE).add(textoServidorCorreo,
								GroupLayout.DEFAULT_SIZE, 380, Short.MAX_VALUE).add(textoUsuarioCorreo, GroupLayout.DEFAULT_SIZE, 380, Short.MAX_VALUE).add(textoPasswordCorreo, GroupLayout.DEFAULT_SIZE,
								380, Short.MAX_VALUE).add(textoCuentaFROM, GroupLayout.DEFAULT_SIZE, 380, Short.MAX_VALUE)).addContainerGap()));
		jPanel2Layout.setVerticalGroup(jPanel2Layout.createParallelGroup(GroupLayout.LEADING).add(
				jPanel2Layout.createSequentialGroup().addContainerGap().add(
						jPanel2Layout.createParallelGroup(GroupLayout.BASELINE).add(jLabel2).add(textoServidorCorreo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.RELATED).add(
						jPanel2Layout.createParallelGroup(GroupLayout.BASELINE).add(jLabel18).add(textoPuertoSMTP, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(LayoutStyle.RELATED).add(
								jPanel2Layout.createParallelGroup(GroupLayout.BASELINE).add(jLabel21).add(textoUsuarioCorreo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.RELATED).add(
								jPanel2Layout.createParallelGroup(GroupLayout.BASELINE).add(textoPasswordCorreo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(
										jLabel22)).addPreferredGap(LayoutStyle.RELATED).add(
								jPanel2Layout.createParallelGroup(GroupLayout.BASELINE).add(textoCuentaFROM, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(
										jLabel23)).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

		cambiosCorreo.setText("Aplicar Cambios");
		cambiosCorreo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				cambiosCorreoActionPerformed(evt);
			}
		});

		GroupLayout panelCorreoLayout = new GroupLayout(panelCorreo);
		panelCorreo.setLayout(panelCorreoLayout);
		panelCorreoLayout.setHorizontalGroup(panelCorreoLayout.createParallelGroup(GroupLayout.LEADING).add(
				panelCorreoLayout.createSequentialGroup().addContainerGap().add(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap(217,
						Short.MAX_VALUE)).add(GroupLayout.TRAILING, panelCorreoLayout.createSequentialGroup().addContainerGap(697, Short.MAX_VALUE).add(cambiosCorreo).addContainerGap()));
		panelCorreoLayout.setVerticalGroup(panelCorreoLayout.createParallelGroup(GroupLayout.LEADING).add(
				panelCorreoLayout.createSequentialGroup().addContainerGap().add(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED,
						394, Short.MAX_VALUE).add(cambiosCorreo).addContainerGap()));

		pestanasConfiguracion.addTab("Servidor Correo", panelCorreo);

		jLabel16.setFont(new Font("Arial", 1, 12)); // NOI18N
		jLabel16.setText("Incrementar I.P.C.");

		textoIPC.setFont(new Font("Arial", 0, 12)); // NOI18N
		textoIPC.setHorizontalAlignment(JTextField.RIGHT);
		// Starts at "0" so the field always holds parseable text. The constructor then overwrites
		// it with the stored IPC value.
		textoIPC.setText("0");

		jLabel17.setFont(new Font("Arial", 1, 12)); // NOI18N
		jLabel17.setText("%");

		jLabel19.setFont(new Font("Arial", 1, 12)); // NOI18N
		jLabel19.setText("Coste Salida");

		textoCosteSalida.setFont(new Font("Arial", 0, 12)); // NOI18N
		textoCosteSalida.setHorizontalAlignment(JTextField.RIGHT);
		textoCosteSalida.setText("0");

		jLabel20.setFont(new Font("Arial", 1, 12)); // NOI18N
		jLabel20.setText("€");

		cambiosIPC.setText("Aplicar Cambios");
		cambiosIPC.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				cambiosIPCActionPerformed(evt);
			}
		});

		cambiosCosteSalida.setText("Aplicar Cambios");
		cambiosCosteSalida.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				cambiosCosteSalidaActionPerformed(evt);
			}
		});

		GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
		jPanel1.setLayout(jPanel1Layout);
		jPanel1Layout
				.setHorizontalGroup(jPanel1Layout
						.createParallelGroup(GroupLayout.LEADING)
						.add(jPanel1Layout
								.createSequentialGroup()
								.addContainerGap()
								.add(jPanel1Layout
										.createParallelGroup(GroupLayout.LEADING, false)
										.add(jPanel1Layout.createSequentialGroup().add(jLabel16).addPreferredGap(LayoutStyle.RELATED).add(textoIPC, GroupLayout.PREFERRED_SIZE, 54, GroupLayout.PREFERRED_SIZE))
										.add(jPanel1Layout.createSequentialGroup().add(jLabel19).addPreferredGap(LayoutStyle.RELATED).add(textoCosteSalida)))
								.addPreferredGap(LayoutStyle.RELATED)
								.add(jPanel1Layout
										.createParallelGroup(GroupLayout.LEADING)
										.add(jPanel1Layout.createSequentialGroup().add(jLabel17).addPreferredGap(LayoutStyle.RELATED).add(cambiosIPC, GroupLayout.DEFAULT_SIZE, 107, Short.MAX_VALUE))
										.add(jPanel1Layout.createSequentialGroup().add(jLabel20).addPreferredGap(LayoutStyle.RELATED).add(cambiosCosteSalida, GroupLayout.DEFAULT_SIZE, 109, Short.MAX_VALUE)))
								.addContainerGap()));
		jPanel1Layout
				.setVerticalGroup(jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(
						jPanel1Layout
								.createSequentialGroup()
								.addContainerGap()
								.add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE).add(jLabel16).add(textoIPC, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE).add(jLabel17).add(cambiosIPC)).addPreferredGap(LayoutStyle.RELATED)
								.add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE).add(jLabel19).add(textoCosteSalida, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE).add(jLabel20).add(cambiosCosteSalida)).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

		GroupLayout panelEconomicoLayout = new GroupLayout(panelEconomico);
		panelEconomico.setLayout(panelEconomicoLayout);
		panelEconomicoLayout.setHorizontalGroup(panelEconomicoLayout.createParallelGroup(GroupLayout.LEADING).add(
				panelEconomicoLayout.createSequentialGroup().addContainerGap().add(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap(501,
						Short.MAX_VALUE)));
		panelEconomicoLayout.setVerticalGroup(panelEconomicoLayout.createParallelGroup(GroupLayout.LEADING).add(
				panelEconomicoLayout.createSequentialGroup().addContainerGap().add(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap(505,
						Short.MAX_VALUE)));

		pestanasConfiguracion.addTab("Otros datos", panelEconomico);

		// Three-column model: Id, Nombre, DNI. The Id column holds the record key that the click
		// and modify handlers parse with Integer.parseInt. The anonymous subclass exists only to
		// make every cell read-only.
		tablaMantAut.setModel(new DefaultTableModel(new Object[][] { { null, null, null }, { null, null, null }, { null, null, null }, { null, null, null }, { null, null, null } }, new String[] {
				"Id", "Nombre", "DNI" }) {
			private static final long serialVersionUID = -4885000860238553877L;
			boolean[] canEdit = new boolean[] { false, false, false };

			// canEdit has three entries, one per column, and all are false, so double-clicking
			// never opens a cell editor. A row click therefore only selects the row and fires
			// tablaMantAutMouseClicked.
			public boolean isCellEditable(int rowIndex, int columnIndex) {
				return canEdit[columnIndex];
			}
		});
		// getValueAt takes a view column index. With reordering disabled, view column 0 always
		// stays the Id column, which both handlers parse with Integer.parseInt.
		tablaMantAut.getTableHeader().setReorderingAllowed(false);
		tablaMantAut.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent evt) {
				tablaMantAutMouseClicked(evt);
			}
		});
		jScrollPaneMantAut.setViewportView(tablaMantAut);
		// Setting minimum, preferred and maximum width to 0 hides the Id column on screen. Its
		// values stay in the model and can still be read with getValueAt(row, 0).
		tablaMantAut.getColumnModel().getColumn(0).setMinWidth(0);
		tablaMantAut.getColumnModel().getColumn(0).setPreferredWidth(0);
		tablaMantAut.getColumnModel().getColumn(0).setMaxWidth(0);
		// The DNI column is fixed at exactly 150 pixels, so any extra width goes to the Nombre
		// column.
		tablaMantAut.getColumnModel().getColumn(2).setMinWidth(150);
		tablaMantAut.getColumnModel().getColumn(2).setPreferredWidth(150);
		tablaMantAut.getColumnModel().getColumn(2).setMaxWidth(150);

		botonNuevoMantAut.setText("Nueva");
		botonNuevoMantAut.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				botonNuevoMantAutActionPerformed(evt);
			}
		});

		botonAltaMantAut.setText("Alta");
		botonAltaMantAut.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				botonAltaMantAutActionPerformed(evt);
			}
		});

		botonModificarMantAut.setText("Modificar");
		botonModificarMantAut.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				botonModificarMantAutActionPerformed(evt);
			}
		});

		botonBorrarMantAut.setText("Borrar");
		botonBorrarMantAut.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				botonBorrarMantAutActionPerformed(evt);
			}
		});

		// The Alta, Modificar and Borrar buttons sit inside this titled panel, so hiding the panel
		// also hides them. The handlers rely on this to close the form after a successful write.
		panelMantAutModf.setBorder(BorderFactory.createTitledBorder(null, "Modificar Mantenedor Autorizado", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Arial", 1, 12),
				new Color(0, 0, 0))); // NOI18N

		labelNombreMantAut.setFont(new Font("Arial", 1, 12)); // NOI18N
		labelNombreMantAut.setText("Nombre");

		labelDNIMantAut.setFont(new Font("Arial", 1, 12)); // NOI18N
		labelDNIMantAut.setText("DNI");

		labelAutMantAut.setFont(new Font("Arial", 1, 12)); // NOI18N
		labelAutMantAut.setText("Nº de Autorización");

		labelExpedidoMantAut.setFont(new Font("Arial", 1, 12)); // NOI18N
		labelExpedidoMantAut.setText("Expedido por");

		// This panel and its parent tab are built with javax.swing.GroupLayout, which uses
		// addComponent, addGroup and Alignment in place of the add and LEADING calls of the
		// org.jdesktop version used elsewhere.
		javax.swing.GroupLayout panelMantAutModfLayout = new javax.swing.GroupLayout(panelMantAutModf);
		panelMantAutModf.setLayout(panelMantAutModfLayout);
		panelMantAutModfLayout.setHorizontalGroup(panelMantAutModfLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(
				panelMantAutModfLayout.createSequentialGroup().addGroup(
						panelMantAutModfLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(
								panelMantAutModfLayout.createSequentialGroup().addGap(18, 18, 18).addGroup(
										panelMantAutModfLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(labelNombreMantAut).addComponent(labelDNIMantAut).addComponent(labelAutMantAut).addComponent(labelExpedidoMantAut))
										.addGap(28, 28, 28).addGroup(
												panelMantAutModfLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING).addComponent(textoDNIMantAut, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 471, Short.MAX_VALUE)
														.addComponent(textoAutMantAut, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 471, Short.MAX_VALUE).addComponent(textoExpedidoMantAut, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 471, Short.MAX_VALUE).addComponent(textoNombreMantAut, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 471, Short.MAX_VALUE)))
								.addGroup(javax.swing.GroupLayout.Alignment.TRAILING, panelMantAutModfLayout.createSequentialGroup().addContainerGap(411, Short.MAX_VALUE).addComponent(botonBorrarMantAut).addPreferredGap(
										javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(botonModificarMantAut).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(botonAltaMantAut))).addContainerGap()));
		panelMantAutModfLayout.setVerticalGroup(panelMantAutModfLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(
				panelMantAutModfLayout.createSequentialGroup().addContainerGap().addGroup(
						panelMantAutModfLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(labelNombreMantAut).addComponent(textoNombreMantAut, javax.swing.GroupLayout.PREFERRED_SIZE,
								javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addGroup(
						panelMantAutModfLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(textoDNIMantAut, javax.swing.GroupLayout.PREFERRED_SIZE,
								javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(labelDNIMantAut)).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addGroup(
						panelMantAutModfLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(textoAutMantAut, javax.swing.GroupLayout.PREFERRED_SIZE,
								javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(labelAutMantAut)).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addGroup(
						panelMantAutModfLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(textoExpedidoMantAut, javax.swing.GroupLayout.PREFERRED_SIZE,
								javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(labelExpedidoMantAut)).addPreferredGap(
						javax.swing.LayoutStyle.ComponentPlacement.RELATED, 35, Short.MAX_VALUE).addGroup(
						panelMantAutModfLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(botonAltaMantAut).addComponent(botonModificarMantAut).addComponent(botonBorrarMantAut)).addContainerGap()));

		javax.swing.GroupLayout layoutMantAut = new javax.swing.GroupLayout(panelMantenedorAutorizado);
		panelMantenedorAutorizado.setLayout(layoutMantAut);
		layoutMantAut.setHorizontalGroup(layoutMantAut.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(
				layoutMantAut.createSequentialGroup().addContainerGap().addGroup(
						layoutMantAut.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(panelMantAutModf, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE,
								Short.MAX_VALUE).addComponent(botonNuevoMantAut, javax.swing.GroupLayout.Alignment.TRAILING).addComponent(jScrollPaneMantAut, javax.swing.GroupLayout.DEFAULT_SIZE, 638, Short.MAX_VALUE)).addContainerGap()));
		layoutMantAut.setVerticalGroup(layoutMantAut.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(
				layoutMantAut.createSequentialGroup().addGap(36, 36, 36).addComponent(jScrollPaneMantAut, javax.swing.GroupLayout.PREFERRED_SIZE, 106, javax.swing.GroupLayout.PREFERRED_SIZE).addPreferredGap(
						javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(botonNuevoMantAut).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(panelMantAutModf, javax.swing.GroupLayout.PREFERRED_SIZE,
						javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

		pestanasConfiguracion.addTab("Mantenedores Autorizados", panelMantenedorAutorizado);

		// The tabbed pane fills this panel with a container gap on each side, at a preferred size
		// of 819 by 618 that can grow without limit.
		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(
				layout.createSequentialGroup().addContainerGap().add(pestanasConfiguracion, GroupLayout.DEFAULT_SIZE, 819, Short.MAX_VALUE).addContainerGap()));
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(
				layout.createSequentialGroup().addContainerGap().add(pestanasConfiguracion, GroupLayout.DEFAULT_SIZE, 618, Short.MAX_VALUE).addContainerGap()));
	}//GEN-END:initComponents

	/**
	 * Tab changes end here and run no statements, so nothing is reloaded when the user switches
	 * tabs.
	 */
	private void pestanasConfiguracionStateChanged(ChangeEvent evt) {//GEN-FIRST:event_pestanasConfiguracionStateChanged

	}//GEN-LAST:event_pestanasConfiguracionStateChanged

	/**
	 * Order matters in this handler. c is updated first, so InstalacionBD.actualizarIPC and the
	 * following save both get the same parsed value.
	 */
	private void cambiosIPCActionPerformed(ActionEvent evt) {//GEN-FIRST:event_cambiosIPCActionPerformed
		// Double.parseDouble trims surrounding whitespace and needs a dot as the decimal
		// separator: " 2.5 " gives 2.5, while "2,5" or an empty field throws
		// NumberFormatException. Nothing catches that exception here, so the handler stops before
		// any database call.
		c.setIpc(Double.parseDouble(this.textoIPC.getText()));
		InstalacionBD ibd=new InstalacionBD();
		// The new IPC value is passed to InstalacionBD as well as being stored in the
		// configuration, so this button does more than the Coste Salida button, which only saves
		// c.
		ibd.actualizarIPC(c.getIpc());
		ConfiguracionBD cbd=new ConfiguracionBD();
		// The whole Configuracion is saved. Any diasContrato, tipoCorrectivo or costeSalida values
		// stored into c earlier are written again along with the new IPC.
		cbd.guardarConfiguracion(c);
		
	}//GEN-LAST:event_cambiosIPCActionPerformed

	/**
	 * This works like the IPC handler without the InstalacionBD call. A non-numeric entry throws
	 * NumberFormatException before c changes, so the saved configuration stays as it was.
	 */
	private void cambiosCosteSalidaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_cambiosCosteSalidaActionPerformed
		c.setCosteSalida(Double.parseDouble(this.textoCosteSalida.getText()));
		ConfiguracionBD cbd=new ConfiguracionBD();
		cbd.guardarConfiguracion(c);
	}//GEN-LAST:event_cambiosCosteSalidaActionPerformed

	/**
	 * Builds a new DatosServidorCorreo from the five fields instead of reusing the object the
	 * constructor read, so every setting is taken from what is currently on screen.
	 */
	private void cambiosCorreoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_cambiosCorreoActionPerformed
		DatosServidorCorreo dsc = new DatosServidorCorreo();
		dsc.setServidorSMTP(this.textoServidorCorreo.getText());
		dsc.setPuertoSMTP(this.textoPuertoSMTP.getText());
		dsc.setUsuarioSMTP(this.textoUsuarioCorreo.getText());
		// getPassword returns a char array, and the String built from it is what goes to
		// setContrasenaSMTP. The value is stored exactly as typed, with no trimming.
		String password=new String(this.textoPasswordCorreo.getPassword());
		dsc.setContrasenaSMTP(password);
		dsc.setCuentaCorreoFROM(this.textoCuentaFROM.getText());
		// guardarDatos reports success as a boolean. On false the user sees an error dialog; the
		// fields keep their values so the save can be retried.
		if (!dsc.guardarDatos()) {
			JOptionPane.showMessageDialog(this, "No se han podido guardar los datos del servidor de correo", "Error", JOptionPane.ERROR_MESSAGE);
		}
	}//GEN-LAST:event_cambiosCorreoActionPerformed

	/**
	 * Sends the Personalizar form to the database as a single record under the fixed key. An
	 * existence check decides between update and insert, so pressing the button twice updates on
	 * the second press instead of inserting a duplicate.
	 */
	private void cambiosPersonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_cambiosPersonActionPerformed
		DatosMantenedor dmant = new DatosMantenedor();
		log.info(" ++++ Pasa por cambiosPersonActionPerformed ++++ ");
		boolean yaExiste=false;
		DatosMantenedor dMantAux=null;
		// The existing record is fetched only to test for null; none of its values are copied into
		// dmant, so every column is overwritten from the text fields.
		dMantAux=dMantBD.obtenerDatosMantenedor(constantes.ID_DATOS_MANTENEDOR);
		if(dMantAux!=null){
			yaExiste=true;
			log.info(" ++++ Si que existia el Mantenedor por defecto ++++ ");
		}
		
		// The key is set explicitly to the same constant the constructor reads with, so the record
		// written here is the one loaded on the next construction.
		dmant.setidDatosMantenedor(constantes.ID_DATOS_MANTENEDOR);
		dmant.setCif(this.textoCIFComercio.getText());
		dmant.setNombre(this.textoNombreComercio.getText());
		dmant.setUrlLogo(this.textoLogoComercio.getText());
		dmant.setCp(this.textoCPComercio.getText());
		dmant.setDireccion(this.textoDireccionComercio.getText());
		dmant.setEmail(this.textoMailComercio.getText());
		dmant.setTelefono(this.textoTelefonoComercio.getText());
		dmant.setLocalidad(this.textoLocalidadComercio.getText());
		dmant.setProvincia(this.textoProvinciaComercio.getText());
		dmant.setFax(this.textoFAXComercio.getText());
		// Only the authorisation number is trimmed: "  123 " is stored as "123". The other eleven
		// fields are stored exactly as typed.
		dmant.setNumeroAutorizacion(this.textoNumAutorizada.getText().trim());
		dmant.setExpedidoPor(this.textoExpedido.getText());
		
		// yaExiste is true only when the lookup above returned a record. That choice sends the
		// update path to modificarDatosMantenedor and the first save to altaDatosMantenedor.
		if (yaExiste) {
			dMantBD.modificarDatosMantenedor(dmant);
		} else {
			dMantBD.altaDatosMantenedor(dmant);
		}
		
	}//GEN-LAST:event_cambiosPersonActionPerformed

	/**
	 * The body runs no statements. Mileage records are written immediately by the Alta, Modificar
	 * and Borrar handlers instead.
	 */
	private void cambiosKmActionPerformed(ActionEvent evt) {//GEN-FIRST:event_cambiosKmActionPerformed
		
		
		
		
	}//GEN-LAST:event_cambiosKmActionPerformed

	/**
	 * The body runs no statements. Profile records are written by the Alta, Modificar and Borrar
	 * handlers at the moment they run.
	 */
	private void cambiosPerfilActionPerformed(ActionEvent evt) {//GEN-FIRST:event_cambiosPerfilActionPerformed
		
		
		
	}//GEN-LAST:event_cambiosPerfilActionPerformed

	/**
	 * Sends one visibility update for every row in panelProtocolos, changed or not, so a screen
	 * with 12 protocols makes 12 modificarVisibilidadProtocolo calls.
	 */
	private void cambiosProtocolosActionPerformed(ActionEvent evt) {//GEN-FIRST:event_cambiosProtocolosActionPerformed
		Protocolo p;
		for(int i=0;i<this.panelProtocolos.getComponentCount();i++){
			p=new Protocolo();
			// The label text that the constructor set from getNombreProtocolo is used as the
			// protocol name sent to the database. The text on screen is therefore the key, and
			// changing a row's label would change which protocol gets updated.
			p.setNombreProtocolo(((PanelProtocolo)this.panelProtocolos.getComponent(i)).getLabelProtocolo().getText());
			p.setVisibilidadProtocolo(((PanelProtocolo)this.panelProtocolos.getComponent(i)).getCheckBoxProtocolo().isSelected());
			ProtocoloBD pbd=new ProtocoloBD();
			// The checkbox state becomes the visibility flag. Each update is independent, so a
			// failure on one row does not stop the loop from sending the rest.
			pbd.modificarVisibilidadProtocolo(p);
		}
	}//GEN-LAST:event_cambiosProtocolosActionPerformed

	/**
	 * Saves the alarm settings into the shared Configuracion. The contract-days value is parsed
	 * before anything changes, so bad input leaves c as it was.
	 */
	private void cambiosAlarmasActionPerformed(ActionEvent evt) {//GEN-FIRST:event_cambiosAlarmasActionPerformed
		// Integer.parseInt does not trim, so "30" gives 30, while " 30", "30.5" or an empty field
		// throws NumberFormatException and ends the handler.
		c.setDiasContrato(Integer.parseInt(this.textoAlarmaContratos.getText()));
		// The combo always holds one of its five fixed strings; toString returns that string
		// unchanged, for example "Abiertos".
		c.setTipoCorrectivo(this.comboAlarmaCorrectivos.getSelectedItem().toString());
		ConfiguracionBD cbd=new ConfiguracionBD();
		cbd.guardarConfiguracion(c);
	}//GEN-LAST:event_cambiosAlarmasActionPerformed

	/**
	 * Lets the user pick a logo file. The chosen file is not read here; only its absolute path is
	 * stored, and it reaches the database when Aplicar Cambios on Personalizar calls setUrlLogo.
	 */
	private void botonExaminarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_botonExaminarActionPerformed
		try{
			JFileChooser jf=new JFileChooser();
			int returnVal=jf.showOpenDialog(this);
			// Only APPROVE_OPTION copies the path into the field. Cancelling or closing the dialog
			// leaves the previous path in place and prints a message to standard output.
			if(returnVal==JFileChooser.APPROVE_OPTION){
				File file=jf.getSelectedFile();
				this.textoLogoComercio.setText(file.getAbsolutePath());
			}
			else
				System.out.println("No se pudo abrir el fichero");
		}catch(Exception ex){
			// Any exception from the chooser is logged as a warning with its toString text and not
			// shown to the user. The logo field keeps its previous value.
			log.warn(" ++++ Excepcion Exception capturada en PanelConfiguracion.botonExaminarActionPerformed(): "+ex.toString()+" ++++ ");
		}
	}//GEN-LAST:event_botonExaminarActionPerformed

	/**
	 * Saves edits to the profile chosen by the last table click. The old record, pv, and the new
	 * values, p, are passed together, so the database call can find the original by its old name
	 * even if the name was changed.
	 */
	private void botonModificarPerfilActionPerformed(ActionEvent evt) {//GEN-FIRST:event_botonModificarPerfilActionPerformed
		Perfil p=new Perfil();
		
		p.setNombrePerfil(this.textoNombre.getText());
		p.setValorPerfil(Double.parseDouble(this.textoValor.getText()));
		PerfilBD pbd=new PerfilBD();
		// pv is set only in tablaPerfilesMouseClicked. The Modificar button becomes visible only
		// after such a click, because the constructor and botonNuevoPerfil both hide it. A value
		// that fails to parse throws before this call.
		pbd.modificarPerfil(p,this.pv);
		ListadoPerfiles lp=new ListadoPerfiles();
		// The table is rebuilt so it shows the saved values. The form is then cleared and hidden,
		// so the next action starts from a fresh click or Nuevo.
		lp.prepararTabla(tablaPerfiles, this.jScrollPane1);
		this.textoNombre.setText("");
		this.textoValor.setText("");
		this.panelDetallesPerfil.setVisible(false);
	}//GEN-LAST:event_botonModificarPerfilActionPerformed

	/**
	 * This mirrors the profile update, using kv (the mileage from the last row click) as the old
	 * record and the edited fields as the new one. "12.5" becomes 12.5; an empty or comma-decimal
	 * value throws before KilometrajeBD is called.
	 */
	private void botonModificarKilometrajeActionPerformed(ActionEvent evt) {//GEN-FIRST:event_botonModificarKilometrajeActionPerformed
		Kilometraje k=new Kilometraje();
		
		k.setNombreKilometraje(this.textoNombreKilometraje.getText());
		k.setValorKilometraje(Double.parseDouble(this.textoValorKilometraje.getText()));
		KilometrajeBD kbd=new KilometrajeBD();
		// kv is assigned only by tablaKilometrajesMouseClicked. Modificar is shown only after that
		// click, because both the constructor and Nuevo hide it.
		kbd.modificarKilometraje(k,this.kv);
		ListadoKilometrajes lk=new ListadoKilometrajes();
		lk.prepararTabla(tablaKilometrajes, this.jScrollPane2);
		this.textoNombreKilometraje.setText("");
		this.textoValorKilometraje.setText("");
		this.panelDetallesKilometraje.setVisible(false);
		
		
		
	}//GEN-LAST:event_botonModificarKilometrajeActionPerformed

	/**
	 * Deletes the selected mileage by name. With no row selected (getSelectedRow returns -1),
	 * nothing is deleted and the handler only revalidates and repaints.
	 */
	private void botonBorrarKilometrajeActionPerformed(ActionEvent evt) {//GEN-FIRST:event_botonBorrarKilometrajeActionPerformed
		if(this.tablaKilometrajes.getSelectedRow()!=-1){
			KilometrajeBD kbd=new KilometrajeBD();
			// Column 0 holds the mileage name, and toString on it is the key passed to
			// bajaKilometraje. With two rows of the same name, both would match the same key.
			String nombre=this.tablaKilometrajes.getValueAt(this.tablaKilometrajes.getSelectedRow(), 0).toString();
			kbd.bajaKilometraje(nombre);
			ListadoKilometrajes lk=new ListadoKilometrajes();
			lk.prepararTabla(tablaKilometrajes, this.jScrollPane2);
			this.textoNombreKilometraje.setText("");
			this.textoValorKilometraje.setText("");
			this.panelDetallesKilometraje.setVisible(false);
		}
		this.validate();
		this.repaint();
	}//GEN-LAST:event_botonBorrarKilometrajeActionPerformed

	/**
	 * Works like the mileage delete: the name from column 0 of the selected row is passed to
	 * bajaPerfil, the table is rebuilt, and the form is cleared and hidden. With no selection,
	 * only validate and repaint run.
	 */
	private void botonBorrarPerfilActionPerformed(ActionEvent evt) {//GEN-FIRST:event_botonBorrarPerfilActionPerformed
		if(this.tablaPerfiles.getSelectedRow()!=-1){
			PerfilBD pbd=new PerfilBD();
			String nombre=this.tablaPerfiles.getValueAt(this.tablaPerfiles.getSelectedRow(), 0).toString();
			pbd.bajaPerfil(nombre);
			ListadoPerfiles lp=new ListadoPerfiles();
			lp.prepararTabla(tablaPerfiles, this.jScrollPane1);
			this.textoNombre.setText("");
			this.textoValor.setText("");
			this.panelDetallesPerfil.setVisible(false);	
		}
		this.validate();
		this.repaint();
		
	}//GEN-LAST:event_botonBorrarPerfilActionPerformed

	/**
	 * Inserts a new profile built from the form. The value field is parsed inside the constructor
	 * call, so a non-numeric value throws before PerfilBD is used.
	 */
	private void botonAltaPerfilActionPerformed(ActionEvent evt) {//GEN-FIRST:event_botonAltaPerfilActionPerformed
		// The 0 passed as the id is what this screen supplies for a new Perfil. Only the name and
		// the parsed value come from the form.
		Perfil p=new Perfil(0,this.textoNombre.getText(),Double.parseDouble(this.textoValor.getText()));
		PerfilBD pbd=new PerfilBD();
		pbd.altaPerfil(p);
		ListadoPerfiles lp=new ListadoPerfiles();
		lp.prepararTabla(tablaPerfiles, this.jScrollPane1);
		this.textoNombre.setText("");
		this.textoValor.setText("");
		this.panelDetallesPerfil.setVisible(false);	
	}//GEN-LAST:event_botonAltaPerfilActionPerformed

	/**
	 * Inserts a new mileage entry. The value is parsed inside the Kilometraje constructor call, so
	 * bad input throws before the database is touched.
	 */
	private void botonAltaKilometrajeActionPerformed(ActionEvent evt) {//GEN-FIRST:event_botonAltaKilometrajeActionPerformed
		Kilometraje k=new Kilometraje(0,this.textoNombreKilometraje.getText(),Double.parseDouble(this.textoValorKilometraje.getText()));
		KilometrajeBD kbd=new KilometrajeBD();
		// altaKilometraje returns false on failure. The early return skips the table refresh and
		// leaves the form open with its text, so the user can correct the entry and press Alta
		// again.
		if(!kbd.altaKilometraje(k)){
			JOptionPane.showMessageDialog(this, "No se ha podido guardar el kilometraje.", "Error", JOptionPane.ERROR_MESSAGE);
			return;
		}
		ListadoKilometrajes lk=new ListadoKilometrajes();
		lk.prepararTabla(tablaKilometrajes, this.jScrollPane2);
		this.textoNombreKilometraje.setText("");
		this.textoValorKilometraje.setText("");
		this.panelDetallesKilometraje.setVisible(false);	
		
	}//GEN-LAST:event_botonAltaKilometrajeActionPerformed

	/**
	 * Switches the mileage form to insert mode by showing only Alta. The fields are not cleared,
	 * so after a row click they still hold that row's values as starting text.
	 */
	private void botonNuevoKilometrajeActionPerformed(ActionEvent evt) {//GEN-FIRST:event_botonNuevoKilometrajeActionPerformed
		this.panelDetallesKilometraje.setVisible(true);
		this.botonAltaKilometraje.setVisible(true);
		this.botonModificarKilometraje.setVisible(false);
		this.botonBorrarKilometraje.setVisible(false);
	}//GEN-LAST:event_botonNuevoKilometrajeActionPerformed

	/**
	 * Switches the profile form to insert mode by showing only Alta. Modificar and Borrar are
	 * hidden so pv is not used. Text from an earlier row click stays in the fields.
	 */
	private void botonNuevoPerfilActionPerformed(ActionEvent evt) {//GEN-FIRST:event_botonNuevoPerfilActionPerformed
		this.panelDetallesPerfil.setVisible(true);
		this.botonAltaPerfil.setVisible(true);
		this.botonModificarPerfil.setVisible(false);
		this.botonBorrarPerfil.setVisible(false);
	}//GEN-LAST:event_botonNuevoPerfilActionPerformed
	
	/**
	 * Opens an empty maintainer form in insert mode. Unlike the profile and mileage versions, it
	 * clears all four fields, so no data from a previously clicked row carries over.
	 */
	private void botonNuevoMantAutActionPerformed(ActionEvent evt) {//GEN-FIRST:event_botonNuevoMantAutActionPerformed
		this.panelMantAutModf.setVisible(true);
		this.botonModificarMantAut.setVisible(false);
		this.botonBorrarMantAut.setVisible(false);
		this.botonAltaMantAut.setVisible(true);
		this.textoAutMantAut.setText("");
		this.textoDNIMantAut.setText("");
		this.textoNombreMantAut.setText("");
		this.textoExpedidoMantAut.setText("");
		this.validate();
		this.repaint();
	}//GEN-LAST:event_botonNuevoMantAutActionPerformed
	
	
	/**
	 * Updates the maintainer whose hidden Id sits in the selected row. Only on success is the
	 * table rebuilt and the form hidden; on failure the form stays open with the edited values.
	 */
	private void botonModificarMantAutActionPerformed(ActionEvent evt) {//GEN-FIRST:event_botonModificarMantAutActionPerformed
		MantenedorAutorizadoBD MantAutbd  = new MantenedorAutorizadoBD();
		MantenedorAutorizado MantAut = new MantenedorAutorizado();
		// A row must still be selected. getSelectedRow returns -1 otherwise, and getValueAt(-1, 0)
		// throws. The Id comes from hidden column 0 as text and is parsed back to an int, for
		// example "7" becomes 7.
		MantAut.setId_mantenedor_autorizado(Integer.parseInt( tablaMantAut.getValueAt(tablaMantAut.getSelectedRow(), 0).toString() ));
		MantAut.setNum_autorizacion(this.textoAutMantAut.getText());
		MantAut.setDni(this.textoDNIMantAut.getText());
		MantAut.setNombre(this.textoNombreMantAut.getText());
		MantAut.setExpedido_por(this.textoExpedidoMantAut.getText());
		// modificarMantenedorAutorizado returns a boolean, and it alone decides whether the table
		// is refreshed and the form closed.
		boolean ok = MantAutbd.modificarMantenedorAutorizado(MantAut);
		if(ok){
			ListadoMantenedorAutorizado lMantAut=new ListadoMantenedorAutorizado();
			lMantAut.prepararTabla(tablaMantAut, this.jScrollPaneMantAut);
			this.panelMantAutModf.setVisible(false);
		}
		this.validate();
		this.repaint();
		
	}//GEN-LAST:event_botonModificarMantAutActionPerformed
	
	
	/**
	 * Inserts a maintainer from the four fields without setting an id on the object. A successful
	 * insert rebuilds the table and hides the form; a failed one leaves the form open with its
	 * text.
	 */
	private void botonAltaMantAutActionPerformed(ActionEvent evt) {//GEN-FIRST:event_botonAltaMantAutActionPerformed
		MantenedorAutorizadoBD MantAutbd = new MantenedorAutorizadoBD();
		MantenedorAutorizado MantAut = new MantenedorAutorizado();
		MantAut.setNum_autorizacion(this.textoAutMantAut.getText());
		MantAut.setDni(this.textoDNIMantAut.getText());
		MantAut.setNombre(this.textoNombreMantAut.getText());
		MantAut.setExpedido_por(this.textoExpedidoMantAut.getText());
		// altaMantenedorAutorizado reports success as a boolean; ok gates the refresh, exactly as
		// in the modify handler.
		boolean ok = MantAutbd.altaMantenedorAutorizado(MantAut);
		if(ok){
			ListadoMantenedorAutorizado lMantAut=new ListadoMantenedorAutorizado();
			lMantAut.prepararTabla(tablaMantAut, this.jScrollPaneMantAut);
			this.panelMantAutModf.setVisible(false);
		}
		this.validate();
		this.repaint();
       	
	}//GEN-LAST:event_botonAltaMantAutActionPerformed
	
	/**
	 * Registered on the Borrar button, but its body runs no statements. The click handler also
	 * keeps this button hidden.
	 */
	private void botonBorrarMantAutActionPerformed(ActionEvent evt) {//GEN-FIRST:event_botonBorrarMantAutActionPerformed
		
	}//GEN-LAST:event_botonBorrarMantAutActionPerformed
	
	/**
	 * A row click opens the form in edit mode and loads the record fresh from the database by its
	 * hidden Id, instead of copying the visible Nombre and DNI cells.
	 */
	private void tablaMantAutMouseClicked(MouseEvent evt) {//GEN-FIRST:event_tablaMantAutMouseClicked
		if(this.tablaMantAut.getSelectedRow()!=-1){
			
			this.panelMantAutModf.setVisible(true);
			this.botonModificarMantAut.setVisible(true);
			// Only Modificar is offered after a click: both Alta and Borrar are hidden.
			this.botonBorrarMantAut.setVisible(false);
			this.botonAltaMantAut.setVisible(false);
			
			MantenedorAutorizadoBD MantAutbd=new MantenedorAutorizadoBD();
			MantenedorAutorizado MantAut=new MantenedorAutorizado();
			// The hidden Id text is parsed to an int and passed to obtenerMantenedorAutorizado.
			// The returned object replaces the empty one created just before, and its four getters
			// fill the form.
			MantAut=MantAutbd.obtenerMantenedorAutorizado((Integer.parseInt(this.tablaMantAut.getValueAt(this.tablaMantAut.getSelectedRow(), 0).toString()) ));
			this.textoAutMantAut.setText(MantAut.getNum_autorizacion());
			this.textoDNIMantAut.setText(MantAut.getDni());
			this.textoNombreMantAut.setText(MantAut.getNombre());
			this.textoExpedidoMantAut.setText(MantAut.getExpedido_por());
		}
		this.validate();
		this.repaint();
	}//GEN-LAST:event_tablaMantAutMouseClicked
	
	/**
	 * Opens the mileage form in edit mode for the clicked row, showing Borrar and Modificar and
	 * hiding Alta. A click that leaves no selection only revalidates.
	 */
	private void tablaKilometrajesMouseClicked(MouseEvent evt) {//GEN-FIRST:event_tablaKilometrajesMouseClicked
		if(this.tablaKilometrajes.getSelectedRow()!=-1){
			this.botonBorrarKilometraje.setVisible(true);
			this.panelDetallesKilometraje.setVisible(true);
			this.botonModificarKilometraje.setVisible(true);
			this.botonAltaKilometraje.setVisible(false);
			
			KilometrajeBD kbd=new KilometrajeBD();
			// The cast requires column 0 to hold a String, and that name is the lookup key for
			// obtenerKilometraje. The result is dereferenced right away, so the lookup is expected
			// to find the row's mileage.
			Kilometraje k=kbd.obtenerKilometraje((String)this.tablaKilometrajes.getValueAt(this.tablaKilometrajes.getSelectedRow(), 0));
			// The loaded record is kept in kv because botonModificarKilometrajeActionPerformed
			// passes it as the old record. The value is shown with default Java number text, for
			// example "12.5", which Double.parseDouble reads back.
			this.kv=k;
			this.textoNombreKilometraje.setText(k.getNombreKilometraje());
			this.textoValorKilometraje.setText(""+k.getValorKilometraje());
		}
		this.validate();
		this.repaint();
		
	}//GEN-LAST:event_tablaKilometrajesMouseClicked

	/**
	 * Same flow as the mileage click: show Borrar and Modificar, hide Alta, then load the profile
	 * whose name is in column 0 of the selected row.
	 */
	private void tablaPerfilesMouseClicked(MouseEvent evt) {//GEN-FIRST:event_tablaPerfilesMouseClicked
		if(this.tablaPerfiles.getSelectedRow()!=-1){
			this.botonBorrarPerfil.setVisible(true);
			this.panelDetallesPerfil.setVisible(true);
			this.botonModificarPerfil.setVisible(true);
			this.botonAltaPerfil.setVisible(false);
			
			PerfilBD pbd=new PerfilBD();
			// obtenerPerfil is looked up by the name string from column 0. The returned Perfil is
			// stored in pv for the modify handler and shown in the form, with the value as default
			// number text.
			Perfil p=pbd.obtenerPerfil((String)this.tablaPerfiles.getValueAt(this.tablaPerfiles.getSelectedRow(), 0));
			this.pv=p;
			this.textoNombre.setText(p.getNombrePerfil());
			this.textoValor.setText(""+p.getValorPerfil());
			
			
		}
		this.validate();
		this.repaint();
		
	}//GEN-LAST:event_tablaPerfilesMouseClicked

	
	int NumeroPestana=0;
	/**
	 * Shared configuration, loaded in the constructor and updated in place by the alarm, IPC and
	 * exit-cost handlers. Each of them saves the whole object, so it always holds the most recent
	 * values from all three.
	 */
	Configuracion c=null;
	/**
	 * The profile loaded by the last row click in tablaPerfiles. It is passed to
	 * PerfilBD.modificarPerfil as the record being replaced; delete and insert do not use it.
	 */
	Perfil pv=null;
	/**
	 * The mileage loaded by the last row click in tablaKilometrajes, passed to
	 * KilometrajeBD.modificarKilometraje as the record being replaced.
	 */
	Kilometraje kv=null;
	boolean cambiosperson=false;
	
	
	/**
	 * Component fields, all assigned in initComponents. They are null before it runs, which is why
	 * the constructor calls it first.
	 */
	private javax.swing.JButton botonAltaKilometraje;//GEN-BEGIN:variables
	private javax.swing.JButton botonAltaPerfil;
	private javax.swing.JButton botonBorrarKilometraje;
	private javax.swing.JButton botonBorrarPerfil;
	private javax.swing.JButton botonExaminar;
	private javax.swing.JButton botonModificarKilometraje;
	private javax.swing.JButton botonModificarPerfil;
	private javax.swing.JButton botonNuevoKilometraje;
	private javax.swing.JButton botonNuevoPerfil;
	private javax.swing.JButton cambiosAlarmas;
	private javax.swing.JButton cambiosCorreo;
	private javax.swing.JButton cambiosCosteSalida;
	private javax.swing.JButton cambiosIPC;
	private javax.swing.JButton cambiosKm;
	private javax.swing.JButton cambiosPerfil;
	private javax.swing.JButton cambiosPerson;
	private javax.swing.JButton cambiosProtocolos;
	/**
	 * Declared with a raw JComboBox type but assigned a JComboBox<String> in initComponents.
	 * getSelectedItem therefore returns Object, which cambiosAlarmasActionPerformed turns into
	 * text with toString.
	 */
	private javax.swing.JComboBox comboAlarmaCorrectivos;
	private javax.swing.JLabel jLabel1;
	private javax.swing.JLabel jLabel10;
	private javax.swing.JLabel jLabel11;
	private javax.swing.JLabel jLabel12;
	private javax.swing.JLabel jLabel13;
	private javax.swing.JLabel jLabel14;
	private javax.swing.JLabel jLabel15;
	private javax.swing.JLabel jLabel16;
	private javax.swing.JLabel jLabel17;
	private javax.swing.JLabel jLabel18;
	private javax.swing.JLabel jLabel19;
	private javax.swing.JLabel jLabel2;
	private javax.swing.JLabel jLabel20;
	private javax.swing.JLabel jLabel21;
	private javax.swing.JLabel jLabel22;
	private javax.swing.JLabel jLabel23;
	private javax.swing.JLabel jLabel3;
	private javax.swing.JLabel jLabel4;
	private javax.swing.JLabel jLabel5;
	private javax.swing.JLabel jLabel6;
	private javax.swing.JLabel jLabel7;
	private javax.swing.JLabel jLabel8;
	private javax.swing.JLabel jLabel9;
	private javax.swing.JPanel jPanel1;
	private javax.swing.JPanel jPanel2;
	private javax.swing.JPanel jPanel3;
	private javax.swing.JScrollPane jScrollPane1;
	private javax.swing.JScrollPane jScrollPane2;
	private javax.swing.JLabel labelCIF;
	private javax.swing.JLabel labelContratos;
	private javax.swing.JLabel labelCorrectivos;
	private javax.swing.JLabel labelLogo;
	private javax.swing.JLabel labelNombre;
	private javax.swing.JLabel labelNumAutorizada;
	private javax.swing.JLabel labelExpedido;
	private javax.swing.JPanel panelAlarmas;
	private javax.swing.JPanel panelComercio;
	private javax.swing.JPanel panelCorreo;
	private javax.swing.JPanel panelDetallesKilometraje;
	private javax.swing.JPanel panelDetallesPerfil;
	private javax.swing.JPanel panelEconomico;
	private javax.swing.JPanel panelKilometrajes;
	private javax.swing.JPanel panelPerfiles;
	private javax.swing.JPanel panelProtocolos;
	private javax.swing.JPanel panelMantenedorAutorizado ;
	private javax.swing.JScrollPane panelScrollProtocolos;
	private javax.swing.JTabbedPane pestanasConfiguracion;
	private javax.swing.JTable tablaKilometrajes;
	private javax.swing.JTable tablaPerfiles;
	private javax.swing.JTextField textoAlarmaContratos;
	private javax.swing.JTextField textoCIFComercio;
	private javax.swing.JTextField textoCPComercio;
	private javax.swing.JTextField textoCosteSalida;
	private javax.swing.JTextField textoCuentaFROM;
	private javax.swing.JTextField textoDireccionComercio;
	private javax.swing.JTextField textoFAXComercio;
	private javax.swing.JTextField textoIPC;
	private javax.swing.JTextField textoLocalidadComercio;
	private javax.swing.JTextField textoLogoComercio;
	private javax.swing.JTextField textoMailComercio;
	private javax.swing.JTextField textoNombre;
	private javax.swing.JTextField textoNombreComercio;
	private javax.swing.JTextField textoNombreKilometraje;
	private javax.swing.JTextField textoNumAutorizada;
	private javax.swing.JTextField textoExpedido;
	/**
	 * The password field is read through getPassword, which returns a char array, not through
	 * getText; cambiosCorreoActionPerformed turns that array into a String before storing it.
	 */
	private javax.swing.JPasswordField textoPasswordCorreo;
	private javax.swing.JTextField textoProvinciaComercio;
	private javax.swing.JTextField textoPuertoSMTP;
	private javax.swing.JTextField textoServidorCorreo;
	private javax.swing.JTextField textoTelefonoComercio;
	private javax.swing.JTextField textoUsuarioCorreo;
	private javax.swing.JTextField textoValor;
	private javax.swing.JTextField textoValorKilometraje;
	private javax.swing.JLabel labelAutMantAut;
	private javax.swing.JButton botonNuevoMantAut;
	private javax.swing.JScrollPane jScrollPaneMantAut;
	private javax.swing.JLabel labelDNIMantAut;
	private javax.swing.JLabel labelExpedidoMantAut;
	private javax.swing.JLabel labelNombreMantAut;
	private javax.swing.JPanel panelMantAutModf;
	private javax.swing.JTable tablaMantAut;
	private javax.swing.JTextField textoAutMantAut;
	private javax.swing.JTextField textoDNIMantAut;
	private javax.swing.JTextField textoExpedidoMantAut;
	private javax.swing.JTextField textoNombreMantAut;
	private javax.swing.JButton botonAltaMantAut;
	private javax.swing.JButton botonBorrarMantAut;
	private javax.swing.JButton botonModificarMantAut;//GEN-END:variables

	
	
}
