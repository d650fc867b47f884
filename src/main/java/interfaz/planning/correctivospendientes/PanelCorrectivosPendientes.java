/*
 * Shows a tab listing Correctivo records in a table that can be switched between all, open, closed
 * and invoiced records. It can print the shown list to a PDF and open dialogs for the selected
 * record. The constructor builds the widgets, then reads the stored configuration to pick the
 * first list. Each filter button later reloads the same table through the shared lc and cobd
 * fields. jLabel1 holds the name of the current filter, and the print handler reads it for the
 * file name, so every path that reloads the table also sets that label. The three row actions are
 * shown only while the open list is loaded, and each reads the record number from column 0 of the
 * selected row.
 */
package interfaz.planning.correctivospendientes;

import basedatos.ConfiguracionBD;
import basedatos.CorrectivoBD;

import com.lowagie.text.Document;
import com.lowagie.text.PageSize;
import com.lowagie.text.pdf.PdfWriter;
import com.mysql.jdbc.Connection;

import interfaz.incidencia.gestionIncidencias;
import interfaz.instalaciones.VCorrectivos;
import interfaz.instalaciones.VMantenimiento;
import interfaz.utilidades.ListadoCorrectivos;
import interfaz.utilidades.TablaConfiguracionAPDF;
import interfaz.utilidades.TablaCorrectivosPendientesAPDF;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

import negocio.Configuracion;
import negocio.Correctivo;
import negocio.Fecha;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import utilidades.constantes.constantes;
import utilidades.log.AmiCYFlog;

public class PanelCorrectivosPendientes extends JPanel {
    private static final long serialVersionUID = -2819188775003125958L;
    private AmiCYFlog log = new AmiCYFlog();
    /**
     * Fills tablaCorrectivosPendientes: the two-argument prepararTabla call loads the full list,
     * and the three-argument call takes a Vector from cobd for the filtered lists.
     */
    ListadoCorrectivos lc = new ListadoCorrectivos();
    /**
     * Shared source for the three filtered lists; the row-action handlers create their own local
     * CorrectivoBD instead of using this one.
     */
    CorrectivoBD cobd = new CorrectivoBD();
    Fecha f = new Fecha();
    Connection con;
    Correctivo cor = null;
    VMantenimiento man = null;

    /**
     * initComponents must run first, because the table, scroll pane, label and buttons used below
     * are all created there.
     */
    public PanelCorrectivosPendientes() {
        initComponents();
        ConfiguracionBD cbd = new ConfiguracionBD();
        Configuracion c = null;
        c = cbd.cargarConfiguracion();
        jLabel1.setText(" " + c.getTipoCorrectivo());
        Vector<Object> v = null;
        // Only four exact, case-sensitive values are matched; any other stored type leaves the
        // table showing the four empty placeholder rows built in initComponents, while the label
        // still shows that type.
        if (c.getTipoCorrectivo().equals("Todos")) {
            lc.prepararTabla(tablaCorrectivosPendientes, this.jScrollPane1);
        } else if (c.getTipoCorrectivo().equals("Abiertos")) {
            v = cobd.listadoCorrectivosAbiertos();
            lc.prepararTabla(tablaCorrectivosPendientes, this.jScrollPane1, v);
        } else if (c.getTipoCorrectivo().equals("Cerrados")) {
            v = cobd.listadoCorrectivosCerrados();
            lc.prepararTabla(tablaCorrectivosPendientes, this.jScrollPane1, v);
        } else if (c.getTipoCorrectivo().equals("Facturados")) {
            v = cobd.listadoCorrectivosFacturados();
            lc.prepararTabla(tablaCorrectivosPendientes, this.jScrollPane1, v);
        }
        // The row actions start hidden even when the stored type is Abiertos; they appear only
        // after the Pendientes button is pressed.
        AsignarTecnicos.setVisible(false);
        botonModificarCorrectivo.setVisible(false);
        botonVerCorrectivo.setVisible(false);
    }

    /**
     * Builds and lays out every widget; the row handlers later parse column 0 of whatever model is
     * loaded as an integer record id.
     */
    private void initComponents() {
        jTabbedPane1 = new JTabbedPane();
        jPanel2 = new JPanel();
        panelCorrectivosPendientes = new JPanel();
        jScrollPane1 = new JScrollPane();
        tablaCorrectivosPendientes = new JTable();
        botonTodos = new JButton();
        botonAbiertos = new JButton();
        botonCerrados = new JButton();
        botonFacturados = new JButton();
        jButton1 = new JButton();
        jLabel1 = new JLabel();
        AsignarTecnicos = new JButton();
        botonVerCorrectivo = new JButton();
        botonModificarCorrectivo = new JButton();
        jPanel1 = new JPanel();

        this.jTabbedPane1.setBorder(BorderFactory.createLineBorder(constantes.BORDE_PESTANAS));

        panelCorrectivosPendientes.setBorder(BorderFactory.createTitledBorder(null, "Listado de Correctivos Pendientes", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Arial", 1, 12)));

        // Placeholder model with four empty rows; it stays on screen only if the constructor
        // matched none of the known types.
        tablaCorrectivosPendientes.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "N\u00famero", "Fecha Apertura", "Instalaci\u00f3n", "Cliente"
            }
        ));
        this.jScrollPane1.setViewportView(this.tablaCorrectivosPendientes);

        GroupLayout panelCorrectivosPendientesLayout = new GroupLayout(panelCorrectivosPendientes);
        panelCorrectivosPendientes.setLayout(panelCorrectivosPendientesLayout);
        // The scroll pane grows from a preferred size of 887 by 514 up to Short.MAX_VALUE, so the
        // table takes all spare space inside its titled panel.
        panelCorrectivosPendientesLayout.setHorizontalGroup(
            panelCorrectivosPendientesLayout.createParallelGroup(GroupLayout.LEADING)
            .add(panelCorrectivosPendientesLayout.createSequentialGroup()
                .addContainerGap()
                .add(this.jScrollPane1, GroupLayout.DEFAULT_SIZE, 887, Short.MAX_VALUE))
        );
        panelCorrectivosPendientesLayout.setVerticalGroup(
            panelCorrectivosPendientesLayout.createParallelGroup(GroupLayout.LEADING)
            .add(panelCorrectivosPendientesLayout.createSequentialGroup()
                .add(this.jScrollPane1, GroupLayout.DEFAULT_SIZE, 514, Short.MAX_VALUE)
                .addContainerGap())
        );

        botonTodos.setText("Todos");
        botonTodos.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                PanelCorrectivosPendientes.this.botonTodosActionPerformed(evt);
            }
        });

        // Labelled Pendientes but wired to the handler that loads listadoCorrectivosAbiertos.
        botonAbiertos.setText("Pendientes");
        botonAbiertos.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                PanelCorrectivosPendientes.this.botonAbiertosActionPerformed(evt);
            }
        });

        botonCerrados.setText("Cerrados");
        botonCerrados.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                PanelCorrectivosPendientes.this.botonCerradosActionPerformed(evt);
            }
        });

        botonFacturados.setText("Facturados");
        botonFacturados.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                PanelCorrectivosPendientes.this.botonFacturadosActionPerformed(evt);
            }
        });

        jButton1.setText("Imprimir");
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                PanelCorrectivosPendientes.this.jButton1ActionPerformed(evt);
            }
        });

        jLabel1.setEnabled(false);

        AsignarTecnicos.setText("Asignar Técnico");
        AsignarTecnicos.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                PanelCorrectivosPendientes.this.AsignarTecnicosActionPerformed(evt);
            }
        });

        botonVerCorrectivo.setText("Ver Correctivo");
        botonVerCorrectivo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                PanelCorrectivosPendientes.this.botonVerCorrectivoActionPerformed(evt);
            }
        });

        botonModificarCorrectivo.setText("Modificar Correctivo");
        botonModificarCorrectivo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                PanelCorrectivosPendientes.this.botonMOdificarCorrectivoActionPerformed(evt);
            }
        });

        GroupLayout jPanel2Layout = new GroupLayout(this.jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        // Top row: the four filter buttons on the left and Imprimir pushed right by a gap that
        // stretches from 514. Bottom row: the filter label at a fixed width of 41, then the three
        // row-action buttons and a fixed 283 trailing gap.
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(this.panelCorrectivosPendientes, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(GroupLayout.TRAILING, jPanel2Layout.createSequentialGroup()
                        .add(this.botonTodos)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(this.botonAbiertos)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(this.botonCerrados)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(this.botonFacturados)
                        .addPreferredGap(LayoutStyle.RELATED, 514, Short.MAX_VALUE)
                        .add(this.jButton1))
                    .add(GroupLayout.TRAILING, jPanel2Layout.createSequentialGroup()
                        .add(this.jLabel1, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(this.botonModificarCorrectivo)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(this.botonVerCorrectivo)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(this.AsignarTecnicos)
                        .add(283, 283, 283)))
                .addContainerGap())
        );
        // Vertically the top buttons share a baseline above the list panel, which is held at its
        // preferred height, and any spare height goes to the closing gap.
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel2Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(this.botonTodos)
                    .add(this.botonAbiertos)
                    .add(this.botonCerrados)
                    .add(this.botonFacturados)
                    .add(this.jButton1))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(this.panelCorrectivosPendientes, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(this.jLabel1, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)
                    .add(jPanel2Layout.createParallelGroup(GroupLayout.BASELINE)
                        .add(this.AsignarTecnicos)
                        .add(this.botonVerCorrectivo)
                        .add(this.botonModificarCorrectivo)))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        this.jTabbedPane1.addTab("Correctivos Pendientes", this.jPanel2);

        this.jTabbedPane1.setFont(constantes.FUENTE_PESTANAS);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The tabbed pane stretches horizontally from a preferred width of 940, while the vertical
        // group pins it at 663 and leaves any extra height empty below it.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .add(this.jTabbedPane1, GroupLayout.DEFAULT_SIZE, 940, Short.MAX_VALUE)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .add(this.jTabbedPane1, GroupLayout.PREFERRED_SIZE, 663, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }

    /**
     * Opens gestionIncidencias for the selected row, passing the Correctivo looked up by the id in
     * column 0 together with this panel.
     */
    private void AsignarTecnicosActionPerformed(ActionEvent evt) {
        // getSelectedRow returns -1 when nothing is selected; otherwise it is a view index, which
        // is what the getValueAt call below expects.
        if (this.tablaCorrectivosPendientes.getSelectedRow() != -1) {
            CorrectivoBD cobd = new CorrectivoBD();
            // Nothing here catches a NumberFormatException from Integer.parseInt, so a non-numeric
            // column 0 value leaves the listener with no dialog shown.
            Correctivo co = cobd.obtenerCorrectivoPorId(Integer.parseInt(tablaCorrectivosPendientes.getValueAt(
                    tablaCorrectivosPendientes.getSelectedRow(), 0).toString()));
            gestionIncidencias gi = new gestionIncidencias(co, this);
            gi.setVisible(true);
            this.validate();
            this.repaint();
        } else {
            JOptionPane.showMessageDialog(null, "Debe seleccionar un correctivo", "Aviso", JOptionPane.INFORMATION_MESSAGE);
        }
    }

    /**
     * Writes the shown table as an A4 PDF in the current working directory, then asks Windows to
     * open it. The document is opened only after PdfWriter.getInstance attaches the writer, and
     * before anything is added to it.
     */
    private void jButton1ActionPerformed(ActionEvent evt) {
        Document document = new Document(PageSize.A4);
        String nombreFichero = "";
        try {
            // The name joins the filter label and today's date, so the Pendientes list gives
            // "Listado Correctivos Pendientes Pendientes <date>.pdf". FileOutputStream overwrites
            // an existing file of that name.
            nombreFichero = "Listado Correctivos Pendientes " + this.jLabel1.getText() + " " + Fecha.fechaHoy().toStringConGuiones() + ".pdf";
            PdfWriter.getInstance(document, new FileOutputStream(nombreFichero));
            document.open();

            TablaConfiguracionAPDF tconfapdf = new TablaConfiguracionAPDF();
            // The configuration table is added first, so it heads the document above the
            // correctivos list.
            tconfapdf.imprimirTablaPDF(document);

            TablaCorrectivosPendientesAPDF tpapdf = new TablaCorrectivosPendientesAPDF();
            tpapdf.imprimirTablaPDF(document, this.tablaCorrectivosPendientes, this.jLabel1.getText());

        } catch (Exception ex) {
            // Any failure, from the writer, the file stream or either table printer, is printed,
            // logged and reported in an error dialog.
            ex.printStackTrace();
            System.err.println(ex.getMessage());
            log.warn(" ++++ Excepcion capturada en PanelCorrectivosPendientes.jButton1ActionPerformed(): " + ex.toString() + " ++++");
            document.close();
            JOptionPane.showMessageDialog(null, "No se pudo generar el PDF", "Aviso", JOptionPane.ERROR_MESSAGE);
            return;
        }
        // When writing fails part way, the catch closes the document, warns the user and returns
        // before the open step below.
        document.close();
        // Abre el PDF generado con la aplicación asociada en Windows
        try {
            // exec returns without waiting for the viewer. Passing the file name as its own array
            // element keeps the spaces in it from splitting the argument.
            Runtime.getRuntime().exec(new String[] {"rundll32", "url.dll,FileProtocolHandler", nombreFichero});
        } catch (IOException ioEx) {
            // Only a failure to launch the viewer is logged here; the PDF is already written and
            // closed, and no dialog is shown.
            ioEx.printStackTrace();
            log.warn(" ++++ Excepcion capturada en PanelCorrectivosPendientes.jButton1ActionPerformed(): " + ioEx.toString() + " ++++");
        }
    }

    /**
     * Loads the invoiced list and hides the row actions. An exception from the query or the table
     * setup is only logged, and the label keeps its previous text.
     */
    private void botonFacturadosActionPerformed(ActionEvent evt) {
        try {
            Vector<Object> v = null;
            v = cobd.listadoCorrectivosFacturados();
            lc.prepararTabla(tablaCorrectivosPendientes, this.jScrollPane1, v);
            jLabel1.setText("Facturados");
            AsignarTecnicos.setVisible(false);
            botonModificarCorrectivo.setVisible(false);
            botonVerCorrectivo.setVisible(false);
        } catch (Exception ex) {
            log.warn(" ++++ Excepcion capturada en PanelCorrectivosPendientes.botonFacturadosActionPerformed(): " + ex.toString() + " ++++ ");
        }
    }

    /**
     * Same flow as the Facturados handler, using the closed list and the label Cerrados.
     */
    private void botonCerradosActionPerformed(ActionEvent evt) {
        try {
            Vector<Object> v = null;
            v = cobd.listadoCorrectivosCerrados();
            lc.prepararTabla(tablaCorrectivosPendientes, this.jScrollPane1, v);
            jLabel1.setText("Cerrados");
            AsignarTecnicos.setVisible(false);
            botonModificarCorrectivo.setVisible(false);
            botonVerCorrectivo.setVisible(false);
        } catch (Exception ex) {
            log.warn(" ++++ Excepcion capturada en PanelCorrectivosPendientes.botonCerradosActionPerformed(): " + ex.toString() + " ++++ ");
        }
    }

    /**
     * The only filter that shows the three row actions, so assigning, viewing and modifying are
     * reachable only while this list is loaded. The label reads Pendientes, while the
     * constructor's matching configuration value is Abiertos.
     */
    private void botonAbiertosActionPerformed(ActionEvent evt) {
        try {
            Vector<Object> v = null;
            v = cobd.listadoCorrectivosAbiertos();
            lc.prepararTabla(tablaCorrectivosPendientes, this.jScrollPane1, v);
            jLabel1.setText("Pendientes");
            AsignarTecnicos.setVisible(true);
            botonModificarCorrectivo.setVisible(true);
            botonVerCorrectivo.setVisible(true);
        } catch (Exception ex) {
            log.warn(" ++++ Excepcion capturada en PanelCorrectivosPendientes.botonAbiertosActionPerformed(): " + ex.toString() + " ++++ ");
        }
    }

    /**
     * Uses the two-argument prepararTabla, which takes no Vector from cobd, and hides the row
     * actions like the other non-open filters.
     */
    private void botonTodosActionPerformed(ActionEvent evt) {
        try {
            lc.prepararTabla(tablaCorrectivosPendientes, this.jScrollPane1);
            jLabel1.setText("Todos");
            AsignarTecnicos.setVisible(false);
            botonModificarCorrectivo.setVisible(false);
            botonVerCorrectivo.setVisible(false);
        } catch (Exception ex) {
            log.warn(" ++++ Excepcion capturada en PanelCorrectivosPendientes.botonTodosActionPerformed(): " + ex.toString() + " ++++ ");
        }
    }

    public void actualizarTabla() {
        try {
            lc.prepararTabla(tablaCorrectivosPendientes, this.jScrollPane1);
            jLabel1.setText("Todos");
        } catch (Exception ex) {
            log.warn(" ++++ Excepcion capturada en PanelCorrectivosPendientes.actualizarTabla(): " + ex.toString() + " ++++ ");
        }
    }

    /**
     * Opens VCorrectivos in Ver mode with the record's installation id and null as the third
     * argument. Any exception here, including a failed parse or lookup, is caught and only logged.
     */
    private void botonVerCorrectivoActionPerformed(ActionEvent evt) {
        try {
            if (this.tablaCorrectivosPendientes.getSelectedRow() != -1) {
                CorrectivoBD cobd = new CorrectivoBD();
                Correctivo co = cobd.obtenerCorrectivoPorId(Integer.parseInt(tablaCorrectivosPendientes.getValueAt(
                        tablaCorrectivosPendientes.getSelectedRow(), 0).toString()));

                VCorrectivos vc = new VCorrectivos("Ver", co.getIdInstalacion(), null, co);
                vc.setVisible(true);
            } else {
                JOptionPane.showMessageDialog(null, "Debe seleccionar un correctivo", "Aviso", JOptionPane.INFORMATION_MESSAGE);
            }
        } catch (Exception ex) {
            log.warn(" ++++ Excepcion capturada en PanelCorrectivosPendientes.botonVerCorrectivoActionPerformed(): " + ex.toString() + " ++++ ");

        }
    }

    /**
     * Same lookup as the Ver handler, but it opens VCorrectivos in Modificación mode and has no
     * try block, so exceptions leave the listener.
     */
    private void botonMOdificarCorrectivoActionPerformed(ActionEvent evt) {
        if (this.tablaCorrectivosPendientes.getSelectedRow() != -1) {
            CorrectivoBD cobd = new CorrectivoBD();
            Correctivo co = cobd.obtenerCorrectivoPorId(Integer.parseInt(tablaCorrectivosPendientes.getValueAt(
                    tablaCorrectivosPendientes.getSelectedRow(), 0).toString()));

            VCorrectivos vc = new VCorrectivos("Modificación", co.getIdInstalacion(), null, co);
            vc.setVisible(true);
        } else {
            JOptionPane.showMessageDialog(null, "Debe seleccionar un correctivo", "Aviso", JOptionPane.INFORMATION_MESSAGE);
        }
    }

    /**
     * The setters below replace only the field; a component already added to a layout keeps being
     * shown.
     */
    public JPanel getJPanel1() {
        return this.jPanel1;
    }

    public void setJPanel1(JPanel jPanel1) {
        this.jPanel1 = jPanel1;
    }

    public JPanel getJPanel2() {
        return this.jPanel2;
    }

    public void setJPanel2(JPanel jPanel2) {
        this.jPanel2 = jPanel2;
    }

    public JTabbedPane getJTabbedPane1() {
        return this.jTabbedPane1;
    }

    public void setJTabbedPane1(JTabbedPane jTabbedPane1) {
        this.jTabbedPane1 = jTabbedPane1;
    }
    /**
     * Widget fields are assigned only in initComponents, so nothing may use them before the
     * constructor has called it.
     */
    private JButton AsignarTecnicos;
    private JButton botonAbiertos;
    private JButton botonCerrados;
    private JButton botonFacturados;
    private JButton botonModificarCorrectivo;
    private JButton botonTodos;
    private JButton botonVerCorrectivo;
    private JButton jButton1;
    private JLabel jLabel1;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JScrollPane jScrollPane1;
    private JTabbedPane jTabbedPane1;
    private JPanel panelCorrectivosPendientes;
    private JTable tablaCorrectivosPendientes;
}
