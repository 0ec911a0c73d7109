/*
 * Lists the user's orders filtered by a status tab and starts Alipay or WeChat payment for them.
 * request records the status, highlights the tab, shows a progress dialog and asks for the list.
 * The list reply refills orderlist in place, so the adapter sharing it sees the change.
 * MyOrderAdapter calls alipay(int) and wxplay(int) with a list index, and each fetches payment
 * data whose reply hands off to PayUtil. Alipay's outcome returns through the handler as
 * SDK_PAY_FLAG, and a success reloads the list for the current status.
 */
package com.lanrerix.client.ui.membership.find;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.common.PayUtil;
import com.lanrerix.client.logic.i.IMarketLogic;
import com.lanrerix.client.ui.adapter.MyOrderAdapter;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.request.goods.data.SubmitOrdersItem;
import com.lanrerix.platform.request.market.order.data.MyOrder;
import com.lanrerix.platform.request.market.order.data.MyOrderListResult;
import com.lanrerix.platform.request.market.order.data.ReceivedGoodsItem;
import com.lanrerix.platform.request.shop.data.ShoppingOrderPayResult;
import com.lanrerix.platform.utils.PayResult;
import com.lanrerix.client.common.LogicMessageType.MarketMessage;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;

/**
 * 我的订单：按状态查看订单；待付款的去支付，待收货的确认收货（MyOrderAdapter），订单详情
 */
public class MyOrderActivity extends BaseActivity implements View.OnClickListener, MyOrderAdapter.PayType {

	/**
	 * What code under which Alipay results reach handleStateMessage; it shares that switch with
	 * the market message codes, so it must not equal any of them.
	 */
	private static final int SDK_PAY_FLAG = 1;
	private IMarketLogic marketLogic;
	private ExpandableListView elv_order;
	private TextView tv_empty;
	private TextView[] tabs;
	private MyOrderAdapter adapter;
	/**
	 * Shared with the adapter and only cleared and refilled, never reassigned, so the adapter's
	 * reference stays current.
	 */
	private ArrayList<MyOrder> orderlist = new ArrayList<MyOrder>();
	/**
	 * Last requested status, reused whenever the list is reloaded after a receipt confirmation or
	 * a payment.
	 */
	private String status = "";
	private Dialog progressDialog;
	private IWXAPI api;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myorderactivity);
		findViewById(R.id.left_ll).setOnClickListener(this);
		TextView center = (TextView) findViewById(R.id.center);
		center.setText("我的订单");
		tabs = new TextView[] { (TextView) findViewById(R.id.tv_order_all),
				(TextView) findViewById(R.id.tv_order_pay), (TextView) findViewById(R.id.tv_order_send),
				(TextView) findViewById(R.id.tv_order_receive), (TextView) findViewById(R.id.tv_order_done) };
		for (TextView tab : tabs) {
			tab.setOnClickListener(this);
		}
		tv_empty = (TextView) findViewById(R.id.tv_empty);
		elv_order = (ExpandableListView) findViewById(R.id.elv_order);
		elv_order.setGroupIndicator(null);
		// marketLogic is handed to the adapter here, so initLogics must already have set it.
		adapter = new MyOrderAdapter(this, orderlist, marketLogic, this);
		elv_order.setAdapter(adapter);
		api = WXAPIFactory.createWXAPI(this, PlatformConfig.getString("wxappid"));
		api.registerApp(PlatformConfig.getString("wxappid"));
		// Opens on the all-orders tab with an empty status.
		request("", 0);
	}

	/** 按状态取订单："" 全部，0 待付款，1 待发货，2 待收货，3 已完成 */
	private void request(String status, int tab) {
		this.status = status;
		for (int i = 0; i < tabs.length; i++) {
			// Only the tab at index tab turns red; for example, request("2", 3) highlights
			// tv_order_receive and blackens the other four.
			tabs[i].setTextColor(getResources().getColor(i == tab ? R.color.red : R.color.black));
		}
		progressDialog = showProgressDialog(R.string.dlg_wating);
		progressDialog.show();
		marketLogic.requestGetMyOrderList(status, "0", "1");
	}

	@Override
	protected void initLogics() {
		super.initLogics();
		marketLogic = LogicFactory.getLogicByClass(IMarketLogic.class);
	}

	@Override
	protected void handleStateMessage(Message msg) {
		super.handleStateMessage(msg);
		switch (msg.what) {
		case MarketMessage.REQUEST_GET_MYORDERLIST_SUCCESS:// 订单列表
		case MarketMessage.REQUEST_GET_MYORDERLIST_ERROR:
			dismissDialog(progressDialog);
			MyOrderListResult list = (MyOrderListResult) msg.obj;
			// Code 1 replaces the list. Any other code, including an error reply carrying a
			// result, leaves the shown list untouched and toasts the message or a default.
			if (list.code == 1) {
				orderlist.clear();
				if (list.myOrderlist != null) {
					orderlist.addAll(list.myOrderlist);
				}
				adapter.notifyDataSetChanged();
				// Expands every group after the refresh, so each order's items show without a tap.
				for (int i = 0; i < orderlist.size(); i++) {
					elv_order.expandGroup(i);
				}
				tv_empty.setVisibility(orderlist.isEmpty() ? View.VISIBLE : View.GONE);
			} else {
				showToast(TextUtils.isEmpty(list.msg) ? "获取订单失败" : list.msg);
			}
			break;
		case MarketMessage.REQUEST_SETTING_ORDER_SUCCESS:// 确认收货
			ReceivedGoodsItem received = (ReceivedGoodsItem) msg.obj;
			showToast(received.msg);
			if (received.code == 1) {
				// Reloads with the same status; unlike request, this shows no progress dialog and
				// leaves the tab colours alone.
				marketLogic.requestGetMyOrderList(status, "0", "1");
			}
			break;
		case MarketMessage.REQUEST_SETTING_ORDER_ERROR:
			showToast("确认收货失败");
			break;
		case MarketMessage.REQUEST_WEBPAY_SUCCESS:// 支付宝支付信息
		case MarketMessage.REQUEST_WEBPAY_ERROR:
			dismissDialog(progressDialog);
			ShoppingOrderPayResult pay = (ShoppingOrderPayResult) msg.obj;
			// The pay reply is null-checked before use, and a null reply shows the default failure
			// text.
			if (pay != null && pay.code == 1) {
				alipay(pay);
			} else {
				showToast(pay == null || TextUtils.isEmpty(pay.msg) ? "获取支付信息失败" : pay.msg);
			}
			break;
		case MarketMessage.REQUEST_WXPLAY_SUCCESS:// 微信支付信息
			dismissDialog(progressDialog);
			SubmitOrdersItem wx = (SubmitOrdersItem) msg.obj;
			if (wx.code == 1) {
				// The toast only reports the hand-off to PayUtil.wxpay; no WeChat payment outcome
				// is handled in this class.
				PayUtil.wxpay(api, wx.appid, wx.mch_id, wx.prepay_id, wx.nonce_str, wx.sign);
				showToast("正常调起支付");
			} else {
				showToast(wx.msg);
			}
			break;
		case MarketMessage.REQUEST_WXPLAY_ERROR:
			dismissDialog(progressDialog);
			showToast("获取支付信息失败");
			break;
		case SDK_PAY_FLAG:
			String result = new PayResult((String) msg.obj).getResultStatus();
			// resultStatus "9000" is treated as paid and reloads the list, "8000" as still being
			// confirmed, and anything else as failed.
			if (TextUtils.equals(result, "9000")) {
				showToast("支付成功");
				marketLogic.requestGetMyOrderList(status, "0", "1");
			} else if (TextUtils.equals(result, "8000")) {
				showToast("支付结果确认中");
			} else {
				showToast("支付失败");
			}
			break;
		default:
			break;
		}
	}

	private void alipay(ShoppingOrderPayResult order) {
		// The handler and SDK_PAY_FLAG are passed along so the payment result is read in
		// handleStateMessage; a false return is reported as a signing failure.
		if (!PayUtil.alipay(this, getHandler(), SDK_PAY_FLAG, order.ali_partner, order.ali_seller_id,
				order.out_trade_no, order.title, order.desc, order.price, order.ali_notify_url,
				order.ali_private_key)) {
			showToast("订单签名失败");
		}
	}

	@Override
	public void alipay(int i) {
		progressDialog = showProgressDialog(R.string.dlg_wating);
		progressDialog.show();
		// i indexes orderlist as currently held; the order's id is sent to fetch Alipay data.
		marketLogic.requestWebPay("1", orderlist.get(i).id);
	}

	@Override
	public void wxplay(int i) {
		progressDialog = showProgressDialog(R.string.dlg_wating);
		progressDialog.show();
		// Same index rule as alipay(int); the reply is handled under REQUEST_WXPLAY_SUCCESS or
		// REQUEST_WXPLAY_ERROR.
		marketLogic.requestWXPlay(orderlist.get(i).id);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_ll:
			finish();
			break;
		case R.id.tv_order_all:
			request("", 0);
			break;
		case R.id.tv_order_pay:
			request("0", 1);
			break;
		case R.id.tv_order_send:
			request("1", 2);
			break;
		case R.id.tv_order_receive:
			request("2", 3);
			break;
		case R.id.tv_order_done:
			request("3", 4);
			break;
		default:
			break;
		}
	}
}
