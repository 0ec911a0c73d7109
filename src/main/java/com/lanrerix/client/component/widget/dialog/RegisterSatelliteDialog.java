/*
 * Shows a message and a phone number with one sure button, and reports to a SatelliteCallback.
 * Views are inflated in the constructor, so setContent and setPhone work before the dialog is
 * shown. The sure button only calls onSure. Every dismissal also calls the callback's dismiss
 * method.
 */
package com.lanrerix.client.component.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fenlerio.bzb.R;

public class RegisterSatelliteDialog extends Dialog implements
		View.OnClickListener {
	private View contentView;
	private SatelliteCallback mCallback;
	private TextView mText;
	private TextView mPhone;
	private Context context;

	public interface SatelliteCallback {
		public void onSure();

		public void dismiss();
	}

	public RegisterSatelliteDialog(Context context) {
		super(context, R.style.dialogTheme);
		contentView = View.inflate(context, R.layout.dialog_registersatellite,
				null);
		mText = (TextView) contentView.findViewById(R.id.tv_satetxt);
		mPhone=(TextView)contentView.findViewById(R.id.tv_satephone);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(contentView);
		contentView.findViewById(R.id.tv_sure).setOnClickListener(this);
		this.setCanceledOnTouchOutside(false);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_sure:
			// The dialog is not dismissed here, so closing it is left to the callback or the
			// caller.
			if (mCallback != null)
				mCallback.onSure();
			break;
		default:
			break;
		}
	}

	public void setCallback(SatelliteCallback callback) {
		this.mCallback = callback;
	}

	public void setContent(String content) {
		mText.setText(content);
	}
	
	public void setPhone(String phone){
		mPhone.setText(phone);		
	}
	
	/**
	 * Because dismiss is overridden, a back press, a close from the callback or a direct call all
	 * reach the callback after the window is gone.
	 */
	@Override
	public void dismiss() {
		super.dismiss();
		if (mCallback != null) {
			mCallback.dismiss();
		}
	}
}
