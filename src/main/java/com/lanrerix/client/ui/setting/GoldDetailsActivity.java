/*
 * Shows a paged list of balance-history entries and picks between two requests using the static
 * type field: "0" uses requestBzbHuafei and "1" uses requestBzbCoin. onCreate builds the views and
 * sends the first page request in initViews, then hooks up pull-to-refresh and load-more in
 * initRefreshLoader. Each answer comes back later as a message to handleStateMessage, which fills
 * the adapter and advances page. The page field is the state shared between the listeners and the
 * handler. A result code of -9 sends the user to log in again, silently with stored credentials
 * when both are present.
 */
package com.lanrerix.client.ui.setting;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.component.widget.pullableview.PullToRefreshLayout;
import com.lanrerix.client.component.widget.pullableview.PullableListView;
import com.lanrerix.client.logic.i.INewPlatFormLogic;
import com.lanrerix.client.logic.i.IUserLogic;
import com.lanrerix.client.ui.adapter.GoldDetailsAdapter;
import com.lanrerix.client.ui.login.LoginActivity;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.request.wealth.data.BzbYueInfo;
import com.lanrerix.platform.request.wealth.data.BzbYueResult;
import com.lanrerix.platform.utils.StringUtil;
import com.lanrerix.client.common.LogicMessageType.BMBMessage;

import java.util.ArrayList;

/**
 * 话费明细/报账豆明细
 */
public class GoldDetailsActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Initial backing list handed to the adapter. A first-page result replaces the adapter's list
	 * reference, so this list is shown only until then.
	 */
	private ArrayList<BzbYueInfo> gdlist = new ArrayList<BzbYueInfo>();
	private GoldDetailsAdapter adapter;
	private PullableListView gold_list;
	private PullToRefreshLayout refresh_goldlist;
	private IUserLogic userLogic;
	private Dialog progressDialog;
	private INewPlatFormLogic mNewPlatFormLogic;
	/**
	 * Next page number to request. It starts at 1, goes back to 1 on pull-to-refresh, and goes up
	 * after every successful result message.
	 */
	private int page = 1;
	private TextView center;
	/**
	 * Must be set to "0" or "1" before this activity starts. Any other value sends no request and
	 * keeps the default "0" header, and null makes initViews throw on type.equals.
	 */
	public static String type;
	  private TextView tv_desc;
	  private TextView tv_number;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.goldactivity);
	
		initViews();
		initRefreshLoader();
	}

	@Override
	protected void handleStateMessage(Message msg) {
		super.handleStateMessage(msg);
		switch (msg.what) {
		// Result for the type "0" request.
		case BMBMessage.REQUEST_BZBHUAFEI_SUCCESS:
			dismissDialog(progressDialog);
			BzbYueResult gdi = (BzbYueResult) msg.obj;
			// Code 1 is success. On page 1 the old list is cleared and then replaced by the new
			// one; on later pages the new entries are appended. For example, after page 1
			// succeeds, page is 2 and the next load-more appends page 2.
			if (gdi.code == 1) {
				if (page == 1) {
					adapter.gdlist.clear();
					adapter.gdlist=gdi.yueList;
				} else {
					adapter.gdlist.addAll(gdi.yueList);
				}
				adapter.notifyDataSetChanged();
				// Only a successful result moves on, so the next load-more asks for the page after
				// this one and a failed page is asked for again.
				page++;
			} else if (gdi.code == -9) {
				// Code -9 logs in again with the phone number and password kept in PlatformConfig
				// when both are non-empty, otherwise it opens LoginActivity. The list request
				// itself is not repeated here.
				if (!StringUtil.isEmpty(PlatformConfig
						.getString("user_phoneno"))
						&& !StringUtil.isEmpty(PlatformConfig
								.getString("user_password"))) {
					userLogic.login(PlatformConfig
							.getString("user_phoneno"),
							PlatformConfig
									.getString("user_password"));
				} else {
					startActivity(new Intent(GoldDetailsActivity.this,
							LoginActivity.class));
				}
			} else {
				// Any other code shows the server message as a toast.
				showToast(gdi.msg);
			}
			break;
		// Same handling for the type "1" request, except that page 1 replaces the adapter's list
		// without clearing the old one first.
		case BMBMessage.REQUEST_BZBCOIN_SUCCESS:
			dismissDialog(progressDialog);
			BzbYueResult coin = (BzbYueResult) msg.obj;
			if (coin.code == 1) {
				if (page == 1) {
					adapter.gdlist = coin.yueList;
				} else {
					adapter.gdlist.addAll(coin.yueList);
				}
				adapter.notifyDataSetChanged();
				page++;
			} else if (coin.code == -9) {
				if (!StringUtil.isEmpty(PlatformConfig
						.getString("user_phoneno"))
						&& !StringUtil.isEmpty(PlatformConfig
								.getString("user_password"))) {
					userLogic.login(PlatformConfig
							.getString("user_phoneno"),
							PlatformConfig
									.getString("user_password"));
				} else {
					startActivity(new Intent(GoldDetailsActivity.this,
							LoginActivity.class));
				}
			} else {
				showToast(coin.msg);
			}
			break;
		}
	}

	/**
	 * Uses mNewPlatFormLogic, which initLogics assigns, so that must have run already. This method
	 * also has to run before initRefreshLoader, which needs the refresh_goldlist view found here.
	 */
	private void initViews() {
		progressDialog = showProgressDialog(R.string.dlg_wating);
		progressDialog.show();
		// Starts from the first page. The progress dialog stays up until a result message
		// dismisses it.
		page = 1;

		if (type.equals("0")) {
			mNewPlatFormLogic.requestBzbHuafei(String.valueOf(page));
		} else if (type.equals("1")) {
			mNewPlatFormLogic.requestBzbCoin(String.valueOf(page));
		}

		refresh_goldlist = (PullToRefreshLayout) findViewById(R.id.refresh_goldlist);

		center = (TextView) findViewById(R.id.center);
		center.setVisibility(View.VISIBLE);
		center.setText("话费明细");
		View left = findViewById(R.id.left_ll);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(GoldDetailsActivity.this);
		
		tv_desc = (TextView) findViewById(R.id.tv_desc);
		tv_number = (TextView) findViewById(R.id.tv_number);
		// Type "1" swaps in its own title and column headings; the other type keeps the defaults.
		if (type.equals("1")) {
			center.setText("报账豆明细");
			tv_desc.setText("消费");
			tv_number.setText("余额");
		}

		gold_list = (PullableListView) findViewById(R.id.gold_list);
	
		adapter = new GoldDetailsAdapter(GoldDetailsActivity.this, gdlist, type);
		gold_list.setAdapter(adapter);
	}

	@Override
	protected void initLogics() {
		super.initLogics();
		userLogic = LogicFactory.getLogicByClass(IUserLogic.class);
		mNewPlatFormLogic = LogicFactory.getLogicByClass(INewPlatFormLogic.class);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_ll:
			GoldDetailsActivity.this.finish();
			break;
		default:
			break;
		}

	}

	private void initRefreshLoader() {
		refresh_goldlist.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
				// A refresh restarts at page 1 so that the handler replaces the list instead of
				// appending to it.
				page = 1;
				if (type.equals("0")) {
					mNewPlatFormLogic.requestBzbHuafei(String.valueOf(page));
				} else if (type.equals("1")) {
					mNewPlatFormLogic.requestBzbCoin(String.valueOf(page));
				}
				// The spinner is closed after a fixed one second, whether or not the response has
				// arrived. The list updates separately when the message comes in.
				new Handler() {
					@Override
					public void handleMessage(Message msg) {
						pullToRefreshLayout
								.refreshFinish(0);
					}
				}.sendEmptyMessageDelayed(0, 1000);
			}

			@Override
			public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
				// Load-more asks for the current page value, which already points one past the
				// last page that loaded successfully.
				if (type.equals("0")) {
					mNewPlatFormLogic.requestBzbHuafei(String.valueOf(page));
				} else if (type.equals("1")) {
					mNewPlatFormLogic.requestBzbCoin(String.valueOf(page));
				}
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
}
