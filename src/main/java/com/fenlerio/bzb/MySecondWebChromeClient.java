/*
 * Forwards WebView file-chooser requests to two callbacks supplied by the hosting screen: one for
 * the old openFileChooser signature and one for onShowFileChooser. The screen then has to deliver
 * the picked Uri, or null, through the given ValueCallback, because the page waits on it.
 */
package com.fenlerio.bzb;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 网页界面的 WebChromeClient：网页里选择文件（上传图片）时交给界面处理
 */
public class MySecondWebChromeClient extends WebChromeClient {

	/** Android 5.0 以下的选择文件 */
	public interface OpenFileChooserCallBack {
		void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType);
	}

	/** Android 5.0 及以上的选择文件 */
	public interface ShowFileChooser {
		void showFileChooser(ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams);
	}

	private OpenFileChooserCallBack mOpenFileChooserCallBack;
	private ShowFileChooser mShowFileChooser;

	public MySecondWebChromeClient(OpenFileChooserCallBack openFileChooserCallBack, ShowFileChooser showFileChooser) {
		mOpenFileChooserCallBack = openFileChooserCallBack;
		mShowFileChooser = showFileChooser;
	}

	// Android 4.1 - 4.4 的 WebView 调用（不是公开接口，没有 @Override）
	public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
		mOpenFileChooserCallBack.openFileChooserCallBack(uploadMsg, acceptType);
	}

	@Override
	public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
		mShowFileChooser.showFileChooser(filePathCallback, fileChooserParams);
		// Returning true tells the WebView the chooser is being handled, so it waits for
		// filePathCallback instead of cancelling.
		return true;
	}
}
