/*
 * Shows the help text. getHelpMessage first displays the cached info with id 4 if getInfo returns
 * one, or shows a progress dialog if not. In both cases it then asks for a fresh copy with
 * requestInfo. The fresh content arrives as MESSAGE_SETTING_SUCCESS and overwrites the text view.
 * init must run before getHelpMessage because it finds that text view.
 */
package com.lanrerix.client.ui.setting;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.logic.i.ISettingLogic;
import com.lanrerix.client.model.InfoModel;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.request.setting.data.InfoResult;
import com.lanrerix.client.common.LogicMessageType.SettingMessage;

/**
 * 帮助说明
 */
public class HelpActivity extends BaseActivity implements View.OnClickListener {
	
	private TextView vkoov_message_help;
	private Dialog progressDialog;
	private ISettingLogic iSettingLogic;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
		getHelpMessage();
	}

	private void init() {
		setContentView(R.layout.activity_help);
		
		View left = findViewById(R.id.left_ll);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(this);
		
		TextView center = (TextView) findViewById(R.id.center);
		center.setText(R.string.setting_help);
		center.setVisibility(View.VISIBLE);
		
		vkoov_message_help = (TextView) findViewById(R.id.vkoov_message_help);
	}

	@Override
	protected void handleStateMessage(Message msg) {
		super.handleStateMessage(msg);
		switch (msg.what) {
		case SettingMessage.MESSAGE_SETTING_SUCCESS:
			dismissDialog(progressDialog);
			InfoResult result = (InfoResult) msg.obj;
			// A null result leaves the cached or empty text in place.
			if(result!=null){
				vkoov_message_help.setText(result.content);
			}
			break;
		}
	}

	@Override
	protected void initLogics() {
		super.initLogics();
		iSettingLogic = LogicFactory.getLogicByClass(ISettingLogic.class);
	}
	
	private void getHelpMessage() {
		InfoModel info = iSettingLogic.getInfo(4);
		// Cached content appears at once, so the dialog is only shown when nothing is cached.
		if (info != null) {
			vkoov_message_help.setText(info.content);
		} else {
			progressDialog = showProgressDialog(R.string.dlg_wating);
			progressDialog.show();
		}
		iSettingLogic.requestInfo(4);
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.left_ll:
			finish();
			break;
		}
	}
}
