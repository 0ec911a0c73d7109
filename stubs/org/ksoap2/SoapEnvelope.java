// Small working replacement of ksoap2's SoapEnvelope (SOAP 1.1 client): holds the outgoing body
// (bodyOut) and, after HttpTransportSE.call, the incoming one (bodyIn); write/parse turn the
// envelope into XML and back (the body itself: SoapSerializationEnvelope).
package org.ksoap2;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

/**
 * The envelope is always written with an empty Header, unlike ksoap2, which writes the elements in
 * headerOut. A SOAP Fault reply makes parse throw IOException, whereas ksoap2 reads it into a
 * SoapFault kept in bodyIn.
 */
public class SoapEnvelope {

	public static final int VER11 = 110;

	public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
	public static final String ENC = "http://schemas.xmlsoap.org/soap/encoding/";
	public static final String XSD = "http://www.w3.org/2001/XMLSchema";
	public static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

	public Object bodyIn;
	public Object bodyOut;
	public int version;

	public SoapEnvelope(int version) {
		this.version = version;
	}

	public void setOutputSoapObject(Object soapObject) {
		bodyOut = soapObject;
	}

	/** 整个信封写成 XML */
	public void write(XmlSerializer writer) throws IOException {
		writer.setPrefix("i", XSI);
		writer.setPrefix("d", XSD);
		writer.setPrefix("c", ENC);
		writer.setPrefix("v", ENV);
		writer.startTag(ENV, "Envelope");
		writer.startTag(ENV, "Header");
		writer.endTag(ENV, "Header");
		writer.startTag(ENV, "Body");
		writeBody(writer);
		writer.endTag(ENV, "Body");
		writer.endTag(ENV, "Envelope");
	}

	/** 读回应的信封，Body 的内容交给 parseBody；SOAP Fault 抛出 IOException */
	public void parse(XmlPullParser parser) throws IOException, XmlPullParserException {
		parser.nextTag();
		parser.require(XmlPullParser.START_TAG, ENV, "Envelope");
		int type;
		while ((type = parser.nextTag()) == XmlPullParser.START_TAG && !"Body".equals(parser.getName())) {
			skip(parser);
		}
		if (type != XmlPullParser.START_TAG) {
			throw new XmlPullParserException("SOAP Body missing");
		}
		parser.require(XmlPullParser.START_TAG, ENV, "Body");
		if (parser.nextTag() == XmlPullParser.START_TAG) {
			if (ENV.equals(parser.getNamespace()) && "Fault".equals(parser.getName())) {
				throw new IOException("SOAP Fault: " + readFault(parser));
			}
			parseBody(parser);
		}
	}

	protected void writeBody(XmlSerializer writer) throws IOException {
	}

	protected void parseBody(XmlPullParser parser) throws IOException, XmlPullParserException {
		skip(parser);
	}

	private static String readFault(XmlPullParser parser) throws IOException, XmlPullParserException {
		String faultstring = "";
		while (parser.nextTag() == XmlPullParser.START_TAG) {
			if ("faultstring".equals(parser.getName())) {
				faultstring = parser.nextText();
			} else {
				skip(parser);
			}
		}
		return faultstring;
	}

	/** 跳过当前元素（在它的 START_TAG 上调用） */
	protected static void skip(XmlPullParser parser) throws IOException, XmlPullParserException {
		int depth = 1;
		while (depth > 0) {
			int type = parser.next();
			if (type == XmlPullParser.START_TAG) {
				depth++;
			} else if (type == XmlPullParser.END_TAG) {
				depth--;
			} else if (type == XmlPullParser.END_DOCUMENT) {
				throw new XmlPullParserException("unexpected end of document");
			}
		}
	}
}
