/*
 * Presents two tappable choices, each an icon with a label, and reports the chosen one to a
 * CostomDialogCallback as 1 or 2. The type argument picks the pair: 0 gives photo and camera, 1
 * gives male and female. Any other value leaves the layout's own images and text. Views are
 * inflated and wired in the constructor, and onCreate only installs them.
 */
package com.lanrerix.client.component.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.component.callback.CostomDialogCallback;

public class UserInfoDialog extends Dialog implements View.OnClickListener {
	private View contentView;
	private CostomDialogCallback mCallback;
	private ImageView image1, image2;
	private TextView text1, text2;

	public UserInfoDialog(Context context, CostomDialogCallback callback,
			int type) {
		super(context, R.style.dialogTheme);
		// Set in the constructor, before the dialog is created, so it applies from the first show.
		this.setCanceledOnTouchOutside(false);
		contentView = View.inflate(context, R.layout.dialog_userinfo, null);
		mCallback = callback;
		image1 = (ImageView) contentView.findViewById(R.id.iv_1);
		image2 = (ImageView) contentView.findViewById(R.id.iv_2);
		text1 = (TextView) contentView.findViewById(R.id.tv_1);
		text2 = (TextView) contentView.findViewById(R.id.tv_2);
		if (type == 0) {
			image1.setBackgroundResource(R.drawable.selector_outthing_photo);
			image2.setBackgroundResource(R.drawable.selector_outthing_camera);
			text1.setText(R.string.user_photo);
			text2.setText(R.string.user_camera);
		} else if (type == 1) {
			image1.setBackgroundResource(R.drawable.selector_outthing_male);
			image2.setBackgroundResource(R.drawable.selector_outthing_female);
			text1.setText(R.string.user_sex_boy);
			text2.setText(R.string.user_sex_girl);

		}
		contentView.findViewById(R.id.ll_1).setOnClickListener(this);
		contentView.findViewById(R.id.ll_2).setOnClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(contentView);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The first item reports 1 and the second reports 2, so for type 0 photo is 1 and camera
		// is 2. The dialog closes after either choice, even when there is no callback.
		case R.id.ll_1:
			if (mCallback != null) {
				mCallback.onSelected(1);
			}
			dismiss();
			break;
		case R.id.ll_2:
			if (mCallback != null) {
				mCallback.onSelected(2);
			}
			dismiss();
			break;
		default:
			break;
		}
	}
}
