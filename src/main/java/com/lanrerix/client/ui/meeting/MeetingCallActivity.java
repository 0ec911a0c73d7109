/*
 * Places a conference call and plays a connecting animation while the request runs. The meeting
 * id, phone list and title come from static fields that must be set before the activity starts,
 * and onCreate sends them to the platform logic. The REQUEST_MEETINGCALL_SUCCESS message carries a
 * MeetingCallItem. Code 1 updates the status text; any other code shows the item's message and
 * cancels the callback through the contact logic. Both paths close the screen, and the end-call
 * button also cancels and closes.
 */
package com.lanrerix.client.ui.meeting;

import android.annotation.SuppressLint;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.logic.i.IContactLogic;
import com.lanrerix.client.logic.i.INewPlatFormLogic;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.request.newplatform.meeting.data.MeetingCallItem;
import com.lanrerix.client.common.LogicMessageType.HomeMessage;

public class MeetingCallActivity extends BaseActivity implements View.OnClickListener{
	private INewPlatFormLogic mNewPlatFormLogic;

	private TextView tv_backcall_str;
	private TextView tv_endcall;

	private TextView tv_str;
	/**
	 * Static inputs read in onCreate; they are shared across instances and keep their values after
	 * this activity closes.
	 */
	public static String meetingid;
	public static  String phonelist;
	public static  String title;

	private ImageView iv_call_connect_anim;
	private AnimationDrawable anim;
	private IContactLogic mContactLogic;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.meetingcallactivity);
		iniViews();
		showToast(phonelist);
		mNewPlatFormLogic.requestMeetingCall(meetingid,phonelist,title);
	}

	private void iniViews() {
		iv_call_connect_anim=(ImageView) findViewById(R.id.iv_call_connect_anim);
		tv_endcall=(TextView) findViewById(R.id.tv_endcall);
		tv_endcall.setOnClickListener(this);
		tv_backcall_str=(TextView) findViewById(R.id.tv_backcall_str);
		tv_str=(TextView) findViewById(R.id.tv_str);
		ImageViewAnim();
	}

	@Override
	protected void handleStateMessage(Message message) {
		super.handleStateMessage(message);
		switch (message.what) {
		// meeting call request result
		case HomeMessage.REQUEST_MEETINGCALL_SUCCESS:
			MeetingCallItem callitem=(MeetingCallItem) message.obj;
			// Only code 1 counts as connected. For any other code, the item's msg is shown as the
			// reason before the callback is cancelled.
			if(callitem.code==1){
				tv_backcall_str.setText("正在通话");
				tv_str.setVisibility(View.VISIBLE);
				showToast("会议电话已接通，请注意接听");
			}else{
				showToast(callitem.msg);
				cancelCall();
			}
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void initLogics() {
		super.initLogics();
		mNewPlatFormLogic = LogicFactory
				.getLogicByClass(INewPlatFormLogic.class);
		mContactLogic = LogicFactory
				.getLogicByClass(IContactLogic.class);
	}

	@SuppressLint("NewApi")
	private void ImageViewAnim(){
		iv_call_connect_anim.setBackground(getResources().getDrawable(R.drawable.anima_call));
		anim=(AnimationDrawable)iv_call_connect_anim.getBackground();
		anim.start();
	}


	/**
	 * Shared by the failure branch and the end-call button; the cancelling itself is delegated to
	 * the contact logic.
	 */
	private void cancelCall() {
		mContactLogic.cancelCallback();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		anim.stop();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_endcall:
			cancelCall();
			finish();
			break;

		default:
			break;
		}
	}
}
