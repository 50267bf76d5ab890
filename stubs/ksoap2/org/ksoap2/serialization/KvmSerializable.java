// Stand-in for the ksoap2 library: an object whose properties are read by position.
package org.ksoap2.serialization;

public interface KvmSerializable {
	int getPropertyCount();

	Object getProperty(int index);
}
