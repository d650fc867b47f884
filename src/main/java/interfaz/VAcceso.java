/*
 * Login window that starts the program. It prefills the server field with the saved address, and
 * on Aceptar stores the typed address, checks user and password through AccesoBD, and on success
 * opens VInicio with the returned id and closes itself. A failed check leaves the window open with
 * a warning.
 */
package interfaz;

import basedatos.AccesoBD;

import com.l2fprod.util.WindowUtils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import negocio.DirIp;

import org.jdesktop.layout.GroupLayout;

/**
 * Ventana de acceso: usuario, contraseña y servidor de la base de datos. Es el
 * arranque del programa.
 */
public class VAcceso extends JFrame {

	private static final long serialVersionUID = 1L;
	private JLabel etiquetaUsuario;
	private JLabel etiquetaPassword;
	private JLabel etiquetaServidor;
	JTextField textoUsuario;
	JPasswordField textoPassword;
	JTextField textoServidor;
	JButton botonAceptar;

	public VAcceso() {
		initComponents();
		// Prefill the server with the address DirIp returns, so the user usually only types name
		// and password.
		textoServidor.setText(new DirIp().obtenerDatosAcceso().getIp());
	}

	private void initComponents() {
		etiquetaUsuario = new JLabel("Usuario:");
		etiquetaPassword = new JLabel("Contraseña:");
		etiquetaServidor = new JLabel("Servidor:");
		textoUsuario = new JTextField(15);
		textoPassword = new JPasswordField(15);
		textoServidor = new JTextField(15);
		botonAceptar = new JButton("Aceptar");

		// Closing this window ends the whole program, as no other window is open yet.
		setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
		setTitle("Amicyf - Acceso");
		botonAceptar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				botonAceptarActionPerformed(evt);
			}
		});
		// Pressing Enter in any field acts like clicking Aceptar.
		getRootPane().setDefaultButton(botonAceptar);

		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setAutocreateGaps(true);
		layout.setAutocreateContainerGaps(true);
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.TRAILING)
				.add(layout.createSequentialGroup()
						.add(layout.createParallelGroup(GroupLayout.LEADING)
								.add(etiquetaUsuario).add(etiquetaPassword).add(etiquetaServidor))
						.add(layout.createParallelGroup(GroupLayout.LEADING)
								.add(textoUsuario).add(textoPassword).add(textoServidor)))
				.add(botonAceptar));
		layout.setVerticalGroup(layout.createSequentialGroup()
				.add(layout.createParallelGroup(GroupLayout.BASELINE).add(etiquetaUsuario).add(textoUsuario))
				.add(layout.createParallelGroup(GroupLayout.BASELINE).add(etiquetaPassword).add(textoPassword))
				.add(layout.createParallelGroup(GroupLayout.BASELINE).add(etiquetaServidor).add(textoServidor))
				.add(botonAceptar));
		pack();
	}

	/**
	 * La dirección escrita se guarda antes de comprobar el usuario, porque la
	 * conexión de AccesoBD se abre con ella.
	 */
	private void botonAceptarActionPerformed(ActionEvent evt) {
		DirIp dir = new DirIp();
		dir.setIp(textoServidor.getText());
		dir.guardarUltimaIp();
		// The password char array becomes a String for AccesoBD; a result of 0 means the login was
		// rejected.
		int id = new AccesoBD().acceso(textoUsuario.getText(), new String(textoPassword.getPassword()),
				textoServidor.getText());
		if (id != 0) {
			// The non-zero id from acceso is handed to the main window.
			VInicio v = new VInicio(id);
			WindowUtils.centerOnScreen(v);
			v.setVisible(true);
			// Disposed only after VInicio is visible, so the program never has no window open.
			dispose();
		} else {
			JOptionPane.showMessageDialog(this, "Usuario o contraseña incorrectos", "Aviso",
					JOptionPane.WARNING_MESSAGE);
		}
	}

	public static void main(String[] args) {
		// The window is created and shown on the Swing event thread.
		java.awt.EventQueue.invokeLater(new Runnable() {
			public void run() {
				VAcceso v = new VAcceso();
				WindowUtils.centerOnScreen(v);
				v.setVisible(true);
			}
		});
	}
}
