/*
 * Edit window for the incident planning configuration, opened from a gestionIncidencias instance
 * it keeps. The constructor copies the stored configuration into the fields, or leaves them empty
 * when there is none. Guardar parses every field into a ConfiguracionBase, replaces the stored
 * configuration by deleting and inserting it, and asks gestionIncidencias to rebuild its table
 * before closing. Any parsing error shows a message and saves nothing.
 */
package interfaz.incidencia;

import basedatos.ConfiguracionIncidenciaBD;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Time;
import java.text.ParseException;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.text.MaskFormatter;

import negocio.ConfiguracionBase;

/**
 * Muestra y cambia la configuración del planning de incidencias: minutos de cada tramo, horas de
 * inicio y fin del día, precio de la hora y alerta. Al guardar, la tabla de incidencias de
 * gestionIncidencias se vuelve a construir con la nueva configuración.
 */
public class Configuracion extends JFrame {

	private static final long serialVersionUID = 5120984073417723958L;

	/**
	 * Window whose incident table is rebuilt after a save.
	 */
	gestionIncidencias gi;

	public Configuracion(gestionIncidencias g) {
		initComponents();
		gi = g;
		ConfiguracionBase cb = new ConfiguracionIncidenciaBD().obtenerConfiguracion();
		// Sin configuración guardada los campos quedan vacíos.
		if (cb != null) {
			// The combo isn't editable, so a stored rango other than 15, 30 or 60 is not found and
			// leaves the current selection.
			comboRango.setSelectedItem(String.valueOf(cb.getRango()));
			// Time.toString gives HH:MM:SS, so the first five characters fit the ##:## mask;
			// 08:30:00 becomes 08:30.
			textoInicio.setText(cb.getInicio().toString().substring(0, 5));
			textoFin.setText(cb.getFin().toString().substring(0, 5));
			textoPrecio.setText(String.valueOf(cb.getPrecio()));
			textoAlerta.setText(String.valueOf(cb.getAlerta()));
		}
	}

	private void initComponents() {

		labelRango = new JLabel();
		comboRango = new JComboBox();
		labelInicio = new JLabel();
		// The mask accepts only digits in the four positions, with the colon fixed.
		textoInicio = new JFormattedTextField(createFormatter("##:##"));
		labelFin = new JLabel();
		textoFin = new JFormattedTextField(createFormatter("##:##"));
		labelPrecio = new JLabel();
		textoPrecio = new JTextField();
		labelAlerta = new JLabel();
		textoAlerta = new JTextField();
		botonGuardar = new JButton();
		botonCerrar = new JButton();

		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setTitle("Configuración");

		labelRango.setText("Minutos de cada tramo:");
		// Only these three tramo lengths can be chosen; they are parsed back to int on save.
		comboRango.setModel(new DefaultComboBoxModel(new String[] { "15", "30", "60" }));

		labelInicio.setText("Hora de inicio (HH:MM):");

		labelFin.setText("Hora de fin (HH:MM):");

		labelPrecio.setText("Precio de la hora:");

		labelAlerta.setText("Alerta:");

		botonGuardar.setText("Guardar");
		botonGuardar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				botonGuardarActionPerformed(evt);
			}
		});

		botonCerrar.setText("Cerrar");
		botonCerrar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				dispose();
			}
		});

		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(
				layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
						.addContainerGap()
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addGroup(layout.createSequentialGroup()
										.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
												.addComponent(labelRango)
												.addComponent(labelInicio)
												.addComponent(labelFin)
												.addComponent(labelPrecio)
												.addComponent(labelAlerta))
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
												.addComponent(comboRango, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
												.addComponent(textoInicio, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
												.addComponent(textoFin, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
												.addComponent(textoPrecio, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
												.addComponent(textoAlerta, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)))
								.addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
										.addComponent(botonGuardar)
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(botonCerrar)))
						.addContainerGap())
				);
		layout.setVerticalGroup(
				layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
						.addContainerGap()
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(labelRango)
								.addComponent(comboRango, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(labelInicio)
								.addComponent(textoInicio, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(labelFin)
								.addComponent(textoFin, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(labelPrecio)
								.addComponent(textoPrecio, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(labelAlerta)
								.addComponent(textoAlerta, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addGap(18, 18, 18)
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(botonGuardar)
								.addComponent(botonCerrar))
						.addContainerGap())
				);

		pack();
	}

	/**
	 * Sustituye la configuración guardada por la de los campos y redibuja la tabla de incidencias
	 * de gestionIncidencias.
	 */
	private void botonGuardarActionPerformed(ActionEvent evt) {
		ConfiguracionBase cb;
		try {
			// ":00" is appended because Time.valueOf needs HH:MM:SS; 08:30 becomes 08:30:00.
			cb = new ConfiguracionBase(Integer.parseInt((String) comboRango.getSelectedItem()),
					Time.valueOf(textoInicio.getText() + ":00"), Time.valueOf(textoFin.getText() + ":00"),
					Double.parseDouble(textoPrecio.getText()), Integer.parseInt(textoAlerta.getText()));
		} catch (IllegalArgumentException e) {
			JOptionPane.showMessageDialog(this,
					"Datos no válidos. Use HH:MM para las horas, punto decimal en el precio y un número entero en la alerta.",
					"Configuración", JOptionPane.ERROR_MESSAGE);
			return;
		}
		ConfiguracionIncidenciaBD cbd = new ConfiguracionIncidenciaBD();
		// Delete then insert, so only the configuration just built stays stored.
		cbd.borrarConfiguracion();
		cbd.altaConfiguracion(cb);
		// Rebuild the incident table with the new configuration before this window closes.
		gi.tablaIncidencias();
		dispose();
	}

	/**
	 * Builds a MaskFormatter for the given mask; on ParseException it prints the message and
	 * returns null.
	 */
	protected MaskFormatter createFormatter(String s) {
		MaskFormatter formatter = null;
		try {
			formatter = new MaskFormatter(s);
		} catch (ParseException exc) {
			System.err.println("formatter is bad: " + exc.getMessage());
		}
		return formatter;
	}

	private JLabel labelRango;
	private JComboBox comboRango;
	private JLabel labelInicio;
	private JFormattedTextField textoInicio;
	private JLabel labelFin;
	private JFormattedTextField textoFin;
	private JLabel labelPrecio;
	private JTextField textoPrecio;
	private JLabel labelAlerta;
	private JTextField textoAlerta;
	private JButton botonGuardar;
	private JButton botonCerrar;
}
