/*
 * A merchant application form that is first filled from the server's company info, requested in
 * onStart. The reply sets company_check. States "0" and "2" leave every field editable. State "1"
 * locks the name, legal person, area and address. A reply with no status is treated as "0". On
 * submit, checkdata_company reads and validates the fields, and company_check picks either the
 * new-application request or the edit request. The city dialog supplies the province, city and
 * area ids sent with the submission.
 */
package com.lanrerix.client.ui.mine.mysetting;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.common.Util;
import com.lanrerix.client.component.numberpicker.CityPicker;
import com.lanrerix.client.component.widget.ClearEditText;
import com.lanrerix.client.logic.i.INewPlatFormLogic;
import com.lanrerix.client.ui.login.ChooseActivity;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.request.flowcard.data.PublicResult;
import com.lanrerix.platform.request.mine.data.PersonVerfityResult;
import com.lanrerix.platform.utils.StringUtil;
import com.lanrerix.client.common.LogicMessageType.BMBMessage;

/**
 * 商家申请
 */
public class IamCompanyActivity extends BaseActivity implements
		View.OnClickListener {
	private INewPlatFormLogic mNewPlatFormLogic; 
	private ClearEditText tv_cp_name, et_cp_faren, et_cp_cardid, tv_cp_address,
			et_cp_phone, et_cp_cellphone, et_cp_email, et_cp_jieshao;
	private TextView tv_cp_area,tv_checkinfo;
	private CityPicker citypicker;
	private String company_name, legal_person, legal_person_idcard,
			company_address, phone, telphone, email, jianjie;// 企业名称，法人，身份证，详细地址，手机，座机，邮箱，简介
	/**
	 * These ids are set only when the city dialog is confirmed. An area shown from the server
	 * reply leaves them unchanged.
	 */
	private String area_name, province_name, city_name;// 省、市、区编号
	private String cpprotocol;//协议地址
	private Button btn_submit_setting;
	/**
	 * Stays null until a company-info reply with code 1 arrives. While it is null, onStart keeps
	 * re-requesting the info and the submit button does nothing.
	 */
	private String company_check;//是否已经申请入住

	@Override
	public void onStart() {
		super.onStart();
		// Company info is requested on onStart until a successful result has arrived, so returning
		// to this screen keeps the user's entries.
		if (company_check == null) {
			mNewPlatFormLogic.requestCompayInfo_mysetting();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mine_iamcompany);
		initViews();
	}

	private void initViews() {
		TextView center = (TextView) findViewById(R.id.center);
		center.setVisibility(View.VISIBLE);
		center.setText("商家申请");
		View left = findViewById(R.id.left_ll);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(this);

		tv_cp_name = (ClearEditText) findViewById(R.id.tv_cp_name);
		et_cp_faren = (ClearEditText) findViewById(R.id.et_cp_faren);
		et_cp_cardid = (ClearEditText) findViewById(R.id.et_cp_cardid);
		tv_cp_address = (ClearEditText) findViewById(R.id.tv_cp_address);
		et_cp_phone = (ClearEditText) findViewById(R.id.et_cp_phone);
		et_cp_cellphone = (ClearEditText) findViewById(R.id.et_cp_cellphone);
		et_cp_email = (ClearEditText) findViewById(R.id.et_cp_email);
		et_cp_jieshao = (ClearEditText) findViewById(R.id.et_cp_jieshao);

		tv_cp_area = (TextView) findViewById(R.id.tv_cp_area);
		tv_cp_area.setOnClickListener(this);
		tv_checkinfo=(TextView)findViewById(R.id.tv_checkinfo);

		findViewById(R.id.btn_submit_setting).setOnClickListener(this);
		btn_submit_setting=(Button)findViewById(R.id.btn_submit_setting);
		btn_submit_setting.setOnClickListener(this);
		findViewById(R.id.tv_user_agreement).setOnClickListener(this);
	}

	@Override
	protected void handleStateMessage(Message message) {
		super.handleStateMessage(message);
		switch (message.what) {
		// 商家信息结果
		case BMBMessage.REQUEST_SETTING_COMPANYINFO_SUCCESS:
			PersonVerfityResult re = (PersonVerfityResult) message.obj;
			if (re.code == 1) {
				// The agreement URL is kept for the tv_user_agreement click, whatever state the
				// rest of the reply carries.
				cpprotocol = re.cpprotocol;
				// A missing status and the literal string "null" are treated the same way, falling
				// through to the new-application default.
				if(re.is_check_company!=null&&!re.is_check_company.equals("null")){
					company_check = re.is_check_company;
					// States "0" and "2" fill all nine fields as editable text, without the
					// locking suffix.
					if (re.is_check_company.equals("0")||re.is_check_company.equals("2")) {
						tv_cp_name.setText(re.company_name);
						et_cp_faren.setText(re.legal_person);
						et_cp_cardid.setText(re.legal_person_idcard);
						tv_cp_address.setText(re.company_address);
						tv_cp_area.setText(re.company_area);
						et_cp_phone.setText(re.phone);
						et_cp_cellphone.setText(re.telphone);
						et_cp_email.setText(re.email);
						et_cp_jieshao.setText(re.centent);
					}else if (re.is_check_company.equals("1")) {				
						// In state 1 these four fields are locked and carry a hint suffix. The
						// suffix becomes part of the field text, so checkdata_company strips it
						// when reading the value back.
						tv_cp_name.setText(re.company_name+"(请在认证里修改)");
						tv_cp_name.setEnabled(false);
						tv_checkinfo.setVisibility(View.VISIBLE);
						et_cp_faren.setText(re.legal_person+"(请在认证里修改)");
						et_cp_faren.setEnabled(false);
						tv_cp_area.setText(re.company_area+"(请在认证里修改)");
						tv_cp_area.setEnabled(false);
						tv_cp_address.setText(re.company_address+"(请在认证里修改)");
						tv_cp_address.setEnabled(false);
						et_cp_phone.setText(re.phone);
						et_cp_cellphone.setText(re.telphone);
						et_cp_email.setText(re.email);
						et_cp_jieshao.setText(re.centent);
					}
				}else{
					// With no status, submit later goes through requestCompanysubmit_setting, the
					// new-application request.
					company_check="0";//申请入驻
				}
			} else {
				showToast(re.msg);
			}
			break;
		// 提交申请结果
		case BMBMessage.REQUEST_SETTING_COMPANYVERTIFYSUBMIT_SUCCESS:
			PublicResult msg = (PublicResult) message.obj;
			// A successful new application opens ChooseActivity and closes this form.
			if (msg.code == 1) {
				showToast("提交成功");
				Intent intent = new Intent(this, ChooseActivity.class);
				startActivity(intent);
				finish();
			} else {
				showToast(msg.msg);
			}
			break;
		// 提交编辑结果
		case BMBMessage.REQUEST_EDITSETTING_COMPANYVERTIFYSUBMIT_SUCCESS:
			PublicResult edit = (PublicResult) message.obj;
			// A successful edit keeps the form open with the submitted values still shown.
			if (edit.code == 1) {
				showToast("提交编辑成功");
				
			} else {
				showToast(edit.msg);
			}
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
		switch (v.getId()) {
		case R.id.left_ll:
			finish();
			break;
		case R.id.tv_user_agreement:
			// 入驻协议
			if(cpprotocol!=null&&!cpprotocol.equals(""))
			Util.openByWebView(this, cpprotocol, "平台协议");
			break;
		case R.id.tv_cp_area:
			// 选择城市
			ShowDialog();
			break;
		case R.id.btn_submit_setting:
			// 提交信息
			if (company_check != null && checkdata_company()) {
				if (company_check.equals("0")||company_check.equals("2")) {
					mNewPlatFormLogic.requestCompanysubmit_setting(company_name, legal_person, legal_person_idcard,
							province_name, city_name, area_name, company_address, phone, telphone, email, jianjie);
				}else if (company_check.equals("1")) {
					mNewPlatFormLogic.requestEditCompanysubmit_setting(company_name, legal_person, legal_person_idcard,
							province_name, city_name, area_name, company_address, phone, telphone, email, jianjie);
				}				
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 选择城市
	 */
	private void ShowDialog() {
		// 引入窗口配置文件
		View view = getLayoutInflater().inflate(R.layout.shengjiliandong, null);
		// 创建对话框
		final Dialog dialog = new Dialog(IamCompanyActivity.this,
				R.style.Translucent_NoTitle);
		dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		citypicker = (CityPicker) view.findViewById(R.id.citypicker);
		TextView rv = (TextView) view.findViewById(R.id.ttxt);
		rv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				tv_cp_area.setText(citypicker.getCity_string());
				// The picker's ids, not its display string, are what the submit requests send as
				// province, city and area.
				province_name = citypicker.getProvince_id();
				city_name = citypicker.getCity_id();
				area_name = citypicker.getArea_id();
				dialog.dismiss();
			}
		});

		Window window = dialog.getWindow();
		window.setWindowAnimations(R.style.main_menu_animstyle);
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = 0;
		wl.y = getWindowManager().getDefaultDisplay().getHeight();
		wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
		wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		dialog.onWindowAttributesChanged(wl);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	private boolean checkdata_company() {
		boolean flag = false;
		// replace removes every occurrence of the suffix, so "ABC(请在认证里修改)" becomes "ABC". The
		// area text is not read here because the submission uses the stored ids.
		company_name = tv_cp_name.getText().toString().replace("(请在认证里修改)", "");
		legal_person = et_cp_faren.getText().toString().replace("(请在认证里修改)", "");
		company_address = tv_cp_address.getText().toString().replace("(请在认证里修改)", "");
		legal_person_idcard = et_cp_cardid.getText().toString();
		phone = et_cp_phone.getText().toString();
		telphone = et_cp_cellphone.getText().toString();
		email = et_cp_email.getText().toString();
		jianjie = et_cp_jieshao.getText().toString();

		// Only name, legal person, ID card, address and mobile are required, checked in that
		// order; the first empty one shows its toast and returns false. Landline, email and
		// introduction may be empty.
		if (StringUtil.isNullOrEmpty(company_name)) {
			showToast("请输入企业名称");
		} else if (StringUtil.isNullOrEmpty(legal_person)) {
			showToast("请输入法人姓名");
		} else if (StringUtil.isNullOrEmpty(legal_person_idcard)) {
			showToast("请输入身份证号");
		} else if (StringUtil.isNullOrEmpty(company_address)) {
			showToast("请输入企业详细地址");
		} else if (StringUtil.isNullOrEmpty(phone)) {
			showToast("请输入联系手机");
		} else {
			flag = true;
		}

		return flag;
	}
}
