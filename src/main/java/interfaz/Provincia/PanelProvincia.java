/*
 * Shows provinces in a table and lets the user add, rename, delete, search and export them to PDF,
 * reading and writing through ProvinciaBD. ListadoProvincias.prepararTabla fills the table, either
 * with the full listing or with a vector of search results. A hidden edit sub-panel with one name
 * field opens in modify mode when a table row is clicked, which also stores that Provincia in vp,
 * or in add mode through Nuevo. Modificar and Borrar read vp. Each successful write reloads the
 * full listing, clears the field and hides the sub-panel again.
 */
package interfaz.Provincia;

import basedatos.ProvinciaBD;

import com.lowagie.text.DocumentException;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfWriter;

import interfaz.utilidades.ListadoProvincias;
import interfaz.utilidades.TablaConfiguracionAPDF;
import interfaz.utilidades.TablaProvinciasAPDF;

import java.awt.Font;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JOptionPane;
import javax.swing.LayoutStyle;
import javax.swing.border.TitledBorder;

import negocio.Fecha;
import negocio.Provincia;

import utilidades.log.AmiCYFlog;

public class PanelProvincia extends javax.swing.JPanel {

	private static final long serialVersionUID = -4479002851929888598L;
	/** Registro de operaciones en los logs de la aplicación. */
    private AmiCYFlog log = new AmiCYFlog();
    private javax.swing.JButton botonAlta;
    private javax.swing.JButton botonBorrar;
    private javax.swing.JButton botonBuscar;
    private javax.swing.JButton botonImprimir;
    private javax.swing.JButton botonModificar;
    private javax.swing.JButton botonNuevo;
    private javax.swing.JButton botonTodas;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JLabel labelNombre;
    private javax.swing.JPanel panelProvincia;
    private javax.swing.JTable tablaProvincia;
    private javax.swing.JTextField textoBuscar;
    private javax.swing.JTextField textoNombre;
    /**
     * Province loaded by the last row click. Modificar passes it to modificarProvincia next to the
     * edited copy, and Borrar reads its name. It stays null until a row is clicked, and Nuevo or a
     * write leaves the old value in place.
     */
    Provincia vp;

    /** Creates new form PanelProvincia */
    public PanelProvincia() {
        initComponents();
        // The edit panel starts hidden and is only shown by Nuevo or by clicking a selected row,
        // so Alta, Modificar and Borrar cannot be pressed before then.
        panelProvincia.setVisible(false);
        // The two-argument prepararTabla is the full listing, also used after every write and by
        // Todas. The three-argument form in mostrarProvinciasBusqueda takes the rows to show.
        ListadoProvincias lp = new ListadoProvincias();
        lp.prepararTabla(tablaProvincia, jScrollPane1);
    }

    /**
     * Clears only the name field. vp and the panel's visibility are left as they are, so callers
     * hide the panel themselves.
     */
    public void vaciarPanelProvincia() {
        textoNombre.setText("");
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("serial")
	private void initComponents() {

        jScrollPane1 = new javax.swing.JScrollPane();
        tablaProvincia = new javax.swing.JTable();
        panelProvincia = new javax.swing.JPanel();
        labelNombre = new javax.swing.JLabel();
        textoNombre = new javax.swing.JTextField();
        botonBorrar = new javax.swing.JButton();
        botonModificar = new javax.swing.JButton();
        botonAlta = new javax.swing.JButton();
        textoBuscar = new javax.swing.JTextField();
        botonBuscar = new javax.swing.JButton();
        botonNuevo = new javax.swing.JButton();
        botonImprimir = new javax.swing.JButton();
        botonTodas = new javax.swing.JButton();

        // Designer placeholder of ten empty rows in one "Provincia" column.
        // tablaProvinciaMouseClicked reads column 0 as a String, so whatever model the table holds
        // must keep the name there.
        tablaProvincia.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                    {null},
                    {null},
                    {null},
                    {null},
                    {null},
                    {null},
                    {null},
                    {null},
                    {null},
                    {null}
                },
                new String[]{
                    "Provincia"
                }) {

			private static final long serialVersionUID = 2929815701973968599L;
			// isCellEditable indexes this array by column, so with one entry the single column is
			// read-only. Adding a column to this model without extending the array would throw
			// ArrayIndexOutOfBoundsException.
			boolean[] canEdit = new boolean[]{
                false
            };

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit[columnIndex];
            }
        });
        // Every click on the table goes to tablaProvinciaMouseClicked, which does nothing but
        // revalidate when no row is selected.
        tablaProvincia.addMouseListener(new java.awt.event.MouseAdapter() {

            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tablaProvinciaMouseClicked(evt);
            }
        });
        jScrollPane1.setViewportView(tablaProvincia);
        jScrollPane1.setBorder(BorderFactory.createTitledBorder(null, "Listado Provincias", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Arial", Font.BOLD, 12)));
        labelNombre.setFont(new java.awt.Font("Arial", 1, 12));
        labelNombre.setText("Nombre Provincia:");
        botonBorrar.setText("Borrar");
        botonBorrar.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonBorrarActionPerformed(evt);
            }
        });
        botonModificar.setText("Modificar");
        botonModificar.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonModificarActionPerformed(evt);
            }
        });
        botonAlta.setText("Alta");
        botonAlta.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonAltaActionPerformed(evt);
            }
        });
        // This TitledBorder is later cast back and retitled by Nuevo and by row clicks, so
        // replacing it with another border type would make those casts throw ClassCastException.
        panelProvincia.setBorder(BorderFactory.createTitledBorder(null, "Modificar Provincia", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Arial", Font.BOLD, 12)));
        GroupLayout panelProvinciaLayout = new GroupLayout(panelProvincia);
        panelProvincia.setLayout(panelProvinciaLayout);
        // The label and a growing name field sit on one row, and Borrar, Alta and Modificar sit
        // right-aligned beneath them. Hiding a button leaves the others in place.
        panelProvinciaLayout.setHorizontalGroup(
                panelProvinciaLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(panelProvinciaLayout.createSequentialGroup().addContainerGap().addGroup(panelProvinciaLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(panelProvinciaLayout.createSequentialGroup().addComponent(labelNombre).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(textoNombre, GroupLayout.DEFAULT_SIZE, 553, Short.MAX_VALUE).addGap(4, 4, 4)).addGroup(GroupLayout.Alignment.TRAILING, panelProvinciaLayout.createSequentialGroup().addComponent(botonBorrar).addGap(6, 6, 6).addComponent(botonAlta).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(botonModificar)))));
        panelProvinciaLayout.setVerticalGroup(
                panelProvinciaLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(panelProvinciaLayout.createSequentialGroup().addGap(25, 25, 25).addGroup(panelProvinciaLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(labelNombre).addComponent(textoNombre, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addGap(29, 29, 29).addGroup(panelProvinciaLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(botonModificar).addComponent(botonBorrar).addComponent(botonAlta)).addContainerGap()));
        botonBuscar.setText("Buscar");
        botonBuscar.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonBuscarActionPerformed(evt);
            }
        });
        botonNuevo.setText("Nuevo");
        botonNuevo.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonNuevoActionPerformed(evt);
            }
        });
        botonImprimir.setText("Imprimir");
        botonImprimir.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonImprimirActionPerformed(evt);
            }
        });
        botonTodas.setText("Todas");
        botonTodas.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonTodasActionPerformed(evt);
            }
        });
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The table is on top, then the search row (field, Buscar, Todas, a stretching gap,
        // Imprimir, Nuevo), then the edit panel. All three use the full width.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 680, Short.MAX_VALUE).addContainerGap()).addGroup(layout.createSequentialGroup().addComponent(panelProvincia, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addContainerGap()).addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addComponent(textoBuscar, GroupLayout.PREFERRED_SIZE, 133, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(botonBuscar).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(botonTodas).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 265, Short.MAX_VALUE).addComponent(botonImprimir).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(botonNuevo).addContainerGap()))));
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 185, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(botonNuevo).addComponent(botonImprimir).addComponent(textoBuscar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(botonBuscar).addComponent(botonTodas)).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(panelProvincia, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap(103, Short.MAX_VALUE)));
    }

    private void botonImprimirActionPerformed(java.awt.event.ActionEvent evt) {
        // The file name carries today's date and has no directory, so it is written to the working
        // directory. A second export on the same day overwrites the first, because
        // FileOutputStream truncates an existing file.
        com.lowagie.text.Document document = new com.lowagie.text.Document();
        String nombreFichero = "";
        // Becomes false if either table fails to be written. The error dialog then appears instead
        // of the viewer, and the broken file is not opened.
        boolean generado = true;
        try {
            nombreFichero = "Listado Provincias " + Fecha.fechaHoy().toStringConGuiones() + ".pdf";
            PdfWriter.getInstance(document, new FileOutputStream(nombreFichero));
            document.open();
            // Se imprime la tabla conf
            TablaConfiguracionAPDF pconfapdf = new TablaConfiguracionAPDF();
            // The configuration table is added before the province table, so it comes first in the
            // PDF. Swapping these calls swaps their order in the document.
            pconfapdf.imprimirTablaPDF(document);
            // Se imprime la tabla de provincias
            TablaProvinciasAPDF tpapdf = new TablaProvinciasAPDF();
            tpapdf.imprimirTablaPDF(document);
            // A trailing line break is added after the province table, still inside the try, so a
            // failure here also marks the export as failed.
            document.add(new Phrase("\n"));
        } catch (DocumentException de) {
            System.err.println(de.getMessage());
            log.warn(" ++++ Excepcion de tipo DocumentException capturada en PanelTecnicos.botonImprimirActionPerformed() : " + de.toString() + " ++++ ");
            generado = false;
        } catch (IOException ioe) {
            System.err.println(ioe.getMessage());
            log.warn(" ++++ Excepcion de tipo IOException capturada en PanelTecnicos.botonImprimirActionPerformed() : " + ioe.toString() + " ++++ ");
            generado = false;
        }
        // close() runs on both the success and failure paths, after the catches. It finishes the
        // PDF before the viewer is launched below.
        document.close();
        if (!generado) {
            JOptionPane.showMessageDialog(this, "No se pudo generar el listado en PDF", "Imprimir Provincias", JOptionPane.ERROR_MESSAGE);
            return;
        }
        try {
            // rundll32 with url.dll's FileProtocolHandler opens the file in the program Windows
            // associates with PDFs. It runs after close() so the viewer gets a finished file, and
            // only when generation succeeded.
            Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler " + nombreFichero);
        } catch (IOException ex) {
            ex.printStackTrace();
            log.warn(" ++++ Excepcion de tipo IOException capturada en PanelTecnicos.botonImprimirActionPerformed() al intentar abrir el pdf generado: " + ex.toString() + " ++++ ");
        }
    }

    /**
     * The listing is filtered by the text in textoBuscar. When nothing matches, the user is told
     * and the full listing is reloaded, so the table is not left empty. Either way the edit panel
     * is hidden.
     */
    private void botonBuscarActionPerformed(java.awt.event.ActionEvent evt) {
        if (!mostrarProvinciasBusqueda(textoBuscar.getText())) {
            JOptionPane.showMessageDialog(this, "No hay ninguna Provincia para dicha b\u00fasqueda", "No hay coincidencias", JOptionPane.INFORMATION_MESSAGE);
            panelProvincia.setVisible(false);
            ListadoProvincias lp = new ListadoProvincias();
            lp.prepararTabla(tablaProvincia, jScrollPane1);
        } else {
            panelProvincia.setVisible(false);
        }
    }

    /**
     * Queries ProvinciaBD.listadoProvincias with campo and always shows the result in the table,
     * even an empty one, before testing it. It returns true when at least one row came back.
     * Buscar relies on this boolean to decide whether to restore the full listing.
     */
    public boolean mostrarProvinciasBusqueda(String campo) {
        ProvinciaBD pbd = new ProvinciaBD();
        Vector<Object> v = null;
        v = pbd.listadoProvincias(campo);
        ListadoProvincias lp = new ListadoProvincias();
        lp.prepararTabla(tablaProvincia, jScrollPane1, v);
        if (v.size() != 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Restores the full listing and hides the edit panel, dropping any search filter currently
     * shown.
     */
    private void botonTodasActionPerformed(java.awt.event.ActionEvent evt) {
        ListadoProvincias lp = new ListadoProvincias();
        lp.prepararTabla(tablaProvincia, jScrollPane1);
        panelProvincia.setVisible(false);
    }

    /**
     * A new Provincia is built with id 0 and the typed name, and passed to modificarProvincia with
     * vp, the province loaded by the row click. The name is sent as typed, with no empty or
     * duplicate check in this method.
     */
    private void botonModificarActionPerformed(java.awt.event.ActionEvent evt) {
        Provincia p = new Provincia(0, textoNombre.getText());
        ProvinciaBD pbd = new ProvinciaBD();
        pbd.modificarProvincia(p, vp);
        ListadoProvincias lp = new ListadoProvincias();
        lp.prepararTabla(tablaProvincia, jScrollPane1);
        vaciarPanelProvincia();
        panelProvincia.setVisible(false);
    }

    private void botonBorrarActionPerformed(java.awt.event.ActionEvent evt) {
        // Borrar is shown only after tablaProvinciaMouseClicked found a selected row and stored
        // it in vp, so the province in the form is the one deleted.
        int resultado = JOptionPane.showConfirmDialog(this, "Se va a proceder al borrado de la Provincia: \"" + vp.getNombreProvincia() + "\"" + "\n\r" + "\u00bfEst\u00e1 Ud. seguro?" + "\n\r", "Borrado de Provincia", JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE);
        // Solo si se confirma se puede borrar la provincia
        if (resultado == JOptionPane.OK_OPTION) {
            // Runs only after OK. Cancel or closing the dialog leaves the form open with vp
            // unchanged.
            ProvinciaBD pbd = new ProvinciaBD();
            // The id is looked up by the name of the province loaded into the form.
            int n = pbd.obtenerIdProvincia(vp.getNombreProvincia());
            // The province's localities are fetched by its id. A province that still owns any is
            // refused with a warning, and the panel stays open so the user can cancel or edit
            // instead.
            Vector<Object> v = pbd.obtenerLocalidadesProvincia(n);
            // si no hay Localidades en la provincia
            if (v.size() < 1) {
                // After deleting, the listing is reloaded, the field cleared and the panel hidden.
                // vp still refers to the deleted province, but Modificar and Borrar are hidden
                // with the panel until the next row click sets vp again.
                pbd.bajaProvincia(n);
                ListadoProvincias lp = new ListadoProvincias();
                lp.prepararTabla(tablaProvincia, jScrollPane1);
                vaciarPanelProvincia();
                panelProvincia.setVisible(false);
            } else {
                JOptionPane.showMessageDialog(this, "No se puede borrar de la Provincia: \"" + vp.getNombreProvincia() + "\" Porque posee Localidades." + "\n\r" + "Si desea Borrarla elimine primero estas.", "Borrado de Provincia", JOptionPane.WARNING_MESSAGE);
            }
        }
    }

    /**
     * Id 0 and the typed name go to altaProvincia. This method does not check for an empty or
     * repeated name, so an empty field is submitted as it is.
     */
    private void botonAltaActionPerformed(java.awt.event.ActionEvent evt) {
        Provincia p = new Provincia(0, textoNombre.getText());
        ProvinciaBD pbd = new ProvinciaBD();
        pbd.altaProvincia(p);
        ListadoProvincias lp = new ListadoProvincias();
        lp.prepararTabla(tablaProvincia, jScrollPane1);
        vaciarPanelProvincia();
        panelProvincia.setVisible(false);
    }

    /**
     * Only a selected row switches the form to modify mode: Modificar and Borrar shown, Alta
     * hidden, and the border retitled. validate and repaint run in both cases so the retitled
     * border and the new visibility are drawn.
     */
    private void tablaProvinciaMouseClicked(java.awt.event.MouseEvent evt) {
        if (tablaProvincia.getSelectedRow() != -1) {
            panelProvincia.setVisible(true);
            // Borde de panelProvincia
            ((TitledBorder) panelProvincia.getBorder()).setTitle("Modificar Provincia");
            botonModificar.setVisible(true);
            botonBorrar.setVisible(true);
            botonAlta.setVisible(false);
            ProvinciaBD pbd = new ProvinciaBD();
            // The full Provincia is fetched by the name shown in column 0 of the selected row, so
            // two provinces with the same name would resolve to whichever obtenerProvincia
            // returns.
            Provincia p = pbd.obtenerProvincia((String) tablaProvincia.getValueAt(tablaProvincia.getSelectedRow(), 0));
            vp = p; // Se almacena el objeto Provincia
            textoNombre.setText(p.getNombreProvincia());
            // Focusing and then selecting the whole text means the first keystroke replaces the
            // old name instead of appending to it.
            textoNombre.grabFocus();
            textoNombre.selectAll();
        }
        validate();
        repaint();
    }

    /**
     * Switches the panel to add mode: border retitled "Alta Provincia", only Alta visible, and the
     * field emptied. vp keeps the last clicked province but is unused here because Modificar and
     * Borrar are hidden.
     */
    private void botonNuevoActionPerformed(java.awt.event.ActionEvent evt) {
        panelProvincia.setVisible(true);
        ((TitledBorder) panelProvincia.getBorder()).setTitle("Alta Provincia");
        botonModificar.setVisible(false);
        botonBorrar.setVisible(false);
        botonAlta.setVisible(true);
        textoNombre.grabFocus();
        vaciarPanelProvincia();
        // Needed after the retitle and visibility changes. The TitledBorder change does not
        // repaint the panel by itself.
        validate();
        repaint();
    }
}
