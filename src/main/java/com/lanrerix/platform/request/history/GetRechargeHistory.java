/*
 * Sends the stored account and password with caller-set startdate, enddate and page, then pulls
 * RechargeItem records out of the XML reply, in the same way as the call-history request but
 * against its own path. Each item element starts a new RechargeItem, and text inside acctname,
 * source, dest, money, paytype and paytime fills the matching field. The closing item tag appends
 * the record to RechargeList. Errors are printed and end the walk, keeping whatever was already
 * added.
 */
package com.lanrerix.platform.request.history;

import android.util.Xml;

import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.history.data.RechargeHistoryResult;
import com.lanrerix.platform.request.history.data.RechargeItem;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GetRechargeHistory extends BaseRequest<RechargeHistoryResult> {

	public String startdate;
	public String enddate;
	/**
	 * page is an int, so an unset page is sent as 0.
	 */
	public int page;

	public GetRechargeHistory(IReturnCallback<RechargeHistoryResult> callBack) {
		super(callBack);
	}

	@Override
	protected RechargeHistoryResult getResultObj() {
		return new RechargeHistoryResult();
	}

	@Override
	protected void buildParams() {
		request.addParam("account", PlatformConfig.getString("user_phoneno"));
		request.addParam("password", PlatformConfig.getString("user_password"));
		request.addParam("startdate", startdate);
		request.addParam("enddate", enddate);
		request.addParam("page", page);
	}

	@Override
	protected void parseData(RechargeHistoryResult result, IResponseItem response) {
		Object obj = response.getResultData();
		// Non-String replies are skipped, leaving the result as getResultObj created it.
		if (obj instanceof String) {
			InputStream is = new ByteArrayInputStream(((String) obj).getBytes());
			XmlPullParser parser = Xml.newPullParser();
			try {
				parser.setInput(is, request.getEncode());
				int eventType = parser.getEventType();
				String tag = null;
				RechargeItem item = null;
				while (eventType != XmlPullParser.END_DOCUMENT) {
					switch (eventType) {
					case XmlPullParser.START_DOCUMENT:
						break;
					case XmlPullParser.START_TAG:
						tag = parser.getName();
						if ("code".equalsIgnoreCase(tag)) {
							// nextText consumes the text and the closing tag, so the END_TAG
							// branch is skipped for code; a value such as "ok" throws
							// NumberFormatException and stops parsing with code left unchanged.
							result.code = Integer.valueOf(parser.nextText());
						} else if ("item".equalsIgnoreCase(tag)) {
							item = new RechargeItem();
						}
						break;
					// Example: <money>10.00</money> inside an item sets item.money to the text
					// "10.00"; an empty <paytime/> yields no TEXT event and leaves paytime null.
					case XmlPullParser.TEXT:
						if ("acctname".equalsIgnoreCase(tag)) {
							item.acctname = parser.getText();
						} else if ("source".equalsIgnoreCase(tag)) {
							item.source = parser.getText();
						} else if ("dest".equalsIgnoreCase(tag)) {
							item.dest = parser.getText();
						} else if ("money".equalsIgnoreCase(tag)) {
							item.money = parser.getText();
						} else if ("paytype".equalsIgnoreCase(tag)) {
							item.paytype = parser.getText();
						} else if ("paytime".equalsIgnoreCase(tag)) {
							item.paytime = parser.getText();
						}
						break;
					case XmlPullParser.END_TAG:
						// tag can be cleared before the item check because that check reads
						// parser.getName(), not tag; clearing it keeps the whitespace after a
						// closing tag from overwriting the field just set.
						tag = null;
						if ("item".equalsIgnoreCase(parser.getName())) {
							// RechargeList is not created here; items go into the list the result
							// object already holds.
							result.RechargeList.add(item);
						}
						break;
					case XmlPullParser.END_DOCUMENT:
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
		return "lanrerix/api2/rechargelist.do";
	}

}
