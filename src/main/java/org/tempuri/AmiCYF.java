/*
 * Service contract exposing the AmiCYFSoap port's address and two factory methods that return its
 * stub.
 */
package org.tempuri;

public interface AmiCYF extends javax.xml.rpc.Service {

    public java.lang.String getAmiCYFSoapAddress();

    public org.tempuri.AmiCYFSoap getAmiCYFSoap() throws javax.xml.rpc.ServiceException;

    public org.tempuri.AmiCYFSoap getAmiCYFSoap(java.net.URL portAddress) throws javax.xml.rpc.ServiceException;
}
