package interfaz.clientes;

import interfaz.instalaciones.PanelInstalaciones;

import javax.swing.JScrollPane;
import javax.swing.JTable;

import negocio.Cliente;

/**
 * Ventana con las instalaciones de un cliente. Muestra el panel de instalaciones con las de ese
 * cliente y sus pestañas de correctivos, máquinas, informes y certificados.
 */
public class PanelInstalaciones2 extends javax.swing.JFrame {

    private static final long serialVersionUID = 7355210682417230514L;

    /**
     * Constructor de la ventana con las instalaciones del cliente
     * @param c Cliente cuyas instalaciones se muestran
     */
    public PanelInstalaciones2(Cliente c) {
        panelInstalaciones = new PanelInstalaciones(c);
        initComponents();
        this.setTitle("Instalaciones del cliente " + c.getNombreCliente());
    }

    private void initComponents() {

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        // The preferred size leaves room for the tabs, which the panel shows only after an
        // installation is clicked, so pack() sizes the window for them as well.
        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(panelInstalaciones, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 1030, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(panelInstalaciones, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 750, Short.MAX_VALUE)
        );

        pack();
    }

    /**
     * Método que devuelve la tabla de las instalaciones del cliente
     * @return JTable
     */
    public JTable getTablaInstalaciones() {
        return panelInstalaciones.getTablaInstalaciones();
    }

    /**
     * Método que devuelve el Scroll de la tabla de las instalaciones del cliente
     * @return JScrollPane
     */
    public JScrollPane getJScrollPane1() {
        return panelInstalaciones.getJScrollPane1();
    }

    private PanelInstalaciones panelInstalaciones;
}
