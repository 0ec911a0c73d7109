/*
 * Sends feedback text through IUserLogic.SendOpinion and reports the result in handleStateMessage.
 * Success shows the server message and closes the screen. Failure keeps the screen open with the
 * text, so it can be sent again.
 */
package com.lanrerix.client.ui.setting;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.logic.i.IUserLogic;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.request.user.data.Opinion;
import com.lanrerix.platform.utils.StringUtil;
import com.lanrerix.client.common.LogicMessageType.UserMessage;

/**
 * 意见反馈：提交意见内容（会员身份）
 */
public class SendOpinionActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Assigned in initLogics; used only for the feedback request.
	 */
	private IUserLogic mUserLogic;
	private EditText et_opinion;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_opinion);
		TextView center = (TextView) findViewById(R.id.center);
		center.setVisibility(View.VISIBLE);
		center.setText("意见反馈");
		View left = findViewById(R.id.left_ll);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(this);

		et_opinion = (EditText) findViewById(R.id.et_opinion);
		findViewById(R.id.btn_opinion).setOnClickListener(this);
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
		// 提交成功（code 0）
		case UserMessage.SENDOPINION_SUCCESS:
			// The success branch casts msg.obj to Opinion and shows its message before closing.
			showToast(((Opinion) msg.obj).msg);
			finish();
			break;
		case UserMessage.SENDOPINION_ERROR:
			Opinion result = (Opinion) msg.obj;
			// Falls back to a generic text when the reply is null or its message is empty.
			showToast(result == null || StringUtil.isNullOrEmpty(result.msg) ? "提交失败，请稍候重试" : result.msg);
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_ll:
			finish();
			break;
		case R.id.btn_opinion:
			String content = et_opinion.getText().toString().trim();
			// The content is trimmed first, so input made only of spaces counts as empty and is
			// not sent.
			if (StringUtil.isNullOrEmpty(content)) {
				showToast("请输入您的意见");
			} else {
				// 1 为会员
				mUserLogic.SendOpinion(content, 1);
			}
			break;
		}
	}
}
