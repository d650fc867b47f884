/*
 * Fills Swing tables and a combo box with material data. Each prepararTabla overload turns a
 * Vector of Material objects into an Object[][] of rows and styles the header and scroll pane. It
 * then installs a read-only DefaultTableModel, sets preferred column widths and puts the table in
 * the scroll pane's viewport. The overloads differ only in where the rows come from: every stored
 * material, the materials of one Correctivo with units and line totals, or a Vector the caller
 * passes in. prepararCombo appends material references to a combo box.
 */
package interfaz.utilidades;

import basedatos.MaterialBD;
import basedatos.MaterialesCorrectivoBD;

import java.awt.Font;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import negocio.Correctivo;
import negocio.Material;

/**
 * ListadoMateriales carga el listado de materiales. 
 */

public class ListadoMateriales{
	
	/**
	 * Prepara el JTable "tablaMateriales" mostrando un listado de los materiales almacenados.
	 * 
	 * @param tablaMateriales JTable de materiales   
	 * @param jScrollPane1 JScrollPane de tablaMateriales
	 */
	public void prepararTabla (JTable tablaMateriales, JScrollPane jScrollPane1) {

		MaterialBD pbd = new MaterialBD();
		// Every element of the returned Vector is cast to Material below, so an element of any
		// other type throws ClassCastException. An empty Vector gives a table with headers and no
		// rows.
		Vector <Object> v = pbd.listadoMateriales();
		
		Object[][] ao = new Object[v.size()][3];
				
		for(int i=0;i<v.size();i++)
		{
			Material p = (Material)v.elementAt(i);
			// Concatenating with an empty string stores the reference as text, whatever type the
			// getter returns.
			ao[i][0]=p.getReferenciaMaterial()+"";
			ao[i][1]=p.getConceptoMaterial();			
			// The price is stored as its decimal text, so 12.5 becomes the String "12.5" rather
			// than a number.
			ao[i][2]=""+p.getImporteMaterial();
		}
		
		tablaMateriales.getTableHeader().setFont(new Font("Verdana", Font.BOLD, 10));
		tablaMateriales.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		jScrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		jScrollPane1.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		tablaMateriales.setAutoscrolls(true);
		tablaMateriales.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);	
		jScrollPane1.setVerticalScrollBar(jScrollPane1.createVerticalScrollBar());
		String[] ArrayCampos= new String[3];
		ArrayCampos[0]="Referencia";
		ArrayCampos[1]="Concepto";
		ArrayCampos[2]="Importe";
		// The anonymous subclass returns false for every cell, so rows can be selected but never
		// edited. The serialVersionUID only matters for serialization.
		DefaultTableModel modelo = new DefaultTableModel(ao, ArrayCampos) {
            private static final long serialVersionUID = 7560233956805891388L;

			@Override
		    public boolean isCellEditable(int fila, int columna) {
		          return false;
		    }
		};
		// With JTable's default automatic column creation, setModel rebuilds the columns from the
		// new model. The width calls must therefore come after it, or they would change columns
		// that are about to be replaced.
		tablaMateriales.setModel(modelo);
		tablaMateriales.getColumnModel().getColumn(0).setPreferredWidth(200);
		tablaMateriales.getColumnModel().getColumn(1).setPreferredWidth(500);
		tablaMateriales.getColumnModel().getColumn(2).setPreferredWidth(150);

		jScrollPane1.setViewportView(tablaMateriales);
	}
	
	/**
	 * Prepara el JTable "tablaMateriales" para mostrar los materiales de un correctivo específico.
	 * 
	 * @param tablaMateriales  JTable de materiales   
	 * @param jScrollPane1 JScrollPane de tablaMateriales
	 * @param c Correctivo para el cual cargar el listado de materiales 
	 */
	public void prepararTabla (JTable tablaMateriales, JScrollPane jScrollPane1, Correctivo c) {

		MaterialesCorrectivoBD mcbd = new MaterialesCorrectivoBD();
		// This overload assumes c is not null, because its id is read here and again inside the
		// loop.
		Vector <Object> v = mcbd.listadoMaterialesCorrectivo(c.getIdCorrectivo());
		
		Object[][] ao = new Object[v.size()][4];
				
		for(int i=0;i<v.size();i++)
		{
			Material p = (Material)v.elementAt(i);
			ao[i][0]=p.getReferenciaMaterial()+"";
			ao[i][1]=p.getConceptoMaterial();
			// Units are looked up with a separate database call for each material row, so the
			// number of queries grows with the number of materials in the correctivo.
			double unidades = mcbd.obtenerUnidadesMaterialCorrectivo(c.getIdCorrectivo(), p.getIdMaterial());
			ao[i][2]=""+unidades;
			// The Importe column is a line total rather than the unit price: 3 units at 2.5 each
			// gives "7.5".
			ao[i][3]=""+ unidades*p.getImporteMaterial();
		}
		
		tablaMateriales.getTableHeader().setFont(new Font("Verdana", Font.BOLD, 10));
		tablaMateriales.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		jScrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		jScrollPane1.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		tablaMateriales.setAutoscrolls(true);
		tablaMateriales.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);	
		jScrollPane1.setVerticalScrollBar(jScrollPane1.createVerticalScrollBar());
		String[] ArrayCampos= new String[4];
		ArrayCampos[0]="Referencia";
		ArrayCampos[1]="Concepto";
		ArrayCampos[2]="Unidades";
		ArrayCampos[3]="Importe";
		DefaultTableModel modelo = new DefaultTableModel(ao, ArrayCampos) {
            private static final long serialVersionUID = -6791355027729391622L;

			@Override
		    public boolean isCellEditable(int fila, int columna) {
		          return false;
		    }
		};
		tablaMateriales.setModel(modelo);
		// Four columns instead of three, so the widths are redistributed to make room for
		// Unidades.
		tablaMateriales.getColumnModel().getColumn(0).setPreferredWidth(150);
		tablaMateriales.getColumnModel().getColumn(1).setPreferredWidth(450);
		tablaMateriales.getColumnModel().getColumn(2).setPreferredWidth(100);
		tablaMateriales.getColumnModel().getColumn(3).setPreferredWidth(100);

		jScrollPane1.setViewportView(tablaMateriales);
	}
	
	/**
	 * Prepara el JTable "tablaMateriales" mostrando un listado de materiales definido por v.
	 * 
	 * @param tablaMateriales JTable de materiales   
	 * @param jScrollPane1 JScrollPane de tablaMateriales
	 * @param v Vector de materiales a cargar 
	 */	
	public void prepararTabla (JTable tablaMateriales, JScrollPane jScrollPane1, Vector <Object> v) {

		
		// No database access here: rows come only from v. A null v throws NullPointerException at
		// v.size(), and every element must be a Material.
		Object[][] ao = new Object[v.size()][3];
				
		for(int i=0;i<v.size();i++)
		{
			Material p = (Material)v.elementAt(i);
			ao[i][0]=p.getReferenciaMaterial()+"";
			ao[i][1]=p.getConceptoMaterial();			
			ao[i][2]=""+p.getImporteMaterial();
		}
		
		tablaMateriales.getTableHeader().setFont(new Font("Verdana", Font.BOLD, 10));
		tablaMateriales.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		jScrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		jScrollPane1.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		tablaMateriales.setAutoscrolls(true);
		tablaMateriales.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);	
		jScrollPane1.setVerticalScrollBar(jScrollPane1.createVerticalScrollBar());
		String[] ArrayCampos= new String[3];
		ArrayCampos[0]="Referencia";
		ArrayCampos[1]="Concepto";
		ArrayCampos[2]="Importe";
		DefaultTableModel modelo = new DefaultTableModel(ao, ArrayCampos) {
            private static final long serialVersionUID = 3467798515587019893L;

			@Override
		    public boolean isCellEditable(int fila, int columna) {
		          return false;
		    }
		};
		tablaMateriales.setModel(modelo);
		tablaMateriales.getColumnModel().getColumn(0).setPreferredWidth(200);
		tablaMateriales.getColumnModel().getColumn(1).setPreferredWidth(500);
		tablaMateriales.getColumnModel().getColumn(2).setPreferredWidth(150);

		jScrollPane1.setViewportView(tablaMateriales);
	}
	
	/**
	 * Carga los materiales en el combo comboMateriales.
	 * 
	 * @param comboMateriales JComboBox a rellenar con las referencias de material
	 */
	public void prepararCombo(JComboBox comboMateriales){
		// The combo is not cleared first, so each call appends the full list again after any
		// existing items and repeated calls show every reference more than once.
		Material t;
		MaterialBD tbd = new MaterialBD();
		Vector<Object> v=tbd.listadoMateriales();		
		for(int i=0;i<v.size();i++){
			t=(Material)v.elementAt(i);
			// Only the reference goes into the combo, so a caller gets back the reference and must
			// look up the Material from it.
			comboMateriales.addItem(t.getReferenciaMaterial());
		}
	}

}
