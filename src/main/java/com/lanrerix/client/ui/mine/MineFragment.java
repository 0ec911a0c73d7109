/*
 * Runs the user's own profile screen. On each start and on each pull-down refresh it asks the
 * platform logic object for the profile; the reply comes back as a message to handleStateMessage.
 * That handler shows the name, avatar and unread count, and keeps the QR, share and member links
 * in fields. It also starts two downloads: the share thumbnail, which is saved to a file, and the
 * avatar. Click handlers and the share dialog then read those fields, so links and share texts
 * stay empty or null until a successful profile reply arrives.
 */
package com.lanrerix.client.ui.mine;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.fenlerio.bzb.R;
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
import com.lanrerix.client.component.widget.CircleImageView;
import com.lanrerix.client.component.widget.Refresh.PullToRefreshBase;
import com.lanrerix.client.component.widget.Refresh.PullToRefreshScrollView;
import com.lanrerix.client.component.widget.dialog.RegisteredStoreDialog;
import com.lanrerix.client.component.wx.Utils;
import com.lanrerix.client.logic.i.INewPlatFormLogic;
import com.lanrerix.client.model.Model;
import com.lanrerix.client.ui.distribution.DistributorAccount;
import com.lanrerix.client.ui.mine.aboutbzb.AboutBZBActivity;
import com.lanrerix.client.ui.mine.msgcenter.MsgCenterActivity;
import com.lanrerix.client.ui.mine.mysetting.MySettingActivity;
import com.lanrerix.client.ui.mine.recommend.MyRecommendActivity;
import com.lanrerix.client.ui.mine.shopabout.ShopAboutActivity;
import com.lanrerix.client.ui.mine.vertify.MinePersonalVertifyActivity;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.request.flowcard.data.PublicResult;
import com.lanrerix.platform.request.newplatform.mine.data.MineItem;
import com.lanrerix.platform.request.newplatform.mine.data.VerificationResult;
import com.lanrerix.platform.request.wealth.data.WealthOrderResult;
import com.lanrerix.platform.utils.ActivityUtil;
import com.lanrerix.platform.utils.FileUtil;
import com.lanrerix.platform.utils.ImageUtil;
import com.lanrerix.platform.utils.StringUtil;
import com.lanrerix.client.common.LogicMessageType.BMBMessage;
import com.lanrerix.client.common.LogicMessageType.HomeMessage;
import com.zbar.lib.CaptureActivity;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineFragment extends BaseFragment implements View.OnClickListener {
	private TextView tv_realname,tv_msg_num;
	CircleImageView mine_head;
	
	
	// IWXAPI 是第三方app和微信通信的openapi接口
	private IWXAPI api;
	private PullToRefreshScrollView mine_refresh_scrollview;
	private INewPlatFormLogic mNewPlatFormLogic;
	private File file;
	/**
	 * Edge length in pixels of the square thumbnail attached to WeChat shares.
	 */
	private final static int THUMB_SIZE = 100;
	private String share_desc;
	private String share_title;
	/**
	 * Starts as an empty string, while the other share texts start as null until the first
	 * successful profile reply.
	 */
	private String share_url = "";
	private String share_thumb;
	private String  qrcode_recomment_url;
	private String  qrcode_url; 
	private RelativeLayout rl_shop_client;
	
	private Tencent tencent = null;// qq 分享
	// 分享类型，5 为纯图片分享
	private int shareType = 1;
	/**
	 * Bit 1 and bit 2 are tested before a QQ share and the whole value goes out as "cflag"; it
	 * stays 0 here, so neither toast shows.
	 */
	private int mExtarFlag = 0x00;
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Holds the "yypic" folder handle that PicShowTask later writes sharepic.png into.
		file = FileUtil.createFile(getActivity(), "yypic");
		// The WeChat API object is created and registered once with the configured app id;
		// ShareMessage sends every WeChat request through it.
		api = WXAPIFactory.createWXAPI(getActivity(),
			PlatformConfig.getString("wxappid"));
		api.registerApp(PlatformConfig.getString("wxappid"));
		
		// The QQ share entry point; both QQ share paths skip the call when it is null.
		tencent = Tencent.createInstance(PlatformConfig.getString("qqappid"),
			getActivity());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_mine, null);
		// 初始化控件
		initViews(view);
		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Asks again on every start, so the screen reloads after returning from any screen it
		// opened. mNewPlatFormLogic must already be set by initLogics.
		mNewPlatFormLogic.requestMine();

	}

	/**
	 * Filled from each successful profile reply; memberurl and gradeurl are the pages opened by
	 * the two member rows, and stay empty before the first reply.
	 */
	String memberid = "";
	String levelid = "";
	String levelname = "";
	String memberurl = "";
	String gradeurl  =	"" ;

	/**
	 * @param view
	 *            初始化控件
	 * 
	 */
	private void initViews(View view) {
		TextView center=(TextView) view.findViewById(R.id.center);
		center.setVisibility(View.VISIBLE);
		center.setText("我的报账宝");
	
		mine_refresh_scrollview = (PullToRefreshScrollView)view.findViewById(R.id.mine_refresh_scrollview);
		// Only a pull down from the top triggers a refresh.
		mine_refresh_scrollview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		// 下拉刷新时重新请求个人信息
		mine_refresh_scrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
					@Override
					public void onRefresh(
							PullToRefreshBase<ScrollView> refreshView) {
						// The matching onRefreshComplete runs when the profile reply arrives, so
						// the spinner stops on a success reply or an error-code reply.
						mNewPlatFormLogic.requestMine();
					}
				});
		
		mine_head = (CircleImageView) view.findViewById(R.id.mine_head);
		tv_realname = (TextView) view.findViewById(R.id.tv_realname);
		
		tv_msg_num=(TextView) view.findViewById(R.id.tv_msg_num);
		
		view.findViewById(R.id.rl_name_vertify).setOnClickListener(this);
		view.findViewById(R.id.rl_bank_bingding).setOnClickListener(this);
		view.findViewById(R.id.rl_myrecomment).setOnClickListener(this);
		view.findViewById(R.id.rl_message).setOnClickListener(this);
		view.findViewById(R.id.rl_setting).setOnClickListener(this);
		view.findViewById(R.id.rl_about).setOnClickListener(this);
		rl_shop_client = (RelativeLayout) view.findViewById(R.id.rl_shop_client);
		rl_shop_client.setOnClickListener(this);
		view.findViewById(R.id.ll_share).setOnClickListener(this);
		view.findViewById(R.id.ll_code).setOnClickListener(this);
		view.findViewById(R.id.ll_scan).setOnClickListener(this);
		view.findViewById(R.id.ll_code_recommend).setOnClickListener(this);
		view.findViewById(R.id.rl_cy_recom).setOnClickListener(this);
		view.findViewById(R.id.rl_cy).setOnClickListener(this);
	

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
	
		case R.id.ll_code:
			// qrcode_url is null until a profile reply has set it.
			Util.openByWebView(getActivity(), qrcode_url, "推荐码");
			break;
		case R.id.ll_scan:
			// Clears the scanner's static source marker before each launch, with request code 1.
			CaptureActivity.sourcefrom = "";
			startActivityForResult(new Intent(getActivity(),
					CaptureActivity.class), 1);
			break;
		case R.id.ll_code_recommend: 
			Util.openByWebView(getActivity(), qrcode_recomment_url, "创业码");
			break;
		case R.id.ll_share:
			ShowShareDialog();
			break;
		case R.id.rl_name_vertify:
			startActivity(new Intent(getActivity(),
					MinePersonalVertifyActivity.class));
			break;
		case R.id.rl_bank_bingding: 
			// Opens a password dialog; a correct password leads through the verification reply to
			// DistributorAccount.
			ShowRegisteredStoreDialog();
			break;
		case R.id.rl_myrecomment:
			startActivity(new Intent(getActivity(), MyRecommendActivity.class));
			break;
		case R.id.rl_cy_recom:
			Util.openByWebView(getActivity(),memberurl, "创业推荐");
			break ;
		case R.id.rl_cy: 
			Util.openByWebView(getActivity(),gradeurl, "我要创业");
			break;
		case R.id.rl_message:
			startActivity(new Intent(getActivity(), MsgCenterActivity.class));
			break;
		case R.id.rl_setting:
			startActivity(new Intent(getActivity(), MySettingActivity.class));
			break;
		case R.id.rl_shop_client:
			startActivity(new Intent(getActivity(), ShopAboutActivity.class));
			break;
		case R.id.rl_about:
			startActivity(new Intent(getActivity(), AboutBZBActivity.class));
			break;
		default:
			break;
		}

	}
	
	

	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// 处理扫描结果
		if (resultCode == 1) {
			Bundle bundle = data.getExtras();
			// 显示扫描到的内容
			if (bundle != null) {

				String tjren = bundle.getString("tjren");
				// The scanned "tjren" value is sent as a member relation request; the reply
				// arrives as REQUEST_CYRELATION_SUCCESS.
				mNewPlatFormLogic.requestCYrelation(tjren) ;
			}
		}
	}

	protected void initLogics() {
		super.initLogics();
		// The single logic object behind every request in this fragment; all of its replies come
		// back through handleStateMessage.
		mNewPlatFormLogic = LogicFactory
				.getLogicByClass(INewPlatFormLogic.class);
	}

	/**
	 * @param message
	 *            接收 请求回调过来的数据 进行 数据显示
	 * */
	@Override
	protected void handleStateMessage(Message message) {
		super.handleStateMessage(message);
		// Each case casts message.obj to the result type of that reply, then branches on code == 1
		// for success.
		switch (message.what) {
		case HomeMessage.REQUEST_MINE_SUCCESS:// 个人信息
			// Stops the pull-to-refresh spinner before the code is checked.
			mine_refresh_scrollview.onRefreshComplete();
			MineItem mine = (MineItem) message.obj;
			if (mine.code == 1) {
				
				// A non-empty company_id above zero shows the shop row, e.g. "5". A non-empty
				// value of "0" or below leaves the visibility as it was. An empty or missing value
				// hides the row.
				if(PlatformConfig.getString("company_id")!=null&&!PlatformConfig.getString("company_id").equals("")){		
					if(Integer.valueOf(PlatformConfig.getString("company_id"))>0){
						rl_shop_client.setVisibility(View.VISIBLE);				
					};
				}else{
					rl_shop_client.setVisibility(View.GONE);	
				}
			
				memberid = mine.member_id;
				levelid = mine.levelid;
				levelname = mine.levelname;
				memberurl = mine.memberurl;
				gradeurl = mine.gradeurl;
				
				// Stores the QR page link under the "share_url" config key. This differs from
				// mine.share_url, which goes into the share_url field used by the share dialog.
				PlatformConfig.setValue("share_url", mine.qrcode_url);
				qrcode_recomment_url=mine.qrcode_recomment_url;
				qrcode_url=mine.qrcode_url; 
				
				
				share_url = mine.share_url;
				share_title = mine.share_title;
				share_desc = mine.share_desc;
				share_thumb = mine.share_thumb;
				// Downloads the share thumbnail in the background and saves it as sharepic.png;
				// the WeChat share reads that image file later.
				PicShowTask task = new PicShowTask(getActivity(), mine.share_thumb);
				task.execute();
				
				tv_realname.setText(mine.realname);
				PicShowTask_Avant task_ava = new PicShowTask_Avant(getActivity(), mine.avatar);
				task_ava.execute();
				
				// msgnum is parsed as an integer: "3" shows the badge with text "3", and "0" hides
				// it.
				if(Integer.valueOf(mine.msgnum)>0){
					tv_msg_num.setText(mine.msgnum);
					tv_msg_num.setVisibility(View.VISIBLE);
				}else{
					tv_msg_num.setVisibility(View.GONE);
				}
				
			} else {
				showToast(mine.msg);
			}
			break;

		case BMBMessage.REQUEST_CHECKOUTORDER_SUCCESS:// 报账订单审核
			WealthOrderResult checkout = (WealthOrderResult) message.obj;
			if (checkout.code == 1) {
				showToast("该报账订单已审核通过");
			} else {
				showToast(checkout.msg);
			}
			break;
		case BMBMessage.REQUEST_CYRELATION_SUCCESS:// 创业关系
			PublicResult cy = (PublicResult) message.obj;
			if (cy.code == 1) {
				showToast(cy.msg);
				// Reloads the profile, but opens the gradeurl already held, because the new
				// profile reply arrives later.
				mNewPlatFormLogic.requestMine();
				Util.openByWebView(getActivity(), gradeurl, "我要创业");
			} else {
				showToast(cy.msg);
			}
			break;
		case BMBMessage.REQUEST_VERIFICATION_SUCCESS:// 账户验证
			VerificationResult ver = (VerificationResult) message.obj;
			if (ver.code == 1) {				
				// Reached after the password from the store dialog passes account verification.
				startActivity(new Intent(getActivity(), DistributorAccount.class));				
			} else {
				showToast(ver.msg);
			}
			break;
		case BMBMessage.REQUEST_CHECKOUTORDER_SUCCESS1:// 审核订单
			Model m = (Model) message.obj;
			// Forwards the order id, type and check type to the checkout request; its reply
			// returns as REQUEST_CHECKOUTORDER_SUCCESS and only shows a toast.
			mNewPlatFormLogic.requestCheckoutOrder(m.o_id, m.type, m.checktype);
			Log.i("tag", m.o_id+"/"+m.type+"/"+m.checktype);
			break;

		default:
			break;
		}
	}

	private void ShowShareDialog() {
		// The icon and label arrays are parallel, and their index order is the grid position order
		// that the click switch below relies on.
		int[] pic = new int[] { R.drawable.share_wechat,
				R.drawable.share_wechatmoments, R.drawable.qq,R.drawable.qqone,
				R.drawable.share_sinaweibo, R.drawable.share_shortmessage };
		String[] str = new String[] { "微信好友", "朋友圈", "QQ","QQ空间", "微博", "短信" };
		List<Map<String, Object>> gvlist = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < pic.length; i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("pic", pic[i]);
			map.put("str", str[i]);
			gvlist.add(map);
		}

		View view = getActivity().getLayoutInflater().inflate(
				R.layout.sharedialog, null);
		final Dialog dialog = new Dialog(getActivity(),
				R.style.Translucent_NoTitle);

		dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		GridView gv = (GridView) view.findViewById(R.id.gv_share);
		TextView tv_share = (TextView) view.findViewById(R.id.tv_quxiao);

		// Binds each map's "pic" to the grid image and "str" to the grid label in home_grid.
		SimpleAdapter adapter = new SimpleAdapter(getActivity(), gvlist,
				R.layout.home_grid, new String[] { "pic", "str" }, new int[] {
						R.id.grid_iv, R.id.grid_tv });
		gv.setAdapter(adapter);
		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Positions 0 to 5 follow the icon order: WeChat friend, Moments, QQ, Qzone,
				// Weibo, SMS.
				switch (position) {
				case 0:
					ShareMessage(false);
					dialog.dismiss();
					break;
				case 1:// 朋友圈
					ShareMessage(true);
					dialog.dismiss();
					break;
				case 2:// qq
					final Bundle params = new Bundle();
					// 纯图片分享不带标题、链接和摘要
					if(shareType != 5){
						params.putString("title", share_title);
						params.putString("targetUrl",share_url);
						params.putString("summary",share_desc);
					}				
					if(shareType == 5){
					params.putString("imageLocalUrl", share_thumb); 
					}else{
					params.putString("imageUrl", share_thumb);
					}
					
					// 可选
					
					params.putString(
							shareType == 5 ? "imageLocalUrl"
									: "imageUrl",
							share_thumb);
					// 可选
					// 标识该消息的来源应用
					params.putString("appName",
							getString(R.string.app_name));
					
					// 分享类型
					params.putInt("req_type", shareType);
					//分享标志
					params.putInt("cflag", mExtarFlag);
					// Bit 1 (value 1) is checked before bit 2 (value 2), so when both are set only
					// the first toast shows.
					if ((mExtarFlag & 1) != 0) {
						showToast("在好友选择列表会自动打开分享到qzone的弹窗~~~");
					} else if ((mExtarFlag & 2) != 0) {
						showToast("在好友选择列表隐藏了qzone分享选项~~~");
					}
					doShareToQQ(params);
					dialog.dismiss();
					break;
				case 3:// qq空间
					// The Qzone bundle always carries title and summary, and drops the target URL
					// only when shareType is 6. The single thumbnail goes in as a one-element
					// image list.
					final Bundle params1 = new Bundle();
					params1.putInt("req_type",
							shareType);
					params1.putString("title", share_title);// 标题
					params1.putString("summary",share_desc);// 摘要
					
					if(shareType != 6){
					params1.putString("targetUrl",share_url);// 内容地址
					}
					
					ArrayList<String> imageUrls = new ArrayList<String>();// 图片
					imageUrls.add(share_thumb);
					params1.putStringArrayList("imageUrl", imageUrls);
					doShareToQzone(params1);
					dialog.dismiss();
					break;
				case 4:
					// With no Weibo key configured it falls back to Util.weibo with mode 1. Either
					// way the text is the description followed directly by the link, with no
					// separator.
					if (StringUtil.isNullOrEmpty(PlatformConfig
							.getString("user_sinawb_key"))) {
						Util.weibo(getActivity(), 1, share_desc + share_url);
					} else {
						Util.sinaweibo(getActivity(), share_desc + share_url);
					}
					dialog.dismiss();
					break;
				case 5:
					// Opens SMS with an empty recipient and the description plus link as the body.
					ActivityUtil.sendSms(getActivity(), "", share_desc
							+ share_url);
					dialog.dismiss();
					break;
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
		window.setWindowAnimations(R.style.main_menu_animstyle);
		WindowManager.LayoutParams wl = window.getAttributes();

		wl.x = 0;
		// Sets the window's vertical offset to the display height and makes it full width with
		// content height; onWindowAttributesChanged then applies the changed attributes.
		wl.y = getActivity().getWindowManager().getDefaultDisplay().getHeight();
		// 设置窗口宽度为充满全屏
		wl.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
		// 设置窗口高度为包裹内容
		wl.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
		dialog.onWindowAttributesChanged(wl);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	/**
	 * 分享信息
	 * */
	private void ShareMessage(boolean flag) {
		// flag true targets WeChat Moments and uses the description as title as well. flag false
		// targets a single chat, with the real title and the description.
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = share_url;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		if (flag) {
			msg.title = share_desc;
			msg.description = share_desc;
		} else {
			msg.title = share_title;
			msg.description = share_desc;
		}

		// Reads the saved thumbnail from a fixed path under external storage. If no file decodes
		// there, thumb is null and the message goes out without a thumbnail.
		Bitmap thumb = BitmapFactory.decodeFile(Environment
				.getExternalStorageDirectory() + "/yypic/sharepic.png");
		// Scales the thumbnail to exactly 100 by 100 pixels whatever its shape, so a 200x100 image
		// is squeezed to a square. The decoded original is recycled right after scaling when
		// scaling made a new copy, because only the scaled copy is sent.
		if (thumb != null) {
			Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, THUMB_SIZE,
					THUMB_SIZE, true);
			if (thumbBmp != thumb) {
				thumb.recycle();
			}
			msg.thumbData = Utils.bmpToByteArray(thumbBmp, true);
		}

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// Tags the request as "webpage" followed by the current millisecond count, so requests
		// made in different milliseconds get different tags.
		req.transaction = buildTransaction("webpage");
		req.message = msg;
		req.scene = flag ? SendMessageToWX.Req.WXSceneTimeline
				: SendMessageToWX.Req.WXSceneSession;
		api.sendReq(req);
	}

	private String buildTransaction(final String type) {
		// A null type yields only the millisecond count.
		return (type == null) ? String.valueOf(System.currentTimeMillis())
				: type + System.currentTimeMillis();
	}

	// qq 分享
	private void doShareToQzone(final Bundle params) {
		// QZone分享要在主线程做
		ThreadManager.getMainHandler().post(new Runnable() {

			@Override
			public void run() {
				if (null != tencent) {
					tencent.shareToQzone(getActivity(), params,
							qZoneShareListener);
				}
			}
		});

	}

	// qq空间 分享回调
	IUiListener qZoneShareListener = new IUiListener() {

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

	// qq分享回调
	IUiListener qqShareListener = new IUiListener() {
		@Override
		public void onCancel() {
			if(shareType != 5){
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

	// qq分享
	private void doShareToQQ(final Bundle params) {
		// QQ分享要在主线程做
		ThreadManager.getMainHandler().post(new Runnable() {

			@Override
			public void run() {
				if (null != tencent) {
					tencent.shareToQQ(getActivity(), params, qqShareListener);
				}
			}
		});
	}

	/**
	 * 分享图片下载后保存到本地
	 * */
	class PicShowTask extends AsyncTask<String, Void, Bitmap> {
		Context context;
		String url;

		public PicShowTask(Context context, String url) {
			this.context = context;
			this.url = url;
		}

		@Override
		protected Bitmap doInBackground(String... arg0) {
			Bitmap bitmap = null;
			HttpURLConnection conn = null;
			try {
				URL urls = new URL(url);
				conn = (HttpURLConnection) urls
						.openConnection();
				conn.setDoInput(true);
				conn.connect();
				InputStream is = conn.getInputStream();
				bitmap = BitmapFactory.decodeStream(is);
				// The stream is closed before the connection is dropped in finally; the finally
				// block runs on success and on failure.
				is.close();
			} catch (Exception e) {
				Log.i("tag", "网络连接或服务器异常");
			} finally {
				if (conn != null) {
					conn.disconnect();
				}
			}
			return bitmap;
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			super.onPostExecute(result);
			// Runs on the main thread after the download and writes sharepic.png into the folder
			// created in onCreate.
			ImageUtil.savaBitmap(file, "sharepic.png", result);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
	}

	/**
	 * 图片显示异步线程
	 * */
	class PicShowTask_Avant extends AsyncTask<String, Void, Bitmap> {
		Context context;
		String url;

		public PicShowTask_Avant(Context context, String url) {
			this.context = context;
			this.url = url;
		}

		@Override
		protected Bitmap doInBackground(String... arg0) {
			Bitmap bitmap = null;
			HttpURLConnection conn = null;
			try {
				URL urls = new URL(url);
				conn = (HttpURLConnection) urls
						.openConnection();
				conn.setDoInput(true);
				conn.connect();
				InputStream is = conn.getInputStream();
				bitmap = BitmapFactory.decodeStream(is);
				is.close();
			} catch (Exception e) {
				Log.i("tag", "网络连接或服务器异常");
			} finally {
				if (conn != null) {
					conn.disconnect();
				}
			}
			return bitmap;
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			super.onPostExecute(result);
			mine_head.setImageBitmap(result);

		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
	}

	/**
	 * Holds the most recent store dialog; each click on the bank row replaces it with a new one.
	 */
	RegisteredStoreDialog dialog;
	// 注册门店信息弹出
	private void ShowRegisteredStoreDialog() {
		
		dialog = new RegisteredStoreDialog(getActivity(), new RegisteredStoreDialog.DialogCallBack() {
			@Override
			public void submit(String psw) {
				// The entered password starts account verification; the reply is handled under
				// REQUEST_VERIFICATION_SUCCESS.
				mNewPlatFormLogic.requestVerificationAccount( psw);
			}

			@Override
			public void cancel() {

			}
		});
		dialog.show();
		
	}
}
