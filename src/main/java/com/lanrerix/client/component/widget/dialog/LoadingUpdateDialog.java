/*
 * A dialog that switches between a busy mode with a progress bar and a finished mode with an OK
 * button. The views are inflated in the constructor and attached in onCreate. As an upgrade
 * listener it shows percentage progress while downloading, closes on success, and on failure shows
 * an error with the OK button.
 */
package com.lanrerix.client.component.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.component.upgrade.IUpgradeListener;

import java.text.NumberFormat;

/**
 * 检测新版本/下载安装包的提示框。setloading(true) 时显示进度条，false 时显示确定按钮；
 * 也可作为 IUpgradeListener 交给 UpgradeMgr.startDownload，显示下载进度，下载完成后关闭。
 */
public class LoadingUpdateDialog extends Dialog implements View.OnClickListener, IUpgradeListener {
	private View contentView;
	private TextView mText;
	private ProgressBar mProgress;
	private TextView mSure;

	public LoadingUpdateDialog(Context context) {
		super(context, R.style.dialogTheme);
		// 在构造时加载视图，show 之前即可调用 setContent / setloading
		contentView = View.inflate(context, R.layout.loading_update, null);
		mText = (TextView) contentView.findViewById(R.id.loading_content);
		mProgress = (ProgressBar) contentView.findViewById(R.id.loading_progress);
		mSure = (TextView) contentView.findViewById(R.id.loading_sure);
		mSure.setOnClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// onCreate runs on the first show, so the view built earlier, with any text already set,
		// becomes the content here.
		setContentView(contentView);
	}

	public void setContent(String content) {
		mText.setText(content);
	}

	/**
	 * true：显示进度条、隐藏确定按钮；false：隐藏进度条、显示确定按钮
	 */
	public void setloading(boolean loading) {
		mProgress.setVisibility(loading ? View.VISIBLE : View.GONE);
		mSure.setVisibility(loading ? View.GONE : View.VISIBLE);
		// While loading, taps outside the dialog do not close it.
		setCanceledOnTouchOutside(!loading);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.loading_sure:
			dismiss();
			break;
		default:
			break;
		}
	}

	@Override
	public void onResult(String filePath, boolean alreadyExist) {
		dismiss();
	}

	@Override
	public void onProcess(long curLen, long totalLen) {
		// Every progress report forces busy mode, which hides the OK button.
		setloading(true);
		// 总长度未知时进度条保持滚动
		if (totalLen > 0) {
			// Example: 512 of 2048 bytes gives a ratio of 0.25, progress 25 and a locale-formatted
			// percentage such as 25%.
			float ratio = (float) curLen / (float) totalLen;
			mProgress.setIndeterminate(false);
			mProgress.setProgress((int) (ratio * 100));
			setContent("正在下载 " + NumberFormat.getPercentInstance().format(ratio));
		}
	}

	@Override
	public void onError(int errCode, Throwable e) {
		setContent("下载失败，请稍后重试");
		setloading(false);
		// Lets the back key close the dialog after a failure.
		setCancelable(true);
	}
}
