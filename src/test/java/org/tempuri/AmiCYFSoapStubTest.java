/*
 * Starts a local SOAP service process once for the whole class, loaded with a semicolon-separated
 * table of readings. It points the generated client at that service's URL and kills the process
 * after the last test. The tests check which devices count as connected and how readings are
 * filtered by date, time and type.
 */
package org.tempuri;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.URL;

import interfaz.AyudaPruebas;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Llamadas SOAP de AmiCYFSoapStub contra stubs/servicio_amicyf.py.
 */
public class AmiCYFSoapStubTest {

    private static AyudaPruebas.ServicioAmicyf servicio;
    private static AmiCYFSoap soap;

    @BeforeClass
    public static void arrancarServicio() throws Exception {
        // Columns are device, type, date, time and value. Only caldera1 has rows: two instants on
        // 5 March and one reading on 6 March.
        servicio = new AyudaPruebas.ServicioAmicyf(new File("target/amicyf-soap"), "parabd;tipo;fecha;hora;valor\n"
                + "caldera1;Temperatura humos;2024-03-05;10:00:00;182.5\n"
                + "caldera1;CO2;2024-03-05;10:00:00;9.8\n"
                + "caldera1;Temperatura humos;2024-03-05;10:15:00;185.1\n"
                + "caldera1;CO2;2024-03-05;10:15:00;10.1\n"
                + "caldera1;O2;2024-03-05;10:15:00;6.0\n"
                + "caldera1;CO2;2024-03-06;08:00:00;11.0\n");
        soap = new AmiCYFLocator().getAmiCYFSoap(new URL(servicio.url));
    }

    @AfterClass
    public static void pararServicio() {
        // The field is still null when startup failed, so there is no process to stop.
        if (servicio != null) {
            servicio.proceso.destroy();
        }
    }

    @Test
    public void conexionCorrecta() throws Exception {
        // caldera9 has no rows in the data, so it is reported as not connected.
        assertTrue(soap.conexionCorrecta("caldera1"));
        assertFalse(soap.conexionCorrecta("caldera9"));
    }

    @Test
    public void obtenerValores() throws Exception {
        // Dates are accepted in either form, and times with or without seconds. Each instant
        // inside 09:00 to 12:00 on 5 March gives one line with the requested types in order. O2 at
        // 10:15 is left out because it was not requested, and the 6 March row falls outside the
        // range.
        assertEquals("05/03/2024 10:00:00;Temperatura humos=182.5;CO2=9.8\n"
                + "05/03/2024 10:15:00;Temperatura humos=185.1;CO2=10.1",
                soap.obtenerValores("caldera1", "05/03/2024", "2024-03-05", "09:00", "12:00:00", "Temperatura humos;CO2"));
        // There are no readings in February, so the result is an empty string, not null.
        assertEquals("", soap.obtenerValores("caldera1", "01/02/2024", "28/02/2024", "00:00", "23:59", "CO2"));
    }
}
