/*
 * Manages maintenance protocols in one Swing panel: a protocol list at the top, a search box, and
 * an edit area with a name field and two tables, one of characteristics and one of maintenances
 * with their frequencies. Clicking a protocol loads it into the edit area and stores it, with the
 * characteristic and maintenance rows read from the database, in shared fields. The Modificar and
 * Crear Copia actions later read those fields, so a protocol must be loaded before either is used.
 * The save actions commit any cell still being edited, turn the table rows into
 * Protocolo_Caracteristica and Protocolo_Mantenimiento objects, pass them to the database classes
 * and reload the list. Nuevo clears the area for a fresh entry, and Imprimir writes the list to a
 * dated PDF and opens it.
 */
package interfaz.protocolo;

import basedatos.ProtocoloBD;
import basedatos.Protocolo_CaracteristicaBD;
import basedatos.Protocolo_MantenimientoBD;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.PageSize;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfWriter;

import interfaz.utilidades.ListadoProtocolo_Caracteristicas;
import interfaz.utilidades.ListadoProtocolo_Mantenimientos;
import interfaz.utilidades.ListadoProtocolos;
import interfaz.utilidades.TablaConfiguracionAPDF;
import interfaz.utilidades.TablaProtocolosAPDF;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableModel;

import negocio.Fecha;
import negocio.Protocolo;
import negocio.Protocolo_Caracteristica;
import negocio.Protocolo_Mantenimiento;

/**
 * Everything is built in initComponents. The action buttons are shown or hidden to switch the edit
 * area between creating a protocol (Alta) and modifying a loaded one (Modificar, Crear Copia).
 */
public class PanelProtocolos_viejo extends javax.swing.JPanel {

    private static final long serialVersionUID = 3309106360513602789L;

    /** Creates new form PanelProtocolos_viejo */
    public PanelProtocolos_viejo() {
        // Must run first, because every widget field used below is null until initComponents
        // creates it.
        initComponents();
        panelProtocolo.setVisible(false); // se ocultará siempre que se cargue la ventana
        botonAlta.setVisible(false); // se ocultará siempre que se cargue la ventana
        botonCrearCopia.setVisible(false); // se ocultará siempre que se cargue la ventana
        botonModificar.setVisible(false); // se ocultará siempre que se cargue la ventana
        // Fills the protocol list from the database at start-up, so a row can be clicked right
        // away. The same call is repeated after every save to show the stored state.
        ListadoProtocolos lp = new ListadoProtocolos();
        lp.prepararTabla(tablaProtocolos,jScrollPane1, true);
    }
    
    /**
     * Clears the edit area: the name field and every row of both detail tables. It leaves pv and
     * the stored old rows untouched, so they still refer to the last protocol loaded.
     */
    void vaciarPanelProtocolo()
    {
        textoProtocolo.setText("");
        //Borramos caracteristicas y mantenimientos
        DefaultTableModel modelo = new DefaultTableModel();
        modelo = (DefaultTableModel) tablaCaracteristicas.getModel();
        // The row count is read once before the loop because each removal shrinks the table.
        // Removing index 0 tam times empties it, e.g. 3 rows go 3, 2, 1, 0, whereas a growing
        // index against the live count would skip rows.
        int tam = tablaCaracteristicas.getRowCount();
        for(int i=0;i<tam;i++)
        {
            modelo.removeRow(0);
        }
        tablaCaracteristicas.setModel(modelo);
        
        modelo = (DefaultTableModel) tablaMantenimientosProtocolo.getModel();
        // Same emptying for the maintenance table, reusing tam with this table's own count.
        tam = tablaMantenimientosProtocolo.getRowCount();
        for(int i=0;i<tam;i++)
        {
            modelo.removeRow(0);
        }
        tablaMantenimientosProtocolo.setModel(modelo);
    }

    private void initComponents()//GEN-BEGIN:initComponents
    {
      jScrollPane1 = new javax.swing.JScrollPane();
      tablaProtocolos = new javax.swing.JTable();
      textoBuscar = new javax.swing.JTextField();
      botonBuscar = new javax.swing.JButton();
      botonNuevo = new javax.swing.JButton();
      botonImprimir = new javax.swing.JButton();
      botonModificar = new javax.swing.JButton();
      botonAlta = new javax.swing.JButton();
      panelProtocolo = new javax.swing.JPanel();
      botonAnyadirCarac = new javax.swing.JButton();
      panelProtocoloCaracteristicasScroll = new javax.swing.JScrollPane();
      tablaCaracteristicas = new javax.swing.JTable();
      botonQuitarCarac = new javax.swing.JButton();
      labelProtocolo = new javax.swing.JLabel();
      textoProtocolo = new javax.swing.JTextField();
      jScrollPane2 = new javax.swing.JScrollPane();
      tablaMantenimientosProtocolo = new javax.swing.JTable();
      botonAnadirMantenimiento = new javax.swing.JButton();
      botonQuitarMantenimiento = new javax.swing.JButton();
      botonCrearCopia = new javax.swing.JButton();

      jScrollPane1.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Listado Protocolos", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Arial", 1, 12)));
      tablaProtocolos.setModel(new javax.swing.table.DefaultTableModel(
        new Object [][] {

        },
        new String [] {
          "Protocolo"
        }
      ));
      // A click on any protocol row loads that protocol into the edit area in modify mode; see
      // tablaProtocolosMouseClicked.
      tablaProtocolos.addMouseListener(new java.awt.event.MouseAdapter() {
        public void mouseClicked(java.awt.event.MouseEvent evt) {
          tablaProtocolosMouseClicked(evt);
        }
      });

      jScrollPane1.setViewportView(tablaProtocolos);

      botonBuscar.setText("Buscar");
      botonBuscar.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent evt) {
          botonBuscarActionPerformed(evt);
        }
      });

      botonNuevo.setText("Nuevo");
      botonNuevo.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent evt) {
          botonNuevoActionPerformed(evt);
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

      botonAlta.setText("Alta");
      botonAlta.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent evt) {
          botonAltaActionPerformed(evt);
        }
      });

      panelProtocolo.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Alta Protocolo", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Arial", 1, 12)));
      botonAnyadirCarac.setText("Añadir Caracteristica");
      botonAnyadirCarac.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent evt) {
          botonAnyadirCaracActionPerformed(evt);
        }
      });

      // One-column model. Save actions read each row's name from column 0, and rows added by the
      // button start as an empty string.
      tablaCaracteristicas.setModel(new javax.swing.table.DefaultTableModel(
        new Object [][] {

        },
        new String [] {
          "Característica"
        }
      ));
      panelProtocoloCaracteristicasScroll.setViewportView(tablaCaracteristicas);

      botonQuitarCarac.setText("Quitar Caracteristica");
      botonQuitarCarac.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent evt) {
          botonQuitarCaracActionPerformed(evt);
        }
      });

      labelProtocolo.setFont(new java.awt.Font("Arial", 1, 12));
      labelProtocolo.setText("Protocolo");
      // Two-column model holding a name and a frequency. Rows added with a single value get null
      // as frequency, which is what Alta and Modificar check for before storing anything.
      tablaMantenimientosProtocolo.setModel(new javax.swing.table.DefaultTableModel(
        new Object [][] {

        },
        new String [] {
          "Mantenimiento", "Frecuencia"
        }
      ));
      jScrollPane2.setViewportView(tablaMantenimientosProtocolo);

      botonAnadirMantenimiento.setText("Añadir Mantenimiento");
      botonAnadirMantenimiento.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent evt) {
          botonAnadirMantenimientoActionPerformed(evt);
        }
      });

      botonQuitarMantenimiento.setText("Quitar Mantenimiento");
      botonQuitarMantenimiento.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent evt) {
          botonQuitarMantenimientoActionPerformed(evt);
        }
      });

      // Edit area layout: the name label and field on one line, then the characteristics table and
      // its two buttons, then the maintenance table and its two buttons. Both tables stretch
      // horizontally, with fixed heights of 109 and 163.
      org.jdesktop.layout.GroupLayout panelProtocoloLayout = new org.jdesktop.layout.GroupLayout(panelProtocolo);
      panelProtocolo.setLayout(panelProtocoloLayout);
      panelProtocoloLayout.setHorizontalGroup(
        panelProtocoloLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
        .add(org.jdesktop.layout.GroupLayout.TRAILING, panelProtocoloLayout.createSequentialGroup()
          .addContainerGap()
          .add(panelProtocoloLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
            .add(org.jdesktop.layout.GroupLayout.LEADING, jScrollPane2, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 643, Short.MAX_VALUE)
            .add(org.jdesktop.layout.GroupLayout.LEADING, panelProtocoloCaracteristicasScroll, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 643, Short.MAX_VALUE)
            .add(org.jdesktop.layout.GroupLayout.LEADING, panelProtocoloLayout.createSequentialGroup()
              .add(labelProtocolo)
              .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
              .add(textoProtocolo, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 584, Short.MAX_VALUE))
            .add(panelProtocoloLayout.createSequentialGroup()
              .add(botonQuitarMantenimiento)
              .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
              .add(botonAnadirMantenimiento))
            .add(panelProtocoloLayout.createSequentialGroup()
              .add(botonQuitarCarac)
              .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
              .add(botonAnyadirCarac)))
          .addContainerGap())
      );
      panelProtocoloLayout.setVerticalGroup(
        panelProtocoloLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
        .add(panelProtocoloLayout.createSequentialGroup()
          .add(panelProtocoloLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
            .add(labelProtocolo)
            .add(textoProtocolo, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
          .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
          .add(panelProtocoloCaracteristicasScroll, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 109, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
          .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
          .add(panelProtocoloLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
            .add(botonAnyadirCarac)
            .add(botonQuitarCarac))
          .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
          .add(jScrollPane2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 163, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
          .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
          .add(panelProtocoloLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
            .add(botonAnadirMantenimiento)
            .add(botonQuitarMantenimiento)
          )
        )
      );

      botonCrearCopia.setText("Crear Copia");
      botonCrearCopia.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(java.awt.event.ActionEvent evt) {
          botonCrearCopiaActionPerformed(evt);
        }
      });

      // Outer layout: the list on top, then the search field with Buscar, Imprimir and Nuevo, then
      // the edit area, and finally Crear Copia, Modificar and Alta aligned to the trailing edge.
      org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(this);
      this.setLayout(layout);
      layout.setHorizontalGroup(
        layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
        .add(layout.createSequentialGroup()
          .addContainerGap()
          .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(panelProtocolo, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .add(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 679, Short.MAX_VALUE)
            .add(layout.createSequentialGroup()
              .add(textoBuscar, javax.swing.GroupLayout.PREFERRED_SIZE, 241, javax.swing.GroupLayout.PREFERRED_SIZE)
              .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
              .add(botonBuscar)
              .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 227, Short.MAX_VALUE)
              .add(botonImprimir)
              .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
              .add(botonNuevo)
            )
            .add(org.jdesktop.layout.GroupLayout.TRAILING, layout.createSequentialGroup()
              .add(botonCrearCopia)
              .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
              .add(botonModificar)
              .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
              .add(botonAlta)
            )
          )
          .addContainerGap())
      );
      layout.setVerticalGroup(
        layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
        .add(layout.createSequentialGroup()
          .addContainerGap()
          .add(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 174, javax.swing.GroupLayout.PREFERRED_SIZE)
          .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
          .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
            .add(botonBuscar)
            .add(textoBuscar, javax.swing.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
            .add(botonNuevo)
            .add(botonImprimir)
          )
          .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
          .add(panelProtocolo, javax.swing.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
          .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
          .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
            .add(botonAlta)
            .add(botonModificar)
            .add(botonCrearCopia)
          )
          .addContainerGap())
      );
    }//GEN-END:initComponents

    /**
     * Writes a PDF listing of protocols and opens it. The file name carries today's date, so
     * printing twice on the same day overwrites one file, while printing on another day makes a
     * new one.
     */
    private void botonImprimirActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_botonImprimirActionPerformed
    {//GEN-HEADEREND:event_botonImprimirActionPerformed

        Document document = new Document(PageSize.A4); //A4 o A4.rotate()
        String nombreFichero="";
        boolean errorImpresion = false;

        try
        {
            // A relative name, so the file is created in the process's working directory. The same
            // name is passed to the viewer command below.
            nombreFichero = "Listado Protocolos " + Fecha.fechaHoy().toStringConGuiones() + ".pdf";
            PdfWriter.getInstance(document, new FileOutputStream(nombreFichero));
          
            document.open();
            
            // The configuration table is written before the protocol table, so it comes first in
            // the PDF.
            TablaConfiguracionAPDF tconfapdf = new TablaConfiguracionAPDF();
            tconfapdf.imprimirTablaPDF(document);
            
            TablaProtocolosAPDF tpapdf = new TablaProtocolosAPDF();
            tpapdf.imprimirTablaPDF(document);
            
            document.add( new Phrase("\n") );
            
        }
        catch(DocumentException de)
        {
            System.err.println(de.getMessage());
            errorImpresion = true;
        }
        catch(IOException ioe)
        {
            System.err.println(ioe.getMessage());
            errorImpresion = true;
        }
        
        // Closed outside the try so the document is finished even when building it failed. Errors
        // above are reported to the user, and the viewer is then not launched.
        document.close();
        
        if(errorImpresion)
        {
            JOptionPane.showMessageDialog(this, "No se ha podido generar el listado de protocolos", "Error", JOptionPane.ERROR_MESSAGE);
            return;
        }
        
        try{

            // The Windows rundll32 file protocol handler opens the PDF with the program associated
            // with that file type. A failure to start it is only printed to the error stream, and
            // no dialog is shown.
            Runtime.getRuntime().exec( "rundll32 url.dll,FileProtocolHandler " + nombreFichero );
           
        }catch (IOException ex) {

            ex.printStackTrace();

        }
    }//GEN-LAST:event_botonImprimirActionPerformed

    /**
     * Saves the edits to the protocol loaded by the last row click or copy, and reads pv,
     * caracteristicasViejas and mantenimientosViejos. The visibility flag is taken from pv, so
     * this action never changes it.
     */
    private void botonModificarActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_botonModificarActionPerformed
    {//GEN-HEADEREND:event_botonModificarActionPerformed

        Vector<Object> caracteristicas = null;
        Vector<Object> mantenimientos = null;
        Protocolo p = new Protocolo();
        ProtocoloBD pbd = new ProtocoloBD();
        p.setNombreProtocolo( textoProtocolo.getText() );
        p.setVisibilidadProtocolo( pv.isVisibilidadProtocolo() );
        
        int numCarac = tablaCaracteristicas.getModel().getRowCount();
        int numMante = tablaMantenimientosProtocolo.getModel().getRowCount();
        caracteristicas = new Vector<Object>( numCarac );
        mantenimientos = new Vector<Object>( numMante );

        // Stops any open cell editor so the value being typed is committed to the model before
        // rows are read. Otherwise the last edited cell would be saved with its previous content.
        if(tablaCaracteristicas.isEditing())
            tablaCaracteristicas.getCellEditor().stopCellEditing();
        
        if(tablaMantenimientosProtocolo.isEditing())
            tablaMantenimientosProtocolo.getCellEditor().stopCellEditing();

        // Each characteristic is linked to the loaded protocol's id, and 0 is passed as the first
        // argument for every row.
        for(int i=0;i<numCarac;i++)
        {
            Protocolo_Caracteristica pc = new Protocolo_Caracteristica( 0,
                    pv.getIdProtocolo(),
                    tablaCaracteristicas.getModel().getValueAt(i, 0).toString() );
            caracteristicas.add(pc);
        }
        
        for(int i=0;i<numMante;i++)
        {
            // New maintenance rows have null as frequency. This check runs before any database
            // call, so a missing frequency aborts the save with stored data left unchanged.
            if(tablaMantenimientosProtocolo.getModel().getValueAt(i, 1) == null)
            {
                JOptionPane.showMessageDialog(this, "Falta la frecuencia de un mantenimiento", "Error", JOptionPane.ERROR_MESSAGE);
                return;
            }
            // The frequency cell is parsed with Integer.parseInt, so it must hold a whole number,
            // e.g. "30" becomes 30. The last argument is false for every row.
            Protocolo_Mantenimiento pm = new Protocolo_Mantenimiento( 0,
                    pv.getIdProtocolo(),
                    tablaMantenimientosProtocolo.getModel().getValueAt(i, 0).toString(),
                    Integer.parseInt( tablaMantenimientosProtocolo.getModel().getValueAt(i, 1).toString() ),
                    false
                    );
                    
            mantenimientos.add(pm);
        }
        
        Protocolo_CaracteristicaBD pcbd = new Protocolo_CaracteristicaBD();
        Protocolo_MantenimientoBD pmbd = new Protocolo_MantenimientoBD();

        //Borra todos los Protocolo_Caracteristica
        for(int i=0;i<caracteristicasViejas.size();i++)
        {
            // Old rows are removed by name and protocol id using the snapshot taken when the
            // protocol was loaded, not the current table. This way, rows the user removed from the
            // table are deleted as well.
            pcbd.bajaProtocoloCaracteristica( ((Protocolo_Caracteristica)caracteristicasViejas.get(i)).getNombreProtocoloCaracteristica(),
                                                    pv.getIdProtocolo());
        }
        
        //Borra todos los Protocolo_Mantenimiento
        for(int i=0;i<mantenimientosViejos.size();i++)
        {
            pmbd.bajaProtocoloMantenimiento( ((Protocolo_Mantenimiento)mantenimientosViejos.get(i)).getNombreProtocoloMantenimiento(),
                                                pv.getIdProtocolo());
        }

        //Añade todos los Protocolo_Caracteristica
        for(int i=0;i<caracteristicas.size();i++)
        {
            // The rows are inserted as they now stand in the tables, so deleting and then
            // re-adding replaces the whole set. A row left unchanged is deleted and inserted
            // again.
            pcbd.altaProtocoloCaracteristica( (Protocolo_Caracteristica)caracteristicas.get(i) );
        }
        
        //Añade todos los Protocolo_Mantenimiento
        for(int i=0;i<mantenimientos.size();i++)
        {
            pmbd.altaProtocoloMantenimiento( (Protocolo_Mantenimiento)mantenimientos.get(i) );
        }
        
        // The protocol record is updated last, given both the new values in p and the loaded pv.
        pbd.modificarProtocolo(p, pv);

        ListadoProtocolos lp = new ListadoProtocolos();
        lp.prepararTabla(tablaProtocolos,jScrollPane1, true);

        // After saving, the edit area is emptied and hidden together with Modificar and Crear
        // Copia, so another row click is needed before the next change.
        vaciarPanelProtocolo();
        panelProtocolo.setVisible(false);
        botonModificar.setVisible(false);
        botonCrearCopia.setVisible(false);
    }//GEN-LAST:event_botonModificarActionPerformed

    /**
     * Filters the list by the search text. When nothing matches, the user is told and the full
     * list is shown again instead of an empty table; in both cases the edit area is hidden.
     */
    private void botonBuscarActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_botonBuscarActionPerformed
    {//GEN-HEADEREND:event_botonBuscarActionPerformed

        if( !mostrarProtocolosBusqueda(textoBuscar.getText()) ) //Si no hay ninguna coincidencia en la busqueda
        {
            JOptionPane.showMessageDialog(this, "No hay ningún protocolo para dicha búsqueda", "No hay coincidencias",JOptionPane.INFORMATION_MESSAGE);
            panelProtocolo.setVisible(false);

            //cargamos la lista de protocolos
            ListadoProtocolos lp = new ListadoProtocolos();
            lp.prepararTabla(tablaProtocolos,jScrollPane1, true);
        }
        else
        {
            panelProtocolo.setVisible(false);
        }
    }//GEN-LAST:event_botonBuscarActionPerformed
  
    /**
     * Refills the list with the protocols that ProtocoloBD.listadoProtocolos returns for concepto,
     * and returns true if there is at least one. The table is refilled even for an empty result,
     * which is why the caller reloads the full list in that case.
     */
    public boolean mostrarProtocolosBusqueda(String concepto)
    {
        ProtocoloBD pbd = new ProtocoloBD();
    	 Vector<Object> v = null;
	 v = pbd.listadoProtocolos(concepto);	 
     
	 ListadoProtocolos lp = new ListadoProtocolos();
	 lp.prepararTabla(tablaProtocolos,jScrollPane1, v);
        if(v.size() != 0) //Si hay protocolos para dicha búsqueda
            return true;
        else
            return false;
    }

    private void botonQuitarMantenimientoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_botonQuitarMantenimientoActionPerformed
        
        DefaultTableModel modelo = (DefaultTableModel) tablaMantenimientosProtocolo.getModel();
        // getSelectedRow returns -1 when nothing is selected, and then nothing is removed. With
        // several rows selected, only the first of them is removed.
        if(tablaMantenimientosProtocolo.getSelectedRow()!=-1)
        {
            // Only the table changes here; the database follows when Modificar, Alta or Crear
            // Copia is pressed.
            modelo.removeRow(tablaMantenimientosProtocolo.getSelectedRow()); //elimina la fila seleccionada
            tablaMantenimientosProtocolo.setModel(modelo); // cambia el modelo de la tabla
        }
    }//GEN-LAST:event_botonQuitarMantenimientoActionPerformed

    private void botonAnadirMantenimientoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_botonAnadirMantenimientoActionPerformed
        
        DefaultTableModel modelo = (DefaultTableModel) tablaMantenimientosProtocolo.getModel(); //obtiene el modelo de la tabla
        // Only the name is supplied. DefaultTableModel pads the row to the column count, so the
        // frequency stays null until the user types one.
        Object[] fila = new Object[1]; //Tamaño de la fila = 1 columna
        fila[0] = "";
        modelo.addRow(fila); //fila
        tablaMantenimientosProtocolo.setModel(modelo); // cambia el modelo de la tabla
    }//GEN-LAST:event_botonAnadirMantenimientoActionPerformed

    /**
     * Creates a new, visible protocol from the edit area and passes it with both row lists to
     * ProtocoloBD.altaProtocolo in a single call. Characteristics carry 0 as protocol id, and the
     * same missing-frequency check as in Modificar runs before anything is stored.
     */
    private void botonAltaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_botonAltaActionPerformed
        
        Vector<Object> caracteristicas = null;
        Vector<Object> mantenimientos = null;
        Protocolo p = new Protocolo();
        ProtocoloBD pbd = new ProtocoloBD();
        p.setNombreProtocolo( textoProtocolo.getText() );
        p.setVisibilidadProtocolo(true);
        
        int numCarac = tablaCaracteristicas.getModel().getRowCount();
        int numMante = tablaMantenimientosProtocolo.getModel().getRowCount();
        caracteristicas = new Vector<Object>( numCarac );
        mantenimientos = new Vector<Object>( numMante );

        if(tablaCaracteristicas.isEditing())
            tablaCaracteristicas.getCellEditor().stopCellEditing();
        
        if(tablaMantenimientosProtocolo.isEditing())
            tablaMantenimientosProtocolo.getCellEditor().stopCellEditing();

        for(int i=0;i<numCarac;i++)
        {
            Protocolo_Caracteristica pc = new Protocolo_Caracteristica( 0,
                    0,
                    tablaCaracteristicas.getModel().getValueAt(i, 0).toString() );
            
            caracteristicas.add(pc);
        }
        
        for(int i=0;i<numMante;i++)
        {
            if(tablaMantenimientosProtocolo.getModel().getValueAt(i, 1) == null)
            {
                JOptionPane.showMessageDialog(this, "Falta la frecuencia de un mantenimiento", "Error", JOptionPane.ERROR_MESSAGE);
                return;
            }
            Protocolo_Mantenimiento pm = new Protocolo_Mantenimiento( 0,
                    p.getIdProtocolo(),
                    tablaMantenimientosProtocolo.getModel().getValueAt(i, 0).toString(),
                    Integer.parseInt( tablaMantenimientosProtocolo.getModel().getValueAt(i, 1).toString() ),
                    false
                    );
                    
            mantenimientos.add(pm);
        }

        // Reached only when every maintenance row has a frequency.
        pbd.altaProtocolo(p, caracteristicas, mantenimientos);

        ListadoProtocolos lp = new ListadoProtocolos();
        lp.prepararTabla(tablaProtocolos,jScrollPane1, true);

        // The edit area is cleared but stays visible with Alta shown, so another protocol can be
        // entered straight away.
        vaciarPanelProtocolo();
    }//GEN-LAST:event_botonAltaActionPerformed

    /**
     * Same rule as for maintenances: nothing happens without a selected row, and the database is
     * untouched until a save action.
     */
    private void botonQuitarCaracActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_botonQuitarCaracActionPerformed
        
        DefaultTableModel modelo = (DefaultTableModel) tablaCaracteristicas.getModel();
        if(tablaCaracteristicas.getSelectedRow()!=-1)
        {
            modelo.removeRow(tablaCaracteristicas.getSelectedRow()); //elimina la fila seleccionada
            tablaCaracteristicas.setModel(modelo); // cambia el modelo de la tabla
        }
    }//GEN-LAST:event_botonQuitarCaracActionPerformed

    /**
     * Adds a blank characteristic row to type into. A row left untouched is saved with an empty
     * name.
     */
    private void botonAnyadirCaracActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_botonAnyadirCaracActionPerformed
        
        DefaultTableModel modelo = (DefaultTableModel) tablaCaracteristicas.getModel(); //obtiene el modelo de la tabla
        Object[] fila = new Object[1]; //Tamaño de la fila = 1 columna
        fila[0] = "";
        modelo.addRow(fila); //fila
        tablaCaracteristicas.setModel(modelo); // cambia el modelo de la tabla
    }//GEN-LAST:event_botonAnyadirCaracActionPerformed

    /**
     * Switches the edit area to create mode: it retitles the border, leaves only Alta visible
     * among the action buttons, empties the fields and shows the panel. pv and the old row lists
     * are left as they were.
     */
    private void botonNuevoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_botonNuevoActionPerformed
        
        ((javax.swing.border.TitledBorder)panelProtocolo.getBorder()).setTitle("Alta Protocolo");
        
        botonModificar.setVisible(false);//se oculta
        
        botonCrearCopia.setVisible(false);//se oculta
        
        botonAlta.setVisible(true);//se muestra
        
        vaciarPanelProtocolo();
        
        panelProtocolo.setVisible(true);
        
        // Needed because showing and hiding components changes the layout of a panel that is
        // already displayed.
        validate();
        repaint();
    }//GEN-LAST:event_botonNuevoActionPerformed

    /**
     * Loads the clicked protocol into the edit area in modify mode. The protocol is fetched again
     * by the name in column 0 of the selected row, so the name serves as the lookup key.
     */
    private void tablaProtocolosMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tablaProtocolosMouseClicked
        
        ((javax.swing.border.TitledBorder)panelProtocolo.getBorder()).setTitle("Modificación Protocolo");
        
        botonModificar.setVisible(true);//se muestra
        
        botonCrearCopia.setVisible(true);//se muestra
        
        botonAlta.setVisible(false);//se oculta
        
        panelProtocolo.setVisible(true);
        


        ProtocoloBD pbd = new ProtocoloBD();
        Protocolo p = pbd.obtenerProtocoloPorNombre( tablaProtocolos.getModel().getValueAt(tablaProtocolos.getSelectedRow(), 0).toString() );
                        
        // pv holds the loaded protocol. Modificar uses its id and visibility, and Crear Copia
        // builds the copy's name from it.
        pv = p; //Protocolo viejo
        
        textoProtocolo.setText(p.getNombreProtocolo());
        
        //suministramos los valores de la tabla
        ListadoProtocolo_Caracteristicas lpc = new ListadoProtocolo_Caracteristicas();
        // prepararTabla both fills the table and returns the rows it loaded. That return value is
        // kept as the snapshot Modificar deletes before inserting the edited rows.
        caracteristicasViejas = lpc.prepararTabla(tablaCaracteristicas, panelProtocoloCaracteristicasScroll, p.getIdProtocolo());
        
        ListadoProtocolo_Mantenimientos lpm = new ListadoProtocolo_Mantenimientos();
        mantenimientosViejos = lpm.prepararTabla(tablaMantenimientosProtocolo, jScrollPane2, p.getIdProtocolo());
        
        validate();
        repaint();
    }//GEN-LAST:event_tablaProtocolosMouseClicked

    /**
     * Stores a new protocol under the loaded protocol's name plus "2", with the rows currently in
     * the tables, then loads the copy as the new pv. E.g. "Bomba" gives "Bomba2", and copying that
     * gives "Bomba22". Table edits not yet saved with Modificar go into the copy, not the
     * original.
     */
    private void botonCrearCopiaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_botonCrearCopiaActionPerformed
    {

            Vector<Object> caracteristicas = null;
            Vector<Object> mantenimientos = null;
            Protocolo p = new Protocolo();
            ProtocoloBD pbd = new ProtocoloBD();
            // The name comes from pv, not from the text field, so a name typed but not saved is
            // ignored here.
            p.setNombreProtocolo( pv.getNombreProtocolo()+"2");
            p.setVisibilidadProtocolo(true);

            int numCarac = tablaCaracteristicas.getModel().getRowCount();
            int numMante = tablaMantenimientosProtocolo.getModel().getRowCount();
            caracteristicas = new Vector<Object>( numCarac );
            mantenimientos = new Vector<Object>( numMante );

            if(tablaCaracteristicas.isEditing())
                tablaCaracteristicas.getCellEditor().stopCellEditing();
            
            if(tablaMantenimientosProtocolo.isEditing())
                tablaMantenimientosProtocolo.getCellEditor().stopCellEditing();

            for(int i=0;i<numCarac;i++)
            {
                Protocolo_Caracteristica pc = new Protocolo_Caracteristica( 0,
                        0,
                        tablaCaracteristicas.getModel().getValueAt(i, 0).toString() );

                caracteristicas.add(pc);
            }

            // Same row-to-object conversion as in Alta, with each frequency parsed by
            // Integer.parseInt.
            for(int i=0;i<numMante;i++)
            {
                Protocolo_Mantenimiento pm = new Protocolo_Mantenimiento( 0,
                        p.getIdProtocolo(),
                        tablaMantenimientosProtocolo.getModel().getValueAt(i, 0).toString(),
                        Integer.parseInt( tablaMantenimientosProtocolo.getModel().getValueAt(i, 1).toString() ),
                        false
                        );

                mantenimientos.add(pm);
            }

            pbd.altaProtocolo(p, caracteristicas, mantenimientos);

            ListadoProtocolos lp = new ListadoProtocolos();
            lp.prepararTabla(tablaProtocolos,jScrollPane1, true);

            vaciarPanelProtocolo();
            
            //selecciona la copia recién creada
            for(int i=0;i<tablaProtocolos.getRowCount();i++)
            {
                // Finds the copy in the refreshed list by exact name. If several rows match, the
                // last one stays selected, since each match resets the selection.
                if(tablaProtocolos.getValueAt(i,0).toString().equals(p.getNombreProtocolo()))
                {
                    tablaProtocolos.setRowSelectionInterval(i,i);
                }
            }
            
            // The selected row is used to fetch the copy as stored, so pv, including its id,
            // refers to the copy for later edits.
            p = pbd.obtenerProtocoloPorNombre( tablaProtocolos.getModel().getValueAt(tablaProtocolos.getSelectedRow(), 0).toString() );

            pv = p; //Protocolo viejo

            textoProtocolo.setText(p.getNombreProtocolo());

            //suministramos los valores de la tabla
            ListadoProtocolo_Caracteristicas lpc = new ListadoProtocolo_Caracteristicas();
            // As after a row click, the returned rows become the snapshot for the next Modificar,
            // now for the copy.
            caracteristicasViejas = lpc.prepararTabla(tablaCaracteristicas, panelProtocoloCaracteristicasScroll, p.getIdProtocolo());

            ListadoProtocolo_Mantenimientos lpmm = new ListadoProtocolo_Mantenimientos();
            mantenimientosViejos = lpmm.prepararTabla(tablaMantenimientosProtocolo, jScrollPane2, p.getIdProtocolo());
            
            validate();
            repaint();
    }
    
    }//GEN-LAST:event_botonCrearCopiaActionPerformed
    
   /**
    * The protocol currently loaded in the edit area, set by a row click or a copy and read by
    * Modificar and Crear Copia. It is null until the first load.
    */
   Protocolo pv = null; //protocolo viejo
   /**
    * The characteristic rows of pv as read from the database. Modificar deletes exactly these
    * before inserting the table's current rows.
    */
   Vector<Object> caracteristicasViejas = null;
   /**
    * The maintenance rows of pv as read from the database, used by Modificar in the same way for
    * maintenances.
    */
   Vector<Object> mantenimientosViejos = null;
    // Variables declaration - do not modify//GEN-BEGIN:variables
   private javax.swing.JButton botonAlta;
   private javax.swing.JButton botonAnadirMantenimiento;
   private javax.swing.JButton botonAnyadirCarac;
   private javax.swing.JButton botonBuscar;
   private javax.swing.JButton botonCrearCopia;
   private javax.swing.JButton botonImprimir;
   private javax.swing.JButton botonModificar;
   private javax.swing.JButton botonNuevo;
   private javax.swing.JButton botonQuitarCarac;
   private javax.swing.JButton botonQuitarMantenimiento;
   private javax.swing.JScrollPane jScrollPane1;
   private javax.swing.JScrollPane jScrollPane2;
   private javax.swing.JLabel labelProtocolo;
   private javax.swing.JPanel panelProtocolo;
   private javax.swing.JScrollPane panelProtocoloCaracteristicasScroll;
   private javax.swing.JTable tablaCaracteristicas;
   private javax.swing.JTable tablaMantenimientosProtocolo;
   private javax.swing.JTable tablaProtocolos;
   private javax.swing.JTextField textoBuscar;
   private javax.swing.JTextField textoProtocolo;
    // End of variables declaration//GEN-END:variables
    
}
