package interfaz.informes;

import basedatos.TecnicoBD;

import interfaz.exportar.VCalendario;
import interfaz.utilidades.ImprimirPlanning;

import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.JOptionPane;
import javax.swing.LayoutStyle;

import negocio.Fecha;
import negocio.Tecnico;

/** Clase que muestra las opciones de los informes que se pueden obtener */
public class panelInformes extends javax.swing.JPanel {

	private static final long serialVersionUID = -4431476074399161188L;

	/** Crea el formulario de informes con los objetos gráficos que se muestran */
	public panelInformes() {
		// initComponents must run before cargarCombo, because cargarCombo writes to comboTecnicos,
		// textoInicio and textoFin, which are null until they are created here.
		initComponents();
		cargarCombo();
	}

	/** Método que toma los componentes gráficos */
	private void initComponents() {//GEN-BEGIN:initComponents
        jPanel6 = new javax.swing.JPanel();
        jLabel2 = new javax.swing.JLabel();
        comboTecnicos = new javax.swing.JComboBox();
        jLabel3 = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        // botonFecha7 sets the start date (textoInicio) and botonFecha8 sets the end date
        // (textoFin); the layouts below place each button beside its field.
        botonFecha7 = new javax.swing.JButton();
        botonFecha8 = new javax.swing.JButton();
        textoInicio = new javax.swing.JTextField();
        textoFin = new javax.swing.JTextField();
        jButton5 = new javax.swing.JButton();

        jPanel6.setBorder(javax.swing.BorderFactory.createTitledBorder("Informe"));
        jLabel2.setText("Seleccione un tecnico:");

        jLabel3.setText("Elija la fecha de inicio:");

        jLabel4.setText("Elija la fecha de fin:");

        // The icon is loaded from the classpath, so /imagenes/icono_calendario.gif must be
        // packaged with the application; getResource returns null when it is absent.
        botonFecha7.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagenes/icono_calendario.gif"))); 
        botonFecha7.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonFecha7ActionPerformed(evt);
            }
        });

        botonFecha8.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagenes/icono_calendario.gif"))); 
        botonFecha8.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonFecha8ActionPerformed(evt);
            }
        });

        jButton5.setText("Obtener Informes");
        jButton5.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton5ActionPerformed(evt);
            }
        });

        GroupLayout jPanel6Layout = new GroupLayout(jPanel6);
        jPanel6.setLayout(jPanel6Layout);
        // The labels and date rows sit in a non-resizable trailing group, and the 107-pixel gap
        // can grow up to Short.MAX_VALUE, so extra width goes into that gap and keeps jButton5 on
        // the right edge.
        jPanel6Layout.setHorizontalGroup(
            jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel6Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                    .addGroup(GroupLayout.Alignment.LEADING, jPanel6Layout.createSequentialGroup()
                        .addComponent(jLabel2)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(comboTecnicos, GroupLayout.PREFERRED_SIZE, 147, GroupLayout.PREFERRED_SIZE))
                    .addGroup(GroupLayout.Alignment.LEADING, jPanel6Layout.createSequentialGroup()
                        .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                            .addComponent(jLabel4, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jLabel3, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(jPanel6Layout.createSequentialGroup()
                                .addComponent(botonFecha8, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(textoFin, GroupLayout.DEFAULT_SIZE, 77, Short.MAX_VALUE))
                            .addGroup(jPanel6Layout.createSequentialGroup()
                                .addComponent(botonFecha7, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(textoInicio)))))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 107, Short.MAX_VALUE)
                .addComponent(jButton5)
                .addContainerGap())
        );
        // The report button sits in its own column and is at least 61 pixels tall, so it stands
        // level with the three form rows on the left.
        jPanel6Layout.setVerticalGroup(
            jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel6Layout.createSequentialGroup()
                .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                        .addComponent(botonFecha8, GroupLayout.PREFERRED_SIZE, 17, GroupLayout.PREFERRED_SIZE)
                        .addGroup(jPanel6Layout.createSequentialGroup()
                            .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(jLabel2)
                                .addComponent(comboTecnicos, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                .addComponent(jLabel3)
                                .addComponent(botonFecha7, GroupLayout.PREFERRED_SIZE, 17, GroupLayout.PREFERRED_SIZE)
                                .addComponent(textoInicio, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addGroup(jPanel6Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                .addComponent(jLabel4)
                                .addComponent(textoFin, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
                    .addGroup(jPanel6Layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(jButton5, GroupLayout.DEFAULT_SIZE, 61, Short.MAX_VALUE)))
                .addContainerGap())
        );

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel6, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        // The bottom gap of 299 may grow without limit, so jPanel6 keeps its preferred height at
        // the top and any extra height falls below it.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel6, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(299, Short.MAX_VALUE))
        );
    }//GEN-END:initComponents

    /** Método que actualiza la orden de mostrar el calendario para seleccionar la fecha de inicio. */
    private void botonFecha7ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_botonFecha7ActionPerformed
        // The VCalendario receives textoInicio itself rather than a copy of its text, so the date
        // the user picks is expected to be written back into that field.
        VCalendario v = new VCalendario(null, true, textoInicio);
        v.setVisible(true);
    }//GEN-LAST:event_botonFecha7ActionPerformed

    /** Método que actualiza la orden de mostrar el calendario para seleccionar la fecha final. */
    private void botonFecha8ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_botonFecha8ActionPerformed
        VCalendario v = new VCalendario(null, true, textoFin);
        v.setVisible(true);
    }//GEN-LAST:event_botonFecha8ActionPerformed

    /** Método que imprime el planning del técnico elegido (o de todos) entre las fechas indicadas. */
    private void jButton5ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton5ActionPerformed
        // Only presence is checked: the dates are not parsed or compared here, so an end date
        // before the start date reaches ImprimirPlanning unchanged.
        if (this.comboTecnicos.getSelectedIndex() != -1 &&
        		!this.textoInicio.getText().equals("") &&
        		!this.textoFin.getText().equals("")) {
            String tec = this.comboTecnicos.getSelectedItem().toString();
            TecnicoBD tbd = new TecnicoBD();
            int tecnico;
            
            if (tec.equals("Todos")) {
                tecnico = 0;
            }
            else{
                // The id is found again from the displayed name, so combo items must match the
                // names stored by TecnicoBD exactly, and two technicians with the same name cannot
                // be told apart.
                tecnico = tbd.obtenerTecnico(tec).getIdTecnico();
            }
            // The dates go through as typed text; when left at their defaults, they are in the
            // format produced by Fecha.toString().
            ImprimirPlanning ip = new ImprimirPlanning(tecnico, this.textoInicio.getText(), this.textoFin.getText());
            ip.imprimirPlanning2();
        }
        else {
            JOptionPane.showMessageDialog(this, "Debes de rellenar todos los campos");
        }
    }//GEN-LAST:event_jButton5ActionPerformed

    /** Método que lee todos los técnicos que hay en la base de datos para cargarlos en la combo */
    public void cargarCombo(){
        // This empty Vector is replaced by the result of listadoTecnicos on the next assignment;
        // it is never filled itself.
        Vector<Object> v = new Vector<Object>();

        TecnicoBD tbd = new TecnicoBD();
        v = tbd.listadoTecnicos();
        // Clearing first lets this public method be called again to refresh the list without
        // doubling the entries.
        this.comboTecnicos.removeAllItems();
        this.comboTecnicos.addItem("Todos");
        
        // Each element is cast to Tecnico, so listadoTecnicos must return only Tecnico objects.
        // Any technician named "Defecto" is left out of the combo, so it cannot be chosen for a
        // report.
        for(int i=0; i<v.size(); i++){
            if (!((Tecnico)v.elementAt(i)).getNombreTecnico().equals("Defecto"))
                this.comboTecnicos.addItem(((Tecnico)v.elementAt(i)).getNombreTecnico());
        }
        
        // Both fields start at today's date, so pressing the report button straight away prints a
        // single-day planning for the selected entry.
        Fecha f = Fecha.fechaHoy();
        this.textoInicio.setText(f.toString());
        this.textoFin.setText(f.toString());
    }
    
	// Variables declaration - do not modify//GEN-BEGIN:variables
	private javax.swing.JButton botonFecha7;
    private javax.swing.JButton botonFecha8;
    private javax.swing.JComboBox comboTecnicos;
    /**
     * jButton5 is the "Obtener Informes" button that starts jButton5ActionPerformed.
     */
    private javax.swing.JButton jButton5;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JTextField textoFin;
    private javax.swing.JTextField textoInicio;
	// End of variables declaration//GEN-END:variables
}
