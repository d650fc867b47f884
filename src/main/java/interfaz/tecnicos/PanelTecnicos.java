/*
 * A Swing panel for looking up, adding, changing and removing technicians, and for exporting them
 * to a PDF. The top table is filled by ListadoTecnicos.prepararTabla, either with every technician
 * or with the rows TecnicoBD.listadoTecnicos returns for a search. A row click loads the full
 * record through TecnicoBD.obtenerTecnico into the lower form and keeps it in tv. Nuevo empties
 * the form and switches it to Alta mode. Alta, Modificar and Borrar call TecnicoBD, then reload
 * the whole table and empty the form. The form fields and tv are the state these handlers share,
 * and tv changes only on a row click.
 */
package interfaz.tecnicos;

import basedatos.TecnicoBD;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfWriter;

import interfaz.utilidades.ListadoTecnicos;
import interfaz.utilidades.TablaConfiguracionAPDF;
import interfaz.utilidades.TablaTecnicosAPDF;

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
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

import negocio.Fecha;
import negocio.Tecnico;

import utilidades.log.AmiCYFlog;

public class PanelTecnicos extends JPanel
{

	private static final long serialVersionUID = 4847756295653449437L;

	
	/**
	 * Receives a warning for each exception caught while the PDF is built or opened in
	 * botonImprimirActionPerformed.
	 */
	private AmiCYFlog log = new AmiCYFlog();


	/**
	 * Builds every component, hides the edit form and loads the full technician list.
	 * initComponents must run first, because every component field stays null until it does.
	 */
	public PanelTecnicos()	    {
	        initComponents();
	        // The form stays hidden until a row click or Nuevo shows it and sets its title and
	        // buttons.
	        panelTecnico.setVisible(false);
	        panelTecnico.setVisible(false);
	        ListadoTecnicos  lt =  new ListadoTecnicos();
		   lt.prepararTabla(tablaTecnicos, jScrollPane1);
	        }
	
	/**
	 * Empties every text input and unticks the web planner box. It leaves tv, the border title,
	 * the panel's visibility and the button set unchanged, so the form keeps its Alta or Modificar
	 * mode afterwards.
	 */
	public void vaciarPanelTecnico()
	        {
		    textoNombre.setText("");
		    textoMail.setText("");
		    textoMovil.setText("");
		    textoPassword.setText("");
		    textoUsuario.setText("");
		    textoObservaciones.setText("");
		    textoHoras.setText("");
		    jCheckBoxPlanningWeb.setSelected(false);
	        }
	        
	        /**
	         * Creates and wires all components and lays out two nested GroupLayouts, one for the
	         * edit form and one for the whole panel. Each listener only forwards its event to the
	         * matching handler method below.
	         */
	        private void initComponents() {
	        jScrollPane1 = new JScrollPane();
	        tablaTecnicos = new JTable();
	        comboCriterio = new JComboBox<>();
	        textoBuscar = new JTextField();
	        botonBuscar = new JButton();
	        botonImprimir = new JButton();
	        botonNuevo = new JButton();
	        panelTecnico = new JPanel();
	        labelNombre = new JLabel();
	        labelMovil = new JLabel();
	        labelEmail = new JLabel();
	        labelUsuario = new JLabel();
	        labelPassword = new JLabel();
	        labelHoras = new JLabel();
	        textoNombre = new JTextField();
	        textoMovil = new JTextField();
	        textoMail = new JTextField();
	        textoUsuario = new JTextField();
	        textoHoras = new JTextField();
	        jCheckBoxPlanningWeb = new JCheckBox();
	        textoPassword = new JPasswordField();
	        labelObservaciones = new JLabel();
	        jScrollPane2 = new JScrollPane();
	        textoObservaciones = new JTextArea();
	        botonAlta = new JButton();
	        botonModificar = new JButton();
	        botonBorrar = new JButton();
	        botonTodos = new JButton();


	        jScrollPane1.setBorder(BorderFactory.createTitledBorder(null, "Listado Técnicos", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Arial", Font.BOLD, 12), new Color(0, 0, 0)));//NOI18N
	        // The starting model has two columns and six empty rows. Column 0 holds the technician
	        // name, which tablaTecnicosMouseClicked uses as the key for loading the record.
	        tablaTecnicos.setModel(new DefaultTableModel(
	            new Object [][] {
	                {null, null},
	                {null, null},
	                {null, null},
	                {null, null},
	                {null, null},
	                {null, null}
	            },
	            new String [] {
	                "Técnico", "Móvil"
	            }
	        ) {
				private static final long serialVersionUID = -8260345495282085215L;
				// Holds one flag per column, both false. A click therefore only selects a row and
				// never opens a cell editor, so the name in column 0 can't be edited in place.
				boolean[] canEdit = new boolean [] {
	                false, false
	            };

	            public boolean isCellEditable(int rowIndex, int columnIndex) {
	                return canEdit [columnIndex];
	            }
	        });
	        // Every mouse click on the table goes to tablaTecnicosMouseClicked, which loads the
	        // selected row if one is selected.
	        tablaTecnicos.addMouseListener(new MouseAdapter() {
	            public void mouseClicked(MouseEvent evt) {
	                tablaTecnicosMouseClicked(evt);
	            }
	        });
	        // getValueAt in tablaTecnicosMouseClicked reads view column 0. If the user could drag
	        // Móvil to the front, a click would look up a phone number as if it were a name.
	        tablaTecnicos.getTableHeader().setReorderingAllowed(false);
	        jScrollPane1.setViewportView(tablaTecnicos);

	        // The chosen item text, "Técnico" or "Móvil", is passed unchanged as the campo
	        // argument of TecnicoBD.listadoTecnicos.
	        comboCriterio.setModel(new DefaultComboBoxModel<>(new String[] { "Técnico", "Móvil" }));

	        botonBuscar.setText("Buscar");
	        botonBuscar.addActionListener(new ActionListener() {
	            public void actionPerformed(ActionEvent evt) {
	                botonBuscarActionPerformed(evt);
	            }
	        });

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

	        // This border must stay a TitledBorder. tablaTecnicosMouseClicked and
	        // botonNuevoActionPerformed cast it in order to switch the title between edit and add
	        // mode.
	        panelTecnico.setBorder(BorderFactory.createTitledBorder(null, "Modificar Técnico", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Arial", Font.BOLD, 12), new Color(0, 0, 0)));//NOI18N

	        // The style argument 1 equals Font.BOLD, so every form label is bold Arial at 12
	        // points.
	        labelNombre.setFont(new Font("Arial", 1, 12));
	        labelNombre.setText("Nombre");

	        labelMovil.setFont(new Font("Arial", 1, 12));
	        labelMovil.setText("Móvil");

	        labelEmail.setFont(new Font("Arial", 1, 12));
	        labelEmail.setText("Email");

	        labelUsuario.setFont(new Font("Arial", 1, 12));
	        labelUsuario.setText("Usuario");

	        labelPassword.setFont(new Font("Arial", 1, 12));
	        labelPassword.setText("Contraseña");

	        labelHoras.setFont(new Font("Arial", 1, 12));
	        labelHoras.setText("Horas de trabajo máximo al día (Planificador)");

	        
	        jCheckBoxPlanningWeb.setFont(new Font("Arial", 1, 12));
	        jCheckBoxPlanningWeb.setText("Acceso Planificador Web");
	        
	        labelObservaciones.setFont(new Font("Arial", 1, 12));
	        labelObservaciones.setText("Observaciones");

	        // Sets the preferred size of the notes area to 20 columns by 5 rows. The scroll pane
	        // around it handles longer notes.
	        textoObservaciones.setColumns(20);
	        textoObservaciones.setRows(5);
	        jScrollPane2.setViewportView(textoObservaciones);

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

	        // Form layout: the labels sit on the left with their fields beside them. The notes
	        // area fills the right side above the Borrar, Modificar and Alta buttons, and the web
	        // planner checkbox shares the bottom row with those buttons.
	        GroupLayout panelTecnicoLayout = new GroupLayout(panelTecnico);
	        panelTecnico.setLayout(panelTecnicoLayout);
	        panelTecnicoLayout.setHorizontalGroup(
	                    panelTecnicoLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(panelTecnicoLayout.createSequentialGroup().addContainerGap().addGroup(panelTecnicoLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jCheckBoxPlanningWeb).addGroup(GroupLayout.Alignment.TRAILING, panelTecnicoLayout.createSequentialGroup().addGroup(panelTecnicoLayout.createParallelGroup(GroupLayout.Alignment.TRAILING).addGroup(GroupLayout.Alignment.LEADING,panelTecnicoLayout.createSequentialGroup().addComponent(labelHoras).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(textoHoras, GroupLayout.DEFAULT_SIZE, 130, Short.MAX_VALUE)).addGroup(panelTecnicoLayout.createSequentialGroup().addGroup(panelTecnicoLayout.createParallelGroup(GroupLayout.Alignment.TRAILING).addGroup(panelTecnicoLayout.createSequentialGroup().addGroup(panelTecnicoLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(labelNombre).addComponent(labelEmail).addComponent(labelMovil).addComponent(labelUsuario)).addGap(36, 36, 36)).addGroup(panelTecnicoLayout.createSequentialGroup().addComponent(labelPassword).addGap(18, 18, 18))).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(panelTecnicoLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(textoMovil, GroupLayout.DEFAULT_SIZE, 311, Short.MAX_VALUE).addComponent(textoUsuario, GroupLayout.DEFAULT_SIZE, 311, Short.MAX_VALUE).addComponent(textoMail, GroupLayout.DEFAULT_SIZE, 311, Short.MAX_VALUE).addComponent(textoNombre, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 311, Short.MAX_VALUE).addComponent(textoPassword, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 311, Short.MAX_VALUE)))).addGap(9, 9, 9).addComponent(labelObservaciones).addGap(8, 8, 8))).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addGroup(panelTecnicoLayout.createParallelGroup(GroupLayout.Alignment.TRAILING).addGroup(panelTecnicoLayout.createSequentialGroup().addComponent(botonBorrar).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(botonModificar).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(botonAlta)).addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 268, Short.MAX_VALUE)).addContainerGap()));
	        panelTecnicoLayout.setVerticalGroup(
	                	panelTecnicoLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(panelTecnicoLayout.createSequentialGroup().addContainerGap().addGroup(panelTecnicoLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(panelTecnicoLayout.createSequentialGroup().addGroup(panelTecnicoLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(labelNombre).addComponent(textoNombre, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(labelObservaciones)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(panelTecnicoLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(textoMovil, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(labelMovil)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(panelTecnicoLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(textoMail, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(labelEmail)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(panelTecnicoLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(textoUsuario, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(labelUsuario)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(panelTecnicoLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(textoPassword, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(labelPassword)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(panelTecnicoLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(labelHoras).addComponent(textoHoras, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))).addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 197, Short.MAX_VALUE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(panelTecnicoLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(jCheckBoxPlanningWeb).addComponent(botonAlta).addComponent(botonModificar).addComponent(botonBorrar)).addContainerGap()));

	        botonTodos.setText("Todos");
	        botonTodos.addActionListener(new ActionListener() {
	            public void actionPerformed(ActionEvent evt) {
	                botonTodosActionPerformed(evt);
	            }
	        });

	        // Panel layout: the table is at the top with a fixed height of 149. Below it is the
	        // search and action row, and the form takes the remaining height. Most widths stretch
	        // up to Short.MAX_VALUE when the panel grows.
	        GroupLayout layout = new GroupLayout(this);
	        setLayout(layout);
	        layout.setHorizontalGroup(
	        		layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(panelTecnico, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 802, Short.MAX_VALUE).addGroup(layout.createSequentialGroup().addComponent(comboCriterio, GroupLayout.PREFERRED_SIZE, 108, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(textoBuscar, GroupLayout.PREFERRED_SIZE, 128, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(botonBuscar).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(botonTodos).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 282, Short.MAX_VALUE).addComponent(botonImprimir).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(botonNuevo))).addContainerGap()));
	        layout.setVerticalGroup(
	        		layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 149, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(comboCriterio, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(botonNuevo).addComponent(botonImprimir).addComponent(botonBuscar).addComponent(textoBuscar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(botonTodos)).addGap(18, 18, 18).addComponent(panelTecnico, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addContainerGap()));
	      }
	        
	        

	        /**
	         * Reloads the unfiltered list and so drops any search result. It does not hide the
	         * form or change tv.
	         */
	        private void botonTodosActionPerformed(ActionEvent evt) {
	        	    ListadoTecnicos lt = new ListadoTecnicos();
		   	    
		    	     lt.prepararTabla(tablaTecnicos, jScrollPane1);
		    	}

		/**
		 * Writes the configuration table, then the technician table, into a PDF in the working
		 * directory, then asks Windows to open it (or shows an error if the PDF could not be
		 * built). The file is named from today's date, so
		 * printing twice on one day writes to the same file name.
		 */
		private void botonImprimirActionPerformed(ActionEvent evt) {
			    Document document = new Document();
			    // Starts as an empty string so that the failure dialog at the end can always
			    // append it, even though the name is only built inside the try.
			    String nombreFichero = ""; 
			    // Becomes false in either catch block. It decides between the error dialog and
			    // opening the file.
			    boolean generado = true;
	        	    try 
	        		{
	        		// Gives a relative path, so the file lands in the process's working directory,
	        		// under a name made of the fixed prefix, today's date with dashes and ".pdf".
	        		nombreFichero = ("Listado Técnicos ").concat(Fecha.fechaHoy().toStringConGuiones()).concat(".pdf"); 
	        		// The writer must be attached before document.open. An IOException here, for
	        		// example when the file is locked, lands in the catch below with nombreFichero
	        		// already set.
	        		PdfWriter.getInstance(document, new FileOutputStream(nombreFichero));
	        		document.open();
	        		TablaConfiguracionAPDF tconfapdf = new TablaConfiguracionAPDF();
	        		// The configuration table goes in first, so it appears above the technician
	        		// table in the output.
	        		tconfapdf.imprimirTablaPDF(document);//Imprimimos la tabla de configuración en el PDF
	        		TablaTecnicosAPDF ttapdf = new TablaTecnicosAPDF();
	        		ttapdf.imprimirTablaPDF(document);//Imprimimos la tabla de técnicos en el PDF
	        		document.add(new Phrase("\n"));
	        		} catch (DocumentException de)
	                                               {
	        		generado = false;
	        		System.err.println(de.getMessage());
	        		log.warn(" ++++ Excepcion de tipo DocumentException capturada en PanelTecnicos.botonImprimirActionPerformed() : "+ de.toString() + " ++++ ");
	                                               } catch (IOException ioe) 
	        	                                                             {
	        		generado = false;
	        		System.err.println(ioe.getMessage());
	        		log.warn(" ++++ Excepcion de tipo IOException capturada en PanelTecnicos.botonImprimirActionPerformed() : "+ ioe.toString() + " ++++ ");
	                                                                     }

	        	    // Runs after success and after a caught failure alike. On success this closes
	        	    // the document, which lets iText finish writing the file before it is opened.
	        	    document.close();
	        	    if (!generado) {
	        	    	JOptionPane.showMessageDialog(this, "No se ha podido generar el fichero " + nombreFichero, "Imprimir", JOptionPane.ERROR_MESSAGE);
	        	    	return;
	        	    }
	        	     // Hands the file name to the Windows rundll32 command so that the PDF opens
	        	     // in the program associated with it. On other systems this exec fails and
	        	     // lands in the catch below.
	        	     try {
	        	     	    // Only reached when the PDF was built without errors.
	        	     	    Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler " +nombreFichero);//Abre el pdf recién creado con la aplicación asociada
	        		} catch (IOException ex) {
	        		ex.printStackTrace();
	        		log.warn(" ++++ Excepcion de tipo IOException capturada en PanelTecnicos.botonImprimirActionPerformed() al intentar abrir el pdf generado: "+ ex.toString() + " ++++ ");
	                                                  }
			        }

		/**
		 * Runs the search with the chosen column and the typed text. With no match it shows a
		 * notice and puts the full list back, so the table is never left empty after a failed
		 * search. The form is hidden in both branches.
		 */
		private void botonBuscarActionPerformed(ActionEvent evt) {
			    if(!mostrarTecnicosBusqueda((String)comboCriterio.getSelectedItem(),textoBuscar.getText())) 
				{
			 	JOptionPane.showMessageDialog(this, "No hay ningún técnico para dicha búsqueda", "No hay coincidencias", JOptionPane.INFORMATION_MESSAGE);
			 	panelTecnico.setVisible(false);
			 	ListadoTecnicos lt =  new ListadoTecnicos();
				   lt.prepararTabla(tablaTecnicos, jScrollPane1);
				}
			    else panelTecnico.setVisible(false);
			    }

		        /**
		         * Fills the table with the result vector even when it is empty, then returns true
		         * only if it holds at least one row. For example, three matches show three rows
		         * and return true, while zero matches return false and botonBuscarActionPerformed
		         * then replaces the empty table.
		         */
		        public boolean mostrarTecnicosBusqueda(String campo, String concepto) 
		    	    {
			        TecnicoBD tbd = new TecnicoBD();
			        Vector<Object> v = null;
			        v = tbd.listadoTecnicos(campo,concepto);
			        ListadoTecnicos lt = new ListadoTecnicos();
			        lt.prepararTabla(tablaTecnicos, jScrollPane1,v);
			        if ( v.size() != 0 ) return true;
			        else return false; 
		        } 
			        
		/**
		 * Returns the parsed hours, or null after a warning dialog. Callers must stop on null.
		 * Double.valueOf trims surrounding spaces, so " 8 " gives 8.0, and it accepts signed
		 * numbers, so "-2" gives -2.0.
		 */
		private Double leerHoras() {
			    try {
				return Double.valueOf(textoHoras.getText());
			    } catch (NumberFormatException nfe) {
				JOptionPane.showMessageDialog(this, "Las horas de trabajo deben ser un número", "Aviso", JOptionPane.WARNING_MESSAGE);
				return null;
			    }
		}

		private void botonModificarActionPerformed(ActionEvent evt) {
			    // The check is on the exact, case-sensitive text in the name field and in the
			    // loaded record, so "defecto" or " Defecto" gets through.
			    if (textoNombre.getText().equals("Defecto") || (tv != null && "Defecto".equals(tv.getNombreTecnico()))) { //No puede modificarse el técnico por defecto
				JOptionPane mensaje = new JOptionPane();
				Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
				mensaje.setLocation(screenSize.width / 2 - mensaje.getSize().width / 2,
						screenSize.height / 2 - mensaje.getSize().height / 2);
				// Before the guard refuses the change, it compares both the name as typed and the
				// name of the record loaded into tv, so renaming "Defecto" to another name is
				// refused as well.
				JOptionPane.showMessageDialog(null, "No puede modificarse el tecnico por defecto", "Aviso",
						JOptionPane.WARNING_MESSAGE);
			    } else {
			    	// textoHoras must hold a number Double.valueOf accepts: "8.5" gives 8.5, but
			    	// "8,5" or an empty field is refused with a warning before anything is
			    	// saved.
			    	Double horas = leerHoras();
			    	if (horas == null) return;
			    	// The id passed is 0. Which stored row changes is given by tv, the record
			    	// loaded on the last row click, which is passed with the new values.
			    	Tecnico t = new Tecnico(0,textoNombre.getText(),textoMovil.getText(),textoMail.getText(),
		        		                         		 textoUsuario.getText(),textoPassword.getText(),textoObservaciones.getText(),
		        		                         		horas.doubleValue(),jCheckBoxPlanningWeb.isSelected());
		            	TecnicoBD tbd = new TecnicoBD();
		            	// tv is non-null on this path in normal use, because the Modificar button
		            	// is made visible only by a row click, which sets tv first.
		            	tbd.modificarTecnico(t,tv);
		            	ListadoTecnicos lt = new ListadoTecnicos();
			    	    lt.prepararTabla(tablaTecnicos, jScrollPane1);
			            	// Reloads the table before clearing the form, so an edited name or
			            	// phone number appears at once. tv still points at the old record
			            	// afterwards.
			            	vaciarPanelTecnico();
		            	}
			    }
			        
		/**
		 * Deletion is keyed only on the name currently in textoNombre, not on tv. If the name
		 * field was edited after the row click, the record with the typed name is the one removed.
		 */
		private void botonBorrarActionPerformed(ActionEvent evt) {
			    if (textoNombre.getText().equals("Defecto")) { //No puede borrarse el técnico por defecto
				JOptionPane mensaje = new JOptionPane();
				Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
				mensaje.setLocation(screenSize.width / 2 - mensaje.getSize().width / 2,
						screenSize.height / 2 - mensaje.getSize().height / 2);
				JOptionPane.showMessageDialog(null, "No puede modificarse el tecnico por defecto", "Aviso",
						JOptionPane.WARNING_MESSAGE);
			    } else {
			    	// Only OK continues. Cancel, or closing the dialog, returns a different value
			    	// and leaves the data untouched.
			    	int resultado = JOptionPane.showConfirmDialog(this,"Se va a proceder a la baja del técnico " + (textoNombre.getText()) + " ¿Está Ud. seguro?", "Baja de Tecnico", JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE);
                                                                                                                         if (resultado==JOptionPane.OK_OPTION) { 
			    			TecnicoBD tbd = new TecnicoBD();
		            		                       // The id is read by name while the technician still
		            		                       // exists. The two redirect calls below use that id
		            		                       // after the removal.
		            		                       int id = tbd.obtenerIdTecnico(textoNombre.getText());
		            		                       // Removes the record by the same name text that was
		            		                       // just used to fetch the id.
		            		                       tbd.bajaTecnico(textoNombre.getText());
		            		                       tbd.redirigirIncidencia(id);
		            		                       tbd.redirigirInstalacion(id);
		            		                       // After the removal and the two redirects, the full
		            		                       // list is reloaded and the form is emptied, so the
		            		                       // removed name is no longer shown anywhere.
		            		                       ListadoTecnicos lt = new ListadoTecnicos();
			    	                               lt.prepararTabla(tablaTecnicos, jScrollPane1);
			            	                      vaciarPanelTecnico(); 
			    		                   }
		    }
		}
			        
		/**
		 * Stores a new technician built from the form. The exact name "Defecto" is refused, so
		 * that a second record with that name can't be created from here.
		 */
		private void botonAltaActionPerformed(ActionEvent evt) {
			    if (textoNombre.getText().equals("Defecto")) { //No puede darse de alta otro técnico por defecto
							JOptionPane mensaje = new JOptionPane();
							Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
							mensaje.setLocation(screenSize.width / 2 - mensaje.getSize().width / 2,
									screenSize.height / 2 - mensaje.getSize().height / 2);
							JOptionPane.showMessageDialog(null, "No puede modificarse el tecnico por defecto", "Aviso",
									JOptionPane.WARNING_MESSAGE);
						    } else {
						    	// Same rule for textoHoras as in Modificar: a value that cannot be
						    	// parsed is refused with a warning before altaTecnico runs.
						    	Double horas = leerHoras();
						    	if (horas == null) return;
						    	// Uses the same field order as in Modificar and id 0. The hours
						    	// come from leerHoras and the web planner access comes from the
						    	// checkbox.
						    	Tecnico t = new Tecnico(0,textoNombre.getText(),textoMovil.getText(),textoMail.getText(),
		        		                                                  textoUsuario.getText(),textoPassword.getText(),textoObservaciones.getText(),
		        		                                                  horas.doubleValue(),jCheckBoxPlanningWeb.isSelected());
					            	TecnicoBD tbd = new TecnicoBD();
					            	// altaTecnico receives only the new record, with no reference
					            	// record like the one Modificar passes.
					            	tbd.altaTecnico(t);
					            	ListadoTecnicos lt = new ListadoTecnicos();
					    	    lt.prepararTabla(tablaTecnicos, jScrollPane1);
		            	                              vaciarPanelTecnico();
					    }
			            	}
			        
		        /**
		         * getSelectedRow returns -1 when no row is selected, and in that case the form and
		         * tv are left as they were. Otherwise the form switches to edit mode and is filled
		         * from the database record whose name is in column 0 of the selected row.
		         */
		        private void tablaTecnicosMouseClicked(MouseEvent evt) {
			    if (tablaTecnicos.getSelectedRow() != -1) {
				panelTecnico.setVisible(true);
				((TitledBorder) panelTecnico.getBorder()).setTitle("Modificar Tecnico");
				botonModificar.setVisible(true);
				botonBorrar.setVisible(true);
				botonAlta.setVisible(false);
				TecnicoBD tbd = new TecnicoBD();
				// The lookup is by name, so the name shown in the table must match the stored name
				// for the right record to load.
				Tecnico t = tbd.obtenerTecnico((String) tablaTecnicos.getValueAt(tablaTecnicos.getSelectedRow(), 0));
				// This record is kept so that Modificar can tell TecnicoBD which technician the
				// new values replace.
				tv = t;
			        textoNombre.setText(t.getNombreTecnico());
			        textoMail.setText(t.getEmailTecnico());
			        textoMovil.setText(t.getMovilTecnico());
			        textoPassword.setText(t.getPasswordTecnico());
			        textoUsuario.setText(t.getNombreUsuarioTecnico());
			        textoObservaciones.setText(t.getObservaciones());
			        // String.valueOf writes the hours back in a form that leerHoras accepts. For
			        // example, 8 hours stored as a double shows as "8.0" and parses back to 8.0.
			        textoHoras.setText(String.valueOf(t.getHoras()));
			        jCheckBoxPlanningWeb.setSelected(t.isAccesoPlanificadorWeb());
				    }
				    // Runs even when no row was selected, so that visibility and title changes
				    // made above are laid out and drawn.
				    this.validate();
				    this.repaint();
				    }
				        
				        /**
				         * Switches the form to add mode: the title changes, only Alta is shown,
				         * and the fields are emptied. tv keeps the last clicked technician,
				         * because it is only read by Modificar, which this mode hides.
				         */
				        private void botonNuevoActionPerformed(ActionEvent evt) {
				            panelTecnico.setVisible(true);
				            ((TitledBorder)panelTecnico.getBorder()).setTitle("Alta Técnico");
				            botonModificar.setVisible(false);
				            botonBorrar.setVisible(false);
				            botonAlta.setVisible(true);
				            vaciarPanelTecnico();
				            this.validate();
				            this.repaint();
				        }
				        
				        
				        /**
				         * Each component field below is assigned once in initComponents and is
				         * null before that.
				         */
				        private JButton botonAlta;
				        private JButton botonBorrar;
				        private JButton botonBuscar;
				        private JButton botonImprimir;
				        private JButton botonModificar;
				        private JButton botonNuevo;
				        private JButton botonTodos;
				        /**
				         * Its items are the String values read back in botonBuscarActionPerformed
				         * through a cast to String.
				         */
				        private JComboBox comboCriterio;
				        private JCheckBox jCheckBoxPlanningWeb;
				        private JScrollPane jScrollPane1;
				        
				        private JScrollPane jScrollPane2;
				        private JLabel labelEmail;
				        private JLabel labelHoras;
				        private JLabel labelMovil;
				        private JLabel labelNombre;
				        private JLabel labelObservaciones;
				        private JLabel labelPassword;
				        private JLabel labelUsuario;
				        private JPanel panelTecnico;
				        private JTable tablaTecnicos;
				        private JTextField textoBuscar;
				        private JTextField textoHoras;
				        private JTextField textoMail;
				        private JTextField textoMovil;
				        private JTextField textoNombre;
				        private JTextArea textoObservaciones;
				        private JPasswordField textoPassword;
				        private JTextField textoUsuario;
				        
				        /**
				         * Set only in tablaTecnicosMouseClicked and read only in
				         * botonModificarActionPerformed, as the record being replaced and for the
				         * "Defecto" guard. vaciarPanelTecnico does not clear it.
				         */
				        Tecnico tv; //Técnico que estamos visualizando en panelTecnico, se usa como referencia al modificarlo

				}
