package com.lanrerix.client.ui.wealth.orderlist;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.component.widget.ScrollGridView;
import com.lanrerix.client.component.widget.dialog.ConfirmDialog;
import com.lanrerix.client.component.widget.pullableview.PullToRefreshLayout;
import com.lanrerix.client.logic.i.INewPlatFormLogic;
import com.lanrerix.client.ui.adapter.WealthOrderAdapter;
import com.lanrerix.client.ui.wealth.butie.BzbChargeActivity;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.request.wealth.data.WealthOrderInfo;
import com.lanrerix.platform.request.wealth.data.WealthOrderResult;
import com.lanrerix.client.common.LogicMessageType.BMBMessage;

import java.util.ArrayList;

/**
 * Four tabs (cs, cp, mn, tb) each own a grid and an adapter. type chooses which list the server
 * returns ("1" for cs, "2" for tb). current_select chooses which paging value load-more sends
 * back.
 */
public class WealthOrderListActivity extends BaseActivity implements View.OnClickListener, WealthOrderAdapter.Checkorder {

	private ScrollGridView wealth_tuijian;
	private ScrollGridView wealth_tuijian_cp;
	private ScrollGridView wealth_tuijian_mn;
	private ScrollGridView wealth_tuijian_tb;
	private WealthOrderAdapter adapter;
	private WealthOrderAdapter cp_adapter;
	private WealthOrderAdapter mn_adapter;
	private WealthOrderAdapter tb_adapter;
	private ArrayList<WealthOrderInfo> recordlist;
	private ArrayList<WealthOrderInfo> recordlist_cp;
	private ArrayList<WealthOrderInfo> recordlist_mn;
	private ArrayList<WealthOrderInfo> recordlist_tb;
	private String current_select = "csp";
	private String cpp;
	private String csp;
	private String mnp;
	private String type = "1";
	// The tab (current_select and type) that sent the last load-more; its reply goes to that tab.
	private String more_select = "csp";
	private String more_type = "1";
	private PullToRefreshLayout refresh_tuijain;
	private String cstjmoney;
	private String cptjmoney;
	private String mntjmoney;
	private TextView tv_money;
	private String order_id;
	private INewPlatFormLogic mNewPlatFormLogic;
	private TextView tv_title_cs;
	private TextView tv_title_cp;
	private TextView tv_title_mn;
	private TextView tv_title_tb;
	private String tbtjmoney;

	/**
	 * Reloads on every start, so returning from BzbChargeActivity or any other screen shows a
	 * fresh list.
	 */
	@Override
	public void onStart() {
		super.onStart();
		mNewPlatFormLogic.requestWealthOrder(type);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wealth_orderlist);
		initViews();
	}

	private void initViews() {
		TextView mTitle = (TextView) findViewById(R.id.center);
		mTitle.setVisibility(View.VISIBLE);
		mTitle.setText(getString(R.string.wealthorder));

		View left_ll = findViewById(R.id.left_ll);
		left_ll.setVisibility(View.VISIBLE);
		left_ll.setOnClickListener(this);

		tv_title_cs = (TextView) findViewById(R.id.tv_title_cs);
		tv_title_cp = (TextView) findViewById(R.id.tv_title_cp);
		tv_title_mn = (TextView) findViewById(R.id.tv_title_mn);
		tv_title_tb = (TextView) findViewById(R.id.tv_title_tb);

		tv_title_cs.setOnClickListener(this);
		tv_title_cp.setOnClickListener(this);
		tv_title_mn.setOnClickListener(this);
		tv_title_tb.setOnClickListener(this);
		refresh_tuijain = (PullToRefreshLayout) findViewById(R.id.refresh_tuijain);

		wealth_tuijian_cp = (ScrollGridView) findViewById(R.id.wealth_tuijian_cp);
		wealth_tuijian_mn = (ScrollGridView) findViewById(R.id.wealth_tuijian_mn);
		wealth_tuijian = (ScrollGridView) findViewById(R.id.wealth_tuijian);
		wealth_tuijian_tb = (ScrollGridView) findViewById(R.id.wealth_tuijian_tb);

		tv_money = (TextView) findViewById(R.id.tv_money);

		initRefreshLoader();

	}

	@Override
	protected void handleStateMessage(Message msg) {
		super.handleStateMessage(msg);
		switch (msg.what) {
		// Full load. recordList fills the cs grid when type is "1" or the tb grid when it is "2".
		// An empty list empties that grid.
		case BMBMessage.REQUEST_WEALTHORDER_SUCCESS:
			WealthOrderResult rr = (WealthOrderResult) msg.obj;
			if (rr.code == 1) {
				// The money label is set to the cs total on every full load, whichever tab is
				// showing.
				tv_money.setText(rr.cstjmoney);
				csp = rr.csp;
				cpp = rr.cpp;
				mnp = rr.mnp;
				cstjmoney = rr.cstjmoney;
				cptjmoney = rr.cptjmoney;
				// The mn and tb totals are not read from the response. They are always "0.00".
				mntjmoney = "0.00";
				tbtjmoney = "0.00";
				if (type.equals("1")) {
					initRecod(rr.recordList);
				} else if (type.equals("2")) {
					initRecod_tb(rr.recordList);
				}
				// The cp tab is hidden whenever the server sends no cp orders.
				initRecod_cp(rr.cp_recordList);
				if (rr.cp_recordList.size() > 0) {
					tv_title_cp.setVisibility(View.VISIBLE);
				} else {
					tv_title_cp.setVisibility(View.GONE);
				}

				initRecod_mn(rr.mn_recordList);

			} else {
				showToast(rr.msg);
			}
			break;
		// Load-more result. Only the requesting tab's paging value is updated, and rows are appended
		// to that adapter's array, or fill a new adapter when none exists yet.
		case BMBMessage.REQUEST_WEALTHORDERMORE_SUCCESS:
			WealthOrderResult res = (WealthOrderResult) msg.obj;
			if (res.code == 1) {
				if (more_select.equals("csp")) {
					csp = res.csp;
					if (res.recordList.size() > 0) {
						if (more_type.equals("1")) {
							if (adapter == null) {
								initRecod(res.recordList);
							} else {
								adapter.array.addAll(res.recordList);
								adapter.notifyDataSetChanged();
							}
						} else if (more_type.equals("2")) {
							if (tb_adapter == null) {
								initRecod_tb(res.recordList);
							} else {
								tb_adapter.array.addAll(res.recordList);
								tb_adapter.notifyDataSetChanged();
							}
						}

					}

				} else if (more_select.equals("cpp")) {
					cpp = res.cpp;
					if (res.cp_recordList.size() > 0) {
						if (cp_adapter == null) {
							initRecod_cp(res.cp_recordList);
						} else {
							cp_adapter.array.addAll(res.cp_recordList);
							cp_adapter.notifyDataSetChanged();
						}
					}

				} else if (more_select.equals("mnp")) {
					mnp = res.mnp;
					if (res.mn_recordList.size() > 0) {
						if (mn_adapter == null) {
							initRecod_mn(res.mn_recordList);
						} else {
							mn_adapter.array.addAll(res.mn_recordList);
							mn_adapter.notifyDataSetChanged();
						}
					}
				}
			} else {
				showToast(res.msg);
			}
			break;

		case BMBMessage.REQUEST_REFUSEORDER_SUCCESS:
			WealthOrderResult refuse = (WealthOrderResult) msg.obj;
			if (refuse.code == 1) {
				showToast("已拒绝该报账订单");
				// Reloads so the list reflects the refused order.
				mNewPlatFormLogic.requestWealthOrder(type);
			} else {
				showToast(refuse.msg);
			}

			break;
		case BMBMessage.REQUEST_CHECKOUTORDER_SUCCESS:
			WealthOrderResult checkout = (WealthOrderResult) msg.obj;
			if (checkout.code == 1) {
				showToast("该报账订单已审核通过");
				mNewPlatFormLogic.requestWealthOrder(type);
			} else if(checkout.code == -2){
				// Both callbacks are empty, so neither button sends a request.
				final ConfirmDialog titleDialog = new ConfirmDialog(this, new ConfirmDialog.DialogCallBack() {

					@Override
					public void submit() {
					}

					@Override
					public void cancel() {
					}
				});
				titleDialog.setTip("企业还没有进行实名认证，不能审核订单，马上去认证？");
				titleDialog.setSureTip("去认证");
				titleDialog.setCancelTip(getString(R.string.qx));
				titleDialog.show();
				
			}else if(checkout.code == -99){
				// order_id was stored by check(). Confirming resubmits the same order with "1" as
				// the second argument, for wallet payment as the tip says.
				final ConfirmDialog titleDialog = new ConfirmDialog(this, new ConfirmDialog.DialogCallBack() {

					@Override
					public void submit() {
						mNewPlatFormLogic.requestCheckoutOrder(order_id,"1","");
					}

					@Override
					public void cancel() {
					}
				});
				titleDialog.setTip("审核失败"+checkout.msg+"确认使用钱包支付？");
				titleDialog.setSureTip("钱包支付");
				titleDialog.setCancelTip(getString(R.string.qx));
				titleDialog.show();
			}else if(checkout.code == -11){
				// Opens the charge screen. onStart reloads the list on return.
				startActivity(new Intent(this, BzbChargeActivity.class));
			} else {
				showToast(checkout.msg);
			}

			break;
		}

	}

	/**
	 * As in the other initRecod methods, the adapter wraps the caller's list rather than
	 * recordlist_mn. Later appends go to adapter.array and never reach the copy.
	 */
	private void initRecod_mn(ArrayList<WealthOrderInfo> recordList) {
		recordlist_mn = new ArrayList<WealthOrderInfo>();
		recordlist_mn.clear();
		recordlist_mn.addAll(recordList);
		mn_adapter = new WealthOrderAdapter(this, recordList, "1",this);

		wealth_tuijian_mn.setAdapter(mn_adapter);
		mn_adapter.notifyDataSetChanged();
	}

	private void initRecod_cp(ArrayList<WealthOrderInfo> recordList) {
		recordlist_cp = new ArrayList<WealthOrderInfo>();
		recordlist_cp.clear();
		recordlist_cp.addAll(recordList);
		// cp is the only grid built with "2" as the adapter's third argument. The others pass "1".
		cp_adapter = new WealthOrderAdapter(this, recordList, "2",this);

		wealth_tuijian_cp.setAdapter(cp_adapter);
		cp_adapter.notifyDataSetChanged();
	}

	private void initRecod_tb(ArrayList<WealthOrderInfo> recordList) {
		recordlist_tb = new ArrayList<WealthOrderInfo>();
		recordlist_tb.clear();
		recordlist_tb.addAll(recordList);
		tb_adapter = new WealthOrderAdapter(this, recordList, "1",this);

		wealth_tuijian_tb.setAdapter(tb_adapter);
		tb_adapter.notifyDataSetChanged();
	}

	private void initRecod(ArrayList<WealthOrderInfo> recordList) {
		recordlist = new ArrayList<WealthOrderInfo>();
		recordlist.clear();
		recordlist.addAll(recordList);
		adapter = new WealthOrderAdapter(this, recordList, "1",this);

		wealth_tuijian.setAdapter(adapter);
		adapter.notifyDataSetChanged();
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
		// The cs and tb tabs change type and reload. The cp and mn tabs only swap the visible grid
		// and show data from the last full load.
		case R.id.tv_title_cs:
			current_select = "csp";
			tv_money.setText(cstjmoney);
			type = "1";
			tv_title_cs.setTextColor(getResources().getColor(R.color.white));
			tv_title_cp.setTextColor(getResources().getColor(R.color.color_blue));
			tv_title_mn.setTextColor(getResources().getColor(R.color.color_blue));
			tv_title_tb.setTextColor(getResources().getColor(R.color.color_blue));
			tv_title_cs.setBackgroundResource(R.drawable.txt_blue_bg_l);
			tv_title_cp.setBackgroundResource(R.drawable.txt_service);
			tv_title_mn.setBackgroundResource(R.drawable.txt_service);
			tv_title_tb.setBackgroundResource(R.drawable.txt_service_bule);
			wealth_tuijian.setVisibility(View.VISIBLE);
			wealth_tuijian_cp.setVisibility(View.GONE);
			wealth_tuijian_mn.setVisibility(View.GONE);
			wealth_tuijian_tb.setVisibility(View.GONE);
			mNewPlatFormLogic.requestWealthOrder(type);
			break;
		case R.id.tv_title_mn:
			current_select = "mnp";
			tv_money.setText(mntjmoney);
			tv_title_cs.setTextColor(getResources().getColor(R.color.color_blue));
			tv_title_cp.setTextColor(getResources().getColor(R.color.color_blue));
			tv_title_mn.setTextColor(getResources().getColor(R.color.white));
			tv_title_cs.setBackgroundResource(R.drawable.txt_service);
			tv_title_cp.setBackgroundResource(R.drawable.txt_service);
			tv_title_mn.setBackgroundResource(R.drawable.txt_blue_bg2);
			wealth_tuijian.setVisibility(View.GONE);
			wealth_tuijian_cp.setVisibility(View.GONE);
			wealth_tuijian_mn.setVisibility(View.VISIBLE);
			break;
		case R.id.tv_title_cp:
			current_select = "cpp";
			tv_money.setText(cptjmoney);
			tv_title_cs.setTextColor(getResources().getColor(R.color.color_blue));
			tv_title_cp.setTextColor(getResources().getColor(R.color.white));
			tv_title_mn.setTextColor(getResources().getColor(R.color.color_blue));
			tv_title_tb.setTextColor(getResources().getColor(R.color.color_blue));
			tv_title_cs.setBackgroundResource(R.drawable.txt_service_bule_l);
			tv_title_cp.setBackgroundResource(R.drawable.txt_blue_bg_r);
			tv_title_mn.setBackgroundResource(R.drawable.txt_service);
			tv_title_tb.setBackgroundResource(R.drawable.txt_service_bule);
			wealth_tuijian.setVisibility(View.GONE);
			wealth_tuijian_cp.setVisibility(View.VISIBLE);
			wealth_tuijian_mn.setVisibility(View.GONE);
			wealth_tuijian_tb.setVisibility(View.GONE);
			break;

		case R.id.tv_title_tb:
			type = "2";
			current_select = "csp";
			tv_money.setText(tbtjmoney);
			tv_title_cs.setTextColor(getResources().getColor(R.color.color_blue));
			tv_title_cp.setTextColor(getResources().getColor(R.color.color_blue));
			tv_title_mn.setTextColor(getResources().getColor(R.color.color_blue));
			tv_title_tb.setTextColor(getResources().getColor(R.color.white));
			tv_title_cs.setBackgroundResource(R.drawable.txt_service_bule_l);
			tv_title_cp.setBackgroundResource(R.drawable.txt_service);
			tv_title_mn.setBackgroundResource(R.drawable.txt_service);
			tv_title_tb.setBackgroundResource(R.drawable.txt_blue_bg_c);
			wealth_tuijian.setVisibility(View.GONE);
			wealth_tuijian_cp.setVisibility(View.GONE);
			wealth_tuijian_mn.setVisibility(View.GONE);
			wealth_tuijian_tb.setVisibility(View.VISIBLE);
			mNewPlatFormLogic.requestWealthOrder(type);
			break;
		}
	}

	private void initRefreshLoader() {
		refresh_tuijain.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {

				// The request goes out and the indicator is stopped after a fixed second,
				// regardless of when the response arrives.
				mNewPlatFormLogic.requestWealthOrder(type);
				requestData(pullToRefreshLayout);
			}

			@Override
			public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
				// The tb tab pages like the cs tab (its rows come in the cs list). The indicator
				// stops after a second.
				more_select = current_select;
				more_type = type;
				if (current_select.equals("csp")) {
					mNewPlatFormLogic.requestWealthOrderMore("csp", csp,type);
				} else if (current_select.equals("cpp")) {
					mNewPlatFormLogic.requestWealthOrderMore("cpp", cpp,type);
				} else if (current_select.equals("mnp")) {
					mNewPlatFormLogic.requestWealthOrderMore("mnp", mnp,type);
				}

				loadMoreData(pullToRefreshLayout);
			}
		});
	}

	// 刷新加载完成
	private void requestData(final PullToRefreshLayout pullToRefreshLayout) {
		// A new Handler on each call, bound to the calling thread's looper, posts once after 1000
		// ms to end the refresh animation.
		Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				pullToRefreshLayout.refreshFinish(0);
			}
		};
		handler.sendEmptyMessageDelayed(0, 1000);
	}

	// 加载更多完成
	private void loadMoreData(final PullToRefreshLayout pullToRefreshLayout) {
		Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				pullToRefreshLayout.loadmoreFinish(0);
			}
		};
		handler.sendEmptyMessageDelayed(0, 1000);
	}

	@Override
	public void check(WealthOrderInfo orderinfo,String type) {
		if(type.equals("1")){//审核
			order_id = orderinfo.id;
			mNewPlatFormLogic.requestCheckoutOrder(orderinfo.id,"","");
		}else if(type.equals("2")){//拒绝
			mNewPlatFormLogic.requestRefuseOrder(orderinfo.id);
		}
	}

}
