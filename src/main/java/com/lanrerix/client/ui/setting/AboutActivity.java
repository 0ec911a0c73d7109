/*
 * Shows a text fetched through the settings logic under info id 5 in one TextView, with a back
 * button in the title bar. onCreate builds the layout, then getAboutMesage shows the cached
 * InfoModel text if there is one, or opens a waiting dialog if not, and in both cases sends a
 * fresh request. The reply arrives later as a MESSAGE_SETTING_SUCCESS message in
 * handleStateMessage, which closes the dialog and replaces the text.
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

public class AboutActivity extends BaseActivity implements OnClickListener {

	private TextView vkoov_message_about;

	private Dialog progressDialog;

	private ISettingLogic iSettingLogic;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// init must run first because it sets the content view and binds vkoov_message_about,
		// which getAboutMesage may write to at once.
		init();
		getAboutMesage();
	}

	private void init() {
		setContentView(R.layout.activity_about);
		View left = this.findViewById(R.id.left_ll);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(this);

		TextView titleView = (TextView) this.findViewById(R.id.center);
		titleView.setText(R.string.setting_about);
		titleView.setVisibility(View.VISIBLE);
		vkoov_message_about = (TextView) this.findViewById(R.id.vkoov_message_about);
	}

	@Override
	protected void handleStateMessage(Message msg) {
		super.handleStateMessage(msg);
		// Only the success message is handled here; any other msg.what is left to the base class.
		switch (msg.what) {
		case SettingMessage.MESSAGE_SETTING_SUCCESS:
			dismissDialog(progressDialog);
			InfoResult data = (InfoResult) msg.obj;
			if (data != null)
				vkoov_message_about.setText(data.content);
			break;
		}
	}

	@Override
	protected void initLogics() {
		super.initLogics();
		iSettingLogic = LogicFactory.getLogicByClass(ISettingLogic.class);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_ll:
			finish();
			break;
		}

	}

	private void getAboutMesage() {
		InfoModel model = iSettingLogic.getInfo(5);
		if (model != null) {
			vkoov_message_about.setText(model.content);
		} else {
			progressDialog = showProgressDialog(R.string.dlg_wating);
			progressDialog.show();
		}
		// The request is sent even when cached content was shown, so the text is refreshed once
		// the reply arrives.
		this.iSettingLogic.requestInfo(5);
	}

}
