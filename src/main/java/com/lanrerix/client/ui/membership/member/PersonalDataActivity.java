/*
 * Edits the user profile on screen and saves it in one request. onCreate asks for the current
 * profile, whose reply fills the views and stores sex and head. Nickname and signature are edited
 * in MemberTextActivity and come back through onActivityResult, while sex comes from a dialog. A
 * new head image from the album or camera is uploaded at once, and its returned URL becomes head.
 * Save builds a UserInfoModel from the views plus sex and head.
 */
package com.lanrerix.client.ui.membership.member;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.common.ClientConfig;
import com.lanrerix.client.component.callback.CostomDialogCallback;
import com.lanrerix.client.component.widget.dialog.UserInfoDialog;
import com.lanrerix.client.logic.i.IUserLogic;
import com.lanrerix.client.model.UserInfoModel;
import com.lanrerix.client.ui.membership.MemberTextActivity;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.image.ImageLoaderManager;
import com.lanrerix.platform.request.user.data.UserImage;
import com.lanrerix.platform.request.user.data.UserInfoResult;
import com.lanrerix.client.common.LogicMessageType.UserMessage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 个人资料：头像（相册/拍照后上传）、昵称和签名（MemberTextActivity）、性别、生日、地区，保存提交
 */
public class PersonalDataActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Shared by nickname and signature edits; onActivityResult tells them apart by resultCode.
	 */
	private static final int REQUEST_TEXT = 1;// 昵称、签名
	private static final int REQUEST_ALBUM = 2;
	private static final int REQUEST_CAMERA = 3;

	private IUserLogic mUserLogic;
	private ImageView user_head;
	private TextView tv_nickname, tv_sex, tv_signature;
	private EditText et_birthday, et_area;
	/**
	 * Hold codes and URLs rather than display text: sex keeps the raw code and head the image URL,
	 * and both are sent on save.
	 */
	private String sex = "", head = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personaldata);
		TextView center = (TextView) findViewById(R.id.center);
		center.setVisibility(View.VISIBLE);
		center.setText("个人资料");
		View left = findViewById(R.id.left_ll);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(this);
		View right = findViewById(R.id.right_ll);
		right.setVisibility(View.VISIBLE);
		right.setOnClickListener(this);
		((TextView) findViewById(R.id.right)).setText(getString(R.string.save));

		user_head = (ImageView) findViewById(R.id.user_head);
		tv_nickname = (TextView) findViewById(R.id.tv_nickname);
		tv_sex = (TextView) findViewById(R.id.tv_sex);
		tv_signature = (TextView) findViewById(R.id.tv_signature);
		et_birthday = (EditText) findViewById(R.id.et_birthday);
		et_area = (EditText) findViewById(R.id.et_area);
		findViewById(R.id.rl_head).setOnClickListener(this);
		findViewById(R.id.rl_nickname).setOnClickListener(this);
		findViewById(R.id.rl_sex).setOnClickListener(this);
		findViewById(R.id.rl_signature).setOnClickListener(this);

		// mUserLogic must already be set by initLogics, since the profile request is sent here.
		mUserLogic.QueryUserInfo();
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
		// 个人资料
		case 268435482:
			UserInfoResult info = (UserInfoResult) msg.obj;
			// For profile and image replies, code 0 is treated as success.
			if (info.code == 0) {
				tv_nickname.setText(info.nick);
				tv_signature.setText(info.sing);
				et_birthday.setText(info.birthday);
				et_area.setText(info.region);
				showSex(info.sex);
				showHead(info.head);
			} else {
				showToast(info.msg);
			}
			break;
		case 268435483:
			showToast("获取个人资料失败");
			break;
		// 头像上传结果
		case UserMessage.UPDATE_IMAGE_SUCCESS:
			UserImage image = (UserImage) msg.obj;
			// Only a successful upload replaces head, so the next save carries the new URL; the
			// message is toasted either way.
			if (image.code == 0) {
				showHead(image.file);
			}
			showToast(image.msg);
			break;
		case 268435487:
			showToast("头像上传失败");
			break;
		// 保存结果
		case UserMessage.UPDATE_SUCCESS:
			showToast("保存成功");
			break;
		case UserMessage.UPDATE_AD_ERROR:
			showToast("保存失败，请稍候重试");
			break;
		}
	}

	private void showSex(String value) {
		sex = value == null ? "" : value;
		// "1" shows the boy label, "2" the girl label, and any other value shows blank. The value
		// is still kept in sex, so a save resends it unchanged.
		tv_sex.setText("1".equals(sex) ? getString(R.string.user_sex_boy)
				: "2".equals(sex) ? getString(R.string.user_sex_girl) : "");
	}

	private void showHead(String url) {
		head = url == null ? "" : url;
		// An empty URL leaves the current image in place.
		if (head.length() > 0) {
			ImageLoaderManager.getIntance().display(this, head, user_head);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_ll:
			finish();
			break;
		case R.id.right_ll:
			UserInfoModel user = new UserInfoModel();
			user.setNick(tv_nickname.getText().toString());
			user.setSing(tv_signature.getText().toString());
			user.setBirthday(et_birthday.getText().toString().trim());
			user.setRegion(et_area.getText().toString().trim());
			user.setSex(sex);
			user.setHead(head);
			mUserLogic.UpdateUser(user);
			break;
		case R.id.rl_nickname:
			startActivityForResult(new Intent(this, MemberTextActivity.class).putExtra("text_type", 1)
					.putExtra("name", tv_nickname.getText().toString()), REQUEST_TEXT);
			break;
		case R.id.rl_signature:
			startActivityForResult(new Intent(this, MemberTextActivity.class).putExtra("text_type", 2)
					.putExtra("signature", tv_signature.getText().toString()), REQUEST_TEXT);
			break;
		case R.id.rl_sex:
			new UserInfoDialog(this, new CostomDialogCallback() {
				@Override
				public void onSelected(int which) {
					// The dialog's selected index becomes the sex code; for example, which 2 is
					// stored as "2".
					showSex(String.valueOf(which));
				}
			}, 1).show();
			break;
		case R.id.rl_head:
			new UserInfoDialog(this, new CostomDialogCallback() {
				@Override
				public void onSelected(int which) {
					// Index 1 opens the album. Any other index opens the camera, which writes to
					// the fixed UserCameraPicPath that the camera result then uploads.
					if (which == 1) {
						startActivityForResult(new Intent(Intent.ACTION_PICK,
								MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_ALBUM);
					} else {
						startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(
								MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(ClientConfig.Path.UserCameraPicPath))),
								REQUEST_CAMERA);
					}
				}
			}, 0).show();
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Text results are taken whenever data is present, whatever the resultCode; only 4 and 5
		// change a view.
		if (requestCode == REQUEST_TEXT && data != null) {
			// MemberTextActivity：4 昵称，5 签名
			if (resultCode == 4) {
				tv_nickname.setText(data.getStringExtra("content"));
			} else if (resultCode == 5) {
				tv_signature.setText(data.getStringExtra("content"));
			}
		} else if (requestCode == REQUEST_ALBUM && resultCode == RESULT_OK && data != null
				&& data.getData() != null) {
			// The content URI is copied to a local file because UploadImage takes a path; on
			// failure nothing is uploaded.
			String path = copyToFile(data.getData());
			if (path != null) {
				mUserLogic.UploadImage(path);
			}
		} else if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK) {
			// The camera result carries no data here; the photo is read from the path given as
			// EXTRA_OUTPUT.
			mUserLogic.UploadImage(ClientConfig.Path.UserCameraPicPath);
		}
	}

	/** 相册选中的图片复制为本地文件后上传 */
	private String copyToFile(Uri uri) {
		// A fixed cache file name, so each album pick overwrites the previous copy.
		File file = new File(getCacheDir(), "head.jpg");
		InputStream in = null;
		OutputStream out = null;
		try {
			in = getContentResolver().openInputStream(uri);
			out = new FileOutputStream(file);
			byte[] buf = new byte[4096];
			int len;
			while ((len = in.read(buf)) != -1) {
				out.write(buf, 0, len);
			}
			return file.getAbsolutePath();
		} catch (Exception e) {
			showToast("图片读取失败");
			return null;
		} finally {
			try {
				if (in != null) {
					in.close();
				}
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
			}
		}
	}
}
