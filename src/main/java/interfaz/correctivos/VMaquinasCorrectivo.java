/*
 * Lets the user assign an installation's machines to a correctivo by moving names between two
 * single-selection lists, installation machines on the left and correctivo machines on the right.
 * Añadir and Quitar move the selected name between the two list models, turn the name into a
 * Maquina through MaquinaBD using the installation id, and write the link or unlink through
 * MaquinasCorrectivoBD at once. Volver closes the window and rebuilds the correctivo machines
 * table on the parent PanelCorrectivos. The three references passed to the constructor are kept in
 * fields because every button handler needs them.
 */
package interfaz.correctivos;

import basedatos.MaquinaBD;
import basedatos.MaquinasCorrectivoBD;

import interfaz.utilidades.ListadoMaquinas;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;

import negocio.Correctivo;
import negocio.Instalacion;
import negocio.Maquina;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

@SuppressWarnings("all")
public class VMaquinasCorrectivo extends JFrame {
	private static final long serialVersionUID = 2984783817647957563L;
	/**
	 * The correctivo being edited; its id keys every link written or removed here.
	 */
	Correctivo cc = null;
	/**
	 * Its id is paired with the machine name to find the Maquina.
	 */
	Instalacion ic = null;
	/**
	 * The parent panel whose machine table Volver rebuilds.
	 */
	PanelCorrectivos pcc=null;
	public VMaquinasCorrectivo(Instalacion i,Correctivo c, PanelCorrectivos pc) {
		initComponents();
		cc=c;
		ic=i;
		pcc=pc;
		// Both handlers cast getModel() to DefaultListModel, so the lists must keep models of that
		// type.
		DefaultListModel dlm1 = new DefaultListModel();
		DefaultListModel dlm2 = new DefaultListModel();
		jList1.setModel(dlm1);
		jList2.setModel(dlm2);
		ListadoMaquinas lm = new ListadoMaquinas();
		lm.prepararLista(jList1, i,c);
		lm.prepararLista(jList2, c);
	}

	private void initComponents() {
		jScrollPane1 = new JScrollPane();
		jList1 = new JList();
		jScrollPane2 = new JScrollPane();
		jList2 = new JList();
		btnañadir = new JButton();
		btnquitar = new JButton();
		btnvolver = new JButton();

		// Closing from the title bar only disposes the window; the parent table is rebuilt only
		// through Volver.
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

		jList1.setBorder(BorderFactory.createTitledBorder(null,
				"Maquinas Instalación",
				TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION,
				new Font("Arial", Font.BOLD, 12)));
		// Single selection, because the handlers act on getSelectedValue only.
		jList1.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		jScrollPane1.setViewportView(jList1);

		jList2.setBorder(BorderFactory.createTitledBorder(null,
				"Máquinas Correctivo",
				TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION,
				new Font("Arial", Font.BOLD, 12)));
		// Same single-selection rule as the installation list.
		jList2.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		jScrollPane2.setViewportView(jList2);

		btnañadir.setText("Añadir >");
		btnañadir.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				btnañadirActionPerformed(evt);
			}
		});

		btnquitar.setText("< Quitar");
		btnquitar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				btnquitarActionPerformed(evt);
			}
		});

		btnvolver.setText("Volver");
		btnvolver.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				btnvolverActionPerformed(evt);
			}
		});

		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.LEADING)
			.add(layout.createSequentialGroup()
				.addContainerGap()
				.add(layout.createParallelGroup(GroupLayout.LEADING)
					.add(layout.createSequentialGroup()
						.add(jScrollPane1, GroupLayout.PREFERRED_SIZE, 230, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.RELATED)
						.add(layout.createParallelGroup(GroupLayout.LEADING)
							.add(btnquitar)
							.add(btnañadir))
						.addPreferredGap(LayoutStyle.RELATED)
						.add(jScrollPane2, GroupLayout.DEFAULT_SIZE, 238, Short.MAX_VALUE))
					.add(GroupLayout.TRAILING, btnvolver))
				.addContainerGap())
		);
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.LEADING)
			.add(layout.createSequentialGroup()
				.addContainerGap()
				.add(layout.createParallelGroup(GroupLayout.LEADING, false)
					.add(layout.createSequentialGroup()
							.add(83, 83, 83)
							.add(btnañadir)
							.addPreferredGap(LayoutStyle.RELATED)
							.add(btnquitar))
					.add(jScrollPane1, GroupLayout.DEFAULT_SIZE, 230, Short.MAX_VALUE)
						.add(jScrollPane2))
				.addPreferredGap(LayoutStyle.RELATED)
				.add(btnvolver)
				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
		pack();
	}

	/**
	 * The stored links are already current, because each move was written at once; this only asks
	 * ListadoMaquinas to rebuild the parent's table for cc.
	 */
	private void btnvolverActionPerformed(ActionEvent evt) {
		dispose();
		ListadoMaquinas lm = new ListadoMaquinas();
		lm.prepararTablaMaquinasCorrectivo(
				pcc.getTablaMaquinasCorrectivo(),
				pcc.getScrollPaneMaquinasCorrectivo(),cc);
	}

	private void btnquitarActionPerformed(ActionEvent evt) {
		// Nothing to remove when no machine is selected
		if (jList2.getSelectedValue() == null) {
			return;
		}
		// Machines are identified by their displayed name. The lookup below pairs it with the
		// installation id, so names need to be unique within one installation.
		String maquina = jList2.getSelectedValue().toString();
		DefaultListModel modeloMaquinasCorrectivo = new DefaultListModel();
		modeloMaquinasCorrectivo = (DefaultListModel) jList2.getModel();
		// removeElement drops the first element equal to the name; if no element matches, the list
		// is unchanged.
		modeloMaquinasCorrectivo.removeElement(maquina);
		jList2.setModel(modeloMaquinasCorrectivo);

		modeloMaquinasCorrectivo = (DefaultListModel) jList1.getModel();
		modeloMaquinasCorrectivo.addElement(maquina);
		jList1.setModel(modeloMaquinasCorrectivo);

		MaquinasCorrectivoBD mcbd = new MaquinasCorrectivoBD();
		MaquinaBD mbd = new MaquinaBD();
		// The name-to-machine lookup needs the installation id.
		Maquina m = mbd.obtenerMaquinaPorNombreEIdInstalacion(maquina, ic.getIdInstalacion());
		// Removes the stored link between this machine and the correctivo.
		mcbd.bajaMaquinasCorrectivo(m.getIdMaquina(), cc.getIdCorrectivo());
		ListadoMaquinas lm = new ListadoMaquinas();
		// Rebuilds the correctivo list from stored data, so it shows what is actually recorded
		// after the removal.
		lm.prepararLista(jList2, cc);

	}

	private void btnañadirActionPerformed(ActionEvent evt) {
		// Nothing to add when no machine is selected
		if (jList1.getSelectedValue() == null) {
			return;
		}
		// The name is taken from the installation list; the uniqueness rule noted in
		// btnquitarActionPerformed applies here too.
		String maquina = jList1.getSelectedValue().toString();
		DefaultListModel modeloMaquinasCorrectivo = new DefaultListModel();

		modeloMaquinasCorrectivo = (DefaultListModel)jList2.getModel();
		modeloMaquinasCorrectivo.addElement(maquina);
		jList2.setModel(modeloMaquinasCorrectivo);

		modeloMaquinasCorrectivo = (DefaultListModel) jList1.getModel();
		modeloMaquinasCorrectivo.removeElement(maquina);
		jList1.setModel(modeloMaquinasCorrectivo);

		MaquinasCorrectivoBD mcbd = new MaquinasCorrectivoBD();
		MaquinaBD mbd = new MaquinaBD();
		Maquina m = mbd.obtenerMaquinaPorNombreEIdInstalacion(maquina, ic.getIdInstalacion());
		// Stores the new link; the lists were already updated in memory above.
		mcbd.altaMaquinasCorrectivo(m.getIdMaquina(), cc.getIdCorrectivo());
	}
	// Variables declaration - do not modify
	private JButton btnañadir;
	private JButton btnquitar;
	private JButton btnvolver;
	/**
	 * Installation machines (titled "Maquinas Instalación").
	 */
	private JList jList1;
	/**
	 * Machines assigned to the correctivo (titled "Máquinas Correctivo").
	 */
	private JList jList2;
	private JScrollPane jScrollPane1;
	private JScrollPane jScrollPane2;
	// End of variables declaration
}
