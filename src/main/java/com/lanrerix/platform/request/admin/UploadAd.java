/*
 * Uploads a new advert picture with its open type, URL, position, icon name and admin credentials.
 * The code and msg of the XML reply are read into an AdInfo. It sends the same parameters as
 * UpdateAd except the advert and icon ids, and its file is required.
 */
package com.lanrerix.platform.request.admin;

import android.util.Xml;

import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.admin.date.AdInfo;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class UploadAd extends BaseRequest<AdInfo> {

	public String path;
	public int opentype;
	public String openurl;
	public int position;
	public String iconname;
	public String adminaccount;
	public String adminpassword;

	public UploadAd(IReturnCallback<AdInfo> callBack) {
		super(callBack);
	}

	@Override
	protected AdInfo getResultObj() {

		return new AdInfo();
	}

	@Override
	protected void buildParams() {

		// path must be non-null, since java.io.File rejects a null path. Unlike UpdateAd, there is
		// no empty-path fallback.
		request.addFileParam("file", new File(path));
		request.addParam("msisdn",
				PlatformConfig.getString("user_phoneno"));
		// opentype and position are ints, so they are sent as 0 when never set.
		request.addParam("opentype", opentype);
		request.addParam("openurl", openurl);
		request.addParam("position", position);
		request.addParam("iconname", iconname);
		request.addParam("adminaccount", adminaccount);
		request.addParam("adminpassword", adminpassword);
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

						// Only code and msg are read. A non-numeric code is caught below and stops
						// the parse.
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
		return "lanrerix/api2/uploadpicture.do";
	}

}
