/*
 * Main home screen that reads saved login fields from the "user" preferences, fetches an account
 * summary from the API on a background thread, and shows the result in three text views and a
 * WebView page. The worker thread (downloadRun) fills shared string fields and then posts one
 * numeric code to the main-thread handler, which reads those fields, loads the mobile page and may
 * force or offer a re-login or an update prompt. The fields must be written before sendMessage,
 * because the handler reads them without any other hand-off. Buttons open the scanner, the web
 * activities or the share sheet, and page script can call back in through the "bzbweb" JavaScript
 * bridge.
 */
package com.fenlerio.bzb;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LayoutAnimationController;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import org.json.JSONObject;

/**
 * Owns the screen's views, the login fields, and the summary strings that downloadRun writes on a
 * worker thread and handler reads on the main thread.
 */
public class MainFragment extends Fragment{


	
	public static final String KEY = "key";
	private TextView tody_money; 
	private TextView jifen; 
	private TextView proof; 
	private LinearLayout LL_scan;
	private LinearLayout LL_qrcode;
	private LinearLayout LL_share;
	private LinearLayout LL_findcompany;
	private LinearLayout LL_wode;
	private LinearLayout LL_shangjia;
	private LinearLayout LL_caifu;
	private LinearLayout LL_faxian;
	private WebView myweb;
	private TextView xiaofeitxt;
	private LinearLayout loading;
	/**
	 * user_id through mn_id are read once in onActivityCreated and become empty strings when a key
	 * is missing. They are put into both the API query and the mobile page path.
	 */
	private String user_id;
	private String token;
	private String cs_id;
	private String cp_id;
	private String mn_id;
	private ImageView xiaofei;
    private GetDataFromUrl MyData = new GetDataFromUrl();
    /**
     * apiurl is the base for the summary request. mobileurl is the base for the page loaded into
     * the WebView, and its host also decides which links isOwnPage keeps inside the WebView.
     */
    private String apiurl = "http://myapi.ledger.example/";
    private String mobileurl = "http://ledger.example/";
    private SharedPreferences preferences;
    /**
     * Stays null until downloadRun runs. downloadRun gives it a value before the request, so the
     * comparisons after the request never see null, even when the request or parsing throws.
     */
    private String status_code=null;
    /**
     * These start as "--" and are overwritten one at a time in downloadRun. A parse failure stops
     * at the first missing key, so later fields keep their previous values.
     */
    private String today_order="--";
    private String bz_jifen="--";
    private String bz_proof="--";
    /**
     * Compared with the stored cp_id in handler case 1 to decide whether to offer a re-login.
     */
    private String cp_id_new="";
	/**
	 * Passed to startActivityForResult and matched in onActivityResult to recognise scanner
	 * results.
	 */
	private static final int SCANNIN_GREQUEST_CODE = 1;
    LayoutAnimationController controller = null;
    Bundle extras;
    private String scanurl=null;
    String m_appNameStr;
    ProgressDialog m_progressDlg;
	Handler m_mainHandler;
	/**
	 * Filled from the response; m_newVerCode goes through Integer.parseInt in downloadRun, and
	 * m_newVerName appears in the update dialog.
	 */
	String m_newVerCode; 
	String m_newVerName;
    
	@Override
	public void onAttach(Activity activity) {

		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_main, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// Runs before setListener, because setListener attaches handlers to the views found here.
		// getView() is non-null at this point because onCreateView has already returned the
		// inflated layout.
		setView();
		super.onActivityCreated(savedInstanceState);
			// The credentials must be read before setListener starts the first download, which
			// builds its URL from them.
			preferences=getActivity().getSharedPreferences("user",Activity.MODE_MULTI_PROCESS); 
			user_id = preferences.getString("user_id", "");
			token = preferences.getString("token", "");
			cs_id = preferences.getString("cs_id", "");
			cp_id = preferences.getString("cp_id", "");
			mn_id = preferences.getString("mn_id", "");
		getArguments();
		setListener();
	}
	
	private void setView()
	{

		tody_money =(TextView)getView().findViewById(R.id.today_money);
		jifen =(TextView)getView().findViewById(R.id.jifen);
		proof =(TextView)getView().findViewById(R.id.proof);
		// The loading bar is shown and the WebView hidden until the page reaches full progress or
		// fails to load.
		loading = (LinearLayout)getView().findViewById(R.id.LL_loading);
		loading.setVisibility(View.VISIBLE);
		myweb = (WebView)getView().findViewById(R.id.mainweb);
		myweb.setVisibility(View.INVISIBLE);

		LL_scan= (LinearLayout)getView().findViewById(R.id.LL_scan);
		LL_qrcode = (LinearLayout)getView().findViewById(R.id.LL_qrcode);
		LL_share= (LinearLayout)getView().findViewById(R.id.LL_share);
		LL_findcompany= (LinearLayout)getView().findViewById(R.id.LL_findcompany);
	}
	
	private void setListener()
	{
		// On a load error, the bundled asset page replaces the content and the WebView is
		// revealed, so the loading bar does not stay up forever.
		myweb.setWebViewClient(new  WebViewClient(){ 
            @Override 
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) { 
            	view.loadUrl("file:///android_asset/noweb.html");
            	loading.setVisibility(View.INVISIBLE);
            	myweb.setVisibility(View.VISIBLE);
            } 
            
            
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
			}
			@Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {   
                if (isOwnPage(url)) {
                    //注意调用webview的loadurl方法
                    view.loadUrl(url);
                    //返回值是true的时候控制去WebView打开，为false调用系统浏览器或第三方浏览器
                    return true;
                }
                // If no app can handle the URL, startActivity throws; the exception is only
                // printed, and the link is still treated as handled.
                try {
                    Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(it);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            } 
        });
		myweb.setWebChromeClient(new MyFirstWebChromeClient() {
			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
			}

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
				// Full progress is the only point where the loading bar is swapped for the page.
				if(newProgress >= 100){
					loading.setVisibility(View.INVISIBLE);
					myweb.setVisibility(View.VISIBLE);
				}
			}
		});
		

		// JavaScript must be on for page script to reach the "bzbweb" bridge registered just
		// below.
		myweb.getSettings().setJavaScriptEnabled(true);
		myweb.requestFocus();//触摸焦点起作用
		myweb.getSettings().setSupportZoom(true);
		myweb.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT );
		myweb.getSettings().setDomStorageEnabled(true);
		//注册一个js的接口
		myweb.addJavascriptInterface(new OpenInMyweb(getActivity()), "bzbweb");
		// The summary request does network I/O, so it runs off the main thread; its results reach
		// the views only through handler.
		new Thread(downloadRun).start();

		LL_scan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(getActivity(), MipcaActivityCapture.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				// The request code lets onActivityResult pick out the scanned text when the
				// capture screen returns.
				startActivityForResult(intent, SCANNIN_GREQUEST_CODE);
			}
		});

		LL_qrcode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent it = new Intent();
				Bundle bundle = new Bundle();
				// Each launch passes a "dotype" string that the target activity reads: "1" here,
				// "4" for company search, "5" for a scan result and "6" for links opened by page
				// script.
				bundle.putString("dotype", "1");
				it.putExtras(bundle);
				it.setClass(getActivity(), MywebActivity.class);
				getActivity().startActivity(it);
			}
		});
		
		LL_findcompany.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent it = new Intent();
				Bundle bundle = new Bundle();
				bundle.putString("dotype", "4");
				it.putExtras(bundle);
				it.setClass(getActivity(), MyCpwebActivity.class);
				getActivity().startActivity(it);
			}
		});

		
		LL_share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showShare();
			}
		});

	}
	
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {  
        super.onActivityResult(requestCode, resultCode, data);  
        // Only scanner results are handled, and only with RESULT_OK, so a cancelled scan does
        // nothing. A null data intent throws inside the try and is just printed.
        switch (requestCode) {  
        case SCANNIN_GREQUEST_CODE:  
            if(resultCode == Activity.RESULT_OK){  
                try {
					scanurl = data.getExtras().getString("result");
	    	       	Intent it = new Intent();
	    	  	    Bundle mybundle = new Bundle();
	    	  	    mybundle.putString("dotype", "5");
	    	  	    mybundle.putString("scanurl", scanurl);
	    	  	    it.putExtras(mybundle);  	
	    	  	    it.setClass(getActivity(), MywebActivity.class); 
	    	  	    getActivity().startActivity(it);
				} catch (Exception e) {
					e.printStackTrace();
				}
            }  
            break;  
        }  
    }  		
    
    
    //利用sharesdk分享
    private void showShare() {
    	// initSDK runs before OnekeyShare is built. The shared link is made from user_id; for
    	// example, user_id "42" gives ".../Mobile/share/u/42.html". Any failure is printed and no
    	// share sheet appears.
    	try {
		ShareSDK.initSDK(getActivity());
		OnekeyShare oks = new OnekeyShare();
		//关闭sso授权
		oks.disableSSOWhenAuthorize(); 

		// title标题
		oks.setTitle("报账宝");
		// titleUrl跳转链接
		oks.setTitleUrl("http://ledger.example/Mobile/share/u/"+user_id+".html");
		// text是分享文本
		oks.setText("报账宝，悦消费，悦生活！");
		oks.setImageUrl("http://ledger.example/bzb_icon.png");
		oks.setUrl("http://ledger.example/Mobile/share/u/"+user_id+".html");	
		// comment是我对这条分享的评论
		oks.setComment("报账宝，悦消费，悦生活！");
		// site是分享此内容的网站名称
		oks.setSite(getString(R.string.app_name));
		// siteUrl是分享此内容的网站地址
		oks.setSiteUrl("http://ledger.example/");

		// 启动分享GUI
		oks.show(getActivity());
    	}
    	catch (Exception e)
    	{
    		e.printStackTrace();
    	}
	}
    
    /**
     * 获取版本号
     * @return 当前应用的版本号
     */
    public static  int getVerCode(Context context) {
            // Returns -1 when the hard-coded package name is not installed, so any positive server
            // version counts as newer.
            int verCode = -1;
            try {
                    verCode = context.getPackageManager().getPackageInfo("com.fenlerio.bzb", 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                    Log.e("msg", e.getMessage());
            }
            return verCode;
    }
    
    public static  String getVerName(Context context) {
        // Falls back to an empty string, so the update dialog then shows no current version.
        String verName = "";
        try {
                verName = context.getPackageManager().getPackageInfo("com.fenlerio.bzb", 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
                Log.e("msg", e.getMessage());
        }
        return verName;
    }
    
    private class OpenInMyweb{
    	private Context mContext;
    	public OpenInMyweb(Context context) {
			mContext=context;
		}
		@JavascriptInterface
    	public void Open(String url) {
    		
        	 // Starts MywebActivity with dotype "6" and the page-supplied URL. Opencp sends the
        	 // same extras to MyCpwebActivity instead.
        	 try {
 				Intent it = new Intent();
 				Bundle bundle = new Bundle();
 				bundle.putString("dotype", "6");
 				bundle.putString("openurl", url);
 				it.putExtras(bundle);
 				it.setClass(getActivity(), MywebActivity.class);
 				getActivity().startActivity(it);
 			} catch (Exception e) {
 				e.printStackTrace();
 			}
 		}
		
		@JavascriptInterface
    	public void Opencp(String url) {
 			try {
 				Intent it = new Intent();
 				Bundle bundle = new Bundle();
 				bundle.putString("dotype", "6");
 				bundle.putString("openurl", url);
 				it.putExtras(bundle);
 				it.setClass(getActivity(), MyCpwebActivity.class);
 				getActivity().startActivity(it);
 			} catch (Exception e) {
 				e.printStackTrace();
 			}
 		} 
		
		@JavascriptInterface
    	public void reflash() {
 			// Lets the page ask for a fresh summary. Each call starts a new worker thread, and its
 			// result comes back through handler like the first load.
 			new Thread(downloadRun).start();
 		} 
    	
    }
    
    Runnable downloadRun = new Runnable()
    {

		@Override
		public void run() {
			status_code="-1";
			status_code="-3";
			String result;
	        // The param value is JSON with quotes written as %22. For example, user_id "7" and
	        // token "t" give param={"user_id":"7","token":"t",...}, with empty strings for any
	        // missing keys.
	        String myurl =apiurl+"Api/main/?param={%22user_id%22:%22"+user_id
					+"%22,%22token%22:%22"+token
					+"%22,%22cs_id%22:%22"+cs_id
					+"%22,%22cp_id%22:%22"+cp_id
					+"%22,%22mn_id%22:%22"+mn_id
	        		+"%22}"; 
	        
	        try {
				result = MyData.doGet(myurl);
				JSONObject json = new JSONObject(result);
				// status_code is read first, so it is set even when the result block is missing.
				// The status_reason read has no use for its value, but it throws and skips the
				// remaining reads if that key is absent.
				status_code = json.getJSONObject("status").getString("status_code");
				json.getJSONObject("status").getString("status_reason");
				today_order = json.getJSONObject("result").getString("today_order");
				bz_jifen = json.getJSONObject("result").getString("bz_jifen");
				bz_proof = json.getJSONObject("result").getString("bz_proof");
				cp_id_new = json.getJSONObject("result").getString("cp_id");
				m_newVerCode = json.getJSONObject("result").getString("newVerCode");
                m_newVerName = json.getJSONObject("result").getString("newVerName");
				
			} catch (Exception e) {
				// On failure, result holds the exception text only so it can be logged.
				// status_code keeps its pre-request value unless the status part was already
				// parsed.
				result = e.toString();
			}
            Log.i("Info", result);
            
            //返回APP的版本号
            Activity activity = getActivity();
            // The fragment may be detached by the time the request returns; in that case nothing
            // is posted.
            if (activity == null) {
                return;
            }
        	int verCode = getVerCode(activity.getApplicationContext());
            Message message=new Message();
            // Mapping: "0" gives 1, or 4 when the server version code is above the installed one;
            // "-2" gives 2; any other code gives 3 if a network is connected, otherwise 5.
            // Example: status "0", newVerCode "12" and installed code 11 give 4.
            if(status_code.equals("0")){
            	message.what=1;
            	if (Integer.parseInt(m_newVerCode) > verCode)
            	{
            		Log.i("new","有更新");
            		message.what=4;
            	}
            }else{
            	if(status_code.equals("-2"))
            		message.what=2;
            	else
                	{
            		if(isNetworkAvailable(activity))
            		message.what=3;
            		else
            		message.what=5;
                	}
			}
           
            // The no-argument Handler is bound to the looper of the thread that constructed the
            // fragment, so handleMessage runs there rather than on this worker.
            handler.sendMessage(message);
            
        }
    	
    };
    
    Handler handler = new Handler(){  
        @Override  
        public void handleMessage(Message msg) {  
            switch(msg.what){ 
              case 1:
              	try {
						// The amount is shown with the yuan suffix "元"; the other two strings are
						// shown as received.
						tody_money.setText(today_order+"元");
              	   	    jifen.setText(bz_jifen);
                        proof.setText(bz_proof);
                        String text ="你提交的企业申请已经审核通过，重新登录开始使用企业功能。";
              	   	    // A different cp_id from the server means the company request was
              	   	    // approved. Confirming clears the saved "user" preferences, opens
              	   	    // LoginRegActivity and finishes this activity, while declining keeps the
              	   	    // session. The dialog does not block, so the page load below still runs.
              	   	    if(!cp_id_new.equals(cp_id))
              	   	    	{
            	    	   		Dialog dialog = new AlertDialog.Builder(getActivity())
            	    	           .setTitle("重新登录") 
            	    	           .setMessage(text) 
            	    	           .setPositiveButton("确定", new DialogInterface.OnClickListener() {    
            	    	             @Override 
            	    	             public void onClick(DialogInterface dialog, int which) { 
                         	   	    	Toast.makeText(getActivity(), "正在退出，重新登录", Toast.LENGTH_SHORT).show();
                                        preferences=getActivity().getSharedPreferences("user", Activity.MODE_PRIVATE); 	
                            	   	    preferences.edit().clear().commit(); 
                                        Intent intent =new Intent();
                                        intent.setClass(getActivity(), LoginRegActivity.class);
                                        getActivity().startActivity(intent);
                                        Toast.makeText(getActivity(), "退出成功,请重新登录", Toast.LENGTH_SHORT).show();
                                        getActivity().finish();
            	    	             } 
            	    	            })    
            	    	           .setNegativeButton("暂不操作", new DialogInterface.OnClickListener() { 
            	    	             @Override 
            	    	             public void onClick(DialogInterface dialog, int whichButton) { //点击事件
            	    	            	 
            	    	             } 
            	    	           }
            	    	           ).create();           
            	    	     dialog.show();
            	    		}
              	   	    
                		myweb.loadUrl(mobileurl+"Mobile/main/user_id/"+user_id+"/token/"+token);
              	}
              	catch ( Exception e) {
        			e.printStackTrace();
        		}
                  break;    
              case 2:
            	  try {
                	    // The server reports the user is missing or the password changed, so the
                	    // same logout runs at once without asking.
                	    Toast.makeText(getActivity(), "用户不存在或已经修改密码", Toast.LENGTH_SHORT).show();
       	   	    		preferences=getActivity().getSharedPreferences("user", Activity.MODE_PRIVATE); 	
       	   	    		preferences.edit().clear().commit(); 
       	   	    		Intent intent =new Intent();
       	   	    		intent.setClass(getActivity(), LoginRegActivity.class);
       	   	    		getActivity().startActivity(intent);
       	   	    		Toast.makeText(getActivity(), "退出成功,请重新登录", Toast.LENGTH_SHORT).show();
       	   	    		getActivity().finish();
              	}
                 catch ( Exception e) {
                	 e.printStackTrace();
                 }
            	  // Runs in its own try, so a failed logout still attempts the page load.
            	  try {
            		  myweb.loadUrl(mobileurl+"Mobile/main/user_id/"+user_id+"/token/"+token);
            	  }
            	  catch ( Exception e) {
            		  e.printStackTrace();
            	  }
            	  
                  break;  
              case 5:
                  try {
					// With no network, this load will usually fail and bring up the bundled error
					// page through onReceivedError.
					myweb.loadUrl(mobileurl+"Mobile/main/user_id/"+user_id+"/token/"+token);
					Toast.makeText(getActivity(), "请查看你的网络是否已经打开", Toast.LENGTH_SHORT).show();
                }
                catch ( Exception e) {
          			e.printStackTrace();
          		}
              	  break;
              case 4:
            	  try {
                
                		// Same as case 1, except that the cp_id check is skipped and the update
                		// dialog is shown.
                		tody_money.setText(today_order+"元");
        	    	   	jifen.setText(bz_jifen);
        	    	   	proof.setText(bz_proof);
        	   	    	myweb.loadUrl(mobileurl+"Mobile/main/user_id/"+user_id+"/token/"+token);
        	    	   	Log.i("Info","进行升级");
        	    	   	doNewVersionUpdate();
            	}
            		catch ( Exception e) {
            			e.printStackTrace();
            		}
                	
          		break;

              case 3:
          		try {
          			// The server answered with another status while a network is connected, so
          			// only the page is loaded.
          			myweb.loadUrl(mobileurl+"Mobile/main/user_id/"+user_id+"/token/"+token);
                  break;
          		}
              	catch ( Exception e) {
        			e.printStackTrace();
        		}
            	

            } 
            super.handleMessage(msg);  
        }  
        
    }; 
    
    
	/**
	 * Builds a message such as "当前版本：<installed> ,发现新版本：<m_newVerName> ,是否更新？". "更新" opens the
	 * download page in an outside app through ACTION_VIEW, and the other button just closes the
	 * dialog.
	 */
	private void doNewVersionUpdate() {

		try {
			getVerCode(getActivity().getApplicationContext());
			String verName = getVerName(getActivity().getApplicationContext());
		StringBuffer sb = new StringBuffer();
		sb.append("当前版本：");
		sb.append(verName);
		sb.append(" ,");
		sb.append("发现新版本：");
		sb.append(m_newVerName);
		sb.append(" ,");
		sb.append("是否更新？");
		Dialog dialog = new AlertDialog.Builder(getActivity())
		.setTitle("软件更新")
		.setMessage(sb.toString())
		// 设置内容
		.setPositiveButton("更新", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

				Uri uri = Uri.parse("http://ledger.example/Mobile/down");  
		        Intent it = new Intent(Intent.ACTION_VIEW, uri);  
		        startActivity(it);  				
			}
		}).setNegativeButton("暂不更新",// 设置取消按钮
		new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {

			}
		}).create();// 创建
		// 显示对话框
		dialog.show();
		}
		catch( Exception e ) {
			e.printStackTrace();
		}
		
	}  
	/**
	 * Shows the installed version with a note that it is already current; pressing the button
	 * finishes the host activity.
	 */
	private void notNewVersionDlgShow() {

		try {
			getVerCode(getActivity());
			String verName = getVerName(getActivity());
		StringBuffer sb = new StringBuffer();
		sb.append("当前版本:");
		sb.append(verName);
		sb.append(",");
		sb.append("/n已是最新版,无需更新!");
		Dialog dialog = new AlertDialog.Builder(getActivity())
				.setTitle("软件更新").setMessage(sb.toString())// 设置内容
				.setPositiveButton("确定",// 设置确定按钮
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								getActivity().finish();
							}
						}).create();// 创建
		// 显示对话框
		dialog.show();
		}
		catch( Exception e ) {
			e.printStackTrace();
		}
	}
    /**
     * A null URL is never own, and a bundled asset URL always is. Otherwise the scheme must be
     * http or https and the host must equal mobileurl's host, ignoring case. Port and path are
     * ignored, and a subdomain such as "m.ledger.example" does not match.
     */
    private boolean isOwnPage(String url) {
        if (url == null) {
            return false;
        }
        if (url.startsWith("file:///android_asset/")) {
            return true;
        }
        Uri target = Uri.parse(url);
        String scheme = target.getScheme();
        String host = Uri.parse(mobileurl).getHost();
        return scheme != null
                && ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
                && host != null && host.equalsIgnoreCase(target.getHost());
    }

    /**
     * Returns true only when an active network exists, reports connected, and is in state
     * CONNECTED. A missing ConnectivityManager or no active network gives false.
     */
    public boolean isNetworkAvailable(Context context){
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm != null) {
			NetworkInfo info = cm.getActiveNetworkInfo();
			if (info != null && info.isConnected()
					&& info.getState() == NetworkInfo.State.CONNECTED) {
				return true;
			}
		}
		return false;
	}


    
}
