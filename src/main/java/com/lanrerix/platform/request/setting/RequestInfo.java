package com.lanrerix.platform.request.setting;

import android.util.Xml;

import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.setting.data.InfoResult;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 说明信息：type 2资费说明，4帮助，5关于，地址中带type
 */
public class RequestInfo extends BaseRequest<InfoResult> {
	public int type;
	public String version;

	public RequestInfo(IReturnCallback<InfoResult> callBack) {
		super(callBack);
	}

	@Override
	protected InfoResult getResultObj() {
		return new InfoResult();
	}

	@Override
	protected void buildParams() {
		request.addParam("type", type);
		request.addParam("version", version);
	}

	@Override
	protected void parseData(InfoResult result, IResponseItem response) {
		Object obj = response.getResultData();
		if (obj instanceof String) {
			InputStream is = new ByteArrayInputStream(((String) obj).getBytes());
			XmlPullParser parser = Xml.newPullParser();
			try {
				parser.setInput(is, request.getEncode());
				int eventType = parser.getEventType();
				while (eventType != XmlPullParser.END_DOCUMENT) {
					if (eventType == XmlPullParser.START_TAG) {
						String tagName = parser.getName();
						if ("code".equalsIgnoreCase(tagName)) {
							result.code = Integer.valueOf(parser.nextText());
						} else if ("msg".equalsIgnoreCase(tagName)) {
							result.msg = parser.nextText();
						} else if ("content".equalsIgnoreCase(tagName)) {
							result.content = parser.nextText();
						}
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
		return "lanrerix/api2/info/" + type + ".do";
	}
}
