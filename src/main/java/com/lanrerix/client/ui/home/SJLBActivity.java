/*
 * Shows the user's merchants in a list and lets them pick one as the active merchant or add a new
 * merchant with a card number and card password. onCreate builds the views and shows a progress
 * dialog. Each onResume requests the list through IUserLogic, and the reply comes back through
 * handleStateMessage, which refills the shared list behind the adapter. Tapping a row stores that
 * merchant's weid in PlatformConfig and closes the screen. The static from_where value decides
 * whether the screen just closes or also opens HomeFragment_Main.
 */
package com.lanrerix.client.ui.home;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.component.widget.ClearEditText;
import com.lanrerix.client.component.widget.ScrollListView;
import com.lanrerix.client.logic.i.IMarketLogic;
import com.lanrerix.client.logic.i.IUserLogic;
import com.lanrerix.client.ui.adapter.BuniessListAdapter;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.request.home.data.AddMerchantItem;
import com.lanrerix.platform.request.home.data.LoadBusinessBean;
import com.lanrerix.platform.request.home.data.SJBean;
import com.lanrerix.platform.utils.StringUtil;
import com.lanrerix.client.common.LogicMessageType.UserMessage;

import java.util.ArrayList;

/**
 * 商家列表页面
 */
@SuppressLint("NewApi")
public class SJLBActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
	private TextView center; // 标题
	private Dialog progressDialog;
	private ScrollListView shop_sjlb_lv; // 商家列表
	private ArrayList<SJBean> list = new ArrayList<SJBean>();
	private BuniessListAdapter buniessListAdapter;
	private LoadBusinessBean LoadBusinessBean;
	public String ssid = null;
	private IUserLogic iUserLogic;
	private Button save_userinfo_btn; //切换
	/**
	 * Static, so it keeps its value across instances of this screen; the home branch of
	 * onItemClick resets it to "" after using it.
	 */
	public static String from_where = ""; // 标识从什么页面进入的，home是从主页上进入的，其余的则不是
	private ClearEditText kahao, miyao; // 添加商家 卡号 卡密码

	private LinearLayout submit; // 提交
	private LinearLayout ll_addshangjia; // 添加商家布局
	private CheckBox rb_add; // 是否添加商家，展示卡号和卡密输入框
	private IMarketLogic iMarketLogic;
	private boolean flag = true;

	@Override
	protected void initLogics() {
		super.initLogics();
		iUserLogic = LogicFactory.getLogicByClass(IUserLogic.class);
		iMarketLogic = LogicFactory.getLogicByClass(IMarketLogic.class);
	}

	/**
	 * The dialog is kept in the field so handleStateMessage can dismiss it; each call replaces the
	 * previous reference.
	 */
	private void getLoadBusiness() { // 显示加载框，商家列表在onResume中请求
		progressDialog = showProgressDialog(R.string.dlg_wating);
		progressDialog.show();
	}

	// 切换商家
	private void qhsjBusiness() {
		progressDialog = showProgressDialog(R.string.dlg_wating);
		progressDialog.show();
		iUserLogic.QHSJFunction(PlatformConfig.getString("user_phoneno"), ssid);
	}

	@Override
	protected void handleStateMessage(Message msg) {
		super.handleStateMessage(msg);
		switch (msg.what) { // 商家状态页面
		case UserMessage.LOAD_BUSINESS_SUCCESS:// 获取商家列表成功
			dismissDialog(progressDialog);
			setList((LoadBusinessBean) msg.obj);
			break;
		case UserMessage.LOAD_BUSINESS_ERROR: // 获取商家列表失败
			dismissDialog(progressDialog);
			showToast(R.string.lht_sjlb_error);
			break;

		case UserMessage.QHSJ_SUCCESS: // 切换商家成功
			dismissDialog(progressDialog);
			showToast(R.string.sjqh_success);
			// After a switch succeeds, logs in again using the phone number and password stored in
			// PlatformConfig.
			iUserLogic.login(PlatformConfig.getString("user_phoneno"),
					PlatformConfig.getString("user_password"));
			break;
		case UserMessage.QHSJ_ERROR: // 切换商家失败
			dismissDialog(progressDialog);
			showToast(R.string.sjqh_error);
			break;
		case UserMessage.REQUEST_ADDMERCHANT_SUCCESS:// 添加商家成功
			AddMerchantItem addMerchantItem = (AddMerchantItem) msg.obj;
			// Code 1 stores the returned weid and shows info; msg is toasted in every case, so a
			// success shows two toasts.
			if (addMerchantItem.code == 1) {
				PlatformConfig.setValue("weid", addMerchantItem.weid);
				showToast(addMerchantItem.info);
			}
			showToast(addMerchantItem.msg);
			break;
		default:
			break;
		}
	}

	/**
	 * The same list instance was given to the adapter, so it is cleared and refilled in place; a
	 * null or empty result leaves the previous rows on screen.
	 */
	private void setList(LoadBusinessBean LoadBusinessBean) {
		if (LoadBusinessBean != null && LoadBusinessBean.beans != null && LoadBusinessBean.beans.size() > 0) {
			list.clear();
			list.addAll(LoadBusinessBean.beans);
			buniessListAdapter.notifyDataSetChanged();
		}
	}

	private void init() {
		setContentView(R.layout.activity_sjlb);
		// The list request itself is sent from onResume, and either load message dismisses this
		// dialog.
		getLoadBusiness();  // 显示加载框
		kahao = (ClearEditText) findViewById(R.id.et_kahao); // 卡号
		miyao = (ClearEditText) findViewById(R.id.et_miyao); // 密码

		submit = (LinearLayout) findViewById(R.id.ll_submit);
		submit.setOnClickListener(this);

		View left = findViewById(R.id.left_ll); // 标题左边布局
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(this);

		
		center = (TextView) findViewById(R.id.center);
		center.setVisibility(View.VISIBLE);
		center.setText(getString(R.string.lht_sjlb));
		
		
		
		shop_sjlb_lv = (ScrollListView) findViewById(R.id.shop_sjlb_lv);
		save_userinfo_btn = (Button) findViewById(R.id.save_userinfo_btn);
		save_userinfo_btn.setVisibility(View.GONE);
		save_userinfo_btn.setText(getString(R.string.lht_sjqh_01));
		save_userinfo_btn.setOnClickListener(this);
		save_userinfo_btn.setTextColor(getResources().getColor(R.color.red));

		rb_add = (CheckBox) findViewById(R.id.rb_add);
		// Starting unchecked matches the add-merchant layout being hidden below, because the
		// listener is only attached afterwards.
		rb_add.setChecked(false);

		buniessListAdapter = new BuniessListAdapter(this, list);
		shop_sjlb_lv.setAdapter(buniessListAdapter);
		shop_sjlb_lv.setOnItemClickListener(this);
		ll_addshangjia = (LinearLayout) findViewById(R.id.ll_addshangjia);
		ll_addshangjia.setVisibility(View.GONE);
		rb_add.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					ll_addshangjia.setVisibility(View.VISIBLE);
				} else {
					ll_addshangjia.setVisibility(View.GONE);
				}

			}
		});

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_submit: // 提交
			isNoNull();
			break;
		case R.id.left_ll:
			finish();
			break;
		case R.id.save_userinfo_btn: // 切换商家
			// The switch prompt is only offered when at least one merchant has been loaded.
			if(null!=list&&list.size()!=0){
				businessChargeHint();
			}else{
				showToast("没有商家可切换！");
			}
			break;
		default:
			break;
		}
	}

	// 切换商家提示框
	private void businessChargeHint() {
		new AlertDialog.Builder(this).setTitle("温馨提示:")
				.setMessage("如果点击右上角的确认切换后，商家信息没有切换，请退出软件后重新打开。").setPositiveButton("切换", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						iMarketLogic.requestSHOPHome("0", PlatformConfig.getString("weid"));
						dialog.dismiss();
					}

				}).setNegativeButton("取消", null).show();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View paramView, int position, long id) {
		// Walks the visible row views, unchecking every radio except the one whose child index
		// equals position. For example, tapping position 2 with four children unchecks children 0,
		// 1 and 3 and checks child 2.
		for (int j = 0; j < shop_sjlb_lv.getChildCount(); j++) {
			if (j != position) {
				RadioButton radio = (RadioButton) shop_sjlb_lv.getChildAt(j).findViewById(R.id.sjxz_state);
				radio.setChecked(false);
			} else {

				RadioButton radio = (RadioButton) shop_sjlb_lv.getChildAt(j).findViewById(R.id.sjxz_state);
				radio.setChecked(true);

				SJBean sj = list.get(position);
				// Saves the chosen merchant's weid together with a "shangjia" value of "0" before
				// leaving the screen.
				PlatformConfig.setValue("shangjia", "0");
				PlatformConfig.setValue("weid", sj.weid);
				// When opened from home, clears the flag and simply closes. Otherwise it closes
				// and starts HomeFragment_Main.
				if (from_where.equals("home")) {
					from_where = "";
					finish();
				} else {
					finish();
					this.startActivity(new Intent(this, HomeFragment_Main.class));
				}
			}
		}
	}

	private AlertDialog adialog;

	/**
	 * A dialog variant of adding a merchant, using its own local fields that shadow kahao and
	 * miyao. The text is sent exactly as typed, with no trimming or empty check, and the dialog is
	 * dismissed straight away.
	 */
	public void showDialog() {
		android.app.AlertDialog.Builder buil = new android.app.AlertDialog.Builder(this, R.style.Translucent_NoTitle);
		View ve = LayoutInflater.from(this).inflate(R.layout.addshangjiadialog, null);
		buil.setView(ve);
		final ClearEditText kahao = (ClearEditText) ve.findViewById(R.id.et_kahao);
		final ClearEditText miyao = (ClearEditText) ve.findViewById(R.id.et_miyao);

		adialog = buil.create();
		adialog.show();
		TextView submit = (TextView) ve.findViewById(R.id.tv_submit);
		submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				String kahaostr = kahao.getText().toString();
				String miyaostr = miyao.getText().toString();
				iUserLogic.requestAddMerchant(kahaostr, miyaostr);
				adialog.dismiss();
			}
		});

	}

	/**
	 * Runs every time the screen comes to the front, so the list is fetched again after returning
	 * from another page. The token is read from PlatformConfig.
	 */
	protected void onResume() {
		super.onResume();
		iUserLogic.LoadBusiness("19", PlatformConfig.getString("token"));
	}

	/**
	 * Checks the trimmed card number first, then the password, and shows a toast for the first one
	 * that is empty. For example, "  " trims to "" and shows the card-number toast. When both are
	 * filled it sends the add request, hides the form and unchecks the box, and the checkbox
	 * listener hides the form again.
	 */
	private void isNoNull() { 
		String kahaostr = kahao.getText().toString().trim();
		String miyaostr = miyao.getText().toString().trim();
		if (StringUtil.isEmpty(kahaostr)) {
			showToast("卡号不能为空");
		}else if (StringUtil.isEmpty(miyaostr)) {
			showToast("卡密码不能为空");
		} else{
			iUserLogic.requestAddMerchant(kahaostr, miyaostr);
			ll_addshangjia.setVisibility(View.GONE);
			rb_add.setChecked(false);
		}
	}
}
