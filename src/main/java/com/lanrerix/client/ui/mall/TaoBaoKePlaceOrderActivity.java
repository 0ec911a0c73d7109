/*
 * Collects a Taobao order number and submits it through the market logic. A submit shows a
 * progress dialog until the reply arrives. The success and error replies share one handler, which
 * closes that dialog and shows the reply message.
 */
package com.lanrerix.client.ui.mall;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.logic.i.IMarketLogic;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.request.mall.data.GoodsListTypeResult;
import com.lanrerix.client.common.LogicMessageType.MarketMessage;

/**
 * 淘宝客报单：填写淘宝订单号提交（ShoppingMallFragment 优惠区进入）
 */
public class TaoBaoKePlaceOrderActivity extends BaseActivity implements View.OnClickListener {

	private IMarketLogic marketLogic;
	private EditText et_ordernum;
	/**
	 * Kept so the reply handler can dismiss the same dialog that the submit click opened.
	 */
	private Dialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_taobaokeplaceorder);
		findViewById(R.id.left_ll).setOnClickListener(this);
		TextView center = (TextView) findViewById(R.id.center);
		center.setText("淘宝报单");
		et_ordernum = (EditText) findViewById(R.id.et_ordernum);
		findViewById(R.id.tv_submit).setOnClickListener(this);
	}

	@Override
	protected void initLogics() {
		super.initLogics();
		marketLogic = LogicFactory.getLogicByClass(IMarketLogic.class);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_ll:
			finish();
			break;
		case R.id.tv_submit:
			// Trimming makes spaces-only input count as empty, so it is rejected before any
			// request is sent.
			String ordernum = et_ordernum.getText().toString().trim();
			if (ordernum.equals("")) {
				showToast("请输入淘宝订单号");
				return;
			}
			progressDialog = showProgressDialog(R.string.dlg_wating);
			progressDialog.show();
			marketLogic.requestTaoBaoKePlaceOrder(ordernum);
			break;
		default:
			break;
		}
	}

	@Override
	protected void handleStateMessage(Message msg) {
		super.handleStateMessage(msg);
		switch (msg.what) {
		case MarketMessage.REQUEST_TAOBAOKEORDER_SUCCESS:
		// The error message is cast to GoodsListTypeResult too, so both branches read code and msg
		// from the same result type.
		case MarketMessage.REQUEST_TAOBAOKEORDER_ERROR:
			dismissDialog(progressDialog);
			GoodsListTypeResult result = (GoodsListTypeResult) msg.obj;
			// Only code 1 clears the field, so after any other code the number stays for
			// correction and resubmission.
			if (result.code == 1) {
				et_ordernum.setText("");
			}
			showToast(result.msg);
			break;
		default:
			break;
		}
	}
}
