/*
 * Shows the screen reached after a comment is submitted: a finish button and a share sheet that
 * sends a link to WeChat, QQ, QQ zone, Weibo or SMS. The text, link and thumbnail URL come from
 * the public static share_* fields, which must be filled before the activity is created, because
 * onCreate starts downloading share_thumb at once. PicShowTask fetches that image off the UI
 * thread and saves it as sharepic.png into the file made by FileUtil. ShareMessage later reads a
 * sharepic.png from the yypic folder of external storage to build the WeChat thumbnail. QQ and QQ
 * zone shares are posted to the main handler and report back through the two IUiListener fields.
 */
package com.lanrerix.client.ui.mine.comment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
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
import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.common.Util;
import com.lanrerix.client.component.wx.Utils;
import com.lanrerix.client.logic.i.INewPlatFormLogic;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.request.wealth.data.WealthInfoResult;
import com.lanrerix.platform.utils.ActivityUtil;
import com.lanrerix.platform.utils.FileUtil;
import com.lanrerix.platform.utils.ImageUtil;
import com.lanrerix.platform.utils.StringUtil;
import com.lanrerix.client.common.LogicMessageType.BMBMessage;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentFinishActivity extends BaseActivity implements
		View.OnClickListener {
	
	private Tencent tencent = null;
	/**
	 * QQ request type sent as req_type. Nothing here assigns it after this initializer, so it
	 * stays 1: the QQ bundle takes the title/targetUrl/summary/imageUrl branch, QQ zone includes
	 * targetUrl, and cancelling a QQ share shows its toast.
	 */
	private int shareType = 1;
	/**
	 * Passed as cflag. Bit 1 and bit 2 each trigger a hint toast before a QQ share; at 0 neither
	 * toast is shown.
	 */
	private int mExtarFlag = 0x00;
	/**
	 * Static share payload shared by every instance and set by the caller before launch. share_url
	 * starts empty and the others start null; a null share_thumb makes new URL throw, so the
	 * download returns a null bitmap.
	 */
	public static String share_url = "";
	public static String share_desc;
	public static String share_thumb;
	public static String share_title;
	private static final int THUMB_SIZE = 100;
	/**
	 * WeChat handle, created and registered with the configured wxappid in onCreate; ShareMessage
	 * sends every WeChat request through it.
	 */
	private IWXAPI api;
	
	/**
	 * Folder for the downloaded thumbnail. The inner PicShowTask writes into it, so onCreate
	 * assigns it before initViews starts the task.
	 */
	private File file;
	
	@Override
	public void onStart() {
		super.onStart();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mine_comment_finish);
		
		file = FileUtil.createFile(this, "yypic");
		
		// Both SDK handles are set up before initViews, so a share tapped right away finds them
		// ready.
		api = WXAPIFactory.createWXAPI(this,
				PlatformConfig.getString("wxappid"));
		api.registerApp(PlatformConfig.getString("wxappid"));
		
		tencent = Tencent.createInstance(PlatformConfig.getString("qqappid"),
				this);
	
		initViews();
	}
	
	private void initViews() {
		TextView center = (TextView) findViewById(R.id.center);
		center.setVisibility(View.VISIBLE);
		center.setText("评论");
		View left = findViewById(R.id.left_ll);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(this);
		findViewById(R.id.tv_finish).setOnClickListener(this);
		findViewById(R.id.tv_share).setOnClickListener(this);
		
		// 下载分享缩略图并保存到本地
		PicShowTask task = new PicShowTask(CommentFinishActivity.this,share_thumb);
		// The download runs on a background thread and is saved only in onPostExecute. A WeChat
		// share tapped before that finishes goes out without a thumbnail.
		task.execute();
	}

	@Override
	protected void handleStateMessage(Message message) {
		super.handleStateMessage(message);
		// Only the wallet success message is handled: a code other than 1 shows the server's msg,
		// and code 1 does nothing further.
		switch (message.what) {
		// 获取财富值详情
		case BMBMessage.REQUEST_MYWALLET_SUCCESS:
			WealthInfoResult wealthResult = (WealthInfoResult) message.obj;
				if (wealthResult.code == 1) {
					
				}else{
					showToast(wealthResult.msg);
				}
			break;
		}
	}
	
	private INewPlatFormLogic mNewPlatFormLogic;
	@Override
	protected void initLogics() {
		super.initLogics();
		mNewPlatFormLogic = LogicFactory.getLogicByClass(INewPlatFormLogic.class);
	}



	@Override
	public void onClick(View v) {
		// The back area and the finish button both just close the screen; only tv_share opens the
		// sheet.
		switch (v.getId()) {
		case R.id.tv_share:
			ShowShareDialog();
			break;
		case R.id.left_ll:
			this.finish();
			break;
		case R.id.tv_finish:
			this.finish();
			break;
		}
	}
	/**
	 * Builds a bottom share sheet as a grid of six icon-label pairs. Positions 0 to 5 are matched
	 * by the switch in the item listener, so the pic array, the str array and the cases must stay
	 * in the same order.
	 */
	private void ShowShareDialog() {
		int pic[] = new int[]{R.drawable.share_wechat,R.drawable.share_wechatmoments,R.drawable.qq,
				R.drawable.qqone,R.drawable.share_sinaweibo,R.drawable.share_shortmessage};
		String str[] = new String[]{"微信好友","朋友圈","QQ","QQ空间","微博","短信"};
		List<Map<String, Object>> gvlist = new ArrayList<Map<String, Object>>();
		for (int i = 0;i < pic.length;i++){
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("pic",pic[i]);
			map.put("str", str[i]);
			gvlist.add(map);
		}
		
		View view = getLayoutInflater().inflate(R.layout.sharedialog, null);
		final Dialog dialog = new Dialog(this,
				R.style.Translucent_NoTitle);
		dialog.setContentView(view, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		GridView gv = (GridView) view.findViewById(R.id.gv_share);
		TextView tv_share = (TextView) view.findViewById(R.id.tv_quxiao);
		
		// Binds each map's "pic" drawable id to grid_iv and its "str" label to grid_tv in the
		// home_grid item layout.
		SimpleAdapter adapter = new SimpleAdapter(this, gvlist, R.layout.home_grid, new String[]{"pic","str"}, new int[]{R.id.grid_iv,R.id.grid_tv});
		gv.setAdapter(adapter);
		
		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
				switch(position){
				case 0:
					// 分享到微信好友
					ShareMessage(false);
					dialog.dismiss();
					break;
				case 1:
					// 分享到微信朋友圈
					ShareMessage(true);
					dialog.dismiss();
					break;
				case 2:
					// 分享QQ好友
					Bundle params = new Bundle();
					if (shareType != 5) {
						params.putString("title", share_title);
						params.putString("targetUrl", share_url);
						params.putString("summary", share_desc);
					}
					if (shareType == 5) {
						params.putString("imageLocalUrl", share_thumb);
					} else {
						params.putString("imageUrl", share_thumb);
					}
					params.putString(
							(shareType == 5) ? "imageLocalUrl"
									: "imageUrl", share_thumb);
					params.putString("appName",getString(R.string.app_name));
					params.putInt("req_type", shareType);
					params.putInt("cflag", mExtarFlag);

					if ((mExtarFlag & 1) != 0) {
						showToast("在好友选择列表会自动打开分享到qzone的弹窗~~~");
					} else if ((mExtarFlag & 2) != 0) {
						showToast("在好友选择列表隐藏了qzone分享选项~~~");
					}
					doShareToQQ(params);
					dialog.dismiss();
					break;
				case 3:
					// 分享QQ空间
					Bundle params1 = new Bundle();
					params1.putInt("req_type", shareType);
					params1.putString("title", share_title);
					params1.putString("summary", share_desc);
					if (shareType != 6) {
						params1.putString("targetUrl", share_url);
					}
					ArrayList<String> imageUrls = new ArrayList<String>();
					imageUrls.add(share_thumb);
					params1.putStringArrayList("imageUrl", imageUrls);
					doShareToQzone(params1);
					dialog.dismiss();
					break;
				case 4:
					// 分享微博
					if(StringUtil.isNullOrEmpty(PlatformConfig.getString("user_sinawb_key"))){
						Util.weibo(CommentFinishActivity.this, 1 , share_desc + share_url);
					}else{
						Util.sinaweibo(CommentFinishActivity.this, share_desc + share_url);
					}
					
					dialog.dismiss();
					break;
				case 5:
					// 发送短信
					ActivityUtil.sendSms(CommentFinishActivity.this, "", share_desc + share_url);
					dialog.dismiss();
					break;
				}
			}
		});
		
		// The cancel label only closes the sheet, without sharing.
		tv_share.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				dialog.dismiss();
			}
		});
		Window window = dialog.getWindow();
		window.setWindowAnimations(R.style.main_menu_animstyle);
		// Full width, wrap height and a y offset equal to the display height push the sheet to the
		// bottom edge, where main_menu_animstyle animates it. A tap outside cancels it.
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = 0;
		wl.y = getWindowManager().getDefaultDisplay().getHeight();
		wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
		wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		dialog.onWindowAttributesChanged(wl);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}
	
	/**
	 * Sends share_url as a WeChat webpage. flag true targets Moments and uses share_desc for both
	 * title and description; false targets a chat, with share_title as the title.
	 */
	private void ShareMessage(boolean flag) {

		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = share_url;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		if(flag){
			msg.title = share_desc;
			msg.description = share_desc;
		}else{
			msg.title = share_title;
			msg.description = share_desc;
		}
		
		// Reads the thumbnail from yypic/sharepic.png under external storage. If the download has
		// not finished or failed, decodeFile returns null and the message is sent without
		// thumbData.
		Bitmap thumb = BitmapFactory.decodeFile(Environment
				.getExternalStorageDirectory()+ "/yypic/sharepic.png");
		if (thumb != null) {
			// Scaled to a 100x100 square whatever the source aspect ratio. The full-size bitmap is
			// recycled right after when the scaler returned a separate copy.
			Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, THUMB_SIZE,
					THUMB_SIZE, true);
			if (thumbBmp != thumb) {
				thumb.recycle();
			}
			msg.thumbData = Utils.bmpToByteArray(thumbBmp, true);
		}

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransaction("webpage");
		req.message = msg;
		req.scene = flag ? SendMessageToWX.Req.WXSceneTimeline
				: SendMessageToWX.Req.WXSceneSession;
		api.sendReq(req);
	}
	
	/**
	 * Gives each request a time-tagged id: type "webpage" at 1234 ms gives "webpage1234", and a
	 * null type yields only the digits.
	 */
	private String buildTransaction(final String type) {
		return (type == null) ? String.valueOf(System.currentTimeMillis())
				: type + System.currentTimeMillis();
	}
	
	/**
	 * 分享到QQ空间.
	 */
	private void doShareToQzone(final Bundle params) {
		// QZone分享要在主线程做
		ThreadManager.getMainHandler().post(new Runnable() {

			@Override
			public void run() {
				// If the SDK instance was never created, the share is skipped with no toast.
				if (null != tencent) {
					tencent.shareToQzone(CommentFinishActivity.this, params,
							qZoneShareListener);
				}
			}
		});

	}

	/**
	 * Listener for QQ zone results; each outcome only shows a toast.
	 */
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

	/**
	 * 分享到QQ.
	 */
	private void doShareToQQ(final Bundle params) {
		// QQ分享要在主线程做
		ThreadManager.getMainHandler().post(new Runnable() {

			@Override
			public void run() {
				if (null != tencent) {
					tencent.shareToQQ(CommentFinishActivity.this, params,
							qqShareListener);
				}
			}
		});

	}

	/**
	 * QQ result listener. The cancel toast is skipped only when shareType is 5, so with the
	 * default 1 it is shown.
	 */
	IUiListener qqShareListener = new IUiListener() {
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

		/**
		 * A non-static inner task, so onPostExecute can write into the activity's file field. The
		 * constructor's url is what is downloaded; the varargs passed to execute are ignored.
		 */
		class PicShowTask extends AsyncTask<String, Void, Bitmap> {
			Context context;
			String url;

			public PicShowTask(Context context, String url) {
				this.context = context;
				this.url = url;
			}
			protected Bitmap doInBackground(String... args) {
				Bitmap bitmap = null;
				HttpURLConnection conn = null;
				// Any failure (null or bad URL, network error) is logged and leaves bitmap null,
				// and data that cannot be decoded also gives null. The connection is disconnected
				// in finally on every path.
				try {
					URL urls = new URL(url);
					conn = (HttpURLConnection) urls.openConnection();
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

			/**
			 * Runs on the UI thread and saves whatever doInBackground returned, possibly null, as
			 * sharepic.png inside file.
			 */
			protected void onPostExecute(Bitmap result) {
				super.onPostExecute(result);
				ImageUtil.savaBitmap(file, "sharepic.png", result);
			}

			protected void onPreExecute() {
				super.onPreExecute();
			}
		}
}
