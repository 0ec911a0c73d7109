/*
 * Lists charge records in a pull-to-refresh list. onCreate builds the views, requests the first
 * page and then attaches the refresh listener. Pulling down requests the first page again, and
 * pulling up asks for the next page using a cursor string saved from the previous reply. A
 * first-page reply rebuilds the adapter, and a load-more reply appends to the existing one. Both
 * spinners close on a one-second timer.
 */
package com.lanrerix.client.ui.wealth.butie;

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
import com.lanrerix.client.ui.adapter.WealthButieRecordAdapter;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.request.wealth.data.WealthButieRecordInfo;
import com.lanrerix.platform.request.wealth.data.WealthButieRecordResult;
import com.lanrerix.client.common.LogicMessageType.BMBMessage;

import java.util.ArrayList;

public class ButieChargeRecordActivity extends BaseActivity implements View.OnClickListener{

	private INewPlatFormLogic mNewPlatFormLogic;
	private PullableListView lv_chargerecord;
	private PullToRefreshLayout refresh_chargerecord;
	/**
	 * Page cursors sent with load-more requests and replaced from each reply; csp starts at "10",
	 * while cpp and mnp start null.
	 */
	private String csp = "10",cpp,mnp;
	private WealthButieRecordAdapter adapter;
	/**
	 * Chooses which cursor onLoadMore sends and whether a load-more reply gets appended; it starts
	 * as "csp".
	 */
	private String current_select = "csp";
	/**
	 * Public static heading read in initViews, so a value set before launch changes the title.
	 */
	public static String titlestr = "充值记录";
	public ArrayList<WealthButieRecordInfo> arealist = new ArrayList<WealthButieRecordInfo>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wealth_butie_record);
		initViews();
		initRequest();
		initRefreshLoader();
	}
	
	private void initViews(){
		refresh_chargerecord = (PullToRefreshLayout) findViewById(R.id.refresh_chargerecord);
		lv_chargerecord = (PullableListView) findViewById(R.id.lv_chargerecord);
		
		TextView title = (TextView) findViewById(R.id.center);
		title.setVisibility(View.VISIBLE);
		title.setText(titlestr);
		View left = findViewById(R.id.left_ll);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(this);
	}
	
	private void initRequest(){
		mNewPlatFormLogic.requestButieChargeRecord();
	}

	@Override
	protected void handleStateMessage(Message message) {
		super.handleStateMessage(message);
		switch (message.what) {
		// result of requestButieChargeRecord()
		case BMBMessage.REQUEST_BUTIECHARGERECORD_SUCCESS:
			WealthButieRecordResult result = (WealthButieRecordResult) message.obj;
			// Any exception while reading the reply, such as a null recordList reaching initRecod,
			// is turned into a generic retry toast.
			try {
				if(result.code == 1){
					// The cursors are reset from the first-page reply, so the next pull-up
					// continues after this page.
					csp = result.csp;
					cpp = result.cpp;
					mnp = result.mnp;
					// An empty first page replaces the list on screen too.
					initRecod(result.recordList);
				}else{
					showToast(result.msg);
				}
			} catch (Exception e) {
				showToast("请求数据异常，请稍候重试");
			}
			break;
		// result of requestButieChargeRecordMore()
		case BMBMessage.REQUEST_BUTIECHARGERECORDMORE_SUCCESS:
			WealthButieRecordResult res = (WealthButieRecordResult) message.obj;
			if(res.code == 1){
				if(current_select.equals("csp")){
					csp = res.csp;
					// An empty page leaves the list as it is, though csp has already been updated.
					// If no adapter exists yet, for example after a failed first page, this page
					// becomes the whole list.
					if(res.recordList.size()>0){
						if(adapter == null){
							initRecod(res.recordList);
						}else{
							adapter.array.addAll(res.recordList);
							adapter.notifyDataSetChanged();
						}
					}
				}
			}else{
				showToast(res.msg);
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Builds a fresh list and adapter on every call, so pages appended earlier are dropped. It
	 * runs for each first-page reply and for a load-more page that arrives before any adapter
	 * exists.
	 */
	private void initRecod(final ArrayList<WealthButieRecordInfo> recordList){
		arealist = new ArrayList<WealthButieRecordInfo>();
		arealist.clear();
		arealist.addAll(recordList);
		adapter = new WealthButieRecordAdapter(ButieChargeRecordActivity.this, arealist);
		lv_chargerecord.setAdapter(adapter);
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
		default:
			break;
		}
	}
	
	private void initRefreshLoader(){
		refresh_chargerecord.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
				// Pull-down fetches the first page again, and its reply rebuilds the adapter
				// through initRecod.
				mNewPlatFormLogic.requestButieChargeRecord();
				// The spinner closes after 1000 ms whether or not the reply has come back.
				new Handler() {
					@Override
					public void handleMessage(Message msg) {
						pullToRefreshLayout.refreshFinish(0);
					}
				}.sendEmptyMessageDelayed(0, 1000);
			}

			@Override
			public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
				// The cursor sent matches current_select; a value other than the three names sends
				// no request, but the spinner still closes after the delay.
				if(current_select.equals("csp")){
					mNewPlatFormLogic.requestButieChargeRecordMore("csp",csp);
				}else if(current_select.equals("cpp")){
					mNewPlatFormLogic.requestButieChargeRecordMore("cpp",cpp);
				}else if(current_select.equals("mnp")){
					mNewPlatFormLogic.requestButieChargeRecordMore("mnp",mnp);
				}
				new Handler() {
					@Override
					public void handleMessage(Message msg) {
						pullToRefreshLayout.loadmoreFinish(0);
					}
				}.sendEmptyMessageDelayed(0, 1000);
			}
		});
		
	}
}
