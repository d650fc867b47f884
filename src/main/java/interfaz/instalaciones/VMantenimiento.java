package interfaz.instalaciones;

import basedatos.AparatoMedicionBD;
import basedatos.InstalacionBD;
import basedatos.KilometrajeBD;
import basedatos.LocalidadBD;
import basedatos.MantenimientoBD;
import basedatos.Maquina_MantenimientoBD;
import basedatos.PerfilBD;
import basedatos.Protocolo_MantenimientoBD;
import basedatos.TecnicoBD;

import com.l2fprod.util.WindowUtils;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.PageSize;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfWriter;

import interfaz.preventivos.VSeleccionDispositivo;
import interfaz.utilidades.ListadoKilometrajes;
import interfaz.utilidades.ListadoMantenimientos;
import interfaz.utilidades.ListadoMaquina_Mantenimientos;
import interfaz.utilidades.ListadoPerfiles;
import interfaz.utilidades.ListadoTecnicos;
import interfaz.utilidades.Mail;
import interfaz.utilidades.RedCellRendererMaquinas;
import interfaz.utilidades.TablaConfiguracionAPDF;
import interfaz.utilidades.TablaMantenimientosAPDF;
import interfaz.utilidades.Utilidades;
import interfaz.utilidades.VCalendario;

import java.awt.Font;
import java.awt.MouseInfo;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.text.MaskFormatter;

import negocio.AparatoMedicion;
import negocio.AparatoMedicion_Valor;
import negocio.Fecha;
import negocio.Instalacion;
import negocio.Kilometraje;
import negocio.Mantenimiento;
import negocio.Maquina;
import negocio.Maquina_Mantenimiento;
import negocio.Perfil;
import negocio.Preventivo;
import negocio.Protocolo_Mantenimiento;
import negocio.Tecnico;
import negocio.Tiempo;
import negocio.relacionap;

import org.jdesktop.layout.GroupLayout;
import org.tempuri.AmiCYFSoapProxy;

import utilidades.log.AmiCYFlog;

public class VMantenimiento extends JFrame {

	private static final long serialVersionUID = -892601977373539612L;

	/**
	 * Receives the messages of the catch blocks in the constructor, the two loaders, Alta,
	 * Recalcular and AdquirirDatosdeDispositivo, plus the checkpoint trail of cargarMantenimiento.
	 * Those failures are not shown to the user; Alta also prints them to standard error.
	 */
	private AmiCYFlog log = new AmiCYFlog();
	
	/**
	 * Machine the maintenance belongs to. Its protocol id selects the checklist rows and scopes
	 * the lookup of protocol maintenances by name, its machine id goes into every saved record,
	 * and its installation id feeds the e-mail. It stays null after the no-argument constructor.
	 */
	Maquina mc = null;

	/**
	 * Panel that opened this window. When it is not null, its maintenance table is rebuilt after
	 * Alta or Modificar. When it is null, the constructor takes that as the signal to preselect
	 * the frequency and date passed in.
	 */
	PanelConMantenimientos pic = null;
	
	/**
	 * Maintenance passed to the constructor. It is the source of the loaded values in edit and
	 * view mode, the old record handed to modificarMantenimiento, the source of the original id,
	 * and the record printed by Imprimir. It is never replaced by the edited data, so
	 * devolverMantenimiento returns it unchanged.
	 */
	Mantenimiento mantv;

	/**
	 * Aparato de medición elegido en VSeleccionDispositivo, del que AdquirirDatosdeDispositivo
	 * toma las lecturas.
	 */
	public AparatoMedicion amsel;

	private JButton botonAlta;

	private JButton botonDispositivo;

	private JButton botonCalcular;

	private JButton botonFecha;

	private JButton botonImprimir;

	private JButton botonModificar;

	/**
	 * Holds frequencies as strings. Every reader parses the selected item with Integer.parseInt,
	 * and each change of selection rebuilds the checklist table through
	 * comboFrecuenciaItemStateChanged.
	 */
	private JComboBox comboFrecuencia;

	/**
	 * Holds profile names. The selected name is looked up with PerfilBD.obtenerPerfil, both for
	 * the hourly rate used in the amounts and for the idPerfil that is saved.
	 */
	private JComboBox comboHoras;

	/**
	 * Holds mileage names. The selected name is looked up with KilometrajeBD.obtenerKilometraje
	 * for the per-kilometre rate and for the idKilometraje that is saved.
	 */
	private JComboBox comboKm;

	/**
	 * Holds technician names. On save, the selected name becomes idTecnico through
	 * TecnicoBD.obtenerTecnico. On load, the stored technician's name is selected.
	 */
	private JComboBox jComboBox1;

	private JLabel jLabel1;

	private JLabel jLabel10;

	private JLabel jLabel11;

	private JLabel jLabel12;

	private JLabel jLabel13;

	private JLabel jLabel14;

	private JLabel jLabel15;

	private JLabel jLabel2;

	private JLabel jLabel3;

	private JLabel jLabel4;

	private JLabel jLabel5;

	private JScrollPane jScrollPane1;

	private JLabel labelFrecuencia;

	private JLabel labelHoras;

	private JLabel labelImporteHoras;

	private JLabel labelImporteKm;

	private JLabel labelKm;

	/**
	 * Two-column checklist. Column 0 holds protocol maintenance names, which are the key for every
	 * lookup by name. Column 1 holds the value saved for each name.
	 */
	private JTable tablaMantenimientos;

	private JTextField textoDescuento;

	/**
	 * Not editable by typing. It is filled by the constructor, by cargarMantenimiento or by the
	 * calendar opened from botonFecha, and it is read back with Fecha.parse on save and sent as-is
	 * to the web service.
	 */
	private JTextField textoFecha;

	/**
	 * Masked as two digits, a colon and two digits. On save its text goes to Tiempo.parse. It is
	 * also the start of the reading window sent to the web service, with textoHoraSalida as the
	 * end.
	 */
	private JFormattedTextField textoHoraEntrada;

	private JFormattedTextField textoHoraSalida;

	private JTextField textoHoras;

	private JTextField textoKm;

	private JTextField textoTiempoEstimado;

	/**
	 * Editable by hand, and the saved importe is parsed from this text. A total typed directly is
	 * therefore stored as typed unless Recalcular is pressed first.
	 */
	private JTextField textoTotal;

	/**
	 * CONSTRUCTOR. Acción - Mantenimiento: Alta - Modificación - Ver
	 * 
	 * @param accion
	 * @param m
	 * @param pi
	 * @param mant
	 * @param frecuencia
	 * @param fecha
	 */
	public VMantenimiento(String accion, Maquina m, PanelConMantenimientos pi,
			Mantenimiento mant, int frecuencia, String fecha) {
		try {
			log.info(" ++++ Pasa por el constructor de VMantenimiento ++++ ");
			// Every widget must exist before any combo below is filled or any text is set.
			initComponents();
			// rellenar combo técnicos
			ListadoTecnicos lt = new ListadoTecnicos();
			lt.prepararCombo(jComboBox1);
			mc = m;
			pic = pi;
			mantv = mant;
			// Frequency used to build the checklist table. For a new record it is the combo's
			// current selection; otherwise it is the stored frequency.
			int frec = 0;
			// rellenar combo frecuencias
			Utilidades.rellenarComboFrecuencias(comboFrecuencia);
			setTitle(accion + " Mantenimiento");
			textoFecha.setText(fecha);

			// With no maintenance, the frequency comes from whatever rellenarComboFrecuencias left
			// selected. An empty combo makes getSelectedItem null, and the catch below ends
			// construction at this point.
			if (mantv == null) {
				frec = Integer.parseInt(comboFrecuencia.getSelectedItem()
						.toString());
			} else {
				frec = mantv.getFrecuenciaMantenimiento();
				// mostrar frecuencia seleccionada en el combo
				comboFrecuencia.setSelectedItem("" + frec);
			}
			// Builds the table for that frequency and, when mantv is not null, copies its stored
			// values into column 1. This runs before the hour and mileage combos are filled.
			cargarMaquinaMantenimientos(frec, mantv);
			// rellenar combo horas
			ListadoPerfiles lp = new ListadoPerfiles();
			lp.prepararCombo(comboHoras);
			// rellenar combo km
			ListadoKilometrajes lk = new ListadoKilometrajes();
			lk.prepararCombo(comboKm);
			if (accion.equals("Modificación")) { // Cargar datos mantenimiento
				// The hour and km combos are filled just above, so cargarMantenimiento can select
				// the stored perfil and kilometraje in them. Its setSelectedItem on the frequency
				// combo picks the item that is already selected. A JComboBox fires no item event
				// for that, so the stored values that cargarMaquinaMantenimientos loaded into the
				// table above survive.
				cargarMantenimiento(mantv);
				// Frequency is locked in edit mode because any change fires the item listener,
				// which rebuilds the table and drops the loaded values.
				comboFrecuencia.setEnabled(false);
				botonAlta.setVisible(false);
				botonImprimir.setVisible(false);
			} else if (accion.equals("Alta")) {
				botonModificar.setVisible(false);
				botonImprimir.setVisible(false);
				// With no parent panel, the caller's frequency and date are applied. If that
				// frequency differs from the current selection, the item listener rebuilds the
				// table for it.
				if (pic == null) {
					comboFrecuencia.setSelectedItem("" + frecuencia);
					textoFecha.setText(fecha);
				}
			} else { // Ver Mantenimiento
				// View mode loads the record like edit mode, but hides Modificar, Alta, Recalcular
				// and Dispositivo, so Imprimir is the only action left visible.
				cargarMantenimiento(mantv);
				comboFrecuencia.setEnabled(false);
				botonModificar.setVisible(false);
				botonAlta.setVisible(false);
				botonCalcular.setVisible(false);
				botonDispositivo.setVisible(false);
			}
			// Recalcular los importes
			double numHoras = 0;
			// Same computation as botonCalcularActionPerformed, run in every mode. In edit and
			// view mode it replaces the stored importe that cargarMantenimiento put in textoTotal
			// with the recomputed one. Example: 2 h at a profile rate of 30 gives 60.0, 10 km at
			// 0.25 gives 2.5, and a discount of 5 leaves a total of 57.5.
			double numKm = 0;
			double descuento = 0;
			// creamos un
			// KilometrajeBD
			KilometrajeBD kbd = new KilometrajeBD();
			PerfilBD pbd = new PerfilBD();
			// Rates come from the names now selected in the combos. After cargarMantenimiento
			// these are the stored profile and mileage when both were found, and otherwise
			// whatever the combos selected on filling.
			Kilometraje k = kbd.obtenerKilometraje(comboKm.getSelectedItem()
					.toString());
			Perfil p = pbd.obtenerPerfil(comboHoras.getSelectedItem()
					.toString());
			numHoras = Double.parseDouble(textoHoras.getText());
			numKm = Double.parseDouble(textoKm.getText());
			descuento = Double.parseDouble(textoDescuento.getText());
			// importe en horas
			double importeHoras = numHoras * p.getValorPerfil();
			// importe en km.
			double importeKm = numKm * k.getValorKilometraje();
			// cargar datos en la pantalla
			labelImporteHoras.setText("" + importeHoras);
			labelImporteKm.setText("" + importeKm);
			// obtenemos el importe total
			double baseImponible = importeHoras + importeKm - descuento;
			// The discount is subtracted as an amount, not as a percentage, and nothing keeps the
			// total from going below zero.
			textoTotal.setText(baseImponible + "");
		} catch (Exception ex) {
			// Any failure, whether an empty combo, non-numeric text or a rate lookup that returns
			// null, is only logged. The window is still shown with whatever was filled before the
			// failure.
			log
					.warn(" ++++ Excepcion capturada en VMantenimiento.VMantenimiento(el constructor): "
							+ ex.toString() + " ++++ ");
		}
	}

	/**
	 * Creates new form VMantenimiento
	 */
	public VMantenimiento() {
		// Builds only the widgets. mc, pic and mantv stay null, so a frequency change, Alta,
		// Modificar and the device buttons throw on the null machine.
		initComponents();
	}

	/**
	 * Este método devuelve el preventivo generado de la máquina.
	 * 
	 * @return
	 */
	public Preventivo devolverPreventivo() {
		// Returns null only if the Preventivo constructor itself fails. Because p is created
		// before the setters, a failure parsing the frequency or date, or a null machine, returns
		// a Preventivo with only the fields set so far, and the error is logged.
		Preventivo p = null;
		try {
			p = new Preventivo();
			p.setIdMaquina(mc.getIdMaquina());
			p.setFrecuencia(Integer.parseInt(comboFrecuencia.getSelectedItem()
					.toString()));
			p.setFechaPreventivo(Fecha.parse(textoFecha.getText()));
		} catch (Exception ex) {
			log
					.warn(" ++++ Excepcion capturada en VMantenimiento.devolverPreventivo(): "
							+ ex.toString() + " ++++ ");
		}
		return p;
	}

	/**
	 * Cargar datos en la tabla de tipos de mantenimiento de la máquina
	 * 
	 * @param frecuencia
	 * @param c
	 */
	public void cargarMaquinaMantenimientos(int frecuencia, Mantenimiento c) {
		// limpiarTabla receives the table, its scroll pane, the machine's protocol id, the
		// frequency and the machine id. Stored values are then laid over the rows it leaves in the
		// table.
		try {
			Maquina_MantenimientoBD mmbd = new Maquina_MantenimientoBD();
			ListadoMaquina_Mantenimientos lmm = new ListadoMaquina_Mantenimientos();
			lmm.limpiarTabla(this.tablaMantenimientos, jScrollPane1, mc
					.getIdProtocoloMaquina(), frecuencia, mc.getIdMaquina());
			// With no maintenance, the table is left exactly as limpiarTabla set it.
			if (c != null) {
				// Each stored value is matched to a row by protocol maintenance name, not by id.
				// Every row whose column 0 equals the name gets the value in column 1, and stored
				// values with no such row are dropped. A null cell in column 0 throws, and the
				// catch then stops the remaining values from loading.
				Vector<Object> v = mmbd.listadoMaquina_Mantenimientos(c);
				for (int i = 0; i < v.size(); i++) {
					Maquina_Mantenimiento mm = (Maquina_Mantenimiento) v
							.elementAt(i);
					// creamos un Protocolo_MantenimientoBD
					Protocolo_MantenimientoBD pmbd = new Protocolo_MantenimientoBD();
					Protocolo_Mantenimiento pm = pmbd
							.obtenerProtocoloMantenimientoPorId(mm
									.getIdProtocolo_Mantenimiento());
					for (int j = 0; j < this.tablaMantenimientos.getRowCount(); j++) {
						if (this.tablaMantenimientos.getValueAt(j, 0)
								.toString().equals(
										pm.getNombreProtocoloMantenimiento())) {
							this.tablaMantenimientos
									.getModel()
									.setValueAt(
											mm
													.getValorMaquina_Mantenimiento(),
											j, 1);
						}
					}
				}
			}
		} catch (Exception ex) {
			log
					.warn(" ++++ Excepcion capturada en VMantenimiento.cargarMaquinaMantenimientos(): "
							+ ex.toString() + " ++++ ");
		}
	}

	/**
	 * @return mantv
	 */
	public Mantenimiento devolverMantenimiento() {
		// Returns the maintenance given to the constructor, not the values currently on screen. It
		// is null when the window was opened without one.
		return mantv;
	}
	
	/**
	 * @return MantPrev
	 * Realizar estos pasos si creo el mantenimiento preventivo pero NO su alta aún.
	 */
	public Mantenimiento devolverMantenimiento_NO_Alta_Aun(){
		// Builds an unsaved maintenance holding only the machine id, frequency and date. There is
		// no catch here, so a null machine, an empty combo or a bad date reaches the caller as an
		// exception.
		Mantenimiento MantPrev = new Mantenimiento();
		MantPrev.setIdMaquina(mc.getIdMaquina());
		MantPrev.setFrecuenciaMantenimiento(Integer.parseInt(comboFrecuencia.getSelectedItem().toString()));
		MantPrev.setFechaMantenimiento(Fecha.parse(textoFecha.getText()));		
		return MantPrev;
	}

	/**
	 * Ocultar botones
	 */
	public void Ocultar() {
		// Disables rather than hides the Alta, Recalcular, Modificar and date buttons, and renames
		// the window. Imprimir, Dispositivo and every text field stay usable.
		botonAlta.setEnabled(false);
		botonCalcular.setEnabled(false);
		botonModificar.setEnabled(false);
		botonFecha.setEnabled(false);
		setTitle("Ver Mantenimiento");
		validate();
		repaint();
	}

	/**
	 * Cargar datos pasados por un mantenimiento
	 * 
	 * @param c
	 */
	public void cargarMantenimiento(Mantenimiento c) {
		// Fills each field from c in a fixed order and logs a checkpoint after each step, so the
		// last checkpoint in the log shows how far loading got before an exception. When c is null
		// it only logs.
		log.info(" ++++ ALGO en VMantenimiento.cargarMantenimiento ++++ ");
		try {
			log
					.info(" :++++VMantenimiento.cargarMantenimiento--- CHECKPOINT 1 ---++++: ");
			if (c != null) {
				// A frequency of 0 leaves the combo as it is. Selecting a different frequency
				// fires the item listener, which rebuilds the table and loses the values loaded by
				// cargarMaquinaMantenimientos.
				if (c.getFrecuenciaMantenimiento() != 0) {
					log
							.info(" :++++VMantenimiento.cargarMantenimiento--- CHECKPOINT 1.1 ---++++: ");
					int frec = c.getFrecuenciaMantenimiento();
					log
							.info(" :++++VMantenimiento.cargarMantenimiento--- CHECKPOINT 1.2 ---++++: ");
					comboFrecuencia.setSelectedItem(frec + "");
					log
							.info(" :++++VMantenimiento.cargarMantenimiento--- CHECKPOINT 1.3 ---++++: ");
				}
				log
						.info(" :++++VMantenimiento.cargarMantenimiento--- CHECKPOINT 2 ---++++: ");
				// The stored date's toString form is passed through Fecha.ordenarFecha before
				// display. On save, the same field is read back with Fecha.parse.
				textoFecha.setText(Fecha.ordenarFecha(c.getFechaMantenimiento()
						.toString()));
				log
						.info(" :++++VMantenimiento.cargarMantenimiento--- CHECKPOINT 3 ---++++: ");
				textoHoras.setText(c.getHorasMantenimiento() + "");
				log
						.info(" :++++VMantenimiento.cargarMantenimiento--- CHECKPOINT 4 ---++++: ");
				textoKm.setText(c.getKmMantenimiento() + "");
				log
						.info(" :++++VMantenimiento.cargarMantenimiento--- CHECKPOINT 5 ---++++: ");
				KilometrajeBD kbd = new KilometrajeBD();
				// Lookups are by stored id. When the lookup returns null, the combo keeps its
				// current choice, and the constructor then uses that choice for the rates.
				Kilometraje k = kbd.obtenerKilometraje(c.getIdKilometraje());
				log
						.info(" :++++VMantenimiento.cargarMantenimiento--- CHECKPOINT 6 ---++++: ");
				if (k != null) {
					comboKm.setSelectedItem(k.getNombreKilometraje());
					log
							.info(" :++++VMantenimiento.cargarMantenimiento--- CHECKPOINT 6.1 ---++++: ");
				}
				log
						.info(" :++++VMantenimiento.cargarMantenimiento--- CHECKPOINT 7 ---++++: ");
				PerfilBD pbd = new PerfilBD();
				Perfil p = pbd.obtenerPerfil(c.getIdPerfil());
				log
						.info(" :++++VMantenimiento.cargarMantenimiento--- CHECKPOINT 8 ---++++: ");
				if (p != null) {
					comboHoras.setSelectedItem(p.getNombrePerfil());
					log
							.info(" :++++VMantenimiento.cargarMantenimiento--- CHECKPOINT 8.1 ---++++: ");
				}
				log
						.info(" :++++VMantenimiento.cargarMantenimiento--- CHECKPOINT 9 ---++++: ");
				// The loaded amounts are shown only when both rates were found. Otherwise the
				// labels keep their previous text until the constructor recomputes them.
				if ((p != null) && (k != null)) {
					log
							.info(" :++++VMantenimiento.cargarMantenimiento--- CHECKPOINT 91 ---++++: ");
					labelImporteHoras.setText((c.getHorasMantenimiento() * p
							.getValorPerfil())
							+ "");
					labelImporteKm.setText((c.getKmMantenimiento() * k
							.getValorKilometraje())
							+ "");
					log
							.info(" :++++VMantenimiento.cargarMantenimiento--- CHECKPOINT 9.2 ---++++: ");
				}
				log
						.info(" :++++VMantenimiento.cargarMantenimiento--- CHECKPOINT 10 ---++++: ");
				// Discount and total are copied as stored. The constructor's recalculation
				// overwrites the total afterwards.
				textoDescuento.setText(c.getDescuentoMantenimiento() + "");
				log
						.info(" :++++VMantenimiento.cargarMantenimiento--- CHECKPOINT 11 ---++++: ");
				textoTotal.setText(c.getImporteMantenimiento() + "");
				log
						.info(" :++++VMantenimiento.cargarMantenimiento--- CHECKPOINT 12 ---++++: ");
				TecnicoBD tbd = new TecnicoBD();
				// Only a NullPointerException from the technician lookup is caught here, so a
				// missing technician still lets the times and the estimate load. Any other
				// exception goes to the outer catch and skips them.
				try {
					Tecnico t = tbd.obtenerTecnico(c.getIdTecnico());
					log
							.info(" :++++VMantenimiento.cargarMantenimiento--- CHECKPOINT 13 ---++++: ");
					if (t != null) {
						jComboBox1.setSelectedItem(t.getNombreTecnico());
						log
								.info(" :++++VMantenimiento.cargarMantenimiento--- CHECKPOINT 13.1 ---++++: ");
					}
					log
							.info(" :++++VMantenimiento.cargarMantenimiento--- CHECKPOINT 14 ---++++: ");
				} catch (NullPointerException npe) {
					log
							.warn(" +++ Excepcion de nullpointer al obtener tecnico: "
									+ npe.toString());
				}
				// Times are set only when stored. Otherwise the masked fields keep their empty
				// mask.
				if (c.getHoraEntrada() != null) {
					textoHoraEntrada.setText(c.getHoraEntrada().toString());
				}
				if (c.getHoraSalida() != null) {
					textoHoraSalida.setText(c.getHoraSalida().toString());
				}
				textoTiempoEstimado.setText(c.getTiempoEstimado() + "");
			}
			log
					.info(" :++++VMantenimiento.cargarMantenimiento--- CHECKPOINT 15 Y FIN ---++++: ");
		} catch (Exception ex) {
			// Any other failure is logged and leaves the remaining fields untouched.
			log
					.warn(" ++++ Excepcion capturada en VMantenimiento.cargarMantenimiento: "
							+ ex.toString());
		}
	}

	/**
	 * Método que prepara el formato para los campos
	 * 
	 * @param s
	 * @return
	 */
	protected MaskFormatter createFormatter(String s) {
		// An invalid mask ends the whole program rather than returning null. The only masks used
		// here are "##:##", where each # accepts one digit.
		MaskFormatter formatter = null;
		try {
			formatter = new MaskFormatter(s);
		} catch (ParseException exc) {
			System.err.println("formatter is bad: " + exc.getMessage());
			System.exit(-1);
		}
		return formatter;
	}

	private void initComponents() {
		labelFrecuencia = new JLabel();
		jLabel1 = new JLabel();
		textoHoras = new JTextField();
		labelHoras = new JLabel();
		comboHoras = new JComboBox();
		labelImporteHoras = new JLabel();
		jLabel10 = new JLabel();
		textoKm = new JTextField();
		labelKm = new JLabel();
		comboKm = new JComboBox();
		labelImporteKm = new JLabel();
		jLabel11 = new JLabel();
		jLabel12 = new JLabel();
		textoDescuento = new JTextField();
		jLabel13 = new JLabel();
		jLabel14 = new JLabel();
		textoTotal = new JTextField();
		jLabel15 = new JLabel();
		botonCalcular = new JButton();
		botonImprimir = new JButton();
		botonModificar = new JButton();
		botonAlta = new JButton();
		botonDispositivo = new JButton();
		comboFrecuencia = new JComboBox();
		jScrollPane1 = new JScrollPane();
		tablaMantenimientos = new JTable();
		textoFecha = new JTextField();
		botonFecha = new JButton();
		jLabel2 = new JLabel();
		jComboBox1 = new JComboBox();
		jLabel3 = new JLabel();
		textoHoraEntrada = new JFormattedTextField(createFormatter("##:##"));
		jLabel4 = new JLabel();
		textoHoraSalida = new JFormattedTextField(createFormatter("##:##"));
		jLabel5 = new JLabel();
		textoTiempoEstimado = new JTextField();

		// Closing releases this window without exiting the application, so the caller's windows
		// remain open.
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

		labelFrecuencia.setFont(new Font("Arial", 1, 12));
		labelFrecuencia.setText("Frecuencia");

		jLabel1.setFont(new Font("Arial", 1, 12));
		jLabel1.setText("Fecha");

		textoHoras.setHorizontalAlignment(SwingConstants.RIGHT);
		textoHoras.setText("0");

		labelHoras.setFont(new Font("Arial", 1, 12));
		labelHoras.setText("h.");

		labelImporteHoras.setHorizontalAlignment(SwingConstants.RIGHT);
		labelImporteHoras.setText("0");

		jLabel10.setFont(new Font("Arial", 1, 12));
		jLabel10.setText("\u20ac");

		textoKm.setHorizontalAlignment(SwingConstants.RIGHT);
		textoKm.setText("0");

		labelKm.setFont(new Font("Arial", 1, 12));
		labelKm.setText("km.");

		labelImporteKm.setHorizontalAlignment(SwingConstants.RIGHT);
		labelImporteKm.setText("0");

		jLabel11.setFont(new Font("Arial", 1, 12));
		jLabel11.setText("\u20ac");

		jLabel12.setFont(new Font("Arial", 1, 12));
		jLabel12.setText("Descuento");

		textoDescuento.setHorizontalAlignment(SwingConstants.RIGHT);
		textoDescuento.setText("0");

		jLabel13.setFont(new Font("Arial", 1, 12));
		jLabel13.setText("\u20ac");

		jLabel14.setFont(new Font("Arial", 1, 12));
		jLabel14.setText("Total");

		textoTotal.setHorizontalAlignment(SwingConstants.RIGHT);
		textoTotal.setText("0");

		jLabel15.setFont(new Font("Arial", 1, 12));
		jLabel15.setText("\u20ac");

		botonCalcular.setText("Recalcular");
		botonCalcular.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				botonCalcularActionPerformed(evt);
			}
		});

		botonImprimir.setText("Imprimir");
		botonImprimir.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				botonImprimirActionPerformed(evt);
			}
		});

		botonModificar.setText("Modificar");
		botonModificar.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				botonModificarActionPerformed(evt);
			}
		});

		botonAlta.setText("Alta");
		botonAlta.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				botonAltaActionPerformed(evt);
			}
		});

		botonDispositivo.setText("Dispositivo");
		botonDispositivo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				botonDispositivoActionPerformed(evt);
			}
		});

		comboFrecuencia.addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent evt) {
				comboFrecuenciaItemStateChanged(evt);
			}

		});

		// Placeholder of four empty rows. Column 0 must hold names and column 1 values, because
		// every reader and writer in this class addresses the columns by index 0 and 1.
		tablaMantenimientos.setModel(new DefaultTableModel(new Object[][] {
				{ null, null }, { null, null }, { null, null }, { null, null } },
				new String[] { "Mantenimiento", "Valor" })); //$NON-NLS-1$
		// getValueAt uses view column order, so letting the user drag columns would swap names and
		// values for every lookup by index.
		tablaMantenimientos.getTableHeader().setReorderingAllowed(false);
		jScrollPane1.setViewportView(tablaMantenimientos);

		// The date can only be changed through the calendar opened by botonFecha, or by code.
		textoFecha.setEditable(false);
		textoFecha.setFont(new Font("Arial", 0, 12));

		// The icon is loaded from the classpath. If the resource is missing, getResource returns
		// null, the ImageIcon constructor throws, and initComponents fails.
		botonFecha.setIcon(new ImageIcon(getClass().getResource(
				"/imagenes/icono_calendario.gif"))); // NOI18N
		botonFecha.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				botonFechaActionPerformed(evt);
			}
		});

		jLabel2.setFont(new Font("Arial", 1, 12));
		jLabel2.setText("T\u00e9cnico");

		jLabel3.setFont(new Font("Arial", 1, 12));
		jLabel3.setText("Hora Entrada");

		textoHoraEntrada.setHorizontalAlignment(SwingConstants.RIGHT);
		textoHoraEntrada.setFont(new Font("Arial", 0, 10));
		// Selecting all on focus lets a typed time replace the masked contents instead of being
		// inserted into them.
		textoHoraEntrada.addFocusListener(new FocusAdapter() {
			public void focusGained(FocusEvent evt) {
				textoHoraEntradaFocusGained(evt);
			}
		});

		jLabel4.setFont(new Font("Arial", 1, 12));
		jLabel4.setText("Hora Salida");

		textoHoraSalida.setHorizontalAlignment(SwingConstants.RIGHT);
		textoHoraSalida.setFont(new Font("Arial", 0, 10));
		textoHoraSalida.addFocusListener(new FocusAdapter() {
			public void focusGained(FocusEvent evt) {
				textoHoraSalidaFocusGained(evt);
			}
		});

		jLabel5.setFont(new Font("Arial", 1, 12));
		jLabel5.setText("Tiempo estimado");

		textoTiempoEstimado.setHorizontalAlignment(SwingConstants.RIGHT);
		textoTiempoEstimado.setText("0");

		// The horizontal and vertical groups below both place every component, as GroupLayout
		// requires. A widget added to one group must also be added to the other.
		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		// Horizontal layout: the table spans the full width, and a stretchable gap pushes the four
		// action buttons to the right. The form sits in columns of labels, inputs, amount labels
		// and currency signs, with Recalcular after the last column.
		layout
				.setHorizontalGroup(layout
						.createParallelGroup(GroupLayout.LEADING)
						.add(
								GroupLayout.TRAILING,
								layout
										.createSequentialGroup()
										.add(
												layout
														.createParallelGroup(
																GroupLayout.TRAILING)
														.add(
																GroupLayout.LEADING,
																layout
																		.createSequentialGroup()
																		.addContainerGap()
																		.add(
																				jScrollPane1,
																				GroupLayout.DEFAULT_SIZE,
																				802,
																				Short.MAX_VALUE))
														.add(
																GroupLayout.LEADING,
																layout
																		.createSequentialGroup()
																		.addContainerGap(
																				603,
																				Short.MAX_VALUE)
																		.add(
																				botonDispositivo)
																		.addPreferredGap(
																				org.jdesktop.layout.LayoutStyle.RELATED)
																		.add(
																				botonImprimir)
																		.addPreferredGap(
																				org.jdesktop.layout.LayoutStyle.RELATED)
																		.add(
																				botonModificar)
																		.addPreferredGap(
																				org.jdesktop.layout.LayoutStyle.RELATED)
																		.add(
																				botonAlta))
														.add(
																GroupLayout.LEADING,
																layout
																		.createSequentialGroup()
																		.add(
																				10,
																				10,
																				10)
																		.add(
																				layout
																						.createParallelGroup(
																								GroupLayout.LEADING)
																						.add(
																								labelFrecuencia)
																						.add(
																								jLabel1)))
														.add(
																GroupLayout.LEADING,
																layout
																		.createSequentialGroup()
																		.addContainerGap()
																		.add(
																				layout
																						.createParallelGroup(
																								GroupLayout.TRAILING,
																								false)
																						.add(
																								GroupLayout.LEADING,
																								layout
																										.createSequentialGroup()
																										.add(
																												jLabel5)
																										.addPreferredGap(
																												org.jdesktop.layout.LayoutStyle.RELATED)
																										.add(
																												textoTiempoEstimado))
																						.add(
																								GroupLayout.LEADING,
																								layout
																										.createSequentialGroup()
																										.add(
																												jLabel3)
																										.addPreferredGap(
																												org.jdesktop.layout.LayoutStyle.RELATED)
																										.add(
																												textoHoraEntrada,
																												GroupLayout.PREFERRED_SIZE,
																												37,
																												GroupLayout.PREFERRED_SIZE)
																										.addPreferredGap(
																												org.jdesktop.layout.LayoutStyle.RELATED)
																										.add(
																												jLabel4)
																										.addPreferredGap(
																												org.jdesktop.layout.LayoutStyle.RELATED)
																										.add(
																												textoHoraSalida,
																												GroupLayout.PREFERRED_SIZE,
																												37,
																												GroupLayout.PREFERRED_SIZE))))
														.add(
																GroupLayout.LEADING,
																layout
																		.createSequentialGroup()
																		.add(
																				layout
																						.createParallelGroup(
																								GroupLayout.LEADING)
																						.add(
																								layout
																										.createSequentialGroup()
																										.addContainerGap()
																										.add(
																												jLabel2)
																										.addPreferredGap(
																												org.jdesktop.layout.LayoutStyle.RELATED)
																										.add(
																												jComboBox1,
																												GroupLayout.PREFERRED_SIZE,
																												177,
																												GroupLayout.PREFERRED_SIZE)
																										.addPreferredGap(
																												org.jdesktop.layout.LayoutStyle.RELATED)
																										.add(
																												layout
																														.createParallelGroup(
																																GroupLayout.LEADING)
																														.add(
																																jLabel12)
																														.add(
																																jLabel14))
																										.addPreferredGap(
																												org.jdesktop.layout.LayoutStyle.RELATED)
																										.add(
																												layout
																														.createParallelGroup(
																																GroupLayout.LEADING,
																																false)
																														.add(
																																textoDescuento)
																														.add(
																																textoTotal,
																																GroupLayout.DEFAULT_SIZE,
																																60,
																																Short.MAX_VALUE)))
																						.add(
																								layout
																										.createSequentialGroup()
																										.add(
																												10,
																												10,
																												10)
																										.add(
																												layout
																														.createParallelGroup(
																																GroupLayout.TRAILING,
																																false)
																														.add(
																																GroupLayout.LEADING,
																																textoHoras)
																														.add(
																																GroupLayout.LEADING,
																																textoKm,
																																GroupLayout.PREFERRED_SIZE,
																																48,
																																GroupLayout.PREFERRED_SIZE))
																										.addPreferredGap(
																												org.jdesktop.layout.LayoutStyle.RELATED)
																										.add(
																												layout
																														.createParallelGroup(
																																GroupLayout.LEADING)
																														.add(
																																labelKm)
																														.add(
																																labelHoras))
																										.addPreferredGap(
																												org.jdesktop.layout.LayoutStyle.RELATED)
																										.add(
																												layout
																														.createParallelGroup(
																																GroupLayout.LEADING,
																																false)
																														.add(
																																comboHoras,
																																0,
																																GroupLayout.DEFAULT_SIZE,
																																Short.MAX_VALUE)
																														.add(
																																comboFrecuencia,
																																0,
																																GroupLayout.DEFAULT_SIZE,
																																Short.MAX_VALUE)
																														.add(
																																layout
																																		.createSequentialGroup()
																																		.add(
																																				textoFecha,
																																				GroupLayout.PREFERRED_SIZE,
																																				112,
																																				GroupLayout.PREFERRED_SIZE)
																																		.addPreferredGap(
																																				org.jdesktop.layout.LayoutStyle.RELATED)
																																		.add(
																																				botonFecha,
																																				GroupLayout.PREFERRED_SIZE,
																																				30,
																																				GroupLayout.PREFERRED_SIZE))
																														.add(
																																GroupLayout.TRAILING,
																																layout
																																		.createSequentialGroup()
																																		.addPreferredGap(
																																				org.jdesktop.layout.LayoutStyle.RELATED)
																																		.add(
																																				comboKm,
																																				GroupLayout.PREFERRED_SIZE,
																																				184,
																																				GroupLayout.PREFERRED_SIZE)))
																										.addPreferredGap(
																												org.jdesktop.layout.LayoutStyle.RELATED)
																										.add(
																												layout
																														.createParallelGroup(
																																GroupLayout.LEADING,
																																false)
																														.add(
																																labelImporteKm,
																																GroupLayout.DEFAULT_SIZE,
																																GroupLayout.DEFAULT_SIZE,
																																Short.MAX_VALUE)
																														.add(
																																labelImporteHoras,
																																GroupLayout.DEFAULT_SIZE,
																																72,
																																Short.MAX_VALUE))))
																		.addPreferredGap(
																				org.jdesktop.layout.LayoutStyle.RELATED)
																		.add(
																				layout
																						.createParallelGroup(
																								GroupLayout.LEADING)
																						.add(
																								jLabel10)
																						.add(
																								jLabel11)
																						.add(
																								jLabel13)
																						.add(
																								layout
																										.createSequentialGroup()
																										.add(
																												jLabel15)
																										.addPreferredGap(
																												org.jdesktop.layout.LayoutStyle.RELATED)
																										.add(
																												botonCalcular)))))
										.addContainerGap()));
		// Vertical order, top to bottom: frequency, date, hours and kilometres with their combos
		// and amounts, entry and exit times, estimated time, discount, the total row with
		// technician and Recalcular, the table taking the spare height, and the button row.
		layout
				.setVerticalGroup(layout
						.createParallelGroup(GroupLayout.LEADING)
						.add(
								layout
										.createSequentialGroup()
										.add(
												layout
														.createParallelGroup(
																GroupLayout.LEADING)
														.add(
																layout
																		.createSequentialGroup()
																		.addContainerGap()
																		.add(
																				layout
																						.createParallelGroup(
																								GroupLayout.BASELINE)
																						.add(
																								labelFrecuencia)
																						.add(
																								comboFrecuencia,
																								GroupLayout.PREFERRED_SIZE,
																								GroupLayout.DEFAULT_SIZE,
																								GroupLayout.PREFERRED_SIZE))
																		.addPreferredGap(
																				org.jdesktop.layout.LayoutStyle.RELATED)
																		.add(
																				layout
																						.createParallelGroup(
																								GroupLayout.TRAILING)
																						.add(
																								jLabel1)
																						.add(
																								layout
																										.createParallelGroup(
																												GroupLayout.BASELINE)
																										.add(
																												textoFecha,
																												GroupLayout.PREFERRED_SIZE,
																												GroupLayout.DEFAULT_SIZE,
																												GroupLayout.PREFERRED_SIZE)
																										.add(
																												botonFecha,
																												GroupLayout.PREFERRED_SIZE,
																												17,
																												GroupLayout.PREFERRED_SIZE)))
																		.addPreferredGap(
																				org.jdesktop.layout.LayoutStyle.RELATED)
																		.add(
																				layout
																						.createParallelGroup(
																								GroupLayout.LEADING)
																						.add(
																								layout
																										.createSequentialGroup()
																										.add(
																												6,
																												6,
																												6)
																										.add(
																												layout
																														.createParallelGroup(
																																GroupLayout.BASELINE)
																														.add(
																																labelHoras)
																														.add(
																																textoHoras,
																																GroupLayout.PREFERRED_SIZE,
																																GroupLayout.DEFAULT_SIZE,
																																GroupLayout.PREFERRED_SIZE))
																										.addPreferredGap(
																												org.jdesktop.layout.LayoutStyle.RELATED)
																										.add(
																												layout
																														.createParallelGroup(
																																GroupLayout.BASELINE)
																														.add(
																																labelKm)
																														.add(
																																textoKm,
																																GroupLayout.PREFERRED_SIZE,
																																GroupLayout.DEFAULT_SIZE,
																																GroupLayout.PREFERRED_SIZE)))
																						.add(
																								layout
																										.createSequentialGroup()
																										.add(
																												layout
																														.createParallelGroup(
																																GroupLayout.BASELINE)
																														.add(
																																comboHoras,
																																GroupLayout.PREFERRED_SIZE,
																																GroupLayout.DEFAULT_SIZE,
																																GroupLayout.PREFERRED_SIZE)
																														.add(
																																labelImporteHoras)
																														.add(
																																jLabel10))
																										.addPreferredGap(
																												org.jdesktop.layout.LayoutStyle.RELATED)
																										.add(
																												layout
																														.createParallelGroup(
																																GroupLayout.BASELINE)
																														.add(
																																labelImporteKm)
																														.add(
																																comboKm,
																																GroupLayout.PREFERRED_SIZE,
																																GroupLayout.DEFAULT_SIZE,
																																GroupLayout.PREFERRED_SIZE))))
																		.addPreferredGap(
																				org.jdesktop.layout.LayoutStyle.RELATED)
																		.add(
																				layout
																						.createParallelGroup(
																								GroupLayout.BASELINE)
																						.add(
																								jLabel3)
																						.add(
																								textoHoraEntrada,
																								GroupLayout.PREFERRED_SIZE,
																								GroupLayout.DEFAULT_SIZE,
																								GroupLayout.PREFERRED_SIZE)
																						.add(
																								jLabel4)
																						.add(
																								textoHoraSalida,
																								GroupLayout.PREFERRED_SIZE,
																								GroupLayout.DEFAULT_SIZE,
																								GroupLayout.PREFERRED_SIZE))
																		.addPreferredGap(
																				org.jdesktop.layout.LayoutStyle.RELATED)
																		.add(
																				layout
																						.createParallelGroup(
																								GroupLayout.BASELINE)
																						.add(
																								jLabel5)
																						.add(
																								textoTiempoEstimado,
																								GroupLayout.PREFERRED_SIZE,
																								GroupLayout.DEFAULT_SIZE,
																								GroupLayout.PREFERRED_SIZE))
																		.addPreferredGap(
																				org.jdesktop.layout.LayoutStyle.RELATED))
														.add(
																GroupLayout.TRAILING,
																layout
																		.createSequentialGroup()
																		.add(
																				jLabel11)
																		.add(
																				56,
																				56,
																				56)))
										.add(
												layout
														.createParallelGroup(
																GroupLayout.BASELINE)
														.add(jLabel12)
														.add(
																textoDescuento,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.add(jLabel13))
										.addPreferredGap(
												org.jdesktop.layout.LayoutStyle.RELATED)
										.add(
												layout
														.createParallelGroup(
																GroupLayout.BASELINE)
														.add(jLabel14)
														.add(jLabel2)
														.add(
																jComboBox1,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.add(
																textoTotal,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.add(jLabel15)
														.add(botonCalcular))
										.addPreferredGap(
												org.jdesktop.layout.LayoutStyle.RELATED)
										.add(
												jScrollPane1,
												GroupLayout.DEFAULT_SIZE,
												365,
												Short.MAX_VALUE)
										.addPreferredGap(
												org.jdesktop.layout.LayoutStyle.RELATED)
										.add(
												layout
														.createParallelGroup(
																GroupLayout.BASELINE)
														.add(botonAlta)
														.add(botonModificar)
														.add(botonImprimir)
														.add(botonDispositivo))
										.addContainerGap()));

		// Sizes the window to the preferred sizes given in the groups.
		pack();
	}

	/*
	 * FocusEvents
	 */
	private void textoHoraSalidaFocusGained(FocusEvent evt) {// GEN-FIRST:event_textoHoraSalidaFocusGained
		// Selects the whole masked time so that a new value replaces it.
		textoHoraSalida.selectAll();
	}// GEN-LAST:event_textoHoraSalidaFocusGained

	private void textoHoraEntradaFocusGained(FocusEvent evt) {// GEN-FIRST:event_textoHoraEntradaFocusGained
		textoHoraEntrada.selectAll();
	}// GEN-LAST:event_textoHoraEntradaFocusGained

	/*
	 * Item Events
	 */
	private void comboFrecuenciaItemStateChanged(ItemEvent evt) {// GEN-FIRST:event_comboFrecuenciaItemStateChanged
		// JComboBox reports a change as a DESELECTED event for the old item and a SELECTED event
		// for the new one, so this runs twice per change. Each run rebuilds the table through
		// limpiarTabla with the current frequency and discards values typed or loaded into it.
		// There is no catch, so a null selection or a null machine throws on the event thread.
		int frecuencia = Integer.parseInt(comboFrecuencia.getSelectedItem()
				.toString());
		ListadoMaquina_Mantenimientos lmm = new ListadoMaquina_Mantenimientos();
		lmm.limpiarTabla(this.tablaMantenimientos, jScrollPane1, mc
				.getIdProtocoloMaquina(), frecuencia, mc.getIdMaquina());
	}

	/*
	 * Botones
	 */
	/**
	 * Boton Imprimir
	 * 
	 * @param evt
	 */
	private void botonImprimirActionPerformed(ActionEvent evt) {// GEN-FIRST:event_botonImprimirActionPerformed
		// Crear documento
		Document document = new Document(PageSize.A4);
		// Prints mantv, not the fields on screen, so edits made in this window appear only after
		// they are saved and reloaded.
		String nombreFichero = "";
		boolean generado = true;
		try {
			// Crear Nombre Fichero
			nombreFichero = "Mantenimiento " + mantv.getIdMantenimiento() + " "
					+ Fecha.fechaHoy().toStringConGuiones() + ".pdf";
			// The file name is built from the maintenance id and today's date through
			// toStringConGuiones, and the file is written in the working directory, so a second
			// print on the same day replaces the first. A null mantv throws an exception these
			// catches do not cover.
			PdfWriter.getInstance(document, new FileOutputStream(nombreFichero));
			// open must come before any add. Content goes in as the configuration table first,
			// then the maintenance table, then a blank line.
			document.open();

			// Obtener los datos de la tabla utilidades configuracion
			TablaConfiguracionAPDF tcapdf = new TablaConfiguracionAPDF();
			tcapdf.imprimirTablaPDF(document);
			// Imprimir tabla mantenimiento
			TablaMantenimientosAPDF tmoapdf = new TablaMantenimientosAPDF();
			tmoapdf.MantenimientoAPDF(mantv, document);
			document.add(new Phrase("\n"));
		} catch (DocumentException de) {
			// DocumentException and IOException end the same way: the message goes to standard
			// error and generado turns false.
			System.err.println(de.getMessage());
			generado = false;
		} catch (IOException ioe) {
			System.err.println(ioe.getMessage());
			generado = false;
		}

		// Close runs on both the success and the failure path, before the result is reported.
		document.close(); // Cerramos el documento
		// When building failed, the user is warned and the file is not opened.
		if (!generado) {
			JOptionPane.showMessageDialog(this,
					"No se ha podido generar el documento", //$NON-NLS-1$
					"Aviso", JOptionPane.WARNING_MESSAGE); //$NON-NLS-1$
			return;
		}
		// Abrir el documento para imprimirlo
		try {
			// Hands the file to the Windows shell through rundll32 so it opens in the default
			// viewer. This works only on Windows, and a failure is only printed.
			Runtime.getRuntime().exec(
					"rundll32 url.dll,FileProtocolHandler " + nombreFichero);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}// GEN-LAST:event_botonImprimirActionPerformed

	/**
	 * Botón Modificar
	 * 
	 * @param evt
	 */
	private void botonModificarActionPerformed(ActionEvent evt) {// GEN-FIRST:event_botonModificarActionPerformed
		// Every field is read and every lookup done before the first write at
		// modificarMantenimiento. A bad number, an unknown name or a null lookup therefore throws
		// before anything is saved. There is no catch here, so the window stays open.
		Mantenimiento m = new Mantenimiento();
		// Establecer los datos del mantenimiento
		m.setDescuentoMantenimiento(Double.parseDouble(textoDescuento.getText()));
		m.setFechaMantenimiento(Fecha.parse(textoFecha.getText()));
		int frec = Integer.parseInt(comboFrecuencia.getSelectedItem()
				.toString());
		m.setFrecuenciaMantenimiento(frec);
		m
				.setHorasMantenimiento(Double.parseDouble(textoHoras.getText()));
		m.setKmMantenimiento(Double.parseDouble(textoKm.getText()));
		// creamos un KilometrajeBD
		KilometrajeBD kmbd = new KilometrajeBD();
		// Names are turned back into ids. If a lookup returns null, the getter call throws and the
		// save stops here.
		m.setIdKilometraje(kmbd.obtenerKilometraje(comboKm.getSelectedItem().toString()).getIdKilometraje());
		// creamos un PerfilBD
		PerfilBD pbd = new PerfilBD();
		m.setIdPerfil(pbd.obtenerPerfil(comboHoras.getSelectedItem().toString()).getIdPerfil());
		// creamos un TecnicoBD
		TecnicoBD tbd = new TecnicoBD();
		m.setIdTecnico(tbd.obtenerTecnico(jComboBox1.getSelectedItem().toString()).getIdTecnico());
		m.setIdMaquina(mc.getIdMaquina());
		m.setImporteMantenimiento(Double.parseDouble(textoTotal.getText()));
		m.setHoraEntrada(Tiempo.parse(textoHoraEntrada.getText()));
		m.setHoraSalida(Tiempo.parse(textoHoraSalida.getText()));
		// The estimated time must be numeric. Its initial text is "0", so it parses unless the
		// user changes it.
		m.setTiempoEstimado(Double.parseDouble(textoTiempoEstimado.getText()));
		// the maintenance keeps the incidencia of the planning it was booked in
		m.setIdIncidencia(mantv.getIdIncidencia());
		MantenimientoBD mbd = new MantenimientoBD();
		mbd.modificarMantenimiento(m, mantv); // Mantv tiene las fechas del preventivo antes de modificarlo.
		// The record is read back by the original id, and that id keys the checklist rows updated
		// below.
		m = mbd.obtenerMantenimientoPorId(this.mantv.getIdMantenimiento());
		int idMantenimiento = m.getIdMantenimiento();
		// Modificar los tipos de mantenimiento de la maquina
		if (tablaMantenimientos.isEditing()) { // Parar de editar
			// A cell still being edited holds its typed text in the editor, not in the model.
			// Stopping the edit commits that text before the rows are read.
			tablaMantenimientos.getCellEditor().stopCellEditing();
		}
		for (int i = 0; i < tablaMantenimientos.getRowCount(); i++) {
			Maquina_Mantenimiento mm = new Maquina_Mantenimiento();
			Maquina_MantenimientoBD mcb = new Maquina_MantenimientoBD();
			Protocolo_MantenimientoBD pcbd = new Protocolo_MantenimientoBD();
			// Each row's name is resolved to a protocol maintenance within the machine's protocol.
			// That id, together with the maintenance id, finds the existing row to update. Rows
			// are only updated here, never inserted.
			Protocolo_Mantenimiento pc = pcbd
					.obtenerProtocoloMantenimientoPorNombreEIdProtocolo(
							tablaMantenimientos.getValueAt(i, 0).toString(),
							mc.getIdProtocoloMaquina());
			mm = mcb.obtenerMaquinaMantenimientoPorIdProtocoloEIdMantenimiento(idMantenimiento, pc.getIdProtocoloMantenimiento());
			// An empty value cell holds null. Its toString throws, and an empty string is saved in
			// its place.
			try {
				mm.setValorMaquina_Mantenimiento(tablaMantenimientos.getValueAt(i, 1).toString());	
			} catch (NullPointerException npe){
				mm.setValorMaquina_Mantenimiento(""); //$NON-NLS-1$
			}			
			// modificar Maquina Mantenimiento
			Maquina_MantenimientoBD mcbd = new Maquina_MantenimientoBD();
			mcbd.modificarMaquina_Mantenimiento(mm);
		}
		// Cargar datos a la tabla de mantenimientos de instalaciones
		if (pic != null) {
			// Rebuilds the parent's table for this machine, then sets a new
			// RedCellRendererMaquinas on every column. The outer loop repeats this per row, so a
			// table with zero rows gets no new renderer.
			ListadoMantenimientos lm = new ListadoMantenimientos();
			lm.prepararTabla(pic.getTablaMantenimientos(),
					pic.getJScrollPane4(), mc.getIdMaquina());
			// Recorremos toda la tabla para ponerle el color correspondiente.
			for (int i = 0; i < pic.getTablaMantenimientos().getRowCount(); i++) {
				TableColumnModel colModel = pic.getTablaMantenimientos()
						.getColumnModel();
				for (int j = 0; j < pic.getTablaMantenimientos()
						.getColumnCount(); j++) {
					// Darle el código de color
					TableColumn column = colModel.getColumn(j);
					column.setCellRenderer(new RedCellRendererMaquinas());
				}
			}
		}

		// PREGUNTAR SOBRE ENVIAR UN EMAIL A TÉCNICO CON DETALLE DE PARTE
		// PREVENTIVO
		int resp = JOptionPane
				.showConfirmDialog(
						this,
						"¿Desea enviar por email el detalle del parte de este preventivo?", //$NON-NLS-1$
						"Elija una opción", //$NON-NLS-1$
						JOptionPane.OK_CANCEL_OPTION,
						JOptionPane.QUESTION_MESSAGE);
		// Only OK sends the e-mail. The technician is read again by the id stored in the reloaded
		// m, so the address is the one of the saved technician.
		if (resp == JOptionPane.OK_OPTION) {
			String asunto = "Detalle Parte Mantenimiento Preventivo " + idMantenimiento; //$NON-NLS-1$
			Tecnico t = tbd.obtenerTecnico(m.getIdTecnico());
			String to = t.getEmailTecnico();
			LocalidadBD lbd = new LocalidadBD();
			String numPreventivo = idMantenimiento + "";
			InstalacionBD ibd = new InstalacionBD();
			Instalacion i = ibd.obtenerInstalacion(mc
					.getIdInstalacionMaquina());
			String nombreInstalacion = i.getNombreInstalacion();
			String cp = i.getCp();
			String direccion = i.getDireccion();
			String nombreLocalidad = lbd.obtenerNombreLocalidad(i
					.getIdLocalidad());
			String nombreProvincia = lbd.obtenerNombreProvincia(i
					.getIdLocalidad());
			String contacto = i.getContactoInstalacion();
			String telefonoContacto = i.getTelefonoContatoInstalacion();
			String nombreMaquina = mc.getNombreMaquina();
			String frecuencia = m.getFrecuenciaMantenimiento() + "";
			String fechaMantenimiento = m.getFechaMantenimiento().toString();
			// Plain-text body with one label per line and the address spread over three indented
			// lines. It is passed as the fourth argument of enviarMail, after an empty third
			// argument.
			String textoMensaje = "\nNúmero Preventivo: " //$NON-NLS-1$
					+ numPreventivo + "\n" //$NON-NLS-1$
					+ "Nombre Instalación: " + nombreInstalacion + "\n" //$NON-NLS-1$
					+ "Dirección: " + "\n" + "          " + direccion + "\n" //$NON-NLS-1$
					+ "          " + cp + " " + nombreLocalidad + "\n" //$NON-NLS-1$
					+ "          " + nombreProvincia + "\n" + "Contacto: " //$NON-NLS-1$
					+ contacto + "\n" + "Teléfono Contacto: " + telefonoContacto + "\n" + "Máquina: " + nombreMaquina + "\n" //$NON-NLS-1$
					+ "Frecuencia: " + frecuencia + "\n" + "Fecha Mantenimiento: " + fechaMantenimiento + "\n";
			Mail mail = new Mail();
			mail.enviarMail(to, asunto, "", textoMensaje); //$NON-NLS-1$
			// The confirmation is shown once enviarMail returns. Nothing here checks a result from
			// it.
			JOptionPane.showMessageDialog(this, "El email ha sido enviado", //$NON-NLS-1$
					"Aviso", JOptionPane.WARNING_MESSAGE); //$NON-NLS-1$
		} else {
			JOptionPane.showMessageDialog(this, "El email no ha sido enviado", //$NON-NLS-1$
					"Aviso", JOptionPane.WARNING_MESSAGE); //$NON-NLS-1$
		}
		// The window closes whichever answer was given to the e-mail question.
		dispose();
	}// GEN-LAST:event_botonModificarActionPerformed

	/**
	 * Botón Alta
	 * 
	 * @param evt
	 */
	private void botonAltaActionPerformed(ActionEvent evt) {// GEN-FIRST:event_botonAltaActionPerformed
		// Everything runs inside one try. A failure at any step is logged, the window stays open,
		// and whatever was written to the database before the failure is kept.
		try {

			// The record is built entirely from the screen fields before any insert, so parse
			// errors and failed lookups stop Alta before the database is touched.
			Mantenimiento m = new Mantenimiento();
			// Establecer los datos del mantenimiento
			m.setDescuentoMantenimiento(Double.parseDouble(textoDescuento
					.getText()));
			m.setFechaMantenimiento(Fecha.parse(textoFecha.getText()));
			int frec = Integer.parseInt(comboFrecuencia.getSelectedItem()
					.toString());
			m.setFrecuenciaMantenimiento(frec);
			m.setHorasMantenimiento(Double.parseDouble(textoHoras.getText()));
			m.setKmMantenimiento(Double.parseDouble(textoKm.getText()));
			KilometrajeBD kmbd = new KilometrajeBD();
			m.setIdKilometraje(kmbd.obtenerKilometraje(
					comboKm.getSelectedItem().toString()).getIdKilometraje());
			PerfilBD pbd = new PerfilBD();
			m.setIdPerfil(pbd.obtenerPerfil(
					comboHoras.getSelectedItem().toString()).getIdPerfil());
			TecnicoBD tbd = new TecnicoBD();
			m.setIdTecnico(tbd.obtenerTecnico(
					jComboBox1.getSelectedItem().toString()).getIdTecnico());
			m.setIdMaquina(mc.getIdMaquina());
			m.setImporteMantenimiento(Double.parseDouble(textoTotal.getText()));
			m.setHoraEntrada(Tiempo.parse(textoHoraEntrada.getText()));
			m.setHoraSalida(Tiempo.parse(textoHoraSalida.getText()));
			m.setTiempoEstimado(Double.parseDouble(textoTiempoEstimado
					.getText()));
			// Insertar mantenimiento
			MantenimientoBD mbd = new MantenimientoBD();
			// obtener el número libre del nuevo mantenimiento para guardar con él los
			// tipos de mantenimiento de la máquina
			int idMantenimiento = mbd.obtenerMaxIdMantenimiento();
			// The id is set on m so the row, the PDF and the e-mail subject carry it.
			m.setIdMantenimiento(idMantenimiento);
			// The maintenance row is inserted before its checklist rows, which carry its id.
			mbd.altaMantenimiento(m);
			// Insertar los tipos de mantenimiento de la maquina
			if (tablaMantenimientos.isEditing()) { // Parar de editar
				// Stops any edit in progress so the typed cell value is in the model before the
				// rows are read.
				tablaMantenimientos.getCellEditor().stopCellEditing();
			}
			// One Maquina_Mantenimiento is inserted per table row, in table order, each with the
			// same maintenance id.
			for (int i = 0; i < this.tablaMantenimientos.getRowCount(); i++) {
				Maquina_Mantenimiento mm = new Maquina_Mantenimiento();
				mm.setIdMantenimiento(idMantenimiento);
				// Unlike Modificar, a null value cell is not replaced by an empty string. toString
				// throws, the outer catch logs it, and the maintenance and the rows already
				// inserted stay in place.
				mm.setValorMaquina_Mantenimiento(tablaMantenimientos
						.getValueAt(i, 1).toString());
				Protocolo_MantenimientoBD pmbd = new Protocolo_MantenimientoBD();
				// Row names are resolved within the machine's protocol. If the lookup returns
				// null, the loop stops the same way through the outer catch.
				Protocolo_Mantenimiento pm = pmbd
						.obtenerProtocoloMantenimientoPorNombreEIdProtocolo(
								tablaMantenimientos.getValueAt(i, 0).toString(),
								mc.getIdProtocoloMaquina());
				mm.setIdProtocolo_Mantenimiento(pm
						.getIdProtocoloMantenimiento());
				// alta Maquina Mantenimiento
				Maquina_MantenimientoBD mmbd = new Maquina_MantenimientoBD();
				mmbd.altaMaquina_Mantenimiento(mm);
			}

			// Cargar datos a la tabla de mantenimientos de instalaciones
			if (pic != null) {
				// Same refresh of the parent table and its renderers as in Modificar.
				ListadoMantenimientos lm = new ListadoMantenimientos();
				lm.prepararTabla(pic.getTablaMantenimientos(), pic
						.getJScrollPane4(), mc.getIdMaquina());
				// Recorremos toda la tabla para ponerle el color
				// correspondiente.
				for (int i = 0; i < pic.getTablaMantenimientos()
						.getRowCount(); i++) {
					TableColumnModel colModel = pic.getTablaMantenimientos()
							.getColumnModel();
					for (int j = 0; j < pic.getTablaMantenimientos()
							.getColumnCount(); j++) {
						// Darle el código de color
						TableColumn column = colModel.getColumn(j);
						column.setCellRenderer(new RedCellRendererMaquinas());
					}
				}
			}

			// PREGUNTAR SOBRE ENVIAR UN EMAIL A TÉCNICO CON DETALLE DE PARTE
			// PREVENTIVO
			int resp = JOptionPane
					.showConfirmDialog(
							this,
							"¿Desea enviar por email el detalle del parte de este preventivo?", //$NON-NLS-1$
							"Elija una opción", //$NON-NLS-1$
							JOptionPane.OK_CANCEL_OPTION,
							JOptionPane.QUESTION_MESSAGE);
			// The e-mail carries the same fields as in Modificar, with idMantenimiento as the
			// preventive number and subject suffix.
			if (resp == JOptionPane.OK_OPTION) {
				String asunto = "Detalle Parte Mantenimiento Preventivo " + idMantenimiento; //$NON-NLS-1$
				Tecnico t = tbd.obtenerTecnico(m.getIdTecnico());
				String to = t.getEmailTecnico();
				LocalidadBD lbd = new LocalidadBD();
				String numPreventivo = idMantenimiento + "";
				InstalacionBD ibd = new InstalacionBD();
				Instalacion i = ibd.obtenerInstalacion(mc
						.getIdInstalacionMaquina());
				String nombreInstalacion = i.getNombreInstalacion();
				String cp = i.getCp();
				String direccion = i.getDireccion();
				String nombreLocalidad = lbd.obtenerNombreLocalidad(i
						.getIdLocalidad());
				String nombreProvincia = lbd.obtenerNombreProvincia(i
						.getIdLocalidad());
				String contacto = i.getContactoInstalacion();
				String telefonoContacto = i.getTelefonoContatoInstalacion();
				String nombreMaquina = mc.getNombreMaquina();
				String frecuencia = m.getFrecuenciaMantenimiento() + "";
				String fechaMantenimiento = m.getFechaMantenimiento()
						.toString();
				String textoMensaje = "\nNúmero Preventivo: " //$NON-NLS-1$
						+ numPreventivo
						+ "\n"
						+ "Nombre Instalación: " + nombreInstalacion + "\n" //$NON-NLS-1$
						+ "Dirección: " + "\n" + "          " + direccion + "\n" //$NON-NLS-1$
						+ "          " + cp + " " + nombreLocalidad + "\n" //$NON-NLS-1$
						+ "          "
						+ nombreProvincia
						+ "\n"
						+ "Contacto: " //$NON-NLS-1$
						+ contacto
						+ "\n"
						+ "Teléfono Contacto: " + telefonoContacto + "\n" + "Máquina: " + nombreMaquina + "\n" //$NON-NLS-1$
						+ "Frecuencia: " //$NON-NLS-1$
						+ frecuencia + "\n" + "Fecha Mantenimiento: " //$NON-NLS-1$
						+ fechaMantenimiento + "\n"; //$NON-NLS-1$
				Mail mail = new Mail();
				mail.enviarMail(to, asunto, "", textoMensaje); //$NON-NLS-1$
				JOptionPane.showMessageDialog(this, "El email ha sido enviado", //$NON-NLS-1$
						"Aviso", JOptionPane.WARNING_MESSAGE); //$NON-NLS-1$

				// Preguntar si desea imprimir el parte

				int respImprimir = JOptionPane
						.showConfirmDialog(
								this,
								"¿Desea imprimir parte vacío de este preventivo?", //$NON-NLS-1$
								"Elija una opción", //$NON-NLS-1$
								JOptionPane.OK_CANCEL_OPTION,
								JOptionPane.QUESTION_MESSAGE);
				// The print question is asked whether or not the e-mail was sent. Both branches
				// build the same PDF from m, named from its id and today's date.
				if (respImprimir == JOptionPane.OK_OPTION) {
					// Crear documento
					Document document = new Document(PageSize.A4);
					String nombreFichero = ""; //$NON-NLS-1$
					// Crear Nombre Fichero
					nombreFichero = "Mantenimiento " + m.getIdMantenimiento() + " " + Fecha.fechaHoy().toStringConGuiones() //$NON-NLS-1$
							+ ".pdf"; //$NON-NLS-1$
					// The PDF is written to the working directory, replacing any file of the same
					// name. A DocumentException or IOException from here skips dispose, leaving
					// the window open after the record is already saved.
					PdfWriter.getInstance(document, new FileOutputStream(
							nombreFichero));
					document.open();

					// Obtener los datos de la tabla utilidades configuracion
					TablaConfiguracionAPDF tcapdf = new TablaConfiguracionAPDF();
					tcapdf.imprimirTablaPDF(document);
					// Imprimir tabla mantenimiento
					TablaMantenimientosAPDF tmoapdf = new TablaMantenimientosAPDF();
					tmoapdf.MantenimientoAPDF(m, document);
					document.add(new Phrase("\n")); //$NON-NLS-1$

					// The document is closed before the viewer is launched, so the viewer opens
					// the finished file.
					document.close(); // Cerramos el documento
					// Abrir el documento para imprimirlo
					Runtime.getRuntime().exec(
							"rundll32 url.dll,FileProtocolHandler " //$NON-NLS-1$
									+ nombreFichero);
				} else {
					JOptionPane.showMessageDialog(this,
							"No se ha imprimido", //$NON-NLS-1$
							"Aviso", JOptionPane.WARNING_MESSAGE); //$NON-NLS-1$
				}
			} else {
				JOptionPane.showMessageDialog(this, "El email no ha sido enviado", //$NON-NLS-1$
						"Aviso", JOptionPane.WARNING_MESSAGE); //$NON-NLS-1$
				// Preguntar si desea imprimir el parte

				int respImprimir = JOptionPane
						.showConfirmDialog(
								this,
								"¿Desea imprimir parte vacío de este preventivo?", //$NON-NLS-1$
								"Elija una opción", //$NON-NLS-1$
								JOptionPane.OK_CANCEL_OPTION,
								JOptionPane.QUESTION_MESSAGE);
				if (respImprimir == JOptionPane.OK_OPTION) {
					// Crear documento
					Document document = new Document(PageSize.A4);
					String nombreFichero = ""; //$NON-NLS-1$
					// Crear Nombre Fichero
					nombreFichero = "Mantenimiento " + m.getIdMantenimiento() + " " + Fecha.fechaHoy().toStringConGuiones() //$NON-NLS-1$
							+ ".pdf"; //$NON-NLS-1$
					PdfWriter.getInstance(document, new FileOutputStream(
							nombreFichero));
					document.open();

					// Obtener los datos de la tabla utilidades configuracion
					TablaConfiguracionAPDF tcapdf = new TablaConfiguracionAPDF();
					tcapdf.imprimirTablaPDF(document);
					// Imprimir tabla mantenimiento
					TablaMantenimientosAPDF tmoapdf = new TablaMantenimientosAPDF();
					tmoapdf.MantenimientoAPDF(m, document);
					document.add(new Phrase("\n")); //$NON-NLS-1$

					document.close(); // Cerramos el documento
					// Abrir el documento para imprimirlo
					Runtime.getRuntime().exec(
							"rundll32 url.dll,FileProtocolHandler " //$NON-NLS-1$
									+ nombreFichero);
				} else {
					JOptionPane.showMessageDialog(this,
							"No se ha imprimido", //$NON-NLS-1$
							"Aviso", JOptionPane.WARNING_MESSAGE); //$NON-NLS-1$
				}
			}
			// Reached only when no step above threw. A failure leaves the window open with the
			// entered data.
			dispose();
		} catch (DocumentException docEx) {
			// The specific PDF and file catches come before the general one. All three only print
			// and log.
			System.err.println(docEx.getMessage());
			log
					.warn(" ++++ Excepcion capturada en VMantenimiento.botonAltaActionPerformed(): "
							+ docEx.toString() + " ++++ ");
		} catch (IOException ioEx) {
			System.err.println(ioEx.getMessage());
			log
					.warn(" ++++ Excepcion capturada en VMantenimiento.botonAltaActionPerformed(): "
							+ ioEx.toString() + " ++++ ");
		} catch (Exception ex) {
			System.err.println(ex.getMessage());
			log
					.warn(" ++++ Excepcion capturada en VMantenimiento.botonAltaActionPerformed(): "
							+ ex.toString() + " ++++ ");
		}
	}// GEN-LAST:event_botonAltaActionPerformed

	/**
	 * Botón Dispositivo: elegir el aparato de medición del protocolo de la máquina
	 * 
	 * @param evt
	 */
	private void botonDispositivoActionPerformed(ActionEvent evt) {
		// The device list is filtered by the machine's protocol id. The selection window receives
		// this window along with the list and is centred on the screen.
		AparatoMedicionBD ambd = new AparatoMedicionBD();
		VSeleccionDispositivo vsd = new VSeleccionDispositivo(ambd
				.listadoAparatosMedicion(mc.getIdProtocoloMaquina()), this);
		WindowUtils.centerOnScreen(vsd);
		vsd.setVisible(true);
	}

	/**
	 * Rellena los valores de la tabla que relacionap une con los valores de amsel, con las
	 * lecturas que el servicio web da para la fecha y las horas de entrada y salida. El aparato
	 * se identifica en el servicio web por su versión.
	 */
	public void AdquirirDatosdeDispositivo() {
		// amsel must be set before this runs. A null device throws, and the catch logs it.
		try {
			AmiCYFSoapProxy proxy = new AmiCYFSoapProxy();
			// The device is identified to the service by its version. A failed connection check
			// shows a warning and leaves the table unchanged.
			if (!proxy.conexionCorrecta(amsel.getVersion())) {
				JOptionPane.showMessageDialog(this, "No hay conexión con el dispositivo", //$NON-NLS-1$
						"Aviso", JOptionPane.WARNING_MESSAGE); //$NON-NLS-1$
				return;
			}
			AparatoMedicionBD ambd = new AparatoMedicionBD();
			// Maps each value id of the device to its description. The descriptions are both the
			// type names sent to the service and the keys expected in its answer.
			HashMap<Integer, String> descripciones = new HashMap<Integer, String>();
			for (AparatoMedicion_Valor amv : ambd.listadoDescripcionValores2(amsel
					.getIdAparatoMedicion())) {
				descripciones.put(amv.getIdAparatoMedicion_Valor(), amv.getDescripcion());
			}
			// Each relacionap row links one of the device's values to a protocol maintenance of
			// this machine.
			Vector<relacionap> vr = ambd.listadoRelacionap(amsel.getIdAparatoMedicion(), mc
					.getIdProtocoloMaquina());
			// Joins the descriptions with ';' in relacionap order; for example, two relations
			// described A and B give "A;B". A relation whose value id has no description adds the
			// text "null".
			String tipos = "";
			for (relacionap r : vr) {
				tipos += (tipos.equals("") ? "" : ";") + descripciones.get(r.getIdAparatoMedicion_Valor());
			}
			// Una línea por instante, de la más antigua a la más reciente:
			// "dd/MM/yyyy HH:MM:SS;tipo=valor;tipo=valor". Queda la lectura más reciente de cada tipo.
			String lecturas = proxy.obtenerValores(amsel.getVersion(), textoFecha.getText(),
					textoFecha.getText(), textoHoraEntrada.getText(), textoHoraSalida.getText(), tipos);
			// Start and end date are both the date field, so the reading window is one day between
			// the entry and exit times typed in the masked fields.
			HashMap<String, String> valores = new HashMap<String, String>();
			// Field 0 of each line is the timestamp and is skipped. Each later field is split at
			// its first '=' into type and value, and later lines overwrite earlier ones:
			// "t1;A=1;B=2" then "t2;A=3" gives A=3 and B=2. A field without '=' throws before any
			// cell is written, and an empty answer yields no values.
			for (String linea : lecturas.split("\n")) {
				String[] campos = linea.split(";");
				for (int i = 1; i < campos.length; i++) {
					valores.put(campos[i].substring(0, campos[i].indexOf('=')), campos[i]
							.substring(campos[i].indexOf('=') + 1));
				}
			}
			Protocolo_MantenimientoBD pmbd = new Protocolo_MantenimientoBD();
			// Each relation's value is written into every row named after its protocol
			// maintenance. A type the service did not return leaves the row as it was, and when
			// two relations share a row the later relation wins.
			for (relacionap r : vr) {
				String valor = valores.get(descripciones.get(r.getIdAparatoMedicion_Valor()));
				String nombre = pmbd.obtenerProtocoloMantenimientoPorId(
						r.getIdProtocolo_Mantenimiento()).getNombreProtocoloMantenimiento();
				for (int j = 0; valor != null && j < tablaMantenimientos.getRowCount(); j++) {
					if (tablaMantenimientos.getValueAt(j, 0).toString().equals(nombre)) {
						tablaMantenimientos.getModel().setValueAt(valor, j, 1);
					}
				}
			}
		} catch (Exception ex) {
			// Any failure is only logged. Cells written before it keep their new values.
			log
					.warn(" ++++ Excepcion capturada en VMantenimiento.AdquirirDatosdeDispositivo(): "
							+ ex.toString() + " ++++ ");
		}
	}

	/**
	 * Boton calcular
	 * 
	 * @param evt
	 */
	private void botonCalcularActionPerformed(ActionEvent evt) {// GEN-FIRST:event_botonCalcularActionPerformed
		// Recalcular los importes
		try {
			// Reads both rates for the selected names and the three numbers, then shows hours
			// times the profile rate, kilometres times the mileage rate, and their sum minus the
			// discount. Results appear as raw double text: 3 km at 0.1 shows 0.30000000000000004.
			// Any failure leaves every label as it was, because the labels are set only after all
			// reads succeed.
			double numHoras = 0;
			double numKm = 0;
			double descuento = 0;
			// creamos un KilometrajeBD
			KilometrajeBD kbd = new KilometrajeBD();
			PerfilBD pbd = new PerfilBD();
			Kilometraje k = kbd.obtenerKilometraje(comboKm.getSelectedItem()
					.toString());
			Perfil p = pbd.obtenerPerfil(comboHoras.getSelectedItem()
					.toString());
			numHoras = Double.parseDouble(textoHoras.getText());
			numKm = Double.parseDouble(textoKm.getText());
			descuento = Double.parseDouble(textoDescuento.getText());
			// importe en horas
			double importeHoras = numHoras * p.getValorPerfil();
			// importe en km.
			double importeKm = numKm * k.getValorKilometraje();
			// cargar datos en la pantalla
			labelImporteHoras.setText("" + importeHoras);
			labelImporteKm.setText("" + importeKm);
			// obtenemos el importe total
			double baseImponible = importeHoras + importeKm - descuento;
			textoTotal.setText(baseImponible + "");
		} catch (Exception ex) {
			log
					.warn(" ++++ Excepcion capturada en VMantenimiento.botonCalcularActionPerformed(): "
							+ ex.toString() + " ++++ ");
		}
	}// GEN-LAST:event_botonCalcularActionPerformed

	/**
	 * Botón Fecha
	 * 
	 * @param evt
	 */
	private void botonFechaActionPerformed(ActionEvent evt) {// GEN-FIRST:event_botonFechaActionPerformed
		// The calendar gets no owner and receives textoFecha, which it is given to fill. It opens
		// at the mouse pointer position.
		VCalendario v = new VCalendario(null, true, this.textoFecha);
		v.setLocation(MouseInfo.getPointerInfo().getLocation());
		v.setVisible(true);
	}// GEN-LAST:event_botonFechaActionPerformed

}
