/*
 * A settings row that shows a caller-supplied label beside a checkbox with a caller-supplied
 * initial state, with a horizontal separator underneath. The constructor builds the widgets in
 * initComponents and then fills them in, and callers read the checkbox through its getter. The
 * setters only reassign the fields, so the components already placed in the layout stay the ones
 * on screen.
 */
package interfaz.configuracion;

public class PanelProtocolo extends javax.swing.JPanel
{

	private static final long serialVersionUID = 2096513750887967741L;

	/** Creates new form PanelProtocolo */
	public PanelProtocolo(String texto, boolean valor)
	{
		// Must run first: the label and checkbox fields are null until initComponents creates
		// them.
		initComponents();
		getLabelProtocolo().setText(texto);
		getCheckBoxProtocolo().setSelected(valor);
	}


	// Variables declaration - do not modify
	private javax.swing.JCheckBox checkBoxProtocolo;
	private javax.swing.JSeparator jSeparator1;
	private javax.swing.JLabel labelProtocolo;

	public javax.swing.JCheckBox getCheckBoxProtocolo()
	{
		return checkBoxProtocolo;
	}


	public void setCheckBoxProtocolo(javax.swing.JCheckBox checkBoxProtocolo)
	{
		this.checkBoxProtocolo = checkBoxProtocolo;
	}


	public javax.swing.JLabel getLabelProtocolo()
	{
		return labelProtocolo;
	}


	public void setLabelProtocolo(javax.swing.JLabel labelProtocolo)
	{
		this.labelProtocolo = labelProtocolo;
	}
	// End of variables declaration

	private void initComponents()
	{

		labelProtocolo = new javax.swing.JLabel();
		checkBoxProtocolo = new javax.swing.JCheckBox();
		jSeparator1 = new javax.swing.JSeparator();

		// With no border and no margin, the checkbox takes no more room than its box and lines up
		// tightly with the label.
		checkBoxProtocolo.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
		checkBoxProtocolo.setMargin(new java.awt.Insets(0, 0, 0, 0));


		// Horizontal: the label stretches from a preferred 792 px, and the checkbox is pushed to
		// the right edge; the separator spans the full width. Vertical: the label (15 px) and
		// checkbox share a baseline, and a growable gap sits above the 10 px separator.
		org.jdesktop.layout.GroupLayout jPanel2Layout = new org.jdesktop.layout.GroupLayout(this);
		this.setLayout(jPanel2Layout);
		jPanel2Layout.setHorizontalGroup(jPanel2Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(
						jPanel2Layout.createSequentialGroup().addContainerGap().add(labelProtocolo, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 792, Short.MAX_VALUE).addPreferredGap(
										org.jdesktop.layout.LayoutStyle.RELATED).add(checkBoxProtocolo).addContainerGap()).add(jSeparator1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 829, Short.MAX_VALUE));
		jPanel2Layout.setVerticalGroup(jPanel2Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(
						jPanel2Layout.createSequentialGroup().addContainerGap().add(
										jPanel2Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE).add(checkBoxProtocolo).add(labelProtocolo,
														org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 15, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)).addPreferredGap(
										org.jdesktop.layout.LayoutStyle.RELATED, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(jSeparator1,
														org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 10, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)));

	}

}
