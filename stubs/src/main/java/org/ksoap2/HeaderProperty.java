/*
 * Stand-in for ksoap2-android's org.ksoap2.HeaderProperty (no Maven artifact is served here).
 * Own code written from the app's callers (common/WebCalls.java): an HTTP header as a key
 * and a value.
 */
package org.ksoap2;

public class HeaderProperty {

	/**
	 * Unlike ksoap2's class, no getters or setters expose these.
	 */
	private String key;
	private String value;

	public HeaderProperty(String key, String value) {
		this.key = key;
		this.value = value;
	}
}
