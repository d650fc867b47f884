/*
 * Date picker dialog tied to one text field. The constructor reads the field's current text as a
 * Fecha and presets the JCalendar's month, year and day from it. The Aceptar button writes the
 * chosen day, month and year back into that same field and hides the dialog. Months are one-based
 * in Fecha but zero-based in the month chooser, so they are shifted by one in each direction.
 */
package interfaz.exportar;

import com.toedter.calendar.JCalendar;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JTextField;

import negocio.Fecha;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

public class VCalendario extends JDialog {

	private static final long serialVersionUID = -8712750611819563889L;
	private JCalendar calendario;
    private JButton jButton1;
    /**
     * The dialog is preset from this field's text and later overwrites that text on acceptance.
     */
    JTextField fecha;

    /** Creates a new instance of VCalendario */
    public VCalendario(Frame parent, boolean modal,JTextField fecha) {
        super(parent, modal);
        initComponents();
        this.fecha=fecha;
        Fecha f=Fecha.parse(fecha.getText());
        // A Fecha month of 3 becomes chooser index 2.
        calendario.getMonthChooser().setMonth(f.getMes()-1);
        calendario.getYearChooser().setYear(f.getAnyo());
        // The day goes last: the day chooser cuts it to the length of the month shown then.
        calendario.getDayChooser().setDay(f.getDia());
    }

    private void initComponents() {
        calendario = new JCalendar();
        jButton1 = new JButton();

        // Closing the window disposes the dialog without touching the text field; only Aceptar
        // writes a value.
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
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(calendario, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .add(layout.createSequentialGroup()
                .add(53, 53, 53)
                .add(jButton1))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .add(calendario, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(jButton1)
                .addContainerGap())
        );
        pack();
    }

    private void jButton1ActionPerformed(ActionEvent evt) {
        
        // Written as day/month/year without zero padding, with the month index shifted back by
        // one: day 5 at month index 2 gives 5/3/ followed by the year.
        fecha.setText(calendario.getDayChooser().getDay()+"/"+(calendario.getMonthChooser().getMonth()+1)+"/"+calendario.getYearChooser().getYear());
        // The dialog is hidden rather than disposed; for a modal dialog this returns control to
        // the code that showed it.
        setVisible(false);
    }
}
