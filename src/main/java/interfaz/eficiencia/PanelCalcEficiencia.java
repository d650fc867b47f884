/*
 * Builds a Swing panel holding four separate calculators: two for cooling generators and two for
 * heat generators. Each calculator pairs a column of labelled text fields with a small result
 * panel that has a Calcular button. Each Calcular handler reads only its own fields, checks that
 * none is empty, parses them as doubles and writes the formatted number into its result label.
 * Empty or non-numeric input is reported in an information dialog. Each Adquirir button only fills
 * its section's fields with fixed sample values. The two fuel combo boxes relabel a caption and
 * clear the stale result, while the matching Calcular handler picks a calorific constant from the
 * same selection.
 */
package interfaz.eficiencia;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.DecimalFormat;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

/**
 * The constructor creates every widget and stores it in the private fields declared at the end of
 * the class. The handlers read those fields directly, so each formula depends on which text field
 * initComponents places beside which caption.
 */
public class PanelCalcEficiencia extends JPanel {

	/**
	 * JPanel is Serializable, so a fixed id keeps the serialized form of this class stable when it
	 * is recompiled.
	 */
	private static final long serialVersionUID = 2441989924900608169L;

	// Definición de variables
	private double Calorsensible=0;
	private double Calorlatente=0;
	/**
	 * All four calculators share this formatter. The pattern "#.##" shows at most two decimals,
	 * drops trailing zeros and adds no grouping separators. It rounds half-even and uses the
	 * default locale's decimal symbol, so 3.125 shows as 3.12 in a point locale and 3,12 in a
	 * comma locale.
	 */
	DecimalFormat df = new DecimalFormat("#.##");

	/**
	 * All construction happens in initComponents. No calculation runs until a button is pressed,
	 * so every result label starts with no text.
	 */
	public PanelCalcEficiencia() {
		initComponents();
	}

	/**
	 * Creates every widget first, then configures and lays out the tree from the inside out. The
	 * order is each calculator's result panel and value panel, then the calculator panel around
	 * them, the cooling and heating group panels, the container panel and finally the outer scroll
	 * pane on this panel. Every listener registered here only forwards to a private handler
	 * further down, so all behaviour lives in those handlers and not in the layout code.
	 */
	private void initComponents() {

		// Every component is created before any layout call because each GroupLayout below refers
		// to several of them at once. A field that is still null when it is added to a group would
		// make the layout code fail.
		ScrollPanelContenedor = new JScrollPane();
		PanelContenedor = new JPanel();
		PanelFrio = new JPanel();
		LabelFrio = new JLabel();
		PanelFrio1 = new JPanel();
		PanelFrio1Res = new JPanel();
		BotonCalcular1 = new JButton();
		LabelTitRes1 = new JLabel();
		LabelRes1 = new JLabel();
		PanelFrio1Valor = new JPanel();
		Text1_2 = new JTextField();
		Label2 = new JLabel();
		Label1 = new JLabel();
		Text1_1 = new JTextField();
		BotonAdquirir1 = new JButton();
		PanelFrio2 = new JPanel();
		PanelFrio2Res = new JPanel();
		BotonCalcular2 = new JButton();
		LabelTitRes2 = new JLabel();
		LabelRes2 = new JLabel();
		ScrollPanelFrio2Valor = new JScrollPane();
		PanelFrio2Valor = new JPanel();
		Label3 = new JLabel();
		Text2_1 = new JTextField();
		Text2_2 = new JTextField();
		Label4 = new JLabel();
		Label5 = new JLabel();
		Label6 = new JLabel();
		Text2_3 = new JTextField();
		Text2_4 = new JTextField();
		Label11 = new JLabel();
		Text2_9 = new JTextField();
		Text2_8 = new JTextField();
		Label10 = new JLabel();
		Label9 = new JLabel();
		Text2_7 = new JTextField();
		Label7 = new JLabel();
		Text2_5 = new JTextField();
		BotonAdquirir2 = new JButton();
		PanelCalor = new JPanel();
		LabelCalor = new JLabel();
		PanelCalor1 = new JPanel();
		PanelCalor1Res = new JPanel();
		BotonCalcular3 = new JButton();
		LabelTitRes3 = new JLabel();
		LabelRes3 = new JLabel();
		BotonAdquirir3 = new JButton();
		ScrollPanelCalor1Valor = new JScrollPane();
		PanelCalor1Valor = new JPanel();
		Label12 = new JLabel();
		Label13 = new JLabel();
		Text3_1 = new JTextField();
		Text3_2 = new JTextField();
		Label14 = new JLabel();
		Label15 = new JLabel();
		Text3_3 = new JTextField();
		Label16 = new JLabel();
		Text3_4 = new JTextField();
		Text3_5 = new JTextField();
		Label17 = new JLabel();
		Combo3_1 = new JComboBox<>();
		Label18 = new JLabel();
		Text3_6 = new JTextField();
		PanelCalor2 = new JPanel();
		PanelCalor2Res = new JPanel();
		BotonCalcular4 = new JButton();
		LabelTitRes4 = new JLabel();
		LabelRes4 = new JLabel();
		ScrollPanelCalor2Valor = new JScrollPane();
		PanelCalor2Valor = new JPanel();
		Label19 = new JLabel();
		Text4_1 = new JTextField();
		Label20 = new JLabel();
		Combo4_1 = new JComboBox<>();
		Label21 = new JLabel();
		Text4_2 = new JTextField();
		BotonAdquirir4 = new JButton();

		// The outer scroll pane has no border and never scrolls horizontally, so the whole form
		// must fit the available width. Only vertical scrolling reaches the heating section below
		// the cooling one.
		ScrollPanelContenedor.setBorder(null);
		ScrollPanelContenedor.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

		// Section heading for the two cooling calculators. The style argument 1 in the Font
		// constructor is Font.BOLD, and the same style is used for every caption in this panel.
		LabelFrio.setFont(new Font("Arial", 1, 18)); // NOI18N
		LabelFrio.setForeground(new Color(0, 102, 153));
		LabelFrio.setText("Generadores de frío:");

		// The first cooling calculator divides the evaporator capacity by the electrical
		// consumption, both in kW. The handler that does this is BotonCalcular1ActionPerformed.
		PanelFrio1.setBorder(BorderFactory.createTitledBorder(null,
				"Calculo de C.O.P. o E.E.R desde aparato de medición", TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION, new Font("Arial", 1, 12), new Color(0, 0, 0))); // NOI18N

		PanelFrio1Res.setBorder(BorderFactory.createEtchedBorder());

		// Every Calcular button delegates to its handler through an anonymous listener. Swing runs
		// that handler on the event dispatch thread, so every use of the shared formatter df
		// happens on that one thread.
		BotonCalcular1.setText("Calcular");
		BotonCalcular1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				BotonCalcular1ActionPerformed(evt);
			}
		});

		LabelTitRes1.setFont(new Font("Arial", 1, 12));
		LabelTitRes1.setHorizontalAlignment(SwingConstants.CENTER);
		LabelTitRes1.setText("C.O.P. o E.E.R");

		// The result label starts with no text. The handler replaces it with the formatted ratio,
		// or clears it when a field cannot be parsed.
		LabelRes1.setFont(new Font("Arial", 1, 12));
		LabelRes1.setHorizontalAlignment(SwingConstants.CENTER);
		LabelRes1.setBorder(BorderFactory.createEtchedBorder());

		// Stacks the title, the result box and the button in one column about 128 px wide. The
		// result box keeps its preferred width, while the title and the button may stretch.
		GroupLayout PanelFrio1ResLayout = new GroupLayout(PanelFrio1Res);
		PanelFrio1Res.setLayout(PanelFrio1ResLayout);
		PanelFrio1ResLayout.setHorizontalGroup(PanelFrio1ResLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(PanelFrio1ResLayout.createSequentialGroup().addContainerGap()
						.addGroup(PanelFrio1ResLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addComponent(LabelRes1, GroupLayout.PREFERRED_SIZE, 128, GroupLayout.PREFERRED_SIZE)
								.addComponent(LabelTitRes1, GroupLayout.DEFAULT_SIZE, 128, Short.MAX_VALUE)
								.addComponent(BotonCalcular1, GroupLayout.DEFAULT_SIZE, 128, Short.MAX_VALUE))
						.addContainerGap()));
		PanelFrio1ResLayout.setVerticalGroup(PanelFrio1ResLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(PanelFrio1ResLayout.createSequentialGroup().addGap(11, 11, 11)
						.addComponent(LabelTitRes1, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(LabelRes1, GroupLayout.PREFERRED_SIZE, 35, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(BotonCalcular1).addContainerGap()));

		Label2.setFont(new Font("Arial", 1, 12));
		Label2.setText("Consumo de energía eléctrica [kw]:");

		// Label1 sits beside Text1_1, the numerator, and Label2 beside Text1_2, the divisor,
		// following the baseline pairs in the vertical group below.
		Label1.setFont(new Font("Arial", 1, 12));
		Label1.setText("Capacidad frigorífica del evaporador [kw]:");

		// Adquirir fills the two fields with fixed sample values; it reads no device and leaves
		// the result label unchanged.
		BotonAdquirir1.setText("Adquirir");
		BotonAdquirir1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				BotonAdquirir1ActionPerformed(evt);
			}
		});

		GroupLayout PanelFrio1ValorLayout = new GroupLayout(PanelFrio1Valor);
		PanelFrio1Valor.setLayout(PanelFrio1ValorLayout);
		// Captions form one column and the text fields a second column 29 px to the right. The two
		// fields sit in a non-resizable trailing group with a preferred width of 313 px, so they
		// share one width.
		PanelFrio1ValorLayout.setHorizontalGroup(PanelFrio1ValorLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(PanelFrio1ValorLayout.createSequentialGroup().addContainerGap()
						.addGroup(PanelFrio1ValorLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addComponent(Label1).addComponent(Label2))
						.addGap(29, 29, 29)
						.addGroup(PanelFrio1ValorLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addComponent(BotonAdquirir1, GroupLayout.PREFERRED_SIZE, 83,
										GroupLayout.PREFERRED_SIZE)
								.addGroup(PanelFrio1ValorLayout
										.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
										.addComponent(Text1_1).addComponent(Text1_2, GroupLayout.DEFAULT_SIZE, 313,
												Short.MAX_VALUE)))
						.addContainerGap()));
		// Each row is a baseline-aligned caption and field pair, and the Adquirir button sits
		// below the rows after an unrelated gap.
		PanelFrio1ValorLayout.setVerticalGroup(PanelFrio1ValorLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(PanelFrio1ValorLayout.createSequentialGroup().addContainerGap()
						.addGroup(PanelFrio1ValorLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(Label1).addComponent(Text1_1, GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(PanelFrio1ValorLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(Text1_2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE)
								.addComponent(Label2))
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(BotonAdquirir1)
						.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

		GroupLayout PanelFrio1Layout = new GroupLayout(PanelFrio1);
		PanelFrio1.setLayout(PanelFrio1Layout);
		// Inputs go on the left and the result panel on the right. The gap between them starts at
		// 111 px and absorbs any extra width.
		PanelFrio1Layout.setHorizontalGroup(PanelFrio1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(PanelFrio1Layout.createSequentialGroup().addContainerGap()
						.addComponent(PanelFrio1Valor, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 111, Short.MAX_VALUE)
						.addComponent(PanelFrio1Res, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE)));
		PanelFrio1Layout.setVerticalGroup(PanelFrio1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(PanelFrio1Layout.createSequentialGroup()
						.addGroup(PanelFrio1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addComponent(PanelFrio1Valor, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE)
								.addComponent(PanelFrio1Res, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE))
						.addContainerGap()));

		// The second cooling calculator derives the cooling capacity from airflow and condensate
		// measurements instead of taking it as an input, then divides it by the electrical
		// consumption.
		PanelFrio2.setBorder(BorderFactory.createTitledBorder(null,
				"Calculo de C.O.P. o E.E.R desde aparato de medición", TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION, new Font("Arial", 1, 12), new Color(0, 0, 0))); // NOI18N

		PanelFrio2Res.setBorder(BorderFactory.createEtchedBorder());

		BotonCalcular2.setText("Calcular");
		BotonCalcular2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				BotonCalcular2ActionPerformed(evt);
			}
		});

		LabelTitRes2.setFont(new Font("Arial", 1, 12));
		LabelTitRes2.setHorizontalAlignment(SwingConstants.CENTER);
		LabelTitRes2.setText("C.O.P. o E.E.R");

		LabelRes2.setFont(new Font("Arial", 1, 12));
		LabelRes2.setHorizontalAlignment(SwingConstants.CENTER);
		LabelRes2.setBorder(BorderFactory.createEtchedBorder());

		GroupLayout PanelFrio2ResLayout = new GroupLayout(PanelFrio2Res);
		PanelFrio2Res.setLayout(PanelFrio2ResLayout);
		PanelFrio2ResLayout.setHorizontalGroup(PanelFrio2ResLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(GroupLayout.Alignment.TRAILING, PanelFrio2ResLayout.createSequentialGroup().addContainerGap()
						.addGroup(PanelFrio2ResLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
								.addComponent(LabelRes2,
										GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 126,
										GroupLayout.PREFERRED_SIZE)
								.addComponent(BotonCalcular2,
										GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 126,
										Short.MAX_VALUE)
								.addComponent(LabelTitRes2,
										GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 126,
										Short.MAX_VALUE))
						.addContainerGap()));
		PanelFrio2ResLayout.setVerticalGroup(PanelFrio2ResLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(PanelFrio2ResLayout.createSequentialGroup().addContainerGap()
						.addComponent(LabelTitRes2, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(LabelRes2, GroupLayout.PREFERRED_SIZE, 35, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(BotonCalcular2)
						.addContainerGap()));

		// The eight input rows sit in their own scroll pane, which is only 69 px high (set in
		// PanelFrio2Layout), so most rows are reached by scrolling vertically. Horizontal
		// scrolling is disabled.
		ScrollPanelFrio2Valor.setBorder(null);
		ScrollPanelFrio2Valor.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

		// The captions pair with the fields used in BotonCalcular2ActionPerformed as follows:
		// Label3 with Text2_1 (airflow), Label4 with Text2_2 and Label5 with Text2_3 (inlet and
		// outlet temperature), Label6 with Text2_4 (specific heat), Label7 with Text2_5 (density),
		// Label9 with Text2_7 (electrical consumption), Label10 with Text2_8 (condensate volume)
		// and Label11 with Text2_9 (condensate minutes).
		Label3.setFont(new Font("Arial", 1, 12));
		Label3.setText("Caudal del aire [m3/min]:");

		Label4.setFont(new Font("Arial", 1, 12));
		Label4.setText("Tª aire de entrada [ºC]:");

		Label5.setFont(new Font("Arial", 1, 12));
		Label5.setText("Tª aire de salida [ºC]:");

		Label6.setFont(new Font("Arial", 1, 12));
		Label6.setText("Calor esp. del aire [kcal/m3]:");

		Label11.setFont(new Font("Arial", 1, 12));
		Label11.setText("Minutos de condensado [min]:");

		Label10.setFont(new Font("Arial", 1, 12));
		Label10.setText("Caudal condensado [l]:");

		Label9.setFont(new Font("Arial", 1, 12));
		Label9.setText("Consumo de energía eléctrica [kw]:");

		Label7.setFont(new Font("Arial", 1, 12));
		Label7.setText("Densidad del aire [kg/m3]:");

		GroupLayout PanelFrio2ValorLayout = new GroupLayout(PanelFrio2Valor);
		PanelFrio2Valor.setLayout(PanelFrio2ValorLayout);
		// Every caption is fixed at 230 px and every field at 310 px, so the two columns line up
		// exactly. The gap between the columns starts at 28 px and can grow.
		PanelFrio2ValorLayout.setHorizontalGroup(PanelFrio2ValorLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(PanelFrio2ValorLayout.createSequentialGroup().addContainerGap()
						.addGroup(PanelFrio2ValorLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addComponent(Label3, GroupLayout.PREFERRED_SIZE, 230, GroupLayout.PREFERRED_SIZE)
								.addComponent(Label4, GroupLayout.PREFERRED_SIZE, 230, GroupLayout.PREFERRED_SIZE)
								.addComponent(Label5, GroupLayout.PREFERRED_SIZE, 230, GroupLayout.PREFERRED_SIZE)
								.addComponent(Label6, GroupLayout.PREFERRED_SIZE, 230, GroupLayout.PREFERRED_SIZE)
								.addComponent(Label7, GroupLayout.PREFERRED_SIZE, 230, GroupLayout.PREFERRED_SIZE)
								.addComponent(Label9, GroupLayout.PREFERRED_SIZE, 230, GroupLayout.PREFERRED_SIZE)
								.addComponent(Label10, GroupLayout.PREFERRED_SIZE, 230, GroupLayout.PREFERRED_SIZE)
								.addComponent(Label11, GroupLayout.PREFERRED_SIZE, 230, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 28, Short.MAX_VALUE)
						.addGroup(PanelFrio2ValorLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addComponent(Text2_8, GroupLayout.PREFERRED_SIZE, 310, GroupLayout.PREFERRED_SIZE)
								.addComponent(Text2_2, GroupLayout.PREFERRED_SIZE, 310, GroupLayout.PREFERRED_SIZE)
								.addComponent(Text2_1, GroupLayout.PREFERRED_SIZE, 310, GroupLayout.PREFERRED_SIZE)
								.addComponent(Text2_3, GroupLayout.PREFERRED_SIZE, 310, GroupLayout.PREFERRED_SIZE)
								.addComponent(Text2_4, GroupLayout.PREFERRED_SIZE, 310, GroupLayout.PREFERRED_SIZE)
								.addComponent(Text2_5, GroupLayout.PREFERRED_SIZE, 310, GroupLayout.PREFERRED_SIZE)
								.addComponent(Text2_7, GroupLayout.PREFERRED_SIZE, 310, GroupLayout.PREFERRED_SIZE)
								.addComponent(Text2_9, GroupLayout.PREFERRED_SIZE, 310, GroupLayout.PREFERRED_SIZE))
						.addContainerGap(18, Short.MAX_VALUE)));
		// Rows are stacked in caption order, Label3 through Label11, each as a baseline-aligned
		// pair; that pairing is the only thing tying a caption to its field on screen.
		PanelFrio2ValorLayout.setVerticalGroup(PanelFrio2ValorLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(PanelFrio2ValorLayout.createSequentialGroup()
						.addGroup(PanelFrio2ValorLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(Label3).addComponent(Text2_1, GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(PanelFrio2ValorLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(Label4).addComponent(Text2_2,
										GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(PanelFrio2ValorLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(Label5).addComponent(Text2_3,
										GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(PanelFrio2ValorLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(Label6).addComponent(Text2_4,
										GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(PanelFrio2ValorLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(Label7).addComponent(Text2_5,
										GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(PanelFrio2ValorLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(Label9).addComponent(Text2_7,
										GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(PanelFrio2ValorLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(Text2_8, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE)
								.addComponent(Label10))
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(PanelFrio2ValorLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(Text2_9, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE)
								.addComponent(Label11))));

		// The value panel becomes the scroll pane's view, so it keeps its full preferred height
		// and only a window of it is visible at a time.
		ScrollPanelFrio2Valor.setViewportView(PanelFrio2Valor);

		// This Adquirir fills all eight fields of the second cooling calculator with fixed sample
		// values.
		BotonAdquirir2.setText("Adquirir");
		BotonAdquirir2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				BotonAdquirir2ActionPerformed(evt);
			}
		});

		GroupLayout PanelFrio2Layout = new GroupLayout(PanelFrio2);
		PanelFrio2.setLayout(PanelFrio2Layout);
		// The input scroll pane is fixed at 604 px wide, and the Adquirir button is offset 280 px
		// from the left. The result panel sits to the right after a gap that starts at 108 px and
		// can grow.
		PanelFrio2Layout.setHorizontalGroup(PanelFrio2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(PanelFrio2Layout.createSequentialGroup()
						.addGroup(PanelFrio2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addGroup(PanelFrio2Layout.createSequentialGroup().addContainerGap()
										.addComponent(ScrollPanelFrio2Valor, GroupLayout.PREFERRED_SIZE, 604,
												GroupLayout.PREFERRED_SIZE))
								.addGroup(PanelFrio2Layout.createSequentialGroup().addGap(280, 280, 280)
										.addComponent(BotonAdquirir2, GroupLayout.PREFERRED_SIZE, 83,
												GroupLayout.PREFERRED_SIZE)))
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 108, Short.MAX_VALUE)
						.addComponent(PanelFrio2Res, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE)));
		// The result panel and the input column are top-aligned side by side. The input scroll
		// pane is fixed at 69 px high, with the Adquirir button directly below it.
		PanelFrio2Layout.setVerticalGroup(PanelFrio2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(PanelFrio2Layout.createSequentialGroup()
						.addGroup(PanelFrio2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addComponent(PanelFrio2Res, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE)
								.addGroup(PanelFrio2Layout.createSequentialGroup()
										.addComponent(ScrollPanelFrio2Valor, GroupLayout.PREFERRED_SIZE, 69,
												GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(BotonAdquirir2)))
						.addContainerGap()));

		GroupLayout PanelFrioLayout = new GroupLayout(PanelFrio);
		PanelFrio.setLayout(PanelFrioLayout);
		// The heading comes first, then both cooling calculators one below the other, each
		// stretched to the group's width. The heading's trailing gap starts at 696 px, which
		// pushes the minimum width of this section wide.
		PanelFrioLayout.setHorizontalGroup(PanelFrioLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(PanelFrioLayout.createSequentialGroup().addContainerGap().addComponent(LabelFrio)
						.addContainerGap(696, Short.MAX_VALUE))
				.addComponent(PanelFrio1,
						GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addComponent(PanelFrio2,
						javax.swing.GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE,
						GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
		// Extra height goes above the heading, and a fixed 175 px gap follows the second
		// calculator. Together with the container's fixed 368 px height for this panel, these gaps
		// decide how much of the cooling section is visible.
		PanelFrioLayout.setVerticalGroup(PanelFrioLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(PanelFrioLayout.createSequentialGroup().addContainerGap(GroupLayout.DEFAULT_SIZE,
						Short.MAX_VALUE)
						.addComponent(LabelFrio).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(PanelFrio1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(PanelFrio2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE)
						.addGap(175, 175, 175)));

		// Section heading for the two heat-generator calculators, styled like the cooling heading.
		LabelCalor.setFont(new Font("Arial", 1, 18)); // NOI18N
		LabelCalor.setForeground(new Color(0, 102, 153));
		LabelCalor.setText("Generadores de Calor:");

		// The first heating calculator estimates fuel consumption from generator power, degree
		// days, indoor and outdoor temperature, operating hours and efficiency. The unit of its
		// result depends on the fuel chosen in Combo3_1.
		PanelCalor1.setBorder(BorderFactory.createTitledBorder(null, "Estimación de consumo de Combustible",
				TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Arial", 1, 12),
				new Color(0, 0, 0))); // NOI18N

		PanelCalor1Res.setBorder(BorderFactory.createEtchedBorder());

		BotonCalcular3.setText("Calcular");
		BotonCalcular3.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				BotonCalcular3ActionPerformed(evt);
			}
		});

		LabelTitRes3.setFont(new Font("Arial", 1, 12));
		LabelTitRes3.setHorizontalAlignment(SwingConstants.CENTER);
		// The initial title matches the first combo entry, "Gas Natural". Combo3_1ItemStateChanged
		// keeps the title in step with the selection afterwards.
		LabelTitRes3.setText("Consumo [m3 en C.N.]");

		LabelRes3.setFont(new Font("Arial", 1, 12));
		LabelRes3.setHorizontalAlignment(SwingConstants.CENTER);
		LabelRes3.setBorder(BorderFactory.createEtchedBorder());

		GroupLayout PanelCalor1ResLayout = new GroupLayout(PanelCalor1Res);
		PanelCalor1Res.setLayout(PanelCalor1ResLayout);
		PanelCalor1ResLayout.setHorizontalGroup(PanelCalor1ResLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(PanelCalor1ResLayout.createSequentialGroup().addContainerGap()
						.addGroup(PanelCalor1ResLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addComponent(BotonCalcular3, GroupLayout.DEFAULT_SIZE, 127,
										Short.MAX_VALUE)
								.addComponent(LabelTitRes3, GroupLayout.DEFAULT_SIZE, 127,
										Short.MAX_VALUE)
								.addComponent(LabelRes3, GroupLayout.PREFERRED_SIZE, 127,
										GroupLayout.PREFERRED_SIZE))
						.addContainerGap()));
		PanelCalor1ResLayout.setVerticalGroup(PanelCalor1ResLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(PanelCalor1ResLayout.createSequentialGroup().addContainerGap()
						.addComponent(LabelTitRes3, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(LabelRes3, GroupLayout.PREFERRED_SIZE, 35, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE,
								Short.MAX_VALUE)
						.addComponent(BotonCalcular3).addContainerGap()));

		BotonAdquirir3.setText("Adquirir");
		BotonAdquirir3.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				BotonAdquirir3ActionPerformed(evt);
			}
		});

		ScrollPanelCalor1Valor.setBorder(null);
		ScrollPanelCalor1Valor.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

		// The captions pair with the inputs as follows: Label12 with Text3_1 (power), Label13 with
		// Text3_2 (degree days), Label14 with Combo3_1 (fuel), Label15 with Text3_3 (indoor
		// temperature), Label16 with Text3_4 (outdoor temperature), Label17 with Text3_5 (hours)
		// and Label18 with Text3_6 (efficiency percent).
		Label12.setFont(new Font("Arial", 1, 12));
		Label12.setText("Potencia del generador [kw]:");

		Label13.setFont(new Font("Arial", 1, 12));
		Label13.setText("Grados día [ºC]:");

		Label14.setFont(new Font("Arial", 1, 12));
		Label14.setText("Combustible:");

		Label15.setFont(new Font("Arial", 1, 12));
		Label15.setText("Tª Interior [ºC]:");

		Label16.setFont(new Font("Arial", 1, 12));
		Label16.setText("Tª Exterior [ºC]:");

		Label17.setFont(new Font("Arial", 1, 12));
		Label17.setText("Horas de Fubncionamiento [h]:");

		// The entries must match the literal "Gas Natural" compared in
		// BotonCalcular3ActionPerformed and in Combo3_1ItemStateChanged. Any entry that does not
		// match that string exactly is treated as the other fuel by both methods.
		Combo3_1.setModel(new DefaultComboBoxModel<>(new String[] { "Gas Natural", "Gasoleo" }));
		Combo3_1.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent evt) {
				Combo3_1ItemStateChanged(evt);
			}
		});

		Label18.setFont(new Font("Arial", 1, 12));
		Label18.setText("Rendimiento [%]:");

		GroupLayout PanelCalor1ValorLayout = new GroupLayout(PanelCalor1Valor);
		PanelCalor1Valor.setLayout(PanelCalor1ValorLayout);
		// Label12 is wrapped in its own sequential group with a trailing gap, unlike the other
		// captions. All captions still share the 230 px column, followed by a fixed 32 px gap
		// before the 310 px inputs.
		PanelCalor1ValorLayout.setHorizontalGroup(PanelCalor1ValorLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(PanelCalor1ValorLayout.createSequentialGroup().addContainerGap()
						.addGroup(PanelCalor1ValorLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addGroup(PanelCalor1ValorLayout.createSequentialGroup()
										.addComponent(Label12, GroupLayout.PREFERRED_SIZE, 230, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED))
								.addComponent(Label18, GroupLayout.PREFERRED_SIZE, 230, GroupLayout.PREFERRED_SIZE)
								.addComponent(Label17, GroupLayout.PREFERRED_SIZE, 230, GroupLayout.PREFERRED_SIZE)
								.addComponent(Label16, GroupLayout.PREFERRED_SIZE, 230, GroupLayout.PREFERRED_SIZE)
								.addComponent(Label15, GroupLayout.PREFERRED_SIZE, 230, GroupLayout.PREFERRED_SIZE)
								.addComponent(Label14, GroupLayout.PREFERRED_SIZE, 230, GroupLayout.PREFERRED_SIZE)
								.addComponent(Label13, GroupLayout.PREFERRED_SIZE, 230, GroupLayout.PREFERRED_SIZE))
						.addGap(32, 32, 32)
						.addGroup(PanelCalor1ValorLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addComponent(Text3_5, GroupLayout.PREFERRED_SIZE, 310, GroupLayout.PREFERRED_SIZE)
								.addComponent(Text3_2, GroupLayout.PREFERRED_SIZE, 310, GroupLayout.PREFERRED_SIZE)
								.addComponent(Combo3_1, GroupLayout.PREFERRED_SIZE, 310, GroupLayout.PREFERRED_SIZE)
								.addComponent(Text3_3, GroupLayout.PREFERRED_SIZE, 310, GroupLayout.PREFERRED_SIZE)
								.addComponent(Text3_4, GroupLayout.PREFERRED_SIZE, 310, GroupLayout.PREFERRED_SIZE)
								.addComponent(Text3_1, GroupLayout.PREFERRED_SIZE, 310, GroupLayout.PREFERRED_SIZE)
								.addComponent(Text3_6, GroupLayout.PREFERRED_SIZE, 310, GroupLayout.PREFERRED_SIZE))
						.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		// Label12 is not baseline-paired with Text3_1; it sits beside the whole stack of the first
		// five rows and is aligned to its top. The hours and efficiency rows follow after a gap
		// that can stretch.
		PanelCalor1ValorLayout.setVerticalGroup(PanelCalor1ValorLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(PanelCalor1ValorLayout.createSequentialGroup()
						.addContainerGap()
						.addGroup(PanelCalor1ValorLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addGroup(PanelCalor1ValorLayout.createSequentialGroup()
										.addComponent(Text3_1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(PanelCalor1ValorLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
												.addComponent(Text3_2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
														GroupLayout.PREFERRED_SIZE)
												.addComponent(Label13))
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(PanelCalor1ValorLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
												.addComponent(Combo3_1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
														GroupLayout.PREFERRED_SIZE)
												.addComponent(Label14))
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(PanelCalor1ValorLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
												.addComponent(Text3_3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
														GroupLayout.PREFERRED_SIZE)
												.addComponent(Label15))
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(PanelCalor1ValorLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
												.addComponent(Text3_4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
														GroupLayout.PREFERRED_SIZE)
												.addComponent(Label16)))
								.addComponent(Label12))
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE,
								Short.MAX_VALUE)
						.addGroup(PanelCalor1ValorLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(Label17)
								.addComponent(Text3_5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(PanelCalor1ValorLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(Text3_6, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE)
								.addComponent(Label18))
						.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

		// The value panel becomes the view of its scroll pane, so rows that do not fit the 75 px
		// height are reached by scrolling.
		ScrollPanelCalor1Valor.setViewportView(PanelCalor1Valor);

		GroupLayout PanelCalor1Layout = new GroupLayout(PanelCalor1);
		PanelCalor1.setLayout(PanelCalor1Layout);
		// The scroll pane is fixed at 600 px wide, with the Adquirir button offset 281 px from the
		// left. The result panel sits to the right after a gap that starts at 101 px and can grow.
		PanelCalor1Layout.setHorizontalGroup(PanelCalor1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(PanelCalor1Layout.createSequentialGroup()
						.addGroup(PanelCalor1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addGroup(PanelCalor1Layout.createSequentialGroup().addGap(281, 281, 281)
										.addComponent(BotonAdquirir3, GroupLayout.PREFERRED_SIZE, 83,
												GroupLayout.PREFERRED_SIZE))
								.addGroup(PanelCalor1Layout.createSequentialGroup().addContainerGap()
										.addComponent(ScrollPanelCalor1Valor, GroupLayout.PREFERRED_SIZE, 600,
												GroupLayout.PREFERRED_SIZE)))
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 101, Short.MAX_VALUE)
						.addComponent(PanelCalor1Res, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE)));
		// The scroll pane is fixed at 75 px high, with the Adquirir button below it. The result
		// panel is top-aligned beside this column.
		PanelCalor1Layout.setVerticalGroup(PanelCalor1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(PanelCalor1Layout.createSequentialGroup()
						.addGroup(PanelCalor1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addGroup(PanelCalor1Layout.createSequentialGroup().addGap(1, 1, 1)
										.addComponent(ScrollPanelCalor1Valor, GroupLayout.PREFERRED_SIZE, 75,
												GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
										.addComponent(BotonAdquirir3))
								.addComponent(PanelCalor1Res, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE))
						.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

		// The second heating calculator gives useful power in kcal/h from fuel flow, fuel type and
		// combustion efficiency.
		PanelCalor2.setBorder(BorderFactory.createTitledBorder(null, "Potencia útil del generador",
				TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Arial", 1, 12),
				new Color(0, 0, 0))); // NOI18N

		PanelCalor2Res.setBorder(BorderFactory.createEtchedBorder());

		BotonCalcular4.setText("Calcular");
		BotonCalcular4.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				BotonCalcular4ActionPerformed(evt);
			}
		});

		LabelTitRes4.setFont(new Font("Arial", 1, 12));
		LabelTitRes4.setHorizontalAlignment(SwingConstants.CENTER);
		// The unit in this title stays fixed. The fuel combo changes only the flow caption and the
		// calorific constant.
		LabelTitRes4.setText("Potencia [kcal/h]");

		LabelRes4.setFont(new Font("Arial", 1, 12));
		LabelRes4.setHorizontalAlignment(SwingConstants.CENTER);
		LabelRes4.setBorder(BorderFactory.createEtchedBorder());

		GroupLayout PanelCalor2ResLayout = new GroupLayout(PanelCalor2Res);
		PanelCalor2Res.setLayout(PanelCalor2ResLayout);
		PanelCalor2ResLayout.setHorizontalGroup(PanelCalor2ResLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(PanelCalor2ResLayout.createSequentialGroup().addContainerGap()
						.addGroup(PanelCalor2ResLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addComponent(BotonCalcular4, GroupLayout.DEFAULT_SIZE, 132,
										Short.MAX_VALUE)
								.addComponent(LabelTitRes4, GroupLayout.DEFAULT_SIZE, 132,
										Short.MAX_VALUE)
								.addComponent(LabelRes4, GroupLayout.PREFERRED_SIZE, 132,
										GroupLayout.PREFERRED_SIZE))
						.addContainerGap()));
		PanelCalor2ResLayout.setVerticalGroup(PanelCalor2ResLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(PanelCalor2ResLayout.createSequentialGroup().addContainerGap()
						.addComponent(LabelTitRes4, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(LabelRes4, GroupLayout.PREFERRED_SIZE, 35, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE,
								Short.MAX_VALUE)
						.addComponent(BotonCalcular4).addContainerGap()));

		ScrollPanelCalor2Valor.setBorder(null);
		ScrollPanelCalor2Valor.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

		Label19.setFont(new Font("Arial", 1, 12));
		Label19.setText("Caudal [Nm3/h]:");

		Label20.setFont(new Font("Arial", 1, 12));
		Label20.setText("Combustible:");

		// The fuel entries again must equal "Gas Natural" exactly for
		// BotonCalcular4ActionPerformed and Combo4_1ItemStateChanged to use the gas branch. Any
		// other entry falls back to the default branch.
		Combo4_1.setModel(new DefaultComboBoxModel<>(new String[] { "Gas Natural", "Gasoleo" }));
		Combo4_1.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent evt) {
				Combo4_1ItemStateChanged(evt);
			}
		});

		Label21.setFont(new Font("Arial", 1, 12));
		Label21.setText("Rendimiento de combustión [%]:");

		GroupLayout PanelCalor2ValorLayout = new GroupLayout(PanelCalor2Valor);
		PanelCalor2Valor.setLayout(PanelCalor2ValorLayout);
		// Each row is its own sequential group: a 230 px caption, a 32 px gap and a 310 px input.
		// The enclosing group is non-resizable, so the rows keep those widths.
		PanelCalor2ValorLayout.setHorizontalGroup(PanelCalor2ValorLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(PanelCalor2ValorLayout.createSequentialGroup().addContainerGap()
						.addGroup(PanelCalor2ValorLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
								.addGroup(PanelCalor2ValorLayout.createSequentialGroup()
										.addComponent(Label21, GroupLayout.PREFERRED_SIZE, 230,
												GroupLayout.PREFERRED_SIZE)
										.addGap(32, 32, 32)
										.addComponent(Text4_2, GroupLayout.PREFERRED_SIZE, 310,
												GroupLayout.PREFERRED_SIZE))
								.addGroup(PanelCalor2ValorLayout.createSequentialGroup()
										.addComponent(Label20, GroupLayout.PREFERRED_SIZE, 230,
												GroupLayout.PREFERRED_SIZE)
										.addGap(32, 32, 32)
										.addComponent(Combo4_1, GroupLayout.PREFERRED_SIZE, 310,
												GroupLayout.PREFERRED_SIZE))
								.addGroup(PanelCalor2ValorLayout.createSequentialGroup()
										.addComponent(Label19, GroupLayout.PREFERRED_SIZE, 230,
												GroupLayout.PREFERRED_SIZE)
										.addGap(32, 32, 32)
										.addComponent(Text4_1, GroupLayout.PREFERRED_SIZE, 310,
												GroupLayout.PREFERRED_SIZE)))
						.addContainerGap(25, Short.MAX_VALUE)));
		// The flow row is top-aligned, while the fuel and efficiency rows align on their
		// baselines.
		PanelCalor2ValorLayout.setVerticalGroup(PanelCalor2ValorLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(PanelCalor2ValorLayout.createSequentialGroup()
						.addGroup(PanelCalor2ValorLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addComponent(Text4_1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE)
								.addComponent(Label19))
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(PanelCalor2ValorLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(Combo4_1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE)
								.addComponent(Label20))
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(PanelCalor2ValorLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(Text4_2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE)
								.addComponent(Label21))));

		ScrollPanelCalor2Valor.setViewportView(PanelCalor2Valor);

		// This Adquirir fills only the flow and efficiency fields and leaves the fuel selection as
		// it is.
		BotonAdquirir4.setText("Adquirir");
		BotonAdquirir4.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				BotonAdquirir4ActionPerformed(evt);
			}
		});

		GroupLayout PanelCalor2Layout = new GroupLayout(PanelCalor2);
		PanelCalor2.setLayout(PanelCalor2Layout);
		// The scroll pane is fixed at 607 px wide and offset 5 px, with the Adquirir button 276 px
		// from the left. The result panel sits to the right after a gap that starts at 94 px and
		// can grow.
		PanelCalor2Layout.setHorizontalGroup(PanelCalor2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(PanelCalor2Layout.createSequentialGroup()
						.addGroup(PanelCalor2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addGroup(PanelCalor2Layout.createSequentialGroup().addGap(276, 276, 276)
										.addComponent(BotonAdquirir4, GroupLayout.PREFERRED_SIZE, 83,
												GroupLayout.PREFERRED_SIZE))
								.addGroup(PanelCalor2Layout.createSequentialGroup().addGap(5, 5, 5)
										.addComponent(ScrollPanelCalor2Valor, GroupLayout.PREFERRED_SIZE, 607,
												GroupLayout.PREFERRED_SIZE)))
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 94, Short.MAX_VALUE)
						.addComponent(PanelCalor2Res, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE)));
		PanelCalor2Layout.setVerticalGroup(PanelCalor2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(PanelCalor2Layout.createSequentialGroup()
						.addGroup(PanelCalor2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addGroup(PanelCalor2Layout.createSequentialGroup().addGap(6, 6, 6)
										.addComponent(ScrollPanelCalor2Valor, GroupLayout.PREFERRED_SIZE, 75,
												GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
										.addComponent(BotonAdquirir4))
								.addGroup(PanelCalor2Layout.createSequentialGroup().addGap(5, 5, 5)
										.addComponent(PanelCalor2Res, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)))
						.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

		GroupLayout PanelCalorLayout = new GroupLayout(PanelCalor);
		PanelCalor.setLayout(PanelCalorLayout);
		// The heading and both heating calculators share one column. The calculators stretch to
		// the section's width.
		PanelCalorLayout.setHorizontalGroup(PanelCalorLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(PanelCalorLayout.createSequentialGroup()
						.addGroup(PanelCalorLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addGroup(PanelCalorLayout.createSequentialGroup().addContainerGap()
										.addComponent(LabelCalor))
								.addComponent(PanelCalor1,
										GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.addComponent(PanelCalor2,
										GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
						.addContainerGap()));
		// The heading is fixed at 22 px high, and each calculator takes its preferred height. Any
		// leftover space goes below them.
		PanelCalorLayout.setVerticalGroup(PanelCalorLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(PanelCalorLayout.createSequentialGroup()
						.addComponent(LabelCalor, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(PanelCalor1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(PanelCalor2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE)
						.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

		GroupLayout PanelContenedorLayout = new GroupLayout(PanelContenedor);
		PanelContenedor.setLayout(PanelContenedorLayout);
		// Both sections span the container width between the default container gaps.
		PanelContenedorLayout.setHorizontalGroup(PanelContenedorLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(javax.swing.GroupLayout.Alignment.TRAILING, PanelContenedorLayout.createSequentialGroup()
						.addContainerGap()
						.addGroup(PanelContenedorLayout
								.createParallelGroup(GroupLayout.Alignment.TRAILING)
								.addComponent(PanelCalor, GroupLayout.Alignment.LEADING,
										GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.addComponent(PanelFrio, GroupLayout.Alignment.LEADING,
										GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
						.addContainerGap()));
		// The cooling section is fixed at 368 px high, while the heating section takes its
		// preferred height, followed by a 35 px gap at the bottom.
		PanelContenedorLayout.setVerticalGroup(PanelContenedorLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(PanelContenedorLayout.createSequentialGroup().addContainerGap()
						.addComponent(PanelFrio, GroupLayout.PREFERRED_SIZE, 368, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(PanelCalor, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE)
						.addGap(35, 35, 35)));

		ScrollPanelContenedor.setViewportView(PanelContenedor);

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		// The outer scroll pane prefers 925 by 681 px and can grow to fill this panel. Content
		// taller than the viewport scrolls vertically.
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup().addContainerGap()
						.addComponent(ScrollPanelContenedor, GroupLayout.PREFERRED_SIZE, 925,
								Short.MAX_VALUE)
						.addContainerGap()));
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
						.addComponent(ScrollPanelContenedor, GroupLayout.PREFERRED_SIZE,
								681, Short.MAX_VALUE)
						.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
	}

	/**
	 * Fills in the sample values: capacity 5 and consumption 1.6. Pressing Calcular then gives 5 /
	 * 1.6 = 3.125, which the formatter shows as 3.12 under half-even rounding. The previous result
	 * label is left untouched until then.
	 */
	private void BotonAdquirir1ActionPerformed(ActionEvent evt) {
		Text1_1.setText("5");
		Text1_2.setText("1.6");
	}

	/**
	 * Fills in fixed sample values. With them, Calcular computes a sensible term of 14.2 * 60 *
	 * 0.24 * 1.2 * (27 - 14) = 3189.888 and a latent term of 539 * 0.35 * 60 / 10 = 1131.9. The
	 * sum 4321.788 divided by 860 * 1.6 = 1376 is about 3.1408, shown as 3.14.
	 */
	private void BotonAdquirir2ActionPerformed(ActionEvent evt) {
		Text2_1.setText("14.2");
		Text2_2.setText("27");
		Text2_3.setText("14");
		Text2_4.setText("0.24");
		Text2_5.setText("1.2");
		Text2_7.setText("1.6");
		Text2_8.setText("0.35");
		Text2_9.setText("10");
	}

	/**
	 * Fills in fixed sample values that Calcular turns into about 21000.02 with "Gas Natural"
	 * selected, or about 19530.02 with "Gasoleo", as traced in BotonCalcular3ActionPerformed.
	 */
	private void BotonAdquirir3ActionPerformed(ActionEvent evt) {
		Text3_1.setText("1395.35");
		Text3_2.setText("325.5");
		Text3_3.setText("20");
		Text3_4.setText("-5");
		Text3_5.setText("10");
		Text3_6.setText("80");
	}

	/**
	 * Fills in flow 15 and efficiency 90. Calcular then gives 15 * 10700 * 90 / 100 = 144450 for
	 * "Gas Natural", or 15 * 10000 * 90 / 100 = 135000 for "Gasoleo", both shown without decimals.
	 */
	private void BotonAdquirir4ActionPerformed(ActionEvent evt) {
		Text4_1.setText("15");
		Text4_2.setText("90");
	}

	/**
	 * Divides Text1_1 by Text1_2 and shows the result through df. A zero divisor does not throw:
	 * double division yields Infinity, or NaN for 0 / 0, and df formats it as text instead of the
	 * error dialog appearing.
	 */
	private void BotonCalcular1ActionPerformed(ActionEvent evt) {
		// Comprobamos que una vez dados los datos no haya ningún campo vacío
		try {
		// The check is an exact comparison with "", so a field holding only spaces passes it.
		// Double.parseDouble then trims that field to an empty string and throws
		// NumberFormatException, which the catch below handles.
		if (!Text1_1.getText().equals("") && !Text1_2.getText().equals("")) {
			LabelRes1.setText(df.format(Double.parseDouble(Text1_1.getText()) / Double.parseDouble(Text1_2.getText())));
		} else {
			// On an empty field, the dialog appears but LabelRes1 keeps its earlier value. The
			// parse-error path, by contrast, clears it.
			JOptionPane.showMessageDialog(this, "Rellene todos los campos.", "Aviso", JOptionPane.INFORMATION_MESSAGE);
		}
		} catch (NumberFormatException e) {
			// Clearing the result before the dialog means a failed parse never leaves an older
			// value on display as though it matched the current inputs.
			LabelRes1.setText("");
			JOptionPane.showMessageDialog(this, "Introduzca solo valores numéricos (use punto decimal).", "Aviso", JOptionPane.INFORMATION_MESSAGE);
		}
	}

	/**
	 * Adds a sensible term from airflow and temperature drop to a latent term from condensate,
	 * then divides the sum by 860 times the electrical consumption. All eight fields must be
	 * non-empty before any of them is parsed.
	 */
	private void BotonCalcular2ActionPerformed(ActionEvent evt) {
		// Comprobamos que una vez dados los datos no haya ningún campo vacío
		try {
		if (!Text2_1.getText().equals("") && !Text2_2.getText().equals("") && !Text2_3.getText().equals("") && !Text2_4.getText().equals("") && !Text2_5.getText().equals("")
				&& !Text2_7.getText().equals("") && !Text2_8.getText().equals("") && !Text2_9.getText().equals("")) {
			// Sensible term: airflow per minute times 60, times specific heat, density and the
			// inlet minus outlet temperature. An outlet warmer than the inlet makes the term
			// negative. The value is stored before the later parses run, so a bad Text2_8 or
			// Text2_9 leaves Calorsensible updated but Calorlatente from the previous run.
			Calorsensible = Double.parseDouble(Text2_1.getText()) * 60 * Double.parseDouble(Text2_4.getText()) * Double.parseDouble(Text2_5.getText())
					* (Double.parseDouble(Text2_2.getText()) - Double.parseDouble(Text2_3.getText()));

			// Latent term: 539 times the condensate volume, times 60, divided by the condensate
			// minutes. With the sample values this is 1131.9. Zero minutes gives Infinity rather
			// than an exception.
			Calorlatente = 539.0 * Double.parseDouble(Text2_8.getText()) * 60 / Double.parseDouble(Text2_9.getText());

			// Text2_7 is parsed last, so a non-numeric consumption is caught only after both
			// intermediate fields were overwritten. A zero consumption gives an infinite result
			// that df formats instead of the error dialog appearing.
			LabelRes2.setText(df.format((Calorsensible + Calorlatente) / (860 * Double.parseDouble(Text2_7.getText()))));
		} else {
			JOptionPane.showMessageDialog(this, "Rellene todos los campos.", "Aviso", JOptionPane.INFORMATION_MESSAGE);
		}
		} catch (NumberFormatException e) {
			// Clearing the label keeps a stale ratio from standing beside inputs that failed to
			// parse.
			LabelRes2.setText("");
			JOptionPane.showMessageDialog(this, "Introduzca solo valores numéricos (use punto decimal).", "Aviso", JOptionPane.INFORMATION_MESSAGE);
		}
	}

	/**
	 * Estimates consumption as power * 860 * degree days * hours, divided by the indoor minus
	 * outdoor difference, then by the efficiency fraction times the fuel's calorific constant.
	 * Each intermediate is also printed to standard output on every run.
	 */
	private void BotonCalcular3ActionPerformed(ActionEvent evt) {
		// Comprobamos que una vez dados los datos no haya ningún campo vacío
		try {
		// The combo box is not checked here because it always has a selection. Its model is built
		// from two entries, and DefaultComboBoxModel selects the first one.
		if (!Text3_1.getText().equals("") && !Text3_2.getText().equals("") && !Text3_3.getText().equals("") && !Text3_4.getText().equals("") && !Text3_5.getText().equals("")
				&& !Text3_6.getText().equals("")) {
			// Starts with the constant for the other fuel and switches to 9300 only on an exact
			// "Gas Natural" match. This constant is separate from the gas value in
			// BotonCalcular4ActionPerformed, so changing one does not affect the other.
			int PotCom = 10000;// Poder calorífico gasóleo
			if (Combo3_1.getSelectedItem().equals("Gas Natural")) {
				PotCom = 9300;
			}// Poder calorífico gas natural

			System.out.println("PotCom: " + PotCom);

			// Numerator: power * 860 * degree days * hours. With the sample values, 1395.35 * 860
			// = 1200001, then * 325.5 * 10 gives about 3906003255.
			double op1 = Double.parseDouble(Text3_1.getText()) * 860 * Double.parseDouble(Text3_2.getText()) * Double.parseDouble(Text3_5.getText());

			System.out.println("op1: " + op1);

			// Indoor minus outdoor temperature; the sample gives 20 - (-5) = 25. Equal
			// temperatures give zero, making op3 infinite, and df shows that value instead of the
			// error dialog appearing.
			double op2 = Double.parseDouble(Text3_3.getText()) - Double.parseDouble(Text3_4.getText());

			System.out.println("op2: " + op2);

			// The sample gives about 3906003255 / 25 = 156240130.2.
			double op3 = op1 / op2;

			System.out.println("op3: " + op3);

			// Converts the efficiency percent to a fraction and multiplies it by the calorific
			// constant. The sample gives 0.80 * 9300 = 7440 for "Gas Natural" or 0.80 * 10000 =
			// 8000 for the other fuel. An efficiency of 0 makes the final division infinite.
			double op4 = (Double.parseDouble(Text3_6.getText()) / 100) * PotCom;

			System.out.println("op4: " + op4);

			// The sample gives 156240130.2 / 7440 ≈ 21000.0175, shown as 21000.02, or 156240130.2
			// / 8000 ≈ 19530.0163, shown as 19530.02. The pattern has no grouping, so no thousands
			// separator appears.
			LabelRes3.setText(df.format(op3 / op4));
		} else {
			JOptionPane.showMessageDialog(this, "Rellene todos los campos.", "Aviso", JOptionPane.INFORMATION_MESSAGE);
		}
		} catch (NumberFormatException e) {
			// A parse failure clears the consumption shown for the earlier inputs before the
			// dialog opens.
			LabelRes3.setText("");
			JOptionPane.showMessageDialog(this, "Introduzca solo valores numéricos (use punto decimal).", "Aviso", JOptionPane.INFORMATION_MESSAGE);
		}
	}

	/**
	 * Multiplies the flow, the calorific constant and the combustion efficiency percent, then
	 * divides by 100 to turn the percent into a fraction. Both text fields must be non-empty, and
	 * the fuel always has a selection.
	 */
	private void BotonCalcular4ActionPerformed(ActionEvent evt) {
		// Comprobamos que una vez dados los datos no haya ningún campo vacío
		try {
		if (!Text4_1.getText().equals("") && !Text4_2.getText().equals("")) {

			// Starts with 10000 and switches to 10700 only on an exact "Gas Natural" match.
			int PotCom = 10000;// Poder calorífico gasóleo
			if (Combo4_1.getSelectedItem().equals("Gas Natural")) {
				PotCom = 10700;
			}// Poder calorífico gas natural

			// The flow is parsed as a double before it is multiplied by the int PotCom, so the
			// whole product is computed in double and cannot overflow int. For example, 15 * 10700
			// * 90 / 100 = 144450.
			LabelRes4.setText(df.format((Double.parseDouble(Text4_1.getText()) * PotCom * Double.parseDouble(Text4_2.getText())) / 100));
		} else {
			JOptionPane.showMessageDialog(this, "Rellene todos los campos.", "Aviso", JOptionPane.INFORMATION_MESSAGE);
		}
		} catch (NumberFormatException e) {
			// A parse failure clears the earlier power value before the dialog opens.
			LabelRes4.setText("");
			JOptionPane.showMessageDialog(this, "Introduzca solo valores numéricos (use punto decimal).", "Aviso", JOptionPane.INFORMATION_MESSAGE);
		}
	}

	/**
	 * Clears the result because it was computed for the previously selected fuel, and switches the
	 * result title between cubic metres and kilograms. The handler ignores the event's state
	 * change, so JComboBox calls it for both the deselect and the select. Each call reads the
	 * current selection, so both write the same text.
	 */
	private void Combo3_1ItemStateChanged(ItemEvent evt) {
		LabelRes3.setText("");

		if (Combo3_1.getSelectedItem().equals("Gas Natural")) {
			LabelTitRes3.setText("Consumo [m3 en C.N.]");
		} else {
			LabelTitRes3.setText("Consumo [kgrs]");
		}
	}

	/**
	 * Clears the stale power result and relabels the flow caption with the unit for the selected
	 * fuel. As with the other combo box, the handler runs for both the deselect and the select
	 * events, and the outcome is the same.
	 */
	private void Combo4_1ItemStateChanged(ItemEvent evt) {
		LabelRes4.setText("");

		if (Combo4_1.getSelectedItem().equals("Gas Natural")) {
			Label19.setText("Caudal [Nm3/h]");
		} else {
			Label19.setText("Caudal [kg/h]");
		}
	}

	/**
	 * These widget references are assigned once in initComponents and never reassigned; the
	 * handlers read them directly.
	 */
	private JButton BotonAdquirir1;
	private JButton BotonAdquirir2;
	private JButton BotonAdquirir3;
	private JButton BotonAdquirir4;
	private JButton BotonCalcular1;
	private JButton BotonCalcular2;
	private JButton BotonCalcular3;
	private JButton BotonCalcular4;
	/**
	 * Declared as raw JComboBox, so getSelectedItem returns Object. The fuel checks therefore
	 * compare it with equals against the literal entry strings.
	 */
	private JComboBox Combo3_1;
	private JComboBox Combo4_1;
	/**
	 * Captions for the input rows. Among them, only Label19 changes after construction, in
	 * Combo4_1ItemStateChanged.
	 */
	private JLabel Label1;
	private JLabel Label10;
	private JLabel Label11;
	private JLabel Label12;
	private JLabel Label13;
	private JLabel Label14;
	private JLabel Label15;
	private JLabel Label16;
	private JLabel Label17;
	private JLabel Label18;
	private JLabel Label19;
	private JLabel Label2;
	private JLabel Label20;
	private JLabel Label21;
	private JLabel Label3;
	private JLabel Label4;
	private JLabel Label5;
	private JLabel Label6;
	private JLabel Label7;
	private JLabel Label9;
	private JLabel LabelCalor;
	private JLabel LabelFrio;
	/**
	 * Result boxes written only by the Calcular handlers. All four are cleared on a parse error,
	 * and the third and fourth are also cleared when their fuel selection changes.
	 */
	private JLabel LabelRes1;
	private JLabel LabelRes2;
	private JLabel LabelRes3;
	private JLabel LabelRes4;
	/**
	 * Titles above the result boxes. Only LabelTitRes3 changes after construction, following
	 * Combo3_1.
	 */
	private JLabel LabelTitRes1;
	private JLabel LabelTitRes2;
	private JLabel LabelTitRes3;
	private JLabel LabelTitRes4;
	/**
	 * Containers that only hold layout; no handler reads them.
	 */
	private JPanel PanelCalor;
	private JPanel PanelCalor1;
	private JPanel PanelCalor1Res;
	private JPanel PanelCalor1Valor;
	private JPanel PanelCalor2;
	private JPanel PanelCalor2Res;
	private JPanel PanelCalor2Valor;
	private JPanel PanelContenedor;
	private JPanel PanelFrio;
	private JPanel PanelFrio1;
	private JPanel PanelFrio1Res;
	private JPanel PanelFrio1Valor;
	private JPanel PanelFrio2;
	private JPanel PanelFrio2Res;
	private JPanel PanelFrio2Valor;
	/**
	 * Three of these wrap input columns and one wraps the whole form; all four disable horizontal
	 * scrolling.
	 */
	private JScrollPane ScrollPanelCalor1Valor;
	private JScrollPane ScrollPanelCalor2Valor;
	private JScrollPane ScrollPanelContenedor;
	private JScrollPane ScrollPanelFrio2Valor;
	/**
	 * Inputs of the first cooling calculator: capacity first, then consumption, which is the
	 * divisor.
	 */
	private JTextField Text1_1;
	private JTextField Text1_2;
	/**
	 * Inputs of the second cooling calculator in row order. Text2_7 is the electrical consumption
	 * that divides the total heat.
	 */
	private JTextField Text2_1;
	private JTextField Text2_2;
	private JTextField Text2_3;
	private JTextField Text2_4;
	private JTextField Text2_5;
	private JTextField Text2_7;
	private JTextField Text2_8;
	private JTextField Text2_9;
	/**
	 * Inputs of the fuel-consumption calculator: Text3_1 power, Text3_2 degree days, Text3_3
	 * indoor and Text3_4 outdoor temperature, Text3_5 hours and Text3_6 efficiency percent.
	 */
	private JTextField Text3_1;
	private JTextField Text3_2;
	private JTextField Text3_3;
	private JTextField Text3_4;
	private JTextField Text3_5;
	private JTextField Text3_6;
	/**
	 * Inputs of the useful-power calculator: Text4_1 is the fuel flow and Text4_2 the combustion
	 * efficiency percent.
	 */
	private JTextField Text4_1;
	private JTextField Text4_2;

}
