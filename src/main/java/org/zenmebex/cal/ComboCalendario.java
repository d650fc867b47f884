/*
 * Swing panel pairing a read-only date text field with a calendar icon; clicking the icon opens a
 * modal dialog holding PanelCalendarioCombo, which receives this panel's Fecha and text field.
 * When the dialog closes, aplicar notifies vetoable listeners and then, unless one vetoes, fires a
 * property change named seleccionado carrying the current Fecha. setFecha updates the date and its
 * text together, while both constructors leave the text blank.
 */
package org.zenmebex.cal;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.beans.VetoableChangeSupport;

import javax.swing.GroupLayout;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.LayoutStyle;

import org.welveno.fecha.Fecha;

public class ComboCalendario extends javax.swing.JPanel implements VetoableChangeListener {

    private static final long serialVersionUID = 7052553871877620813L;

    /** Creates new form ComboCalendario */
    public ComboCalendario() {

        // The text stays blank although a Fecha exists, so getTextoFecha returns an empty string
        // until setFecha or the dialog changes it.
        initComponents();
        fecha=new Fecha();
        textoFecha.setText("");
    }
    
        public ComboCalendario(Fecha fecha) {

        initComponents();
        // Builds a new Fecha from the argument's string form instead of keeping the caller's
        // object.
        this.fecha=new Fecha(fecha.toString());
        textoFecha.setText("");
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        textoFecha = new javax.swing.JTextField();
        jLabel1 = new javax.swing.JLabel();

        textoFecha.setEditable(false);

        jLabel1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/zenmebex/cal/img/calendario.png"))); // NOI18N
        jLabel1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jLabel1MouseClicked(evt);
            }
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                jLabel1MouseEntered(evt);
            }
            public void mouseExited(java.awt.event.MouseEvent evt) {
                jLabel1MouseExited(evt);
            }
        });

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The text field prefers 139 pixels and may grow; the icon prefers 20 pixels beside it.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(textoFecha, GroupLayout.DEFAULT_SIZE, 139, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel1, GroupLayout.DEFAULT_SIZE, 20, Short.MAX_VALUE)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jLabel1, GroupLayout.DEFAULT_SIZE, 20, Short.MAX_VALUE)
            .addComponent(textoFecha, GroupLayout.Alignment.TRAILING)
        );
    }// </editor-fold>//GEN-END:initComponents

    private void jLabel1MouseExited(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jLabel1MouseExited
        ((JComponent)evt.getSource()).setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }//GEN-LAST:event_jLabel1MouseExited

    private void jLabel1MouseEntered(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jLabel1MouseEntered
        ((JComponent)evt.getSource()).setCursor(new Cursor(Cursor.HAND_CURSOR));
    }//GEN-LAST:event_jLabel1MouseEntered

    private void jLabel1MouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jLabel1MouseClicked
        JDialog vcal=new JDialog();
        vcal.setTitle("Selecciona un dia...");
        // Being modal, setVisible(true) blocks until the dialog closes, so aplicar runs only
        // afterwards.
        vcal.setModal(true);
        vcal.setLayout(new BorderLayout());
        // The dialog gets this panel's own fecha and text field, not copies, so whatever it
        // changes on them is what aplicar reports.
        vcal.add(new PanelCalendarioCombo(this.fecha,this.textoFecha));
        vcal.setSize(311,300);
        vcal.setLocation(evt.getXOnScreen()-300, evt.getYOnScreen());
        vcal.setVisible(true);
        aplicar();
    }//GEN-LAST:event_jLabel1MouseClicked

    private void aplicar(){
        // A new Fecha serves as the old value of both events; listeners see fecha as the new
        // value.
        Fecha tmp = new Fecha(1,1,1000);
        try{
        // A veto throws PropertyVetoException; the trace is printed and the ordinary property
        // change is skipped.
        vetos.fireVetoableChange("seleccionado", tmp,fecha);
        }catch(PropertyVetoException ex){
            ex.printStackTrace();
            return;
        }
        firePropertyChange("seleccionado", tmp,fecha);
    }
    /**
     * accede al contenido de la fecha de la etiqueta 10-02-2008
     * @return
     */
    public String getTextoFecha(){
        return textoFecha.getText();
    }

    /**
     * accede al contenido de la fecha de la etiqueta como fecha 10 2 2008
     * @return
     */
    public Fecha getFecha() {
        return fecha;
    }
    /**
     * setea el contenido de la fecha de la etiqueta como cadena 10-02-2008
     * @param fecha
     */
    public void setFecha(Fecha fecha) {
        this.fecha = fecha;
        // Unlike the constructors this fills the text from fecha.toString(), so a null fecha
        // throws here; no change event is fired.
        textoFecha.setText(fecha.toString());
    }
    /**
     * Only vetoable listeners go to vetos; ordinary ones register through JComponent's
     * addPropertyChangeListener.
     */
    public void addVetoableChangeListener(VetoableChangeListener l) {
        vetos.addVetoableChangeListener(l);
    }
    public void removeVetoableChangeListener(VetoableChangeListener l) {
        vetos.removeVetoableChangeListener(l);
    }
    /**
     * The empty body accepts every change and never throws.
     */
    public void vetoableChange(PropertyChangeEvent evt) throws PropertyVetoException {
    }


    // <editor-fold defaultstate="collapsed" desc=" Declaracion de variables ">
    private javax.swing.JLabel jLabel1;
    private javax.swing.JTextField textoFecha;
    private Fecha fecha;
    // End of variables declaration//GEN-END:variables
    // </editor-fold>
    private VetoableChangeSupport vetos=new VetoableChangeSupport(this);
}
