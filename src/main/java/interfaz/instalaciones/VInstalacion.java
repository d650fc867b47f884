/*
 * Provides a Swing window for creating, modifying, or viewing and exporting one installation
 * record. The constructor fills the technician, client, province and locality combos, then uses
 * the action text to choose which single button to show. Outside creation it copies the given
 * installation into the fields, and in view mode it disables them. Both save handlers read every
 * field back into an Instalacion, turn the client, technician and locality names into ids through
 * the database classes, write the record, refresh whichever list panel opened the window, and
 * close it. Printing writes a PDF to the working directory and asks Windows to open it, while
 * changes in the province and technician combos reload the locality list and the technician phone.
 */
package interfaz.instalaciones;

import basedatos.ClienteBD;
import basedatos.InstalacionBD;
import basedatos.LocalidadBD;
import basedatos.ProvinciaBD;
import basedatos.TecnicoBD;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.PageSize;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfWriter;

import interfaz.clientes.PanelInstalaciones2;
import interfaz.utilidades.ListadoClientes;
import interfaz.utilidades.ListadoInstalaciones;
import interfaz.utilidades.ListadoLocalidades;
import interfaz.utilidades.ListadoProvincias;
import interfaz.utilidades.ListadoTecnicos;
import interfaz.utilidades.TablaConfiguracionAPDF;
import interfaz.utilidades.TablaInstalacionesAPDF;
import interfaz.utilidades.VCalendario;

import java.awt.MouseInfo;
import java.io.FileOutputStream;
import java.io.IOException;

import negocio.Cliente;
import negocio.Fecha;
import negocio.Instalacion;
import negocio.Tecnico;

import utilidades.log.AmiCYFlog;

/**
 * Each instance serves one form session. The constructor stores the two optional list panels and
 * the installation in the package-private fields at the end of the class, and the button handlers
 * read them later.
 */
public class VInstalacion extends javax.swing.JFrame {

	/**
	 * JFrame is Serializable, so a fixed serialVersionUID keeps the class's serialized id stable
	 * when the class changes.
	 */
	private static final long serialVersionUID = -3136052159579044524L;
	// atributo para el logger
	private AmiCYFlog log = new AmiCYFlog();

    /**
     * The action text selects the mode. "Alta" shows only the Alta button and leaves the defaults.
     * "Modificación" shows only the modify button and loads i. Any other text shows only Imprimir,
     * loads i and disables the inputs. accion must not be null, because accion.equals throws
     * before any mode is set up, and i must be non-null in both loading modes. The save handlers
     * need only one of pi and pi2, and they test p first.
     */
    public VInstalacion(String accion, PanelInstalaciones pi, PanelInstalaciones2 pi2, Instalacion i) {
        // initComponents must run first. It creates every widget and registers the province and
        // technician listeners, so any selection change made while the combos are filled below
        // already reaches those listeners.
        initComponents();
        ListadoTecnicos lt = new ListadoTecnicos();
        lt.prepararCombo(comboTecnicos);
        ListadoClientes lc = new ListadoClientes();
        lc.prepararCombo(comboClientes);
        
        ListadoProvincias lp = new ListadoProvincias();
        lp.cargarCombo(comboProvincia);
        // Selecting index 0 needs at least one province. On an empty combo,
        // JComboBox.setSelectedIndex throws IllegalArgumentException and the window is never
        // built. If the selection changes here, the province listener reloads the localities by
        // itself.
        comboProvincia.setSelectedIndex(0);
        ListadoLocalidades ll = new ListadoLocalidades();
        // The localities are then loaded for the selected province's name, so the locality combo
        // starts in step with the province shown.
        ll.cargarCombo(comboLocalidad, comboProvincia.getSelectedItem().toString());
        // The panels and the installation are kept in fields for the button handlers. In Alta mode
        // i is stored, but the constructor never reads it.
        p = pi;
        this.p2 = pi2;
        this.iv = i;
        // The title is the action text followed by " Instalación", so "Alta" gives "Alta
        // Instalación".
        this.setTitle(accion + " Instalación");
        // Both date fields start with the text of Fecha.fechaHoy().inicioMes(). In the loading
        // modes the installation's dates overwrite them a few lines down, so this default matters
        // only for Alta.
        textoFecha.setText(Fecha.fechaHoy().inicioMes().toString());
        textoFechaContrato.setText(Fecha.fechaHoy().inicioMes().toString());
        // All three buttons are hidden first and exactly one is made visible below, so each mode
        // offers a single action.
        botonAlta.setVisible(false);
        botonModificar.setVisible(false);
        botonImprimirInstalacion.setVisible(false);
        if (accion.equals("Alta")) {
            botonAlta.setVisible(true);
        } else {
            if (accion.equals("Modificación")) {
                botonModificar.setVisible(true);
            } else {
                // In view mode, besides showing Imprimir, the text fields, the check box, the
                // combos and both calendar buttons are disabled, so the displayed record cannot be
                // edited before it is exported.
                botonImprimirInstalacion.setVisible(true);
                textoAdministrador.setEnabled(false);
                textoContacto.setEnabled(false);
                textoFecha.setEnabled(false);
                textoFechaContrato.setEnabled(false);
                textoImporte.setEnabled(false);
                textoNombre.setEnabled(false);
                textoNumRegistro.setEnabled(false);
                textoTelefonoAdministrador.setEnabled(false);
                textoTelefonoContacto.setEnabled(false);
                textoVigencia.setEnabled(false);
                checkBoxProyecto.setEnabled(false);
                comboClientes.setEnabled(false);
                comboTecnicos.setEnabled(false);
                textoTelefonoTecnico.setEnabled(false);
                botonFecha.setEnabled(false);
                botonFechaContrato.setEnabled(false);
                textoDireccion.setEnabled(false);
                textoCP.setEnabled(false);
                comboLocalidad.setEnabled(false);
                comboProvincia.setEnabled(false);
                textoObservaciones.setEnabled(false);
                textoMailAdministrativo.setEnabled(false);
            }
            // Modification and view mode share this step, which copies each field from i. Numbers
            // become text by string concatenation, so a double importe of 1500.0 shows as "1500.0"
            // and a vigencia of 5 as "5". These are the strings that Double.parseDouble and
            // Integer.parseInt read back on save.
            textoAdministrador.setText(i.getAdministradorInstalacion());
            textoContacto.setText(i.getContactoInstalacion());
            // The dates go through Fecha.ordenarFecha on their toString text. Neither date field
            // can be typed in, so unless the calendar is used, this exact text is what Fecha.parse
            // receives when the form is saved, and the two formats have to match.
            textoFecha.setText(Fecha.ordenarFecha(i.getFechaAltaInstalacion().toString()));
            textoFechaContrato.setText(Fecha.ordenarFecha(i.getFechaContratoInstalacion().toString()));
            textoImporte.setText(i.getImporteInstalacion()+"");
            textoNombre.setText(i.getNombreInstalacion());
            // If the getter returns a null reference, concatenation yields the text "null", which
            // a save would then write back as is.
            textoNumRegistro.setText(i.getNumeroRegistroInstalacion()+"");
            textoTelefonoAdministrador.setText(i.getTelefonoAdministradorInstalacion());
            textoTelefonoContacto.setText(i.getTelefonoContatoInstalacion());
            textoVigencia.setText(i.getVigenciaInstalacion()+"");
            // The check box mirrors the stored flag, and both save handlers write it back through
            // isSelected().
            checkBoxProyecto.setSelected(i.isProyecto());
            textoDireccion.setText(i.getDireccion());
            textoCP.setText(i.getCp());
            textoObservaciones.setText(i.getObservaciones());
            textoMailAdministrativo.setText(i.getEmailAdministrativo());
            // The stored locality id is turned into its province and locality names, because the
            // combos hold names rather than ids.
            LocalidadBD lbd = new LocalidadBD();
            // The province must be selected before the locality. Changing the province fires the
            // province listener, which reloads the locality combo for that province, and only then
            // does the locality name exist in the list. setSelectedItem on a non-editable combo
            // ignores a value that is not in its list, so an unknown name leaves the current
            // selection in place.
            comboProvincia.setSelectedItem(lbd.obtenerNombreProvincia(i.getIdLocalidad()));
            comboLocalidad.setSelectedItem(lbd.obtenerNombreLocalidad(i.getIdLocalidad()));
            TecnicoBD tbd = new TecnicoBD();
            // ClienteBD is reached through its static getClienteBD() accessor, while TecnicoBD and
            // LocalidadBD are created with new.
            ClienteBD cbd = ClienteBD.getClienteBD();
            Cliente c = cbd.obtenerClientePorId(i.getIdClienteInstalacion());
            Tecnico t = tbd.obtenerTecnico(i.getIdTecnicoInstalacion());
            // Both selections share one try block, and any exception is ignored, such as a
            // NullPointerException when c or t is null. If the exception comes from the client
            // line, the technician is not selected either. Selecting a technician also fires the
            // technician listener, which fills the phone field.
            try {
                comboClientes.setSelectedItem(c.getNombreCliente());
                comboTecnicos.setSelectedItem(t.getNombreTecnico());
            } catch (Exception e) {
            }
            // The two totals are computed through InstalacionBD from the installation and shown as
            // plain text. They appear in modification and view mode, while Alta leaves both labels
            // at "0".
            InstalacionBD ibd = new InstalacionBD();
            labelImporteCorrectivos.setText(ibd.calcularImporteCorrectivos(i)+"");
            labelImportePreventivos.setText(ibd.calcularImportePreventivos(i)+"");
        }
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Every widget is created before any property, listener or layout is set, since the later
        // statements refer to these fields.
        panelCliente = new javax.swing.JPanel();
        botonFecha = new javax.swing.JButton();
        textoFecha = new javax.swing.JTextField();
        labelFecha = new javax.swing.JLabel();
        labelNombre = new javax.swing.JLabel();
        textoNombre = new javax.swing.JTextField();
        labelContacto = new javax.swing.JLabel();
        textoContacto = new javax.swing.JTextField();
        labelProyecto = new javax.swing.JLabel();
        labelNumRegistro = new javax.swing.JLabel();
        textoNumRegistro = new javax.swing.JTextField();
        labelTecnico = new javax.swing.JLabel();
        labelAdministrador = new javax.swing.JLabel();
        textoAdministrador = new javax.swing.JTextField();
        labelTelefonoContacto = new javax.swing.JLabel();
        labelCliente = new javax.swing.JLabel();
        textoTelefonoContacto = new javax.swing.JTextField();
        botonAlta = new javax.swing.JButton();
        checkBoxProyecto = new javax.swing.JCheckBox();
        labelTelefonoTecnico = new javax.swing.JLabel();
        textoTelefonoTecnico = new javax.swing.JTextField();
        labelTelefonoAdministrador = new javax.swing.JLabel();
        textoTelefonoAdministrador = new javax.swing.JTextField();
        paenlContrato = new javax.swing.JPanel();
        labelContrato = new javax.swing.JLabel();
        textoFechaContrato = new javax.swing.JTextField();
        botonFechaContrato = new javax.swing.JButton();
        labelVigencia = new javax.swing.JLabel();
        textoVigencia = new javax.swing.JTextField();
        labelAnyos = new javax.swing.JLabel();
        labelImporte = new javax.swing.JLabel();
        textoImporte = new javax.swing.JTextField();
        labelEuros = new javax.swing.JLabel();
        labelPreventivos = new javax.swing.JLabel();
        labelImportePreventivos = new javax.swing.JLabel();
        labelEuros1 = new javax.swing.JLabel();
        labelEuros2 = new javax.swing.JLabel();
        labelImporteCorrectivos = new javax.swing.JLabel();
        labelCorrectivos = new javax.swing.JLabel();
        botonModificar = new javax.swing.JButton();
        botonImprimirInstalacion = new javax.swing.JButton();
        comboTecnicos = new javax.swing.JComboBox();
        comboClientes = new javax.swing.JComboBox();
        labelProvincia = new javax.swing.JLabel();
        comboProvincia = new javax.swing.JComboBox();
        labelLocalidad = new javax.swing.JLabel();
        comboLocalidad = new javax.swing.JComboBox();
        labelCP = new javax.swing.JLabel();
        textoCP = new javax.swing.JTextField();
        labelDireccion = new javax.swing.JLabel();
        textoDireccion = new javax.swing.JTextField();
        jLabel1 = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        textoObservaciones = new javax.swing.JTextArea();
        jLabel2 = new javax.swing.JLabel();
        textoMailAdministrativo = new javax.swing.JTextField();

        // Closing the frame disposes only this window. The save handlers also call dispose() at
        // the end of a save.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        // The icon is loaded from the classpath. If the resource is missing, getResource returns
        // null and the ImageIcon constructor throws NullPointerException, so the window cannot be
        // built. The contract-date button loads the same image.
        botonFecha.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagenes/icono_calendario.gif"))); // NOI18N
        // The anonymous listener only forwards to botonFechaActionPerformed. The same pattern
        // connects each button and listened combo to its private handler.
        botonFecha.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonFechaActionPerformed(evt);
            }
        });

        // The registration date cannot be typed. It changes only through the calendar dialog,
        // which receives this field, or from code.
        textoFecha.setEditable(false);
        // Font style 0 is Font.PLAIN and style 1 is Font.BOLD. Captions use bold Arial 12, while
        // the text fields and the two computed totals use plain Arial 12.
        textoFecha.setFont(new java.awt.Font("Arial", 0, 12));

        labelFecha.setFont(new java.awt.Font("Arial", 1, 12));
        labelFecha.setText("Fecha de Alta");

        labelNombre.setFont(new java.awt.Font("Arial", 1, 12));
        labelNombre.setText("Nombre");

        textoNombre.setFont(new java.awt.Font("Arial", 0, 12));

        labelContacto.setFont(new java.awt.Font("Arial", 1, 12));
        labelContacto.setText("Contacto");

        textoContacto.setFont(new java.awt.Font("Arial", 0, 12));

        labelProyecto.setFont(new java.awt.Font("Arial", 1, 12));
        labelProyecto.setText("Proyecto");

        labelNumRegistro.setFont(new java.awt.Font("Arial", 1, 12));
        labelNumRegistro.setText("Número Registro");

        textoNumRegistro.setFont(new java.awt.Font("Arial", 0, 12));

        labelTecnico.setFont(new java.awt.Font("Arial", 1, 12));
        labelTecnico.setText("Técnico");

        labelAdministrador.setFont(new java.awt.Font("Arial", 1, 12));
        labelAdministrador.setText("Administrador");

        textoAdministrador.setFont(new java.awt.Font("Arial", 0, 12));

        labelTelefonoContacto.setFont(new java.awt.Font("Arial", 1, 12));
        labelTelefonoContacto.setText("Teléfono");

        labelCliente.setFont(new java.awt.Font("Arial", 1, 12));
        labelCliente.setText("Cliente");

        textoTelefonoContacto.setFont(new java.awt.Font("Arial", 0, 12));

        botonAlta.setText("Alta");
        botonAlta.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonAltaActionPerformed(evt);
            }
        });

        // With no border and zero insets, the check box takes only the size of its own box and
        // text in the first row.
        checkBoxProyecto.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        checkBoxProyecto.setMargin(new java.awt.Insets(0, 0, 0, 0));

        labelTelefonoTecnico.setFont(new java.awt.Font("Arial", 1, 12));
        labelTelefonoTecnico.setText("Teléfono");

        textoTelefonoTecnico.setFont(new java.awt.Font("Arial", 0, 12));

        labelTelefonoAdministrador.setFont(new java.awt.Font("Arial", 1, 12));
        labelTelefonoAdministrador.setText("Teléfono");

        textoTelefonoAdministrador.setFont(new java.awt.Font("Arial", 0, 12));

        labelContrato.setFont(new java.awt.Font("Arial", 1, 12));
        labelContrato.setText("Contrato");

        // Like the registration date, the contract date is read-only text that changes through its
        // calendar button. It is right-aligned like the amount field.
        textoFechaContrato.setEditable(false);
        textoFechaContrato.setFont(new java.awt.Font("Arial", 0, 12));
        textoFechaContrato.setHorizontalAlignment(javax.swing.JTextField.RIGHT);

        botonFechaContrato.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagenes/icono_calendario.gif"))); // NOI18N
        botonFechaContrato.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonFechaContratoActionPerformed(evt);
            }
        });

        labelVigencia.setFont(new java.awt.Font("Arial", 1, 12));
        labelVigencia.setText("Vigencia");

        textoVigencia.setFont(new java.awt.Font("Arial", 0, 12));
        // Vigencia and importe start at "0" so that an untouched Alta form parses cleanly:
        // Integer.parseInt("0") gives 0 and Double.parseDouble("0") gives 0.0. Clearing either
        // field leaves "", which makes the save handler throw NumberFormatException.
        textoVigencia.setText("0");

        labelAnyos.setFont(new java.awt.Font("Arial", 1, 12));
        labelAnyos.setText("años");

        labelImporte.setFont(new java.awt.Font("Arial", 1, 12));
        labelImporte.setText("Importe");

        textoImporte.setFont(new java.awt.Font("Arial", 0, 12));
        textoImporte.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        textoImporte.setText("0");

        labelEuros.setFont(new java.awt.Font("Arial", 1, 12));
        labelEuros.setText("€");

        labelPreventivos.setFont(new java.awt.Font("Arial", 1, 12));
        labelPreventivos.setText("Importe preventivos");

        labelImportePreventivos.setFont(new java.awt.Font("Arial", 0, 12));
        labelImportePreventivos.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        // The preventive and corrective totals are display-only labels. They stay "0" in Alta
        // mode, the constructor sets them otherwise, and neither save handler reads them.
        labelImportePreventivos.setText("0");

        labelEuros1.setFont(new java.awt.Font("Arial", 1, 12));
        labelEuros1.setText("€");

        labelEuros2.setFont(new java.awt.Font("Arial", 1, 12));
        labelEuros2.setText("€");

        labelImporteCorrectivos.setFont(new java.awt.Font("Arial", 0, 12));
        labelImporteCorrectivos.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        labelImporteCorrectivos.setText("0");

        labelCorrectivos.setFont(new java.awt.Font("Arial", 1, 12));
        labelCorrectivos.setText("Importe correctivos");

        // The contract panel is laid out in three columns: captions, then values aligned to the
        // trailing edge, then the units (€ or años). textoVigencia and textoImporte prefer 146
        // pixels and may grow without limit. The contract date keeps 112 pixels, followed by a
        // 6-pixel gap and the 30-pixel calendar button. The preventive and corrective captions sit
        // in rows of their own, with fixed gaps of 120 and 121 pixels.
        org.jdesktop.layout.GroupLayout paenlContratoLayout = new org.jdesktop.layout.GroupLayout(paenlContrato);
        paenlContrato.setLayout(paenlContratoLayout);
        paenlContratoLayout.setHorizontalGroup(
            paenlContratoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(paenlContratoLayout.createSequentialGroup()
                .addContainerGap()
                .add(paenlContratoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(paenlContratoLayout.createSequentialGroup()
                        .add(paenlContratoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(labelContrato)
                            .add(labelVigencia)
                            .add(labelImporte))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(paenlContratoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                            .add(paenlContratoLayout.createSequentialGroup()
                                .add(paenlContratoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                                    .add(textoVigencia, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 146, Short.MAX_VALUE)
                                    .add(paenlContratoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                                        .add(org.jdesktop.layout.GroupLayout.TRAILING, labelImporteCorrectivos, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .add(org.jdesktop.layout.GroupLayout.TRAILING, labelImportePreventivos, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 79, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                                    .add(textoImporte, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 146, Short.MAX_VALUE))
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                .add(paenlContratoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                    .add(labelEuros)
                                    .add(labelAnyos)
                                    .add(labelEuros1)
                                    .add(labelEuros2)))
                            .add(org.jdesktop.layout.GroupLayout.LEADING, paenlContratoLayout.createSequentialGroup()
                                .add(textoFechaContrato, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 112, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .add(6, 6, 6)
                                .add(botonFechaContrato, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 30, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))))
                    .add(paenlContratoLayout.createSequentialGroup()
                        .add(labelPreventivos)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 120, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                    .add(paenlContratoLayout.createSequentialGroup()
                        .add(labelCorrectivos)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 121, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                .add(16, 16, 16))
        );
        // Vertically the panel has five baseline-aligned rows: contract date, vigencia, importe,
        // preventive total and corrective total. The calendar button is fixed at 17 pixels high, a
        // fixed 11-pixel gap sits above the totals, and the space below may grow from 14 pixels.
        paenlContratoLayout.setVerticalGroup(
            paenlContratoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(paenlContratoLayout.createSequentialGroup()
                .addContainerGap()
                .add(paenlContratoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(labelContrato)
                    .add(textoFechaContrato, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(botonFechaContrato, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 17, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(paenlContratoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(labelAnyos)
                    .add(textoVigencia, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(labelVigencia))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(paenlContratoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(labelEuros)
                    .add(labelImporte)
                    .add(textoImporte, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .add(11, 11, 11)
                .add(paenlContratoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(labelPreventivos)
                    .add(labelEuros1)
                    .add(labelImportePreventivos))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(paenlContratoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(labelCorrectivos)
                    .add(labelEuros2)
                    .add(labelImporteCorrectivos))
                .addContainerGap(14, Short.MAX_VALUE))
        );

        // The modify button keeps its listener in every mode, but the constructor hides it unless
        // the action is "Modificación".
        botonModificar.setText("Modificación");
        botonModificar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonModificarActionPerformed(evt);
            }
        });

        // Imprimir is visible only in view mode, the mode reached by an action other than "Alta"
        // or "Modificación".
        botonImprimirInstalacion.setText("Imprimir");
        botonImprimirInstalacion.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonImprimirInstalacionActionPerformed(evt);
            }
        });

        // The technician listener runs on every item event, deselection and selection alike. By
        // then the combo already holds the new selection, so one change performs the same
        // technician lookup twice.
        comboTecnicos.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                comboTecnicosItemStateChanged(evt);
            }
        });

        labelProvincia.setFont(new java.awt.Font("Arial", 1, 12));
        labelProvincia.setText("Provincia");

        // The province listener reloads the locality combo on each item event. A single change of
        // province therefore reloads it twice, once for the deselected item and once for the
        // selected one.
        comboProvincia.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                comboProvinciaItemStateChanged(evt);
            }
        });

        labelLocalidad.setFont(new java.awt.Font("Arial", 1, 12));
        labelLocalidad.setText("Localidad");

        labelCP.setFont(new java.awt.Font("Arial", 1, 12));
        labelCP.setText("C.P.");

        textoCP.setFont(new java.awt.Font("Arial", 0, 12));

        labelDireccion.setFont(new java.awt.Font("Arial", 1, 12));
        labelDireccion.setText("Dirección");

        textoDireccion.setFont(new java.awt.Font("Arial", 0, 12));

        jLabel1.setFont(new java.awt.Font("Arial", 1, 12));
        jLabel1.setText("Observaciones");

        // Twenty columns by five rows only set the text area's preferred size. The scroll pane
        // supplies scrolling for longer observations, and the layout may stretch it.
        textoObservaciones.setColumns(20);
        textoObservaciones.setRows(5);
        jScrollPane1.setViewportView(textoObservaciones);

        jLabel2.setFont(new java.awt.Font("Arial", 1, 12));
        jLabel2.setText("E-Mail Administrativo");

        // From the top, the main panel stacks: the project flag, registration number and date.
        // Next come name, contact and administrator on the left, with the client and the contact
        // and administrator phones on the right. Then the technician and its phone, followed by
        // postcode, address and administrative e-mail. Then province and locality, and finally
        // observations beside the contract panel and the three buttons.
        org.jdesktop.layout.GroupLayout panelClienteLayout = new org.jdesktop.layout.GroupLayout(panelCliente);
        panelCliente.setLayout(panelClienteLayout);
        panelClienteLayout.setHorizontalGroup(
            panelClienteLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(panelClienteLayout.createSequentialGroup()
                .addContainerGap()
                .add(panelClienteLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(panelClienteLayout.createSequentialGroup()
                        .add(panelClienteLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(panelClienteLayout.createSequentialGroup()
                                .add(panelClienteLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                    .add(labelAdministrador)
                                    .add(labelTecnico))
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                .add(textoAdministrador, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 218, Short.MAX_VALUE))
                            .add(panelClienteLayout.createSequentialGroup()
                                .add(panelClienteLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                    .add(labelNombre)
                                    .add(labelContacto)
                                    .add(labelProyecto)
                                    .add(labelDireccion)
                                    .add(labelLocalidad)
                                    .add(labelCP))
                                .add(30, 30, 30)
                                .add(panelClienteLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                    .add(panelClienteLayout.createSequentialGroup()
                                        .add(comboLocalidad, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 264, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 218, Short.MAX_VALUE))
                                    .add(panelClienteLayout.createSequentialGroup()
                                        .add(comboProvincia, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 177, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 218, Short.MAX_VALUE))
                                    .add(org.jdesktop.layout.GroupLayout.TRAILING, panelClienteLayout.createSequentialGroup()
                                        .add(panelClienteLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                                            .add(panelClienteLayout.createSequentialGroup()
                                                .add(panelClienteLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                                                    .add(org.jdesktop.layout.GroupLayout.TRAILING, textoDireccion, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 286, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                                    .add(org.jdesktop.layout.GroupLayout.TRAILING, textoCP, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 286, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                                .add(textoMailAdministrativo, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 212, Short.MAX_VALUE))
                                            .add(panelClienteLayout.createSequentialGroup()
                                                .add(checkBoxProyecto)
                                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                                .add(labelNumRegistro)
                                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                                .add(textoNumRegistro, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 155, Short.MAX_VALUE)
                                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                                .add(labelFecha)
                                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                                .add(textoFecha, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 112, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                                .add(botonFecha, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 30, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                                            .add(org.jdesktop.layout.GroupLayout.LEADING, panelClienteLayout.createSequentialGroup()
                                                .add(panelClienteLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                                                    .add(panelClienteLayout.createSequentialGroup()
                                                        .add(panelClienteLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                                                            .add(textoContacto)
                                                            .add(textoNombre, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 273, Short.MAX_VALUE))
                                                        .add(8, 8, 8))
                                                    .add(panelClienteLayout.createSequentialGroup()
                                                        .add(comboTecnicos, 0, 286, Short.MAX_VALUE)
                                                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)))
                                                .add(panelClienteLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                                    .add(panelClienteLayout.createSequentialGroup()
                                                        .add(panelClienteLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                                            .add(labelCliente)
                                                            .add(labelTelefonoContacto)
                                                            .add(labelTelefonoAdministrador)
                                                            .add(labelTelefonoTecnico))
                                                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                                        .add(panelClienteLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                                            .add(comboClientes, 0, 157, Short.MAX_VALUE)
                                                            .add(textoTelefonoTecnico, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 157, Short.MAX_VALUE)
                                                            .add(textoTelefonoAdministrador, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 157, Short.MAX_VALUE)
                                                            .add(org.jdesktop.layout.GroupLayout.TRAILING, textoTelefonoContacto, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 157, Short.MAX_VALUE)))
                                                    .add(jLabel2, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 210, Short.MAX_VALUE))))
                                        .add(25, 25, 25)))))
                        .addContainerGap())
                    .add(labelProvincia)
                    .add(panelClienteLayout.createSequentialGroup()
                        .add(jLabel1)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(jScrollPane1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 249, Short.MAX_VALUE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(panelClienteLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(org.jdesktop.layout.GroupLayout.TRAILING, paenlContrato, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(org.jdesktop.layout.GroupLayout.TRAILING, panelClienteLayout.createSequentialGroup()
                                .add(botonImprimirInstalacion)
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                .add(botonModificar)
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                .add(botonAlta)))
                        .addContainerGap())))
        );

        // Linking these eight components horizontally gives them one common width, the largest of
        // their preferred widths, so the name, contact, address and combos line up in one column.
        panelClienteLayout.linkSize(new java.awt.Component[] {comboLocalidad, comboProvincia, comboTecnicos, textoAdministrador, textoCP, textoContacto, textoDireccion, textoNombre}, org.jdesktop.layout.GroupLayout.HORIZONTAL);

        panelClienteLayout.setVerticalGroup(
            panelClienteLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(panelClienteLayout.createSequentialGroup()
                .add(panelClienteLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(labelProyecto)
                    .add(checkBoxProyecto)
                    .add(labelNumRegistro)
                    .add(textoNumRegistro, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(labelFecha)
                    .add(textoFecha, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(botonFecha, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 17, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(panelClienteLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(panelClienteLayout.createSequentialGroup()
                        .add(panelClienteLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                            .add(labelNombre)
                            .add(textoNombre, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(panelClienteLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                            .add(labelContacto)
                            .add(textoContacto, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(panelClienteLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                            .add(labelAdministrador)
                            .add(labelTelefonoAdministrador)
                            .add(textoTelefonoAdministrador, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(textoAdministrador, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                    .add(panelClienteLayout.createSequentialGroup()
                        .add(panelClienteLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                            .add(labelCliente)
                            .add(comboClientes, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(panelClienteLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                            .add(textoTelefonoContacto, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(labelTelefonoContacto))))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(panelClienteLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(panelClienteLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                        .add(labelTecnico)
                        .add(labelTelefonoTecnico)
                        .add(textoTelefonoTecnico, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                    .add(comboTecnicos, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 11, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .add(6, 6, 6)
                .add(panelClienteLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                    .add(panelClienteLayout.createSequentialGroup()
                        .add(labelCP)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(labelDireccion)
                        .add(9, 9, 9))
                    .add(panelClienteLayout.createSequentialGroup()
                        .add(panelClienteLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                            .add(textoCP, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(jLabel2))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(panelClienteLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                            .add(textoDireccion, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(textoMailAdministrativo, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)))
                .add(panelClienteLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(labelProvincia)
                    .add(panelClienteLayout.createSequentialGroup()
                        .add(comboProvincia, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(panelClienteLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                            .add(comboLocalidad, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(labelLocalidad))))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(panelClienteLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(panelClienteLayout.createSequentialGroup()
                        .add(paenlContrato, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(panelClienteLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                            .add(botonAlta)
                            .add(botonModificar)
                            .add(botonImprimirInstalacion)))
                    .add(jLabel1)
                    .add(jScrollPane1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 176, Short.MAX_VALUE))
                .addContainerGap())
        );

        // Linking heights makes the technician combo as tall as the tallest of the three text
        // fields tied to it. This overrides the preferred height of 11 given to the combo in the
        // vertical group.
        panelClienteLayout.linkSize(new java.awt.Component[] {comboTecnicos, textoAdministrador, textoContacto, textoNombre}, org.jdesktop.layout.GroupLayout.VERTICAL);

        // The content pane holds only the main panel, which grows in both directions with the
        // frame.
        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(panelCliente, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(panelCliente, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // pack() sizes the frame to the preferred size of its layout, so it has to come after both
        // layouts are set.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Localities are looked up by the selected province's name. If the province combo has no
     * selection, getSelectedItem() returns null and toString() throws NullPointerException inside
     * the event.
     */
    private void comboProvinciaItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_comboProvinciaItemStateChanged
        ListadoLocalidades ll = new ListadoLocalidades();
        ll.cargarCombo(comboLocalidad, comboProvincia.getSelectedItem().toString());
        
    }//GEN-LAST:event_comboProvinciaItemStateChanged

    /**
     * Builds an A4 PDF holding the configuration table, then the installation's table and a blank
     * line, and then opens it. pdfCorrecto becomes true only after the last element is added. Any
     * DocumentException or IOException along the way, including failure to create the file,
     * therefore leads to the error dialog instead of the launch. Other runtime exceptions are not
     * caught and skip the close call.
     */
    private void botonImprimirInstalacionActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_botonImprimirInstalacionActionPerformed
        Document document = new Document(PageSize.A4);
        String nombreFichero = "";
        boolean pdfCorrecto = false;
        try {
            // The path is relative, so the PDF lands in the process working directory. Printing
            // again with the same name and the same toStringConGuiones() text overwrites the earlier file.
            // Example: the name "Portal 3/B" gives "Instalación Portal 3_B ", then
            // Fecha.fechaHoy().toStringConGuiones(), then ".pdf".
            nombreFichero = "Instalación " + nombreParaFichero(iv.getNombreInstalacion()) + " " + Fecha.fechaHoy().toStringConGuiones() + ".pdf";
            // The PdfWriter has to be attached before open(), because iText rejects content added
            // to a document that is not open.
            PdfWriter.getInstance(document, new FileOutputStream(nombreFichero));
            document.open();
            TablaConfiguracionAPDF tcapdf = new TablaConfiguracionAPDF();
            // The configuration table is written first, so it comes before the installation data
            // in the file.
            tcapdf.imprimirTablaPDF(document);
            TablaInstalacionesAPDF tiapdf = new TablaInstalacionesAPDF();
            tiapdf.instalacionAPDF(iv, document);
            document.add(new Phrase("\n"));
            pdfCorrecto = true;
        } catch (DocumentException de) {
            System.err.println(de.getMessage());
        } catch (java.io.IOException ioe) {
            System.err.println(ioe.getMessage());
        }
        // close() runs after success and after both caught failures, finishing the PDF written so
        // far before the dialog or the viewer launch.
        document.close();
        if (!pdfCorrecto) {
            javax.swing.JOptionPane.showMessageDialog(this, "No se ha podido crear el fichero PDF.", "Error", javax.swing.JOptionPane.ERROR_MESSAGE);
            return;
        }
        try {
            // rundll32 with url.dll,FileProtocolHandler asks Windows to open the file with its
            // default application. This button shows the PDF; it does not send it to a printer. On
            // other systems exec throws IOException, which is only printed. The launch runs only
            // when PDF creation succeeded.
            Runtime.getRuntime().exec(new String[] {"rundll32", "url.dll,FileProtocolHandler", nombreFichero});
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }//GEN-LAST:event_botonImprimirInstalacionActionPerformed

    /**
     * Makes the installation name usable inside a file name by replacing each '/' and '\' with
     * '_'; for example, "A/B\C" becomes "A_B_C". A null name becomes "null", matching what string
     * concatenation would give. Other characters, such as ':' or '*', pass through unchanged.
     */
    private static String nombreParaFichero(String nombre) {
        if (nombre == null) {
            return "null";
        }
        return nombre.replace('/', '_').replace('\\', '_');
    }

    /**
     * Writes the form back into iv and updates the record in the database. Every lookup and parse
     * happens before modificarInstalacion. So a NumberFormatException from importe or vigencia, or
     * an exception while resolving a name, stops the save with the window still open, although the
     * setters already run have changed iv in memory.
     */
    private void botonModificarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_botonModificarActionPerformed
        TecnicoBD tbd = new TecnicoBD();
        // The form values are set on the installation the window was opened with, so the stored
        // fields this form does not show (companies, types, power, project data) are kept.
        Instalacion i = this.iv;
        i.setAdministradorInstalacion(textoAdministrador.getText());
        i.setContactoInstalacion(textoContacto.getText());
        i.setFechaAltaInstalacion(Fecha.parse(textoFecha.getText()));
        i.setFechaContratoInstalacion(Fecha.parse(textoFechaContrato.getText()));
        // The client and technician are resolved from the names shown in the combos. If two
        // clients share a name, whichever one obtenerClientePorNombre returns is stored.
        i.setIdClienteInstalacion(ClienteBD.getClienteBD().obtenerClientePorNombre(comboClientes.getSelectedItem().toString()).getIdCliente());
        i.setIdTecnicoInstalacion(tbd.obtenerTecnico(comboTecnicos.getSelectedItem().toString()).getIdTecnico());
        // Double.parseDouble accepts "1500" or "1500.5", but a comma decimal such as "1500,5"
        // throws NumberFormatException.
        i.setImporteInstalacion(Double.parseDouble(textoImporte.getText()));
        i.setNombreInstalacion(textoNombre.getText());
        // The registration number is passed as the raw field text, so an empty field gives an
        // empty string.
        i.setNumeroRegistroInstalacion(textoNumRegistro.getText());
        i.setProyecto(checkBoxProyecto.isSelected());
        i.setTelefonoAdministradorInstalacion(textoTelefonoAdministrador.getText());
        i.setTelefonoContatoInstalacion(textoTelefonoContacto.getText());
        i.setVigenciaInstalacion(Integer.parseInt(textoVigencia.getText()));
        i.setDireccion(textoDireccion.getText());
        i.setCp(textoCP.getText());
        i.setObservaciones(textoObservaciones.getText());
        i.setEmailAdministrativo(textoMailAdministrativo.getText());
        LocalidadBD lbd = new LocalidadBD();
        // The locality is resolved by its name within the province chosen in the form.
        int idLocalidad = lbd.obtenerLocalidad(comboLocalidad.getSelectedItem().toString(), new ProvinciaBD().obtenerIdProvincia(comboProvincia.getSelectedItem().toString())).getIdLocalidad();
        i.setIdLocalidad(idLocalidad);
        // i and this.iv are the same object here, so both arguments of modificarInstalacion
        // already hold the new values.
        InstalacionBD ibd = new InstalacionBD();
        // The row is identified by the id of the instance the window was opened with.
        ibd.modificarInstalacion(i, this.iv);
        // li is used only in the p2 branch below.
        ListadoInstalaciones li = new ListadoInstalaciones();
        // One of p and p2 must be set. If p is set, it reloads its own list: only its client's
        // installations when it was opened for one client, else all of them. Otherwise p2 is
        // refreshed with the installations of the client now chosen in the combo, which may differ
        // from the original client. If both are null this throws after the database change has
        // already been made.
        if (p != null) {
            p.recargarInstalaciones();
        } else {
            ClienteBD cbd = ClienteBD.getClienteBD();
            Cliente c = cbd.obtenerClientePorNombre(comboClientes.getSelectedItem().toString());
            li.prepararTabla2(p2.getTablaInstalaciones(), p2.getJScrollPane1(), c);
        }
        // dispose() is reached only after the database update and the refresh both finish without
        // an exception.
        this.dispose();
    }//GEN-LAST:event_botonModificarActionPerformed

    /**
     * Shows the selected technician's mobile number. The value is read from the database on each
     * event, and neither save handler reads textoTelefonoTecnico, so editing that field has no
     * lasting effect. An empty combo gives a null selection, and toString() then throws.
     */
    private void comboTecnicosItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_comboTecnicosItemStateChanged
        TecnicoBD tbd = new TecnicoBD();
        Tecnico t = tbd.obtenerTecnico(comboTecnicos.getSelectedItem().toString());
        textoTelefonoTecnico.setText(t.getMovilTecnico());
    }//GEN-LAST:event_comboTecnicosItemStateChanged

    /**
     * Builds a new Instalacion from the form and inserts it, resolving client, technician and
     * locality names to ids just as the modification handler does. Every parse and lookup runs
     * before altaInstalacion. If one throws, nothing is inserted, the window stays open and the
     * partly filled object is dropped.
     */
    private void botonAltaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_botonAltaActionPerformed
        Instalacion i = new Instalacion();
        TecnicoBD tbd = new TecnicoBD();
        i.setAdministradorInstalacion(textoAdministrador.getText());
        i.setContactoInstalacion(textoContacto.getText());
        i.setFechaAltaInstalacion(Fecha.parse(textoFecha.getText()));
        i.setFechaContratoInstalacion(Fecha.parse(textoFechaContrato.getText()));
        i.setIdClienteInstalacion(ClienteBD.getClienteBD().obtenerClientePorNombre(comboClientes.getSelectedItem().toString()).getIdCliente());
        i.setIdTecnicoInstalacion(tbd.obtenerTecnico(comboTecnicos.getSelectedItem().toString()).getIdTecnico());
        i.setImporteInstalacion(Double.parseDouble(textoImporte.getText()));
        i.setNombreInstalacion(textoNombre.getText());
        i.setNumeroRegistroInstalacion(textoNumRegistro.getText());
        i.setProyecto(checkBoxProyecto.isSelected());
        i.setTelefonoAdministradorInstalacion(textoTelefonoAdministrador.getText());
        i.setTelefonoContatoInstalacion(textoTelefonoContacto.getText());
        // Integer.parseInt rejects decimals and surrounding blanks: "5" gives 5, while "5.5" or "
        // 5" throws NumberFormatException.
        i.setVigenciaInstalacion(Integer.parseInt(textoVigencia.getText()));
        i.setDireccion(textoDireccion.getText());
        i.setCp(textoCP.getText());
        i.setObservaciones(textoObservaciones.getText());
        i.setEmailAdministrativo(textoMailAdministrativo.getText());
        LocalidadBD lbd = new LocalidadBD();
        // The locality id comes from its name within the province chosen in the form, as in
        // modification.
        int idLocalidad = lbd.obtenerLocalidad(comboLocalidad.getSelectedItem().toString(), new ProvinciaBD().obtenerIdProvincia(comboProvincia.getSelectedItem().toString())).getIdLocalidad();
        i.setIdLocalidad(idLocalidad);
        InstalacionBD ibd = new InstalacionBD();
        // The log line is written before the insert, so it appears even if altaInstalacion fails.
        log.info(" +++ Va a dar de alta la instalacion +++ ");
        ibd.altaInstalacion(i);
        ListadoInstalaciones li = new ListadoInstalaciones();
        // As in modification, p wins when set. Here the p2 table is reloaded with prepararTabla,
        // which lists every installation, not the client-filtered prepararTabla2.
        if (p != null) {
            p.recargarInstalaciones();
        } else {
            li.prepararTabla(p2.getTablaInstalaciones(), p2.getJScrollPane1());
        }
        // The window closes only after the insert and the list refresh complete.
        this.dispose();
    }//GEN-LAST:event_botonAltaActionPerformed

    /**
     * The calendar dialog has no owner frame and receives the contract-date field. It is placed at
     * the mouse pointer's screen position, which is where the button was just clicked.
     */
    private void botonFechaContratoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_botonFechaContratoActionPerformed
        VCalendario v = new VCalendario(null, true, this.textoFechaContrato);
        v.setLocation(MouseInfo.getPointerInfo().getLocation());
        v.setVisible(true);
    }//GEN-LAST:event_botonFechaContratoActionPerformed

    /**
     * Works the same way as the contract-date handler, but for the registration date field.
     */
    private void botonFechaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_botonFechaActionPerformed
        VCalendario v = new VCalendario(null, true, this.textoFecha);
        v.setLocation(MouseInfo.getPointerInfo().getLocation());
        v.setVisible(true);
    }//GEN-LAST:event_botonFechaActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton botonAlta;
    private javax.swing.JButton botonFecha;
    private javax.swing.JButton botonFechaContrato;
    private javax.swing.JButton botonImprimirInstalacion;
    private javax.swing.JButton botonModificar;
    private javax.swing.JCheckBox checkBoxProyecto;
    /**
     * The client combo holds names, not ids. Both save handlers turn the selected name back into a
     * client, and the constructor selects the stored client by its name.
     */
    private javax.swing.JComboBox comboClientes;
    private javax.swing.JComboBox comboLocalidad;
    private javax.swing.JComboBox comboProvincia;
    /**
     * Any selection made here, by the user or from code, updates textoTelefonoTecnico through the
     * listener.
     */
    private javax.swing.JComboBox comboTecnicos;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JLabel labelAdministrador;
    private javax.swing.JLabel labelAnyos;
    private javax.swing.JLabel labelCP;
    private javax.swing.JLabel labelCliente;
    private javax.swing.JLabel labelContacto;
    private javax.swing.JLabel labelContrato;
    private javax.swing.JLabel labelCorrectivos;
    private javax.swing.JLabel labelDireccion;
    private javax.swing.JLabel labelEuros;
    private javax.swing.JLabel labelEuros1;
    private javax.swing.JLabel labelEuros2;
    private javax.swing.JLabel labelFecha;
    private javax.swing.JLabel labelImporte;
    private javax.swing.JLabel labelImporteCorrectivos;
    private javax.swing.JLabel labelImportePreventivos;
    private javax.swing.JLabel labelLocalidad;
    private javax.swing.JLabel labelNombre;
    private javax.swing.JLabel labelNumRegistro;
    private javax.swing.JLabel labelPreventivos;
    private javax.swing.JLabel labelProvincia;
    private javax.swing.JLabel labelProyecto;
    private javax.swing.JLabel labelTecnico;
    private javax.swing.JLabel labelTelefonoAdministrador;
    private javax.swing.JLabel labelTelefonoContacto;
    private javax.swing.JLabel labelTelefonoTecnico;
    private javax.swing.JLabel labelVigencia;
    private javax.swing.JPanel paenlContrato;
    private javax.swing.JPanel panelCliente;
    private javax.swing.JTextField textoAdministrador;
    private javax.swing.JTextField textoCP;
    private javax.swing.JTextField textoContacto;
    private javax.swing.JTextField textoDireccion;
    private javax.swing.JTextField textoFecha;
    private javax.swing.JTextField textoFechaContrato;
    private javax.swing.JTextField textoImporte;
    private javax.swing.JTextField textoMailAdministrativo;
    private javax.swing.JTextField textoNombre;
    private javax.swing.JTextField textoNumRegistro;
    private javax.swing.JTextArea textoObservaciones;
    private javax.swing.JTextField textoTelefonoAdministrador;
    private javax.swing.JTextField textoTelefonoContacto;
    /**
     * The technician phone field is display-only: the technician listener fills it, and nothing
     * saves it.
     */
    private javax.swing.JTextField textoTelefonoTecnico;
    /**
     * The text in the vigencia field must parse as an int when either save button is used.
     */
    private javax.swing.JTextField textoVigencia;
    // End of variables declaration//GEN-END:variables
    PanelInstalaciones p;
    /**
     * p2 is the fallback panel. The save handlers use it only when p is null, and in that case it
     * must not be null.
     */
    PanelInstalaciones2 p2;
    /**
     * Holds the installation being modified or shown. Modification changes this same object in
     * place, and Imprimir exports it as loaded, since view mode cannot edit it.
     */
    Instalacion iv = null;
}
