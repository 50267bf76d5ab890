// Stand-in for the ksoap2 library (not served by any registry here): the SOAP envelope version.
package org.ksoap2;

public class SoapEnvelope {
	public static final int VER11 = 110;
	public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

	protected final int version;

	public SoapEnvelope(int version) {
		this.version = version;
	}
}
