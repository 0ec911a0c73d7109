/*
 * Fetches the message list from the messages endpoint and turns the XML reply into MessageItem
 * objects. buildParams sends the caller-set version. parseData walks the reply with a pull parser:
 * a start tag records the current element name, text is stored into the open item under that name,
 * and the closing item tag appends the item to the result list. A parse or number error stops the
 * walk, but items already added stay in the list.
 */
package com.lanrerix.platform.request.message;

import android.util.Xml;

import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.message.data.MessageItem;
import com.lanrerix.platform.request.message.data.MessageResult;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class RequestMessage extends BaseRequest<MessageResult>{
	/**
	 * Sent as msgversion by buildParams, so it must be set before the request is built.
	 */
	public String version;
	public RequestMessage(IReturnCallback<MessageResult> callBack) {
		super(callBack);
	}

	@Override
	protected MessageResult getResultObj() {
		return new MessageResult();
	}

	@Override
	protected void buildParams() {
		request.addParam("msgversion", version);
	}

	@Override
	protected void parseData(MessageResult obj, IResponseItem response) {
		Object data = response.getResultData();
		
		// Only a string reply is parsed; any other payload leaves obj unchanged.
		if(data instanceof String)
		{

			// The reply string is turned back into bytes so the parser can read it using the
			// request's encoding.
			InputStream is = new ByteArrayInputStream(((String)data).getBytes());
			XmlPullParser xml = Xml.newPullParser();
			try{
				xml.setInput(is, request.getEncode());
				int type = xml.getEventType();
				String tag = null;
				MessageItem item = null;
				while(type != XmlPullParser.END_DOCUMENT)
				{
					switch (type) 
					{
						case XmlPullParser.START_DOCUMENT:
							
							// START_DOCUMENT is the first event, so the list is created once per
							// parse and starts empty; nothing else in this method creates it.
							obj.list = new ArrayList<MessageItem>();
						
							break;
						
						case XmlPullParser.START_TAG:
							tag = xml.getName();
							if("item".equalsIgnoreCase(tag))
								item = new MessageItem();
							break;
							
						// Text is routed by the most recent start tag. END_TAG clears tag, so
						// whitespace between elements falls through every branch and is ignored.
						case XmlPullParser.TEXT:
							
							if("title".equalsIgnoreCase(tag)){
								item.title = xml.getText();
							}
							else if("content".equalsIgnoreCase(tag)){
								item.content = xml.getText();
							}
							else if("msgversion".equalsIgnoreCase(tag)){
								item.version = xml.getText();
							}
							else if("datetime".equalsIgnoreCase(tag)){
								item.date = xml.getText();
							}
							else if("type".equalsIgnoreCase(tag)){
								// Integer.valueOf("2") gives 2, which is unboxed into the int
								// field; a bad value leaves every item added before it in
								// obj.list.
								item.type = Integer.valueOf(xml.getText());
							}
							else if("instroduction".equalsIgnoreCase(tag)){
								item.instroduction = xml.getText();
							}
							else if("icon".equalsIgnoreCase(tag)){
								item.icon = xml.getText();
							}
							else if("img".equalsIgnoreCase(tag)){
								item.img = xml.getText();
							}
							else if("url".equalsIgnoreCase(tag)){
								item.url = xml.getText();
							}
							
							break;
						case XmlPullParser.END_TAG:
							tag = null;
							if("item".equalsIgnoreCase(xml.getName()))
							{
								// Items are added only on the closing item tag, so an item cut off
								// by an error never reaches the list.
								obj.list.add(item);
								item = null;
							}
							break;
					}
					// Moves to the next event; the loop ends once END_DOCUMENT is reached.
					type = xml.next();
				}
			}catch(XmlPullParserException e)
			{
				e.printStackTrace();
				
			}catch(NumberFormatException e)
			{
				// a non-numeric type value stops parsing silently
			}catch(IOException e)
			{
				e.printStackTrace();
			}
			
		}

	}

	@Override
	protected String getTypeURL() {
		return "lanrerix/api2/messages.do";
	}

}
