/*
 * Fills Swing tables with maintenance listings: preventive maintenance due, corrective jobs,
 * pending frequencies, and read-only views of both. Each method follows the same path: it turns
 * the given Vector into an Object[][] by casting every element and resolving names through the
 * database helpers (machine, installation, client, technician), sets scroll and selection
 * behaviour, installs an anonymous DefaultTableModel that fixes which columns are editable, then
 * sizes the columns and puts the table into the scroll pane. The selectable listings end with a
 * Boolean column that starts at true and is the only editable cell, while the view listings are
 * fully read-only. The methods share no state apart from the logger, and each call replaces the
 * table's model, so they can be called in any order on the same table.
 */
package interfaz.utilidades;

import basedatos.ClienteBD;
import basedatos.InstalacionBD;
import basedatos.MaquinaBD;
import basedatos.TecnicoBD;

import interfaz.instalaciones.VMantenimiento;

import java.util.Vector;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

import negocio.Cliente;
import negocio.Correctivo;
import negocio.Fecha;
import negocio.Instalacion;
import negocio.MantenimientoPendiente;
import negocio.Maquina;

import utilidades.log.AmiCYFlog;

public class ListadoPreventivosCorrectivos {

	/**
	 * Logger; only prepararTablaVerCorrectivos writes to it.
	 */
	private AmiCYFlog log = new AmiCYFlog();
	
	/**
	 * Builds the selectable preventive list, one row per MantenimientoPendiente: machine name,
	 * client name, maintenance date text, first frequency and a selection flag. Every element must
	 * be a MantenimientoPendiente, and the machine, its installation and that installation's
	 * client must all be found, since each lookup result is dereferenced without a check. An empty
	 * vector gives a table with headers and no rows.
	 */
	public void prepararTablaPreventivos(JTable tablaMantenimientos,JScrollPane jScrollPane1, Vector<Object> elementos){
		Object[][] filas = new Object[elementos.size()][5];
		MantenimientoPendiente mantenimientoPendiente = null;
		Maquina maquina = null;
		for (int i = 0; i < elementos.size(); i++) {
			mantenimientoPendiente = (MantenimientoPendiente) elementos.elementAt(i);
			maquina = null;
			
			MaquinaBD mbd = new MaquinaBD();
			// The client is reached in two hops: the machine gives the installation id, and the
			// installation gives the client id.
			maquina = mbd.obtenerMaquinaPorIdMaquina(mantenimientoPendiente.getIdMaquina());
			
			Instalacion instalacion = null;
			InstalacionBD ibd = new InstalacionBD();
			instalacion = ibd.obtenerInstalacion(maquina.getIdInstalacionMaquina());
			Cliente cliente = null;
			cliente = ClienteBD.getClienteBD().obtenerClientePorId(instalacion.getIdClienteInstalacion());
				
			filas[i][0] = maquina.getNombreMaquina();
			filas[i][1] = cliente.getNombreCliente();
			filas[i][2] = mantenimientoPendiente.getFechaMantenimiento().toString();
			// Only frequency index 0 is shown, so an element with several frequencies still gets a
			// single row here, unlike prepararTablaPendientes, which expands them; the
			// empty-string concatenation stores the value as text.
			filas[i][3] = ""+mantenimientoPendiente.getFrecuencia(0);
			// Selection starts ticked, so every row counts as chosen until the user clears it.
			filas[i][4] = true;
		}

		// AUTO_RESIZE_ALL_COLUMNS spreads spare width over all columns, within the min and max
		// limits set further down.
		tablaMantenimientos.setAutoResizeMode( javax.swing.JTable.AUTO_RESIZE_ALL_COLUMNS);
		jScrollPane1.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		jScrollPane1.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		tablaMantenimientos.setAutoscrolls(true);
		tablaMantenimientos.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
		jScrollPane1.setVerticalScrollBar(jScrollPane1.createVerticalScrollBar());
		
		String[] ArrayCampos = new String[5];
		ArrayCampos[0] = "Máquina";
		ArrayCampos[1] = "Cliente";
		ArrayCampos[2] = "F. Mantenimiento";
		ArrayCampos[3] = "Frecuencia";
		ArrayCampos[4] = "Seleccionar";
	
		// One centred renderer, shared by the date and frequency columns.
		DefaultTableCellRenderer tcr = new DefaultTableCellRenderer();
		tcr.setHorizontalAlignment(SwingConstants.CENTER);
		
		DefaultTableModel modelo = new DefaultTableModel(filas, ArrayCampos) {
			
			private static final long serialVersionUID = 8905575299302045512L;
			// Declaring column 4 as Boolean makes JTable draw and edit it as a checkbox; the other
			// columns, typed Object, use the default text renderer.
			Class[] types = new Class[] { Object.class, Object.class, Object.class, Object.class, Boolean.class };
			// Only the checkbox column is editable, so users can change the selection but never
			// the listed data; both arrays are indexed by column and must match the five headers.
			boolean[] canEdit = new boolean[] { false, false, false, false, true };
			
			public Class getColumnClass(int columnIndex) {
				return types[columnIndex];
			}
			
	        public boolean isCellEditable(int rowIndex, int columnIndex) {
	        	return canEdit[columnIndex];
	        }
		};
		
		// With JTable's default auto-created columns, setModel rebuilds the column model, so the
		// width and renderer settings below must come after this call or they would apply to
		// columns that get replaced.
		tablaMantenimientos.setModel(modelo);
		
		// *********************
		// Propiedades:
		// *********************
		tablaMantenimientos.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
		// Column 0 may range from 250 to 300 pixels; columns 2, 3 and 4 are fixed by equal min,
		// preferred and max widths; column 1, the client, has no limits and absorbs the remaining
		// width.
		tablaMantenimientos.getColumnModel().getColumn(0).setMinWidth(250);
		tablaMantenimientos.getColumnModel().getColumn(0).setPreferredWidth(300);
		tablaMantenimientos.getColumnModel().getColumn(0).setMaxWidth(300);
		tablaMantenimientos.getColumnModel().getColumn(2).setMinWidth(90);
		tablaMantenimientos.getColumnModel().getColumn(2).setPreferredWidth(90);
		tablaMantenimientos.getColumnModel().getColumn(2).setMaxWidth(90);
		tablaMantenimientos.getColumnModel().getColumn(2).setCellRenderer(tcr);
		tablaMantenimientos.getColumnModel().getColumn(3).setMinWidth(70);
		tablaMantenimientos.getColumnModel().getColumn(3).setPreferredWidth(70);
		tablaMantenimientos.getColumnModel().getColumn(3).setMaxWidth(70);
		tablaMantenimientos.getColumnModel().getColumn(3).setCellRenderer(tcr);
		tablaMantenimientos.getColumnModel().getColumn(4).setMinWidth(70);
		tablaMantenimientos.getColumnModel().getColumn(4).setPreferredWidth(70);
		tablaMantenimientos.getColumnModel().getColumn(4).setMaxWidth(70);
 
		// Puts the configured table into the scroll pane, replacing whatever view it held.
		jScrollPane1.setViewportView(tablaMantenimientos);
    }
	  
	/**
	 * Builds the selectable corrective list with six columns: id, acceptance date in local format,
	 * technician name, amount, client name and a selection flag that starts true. The technician
	 * and the installation must exist for every Correctivo; only a missing client is tolerated.
	 */
	public void prepararTablaCorrectivos(JTable tablaMantenimientos,JScrollPane jScrollPane1, Vector<Object> elementos){
		Object[][] filas = new Object[elementos.size()][6];
		Correctivo correctivo = null;
		
		// Both lookup helpers are created once and reused for every row.
		TecnicoBD tbd = new TecnicoBD();
		InstalacionBD ibd = new InstalacionBD();
		
		for (int i = 0; i < elementos.size(); i++) {
			correctivo = (Correctivo) elementos.elementAt(i);
				
			filas[i][0] = correctivo.getIdCorrectivo();
			// The acceptance date is turned to text and reformatted by Fecha.aFormatoLocal, so the
			// cell holds a formatted string rather than the date object.
			filas[i][1] = Fecha.aFormatoLocal(correctivo.getFechaAceptacionCorrectivo().toString());
			filas[i][2] = tbd.obtenerTecnico(correctivo.getIdTecnico()).getNombreTecnico(); // Técnico.
			filas[i][3] = correctivo.getImporteCorrectivo();
			// The client is reached through correctivo, then installation, then client; the
			// installation must resolve, and a missing client shows an empty name.
			Cliente cli = ClienteBD.getClienteBD().obtenerClientePorId(ibd.obtenerInstalacion(correctivo.getIdInstalacion()).getIdClienteInstalacion());
			filas[i][4] = cli != null ? cli.getNombreCliente() : "";
			filas[i][5] = true;
		}

		tablaMantenimientos.setAutoResizeMode( javax.swing.JTable.AUTO_RESIZE_ALL_COLUMNS);
		jScrollPane1.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		jScrollPane1.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		tablaMantenimientos.setAutoscrolls(true);
		tablaMantenimientos.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
		jScrollPane1.setVerticalScrollBar(jScrollPane1.createVerticalScrollBar());
		
		String[] ArrayCampos = new String[6];
		ArrayCampos[0] = "Número";
		ArrayCampos[1] = "F. Apertura";
		ArrayCampos[2] = "Técnico";
		ArrayCampos[3] = "Importe";
		ArrayCampos[4] = "Cliente";
		ArrayCampos[5] = "Seleccionar";
	
		DefaultTableCellRenderer tcr = new DefaultTableCellRenderer();
		tcr.setHorizontalAlignment(SwingConstants.CENTER);
		
		DefaultTableModel modelo = new DefaultTableModel(filas, ArrayCampos) {

			private static final long serialVersionUID = 6613258055833780573L;
			// Only the last column, the Boolean selection, is editable, and it is shown as a
			// checkbox.
			Class[] types = new Class[] { Object.class, Object.class, Object.class, Object.class, Object.class, Boolean.class };
			boolean[] canEdit = new boolean[] { false, false, false, false, false, true };

			public Class getColumnClass(int columnIndex) {
				return types[columnIndex];
			}

			public boolean isCellEditable(int rowIndex, int columnIndex) {
				return canEdit[columnIndex];
			}
		};

		tablaMantenimientos.setModel(modelo);
		tablaMantenimientos.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
		// The number and date columns are fixed and centred, the technician (100) and amount (70)
		// columns are fixed, and the client column is left free to take the rest.
		tablaMantenimientos.getColumnModel().getColumn(0).setMinWidth(50);
		tablaMantenimientos.getColumnModel().getColumn(0).setPreferredWidth(50);
		tablaMantenimientos.getColumnModel().getColumn(0).setMaxWidth(50);
		tablaMantenimientos.getColumnModel().getColumn(0).setCellRenderer(tcr);
		tablaMantenimientos.getColumnModel().getColumn(1).setMinWidth(70);
		tablaMantenimientos.getColumnModel().getColumn(1).setPreferredWidth(70);
		tablaMantenimientos.getColumnModel().getColumn(1).setMaxWidth(70);
		tablaMantenimientos.getColumnModel().getColumn(1).setCellRenderer(tcr);	
		tablaMantenimientos.getColumnModel().getColumn(2).setMinWidth(100);
		tablaMantenimientos.getColumnModel().getColumn(2).setPreferredWidth(100);
		tablaMantenimientos.getColumnModel().getColumn(2).setMaxWidth(100);	
		tablaMantenimientos.getColumnModel().getColumn(3).setMinWidth(70);
		tablaMantenimientos.getColumnModel().getColumn(3).setPreferredWidth(70);
		tablaMantenimientos.getColumnModel().getColumn(3).setMaxWidth(70);
		tablaMantenimientos.getColumnModel().getColumn(5).setMinWidth(70);
		tablaMantenimientos.getColumnModel().getColumn(5).setPreferredWidth(70);
		tablaMantenimientos.getColumnModel().getColumn(5).setMaxWidth(70);
		jScrollPane1.setViewportView(tablaMantenimientos);
    }
	
	/**
	 * Builds the selectable pending list with one row per frequency of each MantenimientoPendiente
	 * rather than one per element, so each listed frequency can be ticked on its own.
	 */
	public void prepararTablaPendientes(JTable tablaMantenimientos,JScrollPane jScrollPane1, Vector<Object> elementos) {
			
		// One row per frequency of each pending maintenance
		int totalFilas = 0;
		// The first pass sizes the row array: for example, two elements whose tamanoVector()
		// returns 3 and 1 give 4 rows, filled as rows 0 to 3 through j.
		for (int i = 0; i < elementos.size(); i++) {
			totalFilas += ((MantenimientoPendiente) elementos.elementAt(i)).tamanoVector();
		}
		Object[][] filas = new Object[totalFilas][6];
		// j is the running row index across all elements and ends equal to totalFilas.
		int j = 0;
		MantenimientoPendiente mantenimientoPendiente = null;
		Maquina maquina = null;
		for (int i = 0; i < elementos.size(); i++) {
			mantenimientoPendiente = (MantenimientoPendiente) elementos.elementAt(i);
			maquina = null;
					
			MaquinaBD mbd = new MaquinaBD();
			
			maquina = mbd.obtenerMaquinaPorIdMaquina(mantenimientoPendiente.getIdMaquina());
			
			// Rows of one element repeat its machine, client and date and differ only in
			// getFrecuencia(k).
			for (int k=0; k < mantenimientoPendiente.tamanoVector();k++){
							
				Instalacion instalacion = null;
				InstalacionBD ibd = new InstalacionBD();
				
				// The installation and client come from the same machine on each pass of k, so
				// they are identical for all rows of one element; both must exist.
				instalacion = ibd.obtenerInstalacion(maquina.getIdInstalacionMaquina());
				Cliente cliente = null;
				cliente = ClienteBD.getClienteBD().obtenerClientePorId(instalacion.getIdClienteInstalacion());
						
				filas[j][0] = maquina.getNombreMaquina();
				filas[j][1] = cliente.getNombreCliente();
				// The date object itself is stored; the default renderer displays it through
				// toString.
				filas[j][2] = mantenimientoPendiente.getFechaMantenimiento();
				filas[j][3] = ""+mantenimientoPendiente.getFrecuencia(k);
				filas[j][4] = true;
				j++;
			}
		}
				
		tablaMantenimientos.setAutoResizeMode( javax.swing.JTable.AUTO_RESIZE_ALL_COLUMNS);
		jScrollPane1.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		jScrollPane1.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		tablaMantenimientos.setAutoscrolls(true);
		tablaMantenimientos.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
		jScrollPane1.setVerticalScrollBar(jScrollPane1.createVerticalScrollBar());
		
		String[] ArrayCampos = new String[5];
		ArrayCampos[0] = "Máquina";
		ArrayCampos[1] = "Cliente";
		ArrayCampos[2] = "F. Mantenimiento";
		ArrayCampos[3] = "Frecuencia";
		ArrayCampos[4] = "Seleccionar";
				
		// Same editing rules as the preventive list: only the Boolean column 4 is editable.
		DefaultTableModel modelo = new DefaultTableModel(filas, ArrayCampos) {
				
			private static final long serialVersionUID = 8905575299302045512L;
			Class[] types = new Class[] { Object.class, Object.class, Object.class, Object.class, Boolean.class };
			boolean[] canEdit = new boolean[] { false, false, false, false, true };
				    
			public Class getColumnClass(int columnIndex) {
				return types[columnIndex];
			}
				    
			public boolean isCellEditable(int rowIndex, int columnIndex) {
				return canEdit[columnIndex];
			}
		};
				
		tablaMantenimientos.setModel(modelo);
		tablaMantenimientos.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
		// The machine column ranges from 150 to 200 pixels, while the date (80), frequency (70)
		// and checkbox (70) columns are fixed; no centred renderer is applied here, and the client
		// column takes the remaining width.
		tablaMantenimientos.getColumnModel().getColumn(0).setMinWidth(150);
		tablaMantenimientos.getColumnModel().getColumn(0).setPreferredWidth(150);
		tablaMantenimientos.getColumnModel().getColumn(0).setMaxWidth(200);
		tablaMantenimientos.getColumnModel().getColumn(2).setMinWidth(80);
		tablaMantenimientos.getColumnModel().getColumn(2).setPreferredWidth(80);
		tablaMantenimientos.getColumnModel().getColumn(2).setMaxWidth(80);
		tablaMantenimientos.getColumnModel().getColumn(3).setMinWidth(70);
		tablaMantenimientos.getColumnModel().getColumn(3).setPreferredWidth(70);
		tablaMantenimientos.getColumnModel().getColumn(3).setMaxWidth(70);
		tablaMantenimientos.getColumnModel().getColumn(4).setMinWidth(70);
		tablaMantenimientos.getColumnModel().getColumn(4).setPreferredWidth(70);
		tablaMantenimientos.getColumnModel().getColumn(4).setMaxWidth(70);
				   
		jScrollPane1.setViewportView(tablaMantenimientos);
	  }
	
	/**
	 * Builds a read-only preview of preventive maintenances held by VMantenimiento elements. Each
	 * machine comes from devolverMantenimiento_NO_Alta_Aun(), and every row shows the client given
	 * by idCliente instead of one derived from the machine.
	 */
	public void prepararTablaVerPreventivos(JTable tablaMantenimientos,
			JScrollPane jScrollPane1, Vector<Object> elementos,String instal, int idCliente){
		
		Object[][] filas = new Object[elementos.size()][4];
		VMantenimiento VMant = null;
		Maquina maquina = null;
		Cliente cliente = null;
		for (int i = 0; i < elementos.size(); i++) {
			VMant = (VMantenimiento) elementos.elementAt(i);
			MaquinaBD mbd = new MaquinaBD();
			maquina = mbd.obtenerMaquinaPorIdMaquina(VMant.devolverMantenimiento_NO_Alta_Aun().getIdMaquina());
				
			// The same idCliente is looked up on every iteration, so all rows show one client
			// name, and that client must exist.
			cliente = ClienteBD.getClienteBD().obtenerClientePorId(idCliente);
			
			filas[i][0] = maquina.getNombreMaquina();
			filas[i][1] = cliente.getNombreCliente();
			// String concatenation turns a null date or frequency into the text null rather than
			// failing.
			filas[i][2] = ""+VMant.devolverMantenimiento_NO_Alta_Aun().getFechaMantenimiento();
			filas[i][3] = ""+VMant.devolverMantenimiento_NO_Alta_Aun().getFrecuenciaMantenimiento();
		}
		
		tablaMantenimientos.setAutoResizeMode( javax.swing.JTable.AUTO_RESIZE_ALL_COLUMNS);
		jScrollPane1.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		jScrollPane1.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		tablaMantenimientos.setAutoscrolls(true);
		tablaMantenimientos.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
		jScrollPane1.setVerticalScrollBar(jScrollPane1.createVerticalScrollBar());
			
		String[] ArrayCampos = new String[4];
		ArrayCampos[0] = "Máquina";
		ArrayCampos[1] = "Cliente";
		ArrayCampos[2] = "F. Mantenimiento";
		ArrayCampos[3] = "Frecuencia";
			
		DefaultTableCellRenderer tcr = new DefaultTableCellRenderer();
		tcr.setHorizontalAlignment(SwingConstants.CENTER);

		// There is no getColumnClass override, so all four columns render as plain text, and with
		// canEdit all false none of them can be edited.
		DefaultTableModel modelo = new DefaultTableModel(filas, ArrayCampos) {
			private static final long serialVersionUID = 2423795220721335549L;
			boolean[] canEdit = new boolean[] { false, false, false, false };
				
		    public boolean isCellEditable(int rowIndex, int columnIndex) {
		    	return canEdit[columnIndex];
		    }
		};
			
		tablaMantenimientos.setModel(modelo);
		tablaMantenimientos.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
		// Same widths and centring as prepararTablaPreventivos, without the selection column.
		tablaMantenimientos.getColumnModel().getColumn(0).setMinWidth(250);
		tablaMantenimientos.getColumnModel().getColumn(0).setPreferredWidth(300);
		tablaMantenimientos.getColumnModel().getColumn(0).setMaxWidth(300);
		tablaMantenimientos.getColumnModel().getColumn(2).setMinWidth(90);
		tablaMantenimientos.getColumnModel().getColumn(2).setPreferredWidth(90);
		tablaMantenimientos.getColumnModel().getColumn(2).setMaxWidth(90);
		tablaMantenimientos.getColumnModel().getColumn(2).setCellRenderer(tcr);
		tablaMantenimientos.getColumnModel().getColumn(3).setMinWidth(70);
		tablaMantenimientos.getColumnModel().getColumn(3).setPreferredWidth(70);
		tablaMantenimientos.getColumnModel().getColumn(3).setMaxWidth(70);
		tablaMantenimientos.getColumnModel().getColumn(3).setCellRenderer(tcr);
				
		jScrollPane1.setViewportView(tablaMantenimientos);
	 }
	
	/**
	 * Read-only counterpart of prepararTablaCorrectivos: it shows the same first five columns with
	 * no selection flag and uses the same lookups, so the technician and installation must exist
	 * while a missing client shows an empty name.
	 */
	public void prepararTablaVerCorrectivos(JTable tablaMantenimientos,
			JScrollPane jScrollPane1, Vector<Object> elementos){
		log.info(" ++++ Entra en prepararTablaVerPreventivos ++++ ");
		Object[][] filas = new Object[elementos.size()][5];
		Correctivo correctivo = null;
			
		TecnicoBD tbd = new TecnicoBD();
		InstalacionBD ibd = new InstalacionBD();
			
			for (int i = 0; i < elementos.size(); i++) {
			correctivo = (Correctivo) elementos.elementAt(i);
				
			filas[i][0] = correctivo.getIdCorrectivo();
			filas[i][1] = Fecha.aFormatoLocal(correctivo.getFechaAceptacionCorrectivo().toString());
			filas[i][2] = tbd.obtenerTecnico(correctivo.getIdTecnico()).getNombreTecnico();
			filas[i][3] = correctivo.getImporteCorrectivo();
			Cliente cli = ClienteBD.getClienteBD().obtenerClientePorId(ibd.obtenerInstalacion(correctivo.getIdInstalacion()).getIdClienteInstalacion());
			filas[i][4] = cli != null ? cli.getNombreCliente() : "";
		}

		tablaMantenimientos.setAutoResizeMode( javax.swing.JTable.AUTO_RESIZE_ALL_COLUMNS);
		jScrollPane1.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		jScrollPane1.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		tablaMantenimientos.setAutoscrolls(true);
		tablaMantenimientos.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
		jScrollPane1.setVerticalScrollBar(jScrollPane1.createVerticalScrollBar());
			
		String[] ArrayCampos = new String[5];
		ArrayCampos[0] = "Número";
		ArrayCampos[1] = "F. Apertura";
		ArrayCampos[2] = "Técnico";
		ArrayCampos[3] = "Importe";
		ArrayCampos[4] = "Cliente";
		
		DefaultTableCellRenderer tcr = new DefaultTableCellRenderer();
		tcr.setHorizontalAlignment(SwingConstants.CENTER);
		
		DefaultTableModel modelo = new DefaultTableModel(filas, ArrayCampos) {
			
			private static final long serialVersionUID = 8660992918093036677L;
			// Without getColumnClass every column is plain text, and all of them are read-only.
			boolean[] canEdit = new boolean[] { false, false, false, false, false };

			public boolean isCellEditable(int rowIndex, int columnIndex) {
				return canEdit[columnIndex];
			}
		};

		tablaMantenimientos.setModel(modelo);
		tablaMantenimientos.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
		// Widths and centring match prepararTablaCorrectivos, and the client column is again
		// unconstrained.
		tablaMantenimientos.getColumnModel().getColumn(0).setMinWidth(50);
		tablaMantenimientos.getColumnModel().getColumn(0).setPreferredWidth(50);
		tablaMantenimientos.getColumnModel().getColumn(0).setMaxWidth(50);
		tablaMantenimientos.getColumnModel().getColumn(0).setCellRenderer(tcr);
		tablaMantenimientos.getColumnModel().getColumn(1).setMinWidth(70);
		tablaMantenimientos.getColumnModel().getColumn(1).setPreferredWidth(70);
		tablaMantenimientos.getColumnModel().getColumn(1).setMaxWidth(70);
		tablaMantenimientos.getColumnModel().getColumn(1).setCellRenderer(tcr);	
		tablaMantenimientos.getColumnModel().getColumn(2).setMinWidth(100);
		tablaMantenimientos.getColumnModel().getColumn(2).setPreferredWidth(100);
		tablaMantenimientos.getColumnModel().getColumn(2).setMaxWidth(100);	
		tablaMantenimientos.getColumnModel().getColumn(3).setMinWidth(70);
		tablaMantenimientos.getColumnModel().getColumn(3).setPreferredWidth(70);
		tablaMantenimientos.getColumnModel().getColumn(3).setMaxWidth(70);
		jScrollPane1.setViewportView(tablaMantenimientos);
	 }
}
