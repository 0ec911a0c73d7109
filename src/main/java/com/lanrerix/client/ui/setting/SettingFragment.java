/*
 * Shows the same settings screen as a fragment inside a host activity. onCreateView inflates
 * activity_setting, hides several rows and registers click handling, but not for the back,
 * satellite or dial-mode views, so taps on those do nothing here. onStart asks the
 * INewPlatFormLogic set in initLogics for server settings. handleStateMessage stores the returned
 * links and phone number for onClick, or opens ChooseActivity when the reply code is -9. The
 * update check, logout and download-then-verify install use getActivity() as the Context for
 * intents, dialogs and signature checks.
 */
package com.lanrerix.client.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.base.BaseFragment;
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

public class SettingFragment extends BaseFragment implements
		View.OnClickListener {

	private TextView version;
	private LoadingUpdateDialog updateDialog;
	private String[] callTypes;
	private INewPlatFormLogic mNewPlatFormLogic;
	 private String siteurl ;
		private String tel ;
	 private String android_url;
	 private String verion ;
	 private String abount ;
	 private String helpurl;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with a null parent, so the layout parameters of the XML root are not resolved
		// against the container.
		View mView = inflater.inflate(R.layout.activity_setting, null);
		mView.findViewById(R.id.setting_web).setVisibility(View.GONE);
		TextView tv = (TextView) mView.findViewById(R.id.center);
		tv.setText("设置");
		tv.setVisibility(View.VISIBLE);
		version = (TextView) mView.findViewById(R.id.banbenhao);
		version.setText(PlatformConfig.CLIENT_VERSION);

		mView.findViewById(R.id.sl_changepsw).setOnClickListener(this);
		mView.findViewById(R.id.sl_tel).setOnClickListener(this);
		mView.findViewById(R.id.sl_expense).setOnClickListener(this);
		mView.findViewById(R.id.sl_help).setOnClickListener(this);
		mView.findViewById(R.id.sl_about).setOnClickListener(this);
		mView.findViewById(R.id.sl_welcome).setOnClickListener(this);
		mView.findViewById(R.id.sl_website).setOnClickListener(this);
		mView.findViewById(R.id.logoutButton).setOnClickListener(this);
		mView.findViewById(R.id.findpsw).setOnClickListener(this);
		mView.findViewById(R.id.sl_admin).setOnClickListener(this);
		mView.findViewById(R.id.callhistory).setOnClickListener(this);
		mView.findViewById(R.id.rechargehistory).setOnClickListener(this);
		mView.findViewById(R.id.sl_opinion).setOnClickListener(this);
		mView.findViewById(R.id.update).setOnClickListener(this);

		mView.findViewById(R.id.ll_guangwang).setOnClickListener(this);
		mView.findViewById(R.id.ll_dianhua).setOnClickListener(this);
		mView.findViewById(R.id.ll_about).setOnClickListener(this);
		mView.findViewById(R.id.ll_help).setOnClickListener(this);

//隐藏广网，充值记录，通话记录，意见反馈
		mView.findViewById(R.id.sl_website).setVisibility(View.GONE);
		mView.findViewById(R.id.callhistory).setVisibility(View.GONE);
		mView.findViewById(R.id.rechargehistory).setVisibility(View.GONE);
		mView.findViewById(R.id.sl_opinion).setVisibility(View.GONE);

		return mView;

	}
	@Override
	public void onStart() {
		super.onStart();
		// Refreshes the server settings on every start. mNewPlatFormLogic must already be set by
		// initLogics, because it is dereferenced here without a check.
		mNewPlatFormLogic.requestSetting();
	}
	@Override
	protected void handleStateMessage(Message msg) {
		super.handleStateMessage(msg);
		switch (msg.what) {
		case HomeMessage.REQUEST_SETTING_SUCCESS:
			SettingItem set = (SettingItem) msg.obj;
			// Code 1 replaces the stored values. Code -9 opens ChooseActivity but neither clears
			// the stored credentials nor closes the host. Any other code keeps the old values, and
			// both non-1 paths fall through to default.
			if(set.code==1)
			{
				siteurl=set.siteurl;
				tel=set.tel;
				android_url=set.android_url;
				verion=set.verion;
				abount=set.abount;
				helpurl=set.help_url;
				break;
			}else if(set.code==-9){
				Intent intent = new Intent(getActivity(), ChooseActivity.class);
				startActivity(intent);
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
	public void onClick(View v) {
		
		  // Unmatched ids, such as the satellite and dial-mode rows, fall off the end of the chain
		  // and do nothing.
		  int id = v.getId();
	        if (id == R.id.ll_guangwang) {// 广网
				// Nothing happens until a successful settings reply has stored a non-empty URL.
				if(!StringUtil.isNullOrEmpty(siteurl)){
				Util.openByWebView(getActivity(), siteurl, getString(R.string.guangwang));
				}
	        } else if (id == R.id.ll_dianhua) {
				if(!StringUtil.isNullOrEmpty(tel)){
				ActivityUtil.sendCall(getActivity(), tel);
				}	           
	        } else if (id == R.id.sl_tel) {
				startActivity(new Intent(getActivity(), TelSettingActivity.class));
	        } else if (id == R.id.sl_admin) {
				startActivity(new Intent(getActivity(), AdminLoginActivity.class));
	        } else if (id == R.id.sl_changepsw) {// 修改密码
				startActivity(new Intent(getActivity(), ChangePswActivity.class));
	        } else if (id == R.id.findpsw) {
				startActivity(new Intent(getActivity(), FindPswActivity.class));
	        } else if (id == R.id.update) {// 检测新版本
				// Created once, using the host activity as its Context, and reused on later
				// clicks.
				if (updateDialog == null) {
					updateDialog = new LoadingUpdateDialog(getActivity());
				}
				// If the server version stored under "version" matches CLIENT_VERSION, a
				// cancelable up-to-date message is shown. Otherwise the package URL stored under
				// "android" is downloaded.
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
	        } else if (id == R.id.ll_help) {// 帮助中心
				if(!StringUtil.isNullOrEmpty(helpurl)){
				Util.openByWebView(getActivity(), helpurl, "帮助中心");
				}
	        } else if (id == R.id.ll_about) {// 关于我们

				if(!StringUtil.isNullOrEmpty(abount)){
				Util.openByWebView(getActivity(), abount, "关于我们");
				}
	        } else if (id == R.id.callhistory) {
				startActivity(new Intent(getActivity(), CallHistoryAcitvity.class));
	        } else if (id == R.id.rechargehistory) {
				startActivity(new Intent(getActivity(), RechargeHistoryActivity.class));
	        } else if (id == R.id.sl_expense) {
				startActivity(new Intent(getActivity(), ExpenseActivity.class));
	        } else if (id == R.id.sl_help) {
				startActivity(new Intent(getActivity(), HelpActivity.class));
	        } else if (id == R.id.sl_about) {
				startActivity(new Intent(getActivity(), AboutActivity.class));
	        } else if (id == R.id.sl_opinion) {
				startActivity(new Intent(getActivity(), SendOpinionActivity.class));
	        } else if (id == R.id.sl_welcome) {
				startActivity(new Intent(getActivity(), GuideActivity.class));
	        } else if (id == R.id.logoutButton) {
				// Logout blanks the stored account, phone, password, avatar and SIP credentials,
				// opens ChooseActivity and broadcasts EXIT_LOGIN; the host activity is left to
				// react to that message.
				PlatformConfig.setValue("user_account","");
				PlatformConfig.setValue("user_phoneno","");
				PlatformConfig.setValue("user_password","");
				PlatformConfig.setValue("user_image_url","");
				PlatformConfig.setValue("user_sip_account","");
				PlatformConfig.setValue("user_sip_password","");
				PlatformConfig.setValue("user_sip_ip","");
				PlatformConfig.setValue("user_sip_port","");
				Intent intent = new Intent(getActivity(),ChooseActivity.class);
				startActivity(intent);
				MessageCenter.getInstance().sendEmptyMessage(UserMessage.EXIT_LOGIN);

	        }
	}

	/**
	 * 下载用来安装新的apk
	 * 
	 * @param url
	 */
	public void ShowUpdateDialog(String url, Boolean flag) {

		// Not cancelable, so it stays up until the download ends or fails.
		final UpdateDialog dialog = new UpdateDialog(getActivity());
		dialog.setTip(getString(R.string.update));
		dialog.setCancelable(false);

		// getActivity() supplies the Context here, so the fragment must be attached when the
		// download starts.
		UpgradeMgr.getInstance(getActivity()).startDownload(url, null,
				new IUpgradeListener() {

					@Override
					public void onError(int errorCode, Throwable error) {
						// dialog is a final local assigned before the download starts, so it
						// cannot be null when this runs.
						dialog.dismiss();

					}

					@Override
					public void onResult(String strFullPathName,
							boolean bNewDownload) {
						if (dialog != null)
							dialog.dismiss();
						// getActivity() is read again when the download finishes. If the fragment
						// has been detached by then, it returns null, hasInstalledSignature
						// returns false and no install prompt is shown.
						if (strFullPathName != null
								&& strFullPathName.endsWith(".apk")
								&& hasInstalledSignature(getActivity(),
										strFullPathName)) {
							Intent intent = new Intent();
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
						// Progress is shown only when the total is positive. Example: 512,000 of
						// 2,048,000 bytes gives 0.25, which is displayed as 25% in a typical
						// locale.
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
	 * Returns true only when the archive has at least one signature and its array equals this
	 * app's installed signatures element by element. A null context, an unreadable or unsigned
	 * archive, or a NameNotFoundException all return false.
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

}
