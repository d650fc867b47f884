package org.tempuri;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * J71: llamadas SOAP de AmiCYFSoapStub contra stubs/servicio_amicyf.py.
 */
public class AmiCYFSoapStubTest {

    private static Process servicio;
    private static AmiCYFSoap soap;

    @BeforeClass
    public static void arrancarServicio() throws Exception {
        File dir = new File("target/amicyf-soap");
        dir.mkdirs();
        File lecturas = new File(dir, "lecturas.csv");
        Writer w = new OutputStreamWriter(new FileOutputStream(lecturas), "UTF-8");
        w.write("parabd;tipo;fecha;hora;valor\n"
                + "caldera1;Temperatura humos;2024-03-05;10:00:00;182.5\n"
                + "caldera1;CO2;2024-03-05;10:00:00;9.8\n"
                + "caldera1;Temperatura humos;2024-03-05;10:15:00;185.1\n"
                + "caldera1;CO2;2024-03-05;10:15:00;10.1\n"
                + "caldera1;O2;2024-03-05;10:15:00;6.0\n"
                + "caldera1;CO2;2024-03-06;08:00:00;11.0\n");
        w.close();
        ServerSocket libre = new ServerSocket(0);
        int puerto = libre.getLocalPort();
        libre.close();
        servicio = new ProcessBuilder("python3", "stubs/servicio_amicyf.py", String.valueOf(puerto), lecturas.getPath())
                .redirectErrorStream(true).redirectOutput(new File(dir, "servicio.log")).start();
        for (int i = 0; i < 100; i++) {
            try {
                new Socket("127.0.0.1", puerto).close();
                break;
            } catch (java.io.IOException e) {
                Thread.sleep(100);
            }
        }
        soap = new AmiCYFLocator().getAmiCYFSoap(new URL("http://127.0.0.1:" + puerto + "/AmiCYF.asmx"));
    }

    @AfterClass
    public static void pararServicio() {
        if (servicio != null) {
            servicio.destroy();
        }
    }

    @Test
    public void conexionCorrecta() throws Exception {
        assertTrue(soap.conexionCorrecta("caldera1"));
        assertFalse(soap.conexionCorrecta("caldera9"));
    }

    @Test
    public void obtenerValores() throws Exception {
        assertEquals("05/03/2024 10:00:00;Temperatura humos=182.5;CO2=9.8\n"
                + "05/03/2024 10:15:00;Temperatura humos=185.1;CO2=10.1",
                soap.obtenerValores("caldera1", "05/03/2024", "2024-03-05", "09:00", "12:00:00", "Temperatura humos;CO2"));
        assertEquals("", soap.obtenerValores("caldera1", "01/02/2024", "28/02/2024", "00:00", "23:59", "CO2"));
    }
}
