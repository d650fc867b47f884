/*
 * Lists localidades through LocalidadBD, either into a JComboBox for a province given by name, or
 * into a one-column read-only JTable for a province id or for a Vector the caller supplies. The
 * combo path first turns the province name into an id with ProvinciaBD, then loads that province's
 * localidades. Both table paths build a single-column model and log any exception as a warning
 * instead of propagating it.
 */
package interfaz.utilidades;

import basedatos.LocalidadBD;
import basedatos.ProvinciaBD;

import java.awt.Font;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import negocio.Localidad;

import utilidades.log.AmiCYFlog;

public class ListadoLocalidades
{
	/*
	 * *************************************************** GLOBALES ***************************************************
	 */
	private AmiCYFlog log = new AmiCYFlog();

	public ListadoLocalidades()
	{
	}

	// Cargar un combo con las localidades de una provincia determinada
	public void cargarCombo( JComboBox combo, String nombreProvincia )
	{
		LocalidadBD lbd = new LocalidadBD();

		ProvinciaBD pbd = new ProvinciaBD();

		// Cleared before loading, so choosing another province replaces the list instead of adding
		// to it; if a later lookup throws, the combo is left empty.
		combo.removeAllItems();

		// The id found for the name is passed straight to listadoLocalidades, so the result for an
		// unknown name depends on the id ProvinciaBD returns.
		int idProvincia = pbd.obtenerIdProvincia( nombreProvincia );

		Vector<Object> v = lbd.listadoLocalidades( idProvincia );

		for( int i = 0; i < v.size(); i++ )
		{
			// Only the name string goes into the combo, in the order the Vector gives.
			combo.addItem( ((Localidad) v.get( i )).getNombreLocalidad() );
		}
	}

	public void prepararTabla( JTable tablaLocalidad, JScrollPane panel, int idp )
	{
		try
		{
			LocalidadBD pbd = new LocalidadBD();

			Vector<Object> v = pbd.listadoLocalidades( idp );

			// A single cell per row, holding the localidad name.
			Object[][] ao = new Object[v.size()][1];

			for( int i = 0; i < v.size(); i++ )
			{
				Localidad p = (Localidad) v.elementAt( i );

				ao[i][0] = p.getNombreLocalidad();

			}

			tablaLocalidad.getTableHeader().setFont( new Font( "Verdana", Font.BOLD, 10 ) );
			tablaLocalidad.setAutoResizeMode( JTable.AUTO_RESIZE_ALL_COLUMNS );
			panel.setVerticalScrollBarPolicy( JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED );
			panel.setHorizontalScrollBarPolicy( JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED );
			tablaLocalidad.setAutoscrolls( true );
			tablaLocalidad.setSelectionMode( javax.swing.ListSelectionModel.SINGLE_SELECTION );

			panel.setVerticalScrollBar( panel.createVerticalScrollBar() );

			String[] ArrayCampos = new String[1];
			ArrayCampos[0] = "Localidad";

			DefaultTableModel modelo = new DefaultTableModel( ao, ArrayCampos )
			{
				private static final long serialVersionUID = 358350574073224884L;

				// Ninguna celda es editable por el usuario
				@Override
				public boolean isCellEditable( int fila, int columna )
				{
					return false;
				}
			};

			tablaLocalidad.setModel( modelo );

			// A single column with preferred width 940; with AUTO_RESIZE_ALL_COLUMNS it fills the
			// viewport whatever this number is.
			tablaLocalidad.getColumnModel().getColumn( 0 ).setPreferredWidth( 940 );

			panel.setViewportView( tablaLocalidad );
		}
		catch( Exception ex )
		{
			// Logged and swallowed, so the caller cannot tell that the table was not refreshed.
			log.warn( " ++++ Excepcion capturada en ListadoLocalidades.prepararTabla(): " + ex.toString() + " ++++ " );
		}
	}

	public void prepararTabla( JTable tablaLocalidad, JScrollPane panel, Vector<Object> v )
	{
		try
		{
			// A null Vector fails at v.size() and an element that is not a Localidad fails at the
			// cast; both reach the catch below and are logged as a warning.
			Object[][] ao = new Object[v.size()][1];

			for( int i = 0; i < v.size(); i++ )
			{
				Localidad l = (Localidad) v.elementAt( i );

				ao[i][0] = l.getNombreLocalidad();

			}

			tablaLocalidad.getTableHeader().setFont( new Font( "Verdana", Font.BOLD, 10 ) );
			tablaLocalidad.setAutoResizeMode( JTable.AUTO_RESIZE_ALL_COLUMNS );
			panel.setVerticalScrollBarPolicy( JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED );
			panel.setHorizontalScrollBarPolicy( JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED );
			tablaLocalidad.setAutoscrolls( true );
			tablaLocalidad.setSelectionMode( javax.swing.ListSelectionModel.SINGLE_SELECTION );

			panel.setVerticalScrollBar( panel.createVerticalScrollBar() );

			String[] ArrayCampos = new String[1];
			ArrayCampos[0] = "Localidad";

			DefaultTableModel modelo = new DefaultTableModel( ao, ArrayCampos )
			{
				private static final long serialVersionUID = -4357645070517572942L;

				// Ninguna celda es editable por el usuario
				@Override
				public boolean isCellEditable( int fila, int columna )
				{
					return false;
				}
			};

			tablaLocalidad.setModel( modelo );

			tablaLocalidad.getColumnModel().getColumn( 0 ).setPreferredWidth( 940 );

			panel.setViewportView( tablaLocalidad );
		}
		catch( Exception ex )
		{
			log.warn( " ++++ Excepcion capturada en ListadoLocalidades.prepararTabla(con vector): " + ex.toString() + " ++++ " );
		}

	}
}
