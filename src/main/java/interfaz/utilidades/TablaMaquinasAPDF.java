/*
 * Renders every machine of an installation into an iText Document as a technical sheet.
 * imprimirTablaPDF writes a title with the installation name and today's date, lists the machines
 * through MaquinaBD.listadoMaquinasInstalacion and passes each, in list order, to maquinaAPDF.
 * That method adds a four-column table with dates, observations and protocol name. It then adds
 * two two-column tables: the machine's characteristic values and its start-up (puesta en marcha)
 * values, each item name resolved by a protocol lookup. No state is kept between calls, and the
 * Document is only added to, never opened or closed here.
 */
package interfaz.utilidades;

import basedatos.InstalacionBD;
import basedatos.MaquinaBD;
import basedatos.Maquina_CaracteristicaBD;
import basedatos.ProtocoloBD;
import basedatos.Protocolo_CaracteristicaBD;
import basedatos.Protocolo_MantenimientoBD;
import basedatos.puestaEnMarchaBD;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;

import java.awt.Color;
import java.util.Vector;

import negocio.Fecha;
import negocio.Instalacion;
import negocio.Maquina;
import negocio.Maquina_Caracteristica;
import negocio.Protocolo;
import negocio.Protocolo_Caracteristica;
import negocio.Protocolo_Mantenimiento;
import negocio.PuestaEnMarcha;

public class TablaMaquinasAPDF {
    /**
     * Imprimir tabla pdf
     * @param document
     * @param in
     */
    public  void imprimirTablaPDF(Document document, Instalacion in){

        // The title includes Fecha.fechaHoy(), so the same installation printed on different days
        // gets a different heading.
        PdfPTable table = new PdfPTable(1);
        table.setWidthPercentage(90);

        PdfPCell cell = new PdfPCell(new Paragraph("Listado Maquinas Instalación " + in.getNombreInstalacion() + " " +  Fecha.fechaHoy().toString()));
        cell.setBorderColor(new Color(150,200,150));
        cell.setBackgroundColor(new Color(150,200,150));
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        table.addCell(cell);

        // A failed add prints the stack trace and the machine sheets are still written.
        try {
            document.add(table);
            document.add(new Phrase("\n"));
        } catch (DocumentException ex) {
            ex.printStackTrace();
        }

        MaquinaBD mbd = new MaquinaBD();
        // Elements are cast to Maquina, so any other type fails with ClassCastException; an empty
        // list leaves only the title.
        Vector<Object> v = mbd.listadoMaquinasInstalacion(in);

        for(int i = 0; i < v.size(); i++) {
            maquinaAPDF((Maquina) v.get(i), document);
        }

    }

    /**
     * Appends one machine's sheet. Every row of the first table fills exactly four columns: two
     * label and value pairs for the dates, then Observaciones and Protocolo, each followed by a
     * value cell spanning three columns.
     */
    public  void maquinaAPDF(Maquina mv, Document document){

        PdfPTable table = new PdfPTable(4);  // 4 columnas.
        table.setWidthPercentage(100);

        InstalacionBD ibd = new InstalacionBD();
        // The installation is looked up again from the machine's own installation id, one query
        // per machine.
        Instalacion i = ibd.obtenerInstalacion(mv.getIdInstalacionMaquina());
        PdfPCell cell = new PdfPCell(new Paragraph("Instalación " + i.getNombreInstalacion() + "\n" + "Maquina " + mv.getNombreMaquina()));
        cell.setColspan(4);
        cell.setBorderColor(new Color(100,175,225));
        cell.setBackgroundColor(new Color(100,175,225));
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        table.addCell(cell);

        //fila línea vacía
        PdfPCell celdaSeparacion;
        // White-bordered, white-filled cell spanning all four columns serves as a blank spacer row
        // under the header.
        celdaSeparacion = new PdfPCell(new Paragraph("\n"));
        celdaSeparacion.setColspan(4);
        celdaSeparacion.setBorderColor(new Color(255,255,255));
        celdaSeparacion.setBackgroundColor(new Color(255,255,255));
        celdaSeparacion.setHorizontalAlignment(Element.ALIGN_CENTER);
        table.addCell(celdaSeparacion);

        //Fila fechas de alta y garantía
        PdfPCell celdaEtiquetaFechaAlta;
        celdaEtiquetaFechaAlta = new PdfPCell(new Paragraph("Fecha Alta"));
        celdaEtiquetaFechaAlta.setBorderColor(new Color(150,200,150));
        celdaEtiquetaFechaAlta.setBackgroundColor(new Color(150,200,150));
        celdaEtiquetaFechaAlta.setHorizontalAlignment(Element.ALIGN_LEFT);
        table.addCell(celdaEtiquetaFechaAlta);

        PdfPCell celdaFechaAlta;
        // Both dates are shown as their toString() form passed through Fecha.ordenarFecha.
        celdaFechaAlta = new PdfPCell(new Paragraph(Fecha.ordenarFecha(mv.getFechaAltaMaquina().toString())));
        celdaFechaAlta.setBorderColor(new Color(0,0,0));
        celdaFechaAlta.setBackgroundColor(new Color(255,255,255));
        celdaFechaAlta.setHorizontalAlignment(Element.ALIGN_LEFT);
        table.addCell(celdaFechaAlta);

        PdfPCell celdaEtiquetaFechaGarantia;
        celdaEtiquetaFechaGarantia = new PdfPCell(new Paragraph("Fecha Garantía"));
        celdaEtiquetaFechaGarantia.setBorderColor(new Color(150,200,150));
        celdaEtiquetaFechaGarantia.setBackgroundColor(new Color(150,200,150));
        celdaEtiquetaFechaGarantia.setHorizontalAlignment(Element.ALIGN_LEFT);
        table.addCell(celdaEtiquetaFechaGarantia);

        PdfPCell celdaFechaGarantia;
        celdaFechaGarantia = new PdfPCell(new Paragraph(Fecha.ordenarFecha(mv.getFechaGarantiaMaquina().toString())));
        celdaFechaGarantia.setBorderColor(new Color(0,0,0));
        celdaFechaGarantia.setBackgroundColor(new Color(255,255,255));
        celdaFechaGarantia.setHorizontalAlignment(Element.ALIGN_LEFT);
        table.addCell(celdaFechaGarantia);

        PdfPCell celdaEtiquetaObservaciones;
        celdaEtiquetaObservaciones = new PdfPCell(new Paragraph("Observaciones"));
        celdaEtiquetaObservaciones.setBorderColor(new Color(150,200,150));
        celdaEtiquetaObservaciones.setBackgroundColor(new Color(150,200,150));
        celdaEtiquetaObservaciones.setHorizontalAlignment(Element.ALIGN_LEFT);
        table.addCell(celdaEtiquetaObservaciones);

        PdfPCell celdaObservaciones;
        // The observations text goes into the Paragraph as returned, with no conversion.
        celdaObservaciones = new PdfPCell(new Paragraph(mv.getObservaciones()));
        celdaObservaciones.setColspan(3);
        celdaObservaciones.setBorderColor(new Color(0,0,0));
        celdaObservaciones.setBackgroundColor(new Color(255,255,255));
        celdaObservaciones.setHorizontalAlignment(Element.ALIGN_LEFT);
        table.addCell(celdaObservaciones);

        //Fila protocolo
        ProtocoloBD pbd = new ProtocoloBD();
        // The protocol name is looked up from the id stored on the machine, one query per machine.
        Protocolo p = pbd.obtenerProtocoloPorId(mv.getIdProtocoloMaquina());
        PdfPCell celdaEtiquetaProtocolo;
        celdaEtiquetaProtocolo = new PdfPCell(new Paragraph("Protocolo"));
        celdaEtiquetaProtocolo.setBorderColor(new Color(150,200,150));
        celdaEtiquetaProtocolo.setBackgroundColor(new Color(150,200,150));
        celdaEtiquetaProtocolo.setHorizontalAlignment(Element.ALIGN_LEFT);
        table.addCell(celdaEtiquetaProtocolo);

        PdfPCell celdaProtocolo;
        celdaProtocolo = new PdfPCell(new Paragraph(p.getNombreProtocolo()));
        celdaProtocolo.setColspan(3);
        celdaProtocolo.setBorderColor(new Color(0,0,0));
        celdaProtocolo.setBackgroundColor(new Color(255,255,255));
        celdaProtocolo.setHorizontalAlignment(Element.ALIGN_LEFT);
        table.addCell(celdaProtocolo);

        // The details table is written before the two item tables are built.
        try {
            document.add(table);
            document.add(new Phrase("\n"));
        } catch (DocumentException ex) {
            ex.printStackTrace();
        }

        //Características
        float[] anchoCaracteristicas = {0.7f, 0.3f};
        // Relative widths 0.7 and 0.3 give the name column 70% and the value column 30% of the
        // width; the start-up table below uses the same split.
        PdfPTable tablaCaracteristcias = new PdfPTable(anchoCaracteristicas);
        tablaCaracteristcias.setWidthPercentage(100);

        float[] anchoMantenimientos = {0.7f, 0.3f};
        // Both item tables are built fully in memory before either is added to the document.
        PdfPTable tablaMantenimientos = new PdfPTable(anchoMantenimientos);
        tablaMantenimientos.setWidthPercentage(100);

        //Cabecera de características

        PdfPCell celdaCabeceraCaracteristica;
        celdaCabeceraCaracteristica = new PdfPCell(new Paragraph("Característica"));
        celdaCabeceraCaracteristica.setBorderColor(new Color(150,200,150));
        celdaCabeceraCaracteristica.setBackgroundColor(new Color(150,200,150));
        celdaCabeceraCaracteristica.setHorizontalAlignment(Element.ALIGN_CENTER);
        tablaCaracteristcias.addCell(celdaCabeceraCaracteristica);

        PdfPCell celdaCabeceraValor;
        celdaCabeceraValor = new PdfPCell(new Paragraph("Valor"));
        celdaCabeceraValor.setBorderColor(new Color(150,200,150));
        celdaCabeceraValor.setBackgroundColor(new Color(150,200,150));
        celdaCabeceraValor.setHorizontalAlignment(Element.ALIGN_CENTER);
        tablaCaracteristcias.addCell(celdaCabeceraValor);

        //Cabecera de mantenimientos

        PdfPCell celdaCabeceraMantenimiento;
        celdaCabeceraMantenimiento = new PdfPCell(new Paragraph("Mantenimiento"));
        celdaCabeceraMantenimiento.setBorderColor(new Color(150,200,150));
        celdaCabeceraMantenimiento.setBackgroundColor(new Color(150,200,150));
        celdaCabeceraMantenimiento.setHorizontalAlignment(Element.ALIGN_CENTER);
        tablaMantenimientos.addCell(celdaCabeceraMantenimiento);

        PdfPCell celdaCabeceraValorPuestaEnMarcha;
        celdaCabeceraValorPuestaEnMarcha = new PdfPCell(new Paragraph("Valor Puesta en Marcha"));
        celdaCabeceraValorPuestaEnMarcha.setBorderColor(new Color(150,200,150));
        celdaCabeceraValorPuestaEnMarcha.setBackgroundColor(new Color(150,200,150));
        celdaCabeceraValorPuestaEnMarcha.setHorizontalAlignment(Element.ALIGN_CENTER);
        tablaMantenimientos.addCell(celdaCabeceraValorPuestaEnMarcha);

        //Datos de las características y de la puesta en marcha de la máquina
        Maquina_CaracteristicaBD mcbd = new Maquina_CaracteristicaBD();
        // Characteristics are fetched by the machine's id, while start-up values are fetched by
        // passing the Maquina object itself.
        Vector<Object> caracteristicas = mcbd.listadoMaquina_Caracteristicas(mv.getIdMaquina());

        Protocolo_CaracteristicaBD pcbd = new Protocolo_CaracteristicaBD();
        puestaEnMarchaBD pembd = new puestaEnMarchaBD();

        Vector<Object> mantenimientos = pembd.listadopuestaenmarcha(mv);

        Protocolo_MantenimientoBD pmbd = new Protocolo_MantenimientoBD();
        // Each characteristic row costs one lookup to turn its protocol characteristic id into a
        // name; the value becomes text by concatenating an empty string.
        for( int j = 0; j < caracteristicas.size(); j++) {
            Protocolo_Caracteristica pc = pcbd.obtenerProtocoloCaracteristicaPorId(((Maquina_Caracteristica) caracteristicas.get(j)).getIdProtocolo_Caracteristica());
            tablaCaracteristcias.addCell(pc.getNombreProtocoloCaracteristica());
            tablaCaracteristcias.addCell(((Maquina_Caracteristica) caracteristicas.get(j)).getValorMaquina_Caracteristica() + "");
        }

        // Start-up rows follow the same pattern, with names taken from the protocol maintenance
        // lookup.
        for( int j = 0; j < mantenimientos.size(); j++) {
            Protocolo_Mantenimiento pm = pmbd.obtenerProtocoloMantenimientoPorId(((PuestaEnMarcha) mantenimientos.get(j)).getIdProtocolo_Mantenimiento());
            tablaMantenimientos.addCell(pm.getNombreProtocoloMantenimiento());
            tablaMantenimientos.addCell(((PuestaEnMarcha) mantenimientos.get(j)).getValorPuestaEnMarcha() + "");
        }

        // All four adds share one try: if the characteristics table fails to add, the start-up
        // table is skipped for this machine, while the caller's loop still goes on to the next
        // machine.
        try {
            document.add(tablaCaracteristcias);
            document.add(new Phrase("\n"));
            document.add(tablaMantenimientos);
            document.add(new Phrase("\n"));
        } catch (DocumentException ex) {
            ex.printStackTrace();
        }
    }
}
