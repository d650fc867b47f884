package org.zenmebex.cal;

import basedatos.TecnicoBD;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.beans.PropertyVetoException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import org.welveno.fecha.Fecha;

/**
 * Calendario de un mes, con la semana empezando en lunes. Al pulsar un día éste pasa a ser la
 * fecha seleccionada y se lanza un cambio vetable "fechaSeleccionada". pintarLlenos pone en rojo
 * los días en que las incidencias ocupan todas las horas de los técnicos.
 */
public class PanelCalendario extends javax.swing.JPanel {

    private static final long serialVersionUID = -2210634567406981177L;

    /** Crea el calendario con el día de hoy seleccionado */
    public PanelCalendario() {
        this(new Fecha());
    }

    /** Crea el calendario en el mes de fecha, con ese día seleccionado */
    protected PanelCalendario(Fecha fecha) {
        initComponents();
        fechaSeleccionada = new Fecha(fecha.getDia(), fecha.getMes() - 1, fecha.getAnyo());
        mes = new Fecha(1, fecha.getMes() - 1, fecha.getAnyo());
        mostrarMes();
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        botonAnterior = new JButton();
        labelMes = new JLabel();
        botonSiguiente = new JButton();
        panelDias = new JPanel();

        botonAnterior.setText("<");
        botonAnterior.setMargin(new Insets(0, 2, 0, 2));
        botonAnterior.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonAnteriorActionPerformed(evt);
            }
        });

        labelMes.setHorizontalAlignment(SwingConstants.CENTER);

        botonSiguiente.setText(">");
        botonSiguiente.setMargin(new Insets(0, 2, 0, 2));
        botonSiguiente.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                botonSiguienteActionPerformed(evt);
            }
        });

        panelDias.setLayout(new GridLayout(7, 7));
        String[] semana = { "L", "M", "X", "J", "V", "S", "D" };
        for (int i = 0; i < semana.length; i++) {
            panelDias.add(new JLabel(semana[i], SwingConstants.CENTER));
        }
        for (int i = 0; i < dias.length; i++) {
            dias[i] = new JButton();
            dias[i].setMargin(new Insets(0, 0, 0, 0));
            dias[i].addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    diaActionPerformed(evt);
                }
            });
            panelDias.add(dias[i]);
        }

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(botonAnterior)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(labelMes, GroupLayout.DEFAULT_SIZE, 150, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(botonSiguiente))
            .addComponent(panelDias, GroupLayout.DEFAULT_SIZE, 230, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(botonAnterior)
                    .addComponent(labelMes)
                    .addComponent(botonSiguiente))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(panelDias, GroupLayout.DEFAULT_SIZE, 160, Short.MAX_VALUE))
        );
    }// </editor-fold>//GEN-END:initComponents

    private void botonAnteriorActionPerformed(java.awt.event.ActionEvent evt) {
        mes.sumarMeses(-1);
        mostrarMes();
    }

    private void botonSiguienteActionPerformed(java.awt.event.ActionEvent evt) {
        mes.sumarMeses(1);
        mostrarMes();
    }

    /**
     * El día pulsado pasa a ser la fecha seleccionada, y después se avisa a los oyentes.
     */
    private void diaActionPerformed(java.awt.event.ActionEvent evt) {
        Fecha anterior = fechaSeleccionada;
        fechaSeleccionada = new Fecha(Integer.parseInt(((JButton) evt.getSource()).getText()),
                mes.getMes() - 1, mes.getAnyo());
        mostrarMes();
        try {
            fireVetoableChange("fechaSeleccionada", anterior, fechaSeleccionada);
        } catch (PropertyVetoException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Coloca los días del mes mostrado bajo su día de la semana, con la fecha seleccionada en azul
     * y los días llenos en rojo.
     */
    private void mostrarMes() {
        labelMes.setText(new SimpleDateFormat("MMMM yyyy", new Locale("es")).format(mes.getCalendario().getTime()));
        // DAY_OF_WEEK empieza en domingo (1); el lunes queda en la primera columna.
        int hueco = (mes.getCalendario().get(Calendar.DAY_OF_WEEK) + 5) % 7;
        int diasMes = (int) mes.diasDelMes(mes.getMes(), mes.getAnyo());
        for (int i = 0; i < dias.length; i++) {
            int dia = i - hueco + 1;
            Fecha f = new Fecha(dia, mes.getMes() - 1, mes.getAnyo());
            boolean seleccionado = f.toString().equals(fechaSeleccionada.toString());
            dias[i].setVisible(dia >= 1 && dia <= diasMes);
            dias[i].setText(String.valueOf(dia));
            dias[i].setBackground(llenos.contains(f.toString()) ? Color.RED : null);
            dias[i].setForeground(seleccionado ? Color.BLUE : Color.BLACK);
            dias[i].setFont(dias[i].getFont().deriveFont(seleccionado ? Font.BOLD : Font.PLAIN));
        }
    }

    public Fecha getFechaSeleccionada() {
        return fechaSeleccionada;
    }

    /**
     * Identificador que fija quien usa el calendario. En este programa sólo PanelPlanTecnicos2 lo
     * fija (a 1) y el calendario no lo usa.
     */
    public void setIdGrupo(int idGrupo) {
        this.idGrupo = idGrupo;
    }

    /**
     * Muestra el mes de fecha (dd/MM/yyyy) con seleccionada marcada, y pinta en rojo sus días en
     * que las horas estimadas de las incidencias llegan a las horas de todos los técnicos.
     */
    public void pintarLlenos(String fecha, Fecha seleccionada) {
        Fecha f = Fecha.parse(fecha);
        mes = new Fecha(1, f.getMes() - 1, f.getAnyo());
        fechaSeleccionada = seleccionada;
        llenos.clear();
        TecnicoBD tbd = new TecnicoBD();
        double horasTecnicos = tbd.numeroHorasTecnicos();
        for (int d = 1; d <= mes.diasDelMes(mes.getMes(), mes.getAnyo()); d++) {
            Fecha dia = new Fecha(d, mes.getMes() - 1, mes.getAnyo());
            if (horasTecnicos > 0 && tbd.obtenerHoras(dia) >= horasTecnicos) {
                llenos.add(dia.toString());
            }
        }
        mostrarMes();
    }

    private JButton botonAnterior;
    private JLabel labelMes;
    private JButton botonSiguiente;
    private JPanel panelDias;
    private JButton[] dias = new JButton[42];
    /** Primer día del mes mostrado */
    private Fecha mes;
    private Fecha fechaSeleccionada;
    /** Días llenos del último mes pintado, como dd/MM/yyyy */
    private Vector<String> llenos = new Vector<String>();
    private int idGrupo;
}
