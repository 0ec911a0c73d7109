/*
 * Shows the user's race records as a paged list with pull-to-refresh and load-more. It also opens
 * a dialog with a record's numbers when the adapter calls showNo. Each page is requested through
 * mUserLogic.requestMyRace with the page number as a string. The answer arrives in
 * handleStateMessage, which replaces the rows or appends to them according to the shared page
 * field. The first request is sent from initViews during onCreate, so mUserLogic must already have
 * been set by initLogics at that point.
 */
package com.lanrerix.client.ui.race;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.component.widget.pullableview.PullToRefreshLayout;
import com.lanrerix.client.component.widget.pullableview.PullableListView;
import com.lanrerix.client.logic.i.IMarketLogic;
import com.lanrerix.client.logic.i.IUserLogic;
import com.lanrerix.client.ui.adapter.MyRaceListAdapter;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.request.race.data.MyRaceResult;
import com.lanrerix.platform.request.race.data.RaceDetail;

import java.util.ArrayList;

public class MyRaceActivity extends BaseActivity implements View.OnClickListener, MyRaceListAdapter.ShowNumber {
	/**
	 * Next page number to request; reset to 1 on refresh and raised by one after each successful
	 * response.
	 */
	public int page = 1;
	public ArrayList<RaceDetail> arealist = new ArrayList<RaceDetail>();
	private PullToRefreshLayout refresh_discountlist;
	private PullableListView lv_discountlist;
	private MyRaceListAdapter adapter;
	private IMarketLogic marketLogic;
	private IUserLogic mUserLogic;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myraceactivity);
		initViews();
		initRefreshLoader();
	}

	/**
	 * 处理控件
	 */
	private void initViews() {
		refresh_discountlist = (PullToRefreshLayout) findViewById(R.id.refresh_discountlist);
		lv_discountlist = (PullableListView) findViewById(R.id.lv_discount);
		TextView title = (TextView) findViewById(R.id.center);
		title.setVisibility(View.VISIBLE);
		title.setText("夺宝详情");
		View left = findViewById(R.id.left_ll);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(this);
		// The activity is passed as the ShowNumber callback, so the adapter can call showNo.
		adapter = new MyRaceListAdapter(this, arealist,this);
		lv_discountlist.setAdapter(adapter);
		// Asks for page 1 directly with a literal while page is still 1; the response then moves
		// page to 2.
		mUserLogic.requestMyRace("1");
	}
	

	@Override
	protected void handleStateMessage(Message message) {
		super.handleStateMessage(message);
		switch (message.what) {
		// The only message this activity reacts to; its object is cast to MyRaceResult.
		case 268435550:
			MyRaceResult result = (MyRaceResult) message.obj;
			// Any exception raised while applying the result is caught and shown as a generic
			// toast; a null result, for example, fails at result.code and lands here.
			try {
			if (result.code == 1) {
				// A missing list shows a toast and returns before page++ and notifyDataSetChanged,
				// so the page number and the shown rows stay as they were.
				if(result.racetList==null){
					showToast("暂无夺宝记录");
					return;
				}
				// Page 1 replaces the rows and later pages append. For example, a refresh sets
				// page to 1, the response replaces the list and page becomes 2; a load-more then
				// asks for "2" and appends.
				if (page == 1) {
					adapter.list = result.racetList;
				} else {
					if (result.racetList != null) {
						adapter.list.addAll(result.racetList);
					}
				}
				adapter.notifyDataSetChanged();
				// page goes up only after a successful response, so a failed page is asked for
				// again.
				page++;
			} else {
				showToast(result.msg);
			}
			}catch (Exception e) {
				showToast("请求数据异常，请稍候重试");
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void initLogics() {
		super.initLogics();
		marketLogic = LogicFactory.getLogicByClass(IMarketLogic.class);
		mUserLogic = LogicFactory.getLogicByClass(IUserLogic.class);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_ll:
			finish();
			break;
		default:
			break;
		}

	}

	private void initRefreshLoader() {
		refresh_discountlist.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh(
					final PullToRefreshLayout pullToRefreshLayout) {
				// Refresh resets page and requests "1" directly, so the next response replaces the
				// list.
				page = 1;
				mUserLogic.requestMyRace("1");
				// The indicator is closed after a fixed one-second delay, independent of when the
				// response arrives.
				new Handler() {
					@Override
					public void handleMessage(Message msg) {
						pullToRefreshLayout
								.refreshFinish(0);
					}
				}.sendEmptyMessageDelayed(0, 1000);
			}

			@Override
			public void onLoadMore(
					final PullToRefreshLayout pullToRefreshLayout) {
				// page already holds the next page number, because it goes up after each successful
				// response.
				mUserLogic.requestMyRace(String.valueOf(page));
				new Handler() {
					@Override
					public void handleMessage(Message msg) {
						pullToRefreshLayout
								.loadmoreFinish(0);
					}
				}.sendEmptyMessageDelayed(0, 1000);
			}
		});

	}

	/**
	 * Builds a new dialog on each call, filled with the numbers text passed in by the adapter. It
	 * is closed by the close icon or by touching outside.
	 */
	@Override
	public void showNo(String numbers) {
		View view = getLayoutInflater().inflate(R.layout.dialog_myrace,null);
		final Dialog dialog = new Dialog(MyRaceActivity.this, R.style.Translucent_NoTitle);
		dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		TextView tv_numbers=(TextView) view.findViewById(R.id.tv_numbers);
		tv_numbers.setText(numbers);
		ImageView iv_close=(ImageView) view.findViewById(R.id.iv_close);
		iv_close.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
			}
		});
		// Animation and size are set on the dialog's window after its content is set, making the
		// dialog full width with its height following the content.
		final Window dialogWindow = dialog.getWindow();
		dialogWindow.setWindowAnimations(R.style.main_menu_animstyle);
		WindowManager.LayoutParams wl = dialogWindow.getAttributes();
		wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
		wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		dialog.onWindowAttributesChanged(wl);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}
}
