// Plain stand-in for the Weibo SDK's IWeiboHandler: the screens that share to Weibo implement its
// Response to get the share result.
package com.sina.weibo.sdk.api.share;

public interface IWeiboHandler {

	public interface Response {
		void onResponse(BaseResponse baseResp);
	}
}
