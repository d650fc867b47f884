/*
 * Client stub for two operations of a SOAP 1.1 document/literal service over HTTP. Both public
 * methods go through invocar, which builds an operation description on each call. In it, every
 * parameter is an xsd:string element in the NS namespace, and the request goes to the endpoint
 * given to the constructor. obtenerValores returns the result text as it comes, and
 * conexionCorrecta unboxes the Boolean result.
 */
package org.tempuri;

import javax.xml.namespace.QName;

import org.apache.axis.AxisEngine;
import org.apache.axis.AxisFault;
import org.apache.axis.client.Call;
import org.apache.axis.constants.Style;
import org.apache.axis.constants.Use;
import org.apache.axis.description.OperationDesc;
import org.apache.axis.description.ParameterDesc;
import org.apache.axis.encoding.XMLType;
import org.apache.axis.soap.SOAPConstants;

/**
 * Stub del servicio web AmiCYF (document/literal, SOAP 1.1 sobre HTTP).
 */
public class AmiCYFSoapStub extends org.apache.axis.client.Stub implements org.tempuri.AmiCYFSoap {

    /**
     * Namespace of the operation element, each parameter element and the result element, and the
     * start of every SOAPAction.
     */
    private static final String NS = "http://tempuri.org/";

    /**
     * Only stores the service and endpoint in the base Stub fields; nothing is prepared until an
     * operation is called.
     */
    public AmiCYFSoapStub(java.net.URL endpointURL, javax.xml.rpc.Service service) throws org.apache.axis.AxisFault {
        super.service = service;
        super.cachedEndpoint = endpointURL;
    }

    public java.lang.String obtenerValores(java.lang.String parabd, java.lang.String fechaini, java.lang.String fechafin, java.lang.String horaini, java.lang.String horafin, java.lang.String listadatobrutotipoinfo) throws java.rmi.RemoteException {
        // The names and values arrays are matched by position, so the two lists must keep the same
        // order.
        return (String) invocar("obtenerValores",
                new String[] {"parabd", "fechaini", "fechafin", "horaini", "horafin", "listadatobrutotipoinfo"},
                new Object[] {parabd, fechaini, fechafin, horaini, horafin, listadatobrutotipoinfo},
                XMLType.XSD_STRING, String.class);
    }

    public boolean conexionCorrecta(java.lang.String parabd) throws java.rmi.RemoteException {
        return ((Boolean) invocar("conexionCorrecta", new String[] {"parabd"}, new Object[] {parabd},
                XMLType.XSD_BOOLEAN, boolean.class)).booleanValue();
    }

    /**
     * Llama a la operación: &lt;operacion xmlns="http://tempuri.org/"&gt; con un elemento por
     * parámetro, y devuelve el contenido de &lt;operacionResult&gt;.
     */
    private Object invocar(String operacion, String[] nombres, Object[] valores, QName tipoResultado, Class<?> claseResultado) throws java.rmi.RemoteException {
        // Without an endpoint the call fails at once, before any description is built.
        if (super.cachedEndpoint == null) {
            throw new org.apache.axis.NoEndPointException();
        }
        OperationDesc oper = new OperationDesc();
        oper.setName(operacion);
        for (String nombre : nombres) {
            // Every parameter is declared as an IN xsd:string mapped to String.
            oper.addParameter(new ParameterDesc(new QName(NS, nombre), ParameterDesc.IN, XMLType.XSD_STRING, String.class, false, false));
        }
        oper.setReturnType(tipoResultado);
        oper.setReturnClass(claseResultado);
        // The reply element is expected to be the operation name plus "Result", for example
        // obtenerValoresResult.
        oper.setReturnQName(new QName(NS, operacion + "Result"));
        // WRAPPED with LITERAL puts one element named after the operation in the body, with the
        // parameters inside it.
        oper.setStyle(Style.WRAPPED);
        oper.setUse(Use.LITERAL);
        try {
            Call call = super._createCall();
            call.setOperation(oper);
            call.setTargetEndpointAddress(super.cachedEndpoint);
            call.setUseSOAPAction(true);
            // SOAPAction is NS followed by the operation name.
            call.setSOAPActionURI(NS + operacion);
            // A null encoding style and the two properties below keep xsi:type attributes and
            // multi-ref elements out of the literal request.
            call.setEncodingStyle(null);
            call.setProperty(Call.SEND_TYPE_ATTR, Boolean.FALSE);
            call.setProperty(AxisEngine.PROP_DOMULTIREFS, Boolean.FALSE);
            call.setSOAPVersion(SOAPConstants.SOAP11_CONSTANTS);
            call.setOperationName(new QName(NS, operacion));
            return call.invoke(valores);
        } catch (javax.xml.rpc.ServiceException e) {
            throw new AxisFault("No se pudo crear la llamada a " + operacion, e);
        }
    }
}
