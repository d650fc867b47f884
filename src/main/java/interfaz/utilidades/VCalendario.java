/*
 * Date-picker dialog bound to a text field. It opens on the date already typed there, or on
 * today's date when the field is empty, and on Aceptar writes the chosen day/month/year back into
 * the same field. The constructor builds the components first and only then positions the
 * calendar, because the choosers do not exist until initComponents runs.
 */
package interfaz.utilidades;

import com.toedter.calendar.JCalendar;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JTextField;

import negocio.Fecha;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

public class VCalendario extends JDialog {

    private static final long serialVersionUID = -9026659293694212600L;
    /**
     * Target field, kept from construction so the button handler can write the result into it.
     */
    JTextField fecha;

    private JCalendar calendario;
    private JButton jButton1;

    /**
     * parent and modal go straight to JDialog. fecha must not be null, since its text is read at
     * once.
     */
    public VCalendario(java.awt.Frame parent, boolean modal, JTextField fecha) {
        super(parent, modal);
        initComponents();
        this.fecha = fecha;
        Fecha f = null;
        if (fecha.getText().equals("")) {
            f = Fecha.fechaHoy();
        } else {
            // Non-empty text is handed to Fecha.parse.
            f = Fecha.parse(fecha.getText());
        }

        // The month chooser counts from 0 while Fecha months count from 1, so month 3 is passed as
        // 2.
        calendario.getMonthChooser().setMonth(f.getMes() - 1);
        calendario.getYearChooser().setYear(f.getAnyo());
        // The day goes last: the day chooser cuts it to the length of the month shown then.
        calendario.getDayChooser().setDay(f.getDia());

    }

    private void initComponents() {

        calendario = new JCalendar();
        jButton1 = new JButton();

        // Closing through the window frame disposes the dialog, whereas the Aceptar button only
        // hides it.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Seleccionar Fecha");

        jButton1.setText("Aceptar");
        jButton1.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The calendar keeps its preferred size and the button sits 53 pixels in from the left
        // below it. The stretchable gap above the button absorbs any extra height.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.LEADING).add(calendario, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(layout.createSequentialGroup().add(53, 53, 53).add(jButton1)));
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.LEADING).add(layout.createSequentialGroup().add(calendario, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(jButton1).addContainerGap()));

        // pack sizes the dialog to the layout's preferred sizes.
        pack();
    }

    private void jButton1ActionPerformed(ActionEvent evt) {
        // Writes day/month/year with no zero padding, adding 1 back to the zero-based month; day 5
        // with month index 2 gives text beginning "5/3/".
        fecha.setText((calendario.getDayChooser().getDay()) + "/" + (calendario.getMonthChooser().getMonth() + 1) + "/"
                + (calendario.getYearChooser().getYear()));

        this.setVisible(false);
    }
}
