/*
 * A single-button message dialog whose text can be set before it is shown, because the content
 * view is inflated in the constructor rather than in onCreate. Pressing the sure button dismisses
 * the dialog and then calls the optional Callback.
 */
package com.lanrerix.client.component.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fenlerio.bzb.R;

public class InfoDialog extends Dialog implements View.OnClickListener {
	private View contentView;
	private TextView mText;
	private Callback mCallback;

	public interface Callback {
		public void onSure();

	}

	public InfoDialog(Context context) {
		super(context, R.style.dialogTheme);
		contentView = View.inflate(context, R.layout.dialog_info, null);
		mText = (TextView) contentView.findViewById(R.id.content);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(contentView);
		contentView.findViewById(R.id.sure).setOnClickListener(this);
		this.setCanceledOnTouchOutside(false);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sure:
			// The dialog is already dismissed by the time onSure runs.
			dismiss();
			if (mCallback != null)
				mCallback.onSure();
			break;

		default:
			break;
		}
	}

	public void setCallback(Callback callback) {
		this.mCallback = callback;
	}



	public void setContent(String content) {
		mText.setText(content);
	}
}
