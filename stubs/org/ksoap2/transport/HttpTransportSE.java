// Small working replacement of ksoap2's HttpTransportSE: a real SOAP 1.1 call over
// HttpURLConnection. call() POSTs the envelope as text/xml (charset utf-8) with the SOAPAction
// header to the URL given, and parses the reply into envelope.bodyIn. The JVM's proxy settings
// apply, so here the server stand-in answers (the number-location service MobileCodeWS.asmx).
package org.ksoap2.transport;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.ksoap2.SoapEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

public class HttpTransportSE {

	private static final int TIMEOUT = 20000;

	protected String url;

	public HttpTransportSE(String url) {
		this.url = url;
	}

	public void call(String soapAction, SoapEnvelope envelope) throws IOException, XmlPullParserException {
		// 请求
		XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
		factory.setNamespaceAware(true);
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		XmlSerializer writer = factory.newSerializer();
		writer.setOutput(bos, "UTF-8");
		writer.startDocument("UTF-8", null);
		envelope.write(writer);
		writer.endDocument();
		writer.flush();
		byte[] body = bos.toByteArray();

		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("User-Agent", "ksoap2-android/2.6.0+");
			conn.setRequestProperty("SOAPAction", soapAction == null ? "\"\"" : soapAction);
			conn.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
			conn.setRequestProperty("Connection", "close");
			conn.setFixedLengthStreamingMode(body.length);
			OutputStream os = conn.getOutputStream();
			os.write(body);
			os.close();

			// 回应：出错（如 500 的 SOAP Fault）时读错误流
			int status = conn.getResponseCode();
			InputStream is = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
			String contentType = conn.getContentType();
			if (is == null || (status >= 400 && (contentType == null || !contentType.contains("xml")))) {
				throw new IOException("HTTP request failed, HTTP status: " + status);
			}
			try {
				XmlPullParser parser = factory.newPullParser();
				parser.setInput(is, null);
				envelope.parse(parser);
			} finally {
				is.close();
			}
		} finally {
			conn.disconnect();
		}
	}
}
