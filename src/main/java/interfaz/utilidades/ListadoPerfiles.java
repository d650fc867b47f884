package interfaz.utilidades;

import basedatos.PerfilBD;

import java.awt.Font;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import negocio.Perfil;

/**
 * ListadoPerfiles carga el listado de perfiles. 
 */
public class ListadoPerfiles{

	/**
	 * Prepara el JTable "tablaPerfiles" mostrando un listado de los perfiles cargados.
	 * 
	 * @param tablaPerfiles JTable de perfiles   
	 * @param jScrollPane1 JScrollPane de tablaPerfiles
	 */
	public void prepararTabla (JTable tablaPerfiles, JScrollPane jScrollPane1) {

		PerfilBD pbd = new PerfilBD();
		Vector <Object> v = pbd.listadoPerfiles();
		
		// Two columns per profile: name and value.
		Object[][] ao = new Object[v.size()][2];
				
		for(int i=0;i<v.size();i++)
		{
			// Elements must be Perfil, or the cast throws ClassCastException.
			Perfil p = (Perfil)v.elementAt(i);
			ao[i][0]=p.getNombrePerfil();
			ao[i][1]=p.getValorPerfil();			
		}
		
		tablaPerfiles.getTableHeader().setFont(new Font("Verdana", Font.BOLD, 10));
		tablaPerfiles.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		jScrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		jScrollPane1.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		tablaPerfiles.setAutoscrolls(true);
		tablaPerfiles.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);	
		jScrollPane1.setVerticalScrollBar(jScrollPane1.createVerticalScrollBar());
		String[] ArrayCampos= new String[2];
		ArrayCampos[0]="Perfil";
		ArrayCampos[1]="Valor";
		// Uses the default model, so cells here are editable; edits change only the model, and
		// nothing in this class writes them back.
		tablaPerfiles.setModel(new DefaultTableModel(ao, ArrayCampos)); 
		// Widths are applied after setModel because setting the model rebuilds the columns.
		tablaPerfiles.getColumnModel().getColumn(0).setPreferredWidth(460);
		tablaPerfiles.getColumnModel().getColumn(1).setPreferredWidth(460);

		jScrollPane1.setViewportView(tablaPerfiles);
	}

	/**
	 * Carga los perfiles en el combo comboPerfiles.
	 * 
	 * @param comboPerfiles JComboBox a rellenar con los nombres de perfil
	 */
	public void prepararCombo(JComboBox comboPerfiles){
		Perfil t;
		PerfilBD pbd = new PerfilBD();
		Vector<Object> v=pbd.listadoPerfiles();		
		for(int i=0;i<v.size();i++){
			t=(Perfil)v.elementAt(i);
			// Appends without clearing, so calling twice lists every profile twice.
			comboPerfiles.addItem(t.getNombrePerfil());
 		}
	}
}
