/*
 * Shows the signed-in user's account figures and links to detail pages. When the activity is
 * created, it binds the views, reads the saved session values from the "user" preferences and
 * starts a worker thread. That thread calls the caifu API with those values, copies the result
 * fields into instance fields, fetches the avatar on success, and posts a code to the main-thread
 * handler. The handler fills the views, clears the session and returns to login, or shows a
 * network toast. Each clickable row opens MywebActivity with dotype "8" and its own domenu value.
 */
package com.fenlerio.bzb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONObject;

public class CaifuFragment extends Fragment {
    public static final String KEY = "key";
    /**
	 * 这里是获取网络数据的方法
	 */
	private GetDataFromUrl MyData=new GetDataFromUrl();
	private String apiurl="http://api.app.example/";
	/**
	 * The display fields start as "--", so a figure that is never loaded shows a dash rather than
	 * blank text.
	 */
	private String user_id,user_name,token,cs_id,cp_id,mn_id,status_code=null,bz_money="--",com_proof="--",bz_proof="--",
			bz_ok_proof="--",bz_jifen="--",bz_value="--",bz_can_out="--",bz_ok_out="--",
			real_name,avatar; 
	private TextView dongjie_money,company_proof,paidui_proof,ok_proof,xiaofei_jifen,
					zhanghu_value,can_out_money,ok_out_money,realname,username;
    private RelativeLayout RL_tuijian_money,RL_money_list,RL_order_list,RL_proof_list;
    private LinearLayout LL_can_out,LL_ok_out;
    
    private LinearLayout loading;
    private SharedPreferences preferences;
    
    private ImageView myavatar;
	
	 /**
	  * The Handler is built with no Looper argument, so it binds to the thread that creates the
	  * fragment. Views are therefore touched only here, never on the worker thread. Codes: 1 is
	  * data loaded, 2 is session rejected, 4 is no network; code 3 matches no case, so nothing is
	  * shown for it.
	  */
	 Handler handler = new Handler(){// handle  
         public void handleMessage(Message msg) {   
              switch (msg.what) {   
              	case 1:   
              		// Anything thrown while updating the views is caught and printed, so a bad
              		// state cannot crash the message loop.
              		try{
              			//cp_id为0时不显示平台佣金和商家报账券
              			if(cp_id.equals("0"))
              			{
              				// Empty strings hide the commission and merchant-voucher lines instead
              				// of showing zero.
              				dongjie_money.setText("");
              				company_proof.setText("");
              			}
              			else
              			{
              				dongjie_money.setText("平台佣金："+bz_money+"元");
                  			company_proof.setText("商家报账券："+com_proof+"张");
              			}        			
              			paidui_proof.setText("排队报账券："+bz_proof+"张");
            			ok_proof.setText("排出报账券："+bz_ok_proof+"张");
            			xiaofei_jifen.setText("消费积分："+bz_jifen);
            			zhanghu_value.setText("账户价值："+bz_value);
            			can_out_money.setText("￥"+bz_can_out);
            			ok_out_money.setText("￥"+bz_ok_out);
            			
            			realname.setText(real_name);
            			// mybitmap is null if the avatar download failed, which leaves the image
            			// view empty.
            			myavatar.setImageBitmap(mybitmap);
              		}
              		catch (Exception e) {   
                      e.printStackTrace();   
              		}   
                      
                  break;    
              	case 2:   
          		try{
          			Toast.makeText(getActivity(),"用户不存在或已经修改了密码",Toast.LENGTH_SHORT).show();
          			//清除原有信息
          			preferences = getActivity().getSharedPreferences("user", getActivity().MODE_PRIVATE);
          			preferences.edit().clear().commit();
          			Intent intent=new Intent();
					intent.setClass(getActivity(), LoginRegActivity.class);
					getActivity().startActivity(intent);
          			Toast.makeText(getActivity(),"退出成功",Toast.LENGTH_SHORT).show();
          			// The host activity is finished after login is launched, so Back cannot return
          			// to the stale account screen.
          			getActivity().finish();
          		}catch (Exception e) {   
                  e.printStackTrace();   
          		} 
              	break;
              	case 4:   
              		Toast.makeText(getActivity(),"请查看你的网络是否已经打开",Toast.LENGTH_SHORT).show();
                  break;     
                  
              }   
              
              super.handleMessage(msg);   
         }   
    }; 
    
    Runnable downloadRun = new Runnable() {
        public void run() {
   	
   	    	// The status is reset before each request, so a network or JSON failure before the
   	    	// status is parsed lands in the else branch below.
   	    	status_code="-1";
   	        String jsonStr="";
   	        // %22 is an encoded double quote, so param carries a JSON object with five string
   	        // fields whose values are inserted as-is. For example, user_id 7 gives
   	        // {"user_id":"7",...}.
   	        String myurl=apiurl+"Api/caifu/?param={%22user_id%22:%22"+user_id+"%22,%22token%22:%22"+token+"%22,%22cs_id%22:%22"+cs_id+"%22,%22cp_id%22:%22"+cp_id+"%22,%22mn_id%22:%22"+mn_id+"%22}";
   			try
   		    {
   		    	jsonStr=MyData.doGet(myurl);
   				JSONObject json = new JSONObject(jsonStr);
   				
   				// The status is read before the result fields. If a later field is missing,
   				// status_code can already be "0" while some fields keep their old values.
   				status_code=json.getJSONObject("status").getString("status_code");
   				json.getJSONObject("status").getString("status_reason");
   				
   				bz_money=json.getJSONObject("result").getString("bz_money");
   				com_proof=json.getJSONObject("result").getString("com_proof");
   				bz_proof=json.getJSONObject("result").getString("bz_proof");
   				bz_ok_proof=json.getJSONObject("result").getString("out_proof");
   				bz_jifen=json.getJSONObject("result").getString("bz_jifen");
   				bz_value=json.getJSONObject("result").getString("bz_value");
   				
   				bz_can_out=json.getJSONObject("result").getString("bz_can_out");
   				bz_ok_out=json.getJSONObject("result").getString("bz_ok_out");	
   				real_name=json.getJSONObject("result").getString("real_name");
   				avatar=json.getJSONObject("result").getString("avatar");
   		    }
   		    catch(Exception e)
   		    {
   		       // The exception text replaces jsonStr so the log line below records the failure
   		       // instead of a response body.
   		       jsonStr=e.toString();
   		    }
   			Log.i("Info", jsonStr);
   			Message message=new Message(); 
   			if(status_code.equals("0"))
   			{
   				// The avatar is downloaded here on the worker thread, before the message is
   				// posted, so the handler receives a ready bitmap. A null or malformed avatar URL
   				// makes getHttpBitmap return null.
   				mybitmap=getHttpBitmap(avatar);
   				message.what=1;
   				
   			}
   			else if(status_code.equals("-2"))
	    	{
	    		message.what=2;
	    	}
	        else
	        {
	        	// If the fragment is no longer attached, getActivity returns null and no message
	        	// is sent at all.
	        	Activity activity=getActivity();
	        	if(activity==null)
	        		return;
	        	// A failed request with a working connection becomes code 3; with no connection it
	        	// becomes code 4, which shows the network toast.
	        	if(isNetworkAvailable(activity))
	        		message.what=3;
	        	else
	        		message.what=4;	
	        }
   			handler.sendMessage(message); 
       }      
   };
   
   /**
    * Written by the worker thread and read by the handler after sendMessage hands over the result.
    */
   private Bitmap mybitmap;
   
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
		return inflater.inflate(R.layout.fragment_caifu, container, false);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// getView is available here because onCreateView has already returned the inflated layout.
		setView();
		super.onActivityCreated(savedInstanceState);
		
		preferences = getActivity().getSharedPreferences("user", getActivity().MODE_MULTI_PROCESS);
    	user_id=preferences.getString("user_id", ""); 
    	user_name=preferences.getString("user_name", ""); 
    	token=preferences.getString("token", ""); 
    	cs_id=preferences.getString("cs_id", ""); 	
    	cp_id=preferences.getString("cp_id", ""); 
    	mn_id=preferences.getString("mn_id", "");
    	// This is set again because setView ran before user_name was loaded from preferences.
    	username.setText(user_name);
    	
    	getArguments();

		// The thread starts only after the session fields are loaded, since the runnable reads
		// them to build the request URL.
		new Thread(downloadRun).start();
		// Listeners need the row views bound by setView, which ran earlier in this method.
		setListener();
	}
	
	private void setView() {
        dongjie_money=(TextView)getView().findViewById(R.id.dongjie_money);
        company_proof=(TextView)getView().findViewById(R.id.company_proof);
        xiaofei_jifen=(TextView)getView().findViewById(R.id.xiaofei_jifen);
        zhanghu_value=(TextView)getView().findViewById(R.id.zhanghu_value);
        paidui_proof=(TextView)getView().findViewById(R.id.paidui_proof);
        ok_proof=(TextView)getView().findViewById(R.id.ok_proof);
        can_out_money=(TextView)getView().findViewById(R.id.can_out_money);
        ok_out_money=(TextView)getView().findViewById(R.id.ok_out_money);
        
        realname=(TextView)getView().findViewById(R.id.realname);
        myavatar=(ImageView)getView().findViewById(R.id.avatar);
        
        username=(TextView)getView().findViewById(R.id.username);
        username.setText(user_name);
        
        RL_tuijian_money=(RelativeLayout)getView().findViewById(R.id.RL_tuijian_money);
        RL_money_list=(RelativeLayout)getView().findViewById(R.id.RL_money_list);
        RL_order_list=(RelativeLayout)getView().findViewById(R.id.RL_order_list);
        RL_proof_list=(RelativeLayout)getView().findViewById(R.id.RL_proof_list);
        LL_can_out=(LinearLayout)getView().findViewById(R.id.LL_can_out);
        LL_ok_out=(LinearLayout)getView().findViewById(R.id.LL_ok_out);

        
	}
	
	/**
	 * Every row follows the same pattern: the extras carry dotype "8" and a domenu naming the
	 * page, and MywebActivity is started from the host activity.
	 */
	private void setListener() {
		RL_tuijian_money.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View view) {
				Intent it=new Intent();
				Bundle bundle=new Bundle();
				bundle.putString("dotype", "8");
				bundle.putString("domenu", "tuijian_money");
				it.putExtras(bundle);
				it.setClass(getActivity(), MywebActivity.class);			
				getActivity().startActivity(it);	
			}			
		});
		RL_money_list.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View view) {
				Intent it=new Intent();
				Bundle bundle=new Bundle();
				bundle.putString("dotype", "8");
				bundle.putString("domenu", "money_list");
				it.putExtras(bundle);
				it.setClass(getActivity(), MywebActivity.class);			
				getActivity().startActivity(it);	
			}			
		});
		
		RL_order_list.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View view) {
				Intent it=new Intent();
				Bundle bundle=new Bundle();
				bundle.putString("dotype", "8");
				bundle.putString("domenu", "order_list");
				it.putExtras(bundle);
				it.setClass(getActivity(), MywebActivity.class);			
				getActivity().startActivity(it);	
			}
			
		});
		RL_proof_list.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View view) {
				Intent it=new Intent();
				Bundle bundle=new Bundle();
				bundle.putString("dotype", "8");
				bundle.putString("domenu", "proof_list");
				it.putExtras(bundle);
				it.setClass(getActivity(), MywebActivity.class);			
				getActivity().startActivity(it);	
			}			
		});
		LL_can_out.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View view) {
				Intent it=new Intent();
				Bundle bundle=new Bundle();
				bundle.putString("dotype", "8");
				bundle.putString("domenu", "can_out");
				it.putExtras(bundle);
				it.setClass(getActivity(), MywebActivity.class);			
				getActivity().startActivity(it);	
			}			
		});
		LL_ok_out.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View view) {
				Intent it=new Intent();
				Bundle bundle=new Bundle();
				bundle.putString("dotype", "8");
				bundle.putString("domenu", "ok_out");
				it.putExtras(bundle);
				it.setClass(getActivity(), MywebActivity.class);			
				getActivity().startActivity(it);	
			}			
		});
	}
    
	/**
	 * This blocks on network I/O, so it must run off the main thread; the worker runnable calls
	 * it. It returns null for a malformed or null URL, on an I/O error, or when BitmapFactory
	 * cannot decode the stream. Connecting and reading each time out after 10 seconds.
	 */
	public static Bitmap getHttpBitmap(String url) {
		URL myFileUrl = null;
		Bitmap bitmap = null;
		try {
			Log.d("bitmapurl", String.valueOf(url));
			myFileUrl = new URL(url);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		// 地址无效时不下载
		if (myFileUrl == null) {
			return bitmap;
		}
		try {
			HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			conn.setDoInput(true);
			conn.connect();
			InputStream is = conn.getInputStream();
			bitmap = BitmapFactory.decodeStream(is);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
	}
	/**
	 * This returns true only when a connectivity service exists, an active network is reported,
	 * and that network is both connected and in the CONNECTED state; any missing piece gives
	 * false.
	 */
	public boolean isNetworkAvailable(Context context) {
	    ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	    if (connectivity != null) {
	        NetworkInfo info = connectivity.getActiveNetworkInfo();
	        if (info != null && info.isConnected()) {
	            if (info.getState() == NetworkInfo.State.CONNECTED) {
	                return true;
	            }
	        }
	    }
	    return false;
	}

}
