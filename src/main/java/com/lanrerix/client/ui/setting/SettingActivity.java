/*
 * Builds a settings screen from the activity_setting layout. onCreate registers this activity as
 * click listener for the rows, hides several of them and shows the stored dial mode from
 * PlatformConfig. Each onStart asks the INewPlatFormLogic set in initLogics for server settings,
 * and handleStateMessage keeps the returned links and phone number in fields that onClick reads
 * later. The update row either reports that the app is current or downloads a package through
 * UpgradeMgr, and offers to install it only when its signatures match the installed app. The
 * dial-mode row starts CallStyleActivity, and onActivityResult turns its result code back into the
 * label.
 */
package com.lanrerix.client.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.common.Util;
import com.lanrerix.client.component.upgrade.IUpgradeListener;
import com.lanrerix.client.component.upgrade.UpgradeMgr;
import com.lanrerix.client.component.widget.dialog.LoadingUpdateDialog;
import com.lanrerix.client.component.widget.dialog.UpdateDialog;
import com.lanrerix.client.logic.i.INewPlatFormLogic;
import com.lanrerix.client.ui.login.ChooseActivity;
import com.lanrerix.client.ui.login.FindPswActivity;
import com.lanrerix.client.ui.login.GuideActivity;
import com.lanrerix.client.ui.setting.admin.AdminLoginActivity;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.base.MessageCenter;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.request.newplatform.setting.data.SettingItem;
import com.lanrerix.platform.utils.ActivityUtil;
import com.lanrerix.platform.utils.StringUtil;
import com.lanrerix.client.common.LogicMessageType.UserMessage;
import com.lanrerix.client.common.LogicMessageType.HomeMessage;

import java.io.File;
import java.text.NumberFormat;
import java.util.Arrays;

public class SettingActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Result codes matched in onActivityResult for request 110, each selecting the dial-mode label
	 * shown in call_text.
	 */
	private static final int CALL_STYLE_ONE = 1101;
	private static final int CALL_STYLE_TWO = 1102;
	private static final int CALL_STYLE_THREE = 1103;
	private static final int CALL_STYLE_Four = 1104;
	private TextView version;
	private LoadingUpdateDialog updateDialog;
	private String[] callTypes;
	private TextView call_text;
	private INewPlatFormLogic mNewPlatFormLogic;
	 /**
	  * Set from a successful settings reply in handleStateMessage and null until then; onClick
	  * skips opening a link or dialing while the matching field is null or empty.
	  */
	 private String siteurl ;
		private String tel ;
	 private String android_url;
	 private String verion ;
	 private String abount ;
	 private String helpurl;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		findViewById(R.id.setting_web).setVisibility(View.GONE);
		// left_ll is the header's back area, and clicking it finishes the activity.
		View v = findViewById(R.id.left_ll);
		v.setVisibility(View.VISIBLE);
		v.setOnClickListener(this);
		TextView tv = (TextView) findViewById(R.id.center);
		tv.setText("系统设置");
		tv.setVisibility(View.VISIBLE);
		version = (TextView) findViewById(R.id.banbenhao);
		version.setText(PlatformConfig.CLIENT_VERSION);

		findViewById(R.id.sl_changepsw).setOnClickListener(this);
		findViewById(R.id.sl_tel).setOnClickListener(this);
		findViewById(R.id.sl_expense).setOnClickListener(this);
		findViewById(R.id.sl_help).setOnClickListener(this);
		findViewById(R.id.sl_about).setOnClickListener(this);
		findViewById(R.id.sl_welcome).setOnClickListener(this);
		findViewById(R.id.sl_website).setOnClickListener(this);
		findViewById(R.id.logoutButton).setOnClickListener(this);
		findViewById(R.id.findpsw).setOnClickListener(this);
		findViewById(R.id.sl_admin).setOnClickListener(this);
		findViewById(R.id.callhistory).setOnClickListener(this);
		findViewById(R.id.rechargehistory).setOnClickListener(this);
		findViewById(R.id.sl_opinion).setOnClickListener(this);
		findViewById(R.id.update).setOnClickListener(this);

		findViewById(R.id.ll_guangwang).setOnClickListener(this);
		findViewById(R.id.ll_dianhua).setOnClickListener(this);
		findViewById(R.id.ll_about).setOnClickListener(this);
		findViewById(R.id.ll_help).setOnClickListener(this);
		findViewById(R.id.ll_satellite).setOnClickListener(this);
		findViewById(R.id.ll_dialmode).setOnClickListener(this);
		call_text = (TextView) findViewById(R.id.tv_callstyle);
		// When the manual-call flag is set, it overrides the stored mode. Otherwise
		// flag_call_direct_or_back picks the label: 1 shows choose_call_back, 2 choose_call, 3
		// intelligence_title and 4 manual_call, and any other value keeps the layout's default
		// text.
		if(!PlatformConfig.getBoolean("ismanual_call")){
			if (PlatformConfig.getInt("flag_call_direct_or_back") == 1) {

				call_text.setText(R.string.choose_call_back);
			} else if (PlatformConfig.getInt("flag_call_direct_or_back") == 2) {
				call_text.setText(R.string.choose_call);
			}
			else if (PlatformConfig.getInt("flag_call_direct_or_back") == 4) {
				call_text.setText(R.string.manual_call);
			}

			else if (PlatformConfig.getInt("flag_call_direct_or_back") == 3) {
				call_text.setText(R.string.intelligence_title);
			}
			
		}else{
			call_text.setText(R.string.manual_call);
			}
		callTypes = new String[] { getString(R.string.choose_call_back),
				getString(R.string.weixing_call),
				getString(R.string.manual_call) };

//隐藏广网，充值记录，通话记录，意见反馈
		findViewById(R.id.sl_website).setVisibility(View.GONE);
		findViewById(R.id.callhistory).setVisibility(View.GONE);
		findViewById(R.id.rechargehistory).setVisibility(View.GONE);
		findViewById(R.id.sl_opinion).setVisibility(View.GONE);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Runs on every start, so coming back to the screen refreshes the links, and the reply
		// arrives later as REQUEST_SETTING_SUCCESS. mNewPlatFormLogic must already be set by
		// initLogics, because it is dereferenced here without a check.
		mNewPlatFormLogic.requestSetting();
	}
	@Override
	protected void handleStateMessage(Message msg) {
		super.handleStateMessage(msg);
		switch (msg.what) {
		case HomeMessage.REQUEST_SETTING_SUCCESS:
			SettingItem set = (SettingItem) msg.obj;
			// Fields are replaced only when code is 1. Any other code falls through to default, so
			// the previous values, null on the first load, stay in place.
			if(set.code==1){
				siteurl=set.siteurl;
				tel=set.tel;
				android_url=set.android_url;
				verion=set.verion;
				abount=set.abount;
				helpurl=set.help_url;
				break;
			}
		default:
			break;
		}
	}
	@Override
	protected void initLogics() {
		super.initLogics();
		mNewPlatFormLogic = LogicFactory
				.getLogicByClass(INewPlatFormLogic.class);
	}
	/**
	 * Dispatches on the clicked view's id. The website, phone, help and about rows do nothing
	 * until handleStateMessage has stored a non-empty value for them.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_ll:
			finish();
			break;

		case R.id.ll_guangwang:
			if(!StringUtil.isNullOrEmpty(siteurl)){
			Util.openByWebView(this, siteurl, getString(R.string.guangwang));
			}
			break;
		case R.id.ll_dianhua:
			if(!StringUtil.isNullOrEmpty(tel)){
			ActivityUtil.sendCall(this, tel);
			}
			break;
		case R.id.ll_satellite:
			startActivity(new Intent(this, SatelliteSetting.class));
			break;
		case R.id.ll_dialmode:
			// Request code 110 is matched in onActivityResult, which updates call_text with the
			// mode the user chose.
			startActivityForResult(new Intent(this, CallStyleActivity.class),
					110);
			break;
		case R.id.sl_tel:
			startActivity(new Intent(this, TelSettingActivity.class));
			break;
		case R.id.sl_admin:
			startActivity(new Intent(this, AdminLoginActivity.class));
			break;
		case R.id.sl_changepsw:
			startActivity(new Intent(this, ChangePswActivity.class));
			break;
		case R.id.findpsw:
			startActivity(new Intent(this, FindPswActivity.class));
			break;
		case R.id.update:
			// Created once on the first click and reused afterwards.
			if (updateDialog == null) {
				updateDialog = new LoadingUpdateDialog(this);
			}
			// Compares the server version stored under "version" with the built-in CLIENT_VERSION.
			// Equal strings show a cancelable up-to-date message without a spinner; otherwise the
			// package URL stored under "android" is downloaded.
			if (PlatformConfig.getString("version").equals(
					PlatformConfig.CLIENT_VERSION)) {
				updateDialog.setContent("已是最新版本");
				updateDialog.setloading(false);
				updateDialog.setCancelable(true);
				updateDialog.show();
			} else {
				ShowUpdateDialog(
						PlatformConfig.getString("android"),
						false);
			}

			break;
		case R.id.ll_help:
			if(!StringUtil.isNullOrEmpty(helpurl)){
			Util.openByWebView(this, helpurl, "帮助中心");
			}			
			break;
		case R.id.ll_about:

			if(!StringUtil.isNullOrEmpty(abount)){
			Util.openByWebView(this, abount, "关于我们");
			}
			break;
		case R.id.callhistory:
			startActivity(new Intent(this, CallHistoryAcitvity.class));
			break;
		case R.id.rechargehistory:
			startActivity(new Intent(this, RechargeHistoryActivity.class));
			break;
		case R.id.sl_expense:
			startActivity(new Intent(this, ExpenseActivity.class));
			break;
		case R.id.sl_help:
			startActivity(new Intent(this, HelpActivity.class));
			break;
		case R.id.sl_about:
			startActivity(new Intent(this, AboutActivity.class));
			break;
		case R.id.sl_opinion:
			startActivity(new Intent(this, SendOpinionActivity.class));
			break;
		case R.id.sl_welcome:
			startActivity(new Intent(this, GuideActivity.class));
			break;
		case R.id.logoutButton:
			// Logout blanks the stored account, phone, password, avatar and SIP credentials, opens
			// ChooseActivity and broadcasts EXIT_LOGIN through MessageCenter; this activity is not
			// finished here.
			PlatformConfig.setValue("user_account","");
			PlatformConfig.setValue("user_phoneno","");
			PlatformConfig.setValue("user_password","");
			PlatformConfig.setValue("user_image_url","");
			PlatformConfig.setValue("user_sip_account","");
			PlatformConfig.setValue("user_sip_password","");
			PlatformConfig.setValue("user_sip_ip","");
			PlatformConfig.setValue("user_sip_port","");
			Intent intent = new Intent(this,ChooseActivity.class);
			startActivity(intent);
			MessageCenter.getInstance().sendEmptyMessage(UserMessage.EXIT_LOGIN);

			break;
		default:
			break;
		}
	}

	public void finish() {

		super.finish();

	}


	/**
	 * 下载用来安装新的apk
	 * 
	 * @param url
	 */
	public void ShowUpdateDialog(String url, Boolean flag) {

		// Not cancelable, so the user cannot close it during the download. onResult and onError
		// are the only places that dismiss it.
		final UpdateDialog dialog = new UpdateDialog(this);
		dialog.setTip(getString(R.string.update));
		dialog.setCancelable(false);

		// The anonymous listener captures the final dialog, so onError and onResult can dismiss it
		// and onProcess can update its progress text.
		UpgradeMgr.getInstance(this).startDownload(url, null,
				new IUpgradeListener() {

					@Override
					public void onError(int errorCode, Throwable error) {
						if (dialog != null)
							dialog.dismiss();
					}

					@Override
					public void onResult(String strFullPathName,
							boolean bNewDownload) {
						if (dialog != null)
							dialog.dismiss();
						// An install is offered only when the path ends in .apk and the archive is
						// signed with the same certificates as this app. In every other case the
						// dialog just closes and the file stays where it is.
						if (strFullPathName != null
								&& strFullPathName.endsWith(".apk")
								&& hasInstalledSignature(SettingActivity.this,
										strFullPathName)) {
							Intent intent = new Intent();
							// NEW_TASK lets the installer run in its own task. ACTION_VIEW with
							// the package-archive MIME type hands the file to the system package
							// installer.
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							intent.setAction(android.content.Intent.ACTION_VIEW);
							intent.setDataAndType(Uri.fromFile(new File(
									strFullPathName)),
									"application/vnd.android.package-archive");
							startActivity(intent);

						}

					}

					@Override
					public void onProcess(long currentLen, long totalLen) {
						// A total of zero or less means the length is unknown, so the progress
						// text is left as it is. Example: 2,560,000 of 10,240,000 bytes gives
						// 0.25, which the percent formatter shows as 25% in a typical locale.
						if (totalLen > 0) {
							float fRatio = (float) currentLen / (float) totalLen;

							NumberFormat nt = NumberFormat.getPercentInstance();

							String ratio = nt.format(fRatio);
							dialog.setprogress(ratio);
						}
					}

				});

		dialog.show();

	}

	/**
	 * Returns true only when the archive carries at least one signature and its signature array
	 * equals this app's installed one element by element, with the same count and order. A null
	 * context, an unreadable or unsigned archive, or an unresolvable own package all return false.
	 */
	private static boolean hasInstalledSignature(Context context, String apkPath) {
		if (context == null) {
			return false;
		}
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo archive = pm.getPackageArchiveInfo(apkPath,
					PackageManager.GET_SIGNATURES);
			if (archive == null || archive.signatures == null
					|| archive.signatures.length == 0) {
				return false;
			}
			PackageInfo installed = pm.getPackageInfo(context.getPackageName(),
					PackageManager.GET_SIGNATURES);
			return Arrays.equals(installed.signatures, archive.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request 110 is handled. Any result code outside 1101–1104, including a cancelled
		// result (0), leaves the label unchanged.
		switch (requestCode) {
		case 110:
			switch (resultCode) {
			case CALL_STYLE_ONE:
				call_text.setText(R.string.choose_call_back);
				break;
			case CALL_STYLE_TWO:
				call_text.setText(R.string.choose_call);
				break;
			case CALL_STYLE_THREE:
				call_text.setText(R.string.choose_call_zhineng);
				break;
			case CALL_STYLE_Four:
				call_text.setText(R.string.manual_call);
				break;
			default:
				break;
			}
		}
	}
}
