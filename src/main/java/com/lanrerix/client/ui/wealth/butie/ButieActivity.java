/*
 * Shows the user's balances under a row of tabs and links to the transfer, charge and record
 * screens. mNewPlatFormLogic is assigned in initLogics and must be set before onStart uses it.
 * Each onStart calls requestmybutie, and the reply comes back to handleStateMessage as
 * REQUEST_MYBUTIE_SUCCESS. On success it caches the three balance strings and preselects a tab
 * from the config value company_id. Selecting a tab, in the reply handler or in onClick, writes
 * the shown balance, its label and a type code into static fields of ButieToWalletActivity, which
 * that screen reads when it is created.
 */
package com.lanrerix.client.ui.wealth.butie;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.logic.i.INewPlatFormLogic;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.request.wealth.data.ButieResult;
import com.lanrerix.client.common.LogicMessageType.BMBMessage;

public class ButieActivity extends BaseActivity implements View.OnClickListener{

	private INewPlatFormLogic mNewPlatFormLogic;
	private TextView tv_money,tv_member_money,tv_title_shop,tv_title_manage,tv_title_cs,tv_title_mn;
	private RelativeLayout rl_butie_wallet,rl_butie_charge,rl_butie_record;
	/**
	 * Balance strings cached from the last successful reply; they stay null until the first reply
	 * with code 1 arrives, and the tab handlers in onClick read them from here.
	 */
	private String cs_money,cp_money,manager_money,mn_money;
	
	@Override
	public void onStart() {
		super.onStart();
		// Runs on every onStart, not only the first, so coming back from the transfer or charge
		// screens fetches the balances again and reselects the default tab.
		mNewPlatFormLogic.requestmybutie();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.butie_activiey);
		initViews();
	}
	
	private void initViews(){
		TextView center = (TextView) findViewById(R.id.center);
		center.setVisibility(View.VISIBLE);
		center.setText(getString(R.string.wealthbutie));
		View left = findViewById(R.id.left_ll);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(this);
		
		tv_title_shop = (TextView) findViewById(R.id.tv_title_shop);
		tv_title_manage = (TextView) findViewById(R.id.tv_title_manage);
		tv_title_cs = (TextView) findViewById(R.id.tv_title_cs);
		tv_title_mn = (TextView) findViewById(R.id.tv_title_mn);
		
		tv_title_shop.setOnClickListener(this);
		tv_title_manage.setOnClickListener(this);
		tv_title_cs.setOnClickListener(this);
		tv_title_mn.setOnClickListener(this);
		
		tv_money = (TextView) findViewById(R.id.tv_money);
		tv_member_money = (TextView) findViewById(R.id.tv_member_money);
		
		rl_butie_wallet = (RelativeLayout) findViewById(R.id.rl_butie_wallet);
		rl_butie_wallet.setOnClickListener(this);
		rl_butie_charge = (RelativeLayout) findViewById(R.id.rl_butie_charge);
		rl_butie_charge.setOnClickListener(this);
		rl_butie_record = (RelativeLayout) findViewById(R.id.rl_butie_record);
		rl_butie_record.setOnClickListener(this);
		
	}

	@Override
	protected void handleStateMessage(Message message) {
		super.handleStateMessage(message);
		switch (message.what) {
			// result of requestmybutie()
			case BMBMessage.REQUEST_MYBUTIE_SUCCESS:
				ButieResult result = (ButieResult) message.obj;
				// The stored manager_id must parse as an integer, since Integer.valueOf throws
				// otherwise; a positive value such as "3" shows the mn tab, and "0" or a negative
				// value hides it. This runs before result.code is checked, so it applies to failed
				// replies too.
				int mn_flag = Integer.valueOf(PlatformConfig.getString("manager_id"));
				if(mn_flag>0){
					tv_title_mn.setVisibility(View.VISIBLE);
				}else{
					tv_title_mn.setVisibility(View.GONE);
				}
				// Only code 1 counts as success; any other code just shows result.msg and leaves
				// the cached balances, tabs and static fields as they were.
				if(result.code == 1){
					tv_member_money.setText(result.membermoney);
					cs_money = result.csmoney;
					cp_money = result.cpmoney;
					mn_money = result.mnmoney;
					// The chosen tab depends on company_id: "5" is positive, so the shop tab is
					// selected with cp_money and type "3"; "0" selects the cs tab with cs_money
					// and type "1" and hides the charge and record rows.
					int flag = Integer.valueOf(PlatformConfig.getString("company_id"));
					if(flag>0){
						tv_title_shop.setVisibility(View.VISIBLE);
						tv_title_manage.setVisibility(View.GONE);
						rl_butie_charge.setVisibility(View.VISIBLE);
						rl_butie_record.setVisibility(View.VISIBLE);
						
						tv_money.setText(cp_money);
						// These static writes are what ButieToWalletActivity shows and submits, so
						// they must match the tab highlighted here.
						ButieToWalletActivity.type = "3";
						ButieToWalletActivity.account_money_desc = "商家余额：";
						ButieToWalletActivity.account_money = cp_money;
						tv_title_shop.setTextColor(getResources().getColor(R.color.white));
						tv_title_manage.setTextColor(getResources().getColor(R.color.color_blue));
						tv_title_cs.setTextColor(getResources().getColor(R.color.color_blue));
						tv_title_mn.setTextColor(getResources().getColor(R.color.color_blue));
						tv_title_shop.setBackgroundResource(R.drawable.txt_blue_bg);
						tv_title_manage.setBackgroundResource(R.drawable.txt_service);
						tv_title_cs.setBackgroundResource(R.drawable.txt_service);
						tv_title_mn.setBackgroundResource(R.drawable.txt_service);
						
						rl_butie_charge.setVisibility(View.VISIBLE);
						rl_butie_record.setVisibility(View.VISIBLE);
					}else{
						tv_title_shop.setVisibility(View.GONE);
						tv_title_manage.setVisibility(View.GONE);
						rl_butie_charge.setVisibility(View.GONE);
						rl_butie_record.setVisibility(View.GONE);
						
						tv_money.setText(cs_money);
						ButieToWalletActivity.type = "1";
						ButieToWalletActivity.account_money_desc = "消费余额：";
						ButieToWalletActivity.account_money = cs_money;
						tv_title_shop.setTextColor(getResources().getColor(R.color.color_blue));
						tv_title_manage.setTextColor(getResources().getColor(R.color.color_blue));
						tv_title_cs.setTextColor(getResources().getColor(R.color.white));
						tv_title_mn.setTextColor(getResources().getColor(R.color.color_blue));
						tv_title_shop.setBackgroundResource(R.drawable.txt_service);
						tv_title_manage.setBackgroundResource(R.drawable.txt_service);
						tv_title_cs.setBackgroundResource(R.drawable.txt_blue_bg);
						tv_title_mn.setBackgroundResource(R.drawable.txt_service);
						
						rl_butie_charge.setVisibility(View.GONE);
						rl_butie_record.setVisibility(View.GONE);
					}
				}else{
					showToast(result.msg);
				}
				break;
			default:
				break;
		}
	}

	@Override
	protected void initLogics() {
		super.initLogics();
		mNewPlatFormLogic = LogicFactory.getLogicByClass(INewPlatFormLogic.class);
	}

	@Override
	public void onClick(View v) {
		// Each tab case follows one pattern: set tv_money, write the three static fields, give the
		// tapped tab white text on txt_blue_bg and the others blue text on txt_service, then
		// toggle the charge/record rows and tv_member_money.
		switch (v.getId()) {
			case R.id.left_ll:
				finish();
				break;
			case R.id.tv_title_shop:
				// The shop tab is the one tab that shows the charge and record rows, so those two
				// screens can be reached only while it is selected.
				tv_money.setText(cp_money);
				ButieToWalletActivity.type = "3";
				ButieToWalletActivity.account_money_desc = "商家余额：";
				ButieToWalletActivity.account_money = cp_money;
				tv_title_shop.setTextColor(getResources().getColor(R.color.white));
				tv_title_manage.setTextColor(getResources().getColor(R.color.color_blue));
				tv_title_cs.setTextColor(getResources().getColor(R.color.color_blue));
				tv_title_mn.setTextColor(getResources().getColor(R.color.color_blue));
				tv_title_shop.setBackgroundResource(R.drawable.txt_blue_bg);
				tv_title_manage.setBackgroundResource(R.drawable.txt_service);
				tv_title_cs.setBackgroundResource(R.drawable.txt_service);
				tv_title_mn.setBackgroundResource(R.drawable.txt_service);
				
				rl_butie_charge.setVisibility(View.VISIBLE);
				rl_butie_record.setVisibility(View.VISIBLE);
				tv_member_money.setVisibility(View.GONE);
				break;
			case R.id.tv_title_manage:
				// The manage tab shows the fixed "0.00" and type "4" rather than a value from the
				// reply.
				tv_money.setText("0.00");
				ButieToWalletActivity.type = "4";
				ButieToWalletActivity.account_money_desc = "营业余额：";
				ButieToWalletActivity.account_money = "0.00";
				tv_title_shop.setTextColor(getResources().getColor(R.color.color_blue));
				tv_title_manage.setTextColor(getResources().getColor(R.color.white));
				tv_title_cs.setTextColor(getResources().getColor(R.color.color_blue));
				tv_title_mn.setTextColor(getResources().getColor(R.color.color_blue));
				tv_title_shop.setBackgroundResource(R.drawable.txt_service);
				tv_title_manage.setBackgroundResource(R.drawable.txt_blue_bg);
				tv_title_cs.setBackgroundResource(R.drawable.txt_service);
				tv_title_mn.setBackgroundResource(R.drawable.txt_service);
				
				rl_butie_charge.setVisibility(View.GONE);
				rl_butie_record.setVisibility(View.GONE);
				tv_member_money.setVisibility(View.GONE);
				break;
			case R.id.tv_title_cs:
				tv_money.setText(cs_money);
				ButieToWalletActivity.type = "1";
				ButieToWalletActivity.account_money_desc = "消费余额：";
				ButieToWalletActivity.account_money = cs_money;
				tv_title_shop.setTextColor(getResources().getColor(R.color.color_blue));
				tv_title_manage.setTextColor(getResources().getColor(R.color.color_blue));
				tv_title_cs.setTextColor(getResources().getColor(R.color.white));
				tv_title_mn.setTextColor(getResources().getColor(R.color.color_blue));
				tv_title_shop.setBackgroundResource(R.drawable.txt_service);
				tv_title_manage.setBackgroundResource(R.drawable.txt_service);
				tv_title_cs.setBackgroundResource(R.drawable.txt_blue_bg);
				tv_title_mn.setBackgroundResource(R.drawable.txt_service);
				
				rl_butie_charge.setVisibility(View.GONE);
				rl_butie_record.setVisibility(View.GONE);
				tv_member_money.setVisibility(View.GONE);
				break;
			case R.id.tv_title_mn:
				// Of the tabs, mn alone makes tv_member_money visible; every other tab hides it.
				tv_money.setText(mn_money);
				ButieToWalletActivity.type = "2";
				ButieToWalletActivity.account_money_desc = "业务余额：";
				ButieToWalletActivity.account_money = mn_money;
				tv_title_shop.setTextColor(getResources().getColor(R.color.color_blue));
				tv_title_manage.setTextColor(getResources().getColor(R.color.color_blue));
				tv_title_cs.setTextColor(getResources().getColor(R.color.color_blue));
				tv_title_mn.setTextColor(getResources().getColor(R.color.white));
				tv_title_shop.setBackgroundResource(R.drawable.txt_service);
				tv_title_manage.setBackgroundResource(R.drawable.txt_service);
				tv_title_cs.setBackgroundResource(R.drawable.txt_service);
				tv_title_mn.setBackgroundResource(R.drawable.txt_blue_bg);
				
				rl_butie_charge.setVisibility(View.GONE);
				rl_butie_record.setVisibility(View.GONE);
				tv_member_money.setVisibility(View.VISIBLE);
				break;
			case R.id.rl_butie_wallet:
				// ButieToWalletActivity reads its static fields when it is created, so it gets
				// whatever the most recently selected tab wrote.
				startActivity(new Intent(this,ButieToWalletActivity.class));
				break;
			case R.id.rl_butie_charge:
				startActivity(new Intent(this,BzbChargeActivity.class));
				break;
			case R.id.rl_butie_record:
				startActivity(new Intent(this,ButieChargeRecordActivity.class));
				break;
			default:
				break;
		}
	}
}
