/*
 * Manages application users from one screen: a table of all users on top and, below, an edit panel
 * that stays hidden until a row is clicked or Nuevo is pressed. Clicking a row enters modify mode
 * and Nuevo enters add mode. Both modes share the same text fields and 24 permission check boxes;
 * they differ only in the panel title and in which of Alta, Modificar and Borrar is visible. The
 * field uv holds the user loaded from the clicked row. Modificar passes uv to UsuarioBD as the
 * original and Borrar deletes by its user name. After each successful write the table is rebuilt
 * through ListadoUsuarios, and Imprimir writes the configuration and user tables to a PDF.
 */
package interfaz.usuarios;

import basedatos.UsuarioBD;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.pdf.PdfWriter;

import interfaz.utilidades.ListadoUsuarios;
import interfaz.utilidades.TablaConfiguracionAPDF;
import interfaz.utilidades.TablaUsuariosAPDF;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

import negocio.Fecha;
import negocio.Usuario;

import utilidades.log.AmiCYFlog;

/**
 * Panel de Gestión › Usuarios: listado de usuarios, alta, modificación y baja de un usuario con
 * sus 24 permisos de acceso a los módulos, e impresión del listado en PDF.
 */
public class PanelUsuarios extends JPanel {

	private static final long serialVersionUID = 6183310284541072611L;

	private AmiCYFlog log = new AmiCYFlog();

	public PanelUsuarios() {
		// The edit panel starts hidden. Modificar and Borrar only become reachable after a row
		// click, which also sets uv.
		initComponents();
		panelUsuario.setVisible(false);
		ListadoUsuarios lu = new ListadoUsuarios();
		// Fills the table; the four empty rows set in initComponents are only a placeholder model.
		lu.prepararTabla(tablaUsuarios, jScrollPane1);
	}

	/**
	 * Vacía los campos y desmarca todos los permisos.
	 */
	private void vaciarPanelUsuario() {
		// Clears only what is typed and ticked. It changes neither uv, the mode nor the panel's
		// visibility; callers handle those.
		textoEmpleado.setText("");
		textoUsuario.setText("");
		textoPassword.setText("");
		// Looping over checkAccesos means a permission added to that array is also cleared here
		// without further edits.
		for (JCheckBox c : checkAccesos()) {
			c.setSelected(false);
		}
	}

	/**
	 * Los 24 permisos en el orden de negocio.Usuario (y de ModuloBD.listadoModulos).
	 */
	private JCheckBox[] checkAccesos() {
		// Builds a new array from the current fields on every call, so it is only meaningful after
		// initComponents has created the boxes.
		return new JCheckBox[] { checkGestionClientes, checkGestionMaquinas, checkGestionInstalacion,
				checkGestionTecnicos, checkGestionMateriales, checkGestionUsuarios, checkGestionConfiguracion,
				checkGestionDispositivos, checkGestionProtocolos, checkGestionEmpInstal, checkMantCorrectivos,
				checkMantPreventivos, checkPlanningContratos, checkPlanningPendientes, checkPlanningCorrectivos,
				checkPlanningPreventivos, checkPlanningTecnicos, checkEnergiaGraficas, checkEnergiaCalcEficiencia,
				checkEnergiaMantEficiencia, checkBuscadorMaquinas, checkBuscadorClientes, checkExportarDatos,
				checkGenerarInformes };
	}

	/**
	 * Usuario con los datos del panel (id 0).
	 */
	private Usuario usuarioDelPanel() {
		// The boolean arguments are positional, so their order must follow the Usuario constructor
		// exactly; swapping two would silently grant the wrong permission. The password is rebuilt
		// as a String from the char array of the password field.
		return new Usuario(0, textoUsuario.getText(), new String(textoPassword.getPassword()), textoEmpleado.getText(),
				checkGestionClientes.isSelected(), checkGestionMaquinas.isSelected(),
				checkGestionInstalacion.isSelected(), checkGestionTecnicos.isSelected(),
				checkGestionMateriales.isSelected(), checkGestionUsuarios.isSelected(),
				checkGestionConfiguracion.isSelected(), checkGestionDispositivos.isSelected(),
				checkGestionProtocolos.isSelected(), checkGestionEmpInstal.isSelected(),
				checkMantCorrectivos.isSelected(), checkMantPreventivos.isSelected(),
				checkPlanningContratos.isSelected(), checkPlanningPendientes.isSelected(),
				checkPlanningCorrectivos.isSelected(), checkPlanningPreventivos.isSelected(),
				checkPlanningTecnicos.isSelected(), checkEnergiaGraficas.isSelected(),
				checkEnergiaCalcEficiencia.isSelected(), checkEnergiaMantEficiencia.isSelected(),
				checkBuscadorMaquinas.isSelected(), checkBuscadorClientes.isSelected(),
				checkExportarDatos.isSelected(), checkGenerarInformes.isSelected());
	}

	/**
	 * Builds the table with Imprimir and Nuevo below it, then the titled edit panel holding the
	 * three text fields, the grid of permission boxes and the Alta, Modificar and Borrar buttons.
	 */
	private void initComponents() {
		jScrollPane1 = new JScrollPane();
		tablaUsuarios = new JTable();
		botonImprimir = new JButton();
		botonNuevo = new JButton();
		panelUsuario = new JPanel();
		labelEmpleado = new JLabel();
		labelUsuario = new JLabel();
		labelPassword = new JLabel();
		textoEmpleado = new JTextField();
		textoUsuario = new JTextField();
		textoPassword = new JPasswordField();
		panelAccesos = new JPanel();
		checkGestionClientes = new JCheckBox();
		checkGestionMaquinas = new JCheckBox();
		checkGestionInstalacion = new JCheckBox();
		checkGestionTecnicos = new JCheckBox();
		checkGestionMateriales = new JCheckBox();
		checkGestionUsuarios = new JCheckBox();
		checkGestionConfiguracion = new JCheckBox();
		checkGestionDispositivos = new JCheckBox();
		checkGestionProtocolos = new JCheckBox();
		checkGestionEmpInstal = new JCheckBox();
		checkMantCorrectivos = new JCheckBox();
		checkMantPreventivos = new JCheckBox();
		checkPlanningContratos = new JCheckBox();
		checkPlanningPendientes = new JCheckBox();
		checkPlanningCorrectivos = new JCheckBox();
		checkPlanningPreventivos = new JCheckBox();
		checkPlanningTecnicos = new JCheckBox();
		checkEnergiaGraficas = new JCheckBox();
		checkEnergiaCalcEficiencia = new JCheckBox();
		checkEnergiaMantEficiencia = new JCheckBox();
		checkBuscadorMaquinas = new JCheckBox();
		checkBuscadorClientes = new JCheckBox();
		checkExportarDatos = new JCheckBox();
		checkGenerarInformes = new JCheckBox();
		botonAlta = new JButton();
		botonModificar = new JButton();
		botonBorrar = new JButton();

		jScrollPane1.setBorder(BorderFactory.createTitledBorder(null, "Listado Usuarios", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Arial", Font.BOLD, 12), new Color(0, 0, 0)));//NOI18N
		// La columna 1 ha de ser el nombre de usuario: el clic en la tabla carga el usuario por él.
		tablaUsuarios.setModel(new DefaultTableModel(
			new Object [][] {
				{null, null},
				{null, null},
				{null, null},
				{null, null}
			},
			new String [] {
				"Nombre Empleado", "Nombre Usuario"
			}
		) {
			private static final long serialVersionUID = 2390466217410823405L;
			// Both columns are read-only, so a click selects the row instead of starting an edit
			// and the user-name cell keeps the value used for the lookup. The array is indexed by
			// model column, and there are two of each.
			boolean[] canEdit = new boolean [] {
				false, false
			};

			public boolean isCellEditable(int rowIndex, int columnIndex) {
				return canEdit [columnIndex];
			}
		});
		// mouseClicked fires after the press has already updated the selection, so the handler
		// sees the clicked row.
		tablaUsuarios.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent evt) {
				tablaUsuariosMouseClicked(evt);
			}
		});
		// getValueAt reads by view column, so forbidding drag keeps view column 1 as the user
		// name.
		tablaUsuarios.getTableHeader().setReorderingAllowed(false);
		jScrollPane1.setViewportView(tablaUsuarios);

		botonImprimir.setText("Imprimir");
		botonImprimir.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				botonImprimirActionPerformed(evt);
			}
		});

		botonNuevo.setText("Nuevo");
		botonNuevo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				botonNuevoActionPerformed(evt);
			}
		});

		// This initial title is overwritten by tablaUsuariosMouseClicked and
		// botonNuevoActionPerformed whenever the mode changes.
		panelUsuario.setBorder(BorderFactory.createTitledBorder(null, "Modificar Usuario", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Arial", Font.BOLD, 12), new Color(0, 0, 0)));//NOI18N

		labelEmpleado.setFont(new Font("Arial", 1, 12));
		labelEmpleado.setText("Empleado");

		labelUsuario.setFont(new Font("Arial", 1, 12));
		labelUsuario.setText("Usuario");

		labelPassword.setFont(new Font("Arial", 1, 12));
		labelPassword.setText("Contraseña");

		panelAccesos.setBorder(BorderFactory.createTitledBorder(null, "Accesos", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Arial", Font.BOLD, 12), new Color(0, 0, 0)));//NOI18N
		// Zero rows with three columns lets the grid add rows as needed: the 24 boxes fill 8 rows
		// of 3.
		panelAccesos.setLayout(new GridLayout(0, 3));

		// The add order sets each box's grid cell, filling left to right and then top to bottom.
		checkGestionClientes.setText("Gestión: Clientes");
		panelAccesos.add(checkGestionClientes);
		checkGestionMaquinas.setText("Gestión: Maquinas");
		panelAccesos.add(checkGestionMaquinas);
		checkGestionInstalacion.setText("Gestión: Instalaciones");
		panelAccesos.add(checkGestionInstalacion);
		checkGestionTecnicos.setText("Gestión: Técnicos");
		panelAccesos.add(checkGestionTecnicos);
		checkGestionMateriales.setText("Gestión: Materiales");
		panelAccesos.add(checkGestionMateriales);
		checkGestionUsuarios.setText("Gestión: Usuarios");
		panelAccesos.add(checkGestionUsuarios);
		checkGestionConfiguracion.setText("Gestión: Configuración");
		panelAccesos.add(checkGestionConfiguracion);
		checkGestionDispositivos.setText("Gestión: Dispositivos de Medición");
		panelAccesos.add(checkGestionDispositivos);
		checkGestionProtocolos.setText("Gestión: Protocolos");
		panelAccesos.add(checkGestionProtocolos);
		checkGestionEmpInstal.setText("Gestión: Empresas Instaladoras");
		panelAccesos.add(checkGestionEmpInstal);
		checkMantCorrectivos.setText("Mantenimientos: Correctivos");
		panelAccesos.add(checkMantCorrectivos);
		checkMantPreventivos.setText("Mantenimientos: Preventivos");
		panelAccesos.add(checkMantPreventivos);
		checkPlanningContratos.setText("Planning: Contratos Expirados");
		panelAccesos.add(checkPlanningContratos);
		checkPlanningPendientes.setText("Planning: Mantenimientos Pendientes");
		panelAccesos.add(checkPlanningPendientes);
		checkPlanningCorrectivos.setText("Planning: Correctivos");
		panelAccesos.add(checkPlanningCorrectivos);
		checkPlanningPreventivos.setText("Planning: Preventivos");
		panelAccesos.add(checkPlanningPreventivos);
		checkPlanningTecnicos.setText("Planning: Tecnicos");
		panelAccesos.add(checkPlanningTecnicos);
		checkEnergiaGraficas.setText("Energía: Gráficas");
		panelAccesos.add(checkEnergiaGraficas);
		checkEnergiaCalcEficiencia.setText("Energía: Cálculos de eficiencia");
		panelAccesos.add(checkEnergiaCalcEficiencia);
		checkEnergiaMantEficiencia.setText("Energía: Mantenimientos - eficiencia");
		panelAccesos.add(checkEnergiaMantEficiencia);
		checkBuscadorMaquinas.setText("Buscar Máquina");
		panelAccesos.add(checkBuscadorMaquinas);
		checkBuscadorClientes.setText("Buscar Cliente");
		panelAccesos.add(checkBuscadorClientes);
		checkExportarDatos.setText("Exportar Datos");
		panelAccesos.add(checkExportarDatos);
		checkGenerarInformes.setText("Generar Informe");
		panelAccesos.add(checkGenerarInformes);

		// Alta is visible only in add mode, which botonNuevoActionPerformed sets.
		botonAlta.setText("Alta");
		botonAlta.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				botonAltaActionPerformed(evt);
			}
		});

		botonModificar.setText("Modificar");
		botonModificar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				botonModificarActionPerformed(evt);
			}
		});

		botonBorrar.setText("Borrar");
		botonBorrar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				botonBorrarActionPerformed(evt);
			}
		});

		GroupLayout panelUsuarioLayout = new GroupLayout(panelUsuario);
		panelUsuario.setLayout(panelUsuarioLayout);
		// The three labels share one column and the three 311 px fields another, with an 18 px gap
		// between them. The button row is aligned to the trailing edge with Borrar, Modificar and
		// Alta from left to right.
		panelUsuarioLayout.setHorizontalGroup(
			panelUsuarioLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(panelUsuarioLayout.createSequentialGroup()
				.addContainerGap()
				.addGroup(panelUsuarioLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(panelAccesos, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addGroup(panelUsuarioLayout.createSequentialGroup()
						.addGroup(panelUsuarioLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
							.addComponent(labelEmpleado)
							.addComponent(labelUsuario)
							.addComponent(labelPassword))
						.addGap(18, 18, 18)
						.addGroup(panelUsuarioLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
							.addComponent(textoEmpleado, GroupLayout.PREFERRED_SIZE, 311, GroupLayout.PREFERRED_SIZE)
							.addComponent(textoUsuario, GroupLayout.PREFERRED_SIZE, 311, GroupLayout.PREFERRED_SIZE)
							.addComponent(textoPassword, GroupLayout.PREFERRED_SIZE, 311, GroupLayout.PREFERRED_SIZE)))
					.addGroup(GroupLayout.Alignment.TRAILING, panelUsuarioLayout.createSequentialGroup()
						.addComponent(botonBorrar)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(botonModificar)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(botonAlta)))
				.addContainerGap())
		);
		panelUsuarioLayout.setVerticalGroup(
			panelUsuarioLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(panelUsuarioLayout.createSequentialGroup()
				.addContainerGap()
				.addGroup(panelUsuarioLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(labelEmpleado)
					.addComponent(textoEmpleado, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(panelUsuarioLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(labelUsuario)
					.addComponent(textoUsuario, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(panelUsuarioLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(labelPassword)
					.addComponent(textoPassword, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addComponent(panelAccesos, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(panelUsuarioLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(botonAlta)
					.addComponent(botonModificar)
					.addComponent(botonBorrar))
				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);

		// The table is 802 px wide by default and stretches with the panel. Imprimir and Nuevo sit
		// right-aligned under it, and the edit panel takes the remaining height.
		GroupLayout layout = new GroupLayout(this);
		setLayout(layout);
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addContainerGap()
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(panelUsuario, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 802, Short.MAX_VALUE)
					.addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
						.addComponent(botonImprimir)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(botonNuevo)))
				.addContainerGap())
		);
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addContainerGap()
				.addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 149, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(botonImprimir)
					.addComponent(botonNuevo))
				.addGap(18, 18, 18)
				.addComponent(panelUsuario, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addContainerGap())
		);
	}

	/**
	 * Escribe la tabla de configuración y la de usuarios en un PDF del directorio de trabajo y
	 * lo abre con la aplicación asociada.
	 */
	private void botonImprimirActionPerformed(ActionEvent evt) {
		Document document = new Document();
		String nombreFichero = "";
		// Starts as true and is set to false by either catch block, so the code after the try
		// knows whether to launch the viewer.
		boolean generado = true;
		try {
			// The name holds only today's date and no path, so the file goes to the working
			// directory and a second print on the same day reuses the name.
			nombreFichero = ("Listado Usuarios ").concat(Fecha.fechaHoy().toStringConGuiones()).concat(".pdf");
			PdfWriter.getInstance(document, new FileOutputStream(nombreFichero));
			// The document must be open before the two table writers add content, and PdfWriter
			// must be attached before that.
			document.open();
			TablaConfiguracionAPDF tconfapdf = new TablaConfiguracionAPDF();
			tconfapdf.imprimirTablaPDF(document);//Imprimimos la tabla de configuración en el PDF
			TablaUsuariosAPDF tuapdf = new TablaUsuariosAPDF();
			tuapdf.imprimirTablaPDF(document);//Imprimimos la tabla de usuarios en el PDF
		} catch (DocumentException de) {
			generado = false;
			System.err.println(de.getMessage());
			log.warn(" ++++ Excepcion de tipo DocumentException capturada en PanelUsuarios.botonImprimirActionPerformed() : " + de.toString() + " ++++ ");
		} catch (IOException ioe) {
			generado = false;
			System.err.println(ioe.getMessage());
			log.warn(" ++++ Excepcion de tipo IOException capturada en PanelUsuarios.botonImprimirActionPerformed() : " + ioe.toString() + " ++++ ");
		}
		// Runs after success and after either caught failure, so the writer is closed in both
		// cases before the flag is checked.
		document.close();
		// On failure the dialog names the file, and the return skips the viewer launch.
		if (!generado) {
			JOptionPane.showMessageDialog(this, "No se ha podido generar el fichero " + nombreFichero, "Imprimir", JOptionPane.ERROR_MESSAGE);
			return;
		}
		try {
			Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler " + nombreFichero);//Abre el pdf recién creado con la aplicación asociada
		} catch (IOException ex) {
			// A failed launch is only logged, because the file itself was written.
			ex.printStackTrace();
			log.warn(" ++++ Excepcion de tipo IOException capturada en PanelUsuarios.botonImprimirActionPerformed() al intentar abrir el pdf generado: " + ex.toString() + " ++++ ");
		}
	}

	private void botonAltaActionPerformed(ActionEvent evt) {
		UsuarioBD ubd = new UsuarioBD();
		// altaUsuario avisa y devuelve false si el nombre de usuario ya existe.
		if (ubd.altaUsuario(usuarioDelPanel())) {
			ListadoUsuarios lu = new ListadoUsuarios();
			lu.prepararTabla(tablaUsuarios, jScrollPane1);
			// The fields are cleared but add mode stays on, so another user can be typed straight
			// away.
			vaciarPanelUsuario();
		}
	}

	private void botonModificarActionPerformed(ActionEvent evt) {
		UsuarioBD ubd = new UsuarioBD();
		// uv es el usuario cargado al pulsar en la tabla; su id elige la fila a modificar.
		if (ubd.modificarUsuario(usuarioDelPanel(), uv)) {
			ListadoUsuarios lu = new ListadoUsuarios();
			lu.prepararTabla(tablaUsuarios, jScrollPane1);
			// uv is reloaded by the name now in the field, which may have just been renamed, so a
			// later Modificar or Borrar works on the stored record under its current name.
			uv = ubd.obtenerUsuario(textoUsuario.getText());
		}
	}

	private void botonBorrarActionPerformed(ActionEvent evt) {
		// The dialog shows uv's stored name, not the text in the field, because that is the name
		// the deletion uses.
		int resultado = JOptionPane.showConfirmDialog(this, "Se va a proceder a la baja del usuario " + uv.getNombreUsuario() + " ¿Está Ud. seguro?", "Baja de Usuario", JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE);
		// Cancel or closing the dialog leaves the table, fields and uv unchanged.
		if (resultado == JOptionPane.OK_OPTION) {
			UsuarioBD ubd = new UsuarioBD();
			// The delete is by user name; its result is not checked before the table is rebuilt.
			ubd.bajaUsuario(uv.getNombreUsuario());
			ListadoUsuarios lu = new ListadoUsuarios();
			lu.prepararTabla(tablaUsuarios, jScrollPane1);
			vaciarPanelUsuario();
			// Hiding the panel also hides Modificar and Borrar, so uv, which still holds the
			// deleted user, is not used again until another row click sets it.
			panelUsuario.setVisible(false);
		}
	}

	/**
	 * Pasa el panel a modo Modificar y carga el usuario pulsado por su nombre de usuario.
	 */
	private void tablaUsuariosMouseClicked(MouseEvent evt) {
		// A click that leaves no row selected only revalidates and repaints.
		if (tablaUsuarios.getSelectedRow() != -1) {
			panelUsuario.setVisible(true);
			((TitledBorder) panelUsuario.getBorder()).setTitle("Modificar Usuario");
			botonModificar.setVisible(true);
			botonBorrar.setVisible(true);
			botonAlta.setVisible(false);
			UsuarioBD ubd = new UsuarioBD();
			// Only the user name is taken from the row; the full record, including all 24
			// permissions, is loaded again from the database.
			Usuario u = ubd.obtenerUsuario((String) tablaUsuarios.getValueAt(tablaUsuarios.getSelectedRow(), 1));
			// Kept as the reference for the next Modificar or Borrar.
			uv = u;
			textoEmpleado.setText(u.getNombreEmpleado());
			textoUsuario.setText(u.getNombreUsuario());
			// The stored password is put back into the field, so a Modificar without editing it
			// sends the same value.
			textoPassword.setText(u.getPassUsuario());
			// Each box is set from its own getter, so the order of these lines does not matter,
			// unlike in usuarioDelPanel.
			checkGestionClientes.setSelected(u.isAccesoGestionClientes());
			checkGestionMaquinas.setSelected(u.isAccesoGestionMaquinas());
			checkGestionInstalacion.setSelected(u.isAccesoGestionInstalacion());
			checkGestionTecnicos.setSelected(u.isAccesoGestionTecnicos());
			checkGestionMateriales.setSelected(u.isAccesoGestionMateriales());
			checkGestionUsuarios.setSelected(u.isAccesoGestionUsuarios());
			checkGestionConfiguracion.setSelected(u.isAccesoGestionConfiguracion());
			checkGestionDispositivos.setSelected(u.isAccesoGestionDispositivos());
			checkGestionProtocolos.setSelected(u.isAccesoGestionProtocolos());
			checkGestionEmpInstal.setSelected(u.isAccesoGestionEmpInstal());
			checkMantCorrectivos.setSelected(u.isAccesoMantCorrectivos());
			checkMantPreventivos.setSelected(u.isAccesoMantPreventivos());
			checkPlanningContratos.setSelected(u.isAccesoPlanningContratos());
			checkPlanningPendientes.setSelected(u.isAccesoPlanningPendientes());
			checkPlanningCorrectivos.setSelected(u.isAccesoPlanningCorrectivos());
			checkPlanningPreventivos.setSelected(u.isAccesoPlanningPreventivos());
			checkPlanningTecnicos.setSelected(u.isAccesoPlanningTecnicos());
			checkEnergiaGraficas.setSelected(u.isAccesoEnergiaGraficas());
			checkEnergiaCalcEficiencia.setSelected(u.isAccesoEnergiaCalcEficiencia());
			checkEnergiaMantEficiencia.setSelected(u.isAccesoEnergiaMantEficiencia());
			checkBuscadorMaquinas.setSelected(u.isAccesoBuscadorMaquinas());
			checkBuscadorClientes.setSelected(u.isAccesoBuscadorClientes());
			checkExportarDatos.setSelected(u.isAccesoExportarDatos());
			checkGenerarInformes.setSelected(u.isAccesoGenerarInformes());
		}
		// Visibility changes and the new border title need a revalidate and repaint before they
		// appear.
		this.validate();
		this.repaint();
	}

	/**
	 * Pasa el panel a modo Alta con los campos vacíos.
	 */
	private void botonNuevoActionPerformed(ActionEvent evt) {
		// uv is left as it was, but Modificar and Borrar are hidden, so add mode cannot act on it.
		panelUsuario.setVisible(true);
		((TitledBorder) panelUsuario.getBorder()).setTitle("Alta Usuario");
		botonModificar.setVisible(false);
		botonBorrar.setVisible(false);
		botonAlta.setVisible(true);
		// Clears whatever a previous row click loaded, so add mode always starts from empty
		// fields.
		vaciarPanelUsuario();
		this.validate();
		this.repaint();
	}

	private JButton botonAlta;
	private JButton botonBorrar;
	private JButton botonImprimir;
	private JButton botonModificar;
	private JButton botonNuevo;
	private JCheckBox checkBuscadorClientes;
	private JCheckBox checkBuscadorMaquinas;
	private JCheckBox checkEnergiaCalcEficiencia;
	private JCheckBox checkEnergiaGraficas;
	private JCheckBox checkEnergiaMantEficiencia;
	private JCheckBox checkExportarDatos;
	private JCheckBox checkGenerarInformes;
	private JCheckBox checkGestionClientes;
	private JCheckBox checkGestionConfiguracion;
	private JCheckBox checkGestionDispositivos;
	private JCheckBox checkGestionEmpInstal;
	private JCheckBox checkGestionInstalacion;
	private JCheckBox checkGestionMateriales;
	private JCheckBox checkGestionMaquinas;
	private JCheckBox checkGestionProtocolos;
	private JCheckBox checkGestionTecnicos;
	private JCheckBox checkGestionUsuarios;
	private JCheckBox checkMantCorrectivos;
	private JCheckBox checkMantPreventivos;
	private JCheckBox checkPlanningContratos;
	private JCheckBox checkPlanningCorrectivos;
	private JCheckBox checkPlanningPendientes;
	private JCheckBox checkPlanningPreventivos;
	private JCheckBox checkPlanningTecnicos;
	private JScrollPane jScrollPane1;
	private JLabel labelEmpleado;
	private JLabel labelPassword;
	private JLabel labelUsuario;
	private JPanel panelAccesos;
	private JPanel panelUsuario;
	private JTable tablaUsuarios;
	private JTextField textoEmpleado;
	private JPasswordField textoPassword;
	private JTextField textoUsuario;

	/**
	 * Usuario que se está viendo en panelUsuario, con su id; se usa como referencia al
	 * modificarlo o borrarlo.
	 */
	Usuario uv;
}
