package interfaz.materiales;

import basedatos.MaterialBD;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.PageSize;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfWriter;

import interfaz.utilidades.ListadoMateriales;
import interfaz.utilidades.TablaConfiguracionAPDF;
import interfaz.utilidades.TablaMaterialesAPDF;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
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
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

import negocio.Fecha;
import negocio.Material;

/*****************************************************************
 * NOMBRE: PanelMateriales                                       *
 * FUNCIÓN: Pantalla que muestra todos los materiales y permite  *
 * darlos de alta, modificarlos, borrarlos.                      *
 *****************************************************************/
public class PanelMateriales extends JPanel {

	/** número asignado para el identificador de serialización */
	private static final long serialVersionUID = -1493318967853671831L;
	// Variables declaration - do not modify                     
    private JButton botonAlta;
    private JButton botonBorrar;
    private JButton botonBuscar;
    private JButton botonImprimir;
    private JButton botonModificar;
    private JButton botonNuevo;
    private JButton botonTodos;
    private JComboBox comboCriterio;
    private JScrollPane jScrollPane1;
    private JLabel labelConcepto;
    private JLabel labelImporte;
    private JLabel labelReferencia;
    private JPanel panelMaterial;
    private JTable tablaMateriales;
    private JTextField textoBusqueda;
    private JTextField textoConcepto;
    private JTextField textoImporte;
    private JTextField textoReferencia;
    
    /** Objeto material que se utilizará para guardar los datos del objeto en 
     * vista para utilizarlo posteriormente en una modificación de sus datos. */
     Material mv;
    
    /**
     * Inicializa los componentes del formulario.
     */
    public PanelMateriales() {
        // Inicializamos los elementos del panel.
        initComponents();
        // Ocultamos los elementos del panel cuando aun no pulsamos nada.
        panelMaterial.setVisible(false);
        // Alta, Modificar and Borrar stay hidden until Nuevo or a row click decides which action
        // applies.
        botonAlta.setVisible(false);
        botonModificar.setVisible(false);
		botonBorrar.setVisible(false);
		// Ponemos el valor 0 en el campo Importe del panel de material.
		textoImporte.setText("0");
		// Cargamos la lista con los materiales dados de alta en la B.D.
		ListadoMateriales lm = new ListadoMateriales();
		// Fills the table from the database as soon as the panel is built.
		lm.prepararTabla(tablaMateriales, jScrollPane1);
    }
    
    /**
     * Método que nos permite limpiar los campos del panel Material.
     */
    public void vaciarPanelMaterial() {
    	// Also used after Alta, Modificar and Borrar, so the next Nuevo starts from an empty form.
    	textoReferencia.setText("");
		textoConcepto.setText("");
		// Importe is reset to "0" rather than emptied, so a blank form still holds a number.
		textoImporte.setText("0");
    }
                        
    /**
     * Método que nos permite definir los distintos objetos del formulario.
     */
    private void initComponents() {
        jScrollPane1 = new JScrollPane();
        tablaMateriales = new JTable();
        comboCriterio = new JComboBox<Object>();
        textoBusqueda = new JTextField();
        botonBuscar = new JButton();
        botonTodos = new JButton();
        botonImprimir = new JButton();
        botonNuevo = new JButton();
        panelMaterial = new JPanel();
        labelReferencia = new JLabel();
        labelConcepto = new JLabel();
        labelImporte = new JLabel();
        textoReferencia = new JTextField();
        textoConcepto = new JTextField();
        textoImporte = new JTextField();
        botonAlta = new JButton();
        botonModificar = new JButton();
        botonBorrar = new JButton();

        // Definimos los datos de la tabla incluyendo los encabezados.
        jScrollPane1.setBorder(BorderFactory.createTitledBorder(null, "Listado Materiales", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Arial", 1, 12), new Color(0, 0, 0)));
        // The six empty rows and the headers only give the table its initial shape. prepararTabla
        // replaces the contents with the stored materials.
        tablaMateriales.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null},
                {null, null, null},
                {null, null, null},
                {null, null, null},
                {null, null, null},
                {null, null, null}
            },
            new String [] {
                "Referencia", "Concepto", "Importe"
            }
        ) {
			/** número asignado para el identificador de serialización */
			private static final long serialVersionUID = 8170304363547015130L;
			// Every column is read-only. A click only selects a row and opens the edit panel, and
			// never starts in-cell editing.
			boolean[] canEdit = new boolean [] {
                false, false, false
            };

            // columnIndex ranges over the three columns, matching the three entries of canEdit.
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        tablaMateriales.addMouseListener(new MouseAdapter() {
        	public void mouseClicked(MouseEvent evt) {
        		tablaMaterialesMouseClicked(evt);
            }
        });
        // Columns cannot be reordered, so column 0 always stays the reference column that the row
        // click and Borrar read.
        tablaMateriales.getTableHeader().setReorderingAllowed(false);
        jScrollPane1.setViewportView(tablaMateriales);

        // Definimos los datos del combo de criterios.
        comboCriterio.setModel(new DefaultComboBoxModel<Object>(new String[] { "Referencia", "Concepto", "Importe" }));

        // Definimos estilos de los botones. 
        // botón buscar
        botonBuscar.setText("Buscar");
        botonBuscar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                botonBuscarActionPerformed(evt);
            }
        });
        // botón Todos
        botonTodos.setText("Todos");
        botonTodos.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                botonTodosActionPerformed(evt);
            }
        });
        // botón imprimir
        botonImprimir.setText("Imprimir");
        botonImprimir.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                botonImprimirActionPerformed(evt);
            }
        });
        // botón  para crear un nuevo material
        botonNuevo.setText("Nuevo");
        botonNuevo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                botonNuevoActionPerformed(evt);
            }
        });
        
        // Definimos los datos del panel de materiales. 
        panelMaterial.setBorder(BorderFactory.createTitledBorder(null, "Modificar Material", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Arial", 1, 12), new Color(0, 0, 0)));
        // etiqueta referencia
        labelReferencia.setFont(new Font("Arial", 1, 12));
        labelReferencia.setText("Referencia");
        // etiqueta concepto
        labelConcepto.setFont(new Font("Arial", 1, 12));
        labelConcepto.setText("Concepto");
        // etiqueta importe
        labelImporte.setFont(new Font("Arial", 1, 12));
        labelImporte.setText("Importe");
        // botón alta
        botonAlta.setText("Alta");
        botonAlta.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                botonAltaActionPerformed(evt);
            }
        });
        // botón modificar
        botonModificar.setText("Modificar");
        botonModificar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                botonModificarActionPerformed(evt);
            }
        });
        // botón borrar
        botonBorrar.setText("Borrar");
        botonBorrar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                botonBorrarActionPerformed(evt);
            }
        });
        
        // definir la ubicación de los elementos del panel de edición del material.
        GroupLayout panelMaterialLayout = new GroupLayout(panelMaterial);
        // Labels sit in one column and fields in the next, with the action buttons right-aligned
        // below. The fixed 352 gap keeps the fields from filling the whole width.
        panelMaterial.setLayout(panelMaterialLayout);
        panelMaterialLayout.setHorizontalGroup(
            panelMaterialLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelMaterialLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelMaterialLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(panelMaterialLayout.createSequentialGroup()
                        .addGroup(panelMaterialLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(labelReferencia)
                            .addComponent(labelConcepto)
                            .addComponent(labelImporte))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(panelMaterialLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(textoConcepto, GroupLayout.DEFAULT_SIZE, 245, Short.MAX_VALUE)
                            .addComponent(textoImporte, GroupLayout.DEFAULT_SIZE, 245, Short.MAX_VALUE)
                            .addComponent(textoReferencia, GroupLayout.DEFAULT_SIZE, 245, Short.MAX_VALUE))
                        .addGap(352, 352, 352))
                    .addGroup(GroupLayout.Alignment.TRAILING, panelMaterialLayout.createSequentialGroup()
                        .addComponent(botonBorrar)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(botonModificar)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(botonAlta)
                        .addContainerGap()))));
        panelMaterialLayout.setVerticalGroup(
            panelMaterialLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelMaterialLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelMaterialLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(panelMaterialLayout.createSequentialGroup()
                        .addComponent(textoReferencia, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(panelMaterialLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(textoConcepto, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(labelConcepto))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(panelMaterialLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(textoImporte, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(labelImporte)))
                    .addComponent(labelReferencia))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 19, Short.MAX_VALUE)
                .addGroup(panelMaterialLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(botonAlta)
                    .addComponent(botonModificar)
                    .addComponent(botonBorrar))
                .addContainerGap()));

        // definir la posición de cada uno de los componentes en el formulario principal.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 695, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(comboCriterio, GroupLayout.PREFERRED_SIZE, 114, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(textoBusqueda, GroupLayout.PREFERRED_SIZE, 109, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(botonBuscar)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(botonTodos)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 184, Short.MAX_VALUE)
                        .addComponent(botonImprimir)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(botonNuevo))
                    .addComponent(panelMaterial, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap()));
        		// The table keeps a fixed height of 151. The search row and the edit panel sit
        		// below it, with the remaining space left at the bottom.
        		layout.setVerticalGroup(
        				layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        				.addGroup(layout.createSequentialGroup()
        						.addContainerGap()
        						.addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 151, GroupLayout.PREFERRED_SIZE)
        						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
        						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
        								.addComponent(comboCriterio, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        								.addComponent(textoBusqueda, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        								.addComponent(botonBuscar)
        								.addComponent(botonTodos)
        								.addComponent(botonNuevo)
        								.addComponent(botonImprimir))
        								.addGap(18, 18, 18)
        								.addComponent(panelMaterial, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        								.addContainerGap(35, Short.MAX_VALUE)));
    }

    /**
     * Acción que realiza el botón todos
     *   1 - mostrar en la tabla los materiales dados de alta en la B.D.
     * @param evt de tipo ActionEvent
     */
    private void botonTodosActionPerformed(ActionEvent evt) {
    	// mostrar en la tabla los materiales dados de alta en la B.D.
    	ListadoMateriales lt = new ListadoMateriales();
		// Reloads the full list, undoing any filter left by a previous search.
		lt.prepararTabla(tablaMateriales, jScrollPane1);
    }
    
    /**
     * Acción que realiza el botón Modificar
     *   1 - modificar un material dado de alta en la B.D y cargar de nuevo la lista de materiales.
     * @param evt de tipo ActionEvent
     */
    private void botonModificarActionPerformed(ActionEvent evt) {
		// modificar un material en la B.D.
    	MaterialBD mbd = new MaterialBD();
    	if(!isDouble(textoImporte.getText())) {
    		JOptionPane.showMessageDialog(null, "          ¡El Campo Importe ha de ser un número! \r\n Las separación de decimales se realiza con un punto", "Aviso", JOptionPane.WARNING_MESSAGE);
    		return;
    	}
    	// The first and fourth constructor arguments are fixed at zero. Only reference, concept
    	// and amount come from the form, the same as in Alta.
    	Material m = new Material(0, textoReferencia.getText(), textoConcepto.getText(), 0.0, Double.parseDouble(textoImporte.getText()));
    	// mv is the material loaded by the last row click, passed along with the values now in the
    	// form. Modificar is only made visible by that click, so mv is set whenever this runs from
    	// the button.
    	mbd.modificarMaterial(m, mv);
    	// mostrar la tabla con todos los materiales
    	ListadoMateriales lm = new ListadoMateriales();
    	// The list is reloaded so the table shows the stored values after the change.
    	lm.prepararTabla(tablaMateriales, jScrollPane1);
    	// ocultar el panel material
    	panelMaterial.setVisible(false);
    	// limpiar los campos del panel que contiene los datos del material
		vaciarPanelMaterial();
    }

    /**
     * Acción que realiza el botón Alta
     *   1 - dar de alta un nuevo material.
     *   2 - mostrar en la tabla los materiales dados de alta en la B.D.
     *   3 - ocultar el panel del formulario que contiene los datos a editar de material.
     *   4 - borrar los campos del panel de edición.
     * @param evt de tipo ActionEvent
     */
    private void botonAltaActionPerformed(ActionEvent evt) {
	 	// comprobaremos que el valor ingresado en el campo Importe del panel de material sea numérico.
		if(!isDouble(textoImporte.getText())) {
			// mostramos el mensaje en el centro de la pantalla
			JOptionPane mensaje = new JOptionPane();
			Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
			mensaje.setLocation(screenSize.width / 2 - mensaje.getSize().width / 2 , screenSize.height / 2 - mensaje.getSize().height / 2);
			// mostrar un mensaje al usuario
			JOptionPane.showMessageDialog(null, "          ¡El Campo Importe ha de ser un número! \r\n Las separación de decimales se realiza con un punto", "Aviso", JOptionPane.WARNING_MESSAGE);
		} else {
			// crear el nuevo material
			Material m = new Material(0, textoReferencia.getText(), textoConcepto.getText(), 0.0, Double.parseDouble(textoImporte.getText()));
			// gurdar el nuevo material en la B.D.
			MaterialBD mbd = new MaterialBD();
			// The new material is stored before the table is reloaded, so it appears in the
			// listing.
			mbd.altaMaterial(m);
			// mostrar en la tabla los todos los materiales dados de alta en la B.D.
			ListadoMateriales lm = new ListadoMateriales();
			lm.prepararTabla(tablaMateriales, jScrollPane1);
			// esconder el panel que contiene los datos del material para seleccionar una opción nueva.
			panelMaterial.setVisible(false);
			// limpiar los campos del panel que contiene los datos del material
			vaciarPanelMaterial();
			// refrescar el formulario
			validate();
			// The panel has just been hidden, so the form is laid out again to close up the space
			// it used.
			repaint();
		}
    }
    
    /**
     * Método que comprueba que un valor de cadena se puede convertir a numérico.
     * @param cadena de entrada.
     * @return true o false dependiendo del resultado de la validación.
     */
    private static boolean isDouble(String cadena){
      	// parseDouble trims surrounding whitespace and also accepts forms such as "1e3", "NaN" and
      	// "Infinity". "1,5" is rejected, which is why the warning asks for a decimal point.
      	try {
	    	Double.parseDouble(cadena);
	    	return true;
      	} catch (NumberFormatException nff) {
      		return false;
      	}
    }
  
    /**
     * Acción que realiza el botón Nuevo
     *   1 - mostrar el panel que contiene los datos de un nuevo material.
     *   2 - cambiar el título del panel para indicarle al usuario la acción que se está realizando
     *   3 - ocultar los botones modificar y borrar para evitar acciones incorrectas por parte del usuario.
     *   4 - mostrar el botón alta para poder añadir al listado de materiales el nuevo material creado.
     *   5 - borrar los datos del panel.
     * @param evt de tipo ActionEvent
     */
    private void botonNuevoActionPerformed(ActionEvent evt) {
    	// El segmento mostrará el panel que contiene los datos del material nuevo a crear.
    	panelMaterial.setVisible(true);
    	// le cambiamos el nombre al panel para indicarle al usuario la acción que se está realizando.
    	((TitledBorder) panelMaterial.getBorder()).setTitle("Alta Material"); 
    	// esconder el botón borrar pues esta acción ya no aplica.
    	botonBorrar.setVisible(false);
    	// esconder el botón modificar pues esta acción ya no aplica.
    	botonModificar.setVisible(false);
    	// mostrar el botón alta de material
    	botonAlta.setVisible(true);
    	// borrar los datos de referencia, concepto e importe del panel de material.
		vaciarPanelMaterial();
		// refrescar el formulario
		validate();
		// GroupLayout leaves out invisible components by default. Showing the panel changes the
		// layout, so it must be validated and repainted to appear with its new title.
		repaint();
    }

    /**
     * Acción que realiza el botón Borrar
     *   1 - borrar el material seleccionado.
     *   2 - mostrar en la tabla los todos los materiales dados de alta en la B.D.
     *   3 - borrar los datos del panel.
     *   4 - ocultar el panel que contiene los datos de dicho material. 
     * @param evt de tipo ActionEvent
     */
    private void botonBorrarActionPerformed(ActionEvent evt) {
    	// mostrar un mensaje de advertencia al usuario para confirmar o cancelar el borrado.
    	int resultado = JOptionPane.showConfirmDialog(this, "Se va a proceder a la baja del material " + textoReferencia.getText() + " ¿Está Ud. seguro?", "Baja de Materia", JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE);
		// Cancel returns CANCEL_OPTION (2) and closing the dialog
		// returns CLOSED_OPTION (-1), and both leave the database and the panel untouched.
		if (resultado == JOptionPane.OK_OPTION) {
			// borrar el material seleccionado en la B.D.
			MaterialBD mbd = new MaterialBD();
			// The material to delete is the one loaded by the last row click (mv), not the one in
			// textoReferencia. Editing the reference field does not change which material is
			// removed.
			mbd.bajaMaterial(mv.getReferenciaMaterial() + "");	
			// mostrar en la tabla los materiales dados de alta en la B.D.
			ListadoMateriales lm = new ListadoMateriales();
			// Reloading the table clears the selection, and the edit panel is hidden to match.
			lm.prepararTabla(tablaMateriales, jScrollPane1);
			// limpiar los campos del panel que contiene los datos del material seleccionado.
			vaciarPanelMaterial();
			// esconder el panel que contiene los datos del material seleccionado.
			panelMaterial.setVisible(false);
		}
    }

    /**
     * Acción que realiza el botón Imprimir
     *   1 - Preparamos una instancia de Documento con opciones obvias, como
     *     el tamaño de la hoja.
     *   2 - Apuntamos nuestro documento a un PdfWriter.
     *   3 - Abrimos el documento por primera vez.    
     *   4 - Configuración de la tabla de configuración.
     *   5 - Configuración de la tabla que muestra todos los materiales.
     *   6 - Añadimos una línea en blanco al final del documento.
     *   7 - Cerrar el documento y abrir el pdf generado.
     * @param ActionEvent evt
     */
    private void botonImprimirActionPerformed(ActionEvent evt){
    	// Preparamos una instancia de Documento con opciones obvias, como el tamaño de la hoja.
    	Document document = new Document(PageSize.A4);
    	// Declared outside the try because the file is opened after the document is closed.
    	String nombreFichero = "";
        try {
        	// Apuntamos nuestro documento a un PdfWriter.
        	nombreFichero = "Listado Materiales " + Fecha.fechaHoy().toStringConGuiones() + ".pdf";
            // The writer must be attached before open(), or nothing added to the document reaches
            // the file.
            PdfWriter.getInstance(document, new FileOutputStream(nombreFichero));
            
            // Abrimos el documento por primera vez.
            document.open();
            
            // Configuración de la tabla de configuración.
            TablaConfiguracionAPDF tconfapdf = new TablaConfiguracionAPDF();
            // The configuration table goes first, and the materials table is added after it in the
            // same document.
            tconfapdf.imprimirTablaPDF(document);
            
            // Configuración de la tabla que muestra todos los materiales.
            TablaMaterialesAPDF tmapdf = new TablaMaterialesAPDF();
            tmapdf.imprimirTablaPDF(document);
            
            // Añadimos una línea en blanco al final del documento.
            document.add(new Phrase("\n" ));
        }
        catch(DocumentException de) {
            // Errors are printed and shown to the user. The document is closed and the file is
            // not opened.
            System.err.println(de.getMessage());
            JOptionPane.showMessageDialog(this, "No se ha podido generar el listado en PDF", "Aviso", JOptionPane.WARNING_MESSAGE);
            document.close();
            return;
        }
        catch(IOException ioe) {
            System.err.println(ioe.getMessage());
            JOptionPane.showMessageDialog(this, "No se ha podido generar el listado en PDF", "Aviso", JOptionPane.WARNING_MESSAGE);
            document.close();
            return;
        }
        
        // Cerramos el documento.
        document.close();
        
        // Abrimos el pdf con la aplicación asociada del sistema.
		try {
			// rundll32 with url.dll's FileProtocolHandler is a Windows command. It opens the file
			// with the program associated with .pdf files.
			Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler " + nombreFichero);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
    }
    
    /**
     * Acción que realiza el botón Buscar
     * permite la busqueda por una dato.
     * @param ActionEvent evt
     */
    private void botonBuscarActionPerformed(ActionEvent evt) {
		// When nothing matches, the user is told and the full list is reloaded, so the table is
		// never left empty after a failed search.
		if (!mostrarMaterialesBusqueda((String) comboCriterio.getSelectedItem(), textoBusqueda.getText())) { // no he encontrado el material
			JOptionPane.showMessageDialog(this, "No hay ningun material para dicha búsqueda", "No hay coincidencias", JOptionPane.INFORMATION_MESSAGE);
			ListadoMateriales lm = new ListadoMateriales();
	    	lm.prepararTabla(tablaMateriales, jScrollPane1);
		}
    }
    
    /**
     * Método que nos permite buscar materiales en la B.D.
     * @param campo por el que se realiza la búsqueda.
     * @param concepto valor a buscar.
     * @return true si se ha encontrado algún material.
     */
    public boolean mostrarMaterialesBusqueda(String campo, String concepto) {
    	MaterialBD mbd = new MaterialBD();
    	Vector<Object> v = null;
    	v = mbd.listadoMateriales(campo, concepto);
    	ListadoMateriales lm = new ListadoMateriales();
    	// This overload fills the table from the vector just returned, not from a fresh full
    	// listing.
    	lm.prepararTabla(tablaMateriales, jScrollPane1, v);
    	// True when at least one material matched. The table already shows the result in either
    	// case.
    	if (v.size() != 0) // he encontrado el material
    		return true;
    	else // no he encontrado el material
    		return false;
    }

    /**
     * Acción que realiza el tabla de Materiales al hacerle click encima de una fila.
     * permite modificar los datos
     * @param MouseEvent evt
     */
    private void tablaMaterialesMouseClicked(MouseEvent evt) {
    	// getSelectedRow returns -1 when no row is selected. The edit panel is then left as it was
    	// and only the refresh below runs.
    	if (tablaMateriales.getSelectedRow() != -1) {
	    	// El segmento mostrará el panel que contiene los datos del material seleccionado.
	    	panelMaterial.setVisible(true);
	    	// le cambiamos el nombre al panel para indicarle al usuario la acción que se está realizando.
	    	((TitledBorder) panelMaterial.getBorder()).setTitle("Modificación Material"); 
	    	// mostrar el botón borrar
	    	botonBorrar.setVisible(true);
	    	// mostrar el botón modificar
	    	botonModificar.setVisible(true);
	    	// esconder el botón alta
	    	botonAlta.setVisible(false);
	    	// mostrar los datos del material seleccionado.
	    	MaterialBD mbd = new MaterialBD();
			// Column 0 holds the reference, and it is used as the lookup key. The loaded material
			// is kept in mv so a later Modificar can pass it with the edited values.
			mv = mbd.obtenerMaterial(tablaMateriales.getValueAt(tablaMateriales.getSelectedRow(), 0).toString());
			textoConcepto.setText(mv.getConceptoMaterial());
			textoImporte.setText(mv.getImporteMaterial() + "");
			textoReferencia.setText(mv.getReferenciaMaterial() + "");
		}
		// refrescar el formulario
		validate();
		// Runs even when no row is selected, so the form is always refreshed after a click.
		repaint();
    }
}
