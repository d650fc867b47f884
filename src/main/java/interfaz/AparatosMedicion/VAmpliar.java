package interfaz.AparatosMedicion;

import java.io.File;

import javax.swing.GroupLayout;
import javax.swing.JFrame;
import javax.swing.JScrollPane;

import negocio.AparatoMedicion;

/**
 * Muestra a su tamaño real la imagen del aparato de medición, que en PanelAparatosMedicion se ve
 * reducida.
 */
public class VAmpliar extends JFrame {

	private static final long serialVersionUID = -4170325986437417095L;

	public VAmpliar(AparatoMedicion am) {
		initComponents(am);
	}

	private void initComponents(AparatoMedicion am) {

		ScrollPanelImagen = new JScrollPane();
		// La imagen está en la carpeta AparatosMedicion del directorio de trabajo, como en
		// PanelAparatosMedicion.
		lienzoImagen = new lienzo(System.getProperty("user.dir") + File.separator
				+ "AparatosMedicion" + File.separator + am.getImagen());

		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setTitle(am.toString());

		// El lienzo sólo dibuja la imagen tras fijar el zoom.
		lienzoImagen.setZoom(1.0);
		ScrollPanelImagen.setViewportView(lienzoImagen);

		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(
				layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(ScrollPanelImagen, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE, Short.MAX_VALUE));
		layout.setVerticalGroup(
				layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(ScrollPanelImagen, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE, Short.MAX_VALUE));

		pack();
	}

	private JScrollPane ScrollPanelImagen;
	private lienzo lienzoImagen;
}
