/*
 * Main window opened for a user id: it builds a menu bar of module entries, hides each entry that
 * user lacks permission for, and shows one module panel at a time inside panelPrincipal. The
 * constructor calls initComponents first to create every menu, item and separator and lay out the
 * frame. It then reads a vector of Boolean permissions from ModuloBD.listadoModulos, hides items,
 * separators and whole menus from it, and finally shows PanelInicio. Each menu item's handler
 * builds a fresh panel, clears panelPrincipal and adds the new panel, so the selected module
 * replaces whatever was showing. The user id is kept in id_usuario_acceso so the Inicio entries
 * can rebuild PanelInicio for the same user later.
 */
package interfaz;

import basedatos.ModuloBD;

import interfaz.AparatosMedicion.PanelAparatosMedicion;
import interfaz.Localidad.PanelLocalidad;
import interfaz.Provincia.PanelProvincia;
import interfaz.buscarcliente.PanelBuscarCliente;
import interfaz.buscarmaquina.PanelBuscarMaquina;
import interfaz.clientes.PanelClientes;
import interfaz.configuracion.PanelConfiguracion;
import interfaz.correctivos.PanelCorrectivos;
import interfaz.eficiencia.PanelCalcEficiencia;
import interfaz.eficiencia.PanelGraficas;
import interfaz.eficiencia.PanelMantEficiencia;
import interfaz.empresainstaladora.PanelEmpresaInstaladora;
import interfaz.exportar.PanelExportarDatos;
import interfaz.informes.panelInformes;
import interfaz.instalaciones.PanelInstalaciones_nuevo;
import interfaz.maquinas.PanelMaquinas;
import interfaz.materiales.PanelMateriales;
import interfaz.planning.correctivospendientes.PanelCorrectivosPendientes;
import interfaz.planning.expirados.PanelContratosExpirados;
import interfaz.planning.instalaciones.PanelInstalacionesPendientes;
import interfaz.planning.mantenimientospendientes.PanelMantenimientosPendientes;
import interfaz.planning.tecnicos.PanelPlanTecnicos;
import interfaz.preventivos.PanelPreventivos;
import interfaz.protocolo.PanelProtocolos_nuevo;
import interfaz.tecnicos.PanelTecnicos;
import interfaz.usuarios.PanelUsuarios;

import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JSeparator;

import utilidades.constantes.constantes;
import utilidades.log.AmiCYFlog;

/**
 * Every module handler below uses the same swap sequence, so a new module needs three pieces: a
 * menu item created and wired in initComponents, a handler of that shape, and, if it is
 * permission-gated, a check against its vector index in the constructor.
 */
public class VInicio extends JFrame {

    /**
     * JFrame is Serializable, and a fixed id keeps serialized instances readable across changes to
     * the class that do not alter its serialized form.
     */
    private static final long serialVersionUID = 4853801891465735034L;
    /**
     * Shared by every catch block in the class: failures are logged as warnings and never
     * rethrown, either to the code creating the window or to the event thread running a handler.
     */
    private AmiCYFlog log = new AmiCYFlog();

    /** Creates new form VInicio */
    public VInicio(int idUsu) {
        // Outer guard for anything the two inner blocks do not catch, chiefly the final validate
        // and repaint; a failure here is only logged, and the caller still gets the constructed
        // frame.
        try
        {
            try {
                // Must run before anything else here: it creates every component that the
                // permission checks call setVisible on. Its pack() also gives panelPrincipal the
                // real size the start panel is measured from.
                initComponents();

                // Stored before the permission query so both Inicio handlers can rebuild the start
                // panel for this user. The field's initializer of 0 runs before this constructor
                // body even though it is declared below, so it does not overwrite this value.
                id_usuario_acceso = idUsu;


                // Permisos del usuario por modulo (true - false)
                ModuloBD mbd = new ModuloBD();
                // One Boolean per module, in the fixed order listed below. Every check casts and
                // unboxes its entry, so a vector shorter than 24 entries
                // (IndexOutOfBoundsException) or a null entry (NullPointerException) stops this
                // pass where it is. Control then goes to the catch below, and the hiding already
                // done remains in place.
                Vector<Object> v = mbd.listadoModulos(idUsu);
                // Scratch flag reused by every menu group below; each group assigns it in both
                // branches before reading it, so one group's result never carries into the next.
                boolean visiblePadre = false;

                ///v.get(0)   -   clientes
                ///v.get(1)   -   maquinas
                ///v.get(2)   -   instalaciones
                ///v.get(3)   -   tecnicos
                ///v.get(4)   -   material
                ///v.get(5)   -   usuarios
                ///v.get(6)   -   configuracion
                ///v.get(7)   -   aparatos de medicion
                ///v.get(8)   -   protocolos
                ///v.get(9)   -   empresa instaladora
                ///v.get(10)  -   mantenimiento - Correctivo
                ///v.get(11)  -   mantenimiento - Preventivo
                ///v.get(12)  -   planning - contratos expirados
                ///v.get(13)  -   planning - Plan de instalaciones
                ///v.get(14)  -   planning - Plan mantenimiento correctivo
                ///v.get(15)  -   planning - Plan mantenimiento preventivo
                ///v.get(16)  -   planning - Plan técnicos
                ///v.get(17)  -   eficienciaEnergetica - Informe grafico
                ///v.get(18)  -   eficienciaEnergetica - Informe calculo de eficiencia
                ///v.get(19)  -   eficienciaEnergetica - Informe mantenimiento de eficiencia
                ///v.get(20)  -   Buscar - Buscar maquina
                ///v.get(21)  -   Buscar - Buscar cliente
                ///v.get(22)  -   Exportar datos
                ///v.get(23)  -   Creación de informes

                //mantenimiento

                if ((Boolean) v.get(10) == false && (Boolean) v.get(11) == false)
                {
                    // Neither maintenance permission (indices 10 and 11): the whole menu is
                    // hidden. Its two items keep their default visibility, which does not matter
                    // because the menu that holds them is unreachable.
                    visiblePadre = false;
                }
                else        //Si tiene al menos uno lo ponemos a true, sino se queda en false
                {
                    // At least one of the two is allowed, so the menu shows and only the item
                    // without permission is hidden. Example: index 10 true and 11 false shows
                    // Mantenimientos with Correctivos as its only entry.
                    visiblePadre = true;
                    if ((Boolean) v.get(11) == false)
                    {
                        itemMantPreventivos.setVisible(false);
                    }
                    if ((Boolean) v.get(10) == false)
                    {
                        itemMantCorrectivos.setVisible(false);
                    }
                }
                // Items hidden just above stay hidden even though their parent menu is shown here.
                menuMantenimiento.setVisible(visiblePadre);

                //Gestion
                if ((Boolean) v.get(0) == false && (Boolean) v.get(1) == false && (Boolean) v.get(2) == false
                        && (Boolean) v.get(3) == false && (Boolean) v.get(4) == false && (Boolean) v.get(5) == false
                        && (Boolean) v.get(6) == false && (Boolean) v.get(7) == false && (Boolean) v.get(8) == false
                        && (Boolean) v.get(9) == false)
                {
                    // Gestión is hidden only when all ten indices 0 to 9 are false. Any single
                    // one, including users (5) or configuration (6), keeps the menu visible.
                    visiblePadre = false;
                }
                else        //Si tiene al menos uno lo ponemos a true, sino se queda en false
                {
                    visiblePadre = true;
                }
                menuGestion.setVisible(visiblePadre);
                // jSeparator0 sits between Localidades and Clientes and simply follows the menu,
                // so it shows whenever Gestión does, even when Provincias and Localidades are
                // hidden further down.
                jSeparator0.setVisible(visiblePadre);     //jSeparator0
                // Items are only ever hidden in this pass, never set visible, so the shown state
                // relies on JMenuItem starting out visible after initComponents.
                if ((Boolean) v.get(0) == false)
                {
                    itemClientes.setVisible(false);
                }
                if ((Boolean) v.get(1) == false)
                {
                    itemMaquinas.setVisible(false);

                }
                if ((Boolean) v.get(2) == false)
                {
                    itemInstalaciones.setVisible(false);

                }
                if ((Boolean) v.get(3) == false)
                {
                    itemTecnicos.setVisible(false);
                }
                if ((Boolean) v.get(4) == false)
                {
                    itemMateriales.setVisible(false);

                }
                if ((Boolean) v.get(9) == false)
                {
                    itemEmpInstaladora.setVisible(false);
                }

                // jSeparator1 closes the block of entity items (clients, machines, installations,
                // technicians, materials and installing companies, indices 0 to 4 and 9) and shows
                // when any of them is allowed.
                if ((Boolean) v.get(0) == false && (Boolean) v.get(1) == false && (Boolean) v.get(2) == false
                        && (Boolean) v.get(3) == false && (Boolean) v.get(4) == false && (Boolean) v.get(9) == false)
                {
                    visiblePadre = false;
                }
                else        //Si tiene al menos uno lo ponemos a true, sino se queda en false
                {
                    visiblePadre = true;
                }
                jSeparator1.setVisible(visiblePadre);     //jSeparator1

                // The next block covers protocols (8), measuring devices (7) and configuration
                // (6), which sit between jSeparator1 and jSeparator2 in the menu.
                if ((Boolean) v.get(8) == false)
                {
                    itemProtocolos.setVisible(false);
                }
                if ((Boolean) v.get(7) == false)
                {
                    itemAparatosMedicion.setVisible(false);
                }
                if ((Boolean) v.get(6) == false)
                {
                    itemConfiguracion.setVisible(false);
                }

                //jSeparator2   
                if ((Boolean) v.get(8) == false && (Boolean) v.get(7) == false && (Boolean) v.get(6) == false)
                {
                    visiblePadre = false;
                }
                else        //Si tiene al menos uno lo ponemos a true, sino se queda en false
                {
                    visiblePadre = true;
                }
                // jSeparator2 comes before Usuarios but depends only on indices 6 to 8. With only
                // index 5 allowed, Gestión shows jSeparator0 followed directly by Usuarios, and
                // jSeparator1 and jSeparator2 are both hidden.
                jSeparator2.setVisible(visiblePadre);
                if ((Boolean) v.get(5) == false)
                {
                    itemUsuarios.setVisible(false);
                }


                // Plan provincia y localidad
                if ((Boolean) v.get(0) == true || (Boolean) v.get(2) == true)
                {
                    // Provincias and Localidades have no index of their own and share the clients
                    // (0) and installations (2) permissions. Example: 0 false and 2 true shows
                    // both, together with Instalaciones, jSeparator0 and jSeparator1, while
                    // Clientes stays hidden.
                    visiblePadre = true;
                }
                else
                {
                    visiblePadre = false;
                }
                itemProvincia.setVisible(visiblePadre);
                itemLocalidad.setVisible(visiblePadre);



                //Gestion energetica
                if ((Boolean) v.get(17) == false && (Boolean) v.get(18) == false && (Boolean) v.get(19) == false)
                {
                    // Gestión Energética covers graphs (17), efficiency calculations (18) and
                    // efficiency maintenance (19); the menu is hidden only when all three are
                    // false.
                    visiblePadre = false;
                }
                else        //Si tiene al menos uno lo ponemos a true, sino se queda en false
                {
                    visiblePadre = true;
                }
                menuEnergia.setVisible(visiblePadre);
                // As in the other groups, items are hidden one by one after the parent decision,
                // so a visible menu lists only the allowed entries.
                if ((Boolean) v.get(17) == false)
                {
                    itemEnergiaGrafica.setVisible(false);
                }
                if ((Boolean) v.get(18) == false)
                {
                    itemEnergiaCalcEficiencia.setVisible(false);
                }
                if ((Boolean) v.get(19) == false)
                {
                    itemEnergiaMantEficiencia.setVisible(false);
                }


                // Planning depends on indices 12 to 16. Its items appear in a different order in
                // the menu: expired contracts (12), pending installations (13), preventive (15),
                // corrective (14), technicians (16). Match items by index, not by menu position.
                if ((Boolean) v.get(12) == false && (Boolean) v.get(13) == false && (Boolean) v.get(14) == false
                        && (Boolean) v.get(15) == false && (Boolean) v.get(16) == false)
                {
                    visiblePadre = false;
                }
                else        //Si tiene al menos uno lo ponemos a true, sino se queda en false
                {
                    visiblePadre = true;
                }
                menuPlanning.setVisible(visiblePadre);



                if ((Boolean) v.get(12) == false)
                {
                    itemExpirados.setVisible(false);
                }

                if ((Boolean) v.get(13) == false)
                {
                    itemPlanInstalaciones.setVisible(false);

                }
                // Planning's Preventivos is gated by index 15 and opens the pending-maintenance
                // panel. It is a separate entry from the Mantenimientos menu's Preventivos, which
                // index 11 guards.
                if ((Boolean) v.get(15) == false)
                {
                    itemPreventivos.setVisible(false);

                }
                // Likewise Planning's Correctivos uses index 14, not the index 10 that guards the
                // Mantenimientos entry of the same name.
                if ((Boolean) v.get(14) == false)
                {
                    itemCorrectivos.setVisible(false);
                }
                if ((Boolean) v.get(16) == false)
                {
                    itemPlanTecnicos.setVisible(false);
                }

                // menu buscar
                if ((Boolean) v.get(20) == false && (Boolean) v.get(21) == false)
                {
                    // Buscar holds machine search (20) and client search (21) and is hidden only
                    // when both are false.
                    visiblePadre = false;
                }
                else        //Si tiene al menos uno lo ponemos a true, sino se queda en false
                {
                    visiblePadre = true;
                }
                menuBuscar.setVisible(visiblePadre);
                if ((Boolean) v.get(20) == false)
                {
                    itemBuscarMaquina.setVisible(false);
                }
                if ((Boolean) v.get(21) == false)
                {
                    itemBuscarCliente.setVisible(false);
                }

                //modulo exportar
                if ((Boolean) v.get(22) == false)
                {
                    // Exportar and Informes each hold a single item, so one index (22 and 23
                    // respectively) decides both the menu and its item.
                    menuExportar.setVisible(false);
                    itemExportar.setVisible(false);
                }

                //modulo informes
                if ((Boolean) v.get(23) == false)
                {
                    menuInforme.setVisible(false);
                    itemInforme.setVisible(false);
                }


            } //try
            catch (Exception pri)
            {
                // Any exception ends the permission pass here. Every module menu is then hidden,
                // so no module stays reachable without its permission.
                log.warn(" ++++ Excepcion capturada en VInicio.VInicio(idUsu) al principio ++++ ");
                // menuInicio is not in this list, so Volver al inicio and Salir remain usable
                // after a failure.
                for (JMenu m : new JMenu[] {menuMantenimiento, menuGestion, menuEnergia, menuPlanning,
                        menuBuscar, menuExportar, menuInforme})
                {
                    // A menu can still be null if initComponents failed before creating it,
                    // because that method logs its own exceptions instead of rethrowing them.
                    if (m != null)
                    {
                        m.setVisible(false);
                    }
                }
            }//catch(primer segmento)


            // Second stage, run even when the permission pass failed: it puts the start panel for
            // this user into panelPrincipal.
            try
            {

                // PanelInicio is given the host panel and the user id, while most module panels
                // are constructed with no arguments.
                PanelInicio panelInicio = new PanelInicio(panelPrincipal, idUsu);
                // Example: with panelPrincipal at 835 by 548, its preferred size in the layout,
                // this gives 825 by 538 at (5,5), a 5-pixel margin on every side. When the frame
                // is validated, panelPrincipal's one-cell GridLayout resizes the child to fill the
                // panel.
                panelInicio.setSize(panelPrincipal.getWidth() - 10, panelPrincipal.getHeight() - 10);
                panelInicio.setLocation(5, 5);
                panelInicio.setVisible(true);
                // The panel is cleared before adding because a GridLayout(1,1) given a second
                // component splits the space into two columns instead of replacing the first.
                panelPrincipal.removeAll();
                panelPrincipal.add(panelInicio);

            } //try(segundo segmento de try)
            catch (Exception sec)
            {
                // Only logged. initComponents adds nothing to panelPrincipal, so if PanelInicio
                // cannot be built the window opens with an empty panelPrincipal.
                log.warn(" ++++ Excepcion capturada en VInicio.VInicio(idUsu) al principio ++++ ");
            } //catch(segundo segmento)

            // Re-lays out the frame so the new child is sized by the grid, then repaints so it
            // appears.
            this.validate();
            this.repaint();
        }
        catch (Exception ex)
        {
            log.warn(" ++++ Excepcion capturada en VInicio.VInicio(idUsu) ---- El constructor:  " + ex.toString() + " ++++ ");
        }
    } //constructor
    /**
     * Public and mutable; set once by the constructor and, within this class, read only by the two
     * Inicio handlers.
     */
    public int id_usuario_acceso = 0;

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {

        // Builds the whole frame in four steps: create every component, wire each menu item to its
        // handler, attach the menus to the bar in display order, then lay out and pack. An
        // exception is logged and leaves any component not yet created as null, which the
        // constructor's catch handles with its null check.
        try
        {

            // Every component is created up front so the wiring and assembly below can refer to
            // any of them regardless of the order in which they are added.
            panelPrincipal = new JPanel();
            barraMenu = new JMenuBar();
            menuInicio = new JMenu();
            itemInicio = new JMenuItem();
            jSeparator3 = new JSeparator();
            itemSalir = new JMenuItem();
            menuMantenimiento = new JMenu();
            itemMantPreventivos = new JMenuItem();
            itemMantCorrectivos = new JMenuItem();
            menuGestion = new JMenu();
            itemProvincia = new JMenuItem();
            itemLocalidad = new JMenuItem();
            jSeparator0 = new JSeparator();
            itemClientes = new JMenuItem();
            itemTecnicos = new JMenuItem();
            itemInstalaciones = new JMenuItem();
            itemMaquinas = new JMenuItem();
            itemMateriales = new JMenuItem();
            itemEmpInstaladora = new JMenuItem();
            jSeparator1 = new JSeparator();
            itemProtocolos = new JMenuItem();
            itemAparatosMedicion = new JMenuItem();
            itemConfiguracion = new JMenuItem();
            jSeparator2 = new JSeparator();
            itemUsuarios = new JMenuItem();
            menuEnergia = new JMenu();
            itemEnergiaGrafica = new JMenuItem();
            itemEnergiaCalcEficiencia = new JMenuItem();
            itemEnergiaMantEficiencia = new JMenuItem();
            menuPlanning = new JMenu();
            itemExpirados = new JMenuItem();
            itemPlanInstalaciones = new JMenuItem();
            itemPreventivos = new JMenuItem();
            itemCorrectivos = new JMenuItem();
            itemPlanTecnicos = new JMenuItem();
            menuBuscar = new JMenu();
            itemBuscarMaquina = new JMenuItem();
            itemBuscarCliente = new JMenuItem();
            menuExportar = new JMenu();
            itemExportar = new JMenuItem();
            menuInforme = new JMenu();
            itemInforme = new JMenuItem();

            // Closing the window ends the application, the same result as choosing Salir.
            setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
            setTitle("Amicyf - Mantenimiento de instalaciones de climatización y eficiencia energética");

            // A one-cell grid makes whichever single panel is added fill panelPrincipal. The
            // handlers rely on this by always removing the previous child first.
            panelPrincipal.setLayout(new java.awt.GridLayout(1, 1));

            menuInicio.setText("Inicio");
            menuInicio.addActionListener(new java.awt.event.ActionListener() {

                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    menuInicioActionPerformed(evt);
                }
            });

            itemInicio.setText("Volver al inicio");
            // Volver al inicio and the Inicio menu's own listener run identical code, each
            // building a new PanelInicio for id_usuario_acceso.
            itemInicio.addActionListener(new java.awt.event.ActionListener() {

                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    itemInicioActionPerformed(evt);
                }
            });
            menuInicio.add(itemInicio);
            // jSeparator3 is never touched by the permission pass, so Salir always appears below
            // it.
            menuInicio.add(jSeparator3);

            itemSalir.setText("Salir");
            itemSalir.addActionListener(new java.awt.event.ActionListener() {

                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    itemSalirActionPerformed(evt);
                }
            });
            menuInicio.add(itemSalir);

            // Menus are added to the bar in display order: Inicio, Gestión, Mantenimientos,
            // Gestión Energética, Planning, Buscar, Exportar, Informes.
            barraMenu.add(menuInicio);

            // Gestión entries are added in this order: Provincias, Localidades, jSeparator0, the
            // entity items, jSeparator1, Protocolos to Configuración, jSeparator2, Usuarios. The
            // constructor's separator rules assume this layout.
            menuGestion.setText("Gestión");

            itemProvincia.setText("Provincias");
            itemProvincia.addActionListener(new java.awt.event.ActionListener() {

                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    itemProvinciaActionPerformed(evt);
                }
            });
            menuGestion.add(itemProvincia);

            itemLocalidad.setText("Localidades");
            itemLocalidad.addActionListener(new java.awt.event.ActionListener() {

                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    itemLocalidadActionPerformed(evt);
                }
            });
            menuGestion.add(itemLocalidad);
            menuGestion.add(jSeparator0);

            itemClientes.setText("Clientes");
            itemClientes.addActionListener(new java.awt.event.ActionListener() {

                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    itemClientesActionPerformed(evt);
                }
            });
            menuGestion.add(itemClientes);

            itemTecnicos.setText("Técnicos");
            itemTecnicos.addActionListener(new java.awt.event.ActionListener() {

                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    itemTecnicosActionPerformed(evt);
                }
            });
            menuGestion.add(itemTecnicos);

            itemInstalaciones.setText("Instalaciones");
            itemInstalaciones.addActionListener(new java.awt.event.ActionListener() {

                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    itemInstalacionesActionPerformed(evt);
                }
            });
            menuGestion.add(itemInstalaciones);

            itemMaquinas.setText("Maquinas");
            itemMaquinas.addActionListener(new java.awt.event.ActionListener() {

                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    itemMaquinasActionPerformed(evt);
                }
            });
            menuGestion.add(itemMaquinas);

            itemMateriales.setText("Materiales");
            itemMateriales.addActionListener(new java.awt.event.ActionListener() {

                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    itemMaterialesActionPerformed(evt);
                }
            });
            menuGestion.add(itemMateriales);

            itemEmpInstaladora.setText("Empresas Instaladoras");
            itemEmpInstaladora.addActionListener(new java.awt.event.ActionListener() {

                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    itemEmpInstaladoraActionPerformed(evt);
                }
            });
            menuGestion.add(itemEmpInstaladora);
            menuGestion.add(jSeparator1);

            itemProtocolos.setText("Protocolos");
            itemProtocolos.addActionListener(new java.awt.event.ActionListener() {

                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    itemProtocolosActionPerformed(evt);
                }
            });
            menuGestion.add(itemProtocolos);

            itemAparatosMedicion.setText("Dispositivos de Medición");
            itemAparatosMedicion.addActionListener(new java.awt.event.ActionListener() {

                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    itemAparatosMedicionActionPerformed(evt);
                }
            });
            menuGestion.add(itemAparatosMedicion);

            itemConfiguracion.setText("Configuración");
            itemConfiguracion.addActionListener(new java.awt.event.ActionListener() {

                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    itemConfiguracionActionPerformed(evt);
                }
            });
            menuGestion.add(itemConfiguracion);
            menuGestion.add(jSeparator2);

            itemUsuarios.setText("Usuarios");
            itemUsuarios.addActionListener(new java.awt.event.ActionListener() {

                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    itemUsuariosActionPerformed(evt);
                }
            });
            menuGestion.add(itemUsuarios);

            barraMenu.add(menuGestion);

            menuMantenimiento.setText("Mantenimientos");
            itemMantPreventivos.setText("Preventivos");
            itemMantPreventivos.addActionListener(new java.awt.event.ActionListener() {

                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    itemMantPreventivosActionPerformed(evt);
                }
            });
            menuMantenimiento.add(itemMantPreventivos);

            itemMantCorrectivos.setText("Correctivos");
            itemMantCorrectivos.addActionListener(new java.awt.event.ActionListener() {

                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    itemMantCorrectivosActionPerformed(evt);
                }
            });
            menuMantenimiento.add(itemMantCorrectivos);

            barraMenu.add(menuMantenimiento);

            menuPlanning.setText("Planning");

            itemExpirados.setText("Contratos Expirados");
            itemExpirados.addActionListener(new java.awt.event.ActionListener() {

                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    itemExpiradosActionPerformed(evt);
                }
            });
            menuPlanning.add(itemExpirados);

            // This Planning entry is gated by permission index 13 and opens
            // PanelInstalacionesPendientes.
            itemPlanInstalaciones.setText("Mantenimientos Pendientes");
            itemPlanInstalaciones.addActionListener(new java.awt.event.ActionListener() {

                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    itemPlanInstalacionesActionPerformed(evt);
                }
            });
            menuPlanning.add(itemPlanInstalaciones);

            // Planning's Preventivos opens PanelMantenimientosPendientes; the Mantenimientos entry
            // with the same text opens PanelPreventivos instead.
            itemPreventivos.setText("Preventivos");
            itemPreventivos.addActionListener(new java.awt.event.ActionListener() {

                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    itemPreventivosActionPerformed(evt);
                }
            });
            menuPlanning.add(itemPreventivos);

            itemCorrectivos.setText("Correctivos");
            itemCorrectivos.addActionListener(new java.awt.event.ActionListener() {

                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    itemCorrectivosActionPerformed(evt);
                }
            });
            menuPlanning.add(itemCorrectivos);

            // Gestión Energética is built while Planning is still incomplete. Planning's last
            // item, Tecnicos, is appended afterwards, and the Planning menu reaches the bar only
            // once all five items are in.
            menuEnergia.setText("Gestión Energética");

            itemEnergiaGrafica.setText("Gráficas");
            itemEnergiaGrafica.addActionListener(new java.awt.event.ActionListener() {

                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    itemEnergiaGraficaActionPerformed(evt);
                }
            });
            menuEnergia.add(itemEnergiaGrafica);

            itemEnergiaCalcEficiencia.setText("Cálculos de eficiencia");
            itemEnergiaCalcEficiencia.addActionListener(new java.awt.event.ActionListener() {

                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    itemEnergiaCalcEficienciaActionPerformed(evt);
                }
            });
            menuEnergia.add(itemEnergiaCalcEficiencia);

            barraMenu.add(menuEnergia);

            itemEnergiaMantEficiencia.setText("Mantenimientos - eficiencia");
            itemEnergiaMantEficiencia.addActionListener(new java.awt.event.ActionListener() {

                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    itemEnergiaMantEficienciaActionPerformed(evt);
                }
            });
            menuEnergia.add(itemEnergiaMantEficiencia);

            // Adding a component that is already in the bar first removes it. Gestión Energética
            // therefore appears once, and because nothing was added in between it keeps the same
            // position.
            barraMenu.add(menuEnergia);

            itemPlanTecnicos.setText("Tecnicos");
            itemPlanTecnicos.addActionListener(new java.awt.event.ActionListener() {

                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    itemPlanTecnicosActionPerformed(evt);
                }
            });
            menuPlanning.add(itemPlanTecnicos);

            barraMenu.add(menuPlanning);

            menuBuscar.setText("Buscar");

            itemBuscarMaquina.setText("Buscar Máquina");
            itemBuscarMaquina.addActionListener(new java.awt.event.ActionListener() {

                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    itemBuscarMaquinaActionPerformed(evt);
                }
            });
            menuBuscar.add(itemBuscarMaquina);

            itemBuscarCliente.setText("Buscar Cliente");
            itemBuscarCliente.addActionListener(new java.awt.event.ActionListener() {

                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    itemBuscarClienteActionPerformed(evt);
                }
            });
            menuBuscar.add(itemBuscarCliente);

            barraMenu.add(menuBuscar);

            menuExportar.setText("Exportar");

            itemExportar.setText("Exportar Datos");
            itemExportar.addActionListener(new java.awt.event.ActionListener() {

                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    itemExportarActionPerformed(evt);
                }
            });
            menuExportar.add(itemExportar);

            barraMenu.add(menuExportar);

            menuInforme.setText("Informes");

            itemInforme.setText("Generar Informe");
            itemInforme.addActionListener(new java.awt.event.ActionListener() {

                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    itemInformeActionPerformed(evt);
                }
            });
            menuInforme.add(itemInforme);

            barraMenu.add(menuInforme);

            // Installs the finished bar on the frame before pack, so the bar's height is counted
            // in the frame size.
            setJMenuBar(barraMenu);



            setBackground(constantes.FONDO_PRINCIPAL);

            // GroupLayout from the org.jdesktop.layout library. On each axis panelPrincipal sits
            // between container gaps, prefers 835 by 548 and may grow up to Short.MAX_VALUE, so it
            // stretches when the window is resized.
            org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(getContentPane());



            getContentPane().setLayout(layout);

            layout.setHorizontalGroup(
                    layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(layout.createSequentialGroup().addContainerGap().add(panelPrincipal, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 835, Short.MAX_VALUE).addContainerGap()));
            layout.setVerticalGroup(
                    layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(layout.createSequentialGroup().addContainerGap().add(panelPrincipal, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 548, Short.MAX_VALUE).addContainerGap()));

            // Sizes the frame to its preferred size, which also gives panelPrincipal real
            // dimensions. The constructor and every handler derive the child size from getWidth
            // and getHeight, and these are 0 before any layout.
            pack();
        }//try
        catch (Exception ex)
        {
            log.warn(" ++++ Excepcion capturada en VInicio.initComponents():  " + ex.toString() + " ++++ ");
        }
    }

    /**
     * Exportar module, index 22. Like every handler here, it builds the panel, sizes it with a
     * 5-pixel inset, clears panelPrincipal, adds the panel, then validates and repaints the frame.
     * If the panel's constructor throws, the catch runs before removeAll and the previous module
     * stays on screen.
     */
    private void itemExportarActionPerformed(java.awt.event.ActionEvent evt) {
        try
        {
            PanelExportarDatos pt = new PanelExportarDatos();

            pt.setSize(panelPrincipal.getWidth() - 10, panelPrincipal.getHeight() - 10);
            pt.setLocation(5, 5);
            pt.setVisible(true);
            panelPrincipal.removeAll();
            panelPrincipal.add(pt);
            this.validate();
            this.repaint();

        }//try
        catch (Exception ex)
        {
            log.warn(" ++++ Excepcion capturada en VInicio.itemExportarActionPerformed():  " + ex.toString() + " ++++ ");
        }
    }

    /**
     * Materials module, shown under Gestión when index 4 is allowed.
     */
    private void itemMaterialesActionPerformed(java.awt.event.ActionEvent evt) {
        try
        {
            PanelMateriales pt = new PanelMateriales();

            pt.setSize(panelPrincipal.getWidth() - 10, panelPrincipal.getHeight() - 10);
            pt.setLocation(5, 5);
            pt.setVisible(true);
            panelPrincipal.removeAll();
            panelPrincipal.add(pt);
            this.validate();
            this.repaint();

        }//try
        catch (Exception ex)
        {
            log.warn(" ++++ Excepcion capturada en VInicio.itemMaterialesActionPerformed():  " + ex.toString() + " ++++ ");
        }
    }

    /**
     * Installing-companies module, gated by index 9; same swap sequence as the other handlers.
     */
    private void itemEmpInstaladoraActionPerformed(java.awt.event.ActionEvent evt) {
        try
        {
            PanelEmpresaInstaladora pei = new PanelEmpresaInstaladora();

            pei.setSize(panelPrincipal.getWidth() - 10, panelPrincipal.getHeight() - 10);
            pei.setLocation(5, 5);
            pei.setVisible(true);
            panelPrincipal.removeAll();
            panelPrincipal.add(pei);
            this.validate();
            this.repaint();

        }//try
        catch (Exception ex)
        {
            log.warn(" ++++ Excepcion capturada en VInicio.itemMaterialesActionPerformed():  " + ex.toString() + " ++++ ");
        }
    }

    /**
     * Protocols module, gated by index 8.
     */
    private void itemProtocolosActionPerformed(java.awt.event.ActionEvent evt) {
        try
        {
            PanelProtocolos_nuevo pu = new PanelProtocolos_nuevo();

            pu.setSize(panelPrincipal.getWidth() - 10, panelPrincipal.getHeight() - 10);
            pu.setLocation(5, 5);
            pu.setVisible(true);
            panelPrincipal.removeAll();
            panelPrincipal.add(pu);
            this.validate();
            this.repaint();

        }//try
        catch (Exception ex)
        {
            log.warn(" ++++ Excepcion capturada en VInicio.itemProtocolosActionPerformed():  " + ex.toString() + " ++++ ");
        }
    }

    /**
     * Measuring-devices module, gated by index 7.
     */
    private void itemAparatosMedicionActionPerformed(java.awt.event.ActionEvent evt) {
        try
        {
            PanelAparatosMedicion pam = new PanelAparatosMedicion();

            pam.setSize(panelPrincipal.getWidth() - 10, panelPrincipal.getHeight() - 10);
            pam.setLocation(5, 5);
            pam.setVisible(true);
            panelPrincipal.removeAll();
            panelPrincipal.add(pam);
            this.validate();
            this.repaint();

        }//try
        catch (Exception ex)
        {
            log.warn(" ++++ Excepcion capturada en VInicio.itemAparatosMedicionActionPerformed():  " + ex.toString() + " ++++ ");
        }
    }

    /**
     * User administration module, gated by index 5.
     */
    private void itemUsuariosActionPerformed(java.awt.event.ActionEvent evt) {
        try
        {
            PanelUsuarios pu = new PanelUsuarios();

            pu.setSize(panelPrincipal.getWidth() - 10, panelPrincipal.getHeight() - 10);
            pu.setLocation(5, 5);
            pu.setVisible(true);
            panelPrincipal.removeAll();
            panelPrincipal.add(pu);
            this.validate();
            this.repaint();

        }//try
        catch (Exception ex)
        {
            log.warn(" ++++ Excepcion capturada en VInicio.itemUsuariosActionPerformed():  " + ex.toString() + " ++++ ");
        }
    }

    /**
     * Machine search under Buscar, gated by index 20; the panel is built with no arguments.
     */
    private void itemBuscarMaquinaActionPerformed(java.awt.event.ActionEvent evt) {
        try
        {
            PanelBuscarMaquina pb = new PanelBuscarMaquina();

            pb.setSize(panelPrincipal.getWidth() - 10, panelPrincipal.getHeight() - 10);
            pb.setLocation(5, 5);
            pb.setVisible(true);
            panelPrincipal.removeAll();
            panelPrincipal.add(pb);
            this.validate();
            this.repaint();

        }//try
        catch (Exception ex)
        {
            log.warn(" ++++ Excepcion capturada en VInicio.itemBuscarMaquinaActionPerformed(): " + ex.toString() + " ++++ ");
        }
    }

    /**
     * Client search, gated by index 21. Like PanelInicio it is constructed with panelPrincipal,
     * while machine search takes no arguments.
     */
    private void itemBuscarClienteActionPerformed(java.awt.event.ActionEvent evt) {
        try
        {
            PanelBuscarCliente panelBuscarCliente = new PanelBuscarCliente(this.panelPrincipal);

            panelBuscarCliente.setSize(panelPrincipal.getWidth() - 10, panelPrincipal.getHeight() - 10);
            panelBuscarCliente.setLocation(5, 5);
            panelBuscarCliente.setVisible(true);
            panelPrincipal.removeAll();
            panelPrincipal.add(panelBuscarCliente);
            this.validate();
            this.repaint();

        }//try
        catch (Exception ex)
        {
            log.warn(" ++++ Excepcion capturada en VInicio.itemBuscarClienteActionPerformed(): " + ex.toString() + " ++++ ");
        }
    }

    /**
     * Technicians module under Gestión, gated by index 3, separate from Planning's Tecnicos entry.
     */
    private void itemTecnicosActionPerformed(java.awt.event.ActionEvent evt) {
        try
        {
            PanelTecnicos pt = new PanelTecnicos();

            pt.setSize(panelPrincipal.getWidth() - 10, panelPrincipal.getHeight() - 10);
            pt.setLocation(5, 5);
            pt.setVisible(true);
            panelPrincipal.removeAll();
            panelPrincipal.add(pt);
            this.validate();
            this.repaint();

        }//try
        catch (Exception ex)
        {
            log.warn(" ++++ Excepcion capturada en VInicio.itemTecnicosActionPerformed(): " + ex.toString() + " ++++ ");
        }
    }

    /**
     * Efficiency graphs under Gestión Energética, gated by index 17.
     */
    private void itemEnergiaGraficaActionPerformed(java.awt.event.ActionEvent evt) {
        try
        {
            PanelGraficas pg = new PanelGraficas();

            pg.setSize(panelPrincipal.getWidth() - 10, panelPrincipal.getHeight() - 10);
            pg.setLocation(5, 5);
            pg.setVisible(true);
            panelPrincipal.removeAll();
            panelPrincipal.add(pg);
            this.validate();
            this.repaint();

        }//try
        catch (Exception ex)
        {
            log.warn(" ++++ Excepcion capturada en VInicio.itemEnergiaGraficaActionPerformed(): " + ex.toString() + " ++++ ");
        }
    }

    /**
     * Efficiency calculations, gated by index 18.
     */
    private void itemEnergiaCalcEficienciaActionPerformed(java.awt.event.ActionEvent evt) {
        try
        {
            PanelCalcEficiencia pce = new PanelCalcEficiencia();

            pce.setSize(panelPrincipal.getWidth() - 10, panelPrincipal.getHeight() - 10);
            pce.setLocation(5, 5);
            pce.setVisible(true);
            panelPrincipal.removeAll();
            panelPrincipal.add(pce);
            this.validate();
            this.repaint();

        }//try
        catch (Exception ex)
        {
            log.warn(" ++++ Excepcion capturada en VInicio.itemEnergiaCalcEficienciaActionPerformed(): " + ex.toString() + " ++++ ");
        }
    }

    /**
     * Efficiency maintenance, gated by index 19.
     */
    private void itemEnergiaMantEficienciaActionPerformed(java.awt.event.ActionEvent evt) {
        try
        {
            PanelMantEficiencia pme = new PanelMantEficiencia();

            pme.setSize(panelPrincipal.getWidth() - 10, panelPrincipal.getHeight() - 10);
            pme.setLocation(5, 5);
            pme.setVisible(true);
            panelPrincipal.removeAll();
            panelPrincipal.add(pme);
            this.validate();
            this.repaint();

        }//try
        catch (Exception ex)
        {
            log.warn(" ++++ Excepcion capturada en VInicio.itemEnergiaMantEficienciaActionPerformed(): " + ex.toString() + " ++++ ");
        }
    }

    /**
     * Mantenimientos > Preventivos, gated by index 11; opens PanelPreventivos.
     */
    private void itemMantPreventivosActionPerformed(java.awt.event.ActionEvent evt) {
        try
        {
            PanelPreventivos ppre = new PanelPreventivos();

            ppre.setSize(panelPrincipal.getWidth() - 10, panelPrincipal.getHeight() - 10);
            ppre.setLocation(5, 5);
            ppre.setVisible(true);
            panelPrincipal.removeAll();
            panelPrincipal.add(ppre);
            this.validate();
            this.repaint();

        }//try
        catch (Exception ex)
        {
            log.warn(" ++++ Excepcion capturada en VInicio.itemProvinciaActionPerformed(): " + ex.toString() + " ++++ ");
        }
    }

    /**
     * Mantenimientos > Correctivos, gated by index 10; opens PanelCorrectivos, not the
     * pending-corrective panel used by Planning.
     */
    private void itemMantCorrectivosActionPerformed(java.awt.event.ActionEvent evt) {
        try
        {
            PanelCorrectivos pc = new PanelCorrectivos();

            pc.setSize(panelPrincipal.getWidth() - 10, panelPrincipal.getHeight() - 10);
            pc.setLocation(5, 5);
            pc.setVisible(true);
            panelPrincipal.removeAll();
            panelPrincipal.add(pc);
            this.validate();
            this.repaint();

        }//try
        catch (Exception ex)
        {
            log.warn(" ++++ Excepcion capturada en VInicio.itemCorrectivosActionPerformed(): " + ex.toString() + " ++++ ");
        }
    }

    /**
     * Provincias, visible when index 0 or index 2 is allowed.
     */
    private void itemProvinciaActionPerformed(java.awt.event.ActionEvent evt) {
        try
        {
            PanelProvincia pp = new PanelProvincia();

            pp.setSize(panelPrincipal.getWidth() - 10, panelPrincipal.getHeight() - 10);
            pp.setLocation(5, 5);
            pp.setVisible(true);
            panelPrincipal.removeAll();
            panelPrincipal.add(pp);
            this.validate();
            this.repaint();

        }//try
        catch (Exception ex)
        {
            log.warn(" ++++ Excepcion capturada en VInicio.itemProvinciaActionPerformed(): " + ex.toString() + " ++++ ");
        }
    }

    /**
     * Localidades, shown under the same rule as Provincias.
     */
    private void itemLocalidadActionPerformed(java.awt.event.ActionEvent evt) {
        try
        {
            PanelLocalidad pl = new PanelLocalidad();

            pl.setSize(panelPrincipal.getWidth() - 10, panelPrincipal.getHeight() - 10);
            pl.setLocation(5, 5);
            pl.setVisible(true);
            panelPrincipal.removeAll();
            panelPrincipal.add(pl);
            this.validate();
            this.repaint();

        }//try
        catch (Exception ex)
        {
            log.warn(" ++++ Excepcion capturada en VInicio.itemLocalidadActionPerformed(): " + ex.toString() + " ++++ ");
        }
    }

    /**
     * Planning > Correctivos, gated by index 14; opens PanelCorrectivosPendientes.
     */
    private void itemCorrectivosActionPerformed(java.awt.event.ActionEvent evt) {
        try
        {
            PanelCorrectivosPendientes pc = new PanelCorrectivosPendientes();

            pc.setSize(panelPrincipal.getWidth() - 10, panelPrincipal.getHeight() - 10);
            pc.setLocation(5, 5);
            pc.setVisible(true);
            panelPrincipal.removeAll();
            panelPrincipal.add(pc);
            this.validate();
            this.repaint();

        }//try
        catch (Exception ex)
        {
            log.warn(" ++++ Excepcion capturada en VInicio.itemCorrectivosActionPerformed(): " + ex.toString() + " ++++ ");
        }
    }

    /**
     * Planning > Tecnicos, gated by index 16.
     */
    private void itemPlanTecnicosActionPerformed(java.awt.event.ActionEvent evt) {
        try
        {
            PanelPlanTecnicos panelPlanTecnicos = new PanelPlanTecnicos();
            panelPlanTecnicos.setSize(panelPrincipal.getWidth() - 10, panelPrincipal.getHeight() - 10);
            panelPlanTecnicos.setLocation(5, 5);
            panelPlanTecnicos.setVisible(true);
            panelPrincipal.removeAll();
            panelPrincipal.add(panelPlanTecnicos);
            this.validate();
            this.repaint();

        }//try
        catch (Exception ex)
        {
            log.warn(" ++++ Excepcion capturada en VInicio.itemPlanTecnicosActionPerformed(): " + ex.toString() + " ++++ ");
        }
    }

    /**
     * Planning entry gated by index 13; writes an info line to the log before building its panel.
     */
    private void itemPlanInstalacionesActionPerformed(java.awt.event.ActionEvent evt) {
        try
        {
            log.info(" Plan Instalaciones ");
            PanelInstalacionesPendientes pip = new PanelInstalacionesPendientes();
            pip.setSize(panelPrincipal.getWidth() - 10, panelPrincipal.getHeight() - 10);
            pip.setLocation(5, 5);
            pip.setVisible(true);
            panelPrincipal.removeAll();
            panelPrincipal.add(pip);
            this.validate();
            this.repaint();

        }//try
        catch (Exception ex)
        {
            log.warn(" ++++ Excepcion capturada en VInicio.itemPreventivosActionPerformed(): " + ex.toString() + " ++++ ");
        }
    }

    /**
     * Planning > Preventivos, gated by index 15; opens PanelMantenimientosPendientes.
     */
    private void itemPreventivosActionPerformed(java.awt.event.ActionEvent evt) {
        try
        {
            log.info(" algo ");
            PanelMantenimientosPendientes pc = new PanelMantenimientosPendientes();

            pc.setSize(panelPrincipal.getWidth() - 10, panelPrincipal.getHeight() - 10);
            pc.setLocation(5, 5);
            pc.setVisible(true);
            panelPrincipal.removeAll();
            panelPrincipal.add(pc);
            this.validate();
            this.repaint();

        }//try
        catch (Exception ex)
        {
            log.warn(" ++++ Excepcion capturada en VInicio.itemPreventivosActionPerformed(): " + ex.toString() + " ++++ ");
        }
    }

    /**
     * Planning > Contratos Expirados, gated by index 12.
     */
    private void itemExpiradosActionPerformed(java.awt.event.ActionEvent evt) {
        try
        {
            PanelContratosExpirados pc = new PanelContratosExpirados();

            pc.setSize(panelPrincipal.getWidth() - 10, panelPrincipal.getHeight() - 10);
            pc.setLocation(5, 5);
            pc.setVisible(true);
            panelPrincipal.removeAll();
            panelPrincipal.add(pc);
            this.validate();
            this.repaint();

        }//try
        catch (Exception ex)
        {
            log.warn(" ++++ Excepcion capturada en VInicio.itemExpiradosActionPerformed(): " + ex.toString() + " ++++ ");
        }
    }

    /**
     * Stops the JVM with status 0 right away; open panels are not closed first, and only
     * registered shutdown hooks run. The catch would see only a SecurityException raised by an
     * installed security manager.
     */
    private void itemSalirActionPerformed(java.awt.event.ActionEvent evt) {
        try
        {
            System.exit(0);
        }//try
        catch (Exception ex)
        {
            log.warn(" ++++ Excepcion capturada en VInicio.itemSalirActionPerformed(): " + ex.toString() + " ++++ ");
        }
    }

    /**
     * Configuration module, gated by index 6.
     */
    private void itemConfiguracionActionPerformed(java.awt.event.ActionEvent evt) {
        try
        {
            PanelConfiguracion pc = new PanelConfiguracion();

            pc.setSize(panelPrincipal.getWidth() - 10, panelPrincipal.getHeight() - 10);
            pc.setLocation(5, 5);
            pc.setVisible(true);
            panelPrincipal.removeAll();
            panelPrincipal.add(pc);
            this.validate();
            this.repaint();

        }//try
        catch (Exception ex)
        {
            log.warn(" ++++ Excepcion capturada en VInicio.itemConfiguracionActionPerformed(): " + ex.toString() + " ++++ ");
        }
    }

    /**
     * Installations module, gated by index 2; this permission also controls Provincias and
     * Localidades.
     */
    private void itemInstalacionesActionPerformed(java.awt.event.ActionEvent evt) {
        try
        {
            PanelInstalaciones_nuevo pi = new PanelInstalaciones_nuevo();

            pi.setSize(panelPrincipal.getWidth() - 10, panelPrincipal.getHeight() - 10);
            pi.setLocation(5, 5);
            pi.setVisible(true);
            panelPrincipal.removeAll();
            panelPrincipal.add(pi);
            this.validate();
            this.repaint();

        }//try
        catch (Exception ex)
        {
            log.warn(" ++++ Excepcion capturada en VInicio.itemInstalacionesActionPerformed(): " + ex.toString() + " ++++ ");
        }
    }

    /**
     * Machines module, gated by index 1.
     */
    private void itemMaquinasActionPerformed(java.awt.event.ActionEvent evt) {
        try
        {
            PanelMaquinas pm = new PanelMaquinas();

            pm.setSize(panelPrincipal.getWidth() - 10, panelPrincipal.getHeight() - 10);
            pm.setLocation(5, 5);
            pm.setVisible(true);
            panelPrincipal.removeAll();
            panelPrincipal.add(pm);
            this.validate();
            this.repaint();

        }//try
        catch (Exception ex)
        {
            log.warn(" ++++ Excepcion capturada en VInicio.itemMaquinasActionPerformed(): " + ex.toString() + " ++++ ");
        }
    }

    /**
     * Clients module, gated by index 0; this permission also controls Provincias and Localidades.
     */
    private void itemClientesActionPerformed(java.awt.event.ActionEvent evt) {
        try
        {
            PanelClientes pc = new PanelClientes();

            pc.setSize(panelPrincipal.getWidth() - 10, panelPrincipal.getHeight() - 10);
            pc.setLocation(5, 5);
            pc.setVisible(true);
            panelPrincipal.removeAll();
            panelPrincipal.add(pc);
            this.validate();
            this.repaint();

        }//try
        catch (Exception ex)
        {
            log.warn(" ++++ Excepcion capturada en VInicio.itemClientesActionPerformed(): " + ex.toString() + " ++++ ");
        }
    }

    /**
     * Rebuilds the start panel from scratch with the stored user id each time instead of reusing
     * the one created by the constructor.
     */
    private void menuInicioActionPerformed(java.awt.event.ActionEvent evt) {
        try
        {
            PanelInicio panelInicio = new PanelInicio(this.panelPrincipal, this.id_usuario_acceso);

            panelInicio.setSize(panelPrincipal.getWidth() - 10, panelPrincipal.getHeight() - 10);
            panelInicio.setLocation(5, 5);
            panelInicio.setVisible(true);
            panelPrincipal.removeAll();
            panelPrincipal.add(panelInicio);
            this.validate();
            this.repaint();

        }//try
        catch (Exception ex)
        {
            log.warn(" ++++ Excepcion capturada en VInicio.jMenu1ActionPerformed(): " + ex.toString() + " ++++ ");
        }
    }

    /**
     * Same code as menuInicioActionPerformed, reached through Volver al inicio.
     */
    private void itemInicioActionPerformed(java.awt.event.ActionEvent evt) {
        try
        {
            PanelInicio panelInicio = new PanelInicio(this.panelPrincipal, this.id_usuario_acceso);

            panelInicio.setSize(panelPrincipal.getWidth() - 10, panelPrincipal.getHeight() - 10);
            panelInicio.setLocation(5, 5);
            panelInicio.setVisible(true);
            panelPrincipal.removeAll();
            panelPrincipal.add(panelInicio);
            this.validate();
            this.repaint();

        }//try
        catch (Exception ex)
        {
            log.warn(" ++++ Excepcion capturada en VInicio.itemInicioActionPerformed(): " + ex.toString() + " ++++ ");
        }
    }

    /**
     * Report generation under Informes, gated by index 23.
     */
    private void itemInformeActionPerformed(java.awt.event.ActionEvent evt) {
        try
        {
            panelInformes pc = new panelInformes();

            pc.setSize(panelPrincipal.getWidth() - 10, panelPrincipal.getHeight() - 10);
            pc.setLocation(5, 5);
            pc.setVisible(true);
            panelPrincipal.removeAll();
            panelPrincipal.add(pc);
            this.validate();
            this.repaint();

        }//try
        catch (Exception ex)
        {
            log.warn(" ++++ Excepcion capturada en VInicio.itemInformeActionPerformed(): " + ex.toString() + " ++++ ");
        }
    }

    // Variables declaration
    private javax.swing.JMenuBar barraMenu;
    /**
     * Mantenimientos entries: Preventivos is gated by index 11 and Correctivos by index 10.
     */
    private javax.swing.JMenuItem itemMantPreventivos;
    private javax.swing.JMenuItem itemMantCorrectivos;
    private javax.swing.JMenuItem itemBuscarMaquina;
    private javax.swing.JMenuItem itemBuscarCliente;
    private javax.swing.JMenuItem itemClientes;
    private javax.swing.JMenuItem itemProvincia;
    private javax.swing.JMenuItem itemLocalidad;
    private javax.swing.JMenuItem itemConfiguracion;
    /**
     * Planning entries: this one is gated by index 13, and the next two by 14 and 16.
     */
    private javax.swing.JMenuItem itemPlanInstalaciones;
    private javax.swing.JMenuItem itemCorrectivos;
    private javax.swing.JMenuItem itemPlanTecnicos;
    private javax.swing.JMenuItem itemExpirados;
    private javax.swing.JMenuItem itemExportar;
    private javax.swing.JMenuItem itemInstalaciones;
    private javax.swing.JMenuItem itemEmpInstaladora;
    private javax.swing.JMenuItem itemMaquinas;
    private javax.swing.JMenuItem itemMateriales;
    /**
     * Planning entry gated by index 15, distinct from itemMantPreventivos.
     */
    private javax.swing.JMenuItem itemPreventivos;
    private javax.swing.JMenuItem itemAparatosMedicion;
    private javax.swing.JMenuItem itemProtocolos;
    private javax.swing.JMenuItem itemSalir;
    private javax.swing.JMenuItem itemTecnicos;
    private javax.swing.JMenuItem itemUsuarios;
    private javax.swing.JMenuItem itemEnergiaGrafica;
    private javax.swing.JMenuItem itemEnergiaCalcEficiencia;
    private javax.swing.JMenuItem itemEnergiaMantEficiencia;
    private javax.swing.JMenu menuInicio;
    private javax.swing.JMenuItem itemInicio;
    private JMenu menuInforme;
    private JMenuItem itemInforme;
    /**
     * Separators in Gestión whose visibility the constructor derives: jSeparator0 follows the
     * whole menu, jSeparator1 indices 0 to 4 and 9, jSeparator2 indices 6 to 8. jSeparator3, in
     * Inicio, is never changed.
     */
    private javax.swing.JSeparator jSeparator0;
    private javax.swing.JSeparator jSeparator1;
    private javax.swing.JSeparator jSeparator2;
    private javax.swing.JSeparator jSeparator3;
    private javax.swing.JMenu menuBuscar;
    private javax.swing.JMenu menuExportar;
    private javax.swing.JMenu menuGestion;
    private javax.swing.JMenu menuEnergia;
    private javax.swing.JMenu menuMantenimiento;
    private javax.swing.JMenu menuPlanning;
    /**
     * Hosts the single active module panel. Its one-cell GridLayout stretches whichever panel was
     * added last to fill it.
     */
    private javax.swing.JPanel panelPrincipal;
    // End of variables declaration
}
