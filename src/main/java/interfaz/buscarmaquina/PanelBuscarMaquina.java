/*
 * Swing panel that searches machines by a chosen criterion, shows the matches in a table and can
 * export the listed rows to an A4 PDF. The Buscar button calls mostrarMaquinasBusqueda, which
 * queries MaquinaBD and either clears or fills the table through ListadoMaquinas. It then reads
 * errorBusqueda to tell a failed search apart from one with no results. The Imprimir button maps
 * each table row back to a Maquina using the client, installation and machine names in the row. It
 * writes the configuration table and then the machine table into a dated PDF and opens the file.
 * The mbd field is replaced with a fresh MaquinaBD on every search and for every printed row.
 */
package interfaz.buscarmaquina;

import basedatos.ClienteBD;
import basedatos.InstalacionBD;
import basedatos.MaquinaBD;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.PageSize;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfWriter;

import interfaz.utilidades.ListadoMaquinas;
import interfaz.utilidades.TablaConfiguracionAPDF;
import interfaz.utilidades.TablaMaquinasBusquedaAPDF;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import negocio.Cliente;
import negocio.Fecha;
import negocio.Instalacion;
import negocio.Maquina;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import utilidades.log.AmiCYFlog;

/**
 * Panel para buscar una maquina, por instalacion, cliente, modelo, fabricante, etc.
 */
public class PanelBuscarMaquina extends JPanel {

	private static final long serialVersionUID = -6847855470772315988L;

	/** En esta variable guardaremos el LOG */
	private AmiCYFlog log = new AmiCYFlog();

	/** Un objeto para poder acceder a los metodos de la clase de conexion del modelo */
	private MaquinaBD mbd = new MaquinaBD();

	private JButton botonBuscar;
	private JButton botonImprimir;
	private JComboBox comboCriterio;
	private JScrollPane jScrollPane1;
	/**
	 * Printing reads column 0 as the installation name, column 1 as the machine name and column 4
	 * as the client name, so the column order must stay as set here.
	 */
	private JTable tablaMaquinas;
	private JTextField textoBuscar;

	/** Indica si la ultima busqueda fallo por una excepcion */
	private boolean errorBusqueda = false;

	/** Creates new form PanelBuscarMaquina */
	public PanelBuscarMaquina() {
		initComponents();
	}

	// *************************************************************************************************
	// ****************************** METODOS **********************************************************
	// *************************************************************************************************

	private void initComponents() {

		comboCriterio = new JComboBox();
		textoBuscar = new JTextField();
		botonBuscar = new JButton();
		botonImprimir = new JButton();
		jScrollPane1 = new JScrollPane();
		tablaMaquinas = new JTable();

		// The selected string is passed unchanged as the campo argument of
		// listadoMaquinasEncontradas.
		comboCriterio.setModel(new DefaultComboBoxModel(new String[] { "Instalacion", "Maquina", "Modelo", "Fabricante", "Cliente" }));

		botonBuscar.setText("Buscar");
		botonBuscar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				botonBuscarActionPerformed(evt);
			}
		});

		botonImprimir.setText("Imprimir");
		botonImprimir.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				botonImprimirActionPerformed(evt);
			}
		});

		// The table starts with a single placeholder row whose first cell is null.
		// botonImprimirActionPerformed treats that row, or a lone row with an empty first cell, as
		// an empty table.
		tablaMaquinas.setModel(new DefaultTableModel(new Object[][] { { null, null, null } }, new String[] { "Instalaci\u00F3n",
				"M\u00E1quina", "Modelo", "Fabricante", "Cliente" }));
		jScrollPane1.setViewportView(tablaMaquinas);

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		// The 325-pixel preferred gap can grow without limit, which keeps Imprimir at the right
		// edge while the search controls stay at the left.
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(
				GroupLayout.TRAILING,
				layout.createSequentialGroup().addContainerGap().add(
						layout.createParallelGroup(GroupLayout.TRAILING).add(GroupLayout.LEADING, jScrollPane1,
								GroupLayout.DEFAULT_SIZE, 714, Short.MAX_VALUE).add(
								layout.createSequentialGroup().add(comboCriterio, GroupLayout.PREFERRED_SIZE, 108,
										GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(textoBuscar,
										GroupLayout.PREFERRED_SIZE, 133, GroupLayout.PREFERRED_SIZE).addPreferredGap(
										LayoutStyle.RELATED).add(botonBuscar).addPreferredGap(LayoutStyle.RELATED, 325,
										Short.MAX_VALUE).add(botonImprimir))).addContainerGap()));
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(
				layout.createSequentialGroup().addContainerGap().add(
						layout.createParallelGroup(GroupLayout.BASELINE).add(comboCriterio, GroupLayout.PREFERRED_SIZE,
								GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(textoBuscar, GroupLayout.PREFERRED_SIZE,
								GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(botonBuscar).add(botonImprimir))
						.addPreferredGap(LayoutStyle.RELATED).add(jScrollPane1, GroupLayout.DEFAULT_SIZE, 593, Short.MAX_VALUE)
						.addContainerGap()));
	}

	/**
	 * Rebuilds Maquina objects from the visible rows, writes them to a PDF named with today's date
	 * and opens that PDF.
	 */
	private void botonImprimirActionPerformed(ActionEvent evt) {
		// The null test on cell (0,0) comes before the toString test, so a null placeholder cell
		// never reaches toString.
		if (tablaMaquinas.getRowCount() == 0 || (tablaMaquinas.getRowCount() == 1 && tablaMaquinas.getValueAt(0, 0) == null)
				|| (tablaMaquinas.getRowCount() == 1 && tablaMaquinas.getValueAt(0, 0).toString().compareTo("") == 0)) {
			JOptionPane.showMessageDialog(null, "No hay m\u00E1quinas para imprimir.");
		} else {
			Vector<Object> v = new Vector<Object>(tablaMaquinas.getRowCount());
			InstalacionBD ibd = null;
			// Each row resolves the client by name, then the installation by name and client id,
			// then the machine by name and installation id. Rows whose installation is not found
			// are skipped, so v can hold fewer entries than the table has rows.
			for (int i = 0; i < tablaMaquinas.getRowCount(); i++) {
				mbd = new MaquinaBD();
				ibd = new InstalacionBD();

				Cliente c = ClienteBD.getClienteBD().obtenerClientePorNombre(tablaMaquinas.getValueAt(i, 4).toString());
				Instalacion in = ibd.obtenerInstalacion(tablaMaquinas.getValueAt(i, 0).toString(), c.getIdCliente());
				if (in != null) {
					Maquina m = mbd.obtenerMaquinaPorNombreEIdInstalacion(tablaMaquinas.getValueAt(i, 1).toString(),
							in.getIdInstalacion());
					v.add(m);
				}
			}

			// Uso el siguiente objeto para que el pdf se me abra en una hoja de tamaÒo DIN A4 como las normales.
			Document document = new Document(PageSize.A4);
			// Declared outside the try so the name is still available when the finished file is
			// opened below.
			String nombreFichero = "";
			boolean pdfGenerado = false;
			try {
				// The path is relative to the working directory, for example "Listado Maquinas
				// Busqueda " followed by the dashed date and ".pdf".
				nombreFichero = "Listado Maquinas Busqueda " + Fecha.fechaHoy().toStringConGuiones() + ".pdf";
				PdfWriter.getInstance(document, new FileOutputStream(nombreFichero));
				document.open();

				// Imprime en el documento la tabla con los datos de la configuracion
				TablaConfiguracionAPDF tconfapdf = new TablaConfiguracionAPDF();
				// The configuration table is written before the machine list, so it appears first
				// in the document.
				tconfapdf.imprimirTablaPDF(document);

				// Obtenemos un aPDF con todas las maquinas listadas en ella.
				TablaMaquinasBusquedaAPDF tmapdf = new TablaMaquinasBusquedaAPDF();

				tmapdf.imprimirTablaPDF(document, v);

				document.add(new Phrase("\n")); // Salto de linea.
				// Set only after every write has succeeded. A DocumentException or IOException
				// leaves it false and suppresses opening the file.
				pdfGenerado = true;

			} catch (DocumentException de) {
				System.err.println(de.getMessage());
				log.warn(new StringBuilder(
						" ++++ Excepcion capturada en PanelBuscarMaquina.botonImprimirActionPerformed(): ").append(de.toString())
						.append(" ++++ ").toString());
			} catch (IOException ioe) {
				System.err.println(ioe.getMessage());
				log.warn(new StringBuilder(
						" ++++ Excepcion capturada en PanelBuscarMaquina.botonImprimirActionPerformed(): ").append(ioe.toString())
						.append(" ++++ ").toString());
			}
			// The document is closed on both success and failure, and this happens before the
			// viewer is launched.
			document.close();
			if (!pdfGenerado) {
				JOptionPane.showMessageDialog(this, "No se pudo generar el PDF.", "Error", JOptionPane.ERROR_MESSAGE);
				return;
			}

			// Abre el PDF generado con la aplicacion asociada
			try {
				// Hands the file to the Windows handler associated with PDFs. If the launch fails,
				// it is only logged.
				Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler " + nombreFichero); // Solo en Windows
			} catch (IOException ex) {
				ex.printStackTrace();
				log
						.warn(new StringBuilder(
								" ++++ Excepcion capturada en PanelBuscarMaquina.botonImprimirActionPerformed(): ").append(
								ex.toString()).append(" ++++ ").toString());
			}
		}
	}

	/**
	 * Runs a search with the selected criterion and text and reports either an error or no matches
	 * in a dialog.
	 */
	private void botonBuscarActionPerformed(ActionEvent evt) {
		boolean haEncontrado = false;
		haEncontrado = mostrarMaquinasBusqueda((String) comboCriterio.getSelectedItem(), textoBuscar.getText());
		// errorBusqueda is checked first because a search that throws also returns false. Without
		// this check, a failure would be shown as "no matches".
		if (errorBusqueda) {
			javax.swing.JOptionPane.showMessageDialog(this, "Error al realizar la b\u00FAsqueda", "Error",
					javax.swing.JOptionPane.ERROR_MESSAGE);
		} else if (!haEncontrado) {
			javax.swing.JOptionPane.showMessageDialog(this, "No hay ninguna m\u00E1quina para dicha b\u00FAsqueda",
					"No hay coincidencias", javax.swing.JOptionPane.INFORMATION_MESSAGE);
		}

	}

	/**
	 * Returns true only when the query yields at least one machine. Both an empty result and an
	 * exception leave the table in a known state and return false.
	 */
	public boolean mostrarMaquinasBusqueda(String campo, String concepto) {
		errorBusqueda = false;
		try {

			// A new MaquinaBD is created on each search and stored in the shared field.
			mbd = new MaquinaBD();
			Vector<Object> v = mbd.listadoMaquinasEncontradas(campo, concepto); // me obtengo un vector de maquinas sobre el
																				// que
			// iterar y mostrar dichas maquinas

			ListadoMaquinas lm = new ListadoMaquinas();

			// A null result is handled like an empty one: the table is cleared and false is
			// returned without setting errorBusqueda.
			if (v == null || v.size() == 0) {
				lm.limpiarTablaBusqueda(tablaMaquinas, jScrollPane1);
				return false;
			} else { // Hay maquinas
				lm.prepararTablaBusqueda(tablaMaquinas, jScrollPane1, v);
			}
			return true;

		} catch (Exception ex) {
			errorBusqueda = true;
			log
					.warn(new StringBuilder(
							" ++++ Excepcion capturada en PanelBuscarMaquina.mostrarMaquinasBusqueda(): ").append(
							ex.toString()).append(" ++++ ").toString());
		}
		// Exceptions also return false and mark errorBusqueda, so the caller shows an error
		// dialog after a logged failure.
		return false;
	}

}
