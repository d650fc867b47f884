package interfaz.incidencia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.table.DefaultTableModel;

public class PanelBusqueda extends JFrame {

	private static final long serialVersionUID = -1226756613765036389L;
	private JButton botonBuscar;
    /**
     * Calendar icon button, shown only with the Fecha Entrada criterion (index 1), next to the
     * text field.
     */
    private JButton botonFecha5;
    private JButton botonTodos;
    /**
     * Criterion selector; its selected index, not its text, decides which input controls are
     * visible.
     */
    private JComboBox comboBusqueda;
    /**
     * No items are added to it in this class; it is shown only for the Cliente criterion (index
     * 2).
     */
    private JComboBox comboClientes;
    /**
     * Shown only for the Finalizada criterion (index 3).
     */
    private JComboBox comboSiNo;
    private JPanel jPanel1;
    private JScrollPane jScrollPane1;
    private JTable tablaIncidencias;
    /**
     * Shown for the Codigo and Fecha Entrada criteria (indices 0 and 1).
     */
    private JTextField textoBuscar;
    
    
    
    
    public PanelBusqueda() {
        initComponents();    }
    
    private void initComponents() {
        jPanel1 = new JPanel();
        jScrollPane1 = new JScrollPane();
        tablaIncidencias = new JTable();
        comboBusqueda = new JComboBox();
        botonBuscar = new JButton();
        botonTodos = new JButton();
        textoBuscar = new JTextField();
        botonFecha5 = new JButton();
        comboSiNo = new JComboBox();
        comboClientes = new JComboBox();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        // Starts with four rows of nulls under three column headers. A DefaultTableModel reports
        // every cell as editable, so those blank cells can be typed into.
        tablaIncidencias.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null},
                {null, null, null},
                {null, null, null},
                {null, null, null}
            },
            new String [] {
                "Fecha", "Codigo", "Cliente"
            }
        ));
        tablaIncidencias.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                tablaIncidenciasMouseClicked(evt);
            }
        });

        jScrollPane1.setViewportView(tablaIncidencias);
  
        
        // Entry order fixes the indices 0 to 3 tested in comboBusquedaActionPerformed; reordering
        // or inserting an entry changes which controls each criterion shows.
        comboBusqueda.setModel(new DefaultComboBoxModel(new String[] { "Codigo", "Fecha Entrada", "Cliente", "Finalizada" }));
        // The listener is registered after the model is set, so the visibility switch first runs
        // when a criterion is picked; until then every search control is shown at once.
        comboBusqueda.addActionListener(new ActionListener() {
			
			public void actionPerformed(ActionEvent evt) {
				comboBusquedaActionPerformed(evt);
			}
		});

        botonBuscar.setText("Buscar");
        botonBuscar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                botonBuscarActionPerformed(evt);
            }
        });

        botonTodos.setText("Todos");
        botonTodos.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                botonTodosActionPerformed(evt);
            }
        });
      
        
        // The leading slash resolves the image from the classpath root. If the image is absent,
        // getResource returns null, building the icon throws, and the window cannot be created.
        botonFecha5.setIcon(new ImageIcon(getClass().getResource("/imagenes/icono_calendario.gif")));
        botonFecha5.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                botonFecha5ActionPerformed(evt);
            }
        });

        // Si is index 0, so it is the initial selection.
        comboSiNo.setModel(new DefaultComboBoxModel(new String[] { "Si", "No" }));

       

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane1, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 594, Short.MAX_VALUE)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(comboBusqueda, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(textoBuscar, GroupLayout.PREFERRED_SIZE, 88, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(botonFecha5, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(comboSiNo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(comboClientes, GroupLayout.PREFERRED_SIZE, 169, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 18, Short.MAX_VALUE)
                        .addComponent(botonBuscar)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(botonTodos)))
                .addContainerGap())
        );
        // Vertically the table keeps a fixed height of 368 and the search controls share one line
        // below it, with the calendar button held at 17 pixels high. Extra height goes into the
        // bottom gap of at least 37.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 368, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(comboBusqueda, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(textoBuscar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addComponent(botonFecha5, GroupLayout.PREFERRED_SIZE, 17, GroupLayout.PREFERRED_SIZE)
                    .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(comboSiNo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(comboClientes, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(botonTodos)
                        .addComponent(botonBuscar)))
                .addContainerGap(37, Short.MAX_VALUE))
        );

        // The panel fills the frame's content pane within the default container margins and grows
        // both ways.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        pack();
    }
    
    
    private void botonTodosActionPerformed(ActionEvent evt) {
    }                                          

    /**
     * javax.swing.GroupLayout ignores invisible components by default, so each hidden control
     * takes no space and the visible ones close up in the row.
     */
    private void comboBusquedaActionPerformed(ActionEvent evt) {                                              
        // Codigo: free-text field only.
        if(comboBusqueda.getSelectedIndex()==0){
            textoBuscar.setVisible(true);
             botonFecha5.setVisible(false);
            comboSiNo.setVisible(false);
            comboClientes.setVisible(false);
        }else if(comboBusqueda.getSelectedIndex()==1){
            textoBuscar.setVisible(true);
             botonFecha5.setVisible(true);
            comboSiNo.setVisible(false);
            comboClientes.setVisible(false);
        }else if(comboBusqueda.getSelectedIndex()==2){
            textoBuscar.setVisible(false);
          botonFecha5.setVisible(false);
            comboSiNo.setVisible(false);
            comboClientes.setVisible(true);
        }else if(comboBusqueda.getSelectedIndex()==3){
            textoBuscar.setVisible(false);
            botonFecha5.setVisible(false);
            comboSiNo.setVisible(true);
            comboClientes.setVisible(false);
        }
    }                                             

    private void botonFecha5ActionPerformed(ActionEvent evt) {
    }                                          

    private void botonBuscarActionPerformed(ActionEvent evt) {
    }                                           

    private void tablaIncidenciasMouseClicked(MouseEvent evt) {
    }         
}
