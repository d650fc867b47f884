/*
 * Provides a Swing window to add, edit or print one machine of an installation: its type name,
 * start and warranty dates, observations, protocol, and two tables of values, one for
 * characteristics and one for commissioning ("puesta en marcha"). The constructor fills the
 * protocol combo, builds both tables from the first protocol, then uses the action text to choose
 * the visible buttons and, outside of Alta, to load the machine passed in. Alta and Modificar read
 * the form and tables, write the machine and then its table rows, refresh the machine table of the
 * parent PanelInstalaciones and close the window. Imprimir writes a PDF for the loaded machine and
 * asks the Windows shell to open it. The fields idInstalacion, pi and mv hold what the constructor
 * received for the handlers to use.
 */
package interfaz.instalaciones;

import basedatos.InstalacionBD;
import basedatos.MaquinaBD;
import basedatos.Maquina_CaracteristicaBD;
import basedatos.ProtocoloBD;
import basedatos.Protocolo_CaracteristicaBD;
import basedatos.Protocolo_MantenimientoBD;
import basedatos.puestaEnMarchaBD;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.PageSize;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfWriter;

import interfaz.utilidades.ListadoMaquina_Caracteristicas;
import interfaz.utilidades.ListadoMaquina_Mantenimientos;
import interfaz.utilidades.ListadoMaquinas;
import interfaz.utilidades.ListadoProtocolos;
import interfaz.utilidades.TablaConfiguracionAPDF;
import interfaz.utilidades.TablaMaquinasAPDF;
import interfaz.utilidades.VCalendario;

import java.awt.Font;
import java.awt.MouseInfo;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

import negocio.Fecha;
import negocio.Instalacion;
import negocio.Maquina;
import negocio.Maquina_Caracteristica;
import negocio.Protocolo;
import negocio.Protocolo_Caracteristica;
import negocio.Protocolo_Mantenimiento;
import negocio.PuestaEnMarcha;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import utilidades.log.AmiCYFlog;

/**
 * JFrame for one machine; the three action texts the constructor checks decide which of the Alta,
 * Modificar and Imprimir buttons stay visible.
 */
public class VMaquina extends JFrame{

	private static final long serialVersionUID = 3527703405556221935L;
	
	/**
	 * Logger used only by the Alta handler, to trace its entry and any exception it catches.
	 */
	private AmiCYFlog log;

	/**
	 * Installation the machine belongs to; Alta and Modificar store it in the machine and use it
	 * with the name to look the machine up again.
	 */
	int idInstalacion = 0;
	/**
	 * Parent panel whose machine table is rebuilt after a successful Alta or Modificar.
	 */
	PanelInstalaciones pi = null;
	/**
	 * Machine passed to the constructor; Modificar sends it as the old record and Imprimir prints
	 * it, so it must be non-null for every action except Alta.
	 */
	Maquina mv = null;
	
	
    /** Creates new form VMaquina */
    public VMaquina(String accion, int idInst, PanelInstalaciones pi, Maquina m) {
    	
		// The logger is created before initComponents so it exists before any button can fire.
		log = new AmiCYFlog();						
        initComponents();
        idInstalacion = idInst;
        this.pi=pi;
        mv = m;
        // Poblar la lista de protocolos y seleccionar el primero
        ListadoProtocolos lp = new ListadoProtocolos();
        // The combo must end up with at least one protocol, because setSelectedIndex(0) below
        // throws on an empty combo.
        lp.prepararCombo(comboProtocolos, true);
        // Selecting an item can fire the combo's item listener, which rebuilds both tables; the
        // next lines then rebuild them again for the same protocol.
        comboProtocolos.setSelectedIndex(0);
        // Obtener el protocolo seleccionado
        ProtocoloBD pbd = new ProtocoloBD();
        // The protocol is found by the name shown in the combo, so protocol names must be unique
        // for the lookup to return the chosen one.
        Protocolo p = pbd.obtenerProtocoloPorNombre(comboProtocolos.getSelectedItem().toString());
        ListadoMaquina_Caracteristicas lpc = new ListadoMaquina_Caracteristicas();
        ListadoMaquina_Mantenimientos lpm = new ListadoMaquina_Mantenimientos();
        // Rellenar las listas de características y puesta en marcha con los datos del protocolo
        lpc.limpiarTabla(jTable1, jScrollPane1, p.getIdProtocolo());
        // Commissioning rows go into jTable2; cargarMaquina and the handlers read the value from
        // column 2 of this table, so it must have a third column.
        lpm.limpiarTablaPuestaEnMarcha(jTable2, jScrollPane3, p.getIdProtocolo());

        // The action text becomes part of the title, for example "Alta Máquina".
        setTitle(accion + " Máquina");

        // Ocultar botones dependiendo de la acción
        if(accion.equals("Modificación")){
        	// Modificación only offers the save button for an existing machine.
        	botonNuevo.setVisible(false);
        	botonImprimir.setVisible(false);
        	//Cargar la máquina
        	cargarMaquina(mv);
        	// The protocol cannot be changed while editing, because Modificar looks up the saved
        	// rows of this machine by the protocol entries of the current tables.
        	comboProtocolos.setEnabled(false);
        }
        else{
        	// Alta starts from empty fields and only offers the insert button.
        	if(accion.equals("Alta")){
        		botonModificar.setVisible(false);
        		botonImprimir.setVisible(false);
        	}
        	else {
        		// Any other action text shows the loaded machine with only the print button.
        		botonModificar.setVisible(false);
        		botonNuevo.setVisible(false);
        		//Cargar la máquina
            	cargarMaquina(mv);
        	}
        }
    }
    
    /**
     * Copies a machine into the form and fills the value columns of both tables from its stored
     * rows. Rows are matched to table lines by name, so a stored value whose name has no line is
     * dropped, and a name that appears on several lines fills all of them.
     */
    public void cargarMaquina(Maquina m){
		//Nombre de la Máquina
		textoTipo.setText(m.getNombreMaquina());
		//Fecha de Alta
		textoFechaAlta.setText(Fecha.ordenarFecha(m.getFechaAltaMaquina().toString()));
		//Fecha de Garantía
		textoFechaGarantia.setText(Fecha.ordenarFecha(m.getFechaGarantiaMaquina().toString()));
		//Cargar las observaciones
		textoObservaciones.setText(m.getObservaciones());
		// Obtener el protocolo seleccionado
        ProtocoloBD pbd = new ProtocoloBD();
        // Selecting the machine's protocol in the combo fires the item listener when the selection
        // changes, so the tables are rebuilt for that protocol before the loops below write values
        // into them.
        Protocolo p = pbd.obtenerProtocoloPorId(m.getIdProtocoloMaquina());
        //Asignar el protocolo al combo
        comboProtocolos.setSelectedItem(p.getNombreProtocolo());
		//Cargar los valores de características
		Maquina_CaracteristicaBD mcbd = new Maquina_CaracteristicaBD();
		// Each element is a Maquina_Caracteristica holding a value and the id of its protocol
		// characteristic.
		Vector<Object> v = mcbd.listadoMaquina_Caracteristicas(m.getIdMaquina());
		for(int i=0;i<v.size();i++){
			Maquina_Caracteristica mc = (Maquina_Caracteristica)v.elementAt(i);
			// Obtener el protocolo de la característica de la máquina
			Protocolo_CaracteristicaBD pcbd = new Protocolo_CaracteristicaBD();
			// The id is turned into the characteristic's name, because the table only knows names
			// in column 0.
			Protocolo_Caracteristica pc = pcbd.obtenerProtocoloCaracteristicaPorId(mc.getIdProtocolo_Caracteristica());
			// Cargar los valores en la tabla de la pantalla
			for(int j=0;j<jTable1.getRowCount();j++){
				// Scans every table row for each stored value, so the cost grows with stored
				// values times table rows.
				if(jTable1.getValueAt(j, 0).toString().equals(pc.getNombreProtocoloCaracteristica())){
					// Characteristic values go to column 1.
					jTable1.getModel().setValueAt(mc.getValorMaquina_Caracteristica(), j, 1);
				}
			}
		}
		//Cargar los valores de mantenimiento
		puestaEnMarchaBD pembd = new puestaEnMarchaBD();
		// The commissioning rows of this machine, each a PuestaEnMarcha with a value and a
		// protocol maintenance id.
		Vector<Object> v1 = pembd.listadopuestaenmarcha(m);
		for(int i=0;i<v1.size();i++){
			PuestaEnMarcha mm = (PuestaEnMarcha)v1.elementAt(i);
			// Obtener el protocolo del mantenimiento de la máquina
			Protocolo_MantenimientoBD pmbd = new Protocolo_MantenimientoBD();
			// The maintenance id is turned into its name for matching against column 0 of jTable2.
			Protocolo_Mantenimiento pm = pmbd.obtenerProtocoloMantenimientoPorId(mm.getIdProtocolo_Mantenimiento());
			// Cargar los valores en la tabla de la pantalla
			for(int j=0;j<jTable2.getRowCount();j++){
				if(jTable2.getValueAt(j, 0).toString().equals(pm.getNombreProtocoloMantenimiento())){
					// Commissioning values go to column 2, not column 1 as for characteristics.
					jTable2.getModel().setValueAt(mm.getValorPuestaEnMarcha(), j, 2);
				}
			}
		}
    }

    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    // <editor-fold defaultstate="collapsed" desc=" Código Generado ">
    private void initComponents() {

        // Creates every component first; the listeners and layouts below refer to them.
        labelTipo = new JLabel();
        labelFecha = new JLabel();
        labelGarantia = new JLabel();
        labelProtocolo = new JLabel();
        textoFechaAlta = new JTextField();
        botonFechaAlta = new JButton();
        textoTipo = new JTextField();
        textoFechaGarantia = new JTextField();
        botonFechaGarantia = new JButton();
        comboProtocolos = new JComboBox<Object>();
        jPanel1 = new JPanel();
        jScrollPane1 = new JScrollPane();
        jTable1 = new JTable();
        botonNuevo = new JButton();
        botonModificar = new JButton();
        botonImprimir = new JButton();
        jLabel1 = new JLabel();
        jScrollPane2 = new JScrollPane();
        textoObservaciones = new JTextArea();
        jPanel2 = new JPanel();
        jScrollPane3 = new JScrollPane();
        jTable2 = new JTable();

        // Closing the window only disposes this frame and does not end the application.
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        // Font style 1 is bold; the text fields below use style 0, plain.
        labelTipo.setFont(new Font("Arial", 1, 12)); // NOI18N
        labelTipo.setText("Tipo");

        labelFecha.setFont(new Font("Arial", 1, 12)); // NOI18N
        labelFecha.setText("Fecha de Alta");

        labelGarantia.setFont(new Font("Arial", 1, 12)); // NOI18N
        labelGarantia.setText("Garantía");

        labelProtocolo.setFont(new Font("Arial", 1, 12)); // NOI18N
        labelProtocolo.setText("Protocolo");

        // Date fields cannot be typed into; they are filled by cargarMaquina or by the calendar
        // button next to them.
        textoFechaAlta.setEditable(false);
        textoFechaAlta.setFont(new Font("Arial", 0, 12)); // NOI18N

        // The calendar icon must be on the classpath, because ImageIcon throws when getResource
        // returns null.
        botonFechaAlta.setIcon(new ImageIcon(getClass().getResource("/imagenes/icono_calendario.gif"))); // NOI18N
        botonFechaAlta.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                botonFechaAltaActionPerformed(evt);
            }
        });

        textoFechaGarantia.setEditable(false);
        textoFechaGarantia.setFont(new Font("Arial", 0, 12)); // NOI18N

        botonFechaGarantia.setIcon(new ImageIcon(getClass().getResource("/imagenes/icono_calendario.gif"))); // NOI18N
        botonFechaGarantia.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                botonFechaGarantiaActionPerformed(evt);
            }
        });

        // Every item event of the combo, deselection as well as selection, reloads both tables for
        // the current protocol.
        comboProtocolos.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                comboProtocolosItemStateChanged(evt);
            }
        });

        jPanel1.setBorder(BorderFactory.createTitledBorder(null, "Características", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Arial", 1, 12))); // NOI18N

        // The table starts with no rows; its rows come from the protocol loading in the
        // constructor and the combo listener.
        jTable1.setModel(new DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "Característica", "Valor"
            }
        ));
        // The table sits in a scroll pane so its header shows and long lists scroll.
        jScrollPane1.setViewportView(jTable1);

        // Characteristics panel: the scroll pane fills the width between container gaps and grows
        // vertically.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(jScrollPane1, GroupLayout.DEFAULT_SIZE, 768, Short.MAX_VALUE)
                .addContainerGap())
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .add(jScrollPane1, GroupLayout.DEFAULT_SIZE, 149, Short.MAX_VALUE)
                .addContainerGap())
        );

        botonNuevo.setText("Alta");
        botonNuevo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                botonNuevoActionPerformed(evt);
            }
        });

        botonModificar.setText("Modificar");
        botonModificar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                botonModificarActionPerformed(evt);
            }
        });

        botonImprimir.setText("Imprimir");
        botonImprimir.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                botonImprimirActionPerformed(evt);
            }
        });

        jLabel1.setFont(new Font("Arial", 1, 12)); // NOI18N
        jLabel1.setText("Observaciones");

        textoObservaciones.setColumns(20);
        textoObservaciones.setRows(5);
        jScrollPane2.setViewportView(textoObservaciones);

        jPanel2.setBorder(BorderFactory.createTitledBorder(null, "Puesta en Marcha", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Arial", 1, 12))); // NOI18N

        // Commissioning table, also empty at first; cargarMaquina and the handlers use column 2 of
        // the table as the value.
        jTable2.setModel(new DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "Mantenimiento", "Valor"
            }
        ));
        jScrollPane3.setViewportView(jTable2);

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .add(jScrollPane3, GroupLayout.DEFAULT_SIZE, 768, Short.MAX_VALUE)
                .addContainerGap())
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel2Layout.createSequentialGroup()
                .add(jScrollPane3, GroupLayout.DEFAULT_SIZE, 140, Short.MAX_VALUE)
                .addContainerGap())
        );

        // Main layout: label column and fields on top, observations and protocol combo, both table
        // panels, then the three buttons on the right.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.TRAILING)
                    .add(GroupLayout.LEADING, jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(layout.createSequentialGroup()
                        .add(layout.createParallelGroup(GroupLayout.LEADING)
                            .add(labelTipo)
                            .add(labelFecha)
                            .add(labelGarantia))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(layout.createParallelGroup(GroupLayout.LEADING)
                            .add(GroupLayout.TRAILING, layout.createSequentialGroup()
                                .add(layout.createParallelGroup(GroupLayout.TRAILING)
                                    .add(textoFechaGarantia, GroupLayout.DEFAULT_SIZE, 688, Short.MAX_VALUE)
                                    .add(textoFechaAlta, GroupLayout.DEFAULT_SIZE, 688, Short.MAX_VALUE))
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(layout.createParallelGroup(GroupLayout.LEADING)
                                    .add(GroupLayout.TRAILING, botonFechaAlta, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
                                    .add(GroupLayout.TRAILING, botonFechaGarantia, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)))
                            .add(layout.createSequentialGroup()
                                .add(textoTipo, GroupLayout.DEFAULT_SIZE, 724, Short.MAX_VALUE)
                                .addPreferredGap(LayoutStyle.RELATED))))
                    .add(layout.createSequentialGroup()
                        .add(botonImprimir)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(botonModificar)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(botonNuevo))
                    .add(GroupLayout.LEADING, layout.createSequentialGroup()
                        .add(layout.createParallelGroup(GroupLayout.LEADING)
                            .add(jLabel1)
                            .add(labelProtocolo))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(layout.createParallelGroup(GroupLayout.LEADING)
                            .add(jScrollPane2, GroupLayout.DEFAULT_SIZE, 714, Short.MAX_VALUE)
                            .add(comboProtocolos, 0, 714, Short.MAX_VALUE))))
                .addContainerGap())
        );
        // Vertical order: type, start date, warranty, observations, protocol, characteristics
        // panel, commissioning panel, buttons.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(labelTipo)
                    .add(textoTipo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(labelFecha)
                    .add(botonFechaAlta, GroupLayout.PREFERRED_SIZE, 17, GroupLayout.PREFERRED_SIZE)
                    .add(textoFechaAlta, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(labelGarantia)
                    .add(botonFechaGarantia, GroupLayout.PREFERRED_SIZE, 17, GroupLayout.PREFERRED_SIZE)
                    .add(textoFechaGarantia, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                    .add(jLabel1)
                    .add(jScrollPane2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .add(11, 11, 11)
                .add(layout.createParallelGroup(GroupLayout.TRAILING)
                    .add(labelProtocolo)
                    .add(comboProtocolos, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(botonNuevo)
                    .add(botonModificar)
                    .add(botonImprimir))
                .addContainerGap())
        );

        // Sizes the frame to the preferred sizes the layout computed.
        pack();
    }// </editor-fold>

    // Generación del PDF
    private void botonImprimirActionPerformed(ActionEvent evt) {    
			// A4 document that the two table helpers below write into.
			Document document = new Document(PageSize.A4);
			String nombreFichero = "";
			// Stays true unless building the document throws; it decides whether the file is
			// opened.
			boolean generado = true;
				try
				{
					InstalacionBD ibd = new InstalacionBD();
					// The installation is looked up to put its name in the file name.
					Instalacion i = ibd.obtenerInstalacion(mv.getIdInstalacionMaquina());
					// The name is machine type, installation name and today's dashed date; it is a
					// relative path, so the file lands in the working directory, and printing the
					// same machine twice on one day writes to the same name.
					nombreFichero = "Maquina "+mv.getNombreMaquina()+" Instalación "+i.getNombreInstalacion()+" "+Fecha.fechaHoy().toStringConGuiones()+".pdf";
				    // Opening the output stream throws IOException if the name cannot be created
				    // as a file, which the catch below turns into the error message.
				    PdfWriter.getInstance(document, new FileOutputStream(nombreFichero));
				    // The document must be open before any table is added.
				    document.open();
				    //Datos de configuración
				    TablaConfiguracionAPDF tcapdf = new TablaConfiguracionAPDF();
				    // Configuration data is written first, then the machine's characteristics and
				    // maintenances.
				    tcapdf.imprimirTablaPDF(document);
				    //Mantenimientos y Características de la Máquina
				    TablaMaquinasAPDF tmapdf = new TablaMaquinasAPDF();
				    tmapdf.maquinaAPDF(mv, document);
				    document.add(new Phrase("\n"));
				}
				catch(DocumentException de)
				{
				    // Errors are printed. The document is still closed, but the viewer is
				    // not launched and the user is told instead.
				    System.err.println(de.getMessage());
				    generado = false;
				}
				catch(IOException ioe)
				{
				    // Both catch branches print the message and mark the PDF as not built.
				    System.err.println(ioe.getMessage());
				    generado = false;
				}
				//cerramos el documento
				document.close();
				if(!generado){
					// When building failed the user sees an error and the viewer is not started.
					JOptionPane.showMessageDialog(this, "No se pudo generar el fichero PDF.", "Error", JOptionPane.ERROR_MESSAGE);
					return;
				}
				//abrimos el archivo
				try {
    				// Hands the file to the Windows shell's default handler; a failure here is
    				// only printed as a stack trace.
    				Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler "+nombreFichero);
    		    } catch (IOException ex) { 
    		         ex.printStackTrace();
    		    }
	}

    //Modificación de la máquina
	private void botonModificarActionPerformed(ActionEvent evt) {
				// A fresh machine built from the form has no id; it only carries the new values.
				Maquina m = new Maquina();
				m.setNombreMaquina(textoTipo.getText());
				m.setIdInstalacionMaquina(idInstalacion);
				m.setObservaciones(textoObservaciones.getText());
				m.setFechaAltaMaquina(Fecha.parse(textoFechaAlta.getText()));
				m.setFechaGarantiaMaquina(Fecha.parse(textoFechaGarantia.getText()));
				ProtocoloBD pbd = new ProtocoloBD();
				Protocolo p = pbd.obtenerProtocoloPorNombre(comboProtocolos.getSelectedItem().toString());
				m.setIdProtocoloMaquina(p.getIdProtocolo());
				MaquinaBD mbd = new MaquinaBD();
				// The new values and the old machine mv go together, so the record to change comes
				// from mv.
				mbd.modificarMaquina(m, mv);
				// The machine is read again by its new name and installation to get its id, so
				// that pair must identify one machine.
				m = mbd.obtenerMaquinaPorNombreEIdInstalacion(m.getNombreMaquina(), idInstalacion);
				int idMaquina = m.getIdMaquina();
				// Ends an edit still open in a cell so the typed value is in the model before it
				// is read; otherwise the last typed value would be lost.
				if(jTable1.isEditing()){
			        jTable1.getCellEditor().stopCellEditing();
			    }
				for(int i=0; i<jTable1.getRowCount();i++){
												
					Maquina_Caracteristica mc = new Maquina_Caracteristica();
					Maquina_CaracteristicaBD mcb= new Maquina_CaracteristicaBD();
					Protocolo_CaracteristicaBD pcbd= new Protocolo_CaracteristicaBD();
					// Obtener el protocolo de la característica		        
					Protocolo_Caracteristica pc = pcbd.obtenerProtocoloCaracteristicaPorNombre(jTable1.getValueAt(i, 0).toString());
					// The stored row is found by machine id first, then protocol characteristic
					// id.
					mc=mcb.obtenerMaquinaCarcateristicaPorIdProtocoloEIdMaquina(idMaquina,pc.getIdProtocoloCaracteristica());
					//Rellenar el valor de la característica
					mc.setValorMaquina_Caracteristicas(jTable1.getValueAt(i, 1).toString());			
					//Guardar la característica de la máquina en la base de datos
					Maquina_CaracteristicaBD mcbd = new Maquina_CaracteristicaBD();
					// Updates the existing row; a row that was never inserted is not created here.
					mcbd.modificarMaquina_Caracteristica(mc);
		        }
				
				if(jTable2.isEditing())
			     { 
					 // Same as for jTable1: the open edit is committed before reading.
					 jTable2.getCellEditor().stopCellEditing();
				 }
				///inicio de puesta en marcha
			 	for(int i=0; i<jTable2.getRowCount();i++){
			 		PuestaEnMarcha pem = new PuestaEnMarcha();
			 		puestaEnMarchaBD pembd = new puestaEnMarchaBD();
				        // Obtener el protocolo del mantenimiento		        
			 			Protocolo_MantenimientoBD pmbd = new Protocolo_MantenimientoBD();
				        // Maintenance names are looked up within the selected protocol, since the
				        // same name may belong to several protocols.
				        Protocolo_Mantenimiento pm = pmbd.obtenerProtocoloMantenimientoPorNombreEIdProtocolo(jTable2.getValueAt(i, 0).toString(), p.getIdProtocolo());
				        // Fetches the stored commissioning row of this machine for that
				        // maintenance and overwrites only its value.
				        pem = pembd.obtenerMaquinaMantenimientoPorIdProtocoloEIdMaquina(idMaquina, pm.getIdProtocoloMantenimiento());
						// Rellenar el mantenimiento de la máquina con los datos de la tabla
	    				pem.setValorPuestaEnMarcha(jTable2.getValueAt(i, 2).toString());                        
	    				//Guardar el mantenimiento de la máquina en la base de datos
	    				pembd.modificarMaquina_Mantenimiento(pem);
				}
			   // The parent's table is rebuilt from the database so it shows the saved values.
			   InstalacionBD ibd = new InstalacionBD();
		       Instalacion i = ibd.obtenerInstalacion(idInstalacion);
		        
		       //Actualiza la tabla de la ventana principal con los registros de máquinas
		       Vector<Object> v = mbd.listadoMaquinasInstalacion(i);
		       ListadoMaquinas lm = new ListadoMaquinas();
		       // Needs the parent panel's machine table and its scroll pane; pi must therefore be
		       // non-null.
		       lm.prepararTabla(pi.getTablaMaquinas(),pi.getJScrollPane3(),v);
		       
				// The window closes only after every step above succeeded.
				dispose();
	}

    //Alta de una máquina
	private void botonNuevoActionPerformed(ActionEvent evt) {				
		// Unlike Modificar, this handler catches every exception. On failure it logs and tells the
		// user, dispose is skipped and the window stays open. Rows inserted before the failure are
		// not removed here.
		log.info(" ++++ Pasa por VMaquina.botonNuevoActionPerformed() ++++ ");
		try{
			Maquina m = new Maquina();
				m.setNombreMaquina(textoTipo.getText());
				m.setIdInstalacionMaquina(idInstalacion);
				m.setObservaciones(textoObservaciones.getText());
				m.setFechaAltaMaquina(Fecha.parse(textoFechaAlta.getText()));
				m.setFechaGarantiaMaquina(Fecha.parse(textoFechaGarantia.getText()));
				ProtocoloBD pbd = new ProtocoloBD();
				Protocolo p = pbd.obtenerProtocoloPorNombre(comboProtocolos.getSelectedItem().toString());
				m.setIdProtocoloMaquina(p.getIdProtocolo());
				MaquinaBD mbd = new MaquinaBD();
				// Inserts the machine row first, because the characteristic and commissioning rows
				// need its id.
				mbd.altaMaquina(m);
				//Hay que obtener el Id de la máquina para relacionarla con las características y los mantenimientos
				m = mbd.obtenerMaquinaPorNombreEIdInstalacion(m.getNombreMaquina(), idInstalacion);
				int idMaquina = m.getIdMaquina();
				// Commits a cell still being edited so its value is stored.
				if(jTable1.isEditing())
			     {
				        jTable1.getCellEditor().stopCellEditing();
			     }
				// Alta de las características de la Máquina
				Protocolo_CaracteristicaBD pcbd = new Protocolo_CaracteristicaBD();
				Maquina_CaracteristicaBD mcbd = new Maquina_CaracteristicaBD();
				Protocolo_Caracteristica pc = null;
			 	Maquina_Caracteristica mc = null;
				for(int i=0; i<jTable1.getRowCount();i++){
				        
						// Each table line gets its own object, so every insert receives separate
						// values.
						mc = new Maquina_Caracteristica();
						// Asignar la máquina
				        mc.setIdMaquina(idMaquina);
				        // Rellenar el valor de la característica
				        mc.setValorMaquina_Caracteristicas(jTable1.getValueAt(i, 1).toString());
				        // Obtener el protocolo de la característica		        
				        pc = pcbd.obtenerProtocoloCaracteristicaPorNombre(jTable1.getValueAt(i, 0).toString());
				        // Rellenar el protocolo de la característica
				        mc.setIdProtocolo_Caracteristica(pc.getIdProtocoloCaracteristica());
	                        
	                        //Guardar la característica de la máquina en la base de datos	                        
	                        mcbd.altaMaquina_Caracteristica(mc);
		        }
				
				// Same commit of an open edit for the commissioning table.
				if(jTable2.isEditing())
			     {
				        jTable2.getCellEditor().stopCellEditing();
			     }
			 	// Alta de los mantenimientos de la Máquina
			 	Protocolo_MantenimientoBD pmbd = new Protocolo_MantenimientoBD();
			 	puestaEnMarchaBD pembd = new puestaEnMarchaBD();
			 	PuestaEnMarcha pem = null;
			 	Protocolo_Mantenimiento pm = null;
				// Inserts one commissioning row per table line, taking the value from column 2.
				for(int i=0; i<jTable2.getRowCount();i++){
					pem = new PuestaEnMarcha();
			        // Asignar la máquina
				        pem.setidMaquina(idMaquina);
	                    // Rellenar el valor del mantenimiento
	                    pem.setValorPuestaEnMarcha(jTable2.getValueAt(i, 2).toString());
				        // Obtener el protocolo del mantenimiento		        
				        pm = pmbd.obtenerProtocoloMantenimientoPorNombreEIdProtocolo(jTable2.getValueAt(i, 0).toString(), p.getIdProtocolo());
				            
				        // Rellenar el mantenimiento de la máquina
	                    pem.setIdProtocolo_Mantenimiento(pm.getIdProtocoloMantenimiento());
	                        
	                        //Guardar el mantenimiento de la máquina en la base de datos
	                        pembd.altaMaquina_Mantenimiento(pem);
		        }
		        InstalacionBD ibd = new InstalacionBD();
		        Instalacion i = ibd.obtenerInstalacion(idInstalacion);
		        
		        //Actualiza la tabla de la ventana principal con los registros de máquinas
		        Vector<Object> v = mbd.listadoMaquinasInstalacion(i);
		        ListadoMaquinas lm = new ListadoMaquinas();
		        lm.prepararTabla(pi.getTablaMaquinas(),pi.getJScrollPane3(),v);
		        
				// Reached only when every insert and the parent refresh succeeded.
				dispose();
			}catch(Exception ex){
				log.warn(" ++++ Excepcion capturada en VMaquina.botonNuevoActionPerformed(): "+ex.toString()+" ++++ ");
				JOptionPane.showMessageDialog(this, "No se ha podido guardar la máquina.", "Error", JOptionPane.ERROR_MESSAGE);
			}       
	}

    
    /**
     * Rebuilds both tables for the protocol now shown, dropping any values typed into them;
     * cargarMaquina relies on this running when it selects the machine's protocol.
     */
    private void comboProtocolosItemStateChanged(ItemEvent evt) {
    	// Obtener el protocolo seleccionado
        ProtocoloBD pbd = new ProtocoloBD();
        Protocolo p = null;
        // Reads the combo's current item at the time of the event, not an item taken from the
        // event.
        p = pbd.obtenerProtocoloPorNombre(comboProtocolos.getSelectedItem().toString());
        ListadoMaquina_Caracteristicas lpc = new ListadoMaquina_Caracteristicas();
        ListadoMaquina_Mantenimientos lpm = new ListadoMaquina_Mantenimientos();
        // Rellenar las listas de características y puesta en marcha con los datos del protocolo
        lpc.limpiarTabla(jTable1, jScrollPane1, p.getIdProtocolo());
        lpm.limpiarTablaPuestaEnMarcha(jTable2, jScrollPane3, p.getIdProtocolo());
        
    }

    /**
     * Opens the calendar at the mouse pointer and gives it the warranty date field, which cannot
     * be typed into.
     */
    private void botonFechaGarantiaActionPerformed(ActionEvent evt) {     
        VCalendario v = new VCalendario(null,true,textoFechaGarantia);
        v.setLocation(MouseInfo.getPointerInfo().getLocation());  
        v.setVisible(true);
    }

    /**
     * Same as the warranty button, for the start date field.
     */
    private void botonFechaAltaActionPerformed(ActionEvent evt) {   
    	VCalendario v = new VCalendario(null,true,textoFechaAlta);
    	v.setLocation(MouseInfo.getPointerInfo().getLocation());     	
    	v.setVisible(true);
    }                                          

    private JButton botonFechaAlta;
    private JButton botonFechaGarantia;
    private JButton botonImprimir;
    private JButton botonModificar;
    private JButton botonNuevo;
    private JComboBox comboProtocolos;
    private JLabel jLabel1;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    /**
     * Characteristic table: name in column 0, value in column 1.
     */
    private JTable jTable1;
    /**
     * Commissioning table: name in column 0, value in column 2.
     */
    private JTable jTable2;
    private JLabel labelFecha;
    private JLabel labelGarantia;
    private JLabel labelProtocolo;
    private JLabel labelTipo;
    private JTextField textoFechaAlta;
    private JTextField textoFechaGarantia;
    private JTextArea textoObservaciones;
    private JTextField textoTipo;

}
