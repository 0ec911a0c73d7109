// Plain stand-in for the WeChat SDK's SendAuth (微信登录授权): its Resp carries the auth code.
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseResp;

public final class SendAuth {

	private SendAuth() {
	}

	public static class Resp extends BaseResp {

		public String code;

		@Override
		public int getType() {
			return 1;
		}
	}
}
