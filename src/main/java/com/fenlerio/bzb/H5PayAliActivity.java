/*
 * Hosts a WebView that loads the URL from the "openurl" extra, shows each page title and a loading
 * panel, and answers page file-upload requests with a gallery or camera chooser. MyWebViewClient
 * intercepts every navigation. A URL the payment SDK recognises as an H5 payment goes to PayTask
 * on a background thread, and a non-empty return URL opens MyPaywebActivity. Fixed mall paths open
 * MainActivity on a tab, and other URLs get page_type=app appended and load in place. File
 * choosing runs through the single mUploadMsg callback: openFileChooserCallBack or showFileChooser
 * sets it, and onActivityResult or ReOnCancelListener answers it and clears it.
 */
package com.fenlerio.bzb;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;
import com.lanrerix.platform.utils.ImageUtil;

import java.io.File;
import java.util.ArrayList;

@SuppressLint({ "SetJavaScriptEnabled", "InlinedApi" })
public class H5PayAliActivity extends AppCompatActivity implements MySecondWebChromeClient.OpenFileChooserCallBack,
		MySecondWebChromeClient.ShowFileChooser {


	// Request code for a gallery pick; onActivityResult handles it exactly like
	// REQUEST_CODE_IMAGE_CAPTURE, resolving the file through ImageUtil.retrievePath in both cases.
	private final static int REQUEST_CODE_PICK_IMAGE = 0;

	private final static int REQUEST_CODE_IMAGE_CAPTURE = 1;


	// Appended to getFilesDir() to form the one directory used for both the WebView database and
	// its app cache.
	private static final String APP_CACAHE_DIRNAME = "/webcache";
	public static final String TAG = "MywebActivity";
	private WebView mWebView;
	// Pending single-Uri upload reply. Every path that answers it sets it back to null, so a later
	// result or cancel with no pending request does nothing.
	private ValueCallback<Uri> mUploadMsg;
	// Intent last launched by showOptions, kept so onActivityResult can pass it with the result
	// intent to ImageUtil.retrievePath.
	private Intent mSourceIntent;
	private Handler hand;
	private ImageView back;
	private TextView webtitle;

	// Array callback from showFileChooser (API 21+), reached only through the wrapper stored in
	// mUploadMsg.
	private ValueCallback<Uri[]> filePathCallback = null;

	private LinearLayout loading;

	private Integer dotype;
	private String openurl;

	private String backtitle;

	// Base of the mall site; shouldOverrideUrlLoading compares each navigation against this prefix
	// plus fixed wap/index.php paths.
	private String ylhgurl = "http://mall.example/";

	// Gains one entry per onReceivedTitle call, in step with titleCount.
	private ArrayList backtitlelist = new ArrayList();

	private Integer titleCount = 0;

	private Integer extraCounter = 0;


	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bd;
		// A failure while reading the launch extras closes the activity before any view is set up.
		try {
			bd = getIntent().getExtras();
		} catch (Exception e) {
			finish();
			return;
		}


		// With no extras there is no URL to open, so the activity finishes and the rest of
		// onCreate is skipped.
		if (null == bd) {
			finish();
		} else {
			// dotype arrives as a numeric string, such as the "2" sent from
			// shouldOverrideUrlLoading, and is parsed to an Integer.
			dotype = Integer.valueOf(bd.getString("dotype"));
			openurl = bd.getString("openurl", "");
			String mUrl;
			try {
				mUrl = openurl;
			} catch (Exception e) {
				finish();
				return;
			}
			// An empty URL shows a warning dialog whose button finishes the activity; the setup
			// below still runs while the dialog is open.
			if (TextUtils.isEmpty(mUrl)) {
				AlertDialog.Builder dialog = new AlertDialog.Builder(H5PayAliActivity.this);
				dialog.setTitle("警告").
						setMessage("必须配置需要打开的url 站点，请在" + "PayDemoActivity" + "类的"
								+ "h5Pay" + "中配置").
						setPositiveButton("确定", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface arg0, int arg1) {
								finish();
							}
						}).show();
			}
			this.setContentView(R.layout.activity_alipayweb);
			back = (ImageView) findViewById(R.id.title_back);
			webtitle = (TextView) findViewById(R.id.title_text);

			Intent intents = getIntent();
			Bundle bundle = intents.getExtras();

			loading = (LinearLayout) findViewById(R.id.LL_loading);
			// The loading panel stays visible and the WebView invisible until onPageFinished or
			// onReceivedError swaps them.
			loading.setVisibility(View.VISIBLE);

			mWebView = (WebView) findViewById(R.id.my_web_view);
			mWebView.setWebChromeClient(new MySecondWebChromeClient(this, this) {
				@Override
				public void onReceivedTitle(WebView view, String title) {
					super.onReceivedTitle(view, title);
					// A not-found page title becomes a network-error label. Other titles are cut
					// to 12 characters, so a 20-character title keeps only its first 12.
					if (title.equals("找不到网页")) {
						title = "网络出错！";
					} else {
						if (title.length() > 12) {
							title = title.substring(0, 12);
						}
					}
					backtitlelist.add(title);
					titleCount++;
					webtitle.setText(title);
				}
				@Override
				public void onGeolocationPermissionsShowPrompt(String origin,
						GeolocationPermissions.Callback callback) {
					super.onGeolocationPermissionsShowPrompt(origin, callback);
					final String geoOrigin = origin;
					final GeolocationPermissions.Callback geoCallback = callback;
					// Each geolocation request opens a non-cancelable dialog. The origin is
					// granted or denied for this request only, because the retain argument is
					// false.
					new AlertDialog.Builder(H5PayAliActivity.this)
							.setMessage(geoOrigin + " 请求获取您的位置")
							.setCancelable(false)
							.setPositiveButton("确定", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									geoCallback.invoke(geoOrigin, true, false);
								}
							})
							.setNegativeButton("取消", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									geoCallback.invoke(geoOrigin, false, false);
								}
							}).show();
				}
			});

			mWebView.setVisibility(View.INVISIBLE);
			webtitle.setText("正在加载数据");
			WebSettings webSettings = mWebView.getSettings();
			// A desktop Safari user agent replaces the WebView default, so sites serve their
			// desktop variant.
			webSettings.setUserAgentString( "User-Agent:Mozilla/5.0 (Macintosh; U; Intel Mac OS X 10_6_8; en-us) AppleWebKit/534.50 (KHTML, like Gecko) Version/5.1 Safari/534.50" );
			webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
			webSettings.setSupportMultipleWindows(true);
			webSettings.setJavaScriptEnabled(true);
			webSettings.setSavePassword(false);
			webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
			// Raises the minimum font size by 8 above the WebView's current setting.
			webSettings.setMinimumFontSize(webSettings.getMinimumFontSize() + 8);
			webSettings.setAllowFileAccess(false);
			webSettings.setTextSize(WebSettings.TextSize.NORMAL);

			mWebView.getSettings().setDatabaseEnabled(true);

			// The database and the app cache share one directory under internal files, while
			// geolocation data goes in the private "database" app directory.
			String cacheDirPath = getFilesDir().getAbsolutePath() + APP_CACAHE_DIRNAME;
			Log.i(TAG, "cacheDirPath=" + cacheDirPath);
			mWebView.getSettings().setDatabasePath(cacheDirPath);
			mWebView.getSettings().setAppCachePath(cacheDirPath);
			String dir = getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
			mWebView.getSettings().setGeolocationEnabled(true);
			mWebView.getSettings().setGeolocationDatabasePath(dir);
			mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
			mWebView.setVerticalScrollbarOverlay(true);
			mWebView.setWebViewClient(new MyWebViewClient());

			mWebView.loadUrl(mUrl);
			// Creates ImageUtil's picture directory if it does not exist, so a later camera or
			// gallery result has somewhere to land.
			fixDirPath();
			back.setOnClickListener(new View.OnClickListener(){
				public void onClick(View v) {
					finish();
				}
			});
			// Main-thread handler; a message with what == 1, posted by onReceivedError, shows the
			// network toast.
			hand = new Handler() {
				public void handleMessage(Message msg) {
					if (msg.what == 1) {
						Toast toast = Toast.makeText(H5PayAliActivity.this, "请打开网络！", Toast.LENGTH_LONG);
						toast.show();
					}
				}
			};

		}

	}

	@Override
	public void onBackPressed() {
		// Back walks the WebView history first and leaves the activity only from the first page.
		if (mWebView.canGoBack()) {
			mWebView.goBack();
		} else {
			finish();
		}
	}

	@Override
	public void finish() {
		super.finish();
	}

	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Child views are removed before destroy, any destroy failure is swallowed so teardown
		// completes, and the field is nulled.
		if (mWebView != null) {
			mWebView.removeAllViews();
			try {
				mWebView.destroy();
			} catch (Throwable ex) {

			}
			mWebView = null;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Only an OK result with a pending callback delivers a file. Any other result code replies
		// null, so the page is not left waiting.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case REQUEST_CODE_IMAGE_CAPTURE:
				case REQUEST_CODE_PICK_IMAGE:
					try {
						if (mUploadMsg != null) {
							String pathFromOpenFile = ImageUtil.retrievePath(this, mSourceIntent, intent);
							// An empty path, or one whose File does not exist, replies null
							// instead of a Uri.
							if (TextUtils.isEmpty(pathFromOpenFile) || !new File(pathFromOpenFile).exists()) {
								Log.w(TAG, "sourcePath empty or not exists.");
								mUploadMsg.onReceiveValue(null);
								mUploadMsg = null;
								break;
							}
							File file = new File(pathFromOpenFile);
							Uri uri = Uri.fromFile(file);
							mUploadMsg.onReceiveValue(uri);
							mUploadMsg = null;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
			}
		} else if (mUploadMsg != null) {
			mUploadMsg.onReceiveValue(null);
			mUploadMsg = null;
		}
	}

	@Override
	public void openFileChooserCallBack(ValueCallback<Uri> uploadMsg,
										String acceptType) {
		// Single-file chooser path: stores the reply callback, then lets the user pick gallery or
		// camera.
		mUploadMsg = uploadMsg;
		showOptions();
	}

	@Override
	public void showFileChooser(ValueCallback<Uri[]> upfilePathCallback,
								WebChromeClient.FileChooserParams fileChooserParams) {
		int currentapiVersion = Build.VERSION.SDK_INT;
		// Below API 21 nothing is stored and no dialog appears.
		if (currentapiVersion >= 21) {
			filePathCallback = upfilePathCallback;
			// Wraps the array callback in a single-Uri one so onActivityResult and
			// ReOnCancelListener serve both chooser styles alike. A null value becomes a null
			// array, and a Uri becomes a one-element array.
			mUploadMsg = new ValueCallback<Uri>() {
				@Override
				public void onReceiveValue(Uri value) {
					Uri[] results = null;
					if (value != null) {
						results = new Uri[]{value};
					}
					filePathCallback.onReceiveValue(results);
				}
			};
			showOptions();
		}
	}

	public void showOptions() {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(H5PayAliActivity.this);
		// Dismissing the dialog replies null through ReOnCancelListener, so a cancelled chooser
		// still answers the page.
		alertDialog.setOnCancelListener(new ReOnCancelListener());
		alertDialog.setTitle(R.string.options);
		alertDialog.setItems(R.array.options, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Item 0 of R.array.options picks from the gallery; any other item takes a photo.
				if (which == 0) {
					mSourceIntent = ImageUtil.choosePicture();
					startActivityForResult(mSourceIntent, REQUEST_CODE_PICK_IMAGE);
				} else {
					mSourceIntent = ImageUtil.takeBigPicture();
					startActivityForResult(mSourceIntent, REQUEST_CODE_IMAGE_CAPTURE);
				}
			}
		});
		alertDialog.show();
	}

	private void fixDirPath() {
		String path = ImageUtil.getDirPath();
		File file = new File(path);
		if (!file.exists()) {
			file.mkdirs();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		// Only the ACTION_DOWN of Back is consumed and routed to onBackPressed; every other key
		// keeps the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getAction() == KeyEvent.ACTION_DOWN)) {

			onBackPressed();
			flag = true;
		} else {
			flag = super.onKeyDown(keyCode, event);
		}

		return flag;
	}

	private class ReOnCancelListener implements DialogInterface.OnCancelListener {
		@Override
		public void onCancel(DialogInterface dialogInterface) {
			if (mUploadMsg != null) {
				mUploadMsg.onReceiveValue(null);
				mUploadMsg = null;
			}
		}
	}


	private class MyWebViewClient extends WebViewClient {

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			// On a load error the bundled error page replaces the content, the title changes, a
			// toast is queued through hand, and the WebView is made visible directly.
			view.loadUrl("file:///android_asset/noweb2.html");
			webtitle.setText("网络出错了！");
			Message msg = hand.obtainMessage();
			msg.what = 1;
			hand.sendMessage(msg);
			loading.setVisibility(View.INVISIBLE);
			mWebView.setVisibility(View.VISIBLE);
		}
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {

			super.onPageStarted(view, url, favicon);
		}
		@Override
		public void onPageFinished(WebView view, String url) {
			loading.setVisibility(View.INVISIBLE);
			mWebView.setVisibility(View.VISIBLE);
			super.onPageFinished(view, url);
		}
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Every navigation is intercepted and returns true, so the WebView loads only what
			// this method loads itself.
			final PayTask task = new PayTask(H5PayAliActivity.this);
			// A non-empty order string marks the URL as an H5 payment; h5Pay then runs on a new
			// thread, off the UI thread that calls this method.
			final String orderInfo = task.fetchOrderInfoFromH5PayUrl(url);
			if (!TextUtils.isEmpty(orderInfo)) {
				Thread thread = new Thread(new Runnable() {
					@Override
					public void run() {
						final H5PayResultModel result = task.h5Pay(orderInfo, true);
						// Only a non-empty return URL moves on. It opens MyPaywebActivity with
						// dotype "2" and closes this activity; otherwise the current page stays.
						if (!TextUtils.isEmpty(result.getReturnUrl())) {
							String myurl = result.getReturnUrl();

							Log.d("openurl", myurl);
							Intent it = new Intent();
							Bundle bd = new Bundle();
							bd.putString("dotype", "2");
							bd.putString("openurl", myurl);

							it.putExtras(bd);
							it.setClass(H5PayAliActivity.this, MyPaywebActivity.class);

							startActivity(it);
							finish();

						}
					}
				});

				thread.start();
			} else if ((url.equals(ylhgurl + "wap/index.php"))
					|| (url.equals(ylhgurl + "wap/index.php?page_type=app"))) {
				Intent it = new Intent();
				Bundle bd = new Bundle();
				bd.putString("dotype", "home");

				it.putExtras(bd);
				it.setClass(H5PayAliActivity.this, MainActivity.class);
				startActivity(it);
				finish();
			} else if ((url.equals(ylhgurl + "wap/index.php?ctl=stores"))
					|| (url.equals(ylhgurl + "wap/index.php?ctl=stores&page_type=app"))) {
				Intent it = new Intent();
				Bundle bd = new Bundle();
				bd.putString("dotype", "company");
				it.putExtras(bd);
				it.setClass(H5PayAliActivity.this, MainActivity.class);
				startActivity(it);
				finish();
			} else if ((url.equals(ylhgurl + "wap/index.php?ctl=discover"))
					|| (url.equals(ylhgurl + "wap/index.php?ctl=discover&page_type=app"))) {
				Intent it = new Intent();
				Bundle bd = new Bundle();
				bd.putString("dotype", "discover");
				it.putExtras(bd);
				it.setClass(H5PayAliActivity.this, MainActivity.class);
				startActivity(it);
				finish();
			} else if ((url.equals(ylhgurl + "wap/index.php?ctl=cart"))
					|| (url.equals(ylhgurl + "wap/index.php?ctl=cart&page_type=app"))) {
				Intent it = new Intent();
				Bundle bd = new Bundle();
				bd.putString("dotype", "cart");
				it.putExtras(bd);
				it.setClass(H5PayAliActivity.this, MainActivity.class);
				startActivity(it);
				finish();
			} else if ((url.equals(ylhgurl + "wap/index.php?ctl=user_center"))
					|| (url.equals(ylhgurl + "wap/index.php?ctl=user_center&page_type=app"))) {
				Intent it = new Intent();
				Bundle bd = new Bundle();
				bd.putString("dotype", "my");
				it.putExtras(bd);
				it.setClass(H5PayAliActivity.this, MainActivity.class);
				startActivity(it);
				finish();
			} else {
				if ((url.indexOf("page_type=app") < 0) && (url.indexOf("alipay.com") < 0)) {
					if ((url.indexOf("&") < 0) && (url.indexOf("?") < 0)) {
						url += "?page_type=app";
					} else {
						url += "&page_type=app";
					}
				}
				view.loadUrl(url);
			}
			return true;
		}
	}



}
