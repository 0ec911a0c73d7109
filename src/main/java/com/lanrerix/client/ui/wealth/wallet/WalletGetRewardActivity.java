/*
 * Screen for cashing out a reward balance to a bank account the user picks. On every start it
 * requests the reward data, and the reply arrives in handleStateMessage, which shows the balance
 * and, when accounts come back, builds the account adapter and sets bank_counts. Tapping the
 * account field either opens account management when bank_counts is "0" or shows a dialog listing
 * the accounts. Picking a card, from the grid or from the adapter callback, stores its fields,
 * which the confirm button later sends with the amount and password. After a successful cash-out
 * the inputs are cleared and the reward data is requested again.
 */
package com.lanrerix.client.ui.wealth.wallet;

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
import com.lanrerix.client.logic.i.IUserLogic;
import com.lanrerix.client.ui.adapter.DistributionAccountListAdapter;
import com.lanrerix.client.ui.distribution.DistributorAccount;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.request.wealth.data.BankInfo;
import com.lanrerix.platform.request.wealth.data.RewardResult;
import com.lanrerix.client.common.LogicMessageType.BMBMessage;

import java.util.ArrayList;

/**
 * 领取奖励
 */
public class WalletGetRewardActivity extends BaseActivity implements View.OnClickListener,DistributionAccountListAdapter.BANKDEL{

	private INewPlatFormLogic mNewPlatFormLogic;
	private IUserLogic mUserLogic;

	private TextView tv_tips;
	private TextView tv_account;
	private TextView tv_choose_account;
	private TextView tv_reward;
	private EditText et_noviplmoney;
	private EditText et_psw;

	/**
	 * Fields of the card picked last, passed unchanged to requestRewardCash; they stay null until
	 * a card is picked.
	 */
	private String bank_type;
	private String bankname;
	private String bank_user;
	private String bank_num;
	private String bank_id;
	/**
	 * Holds "1" after a reply with a non-empty account list and "0" after an empty one. It stays
	 * "" until such a reply arrives, so only an explicit "0" routes to account management.
	 */
	private String bank_counts = "";

	private DistributionAccountListAdapter bankadapter;
	private ArrayList<BankInfo> banklist;
	private Dialog dialog;
	
	private String money;

	@Override
	public void onStart() {
		super.onStart();
		// Runs on every start, so coming back from account management reloads both the balance and
		// the account list.
		mNewPlatFormLogic.requestReward();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wealth_wallet_getreward);
		initViews();
	}

	private void initViews(){
		final TextView center = (TextView) findViewById(R.id.center);
		center.setVisibility(View.VISIBLE);
		center.setText("领取收益");

		final View left = findViewById(R.id.left_ll);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(this);

		tv_account = (TextView) findViewById(R.id.tv_account);
		tv_choose_account = (TextView) findViewById(R.id.tv_choose_account);
		tv_choose_account.setOnClickListener(this);
		
		tv_reward = (TextView) findViewById(R.id.tv_reward);
		tv_tips = (TextView) findViewById(R.id.tv_tips);
		et_noviplmoney = (EditText) findViewById(R.id.et_noviplmoney);

		et_psw = (EditText) findViewById(R.id.et_psw);

		findViewById(R.id.btn_confirm).setOnClickListener(this);
	}
	@Override
	protected void handleStateMessage(Message message) {
		super.handleStateMessage(message);
		switch (message.what) {
		case BMBMessage.REQUEST_REWARD_SUCCESS:/*领取收益*/
			RewardResult reward = (RewardResult) message.obj;
			// Code 1 marks success; any other code only shows the server's message.
			if(reward.code == 1){
				tv_reward.setText(reward.money);
				// A null list leaves bank_counts and any adapter from an earlier reply unchanged.
				if(reward.bankList!=null){
					if(reward.bankList.size() > 0){
						initBank(reward.bankList);
						bank_counts = "1";
					}else{
						bank_counts = "0";
					}
				}
			}else{
				showToast(reward.msg);
			}
			break;
		case BMBMessage.REQUEST_REWARDCASH_SUCCESS:/*领取收益*/
			RewardResult cash = (RewardResult) message.obj;
			if(cash.code == 1){
				showToast("领取收益成功");
				// Clearing the amount and password before reloading keeps the same withdrawal from
				// being sent again by a second tap.
				et_noviplmoney.setText("");
				et_psw.setText("");
				mNewPlatFormLogic.requestReward();
			}else{
				showToast(cash.msg);
			}
			break;

		default:
			break;
		}
	}

	private void initBank(ArrayList<BankInfo> bankList){
		// The adapter is built over this list, so a grid position in the dialog indexes banklist
		// directly.
		banklist = new ArrayList<BankInfo>();
		banklist.clear();
		banklist.addAll(bankList);
		// Registers this activity as the adapter's BANKDEL listener; its onClick(BankInfo) applies
		// the chosen card in the same way as the grid listener.
		bankadapter = new DistributionAccountListAdapter(this,banklist,this,mUserLogic);
	}

	/**
	 * Returns null instead of throwing for text that Float.valueOf rejects, such as "12a"; "25.5"
	 * parses to 25.5f.
	 */
	private Float parseAmount(String text){
		try {
			return Float.valueOf(text);
		} catch (NumberFormatException e) {
			return null;
		}
	}

	@Override
	protected void initLogics() {
		super.initLogics();
		mNewPlatFormLogic = LogicFactory.getLogicByClass(INewPlatFormLogic.class);
		mUserLogic = LogicFactory.getLogicByClass(IUserLogic.class);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_ll:
			finish();
			break;
		case R.id.btn_confirm:/*领取收益*/
			
			// Both an empty field and unparseable text get the same prompt to enter an amount.
			if(et_noviplmoney.getText().toString().trim().equals("")){
				showToast("请输入金额");
			}else if(parseAmount(et_noviplmoney.getText().toString().trim()) == null){
				showToast("请输入金额");
			}else if((parseAmount(et_noviplmoney.getText().toString().trim()))%10 >0 ){
				showToast("提现金额必须为10的倍数");
			}else{
				mNewPlatFormLogic.requestRewardCash(et_noviplmoney.getText().toString().trim(), bank_type, bankname, bank_user, bank_num, et_psw.getText().toString().trim(),bank_id);
			}
			break;
		case R.id.tv_choose_account:
			// Only the exact value "0" opens account management; any other value shows the picker
			// dialog.
			if(bank_counts.equals("0")){
				showToast("请先维护账户信息");
				//开启账户管理界面
				final Intent personaldata_bzb_main = new Intent(this, DistributorAccount.class);
				this.startActivity(personaldata_bzb_main);
			}else{
				ShowPlayDialog();
			}
			break;

		default:
			break;
		}
	}
	private void ShowPlayDialog() {
		final View view = getLayoutInflater().inflate(R.layout.flowdialog, null);
		// A new dialog is built on each tap and kept in the field so that both selection paths can
		// dismiss it.
		dialog = new Dialog(this, R.style.Translucent_NoTitle);
		dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		final TextView  tv_desc = (TextView) view.findViewById(R.id.tv_desc);
		tv_desc.setText("选择卡");
		final ScrollGridView gv= (ScrollGridView) view.findViewById(R.id.card_list);
		gv.setAdapter(bankadapter);
		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(final AdapterView<?> parent,final View view,final int position,final long id) {
				// Copies the card's fields into the activity state, then closes the dialog.
				final BankInfo card = banklist.get(position);				
				tv_account.setText(card.bank_name+" "+card.bank_user);

				bank_type = card.bank_type;//卡种类
				bankname = card.bank_name;//银行
				bank_user = card.bank_user;//银行账户
				bank_num = card.bank_num;//账号	
				bank_id=card.id;
				dialog.dismiss();
			}
		});

		final Window window = dialog.getWindow();
		// 设置显示动画
		window.setWindowAnimations(R.style.main_menu_animstyle);
		final WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = 0;
		wl.y = getWindowManager().getDefaultDisplay().getHeight();
		// 设置宽高
		wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
		wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		// 设置显示位置
		dialog.onWindowAttributesChanged(wl);
		// 设置点击外围解散
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}
	@Override
	public void deletebzbBank(BankInfo model) {
		
	}
	@Override
	public void onLongClick(int position) {
		
	}
	/**
	 * Uses the same field updates as the grid listener. It dismisses the dialog field, so it
	 * expects ShowPlayDialog to have created that dialog first.
	 */
	@Override
	public void onClick(BankInfo model) {
		tv_account.setText(model.bank_name+" "+model.bank_user);
		bank_type = model.bank_type;//卡种类
		bankname = model.bank_name;//银行
		bank_user = model.bank_user;//银行账户
		bank_num = model.bank_num;//账号
		bank_id=model.id;
		dialog.dismiss();
	}

}
