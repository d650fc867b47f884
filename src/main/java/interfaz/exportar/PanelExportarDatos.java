/*
 * Builds a Swing panel that writes four kinds of records to CSV files the user picks: every
 * client, every installation, and the corrective and preventive maintenance records between two
 * dates chosen in date pickers. Each Exportar button runs its own handler, and every handler
 * follows the same steps. It loads the records through the database classes, asks for a save path
 * in a dialog filtered to .csv, writes a header row and one row per record through CSVWriter,
 * closes the writer, and asks Windows to open the file. The constructor calls initComponents
 * before setting the default ranges, because the date choosers do not exist until then.
 * Maintenance rows also turn ids into names through further lookups and add a computed 16% IVA and
 * total.
 */
package interfaz.exportar;

import basedatos.ClienteBD;
import basedatos.CorrectivoBD;
import basedatos.InstalacionBD;
import basedatos.KilometrajeBD;
import basedatos.LocalidadBD;
import basedatos.MantenimientoBD;
import basedatos.MaquinaBD;
import basedatos.PerfilBD;
import basedatos.TecnicoBD;

import com.toedter.calendar.JDateChooser;

import interfaz.utilidades.CSVWriter;
import interfaz.utilidades.Matematicas;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.border.TitledBorder;

import negocio.Cliente;
import negocio.Correctivo;
import negocio.Fecha;
import negocio.Instalacion;
import negocio.Kilometraje;
import negocio.Mantenimiento;
import negocio.Maquina;
import negocio.Perfil;
import negocio.Tecnico;

/**
 * All widgets are fields that initComponents creates. The four export handlers share no state
 * beyond these fields and can run in any order, each one fetching its own data afresh on every
 * click.
 */
public class PanelExportarDatos extends javax.swing.JPanel {

	private static final long serialVersionUID = -5769700289742698644L;

	/** Creates new form PanelExportarDatos */
    public PanelExportarDatos() {
        // This call must come first, because the choosers set below are null until it creates
        // them. The caracter field already holds '_' at this point, because field initializers run
        // before the constructor body.
        initComponents();

        // One calendar set to the current instant supplies both end dates. The same instance is
        // then moved to day 1, so the start dates keep the current month, year and time of day.
        GregorianCalendar calendario = new GregorianCalendar();
        FechaFinCorr.setDate(calendario.getTime());
        FechaFinPrev.setDate(calendario.getTime());

        // Only the day of the month changes. Whatever day the panel opens on, each default range
        // runs from the first of that month to the moment the panel was built.
        calendario.set(GregorianCalendar.DAY_OF_MONTH, 1);

        FechaIniCorr.setDate(calendario.getTime());
        FechaIniPrev.setDate(calendario.getTime());
    }

    /**
     * Creates every widget and stacks four titled sections from top to bottom with GroupLayout.
     * The client and installation sections hold only a button. The corrective and preventive
     * sections add start and end date panels beside their button. Each button gets a listener that
     * forwards to its handler.
     */
    private void initComponents() {
        PanelExpClientes = new JPanel();
        btnExpClientes = new JButton();
        PanelExpInstalaciones = new JPanel();
        btnExpInstalaciones = new JButton();
        PanelExpCorrectivos = new JPanel();
        btnExpCorrectivos = new JButton();
        PanelFechaIniCor = new JPanel();
        // Each chooser shows and parses dates as dd/MM/yyyy through the ##/##/#### input mask, and
        // caracter fills the mask positions the user has not typed.
        FechaIniCorr = new JDateChooser("dd/MM/yyyy", "##/##/####", caracter);
        PanelFechaFinCor = new JPanel();
        FechaFinCorr = new JDateChooser("dd/MM/yyyy", "##/##/####", caracter);
        PanelExpPreventivos = new JPanel();
        btnExpPreventivos = new JButton();
        PanelFechaIniPrev = new JPanel();
        FechaIniPrev = new JDateChooser("dd/MM/yyyy", "##/##/####", caracter);
        PanelFechaFinPrev = new JPanel();
        FechaFinPrev = new JDateChooser("dd/MM/yyyy", "##/##/####", caracter);

        // Font style 1 is Font.BOLD. Section titles use 14 point, and the smaller date panel
        // titles further down use 12.
        PanelExpClientes.setBorder(BorderFactory.createTitledBorder(null, "Clientes", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Arial", 1, 14),new Color(0, 0, 0)));

        btnExpClientes.setFont(new Font("Arial", 1, 14));
        btnExpClientes.setText("Exportar");
        // The anonymous listener only forwards the click, so the export logic lives in a named
        // private method that can be read on its own.
        btnExpClientes.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnExpClientesActionPerformed(evt);
            }
        });

        GroupLayout PanelExpClientesLayout = new GroupLayout(PanelExpClientes);
        PanelExpClientes.setLayout(PanelExpClientesLayout);
        // The button sits after a leading container gap. The trailing gap is at least 403 and can
        // grow to take up whatever width the outer layout gives the section.
        PanelExpClientesLayout.setHorizontalGroup(
            PanelExpClientesLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(PanelExpClientesLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(btnExpClientes)
                .addContainerGap(403, Short.MAX_VALUE))
        );
        PanelExpClientesLayout.setVerticalGroup(
            PanelExpClientesLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(PanelExpClientesLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(btnExpClientes)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        PanelExpInstalaciones.setBorder(BorderFactory.createTitledBorder(null, "Instalaciones", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Arial", 1, 14),new Color(0, 0, 0)));

        btnExpInstalaciones.setFont(new Font("Arial", 1, 14));
        btnExpInstalaciones.setText("Exportar");
        btnExpInstalaciones.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnExpInstalacionesActionPerformed(evt);
            }
        });

        GroupLayout PanelExpInstalacionesLayout = new GroupLayout(PanelExpInstalaciones);
        PanelExpInstalaciones.setLayout(PanelExpInstalacionesLayout);
        PanelExpInstalacionesLayout.setHorizontalGroup(
            PanelExpInstalacionesLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(PanelExpInstalacionesLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(btnExpInstalaciones)
                .addContainerGap(403, Short.MAX_VALUE))
        );
        PanelExpInstalacionesLayout.setVerticalGroup(
            PanelExpInstalacionesLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(PanelExpInstalacionesLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(btnExpInstalaciones)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        PanelExpCorrectivos.setBorder(BorderFactory.createTitledBorder(null, "Mantenimientos Correctivos", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Arial", 1, 14),new Color(0, 0, 0)));

        btnExpCorrectivos.setFont(new Font("Arial", 1, 14));
        btnExpCorrectivos.setText("Exportar");
        btnExpCorrectivos.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnExpCorrectivosActionPerformed(evt);
            }
        });

        PanelFechaIniCor.setBorder(BorderFactory.createTitledBorder(null, "Fecha Inicio", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Arial", 1, 12),new Color(0, 0, 0)));

        // Each date panel lays out a single chooser at its preferred size, so the panel is only as
        // large as the chooser plus its titled border.
        GroupLayout PanelFechaIniCorLayout = new GroupLayout(PanelFechaIniCor);
        PanelFechaIniCor.setLayout(PanelFechaIniCorLayout);
        PanelFechaIniCorLayout.setHorizontalGroup(
            PanelFechaIniCorLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(FechaIniCorr, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );
        PanelFechaIniCorLayout.setVerticalGroup(
            PanelFechaIniCorLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(FechaIniCorr, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );

        PanelFechaFinCor.setBorder(BorderFactory.createTitledBorder(null, "Fecha Fin", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Arial", 1, 12),new Color(0, 0, 0)));

        GroupLayout PanelFechaFinCorLayout = new GroupLayout(PanelFechaFinCor);
        PanelFechaFinCor.setLayout(PanelFechaFinCorLayout);
        PanelFechaFinCorLayout.setHorizontalGroup(
            PanelFechaFinCorLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(FechaFinCorr, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );
        PanelFechaFinCorLayout.setVerticalGroup(
            PanelFechaFinCorLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(FechaFinCorr, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );

        GroupLayout PanelExpCorrectivosLayout = new GroupLayout(PanelExpCorrectivos);
        PanelExpCorrectivos.setLayout(PanelExpCorrectivosLayout);
        // The button is on the left, then a flexible gap of at least 143, then the start and end
        // date panels 28 apart. The flexible gap absorbs extra width, so the date panels stay
        // against the right edge.
        PanelExpCorrectivosLayout.setHorizontalGroup(
            PanelExpCorrectivosLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(PanelExpCorrectivosLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(btnExpCorrectivos)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 143, Short.MAX_VALUE)
                .addComponent(PanelFechaIniCor, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(28, 28, 28)
                .addComponent(PanelFechaFinCor, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        // The button starts 20 below the top, while the date panels beside it may stretch to the
        // full row height.
        PanelExpCorrectivosLayout.setVerticalGroup(
            PanelExpCorrectivosLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(PanelExpCorrectivosLayout.createSequentialGroup()
                .addGroup(PanelExpCorrectivosLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(PanelExpCorrectivosLayout.createSequentialGroup()
                        .addGap(20, 20, 20)
                        .addComponent(btnExpCorrectivos))
                    .addComponent(PanelFechaIniCor, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(PanelFechaFinCor, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );

        PanelExpPreventivos.setBorder(BorderFactory.createTitledBorder(null, "Mantenimientos Preventivos", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Arial", 1, 14),new Color(0, 0, 0)));

        btnExpPreventivos.setFont(new Font("Arial", 1, 14));
        btnExpPreventivos.setText("Exportar");
        btnExpPreventivos.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnExpPreventivosActionPerformed(evt);
            }
        });

        PanelFechaIniPrev.setBorder(BorderFactory.createTitledBorder(null, "Fecha Inicio", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Arial", 1, 12),new Color(0, 0, 0)));

        GroupLayout PanelFechaIniPrevLayout = new GroupLayout(PanelFechaIniPrev);
        PanelFechaIniPrev.setLayout(PanelFechaIniPrevLayout);
        PanelFechaIniPrevLayout.setHorizontalGroup(
            PanelFechaIniPrevLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(FechaIniPrev, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );
        PanelFechaIniPrevLayout.setVerticalGroup(
            PanelFechaIniPrevLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(FechaIniPrev, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );

        PanelFechaFinPrev.setBorder(BorderFactory.createTitledBorder(null, "Fecha Fin", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Arial", 1, 12),new Color(0, 0, 0)));

        GroupLayout PanelFechaFinPrevLayout = new GroupLayout(PanelFechaFinPrev);
        PanelFechaFinPrev.setLayout(PanelFechaFinPrevLayout);
        PanelFechaFinPrevLayout.setHorizontalGroup(
            PanelFechaFinPrevLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(FechaFinPrev, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );
        PanelFechaFinPrevLayout.setVerticalGroup(
            PanelFechaFinPrevLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(FechaFinPrev, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );

        GroupLayout PanelExpPreventivosLayout = new GroupLayout(PanelExpPreventivos);
        PanelExpPreventivos.setLayout(PanelExpPreventivosLayout);
        PanelExpPreventivosLayout.setHorizontalGroup(
            PanelExpPreventivosLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(PanelExpPreventivosLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(btnExpPreventivos)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 143, Short.MAX_VALUE)
                .addComponent(PanelFechaIniPrev, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(28, 28, 28)
                .addComponent(PanelFechaFinPrev, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        // Unlike the corrective section, the button and the pair of date panels are separate
        // parallel branches. The button gets 20 above it and at least 17 below.
        PanelExpPreventivosLayout.setVerticalGroup(
            PanelExpPreventivosLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(PanelExpPreventivosLayout.createSequentialGroup()
                .addGap(20, 20, 20)
                .addComponent(btnExpPreventivos)
                .addContainerGap(17, Short.MAX_VALUE))
            .addGroup(PanelExpPreventivosLayout.createSequentialGroup()
                .addGroup(PanelExpPreventivosLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(PanelFechaIniPrev, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(PanelFechaFinPrev, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );

        // All sections share one trailing-aligned column. The three lower sections have a minimum
        // width of 600, and the client section is fixed at 600. Vertically they follow each other
        // with unrelated-size gaps, and free space is left at the bottom.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(PanelExpPreventivos, GroupLayout.Alignment.LEADING, 600, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(PanelExpCorrectivos, GroupLayout.Alignment.LEADING, 600, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(PanelExpInstalaciones, GroupLayout.Alignment.LEADING, 600, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(PanelExpClientes, GroupLayout.PREFERRED_SIZE, 600, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(PanelExpClientes, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(PanelExpInstalaciones, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(PanelExpCorrectivos, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(PanelExpPreventivos, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }

    /**
     * Exports every client. The list is fetched before the save dialog opens, so the query runs
     * even when the user cancels. Both catch blocks only print the stack trace, so the user sees
     * no message if the file cannot be written.
     */
    private void btnExpClientesActionPerformed(ActionEvent evt)
    {
	    try {
	    	// Every element is cast to Cliente in the loop below. Any other object in the list
	    	// throws ClassCastException, which neither catch block handles.
	    	Vector <Object> v = ClienteBD.getClienteBD().listadoClientes();

	        JFileChooser chooser = new JFileChooser();
	        // The filter lists directories, so the user can still browse folders, and files whose
	        // name ends in .csv. The test is case-sensitive, so a file named X.CSV is hidden.
	        javax.swing.filechooser.FileFilter f = new javax.swing.filechooser.FileFilter()
	        {
				@Override
				public String getDescription() {
					return "*.csv";
				}

				@Override
				public boolean accept(File f)
				{
					if(!f.getName().endsWith(".csv") && !f.isDirectory()) {
					    return false;
					}
					return true;
				}
	        };

	        // Suggests Clientes.csv in the chooser's current folder. Whatever name the user types
	        // is used exactly as typed, and no .csv suffix is added.
	        chooser.setSelectedFile(new File("Clientes.csv"));
	        chooser.setFileFilter(f);

	        // Blocks until the dialog closes. Cancelling or closing it returns something other
	        // than APPROVE_OPTION, and then nothing is written.
	        int returnVal = chooser.showSaveDialog(this);

	        if(returnVal == JFileChooser.APPROVE_OPTION) {
		        File file = chooser.getSelectedFile();
		        // FileWriter creates the chosen file, or truncates it if it already exists, so
		        // earlier content is replaced.
		        FileWriter fwriter = new FileWriter(file);
		        PrintWriter pw = new PrintWriter(fwriter);

		        // The writer wraps the PrintWriter with ';' and the platform line separator, which
		        // is CRLF on Windows.
		        CSVWriter writercsv = new CSVWriter(pw, false, ';', System.getProperty("line.separator") );
		        // The header names are kept in one comma-joined string and split on commas, one
		        // cell per name, so a name containing a comma would become two cells. The 13 names
		        // match the 13 values written for each client, in the same order.
		        String Titulos= "CIF,Razón Social,Fecha Alta,Teléfono,Móvil,FAX,E-Mail,Dirección,Población,C.P.,Provincia,Número Cuenta,Observaciones";
		        String[] arrayTit = Titulos.split(",");

		        for(int i = 0; i<arrayTit.length; i++){
		        	writercsv.write(arrayTit[i]);
		        }

		        // Ends the header row so the first client starts on its own line.
		        writercsv.writeln();

		        for(int j = 0; j<v.size(); j++){
		        	// Each row writes exactly one value per header, in header order. Adding or
		        	// moving a column means changing both the header string and this loop.
		        	Cliente c = (Cliente)v.get(j);
		        	// Appending "" turns each value into text. A null value becomes the literal
		        	// text null in the cell.
		        	writercsv.write(c.getNifCliente() + "");
		        	writercsv.write(c.getNombreCliente() + "");
		        	// The alta date is converted through Fecha and the result compared with
		        	// 01/01/1911. That value is written as an empty cell, and any other value is
		        	// written in its converted form. A date that is kept is converted twice.
		        	if(Fecha.ordenarFecha(Fecha.parse(c.getFechaAltaCliente().toString()).toString()).equals("01/01/1911")){
		        		writercsv.write("");
		        	} else {
		        		writercsv.write(Fecha.ordenarFecha(Fecha.parse(c.getFechaAltaCliente().toString()).toString()) + "");
		        	}
		        	writercsv.write(c.getTelefonoCliente() + "");
		        	writercsv.write(c.getMovilCliente() + "");
		        	writercsv.write(c.getFaxCliente() + "");
		        	writercsv.write(c.getEmailCliente() + "");
		        	writercsv.write(c.getDireccionCliente() + "");
		        	// LocalidadBD resolves the client's locality id twice: once to the town name
		        	// for Población and once to the province name for Provincia, with the C.P.
		        	// column written between them.
		        	LocalidadBD lbd = new LocalidadBD();
		        	writercsv.write(lbd.obtenerNombreLocalidad(c.getIdLocalidadCliente()) + "");
		        	writercsv.write(c.getCpCliente() + "");
		        	writercsv.write(lbd.obtenerNombreProvincia(c.getIdLocalidadCliente()) + "");
		        	writercsv.write(c.getNumeroCuenta() + "");
		        	writercsv.write(c.getObservaciones() + "");
		        	writercsv.writeln();
		        }
		        // Closing comes before the open step below, so the other program reads the
		        // finished file rather than one still held open here.
		        writercsv.close();

		        try {
					// rundll32 url.dll,FileProtocolHandler asks Windows to open the path with the
					// program registered for its type. Where this fails, the IOException is only
					// printed, and the file stays saved.
					Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler " + file.getAbsolutePath());
				} catch (IOException e) {
					e.printStackTrace();
				}
	        }
		} catch (FileNotFoundException e) {
			// FileNotFoundException has to be caught before IOException, its superclass; in the
			// other order the second catch would be unreachable and the code would not compile.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
    }

    /**
     * Same steps as the client export, applied to every installation from a new InstalacionBD,
     * with Instalaciones.csv suggested as the file name.
     */
    private void btnExpInstalacionesActionPerformed(ActionEvent evt) {
	    try {
	    	InstalacionBD ibd = new InstalacionBD();
	    	// The list is read before the dialog opens, and every element is cast to Instalacion
	    	// in the loop.
	    	Vector <Object> v = ibd.listadoInstalaciones();

	    	JFileChooser chooser = new JFileChooser();
	        javax.swing.filechooser.FileFilter f = new javax.swing.filechooser.FileFilter()
	        {
				@Override
				public String getDescription() {
					return "*.csv";
				}

				@Override
				public boolean accept(File f)
				{
					if(!f.getName().endsWith(".csv") && !f.isDirectory()) {
					    return false;
					}
					return true;
				}
	        };

	        chooser.setSelectedFile(new File("Instalaciones.csv"));
	        chooser.setFileFilter(f);

	        int returnVal = chooser.showSaveDialog(this);

	        if(returnVal == JFileChooser.APPROVE_OPTION) {
		        File file = chooser.getSelectedFile();
		        FileWriter fwriter = new FileWriter(file);
		        PrintWriter pw = new PrintWriter(fwriter);

		        CSVWriter writercsv = new CSVWriter(pw, false, ';', System.getProperty("line.separator") );
		        // 17 header names, matched one to one and in order by the 17 values written for
		        // each installation. The two literals are joined with + and still split only on
		        // commas.
		        String Titulos= "Nombre,Administrador,Telf. de administrador,Email de administrador,Contacto,Telf. de contacto,Fecha Alta," +
		        		"Fecha contrato,Años de vigencia,Dirección,Población,C.P.,Provincia,Número de usuarios,Clase de local,Potencia[kw],Observaciones";
		        String[] arrayTit = Titulos.split(",");

		        for(int i = 0; i<arrayTit.length; i++){
		        	writercsv.write(arrayTit[i]);
		        }

		        writercsv.writeln();

		        for(int j = 0; j<v.size(); j++){
		        	Instalacion inst = (Instalacion)v.get(j);
		        	writercsv.write(inst.getNombreInstalacion() + "");
		        	writercsv.write(inst.getAdministradorInstalacion() + "");
		        	writercsv.write(inst.getTelefonoAdministradorInstalacion() + "");
		        	writercsv.write(inst.getEmailAdministrativo() + "");
		        	writercsv.write(inst.getContactoInstalacion() + "");
		        	writercsv.write(inst.getTelefonoContatoInstalacion() + "");
		        	// The alta and contract dates go through the same Fecha conversion as client
		        	// dates but skip the 01/01/1911 test, so that value is written as converted
		        	// rather than as an empty cell.
		        	writercsv.write(Fecha.ordenarFecha(Fecha.parse(inst.getFechaAltaInstalacion().toString()).toString()) + "");
		        	writercsv.write(Fecha.ordenarFecha(Fecha.parse(inst.getFechaContratoInstalacion().toString()).toString()) + "");
		        	writercsv.write(inst.getVigenciaInstalacion() + "");
		        	writercsv.write(inst.getDireccion() + "");
		        	// As in the client export, the locality id gives both the town and the
		        	// province names, with the postal code written between them.
		        	LocalidadBD lbd = new LocalidadBD();
		        	writercsv.write(lbd.obtenerNombreLocalidad(inst.getIdLocalidad()) + "");
		        	writercsv.write(inst.getCp() + "");
		        	writercsv.write(lbd.obtenerNombreProvincia(inst.getIdLocalidad()) + "");
		        	writercsv.write(inst.getNum_usuarios() + "");
		        	writercsv.write(inst.getClaseLocal() + "");
		        	writercsv.write(inst.getPotencia() + "");
		        	writercsv.write(inst.getObservaciones() + "");
		        	writercsv.writeln();
		        }
		        writercsv.close();

		        try {
					Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler " + file.getAbsolutePath());
				} catch (IOException e) {
					e.printStackTrace();
				}
	        }
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
    }

    /**
     * Exports the corrective records that CorrectivoBD returns for the range in the two corrective
     * choosers, one 22-column row each. The save-dialog and file-writing steps match the client
     * export.
     */
    private void btnExpCorrectivosActionPerformed(ActionEvent evt) {
    	try {
    		Date fechIni = FechaIniCorr.getDate();
	    	Date fechFin = FechaFinCorr.getDate();
	    	if (fechIni == null || fechFin == null) {
	    		JOptionPane.showMessageDialog(this, "Fecha no válida.");
	    		return;
	    	}
	    	// An empty or invalid date field gives null, so the export stops with a message before
	    	// getTime() is called. The list is read from the database before the save dialog
	    	// opens, so the query runs even when the user cancels.
	    	java.sql.Date fechInisql = new java.sql.Date(fechIni.getTime());
	    	// The chooser's millisecond value is kept as is, time of day included. The toString of
	    	// java.sql.Date shows only yyyy-mm-dd, and that text is what the file name below uses.
	    	java.sql.Date fechFinsql = new java.sql.Date(fechFin.getTime());
	    	CorrectivoBD cbd = new CorrectivoBD();
	    	Vector <Object> v = cbd.listadoCorrectivosEntreFechas(fechInisql, fechFinsql);

	    	JFileChooser chooser = new JFileChooser();
	        javax.swing.filechooser.FileFilter f = new javax.swing.filechooser.FileFilter()
	        {
				@Override
				public String getDescription() {
					return "*.csv";
				}

				@Override
				public boolean accept(File f)
				{
					if(!f.getName().endsWith(".csv") && !f.isDirectory()) {
					    return false;
					}
					return true;
				}
	        };

	        // The suggested name contains both ends of the range in yyyy-mm-dd form, so exports of
	        // different ranges get different default names.
	        chooser.setSelectedFile(new File("Correctivos_" + fechInisql + "_" + fechFinsql + ".csv"));
	        chooser.setFileFilter(f);

	        int returnVal = chooser.showSaveDialog(this);

	        if(returnVal == JFileChooser.APPROVE_OPTION){
	            File file = chooser.getSelectedFile();
		        FileWriter fwriter = new FileWriter(file);
		        PrintWriter pw = new PrintWriter(fwriter);

		        // This try exists so that its finally closes the writer whatever the row loop
		        // throws.
		        CSVWriter writercsv = new CSVWriter(pw, false, ';', System.getProperty("line.separator") );
		        try {
		        // 22 header names, matched in order by the 22 values each corrective writes below.
		        String Titulos= "Correctivo,Kilometraje,Perfil,Instalacion,Técnico,Fecha Aceptación,Fecha Cierre,Fecha Facturación,Incidencia,Solución,Tiempo Estimado," +
		        		"Contacto,Horas,Kilometros,Base Imponible,IVA,Total,Descuento,Disposición Servicios,Hora entrada,Hora salida,Salida";
		        String[] arrayTit = Titulos.split(",");

		        for(int i = 0; i<arrayTit.length; i++){
		        	writercsv.write(arrayTit[i]);
		        }

		        writercsv.writeln();

		        for(int j = 0; j<v.size(); j++){
		        	// Every element is cast to Correctivo, so the query must return only
		        	// Correctivo objects.
		        	Correctivo c = (Correctivo)v.get(j);
		        	// Four lookups turn the record's ids into kilometraje, perfil, installation
		        	// and technician objects. Their names are read directly, so a lookup that
		        	// returns null throws NullPointerException. That exception leaves the handler
		        	// after the finally closes the file, and the open step is skipped.
		        	KilometrajeBD kmbd = new KilometrajeBD();
		        	Kilometraje km = kmbd.obtenerKilometraje(c.getIdKilometraje());
		        	PerfilBD pbd = new PerfilBD();
		        	Perfil p = pbd.obtenerPerfil(c.getIdPerfil());
		        	InstalacionBD ibd = new InstalacionBD();
		        	Instalacion i = ibd.obtenerInstalacion(c.getIdInstalacion());
		        	TecnicoBD tbd = new TecnicoBD();
		        	Tecnico t = tbd.obtenerTecnico(c.getIdTecnico());

		        	writercsv.write(c.getIdCorrectivo() + "");
		        	writercsv.write(km.getNombreKilometraje() + "");
		        	writercsv.write(p.getNombrePerfil() + "");
		        	writercsv.write(i.getNombreInstalacion() + "");
		        	writercsv.write(t.getNombreTecnico() + "");
		        	// Acceptance, closing and billing dates each get the same test: a date
		        	// converting to 01/01/1911 becomes an empty cell, and any other is written
		        	// converted.
		        	if(Fecha.ordenarFecha(Fecha.parse(c.getFechaAceptacionCorrectivo().toString()).toString()).equals("01/01/1911")){
		        		writercsv.write("");
		        	} else {
		        		writercsv.write(Fecha.ordenarFecha(Fecha.parse(c.getFechaAceptacionCorrectivo().toString()).toString()) + "");
		        	}
		        	if(Fecha.ordenarFecha(Fecha.parse(c.getFechaCierreCorrectivo().toString()).toString()).equals("01/01/1911")){
		        		writercsv.write("");
		        	} else {
		        		writercsv.write(Fecha.ordenarFecha(Fecha.parse(c.getFechaCierreCorrectivo().toString()).toString()) + "");
		        	}
		        	if(Fecha.ordenarFecha(Fecha.parse(c.getFechaFacturacionCorrectivo().toString()).toString()).equals("01/01/1911")){
		        		writercsv.write("");
		        	} else {
		        		writercsv.write(Fecha.ordenarFecha(Fecha.parse(c.getFechaFacturacionCorrectivo().toString()).toString()) + "");
		        	}
		        	writercsv.write(c.getIncidenciaCorrectivo() + "");
		        	writercsv.write(c.getSolucionCorrectivo() + "");
		        	writercsv.write(c.getTiempoEstimadoCorrectvio() + "");
		        	writercsv.write(c.getContactoCorrectivo() + "");
		        	writercsv.write(c.getHorasCorrectivo() + "");
		        	writercsv.write(c.getKmCorrectivo() + "");
		        	// Base Imponible is the raw amount. IVA and Total are derived from it just
		        	// below, and the discount is written as its own column without entering that
		        	// sum.
		        	writercsv.write(c.getImporteCorrectivo() + "");
		        	double iva = 0.0;
		        	double total = 0.0;
		        	// IVA is 16% of the amount rounded to 2 places, so 125.5 gives 20.08.
		        	iva = Matematicas.redondear((c.getImporteCorrectivo()* 16 / 100), 2);
		        	// Total adds the already rounded IVA and rounds again. For example, 99.99
		        	// gives IVA 16.0 (15.9984 rounded) and total 115.99.
		        	total = Matematicas.redondear((c.getImporteCorrectivo() + iva), 2);

		        	writercsv.write(iva + "");
		        	writercsv.write(total + "");
		        	writercsv.write(c.getDescuentoCorrectivo() + "");
		        	writercsv.write(c.getDisposicionServiciosCorrectivo() + "");
		        	writercsv.write(c.getHoraEntrada() + "");
		        	writercsv.write(c.getHoraSalida() + "");
		        	// isSalida maps to Si or No. The initial No is overwritten on both branches.
		        	String salida = "No";
		        	if(c.isSalida()){
		        		salida = "Si";
		        	} else {
		        		salida = "No";
		        	}
		        	writercsv.write(salida);
		        	writercsv.writeln();
		        }
		        } finally {
		        	// Runs whether the row loop ends normally or throws. On a throw, the system
		        	// open below is skipped, because the exception leaves the method.
		        	writercsv.close();
		        }

		        try {
					// Reached only after the finally has closed the file, so the opened file
					// already holds every row.
					Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler " + file.getAbsolutePath());
				} catch (IOException e) {
					e.printStackTrace();
				}
	        }
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
    }

    /**
     * Same steps as the corrective export, reading the preventive choosers and MantenimientoBD. It
     * writes 16 columns per record and names machines where the corrective export names
     * installations.
     */
    private void btnExpPreventivosActionPerformed(ActionEvent evt) {
    	try {
    		Date fechIni = FechaIniPrev.getDate();
	    	Date fechFin = FechaFinPrev.getDate();
	    	// Same guard as the corrective export: an empty or invalid field gives null and stops
	    	// the export with a message before any query runs.
	    	if (fechIni == null || fechFin == null) {
	    		JOptionPane.showMessageDialog(this, "Fecha no válida.");
	    		return;
	    	}
	    	// Conversion as in the corrective export, time of day included, and the query again
	    	// runs before the dialog, so cancelling does not skip it.
	    	java.sql.Date fechInisql = new java.sql.Date(fechIni.getTime());
	    	java.sql.Date fechFinsql = new java.sql.Date(fechFin.getTime());
	    	MantenimientoBD mbd = new MantenimientoBD();
	    	Vector <Object> v = mbd.listadoMantenimientosEntreFechas(fechInisql, fechFinsql);

	    	JFileChooser chooser = new JFileChooser();
	        javax.swing.filechooser.FileFilter f = new javax.swing.filechooser.FileFilter()
	        {
				@Override
				public String getDescription() {
					return "*.csv";
				}

				@Override
				public boolean accept(File f)
				{
					if(!f.getName().endsWith(".csv") && !f.isDirectory()) {
					    return false;
					}
					return true;
				}
	        };

	        // The default name carries both range ends in yyyy-mm-dd form, prefixed with
	        // Preventivos.
	        chooser.setSelectedFile(new File("Preventivos_" + fechInisql + "_" + fechFinsql + ".csv"));
	        chooser.setFileFilter(f);

	        int returnVal = chooser.showSaveDialog(this);

	        if(returnVal == JFileChooser.APPROVE_OPTION) {
		        File file = chooser.getSelectedFile();
		        FileWriter fwriter = new FileWriter(file);
		        PrintWriter pw = new PrintWriter(fwriter);

		        CSVWriter writercsv = new CSVWriter(pw, false, ';', System.getProperty("line.separator") );
		        // As in the corrective export, this try lets the finally close the file whatever a
		        // row throws.
		        try {
		        // 16 header names, matched in order by the 16 values per record below. Técnico
		        // comes after Descuento here, while the corrective export puts it fifth.
		        String Titulos= "Mantenimiento,Kilometraje,Perfil,Maquina,Fecha Mantenimiento,Frecuencia,Horas,Kilometros,Base Imponible," +
		        		"IVA,Total,Descuento,Técnico,Hora entrada,Hora salida,Tiempo estimado";
		        String[] arrayTit = Titulos.split(",");

		        for(int i = 0; i<arrayTit.length; i++){
		        	writercsv.write(arrayTit[i]);
		        }

		        writercsv.writeln();

		        for(int j = 0; j<v.size(); j++){
		        	Mantenimiento m = (Mantenimiento)v.get(j);
		        	// Four lookups by id. The kilometraje and perfil names are read inside try
		        	// blocks, so a missing object gives an empty cell, while the machine and
		        	// technician names are read directly.
		        	KilometrajeBD kmbd = new KilometrajeBD();
		        	Kilometraje km = kmbd.obtenerKilometraje(m.getIdKilometraje());
		        	PerfilBD pbd = new PerfilBD();
		        	Perfil p = pbd.obtenerPerfil(m.getIdPerfil());
		        	MaquinaBD mabd = new MaquinaBD();
		        	Maquina ma = mabd.obtenerMaquinaPorIdMaquina(m.getIdMaquina());
		        	TecnicoBD tbd = new TecnicoBD();
		        	Tecnico t = tbd.obtenerTecnico(m.getIdTecnico());

		        	writercsv.write(m.getIdMantenimiento() + "");
		        	String Kilometrage;
		        	// Catching Exception also covers a null km, whose method call throws
		        	// NullPointerException, and the cell is then left empty instead of ending the
		        	// export.
		        	try{
		        		Kilometrage = km.getNombreKilometraje();
		        	}catch(Exception ex){
		        		Kilometrage = "";
		        	}
		        	writercsv.write(Kilometrage + "");
		        	String Perfil;
		        	try{
		        		Perfil = p.getNombrePerfil();
		        	}catch(Exception ex){
		        		Perfil = "";
		        	}
		        	writercsv.write(Perfil + "");
		        	writercsv.write(ma.getNombreMaquina() + "");
		        	// The maintenance date gets the 01/01/1911 test, so that value becomes an
		        	// empty cell.
		        	if(Fecha.ordenarFecha(Fecha.parse(m.getFechaMantenimiento().toString()).toString()).equals("01/01/1911")){
		        		writercsv.write("");
		        	} else {
		        		writercsv.write(Fecha.ordenarFecha(Fecha.parse(m.getFechaMantenimiento().toString()).toString()) + "");
		        	}
		        	writercsv.write(m.getFrecuenciaMantenimiento() + "");
		        	writercsv.write(m.getHorasMantenimiento() + "");
		        	writercsv.write(m.getKmMantenimiento() + "");
		        	writercsv.write(m.getImporteMantenimiento() + "");
		        	double iva = 0.0;
		        	double total = 0.0;
		        	// Same 16% IVA as the corrective export.
		        	iva = Matematicas.redondear((m.getImporteMantenimiento()* 16 / 100), 2);
		        	// Total adds the rounded IVA to the amount and rounds again to 2 places. For
		        	// example, 200 gives IVA 32.0 and total 232.0.
		        	total = Matematicas.redondear((m.getImporteMantenimiento() + iva), 2);

		        	writercsv.write(iva + "");
		        	writercsv.write(total + "");
		        	writercsv.write(m.getDescuentoMantenimiento() + "");
		        	writercsv.write(t.getNombreTecnico() + "");
		        	writercsv.write(m.getHoraEntrada() + "");
		        	writercsv.write(m.getHoraSalida() + "");
		        	writercsv.write(m.getTiempoEstimado() + "");
		        	writercsv.writeln();
		        }
		        } finally {
		        	// Closes the writer after a normal loop or a throw. After a throw, the open
		        	// step below is not reached.
		        	writercsv.close();
		        }

		        try {
					// Opens the saved file with its registered program. A failure here is only
					// printed and does not undo the export.
					Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler " + file.getAbsolutePath());
				} catch (IOException e) {
					e.printStackTrace();
				}
	        }
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
    }

    // Variables declaration - do not modify
    private JDateChooser FechaFinCorr;
    /**
     * Date choosers for the two ranges, Corr for corrective and Prev for preventive. The
     * constructor sets their defaults, and each export handler reads only its own pair.
     */
    private JDateChooser FechaFinPrev;
    private JDateChooser FechaIniCorr;
    private JDateChooser FechaIniPrev;

    /**
     * One titled panel per export section. The Fecha panels each wrap a single chooser so it gets
     * its own titled border.
     */
    private JPanel PanelExpClientes;
    private JPanel PanelExpCorrectivos;
    private JPanel PanelExpInstalaciones;
    private JPanel PanelExpPreventivos;
    private JPanel PanelFechaFinCor;
    private JPanel PanelFechaFinPrev;
    private JPanel PanelFechaIniCor;
    private JPanel PanelFechaIniPrev;

    /**
     * Export buttons. initComponents wires each one to its handler through an anonymous
     * ActionListener.
     */
    private JButton btnExpClientes;
    private JButton btnExpCorrectivos;
    private JButton btnExpInstalaciones;
    private JButton btnExpPreventivos;
    // End of variables declaration

    char caracter = '_';	// Caracter con el que se rellena los espacios vacíos en el dateChooser
}
