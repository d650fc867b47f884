package interfaz.buscarcliente;

import basedatos.ClienteBD;

import interfaz.utilidades.ListadoClientes;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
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
import javax.swing.table.DefaultTableModel;

import negocio.Cliente;

import utilidades.constantes.constantes;
import utilidades.log.AmiCYFlog;

/**
 * Panel para mostrar el buscador de cliente y el resultado de dicha busqueda.
 */
public class PanelBuscarCliente extends JPanel {

	private static final long serialVersionUID = 2197610848371943276L;

	/** En esta variable guardaremos el LOG */
	private AmiCYFlog log = new AmiCYFlog();

	// ********* VARIABLES ***************************
	private JPanel jPanel1;
	private JScrollPane scrollPaneListadoClientes;
	private JComboBox comboCriterio;
	private JTextField textoBuscar;
	private JButton botonBuscar;
	private JLabel lblBuscadorClientes;
	private JTable tablaClientes;
	// ****** FIN VARIABLES DEL DISE—O ****************

	/** Un cliente para poder realizar operaciones con Ž l */
	private Cliente cv = new Cliente();

	/** Almacena el nŽmero de fila actual de la tabla listadoClientes */
	int numeroFila = 0;
	/** Almacena la fase actual en la que se encuentra la tabla listadoClientes */
	int fase = constantes.NUM_REG;
	/** Indica si la ultima busqueda de clientes termino con una excepcion */
	private boolean errorBusqueda = false;
	/** JPanel que estamos desde donde iniciamos el buscador de clientes */
	JPanel inicio = null;

	/** Creates new form PanelBuscarCliente */
	public PanelBuscarCliente(JPanel ini) {
		// This runs before inicio is assigned, so the first listing made inside initComponents
		// sees inicio as null.
		initComponents();
		this.inicio = ini;
	}

	// **********************************************************************
	// ************************ M…TODOS ************************************
	// **********************************************************************

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	private void initComponents() {

		jPanel1 = new JPanel();
		lblBuscadorClientes = new JLabel();
		comboCriterio = new JComboBox();
		textoBuscar = new JTextField();
		botonBuscar = new JButton();
		scrollPaneListadoClientes = new JScrollPane();
		tablaClientes = new JTable();

		lblBuscadorClientes.setFont(new Font("Arial", 1, 12)); // NOI18N
		lblBuscadorClientes.setText("Buscador de clientes");

		// The selected text is passed unchanged as campo to ClienteBD.listadoClientes, so renaming
		// or reordering an entry changes the search argument and the default criterion.
		comboCriterio.setModel(new DefaultComboBoxModel(new String[] { "Direcci\u00F3n", "Cliente", "NIF", "Localidad", "Provincia",
				"CP", "Telefono", "Movil", "EMail", "Fax", "N\u00BACuenta" }));

		botonBuscar.setText("Buscar");
		botonBuscar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				botonBuscarActionPerformed(evt);
			}
		});

		scrollPaneListadoClientes.setBorder(BorderFactory.createTitledBorder(null, "Listado Clientes",
				javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new Font(
						"Arial", 1, 12)));

		// The table starts with these four columns and no rows, until the first listing fills it.
		tablaClientes.setModel(new DefaultTableModel(new Object[][] {}, new String[] { "Cliente", "NIF", "Localidad", "Provincia" }));
		tablaClientes.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent evt) {
				tablaClientesMouseClicked(evt);
			}
		});
		scrollPaneListadoClientes.setViewportView(tablaClientes);

		GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
		jPanel1.setLayout(jPanel1Layout);
		jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
				jPanel1Layout.createSequentialGroup().addContainerGap().addGroup(
						jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(scrollPaneListadoClientes,
								GroupLayout.DEFAULT_SIZE, 999, Short.MAX_VALUE).addComponent(lblBuscadorClientes).addGroup(
								jPanel1Layout.createSequentialGroup().addComponent(comboCriterio, GroupLayout.PREFERRED_SIZE, 126,
										GroupLayout.PREFERRED_SIZE).addPreferredGap(
										LayoutStyle.ComponentPlacement.RELATED).addComponent(textoBuscar,
										GroupLayout.PREFERRED_SIZE, 151, GroupLayout.PREFERRED_SIZE).addPreferredGap(
										LayoutStyle.ComponentPlacement.RELATED).addComponent(botonBuscar))).addContainerGap()));
		jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
				jPanel1Layout.createSequentialGroup().addContainerGap().addComponent(lblBuscadorClientes).addPreferredGap(
						LayoutStyle.ComponentPlacement.RELATED).addGroup(
						jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(comboCriterio,
								GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(
								textoBuscar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addComponent(botonBuscar)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(
						scrollPaneListadoClientes, GroupLayout.PREFERRED_SIZE, 258, GroupLayout.PREFERRED_SIZE).addContainerGap(
						GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
				layout.createSequentialGroup().addContainerGap().addComponent(jPanel1, GroupLayout.DEFAULT_SIZE,
						GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addContainerGap()));
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
				layout.createSequentialGroup().addContainerGap().addComponent(jPanel1, GroupLayout.DEFAULT_SIZE,
						GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addContainerGap()));
		// Fills the table while the panel is built, using the first combo entry and the still
		// empty text field, so every new panel runs one query immediately.
		mostrarClientesBusqueda((String) comboCriterio.getSelectedItem(), textoBuscar.getText());
	}

	private void botonBuscarActionPerformed(ActionEvent evt) {
		try {
			// A false result means either no matches or a logged exception; errorBusqueda tells
			// them apart so a failure shows an error dialog instead of the no-match dialog.
			boolean hayClientes = mostrarClientesBusqueda((String) comboCriterio.getSelectedItem(), textoBuscar.getText());
			if (errorBusqueda)
				JOptionPane.showMessageDialog(this, "Error al realizar la b\u00FAsqueda de clientes", "Error",
						JOptionPane.ERROR_MESSAGE);
			else if (!hayClientes)
				JOptionPane.showMessageDialog(this, "No hay ning\u00FAn cliente para dicha b\u00FAsqueda", "No hay coincidencias",
						JOptionPane.INFORMATION_MESSAGE);
		} catch (Exception ex) {
			// Failures are only logged here; the user sees no error dialog.
			log
					.warn(new StringBuilder(" ++++ Excepcion capturada en PanelBuscarCliente.botonBuscarActionPerformed(): ").append(
							ex.toString()).append(" ++++ ").toString());
		}
	}

	/**
	 * Obtiene un vector de clientes mediante el metodo listadoClientes y se lo pasa al metodo prepararTabla para que muestre los
	 * clientes obtenidos en una tabla. Devolvera true si la tabla contiene clientes y false si no.
	 */
	public boolean mostrarClientesBusqueda(String campo, String concepto) {
		errorBusqueda = false;
		try {
			Vector<Object> v = null;
			// A null vector always ends in the catch, either inside prepararTabla or at v.size(),
			// so the method returns false for it.
			v = ClienteBD.getClienteBD().listadoClientes(campo, concepto); // me obtengo un vector de clientes sobre el que iterar
			// y mostrar dichos clientes
			ListadoClientes lc = new ListadoClientes();
			// Le pasamos la tabla, el scroll Panel donde se encuentra y el vector de clientes a mostrar
			lc.prepararTabla(tablaClientes, scrollPaneListadoClientes, v);
			// El size me indica que la consulta me ha devuelto algo o no, es decir, que dicho campo existe o no
			if (v.size() == 0)
				return false;
			else
				return true;

		} catch (Exception ex) {
			// A failed query or table update returns false and sets errorBusqueda, which the button
			// handler reports as an error.
			errorBusqueda = true;
			log.warn(new StringBuilder(" ++++ Excepcion captuada en PanelBuscarCliente.mostrarClientesBusqueda(): ").append(
					ex.toString()).append(" ++++ ").toString());
		}
		return false;
	}

	private void tablaClientesMouseClicked(MouseEvent evt) {

	}

}
