// Plain stand-in for the WeChat SDK's WXAPIFactory (微信): there is no WeChat app here. The api it
// gives registers nothing and sends nothing: sendReq keeps the request in lastReq (a share's
// SendMessageToWX.Req, a PayReq) and answers true, but WeChat never calls back, so a payment never
// completes. handleIntent does nothing unless the intent carries a response in WeChat's extras
// (_wxapi_command_type: 1 登录, 2 分享, 5 支付; _wxapi_baseresp_errcode, _wxapi_baseresp_errstr,
// _wxapi_baseresp_transaction, _wxapi_baseresp_openId; _wxapi_sendauth_resp_token = auth code);
// then it hands that response to the handler's onResp.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;

public class WXAPIFactory {

	/** 最后一次 sendReq 的请求（任何一个 api），测试读取 */
	public static BaseReq lastReq;
	/** 最后一次 registerApp 的 app id */
	public static String lastRegisteredAppId;

	private WXAPIFactory() {
	}

	public static IWXAPI createWXAPI(Context context, String appId) {
		return new StubApi(appId);
	}

	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new StubApi(appId);
	}

	private static class StubApi implements IWXAPI {

		private String appId;

		StubApi(String appId) {
			this.appId = appId;
		}

		@Override
		public boolean registerApp(String appId) {
			this.appId = appId;
			lastRegisteredAppId = appId;
			return true;
		}

		@Override
		public boolean sendReq(BaseReq req) {
			lastReq = req;
			return true;
		}

		@Override
		public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
			Bundle extras = intent == null ? null : intent.getExtras();
			if (extras == null || !extras.containsKey("_wxapi_command_type") || handler == null) {
				return false;
			}
			int type = extras.getInt("_wxapi_command_type");
			BaseResp resp;
			if (type == 1) {
				SendAuth.Resp auth = new SendAuth.Resp();
				auth.code = extras.getString("_wxapi_sendauth_resp_token");
				resp = auth;
			} else {
				resp = new TypedResp(type);
			}
			resp.errCode = extras.getInt("_wxapi_baseresp_errcode");
			resp.errStr = extras.getString("_wxapi_baseresp_errstr");
			resp.transaction = extras.getString("_wxapi_baseresp_transaction");
			resp.openId = extras.getString("_wxapi_baseresp_openId");
			handler.onResp(resp);
			return true;
		}
	}

	/** 分享、支付等的回应，只有类型和结果码 */
	private static class TypedResp extends BaseResp {

		private final int type;

		TypedResp(int type) {
			this.type = type;
		}

		@Override
		public int getType() {
			return type;
		}
	}
}
