// Stand-in for the ksoap2 library: writes a SOAP 1.1 request and reads the reply's result.
package org.ksoap2.serialization;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

import org.ksoap2.SoapEnvelope;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SoapSerializationEnvelope extends SoapEnvelope {
	/** Set by callers; the request is always written in the .asmx form, parameters in the method's namespace. */
	public boolean dotNet;
	private SoapObject request;
	private Element body;

	/**
	 * The version is ignored here, unlike ksoap2, which stores it in the envelope.
	 */
	public SoapSerializationEnvelope(int version) {
	}

	public void setOutputSoapObject(SoapObject request) {
		this.request = request;
	}

	public byte[] createRequestData() {
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><v:Envelope xmlns:v=\"")
				.append(ENV).append("\"><v:Body><").append(request.name).append(" xmlns=\"")
				.append(request.namespace).append("\">");
		for (PropertyInfo p : request.properties)
			xml.append('<').append(p.name).append('>').append(escape(String.valueOf(p.value)))
					.append("</").append(p.name).append('>');
		xml.append("</").append(request.name).append("></v:Body></v:Envelope>");
		return xml.toString().getBytes(StandardCharsets.UTF_8);
	}

	public void parse(InputStream in) throws IOException {
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			body = (Element) factory.newDocumentBuilder().parse(in).getElementsByTagNameNS(ENV, "Body").item(0);
		} catch (Exception e) {
			throw new IOException("unreadable SOAP reply", e);
		}
		if (body == null)
			throw new IOException("SOAP reply without a Body");
	}

	/** The method's Result: a SoapObject when it has child elements, else a SoapPrimitive; null when absent. */
	public Object getResponse() throws IOException {
		Element reply = firstElement(body);
		if (reply != null && "Fault".equals(reply.getLocalName()))
			throw new IOException("SOAP Fault: " + reply.getTextContent().trim());
		Element result = firstElement(reply);
		if (result == null)
			return null;
		Element item = firstElement(result);
		if (item == null)
			return new SoapPrimitive(result.getTextContent());
		SoapObject object = new SoapObject(result.getNamespaceURI(), result.getLocalName());
		// Children are read one level deep, each as the SoapPrimitive of its full text, whereas
		// ksoap2 builds nested SoapObjects for nested elements.
		for (; item != null; item = nextElement(item)) {
			PropertyInfo p = new PropertyInfo();
			p.setName(item.getLocalName());
			p.setValue(new SoapPrimitive(item.getTextContent()));
			object.addProperty(p);
		}
		return object;
	}

	private static Element firstElement(Node parent) {
		return parent == null ? null : element(parent.getFirstChild());
	}

	private static Element nextElement(Node node) {
		return element(node.getNextSibling());
	}

	private static Element element(Node node) {
		while (node != null && node.getNodeType() != Node.ELEMENT_NODE)
			node = node.getNextSibling();
		return (Element) node;
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
