package interfaz.utilidades;

import javax.swing.JComboBox;

import utilidades.log.AmiCYFlog;

public class Utilidades {

    private static AmiCYFlog log = new AmiCYFlog();

    /**
     * Rellena un ComboBox con las frecuencias posibles de manteniemntos
     * @param combo el ComboBox que se desea rellenar
     */
    public static void rellenarComboFrecuencias(JComboBox combo) {
        // Adds the strings "1" to "12" after any items already in the combo.
        for (int i = 1; i <= 12; i++) {
            combo.addItem(i + "");
        }
    }

    //Este metodo sirve para rellenar las IDs si no tienen 11 caracteres.
    public static String rellenarIdsZero11(String id) {
        // Left-pads with '0' up to 11 characters, e.g. "123" becomes "00000000123". Longer ids are
        // returned unchanged, and null returns null.
        String idCorregido = null;
        try {
            if (id != null) {
                idCorregido = id;
                while (idCorregido.length() < 11) {
                    idCorregido = "0" + idCorregido;
                }
                return idCorregido;
            }
        } catch (Exception e) {
            log.warn(" ++++ Excepcion capturada en interfaz.utilidades.utilidades.rellenarIdsZero11(): " + e.toString() + " ++++ ");
        }
        return idCorregido;
    }

    //Trampear la url para guardar la ruta del logotipo. Hay que cambiar todas las barras \ por \\ para que lo interprete bien
    public static String trampearUrlLogo(String urlOriginal) {
        String urlTrampeada = null;
        String aComparar = null;
        try {
            // Null or empty input returns null. Otherwise every backslash is doubled and all other
            // characters are kept, so a path with one backslash comes back with two in its place.
            if (urlOriginal != null && urlOriginal.compareTo("") != 0) {
                urlTrampeada = new String("");
                for (int i = 0; i < urlOriginal.length(); i++) {
                    aComparar = String.valueOf(urlOriginal.charAt(i));
                    if (aComparar != null && aComparar.compareTo("\\") == 0) {
                        urlTrampeada = urlTrampeada + "\\\\";
                    } else {
                        urlTrampeada = urlTrampeada + aComparar;
                    }
                }
                return urlTrampeada;
            }
        } catch (Exception ex) {
            log.warn(" ++++ Excepcion capturada en Utilidades.trampearUrlLogo() : " + ex.toString() + " ++++ ");
        }
        return urlTrampeada;
    }
}
