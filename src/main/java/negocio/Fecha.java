package negocio;

/**
 * Fecha del programa. Se muestra como dd/MM/yyyy y se guarda en la base de
 * datos como yyyy-MM-dd. Los meses van de 1 a 12. La fecha 01/01/1911
 * (1911-01-01 en la base de datos) significa "sin fecha".
 */
public class Fecha extends org.welveno.fecha.Fecha {

	public Fecha() {
		super();
	}

	public Fecha(int dia, int mes, int anyo) {
		super(dia, mes - 1, anyo);
	}

	/**
	 * Lee dd/MM/yyyy o yyyy-MM-dd. Un texto vacío o nulo da la fecha "sin
	 * fecha".
	 */
	public static Fecha parse(String f) {
		if (f == null || f.trim().equals("")) {
			f = "1911-01-01";
		}
		return parse(f, "/", f.indexOf("-") == 4 ? FORMATO_INTERNACIONAL : FORMATO_LOCAL);
	}

	public static Fecha parse(String f, String separador, int tipo) {
		if (f != null && f.indexOf("-") >= 0) {
			separador = "-";
		}
		org.welveno.fecha.Fecha w = org.welveno.fecha.Fecha.parse(f, separador, tipo);
		return new Fecha(w.getDia(), w.getMes(), w.getAnyo());
	}

	/**
	 * Lee el texto de una columna DATE (yyyy-MM-dd).
	 */
	public static Fecha parseBD(String f) {
		return parse(f);
	}

	/**
	 * De dd/MM/yyyy a yyyy-MM-dd, para la base de datos.
	 */
	public static String aFormatoBD(String f) {
		return parse(f).toString(FORMATO_INTERNACIONAL);
	}

	/**
	 * Da dd/MM/yyyy tanto de un texto yyyy-MM-dd como de uno dd/MM/yyyy.
	 */
	public static String ordenarFecha(String f) {
		return parse(f).toString();
	}

	public static String aFormatoLocal(String f) {
		return ordenarFecha(f);
	}

	public static Fecha fechaHoy() {
		Fecha hoy = new Fecha();
		return new Fecha(hoy.getDia(), hoy.getMes(), hoy.getAnyo());
	}

	/**
	 * dd-MM-yyyy, para nombres de fichero.
	 */
	public String toStringConGuiones() {
		return toString("-");
	}

	public Fecha inicioMes() {
		return new Fecha(1, getMes(), getAnyo());
	}

	public int comparar(Fecha f) {
		return compareTo(f);
	}

	public int diasDelMesInt(int mes, int anyo) {
		return (int) diasDelMes(mes, anyo);
	}

	public boolean equals(Object o) {
		return o instanceof org.welveno.fecha.Fecha && toString().equals(o.toString());
	}

	public int hashCode() {
		return toString().hashCode();
	}
}
