/*
 * Small replacement for ksoap2-android (not served here): writes a SoapObject as the body of the
 * request and reads the first result of the answer as text.
 */
package org.ksoap2.serialization;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.ksoap2.SoapEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class SoapSerializationEnvelope extends SoapEnvelope {
	/** .NET services want the arguments in the method's namespace. */
	public boolean dotNet;
	private SoapObject bodyOut;
	private Object response;

	public SoapSerializationEnvelope(int version) {
		super(version);
	}

	public void setOutputSoapObject(SoapObject soapObject) {
		bodyOut = soapObject;
	}

	public Object getResponse() {
		return response;
	}

	@Override
	public byte[] write() {
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		xml.append("<soap:Envelope xmlns:soap=\"").append(ENV).append("\"><soap:Body>");
		String method = dotNet ? bodyOut.name : "n0:" + bodyOut.name;
		xml.append('<').append(method).append(dotNet ? " xmlns=\"" : " xmlns:n0=\"").append(bodyOut.namespace).append("\">");
		for (Map.Entry<String, Object> p : bodyOut.properties.entrySet()) {
			String value = String.valueOf(p.getValue()).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
			xml.append('<').append(p.getKey()).append('>').append(value).append("</").append(p.getKey()).append('>');
		}
		xml.append("</").append(method).append("></soap:Body></soap:Envelope>");
		return xml.toString().getBytes(StandardCharsets.UTF_8);
	}

	@Override
	public void parse(InputStream in) throws IOException, XmlPullParserException {
		XmlPullParser parser = Xml.newPullParser();
		parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
		parser.setInput(in, null);
		response = null;
		int bodyDepth = 0;
		for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
			if (event != XmlPullParser.START_TAG) continue;
			if (bodyDepth == 0 && ENV.equals(parser.getNamespace()) && "Body".equals(parser.getName())) {
				bodyDepth = parser.getDepth();
			} else if (bodyDepth > 0 && parser.getDepth() == bodyDepth + 1 && "Fault".equals(parser.getName())) {
				// In this stub a fault ends parsing with an IOException, whereas ksoap2 keeps the
				// fault and getResponse throws a SoapFault.
				throw new IOException("SOAP fault");
			} else if (bodyDepth > 0 && parser.getDepth() == bodyDepth + 2) {
				// Keeps only the text of the first result element, as a String, where ksoap2's
				// getResponse gives a SoapPrimitive or SoapObject.
				response = parser.nextText();
				return;
			}
		}
	}
}
