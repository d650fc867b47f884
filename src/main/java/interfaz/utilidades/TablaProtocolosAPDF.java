/*
 * Writes a PDF report of every protocol returned by ProtocoloBD into the caller's iText Document.
 * It starts with a dated title table. Then, for each protocol, it adds a header table with its
 * name and visibility, a one-column table of its characteristics and a two-column table of its
 * maintenances with their frequencies. One ProtocoloBD instance serves the protocol list and both
 * per-protocol queries, which are keyed by each protocol's id. Each table is added as soon as it
 * is built and followed by a newline phrase for spacing; a failed add is only printed, and the
 * method carries on with the next table.
 */
package interfaz.utilidades;

import basedatos.ProtocoloBD;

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
import negocio.Protocolo;
import negocio.Protocolo_Caracteristica;
import negocio.Protocolo_Mantenimiento;

public class TablaProtocolosAPDF {

    /**
     * Imprime la tabla de Protocolos en PDF
     * @param document el documento a rellenar
     */
    public void imprimirTablaPDF(Document document) {
        // Single-column title table; its one cell fills the only row.
        PdfPTable table = new PdfPTable(1);
        
        //Determina el ancho de la tabla
        table.setWidthPercentage(90);
        // The title is the fixed label plus today's date as rendered by Fecha.toString(). Border
        // and background share one colour, so the cell shows as a solid band with no visible edge.
        PdfPCell cell = new PdfPCell(new Paragraph("Listado Protocolos " + Fecha.fechaHoy().toString()));
        cell.setBorderColor(new Color(150, 200, 150));
        cell.setBackgroundColor(new Color(150, 200, 150));
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        table.addCell(cell);
        // A DocumentException here is printed and swallowed, so the protocol tables below are
        // still attempted.
        try {
            document.add(table);
            document.add(new Phrase("\n"));
        } catch (DocumentException ex) {
            ex.printStackTrace();
        }
        ProtocoloBD pbd = new ProtocoloBD();
        // Raw Vector whose elements are cast to Protocolo below, so any other element type throws
        // ClassCastException. An empty list gives a report with only the title.
        Vector v = pbd.listadoProtocolos();
        for (int i = 0; i < v.size(); i++) {
            // Relative widths for label, name, label and yes/no. They sum to 0.15+0.6+0.15+0.10 =
            // 1.0, so the name column gets 60% of the table width.
            float[] anchoProtocolo = {0.15f, 0.6f, 0.15f, 0.10f};
            PdfPTable tablaProtocolo = new PdfPTable(anchoProtocolo);
            // The characteristics table has a single column; the maintenances table splits 75/25
            // between name and frequency.
            float[] anchoCaracteristicas = {1.0f};
            float[] anchoMantenimientos = {0.75f, 0.25f};
            PdfPTable tablaCaracteristcias = new PdfPTable(anchoCaracteristicas);
            PdfPTable tablaMantenimientos = new PdfPTable(anchoMantenimientos);
            //Determina el ancho de las tablas
            tablaProtocolo.setWidthPercentage(90);
            // The four cells below fill the protocol table's one row in column order: label, name,
            // label, Si/No. Adding or removing a cell would shift data into the wrong column and
            // spill into a second row.
            PdfPCell cellProtocolo = new PdfPCell(new Paragraph("Protocolo"));
            cellProtocolo.setBorderColor(new Color(150, 200, 150));
            cellProtocolo.setBackgroundColor(new Color(150, 200, 150));
            cellProtocolo.setHorizontalAlignment(Element.ALIGN_CENTER);
            tablaProtocolo.addCell(cellProtocolo);
            PdfPCell cellProtocoloTexto = new PdfPCell(new Paragraph(((Protocolo) v.get(i)).getNombreProtocolo()));
            cellProtocoloTexto.setBorderColor(new Color(150, 200, 150));
            cellProtocoloTexto.setBackgroundColor(new Color(150, 200, 150));
            cellProtocoloTexto.setHorizontalAlignment(Element.ALIGN_CENTER);
            tablaProtocolo.addCell(cellProtocoloTexto);
            PdfPCell cellVisibilidad = new PdfPCell(new Paragraph("Visibilidad"));
            cellVisibilidad.setBorderColor(new Color(150, 200, 150));
            cellVisibilidad.setBackgroundColor(new Color(150, 200, 150));
            cellVisibilidad.setHorizontalAlignment(Element.ALIGN_CENTER);
            tablaProtocolo.addCell(cellVisibilidad);
            // The boolean visibility flag is shown as Si when true and No when false.
            String textoVisibilidad = "";
            if (((Protocolo) v.get(i)).isVisibilidadProtocolo()) {
                textoVisibilidad = "Si";
            } else {
                textoVisibilidad = "No";
            }
            PdfPCell cellVisibilidadTexto = new PdfPCell(new Paragraph(textoVisibilidad));
            cellVisibilidadTexto.setBorderColor(new Color(150, 200, 150));
            cellVisibilidadTexto.setBackgroundColor(new Color(150, 200, 150));
            cellVisibilidadTexto.setHorizontalAlignment(Element.ALIGN_CENTER);
            tablaProtocolo.addCell(cellVisibilidadTexto);
            try {
                document.add(tablaProtocolo);
                document.add(new Phrase("\n"));
            } catch (DocumentException ex) {
                ex.printStackTrace();
            }
            // Both child lists are fetched by the protocol's id before either table is filled.
            Vector caracteristicas = pbd.listadoCaracteristicasProtocolo(((Protocolo) v.get(i)).getIdProtocolo());
            Vector mantenimientos = pbd.listadoMantenimientosProtocolo(((Protocolo) v.get(i)).getIdProtocolo());
            //Determina el ancho de las tablas
            tablaCaracteristcias.setWidthPercentage(90);
            // Header row of the one-column table. Each characteristic name then takes a row of its
            // own, so a protocol with no characteristics still prints this header.
            PdfPCell cell1 = new PdfPCell(new Paragraph("Característica"));
            cell1.setBorderColor(new Color(150, 200, 150));
            cell1.setBackgroundColor(new Color(150, 200, 150));
            cell1.setHorizontalAlignment(Element.ALIGN_CENTER);
            tablaCaracteristcias.addCell(cell1);
            for (int j = 0; j < caracteristicas.size(); j++) {
                tablaCaracteristcias.addCell(((Protocolo_Caracteristica) caracteristicas.get(j)).getNombreProtocoloCaracteristica());
            }
            try {
                document.add(tablaCaracteristcias);
                document.add(new Phrase("\n"));
            } catch (DocumentException ex) {
                ex.printStackTrace();
            }
            //Determina el ancho de las tablas
            tablaMantenimientos.setWidthPercentage(90);
            // The two header cells occupy the first row. The loop then adds exactly two cells per
            // maintenance, keeping name and frequency paired in the same row.
            PdfPCell cellMantenimiento = new PdfPCell(new Paragraph("Mantenimiento"));
            cellMantenimiento.setBorderColor(new Color(150, 200, 150));
            cellMantenimiento.setBackgroundColor(new Color(150, 200, 150));
            cellMantenimiento.setHorizontalAlignment(Element.ALIGN_CENTER);
            tablaMantenimientos.addCell(cellMantenimiento);
            PdfPCell cellFrecuencia = new PdfPCell(new Paragraph("Frecuencia"));
            cellFrecuencia.setBorderColor(new Color(150, 200, 150));
            cellFrecuencia.setBackgroundColor(new Color(150, 200, 150));
            cellFrecuencia.setHorizontalAlignment(Element.ALIGN_CENTER);
            tablaMantenimientos.addCell(cellFrecuencia);
            for (int j = 0; j < mantenimientos.size(); j++) {
                tablaMantenimientos.addCell(((Protocolo_Mantenimiento) mantenimientos.get(j)).getNombreProtocoloMantenimiento());
                // Concatenating with an empty string turns the frequency into the String that
                // addCell takes, e.g. 3 becomes "3".
                tablaMantenimientos.addCell(((Protocolo_Mantenimiento) mantenimientos.get(j)).getFrecuenciaProtocoloMantenimiento() + "");
            }
            // A failure here is only printed; the loop moves on to the next protocol.
            try {
                document.add(tablaMantenimientos);
                document.add(new Phrase("\n"));
            } catch (DocumentException ex) {
                ex.printStackTrace();
            }
        }
    }
}
