/*
 * Sends free-text feedback and lists earlier questions with replies, both through
 * INewPlatFormLogic. onCreate requests the question list, and its reply sets a fresh
 * FeedBackAdapter. The submit button sends the trimmed text only when it is non-empty. A submit
 * reply with code 1 clears the input, and every submit reply's message is toasted. The list is not
 * reloaded after submitting.
 */
package com.lanrerix.client.ui.membership.member;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.logic.i.INewPlatFormLogic;
import com.lanrerix.client.ui.adapter.FeedBackAdapter;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.request.newplatform.user.data.FeedBackItem;
import com.lanrerix.platform.request.newplatform.user.data.FeedBackQuestionItem;
import com.lanrerix.platform.utils.StringUtil;
import com.lanrerix.client.common.LogicMessageType.HomeMessage;

/**
 * 用户反馈：提交意见，下方列出常见问题和回复
 */
public class FeedBackActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Set in initLogics, which must have run before onCreate requests the question list.
	 */
	private INewPlatFormLogic mNewPlatFormLogic;
	private EditText et_feedback;
	private ListView lv_feedback;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedbackactivity);
		TextView center = (TextView) findViewById(R.id.center);
		center.setVisibility(View.VISIBLE);
		center.setText("用户反馈");
		View left = findViewById(R.id.left_ll);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(this);

		et_feedback = (EditText) findViewById(R.id.et_feedback);
		lv_feedback = (ListView) findViewById(R.id.lv_feedback);
		findViewById(R.id.btn_feedback).setOnClickListener(this);
		mNewPlatFormLogic.requestFeedBackQuestion();
	}

	@Override
	protected void initLogics() {
		super.initLogics();
		mNewPlatFormLogic = LogicFactory.getLogicByClass(INewPlatFormLogic.class);
	}

	@Override
	protected void handleStateMessage(Message msg) {
		super.handleStateMessage(msg);
		switch (msg.what) {
		// 问题和回复列表
		case HomeMessage.REQUEST_QUESTION_SUCCESS:
			FeedBackQuestionItem question = (FeedBackQuestionItem) msg.obj;
			// Code 1 installs a new adapter. Any other code toasts the server message and leaves
			// the previous list in place.
			if (question.code == 1) {
				lv_feedback.setAdapter(new FeedBackAdapter(this, question.questionlist));
			} else {
				showToast(question.msg);
			}
			break;
		case HomeMessage.REQUEST_QUESTION_ERROR:
			showToast("获取反馈列表失败");
			break;
		// 提交结果
		case HomeMessage.REQUEST_FEEDBACK_SUCCESS:
			FeedBackItem back = (FeedBackItem) msg.obj;
			// Clearing only on code 1 keeps the typed text available for a retry after a
			// rejection.
			if (back.code == 1) {
				et_feedback.setText("");
			}
			showToast(back.msg);
			break;
		case HomeMessage.REQUEST_FEEDBACK_ERROR:
			showToast("提交失败，请稍候重试");
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_ll:
			finish();
			break;
		case R.id.btn_feedback:
			// Trimmed, so input made only of spaces is rejected without sending a request.
			String content = et_feedback.getText().toString().trim();
			if (StringUtil.isNullOrEmpty(content)) {
				showToast("请输入您的意见");
			} else {
				mNewPlatFormLogic.requestFeedBack(content);
			}
			break;
		}
	}
}
