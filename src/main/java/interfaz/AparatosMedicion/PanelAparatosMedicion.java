/*
 * Swing panel for managing measuring devices: a paged table of devices, a search row, and a detail
 * panel for creating, editing or deleting one device and its list of value descriptions. Paging
 * state is shared by every handler: numeroFila is the offset of the current page, fase is the page
 * size, and the combo's column and the search text are re-read on each request. Clicking a device
 * row must come before Modificar, Eliminar, the value buttons or the relation window, because that
 * click fills amSeleccionado, imagenfondo and imagenSel. Pictures are stored as files under the
 * working directory and copied into place when a device is created or its picture changes.
 */
package interfaz.AparatosMedicion;

import basedatos.AparatoMedicionBD;
import basedatos.AparatoMedicion_ValorBD;

import com.l2fprod.util.WindowUtils;

import interfaz.utilidades.ListadoAparatoMedicion;
import interfaz.utilidades.ListadoAparatoMedicion_Valor;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.border.TitledBorder;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.table.DefaultTableModel;

import negocio.AparatoMedicion;
import negocio.AparatoMedicion_Valor;

import utilidades.constantes.constantes;
import utilidades.log.AmiCYFlog;

@SuppressWarnings("serial")
public class PanelAparatosMedicion extends javax.swing.JPanel {
	/**
	 * Logger used only by cargarImagen, to record a warning when a picture cannot be loaded.
	 */
	private AmiCYFlog log = new AmiCYFlog();
	private static final long serialVersionUID = -8283464542567739334L;
	/**
	 * Offset of the first device row on the current page. The constructor starts it at 0, << and
	 * >> move it by fase, and searching or listing all devices resets it to 0.
	 */
	int numeroFila = 0;
	/**
	 * Page size used for every listing call and for enabling the navigation buttons. For example,
	 * with a page size of 10 and 25 devices, the pages start at offsets 0, 10 and 20.
	 */
	int fase = constantes.NUM_REG;
	/**
	 * Picture file to copy when saving. It is set to the default by Nuevo, to the device's stored
	 * picture by a row click, and to the chosen file by Cargar; Alta and Modificar read it, so one
	 * of those steps must run first.
	 */
	File imagenfondo;
	/**
	 * Picture path of the device at the moment it was clicked. Modificar compares imagenfondo
	 * against it to decide whether a new picture has to be copied.
	 */
	File imagenSel;
	/**
	 * Device last clicked in the table. It is an empty object until then, and the delete, modify,
	 * value and relation handlers all take its id from here.
	 */
	AparatoMedicion amSeleccionado = new AparatoMedicion();
	/**
	 * Working directory, used as the root for every picture path built in this class.
	 */
	String curDir = System.getProperty("user.dir");
	/**
	 * Paths are built with the platform's separator under the working directory. Device pictures are
	 * named img<id>.jpg beside this default.
	 */
	File imgdefecto = new File(curDir + File.separator + "AparatosMedicion" + File.separator + "img.jpg");

	/**
	 * Builds the form, hides the detail panel, and shows the first page of all devices ordered by
	 * the combo's initial column.
	 */
	public PanelAparatosMedicion() {
		initComponents();
		PanelDispositivo.setVisible(false);
		AparatoMedicionBD ambd = new AparatoMedicionBD();
		// >> is enabled only when the devices do not fit on one page; << always starts disabled at
		// offset 0. With 10 per page, 8 devices disable both buttons, while 25 devices enable >>
		// only.
		if (fase >= ambd.numeroAparatos()) {
			botonAdelante.setEnabled(false);
			botonAtras.setEnabled(false);
		} else {
			botonAdelante.setEnabled(true);
			botonAtras.setEnabled(false);
		}
		ListadoAparatoMedicion lam = new ListadoAparatoMedicion();
		String orden = (String) comboCriterio.getSelectedItem();
		// The combo shows "Versión" with an accent, so replacing ó with o sends "Version" to the
		// listing as the ordering column. "Marca" and "Modelo" pass through unchanged; every
		// handler that reads the combo repeats this step.
		orden = orden.replace('ó', 'o');
		lam.prepararTabla(tablaDispositivos, ScrollPanelDispositivos, orden,
				numeroFila, fase);
		// Re-layout and repaint so the hidden panel and the filled table show at once.
		this.validate();
		this.repaint();

	}

	/**
	 * Resets the detail panel for a new device: blank text fields, the default picture, and the
	 * value section hidden, because a device that has not been saved has no id to attach values
	 * to.
	 */
	public void vaciarPanelDispositivo() {
		TextoMarca.setText("");
		TextoModelo.setText("");
		TextoVersion.setText("");
		TextoImagen.setText("img.jpg");
		// Scaled to LabelFondo's fixed bounds, so the preview fills the frame whatever the file's
		// size.
		cargarImagen(imgdefecto);
		TextoValor.setText("");
		labelValores.setVisible(false);
		ScrollPanelValores.setVisible(false);
		botonAñadir.setVisible(false);
		TextoValor.setVisible(false);
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	// <editor-fold defaultstate="collapsed"
	// desc="Generated Code">//GEN-BEGIN:initComponents
	private void initComponents() {

		// Widgets are created first and configured afterwards; the handlers reach them through the
		// fields declared at the end of the class.
		labelTitulo = new javax.swing.JLabel();
		ScrollPanelDispositivos = new javax.swing.JScrollPane();
		tablaDispositivos = new javax.swing.JTable();
		comboCriterio = new javax.swing.JComboBox();
		textoBuscar = new javax.swing.JTextField();
		botonBuscar = new javax.swing.JButton();
		botonTodos = new javax.swing.JButton();
		botonAtras = new javax.swing.JButton();
		botonAdelante = new javax.swing.JButton();
		PanelDispositivo = new javax.swing.JPanel();
		ScrollPanelValores = new javax.swing.JScrollPane();
		tablaValores = new javax.swing.JTable();
		botonBorrar = new javax.swing.JButton();
		botonAñadir = new javax.swing.JButton();
		labelValores = new javax.swing.JLabel();
		botonGuardar = new javax.swing.JButton();
		botonEliminar = new javax.swing.JButton();
		botonModificar = new javax.swing.JButton();
		botonRelacion = new javax.swing.JButton();
		PanelImagen = new javax.swing.JPanel();
		LayerPanel = new javax.swing.JLayeredPane();
		LabelFondo = new javax.swing.JLabel();
		LabelLupa = new javax.swing.JLabel();
		labelImagen = new javax.swing.JLabel();
		labelModelo = new javax.swing.JLabel();
		labelVersion = new javax.swing.JLabel();
		labelMarca = new javax.swing.JLabel();
		botonCargar = new javax.swing.JButton();
		TextoMarca = new javax.swing.JTextField();
		TextoModelo = new javax.swing.JTextField();
		TextoVersion = new javax.swing.JTextField();
		TextoImagen = new javax.swing.JTextField();
		TextoValor = new javax.swing.JTextField();
		botonModificarValor = new javax.swing.JButton();
		botonNuevo = new javax.swing.JButton();

		labelTitulo.setFont(new java.awt.Font("Arial", 1, 18)); // NOI18N
		labelTitulo.setForeground(new java.awt.Color(0, 102, 153));
		labelTitulo.setText("Dispositivos de Medición");

		ScrollPanelDispositivos.setBorder(javax.swing.BorderFactory
				.createTitledBorder(null, "Listado Dispositivos",
						javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
						javax.swing.border.TitledBorder.DEFAULT_POSITION,
						new java.awt.Font("Arial", 1, 12), new java.awt.Color(
								0, 0, 0)));

		// Ten empty placeholder rows keep the table's shape until prepararTabla replaces the data.
		// canEdit is indexed by column, and every entry is false, so no cell can be edited in
		// place.
		tablaDispositivos.setModel(new javax.swing.table.DefaultTableModel(
				new Object[][] { { null, null, null }, { null, null, null },
						{ null, null, null }, { null, null, null },
						{ null, null, null }, { null, null, null },
						{ null, null, null }, { null, null, null },
						{ null, null, null }, { null, null, null } },
				new String[] { "Marca", "Modelo", "Versión" }) {
			private static final long serialVersionUID = 8832632118216763048L;
			boolean[] canEdit = new boolean[] { false, false, false };

			public boolean isCellEditable(int rowIndex, int columnIndex) {
				return canEdit[columnIndex];
			}
		});
		// A click here selects the device whose detail panel is then shown.
		tablaDispositivos.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mouseClicked(java.awt.event.MouseEvent evt) {
				tablaDispositivosMouseClicked(evt);
			}
		});
		// Column reordering is turned off because getValueAt maps view columns to model columns,
		// and the click handler reads view columns 0, 1 and 2 as marca, modelo and version. Moving
		// a header would send the wrong fields to the lookup.
		tablaDispositivos.getTableHeader().setReorderingAllowed(false);
		ScrollPanelDispositivos.setViewportView(tablaDispositivos);

		// The items match the table headers; the selected item chooses both the ordering column
		// and the column the search text is matched against.
		comboCriterio.setModel(new javax.swing.DefaultComboBoxModel(
				new String[] { "Marca", "Modelo", "Versión" }));

		botonBuscar.setText("Buscar");
		botonBuscar.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				botonBuscarActionPerformed(evt);
			}
		});

		botonTodos.setText("Todos");
		botonTodos.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				botonTodosActionPerformed(evt);
			}
		});

		botonAtras.setText("<<");
		botonAtras.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				botonAtrasActionPerformed(evt);
			}
		});

		botonAdelante.setText(">>");
		botonAdelante.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				botonAdelanteActionPerformed(evt);
			}
		});

		PanelDispositivo.setBorder(javax.swing.BorderFactory.createTitledBorder(
				null, "Dispositivo",
				javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
				javax.swing.border.TitledBorder.DEFAULT_POSITION,
				new java.awt.Font("Arial", 1, 12), new java.awt.Color(0, 0, 0)));

		// Single-column table of value descriptions for the selected device; six placeholder rows
		// hold its shape until the first load.
		tablaValores.setModel(new javax.swing.table.DefaultTableModel(
				new Object[][] { { null }, { null }, { null }, { null },
						{ null }, { null } },
				new String[] { "Descripción" }) {
			private static final long serialVersionUID = -1860610397874923567L;
			boolean[] canEdit = new boolean[] { false };

			public boolean isCellEditable(int rowIndex, int columnIndex) {
				return canEdit[columnIndex];
			}
		});
		// Clicking a value opens it for editing or deletion in the row below the table.
		tablaValores.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mouseClicked(java.awt.event.MouseEvent evt) {
				tablaValoresMouseClicked(evt);
			}
		});
		tablaValores.getTableHeader().setReorderingAllowed(false);
		ScrollPanelValores.setViewportView(tablaValores);

		botonBorrar.setText("Borrar");
		botonBorrar.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				botonBorrarActionPerformed(evt);
			}
		});

		botonAñadir.setText("Añadir");
		botonAñadir.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				botonAñadirActionPerformed(evt);
			}
		});

		labelValores.setFont(new java.awt.Font("Arial", 1, 12)); // NOI18N
		labelValores.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
		labelValores.setText(" Valores entregados por el dispositivo:");

		// Labelled "Alta", this button creates a device; it is visible only in create mode.
		botonGuardar.setText("Alta");
		botonGuardar.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				botonGuardarActionPerformed(evt);
			}
		});

		botonEliminar.setText("Eliminar");
		botonEliminar.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				botonEliminarActionPerformed(evt);
			}
		});

		botonModificar.setText("Modificar");
		botonModificar.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				botonModificarActionPerformed(evt);
			}
		});

		botonRelacion.setText("Relación Dispositivo-Protocolo");
		botonRelacion.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				botonRelacionActionPerformed(evt);
			}
		});

		PanelImagen.setBackground(new java.awt.Color(255, 255, 255));
		PanelImagen.setBorder(javax.swing.BorderFactory
				.createLineBorder(new java.awt.Color(0, 0, 0)));

		// Preferred size of the layered pane that holds the picture and the magnifier.
		LayerPanel.setPreferredSize(new java.awt.Dimension(174, 119));

		LabelLupa.setToolTipText("Ampliar");
		// Magnifier icon loaded from the classpath and placed at the bottom-right of the picture
		// area. It starts hidden and appears while the pointer is over the picture.
		LabelLupa.setIcon(new javax.swing.ImageIcon(getClass().getResource(
				"/imagenes/ampliar.gif")));
		LabelLupa.setBounds(135, 82, 35, 35);
		LabelLupa.setVisible(false);
		// In a JLayeredPane, components within the same layer stack by insertion position, and
		// adding with the default position places each new child below the earlier ones. Adding
		// the magnifier first therefore keeps it drawn above the picture.
		LayerPanel.add(LabelLupa, javax.swing.JLayeredPane.DEFAULT_LAYER);

		LabelFondo
				.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
		// Hovering toggles the magnifier, and a click opens the enlarged view of the selected
		// device.
		LabelFondo.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mouseEntered(java.awt.event.MouseEvent evt) {
				LabelFondoMouseEntered(evt);
			}

			public void mouseExited(java.awt.event.MouseEvent evt) {
				LabelFondoMouseExited(evt);
			}

			public void mouseClicked(java.awt.event.MouseEvent evt) {
				LabelFondoMouseClicked(evt);
			}
		});
		// JLayeredPane has no layout manager, so these explicit bounds are the label's real size.
		// cargarImagen scales every picture to exactly 170 by 120.
		LabelFondo.setBounds(0, 0, 170, 120);
		LayerPanel.add(LabelFondo, javax.swing.JLayeredPane.DEFAULT_LAYER);

		javax.swing.GroupLayout PanelImagenLayout = new javax.swing.GroupLayout(
				PanelImagen);
		PanelImagen.setLayout(PanelImagenLayout);
		PanelImagenLayout.setHorizontalGroup(PanelImagenLayout
				.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGap(0, 172, Short.MAX_VALUE)
				.addGroup(
						PanelImagenLayout
								.createParallelGroup(
										javax.swing.GroupLayout.Alignment.LEADING)
								.addComponent(LayerPanel,
										javax.swing.GroupLayout.DEFAULT_SIZE,
										172, Short.MAX_VALUE)));
		PanelImagenLayout.setVerticalGroup(PanelImagenLayout
				.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGap(0, 119, Short.MAX_VALUE)
				.addGroup(
						PanelImagenLayout
								.createParallelGroup(
										javax.swing.GroupLayout.Alignment.LEADING)
								.addComponent(LayerPanel,
										javax.swing.GroupLayout.DEFAULT_SIZE,
										119, Short.MAX_VALUE)));

		labelImagen.setFont(new java.awt.Font("Arial", 1, 12)); // NOI18N
		labelImagen.setText("Imagen:");

		labelModelo.setFont(new java.awt.Font("Arial", 1, 12)); // NOI18N
		labelModelo.setText("Modelo:");

		labelVersion.setFont(new java.awt.Font("Arial", 1, 12)); // NOI18N
		labelVersion.setText("Version:");

		labelMarca.setFont(new java.awt.Font("Arial", 1, 12)); // NOI18N
		labelMarca.setText("Marca:");

		botonCargar.setText("Cargar");
		botonCargar.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				botonCargarActionPerformed(evt);
			}
		});

		// The picture name cannot be typed; it changes only through Cargar, a row click or Nuevo.
		TextoImagen.setEnabled(false);

		botonModificarValor.setText("Modificar");
		botonModificarValor.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				botonModificarValorActionPerformed(evt);
			}
		});

		// Detail panel layout: the picture on the left beside the labelled fields, then the values
		// table, then the value edit row, then the action buttons along the bottom right.
		javax.swing.GroupLayout PanelDispositivoLayout = new javax.swing.GroupLayout(
				PanelDispositivo);
		PanelDispositivo.setLayout(PanelDispositivoLayout);
		PanelDispositivoLayout
				.setHorizontalGroup(PanelDispositivoLayout
						.createParallelGroup(
								javax.swing.GroupLayout.Alignment.LEADING)
						.addGroup(
								PanelDispositivoLayout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												PanelDispositivoLayout
														.createParallelGroup(
																javax.swing.GroupLayout.Alignment.LEADING)
														.addGroup(
																PanelDispositivoLayout
																		.createSequentialGroup()
																		.addComponent(
																				ScrollPanelValores,
																				javax.swing.GroupLayout.DEFAULT_SIZE,
																				776,
																				Short.MAX_VALUE)
																		.addContainerGap())
														.addGroup(
																PanelDispositivoLayout
																		.createSequentialGroup()
																		.addComponent(
																				PanelImagen,
																				javax.swing.GroupLayout.PREFERRED_SIZE,
																				javax.swing.GroupLayout.DEFAULT_SIZE,
																				javax.swing.GroupLayout.PREFERRED_SIZE)
																		.addGap(18,
																				18,
																				18)
																		.addGroup(
																				PanelDispositivoLayout
																						.createParallelGroup(
																								javax.swing.GroupLayout.Alignment.LEADING,
																								false)
																						.addComponent(
																								labelImagen,
																								javax.swing.GroupLayout.DEFAULT_SIZE,
																								javax.swing.GroupLayout.DEFAULT_SIZE,
																								Short.MAX_VALUE)
																						.addComponent(
																								labelVersion,
																								javax.swing.GroupLayout.DEFAULT_SIZE,
																								javax.swing.GroupLayout.DEFAULT_SIZE,
																								Short.MAX_VALUE)
																						.addComponent(
																								labelMarca,
																								javax.swing.GroupLayout.DEFAULT_SIZE,
																								javax.swing.GroupLayout.DEFAULT_SIZE,
																								Short.MAX_VALUE)
																						.addComponent(
																								labelModelo,
																								javax.swing.GroupLayout.PREFERRED_SIZE,
																								66,
																								javax.swing.GroupLayout.PREFERRED_SIZE))
																		.addPreferredGap(
																				javax.swing.LayoutStyle.ComponentPlacement.RELATED)
																		.addGroup(
																				PanelDispositivoLayout
																						.createParallelGroup(
																								javax.swing.GroupLayout.Alignment.LEADING)
																						.addGroup(
																								javax.swing.GroupLayout.Alignment.TRAILING,
																								PanelDispositivoLayout
																										.createSequentialGroup()
																										.addComponent(
																												TextoImagen,
																												javax.swing.GroupLayout.DEFAULT_SIZE,
																												434,
																												Short.MAX_VALUE)
																										.addPreferredGap(
																												javax.swing.LayoutStyle.ComponentPlacement.RELATED)
																										.addComponent(
																												botonCargar))
																						.addComponent(
																								TextoMarca,
																								javax.swing.GroupLayout.DEFAULT_SIZE,
																								505,
																								Short.MAX_VALUE)
																						.addComponent(
																								TextoModelo,
																								javax.swing.GroupLayout.DEFAULT_SIZE,
																								505,
																								Short.MAX_VALUE)
																						.addComponent(
																								TextoVersion,
																								javax.swing.GroupLayout.DEFAULT_SIZE,
																								505,
																								Short.MAX_VALUE))
																		.addGap(19,
																				19,
																				19))
														.addGroup(
																PanelDispositivoLayout
																		.createSequentialGroup()
																		.addComponent(
																				labelValores,
																				javax.swing.GroupLayout.PREFERRED_SIZE,
																				284,
																				javax.swing.GroupLayout.PREFERRED_SIZE)
																		.addContainerGap())
														.addGroup(
																javax.swing.GroupLayout.Alignment.TRAILING,
																PanelDispositivoLayout
																		.createSequentialGroup()
																		.addComponent(
																				botonRelacion)
																		.addPreferredGap(
																				javax.swing.LayoutStyle.ComponentPlacement.RELATED,
																				398,
																				Short.MAX_VALUE)
																		.addComponent(
																				botonModificar)
																		.addPreferredGap(
																				javax.swing.LayoutStyle.ComponentPlacement.RELATED)
																		.addComponent(
																				botonEliminar)
																		.addGap(2,
																				2,
																				2)
																		.addComponent(
																				botonGuardar)
																		.addContainerGap())
														.addGroup(
																PanelDispositivoLayout
																		.createSequentialGroup()
																		.addComponent(
																				TextoValor,
																				javax.swing.GroupLayout.DEFAULT_SIZE,
																				264,
																				Short.MAX_VALUE)
																		.addPreferredGap(
																				javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
																		.addComponent(
																				botonModificarValor)
																		.addPreferredGap(
																				javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
																		.addComponent(
																				botonBorrar)
																		.addPreferredGap(
																				javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
																		.addComponent(
																				botonAñadir)
																		.addGap(287,
																				287,
																				287)))));
		// Vertical order: the field rows beside the picture, the values label, a 117-pixel values
		// table, the edit row, then the action buttons.
		PanelDispositivoLayout
				.setVerticalGroup(PanelDispositivoLayout
						.createParallelGroup(
								javax.swing.GroupLayout.Alignment.LEADING)
						.addGroup(
								PanelDispositivoLayout
										.createSequentialGroup()
										.addGroup(
												PanelDispositivoLayout
														.createParallelGroup(
																javax.swing.GroupLayout.Alignment.LEADING)
														.addGroup(
																PanelDispositivoLayout
																		.createSequentialGroup()
																		.addGap(19,
																				19,
																				19)
																		.addGroup(
																				PanelDispositivoLayout
																						.createParallelGroup(
																								javax.swing.GroupLayout.Alignment.BASELINE)
																						.addComponent(
																								labelMarca)
																						.addComponent(
																								TextoMarca,
																								javax.swing.GroupLayout.PREFERRED_SIZE,
																								javax.swing.GroupLayout.DEFAULT_SIZE,
																								javax.swing.GroupLayout.PREFERRED_SIZE))
																		.addPreferredGap(
																				javax.swing.LayoutStyle.ComponentPlacement.RELATED)
																		.addGroup(
																				PanelDispositivoLayout
																						.createParallelGroup(
																								javax.swing.GroupLayout.Alignment.BASELINE)
																						.addComponent(
																								labelModelo)
																						.addComponent(
																								TextoModelo,
																								javax.swing.GroupLayout.PREFERRED_SIZE,
																								javax.swing.GroupLayout.DEFAULT_SIZE,
																								javax.swing.GroupLayout.PREFERRED_SIZE))
																		.addGap(7,
																				7,
																				7)
																		.addGroup(
																				PanelDispositivoLayout
																						.createParallelGroup(
																								javax.swing.GroupLayout.Alignment.BASELINE)
																						.addComponent(
																								labelVersion)
																						.addComponent(
																								TextoVersion,
																								javax.swing.GroupLayout.PREFERRED_SIZE,
																								javax.swing.GroupLayout.DEFAULT_SIZE,
																								javax.swing.GroupLayout.PREFERRED_SIZE))
																		.addPreferredGap(
																				javax.swing.LayoutStyle.ComponentPlacement.RELATED)
																		.addGroup(
																				PanelDispositivoLayout
																						.createParallelGroup(
																								javax.swing.GroupLayout.Alignment.LEADING)
																						.addGroup(
																								PanelDispositivoLayout
																										.createParallelGroup(
																												javax.swing.GroupLayout.Alignment.BASELINE)
																										.addComponent(
																												labelImagen)
																										.addComponent(
																												TextoImagen,
																												javax.swing.GroupLayout.PREFERRED_SIZE,
																												javax.swing.GroupLayout.DEFAULT_SIZE,
																												javax.swing.GroupLayout.PREFERRED_SIZE))
																						.addComponent(
																								botonCargar)))
														.addGroup(
																PanelDispositivoLayout
																		.createSequentialGroup()
																		.addContainerGap()
																		.addComponent(
																				PanelImagen,
																				javax.swing.GroupLayout.PREFERRED_SIZE,
																				javax.swing.GroupLayout.DEFAULT_SIZE,
																				javax.swing.GroupLayout.PREFERRED_SIZE)))
										.addGap(18, 18, 18)
										.addComponent(labelValores)
										.addPreferredGap(
												javax.swing.LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(
												ScrollPanelValores,
												javax.swing.GroupLayout.PREFERRED_SIZE,
												117,
												javax.swing.GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(
												javax.swing.LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												PanelDispositivoLayout
														.createParallelGroup(
																javax.swing.GroupLayout.Alignment.BASELINE)
														.addComponent(
																TextoValor,
																javax.swing.GroupLayout.PREFERRED_SIZE,
																22,
																javax.swing.GroupLayout.PREFERRED_SIZE)
														.addComponent(
																botonModificarValor)
														.addComponent(
																botonBorrar)
														.addComponent(
																botonAñadir))
										.addPreferredGap(
												javax.swing.LayoutStyle.ComponentPlacement.RELATED,
												10, Short.MAX_VALUE)
										.addGroup(
												PanelDispositivoLayout
														.createParallelGroup(
																javax.swing.GroupLayout.Alignment.BASELINE)
														.addComponent(
																botonRelacion)
														.addComponent(
																botonModificar)
														.addComponent(
																botonEliminar)
														.addComponent(
																botonGuardar))
										.addContainerGap()));

		botonNuevo.setText("Nuevo");
		botonNuevo.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				botonNuevoActionPerformed(evt);
			}
		});

		// Whole-panel layout: the title, a device table 190 pixels tall, the search and navigation
		// row, then the detail panel, which takes the remaining height.
		javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
		setLayout(layout);
		layout.setHorizontalGroup(layout
				.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(
						javax.swing.GroupLayout.Alignment.TRAILING,
						layout.createSequentialGroup()
								.addContainerGap()
								.addGroup(
										layout.createParallelGroup(
												javax.swing.GroupLayout.Alignment.TRAILING)
												.addComponent(
														PanelDispositivo,
														javax.swing.GroupLayout.Alignment.LEADING,
														javax.swing.GroupLayout.DEFAULT_SIZE,
														javax.swing.GroupLayout.DEFAULT_SIZE,
														Short.MAX_VALUE)
												.addComponent(
														ScrollPanelDispositivos,
														javax.swing.GroupLayout.Alignment.LEADING,
														javax.swing.GroupLayout.DEFAULT_SIZE,
														812, Short.MAX_VALUE)
												.addComponent(
														labelTitulo,
														javax.swing.GroupLayout.Alignment.LEADING)
												.addGroup(
														javax.swing.GroupLayout.Alignment.LEADING,
														layout.createSequentialGroup()
																.addComponent(
																		comboCriterio,
																		javax.swing.GroupLayout.PREFERRED_SIZE,
																		javax.swing.GroupLayout.DEFAULT_SIZE,
																		javax.swing.GroupLayout.PREFERRED_SIZE)
																.addPreferredGap(
																		javax.swing.LayoutStyle.ComponentPlacement.RELATED)
																.addComponent(
																		textoBuscar,
																		javax.swing.GroupLayout.PREFERRED_SIZE,
																		126,
																		javax.swing.GroupLayout.PREFERRED_SIZE)
																.addPreferredGap(
																		javax.swing.LayoutStyle.ComponentPlacement.RELATED)
																.addComponent(
																		botonBuscar)
																.addPreferredGap(
																		javax.swing.LayoutStyle.ComponentPlacement.RELATED)
																.addComponent(
																		botonTodos)
																.addPreferredGap(
																		javax.swing.LayoutStyle.ComponentPlacement.RELATED,
																		312,
																		Short.MAX_VALUE)
																.addComponent(
																		botonAtras)
																.addPreferredGap(
																		javax.swing.LayoutStyle.ComponentPlacement.RELATED)
																.addComponent(
																		botonAdelante)
																.addGap(3, 3, 3)
																.addComponent(
																		botonNuevo)))
								.addContainerGap()));
		layout.setVerticalGroup(layout
				.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(
						layout.createSequentialGroup()
								.addContainerGap()
								.addComponent(labelTitulo)
								.addPreferredGap(
										javax.swing.LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(
										ScrollPanelDispositivos,
										javax.swing.GroupLayout.PREFERRED_SIZE,
										190,
										javax.swing.GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(
										javax.swing.LayoutStyle.ComponentPlacement.RELATED)
								.addGroup(
										layout.createParallelGroup(
												javax.swing.GroupLayout.Alignment.BASELINE)
												.addComponent(comboCriterio,
														javax.swing.GroupLayout.PREFERRED_SIZE,
														javax.swing.GroupLayout.DEFAULT_SIZE,
														javax.swing.GroupLayout.PREFERRED_SIZE)
												.addComponent(textoBuscar,
														javax.swing.GroupLayout.PREFERRED_SIZE,
														javax.swing.GroupLayout.DEFAULT_SIZE,
														javax.swing.GroupLayout.PREFERRED_SIZE)
												.addComponent(botonBuscar)
												.addComponent(botonTodos)
												.addComponent(botonAtras)
												.addComponent(botonAdelante)
												.addComponent(botonNuevo))
								.addPreferredGap(
										javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
								.addComponent(PanelDispositivo,
										javax.swing.GroupLayout.DEFAULT_SIZE,
										javax.swing.GroupLayout.DEFAULT_SIZE,
										Short.MAX_VALUE)
								.addContainerGap()));

		// Accessible name for the device list, read by assistive technologies.
		ScrollPanelDispositivos.getAccessibleContext().setAccessibleName(
				"Listadodispositivos");
	}// </editor-fold>//GEN-END:initComponents

	/**
	 * Runs a filtered search. An empty search text empties the table and warns; a search with no
	 * match warns and resets paging; otherwise the first matching page is shown and the navigation
	 * buttons are set from the match count.
	 */
	private void botonBuscarActionPerformed(ActionEvent evt) {
		botonAdelante.setVisible(true);
		botonAtras.setVisible(true);
		PanelDispositivo.setVisible(false);
		if (textoBuscar.getText().equals("")) {
			PanelDispositivo.setVisible(false);
			DefaultTableModel modelo = (DefaultTableModel) tablaDispositivos
					.getModel();
			// Removing row 0 until none remain empties the model whatever its current size.
			while (modelo.getRowCount() > 0)
				modelo.removeRow(0);
			JOptionPane.showMessageDialog(this,
					"No ha rellenado el campo de busqueda", "Aviso",
					JOptionPane.INFORMATION_MESSAGE);
		} else if (!mostrarAparatosBusqueda((String) comboCriterio
				.getSelectedItem(), textoBuscar.getText())) {
			JOptionPane.showMessageDialog(this,
					"No hay ningún Dispositivo para dicha búsqueda",
					"No hay coincidencias", JOptionPane.INFORMATION_MESSAGE);
			PanelDispositivo.setVisible(false);
			numeroFila = 0;
			botonAtras.setEnabled(false);
		} else {
			AparatoMedicionBD ambd = new AparatoMedicionBD();
			String orden = (String) comboCriterio.getSelectedItem();
			orden = orden.replace('ó', 'o');
			// Enables >> only when the matches overflow one page. For example, 12 matches with 10
			// per page enable >>, while 7 matches disable both buttons.
			if (fase >= ambd.numeroAparatos(orden, textoBuscar.getText())) {
				botonAdelante.setEnabled(false);
				botonAtras.setEnabled(false);
			} else {
				botonAdelante.setEnabled(true);
				botonAtras.setEnabled(false);
			}
			// mostrarAparatosBusqueda leaves the offset one page ahead, so it is set back to 0
			// here, the page actually on screen.
			numeroFila = 0;
		}
		this.validate();
		this.repaint();
	}

	/**
	 * Loads the first page of devices whose combo-selected column matches concepto, shows it, and
	 * returns true when at least one row came back. It leaves numeroFila equal to fase.
	 */
	public boolean mostrarAparatosBusqueda(String campo, String concepto) {
		AparatoMedicionBD ambd = new AparatoMedicionBD();
		Vector<Object> v = null;
		String orden = (String) comboCriterio.getSelectedItem();
		orden = orden.replace('ó', 'o');
		numeroFila = 0;
		// The arguments are the offset, the row count, the column name without the accent, and the
		// text to match.
		v = ambd
				.listadoAparatosMedicion(numeroFila, fase, orden, concepto);
		numeroFila += fase;
		ListadoAparatoMedicion lc = new ListadoAparatoMedicion();
		lc.prepararTabla(tablaDispositivos, ScrollPanelDispositivos, v);
		if ((v.size()) != 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Lists every device from the first page again. Clearing the search text matters because <<
	 * and >> read textoBuscar on each click, so later paging sends an empty filter instead of the
	 * previous one.
	 */
	private void botonTodosActionPerformed(ActionEvent evt) {
		botonAdelante.setVisible(true);
		botonAtras.setVisible(true);
		textoBuscar.setText("");
		AparatoMedicionBD ambd = new AparatoMedicionBD();
		// Same enable rule as the constructor: >> only when the total count exceeds one page.
		if (fase >= ambd.numeroAparatos()) {
			botonAdelante.setEnabled(false);
			botonAtras.setEnabled(false);
		} else {
			botonAdelante.setEnabled(true);
			botonAtras.setEnabled(false);
		}
		ListadoAparatoMedicion lam = new ListadoAparatoMedicion();
		numeroFila = 0;
		String orden = (String) comboCriterio.getSelectedItem();
		orden = orden.replace('ó', 'o');
		lam.prepararTabla(tablaDispositivos, ScrollPanelDispositivos, orden,
				numeroFila, fase);
		PanelDispositivo.setVisible(false);
		this.validate();
		this.repaint();
	}

	/**
	 * Goes back one page, reusing the current column and search text. For example, with 10 per
	 * page an offset of 20 becomes 10; << is disabled once the offset reaches 0, and >> is
	 * re-enabled because a later page now exists.
	 */
	private void botonAtrasActionPerformed(ActionEvent evt) {
		AparatoMedicionBD ambd = new AparatoMedicionBD();
		String orden = (String) comboCriterio.getSelectedItem();
		orden = orden.replace('ó', 'o');
		String concepto = textoBuscar.getText();
		numeroFila = numeroFila - fase;
		Vector<Object> v = ambd.listadoAparatosMedicion(numeroFila, fase, orden,
				concepto);
		botonAdelante.setEnabled(true);
		if (numeroFila == 0) {
			botonAtras.setEnabled(false);
		}
		ListadoAparatoMedicion lam = new ListadoAparatoMedicion();
		lam.prepararTabla(tablaDispositivos, ScrollPanelDispositivos, v);

	}

	/**
	 * Goes forward one page and disables >> when no further page remains. With 10 per page and 25
	 * matches: offset 10 gives 20 < 25, so >> stays enabled; offset 20 gives 30 >= 25, so >> is
	 * disabled while rows 20 to 24 are shown.
	 */
	private void botonAdelanteActionPerformed(ActionEvent evt) {
		AparatoMedicionBD ambd = new AparatoMedicionBD();
		String orden = (String) comboCriterio.getSelectedItem();
		orden = orden.replace('ó', 'o');
		String concepto = textoBuscar.getText();
		numeroFila = numeroFila + fase;
		Vector<Object> v = ambd.listadoAparatosMedicion(numeroFila, fase, orden,
				concepto);
		botonAtras.setEnabled(true);
		// The count is filtered by the same column and text as the listing, so search results page
		// correctly.
		if ((numeroFila + fase) >= ambd.numeroAparatos(orden, concepto)) {
			botonAdelante.setEnabled(false);
		}
		ListadoAparatoMedicion lam = new ListadoAparatoMedicion();
		lam.prepararTabla(tablaDispositivos, ScrollPanelDispositivos, v);
	}

	/**
	 * Shows a picture file in LabelFondo, scaled smoothly to the label's current width and height.
	 * Any exception while reading or scaling is handled by the catch below.
	 */
	public void cargarImagen(File fileImagen) {
		try {
			BufferedImage image = ImageIO.read(fileImagen);
			ImageIcon iconaux = new ImageIcon();
			iconaux.setImage(image);
			ImageIcon icon = new ImageIcon(iconaux.getImage()
					.getScaledInstance(LabelFondo.getWidth(),
							LabelFondo.getHeight(), java.awt.Image.SCALE_SMOOTH));
			LabelFondo.setIcon(icon);
		} catch (Exception e) {
			// This retries with the default picture, unless that picture itself failed, and then
			// logs a warning.
			if (!imgdefecto.equals(fileImagen)) {
				cargarImagen(imgdefecto);
			}
			log.warn("+++++++++++  ERROR PanelAparatosMedicion: No existe la imagen especificada se cargará imagen por defecto+++++++++++");
		}
	}

	/**
	 * Closes a stream while ignoring null and close errors. The save handlers call it in finally
	 * after their own close calls; Closeable's contract makes a second close of an already closed
	 * stream have no effect.
	 */
	private void cerrar(java.io.Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
			}
		}
	}

	/**
	 * Lets the user choose a .jpg file. On approval the file becomes imagenfondo, so the next Alta
	 * or Modificar copies it, and its name and preview are shown; cancelling changes nothing.
	 */
	private void botonCargarActionPerformed(ActionEvent evt) {
		JFileChooser chooser = new JFileChooser();
		FileNameExtensionFilter filtroImagen = new FileNameExtensionFilter(
				"JPG", "jpg");
		chooser.setFileFilter(filtroImagen);
		int result = chooser.showOpenDialog(null);
		if (result == JFileChooser.APPROVE_OPTION) {
			imagenfondo = chooser.getSelectedFile();
			TextoImagen.setText(imagenfondo.getName());
			cargarImagen(imagenfondo);
		}
	}

	/**
	 * Deletes the selected value of the selected device. The record is found by the device id
	 * together with the description text in the clicked row. This button is shown only after a
	 * value row is clicked, which supplies the selected row read here.
	 */
	private void botonBorrarActionPerformed(ActionEvent evt) {
		AparatoMedicion_ValorBD am_vbd = new AparatoMedicion_ValorBD();
		AparatoMedicion_Valor am_v = am_vbd.obtenerAparatoMedicion_valor(
				amSeleccionado.getIdAparatoMedicion(), tablaValores.getValueAt(
						tablaValores.getSelectedRow(), 0).toString());
		// Deletion is by the found record's own id; on success the values table is reloaded and
		// the edit row is hidden again.
		if (am_vbd.bajaAparatoMedicion_Valor(am_v.getIdAparatoMedicion_Valor())) {
			ListadoAparatoMedicion_Valor lam_v = new ListadoAparatoMedicion_Valor();
			lam_v.prepararTabla(tablaValores, ScrollPanelValores, amSeleccionado
					.getIdAparatoMedicion());
			TextoValor.setVisible(false);
			botonModificarValor.setVisible(false);
			botonBorrar.setVisible(false);
			botonAñadir.setText("Añadir");
		} else {
			JOptionPane mensaje = new JOptionPane();
			Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
			// Calculate the frame location
			mensaje.setLocation((screenSize.width / 2)
					- (mensaje.getSize().width / 2),
					(screenSize.height / 2)
							- (mensaje.getSize().height / 2));
			// On failure the user is warned and the values table is left as it was.
			JOptionPane.showMessageDialog(null,
					"Se ha producido un error al intentar eliminar. No se Borrará",
					"Aviso", JOptionPane.WARNING_MESSAGE);
		}

	}

	/**
	 * Switches the detail panel to create mode: it retitles the panel, shows only the Alta button,
	 * and clears the fields.
	 */
	private void botonNuevoActionPerformed(ActionEvent evt) {
		PanelDispositivo.setVisible(true);
		((TitledBorder) this.PanelDispositivo.getBorder())
				.setTitle("Alta de Dispositivo de Medición");
		botonModificar.setVisible(false);
		botonBorrar.setVisible(false);
		botonEliminar.setVisible(false);
		botonModificarValor.setVisible(false);
		botonGuardar.setVisible(true);
		// Starting from the default picture means Alta copies it as the new device's image unless
		// Cargar picks another file first.
		imagenfondo = imgdefecto;
		vaciarPanelDispositivo();
		this.validate();
		this.repaint();
	}

	/**
	 * Two-step button whose label holds the state. On "Añadir" it opens the text field for a new
	 * description and relabels itself "Insertar"; on "Insertar" it saves that description for the
	 * selected device.
	 */
	private void botonAñadirActionPerformed(ActionEvent evt) {
		// The comparison is by reference. It matches only because every setText call on this
		// button passes the same interned literal, so the label must not be set from any other
		// string.
		if (botonAñadir.getText() == "Añadir") {
			TextoValor.setVisible(true);
			botonModificarValor.setVisible(false);
			botonBorrar.setVisible(false);
			botonAñadir.setText("Insertar");
			// Placeholder text is selected so the first keystroke replaces it.
			TextoValor.setText("Descripción nueva...");
			TextoValor.grabFocus();
			TextoValor.selectAll();
		} else {
			// The new value is tied to amSeleccionado. Añadir is shown only after a device row
			// click, because vaciarPanelDispositivo hides it in create mode.
			AparatoMedicion_ValorBD am_vbd = new AparatoMedicion_ValorBD();
			AparatoMedicion_Valor am_v = new AparatoMedicion_Valor();
			am_v.setDescripcion(TextoValor.getText());
			am_v.setIdAparatoMedicion(amSeleccionado.getIdAparatoMedicion());
			if (am_vbd.altaAparatoMedicion_Valor(am_v)) {
				ListadoAparatoMedicion_Valor lam_v = new ListadoAparatoMedicion_Valor();
				lam_v.prepararTabla(tablaValores, ScrollPanelValores,
						amSeleccionado.getIdAparatoMedicion());
				TextoValor.setVisible(false);
				botonModificarValor.setVisible(false);
				botonBorrar.setVisible(false);
				botonAñadir.setText("Añadir");
			} else {
				// On a failed insert the field keeps the text, focused and selected, so the user
				// can correct it and press again.
				TextoValor.grabFocus();
				TextoValor.selectAll();
			}
		}
		this.validate();
		this.repaint();
	}

	/**
	 * Creates a device. Its id is the current maximum plus one; the picture is copied to
	 * img<id>.jpg, then the record is inserted and, on success, the table is reloaded and the
	 * panel hidden.
	 */
	private void botonGuardarActionPerformed(ActionEvent evt) {
		// Copio la imagen seleccionada
		AparatoMedicionBD ambd = new AparatoMedicionBD();
		// For example, a maximum id of 7 gives id 8 and the picture file img8.jpg.
		int idAparatoMedicion = ambd.IdAparatoMedicionMax() + 1;
		// File.compareTo compares the pathnames lexicographically, so 0 means the same path. Both
		// branches copy a picture: the chosen file when it differs from the default, otherwise the
		// default picture itself.
		if (imgdefecto.compareTo(imagenfondo) != 0) {
			FileInputStream fis = null;
			FileOutputStream fos = null;
			try {
				fis = new FileInputStream(imagenfondo);
				fos = new FileOutputStream(curDir
						+ File.separator + "AparatosMedicion" + File.separator + "img" + idAparatoMedicion
						+ ".jpg");
				java.nio.channels.FileChannel inChannel = fis.getChannel();
				java.nio.channels.FileChannel outChannel = fos.getChannel();
				// Copies the whole source channel from position 0 into the new file.
				inChannel.transferTo(0, inChannel.size(), outChannel);
				fis.close();
				fos.close();
			} catch (IOException ioe) {
				System.err
						.println("Error al guardar la imagen, intente modificar la imagen del aparato de medición más tarde.");
			} finally {
				cerrar(fis);
				cerrar(fos);
			}
		} else {
			FileInputStream fis = null;
			FileOutputStream fos = null;
			try {
				fis = new FileInputStream(imgdefecto);
				fos = new FileOutputStream(curDir
						+ File.separator + "AparatosMedicion" + File.separator + "img" + idAparatoMedicion
						+ ".jpg");
				java.nio.channels.FileChannel inChannel = fis.getChannel();
				java.nio.channels.FileChannel outChannel = fos.getChannel();
				inChannel.transferTo(0, inChannel.size(), outChannel);
				fis.close();
				fos.close();
			} catch (IOException ioe) {
				System.err
						.println("Error al guardar la imagen, intente modificar la imagen del aparato de medición más tarde.");
			} finally {
				cerrar(fis);
				cerrar(fos);
			}
		}
		// The picture name calls IdAparatoMedicionMax() again, so it equals the id above only as
		// long as no device was inserted between the two calls.
		AparatoMedicion am = new AparatoMedicion(idAparatoMedicion, TextoMarca
				.getText(), TextoModelo.getText(), TextoVersion.getText(),
				"img" + (ambd.IdAparatoMedicionMax() + 1) + ".jpg");
		// When the insert fails, the panel stays open with the user's entries.
		if (ambd.altaAparatoMedicion(am)) {
			ListadoAparatoMedicion lam = new ListadoAparatoMedicion();
			String orden = (String) comboCriterio.getSelectedItem();
			orden = orden.replace('ó', 'o');
			lam.prepararTabla(tablaDispositivos, ScrollPanelDispositivos, orden,
					numeroFila, fase);
			PanelDispositivo.setVisible(false);
		}
	}

	/**
	 * Deletes the selected device after confirmation, then its values, then its picture file.
	 */
	private void botonEliminarActionPerformed(ActionEvent evt) {
		int resultado = JOptionPane.showConfirmDialog(this,
				"Se va a proceder al borrado del aparato de medición: \""
						+ amSeleccionado.getMarca() + "-"
						+ amSeleccionado.getModelo() + " v. "
						+ amSeleccionado.getVersion()
						+ "\" , y con ello borrará todos sus valores de medición."
						+ "\n\r" + "¿Está Ud. seguro?" + "\n\r",
				"Borrado de Aparato de Medición",
				JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE);
		if (resultado == JOptionPane.OK_OPTION) {
			AparatoMedicionBD ambd = new AparatoMedicionBD();
			AparatoMedicion_ValorBD am_vbd = new AparatoMedicion_ValorBD();
			// The path is built from the id before the records go, following the same img<id>.jpg
			// rule that Alta uses.
			File ficheroborrar = new File(curDir
					+ File.separator + "AparatosMedicion" + File.separator + "img"
					+ amSeleccionado.getIdAparatoMedicion() + ".jpg");
			// Because of short-circuit evaluation, the values are deleted only if the device
			// delete returned true. The picture removal and the refresh happen only when both
			// calls succeed.
			if (ambd.bajaAparatoMedicion(amSeleccionado.getIdAparatoMedicion())
					&& am_vbd.bajaAparatoMedicion_ValorPorIdam(amSeleccionado
							.getIdAparatoMedicion())) {
				// The boolean returned by delete is not checked, so a missing picture file does
				// not stop the refresh.
				ficheroborrar.delete();
				ListadoAparatoMedicion lam = new ListadoAparatoMedicion();
				String orden = (String) comboCriterio.getSelectedItem();
				orden = orden.replace('ó', 'o');
				lam.prepararTabla(tablaDispositivos, ScrollPanelDispositivos, orden,
						numeroFila, fase);
				PanelDispositivo.setVisible(false);
			}
		}

	}

	/**
	 * Saves edits to the selected device. The data layer receives the edited object, whose id is
	 * 0, together with the selected original, which carries the real id; the picture name is
	 * always img<id>.jpg.
	 */
	private void botonModificarActionPerformed(ActionEvent evt) {
		AparatoMedicion amm = new AparatoMedicion(0, TextoMarca.getText(),
				TextoModelo.getText(), TextoVersion.getText(), "img"
						+ amSeleccionado.getIdAparatoMedicion() + ".jpg");
		AparatoMedicionBD ambd = new AparatoMedicionBD();
		ambd.modificarAparatoMedicion(amm, amSeleccionado);
		// The paths differ only when Cargar picked a new file after the row click, since the click
		// set both fields to the same file. In that case the new file overwrites img<id>.jpg.
		if (imagenfondo.compareTo(imagenSel) != 0) {
			FileInputStream fis = null;
			FileOutputStream fos = null;
			try {
				fis = new FileInputStream(imagenfondo);
				fos = new FileOutputStream(curDir
						+ File.separator + "AparatosMedicion" + File.separator + "img"
						+ amSeleccionado.getIdAparatoMedicion() + ".jpg");
				java.nio.channels.FileChannel inChannel = fis.getChannel();
				java.nio.channels.FileChannel outChannel = fos.getChannel();
				inChannel.transferTo(0, inChannel.size(), outChannel);
				fis.close();
				fos.close();
			} catch (IOException ioe) {
				System.err
						.println("Error modificar la imagen del Dispositivo");
				// A failed picture copy warns the user, but the field edits sent above are not
				// undone.
				JOptionPane.showMessageDialog(this,
						"Error al modificar la imagen del Dispositivo",
						"Aviso", JOptionPane.WARNING_MESSAGE);
			} finally {
				cerrar(fis);
				cerrar(fos);
			}

		}
		// The current page is reloaded and the panel hidden whether or not the update or the copy
		// succeeded.
		ListadoAparatoMedicion lam = new ListadoAparatoMedicion();
		String orden = (String) comboCriterio.getSelectedItem();
		orden = orden.replace('ó', 'o');
		lam.prepararTabla(tablaDispositivos, ScrollPanelDispositivos, orden, numeroFila,
				fase);
		PanelDispositivo.setVisible(false);

	}

	/**
	 * Opens the device-to-protocol window for the selected device's id, centred on screen.
	 */
	private void botonRelacionActionPerformed(ActionEvent evt) {
		RelacionAP rap = new RelacionAP(amSeleccionado.getIdAparatoMedicion());
		WindowUtils.centerOnScreen(rap);
		rap.setVisible(true);
	}

	/**
	 * Replaces the description of the selected value. The old record is found by device id and the
	 * clicked description, and both the old and the new record go to the update call. On success
	 * the editor closes; on failure it keeps focus for a retry.
	 */
	private void botonModificarValorActionPerformed(ActionEvent evt) {
		AparatoMedicion_ValorBD am_vbd = new AparatoMedicion_ValorBD();
		AparatoMedicion_Valor am_vv = am_vbd.obtenerAparatoMedicion_valor(
				amSeleccionado.getIdAparatoMedicion(), tablaValores.getValueAt(
						tablaValores.getSelectedRow(), 0).toString());
		AparatoMedicion_Valor am_vm = new AparatoMedicion_Valor();
		am_vm.setDescripcion(TextoValor.getText());
		am_vm.setIdAparatoMedicion(amSeleccionado.getIdAparatoMedicion());
		if (am_vbd.modificarAparatoMedicion_Valor(am_vm, am_vv)) {
			ListadoAparatoMedicion_Valor lam_v = new ListadoAparatoMedicion_Valor();
			lam_v.prepararTabla(tablaValores, ScrollPanelValores, amSeleccionado
					.getIdAparatoMedicion());
			TextoValor.setVisible(false);
			botonModificarValor.setVisible(false);
			botonBorrar.setVisible(false);
			botonAñadir.setText("Añadir");
		} else {
			TextoValor.grabFocus();
			TextoValor.selectAll();
		}
	}

	/**
	 * Loads the clicked device into the detail panel in edit mode. The row's marca, modelo and
	 * version are the lookup key, and the result becomes amSeleccionado along with its values and
	 * picture.
	 */
	private void tablaDispositivosMouseClicked(java.awt.event.MouseEvent evt) {
		if (tablaDispositivos.getSelectedRow() != -1) {
			PanelDispositivo.setVisible(true);
			((TitledBorder) this.PanelDispositivo.getBorder())
					.setTitle("Modificar Dispositivo de Medición");
			botonModificar.setVisible(true);
			botonEliminar.setVisible(true);
			botonGuardar.setVisible(false);
			AparatoMedicionBD ambd = new AparatoMedicionBD();
			AparatoMedicion am = new AparatoMedicion();
			am = ambd.obtenerAparatoMedicion(
					(String) tablaDispositivos.getValueAt(tablaDispositivos
							.getSelectedRow(), 0), (String) tablaDispositivos
							.getValueAt(tablaDispositivos.getSelectedRow(), 1),
					(String) tablaDispositivos.getValueAt(tablaDispositivos
							.getSelectedRow(), 2));
			TextoMarca.setText(am.getMarca());
			TextoModelo.setText(am.getModelo());
			TextoVersion.setText(am.getVersion());
			TextoImagen.setText(am.getImagen());
			// Stored picture names are resolved against the working directory's AparatosMedicion
			// folder.
			File imagenAparato = new File(curDir + File.separator + "AparatosMedicion" + File.separator
					+ am.getImagen());
			cargarImagen(imagenAparato);
			// Both fields point to the same file, so Modificar copies nothing unless Cargar later
			// changes imagenfondo.
			this.imagenfondo = imagenAparato;
			this.imagenSel = imagenAparato;
			amSeleccionado = am;
			ListadoAparatoMedicion_Valor lam_v = new ListadoAparatoMedicion_Valor();
			lam_v.prepararTabla(tablaValores, ScrollPanelValores, amSeleccionado
					.getIdAparatoMedicion());
			// The value editor is reset so that values from a previously selected device cannot be
			// edited against this one.
			botonAñadir.setText("Añadir");
			TextoValor.setVisible(false);
			botonModificarValor.setVisible(false);
			botonBorrar.setVisible(false);
			labelValores.setVisible(true);
			ScrollPanelValores.setVisible(true);
			botonAñadir.setVisible(true);
		}
		this.validate();
		this.repaint();
	}

	/**
	 * Opens the clicked value for editing: it shows the edit row with the description selected and
	 * puts Añadir back to its first step, so an earlier pending "Insertar" is dropped.
	 */
	private void tablaValoresMouseClicked(java.awt.event.MouseEvent evt) {
		TextoValor.setVisible(true);
		botonModificarValor.setVisible(true);
		botonBorrar.setVisible(true);
		botonAñadir.setText("Añadir");
		TextoValor.setText((String) tablaValores.getValueAt(tablaValores
				.getSelectedRow(), 0));
		TextoValor.grabFocus();
		TextoValor.selectAll();
		this.validate();
		this.repaint();
	}

	/**
	 * Hovering over the picture shows the magnifier hint.
	 */
	private void LabelFondoMouseEntered(java.awt.event.MouseEvent evt) {
		LabelLupa.setVisible(true);

	}

	/**
	 * The hint is hidden again when the pointer leaves the picture.
	 */
	private void LabelFondoMouseExited(java.awt.event.MouseEvent evt) {
		LabelLupa.setVisible(false);

	}

	/**
	 * Opens the enlarged view for amSeleccionado, which is the device last clicked, or the empty
	 * initial object if no row has been clicked yet.
	 */
	private void LabelFondoMouseClicked(java.awt.event.MouseEvent evt) {
		VAmpliar vamp = new VAmpliar(amSeleccionado);
		WindowUtils.centerOnScreen(vamp);
		vamp.setVisible(true);
	}

	// <editor-fold defaultstate="collapsed"
	// desc="Variables Declaration">//GEN-BEGIN:variables
	private javax.swing.JButton botonCargar;
	private javax.swing.JPanel PanelDispositivo;
	private javax.swing.JPanel PanelImagen;
	private javax.swing.JLayeredPane LayerPanel;
	private javax.swing.JScrollPane ScrollPanelDispositivos;
	private javax.swing.JScrollPane ScrollPanelValores;
	private javax.swing.JTextField TextoImagen;
	private javax.swing.JTextField TextoMarca;
	private javax.swing.JTextField TextoModelo;
	/**
	 * One text field serves both adding a new description and editing the selected one; the label
	 * on botonAñadir tells which of the two is active.
	 */
	private javax.swing.JTextField TextoValor;
	private javax.swing.JTextField TextoVersion;
	private javax.swing.JButton botonAdelante;
	private javax.swing.JButton botonAtras;
	/**
	 * Its label holds the add/insert state read by botonAñadirActionPerformed.
	 */
	private javax.swing.JButton botonAñadir;
	private javax.swing.JButton botonBorrar;
	private javax.swing.JButton botonBuscar;
	private javax.swing.JButton botonEliminar;
	private javax.swing.JButton botonGuardar;
	private javax.swing.JButton botonModificar;
	private javax.swing.JButton botonRelacion;
	private javax.swing.JButton botonModificarValor;
	private javax.swing.JButton botonNuevo;
	private javax.swing.JButton botonTodos;
	private javax.swing.JComboBox comboCriterio;
	/**
	 * Picture preview; its fixed bounds set the scaling size used by cargarImagen.
	 */
	private javax.swing.JLabel LabelFondo;
	private javax.swing.JLabel LabelLupa;
	private javax.swing.JLabel labelImagen;
	private javax.swing.JLabel labelMarca;
	private javax.swing.JLabel labelModelo;
	private javax.swing.JLabel labelTitulo;
	private javax.swing.JLabel labelValores;
	private javax.swing.JLabel labelVersion;
	/**
	 * Device list whose first three view columns form the lookup key for a selected device.
	 */
	private javax.swing.JTable tablaDispositivos;
	private javax.swing.JTable tablaValores;
	private javax.swing.JTextField textoBuscar;
	// End of variables declaration//GEN-END:variables

}
