/*
 * Stand-in for ksoap2-android's org.ksoap2.SoapFault (no Maven artifact is served here).
 * Own code written from the app's callers (common/WebCalls.java): a SOAP 1.1 Fault answer,
 * put in envelope.bodyIn, whose faultstring the app reads.
 */
package org.ksoap2;

import java.io.IOException;

public class SoapFault extends IOException {

	private static final long serialVersionUID = 1L;

	/**
	 * This stub keeps no faultcode, faultactor or detail, unlike ksoap2.
	 */
	public String faultstring;

	@Override
	public String getMessage() {
		return faultstring;
	}
}
