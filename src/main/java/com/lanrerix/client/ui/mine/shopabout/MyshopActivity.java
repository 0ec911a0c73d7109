/*
 * Shows the user's shops in a list and lets them delete one or open the shop-application screen.
 * Each onResume asks the platform logic for the shop list. The reply arrives in
 * handleStateMessage, which rebuilds the list's adapter. The adapter calls deletebzbshop back on
 * this activity, and a successful delete reply triggers a fresh list request, so the list is
 * always reloaded from the server rather than edited in place. mNewPlatFormLogic must be set by
 * initLogics before onResume uses it.
 */
package com.lanrerix.client.ui.mine.shopabout;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.logic.i.INewPlatFormLogic;
import com.lanrerix.client.logic.i.IUserLogic;
import com.lanrerix.client.ui.adapter.BzbMyShopAdapter;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.request.flowcard.data.PublicResult;
import com.lanrerix.platform.request.mine.data.MyShopInfo;
import com.lanrerix.platform.request.mine.data.MyShopResult;
import com.lanrerix.client.common.LogicMessageType.BMBMessage;

import java.util.ArrayList;

public class MyshopActivity extends BaseActivity implements View.OnClickListener,BzbMyShopAdapter.SHOPDEL {

	private IUserLogic mUserLogic;
	private INewPlatFormLogic mNewPlatFormLogic;
	private Button btn_open_shop;
	private ListView lv_acount_list;
	private String shop_id;
	private ArrayList<MyShopInfo> acountlist;
	private BzbMyShopAdapter accountlistadapter;
	/**
	 * Reloads on every resume, so coming back from OpenShopActivity shows the current server list.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		mNewPlatFormLogic.requestBzbMyShop("0");
	}

	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mine_myshop);
		View left_ll = findViewById(R.id.left_ll);
		left_ll.setVisibility(View.VISIBLE);
		left_ll.setOnClickListener(this);
		TextView center = (TextView) findViewById(R.id.center);
		center.setText("我的店铺");
		center.setVisibility(View.VISIBLE);
		btn_open_shop=(Button) findViewById(R.id.btn_open_shop);
		btn_open_shop.setOnClickListener(this);
		lv_acount_list=(ListView) findViewById(R.id.lv_acount_list);
	}

	@Override
	protected void initLogics() {
		super.initLogics();
		mUserLogic = LogicFactory.getLogicByClass(IUserLogic.class);
		mNewPlatFormLogic = LogicFactory.getLogicByClass(INewPlatFormLogic.class);
	}
	@Override
	protected void handleStateMessage(Message msg) {
		super.handleStateMessage(msg);
		switch (msg.what) {
		// shop list loaded
		case BMBMessage.REQUEST_BZBSHOPLIST_SUCCESS:	
			MyShopResult myshopResult = (MyShopResult) msg.obj;
			// A code of 1 means success. A success with a null shopList leaves the current list as
			// it is. Any other code only shows the server's message.
			if(myshopResult.code==1){
				if(myshopResult.shopList!=null){
						initdata(myshopResult.shopList);
					}
			}else {
				showToast(myshopResult.msg);	
			}
			break;
		// shop deleted
		case BMBMessage.REQUEST_BZBSHOPDEL_SUCCESS:
			PublicResult delresult = (PublicResult) msg.obj;
			if (delresult.code == 1) {
				showToast("删除成功");
				mNewPlatFormLogic.requestBzbMyShop("0");
			} else {
				showToast(delresult.msg);
			}
			break;

		default:
			break;
		}
		}

	/**
	 * Copies the items into a fresh list and builds a new adapter each time, passing this activity
	 * as the delete callback.
	 */
	private void initdata(ArrayList<MyShopInfo> accountdetailList) {
		acountlist=new ArrayList<MyShopInfo>();
		acountlist.addAll(accountdetailList);
		accountlistadapter=new BzbMyShopAdapter(this, acountlist,this);
		lv_acount_list.setAdapter(accountlistadapter);
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.left_ll:
			finish();
			break;
		case R.id.btn_open_shop:
			startActivity(new Intent(MyshopActivity.this,OpenShopActivity.class));
			break;
		}

	}

	/**
	 * Called by the adapter. Only the shop id is sent, and the list refreshes when the delete
	 * reply arrives.
	 */
	@Override
	public void deletebzbshop(MyShopInfo model) {
		mNewPlatFormLogic.requestBzbDeleteShop(model.id);
		
	}
}
