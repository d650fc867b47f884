package interfaz.instalaciones;

import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * Panel cuya tabla de correctivos refresca VCorrectivos tras guardar (PanelInstalaciones,
 * PanelCorrectivos).
 */
public interface PanelConCorrectivos {
	JTable getTablaCorrectivos();
	JScrollPane getJScrollPane2();
}
