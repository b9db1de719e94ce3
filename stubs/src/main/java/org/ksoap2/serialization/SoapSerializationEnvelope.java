/*
 * Stand-in for ksoap2-android's org.ksoap2.serialization.SoapSerializationEnvelope (no Maven
 * artifact is served here). Own code written from the app's callers (common/WebCalls.java):
 * writes the request SoapObject as the body element with one child element per property, in
 * order (.NET style when dotNet is set: the request's namespace as the default namespace, so
 * the children are in it too), and reads the answer's body element into a SoapObject whose
 * properties are its child elements' texts, or into a SoapFault.
 */
package org.ksoap2.serialization;

import java.io.IOException;
import java.io.Writer;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class SoapSerializationEnvelope extends SoapEnvelope {

	public boolean dotNet;

	public SoapSerializationEnvelope(int version) {
		super(version);
	}

	public void setOutputSoapObject(Object soapObject) {
		bodyOut = soapObject;
	}

	@Override
	protected void writeBody(Writer writer) throws IOException {
		SoapObject request = (SoapObject) bodyOut;
		String element = dotNet ? request.name : "n0:" + request.name;
		String xmlns = dotNet ? " xmlns=\"" : " xmlns:n0=\"";
		writer.write("<" + element + xmlns + escape(request.namespace) + "\" id=\"o0\" c:root=\"1\">");
		for (int i = 0; i < request.propertyNames.size(); i++) {
			String name = request.propertyNames.get(i);
			Object value = request.propertyValues.get(i);
			if (value == null) {
				writer.write("<" + name + " i:null=\"true\" />");
			} else {
				// Only String values get an i:type here, while ksoap2 also types other primitives
				// unless implicitTypes is set.
				String type = value instanceof String ? " i:type=\"d:string\"" : "";
				// A nested SoapObject is written as its toString text here, where ksoap2 writes it
				// as child elements.
				writer.write("<" + name + type + ">" + escape(value.toString()) + "</" + name + ">");
			}
		}
		writer.write("</" + element + ">");
	}

	@Override
	protected void parseBody(XmlPullParser parser) throws IOException, XmlPullParserException {
		if (ENV.equals(parser.getNamespace()) && parser.getName().equals("Fault")) {
			SoapFault fault = new SoapFault();
			while (parser.nextTag() == XmlPullParser.START_TAG) {
				String name = parser.getName();
				String text = readText(parser);
				if (name.equals("faultstring")) {
					fault.faultstring = text;
				}
			}
			bodyIn = fault;
		} else {
			SoapObject response = new SoapObject(parser.getNamespace(), parser.getName());
			while (parser.nextTag() == XmlPullParser.START_TAG) {
				String name = parser.getName();
				// Each child becomes a plain text property here, while ksoap2 builds nested
				// SoapObjects or SoapPrimitives.
				response.addProperty(name, readText(parser));
			}
			bodyIn = response;
		}
	}
}
