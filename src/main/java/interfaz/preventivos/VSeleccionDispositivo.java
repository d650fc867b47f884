/*
 * A Swing window that lets the user pick one measuring device from a list and passes it to a
 * maintenance window. The constructor builds the widgets, then fills the combo from the given
 * vector. Clicking the button stores the chosen item in the maintenance window's amsel field,
 * calls its AdquirirDatosdeDispositivo, and then closes this window.
 */
package interfaz.preventivos;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;

import interfaz.instalaciones.VMantenimiento;
import negocio.AparatoMedicion;

public class VSeleccionDispositivo extends JFrame {

	private static final long serialVersionUID = -3155070141607135467L;
	VMantenimiento ventanaMantenimiento;
	private JButton botonSeleccionar;
	private JComboBox comboDispositivos;
	private JLabel labeltit;

	/**
	 * Creates the form and fills the combo with the given devices.
	 * @param vam devices to choose from
	 * @param vMant window that receives the selected device
	 */
	public VSeleccionDispositivo(Vector<AparatoMedicion> vam, VMantenimiento vMant) {
		// Must run before cargarCombo, because comboDispositivos is created here and would still
		// be null otherwise.
		initComponents();
		ventanaMantenimiento = vMant;
		cargarCombo(comboDispositivos, vam);
		this.validate();
		this.repaint();
	}
	/**
	 * Adds the devices in vector order; the first one added becomes the selected item. An empty
	 * vector leaves the combo empty, and a null vector throws NullPointerException at size().
	 */
	public void cargarCombo(JComboBox combo,Vector<AparatoMedicion> vam)
	{	
		for(int i=0; i < vam.size(); i++)
		{
			combo.addItem(vam.get(i));
		}
	}

	private void initComponents() {

		labeltit = new JLabel();
		comboDispositivos = new JComboBox();
		botonSeleccionar = new JButton();

		// Closing the window without pressing the button disposes it and never calls the
		// maintenance window.
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

		labeltit.setFont(new java.awt.Font("Arial", 1, 12)); 
		labeltit.setText("Seleccione el dispositivo desde el cual se tomarán las mediciones:");

		botonSeleccionar.setText("Seleccionar");
		botonSeleccionar.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				botonSeleccionarActionPerformed(evt);
			}
		});

		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		// The combo has a fixed width of 451; the button stretches between gaps of 194 and 200.
		layout.setHorizontalGroup(
				layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
						.addContainerGap()
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addComponent(labeltit)
								.addComponent(comboDispositivos, GroupLayout.PREFERRED_SIZE, 451, GroupLayout.PREFERRED_SIZE))
								.addContainerGap(20, Short.MAX_VALUE))
								.addGroup(layout.createSequentialGroup()
										.addGap(194)
										.addComponent(botonSeleccionar, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
										.addGap(200))
				);
		layout.setVerticalGroup(
				layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
						.addContainerGap()
						.addComponent(labeltit)
						.addGap(18)
						.addComponent(comboDispositivos, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addGap(18, 18, 18)
						.addComponent(botonSeleccionar)
						.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				);

		// Sizes the frame to its components' preferred sizes, since no explicit size is set.
		pack();
	}

	private void botonSeleccionarActionPerformed(ActionEvent evt) {
		// amsel must be set before the call below reads it. With an empty combo, null is
		// assigned.
		ventanaMantenimiento.amsel= (AparatoMedicion)comboDispositivos.getSelectedItem(); 
		ventanaMantenimiento.AdquirirDatosdeDispositivo();
		// Runs after the acquisition call returns, so this window stays open while that call runs.
		dispose();
	}

}
