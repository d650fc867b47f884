package interfaz.utilidades;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;

import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import interfaz.AyudaPruebas;

import org.junit.Rule;
import org.junit.Test;

import com.icegreen.greenmail.junit.GreenMailRule;
import com.icegreen.greenmail.util.ServerSetup;

public class MailTest {

	@Rule
	public GreenMailRule smtp = new GreenMailRule(new ServerSetup(3025, "127.0.0.1", "smtp"));

	@Test
	public void enviaConYSinAdjuntoPorElServidorConfigurado() throws Exception {
		// This must run before enviarMail so that Mail connects to the rule's port instead of its
		// usual server.
		AyudaPruebas.servidorCorreo("3025");
		// The name contains a space so the test also checks that the attachment keeps its file
		// name.
		File adjunto = new File("target", "Correctivo 1.pdf");
		FileWriter w = new FileWriter(adjunto);
		w.write("%PDF-1.4");
		w.close();

		new Mail().enviarMail("tecnico@localhost", "Aviso", "", "Texto del aviso");
		new Mail().enviarMail("cliente@localhost", "Correctivo", adjunto.getPath(), "Adjunto");

		MimeMessage[] recibidos = smtp.getReceivedMessages();
		assertEquals(2, recibidos.length);
		assertEquals("Aviso", recibidos[0].getSubject());
		// The sender is not passed in; Mail sets it.
		assertEquals("amicyf@localhost", recibidos[0].getFrom()[0].toString());
		assertEquals(1, ((MimeMultipart) recibidos[0].getContent()).getCount());
		MimeMultipart partes = (MimeMultipart) recibidos[1].getContent();
		assertEquals(2, partes.getCount());
		// Part 0 is the text and part 1 the attachment; only the start of the file name is
		// compared.
		assertTrue(partes.getBodyPart(1).getFileName().startsWith("Correctivo 1"));
	}
}
