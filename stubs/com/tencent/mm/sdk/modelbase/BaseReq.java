// Plain stand-in for the WeChat SDK's BaseReq (微信请求): a request the app hands to IWXAPI.sendReq.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {

	public String transaction;

	public abstract int getType();
}
