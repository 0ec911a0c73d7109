/*
 * Shows the recharge history. onCreate shows a progress dialog and requests the history once
 * through mUserLogic, and handleStateMessage dismisses the dialog on either the success or the
 * error message. On success a new RechargeAdapter is built around the returned list and set on the
 * list view; on error a toast is shown and the list stays empty. mUserLogic is assigned in
 * initLogics, which must have run before onCreate makes the request.
 */
package com.lanrerix.client.ui.setting;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.component.widget.PullListView;
import com.lanrerix.client.logic.i.IUserLogic;
import com.lanrerix.client.ui.adapter.RechargeAdapter;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.request.history.data.RechargeHistoryResult;
import com.lanrerix.platform.request.history.data.RechargeItem;
import com.lanrerix.client.common.LogicMessageType.UserMessage;

import java.util.ArrayList;

/**
 * 充值历史记录
 *
 */
public class RechargeHistoryActivity extends BaseActivity implements View.OnClickListener{

	private IUserLogic mUserLogic;
	private Dialog progressDialog;
	private PullListView list;
	private RechargeAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rechargehistory);
		
		View left = findViewById(R.id.left_ll);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(this);
		TextView center = (TextView)findViewById(R.id.center);
		center.setVisibility(View.VISIBLE);
		center.setText(getString(R.string.setting_rechargehistory));
		
		list = (PullListView) findViewById(R.id.rechargehistory_list);
		
		progressDialog = showProgressDialog(R.string.dlg_wating);
		progressDialog.show();
		// This is the only request made; there is no paging or refresh.
		mUserLogic.RequestGetRechargeHistory(1, "", "");
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.left_ll:
			finish();
			break;
		}
	}

	@Override
	protected void initLogics() {
		super.initLogics();
		mUserLogic = LogicFactory.getLogicByClass(IUserLogic.class);
	}
	
	@Override
	protected void handleStateMessage(Message msg) {
		super.handleStateMessage(msg);
		switch (msg.what) {
		case UserMessage.GETRECHARGE_HISTORY_SUCCESS:
			dismissDialog(progressDialog);
			RechargeHistoryResult result = (RechargeHistoryResult) msg.obj;
			ArrayList<RechargeItem> model = result.RechargeList;
			// Each success builds a fresh adapter rather than updating an old one, so the list
			// shows exactly the latest result.
			adapter = new RechargeAdapter(model,RechargeHistoryActivity.this);
			list.setAdapter(adapter);
			break;
		case UserMessage.GETRECHARGE_HISTORY_ERROR:
			dismissDialog(progressDialog);
			showToast(R.string.getrechargehistory_error);
			break;
		}
	}
}
