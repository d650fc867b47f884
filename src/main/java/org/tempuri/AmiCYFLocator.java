/*
 * Axis client service that builds AmiCYFSoapStub instances for its single port, AmiCYFSoap. The
 * endpoint address is fetched from basedatos.WebServiceBD when the locator is constructed, and can
 * be replaced through setAmiCYFSoapEndpointAddress or setEndpointAddress. Every stub-producing
 * method reads the current address field and names the stub with the WSDD service name, so setters
 * must run before getAmiCYFSoap or getPort to take effect.
 */
package org.tempuri;

public class AmiCYFLocator extends org.apache.axis.client.Service implements org.tempuri.AmiCYF {

	private static final long serialVersionUID = -2285099177550702028L;
	
	/**
	 * All three constructors also run the address field initializer, so each new locator asks
	 * WebServiceBD for its endpoint.
	 */
	public AmiCYFLocator() {
    }


    public AmiCYFLocator(org.apache.axis.EngineConfiguration config) {
        super(config);
    }

    public AmiCYFLocator(java.lang.String wsdlLoc, javax.xml.namespace.QName sName) throws javax.xml.rpc.ServiceException {
        super(wsdlLoc, sName);
    }

    // Use to get a proxy class for AmiCYFSoap
    private java.lang.String AmiCYFSoap_address = basedatos.WebServiceBD.getWebServiceBD().obtenerWebService();

    public java.lang.String getAmiCYFSoapAddress() {
        return AmiCYFSoap_address;
    }

    // The WSDD service name defaults to the port name.
    private java.lang.String AmiCYFSoapWSDDServiceName = "AmiCYFSoap";

    public java.lang.String getAmiCYFSoapWSDDServiceName() {
        return AmiCYFSoapWSDDServiceName;
    }

    public void setAmiCYFSoapWSDDServiceName(java.lang.String name) {
        AmiCYFSoapWSDDServiceName = name;
    }

    public org.tempuri.AmiCYFSoap getAmiCYFSoap() throws javax.xml.rpc.ServiceException {
       java.net.URL endpoint;
        try {
            // A malformed address surfaces as a ServiceException wrapping the
            // MalformedURLException, before any stub is built.
            endpoint = new java.net.URL(AmiCYFSoap_address);
        }
        catch (java.net.MalformedURLException e) {
            throw new javax.xml.rpc.ServiceException(e);
        }
        return getAmiCYFSoap(endpoint);
    }

    public org.tempuri.AmiCYFSoap getAmiCYFSoap(java.net.URL portAddress) throws javax.xml.rpc.ServiceException {
        try {
            // An AxisFault from the stub constructor is swallowed and null is returned, which is
            // why AmiCYFSoapProxy checks the result for null.
            org.tempuri.AmiCYFSoapStub _stub = new org.tempuri.AmiCYFSoapStub(portAddress, this);
            // The port name is the WSDD service name, AmiCYFSoap unless
            // setAmiCYFSoapWSDDServiceName changed it.
            _stub.setPortName(getAmiCYFSoapWSDDServiceName());
            return _stub;
        }
        catch (org.apache.axis.AxisFault e) {
            return null;
        }
    }

    /**
     * Only stubs created afterwards use the new address; a stub already built keeps the URL it was
     * given.
     */
    public void setAmiCYFSoapEndpointAddress(java.lang.String address) {
        AmiCYFSoap_address = address;
    }


    // Use to get a proxy class for AmiCYFSoap
    public java.rmi.Remote getPort(Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        try {
            // Only AmiCYFSoap or a subinterface matches; any failure, such as a malformed address,
            // is rethrown wrapped in a ServiceException, and a non-matching interface falls
            // through to the error below.
            if (org.tempuri.AmiCYFSoap.class.isAssignableFrom(serviceEndpointInterface)) {
                org.tempuri.AmiCYFSoapStub _stub = new org.tempuri.AmiCYFSoapStub(new java.net.URL(AmiCYFSoap_address), this);
                _stub.setPortName(getAmiCYFSoapWSDDServiceName());
                return _stub;
            }
        } catch (java.lang.Throwable t) {
            throw new javax.xml.rpc.ServiceException(t);
        }
        throw new javax.xml.rpc.ServiceException("There is no stub implementation for the interface:  " + (serviceEndpointInterface == null ? "null" : serviceEndpointInterface.getName()));
    }

    /**
     * For the given interface, get the stub implementation.
     * If this service has no port for the given interface,
     * then ServiceException is thrown.
     */
    public java.rmi.Remote getPort(javax.xml.namespace.QName portName, Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        // A null port name falls back to lookup by interface alone.
        if (portName == null) {
            return getPort(serviceEndpointInterface);
        }
        java.lang.String inputPortName = portName.getLocalPart();
        // Only the local part is compared, so any namespace with local part AmiCYFSoap gets the
        // default stub; other names get an interface-matched stub renamed to the requested QName.
        if ("AmiCYFSoap".equals(inputPortName)) {
            return getAmiCYFSoap();
        }
        else  {
            java.rmi.Remote _stub = getPort(serviceEndpointInterface);
            ((org.apache.axis.client.Stub) _stub).setPortName(portName);
            return _stub;
        }
    }

    /**
     * el ServiceName
     */
    public javax.xml.namespace.QName getServiceName() {
        return new javax.xml.namespace.QName("http://tempuri.org/", "AmiCYF");
    }

    private java.util.HashSet ports = null;

    /**
     * The set is built lazily on the first call and holds the one tempuri AmiCYFSoap QName.
     */
    public java.util.Iterator getPorts() {
        if (ports == null) {
            ports = new java.util.HashSet();
            ports.add(new javax.xml.namespace.QName("http://tempuri.org/", "AmiCYFSoap"));
        }
        return ports.iterator();
    }

    /**
     * Set the endpoint address for the specified port name.
     */
    public void setEndpointAddress(java.lang.String portName, java.lang.String address) throws javax.xml.rpc.ServiceException {
        
// The comparison is exact and case-sensitive; any other name throws.
if ("AmiCYFSoap".equals(portName)) {
            setAmiCYFSoapEndpointAddress(address);
        }
        else 
{ // Unknown Port Name
            throw new javax.xml.rpc.ServiceException(" Cannot set Endpoint Address for Unknown Port" + portName);
        }
    }

    /**
     * Set the endpoint address for the specified port name.
     */
    public void setEndpointAddress(javax.xml.namespace.QName portName, java.lang.String address) throws javax.xml.rpc.ServiceException {
        // The QName's namespace is ignored; only its local part is matched.
        setEndpointAddress(portName.getLocalPart(), address);
    }

}
