/*
 * Shows a mall web page in a WebView and turns every link the page follows into the launch of
 * another in-app activity, instead of navigating in place. onActivityCreated reads stored user and
 * location values from the "user" preferences. A location listener registered in onStart keeps the
 * latest fix in the fields ending in 2 and writes changes back through logMsg. Page script reaches
 * the fragment through the "bzbweb" object, which reads those location fields and can set a chosen
 * city; the city goes through a Runnable and the handler so the label and preference are updated
 * on the handler's thread. The scan icon opens a capture screen, and its result is opened in
 * another web activity.
 */
package com.fenlerio.bzb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.service.LocationService;

public class ShangjiaFragment extends Fragment {
    /**
     * Argument key whose value selects the mode; when arguments exist it is read with "shangjia"
     * as the default, and only that value shows the city controls and title.
     */
    public static final String KEY = "key";

    private GetDataFromUrl MyData = new GetDataFromUrl();

    private String myurl = null;
    private String mytype = null;
    private String mn_id;
    private WebView homeweb;
    private ImageView select_city;
    private ImageView setting;
    private ImageView search;
    private ImageView scan;
    private LinearLayout loading;
    private TextView title;
    private TextView city;
    /**
     * Base address prefixed to every page this fragment opens; shouldOverrideUrlLoading compares
     * whole URLs built from it for exact equality.
     */
    String ylhgurl = "http://mall.example/";

    String status_code;
    String status_reason;

    /**
     * Matched in onActivityResult; the other startActivityForResult call uses request code 0,
     * which falls through that switch.
     */
    private static final int SCANNIN_GREQUEST_CODE = 1;
    private String scanurl = null;
    private String user_id;
    private String token;
    private String cs_id;
    private String cp_id;
    private SharedPreferences preferences;
    /**
     * Created without an explicit looper, so it binds to the thread that constructs the fragment,
     * and the label and preference updates below run there rather than on the thread that runs the
     * script bridge.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    // Message 2 applies a city picked by page script; it is saved and shown only
                    // when it differs from the city loaded in onActivityCreated.
                    if (!nowcity2.equals(nowcity)) {
                        SharedPreferences preferences = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putString("nowcity", nowcity2);
                        editor.commit(); //提交到文件
                        city.setText(nowcity2);
                    }
                    break;
                case 4:
                    // Wrapped so that an exception from building the toast, for example when no
                    // activity is attached, is only logged.
                    try {
                        Toast.makeText(getActivity(), "请检查网络是否已经打开", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Picks the message by mode: "shangjia" gives 2 and any other mode, including null, gives 3,
     * which reaches the handler's default branch and changes nothing.
     */
    Runnable changeRun = new Runnable() {
        @Override
        public void run() {
            Message message = new Message();
            if ("shangjia".equals(mytype))
                message.what = 2;//2是商家选择城
            else
                message.what = 3;//3是主页选择城
            handler.sendMessage(message);
        }
    };

    /**
     * Loaded once from preferences in onActivityCreated, with an empty string when a key is
     * absent.
     */
    String nowcity;
    String mycity;
    String myaddress;
    String latitude;
    String longitude;

    /**
     * Filled from the latest location fix, and nowcity2 from page script; they stay null until a
     * value arrives.
     */
    String nowcity2;
    String mycity2;
    String myaddress2;
    String latitude2;
    String longitude2;

    private LocationService locationService;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_shangjia, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Must run first, because the branch below sets the visibility and text of views that
        // setView looks up.
        setView();
        super.onActivityCreated(savedInstanceState);
        preferences = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
        user_id = preferences.getString("user_id", "");
        token = preferences.getString("token", "");
        cs_id = preferences.getString("cs_id", "");
        cp_id = preferences.getString("cp_id", "");
        mn_id = preferences.getString("mn_id", "");
        nowcity = preferences.getString("nowcity", "");
        mycity = preferences.getString("mycity", "");
        myaddress = preferences.getString("myaddress", "");
        latitude = preferences.getString("latitude", "");
        longitude = preferences.getString("longitude", "");

        // With no arguments the mall page loads and mytype stays null; with arguments only
        // "shangjia" sets myurl and reveals the city controls.
        Bundle bundle = getArguments();
        if (bundle == null) {
            myurl = ylhgurl + "wap/index.php?page_type=app&rel=bzbapp";
        } else {
            mytype = bundle.getString(KEY, "shangjia");
            if (mytype.equals("shangjia")) {
                myurl = ylhgurl + "wap/index.php?page_type=app&rel=bzbapp";
                city.setVisibility(View.VISIBLE);
                select_city.setVisibility(View.VISIBLE);
                title.setText("示例商城");
                // An empty stored city leaves the label with the text from the layout.
                if (!nowcity.equals(""))
                    city.setText(nowcity);
            }
        }
        setListener();
    }

    /**
     * Uses getView(), so it works only after onCreateView has returned the inflated layout.
     */
    private void setView() {
        homeweb = (WebView) getView().findViewById(R.id.home_webview);
        city = (TextView) getView().findViewById(R.id.city);
        select_city = (ImageView) getView().findViewById(R.id.select_city);
        setting = (ImageView) getView().findViewById(R.id.setting);
        title = (TextView) getView().findViewById(R.id.searchtext);
        search = (ImageView) getView().findViewById(R.id.comsearch);
        scan = (ImageView) getView().findViewById(R.id.comscan);
        loading = (LinearLayout) getView().findViewById(R.id.LL_loading);
    }

    private void setListener() {
        Log.d("MYURL", myurl);
        homeweb.loadUrl(myurl);
        // The loading panel stays over a hidden WebView until progress reaches 100 or an error
        // page is shown.
        loading.setVisibility(View.VISIBLE);
        homeweb.setVisibility(View.INVISIBLE);
        homeweb.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {// 当出现错误的时候就跳转noweb2.html
                // On a load error a bundled asset page replaces the content, and the panel is
                // cleared so that page is visible at once.
                view.loadUrl("file:///android_asset/noweb2.html");
                Toast.makeText(getActivity(), "请检查网络后重试",
                        Toast.LENGTH_SHORT).show();
                loading.setVisibility(View.INVISIBLE);
                homeweb.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {// 当网页加载完成的时候
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 链接都在应用内的页面中打开
                if (url.indexOf("page_type=app") < 0) {
                    if (url.indexOf("&") < 0 && url.indexOf("?") < 0) {
                        url += "?page_type=app";
                    } else {
                        url += "&page_type=app";
                    }
                }

                // After tagging, only the bare mall home restarts MainActivity with dotype
                // "shangjia" and finishes the current activity;
                // "wap/index.php?page_type=app&rel=bzbapp" does not match and goes to the else
                // branch.
                if (url.equals(ylhgurl + "wap/index.php") || url.equals(ylhgurl + "wap/index.php?page_type=app")) {
                    Intent it = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("dotype",
                            "shangjia");
                    it.putExtras(bundle);
                    it.setClass(getActivity(), MainActivity.class);
                    getActivity().startActivity(it);
                    getActivity().finish();
                } else {
                    // Requires a match after position 0; a full URL starts with its scheme, so the
                    // path is found at a later index. Merchant pages open in MyNewwebActivity with
                    // dotype "2".
                    if (url.indexOf("wap/biz.php") > 0) {
                        Intent it = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putString("dotype", "2");
                        bundle.putString("openurl", url);
                        it.putExtras(bundle);
                        it.setClass(getActivity(), MyNewwebActivity.class);
                        getActivity().startActivity(it);
                    } else {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putString("dotype", "6");
                        bundle.putString("openurl", url);
                        intent.putExtras(bundle);
                        // Other pages get dotype "6" and open in MyPaywebActivity in the "my" or
                        // "cart" modes, and in MyCpwebActivity otherwise.
                        if ("my".equals(mytype) || "cart".equals(mytype))
                            intent.setClass(getActivity(), MyPaywebActivity.class);
                        else
                            intent.setClass(getActivity(), MyCpwebActivity.class);
                        startActivityForResult(intent, 0);
                    }
                }
                // Returning true stops the WebView from loading the URL itself, so this view keeps
                // its current page while the new activity shows the link.
                return true;
            }
        });

        homeweb.setWebChromeClient(new MyFirstWebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Reaching 100 reveals the page and hides the loading panel.
                if (newProgress >= 100) {
                    loading.setVisibility(View.INVISIBLE);
                    homeweb.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin,
                                                           GeolocationPermissions.Callback callback) {
                super.onGeolocationPermissionsShowPrompt(origin, callback);
                // Grants location access to every requesting origin; passing false for retain
                // means the grant is not remembered and this prompt runs again next time.
                callback.invoke(origin, true, false);
            }


        });

        homeweb.getSettings().setJavaScriptEnabled(true);
        homeweb.requestFocus();
        homeweb.getSettings().setSupportZoom(true);
        homeweb.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        homeweb.getSettings().setDomStorageEnabled(true);
        // Page script calls these methods as bzbweb.name(...); only the methods marked
        // @JavascriptInterface are exposed.
        homeweb.addJavascriptInterface(new OpenInMyweb(getActivity()),
                "bzbweb");
        homeweb.getSettings().setDatabaseEnabled(true);
        // A private app directory is used as the geolocation database path.
        String dir = getActivity().getApplicationContext()
                .getDir("database", Context.MODE_PRIVATE).getPath();
        homeweb.getSettings().setGeolocationEnabled(true);
        homeweb.getSettings().setGeolocationDatabasePath(dir);
        homeweb.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        city.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    // The city label opens the city-picker page in a separate web activity.
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("dotype", "6");
                    bundle.putString("openurl", ylhgurl
                            + "wap/index.php?ctl=city&page_type=app");
                    intent.putExtras(bundle);
                    intent.setClass(getActivity(), MyCpwebActivity.class);
                    getActivity().startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        search.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    // The search icon opens the search page the same way, with dotype "6".
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("dotype", "6");
                    bundle.putString("openurl", ylhgurl
                            + "wap/index.php?ctl=search&page_type=app");
                    intent.putExtras(bundle);
                    intent.setClass(getActivity(), MyCpwebActivity.class);
                    getActivity().startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Looked up again in the activity's view tree, replacing the reference that setView took
        // from this fragment's view.
        scan = (ImageView) getActivity().findViewById(R.id.comscan);
        scan.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), MipcaActivityCapture.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                startActivityForResult(intent, SCANNIN_GREQUEST_CODE);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the scan request is handled; the scanned text under "result" is forwarded as
        // "scanurl" with dotype "5". A null data intent throws inside the try and is only logged.
        switch (requestCode) {
            case SCANNIN_GREQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        scanurl = data.getExtras().getString("result");
                        Intent it = new Intent();
                        Bundle mybundle = new Bundle();
                        mybundle.putString("dotype", "5");
                        mybundle.putString("scanurl", scanurl);
                        it.putExtras(mybundle);
                        it.setClass(getActivity(), MyCpwebActivity.class);
                        getActivity().startActivity(it);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * Bridge for page script. Its methods run on the WebView's own background thread, not the main
     * thread, which is why setcity reaches the view only through the handler.
     */
    private class OpenInMyweb {
        private Context mContext;

        public OpenInMyweb(Context context) {
            mContext = context;
        }

        @JavascriptInterface
        public void share() {
        }

        @JavascriptInterface
        public void openmap(String latitude, String longitude) {
            try {
                // Joins the two strings as given; for example "30.5" and "114.3" give
                // "geo:30.5,114.3". If no app handles the URI, startActivity throws and the
                // exception is only logged.
                Uri mUri = Uri.parse("geo:" + latitude + "," + longitude);
                Intent mIntent = new Intent(Intent.ACTION_VIEW, mUri);
                getActivity().startActivity(mIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public String getaddress() {
            // Prefers the stored address and falls back to the latest fix when the stored value is
            // empty; the fallback is null before any fix arrives. "error" is returned only when
            // the equals call throws.
            String returnaddress = "error";
            try {
                if (myaddress.equals("")) {
                    returnaddress = myaddress2;
                } else {
                    returnaddress = myaddress;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return returnaddress;

        }

        @JavascriptInterface
        public String getlatitude() {
            // Same rule for latitude, returned as text such as "30.5".
            String returnlatitude = "error";
            try {
                if (latitude.equals("")) {
                    returnlatitude = latitude2;
                } else {
                    returnlatitude = latitude;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return returnlatitude;

        }

        @JavascriptInterface
        public String getlongitude() {
            // Same rule for longitude.
            String returnlongitude = "error";
            try {
                if (longitude.equals("")) {
                    returnlongitude = longitude2;
                } else {
                    returnlongitude = longitude;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return returnlongitude;

        }

        @JavascriptInterface
        public void setcity(String choosecity) {
            try {
                // Stores the choice, then a short thread runs changeRun, which posts the message
                // that the handler applies.
                nowcity2 = choosecity;
                new Thread(changeRun).start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Writes a new city and address, together with the latest fix coordinates, when either differs
     * from the values loaded at start. A null city skips the write. Because mycity and myaddress
     * are not refreshed, each later fix that differs from them writes again.
     */
    public void logMsg(String location, String str) {
        try {
            if (location == null) {
            } else {
                if (location.equals(mycity) && str.equals(myaddress)) {
                } else {
                    SharedPreferences preferences = getActivity()
                            .getSharedPreferences("user", Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("mycity", location);
                    editor.putString("myaddress", str);
                    editor.putString("latitude", latitude2);
                    editor.putString("longitude", longitude2);
                    editor.commit();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private BDLocationListener mListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            try {
                // Ignores null fixes and fixes with type 167; otherwise it copies the fix into the
                // fields ending in 2 before logMsg compares and stores it.
                if (location != null && location.getLocType() != 167) {
                    mycity2 = location.getCity();
                    myaddress2 = location.getAddrStr();
                    latitude2 = String.valueOf(location.getLatitude());
                    longitude2 = String.valueOf(location.getLongitude());
                    logMsg(location.getCity(), location.getAddrStr());

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void onStart() {
        try {
            super.onStart();
            // Throws if the application object is not a LocationApplication; the exception is
            // caught and logged, and locationService then stays null.
            locationService = ((LocationApplication) getActivity()
                    .getApplicationContext()).locationService;
            locationService.registerListener(mListener);
            // The launching intent's "from" extra picks the option: 0 or absent uses the default
            // client option, 1 uses getOption(), and any other value leaves the current option in
            // place.
            int type = getActivity().getIntent().getIntExtra("from", 0);
            if (type == 0) {
                locationService
                        .setLocationOption(locationService.getDefaultLocationClientOption());
            } else if (type == 1) {
                locationService.setLocationOption(locationService.getOption());
            }
            locationService.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        try {
            // Null when onStart failed before the assignment. Unregistering stops fixes from
            // reaching this fragment while it is stopped.
            if (locationService != null) {
                locationService.unregisterListener(mListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStop();
    }

}
