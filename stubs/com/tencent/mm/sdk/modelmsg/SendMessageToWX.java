// Plain stand-in for the WeChat SDK's SendMessageToWX (分享到微信): its Req holds the message and
// the scene (好友会话 or 朋友圈) that the app builds; WXAPIFactory's api keeps the last one sent.
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class SendMessageToWX {

	private SendMessageToWX() {
	}

	public static class Req extends BaseReq {

		public static final int WXSceneSession = 0;
		public static final int WXSceneTimeline = 1;

		public WXMediaMessage message;
		public int scene;

		@Override
		public int getType() {
			return 2;
		}
	}
}
