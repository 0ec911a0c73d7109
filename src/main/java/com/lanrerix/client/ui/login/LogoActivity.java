/*
 * Splash screen that shows a launch image and, after a short delay, routes to the guide, the
 * choose screen or the main screen. checkState decides the target from PlatformConfig and posts a
 * delayed message; handleStateMessage starts that activity and finishes this one. The image is
 * chosen in steps: a random stored ad from AdDao, then the saved startad address if present, then
 * the first in-call ad thumbnail if that message arrives. JPush is notified on resume and pause.
 */
package com.lanrerix.client.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.widget.ImageView;

import cn.jpush.android.api.JPushInterface;

import com.fenlerio.bzb.R;
import com.crashlytics.android.Crashlytics;
import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.logic.db.AdDao;
import com.lanrerix.client.logic.i.INewPlatFormLogic;
import com.lanrerix.client.logic.i.IUserLogic;
import com.lanrerix.client.model.AdModel;
import com.lanrerix.client.ui.MainActivity;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.image.ImageLoaderManager;
import com.lanrerix.platform.request.newplatform.ad.data.InCallADItem;
import com.lanrerix.platform.request.newplatform.ad.data.InCallADModel;
import com.lanrerix.platform.utils.StringUtil;
import com.lanrerix.client.common.LogicMessageType.HomeMessage;

import java.util.ArrayList;
import java.util.Random;

//启动界面
public class LogoActivity extends BaseActivity {

	private IUserLogic mUserLogic;
	/**
	 * Message ids that checkState posts and handleStateMessage turns into the matching screen
	 * change.
	 */
	private final int MSG_CHOOSE_PAGE = 1010;
	private final int MSG_GUIDE_PAGE = 1011;
	private final int MSG_MAIN_PAGE = 1012;
	private final int REQUESTCODE_GUIDE = 10;
	private INewPlatFormLogic mNewPlatFormLogic;
	/**
	 * Delay before navigation in milliseconds. onActivityResult drops it to 0 for an immediate
	 * re-check.
	 */
	private long delayTime = 1000;
	private long serviceWaitTime;
	public ArrayList<InCallADModel> calladlist;
	private ImageView launcher_iv;

	private ArrayList<AdModel> adModels;
	private AdModel ad = null;

	private ServiceWaitThread mThread;

	private void initView() {
		launcher_iv = (ImageView) findViewById(R.id.launcher_iv);
		// Loads ads of type 1. With one ad it is used directly; with several, nextInt(size) picks
		// an index, for example 0 to 2 when three ads exist.
		adModels = AdDao.getInstance(this).getAdList(1);
		if (adModels != null && adModels.size() > 0) {
			if (adModels.size() == 1) {
				ad = adModels.get(0);
			} else {
				Random random = new Random();
				ad = adModels.get(random.nextInt(adModels.size()));
			}
			// Only an http(s) address is loaded into the image view; otherwise the layout's own
			// image stays.
			if (ad.imgurl != null && StringUtil.isHttpUrl(ad.imgurl)) {
				ImageLoaderManager.getIntance().display(this, (ad.imgurl), launcher_iv);
			}
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Crash reporting starts before any layout or navigation work in this screen.
		Crashlytics.start(this);
		setContentView(R.layout.activity_logo);
		// This only posts a delayed message, so the view setup below runs before any navigation
		// happens.
		checkState();
		initView();
		// Runs after initView, so a saved startad address replaces the randomly chosen ad image.
		if (!StringUtil.isEmpty(PlatformConfig.getString("startad"))) {
			ImageLoaderManager.getIntance().display(this,
					PlatformConfig.getString("startad"), launcher_iv);
		}
	}

	@Override
	protected void handleStateMessage(Message message) {
		super.handleStateMessage(message);
		switch (message.what) {
		case MSG_CHOOSE_PAGE:
			startActivity(new Intent(this, ChooseActivity.class));
			finish();
			break;
		case MSG_GUIDE_PAGE:
			// Started with REQUESTCODE_GUIDE, which onActivityResult checks.
			startActivityForResult(new Intent(this, GuideActivity.class), REQUESTCODE_GUIDE);
			finish();
			break;
		case MSG_MAIN_PAGE:
			startActivity(new Intent(this, MainActivity.class));
			finish();
			break;
		case HomeMessage.REQUEST_INCALLAD_SUCCESS:
			// This local ad hides the field of the same name. Only the first list item's thumbnail
			// is shown.
			InCallADItem ad = (InCallADItem) message.obj;
			if (ad.calladlist != null && !ad.calladlist.isEmpty()) {
				ImageLoaderManager.getIntance().display(this,
						ad.calladlist.get(0).thumb, launcher_iv);

			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void initLogics() {
		super.initLogics();
		mUserLogic = LogicFactory.getLogicByClass(IUserLogic.class);
		mNewPlatFormLogic = LogicFactory.getLogicByClass(INewPlatFormLogic.class);

	}

	/**
	 * 检查跳转状态
	 * 
	 */
	private void checkState() {
		// The guide flag takes precedence. Otherwise MainActivity is chosen only when both the
		// saved phone and the saved password are non-empty. A saved phone with an empty password
		// goes to ChooseActivity.
		if (PlatformConfig.getBoolean("flag_show_guidepage")) {
			getHandler().sendEmptyMessageDelayed(MSG_GUIDE_PAGE, delayTime);
		} else {
			String phone = PlatformConfig.getString("user_phoneno");
			String password = PlatformConfig.getString("user_password");
			if (StringUtil.isNullOrEmpty(phone) || StringUtil.isNullOrEmpty(password)) {
				getHandler().sendEmptyMessageDelayed(MSG_CHOOSE_PAGE, delayTime);
			} else {
				getHandler().sendEmptyMessageDelayed(MSG_MAIN_PAGE, delayTime);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// After the guide returns, the routing runs again with no delay.
		if (requestCode == REQUESTCODE_GUIDE) {
			delayTime = 0;
			checkState();
		}
	}

	private class ServiceWaitThread extends Thread {

	}

	@Override
	protected void onResume() {
		super.onResume();
		// JPush hooks are paired: onResume here and onPause below.
		JPushInterface.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(this);
	}
}
