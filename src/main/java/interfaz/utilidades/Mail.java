/*
 * Sends one email per call using the SMTP settings loaded by DatosServidorCorreo.leerDatos. The
 * message always has a text body part, plus a second part with the attachment when a path is
 * given. Errors are logged as warnings instead of thrown, so the caller cannot tell a failed send
 * from a successful one.
 */
package interfaz.utilidades;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import negocio.DatosServidorCorreo;

import utilidades.log.AmiCYFlog;

/**
 * Envía correos con el servidor SMTP de Configuración › Servidor correo.
 */
public class Mail {

	private AmiCYFlog log = new AmiCYFlog();

	/**
	 * @param ficheroAdjunto ruta del fichero adjunto, o "" para no adjuntar nada
	 */
	public void enviarMail(String to, String asunto, String ficheroAdjunto, String textoMensaje) {
		final DatosServidorCorreo dsc = new DatosServidorCorreo();
		try {
			dsc.leerDatos();
			Properties props = new Properties();
			props.put("mail.smtp.host", dsc.getServidorSMTP());
			props.put("mail.smtp.port", dsc.getPuertoSMTP());
			Authenticator autenticador = null;
			// SMTP authentication is turned on only when a non-empty user is configured; otherwise
			// the session gets a null authenticator.
			if (dsc.getUsuarioSMTP() != null && !dsc.getUsuarioSMTP().equals("")) {
				props.put("mail.smtp.auth", "true");
				autenticador = new Authenticator() {
					protected PasswordAuthentication getPasswordAuthentication() {
						return new PasswordAuthentication(dsc.getUsuarioSMTP(), dsc.getContrasenaSMTP());
					}
				};
			}
			MimeMessage mensaje = new MimeMessage(Session.getInstance(props, autenticador));
			mensaje.setFrom(new InternetAddress(dsc.getCuentaCorreoFROM()));
			// InternetAddress.parse accepts a comma-separated list, so to may name several
			// recipients.
			mensaje.setRecipients(Message.RecipientType.TO, InternetAddress.parse(to));
			mensaje.setSubject(asunto);
			Multipart partes = new MimeMultipart();
			MimeBodyPart texto = new MimeBodyPart();
			texto.setText(textoMensaje);
			partes.addBodyPart(texto);
			// ficheroAdjunto must not be null: equals would throw a NullPointerException, and none
			// of the catch blocks here handles it.
			if (!ficheroAdjunto.equals("")) {
				MimeBodyPart adjunto = new MimeBodyPart();
				adjunto.attachFile(new File(ficheroAdjunto));
				partes.addBodyPart(adjunto);
			}
			mensaje.setContent(partes);
			// Transport.send connects, sends and closes using the session's host, port and
			// authenticator.
			Transport.send(mensaje);
			log.info("Email enviado a " + to);
		} catch (FileNotFoundException ex) {
			log.warn("ERROR: no hay datos del servidor de correo");
		} catch (MessagingException ex) {
			log.warn("ERROR email: " + ex.getMessage());
		} catch (java.io.IOException ex) {
			log.warn("ERROR email: " + ex.getMessage());
		}
	}
}
