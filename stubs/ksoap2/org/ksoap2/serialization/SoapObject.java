// Stand-in for the ksoap2 library: a SOAP request, or a reply with child values in order.
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

public class SoapObject implements KvmSerializable {
	final String namespace, name;
	final List<PropertyInfo> properties = new ArrayList<>();

	public SoapObject(String namespace, String name) {
		this.namespace = namespace;
		this.name = name;
	}

	public SoapObject addProperty(PropertyInfo property) {
		properties.add(property);
		return this;
	}

	@Override
	public int getPropertyCount() {
		return properties.size();
	}

	@Override
	public Object getProperty(int index) {
		return properties.get(index).value;
	}
}
