/*
 * Swing window for creating, viewing or changing one maintenance certificate of an installation,
 * with a form for the certificate number, issue date, authorized maintainer, recommendations and
 * observations. The constructor fills the combo from ListadoMantenedorAutorizado, chooses which
 * buttons to show by the action text, and in view or modify mode copies the given certificate into
 * the form. Alta and Modificar build a fresh Certificado from the form and store it through
 * CertificadoBD. Each then reloads the list the window came from, if there is one, re-reads the
 * stored certificate by its number, prints it through CertificadoAPDF and closes the window. The
 * installation and the current certificate are kept in fields that these handlers share.
 */
package interfaz.certificados;

import basedatos.CertificadoBD;
import basedatos.MantenedorAutorizadoBD;

import interfaz.utilidades.CertificadoAPDF;
import interfaz.utilidades.ListadoCertificados;
import interfaz.utilidades.ListadoMantenedorAutorizado;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import negocio.Certificado;
import negocio.Fecha;
import negocio.Instalacion;
import negocio.MantenedorAutorizado;

public class VCertificado_nuevo extends javax.swing.JFrame {

	private static final long serialVersionUID = 5532604057907342916L;
	/**
	 * Installation the certificate belongs to. Its id goes into every certificate saved here and
	 * picks which list rows actualizarListado reloads.
	 */
	Instalacion i = null;
	/**
	 * Certificate being shown in view or modify mode. Modificar reads its id and passes it to the
	 * store as the old value. Both save handlers replace it with the freshly stored copy before
	 * printing.
	 */
	Certificado cert = null;
	/**
	 * Taken once, when the window is built, and used as the issue date when no date string is
	 * given.
	 */
	Date hoy = new Date();
	/**
	 * Parser for the optional date string given to the constructor. It must match the dd/MM/yyyy
	 * pattern of the date chooser.
	 */
	DateFormat df = new SimpleDateFormat("dd/MM/yyyy");
	/**
	 * Placeholder for the date chooser's edit mask. Each position of "##/##/####" not yet typed
	 * shows this character.
	 */
	char caracter = '_';
	// List of the installation's certificates that is reloaded after Alta or Modificar; null when
	// the window is opened without one.
	javax.swing.JTable tablaCertificados = null;
	/**
	 * Scroll pane handed to prepararTabla together with the table. It is null whenever the table
	 * is null.
	 */
	javax.swing.JScrollPane scrollCertificados = null;

    /**
     * Same window opened from a list of the installation's certificates (tabla inside scroll),
     * which is reloaded with the saved certificate.
     */
    public VCertificado_nuevo(String accion, Instalacion i, Certificado cert, javax.swing.JTable tabla, javax.swing.JScrollPane scroll) {
        // Chains with no date string, so the chooser starts on today's date. The table and scroll
        // pane are set only after the whole form is built, but only the save handlers read them.
        this(accion, i, cert, null);
        this.tablaCertificados = tabla;
        this.scrollCertificados = scroll;
    }

    /**
     * accion must be "Alta", "Ver" or "Modificación" (the last two behave alike); any other value
     * leaves all three buttons hidden. i must not be null, since its name builds the title. cert is
     * read only in "Ver" and "Modificación", where it must not be null. fech, when given, must be
     * in dd/MM/yyyy form.
     */
    public VCertificado_nuevo(String accion, Instalacion i, Certificado cert, String fech) {
        // Must run first, because every later step writes to components created there.
        initComponents();
        
        this.i = i;
        this.cert = cert;
        
        // The action text becomes part of the title, e.g. "Alta" gives "Alta Certificado".
        this.setTitle(accion + " Certificado");
        
        if (fech == null)
        {
        	DateFechaExp.setDate(hoy);
        }
        else
        {
			// If the string does not parse, only a stack trace is printed and the chooser keeps
			// whatever date initComponents gave it.
			try {
				DateFechaExp.setDate(df.parse(fech));
			} catch (ParseException e) {
				e.printStackTrace();
			}        	
        }
        
        
        // All buttons start hidden and the mode branches below show only the ones that apply.
        // Because GroupLayout leaves out invisible components, the buttons that remain close up at
        // the right edge.
        this.botonAlta.setVisible(false);
        this.botonModificar.setVisible(false);
        this.botonImprimir.setVisible(false);
        
        // Replaces the placeholder heading set in initComponents with one that names the
        // installation.
        labelTit.setText("Certificado de Mantenimiento de la Instalación \"" + i.getNombreInstalacion() + "\"");
        
        // Combo con los mantenedores autorizados
        ListadoMantenedorAutorizado lMantAut = new ListadoMantenedorAutorizado();
        // The combo has to be filled before the view/modify branch selects the certificate's
        // maintainer in it.
        lMantAut.prepararCombo(comboMantAut);
        if (accion.equals("Alta")){
        	
        	// In creation mode the number, maintainer and text areas are left for the user to fill
        	// in.
        	this.botonAlta.setVisible(true);
            
        }else if (accion.equals("Ver") || accion.equals("Modificación")){
        	// View and modify show the same buttons, so a certificate opened only to view can also
        	// be saved.
        	this.botonModificar.setVisible(true);
        	this.botonImprimir.setVisible(true);
        	this.textoNumCert.setText(cert.getNumeroCertificado());
        	
        	MantenedorAutorizadoBD MantAutbd = new MantenedorAutorizadoBD();

			// Only the maintainer's id is stored in the certificate, so the full record is read
			// again here to select it in the combo.
			MantenedorAutorizado MantAut = MantAutbd.obtenerMantenedorAutorizado(cert.getIdMantenedorAutorizado());
        	// JComboBox changes the selection only when the object equals one of the items loaded
        	// at 80. Otherwise the combo keeps its current item.
        	this.comboMantAut.setSelectedItem(MantAut);

            // This local formatter hides the field of the same name and uses the same pattern.
            DateFormat df = new SimpleDateFormat("dd/MM/yyyy");
        	// The certificate's date text is rearranged by Fecha.ordenarFecha and must come out in
        	// dd/MM/yyyy form to parse. If it does not, the chooser keeps the date already set
        	// above.
        	String fechaCert = Fecha.ordenarFecha(cert.getFecha().toString());
			try {
        	this.DateFechaExp.setDate(df.parse(fechaCert));
			} catch (ParseException e) {
				e.printStackTrace();
			}        	
        	
        	this.textoObservaciones.setText(cert.getObservaciones());
        	this.textoRecomendaciones.setText(cert.getRecomendaciones());
        	
        }
    }

    /**
     * The warnings come from the raw JComboBox type and the old calendar component API used below.
     */
    @SuppressWarnings({ "deprecation", "unchecked" })
    private void initComponents() {

        labelNumCert = new javax.swing.JLabel();
        textoNumCert = new javax.swing.JTextField();
        // Date pattern for display and parsing, input mask with one # per digit, and the
        // placeholder character from the field.
        DateFechaExp =  new com.toedter.calendar.JDateChooser("dd/MM/yyyy","##/##/####",caracter);
        labelFechaExp = new javax.swing.JLabel();
        panelMantAut = new javax.swing.JPanel();
        labelNombreMantAut = new javax.swing.JLabel();
        comboMantAut = new javax.swing.JComboBox();
        panelConsideraciones = new javax.swing.JPanel();
        labelObservaciones = new javax.swing.JLabel();
        labelRecomendaciones = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        textoRecomendaciones = new javax.swing.JTextArea();
        jScrollPane2 = new javax.swing.JScrollPane();
        textoObservaciones = new javax.swing.JTextArea();
        labelTit = new javax.swing.JLabel();
        botonAlta = new javax.swing.JButton();
        botonImprimir = new javax.swing.JButton();
        botonModificar = new javax.swing.JButton();

        // Closing the window disposes only this frame and leaves the rest of the application
        // running.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        // Font style 1 is Font.BOLD. The same style is used for every label and border title
        // below.
        labelNumCert.setFont(new java.awt.Font("Arial", 1, 12));
        labelNumCert.setText("Nº de Certificado:");

        labelFechaExp.setFont(new java.awt.Font("Arial", 1, 12));
        labelFechaExp.setText("Fecha de Expedición:");

        panelMantAut.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Mantenedor Autorizado", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Arial", 1, 12), new java.awt.Color(0, 0, 0)));

        labelNombreMantAut.setFont(new java.awt.Font("Arial", 1, 12));
        labelNombreMantAut.setText("Nombre:");

        javax.swing.GroupLayout panelMantAutLayout = new javax.swing.GroupLayout(panelMantAut);
        panelMantAut.setLayout(panelMantAutLayout);
        // Label, then an 18-pixel gap, then the combo at a fixed 186 pixels. The trailing gap
        // grows to fill the panel width.
        panelMantAutLayout.setHorizontalGroup(
            panelMantAutLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelMantAutLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(labelNombreMantAut)
                .addGap(18, 18, 18)
                .addComponent(comboMantAut, javax.swing.GroupLayout.PREFERRED_SIZE, 186, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(651, Short.MAX_VALUE))
        );
        panelMantAutLayout.setVerticalGroup(
            panelMantAutLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, panelMantAutLayout.createSequentialGroup()
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(panelMantAutLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(labelNombreMantAut)
                    .addComponent(comboMantAut, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        panelConsideraciones.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Consideraciones", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Arial", 1, 12), new java.awt.Color(0, 0, 0)));

        labelObservaciones.setFont(new java.awt.Font("Arial", 1, 12));
        labelObservaciones.setText("Observaciones:");

        labelRecomendaciones.setFont(new java.awt.Font("Arial", 1, 12));
        labelRecomendaciones.setText("Recomendaciones para la instalación:");

        textoRecomendaciones.setColumns(20);
        textoRecomendaciones.setRows(5);
        jScrollPane1.setViewportView(textoRecomendaciones);

        textoObservaciones.setColumns(20);
        textoObservaciones.setRows(5);
        jScrollPane2.setViewportView(textoObservaciones);

        javax.swing.GroupLayout panelConsideracionesLayout = new javax.swing.GroupLayout(panelConsideraciones);
        panelConsideraciones.setLayout(panelConsideracionesLayout);
        // Recommendations sit in the left column and observations in the right. Both scroll panes
        // stretch horizontally with the window.
        panelConsideracionesLayout.setHorizontalGroup(
            panelConsideracionesLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, panelConsideracionesLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelConsideracionesLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(labelRecomendaciones)
                    .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 435, Short.MAX_VALUE))
                .addGap(18, 18, 18)
                .addGroup(panelConsideracionesLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(labelObservaciones)
                    .addComponent(jScrollPane2, javax.swing.GroupLayout.DEFAULT_SIZE, 440, Short.MAX_VALUE))
                .addContainerGap())
        );
        // Headers share one baseline row, and both text areas are fixed at 128 pixels high.
        panelConsideracionesLayout.setVerticalGroup(
            panelConsideracionesLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelConsideracionesLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelConsideracionesLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(labelRecomendaciones)
                    .addComponent(labelObservaciones))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelConsideracionesLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 128, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jScrollPane2, javax.swing.GroupLayout.PREFERRED_SIZE, 128, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        labelTit.setFont(new java.awt.Font("Arial", 1, 18));
        labelTit.setForeground(new java.awt.Color(0, 102, 204));
        labelTit.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        // Placeholder text only. The constructor always overwrites it with the installation title.
        labelTit.setText("Cumplimentar los siguentes datos para Crear un Certificado de Mantenimiento");

        botonAlta.setText("Alta");
        // Each button's listener only forwards the event to its private handler.
        botonAlta.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonAltaActionPerformed(evt);
            }
        });

        botonImprimir.setText("Imprimir");
        botonImprimir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonImprimirActionPerformed(evt);
            }
        });

        botonModificar.setText("Modificar");
        botonModificar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonModificarActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // All panels span the full width. The number and date share one row, with the date chooser
        // fixed at 117 pixels. Buttons are right-aligned in the order Imprimir, Modificar, Alta.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(panelMantAut, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(panelConsideraciones, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(labelTit, javax.swing.GroupLayout.DEFAULT_SIZE, 929, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(8, 8, 8)
                        .addComponent(labelNumCert)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(textoNumCert, javax.swing.GroupLayout.DEFAULT_SIZE, 556, Short.MAX_VALUE)
                        .addGap(18, 18, 18)
                        .addComponent(labelFechaExp)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(DateFechaExp, javax.swing.GroupLayout.PREFERRED_SIZE, 117, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addComponent(botonImprimir)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(botonModificar)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(botonAlta)))
                .addContainerGap())
        );
        // Top-to-bottom order: title, number/date row, maintainer panel, text areas, button row.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(labelTit)
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(textoNumCert, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(labelNumCert)
                        .addComponent(labelFechaExp))
                    .addComponent(DateFechaExp, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(panelMantAut, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(panelConsideraciones, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(botonAlta)
                    .addComponent(botonModificar)
                    .addComponent(botonImprimir))
                .addContainerGap(17, Short.MAX_VALUE))
        );

        // Sizes the frame to the preferred sizes computed by the layouts.
        pack();
    }

    /**
     * Prints the certificate as passed to the constructor, so any edits still in the form are not
     * included.
     */
    private void botonImprimirActionPerformed(java.awt.event.ActionEvent evt) {
    	CertificadoAPDF capdf = new CertificadoAPDF();
		
		capdf.imprimirPDF(cert);
		
		this.dispose();
    }

    private void botonModificarActionPerformed(java.awt.event.ActionEvent evt) {

    	// A maintainer must be selected and the combo items must be MantenedorAutorizado, or this
    	// cast and the id read below cannot succeed.
    	MantenedorAutorizado MantAut = (MantenedorAutorizado) comboMantAut.getSelectedItem();
    	
    	// A new object is built rather than editing cert, so cert still holds the old values when
    	// both are passed to modificarCertificado.
    	Certificado c = new Certificado();
  
    	c.setNumeroCertificado(textoNumCert.getText());
    	c.setIdMantenedorAutorizado(MantAut.getId_mantenedor_autorizado());
	    try {
	        SimpleDateFormat formateador = new SimpleDateFormat("dd/MM/yyyy"); 
	        // The chooser date is turned into dd/MM/yyyy text because Fecha.parse takes a string.
	        // With no date in the chooser, or a failed parse, the message is shown and nothing is
	        // saved.
	        String Fech = formateador.format(DateFechaExp.getDate());

	        // Fecha.parse receives the chooser's date as text, e.g. 5 March 2024 becomes
	        // "05/03/2024".
	        c.setFecha(Fecha.parse(Fech));
	        
	    } catch (Exception ex) {
	    	System.out.println("Error al intentar convertir la fecha de Expedición del certificado en botonModificarActionPerformed");
	    	javax.swing.JOptionPane.showMessageDialog(this, "Fecha de Expedición no válida");
	    	return;
	    }
        
    	// The id is carried over from the opened certificate, so the same stored record is changed
    	// even if the number field was edited.
    	c.setIdCertificado(cert.getIdCertificado());
    	c.setIdInstalacion(i.getIdInstalacion());
    	c.setObservaciones(textoObservaciones.getText());
    	c.setRecomendaciones(textoRecomendaciones.getText());
    	
        CertificadoBD cbd = new CertificadoBD();
        // Receives the new values and the certificate as it was before editing.
        cbd.modificarCertificado(c, cert);
        // Reloads the originating list right after the write, so it shows the change even though
        // the window closes next.
        actualizarListado();
        
        // Looks the certificate up again by the number now in the form, so the PDF shows what was
        // actually stored.
        cert = cbd.obtenerCertificado(c.getNumeroCertificado());
        
        CertificadoAPDF capdf = new CertificadoAPDF();
		
		capdf.imprimirPDF(cert);
		
		this.dispose();
    }

    private void botonAltaActionPerformed(java.awt.event.ActionEvent evt) {
    	
    	// Same requirement as in modify: a MantenedorAutorizado must be selected in the combo.
    	MantenedorAutorizado MantAut = (MantenedorAutorizado) comboMantAut.getSelectedItem();
    	
    	Certificado c = new Certificado();
    	
    	c.setIdMantenedorAutorizado(MantAut.getId_mantenedor_autorizado());
	    try {
	        SimpleDateFormat formateador = new SimpleDateFormat("dd/MM/yyyy"); 
	        // Same date round trip as in modify: an empty chooser or a failed parse shows the
	        // message and nothing is stored.
	        String Fech = formateador.format(DateFechaExp.getDate());

	        c.setFecha(Fecha.parse(Fech));
	        
	    } catch (Exception ex) {
	    	System.out.println("Error al intentar convertir la fecha de Expedición del certificado en botonAltaActionPerformed");
	    	javax.swing.JOptionPane.showMessageDialog(this, "Fecha de Expedición no válida");
	    	return;
	    }
    	
    	// Id 0 marks a certificate that has no stored record yet. Any real id is only known after
    	// the re-read below.
    	c.setIdCertificado(0);
    	// The typed number is also the key used to read the record back after insertion.
    	c.setNumeroCertificado(textoNumCert.getText());
    	c.setIdInstalacion(i.getIdInstalacion());
    	c.setObservaciones(textoObservaciones.getText());
    	c.setRecomendaciones(textoRecomendaciones.getText());
    	
        CertificadoBD cbd = new CertificadoBD();
        // Stores the new certificate before the list is reloaded and the record is read back.
        cbd.altaCertificado(c);
        actualizarListado();
        
        // Reads the stored record by number, so cert holds the stored id and values when it is
        // printed.
        cert = cbd.obtenerCertificado(c.getNumeroCertificado());
        
        CertificadoAPDF capdf = new CertificadoAPDF();
		
		capdf.imprimirPDF(cert);
		
		// The window closes after printing, so each creation uses its own window.
		this.dispose();
    }

    /**
     * Reloads the certificate list the window was opened from, if any.
     */
    private void actualizarListado() {
        // The table is null when the window came from the four-argument constructor, and then
        // nothing is reloaded.
        if (tablaCertificados != null) {
            // Fills the table again with the certificates of this window's installation.
            new ListadoCertificados().prepararTabla(tablaCertificados, scrollCertificados, i.getIdInstalacion());
        }
    }

    /**
     * Date chooser holding the issue date, which both save handlers read and format as dd/MM/yyyy.
     */
    private com.toedter.calendar.JDateChooser DateFechaExp;
    private javax.swing.JButton botonAlta;
    private javax.swing.JButton botonImprimir;
    private javax.swing.JButton botonModificar;
    /**
     * Raw combo whose items are expected to be MantenedorAutorizado objects, as the casts in both
     * save handlers assume.
     */
    private javax.swing.JComboBox comboMantAut;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JLabel labelFechaExp;
    private javax.swing.JLabel labelNombreMantAut;
    private javax.swing.JLabel labelNumCert;
    private javax.swing.JLabel labelObservaciones;
    private javax.swing.JLabel labelRecomendaciones;
    private javax.swing.JLabel labelTit;
    private javax.swing.JPanel panelConsideraciones;
    private javax.swing.JPanel panelMantAut;
    /**
     * The certificate number typed here is saved and then used to read the stored certificate
     * back.
     */
    private javax.swing.JTextField textoNumCert;
    /**
     * Observations text, saved as typed, with no checks on length or content.
     */
    private javax.swing.JTextArea textoObservaciones;
    /**
     * Recommendations text, saved alongside the observations.
     */
    private javax.swing.JTextArea textoRecomendaciones;
}
