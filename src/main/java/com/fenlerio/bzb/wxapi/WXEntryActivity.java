package com.fenlerio.bzb.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.lanrerix.client.logic.i.IUserLogic;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.base.MessageCenter;
import com.lanrerix.platform.utils.LogUtil;
import com.lanrerix.client.common.LogicMessageType.UserMessage;

/**
 * 接收微信的回调，处理登录授权和分享的结果
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler{

    public static String platMsg;
    private IUserLogic mUserLogic;
    private IWXAPI wxApi;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // The shared API comes from the registered user logic, so IUserLogic must be registered
        // before this activity starts.
        wxApi = LogicFactory.getLogicByClass(IUserLogic.class).getWxApi();
        wxApi.handleIntent(getIntent(), this);
        mUserLogic = LogicFactory.getLogicByClass(IUserLogic.class);
	}

    @Override
    protected void onNewIntent(Intent intent){
        super.onNewIntent(intent);
        LogUtil.e("WXEntryActivity", "onNewIntent");

        // Replacing the intent makes getIntent return the latest callback rather than the launch
        // intent.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

	@Override
	public void onReq(BaseReq req) {
        LogUtil.i("@@@", "onReq:" + req.transaction);
		switch (req.getType()) {
		default:
			break;
		}
	}

	@Override
	public void onResp(BaseResp resp) {
        LogUtil.i("@@@", "onResp:" + resp.transaction + "-resp.errCode:" + resp.errCode);
		switch (resp.errCode) {
        //成功
		case BaseResp.ErrCode.ERR_OK:
			// Only "wxlogin" carries a SendAuth.Resp with an auth code; any other value, or none,
			// is treated as a successful share.
			if("wxlogin".equals(platMsg)){
				SendAuth.Resp rp = (SendAuth.Resp) resp;
		        String code = rp.code;
		        MessageCenter.getInstance().sendMessage(UserMessage.REQUEST_CODEWX_SUCCESS, code);
			}else{
				MessageCenter.getInstance().sendEmptyMessage(UserMessage.WEIXIN_SHARE_SUCCESS);
			}
			break;
		}
		// Finishes on every response, including errors and cancels, so this screen never stays
		// open.
		finish();
	}
    
    
}
