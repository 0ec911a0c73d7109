/*
 * Shows a text fetched through the settings logic under info id 2, with a back button in the title
 * bar. getContent shows the cached InfoModel content if present, or opens a waiting dialog if not,
 * and in either case requests fresh content. The MESSAGE_SETTING_SUCCESS reply in
 * handleStateMessage closes the dialog and replaces the text.
 */
package com.lanrerix.client.ui.setting;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.logic.i.ISettingLogic;
import com.lanrerix.client.model.InfoModel;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.request.setting.data.InfoResult;
import com.lanrerix.client.common.LogicMessageType.SettingMessage;

public class ExpenseActivity extends BaseActivity implements OnClickListener {

	private TextView content;
	private Dialog progressDialog;
	private ISettingLogic mSettingLogic;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_expense);
		View left = this.findViewById(R.id.left_ll);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(this);

		TextView titleView = (TextView) this.findViewById(R.id.center);
		titleView.setText(R.string.setting_expense);
		titleView.setVisibility(View.VISIBLE);
		content = (TextView) this.findViewById(R.id.content);
		// content must be bound before getContent runs, since a cached model is written to it at
		// once.
		getContent();
	}

	@Override
	protected void handleStateMessage(Message msg) {
		super.handleStateMessage(msg);
		switch (msg.what) {
		case SettingMessage.MESSAGE_SETTING_SUCCESS:
			dismissDialog(progressDialog);
			InfoResult data = (InfoResult) msg.obj;
			// A null result keeps whatever text is already shown, such as the cached content.
			if (data != null)
				content.setText(data.content);
			break;
		}
	}

	@Override
	protected void initLogics() {
		super.initLogics();
		mSettingLogic = LogicFactory.getLogicByClass(ISettingLogic.class);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_ll:
			finish();
			break;
		}

	}

	private void getContent() {
		InfoModel model = mSettingLogic.getInfo(2);
		if (model != null) {
			content.setText(model.content);
		} else {
			progressDialog = showProgressDialog(R.string.dlg_wating);
			progressDialog.show();
		}
		// Sent even after a cache hit, so the text is refreshed when the reply arrives.
		mSettingLogic.requestInfo(2);
	}

}
