/*
 * Shows the stored installer companies in a table and lets the user add a new company or edit an
 * existing one through a form panel below it. ListadoInstaladores.prepararTabla loads the table
 * when the panel is built and again after each save. Clicking a row reads the hidden Id in column
 * 0, loads that record through DatosInstaladorBD.obtenerDatosInstalador and shows the form in
 * modify mode; "Nueva" clears the form and shows it in add mode. Which of the Alta or Modificar
 * buttons is visible decides which save path runs. Each save copies the eleven fields into a
 * DatosInstalador, calls altaDatosInstalador or modificarDatosInstalador, reloads the table and
 * hides the form.
 */
package interfaz.empresainstaladora;

import basedatos.DatosInstaladorBD;

import interfaz.utilidades.ListadoInstaladores;

import java.io.File;

import javax.swing.GroupLayout;
import javax.swing.JFileChooser;
import javax.swing.LayoutStyle;
import javax.swing.border.TitledBorder;

import negocio.DatosInstalador;

import utilidades.log.AmiCYFlog;

/**
 * The panel keeps no record object between events: the form's text fields and the visibility of
 * botonAlta and botonModificar are its whole state. Modify mode also depends on the table
 * selection, because the save reads the Id from the selected row again.
 */
public class PanelEmpresaInstaladora extends javax.swing.JPanel {
	
	/**
	 * Used in this class only by the file chooser's exception handler. Other failures are not
	 * caught here.
	 */
	private AmiCYFlog log = new AmiCYFlog() ;
	
	private static final long serialVersionUID = -6908295997434292658L;
	/**
	 * Opens an empty form in add mode.
	 */
	private javax.swing.JButton botonNuevo;
    /**
     * Visible only in add mode. It is shown and hidden opposite botonModificar.
     */
    private javax.swing.JButton botonAlta;
    private javax.swing.JButton botonExaminar;
    /**
     * Visible only in modify mode, after a row click that left a row selected.
     */
    private javax.swing.JButton botonModificar;
    /**
     * Passed with the table to prepararTabla on every reload. It also carries the "Empresas
     * Instaladoras" titled border.
     */
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JLabel labelCIF;
    private javax.swing.JLabel labelCP;
    private javax.swing.JLabel labelDireccion;
    private javax.swing.JLabel labelEmail;
    private javax.swing.JLabel labelFax;
    private javax.swing.JLabel labelLogo;
    private javax.swing.JLabel labelMunicipio;
    private javax.swing.JLabel labelNombre;
    private javax.swing.JLabel labelNumAutorizada;
    private javax.swing.JLabel labelProvincia;
    private javax.swing.JLabel labelTlef;
    /**
     * Hidden at start and after each save. Its TitledBorder title is switched between the add and
     * modify captions, so a border of a different type would break the casts in the two handlers.
     */
    private javax.swing.JPanel panelEmpInst;
    /**
     * Column 0 holds the record Id at zero width. Both the row-click handler and the modify save
     * parse it from the selected row.
     */
    private javax.swing.JTable tablaEmpInst;
    private javax.swing.JTextField textoCIFComercio;
    private javax.swing.JTextField textoCPComercio;
    private javax.swing.JTextField textoDireccionComercio;
    private javax.swing.JTextField textoFAXComercio;
    private javax.swing.JTextField textoLocalidadComercio;
    /**
     * Holds the absolute path chosen with Examinar, or whatever the user types. It is saved as the
     * record's urlLogo.
     */
    private javax.swing.JTextField textoLogoComercio;
    private javax.swing.JTextField textoMailComercio;
    private javax.swing.JTextField textoNombreComercio;
    private javax.swing.JTextField textoNumAutorizada;
    private javax.swing.JTextField textoProvinciaComercio;
    private javax.swing.JTextField textoTelefonoComercio;
    
    /**
     * initComponents must run first, because every widget field is null until it does, and the
     * calls below use the form panel, the table and the scroll pane.
     */
    public PanelEmpresaInstaladora() {
    	
        initComponents();
        // The form stays hidden until the user picks "Nueva" or clicks a row, so no save button
        // can be pressed with nothing loaded.
        panelEmpInst.setVisible(false);
        
        // The same two calls run again after every save. Keep them in step if the way the table is
        // loaded changes.
        ListadoInstaladores linstaladores = new ListadoInstaladores();
        linstaladores.prepararTabla(tablaEmpInst, jScrollPane1);
        
        // The visibility changed after the layout was built, so validate recomputes the layout and
        // repaint redraws it.
        this.validate();
    	this.repaint();
    }
    
    /**
     * Blanks all eleven form fields. Only "Nueva" calls it, so values left from an earlier loaded
     * record are not sent as a new company. Add any new form field here too.
     */
    private void vaciarpanelEmpInst(){
    	
    	this.textoNombreComercio.setText("");
    	this.textoCIFComercio.setText("");	
		this.textoCPComercio.setText("");
		this.textoDireccionComercio.setText("");
		this.textoFAXComercio.setText("");
		this.textoLocalidadComercio.setText("");
		this.textoMailComercio.setText("");
		this.textoNumAutorizada.setText("");
		this.textoProvinciaComercio.setText("");
		this.textoTelefonoComercio.setText("");
		this.textoLogoComercio.setText("");
    }

    /**
     * Builds every widget, installs a placeholder table model, wires the mouse and button
     * listeners to the handlers below, and lays out the form panel and then the whole panel. The
     * handlers assume all of this has been done.
     */
    private void initComponents() {

        jScrollPane1 = new javax.swing.JScrollPane();
        tablaEmpInst = new javax.swing.JTable();
        panelEmpInst = new javax.swing.JPanel();
        textoNumAutorizada = new javax.swing.JTextField();
        botonExaminar = new javax.swing.JButton();
        labelNumAutorizada = new javax.swing.JLabel();
        textoLogoComercio = new javax.swing.JTextField();
        textoMailComercio = new javax.swing.JTextField();
        textoFAXComercio = new javax.swing.JTextField();
        textoTelefonoComercio = new javax.swing.JTextField();
        textoProvinciaComercio = new javax.swing.JTextField();
        textoCPComercio = new javax.swing.JTextField();
        textoLocalidadComercio = new javax.swing.JTextField();
        textoDireccionComercio = new javax.swing.JTextField();
        textoNombreComercio = new javax.swing.JTextField();
        textoCIFComercio = new javax.swing.JTextField();
        labelCIF = new javax.swing.JLabel();
        labelNombre = new javax.swing.JLabel();
        labelDireccion = new javax.swing.JLabel();
        labelCP = new javax.swing.JLabel();
        labelMunicipio = new javax.swing.JLabel();
        labelProvincia = new javax.swing.JLabel();
        labelTlef = new javax.swing.JLabel();
        labelFax = new javax.swing.JLabel();
        labelEmail = new javax.swing.JLabel();
        labelLogo = new javax.swing.JLabel();
        botonNuevo = new javax.swing.JButton();
        botonAlta = new javax.swing.JButton();
        botonModificar = new javax.swing.JButton();

        jScrollPane1.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Empresas Instaladoras", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Arial", 1, 12), new java.awt.Color(0, 0, 0)));
        // Placeholder model of eight empty rows and six columns: Id, Nombre, CIF, Provincia,
        // Municipio and Nº Autorización. The column widths set below refer to these indices.
        tablaEmpInst.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null, null, null},
                {null, null, null, null, null, null},
                {null, null, null, null, null, null},
                {null, null, null, null, null, null},
                {null, null, null, null, null, null},
                {null, null, null, null, null, null},
                {null, null, null, null, null, null},
                {null, null, null, null, null, null}
            },
            new String [] {
                "Id", "Nombre", "CIF", "Provincia", "Municipio", "Nº Autorización"
            }
        ) {
            private static final long serialVersionUID = 1174267083139491961L;
			// One flag per column, all false, so no cell can be edited in place. The form is the
			// only way to change data.
			boolean[] canEdit = new boolean [] {
                false, false, false, false, false, false
            };
            // Indexes canEdit directly by column. If this model gains a seventh column, the array
            // must grow too, or asking about column 6 throws ArrayIndexOutOfBoundsException.
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        // Routes every click on the table to tablaEmpInstMouseClicked, which also handles a click
        // that leaves no row selected.
        tablaEmpInst.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tablaEmpInstMouseClicked(evt);
            }
        });
        // getValueAt takes view column indices, so reordering is disabled to keep the Id at view
        // column 0. If it could be dragged away, parseInt would read another column.
        tablaEmpInst.getTableHeader().setReorderingAllowed(false);
        jScrollPane1.setViewportView(tablaEmpInst);
        // Min, preferred and max width 0 hide the Id column. It stays in the model and the view,
        // so getValueAt(row, 0) still returns it.
        tablaEmpInst.getColumnModel().getColumn(0).setMinWidth(0);
        tablaEmpInst.getColumnModel().getColumn(0).setPreferredWidth(0);
        tablaEmpInst.getColumnModel().getColumn(0).setMaxWidth(0);
        // Fixes the CIF column at 100 pixels. The other visible columns share the remaining width.
        tablaEmpInst.getColumnModel().getColumn(2).setMinWidth(100);
        tablaEmpInst.getColumnModel().getColumn(2).setPreferredWidth(100);
        tablaEmpInst.getColumnModel().getColumn(2).setMaxWidth(100);

        // This first title is always replaced by botonNuevoActionPerformed or
        // tablaEmpInstMouseClicked before the panel is shown.
        panelEmpInst.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Modificar Empresa Instaladora", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Arial", 1, 12), new java.awt.Color(0, 0, 0)));

        botonExaminar.setText("Examinar");
        botonExaminar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonExaminarActionPerformed(evt);
            }
        });

        labelNumAutorizada.setFont(new java.awt.Font("Arial", 1, 12));
        labelNumAutorizada.setText("Empresa Autorizada Número:");

        labelCIF.setFont(new java.awt.Font("Arial", 1, 12));
        labelCIF.setText("C.I.F.");

        labelNombre.setFont(new java.awt.Font("Arial", 1, 12));
        labelNombre.setText("Nombre");

        labelDireccion.setFont(new java.awt.Font("Arial", 1, 12));
        labelDireccion.setText("Dirección");

        labelCP.setFont(new java.awt.Font("Arial", 1, 12));
        labelCP.setText("Código Postal");

        labelMunicipio.setFont(new java.awt.Font("Arial", 1, 12));
        labelMunicipio.setText("Municipio");

        labelProvincia.setFont(new java.awt.Font("Arial", 1, 12));
        labelProvincia.setText("Provincia");

        labelTlef.setFont(new java.awt.Font("Arial", 1, 12));
        labelTlef.setText("Teléfono");

        labelFax.setFont(new java.awt.Font("Arial", 1, 12));
        labelFax.setText("FAX");

        labelEmail.setFont(new java.awt.Font("Arial", 1, 12));
        labelEmail.setText("Email");

        labelLogo.setFont(new java.awt.Font("Arial", 1, 12));
        labelLogo.setText("Logo");

        botonNuevo.setText("Nueva");
        botonNuevo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonNuevoActionPerformed(evt);
            }
        });

        botonAlta.setText("Alta");
        botonAlta.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonAltaActionPerformed(evt);
            }
        });

        botonModificar.setText("Modificar");
        botonModificar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonModificarActionPerformed(evt);
            }
        });

        // Horizontal layout of the form. The authorization number has a full-width row. Postal
        // code (93 px, fixed) and municipality share a row. The remaining labels form one leading
        // column beside a column of stretchable fields, with the logo field sharing its row with
        // Examinar. Modificar and Alta sit right-aligned at the bottom.
        GroupLayout panelEmpInstLayout = new GroupLayout(panelEmpInst);
        panelEmpInst.setLayout(panelEmpInstLayout);
        panelEmpInstLayout.setHorizontalGroup(
            panelEmpInstLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelEmpInstLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelEmpInstLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(panelEmpInstLayout.createSequentialGroup()
                        .addComponent(labelNumAutorizada)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(textoNumAutorizada, GroupLayout.DEFAULT_SIZE, 442, Short.MAX_VALUE))
                    .addGroup(panelEmpInstLayout.createSequentialGroup()
                        .addComponent(labelCP)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(textoCPComercio, GroupLayout.PREFERRED_SIZE, 93, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(labelMunicipio)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(textoLocalidadComercio, GroupLayout.DEFAULT_SIZE, 375, Short.MAX_VALUE))
                    .addGroup(panelEmpInstLayout.createSequentialGroup()
                        .addGroup(panelEmpInstLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(labelDireccion)
                            .addComponent(labelProvincia)
                            .addComponent(labelTlef)
                            .addComponent(labelFax)
                            .addComponent(labelEmail)
                            .addComponent(labelLogo)
                            .addComponent(labelCIF)
                            .addComponent(labelNombre))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(panelEmpInstLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(GroupLayout.Alignment.TRAILING, panelEmpInstLayout.createSequentialGroup()
                                .addComponent(textoLogoComercio, GroupLayout.DEFAULT_SIZE, 471, Short.MAX_VALUE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(botonExaminar))
                            .addComponent(textoDireccionComercio, GroupLayout.DEFAULT_SIZE, 554, Short.MAX_VALUE)
                            .addComponent(textoNombreComercio, GroupLayout.DEFAULT_SIZE, 554, Short.MAX_VALUE)
                            .addComponent(textoCIFComercio, GroupLayout.DEFAULT_SIZE, 554, Short.MAX_VALUE)
                            .addComponent(textoProvinciaComercio, GroupLayout.DEFAULT_SIZE, 554, Short.MAX_VALUE)
                            .addComponent(textoTelefonoComercio, GroupLayout.DEFAULT_SIZE, 554, Short.MAX_VALUE)
                            .addComponent(textoFAXComercio, GroupLayout.DEFAULT_SIZE, 554, Short.MAX_VALUE)
                            .addComponent(textoMailComercio, GroupLayout.DEFAULT_SIZE, 554, Short.MAX_VALUE)))
                    .addGroup(GroupLayout.Alignment.TRAILING, panelEmpInstLayout.createSequentialGroup()
                        .addComponent(botonModificar)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(botonAlta)))
                .addContainerGap())
        );
        // Vertical order of the rows: CIF, name, address, postal code with municipality, province,
        // phone, fax, email, logo with Examinar, authorization number, then the buttons. Each row
        // is baseline-aligned, and the gap before the buttons can grow from 14 to fill extra
        // height.
        panelEmpInstLayout.setVerticalGroup(
            panelEmpInstLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelEmpInstLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelEmpInstLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(textoCIFComercio, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(labelCIF))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelEmpInstLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(textoNombreComercio, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(labelNombre))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelEmpInstLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(labelDireccion)
                    .addComponent(textoDireccionComercio, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelEmpInstLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(labelCP)
                    .addComponent(textoLocalidadComercio, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(labelMunicipio)
                    .addComponent(textoCPComercio, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelEmpInstLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(labelProvincia)
                    .addComponent(textoProvinciaComercio, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelEmpInstLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(labelTlef)
                    .addComponent(textoTelefonoComercio, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelEmpInstLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(labelFax)
                    .addComponent(textoFAXComercio, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelEmpInstLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(labelEmail)
                    .addComponent(textoMailComercio, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelEmpInstLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(labelLogo)
                    .addComponent(botonExaminar)
                    .addComponent(textoLogoComercio, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelEmpInstLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(labelNumAutorizada)
                    .addComponent(textoNumAutorizada, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 14, Short.MAX_VALUE)
                .addGroup(panelEmpInstLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(botonAlta)
                    .addComponent(botonModificar)))
        );

        // Outer layout: the table's scroll pane at a fixed height of 142, then the "Nueva" button
        // right-aligned, then the form taking the rest of the height. The form and the table
        // stretch to the panel's width.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(panelEmpInst, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jScrollPane1, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 648, Short.MAX_VALUE)
                    .addComponent(botonNuevo))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 142, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(botonNuevo)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(panelEmpInst, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
    }
/**
 * Método para estableceer la ruta de la imagen que se desea como logo del instalador
 * @param evt
 */
    private void botonExaminarActionPerformed(java.awt.event.ActionEvent evt) {
    	// The chooser is created on each click, so it does not remember the last folder between
    	// clicks.
    	try{
            JFileChooser jf = new JFileChooser();
            // Shows a modal dialog and blocks until the user closes it. The return value tells a
            // confirmed choice apart from cancel or error.
            int returnVal = jf.showOpenDialog(this);
            //Si se selecciona un fichero
            if (returnVal == JFileChooser.APPROVE_OPTION) {
                File file = jf.getSelectedFile();
                // Stores the absolute path, for example a file picked in the current folder
                // becomes its full path from the root. Nothing is saved until Alta or Modificar is
                // pressed.
                this.textoLogoComercio.setText(file.getAbsolutePath());
            }else {
            	// Cancel also lands here. The message goes to standard output, not to the log, and
            	// the logo field keeps its earlier value.
            	System.out.println("No se pudo abrir el fichero");
            }
    	}catch(Exception ex){
    		// Any exception from the chooser is only logged as a warning, and the logo field is
    		// left unchanged.
    		log.warn(" ++++ Excepcion Exception capturada en PanelEmpresaInstaladora.botonExaminarActionPerformed(): "+ex.toString()+" ++++ ");
    	}
    }

    /**
     * Overwrites the selected record with the form contents. Only the modify-mode button calls it,
     * so a row is expected to be selected. The row-click handler hides the form if the selection
     * is cleared, and that keeps this precondition.
     */
    private void botonModificarActionPerformed(java.awt.event.ActionEvent evt) {
    	
    	DatosInstaladorBD dIbd = new DatosInstaladorBD();
    	DatosInstalador dInst = new DatosInstalador();
    	// Reads the Id again from view column 0 of the currently selected row. parseInt needs
    	// plain integer text, so a cell showing "7" gives Id 7.
    	dInst.setIdDatosInstalador(Integer.parseInt(this.tablaEmpInst.getValueAt(this.tablaEmpInst.getSelectedRow(),0).toString()));
    	// The field-to-setter mapping here must match botonAltaActionPerformed and the getters
    	// used in tablaEmpInstMouseClicked, or values would move between fields on a load and save
    	// round trip.
    	dInst.setCif(this.textoCIFComercio.getText());
    	dInst.setCp(this.textoCPComercio.getText());
    	dInst.setDireccion(this.textoDireccionComercio.getText());
    	dInst.setEmail(this.textoMailComercio.getText());
    	dInst.setFax(this.textoFAXComercio.getText());
    	dInst.setLocalidad(this.textoLocalidadComercio.getText());
    	dInst.setNombre(this.textoNombreComercio.getText());
    	dInst.setNumeroAutorizacion(this.textoNumAutorizada.getText());
    	dInst.setProvincia(this.textoProvinciaComercio.getText());
    	dInst.setTelefono(this.textoTelefonoComercio.getText());
    	dInst.setUrlLogo(this.textoLogoComercio.getText());
    	
    	// Persists first, then reloads the table, so the listing reflects the saved values.
    	dIbd.modificarDatosInstalador(dInst);
    	ListadoInstaladores linstaladores = new ListadoInstaladores();
        linstaladores.prepararTabla(tablaEmpInst, jScrollPane1);
        // Hiding the form sends the user back to the table to pick another row or press "Nueva".
        panelEmpInst.setVisible(false);
        this.validate();
    	this.repaint();
    	
    }
   
    /**
     * Creates a new record from the form. Unlike the modify path, no Id is set on the object and
     * no table row is read, so it works with nothing selected.
     */
    private void botonAltaActionPerformed(java.awt.event.ActionEvent evt) {

    	DatosInstaladorBD dIbd = new DatosInstaladorBD();
    	DatosInstalador dInst = new DatosInstalador();
    	dInst.setCif(this.textoCIFComercio.getText());
    	dInst.setCp(this.textoCPComercio.getText());
    	dInst.setDireccion(this.textoDireccionComercio.getText());
    	dInst.setEmail(this.textoMailComercio.getText());
    	dInst.setFax(this.textoFAXComercio.getText());
    	dInst.setLocalidad(this.textoLocalidadComercio.getText());
    	dInst.setNombre(this.textoNombreComercio.getText());
    	dInst.setNumeroAutorizacion(this.textoNumAutorizada.getText());
    	dInst.setProvincia(this.textoProvinciaComercio.getText());
    	dInst.setTelefono(this.textoTelefonoComercio.getText());
    	dInst.setUrlLogo(this.textoLogoComercio.getText());
    	
    	// After this call the table is reloaded and the form hidden, as in the modify path.
    	dIbd.altaDatosInstalador(dInst);
    	
    	ListadoInstaladores linstaladores = new ListadoInstaladores();
        linstaladores.prepararTabla(tablaEmpInst, jScrollPane1);
        panelEmpInst.setVisible(false);
        this.validate();
    	this.repaint();
    	
    }
    
    /**
     * Switches the form to add mode: clears the fields, retitles the border, shows the form with
     * only the Alta button. Any unsaved edits in the form are discarded.
     */
    private void botonNuevoActionPerformed(java.awt.event.ActionEvent evt) {
        
    	this.vaciarpanelEmpInst();
    	((TitledBorder)panelEmpInst.getBorder()).setTitle("Alta Empresa Instaladora");
    	panelEmpInst.setVisible(true);
    	this.botonModificar.setVisible(false);
    	this.botonAlta.setVisible(true);
    	// validate picks up the panel and button visibility changes, and repaint shows the new
    	// border title.
    	this.validate();
    	this.repaint();

    }

    /**
     * Loads the clicked row's record into the form in modify mode. A click on another row replaces
     * the form contents, including any unsaved edits.
     */
    private void tablaEmpInstMouseClicked(java.awt.event.MouseEvent evt) {
    	// A control-click can leave no row selected, so there is no Id to load or edit.
    	if (this.tablaEmpInst.getSelectedRow() < 0) {
    		// The form is hidden only in modify mode, where Modificar would need a selected row.
    		// In add mode a half-filled new company stays on screen, because Alta does not use the
    		// selection.
    		if (this.botonModificar.isVisible()) {
    			panelEmpInst.setVisible(false);
    			this.validate();
    			this.repaint();
    		}
    		// Returning here skips the parseInt of a missing row, since getSelectedRow is -1.
    		return;
    	}
       
    	((TitledBorder)panelEmpInst.getBorder()).setTitle("Modificar Empresa Instaladora");
    	panelEmpInst.setVisible(true);
    	this.botonModificar.setVisible(true);
    	this.botonAlta.setVisible(false);
    	
    	DatosInstaladorBD dInstaladorbd = new DatosInstaladorBD();
    	DatosInstalador dInstalador = new DatosInstalador();
    	// The full record is fetched from the store by Id, because the table shows only six of its
    	// columns. The form therefore gets fresh values, not the table's copy.
    	dInstalador = dInstaladorbd.obtenerDatosInstalador(Integer.parseInt(this.tablaEmpInst.getValueAt(this.tablaEmpInst.getSelectedRow(),0).toString()));
    	
    	// Fills the same eleven fields that the save handlers read, using the matching getter for
    	// each setter they use.
    	this.textoNombreComercio.setText(dInstalador.getNombre());
    	this.textoCIFComercio.setText(dInstalador.getCif());	
    	this.textoCPComercio.setText(dInstalador.getCp());
    	this.textoDireccionComercio.setText(dInstalador.getDireccion());
    	this.textoFAXComercio.setText(dInstalador.getFax());
    	this.textoLocalidadComercio.setText(dInstalador.getLocalidad());
    	this.textoMailComercio.setText(dInstalador.getEmail());
    	this.textoNumAutorizada.setText(dInstalador.getNumeroAutorizacion());
    	this.textoProvinciaComercio.setText(dInstalador.getProvincia());
    	this.textoTelefonoComercio.setText(dInstalador.getTelefono());
    	this.textoLogoComercio.setText(dInstalador.getUrlLogo());
    	
    	// Relays out and redraws after the panel and button visibility and the border title
    	// changed.
    	this.validate();
    	this.repaint();
    	
    }
    
}
