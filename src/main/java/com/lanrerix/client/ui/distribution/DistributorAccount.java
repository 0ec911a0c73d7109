/*
 * Manages the user's payout accounts. The list is refetched through IUserLogic.account on every
 * onStart, so edits made in the alipay or bank screens appear on return. Results arrive as
 * messages to handleStateMessage, which refills banklist in place for the adapter. The adapter
 * reports taps, long presses and deletions back through the BANKDEL methods. Add and edit screens
 * receive their mode, account and bank choices through static fields set just before
 * startActivity.
 */
package com.lanrerix.client.ui.distribution;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.component.widget.dialog.ConfirmDialog;
import com.lanrerix.client.logic.i.IUserLogic;
import com.lanrerix.client.ui.adapter.DistributionAccountListAdapter;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.request.distribution.data.AccountAllResult;
import com.lanrerix.platform.request.distribution.data.CashinfoResult;
import com.lanrerix.platform.request.flowcard.data.PublicResult;
import com.lanrerix.platform.request.wealth.data.BankInfo;
import com.lanrerix.client.common.LogicMessageType.UserMessage;

import java.util.ArrayList;

/**
 * 我的户头：收款账户列表，点选编辑、长按删除、单选设为默认，添加支付宝或银行卡
 */
public class DistributorAccount extends BaseActivity implements View.OnClickListener, DistributionAccountListAdapter.BANKDEL {

	private IUserLogic mUserLogic;
	private DistributionAccountListAdapter adapter;
	/**
	 * The same list instance is handed to the adapter, so it is refilled in place and followed by
	 * notifyDataSetChanged, never replaced.
	 */
	private ArrayList<BankInfo> banklist = new ArrayList<BankInfo>();
	/** 可选的银行，添加/编辑银行卡时交给DistributorAccountBank */
	private ArrayList<BankInfo> allbanks;
	private TextView tv_noaccount;

	/**
	 * 每次回到本界面都重新取账户，添加、编辑后能看到新数据
	 */
	@Override
	public void onStart() {
		super.onStart();
		// The result comes back in handleStateMessage.
		mUserLogic.account();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.distribution_acount_management);
		TextView center = (TextView) findViewById(R.id.center);
		center.setVisibility(View.VISIBLE);
		center.setText("我的户头");
		View left = findViewById(R.id.left_ll);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(this);

		tv_noaccount = (TextView) findViewById(R.id.tv_noaccount);
		ListView lv_account = (ListView) findViewById(R.id.lv_account);
		// mUserLogic must already be set by initLogics, since the adapter receives it here along
		// with this activity as its BANKDEL callback.
		adapter = new DistributionAccountListAdapter(this, banklist, this, mUserLogic);
		lv_account.setAdapter(adapter);
		findViewById(R.id.btn_add_alipay).setOnClickListener(this);
		findViewById(R.id.btn_add_bank).setOnClickListener(this);
	}

	@Override
	protected void initLogics() {
		super.initLogics();
		mUserLogic = LogicFactory.getLogicByClass(IUserLogic.class);
	}

	@Override
	protected void handleStateMessage(Message message) {
		super.handleStateMessage(message);
		switch (message.what) {
		case 268435524:// 账户列表
			AccountAllResult result = (AccountAllResult) message.obj;
			if (result.code == 1) {
				// Clearing first keeps a refetch from duplicating entries; a null bankList leaves
				// the list empty and shows the no-account hint.
				banklist.clear();
				if (result.bankList != null) {
					banklist.addAll(result.bankList);
				}
				// Replaced on every successful fetch and passed on unchanged to the bank screen,
				// so a response without it makes the bank screen get null.
				allbanks = result.Allbanks;
				adapter.notifyDataSetChanged();
				// The hint shows only when the refilled list is empty.
				tv_noaccount.setVisibility(banklist.size() > 0 ? View.GONE : View.VISIBLE);
			} else {
				showToast(result.msg);
			}
			break;
		case 268435525:
			showToast("获取账户失败，请稍后重试");
			break;
		case UserMessage.REQUEST_DELBANK_SUCCESS:// 删除账户
			PublicResult del = (PublicResult) message.obj;
			showToast(del.msg);
			if (del.code == 1) {
				// Only a successful delete refetches, so the removed account drops out of the
				// list.
				mUserLogic.account();
			}
			break;
		case UserMessage.REQUEST_DELBANK_ERROR:
			showToast("删除失败，请稍后重试");
			break;
		case UserMessage.REQUEST_DEFAULTACCOUNT_SUCCESS:// 设为默认账户
			CashinfoResult def = (CashinfoResult) message.obj;
			showToast(def.msg);
			// No refetch follows, so the list shows what the adapter displayed when the default
			// was picked.
			break;
		case UserMessage.REQUEST_DEFAULTACCOUNT_ERROR:
			showToast("设置失败，请稍后重试");
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_ll:
			finish();
			break;
		case R.id.btn_add_alipay:
			// The static fields must be set before startActivity, because the target screen reads
			// them instead of Intent extras.
			DistributorAccountAlipay.type = "add";
			startActivity(new Intent(this, DistributorAccountAlipay.class));
			break;
		case R.id.btn_add_bank:
			DistributorAccountBank.type = "add";
			// The bank screen needs the bank choices from the last successful fetch; before that
			// fetch this is null.
			DistributorAccountBank.allbanks = allbanks;
			startActivity(new Intent(this, DistributorAccountBank.class));
			break;
		default:
			break;
		}
	}

	/**
	 * 点选账户编辑：bank_type为"0"是支付宝，其余是银行卡
	 */
	@Override
	public void onClick(BankInfo bank) {
		// bank_type "0" opens the alipay editor; every other value, including null, opens the bank
		// editor.
		if ("0".equals(bank.bank_type)) {
			DistributorAccountAlipay.type = "edit";
			DistributorAccountAlipay.model = bank;
			startActivity(new Intent(this, DistributorAccountAlipay.class));
		} else {
			DistributorAccountBank.type = "edit";
			DistributorAccountBank.model = bank;
			DistributorAccountBank.allbanks = allbanks;
			startActivity(new Intent(this, DistributorAccountBank.class));
		}
	}

	/**
	 * 长按账户：确认后删除
	 */
	@Override
	public void onLongClick(int position) {
		// position indexes banklist, the list the adapter shows. The account is copied to a final
		// local so the dialog callback deletes the one that was long-pressed.
		final BankInfo bank = banklist.get(position);
		ConfirmDialog dialog = new ConfirmDialog(this, new ConfirmDialog.DialogCallBack() {

			@Override
			public void submit() {
				// Deletion runs only on confirmation; cancel does nothing.
				deletebzbBank(bank);
			}

			@Override
			public void cancel() {
			}
		});
		dialog.setTip("确定要删除这个账户吗？");
		dialog.setSureTip(getString(R.string.qd));
		dialog.setCancelTip(getString(R.string.qx));
		dialog.show();
	}

	@Override
	public void deletebzbBank(BankInfo bank) {
		// The result arrives as REQUEST_DELBANK_SUCCESS or REQUEST_DELBANK_ERROR in
		// handleStateMessage.
		mUserLogic.DeletetBank(bank.id);
	}
}
