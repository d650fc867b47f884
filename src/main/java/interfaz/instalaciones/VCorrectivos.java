/*
 * Shows a Swing window that creates, edits or displays one correctivo of an installation. The mode
 * comes from the accion string given to the constructor: "Alta", "Modificación", or anything else
 * for a read-only consulta. The constructor builds the widgets and fills the kilometraje, perfil
 * and técnico combos, then copies a stored Correctivo into the fields when editing or viewing;
 * totals are recomputed only when Recalcular is pressed. The Alta and Modificar buttons read every
 * field back, look up the selected combo entries by name, write through CorrectivoBD, redraw the
 * parent panel's table if one was given, offer to email the técnico and close the window.
 * Modificar also updates the linked incidence, modificar(IncidenciaBase) saves without any dialog,
 * and Imprimir writes and opens a PDF of the shown correctivo.
 */
package interfaz.instalaciones;

import basedatos.ConfiguracionBD;
import basedatos.CorrectivoBD;
import basedatos.IncidenciaBD;
import basedatos.InstalacionBD;
import basedatos.KilometrajeBD;
import basedatos.LocalidadBD;
import basedatos.MaterialesCorrectivoBD;
import basedatos.PerfilBD;
import basedatos.TecnicoBD;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.PageSize;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfWriter;

import interfaz.utilidades.ListadoCorrectivos;
import interfaz.utilidades.ListadoKilometrajes;
import interfaz.utilidades.ListadoPerfiles;
import interfaz.utilidades.ListadoTecnicos;
import interfaz.utilidades.Mail;
import interfaz.utilidades.Matematicas;
import interfaz.utilidades.TablaConfiguracionAPDF;
import interfaz.utilidades.TablaCorrectivosAPDF;
import interfaz.utilidades.VCalendario;

import java.awt.Component;
import java.awt.Font;
import java.awt.Insets;
import java.awt.MouseInfo;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.Time;
import java.text.ParseException;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.text.MaskFormatter;

import negocio.Configuracion;
import negocio.Correctivo;
import negocio.Fecha;
import negocio.IncidenciaBase;
import negocio.Instalacion;
import negocio.Kilometraje;
import negocio.Perfil;
import negocio.Tecnico;
import negocio.Tiempo;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * The fields cv and idInstalacion are set once by the constructor and read by every save path. cv
 * must be non-null whenever cargarCorrectivo, Modificar, Imprimir or modificar runs, since each of
 * them reads it directly.
 */
public class VCorrectivos extends JFrame {
	private static final long serialVersionUID = -8656293808531736360L;
	/**
	 * Installation id copied into every Correctivo built here, and used to reload that
	 * installation and its correctivo list after each save.
	 */
	int idInstalacion;
	/**
	 * Optional parent panel whose correctivo table is redrawn after a save; when it is null the
	 * save still happens but no table is refreshed.
	 */
	PanelConCorrectivos pi = null;
	/**
	 * Correctivo the window was opened with. Its id, incidence id and opening date are reused when
	 * saving, and it goes to CorrectivoBD.modificarCorrectivo as the second argument next to the
	 * rebuilt object.
	 */
	Correctivo cv ;
	/**
	 * Crea la ventana de alta, modificación o consulta de un correctivo
	 */
	public VCorrectivos(String accion, int idInst, PanelConCorrectivos pi, Correctivo c) {
		// initComponents must run first: every widget field used below is created there, and the
		// combos must exist before they are filled.
		initComponents();
		cv = c;
		this.pi = pi;
		this.idInstalacion=idInst;
		this.setTitle(accion + " Correctivo");
		
		// The combos are filled before cargarCorrectivo so that its setSelectedItem calls can find
		// the stored técnico, kilometraje and perfil names. On a non-editable JComboBox, a name
		// missing from the list leaves the selection as it was.
		ListadoTecnicos lt = new ListadoTecnicos();
		lt.prepararCombo(comboTecnicos);
		ListadoKilometrajes lk = new ListadoKilometrajes();
		lk.prepararCombo(comboKm);
		ListadoPerfiles lp = new ListadoPerfiles();
		lp.prepararCombo(comboHoras);
		
		panelCorrectivo.setVisible(true);
		
		// Modificación keeps every field editable and makes the closing date typable as well as
		// pickable. It hides Alta and Imprimir and loads the stored values.
		if (accion.equals("Modificación")) {
			botonAlta.setVisible(false);
			textoFechaCierre.setEditable(true);
			botonImprimirCorrecitvo.setVisible(false);
			checkBoxSalida.setEnabled(true);
			comboHoras.setEnabled(true);
			comboKm.setEnabled(true);
			comboTecnicos.setEnabled(true);
			cargarCorrectivo(c);
		} else if (accion.equals("Alta")) {
			botonModificar.setVisible(false);
			botonImprimirCorrecitvo.setVisible(false);
			checkBoxSalida.setEnabled(true);
			comboHoras.setEnabled(true);
			comboKm.setEnabled(true);
			comboTecnicos.setEnabled(true);
		} else {
			// si es una consulta
			botonModificar.setVisible(false);
			// Consulta leaves only Imprimir usable. Alta, Modificar and Recalcular are hidden, and
			// the date buttons, text fields, checkbox and combos are disabled, so the window only
			// displays c.
			botonAlta.setVisible (false);
			botonCalcular.setVisible(false);
			botonFecha.setEnabled(false);
			botonFechaCierre.setEnabled(false);
			botonFechaFacturacion.setEnabled(false);
			botonFechaFacturacion1.setEnabled(false);
			textoFechaCierre.setEnabled(false);
			textoContacto.setEnabled(false);
			textoContacto.setEnabled(false);
			textoDescuento.setEnabled(false);
			textoFecha.setEnabled(false);
			textoFechaFacturacion.setEnabled(false);
			textoFechaFacturacion1.setEnabled(false);
			textoHoraEntrada.setEnabled(false);
			textoHoras.setEnabled(false);
			textoHoraSalida.setEnabled(false);
			textoIncidencia.setEnabled(false);
			textoKm.setEnabled(false);
			textoSolucion.setEnabled(false);
			textoTiempoEstimado.setEnabled(false);
			textoBaseImponible.setEnabled(false);
			checkBoxSalida.setEnabled(false);
			comboHoras.setEnabled(false);
			comboKm.setEnabled(false);
			comboTecnicos.setEnabled(false);
			
			// Loading runs after disabling; disabled fields still accept setText, so the values
			// appear greyed out.
			cargarCorrectivo(c);
		}

		// Runs after loading so that the salida checkbox already holds the stored value. jLabel2
		// is then set either to the configured salida cost or to "0", replacing its placeholder
		// text, which Recalcular later parses as a number.
		ConfiguracionBD cbd = new ConfiguracionBD();
		Configuracion conf = cbd.cargarConfiguracion();
		
		// With the box ticked and a configured cost of 30.0, jLabel2 shows "30.0" and its euro
		// sign jLabel16 is visible. Unticked, both are hidden and the text is "0", so Recalcular
		// adds nothing for salida.
		if (checkBoxSalida.isSelected()){
			this.jLabel16.setVisible(true);
			this.jLabel2.setVisible(true);
			this.jLabel2.setText(""+conf.getCosteSalida()+"");
		}else if (checkBoxSalida.isSelected() == false) {
			this.jLabel16.setVisible(false);
			this.jLabel2.setVisible(false);
			this.jLabel2.setText("0");
		}
	}

	/**
	 * Copies a stored Correctivo into the form. It queries TecnicoBD, KilometrajeBD, PerfilBD and
	 * MaterialesCorrectivoBD by the ids held in c, so each lookup must return an object: a null
	 * result would throw as soon as its name or value is read.
	 */
	public void cargarCorrectivo(Correctivo c){
		
		// The id goes into a label, so it is shown but never edited or read back. Each date below
		// passes through Fecha.ordenarFecha, and one that comes out as 01/01/1911 counts as unset.
		// The opening, closing and billing dates then show an empty field, while the incident date
		// field is not written at all and keeps its empty initial text.
		labelNumeroBD.setText(""+ c.getIdCorrectivo() +"");
		
		// doy formato a la fecha de aceptacion del correctivo
		if (!(Fecha.ordenarFecha(c.getFechaAceptacionCorrectivo().toString()).equals("01/01/1911")))
			textoFecha.setText(""+ Fecha.ordenarFecha(c.getFechaAceptacionCorrectivo().toString()) +"");
		else
			textoFecha.setText("");
		
		// doy formato a la fecha de cierre del correctivo
		if (!(Fecha.ordenarFecha(c.getFechaCierreCorrectivo().toString()).equals("01/01/1911")))
			textoFechaCierre.setText(""+ Fecha.ordenarFecha(c.getFechaCierreCorrectivo().toString()) +"");
		else
			textoFechaCierre.setText("");
		
		// doy formato a la fecha de facturacion del correctivo
		if (!(Fecha.ordenarFecha(c.getFechaFacturacionCorrectivo().toString()).equals("01/01/1911")))
			textoFechaFacturacion.setText(""+ Fecha.ordenarFecha(c.getFechaFacturacionCorrectivo().toString()) +"");
		else
			textoFechaFacturacion.setText("");
		
		// la fecha de incidencia se guarda de nuevo al modificar
		if (!(Fecha.ordenarFecha(c.getFechaIncidencia().toString()).equals("01/01/1911")))
			textoFechaFacturacion1.setText(Fecha.ordenarFecha(c.getFechaIncidencia().toString()));
		
		// The contact text is copied as is; the numeric and text-area values below are built by
		// string concatenation instead, so a null there would show as the text "null".
		textoContacto.setText(c.getContactoCorrectivo());
		
		// The técnico is stored by id but the combo lists names, so the id is turned into the name
		// to select.
		TecnicoBD tbd = new TecnicoBD();
		Tecnico t = tbd.obtenerTecnico(c.getIdTecnico());
		comboTecnicos.setSelectedItem(t.getNombreTecnico());
		
		textoIncidencia.setText(""+ c.getIncidenciaCorrectivo() +"");
		textoSolucion.setText(""+ c.getSolucionCorrectivo() +"");
		textoTiempoEstimado.setText(""+ c.getTiempoEstimadoCorrectvio() +"");
		textoHoras.setText(""+ c.getHorasCorrectivo() +"");
		textoKm.setText(""+ c.getKmCorrectivo() +"");
		
		KilometrajeBD kbd = new KilometrajeBD();
		Kilometraje k = kbd.obtenerKilometraje(c.getIdKilometraje());
		comboKm.setSelectedItem(k.getNombreKilometraje());
		
		// The perfil value is what the hours are multiplied by, and the kilometraje value is what
		// the km are multiplied by.
		PerfilBD pbd = new PerfilBD();
		Perfil p = pbd.obtenerPerfil(c.getIdPerfil()); // cargo el perfil del correctivo
		comboHoras.setSelectedItem(p.getNombrePerfil());
		
		// Each amount is a product rounded to two decimals with Matematicas.redondear: 2.5 hours
		// at a perfil value of 30 gives 75.0, and 120 km at 0.25 gives 30.0.
		labelImporteHoras.setText("" + Matematicas.redondear(c.getHorasCorrectivo()*p.getValorPerfil(), 2));
		labelImporteKm.setText(""+ Matematicas.redondear(c.getKmCorrectivo()*k.getValorKilometraje(), 2));
		
		//obtengo el precio de los materiales del corrctivo
		MaterialesCorrectivoBD mcbd = new MaterialesCorrectivoBD();
		// Materials are not a field of Correctivo. Their total is fetched by correctivo id and
		// kept only in this label, from which Recalcular parses it back.
		labelImporteMateriales.setText(""+ Matematicas.redondear(mcbd.obtenerImporteMaterialesCorrectivo(c.getIdCorrectivo()), 2));
		
		textoDescuento.setText(""+ c.getDescuentoCorrectivo() +"");
		// The base imponible shown is the stored importe and is not recomputed here; pressing
		// Recalcular replaces it with the sum of the current amounts.
		textoBaseImponible.setText(""+ c.getImporteCorrectivo() +"");
		// The stored times are written as their toString text into the fields masked ##:##.
		textoHoraEntrada.setText(c.getHoraEntrada().toString());
		textoHoraSalida.setText(c.getHoraSalida().toString());
		// setSelected fires the checkbox's ItemListener when the state actually changes, which
		// reloads the configuration and shows or hides the salida cost. The constructor repeats
		// that step afterwards, so the unchanged case is covered too.
		checkBoxSalida.setSelected(c.isSalida());
		
	}
	
	
    /**
     * Builds a MaskFormatter for the time fields; in the mask each # accepts one digit. A mask
     * that MaskFormatter rejects prints a message and ends the whole JVM with status -1, so no
     * null formatter ever reaches the fields.
     */
    protected MaskFormatter createFormatter(String s) {
        MaskFormatter formatter = null;
        try {
            formatter = new MaskFormatter(s);
        } catch (ParseException exc) {
            System.err.println("formatter is bad: " + exc.getMessage());
            System.exit(-1);
        }
        return formatter;
    }
	
	/**
	 * Creates every widget, wires each button, focus and item listener to the private handlers
	 * below, and lays out the form with GroupLayout before pack sizes the frame. It holds no data
	 * logic; the constructor decides afterwards which controls are visible or enabled.
	 */
	private void initComponents() {

		panelCorrectivo = new JPanel();
		labelNumero = new JLabel();
		labelFecha = new JLabel();
		textoFecha = new JTextField();
		botonFecha = new JButton();
		labelContacto = new JLabel();
		textoContacto = new JTextField();
		labelTecnico = new JLabel();
		labelFechaCierre = new JLabel();
		textoFechaCierre = new JTextField();
		botonFechaCierre = new JButton();
		labelFechaFacturacion = new JLabel();
		textoFechaFacturacion = new JTextField();
		botonFechaFacturacion = new JButton();
		labelIncidencia = new JLabel();
		jScrollPane2 = new JScrollPane();
		textoIncidencia = new JTextArea();
		labelSolucion = new JLabel();
		jScrollPane3 = new JScrollPane();
		textoSolucion = new JTextArea();
		textoHoras = new JTextField();
		textoKm = new JTextField();
		labelHoras = new JLabel();
		labelKm = new JLabel();
		comboKm = new JComboBox<Object>();
		comboHoras = new JComboBox<Object>();
		labelImporteHoras = new JLabel();
		labelImporteKm = new JLabel();
		labelMateriales = new JLabel();
		labelImporteMateriales = new JLabel();
		jLabel9 = new JLabel();
		jLabel10 = new JLabel();
		jLabel11 = new JLabel();
		jLabel12 = new JLabel();
		textoDescuento = new JTextField();
		jLabel13 = new JLabel();
		jLabel14 = new JLabel();
		textoBaseImponible = new JTextField();
		jLabel15 = new JLabel();
		botonCalcular = new JButton();
		botonAlta = new JButton();
		botonModificar = new JButton();
		botonImprimirCorrecitvo = new JButton();
		labelNumeroBD = new JLabel();
		comboTecnicos = new JComboBox<Object>();
		jLabel1 = new JLabel();
		textoTiempoEstimado = new JTextField();
		jLabel16 = new JLabel();
		jLabel2 = new JLabel();
		jLabel3 = new JLabel();
		jLabel4 = new JLabel();
		// Both time fields use the "##:##" mask, so the user can only type two digits, a colon and
		// two digits, the shape Tiempo.parse reads on save.
		textoHoraEntrada = new JFormattedTextField(createFormatter("##:##"));
		textoHoraSalida = new JFormattedTextField(createFormatter("##:##"));
		checkBoxSalida = new JCheckBox();
		labelFechaFacturacion1 = new JLabel();
		textoFechaFacturacion1 = new JTextField();
		botonFechaFacturacion1 = new JButton();

		// Closing the window only disposes this frame, leaving the rest of the application
		// running.
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		setTitle("Mantenimientos Correctivos");

		labelNumero.setFont(new java.awt.Font("Arial", 1, 12));
		labelNumero.setText("Número");

		labelFecha.setFont(new java.awt.Font("Arial", 1, 12));
		labelFecha.setText("Fecha de Apertura");

		// Date fields start read-only and are filled through the calendar buttons; the constructor
		// later makes the closing date typable in Modificación.
		textoFecha.setEditable(false);
		textoFecha.setFont(new java.awt.Font("Arial", 0, 12));

		// Each calendar button opens a date picker that is handed the text field beside it.
		botonFecha.setIcon(new ImageIcon(getClass().getResource("/imagenes/icono_calendario.gif")));
		botonFecha.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				botonFechaActionPerformed(evt);
			}
		});

		labelContacto.setFont(new java.awt.Font("Arial", 1, 12));
		labelContacto.setText("Contacto");

		textoContacto.setFont(new java.awt.Font("Arial", 0, 12));

		labelTecnico.setFont(new java.awt.Font("Arial", 1, 12));
		labelTecnico.setText("Técnico");

		labelFechaCierre.setFont(new java.awt.Font("Arial", 1, 12));
		labelFechaCierre.setText("Fecha de Cierre");

		textoFechaCierre.setEditable(false);
		textoFechaCierre.setFont(new java.awt.Font("Arial", 0, 12));

		botonFechaCierre.setIcon(new ImageIcon(getClass().getResource("/imagenes/icono_calendario.gif")));
		botonFechaCierre.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				botonFechaCierreActionPerformed(evt);
			}
		});

		labelFechaFacturacion.setFont(new java.awt.Font("Arial", 1, 12));
		labelFechaFacturacion.setText("Fecha de Facturación");

		textoFechaFacturacion.setEditable(false);
		textoFechaFacturacion.setFont(new java.awt.Font("Arial", 0, 12));

		botonFechaFacturacion.setIcon(new ImageIcon(getClass().getResource("/imagenes/icono_calendario.gif")));
		botonFechaFacturacion.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				botonFechaFacturacionActionPerformed(evt);
			}
		});

		labelIncidencia.setFont(new java.awt.Font("Arial", 1, 12));
		labelIncidencia.setText("Incidencia");

		textoIncidencia.setColumns(20);
		textoIncidencia.setRows(4);
		jScrollPane2.setViewportView(textoIncidencia);

		labelSolucion.setFont(new java.awt.Font("Arial", 1, 12));
		labelSolucion.setText("Solución");

		textoSolucion.setColumns(20);
		textoSolucion.setRows(4);
		jScrollPane3.setViewportView(textoSolucion);

		// Numeric fields start at "0", so Recalcular and the save buttons can parse them in Alta
		// even if the user leaves them untouched.
		textoHoras.setHorizontalAlignment(SwingConstants.RIGHT);
		textoHoras.setText("0");

		textoKm.setHorizontalAlignment(SwingConstants.RIGHT);
		textoKm.setText("0");

		labelHoras.setFont(new java.awt.Font("Arial", 1, 12));
		labelHoras.setText("h.");

		labelKm.setFont(new java.awt.Font("Arial", 1, 12));
		labelKm.setText("km.");

		// The amount labels start at "0". labelImporteMateriales is parsed by Recalcular, so in
		// Alta the materials amount stays zero because nothing loads it.
		labelImporteHoras.setHorizontalAlignment(SwingConstants.RIGHT);
		labelImporteHoras.setText("0");

		labelImporteKm.setHorizontalAlignment(SwingConstants.RIGHT);
		labelImporteKm.setText("0");

		labelMateriales.setFont(new java.awt.Font("Arial", 1, 12));
		labelMateriales.setText("Materiales");

		labelImporteMateriales.setHorizontalAlignment(SwingConstants.RIGHT);
		labelImporteMateriales.setText("0");

		jLabel9.setFont(new java.awt.Font("Arial", 1, 12));
		jLabel9.setText("€");

		jLabel10.setFont(new java.awt.Font("Arial", 1, 12));
		jLabel10.setText("€");

		jLabel11.setFont(new java.awt.Font("Arial", 1, 12));
		jLabel11.setText("€");

		jLabel12.setFont(new java.awt.Font("Arial", 1, 12));
		jLabel12.setText("Descuento");

		textoDescuento.setHorizontalAlignment(SwingConstants.RIGHT);
		textoDescuento.setText("0");

		jLabel13.setFont(new java.awt.Font("Arial", 1, 12));
		jLabel13.setText("€");

		jLabel14.setFont(new java.awt.Font("Arial", 1, 12));
		jLabel14.setText("Base Imponible");

		textoBaseImponible.setHorizontalAlignment(SwingConstants.RIGHT);
		textoBaseImponible.setText("0");

		jLabel15.setFont(new java.awt.Font("Arial", 1, 12));
		jLabel15.setText("€");

		// Recalcular only refreshes the amount labels and the base imponible; nothing is stored
		// until Alta or Modificar is pressed.
		botonCalcular.setText("Recalcular");
		botonCalcular.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				botonCalcularActionPerformed(evt);
			}
		});

		botonAlta.setText("Alta");
		botonAlta.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				botonAltaActionPerformed(evt);
			}
		});

		botonModificar.setText("Modificar");
		botonModificar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				botonModificarActionPerformed(evt);
			}
		});

		botonImprimirCorrecitvo.setText("Imprimir");
		botonImprimirCorrecitvo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				botonImprimirCorrecitvoActionPerformed(evt);
			}
		});

		jLabel1.setFont(new java.awt.Font("Arial", 1, 12));
		jLabel1.setText("Tiempo estimado");

		textoTiempoEstimado.setHorizontalAlignment(SwingConstants.RIGHT);
		textoTiempoEstimado.setText("0");

		jLabel16.setFont(new java.awt.Font("Arial", 1, 12));
		jLabel16.setText("€");

		jLabel2.setHorizontalAlignment(SwingConstants.RIGHT);
		// Placeholder text; the constructor replaces it with a number in both checkbox branches
		// before it returns, which matters because Recalcular parses it.
		jLabel2.setText("jLabel2");

		jLabel3.setFont(new java.awt.Font("Arial", 1, 12));
		jLabel3.setText("Hora Entrada");

		jLabel4.setFont(new java.awt.Font("Arial", 1, 12));
		jLabel4.setText("Hora Salida");

		textoHoraEntrada.setHorizontalAlignment(SwingConstants.RIGHT);
		textoHoraEntrada.setFont(new java.awt.Font("Arial", 0, 10));
		// Selecting all on focus lets a new time be typed over the masked text in one go.
		textoHoraEntrada.addFocusListener(new FocusAdapter() {
			public void focusGained(FocusEvent evt) {
				textoHoraEntradaFocusGained(evt);
			}
		});

		textoHoraSalida.setHorizontalAlignment(SwingConstants.RIGHT);
		textoHoraSalida.setFont(new java.awt.Font("Arial", 0, 10));
		textoHoraSalida.addFocusListener(new FocusAdapter() {
			public void focusGained(FocusEvent evt) {
				textoHoraSalidaFocusGained(evt);
			}
		});

		checkBoxSalida.setFont(new java.awt.Font("Arial", 1, 12));
		checkBoxSalida.setText(" Disposición de salida");
		checkBoxSalida.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		checkBoxSalida.setMargin(new Insets(0, 0, 0, 0));
		// Ticking or unticking switches the salida cost shown in jLabel2 between the configured
		// value and "0".
		checkBoxSalida.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent evt) {
				checkBoxSalidaItemStateChanged(evt);
			}
		});

		labelFechaFacturacion1.setFont(new java.awt.Font("Arial", 1, 12));
		// The field after this label is filled by cargarCorrectivo from getFechaIncidencia, and
		// Alta and Modificar save it as the Correctivo's incident date argument.
		labelFechaFacturacion1.setText("Fecha de Incidencia");

		textoFechaFacturacion1.setEditable(false);
		textoFechaFacturacion1.setFont(new java.awt.Font("Arial", 0, 12));

		botonFechaFacturacion1.setIcon(new ImageIcon(getClass().getResource("/imagenes/icono_calendario.gif")));
		botonFechaFacturacion1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				botonFechaFacturacion1ActionPerformed(evt);
			}
		});

		// In the inner panel layout, the horizontal group places the header labels, the time and
		// incident-date row, the two text areas and the amounts column. The vertical group stacks
		// the same rows top to bottom, with the three action buttons last.
		GroupLayout panelCorrectivoLayout = new GroupLayout(panelCorrectivo);
		panelCorrectivo.setLayout(panelCorrectivoLayout);
		panelCorrectivoLayout.setHorizontalGroup(
			panelCorrectivoLayout.createParallelGroup(GroupLayout.LEADING)
			.add(panelCorrectivoLayout.createSequentialGroup()
				.addContainerGap()
				.add(panelCorrectivoLayout.createParallelGroup(GroupLayout.LEADING)
					.add(GroupLayout.TRAILING, panelCorrectivoLayout.createSequentialGroup()
						.add(botonImprimirCorrecitvo)
						.addPreferredGap(LayoutStyle.RELATED)
						.add(botonModificar)
						.addPreferredGap(LayoutStyle.RELATED)
						.add(botonAlta))
					.add(panelCorrectivoLayout.createSequentialGroup()
						.add(panelCorrectivoLayout.createParallelGroup(GroupLayout.LEADING)
							.add(labelContacto)
							.add(labelTecnico)
							.add(labelNumero)
							.add(jLabel3))
						.addPreferredGap(LayoutStyle.RELATED)
						.add(panelCorrectivoLayout.createParallelGroup(GroupLayout.LEADING)
							.add(panelCorrectivoLayout.createSequentialGroup()
								.add(8, 8, 8)
								.add(textoHoraEntrada, GroupLayout.PREFERRED_SIZE, 37, GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(LayoutStyle.RELATED)
								.add(jLabel4)
								.addPreferredGap(LayoutStyle.RELATED)
								.add(textoHoraSalida, GroupLayout.PREFERRED_SIZE, 37, GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(LayoutStyle.RELATED, 93, Short.MAX_VALUE)
								.add(labelFechaFacturacion1)
								.addPreferredGap(LayoutStyle.RELATED)
								.add(textoFechaFacturacion1, GroupLayout.PREFERRED_SIZE, 112, GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(LayoutStyle.RELATED)
								.add(botonFechaFacturacion1, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE))
							.add(panelCorrectivoLayout.createSequentialGroup()
								.add(panelCorrectivoLayout.createParallelGroup(GroupLayout.LEADING)
									.add(textoContacto, GroupLayout.DEFAULT_SIZE, 235, Short.MAX_VALUE)
									.add(labelNumeroBD, GroupLayout.PREFERRED_SIZE, 92, GroupLayout.PREFERRED_SIZE)
									.add(comboTecnicos, 0, 235, Short.MAX_VALUE))
								.addPreferredGap(LayoutStyle.RELATED)
								.add(panelCorrectivoLayout.createParallelGroup(GroupLayout.LEADING)
									.add(GroupLayout.TRAILING, panelCorrectivoLayout.createSequentialGroup()
										.add(panelCorrectivoLayout.createParallelGroup(GroupLayout.TRAILING)
											.add(panelCorrectivoLayout.createSequentialGroup()
												.add(labelFechaCierre)
												.addPreferredGap(LayoutStyle.RELATED)
												.add(textoFechaCierre, GroupLayout.PREFERRED_SIZE, 112, GroupLayout.PREFERRED_SIZE))
											.add(panelCorrectivoLayout.createSequentialGroup()
												.add(labelFechaFacturacion)
												.add(4, 4, 4)
												.add(textoFechaFacturacion, GroupLayout.PREFERRED_SIZE, 112, GroupLayout.PREFERRED_SIZE)))
										.addPreferredGap(LayoutStyle.RELATED)
										.add(panelCorrectivoLayout.createParallelGroup(GroupLayout.LEADING)
											.add(botonFechaCierre, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
											.add(botonFechaFacturacion, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)))
									.add(GroupLayout.TRAILING, panelCorrectivoLayout.createSequentialGroup()
										.add(labelFecha)
										.addPreferredGap(LayoutStyle.RELATED)
										.add(textoFecha, GroupLayout.PREFERRED_SIZE, 112, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(LayoutStyle.RELATED)
										.add(botonFecha, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE))))))
				.add(panelCorrectivoLayout.createSequentialGroup()
					.add(labelIncidencia)
					.addPreferredGap(LayoutStyle.RELATED)
					.add(jScrollPane2, GroupLayout.DEFAULT_SIZE, 530, Short.MAX_VALUE))
				.add(panelCorrectivoLayout.createSequentialGroup()
					.add(62, 62, 62)
					.add(jScrollPane3, GroupLayout.DEFAULT_SIZE, 530, Short.MAX_VALUE))
				.add(panelCorrectivoLayout.createSequentialGroup()
					.add(labelSolucion, GroupLayout.DEFAULT_SIZE, 193, Short.MAX_VALUE)
					.addPreferredGap(LayoutStyle.RELATED, 399, GroupLayout.PREFERRED_SIZE))
				.add(panelCorrectivoLayout.createSequentialGroup()
					.add(panelCorrectivoLayout.createParallelGroup(GroupLayout.TRAILING)
						.add(GroupLayout.LEADING, panelCorrectivoLayout.createSequentialGroup()
							.add(jLabel1)
							.addPreferredGap(LayoutStyle.RELATED)
							.add(textoTiempoEstimado, GroupLayout.PREFERRED_SIZE, 51, GroupLayout.PREFERRED_SIZE))
						.add(GroupLayout.LEADING, panelCorrectivoLayout.createParallelGroup(GroupLayout.TRAILING)
							.add(panelCorrectivoLayout.createSequentialGroup()
								.add(panelCorrectivoLayout.createParallelGroup(GroupLayout.TRAILING, false)
									.add(GroupLayout.LEADING, textoHoras)
									.add(GroupLayout.LEADING, textoKm, GroupLayout.PREFERRED_SIZE, 48, GroupLayout.PREFERRED_SIZE))
								.addPreferredGap(LayoutStyle.RELATED)
								.add(panelCorrectivoLayout.createParallelGroup(GroupLayout.LEADING)
									.add(labelKm)
									.add(labelHoras))
								.addPreferredGap(LayoutStyle.RELATED)
								.add(panelCorrectivoLayout.createParallelGroup(GroupLayout.LEADING, false)
									.add(comboHoras, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
									.add(comboKm, GroupLayout.PREFERRED_SIZE, 142, GroupLayout.PREFERRED_SIZE)
									.add(GroupLayout.TRAILING, labelMateriales)
									.add(GroupLayout.TRAILING, jLabel14)))
							.add(jLabel12)
							.add(checkBoxSalida)))
					.addPreferredGap(LayoutStyle.RELATED)
					.add(panelCorrectivoLayout.createParallelGroup(GroupLayout.TRAILING, false)
						.add(jLabel2 , GroupLayout.DEFAULT_SIZE , GroupLayout.DEFAULT_SIZE , Short.MAX_VALUE)
						.add(GroupLayout.LEADING, labelImporteMateriales, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.add(GroupLayout.LEADING, labelImporteKm, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.add(labelImporteHoras, GroupLayout.DEFAULT_SIZE, 72, Short.MAX_VALUE)
						.add(textoDescuento)
						.add(textoBaseImponible))
					.addPreferredGap(LayoutStyle.RELATED)
					.add(panelCorrectivoLayout.createParallelGroup(GroupLayout.LEADING)
						.add(jLabel13)
						.add(jLabel9)
						.add(jLabel10)
						.add(jLabel11)
						.add(jLabel16)
						.add(panelCorrectivoLayout.createSequentialGroup()
							.add(jLabel15)
							.addPreferredGap(LayoutStyle.RELATED)
							.add(botonCalcular)))
					.add(56, 56, 56)))
				.addContainerGap())
		);
		
		// The five amount components are forced to one width, so their right-aligned numbers line
		// up in a column.
		panelCorrectivoLayout.linkSize(new Component[] {labelImporteHoras, labelImporteKm, labelImporteMateriales, textoBaseImponible, textoDescuento}, GroupLayout.HORIZONTAL);
		
		// In the vertical layout, a stretchable gap sits above the salida checkbox row and takes
		// any extra height, pushing the checkbox, amounts and buttons downward together.
		panelCorrectivoLayout.setVerticalGroup(
			panelCorrectivoLayout.createParallelGroup(GroupLayout.LEADING)
			.add(panelCorrectivoLayout.createSequentialGroup()
				.add(panelCorrectivoLayout.createParallelGroup(GroupLayout.BASELINE)
					.add(labelNumero)
					.add(labelFecha)
					.add(textoFecha, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.add(botonFecha, GroupLayout.PREFERRED_SIZE, 17, GroupLayout.PREFERRED_SIZE)
					.add(labelNumeroBD, GroupLayout.PREFERRED_SIZE, 13, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.RELATED)
				.add(panelCorrectivoLayout.createParallelGroup(GroupLayout.LEADING)
					.add(panelCorrectivoLayout.createSequentialGroup()
						.add(4, 4, 4)
						.add(panelCorrectivoLayout.createParallelGroup(GroupLayout.BASELINE)
							.add(labelContacto)
							.add(textoContacto, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(LayoutStyle.RELATED)
						.add(panelCorrectivoLayout.createParallelGroup(GroupLayout.BASELINE)
							.add(labelTecnico)
							.add(comboTecnicos, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
					.add(panelCorrectivoLayout.createSequentialGroup()
						.add(panelCorrectivoLayout.createParallelGroup(GroupLayout.BASELINE)
							.add(labelFechaCierre)
							.add(textoFechaCierre, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
							.add(botonFechaCierre, GroupLayout.PREFERRED_SIZE, 17, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(LayoutStyle.RELATED)
						.add(panelCorrectivoLayout.createParallelGroup(GroupLayout.LEADING)
							.add(labelFechaFacturacion)
							.add(panelCorrectivoLayout.createParallelGroup(GroupLayout.BASELINE)
								.add(textoFechaFacturacion, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.add(botonFechaFacturacion, GroupLayout.PREFERRED_SIZE, 17, GroupLayout.PREFERRED_SIZE)))))
				.addPreferredGap(LayoutStyle.RELATED)
				.add(panelCorrectivoLayout.createParallelGroup(GroupLayout.LEADING)
					.add(panelCorrectivoLayout.createParallelGroup(GroupLayout.BASELINE)
						.add(jLabel3)
						.add(jLabel4)
						.add(textoHoraEntrada, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.add(textoHoraSalida, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.add(panelCorrectivoLayout.createParallelGroup(GroupLayout.TRAILING)
							.add(textoFechaFacturacion1 , GroupLayout.PREFERRED_SIZE , GroupLayout.DEFAULT_SIZE , GroupLayout.PREFERRED_SIZE)
							.add(botonFechaFacturacion1 , GroupLayout.PREFERRED_SIZE , 17 , GroupLayout.PREFERRED_SIZE))
							.add(labelFechaFacturacion1)
						)
				.addPreferredGap(LayoutStyle.RELATED)
				.add(panelCorrectivoLayout.createParallelGroup(GroupLayout.LEADING)
					.add(labelIncidencia)
					.add(jScrollPane2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.RELATED)
				.add(panelCorrectivoLayout.createParallelGroup(GroupLayout.LEADING)
					.add(labelSolucion)
					.add(jScrollPane3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.add(7, 7, 7)
				.add(panelCorrectivoLayout.createParallelGroup(GroupLayout.BASELINE)
					.add(jLabel1)
					.add(textoTiempoEstimado, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				
				.add(panelCorrectivoLayout.createParallelGroup(GroupLayout.BASELINE)
					.add(jLabel16)
					.add(jLabel2)
					.add(checkBoxSalida))
						
				.addPreferredGap(LayoutStyle.RELATED)
				
				.add(panelCorrectivoLayout.createParallelGroup(GroupLayout.LEADING)
					.add(panelCorrectivoLayout.createSequentialGroup()
						.add(27, 27, 27)
						.add(panelCorrectivoLayout.createParallelGroup(GroupLayout.BASELINE)
							.add(labelHoras)
							.add(textoHoras, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(LayoutStyle.RELATED)
						.add(panelCorrectivoLayout.createParallelGroup(GroupLayout.BASELINE)
							.add(labelKm)
							.add(textoKm, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
					.add(panelCorrectivoLayout.createSequentialGroup()
						.add(panelCorrectivoLayout.createParallelGroup(GroupLayout.BASELINE)
							.add(labelMateriales)
							.add(labelImporteMateriales)
							.add(jLabel9))
						.addPreferredGap(LayoutStyle.RELATED)
						.add(panelCorrectivoLayout.createParallelGroup(GroupLayout.BASELINE)
							.add(comboHoras, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
							.add(labelImporteHoras)
							.add(jLabel10))
						.addPreferredGap(LayoutStyle.RELATED)
						.add(panelCorrectivoLayout.createParallelGroup(GroupLayout.BASELINE)
							.add(comboKm, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
							.add(labelImporteKm)
							.add(jLabel11))
						.addPreferredGap(LayoutStyle.RELATED)
						.add(panelCorrectivoLayout.createParallelGroup(GroupLayout.BASELINE)
							.add(textoDescuento, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
							.add(jLabel13)
							.add(jLabel12))
						.addPreferredGap(LayoutStyle.RELATED)
						.add(panelCorrectivoLayout.createParallelGroup(GroupLayout.BASELINE)
							.add(jLabel14)
							.add(textoBaseImponible, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
							.add(jLabel15)
							.add(botonCalcular))))
				.addPreferredGap(LayoutStyle.RELATED)
				.add(panelCorrectivoLayout.createParallelGroup(GroupLayout.BASELINE)
					.add(botonAlta)
					.add(botonModificar)
					.add(botonImprimirCorrecitvo))
				.addContainerGap())
		);

		// The panel keeps its preferred size in the content pane. Extra width goes to a gap on its
		// right and extra height to a gap above it, so it stays at the bottom left when the frame
		// grows.
		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.LEADING)
			.add(layout.createSequentialGroup()
				.addContainerGap()
				.add(panelCorrectivo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.LEADING)
			.add(GroupLayout.TRAILING, layout.createSequentialGroup()
				.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.add(panelCorrectivo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addContainerGap())
		);

		// pack sizes the frame from the preferred sizes, so it must come after both layouts are
		// set.
		pack();
	}

	/**
	 * Reloads the configuration on every toggle, so a salida cost changed elsewhere is picked up.
	 * The text left in jLabel2 is what Recalcular adds to the base imponible.
	 */
	private void checkBoxSalidaItemStateChanged(ItemEvent evt) {
		ConfiguracionBD cbd = new ConfiguracionBD();
		Configuracion conf = cbd.cargarConfiguracion();
		if (checkBoxSalida.isSelected()){
			this.jLabel16.setVisible(true);
			this.jLabel2.setVisible(true);
			this.jLabel2.setText(""+conf.getCosteSalida()+"");
			
		}else if (checkBoxSalida.isSelected() == false) {
			this.jLabel16.setVisible(false);
			this.jLabel2.setVisible(false);
			this.jLabel2.setText("0");
		}
	}

	private void textoHoraSalidaFocusGained(FocusEvent evt) {
		textoHoraSalida.selectAll();
	}

	private void textoHoraEntradaFocusGained(FocusEvent evt) {
		textoHoraEntrada.selectAll();
	}

	/**
	 * Writes the PDF to the working directory as "Correctivo <id> <today>.pdf", with the
	 * configuration table first and then the correctivo. If the PDF was written, it then asks
	 * Windows, through rundll32, to open the file with its associated program.
	 */
	private void botonImprimirCorrecitvoActionPerformed(ActionEvent evt) {
		// An A4 document. nombreFichero stays empty and errorPDF stays false unless the try block
		// fails with a DocumentException or an IOException.
		Document document = new Document(PageSize.A4);
		String nombreFichero = "";
		boolean errorPDF = false;
		
		try{
			// The name embeds the correctivo id and today's date, so printing the same correctivo
			// twice on one day reuses the name, and FileOutputStream replaces the earlier file.
			nombreFichero= "Correctivo "+ cv.getIdCorrectivo() +" "+ Fecha.fechaHoy().toStringConGuiones() +".pdf";
			PdfWriter.getInstance(document, new FileOutputStream(nombreFichero));
			document.open();
			
			TablaConfiguracionAPDF tcapdf = new TablaConfiguracionAPDF();
			tcapdf.imprimirTablaPDF(document);
			
			TablaCorrectivosAPDF tcoapdf = new TablaCorrectivosAPDF();
			tcoapdf.correctivoAPDF(cv, document);
			document.add(new Phrase("\n"));

		}catch(DocumentException de){
			System.err.println(de.getMessage());
			errorPDF = true;
		}catch(IOException ioe){
			System.err.println(ioe.getMessage());
			errorPDF = true;
		}
		
		// close runs on both the success and the error path; on success it completes the PDF
		// before the viewer is started below.
		document.close();
		// On error the user sees a dialog and nothing is opened; the exception text goes only to
		// standard error.
		if (errorPDF) {
			JOptionPane.showMessageDialog(this, "No se ha podido generar el PDF", "Error", JOptionPane.ERROR_MESSAGE);
			return;
		}

		try {
			// A failure to start the viewer is only printed; the written PDF stays in place.
			Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler " + nombreFichero );
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Disables all eight buttons of the window and leaves the text fields, combos and checkbox as
	 * they are. Unlike the consulta mode, it disables the buttons rather than hiding them.
	 */
	public void ocultar(){
		this.botonAlta.setEnabled(false);
		this.botonCalcular.setEnabled(false);
		this.botonFecha.setEnabled(false);
		this.botonFechaCierre.setEnabled(false);
		this.botonFechaFacturacion.setEnabled(false);
		this.botonFechaFacturacion1.setEnabled(false);
		this.botonImprimirCorrecitvo.setEnabled(false);
		this.botonModificar.setEnabled(false);
	}
	
	/**
	 * Saves the edited correctivo. It resolves the three combo names to their records and builds a
	 * new Correctivo from every field, keeping cv's id and incidence id. If the dates fail the
	 * check it shows a warning and stops; otherwise it saves, refreshes the table, updates the
	 * incidence, offers the email and closes. Each combo needs a selection and each numeric field
	 * a parseable number, or the call throws before anything is saved.
	 */
	private void botonModificarActionPerformed(ActionEvent evt) {
		// buscar el kilometraje
		KilometrajeBD kmb = new KilometrajeBD();
		Kilometraje k = kmb.obtenerKilometraje(comboKm.getSelectedItem().toString());

		// buscar los perfiles
		PerfilBD pbd = new PerfilBD();
		Perfil p = pbd.obtenerPerfil(comboHoras.getSelectedItem().toString());
		
		// buscar el tecnico
		TecnicoBD tbd = new TecnicoBD();
		Tecnico t = tbd.obtenerTecnico(comboTecnicos.getSelectedItem().toString());
		
		// creo un objeto de tipo correctivo con todos los datos leidos
		Correctivo c = new Correctivo(cv.getIdCorrectivo(), k.getIdKilometraje(), p.getIdPerfil(), this.idInstalacion, t.getIdTecnico(),
				Fecha.parse(textoFecha.getText()), Fecha.parse(textoFechaCierre.getText()), 
				Fecha.parse(textoFechaFacturacion.getText()), textoIncidencia.getText(), textoSolucion.getText(), 
				Double.parseDouble(textoTiempoEstimado.getText()), textoContacto.getText(), 
				Double.parseDouble(textoHoras.getText()), Double.parseDouble(textoKm.getText()), 
				Double.parseDouble(textoBaseImponible.getText()), Double.parseDouble(textoDescuento.getText()), 
				0.0, Tiempo.parse(textoHoraEntrada.getText()), Tiempo.parse(textoHoraSalida.getText()), 
				checkBoxSalida.isSelected(), Fecha.parse(textoFechaFacturacion1.getText()), 
				cv.getIdIncidencia());
		
		// Comprueba que la fecha de cierre no sea anterior a la de apertura
		Fecha FechaAper = Fecha.parse(textoFecha.getText());
		// The warning appears only when comparar returns a positive value, which the message reads
		// as the closing date being earlier than the opening date, and the closing text is
		// non-empty. An empty closing field never triggers it. After a warning the window stays
		// open for correction and nothing is written.
		String FechaCier = textoFechaCierre.getText();
		if (FechaAper.comparar(Fecha.parse(textoFechaCierre.getText())) > 0 && !"".equals(FechaCier) ) {
			JOptionPane.showMessageDialog(this, "La Fecha de Cierre es menor que la Fecha de Apertura", "Aviso", JOptionPane.WARNING_MESSAGE);
		} else {
		
			
			// modifico el correctivo
			CorrectivoBD cbd = new CorrectivoBD();
			// The rebuilt c carries the new values, and cv is passed alongside it as the record
			// that was loaded.
			cbd.modificarCorrectivo(c, cv);
			
	    	// modifico la lista de correctivos del panel
	    	InstalacionBD ibd = new InstalacionBD();
			// The installation is reloaded by id; it feeds both the table refresh and the email
			// text below.
			Instalacion i =  ibd.obtenerInstalacion(this.idInstalacion);
			Vector<Object> v = cbd.listadoCorrectivosInstalacion(i);
			// Without a parent panel, the list is fetched but not shown anywhere.
			if (pi != null) {
				ListadoCorrectivos lc = new ListadoCorrectivos();
				lc.prepararTabla(pi.getTablaCorrectivos(), pi.getJScrollPane2(), v);
			}
			
			// modifico la incidencia para añadir la fecha real de salida y la duración del correctivo
			try {
				// The linked incidence gets the correctivo's closing date as its real exit date
				// and the entry-to-exit time as its real duration. A NullPointerException anywhere
				// in this block is printed to standard output, and the method carries on to the
				// email question; the correctivo itself was already saved above.
				IncidenciaBD inbd = new IncidenciaBD();
				IncidenciaBase inci = new IncidenciaBase();
				inci = inbd.obtenerIncidencia(cv.getIdIncidencia());
				inci.setFechaRealSalida(Fecha.parse(c.getFechaCierreCorrectivo().toString()));
				
				// The duration is built by subtracting hours and minutes separately: entry 09:15
				// and exit 11:45 give Time(2, 30, 0), that is 02:30:00.
				Time ti = new Time((c.getHoraSalida().getHora()-c.getHoraEntrada().getHora()),(c.getHoraSalida().getMinuto()-c.getHoraEntrada().getMinuto()),0);
				inci.setTiempoRealDuracion(ti);
				
				// The incidence is written back under its own id.
				inbd.modificarIncidencia(inci, inci.getIdIncidencia());
			}catch (NullPointerException npe){
				System.out.println("No habia incidencia para ese correectivo");
			}
			
			// pregunto para enviar el parte del correctivo por email al tecnico
			int resp = JOptionPane.showConfirmDialog(this, "¿Desea enviar por email el detalle del parte de este correctivo?", "Elija una opción", JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
            // Cancel or closing the dialog skips the email.
            if (resp == JOptionPane.OK_OPTION) {
            	// si quiere mandar el email
                // mando un email al técnico con el detalle del parte
    			String asunto = "Detalle Parte Mantenimiento Correctivo "+ c.getIdCorrectivo() +"";
    			// The mail goes to the técnico selected in the combo at save time, which may
    			// differ from the one stored before editing.
    			String to = t.getEmailTecnico();
    			LocalidadBD lbd = new LocalidadBD();
    			
    			String numCorrectivo = c.getIdCorrectivo() +"";
    			String nombreInstalacion = i.getNombreInstalacion();
    			String cp = i.getCp();
    			String direccion = i.getDireccion();
    			// The locality and province names are both looked up from the installation's
    			// locality id.
    			String nombreLocalidad = lbd.obtenerNombreLocalidad(i.getIdLocalidad());
    			String nombreProvincia =lbd.obtenerNombreProvincia(i.getIdLocalidad());
    			String contacto = i.getContactoInstalacion();
    			String telefonoContacto = i.getTelefonoContatoInstalacion();
    			String fechaAceptacion = c.getFechaAceptacionCorrectivo().toString();
    			String incidencia = c.getIncidenciaCorrectivo();
    			
    			// The body is plain text with one item per line: number, installation name, an
    			// indented three-line address (street, then postal code and locality, then
    			// province), contact, phone, acceptance date and incidence text.
    			String textoMensaje = "\nNúmero Correctivo: "+ numCorrectivo +"\n"
    					+ "Nombre Instalación: "+ nombreInstalacion +"\n"
    							+ "Dirección: "+"\n          "+ direccion +"\n          "+ cp +" "+ nombreLocalidad +"" +
    							"\n          "+ nombreProvincia +"" +
    							"\nContacto: "+ contacto +"\n"
    									+ "Teléfono Contacto: "+ telefonoContacto +"\n"
    											+ "Fecha Aceptación: "+ fechaAceptacion +"" +
    													"\nIncidencia: "+ incidencia +"\n";
    			
    			Mail m = new Mail();
    			m.enviarMail(to, asunto, "", textoMensaje);
    			
    			JOptionPane.showMessageDialog(this, "El email ha sido enviado", "Aviso", JOptionPane.WARNING_MESSAGE);
            } else {
            	
				// si no quiere mandar el email
            	JOptionPane.showMessageDialog(this, "El email no ha sido enviado", "Aviso", JOptionPane.WARNING_MESSAGE);					
            }
	    	
	
			
			// The window is disposed only on this path; the date-warning path leaves it open.
			this.dispose();
		}
	}

	/**
	 * Saves the form against the given incidence without dialogs and returns the Correctivo it
	 * built. Kilometraje and perfil come from the combos, but the técnico, incidence id and
	 * incident date come from i. The opening date is copied from cv, and the closing and billing
	 * dates are set to 01/01/1911, the value cargarCorrectivo shows as empty. cv must be non-null,
	 * and the parent table is refreshed when pi is set.
	 */
	public Correctivo modificar (IncidenciaBase i){
		// Progress markers are printed to standard output, one before each stage.
		System.out.println("++++++++++++++++ PASO 1 ++++++++++++++++");
		
		// buscar el kilometraje
		KilometrajeBD kmb = new KilometrajeBD();
		Kilometraje k = kmb.obtenerKilometraje(comboKm.getSelectedItem().toString());

		// buscar los perfiles
		PerfilBD pbd = new PerfilBD();
		Perfil p = pbd.obtenerPerfil(comboHoras.getSelectedItem().toString());
		
		System.out.println("++++++++++++++++ PASO 2 ++++++++++++++++");
		
		// The id passed here is 0, and the opening date is converted with Fecha.aFormatoBD before
		// being parsed again.
		Correctivo c = new Correctivo(0, k.getIdKilometraje(), p.getIdPerfil(), idInstalacion, i.getIdTecnico(), 
				Fecha.parse(Fecha.aFormatoBD(cv.getFechaAceptacionCorrectivo().toString())), Fecha.parse("01/01/1911"), Fecha.parse("01/01/1911"), 
				textoIncidencia.getText(), textoSolucion.getText(), Double.parseDouble(textoTiempoEstimado.getText()), textoContacto.getText(), 
				Double.parseDouble(textoHoras.getText()), Double.parseDouble(textoKm.getText()), 
				Double.parseDouble(textoBaseImponible.getText()), Double.parseDouble(textoDescuento.getText()), 
				0.0, Tiempo.parse(textoHoraEntrada.getText()), Tiempo.parse(textoHoraSalida.getText()),
				checkBoxSalida.isSelected() , Fecha.parse(i.getFechaEntrada().toString()), i.getIdIncidencia());

		System.out.println("++++++++++++++++ PASO 3 ++++++++++++++++");
		
		CorrectivoBD cbd = new CorrectivoBD();
		// As in Modificar, the new values go in as c and the loaded record as cv.
		cbd.modificarCorrectivo(c, cv);

    	InstalacionBD ibd = new InstalacionBD();
		Instalacion ins =  ibd.obtenerInstalacion(this.idInstalacion);
		Vector<Object> v = cbd.listadoCorrectivosInstalacion(ins);
		if (pi != null) {
			ListadoCorrectivos lc = new ListadoCorrectivos();
			lc.prepararTabla(pi.getTablaCorrectivos(), pi.getJScrollPane2(), v);
		}
		
		// Callers get the same object that was passed to modificarCorrectivo.
		return c;
	}

	/**
	 * Recomputes the amounts from the current fields. The base imponible is hours times the
	 * selected perfil's value, plus km times the selected kilometraje's value, plus the materials
	 * label, plus the salida value in jLabel2, minus the discount. Example: 3 h at 25, 40 km at
	 * 0.30, materials 10, salida 20 and discount 5 give 75 + 12 + 10 + 20 - 5 = 112.0.
	 */
	private void botonCalcularActionPerformed(ActionEvent evt) {
		double numHoras = 0;
		double numKm = 0;
		double descuento = 0;
		double materiales =0 ;
		double salida = 0;
		KilometrajeBD kbd = new KilometrajeBD();
		PerfilBD pbd = new PerfilBD();
		
		Kilometraje k = kbd.obtenerKilometraje(comboKm.getSelectedItem().toString());
		Perfil p = pbd.obtenerPerfil(comboHoras.getSelectedItem().toString());
		
		// Each text must parse as a double; a blank or non-numeric field throws
		// NumberFormatException before any label is changed.
		numHoras = Double.parseDouble(textoHoras.getText());
		numKm = Double.parseDouble(textoKm.getText());
		descuento = Double.parseDouble(textoDescuento.getText());
		// Materials and salida are read back from labels, so they hold whatever was last
		// displayed: the loaded or rounded materials total, and either "0" or the configured
		// salida cost.
		materiales =Double.parseDouble(labelImporteMateriales.getText());
		salida=Double.parseDouble(jLabel2.getText());
		
		double importeHoras = numHoras * p.getValorPerfil();
		double importeKm = numKm * k.getValorKilometraje();
		
		labelImporteHoras.setText("" + Matematicas.redondear(importeHoras, 2));
		labelImporteKm.setText("" + Matematicas.redondear(importeKm, 2));
		labelImporteMateriales.setText("" + Matematicas.redondear(materiales, 2));
		
		
		// The sum uses the unrounded products and only the shown values are rounded, so the base
		// can differ by a cent from adding up the displayed labels.
		double baseImponible = importeHoras + importeKm + materiales + salida - descuento;
		textoBaseImponible.setText("" + Matematicas.redondear(baseImponible, 2));
	}

	/**
	 * Creates a new correctivo from the form with id 0 and incidence id 0, stores it through
	 * altaCorrectivo, refreshes the parent table and offers to email the técnico. Unlike
	 * Modificar, there is no closing-date check, and the window closes once the email question is
	 * answered.
	 */
	private void botonAltaActionPerformed(ActionEvent evt) {
		// buscar el kilometraje
		KilometrajeBD kmb = new KilometrajeBD();
		Kilometraje k = kmb.obtenerKilometraje(comboKm.getSelectedItem().toString());

		// buscar los perfiles
		PerfilBD pbd = new PerfilBD();
		Perfil p = pbd.obtenerPerfil(comboHoras.getSelectedItem().toString());
		
		// buscar el tecnico
		TecnicoBD tbd = new TecnicoBD();
		Tecnico t = tbd.obtenerTecnico(comboTecnicos.getSelectedItem().toString());
		
		// The three dates are parsed up front; the incident date is parsed inside the constructor
		// call.
		Fecha fechaApertura = Fecha.parse(textoFecha.getText());
		Fecha fechaCierre = Fecha.parse(textoFechaCierre.getText());
		Fecha fechaFacturacion = Fecha.parse(textoFechaFacturacion.getText());
		Correctivo c = new Correctivo(0, k.getIdKilometraje(), p.getIdPerfil(), this.idInstalacion, t.getIdTecnico(),
				fechaApertura, fechaCierre, fechaFacturacion, textoIncidencia.getText(), textoSolucion.getText(), 
				Double.parseDouble(textoTiempoEstimado.getText()), textoContacto.getText(), 
				Double.parseDouble(textoHoras.getText()), Double.parseDouble(textoKm.getText()), 
				Double.parseDouble(textoBaseImponible.getText()), Double.parseDouble(textoDescuento.getText()), 
				0.0, Tiempo.parse(textoHoraEntrada.getText()), Tiempo.parse(textoHoraSalida.getText()), checkBoxSalida.isSelected() , Fecha.parse(textoFechaFacturacion1.getText()) , 0);
		
		// agrego el correctivo a la base de datos
		CorrectivoBD cbd = new CorrectivoBD();
		
		// The installation is loaded before the insert; it is used for the table refresh and the
		// email text.
		InstalacionBD ibd = new InstalacionBD();
		Instalacion i =  ibd.obtenerInstalacion(this.idInstalacion);
		
		// The list is fetched only after the insert has run.
		cbd.altaCorrectivo(c);
		
		Vector<Object> v = cbd.listadoCorrectivosInstalacion(i);
		if (pi != null) {
			ListadoCorrectivos lc = new ListadoCorrectivos();
			lc.prepararTabla(pi.getTablaCorrectivos(), pi.getJScrollPane2(), v);
		}
		
		int resp = JOptionPane.showConfirmDialog(this, "¿Desea enviar por email el detalle del parte de este correctivo?", "Elija una opción", JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
        // As in Modificar, only OK sends the email. Cancel or closing the dialog does not.
        if (resp == JOptionPane.OK_OPTION) {
			// The subject and body are built as in Modificar, from the Correctivo c constructed
			// above and the installation i.
			String asunto = "Detalle Parte Mantenimiento Correctivo "+ c.getIdCorrectivo() +"";
			String to = t.getEmailTecnico();
			LocalidadBD lbd = new LocalidadBD();
			
			String numCorrectivo = c.getIdCorrectivo() +"";
			String nombreInstalacion = i.getNombreInstalacion();
			String cp = i.getCp();
			String direccion = i.getDireccion();
			String nombreLocalidad = lbd.obtenerNombreLocalidad(i.getIdLocalidad());
			String nombreProvincia =lbd.obtenerNombreProvincia(i.getIdLocalidad());
			String contacto = i.getContactoInstalacion();
			String telefonoContacto = i.getTelefonoContatoInstalacion();
			String fechaAceptacion = c.getFechaAceptacionCorrectivo().toString();
			String incidencia = c.getIncidenciaCorrectivo();
			
			String textoMensaje = "\nNúmero Correctivo: "+ numCorrectivo +"\n"
					+ "Nombre Instalación: "+ nombreInstalacion +"\n"
							+ "Dirección: "+"\n          "+ direccion +"\n          "+ cp +" "+ nombreLocalidad +"" +
							"\n          "+ nombreProvincia +"" +
							"\nContacto: "+ contacto +"\n"
									+ "Teléfono Contacto: "+ telefonoContacto +"\n"
											+ "Fecha Aceptación: "+ fechaAceptacion +"" +
													"\nIncidencia: "+ incidencia +"\n";
			
			Mail m = new Mail();
			m.enviarMail(to, asunto, "", textoMensaje);
			
			JOptionPane.showMessageDialog(this, "El email ha sido enviado", "Aviso", JOptionPane.WARNING_MESSAGE);
        } else {

			JOptionPane.showMessageDialog(this, "El email no ha sido enviado", "Aviso", JOptionPane.WARNING_MESSAGE);					
        }

		// Disposes the window after either email answer.
		this.dispose();
		
	}

	/**
	 * Opens the calendar for the billing date field, placed at the current mouse pointer position.
	 */
	private void botonFechaFacturacionActionPerformed(ActionEvent evt) {
		VCalendario v = new VCalendario(null, true, this.textoFechaFacturacion);
		v.setLocation(MouseInfo.getPointerInfo().getLocation());
		v.setVisible(true);
	}

	/**
	 * Opens the calendar for the closing date field, placed at the mouse pointer.
	 */
	private void botonFechaCierreActionPerformed(ActionEvent evt) {
		VCalendario v = new VCalendario(null, true, this.textoFechaCierre);
		v.setLocation(MouseInfo.getPointerInfo().getLocation());
		v.setVisible(true);
	}

	/**
	 * Opens the calendar for the opening date field, placed at the mouse pointer.
	 */
	private void botonFechaActionPerformed(ActionEvent evt) {
		VCalendario v = new VCalendario(null, true,this. textoFecha);
		v.setLocation(MouseInfo.getPointerInfo().getLocation());
		v.setVisible(true);
	}

	/**
	 * Opens the calendar for the incident date field, placed at the mouse pointer.
	 */
	private void botonFechaFacturacion1ActionPerformed(ActionEvent evt) {
		VCalendario v = new VCalendario(null, true, this.textoFechaFacturacion1);
		v.setLocation(MouseInfo.getPointerInfo().getLocation());
		v.setVisible(true);
		
	}

	// Variables declaration - do not modify                     
	private JButton botonAlta;
	/**
	 * Recalcular, hidden in consulta mode.
	 */
	private JButton botonCalcular;
	private JButton botonFecha;
	private JButton botonFechaCierre;
	private JButton botonFechaFacturacion;
	private JButton botonFechaFacturacion1;
	/**
	 * Imprimir, visible only in consulta mode.
	 */
	private JButton botonImprimirCorrecitvo;
	private JButton botonModificar;
	/**
	 * Its state is saved as the Correctivo's salida flag and decides whether jLabel2 holds the
	 * configured salida cost.
	 */
	private JCheckBox checkBoxSalida;
	/**
	 * Holds perfil names; the selected perfil's value multiplies the hours.
	 */
	private JComboBox comboHoras;
	/**
	 * Holds kilometraje names; the selected value multiplies the km.
	 */
	private JComboBox comboKm;
	/**
	 * Holds técnico names; the selection decides the técnico saved by Alta and Modificar and the
	 * email recipient.
	 */
	private JComboBox comboTecnicos;
	private JLabel jLabel1;
	private JLabel jLabel10;
	private JLabel jLabel11;
	private JLabel jLabel12;
	private JLabel jLabel13;
	private JLabel jLabel14;
	private JLabel jLabel15;
	/**
	 * Euro sign next to the salida cost, shown only while the checkbox is ticked.
	 */
	private JLabel jLabel16;
	/**
	 * Holds the salida cost as text, or "0", and Recalcular parses it.
	 */
	private JLabel jLabel2;
	private JLabel jLabel3;
	private JLabel jLabel4;
	private JLabel jLabel9;
	private JScrollPane jScrollPane2;
	private JScrollPane jScrollPane3;
	private JLabel labelContacto;
	private JLabel labelFecha;
	private JLabel labelFechaCierre;
	private JLabel labelFechaFacturacion;
	private JLabel labelFechaFacturacion1;
	private JLabel labelHoras;
	private JLabel labelImporteHoras;
	private JLabel labelImporteKm;
	/**
	 * Materials total, set from MaterialesCorrectivoBD when loading and parsed back by Recalcular.
	 */
	private JLabel labelImporteMateriales;
	private JLabel labelIncidencia;
	private JLabel labelKm;
	private JLabel labelMateriales;
	private JLabel labelNumero;
	/**
	 * Shows the correctivo id; it is not read back, since saves take the id from cv.
	 */
	private JLabel labelNumeroBD;
	private JLabel labelSolucion;
	private JLabel labelTecnico;
	private JPanel panelCorrectivo;
	/**
	 * Saved as the correctivo's importe, whether typed by the user or set by Recalcular.
	 */
	private JTextField textoBaseImponible;
	private JTextField textoContacto;
	private JTextField textoDescuento;
	private JTextField textoFecha;
	private JTextField textoFechaCierre;
	private JTextField textoFechaFacturacion;
	/**
	 * Incident date, labelled Fecha de Incidencia.
	 */
	private JTextField textoFechaFacturacion1;
	/**
	 * Entry time masked ##:##, read with Tiempo.parse on save.
	 */
	private JFormattedTextField textoHoraEntrada;
	private JFormattedTextField textoHoraSalida;
	private JTextField textoHoras;
	private JTextArea textoIncidencia;
	private JTextField textoKm;
	private JTextArea textoSolucion;
	/**
	 * Parsed as a double on every save.
	 */
	private JTextField textoTiempoEstimado;
	// End of variables declaration                   
}
