/*
 * Lets the user withdraw commission. On create it fills the phone field from the stored
 * user_phoneno value and requests the user's withdrawal accounts. handleStateMessage turns each
 * returned bank entry into a list row and keeps its id in a parallel list, and a row tap picks
 * that id. The code button asks for an SMS code; the withdraw button sends the chosen account id,
 * the code and the phone, and the screen closes when the reply carries code 1.
 */
package com.lanrerix.client.ui.distribution;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.logic.i.IUserLogic;
import com.lanrerix.client.ui.adapter.DistributionCashListAdapter;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.request.distribution.data.AccountAllResult;
import com.lanrerix.platform.request.distribution.data.AccountDetail;
import com.lanrerix.platform.request.distribution.data.CashinfoResult;
import com.lanrerix.platform.request.market.user.data.CodeItem;
import com.lanrerix.platform.request.wealth.data.BankInfo;
import com.lanrerix.client.common.LogicMessageType.HomeMessage;

import java.util.ArrayList;

/**
 * 佣金提现：选提现账户，短信验证码确认后申请提现
 */
public class DistributorCash extends BaseActivity implements View.OnClickListener {

	private IUserLogic mUserLogic;
	private DistributionCashListAdapter adapter;
	/**
	 * Rows shown by the adapter. The adapter holds this same list object, so it is cleared and
	 * refilled in place rather than replaced, and notifyDataSetChanged then redraws.
	 */
	private ArrayList<AccountDetail> accountlist = new ArrayList<AccountDetail>();
	/** 与accountlist同序的账户id */
	private ArrayList<String> accountids = new ArrayList<String>();
	/**
	 * Id of the picked account, or null while none is picked. The withdraw button refuses to send
	 * while it is null.
	 */
	private String account_id;
	private EditText et_phone, et_code;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.distribution_cash);
		TextView center = (TextView) findViewById(R.id.center);
		center.setVisibility(View.VISIBLE);
		center.setText("佣金提现");
		View left = findViewById(R.id.left_ll);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(this);

		ListView lv_account = (ListView) findViewById(R.id.lv_account);
		adapter = new DistributionCashListAdapter(this, accountlist);
		lv_account.setAdapter(adapter);
		lv_account.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position indexes accountids directly, which works because both lists are filled
				// in the same loop; e.g. tapping the third row picks the id at index 2.
				account_id = accountids.get(position);
				adapter.isCheck(position);
				adapter.notifyDataSetChanged();
			}
		});
		et_phone = (EditText) findViewById(R.id.et_phone);
		et_phone.setText(PlatformConfig.getString("user_phoneno"));
		et_code = (EditText) findViewById(R.id.et_code);
		findViewById(R.id.btn_getcode).setOnClickListener(this);
		findViewById(R.id.btn_cash).setOnClickListener(this);

		// mUserLogic is assigned in initLogics and must be set before this line runs; the reply
		// arrives later in handleStateMessage.
		mUserLogic.account();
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
		case 268435524:// 提现账户
			AccountAllResult result = (AccountAllResult) message.obj;
			if (result.code == 1) {
				accountlist.clear();
				accountids.clear();
				if (result.bankList != null) {
					for (BankInfo bank : result.bankList) {
						accountlist.add(toAccount(bank));
						accountids.add(bank.id);
					}
				}
				// A reload may reorder or drop accounts, so the old choice and the checked row are
				// cleared (-1 means no row) instead of still pointing at an index that may now
				// hold a different account.
				account_id = null;
				adapter.isCheck(-1);
				adapter.notifyDataSetChanged();
			} else {
				showToast(result.msg);
			}
			break;
		case 268435525:
			showToast("获取账户失败，请稍后重试");
			break;
		case HomeMessage.REQUEST_CASHCODE_SUCCESS:// 验证码，失败时不带结果
			CodeItem code = (CodeItem) message.obj;
			showToast(code == null ? "获取验证码失败，请稍后重试" : code.msg);
			break;
		case 268435522:// 提现
			CashinfoResult cash = (CashinfoResult) message.obj;
			showToast(cash.msg);
			if (cash.code == 1) {
				finish();
			}
			break;
		case 268435523:
			showToast("提现失败，请稍后重试");
			break;
		default:
			break;
		}
	}

	/**
	 * 收款账户转成提现列表的一行：bank_type为"0"是支付宝(2)，其余是银行卡(1)
	 */
	private AccountDetail toAccount(BankInfo bank) {
		AccountDetail account = new AccountDetail();
		// Any bank_type other than "0", including null, maps to "1"; e.g. "0" gives "2" and "3"
		// gives "1".
		account.account_type = "0".equals(bank.bank_type) ? "2" : "1";
		account.account_name = bank.bankname;
		account.account_no = bank.bank_num;
		account.realname = bank.bank_user;
		account.content = "1".equals(bank.is_default) ? "默认账户" : "";
		return account;
	}

	@Override
	public void onClick(View v) {
		// Read on every click, even for the back button, because both the code branch and the
		// withdraw branch need it.
		String phone = et_phone.getText().toString().trim();
		switch (v.getId()) {
		case R.id.left_ll:
			finish();
			break;
		case R.id.btn_getcode:
			if (phone.equals("")) {
				showToast("请输入手机号");
			} else {
				mUserLogic.cashcode(phone, "");
			}
			break;
		case R.id.btn_cash:
			String code = et_code.getText().toString().trim();
			// Checks run in a fixed order (account, then phone, then code), so each tap reports
			// only the first missing item.
			if (account_id == null) {
				showToast("请选择提现账户");
			} else if (phone.equals("")) {
				showToast("请输入手机号");
			} else if (code.equals("")) {
				showToast("请输入验证码");
			} else {
				mUserLogic.takecash(account_id, code, phone);
			}
			break;
		default:
			break;
		}
	}
}
