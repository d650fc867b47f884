/*
 * Holds five integer identifiers as one mutable record with no behaviour of its own. The
 * constructor fills every field at once and each getter or setter then reads or replaces a single
 * field. No value is checked, so zero, negative or duplicate identifiers are stored as given.
 */
package negocio;

public class relacionap {
    private int idRelacionap;
    private int idAparatoMedicion_Valor;
    private int idProtocolo_Mantenimiento;
    private int idAparatoMedicion;
    private int idProtocolo;

    /**
     * Arguments are assigned in the same order as the fields are declared, so callers must pass
     * the five identifiers in exactly this sequence; since all are int, a swapped pair compiles
     * without complaint.
     */
    public relacionap(int idRelacionap, int idAparatoMedicion_Valor, int idProtocolo_Mantenimiento, int idAparatoMedicion, int idProtocolo) {
        this.idRelacionap = idRelacionap;
        this.idAparatoMedicion_Valor = idAparatoMedicion_Valor;
        this.idProtocolo_Mantenimiento = idProtocolo_Mantenimiento;
        this.idAparatoMedicion = idAparatoMedicion;
        this.idProtocolo = idProtocolo;
    }

    public int getIdRelacionap() {
        return idRelacionap;
    }

    public void setIdRelacionap(int idRelacionap) {
        this.idRelacionap = idRelacionap;
    }

    public int getIdAparatoMedicion_Valor() {
        return idAparatoMedicion_Valor;
    }

    public void setIdAparatoMedicion_Valor(int idAparatoMedicion_Valor) {
        this.idAparatoMedicion_Valor = idAparatoMedicion_Valor;
    }

    public int getIdProtocolo_Mantenimiento() {
        return idProtocolo_Mantenimiento;
    }

    public void setIdProtocolo_Mantenimiento(int idProtocolo_Mantenimiento) {
        this.idProtocolo_Mantenimiento = idProtocolo_Mantenimiento;
    }

    public int getIdAparatoMedicion() {
        return idAparatoMedicion;
    }

    public void setIdAparatoMedicion(int idAparatoMedicion) {
        this.idAparatoMedicion = idAparatoMedicion;
    }

    public int getIdProtocolo() {
        return idProtocolo;
    }

    public void setIdProtocolo(int idProtocolo) {
        this.idProtocolo = idProtocolo;
    }
    
    
}
