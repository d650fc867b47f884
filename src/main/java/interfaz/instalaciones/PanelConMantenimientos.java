package interfaz.instalaciones;

import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * Panel cuya tabla de mantenimientos refresca VMantenimiento tras guardar (PanelInstalaciones,
 * PanelPreventivos).
 */
public interface PanelConMantenimientos {
	JTable getTablaMantenimientos();
	JScrollPane getJScrollPane4();
}
