/*
 * Dialog that lets the user pick a date on a JCalendar and copies it into a text field supplied by
 * the caller. The constructor builds the widgets, then sets the calendar from the field's text, or
 * from a no-argument Fecha when the field is empty. Pressing Aceptar writes the chosen date back
 * as day/month/year and hides the dialog. Closing it from the window frame disposes it and leaves
 * the field untouched.
 */
package utilidades.calendario;

import javax.swing.JDialog;
import javax.swing.JTextField;

import org.welveno.fecha.Fecha;

/**
 * Clase que muestra un calenario para seleccionar la fecha.
 * 
 */
public class VCalendario extends JDialog {

	private static final long serialVersionUID = 4261929419279631450L;
	

	/**
	 * Text field shared with the caller: it is read once when the dialog opens and overwritten
	 * only by the Aceptar button.
	 */
	JTextField fecha;
	
    /** Creates new form VCalendario */
    public VCalendario(java.awt.Frame parent, boolean modal, JTextField fecha) {
        super(parent, modal);
        // Must run before anything else here, since calendario stays null until initComponents
        // creates it.
        initComponents();
        this.fecha = fecha;
        Fecha f = null;
        if (fecha.getText().equals("")) {
        	f = new Fecha();
        } else {
        	// Any other text, including text made only of blanks, is parsed with / as the
        	// separator.
        	f = Fecha.parse(fecha.getText(),"/",Fecha.FORMATO_INTERNACIONAL);
        }     
       
        // The month chooser counts months from zero, so month 3 in Fecha becomes index 2 here.
        calendario.getMonthChooser().setMonth(f.getMes()-1);
        calendario.getYearChooser().setYear(f.getAnyo());
        // The day goes last: the day chooser cuts it to the length of the month shown then.
        calendario.getDayChooser().setDay(f.getDia());
        
    }
    

	private void initComponents() {

        calendario = new com.toedter.calendar.JCalendar();
        jButton1 = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Seleccionar Fecha");

        jButton1.setText("Aceptar");
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(calendario, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
            .add(layout.createSequentialGroup()
                .add(53, 53, 53)
                .add(jButton1))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .add(calendario, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(jButton1)
                .addContainerGap())
        );

        pack();
    }

    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {

    	// The month index is shifted back up by one and nothing is zero-padded: day 5 with month
    	// index 2 gives text starting 5/3/.
    	fecha.setText(calendario.getDayChooser().getDay() + "/" + 
    				  (calendario.getMonthChooser().getMonth()+1) + "/" +
    				   calendario.getYearChooser().getYear());
    	// Hiding rather than disposing returns control from a modal setVisible(true) call in the
    	// caller, which can then read the field.
    	this.setVisible(false);
    }
   
    private com.toedter.calendar.JCalendar calendario;
    private javax.swing.JButton jButton1;
    
  
}
