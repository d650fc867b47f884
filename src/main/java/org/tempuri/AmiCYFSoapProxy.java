/*
 * Lazy wrapper that implements AmiCYFSoap by delegating to a stub obtained from a fresh
 * AmiCYFLocator. The endpoint is kept in sync both ways: a supplied endpoint is pushed into the
 * stub, otherwise the stub's own address is read back into _endpoint. If initialization leaves the
 * stub null, each later call retries it before delegating.
 */
package org.tempuri;

public class AmiCYFSoapProxy implements org.tempuri.AmiCYFSoap {
  private String _endpoint = null;
  private org.tempuri.AmiCYFSoap amiCYFSoap = null;
  
  public AmiCYFSoapProxy() {
    _initAmiCYFSoapProxy();
  }
  
  public AmiCYFSoapProxy(String endpoint) {
    _endpoint = endpoint;
    _initAmiCYFSoapProxy();
  }
  
  private void _initAmiCYFSoapProxy() {
    try {
      amiCYFSoap = (new org.tempuri.AmiCYFLocator()).getAmiCYFSoap();
      // The locator returns null when stub construction fails, and a ServiceException jumps to the
      // catch below; in both cases amiCYFSoap is not set to a new stub.
      if (amiCYFSoap != null) {
        if (_endpoint != null)
          ((javax.xml.rpc.Stub)amiCYFSoap)._setProperty("javax.xml.rpc.service.endpoint.address", _endpoint);
        else
          _endpoint = (String)((javax.xml.rpc.Stub)amiCYFSoap)._getProperty("javax.xml.rpc.service.endpoint.address");
      }
      
    }
      catch (javax.xml.rpc.ServiceException serviceException) {
        System.out.println("Sale de _initAmiCYFSoapProxy por Catch");
        serviceException.printStackTrace();
      
    }
  }
  
  public String getEndpoint() {
    return _endpoint;
  }
  
  public void setEndpoint(String endpoint) {
    _endpoint = endpoint;
    // Without a stub the value is only stored; the next initialization pushes it into the stub.
    if (amiCYFSoap != null)
      ((javax.xml.rpc.Stub)amiCYFSoap)._setProperty("javax.xml.rpc.service.endpoint.address", _endpoint);
    
  }
  
  public org.tempuri.AmiCYFSoap getAmiCYFSoap() {
    if (amiCYFSoap == null)
      _initAmiCYFSoapProxy();
    return amiCYFSoap;
  }
  
  public java.lang.String obtenerValores(java.lang.String parabd, java.lang.String fechaini, java.lang.String fechafin, java.lang.String horaini, java.lang.String horafin, java.lang.String listadatobrutotipoinfo) throws java.rmi.RemoteException{
    if (amiCYFSoap == null)
      _initAmiCYFSoapProxy();
    return amiCYFSoap.obtenerValores(parabd, fechaini, fechafin, horaini, horafin, listadatobrutotipoinfo);
  }
  
  public boolean conexionCorrecta(java.lang.String parabd) throws java.rmi.RemoteException{
    if (amiCYFSoap == null)
      _initAmiCYFSoapProxy();
    return amiCYFSoap.conexionCorrecta(parabd);
  }
  
}
