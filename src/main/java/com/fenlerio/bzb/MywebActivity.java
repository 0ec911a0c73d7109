/*
 * Shows a WebView that opens one of several web pages, chosen by the "dotype" intent extra. Each
 * address is built from the base `url` plus user values read from the "user" SharedPreferences.
 * The clients set up in onCreate handle page loads, titles, back navigation and errors. `appPage`
 * records whether the current page's host matches the base host, and the JavaScript bridge methods
 * relogin, dopay and defaultopen act only when it is true. A page's file upload goes through
 * showOptions, onActivityResult and an optional crop, and ends by handing a Uri or null to
 * `mUploadMsg`.
 */
package com.fenlerio.bzb;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrerix.platform.utils.ImageUtil;

import java.io.File;

public class MywebActivity extends AppCompatActivity implements MySecondWebChromeClient.OpenFileChooserCallBack, MySecondWebChromeClient.ShowFileChooser{
    public static final String TAG = "MywebActivity";
    /**
     * The one pending upload answer. Every path that completes an upload calls it once and then
     * sets it to null, so a later result or cancel cannot answer the same request again. On API
     * 21+ it wraps filePathCallback.
     */
    private ValueCallback<Uri> mUploadMsg;
    private ValueCallback<Uri[]> filePathCallback = null;
    /**
     * The intent last started for picking or capturing an image. It is kept so
     * ImageUtil.retrievePath can resolve the file path from it together with the returned data.
     */
    private Intent mSourceIntent;
    private WebView mWebView;
    private LinearLayout loading;

    private String url = "http://shop.example/Mobile/";
    private SharedPreferences preferences;
    private String user_id;
    private String token;
    private String cs_id;
    private String cp_id;
    private String mn_id;
    private String androidver;
    private String androidsdk;

    private String mypayurl;
    /**
     * Written in onPageStarted and onCreate, and read by the bridge methods, which WebView calls
     * on its own thread. Volatile makes each write visible to those reads.
     */
    private volatile boolean appPage = false;

    private TextView webtitle;
    private String backtitle;
    private Integer dotype;

    private Handler hand;
    private final static int REQUEST_CODE_IMAGE_CAPTURE = 1;
    private final static int REQUEST_CODE_PICK_IMAGE = 0;
    private final static String IMAGE_FILE_LOCATION = "file:///sdcard/temp.jpg";//temp file
    /**
     * Holds the picked file's Uri before cropping. cropImageUri then resets it to
     * IMAGE_FILE_LOCATION, and that value is what request 3 hands back to the page.
     */
    Uri imageUri = Uri.parse(IMAGE_FILE_LOCATION);
    public static final int  REQUEST_FILE_21 = 0x102;

    @SuppressLint({ "JavascriptInterface", "SetJavaScriptEnabled" })
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myweb);

        androidver = android.os.Build.VERSION.RELEASE;//获取系统版本
        androidsdk = android.os.Build.VERSION.SDK;//获取系统版本号

        ImageView back = (ImageView) findViewById(R.id.title_back);

        // Keys that are missing read as empty strings, which then appear as empty segments or
        // parameters in the URLs built below.
        preferences = getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
        user_id = preferences.getString("user_id", "");
        token = preferences.getString("token", "");
        cs_id = preferences.getString("cs_id", "");
        cp_id = preferences.getString("cp_id", "");
        mn_id = preferences.getString("mn_id", "");

        webtitle = (TextView) findViewById(R.id.title_text);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();

        loading = (LinearLayout) findViewById(R.id.LL_loading);
        loading.setVisibility(View.VISIBLE);
        mWebView = (WebView) findViewById(R.id.my_web_view);
        // The activity is passed as both the file-chooser callback and the show-file-chooser
        // callback, so both upload APIs end in this class.
        mWebView.setWebChromeClient(new MySecondWebChromeClient(this, this) {
                @Override
                public void onReceivedTitle(WebView webView, String titles) {
                    try {
                        super.onReceivedTitle(webView, titles);
                        String title = titles;
                        // If titles is null, equals throws and the catch below leaves the title
                        // unchanged. A fixed not-found title is swapped for a network-error text.
                        if (title.equals("找不到网页")) {
                            title = "网络出错了！";
                        } else {
                            // Long titles are cut to 12 characters, so a 20-character title shows
                            // only its first 12.
                            if (title.length() > 12) {
                                title = title.substring(0, 12);
                            }
                        }
                        webtitle.setText(title);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);

                    if (newProgress >= 100) {
                        loading.setVisibility(View.INVISIBLE);
                        mWebView.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                    super.onGeolocationPermissionsShowPrompt(origin, callback);
                    // Location is granted only to origins whose host is the app host or one of its
                    // subdomains. The false means the grant is not remembered.
                    callback.invoke(origin, isAppHost(origin), false);  //注意个函数，第二个参数就是是否同意定位权限，第三个是是否希望内核记住

                }

        });

        mWebView.setVisibility(View.INVISIBLE);
        webtitle.setText("正在加载数据");
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                try {
                    // Replaces the failed page with a bundled asset page and posts message 1 to
                    // `hand` to show a toast. `hand` is assigned later in onCreate, but before the
                    // dotype switch starts any load.
                    view.loadUrl("file:///android_asset/noweb2.html");
                    Message msg = hand.obtainMessage();
                    msg.what = 1;
                    hand.sendMessage(msg);
                    loading.setVisibility(View.INVISIBLE);
                    mWebView.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Refreshed at every page start, so the bridge checks follow navigation to other
                // hosts.
                appPage = isAppHost(url);

            }


            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {

                    // These three schemes go to an external app through ACTION_VIEW, and every
                    // other URL loads in this view. Returning true stops WebView from also loading
                    // the URL itself. If no app handles the scheme, startActivity throws and the
                    // catch shows a toast.
                    if((url.startsWith("tel:")) || (url.startsWith("baidumap:")) || (url.startsWith("mqqwpa:"))){
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    }else{
                        view.loadUrl(url);
                    }
                }catch(Exception e){
                    e.printStackTrace();
                    Toast.makeText(MywebActivity.this, "你的手机可能没装有百度地图", Toast.LENGTH_SHORT).show();
                }
                return true;
            }
        });
        // 创建目录
        fixDirPath();

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    if (mWebView.canGoBack()) {
                        WebBackForwardList history = mWebView.copyBackForwardList();
                        // The previous history entry's title is read before goBack, because
                        // afterwards the current index has moved. It is cut to 12 characters to
                        // match onReceivedTitle.
                        backtitle = String.valueOf(history.getItemAtIndex(history.getCurrentIndex() - 1).getTitle());
                        if (backtitle.length() > 12) {
                            backtitle = backtitle.substring(0, 12);
                        }
                        mWebView.goBack();// 支持页面向后退
                        webtitle.setText(backtitle);

                    } else {
                        // With no history left, the back button closes the activity.
                        finish();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });

        // Created here in onCreate, so its messages run on the main thread, where showing a toast
        // is allowed.
        hand = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    int duration = Toast.LENGTH_LONG;
                    Toast toast;
                    toast = Toast.makeText(MywebActivity.this, "请打开网络！", duration);
                    toast.show();
                }
            }

        };


        WebSettings setting = mWebView.getSettings();
        setting.setJavaScriptEnabled(true);
        setting.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        //触摸焦点起作用
        mWebView.requestFocus();
        setting.setSupportZoom(true);//可以缩放
        setting.setCacheMode(WebSettings.LOAD_DEFAULT);//设置cache模式
        //开启本地DOM存储
        setting.setDomStorageEnabled(true);
        // Exposes JsInterface to page scripts as the global object "bzbweb".
        mWebView.addJavascriptInterface(new JsInterface(this), "bzbweb");


        //开启数据库存储
        setting.setDatabaseEnabled(true);
        this.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        //启用地理定位
        setting.setGeolocationEnabled(true);

        setting.setJavaScriptCanOpenWindowsAutomatically(true);


        // The bundle and its "dotype" extra must be present, and the extra must be numeric.
        // Otherwise this line throws, since it has no guard.
        dotype = Integer.valueOf(bundle.getString("dotype"));

        // A value with no matching case loads nothing, and the view stays behind the loading
        // layout.
        switch (dotype) {
            case 1:
                String myurl = url + "qrcode/user_id/" + user_id + "?rel=bzbapp";
                mWebView.loadUrl(myurl);//展示二维码中信息
                break;
            case 2:
                String repassurl = url + "getpass?rel=bzbapp";
                mWebView.loadUrl(repassurl);//找回密码
                break;
            case 3:
                String upurl = url + "update?rel=bzbapp";
                mWebView.loadUrl(upurl);//修改密码
                break;
            case 4:
                String companyurl = url + "findcompany/user_id/" + user_id + "/token/" + token
                        + "/cs_id/" + cs_id + "/cp_id/" + cp_id + "/mn_id/" + mn_id + "?rel=bzbapp";
                mWebView.loadUrl(companyurl);
                break;
            case 5:
                try {
                    // A missing extra becomes the four-character text "null". It does not start
                    // with "http", so it is shown as content.
                    String scanurl = String.valueOf(bundle.getString("scanurl"));
                    // Content under 4 characters cannot start with "http". For example, "abc"
                    // loads showcontent.html?content=abc&rel=bzbapp.
                    if (scanurl.length() < 4) {
                        String scanurl2 = url + "showcontent.html?content=" + Uri.encode(scanurl) + "&rel=bzbapp";
                        mWebView.loadUrl(scanurl2);//扫描二维码
                    } else {
                        if (scanurl.substring(0, 4).equals("http")) {
                            if (isAppHost(scanurl)) {
                                // User id, cs_id and token are appended only for the app's own
                                // host, using "?" or "&" depending on whether a query exists. For
                                // example, ".../a?x=1" becomes ".../a?x=1&user_id=...&rel=bzbapp".
                                scanurl += (scanurl.indexOf("?") < 0 ? "?" : "&") + "user_id=" + user_id + "&cs_id=" + cs_id + "&token=" + token+ "&rel=bzbapp";
                                mWebView.loadUrl(scanurl);//扫描其它二维码
                            } else {
                                mWebView.loadUrl(scanurl);//展示二维码中网页

                            }
                        } else {
                            String scanurl2 = url + "showcontent.html?content=" + Uri.encode(scanurl) + "&rel=bzbapp";
                            mWebView.loadUrl(scanurl2);//扫描二维码
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 6:
                try {
                    String openurl = String.valueOf(bundle.getString("openurl"));
                    openurl += (openurl.indexOf("?") < 0 ? "?" : "&") + "rel=bzbapp";
                    mWebView.loadUrl(openurl);//打开URL
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // 出错时按 case 7 打开分类页
            case 7:
                String dotitle = String.valueOf(bundle.getString("dotitle"));
                // dotitle and the user values are inserted as given, without Uri.encode.
                String typeurl = url + "companytype.html?dotitle=" + dotitle + "&user_id=" + user_id + "&token=" + token
                        + "&cs_id=" + cs_id + "&cp_id=" + cp_id + "&mn_id=" + mn_id + "&rel=bzbapp";
                mWebView.loadUrl(typeurl);
                break;

            case 8:
                String domenu = String.valueOf(bundle.getString("domenu"));
                String menuurl = url + "menu.html?domenu=" + domenu + "&user_id=" + user_id + "&token=" + token
                        + "&cs_id=" + cs_id + "&cp_id=" + cp_id + "&mn_id=" + mn_id + "&rel=bzbapp";
                mWebView.loadUrl(menuurl);//打开子menu
                break;
            case 9:
                try {
                    String myscanurl = String.valueOf(bundle.getString("myscanurl"));
                    if (myscanurl.length() < 4) {
                        String scanurl2 = url + "showcontent.html?content=" + Uri.encode(myscanurl) + "&rel=bzbapp";
                        mWebView.loadUrl(scanurl2);//扫描二维码
                    } else {
                        if (myscanurl.substring(0, 4).equals("http")) {
                            // Unlike case 5, http content here gets only the f and rel parameters,
                            // whatever its host.
                            myscanurl += (myscanurl.indexOf("?") < 0 ? "?" : "&") + "f=bzbandroid&rel=bzbapp";
                            mWebView.loadUrl(myscanurl);//扫描二维码
                        } else {
                            String scanurl2 = url + "showcontent.html?content=" + Uri.encode(myscanurl) + "&rel=bzbapp";
                            mWebView.loadUrl(scanurl2);//扫描二维码
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 10:
                String regurl = url + "reg.html?from=bzbanroid&rel=bzbapp";
                mWebView.loadUrl(regurl);//注册
                break;
        }
        // This reads the URL right after loadUrl was called. If getUrl is null, String.valueOf
        // gives "null", which has no host, so appPage starts false until onPageStarted sets it.
        appPage = isAppHost(String.valueOf(mWebView.getUrl()));
    }

    /**
     * Bridge methods called from page scripts. Except login, each returns at once unless appPage
     * is true.
     */
    private class JsInterface {
        private Context mContext;

        public JsInterface(Context context) {
            mContext = context;
        }

        @JavascriptInterface
        public void login() {
            try {
                Intent it = new Intent();
                // Opens the login screen by class name and closes this activity.
                it.setClassName(MywebActivity.this, "com.lanrerix.client.ui.login.LoginActivity");
                startActivity(it);
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void relogin() {
            if (!appPage) {
                return;
            }
            // Moved to the main thread because it starts activities, shows a toast and finishes.
            // commit clears the "user" preferences synchronously before the login screen opens.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
            try {
                preferences = getSharedPreferences("user", MODE_PRIVATE);
                preferences.edit().clear().commit();
                Intent intent = new Intent();
                intent.setClass(MywebActivity.this, LoginRegActivity.class);
                startActivity(intent);
                Toast.makeText(MywebActivity.this, "退出成功", Toast.LENGTH_SHORT).show();
                myExit();
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
                }
            });
        }

        @JavascriptInterface
        public void dopay(String payurl) {
            if (!appPage) {
                return;
            }
            // The address is kept in a field because the handler reads it later, on the main
            // thread, to open MyPaywebActivity.
            mypayurl = payurl;
            new Thread(downloadRun).start();
        }

        @JavascriptInterface
        public void defaultopen(String linkurl) {
            if (!appPage) {
                return;
            }
            // Hands the link to whatever external app handles ACTION_VIEW for it.
            Uri uri = Uri.parse(linkurl);
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(it);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // On a non-OK result, any pending upload is answered with null, so the page's file input
        // is not left waiting.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 拍照和选择图片
                case REQUEST_CODE_PICK_IMAGE:
                // Picking and capturing share one branch. A file that resolves and exists goes to
                // cropping, and the upload is answered after request 3. Otherwise the upload is
                // answered with null here.
                case REQUEST_CODE_IMAGE_CAPTURE:
                    try {
                        if (mUploadMsg != null) {
                            String sourcePath = ImageUtil.retrievePath(MywebActivity.this, mSourceIntent, data);
                            if (!TextUtils.isEmpty(sourcePath) && new File(sourcePath).exists()) {
                                imageUri = Uri.fromFile(new File(sourcePath));
                                cropImageUri(imageUri);
                            } else {
                                Log.w(TAG, "sourcePath empty or not exists.");
                                mUploadMsg.onReceiveValue(null);
                                mUploadMsg = null;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // 裁剪后的
                case 3:
                    // This is the crop result. The cropped image was written to imageUri, so that
                    // Uri is returned whatever data holds.
                    Log.d(TAG, "CROP_BIG_PICTURE: data = " + data);
                    if (mUploadMsg != null) {
                        mUploadMsg.onReceiveValue(imageUri);
                        mUploadMsg = null;
                    }

                    break;
                default:
                    break;
            }
        } else if (mUploadMsg != null) {
            mUploadMsg.onReceiveValue(null);
            mUploadMsg = null;
        }
    }

    private void cropImageUri(Uri uri) {
        // Asks a crop activity to write a JPEG to IMAGE_FILE_LOCATION instead of returning bitmap
        // data, since return-data is false. Its result comes back as request code 3.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);
        imageUri = Uri.parse(IMAGE_FILE_LOCATION);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        startActivityForResult(intent, 3);
    }

    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType) {
        Log.i("choosecallback",Build.VERSION.RELEASE);
        // Path used by the older single-file chooser: the callback is stored and the source dialog
        // is shown.
        mUploadMsg = uploadMsg;
        showOptions();
    }


    @Override
    public void showFileChooser(ValueCallback<Uri[]> upfilePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        if (Build.VERSION.SDK_INT >= 21) {
            filePathCallback = upfilePathCallback;
            // Wraps the array callback in a single-Uri callback, so the rest of the flow can serve
            // both APIs. A null value becomes a null array, and any other value becomes a
            // one-element array.
            mUploadMsg = new ValueCallback<Uri>() {
                //api 21 及以上时
                @Override
                public void onReceiveValue(Uri value) {
                    Uri[] result = null;
                    if (value != null) {
                        result = new Uri[]{value};
                    }
                    filePathCallback.onReceiveValue(result);

                }
            };
            showOptions();
        }

    }

    public void showOptions() {
        try{
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(MywebActivity.this);
            // Dismissing the dialog without choosing answers the pending upload with null.
            alertDialog.setOnCancelListener(new ReOnCancelListener()); // 1 cancel点击 2系统按钮取消 3没有选择文件
            alertDialog.setTitle(R.string.options);
            alertDialog.setItems(R.array.options, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Index 0 starts ImageUtil.choosePicture with REQUEST_CODE_PICK_IMAGE, and any
                    // other index starts ImageUtil.takeBigPicture with REQUEST_CODE_IMAGE_CAPTURE.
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
        }catch(Exception e){
            e.printStackTrace();
        }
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
    private boolean isAppHost(String link) {
        // URIs with no host, such as tel: links or the text "null", give false.
        String host = Uri.parse(link).getHost();
        String appHost = Uri.parse(url).getHost();
        if (host == null || appHost == null) {
            return false;
        }
        host = host.toLowerCase();
        appHost = appHost.toLowerCase();
        // Case-insensitive match of the host itself or a subdomain. The leading dot means an app
        // host "a.b" matches "x.a.b" but not "xa.b".
        return host.equals(appHost) || host.endsWith("." + appHost);
    }

    // 创建目录
    private void fixDirPath() {
        try {
            // Creates the ImageUtil directory in onCreate before any capture or crop can run. A
            // failure is only logged.
            String path = ImageUtil.getDirPath();
            File file = new File(path);
            if (!file.exists()) {
                file.mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void myExit() {
        try {
            Intent intent = new Intent();
            // Sends a broadcast with action "ExitApp", then ends this activity through
            // super.finish().
            intent.setAction("ExitApp");
            sendBroadcast(intent);
            super.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Created while the activity is constructed on the main thread, so message 1 starts
     * MyPaywebActivity there, with dotype "1" and the stored pay address as openurl.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        Intent it = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putString("dotype", "1");
                        bundle.putString("openurl", mypayurl);
                        it.putExtras(bundle);
                        it.setClass(MywebActivity.this, MyPaywebActivity.class);
                        startActivity(it);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
            super.handleMessage(msg);
        }

    };

    Runnable downloadRun = new Runnable() {

        @Override
        public void run() {

            // The worker thread only posts message 1, and the activity is started on the handler's
            // thread.
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }
    };

}
