package com.fenlerio.bzb.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.fenlerio.bzb.R;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.component.wx.Constants;
import com.lanrerix.client.logic.i.IMarketLogic;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.base.MessageCenter;

/**
 * 接收并处理微信支付的结果
 */
public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler{
	
	private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";
	private IMarketLogic mMarketLogic;
    private IWXAPI api;
    
    /**
     * Starts empty so the equals check below never sees null unless a caller assigns null.
     */
    public static String TYPE = "";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.pay_result);
       	// Uses its own instance built from Constants.APP_ID rather than the user logic's shared
       	// API.
       	api = WXAPIFactory.createWXAPI(this, Constants.APP_ID);
        api.handleIntent(getIntent(), this);
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
        api.handleIntent(intent, this);
	}

    @Override
    protected void initLogics(){
    	super.initLogics();
		mMarketLogic=LogicFactory.getLogicByClass(IMarketLogic.class);
	}
    
	@Override
	public void onReq(BaseReq req) {
		
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.d(TAG, "onPayFinish, errCode = " + resp.errCode);
		
		// 5: 微信支付的回调类型
		if(resp.getType() == 5){
		    switch (resp.errCode) {
			// WeChat codes: 0 is success, -1 is a general error, -2 is a user cancel. Any other
			// code leaves this screen open.
			case 0:
				// The caller sets TYPE before paying. Only "comment" posts a message; other
				// payments just close.
				if(TYPE.equals("comment")){
					MessageCenter.getInstance().sendEmptyMessage(268435586);
				}
				finish();
				break;
			case -1:
				showToast("参数错误，支付失败");
				finish();
				break;
			case -2:
				showToast("取消支付");
				finish();
				break;
			}
		}
	}
}
