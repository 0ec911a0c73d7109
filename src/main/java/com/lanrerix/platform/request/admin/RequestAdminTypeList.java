/*
 * Fetches the advert list for one position and fills AdResult.adList with one AdItem per <item>.
 * buildParams sends the phone number, the ads version from PlatformConfig and the position as
 * "type". parseData uses the same pull-parser loop as RequestAd. It keeps the last start-tag name
 * so TEXT events reach the open item's fields, but it has no applist handling.
 */
package com.lanrerix.platform.request.admin;

import android.util.Xml;

import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.ad.data.AdItem;
import com.lanrerix.platform.request.ad.data.AdResult;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class RequestAdminTypeList extends BaseRequest<AdResult>{
	
	public String position;
	public boolean admin;
	
	public RequestAdminTypeList(IReturnCallback<AdResult> callBack) {
		super(callBack);
	}

	@Override
	protected AdResult getResultObj() {
		
		return new AdResult();
	}

	@Override
	protected void buildParams() {
		request.addParam("msisdn", PlatformConfig.getString("user_phoneno"));
		if(admin){
			// With admin set, the stored ads version minus one is sent. A stored value of 5 sends
			// 4, otherwise 5.
			request.addParam("adsver",PlatformConfig.getInt("user_ads_ver")-1);
		}else{
			request.addParam("adsver",PlatformConfig.getInt("user_ads_ver"));
		}
		// The position string goes to the server under the parameter name "type".
		request.addParam("type",position);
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
			// Once the reply is a String, adList is non-null even if parsing fails immediately.
			result.adList = new ArrayList<AdItem>();

			try {
				parser.setInput(is, request.getEncode());
				eventType = parser.getEventType();
				while (eventType != XmlPullParser.END_DOCUMENT) {
					switch (eventType) {
					case XmlPullParser.START_TAG:
						tagName = parser.getName();

						
						if ("code".equalsIgnoreCase(tagName)) {
							result.code = Integer.valueOf(parser.nextText());
						}
						 else if ("msg".equalsIgnoreCase(tagName)) {
								result.msg = parser.nextText();
						}else if ("item".equalsIgnoreCase(tagName)) {
							adObj = new AdItem();
						}

						break;
					case XmlPullParser.END_TAG:
						// Clearing tagName stops whitespace after an element from overwriting the
						// field just read.
						tagName = null;
						if ("item".equalsIgnoreCase(parser.getName())) {
                            result.adList.add(adObj);
                        }
                        
						break;
					case XmlPullParser.TEXT:
						if ("imgurl".equalsIgnoreCase(tagName)) {
							adObj.imgurl = parser.getText();
						}else if ("id".equalsIgnoreCase(tagName)) {
							// <id> is stored as advertid here, not in AdItem.id as RequestAd does.
							adObj.advertid = parser.getText();
						}else if ("type".equalsIgnoreCase(tagName)) {
							adObj.type= Integer.valueOf(parser.getText());
						}else if ("opentype".equalsIgnoreCase(tagName)) {
							adObj.opentype= Integer.valueOf(parser.getText());
						}else if ("url".equalsIgnoreCase(tagName)) {
							adObj.url= parser.getText();
						}else if ("audio".equalsIgnoreCase(tagName)) {
							// Unlike RequestAd, audio is kept per item, and an empty value is
							// stored as-is.
							adObj.audio= parser.getText();
						}else if ("title".equalsIgnoreCase(tagName)) {
							adObj.title= parser.getText();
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
		return "lanrerix/api2/advertlist.do";
	}

}
