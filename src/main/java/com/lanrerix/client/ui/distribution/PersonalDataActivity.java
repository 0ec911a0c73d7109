/*
 * Loads the user's profile on create. The reply fills the nickname, sex, birthday, region and
 * signature fields and stores the avatar address in head. Saving builds a UserInfoModel from the
 * current fields plus that stored head and sends it through UpdateUser; the save result only shows
 * a toast. head is set only from the load reply, so it stays null until that reply arrives.
 */
package com.lanrerix.client.ui.distribution;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.logic.i.IUserLogic;
import com.lanrerix.client.model.UserInfoModel;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.image.ImageLoaderManager;
import com.lanrerix.platform.request.user.data.UserInfoResult;
import com.lanrerix.client.common.LogicMessageType.UserMessage;

/**
 * 个人资料：查看并修改昵称、性别、生日、地区、个性签名
 */
public class PersonalDataActivity extends BaseActivity implements View.OnClickListener {

	private IUserLogic mUserLogic;
	private ImageView iv_head;
	private EditText et_nick, et_birthday, et_region, et_sing;
	private RadioButton rb_male, rb_female;
	/** 头像地址，保存时原样带回 */
	private String head;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.distribution_personaldata);
		TextView center = (TextView) findViewById(R.id.center);
		center.setVisibility(View.VISIBLE);
		center.setText("个人资料");
		View left = findViewById(R.id.left_ll);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(this);

		iv_head = (ImageView) findViewById(R.id.iv_head);
		et_nick = (EditText) findViewById(R.id.et_nick);
		rb_male = (RadioButton) findViewById(R.id.rb_male);
		rb_female = (RadioButton) findViewById(R.id.rb_female);
		et_birthday = (EditText) findViewById(R.id.et_birthday);
		et_region = (EditText) findViewById(R.id.et_region);
		et_sing = (EditText) findViewById(R.id.et_sing);
		findViewById(R.id.btn_save).setOnClickListener(this);

		mUserLogic.QueryUserInfo();
	}

	@Override
	protected void initLogics() {
		super.initLogics();
		mUserLogic = LogicFactory.getLogicByClass(IUserLogic.class);
	}

	@Override
	protected void handleStateMessage(Message message) {
		super.handleStateMessage(message);
		switch (message.what) {
		case 268435482:// 用户资料
			UserInfoResult info = (UserInfoResult) message.obj;
			// Kept so the save request can send back the same avatar, since this screen offers no
			// way to change it.
			head = info.head;
			ImageLoaderManager.getIntance().display(this, info.head, iv_head);
			et_nick.setText(info.nick);
			// sex为"1"是男，其余是女
			if ("1".equals(info.sex)) {
				// The reply always checks exactly one button. Any sex value other than "1",
				// including null, selects female.
				rb_male.setChecked(true);
			} else {
				rb_female.setChecked(true);
			}
			et_birthday.setText(info.birthday);
			et_region.setText(info.region);
			et_sing.setText(info.sing);
			break;
		case 268435483:
			showToast("获取资料失败，请稍后重试");
			break;
		// No reload follows a save, so the fields keep what the user typed.
		case UserMessage.UPDATE_SUCCESS:
			showToast("保存成功");
			break;
		case UserMessage.UPDATE_AD_ERROR:
			showToast("保存失败，请稍后重试");
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_ll:
			finish();
			break;
		case R.id.btn_save:
			String nick = et_nick.getText().toString().trim();
			// Only the nickname is required; birthday, region and signature may be sent empty.
			if (nick.equals("")) {
				showToast("请输入昵称");
			} else {
				UserInfoModel user = new UserInfoModel();
				user.setNick(nick);
				// Mirrors the load side: male is sent as "1" and anything else as "2". E.g. a
				// loaded value of "0" checks female, and saving then sends "2".
				user.setSex(rb_male.isChecked() ? "1" : "2");
				user.setBirthday(et_birthday.getText().toString().trim());
				user.setRegion(et_region.getText().toString().trim());
				user.setSing(et_sing.getText().toString().trim());
				user.setHead(head);
				mUserLogic.UpdateUser(user);
			}
			break;
		default:
			break;
		}
	}
}
