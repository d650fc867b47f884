/*
 * Fills Swing tables, lists and combo boxes with machine data, either fetched through the database
 * classes or passed in by the caller. Table methods copy each object into an Object[][] row, set
 * the header font, scroll policies and single-row selection, then install a plain
 * DefaultTableModel and size its columns. List methods store only machine names in a
 * DefaultListModel, while combo methods add the Maquina objects themselves. Most methods catch any
 * exception and report it through the shared log. For tables and lists the new model is installed
 * only after every row is built, so a failure while building rows leaves the previous contents on
 * screen.
 */
package interfaz.utilidades;

import basedatos.MaquinaBD;
import basedatos.Maquina_CaracteristicaBD;
import basedatos.ProtocoloBD;
import basedatos.Protocolo_CaracteristicaBD;

import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

import negocio.Correctivo;
import negocio.Fecha;
import negocio.Instalacion;
import negocio.Maquina;
import negocio.MaquinaEncontrada;
import negocio.Maquina_Caracteristica;
import negocio.Protocolo;
import negocio.Protocolo_Caracteristica;

import utilidades.log.AmiCYFlog;

public class ListadoMaquinas {

	/**
	 * Shared by the methods that catch exceptions; they log a warning and return normally, so the
	 * caller gets no sign that a call failed.
	 */
	private AmiCYFlog log = new AmiCYFlog();
	
	/**
	 * Lists every machine with its name, its alta and garantía dates passed through
	 * Fecha.ordenarFecha, and its protocol name. Each row makes its own obtenerProtocoloPorId call
	 * through a new ProtocoloBD, so ten machines mean ten calls.
	 */
	@SuppressWarnings("serial")
	public void prepararTabla(JTable tablaMaquinas, JScrollPane jScrollPane1){

        try{
            MaquinaBD cbd = new MaquinaBD();
            @SuppressWarnings("unchecked")
			Vector<Object> v = cbd.listadoMaquinas();

                Object[][] ao = new Object[v.size()] [4];

                for (int i = 0 ; i < v.size(); i++ ){
                    Maquina c = (Maquina)v.elementAt(i);
                    ao[i][0] = c.getNombreMaquina();
                    // A null date throws NullPointerException from toString(). The catch logs it
                    // and the table keeps its old model.
                    ao[i][1] = Fecha.ordenarFecha(c.getFechaAltaMaquina().toString());
                    ao[i][2] = Fecha.ordenarFecha(c.getFechaGarantiaMaquina().toString());
                    ProtocoloBD pbd = new ProtocoloBD();
                    Protocolo p = pbd.obtenerProtocoloPorId(c.getIdProtocoloMaquina());
                    ao[i][3] = p.getNombreProtocolo();
                    

                }
                tablaMaquinas.getTableHeader().setFont(new java.awt.Font("Verdana", java.awt.Font.BOLD, 10 ));

                tablaMaquinas.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
                jScrollPane1.setVerticalScrollBarPolicy (JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
                jScrollPane1.setHorizontalScrollBarPolicy (JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
                tablaMaquinas.setAutoscrolls(true);
                tablaMaquinas.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);

                jScrollPane1.setVerticalScrollBar(jScrollPane1.createVerticalScrollBar());

                String[] ArrayCampos = new String[4];

                ArrayCampos[0] = "Maquina";
                ArrayCampos[1] = "Fecha Alta";
                ArrayCampos[2] = "Garantía";
                ArrayCampos[3] = "Protocolo";

                
               // A plain DefaultTableModel, whose isCellEditable returns true. Unlike the models
               // in ListadoMaquina_Mantenimientos, every cell here accepts edits.
               tablaMaquinas.setModel(new DefaultTableModel(ao,ArrayCampos));
             

                tablaMaquinas.getColumnModel().getColumn(0).setPreferredWidth(200);
                tablaMaquinas.getColumnModel().getColumn(1).setPreferredWidth(200);
                tablaMaquinas.getColumnModel().getColumn(2).setPreferredWidth(200);
                tablaMaquinas.getColumnModel().getColumn(3).setPreferredWidth(320);


               // The table becomes the viewport view only after its model and widths are set.
               jScrollPane1.setViewportView(tablaMaquinas);

        }catch(Exception ex){
        	log.warn(" ++++ Excepcion capturada en ListadoMaquinas.prepararTabla(): "+ex.toString()+" ++++ ");
        	}
       }

	   /**
	    * Builds the certificate table from machines supplied by the caller and picks three
	    * characteristics for each one. These are the value whose protocol characteristic is named
	    * exactly "Fabricante", the one named exactly "Modelo", and the one whose name contains
	    * "kW". Each characteristic needs its own lookup by id, so a machine with four
	    * characteristics costs one listing plus four lookups.
	    */
	   @SuppressWarnings("serial")
	public void prepararTablaMaquinasCertificado(JTable tablaMaquinas, JScrollPane jScrollPane1, Vector<Object> v){

        try{

                Object[][] ao = new Object[v.size()] [4];

                for (int i = 0 ; i < v.size(); i++ ){
                    Maquina c = (Maquina)v.elementAt(i);
                    ao[i][0] = c.getNombreMaquina();

                    Maquina_CaracteristicaBD mcbd = new Maquina_CaracteristicaBD();
					Vector<Object> v1 = mcbd.listadoMaquina_Caracteristicas(c.getIdMaquina());
					
					// Empty strings remain when a machine lacks a characteristic, so its cell
					// shows blank instead of null.
					String fabricante = "";
					String modelo = "";
					String potencia = "";
					
					// Matches do not stop the loop, so if two characteristics qualify for the same
					// column, the later one in v1 wins.
					for(int j = 0; j < v1.size(); j++)
					{
						Maquina_Caracteristica mc = (Maquina_Caracteristica)v1.elementAt(j);
						Protocolo_CaracteristicaBD pcbd = new Protocolo_CaracteristicaBD();
						Protocolo_Caracteristica pc = pcbd.obtenerProtocoloCaracteristicaPorId(mc.getIdProtocolo_Caracteristica());
						
						if("Fabricante".equals(pc.getNombreProtocoloCaracteristica())){
							fabricante = mc.getValorMaquina_Caracteristica();
						}
						if("Modelo".equals(pc.getNombreProtocoloCaracteristica())){
							modelo = mc.getValorMaquina_Caracteristica();
						}
						
						// The match is a case-sensitive substring test: a name containing "kW"
						// matches, but one written "KW" does not. A null name passes the two
						// equals checks, then throws here, and the catch leaves the whole table
						// unchanged.
						if(pc.getNombreProtocoloCaracteristica().contains("kW")){
							potencia = mc.getValorMaquina_Caracteristica();
						}
					}
                    
                    ao[i][1] = fabricante;
                    ao[i][2] = modelo;
                    ao[i][3] = potencia;

                }

                tablaMaquinas.getTableHeader().setFont(new java.awt.Font("Verdana", java.awt.Font.BOLD, 10) );

                tablaMaquinas.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
                jScrollPane1.setVerticalScrollBarPolicy (JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
                jScrollPane1.setHorizontalScrollBarPolicy (JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
                tablaMaquinas.setAutoscrolls(true);
                tablaMaquinas.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

                jScrollPane1.setVerticalScrollBar(jScrollPane1.createVerticalScrollBar());

                String[] ArrayCampos = new String[4];

                ArrayCampos[0] = "Maquina";
                ArrayCampos[1] = "Marca";
                ArrayCampos[2] = "Modelo";
                ArrayCampos[3] = "Pot. Térmica (Kw)";

                
                tablaMaquinas.setModel(new DefaultTableModel(ao,ArrayCampos));

                tablaMaquinas.getColumnModel().getColumn(0).setPreferredWidth(200);
                tablaMaquinas.getColumnModel().getColumn(1).setPreferredWidth(200);
                tablaMaquinas.getColumnModel().getColumn(2).setPreferredWidth(200);
                tablaMaquinas.getColumnModel().getColumn(3).setPreferredWidth(320);


               jScrollPane1.setViewportView(tablaMaquinas);

        }catch(Exception ex){
        	log.warn(" ++++ Excepcion capturada en ListadoMaquinas.prepararTablaMaquinasCertificado(): "+ex.toString()+" ++++ ");
        	}
       }
	   
	   /**
	    * Uses the same columns and the same per-row protocol lookup as the overload without a
	    * Vector, but reads machines from the Vector the caller passes. Only the second header
	    * differs, "Alta" instead of "Fecha Alta". A null v throws inside the try and is only
	    * logged.
	    */
	   @SuppressWarnings("serial")
	public void prepararTabla(JTable tablaMaquinas, JScrollPane jScrollPane1, Vector<Object> v){

        try{
                // A Vector with no elements yields a header-only table.
                Object[][] ao = new Object[v.size()] [4];

                for (int i = 0 ; i < v.size(); i++ ){
                    Maquina c = (Maquina)v.elementAt(i);
                    ao[i][0] = c.getNombreMaquina();
                    ao[i][1] = Fecha.ordenarFecha(c.getFechaAltaMaquina().toString());
                    ao[i][2] = Fecha.ordenarFecha(c.getFechaGarantiaMaquina().toString());
                    ProtocoloBD pbd = new ProtocoloBD();
                    Protocolo p = pbd.obtenerProtocoloPorId(c.getIdProtocoloMaquina());
                    ao[i][3] = p.getNombreProtocolo();

                }
                tablaMaquinas.getTableHeader().setFont(new java.awt.Font("Verdana", java.awt.Font.BOLD, 10) );

                tablaMaquinas.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
                jScrollPane1.setVerticalScrollBarPolicy (JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
                jScrollPane1.setHorizontalScrollBarPolicy (JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
                tablaMaquinas.setAutoscrolls(true);
                tablaMaquinas.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

                jScrollPane1.setVerticalScrollBar(jScrollPane1.createVerticalScrollBar());

                String[] ArrayCampos = new String[4];

                ArrayCampos[0] = "Maquina";
                ArrayCampos[1] = "Alta";
                ArrayCampos[2] = "Garantía";
                ArrayCampos[3] = "Protocolo";

                
                tablaMaquinas.setModel(new DefaultTableModel(ao,ArrayCampos));

                tablaMaquinas.getColumnModel().getColumn(0).setPreferredWidth(200);
                tablaMaquinas.getColumnModel().getColumn(1).setPreferredWidth(200);
                tablaMaquinas.getColumnModel().getColumn(2).setPreferredWidth(200);
                tablaMaquinas.getColumnModel().getColumn(3).setPreferredWidth(320);


               jScrollPane1.setViewportView(tablaMaquinas);

        }catch(Exception ex){
        	log.warn(" ++++ Excepcion capturada en ListadoMaquinas.prepararTabla(): "+ex.toString()+" ++++ ");
        	}
       }
	   
		/**
		 * Replaces the combo's items with the Maquina objects returned for the installation and
		 * Tipo. The default renderer shows each one through toString. There is no try block, so a
		 * failure reaches the caller after the combo has already been emptied.
		 */
		public void cargarCombo(JComboBox combo, Instalacion i, String Tipo)
		{
			combo.removeAllItems();
			MaquinaBD mbd = new MaquinaBD();
			@SuppressWarnings("unchecked")
			Vector<Maquina> v = mbd.listadoMaquinasInstalacion(i, Tipo);
			for(Maquina m : v)
			{
				combo.addItem(m);
			}
		}
		/**
		 * Same as cargarCombo, but filled from listadoMaquinasInstalacion2 with no type argument.
		 * Exceptions also reach the caller.
		 */
		public void cargarCombo2(JComboBox combo, Instalacion i)
		{
			combo.removeAllItems();
			MaquinaBD mbd = new MaquinaBD();
			@SuppressWarnings("unchecked")
			Vector<Maquina> v = mbd.listadoMaquinasInstalacion2(i);
			for(Maquina m : v)
			{
				combo.addItem(m);
			}
		}
		
		/**
		 * Unlike the two combos above, failures here are logged, not thrown. Because
		 * removeAllItems has already run, a failure leaves the combo empty or holding only the
		 * machines added before it.
		 */
		public void cargarComboEnergetica(JComboBox combo, Instalacion i)
		{
			try{
				combo.removeAllItems();
				MaquinaBD mbd = new MaquinaBD();
				@SuppressWarnings("unchecked")
				Vector<Maquina> v = mbd.listadoMaquinasInstalacionEnergetica(i);
	
				for(Maquina m : v)
				{
					combo.addItem(m);
				}
				}catch(Exception ex){
					log.warn("error en el combo: "+ex);
				}
		}
		
		
		/**
		 * Fills the list with the names of the installation's machines. Only names are stored, so
		 * a selection yields a String, and two machines with the same name cannot be told apart.
		 * The Vector is not returned.
		 */
		public void prepararLista(JList listaMaquinas, Instalacion in){

	        try{
	        	MaquinaBD mbd = new MaquinaBD();
	        	@SuppressWarnings("unchecked")
				Vector<Object> v = mbd.listadoMaquinasInstalacion(in);
	        	DefaultListModel dlm = new DefaultListModel();
	        	for(int i=0; i < v.size(); i++){
	        		Maquina m = (Maquina)v.elementAt(i);
	        		dlm.addElement(m.getNombreMaquina());
	        	}
	        	// The list's model is replaced only after all names are added, so a failed query
	        	// or cast keeps the old entries.
	        	listaMaquinas.setModel(dlm);
                
	           

	        }catch(Exception ex){
	        	log.warn(" ++++ Excepcion capturada en ListadoMaquinas.prepararLista(): "+ex.toString()+" ++++ ");
	        	}
	       }
		
		/**
		 * Same list, built from the query that takes both the installation and the Correctivo.
		 */
		public void prepararLista(JList listaMaquinas, Instalacion in, Correctivo c){

	        try{
	        	MaquinaBD mbd = new MaquinaBD();
	        	@SuppressWarnings("unchecked")
				Vector<Object> v = mbd.listadoMaquinasInstalacion(in, c);
	        	DefaultListModel dlm = new DefaultListModel();
	        	for(int i=0; i < v.size(); i++){
	        		Maquina m = (Maquina)v.elementAt(i);
	        		dlm.addElement(m.getNombreMaquina());
	        	}
	        	listaMaquinas.setModel(dlm);
                
	           

	        }catch(Exception ex){
	        	log.warn(" ++++ Excepcion capturada en ListadoMaquinas.prepararLista(): "+ex.toString()+" ++++ ");
	        	}
	       }
		
		/**
		 * Same list, built from listadoMaquinasCorrectivo(c) with no installation argument.
		 */
		public void prepararLista(JList listaMaquinas, Correctivo c){

	        try{
	        	MaquinaBD mbd = new MaquinaBD();
	        	@SuppressWarnings("unchecked")
				Vector<Object> v = mbd.listadoMaquinasCorrectivo(c);
	        	DefaultListModel dlm = new DefaultListModel();
	        	for(int i=0; i < v.size(); i++){
	        		Maquina m = (Maquina)v.elementAt(i);
	        		dlm.addElement(m.getNombreMaquina());
	        	}
	        	listaMaquinas.setModel(dlm);
                
	           

	        }catch(Exception ex){
	        	log.warn(" ++++ Excepcion capturada en ListadoMaquinas.prepararLista(): "+ex.toString()+" ++++ ");
	        	}
	       }
		
		/**
		 * Single-column table of the names from listadoMaquinasCorrectivo(c), the same query the
		 * Correctivo-only prepararLista uses.
		 */
		@SuppressWarnings("serial")
		   public void prepararTablaMaquinasCorrectivo(JTable tablaMaquinas, JScrollPane jScrollPane1, Correctivo c){

		        try{
		        	MaquinaBD cbd = new MaquinaBD();
		        	@SuppressWarnings("unchecked")
					Vector<Object> v = cbd.listadoMaquinasCorrectivo(c);
		        	// With no machines returned, the array has zero rows and only the "Maquina"
		        	// header shows.
		        	Object[][] ao = new Object[v.size()] [1];

		                for (int i = 0 ; i < v.size(); i++ ){
		                    Maquina m = (Maquina)v.elementAt(i);
		                   
		                    ao[i][0] = m.getNombreMaquina();
		                    

		                }
		                tablaMaquinas.getTableHeader().setFont(new java.awt.Font("Verdana", java.awt.Font.BOLD, 10) );

		                tablaMaquinas.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		                jScrollPane1.setVerticalScrollBarPolicy (JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		                jScrollPane1.setHorizontalScrollBarPolicy (JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		                tablaMaquinas.setAutoscrolls(true);
		                tablaMaquinas.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		                jScrollPane1.setVerticalScrollBar(jScrollPane1.createVerticalScrollBar());

		                String[] ArrayCampos = new String[1];

		                ArrayCampos[0] = "Maquina";
		                

		                
		                tablaMaquinas.setModel(new DefaultTableModel(ao,ArrayCampos));

		                tablaMaquinas.getColumnModel().getColumn(0).setPreferredWidth(880);
		                


		               jScrollPane1.setViewportView(tablaMaquinas);

		        }catch(Exception ex){
		        	log.warn(" ++++ Excepcion capturada en ListadoMaquinas.prepararTablaMaquinasCorrectivo(): "+ex.toString()+" ++++ ");
		        	}
		       }
		
		/**
		 * Shows search results supplied by the caller. Each element must be a MaquinaEncontrada,
		 * or the cast throws and the table keeps its old model. The getters are read in header
		 * order (installation, machine, model, manufacturer, client) so every cell lines up with
		 * its header.
		 */
		public void prepararTablaBusqueda(JTable tablaMaquinas, JScrollPane jScrollPane1, Vector<Object> v){

	        try{
	                Object[][] ao = new Object[v.size()] [5];

	                for (int i = 0 ; i < v.size(); i++ )
	                {
	                    MaquinaEncontrada maqEnc = (MaquinaEncontrada)v.elementAt(i);
	                    ao[i][0] = maqEnc.getNombreInstalacion();
	                    ao[i][1] = maqEnc.getNombreMaquina();
	                    ao[i][2] = maqEnc.getModelo();
	                    ao[i][3] = maqEnc.getFabricante();
	                    ao[i][4] = maqEnc.getNombreCliente();
	                }
	                tablaMaquinas.getTableHeader().setFont(new java.awt.Font("Verdana", java.awt.Font.BOLD, 10) );

	                tablaMaquinas.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
	                jScrollPane1.setVerticalScrollBarPolicy (JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
	                jScrollPane1.setHorizontalScrollBarPolicy (JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
	                tablaMaquinas.setAutoscrolls(true);
	                tablaMaquinas.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

	                jScrollPane1.setVerticalScrollBar(jScrollPane1.createVerticalScrollBar());

	                String[] ArrayCampos = new String[5];

	                ArrayCampos[0] = "Instalación";
	                ArrayCampos[1] = "Máquina";
	                ArrayCampos[2] = "Modelo";
	                ArrayCampos[3] = "Fabricante";
	                ArrayCampos[4] = "Cliente";

	                
	                tablaMaquinas.setModel(new DefaultTableModel(ao,ArrayCampos));

	                tablaMaquinas.getColumnModel().getColumn(0).setPreferredWidth(300);
	                tablaMaquinas.getColumnModel().getColumn(1).setPreferredWidth(300);
	                tablaMaquinas.getColumnModel().getColumn(2).setPreferredWidth(300);
	                tablaMaquinas.getColumnModel().getColumn(3).setPreferredWidth(300);
	                tablaMaquinas.getColumnModel().getColumn(4).setPreferredWidth(300);


	               jScrollPane1.setViewportView(tablaMaquinas);

	        }catch(Exception ex){
	        	log.warn(" ++++ Excepcion capturada en ListadoMaquinas.prepararTablaBusqueda(): "+ex.toString()+" ++++ ");
	        	}
	       }
		
		/**
		 * Resets the search table to a single row of five empty strings, with the same headers and
		 * widths as prepararTablaBusqueda. This keeps the columns visible while no results are
		 * shown. The header array and the widths are written out in both methods, so a column
		 * change must be made in both.
		 */
		public void limpiarTablaBusqueda(JTable tablaMaquinas, JScrollPane jScrollPane1){

	        try{
	                // One blank row instead of zero rows, so the grid below the headers is still
	                // drawn.
	                Object[][] ao = new Object[1] [5];

	                ao[0][0] = "";
	                ao[0][1] = "";
	                ao[0][2] = "";
	                ao[0][3] = "";
	                ao[0][4] = "";
	                
	                tablaMaquinas.getTableHeader().setFont(new java.awt.Font("Verdana", java.awt.Font.BOLD, 10) );

	                tablaMaquinas.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
	                jScrollPane1.setVerticalScrollBarPolicy (JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
	                jScrollPane1.setHorizontalScrollBarPolicy (JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
	                tablaMaquinas.setAutoscrolls(true);
	                tablaMaquinas.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

	                jScrollPane1.setVerticalScrollBar(jScrollPane1.createVerticalScrollBar());

	                String[] ArrayCampos = new String[5];

	                ArrayCampos[0] = "Instalación";
	                ArrayCampos[1] = "Máquina";
	                ArrayCampos[2] = "Modelo";
	                ArrayCampos[3] = "Fabricante";
	                ArrayCampos[4] = "Cliente";

	                
	                tablaMaquinas.setModel(new DefaultTableModel(ao,ArrayCampos));

	                tablaMaquinas.getColumnModel().getColumn(0).setPreferredWidth(300);
	                tablaMaquinas.getColumnModel().getColumn(1).setPreferredWidth(300);
	                tablaMaquinas.getColumnModel().getColumn(2).setPreferredWidth(300);
	                tablaMaquinas.getColumnModel().getColumn(3).setPreferredWidth(300);
	                tablaMaquinas.getColumnModel().getColumn(4).setPreferredWidth(300);


	               jScrollPane1.setViewportView(tablaMaquinas);

	        }catch(Exception ex){
	        	log.warn(" ++++ Excepcion capturada en ListadoMaquinas.limpiarTablaBusqueda(): "+ex.toString()+" ++++ ");
	        	}
	       }
		
	}
