/*
 * Exercises the PanelCalcEficiencia calculators without a database. Fields are filled by name with
 * escribir, the calculate buttons are pressed with pulsar, and the result labels are read back as
 * text. Each test gets its own panel from the field initialiser.
 */
package interfaz.eficiencia;

import static interfaz.AyudaPruebas.campo;
import static interfaz.AyudaPruebas.escribir;
import static interfaz.AyudaPruebas.pulsar;
import static org.junit.Assert.assertEquals;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

import interfaz.AyudaPruebas;

import org.junit.Test;

/**
 * Calculadoras de eficiencia (sin base de datos). Las fórmulas: COP = capacidad / consumo;
 * COP por el lado del aire = (caudal·60·c·ρ·(Te−Ts) + 539·litros·60/minutos) / (860·kW); consumo
 * de combustible = kW·860·grados día·horas / (Ti−Te) / (rendimiento·poder calorífico), con 9300
 * para gas natural y 10000 para gasóleo; potencia útil = caudal·poder·rendimiento/100, con 10700 y
 * 10000.
 */
public class PanelCalcEficienciaTest {

	private PanelCalcEficiencia p = new PanelCalcEficiencia();

	/**
	 * Returns the text of the result label with that field name.
	 */
	private String resultado(String etiqueta) throws Exception {
		return ((JLabel) campo(p, etiqueta)).getText();
	}

	@Test
	public void copDesdeAparatoYCampoVacioRechazado() throws Exception {
		// Created before the click that shows the warning. contestados must then count exactly one
		// answered dialog.
		AyudaPruebas.Respondedor aviso = new AyudaPruebas.Respondedor(JOptionPane.OK_OPTION);
		pulsar(p, "BotonCalcular1");
		aviso.interrupt();
		assertEquals("Rellene todos los campos", 1, aviso.contestados);
		assertEquals("", resultado("LabelRes1"));

		escribir(p, "Text1_1", "12.6");
		escribir(p, "Text1_2", "3.5");
		pulsar(p, "BotonCalcular1");
		// 12.6 / 3.5 = 3.6.
		assertEquals("3.6", resultado("LabelRes1"));

		// una coma decimal avisa y no deja el resultado anterior
		aviso = new AyudaPruebas.Respondedor(JOptionPane.OK_OPTION);
		escribir(p, "Text1_1", "12,6");
		pulsar(p, "BotonCalcular1");
		aviso.interrupt();
		assertEquals("Introduzca solo valores numéricos", 1, aviso.contestados);
		// The invalid input also clears the 3.6 left by the previous calculation.
		assertEquals("", resultado("LabelRes1"));
	}

	@Test
	public void formulasDeLasOtrasCalculadoras() throws Exception {
		String[][] aire = { { "Text2_1", "20" }, { "Text2_2", "26" }, { "Text2_3", "15" }, { "Text2_4", "0.24" }, { "Text2_5", "1.2" },
				{ "Text2_7", "2.5" }, { "Text2_8", "0.5" }, { "Text2_9", "15" } };
		for (String[] c : aire) {
			escribir(p, c[0], c[1]);
		}
		// The terms are 20·60·0.24·1.2·(26−15) = 3801.6, 539·0.5·60/15 = 1078 and 860·2.5 = 2150.
		pulsar(p, "BotonCalcular2");
		// (3801.6 + 1078) / 2150 = 2.2696
		assertEquals("2.27", resultado("LabelRes2"));

		// With these values, 100·860·1500·12 / (20−0) = 77400000 before dividing by rendimiento
		// and poder calorífico.
		String[][] combustible = { { "Text3_1", "100" }, { "Text3_2", "1500" }, { "Text3_3", "20" }, { "Text3_4", "0" }, { "Text3_5", "12" },
				{ "Text3_6", "90" } };
		for (String[] c : combustible) {
			escribir(p, c[0], c[1]);
		}
		pulsar(p, "BotonCalcular3");
		// 77400000 / (0.9·9300)
		assertEquals("9247.31", resultado("LabelRes3"));
		((JComboBox) campo(p, "Combo3_1")).setSelectedItem("Gasoleo");
		// Switching the fuel clears the previous result and changes the title to kilograms.
		assertEquals("", resultado("LabelRes3"));
		assertEquals("Consumo [kgrs]", resultado("LabelTitRes3"));
		pulsar(p, "BotonCalcular3");
		// 77400000 / (0.9·10000) = 8600.
		assertEquals("8600", resultado("LabelRes3"));

		escribir(p, "Text4_1", "12");
		escribir(p, "Text4_2", "92");
		pulsar(p, "BotonCalcular4");
		// 12·10700·92/100 = 118128. With gasóleo it becomes 12·10000·92/100 = 110400.
		assertEquals("118128", resultado("LabelRes4"));
		((JComboBox) campo(p, "Combo4_1")).setSelectedItem("Gasoleo");
		pulsar(p, "BotonCalcular4");
		assertEquals("110400", resultado("LabelRes4"));
	}
}
