/*
 * Stand-in for ksoap2-android's org.ksoap2.serialization.SoapObject (no Maven artifact is
 * served here). Own code written from the app's callers (common/WebCalls.java,
 * soapcalls/SoapCalls.java): an element with a namespace, a name and named properties kept
 * in the order they were added; a request, or the answer's body element.
 */
package org.ksoap2.serialization;

import java.util.ArrayList;

public class SoapObject {

	String namespace;
	String name;
	ArrayList<String> propertyNames = new ArrayList<String>();
	ArrayList<Object> propertyValues = new ArrayList<Object>();

	public SoapObject(String namespace, String name) {
		this.namespace = namespace;
		this.name = name;
	}

	public SoapObject addProperty(String name, Object value) {
		propertyNames.add(name);
		propertyValues.add(value);
		return this;
	}

	public String getName() {
		return name;
	}

	/**
	 * Properties can only be read by index here, while ksoap2 also looks them up by name.
	 */
	public Object getProperty(int index) {
		return propertyValues.get(index);
	}
}
