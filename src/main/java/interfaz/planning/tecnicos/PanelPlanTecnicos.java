/*
 * Swing panel for planning technicians' work by day. Picking a day in the calendar stores it in
 * the shared fecha field and rebuilds the technician table, whose last column shows the hours
 * assigned on that day. Clicking a technician row stores it in tecnico and mecanico and fills the
 * incidence table with one row per time slot of the working day, with slots taken from the stored
 * incidence configuration. The Obtener Planning button works separately: it takes a technician
 * from the combo and a date range from the two date choosers and hands them to ImprimirPlanning.
 * The methods share state only through fecha, mecanico, tecnico and tbd, so a technician click
 * always uses whichever day the calendar last stored.
 */
package interfaz.planning.tecnicos;

import basedatos.ConfiguracionIncidenciaBD;
import basedatos.IncidenciaBD;
import basedatos.InstalacionBD;
import basedatos.TecnicoBD;

import com.mysql.jdbc.Connection;
import com.toedter.calendar.JCalendar;
import com.toedter.calendar.JDateChooser;

import interfaz.incidencia.PanelPlantilla;
import interfaz.planning.correctivospendientes.PanelCorrectivosPendientes;
import interfaz.utilidades.ImprimirPlanning;
import interfaz.utilidades.ListadoTecnicos;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.sql.Time;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

import negocio.ConfiguracionBase;
import negocio.Fecha;
import negocio.IncidenciaBase;
import negocio.Instalacion;
import negocio.Tecnico;

import utilidades.incidencias.Hora;
import utilidades.incidencias.RedCellRenderer;
import utilidades.log.AmiCYFlog;

public class PanelPlanTecnicos extends JPanel {

	private static final long serialVersionUID = 3177972747581920271L;
	private AmiCYFlog log = new AmiCYFlog();
	ListadoTecnicos listadoTecnicos=new ListadoTecnicos();
	/**
	 * Day currently chosen in the calendar. construir, construir2, cambiarTitulo and
	 * tablaIncidencias all read it; it keeps its initial value until the calendar raises a change
	 * or a technician row is clicked.
	 */
	Fecha fecha=new Fecha();
	/**
	 * Name of the technician last clicked in tablaTecnicos. It stays empty until the first click,
	 * and while it is empty tablaIncidencias installs no RedCellRenderer.
	 */
	String mecanico="";
	Connection con;
	/**
	 * Shared TecnicoBD instance; construir replaces it with a new instance on every row it builds.
	 */
	TecnicoBD tbd=new TecnicoBD();
	/**
	 * Holds either the technician last clicked or, after construir runs, the technician of the
	 * last table row; tablaIncidencias reads it for the renderer.
	 */
	Tecnico tecnico = new Tecnico();
	/**
	 * Used only to turn a clamped Fecha string back into a Date for the calendar, so that string
	 * must be in dd/MM/yyyy form.
	 */
	DateFormat df = new SimpleDateFormat("dd/MM/yyyy");
    
	/**
	 * Order matters: initComponents must create comboTecnicos and both date choosers before
	 * cargarCombo fills the combo and the choosers copy the calendar's initial date.
	 */
	public PanelPlanTecnicos() {
		initComponents();
		cargarCombo();
		FechaIni.setDate(Calendario.getDate());
		FechaFin.setDate(Calendario.getDate());
		
	}

	// <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
	private void initComponents() {

		panelTitulo = new JPanel();
		panelTecnicos = new JPanel();
		jScrollPane1 = new JScrollPane();
		tablaTecnicos = new JTable();
		botonInstalador = new JButton();
		panelCalendario = new JPanel();
		Calendario = new JCalendar();

		panelIncidencias = new JPanel();
		jScrollPane2 = new JScrollPane();
		tablaIncidencias = new JTable();
		panelPlanning = new JPanel();
		labelSelTecnico = new JLabel();
		labelFechaIni = new JLabel();
		labelFechaFin = new JLabel();
		comboTecnicos = new JComboBox<Object>();
		// caracter is already '_' here even though it is declared at the end of the class, because
		// field initializers run before the constructor body calls initComponents.
		FechaIni = new JDateChooser("dd/MM/yyyy", "##/##/####", caracter);
		FechaFin = new JDateChooser("dd/MM/yyyy", "##/##/####", caracter);
		botonPlanning = new JButton();

		panelTitulo.setBorder(BorderFactory.createTitledBorder(null,
				"Planning T\u00e9cnicos", TitledBorder.CENTER,
				TitledBorder.DEFAULT_JUSTIFICATION,
				new Font("Arial Black", 1, 24), new Color(0, 102, 153)));

		panelTecnicos.setBorder(BorderFactory.createTitledBorder(null,
				"T\u00e9cnicos", TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION, new Font("Arial", 1, 14),
				new Color(0, 0, 0)));

		// The first model is built for the starting value of fecha, before any day has been picked
		// in the calendar.
		tablaTecnicos.setModel(construir(tbd.listadoTecnicos()));
		tablaTecnicos.getTableHeader().setReorderingAllowed(false);
		tablaTecnicos.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent evt) {
				tablaTecnicosMouseClicked(evt);
			}
		});
		jScrollPane1.setViewportView(tablaTecnicos);

		// Column 0 holds the technician code and is pinned to 100 pixels by setting equal minimum,
		// preferred and maximum widths.
		tablaTecnicos.getColumnModel().getColumn(0).setMinWidth(100);
		tablaTecnicos.getColumnModel().getColumn(0).setPreferredWidth(100);
		tablaTecnicos.getColumnModel().getColumn(0).setMaxWidth(100);

		botonInstalador.setText("Datos Instalador");

		botonInstalador.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				botonInstaladorActionPerformed(evt);
			}
		});

		GroupLayout panelTecnicosLayout = new GroupLayout(panelTecnicos);
		panelTecnicos.setLayout(panelTecnicosLayout);
		panelTecnicosLayout
				.setHorizontalGroup(panelTecnicosLayout
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								panelTecnicosLayout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												panelTecnicosLayout
														.createParallelGroup(
																Alignment.LEADING)
														.addComponent(
																jScrollPane1,
																Alignment.TRAILING,
																GroupLayout.DEFAULT_SIZE,
																494,
																Short.MAX_VALUE)
														.addComponent(
																botonInstalador,
																Alignment.TRAILING))
										.addContainerGap()));
		panelTecnicosLayout.setVerticalGroup(panelTecnicosLayout
				.createParallelGroup(Alignment.LEADING).addGroup(
						Alignment.TRAILING,
						panelTecnicosLayout
								.createSequentialGroup()
								.addComponent(jScrollPane1,
										GroupLayout.DEFAULT_SIZE, 141,
										Short.MAX_VALUE)
								.addPreferredGap(
										LayoutStyle.ComponentPlacement.UNRELATED)
								.addComponent(botonInstalador)));

		panelCalendario.setBorder(BorderFactory.createTitledBorder(null,
				"Calendario", TitledBorder.CENTER,
				TitledBorder.DEFAULT_JUSTIFICATION, new Font("Arial", 1, 14),
				new Color(0, 0, 0)));

		// The listener filters no property name, so CalendarioPropertyChange runs for every bound
		// property change the calendar reports, not only for changes of day.
		Calendario.addPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				CalendarioPropertyChange(evt);
			}
		});

		GroupLayout panelCalendarioLayout = new GroupLayout(panelCalendario);
		panelCalendario.setLayout(panelCalendarioLayout);
		panelCalendarioLayout.setHorizontalGroup(panelCalendarioLayout
				.createParallelGroup(Alignment.LEADING).addGroup(
						panelCalendarioLayout
								.createSequentialGroup().addContainerGap()
								.addComponent(Calendario , GroupLayout.DEFAULT_SIZE, 199, Short.MAX_VALUE)
								.addContainerGap()));
		panelCalendarioLayout.setVerticalGroup(panelCalendarioLayout
				.createParallelGroup(Alignment.LEADING).addComponent(
						Calendario , GroupLayout.DEFAULT_SIZE, 175,
						Short.MAX_VALUE));

		panelIncidencias.setBorder(BorderFactory.createTitledBorder(null,
				"Tabla Incidencias T\u00e9cnico: Hora:",
				TitledBorder.CENTER, TitledBorder.DEFAULT_JUSTIFICATION,
				new Font("Arial", 1, 14), new Color(0, 0, 0)));

		// Placeholder of seven empty five-column rows shown until a technician click replaces it
		// with the model from construir2.
		tablaIncidencias.setModel(new DefaultTableModel(new Object[][] {
				new Object[5], new Object[5], new Object[5], new Object[5],
				new Object[5], new Object[5], new Object[5] },
				new String[] { "Horario", "Incidencia", "Instalación",
						"Dirección", "Teléfono" }) {

			private static final long serialVersionUID = 6270617577865926390L;
			boolean[] canEdit = new boolean[] { false, false, false, false,
					false };

			// Looked up by column index; every entry is false, so no cell of the placeholder table
			// can be edited.
			public boolean isCellEditable(int rowIndex, int columnIndex) {
				return canEdit[columnIndex];
			}
		});
		tablaIncidencias.getTableHeader().setReorderingAllowed(false);
		tablaIncidencias.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent evt) {
				tablaIncidenciasMouseClicked(evt);
			}
		});
		jScrollPane2.setViewportView(tablaIncidencias);

		tablaIncidencias.getColumnModel().getColumn(0).setMinWidth(100);
		tablaIncidencias.getColumnModel().getColumn(0).setPreferredWidth(100);
		tablaIncidencias.getColumnModel().getColumn(0).setMaxWidth(100);

		GroupLayout panelIncidenciasLayout = new GroupLayout(panelIncidencias);
		panelIncidencias.setLayout(panelIncidenciasLayout);
		panelIncidenciasLayout.setHorizontalGroup(panelIncidenciasLayout
				.createParallelGroup(Alignment.LEADING).addGroup(
						panelIncidenciasLayout
								.createSequentialGroup().addContainerGap()
								.addComponent(jScrollPane2,
										GroupLayout.DEFAULT_SIZE, 735,
										Short.MAX_VALUE).addContainerGap()));
		panelIncidenciasLayout.setVerticalGroup(panelIncidenciasLayout
				.createParallelGroup(Alignment.LEADING).addGroup(
						panelIncidenciasLayout
								.createSequentialGroup().addContainerGap()
								.addComponent(jScrollPane2,
										GroupLayout.PREFERRED_SIZE, 137,
										GroupLayout.PREFERRED_SIZE)
								.addContainerGap(
										GroupLayout.DEFAULT_SIZE,
										Short.MAX_VALUE)));

		panelPlanning.setBorder(BorderFactory.createTitledBorder(null,
				"Planning", TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION, new Font("Arial", 1, 14),
				new Color(0, 0, 0)));

		labelSelTecnico.setFont(new Font("Arial", 1, 12));
		labelSelTecnico.setText("Seleccionar Técnico:");

		labelFechaIni.setFont(new Font("Arial", 1, 12));
		labelFechaIni.setText("Elija la fecha de inicio:");

		labelFechaFin.setFont(new Font("Arial", 1, 12));
		labelFechaFin.setText("Elija la fecha de fin:");

		botonPlanning.setFont(new Font("Arial", 1, 12));
		botonPlanning.setText("Obtener Planning");
		botonPlanning.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				botonPlanningActionPerformed(evt);
			}
		});

		GroupLayout panelPlanningLayout = new GroupLayout(panelPlanning);
		panelPlanning.setLayout(panelPlanningLayout);
		panelPlanningLayout.setHorizontalGroup(panelPlanningLayout
				.createParallelGroup(Alignment.LEADING).addGroup(
						panelPlanningLayout
								.createSequentialGroup()
								.addContainerGap()
								.addGroup(
										panelPlanningLayout
												.createParallelGroup(
														Alignment.LEADING)
												.addComponent(labelSelTecnico)
												.addComponent(labelFechaIni)
												.addComponent(labelFechaFin))
								.addGap(24, 24, 24)
								.addGroup(
										panelPlanningLayout
												.createParallelGroup(
														Alignment.LEADING)
												.addComponent(FechaFin, GroupLayout.PREFERRED_SIZE,
														GroupLayout.DEFAULT_SIZE,
														GroupLayout.PREFERRED_SIZE)
												.addComponent(FechaIni, GroupLayout.PREFERRED_SIZE,
														GroupLayout.DEFAULT_SIZE,
														GroupLayout.PREFERRED_SIZE)
												.addComponent(comboTecnicos,
														GroupLayout.PREFERRED_SIZE,
														140,
														GroupLayout.PREFERRED_SIZE))
								.addGap(18, 18, 18).addComponent(botonPlanning)
								.addContainerGap(308, Short.MAX_VALUE)));
		panelPlanningLayout.setVerticalGroup(panelPlanningLayout
				.createParallelGroup(Alignment.LEADING).addGroup(
						panelPlanningLayout
								.createSequentialGroup()
								.addContainerGap()
								.addGroup(
										panelPlanningLayout
												.createParallelGroup(
														Alignment.LEADING)
												.addGroup(
														panelPlanningLayout
																.createSequentialGroup()
																.addGroup(
																		panelPlanningLayout
																				.createParallelGroup(
																						Alignment.BASELINE)
																				.addComponent(
																						labelSelTecnico)
																				.addComponent(
																						comboTecnicos,
																						GroupLayout.PREFERRED_SIZE,
																						GroupLayout.DEFAULT_SIZE,
																						GroupLayout.PREFERRED_SIZE))
																.addPreferredGap(
																		LayoutStyle.ComponentPlacement.RELATED)
																.addGroup(
																		panelPlanningLayout
																				.createParallelGroup(
																						Alignment.TRAILING)
																				.addComponent(
																						labelFechaIni)
																				.addComponent(
																						FechaIni,
																						GroupLayout.PREFERRED_SIZE,
																						GroupLayout.DEFAULT_SIZE,
																						GroupLayout.PREFERRED_SIZE))
																.addPreferredGap(
																		LayoutStyle.ComponentPlacement.RELATED)
																.addGroup(
																		panelPlanningLayout
																				.createParallelGroup(
																						Alignment.TRAILING)
																				.addComponent(
																						labelFechaFin)
																				.addComponent(
																						FechaFin,
																						GroupLayout.PREFERRED_SIZE,
																						GroupLayout.DEFAULT_SIZE,
																						GroupLayout.PREFERRED_SIZE)))
												.addComponent(botonPlanning,
														GroupLayout.DEFAULT_SIZE,
														83, Short.MAX_VALUE))
								.addContainerGap()));

		GroupLayout panelTituloLayout = new GroupLayout(panelTitulo);
		panelTitulo.setLayout(panelTituloLayout);
		panelTituloLayout
				.setHorizontalGroup(panelTituloLayout
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								panelTituloLayout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												panelTituloLayout
														.createParallelGroup(
																Alignment.LEADING)
														.addComponent(
																panelIncidencias,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.DEFAULT_SIZE,
																Short.MAX_VALUE)
														.addGroup(
																Alignment.TRAILING,
																panelTituloLayout
																		.createSequentialGroup()
																		.addComponent(
																				panelTecnicos,
																				GroupLayout.DEFAULT_SIZE,
																				GroupLayout.DEFAULT_SIZE,
																				Short.MAX_VALUE)
																		.addPreferredGap(
																				LayoutStyle.ComponentPlacement.RELATED)
																		.addComponent(
																				panelCalendario,
																				GroupLayout.PREFERRED_SIZE,
																				GroupLayout.DEFAULT_SIZE,
																				GroupLayout.PREFERRED_SIZE))
														.addComponent(
																panelPlanning,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.DEFAULT_SIZE,
																Short.MAX_VALUE))
										.addContainerGap()));
		panelTituloLayout
				.setVerticalGroup(panelTituloLayout
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								panelTituloLayout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												panelTituloLayout
														.createParallelGroup(
																Alignment.TRAILING,
																false)
														.addComponent(
																panelCalendario,
																GroupLayout.Alignment.LEADING,
																0,
																GroupLayout.DEFAULT_SIZE,
																Short.MAX_VALUE)
														.addComponent(
																panelTecnicos,
																GroupLayout.Alignment.LEADING,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.DEFAULT_SIZE,
																Short.MAX_VALUE))
										.addGap(18, 18, 18)
										.addComponent(panelIncidencias,
												GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(
												panelPlanning,
												GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addContainerGap(
												GroupLayout.DEFAULT_SIZE,
												Short.MAX_VALUE)));

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(Alignment.LEADING)
				.addGroup(
						layout.createSequentialGroup()
								.addContainerGap()
								.addComponent(panelTitulo,
										GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
										Short.MAX_VALUE).addContainerGap()));
		layout.setVerticalGroup(layout
				.createParallelGroup(Alignment.LEADING).addGroup(
						layout.createSequentialGroup()
								.addContainerGap()
								.addComponent(panelTitulo,
										GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE)
								.addContainerGap(
										GroupLayout.DEFAULT_SIZE,
										Short.MAX_VALUE)));
	}// </editor-fold>//GEN-END:initComponents
	
	/**
	 * Rebuilds the technician table so that the Horas Asignadas column reflects the current value
	 * of fecha; it is called after each calendar change.
	 */
	public void inicializarTablas()
    {
        tablaTecnicos.setModel(construir(tbd.listadoTecnicos()));  //Inicializamos la tablaTecnico
    }
	public void cargarCombo()
    {
    	Vector <Object> v = new Vector<Object>();
    	TecnicoBD tbd=new TecnicoBD();
    	v=tbd.listadoTecnicos();
    	// Clearing the combo first keeps repeated calls from duplicating entries.
    	comboTecnicos.removeAllItems();
    	comboTecnicos.addItem("Todos");
    	for(int i=0;i<v.size();i++){
    		if(!(((Tecnico)v.elementAt(i)).getNombreTecnico().equals("Defecto")))
    			comboTecnicos.addItem(((Tecnico)v.elementAt(i)).getNombreTecnico());
    	}
    }
	
    /**
     * Builds a read-only four-column model with one row per Tecnico in v: code, name, total hours,
     * and hours assigned on the date in fecha. Every element of v must be a Tecnico, or the cast
     * fails and the catch below produces an empty model.
     */
    public DefaultTableModel construir (Vector<Object> v)
    {
    	DefaultTableModel dtm =null;
    	try{
    	
    	Object[][] o = new Object[v.size()][4];
        
    	for(int i=0;i<v.size();i++)
        {
    		// These assignments overwrite the shared tecnico and tbd fields, so after the loop
    		// tecnico holds the last listed technician. tablaTecnicosMouseClicked reassigns
    		// tecnico before tablaIncidencias reads it.
    		tecnico=new Tecnico();
    		tbd=new TecnicoBD();
    		tecnico=(Tecnico)v.elementAt(i);
    		
    		o[i][0]=tecnico.getNombreUsuarioTecnico();
    		o[i][1]=tecnico.getNombreTecnico();
    		o[i][2]=tecnico.getHoras();
    		// Assigned hours come from the database for this technician and the date text of
    		// fecha, which is why the table must be rebuilt whenever the day changes.
    		double horas=tbd.obtenerHoras(tecnico.getIdTecnico(),fecha.toString());
	    	o[i][3]=horas;

        }
    	
    	
    	String[] lista = {"Codigo", "Nombre", "Horas Totales", "Horas Asignadas"};

		dtm = new DefaultTableModel(o, lista) {

			private static final long serialVersionUID = 3939408511304179482L;

			public boolean isCellEditable(int fila, int columna) {
				return false;
			}
			
		};
		
		} catch (Exception ex) {
			log.warn(" ++++ Excepcion capturada en PanelPlanTecnicos.construir(): "+ex.toString()+" ++++ ");
			// Any failure while building rows gives an empty table that keeps the same four
			// headers, so the column setup still finds column 0.
			dtm = new DefaultTableModel(new String[] {"Codigo", "Nombre", "Horas Totales", "Horas Asignadas"}, 0);
		}
		return dtm;
    }
    
    //Construccion de la tabla de las horas de un determinado tecnico.
    public DefaultTableModel construir2 (int partes, ConfiguracionBase c)
    {
    	// Produces partes rows of consecutive slots, each c.getRango() minutes long, starting at
    	// the configured start time. Each row is filled with the incidence of the selected
    	// technician on fecha that fully covers the slot.
    	DefaultTableModel dtm =null;
    	Object[][] o = new Object[partes][5];
    	
    	Time t = c.getInicio();
		
		String[] parte = new String[3];
		// java.sql.Time.toString yields hh:mm:ss, so parte[0] is the hour and parte[1] the minute.
		parte = t.toString().split(":");
		int horas=Integer.parseInt(parte[0]);
		
		int minutos=Integer.parseInt(parte[1]);
		// These pre-loop values are recomputed at the top of every iteration, so they only act as
		// initial values.
		int minutos2=minutos+c.getRango();
		int horas2=horas;
		
		if (minutos2>=60)
		{
			minutos2 %=60;
			horas2++;
		}
    	
		IncidenciaBD ibd=new IncidenciaBD();
		TecnicoBD tbd=new TecnicoBD();
		// Fetches the incidences once for the chosen day and for the id of the technician named in
		// mecanico; the loop below scans all of them for every slot.
		Vector v=ibd.obtenerIncidencias(fecha.toString(), tbd.obtenerIdTecnico(mecanico));
		
		for(int i=0;i<partes;i++)
        {
			// Slot end is start plus rango, carrying one hour when the minutes reach 60. For
			// example, 8:45 with a rango of 30 gives 75 minutes, which becomes 15 with the hour
			// raised to 9, so the slot ends at 9:15.
			minutos2=minutos+c.getRango();
			horas2=horas;
			if (minutos2>=60)
			{
				minutos2 %=60;
				horas2++;
			}
			
			
			String minuto=String.format("%02d", minutos);
			String minuto2=String.format("%02d", minutos2);
			// Minutes are padded to two digits, for example 9:05.
    		o[i][0]=horas+":"+minuto+"-"+horas2+":"+minuto2;
    		// Slots with no covering incidence keep these empty strings.
    		o[i][1]="";
    		o[i][2]="";
    		o[i][3]="";
    		o[i][4]="";
    		
    		for(int j=0;j<v.size();j++)
    		{
    			// Slot bounds are rebuilt as h:m:00 strings from the unpadded integers, so they
    			// can be compared as Hora values with the incidence times.
    			String tmpi=horas+":"+minutos+":"+"00";
    			String tmpf=horas2+":"+minutos2+":"+"00";
    			Hora hi=new Hora();
    			hi=hi.parseHora(tmpi);
    			Hora hf=new Hora();
    			hf=hf.parseHora(tmpf);
    			
    			IncidenciaBase in=new IncidenciaBase();
    			in=(IncidenciaBase) v.elementAt(j);
    			String tri=in.getInicio().toString();
    			String trf=in.getFin().toString();
    			Hora hri=new Hora();
    			// The incidence start text gets ":00" appended before parsing, matching the h:m:ss
    			// shape used for the slot bounds.
    			hri=hri.parseHora(tri+":00");
    			Hora hrf=new Hora();
    			hrf=hrf.parseHora(trf+":00");
    			// The incidence end is obtained by adding its fin value to its start with
    			// sumarHora, so fin acts as an amount of time rather than a clock time. For
    			// example, start 9:00 with fin 2:00 ends at 11:00.
    			hrf=hrf.sumarHora(hri, hrf);
    			
    			// A slot is filled only when it lies wholly inside the incidence, with equal
    			// bounds counting as inside. Slots that only partly overlap stay blank. If several
    			// incidences cover one slot, the last one in v wins, because each match overwrites
    			// the row.
    			if( (hi.mayorQue(hri) || hi.igualQue(hri)) && (hf.menorQue(hrf) || hf.igualQue(hrf)) )
    			{
    				o[i][1]=in.getIdIncidencia();
    				Instalacion ins=new Instalacion();
    				InstalacionBD insbd=new InstalacionBD();
    				// The installation is loaded from the database for every matching slot, giving
    				// its name, address and contact phone for columns 2 to 4.
    				ins=insbd.obtenerInstalacion(in.getIdInstalacion());
    				o[i][2]=ins.getNombreInstalacion();
    				o[i][3]=ins.getDireccion();
    				o[i][4]=ins.getTelefonoContatoInstalacion();
    				
    			}
    		}
    		// The next slot starts where this one ended.
    		minutos=minutos2;
    		horas=horas2;
        }

		String[] lista = {"Horario", "Incidencia", "Instalación", "Dirección", "Teléfono"};

		// The returned model rejects all edits, so the planning grid is display-only.
		dtm = new DefaultTableModel(o, lista) {

			private static final long serialVersionUID = 8680799762933604554L;
			public boolean isCellEditable(int fila, int columna) {
				return false;
			}
			
		};
    	return dtm;
    }
    
    
    /**
     * Writes the selected technician and day into the incidence panel's title. The cast relies on
     * the TitledBorder set in initComponents; the same border object is edited and set again, and
     * validate and repaint make the new title show.
     */
    public void cambiarTitulo()
    {
    	TitledBorder b=(TitledBorder)panelIncidencias.getBorder();
    	
    	b.setTitle("Tabla de Incidencias - Tecnico: " + mecanico + " Dia:" + fecha.toString());
    	panelIncidencias.setBorder(b);
    	
    	validate();
		repaint();
    }
    
    public void tablaIncidencias()
    {
    	tablaIncidencias.setBackground(Color.GREEN);
    	ConfiguracionBase c=new ConfiguracionBase();
		ConfiguracionIncidenciaBD cbd=new ConfiguracionIncidenciaBD();
		// A null configuration only triggers the message, and the incidence table keeps its
		// previous model.
		c=cbd.obtenerConfiguracion();
		
		if (c==null)
		{
			JOptionPane.showMessageDialog(this, "No has seleccionado aun una configuracion");
		}
		else
		{
			Time ini=c.getInicio();
			Time fin=c.getFin();
			String[] finn=new String[3];
			String[] inicio=ini.toString().split(":");
			finn=fin.toString().split(":");
			// Working-day length in minutes. For example, inicio 08:00 and fin 15:00 give
			// (15-8)*60+(0-0)=420.
			int minutosJornada=(Integer.parseInt(finn[0])-Integer.parseInt(inicio[0]))*60+(Integer.parseInt(finn[1])-Integer.parseInt(inicio[1]));
			// Integer division drops any leftover minutes: 420 with a rango of 30 gives 14 slots,
			// and with a rango of 50 gives 8, leaving the last 20 minutes out. rango must be
			// non-zero here.
			int partes=minutosJornada/c.getRango();
			tablaIncidencias.setModel(construir2(partes,c));
			
			// The renderer is installed only after a technician has been clicked. It receives the
			// technician's total hours, the hours assigned on fecha looked up again by name, and
			// the Tecnico itself.
			if (!mecanico.equals(""))
			{
				TableCellRenderer renderer = null;
				renderer = new RedCellRenderer(tecnico.getHoras(), tbd.obtenerHoras(tbd.obtenerIdTecnico(tecnico.getNombreTecnico()),fecha.toString()),tecnico);

				try 
				{
					// Class.forName("java.lang.Object") names the same class as Object.class, so
					// the renderer applies to every column. The catch exists because forName
					// declares a checked exception.
					tablaIncidencias.setDefaultRenderer(Class.forName("java.lang.Object"), renderer);
				} 
				catch (Exception e)
				{
					log.warn(" ++++ Excepcion capturada en PanelPlanTecnicos.tablaIncidencias(): "+e.toString()+" ++++ ");
				}
			}

		}
		validate();
		repaint();
    }
    
	/**
	 * Validates the combo and both date choosers, then passes a technician id and two dd/MM/yyyy
	 * strings to ImprimirPlanning.
	 */
	private void botonPlanningActionPerformed(ActionEvent evt) {
		String FechIni="", FechFin = "";
		try 
		{
			// An empty date chooser returns null, formatting it throws, and after logging FechIni
			// stays "".
			FechIni = new SimpleDateFormat("dd/MM/yyyy").format(FechaIni.getDate());
		} 
		catch (Exception ex) 
		{
			log.warn(" ++++ Excepcion capturada en PanelPlanTecnicos.botonPlanningActionPerformed(): "+ex.toString()+" ++++ ");
	    }
		
		try 
		{
			FechFin = new SimpleDateFormat("dd/MM/yyyy").format(FechaFin.getDate());
		} 
		catch (Exception ex) 
		{
			log.warn(" ++++ Excepcion capturada en PanelPlanTecnicos.botonPlanningActionPerformed(): "+ex.toString()+" ++++ ");
	    }
		
		
		//Si falta el tecnico o alguna de las fechas
		if(comboTecnicos.getSelectedIndex()==-1 || FechIni=="" || FechFin=="")
		{
			PanelCorrectivosPendientes p= new PanelCorrectivosPendientes();
			JOptionPane.showMessageDialog(p, "Debes de rellenar todos los campos");
		}
		else
		{
			String tec=comboTecnicos.getSelectedItem().toString();
			
			Tecnico tb=new Tecnico();
			TecnicoBD tbd=new TecnicoBD();
			int idTecnico=0;
			if(tec.equals("Todos")) idTecnico=0;
			else
			{
				tb=tbd.obtenerTecnico(tec);
				idTecnico=tb.getIdTecnico();
			}
			
			ImprimirPlanning ip= new ImprimirPlanning(idTecnico,FechIni,FechFin);
			ip.imprimirPlanning();
		}
	}
	private void tablaIncidenciasMouseClicked(MouseEvent evt)
	{
	}

	private void tablaTecnicosMouseClicked(MouseEvent evt) 
	{
		// Column 1 holds the technician name, and the Tecnico is reloaded by that name. It assumes
		// a row is selected when the click arrives.
		String nombre=tablaTecnicos.getValueAt(tablaTecnicos.getSelectedRow(), 1).toString(); //fila, columna
		TecnicoBD tbd=new TecnicoBD();
		tecnico=tbd.obtenerTecnico(nombre);
		mecanico=tecnico.getNombreTecnico();
	
		
		String fech="";
		try 
		{
			// The day is taken from the calendar again here, so the incidence table matches what
			// the calendar currently shows.
			fech = new SimpleDateFormat("dd/MM/yyyy").format(Calendario.getDate());
		} 
		catch (Exception ex) 
		{
			log.warn(" ++++ Excepcion capturada en PanelPlanTecnicos.tablaTecnicosMouseClicked(): "+ex.toString()+" ++++ ");
	    }
		fecha=fecha.parse(fech);
		
		
		// fecha and mecanico must be set before these calls, because cambiarTitulo and construir2
		// read both. The panel is shown again after being hidden by a calendar change.
		cambiarTitulo();
		tablaIncidencias();
		panelIncidencias.setVisible(true);

		validate();
		repaint();
	
	}
	 

	private void botonInstaladorActionPerformed(ActionEvent evt)
	{
		PanelPlantilla p=new PanelPlantilla();
		p.setVisible(true);
	}
	

	/**
	 * Normalises the chosen day, stores it in fecha and refreshes the technician hours for that
	 * day.
	 */
	private void CalendarioPropertyChange(PropertyChangeEvent evt) 
	{   
	   // The incidence panel is hidden because it belongs to the previous day; the next technician
	   // click shows it again.
	   panelIncidencias.setVisible(false);
	   

		String fech="";
		int Anio = Calendario.getYearChooser().getYear();
        // One is added because the month chooser counts months from zero, while Fecha uses months
        // starting at one.
        int Mes = (Calendario.getMonthChooser().getMonth()+1);
        int Dia = Calendario.getDayChooser().getDay();
        
        // Si el dia elegido supera los dias del mes, se ajusta al ultimo dia de ese mes
        Fecha fechaaux = new Fecha();
        fechaaux.setAnyo(Anio);
        fechaaux.setMes(Mes);
        // A day beyond the month's length is clamped to the last day; for example, day 31 in a
        // 30-day month becomes 30.
        if (Dia>fechaaux.diasDelMesInt(fechaaux.getMes(), fechaaux.getAnyo()))
        {
      	  	fechaaux.setDia(fechaaux.diasDelMesInt(fechaaux.getMes(),fechaaux.getAnyo()));
      	  	
      	  	//Incorporacion de la nueva fecha en el Calendario
      	  	String fecha_nueva=fechaaux.toString();
			try 
			{
				// After the calendar receives the clamped date, the handler returns early. Storing
				// fecha and refreshing the table are left to the change event raised by setting
				// the date.
				Calendario.setDate(df.parse(fecha_nueva));
				return;
			} 
			catch (ParseException e)
			{
				// On a parse failure the method continues and uses whatever date the calendar
				// currently holds.
				e.printStackTrace();
			}
      	    
        }
		
		try 
		{
			fech = new SimpleDateFormat("dd/MM/yyyy").format(Calendario.getDate());
		} 
		catch (Exception ex)
		{
			log.warn(" ++++ Excepcion capturada en PanelPlanTecnicos.CalendarioPropertyChange(): "+ex.toString()+" ++++ ");
	    }
		// fecha is replaced by a Fecha parsed from the dd/MM/yyyy text. If formatting failed, fech
		// is still empty when it is parsed.
		fecha=fecha.parse(fech);
		
		// The Horas Asignadas column depends on fecha, so the technician table is rebuilt for the
		// new day.
		inicializarTablas();

		validate();
		repaint();
		
	}
	

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JPanel panelTitulo;
    private JLabel labelFechaFin;
    private JLabel labelFechaIni;
    private JLabel labelSelTecnico;
    private JPanel panelPlanning;
    private JComboBox comboTecnicos;
    private JPanel panelTecnicos;
    private JScrollPane jScrollPane1;
    private JTable tablaTecnicos;
    private JPanel panelCalendario;
	private JCalendar Calendario ;
    private JPanel panelIncidencias;
    private JScrollPane jScrollPane2;
    private JTable tablaIncidencias;
    private JDateChooser FechaIni;
    private JDateChooser FechaFin;
    private JButton botonPlanning;
    private JButton botonInstalador;
    
    /**
     * Placeholder character that both date choosers show in the empty positions of their
     * ##/##/#### input mask.
     */
    char caracter = '_';

}
