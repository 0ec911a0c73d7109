/*
 * Lets the user claim a bean reward. Each onStart asks the platform logic for the claimable amount
 * and the user's bank cards, and handleStateMessage shows the amount and keeps the card list.
 * Tapping the account field opens a bottom dialog over that list, and the card picked there fills
 * the bank fields sent with the claim; if the server reported no cards, the tap opens the account
 * screen instead. The confirm button checks the amount and sends a cash request, and a successful
 * reply clears the inputs and requests the reward again so the shown amount refreshes.
 */
package com.lanrerix.client.ui.wealth.bean;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.component.widget.ScrollGridView;
import com.lanrerix.client.logic.i.INewPlatFormLogic;
import com.lanrerix.client.ui.adapter.WalletBanklistAdapter;
import com.lanrerix.client.ui.distribution.DistributorAccount;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.request.wealth.data.BankInfo;
import com.lanrerix.platform.request.wealth.data.RewardResult;
import com.lanrerix.client.common.LogicMessageType.BMBMessage;

import java.util.ArrayList;

public class BeanGetRewardActivity extends BaseActivity implements WalletBanklistAdapter.BANKDEL,
		View.OnClickListener {
	
	private TextView tv_account;
	private TextView tv_choose_account;
	private TextView tv_reward;
	private TextView tv_tips;
	private EditText et_noviplmoney;
	private EditText et_psw;


	private INewPlatFormLogic mNewPlatFormLogic;
	private String money;
	
	/**
	 * Set together with the next three fields only by a tap in the card dialog, so they hold null
	 * until a card is picked and carry the last picked card after that.
	 */
	private String bank_type;//银行名称缩写
	private String bankname; //银行名称
	private String bank_user;  //银行账号名称
	private String bank_num;  //银行账号
	/**
	 * Starts empty, so before any reply with a card list a tap on the account field takes the
	 * dialog branch, not the account-screen branch.
	 */
	private String bank_counts="";  //"1" 有银行卡, "0" 无银行卡
	
	
	/**
	 * bank
	 */
	private ArrayList<BankInfo> banklist;
	private WalletBanklistAdapter bankadapter;

	@Override
	public void onStart() {
		super.onStart();
		// Runs on every start, so the amount and cards are fetched again after returning from the
		// account screen or a finished claim.
		mNewPlatFormLogic.requestReward_bean();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wealth_wallet_beangetreward);
		
		initViews();
	}
	
	private void initViews() {
		TextView tvTitle = (TextView) findViewById(R.id.center);
		tvTitle.setVisibility(View.VISIBLE);
		tvTitle.setText("领取报账豆收益");
		View butteback =  findViewById(R.id.left_ll);
		butteback.setVisibility(View.VISIBLE);
		butteback.setOnClickListener(this);
		
		tv_account = (TextView) findViewById(R.id.tv_account);
		tv_choose_account = (TextView) findViewById(R.id.tv_choose_account);
		tv_choose_account.setOnClickListener(this);
		tv_reward = (TextView) findViewById(R.id.tv_reward);
		tv_tips = (TextView) findViewById(R.id.tv_tips);
		et_noviplmoney = (EditText) findViewById(R.id.et_noviplmoney);
		et_psw = (EditText) findViewById(R.id.et_psw);
		findViewById(R.id.btn_confirm).setOnClickListener(this);
		
	}
	
	/**
	 * 处理回调消息
	 */
	@Override
	protected void handleStateMessage(Message message) {
		super.handleStateMessage(message);
		switch (message.what) {
		// Code 1 means success; any other code only shows the server message and leaves the screen
		// as it was.
		case BMBMessage.REQUEST_REWARD_SUCCESS:
			RewardResult result = (RewardResult) message.obj;
			if (result.code==1) {
				tv_reward.setText(result.money);
				// A null list keeps the previous cards and flag, while an empty list sets the flag
				// to "0" so the next account tap leads to account setup.
				if (result.bankList!=null) {
					if(result.bankList.size()>0){
						initBank(result.bankList);
						bank_counts="1";
					}else
						bank_counts="0";
				}
			}else
				showToast(result.msg);
			break;
		case BMBMessage.REQUEST_REWARDCASH_SUCCESS:
			RewardResult cash = (RewardResult) message.obj;
			if (cash.code==1) {
				showToast("领取收益成功");
				et_noviplmoney.setText("");
				et_psw.setText("");
				// Requests the reward again so the shown claimable amount reflects the claim just
				// made.
				mNewPlatFormLogic.requestReward_bean();
			}else
				showToast(cash.msg);
			break;

		default:
			break;
		}
	}
	/**
	 * Copies the cards into a new list on each reply and gives that copy to the adapter, so a
	 * dialog position indexes the same list the grid shows.
	 */
	private void initBank(ArrayList<BankInfo> bankList2) {
		banklist=new ArrayList<BankInfo>();
		banklist.clear();
		banklist.addAll(bankList2);
		bankadapter=new WalletBanklistAdapter(this, banklist, this);
	}

	@Override
	protected void initLogics() {
		super.initLogics();
		mNewPlatFormLogic = LogicFactory
				.getLogicByClass(INewPlatFormLogic.class);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.left_ll:
			finish();
			break;
	      case R.id.btn_confirm:
	    	  // The checks run in order: empty, not parseable as a float, then not a multiple of
	    	  // 10; for example "25" gives 25 % 10 = 5 and is refused, while "30" passes.
	    	  if(et_noviplmoney.getText().toString().trim().equals("")){
	    		  showToast("请输入金额");
	    	  }
	    	  else if(!isAmount(et_noviplmoney.getText().toString().trim())){
	    		  showToast("请输入金额");
	    	  }
	    	  else if(Float.valueOf(et_noviplmoney.getText().toString().trim())%10>0){
	    		  showToast("提现金额必须为10的倍数");
	    	  }
	    	  else
	    		  mNewPlatFormLogic.requestRewardCash_bean(et_noviplmoney.getText().toString().trim(), bank_type, bankname, bank_user, bank_num, et_psw.getText().toString().trim());
			break;
	      case R.id.tv_choose_account:
	    	  if(bank_counts.equals("0")){
	    		  showToast("请先维护账户信息");
	    		  startActivity(new Intent(this,DistributorAccount.class));
	    	  }else{
	    		  ShowPlayDialog();
	    	  }
	    	  
			break;
		default:
			break;
		}
	}
	
	/**
	 * Builds a new dialog on each tap but reuses the adapter made by the last card reply.
	 */
	private void ShowPlayDialog() {
		View view = getLayoutInflater().inflate(R.layout.flowdialog, null);
		final Dialog dialog = new Dialog(this, R.style.Translucent_NoTitle);
		dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		TextView top_title=(TextView)view.findViewById(R.id.tv_desc);
		top_title.setText("选择卡");
		//充值卡列表
		ScrollGridView gv=(ScrollGridView) view.findViewById(R.id.card_list);
		gv.setAdapter(bankadapter);
		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position,
					long id) {
				// The position indexes banklist, which matches the adapter's rows; the card's
				// fields become the bank details sent by the confirm button.
				BankInfo card=banklist.get(position);
				tv_account.setText(card.bankname+" "+card.bank_name+" "+card.bank_user);
				bank_type = card.bank_type;
				bankname = card.bankname; 
				bank_user = card.bank_user;  
				bank_num = card.bank_num; 
				dialog.dismiss();
			}
		});
		Window window = dialog.getWindow();
		window.setWindowAnimations(R.style.main_menu_animstyle);
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = 0;
		// Moving the window down by the full display height, with full width, pushes the dialog
		// against the lower edge of the screen.
		wl.y = getWindowManager().getDefaultDisplay().getHeight();
		wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
		wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		dialog.onWindowAttributesChanged(wl);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	/**
	 * True for any text Float.valueOf accepts, including forms like "1e2", which parses as 100 and
	 * then passes the multiple-of-10 check.
	 */
	private boolean isAmount(String text) {
		try {
			Float.valueOf(text);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	@Override
	public void deletebzbBank(BankInfo model) {
		
	}


}
