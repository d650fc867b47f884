/*
 * Swing panel for managing clients: a paged table of clients at the top, a row of search and
 * action controls below it, and a form that is shown either empty to create a client or, after a
 * click on a table row, filled to edit or delete that client. Data goes through ClienteBD's shared
 * instance, and the Listado helpers fill the table and the province and locality combos. Paging
 * state is kept in numeroFila, the offset of the first row shown, and fase, the rows per page.
 * Handlers that reload the table also set the two arrow buttons from these and a client count. The
 * full listing is paged when textoBuscar is empty and a filtered one otherwise, ordered or
 * filtered by the field chosen in comboCriterio.
 */
package interfaz.clientes;

import basedatos.ClienteBD;
import basedatos.InstalacionBD;
import basedatos.LocalidadBD;
import basedatos.ProvinciaBD;

import com.l2fprod.util.WindowUtils;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.PageSize;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfWriter;
import com.toedter.calendar.JDateChooser;

import interfaz.utilidades.ListadoClientes;
import interfaz.utilidades.ListadoLocalidades;
import interfaz.utilidades.ListadoProvincias;
import interfaz.utilidades.TablaClientesAPDF;
import interfaz.utilidades.TablaConfiguracionAPDF;
import interfaz.utilidades.VCalendario;

import java.awt.Component;
import java.awt.Font;
import java.awt.MouseInfo;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

import negocio.Cliente;
import negocio.Fecha;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import utilidades.constantes.constantes;

public class PanelClientes extends JPanel {

	private static final long serialVersionUID = 4218949617379035125L;

	/**
	 * Offset of the first client row on the current page. It starts at 0, moves by fase on each
	 * arrow press, and is reset to 0 whenever the listing is rebuilt from the first page.
	 */
	int numeroFila = 0;
	/**
	 * Rows per page, taken from constantes.NUM_REG. It is the page length in every listing query
	 * and is compared with client counts to decide whether a next page exists.
	 */
	int fase = constantes.NUM_REG;
	
    /**
     * Builds the widgets, fills the province combo and the localities of its first entry, and
     * shows the first page of the full listing. The form and Ver instalaciones start hidden
     * because no client has been picked yet.
     */
    public PanelClientes() {
        initComponents();

        // textoFecha starts at Fecha.fechaHoy().inicioMes(), which differs from the plain
        // fechaHoy() that vaciarPanelCliente writes later.
        textoFecha.setText(Fecha.fechaHoy().inicioMes().toString());
        
        panelCliente.setVisible(false);
        botonVerInstalaciones.setVisible(false);
        
        ListadoProvincias lp = new ListadoProvincias();
        lp.cargarCombo(comboProvincia);
        // Needs at least one province in the combo, because JComboBox.setSelectedIndex(0) on an
        // empty combo throws IllegalArgumentException.
        comboProvincia.setSelectedIndex(0);

        ListadoLocalidades ll = new ListadoLocalidades();
        // Localities are loaded for the province now selected. Later province changes reload them
        // through comboProvinciaItemStateChanged.
        ll.cargarCombo(comboLocalidad, comboProvincia.getSelectedItem().toString());

        // If one page holds all clients, both arrows are off. Otherwise only forward is on, since
        // the view starts at offset 0. With fase = 10, for instance, 7 clients give 10 >= 7 and
        // both arrows off, while 25 clients leave forward on.
        if (fase >= ClienteBD.getClienteBD().numeroClientes()) {
            botonAdelante.setEnabled(false);
            botonAtras.setEnabled(false);
        } else {
            botonAdelante.setEnabled(true);
            botonAtras.setEnabled(false);
        }
        
        ListadoClientes lc = new ListadoClientes();
        String orden = (String) comboCriterio.getSelectedItem();
        // Loads fase rows of the full listing from offset 0, ordered by the criterion in
        // comboCriterio, which is still its first entry at this point.
        lc.prepararTabla(tablaClientes, jScrollPane1, orden, numeroFila, fase);
        // validate and repaint make the panel lay out again after the changes to the table
        // contents and to visibility.
        validate();
        repaint();
    }

    /**
     * Clears every text field of the form and writes today's date into textoFecha. FechaCliente
     * and the two combos are not touched, so the date picker and the province and locality keep
     * their current values.
     */
    public void vaciarPanelCliente() {
        textoNombre.setText("");
        textoCP.setText("");
        textoDireccion.setText("");
        textoFAX.setText("");
        textoFecha.setText(Fecha.fechaHoy().toString());
        textoMail.setText("");
        textoMovil.setText("");
        textoNIF.setText("");
        textoTelefono.setText("");
        textoCuenta.setText("");
        textoObservaciones.setText("");
    }

    /**
     * Creates all widgets and wires each button, the province combo and table clicks to the
     * handlers below. It then lays the widgets out with GroupLayout: the outer layout stacks the
     * table, the control row and panelCliente, and panelCliente puts labels in one column, inputs
     * in a second, and the observations area in a third.
     */
    private void initComponents() {
        jScrollPane1 = new JScrollPane();
        tablaClientes = new JTable();
        comboCriterio = new JComboBox();
        textoBuscar = new JTextField();
        botonBuscar = new JButton();
        botonNuevo = new JButton();
        botonImprimir = new JButton();
        panelCliente = new JPanel();
        botonFecha = new JButton();
        // The date chooser uses the dd/MM/yyyy pattern with a ##/##/#### input mask whose blank
        // positions show caracter. caracter is an instance field initializer, so it already holds
        // '_' when the constructor reaches this call.
        FechaCliente = new JDateChooser("dd/MM/yyyy","##/##/####",caracter);
        textoFecha = new JTextField();
        labelFecha = new JLabel();
        labelNombre = new JLabel();
        textoNombre = new JTextField();
        labelNIF = new JLabel();
        textoNIF = new JTextField();
        labelDireccion = new JLabel();
        textoDireccion = new JTextField();
        labelCP = new JLabel();
        textoCP = new JTextField();
        labelProvincia = new JLabel();
        labelLocalidad = new JLabel();
        labelTelefono = new JLabel();
        labelMovil = new JLabel();
        labelEmail = new JLabel();
        labelFAX = new JLabel();
        textoTelefono = new JTextField();
        textoMovil = new JTextField();
        textoMail = new JTextField();
        textoFAX = new JTextField();
        botonAlta = new JButton();
        botonModificar = new JButton();
        botonBorrar = new JButton();
        comboProvincia = new JComboBox();
        comboLocalidad = new JComboBox();
        labelNumeroCuenta = new JLabel();
        textoCuenta = new JTextField();
        labelObservaciones = new JLabel();
        labelCamposObligatorios = new JLabel();
        jScrollPane2 = new JScrollPane();
        textoObservaciones = new JTextArea();
        botonTodos = new JButton();
        botonAtras = new JButton();
        botonAdelante = new JButton();
        botonVerInstalaciones = new JButton();

        // Font style 1 is Font.BOLD and 0 is Font.PLAIN. Throughout this method, labels use bold
        // and inputs use plain.
        jScrollPane1.setBorder(BorderFactory.createTitledBorder(null, "Listado Clientes", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Arial", 1, 12)));

        // The model starts with six empty rows under four headings. Column 1 holds the NIF, which
        // the click handler and the Ver instalaciones handler use as the lookup key for the
        // client.
        tablaClientes.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Cliente", "NIF", "Localidad", "Provincia"
            }
        ) {
			private static final long serialVersionUID = -3100371369151853519L;
			// Holds one flag per column, all false, so isCellEditable refuses in-place editing of
			// every cell. A column added to the model also needs a flag here, or the array lookup
			// goes out of range.
			boolean[] canEdit = new boolean [] {
                false, false, false, false
            };

            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        tablaClientes.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                tablaClientesMouseClicked(evt);
            }
        });
        // JTable.getValueAt takes a view column index, so letting the user reorder the header
        // could put a different column at position 1, where the NIF is read.
        tablaClientes.getTableHeader().setReorderingAllowed(false);
        jScrollPane1.setViewportView(tablaClientes);

        // The text of the selected entry is passed as-is to ListadoClientes and ClienteBD as the
        // ordering or search field.
        comboCriterio.setModel(new DefaultComboBoxModel(new String[] {"Dirección", "Cliente", "NIF",  "Localidad", "Provincia" }));

        botonBuscar.setText("Buscar");
        botonBuscar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                botonBuscarActionPerformed(evt);
            }
        });

        botonNuevo.setText("Nuevo");
        botonNuevo.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                botonNuevoActionPerformed(evt);
            }
        });

        botonImprimir.setText("Imprimir");
        botonImprimir.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                botonImprimirActionPerformed(evt);
            }
        });

        panelCliente.setBorder(BorderFactory.createTitledBorder(null, "Alta Cliente", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Arial", 1, 12)));

        // The icon is loaded from the classpath. getResource returns null when the image is
        // absent, and new ImageIcon with a null URL then throws a NullPointerException.
        botonFecha.setIcon(new ImageIcon(getClass().getResource("/imagenes/icono_calendario.gif"))); // NOI18N
        botonFecha.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                botonFechaActionPerformed(evt);
            }
        });

        FechaCliente.setDateFormatString("dd/MM/yyyy");
        FechaCliente.setFont(new Font("Arial", 0, 12)); 

        // textoFecha is read-only. It shows the date and carries it to and from VCalendario in
        // botonFechaActionPerformed.
        textoFecha.setEditable(false);
        textoFecha.setFont(new Font("Arial", 0, 12)); 

        labelFecha.setFont(new Font("Arial", 1, 12)); 
        labelFecha.setText("Fecha de Alta");

        labelNombre.setFont(new Font("Arial", 1, 12)); 
        labelNombre.setText("Nombre (Razón Social)*");

        textoNombre.setFont(new Font("Arial", 0, 12)); 

        labelNIF.setFont(new Font("Arial", 1, 12)); 
        labelNIF.setText("N.I.F.*");

        textoNIF.setFont(new Font("Arial", 0, 12)); 
        
        labelDireccion.setFont(new Font("Arial", 1, 12));
        labelDireccion.setText("Dirección*");

        textoDireccion.setFont(new Font("Arial", 0, 12)); 

        labelCP.setFont(new Font("Arial", 1, 12)); 
        labelCP.setText("C.P.");

        textoCP.setFont(new Font("Arial", 0, 12));

        labelProvincia.setFont(new Font("Arial", 1, 12)); 
        labelProvincia.setText("Provincia");

        labelLocalidad.setFont(new Font("Arial", 1, 12)); 
        labelLocalidad.setText("Localidad");

        labelTelefono.setFont(new Font("Arial", 1, 12)); 
        labelTelefono.setText("Teléfono*");

        labelMovil.setFont(new Font("Arial", 1, 12)); 
        labelMovil.setText("Móvil");

        labelEmail.setFont(new Font("Arial", 1, 12)); 
        labelEmail.setText("Email");

        labelFAX.setFont(new Font("Arial", 1, 12)); 
        labelFAX.setText("FAX");

        textoTelefono.setFont(new Font("Arial", 0, 12)); 

        textoMovil.setFont(new Font("Arial", 0, 12));

        textoMail.setFont(new Font("Arial", 0, 12));

        textoFAX.setFont(new Font("Arial", 0, 12));

        botonAlta.setText("Alta");
        botonAlta.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                botonAltaActionPerformed(evt);
            }
        });

        botonModificar.setText("Modificar");
        botonModificar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                botonModificarActionPerformed(evt);
            }
        });

        botonBorrar.setText("Borrar");
        botonBorrar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                botonBorrarActionPerformed(evt);
            }
        });

        // An ItemListener fires for both the deselected and the newly selected item, so one
        // province change reloads the localities twice, each time for the current selection.
        comboProvincia.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                comboProvinciaItemStateChanged(evt);
            }
        });

        labelNumeroCuenta.setFont(new Font ("Arial", 1, 12));
        labelNumeroCuenta.setText("Nº Cuenta");

        labelObservaciones.setFont(new Font ("Arial", 1, 12)); 
        labelObservaciones.setText("Observaciones");

        labelCamposObligatorios.setFont(new Font ("Arial", 1, 10)); 
        labelCamposObligatorios.setText("* Campos obligatorios");

        textoObservaciones.setColumns(20);
        textoObservaciones.setRows(5);
        jScrollPane2.setViewportView(textoObservaciones);

        GroupLayout panelClienteLayout = new GroupLayout(panelCliente);
        panelCliente.setLayout(panelClienteLayout);
        panelClienteLayout.setHorizontalGroup(
			panelClienteLayout.createParallelGroup(GroupLayout.LEADING)
				.add(panelClienteLayout.createSequentialGroup()
					.addContainerGap()
					.add(panelClienteLayout.createParallelGroup(GroupLayout.LEADING)
						.add(GroupLayout.TRAILING, panelClienteLayout.createSequentialGroup()
							.add(botonBorrar)
							.addPreferredGap(LayoutStyle.RELATED)
							.add(botonModificar)
							.addPreferredGap(LayoutStyle.RELATED)
							.add(botonAlta))
						.add(panelClienteLayout.createSequentialGroup()
							.add(panelClienteLayout.createParallelGroup(GroupLayout.LEADING)
								.add(labelFecha)
								.add(labelNombre)
								.add(labelNIF)
								.add(labelDireccion)
								.add(labelCP)
								.add(labelMovil)
								.add(labelEmail)
								.add(labelProvincia)
								.add(labelLocalidad)
								.add(labelTelefono)
								.add(labelFAX)
								.add(labelNumeroCuenta)
								.add(labelCamposObligatorios))
							.addPreferredGap(LayoutStyle.RELATED)
							.add(panelClienteLayout.createParallelGroup(GroupLayout.LEADING)
								.add(textoCuenta, GroupLayout.DEFAULT_SIZE, 230, Short.MAX_VALUE)
								.add(comboLocalidad, 0, 230, Short.MAX_VALUE)
								.add(comboProvincia, 0, 230, Short.MAX_VALUE)
								.add(textoNombre, GroupLayout.DEFAULT_SIZE, 230, Short.MAX_VALUE)
								.add(textoNIF, GroupLayout.DEFAULT_SIZE, 230, Short.MAX_VALUE)
								.add(textoDireccion, GroupLayout.DEFAULT_SIZE, 230, Short.MAX_VALUE)
								.add(textoCP, GroupLayout.DEFAULT_SIZE, 230, Short.MAX_VALUE)
								.add(textoTelefono, GroupLayout.DEFAULT_SIZE, 230, Short.MAX_VALUE)
								.add(textoMovil, GroupLayout.DEFAULT_SIZE, 230, Short.MAX_VALUE)
								.add(textoMail, GroupLayout.DEFAULT_SIZE, 230, Short.MAX_VALUE)
								.add(textoFAX, GroupLayout.DEFAULT_SIZE, 230, Short.MAX_VALUE)
								.add(panelClienteLayout.createSequentialGroup()
									.add(FechaCliente, GroupLayout.PREFERRED_SIZE, 112, GroupLayout.PREFERRED_SIZE)
									.addPreferredGap(LayoutStyle.RELATED)
									.add(botonFecha, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)))
							.addPreferredGap(LayoutStyle.RELATED)
	                            			.add(labelObservaciones)
							.addPreferredGap(LayoutStyle.RELATED)
	                            			.add(jScrollPane2, GroupLayout.PREFERRED_SIZE, 332, GroupLayout.PREFERRED_SIZE)))
					.addContainerGap())
        );
        // linkSize gives these text fields one common width, the largest preferred width among
        // them.
        panelClienteLayout.linkSize(new Component[] {textoCP, textoDireccion, textoFAX, textoMail, textoMovil, textoNIF, textoNombre, textoTelefono}, GroupLayout.HORIZONTAL);

        // Each row pairs a label with its input on a shared baseline. The observations area runs
        // down a separate trailing sequence that ends in the row with the required-fields note and
        // the Borrar, Modificar and Alta buttons.
        panelClienteLayout.setVerticalGroup(
			panelClienteLayout.createParallelGroup(GroupLayout.LEADING)
				.add(panelClienteLayout.createSequentialGroup()
					.add(panelClienteLayout.createParallelGroup(GroupLayout.BASELINE)
						.add(labelFecha)
						.add(FechaCliente, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.add(botonFecha,GroupLayout.PREFERRED_SIZE, 17,GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(LayoutStyle.RELATED)
					.add(panelClienteLayout.createParallelGroup(GroupLayout.BASELINE)
						.add(labelNombre)
						.add(textoNombre, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.add(labelObservaciones))
					.addPreferredGap(LayoutStyle.RELATED)
					.add(panelClienteLayout.createParallelGroup(GroupLayout.BASELINE)
						.add(labelNIF)
						.add(textoNIF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(LayoutStyle.RELATED)
					.add(panelClienteLayout.createParallelGroup(GroupLayout.BASELINE)
						.add(labelDireccion)
						.add(textoDireccion, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(LayoutStyle.RELATED)
					.add(panelClienteLayout.createParallelGroup(GroupLayout.BASELINE)
						.add(labelCP)
						.add(textoCP, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(LayoutStyle.RELATED)
					.add(panelClienteLayout.createParallelGroup(GroupLayout.BASELINE)
						.add(labelProvincia)
						.add(comboProvincia, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(LayoutStyle.RELATED)
					.add(panelClienteLayout.createParallelGroup(GroupLayout.BASELINE)
						.add(labelLocalidad)
						.add(comboLocalidad, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(LayoutStyle.RELATED)
					.add(panelClienteLayout.createParallelGroup(GroupLayout.BASELINE)
						.add(labelTelefono)
						.add(textoTelefono, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(LayoutStyle.RELATED)
					.add(panelClienteLayout.createParallelGroup(GroupLayout.BASELINE)
						.add(labelMovil)
						.add(textoMovil, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(LayoutStyle.RELATED)
					.add(panelClienteLayout.createParallelGroup(GroupLayout.BASELINE)
						.add(labelEmail)
						.add(textoMail, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(LayoutStyle.RELATED)
					.add(panelClienteLayout.createParallelGroup(GroupLayout.BASELINE)
						.add(labelFAX)
						.add(textoFAX, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(LayoutStyle.RELATED)
					.add(panelClienteLayout.createParallelGroup(GroupLayout.BASELINE)
						.add(labelNumeroCuenta)
						.add(textoCuenta, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.add(49, 49, 49))
				.add(GroupLayout.TRAILING, panelClienteLayout.createSequentialGroup()
					.addContainerGap()
					.add(jScrollPane2, GroupLayout.DEFAULT_SIZE, 313, Short.MAX_VALUE)
					.addPreferredGap(LayoutStyle.RELATED)
					.add(panelClienteLayout.createParallelGroup(GroupLayout.BASELINE)
						.add(labelCamposObligatorios)
						.add(botonAlta)
						.add(botonModificar)
						.add(botonBorrar))
					.addContainerGap())
        );

        botonTodos.setText("Todos");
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

        botonVerInstalaciones.setText("Ver instalaciones");

        botonVerInstalaciones.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                botonVerInstalacionesActionPerformed(evt);
            }
        });

        // The outer layout puts the table on top at a fixed height of 204 pixels, then the search
        // and action row, then panelCliente, which takes the remaining height.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.LEADING)
				.add(GroupLayout.TRAILING, layout.createSequentialGroup()
					.addContainerGap()
					.add(layout.createParallelGroup(GroupLayout.TRAILING)
						.add(GroupLayout.LEADING, panelCliente, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.add(GroupLayout.LEADING, jScrollPane1, GroupLayout.DEFAULT_SIZE, 825, Short.MAX_VALUE)
						.add(GroupLayout.LEADING, layout.createSequentialGroup()
							.add(comboCriterio, GroupLayout.PREFERRED_SIZE, 126, GroupLayout.PREFERRED_SIZE)
							.addPreferredGap(LayoutStyle.RELATED)
							.add(textoBuscar, GroupLayout.PREFERRED_SIZE, 151, GroupLayout.PREFERRED_SIZE)
							.addPreferredGap(LayoutStyle.RELATED)
							.add(botonBuscar)
							.addPreferredGap(LayoutStyle.RELATED)
							.add(botonTodos)
							.addPreferredGap(LayoutStyle.RELATED)
							.add(botonAtras)
							.addPreferredGap(LayoutStyle.RELATED)
							.add(botonAdelante)
							.addPreferredGap(LayoutStyle.RELATED, 35, Short.MAX_VALUE)
							.add(botonVerInstalaciones)
							.addPreferredGap(LayoutStyle.RELATED)
							.add(botonImprimir)
							.addPreferredGap(LayoutStyle.RELATED)
							.add(botonNuevo)))
					.addContainerGap())
        );
        layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.LEADING)
				.add(layout.createSequentialGroup()
					.addContainerGap()
					.add(jScrollPane1, GroupLayout.PREFERRED_SIZE, 204, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(LayoutStyle.RELATED)
					.add(layout.createParallelGroup(GroupLayout.BASELINE)
						.add(comboCriterio, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.add(textoBuscar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.add(botonBuscar)
						.add(botonNuevo)
						.add(botonImprimir)
						.add(botonTodos)
						.add(botonAtras)
						.add(botonAdelante)
						.add(botonVerInstalaciones))
					.addPreferredGap(LayoutStyle.RELATED)
					.add(panelCliente, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addContainerGap())
        );
    }

    // <editor-fold defaultstate="collapsed" desc=" Fin parte interfaz ">                          
    private void botonTodosActionPerformed(ActionEvent evt) {
        // Returns to the full listing at offset 0 with the form hidden. The search text is cleared
        // first because the arrow handlers page the filtered listing whenever textoBuscar is not
        // empty.
        botonAdelante.setVisible(true);
        botonAtras.setVisible(true);
        textoBuscar.setText("");

        // Same one-page test as in the constructor, made against the total client count.
        if (fase >= ClienteBD.getClienteBD().numeroClientes()) {
            botonAdelante.setEnabled(false);
            botonAtras.setEnabled(false);
        } else {
            botonAdelante.setEnabled(true);
            botonAtras.setEnabled(false);
        }

        ListadoClientes lc = new ListadoClientes();
        numeroFila = 0;
        String orden = (String) comboCriterio.getSelectedItem();
        lc.prepararTabla(tablaClientes, jScrollPane1, orden, numeroFila, fase);
        panelCliente.setVisible(false);
        botonVerInstalaciones.setVisible(false);
        validate();
        repaint();
    }

    /**
     * Writes a PDF with iText: the configuration table first, then the clients table, and then
     * asks Windows to open it. Errors while writing are printed to stderr and reported in a
     * dialog, and the file is then not opened.
     */
    private void botonImprimirActionPerformed(ActionEvent evt) {
        // The page is landscape A4. The file name carries today's date from Fecha.toStringConGuiones and is
        // a relative path, so the PDF lands in the working directory, and an existing file with
        // that name is overwritten.
        Document document = new Document(PageSize.A4.rotate());
        String nombreFichero = "";
        boolean generado = true;

        try {
            nombreFichero = "Listado Clientes " + Fecha.fechaHoy().toStringConGuiones() + ".pdf";
            PdfWriter.getInstance(document, new FileOutputStream(nombreFichero));
            document.open();

            TablaConfiguracionAPDF tconfapdf = new TablaConfiguracionAPDF();
            tconfapdf.imprimirTablaPDF(document);

            TablaClientesAPDF tcapdf = new TablaClientesAPDF();
            tcapdf.imprimirTablaPDF(document);

            document.add(new Phrase("\n"));
        } catch (DocumentException de) {
            System.err.println(de.getMessage());
            generado = false;
        } catch (IOException ioe) {
            System.err.println(ioe.getMessage());
            generado = false;
        }
        // close is called whether or not writing failed, so the document is finished before the
        // result is checked and the file is handed to the viewer.
        document.close();

        if (!generado) {
            JOptionPane.showMessageDialog(this, "No se ha podido generar el fichero " + nombreFichero,
                    "Error", JOptionPane.ERROR_MESSAGE);
            // Returning here means nothing is opened when writing failed.
            return;
        }

        try {
            // This hands the file to the Windows file association through rundll32, so opening the
            // PDF works only on Windows. It only runs if writing succeeded above.
            Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler " + nombreFichero);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Searches with comboCriterio as the field and textoBuscar as the value, with three outcomes.
     * Empty text clears the table and warns. No match warns and disables both arrows. A match
     * shows the first page and sets the arrows from the filtered count.
     */
    private void botonBuscarActionPerformed(ActionEvent evt) {
        botonAtras.setVisible(true);
        botonAdelante.setVisible(true);

        if (textoBuscar.getText().equals("")) {
            panelCliente.setVisible(false);
            DefaultTableModel modelo = (DefaultTableModel) tablaClientes.getModel();
            // Rows are removed one at a time from index 0 until the model is empty, leaving only
            // the headings.
            while (modelo.getRowCount() > 0) {
                modelo.removeRow(0);
            }
            JOptionPane.showMessageDialog(this, "No ha rellenado el campo de busqueda", "Aviso", JOptionPane.INFORMATION_MESSAGE);
        } else if (!mostrarClientesBusqueda((String) comboCriterio.getSelectedItem(), textoBuscar.getText())) {
            // mostrarClientesBusqueda has already put the empty result into the table before this
            // message appears.
            JOptionPane.showMessageDialog(this, "No hay ningún cliente para dicha búsqueda",
                    "No hay coincidencias", JOptionPane.INFORMATION_MESSAGE);
            panelCliente.setVisible(false);
            numeroFila = 0;
            botonAdelante.setEnabled(false);
            botonAtras.setEnabled(false);
        } else {
            String orden = (String) comboCriterio.getSelectedItem();
            // Same one-page test as for the full listing, but counting only the matching clients.
            // With fase = 10, 12 matches leave forward on, while 10 or fewer turn both arrows off.
            if (fase >= ClienteBD.getClienteBD().numeroClientes(orden, textoBuscar.getText())) {
                botonAdelante.setEnabled(false);
                botonAtras.setEnabled(false);
            } else {
                botonAdelante.setEnabled(true);
                botonAtras.setEnabled(false);
            }

            // mostrarClientesBusqueda left numeroFila at fase. It is set back to 0 because the
            // page on screen starts at offset 0, and the forward handler adds fase to this value.
            numeroFila = 0;
            botonVerInstalaciones.setVisible(false);
            panelCliente.setVisible(false);
        }
        validate();
        repaint();
    }

    /**
     * Loads into the table the first page (offset 0, fase rows) that ClienteBD.listadoClientes
     * returns for campo and concepto, and reports whether that page has any row. On return
     * numeroFila equals fase, one page ahead of what is shown; botonBuscarActionPerformed sets it
     * back to 0 after calling.
     */
    public boolean mostrarClientesBusqueda(String campo, String concepto) {
        Vector<Object> v = null;

        numeroFila = 0;
        v = ClienteBD.getClienteBD().listadoClientes(campo, concepto, numeroFila, fase);
        numeroFila = numeroFila + fase;
        ListadoClientes lc = new ListadoClientes();
        lc.prepararTabla(tablaClientes, jScrollPane1, v);

        // The query starts at offset 0, so an empty page here means there is no match at all.
        if (v.size() != 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Moves one page forward. numeroFila grows by fase before the page is loaded, and Back is
     * always enabled afterwards. Forward is disabled once the next offset reaches the total. With
     * fase = 10 and 25 clients: 0 becomes 10 (20 < 25, forward stays on), then 10 becomes 20 (30
     * >= 25, forward off).
     */
    private void botonAdelanteActionPerformed(ActionEvent evt) {
        panelCliente.setVisible(false);
        String orden = (String) comboCriterio.getSelectedItem();
        String concepto = textoBuscar.getText();
        numeroFila = numeroFila + fase;
        ListadoClientes lc = new ListadoClientes();

        // The listing is chosen by what textoBuscar holds now, not by what it held when the search
        // was run.
        if (concepto.equals("")) {
            lc.prepararTabla(tablaClientes, jScrollPane1, orden, numeroFila, fase);

            botonAtras.setEnabled(true);

            // Checks the offset of the page after this one against the total, and equality counts
            // as no further page. For example, with exactly 30 clients, 20 + 10 >= 30 turns
            // forward off.
            if (numeroFila + fase >= ClienteBD.getClienteBD().numeroClientes()) {
                botonAdelante.setEnabled(false);
            }
        } else {
            Vector<Object> v = ClienteBD.getClienteBD().listadoClientes(orden, concepto, numeroFila, fase);

            botonAtras.setEnabled(true);

            if (numeroFila + fase >= ClienteBD.getClienteBD().numeroClientes(orden, concepto)) {
                botonAdelante.setEnabled(false);
            }

            // The filtered page is fetched above and handed to ListadoClientes as ready rows. The
            // full listing is fetched by ListadoClientes itself from the order and offsets.
            lc.prepararTabla(tablaClientes, jScrollPane1, v);
        }
        validate();
        repaint();
    }

    /**
     * Mirrors the forward handler: numeroFila drops by fase, forward is enabled again, and back is
     * disabled when the offset reaches 0. With fase = 10, going back from 20 gives 10 (back stays
     * on), then 0 (back off). Only the forward handler enables this button.
     */
    private void botonAtrasActionPerformed(ActionEvent evt) {
        panelCliente.setVisible(false);
        String orden = (String) comboCriterio.getSelectedItem();
        String concepto = textoBuscar.getText();
        numeroFila = numeroFila - fase;
        ListadoClientes lc = new ListadoClientes();

        if (concepto.equals("")) {
            lc.prepararTabla(tablaClientes, jScrollPane1, orden, numeroFila, fase);

            botonAdelante.setEnabled(true);

            if (numeroFila == 0) {
                botonAtras.setEnabled(false);
            }
        } else {
            Vector<Object> v = ClienteBD.getClienteBD().listadoClientes(orden, concepto, numeroFila, fase);

            botonAdelante.setEnabled(true);

            if (numeroFila == 0) {
                botonAtras.setEnabled(false);
            }

            lc.prepararTabla(tablaClientes, jScrollPane1, v);
        }
        validate();
        repaint();
    }

    /**
     * Saves edits to the client shown in the form. The four fields marked with * must be
     * non-empty. On success the view returns to the first page of the full listing with the form
     * hidden and cleared. On failure an error is shown and the form is left untouched.
     */
    private void botonModificarActionPerformed(ActionEvent evt) {
        if (!textoNIF.getText().equals("")
                && !textoNombre.getText().equals("")
                && !textoDireccion.getText().equals("")
                && !textoTelefono.getText().equals("")) {
            // The Date in FechaCliente is written as a dd/MM/yyyy string and passed to
            // Fecha.parse, which is how the picker value reaches the Cliente.
            String dato = new SimpleDateFormat("dd/MM/yyyy").format(FechaCliente.getDate());
            LocalidadBD lbd = new LocalidadBD();
            // A locality must be selected; its name and province are turned into an id through LocalidadBD.
            int idLocalidad = lbd.obtenerLocalidad(comboLocalidad.getSelectedItem().toString(), new ProvinciaBD().obtenerIdProvincia(comboProvincia.getSelectedItem().toString())).getIdLocalidad();
            // The new Cliente carries id 0 and the form values. cv, the client last loaded from
            // the table, is passed with it to modificarCliente.
            Cliente c = new Cliente(0, idLocalidad, textoNombre.getText(),
                    textoNIF.getText(), textoDireccion.getText(), textoCP.getText(),
                    textoTelefono.getText(), textoFAX.getText(), textoMail.getText(),
                    Fecha.parse(dato), textoMovil.getText(), textoCuenta.getText(),textoObservaciones.getText());
            
            if (!ClienteBD.getClienteBD().modificarCliente(c, cv)) {
                JOptionPane.showMessageDialog(this, "No se ha podido guardar el cliente.", "Error", JOptionPane.ERROR_MESSAGE);
                return;
            }

            // The table is reloaded from the first page below, so the offset and arrow states are
            // reset to match.
            numeroFila = 0;

            if (fase >= ClienteBD.getClienteBD().numeroClientes()) {
                botonAdelante.setEnabled(false);
                botonAtras.setEnabled(false);
            } else {
                botonAdelante.setEnabled(true);
                botonAtras.setEnabled(false);
            }

            ListadoClientes lc = new ListadoClientes();
            String orden = (String) comboCriterio.getSelectedItem();
            lc.prepararTabla(tablaClientes, jScrollPane1, orden, numeroFila, fase);
            panelCliente.setVisible(false);
            // The search text is cleared so that later arrow presses page the full listing now on
            // screen.
            textoBuscar.setText("");
            vaciarPanelCliente();
            validate();
            repaint();
        } else {
            JOptionPane.showMessageDialog(this, "No ha rellenado todos los campos obligatorios", "Alerta",
                    JOptionPane.WARNING_MESSAGE);
        }
    }

    /**
     * Deletes the client whose NIF is in the form, after two confirmations, and only when
     * InstalacionBD lists no installations for that client. Otherwise a warning asks for the
     * installations to be removed first, and nothing is deleted.
     */
    private void botonBorrarActionPerformed(ActionEvent evt) {
        int resultado = JOptionPane.showConfirmDialog(this,
                "Se va a proceder a la baja del cliente " + textoNombre.getText() + " ¿Está Ud. seguro?",
                "Baja de cliente",
                JOptionPane.OK_CANCEL_OPTION,
                JOptionPane.INFORMATION_MESSAGE);
        if (resultado == JOptionPane.OK_OPTION) {
            // The client is looked up by the NIF currently in the form, so the installation check
            // and the deletion both use that field's text.
            Cliente c = ClienteBD.getClienteBD().obtenerCliente(textoNIF.getText());
            InstalacionBD ibd = new InstalacionBD();
            Vector<Object> v = ibd.listadoInstalaciones(c);

            if (v.isEmpty()) {
                int resultado2 = JOptionPane.showConfirmDialog(this,
                        "Esto borrará el cliente: " + textoNombre.getText() + ". Porque no tiene instalaciones asociadas",
                        "Confirmar baja de cliente",
                        JOptionPane.OK_CANCEL_OPTION,
                        JOptionPane.INFORMATION_MESSAGE);
                if (resultado2 == JOptionPane.OK_OPTION) {
                    ClienteBD.getClienteBD().bajaCliente(textoNIF.getText());

                    // After deletion the same reset as after Alta and Modificar follows: offset 0,
                    // arrows recomputed, first page of the full listing, and the form hidden and
                    // cleared.
                    numeroFila = 0;

                    if (fase >= ClienteBD.getClienteBD().numeroClientes()) {
                        botonAdelante.setEnabled(false);
                        botonAtras.setEnabled(false);
                    } else {
                        botonAdelante.setEnabled(true);
                        botonAtras.setEnabled(false);
                    }
                    ListadoClientes lc = new ListadoClientes();
                    String orden = (String) comboCriterio.getSelectedItem();
                    lc.prepararTabla(tablaClientes, jScrollPane1, orden, numeroFila, fase);
                    panelCliente.setVisible(false);
                    textoBuscar.setText("");
                    vaciarPanelCliente();
                }
            } else {
                JOptionPane.showMessageDialog(this,
                        "No se puede proceder a la baja del cliente :" + textoNombre.getText() + "." + "\r\n" + "\r\n"
                        + "Elimine primero sus instalaciones y las máquinas y mantenimientos asociadas a estas.",
                        "Atención",
                        JOptionPane.WARNING_MESSAGE);
            }
        }
    }

    /**
     * Inserts a new client from the form. It uses the same required-field check, date conversion
     * and locality lookup as Modificar, but passes only the new Cliente to altaCliente. The view
     * then resets to the first page of the full listing, so the new client shows only if the
     * current ordering puts it on that page.
     */
    private void botonAltaActionPerformed(ActionEvent evt) {
        if (!textoNIF.getText().equals("")
                && !textoNombre.getText().equals("")
                && !textoDireccion.getText().equals("")
                && !textoTelefono.getText().equals("")) {
            
            String dato = new SimpleDateFormat("dd/MM/yyyy").format(FechaCliente.getDate());
            
            LocalidadBD lbd = new LocalidadBD();
            // The province name is turned into an id through ProvinciaBD, then the locality name
            // and that id give the locality id. An empty locality combo returns null from
            // getSelectedItem(), and toString() then throws.
            int idLocalidad = lbd.obtenerLocalidad(comboLocalidad.getSelectedItem().toString(), new ProvinciaBD().obtenerIdProvincia(comboProvincia.getSelectedItem().toString())).getIdLocalidad();
            Cliente c = new Cliente(0, idLocalidad, textoNombre.getText(),
                    textoNIF.getText(), textoDireccion.getText(), textoCP.getText(),
                    textoTelefono.getText(), textoFAX.getText(), textoMail.getText(),
                    Fecha.parse(dato), textoMovil.getText(), textoCuenta.getText(),textoObservaciones.getText());
            
            if (!ClienteBD.getClienteBD().altaCliente(c)) {
                JOptionPane.showMessageDialog(this, "No se ha podido guardar el cliente.", "Error", JOptionPane.ERROR_MESSAGE);
                return;
            }
            // The offset goes back to 0 because the table is reloaded from the first page just
            // below.
            numeroFila = 0;


            if (fase >= ClienteBD.getClienteBD().numeroClientes()) {
                botonAdelante.setEnabled(false);
                botonAtras.setEnabled(false);
            } else {
                botonAdelante.setEnabled(true);
                botonAtras.setEnabled(false);
            }

            ListadoClientes lc = new ListadoClientes();
            String orden = (String) comboCriterio.getSelectedItem();
            lc.prepararTabla(tablaClientes, jScrollPane1, orden, numeroFila, fase);
            panelCliente.setVisible(false);
            textoBuscar.setText("");
            vaciarPanelCliente();
            validate();
            repaint();
        } else {
            JOptionPane.showMessageDialog(this, "No ha rellenado todos los campos obligatorios", "Alerta",
                    JOptionPane.WARNING_MESSAGE);
        }
    }

    /**
     * Reloads the localities for the province now selected. It runs on every item event of
     * comboProvincia, including those fired by setSelectedItem and setSelectedIndex in this class.
     */
    private void comboProvinciaItemStateChanged(ItemEvent evt) {
        ListadoLocalidades ll = new ListadoLocalidades();
        ll.cargarCombo(comboLocalidad, comboProvincia.getSelectedItem().toString());
    }

    /**
     * Fills the form with the clicked row's client and switches it to edit mode: Modificar, Borrar
     * and Ver instalaciones are shown and Alta is hidden. A click that leaves no row selected
     * changes nothing in the form.
     */
    private void tablaClientesMouseClicked(MouseEvent evt) {
        if (tablaClientes.getSelectedRow() != -1) {
            panelCliente.setVisible(true);
            ((TitledBorder) panelCliente.getBorder()).setTitle("Modificar Cliente");
            botonModificar.setVisible(true);
            botonBorrar.setVisible(true);
            botonVerInstalaciones.setVisible(true);
            botonAlta.setVisible(false);
            LocalidadBD lbd = new LocalidadBD();
            // The client is fetched by the NIF in column 1 of the selected row and kept in cv for
            // botonModificarActionPerformed.
            Cliente c = ClienteBD.getClienteBD().obtenerCliente(
                    (String) tablaClientes.getValueAt(tablaClientes.getSelectedRow(), 1));
            cv = c;
            textoCP.setText(c.getCpCliente());
            textoDireccion.setText(c.getDireccionCliente());
            textoFAX.setText(c.getFaxCliente());
            // The stored date goes through Fecha.ordenarFecha and is parsed with dd/MM/yyyy. If
            // parsing fails, the exception is printed and FechaCliente keeps its previous date.
            String fech = Fecha.ordenarFecha(c.getFechaAltaCliente().toString());
            DateFormat df = new SimpleDateFormat("dd/MM/yyyy");
    			try {
    				FechaCliente.setDate(df.parse(fech));
    			} catch (ParseException e) {
    				e.printStackTrace();
    			}
            
            textoFecha.setText(Fecha.ordenarFecha(c.getFechaAltaCliente().toString()));
            textoMail.setText(c.getEmailCliente());
            textoNombre.setText(c.getNombreCliente());
            textoTelefono.setText(c.getTelefonoCliente());
            textoNIF.setText(c.getNifCliente());
            textoMovil.setText(c.getMovilCliente());
            // The province is set before the locality. Selecting the province fires
            // comboProvinciaItemStateChanged, which reloads the locality combo, and only then can
            // the locality name be found. On a non-editable combo, a name that is not in the list
            // leaves the selection unchanged.
            comboProvincia.setSelectedItem(lbd.obtenerNombreProvincia(c.getIdLocalidadCliente()));
            comboLocalidad.setSelectedItem(lbd.obtenerNombreLocalidad(c.getIdLocalidadCliente()));
            textoCuenta.setText(c.getNumeroCuenta());
            textoObservaciones.setText(c.getObservaciones());
        }
        validate();
        repaint();
    }

    /**
     * Opens the form in create mode. The title becomes Alta Cliente, only Alta is shown, the date
     * picker is set to now, and the province goes back to the first entry, which reloads the
     * localities. The text fields are then cleared.
     */
    private void botonNuevoActionPerformed(ActionEvent evt) {
        panelCliente.setVisible(true);
        ((TitledBorder) panelCliente.getBorder()).setTitle("Alta Cliente");
        FechaCliente.setDate(new Date());
        comboProvincia.setSelectedIndex(0);
        botonModificar.setVisible(false);
        botonBorrar.setVisible(false);
        botonAlta.setVisible(true);
        vaciarPanelCliente();
        validate();
        repaint();
    }

    private void botonFechaActionPerformed(ActionEvent evt) {
        // The calendar dialog opens at the mouse pointer on FechaCliente's date, given through
        // textoFecha; the date it leaves there is then copied to FechaCliente, which is what is saved.
        textoFecha.setText(FechaCliente.getDate() == null ? "" : new SimpleDateFormat("dd/MM/yyyy").format(FechaCliente.getDate()));
        // The next line reads the date the dialog left in textoFecha, so it relies on setVisible
        // returning only once the dialog has been closed.
        VCalendario v = new VCalendario(null, true, textoFecha);
        v.setLocation(MouseInfo.getPointerInfo().getLocation());
        v.setVisible(true);
        try {
            // If textoFecha holds no parsable date, for example when empty, the error is printed
            // and FechaCliente keeps its previous value.
            FechaCliente.setDate(new SimpleDateFormat("dd/MM/yyyy").parse(textoFecha.getText()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens PanelInstalaciones2 for the client of the selected row, centred on screen, and does
     * nothing when no row is selected. The client is fetched again by NIF and stored in cv,
     * replacing the one loaded by the table click.
     */
    private void botonVerInstalacionesActionPerformed(ActionEvent evt) {
        if (tablaClientes.getSelectedRow() == -1) {
            return;
        }
        cv = ClienteBD.getClienteBD().obtenerCliente((String) tablaClientes.getValueAt(tablaClientes.getSelectedRow(), 1));
        PanelInstalaciones2 pi = new PanelInstalaciones2(cv);
        WindowUtils.centerOnScreen(pi);
        pi.setVisible(true);
    }

    private JButton botonAdelante;
    private JButton botonAlta;
    private JButton botonAtras;
    private JButton botonBorrar;
    private JButton botonBuscar;
    private JButton botonFecha;
    private JButton botonImprimir;
    private JButton botonModificar;
    private JButton botonNuevo;
    private JComboBox comboCriterio;
    private JComboBox comboLocalidad;
    private JComboBox comboProvincia;
    private JButton botonTodos;
    private JButton botonVerInstalaciones;
    private JLabel labelNumeroCuenta;
    private JLabel labelObservaciones;
    private JLabel labelCamposObligatorios;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JLabel labelCP;
    private JLabel labelDireccion;
    private JLabel labelEmail;
    private JLabel labelFAX;
    private JLabel labelFecha;
    private JLabel labelLocalidad;
    private JLabel labelMovil;
    private JLabel labelNIF;
    private JLabel labelNombre;
    private JLabel labelProvincia;
    private JLabel labelTelefono;
    /**
     * The client form. It is hidden whenever the listing is reloaded or a search ends, and shown
     * by Nuevo and by a row click.
     */
    private JPanel panelCliente;
    private JTable tablaClientes;
    /**
     * Its text decides, at each arrow press, whether the full or the filtered listing is paged.
     */
    private JTextField textoBuscar;
    private JTextField textoCP;
    private JTextField textoCuenta;
    private JTextField textoDireccion;
    private JTextField textoFAX;
    /**
     * Display copy of the date, also the channel through which VCalendario receives and returns a
     * date.
     */
    private JTextField textoFecha;
    private JTextField textoMail;
    private JTextField textoMovil;
    private JTextField textoNIF;
    private JTextField textoNombre;
    private JTextArea textoObservaciones;
    private JTextField textoTelefono;
    /**
     * Holds the date that Alta and Modificar save. Both handlers format it directly, so it needs a
     * non-null date when they run.
     */
    private JDateChooser FechaCliente;
    
    /**
     * Client last loaded by a table click or by Ver instalaciones. It is passed to
     * modificarCliente with the edited values and is null until a client has been loaded.
     */
    Cliente cv;
    /**
     * Placeholder character shown in the empty positions of FechaCliente's input mask.
     */
    char caracter = '_';
}
