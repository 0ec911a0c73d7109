/*
 * Shows one order's address, goods, amounts and shipping, and lets the user confirm receipt. The
 * static order and orderid are read when the screen opens. order, if set, pre-fills the number,
 * status and shop; orderid drives the detail, express and receipt requests. The detail reply
 * overwrites the header, fills in the rest, and uses status and expresssn to decide which action
 * buttons appear. A confirmed receipt hides its button and fetches the detail again.
 */
package com.lanrerix.client.ui.membership.find;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.component.widget.ScrollListView;
import com.lanrerix.client.logic.i.IMarketLogic;
import com.lanrerix.client.ui.adapter.ExpressAdapter;
import com.lanrerix.client.ui.adapter.OrderDetailAdapter;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.request.comment.data.ExpressQueryResult;
import com.lanrerix.platform.request.market.order.data.MyOrder;
import com.lanrerix.platform.request.market.order.data.OrderDetailResult;
import com.lanrerix.platform.request.market.order.data.ReceivedGoodsItem;
import com.lanrerix.client.common.LogicMessageType.MarketMessage;

/**
 * 订单详情：收货地址、商品、金额；查看物流，待收货时确认收货。
 * MyOrderAdapter 在启动时写入 order（列表中的订单）和 orderid。
 */
public class OrderDetailActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Static, so it keeps its value across screens until overwritten. When null, the header waits
	 * for the detail reply.
	 */
	public static MyOrder order;
	/**
	 * Sent with every request this screen makes; the detail, express and receipt requests all use
	 * it.
	 */
	public static String orderid;

	private IMarketLogic marketLogic;
	private TextView tv_ordersn, tv_status, tv_shopname, tv_address_name, tv_address, tv_goodsprice,
			tv_dispatchprice, tv_price, tv_createtime, tv_express, tv_express_info, tv_received;
	private ScrollListView lv_goods, lv_express;
	private Dialog progressDialog;
	/**
	 * Taken from the last successful detail reply; only "2" shows the confirm-receipt button.
	 */
	private String status = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.orderdetailactivity);
		findViewById(R.id.left_ll).setOnClickListener(this);
		TextView center = (TextView) findViewById(R.id.center);
		center.setText("订单详情");
		tv_ordersn = (TextView) findViewById(R.id.tv_ordersn);
		tv_status = (TextView) findViewById(R.id.tv_status);
		tv_shopname = (TextView) findViewById(R.id.tv_shopname);
		tv_address_name = (TextView) findViewById(R.id.tv_address_name);
		tv_address = (TextView) findViewById(R.id.tv_address);
		tv_goodsprice = (TextView) findViewById(R.id.tv_goodsprice);
		tv_dispatchprice = (TextView) findViewById(R.id.tv_dispatchprice);
		tv_price = (TextView) findViewById(R.id.tv_price);
		tv_createtime = (TextView) findViewById(R.id.tv_createtime);
		tv_express = (TextView) findViewById(R.id.tv_express);
		tv_express.setOnClickListener(this);
		tv_express_info = (TextView) findViewById(R.id.tv_express_info);
		tv_received = (TextView) findViewById(R.id.tv_received);
		tv_received.setOnClickListener(this);
		lv_goods = (ScrollListView) findViewById(R.id.lv_goods);
		lv_express = (ScrollListView) findViewById(R.id.lv_express);
		if (order != null) {
			tv_ordersn.setText("订单号：" + order.ordersn);
			tv_status.setText(order.statusDesc);
			tv_shopname.setText(order.wechatsName);
		}
		// The express request reuses this dialog field, replacing the reference when it opens its
		// own dialog.
		progressDialog = showProgressDialog(R.string.dlg_wating);
		progressDialog.show();
		marketLogic.requestOrderDetails(orderid);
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
		case MarketMessage.REQUEST_SETTING_ORDERDETAILS_SUCCES:// 订单详情
		case MarketMessage.REQUEST_SETTING_ORDERDETAILS_ERROR:
			dismissDialog(progressDialog);
			OrderDetailResult detail = (OrderDetailResult) msg.obj;
			// Detail replies are judged by isSuccess, while the express and receipt replies
			// compare code directly.
			if (detail != null && detail.isSuccess()) {
				status = detail.status;
				tv_ordersn.setText("订单号：" + detail.ordersn);
				tv_shopname.setText(detail.wechatsName);
				tv_createtime.setText("下单时间：" + detail.createtime);
				tv_goodsprice.setText("商品金额：¥" + detail.goodsprice);
				tv_dispatchprice.setText("运费：¥" + detail.dispatchprice);
				tv_price.setText("实付款：¥" + detail.price);
				if (detail.address != null) {
					tv_address_name.setText(detail.address.realname + "  " + detail.address.mobile);
					// Address parts are concatenated without separators, province first and street
					// last.
					tv_address.setText(detail.address.province + detail.address.city
							+ detail.address.area + detail.address.address);
				}
				// A new adapter on each reply replaces the goods rows rather than appending to
				// them.
				lv_goods.setAdapter(new OrderDetailAdapter(this, detail.goodslist));
				// The express button appears only when the order carries a waybill number.
				tv_express.setVisibility(TextUtils.isEmpty(detail.expresssn) ? View.GONE : View.VISIBLE);
				tv_received.setVisibility("2".equals(status) ? View.VISIBLE : View.GONE);
			} else {
				showToast(detail == null || TextUtils.isEmpty(detail.msg) ? "获取订单详情失败" : detail.msg);
			}
			break;
		case MarketMessage.REQUEST_QUERYEXPRESS_SUCCESS:// 物流
		case MarketMessage.REQUEST_QUERYEXPRESS_ERROR:
			dismissDialog(progressDialog);
			ExpressQueryResult express = (ExpressQueryResult) msg.obj;
			// Success shows the carrier line and fills the tracking list; failure keeps any
			// earlier rows and toasts msg, or 暂无物流信息 when msg is empty.
			if (express != null && express.code == 1) {
				tv_express_info.setVisibility(View.VISIBLE);
				tv_express_info.setText(express.com + "  运单号：" + express.number);
				lv_express.setAdapter(new ExpressAdapter(this, express.expresstList));
			} else {
				showToast(express == null || TextUtils.isEmpty(express.msg) ? "暂无物流信息" : express.msg);
			}
			break;
		case MarketMessage.REQUEST_SETTING_ORDER_SUCCESS:// 确认收货
			ReceivedGoodsItem received = (ReceivedGoodsItem) msg.obj;
			showToast(received.msg);
			if (received.code == 1) {
				// Hidden at once so it cannot be pressed again while the detail reloads; this
				// reload shows no progress dialog.
				tv_received.setVisibility(View.GONE);
				marketLogic.requestOrderDetails(orderid);
			}
			break;
		case MarketMessage.REQUEST_SETTING_ORDER_ERROR:
			showToast("确认收货失败");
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
		case R.id.tv_express:
			progressDialog = showProgressDialog(R.string.dlg_wating);
			progressDialog.show();
			marketLogic.requestExpress(orderid);
			break;
		case R.id.tv_received:
			// Sent without a progress dialog; both outcomes are handled by the confirm-receipt
			// cases in handleStateMessage.
			marketLogic.requestReceivedGoods(orderid);
			break;
		default:
			break;
		}
	}
}
