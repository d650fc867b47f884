package interfaz.utilidades;

import java.io.IOException;
import java.io.Writer;

/**
 * Escribe un fichero CSV campo a campo: write por cada celda y writeln al
 * final de cada fila.
 */
public class CSVWriter {

	private Writer writer;
	private boolean entrecomillar;
	private char separador;
	private String finLinea;
	private boolean primeroDeLinea = true;

	/**
	 * @param entrecomillar si cada campo se escribe entre comillas dobles (sin él, sólo los
	 *                      que llevan separador, comillas o saltos de línea)
	 */
	public CSVWriter(Writer writer, boolean entrecomillar, char separador, String finLinea) {
		this.writer = writer;
		this.entrecomillar = entrecomillar;
		this.separador = separador;
		this.finLinea = finLinea;
	}

	public void write(String campo) throws IOException {
		if (!primeroDeLinea) {
			writer.write(separador);
		}
		boolean comillas = entrecomillar || campo.indexOf(separador) >= 0 || campo.indexOf('"') >= 0 || campo.indexOf('\n') >= 0 || campo.indexOf('\r') >= 0;
		writer.write(comillas ? "\"" + campo.replace("\"", "\"\"") + "\"" : campo);
		primeroDeLinea = false;
	}

	public void writeln() throws IOException {
		writer.write(finLinea);
		primeroDeLinea = true;
	}

	public void close() throws IOException {
		writer.close();
	}
}
