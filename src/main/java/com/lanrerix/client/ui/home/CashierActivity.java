/*
 * Pays for one shop item in two round trips. The static fields supply the item shown and the ids
 * for the order. Pressing pay places the order through requestCashierPay with the chosen pay type,
 * and a successful reply's order id goes to initCashier, which fetches the payment details and
 * hands them to Alipay or WeChat Pay through PayUtil. Alipay's outcome comes back to
 * handleStateMessage under SDK_PAY_FLAG. One progress dialog covers both requests and is closed
 * when either step fails or the second one returns.
 */
package com.lanrerix.client.ui.home;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.common.PayUtil;
import com.lanrerix.client.logic.i.INewPlatFormLogic;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.image.ImageLoaderManager;
import com.lanrerix.platform.net.base.TaskType.ResponseEvent;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.newplatform.pay.RequestCashierInit;
import com.lanrerix.platform.request.newplatform.pay.data.ShoppingOrderPayResult;
import com.lanrerix.platform.utils.PayResult;
import com.lanrerix.client.common.LogicMessageType.BMBMessage;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;


/**
 * 收银台：购买店铺商品。OrdinaryGoodsDetailActivity 在启动前写入下面的静态字段。
 * 下单（requestCashierPay）后按订单号取订单的支付信息（RequestCashierInit），再交给支付宝或微信。
 */
public class CashierActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Static, so the values persist between launches. All of them must be set before start,
	 * because onCreate and the pay request read them directly.
	 */
	public static String goods_name, goods_price, total_money, goodsimg, shop_id, cs_id, cp_id, gid;

	/**
	 * Shares the message-code space of handleStateMessage with the BMBMessage codes, so it must
	 * not equal any code handled there.
	 */
	private static final int SDK_PAY_FLAG = 1;
	private INewPlatFormLogic mNewPlatFormLogic;
	private RadioButton rb_alipay, rb_wxpay;
	private Dialog progressDialog;
	/**
	 * Defaults to Alipay, code "2"; only the two radio clicks change it.
	 */
	private String paytypeid = "2";// 2 支付宝，3 微信
	private IWXAPI api;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cashier);
		findViewById(R.id.left_ll).setOnClickListener(this);
		TextView center = (TextView) findViewById(R.id.center);
		center.setText("收银台");
		ImageView iv_goodsimg = (ImageView) findViewById(R.id.iv_goodsimg);
		ImageLoaderManager.getIntance().display(this, goodsimg, iv_goodsimg,
				R.drawable.call_ad, R.drawable.call_ad);
		((TextView) findViewById(R.id.tv_goods_name)).setText(goods_name);
		((TextView) findViewById(R.id.tv_goods_price)).setText("¥" + goods_price);
		((TextView) findViewById(R.id.tv_total_money)).setText("¥" + total_money);
		rb_alipay = (RadioButton) findViewById(R.id.rb_alipay);
		rb_wxpay = (RadioButton) findViewById(R.id.rb_wxpay);
		rb_alipay.setOnClickListener(this);
		rb_wxpay.setOnClickListener(this);
		findViewById(R.id.tv_pay).setOnClickListener(this);
		api = WXAPIFactory.createWXAPI(this, PlatformConfig.getString("wxappid"));
		api.registerApp(PlatformConfig.getString("wxappid"));
	}

	@Override
	protected void initLogics() {
		super.initLogics();
		mNewPlatFormLogic = LogicFactory.getLogicByClass(INewPlatFormLogic.class);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_ll:
			finish();
			break;
		case R.id.rb_alipay:
			paytypeid = "2";
			// Each radio click unchecks the other button by hand, so exactly one choice stays
			// checked and it matches paytypeid.
			rb_wxpay.setChecked(false);
			break;
		case R.id.rb_wxpay:
			paytypeid = "3";
			rb_alipay.setChecked(false);
			break;
		case R.id.tv_pay:// 确认支付：下单
			progressDialog = showProgressDialog(R.string.dlg_wating);
			progressDialog.show();
			mNewPlatFormLogic.requestCashierPay(shop_id, cs_id, cp_id, gid, paytypeid);
			break;
		default:
			break;
		}
	}

	@Override
	protected void handleStateMessage(Message msg) {
		super.handleStateMessage(msg);
		switch (msg.what) {
		case BMBMessage.REQUEST_CASHIERPAY_SUCCESS:// 下单结果
		// Success and error go through the same check. A null object, or any code other than 1,
		// counts as failure: the dialog closes and the server msg or a fallback text is shown.
		case BMBMessage.REQUEST_CASHIERPAY_ERROR:
			ShoppingOrderPayResult order = (ShoppingOrderPayResult) msg.obj;
			if (order != null && order.code == 1) {
				// The dialog stays open here; initCashier's callback closes it.
				initCashier(order.id);
			} else {
				dismissDialog(progressDialog);
				showToast(order == null || TextUtils.isEmpty(order.msg) ? "下单失败" : order.msg);
			}
			break;
		case SDK_PAY_FLAG:// 支付宝的支付结果
			String status = new PayResult((String) msg.obj).getResultStatus();
			// "9000" counts as paid and closes the screen. "8000" keeps the screen open because
			// the result is still being confirmed. Any other status is treated as a failure.
			if (TextUtils.equals(status, "9000")) {
				showToast("支付成功");
				finish();
			} else if (TextUtils.equals(status, "8000")) {
				showToast("支付结果确认中");
			} else {
				showToast("支付失败");
			}
			break;
		default:
			break;
		}
	}

	/** 取订单的支付信息，交给所选的支付方式 */
	private void initCashier(String orderid) {
		RequestCashierInit init = new RequestCashierInit(new IReturnCallback<ShoppingOrderPayResult>() {
			@Override
			public void onReturn(ResponseEvent event, ShoppingOrderPayResult result) {
				dismissDialog(progressDialog);
				if (event == ResponseEvent.SUCCESS && result.code == 1) {
					// Any pay type other than "3" goes to Alipay.
					if (paytypeid.equals("3")) {
						wxpay(result);
					} else {
						alipay(result);
					}
				} else {
					showToast(TextUtils.isEmpty(result.msg) ? "获取订单失败" : result.msg);
				}
			}
		});
		init.orderid = orderid;
		init.exec();
	}

	private void alipay(ShoppingOrderPayResult order) {
		// The amount sent is the static total_money, not a figure from the order reply. A false
		// return from PayUtil.alipay is shown as a signing failure.
		if (!PayUtil.alipay(this, getHandler(), SDK_PAY_FLAG, order.ali_partner, order.ali_seller_id,
				order.out_trade_no, order.title, order.desc, total_money, order.ali_notify_url,
				order.ali_private_key)) {
			showToast("订单签名失败");
		}
	}

	private void wxpay(ShoppingOrderPayResult order) {
		// The return of wxpay is not checked, so this toast appears right after the call in every
		// case.
		PayUtil.wxpay(api, order.appid, order.mch_id, order.prepay_id, order.nonce_str, order.sign);
		showToast("正常调起支付");
	}
}
