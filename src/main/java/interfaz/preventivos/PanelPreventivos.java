/*
 * Swing panel for browsing installations page by page and managing the preventive maintenance
 * records of their machines. The installation table is filled through ListadoInstalaciones, either
 * in full ordered by the chosen criterion or filtered by search text. numeroFila and fase hold the
 * current page offset and page size, and the search, Todas, << and >> handlers all share them.
 * Clicking an installation resolves it through ClienteBD and InstalacionBD, fills the machine
 * combo and shows that machine's maintenances in the lower panel. mv holds the machine that every
 * maintenance button works on, so an installation must be clicked before those buttons are used;
 * Ver and Modificar open VMantenimiento with this panel, Borrar deletes through MantenimientoBD
 * and reloads, and Imprimir writes a PDF with iText and opens it.
 */
package interfaz.preventivos;

import basedatos.ClienteBD;
import basedatos.InstalacionBD;
import basedatos.MantenimientoBD;

import com.l2fprod.util.WindowUtils;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.PageSize;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfWriter;

import interfaz.instalaciones.PanelConMantenimientos;
import interfaz.instalaciones.VMantenimiento;
import interfaz.utilidades.ListadoInstalaciones;
import interfaz.utilidades.ListadoMantenimientos;
import interfaz.utilidades.ListadoMaquinas;
import interfaz.utilidades.TablaConfiguracionAPDF;
import interfaz.utilidades.TablaMantenimientosAPDF;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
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
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

import negocio.Cliente;
import negocio.Correctivo;
import negocio.Fecha;
import negocio.Instalacion;
import negocio.Mantenimiento;
import negocio.Maquina;

import utilidades.constantes.constantes;
import utilidades.log.AmiCYFlog;

/**
 * Implements PanelConMantenimientos and passes itself to VMantenimiento together with the current
 * machine and the selected maintenance.
 */
public class PanelPreventivos extends JPanel implements PanelConMantenimientos {
	/**
	 * Logger used only by mostrarMantenimientosBusqueda to record the exceptions it catches.
	 */
	private AmiCYFlog log = new AmiCYFlog();
    private static final long serialVersionUID = 373297122244633395L;
    /**
     * Row offset of the first installation on the current page. Todas and Buscar reset it to 0,
     * and each >> or << press moves it by fase.
     */
    int numeroFila=0;
    /**
     * Page size: the number of installations requested per page and the step numeroFila moves by.
     * It is also compared against the total count to decide whether >> starts enabled.
     */
    int fase=constantes.NUM_REG;

	/** Creates new form PanelPreventivos */
    public PanelPreventivos(){
        // Must run first, because every component used below is created inside initComponents;
        // touching the buttons or the combo earlier would hit null fields.
        initComponents();
       
		/********************************************/
    	/* NAVEGACIÓN POR PÁGINAS: VARIABLES FASE Y NUMERO FILA */
		/********************************************/        
        
        /** Se crea un objeto de acceso a datos y se cuenta el número de instalaciones que hay, si es superior al máximo de filas en pantalla fase se activa el botón adelante */
    	/** Los botones se controlan según el fin o principio de la navegación */
        
        /** Se contabilizan el número de instalaciones existentes y se comparan con la fase instalada */
        InstalacionBD ibd = new InstalacionBD();
        // If the total count fits within one page there is nothing to page through, so both arrows
        // are disabled. Otherwise only >> is enabled, because the first page has no predecessor.
        // For example, with fase at 10 and 25 installations, >> starts enabled and << disabled.
        if(fase>=ibd.numeroInstalaciones()){
        	//desactivamos los botones de navegación
            botonAdelante.setEnabled(false);
            botonAtras.setEnabled(false);
        }
        else {
            //Se habilita el botón Adelante
            botonAdelante.setEnabled(true);
            botonAtras.setEnabled(false);
        }
        
        /** Se cargan las instalaciones en la tabla correspondiente */
        ListadoInstalaciones li = new ListadoInstalaciones();
        // The selected criterion, initially the first combo entry, is passed as the ordering for
        // the first page, starting at row numeroFila, which is 0 here.
        String orden = (String) comboCriterio.getSelectedItem();
        li.prepararTabla(getTablaInstalaciones(), getJScrollPane1(), orden, numeroFila, fase);
      
        /** El panel de mantenimientos no será visible hasta que lo soliciten en el listado de instalacion/ cliente */
        PanelMantenimientos.setVisible(false);
    }

    /**
     * These accessors give code outside the class the installation and maintenance tables and
     * their scroll panes. The setters only replace the field; they do not add the new component to
     * the layout.
     */
    public JTable getTablaInstalaciones() {
        return tablaInstalaciones;
    }

    public void setTablaInstalaciones(JTable tablaInstalaciones) {
        this.tablaInstalaciones = tablaInstalaciones;
    }

    public JScrollPane getJScrollPane1() {
        return jScrollPane1;
    }

    public void setJScrollPane1(JScrollPane jScrollPane1) {
        this.jScrollPane1 = jScrollPane1;
    }

    public JTable getTablaMantenimientos() {
        return tablaMantenimientos;
    }

    public void setTablaMantenimientos(JTable tablaMantenimientos) {
        this.tablaMantenimientos = tablaMantenimientos;
    }

    public JScrollPane getJScrollPane2() {
        return jScrollPane2;
    }

    public void setJScrollPane2(JScrollPane jScrollPane2) {
        this.jScrollPane2 = jScrollPane2;
    }

    /** Scroll de la tabla de mantenimientos, con el nombre que usa VMantenimiento */
    public JScrollPane getJScrollPane4() {
        return jScrollPane2;
    }
   

    /**
     * Builds every Swing component and wires each listener to its handler method. It then lays out
     * the maintenance panel with its own GroupLayout and nests that panel inside the outer
     * GroupLayout of the whole panel.
     */
    private void initComponents() {
        jScrollPane1 = new JScrollPane();
        tablaInstalaciones = new JTable();
        comboCriterio = new JComboBox<>();
        textoBuscar = new JTextField();
        botonBuscar = new JButton();
        botonTodos = new JButton();
        botonAtras = new JButton();
        botonAdelante = new JButton();
        PanelMantenimientos = new JPanel();
        jScrollPane2 = new JScrollPane();
        tablaMantenimientos = new JTable();
        botonBuscarMantenimiento = new JButton();
        botonImprimirMantenimiento = new JButton();
        comboCriterioMantenimiento = new JComboBox<>();
        textoBuscarMantenimiento = new JTextField();
        botonTodosMantenimiento = new JButton();
        botonVerMantenimiento = new JButton();
        botonBorrarMantenimiento = new JButton();
        botonModificarMantenimiento = new JButton();
        labelMaquina = new JLabel();
        comboMaquina = new JComboBox<>();
        labelTitulo = new JLabel();

        labelTitulo.setFont(new Font("Arial", 1, 18)); // NOI18N
        labelTitulo.setForeground(new Color(0, 102, 153));
        labelTitulo.setHorizontalAlignment(SwingConstants.CENTER);
        labelTitulo.setText("Modificación de Preventivos");

        jScrollPane1.setBorder(BorderFactory.createTitledBorder(null, "Listado Instalaciones", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Arial", 1, 12), new Color(0, 0, 0))); // NOI18N

        // Placeholder model of ten empty rows with three columns; the real rows come later from
        // ListadoInstalaciones.prepararTabla.
        tablaInstalaciones.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null},
                {null, null, null},
                {null, null, null},
                {null, null, null},
                {null, null, null},
                {null, null, null},
                {null, null, null},
                {null, null, null},
                {null, null, null},
                {null, null, null}
            },
            new String [] {
                "Instalación", "Cliente", "Fecha de alta"
            }
        ) {
			private static final long serialVersionUID = 6726707582596833891L;
            // One flag per column, indexed by columnIndex in isCellEditable. All flags are false,
            // so a double-click never starts an in-place edit, and the array length must stay
            // equal to the column count.
            boolean[] canEdit = new boolean [] {
                false, false, false
            };

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        // By the time mouseClicked fires, the row under the pointer is already selected, and the
        // handler reads that selection to find the installation.
        tablaInstalaciones.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                tablaInstalacionesMouseClicked(evt);
            }
        });
        // Reordering is disabled because the handlers read values by fixed column index: 0 for the
        // installation name and 1 for the client name.
        tablaInstalaciones.getTableHeader().setReorderingAllowed(false);
        jScrollPane1.setViewportView(tablaInstalaciones);
        
        // The chosen label is passed as text to InstalacionBD and ListadoInstalaciones as the
        // field to order or search by.
        comboCriterio.setModel(new DefaultComboBoxModel<>(new String[] { "Dirección", "Instalación", "Cliente", "Fecha Alta" }));
        
        botonBuscar.setText("Buscar");
        botonBuscar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                botonBuscarActionPerformed(evt);
            }
        });

        botonTodos.setText("Todas");
        botonTodos.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                botonTodosActionPerformed(evt);
            }
        });

        botonAtras.setText("<<");
        botonAtras.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                botonAtrasActionPerformed(evt);
            }
        });

        botonAdelante.setText(">>");
        botonAdelante.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                botonAdelanteActionPerformed(evt);
            }
        });

        PanelMantenimientos.setBorder(BorderFactory.createTitledBorder(null, "Preventivos", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Arial", 1, 12), new Color(0, 0, 0))); // NOI18N

        // A mouse click on the combo sets AccesoCombo, which opens the gate checked by the item
        // listener below.
        comboMaquina.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                comboMaquinasMouseClicked(evt);
            }
        });
        // Only SELECTED events pass, which skips the DESELECTED event that comes with each change.
        // Events also pass only while AccesoCombo is true, so selection changes made while it is
        // false, such as loading the combo from code, do not reload the table through this path.
        comboMaquina.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                if (evt.getStateChange() == ItemEvent.SELECTED && AccesoCombo)
                		comboMaquinasItemStateChanged(evt);
            }
        });

        // Placeholder of seven empty rows. Column 0 holds the maintenance number that the
        // row-click, Borrar, Ver and Modificar handlers parse as an integer id.
        tablaMantenimientos.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
            },
            new String [] {
                "Número", "Fecha", "Frecuencia", "Importe"
            }
        ) {
			private static final long serialVersionUID = 7414707224724360838L;
            boolean[] canEdit = new boolean [] {
                false, false, false, false
            };

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        tablaMantenimientos.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                tablaMantenimientosMouseClicked(evt);
            }
        });
        tablaMantenimientos.getTableHeader().setReorderingAllowed(false);
        jScrollPane2.setViewportView(tablaMantenimientos);
        // Setting the minimum, preferred and maximum width all to 100 pins the number column at
        // 100 pixels, so the user cannot resize it.
        tablaMantenimientos.getColumnModel().getColumn(0).setMinWidth(100);
        tablaMantenimientos.getColumnModel().getColumn(0).setPreferredWidth(100);
        tablaMantenimientos.getColumnModel().getColumn(0).setMaxWidth(100);

        botonBuscarMantenimiento.setText("Buscar");
        botonBuscarMantenimiento.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                botonBuscarMantenimientoActionPerformed(evt);
            }
        });

        botonImprimirMantenimiento.setText("Imprimir");
        botonImprimirMantenimiento.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                botonImprimirMantenimientoActionPerformed(evt);
            }
        });

        // The chosen label is passed as the campo argument to
        // MantenimientoBD.listadoMantenimientosMaquina.
        comboCriterioMantenimiento.setModel(new DefaultComboBoxModel<>(new String[] { "Número", "Fecha", "Frecuencia", "Importe" }));

        botonTodosMantenimiento.setText("Todos");
        botonTodosMantenimiento.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                botonTodosMantenimientoActionPerformed(evt);
            }
        });

        botonVerMantenimiento.setText("Ver");
        botonVerMantenimiento.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                botonVerMantenimientoActionPerformed(evt);
            }
        });

        botonBorrarMantenimiento.setText("Borrar");
        botonBorrarMantenimiento.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                botonBorrarMantenimientoActionPerformed(evt);
            }
        });

        botonModificarMantenimiento.setText("Modificar");
        botonModificarMantenimiento.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                botonModificarMantenimientoActionPerformed(evt);
            }
        });

        labelMaquina.setFont(new Font("Arial", 1, 12)); // NOI18N
        labelMaquina.setText("Seleccionar Maquina:");
        
        // Holds only a text prompt until cargarCombo2 is called for a clicked installation. The
        // handlers cast the selected item to Maquina, so they expect the combo to hold machines by
        // then.
        comboMaquina.setModel(new DefaultComboBoxModel<>(new String[] { "Seleccionar.." }));

        // Lower panel layout: the machine label and combo, then the table at a fixed 139 pixels
        // high, then the search and action row. The flexible gap of at least 242 pushes Borrar,
        // Ver and Modificar to the right edge.
        GroupLayout PanelMantenimientosLayout = new GroupLayout(PanelMantenimientos);
        PanelMantenimientos.setLayout(PanelMantenimientosLayout);
        PanelMantenimientosLayout.setHorizontalGroup(
            PanelMantenimientosLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(PanelMantenimientosLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(PanelMantenimientosLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 865, Short.MAX_VALUE)
                    .addGroup(PanelMantenimientosLayout.createSequentialGroup()
                        .addComponent(comboCriterioMantenimiento, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(textoBuscarMantenimiento, GroupLayout.PREFERRED_SIZE, 126, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(botonBuscarMantenimiento)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(botonImprimirMantenimiento)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(botonTodosMantenimiento)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 242, Short.MAX_VALUE)
                        .addComponent(botonBorrarMantenimiento)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(botonVerMantenimiento)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(botonModificarMantenimiento))
                    .addGroup(PanelMantenimientosLayout.createSequentialGroup()
                        .addComponent(labelMaquina)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(comboMaquina, GroupLayout.PREFERRED_SIZE, 450, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
                
        );
        PanelMantenimientosLayout.setVerticalGroup(
            PanelMantenimientosLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(PanelMantenimientosLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(PanelMantenimientosLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(labelMaquina)
                    .addComponent(comboMaquina, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addComponent(jScrollPane2, GroupLayout.PREFERRED_SIZE, 139, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addGroup(PanelMantenimientosLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(comboCriterioMantenimiento, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(textoBuscarMantenimiento, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(botonBuscarMantenimiento)
                    .addComponent(botonImprimirMantenimiento)
                    .addComponent(botonTodosMantenimiento)
                    .addComponent(botonModificarMantenimiento)
                    .addComponent(botonVerMantenimiento)
                    .addComponent(botonBorrarMantenimiento))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Outer layout: title, the installation list at a fixed 190 pixels, then the search and
        // paging row, where the flexible gap of at least 450 pushes << and >> to the right. The
        // maintenance panel comes last at its preferred height.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(PanelMantenimientos, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 901, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(comboCriterio, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(textoBuscar, GroupLayout.PREFERRED_SIZE, 126, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(botonBuscar)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(botonTodos)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 450, Short.MAX_VALUE)
                        .addComponent(botonAtras)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(botonAdelante))
                    .addComponent(labelTitulo))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(labelTitulo)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 190, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(comboCriterio, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(textoBuscar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(botonBuscar)
                    .addComponent(botonTodos)
                    .addComponent(botonAtras)
                    .addComponent(botonAdelante))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(PanelMantenimientos, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }

    private void tablaInstalacionesMouseClicked(MouseEvent evt){
    	// Shows the action buttons and the maintenance panel before the lookup; the panel is
    	// hidden again below if the installation has no machines.
    	botonModificarMantenimiento.setVisible(true);
    	botonBorrarMantenimiento.setVisible(true);
    	botonVerMantenimiento.setVisible(true);
        PanelMantenimientos.setVisible(true);
        
        /** Localiza la instalación seleccionada */
        InstalacionBD ibd = new InstalacionBD();
        // The installation is identified by its name in column 0 together with the id of the
        // client found by name in column 1. This keeps two installations with the same name under
        // different clients distinct.
        Cliente c = ClienteBD.getClienteBD().obtenerClientePorNombre(tablaInstalaciones.getValueAt(tablaInstalaciones.getSelectedRow(), 1).toString());
        instalacion = ibd.obtenerInstalacion(tablaInstalaciones.getValueAt(tablaInstalaciones.getSelectedRow(), 0).toString(), c.getIdCliente());
        
        /** Carga el combo de máquinas */
        ListadoMaquinas lm = new ListadoMaquinas();
        lm.cargarCombo2(comboMaquina, instalacion);
        
        /** Avisa si no tiene máquinas */
        if(comboMaquina.getItemCount()<1) {
            PanelMantenimientos.setVisible(false);
            JOptionPane.showMessageDialog(this,"Esta instalacion no dispone de máquinas / aparatos. Por lo cual no "
            		+ "dispone de Mantenimientos preventivos.", "Aviso", JOptionPane.INFORMATION_MESSAGE);
            }
        else {
        	// The machine selected after loading becomes mv, and its maintenances fill the lower
        	// table by machine id.
        	mv= (Maquina) comboMaquina.getSelectedItem();
            ListadoMantenimientos lmant = new ListadoMantenimientos();
            lmant.prepararTabla(tablaMantenimientos, jScrollPane2,  mv.getIdMaquina());
        }
        // validate and repaint lay the panel out again after the maintenance panel's visibility
        // changed.
        validate();
        repaint();
    }

    /**
     * Shows the row actions and loads the clicked row's maintenance, using the integer id read
     * from column 0.
     */
    private void tablaMantenimientosMouseClicked(MouseEvent evt){
    	botonBorrarMantenimiento.setVisible(true);
    	botonModificarMantenimiento.setVisible(true);
    	botonVerMantenimiento.setVisible(true);
    	MantenimientoBD mbd = new MantenimientoBD();
    	// mc keeps the maintenance of the last row clicked. Ver and Modificar reload it from the
    	// selected row.
    	mc = mbd.obtenerMantenimientoPorId(Integer.parseInt(tablaMantenimientos.getValueAt(tablaMantenimientos.getSelectedRow(), 0).toString()));
    }
    
    /**
     * Arms the item listener, so that only a real mouse click lets the next selection reload the
     * table.
     */
    private void comboMaquinasMouseClicked(MouseEvent evt){
        AccesoCombo=true;
    }
    
    /**
     * Disarms the gate first, so one click handles only one selection. It then makes the new
     * selection the current machine and reloads that machine's maintenance table.
     */
    private void comboMaquinasItemStateChanged(ItemEvent evt){
        AccesoCombo=false;
        mv= (Maquina) comboMaquina.getSelectedItem();
        ListadoMantenimientos lmant = new ListadoMantenimientos();
        lmant.prepararTabla(tablaMantenimientos, jScrollPane2,  mv.getIdMaquina());
        validate();
        repaint();
    }

    private void botonBuscarActionPerformed(ActionEvent evt){
    	
    	/** Visibilidad botones avance y retroceod */
    	botonAdelante.setVisible(true);
    	botonAtras.setVisible(true);
    	
    	/** Si no rellena el campo de busqueda */
        if(textoBuscar.getText().equals("")){
            PanelMantenimientos.setVisible(false);
            DefaultTableModel modelo=(DefaultTableModel)tablaInstalaciones.getModel();
            while (modelo.getRowCount()>0){
                modelo.removeRow(0);
            }
            JOptionPane.showMessageDialog(this,"No ha rellenado el campo de busqueda", "Aviso", JOptionPane.INFORMATION_MESSAGE);
        }
        /** Búsqueda sin coincidencias */
        else if (!mostrarInstalacionesBusqueda((String)comboCriterio.getSelectedItem(), textoBuscar.getText())) {
            JOptionPane.showMessageDialog(this,"No hay ninguna instalación para dicha búsqueda", "No hay coincidencias", JOptionPane.INFORMATION_MESSAGE);
            // Oculta el panel de mantenimientos
            PanelMantenimientos.setVisible(false);
            // With no matches the offset returns to 0 and both arrows are disabled, since there is
            // nothing to page through.
            numeroFila=0;
            botonAdelante.setEnabled(false);
            botonAtras.setEnabled(false);
        }
        /** Si hay coincidencias */
    	else {//Búsqueda con al menos una instalación encontrada
            //Comprobamos la posibilidad de navegar por los elementos de la busqueda
            InstalacionBD ibd = new InstalacionBD();
            String orden = (String) comboCriterio.getSelectedItem();
            // The count of matches for the same field and text decides paging. If the matches fit
            // within fase, both arrows stay disabled; otherwise only >> is enabled.
            if(fase>=ibd.numeroInstalaciones(orden,textoBuscar.getText())){
                    botonAdelante.setEnabled(false);
                    botonAtras.setEnabled(false);
            }
            else {
                    botonAdelante.setEnabled(true);
                    botonAtras.setEnabled(false);   
            }
                // Reset to 0 after mostrarInstalacionesBusqueda advanced it to fase, so the next
                // >> press computes fase as the offset of page two.
                numeroFila=0;
            }
            validate();
            repaint();
    }
    
    /**
     * Loads the first page of installations whose field campo matches concepto, starting at row 0
     * and requesting fase rows, and returns whether any row came back. It leaves numeroFila at
     * fase, one page ahead; botonBuscarActionPerformed resets it to 0 afterwards.
     */
    public boolean mostrarInstalacionesBusqueda (String campo, String concepto) {
        /** Declaración DAO */
    	InstalacionBD ibd = new InstalacionBD();
    	Vector<Object> v = null;
    	/** Declaración fila inicial de búsqueda */
        numeroFila=0;
        /** Busqueda en funcion del criterio */
        v = ibd.listadoInstalaciones(campo, concepto, numeroFila, fase);
        // Actualiza la navegación
        numeroFila = numeroFila + fase;
        // Carga los datos en la tabla
        ListadoInstalaciones li = new ListadoInstalaciones();
        // This prepararTabla overload takes rows the DAO has already fetched, unlike the
        // ordering-and-offset overload used for the unfiltered list.
        li.prepararTabla(tablaInstalaciones, getJScrollPane1(), v);
        
        if (v.size() != 0) 
        	return true;
        else
        	return false;
    }

    /**
     * Returns the installation list to its unfiltered first page in the current order and hides
     * the maintenance panel.
     */
    private void botonTodosActionPerformed(ActionEvent evt){
    	
    	/** Desactiva la tabla de mantenimientos */
        PanelMantenimientos.setVisible(false);
        
    	/** Visibilidad botones avance y retroceod */
    	botonAdelante.setVisible(true);
    	botonAtras.setVisible(true);
        
    	/** Elimina los criterios de navegación */
        textoBuscar.setText("");
        
		/********************************************/
    	/* NAVEGACIÓN POR PÁGINAS: VARIABLES FASE Y NUMERO FILA */
		/********************************************/        
      
        /** Se contabilizan el número de instalaciones existentes y se comparan con la fase instalada */
        InstalacionBD ibd = new InstalacionBD();
        // Same paging rule as the constructor: if the whole list fits in one page both arrows are
        // disabled, otherwise only >> is enabled.
        if(fase>=ibd.numeroInstalaciones()) {
            botonAdelante.setEnabled(false);
            botonAtras.setEnabled(false);
        }
        else {
            botonAdelante.setEnabled(true);
            botonAtras.setEnabled(false);
        	}        
        
        /** Se cargan las instalaciones en la tabla correspondiente */
        ListadoInstalaciones li = new ListadoInstalaciones();
        // Back to the first page before loading it.
        numeroFila=0;
        String orden = (String) comboCriterio.getSelectedItem();
        li.prepararTabla(getTablaInstalaciones(),getJScrollPane1(),orden,numeroFila,fase);
        validate();
        repaint();
    }

    private void botonAdelanteActionPerformed(ActionEvent evt){
    	
    	// Desactiva el panel de mantenimientos
    	PanelMantenimientos.setVisible(false);
        
    	/** Declaración DAO */
    	InstalacionBD ibd = new InstalacionBD();
    	
    	/** Declaración y asiganción de criterios para la búsqueda */
    	String orden = (String) comboCriterio.getSelectedItem();
    	// The search text is read at click time, so if the field was edited after searching, the
    	// next page comes from the new text.
    	String concepto = textoBuscar.getText();
    	
    	/** Se actualiza la fila de inicio del recorrido de búsqueda */
    	numeroFila = numeroFila+fase;

    	ListadoInstalaciones li = new ListadoInstalaciones();
    	
    	/** Si concepto es vacio se muestra busqueda con criterios "orden" y "fase" */
        if(concepto.equals("")){
            // Unfiltered branch: loads the page at the new offset in the chosen order. << is
            // enabled because there is now a page behind.
            li.prepararTabla(getTablaInstalaciones(),getJScrollPane1(),orden,numeroFila,fase);
            // Siempre habilita el boton retroceder al pulsar adelante
            botonAtras.setEnabled(true);
            // Si la página siguiente supera el numero de instalaciones inhabilitar el boton de adelante
            if(numeroFila+fase>=ibd.numeroInstalaciones()) {
                botonAdelante.setEnabled(false);
            	}
        	}
        /** Caso contrario se muestra la busqueda con concepto */
        else {
          // Filtered branch: fetches the page of matches at the new offset, then checks the next
          // page against the match count for the same field and text.
          Vector<Object> v = ibd.listadoInstalaciones(orden, concepto, numeroFila, fase);
          // Siempre habilita el boton retroceder al pulsar adelante
          botonAtras.setEnabled(true);
          // Si la página siguiente supera el numero de instalaciones (según la busqueda con concepto) 
          // inhabilitar el boton de adelante
          if(numeroFila+fase>=ibd.numeroInstalaciones(orden,concepto)) {
        	  botonAdelante.setEnabled(false);
        	}
          /** Carga la informacion devuelta por DAO en la tabla de pantalla */
          li.prepararTabla(getTablaInstalaciones(),getJScrollPane1(),v);
          }
        validate();
        repaint();
    }

    private void botonAtrasActionPerformed(ActionEvent evt){
    	/** Desactiva el panel de mantenimientos */
    	PanelMantenimientos.setVisible(false);
    	/** Declaración de DAO */
        InstalacionBD ibd = new InstalacionBD();
        /** Declaración y asignación de criterios para la búsqueda */
    	String orden = (String) comboCriterio.getSelectedItem();
    	String concepto = textoBuscar.getText();
    	/** Se actualiza la fila principal de búsqueda */
    	numeroFila = numeroFila-fase;
        // Si concepto es vacio, muestra la búsqueda con criterios "orden" y "fase"
        ListadoInstalaciones li = new ListadoInstalaciones();
        if(concepto.equals("")){
            li.prepararTabla(getTablaInstalaciones(),getJScrollPane1(),orden,numeroFila,fase);
            // Siempre habilita el boton adelante al pulsar el botón retroceder
            botonAdelante.setEnabled(true);            
            // Si al actualizar numeroFila, este es 0, inhabilitar el botón de retroceder
            if(numeroFila==0) {
                botonAtras.setEnabled(false);
            	}
            }
        // Caso contrario muestra los datos con la busqueda con concepto
        else {
              Vector<Object> v = ibd.listadoInstalaciones(orden, concepto, numeroFila, fase);
              // Siempre habilita el boton adelante al pulsar el botón retroceder
              botonAdelante.setEnabled(true);
              
              // Si al actualizar numeroFila, este está en 0, inhabilitar el botón de retroceder
              if(numeroFila==0) {
                  botonAtras.setEnabled(false);
              }
              // Filtered branch: the page of matches at the reduced offset is loaded only after
              // both arrow states are set.
              li.prepararTabla(getTablaInstalaciones(),getJScrollPane1(),v);
              }
        validate();
        repaint();
    }

    private void botonBuscarMantenimientoActionPerformed(ActionEvent evt){
        // When nothing matches, the user is told and the table is refilled with all maintenances
        // of mv, so it is not left empty.
        if (!mostrarMantenimientosBusqueda((String)comboCriterioMantenimiento.getSelectedItem(),textoBuscarMantenimiento.getText(),mv) ) {
            JOptionPane.showMessageDialog(this,"No hay ningún mantenimiento para dicha búsqueda", "No hay coincidencias", JOptionPane.INFORMATION_MESSAGE);
            ListadoMantenimientos lm = new ListadoMantenimientos();
            lm.prepararTabla(tablaMantenimientos,jScrollPane2,mv.getIdMaquina());
        }
    }
    
    // true si hay coincidencias
    public boolean mostrarMantenimientosBusqueda (String campo, String concepto, Maquina m) {
    	try {
    		MantenimientoBD mbd = new MantenimientoBD();
    		Vector<Object> v = null;
    		v = mbd.listadoMantenimientosMaquina(m.getIdMaquina(), campo, concepto);
    		ListadoMantenimientos lm = new ListadoMantenimientos();
    		lm.prepararTabla(tablaMantenimientos, jScrollPane2, v);
    		if (v.size() == 0)	return false;
    		else return true;
    	}
        catch (Exception e) {
        	log.warn(" Excepcion capturada en " + this.getClass() + " : " + e.toString());
            return false;
        	}
    	}

    private void botonImprimirMantenimientoActionPerformed(ActionEvent evt) {
    	// Crear objeto documento
    	Document document = new Document(PageSize.A4);
    	String nombreFichero = "";
    	boolean generado = false;
    	try {
    		// The file name combines the machine name and today's date with dashes. The relative
    		// path puts the PDF in the process's working directory, and printing again for the
    		// same machine on the same day overwrites the file.
    		nombreFichero = "Listado Mantenimientos Maquina "+mv.getNombreMaquina()+" "+Fecha.fechaHoy().toStringConGuiones()+".pdf";
    		// Pasar a pdf
    		PdfWriter.getInstance(document, new FileOutputStream(nombreFichero));
    		// Abrir el documento
    		document.open();

    		// Configuracion de la tabla
    		TablaConfiguracionAPDF tconfapdf=new TablaConfiguracionAPDF();
    		// Order matters: the configuration table is written before the maintenance table for
    		// mv, and both write into the document opened above.
    		tconfapdf.imprimirTablaPDF(document);

    		// Mantenimientos de la maquina
    		TablaMantenimientosAPDF tmapdf=new TablaMantenimientosAPDF();
    		tmapdf.imprimirTablaPDF(document,mv);

	        // Salto de linea
	        document.add(new Phrase("\n"));
	        // Set only after every write has succeeded, so a DocumentException or IOException
	        // above leaves it false.
	        generado = true;

    	}
    	catch (DocumentException de) {
    		System.err.println(de.getMessage());
    	}
    	catch (IOException ioe) {
    		System.err.println(ioe.getMessage());
    	}

    	// Cerrar el documento  
    	document.close();
    	// On failure the user sees an error and the method returns before trying to open a file
    	// that may be incomplete.
    	if (!generado) {
    		JOptionPane.showMessageDialog(this, "No se ha podido generar el fichero PDF", "Error", JOptionPane.ERROR_MESSAGE);
    		return;
    	}
    	// lanzar el fichero PDF  
    	try {
    		// para windows:  
    		Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler "+nombreFichero);  
    		} catch (IOException ex) {  
    		ex.printStackTrace();  
    		} 
    }

    /**
     * Reloads every maintenance of mv, discarding any filter applied by the maintenance search.
     */
    private void botonTodosMantenimientoActionPerformed(ActionEvent evt) {
        ListadoMantenimientos lm = new ListadoMantenimientos();
        lm.prepararTabla(tablaMantenimientos,jScrollPane2,mv.getIdMaquina());
    }

    private void botonVerMantenimientoActionPerformed(ActionEvent evt) {
        // Nothing happens without a selected row. The window shows mc, the maintenance of the
        // selected row.
        if (getTablaMantenimientos().getSelectedRow()!=-1) {
        	// The arguments match the Modificar call except for the mode string, so both actions
        	// use the same window.
        	mc = new MantenimientoBD().obtenerMantenimientoPorId(Integer.parseInt(tablaMantenimientos.getValueAt(tablaMantenimientos.getSelectedRow(), 0).toString()));
        	VMantenimiento vm =new VMantenimiento("Ver", mv, this,mc,0,null);
            WindowUtils.centerOnScreen(vm);
            vm.setVisible(true);
            }
    }

    /**
     * Returns without doing anything when no row is selected. Otherwise it looks up the
     * maintenance by the id in column 0 and deletes it by that maintenance's own id, with no
     * confirmation. It then reloads the full list for mv, which also drops any active search
     * filter.
     */
    private void botonBorrarMantenimientoActionPerformed(ActionEvent evt) {
        if (tablaMantenimientos.getSelectedRow()==-1) {
            return;
        }
        MantenimientoBD mbd = new MantenimientoBD();
        Mantenimiento m = mbd.obtenerMantenimientoPorId(Integer.parseInt(tablaMantenimientos.getValueAt(tablaMantenimientos.getSelectedRow(), 0).toString()));
        mbd.bajaMantenimiento(m.getIdMantenimiento());
        ListadoMantenimientos lm = new ListadoMantenimientos();
        lm.prepararTabla(tablaMantenimientos,jScrollPane2,mv.getIdMaquina());
    }

    private void botonModificarMantenimientoActionPerformed(ActionEvent evt) {
        if (getTablaMantenimientos().getSelectedRow()!=-1) {
            // Same window as "Ver", opened in "Modificación" mode with the selected
            // maintenance.
            mc = new MantenimientoBD().obtenerMantenimientoPorId(Integer.parseInt(tablaMantenimientos.getValueAt(tablaMantenimientos.getSelectedRow(), 0).toString()));
            VMantenimiento vm =new VMantenimiento("Modificación", mv, this,mc,0,null);
            WindowUtils.centerOnScreen(vm);
            vm.setVisible(true);
            }
    }
    // Variables declaration - do not modify
    private JPanel PanelMantenimientos;
    private JButton botonAdelante;
    private JButton botonAtras;
    private JButton botonBorrarMantenimiento;
    private JButton botonBuscar;
    private JButton botonBuscarMantenimiento;
    private JButton botonImprimirMantenimiento;
    private JButton botonModificarMantenimiento;
    private JButton botonTodos;
    private JButton botonTodosMantenimiento;
    private JButton botonVerMantenimiento;
    private JComboBox comboCriterio;
    private JComboBox comboCriterioMantenimiento;
    private JComboBox comboMaquina;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JLabel labelMaquina;
    private JLabel labelTitulo;
    private JTable tablaInstalaciones;
    private JTable tablaMantenimientos;
    private JTextField textoBuscar;
    private JTextField textoBuscarMantenimiento;
    // End of variables declaration   									
    
    Instalacion instalacion = null;
    Correctivo cv = null;
    Maquina mv = null;
    /**
     * The maintenance loaded from the last row click, or reloaded by Ver or Modificar, and handed
     * to VMantenimiento.
     */
    Mantenimiento mc = null;
    /**
     * Gate for the machine combo's item listener: set by a mouse click on the combo and cleared as
     * soon as one selection is handled.
     */
    boolean AccesoCombo = false;
}
