/*
 * Builds a tab that lists the installations whose contract is close to its end and can export that
 * same list to PDF. The constructor reads the warning-day count from the stored configuration and
 * shows it in the heading label. It then fetches the matching installations through InstalacionBD
 * and hands them to ListadoInstalaciones to fill the table. The fetched Vector and the day count
 * stay in fields, so the print button writes exactly the rows loaded when the panel was built, not
 * a new query. No method in the class reloads the list, so new data needs a new panel.
 */
package interfaz.planning.expirados;

import basedatos.ConfiguracionBD;
import basedatos.InstalacionBD;

import com.lowagie.text.Document;
import com.lowagie.text.PageSize;
import com.lowagie.text.pdf.PdfWriter;

import interfaz.utilidades.ListadoInstalaciones;
import interfaz.utilidades.TablaConfiguracionAPDF;
import interfaz.utilidades.TablaExpiradosAPDF;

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
import negocio.Fecha;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import utilidades.constantes.constantes;
import utilidades.log.AmiCYFlog;

/**
 * Planning › Contratos Expirados: instalaciones cuyo contrato termina entre hoy y los días de
 * aviso de Configuración › Alarmas.
 */
public class PanelContratosExpirados extends JPanel {
    private static final long serialVersionUID = 5719243846012877133L;
    private AmiCYFlog log = new AmiCYFlog();
    /**
     * Días de aviso leídos de la configuración al crear el panel.
     */
    private int dias;
    /**
     * Instalaciones listadas; las mismas se imprimen en el PDF.
     */
    private Vector<Object> v = null;

    public PanelContratosExpirados() {
        // initComponents has to run first because it creates jLabel1, tablaExpirados and
        // jScrollPane1, which the next lines write into; any earlier use of them would hit null
        // fields.
        initComponents();
        ConfiguracionBD cbd = new ConfiguracionBD();
        Configuracion c = null;
        c = cbd.cargarConfiguracion();
        // One value drives three things: the heading text, the query window passed to
        // listadoInstalacionesExpirados and the PDF subtitle built in
        // botonImprimirActionPerformed.
        dias = c.getDiasContrato();
        jLabel1.setText("Contratos que expiran en los próximos " + dias + " días");
        InstalacionBD ibd = new InstalacionBD();
        // The result is kept in v rather than in a local so the print handler can reuse it; with
        // dias = 30 the PDF subtitle later reads "30 días" for these same rows.
        v = ibd.listadoInstalacionesExpirados(dias);
        ListadoInstalaciones li = new ListadoInstalaciones();
        // The model set in initComponents holds only four empty rows under the six column headers;
        // the real rows reach the table through this call with v.
        li.prepararTablaExpirados(tablaExpirados, this.jScrollPane1, v);
    }

    /**
     * Nests the components as tab pane → jPanel1 → (label and print button row, then the titled
     * panelExpirados with the scrolled table), each level laid out with its own GroupLayout.
     */
    private void initComponents() {
        jTabbedPane1 = new JTabbedPane();
        jPanel1 = new JPanel();
        panelExpirados = new JPanel();
        jScrollPane1 = new JScrollPane();
        tablaExpirados = new JTable();
        jLabel1 = new JLabel();
        botonImprimir = new JButton();

        this.jTabbedPane1.setBorder(BorderFactory.createLineBorder(constantes.BORDE_PESTANAS));

        panelExpirados.setBorder(BorderFactory.createTitledBorder(null, "Listado de Contratos Expirados", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Arial", 1, 12)));

        tablaExpirados.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null, null, null},
                {null, null, null, null, null, null},
                {null, null, null, null, null, null},
                {null, null, null, null, null, null}
            },
            new String [] {
                "Instalaci\u00f3n", "Cliente", "N\u00ba Cuenta", "Tel\u00e9fono", "Fecha Alta", "Fecha Contrato"
            }
        ));
        // Column drag is turned off so the on-screen columns keep the model order the listing
        // fills.
        tablaExpirados.getTableHeader().setReorderingAllowed(false);
        this.jScrollPane1.setViewportView(this.tablaExpirados);

        GroupLayout panelExpiradosLayout = new GroupLayout(panelExpirados);
        panelExpirados.setLayout(panelExpiradosLayout);
        // The scroll pane starts at 887 px wide and may stretch up to Short.MAX_VALUE as the
        // window grows.
        panelExpiradosLayout.setHorizontalGroup(
            panelExpiradosLayout.createParallelGroup(GroupLayout.LEADING)
            .add(panelExpiradosLayout.createSequentialGroup()
                .addContainerGap()
                .add(this.jScrollPane1, GroupLayout.DEFAULT_SIZE, 887, Short.MAX_VALUE))
        );
        panelExpiradosLayout.setVerticalGroup(
            panelExpiradosLayout.createParallelGroup(GroupLayout.LEADING)
            .add(panelExpiradosLayout.createSequentialGroup()
                .add(this.jScrollPane1, GroupLayout.DEFAULT_SIZE, 514, Short.MAX_VALUE)
                .addContainerGap())
        );

        jLabel1.setFont(new Font("Arial", 1, 12));

        botonImprimir.setText("Imprimir");
        // The anonymous listener only forwards to the private handler through the outer instance.
        botonImprimir.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                PanelContratosExpirados.this.botonImprimirActionPerformed(evt);
            }
        });

        GroupLayout jPanel1Layout = new GroupLayout(this.jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // The label and button share one row; the related gap between them, at least 514 px and
        // stretchable, pushes the button to the right edge.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(this.panelExpirados, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(jPanel1Layout.createSequentialGroup()
                        .add(this.jLabel1)
                        .addPreferredGap(LayoutStyle.RELATED, 514, Short.MAX_VALUE)
                        .add(this.botonImprimir)))
                .addContainerGap())
        );
        // BASELINE lines up the text of the label with the text of the button.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(this.jLabel1)
                    .add(this.botonImprimir))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(this.panelExpirados, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        this.jTabbedPane1.addTab("Contratos Expirados", this.jPanel1);

        this.jTabbedPane1.setFont(constantes.FUENTE_PESTANAS);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .add(this.jTabbedPane1, GroupLayout.DEFAULT_SIZE, 940, Short.MAX_VALUE)
                .addContainerGap())
        );
        // The tab pane keeps a fixed preferred height of 663 px, and the container gap below
        // absorbs any extra height.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .add(this.jTabbedPane1, GroupLayout.PREFERRED_SIZE, 663, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }

    /**
     * Escribe la tabla de configuración y la de contratos expirados en un PDF del directorio de
     * trabajo y lo abre con la aplicación asociada.
     */
    private void botonImprimirActionPerformed(ActionEvent evt) {
        Document document = new Document(PageSize.A4);
        String nombreFichero = "";
        try {
            // The name holds only today's date and no path, so the file lands in the working
            // directory and a second print on the same day reuses the same name.
            nombreFichero = "Listado Contratos Expirados " + Fecha.fechaHoy().toStringConGuiones() + ".pdf";
            // The writer must be attached to the document before open(); from then on the content
            // goes to the file stream.
            PdfWriter.getInstance(document, new FileOutputStream(nombreFichero));
            document.open();

            TablaConfiguracionAPDF tconfapdf = new TablaConfiguracionAPDF();
            // The configuration table is written first, so it appears above the listing in the
            // PDF.
            tconfapdf.imprimirTablaPDF(document);

            TablaExpiradosAPDF teapdf = new TablaExpiradosAPDF();
            // Passes the Vector loaded in the constructor and the subtitle text; for dias = 15 the
            // text is "15 días".
            teapdf.imprimirTablaPDF(document, v, dias + " días");

        } catch (Exception ex) {
            ex.printStackTrace();
            System.err.println(ex.getMessage());
            log.warn(" ++++ Excepcion capturada en PanelContratosExpirados.botonImprimirActionPerformed(): " + ex.toString() + " ++++");
            // The failure may happen before open(), for example while creating the output stream,
            // so close is called only when the document was actually opened.
            if (document.isOpen()) {
                document.close();
            }
            JOptionPane.showMessageDialog(this, "No se pudo generar el fichero PDF: " + ex.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
            // Returning here skips the viewer launch, since no complete file exists.
            return;
        }
        // Closing finishes and flushes the PDF; it must come before the viewer reads the file.
        document.close();
        // Abre el PDF generado con la aplicación asociada en Windows
        try {
            // A failed launch is only logged, with no dialog, because the PDF was already written.
            Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler " + nombreFichero);
        } catch (IOException ioEx) {
            ioEx.printStackTrace();
            log.warn(" ++++ Excepcion capturada en PanelContratosExpirados.botonImprimirActionPerformed(): " + ioEx.toString() + " ++++");
        }
    }

    private JButton botonImprimir;
    private JLabel jLabel1;
    private JPanel jPanel1;
    private JScrollPane jScrollPane1;
    private JTabbedPane jTabbedPane1;
    private JPanel panelExpirados;
    private JTable tablaExpirados;
}
