// 代替 kSOAP2 的 org.ksoap2.serialization.SoapObject：方法名、命名空间和按顺序的参数。
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

/**
 * Only parallel name and value lists are kept for writing, whereas the kSOAP2 class also reads
 * properties back through getProperty and getPropertyCount.
 */
public class SoapObject {
	String namespace;
	String name;
	List<String> names = new ArrayList<String>();
	List<Object> values = new ArrayList<Object>();

	public SoapObject(String namespace, String name) {
		this.namespace = namespace;
		this.name = name;
	}

	public SoapObject addProperty(String name, Object value) {
		names.add(name);
		values.add(value);
		return this;
	}
}
