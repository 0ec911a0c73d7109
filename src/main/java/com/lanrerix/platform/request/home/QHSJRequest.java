/*
 * Sends the msisdn and ssid parameters and turns an XML reply into a QHSJBean by scanning it for
 * code and msg elements. buildParams reads the public phone and ssid fields, so set them before
 * the request is built. parseData fills the bean of the type that getResultObj creates.
 */
package com.lanrerix.platform.request.home;

import android.util.Xml;

import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.home.data.QHSJBean;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class QHSJRequest extends BaseRequest<QHSJBean> {

	public String phone;
	public String ssid;

	public QHSJRequest(IReturnCallback<QHSJBean> callBackx) {
		super(callBackx);
	}

	@Override
	protected QHSJBean getResultObj() {
		return new QHSJBean();
	}

	@Override
	protected void buildParams() {
		request.addParam("msisdn", phone);
		request.addParam("ssid", ssid);
	}

	@Override
	protected void parseData(QHSJBean result, IResponseItem response) {
		Object obj = response.getResultData();
		// Only a String payload is parsed; any other result data leaves the bean untouched.
		if (obj instanceof String) {
			String xml = (String) obj;

			InputStream xmlInput = new ByteArrayInputStream(xml.getBytes());

			XmlPullParser pullParser = Xml.newPullParser();
			try {
				pullParser.setInput(xmlInput, request.getEncode());
				int eventCode = pullParser.getEventType();
				// Every start tag named code or msg, in any letter case and at any depth,
				// overwrites its field, so with two code elements the later one wins.
				while (eventCode != XmlPullParser.END_DOCUMENT) {
					switch (eventCode) {
					case XmlPullParser.START_TAG:

						String tagname = pullParser.getName();

						if ("code".equalsIgnoreCase(tagname)) {
							String code = pullParser.nextText();
							// An empty code element keeps the bean's existing code instead of
							// being converted.
							if (code != null && code.length() > 0) {
								result.code = Integer.valueOf(code);
							}
						} else if ("msg".equalsIgnoreCase(tagname)) {
							result.msg = pullParser.nextText();
						}

						break;
					}

					eventCode = pullParser.next();
				}

			} catch (XmlPullParserException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

		}
	}

	@Override
	protected String getTypeURL() {

		return "newicallapi/api2/switchbusiness.do";
	}
}
