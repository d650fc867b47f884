/*
 * Swing frame that schedules an incidence for a technician on a chosen day, for a single
 * corrective, a single maintenance, or vectors of correctives and/or preventives handed over by a
 * pending-work panel. Each constructor resolves the installation and client, fills the header
 * labels, inserts a default technician and loads the technicians table through inicializarTablas
 * and construir. A click on a technician sets t and mecanico, then tablaIncidencias builds the
 * time-slot grid with construir2 from the stored configuration and that technician's incidences on
 * date f. A click on a free slot opens an Incidencias window chosen by VariosCor, VariosPrev and
 * cor. Calendar changes replace f and reload the technicians table.
 */
package interfaz.incidencia;

import basedatos.ClienteBD;
import basedatos.ConfiguracionIncidenciaBD;
import basedatos.IncidenciaBD;
import basedatos.InstalacionBD;
import basedatos.LocalidadBD;
import basedatos.TecnicoBD;

import com.toedter.calendar.JCalendar;

import interfaz.instalaciones.VCorrectivos;
import interfaz.instalaciones.VMantenimiento;
import interfaz.planning.correctivospendientes.PanelCorrectivosPendientes;
import interfaz.planning.instalaciones.PanelInstalacionesPendientes;
import interfaz.planning.mantenimientospendientes.PanelMantenimientosPendientes;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.sql.Connection;
import java.sql.Time;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

import negocio.Cliente;
import negocio.ConfiguracionBase;
import negocio.Correctivo;
import negocio.IncidenciaBase;
import negocio.Instalacion;
import negocio.Mantenimiento;
import negocio.Tecnico;

import org.welveno.fecha.Fecha;

import utilidades.incidencias.Hora;
import utilidades.incidencias.RedCellRenderer;
import utilidades.log.AmiCYFlog;

/**
 * The frame is disposed when closed (set in initComponents), so closing it releases this window
 * only and leaves the rest of the application running.
 */
public class gestionIncidencias extends JFrame{

	private static final long serialVersionUID = -701883770734283863L;
	
	/**
	 * Logger used to trace constructor entry, the branch chosen when an incidence is opened, and
	 * caught exceptions.
	 */
	private AmiCYFlog log = new AmiCYFlog();
	
	private InstalacionBD instalacionBD;
	private LocalidadBD localidadBD;
	private TecnicoBD tecnicoBD;
	/**
	 * Selected day. The calendar handler replaces it; construir reads assigned hours for it,
	 * construir2 loads incidences for it, cambiarTitulo shows it, and it is passed to every
	 * Incidencias constructor.
	 */
	Fecha f = new Fecha(); 
	/**
	 * Name of the selected technician. It is empty until a row of tablaTecnicos is clicked, so the
	 * mecanico check in each constructor skips tablaIncidencias at construction.
	 */
	String mecanico = "";
	Connection con ;
	/**
	 * Selected technician, replaced on each click in tablaTecnicos. Its id goes to Incidencias and
	 * its total hours go to RedCellRenderer.
	 */
	Tecnico t = new Tecnico();
	/**
	 * Single corrective being scheduled, or the first one of a corrective vector. The click
	 * handler and the maintenance button use null against non-null to choose between the
	 * corrective path and the maintenance path when neither vector flag is set.
	 */
	Correctivo cor = null;
	/**
	 * Maintenance view to schedule or show. It is set by the maintenance constructors and from the
	 * first element of a preventive vector, and it is reopened as-is by the maintenance button.
	 */
	VMantenimiento man = null;
	/**
	 * Replaced only by the constructor that receives a Mantenimiento.
	 */
	Mantenimiento mante = new Mantenimiento();
	/**
	 * Installation name, passed on to Incidencias and VMantenimientosConjunto. The
	 * single-corrective constructors and the Correctivos branch leave it null.
	 */
	String instal;
	/**
	 * Client id, passed along with instal. The constructors that leave instal null also leave this
	 * at 0.
	 */
	int client;
	
	//Paneles Padre
	PanelCorrectivosPendientes pcps = null;
	/**
	 * Parent panels to refresh. Each constructor sets exactly one of pcps, pmps or pps, and each
	 * actualizarTabla method does nothing while its own panel is still null.
	 */
	PanelMantenimientosPendientes pmps = null;
	PanelInstalacionesPendientes pps = null;
	
	//Incidencia a Editar
	Incidencias i = null;
	
	//Formato de Fecha
	DateFormat df = new SimpleDateFormat("dd/MM/yyyy");
	
		    /**
		     * Opens for a corrective vector and a preventive vector of the same installation. The
		     * installation and client come from the first corrective, so vc must not be empty,
		     * because elementAt(0) throws on an empty Vector. The first element of vp must be a
		     * VMantenimiento. The cliente, inst and fecha parameters are not read.
		     */
		    public gestionIncidencias(Vector<Object> vc,Vector<Object> vp,PanelInstalacionesPendientes pp, String cliente, String inst, String fecha){
		        
		    	log.info(" ++++ Entra en GestionIncidencias.gestionIncidencias(Vector<Object> vc, Vector<Object> vp, PanelInstalacionesPendientes pp, String cliente, String inst, String fecha)");
		    	
		    	// With both flags set, a click on a free slot opens the combined Incidencias
		    	// constructor, and the maintenance button opens VMantenimientosConjunto with both
		    	// vectors.
		    	VariosCor = true;
		        VCor = vc;
		        instalacionBD = new InstalacionBD();
		        localidadBD = new LocalidadBD();
		        tecnicoBD = new TecnicoBD();
		        pps = pp;
		        Instalacion i = new Instalacion();
		        Correctivo co = (Correctivo)vc.elementAt(0);
		        i = instalacionBD.obtenerInstalacion(co.getIdInstalacion());
		        cor = co;
		        
		        VariosPrev = true;
		        VPrev = vp;
		        pps = pp;
		        instal = i.getNombreInstalacion();
				
				Cliente c = new Cliente();
				c = ClienteBD.getClienteBD().obtenerClientePorId(i.getIdClienteInstalacion());
				client = c.getIdCliente();
		        man = (VMantenimiento)vp.elementAt(0);
		        
		        // initComponents creates the labels and tables used below. It runs after the
		        // database lookups, which use no components.
		        initComponents();
		        // The slot panel stays hidden until a technician is picked in tablaTecnicos.
		        panelIncidencias.setVisible(false);
		        FirstTime = true;
		        
		        //PONGO LABELS POR DEFECTO
				labelCliente.setText("CLIENTE: "+c.getNombreCliente());
				labelInstalacion.setText("INSTALACION: "+i.getNombreInstalacion());
				labelDireccion.setText("DIRECCION: "+i.getDireccion()+" - "+localidadBD.obtenerNombreLocalidad(i.getIdLocalidad())+" - "+localidadBD.obtenerNombreProvincia(i.getIdLocalidad()));
				// Shows both counts. For example, three correctives and two preventives display as
				// "3 / 2".
				LabelFechNum.setText("NÚMERO DE CORRECTIVOS / PREVENTIVOS:   "+vc.size()+" / "+vp.size());
		        
				// A technician with id 0 named Defecto is inserted through altaTecnico before
				// inicializarTablas reads the technician list, so that list is read only after
				// this insert.
				Tecnico def = new Tecnico(0,"Defecto","","","Defecto","","",0,false);
				tecnicoBD.altaTecnico(def);
				// Column 0 holds the time range and column 1 the incidence id. These widths apply
				// to the columns of the placeholder model built in initComponents.
				tablaIncidencias.getColumnModel().getColumn(0).setPreferredWidth(50);
				tablaIncidencias.getColumnModel().getColumn(1).setPreferredWidth(300);
				tablaIncidencias.getColumnModel().getColumn(1).setPreferredWidth(300);
				// At this point the title shows an empty technician name and the current f.
				cambiarTitulo();
				inicializarTablas();
				if(!mecanico.equals("")){
					tablaIncidencias();
				}
				
		    }
		    
		    /**
		     * Opens for one vector whose kind is given by Tipo, either "Correctivos" or
		     * "Preventivos". Any other value runs neither branch, so initComponents is never
		     * called and no components are created.
		     */
		    public gestionIncidencias(Vector<Object> v,PanelInstalacionesPendientes pp, String cliente, String instalacion, String fecha, String Tipo){
		        
		    	log.info(" ++++ Entra en GestionIncidencias.gestionIncidencias(Vector<Object> v, PanelInstalacionesPendientes pp, String Tipo)");
		    	
		    	// Only VariosCor is set, so a slot click opens Incidencias with the corrective
		    	// vector alone. The installation comes from the first corrective's installation
		    	// id, and instal and client are not set here.
		    	if("Correctivos".equals(Tipo)){
		    		
		    		VariosCor = true;
		    		VCor = v;
		    		initComponents();
		    		instalacionBD = new InstalacionBD();
			        Instalacion i = new Instalacion();
					localidadBD = new LocalidadBD();
					tecnicoBD = new TecnicoBD();
					panelIncidencias.setVisible(false);
					FirstTime = true;
					pps = pp;
					Correctivo co = (Correctivo)v.elementAt(0);
					i = instalacionBD.obtenerInstalacion(co.getIdInstalacion());
					Cliente c = new Cliente();
					c = ClienteBD.getClienteBD().obtenerClientePorId(i.getIdClienteInstalacion());
					labelCliente.setText("CLIENTE: "+c.getNombreCliente());
					labelInstalacion.setText("INSTALACION: "+i.getNombreInstalacion());
					labelDireccion.setText("DIRECCION: "+i.getDireccion()+" - "+localidadBD.obtenerNombreLocalidad(i.getIdLocalidad())+" - "+localidadBD.obtenerNombreProvincia(i.getIdLocalidad()));
					// Shows how many correctives the vector holds.
					LabelFechNum.setText("NÚMERO DE CORRECTIVOS: "+v.size());
					cor = co;
					Tecnico def = new Tecnico(0,"Defecto","","","Defecto","","",0,false);
					tecnicoBD.altaTecnico(def);
					tablaIncidencias.getColumnModel().getColumn(0).setPreferredWidth(50);
					tablaIncidencias.getColumnModel().getColumn(1).setPreferredWidth(300);
					tablaIncidencias.getColumnModel().getColumn(1).setPreferredWidth(300);
					cambiarTitulo();
					inicializarTablas();
					if(!mecanico.equals("")){
						tablaIncidencias();
					}
		    	}
		    	// Only VariosPrev is set. The client is found by name and the installation by name
		    	// plus client id, unlike the corrective branch, which starts from the corrective's
		    	// installation id.
		    	if("Preventivos".equals(Tipo)){
					
		    		VariosPrev = true;
			        VPrev = v;
			        initComponents();
			        Cliente c = new Cliente();
			        instalacionBD = new InstalacionBD();
			        Instalacion i = new Instalacion();
			        localidadBD = new LocalidadBD();
			        tecnicoBD = new TecnicoBD();
			        panelIncidencias.setVisible(false);
			        FirstTime = true;
			        pps = pp;
			        c = ClienteBD.getClienteBD().obtenerClientePorNombre(cliente);
			        i = instalacionBD.obtenerInstalacion(instalacion,c.getIdCliente());
			        instal = i.getNombreInstalacion();
			        client = c.getIdCliente();
			        labelCliente.setText("CLIENTE: "+c.getNombreCliente());
					labelInstalacion.setText("INSTALACION: "+i.getNombreInstalacion());
					labelDireccion.setText("DIRECCION: "+i.getDireccion()+" - "+localidadBD.obtenerNombreLocalidad(i.getIdLocalidad())+" - "+localidadBD.obtenerNombreProvincia(i.getIdLocalidad()));
					// The fecha argument is shown exactly as the caller passed it.
					LabelFechNum.setText("FECHA MANTENIMIENTO: "+fecha);
					// The first element must be a VMantenimiento, or the cast throws
					// ClassCastException. An empty vector throws in elementAt.
					man = (VMantenimiento)v.elementAt(0);
					Tecnico def = new Tecnico(0,"Defecto","","","Defecto","","",0,false);
					tecnicoBD.altaTecnico(def);
					tablaIncidencias.getColumnModel().getColumn(0).setPreferredWidth(50);
					tablaIncidencias.getColumnModel().getColumn(1).setPreferredWidth(300);
					tablaIncidencias.getColumnModel().getColumn(1).setPreferredWidth(300);
					cambiarTitulo();
					inicializarTablas();
					if(!mecanico.equals("")){
						tablaIncidencias();
					}
					
		    	}
		    	
		    	
		    }
		    
		    /**
		     * Opens for one corrective from the pending-correctives panel. Neither flag is set and
		     * cor is non-null, so a slot click opens Incidencias for this corrective and the
		     * maintenance button opens VCorrectivos. Refreshes go to pcps.
		     */
		    public gestionIncidencias(Correctivo co, PanelCorrectivosPendientes pcp) {

		    	log.info(" ++++ Entra en GestionIncidencias.gestionIncidencias(correctivo,panelCorrectivosPendientes)");
		    	
		    	initComponents();
				instalacionBD = new InstalacionBD();
				localidadBD = new LocalidadBD();
				tecnicoBD = new TecnicoBD();
				panelIncidencias.setVisible(false);
				FirstTime = true;
				pcps = pcp;
				Instalacion i = new Instalacion();
				i = instalacionBD.obtenerInstalacion(co.getIdInstalacion());
				Cliente c = new Cliente();
				c = ClienteBD.getClienteBD().obtenerClientePorId(i.getIdClienteInstalacion());
				labelCliente.setText("CLIENTE: "+c.getNombreCliente());
				labelInstalacion.setText("INSTALACION: "+i.getNombreInstalacion());
				labelDireccion.setText("DIRECCION: "+i.getDireccion()+" - "+localidadBD.obtenerNombreLocalidad(i.getIdLocalidad())+" - "+localidadBD.obtenerNombreProvincia(i.getIdLocalidad()));
				// toString is called on the acceptance date, so a corrective without one throws
				// NullPointerException here.
				LabelFechNum.setText("FECHA APERTURA: "+co.getFechaAceptacionCorrectivo().toString());
				cor = co;
				Tecnico def = new Tecnico(0,"Defecto","","","Defecto","","",0,false);
				//Primero asegurar que se introduce el defecto en la Base de Datos.
				tecnicoBD.altaTecnico(def);
				tablaIncidencias.getColumnModel().getColumn(0).setPreferredWidth(50);	// Columna Horario
				tablaIncidencias.getColumnModel().getColumn(1).setPreferredWidth(300);	// Columna Incidencia
				tablaIncidencias.getColumnModel().getColumn(1).setPreferredWidth(300);	// Columna Incidencia
				cambiarTitulo();
				inicializarTablas();
				if(!mecanico.equals("")){
					tablaIncidencias();
				}
			}

		    /**
		     * Same as the constructor taking PanelCorrectivosPendientes, except that the parent
		     * stored for refreshes is a pending-installations panel kept in pps.
		     */
		    public gestionIncidencias(Correctivo co, PanelInstalacionesPendientes pp) {
		        
		    	log.info(" ++++ Entra en GestionIncidencias.gestionIncidencias(correctivo,PanelInstalacionesPendientes)");
		    	
		    	initComponents();
				instalacionBD = new InstalacionBD();
				localidadBD = new LocalidadBD();
				tecnicoBD = new TecnicoBD();
				panelIncidencias.setVisible(false);
				FirstTime = true;
				pps = pp;
				Instalacion i = new Instalacion();
				i = instalacionBD.obtenerInstalacion(co.getIdInstalacion());
				Cliente c = new Cliente();
				c = ClienteBD.getClienteBD().obtenerClientePorId(i.getIdClienteInstalacion());
				labelCliente.setText("CLIENTE: "+c.getNombreCliente());
				labelInstalacion.setText("INSTALACION: "+i.getNombreInstalacion());
				labelDireccion.setText("DIRECCION: "+i.getDireccion()+" - "+localidadBD.obtenerNombreLocalidad(i.getIdLocalidad())+" - "+localidadBD.obtenerNombreProvincia(i.getIdLocalidad()));
				LabelFechNum.setText("FECHA APERTURA: "+co.getFechaAceptacionCorrectivo().toString());
				cor = co;
				Tecnico def = new Tecnico(0,"Defecto","","","Defecto","","",0,false);
				tecnicoBD.altaTecnico(def);
				tablaIncidencias.getColumnModel().getColumn(0).setPreferredWidth(50);
				tablaIncidencias.getColumnModel().getColumn(1).setPreferredWidth(300);
				tablaIncidencias.getColumnModel().getColumn(1).setPreferredWidth(300);
				cambiarTitulo();
				inicializarTablas();
				if(!mecanico.equals("")){
					tablaIncidencias();
				}
			}
		    
		    /**
		     * Opens for one maintenance from the pending-maintenance panel. cor stays null and
		     * neither flag is set, so a slot click opens the single-preventive Incidencias with
		     * man, instal and client. The client is looked up by name, and the installation by
		     * name plus client id.
		     */
		    public gestionIncidencias(VMantenimiento ma, String cliente, String instalacion, String fecha,PanelMantenimientosPendientes pmp, Mantenimiento m) {
		    	
		    	initComponents();
		        Cliente c = new Cliente();
		        instalacionBD = new InstalacionBD();
		        Instalacion i = new Instalacion();
		        localidadBD = new LocalidadBD();
		        tecnicoBD = new TecnicoBD();
		        panelIncidencias.setVisible(false);
		        FirstTime = true;
		        pmps = pmp;
		        mante = m;
		        c = ClienteBD.getClienteBD().obtenerClientePorNombre(cliente);
		        i = instalacionBD.obtenerInstalacion(instalacion,c.getIdCliente());
		        instal = i.getNombreInstalacion();
		        client = c.getIdCliente();
		        labelCliente.setText("CLIENTE: "+c.getNombreCliente());
				labelInstalacion.setText("INSTALACION: "+i.getNombreInstalacion());
				labelDireccion.setText("DIRECCION: "+i.getDireccion()+" - "+localidadBD.obtenerNombreLocalidad(i.getIdLocalidad())+" - "+localidadBD.obtenerNombreProvincia(i.getIdLocalidad()));
				LabelFechNum.setText("FECHA MANTENIMIENTO: "+fecha);
				man = ma;
				Tecnico def = new Tecnico(0,"Defecto","","","Defecto","","",0,false);
				tecnicoBD.altaTecnico(def);
				tablaIncidencias.getColumnModel().getColumn(0).setPreferredWidth(50);
				tablaIncidencias.getColumnModel().getColumn(1).setPreferredWidth(300);
				tablaIncidencias.getColumnModel().getColumn(1).setPreferredWidth(300);
				cambiarTitulo();
				inicializarTablas();
				if(!mecanico.equals("")){
					tablaIncidencias();
				}
		    }
		    
		    /**
		     * Same as the constructor above, except that refreshes go to a pending-installations
		     * panel in pps and no Mantenimiento is stored.
		     */
		    public gestionIncidencias(VMantenimiento ma, String cliente, String instalacion, String fecha,PanelInstalacionesPendientes pp) {
		    	
		    	initComponents();
		        Cliente c = new Cliente();
		        instalacionBD = new InstalacionBD();
		        Instalacion i = new Instalacion();
		        localidadBD = new LocalidadBD();
		        tecnicoBD = new TecnicoBD();
		        panelIncidencias.setVisible(false);
		        FirstTime = true;
		        pps = pp;
		        c = ClienteBD.getClienteBD().obtenerClientePorNombre(cliente);
		        i = instalacionBD.obtenerInstalacion(instalacion,c.getIdCliente());
		        instal = i.getNombreInstalacion();
		        client = c.getIdCliente();
		        labelCliente.setText("CLIENTE: "+c.getNombreCliente());
				labelInstalacion.setText("INSTALACION: "+i.getNombreInstalacion());
				labelDireccion.setText("DIRECCION: "+i.getDireccion()+" - "+localidadBD.obtenerNombreLocalidad(i.getIdLocalidad())+" - "+localidadBD.obtenerNombreProvincia(i.getIdLocalidad()));
				LabelFechNum.setText("FECHA MANTENIMIENTO: "+fecha);
				man = ma;
				Tecnico def = new Tecnico(0,"Defecto","","","Defecto","","",0,false);
				tecnicoBD.altaTecnico(def);
				tablaIncidencias.getColumnModel().getColumn(0).setPreferredWidth(50);
				tablaIncidencias.getColumnModel().getColumn(1).setPreferredWidth(300);
				tablaIncidencias.getColumnModel().getColumn(1).setPreferredWidth(300);
				cambiarTitulo();
				inicializarTablas();
				if(!mecanico.equals("")){
					tablaIncidencias();
				}
		    }
		    
		    /**Metodo que inicializa la tabla de tecnicos.
			 */
			public void inicializarTablas(){
					
					// Called at construction and after each calendar change, so the Horas
					// Asignadas column is recomputed for the current f.
					Vector<Object> v = new Vector<Object>();
					tecnicoBD = new TecnicoBD();
					v = tecnicoBD.listadoTecnicos();
					DefaultTableModel tm = construir(v);
					tablaTecnicos.setModel(tm);
					
			}
			
			/**
			 * Does nothing when this frame was not opened from a pending-correctives panel.
			 */
			public void actualizarTablaCorrectivos(){
				
				if(pcps!=null){
					pcps.actualizarTabla();
				}
			}
			
			/**
			 * Does nothing when this frame was not opened from a pending-maintenance panel.
			 */
			public void actualizarTablaPreventivos(){
				if(pmps!=null){
					pmps.actualizarTabla();
				}
			}
			
			/**
			 * Does nothing when this frame was opened from neither a pending-installations
			 * constructor nor a vector constructor.
			 */
			public void actualizarTablaInstalacionesPendientes(){
				if(pps!=null){
					pps.actualizarTabla();
				}
			}
			
			/** Metodo que construye la componente visual tabla.
			* @param v Vector de tecnicos.
			* @return dtm Modelo por defecto.
			*/
			public DefaultTableModel construir(Vector<Object> v) {
				// One row per technician and four columns. An empty vector gives a model with
				// headers and no rows.
				Object[][] o = new Object[v.size()][4];
				for ( int i=0; i<v.size(); i++){
					Tecnico tb = new Tecnico();
					tecnicoBD= new TecnicoBD();
					// Every element of v must be a Tecnico, or the cast throws.
					tb = (Tecnico)v.elementAt(i);
					o[i][0]= tb.getNombreUsuarioTecnico();
					o[i][1]= tb.getNombreTecnico();
					// Column 2 is the technician's total hours. Column 3 asks TecnicoBD for the
					// hours already assigned on day f to this technician's id.
					o[i][2]= tb.getHoras();
					o[i][3] = tecnicoBD.obtenerHoras(tb.getIdTecnico(),f);
				}
		        String[] lista = {"Codigo", "Nombre", "Horas Totales", "Horas Asignadas"};
		           	
		           	
				// Every cell reports non-editable, so a click selects a row instead of starting an
				// edit, and the selection drives tablaTecnicosMouseClicked.
				DefaultTableModel dtm = new DefaultTableModel(o,lista) {
					private static final long serialVersionUID = 9113675646717900326L;

					// Método isCellEditable
			           	public boolean isCellEditable(int fila, int columna)
			           	{
			        	   return false;
			           	}
			           
				};
		    		    	  	
				return dtm;
		    }
			
			/**
			 * Used by the technician click handler to read the selected row.
			 */
			public JTable getTablaTecnicos(){
				return tablaTecnicos;
			}
		    
			/**
			 * Rebuilds the slot grid for mecanico on day f. It reads the stored configuration
			 * (start, end and slot length in minutes). When there is no configuration, it shows a
			 * message and leaves the current model in place.
			 */
			public void tablaIncidencias(){
				tablaIncidencias.setBackground(Color.WHITE);
				ConfiguracionBase c = new ConfiguracionBase();
				ConfiguracionIncidenciaBD cbd = new ConfiguracionIncidenciaBD();
				tecnicoBD = new TecnicoBD();
				c = cbd.obtenerConfiguracion();
				if(c==null){
					JOptionPane.showMessageDialog(this,"No has seleccionado aun una configuracion");
				}else{
					Time ini = c.getInicio();
					Time fin = c.getFin();
					String[] finn = new String[3];
					// java.sql.Time prints as HH:mm:ss, so index 0 is the hour and index 1 the
					// minute.
					String[] inicio = ini.toString().split(":");
					finn = fin.toString().split(":");
					
					// Length of the working window in minutes. For example, 08:00 to 14:30 gives
					// (14-8)*60 + (30-0) = 390. A later start minute is absorbed by the
					// subtraction: 08:45 to 10:15 gives 2*60 + (15-45) = 90.
					int tmp = (Integer.parseInt(finn[0])-Integer.parseInt(inicio[0]))*60+(Integer.parseInt(finn[1])-Integer.parseInt(inicio[1]));
						
					// Integer division drops a trailing partial slot. With 390 minutes, a range of
					// 30 gives 13 rows, but a range of 60 gives 6, so the last half hour is not
					// shown. A range of 0 throws ArithmeticException.
					int partes = tmp/c.getRango();
					tablaIncidencias.setModel(construir2(partes,c));
					// Reached with a non-empty mecanico when called from the technician click
					// handler, which sets it first.
					if(!mecanico.equals("")){

						// The renderer receives the technician's total hours, the hours assigned
						// on day f (the id is found from the technician's name), and the
						// technician itself.
						TableCellRenderer renderer = 
						  new RedCellRenderer(t.getHoras(),tecnicoBD.obtenerHoras(tecnicoBD.obtenerIdTecnico(t.getNombreTecnico()),f.toString()),t);
						 
						try {
							// Class.forName("java.lang.Object") yields Object.class.
							// DefaultTableModel reports Object for every column, so this renderer
							// draws every cell of the grid. A failure only prints its message.
							tablaIncidencias.setDefaultRenderer(Class.forName("java.lang.Object"), renderer);
								 
							} catch (Exception e) {
								System.out.println(e.getMessage());
					    	}
					}
				}
				// The model and renderer change while the frame is showing, so it is revalidated
				// and repainted.
				validate();
				repaint();
			}
			
			/**
			 * Builds partes rows, each covering getRango() minutes from the configured start time.
			 * Columns 1 to 4 of a row are filled from any of the technician's incidences on day f
			 * that covers the whole slot. Otherwise they stay "".
			 */
			public DefaultTableModel construir2(int partes, ConfiguracionBase c){
				Object[][] o = new Object[partes][5];
				tecnicoBD = new TecnicoBD();
				Time t = c.getInicio();
				String[] parte = new String[3];
				parte = t.toString().split(":");
				// Start hour and minute of the first slot, advanced after each row.
				int horas = Integer.parseInt(parte[0]);
				int minutos = Integer.parseInt(parte[1]);
				int minutos2 = minutos + c.getRango();
				int horas2 = horas;
				if(minutos2>=60){
					minutos2=minutos2%60;
					horas2++;
				}
				IncidenciaBD ibd = new IncidenciaBD();
				tecnicoBD = new TecnicoBD();
				// Loads the incidences of the technician whose id matches the name in mecanico,
				// for the date parsed from f's text.
				Vector<Object> v = ibd.obtenerIncidencias(negocio.Fecha.parse(f.toString()),tecnicoBD.obtenerIdTecnico(mecanico));
				for(int i=0;i<partes;i++){
					minutos2 = minutos + c.getRango();
					horas2 = horas;
					// Carries into the next hour. For example, 8:45 plus 30 gives minutos2 = 75,
					// which becomes 15 with horas2 = 9, so the slot is 8:45-9:15.
					if(minutos2>=60){
						minutos2=minutos2%60;
						horas2++;
					}

					// Minutes are padded to two digits, so 8:05 shows as "8:05". The hour is
					// never padded.
					String minuto = String.format("%02d", minutos);
					String minuto2 = String.format("%02d", minutos2);
					// Row label such as "8:00-8:30". The click handler takes the text before "-"
					// as the slot start.
					o[i][0]=horas+":"+minuto+"-"+horas2+":"+minuto2;
					// An empty string marks a free slot. tablaIncidenciasMouseClicked only opens a
					// new incidence when column 1 holds "".
					o[i][1]="";
					o[i][2]="";
					o[i][3]="";
					o[i][4]="";
					// Each incidence is tested against the current slot. When several cover it,
					// the last match in v is the one shown.
					for(int j=0;j<v.size();j++){
						// Slot bounds are rebuilt as H:m:00 text for Hora.parseHora on every pass
						// of the inner loop.
						String tmpi = horas+":"+minutos+":00";
						String tmpf = horas2+":"+minutos2+":00";
						Hora hi = new Hora();
						hi = hi.parseHora(tmpi);
						Hora hf = new Hora();
						hf = hf.parseHora(tmpf);
						IncidenciaBase in = new IncidenciaBase();
						in = (IncidenciaBase)v.elementAt(j);
						String tri = in.getInicio().toString();
						String trf = in.getFin().toString();
						Hora hri = new Hora();
						// Seconds are appended to the incidence start and fin text before parsing.
						hri = hri.parseHora(tri+":00");
						Hora hrf = new Hora();
						hrf = hrf.parseHora(trf+":00");
						// The slot is compared against hri and the value sumarHora returns from
						// hri and the stored fin, not against the stored fin directly.
						hrf=hrf.sumarHora(hri, hrf);
						// A slot matches when it starts at or after the incidence start and ends
						// at or before the computed end. With an incidence from 9:00 to 10:00,
						// slot 9:00-9:30 matches and 8:30-9:00 does not.
						if((hi.mayorQue(hri) || hi.igualQue(hri)) && (hf.menorQue(hrf) || hf.igualQue(hrf))){
							o[i][1]=in.getIdIncidencia();
							Instalacion ins = new Instalacion();
							InstalacionBD insbd = new InstalacionBD();
							// The installation is fetched per matching row to fill the name,
							// address and contact phone columns.
							ins = insbd.obtenerInstalacion(in.getIdInstalacion());
							o[i][2]=ins.getNombreInstalacion();
							o[i][3]=ins.getDireccion();
							o[i][4]=ins.getTelefonoContatoInstalacion();
						}
					}
					// The next slot starts where this one ended.
					minutos=minutos2;
					horas=horas2;
				}
				
				String[] lista = {"Horario","Incidencia","Instalación","Dirección","Teléfono"};
				// Read-only, like the technicians model, so clicks only select a slot.
				DefaultTableModel dtm = new DefaultTableModel(o,lista) {
					private static final long serialVersionUID = 2178169505034154792L;

					// Método isCellEditable
			           	public boolean isCellEditable(int fila, int columna)
			           	{
			        	   return false;
			           	}
			           
				};
		    		    	  	
				return dtm;
			}
			
			/**
			 * The cast holds because initComponents gives panelIncidencias a TitledBorder. Setting
			 * the same border again makes the new title show.
			 */
			public void cambiarTitulo(){
				TitledBorder b = (TitledBorder)panelIncidencias.getBorder();
				b.setTitle("Tabla de Incidencias - Tecnico: "+mecanico+" Dia:"+f.toString());
				panelIncidencias.setBorder(b);
				validate();
				repaint();
				
			}

		    // Variables declaration - do not modify
		    private JCalendar Calendario;
		    /**
		     * Shows a count or a date, depending on which constructor built the frame.
		     */
		    private JLabel LabelFechNum;
		    private JButton botonCerrar;
		    private JButton botonConfiguracion;
		    private JButton botonInstalador;
		    private JButton botonVerMantenimiento;
		    private JScrollPane jScrollPane1;
		    private JScrollPane jScrollPane2;
		    private JLabel labelCliente;
		    private JLabel labelDireccion;
		    private JLabel labelImagen;
		    private JLabel labelInstalacion;
		    private JPanel panelCalendario;
		    private JPanel panelIncidencias;
		    private JPanel panelTecnicos;
		    private JPanel panelTitulo;
		    private JTable tablaIncidencias;
		    private JTable tablaTecnicos;
		    // End of variables declaration

		    private void initComponents() {//GEN-BEGIN:initComponents
		        // Creates every component, wires the listeners and lays out the frame. Every
		        // constructor calls it before touching a label, table or panel.
		        panelTitulo = new JPanel();
		        panelTecnicos = new JPanel();
		        jScrollPane1 = new JScrollPane();
		        tablaTecnicos = new JTable();
		        botonInstalador = new JButton();
		        botonConfiguracion = new JButton();
		        panelCalendario = new JPanel();
		        Calendario = new JCalendar();
		        panelIncidencias = new JPanel();
		        jScrollPane2 = new JScrollPane();
		        tablaIncidencias = new JTable();
		        labelCliente = new JLabel();
		        labelInstalacion = new JLabel();
		        labelDireccion = new JLabel();
		        LabelFechNum = new JLabel();
		        botonVerMantenimiento = new JButton();
		        botonCerrar = new JButton();
		        labelImagen = new JLabel();

		        // Closing the window disposes only this frame.
		        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		        panelTitulo.setBorder(BorderFactory.createTitledBorder(null, "Tabla de Horas - Técnico", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION, new Font("Arial Black", 1, 24), new Color(0, 102, 204))); // NOI18N

		        panelTecnicos.setBorder(BorderFactory.createTitledBorder(null, "Técnicos", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Arial", 1, 14), new Color(0, 0, 0))); // NOI18N

		        // Seven empty placeholder rows that inicializarTablas replaces with the real
		        // technician list.
		        tablaTecnicos.setModel(new DefaultTableModel(
		            new Object [][] {
		                {null, null, null, null},
		                {null, null, null, null},
		                {null, null, null, null},
		                {null, null, null, null},
		                {null, null, null, null},
		                {null, null, null, null},
		                {null, null, null, null}
		            },
		            new String [] {
		                "Código", "Nombre", "Horas Totales", "Horas Asignadas"
		            }
		        ) {
					private static final long serialVersionUID = 3417697502071192796L;
		        	boolean[] canEdit = new boolean [] {
		                false, false, false, false
		            };

		            public boolean isCellEditable(int rowIndex, int columnIndex) {
		                return canEdit [columnIndex];
		            }
		        });
		        // Column moves are blocked because the click handler reads view column 1 as the
		        // technician name.
		        tablaTecnicos.getTableHeader().setReorderingAllowed(false);
		        tablaTecnicos.addMouseListener(new MouseAdapter() {
		            public void mouseClicked(MouseEvent evt) {
		                tablaTecnicosMouseClicked(evt);
		            }
		        });
		        jScrollPane1.setViewportView(tablaTecnicos);

		        botonInstalador.setText("Datos Instalador");
		        botonInstalador.addActionListener(new ActionListener() {
		            public void actionPerformed(ActionEvent evt) {
		                botonInstaladorActionPerformed(evt);
		            }
		        });

		        botonConfiguracion.setText("Configuración");
		        botonConfiguracion.addActionListener(new ActionListener() {
		            public void actionPerformed(ActionEvent evt) {
		                botonConfiguracionActionPerformed(evt);
		            }
		        });

		        GroupLayout panelTecnicosLayout = new GroupLayout(panelTecnicos);
		        panelTecnicos.setLayout(panelTecnicosLayout);
		        panelTecnicosLayout.setHorizontalGroup(
		            panelTecnicosLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
		            .addGroup(panelTecnicosLayout.createSequentialGroup()
		                .addContainerGap()
		                .addGroup(panelTecnicosLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
		                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 350, Short.MAX_VALUE)
		                    .addGroup(GroupLayout.Alignment.TRAILING, panelTecnicosLayout.createSequentialGroup()
		                        .addComponent(botonInstalador)
		                        .addGap(5, 5, 5)
		                        .addComponent(botonConfiguracion)))
		                .addContainerGap())
		        );
		        panelTecnicosLayout.setVerticalGroup(
		            panelTecnicosLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
		            .addGroup(GroupLayout.Alignment.TRAILING, panelTecnicosLayout.createSequentialGroup()
		                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 142, Short.MAX_VALUE)
		                .addGap(11, 11, 11)
		                .addGroup(panelTecnicosLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
		                    .addComponent(botonInstalador)
		                    .addComponent(botonConfiguracion)))
		        );

		        panelCalendario.setBorder(BorderFactory.createTitledBorder(null, "Calendario", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION, new Font("Arial", 1, 14), new Color(0, 0, 0))); // NOI18N

		        // The listener is registered for every bound property of the calendar, not only
		        // the date. Changes reach CalendarioPropertyChange only while tope is false.
		        Calendario.addPropertyChangeListener(new PropertyChangeListener() {
		            public void propertyChange(PropertyChangeEvent evt) {
		                if (!tope)
		                    CalendarioPropertyChange(evt);
		            }
		        });

		        GroupLayout panelCalendarioLayout = new GroupLayout(panelCalendario);
		        panelCalendario.setLayout(panelCalendarioLayout);
		        panelCalendarioLayout.setHorizontalGroup(
		            panelCalendarioLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
		            .addGroup(panelCalendarioLayout.createSequentialGroup()
		                .addContainerGap()
		                .addComponent(Calendario, GroupLayout.DEFAULT_SIZE, 199, Short.MAX_VALUE)
		                .addContainerGap())
		        );
		        panelCalendarioLayout.setVerticalGroup(
		            panelCalendarioLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
		            .addComponent(Calendario, GroupLayout.DEFAULT_SIZE, 176, Short.MAX_VALUE)
		        );

		        panelIncidencias.setBorder(BorderFactory.createTitledBorder(null, "Tabla Incidencias Técnico: Hora:", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION, new Font("Arial", 1, 14), new Color(0, 0, 0))); // NOI18N

		        // Fourteen empty placeholder rows. tablaIncidencias replaces them once a
		        // technician is chosen, and the panel stays hidden until then.
		        tablaIncidencias.setModel(new DefaultTableModel(
		            new Object [][] {
		                {null, null, null, null, null},
		                {null, null, null, null, null},
		                {null, null, null, null, null},
		                {null, null, null, null, null},
		                {null, null, null, null, null},
		                {null, null, null, null, null},
		                {null, null, null, null, null},
		                {null, null, null, null, null},
		                {null, null, null, null, null},
		                {null, null, null, null, null},
		                {null, null, null, null, null},
		                {null, null, null, null, null},
		                {null, null, null, null, null},
		                {null, null, null, null, null}
		            },
		            new String [] {
		                "Horario", "Incidencia", "Instalación", "Dirección", "Teléfono"
		            }
		        ) {
					private static final long serialVersionUID = -9066780753180568429L;
		        	boolean[] canEdit = new boolean [] {
		                false, false, false, false, false
		            };

		            public boolean isCellEditable(int rowIndex, int columnIndex) {
		                return canEdit [columnIndex];
		            }
		        });
		        // Column moves are blocked because the click handler reads view column 0 as the
		        // time range and column 1 as the incidence.
		        tablaIncidencias.getTableHeader().setReorderingAllowed(false);
		        tablaIncidencias.addMouseListener(new MouseAdapter() {
		            public void mouseClicked(MouseEvent evt) {
		                tablaIncidenciasMouseClicked(evt);
		            }
		        });
		        jScrollPane2.setViewportView(tablaIncidencias);

		        GroupLayout panelIncidenciasLayout = new GroupLayout(panelIncidencias);
		        panelIncidencias.setLayout(panelIncidenciasLayout);
		        panelIncidenciasLayout.setHorizontalGroup(
		            panelIncidenciasLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
		            .addGroup(panelIncidenciasLayout.createSequentialGroup()
		                .addContainerGap()
		                .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 814, Short.MAX_VALUE)
		                .addContainerGap())
		        );
		        panelIncidenciasLayout.setVerticalGroup(
		            panelIncidenciasLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
		            .addGroup(panelIncidenciasLayout.createSequentialGroup()
		                .addComponent(jScrollPane2, GroupLayout.PREFERRED_SIZE, 250, GroupLayout.PREFERRED_SIZE)
		                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		        );

		        // The picture is loaded from the classpath resource /imagenes/Ver.jpg.
		        labelImagen.setIcon(new ImageIcon(getClass().getResource("/imagenes/Ver.jpg"))); // NOI18N

		        labelCliente.setFont(new Font("Arial", 1, 12));
		        labelCliente.setText("CLIENTE:");

		        labelInstalacion.setFont(new Font("Arial", 1, 12));
		        labelInstalacion.setText("INSTALACION:");

		        labelDireccion.setFont(new Font("Arial", 1, 12));
		        labelDireccion.setText("DIRECCIÓN:");

		        LabelFechNum.setFont(new Font("Arial", 1, 12));
		        LabelFechNum.setText("FECHA:");

		        botonVerMantenimiento.setFont(new Font("Arial", 1, 12));
		        botonVerMantenimiento.setText("Ver Mantenimiento Asociado");
		        botonVerMantenimiento.addActionListener(new ActionListener() {
		            public void actionPerformed(ActionEvent evt) {
		                botonVerMantenimientoActionPerformed(evt);
		            }
		        });

		        botonCerrar.setText("Cerrar");
		        botonCerrar.addActionListener(new ActionListener() {
		            public void actionPerformed(ActionEvent evt) {
		                botonCerrarActionPerformed(evt);
		            }
		        });

		        GroupLayout panelTituloLayout = new GroupLayout(panelTitulo);
		        panelTitulo.setLayout(panelTituloLayout);
		        panelTituloLayout.setHorizontalGroup(
		            panelTituloLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
		            .addGroup(panelTituloLayout.createSequentialGroup()
		                .addGroup(panelTituloLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
		                    .addGroup(panelTituloLayout.createSequentialGroup()
		                        .addContainerGap()
		                        .addComponent(panelTecnicos, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
		                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED))
		                    .addGroup(panelTituloLayout.createSequentialGroup()
		                        .addGap(24, 24, 24)
		                        .addGroup(panelTituloLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
		                            .addComponent(labelInstalacion, GroupLayout.DEFAULT_SIZE, 350, Short.MAX_VALUE)
		                            .addComponent(labelCliente, GroupLayout.DEFAULT_SIZE, 350, Short.MAX_VALUE)
		                            .addComponent(labelDireccion, GroupLayout.DEFAULT_SIZE, 350, Short.MAX_VALUE)
		                            .addComponent(LabelFechNum, GroupLayout.DEFAULT_SIZE, 350, Short.MAX_VALUE))
		                        .addGap(350, 350, 350)))
		                .addGroup(panelTituloLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
		                    .addComponent(labelImagen, GroupLayout.PREFERRED_SIZE, 230, GroupLayout.PREFERRED_SIZE)
		                    .addComponent(panelCalendario, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		                .addContainerGap())
		            .addGroup(panelTituloLayout.createSequentialGroup()
		                .addContainerGap()
		                .addComponent(panelIncidencias, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
		                .addContainerGap())
		            .addGroup(GroupLayout.Alignment.TRAILING, panelTituloLayout.createSequentialGroup()
		                .addContainerGap(797, Short.MAX_VALUE)
		                .addComponent(botonCerrar)
		                .addContainerGap())
		            .addGroup(GroupLayout.Alignment.TRAILING, panelTituloLayout.createSequentialGroup()
		                .addContainerGap(653, Short.MAX_VALUE)
		                .addComponent(botonVerMantenimiento)
		                .addGap(22, 22, 22))
		        );
		        panelTituloLayout.setVerticalGroup(
		            panelTituloLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
		            .addGroup(panelTituloLayout.createSequentialGroup()
		                .addGroup(panelTituloLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
		                    .addGroup(panelTituloLayout.createSequentialGroup()
		                        .addComponent(labelCliente)
		                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
		                        .addComponent(labelInstalacion)
		                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
		                        .addComponent(labelDireccion)
		                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
		                        .addComponent(LabelFechNum))
		                    .addComponent(labelImagen, GroupLayout.DEFAULT_SIZE, 78, Short.MAX_VALUE))
		                .addGap(11, 11, 11)
		                .addComponent(botonVerMantenimiento)
		                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
		                .addGroup(panelTituloLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
		                    .addComponent(panelTecnicos, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
		                    .addComponent(panelCalendario, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
		                .addComponent(panelIncidencias, GroupLayout.PREFERRED_SIZE, 285, GroupLayout.PREFERRED_SIZE)
		                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
		                .addComponent(botonCerrar))
		        );

		        GroupLayout layout = new GroupLayout(getContentPane());
		        getContentPane().setLayout(layout);
		        layout.setHorizontalGroup(
		            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
		            .addGroup(layout.createSequentialGroup()
		                .addContainerGap()
		                .addComponent(panelTitulo, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
		                .addContainerGap())
		        );
		        layout.setVerticalGroup(
		            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
		            .addGroup(layout.createSequentialGroup()
		                .addContainerGap()
		                .addComponent(panelTitulo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
		                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		        );

		        // Sizes the frame to the preferred sizes of the layout before any constructor
		        // fills the labels.
		        pack();
		    }//GEN-END:initComponents

		    /**
		     * Makes the technician in the selected row current by looking it up by the name in
		     * column 1. It then rebuilds the title and the slot grid before showing the panel. A
		     * click with no row selected does nothing.
		     */
		    private void tablaTecnicosMouseClicked(MouseEvent evt) {//GEN-FIRST:event_tablaTecnicosMouseClicked
		        if (getTablaTecnicos().getSelectedRow() == -1) {
		        	return;
		        }
		        String nombre = getTablaTecnicos().getValueAt(getTablaTecnicos().getSelectedRow(),1).toString();
		        tecnicoBD = new TecnicoBD();
		        // Both t and mecanico are replaced, and construir2 and the renderer read them.
		        t = tecnicoBD.obtenerTecnico(nombre);
		        mecanico = t.getNombreTecnico();
				cambiarTitulo();
				tablaIncidencias();
		        panelIncidencias.setVisible(true);
		        validate();
				repaint();

		    }//GEN-LAST:event_tablaTecnicosMouseClicked
		    

			/**
			 * Opens a separate PanelPlantilla window and leaves this frame unchanged.
			 */
			private void botonInstaladorActionPerformed(ActionEvent evt) {//GEN-FIRST:event_botonInstaladorActionPerformed
		        PanelPlantilla p = new PanelPlantilla();
		        p.setVisible(true);
		    }//GEN-LAST:event_botonInstaladorActionPerformed

		    /**
		     * Turns the calendar selection into f and reloads the technicians table for the new
		     * day. A day past the end of the chosen month is first moved to that month's last day.
		     */
		    private void CalendarioPropertyChange(PropertyChangeEvent evt) {
		        // FirstTime is set by every constructor, so after a date change the grid for the
		        // previous day is hidden until a technician is clicked again.
		        if ((panelIncidencias.isVisible()) && (FirstTime)) {
		        	panelIncidencias.setVisible(false);
		        }
		        String fech = "";
		        // Cambia el valor de la fecha al elegirla en el calendario.
		        int Anio = Calendario.getYearChooser().getYear();
		        // The JCalendar month chooser counts from 0, as java.util.Calendar does, so adding
		        // 1 gives 1 to 12.
		        int Mes = Calendario.getMonthChooser().getMonth() + 1;
		        int Dia = Calendario.getDayChooser().getDay();
		        
		    	negocio.Fecha fecha = new negocio.Fecha();
		    	fecha.setAnyo(Anio);
		    	fecha.setMes(Mes);
		    	// Si el dia no existe en el mes elegido, se ajusta al ultimo dia del mes
		    	if (Dia > fecha.diasDelMesInt(fecha.getMes(), fecha.getAnyo())){
		    		fecha.setDia(fecha.diasDelMesInt(fecha.getMes(), fecha.getAnyo()));
		    		// fecha's text must match df's dd/MM/yyyy pattern. A ParseException is printed
		    		// and execution continues below.
		    		String fecha_nueva = fecha.toString();
		    		try {
						Calendario.setDate(df.parse(fecha_nueva));
						return;
		    		} catch (ParseException e) {
						e.printStackTrace();
		    		}
		    		
		    	}
		   
		        try {
		            // Fecha.parse below is given the date as "dd/MM/yyyy". If formatting fails,
		            // fech keeps its initial value.
		            fech = new SimpleDateFormat("dd/MM/yyyy").format(Calendario.getDate());
		        } catch( Exception ex ) {

		        	log.warn(" ++++ Excepcion capturada en PanelPlanTecnicos.CalendarioPropertyChange(): "+ex.toString()+" ++++ ");
		        }

		        // f now holds the chosen day that construir and construir2 read.
		        f = Fecha.parse(fech);
		        
		        // Reloads the technicians table so the assigned hours refer to the new day.
		        inicializarTablas();
		        validate();
				repaint();
		    }
		    
		    /**
		     * Opens an Incidencias window for the clicked free slot with the selected technician,
		     * day f and slot start. It refuses taken slots and refuses while field i still holds a
		     * window.
		     */
		    private void tablaIncidenciasMouseClicked(MouseEvent evt) {//GEN-FIRST:event_tablaIncidenciasMouseClicked
		    	if (tablaIncidencias.getSelectedRow() == -1) {
		    		return;
		    	}
		    	// Field i holds the open Incidencias window. While it is non-null, a click only
		    	// shows a message.
		    	if(i==null){
		    		// construir2 writes "" in column 1 for free slots, so any other text means the
		    		// slot is taken.
		    		if(tablaIncidencias.getValueAt(tablaIncidencias.getSelectedRow(), 1).toString().equals("")){
		    			String hora = tablaIncidencias.getValueAt(tablaIncidencias.getSelectedRow(), 0).toString();
		    			int indice = hora.indexOf("-");
		    			// For example, "8:30-9:00" becomes "8:30:00", the slot start passed to
		    			// Hora.parseHora.
		    			hora = hora.substring(0,indice)+":00";
		    			
		    			Hora h = new Hora();
		    			h = h.parseHora(hora);
		    			String valor = "";
		    			try{
		    				// valor holds the incidence cell text, which this branch has already
		    				// found to be empty.
		    				valor = tablaIncidencias.getValueAt(tablaIncidencias.getSelectedRow(), 1).toString();
		    			}catch(Exception e){
		    				log.warn("Excepcion capturada en TablaIncidenciasMouseClicked");
		    			}
		    			
		    			// The flags and cor choose the Incidencias constructor: both flags give
		    			// the combined form, only VariosCor gives the corrective vector, only
		    			// VariosPrev gives the preventive vector with instal and client, and no
		    			// flag gives the single corrective or, with cor null, the single
		    			// maintenance man.
		    			if(VariosCor&& VariosPrev ){
		    				log.info("Se abre incidencia para Correctivos y Preventivos");
		    				i = new Incidencias(t.getIdTecnico(),f,h,this,valor,VCor,VPrev, instal, client);
			    			i.setVisible(true);
		    			}else {
		    				if(VariosCor && VariosPrev==false){
		    					log.info("Se abre incidencia para varios Correctivos");
		    					i = new Incidencias(t.getIdTecnico(),f,h,this,valor,VCor);
			    				i.setVisible(true);
			    				
			    			}else {
			    				if(VariosPrev && VariosCor==false){
			    					log.info("Se abre incidencia para varios Preventivos");
			    					i = new Incidencias(t.getIdTecnico(),f,h,this,valor,VPrev, instal, client);
				    				i.setVisible(true);
				    				
				    			}else{
				    				if(cor!=null && VariosCor == false && VariosPrev == false){
				    					log.info("Se abre incidencia para un solo Correctivo");
				    					i = new Incidencias(t.getIdTecnico(),f,h,this,valor,cor);
					    				i.setVisible(true);
				    				}
				    				else{
				    					if(cor==null && VariosCor == false && VariosPrev == false){
				    						log.info("Se abre incidencia para un solo Preventivo");
				    						i = new Incidencias(t.getIdTecnico(),f,h,this,valor,man, instal, client);
				    						i.setVisible(true);
				    					}
				    					else {
				    						log.warn("Se a Producido un error en la seleccion no hay ni Preventivos ni Correctivos");
				    					}
				    				}
				    				
				    			}
			    			}
		    				
		    			}

		    		}else{
		    			JOptionPane.showMessageDialog(this,"Esa hora ya esta asignada a otra incidencia. Seleccione otro horario u otro técnico");
		    		}
		    		
		    	}else{
		    		JOptionPane.showMessageDialog(this,"Ya tiene una ventana de incidencias abierta, cierre esta primero");
		    	}
		    }//GEN-LAST:event_tablaIncidenciasMouseClicked

		    /**
		     * The configuration window receives this frame.
		     */
		    private void botonConfiguracionActionPerformed(ActionEvent evt) {//GEN-FIRST:event_botonConfiguracionActionPerformed
		        Configuracion cn = new Configuracion(this);
		        cn.setVisible(true);
		    }//GEN-LAST:event_botonConfiguracionActionPerformed

		    /**
		     * Shows the work being scheduled. With any vector flag it opens
		     * VMantenimientosConjunto with both vectors, one of which may be null. Otherwise it
		     * opens the corrective view when cor is set, or the stored maintenance view.
		     */
		    private void botonVerMantenimientoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_botonVerMantenimientoActionPerformed
		        
		    	if(VariosCor || VariosPrev){
		    		VMantenimientosConjunto Vmc = new VMantenimientosConjunto(VCor,VPrev, instal, client);
	    			Vmc.setVisible(true);
		    	}else{
		    		if(cor!=null){
			    		// A fresh VCorrectivos is built for the corrective's installation and has
			    		// ocultar called before it is shown.
			    		VCorrectivos vc = new VCorrectivos("",cor.getIdInstalacion(),null,cor);
			    		vc.ocultar();
			    		vc.setVisible(true);
			    	}else{
			    		// The maintenance view passed in by the caller is reused, with Ocultar
			    		// called before it is shown again.
			    		man.Ocultar();
			    		man.setVisible(true);
			    	}
		    	}
		    	
		    }//GEN-LAST:event_botonVerMantenimientoActionPerformed

		    private void botonCerrarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_botonCerrarActionPerformed
		        // Releases this frame only. Parent panels are refreshed only through the
		        // actualizarTabla methods.
		        dispose();
		    }//GEN-LAST:event_botonCerrarActionPerformed

		    int paso = 0;
		    /**
		     * Read only by the calendar listener. While false, every calendar property change
		     * reaches CalendarioPropertyChange.
		     */
		    boolean tope = false;
		    /**
		     * Set true by every constructor (in the Tipo constructor, only inside its two
		     * branches). The calendar handler hides the slot panel only while it is true.
		     */
		    boolean FirstTime = false;
		    
		    /**
		     * Set true by the vector constructors. Together with cor, they decide which
		     * Incidencias constructor opens a slot and what the maintenance button shows.
		     */
		    boolean VariosCor = false;
		    boolean VariosPrev = false;
		    /**
		     * Vectors of correctives and preventives handed to Incidencias and
		     * VMantenimientosConjunto. Each stays null unless its flag was set.
		     */
		    Vector<Object> VCor=null;
		    Vector<Object> VPrev=null;

}
