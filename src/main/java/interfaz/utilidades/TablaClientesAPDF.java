/*
 * Writes a client listing into an iText Document supplied by the caller, as one 12-column,
 * full-width table. The table starts with a title row carrying today's date, then a shaded header
 * row, then one row per client read from ClienteBD. Locality and province names are looked up
 * through LocalidadBD from each client's locality id. Cells fill the table left to right, so every
 * row must add exactly 12 cells to keep the columns aligned. A blank phrase follows the table, and
 * a failed add is only printed.
 */
package interfaz.utilidades;

import basedatos.ClienteBD;
import basedatos.LocalidadBD;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;

import java.awt.Color;
import java.util.Vector;

import negocio.Cliente;
import negocio.Fecha;

public class TablaClientesAPDF {

	/**
	 * Builds the whole table in memory and adds it to documento in a single call at the end, so
	 * nothing reaches the document until every client row has been read.
	 */
	public void imprimirTablaPDF(Document documento) {

		// Creamos un contenedor de tabla con el numero de columnas
		PdfPTable tablaX = new PdfPTable(12);
		// The table spans the full available width, split equally among the 12 columns because no
		// relative widths are given.
		tablaX.setWidthPercentage(100f);

		PdfPCell celda = null;

		/*
		 * ---------------------------- ENCABEZADO DE LA TABLA
		 * ----------------------------
		 */

		// celda 0
		celda = new PdfPCell(new Paragraph("Listado Clientes "
				+ Fecha.fechaHoy().toString()));
		// Spanning all 12 columns puts the title alone on the first row, so the column headers
		// below start on a fresh row.
		celda.setColspan(12);
		// Border and background use the same green, so header cells show as solid blocks with no
		// visible lines; every header cell repeats this pair.
		celda.setBorderColor(new Color(150, 200, 150));
		celda.setBackgroundColor(new Color(150, 200, 150));
		celda.setHorizontalAlignment(Element.ALIGN_CENTER);
		tablaX.addCell(celda);

		// celda 1
		celda = new PdfPCell(new Paragraph("N.I.F."));
		celda.setBorderColor(new Color(150, 200, 150));
		celda.setBackgroundColor(new Color(150, 200, 150));
		celda.setHorizontalAlignment(Element.ALIGN_CENTER);
		tablaX.addCell(celda);

		// celda 2
		celda = new PdfPCell(new Paragraph("Cliente"));
		celda.setBorderColor(new Color(150, 200, 150));
		celda.setBackgroundColor(new Color(150, 200, 150));
		celda.setHorizontalAlignment(Element.ALIGN_CENTER);
		tablaX.addCell(celda);

		// celda 3
		celda = new PdfPCell(new Paragraph("C.P."));
		celda.setBorderColor(new Color(150, 200, 150));
		celda.setBackgroundColor(new Color(150, 200, 150));
		celda.setHorizontalAlignment(Element.ALIGN_CENTER);
		tablaX.addCell(celda);

		// celda 4
		celda = new PdfPCell(new Paragraph("Direccion"));
		celda.setBorderColor(new Color(150, 200, 150));
		celda.setBackgroundColor(new Color(150, 200, 150));
		celda.setHorizontalAlignment(Element.ALIGN_CENTER);
		tablaX.addCell(celda);

		// celda 5
		celda = new PdfPCell(new Paragraph("Localidad"));
		celda.setBorderColor(new Color(150, 200, 150));
		celda.setBackgroundColor(new Color(150, 200, 150));
		celda.setHorizontalAlignment(Element.ALIGN_CENTER);
		tablaX.addCell(celda);

		// celda 6
		celda = new PdfPCell(new Paragraph("Provincia"));
		celda.setBorderColor(new Color(150, 200, 150));
		celda.setBackgroundColor(new Color(150, 200, 150));
		celda.setHorizontalAlignment(Element.ALIGN_CENTER);
		tablaX.addCell(celda);

		// celda 7
		celda = new PdfPCell(new Paragraph("Teléfono"));
		celda.setBorderColor(new Color(150, 200, 150));
		celda.setBackgroundColor(new Color(150, 200, 150));
		celda.setHorizontalAlignment(Element.ALIGN_CENTER);
		tablaX.addCell(celda);

		// celda 8
		celda = new PdfPCell(new Paragraph("Móvil"));
		celda.setBorderColor(new Color(150, 200, 150));
		celda.setBackgroundColor(new Color(150, 200, 150));
		celda.setHorizontalAlignment(Element.ALIGN_CENTER);
		tablaX.addCell(celda);

		// celda 9
		celda = new PdfPCell(new Paragraph("FAX"));
		celda.setBorderColor(new Color(150, 200, 150));
		celda.setBackgroundColor(new Color(150, 200, 150));
		celda.setHorizontalAlignment(Element.ALIGN_CENTER);
		tablaX.addCell(celda);

		// celda 10
		celda = new PdfPCell(new Paragraph("E-mail"));
		celda.setBorderColor(new Color(150, 200, 150));
		celda.setBackgroundColor(new Color(150, 200, 150));
		celda.setHorizontalAlignment(Element.ALIGN_CENTER);
		tablaX.addCell(celda);

		// celda 11
		celda = new PdfPCell(new Paragraph("Fecha de Alta"));
		celda.setBorderColor(new Color(150, 200, 150));
		celda.setBackgroundColor(new Color(150, 200, 150));
		celda.setHorizontalAlignment(Element.ALIGN_CENTER);
		tablaX.addCell(celda);

		// celda 12
		celda = new PdfPCell(new Paragraph("Nº Cuenta"));
		celda.setBorderColor(new Color(150, 200, 150));
		celda.setBackgroundColor(new Color(150, 200, 150));
		celda.setHorizontalAlignment(Element.ALIGN_CENTER);
		tablaX.addCell(celda);

		// One LocalidadBD instance serves both name lookups for every client in the loop.
		LocalidadBD lbd = new LocalidadBD();
		// This list holds Cliente objects. Any other element type throws
		// ClassCastException on the casts below. An empty list yields a table with only the title
		// and header rows.
		Vector<Object> clientes = ClienteBD.getClienteBD().listadoClientes();
		// Each pass adds twelve cells in the same order as the header labels. Adding or removing a
		// column means changing the PdfPTable count, the title colspan, the headers and this loop
		// together.
		for (int i = 0; i < clientes.size(); i++) {

			// celda 1
			tablaX.addCell(((Cliente) clientes.get(i)).getNifCliente());
			// celda 2
			tablaX.addCell(((Cliente) clientes.get(i)).getNombreCliente());
			// celda 3
			tablaX.addCell(((Cliente) clientes.get(i)).getCpCliente());
			// celda 4
			tablaX.addCell(((Cliente) clientes.get(i)).getDireccionCliente());
			// celda 5
			tablaX.addCell(lbd.obtenerNombreLocalidad(((Cliente) clientes.get(i)).getIdLocalidadCliente()));
			// celda 6
			tablaX.addCell(lbd.obtenerNombreProvincia(((Cliente) clientes.get(i)).getIdLocalidadCliente()));
			// celda 7
			tablaX.addCell(((Cliente) clientes.get(i)).getTelefonoCliente());
			// celda 8
			tablaX.addCell(((Cliente) clientes.get(i)).getMovilCliente());
			// celda 9
			tablaX.addCell(((Cliente) clientes.get(i)).getFaxCliente());
			// celda 10
			tablaX.addCell(((Cliente) clientes.get(i)).getEmailCliente());
			// celda 11
			tablaX.addCell(Fecha.ordenarFecha(((Cliente) clientes.get(i)).getFechaAltaCliente().toString()));
			// celda 12
			tablaX.addCell(((Cliente) clientes.get(i)).getNumeroCuenta());

		}
		// añadimos la tabla al documento PDF
		try {
			// documento must already be open. A DocumentException here is only printed, so the
			// method returns normally and the caller is not told that the table is missing.
			documento.add(tablaX);
			// The line break after the table keeps whatever the caller adds next from starting
			// directly against its bottom edge.
			documento.add(new Phrase("\n"));

		} catch (DocumentException ex) {
			ex.printStackTrace();
		}
	}
}
