/*
 * Stand-in for ksoap2-android's org.ksoap2.SoapEnvelope (no Maven artifact is served here).
 * Own code written from the app's callers (common/WebCalls.java): it frames a SOAP 1.1
 * envelope around the body the subclass writes, and walks an answer's Envelope/Body down to
 * the body's first element, which the subclass reads.
 */
package org.ksoap2;

import java.io.IOException;
import java.io.Writer;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public abstract class SoapEnvelope {

	/**
	 * Only VER11 exists in this stub; ksoap2 also defines VER10 and VER12.
	 */
	public static final int VER11 = 110;
	public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
	public static final String ENC = "http://schemas.xmlsoap.org/soap/encoding/";
	public static final String XSD = "http://www.w3.org/2001/XMLSchema";
	public static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

	public int version;
	/** The answer's body: what parseBody made of the first element inside Body. */
	public Object bodyIn;
	/** The request's body, written by writeBody. */
	public Object bodyOut;

	public SoapEnvelope(int version) {
		this.version = version;
	}

	/**
	 * ksoap2 writes through an XmlSerializer and includes headerOut; this stub takes a Writer and
	 * always writes an empty Header.
	 */
	public void write(Writer writer) throws IOException {
		writer.write("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		writer.write("<v:Envelope xmlns:i=\"" + XSI + "\" xmlns:d=\"" + XSD + "\" xmlns:c=\"" + ENC
				+ "\" xmlns:v=\"" + ENV + "\">");
		writer.write("<v:Header />");
		writer.write("<v:Body>");
		writeBody(writer);
		writer.write("</v:Body>");
		writer.write("</v:Envelope>");
	}

	public void parse(XmlPullParser parser) throws IOException, XmlPullParserException {
		parser.nextTag();
		parser.require(XmlPullParser.START_TAG, ENV, "Envelope");
		parser.nextTag();
		if (parser.getEventType() == XmlPullParser.START_TAG && parser.getName().equals("Header")) {
			// The Header's content is read and dropped in this stub; ksoap2 keeps its elements in
			// headerIn.
			readText(parser);
			parser.nextTag();
		}
		parser.require(XmlPullParser.START_TAG, ENV, "Body");
		parser.nextTag();
		parser.require(XmlPullParser.START_TAG, null, null);
		parseBody(parser);
	}

	/** Writes bodyOut as the content of Body. */
	protected abstract void writeBody(Writer writer) throws IOException;

	/** Reads the body element the parser stands on into bodyIn. */
	protected abstract void parseBody(XmlPullParser parser) throws IOException, XmlPullParserException;

	/** Escapes a text or attribute value for XML. */
	protected static String escape(String value) {
		StringBuilder out = new StringBuilder(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
			case '&': out.append("&amp;"); break;
			case '<': out.append("&lt;"); break;
			case '>': out.append("&gt;"); break;
			case '"': out.append("&quot;"); break;
			default: out.append(c);
			}
		}
		return out.toString();
	}

	/** The text inside the element the parser stands on (its descendants' included); leaves the parser on its end tag. */
	protected static String readText(XmlPullParser parser) throws IOException, XmlPullParserException {
		StringBuilder text = new StringBuilder();
		int depth = 1;
		while (depth > 0) {
			int event = parser.next();
			if (event == XmlPullParser.START_TAG) {
				depth++;
			} else if (event == XmlPullParser.END_TAG) {
				depth--;
			} else if (event == XmlPullParser.TEXT) {
				text.append(parser.getText());
			} else if (event == XmlPullParser.END_DOCUMENT) {
				throw new XmlPullParserException("unexpected end of document", parser, null);
			}
		}
		return text.toString();
	}
}
