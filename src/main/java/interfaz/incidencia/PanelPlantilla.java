/*
 * Form for viewing and editing the single installer data record stored under
 * constantes.ID_DATOS_INSTALADOR. The constructor builds the form and fills eleven text fields
 * from the record read through DatosInstaladorBD, leaving them blank if none is stored. Examinar
 * puts the absolute path of a chosen file into the logo field. Aplicar Cambios reads the store
 * again to decide between updating and inserting. It then copies every field into a new
 * DatosInstalador under the same id, saves it through the same DatosInstaladorBD instance and
 * disposes the window.
 */
package interfaz.incidencia;

import basedatos.DatosInstaladorBD;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

import negocio.DatosInstalador;

import utilidades.constantes.constantes;
import utilidades.log.AmiCYFlog;

public class PanelPlantilla extends JFrame {

	private static final long serialVersionUID = 1206065317837681023L;
	/**
	 * Logger used only when changes are applied.
	 */
	private AmiCYFlog log=new AmiCYFlog();
	/**
	 * Data-access object shared by the constructor's load and the save in
	 * cambiosPersonActionPerformed.
	 */
	private DatosInstaladorBD dInstBD=new DatosInstaladorBD();
	private JButton botonExaminar;
	/**
	 * Aplicar Cambios button; it saves the form and closes the window.
	 */
	private JButton cambiosPerson;
	private JLabel jLabel11;
	private JLabel jLabel12;
	private JLabel jLabel13;
	private JLabel jLabel14;
	private JLabel jLabel15;
	private JLabel jLabel3;
	private JLabel jLabel7;
	private JLabel labelCIF;
	private JLabel labelLogo;
	private JLabel labelNombre;
	private JLabel labelNumAutorizada;
	private JPanel panelComercio;
	private JTextField textoCIFComercio;
	private JTextField textoCPComercio;
	private JTextField textoDireccionComercio;
	private JTextField textoFAXComercio;
	private JTextField textoLocalidadComercio;
	/**
	 * Holds the logo location as text, either typed or filled from the file chooser, and is saved
	 * as the record's logo URL.
	 */
	private JTextField textoLogoComercio;
	private JTextField textoMailComercio;
	private JTextField textoNombreComercio;
	private JTextField textoProvinciaComercio;
	private JTextField textoTelefonoComercio;
	/**
	 * The only field whose text is trimmed before saving.
	 */
	private JTextField textoNumAutorizada;

	
    public PanelPlantilla() {
        // Components must exist before loaded values are written into them, so the layout is built
        // first.
        initComponents();
        DatosInstalador datos=new DatosInstalador();
        
        // Loads by the fixed id; a non-null result is copied field by field into the form below.
        datos=dInstBD.obtenerDatosInstalador(constantes.ID_DATOS_INSTALADOR);
        
        // Sin datos guardados todavia, los campos quedan vacios
        if(datos!=null){
        // JTextComponent.setText clears a field when given null, so a record with some values
        // missing still loads and leaves those fields empty.
        textoNombreComercio.setText(datos.getNombre());
        textoLogoComercio.setText(datos.getUrlLogo());
        textoCIFComercio.setText(datos.getCif());
        textoCPComercio.setText(datos.getCp());
        textoLocalidadComercio.setText(datos.getLocalidad());
        textoProvinciaComercio.setText(datos.getProvincia());
        textoMailComercio.setText(datos.getEmail());
        textoDireccionComercio.setText(datos.getDireccion());      
        textoTelefonoComercio.setText(datos.getTelefono());
        textoFAXComercio.setText(datos.getFax());
        textoNumAutorizada.setText(datos.getNumeroAutorizacion());
        }
    }
    
    private void initComponents() {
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
        labelNumAutorizada = new JLabel();
        textoNumAutorizada = new JTextField();
        cambiosPerson = new JButton();

        // Closing the window disposes it without saving; edits reach the store only through
        // Aplicar Cambios.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        // Style 1 is Font.BOLD; every label here uses bold Arial at 12 points.
        labelCIF.setFont(new Font("Arial", 1, 12));
        labelCIF.setText("C.I.F.");

        labelNombre.setFont(new Font("Arial", 1, 12));
        labelNombre.setText("Nombre");

        labelLogo.setFont(new Font("Arial", 1, 12));
        labelLogo.setText("Logo");

        jLabel3.setFont(new Font("Arial", 1, 12));
        jLabel3.setText("Dirección");

        jLabel7.setFont(new Font("Arial", 1, 12));
        jLabel7.setText("Código Postal");

        jLabel11.setFont(new Font("Arial", 1, 12));
        jLabel11.setText("Localidad");

        jLabel12.setFont(new Font("Arial", 1, 12));
        jLabel12.setText("Provincia");

        jLabel13.setFont(new Font("Arial", 1, 12));
        jLabel13.setText("Teléfono");

        jLabel14.setFont(new Font("Arial", 1, 12));
        jLabel14.setText("FAX");

        jLabel15.setFont(new Font("Arial", 1, 12));
        jLabel15.setText("Email");

        
        botonExaminar.setText("Examinar");
        // Routes to botonExaminarActionPerformed, which only fills the logo field.
        botonExaminar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                botonExaminarActionPerformed(evt);
            }
        });

       

        // The button's handler ends by disposing the window, so each form instance saves at most
        // once.
        cambiosPerson.setText("Aplicar Cambios");
        cambiosPerson.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cambiosPersonActionPerformed(evt);
            }

            
        });
        
        labelNumAutorizada.setFont(new Font("Arial", 1, 12));
        labelNumAutorizada.setText("Nº Autorización");

        GroupLayout panelComercioLayout = new GroupLayout(panelComercio);
        panelComercio.setLayout(panelComercioLayout);
        // Two stacked blocks share the width. The first places the CIF, Nombre, Dirección and
        // Código Postal labels with a fixed 27-pixel gap before their fields, and puts Aplicar
        // Cambios at the right after a leading gap of at least 386. The second lists the remaining
        // labels in one column, with their fields starting 105 pixels in and Examinar beside them.
        // All fields have a preferred width of 278 and stretch with the window.
        panelComercioLayout.setHorizontalGroup(
            panelComercioLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelComercioLayout.createSequentialGroup()
                .addGroup(panelComercioLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(panelComercioLayout.createSequentialGroup()
                        .addGroup(panelComercioLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(panelComercioLayout.createSequentialGroup()
                                .addGap(6, 6, 6)
                                .addComponent(jLabel7))
                            .addGroup(panelComercioLayout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(jLabel3))
                            .addGroup(panelComercioLayout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(labelCIF))
                            .addGroup(panelComercioLayout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(labelNombre)))
                        .addGap(27, 27, 27)
                        .addGroup(panelComercioLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(textoCIFComercio, GroupLayout.DEFAULT_SIZE, 278, Short.MAX_VALUE)
                            .addComponent(textoNombreComercio, GroupLayout.DEFAULT_SIZE, 278, Short.MAX_VALUE)
                            .addComponent(textoDireccionComercio, GroupLayout.DEFAULT_SIZE, 278, Short.MAX_VALUE)
                            .addComponent(textoCPComercio, GroupLayout.DEFAULT_SIZE, 278, Short.MAX_VALUE))
                        .addGap(105, 105, 105))
                    .addGroup(GroupLayout.Alignment.TRAILING, panelComercioLayout.createSequentialGroup()
                        .addContainerGap(386, Short.MAX_VALUE)
                        .addComponent(cambiosPerson)))
                .addContainerGap())
            .addGroup(panelComercioLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelComercioLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(panelComercioLayout.createSequentialGroup()
                        .addComponent(jLabel11)
                        .addGap(41, 41, 41))
                    .addComponent(jLabel12)
                    .addComponent(jLabel13)
                    .addComponent(jLabel14)
                    .addComponent(jLabel15)
                    .addComponent(labelLogo)
                    .addComponent(labelNumAutorizada)
                    .addGroup(panelComercioLayout.createSequentialGroup()
                        .addGap(105, 105, 105)
                        .addGroup(panelComercioLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(textoLocalidadComercio, GroupLayout.DEFAULT_SIZE, 278, Short.MAX_VALUE)
                            .addComponent(textoProvinciaComercio, GroupLayout.DEFAULT_SIZE, 278, Short.MAX_VALUE)
                            .addComponent(textoTelefonoComercio, GroupLayout.DEFAULT_SIZE, 278, Short.MAX_VALUE)
                            .addComponent(textoFAXComercio, GroupLayout.DEFAULT_SIZE, 278, Short.MAX_VALUE)
                            .addComponent(textoMailComercio, GroupLayout.DEFAULT_SIZE, 278, Short.MAX_VALUE)
                            .addComponent(textoLogoComercio, GroupLayout.DEFAULT_SIZE, 278, Short.MAX_VALUE)
                            .addComponent(textoNumAutorizada, GroupLayout.DEFAULT_SIZE, 278, Short.MAX_VALUE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(botonExaminar)))
                .addGap(27, 27, 27))
        );
        // Rows run top to bottom as CIF, Nombre, Dirección, Código Postal, Localidad, Provincia,
        // Teléfono, FAX, Email, Logo with Examinar, and Nº Autorización. The Dirección row aligns
        // by top edge and the others by baseline. A stretchable gap of at least 35 keeps Aplicar
        // Cambios at the bottom.
        panelComercioLayout.setVerticalGroup(
            panelComercioLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelComercioLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelComercioLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(labelCIF)
                    .addComponent(textoCIFComercio, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelComercioLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(labelNombre)
                    .addComponent(textoNombreComercio, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelComercioLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel3)
                    .addComponent(textoDireccionComercio, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelComercioLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel7)
                    .addComponent(textoCPComercio, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelComercioLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel11)
                    .addComponent(textoLocalidadComercio, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelComercioLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel12)
                    .addComponent(textoProvinciaComercio, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelComercioLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel13)
                    .addComponent(textoTelefonoComercio, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelComercioLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel14)
                    .addComponent(textoFAXComercio, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelComercioLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel15)
                    .addComponent(textoMailComercio, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelComercioLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(labelLogo)
                    .addComponent(textoLogoComercio, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(botonExaminar))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelComercioLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(labelNumAutorizada)
                    .addComponent(textoNumAutorizada, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 35, Short.MAX_VALUE)
                .addComponent(cambiosPerson)
                .addContainerGap())
        );

        // The panel fills the content pane within default margins and grows both ways.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(panelComercio, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(panelComercio, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        pack();
    }

    private void botonExaminarActionPerformed(ActionEvent evt) {                                              
        // No file filter is set, so any file can be picked.
        JFileChooser jf=new JFileChooser();
        // The chooser is parented to this frame and blocks until it is closed.
        int returnVal = jf.showOpenDialog(this);
        // Only an approved choice changes the logo field. Cancelling or a chooser error prints a
        // message to standard output and keeps the current text.
        if (returnVal == JFileChooser.APPROVE_OPTION) {
             // The full absolute path is stored, directory prefix included, not just the file
             // name.
             textoLogoComercio.setText(jf.getSelectedFile().getAbsolutePath());
        }else{
            System.out.println("No se pudo abrir el fichero");
        }
    }                                             

    
    /**
     * Saves the form as the installer record and closes the window.
     */
    private void cambiosPersonActionPerformed(ActionEvent evt) {                                              
    	log.info(" ++++ Pasa por en PanelPlantilla.cambiosPersonActionPerformed ++++ ");
        // A fresh object is filled on each save, so only values present in the form reach the
        // store.
        DatosInstalador dc=new DatosInstalador();
        
        boolean yaExiste=false;
        
        // Existence is checked at save time rather than taken from the constructor's load: a
        // non-null result means update, null means insert.
        if(dInstBD.obtenerDatosInstalador(constantes.ID_DATOS_INSTALADOR)!=null){
        	yaExiste=true;
        	log.info(" ++++ Si que existia el instalador por defecto ++++ ");
        }
        // The id is set to the fixed constant, so both update and insert target the same record
        // the constructor reads.
        dc.setIdDatosInstalador(constantes.ID_DATOS_INSTALADOR);
        // Fields are copied as typed, spaces included; an empty field stores an empty string.
        dc.setCif(textoCIFComercio.getText());
        dc.setNombre(textoNombreComercio.getText());
        dc.setUrlLogo(textoLogoComercio.getText());
        dc.setCp(textoCPComercio.getText());
        dc.setDireccion(textoDireccionComercio.getText());            
        dc.setEmail(textoMailComercio.getText());
        dc.setTelefono(textoTelefonoComercio.getText());
        dc.setLocalidad(textoLocalidadComercio.getText());
        dc.setProvincia(textoProvinciaComercio.getText());
        dc.setFax(textoFAXComercio.getText());
        // Only the authorization number is trimmed, so ' A12 ' is stored as 'A12'.
        dc.setNumeroAutorizacion(textoNumAutorizada.getText().trim());
        
        // Picks the store operation from the earlier lookup: modificarDatosInstalador when a
        // record existed, altaDatosInstalador otherwise.
        if(yaExiste){
        	dInstBD.modificarDatosInstalador(dc);
        } else{
        	dInstBD.altaDatosInstalador(dc);
        }
       
        // The window is disposed once the data has been handed to the store; opening the form
        // again reloads the record from there.
        dispose();
    }                                             
}
