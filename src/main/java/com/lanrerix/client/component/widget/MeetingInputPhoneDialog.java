/*
 * A dialog that reads one phone number. The constructor wires the confirm and cancel buttons to
 * onClick, and getInput focuses the field and asks for the soft keyboard. onClick reports the
 * trimmed number or a cancel to the DialogCallBack, then closes the dialog.
 */
package com.lanrerix.client.component.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.fenlerio.bzb.R;

/**
 * 会议成员手动输入号码的对话框。确定时把输入的号码交给submit并关闭；号码为空时提示并保持打开。取消调用cancel并关闭。
 */
public class MeetingInputPhoneDialog extends Dialog implements View.OnClickListener {
	private DialogCallBack callback;
	private ClearEditText et_input_phone;

	public interface DialogCallBack {
		void submit(String inputstr);

		void cancel();
	}

	public MeetingInputPhoneDialog(Context context, DialogCallBack callback) {
		super(context, R.style.dialogTheme);
		this.callback = callback;
		setContentView(R.layout.dialog_meeting_inputphone);
		et_input_phone = (ClearEditText) findViewById(R.id.et_input_phone);
		findViewById(R.id.tv_sure).setOnClickListener(this);
		findViewById(R.id.tv_cancel).setOnClickListener(this);
	}

	/** 准备输入：输入框获得焦点，对话框显示时弹出软键盘 */
	public ClearEditText getInput() {
		et_input_phone.requestFocus();
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		return et_input_phone;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_sure:
			String phone = et_input_phone.getText().toString().trim();
			// Because the text is trimmed first, input of only spaces also counts as empty.
			// Returning here skips dismiss, so the dialog stays open.
			if (phone.length() == 0) {
				Toast.makeText(getContext(), "请输入手机号码", Toast.LENGTH_SHORT).show();
				return;
			}
			// With a null callback the number is dropped, but the dialog still closes.
			if (callback != null) {
				callback.submit(phone);
			}
			break;
		case R.id.tv_cancel:
			if (callback != null) {
				callback.cancel();
			}
			break;
		default:
			break;
		}
		// Reached after submit, after cancel and after any other clicked view, so every path
		// except empty input closes the dialog.
		dismiss();
	}
}
