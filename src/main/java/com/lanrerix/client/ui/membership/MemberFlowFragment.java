/*
 * Drives the member "mine" screen: each onStart and each pull-to-refresh calls requestMember, and
 * handleStateMessage turns the reply into labels, PlatformConfig values, the avatar and the share
 * fields. onClick routes taps to other activities, the version check with its download dialog, or
 * the share dialog. The share fields are shared state: they stay null (share_url stays "") until a
 * member reply with code 1 arrives, and every share target reads them. PicShowTask downloads the
 * reply's share thumbnail in the background and saves it as goodspic.png, and ShareMessage later
 * reads a goodspic.png under external storage as the WeChat thumbnail. ShowShareDialog must run
 * before ShareMessage, because only it creates the WeChat api and the Tencent client.
 */
package com.lanrerix.client.ui.membership;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.open.utils.ThreadManager;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.lanrerix.client.base.BaseFragment;
import com.lanrerix.client.common.Util;
import com.lanrerix.client.component.jpush.TestActivity;
import com.lanrerix.client.component.upgrade.IUpgradeListener;
import com.lanrerix.client.component.upgrade.UpgradeMgr;
import com.lanrerix.client.component.widget.CircleImageView;
import com.lanrerix.client.component.widget.Refresh.PullToRefreshBase;
import com.lanrerix.client.component.widget.Refresh.PullToRefreshScrollView;
import com.lanrerix.client.component.widget.dialog.LoadingUpdateDialog;
import com.lanrerix.client.component.widget.dialog.UpdateDialog;
import com.lanrerix.client.component.wx.Utils;
import com.lanrerix.client.logic.i.INewPlatFormLogic;
import com.lanrerix.client.ui.distribution.DistributionNewActivity;
import com.lanrerix.client.ui.distribution.DistributorAccount;
import com.lanrerix.client.ui.distribution.DistributorCash;
import com.lanrerix.client.ui.distribution.RecommendActivity;
import com.lanrerix.client.ui.flowcard.FlowcardBindingActivity;
import com.lanrerix.client.ui.flowcard.FlowcardManager;
import com.lanrerix.client.ui.login.ChooseActivity;
import com.lanrerix.client.ui.membership.find.MyOrderActivity;
import com.lanrerix.client.ui.membership.member.FeedBackActivity;
import com.lanrerix.client.ui.membership.member.PersonalDataActivity;
import com.lanrerix.client.ui.membership.member.RemoveBindingActivity;
import com.lanrerix.client.ui.membership.money.ChongzhiListActivity;
import com.lanrerix.client.ui.membership.money.YueActivity;
import com.lanrerix.client.ui.setting.GoldDetailsActivity;
import com.lanrerix.client.ui.setting.SettingActivity;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.image.ImageLoaderManager;
import com.lanrerix.platform.request.ad.data.AdItem;
import com.lanrerix.platform.request.member.data.MemberItem;
import com.lanrerix.platform.utils.ActivityUtil;
import com.lanrerix.platform.utils.FileUtil;
import com.lanrerix.platform.utils.ImageUtil;
import com.lanrerix.platform.utils.StringUtil;
import com.lanrerix.client.common.LogicMessageType.HomeMessage;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fragment acting as its own click listener for every registered row, and as the Weibo share
 * response handler through onResponse.
 */
public class MemberFlowFragment extends BaseFragment implements View.OnClickListener, IWeiboHandler.Response {

	private ImageView	iv_vipimg;
	private TextView	center, phonenumber;
	private Button		save_userinfo_btn;

	private TextView	tv_user_name, tv_member_vip, tv_member_binding, tv_receive; /* 会员名 会员等级 流量卡绑定状态 ,欢乐来电绑定 */

	private LinearLayout ll_member_upgrade; /* 流量卡升级 */

	private CircleImageView																					menber_head;

	private ImageView																						iv_oldtime;

	private PullToRefreshScrollView																			mPullRefreshScrollView;
	private INewPlatFormLogic																				mNewPlatFormLogic;

	LoadingUpdateDialog																						updateDialog;

	private View																							viewline;

	AdItem																									coupon, buy, fuli, score;
	ArrayList<AdItem>																						adList;
	private TextView																						tv_member_commission, tv_member_huafei, tv_member_package;
	/**
	 * tel, about_url and help_url come from the member reply and stay null before it, so their
	 * click handlers check for empty and then do nothing.
	 */
	private String																							is_binding, tel, about_url, help_url;									/* 0未绑定，1已绑定 */

	private Tencent																							tencent	= null;	// qq
	private int																								shareType = 1; // QQ 分享类型，5 为纯图片
	private File																							file;
	/**
	 * Only bits 1 and 2 are tested when sharing to QQ; with the value 0, neither hint toast is
	 * shown.
	 */
	private int																								mExtarFlag

																											= 0x00; // QQ 分享附加标记

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onStart() {
		super.onStart();
		// The request runs each time the fragment starts, so returning from a child screen
		// refreshes the data; the reply arrives later as REQUEST_MEMBER_SUCCESS in
		// handleStateMessage.
		mNewPlatFormLogic.requestMember();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before onStart, so the target is ready before any member reply can start a
		// PicShowTask that writes into it in onPostExecute.
		file = FileUtil.createFile(getActivity(), "yypic");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_flowmembership, null);

		center = (TextView) view.findViewById(R.id.center);
		center.setVisibility(View.VISIBLE);
		center.setText(getString(R.string.mine));
		save_userinfo_btn = (Button) view.findViewById(R.id.save_userinfo_btn);
		save_userinfo_btn.setText("设置");
		save_userinfo_btn.setVisibility(View.VISIBLE);
		save_userinfo_btn.setOnClickListener(this);
		menber_head = (CircleImageView) view.findViewById(R.id.menber_head);
		menber_head.setOnClickListener(this);
		tv_user_name = (TextView) view.findViewById(R.id.tv_user_name);
		tv_member_vip = (TextView) view.findViewById(R.id.tv_member_vip);
		iv_vipimg = (ImageView) view.findViewById(R.id.iv_vipimg);
		tv_member_binding = (TextView) view.findViewById(R.id.tv_member_binding);
		viewline = view.findViewById(R.id.view);
		tv_receive = (TextView) view.findViewById(R.id.tv_receive);
		/** 设置头像 */
		if (PlatformConfig.getString("user_image_url") != null) {
			ImageLoaderManager.getIntance().display(getActivity(), PlatformConfig.getString("user_image_url"), menber_head);
		}

		ll_member_upgrade = (LinearLayout) view.findViewById(R.id.ll_member_upgrade);
		ll_member_upgrade.setOnClickListener(this);
		view.findViewById(R.id.ll_member_message).setOnClickListener(this);
		view.findViewById(R.id.ll_member_invitefriends).setOnClickListener(this);
		view.findViewById(R.id.rl_mywallet).setOnClickListener(this);
		view.findViewById(R.id.rl_help).setOnClickListener(this);
		view.findViewById(R.id.ll_member_phone).setOnClickListener(this);
		view.findViewById(R.id.ll_member_update).setOnClickListener(this);
		view.findViewById(R.id.ll_member_useguide).setOnClickListener(this);
		view.findViewById(R.id.ll_member_about).setOnClickListener(this);
		view.findViewById(R.id.ll_account).setOnClickListener(this);
		view.findViewById(R.id.ll_myorders).setOnClickListener(this);
		view.findViewById(R.id.ll_racedetail).setOnClickListener(this);

		mPullRefreshScrollView = (PullToRefreshScrollView) view.findViewById(R.id.pull_refresh_scrollview);
		// Only pulling down from the top triggers a refresh, which repeats the same member request
		// as onStart.
		mPullRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		mPullRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
				mNewPlatFormLogic.requestMember();
			}
		});
		return view;
	}

	@Override
	protected void handleStateMessage(android.os.Message message) {
		super.handleStateMessage(message);
		switch (message.what) {
		case HomeMessage.REQUEST_MEMBER_SUCCESS: { // 会员信息请求结果
			// Stopped before the code check, so the spinner ends for every reply code, including
			// failures.
			mPullRefreshScrollView.onRefreshComplete();
			
			MemberItem member = (MemberItem) message.obj;
			
			// Code 1 fills the screen, -9 opens ChooseActivity, and any other code only ends the
			// refresh.
			if(member.code == 1){
				is_binding = member.is_bind;
				tel = member.official_no;
				about_url = member.abount;
				help_url = member.help_address;
				// Exactly "1" shows the bound label; any other value shows the bind prompt.
				if (is_binding
						.equals("1")) {
					tv_receive
							.setText("已绑定");
				} else {
					tv_receive
							.setText("立即绑定 >");
				}
				/** 会员名 */
				tv_user_name
						.setText(
								member.mobile);
				share_url = member.share_url;
				share_title = member.share_title;
				share_desc = member.share_desc;
				share_thumb = member.share_thumb;
				// A new download starts on every successful reply; it finishes asynchronously, so
				// the saved thumbnail can lag behind the share fields set just above.
				PicShowTask task = new PicShowTask(getActivity(),member.share_thumb);
	        	task.execute(new String[]{});
				// Writes these profile fields into PlatformConfig under fixed keys, overwriting
				// earlier values with each reply.
				PlatformConfig.setValue("from_user2", member.from_user2);
				PlatformConfig.setValue("sex", member.sex);
				PlatformConfig.setValue("birthday", member.birthday);
				PlatformConfig.setValue("headimage", member.headimage);
				PlatformConfig.setValue("weixin", member.weixin);
				// Skipped for an empty headimage, which leaves whatever avatar is already shown;
				// the same drawable serves as placeholder and error image.
				if (!StringUtil.isEmpty(member.headimage)) {
					ImageLoaderManager.getIntance().display(getActivity(), member.headimage, menber_head,
							R.drawable.wo_touxiang, R.drawable.wo_touxiang);
				}
			}
			else if(member.code == -9){
				startActivity(new Intent(getActivity(), ChooseActivity.class));
			}
			break;
		}
		default: {
			break;
		}
		}
	}

	@Override
	protected void initLogics() {
		super.initLogics();
		// onStart and the refresh listener both call through this reference, so it has to be set
		// here before either runs.
		mNewPlatFormLogic = LogicFactory.getLogicByClass(INewPlatFormLogic.class);
	}

	private final static int	THUMB_SIZE	= 100;
	/**
	 * Replaced by a fresh instance on each ShowShareDialog call; ShareMessage uses whichever was
	 * created last.
	 */
	private IWXAPI				api;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_help: {	//用户反馈
			startActivity(new Intent(getActivity(), FeedBackActivity.class));
			break;
		}
		case R.id.ll_account: {
			// YueActivity reads this static type, so it must be set before the activity starts;
			// the package row sets "taocan" instead.
			YueActivity.type = "jinbi";
			startActivity(new Intent(getActivity(), YueActivity.class));
			break;
		}
			/* 个人资料 */
		case R.id.menber_head: {

			startActivity(new Intent(getActivity(), PersonalDataActivity.class));
			break;
		}
		case R.id.ll_member_upgrade: {
			// The constant comes first, so a null is_binding (no reply yet) opens the binding
			// screen instead of the card manager.
			if ("1".equals(is_binding)) {
				startActivity(new Intent(getActivity(), FlowcardManager.class));// 流量卡管理
			} else {
				startActivity(new Intent(getActivity(), FlowcardBindingActivity.class));
			}
			break;
		}
			/* 充值记录 */
		case R.id.rl_mywallet: {

			startActivity(new Intent(getActivity(), ChongzhiListActivity.class));
			break;
		}
			/* 用户 中心 我的订单*/
		case R.id.ll_myorders: {

			startActivity(new Intent(getActivity(), MyOrderActivity.class));
			break;
		}
		case R.id.ll_racedetail: {//分红明细
			// The distribution screen opens only when the config flag is not "1"; otherwise the
			// tap does nothing.
			if(!PlatformConfig.getString("disable_fenxiao").equals("1")) {
				startActivity(new Intent(getActivity(), DistributionNewActivity.class));
			}
			break;
		}
		case R.id.ll_member_invitefriends: {//邀请好友
			ShowShareDialog();
			break;
		}
		case R.id.ll_member_message: {
			startActivity(new Intent(getActivity(), TestActivity.class));
			break;
		}
		case R.id.ll_member_phone:{	//联系客服
			if (!StringUtil.isNullOrEmpty(tel)) {
				ActivityUtil.sendCall(getActivity(),tel);
			}
			break;
		}
		case R.id.ll_member_update: {
			// Created once on first tap and reused after that, so later taps only change its
			// content.
			if (updateDialog == null) {
				updateDialog = new LoadingUpdateDialog(getActivity());
			}
			// Equal stored and client versions give a cancelable message with no spinner; any
			// difference starts a download from the URL stored under "android".
			if (PlatformConfig.getString("version").equals(PlatformConfig.CLIENT_VERSION)) {
				updateDialog.setContent("已是最新版本");
				updateDialog.setloading(false);
				updateDialog.setCancelable(true);
				updateDialog.show();
			} else {
				ShowUpdateDialog(PlatformConfig.getString("android"), false);
			}
			break;
		}
		case R.id.ll_member_useguide: {
			if (!StringUtil.isNullOrEmpty(help_url)) {
				Util.openByWebView(getActivity(), help_url,"使用引导");
			}
			break;
		}
		case R.id.ll_member_about: {
			if (!StringUtil.isNullOrEmpty(about_url)) {
				Util.openByWebView(getActivity(), about_url,"关于我们");
			}
			break;
			
		}
		case R.id.rl_removebindin: {
			startActivity(new Intent(getActivity(), RemoveBindingActivity.class));
			break;
		}
		case R.id.ll_member_package: {// 查看消费记录
			YueActivity.type = "taocan";
			startActivity(new Intent(getActivity(), YueActivity.class));
			break;
		}
		case R.id.ll_member_myrecommendation: {
			startActivity(new Intent(getActivity(), RecommendActivity.class));

			break;
		}
		case R.id.ll_member_accountflow: {//金币明细
			GoldDetailsActivity.type = "1";
			startActivity(new Intent(getActivity(), GoldDetailsActivity.class));
			break;

		}
		case R.id.ll_member_commissioncash: {
			startActivity(new Intent(getActivity(), DistributorCash.class));
			break;
		}
		case R.id.ll_member_myaccount: {
			startActivity(new Intent(getActivity(), DistributorAccount.class));

			break;
		}
		case R.id.save_userinfo_btn: {//设置
			startActivity(new Intent(getActivity(), SettingActivity.class));
			break;
		}

		default:
			break;
		}

	}

	/**
	 * Shows a dialog the user can't cancel while UpgradeMgr downloads from url, updating it with
	 * progress and opening the system installer when an .apk path comes back; flag is not read.
	 */
	public void ShowUpdateDialog(String url, Boolean flag) {

		final UpdateDialog dialog = new UpdateDialog(getActivity());
		dialog.setTip(getString(R.string.update));
		dialog.setCancelable(false);
		UpgradeMgr.getInstance(getActivity()).startDownload(url, null, new IUpgradeListener() {

			@Override
			public void onResult(String filePath, boolean alreadyExist) {
				if (dialog != null)
					dialog.dismiss();

				// Any result that is not an .apk path just closes the dialog without installing.
				if (filePath != null && filePath.endsWith(".apk")) {
					Intent intent = new Intent();
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.setAction("android.intent.action.VIEW");
					intent.setDataAndType(Uri.fromFile(new File(filePath)), "application/vnd.android.package-archive");
					startActivity(intent);
				}
			}

			@Override
			public void onProcess(long curLen, long totalLen) {
				// The guard avoids dividing by an unknown or zero total; for example 512 of 2048
				// bytes gives 0.25, which the percent formatter shows as 25% in the device locale.
				if (totalLen > 0) {
					float p = (float) curLen / (float) totalLen;
					NumberFormat percentFormat = NumberFormat.getPercentInstance();
					String progress = percentFormat.format(p);
					dialog.setprogress(progress);
				}
			}

			@Override
			public void onError(int errCode, Throwable e) {
				// On error the dialog stays open and only its text changes to the failure message.
				if (dialog != null) {
					dialog.setprogress("更新失败，请稍候重试");
				}
			}

		});

		dialog.show();
	}

	/**
	 * Creates the WeChat api and the Tencent client, then shows a bottom grid of six share targets
	 * whose positions 0 to 5 select the branches in the item listener.
	 */
	private void ShowShareDialog() {
		// 通过WXAPIFactory工厂，获取IWXAPI的实例
		api = WXAPIFactory.createWXAPI(getActivity(), PlatformConfig.getString("wxappid"));
		// 将该app注册到微信
		api.registerApp(PlatformConfig.getString("wxappid"));
		tencent = Tencent.createInstance(PlatformConfig.getString("qqappid"), this.getActivity());
		// pic and str are parallel arrays: index i gives the icon and label of grid cell i, and
		// the loop relies on both having the same length.
		int[] pic = { R.drawable.share_wechat, R.drawable.share_wechatmoments, R.drawable.qq, R.drawable.qqone,
				R.drawable.share_sinaweibo, R.drawable.share_shortmessage };
		String[] str = { "微信好友", "朋友圈", "QQ", "QQ空间", "微博", "短信" };
		List<Map<String, Object>> gvlist = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < pic.length; i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("pic", pic[i]);
			map.put("str", str[i]);
			gvlist.add(map);
		}

		View view = getActivity().getLayoutInflater().inflate(R.layout.sharedialog, null);
		final Dialog dialog = new Dialog(getActivity(), R.style.Translucent_NoTitle);
		dialog.setContentView(view,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
		GridView gv = (GridView) view.findViewById(R.id.gv_share);
		TextView tv_share = (TextView) view.findViewById(R.id.tv_quxiao);
		SimpleAdapter adapter = new SimpleAdapter(getActivity(), gvlist, R.layout.home_grid, new String[] { "pic", "str" },
				new int[] { R.id.grid_iv, R.id.grid_tv });
		gv.setAdapter(adapter);
		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// 0 and 1 share a web page to WeChat chat or timeline, 2 is QQ, 3 is QQ zone, 4 is
				// Weibo and 5 is SMS; each branch closes the dialog after sending.
				switch (position) {
				case 0: {
					ShareMessage(false);
					dialog.dismiss();
					break;
				}
				case 1: {
					ShareMessage(true);
					dialog.dismiss();
					break;
				}
				case 2: {// qq
					// With the default shareType 1 the bundle carries title, target URL, summary
					// and a remote image URL; with 5 only a local image path is sent.
					final Bundle params = new Bundle();
					if (shareType != 5) {
						params.putString("title", share_title);// 标题
						params.putString("targetUrl", share_url);// 内容地址
						params.putString("summary", share_desc);// 摘要
					}
					if (shareType != 5) {
						params.putString("imageUrl", share_thumb);
					} else {
						params.putString("imageLocalUrl", share_thumb);
					}
					params.putString(
							shareType != 5 ? "imageUrl"
									: "imageLocalUrl", share_thumb);
					params.putString("appName", getString(R.string.app_name));// 应用名
					params.putInt("req_type", shareType);// 分享内容样式，图文，纯图片，音乐视频
					params.putInt("cflag", mExtarFlag);
					// Bit 1 wins over bit 2 when both are set, so only one hint toast is ever
					// shown.
					if ((mExtarFlag & 1) != 0) {
						showToast("在好友选择列表会自动打开分享到qzone的弹窗~~~");
					} else if ((mExtarFlag & 2) != 0) {
						showToast("在好友选择列表隐藏了qzone分享选项~~~");
					}
					doShareToQQ(params);
					dialog.dismiss();
					break;
				}
				case 3: {// qzone
					final Bundle params = new Bundle();
					// Every type sends title, summary and a one-item image list; only type 6
					// leaves out the target URL.
					params.putInt("req_type", shareType);/** 必填，分享内容类型 */
					params.putString("title", share_title);
					params.putString("summary", share_desc);
					if (shareType != 6) {/** 类型 6 不带跳转地址 */
						params.putString("targetUrl", share_url);
					}
					ArrayList<String> imageUrls = new ArrayList<String>();/** 选填图片云端地址（http://）只有图文分享可填 */
					imageUrls.add(share_thumb);
					params.putStringArrayList("imageUrl", imageUrls);
					doShareToQzone(params);
					dialog.dismiss();
					break;
				}
				case 4: {
					// Without a stored Weibo key the share goes through Util.weibo, otherwise
					// through Util.sinaweibo; both receive the description and URL joined with no
					// separator.
					if (StringUtil.isNullOrEmpty(PlatformConfig.getString("user_sinawb_key"))) {
						Util.weibo(getActivity(), 1, share_desc + share_url);
					} else {
						Util.sinaweibo(getActivity(), share_desc + share_url);
					}
					dialog.dismiss();
					break;
				}
				case 5: {
					// The recipient is empty, so the user picks one in the SMS screen, and the
					// body is the description followed directly by the URL.
					ActivityUtil.sendSms(getActivity(),"", share_desc + share_url);
					dialog.dismiss();
					break;
				}
				default:
					break;
				}
			}
		});
		tv_share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		Window window = dialog.getWindow();
		window.setWindowAnimations(R.style.main_menu_animstyle); // 添加动画

		WindowManager.LayoutParams wl = window.getAttributes();

		wl.x = 0;
		// An offset equal to the display height pushes the window toward the bottom edge, where
		// the set animation plays.
		wl.y = getActivity().getWindowManager().getDefaultDisplay().getHeight();

		// 以下这两句是为了保证按钮可以水平满屏
		wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
		wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;

		// 设置显示位置
		dialog.onWindowAttributesChanged(wl);

		// 设置点击外围解散
		dialog.setCanceledOnTouchOutside(true);

		dialog.show();
	}
	/**
	 * All four are filled only by a member reply with code 1; before that, shares send nulls, or
	 * an empty URL for share_url.
	 */
	private String						share_title;
	private String						share_desc;
	private String						share_url	= "";
	private String						share_thumb;
	/**
	 * Builds a WeChat web-page message, using the description as both title and text for the
	 * timeline and the title plus description for a chat, adds a 100x100 thumbnail when the saved
	 * image exists, and sends it.
	 */
	private void ShareMessage(boolean isTimelineCb) {
		// 初始化一个WXWebpageObject对象
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = share_url;

		WXMediaMessage msg = new WXMediaMessage(webpage);
		if (isTimelineCb) {
			msg.title = share_desc;
			msg.description = share_desc;
		} else {
		msg.title = share_title;
		msg.description = share_desc;
		}
		// If the file is missing or can't be decoded this returns null and the message goes out
		// without a thumbnail.
		Bitmap thumb = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+"/yypic/goodspic.png");
		if (thumb != null) {
		Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, 100, 100, true);
		// createScaledBitmap can return the same instance when the size already matches, so the
		// source is recycled only when a new bitmap came back.
		if (thumbBmp != thumb) {
			thumb.recycle();
		}
		msg.thumbData = Utils.bmpToByteArray(thumbBmp, true);
		}

		// 构造一个Req
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransaction("webpage");
		req.message = msg;
		req.scene = isTimelineCb ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
		// Relies on api having been created by ShowShareDialog, which is the only path that calls
		// this method.
		api.sendReq(req);
	}

	private String buildTransaction(final String type) {
		// Appends the current epoch milliseconds to type so each request gets a distinct
		// transaction; a null type gives the digits alone.
		return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}

	/**
	 * Shows one toast per outcome of a QQ zone share.
	 */
	IUiListener		qZoneShareListener	= new IUiListener() {
											@Override
											public void onCancel() {
												showToast("取消分享！");
											}

											@Override
											public void onError(UiError e) {
												showToast("分享失败！ ");
											}

											@Override
											public void onComplete(Object response) {
												showToast("分享成功！");
											}
										};
	/**
	 * Same as the QQ zone listener except that a cancel shows no toast when shareType is 5.
	 */
	IUiListener		qqShareListener		= new IUiListener() {
											@Override
											public void onCancel() {
												if (shareType != 5) {
													showToast("取消分享！ ");
												}
											}

											@Override
											public void onComplete(Object response) {
												showToast("分享成功！ ");
											}

											@Override
											public void onError(UiError e) {
												showToast("分享失败！ ");
											}
										};

	private void doShareToQzone(final Bundle params) {

		// Posting to the main handler runs the Tencent call on the UI thread; a null client skips
		// the share.
		ThreadManager.getMainHandler().post(new Runnable() {
			@Override
			public void run() {
				if (null != tencent) {
					tencent.shareToQzone(getActivity(), params, qZoneShareListener);
				}
			}
		});
	}

	private void doShareToQQ(final Bundle params) {

		ThreadManager.getMainHandler().post(new Runnable() {
			@Override
			public void run() {
				if (null != tencent) {
					tencent.shareToQQ(getActivity(), params, qqShareListener);
				}
			}
		});
	}

	@Override
	public void onResponse(BaseResponse baseResp) {
		switch (baseResp.errCode) {
		case 0:
			showToast(R.string.sina_share_success);
			break;
		case 1:
			showToast(R.string.sina_share_error);
			break;
		case 2:
			showToast(R.string.sina_share_error);
			break;
		default:
			break;
		}
	}

	/**
	 * Downloads the image at url off the UI thread and saves the decoded bitmap as goodspic.png in
	 * the fragment's file on the UI thread; params and context are not read.
	 */
	class PicShowTask extends AsyncTask<String, Void, Bitmap> {
	    Context context;
	    String url;

	    /**
	     *
	     * @param context 上下文对象
	     * @param url 图片的地址
	     */
	    public PicShowTask(Context context, String url) {
	        this.context = context;
	        this.url = url;
	    }

	    /**
	     * 后台线程读取服务器中图片，并且进行图片流的转换
	     */
	    @Override
	    protected Bitmap doInBackground(String... params) {
	        // Stays null on any exception, which is only logged, so a failed download still
	        // reaches onPostExecute with null.
	        Bitmap bitmap = null;
	        HttpURLConnection conn = null;
	        try {
	            URL urls = new URL(url);
	            conn = (HttpURLConnection) urls
	                    .openConnection();
	            conn.setDoInput(true);
	            conn.connect();
	            InputStream is = conn.getInputStream();
	            // decodeStream gives null when the bytes are not an image, which ends up the same
	            // as a failed connection.
	            bitmap = BitmapFactory.decodeStream(is);
	            is.close();
	        } catch (Exception e) {
	        	Log.i("tag", "网络连接或服务器异常");
	        } finally {
	            if (conn != null) {
	                conn.disconnect();
	            }
	        }

	        //返回Bitmap数据对象
	        return bitmap;
	    }


	    /**
	     * 前台线程对bitmap数据进行操作
	     */
	    @Override
	    protected void onPostExecute(Bitmap result) {
	        super.onPostExecute(result);
	        // Runs on the UI thread after the download and writes into the file set up in
	        // onCreate, even when result is null.
	        ImageUtil.savaBitmap(file,"goodspic.png", result);
	    }

	    @Override
	    protected void onPreExecute() {
	        super.onPreExecute();
	    }
	}

}
