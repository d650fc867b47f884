/*
 * Swing panel for listing, searching, adding, changing and deleting localities of one province and
 * printing that province's list to a PDF. comboCriterio picks the province whose localities
 * ListadoLocalidades loads into the table. A row click loads that Localidad into lv and shows the
 * edit subpanel with Modificar and Borrar, while Nueva shows the same subpanel with only Alta.
 * Modificar and Borrar therefore need a row to have been clicked first. Each handler builds fresh
 * LocalidadBD, ProvinciaBD or listing helpers, does its database step, reloads the table and hides
 * the subpanel again.
 */
package interfaz.Localidad;

import basedatos.LocalidadBD;
import basedatos.ProvinciaBD;

import com.lowagie.text.DocumentException;

import interfaz.utilidades.ListadoLocalidades;
import interfaz.utilidades.ListadoProvincias;
import interfaz.utilidades.TablaConfiguracionAPDF;
import interfaz.utilidades.TablaLocalidadesAPDF;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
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
import negocio.Localidad;
import negocio.Provincia;

import utilidades.log.AmiCYFlog;

public class PanelLocalidad extends JPanel {

	private static final long serialVersionUID = -1610291877249264725L;
	/**
	 * Receives the warnings written when building or opening the PDF fails.
	 */
	private AmiCYFlog log = new AmiCYFlog();
    private JButton botonAlta;
    private JButton botonBorrar;
    private JButton botonBuscar;
    private JButton botonImprimir;
    private JButton botonModificar;
    private JButton botonNuevo;
    /**
     * Province filter above the table; the casts to Provincia in the constructor, the click
     * handler and Borrar need it to hold Provincia items, which cargarCombo2 loads in the
     * constructor.
     */
    private JComboBox comboCriterio;
    /**
     * Province of the locality being added or changed; cargarCombo2 refills it each time the edit
     * subpanel is opened.
     */
    private JComboBox comboProvincia;
    private JScrollPane jScrollPane1;
    private JLabel labelNombre;
    private JLabel labelProvincia;
    /**
     * Edit subpanel, hidden at start and shown only by Nueva or a row click; every other action
     * hides it again.
     */
    private JPanel panelLocalidad;
    private JTable tablaLocalidad;
    private JTextField textoBuscar;
    private JTextField textoNombre;

    /**
     * Localidad of the row clicked last; Borrar reads its id and name and Modificar passes it as
     * the record to change. It is null until the first row click and keeps its value after a
     * change or a delete.
     */
    Localidad lv;

    /**
     * initComponents must run first because every widget used below is created there.
     * setSelectedIndex(0) needs cargarCombo2 to have loaded at least one province, and the table
     * starts out showing that first province's localities.
     */
    public PanelLocalidad() {
    	initComponents();
        panelLocalidad.setVisible(false);
        ListadoProvincias lp = new ListadoProvincias();
        lp.cargarCombo2(comboCriterio);
        comboCriterio.setSelectedIndex(0);
        Provincia p = (Provincia) comboCriterio.getSelectedItem();
        int idp = p.getIdProvincia();
        ListadoLocalidades ll = new ListadoLocalidades();
        ll.prepararTabla(tablaLocalidad, jScrollPane1,idp);
    }
    
    /**
     * Clears only the name; comboProvincia keeps whatever province it had selected.
     */
    public void vaciarPanelLocalidad()
    {
        textoNombre.setText("");
    }


    /**
     * Creates the widgets with placeholder models, wires each button and the table to its handler,
     * and lays out two GroupLayouts: one inside the edit subpanel and one for the whole panel.
     */
    private void initComponents() {//GEN-BEGIN:initComponents

        jScrollPane1 = new JScrollPane();
        tablaLocalidad = new JTable();
        comboCriterio = new JComboBox<>();
        botonBuscar = new JButton();
        botonImprimir = new JButton();
        botonNuevo = new JButton();
        panelLocalidad = new JPanel();
        comboProvincia = new JComboBox<>();
        labelProvincia = new JLabel();
        labelNombre = new JLabel();
        textoNombre = new JTextField();
        botonBorrar = new JButton();
        botonAlta = new JButton();
        botonModificar = new JButton();
        textoBuscar = new JTextField();

        jScrollPane1.setBorder(BorderFactory.createTitledBorder(null, "Listado Localidades", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Arial", 1, 12), new Color(0, 0, 0))); // NOI18N

        // Ten empty rows under the single column Localidad; the anonymous subclass makes that
        // column read-only, so a click selects a row instead of starting an edit.
        tablaLocalidad.setModel(new DefaultTableModel(
            new Object[][] {
                {null},
                {null},
                {null},
                {null},
                {null},
                {null},
                {null},
                {null},
                {null},
                {null}
            },
            new String [] {
                "Localidad"
            }
        ) {
        	private static final long serialVersionUID = 7353926444047235264L;
			boolean[] canEdit = new boolean [] {
                false
            };

            @Override
			public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        // A click on a row opens it for editing through tablaLocalidadMouseClicked.
        tablaLocalidad.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
			public void mouseClicked(java.awt.event.MouseEvent evt) {
                tablaLocalidadMouseClicked(evt);
            }
        });
        jScrollPane1.setViewportView(tablaLocalidad);

        comboCriterio.setModel(new DefaultComboBoxModel<>(new String[] { "Provincia..." }));

        botonBuscar.setText("Buscar");
        botonBuscar.addActionListener(new java.awt.event.ActionListener() {
            @Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonBuscarActionPerformed(evt);
            }
        });

        botonImprimir.setText("Imprimir");
        botonImprimir.addActionListener(new java.awt.event.ActionListener() {
            @Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonImprimirActionPerformed(evt);
            }
        });

        botonNuevo.setText("Nueva");
        botonNuevo.addActionListener(new java.awt.event.ActionListener() {
            @Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonNuevoActionPerformed(evt);
            }
        });

        panelLocalidad.setBorder(BorderFactory.createTitledBorder(null, "Modificar Localidad", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Arial", 1, 12), new Color(0, 0, 0))); // NOI18N

        comboProvincia.setModel(new DefaultComboBoxModel<>(new String[] { "Provincia..." }));

        labelProvincia.setFont(new Font("Arial", 1, 12));
        labelProvincia.setText("Provincia:");

        labelNombre.setFont(new Font("Arial", 1, 12));
        labelNombre.setText("Nombre de Localidad:");

        botonBorrar.setText("Borrar");
        botonBorrar.addActionListener(new java.awt.event.ActionListener() {
            @Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonBorrarActionPerformed(evt);
            }
        });

        botonAlta.setText("Alta");
        botonAlta.addActionListener(new java.awt.event.ActionListener() {
            @Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonAltaActionPerformed(evt);
            }
        });

        botonModificar.setText("Modificar");
        botonModificar.addActionListener(new java.awt.event.ActionListener() {
            @Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonModificarActionPerformed(evt);
            }
        });

        // Inside the subpanel the labels sit in one column, 50 pixels left of the province combo
        // (fixed at 156) and the name field (which stretches), with Borrar, Alta and Modificar
        // right-aligned on one row below.
        GroupLayout panelLocalidadLayout = new GroupLayout(panelLocalidad);
        panelLocalidad.setLayout(panelLocalidadLayout);
        panelLocalidadLayout.setHorizontalGroup(
            panelLocalidadLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(panelLocalidadLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelLocalidadLayout.createParallelGroup(Alignment.LEADING)
                    .addGroup(panelLocalidadLayout.createSequentialGroup()
                        .addGroup(panelLocalidadLayout.createParallelGroup(Alignment.LEADING)
                            .addComponent(labelNombre)
                            .addComponent(labelProvincia))
                        .addGap(50, 50, 50)
                        .addGroup(panelLocalidadLayout.createParallelGroup(Alignment.LEADING)
                            .addComponent(comboProvincia, GroupLayout.PREFERRED_SIZE, 156, GroupLayout.PREFERRED_SIZE)
                            .addComponent(textoNombre, GroupLayout.DEFAULT_SIZE, 553, Short.MAX_VALUE)))
                    .addGroup(GroupLayout.Alignment.TRAILING, panelLocalidadLayout.createSequentialGroup()
                        .addComponent(botonBorrar)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(botonAlta)
                        .addGap(14, 14, 14)
                        .addComponent(botonModificar)))
                .addContainerGap())
        );
        panelLocalidadLayout.setVerticalGroup(
            panelLocalidadLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(panelLocalidadLayout.createSequentialGroup()
                .addGap(36, 36, 36)
                .addGroup(panelLocalidadLayout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(labelProvincia)
                    .addComponent(comboProvincia, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addGroup(panelLocalidadLayout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(labelNombre)
                    .addComponent(textoNombre, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 52, Short.MAX_VALUE)
                .addGroup(panelLocalidadLayout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(botonModificar)
                    .addComponent(botonBorrar)
                    .addComponent(botonAlta))
                .addContainerGap())
        );

        // The outer layout stacks the table (213 high), the search and action row, and the edit
        // subpanel from top to bottom.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(Alignment.TRAILING)
                    .addComponent(panelLocalidad, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jScrollPane1, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 762, Short.MAX_VALUE)
                    .addGroup(Alignment.LEADING, layout.createSequentialGroup()
                        .addGap(4, 4, 4)
                        .addComponent(comboCriterio, GroupLayout.PREFERRED_SIZE, 128, GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(textoBuscar, GroupLayout.PREFERRED_SIZE, 148, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(botonBuscar)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 253, Short.MAX_VALUE)
                        .addComponent(botonImprimir)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(botonNuevo)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 213, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(botonImprimir)
                    .addComponent(botonNuevo)
                    .addComponent(botonBuscar)
                    .addComponent(textoBuscar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(comboCriterio, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addComponent(panelLocalidad, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(33, Short.MAX_VALUE))
        );
    }//GEN-END:initComponents

    /**
     * Runs the search text against the selected province. When nothing matches, it shows a notice
     * and reloads the province's full list so the table is not left empty. Either way the edit
     * subpanel is hidden.
     */
    private void botonBuscarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_botonBuscarActionPerformed
        ProvinciaBD p = new ProvinciaBD();
        // The id comes from the item's displayed text through ProvinciaBD, not from a cast to
        // Provincia as in the other handlers.
        int idp = p.obtenerIdProvincia(comboCriterio.getSelectedItem().toString());
        if (mostrarLocalidadesBusqueda(textoBuscar.getText(),idp) == false)
        {
            JOptionPane.showMessageDialog(this,
                "No hay ninguna Localidad para dicha búsqueda",
                "No hay coincidencias",
                JOptionPane.INFORMATION_MESSAGE);
            panelLocalidad.setVisible(false);
            ListadoLocalidades ll = new ListadoLocalidades();
            ll.prepararTabla(tablaLocalidad, jScrollPane1,idp);
        }
        else
        {
            panelLocalidad.setVisible(false);
        }
    }
    
    /**
     * The table is filled with the result before the check, so an empty result leaves an empty
     * table until the caller reloads it. The method returns true only when at least one row came
     * back.
     */
    public  boolean mostrarLocalidadesBusqueda(String campo,int idp)
    {
        LocalidadBD lbd = new LocalidadBD();
        Vector<Object> v = null;
        
        v = lbd.listadoLocalidades(campo,idp);
        ListadoLocalidades ll = new ListadoLocalidades();
        ll.prepararTabla(tablaLocalidad, jScrollPane1,v);
        
        if (v.size()!=0) 
        {
            return true;
        }
        else return false;
    }

    /**
     * Builds the PDF in a fixed order: the writer is bound to the file before open, then the
     * configuration table, the localities table for the selected province's text, and a trailing
     * newline. On either caught exception the document is closed, the error is logged and shown
     * with the file name, and the method returns without trying to open the file.
     */
    private void botonImprimirActionPerformed(ActionEvent evt) {//GEN-FIRST:event_botonImprimirActionPerformed
        com.lowagie.text.Document document = new com.lowagie.text.Document();
        String nombreFichero = "";
        try{
            // File name is "Listado Localidades de ", the province text, a space, the date from
            // toStringConGuiones and ".pdf". It is created relative to the working directory.
            nombreFichero = "Listado Localidades de ".concat(comboCriterio.getSelectedItem().toString()).concat(" ").concat(Fecha.fechaHoy().toStringConGuiones()).concat(".pdf");
            // Creates the file at once; if it cannot be created, the FileNotFoundException is an
            // IOException and lands in the second catch.
            com.lowagie.text.pdf.PdfWriter.getInstance(document,new java.io.FileOutputStream(nombreFichero));
            //Se abre el documento - hay que ser cuidadosos con el orden de ejecución
            document.open();
            // Añadir elemento al documento
            TablaConfiguracionAPDF pconfapdf= new TablaConfiguracionAPDF();
            pconfapdf.imprimirTablaPDF(document);
            TablaLocalidadesAPDF tlapdf = new TablaLocalidadesAPDF();
            tlapdf.imprimirTablaPDF(document,comboCriterio.getSelectedItem().toString());
            document.add( new com.lowagie.text.Phrase( "\n" ) );

        }catch(DocumentException de) {
            System.err.println(de.getMessage());
            log.warn(" ++++ Excepcion de tipo DocumentException capturada en PanelTecnicos.botonImprimirActionPerformed() : " + de.toString() + " ++++ ");
            document.close();
            JOptionPane.showMessageDialog(this, "No se ha podido generar el fichero PDF: " + nombreFichero, "Imprimir", JOptionPane.ERROR_MESSAGE);
            return;
        }catch(IOException ioe) {
            System.err.println(ioe.getMessage());
            log.warn(" ++++ Excepcion de tipo IOException capturada en PanelTecnicos.botonImprimirActionPerformed() : " + ioe.toString() + " ++++ ");
            document.close();
            JOptionPane.showMessageDialog(this, "No se ha podido generar el fichero PDF: " + nombreFichero, "Imprimir", JOptionPane.ERROR_MESSAGE);
            return;
        }
        // Closes the document once it has been built completely.
        document.close();
        // Opens the finished file through the Windows rundll32 file handler; if the launch fails,
        // the failure is only printed and logged, and the PDF stays on disk.
        try {
            // Se abre el fichero pdf para su visualización con el programa asociado a esta extensión
            Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler " + nombreFichero);
        } catch (IOException ex) {
            ex.printStackTrace();
            log.warn(" ++++ Excepcion de tipo IOException capturada en PanelTecnicos.botonImprimirActionPerformed() al intentar abrir el pdf generado: " + ex.toString() + " ++++ ");
        }
    }//GEN-LAST:event_botonImprimirActionPerformed

    /**
     * Puts the subpanel into add mode: new title, only Alta visible, a freshly loaded province
     * list and an empty name. validate and repaint are needed so the newly shown subpanel and its
     * changed border title are laid out and drawn.
     */
    private void botonNuevoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_botonNuevoActionPerformed
        panelLocalidad.setVisible(true);
        ((TitledBorder)panelLocalidad.getBorder()).setTitle("Alta Localidad");
        botonAlta.setVisible(true);
        botonModificar.setVisible(false);
        botonBorrar.setVisible(false);
        ListadoProvincias lp = new ListadoProvincias();
        lp.cargarCombo2(comboProvincia);
        vaciarPanelLocalidad();
        textoNombre.grabFocus();
   	 	this.validate();
   	 	this.repaint();
    }//GEN-LAST:event_botonNuevoActionPerformed

    /**
     * Needs the row clicked last, loaded into lv. The reload afterwards uses
     * comboCriterio's province, under which the row itself was listed.
     */
    private void botonBorrarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_botonBorrarActionPerformed
        // The id is read before the dialog so the reload after a delete lists the same province
        // the table showed.
        Provincia p = (Provincia) comboCriterio.getSelectedItem();
        int idp = p.getIdProvincia();
        int resultado = JOptionPane.showConfirmDialog(this,
                                            "Se va a proceder al borrado de la Localidad: \""
                                            + lv.getNombreLocalidad() + "\""+"\n\r"
                                            + "¿Está Ud. seguro?" + "\n\r",
                                            "Borrado de Localidad",
                                            JOptionPane.OK_CANCEL_OPTION,
                                            JOptionPane.INFORMATION_MESSAGE);
        // Cancel, or closing the dialog, returns a value other than OK_OPTION, so nothing is
        // deleted.
        if (resultado == JOptionPane.OK_OPTION){
            	LocalidadBD lbd = new LocalidadBD();
            	// The Localidad of the clicked row, loaded by name and province in the click handler.
            	int n = lv.getIdLocalidad();
            	
            	// Deletes only when no installations and then no clients refer to the locality.
            	// Installations are checked first, so when both exist the warning names only the
            	// installations.
            	Vector<Object> v = lbd.listadoInstalacionesLocalidad(n);
            	if (v.size()<1)
            	{
            		Vector<Object> v2 = lbd.listadoClientesLocalidad(n);
            		if (v2.size()<1)
            		{
                		// After the delete the table is reloaded and the subpanel hidden; lv still
                		// holds the deleted record until another row is clicked.
                		lbd.bajaLocalidad(n);
                		ListadoLocalidades ll = new ListadoLocalidades();
                		ll.prepararTabla(tablaLocalidad, jScrollPane1,idp);
                		vaciarPanelLocalidad();
                		panelLocalidad.setVisible(false);
            		}
            		else
            		{
            			JOptionPane.showMessageDialog(this,
            					"No se puede borrar de la Localidad: \""+ lv.getNombreLocalidad() + "\""
            					+" Porque posee Clientes asociados." + "\n\r"
            					+"Si desea Borrarla elimine o modifique primero estos.",
            					"Borrado de Localidad",JOptionPane.WARNING_MESSAGE);
            		}
            	}
            	else
            	{
            		JOptionPane.showMessageDialog(this,
            				"No se puede borrar de la Localidad: \""+ lv.getNombreLocalidad() + "\""
            				+" Porque posee Instalaciones asociadas." + "\n\r"
            				+"Si desea Borrarla elimine o modifique primero estas.",
            				"Borrado de Localidad",JOptionPane.WARNING_MESSAGE);
            	}
        }
    }//GEN-LAST:event_botonBorrarActionPerformed

    /**
     * Adds a locality under the province picked in comboProvincia, with 0 as the id argument and
     * the name exactly as typed; an empty name is passed on as it is.
     */
    private void botonAltaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_botonAltaActionPerformed
    	Provincia p = (Provincia) comboProvincia.getSelectedItem();
        int idp = p.getIdProvincia();
        
        Localidad l = new Localidad(0, idp, textoNombre.getText());
        LocalidadBD lbd = new LocalidadBD();
        lbd.altaLocalidad(l);
        
        ListadoLocalidades ll = new ListadoLocalidades();
        // The table is reloaded for the new locality's province before the filter is moved,
        // because comboCriterio has no listener that would reload it.
        ll.prepararTabla(tablaLocalidad, jScrollPane1,idp);
        
        vaciarPanelLocalidad();

        panelLocalidad.setVisible(false);
        // JComboBox changes the selection only if comboCriterio holds an item equal to this one,
        // so the filter can stay on its previous province.
        comboCriterio.setSelectedItem(comboProvincia.getSelectedItem());
    }//GEN-LAST:event_botonAltaActionPerformed

    /**
     * Sends the edited province and name as a new Localidad, with lv as the record to change. The
     * table is then reloaded for the edited province and the filter is pointed at that province.
     */
    private void botonModificarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_botonModificarActionPerformed
    	Provincia p = (Provincia) comboProvincia.getSelectedItem();
        int idp = p.getIdProvincia();
        
        Localidad l = new Localidad(0, idp, textoNombre.getText());
        LocalidadBD lbd = new LocalidadBD();
        lbd.modificarLocalidad(l,lv);
        
        ListadoLocalidades ll = new ListadoLocalidades();
        ll.prepararTabla(tablaLocalidad, jScrollPane1,idp);
        
        comboCriterio.setSelectedItem(p);

        vaciarPanelLocalidad();

        panelLocalidad.setVisible(false);
    }//GEN-LAST:event_botonModificarActionPerformed

    /**
     * Only acts when a row is selected. It switches the subpanel to modify mode and looks the
     * locality up by the name in column 0 and comboCriterio's province, so the table must be
     * showing that province's rows. The result is stored in lv, and the province and name are
     * prefilled from it.
     */
    private void tablaLocalidadMouseClicked(MouseEvent evt) {//GEN-FIRST:event_tablaLocalidadMouseClicked
    	if (tablaLocalidad.getSelectedRow() != -1)
    	{
    		ListadoProvincias lp = new ListadoProvincias();
    		lp.cargarCombo2(comboProvincia);
    		panelLocalidad.setVisible(true);
    		((TitledBorder)panelLocalidad.getBorder()).setTitle("Modificar Localidad");
    		botonModificar.setVisible(true);
    		botonBorrar.setVisible(true);
    		botonAlta.setVisible(false);

    		Provincia p = (Provincia) comboCriterio.getSelectedItem();
    		int idp = p.getIdProvincia();

    		LocalidadBD lbd = new LocalidadBD();
    		Localidad l = lbd.obtenerLocalidad((String)tablaLocalidad.getValueAt(tablaLocalidad.getSelectedRow(), 0), idp);

    		lv=l;
    		comboProvincia.setSelectedItem(p);
    		textoNombre.setText(l.getNombreLocalidad());
		}
		// Focus and select-all run even without a selected row; selecting the whole name lets
		// typing replace it outright.
		textoNombre.grabFocus();
		textoNombre.selectAll();

		this.validate();
		this.repaint();
    }//GEN-LAST:event_tablaLocalidadMouseClicked

    
}
