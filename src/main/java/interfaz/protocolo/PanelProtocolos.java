/*
 * Swing panel for listing, searching, creating and editing protocols, each of which owns a list of
 * characteristics and a list of maintenance tasks with a frequency chosen from 1 to 12. The top
 * table is filled through ListadoProtocolos. Clicking a row loads that protocol into the edit
 * panel and keeps it in pv, with its stored characteristics and maintenance lists in
 * caracteristicasViejas and mantenimientosViejos. Adding, renaming and deleting child rows only
 * changes the Swing table models; the database is touched only when Modificar or Alta reads every
 * row back out of those models. Modificar depends on the state the row click sets, so that click
 * must come first. Imprimir writes a PDF report with the lowagie iText classes and opens it.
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

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import negocio.Fecha;
import negocio.Protocolo;
import negocio.Protocolo_Caracteristica;
import negocio.Protocolo_Mantenimiento;

public class PanelProtocolos extends javax.swing.JPanel
{
    private static final long serialVersionUID = -2976483537489630929L;

    /**
     * Starts with the edit panel and every per-row edit control hidden, so only the protocol list,
     * the search box and the Buscar, Imprimir and Nuevo buttons show until a protocol is clicked
     * or Nuevo is pressed. The hidden controls are shown again by the click handlers of the two
     * child tables.
     */
    public PanelProtocolos()
    {
        initComponents();
        panelProtocolo.setVisible(false);
        botonAlta.setVisible(false);
        botonCrearCopia.setVisible(false);
        botonModificar.setVisible(false);

        botonAplicarCaract.setVisible(false);
        botonAplicarMant.setVisible(false);
        botonBorrarCaract.setVisible(false);
        textoNombreCaract.setVisible(false);
        labelNombreCaract.setVisible(false);
        botonBorrarMant.setVisible(false);
        textoNombreMant.setVisible(false);
        labelNombreMant.setVisible(false);
        comboFrecuencia.setVisible(false);
        labelFrecuencia.setVisible(false);

        // Fills the top table with the full protocol list; the same call with true is repeated
        // after a search with no match, after Modificar and after Alta to reload it.
        ListadoProtocolos lp = new ListadoProtocolos ();
        lp.prepararTabla(tablaProtocolos, jScrollPane1, true);
    }

    /**
     * Empties the name field and both child tables so the panel can take a fresh protocol;
     * botonNuevo calls it before entering a new protocol, and the two save handlers call it after
     * storing one.
     */
    void vaciarPanelProtocolo ()
    {
        textoNombreProtocolo.setText("");
        DefaultTableModel modelo = new DefaultTableModel();
        modelo= (DefaultTableModel)tablaCaracteristicas.getModel();
        // The row count is read once before the loop, and index 0 is removed each time because
        // every removal shifts the remaining rows up: with 3 rows, three removals of row 0 leave
        // the table empty.
        int tam = tablaCaracteristicas.getRowCount();
        for (int i = 0; i < tam; i++)
            modelo.removeRow(0);
        tablaCaracteristicas.setModel(modelo);
        modelo= (DefaultTableModel)tablaMantenimientos.getModel();
        tam = tablaMantenimientos.getRowCount();
        for (int i = 0; i < tam; i++)
            modelo.removeRow(0);
        tablaMantenimientos.setModel(modelo);
    }
    /**
     * Creates every widget, gives each table a read-only model and wires each button and table
     * click to its handler below. It uses two GroupLayouts: one arranges the edit panel, the other
     * stacks the list, the search row and the edit panel in this component.
     */
    private void initComponents()
    {
        jScrollPane1 = new javax.swing.JScrollPane();
        tablaProtocolos = new javax.swing.JTable();
        textoBuscar = new javax.swing.JTextField();
        botonBuscar = new javax.swing.JButton();
        botonImprimir = new javax.swing.JButton();
        botonNuevo = new javax.swing.JButton();
        panelProtocolo = new javax.swing.JPanel();
        textoNombreProtocolo = new javax.swing.JTextField();
        labelNombreProtocolo = new javax.swing.JLabel();
        panelProtocoloCaracteristicasScroll = new javax.swing.JScrollPane();
        tablaCaracteristicas = new javax.swing.JTable();
        labelNombreCaract = new javax.swing.JLabel();
        textoNombreCaract = new javax.swing.JTextField();
        botonNuevoCaract = new javax.swing.JButton();
        botonBorrarCaract = new javax.swing.JButton();
        panelProtocoloMantenimientosScroll = new javax.swing.JScrollPane();
        tablaMantenimientos = new javax.swing.JTable();
        labelNombreMant = new javax.swing.JLabel();
        textoNombreMant = new javax.swing.JTextField();
        labelFrecuencia = new javax.swing.JLabel();
        comboFrecuencia = new javax.swing.JComboBox();
        botonBorrarMant = new javax.swing.JButton();
        botonNuevoMant = new javax.swing.JButton();
        botonModificar = new javax.swing.JButton();
        botonCrearCopia = new javax.swing.JButton();
        botonAplicarCaract = new javax.swing.JButton();
        botonAplicarMant = new javax.swing.JButton();
        botonAlta = new javax.swing.JButton();

        jScrollPane1.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Listado Protocolos", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Arial", 1, 12), new java.awt.Color(0, 0, 0)));

        // Seven blank placeholder rows in a single column; the constructor calls prepararTabla
        // right after this method. Column 0 holds the protocol name that
        // tablaProtocolosMouseClicked reads to look the protocol up.
        tablaProtocolos.setModel(new javax.swing.table.DefaultTableModel(
            // filas 
            new Object [][]
            {
                {null},
                {null},
                {null},
                {null},
                {null},
                {null},
                {null}
            },
            //columnas
            new String []
            {
                "Protocolo"
            }
        )
        {

            private static final long serialVersionUID = 1462279395781763599L;

            // One flag per column, all false, so isCellEditable refuses every cell; names and
            // frequencies change only through the Aplicar Cambio buttons, which write to the model
            // directly.
            boolean[] canEdit = new boolean []
            {
                false
            };

            @Override
            public boolean isCellEditable (int rowIndex, int columnIndex)
            {
                return canEdit [columnIndex];
            }
        });
        // A click selects the row before mouseClicked fires, so the handler can read
        // getSelectedRow.
        tablaProtocolos.addMouseListener(new java.awt.event.MouseAdapter ()
        {
            @Override
            public void mouseClicked (java.awt.event.MouseEvent evt)
            {
                tablaProtocolosMouseClicked(evt);
            }
        });
        jScrollPane1.setViewportView(tablaProtocolos);

        botonBuscar.setText("Buscar");
        botonBuscar.addActionListener(new java.awt.event.ActionListener ()
        {
            @Override
            public void actionPerformed (java.awt.event.ActionEvent evt)
            {
                botonBuscarActionPerformed(evt);
            }
        });

        botonImprimir.setText("Imprimir");
        botonImprimir.addActionListener(new java.awt.event.ActionListener ()
        {
            @Override
            public void actionPerformed (java.awt.event.ActionEvent evt)
            {
                botonImprimirActionPerformed(evt);
            }
        });

        botonNuevo.setText("Nuevo");
        botonNuevo.addActionListener(new java.awt.event.ActionListener ()
        {
            @Override
            public void actionPerformed (java.awt.event.ActionEvent evt)
            {
                botonNuevoActionPerformed(evt);
            }
        });

        panelProtocolo.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Modificar Protocolo", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Arial", 1, 12), new java.awt.Color(0, 0, 0)));

        labelNombreProtocolo.setFont(new java.awt.Font("Arial", 1, 12));
        labelNombreProtocolo.setText("Nombre Protocolo");

        // Single text column; botonModificar and botonAlta read column 0 of every row to build the
        // characteristic records.
        tablaCaracteristicas.setModel(new javax.swing.table.DefaultTableModel(
            // filas
            new Object [][]
            {
                {null},
                {null},
                {null},
                {null},
                {null},
                {null}
             },
            // columnas
            new String []
            {
                "Características"
            }
        )
        {

            private static final long serialVersionUID = -1721124870434634180L;

            boolean[] canEdit = new boolean []
            {
                false
            };

            @Override
            public boolean isCellEditable (int rowIndex, int columnIndex)
            {
                return canEdit [columnIndex];
            }
        });
        tablaCaracteristicas.addMouseListener(new java.awt.event.MouseAdapter ()
        {
            @Override
            public void mouseClicked (java.awt.event.MouseEvent evt)
            {
                tablaCaracteristicasMouseClicked(evt);
            }
        });
        panelProtocoloCaracteristicasScroll.setViewportView(tablaCaracteristicas);

        labelNombreCaract.setFont(new java.awt.Font("Arial", 1, 12));
        labelNombreCaract.setText("Nombre Característica");

        botonNuevoCaract.setText("Nueva");
        botonNuevoCaract.addActionListener(new java.awt.event.ActionListener ()
        {
            @Override
            public void actionPerformed (java.awt.event.ActionEvent evt)
            {
                botonNuevoCaractActionPerformed(evt);
            }
        });

        botonBorrarCaract.setText("Borrar");
        botonBorrarCaract.addActionListener(new java.awt.event.ActionListener ()
        {
            @Override
            public void actionPerformed (java.awt.event.ActionEvent evt)
            {
                botonBorrarCaractActionPerformed(evt);
            }
        });

        // Column 0 is the maintenance name and column 1 the frequency kept as text; the save
        // handlers parse column 1 with Integer.parseInt.
        tablaMantenimientos.setModel(new javax.swing.table.DefaultTableModel(
            //filas
            new Object [][]
            {
                {null, null},
                {null, null},
                {null, null},
                {null, null},
                {null, null},
                {null, null},
                {null, null}
            },
            //columnas
            new String []
            {
                "Mantenimiento", "Frecuencia"
            }
        )
        {

            private static final long serialVersionUID = -5204250004248652327L;

            boolean[] canEdit = new boolean []
            {
                false, false
            };

            @Override
            public boolean isCellEditable (int rowIndex, int columnIndex)
            {
                return canEdit [columnIndex];
            }
        });
        tablaMantenimientos.addMouseListener(new java.awt.event.MouseAdapter ()
        {
            @Override
            public void mouseClicked (java.awt.event.MouseEvent evt)
            {
                tablaMantenimientosMouseClicked(evt);
            }
        });
        panelProtocoloMantenimientosScroll.setViewportView(tablaMantenimientos);
        // Setting the minimum, preferred and maximum width all to 150 pins the frequency column at
        // 150 pixels, so any resizing only changes the name column.
        tablaMantenimientos.getColumnModel().getColumn(1).setMinWidth(150);
        tablaMantenimientos.getColumnModel().getColumn(1).setPreferredWidth(150);
        tablaMantenimientos.getColumnModel().getColumn(1).setMaxWidth(150);

        labelNombreMant.setFont(new java.awt.Font("Arial", 1, 12));
        labelNombreMant.setText("Nombre Mantenimiento");

        labelFrecuencia.setFont(new java.awt.Font("Arial", 1, 12));
        labelFrecuencia.setText("Frecuencia");

        // Frequencies are offered as the strings "1" to "12"; botonAplicarMant stores the chosen
        // string in column 1 and saving parses it, so choosing "3" stores "3" and saves 3.
        comboFrecuencia.setModel(new javax.swing.DefaultComboBoxModel(new String []
            { "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12" }));

        botonBorrarMant.setText("Borrar");
        botonBorrarMant.addActionListener(new java.awt.event.ActionListener ()
        {
            @Override
            public void actionPerformed (java.awt.event.ActionEvent evt)
            {
                botonBorrarMantActionPerformed(evt);
            }
        });

        botonNuevoMant.setText("Nuevo");
        botonNuevoMant.addActionListener(new java.awt.event.ActionListener ()
        {
            @Override
            public void actionPerformed (java.awt.event.ActionEvent evt)
            {
                botonNuevoMantActionPerformed(evt);
            }
        });

        botonModificar.setText("Modificar");
        botonModificar.addActionListener(new java.awt.event.ActionListener ()
        {
            @Override
            public void actionPerformed (java.awt.event.ActionEvent evt)
            {
                botonModificarActionPerformed(evt);
            }
        });

        botonCrearCopia.setText("Crear Copia");
        botonCrearCopia.addActionListener(new java.awt.event.ActionListener ()
        {
            @Override
            public void actionPerformed (java.awt.event.ActionEvent evt)
            {
                botonCrearCopiaActionPerformed(evt);
            }
        });

        botonAplicarCaract.setText("Aplicar Cambio");
        botonAplicarCaract.addActionListener(new java.awt.event.ActionListener ()
        {
            @Override
            public void actionPerformed (java.awt.event.ActionEvent evt)
            {
                botonAplicarCaractActionPerformed(evt);
            }
        });

        botonAplicarMant.setText("Aplicar Cambio");
        botonAplicarMant.addActionListener(new java.awt.event.ActionListener ()
        {
            @Override
            public void actionPerformed (java.awt.event.ActionEvent evt)
            {
                botonAplicarMantActionPerformed(evt);
            }
        });

        botonAlta.setText("Alta");
        botonAlta.addActionListener(new java.awt.event.ActionListener ()
        {
            @Override
            public void actionPerformed (java.awt.event.ActionEvent evt)
            {
                botonAltaActionPerformed(evt);
            }
        });

        // Edit panel rows, top to bottom: the name field, the characteristics table, its edit row,
        // the maintenance table, its edit row, then the Alta, Crear Copia and Modificar buttons
        // aligned to the right.
        javax.swing.GroupLayout panelProtocoloLayout = new javax.swing.GroupLayout(panelProtocolo);
        panelProtocolo.setLayout(panelProtocoloLayout);
        panelProtocoloLayout.setHorizontalGroup(
            panelProtocoloLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelProtocoloLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelProtocoloLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(panelProtocoloCaracteristicasScroll, javax.swing.GroupLayout.DEFAULT_SIZE, 787, Short.MAX_VALUE)
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, panelProtocoloLayout.createSequentialGroup()
                        .addComponent(labelNombreProtocolo)
                        .addGap(18, 18, 18)
                        .addComponent(textoNombreProtocolo, javax.swing.GroupLayout.DEFAULT_SIZE, 666, Short.MAX_VALUE))
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, panelProtocoloLayout.createSequentialGroup()
                        .addComponent(botonAlta)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(botonCrearCopia)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(botonModificar))
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, panelProtocoloLayout.createSequentialGroup()
                        .addComponent(labelNombreCaract)
                        .addGap(18, 18, 18)
                        .addComponent(textoNombreCaract, javax.swing.GroupLayout.DEFAULT_SIZE, 189, Short.MAX_VALUE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(botonAplicarCaract)
                        .addGap(198, 198, 198)
                        .addComponent(botonBorrarCaract)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(botonNuevoCaract, javax.swing.GroupLayout.PREFERRED_SIZE, 71, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, panelProtocoloLayout.createSequentialGroup()
                        .addComponent(labelNombreMant)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(textoNombreMant, javax.swing.GroupLayout.DEFAULT_SIZE, 198, Short.MAX_VALUE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(labelFrecuencia)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(comboFrecuencia, javax.swing.GroupLayout.PREFERRED_SIZE, 40, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(botonAplicarMant)
                        .addGap(95, 95, 95)
                        .addComponent(botonBorrarMant)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(botonNuevoMant))
                    .addComponent(panelProtocoloMantenimientosScroll, javax.swing.GroupLayout.DEFAULT_SIZE, 787, Short.MAX_VALUE))
                .addContainerGap())
        );
        // The flexible gap of at least 59 above the bottom buttons takes any extra height, so the
        // tables keep their fixed heights of 119 and 136.
        panelProtocoloLayout.setVerticalGroup(
            panelProtocoloLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelProtocoloLayout.createSequentialGroup()
                .addGroup(panelProtocoloLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(labelNombreProtocolo)
                    .addComponent(textoNombreProtocolo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addComponent(panelProtocoloCaracteristicasScroll, javax.swing.GroupLayout.PREFERRED_SIZE, 119, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelProtocoloLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(labelNombreCaract)
                    .addComponent(textoNombreCaract, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(botonAplicarCaract)
                    .addComponent(botonNuevoCaract)
                    .addComponent(botonBorrarCaract))
                .addGap(21, 21, 21)
                .addComponent(panelProtocoloMantenimientosScroll, javax.swing.GroupLayout.PREFERRED_SIZE, 136, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelProtocoloLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(labelNombreMant)
                    .addComponent(textoNombreMant, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(labelFrecuencia)
                    .addComponent(comboFrecuencia, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(botonAplicarMant)
                    .addComponent(botonNuevoMant)
                    .addComponent(botonBorrarMant))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 59, Short.MAX_VALUE)
                .addGroup(panelProtocoloLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(botonModificar)
                    .addComponent(botonCrearCopia)
                    .addComponent(botonAlta))
                .addContainerGap())
        );

        // Outer layout: the protocol list at 167 high, the search and action row, then the edit
        // panel at its preferred height, with spare space left below it.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(jScrollPane1, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 823, Short.MAX_VALUE)
                    .addGroup(javax.swing.GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                        .addComponent(textoBuscar, javax.swing.GroupLayout.PREFERRED_SIZE, 255, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(botonBuscar)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 353, Short.MAX_VALUE)
                        .addComponent(botonImprimir)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(botonNuevo))
                    .addComponent(panelProtocolo, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 167, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(textoBuscar, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(botonNuevo)
                    .addComponent(botonImprimir)
                    .addComponent(botonBuscar))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(panelProtocolo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }

    /**
     * Searches with the typed text. With no match it shows a message and reloads the full list so
     * the top table is not left empty. On either path the edit panel is hidden, so nothing from
     * the previous selection stays on screen.
     */
    private void botonBuscarActionPerformed(java.awt.event.ActionEvent evt)
    {
        if (!mostrarProtocolosBusqueda(textoBuscar.getText()))
        {
            JOptionPane.showMessageDialog (this,"No hay ningún protocolo para dicha búsqueda", "No hay coincidencias",JOptionPane.INFORMATION_MESSAGE);
            panelProtocolo.setVisible(false);
            ListadoProtocolos lp = new ListadoProtocolos();
            lp.prepararTabla(tablaProtocolos, jScrollPane1, true);
        }
        else
            panelProtocolo.setVisible(false);
    }

    /**
     * Loads the protocols matching concepto into the top table and returns true only when at least
     * one was found; an empty text is passed through to listadoProtocolos unchanged.
     */
    public boolean mostrarProtocolosBusqueda (String concepto)
    {
        ProtocoloBD pbd = new ProtocoloBD();
        Vector<Object> v = null;

        v = pbd.listadoProtocolos(concepto);
        
        ListadoProtocolos lp = new ListadoProtocolos ();
        lp.prepararTabla(tablaProtocolos, jScrollPane1, v);

        if (v.size() != 0)
            return true;
        else
            return false;
    }

    /**
     * Writes an A4 PDF in the working directory, named "Listado Protocolos " followed by today's
     * date from Fecha.toStringConGuiones() and ".pdf". The company configuration table comes first, then
     * the protocol list.
     */
    private void botonImprimirActionPerformed(java.awt.event.ActionEvent evt)
    {
        // A4 document. It must be opened before tables are added, and close writes the finished
        // file out.
        Document document = new Document(PageSize.A4);

        String nombreFichero = "";
        // Set to false by either catch, so the viewer is launched only when every step wrote
        // without error.
        boolean ficheroCorrecto = true;

        // Salvar tabla como PDF
        try {
            // Crear nombre del Fichero .pdf
            nombreFichero = new StringBuilder ("Listado Protocolos ").append((Fecha.fechaHoy()).toStringConGuiones()).append(".pdf").toString();
            // Crear archivo .pdf
            PdfWriter.getInstance(document,new FileOutputStream(nombreFichero));

            // Abrir fichero para editar
            document.open();

            // tabla de la Configuración de la Empresa
            TablaConfiguracionAPDF tconfapdf = new TablaConfiguracionAPDF ();
            tconfapdf.imprimirTablaPDF(document);

            // tabla del Listado de Protocolos
            TablaProtocolosAPDF tpapdf = new TablaProtocolosAPDF();
            tpapdf.imprimirTablaPDF (document);
            // A blank line is added after the protocol table, before close.
            document.add(new Phrase("\n"));

        } catch (DocumentException de) {
            System.err.println(de.getMessage());
            ficheroCorrecto = false;
            JOptionPane.showMessageDialog(this, "No se ha podido crear el fichero " + nombreFichero, "Error", JOptionPane.ERROR_MESSAGE);
        } catch (IOException ioe) {
            System.err.println(ioe.getMessage());
            ficheroCorrecto = false;
            JOptionPane.showMessageDialog(this, "No se ha podido crear el fichero " + nombreFichero, "Error", JOptionPane.ERROR_MESSAGE);
        }

        // Cerrar y salvar el fichero
        document.close();
        // document.close above runs on both the normal and the error path, so the output opened by
        // PdfWriter is finished either way; the flag only decides whether to go on and open the
        // file.
        if (!ficheroCorrecto)
            return;

        // Abre el fichero .pdf
        try
        {
            // Hands the file name to url.dll FileProtocolHandler through rundll32, which asks
            // Windows to open it in the program associated with .pdf files. A launch failure is
            // only printed to the error stream.
            Runtime.getRuntime().exec ("rundll32 url.dll,FileProtocolHandler " + nombreFichero);
        }
        catch (IOException ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Switches the edit panel to insert mode. It retitles the border, shows only the Alta button
     * and empties the fields. validate and repaint are needed because the visibility changes alter
     * the layout.
     */
    private void botonNuevoActionPerformed(java.awt.event.ActionEvent evt)
    {
        ((javax.swing.border.TitledBorder)panelProtocolo.getBorder()).setTitle("Alta Protocolo");
        botonModificar.setVisible (false);
        botonCrearCopia.setVisible (false);
        botonAlta.setVisible (true);
        // The tables are emptied before the panel is shown, so the rows of a previously clicked
        // protocol never appear under the Alta title.
        vaciarPanelProtocolo();
        panelProtocolo.setVisible(true);
        validate();  // repintar ventana
        repaint(); // repintar panel principal
    }

    /**
     * Loads the clicked protocol for editing. The per-row edit controls are hidden first because
     * no characteristic or maintenance row is selected yet in the freshly loaded tables; they
     * reappear when a child row is clicked.
     */
    private void tablaProtocolosMouseClicked (java.awt.event.MouseEvent evt)
    {
        botonAplicarCaract.setVisible(false);
        botonAplicarMant.setVisible(false);
        botonBorrarCaract.setVisible(false);
        textoNombreCaract.setVisible(false);
        labelNombreCaract.setVisible(false);
        textoNombreMant.setVisible(false);
        labelNombreMant.setVisible(false);
        comboFrecuencia.setVisible(false);
        labelFrecuencia.setVisible(false);

        ((javax.swing.border.TitledBorder)panelProtocolo.getBorder()).setTitle("Modificación Protocolo");
        botonModificar.setVisible (true);
        botonCrearCopia.setVisible (true);
        botonAlta.setVisible (false);
        panelProtocolo.setVisible(true);

        // Coger el protocolo que se desea modificar
        ProtocoloBD pbd = new ProtocoloBD ();
        // The protocol is looked up by the name text in column 0 of the selected row, not by an
        // id.
        Protocolo p = pbd.obtenerProtocoloPorNombre((tablaProtocolos.getModel().getValueAt(tablaProtocolos.getSelectedRow(), 0)).toString());

        // pv keeps the protocol as loaded. botonModificar takes its id for the child records and
        // its visibility for the update, and passes pv as the second argument to
        // modificarProtocolo.
        pv = p;
        textoNombreProtocolo.setText(p.getNombreProtocolo());

        ListadoProtocolo_Caracteristicas lpc = new ListadoProtocolo_Caracteristicas ();
        // prepararTabla fills the table and returns the list it loaded. That list is kept so
        // botonModificar can delete exactly these stored records by name before it inserts the
        // rows the table holds at save time.
        caracteristicasViejas = lpc.prepararTabla(tablaCaracteristicas, panelProtocoloCaracteristicasScroll, p.getIdProtocolo());

        ListadoProtocolo_Mantenimientos lpm = new ListadoProtocolo_Mantenimientos ();
        mantenimientosViejos = lpm.prepararTabla(tablaMantenimientos, panelProtocoloMantenimientosScroll, p.getIdProtocolo());

        textoNombreCaract.setText("");
        textoNombreMant.setText("");
        // Both counters restart at 0 for each loaded protocol, so the first Nueva click after
        // loading gives Añadir Caracteristica0, the next Añadir Caracteristica1, and so on.
        numNuevaCaract = 0;
        numNuevoMant = 0;

        validate();  // repintar ventana
        repaint(); // repintar panel principal
    }

    /**
     * Shows the characteristic edit row and copies the clicked row's text into the field.
     * grabFocus plus selectAll let typing replace the whole name at once.
     */
    private void tablaCaracteristicasMouseClicked (java.awt.event.MouseEvent evt)
    {
        botonAplicarCaract.setVisible(true);
        botonBorrarCaract.setVisible(true);
        textoNombreCaract.setVisible(true);
        labelNombreCaract.setVisible(true);

        textoNombreCaract.setText((tablaCaracteristicas.getModel().getValueAt(tablaCaracteristicas.getSelectedRow(), 0)).toString());
        textoNombreCaract.grabFocus();
        textoNombreCaract.selectAll();

        validate();  // repintar ventana
        repaint(); // repintar panel principal
    }

    /**
     * Removes the selected row from the table model only; the stored record is deleted later, when
     * Modificar deletes the old list. With no selection getSelectedRow returns -1 and nothing
     * happens.
     */
    private void botonBorrarCaractActionPerformed(java.awt.event.ActionEvent evt)
    {
        DefaultTableModel modelo = (DefaultTableModel)tablaCaracteristicas.getModel();
        if (tablaCaracteristicas.getSelectedRow () != -1)
        {
            modelo.removeRow(tablaCaracteristicas.getSelectedRow());
            tablaCaracteristicas.setModel(modelo);
        }
    }

    /**
     * Appends a placeholder row named from the counter and puts that text, selected, in the edit
     * field. addRow does not change the table selection, so Aplicar Cambio writes to whichever row
     * is selected at that moment.
     */
    private void botonNuevoCaractActionPerformed(java.awt.event.ActionEvent evt)
    {
        DefaultTableModel modelo = (DefaultTableModel)tablaCaracteristicas.getModel();
        Object [] fila = new Object[1];

        // With numNuevaCaract at 2 the row text is Añadir Caracteristica2. The counter is
        // increased only after the row is added.
        fila [0] = new StringBuilder ("Añadir Caracteristica").append (numNuevaCaract).toString();
        modelo.addRow (fila);
        tablaCaracteristicas.setModel(modelo);
        numNuevaCaract++;

        textoNombreCaract.setText(fila [0].toString());
        textoNombreCaract.grabFocus();
        textoNombreCaract.selectAll();
    }

    /**
     * Shows the maintenance edit row and loads both columns of the clicked row. The frequency text
     * selects the matching combo item; because the combo is not editable, a value outside "1" to
     * "12" leaves the current choice as it was.
     */
    private void tablaMantenimientosMouseClicked (java.awt.event.MouseEvent evt)
    {
        botonAplicarMant.setVisible(true);
        botonBorrarMant.setVisible(true);
        textoNombreMant.setVisible(true);
        labelNombreMant.setVisible(true);
        comboFrecuencia.setVisible(true);
        labelFrecuencia.setVisible(true);

        comboFrecuencia.setSelectedItem((tablaMantenimientos.getModel().getValueAt(tablaMantenimientos.getSelectedRow(), 1)).toString());
        textoNombreMant.setText((tablaMantenimientos.getModel().getValueAt(tablaMantenimientos.getSelectedRow(), 0)).toString());
        textoNombreMant.grabFocus();
        textoNombreMant.selectAll();

        validate();  // repintar ventana
        repaint(); // repintar panel principal
    }

    /**
     * Same as the characteristic delete: only the model row goes, and -1 (no selection) does
     * nothing.
     */
    private void botonBorrarMantActionPerformed(java.awt.event.ActionEvent evt)
    {
        DefaultTableModel modelo = (DefaultTableModel)tablaMantenimientos.getModel();
        if (tablaMantenimientos.getSelectedRow() != -1)
        {
            modelo.removeRow(tablaMantenimientos.getSelectedRow());
            tablaMantenimientos.setModel(modelo);
        }
    }

    /**
     * Appends a placeholder maintenance row, numbered like the characteristic rows, and puts its
     * name, selected, in the edit field.
     */
    private void botonNuevoMantActionPerformed(java.awt.event.ActionEvent evt)
    {
        DefaultTableModel modelo = (DefaultTableModel)tablaMantenimientos.getModel();
        Object [] fila = new Object[2];

        fila [0] = new StringBuilder ("Añadir Mantenimiento").append (numNuevoMant).toString();
        // The new row starts at frequency "1", the combo's first item, so parseInt succeeds on
        // save even when the row is never edited.
        fila [1] = "1";
        modelo.addRow (fila);
        tablaMantenimientos.setModel(modelo);
        numNuevoMant++;

        textoNombreMant.setText(fila [0].toString());
        textoNombreMant.grabFocus();
        textoNombreMant.selectAll();
    }

    /**
     * Writes the field text into column 0 of the selected characteristic row, or warns when no row
     * is selected. Only the model changes; nothing is saved here.
     */
    private void botonAplicarCaractActionPerformed(java.awt.event.ActionEvent evt)
    {
        DefaultTableModel modelo = (DefaultTableModel)tablaCaracteristicas.getModel();

        if (tablaCaracteristicas.getSelectedRow() != -1)
        {
            modelo.setValueAt(textoNombreCaract.getText(), tablaCaracteristicas.getSelectedRow(), 0);
            tablaCaracteristicas.setModel(modelo);
        }
        else
            JOptionPane.showMessageDialog(this, "Seleccione primero una Característica", "Alerta", JOptionPane.WARNING_MESSAGE);
    }

    /**
     * Writes the name field into column 0 and the combo's selected string into column 1 of the
     * selected maintenance row, or warns when none is selected.
     */
    private void botonAplicarMantActionPerformed(java.awt.event.ActionEvent evt)
    {
        DefaultTableModel modelo = (DefaultTableModel)tablaMantenimientos.getModel();

        if (tablaMantenimientos.getSelectedRow() != -1)
        {
            modelo.setValueAt(textoNombreMant.getText(), tablaMantenimientos.getSelectedRow(), 0);
            modelo.setValueAt(comboFrecuencia.getSelectedItem(), tablaMantenimientos.getSelectedRow(), 1);
            tablaMantenimientos.setModel(modelo);
        }
        else
            JOptionPane.showMessageDialog(this, "Seleccione primero un Mantenimiento", "Alerta", JOptionPane.WARNING_MESSAGE);
    }

    private void botonCrearCopiaActionPerformed(java.awt.event.ActionEvent evt)
    {
    }

    /**
     * Saves the edited protocol by replacing its children: it deletes every characteristic and
     * maintenance loaded at click time, inserts one record per row now in the tables, then updates
     * the protocol. It needs pv, caracteristicasViejas and mantenimientosViejos from
     * tablaProtocolosMouseClicked, the only place the Modificar button is made visible.
     */
    private void botonModificarActionPerformed(java.awt.event.ActionEvent evt)
    {
        Vector<Object> caracteristicas = null;
        Vector<Object> mantenimientos = null;
        Protocolo p = new Protocolo();
        ProtocoloBD pbd = new ProtocoloBD();

        p.setNombreProtocolo(textoNombreProtocolo.getText());
        // Visibility is copied from the loaded protocol because this form has no control for it;
        // botonAlta sets it to true instead.
        p.setVisibilidadProtocolo (pv.isVisibilidadProtocolo());

        int numCarac = tablaCaracteristicas.getModel().getRowCount();
        int numMante = tablaMantenimientos.getModel().getRowCount();

        caracteristicas = new Vector<Object>(numCarac);
        mantenimientos = new Vector<Object>(numMante);


        // Any cell edit still in progress is committed first, so the getValueAt calls below see
        // the final text.
        if (tablaCaracteristicas.isEditing())
            tablaCaracteristicas.getCellEditor().stopCellEditing();
        if (tablaMantenimientos.isEditing())
            tablaMantenimientos.getCellEditor().stopCellEditing();

        // creación nuevas características para el protocolo que se está modificando
        for (int i = 0; i < numCarac; i++)
        {
             // Each characteristic row becomes a new record with id 0 under pv's protocol id,
             // built from the cell's text.
             Protocolo_Caracteristica pc = new Protocolo_Caracteristica(0,pv.getIdProtocolo(),(tablaCaracteristicas.getModel().getValueAt(i, 0)).toString());
             caracteristicas.add (pc);
        }
        // creación nuevos mantenimientos para el protocolo que se está modificando
        for (int i = 0; i < numMante; i++)
        {
            // Column 1 is parsed as an int, so "6" becomes 6. This loop runs before any delete, so
            // a non-numeric cell throws NumberFormatException while the stored data is still
            // untouched.
            Protocolo_Mantenimiento pm = new Protocolo_Mantenimiento(0,pv.getIdProtocolo(),(tablaMantenimientos.getModel().getValueAt(i, 0)).toString(),Integer.parseInt((tablaMantenimientos.getModel().getValueAt(i, 1)).toString()),false);
            mantenimientos.add(pm);
        }

        // borrar características y mantenimientos antiguos del protocolo que se está modificando
        Protocolo_CaracteristicaBD pcbd = new Protocolo_CaracteristicaBD();
        Protocolo_MantenimientoBD pmbd = new Protocolo_MantenimientoBD();

        // Old records are deleted by name and protocol id, using the lists captured when the
        // protocol was loaded, so a row removed from the table also disappears from storage.
        for (int i = 0; i < caracteristicasViejas.size(); i++)
            pcbd.bajaProtocoloCaracteristica(((Protocolo_Caracteristica)caracteristicasViejas.get(i)).getNombreProtocoloCaracteristica(),pv.getIdProtocolo());
        for (int i = 0; i < mantenimientosViejos.size(); i++)
            pmbd.bajaProtocoloMantenimiento(((Protocolo_Mantenimiento)mantenimientosViejos.get(i)).getNombreProtocoloMantenimiento(),pv.getIdProtocolo());

        // dar de alta las nuevas características y los nuevos mantenimientos
        for (int i = 0; i < caracteristicas.size(); i++)
            pcbd.altaProtocoloCaracteristica((Protocolo_Caracteristica)caracteristicas.get(i));
        // Inserts come after all deletes, so a row whose name did not change is deleted and added
        // again rather than stored twice.
        for (int i = 0; i < mantenimientos.size(); i++)
            pmbd.altaProtocoloMantenimiento((Protocolo_Mantenimiento)mantenimientos.get(i));

        // The protocol update runs after its children are rewritten, given the new name and
        // visibility in p and the loaded protocol pv.
        pbd.modificarProtocolo(p, pv);

        // Inicializar el listado de protocolos
        ListadoProtocolos lp = new ListadoProtocolos ();
        // Reloads the list so a renamed protocol shows, then clears and hides the edit panel; a
        // further edit needs a new row click, which reloads pv and the old lists.
        lp.prepararTabla(tablaProtocolos, jScrollPane1, true);

        vaciarPanelProtocolo();
        panelProtocolo.setVisible(false);
    }

    /**
     * Inserts a new protocol from the name field and the rows of both tables, with visibility
     * true. The child records are built here and passed to altaProtocolo together with the
     * protocol, not stored one by one as in botonModificar.
     */
    private void botonAltaActionPerformed(java.awt.event.ActionEvent evt)
    {
        Vector<Object> caracteristicas = null;
        Vector<Object> mantenimientos = null;
        Protocolo p = new Protocolo();
        ProtocoloBD pbd = new ProtocoloBD();

        p.setNombreProtocolo(textoNombreProtocolo.getText());
        p.setVisibilidadProtocolo (true);

        int numCarac = tablaCaracteristicas.getModel().getRowCount();
        int numMante = tablaMantenimientos.getModel().getRowCount();

        caracteristicas = new Vector<Object>(numCarac);
        mantenimientos = new Vector<Object>(numMante);


        // Commits any edit in progress so the row values read below are final.
        if (tablaCaracteristicas.isEditing())
            tablaCaracteristicas.getCellEditor().stopCellEditing();
        if (tablaMantenimientos.isEditing())
            tablaMantenimientos.getCellEditor().stopCellEditing();

        for (int i = 0; i < numCarac; i++)
        {
             // Same conversion from table rows to records as in botonModificar.
             Protocolo_Caracteristica pc = new Protocolo_Caracteristica(0,0,(tablaCaracteristicas.getModel().getValueAt(i, 0)).toString());
             caracteristicas.add (pc);
        }

        for (int i = 0; i < numMante; i++)
        {
            // Column 1 is parsed with Integer.parseInt as in botonModificar; a non-numeric cell
            // throws before altaProtocolo is reached, so nothing is inserted.
            Protocolo_Mantenimiento pm = new Protocolo_Mantenimiento(0,p.getIdProtocolo(),(tablaMantenimientos.getModel().getValueAt(i, 0)).toString(),Integer.parseInt((tablaMantenimientos.getModel().getValueAt(i, 1)).toString()),false);
            mantenimientos.add(pm);
        }

        // One call stores the protocol together with both child lists.
        pbd.altaProtocolo (p,caracteristicas,mantenimientos);

        // Inicializar el listado de protocolos
        ListadoProtocolos lp = new ListadoProtocolos ();
        lp.prepararTabla(tablaProtocolos, jScrollPane1, true);

        // The panel is cleared but left visible in Alta mode, so another protocol can be typed at
        // once.
        vaciarPanelProtocolo();
    }
    
    // Declare variables
    private JButton botonAlta;
    private JButton botonAplicarCaract;
    private JButton botonAplicarMant;
    private JButton botonBorrarCaract;
    private JButton botonBorrarMant;
    private JButton botonBuscar;
    private JButton botonCrearCopia;
    private JButton botonImprimir;
    private JButton botonModificar;
    private JButton botonNuevo;
    private JButton botonNuevoCaract;
    private JButton botonNuevoMant;
    private JComboBox comboFrecuencia;
    private JScrollPane jScrollPane1;
    private JScrollPane panelProtocoloCaracteristicasScroll;
    private JScrollPane panelProtocoloMantenimientosScroll;
    /**
     * The two child tables hold the working copy of the protocol's characteristics and maintenance
     * tasks until Modificar or Alta reads their models back.
     */
    private JTable tablaCaracteristicas;
    private JTable tablaMantenimientos;
    private JLabel labelFrecuencia;
    private JLabel labelNombreCaract;
    private JLabel labelNombreMant;
    private JLabel labelNombreProtocolo;
    private JPanel panelProtocolo;
    private JTable tablaProtocolos;
    private JTextField textoBuscar;
    private JTextField textoNombreCaract;
    private JTextField textoNombreMant;
    private JTextField textoNombreProtocolo;
    // End of variables declaration

    Protocolo pv = null;  // Protocolo Viejo
    /**
     * Together with pv, these lists describe what was stored for the protocol at click time;
     * botonModificar deletes every entry in them before inserting the current table rows.
     */
    Vector<Object> caracteristicasViejas = null;
    Vector<Object> mantenimientosViejos = null;
    /**
     * Incremented on each Nueva click for characteristics and reset to 0 on each protocol click;
     * used only to tell the placeholder names apart.
     */
    int numNuevaCaract = 0;  // variable para numerar las nuevas entradas
    /**
     * Same counter for the maintenance placeholder rows, reset at the same point.
     */
    int numNuevoMant = 0;  // variable para numerar las nuevas entradas
    boolean Cambios = false;  // Se ha cambiado alguna característica, mantenimiento
}
