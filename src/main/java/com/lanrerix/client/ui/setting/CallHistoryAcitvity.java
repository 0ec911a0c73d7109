/*
 * Lists the user's call history in a PullListView. onCreate builds the title bar, shows a waiting
 * dialog and asks the user logic for the history with the arguments 1 and two empty strings. The
 * reply comes back through handleStateMessage, which closes the dialog and then either binds a new
 * CallHistoryAdapter over the returned call list or shows an error toast.
 */
package com.lanrerix.client.ui.setting;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.component.widget.PullListView;
import com.lanrerix.client.logic.i.IUserLogic;
import com.lanrerix.client.ui.adapter.CallHistoryAdapter;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.request.history.data.CallHistoryResult;
import com.lanrerix.platform.request.history.data.CallItem;
import com.lanrerix.client.common.LogicMessageType.UserMessage;

import java.util.ArrayList;

public class CallHistoryAcitvity extends BaseActivity implements OnClickListener {
	View parent;
	private Dialog progressDialog;
	private IUserLogic mUserLogic;
	private PullListView list;
	EditText et_startdate;
	EditText et_enddate;
	private CallHistoryAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_callhistory);
		parent = findViewById(R.id.root);
		list = (PullListView) findViewById(R.id.callhistory_list);
		View view = findViewById(R.id.left_ll);
		view.setVisibility(View.VISIBLE);
		view.setOnClickListener(this);

		TextView titleView = (TextView) findViewById(R.id.center);
		titleView.setVisibility(View.VISIBLE);
		titleView.setText(getString(R.string.setting_callhistory));
		progressDialog = showProgressDialog(R.string.dlg_wating);
		progressDialog.show();
		// mUserLogic must already be set by initLogics at this point; the outcome is handled in
		// handleStateMessage under the GETCALLLIST_HISTORY codes.
		mUserLogic.RequestGetCallHistory(1, "", "");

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
		case UserMessage.GETCALLLIST_HISTORY_SUCCESS:
			dismissDialog(progressDialog);
			CallHistoryResult model = (CallHistoryResult) msg.obj;
			 // This local list shadows the PullListView field, which is why the next lines reach
			 // the view as this.list.
			 ArrayList<CallItem> list = model.callList;
			// Each success builds a fresh adapter and replaces the previous one rather than
			// appending to it.
			adapter = new CallHistoryAdapter(list, this);
			this.list.setAdapter(adapter);
			break;
		// The dialog is closed on error too, so the waiting state ends whichever reply comes.
		case UserMessage.GETCALLLIST_HISTORY_ERROR:
			dismissDialog(progressDialog);
			showToast(R.string.getcallhistory_error);
			break;

		}
	}

}
