/*
 * Shows installer records in a read-only JTable and fills a JComboBox with installer objects, both
 * read through DatosInstaladorBD. The table keeps each installer's id in a zero-width first
 * column, so the id stays in the model for every row but is not visible. Table errors are logged
 * as warnings instead of thrown.
 */
package interfaz.utilidades;

import basedatos.DatosInstaladorBD;

import java.awt.Font;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import negocio.DatosInstalador;

import utilidades.log.AmiCYFlog;

public class ListadoInstaladores
{
	/*************************************/
	// OBJETOS GLOBALES
	/*************************************/
	private AmiCYFlog log = new AmiCYFlog();

	/**
	 * Created once in the constructor and used by prepararTabla; prepararCombo builds its own
	 * DatosInstaladorBD instead.
	 */
	private DatosInstaladorBD DatosInstaladorBD;
	// Constructores
	public ListadoInstaladores()
	{
		DatosInstaladorBD = new DatosInstaladorBD();
	}

	public void prepararTabla( JTable tablaInstaladores, JScrollPane jScrollPane1 )
	{
		// Any exception while reading or building the table is logged and not rethrown; if it
		// happens before setModel, the table keeps its previous model.
		try
		{
			Vector<Object> v = DatosInstaladorBD.listadoInstaladores();

			// Six cells per row in header order; column 0 holds the value of getIdDatosInstalador.
			Object[][] ao = new Object[v.size()][6];

			for( int i = 0; i < v.size(); i++ )
			{
				DatosInstalador di = (DatosInstalador) v.elementAt( i );
				ao[i][0] = di.getIdDatosInstalador();
				ao[i][1] = di.getNombre();
				ao[i][2] = di.getCif();
				ao[i][3] = di.getProvincia();
				ao[i][4] = di.getLocalidad();
				ao[i][5] = di.getNumeroAutorizacion();
			}

			tablaInstaladores.getTableHeader().setFont( new Font( "Verdana", Font.BOLD, 10 ) );
			tablaInstaladores.setAutoResizeMode( JTable.AUTO_RESIZE_ALL_COLUMNS );
			jScrollPane1.setVerticalScrollBarPolicy( JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED );
			jScrollPane1.setHorizontalScrollBarPolicy( JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED );
			tablaInstaladores.setAutoscrolls( true );
			tablaInstaladores.setSelectionMode( javax.swing.ListSelectionModel.SINGLE_SELECTION );

			jScrollPane1.setVerticalScrollBar( jScrollPane1.createVerticalScrollBar() );
			String[] ArrayCampos = new String[6];
			ArrayCampos[0] = "";
			ArrayCampos[1] = "Nombre";
			ArrayCampos[2] = "CIF";
			ArrayCampos[3] = "Provincia";
			ArrayCampos[4] = "Municipio";
			ArrayCampos[5] = "Nº Autorización";

			DefaultTableModel modelo = new DefaultTableModel( ao, ArrayCampos )
			{
				private static final long serialVersionUID = -3628480412758129026L;

				// Ninguna celda es editable por el usuario
				@Override
				public boolean isCellEditable( int fila, int columna )
				{
					return false;
				}
			};

			tablaInstaladores.setModel( modelo );

			// La columna del identificador queda oculta
			tablaInstaladores.getColumnModel().getColumn( 0 ).setMinWidth( 0 );
			// Min, preferred and max all at 0 keep the id column from being widened by auto-resize
			// or by the user, while getValueAt(row, 0) still returns the id.
			tablaInstaladores.getColumnModel().getColumn( 0 ).setPreferredWidth( 0 );
			tablaInstaladores.getColumnModel().getColumn( 0 ).setMaxWidth( 0 );

			// Min, preferred and max at 100 pin the CIF column to 100 pixels, and auto-resize
			// spreads the remaining width over the other columns.
			tablaInstaladores.getColumnModel().getColumn( 2 ).setMinWidth( 100 );
			tablaInstaladores.getColumnModel().getColumn( 2 ).setPreferredWidth( 100 );
			tablaInstaladores.getColumnModel().getColumn( 2 ).setMaxWidth( 100 );

			jScrollPane1.setViewportView( tablaInstaladores );
		}
		catch( Exception e )
		{
			log.warn( " ++++ Excepcion capturada en ListadoInstaladores.prepararTabla(sin param vector): " + e.toString() + " ++++ " );
		}
	}

	public void prepararCombo( JComboBox comboInstaladores )
	{
		DatosInstaladorBD dinstbd = new DatosInstaladorBD();

		// Unlike the table, the combo receives the DatosInstalador objects themselves, so the text
		// shown is what their toString() returns and getSelectedItem() yields the whole object.
		Vector<DatosInstalador> v = dinstbd.listadoInstaladores2();

		DatosInstalador dinst;

		Iterator<DatosInstalador> it = v.iterator();
		while( it.hasNext() )
		{
			dinst = it.next();
			// Items are appended to whatever the combo already holds; nothing is removed first.
			comboInstaladores.addItem( dinst );
		}
	}
}
