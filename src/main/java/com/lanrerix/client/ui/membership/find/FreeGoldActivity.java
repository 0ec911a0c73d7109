/*
 * Drives a sign-in screen through IUserLogic.freegold with the actions detail, day and month.
 * onCreate asks for detail. A reply whose info is "1" is treated as detail: it fills the weekly
 * and monthly counts and stores the draw URL. Any other reply is a sign-in result; it is toasted
 * and, on code 1, triggers a fresh detail request so the counts refresh.
 */
package com.lanrerix.client.ui.membership.find;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.common.Util;
import com.lanrerix.client.logic.i.IUserLogic;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.request.newplatform.freegold.data.SigninfoResult;
import com.lanrerix.platform.utils.StringUtil;

/**
 * 赚金达人：每日签到、每月签到领金币，抽奖入口
 */
public class FreeGoldActivity extends BaseActivity implements View.OnClickListener {

	private IUserLogic userLogic;
	private TextView tv_day_signdays, tv_month_signdays, tv_day_sign, tv_month_sign;
	/**
	 * Empty until a successful detail reply; the draw entry does nothing until then.
	 */
	private String choujiang_url;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_free_gold);
		findViewById(R.id.left_ll).setOnClickListener(this);
		TextView center = (TextView) findViewById(R.id.center);
		center.setText("赚金达人");
		tv_day_signdays = (TextView) findViewById(R.id.tv_day_signdays);
		tv_month_signdays = (TextView) findViewById(R.id.tv_month_signdays);
		tv_day_sign = (TextView) findViewById(R.id.tv_day_sign);
		tv_month_sign = (TextView) findViewById(R.id.tv_month_sign);
		tv_day_sign.setOnClickListener(this);
		tv_month_sign.setOnClickListener(this);
		findViewById(R.id.ll_choujiang).setOnClickListener(this);
		userLogic.freegold("detail");
	}

	@Override
	protected void initLogics() {
		super.initLogics();
		userLogic = LogicFactory.getLogicByClass(IUserLogic.class);
	}

	@Override
	protected void handleStateMessage(Message msg) {
		super.handleStateMessage(msg);
		switch (msg.what) {
		// This message's obj is cast to SigninfoResult, and both detail and sign-in replies arrive
		// here.
		case 268435530:
			SigninfoResult result = (SigninfoResult) msg.obj;
			if ("1".equals(result.info)) {// 签到详情
				if (result.code == 1) {
					choujiang_url = result.choujiang_url;
					tv_day_signdays.setText("本周已签到" + days(result.day_signDays) + "天");
					tv_month_signdays.setText("本月已签到" + days(result.month_signDays) + "天");
				} else {
					showToast(result.msg);
				}
			} else {// 签到结果
				// Prefers the info text and falls back to msg when info is empty.
				showToast(StringUtil.isEmpty(result.info) ? result.msg : result.info);
				if (result.code == 1) {
					userLogic.freegold("detail");
				}
			}
			break;
		// Any failed freegold request shows the same network toast, whichever action it was.
		case 268435531:
			showToast("网络异常，请稍后再试");
			break;
		default:
			break;
		}
	}

	private String days(String signDays) {
		// Empty counts display as "0"; for example, an empty day_signDays shows 本周已签到0天.
		return StringUtil.isEmpty(signDays) ? "0" : signDays;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_ll:
			finish();
			break;
		case R.id.tv_day_sign:
			userLogic.freegold("day");
			break;
		case R.id.tv_month_sign:
			userLogic.freegold("month");
			break;
		case R.id.ll_choujiang:
			// Ignores taps until a detail reply has supplied the URL.
			if (!StringUtil.isEmpty(choujiang_url)) {
				Util.openByWebView(this, choujiang_url, "抽奖");
			}
			break;
		default:
			break;
		}
	}
}
