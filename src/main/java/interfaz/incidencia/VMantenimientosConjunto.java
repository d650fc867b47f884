package interfaz.incidencia;

import interfaz.instalaciones.VCorrectivos;
import interfaz.instalaciones.VMantenimiento;
import interfaz.utilidades.ListadoPreventivosCorrectivos;

import java.util.Vector;

import negocio.Correctivo;

import utilidades.log.AmiCYFlog;

/**
 * Ver los preventivos y correctivos juntos de una incidencia
 *
 */
public class VMantenimientosConjunto extends javax.swing.JFrame {

	private static final long serialVersionUID = 3817523442585797638L;
	private AmiCYFlog log = new AmiCYFlog();
	
	/** Constructor de la clase. */
	public VMantenimientosConjunto() {
		// This constructor never calls initComponents, so every component field stays null and the
		// handlers cannot run; only the four-argument constructor gives a usable window.
		log.info("+++++++++++++++ Entra en VMantenimientosConjunto sin parametros");
	}

	/**
	 * Constructor y método que carga el formulario. Antes de llamar al
	 * constructor debe guardar en Vectores (el de tipo Prev contiene explicación):
	 * &nbsp;&nbsp;-El conjunto de correctivos y <br>
	 * &nbsp;&nbsp;-El conjunto de preventivos.
	 * 
	 * @param VCor Vector correctivos de la incidencia
	 * @param VPrev Vector preventivos de la incidencia
	 * @param instal Instalación de la que se están obteniendo los datos
	 * @param client Cliente al que pertenece la instalación
	 */
	public VMantenimientosConjunto(Vector<Object> VCor, Vector<Object> VPrev, String instal, int client) {
		log.info("+++++++++++++++ Entra en VMantenimientosConjunto con parametros");
		// initComponents must run first: the scroll panes, buttons and tables it creates are
		// hidden and filled in the next lines and would still be null before it.
		initComponents();
		// The caller's vectors are kept by reference, not copied, because the "Ver" handlers index
		// them by the selected table row.
		correctivos = VCor;
		preventivos = VPrev;
		// Both sections start hidden. Each is shown only when its vector is non-null and
		// non-empty, so with both empty the frame shows just the titled panel.
		jScrollPane1.setVisible(false);
		jScrollPane2.setVisible(false);
		// The buttons stay hidden until a row is clicked, so a "Ver" handler normally runs with
		// the row chosen by that click.
		botonVerCor.setVisible(false);
		botonVerPrev.setVisible(false);

		ListadoPreventivosCorrectivos lpc = new ListadoPreventivosCorrectivos();
		if (VCor != null && VCor.size() > 0) {
			// Prepara la tabla de correctivos
			lpc.prepararTablaVerCorrectivos(tablaCorrectivos, jScrollPane2, VCor);
			// Visualiza el scroll
			jScrollPane2.setVisible(true);
		}
		if (VPrev != null && VPrev.size() > 0) {
			// Prepara la tabla de preventivos
			lpc.prepararTablaVerPreventivos(tablaPreventivos, jScrollPane1, VPrev, instal, client);
			// Visualiza el scroll
			jScrollPane1.setVisible(true);
		}

	} // Fin del constructor

	/** Carga de manera gráfica los componentes en el formulario (GUI). */
	private void initComponents() { // GEN-BEGIN:initComponents

		panelAsignarConjunta = new javax.swing.JPanel();
		botonVerPrev = new javax.swing.JButton();
		botonVerCor = new javax.swing.JButton();
		jScrollPane1 = new javax.swing.JScrollPane();
		tablaPreventivos = new javax.swing.JTable();
		jScrollPane2 = new javax.swing.JScrollPane();
		tablaCorrectivos = new javax.swing.JTable();

		// Closing disposes only this frame; the rest of the application keeps running.
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

		panelAsignarConjunta
				.setBorder(javax.swing.BorderFactory.createTitledBorder(
						null, "Ver Mantenimientos",
						javax.swing.border.TitledBorder.CENTER,
						javax.swing.border.TitledBorder.DEFAULT_POSITION,
						new java.awt.Font("Arial", 1, 18), new java.awt.Color(
								0, 0, 0)));
		
		botonVerPrev.setText("Ver Mantenimiento Preventivo");
		botonVerPrev.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				botonVerPrevActionPerformed(evt);
			}
		});

		botonVerCor.setText("Ver Mantenimiento Correctivo");
		botonVerCor.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				botonVerCorActionPerformed(evt);
			}
		});

		jScrollPane1.setBorder(javax.swing.BorderFactory.createTitledBorder(
				null, "Preventivos", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
				javax.swing.border.TitledBorder.DEFAULT_POSITION,
				new java.awt.Font("Arial", 1, 12), new java.awt.Color(0, 0, 0)));
		
		// The four rows of nulls are only the initial model contents. The header array fixes the
		// column count at three.
		tablaPreventivos.setModel(new javax.swing.table.DefaultTableModel(
				new Object[][] { { null, null, null }, { null, null, null },
						{ null, null, null }, { null, null, null } },
				new String[] { "Máquina", "Cliente", "Frecuencia" }) {

			/**
			 * El número de serie.
			 */
			private static final long serialVersionUID = 5677456656367089611L;
			// The length of canEdit must equal the column count, because isCellEditable indexes it
			// by column. A new column without a new entry throws ArrayIndexOutOfBoundsException.
			// All entries are false, so the table is read-only.
			boolean[] canEdit = new boolean[] { false, false, false };

			public boolean isCellEditable(int rowIndex, int columnIndex) {
				return canEdit[columnIndex];
			}
		});
		// Columns cannot be dragged, so Máquina stays first and Frecuencia last, matching the
		// index-based widths below.
		tablaPreventivos.getTableHeader().setReorderingAllowed(false);
		jScrollPane1.setViewportView(tablaPreventivos);

		// Máquina ranges from 150 to 200 pixels and Frecuencia is fixed at 70; Cliente takes the
		// remaining width.
		tablaPreventivos.getColumnModel().getColumn(0).setMinWidth(150);
		tablaPreventivos.getColumnModel().getColumn(0).setPreferredWidth(150);
		tablaPreventivos.getColumnModel().getColumn(0).setMaxWidth(200);
		tablaPreventivos.getColumnModel().getColumn(2).setMinWidth(70);
		tablaPreventivos.getColumnModel().getColumn(2).setPreferredWidth(70);
		tablaPreventivos.getColumnModel().getColumn(2).setMaxWidth(70);
		tablaPreventivos.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mouseClicked(java.awt.event.MouseEvent evt) {
				tablaPreventivosMouseClicked(evt);
			}
		});		
		jScrollPane2
				.setBorder(javax.swing.BorderFactory.createTitledBorder(null,
						"Correctivos",
						javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION,
						javax.swing.border.TitledBorder.DEFAULT_POSITION,
						new java.awt.Font("Arial", 1, 12), new java.awt.Color(
								0, 0, 0)));
		tablaCorrectivos
				.setModel(new javax.swing.table.DefaultTableModel(
						new Object[][] { { null, null, null, null, null },
								{ null, null, null, null, null },
								{ null, null, null, null, null },
								{ null, null, null, null, null } },
						new String[] { "Número", "F. Apertura", "Técnico",
								"Importe", "Cliente" }) {

					/**
					 * El número de serie.
					 */
					private static final long serialVersionUID = 618725068849282434L;
					// Same rule as the preventive table: five entries for the five headers.
					boolean[] canEdit = new boolean[] { false, false, false,
							false, false };

					public boolean isCellEditable(int rowIndex, int columnIndex) {
						return canEdit[columnIndex];
					}
				});
		tablaCorrectivos.getTableHeader().setReorderingAllowed(false);
		tablaCorrectivos.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mouseClicked(java.awt.event.MouseEvent evt) {
				tablaCorrectivosMouseClicked(evt);
			}
		});
		jScrollPane2.setViewportView(tablaCorrectivos);

		// Número 50, F. Apertura 70, Técnico 100 and Importe 70 are fixed, 290 pixels in total.
		// Cliente (column 4) has no limits and absorbs the rest.
		tablaCorrectivos.getColumnModel().getColumn(0).setMinWidth(50);
		tablaCorrectivos.getColumnModel().getColumn(0).setPreferredWidth(50);
		tablaCorrectivos.getColumnModel().getColumn(0).setMaxWidth(50);
		tablaCorrectivos.getColumnModel().getColumn(1).setMinWidth(70);
		tablaCorrectivos.getColumnModel().getColumn(1).setPreferredWidth(70);
		tablaCorrectivos.getColumnModel().getColumn(1).setMaxWidth(70);
		tablaCorrectivos.getColumnModel().getColumn(2).setMinWidth(100);
		tablaCorrectivos.getColumnModel().getColumn(2).setPreferredWidth(100);
		tablaCorrectivos.getColumnModel().getColumn(2).setMaxWidth(100);
		tablaCorrectivos.getColumnModel().getColumn(3).setMinWidth(70);
		tablaCorrectivos.getColumnModel().getColumn(3).setPreferredWidth(70);
		tablaCorrectivos.getColumnModel().getColumn(3).setMaxWidth(70);
		
		javax.swing.GroupLayout panelAsignarConjuntaLayout = 
			new javax.swing.GroupLayout(panelAsignarConjunta);
		panelAsignarConjunta.setLayout(panelAsignarConjuntaLayout);
		panelAsignarConjuntaLayout
				.setHorizontalGroup(panelAsignarConjuntaLayout
						.createParallelGroup(
								javax.swing.GroupLayout.Alignment.LEADING)
						.addGroup(
								panelAsignarConjuntaLayout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												panelAsignarConjuntaLayout
														.createParallelGroup(
																javax.swing.GroupLayout.Alignment.LEADING)
														.addComponent(
																botonVerPrev,
																javax.swing.GroupLayout.Alignment.TRAILING,
																javax.swing.GroupLayout.DEFAULT_SIZE,
																798,
																Short.MAX_VALUE)
														.addComponent(
																botonVerCor,
																javax.swing.GroupLayout.Alignment.TRAILING,
																javax.swing.GroupLayout.DEFAULT_SIZE,
																798,
																Short.MAX_VALUE)
														.addComponent(
																jScrollPane2,
																javax.swing.GroupLayout.DEFAULT_SIZE,
																798, Short.MAX_VALUE)
														.addComponent(
																jScrollPane1,
																javax.swing.GroupLayout.Alignment.TRAILING,
																javax.swing.GroupLayout.DEFAULT_SIZE,
																798,
																Short.MAX_VALUE))
										.addContainerGap()));
		// The panes get fixed heights of 117 and 125. The two buttons are stacked with no gap, and
		// the click handlers keep at most one of them visible.
		panelAsignarConjuntaLayout
				.setVerticalGroup(panelAsignarConjuntaLayout
						.createParallelGroup(
								javax.swing.GroupLayout.Alignment.LEADING)
						.addGroup(
								panelAsignarConjuntaLayout
										.createSequentialGroup()
										.addContainerGap()
										.addComponent(
												jScrollPane1,
												javax.swing.GroupLayout.PREFERRED_SIZE,
												117,
												javax.swing.GroupLayout.PREFERRED_SIZE)
										.addGap(11, 11, 11)
										.addComponent(
												jScrollPane2,
												javax.swing.GroupLayout.PREFERRED_SIZE,
												125,
												javax.swing.GroupLayout.PREFERRED_SIZE)
										.addGap(18, 18, 18)
										.addComponent(botonVerPrev)
										.addGap(0, 0, 0)
										.addComponent(botonVerCor)
										.addContainerGap()));

		javax.swing.GroupLayout layout = new javax.swing.GroupLayout(
				getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(
				javax.swing.GroupLayout.Alignment.LEADING).addGroup(
				layout.createSequentialGroup().addContainerGap().addComponent(
						panelAsignarConjunta,
						javax.swing.GroupLayout.DEFAULT_SIZE,
						javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addContainerGap()));
		layout.setVerticalGroup(layout.createParallelGroup(
				javax.swing.GroupLayout.Alignment.LEADING).addGroup(
				layout.createSequentialGroup().addContainerGap().addComponent(
						panelAsignarConjunta,
						javax.swing.GroupLayout.PREFERRED_SIZE,
						javax.swing.GroupLayout.DEFAULT_SIZE,
						javax.swing.GroupLayout.PREFERRED_SIZE).addContainerGap(
						63, Short.MAX_VALUE)));

		// pack runs while both panes and buttons are still visible, before the constructor hides
		// them, so the frame is sized for the full content.
		pack();
	}

	/**
	 * Evento click sobre la lista de los mantenimiento preventivos del
	 * formulario. Desactiva el botón de ver mantenimiento correctivo.
	 * 
	 * @param evt Evento
	 */
	private void tablaPreventivosMouseClicked(java.awt.event.MouseEvent evt) {

		// A click on a preventive row swaps the buttons, so only the button for the clicked table
		// is offered.
		botonVerPrev.setVisible(true);
		botonVerCor.setVisible(false);
	}

	/**
	 * Evento click sobre la lista de los mantenimiento correctivos del
	 * formulario. Desactiva el botón de ver mantenimiento preventivo.
	 * 
	 * @param evt Evento
	 */
	private void tablaCorrectivosMouseClicked(java.awt.event.MouseEvent evt) {

		botonVerCor.setVisible(true);
		botonVerPrev.setVisible(false);
	}

	/**
	 * Evento click sobre el botón ver mantenimiento preventivo del formulario.
	 * Visualiza los detalles del mantenimiento preventivo seleccionado.
	 * 
	 * @param evt Evento
	 */
	private void botonVerPrevActionPerformed(java.awt.event.ActionEvent evt) {
		// GEN-FIRST:event_botonVerPrevActionPerformed

		VMantenimiento man = null;
		if (tablaPreventivos.getSelectedRow() < 0) {
			return;
		}
		// The selected row is used directly as the vector index, so the table rows must follow the
		// order of preventivos. Every element must be a VMantenimiento or the cast throws
		// ClassCastException.
		man = (VMantenimiento) preventivos.elementAt(tablaPreventivos
				.getSelectedRow());
		man.Ocultar();
		man.setVisible(true);
	}

	/**
	 * Evento click sobre el botón ver mantenimiento correctivo del formulario.
	 * Visualiza los detalles del mantenimiento correctivo seleccionado.
	 * 
	 * @param evt Evento
	 */
	private void botonVerCorActionPerformed(java.awt.event.ActionEvent evt) {
		// GEN-FIRST:event_botonVerCorActionPerformed

		Correctivo cor = null;
		if (tablaCorrectivos.getSelectedRow() < 0) {
			return;
		}
		// The same index rule applies to the corrective table, and elements must be Correctivo.
		cor = (Correctivo) correctivos.elementAt(tablaCorrectivos
				.getSelectedRow());
		VCorrectivos vc = new VCorrectivos("", cor.getIdInstalacion(), null, cor);
		vc.ocultar();
		vc.setVisible(true);
	}

	// Variables declaration - do not modify//GEN-BEGIN:variables
	private javax.swing.JButton botonVerPrev;
	private javax.swing.JButton botonVerCor;
	private javax.swing.JScrollPane jScrollPane1;
	private javax.swing.JScrollPane jScrollPane2;
	private javax.swing.JPanel panelAsignarConjunta;
	private javax.swing.JTable tablaCorrectivos;
	private javax.swing.JTable tablaPreventivos;
	// End of variables declaration//GEN-END:variables

	Vector<Object> correctivos = null;
	Vector<Object> preventivos = null;

};
