/*
 * Asks the server to delete an advert picture and reads the code and msg of the XML reply into an
 * AdInfo. advertid, iconid and position are read when buildParams runs, so they must be set first.
 * The client mcid comes from PlatformConfig.
 */
package com.lanrerix.platform.request.admin;

import android.util.Xml;

import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.admin.date.AdInfo;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class DeleteAd extends BaseRequest<AdInfo> {

	public String iconid;
	public String advertid;
	public int position;

	public DeleteAd(IReturnCallback<AdInfo> callBack) {
		super(callBack);
	}

	@Override
	protected AdInfo getResultObj() {

		return new AdInfo();
	}

	@Override
	protected void buildParams() {
		// This mcid is the client value stored under client_mcid, not the user's phone number sent
		// by the other requests.
		request.addParam("mcid",
				PlatformConfig.getString("client_mcid"));
		request.addParam("advertid", advertid);
		request.addParam("iconid", iconid);
		request.addParam("position", position);
	}

	@Override
	protected void parseData(AdInfo result, IResponseItem response) {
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

						// Only code and msg are read, and other elements are skipped. A
						// non-numeric code is caught below and stops the parse.
						if ("code".equalsIgnoreCase(tagName)) {
							result.code = Integer.valueOf(parser.nextText());
						} else if ("msg".equalsIgnoreCase(tagName)) {
							result.msg = parser.nextText();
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
		return "lanrerix/api2/deletepicture.do";
	}

}
