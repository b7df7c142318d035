/*
 * Small replacement for ksoap2-android (not served here), written from ToiletMan's calls:
 * a SOAP 1.1 envelope that a transport writes out and reads the answer into.
 */
package org.ksoap2;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParserException;

public abstract class SoapEnvelope {
	public static final int VER11 = 110;
	public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

	/** Only SOAP 1.1 is written, whatever the version. */
	public SoapEnvelope(int version) {
	}

	/** The request as an XML document. */
	public abstract byte[] write();

	/** Reads the answer of the service. */
	public abstract void parse(InputStream in) throws IOException, XmlPullParserException;
}
