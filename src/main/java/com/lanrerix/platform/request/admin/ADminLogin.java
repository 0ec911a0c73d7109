/*
 * Sends an admin login with account, password and the stored phone number, and reads the XML reply
 * into an AdminInfo. Callers set account and password before the request is built, because
 * buildParams reads them at that moment. parseData acts only on start tags and pulls each value
 * with nextText.
 */
package com.lanrerix.platform.request.admin;

import android.util.Xml;

import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.admin.date.AdminInfo;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ADminLogin extends BaseRequest<AdminInfo> {

	public String account;
	public String password;

	public ADminLogin(IReturnCallback<AdminInfo> callBack) {
		super(callBack);
	}

	@Override
	protected AdminInfo getResultObj() {

		return new AdminInfo();
	}

	@Override
	protected void buildParams() {

		request.addParam("account", account);
		request.addParam("msisdn",
				PlatformConfig.getString("user_phoneno"));
		request.addParam("password", password);
	}

	@Override
	protected void parseData(AdminInfo result, IResponseItem response) {
		Object obj = response.getResultData();
		if (obj instanceof String) {

			InputStream is = new ByteArrayInputStream(((String) obj).getBytes());
			XmlPullParser parser = Xml.newPullParser();
			int eventType = -1;
			String tagName = null;
			try {
				parser.setInput(is, request.getEncode());
				eventType = parser.getEventType();
				while (eventType != XmlPullParser.END_DOCUMENT) {
					switch (eventType) {
					case XmlPullParser.START_TAG:
						tagName = parser.getName();

						if ("code".equalsIgnoreCase(tagName)) {
							result.code = Integer.valueOf(parser.nextText());
						} else if ("msg".equalsIgnoreCase(tagName)) {
							result.msg = parser.nextText();
						} else if ("number".equalsIgnoreCase(tagName)) {
							// The reply's <number> element becomes result.account.
							result.account = parser.nextText();
						} else if ("password".equalsIgnoreCase(tagName)) {
							result.password = parser.nextText();
						} else if ("validatecode".equalsIgnoreCase(tagName)) {
							result.validatecode = parser.nextText();
						}
						break;
					case XmlPullParser.END_TAG:
						break;
					}
					eventType = parser.next();
				}
			} catch (XmlPullParserException e) {
				e.printStackTrace();
			} catch (NumberFormatException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected String getTypeURL() {

		return "lanrerix/api2/businesslogin.do";
	}

}
