// Small working replacement of ksoap2's SoapSerializationEnvelope: writes the SoapObject in bodyOut
// as the SOAP Body (with dotNet its parameters take the method's namespace, as .NET services want)
// and reads the reply's Body element back into bodyIn as a SoapObject (leaf fields as String).
package org.ksoap2.serialization;

import java.io.IOException;

import org.ksoap2.SoapEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

/**
 * Leaf values come back as plain String rather than ksoap2's SoapPrimitive. Outgoing properties
 * carry no xsi:type attributes, which ksoap2 adds unless implicitTypes is set.
 */
public class SoapSerializationEnvelope extends SoapEnvelope {

	public boolean dotNet;

	public SoapSerializationEnvelope(int version) {
		super(version);
	}

	@Override
	protected void writeBody(XmlSerializer writer) throws IOException {
		if (bodyOut instanceof SoapObject) {
			writeObject(writer, (SoapObject) bodyOut);
		}
	}

	private void writeObject(XmlSerializer writer, SoapObject obj) throws IOException {
		writer.setPrefix("", obj.namespace == null ? "" : obj.namespace);
		writer.startTag(obj.namespace, obj.name);
		String childNs = dotNet ? obj.namespace : "";
		for (int i = 0; i < obj.propertyNames.size(); i++) {
			Object value = obj.propertyValues.get(i);
			if (value instanceof SoapObject) {
				writeObject(writer, (SoapObject) value);
			} else {
				writer.startTag(childNs, obj.propertyNames.get(i));
				if (value == null) {
					writer.attribute(XSI, "nil", "true");
				} else {
					writer.text(value.toString());
				}
				writer.endTag(childNs, obj.propertyNames.get(i));
			}
		}
		writer.endTag(obj.namespace, obj.name);
	}

	@Override
	protected void parseBody(XmlPullParser parser) throws IOException, XmlPullParserException {
		Object value = read(parser);
		if (value instanceof SoapObject) {
			bodyIn = value;
		} else {
			bodyIn = new SoapObject(parser.getNamespace(), parser.getName());
		}
	}

	/** 读当前元素：有子元素时为 SoapObject，否则为它的文本（xsi:nil 为 null） */
	private Object read(XmlPullParser parser) throws IOException, XmlPullParserException {
		SoapObject obj = new SoapObject(parser.getNamespace(), parser.getName());
		boolean nil = "true".equals(parser.getAttributeValue(XSI, "nil"));
		boolean hasChildren = false;
		StringBuilder text = new StringBuilder();
		while (true) {
			int type = parser.next();
			if (type == XmlPullParser.START_TAG) {
				hasChildren = true;
				String childName = parser.getName();
				obj.addProperty(childName, read(parser));
			} else if (type == XmlPullParser.TEXT || type == XmlPullParser.CDSECT
					|| type == XmlPullParser.ENTITY_REF) {
				text.append(parser.getText());
			} else if (type == XmlPullParser.END_TAG) {
				break;
			} else if (type == XmlPullParser.END_DOCUMENT) {
				throw new XmlPullParserException("unexpected end of document");
			}
		}
		if (hasChildren) {
			return obj;
		}
		return nil ? null : text.toString();
	}
}
