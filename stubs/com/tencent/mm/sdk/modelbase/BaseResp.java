// Plain stand-in for the WeChat SDK's BaseResp (微信回应): what IWXAPI.handleIntent hands to the
// app's IWXAPIEventHandler when the intent carries a response (see WXAPIFactory).
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {

	public interface ErrCode {
		int ERR_OK = 0;
		int ERR_COMM = -1;
		int ERR_USER_CANCEL = -2;
	}

	public int errCode;
	public String errStr;
	public String transaction;
	public String openId;

	public abstract int getType();
}
