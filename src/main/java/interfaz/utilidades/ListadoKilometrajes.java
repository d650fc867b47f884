/*
 * Reads kilometraje records through KilometrajeBD and shows them either as a two-column name/value
 * JTable or as names in a JComboBox; each method runs its own query and keeps no state.
 */
package interfaz.utilidades;

import basedatos.KilometrajeBD;

import java.awt.Font;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import negocio.Kilometraje;

public class ListadoKilometrajes
{
	public ListadoKilometrajes()
	{
	}

	public void prepararTabla( JTable tablaKilometrajes, JScrollPane jScrollPane1 )
	{
		KilometrajeBD pbd = new KilometrajeBD();

		Vector<Object> v = pbd.listadoKilometrajes();

		// One row per record: name in column 0, value in column 1.
		Object[][] ao = new Object[v.size()][2];

		for( int i = 0; i < v.size(); i++ )
		{
			Kilometraje p = (Kilometraje) v.elementAt( i );

			ao[i][0] = p.getNombreKilometraje();

			ao[i][1] = p.getValorKilometraje();
		}

		tablaKilometrajes.getTableHeader().setFont( new Font( "Verdana", Font.BOLD, 10 ) );
		tablaKilometrajes.setAutoResizeMode( JTable.AUTO_RESIZE_ALL_COLUMNS );
		jScrollPane1.setVerticalScrollBarPolicy( JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED );
		jScrollPane1.setHorizontalScrollBarPolicy( JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED );
		tablaKilometrajes.setAutoscrolls( true );
		tablaKilometrajes.setSelectionMode( javax.swing.ListSelectionModel.SINGLE_SELECTION );

		jScrollPane1.setVerticalScrollBar( jScrollPane1.createVerticalScrollBar() );

		String[] ArrayCampos = new String[2];
		ArrayCampos[0] = "Kilometraje";
		ArrayCampos[1] = "Valor";

		// Plain DefaultTableModel, so cells are editable; the two 460-pixel preferred widths split
		// the auto-resized width evenly.
		tablaKilometrajes.setModel( new DefaultTableModel( ao, ArrayCampos ) );

		tablaKilometrajes.getColumnModel().getColumn( 0 ).setPreferredWidth( 460 );
		tablaKilometrajes.getColumnModel().getColumn( 1 ).setPreferredWidth( 460 );

		jScrollPane1.setViewportView( tablaKilometrajes );
	}

	public void prepararCombo( JComboBox comboKilometrajes )
	{
		KilometrajeBD kbd = new KilometrajeBD();

		Vector<Object> v = kbd.listadoKilometrajes();

		Kilometraje k;

		for( int i = 0; i < v.size(); i++ )
		{
			k = (Kilometraje) v.elementAt( i );

			// Only the name string is added, so getSelectedItem() returns a name rather than a
			// Kilometraje; items are appended without clearing the combo first.
			comboKilometrajes.addItem( k.getNombreKilometraje() );
		}
	}
}
