/*
 * Stand-in for ksoap2-android's org.ksoap2.transport.HttpTransportSE (no Maven artifact is
 * served here). Own code written from the app's callers (common/WebCalls.java): call POSTs the
 * envelope's request as a SOAP 1.1 message over HttpURLConnection and parses the answer into
 * the envelope's bodyIn with an XmlPullParser.
 */
package org.ksoap2.transport;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URL;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class HttpTransportSE {

	private String url;
	private int timeout;

	public HttpTransportSE(String url, int timeout) {
		this.url = url;
		this.timeout = timeout;
	}

	/**
	 * A reply other than 2xx surfaces as IOException, except a 500 whose body is a SOAP Fault,
	 * which ends up in envelope.bodyIn as a SoapFault.
	 */
	public void call(String soapAction, SoapEnvelope envelope) throws IOException, XmlPullParserException {
		StringWriter message = new StringWriter();
		envelope.write(message);
		byte[] request = message.toString().getBytes("UTF-8");

		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			connection.setConnectTimeout(timeout);
			connection.setReadTimeout(timeout);
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			// The content type is always SOAP 1.1 text/xml here, while ksoap2 sends
			// application/soap+xml for version 1.2 envelopes.
			connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
			// A null soapAction is passed on as is here, while ksoap2 sends an empty quoted string
			// instead.
			connection.setRequestProperty("SOAPAction", soapAction);
			connection.setFixedLengthStreamingMode(request.length);
			OutputStream out = connection.getOutputStream();
			out.write(request);
			out.close();

			int status = connection.getResponseCode();
			// Unlike ksoap2, this stub neither asks for gzip nor unpacks a gzip-compressed reply.
			InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
			if ((status / 100 != 2 && status != HttpURLConnection.HTTP_INTERNAL_ERROR) || in == null) {
				throw new IOException("HTTP request failed, HTTP status: " + status);
			}
			try {
				XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
				factory.setNamespaceAware(true);
				XmlPullParser parser = factory.newPullParser();
				parser.setInput(in, null);
				envelope.parse(parser);
			} catch (XmlPullParserException e) {
				if (status == HttpURLConnection.HTTP_INTERNAL_ERROR) {
					throw new IOException("HTTP request failed, HTTP status: " + status);
				}
				throw e;
			} finally {
				in.close();
			}
			if (status == HttpURLConnection.HTTP_INTERNAL_ERROR && !(envelope.bodyIn instanceof SoapFault)) {
				throw new IOException("HTTP request failed, HTTP status: " + status);
			}
		} finally {
			connection.disconnect();
		}
	}
}
