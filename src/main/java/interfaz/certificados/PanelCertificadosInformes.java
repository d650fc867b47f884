/*
 * Window for one instalación that groups its certificados de mantenimiento and its informes. The
 * constructor stores the instalación and has ListadoCertificados fill the table with its
 * certificates; the table and its scroll pane are then passed to VCertificado_nuevo for both new
 * and existing certificates. The Ficha Técnica button looks up the stored ficha to decide between
 * alta and viewing it, and Solicitud de Servicio hands the instalación to SolicitudServicioAPDF.
 */
package interfaz.certificados;

import basedatos.CertificadoBD;
import basedatos.FichaTecnicaBD;

import com.l2fprod.util.WindowUtils;

import interfaz.utilidades.ListadoCertificados;
import interfaz.utilidades.SolicitudServicioAPDF;

import negocio.Certificado;
import negocio.FichaTecnica;
import negocio.Instalacion;

/**
 * Ventana con los certificados e informes de una instalación: listado de sus certificados de
 * mantenimiento (alta, ver, modificar e imprimir), su ficha técnica y su solicitud de servicio.
 */
public class PanelCertificadosInformes extends javax.swing.JFrame {

    private static final long serialVersionUID = -2268034157309451186L;
    /**
     * Set once by the constructor; all four button handlers read its data from here.
     */
    Instalacion instalacion = null;

    /**
     * Constructor de la ventana de certificados e informes
     * @param i Instalación de la que se muestran los certificados e informes
     */
    public PanelCertificadosInformes(Instalacion i) {
        initComponents();
        this.instalacion = i;
        this.setTitle("Certificados e Informes");
        // The instalación name is shown in quotes after the generic title text set in
        // initComponents.
        labelTit.setText("Certificados e Informes de la Instalación \"" + i.getNombreInstalacion() + "\"");
        ListadoCertificados lc = new ListadoCertificados();
        // The table is filled only with certificates of this instalación's id; the scroll pane
        // goes along with the table.
        lc.prepararTabla(tablaCertificados, jScrollPane1, i.getIdInstalacion());
    }

    private void initComponents() {

        labelTit = new javax.swing.JLabel();
        panelCertificados = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tablaCertificados = new javax.swing.JTable();
        botonNuevoCertificado = new javax.swing.JButton();
        botonVerCertificado = new javax.swing.JButton();
        panelInformes = new javax.swing.JPanel();
        botonFichaTecnica = new javax.swing.JButton();
        botonSolicitudServicio = new javax.swing.JButton();

        // Closing disposes only this window, leaving the rest of the program open.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        // Title in bold Arial 18 (style 1 is bold), blue and centred.
        labelTit.setFont(new java.awt.Font("Arial", 1, 18));
        labelTit.setForeground(new java.awt.Color(0, 102, 204));
        labelTit.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        labelTit.setText("Certificados e Informes de la Instalación");

        panelCertificados.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Certificados de Mantenimiento", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Arial", 1, 12), new java.awt.Color(0, 0, 0)));

        // Columns can't be reordered, so view column 0 is always the certificate number read by
        // botonVerCertificado.
        tablaCertificados.getTableHeader().setReorderingAllowed(false);
        jScrollPane1.setViewportView(tablaCertificados);

        botonNuevoCertificado.setText("Nuevo");
        botonNuevoCertificado.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonNuevoCertificadoActionPerformed(evt);
            }
        });

        // One button both opens and prints; printing is done from the opened certificate window.
        botonVerCertificado.setText("Ver / Imprimir");
        botonVerCertificado.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonVerCertificadoActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout panelCertificadosLayout = new javax.swing.GroupLayout(panelCertificados);
        panelCertificados.setLayout(panelCertificadosLayout);
        panelCertificadosLayout.setHorizontalGroup(
            panelCertificadosLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelCertificadosLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelCertificadosLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 560, Short.MAX_VALUE)
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, panelCertificadosLayout.createSequentialGroup()
                        .addComponent(botonVerCertificado)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(botonNuevoCertificado)))
                .addContainerGap())
        );
        // The table area grows with the window while the buttons keep their size below it.
        panelCertificadosLayout.setVerticalGroup(
            panelCertificadosLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelCertificadosLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 180, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(panelCertificadosLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(botonNuevoCertificado)
                    .addComponent(botonVerCertificado))
                .addContainerGap())
        );

        // The informes panel holds two buttons that act on the whole instalación rather than on a
        // selected certificate.
        panelInformes.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Informes", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Arial", 1, 12), new java.awt.Color(0, 0, 0)));

        botonFichaTecnica.setText("Ficha Técnica");
        botonFichaTecnica.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonFichaTecnicaActionPerformed(evt);
            }
        });

        botonSolicitudServicio.setText("Solicitud de Servicio");
        botonSolicitudServicio.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonSolicitudServicioActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout panelInformesLayout = new javax.swing.GroupLayout(panelInformes);
        panelInformes.setLayout(panelInformesLayout);
        panelInformesLayout.setHorizontalGroup(
            panelInformesLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelInformesLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(botonFichaTecnica)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(botonSolicitudServicio)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        panelInformesLayout.setVerticalGroup(
            panelInformesLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelInformesLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelInformesLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(botonFichaTecnica)
                    .addComponent(botonSolicitudServicio))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(labelTit, javax.swing.GroupLayout.DEFAULT_SIZE, 600, Short.MAX_VALUE)
                    .addComponent(panelCertificados, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(panelInformes, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        // The certificates panel takes the extra height, while panelInformes stays at its
        // preferred height.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(labelTit)
                .addGap(18, 18, 18)
                .addComponent(panelCertificados, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(panelInformes, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        pack();
    }

    /**
     * Abre la ventana de alta de un certificado de la instalación; al guardarlo se recarga el
     * listado de certificados.
     */
    private void botonNuevoCertificadoActionPerformed(java.awt.event.ActionEvent evt) {
        // Alta mode with a null certificate; the table and scroll pane are passed so the new
        // window can refresh this listing.
        VCertificado_nuevo vc = new VCertificado_nuevo("Alta", instalacion, null, tablaCertificados, jScrollPane1);
        WindowUtils.centerOnScreen(vc);
        vc.setVisible(true);
    }

    /**
     * Abre el certificado seleccionado (por su número, columna 0), desde donde se modifica o se
     * imprime. Sin fila seleccionada no hace nada.
     */
    private void botonVerCertificadoActionPerformed(java.awt.event.ActionEvent evt) {
        // Without a selected row the button does nothing.
        if (tablaCertificados.getSelectedRow() != -1) {
            CertificadoBD cbd = new CertificadoBD();
            // Column 0 of the selected row is turned into a String and used as the key to load the
            // certificate.
            Certificado c = cbd.obtenerCertificado(tablaCertificados.getValueAt(tablaCertificados.getSelectedRow(), 0).toString());
            // Same window class as alta, in Ver mode with the loaded certificate.
            VCertificado_nuevo vc = new VCertificado_nuevo("Ver", instalacion, c, tablaCertificados, jScrollPane1);
            WindowUtils.centerOnScreen(vc);
            vc.setVisible(true);
        }
    }

    /**
     * Abre la ficha técnica de la instalación: en alta si aún no tiene, y si no para verla,
     * modificarla e imprimirla.
     */
    private void botonFichaTecnicaActionPerformed(java.awt.event.ActionEvent evt) {
        FichaTecnicaBD ftbd = new FichaTecnicaBD();
        // A null result means the instalación has no ficha técnica stored yet.
        FichaTecnica ft = ftbd.obtenerFichaTecnicaporIdIstalacion(instalacion.getIdInstalacion());
        // Null ficha opens in Alta with a null ficha; otherwise Ver with the stored one.
        VFichaTecnica vft = new VFichaTecnica(ft == null ? "Alta" : "Ver", instalacion, ft);
        WindowUtils.centerOnScreen(vft);
        vft.setVisible(true);
    }

    /**
     * Genera y abre el PDF de la solicitud de servicio de la instalación.
     */
    private void botonSolicitudServicioActionPerformed(java.awt.event.ActionEvent evt) {
        SolicitudServicioAPDF ssapdf = new SolicitudServicioAPDF();
        // The whole instalación is passed; the PDF content is built from it by
        // SolicitudServicioAPDF.
        ssapdf.imprimirPDF(instalacion);
    }

    private javax.swing.JButton botonFichaTecnica;
    private javax.swing.JButton botonNuevoCertificado;
    private javax.swing.JButton botonSolicitudServicio;
    private javax.swing.JButton botonVerCertificado;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JLabel labelTit;
    private javax.swing.JPanel panelCertificados;
    private javax.swing.JPanel panelInformes;
    private javax.swing.JTable tablaCertificados;
}
