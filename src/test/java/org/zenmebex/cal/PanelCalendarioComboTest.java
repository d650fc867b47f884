package org.zenmebex.cal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JTextField;

import org.junit.Test;
import org.welveno.fecha.Fecha;

/**
 * Calendario de ComboCalendario: al pulsar un día lo escribe en la Fecha y en el campo de texto,
 * y cierra su diálogo.
 */
public class PanelCalendarioComboTest {

	private JButton dia(Container c, String texto) {
		for (Component h : c.getComponents()) {
			if (h instanceof JButton && h.isVisible() && texto.equals(((JButton) h).getText())) {
				return (JButton) h;
			}
			if (h instanceof Container && dia((Container) h, texto) != null) {
				return dia((Container) h, texto);
			}
		}
		return null;
	}

	@Test
	public void elDiaPulsadoPasaALaFechaYAlTexto() {
		// Meses desde 0 en este constructor: 10 de febrero de 2027.
		Fecha fecha = new Fecha(10, 1, 2027);
		JTextField texto = new JTextField();
		JDialog dialogo = new JDialog();
		dialogo.add(new PanelCalendarioCombo(fecha, texto));
		dialogo.pack();

		dia(dialogo.getContentPane(), "15").doClick();

		assertEquals(15, fecha.getDia());
		assertEquals(2, fecha.getMes());
		assertEquals(2027, fecha.getAnyo());
		assertEquals("15/02/2027", texto.getText());
		assertFalse(dialogo.isDisplayable());
	}
}
