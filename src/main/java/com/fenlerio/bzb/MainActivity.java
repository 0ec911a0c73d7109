/*
 * Bottom-tab host that swaps one of five fragments into frame_content and marks the matching tab
 * frame and icon as selected. Tab taps and the launch extras both go through the same clickXxxBtn
 * methods. onCreate shows the main tab first, then switches if the "dotype" extra names another
 * tab. Back is taken over: the first press shows a toast, and a second press within 2000 ms
 * finishes the activity and broadcasts "ExitApp".
 */
package com.fenlerio.bzb;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

public class MainActivity extends FragmentActivity implements View.OnClickListener{
	private MainFragment mainfragment;
	private ShangjiaFragment shangjiafragment;
	private FaxianFragment faxianfragment;
	private CaifuFragment caifufragment;
	private WodeFragment wodefragment;

	private FrameLayout mainFl;
	private ImageView mainIv;

	private FrameLayout shangjiaFl;
	private ImageView shangjiaIv;

	private FrameLayout faxianFl;
	private ImageView faxianIv;

	private FrameLayout caifuFl;
	private ImageView caifuIv;

	private FrameLayout wodeFl;
	private ImageView wodeIv;
	
	/**
	 * Tab name from the launch extras; only shangjia, faxian, main, caifu and wode change the tab.
	 */
	private String dotype;


	/**
	 * Time of the last Back press that showed the exit toast. Because it starts at 0, the first
	 * press always shows the toast.
	 */
	private long exitTime = 0;
	private DisplayMetrics dm;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		initView();
		initData();
		// The main tab is committed before the extras are read, so a dotype naming another tab
		// adds a second back-stack transaction on top of it.
		clickMainBtn();
		
		Intent it = getIntent();
		Bundle bd = it.getExtras();
		
		// Any other value, or no extras at all, leaves the main tab shown.
		if (bd !=null  && !TextUtils.isEmpty(bd.getString("dotype"))){
			dotype  = bd.getString("dotype");
			if (dotype.equals("shangjia")){
				clickShangjiaBtn();
			}
			
			if (dotype.equals("faxian")){
				clickFaxianBtn();
			}
			
			if (dotype.equals("main")){
				clickMainBtn();
			}
			
			if (dotype.equals("caifu")){
				clickCaifuBtn();
			}
			
			if (dotype.equals("wode")){
				clickWodeBtn();
			}
		}
	}

	/**
	 * Must run before initData and any clickXxxBtn, which all use these views.
	 */
	private void initView() {
		shangjiaFl = (FrameLayout) findViewById(R.id.layout_shangjia);
		faxianFl = (FrameLayout) findViewById(R.id.layout_faxian);
		mainFl = (FrameLayout) findViewById(R.id.layout_main);
		caifuFl = (FrameLayout) findViewById(R.id.layout_caifu);
		wodeFl = (FrameLayout) findViewById(R.id.layout_wode);

		shangjiaIv = (ImageView) findViewById(R.id.image_shangjia);
		faxianIv = (ImageView) findViewById(R.id.image_faxian);
		mainIv = (ImageView) findViewById(R.id.image_main);
		caifuIv = (ImageView) findViewById(R.id.image_caifu);
		wodeIv = (ImageView) findViewById(R.id.image_wode);
	}

	private void initData() {
		shangjiaFl.setOnClickListener(this);
		faxianFl.setOnClickListener(this);
		mainFl.setOnClickListener(this);
		caifuFl.setOnClickListener(this);
		wodeFl.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Each tab frame id maps to its clickXxxBtn; clicks from any other view do nothing.
		switch (v.getId()) {
			case R.id.layout_shangjia:
				clickShangjiaBtn();
				break;
			case R.id.layout_faxian:
				clickFaxianBtn();
				break;
			case R.id.layout_main:
				clickMainBtn();
				break;
			case R.id.layout_caifu:
				clickCaifuBtn();
				break;
			case R.id.layout_wode:
				clickWodeBtn();
				break;

		}
	}


	/**
	 * Builds a new fragment with its tab name under "key", replaces frame_content, pushes the
	 * transaction onto the back stack, then selects only this tab's frame and icon.
	 */
	private void clickShangjiaBtn() {
		//通过bundle的方式来进行处理  传递数据
		Bundle bundle = new Bundle();
		bundle.putString("key", "shangjia");
		shangjiafragment = new ShangjiaFragment();
		shangjiafragment.setArguments(bundle);
		//将fragment动态添加到ACtivity
		getSupportFragmentManager().beginTransaction().replace(R.id.frame_content, shangjiafragment).addToBackStack(null).commit();

		shangjiaFl.setSelected(true);
		shangjiaIv.setSelected(true);

		faxianFl.setSelected(false);
		faxianIv.setSelected(false);

		mainFl.setSelected(false);
		mainIv.setSelected(false);

		caifuFl.setSelected(false);
		caifuIv.setSelected(false);

		wodeFl.setSelected(false);
		wodeIv.setSelected(false);

	}

	/**
	 * Same steps as clickShangjiaBtn for the faxian tab; exactly one frame/icon pair ends up
	 * selected.
	 */
	private void clickFaxianBtn() {
		//通过bundle的方式来进行处理  传递数据
		Bundle bundle = new Bundle();
		bundle.putString("key", "faxian");
		faxianfragment = new FaxianFragment();
		faxianfragment.setArguments(bundle);
		//将fragment动态添加到ACtivity
		getSupportFragmentManager().beginTransaction().replace(R.id.frame_content, faxianfragment).addToBackStack(null).commit();

		shangjiaFl.setSelected(false);
		shangjiaIv.setSelected(false);

		faxianFl.setSelected(true);
		faxianIv.setSelected(true);

		mainFl.setSelected(false);
		mainIv.setSelected(false);

		caifuFl.setSelected(false);
		caifuIv.setSelected(false);

		wodeFl.setSelected(false);
		wodeIv.setSelected(false);

	}

	/**
	 * Same steps for the main tab; it also runs from onCreate on every launch.
	 */
	private void clickMainBtn() {
		//通过bundle的方式来进行处理  传递数据
		Bundle bundle = new Bundle();
		bundle.putString("key", "main");
		mainfragment = new MainFragment();
		mainfragment.setArguments(bundle);

		//将fragment动态添加到ACtivity   commit  btn  return  将  mainfragment也添加到回退栈中
		getSupportFragmentManager().beginTransaction().replace(R.id.frame_content, mainfragment).addToBackStack(null).commit();

		shangjiaFl.setSelected(false);
		shangjiaIv.setSelected(false);

		faxianFl.setSelected(false);
		faxianIv.setSelected(false);

		mainFl.setSelected(true);
		mainIv.setSelected(true);

		caifuFl.setSelected(false);
		caifuIv.setSelected(false);

		wodeFl.setSelected(false);
		wodeIv.setSelected(false);
	}

	/**
	 * Same steps for the caifu tab.
	 */
	private void clickCaifuBtn() {
		//通过bundle的方式来进行处理  传递数据
		Bundle bundle = new Bundle();
		bundle.putString("key", "caifu");
		caifufragment = new CaifuFragment();
		caifufragment.setArguments(bundle);
		//将fragment动态添加到ACtivity
		getSupportFragmentManager().beginTransaction().replace(R.id.frame_content, caifufragment).addToBackStack(null).commit();

		shangjiaFl.setSelected(false);
		shangjiaIv.setSelected(false);

		faxianFl.setSelected(false);
		faxianIv.setSelected(false);

		mainFl.setSelected(false);
		mainIv.setSelected(false);

		caifuFl.setSelected(true);
		caifuIv.setSelected(true);

		wodeFl.setSelected(false);
		wodeIv.setSelected(false);

	}

	/**
	 * Same steps for the wode tab.
	 */
	private void clickWodeBtn() {
		//通过bundle的方式来进行处理  传递数据
		Bundle bundle = new Bundle();
		bundle.putString("key", "wode");
		wodefragment = new WodeFragment();
		wodefragment.setArguments(bundle);
		//将fragment动态添加到ACtivity
		getSupportFragmentManager().beginTransaction().replace(R.id.frame_content, wodefragment).addToBackStack(null).commit();

		shangjiaFl.setSelected(false);
		shangjiaIv.setSelected(false);

		faxianFl.setSelected(false);
		faxianIv.setSelected(false);

		mainFl.setSelected(false);
		mainIv.setSelected(false);

		caifuFl.setSelected(false);
		caifuIv.setSelected(false);

		wodeFl.setSelected(true);
		wodeIv.setSelected(true);

	}

	
	  /**
     * 重写onKeyDown这个方法按2次后退出程序
     */
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
    	boolean flag = false;
        try {
        	if(keyCode == KeyEvent.KEYCODE_BACK)
            {
                // A press more than 2000 ms after the last toast shows it again and restarts the
                // window. For example, presses at 5000 and 6500 ms exit, while presses at 5000 and
                // 7500 ms only toast twice.
                if((System.currentTimeMillis()-exitTime) > 2000){
                Toast.makeText(getApplicationContext(), "再按一次退出报账宝", Toast.LENGTH_SHORT).show();                                
                exitTime = System.currentTimeMillis();
                } else {
                	finish();
                	myExit();
                }
                // Back is reported as handled, so the default back behaviour does not run here.
                flag = true;
            }else
            {
                flag = super.onKeyDown(keyCode, event);
            }
		} catch (Exception e) {
			e.printStackTrace();
		}

        return flag;
    }
 
    
    /**
     * 发送广播退出程序
     */
    protected void myExit() {
		
		// Sends an implicit broadcast with action "ExitApp", then calls super.finish; any
		// exception is printed and swallowed.
		try {
			 Intent intent = new Intent();
		        intent.setAction("ExitApp");
		        sendBroadcast(intent);		       
				super.finish();				
		} catch (Exception e) {
			e.printStackTrace();
		}
         
    }



}
