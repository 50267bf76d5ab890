// Stand-in for the ksoap2 library (not served by any registry here): the SOAP version and namespace.
// Only SOAP 1.1 is written and read.
package org.ksoap2;

public class SoapEnvelope {
	public static final int VER11 = 110;
	public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
}
