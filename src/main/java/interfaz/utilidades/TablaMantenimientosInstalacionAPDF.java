/*
 * Renders an installation's maintenance records for a date range into an iText (com.lowagie)
 * Document. imprimirTablaPDF writes a green title table, fetches the records through
 * InstalacionBD.listadoMantenimientos and hands each one, in list order, to
 * MantenimientoInstalacionAPDF. That method runs further lookups for each record: machine,
 * installation, profile rate, mileage rate and protocol item names. It then appends two tables per
 * record: a four-column summary with the cost lines, and a two-column list of protocol items with
 * their values. Both methods only add content, so the caller opens the Document before calling and
 * closes it afterwards.
 */
package interfaz.utilidades;

import basedatos.InstalacionBD;
import basedatos.KilometrajeBD;
import basedatos.MaquinaBD;
import basedatos.Maquina_MantenimientoBD;
import basedatos.PerfilBD;
import basedatos.Protocolo_MantenimientoBD;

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
import negocio.Kilometraje;
import negocio.Mantenimiento;
import negocio.Maquina;
import negocio.Maquina_Mantenimiento;
import negocio.Perfil;
import negocio.Protocolo_Mantenimiento;

/**
 * Holds no fields; each call creates its own database helper objects, so calls share no state and
 * instances can be created freely.
 */
public class TablaMantenimientosInstalacionAPDF {

    /**
     * Imprimir tabla pdf
     *
     * @param document
     * @param i
     * @param fi
     * @param ff
     */
    public void imprimirTablaPDF(Document document, Instalacion i, Fecha fi, Fecha ff) {

        // Single-column title table at 90% of the page width; the title shows the installation
        // name and both dates in their toString() form.
        PdfPTable table = new PdfPTable(1);
        table.setWidthPercentage(90);

        PdfPCell cell = new PdfPCell(new Paragraph("Listado Mantenimientos Instalacion " + i.getNombreInstalacion() + " entre " + fi.toString() + " y " + ff.toString()));
        cell.setBorderColor(new Color(150, 200, 150));
        cell.setBackgroundColor(new Color(150, 200, 150));
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        table.addCell(cell);

        // A failed add only prints the stack trace; the method carries on and still writes the
        // per-record tables.
        try {
            document.add(table);
            // The newline phrase adds vertical space between the title and the first record.
            document.add(new Phrase("\n"));
        } catch (DocumentException ex) {
            ex.printStackTrace();
        }

        InstalacionBD ibd = new InstalacionBD();
        // The Vector is typed as Object and each element is cast to Mantenimiento below, so any
        // other element type fails with ClassCastException; an empty result leaves only the title
        // in the document.
        Vector<Object> v = ibd.listadoMantenimientos(fi, ff, i);

        // Each record is fully looked up and written before the next one starts, so output order
        // is the query's order.
        for (int indice = 0; indice < v.size(); indice++) {
            MantenimientoInstalacionAPDF((Mantenimiento) v.get(indice), document);
        }

    }

    /**
     * Appends one maintenance record as two tables. PdfPTable places cells left to right and
     * starts a new row after every fourth column, so the column spans here are counted to fill
     * whole rows; adding or removing a cell shifts every cell after it into a different column.
     */
    public void MantenimientoInstalacionAPDF(Mantenimiento cv, Document document) {

        PdfPTable table = new PdfPTable(4);  // 4 columnas.
        table.setWidthPercentage(100);

        MaquinaBD maqbd = new MaquinaBD();
        // The installation shown is reached through the record's machine (idMaquina, then the
        // machine's idInstalacionMaquina), costing two queries per record, not taken from the
        // Instalacion passed to imprimirTablaPDF.
        Maquina maqv = maqbd.obtenerMaquinaPorIdMaquina(cv.getIdMaquina());

        InstalacionBD ibd = new InstalacionBD();
        Instalacion i = ibd.obtenerInstalacion(maqv.getIdInstalacionMaquina());
        PdfPCell cell = new PdfPCell(new Paragraph("Instalación " + i.getNombreInstalacion() + "\n" + "Maquina " + maqv.getNombreMaquina()));
        cell.setColspan(4);
        cell.setBorderColor(new Color(100, 175, 225));
        cell.setBackgroundColor(new Color(100, 175, 225));
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        table.addCell(cell);

        //fila línea vacía
        PdfPCell celdaSeparacion;
        // A white-bordered, white-filled cell spanning all four columns acts as a blank spacer row
        // under the header.
        celdaSeparacion = new PdfPCell(new Paragraph("\n"));
        celdaSeparacion.setColspan(4);
        celdaSeparacion.setBorderColor(new Color(255, 255, 255));
        celdaSeparacion.setBackgroundColor(new Color(255, 255, 255));
        celdaSeparacion.setHorizontalAlignment(Element.ALIGN_CENTER);
        table.addCell(celdaSeparacion);

        //Fila número
        PdfPCell celdaEtiquetaNumero;
        celdaEtiquetaNumero = new PdfPCell(new Paragraph("Número"));
        celdaEtiquetaNumero.setBorderColor(new Color(150, 200, 150));
        celdaEtiquetaNumero.setBackgroundColor(new Color(150, 200, 150));
        celdaEtiquetaNumero.setHorizontalAlignment(Element.ALIGN_LEFT);
        table.addCell(celdaEtiquetaNumero);
        PdfPCell celdaNumero;
        // Concatenating an empty string turns the id into text; the value cell spans the other
        // three columns to complete the row.
        celdaNumero = new PdfPCell(new Paragraph(cv.getIdMantenimiento() + ""));
        celdaNumero.setColspan(3);
        celdaNumero.setBorderColor(new Color(0, 0, 0));
        celdaNumero.setBackgroundColor(new Color(255, 255, 255));
        celdaNumero.setHorizontalAlignment(Element.ALIGN_LEFT);
        table.addCell(celdaNumero);

        PdfPCell celdaEtiquetaFecha;
        celdaEtiquetaFecha = new PdfPCell(new Paragraph("Fecha"));
        celdaEtiquetaFecha.setBorderColor(new Color(150, 200, 150));
        celdaEtiquetaFecha.setBackgroundColor(new Color(150, 200, 150));
        celdaEtiquetaFecha.setHorizontalAlignment(Element.ALIGN_LEFT);
        table.addCell(celdaEtiquetaFecha);
        PdfPCell celdaFecha;
        // The date's toString() form is passed through Fecha.ordenarFecha before it is shown.
        celdaFecha = new PdfPCell(new Paragraph(Fecha.ordenarFecha(cv.getFechaMantenimiento().toString())));
        celdaFecha.setBorderColor(new Color(0, 0, 0));
        celdaFecha.setBackgroundColor(new Color(255, 255, 255));
        celdaFecha.setHorizontalAlignment(Element.ALIGN_LEFT);
        table.addCell(celdaFecha);

        PdfPCell celdaVacia1;
        // Empty cell spanning two columns completes the four-column Fecha row.
        celdaVacia1 = new PdfPCell(new Paragraph(""));
        celdaVacia1.setColspan(2);
        celdaVacia1.setBorderColor(new Color(0, 0, 0));
        celdaVacia1.setBackgroundColor(new Color(255, 255, 255));
        celdaVacia1.setHorizontalAlignment(Element.ALIGN_LEFT);
        table.addCell(celdaVacia1);

        //Fila perfil de importe
        PdfPCell celdaHoras;
        // This row has no label cell: hours, the profile's name, the hours cost and a blank filler
        // take the four columns.
        celdaHoras = new PdfPCell(new Paragraph(cv.getHorasMantenimiento() + ""));
        celdaHoras.setBorderColor(new Color(0, 0, 0));
        celdaHoras.setBackgroundColor(new Color(255, 255, 255));
        celdaHoras.setHorizontalAlignment(Element.ALIGN_LEFT);
        table.addCell(celdaHoras);

        PerfilBD pbd = new PerfilBD();
        Perfil p = pbd.obtenerPerfil(cv.getIdPerfil());

        PdfPCell celdaNombrePerfil;
        celdaNombrePerfil = new PdfPCell(new Paragraph(p.getNombrePerfil()));
        celdaNombrePerfil.setBorderColor(new Color(0, 0, 0));
        celdaNombrePerfil.setBackgroundColor(new Color(255, 255, 255));
        celdaNombrePerfil.setHorizontalAlignment(Element.ALIGN_LEFT);
        table.addCell(celdaNombrePerfil);

        double totalHoras = 0;
        // Hours cost is hours times the profile's rate; for example 3 hours at a rate of 20 gives
        // 60.0, printed in Java's default double text form.
        totalHoras = cv.getHorasMantenimiento() * p.getValorPerfil();

        PdfPCell celdaTotalHoras;
        celdaTotalHoras = new PdfPCell(new Paragraph(totalHoras + ""));
        celdaTotalHoras.setBorderColor(new Color(0, 0, 0));
        celdaTotalHoras.setBackgroundColor(new Color(255, 255, 255));
        celdaTotalHoras.setHorizontalAlignment(Element.ALIGN_LEFT);
        table.addCell(celdaTotalHoras);

        PdfPCell celdaVacia2;
        celdaVacia2 = new PdfPCell(new Paragraph(""));
        celdaVacia2.setBorderColor(new Color(0, 0, 0));
        celdaVacia2.setBackgroundColor(new Color(255, 255, 255));
        celdaVacia2.setHorizontalAlignment(Element.ALIGN_LEFT);
        table.addCell(celdaVacia2);

        //Fila kilometraje de importe
        PdfPCell celdaKm;
        // The mileage row mirrors the hours row: kilometres, the mileage rate's name, kilometres
        // times rate, and a blank filler.
        celdaKm = new PdfPCell(new Paragraph(cv.getKmMantenimiento() + ""));
        celdaKm.setBorderColor(new Color(0, 0, 0));
        celdaKm.setBackgroundColor(new Color(255, 255, 255));
        celdaKm.setHorizontalAlignment(Element.ALIGN_LEFT);
        table.addCell(celdaKm);

        KilometrajeBD kmbd = new KilometrajeBD();
        Kilometraje k = kmbd.obtenerKilometraje(cv.getIdKilometraje());

        PdfPCell celdaNombreKilometraje;
        celdaNombreKilometraje = new PdfPCell(new Paragraph(k.getNombreKilometraje()));
        celdaNombreKilometraje.setBorderColor(new Color(0, 0, 0));
        celdaNombreKilometraje.setBackgroundColor(new Color(255, 255, 255));
        celdaNombreKilometraje.setHorizontalAlignment(Element.ALIGN_LEFT);
        table.addCell(celdaNombreKilometraje);

        double totalKm = 0;
        // For example 150 km at a rate of 2 gives 300.0.
        totalKm = cv.getKmMantenimiento() * k.getValorKilometraje();

        PdfPCell celdaTotalKm;
        celdaTotalKm = new PdfPCell(new Paragraph(totalKm + ""));
        celdaTotalKm.setBorderColor(new Color(0, 0, 0));
        celdaTotalKm.setBackgroundColor(new Color(255, 255, 255));
        celdaTotalKm.setHorizontalAlignment(Element.ALIGN_LEFT);
        table.addCell(celdaTotalKm);

        PdfPCell celdaVacia3;
        celdaVacia3 = new PdfPCell(new Paragraph(""));
        celdaVacia3.setBorderColor(new Color(0, 0, 0));
        celdaVacia3.setBackgroundColor(new Color(255, 255, 255));
        celdaVacia3.setHorizontalAlignment(Element.ALIGN_LEFT);
        table.addCell(celdaVacia3);

        PdfPCell celdaVacia4;
        // The mileage row has already filled four columns, so this filler is the first cell of a
        // new row and the cells after it take the remaining columns in order.
        celdaVacia4 = new PdfPCell(new Paragraph(""));
        celdaVacia4.setBorderColor(new Color(0, 0, 0));
        celdaVacia4.setBackgroundColor(new Color(255, 255, 255));
        celdaVacia4.setHorizontalAlignment(Element.ALIGN_LEFT);
        table.addCell(celdaVacia4);

        //Fila descuento
        PdfPCell celdaEtiquetaDescuento;
        celdaEtiquetaDescuento = new PdfPCell(new Paragraph("Descuento"));
        celdaEtiquetaDescuento.setBorderColor(new Color(150, 200, 150));
        celdaEtiquetaDescuento.setBackgroundColor(new Color(150, 200, 150));
        celdaEtiquetaDescuento.setHorizontalAlignment(Element.ALIGN_LEFT);
        table.addCell(celdaEtiquetaDescuento);
        PdfPCell celdaDescuento;
        // The discount is shown as stored, with no unit, and takes no part in any value computed
        // in this method.
        celdaDescuento = new PdfPCell(new Paragraph(cv.getDescuentoMantenimiento() + ""));
        celdaDescuento.setBorderColor(new Color(0, 0, 0));
        celdaDescuento.setBackgroundColor(new Color(255, 255, 255));
        celdaDescuento.setHorizontalAlignment(Element.ALIGN_LEFT);
        table.addCell(celdaDescuento);

        PdfPCell celdaVacia5;
        celdaVacia5 = new PdfPCell(new Paragraph(""));
        celdaVacia5.setBorderColor(new Color(0, 0, 0));
        celdaVacia5.setBackgroundColor(new Color(255, 255, 255));
        celdaVacia5.setHorizontalAlignment(Element.ALIGN_LEFT);
        table.addCell(celdaVacia5);

        PdfPCell celdaVacia6;
        // From celdaVacia4 through celdaVacia7 there are eight single-column cells, exactly two
        // rows of four, so the table ends on a complete row.
        celdaVacia6 = new PdfPCell(new Paragraph(""));
        celdaVacia6.setBorderColor(new Color(0, 0, 0));
        celdaVacia6.setBackgroundColor(new Color(255, 255, 255));
        celdaVacia6.setHorizontalAlignment(Element.ALIGN_LEFT);
        table.addCell(celdaVacia6);

        //Fila base imponible
        PdfPCell celdaEtiquetaBase;
        celdaEtiquetaBase = new PdfPCell(new Paragraph("Base Imponible"));
        celdaEtiquetaBase.setBorderColor(new Color(150, 200, 150));
        celdaEtiquetaBase.setBackgroundColor(new Color(150, 200, 150));
        celdaEtiquetaBase.setHorizontalAlignment(Element.ALIGN_LEFT);
        table.addCell(celdaEtiquetaBase);
        PdfPCell celdaImporte;
        // The taxable base is read from the record with a euro sign appended; it is not recomputed
        // from the hours and mileage totals above.
        celdaImporte = new PdfPCell(new Paragraph(cv.getImporteMantenimiento() + " €"));
        celdaImporte.setColspan(1);
        celdaImporte.setBorderColor(new Color(0, 0, 0));
        celdaImporte.setBackgroundColor(new Color(255, 255, 255));
        celdaImporte.setHorizontalAlignment(Element.ALIGN_LEFT);
        table.addCell(celdaImporte);

        PdfPCell celdaVacia7;
        celdaVacia7 = new PdfPCell(new Paragraph(""));
        celdaVacia7.setBorderColor(new Color(0, 0, 0));
        celdaVacia7.setBackgroundColor(new Color(255, 255, 255));
        celdaVacia7.setHorizontalAlignment(Element.ALIGN_LEFT);
        table.addCell(celdaVacia7);

        // The summary table is added before the protocol items are fetched; an add failure prints
        // the stack trace and the item table is still built and written.
        try {
            document.add(table);
            document.add(new Phrase("\n"));
        } catch (DocumentException ex) {
            ex.printStackTrace();
        }

        //Mantenimientos
        float[] anchoMantenimientos = {0.7f, 0.3f};
        // Relative widths 0.7 and 0.3 give the item name 70% and the value 30% of the table width.
        PdfPTable tablaMantenimientos = new PdfPTable(anchoMantenimientos);
        tablaMantenimientos.setWidthPercentage(100);

        //Cabecera de mantenimientos
        PdfPCell celdaCabeceraMantenimiento;
        celdaCabeceraMantenimiento = new PdfPCell(new Paragraph("Mantenimiento"));
        celdaCabeceraMantenimiento.setBorderColor(new Color(150, 200, 150));
        celdaCabeceraMantenimiento.setBackgroundColor(new Color(150, 200, 150));
        celdaCabeceraMantenimiento.setHorizontalAlignment(Element.ALIGN_CENTER);
        tablaMantenimientos.addCell(celdaCabeceraMantenimiento);

        PdfPCell celdaCabeceraValor;
        celdaCabeceraValor = new PdfPCell(new Paragraph("Valor"));
        celdaCabeceraValor.setBorderColor(new Color(150, 200, 150));
        celdaCabeceraValor.setBackgroundColor(new Color(150, 200, 150));
        celdaCabeceraValor.setHorizontalAlignment(Element.ALIGN_CENTER);
        tablaMantenimientos.addCell(celdaCabeceraValor);

        //Datos de los mantenimientos realizados
        Maquina_MantenimientoBD mmbd = new Maquina_MantenimientoBD();
        // Each entry is cast to Maquina_Mantenimiento; its protocol id is turned into a name with
        // one extra query per entry.
        Vector<Object> mantenimientos = mmbd.listadoMaquina_Mantenimientos(cv);

        Protocolo_MantenimientoBD pmbd = new Protocolo_MantenimientoBD();
        for (int j = 0; j < mantenimientos.size(); j++) {
            Protocolo_Mantenimiento pm = pmbd.obtenerProtocoloMantenimientoPorId((
                    (Maquina_Mantenimiento) mantenimientos.get(j)).getIdProtocolo_Mantenimiento());
            // addCell(String) uses the table's default cell, so data rows carry none of the header
            // colours; the value becomes text by concatenating an empty string.
            tablaMantenimientos.addCell(pm.getNombreProtocoloMantenimiento());
            tablaMantenimientos.addCell(((Maquina_Mantenimiento) mantenimientos.get(j)).getValorMaquina_Mantenimiento() + "");
        }

        try {
            document.add(tablaMantenimientos);
            document.add(new Phrase("\n"));
        } catch (DocumentException ex) {
            ex.printStackTrace();
        }
    }
}
