/*
 * Shows one message taken from the static model field, which must be set before onCreate runs
 * initViews. When the message's is_read flag is "0", it asks the platform logic to mark the
 * message read by id. handleStateMessage reacts only to a failed reply, by showing its msg. A null
 * model leaves the three text views unfilled and sends no request.
 */
package com.lanrerix.client.ui.mine.msgcenter;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.logic.i.INewPlatFormLogic;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.request.mine.data.MsgInfo;
import com.lanrerix.platform.request.mine.data.MsgResult;
import com.lanrerix.client.common.LogicMessageType.BMBMessage;

public class MsgDetailActivity extends BaseActivity implements View.OnClickListener {
	private INewPlatFormLogic mNewPlatFormLogic;
	private TextView tv_msg_title, tv_msg_time, tv_msg;
	/**
	 * Static, so it outlives this screen and keeps the last message until something replaces it.
	 */
	public static MsgInfo model;

	@Override
	public void onStart() {
		super.onStart();
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mine_msgdetail);
		initViews();
	}

	private void initViews() {
		TextView center = (TextView) findViewById(R.id.center);
		center.setVisibility(View.VISIBLE);
		center.setText(getString(R.string.msgdetail));
		View left = findViewById(R.id.left_ll);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(this);
		tv_msg_title = (TextView) findViewById(R.id.tv_msg_title);
		tv_msg_time = (TextView) findViewById(R.id.tv_msg_time);
		tv_msg = (TextView) findViewById(R.id.tv_msg);
		if (model != null) {
			tv_msg_title.setText(model.msg_type_des);
			tv_msg_time.setText((model.create_time));
			tv_msg.setText(model.message);
            // Compared as the string "0". Any other value, such as "1", sends no request.
            if(model.is_read.equals("0")){
            	// Requires mNewPlatFormLogic, set in initLogics, to be in place before onCreate
            	// calls initViews.
            	mNewPlatFormLogic.requestReadMsg(model.id);
            }
		}
	}

	@Override
	protected void handleStateMessage(Message message) {
		super.handleStateMessage(message);
		switch (message.what) {
		case BMBMessage.REQUEST_READMSG_SUCCESS: {
			MsgResult result = (MsgResult) message.obj;
			// A code of 1 is success and shows nothing. The displayed message is not changed in
			// either case.
			if (result.code != 1) {
				showToast(result.msg);
			}
		}
			break;
		}
	}

	@Override
	protected void initLogics() {
		super.initLogics();
		mNewPlatFormLogic = LogicFactory
				.getLogicByClass(INewPlatFormLogic.class);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_ll:
			finish();
			break;
		}
	}

}
