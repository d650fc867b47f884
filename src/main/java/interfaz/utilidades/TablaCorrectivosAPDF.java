/*
 * Renders maintenance correctivo records as PDF tables inside an iText Document that the caller
 * supplies. imprimirTablaPDF writes a one-column title table for an installation. It then fetches
 * that installation's correctivos through CorrectivoBD and passes each one to correctivoAPDF.
 * correctivoAPDF builds one four-column table per correctivo, looking up the installation,
 * technician, materials, configuration, profile and mileage rate through separate database
 * classes, and appends it to the document followed by newline phrases. filaBlanca inserts a
 * full-width spacer row and assumes the table has four columns. No state is kept between calls, so
 * the output order follows the order of the calls.
 */
package interfaz.utilidades;

import basedatos.ConfiguracionBD;
import basedatos.CorrectivoBD;
import basedatos.InstalacionBD;
import basedatos.KilometrajeBD;
import basedatos.MaterialesCorrectivoBD;
import basedatos.PerfilBD;
import basedatos.TecnicoBD;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;

import java.awt.Color;
import java.util.Vector;

import negocio.Configuracion;
import negocio.Correctivo;
import negocio.Fecha;
import negocio.Instalacion;
import negocio.Kilometraje;
import negocio.Material;
import negocio.Perfil;
import negocio.Tecnico;

/**
 * Has no fields, so one instance can render any number of correctivos; each call creates its own
 * database helper objects.
 */
public class TablaCorrectivosAPDF {

    /**
     * Appends one row whose single cell spans four columns and holds only a newline, giving a
     * blank band between sections. The span of 4 matches the tables built in correctivoAPDF.
     * Unlike the spacer built inline at the top of correctivoAPDF, this one keeps a black border.
     */
    public void filaBlanca(PdfPTable table) {

        PdfPCell cell0 = new PdfPCell(new Paragraph("\n"));
        cell0.setColspan(4);
        cell0.setBorderColor(new Color(0, 0, 0));
        cell0.setBackgroundColor(new Color(255, 255, 255));
        cell0.setHorizontalAlignment(Element.ALIGN_RIGHT);
        table.addCell(cell0);

    }

    /**
     * Writes the installation heading, then every correctivo the database returns for that
     * installation, each as its own table. The document must already be open. If adding the
     * heading fails, the exception is printed and the correctivos are still written.
     */
    public void imprimirTablaPDF(Document document, Instalacion in) {

        // A single-column table at 90 percent width lines up with the 90 percent correctivo tables
        // that follow.
        PdfPTable table = new PdfPTable(1);
        table.setWidthPercentage(90);
        // The heading joins the installation name with today's date from Fecha.fechaHoy(), so runs
        // on different days produce different titles.
        PdfPCell cell = new PdfPCell(new Paragraph("Listado Correctivos Instalación " + in.getNombreInstalacion() + " " + Fecha.fechaHoy().toString()));
        cell.setBorderColor(new Color(150, 200, 150));
        cell.setBackgroundColor(new Color(150, 200, 150));
        cell.setHorizontalAlignment(Element.ALIGN_CENTER);
        table.addCell(cell);
        // The heading and a newline are added before any correctivo, so the title always comes
        // first. When the installation has no correctivos, the loop adds nothing and the title
        // stands alone.
        try {
            document.add(table);
            document.add(new Phrase("\n"));
        } catch (DocumentException ex) {
            ex.printStackTrace();
        }

        CorrectivoBD cbd = new CorrectivoBD();
        // The vector holds Object, so each element is cast to Correctivo; an element of another
        // type would throw ClassCastException. Correctivos are written in the order the list
        // returns them.
        Vector<Object> v = cbd.listadoCorrectivosInstalacion(in);
        for (int i = 0; i < v.size(); i++) {
            Correctivo cv = (Correctivo) v.get(i);
            correctivoAPDF(cv, document);
        }

    }

    /**
     * Builds one four-column table for a correctivo: a heading, the general data, the material
     * lines and then a cost summary, and adds it to the document. Every row must fill exactly four
     * columns, with a label counting as one and colspan counting the rest; otherwise later cells
     * shift into the wrong row. Related records are fetched by id, so this method works for a
     * correctivo from any installation.
     */
    public void correctivoAPDF(Correctivo cv, Document document) {

        // This outer block catches only DocumentException. Any other exception from a lookup, such
        // as a NullPointerException when a record is missing, leaves the method. In that case
        // nothing from this correctivo appears, because the table is added to the document only at
        // the end.
        try {
            PdfPTable table = new PdfPTable(4);
            table.setWidthPercentage(90);

            InstalacionBD ibd = new InstalacionBD();
            // The installation is read again from the correctivo's own id rather than taken from
            // the caller, so the heading shows the stored name.
            Instalacion i = ibd.obtenerInstalacion(cv.getIdInstalacion());
            PdfPCell cell = new PdfPCell(new Paragraph("Instalación " + i.getNombreInstalacion() + "\n"));
            cell.setColspan(4);
            cell.setBorderColor(new Color(100, 175, 225));
            cell.setBackgroundColor(new Color(100, 175, 225));
            cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
            table.addCell(cell);
            // A white border on a white background makes this spacer invisible, unlike filaBlanca,
            // which draws a black border.
            PdfPCell cell0 = new PdfPCell(new Paragraph("\n"));
            cell0.setColspan(4);
            cell0.setBorderColor(new Color(255, 255, 255));
            cell0.setBackgroundColor(new Color(255, 255, 255));
            cell0.setHorizontalAlignment(Element.ALIGN_RIGHT);
            table.addCell(cell0);

            // Green cells carry labels, and white cells with black borders carry values; this
            // colour pairing repeats through the whole table.
            PdfPCell cell27 = new PdfPCell(new Paragraph("Número"));
            cell27.setBorderColor(new Color(150, 200, 150));
            cell27.setBackgroundColor(new Color(150, 200, 150));
            cell27.setHorizontalAlignment(Element.ALIGN_LEFT);
            table.addCell(cell27);
            // Concatenating with an empty string turns the numeric id into text; the value cell
            // spans the remaining three columns of the row.
            PdfPCell cell28 = new PdfPCell(new Paragraph(cv.getIdCorrectivo() + ""));
            cell28.setColspan(3);
            cell28.setBorderColor(new Color(0, 0, 0));
            cell28.setBackgroundColor(new Color(255, 255, 255));
            cell28.setHorizontalAlignment(Element.ALIGN_LEFT);
            table.addCell(cell28);

            PdfPCell cell29 = new PdfPCell(new Paragraph("Contacto"));
            cell29.setBorderColor(new Color(150, 200, 150));
            cell29.setBackgroundColor(new Color(150, 200, 150));
            cell29.setHorizontalAlignment(Element.ALIGN_LEFT);
            table.addCell(cell29);
            // Contacto and its value take two columns, and Fecha Apertura with its value fills the
            // other two columns of the same row.
            PdfPCell cell30 = new PdfPCell(new Paragraph(cv.getContactoCorrectivo() + ""));
            cell30.setBorderColor(new Color(0, 0, 0));
            cell30.setBackgroundColor(new Color(255, 255, 255));
            cell30.setHorizontalAlignment(Element.ALIGN_LEFT);
            table.addCell(cell30);

            PdfPCell cell31 = new PdfPCell(new Paragraph("Fecha Apertura"));
            cell31.setBorderColor(new Color(150, 200, 150));
            cell31.setBackgroundColor(new Color(150, 200, 150));
            cell31.setHorizontalAlignment(Element.ALIGN_LEFT);
            table.addCell(cell31);
            String fechaAceptacion = "";
            // The acceptance date is reformatted by Fecha.ordenarFecha and compared as text. A
            // result of 01/01/1911 marks an unset date and prints as an empty cell; any other
            // result prints reformatted. The else branch runs the conversion a second time to get
            // the printed value.
            if (Fecha.ordenarFecha(cv.getFechaAceptacionCorrectivo().toString()).equals("01/01/1911")) {
                fechaAceptacion = "";
            } else {
                fechaAceptacion = Fecha.ordenarFecha(cv.getFechaAceptacionCorrectivo().toString());
            }
            PdfPCell cell32 = new PdfPCell(new Paragraph(fechaAceptacion));
            cell32.setBorderColor(new Color(0, 0, 0));
            cell32.setBackgroundColor(new Color(255, 255, 255));
            cell32.setHorizontalAlignment(Element.ALIGN_LEFT);
            table.addCell(cell32);

            PdfPCell cell33 = new PdfPCell(new Paragraph("Técnico"));
            cell33.setBorderColor(new Color(150, 200, 150));
            cell33.setBackgroundColor(new Color(150, 200, 150));
            cell33.setHorizontalAlignment(Element.ALIGN_LEFT);
            table.addCell(cell33);
            TecnicoBD tbd = new TecnicoBD();
            // The technician is fetched by id on every call; the name fills the column after the
            // Técnico label.
            Tecnico t = tbd.obtenerTecnico(cv.getIdTecnico());
            PdfPCell cell34 = new PdfPCell(new Paragraph(t.getNombreTecnico()));
            cell34.setBorderColor(new Color(0, 0, 0));
            cell34.setBackgroundColor(new Color(255, 255, 255));
            cell34.setHorizontalAlignment(Element.ALIGN_LEFT);
            table.addCell(cell34);

            PdfPCell cell1 = new PdfPCell(new Paragraph("Fecha Cierre"));
            cell1.setColspan(1);
            cell1.setBorderColor(new Color(150, 200, 150));
            cell1.setBackgroundColor(new Color(150, 200, 150));
            cell1.setHorizontalAlignment(Element.ALIGN_LEFT);
            table.addCell(cell1);
            String fechaCierre = "";
            // The closing date follows the same rule as the opening date: 01/01/1911 after
            // reformatting means no closing date and prints blank.
            if (Fecha.ordenarFecha(cv.getFechaCierreCorrectivo().toString()).equals("01/01/1911")) {
                fechaCierre = "";
            } else {
                fechaCierre = Fecha.ordenarFecha(cv.getFechaCierreCorrectivo().toString());
            }
            PdfPCell cell2 = new PdfPCell(new Paragraph(fechaCierre));
            cell2.setColspan(3);
            cell2.setBorderColor(new Color(0, 0, 0));
            cell2.setBackgroundColor(new Color(255, 255, 255));
            cell2.setHorizontalAlignment(Element.ALIGN_LEFT);
            table.addCell(cell2);
            // This empty two-column cell, together with the Fecha Facturación label and value that
            // follow, makes up a four-column group in the grid.
            PdfPCell cell3 = new PdfPCell(new Paragraph(""));
            cell3.setColspan(2);
            cell3.setBorderColor(new Color(0, 0, 0));
            cell3.setBackgroundColor(new Color(255, 255, 255));
            cell3.setHorizontalAlignment(Element.ALIGN_LEFT);
            table.addCell(cell3);

            PdfPCell cell5 = new PdfPCell(new Paragraph("Fecha Facturación"));
            cell5.setBorderColor(new Color(150, 200, 150));
            cell5.setBackgroundColor(new Color(150, 200, 150));
            cell5.setHorizontalAlignment(Element.ALIGN_LEFT);
            table.addCell(cell5);
            String fechaFacturacion = "";
            // The billing date uses the same 01/01/1911 test and prints blank when it is unset.
            if (Fecha.ordenarFecha(cv.getFechaFacturacionCorrectivo().toString()).equals("01/01/1911")) {
                fechaFacturacion = "";
            } else {
                fechaFacturacion = Fecha.ordenarFecha(cv.getFechaFacturacionCorrectivo().toString());
            }
            PdfPCell cell6 = new PdfPCell(new Paragraph(fechaFacturacion));
            cell6.setBorderColor(new Color(0, 0, 0));
            cell6.setBackgroundColor(new Color(255, 255, 255));
            cell6.setHorizontalAlignment(Element.ALIGN_LEFT);
            table.addCell(cell6);

            // Incidencia, Solución and Tiempo Estimado each take one label column and a value
            // spanning three, so each one fills a full row.
            PdfPCell cell7 = new PdfPCell(new Paragraph("Incidencia"));
            cell7.setBorderColor(new Color(150, 200, 150));
            cell7.setBackgroundColor(new Color(150, 200, 150));
            cell7.setHorizontalAlignment(Element.ALIGN_LEFT);
            table.addCell(cell7);
            PdfPCell cell8 = new PdfPCell(new Paragraph(cv.getIncidenciaCorrectivo()));
            cell8.setColspan(3);
            cell8.setBorderColor(new Color(0, 0, 0));
            cell8.setBackgroundColor(new Color(255, 255, 255));
            cell8.setHorizontalAlignment(Element.ALIGN_LEFT);
            table.addCell(cell8);

            PdfPCell cell9 = new PdfPCell(new Paragraph("Solución"));
            cell9.setBorderColor(new Color(150, 200, 150));
            cell9.setBackgroundColor(new Color(150, 200, 150));
            cell9.setHorizontalAlignment(Element.ALIGN_LEFT);
            table.addCell(cell9);
            PdfPCell cell10 = new PdfPCell(new Paragraph(cv.getSolucionCorrectivo()));
            cell10.setColspan(3);
            cell10.setBorderColor(new Color(0, 0, 0));
            cell10.setBackgroundColor(new Color(255, 255, 255));
            cell10.setHorizontalAlignment(Element.ALIGN_LEFT);
            table.addCell(cell10);

            PdfPCell cell11 = new PdfPCell(new Paragraph("Tiempo Estimado"));
            cell11.setBorderColor(new Color(150, 200, 150));
            cell11.setBackgroundColor(new Color(150, 200, 150));
            cell11.setHorizontalAlignment(Element.ALIGN_LEFT);
            table.addCell(cell11);
            PdfPCell cell12 = new PdfPCell(new Paragraph(cv.getTiempoEstimadoCorrectvio() + ""));
            cell12.setColspan(3);
            cell12.setBorderColor(new Color(0, 0, 0));
            cell12.setBackgroundColor(new Color(255, 255, 255));
            cell12.setHorizontalAlignment(Element.ALIGN_LEFT);
            table.addCell(cell12);

            // A spacer row separates the correctivo data from the material lines.
            filaBlanca(table);

            // Four header cells, one per column: concept, unit price, units and line total, in the
            // same order as the cells added in the loop below.
            PdfPCell cell270 = new PdfPCell(new Paragraph("Material"));
            cell270.setBorderColor(new Color(150, 200, 150));
            cell270.setBackgroundColor(new Color(150, 200, 150));
            cell270.setHorizontalAlignment(Element.ALIGN_LEFT);
            table.addCell(cell270);
            PdfPCell cell271 = new PdfPCell(new Paragraph("Precio"));
            cell271.setBorderColor(new Color(150, 200, 150));
            cell271.setBackgroundColor(new Color(150, 200, 150));
            cell271.setHorizontalAlignment(Element.ALIGN_LEFT);
            table.addCell(cell271);
            PdfPCell cell272 = new PdfPCell(new Paragraph("Unidades"));
            cell272.setBorderColor(new Color(150, 200, 150));
            cell272.setBackgroundColor(new Color(150, 200, 150));
            cell272.setHorizontalAlignment(Element.ALIGN_LEFT);
            table.addCell(cell272);
            PdfPCell cell273 = new PdfPCell(new Paragraph("Total"));
            cell273.setBorderColor(new Color(150, 200, 150));
            cell273.setBackgroundColor(new Color(150, 200, 150));
            cell273.setHorizontalAlignment(Element.ALIGN_LEFT);
            table.addCell(cell273);

            MaterialesCorrectivoBD mcbd = new MaterialesCorrectivoBD();
            // Materials linked to this correctivo are listed by its id. With an empty vector, only
            // the header row appears before the next spacer.
            Vector<Object> materiales = mcbd.listadoMaterialesCorrectivo(cv.getIdCorrectivo());
            for (int j = 0; j < materiales.size(); j++) {
                // The vector holds Object, so each element is cast to Material; an element of
                // another type would throw ClassCastException here.
                Material mat = (Material) materiales.elementAt(j);
                PdfPCell cell301 = new PdfPCell(new Paragraph(mat.getConceptoMaterial() + ""));
                cell301.setBorderColor(new Color(0, 0, 0));
                cell301.setBackgroundColor(new Color(255, 255, 255));
                cell301.setHorizontalAlignment(Element.ALIGN_LEFT);
                table.addCell(cell301);
                PdfPCell cell302 = new PdfPCell(new Paragraph(mat.getImporteMaterial() + ""));
                cell302.setBorderColor(new Color(0, 0, 0));
                cell302.setBackgroundColor(new Color(255, 255, 255));
                cell302.setHorizontalAlignment(Element.ALIGN_LEFT);
                table.addCell(cell302);
                // Units are not on the Material object. A separate query for each material fetches
                // the quantity for this correctivo and material pair, so n materials cost n extra
                // queries.
                double unidades = mcbd.obtenerUnidadesMaterialCorrectivo(cv.getIdCorrectivo(), mat.getIdMaterial());
                PdfPCell cell303 = new PdfPCell(new Paragraph(unidades + ""));
                cell303.setBorderColor(new Color(0, 0, 0));
                cell303.setBackgroundColor(new Color(255, 255, 255));
                cell303.setHorizontalAlignment(Element.ALIGN_LEFT);
                table.addCell(cell303);
                // The line total is units times unit price; for example, 3 units at 12.5 gives
                // 37.5. It is printed as Java's default double text without rounding, so 3 units
                // at 0.1 prints 0.30000000000000004.
                double total = unidades * mat.getImporteMaterial();
                PdfPCell cell304 = new PdfPCell(new Paragraph(total + ""));
                cell304.setBorderColor(new Color(0, 0, 0));
                cell304.setBackgroundColor(new Color(255, 255, 255));
                cell304.setHorizontalAlignment(Element.ALIGN_LEFT);
                table.addCell(cell304);
            }

            // A spacer row separates the material lines from the cost summary.
            filaBlanca(table);

            // Summary rows follow one shape: a blank cell, a label, a right-aligned amount and a
            // euro sign, which together fill the four columns.
            PdfPCell cell13 = new PdfPCell(new Paragraph(""));
            cell13.setBorderColor(new Color(0, 0, 0));
            cell13.setBackgroundColor(new Color(255, 255, 255));
            cell13.setHorizontalAlignment(Element.ALIGN_LEFT);
            table.addCell(cell13);
            PdfPCell cell14 = new PdfPCell(new Paragraph("Materiales"));
            cell14.setBorderColor(new Color(150, 200, 150));
            cell14.setBackgroundColor(new Color(150, 200, 150));
            cell14.setHorizontalAlignment(Element.ALIGN_LEFT);
            table.addCell(cell14);
            // The materials amount comes from its own query by correctivo id; it is not the sum of
            // the line totals computed in the loop above.
            double importeMateriales = mcbd.obtenerImporteMaterialesCorrectivo(cv.getIdCorrectivo());
            PdfPCell cell15 = new PdfPCell(new Paragraph(importeMateriales + ""));
            cell15.setBorderColor(new Color(0, 0, 0));
            cell15.setBackgroundColor(new Color(255, 255, 255));
            cell15.setHorizontalAlignment(Element.ALIGN_RIGHT);
            table.addCell(cell15);
            PdfPCell cell155 = new PdfPCell(new Paragraph("€"));
            cell155.setBorderColor(new Color(0, 0, 0));
            cell155.setBackgroundColor(new Color(255, 255, 255));
            cell155.setHorizontalAlignment(Element.ALIGN_LEFT);
            table.addCell(cell155);

            // The call-out row appears only when the correctivo has salida set. Its amount is
            // CosteSalida from the configuration loaded at print time.
            if (cv.isSalida()) {

                PdfPCell cell137 = new PdfPCell(new Paragraph(""));
                cell137.setBorderColor(new Color(0, 0, 0));
                cell137.setBackgroundColor(new Color(255, 255, 255));
                cell137.setHorizontalAlignment(Element.ALIGN_LEFT);
                table.addCell(cell137);
                PdfPCell cell147 = new PdfPCell(new Paragraph("Salida"));
                cell147.setBorderColor(new Color(150, 200, 150));
                cell147.setBackgroundColor(new Color(150, 200, 150));
                cell147.setHorizontalAlignment(Element.ALIGN_LEFT);
                table.addCell(cell147);
                ConfiguracionBD cbd = new ConfiguracionBD();
                Configuracion conf = cbd.cargarConfiguracion();
                PdfPCell cell157 = new PdfPCell(new Paragraph(conf.getCosteSalida() + ""));
                cell157.setBorderColor(new Color(0, 0, 0));
                cell157.setBackgroundColor(new Color(255, 255, 255));
                cell157.setHorizontalAlignment(Element.ALIGN_RIGHT);
                table.addCell(cell157);
                PdfPCell cell1557 = new PdfPCell(new Paragraph("€"));
                cell1557.setBorderColor(new Color(0, 0, 0));
                cell1557.setBackgroundColor(new Color(255, 255, 255));
                cell1557.setHorizontalAlignment(Element.ALIGN_LEFT);
                table.addCell(cell1557);
            }

            // The hours row breaks the summary shape: the first column holds the hour count and
            // the second holds the profile name, instead of a blank cell and a label.
            PdfPCell cell16 = new PdfPCell(new Paragraph(cv.getHorasCorrectivo() + ""));
            cell16.setBorderColor(new Color(150, 200, 150));
            cell16.setBackgroundColor(new Color(150, 200, 150));
            cell16.setHorizontalAlignment(Element.ALIGN_RIGHT);
            table.addCell(cell16);
            PerfilBD pbd = new PerfilBD();
            Perfil p = pbd.obtenerPerfil(cv.getIdPerfil());
            PdfPCell cell17 = new PdfPCell(new Paragraph(p.getNombrePerfil()));
            cell17.setBorderColor(new Color(150, 200, 150));
            cell17.setBackgroundColor(new Color(150, 200, 150));
            cell17.setHorizontalAlignment(Element.ALIGN_LEFT);
            table.addCell(cell17);
            double totalHoras = 0;
            // The labour amount is hours times the profile's rate; for example, 2 hours at a rate
            // of 30 gives 60.0. It is printed unrounded.
            totalHoras = cv.getHorasCorrectivo() * p.getValorPerfil();
            PdfPCell cell181 = new PdfPCell(new Paragraph(totalHoras + ""));
            cell181.setBorderColor(new Color(0, 0, 0));
            cell181.setBackgroundColor(new Color(255, 255, 255));
            cell181.setHorizontalAlignment(Element.ALIGN_RIGHT);
            table.addCell(cell181);
            PdfPCell cell18 = new PdfPCell(new Paragraph("€"));
            cell18.setBorderColor(new Color(0, 0, 0));
            cell18.setBackgroundColor(new Color(255, 255, 255));
            cell18.setHorizontalAlignment(Element.ALIGN_LEFT);
            table.addCell(cell18);

            // The mileage row mirrors the hours row: the kilometres, the name of the rate record,
            // then kilometres times its value. For example, 40 km at 0.25 gives 10.0.
            PdfPCell cell19 = new PdfPCell(new Paragraph(cv.getKmCorrectivo() + ""));
            cell19.setBorderColor(new Color(150, 200, 150));
            cell19.setBackgroundColor(new Color(150, 200, 150));
            cell19.setHorizontalAlignment(Element.ALIGN_RIGHT);
            table.addCell(cell19);
            KilometrajeBD kmbd = new KilometrajeBD();
            Kilometraje k = kmbd.obtenerKilometraje(cv.getIdKilometraje());
            PdfPCell cell20 = new PdfPCell(new Paragraph(k.getNombreKilometraje()));
            cell20.setBorderColor(new Color(150, 200, 150));
            cell20.setBackgroundColor(new Color(150, 200, 150));
            cell20.setHorizontalAlignment(Element.ALIGN_LEFT);
            table.addCell(cell20);
            double totalKm = 0;
            totalKm = cv.getKmCorrectivo() * k.getValorKilometraje();
            PdfPCell cell21 = new PdfPCell(new Paragraph(totalKm + ""));
            cell21.setBorderColor(new Color(0, 0, 0));
            cell21.setBackgroundColor(new Color(255, 255, 255));
            cell21.setHorizontalAlignment(Element.ALIGN_RIGHT);
            table.addCell(cell21);
            PdfPCell cell212 = new PdfPCell(new Paragraph("€"));
            cell212.setBorderColor(new Color(0, 0, 0));
            cell212.setBackgroundColor(new Color(255, 255, 255));
            cell212.setHorizontalAlignment(Element.ALIGN_LEFT);
            table.addCell(cell212);

            PdfPCell cell2123 = new PdfPCell(new Paragraph(""));
            cell2123.setBorderColor(new Color(0, 0, 0));
            cell2123.setBackgroundColor(new Color(255, 255, 255));
            cell2123.setHorizontalAlignment(Element.ALIGN_LEFT);
            table.addCell(cell2123);
            PdfPCell cell22 = new PdfPCell(new Paragraph("Descuento"));
            cell22.setBorderColor(new Color(150, 200, 150));
            cell22.setBackgroundColor(new Color(150, 200, 150));
            cell22.setHorizontalAlignment(Element.ALIGN_LEFT);
            table.addCell(cell22);
            // The discount is shown with a leading minus sign added to the text only. The stored
            // value is not negated, and this method does no arithmetic with it.
            PdfPCell cell23 = new PdfPCell(new Paragraph("- " + cv.getDescuentoCorrectivo()));
            cell23.setBorderColor(new Color(0, 0, 0));
            cell23.setBackgroundColor(new Color(255, 255, 255));
            cell23.setHorizontalAlignment(Element.ALIGN_RIGHT);
            table.addCell(cell23);
            PdfPCell cell2121 = new PdfPCell(new Paragraph("€"));
            cell2121.setBorderColor(new Color(0, 0, 0));
            cell2121.setBackgroundColor(new Color(255, 255, 255));
            cell2121.setHorizontalAlignment(Element.ALIGN_LEFT);
            table.addCell(cell2121);

            PdfPCell cell21212 = new PdfPCell(new Paragraph(""));
            cell21212.setBorderColor(new Color(0, 0, 0));
            cell21212.setBackgroundColor(new Color(255, 255, 255));
            cell21212.setHorizontalAlignment(Element.ALIGN_LEFT);
            table.addCell(cell21212);
            PdfPCell cell24 = new PdfPCell(new Paragraph("Base Imponible"));
            cell24.setBorderColor(new Color(150, 200, 150));
            cell24.setBackgroundColor(new Color(150, 200, 150));
            cell24.setHorizontalAlignment(Element.ALIGN_LEFT);
            table.addCell(cell24);
            // Base Imponible is the correctivo's stored importe passed through
            // Matematicas.redondear with 2. The amounts listed above are displayed but not summed
            // in this method.
            PdfPCell cell26 = new PdfPCell(new Paragraph(Matematicas.redondear(cv.getImporteCorrectivo(), 2) + ""));
            cell26.setBorderColor(new Color(0, 0, 0));
            cell26.setBackgroundColor(new Color(255, 255, 255));
            cell26.setHorizontalAlignment(Element.ALIGN_RIGHT);
            table.addCell(cell26);
            PdfPCell cell212121 = new PdfPCell(new Paragraph("€"));
            cell212121.setBorderColor(new Color(0, 0, 0));
            cell212121.setBackgroundColor(new Color(255, 255, 255));
            cell212121.setHorizontalAlignment(Element.ALIGN_LEFT);
            table.addCell(cell212121);

            PdfPCell cell2121213 = new PdfPCell(new Paragraph(""));
            cell2121213.setBorderColor(new Color(0, 0, 0));
            cell2121213.setBackgroundColor(new Color(255, 255, 255));
            cell2121213.setHorizontalAlignment(Element.ALIGN_LEFT);
            table.addCell(cell2121213);
            // The rate of 16 percent is fixed in this label and in both calculations below, so
            // changing it means editing all three places.
            PdfPCell cell241 = new PdfPCell(new Paragraph("IVA (16%)"));
            cell241.setBorderColor(new Color(150, 200, 150));
            cell241.setBackgroundColor(new Color(150, 200, 150));
            cell241.setHorizontalAlignment(Element.ALIGN_LEFT);
            table.addCell(cell241);
            // VAT is the importe times 16 divided by 100; for example, an importe of 100 gives 16.
            PdfPCell cell261 = new PdfPCell(new Paragraph(Matematicas.redondear(cv.getImporteCorrectivo() * 16 / 100, 2) + ""));
            cell261.setBorderColor(new Color(0, 0, 0));
            cell261.setBackgroundColor(new Color(255, 255, 255));
            cell261.setHorizontalAlignment(Element.ALIGN_RIGHT);
            table.addCell(cell261);
            PdfPCell cell2121211 = new PdfPCell(new Paragraph("€"));
            cell2121211.setBorderColor(new Color(0, 0, 0));
            cell2121211.setBackgroundColor(new Color(255, 255, 255));
            cell2121211.setHorizontalAlignment(Element.ALIGN_LEFT);
            table.addCell(cell2121211);

            PdfPCell cell21212133 = new PdfPCell(new Paragraph(""));
            cell21212133.setBorderColor(new Color(0, 0, 0));
            cell21212133.setBackgroundColor(new Color(255, 255, 255));
            cell21212133.setHorizontalAlignment(Element.ALIGN_LEFT);
            table.addCell(cell21212133);
            PdfPCell cell2413 = new PdfPCell(new Paragraph("Total"));
            cell2413.setBorderColor(new Color(150, 200, 150));
            cell2413.setBackgroundColor(new Color(150, 200, 150));
            cell2413.setHorizontalAlignment(Element.ALIGN_LEFT);
            table.addCell(cell2413);
            // The total multiplies the importe by 1.16 and rounds once, rather than adding the two
            // rounded figures above. With an importe of 100, this gives 116.
            PdfPCell cell2613 = new PdfPCell(new Paragraph(Matematicas.redondear(cv.getImporteCorrectivo() * 1.16, 2) + ""));
            cell2613.setBorderColor(new Color(0, 0, 0));
            cell2613.setBackgroundColor(new Color(255, 255, 255));
            cell2613.setHorizontalAlignment(Element.ALIGN_RIGHT);
            table.addCell(cell2613);
            PdfPCell cell21212113 = new PdfPCell(new Paragraph("€"));
            cell21212113.setBorderColor(new Color(0, 0, 0));
            cell21212113.setBackgroundColor(new Color(255, 255, 255));
            cell21212113.setHorizontalAlignment(Element.ALIGN_LEFT);
            table.addCell(cell21212113);
            // A failure to add the finished table is printed here, and the method goes on to the
            // extra newline, so later correctivos can still be written.
            try {
                document.add(table);
                document.add(new Phrase("\n"));
            } catch (DocumentException ex) {
                ex.printStackTrace();
            }

            // This second newline is outside the inner try and leaves an extra blank line after
            // each correctivo. A DocumentException from it goes to the outer catch, which prints
            // only the message.
            document.add(new Phrase("\n"));

        } catch (DocumentException de) {
            System.err.println(de.getMessage());
        }

    }

}
