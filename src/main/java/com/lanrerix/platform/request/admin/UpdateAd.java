/*
 * Replaces an existing advert picture and its open settings, then reads the code and msg of the
 * XML reply into an AdInfo. buildParams sends an optional file plus the open type, URL, position,
 * icon name, admin credentials and the advert and icon ids. All these fields are read when the
 * request is built, so they must be set first.
 */
package com.lanrerix.platform.request.admin;

import android.util.Xml;

import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.admin.date.AdInfo;
import com.lanrerix.platform.utils.StringUtil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class UpdateAd extends BaseRequest<AdInfo> {

	public String path;
	public int opentype;
	public String openurl;
	public int position;
	public String iconname;
	public String adminaccount;
	public String adminpassword;
	public String iconid;
	public String advertid;

	public UpdateAd(IReturnCallback<AdInfo> callBack) {
		super(callBack);
	}

	@Override
	protected AdInfo getResultObj() {

		return new AdInfo();
	}

	@Override
	protected void buildParams() {
		// A null or empty path still sends a "file" part with a null value, so only the other
		// settings change. Any other path is sent as new File(path).
		if (StringUtil.isNullOrEmpty(path)) {
			request.addFileParam("file", null);
		} else {
			request.addFileParam("file", new File(path));
		}
		request.addParam("msisdn",
				PlatformConfig.getString("user_phoneno"));
		request.addParam("opentype", opentype);
		request.addParam("openurl", openurl);
		request.addParam("position", position);
		request.addParam("iconname", iconname);
		request.addParam("adminaccount", adminaccount);
		request.addParam("adminpassword", adminpassword);
		// advertid and iconid select which advert picture is replaced.
		request.addParam("advertid", advertid);
		request.addParam("iconid", iconid);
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
		return "lanrerix/api2/updatepicture.do";
	}

}
