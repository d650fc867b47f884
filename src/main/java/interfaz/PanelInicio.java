/*
 * Builds the home screen: a banner column and four titled columns (Planning, Gestión, Eficiencia
 * Energética, Datos) of large icon buttons, each of which opens one section panel. At construction
 * the user's permission flags are loaded once through ModuloBD.listadoModulos and kept in acceso.
 * Any button whose flag is false gets a "NO_" icon in place of its normal one. Every click handler
 * reads the same flag again by a fixed index: if it is true, the handler builds the section panel,
 * resizes the shared inicio container, clears it and adds the new panel; if not, it shows a
 * permission warning. initComponents must run before the icons are swapped, because it creates the
 * buttons that the constructor modifies.
 */
package interfaz;

import basedatos.ModuloBD;

import interfaz.AparatosMedicion.PanelAparatosMedicion;
import interfaz.buscarcliente.PanelBuscarCliente;
import interfaz.buscarmaquina.PanelBuscarMaquina;
import interfaz.clientes.PanelClientes;
import interfaz.configuracion.PanelConfiguracion;
import interfaz.eficiencia.PanelCalcEficiencia;
import interfaz.eficiencia.PanelGraficas;
import interfaz.eficiencia.PanelMantEficiencia;
import interfaz.exportar.PanelExportarDatos;
import interfaz.informes.panelInformes;
import interfaz.instalaciones.PanelInstalaciones_nuevo;
import interfaz.planning.correctivospendientes.PanelCorrectivosPendientes;
import interfaz.planning.instalaciones.PanelInstalacionesPendientes;
import interfaz.planning.mantenimientospendientes.PanelMantenimientosPendientes;
import interfaz.planning.tecnicos.PanelPlanTecnicos;

import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import utilidades.log.AmiCYFlog;

/**
 * Panel con la seccion Imagen y los botones de navegacion principales
 * (Planning, Gestion, Eficiencia Energetica y Datos)
 */
public class PanelInicio extends javax.swing.JPanel {

    /**
     * Fixes the serialization stream identifier that Serializable Swing components carry, so it
     * does not depend on a value computed from the class shape.
     */
    private static final long serialVersionUID = -7771741823775127876L;
    /**
     * Logger used only by the click handlers. Failures in the constructor go to standard output
     * instead, so they will not appear in this log.
     */
    private AmiCYFlog log = new AmiCYFlog();
    /**
     * Container supplied by the caller whose whole content every permitted button replaces with a
     * section panel. This class only resizes, shows, clears and refills it; it never creates it.
     */
    private JPanel inicio = null;
    /**
     * Per-user permission flags as returned by listadoModulos, indexed by module position and read
     * again on every click. If loading fails it stays null: each handler's get then throws, the
     * exception is caught and logged, and the click has no visible effect.
     */
    private Vector<Object> acceso = null;

    /**
     * Creates new form PanelInicio
     */
    public PanelInicio(JPanel ini, int idUsuario) {
        // Stored before anything that can fail, so the handlers always have their target container
        // even when the permission lookup below throws.
        inicio = ini;
        // A single catch covers building the UI, the database lookup and every icon swap. A
        // failure at any step skips all later steps, but the constructor still returns a panel
        // whose buttons keep their default icons.
        try {
            // Must come first: the Boton fields are null until this creates them, and every
            // setIcon below would otherwise throw NullPointerException.
            initComponents();
            // The lookup is keyed by the user id passed in. The positions read in this class are
            // 0, 2, 6, 7 and 13 through 23, so the vector needs at least 24 entries for every
            // check below to run.
            ModuloBD moduloBD = new ModuloBD();
            // acceso is assigned right after this call and before any check, so a vector that is
            // too short or that holds a null entry still reaches the handlers unchanged. Each
            // handler then evaluates its own index on click.
            Vector<Object> modulos = moduloBD.listadoModulos(idUsuario);
            //Si el modulo es false se muestra el icono deshabilitado (NO_)
            acceso = modulos;

            // Each entry is cast to Boolean and unboxed. A null entry throws NullPointerException
            // and a non-Boolean one throws ClassCastException; either jumps to the catch and skips
            // every swap after it. The swap only changes how the button looks: the button stays
            // enabled, and the handler enforces the permission.
            if (!((Boolean) modulos.get(13))) {//Pendientes
                // The leading slash makes getResource resolve the image from the classpath root
                // rather than from this class's package.
                BotonPendientes.setIcon(new ImageIcon(getClass().getResource("/imagenes/NO_Pendientes.png")));
            }
            // The checks run in a fixed order, not in index order: 13, 15, 14, 16, then 6, 2, 0,
            // 7, then 17, 18, 19, then 22, 23, 21, 20. For example, if index 15 throws,
            // Correictivos and every later button keep their normal icons even when their flags
            // are false.
            if (!((Boolean) modulos.get(15))) {//Mantenimiento Preventivo
                BotonPreventivos.setIcon(new ImageIcon(getClass().getResource("/imagenes/NO_Mant.png")));
            }
            // Index 14 controls Correctivos and 15 controls Preventivos, even though Preventivos
            // is checked first.
            if (!((Boolean) modulos.get(14))) {//Mantenimiento Correctivo
                BotonCorrectivos.setIcon(new ImageIcon(getClass().getResource("/imagenes/NO_MantCorr.png")));
            }
            if (!((Boolean) modulos.get(16))) {//Mantenimiento Tecnicos
                BotonTecnicos.setIcon(new ImageIcon(getClass().getResource("/imagenes/NO_MantTecni.png")));
            }
            // Gestión column flags: 6 for Configuración, 2 for Instalaciones, 0 for Clientes and 7
            // for Dispositivos; the same indices guard the matching handlers.
            if (!((Boolean) modulos.get(6))) {//Configuración
                BotonConfiguracion.setIcon(new ImageIcon(getClass().getResource("/imagenes/NO_Conf.png")));
            }
            if (!((Boolean) modulos.get(2))) {//Instalaciones
                BotonInstalaciones.setIcon(new ImageIcon(getClass().getResource("/imagenes/NO_Instalaciones.png")));
            }
            if (!((Boolean) modulos.get(0))) {//clientes
                BotonClientes.setIcon(new ImageIcon(getClass().getResource("/imagenes/NO_Clientes.png")));
            }
            if (!((Boolean) modulos.get(7))) {//Dispositivos
                BotonDispositivos.setIcon(new ImageIcon(getClass().getResource("/imagenes/NO_Dispositivos.png")));
            }
            // Eficiencia Energética column flags: 17 for Gráficas, 18 for the efficiency
            // calculation and 19 for efficiency maintenance.
            if (!((Boolean) modulos.get(17))) {//Graficas
                BotonGraficas.setIcon(new ImageIcon(getClass().getResource("/imagenes/NO_graficas.png")));
            }
            if (!((Boolean) modulos.get(18))) {//Calculo de eficiencia
                BotonCalcEficiencia.setIcon(new ImageIcon(getClass().getResource("/imagenes/NO_CalcEficiencia.png")));
            }
            if (!((Boolean) modulos.get(19))) {//Mantenimiento de eficiencia
                BotonMantEficiencia.setIcon(new ImageIcon(getClass().getResource("/imagenes/NO_MantEficiencia.png")));
            }
            // Datos column flags: 22 for export, 23 for reports, 21 for client search and 20 for
            // machine search.
            if (!((Boolean) modulos.get(22))) {//EXPORTAR A EXCEL
                BotonExcel.setIcon(new ImageIcon(getClass().getResource("/imagenes/NO_Exportar.png")));
            }
            if (!((Boolean) modulos.get(23))) {//REALIZAR INFORMES
                BotonInformes.setIcon(new ImageIcon(getClass().getResource("/imagenes/NO_Informes.png")));
            }
            if (!((Boolean) modulos.get(21))) {//BUSCAR CLIENTES
                BotonBusCli.setIcon(new ImageIcon(getClass().getResource("/imagenes/NO_BUSCClientes.png")));
            }
            if (!((Boolean) modulos.get(20))) {//BUSCAR MAQUINAS
                BotonBusMaq.setIcon(new ImageIcon(getClass().getResource("/imagenes/NO_BUSCMaquinas.png")));
            }

        } catch (Exception sec) {
            // Only the exception's text reaches standard output, with no stack trace. Icons set
            // before the failure stay as set, and later ones keep their defaults.
            System.out.println("Excepción en PanelInicio(JPanel ini, int idUsuario): " + sec);
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        // Every component is created before any is configured or laid out, because the GroupLayout
        // groups below refer to components from several columns.
        PanelBotones = new javax.swing.JPanel();
        PanelPlaning = new javax.swing.JPanel();
        BotonPendientes = new javax.swing.JButton();
        BotonCorrectivos = new javax.swing.JButton();
        BotonPreventivos = new javax.swing.JButton();
        BotonTecnicos = new javax.swing.JButton();
        PanelGestion = new javax.swing.JPanel();
        BotonConfiguracion = new javax.swing.JButton();
        BotonInstalaciones = new javax.swing.JButton();
        BotonClientes = new javax.swing.JButton();
        BotonDispositivos = new javax.swing.JButton();
        PanelEnergía = new javax.swing.JPanel();
        BotonGraficas = new javax.swing.JButton();
        BotonCalcEficiencia = new javax.swing.JButton();
        BotonMantEficiencia = new javax.swing.JButton();
        LabelSpace = new javax.swing.JLabel();
        LabelSpace2 = new javax.swing.JLabel();
        PanelDatos = new javax.swing.JPanel();
        BotonInformes = new javax.swing.JButton();
        BotonBusMaq = new javax.swing.JButton();
        BotonBusCli = new javax.swing.JButton();
        BotonExcel = new javax.swing.JButton();
        PanelBanner = new javax.swing.JPanel();
        LabelDeco = new javax.swing.JLabel();
        LabelLogo = new javax.swing.JLabel();
        LabelHueco = new javax.swing.JLabel();

        // Each column gets a centered title in bold 12-point Arial, black, over a default border.
        // The other three columns repeat this pattern with their own titles.
        PanelPlaning.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Planning", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Arial", 1, 12), new java.awt.Color(0, 0, 0))); // NOI18N
        // Preferred size of a column; the outer layout may still stretch it, since PanelBotones
        // adds each column with an unbounded maximum.
        PanelPlaning.setPreferredSize(new java.awt.Dimension(180, 650));

        // Only this button sets a font, and its text is positioned centered over the icon both
        // ways, so any text given to it would overlap the image.
        BotonPendientes.setFont(new java.awt.Font("Arial", 1, 12)); // NOI18N
        BotonPendientes.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagenes/Pendientes.png"))); // NOI18N
        // Clearing the maximum size lets the button report the size computed by its look and feel
        // instead of a fixed value.
        BotonPendientes.setMaximumSize(null);
        // Buttons share a 140-pixel square minimum and a 150-pixel square preferred size, but the
        // column layouts pass their own preferred values (144 wide, mostly 141 tall), and those
        // values win inside GroupLayout.
        BotonPendientes.setMinimumSize(new java.awt.Dimension(140, 140));
        BotonPendientes.setPreferredSize(new java.awt.Dimension(150, 150));
        BotonPendientes.setHorizontalTextPosition(SwingConstants.CENTER);
        BotonPendientes.setVerticalTextPosition(SwingConstants.CENTER);
        // The anonymous listener only forwards to a named method, so the permission check and
        // panel switch live outside the layout code.
        BotonPendientes.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                BotonPendientesActionPerformed(evt);
            }
        });

        // Same sizing as Pendientes; its icon may be replaced in the constructor when flag 14 is
        // false.
        BotonCorrectivos.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagenes/MantCorr.png"))); // NOI18N
        BotonCorrectivos.setMaximumSize(null);
        BotonCorrectivos.setMinimumSize(new java.awt.Dimension(140, 140));
        BotonCorrectivos.setPreferredSize(new java.awt.Dimension(150, 150));
        BotonCorrectivos.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                BotonCorrectivosActionPerformed(evt);
            }
        });

        // Default icon for Preventivos, replaced by NO_Mant.png when flag 15 is false.
        BotonPreventivos.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagenes/Mant.png"))); // NOI18N
        BotonPreventivos.setMaximumSize(null);
        BotonPreventivos.setMinimumSize(new java.awt.Dimension(140, 140));
        BotonPreventivos.setPreferredSize(new java.awt.Dimension(150, 150));
        BotonPreventivos.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                BotonPreventivosActionPerformed(evt);
            }
        });

        // Default icon for Técnicos, replaced by NO_MantTecni.png when flag 16 is false.
        BotonTecnicos.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagenes/MantTecni.png"))); // NOI18N
        BotonTecnicos.setMaximumSize(null);
        BotonTecnicos.setMinimumSize(new java.awt.Dimension(140, 140));
        BotonTecnicos.setPreferredSize(new java.awt.Dimension(150, 150));
        BotonTecnicos.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                BotonTecnicosActionPerformed(evt);
            }
        });

        // A GroupLayout is bound to the one container it was built for, so each column gets its
        // own instance, installed on that same panel.
        GroupLayout PanelPlaningLayout = new GroupLayout(PanelPlaning);
        PanelPlaning.setLayout(PanelPlaningLayout);
        // Horizontally, the four buttons share one parallel group between two container gaps. Each
        // uses its own minimum, prefers 144 and can grow without bound, so all four stretch to the
        // column's full inner width.
        PanelPlaningLayout.setHorizontalGroup(
                PanelPlaningLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, PanelPlaningLayout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(PanelPlaningLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                .addComponent(BotonTecnicos, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 144, Short.MAX_VALUE)
                                .addComponent(BotonPendientes, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 144, Short.MAX_VALUE)
                                .addComponent(BotonCorrectivos, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 144, Short.MAX_VALUE)
                                .addComponent(BotonPreventivos, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 144, Short.MAX_VALUE))
                        .addContainerGap())
        );
        // Vertically, the buttons are stacked Pendientes, Correctivos, Preventivos, Técnicos. The
        // first gap is a fixed 11 pixels and the next two are look-and-feel unrelated gaps. Every
        // button prefers 141 and can grow, so extra column height is shared among them.
        PanelPlaningLayout.setVerticalGroup(
                PanelPlaningLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(PanelPlaningLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(BotonPendientes, GroupLayout.DEFAULT_SIZE, 141, Short.MAX_VALUE)
                        .addGap(11, 11, 11)
                        .addComponent(BotonCorrectivos, GroupLayout.DEFAULT_SIZE, 141, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(BotonPreventivos, GroupLayout.DEFAULT_SIZE, 141, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(BotonTecnicos, GroupLayout.DEFAULT_SIZE, 141, Short.MAX_VALUE)
                        .addContainerGap())
        );

        // Gestión column, built the same way as Planning with its own title.
        PanelGestion.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Gestión", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Arial", 1, 12), new java.awt.Color(0, 0, 0))); // NOI18N
        PanelGestion.setPreferredSize(new java.awt.Dimension(180, 650));

        // Default icon for Configuración, replaced by NO_Conf.png when flag 6 is false.
        BotonConfiguracion.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagenes/Conf.png"))); // NOI18N
        BotonConfiguracion.setMinimumSize(new java.awt.Dimension(140, 140));
        BotonConfiguracion.setPreferredSize(new java.awt.Dimension(150, 150));
        BotonConfiguracion.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                BotonConfiguracionActionPerformed(evt);
            }
        });

        BotonInstalaciones.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagenes/Instalaciones.png"))); // NOI18N
        BotonInstalaciones.setMinimumSize(new java.awt.Dimension(140, 140));
        BotonInstalaciones.setPreferredSize(new java.awt.Dimension(150, 150));
        BotonInstalaciones.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                BotonInstalacionesActionPerformed(evt);
            }
        });

        BotonClientes.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagenes/Clientes.png"))); // NOI18N
        BotonClientes.setMinimumSize(new java.awt.Dimension(140, 140));
        BotonClientes.setPreferredSize(new java.awt.Dimension(150, 150));
        BotonClientes.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                BotonClientesActionPerformed(evt);
            }
        });

        BotonDispositivos.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagenes/Dispositivos.png"))); // NOI18N
        BotonDispositivos.setMinimumSize(new java.awt.Dimension(140, 140));
        BotonDispositivos.setPreferredSize(new java.awt.Dimension(150, 150));
        BotonDispositivos.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                BotonDispositivosActionPerformed(evt);
            }
        });

        // Layout bound to PanelGestion only, following the same pattern as the Planning column.
        GroupLayout PanelGestionLayout = new GroupLayout(PanelGestion);
        PanelGestion.setLayout(PanelGestionLayout);
        // All four Gestión buttons stretch to the column width, with a preferred width of 144.
        PanelGestionLayout.setHorizontalGroup(
                PanelGestionLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, PanelGestionLayout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(PanelGestionLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                .addComponent(BotonDispositivos, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 144, Short.MAX_VALUE)
                                .addComponent(BotonConfiguracion, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 144, Short.MAX_VALUE)
                                .addComponent(BotonInstalaciones, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 144, Short.MAX_VALUE)
                                .addComponent(BotonClientes, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 144, Short.MAX_VALUE))
                        .addContainerGap())
        );
        // Top-to-bottom order is Configuración, Instalaciones, Clientes, Dispositivos, using the
        // same gap pattern as Planning.
        PanelGestionLayout.setVerticalGroup(
                PanelGestionLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(PanelGestionLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(BotonConfiguracion, GroupLayout.DEFAULT_SIZE, 141, Short.MAX_VALUE)
                        .addGap(11, 11, 11)
                        .addComponent(BotonInstalaciones, GroupLayout.DEFAULT_SIZE, 141, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(BotonClientes, GroupLayout.DEFAULT_SIZE, 141, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(BotonDispositivos, GroupLayout.DEFAULT_SIZE, 141, Short.MAX_VALUE)
                        .addContainerGap())
        );

        // Eficiencia Energética column; it has three real buttons, with a filler label as its
        // fourth slot.
        PanelEnergía.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Eficiencia Energética", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Arial", 1, 12), new java.awt.Color(0, 0, 0))); // NOI18N
        PanelEnergía.setPreferredSize(new java.awt.Dimension(180, 650));

        // Default icon for Gráficas, replaced by NO_graficas.png when flag 17 is false.
        BotonGraficas.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagenes/graficas.png"))); // NOI18N
        BotonGraficas.setMinimumSize(new java.awt.Dimension(140, 140));
        BotonGraficas.setPreferredSize(new java.awt.Dimension(150, 150));
        BotonGraficas.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                BotonGraficasActionPerformed(evt);
            }
        });

        BotonCalcEficiencia.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagenes/CalcEficiencia.png"))); // NOI18N
        BotonCalcEficiencia.setMinimumSize(new java.awt.Dimension(140, 140));
        BotonCalcEficiencia.setPreferredSize(new java.awt.Dimension(150, 150));
        BotonCalcEficiencia.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                BotonCalcEficienciaActionPerformed(evt);
            }
        });

        BotonMantEficiencia.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagenes/MantEficiencia.png"))); // NOI18N
        BotonMantEficiencia.setMinimumSize(new java.awt.Dimension(140, 140));
        BotonMantEficiencia.setPreferredSize(new java.awt.Dimension(150, 150));
        BotonMantEficiencia.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                BotonMantEficienciaActionPerformed(evt);
            }
        });

        LabelSpace.setBorder(BorderFactory.createEtchedBorder());
        LabelSpace.setMinimumSize(new java.awt.Dimension(140, 140));
        LabelSpace.setPreferredSize(new java.awt.Dimension(150, 150));

        // An empty etched box sized like a button. It takes the fourth slot so this three-button
        // column lines up with the four-button columns next to it.
        LabelSpace2.setBorder(BorderFactory.createEtchedBorder());
        LabelSpace2.setMinimumSize(new java.awt.Dimension(140, 140));
        LabelSpace2.setPreferredSize(new java.awt.Dimension(150, 150));

        // Layout bound to PanelEnergía; the non-ASCII name is a legal Java identifier and must
        // match everywhere it is used.
        GroupLayout PanelEnergíaLayout = new GroupLayout(PanelEnergía);
        PanelEnergía.setLayout(PanelEnergíaLayout);
        // Here the inner parallel group is LEADING, and only the filler label is aligned TRAILING.
        // Because all four members stretch, the result is the same full-width column as the
        // others.
        PanelEnergíaLayout.setHorizontalGroup(
                PanelEnergíaLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(PanelEnergíaLayout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(PanelEnergíaLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(BotonMantEficiencia, GroupLayout.DEFAULT_SIZE, 144, Short.MAX_VALUE)
                                .addComponent(BotonGraficas, GroupLayout.DEFAULT_SIZE, 144, Short.MAX_VALUE)
                                .addComponent(BotonCalcEficiencia, GroupLayout.DEFAULT_SIZE, 144, Short.MAX_VALUE)
                                .addComponent(LabelSpace2, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 144, Short.MAX_VALUE))
                        .addContainerGap())
        );
        // Order is Gráficas, the calculation button, the maintenance button, then the filler after
        // a fixed 11-pixel gap. The filler can grow like the buttons, so the four rows stay even.
        PanelEnergíaLayout.setVerticalGroup(
                PanelEnergíaLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(PanelEnergíaLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(BotonGraficas, GroupLayout.DEFAULT_SIZE, 141, Short.MAX_VALUE)
                        .addGap(11, 11, 11)
                        .addComponent(BotonCalcEficiencia, GroupLayout.DEFAULT_SIZE, 141, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(BotonMantEficiencia, GroupLayout.DEFAULT_SIZE, 141, Short.MAX_VALUE)
                        .addGap(11, 11, 11)
                        .addComponent(LabelSpace2, GroupLayout.DEFAULT_SIZE, 141, Short.MAX_VALUE)
                        .addContainerGap())
        );

        // Datos column, titled and sized like the other three.
        PanelDatos.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Datos", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Arial", 1, 12), new java.awt.Color(0, 0, 0))); // NOI18N
        PanelDatos.setPreferredSize(new java.awt.Dimension(180, 650));

        BotonInformes.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagenes/Informes.png"))); // NOI18N
        BotonInformes.setMinimumSize(new java.awt.Dimension(140, 140));
        BotonInformes.setPreferredSize(new java.awt.Dimension(150, 150));
        BotonInformes.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                BotonInformesActionPerformed(evt);
            }
        });

        // Default icon for machine search, replaced by NO_BUSCMaquinas.png when flag 20 is false.
        BotonBusMaq.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagenes/BUSCMaquinas.png"))); // NOI18N
        BotonBusMaq.setMinimumSize(new java.awt.Dimension(140, 140));
        BotonBusMaq.setPreferredSize(new java.awt.Dimension(150, 150));
        BotonBusMaq.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                BotonBusMaqActionPerformed(evt);
            }
        });

        // No preferred size is set on this button or on BotonExcel. Outside GroupLayout's explicit
        // values, their preferred size comes from the icon and insets.
        BotonBusCli.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagenes/BUSCClientes.png"))); // NOI18N
        BotonBusCli.setMinimumSize(new java.awt.Dimension(140, 140));
        BotonBusCli.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                BotonBusCliActionPerformed(evt);
            }
        });

        // Default icon for export, replaced by NO_Exportar.png when flag 22 is false.
        BotonExcel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagenes/Exportar.png"))); // NOI18N
        BotonExcel.setMinimumSize(new java.awt.Dimension(140, 140));
        BotonExcel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                BotonExcelActionPerformed(evt);
            }
        });

        // Layout bound to PanelDatos only.
        GroupLayout PanelDatosLayout = new GroupLayout(PanelDatos);
        PanelDatos.setLayout(PanelDatosLayout);
        // All four Datos buttons stretch to the column width, with a preferred width of 144.
        PanelDatosLayout.setHorizontalGroup(
                PanelDatosLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, PanelDatosLayout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(PanelDatosLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                .addComponent(BotonInformes, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 144, Short.MAX_VALUE)
                                .addComponent(BotonBusMaq, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 144, Short.MAX_VALUE)
                                .addComponent(BotonBusCli, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 144, Short.MAX_VALUE)
                                .addComponent(BotonExcel, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 144, Short.MAX_VALUE))
                        .addContainerGap())
        );
        // The visual order differs from the order of creation: machine search (preferred 144
        // tall), client search, export, then reports (each preferred 140 tall).
        PanelDatosLayout.setVerticalGroup(
                PanelDatosLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(PanelDatosLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(BotonBusMaq, GroupLayout.DEFAULT_SIZE, 144, Short.MAX_VALUE)
                        .addGap(11, 11, 11)
                        .addComponent(BotonBusCli, GroupLayout.DEFAULT_SIZE, 140, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(BotonExcel, GroupLayout.DEFAULT_SIZE, 140, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(BotonInformes, GroupLayout.DEFAULT_SIZE, 140, Short.MAX_VALUE)
                        .addContainerGap())
        );

        // Combines the four columns inside PanelBotones.
        GroupLayout PanelBotonesLayout = new GroupLayout(PanelBotones);
        PanelBotones.setLayout(PanelBotonesLayout);
        // Left to right: Planning, Gestión, Eficiencia Energética, Datos, with related gaps
        // between them. Each column can grow without bound, so extra width is shared among the
        // four.
        PanelBotonesLayout.setHorizontalGroup(
                PanelBotonesLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, PanelBotonesLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(PanelPlaning, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(PanelGestion, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(PanelEnergía, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(PanelDatos, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addContainerGap())
        );
        // Each column sits in its own sequential group inside one parallel group, so all four
        // start at the same top edge. Three end with a container gap; Datos is aligned TRAILING
        // and ends with a fixed 11-pixel gap.
        PanelBotonesLayout.setVerticalGroup(
                PanelBotonesLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(PanelBotonesLayout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(PanelBotonesLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addGroup(PanelBotonesLayout.createSequentialGroup()
                                        .addComponent(PanelEnergía, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addContainerGap())
                                .addGroup(PanelBotonesLayout.createSequentialGroup()
                                        .addComponent(PanelGestion, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addContainerGap())
                                .addGroup(PanelBotonesLayout.createSequentialGroup()
                                        .addComponent(PanelPlaning, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addContainerGap())
                                .addGroup(GroupLayout.Alignment.TRAILING, PanelBotonesLayout.createSequentialGroup()
                                        .addComponent(PanelDatos, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addGap(11, 11, 11)))
        ));

        // Decorative image shown at the bottom of the banner column.
        LabelDeco.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagenes/bannerAmicyfINF.png"))); // NOI18N

        // Logo shown at the top of the banner column.
        LabelLogo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagenes/LOGOAMICYF.png"))); // NOI18N

        // Banner layout with three labels in a single column.
        GroupLayout PanelBannerLayout = new GroupLayout(PanelBanner);
        PanelBanner.setLayout(PanelBannerLayout);
        // Each label is pinned to exactly 165 pixels wide (min, preferred and max all fixed). The
        // trailing container gap can grow to absorb any extra width.
        PanelBannerLayout.setHorizontalGroup(
                PanelBannerLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(PanelBannerLayout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(PanelBannerLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(LabelHueco, GroupLayout.PREFERRED_SIZE, 165, GroupLayout.PREFERRED_SIZE)
                                .addComponent(LabelDeco, GroupLayout.PREFERRED_SIZE, 165, GroupLayout.PREFERRED_SIZE)
                                .addComponent(LabelLogo, GroupLayout.PREFERRED_SIZE, 165, GroupLayout.PREFERRED_SIZE))
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // The logo has a fixed height of 200. LabelHueco has no content and prefers 123 but can
        // stretch, so it pushes LabelDeco down to the bottom. LabelDeco takes its height from its
        // icon.
        PanelBannerLayout.setVerticalGroup(
                PanelBannerLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(PanelBannerLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(LabelLogo, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(LabelHueco, GroupLayout.DEFAULT_SIZE, 123, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(LabelDeco)
                        .addContainerGap())
        );

        // The root layout places the button area and the banner side by side on this panel.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // PanelBotones can grow, while PanelBanner is fixed at its preferred width, so all extra
        // horizontal space goes to the button columns.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(PanelBotones, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(PanelBanner, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap())
        );
        // Both parts are aligned TRAILING and can grow vertically, so they fill the panel's height
        // together.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                .addComponent(PanelBanner, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(PanelBotones, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addContainerGap())
        );
    }// </editor-fold>

    /*-------------   PLANNING  ------------------------------------------*/
    private void BotonPendientesActionPerformed(java.awt.event.ActionEvent evt) {
        // Every handler follows this pattern: read the flag, build the section panel, then swap it
        // into inicio. Any exception, including a null acceso or a missing parent, is logged as a
        // warning and ends the click at that point.
        try {
            // Reads index 13, the same entry that chose the Pendientes icon at construction, so
            // the icon and the permission agree.
            if ((Boolean) acceso.get(13)) {
                // The section panel is built before inicio is touched. If its constructor throws,
                // inicio keeps its current content.
                PanelInstalacionesPendientes panelGlobal = new PanelInstalacionesPendientes();
                // The size comes from this panel's parent, not inicio's. For example, a 1024 by
                // 768 parent gives 1014 by 758. Placed at (5, 5), that leaves a 5-pixel margin on
                // every side. With no parent, getParent returns null and the call throws into the
                // catch.
                inicio.setSize(((this.getParent().getWidth()) - 10), ((this.getParent().getHeight()) - 10));
                inicio.setLocation(5, 5);
                // Makes inicio visible in case the caller hid it before it was first used.
                inicio.setVisible(true);
                // Clearing first leaves the new section as inicio's only child. Without this,
                // repeated clicks would stack one panel on top of another.
                inicio.removeAll();
                inicio.add(panelGlobal);
                // validate lays out the newly added child; repaint then redraws the area that
                // still shows the removed content.
                inicio.validate();
                inicio.repaint();
            } else {
                // Shown with no parent component. The dialog is modal, so the handler returns only
                // after the user dismisses it.
                JOptionPane.showMessageDialog(null, "Su cuenta de usuario no tiene permisos para acceder a esta sección", "Aviso", JOptionPane.WARNING_MESSAGE);
            }
        } catch (Exception ex) {
            // Only the exception's toString is logged, with no stack trace, and the user gets no
            // dialog for this failure.
            this.log.warn(" ++++ Excepcion capturada en PanelInicio.BotonPendientesActionPerformed(): "
                    + ex.toString() + " ++++ ");
        }
    }

    private void BotonCorrectivosActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            // Index 14 is the same entry that chose the NO_MantCorr icon in the constructor.
            if ((Boolean) acceso.get(14)) {
                // Built before inicio is resized or cleared, so a failing constructor leaves the
                // current section in place.
                PanelCorrectivosPendientes panelCorrectivos = new PanelCorrectivosPendientes();
                inicio.setSize(((this.getParent().getWidth()) - 10), ((this.getParent().getHeight()) - 10));
                inicio.setLocation(5, 5);
                inicio.setVisible(true);
                inicio.removeAll();
                inicio.add(panelCorrectivos);
                inicio.validate();
                inicio.repaint();
            } else {
                JOptionPane.showMessageDialog(null, "Su cuenta de usuario no tiene permisos para acceder a esta sección", "Aviso", JOptionPane.WARNING_MESSAGE);
            }
        } catch (Exception ex) {
            this.log.warn(" ++++ Excepcion capturada en PanelInicio.BotonCorrectivosActionPerformed(): "
                    + ex.toString() + " ++++ ");
        }
    }

    private void BotonPreventivosActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            // Index 15 guards Preventivos, matching the NO_Mant check in the constructor.
            if ((Boolean) acceso.get(15)) {
                PanelMantenimientosPendientes panelPreventivos = new PanelMantenimientosPendientes();
                inicio.setSize(((this.getParent().getWidth()) - 10), ((this.getParent().getHeight()) - 10));
                inicio.setLocation(5, 5);
                inicio.setVisible(true);
                inicio.removeAll();
                inicio.add(panelPreventivos);
                inicio.validate();
                inicio.repaint();
            } else {
                JOptionPane.showMessageDialog(null, "Su cuenta de usuario no tiene permisos para acceder a esta sección", "Aviso", JOptionPane.WARNING_MESSAGE);
            }
        } catch (Exception ex) {
            this.log.warn(" ++++ Excepcion capturada en PanelInicio.BotonPreventivosActionPerformed(): "
                    + ex.toString() + " ++++ ");
        }
    }

    private void BotonTecnicosActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            // Index 16 guards the technicians planning section.
            if ((Boolean) acceso.get(16)) {
                PanelPlanTecnicos panelTecnicos = new PanelPlanTecnicos();
                inicio.setSize(((this.getParent().getWidth()) - 10), ((this.getParent().getHeight()) - 10));
                inicio.setLocation(5, 5);
                inicio.setVisible(true);
                inicio.removeAll();
                inicio.add(panelTecnicos);
                inicio.validate();
                inicio.repaint();
            } else {
                JOptionPane.showMessageDialog(null, "Su cuenta de usuario no tiene permisos para acceder a esta sección", "Aviso", JOptionPane.WARNING_MESSAGE);
            }
        } catch (Exception ex) {
            this.log.warn(" ++++ Excepcion capturada en PanelInicio.BotonTecnicosActionPerformed(): "
                    + ex.toString() + " ++++ ");
        }
    }

    /*----------  Gestion  ---------------------------------*/
    private void BotonConfiguracionActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            // Index 6 guards Configuración.
            if ((Boolean) acceso.get(6)) {
                PanelConfiguracion panelConfiguracion = new PanelConfiguracion();
                inicio.setSize(((this.getParent().getWidth()) - 10), ((this.getParent().getHeight()) - 10));
                inicio.setLocation(5, 5);
                inicio.setVisible(true);
                inicio.removeAll();
                inicio.add(panelConfiguracion);
                inicio.validate();
                inicio.repaint();
            } else {
                JOptionPane.showMessageDialog(null, "Su cuenta de usuario no tiene permisos para acceder a esta sección", "Aviso", JOptionPane.WARNING_MESSAGE);
            }
        } catch (Exception ex) {
            this.log.warn(" ++++ Excepcion capturada en PanelInicio.BotonConfiguracionActionPerformed(): "
                    + ex.toString() + " ++++ ");
        }
    }

    //Seccion Instalaciones
    private void BotonInstalacionesActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            // Index 2 guards the installations section.
            if ((Boolean) acceso.get(2)) {
                PanelInstalaciones_nuevo panelInstalaciones = new PanelInstalaciones_nuevo();
                inicio.setSize(((this.getParent().getWidth()) - 10), ((this.getParent().getHeight()) - 10));
                inicio.setLocation(5, 5);
                inicio.setVisible(true);
                inicio.removeAll();
                inicio.add(panelInstalaciones);
                inicio.validate();
                inicio.repaint();
            } else {
                JOptionPane.showMessageDialog(null, "Su cuenta de usuario no tiene permisos para acceder a esta sección", "Aviso", JOptionPane.WARNING_MESSAGE);
            }
        } catch (Exception ex) {
            this.log.warn(" ++++ Excepcion capturada en PanelInicio.BotonInstalacionesActionPerformed(): "
                    + ex.toString() + " ++++ ");
        }
    }

    private void BotonClientesActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            // Index 0 guards the clients section.
            if ((Boolean) acceso.get(0)) {
                PanelClientes panelClientes = new PanelClientes();
                inicio.setSize(((this.getParent().getWidth()) - 10), ((this.getParent().getHeight()) - 10));
                inicio.setLocation(5, 5);
                inicio.setVisible(true);
                inicio.removeAll();
                inicio.add(panelClientes);
                inicio.validate();
                inicio.repaint();
            } else {
                JOptionPane.showMessageDialog(null, "Su cuenta de usuario no tiene permisos para acceder a esta sección", "Aviso", JOptionPane.WARNING_MESSAGE);
            }
        } catch (Exception ex) {
            this.log.warn(" ++++ Excepcion capturada en PanelInicio.BotonClientesActionPerformed(): "
                    + ex.toString() + " ++++ ");
        }
    }

    private void BotonDispositivosActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            // Index 7 guards the measuring devices section.
            if ((Boolean) acceso.get(7)) {
                PanelAparatosMedicion panelAparatosMedicion = new PanelAparatosMedicion();
                // Same arithmetic as the other handlers, written without the extra parentheses.
                inicio.setSize((this.getParent().getWidth() - 10), (this.getParent().getHeight() - 10));
                inicio.setLocation(5, 5);
                inicio.setVisible(true);
                inicio.removeAll();
                inicio.add(panelAparatosMedicion);
                inicio.validate();
                inicio.repaint();
            } else {
                JOptionPane.showMessageDialog(null, "Su cuenta de usuario no tiene permisos para acceder a esta sección", "Aviso", JOptionPane.WARNING_MESSAGE);
            }
        } catch (Exception ex) {
            this.log.warn(" ++++ Excepcion capturada en PanelInicio.BotonDispositivosActionPerformed(): "
                    + ex.toString() + " ++++ ");
        }
    }

    /*------------    EFICIENCIA ENERGÉTICA   --------------------*/

    private void BotonGraficasActionPerformed(java.awt.event.ActionEvent evt) {
        try {

            // Index 17, matching the NO_graficas check.
            if ((Boolean) acceso.get(17)) {//Graficas
                PanelGraficas panelGraficas = new PanelGraficas();
                inicio.setSize(((this.getParent().getWidth()) - 10), ((this.getParent().getHeight()) - 10));
                inicio.setLocation(5, 5);
                inicio.setVisible(true);
                inicio.removeAll();
                inicio.add(panelGraficas);
                inicio.validate();
                inicio.repaint();
            } else {
                JOptionPane.showMessageDialog(null, "Su cuenta de usuario no tiene permisos para acceder a esta sección", "Aviso", JOptionPane.WARNING_MESSAGE);
            }
        } catch (Exception ex) {
            this.log.warn(" ++++ Excepcion capturada en PanelInicio.BotonGraficasActionPerformed(): "
                    + ex.toString() + " ++++ ");
        }
    }

    private void BotonCalcEficienciaActionPerformed(java.awt.event.ActionEvent evt) {
        try {

            // Index 18, matching the NO_CalcEficiencia check.
            if ((Boolean) acceso.get(18)) {//Eficiencia
                PanelCalcEficiencia panelEficiencia = new PanelCalcEficiencia();
                inicio.setSize(((this.getParent().getWidth()) - 10), ((this.getParent().getHeight()) - 10));
                inicio.setLocation(5, 5);
                inicio.setVisible(true);
                inicio.removeAll();
                inicio.add(panelEficiencia);
                inicio.validate();
                inicio.repaint();
            } else {
                JOptionPane.showMessageDialog(null, "Su cuenta de usuario no tiene permisos para acceder a esta sección", "Aviso", JOptionPane.WARNING_MESSAGE);
            }
        } catch (Exception ex) {
            this.log.warn(" ++++ Excepcion capturada en PanelInicio.BotonCalcEficienciaActionPerformed(): "
                    + ex.toString() + " ++++ ");
        }
    }

    private void BotonMantEficienciaActionPerformed(java.awt.event.ActionEvent evt) {
        try {

            // Index 19, matching the NO_MantEficiencia check.
            if ((Boolean) acceso.get(19)) {//Eficiencia
                PanelMantEficiencia panelMantEficiencia = new PanelMantEficiencia();
                inicio.setSize(((this.getParent().getWidth()) - 10), ((this.getParent().getHeight()) - 10));
                inicio.setLocation(5, 5);
                inicio.setVisible(true);
                inicio.removeAll();
                inicio.add(panelMantEficiencia);
                inicio.validate();
                inicio.repaint();
            } else {
                JOptionPane.showMessageDialog(null, "Su cuenta de usuario no tiene permisos para acceder a esta sección", "Aviso", JOptionPane.WARNING_MESSAGE);
            }
        } catch (Exception ex) {
            this.log.warn(" ++++ Excepcion capturada en PanelInicio.BotonMantEficienciaActionPerformed(): "
                    + ex.toString() + " ++++ ");
        }
    }

    /*--------------------------------------------DATOS------------------------------------*/

    private void BotonBusMaqActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            // Index 20 guards machine search.
            if ((Boolean) acceso.get(20)) {
                PanelBuscarMaquina panelBuscarMaquina = new PanelBuscarMaquina();
                inicio.setSize(((this.getParent().getWidth()) - 10), ((this.getParent().getHeight()) - 10));
                inicio.setLocation(5, 5);
                inicio.setVisible(true);
                inicio.removeAll();
                inicio.add(panelBuscarMaquina);
                inicio.validate();
                inicio.repaint();
            } else {
                JOptionPane.showMessageDialog(null, "Su cuenta de usuario no tiene permisos para acceder a esta sección", "Aviso", JOptionPane.WARNING_MESSAGE);
            }
        } catch (Exception ex) {
            this.log.warn(" ++++ Excepcion capturada en PanelInicio.BotonBusMaqActionPerformed(): "
                    + ex.toString() + " ++++ ");
        }
    }

    private void BotonBusCliActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            // Index 21 guards client search.
            if ((Boolean) acceso.get(21)) {
                // This is the only handler that passes inicio to the new section panel's
                // constructor; every other section is built with no arguments.
                PanelBuscarCliente panelBuscarCliente = new PanelBuscarCliente(inicio);
                inicio.setSize(((this.getParent().getWidth()) - 10), ((this.getParent().getHeight()) - 10));
                inicio.setLocation(5, 5);
                inicio.setVisible(true);
                inicio.removeAll();
                inicio.add(panelBuscarCliente);
                inicio.validate();
                inicio.repaint();
            } else {
                JOptionPane.showMessageDialog(null, "Su cuenta de usuario no tiene permisos para acceder a esta sección", "Aviso", JOptionPane.WARNING_MESSAGE);
            }
        } catch (Exception ex) {
            this.log.warn(" ++++ Excepcion capturada en PanelInicio.BotonBusCliActionPerformed(): "
                    + ex.toString() + " ++++ ");
        }
    }

    private void BotonExcelActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            // Index 22 guards export.
            if ((Boolean) acceso.get(22)) {
                PanelExportarDatos panelExportar = new PanelExportarDatos();
                // Unlike most handlers, this one sizes inicio from its own current size rather
                // than from the parent's. For example, 1014 by 758 becomes 1004 by 748, and each
                // later click through this handler takes another 10 pixels off each dimension.
                inicio.setSize(((inicio.getWidth()) - 10), ((inicio.getHeight()) - 10));
                inicio.setLocation(5, 5);
                inicio.setVisible(true);
                inicio.removeAll();
                inicio.add(panelExportar);
                inicio.validate();
                inicio.repaint();
            } else {
                JOptionPane.showMessageDialog(null, "Su cuenta de usuario no tiene permisos para acceder a esta sección", "Aviso", JOptionPane.WARNING_MESSAGE);
            }
        } catch (Exception ex) {
            this.log.warn(" ++++ Excepcion capturada en PanelInicio.BotonExcelActionPerformed(): "
                    + ex.toString() + " ++++ ");
        }
    }

    private void BotonInformesActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            // Index 23 guards the reports section.
            if ((Boolean) acceso.get(23)) {
                panelInformes PanelInformes = new panelInformes();
                // Sized from inicio's own current dimensions, as in the export handler, so each
                // click reduces width and height by 10 pixels.
                inicio.setSize(((inicio.getWidth()) - 10), ((inicio.getHeight()) - 10));
                inicio.setLocation(5, 5);
                inicio.setVisible(true);
                inicio.removeAll();
                inicio.add(PanelInformes);
                inicio.validate();
                inicio.repaint();
            } else {
                JOptionPane.showMessageDialog(null, "Su cuenta de usuario no tiene permisos para acceder a esta sección", "Aviso", JOptionPane.WARNING_MESSAGE);
            }
        } catch (Exception ex) {
            this.log.warn(" ++++ Excepcion capturada en PanelInicio.BotonInformesActionPerformed(): "
                    + ex.toString() + " ++++ ");
        }
    }

    // Variables declaration
    private javax.swing.JButton BotonBusCli;
    /**
     * These component fields are assigned only in initComponents and stay null before it runs,
     * which is why the constructor calls it before changing any icon.
     */
    private javax.swing.JButton BotonBusMaq;
    private javax.swing.JButton BotonClientes;
    private javax.swing.JButton BotonConfiguracion;
    private javax.swing.JButton BotonCorrectivos;
    private javax.swing.JButton BotonDispositivos;
    private javax.swing.JButton BotonCalcEficiencia;
    private javax.swing.JButton BotonMantEficiencia;
    private javax.swing.JButton BotonExcel;
    private javax.swing.JButton BotonGraficas;
    private javax.swing.JButton BotonInformes;
    private javax.swing.JButton BotonInstalaciones;
    private javax.swing.JButton BotonPendientes;
    private javax.swing.JButton BotonPreventivos;
    private javax.swing.JButton BotonTecnicos;
    private javax.swing.JLabel LabelDeco;
    private javax.swing.JLabel LabelHueco;
    private javax.swing.JLabel LabelLogo;
    private javax.swing.JLabel LabelSpace;
    private javax.swing.JLabel LabelSpace2;
    private javax.swing.JPanel PanelBanner;
    private javax.swing.JPanel PanelBotones;
    private javax.swing.JPanel PanelDatos;
    private javax.swing.JPanel PanelEnergía;
    private javax.swing.JPanel PanelGestion;
    private javax.swing.JPanel PanelPlaning;
    // End of variables declaration
}
