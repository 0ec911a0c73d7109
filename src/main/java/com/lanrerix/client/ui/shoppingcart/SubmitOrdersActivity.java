/*
 * Checkout screen. On every start it asks IMarketLogic to settle the cart items named by the
 * itemid extra, then shows the delivery address, the goods grouped by merchant, and the total.
 * Merchants ticked in SettlementAdapter lower the shown total through isdeductible, and are sent
 * as a comma-separated list when the order is submitted. When the order reply has code 1,
 * paytypeid 2 starts WeChat Pay and any other value starts Alipay. The Alipay result returns to
 * the handler as SDK_PAY_FLAG. Address, dispatch id, merchant list and totals are all replaced by
 * each settlement reply.
 */
package com.lanrerix.client.ui.shoppingcart;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.common.PayUtil;
import com.lanrerix.client.component.widget.ScrollListView;
import com.lanrerix.client.logic.i.IMarketLogic;
import com.lanrerix.client.ui.adapter.PayAdapter;
import com.lanrerix.client.ui.adapter.SettlementAdapter;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.request.goods.data.OrderSettlementItem;
import com.lanrerix.platform.request.goods.data.OrderWechatsModel;
import com.lanrerix.platform.request.goods.data.SubmitOrdersItem;
import com.lanrerix.platform.utils.PayResult;
import com.lanrerix.client.common.LogicMessageType.MarketMessage;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 提交订单：结算（收货地址、各商家的商品、抵扣、运费），选择支付方式，下单后交给支付宝或微信。
 * 结算的购物车条目由 Intent 的 itemid 给出（没有时结算整个购物车）。
 */
public class SubmitOrdersActivity extends BaseActivity implements View.OnClickListener,
		SettlementAdapter.CheckListener {
	/** 支付方式: 1 支付宝, 2 微信 (PayAdapter 写入) */
	public static int paytypeid = 1;

	/**
	 * The what value used for Alipay results. It shares handleStateMessage with the MarketMessage
	 * cases, so it must differ from each of them.
	 */
	private static final int SDK_PAY_FLAG = 1;
	private IMarketLogic marketLogic;
	private TextView tv_address_name, tv_address_detail, tv_total;
	private ExpandableListView elv_goods;
	private EditText et_remark;
	private Dialog progressDialog;
	/**
	 * itemid is never null after onCreate. An empty addressid means there is no address and blocks
	 * submit. dispatchid stays empty when no send type is returned.
	 */
	private String itemid, addressid = "", dispatchid = "";
	/**
	 * totalmoney is the server's total. deductible is the latest amount reported through
	 * isdeductible and is reset to 0 on each settlement.
	 */
	private double totalmoney, deductible;
	/**
	 * The same list object is handed to SettlementAdapter, and its ischeck flags are read at
	 * submit time.
	 */
	private ArrayList<OrderWechatsModel> wechatslist = new ArrayList<OrderWechatsModel>();
	private IWXAPI api;
	/**
	 * Always two decimals. For example, 120.5 is shown as "120.50".
	 */
	private DecimalFormat df = new DecimalFormat("0.00");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.submitordersactivity);
		findViewById(R.id.left_ll).setOnClickListener(this);
		TextView center = (TextView) findViewById(R.id.center);
		center.setText("提交订单");
		// A missing extra becomes "", so the settlement request always gets a string.
		itemid = getIntent().getStringExtra("itemid");
		if (itemid == null) {
			itemid = "";
		}
		findViewById(R.id.ll_address).setOnClickListener(this);
		tv_address_name = (TextView) findViewById(R.id.tv_address_name);
		tv_address_detail = (TextView) findViewById(R.id.tv_address_detail);
		elv_goods = (ExpandableListView) findViewById(R.id.elv_goods);
		elv_goods.setGroupIndicator(null);
		ScrollListView lv_pay = (ScrollListView) findViewById(R.id.lv_pay);
		lv_pay.setAdapter(new PayAdapter(this));
		et_remark = (EditText) findViewById(R.id.et_remark);
		tv_total = (TextView) findViewById(R.id.tv_total);
		findViewById(R.id.tv_submit).setOnClickListener(this);
		// The same app id is used to create and to register the API. wxpay later passes this api
		// to PayUtil.
		api = WXAPIFactory.createWXAPI(this, PlatformConfig.getString("wxappid"));
		api.registerApp(PlatformConfig.getString("wxappid"));
	}

	@Override
	protected void onStart() {
		super.onStart();
		// 每次回到本界面都重新结算（新增收货地址后地址随之更新）
		progressDialog = showProgressDialog(R.string.dlg_wating);
		progressDialog.show();
		// Needs marketLogic to be set by initLogics before the first start.
		marketLogic.requestOrderSettlement(itemid);
	}

	@Override
	protected void initLogics() {
		super.initLogics();
		marketLogic = LogicFactory.getLogicByClass(IMarketLogic.class);
	}

	@Override
	public void isdeductible(float money) {
		deductible = money;
		tv_total.setText("合计：¥" + df.format(totalmoney - deductible));
	}

	@Override
	protected void handleStateMessage(Message msg) {
		super.handleStateMessage(msg);
		switch (msg.what) {
		case MarketMessage.REQUEST_SHOPPINGCART_ORDERSETTLEMENT_SUCCESS:// 结算
			dismissDialog(progressDialog);
			OrderSettlementItem settle = (OrderSettlementItem) msg.obj;
			if (settle.code == 1) {
				addressid = settle.id;
				// An empty id from the server means there is no stored address, and submit will
				// refuse.
				if (TextUtils.isEmpty(addressid)) {
					tv_address_name.setText("请添加收货地址");
					tv_address_detail.setText("");
				} else {
					tv_address_name.setText(settle.realname + "  " + settle.mobile);
					tv_address_detail.setText(settle.province + settle.city + settle.area + settle.address);
				}
				if (settle.sendtypelist != null && !settle.sendtypelist.isEmpty()) {
					// Only the first send type is used. With no types, the previous dispatchid is
					// kept.
					dispatchid = settle.sendtypelist.get(0).sendid;
				}
				// Refilled in place, so the list checked at submit is the one the new adapter
				// shows.
				wechatslist.clear();
				if (settle.orderaddresslist != null) {
					wechatslist.addAll(settle.orderaddresslist);
				}
				elv_goods.setAdapter(new SettlementAdapter(this, wechatslist, this));
				// Every merchant group is expanded, so all goods are visible without taps.
				for (int i = 0; i < wechatslist.size(); i++) {
					elv_goods.expandGroup(i);
				}
				// An empty total counts as 0. For example, "56.8" is parsed to 56.8 and shown as
				// 56.80.
				totalmoney = TextUtils.isEmpty(settle.order_totalmoney) ? 0 : Double.valueOf(settle.order_totalmoney);
				// The deduction is reset so the displayed total matches the fresh settlement.
				deductible = 0;
				tv_total.setText("合计：¥" + df.format(totalmoney));
			} else {
				showToast(settle.msg);
			}
			break;
		case MarketMessage.REQUEST_SHOPPINGCART_ORDERSETTLEMENT_ERROR:
			dismissDialog(progressDialog);
			showToast("获取结算信息失败");
			break;
		case MarketMessage.REQUEST_SHOPPINGCART_SUBMITORDERS_SUCCES:// 下单
		// Both order messages take the same path. The outcome depends on the reply's code, not on
		// which message arrived.
		case MarketMessage.REQUEST_SHOPPINGCART_SUBMITORDERS_ERROR:
			dismissDialog(progressDialog);
			SubmitOrdersItem order = (SubmitOrdersItem) msg.obj;
			if (order != null && order.code == 1) {
				// paytypeid is read when the reply arrives, so any change made while waiting
				// decides the payment path.
				if (paytypeid == 2) {
					wxpay(order);
				} else {
					alipay(order);
				}
			} else {
				showToast(order == null || TextUtils.isEmpty(order.msg) ? "下单失败" : order.msg);
			}
			break;
		case SDK_PAY_FLAG:
			// PayResult extracts the status from the raw result string. "9000" shows success and
			// closes the screen, "8000" reports that confirmation is pending and stays open, and
			// anything else reports failure.
			String status = new PayResult((String) msg.obj).getResultStatus();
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

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_ll:
			finish();
			break;
		case R.id.ll_address:// 新增收货地址
			AddOrEditAddressActivity.type = "add";
			startActivity(new Intent(this, AddOrEditAddressActivity.class));
			break;
		case R.id.tv_submit:
			// The return leaves onClick directly: no dialog is shown and no request is sent.
			if (TextUtils.isEmpty(addressid)) {
				showToast("请先添加收货地址");
				return;
			}
			// 勾选了抵扣的商家
			StringBuilder weids = new StringBuilder();
			for (OrderWechatsModel model : wechatslist) {
				if (model.ischeck == 1) {
					// A comma is placed only between entries. For example, ticked weids 3 and 7
					// give "3,7", and none ticked gives "".
					weids.append(weids.length() == 0 ? "" : ",").append(model.weid);
				}
			}
			progressDialog = showProgressDialog(R.string.dlg_wating);
			progressDialog.show();
			// Arguments in order: address id, the first dispatch id, the pay type as a string, the
			// ticked merchants, two empty strings, "0", and the trimmed remark.
			marketLogic.requestSubmitOrders(addressid, dispatchid, String.valueOf(paytypeid),
					weids.toString(), "", "", "0", et_remark.getText().toString().trim());
			break;
		default:
			break;
		}
	}

	private void alipay(SubmitOrdersItem order) {
		// PayUtil gets the handler and SDK_PAY_FLAG so the payment result can come back to
		// handleStateMessage. A false return shows a signing-failure toast.
		if (!PayUtil.alipay(this, getHandler(), SDK_PAY_FLAG, order.partner, order.seller_id,
				order.ordersn, order.title, order.body, order.total, order.notify_url,
				order.private_key)) {
			showToast("订单签名失败");
		}
	}

	private void wxpay(SubmitOrdersItem order) {
		// The result is not handled here; the toast only reports that payment was started.
		PayUtil.wxpay(api, order.appid, order.mch_id, order.prepay_id, order.nonce_str, order.sign);
		showToast("正常调起支付");
	}
}
