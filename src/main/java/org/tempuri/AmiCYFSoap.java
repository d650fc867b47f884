package org.tempuri;

/**
 * los Métodos
 */
public interface AmiCYFSoap extends java.rmi.Remote {
    //obtenerValores(parabd,fechainicial,fechafinal,horainicial,horafinal,listadatobrutotipoinfo)
    public java.lang.String obtenerValores(java.lang.String parabd, java.lang.String fechaini, java.lang.String fechafin, java.lang.String horaini, java.lang.String horafin, java.lang.String listadatobrutotipoinfo) throws java.rmi.RemoteException;

    //devuelve si hay conexion
    public boolean conexionCorrecta(java.lang.String parabd) throws java.rmi.RemoteException;
}
