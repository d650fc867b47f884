package interfaz.correctivos;

import basedatos.ClienteBD;
import basedatos.CorrectivoBD;
import basedatos.DatosInstaladorBD;
import basedatos.InstalacionBD;

import com.l2fprod.util.WindowUtils;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.PageSize;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfWriter;

import interfaz.instalaciones.PanelConCorrectivos;
import interfaz.instalaciones.VCorrectivos;
import interfaz.utilidades.ListadoCorrectivos;
import interfaz.utilidades.ListadoInstalaciones;
import interfaz.utilidades.ListadoMaquinas;
import interfaz.utilidades.Mail;
import interfaz.utilidades.TablaConfiguracionAPDF;
import interfaz.utilidades.TablaCorrectivosAPDF;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

import negocio.Cliente;
import negocio.Correctivo;
import negocio.DatosInstalador;
import negocio.Fecha;
import negocio.Instalacion;
import negocio.Mantenimiento;
import negocio.Maquina;

import utilidades.constantes.constantes;

/**
 * Panel Correctivos
 * 
 */
public class PanelCorrectivos extends JPanel implements PanelConCorrectivos {

	private static final long serialVersionUID = 106582147878322239L;

	// Numero de fila
	int numeroFila = 0;

	// Numero de registros por página
	int fase = constantes.NUM_REG;

	/**
	 * One instance per panel, used for the installer data when sending mail.
	 */
	private DatosInstaladorBD dInstBD = new DatosInstaladorBD();

	/**
	 * Constructor
	 */

	public PanelCorrectivos() {

		// All components must exist before the visibility calls below. GroupLayout gives no space
		// to hidden components, so the lower panels collapse until rows are clicked.
		initComponents();

		// correctivo
		botonVerCorrectivo.setVisible(false);
		botonModificarCorrectivo.setVisible(false);

		// Correctivo
		enviarMailCorrectivo.setVisible(false);

		// Correctivo
		botonBorrarCorrectivo.setVisible(false);

		// maquinas
		PanelMaquinasCorrectivo.setVisible(false);

		// OCULTAMOS LOS DETALLES PRINCIPALES
		PanelDetallesCorrectivos.setVisible(false);

		// Panel Correctivos
		PanelCorrectivos_2.setVisible(false);

		// Obtenemos el número total de instalaciones
		InstalacionBD ibd = new InstalacionBD();

		// Si el segmento es mayor que el numero de instalaciones en la BD se desactivan los
		// botonos de paginación
		if (fase >= ibd.numeroInstalaciones()) {
			// Desactivar los botonos de segmento
			botonAdelante.setEnabled(false);
			// "<<" starts disabled because the first page is at offset 0. ">>" is enabled only
			// when more than fase installations exist. Example: fase 10 with 10 rows gives one
			// page, with 11 rows two.
			botonAtras.setEnabled(false);

		} else {
			// Activar botón siguiente
			botonAdelante.setEnabled(true);
			// Desactivar botón anterior
			botonAtras.setEnabled(false);

		}

		// Endiende el listado de instalaciones y muestre los registros
		// correspondientes al segmento
		ListadoInstalaciones li = new ListadoInstalaciones();
		String orden = (String) comboCriterio.getSelectedItem();
		// The first page starts at offset 0 and is ordered by the combo's initial entry.
		li.prepararTabla(tablaInstalaciones, jScrollPane1, orden, numeroFila, fase);

	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	@SuppressWarnings("serial")
	private void initComponents() {

		// ***************************************************************************************************
		// PANEL INSTALACIONES
		// ***************************************************************************************************

		jScrollPane1 = new JScrollPane();
		tablaInstalaciones = new JTable();

		comboCriterio = new JComboBox<>();
		textoBuscar = new JTextField();
		botonBuscar = new JButton();
		botonTodos = new JButton();
		botonAtras = new JButton();
		botonAdelante = new JButton();

		// ***************************************************************************************************
		// PANEL CORRECTIVOS
		// ***************************************************************************************************

		PanelCorrectivos_2 = new JPanel();
		jScrollPane2 = new JScrollPane();
		tablaCorrectivos = new JTable();

		botonT = new JButton();
		botonA = new JButton();
		botonC = new JButton();
		botonF = new JButton();

		comboCriterioCorrectivos = new JComboBox<>();
		textoBuscarCorrectivos = new JTextField();
		botonBuscarCorrectivos = new JButton();

		botonImprimirCorrectivos = new JButton();

		// Correctivo
		enviarMailCorrectivo = new JButton();

		botonBorrarCorrectivo = new JButton();
		botonVerCorrectivo = new JButton();
		botonModificarCorrectivo = new JButton();
		botonNuevoCorrectivo = new JButton();

		// ***************************************************************************************************
		// PANEL DETALLES CORRECTIVOS
		// ***************************************************************************************************
		PanelDetallesCorrectivos = new JPanel();
		botonMaquinasCorrectivo = new JButton();
		botonMaterialesCorrectivo = new JButton();

		// ***************************************************************************************************
		// PANEL MAQUINAS
		// ***************************************************************************************************
		PanelMaquinasCorrectivo = new JPanel();
		scrollPaneMaquinasCorrectivo = new JScrollPane();
		tablaMaquinasCorrectivo = new JTable();
		botonModificarMaquinas = new JButton();

		// ****************************************************************************************************
		labelTitulo = new JLabel();
		labelTitulo.setFont(new Font("Arial", Font.BOLD, 18));
		labelTitulo.setForeground(new Color(0, 102, 153));
		labelTitulo.setHorizontalAlignment(SwingConstants.CENTER);
		labelTitulo.setText("Alta y Modificación de Correctivos");

		jScrollPane1.setBorder(BorderFactory.createTitledBorder(null, "Listado Instalaciones",
				TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font(
						"Arial", Font.BOLD, 12), new Color(0, 0, 0)));

		// Column order is fixed because handlers read values by column index.
		tablaInstalaciones.getTableHeader().setReorderingAllowed(false);
		// Ten empty placeholder rows until prepararTabla fills the table. canEdit needs one entry
		// per column; a shorter array would throw in isCellEditable.
		tablaInstalaciones.setModel(new DefaultTableModel(new Object[][] { { null, null, null },
				{ null, null, null }, { null, null, null }, { null, null, null },
				{ null, null, null }, { null, null, null }, { null, null, null },
				{ null, null, null }, { null, null, null }, { null, null, null } }, new String[] {
				"Instalación", "Cliente", "Fecha de alta" }) {

			private static final long serialVersionUID = 1912468640815688890L;
			boolean[] canEdit = new boolean[] { false, false, false };

			// Every entry is false, so no cell can be edited in place. Changes go only through the
			// buttons.
			public boolean isCellEditable(int rowIndex, int columnIndex) {
				return canEdit[columnIndex];
			}
		});

		tablaInstalaciones.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent evt) {
				tablaInstalacionesMouseClicked(evt);
			}
		});

		jScrollPane1.setViewportView(tablaInstalaciones);

		// The selected entry is passed as is to InstalacionBD as the sort or search criterion, so
		// renaming an entry changes the value sent there.
		comboCriterio.setModel(new DefaultComboBoxModel<String>(new String[] { "Dirección",
				"Instalación", "Cliente", "Fecha Alta" }));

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

		PanelCorrectivos_2.setBorder(BorderFactory.createTitledBorder(null, "Correctivos",
				TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font(
						"Arial", Font.BOLD, 12), new Color(0, 0, 0)));

		tablaCorrectivos.getTableHeader().setReorderingAllowed(false);
		// Four placeholder rows and six columns. canEdit below must keep six entries.
		tablaCorrectivos.setModel(new DefaultTableModel(new Object[][] { { null, null, null, null,
				null, null }, { null, null, null, null, null, null },
				{ null, null, null, null, null, null }, { null, null, null, null, null, null } },
				new String[] { "Número", "Fecha Apertura", "Técnico", "Importe", "Instalación",
						"Cliente" }) {

			private static final long serialVersionUID = -7456725083919665661L;
			boolean[] canEdit = new boolean[] { false, false, false, false, false, false };

			public boolean isCellEditable(int rowIndex, int columnIndex) {
				return canEdit[columnIndex];
			}
		});
		tablaCorrectivos.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent evt) {
				tablaCorrectivosMouseClicked(evt);
			}
		});
		jScrollPane2.setViewportView(tablaCorrectivos);

		// Minimum, preferred and maximum widths are equal, which fixes the first four columns.
		// Instalación and Cliente take whatever width is left.
		tablaCorrectivos.getColumnModel().getColumn(0).setMinWidth(50);
		tablaCorrectivos.getColumnModel().getColumn(0).setPreferredWidth(50);
		tablaCorrectivos.getColumnModel().getColumn(0).setMaxWidth(50);
		tablaCorrectivos.getColumnModel().getColumn(1).setMinWidth(100);
		tablaCorrectivos.getColumnModel().getColumn(1).setPreferredWidth(100);
		tablaCorrectivos.getColumnModel().getColumn(1).setMaxWidth(100);
		tablaCorrectivos.getColumnModel().getColumn(2).setMinWidth(150);
		tablaCorrectivos.getColumnModel().getColumn(2).setPreferredWidth(150);
		tablaCorrectivos.getColumnModel().getColumn(2).setMaxWidth(150);
		tablaCorrectivos.getColumnModel().getColumn(3).setMinWidth(100);
		tablaCorrectivos.getColumnModel().getColumn(3).setPreferredWidth(100);
		tablaCorrectivos.getColumnModel().getColumn(3).setMaxWidth(100);

		botonT.setText("T");
		botonT.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				botonTActionPerformed(evt);
			}
		});

		botonA.setText("A");
		botonA.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				botonAActionPerformed(evt);
			}
		});

		botonC.setText("C");
		botonC.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				botonCActionPerformed(evt);
			}
		});

		botonF.setText("F");
		botonF.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				botonFActionPerformed(evt);
			}
		});

		// The selected entry is passed as is to CorrectivoBD as the search field.
		comboCriterioCorrectivos.setModel(new DefaultComboBoxModel<String>(new String[] { "Número",
				"Fecha Apertura", "Técnico", "Importe" }));

		botonBuscarCorrectivos.setText("Buscar");
		botonBuscarCorrectivos.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				botonBuscarCorrectivosActionPerformed(evt);
			}
		});

		botonImprimirCorrectivos.setText("Imprimir");
		botonImprimirCorrectivos.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				botonImprimirCorrectivosActionPerformed(evt);
			}
		});

		// Correctivo
		enviarMailCorrectivo.setText("Mail");
		enviarMailCorrectivo.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				enviarMailCorrectivoActionPerformed(evt);
			}
		});

		// Correctivo
		botonBorrarCorrectivo.setText("Borrar");
		botonBorrarCorrectivo.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				botonBorrarCorrectivoActionPerformed(evt);
			}
		});

		// Correctivo
		botonVerCorrectivo.setText("Ver");
		botonVerCorrectivo.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				botonVerCorrectivoActionPerformed(evt);
			}
		});

		// Correctivo
		botonModificarCorrectivo.setText("Modificar");
		botonModificarCorrectivo.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				botonModificarCorrectivoActionPerformed(evt);
			}
		});

		// Correctivo
		botonNuevoCorrectivo.setText("Nuevo");
		botonNuevoCorrectivo.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				botonNuevoCorrectivoActionPerformed(evt);
			}
		});

		// Panel Detalles Correctivos
		PanelDetallesCorrectivos.setBorder(BorderFactory.createTitledBorder(null,
				"Detalles Correctivo", TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION, new Font("Arial", Font.BOLD, 12), new Color(0, 0, 0)));

		// Correctivos Maquinas
		botonMaquinasCorrectivo.setText("Máquinas");
		botonMaquinasCorrectivo.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				botonMaquinasCorrectivoActionPerformed(evt);
			}
		});

		// Correctivos Materiales
		botonMaterialesCorrectivo.setText("Materiales");
		botonMaterialesCorrectivo.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				botonMaterialesCorrectivoActionPerformed(evt);
			}
		});

		GroupLayout PanelDetallesCorrectivosLayout = new GroupLayout(PanelDetallesCorrectivos);
		PanelDetallesCorrectivos.setLayout(PanelDetallesCorrectivosLayout);
		// The 715 to Short.MAX_VALUE container gap keeps both detail buttons on the left.
		PanelDetallesCorrectivosLayout.setHorizontalGroup(PanelDetallesCorrectivosLayout
				.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
						PanelDetallesCorrectivosLayout.createSequentialGroup()
								.addComponent(botonMaquinasCorrectivo).addPreferredGap(
										LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(botonMaterialesCorrectivo).addContainerGap(715,
										Short.MAX_VALUE)));

		PanelDetallesCorrectivosLayout
				.setVerticalGroup(PanelDetallesCorrectivosLayout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								PanelDetallesCorrectivosLayout.createSequentialGroup()
										.addGroup(
												PanelDetallesCorrectivosLayout.createParallelGroup(
														GroupLayout.Alignment.BASELINE).addComponent(
														botonMaquinasCorrectivo).addComponent(
														botonMaterialesCorrectivo)).addContainerGap(
												GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

		PanelMaquinasCorrectivo
				.setBorder(BorderFactory.createTitledBorder(null, "Maquinas Correctivo",
						TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION,
						new Font("Arial", Font.BOLD, 12), new Color(0, 0, 0)));

		tablaMaquinasCorrectivo.getTableHeader().setReorderingAllowed(false);
		// A single "Máquina" column. canEdit must keep one entry.
		tablaMaquinasCorrectivo.setModel(new DefaultTableModel(new Object[][] { { null }, { null },
				{ null }, { null } }, new String[] { "Máquina" }) {
			private static final long serialVersionUID = -2879713525670514842L;
			boolean[] canEdit = new boolean[] { false };

			public boolean isCellEditable(int rowIndex, int columnIndex) {
				return canEdit[columnIndex];
			}
		});
		scrollPaneMaquinasCorrectivo.setViewportView(tablaMaquinasCorrectivo);

		// Opens the machine editor for the current installation and correctivo.
		botonModificarMaquinas.setText("Modificar");
		botonModificarMaquinas.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				botonModificarMaquinasActionPerformed(evt);
			}
		});

		GroupLayout PanelMaquinasCorrectivoLayout = new GroupLayout(PanelMaquinasCorrectivo);
		PanelMaquinasCorrectivo.setLayout(PanelMaquinasCorrectivoLayout);
		PanelMaquinasCorrectivoLayout
				.setHorizontalGroup(PanelMaquinasCorrectivoLayout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								PanelMaquinasCorrectivoLayout
										.createSequentialGroup()
										.addGroup(
												PanelMaquinasCorrectivoLayout
														.createParallelGroup(GroupLayout.Alignment.LEADING)
														.addComponent(scrollPaneMaquinasCorrectivo,
																GroupLayout.DEFAULT_SIZE, 869,
																Short.MAX_VALUE)
														.addGroup(
																GroupLayout.Alignment.TRAILING,
																PanelMaquinasCorrectivoLayout
																		.createSequentialGroup()
																		.addContainerGap(794,
																				Short.MAX_VALUE)
																		.addComponent(
																				botonModificarMaquinas)))
										.addContainerGap()));
		PanelMaquinasCorrectivoLayout.setVerticalGroup(PanelMaquinasCorrectivoLayout
				.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
						PanelMaquinasCorrectivoLayout.createSequentialGroup()
								.addComponent(scrollPaneMaquinasCorrectivo,
										GroupLayout.PREFERRED_SIZE, 94, GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(botonModificarMaquinas)));

		GroupLayout PanelCorrectivosLayout = new GroupLayout(PanelCorrectivos_2);
		PanelCorrectivos_2.setLayout(PanelCorrectivosLayout);
		// The RELATED gap of 32 to Short.MAX_VALUE between Mail and Borrar takes all spare width.
		// It keeps filter, search, print and mail on the left and the record actions on the right.
		PanelCorrectivosLayout
				.setHorizontalGroup(PanelCorrectivosLayout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								PanelCorrectivosLayout.createSequentialGroup().addComponent(botonT)
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(botonA)
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(botonC)
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(botonF)
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(comboCriterioCorrectivos,
												GroupLayout.PREFERRED_SIZE, 108,
												GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(textoBuscarCorrectivos,
												GroupLayout.PREFERRED_SIZE, 106,
												GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(botonBuscarCorrectivos)
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(botonImprimirCorrectivos)
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(enviarMailCorrectivo)
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED,
												32, Short.MAX_VALUE).addComponent(
												botonBorrarCorrectivo)
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(botonVerCorrectivo)
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(botonModificarCorrectivo)
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(botonNuevoCorrectivo))
						.addComponent(jScrollPane2, GroupLayout.Alignment.TRAILING,
								GroupLayout.DEFAULT_SIZE, 905, Short.MAX_VALUE)
						.addGroup(
								PanelCorrectivosLayout.createSequentialGroup().addComponent(
										PanelMaquinasCorrectivo, GroupLayout.DEFAULT_SIZE,
										GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addContainerGap())
						.addGroup(
								PanelCorrectivosLayout.createSequentialGroup().addComponent(
										PanelDetallesCorrectivos, GroupLayout.DEFAULT_SIZE,
										GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addContainerGap()));
		PanelCorrectivosLayout
				.setVerticalGroup(PanelCorrectivosLayout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								PanelCorrectivosLayout
										.createSequentialGroup()
										.addComponent(jScrollPane2, GroupLayout.PREFERRED_SIZE, 91,
												GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												PanelCorrectivosLayout
														.createParallelGroup(GroupLayout.Alignment.BASELINE)
														.addComponent(botonNuevoCorrectivo)
														.addComponent(botonModificarCorrectivo)
														.addComponent(botonVerCorrectivo)
														.addComponent(botonBorrarCorrectivo)
														.addComponent(botonT)
														.addComponent(botonA)
														.addComponent(botonC)
														.addComponent(botonF)
														.addComponent(comboCriterioCorrectivos,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(textoBuscarCorrectivos,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(botonBuscarCorrectivos)
														.addComponent(botonImprimirCorrectivos)
														.addComponent(enviarMailCorrectivo))
										.addGap(21, 21, 21)
										.addComponent(PanelDetallesCorrectivos,
												GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addGap(18, 18, 18)
										.addComponent(PanelMaquinasCorrectivo,
												GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		// The 470 to Short.MAX_VALUE gap before "<<" pushes the paging buttons to the right edge.
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(
						layout.createSequentialGroup()
								.addContainerGap()
								.addGroup(
										layout.createParallelGroup(GroupLayout.Alignment.LEADING)
												.addComponent(PanelCorrectivos_2,
														GroupLayout.DEFAULT_SIZE,
														GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
												.addComponent(jScrollPane1,
														GroupLayout.DEFAULT_SIZE, 921,
														Short.MAX_VALUE)
												.addGroup(
														layout.createSequentialGroup()
																.addComponent(
																		comboCriterio,
																		GroupLayout.PREFERRED_SIZE,
																		GroupLayout.DEFAULT_SIZE,
																		GroupLayout.PREFERRED_SIZE)
																.addPreferredGap(
																		LayoutStyle.ComponentPlacement.RELATED)
																.addComponent(textoBuscar,
																		GroupLayout.PREFERRED_SIZE,
																		126,
																		GroupLayout.PREFERRED_SIZE)
																.addPreferredGap(
																		LayoutStyle.ComponentPlacement.RELATED)
																.addComponent(botonBuscar)
																.addPreferredGap(
																		LayoutStyle.ComponentPlacement.RELATED)
																.addComponent(botonTodos)
																.addPreferredGap(
																		LayoutStyle.ComponentPlacement.RELATED,
																		470, Short.MAX_VALUE)
																.addComponent(botonAtras)
																.addPreferredGap(
																		LayoutStyle.ComponentPlacement.RELATED)
																.addComponent(botonAdelante))
												.addComponent(labelTitulo))
								.addContainerGap()));
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(
						layout.createSequentialGroup()
								.addContainerGap()
								.addComponent(labelTitulo)
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 190,
										GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
								.addGroup(
										layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
												.addComponent(comboCriterio,
														GroupLayout.PREFERRED_SIZE,
														GroupLayout.DEFAULT_SIZE,
														GroupLayout.PREFERRED_SIZE)
												.addComponent(textoBuscar,
														GroupLayout.PREFERRED_SIZE,
														GroupLayout.DEFAULT_SIZE,
														GroupLayout.PREFERRED_SIZE)
												.addComponent(botonBuscar).addComponent(botonTodos)
												.addComponent(botonAtras)
												.addComponent(botonAdelante))
								.addGap(18, 18, 18)
								.addComponent(PanelCorrectivos_2, GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
	}

	/**
	 * The field is compared with "" exactly, so a text of spaces is still sent as a search. An
	 * empty field clears the installation table and hides the correctivos panel, so nothing from
	 * an old listing stays selectable.
	 */
	private void botonBuscarActionPerformed(ActionEvent evt) {

		botonAdelante.setVisible(true);
		botonAtras.setVisible(true);

		// Si el campo de búsqueda no esta vacio muestra el resultado de la
		// búsqueda

		// Si el campo de búsqueda está vacio
		if ((textoBuscar.getText()).equals("")) {
			// Ocultar el panel de los correctivos
			PanelCorrectivos_2.setVisible(false);

			// Obtenemos el modelo de la tabla
			DefaultTableModel modelo = (DefaultTableModel) tablaInstalaciones.getModel();

			// Vaciamos la tabla de instalaciones
			while (modelo.getRowCount() > 0) {
				// Removes row 0 until no rows remain, clearing the table.
				modelo.removeRow(0);
			}

			// Mostramos un aviso diciendo que debe rellenar el campo de
			// búsqueda
			JOptionPane.showMessageDialog(this, "No ha rellenado el campo de busqueda", "Aviso",
					JOptionPane.INFORMATION_MESSAGE);
		}
		// Sino se realiza la búsqueda pedida
		else {

			// mostramos el resultado de la búsqueda
			if (mostrarInstalacionesBusqueda((String) (comboCriterio.getSelectedItem()),
					textoBuscar.getText())) {

				// Obtenemos el número total de instalaciones de la búsqueda
				InstalacionBD ibd = new InstalacionBD();

				// Comprobamos el total de instalaciones que si es mayor al numero de resultados se
				// deshabilita el botón siguiente
				String orden = (String) comboCriterio.getSelectedItem();
				// Pagination is needed only when the matches exceed one page. Example: with fase
				// 10, exactly 10 matches still disables ">>".
				if (fase >= ibd.numeroInstalaciones(orden, textoBuscar.getText())) {
					// Desactivar los botonos de segmento
					botonAdelante.setEnabled(false);
					botonAtras.setEnabled(false);

				} else {
					// Activar botón siguiente
					botonAdelante.setEnabled(true);
					botonAtras.setEnabled(false);

				}

				// Se inicializa el numero fila
				numeroFila = 0;

			} else {
				// No match: the installation table has already been refilled with the empty
				// result, and the correctivos panel is hidden.
				JOptionPane.showMessageDialog(this,
						"No hay ninguna instalación para dicha búsqueda", "No hay coincidencias",
						JOptionPane.INFORMATION_MESSAGE);

				PanelCorrectivos_2.setVisible(false);

				// Sin resultados no hay páginas que recorrer
				numeroFila = 0;
				botonAdelante.setEnabled(false);
				botonAtras.setEnabled(false);

			}

		}

		// Se pinta la tabla actulizada
		this.validate();
		this.repaint();
	}

	/**
	 * Muestra las instalaciones correspondientes a la busqueda pulsada
	 * 
	 * @param campo
	 * @param concepto
	 * @return true si la búsqueda devuelve alguna instalación
	 */
	public boolean mostrarInstalacionesBusqueda(String campo, String concepto) {
		InstalacionBD ibd = new InstalacionBD();

		// creamos objeto vector
		Vector<Object> v = null;

		// Se enciende el listado de instalaciones correspondientes a la búsqueda
		numeroFila = 0;
		v = ibd.listadoInstalaciones(campo, concepto, numeroFila, fase);
		// Leaves numeroFila one page ahead, at fase rather than 0. When the search finds rows,
		// botonBuscarActionPerformed sets it back to 0, which is the offset the paging buttons
		// start from.
		numeroFila = numeroFila + fase;
		ListadoInstalaciones li = new ListadoInstalaciones();
		li.prepararTabla(tablaInstalaciones, jScrollPane1, v);

		// True when the first page of the search holds at least one installation.
		if (v.size() != 0) {
			return true;
		}
		return false;
	}

	/**
	 * Resets to the unfiltered first page. The search field is cleared because the paging buttons
	 * treat an empty field as "no filter".
	 */
	private void botonTodosActionPerformed(ActionEvent evt) {

		// Ocultar el panel de los correctivos
		PanelCorrectivos_2.setVisible(false);

		botonAdelante.setVisible(true);
		botonAtras.setVisible(true);

		// Eliminamos el contenido del campo de búsqueda
		textoBuscar.setText("");

		// Obtenemos el número total de instalaciones
		InstalacionBD ibd = new InstalacionBD();

		// Si el segmento es mayor que el numero de instalaciones en la BD se
		// desactivan los
		// botonos de paginación
		if (fase >= ibd.numeroInstalaciones()) {
			// Desactivar los botonos de segmento
			botonAdelante.setEnabled(false);
			botonAtras.setEnabled(false);

		} else {
			// Activar botón siguiente
			botonAdelante.setEnabled(true);
			botonAtras.setEnabled(false);

		}

		// Endiende el listado de instalaciones y muestre los registros
		// correspondientes al segmento
		ListadoInstalaciones li = new ListadoInstalaciones();
		// Back to offset 0 so the next ">>" moves to the second page.
		numeroFila = 0;

		// Mostramos las primeras instalaciones correpondientes al segmento
		String orden = (String) comboCriterio.getSelectedItem();
		li.prepararTabla(tablaInstalaciones, jScrollPane1, orden, numeroFila, fase);

		// Pintamos la tabla actualizada
		this.validate();
		this.repaint();
	}

	/**
	 * numeroFila is the offset of the first row on screen and fase is the page size. Paging
	 * forward adds one page to the offset. An empty search field pages through every installation;
	 * otherwise the field is read again here, so the filter applied is whatever the field holds
	 * now. Example: with fase 10 and 25 matches, the pages start at 0, 10 and 20. At 10, 10 + 10 =
	 * 20 < 25 keeps ">>" enabled. At 20, 30 >= 25 disables it.
	 */
	private void botonAdelanteActionPerformed(ActionEvent evt) {

		// Ocultar el panel de los correctivos
		PanelCorrectivos_2.setVisible(false);

		// Obtenemos el número total de instalaciones
		InstalacionBD ibd = new InstalacionBD();

		// variable que almacena el orden del comboBox
		String orden = (String) comboCriterio.getSelectedItem();

		// variable que almacena el valor del campo de búsqueda
		String concepto = textoBuscar.getText();

		// se suman al número de fila el segmento
		numeroFila = numeroFila + fase;

		// se enciende un listado de instalaciones
		ListadoInstalaciones li = new ListadoInstalaciones();

		// Mostramos el resultado siguiente de la búsqueda
		if ((concepto).equals("")) {

			// Unfiltered page. Its ">>" check below compares against the total number of
			// installations.
			li.prepararTabla(tablaInstalaciones, jScrollPane1, orden, numeroFila, fase);
			// Activamos el botón Atrás
			botonAtras.setEnabled(true);

			// Si el total de instalaciones está comprendido entre el
			// segmento no se activa el botón Siguiente
			if ((numeroFila + fase) >= ibd.numeroInstalaciones()) {
				// Desactivamos el botón Siguiente
				botonAdelante.setEnabled(false);
			}

		} else {
			// creamos objeto vector
			Vector<Object> v = ibd.listadoInstalaciones(orden, concepto, numeroFila, fase);

			// Activamos el botón Atrás
			botonAtras.setEnabled(true);

			// Si el total de instalaciones está comprendido entre el
			// segmento no se activa el botón Siguiente
			if ((numeroFila + fase) >= ibd.numeroInstalaciones(orden, concepto)) {
				// Desactivamos el botón Siguiente
				botonAdelante.setEnabled(false);
			}

			// The row count checked above is the filtered count from numeroInstalaciones(orden,
			// concepto), not the total.
			li.prepararTabla(tablaInstalaciones, jScrollPane1, v);

		}

		// Pintamos la tabla actualizada
		this.validate();
		this.repaint();
	}

	/**
	 * Paging back subtracts one page. "<<" is disabled exactly when the offset returns to 0. ">>"
	 * is always re-enabled because there is again at least one page after this one.
	 */
	private void botonAtrasActionPerformed(ActionEvent evt) {

		// Ocultar el panel de los correctivos
		PanelCorrectivos_2.setVisible(false);

		// Obtenemos el número total de instalaciones
		InstalacionBD ibd = new InstalacionBD();

		// variable que almacena el orden del comboBox
		String orden = (String) comboCriterio.getSelectedItem();

		// variable que almacena el valor del campo de búsqueda
		String concepto = textoBuscar.getText();

		// se restan al número de fila el segmento
		numeroFila = numeroFila - fase;

		// se enciende un listado de instalaciones y muestra el número de registros
		// correspondiente al segmento
		ListadoInstalaciones li = new ListadoInstalaciones();

		// Mostramos el resultado anterior de la búsqueda
		if ((concepto).equals("")) {
			// Same unfiltered listing as the constructor, starting at the reduced offset.
			li.prepararTabla(tablaInstalaciones, jScrollPane1, orden, numeroFila, fase);

			// Activamos el botón Siguiente
			botonAdelante.setEnabled(true);

			// Si estamos en el primer resultado de la búsqueda no se activa el botón Atras
			if (numeroFila == 0) {

				// Desactivamos el botón Atrás
				botonAtras.setEnabled(false);
			}
		}
		// Mostramos el resultado anterior de la búsqueda
		else {

			// Buscamos el campo introducido
			Vector<Object> v = ibd.listadoInstalaciones(orden, concepto, numeroFila, fase);

			// Activamos el botón Siguiente
			botonAdelante.setEnabled(true);

			// Si estamos en el primer resultado de la búsqueda no se activa el botón Atras
			if (numeroFila == 0) {
				// Desactivamos el botón Atrás
				botonAtras.setEnabled(false);
			}
			// encendemos la lista filtrada
			li.prepararTabla(tablaInstalaciones, jScrollPane1, v);

		}

		this.validate();
		this.repaint();
	}

	/**
	 * Column 0 of the selected row must parse as an int id, or parseInt throws. After the deletion
	 * the full list of ic is reloaded, whatever filter (T, A, C, F or a search) was showing
	 * before.
	 */
	private void botonBorrarCorrectivoActionPerformed(ActionEvent evt) {

		// sin correctivo seleccionado no hay nada que borrar
		if (tablaCorrectivos.getSelectedRow() == -1) {
			// getSelectedRow() is -1 when no row is selected, so nothing is sent to the database.
			return;
		}

		// creamos el objeto correctivoBD
		CorrectivoBD cbd = new CorrectivoBD();

		// damos de baja al correctivo seleccionado
		cbd.bajaCorrectivo(Integer.parseInt(tablaCorrectivos.getValueAt(tablaCorrectivos.getSelectedRow(),
				0).toString()));

		cv = null;

		// ocultamos los detalles del correctivo borrado y listamos todos los de la instalacion,
		// como el boton T
		botonTActionPerformed(evt);
	}

	/**
	 * Opens the editor for cv, the correctivo last clicked, only while a row is still selected.
	 */
	private void botonModificarCorrectivoActionPerformed(ActionEvent evt) {

		if (tablaCorrectivos.getSelectedRow() != -1) {
			VCorrectivos vc = new VCorrectivos("Modificación", ic.getIdInstalacion(), this, cv);
			// Centrar ventana la aplicacion
			WindowUtils.centerOnScreen(vc);

			// encedemos la ventana de modificacion
			vc.setVisible(true);
		}

	}

	private void botonVerCorrectivoActionPerformed(ActionEvent evt) {

		if (tablaCorrectivos.getSelectedRow() != -1) {
			VCorrectivos vc = new VCorrectivos("Ver", ic.getIdInstalacion(), this, cv);
			// Centrar ventana la aplicacion
			WindowUtils.centerOnScreen(vc);

			// encedemos la ventana del correctivo
			vc.setVisible(true);
		}

	}

	private void botonNuevoCorrectivoActionPerformed(ActionEvent evt) {

		// Alta is always available once an installation is chosen. ic's id sets the installation
		// the new correctivo belongs to.
		VCorrectivos vc = new VCorrectivos("Alta", ic.getIdInstalacion(), this, cv);
		// Centrar ventana la aplicacion
		WindowUtils.centerOnScreen(vc);

		// encedemos la ventana de alta
		vc.setVisible(true);

	}

	/**
	 * T, A, C and F list all, open, closed and invoiced correctivos of ic. Each one first hides
	 * the per-record widgets, because the new list drops the selection they belong to.
	 */
	private void botonTActionPerformed(ActionEvent evt) {

		// ocultamos los detalles
		botonVerCorrectivo.setVisible(false);
		botonModificarCorrectivo.setVisible(false);

		// Correctivo
		enviarMailCorrectivo.setVisible(false);

		// Correctivo
		botonBorrarCorrectivo.setVisible(false);

		// ocultamos los detalles
		PanelDetallesCorrectivos.setVisible(false);

		// maquinas
		PanelMaquinasCorrectivo.setVisible(false);

		// creamos el objeto correctivoBD
		CorrectivoBD cbd = new CorrectivoBD();

		// creamos objeto vector
		Vector<Object> v = null;

		// obtenemos el listado de todos los correctivos de la instalacion
		v = cbd.listadoCorrectivosInstalacion(ic);

		// se enciende el listado de correctivos
		ListadoCorrectivos lc = new ListadoCorrectivos();

		// Mostramos los correctivos en la tabla
		lc.prepararTabla(tablaCorrectivos, jScrollPane2, v);
	}

	private void botonAActionPerformed(ActionEvent evt) {
		// ocultamos los detalles
		botonVerCorrectivo.setVisible(false);
		botonModificarCorrectivo.setVisible(false);

		// Correctivo
		enviarMailCorrectivo.setVisible(false);

		// Correctivo
		botonBorrarCorrectivo.setVisible(false);

		// ocultamos los detalles
		PanelDetallesCorrectivos.setVisible(false);

		// maquinas
		PanelMaquinasCorrectivo.setVisible(false);

		// creamos el objeto correctivoBD
		CorrectivoBD cbd = new CorrectivoBD();

		// creamos objeto vector
		Vector<Object> v = null;

		// obtenemos el listado de correctivos abiertos de la instalacion
		v = cbd.listadoCorrectivosInstalacionAbiertos(ic);

		// se enciende el listado de correctivos
		ListadoCorrectivos lc = new ListadoCorrectivos();

		// Mostramos los correctivos en la tabla
		lc.prepararTabla(tablaCorrectivos, jScrollPane2, v);

	}

	private void botonCActionPerformed(ActionEvent evt) {
		// ocultamos los detalles

		botonVerCorrectivo.setVisible(false);
		botonModificarCorrectivo.setVisible(false);

		// Correctivo
		enviarMailCorrectivo.setVisible(false);

		// Correctivo
		botonBorrarCorrectivo.setVisible(false);

		// ocultamos los detalles
		PanelDetallesCorrectivos.setVisible(false);

		// maquinas
		PanelMaquinasCorrectivo.setVisible(false);

		// creamos el objeto correctivoBD
		CorrectivoBD cbd = new CorrectivoBD();

		// creamos objeto vector
		Vector<Object> v = null;

		// obtenemos el listado de correctivos cerrados de la instalacion
		v = cbd.listadoCorrectivosInstalacionCerrados(ic);

		// se enciende el listado de correctivos
		ListadoCorrectivos lc = new ListadoCorrectivos();

		// Mostramos los correctivos en la tabla
		lc.prepararTabla(tablaCorrectivos, jScrollPane2, v);

	}

	private void botonFActionPerformed(ActionEvent evt) {
		// ocultamos los detalles

		botonVerCorrectivo.setVisible(false);
		botonModificarCorrectivo.setVisible(false);

		// Correctivo
		enviarMailCorrectivo.setVisible(false);

		// Correctivo
		botonBorrarCorrectivo.setVisible(false);

		// ocultamos los detalles
		PanelDetallesCorrectivos.setVisible(false);

		// maquinas
		PanelMaquinasCorrectivo.setVisible(false);

		// creamos el objeto correctivoBD
		CorrectivoBD cbd = new CorrectivoBD();

		// creamos objeto vector
		Vector<Object> v = null;

		// obtenemos el listado de correctivos facturados de la instalacion
		v = cbd.listadoCorrectivosInstalacionFacturados(ic);

		// se enciende el listado de correctivos
		ListadoCorrectivos lc = new ListadoCorrectivos();

		// Mostramos los correctivos en la tabla
		lc.prepararTabla(tablaCorrectivos, jScrollPane2, v);
	}

	/**
	 * Hides the per-record widgets first, because the search replaces the list and the previous
	 * selection no longer applies.
	 */
	private void botonBuscarCorrectivosActionPerformed(ActionEvent evt) {
		// ocultamos los detalles
		botonVerCorrectivo.setVisible(false);
		botonModificarCorrectivo.setVisible(false);

		// Correctivo
		enviarMailCorrectivo.setVisible(false);

		// Correctivo
		botonBorrarCorrectivo.setVisible(false);

		// ocultamos los detalles
		PanelDetallesCorrectivos.setVisible(false);

		// maquinas
		PanelMaquinasCorrectivo.setVisible(false);

		// mostramos el resultado de la búsqueda
		if (mostrarCorrectivosBusqueda((String) (comboCriterioCorrectivos.getSelectedItem()),
				textoBuscarCorrectivos.getText(), ic)) {
		} else {
			// No match: after the notice the full list of the installation is restored, so the
			// table is never left empty by a failed search.
			JOptionPane.showMessageDialog(this, "No hay ningún correctivo para dicha búsqueda",
					"No hay coincidencias", JOptionPane.INFORMATION_MESSAGE);

			// creamos el objeto correctivoBD
			CorrectivoBD cbd = new CorrectivoBD();

			// creamos objeto vector
			Vector<Object> v = null;

			// obtenemos el listado de correctivos de la instalacion
			v = cbd.listadoCorrectivosInstalacion(ic);

			// se enciende el listado de correctivos
			ListadoCorrectivos lc = new ListadoCorrectivos();

			// Mostramos los correctivos en la tabla
			lc.prepararTabla(tablaCorrectivos, jScrollPane2, v);

		}

	}

	/**
	 * Muestra los correctivos correspondientes a la busqueda pulsada
	 * 
	 * @param campo
	 * @param concepto
	 * @param i
	 * @return true si la búsqueda devuelve algún correctivo
	 */
	public boolean mostrarCorrectivosBusqueda(String campo, String concepto, Instalacion i) {

		// creamos el objeto correctivoBD
		CorrectivoBD cbd = new CorrectivoBD();

		// creamos objeto vector
		Vector<Object> v = null;

		// obtenemos el listado de correctivos de la instalacion que cumplen la búsqueda
		v = cbd.listadoCorrectivosInstalacion(i, campo, concepto);

		// se enciende el listado de correctivos
		ListadoCorrectivos lc = new ListadoCorrectivos();

		// Mostramos los correctivos en la tabla
		lc.prepararTabla(tablaCorrectivos, jScrollPane2, v);

		// An empty result still replaces the table contents, so the caller decides what to show
		// instead.
		if (v.size() != 0) {
			return true;
		}
		return false;
	}

	/**
	 * GENERAR PDF DEL LISTADO DE CORRECTIVOS DE LA INSTALACION
	 * 
	 * @param evt
	 */
	private void botonImprimirCorrectivosActionPerformed(ActionEvent evt) {

		// Creamos el documento con tamaño A4
		Document document = new Document(PageSize.A4);

		// encendemos el nombre del pdf
		String nombreFichero = "";

		boolean generado = true;

		// The relative file name is resolved against the working directory. FileOutputStream
		// truncates an existing file, so printing the same installation twice on one day
		// overwrites the earlier PDF. The configuration table is written before the correctivo
		// table, which sets their order in the document.
		try {
			// creamos el nombre del fichero con la fecha de hoy
			nombreFichero = "Listado Correctivos Instalacion "
					+ ic.getNombreInstalacion()
					+ " "
					+ Fecha.fechaHoy().toStringConGuiones()
					+ ".pdf";

			// Asociamos el documento al fichero pdf
			PdfWriter.getInstance(document, new FileOutputStream(nombreFichero));

			// Abrir el documento
			document.open();

			// Objeto para ttabla para rellenarla de información
			TablaConfiguracionAPDF tconfapdf = new TablaConfiguracionAPDF();
			// Imprimimos en el pdf la tabla de configuración
			tconfapdf.imprimirTablaPDF(document);

			// Objeto para ttabla para rellenarla de información
			TablaCorrectivosAPDF tcoapdf = new TablaCorrectivosAPDF();
			// Imprimimos en el pdf la tabla de correctivos de la instalación
			tcoapdf.imprimirTablaPDF(document, ic);

			// Salto de línea
			document.add(new Phrase("\n"));

		} catch (DocumentException de) {
			// Failures are printed and reported. document.close() below still runs, and the viewer
			// is not launched.
			System.err.println(de.getMessage());
			generado = false;
		} catch (IOException ioe) {
			System.err.println(ioe.getMessage());
			generado = false;
		}

		// Cerrar el documento
		document.close();

		if (!generado) {
			JOptionPane.showMessageDialog(this, "No se ha podido generar el PDF", "Error",
					JOptionPane.ERROR_MESSAGE);
			return;
		}

		// "Ver el pdf"
		try {
			// rundll32 with url.dll,FileProtocolHandler opens the file in the program Windows
			// associates with PDFs. Where rundll32 cannot be started, exec throws IOException,
			// which is caught below.
			Runtime.getRuntime().exec(
					"rundll32 url.dll,FileProtocolHandler " + nombreFichero);

		} catch (IOException ex) {
			ex.printStackTrace();
		}

	}

	/**
	 * CREAR PDF DE UN RESUMEN DE PARTE DE UN CORRECTIVO Y ENVIARLO POR MAIL
	 * 
	 * @param evt
	 */
	private void enviarMailCorrectivoActionPerformed(ActionEvent evt) {

		// AVISO ENVIAR MAIL
		int resp = JOptionPane.showConfirmDialog(this,
				"¿Desea enviar por email el resumen del parte de este correctivo?",
				"Elija una opción", JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
		// Only OK builds and sends the mail. Cancel or closing the dialog shows the "not sent"
		// notice.
		if (resp == JOptionPane.OK_OPTION) {

			// Creamos el documento con tamaño A4
			Document document = new Document(PageSize.A4);

			// encendemos el nombre del pdf
			String nombreFichero = "";

			boolean generado = true;

			// File name example: correctivo 12 gives "Correctivo 12 " plus today's date from
			// toStringConGuiones() plus ".pdf". This relative name is written in the working directory and
			// is also the attachment path handed to Mail.
			try {
				// creamos el nombre del fichero con la fecha de hoy
				nombreFichero = "Correctivo " + cv.getIdCorrectivo() + " "
						+ Fecha.fechaHoy().toStringConGuiones() + ".pdf";

				// Asociamos el documento al fichero pdf
				PdfWriter.getInstance(document, new FileOutputStream(nombreFichero));

				// Abrir el documento
				document.open();

				// Objeto para ttabla para rellenarla de información
				TablaConfiguracionAPDF tcapdf = new TablaConfiguracionAPDF();
				// Imprimimos en el pdf la tabla de configuración
				tcapdf.imprimirTablaPDF(document);

				// Objeto para ttabla para rellenarla de información
				TablaCorrectivosAPDF tcoapdf = new TablaCorrectivosAPDF();
				// Imprimimos en el pdf los datos del correctivo
				tcoapdf.correctivoAPDF(cv, document);

				// Salto de línea
				document.add(new Phrase("\n"));

			} catch (DocumentException de) {
				// Errors while building the PDF are printed and reported. The document is still
				// closed and no mail is sent.
				System.err.println(de.getMessage());
				generado = false;
			} catch (IOException ioe) {
				System.err.println(ioe.getMessage());
				generado = false;
			}

			// Cerrar el documento
			document.close();

			if (!generado) {
				JOptionPane.showMessageDialog(this,
						"No se ha podido generar el PDF. El email no ha sido enviado", "Error",
						JOptionPane.ERROR_MESSAGE);
				return;
			}

			// Datos Instalador
			DatosInstalador d = new DatosInstalador();
			// The sender's name used in the subject and body comes from the single installer
			// record identified by constantes.ID_DATOS_INSTALADOR.
			d = dInstBD.obtenerDatosInstalador(constantes.ID_DATOS_INSTALADOR);

			// Instalacion
			InstalacionBD ibd = new InstalacionBD();
			// The mail body names the installation looked up from the correctivo's own
			// installation id. The recipient below comes from ic.
			Instalacion i = ibd.obtenerInstalacion(cv.getIdInstalacion());

			// Valores del mail
			String asunto = d.getNombre()
					+ " informa: Resumen Parte Mantenimiento Correctivo " + cv.getIdCorrectivo();
			// The recipient is the administrative email of the installation currently selected in
			// the upper table.
			String to = (ic.getEmailAdministrativo());
			String textoMensaje = "\n" + d.getNombre() + " informa: \n \n Se adjunta el Resumen del "
					+ "Parte del Mantenimiento Correctivo nº " + cv.getIdCorrectivo()
					+ " realizado en su instalación " + i.getNombreInstalacion();

			// Creamos el objeto Mail
			Mail m = new Mail();
			// llamamos al método enviarMail
			m.enviarMail(to, asunto, nombreFichero, textoMensaje);

			JOptionPane.showMessageDialog(this, "El email ha sido enviado", "Aviso",
					JOptionPane.WARNING_MESSAGE);

		} else {
			JOptionPane.showMessageDialog(this, "El email no ha sido enviado", "Aviso",
					JOptionPane.WARNING_MESSAGE);
		}
	}

	/**
	 * Reloads the machine list for cv before showing it, so changes made in other windows appear.
	 */
	private void botonMaquinasCorrectivoActionPerformed(ActionEvent evt) {

		// encendemos las maquinas del correctivo si las tiene
		PanelMaquinasCorrectivo.setVisible(true);

		// Endiende las maquinas del correctivo y las muestra
		ListadoMaquinas lm = new ListadoMaquinas();
		lm.prepararTablaMaquinasCorrectivo(tablaMaquinasCorrectivo, scrollPaneMaquinasCorrectivo, cv);

		// Pintamos la tabla actualizada
		this.validate();
		this.repaint();

	}

	/**
	 * Needs a selected row. The window is opened for cv, the correctivo last clicked.
	 */
	private void botonMaterialesCorrectivoActionPerformed(ActionEvent evt) {

		if (tablaCorrectivos.getSelectedRow() != -1) {
			VMateriales vm = new VMateriales(cv, this);
			// Centrar ventana la aplicacion
			WindowUtils.centerOnScreen(vm);

			// encedemos la ventana de materiales del correctivo
			vm.setVisible(true);
		}

	}

	/**
	 * Passes both ic and cv because machines are chosen from the installation and assigned to the
	 * correctivo.
	 */
	private void botonModificarMaquinasActionPerformed(ActionEvent evt) {

		// pasamos la instalacion y el correctivo para modificar sus maquinas
		VMaquinasCorrectivo vmc = new VMaquinasCorrectivo(ic, cv, this);
		// Centrar ventana la aplicacion
		WindowUtils.centerOnScreen(vmc);

		// encedemos la ventana de modificacion
		vmc.setVisible(true);

	}

	/**
	 * This is the only place ic is assigned. PanelCorrectivos_2 becomes visible only here, and it
	 * is hidden again whenever the installation list changes, so every button inside it runs with
	 * ic already set. Column 1 must hold the client name and column 0 the installation name. The
	 * installation is looked up by that name together with the client's id.
	 */
	private void tablaInstalacionesMouseClicked(MouseEvent evt) {

		// ACTIVAMOS LOS PANELES
		PanelCorrectivos_2.setVisible(true);

		// ocultamos los detalles
		botonVerCorrectivo.setVisible(false);
		botonModificarCorrectivo.setVisible(false);

		// Correctivo
		enviarMailCorrectivo.setVisible(false);

		// Correctivo
		botonBorrarCorrectivo.setVisible(false);

		// ocultamos los detalles
		PanelDetallesCorrectivos.setVisible(false);

		// maquinas
		PanelMaquinasCorrectivo.setVisible(false);

		// creamos el objeto instalacionBD
		InstalacionBD ibd = new InstalacionBD();

		// Obtenemos el cliente pulsado segun la fila de la tabla
		Cliente c = ClienteBD.getClienteBD()
				.obtenerClientePorNombre(tablaInstalaciones.getValueAt(tablaInstalaciones.getSelectedRow(), 1).toString());

		// obtenemos la instalacion seleccionada
		ic = ibd.obtenerInstalacion(tablaInstalaciones.getValueAt(tablaInstalaciones.getSelectedRow(), 0)
				.toString(), c.getIdCliente());

		// Endiende el listado de correctivos en función de la instalacion seleccionada
		ListadoCorrectivos lc = new ListadoCorrectivos();
		CorrectivoBD cobd = new CorrectivoBD();
		Vector<Object> v = cobd.listadoCorrectivosInstalacion(ic);
		lc.prepararTabla(tablaCorrectivos, jScrollPane2, v);

		// Pintamos la tabla actualizada
		this.validate();
		this.repaint();

	}

	private void tablaCorrectivosMouseClicked(MouseEvent evt) {

		// Mostramos los datos del correctivo seleccionado en un principio visibles
		botonVerCorrectivo.setVisible(true);
		botonModificarCorrectivo.setVisible(true);

		// Correctivo
		enviarMailCorrectivo.setVisible(true);

		// Correctivo
		botonBorrarCorrectivo.setVisible(true);

		// Mostramos los detaller del correctivo
		PanelDetallesCorrectivos.setVisible(true);

		// CORRECTIVO
		CorrectivoBD cbd = new CorrectivoBD();
		// Column 0 holds the correctivo number. It must parse as an int, and that id is used to
		// reload the whole record from the database.
		cv = cbd.obtenerCorrectivoPorId(Integer.parseInt(tablaCorrectivos.getValueAt(
				tablaCorrectivos.getSelectedRow(), 0).toString()));

		// Endiende las maquinas del correctivo y las muestra
		ListadoMaquinas lm = new ListadoMaquinas();
		// The machines table is filled now, even while its panel is hidden, so "Máquinas" only has
		// to show it.
		lm.prepararTablaMaquinasCorrectivo(tablaMaquinasCorrectivo, scrollPaneMaquinasCorrectivo, cv);

	}

	// Variables clase
	Instalacion ic = null;
	/**
	 * cv is loaded only in tablaCorrectivosMouseClicked and cleared when it is deleted. Ver, Modificar, Mail, Borrar and the
	 * details panel become visible only there, so those actions always see a loaded correctivo.
	 * Nuevo is always visible and passes cv as it stands: null before any row is clicked or after a deletion,
	 * otherwise the last correctivo clicked.
	 */
	Correctivo cv = null;
	Maquina mv = null;
	Mantenimiento mc = null;

	// *****************************************************************************************************************
	// PANEL INSTALACIONES
	// *****************************************************************************************************************

	private JButton botonAdelante;
	private JButton botonAtras;
	private JButton botonBuscar;
	private JButton botonTodos;
	private JComboBox comboCriterio;
	private JScrollPane jScrollPane1;
	private JTable tablaInstalaciones;
	private JTextField textoBuscar;

	// *****************************************************************************************************************
	// PANEL CORRECTIVOS
	// *****************************************************************************************************************

	private JButton botonA;
	private JButton botonC;
	private JButton botonF;

	private JButton botonT;

	// Maquinas
	private JButton botonModificarMaquinas;
	private JButton botonBorrarCorrectivo;
	private JButton botonImprimirCorrectivos;
	private JButton botonMaquinasCorrectivo;
	private JButton botonMaterialesCorrectivo;
	private JButton botonModificarCorrectivo;
	private JButton botonNuevoCorrectivo;
	private JButton botonVerCorrectivo;
	private JLabel labelTitulo;
	private JPanel PanelCorrectivos_2;
	private JPanel PanelDetallesCorrectivos;
	private JPanel PanelMaquinasCorrectivo;
	// Correctivo
	private JButton enviarMailCorrectivo;
	private JScrollPane jScrollPane2;

	private JScrollPane scrollPaneMaquinasCorrectivo;
	private JTable tablaCorrectivos;
	private JTable tablaMaquinasCorrectivo;
	private JComboBox comboCriterioCorrectivos;
	private JTextField textoBuscarCorrectivos;
	private JButton botonBuscarCorrectivos;

	/**
	 * Exposed so other windows given this panel can refresh the correctivos list.
	 */
	public JTable getTablaCorrectivos() {
		return tablaCorrectivos;
	}

	/**
	 * Replaces only the field. The table already shown in jScrollPane2 and its mouse listener stay
	 * in the layout.
	 */
	public void setTablaCorrectivos(JTable tablaCorrectivos) {
		this.tablaCorrectivos = tablaCorrectivos;
	}

	public JScrollPane getJScrollPane2() {
		return jScrollPane2;
	}

	public void setJScrollPane2(JScrollPane jScrollPane2) {
		this.jScrollPane2 = jScrollPane2;
	}

	public JScrollPane getScrollPaneMaquinasCorrectivo() {
		return scrollPaneMaquinasCorrectivo;
	}

	public void setScrollPaneMaquinasCorrectivo(JScrollPane scrollPaneMaquinasCorrectivo) {
		this.scrollPaneMaquinasCorrectivo = scrollPaneMaquinasCorrectivo;
	}

	public JTable getTablaMaquinasCorrectivo() {
		return tablaMaquinasCorrectivo;
	}

	public void setTablaMaquinasCorrectivo(JTable tablaMaquinasCorrectivo) {
		this.tablaMaquinasCorrectivo = tablaMaquinasCorrectivo;
	}

}
