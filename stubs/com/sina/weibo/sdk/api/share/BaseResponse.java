// Plain stand-in for the Weibo SDK's BaseResponse (微博分享结果): the result code handed to
// IWeiboHandler.Response (0 成功, 1 取消, 2 失败). Nothing here sends one by itself.
package com.sina.weibo.sdk.api.share;

public class BaseResponse {

	public int errCode;
}
