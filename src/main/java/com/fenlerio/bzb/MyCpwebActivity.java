/*
 * Hosts a WebView that shows the app's mobile site pages. The first page comes from the integer
 * "dotype" extra, and the user's ids, token and last known location are read from the "user"
 * shared preferences in onCreate. A WebViewClient sends clicked links to dialers, map apps or
 * other activities, or loads them in the same view with a page_type=app marker. A WebChromeClient
 * updates the title bar, hides the loading overlay and answers file-upload and geolocation
 * prompts. Pages call back through the "bzbweb" JavaScript object, and a location listener
 * registered in onStart and removed in onStop keeps the newest fix and saves it when the city
 * changes.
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
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.service.LocationService;
import com.lanrerix.platform.utils.ImageUtil;

import java.io.File;

public class MyCpwebActivity extends AppCompatActivity implements MySecondWebChromeClient.OpenFileChooserCallBack, MySecondWebChromeClient.ShowFileChooser {
    /**
     * Used as the log tag for the warning written in onActivityResult.
     */
    public static final String TAG = "MywebActivity";
    private WebView mWebView;
    private String token;
    private String user_id;
    private String cs_id;
    private String cp_id;
    private String user_name;
    private String mn_id;
    private TextView webtitle;
    private String backtitle;
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch(msg.what){
                default:
                    super.handleMessage(msg);
            }
        }
    };
    Runnable changeRun = new Runnable() {
        @Override
        public void run() {
            Message message=new Message();
            handler.sendMessage(message);
        }
    };

    /**
     * Opened with MODE_MULTI_PROCESS. The string fields below are read from it only once, in
     * onCreate, so values written later by other components are not seen until the activity is
     * created again.
     */
    private SharedPreferences preferences;
    private Integer dotype;
    private LinearLayout loading;
    private LocationService locationService;
    /**
     * Values read from preferences. The getters exposed to JavaScript prefer these and fall back
     * to the matching ...2 fields when these are empty.
     */
    String longitude;
    String latitude;
    /**
     * Latest fix from the location listener. These stay null until the first fix arrives.
     */
    String longitude2;
    String latitude2;
    String mycity;
    String myaddress;

    String mycity2;
    String myaddress2;


    String nowcity;
    String nowcity2;
    String mydotype;

    private String shareurl;
    /**
     * Base of the shop pages. Together with url it defines the two hosts that isAppPage accepts.
     */
    private String ylhgurl="http://shop.example/";
    private String url="http://portal.example/Mobile/";
    private String sharetitle;
    private String sharetext;
    private Handler hand;
    /**
     * Intent of the last picker or camera launch. It is kept so onActivityResult can work out the
     * chosen file's path from it.
     */
    private Intent mSourceIntent;
    private static final int REQUEST_CODE_PICK_IMAGE = 0;
    private static final int REQUEST_CODE_IMAGE_CAPTURE = 1;
    /**
     * The single pending upload callback. Each handled outcome (picked file, missing file, cancel,
     * non-OK result) calls it once and then clears it, so the page's file input is not left
     * waiting.
     */
    private ValueCallback<Uri> mUploadMsg;
    public static final int REQUEST_FILE_21 = 0X0102;
    /**
     * Set only on Lollipop and newer. mUploadMsg then wraps it to turn a single Uri into the array
     * this callback expects.
     */
    private ValueCallback<Uri[]> filePathCallback = null;
    /**
     * Written on the UI thread in onPageStarted and read by the JavaScript interface methods,
     * which WebView calls on its own thread. Being volatile makes the latest write visible to
     * those methods.
     */
    private volatile String currentPageUrl;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycpweb);
        ImageView back=(ImageView) findViewById(R.id.title_back);
        preferences = getSharedPreferences("user", MODE_MULTI_PROCESS);
        // Missing keys default to empty strings, which the JavaScript getters treat as "no saved
        // value".
        user_id =preferences.getString("user_id","");
        user_name =preferences.getString("user_name","");
        token =preferences.getString("token","");
        cs_id =preferences.getString("cs_id","");
        cp_id =preferences.getString("cp_id","");
        mn_id =preferences.getString("mn_id","");
        nowcity =preferences.getString("nowcity","");
        mycity =preferences.getString("mycity","");
        myaddress =preferences.getString("myaddress","");
        latitude =preferences.getString("latitude","");
        longitude =preferences.getString("longitude","");

        webtitle=(TextView) findViewById(R.id.title_text);
        Intent intent = getIntent();
        // Bundle是由Intent传进来的
        Bundle bundle = intent.getExtras();

        /* Web View 配置 */
        loading=(LinearLayout) findViewById(R.id.LL_loading);
        // The loading overlay stays visible until progress reaches 100 or a load error is
        // reported.
        loading.setVisibility(View.VISIBLE);
       mWebView = (WebView) findViewById(R.id.my_web_view);

        // The activity serves as both callback interfaces, so file-choice requests from the page
        // arrive at openFileChooserCallBack or showFileChooser below.
        mWebView.setWebChromeClient(new MySecondWebChromeClient(MyCpwebActivity.this, MyCpwebActivity.this)
        {
            @Override
            public void onReceivedTitle(WebView view, String title)  //获取web页中的title用来设置activity的title
            {
                try {
                    super.onReceivedTitle(view, title);
                    //判断网页是否加载失败
                    if (title.equals("找不到网页")){
                        // On the not-found page, sharetitle and sharetext keep the previous page's
                        // values.
                        title="网络出错！";
                    }else{
                        sharetitle=title;
                        sharetext=title;
                        // Only the bar text is shortened; sharetitle and sharetext keep the full
                        // title. For example, a 20-character title shows just its first 12
                        // characters.
                        if (title.length()>12){
                            title = title.substring(0, 12);
                        }
                    }
                    webtitle.setText(title);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            public void onProgressChanged(WebView view, int newProgress){
                super.onProgressChanged(view,newProgress);
                if(newProgress >=100) {
                    loading.setVisibility(View.INVISIBLE);
                    mWebView.setVisibility(View.VISIBLE);
                }
            }
            public void onGeolocationPermissionsShowPrompt(String origin,
                                                           GeolocationPermissions.Callback callback) {
                super.onGeolocationPermissionsShowPrompt(origin, callback);
                // Grants geolocation only to origins on the two site hosts. Passing false means
                // WebView does not remember the answer and asks again next time.
                callback.invoke(origin, isAppPage(origin), false);
            }
        }
        );

        webtitle.setText("正在加载数据");
        mWebView.setWebViewClient(new WebViewClient()
        {
            @Override
            public void onReceivedError(WebView  view, int errorCode, String description, String failingUrl) {
                try {
                    // Replaces the failed page with a bundled error page and posts message 1 to
                    // hand for the network toast. hand is created later in onCreate but before any
                    // load starts, so it is already set when an error can arrive.
                    view.loadUrl("file:///android_asset/noweb2.html");
                    Message msg = hand.obtainMessage();
                    msg.what = 1;
                    hand.sendMessage(msg);
                    loading.setVisibility(View.INVISIBLE);
                    mWebView.setVisibility(View.VISIBLE);
                    }catch(Exception e){
                        e.printStackTrace();
                    }
            }
            public void onPageStarted(WebView view,String url,Bitmap favicon){
                super.onPageStarted(view,url,favicon);
                // Recorded when a page starts, so the JavaScript getters check the page now
                // loading rather than the previous one.
                currentPageUrl = url;

            }
            public void onPageFinished(WebView view,String url){
                super.onPageFinished(view,url);
            }
            //重写shouldOverrideUrlLoading方法，使点击链接后不使用其他的浏览器打开。
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    // Dial, map and chat schemes go to whatever app handles them. If no app is
                    // installed, startActivity throws and the catch shows the map-app toast for
                    // any of the three schemes.
                    if (url.startsWith("tel:") || url.startsWith("baidumap:") || url.startsWith("mqqwpa:")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(url));
                        startActivity(intent);
                    } else{
                        // Both shop index addresses leave this screen for MainActivity with dotype
                        // "shangjia" and finish this activity.
                        if (url.equals(ylhgurl+"wap/index.php") || url.equals(ylhgurl+"wap/index.php?page_type=app")) {
                            Intent it = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putString("dotype", "shangjia");
                            it.putExtras(bundle);
                            it.setClass(MyCpwebActivity.this, MainActivity.class);
                            startActivity(it);
                            finish();
                        } else if (url.indexOf("ctl=payment&act=done") > 0) {
                            //支付宝支付成功
                            Intent it = new Intent();
                            // Payment-done pages pass the URL to H5PayAliActivity with dotype "2",
                            // then this activity finishes.
                            Bundle bundle = new Bundle();
                            bundle.putString("dotype", "2");
                            bundle.putString("openurl", url);
                            it.putExtras(bundle);
                            it.setClass(MyCpwebActivity.this, H5PayAliActivity.class);
                            startActivity(it);
                            finish();
                        } else if (url.indexOf("wap/biz.php") > 0) {
                            //在新页面中打开
                            Intent it = new Intent();
                            // Unlike the payment branch, this one keeps the current activity open,
                            // so returning from MyNewwebActivity comes back here.
                            Bundle bundle = new Bundle();
                            bundle.putString("dotype", "2");
                            bundle.putString("openurl", url);
                            it.putExtras(bundle);
                            it.setClass(MyCpwebActivity.this, MyNewwebActivity.class);
                            startActivity(it);
                        }else {
                            // shareurl keeps the link as it was clicked, before the marker is
                            // added.
                            shareurl = url;
                            // Adds the page_type=app marker unless it is already present or the
                            // link is on alipay.com. For example, shop.example/wap/a.php becomes
                            // ...a.php?page_type=app, while ...a.php?id=3 becomes
                            // ...?id=3&page_type=app.
                            if (url.indexOf("page_type=app") < 0 && url.indexOf("alipay.com") < 0) {
                                if (url.indexOf("&")<0 && url.indexOf("?")<0){
                                    url = url + "?page_type=app";
                                }else{
                                    url = url + "&page_type=app";
                                }
                            }
                            //其余链接在本页面打开
                            view.loadUrl(url);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(MyCpwebActivity.this, "你的手机可能没装有百度地图", Toast.LENGTH_SHORT).show();
                }
                return true;//返回true表示链接由应用自己处理
            }

        });

        // Creates the ImageUtil directory up front so a later camera capture has a place to write.
        fixDirPath();

        //返回
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 返回前一个页面
                if (mWebView.canGoBack()) {
                    // Reads the title of the entry one step back, before going back, so the bar
                    // shows that page's title at once. canGoBack ensures the current index is at
                    // least 1; at index 3 it reads entry 2.
                    WebBackForwardList history = mWebView.copyBackForwardList();
                    // String.valueOf turns a null title into the text "null".
                    backtitle = String.valueOf(history.getItemAtIndex(history.getCurrentIndex() - 1).getTitle());
                    if (backtitle.length() > 12) {
                        backtitle = backtitle.substring(0, 12);
                    }
                    mWebView.goBack();
                    webtitle.setText(backtitle);
                }else {
                    finish();
                }

            }
        });
        ImageView shareimg=(ImageView) findViewById(R.id.title_share);
        shareimg.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                showShare();
            }
        });

        // Only message 1, sent from onReceivedError, produces the toast; other values are ignored.
        hand = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                try {
                    if (msg.what == 1) {
                        Toast toast1 = Toast.makeText(MyCpwebActivity.this, "请打开网络！", Toast.LENGTH_SHORT);
                        toast1.show();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        };
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.requestFocus();
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setCacheMode(android.webkit.WebSettings.LOAD_DEFAULT);
        // Exposes JsInterface to page scripts as window.bzbweb. The location and token getters
        // check currentPageUrl with isAppPage before answering.
        mWebView.addJavascriptInterface(new JsInterface(this), "bzbweb");
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setDatabaseEnabled(true);
        // The app's private database directory is reused as the geolocation database path.
        String dir = this.getApplicationContext().getDir("database",
                Context.MODE_PRIVATE).getPath(); //设置数据库路径
        mWebView.getSettings().setGeolocationEnabled(true); //启用定位
        mWebView.getSettings().setGeolocationDatabasePath(dir); //设置定位的数据库路径
        mWebView.getSettings().setDomStorageEnabled(true);

        // The launching intent must carry dotype as a string that holds an integer. Values other
        // than 1 to 11 load no page and leave the overlay showing.
        dotype=Integer.valueOf(bundle.getString("dotype"));
        switch (dotype){
            case 1:
                try {
                    mWebView.loadUrl(url + "qrcode/user_id/"+ user_id +"?rel=bzbapp");
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    mWebView.loadUrl(url + "getpass?rel=bzbapp");
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case 3:
                try {
                    mWebView.loadUrl(url + "update?rel=bzbapp");
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;

            case 4:
                try {
                    mWebView.loadUrl(ylhgurl + "wap/index.php?ctl=stores&page_type=app&rel=bzbapp");
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case 5:
                try {
                    // String.valueOf turns a missing extra into "null", which is four characters
                    // long with no http prefix, so it is shown as text content.
                    String scanurl=String.valueOf(bundle.getString("scanurl"));
                    // Strings shorter than four characters cannot be prefix-checked with
                    // substring(0, 4), so they are shown as encoded text through showcontent.html.
                    if(scanurl.length()<4){
                        mWebView.loadUrl(url + "showcontent.html?content="+ Uri.encode(scanurl) +"&rel=bzbapp");
                    }else {
                        if (scanurl.substring(0, 4).equals("http")) {
                            //只有本站链接才附带登录信息
                            String host = Uri.parse(scanurl).getHost();
                            if (host != null && (host.equals("portal.example") || host.endsWith(".portal.example"))) {
                                mWebView.loadUrl(scanurl + (scanurl.indexOf("?") < 0 ? "?" : "&") + "user_id=" + user_id + "&cs_id=" + cs_id + "&token=" + token + "&rel=bzbapp");
                            } else {
                                mWebView.loadUrl(scanurl);
                            }
                        } else {
                            mWebView.loadUrl(url + "showcontent.html?content=" + Uri.encode(scanurl) + "&rel=bzbapp");
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;

            case 6:
                try {
                    String openurl=String.valueOf(bundle.getString("openurl"));
                    // The suffix starts with &, so openurl is expected to carry a query already.
                    // shareurl gets &page_type=app, which showShare strips off again.
                    mWebView.loadUrl(openurl + "&rel=bzbapp&page_type=app");
                    shareurl=openurl + "&page_type=app";
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case 7:
                // 加载失败时依次尝试下面的页面
                try {
                    String dotitle=String.valueOf(bundle.getString("dotitle"));
                    mWebView.loadUrl(url + "companytype.html?dotitle="+dotitle+"&user_id="+user_id+"&token="+token+"&cs_id="+cs_id+"&cp_id="+cp_id+"&mn_id="+mn_id+"&rel=bzbapp");
                    // A normal load breaks here, inside the try. Only an exception skips this
                    // break and falls through to case 8, and an exception there falls through to
                    // case 9.
                    break;
                }catch (Exception e){
                    e.printStackTrace();
                }
            case 8:
                try {
                    String domenu=String.valueOf(bundle.getString("domenu"));
                    mWebView.loadUrl(url + "menu.html?domenu="+domenu+"&user_id="+user_id+"&token="+token+"&cs_id="+cs_id+"&cp_id="+cp_id+"&mn_id="+mn_id+"&rel=bzbapp");
                    break;
                }catch (Exception e){
                    e.printStackTrace();
                }
            case 9:
                try {
                    String myscanurl=String.valueOf(bundle.getString("myscanurl"));
                    if(myscanurl.length()<4){
                        mWebView.loadUrl(url + "showcontent.html?content="+ Uri.encode(myscanurl) +"&rel=bzbapp");
                    }else {
                        if (myscanurl.substring(0, 4).equals("http")) {
                            // Scanned http links get only the f and rel parameters; unlike case 5,
                            // no user id or token is appended.
                            mWebView.loadUrl(myscanurl + (myscanurl.indexOf("?") < 0 ? "?" : "&") + "f=bzbandroid&rel=bzbapp");
                        } else {
                            mWebView.loadUrl(url + "showcontent.html?content=" + Uri.encode(myscanurl) + "&rel=bzbapp");
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case 10:
                try {
                    mWebView.loadUrl(url + "reg.html?from=bzbanroid");
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case 11:
                try {
                    mWebView.loadUrl("http://www.portal.example/AlipayWap/paysuccess?user_id="+user_id+"&token="+token+"&from=bzbanroid");
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;


        }


    }

    /**
     * Builds and shows the OnekeyShare panel from the title and link captured while browsing. If
     * shareurl is still null, endsWith throws and the catch returns without showing anything.
     */
    private void showShare() {
        try {
            // Removes the 14-character marker whether it was joined with & or ?, since both forms
            // are the same length. For example, ...a?id=3&page_type=app becomes ...a?id=3, and the
            // trimmed value is stored back in shareurl.
            if (shareurl.endsWith("page_type=app")) {
                shareurl = shareurl.substring(0, shareurl.length() - "&page_type=app".length());
            }
            ShareSDK.initSDK(this);
            OnekeyShare oks = new OnekeyShare();
            //关闭sso授权
            oks.disableSSOWhenAuthorize();

            // title标题，微信、QQ和QQ空间等平台使用
            oks.setTitle(sharetitle);
            // titleUrl QQ和QQ空间跳转链接
            oks.setTitleUrl(shareurl);
            // text是分享文本，所有平台都需要这个字段
            oks.setText(sharetext);
            // imageUrl是图片的网络地址
            oks.setImageUrl(ylhgurl+"ylhg_icon.png");
            // url在微信、微博，Facebook等平台中使用
            oks.setUrl(shareurl);
            // comment是我对这条分享的评论，仅在人人网和QQ空间使用
            oks.setComment(sharetext);
            // site是分享此内容的网站名称，仅在QQ空间使用
            oks.setSite(getString(R.string.app_name));
            // siteUrl是分享此内容的网站地址，仅在QQ空间使用
            oks.setSiteUrl(shareurl);

            // 启动分享GUI
            oks.show(this);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any request code with RESULT_OK reaches the switch, but only the two image codes answer
        // the upload callback.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_PICK_IMAGE:
                case REQUEST_CODE_IMAGE_CAPTURE:
                    try {
                        if (null == mUploadMsg) {
                            return;
                        }
                        // Works out the file path from the launch intent saved in showOptions and
                        // the returned data.
                        String sourcePath = ImageUtil.retrievePath(this, mSourceIntent, data);
                        // A missing or nonexistent file answers the page with null, so its upload
                        // request ends.
                        if (TextUtils.isEmpty(sourcePath) || !new File(sourcePath).exists()) {
                            Log.w(TAG, "sourcePath empty or not exists.");
                            mUploadMsg.onReceiveValue(null);
                            mUploadMsg = null;
                            break;
                        }

                        Uri uri = Uri.fromFile(new File(sourcePath));
                        mUploadMsg.onReceiveValue(uri);
                        mUploadMsg = null;

                    } catch (Exception e) {
                        e.printStackTrace();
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

    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType) {
        mUploadMsg = uploadMsg;
        showOptions();
    }

    @SuppressLint("NewApi")
    @Override
    public void showFileChooser(ValueCallback<Uri[]> upfilePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            filePathCallback = upfilePathCallback;
            mUploadMsg = new ValueCallback<Uri>() {

                @Override
                public void onReceiveValue(Uri value) {
                    // A picked file becomes a one-element array, and null stays null, which tells
                    // WebView nothing was chosen.
                    Uri[] result = value !=null ? new Uri[]{value} : null;
                    filePathCallback.onReceiveValue(result);
                }
            };

            showOptions();
        }

    }

    /**
     * Shows the source dialog. The first item opens the picture chooser and any other index opens
     * the camera. mSourceIntent is saved before launch because onActivityResult needs it to find
     * the file.
     */
    public void showOptions() {
        try {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setOnCancelListener(new ReOnCancelListener());
            alertDialog.setTitle(R.string.options);
            alertDialog.setItems(R.array.options, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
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
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Answers the pending upload with null when the dialog is dismissed without a choice, so the
     * page is not left waiting.
     */
    private class ReOnCancelListener implements DialogInterface.OnCancelListener {

        @Override
        public void onCancel(DialogInterface dialogInterface) {
            if (mUploadMsg != null) {
                mUploadMsg.onReceiveValue(null);
                mUploadMsg = null;
            }
        }
    }

    /**
     * Accepts a URL only if its host equals the host of url or ylhgurl, or ends with a dot
     * followed by one of them. For example, m.portal.example passes but otherportal.example fails,
     * because the dot is required. Null URLs and URLs without a host return false.
     */
    private boolean isAppPage(String pageUrl) {
        if (pageUrl == null) {
            return false;
        }
        String host = Uri.parse(pageUrl).getHost();
        if (host == null) {
            return false;
        }
        for (String base : new String[]{url, ylhgurl}) {
            String baseHost = Uri.parse(base).getHost();
            if (baseHost != null && (host.equals(baseHost) || host.endsWith("." + baseHost))) {
                return true;
            }
        }
        return false;
    }

    private void fixDirPath() {
        try {
            String path = ImageUtil.getDirPath();
            File file = new File(path);
            if (!file.exists()) {
                file.mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




    /**
     * 实现类，接收定位回调
     */
    private BDLocationListener mListener = new BDLocationListener() {

        // Each fix other than a server error replaces the ...2 fields and is passed on to logMsg.
        @Override
        public void onReceiveLocation(BDLocation location){
            try {
                if (null != location && location.getLocType() != BDLocation.TypeServerError) {
                    mycity2 = location.getCity();
                    myaddress2 = location.getAddrStr();
                    latitude2 = String.valueOf(location.getLatitude());
                    longitude2 = String.valueOf(location.getLongitude());
                    logMsg(location.getCity(), location.getAddrStr());
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    };

    /**
     * Saves the latest fix to the user preferences when its city differs from mycity, the value
     * read in onCreate. mycity itself is not updated, so each later fix in a different city writes
     * again.
     */
    public void  logMsg(String str,String addr){
        try {
            if (str != null) {
                // mycity2 is non-null here, because str carries the same getCity value that was
                // just stored in mycity2.
                if (!mycity2.equals(mycity)) {
                    SharedPreferences prefs = getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
                    SharedPreferences.Editor edit = prefs.edit();//获取编辑器
                    edit.putString("mycity", mycity2);
                    edit.putString("myaddress", myaddress2);
                    edit.putString("latitude", latitude2);
                    edit.putString("longitude", longitude2);

                    // commit writes synchronously on the calling thread and returns only when the
                    // write is done.
                    edit.commit();//提交修改
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        try {
            super.onStart();
            // -----------location config ------------
            locationService = ((LocationApplication) getApplication()).locationService;
            //获取locationservice实例，建议应用中只初始化1个location实例，然后使用，可以参考其他示例的activity，都是通过此种方式获取locationservice实例的
            locationService.registerListener(mListener);
            //注册监听
            int type = getIntent().getIntExtra("from", 0);
            // The int extra "from" picks the option: 0 or absent uses the default client option, 1
            // uses the service's own option, and any other value keeps whatever option is already
            // set.
            if (type == 0) {
                locationService.setLocationOption(locationService.getDefaultLocationClientOption());
            } else if (type == 1) {
                locationService.setLocationOption(locationService.getOption());
            }
            locationService.start();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        try {
            // Null if onStart failed before locationService was assigned.
            if (locationService != null) {
                locationService.unregisterListener(mListener);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        super.onStop();
    }

    //回退
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key steps back through web history first. It falls to the default
        // handling, which closes the screen, only when there is no history. Unlike the title-bar
        // button, it leaves the title to onReceivedTitle.
        boolean done;
        if (mWebView.canGoBack() && keyCode == KeyEvent.KEYCODE_BACK) {
            mWebView.goBack();
            done = true;
        } else {
            done = super.onKeyDown(keyCode, event);
        }
        return done;
    }


    /**
     * Methods marked JavascriptInterface are callable from page scripts as bzbweb.name(). WebView
     * runs them off the UI thread, and they read activity fields directly.
     */
    private class JsInterface {
        private Context mContext;


        /** Instantiate the interface and set the context */
        public JsInterface(Context c) {
            mContext = c;
        }

        @JavascriptInterface
        public void  login(){
            try {
                Intent it=new Intent();
                // Opens the login screen by class name and finishes this activity, so returning
                // from login does not come back to this page.
                it.setClassName(MyCpwebActivity.this, "com.lanrerix.client.ui.login.LoginActivity");
                startActivity(it);
                finish();
            }catch (Exception e){
                e.printStackTrace();
            }

        }

        @JavascriptInterface
        public void openmap(String latitude,String longitude){
            try {
                // Builds a geo:lat,lng URI from the strings the page passes, with no parsing, and
                // lets a map app handle it. If no app can handle it, the catch only prints the
                // error.
                Uri mUri = Uri.parse("geo:"+latitude+","+longitude);
                Intent mIntent = new Intent(Intent.ACTION_VIEW, mUri);
                startActivity(mIntent);

            }catch (Exception e){
                e.printStackTrace();
            }
        }
        @JavascriptInterface
        public String getaddress(){
            String a=null;
            try {
                // Returns null for pages outside the two site hosts. Otherwise it prefers the
                // saved address and falls back to the latest fix, which is null before any fix
                // arrives. Any exception returns "error".
                if (!isAppPage(currentPageUrl)) {
                    return null;
                }
                if (myaddress.equals("")){
                    a=myaddress2;
                }else{
                    a=myaddress;
                }

            }catch (Exception e){
                e.printStackTrace();
                a="error";
            }
            return a;
        }

        @JavascriptInterface
        public String getlatitude(){
            String a=null;
            try {
                // Same rule as getaddress, applied to latitude.
                if (!isAppPage(currentPageUrl)) {
                    return null;
                }
                if (latitude.equals("")){
                    a=latitude2;
                }else{
                    a=latitude;
                }

            }catch (Exception e){
                e.printStackTrace();
                a="error";
            }
            return a;
        }
        @JavascriptInterface
        public String getlongitude(){
            String a=null;
            try {
                // Same rule as getaddress, applied to longitude.
                if (!isAppPage(currentPageUrl)) {
                    return null;
                }
                if (longitude.equals("")){
                    a=longitude2;
                }else{
                    a=longitude;
                }

            }catch (Exception e){
                e.printStackTrace();
                a="error";
            }
            return a;
        }
        @JavascriptInterface
        public void  share(){
            try {
                // Lets a page open the same share panel as the title-bar button.
                showShare();
            }catch (Exception e){
                e.printStackTrace();
            }

        }

        @JavascriptInterface
        public void setcity(String choosecity){
            try {
                // Stores the page's city choice in nowcity2 only; preferences are not written.
                nowcity2=choosecity;
            }catch (Exception e){
                e.printStackTrace();
            }


        }

        @JavascriptInterface
        public String  getusername(){
            String a=null;
            try {
                // Returns the stored user name without the isAppPage check that the location and
                // token getters use.
                a=user_name;
            }catch (Exception e){
                e.printStackTrace();
            }
            return a;
        }

        @JavascriptInterface
        public String gettoken(){
            String a=null;
            try {
                // The token goes only to pages on the two site hosts; other pages get null.
                if (isAppPage(currentPageUrl)) {
                    a=token;
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            return a;
        }






    }
}
