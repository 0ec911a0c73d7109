/*
 * Requests the advert list for the current user and turns the XML reply into an AdResult.
 * buildParams sends the phone number and app version from PlatformConfig. parseData walks the
 * reply with a pull parser. It fills code, msg, appver and audio on the result, and builds one
 * AdItem per <item> element. The current item, the last start-tag name and the applist flag carry
 * over between loop iterations.
 */
package com.lanrerix.platform.request.ad;

import android.util.Xml;

import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.ad.data.AdItem;
import com.lanrerix.platform.request.ad.data.AdResult;
import com.lanrerix.platform.utils.StringUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class RequestAd extends BaseRequest<AdResult>{
	
	public String version;

	public RequestAd(IReturnCallback<AdResult> callBack) {
		super(callBack);
	}

	@Override
	protected AdResult getResultObj() {
		
		return new AdResult();
	}

	@Override
	protected void buildParams() {
		
		request.addParam("msisdn", PlatformConfig.getString("user_phoneno"));
		request.addParam("appver",PlatformConfig.getInt("user_App_ver",0));
	}

	@Override
	protected void parseData(AdResult result, IResponseItem response) {
		Object obj = response.getResultData();
		if (obj instanceof String) {

			InputStream is = new ByteArrayInputStream(((String)obj).getBytes());
			XmlPullParser parser = Xml.newPullParser();
			int eventType = -1;
			String tagName = null;
			AdItem adObj = null;
			// Once the reply is a String, adList is non-null even if parsing fails on the first
			// event.
			result.adList = new ArrayList<AdItem>();
			// true while inside an <applist> element; its items get type 100
			boolean flag = false;
			try {
				parser.setInput(is, request.getEncode());
				eventType = parser.getEventType();
				while (eventType != XmlPullParser.END_DOCUMENT) {
					switch (eventType) {
					case XmlPullParser.START_TAG:
						// tagName is kept after the start tag so the following TEXT event knows
						// which item field its text belongs to.
						tagName = parser.getName();
						if ("item".equalsIgnoreCase(tagName)) {
							adObj = new AdItem();
						}else if ("applist".equalsIgnoreCase(tagName)) {
							flag = true;
						}

						// nextText leaves the parser on the element's end tag, so these values
						// never reach the TEXT branch or the END_TAG case below.
						if ("code".equalsIgnoreCase(tagName)) {
							result.code = Integer.valueOf(parser.nextText());
						}
						 else if ("msg".equalsIgnoreCase(tagName)) {
								result.msg = parser.nextText();
						}else if ("appver".equalsIgnoreCase(tagName)) {
							result.appver = parser.nextText();
					}

						break;
					case XmlPullParser.END_TAG:
						// Clearing tagName keeps whitespace between elements from being written
						// into the field of the element just closed.
						tagName = null;
						if ("item".equalsIgnoreCase(parser.getName())) {
							// The item's own <type> text has already been read, so inside
							// <applist> 100 overrides it. For example,
							// <applist><item><type>3</type></item></applist> yields type 100,
							// while the same item outside applist keeps 3.
							if(flag){
								adObj.type = 100;
							}
                            result.adList.add(adObj);
                        }else if ("applist".equalsIgnoreCase(parser.getName())) {
                        	flag = false;
						}
                        
						break;
					case XmlPullParser.TEXT:
						if ("id".equalsIgnoreCase(tagName)) {
							adObj.id = parser.getText();
						}else if ("mcid".equalsIgnoreCase(tagName)) {
							adObj.iconid = parser.getText();
						} else if ("title".equalsIgnoreCase(tagName)) {
							adObj.title = parser.getText();
						} else if ("detail".equalsIgnoreCase(tagName)) {
							adObj.detail = parser.getText();
						} else if ("detailurl".equalsIgnoreCase(tagName)) {
							adObj.detailurl = parser.getText();
						} else if ("icon".equalsIgnoreCase(tagName)) {
							adObj.icon = parser.getText();
						} else if ("opentype".equalsIgnoreCase(tagName)) {
							// Non-numeric text such as "abc" throws NumberFormatException, which
							// ends the whole parse in the catch below.
							adObj.opentype = Integer.valueOf(parser.getText());
						} else if ("url".equalsIgnoreCase(tagName)) {
							adObj.url = parser.getText();
						} else if ("imgurl".equalsIgnoreCase(tagName)) {
							adObj.imgurl = parser.getText();
						}else if ("stype".equalsIgnoreCase(tagName)) {
							adObj.stype = Integer.valueOf(parser.getText());
						}else if ("atype".equalsIgnoreCase(tagName)) {
							adObj.atype = Integer.valueOf(parser.getText());
						}else if ("score".equalsIgnoreCase(tagName)) {
							adObj.score = Double.valueOf(parser.getText());
						}else if ("unit".equalsIgnoreCase(tagName)) {
							adObj.unit = Double.valueOf(parser.getText());
						}else if ("type".equalsIgnoreCase(tagName)) {
							adObj.type = Integer.valueOf(parser.getText());
						}else if ("audio".equalsIgnoreCase(tagName)) {
							// audio is kept on the result, not the item, and only when non-empty,
							// so a later non-empty <audio> replaces an earlier one.
							String audio = parser.getText();
							if(!StringUtil.isNullOrEmpty(audio)){
								result.audio = audio;
							}
						}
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
		return "lanrerix/api2/adverticon.do";
	}

}
