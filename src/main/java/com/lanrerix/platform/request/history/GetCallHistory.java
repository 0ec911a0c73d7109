/*
 * Builds a paged call-history request from the stored account and password plus a caller-set date
 * range and page, and turns the XML reply into a CallHistoryResult. Callers fill startdate,
 * enddate and page before the request runs, because buildParams reads them. parseData walks the
 * reply with a pull parser and tracks the open tag name, so each text node lands in the matching
 * field of the current CallItem; each finished item is appended to callList. Parse errors are
 * printed and stop the walk, leaving the items gathered so far.
 */
package com.lanrerix.platform.request.history;

import android.util.Xml;

import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.history.data.CallHistoryResult;
import com.lanrerix.platform.request.history.data.CallItem;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GetCallHistory extends BaseRequest<CallHistoryResult>{
	
	public String startdate;
	public String enddate;
	public int page;

	public GetCallHistory(IReturnCallback<CallHistoryResult> callBack) {
		super(callBack);
	}

	@Override
	protected CallHistoryResult getResultObj() {
		return new CallHistoryResult();
	}

	@Override
	protected void buildParams() {
		// account and password are read from PlatformConfig each time parameters are built, so
		// they reflect whatever is stored at that moment.
		request.addParam("account", PlatformConfig.getString("user_phoneno"));
		request.addParam("password", PlatformConfig.getString("user_password"));
		request.addParam("startdate", startdate);
		request.addParam("enddate", enddate);
		request.addParam("page", page);
	}

	@Override
	protected void parseData(CallHistoryResult result, IResponseItem response) {
		Object obj = response.getResultData();
		if (obj instanceof String) {
			InputStream is = new ByteArrayInputStream(((String) obj).getBytes());
			XmlPullParser parser = Xml.newPullParser();
			// callList is replaced with a new list only for String replies; any other reply type
			// leaves the result's list untouched.
			result.callList = new ArrayList<CallItem>();
			try {
				parser.setInput(is, request.getEncode());
				int eventType = parser.getEventType();
				String tag = null;
				CallItem item = null;
				while (eventType != XmlPullParser.END_DOCUMENT) {
					switch (eventType) {
					case XmlPullParser.START_DOCUMENT:
						break;
					case XmlPullParser.START_TAG:
						tag = parser.getName();
						// Tag names match case-insensitively, so <Item> and <item> are treated
						// alike.
						if ("code".equalsIgnoreCase(tag)) {
							// nextText moves the parser onto </code>, so the END_TAG branch never
							// sees it and tag stays "code", which the TEXT branch ignores; a
							// non-numeric value throws NumberFormatException and ends the walk.
							result.code = Integer.valueOf(parser.nextText());
						} else if ("item".equalsIgnoreCase(tag)) {
							item = new CallItem();
						}
						break;
					// Example: <item><callednum>123</callednum><cost></cost></item> sets callednum
					// to "123", while the empty cost element produces no TEXT event, so cost stays
					// null.
					case XmlPullParser.TEXT:
						if ("callednum".equalsIgnoreCase(tag)) {
							item.callednum = parser.getText();
						} else if ("starttime".equalsIgnoreCase(tag)) {
							item.starttime = parser.getText();
						} else if ("billsec".equalsIgnoreCase(tag)) {
							item.billsec = parser.getText();
						} else if ("cost".equalsIgnoreCase(tag)) {
							item.cost = parser.getText();
						}
						break;
					case XmlPullParser.END_TAG:
						if ("item".equalsIgnoreCase(parser.getName())) {
							result.callList.add(item);
						}
						// Clearing tag keeps the whitespace after a closing tag from overwriting
						// the field just read.
						tag = null;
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
		// Returns a relative path, not a full URL.
		return "lanrerix/api2/callhistory.do";
	}

}
