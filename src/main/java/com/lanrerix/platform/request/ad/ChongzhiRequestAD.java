/*
 * Sends the user's phone number and a card number, then reads retcode and msg from an XML reply
 * into a CommonResult.
 */
package com.lanrerix.platform.request.ad;

import android.util.Xml;

import com.lanrerix.platform.base.data.CommonResult;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 充值成功后的广告，返回retcode和msg
 */
public class ChongzhiRequestAD extends BaseRequest<CommonResult> {

	/**
	 * Must be set before exec, because buildParams reads it; null is sent as an empty string.
	 */
	public String cardnum;//充值卡号

	public ChongzhiRequestAD(IReturnCallback<CommonResult> callBack) {
		super(callBack);
	}

	@Override
	protected CommonResult getResultObj() {
		return new CommonResult();
	}

	@Override
	protected void buildParams() {
		// If user_phoneno was never saved, PlatformConfig returns "" and that is what is sent.
		request.addParam("msisdn", PlatformConfig.getString("user_phoneno"));
		request.addParam("cardnum", cardnum);
	}

	@Override
	protected void parseData(CommonResult result, IResponseItem response) {
		Object obj = response.getResultData();
		// The data format stays at the STRING default, so the reply arrives here as text.
		if (obj instanceof String) {
			InputStream is = new ByteArrayInputStream(((String) obj).getBytes());
			XmlPullParser parser = Xml.newPullParser();
			// 没有retcode时按失败处理
			result.retcode = -1;
			try {
				parser.setInput(is, request.getEncode());
				int eventType = parser.getEventType();
				// For example, "<r><retcode>0</retcode><msg>ok</msg></r>" sets retcode to 0 and
				// msg to "ok"; tag names match in any case.
				while (eventType != XmlPullParser.END_DOCUMENT) {
					if (eventType == XmlPullParser.START_TAG) {
						String tagName = parser.getName();
						if ("retcode".equalsIgnoreCase(tagName)) {
							result.retcode = Integer.valueOf(parser.nextText());
						} else if ("msg".equalsIgnoreCase(tagName)) {
							result.msg = parser.nextText();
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
		return "lanrerix/api2/chargead.do";
	}

}
