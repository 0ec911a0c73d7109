/*
 * Reads the recharge options from an XML string response into a PaylistResult made of PayListItem
 * groups, each holding PayItem entries. parseData walks the pull-parser events. It keeps the open
 * list and item in locals, and the last opened tag name, so each text event knows which field it
 * fills.
 */
package com.lanrerix.platform.request.balance;

import android.util.Xml;

import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.balance.data.PayItem;
import com.lanrerix.platform.request.balance.data.PayListItem;
import com.lanrerix.platform.request.balance.data.PaylistResult;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 充值列表
 * */
public class ChongzhiList extends BaseRequest<PaylistResult> {

	public ChongzhiList(IReturnCallback<PaylistResult> callBack) {
		super(callBack);
	}

	@Override
	protected PaylistResult getResultObj() {
		return new PaylistResult();
	}

	@Override
	protected void buildParams() {

	}

	@Override
	protected void parseData(PaylistResult resultObj, IResponseItem netdata) {
		Object parseData = netdata.getResultData();
		// Only a String response is parsed; in any other case this method does not create array.
		if(parseData instanceof String){
			InputStream is = new ByteArrayInputStream(
					((String) parseData).getBytes());
			XmlPullParser parser = Xml.newPullParser();
			// Created before parsing, so a reply with no paylist elements still yields an empty
			// list.
			resultObj.array = new ArrayList<PayListItem>();
			PayListItem item = null;
			PayItem subItem = null;
			try {
				String tag = null;
				parser.setInput(is, request.getEncode());
				int eventType = parser.getEventType();
				while (eventType != XmlPullParser.END_DOCUMENT) {
					
					switch (eventType) {
					case XmlPullParser.START_TAG:
						tag = parser.getName();
						if("code".equalsIgnoreCase(tag)){
							// nextText moves the parser onto code's end tag, so the following
							// next() skips that end tag. tag stays code until the next start tag,
							// and no branch matches it.
							resultObj.code = Integer.valueOf(parser.nextText());
						}
						if("paylist".equalsIgnoreCase(tag)){
							item = new PayListItem();
							item.payItemList = new ArrayList<PayItem>();
						}else if("item".equalsIgnoreCase(tag)){
							subItem = new PayItem();
						}
						break;
					case XmlPullParser.END_TAG:
						tag = parser.getName();
						// For <paylist><title>A</title><item><title>B</title></item></paylist>, B
						// goes to the pay item, which is added here, and A goes to the list, which
						// is added when paylist closes.
						if("item".equalsIgnoreCase(tag)){
							item.payItemList.add(subItem);
							subItem = null;
						}else if("paylist".equalsIgnoreCase(tag)){
							resultObj.array.add(item);
							item = null;
						}
						// Clearing tag stops whitespace between elements from being written into
						// the field that just closed.
						tag = null;
						break;
					case XmlPullParser.TEXT:
						// title and type belong to the pay item when inside one, otherwise to the list
						if("title".equalsIgnoreCase(tag)){
							if(subItem != null){
								subItem.title = parser.getText();
							}else{
								item.title = parser.getText();
							}
						}else if("type".equalsIgnoreCase(tag)){
							int type = Integer.valueOf(parser.getText());
							if(subItem != null){
								subItem.itemType = type;
							}else{
								item.type = type;
							}
						}else if("money".equalsIgnoreCase(tag)){
							subItem.money = parser.getText();
						}else if("destmoney".equalsIgnoreCase(tag)){
							subItem.destmoney = parser.getText();
						}else if("url".equalsIgnoreCase(tag)){
							subItem.url = parser.getText();
						}else if("tip".equalsIgnoreCase(tag)){
							resultObj.tip = parser.getText();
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
		return "lanrerix/api2/paylist.do";
	}

}
