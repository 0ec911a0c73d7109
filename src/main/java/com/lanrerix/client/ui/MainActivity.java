/*
 * Hosts the app's five-tab main screen and reacts to results from the logic layer. onCreate builds
 * five fragments. showFragment adds them once to one container and afterwards only hides and shows
 * them, while setBottomTab keeps the tab icons and text colors in step with the visible fragment.
 * handleStateMessage handles messages from the logic objects fetched in initLogics: it chains
 * market login and shop registration, stores sharing settings, starts the update download when a
 * different version is reported, and drives the call timer and in-call view. A push-message
 * receiver and a background SOAP request, both started in onCreate, report back as toasts or
 * stored config values.
 */
package com.lanrerix.client.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenlerio.bzb.R;
import com.lanrerix.client.base.BaseFragmentActivity;
import com.lanrerix.client.common.ClientConfig;
import com.lanrerix.client.common.Util;
import com.lanrerix.client.component.jpush.ExampleUtil;
import com.lanrerix.client.component.pop.PopManager;
import com.lanrerix.client.component.upgrade.IUpgradeListener;
import com.lanrerix.client.component.upgrade.UpgradeMgr;
import com.lanrerix.client.component.widget.dialog.ConfirmDialog;
import com.lanrerix.client.component.widget.dialog.InfoDialog;
import com.lanrerix.client.component.widget.dialog.UpdateDialog;
import com.lanrerix.client.logic.i.IMarketLogic;
import com.lanrerix.client.logic.i.IMessageLogic;
import com.lanrerix.client.logic.i.INewPlatFormLogic;
import com.lanrerix.client.logic.i.ITimerTaskLogic;
import com.lanrerix.client.logic.i.IUserLogic;
import com.lanrerix.client.model.ContactModel;
import com.lanrerix.client.ui.home.NewHomeFragment;
import com.lanrerix.client.ui.keyboard.KeyboardFragment;
import com.lanrerix.client.ui.mall.ShoppingMallFragment;
import com.lanrerix.client.ui.membership.money.ChongzhiListActivity;
import com.lanrerix.client.ui.mine.MineFragment;
import com.lanrerix.client.ui.wealth.WealthFragment;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.base.data.CommonResult;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.request.balance.data.YueResult;
import com.lanrerix.platform.request.home.data.HomeResult;
import com.lanrerix.platform.request.newplatform.home.data.RequestHomeItem;
import com.lanrerix.platform.request.newplatform.share.data.WXinfo;
import com.lanrerix.platform.utils.StringUtil;
import com.lanrerix.client.common.LogicMessageType.MarketMessage;
import com.lanrerix.client.common.LogicMessageType.UserMessage;
import com.lanrerix.client.common.LogicMessageType.HomeMessage;
import com.lanrerix.client.common.LogicMessageType.ContactMessage;

import java.io.File;
import java.text.NumberFormat;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

@SuppressWarnings("deprecation")
public class MainActivity extends BaseFragmentActivity implements View.OnClickListener {
	/**
	 * Set in onCreate and cleared in onDestroy, so instance() succeeds only between those two
	 * calls.
	 */
	private static MainActivity instance;
	/**
	 * What-code of the delayed message that closes the two-second window for a second back press.
	 */
	private final int MESSAGE_KEYBACK = 100;// 退出
	private View mTab1, mTab2, mTab3, mTab4, mTab5;
	private Fragment fg_keyboard, fg_mall, fg_home, fg_wealth, fg_member;
	private Fragment currentFragment;
	/**
	 * Starts at -1 so the first setBottomTab call from onCreate never matches it and always draws
	 * the tabs.
	 */
	private int currentTab = -1;
	/**
	 * True from the first back press until MESSAGE_KEYBACK clears it; a back press while it is
	 * true closes the activity.
	 */
	private boolean keybackFinish;
	private IMarketLogic mMarketLogic;
	private ITimerTaskLogic mTimerTaskLogic;
	private IUserLogic mUserLogic;

	private IMessageLogic messageLogic;
	private INewPlatFormLogic mNewPlatFormLogic;
	/**
	 * Background of the first tab's icon, switched by setDialTab and toggleDialTab between the
	 * keyboard-off and keyboard-open drawables.
	 */
	private int keyboardResid = R.drawable.tab_dial_key_off;
	public static boolean isForeground = false;
	private View tabDialingView, tabNormalView;
	private ImageView ivDialingTab;
	private TextView tvDialingTab;

	public static final String MESSAGE_RECEIVED_ACTION = "com.lanrerix.client.component.jpush.MESSAGE_RECEIVED_ACTION";
	public static final String KEY_TITLE = "title";
	public static final String KEY_MESSAGE = "message";
	public static final String KEY_EXTRAS = "extras";

	public static final boolean isInstanciated() {
		return instance != null;
	}

	/**
	 * Throws instead of returning null, so callers should check isInstanciated first when the
	 * activity may not exist.
	 */
	public static final MainActivity instance() {
		if (instance == null) {
			throw new RuntimeException("LinphoneActivity not instantiated yet");
		}
		return instance;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Passing null instead of the saved state keeps the fragment manager from restoring
		// earlier fragments next to the five new ones that showFragment adds.
		super.onCreate(null);
		instance = this;

		setContentView(R.layout.activity_main);
		registerMessageReceiver();
		setupView();
		fg_keyboard = new KeyboardFragment(); // 键盘
		fg_mall = new ShoppingMallFragment(); // 进货广场
		fg_home = new NewHomeFragment(); // 首页
		fg_wealth = new WealthFragment(); // 我的财富

		fg_member = new MineFragment(); // 我的

		// Tab 2 is the home fragment; this first call adds all five fragments and shows the home
		// one.
		setBottomTab(2);

		// These calls use logic fields that initLogics must have filled before this point.
		mTimerTaskLogic.startViewPagerTask();
		phone = PlatformConfig.getString("user_phoneno");
		password = PlatformConfig.getString("user_password");
		mNewPlatFormLogic.requestWX();

		// The SOAP request blocks on the network, so it runs off the main thread and returns its
		// result through handler.
		new Thread(new postbjThread()).start();
	}

	/**
	 * A starting intent with REGISTER set to true chooses shop registration; otherwise it logs in
	 * with the stored phone and password.
	 */
	private void loginMarket() {
		if (getIntent().getBooleanExtra("REGISTER", false)) {
			mMarketLogic.requestRegShop(phone, password, "");// 注册
		} else {
			mMarketLogic.requestLoginMarket(phone, password);// 登录
		}
	}

	/**
	 * Finds the five normal tabs and the dialing bar views and routes their clicks to onClick; it
	 * must run before setBottomTab, which reads mTab1 to mTab5.
	 */
	private void setupView() {
		mTab1 = findViewById(R.id.main_tab1);
		mTab2 = findViewById(R.id.main_tab2);
		mTab3 = findViewById(R.id.main_tab3);
		mTab4 = findViewById(R.id.main_tab4);
		mTab5 = findViewById(R.id.main_tab5);
		tabDialingView = findViewById(R.id.tab_dialing);
		tabNormalView = findViewById(R.id.tab_normal);
		ivDialingTab = (ImageView) findViewById(R.id.tab_dial_img);
		tvDialingTab = (TextView) findViewById(R.id.tab_dial_text);

		((TextView) mTab1.findViewById(R.id.tab_text)).setText(R.string.dial_key);
		((TextView) mTab2.findViewById(R.id.tab_text)).setText(R.string.meeting);
		((TextView) mTab3.findViewById(R.id.tab_text)).setText(R.string.contacts);
		((TextView) mTab4.findViewById(R.id.tab_text)).setText(R.string.finds);

		((TextView) mTab5.findViewById(R.id.tab_text)).setText(R.string.member_center);
		findViewById(R.id.tab_dial).setOnClickListener(this);
		findViewById(R.id.tab_call).setOnClickListener(this);
		findViewById(R.id.tab_del).setOnClickListener(this);
		mTab1.setOnClickListener(this);
		mTab2.setOnClickListener(this);
		mTab3.setOnClickListener(this);
		mTab4.setOnClickListener(this);
		mTab5.setOnClickListener(this);
	}

	@Override
	protected void onPause() {
		super.onPause();

	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	public void finish() {
		super.finish();
	}

	@Override
	protected void onDestroy() {
		// Cleared first so instance() stops returning this activity while it is torn down; the
		// receiver registered in onCreate is removed here to match.
		instance = null;
		mTimerTaskLogic.cancelViewPagerTask();
		unregisterReceiver(mMessageReceiver);
		super.onDestroy();
	}

	@Override
	protected void handleStateMessage(Message message) {

		super.handleStateMessage(message);

		switch (message.what) {
		// Closes the back-press window that onKeyUp opened two seconds earlier.
		case MESSAGE_KEYBACK:
			keybackFinish = false;
			break;
		case ContactMessage.CALL_STATE_RINGING:
			// The in-call view appears only while a callback call is pending and auto answer is
			// enabled in the stored settings.
			if (ClientConfig.TIME_IN_CALLBACK && PlatformConfig.getBoolean("flag_auto_answer"))
				PopManager.showInCallView(this);
			break;
		// A failed market login leads to shop registration, and a successful registration leads to
		// a new login, so a new user is registered and then logged in with no user step.
		case MarketMessage.REQUEST_LOGIN_MARKET_ERROR:
			mMarketLogic.requestRegShop(phone, password, "");// 注册
			break;
		case MarketMessage.REQUEST_REG_SHOP_SUCCESS:
			mMarketLogic.requestLoginMarket(phone, password);

			break;

		case MarketMessage.REQUEST_NEED_REG_SHOP:
			mMarketLogic.requestRegShop(phone, password, "");// 注册
			break;

		case UserMessage.QUERY_BALANCE_SUCCESS:
			YueResult yue = (YueResult) message.obj;
			// The balance dialog appears only when the server sets is_notice to "1".
			if (yue.is_notice.equals("1")) {
				showBalanceDialog(yue.notice_message);
			}
			break;
		case HomeMessage.REQUEST_WX_SUCCESS:
			WXinfo wx = (WXinfo) message.obj;
			// Only a result with code 1 is applied. The three IDs are overwritten only when the
			// server sends a non-empty value that differs from the stored one, while the other
			// three settings are stored every time.
			if (wx.code == 1) {
				if (!wx.wx_appid.equals("") && !wx.wx_appid.equals(PlatformConfig.getString("wxappid"))) {
					PlatformConfig.setValue("wxappid", wx.wx_appid);
				}
				if (!wx.wx_key.equals("") && !wx.wx_key.equals(PlatformConfig.getString("wxapikey"))) {
					PlatformConfig.setValue("wxapikey", wx.wx_key);
				}
				if (!wx.qq_appid.equals("") && !wx.qq_appid.equals(PlatformConfig.getString("qqappid"))) {
					PlatformConfig.setValue("qqappid", wx.qq_appid);
				}
				PlatformConfig.setValue("distribution", wx.is_disable_sanji_fenxiao);
				PlatformConfig.setValue("startad", wx.start_ads);
				PlatformConfig.setValue("protcol_url", wx.bzb_agreement);
			}
			break;
		case MarketMessage.REQUEST_NEWHOME_SUCCESS:
			HomeResult ad = (HomeResult) message.obj;
			// Version and download URL are always stored. The update dialog opens only when a URL
			// is given, the version string differs from CLIENT_VERSION in any way, and
			// updatestatus is still "start". For example, server 2.1 against client 2.0 with a URL
			// opens the dialog once, after which ShowUpdateDialog sets updatestatus to "end".
			if (ad.code == 1) {
				PlatformConfig.setValue("version", ad.new_version);
				PlatformConfig.setValue("android", ad.android);
				if (!StringUtil.isEmpty(ad.android)) {
					if (!ad.new_version.equals(PlatformConfig.CLIENT_VERSION)) {
						if (updatestatus.equals("start")) {
							ShowUpdateDialog(ad.android, false);
						}
					}
				}
				Log.i("tag", PlatformConfig.CLIENT_VERSION);
			}
			break;
		// Once the call is answered, the callback flag is cleared, so a later ringing state shows
		// no in-call view unless the flag is set again.
		case ContactMessage.CALL_STATE_OFFHOOK:
			/**
			 * 开始计时
			 */
			ClientConfig.TIME_IN_CALLBACK = false;
			mTimerTaskLogic.startCallTimeTask();
			break;
		case ContactMessage.CALL_STATE_IDLE:
			// Call ended: stops the call timer and removes the in-call view added in the ringing
			// case.
			mTimerTaskLogic.canceCallTimeTask();
			PopManager.removeInCallView(this);
			break;
		case HomeMessage.REQUEST_HOME_SUCCESS:
			RequestHomeItem obj = (RequestHomeItem) message.obj;
			break;
		case UserMessage.EXIT_LOGIN:
			finish();
			break;
		case UserMessage.SUBMIT_CALLBACK_SUCCESS:// 回拨请求的应答
			showToast(((CommonResult) message.obj).msg);
			break;
		case UserMessage.SUBMIT_CALLBACK_ERROR:
			showToast(R.string.call_error);
			break;
		case ContactMessage.CALL_SIP_HUIBO:
			// The instanceof test also rejects null. The callback call is posted to run 300 ms
			// later instead of inside this dispatch.
			if (message.obj != null && message.obj instanceof ContactModel) {
				final ContactModel model = (ContactModel) message.obj;
				getHandler().postDelayed(new Runnable() {
					@Override
					public void run() {
						Util.callNumberBack(MainActivity.this, model);
					}
				}, 300);
			}
			break;

		default:
			break;
		}
	}

	/**
	 * The confirm button opens ChongzhiListActivity; cancel only closes the dialog.
	 */
	private void showBalanceDialog(String yue) {
		ConfirmDialog yuedialog = new ConfirmDialog(this, new ConfirmDialog.DialogCallBack() {

			@Override
			public void submit() {
				startActivity(new Intent(MainActivity.this, ChongzhiListActivity.class));
			}

			@Override
			public void cancel() {
			}
		});
		yuedialog.setSureTip(getString(R.string.chongzhi));
		yuedialog.setTip(yue);
		yuedialog.show();
	}

	public void showInfodialog() {
		InfoDialog infodialog = new InfoDialog(this);
		infodialog.setContent(getString(R.string.call_error));
		infodialog.show();
	}

	/**
	 * Static, so it lasts for the whole process: once ShowUpdateDialog sets it to "end", no later
	 * home result in any MainActivity opens the update dialog again.
	 */
	public static String updatestatus = "start";

	private File file;

	/**
	 * Deletes any earlier download with the same name, starts the download through UpgradeMgr and
	 * shows a progress dialog that can't be cancelled. The listener closes the dialog on finish or
	 * error, and it opens the package installer only for a finished .apk file.
	 */
	public void ShowUpdateDialog(String url, Boolean flag) {
		updatestatus = "end";
		// 显示下载对话框
		// 下载，升级
		final UpdateDialog dialog = new UpdateDialog(this);
		dialog.setTip(getString(R.string.update));
		dialog.setCancelable(false);
		// 下载文件路径

		file = new File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS), getString(R.string.app_name) + ".apk");
		// The target is the app name plus .apk in the public Downloads folder, so each run reuses
		// one file name.
		if (file.exists()) {
			file.delete();
		}
		UpgradeMgr.getInstance(this).startDownload(url, null, new IUpgradeListener() {

			@Override
			public void onResult(String filePath, boolean alreadyExist) {
				// 调用安装的代码
				if (dialog != null)
					dialog.dismiss();
				if (filePath != null && filePath.endsWith(".apk")) {
					if (Build.VERSION.SDK_INT >= 24) {
						Uri apkUri = FileProvider.getUriForFile(MainActivity.this, "com.fenlerio.bzb.fileprovider", file);
						Intent install = new Intent(Intent.ACTION_VIEW);
						install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
						install.setDataAndType(apkUri, "application/vnd.android.package-archive");
						startActivity(install);
					} else {
						Intent install = new Intent(Intent.ACTION_VIEW);
						install.setDataAndType(Uri.fromFile(new File(filePath)), "application/vnd.android.package-archive");
						install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(install);
					}

				}
			}

			@Override
			public void onProcess(long curLen, long totalLen) {
				// Progress is shown only when the total size is known; for example, 512 of 2048
				// bytes gives 0.25, which the percent format shows as 25% in an English locale.
				if (totalLen > 0) {
					float p = (float) curLen / totalLen;
					NumberFormat percentFormat = NumberFormat.getPercentInstance();
					String progress = percentFormat.format(p);
					dialog.setprogress(progress);
				}
			}

			@Override
			public void onError(int errCode, Throwable e) {
				dialog.dismiss();
			}
		});
		// If UpgradeMgr already reports a completed download, its file name is shown as a toast
		// before the dialog opens.
		if (UpgradeMgr.getInstance(this).isCompleted()) {
			showToast(UpgradeMgr.getInstance(this).getFileName());
		}
		if (!dialog.isShowing()) {
			dialog.show();
		}

	}

	@Override
	protected void initLogics() {
		super.initLogics();
		// Fills the logic fields used by onCreate, handleStateMessage and onDestroy, each looked
		// up from LogicFactory by its interface.
		mTimerTaskLogic = LogicFactory.getLogicByClass(ITimerTaskLogic.class);
		mMarketLogic = LogicFactory.getLogicByClass(IMarketLogic.class);
		mUserLogic = LogicFactory.getLogicByClass(IUserLogic.class);

		messageLogic = LogicFactory.getLogicByClass(IMessageLogic.class);
		mNewPlatFormLogic = LogicFactory.getLogicByClass(INewPlatFormLogic.class);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// setDialTab runs before setBottomTab, so it acts only when tab 0 was already current: the
		// first tap switches to the keyboard tab, and a second tap toggles the keyboard.
		case R.id.main_tab1:
			setDialTab();
			setBottomTab(0);
			break;
		case R.id.main_tab2:
			setBottomTab(1);
			break;
		case R.id.main_tab3:
			setBottomTab(2);
			break;
		case R.id.main_tab4:
			setBottomTab(3);
			break;
		case R.id.main_tab5:
			setBottomTab(4);
			break;
		// The call and delete buttons sit in the activity's dialing bar but are handled by the
		// keyboard fragment.
		case R.id.tab_call: // 拨号键盘部分点击事件处理
		case R.id.tab_del:
			((KeyboardFragment) fg_keyboard).onClick(v);
			break;
		case R.id.tab_dial:
			setDialTab();
			break;
		default:
			break;
		}
	}

	private void setDialTab() {
		if (currentTab == 0) {
			// A shown keyboard gets the off icon and call_recent text; a hidden keyboard gets the
			// open icon and dial text.
			boolean show = ((KeyboardFragment) fg_keyboard).toggleKeyboard();
			keyboardResid = show ? R.drawable.tab_dial_key_off : R.drawable.tab_dial_key_open;
			mTab1.findViewById(R.id.tab_icon).setBackgroundResource(keyboardResid);
			((TextView) mTab1.findViewById(R.id.tab_text)).setText(show ? R.string.call_recent : R.string.dial);
		}
	}

	/**
	 * Sets the open icon and call_recent text on both the normal first tab and the dialing bar.
	 */
	public void toggleDialTab(boolean keyboardShow) {
		keyboardResid = R.drawable.tab_dial_key_open;
		mTab1.findViewById(R.id.tab_icon).setBackgroundResource(keyboardResid);
		((TextView) mTab1.findViewById(R.id.tab_text)).setText(R.string.call_recent);
		ivDialingTab.setBackgroundResource(keyboardResid);
		tvDialingTab.setText(R.string.call_recent);
	}

	/**
	 * 底部切换，隐藏或者显示不同的fragment
	 * 
	 * @param fragment
	 *            fragment页面
	 */
	private void showFragment(Fragment fragment) {
		// Nothing happens when the fragment is already current. The first call adds all five
		// fragments to main_frameLayout and hides them before showing the target. After that, only
		// hide and show are used, so fragments keep their views and state between tab switches.
		if (currentFragment != fragment) {
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			if (currentFragment == null) {
				ft.add(R.id.main_frameLayout, fg_keyboard).add(R.id.main_frameLayout, fg_mall).add(R.id.main_frameLayout, fg_home).add(R.id.main_frameLayout, fg_wealth).add(R.id.main_frameLayout, fg_member);

				ft.hide(fg_keyboard).hide(fg_mall).hide(fg_home).hide(fg_wealth).hide(fg_member);
				ft.show(fragment).commit();
			} else {
				ft.hide(currentFragment).show(fragment).commit();
			}
			currentFragment = fragment;
		}
	}

	private void setBottomTab(int tab) {
		// A repeated tab index skips redrawing. Only indexes 0 to 4 have a case; any other value
		// draws nothing but still becomes currentTab.
		if (currentTab != tab) {

			switch (tab) {
			case 0:
				showFragment(fg_keyboard);
				setTabState(mTab1, true, R.drawable.tab_dial_key_off);
				setTabState(mTab2, false, R.drawable.tab_meeting);
				setTabState(mTab3, false, R.drawable.tab_contacts);
				setTabState(mTab4, false, R.drawable.tab_finds);
				setTabState(mTab5, false, R.drawable.tab_member_center);
				break;
			case 1:
				showFragment(fg_mall);
				setTabState(mTab1, false, R.drawable.tab_dial_key);
				setTabState(mTab2, true, R.drawable.tab_meeting_selected);
				setTabState(mTab3, false, R.drawable.tab_contacts);
				setTabState(mTab4, false, R.drawable.tab_finds);
				setTabState(mTab5, false, R.drawable.tab_member_center);
				break;
			case 2:
				showFragment(fg_home);
				setTabState(mTab1, false, R.drawable.tab_dial_key);
				setTabState(mTab2, false, R.drawable.tab_meeting);
				setTabState(mTab3, true, R.drawable.tab_contacts_selected);
				setTabState(mTab4, false, R.drawable.tab_finds);
				setTabState(mTab5, false, R.drawable.tab_member_center);
				break;
			case 3:
				showFragment(fg_wealth);
				setTabState(mTab1, false, R.drawable.tab_dial_key);
				setTabState(mTab2, false, R.drawable.tab_meeting);
				setTabState(mTab3, false, R.drawable.tab_contacts);
				setTabState(mTab4, true, R.drawable.tab_finds_selected);
				setTabState(mTab5, false, R.drawable.tab_member_center);
				break;
			case 4:
				showFragment(fg_member);
				setTabState(mTab1, false, R.drawable.tab_dial_key);
				setTabState(mTab2, false, R.drawable.tab_meeting);
				setTabState(mTab3, false, R.drawable.tab_contacts);
				setTabState(mTab4, false, R.drawable.tab_finds);
				setTabState(mTab5, true, R.drawable.tab_member_center_selected);
				break;
			}
		}
		currentTab = tab;
	}

	private void setTabState(View tab, boolean state, int res) {
		// Selected tabs get the selected text color and others the normal one; res is the icon the
		// caller picked for that state.
		int i = state ? R.color.tab_color_selected : R.color.tab_color;
		((TextView) tab.findViewById(R.id.tab_text)).setTextColor(getResources().getColor(i));
		tab.findViewById(R.id.tab_icon).setBackgroundResource(res);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean flag = true;
		// Back exits only when pressed twice within two seconds. The first press shows the hint
		// and schedules MESSAGE_KEYBACK, which clears keybackFinish after 2000 ms. Other keys go
		// to the base class.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (keybackFinish) {
				finish();
			} else {
				showToast(R.string.exit_tip);
				keybackFinish = true;
				getHandler().sendEmptyMessageDelayed(MESSAGE_KEYBACK, 2000);
			}
		} else {
			flag = super.onKeyUp(keyCode, event);
		}
		return flag;
	}

	/**
	 * Swaps the dialing bar and the normal tab bar so that exactly one of them is visible.
	 */
	public void showDialingTab(boolean show) {
		tabDialingView.setVisibility(show ? View.VISIBLE : View.GONE);
		tabNormalView.setVisibility(!show ? View.VISIBLE : View.GONE);
	}

	private String phone = "";
	private String password = "";
	private Boolean yueshowed = false;

	/**
	 * 极光推送配置
	 */
	// for receive customer msg from jpush server
	private MessageReceiver mMessageReceiver;

	/**
	 * Called from onCreate and undone in onDestroy; the filter accepts only
	 * MESSAGE_RECEIVED_ACTION, at SYSTEM_HIGH_PRIORITY.
	 */
	public void registerMessageReceiver() {
		mMessageReceiver = new MessageReceiver();
		IntentFilter filter = new IntentFilter();
		filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
		filter.addAction(MESSAGE_RECEIVED_ACTION);
		registerReceiver(mMessageReceiver, filter);
	}

	public class MessageReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
				String messge = intent.getStringExtra(KEY_MESSAGE);
				String extras = intent.getStringExtra(KEY_EXTRAS);
				// Builds the toast text, for example "message : hi" followed by an extras line
				// only when extras is non-empty.
				StringBuilder showMsg = new StringBuilder();
				showMsg.append("message : " + messge + "\n");
				if (!ExampleUtil.isEmpty(extras)) {
					showMsg.append("extras : " + extras + "\n");
				}
				setCostomMsg(showMsg.toString());
			}
		}
	}

	private void setCostomMsg(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Created while the activity is built on the main thread, so its messages are handled there;
	 * what-code 1 carries the SOAP reply from postbjThread.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
			case 1:
				// A failed call leaves bodyIn null or a fault object, which this check skips, so
				// guishudi is written only from a real reply, using its first property.
				if (msg.obj instanceof SoapObject) {
					String result = ((SoapObject) msg.obj).getProperty(0).toString();
					PlatformConfig.setValue("guishudi", result);
				}
				break;
			}

		}
	};

	/**
	 * Run in a new Thread from onCreate; it queries a SOAP web service with the stored user phone
	 * number and posts the reply to handler as what-code 1.
	 */
	class postbjThread extends Thread {
		@Override
		public void run() {

			try {
				String nameSpace = "http://WebXml.com.cn/";
				String methodName = "getMobileCodeInfo";

				String endPoint = "http://webservice.webxml.com.cn/WebServices/MobileCodeWS.asmx";
				String soapAction = "http://WebXml.com.cn/getMobileCodeInfo";

				SoapObject rpc = new SoapObject(nameSpace, methodName);

				// 设置需调用WebService接口需要传入的参数
				rpc.addProperty("mobileCode", PlatformConfig.getString("user_phoneno"));
				rpc.addProperty("userId", "");

				// SOAP 1.1 envelope; dotNet = true makes ksoap2 write the parameters in the form
				// .NET services expect.
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
				envelope.bodyOut = rpc;

				// 设置是否调用的是.Net开发的WebService
				envelope.dotNet = true;

				// 等价于envelope.bodyOut = rpc;
				envelope.setOutputSoapObject(rpc);

				HttpTransportSE transport = new HttpTransportSE(endPoint);
				// An error from the call is only logged; the envelope is still posted, and the
				// handler's type check drops a missing or failed reply.
				try {
					transport.call(soapAction, envelope);
				} catch (Exception e) {
					Log.i("tag", "请求错误");
				}

				Message msg = handler.obtainMessage(1, envelope.bodyIn);
				handler.sendMessage(msg);

			} catch (Exception e) {
				Log.i("tag", "请求错误");
			}

		}

	}
}
