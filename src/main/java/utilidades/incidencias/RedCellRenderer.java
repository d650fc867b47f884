package utilidades.incidencias;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import negocio.Tecnico;

import utilidades.constantes.constantes;

/**
 * Clase que se encarga de pintar la tabla por técnicos. Si ese técnico no ha
 * sido asignado al total de horas que tenia que asignar, la fila donde figure
 * cada busqueda aparecerá en rojo.
 * 
 */
public class RedCellRenderer extends DefaultTableCellRenderer {

	private static final long serialVersionUID = 4598952486879777231L;

	private double totales;

	private double asignadas;

	private Tecnico tec;

	/**
	 * The totals are compared as exact doubles.
	 */
	public RedCellRenderer(double horast, double horasa, Tecnico t) {
		this.totales = horast;
		this.asignadas = horasa;
		this.tec = t;
	}

	/**
	 * When the total and assigned hours differ and the technician is not "Defecto", rows with an
	 * empty column 1 are green and the rest red. Otherwise every row is red. Selected rows use the
	 * strong shade with white text.
	 */
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		// Called first so its defaults are overridden by the colours set below. Every branch sets
		// both colours because the renderer is reused.
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus,
				row, column);

		if (totales != asignadas && !tec.getNombreTecnico().equals("Defecto")) {

			// Column 1 must hold a non-null value.
			if (table.getValueAt(row, 1).toString().equals("")) {

				setForeground(Color.BLACK);
				setBackground(constantes.VERDE_CLARO);

				if (isSelected) {
					setForeground(Color.WHITE);
					setBackground(Color.GREEN);
				}
			}
			if (!table.getValueAt(row, 1).toString().equals("")) {

				setForeground(Color.BLACK);
				setBackground(constantes.ROJO_CLARO);

				if (isSelected) {
					setForeground(Color.WHITE);
					setBackground(Color.RED);
				}

			}
		} else {

			setForeground(Color.BLACK);
			setBackground(constantes.ROJO_CLARO);

			if (isSelected) {
				setForeground(Color.WHITE);
				setBackground(Color.RED);
			}
		}
		return this;
	}
}
