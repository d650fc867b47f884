/*
 * Fills a caller-supplied JTable inside a JScrollPane with installation rows, through overloads
 * that differ in where the rows come from: all installations, an ordered slice, one client's
 * installations, or a Vector the caller already holds. Each method builds an Object[][] from
 * Instalacion objects and looks up the client name by id through ClienteBD when no client is
 * passed in. It then applies the same look (header font, auto-resize, single selection, scroll
 * policies), installs a DefaultTableModel with fixed headers and sets preferred column widths. The
 * model must be set before the widths, since JTable by default rebuilds its columns from a new
 * model. prepararTablaExpirados adds the client's account number, phone and the contract date, for
 * six columns.
 */
package interfaz.utilidades;

import basedatos.ClienteBD;
import basedatos.InstalacionBD;

import java.awt.Font;
import java.util.Vector;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import negocio.Cliente;
import negocio.Fecha;
import negocio.Instalacion;

/**
 * Holds no fields; each call reads its rows and replaces the table's model, so one instance can
 * serve any table.
 */
public class ListadoInstalaciones
{
	public ListadoInstalaciones()
	{
	}

	/**
	 * Lists every installation returned by InstalacionBD.listadoInstalaciones() in three read-only
	 * columns: name, client name and formatted registration date. An empty result still installs
	 * the headers, with zero rows.
	 */
	public void prepararTabla( JTable tablaInstalaciones, JScrollPane jScrollPane1 )
	{
		InstalacionBD ibd = new InstalacionBD();

		Vector<Object> v = ibd.listadoInstalaciones();

		// One row per installation and three cells per row, matching the three headers set below.
		Object[][] ao = new Object[v.size()][3];

		for( int i = 0; i < v.size(); i++ )
		{
			// The cast requires every element of the Vector to be an Instalacion; any other type
			// throws ClassCastException, which this method does not catch.
			Instalacion in = (Instalacion) v.elementAt( i );

			ao[i][0] = in.getNombreInstalacion();

			// One client lookup per row by the installation's client id, so 50 installations mean
			// 50 calls to obtenerClientePorId.
			Cliente c = ClienteBD.getClienteBD().obtenerClientePorId( in.getIdClienteInstalacion() );
			// A null client, such as an id with no matching client, leaves the Cliente cell as an
			// empty string so the row still shows.
			if( c != null )
				ao[i][1] = c.getNombreCliente();
			else
				ao[i][1] = "";

			// The registration date's toString() text goes through Fecha.ordenarFecha for display;
			// a null date would throw a NullPointerException here.
			ao[i][2] = Fecha.ordenarFecha( in.getFechaAltaInstalacion().toString() );

		}

		tablaInstalaciones.getTableHeader().setFont( new Font( "Verdana", Font.BOLD, 10 ) );
		// With AUTO_RESIZE_ALL_COLUMNS the columns fill the viewport width, so the preferred
		// widths set later act as proportions rather than exact pixels.
		tablaInstalaciones.setAutoResizeMode( JTable.AUTO_RESIZE_ALL_COLUMNS );
		jScrollPane1.setVerticalScrollBarPolicy( JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED );
		jScrollPane1.setHorizontalScrollBarPolicy( JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED );
		tablaInstalaciones.setAutoscrolls( true );
		tablaInstalaciones.setSelectionMode( javax.swing.ListSelectionModel.SINGLE_SELECTION );

		// Replaces the pane's vertical scroll bar with a new one created by the pane itself.
		jScrollPane1.setVerticalScrollBar( jScrollPane1.createVerticalScrollBar() );

		String[] ArrayCampos = new String[3];
		ArrayCampos[0] = "Instalación";
		ArrayCampos[1] = "Cliente";
		ArrayCampos[2] = "Fecha Alta";

		// Anonymous subclass whose only change is isCellEditable; the serialVersionUID only
		// matters if the model is serialized.
		DefaultTableModel modelo = new DefaultTableModel( ao, ArrayCampos )
		{
			private static final long serialVersionUID = 7856884946909848207L;

			// Ninguna celda es editable por el usuario
			@Override
			public boolean isCellEditable( int fila, int columna )
			{
				return false;
			}
		};

		// Setting the model rebuilds the table's columns from the headers, so the width calls
		// below must come after this line or they would address the old columns.
		tablaInstalaciones.setModel( modelo );

		// Preferred widths 440, 300 and 200 sum to 940; auto-resize scales them to the viewport,
		// so the name column keeps about 440/940, roughly 47%, of the width.
		tablaInstalaciones.getColumnModel().getColumn( 0 ).setPreferredWidth( 440 );
		tablaInstalaciones.getColumnModel().getColumn( 1 ).setPreferredWidth( 300 );
		tablaInstalaciones.getColumnModel().getColumn( 2 ).setPreferredWidth( 200 );

		// Puts the table in the viewport; a JTable inside a scroll pane's viewport also places its
		// header in the pane's column header.
		jScrollPane1.setViewportView( tablaInstalaciones );
	}

	/* ************* METODO PARA MOSTRAR UN LISTADO ORDENADO DE INSTALACIONES ********** */
	public void prepararTabla( JTable tablaInstalaciones, JScrollPane jScrollPane1, String orden, int ini, int num )
	{
		// Nos conectamos con la BD
		InstalacionBD ibd = new InstalacionBD();

		/* ************ METODO PARA RECUPERAR LAS INSTALACIONES ORDENADAS ***************** */
		Vector<Object> v = ibd.listadoInstalaciones( orden, ini, num );

		// Same row layout as the first overload, but the rows come from
		// listadoInstalaciones(orden, ini, num), with the three arguments passed through
		// unchanged, so the order and the rows returned depend on InstalacionBD.
		Object[][] ao = new Object[v.size()][3];

		for( int i = 0; i < v.size(); i++ )
		{
			Instalacion in = (Instalacion) v.elementAt( i );

			ao[i][0] = in.getNombreInstalacion();

			Cliente c = ClienteBD.getClienteBD().obtenerClientePorId( in.getIdClienteInstalacion() );
			if( c != null )
				ao[i][1] = c.getNombreCliente();
			else
				ao[i][1] = "";

			// Rows keep the order the Vector gives them; no row sorter is set on the table.
			ao[i][2] = Fecha.ordenarFecha( in.getFechaAltaInstalacion().toString() );

		}

		tablaInstalaciones.getTableHeader().setFont( new Font( "Verdana", Font.BOLD, 10 ) );
		tablaInstalaciones.setAutoResizeMode( JTable.AUTO_RESIZE_ALL_COLUMNS );
		jScrollPane1.setVerticalScrollBarPolicy( JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED );
		jScrollPane1.setHorizontalScrollBarPolicy( JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED );
		tablaInstalaciones.setAutoscrolls( true );
		tablaInstalaciones.setSelectionMode( javax.swing.ListSelectionModel.SINGLE_SELECTION );

		jScrollPane1.setVerticalScrollBar( jScrollPane1.createVerticalScrollBar() );

		String[] ArrayCampos = new String[3];
		ArrayCampos[0] = "Instalación";
		ArrayCampos[1] = "Cliente";
		ArrayCampos[2] = "Fecha Alta";

		DefaultTableModel modelo = new DefaultTableModel( ao, ArrayCampos )
		{
			private static final long serialVersionUID = 7856884946909848207L;

			// Ninguna celda es editable por el usuario
			@Override
			public boolean isCellEditable( int fila, int columna )
			{
				return false;
			}
		};

		tablaInstalaciones.setModel( modelo );

		tablaInstalaciones.getColumnModel().getColumn( 0 ).setPreferredWidth( 440 );
		tablaInstalaciones.getColumnModel().getColumn( 1 ).setPreferredWidth( 300 );
		tablaInstalaciones.getColumnModel().getColumn( 2 ).setPreferredWidth( 200 );

		jScrollPane1.setViewportView( tablaInstalaciones );

	}

	/* ************* METODO PARA MOSTRAR UNA TABLA DE INSTALACIONES PERTENECIENTE AL CLIENTE *********** */
	public void prepararTabla( JTable tablaInstalaciones, JScrollPane jScrollPane1, Cliente cli )
	{
		// Nos conectamos con la BD
		InstalacionBD ibd = new InstalacionBD();

		/* ************ METODO PARA RECUPERAR LAS INSTALACIONES DEL CLIENTE ****************** */
		Vector<Object> v = ibd.listadoInstalaciones( cli );

		// Rows come from listadoInstalaciones(cli). Every row shows the name of cli itself, so no
		// ClienteBD lookup is made per row, and cli must be non-null whenever the result has rows.
		Object[][] ao = new Object[v.size()][3];

		for( int i = 0; i < v.size(); i++ )
		{
			Instalacion in = (Instalacion) v.elementAt( i );

			ao[i][0] = in.getNombreInstalacion();

			ao[i][1] = cli.getNombreCliente();

			ao[i][2] = Fecha.ordenarFecha( in.getFechaAltaInstalacion().toString() );

		}

		tablaInstalaciones.getTableHeader().setFont( new Font( "Verdana", Font.BOLD, 10 ) );
		tablaInstalaciones.setAutoResizeMode( JTable.AUTO_RESIZE_ALL_COLUMNS );
		jScrollPane1.setVerticalScrollBarPolicy( JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED );
		jScrollPane1.setHorizontalScrollBarPolicy( JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED );
		tablaInstalaciones.setAutoscrolls( true );
		tablaInstalaciones.setSelectionMode( javax.swing.ListSelectionModel.SINGLE_SELECTION );

		jScrollPane1.setVerticalScrollBar( jScrollPane1.createVerticalScrollBar() );

		String[] ArrayCampos = new String[3];
		ArrayCampos[0] = "Instalación";
		ArrayCampos[1] = "Cliente";
		ArrayCampos[2] = "Fecha Alta";

		// A plain DefaultTableModel is installed here, so unlike the first two overloads its cells
		// report as editable and a double-click can start editing.
		tablaInstalaciones.setModel( new DefaultTableModel( ao, ArrayCampos ) );

		tablaInstalaciones.getColumnModel().getColumn( 0 ).setPreferredWidth( 440 );
		tablaInstalaciones.getColumnModel().getColumn( 1 ).setPreferredWidth( 300 );
		tablaInstalaciones.getColumnModel().getColumn( 2 ).setPreferredWidth( 200 );

		jScrollPane1.setViewportView( tablaInstalaciones );
	}

	/* ***** METODO PARA MOSTRAR UNA TABLA DE INSTALACIONES PERTENECIENTES AL CLIENTE c **** */
	/* ***** (SOLO MOSTRAMOS INFORMACION IMPRESCINDIBLE: NOMBRE INSTALACION Y FECHA ALTA *** */
	public void prepararTabla2( JTable tablaInstalaciones, JScrollPane jScrollPane1, Cliente c )
	{
		// Nos conectamos con la BD
		InstalacionBD ibd = new InstalacionBD();

		/* ************* METODO PARA RECUPERAR LAS INSTALACIONES DEL CLIENTE ****************** */
		Vector<Object> v = ibd.listadoInstalaciones( c );

		// Two cells per row, installation name and registration date, with no client column.
		Object[][] ao = new Object[v.size()][2];

		for( int i = 0; i < v.size(); i++ )
		{
			Instalacion in = (Instalacion) v.elementAt( i );

			ao[i][0] = in.getNombreInstalacion();

			ao[i][1] = Fecha.ordenarFecha( in.getFechaAltaInstalacion().toString() );

		}

		tablaInstalaciones.getTableHeader().setFont( new Font( "Verdana", Font.BOLD, 10 ) );
		tablaInstalaciones.setAutoResizeMode( JTable.AUTO_RESIZE_ALL_COLUMNS );
		jScrollPane1.setVerticalScrollBarPolicy( JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED );
		jScrollPane1.setHorizontalScrollBarPolicy( JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED );
		tablaInstalaciones.setAutoscrolls( true );
		tablaInstalaciones.setSelectionMode( javax.swing.ListSelectionModel.SINGLE_SELECTION );

		jScrollPane1.setVerticalScrollBar( jScrollPane1.createVerticalScrollBar() );

		String[] ArrayCampos = new String[2];
		ArrayCampos[0] = "Instalación";
		ArrayCampos[1] = "Fecha Alta";

		// Plain DefaultTableModel, so these cells are editable as well.
		tablaInstalaciones.setModel( new DefaultTableModel( ao, ArrayCampos ) );

		// Widths 440 and 300 split the auto-resized width about 59% to 41%.
		tablaInstalaciones.getColumnModel().getColumn( 0 ).setPreferredWidth( 440 );
		tablaInstalaciones.getColumnModel().getColumn( 1 ).setPreferredWidth( 300 );

		jScrollPane1.setViewportView( tablaInstalaciones );
	}

	/* ***** METODO PARA MOSTRAR UNA TABLA DE INSTALACIONES ******************************* */
	public void prepararTabla( JTable tablaInstalaciones, JScrollPane jScrollPane1, Vector<Object> v )
	{
		// Formats a Vector the caller already holds into the same three columns as the first
		// overload; a null Vector throws at v.size() and is not caught.
		Object[][] ao = new Object[v.size()][3];

		for( int i = 0; i < v.size(); i++ )
		{
			Instalacion in = (Instalacion) v.elementAt( i );

			ao[i][0] = in.getNombreInstalacion();

			Cliente c = ClienteBD.getClienteBD().obtenerClientePorId( in.getIdClienteInstalacion() );
			if( c != null )
				ao[i][1] = c.getNombreCliente();
			else
				ao[i][1] = "";

			ao[i][2] = Fecha.ordenarFecha( in.getFechaAltaInstalacion().toString() );
		}

		tablaInstalaciones.getTableHeader().setFont( new Font( "Verdana", Font.BOLD, 10 ) );
		tablaInstalaciones.setAutoResizeMode( JTable.AUTO_RESIZE_ALL_COLUMNS );
		jScrollPane1.setVerticalScrollBarPolicy( JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED );
		jScrollPane1.setHorizontalScrollBarPolicy( JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED );
		tablaInstalaciones.setAutoscrolls( true );
		tablaInstalaciones.setSelectionMode( javax.swing.ListSelectionModel.SINGLE_SELECTION );

		jScrollPane1.setVerticalScrollBar( jScrollPane1.createVerticalScrollBar() );

		String[] ArrayCampos = new String[3];
		ArrayCampos[0] = "Instalación";
		ArrayCampos[1] = "Cliente";
		ArrayCampos[2] = "Fecha Alta";

		DefaultTableModel modelo = new DefaultTableModel( ao, ArrayCampos )
		{
			private static final long serialVersionUID = -4946924140317980262L;

			// Ninguna celda es editable por el usuario
			@Override
			public boolean isCellEditable( int fila, int columna )
			{
				return false;
			}
		};

		tablaInstalaciones.setModel( modelo );

		tablaInstalaciones.getColumnModel().getColumn( 0 ).setPreferredWidth( 440 );
		tablaInstalaciones.getColumnModel().getColumn( 1 ).setPreferredWidth( 300 );
		tablaInstalaciones.getColumnModel().getColumn( 2 ).setPreferredWidth( 200 );

		jScrollPane1.setViewportView( tablaInstalaciones );
	}

	/* ***** METODO PARA MOSTRAR UNA TABLA DE INSTALACIONES CON CONTRATO EXPIRADO ******** */
	public void prepararTablaExpirados( JTable tablaInstalaciones, JScrollPane jScrollPane1, Vector<Object> v )
	{
		// Six cells per row: installation, client name, account number, phone, registration date
		// and contract date, in the same order as the headers below.
		Object[][] ao = new Object[v.size()][6];

		for( int i = 0; i < v.size(); i++ )
		{
			Instalacion in = (Instalacion) v.elementAt( i );

			ao[i][0] = in.getNombreInstalacion();

			// A missing client shows an empty name, account number and phone.
			Cliente cli = ClienteBD.getClienteBD().obtenerClientePorId( in.getIdClienteInstalacion() );

			if( cli != null )
			{
				ao[i][1] = cli.getNombreCliente();

				ao[i][2] = cli.getNumeroCuenta();

				ao[i][3] = cli.getTelefonoCliente();
			}
			else
			{
				ao[i][1] = "";
				ao[i][2] = "";
				ao[i][3] = "";
			}

			ao[i][4] = Fecha.ordenarFecha( in.getFechaAltaInstalacion().toString() );

			// The contract date must also be non-null; its text is formatted the same way as the
			// registration date.
			ao[i][5] = Fecha.ordenarFecha( in.getFechaContratoInstalacion().toString() );
		}

		tablaInstalaciones.getTableHeader().setFont( new Font( "Verdana", Font.BOLD, 10 ) );
		tablaInstalaciones.setAutoResizeMode( JTable.AUTO_RESIZE_ALL_COLUMNS );
		jScrollPane1.setVerticalScrollBarPolicy( JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED );
		jScrollPane1.setHorizontalScrollBarPolicy( JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED );
		tablaInstalaciones.setAutoscrolls( true );
		tablaInstalaciones.setSelectionMode( javax.swing.ListSelectionModel.SINGLE_SELECTION );

		jScrollPane1.setVerticalScrollBar( jScrollPane1.createVerticalScrollBar() );

		String[] ArrayCampos = new String[6];
		ArrayCampos[0] = "Instalación";
		ArrayCampos[1] = "Cliente";
		ArrayCampos[2] = "Nº Cuenta";
		ArrayCampos[3] = "Teléfono";
		ArrayCampos[4] = "Fecha Alta";
		ArrayCampos[5] = "Fecha Contrato";

		// Plain DefaultTableModel, so these cells stay editable.
		tablaInstalaciones.setModel( new DefaultTableModel( ao, ArrayCampos ) );

		// The six preferred widths sum to 890 (180+150+150+130+140+140), and auto-resize scales
		// them to the viewport in those proportions.
		tablaInstalaciones.getColumnModel().getColumn( 0 ).setPreferredWidth( 180 );
		tablaInstalaciones.getColumnModel().getColumn( 1 ).setPreferredWidth( 150 );
		tablaInstalaciones.getColumnModel().getColumn( 2 ).setPreferredWidth( 150 );
		tablaInstalaciones.getColumnModel().getColumn( 3 ).setPreferredWidth( 130 );
		tablaInstalaciones.getColumnModel().getColumn( 4 ).setPreferredWidth( 140 );
		tablaInstalaciones.getColumnModel().getColumn( 5 ).setPreferredWidth( 140 );

		jScrollPane1.setViewportView( tablaInstalaciones );
	}
}
