/*
 * Loads maintainers through DatosMantenedorBD into Swing widgets: either a list model of names or
 * the DatosMantenedor objects appended to a combo. Each call creates its own database object.
 */
package interfaz.utilidades;

import basedatos.DatosMantenedorBD;

import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JComboBox;
import javax.swing.JList;

import negocio.DatosMantenedor;

/**
 * Clase para preparar el listado de mantenedores
 */

public class ListadoMantenedores {

	public ListadoMantenedores(){}
	
	
    public void prepararLista(JList listaMantenedores){
    	DatosMantenedorBD dmantbd = new DatosMantenedorBD();
    	Vector<Object> v = dmantbd.listadoMantenedores();
		DefaultListModel modelo = new DefaultListModel();
		// Every element is cast to DatosMantenedor, so an element of any other type raises
		// ClassCastException.
		for(int i=0;i<v.size();i++){
			DatosMantenedor mant = (DatosMantenedor) v.elementAt(i);
			modelo.addElement(mant.getNombre());
		}
		listaMantenedores.setModel(modelo);
    }
    
public void prepararCombo(JComboBox comboMantenedores){
	DatosMantenedorBD dmantbd = new DatosMantenedorBD();
	Vector<DatosMantenedor> v = dmantbd.listadoMantenedores2();
    // Items are appended after any already in the combo, so a second call lists each maintainer
    // twice.
    for(DatosMantenedor dmant:v){
    	comboMantenedores.addItem(dmant);
    }
}
}
