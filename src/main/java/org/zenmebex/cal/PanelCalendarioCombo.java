package org.zenmebex.cal;

import java.beans.PropertyChangeEvent;
import java.beans.VetoableChangeListener;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.welveno.fecha.Fecha;

/**
 * Calendario del diálogo de ComboCalendario. Al pulsar un día lo copia en fecha y en texto, y
 * cierra el diálogo.
 */
public class PanelCalendarioCombo extends PanelCalendario {

    private static final long serialVersionUID = 3675013285528917741L;

    public PanelCalendarioCombo(final Fecha fecha, final JTextField texto) {
        super(fecha);
        addVetoableChangeListener(new VetoableChangeListener() {
            public void vetoableChange(PropertyChangeEvent evt) {
                fecha.setDia(getFechaSeleccionada().getDia());
                fecha.setMes(getFechaSeleccionada().getMes());
                fecha.setAnyo(getFechaSeleccionada().getAnyo());
                texto.setText(fecha.toString());
                SwingUtilities.getWindowAncestor(PanelCalendarioCombo.this).dispose();
            }
        });
    }
}
