/*
 * Lists the user's coupons one status tab at a time. request(state) marks the chosen tab in red,
 * opens a progress dialog and asks for page 1 of that status. The reply refills the shared
 * couponlist, which the adapter renders, and rewrites each tab's label with its count. onCreate
 * starts on the unused tab.
 */
package com.lanrerix.client.ui.home;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.logic.i.IMarketLogic;
import com.lanrerix.client.ui.adapter.MyCouponAdapter;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.request.shop.data.CouponDetail;
import com.lanrerix.platform.request.shop.data.CouponListResult;
import com.lanrerix.client.common.LogicMessageType.MarketMessage;

import java.util.ArrayList;

/**
 * 我的优惠券：按状态（0 未使用、1 已使用、2 已过期）查看
 */
public class CouponQueryActivity extends BaseActivity implements View.OnClickListener {

	private IMarketLogic marketLogic;
	private TextView tv_state0, tv_state1, tv_state2, tv_empty;
	private MyCouponAdapter adapter;
	/**
	 * The same list object is handed to the adapter, so it is cleared and refilled in place.
	 * Replacing it with a new list would leave the adapter showing the old one.
	 */
	private ArrayList<CouponDetail> couponlist = new ArrayList<CouponDetail>();
	private String state = "0";
	private Dialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mycoupon);
		findViewById(R.id.left_ll).setOnClickListener(this);
		TextView center = (TextView) findViewById(R.id.center);
		center.setText("我的优惠券");
		tv_state0 = (TextView) findViewById(R.id.tv_state0);
		tv_state1 = (TextView) findViewById(R.id.tv_state1);
		tv_state2 = (TextView) findViewById(R.id.tv_state2);
		tv_state0.setOnClickListener(this);
		tv_state1.setOnClickListener(this);
		tv_state2.setOnClickListener(this);
		tv_empty = (TextView) findViewById(R.id.tv_empty);
		ListView lv_coupon = (ListView) findViewById(R.id.lv_coupon);
		adapter = new MyCouponAdapter(this, couponlist);
		lv_coupon.setAdapter(adapter);
		request("0");
	}

	private void request(String state) {
		this.state = state;
		// Exactly one tab turns red; for example, request("1") makes tab 1 red and tabs 0 and 2
		// black.
		tv_state0.setTextColor(getResources().getColor(state.equals("0") ? R.color.red : R.color.black));
		tv_state1.setTextColor(getResources().getColor(state.equals("1") ? R.color.red : R.color.black));
		tv_state2.setTextColor(getResources().getColor(state.equals("2") ? R.color.red : R.color.black));
		progressDialog = showProgressDialog(R.string.dlg_wating);
		progressDialog.show();
		// Always asks for page "1"; this screen requests no further pages.
		marketLogic.requestMyCouponList(state, "1");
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
		case MarketMessage.REQUEST_MYCOUPON_SUCCESS:
		// Success and error share one path, so msg.obj is read as a CouponListResult in both
		// cases.
		case MarketMessage.REQUEST_MYCOUPON_ERROR:
			dismissDialog(progressDialog);
			CouponListResult result = (CouponListResult) msg.obj;
			if (result.code == 1) {
				// The counts come from the reply; for example, state_0 = 3 shows "未使用(3)".
				tv_state0.setText("未使用(" + result.state_0 + ")");
				tv_state1.setText("已使用(" + result.state_1 + ")");
				tv_state2.setText("已过期(" + result.state_2 + ")");
				couponlist.clear();
				// A null couponList leaves the list empty, which shows the empty hint.
				if (result.couponList != null) {
					couponlist.addAll(result.couponList);
				}
				adapter.notifyDataSetChanged();
				tv_empty.setVisibility(couponlist.isEmpty() ? View.VISIBLE : View.GONE);
			} else {
				// On a failing code the list and counts keep their previous contents; only the
				// toast is added.
				showToast(result.msg);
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
		case R.id.tv_state0:
			request("0");
			break;
		case R.id.tv_state1:
			request("1");
			break;
		case R.id.tv_state2:
			request("2");
			break;
		default:
			break;
		}
	}
}
