/*
 * Shows and edits the technical sheet of one installation in a window of two-language labels, text
 * fields and check boxes. The constructor builds the components, hides the heating, A.C.S. and
 * climate panels that the installation does not use, and in "Ver" mode copies an existing
 * FichaTecnica into the fields. The Alta and Modificar handlers follow the same flow. They check
 * every numeric field and collect all the messages, then build a new FichaTecnica from the fields.
 * They insert or update it through FichaTecnicaBD, read it back by installation id, print it to
 * PDF and close the window. The installation and the sheet given to the constructor are kept in
 * two fields that the button handlers read later.
 */
package interfaz.certificados;

import basedatos.FichaTecnicaBD;

import interfaz.utilidades.FichaTecnicaAPDF;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.border.TitledBorder;

import negocio.FichaTecnica;
import negocio.Instalacion;

/**
 * Window for one installation's technical sheet, opened either to create one ("Alta") or to view,
 * print and change an existing one ("Ver"); the mode only decides which buttons show and whether
 * fields are pre-filled.
 */
public class VFichaTecnica extends JFrame {
    /**
     * JFrame is Serializable through Component, so a fixed id stops the serialization id from
     * being computed from the class shape.
     */
    private static final long serialVersionUID = 3774302870639161097L;
    private JCheckBox CheckBoxBiomasa;
    private JCheckBox CheckBoxCircuitoPartido;
    /**
     * This is the only check box with a listener: ticking it shows or hides the six solar rows,
     * and its state decides whether the solar values are checked and saved.
     */
    private JCheckBox CheckBoxEnergiaSolar;
    private JCheckBox CheckBoxGeotermica;
    private JCheckBox CheckBoxOtras;
    private JCheckBox CheckBoxTorre;
    /**
     * Which of these three buttons shows is set by the constructor's accion; initComponents leaves
     * all three visible, so any accion other than "Alta" or "Ver" shows every button.
     */
    private JButton botonAlta;
    private JButton botonImprimir;
    private JButton botonModificar;
    private JScrollPane jScrollPane1;
    /**
     * Together with textoSolTipo and labelSol1 to labelSol3, these fields start hidden and follow
     * CheckBoxEnergiaSolar.
     */
    private JTextField textoSolSuperficie;
    private JTextField textoSolPorcentaje;
    private JLabel labelAcumlNum;
    private JLabel labelAcumulacion;
    private JLabel labelCantRefri1;
    private JLabel labelCantRefri2;
    private JLabel labelCapacidadCombust;
    private JLabel labelMaterial;
    private JLabel labelNumCirc;
    private JLabel labelNumValvulas;
    private JLabel labelPotTotCirc;
    private JLabel labelPresionValvulas;
    private JLabel labelPotTotal;
    private JLabel labelProduccion;
    private JLabel labelRefrigerante;
    private JLabel labelSistemas;
    private JLabel labelSol1;
    private JLabel labelSol2;
    private JLabel labelSol3;
    private JLabel labelTipoCale;
    private JLabel labelTipoCombust;
    private JLabel labelTipoEvac;
    private JLabel labelTipoInst;
    private JLabel labeltit1;
    private JLabel labeltit2;
    private JLabel labeltit3;
    private JLabel labeltit4;
    private JLabel labeltit5;
    private JPanel panelACS;
    private JPanel panelCalefaccion;
    private JPanel panelClimatizacion;
    private JPanel panelContenedor;
    private JPanel panelFicha;
    /**
     * Parsed as an int by both handlers, while the other two A.C.S. fields are parsed as floats.
     */
    private JTextField textoAcumulNum;
    private JTextField textoAcumulacion;
    private JTextField textoCantRefri;
    private JTextField textoCapacidadCombust;
    private JTextField textoMaterial;
    private JTextField textoNumCirc;
    private JTextField textoNumValvulas;
    private JTextField textoPotTot;
    private JTextField textoPotTotCirc;
    private JTextField textoPresionValvulas;
    private JTextField textoProduccion;
    private JTextField textoRefrigerante;
    private JTextField textoSolTipo;
    private JTextField textoTipoCale;
    private JTextField textoTipoCombust;
    private JTextField textoTipoEvac;
    
    /**
     * inst is dereferenced at once and must not be null; ft is read only when accion is "Ver", so
     * in "Alta" it is just stored. The string comparisons are written as "Alta".equals(accion), so
     * a null accion matches neither mode instead of throwing.
     */
    public VFichaTecnica(String accion, Instalacion inst, FichaTecnica ft) {
        // Must run first: every component touched below is created there, and calling setVisible
        // on a field before that would throw a NullPointerException.
        initComponents();
        // The solar rows start hidden and are reopened only in "Ver" mode with solar energy set,
        // or by the user ticking the box. pack() has already run inside initComponents, so the
        // window size was computed with these rows visible.
        this.labelSol1.setVisible(false);
        this.textoSolTipo.setVisible(false);
        this.labelSol2.setVisible(false);
        this.textoSolSuperficie.setVisible(false);
        this.labelSol3.setVisible(false);
        this.textoSolPorcentaje.setVisible(false);
        // GroupLayout leaves invisible components out of the layout by default, so a hidden
        // section panel gives up its place rather than leaving an empty frame.
        if (!inst.isTipoCalefacion()) {
            this.panelCalefaccion.setVisible(false);
        }
        if (!inst.isTipoACS()) {
            this.panelACS.setVisible(false);
        }
        if (!inst.isTipoClimaticacion()) {
            this.panelClimatizacion.setVisible(false);
        }
        // The handlers read these two fields. They are set before the constructor returns, so they
        // are filled before the caller can show the window and receive a click.
        this.fichatecnica = ft;
        this.instalacion = inst;
        // In "Alta" mode the fields keep the single-space text from initComponents, and only the
        // Alta button can save.
        if ("Alta".equals(accion)) {
            this.botonAlta.setVisible(true);
            this.botonImprimir.setVisible(false);
            this.botonModificar.setVisible(false);
        }
        // "Ver" mode offers printing and changing, copies the stored sheet into the fields, and
        // hides Alta so a second sheet cannot be inserted from this window.
        if ("Ver".equals(accion)) {
            this.botonAlta.setVisible(false);
            this.botonImprimir.setVisible(true);
            this.botonModificar.setVisible(true);
            // The sections the installation does not use get empty text. Their panels are already
            // hidden and both handlers skip those fields when checking and building, so the empty
            // text is never parsed.
            if (this.instalacion.isTipoCalefacion()) {
                this.textoTipoCale.setText(ft.getCal_TipoCalefaccion());
                this.textoTipoEvac.setText(ft.getCal_TipoEvacuacion());
                this.textoMaterial.setText(ft.getCal_Material());
            } else {
                this.textoTipoCale.setText("");
                this.textoTipoEvac.setText("");
                this.textoMaterial.setText("");
            }
            if (this.instalacion.isTipoACS()) {
                // String.valueOf on a float writes text such as "12.5", which Float.parseFloat
                // reads back unchanged when Modificar checks the field.
                this.textoAcumulacion.setText(String.valueOf(ft.getAcs_Acumuladores()));
                // The cast to int drops any fraction, so a stored 3.0 shows as "3". Modificar
                // checks this field with Integer.parseInt, which would reject "3.0", so an
                // unchanged value still passes.
                this.textoAcumulNum.setText(String.valueOf((int) ft.getAcs_NumAcumuladores()));
                this.textoProduccion.setText(String.valueOf(ft.getAcs_Produccion()));
            } else {
                this.textoAcumulacion.setText("");
                this.textoAcumulNum.setText("");
                this.textoProduccion.setText("");
            }
            // The two climate check boxes are set with setSelected, which fires no ActionEvent;
            // neither has a listener anyway.
            if (this.instalacion.isTipoClimaticacion()) {
                this.CheckBoxTorre.setSelected(ft.isCli_Torre());
                this.CheckBoxCircuitoPartido.setSelected(ft.isCli_Circuito());
                this.textoRefrigerante.setText(ft.getCli_Refrigerante());
                this.textoCantRefri.setText(String.valueOf(ft.getCli_CantidadRefrigerante()));
            } else {
                this.CheckBoxTorre.setSelected(false);
                this.CheckBoxCircuitoPartido.setSelected(false);
                this.textoRefrigerante.setText("");
                this.textoCantRefri.setText("");
            }
            // These fields are filled whatever the installation type, because both handlers always
            // check and save the emitter, circulator, valve and fuel values.
            this.textoPotTot.setText(String.valueOf(ft.getEmisores_PotTot()));
            this.textoNumCirc.setText(String.valueOf(ft.getCirculadores_Numero()));
            this.textoPotTotCirc.setText(String.valueOf(ft.getCirculadores_PotTot()));
            this.textoNumValvulas.setText(String.valueOf(ft.getValvulas_Numero()));
            this.textoPresionValvulas.setText(String.valueOf(ft.getValvulas_Presion()));
            this.textoTipoCombust.setText(ft.getCombustible_Tipo());
            this.textoCapacidadCombust.setText(String.valueOf(ft.getCombustible_Capacidad()));
            // setSelected does not fire the box's ActionListener, so the solar rows are not
            // revealed by this call; the branch below shows them by hand.
            this.CheckBoxEnergiaSolar.setSelected(ft.isEnergia_Solar());
            // Only a sheet stored with solar energy opens the rows and fills them; otherwise their
            // text is cleared and they stay hidden.
            if (ft.isEnergia_Solar()) {
                this.labelSol1.setVisible(true);
                this.textoSolTipo.setVisible(true);
                this.labelSol2.setVisible(true);
                this.textoSolSuperficie.setVisible(true);
                this.labelSol3.setVisible(true);
                this.textoSolPorcentaje.setVisible(true);
                this.textoSolTipo.setText(ft.getEnergia_Sol_Tipo());
                this.textoSolSuperficie.setText(String.valueOf(ft.getEnergia_Sol_Superficie()));
                this.textoSolPorcentaje.setText(String.valueOf(ft.getEnergia_Sol_Porcentaje()));
            } else {
                // The text is cleared but the rows stay hidden; if the user ticks the box later,
                // the rows appear empty and must be filled before a save passes the checks.
                this.textoSolTipo.setText("");
                this.textoSolSuperficie.setText("");
                this.textoSolPorcentaje.setText("");
            }
            // These three boxes are only on/off flags with no dependent fields, so they are copied
            // whatever the other values are.
            this.CheckBoxBiomasa.setSelected(ft.isEnergia_Biomasa());
            this.CheckBoxGeotermica.setSelected(ft.isEnergia_Geotermica());
            this.CheckBoxOtras.setSelected(ft.isEnergia_Otras());
        }
    }
    
    /**
     * Creates every component, sets the labels, and builds one GroupLayout per section panel, one
     * for the scrolling container, one for panelFicha and one for the content pane; pack() at the
     * end sizes the frame. It runs before the constructor sets any visibility, so all components
     * are visible while the size is measured.
     */
    private void initComponents() {
        this.panelFicha = new JPanel();
        this.botonImprimir = new JButton();
        this.botonModificar = new JButton();
        this.botonAlta = new JButton();
        this.jScrollPane1 = new JScrollPane();
        this.panelContenedor = new JPanel();
        this.labelTipoInst = new JLabel();
        this.panelCalefaccion = new JPanel();
        this.labelTipoCale = new JLabel();
        this.textoTipoCale = new JTextField();
        this.labelTipoEvac = new JLabel();
        this.labelMaterial = new JLabel();
        this.textoTipoEvac = new JTextField();
        this.textoMaterial = new JTextField();
        this.panelClimatizacion = new JPanel();
        this.labelSistemas = new JLabel();
        this.labelRefrigerante = new JLabel();
        this.textoRefrigerante = new JTextField();
        this.labelCantRefri1 = new JLabel();
        this.textoCantRefri = new JTextField();
        this.CheckBoxTorre = new JCheckBox();
        this.CheckBoxCircuitoPartido = new JCheckBox();
        this.labelCantRefri2 = new JLabel();
        this.panelACS = new JPanel();
        this.labelAcumulacion = new JLabel();
        this.textoAcumulacion = new JTextField();
        this.labelAcumlNum = new JLabel();
        this.textoAcumulNum = new JTextField();
        this.labelProduccion = new JLabel();
        this.textoProduccion = new JTextField();
        this.labeltit1 = new JLabel();
        this.labelPotTotal = new JLabel();
        this.textoPotTot = new JTextField();
        this.labeltit2 = new JLabel();
        this.labelNumCirc = new JLabel();
        this.labelPotTotCirc = new JLabel();
        this.textoNumCirc = new JTextField();
        this.textoPotTotCirc = new JTextField();
        this.labeltit3 = new JLabel();
        this.labelNumValvulas = new JLabel();
        this.textoNumValvulas = new JTextField();
        this.textoPresionValvulas = new JTextField();
        this.labelPresionValvulas = new JLabel();
        this.labeltit4 = new JLabel();
        this.labelTipoCombust = new JLabel();
        this.labelCapacidadCombust = new JLabel();
        this.textoTipoCombust = new JTextField();
        this.textoCapacidadCombust = new JTextField();
        this.labeltit5 = new JLabel();
        this.labelSol3 = new JLabel();
        this.labelSol1 = new JLabel();
        this.labelSol2 = new JLabel();
        this.CheckBoxEnergiaSolar = new JCheckBox();
        this.CheckBoxBiomasa = new JCheckBox();
        this.CheckBoxGeotermica = new JCheckBox();
        this.CheckBoxOtras = new JCheckBox();
        this.textoSolTipo = new JTextField();
        this.textoSolSuperficie = new JTextField();
        this.textoSolPorcentaje = new JTextField();
        // Closing releases only this window and leaves the application running. Nothing in this
        // class calls setVisible(true); whoever creates the window has to show it.
        this.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        // Font style 1 is Font.BOLD; the same bold 12-point Arial is used for every label, check
        // box and titled border in the window.
        this.panelFicha.setBorder(BorderFactory.createTitledBorder(null, "Ficha Tecnica", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Arial", 1, 12), new Color(0, 0, 0)));
        this.botonImprimir.setText("Imprimir");
        // Swing calls action listeners on the event dispatch thread, so the database and PDF work
        // in the handlers runs there, and the window does not repaint until a handler returns.
        this.botonImprimir.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent evt) {
                VFichaTecnica.this.botonImprimirActionPerformed(evt);
            }
        });
        this.botonModificar.setText("Modificar");
        this.botonModificar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent evt) {
                VFichaTecnica.this.botonModificarActionPerformed(evt);
            }
        });
        this.botonAlta.setText("Alta");
        this.botonAlta.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent evt) {
                VFichaTecnica.this.botonAltaActionPerformed(evt);
            }
        });
        // Passing null leaves the scroll pane without a horizontal scroll bar component, so the
        // content can only be scrolled up and down.
        this.jScrollPane1.setHorizontalScrollBar(null);
        // Labels drawn in this blue mark section headings (labelTipoInst and labeltit1 to
        // labeltit5); field labels keep the default colour.
        this.labelTipoInst.setFont(new Font("Arial", 1, 12));
        this.labelTipoInst.setForeground(new Color(51, 102, 255));
        this.labelTipoInst.setText("INSTALAZIO MOTA / TIPO DE INSTALACION:");
        this.panelCalefaccion.setBorder(BorderFactory.createTitledBorder(null, "BEROKUNTZA/CALEFACCI\u00d3N", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Arial", 1, 12), new Color(0, 0, 0)));
        this.labelTipoCale.setFont(new Font("Arial", 1, 12));
        this.labelTipoCale.setText("Berokuntza mota /Tipo de Calefacci\u00f3n:");
        // Text fields start with a single space. Float.parseFloat trims surrounding whitespace,
        // while Integer.parseInt does not. If the user types 7 after the space, the field reads "
        // 7": Float.parseFloat gives 7.0, but Integer.parseInt throws. Only textoAcumulNum is
        // trimmed, and only in the Alta handler.
        this.textoTipoCale.setText(" ");
        this.labelTipoEvac.setFont(new Font("Arial", 1, 12));
        this.labelTipoEvac.setText("Ebakuazio mota/Tipo de evacuaci\u00f3n:");
        this.labelMaterial.setFont(new Font("Arial", 1, 12));
        this.labelMaterial.setText("Materiala/Material:");
        this.textoTipoEvac.setText(" ");
        this.textoMaterial.setText(" ");
        // GroupLayout needs every component in both a horizontal and a vertical group; if one is
        // left out of either, it throws an IllegalStateException when the panel is laid out. That
        // is why each panel below sets both groups.
        final GroupLayout panelCalefaccionLayout = new GroupLayout(panelCalefaccion);
        this.panelCalefaccion.setLayout(panelCalefaccionLayout);
        // A component given (DEFAULT_SIZE, 244, Short.MAX_VALUE) prefers 244 pixels and may stretch
        // without limit, while (PREFERRED_SIZE, DEFAULT_SIZE, PREFERRED_SIZE) pins it at its preferred size.
        panelCalefaccionLayout.setHorizontalGroup(panelCalefaccionLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(panelCalefaccionLayout.createSequentialGroup().addContainerGap().addGroup(panelCalefaccionLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.textoMaterial, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 244, Short.MAX_VALUE).addComponent(this.textoTipoCale, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 244, Short.MAX_VALUE).addComponent(this.textoTipoEvac, GroupLayout.DEFAULT_SIZE, 244, Short.MAX_VALUE).addComponent(this.labelTipoCale).addComponent(this.labelTipoEvac).addComponent(this.labelMaterial)).addContainerGap()));
        // Top to bottom: a fixed 19-pixel gap, then label and field pairs with RELATED spacing.
        // The closing container gap is at least 32 pixels and may grow, so extra height collects
        // under the last field.
        panelCalefaccionLayout.setVerticalGroup(panelCalefaccionLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(panelCalefaccionLayout.createSequentialGroup().addGap(19, 19, 19).addComponent(this.labelTipoCale).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.textoTipoCale, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.labelTipoEvac).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.textoTipoEvac, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.labelMaterial).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.textoMaterial, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap(32, Short.MAX_VALUE)));
        this.panelClimatizacion.setBorder(BorderFactory.createTitledBorder(null, "KLIMATIZAZIOA/CLIMATIZACI\u00d3N", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Arial", 1, 12), new Color(0, 0, 0)));
        this.labelSistemas.setFont(new Font("Arial", 1, 12));
        this.labelSistemas.setText("Sistema/Sistema con:");
        this.labelRefrigerante.setFont(new Font("Arial", 1, 12));
        this.labelRefrigerante.setText("Hozgarria/Refrigerante:");
        this.textoRefrigerante.setText(" ");
        this.labelCantRefri1.setFont(new Font("Arial", 1, 12));
        this.labelCantRefri1.setText("Hozgarri kantitatea guztira /");
        this.textoCantRefri.setText(" ");
        this.CheckBoxTorre.setFont(new Font("Arial", 1, 12));
        this.CheckBoxTorre.setText("Dorrrea/Torre");
        this.CheckBoxCircuitoPartido.setFont(new Font("Arial", 1, 12));
        this.CheckBoxCircuitoPartido.setText("Zirkuitu zatitua/Circuito partido");
        this.labelCantRefri2.setFont(new Font("Arial", 1, 12));
        this.labelCantRefri2.setText("Cantidad de Refrigerante (kg):");
        final GroupLayout panelClimatizacionLayout = new GroupLayout(panelClimatizacion);
        this.panelClimatizacion.setLayout(panelClimatizacionLayout);
        // The two parallel groups created with false cannot be resized, so a field shares the
        // width of the 208-pixel label beside it and its right edge lines up with that label. The
        // check boxes are indented 10 pixels under labelSistemas.
        panelClimatizacionLayout.setHorizontalGroup(panelClimatizacionLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(panelClimatizacionLayout.createSequentialGroup().addContainerGap().addGroup(panelClimatizacionLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.labelSistemas).addGroup(panelClimatizacionLayout.createSequentialGroup().addGap(10, 10, 10).addGroup(panelClimatizacionLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.CheckBoxCircuitoPartido).addComponent(this.CheckBoxTorre))).addComponent(this.labelRefrigerante).addGroup(panelClimatizacionLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false).addComponent(this.textoCantRefri, GroupLayout.Alignment.LEADING).addComponent(this.labelCantRefri2, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 208, Short.MAX_VALUE)).addGroup(panelClimatizacionLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false).addComponent(this.textoRefrigerante, GroupLayout.Alignment.LEADING).addComponent(this.labelCantRefri1, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 208, Short.MAX_VALUE))).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        // The fixed 3-pixel gap pulls labelRefrigerante close to the circuit check box. The two
        // quantity labels are stacked as one two-line caption above textoCantRefri.
        panelClimatizacionLayout.setVerticalGroup(panelClimatizacionLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(panelClimatizacionLayout.createSequentialGroup().addComponent(this.labelSistemas).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.CheckBoxTorre).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.CheckBoxCircuitoPartido).addGap(3, 3, 3).addComponent(this.labelRefrigerante).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.textoRefrigerante, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.labelCantRefri1).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.labelCantRefri2).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.textoCantRefri, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap()));
        this.panelACS.setBorder(BorderFactory.createTitledBorder(null, "UBS/A.C.S.", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Arial", 1, 12), new Color(0, 0, 0)));
        this.labelAcumulacion.setFont(new Font("Arial", 1, 12));
        this.labelAcumulacion.setText("Metaketa/Acumulaci\u00f3n (m3):");
        this.textoAcumulacion.setText(" ");
        this.labelAcumlNum.setFont(new Font("Arial", 1, 12));
        this.labelAcumlNum.setText("Metagailu kop./N\u00ba Acumuladores:");
        this.textoAcumulNum.setText(" ");
        this.labelProduccion.setFont(new Font("Arial", 1, 12));
        this.labelProduccion.setText("Ekoizpena/Producci\u00f3n (l/s):");
        this.textoProduccion.setText(" ");
        final GroupLayout panelACSLayout = new GroupLayout(panelACS);
        this.panelACS.setLayout(panelACSLayout);
        // All three A.C.S. fields sit in one non-resizable group, so they share the 245-pixel
        // preferred width given to textoAcumulNum.
        panelACSLayout.setHorizontalGroup(panelACSLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(panelACSLayout.createSequentialGroup().addContainerGap().addGroup(panelACSLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.labelAcumulacion).addComponent(this.labelProduccion).addComponent(this.labelAcumlNum).addGroup(panelACSLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false).addComponent(this.textoProduccion, GroupLayout.Alignment.LEADING).addComponent(this.textoAcumulacion, GroupLayout.Alignment.LEADING).addComponent(this.textoAcumulNum, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 245, Short.MAX_VALUE))).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        // Same pattern as the heating panel: a fixed 20-pixel top gap, a fixed 3-pixel gap under
        // the first label, and a growable bottom gap of at least 34 pixels.
        panelACSLayout.setVerticalGroup(panelACSLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(panelACSLayout.createSequentialGroup().addGap(20, 20, 20).addComponent(this.labelAcumulacion).addGap(3, 3, 3).addComponent(this.textoAcumulacion, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.labelAcumlNum).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.textoAcumulNum, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.labelProduccion).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.textoProduccion, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap(34, Short.MAX_VALUE)));
        this.labeltit1.setFont(new Font("Arial", 1, 12));
        this.labeltit1.setForeground(new Color(51, 102, 255));
        this.labeltit1.setText("IGORLEAK / EMISORES:");
        this.labelPotTotal.setFont(new Font("Arial", 1, 12));
        this.labelPotTotal.setText("Instalatutako Guztiko Potentzia/Potencia Total Instalada (kw):");
        this.labeltit2.setFont(new Font("Arial", 1, 12));
        this.labeltit2.setForeground(new Color(51, 102, 255));
        this.labeltit2.setText("ZIRKULADOREAK/CIRCULADORES:");
        this.labelNumCirc.setFont(new Font("Arial", 1, 12));
        this.labelNumCirc.setText("Zirkuladore kop/ N\u00ba de circu:");
        this.labelPotTotCirc.setFont(new Font("Arial", 1, 12));
        this.labelPotTotCirc.setText("Potentzia Guztira/ Pot. total (kw):");
        this.labeltit3.setFont(new Font("Arial", 1, 12));
        this.labeltit3.setForeground(new Color(51, 102, 255));
        this.labeltit3.setText("SEGURTASUN-BALBULAK / VALVULAS DE SEGURIDAD:");
        this.labelNumValvulas.setFont(new Font("Arial", 1, 12));
        this.labelNumValvulas.setText("Kop./N\u00ba:");
        this.labelPresionValvulas.setFont(new Font("Arial", 1, 12));
        this.labelPresionValvulas.setText("Tara-presioa/Presi\u00f3n de tarado (bar):");
        this.labeltit4.setFont(new Font("Arial", 1, 12));
        this.labeltit4.setForeground(new Color(51, 102, 255));
        this.labeltit4.setText("ERREGAI-BILTEGIA / ALMACENAMIENTO DE COMBUSTIBLE:");
        this.labelTipoCombust.setFont(new Font("Arial", 1, 12));
        this.labelTipoCombust.setText("Erregai mota/Tipo de combustible:");
        this.labelCapacidadCombust.setFont(new Font("Arial", 1, 12));
        this.labelCapacidadCombust.setText("Edukiera/Capacidad (m3):");
        this.labeltit5.setFont(new Font("Arial", 1, 12));
        this.labeltit5.setForeground(new Color(51, 102, 255));
        this.labeltit5.setText("ENERGIA BERRIZTAGARRIAK/ALTERNATIBOAK/ENERG\u00cdAS RENOVABLES/ ALTERNATIVAS:");
        this.labelSol3.setFont(new Font("Arial", 1, 12));
        this.labelSol3.setText("Instalazioari ekarpena/Contribuci\u00f3n a la instalaci\u00f3n (%):");
        this.labelSol1.setFont(new Font("Arial", 1, 12));
        this.labelSol1.setText("Mota/Tipo:");
        this.labelSol2.setFont(new Font("Arial", 1, 12));
        this.labelSol2.setText("Azalera instalatua/Superficie instalada (m2):");
        this.CheckBoxEnergiaSolar.setFont(new Font("Arial", 1, 12));
        this.CheckBoxEnergiaSolar.setText("Eguzki-energia/Energ\u00eda solar:");
        // Only the solar check box gets a listener; the other renewable-energy boxes are read only
        // when a save button is pressed.
        this.CheckBoxEnergiaSolar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent evt) {
                VFichaTecnica.this.CheckBoxEnergiaSolarActionPerformed(evt);
            }
        });
        this.CheckBoxBiomasa.setFont(new Font("Arial", 1, 12));
        this.CheckBoxBiomasa.setText("Biomasa:");
        this.CheckBoxGeotermica.setFont(new Font("Arial", 1, 12));
        this.CheckBoxGeotermica.setText("Geotermikoa/Geot\u00e9rmica:");
        this.CheckBoxOtras.setFont(new Font("Arial", 1, 12));
        this.CheckBoxOtras.setText("Otras:");
        // panelContenedor holds every section and is the view of jScrollPane1, so the whole form
        // scrolls while the buttons stay below it.
        final GroupLayout panelContenedorLayout = new GroupLayout(panelContenedor);
        this.panelContenedor.setLayout(panelContenedorLayout);
        // The solar rows sit in their own group, indented 63 pixels, with labels in one column and
        // fields in the next. The other rows are nested under one container gap. The fixed gaps
        // (1894, 1444, 521, 132) and the minimum container gaps (2164, 2675) make the container's
        // preferred width much larger than the 847-pixel scroll pane.
        panelContenedorLayout.setHorizontalGroup(panelContenedorLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(panelContenedorLayout.createSequentialGroup().addGap(63, 63, 63).addGroup(panelContenedorLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.labelSol3).addComponent(this.labelSol2).addComponent(this.labelSol1)).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addGroup(panelContenedorLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false).addComponent(this.textoSolSuperficie).addComponent(this.textoSolTipo, GroupLayout.DEFAULT_SIZE, 347, Short.MAX_VALUE).addComponent(this.textoSolPorcentaje)).addContainerGap(2164, Short.MAX_VALUE)).addGroup(panelContenedorLayout.createSequentialGroup().addContainerGap().addGroup(panelContenedorLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(panelContenedorLayout.createSequentialGroup().addComponent(this.CheckBoxOtras).addContainerGap()).addGroup(panelContenedorLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(panelContenedorLayout.createSequentialGroup().addComponent(this.CheckBoxGeotermica).addContainerGap()).addGroup(panelContenedorLayout.createSequentialGroup().addComponent(this.CheckBoxBiomasa).addContainerGap()).addGroup(panelContenedorLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(panelContenedorLayout.createSequentialGroup().addComponent(this.labeltit1, GroupLayout.DEFAULT_SIZE, 972, Short.MAX_VALUE).addGap(1894, 1894, 1894)).addGroup(GroupLayout.Alignment.TRAILING, panelContenedorLayout.createSequentialGroup().addGroup(panelContenedorLayout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(this.labeltit5, GroupLayout.Alignment.LEADING).addComponent(this.labeltit4, GroupLayout.Alignment.LEADING).addComponent(this.labeltit2, GroupLayout.Alignment.LEADING).addComponent(this.labelTipoInst, GroupLayout.Alignment.LEADING).addComponent(this.labeltit3, GroupLayout.Alignment.LEADING).addGroup(panelContenedorLayout.createSequentialGroup().addGroup(panelContenedorLayout.createParallelGroup(GroupLayout.Alignment.TRAILING).addGroup(GroupLayout.Alignment.LEADING, panelContenedorLayout.createSequentialGroup().addComponent(this.panelCalefaccion, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.panelACS, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.panelClimatizacion, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addGroup(panelContenedorLayout.createSequentialGroup().addGroup(panelContenedorLayout.createParallelGroup(GroupLayout.Alignment.TRAILING).addGroup(GroupLayout.Alignment.LEADING, panelContenedorLayout.createSequentialGroup().addComponent(this.labelPotTotal).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(this.textoPotTot, GroupLayout.DEFAULT_SIZE, 442, Short.MAX_VALUE)).addGroup(GroupLayout.Alignment.LEADING, panelContenedorLayout.createSequentialGroup().addGroup(panelContenedorLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.labelTipoCombust).addComponent(this.labelCapacidadCombust)).addGap(44, 44, 44).addGroup(panelContenedorLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.textoCapacidadCombust, GroupLayout.DEFAULT_SIZE, 532, Short.MAX_VALUE).addComponent(this.textoTipoCombust, GroupLayout.DEFAULT_SIZE, 532, Short.MAX_VALUE))).addGroup(GroupLayout.Alignment.LEADING, panelContenedorLayout.createSequentialGroup().addGroup(panelContenedorLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.labelNumValvulas).addComponent(this.labelPresionValvulas)).addGap(18, 18, 18).addGroup(panelContenedorLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.textoPresionValvulas, GroupLayout.DEFAULT_SIZE, 596, Short.MAX_VALUE).addComponent(this.textoNumValvulas, GroupLayout.DEFAULT_SIZE, 596, Short.MAX_VALUE))).addGroup(GroupLayout.Alignment.LEADING, panelContenedorLayout.createSequentialGroup().addGroup(panelContenedorLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.labelNumCirc).addComponent(this.labelPotTotCirc)).addGap(18, 18, 18).addGroup(panelContenedorLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false).addComponent(this.textoPotTotCirc).addComponent(this.textoNumCirc, GroupLayout.DEFAULT_SIZE, 592, Short.MAX_VALUE)))).addGap(521, 521, 521))).addGap(132, 132, 132))).addGap(1444, 1444, 1444)).addGroup(panelContenedorLayout.createSequentialGroup().addComponent(this.CheckBoxEnergiaSolar).addContainerGap(2675, Short.MAX_VALUE)))))));
        // The three section panels share one non-resizable parallel group, so they stretch to a
        // common height. Every label and field pair after that is in a BASELINE group so their
        // text lines up. The gap before labeltit1 is at least 23 pixels and absorbs extra height.
        // The solar rows sit between CheckBoxEnergiaSolar and CheckBoxBiomasa, so hiding them
        // pulls the lower boxes up.
        panelContenedorLayout.setVerticalGroup(panelContenedorLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(panelContenedorLayout.createSequentialGroup().addContainerGap().addComponent(this.labelTipoInst).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(panelContenedorLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false).addComponent(this.panelCalefaccion, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(this.panelACS, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(this.panelClimatizacion, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 23, Short.MAX_VALUE).addComponent(this.labeltit1).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addGroup(panelContenedorLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.labelPotTotal).addComponent(this.textoPotTot, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(this.labeltit2).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(panelContenedorLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.labelNumCirc).addComponent(this.textoNumCirc, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(panelContenedorLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.labelPotTotCirc).addComponent(this.textoPotTotCirc, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(this.labeltit3).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(panelContenedorLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.labelNumValvulas).addComponent(this.textoNumValvulas, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(panelContenedorLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.labelPresionValvulas).addComponent(this.textoPresionValvulas, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(this.labeltit4).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(panelContenedorLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.labelTipoCombust).addComponent(this.textoTipoCombust, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(panelContenedorLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.labelCapacidadCombust).addComponent(this.textoCapacidadCombust, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(this.labeltit5).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(this.CheckBoxEnergiaSolar).addGap(1, 1, 1).addGroup(panelContenedorLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.textoSolTipo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(this.labelSol1)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(panelContenedorLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.labelSol2).addComponent(this.textoSolSuperficie, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(panelContenedorLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.labelSol3).addComponent(this.textoSolPorcentaje, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.CheckBoxBiomasa).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(this.CheckBoxGeotermica).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(this.CheckBoxOtras).addGap(28, 28, 28)));
        // The container is set as the viewport view only after its layout is complete.
        this.jScrollPane1.setViewportView(this.panelContenedor);
        final GroupLayout panelFichaLayout = new GroupLayout(panelFicha);
        this.panelFicha.setLayout(panelFichaLayout);
        // The button row is aligned TRAILING, so the visible buttons sit at the right edge under
        // the scroll pane. A hidden button is skipped, and the others close up.
        panelFichaLayout.setHorizontalGroup(panelFichaLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(panelFichaLayout.createSequentialGroup().addContainerGap().addGroup(panelFichaLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, panelFichaLayout.createSequentialGroup().addComponent(this.botonImprimir).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.botonModificar).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.botonAlta)).addComponent(this.jScrollPane1, GroupLayout.DEFAULT_SIZE, 847, Short.MAX_VALUE)).addContainerGap()));
        // The scroll pane is fixed at 598 pixels high whatever the content's height, so a taller
        // form scrolls.
        panelFichaLayout.setVerticalGroup(panelFichaLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(panelFichaLayout.createSequentialGroup().addComponent(this.jScrollPane1, GroupLayout.PREFERRED_SIZE, 598, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(panelFichaLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.botonImprimir).addComponent(this.botonModificar).addComponent(this.botonAlta)).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        final GroupLayout layout = new GroupLayout(this.getContentPane());
        this.getContentPane().setLayout(layout);
        // panelFicha is kept at its preferred size in the content pane; the growable container
        // gaps on the right and bottom take up any extra window space.
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addComponent(this.panelFicha, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addComponent(this.panelFicha, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        // Sizes the frame to its preferred layout while every panel and solar row is still
        // visible. The constructor hides some afterwards but does not pack again, so the window
        // keeps that size.
        this.pack();
    }
    
    /**
     * Prints the sheet that was passed to the constructor, not the text now in the fields, so
     * edits that have not been saved do not reach the PDF. The button shows only in "Ver" mode,
     * where that sheet has been read.
     */
    private void botonImprimirActionPerformed(final ActionEvent evt) {
        final FichaTecnicaAPDF ftapdf = new FichaTecnicaAPDF();
        ftapdf.imprimirPDF(this.fichatecnica, this.instalacion);
    }
    
    /**
     * Runs on the Modificar button in "Ver" mode. It checks the numeric fields, builds a new
     * FichaTecnica, and passes it with the old sheet to modificarFichaTecnica. On success it
     * prints the stored result and closes; any failed check shows all the collected messages and
     * keeps the window open.
     */
    private void botonModificarActionPerformed(final ActionEvent evt) {
        // Every check below runs even after an earlier one fails: each failure appends a line to
        // Error and sets Control to false, so a single dialog can list every bad field.
        boolean Control = true;
        String Error = "";
        // The A.C.S. values are checked only if the installation has A.C.S., matching the
        // constructor, which hides that panel otherwise. All three messages read almost the same,
        // so the dialog can show that line up to three times.
        if (this.instalacion.isTipoACS()) {
            try {
                // The parsed value is thrown away; this call only tests the text. Each field is
                // parsed again while building ft_new, once Control shows the text is valid.
                // Catching Exception also covers the NumberFormatException that the parse methods
                // throw.
                Float.parseFloat(this.textoAcumulacion.getText());
            } catch (Exception es) {
                Error += "- Los parametros de A.C.S. debe de ser números.\n";
                Control = false;
            }
            try {
                // There is no trim here, unlike the Alta handler: "3" passes and " 3" fails. The
                // text written by the constructor has no leading space, so an unchanged value
                // passes.
                Integer.parseInt(this.textoAcumulNum.getText());
            } catch (Exception es) {
                Error += "- Los parametros de A.C.S. debe de ser números.\n";
                Control = false;
            }
            try {
                Float.parseFloat(this.textoProduccion.getText());
            } catch (Exception es) {
                Error += "- Los parametros de A.C.S. debe de ser números\n";
                Control = false;
            }
        }
        // Only the refrigerant quantity is numeric in the climate section; the refrigerant name
        // and the two check boxes need no check.
        if (this.instalacion.isTipoClimaticacion()) {
            try {
                Float.parseFloat(this.textoCantRefri.getText());
            } catch (Exception es) {
                Error += "- El parametro de Climatización cantidad de refrigerante debe de ser un número.\n";
                Control = false;
            }
        }
        // The check uses Integer.parseInt, so a whole number is needed: "12" passes, but "12.5"
        // fails here even though Float.parseFloat would accept it. The same holds for the
        // circulator count and power and the valve count.
        try {
            Integer.parseInt(this.textoPotTot.getText());
        } catch (Exception es) {
            Error += "- El parametro de Potencia Total de emisores debe de ser un número.\n";
            Control = false;
        }
        try {
            Integer.parseInt(this.textoNumCirc.getText());
        } catch (Exception es) {
            Error += "- El parametro de Numero de Circuladores debe de ser un número.\n";
            Control = false;
        }
        try {
            Integer.parseInt(this.textoPotTotCirc.getText());
        } catch (Exception es) {
            Error += "- El parametro de Potencia Total de circuladores debe de ser un número.\n";
            Control = false;
        }
        try {
            Integer.parseInt(this.textoNumValvulas.getText());
        } catch (Exception es) {
            Error += "- El parametro de Número de valvulas debe de ser un número.\n";
            Control = false;
        }
        // Valve pressure and fuel capacity use Float.parseFloat, so decimals such as "2.5" are
        // accepted.
        try {
            Float.parseFloat(this.textoPresionValvulas.getText());
        } catch (Exception es) {
            Error += "- El parametro de Presión de valvulas debe de ser un número.\n";
            Control = false;
        }
        try {
            Float.parseFloat(this.textoCapacidadCombust.getText());
        } catch (Exception es) {
            Error += "- El parametro de Capacidad de Combustible debe de ser un número.\n";
            Control = false;
        }
        // The solar fields are checked only while the box is ticked; whatever text stays in the
        // hidden rows is ignored and not saved.
        if (this.CheckBoxEnergiaSolar.isSelected()) {
            try {
                // The surface must be a whole number because it is parsed with Integer.parseInt,
                // both here and when ft_new is filled.
                Integer.parseInt(this.textoSolSuperficie.getText());
            } catch (Exception es) {
                Error += "- El parametro de Superficie de Energía Solar debe de ser un número.\n";
                Control = false;
            }
            try {
                // The range is inclusive: 0 and 100 pass, while -1 and 100.5 fail. Text that does
                // not parse goes to the catch below and gets the same message.
                final float Porcentaje = Float.parseFloat(this.textoSolPorcentaje.getText());
                // These println calls go to standard output only; the user sees just the collected
                // dialog text.
                System.out.println("Porcentaje : " + Porcentaje);
                if (0.0f > Porcentaje || 100.0f < Porcentaje) {
                    System.out.println("Entra aqui porque es mayor que 100 es : " + Porcentaje);
                    Error += "- El parametro de Contribución a la instalación de " + "Energía Solar debe de ser un número entre 0 y 100.\n";
                    Control = false;
                }
            } catch (Exception es) {
                // Text that does not parse and an out-of-range number append the same line, so the
                // dialog does not say which of the two happened.
                System.out.println("Entra aqui porque no es un número");
                Error += "- El parametro de Contribución a la instalación de " + "Energía Solar debe de ser un número entre 0 y 100.\n";
                Control = false;
            }
        }
        // Creating the FichaTecnicaBD object does not touch the database here; the update further
        // down runs only when Control is true.
        final FichaTecnicaBD ftbd = new FichaTecnicaBD();
        // A new object is built, and the sheet held in the fichatecnica field is not changed; both
        // are passed separately to modificarFichaTecnica.
        final FichaTecnica ft_new = new FichaTecnica();
        // The installation id is set before any branch, so ft_new is tied to this installation
        // whatever the validation result.
        ft_new.setIdInstalacion(this.instalacion.getIdInstalacion());
        // "&& Control" keeps the parse calls below from running on text that failed its check,
        // where they would throw out of the handler. A section the installation does not use gets
        // empty strings, zeros and false; for example, without climate the update stores Torre
        // false, Refrigerante "" and a quantity of 0.
        if (this.instalacion.isTipoCalefacion() && Control) {
            ft_new.setCal_TipoCalefaccion(this.textoTipoCale.getText());
            ft_new.setCal_TipoEvacuacion(this.textoTipoEvac.getText());
            ft_new.setCal_Material(this.textoMaterial.getText());
        } else {
            ft_new.setCal_TipoCalefaccion("");
            ft_new.setCal_TipoEvacuacion("");
            ft_new.setCal_Material("");
        }
        if (this.instalacion.isTipoACS() && Control) {
            ft_new.setAcs_Acumuladores(Float.parseFloat(this.textoAcumulacion.getText()));
            // This setter also takes 0.0f below, so its parameter accepts a float, and the parsed
            // int is widened to it.
            ft_new.setAcs_NumAcumuladores(Integer.parseInt(this.textoAcumulNum.getText()));
            ft_new.setAcs_Produccion(Float.parseFloat(this.textoProduccion.getText()));
        } else {
            ft_new.setAcs_Acumuladores(0.0f);
            ft_new.setAcs_NumAcumuladores(0.0f);
            ft_new.setAcs_Produccion(0.0f);
        }
        if (this.instalacion.isTipoClimaticacion() && Control) {
            ft_new.setCli_Torre(this.CheckBoxTorre.isSelected());
            ft_new.setCli_Circuito(this.CheckBoxCircuitoPartido.isSelected());
            ft_new.setCli_Refrigerante(this.textoRefrigerante.getText());
            ft_new.setCli_CantidadRefrigerante(Float.parseFloat(this.textoCantRefri.getText()));
        } else {
            ft_new.setCli_Torre(false);
            ft_new.setCli_Circuito(false);
            ft_new.setCli_Refrigerante("");
            ft_new.setCli_CantidadRefrigerante(0.0f);
        }
        // With Control false these values stay at FichaTecnica's own defaults, but ft_new is then
        // never saved. Energia_Solar is also set only inside this block.
        if (Control) {
            ft_new.setEmisores_PotTot(Integer.parseInt(this.textoPotTot.getText()));
            ft_new.setCirculadores_Numero(Integer.parseInt(this.textoNumCirc.getText()));
            ft_new.setCirculadores_PotTot(Integer.parseInt(this.textoPotTotCirc.getText()));
            ft_new.setValvulas_Numero(Integer.parseInt(this.textoNumValvulas.getText()));
            ft_new.setValvulas_Presion(Float.parseFloat(this.textoPresionValvulas.getText()));
            ft_new.setCombustible_Tipo(this.textoTipoCombust.getText());
            ft_new.setCombustible_Capacidad(Float.parseFloat(this.textoCapacidadCombust.getText()));
            ft_new.setEnergia_Solar(this.CheckBoxEnergiaSolar.isSelected());
        }
        // The solar details are saved only when the box is ticked and the checks passed; otherwise
        // they are cleared to "", 0 and 0.0f, even if the hidden rows still hold text.
        if (this.CheckBoxEnergiaSolar.isSelected() && Control) {
            ft_new.setEnergia_Sol_Tipo(this.textoSolTipo.getText());
            ft_new.setEnergia_Sol_Superficie(Integer.parseInt(this.textoSolSuperficie.getText()));
            ft_new.setEnergia_Sol_Porcentaje(Float.parseFloat(this.textoSolPorcentaje.getText()));
        } else {
            ft_new.setEnergia_Sol_Tipo("");
            ft_new.setEnergia_Sol_Superficie(0);
            ft_new.setEnergia_Sol_Porcentaje(0.0f);
        }
        // The flags are copied whatever Control is, because check boxes cannot hold invalid input.
        ft_new.setEnergia_Biomasa(this.CheckBoxBiomasa.isSelected());
        ft_new.setEnergia_Geotermica(this.CheckBoxGeotermica.isSelected());
        ft_new.setEnergia_Otras(this.CheckBoxOtras.isSelected());
        // The update runs only when every check passed.
        if (Control) {
            // Gets the new values and the sheet shown at construction. A false result shows an
            // error and returns, so the window stays open with the user's input and the save can
            // be tried again.
            if (!ftbd.modificarFichaTecnica(ft_new, this.fichatecnica)) {
                JOptionPane.showMessageDialog(this, "No se ha podido guardar la ficha técnica.", "Error", JOptionPane.ERROR_MESSAGE);
                return;
            }
            final FichaTecnicaAPDF ftapdf = new FichaTecnicaAPDF();
            // The sheet is read back by installation id and that copy is printed, not ft_new, so
            // the PDF shows what the database returns after the update.
            ftapdf.imprimirPDF(ftbd.obtenerFichaTecnicaporIdIstalacion(this.instalacion.getIdInstalacion()), this.instalacion);
            // Closes this window once the PDF step returns; the close operation set in
            // initComponents releases it the same way.
            this.dispose();
        } else if (!Control) {
            JOptionPane.showMessageDialog(this, Error, "Alerta", JOptionPane.WARNING_MESSAGE);
        } else {
            JOptionPane.showMessageDialog(this, "Ya existe una ficha tecnica en esta instalación", "Alerta", JOptionPane.WARNING_MESSAGE);
        }
    }
    
    /**
     * Runs on the Alta button in "Alta" mode. The checks and the building of ft_new follow the
     * Modificar handler, except that textoAcumulNum is trimmed. Saving differs: a sheet is
     * inserted only if none exists yet for the installation, and the stored copy is then printed.
     */
    private void botonAltaActionPerformed(final ActionEvent evt) {
        boolean Control = true;
        String Error = "";
        if (this.instalacion.isTipoACS()) {
            try {
                Float.parseFloat(this.textoAcumulacion.getText());
            } catch (Exception es) {
                Error += "- Los parametros de A.C.S. debe de ser números.\n";
                Control = false;
            }
            try {
                // Trimming removes the leading space left from initComponents, so " 4" becomes "4"
                // and passes; Integer.parseInt would reject it untrimmed.
                Integer.parseInt(this.textoAcumulNum.getText().trim());
            } catch (Exception es) {
                Error += "- Los parametros de A.C.S. debe de ser números.\n";
                Control = false;
            }
            try {
                Float.parseFloat(this.textoProduccion.getText());
            } catch (Exception es) {
                Error += "- Los parametros de A.C.S. debe de ser números\n";
                Control = false;
            }
        }
        if (this.instalacion.isTipoClimaticacion()) {
            try {
                Float.parseFloat(this.textoCantRefri.getText());
            } catch (Exception es) {
                Error += "- El parametro de Climatización cantidad de refrigerante debe de ser un número.\n";
                Control = false;
            }
        }
        try {
            Integer.parseInt(this.textoPotTot.getText());
        } catch (Exception es) {
            Error += "- El parametro de Potencia Total de emisores debe de ser un número.\n";
            Control = false;
        }
        try {
            Integer.parseInt(this.textoNumCirc.getText());
        } catch (Exception es) {
            Error += "- El parametro de Numero de Circuladores debe de ser un número.\n";
            Control = false;
        }
        try {
            Integer.parseInt(this.textoPotTotCirc.getText());
        } catch (Exception es) {
            Error += "- El parametro de Potencia Total de circuladores debe de ser un número.\n";
            Control = false;
        }
        try {
            Integer.parseInt(this.textoNumValvulas.getText());
        } catch (Exception es) {
            Error += "- El parametro de Número de valvulas debe de ser un número.\n";
            Control = false;
        }
        try {
            Float.parseFloat(this.textoPresionValvulas.getText());
        } catch (Exception es) {
            Error += "- El parametro de Presión de valvulas debe de ser un número.\n";
            Control = false;
        }
        try {
            Float.parseFloat(this.textoCapacidadCombust.getText());
        } catch (Exception es) {
            Error += "- El parametro de Capacidad de Combustible debe de ser un número.\n";
            Control = false;
        }
        // As in Modificar, hidden solar text is ignored while the box is unticked.
        if (this.CheckBoxEnergiaSolar.isSelected()) {
            try {
                Integer.parseInt(this.textoSolSuperficie.getText());
            } catch (Exception es) {
                Error += "- El parametro de Superficie de Energia solar debe de ser un número.\n";
                Control = false;
            }
            try {
                final float Porcentaje = Float.parseFloat(this.textoSolPorcentaje.getText());
                System.out.println("Porcentaje : " + Porcentaje);
                if (0.0f > Porcentaje || 100.0f < Porcentaje) {
                    System.out.println("Entra aqui porque es mayor que 100 es : " + Porcentaje);
                    Error += "- El parametro de Contribución a la instalación de " + "Energía Solar debe de ser un número entre 0 y 100.\n";
                    Control = false;
                }
            } catch (Exception es) {
                System.out.println("Entra aqui porque no es un número");
                Error += "- El parametro de Contribución a la instalación de " + "Energía Solar debe de ser un número entre 0 y 100.\n";
                Control = false;
            }
        }
        // As in Modificar, creating the FichaTecnicaBD object does no database work; the lookup
        // and the insert come in the final branch.
        final FichaTecnicaBD ftbd = new FichaTecnicaBD();
        final FichaTecnica ft_new = new FichaTecnica();
        ft_new.setIdInstalacion(this.instalacion.getIdInstalacion());
        if (this.instalacion.isTipoCalefacion() && Control) {
            ft_new.setCal_TipoCalefaccion(this.textoTipoCale.getText());
            ft_new.setCal_TipoEvacuacion(this.textoTipoEvac.getText());
            ft_new.setCal_Material(this.textoMaterial.getText());
        } else {
            ft_new.setCal_TipoCalefaccion("");
            ft_new.setCal_TipoEvacuacion("");
            ft_new.setCal_Material("");
        }
        if (this.instalacion.isTipoACS() && Control) {
            ft_new.setAcs_Acumuladores(Float.parseFloat(this.textoAcumulacion.getText()));
            // The trim must match the one used in the check above; without it, text such as " 4"
            // would pass the check and then throw here.
            ft_new.setAcs_NumAcumuladores(Integer.parseInt(this.textoAcumulNum.getText().trim()));
            ft_new.setAcs_Produccion(Float.parseFloat(this.textoProduccion.getText()));
        } else {
            ft_new.setAcs_Acumuladores(0.0f);
            ft_new.setAcs_NumAcumuladores(0.0f);
            ft_new.setAcs_Produccion(0.0f);
        }
        if (this.instalacion.isTipoClimaticacion() && Control) {
            ft_new.setCli_Torre(this.CheckBoxTorre.isSelected());
            ft_new.setCli_Circuito(this.CheckBoxCircuitoPartido.isSelected());
            ft_new.setCli_Refrigerante(this.textoRefrigerante.getText());
            ft_new.setCli_CantidadRefrigerante(Float.parseFloat(this.textoCantRefri.getText()));
        } else {
            ft_new.setCli_Torre(false);
            ft_new.setCli_Circuito(false);
            ft_new.setCli_Refrigerante("");
            ft_new.setCli_CantidadRefrigerante(0.0f);
        }
        if (Control) {
            ft_new.setEmisores_PotTot(Integer.parseInt(this.textoPotTot.getText()));
            ft_new.setCirculadores_Numero(Integer.parseInt(this.textoNumCirc.getText()));
            ft_new.setCirculadores_PotTot(Integer.parseInt(this.textoPotTotCirc.getText()));
            ft_new.setValvulas_Numero(Integer.parseInt(this.textoNumValvulas.getText()));
            ft_new.setValvulas_Presion(Float.parseFloat(this.textoPresionValvulas.getText()));
            ft_new.setCombustible_Tipo(this.textoTipoCombust.getText());
            ft_new.setCombustible_Capacidad(Float.parseFloat(this.textoCapacidadCombust.getText()));
            ft_new.setEnergia_Solar(this.CheckBoxEnergiaSolar.isSelected());
        }
        if (this.CheckBoxEnergiaSolar.isSelected() && Control) {
            ft_new.setEnergia_Sol_Tipo(this.textoSolTipo.getText());
            ft_new.setEnergia_Sol_Superficie(Integer.parseInt(this.textoSolSuperficie.getText()));
            ft_new.setEnergia_Sol_Porcentaje(Float.parseFloat(this.textoSolPorcentaje.getText()));
        } else {
            ft_new.setEnergia_Sol_Tipo("");
            ft_new.setEnergia_Sol_Superficie(0);
            ft_new.setEnergia_Sol_Porcentaje(0.0f);
        }
        ft_new.setEnergia_Biomasa(this.CheckBoxBiomasa.isSelected());
        ft_new.setEnergia_Geotermica(this.CheckBoxGeotermica.isSelected());
        ft_new.setEnergia_Otras(this.CheckBoxOtras.isSelected());
        // The lookup runs before Control is tested, so the database is queried on every click. The
        // outcomes: if a check fails, the warning lists the bad fields whether or not a sheet
        // exists; if the checks pass and a sheet exists, the already-exists warning shows; if the
        // checks pass and none exists, the sheet is inserted.
        if (ftbd.obtenerFichaTecnicaporIdIstalacion(this.instalacion.getIdInstalacion()) == null && Control) {
            // If the insert reports failure, an error shows and the handler returns, leaving the
            // window open so the user can try again.
            if (!ftbd.altaFichaTecnica(ft_new)) {
                JOptionPane.showMessageDialog(this, "No se ha podido guardar la ficha técnica.", "Error", JOptionPane.ERROR_MESSAGE);
                return;
            }
            final FichaTecnicaAPDF ftapdf = new FichaTecnicaAPDF();
            // The sheet is read back by installation id and that stored copy is printed instead of
            // ft_new, so the PDF matches what the database now returns.
            ftapdf.imprimirPDF(ftbd.obtenerFichaTecnicaporIdIstalacion(this.instalacion.getIdInstalacion()), this.instalacion);
            this.dispose();
        } else if (!Control) {
            JOptionPane.showMessageDialog(this, Error, "Alerta", JOptionPane.WARNING_MESSAGE);
        } else {
            JOptionPane.showMessageDialog(this, "Ya existe una ficha tecnica en esta instalación", "Alerta", JOptionPane.WARNING_MESSAGE);
        }
    }
    
    /**
     * Shows or hides the six solar labels and fields to match the box. The text in hidden fields
     * is kept, so ticking the box again brings the same values back; nothing is saved until a
     * button is pressed.
     */
    private void CheckBoxEnergiaSolarActionPerformed(final ActionEvent evt) {
        if (this.CheckBoxEnergiaSolar.isSelected()) {
            this.labelSol1.setVisible(true);
            this.textoSolTipo.setVisible(true);
            this.labelSol2.setVisible(true);
            this.textoSolSuperficie.setVisible(true);
            this.labelSol3.setVisible(true);
            this.textoSolPorcentaje.setVisible(true);
        } else {
            this.labelSol1.setVisible(false);
            this.textoSolTipo.setVisible(false);
            this.labelSol2.setVisible(false);
            this.textoSolSuperficie.setVisible(false);
            this.labelSol3.setVisible(false);
            this.textoSolPorcentaje.setVisible(false);
        }
    }
    
    /**
     * Instance field initializers run before the constructor body, so these nulls are set first
     * and then replaced by the constructor's arguments.
     */
    Instalacion instalacion = null;
    /**
     * This is the sheet shown in "Ver" mode; the Imprimir button prints it, and Modificar passes
     * it to modificarFichaTecnica as the old record.
     */
    FichaTecnica fichatecnica = null;
}
