// Stand-in for the ksoap2 library: a reply value that is text only.
package org.ksoap2.serialization;

public class SoapPrimitive {
	private final String value;

	SoapPrimitive(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return value;
	}
}
