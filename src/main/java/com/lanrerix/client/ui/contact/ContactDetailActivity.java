/*
 * Shows one contact's name, photo and phone numbers, with actions to call, text, open call
 * records, keep the contact and share an invite link to WeChat. onCreate asks the platform logic
 * for share content, and handleStateMessage stores its URL, title and description and starts
 * PicShowTask, which downloads the thumbnail and saves it as goodspic.png. ShareMessage later
 * builds the WeChat request from those fields and reads a goodspic.png file for the thumbnail.
 * Calls go through iscall, which dials at once or first asks for a call type, and finish clears
 * the call number written onto the shared model.
 */
package com.lanrerix.client.ui.contact;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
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
import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.common.Util;
import com.lanrerix.client.component.wx.Utils;
import com.lanrerix.client.logic.i.IContactLogic;
import com.lanrerix.client.logic.i.INewPlatFormLogic;
import com.lanrerix.client.model.CollectionContactModel;
import com.lanrerix.client.model.ContactModel;
import com.lanrerix.client.model.NumberModel;
import com.lanrerix.client.ui.adapter.DetailNumberAdapter;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.request.newplatform.share.data.ShareContextItem;
import com.lanrerix.platform.utils.ActivityUtil;
import com.lanrerix.platform.utils.FileUtil;
import com.lanrerix.platform.utils.ImageUtil;
import com.lanrerix.platform.utils.PassValueUtil;
import com.lanrerix.platform.utils.StringUtil;
import com.lanrerix.client.common.LogicMessageType.HomeMessage;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContactDetailActivity extends BaseActivity implements
		View.OnClickListener, DetailNumberAdapter.onClick, IWeiboHandler.Response {
	public static final String CONTACT_MODEL = "contact_model";
	private INewPlatFormLogic mNewPlatFormLogic;
	private IContactLogic mContactLogic;
	private ListView phoneList;
	private TextView name;
	private ContactModel model;
	private DetailNumberAdapter numberAdapter;
	/**
	 * Rows for the number list, filled once in initView: one entry built from the call number, or
	 * a copy of the contact's phone list.
	 */
	private ArrayList<NumberModel> arrayNumber = new ArrayList<NumberModel>();
	private LinearLayout ll_contactdetail_collection,
			ll_contactdetail_share, ll_contactdetail_record;
	private ImageView calllog_head01;
	/**
	 * Labels for the call-type dialog; index 0 matches a stored flag_call_direct_or_back of 1 and
	 * index 1 a stored 2.
	 */
	private String[] callTypes;
	private IWXAPI api;
	private static final int THUMB_SIZE = 100;
	private TextView tv_invitedetails;

	private ArrayList<CollectionContactModel> collectionlist;
	private RelativeLayout rl_contactdetails_invitefriends;
	private TextView center;
	private String share_desc;
	private String share_title;
	private File file;
	private Tencent tencent = null;
	/**
	 * Starts at 1; qqShareListener drops its cancel toast only when this equals 5.
	 */
	private int shareType = 1;
	private int mExtarFlag = 0x00;
	/**
	 * Empty until the share-context reply arrives, so a share sent before then carries an empty
	 * page URL.
	 */
	private String share_url = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contact_detail);
		file = FileUtil.createFile(this, "yypic");
		// The WeChat API is created and registered with the same configured app id; ShareMessage
		// sends through it.
		api = WXAPIFactory.createWXAPI(this,
				PlatformConfig.getString("wxappid"));
		api.registerApp(PlatformConfig.getString("wxappid"));
		model = (ContactModel) PassValueUtil
				.getValue(ContactDetailActivity.CONTACT_MODEL);
		// finish only schedules closing, so the share-context request and callTypes setup below
		// still run when no model was passed.
		if (model != null) {
			initView();
		} else {
			finish();
		}
		mNewPlatFormLogic.requestShareContext();
		callTypes = new String[] { getString(R.string.choose_call_back),
				getString(R.string.weixing_call) };
	}

	private void initView() {
		Log.i("tag", model.getCallNo() + "/" + model.getPinyin() + "/"
				+ model.getJianpin() + "/" + model.getFirstLetter() + "/"
				+ model.getFullnumber() + "/");
		View leftView = findViewById(R.id.left_ll);
		leftView.setVisibility(View.VISIBLE);
		leftView.setOnClickListener(this);
		center = (TextView) findViewById(R.id.center);
		center.setVisibility(View.VISIBLE);
		center.setText(getString(R.string.person_info));
		ll_contactdetail_record = (LinearLayout) findViewById(R.id.ll_contactdetail_record);
		ll_contactdetail_record.setOnClickListener(this);
		rl_contactdetails_invitefriends = (RelativeLayout) findViewById(R.id.rl_contactdetails_invitefriends);
		rl_contactdetails_invitefriends.setOnClickListener(this);
		ll_contactdetail_collection = (LinearLayout) findViewById(R.id.ll_contactdetail_collection);
		ll_contactdetail_collection.setOnClickListener(this);
		ll_contactdetail_share = (LinearLayout) findViewById(R.id.ll_contactdetail_share);
		ll_contactdetail_share.setOnClickListener(this);
		name = (TextView) findViewById(R.id.calllog_name01);
		tv_invitedetails = (TextView) findViewById(R.id.tv_invitedetails);
		phoneList = (ListView) findViewById(R.id.phone_list01);
		// A nameless contact is shown by its call number, which also becomes the only row;
		// otherwise the name is shown and every stored phone number is listed, or none if the list
		// is null.
		if (StringUtil.isNullOrEmpty(model.getName())) {
			name.setText(model.getCallNo());
			NumberModel numberModel = new NumberModel();
			numberModel.number = model.getCallNo();
			arrayNumber.add(numberModel);
		} else {
			name.setText(model.getName());
			if (model.getPhoneList() != null) {
				arrayNumber.addAll(model.getPhoneList());
			}
		}
		calllog_head01 = (ImageView) findViewById(R.id.calllog_head01);
		findViewById(R.id.detail_call_btn_02).setOnClickListener(this);
		findViewById(R.id.detail_call_btn_03).setOnClickListener(this);
		numberAdapter = new DetailNumberAdapter(this, arrayNumber, this);
		phoneList.setAdapter(numberAdapter);
		// Loads the device contact photo for model.getId(), falling back to the default drawable.
		getHeadPhoto(calllog_head01);
	}

	@Override
	protected void handleStateMessage(Message msg) {
		super.handleStateMessage(msg);
		switch (msg.what) {
		// Stores the fields ShareMessage uses and starts the background download of item.thumb,
		// saved later as goodspic.png.
		case HomeMessage.REQUEST_SHARECONTEXT_SUCCESS:
			ShareContextItem item = (ShareContextItem) msg.obj;
			share_url = item.url;
			share_title = item.title;
			share_desc = item.desc;
			tv_invitedetails.setText(item.remark);
			PicShowTask picTask = new PicShowTask(ContactDetailActivity.this,item.thumb);
			picTask.execute();
			Log.i("tag", share_url+"|"+share_title+"|"+share_desc);
			break;
		case 268435532:
			showToast("收藏成功");
			break;
		}
	}

	protected void initLogics() {
		super.initLogics();
		mContactLogic = LogicFactory.getLogicByClass(IContactLogic.class);
		mNewPlatFormLogic = LogicFactory
				.getLogicByClass(INewPlatFormLogic.class);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.ll_contactdetail_record:
			// The contact is handed over through PassValueUtil, not the intent, keyed by
			// CallRecordActivity's own constant.
			PassValueUtil.putValue(CallRecordActivity.CONTACT_MODEL, model);
			Intent i = new Intent();
			i.setClass(ContactDetailActivity.this, CallRecordActivity.class);
			startActivity(i);
			break;
		case R.id.ll_contactdetail_share:
			ShowShareDialog();
			break;
		case R.id.ll_contactdetail_collection:
			mContactLogic.addKeepedContacts(model.getId());
			break;
		case R.id.rl_contactdetails_invitefriends:
			ShowShareDialog();
			break;
		case R.id.detail_call_btn_02:
			// Texts only the first number in the phone list; a null or empty list, or a null first
			// number, makes the button do nothing.
			if (model.getPhoneList() != null && model.getPhoneList().size() > 0
					&& (model.getPhoneList().get(0)).number != null) {
				ActivityUtil.sendSms(ContactDetailActivity.this, model
						.getPhoneList().get(0).number, "");
			}
			break;
		case R.id.detail_call_btn_03:
			// Dials whatever call number the model holds now, without the call-type dialog that
			// iscall may show.
			Util.callNumber(ContactDetailActivity.this, model);
			break;
		case R.id.left_ll:
			finish();
			break;
		default:
			break;
		}

	}

	/**
	 * Deletes call logs by the same rule CallRecordActivity uses to load them: by number when the
	 * name is empty, else by name.
	 */
	private void delCallLog() {
		if (StringUtil.isNullOrEmpty(model.getName())) {
			mContactLogic.delCallLogByNumber(model.getCallNo());
		} else {
			mContactLogic.delCallLogByName(model.getName());
		}

	}

	@Override
	public void finish() {
		super.finish();
		// iscall and the call-type dialog write the chosen number onto the model shared through
		// PassValueUtil; clearing it here keeps that number from carrying over to a later use of
		// the same object.
		if (model != null) {
			model.setCallNo("");
		}
	}

	@Override
	public void iscall(String num) {
		// With ismanual_call set the user picks a call type first; otherwise the number is placed
		// on the model and dialled at once.
		if (PlatformConfig.getBoolean("ismanual_call")) {
			showCallTypeDialog(num);
		} else {
			model.setCallNo(num);
			Util.callNumber(ContactDetailActivity.this, model);
		}

	}

	@Override
	public void ismsg(String num) {
		ActivityUtil.sendSms(ContactDetailActivity.this, num, "");

	}

	private void getHeadPhoto(ImageView image) {
		ContentResolver resolver = getContentResolver();
		// The contact id is appended to the system contacts URI, so the photo comes from the
		// device address book.
		Uri uri = ContentUris.withAppendedId(
				ContactsContract.Contacts.CONTENT_URI, model.getId());

		InputStream input = ContactsContract.Contacts
				.openContactPhotoInputStream(resolver, uri);
		Bitmap head = BitmapFactory.decodeStream(input);

		// When no bitmap is decoded, the bundled default head image is shown.
		if (head != null) {
			image.setImageBitmap(head);
		} else {
			head = BitmapFactory.decodeResource(getResources(),
					R.drawable.call_head_default);
			image.setImageBitmap(head);
		}

	}

	private void ShowShareDialog() {
		// pic and str are parallel arrays; grid position 0 shares to a chat and position 1 to the
		// timeline in the click handler below.
		int[] pic = { R.drawable.share_wechat, R.drawable.share_wechatmoments };
		String[] str = { "微信好友","朋友圈"};
		List<Map<String, Object>> gvlist = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < pic.length; i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("pic", pic[i]);
			map.put("str", str[i]);
			gvlist.add(map);

		}
		View view = getLayoutInflater().inflate(R.layout.sharedialog, null);
		final Dialog dialog = new Dialog(this, R.style.Translucent_NoTitle);
		dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		GridView gv = (GridView) view.findViewById(R.id.gv_share);

		TextView tv_share = (TextView) view.findViewById(R.id.tv_quxiao);

		SimpleAdapter adapter = new SimpleAdapter(this, gvlist,
				R.layout.home_grid, new String[] { "pic", "str" }, new int[] {
						R.id.grid_iv, R.id.grid_tv });
		gv.setAdapter(adapter);

		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				switch (position) {

				case 0:
					ShareMessage(false);
					dialog.dismiss();
					break;
				case 1:
					ShareMessage(true);
					dialog.dismiss();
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
		// A y offset of the full display height, with full width and content height, places the
		// dialog at the bottom edge, where the menu animation plays.
		wl.y = getWindowManager().getDefaultDisplay().getHeight();
		wl.width = WindowManager.LayoutParams.MATCH_PARENT;
		wl.height = WindowManager.LayoutParams.WRAP_CONTENT;

		dialog.onWindowAttributesChanged(wl);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}


	private void ShareMessage(boolean isTimelineCb ){
		WXWebpageObject webpage = new WXWebpageObject();

		webpage.webpageUrl = share_url;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		// The timeline share uses the description as both title and text; the chat share keeps the
		// separate title.
		if(isTimelineCb){
			msg.title = share_desc;
			msg.description = share_desc;
		}else{
			msg.title = share_title;
			msg.description = share_desc;
		}


		// Without the image saved by PicShowTask the message goes without a thumbnail. The decoded
		// file is scaled to THUMB_SIZE on both sides, 100 x 100.
		Bitmap thumb = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+"/yypic/goodspic.png");
		if (thumb != null) {
			Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true);
			// createScaledBitmap can return the source itself when no scaling is needed, so the
			// original is recycled only when a new bitmap was made.
			if (thumbBmp != thumb) {
				thumb.recycle();
			}
			msg.thumbData = Utils.bmpToByteArray(thumbBmp, true);
		}


		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransaction("webpage");
		req.message = msg;
		// The same flag picks the text above and the scene: true posts to the timeline, false to a
		// chat.
		req.scene = isTimelineCb ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
		api.sendReq(req);
	}
	/**
	 * Makes the request tag unique per millisecond: type webpage yields webpage followed by the
	 * current millisecond count; a null type gives the count alone.
	 */
	private String buildTransaction(final String type) {
		return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}

	/**
	 * Posts the share to the main thread and runs it only when tencent is set; results go to
	 * qZoneShareListener.
	 */
	private void doShareToQzone(final Bundle params) {
		ThreadManager.getMainHandler().post(new Runnable() {

			@Override
			public void run() {
				if (null != tencent) {
					tencent.shareToQzone(ContactDetailActivity.this, params,
							qZoneShareListener);
				}
			}
		});
	}

	private void doShareToQQ(final Bundle params) {
		ThreadManager.getMainHandler().post(new Runnable() {

			@Override
			public void run() {
				if (null != tencent) {
					tencent.shareToQQ(ContactDetailActivity.this, params,
							qqShareListener);
				}
			}
		});

	}

	IUiListener qqShareListener = new IUiListener() {
		@Override
		public void onCancel() {
			// The cancel toast is skipped when shareType is 5; success and error always show a
			// toast.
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

	IUiListener qZoneShareListener = new IUiListener() {
		@Override
		public void onCancel() {
			showToast("取消分享！");
		}

		@Override
		public void onComplete(Object response) {
			showToast("分享成功！");
		}

		@Override
		public void onError(UiError e) {
			showToast("分享失败！ ");
		}
	};

	@Override
	public void onResponse(BaseResponse baseResp) {
		// Code 0 shows the success string, 1 and 2 the error string, and any other code shows
		// nothing.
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
		}

	}

	private void showCallTypeDialog(final String num) {
		// The preselected row is the stored flag minus one: a stored 1 checks row 0 and a stored 2
		// checks row 1, while a stored 0 gives -1 and checks nothing.
		AlertDialog ad = new AlertDialog.Builder(this)
				.setTitle(getString(R.string.choose_call_style))
				.setSingleChoiceItems(
						callTypes,
						(PlatformConfig
								.getInt("flag_call_direct_or_back")) - 1,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface arg0, int arg1) {
								// The chosen row is saved back as 1 or 2 so the next dialog
								// preselects it, then the number goes onto the model and is
								// dialled; finish later clears it.
								if (arg1 == 0) {
									PlatformConfig.setValue(
											"flag_call_direct_or_back",
											1);
									model.setCallNo(num);
									Util.callNumber(ContactDetailActivity.this,
											model);
								} else if (arg1 == 1) {
									PlatformConfig.setValue(
											"flag_call_direct_or_back",
											2);
									model.setCallNo(num);
									Util.callNumber(ContactDetailActivity.this,
											model);
								}
								arg0.dismiss();
							}
						}).create();

		ad.show();
	}
	
	/**
	 * Downloads the share thumbnail off the main thread, then saves it in file as goodspic.png for
	 * ShareMessage; the URL comes from the constructor, not from execute.
	 */
	class PicShowTask extends AsyncTask<String, Void, Bitmap> {
		  Context context;
		  String url;
		  public PicShowTask(Context context,String url) {
		      this.context = context;
		      this.url=url;
		  }
		  protected Bitmap doInBackground(String... arg0) {
			  InputStream is = null;
			  HttpURLConnection conn = null;
			  Bitmap bitmap = null;
		      try {
		        // Any failure, from a malformed URL to a connection or read error, is logged and
		        // leaves the result null; finally closes the stream and disconnects either way.
		        URL urls = new URL(url);
		        conn = (HttpURLConnection) urls.openConnection();
		        conn.setDoInput(true);
		        conn.connect();
		        is = conn.getInputStream();
		        bitmap = BitmapFactory.decodeStream(is);
		        is.close();
		      } catch (Exception e) {
		    	  Log.i("tag", "网络连接或服务器异常");
		      } finally {
		    	  if (is != null) {
		    		  try {
		    			  is.close();
		    		  } catch (Exception e) {
		    		  }
		    	  }
		    	  if (conn != null) {
		    		  conn.disconnect();
		    	  }
		      }
		      return bitmap;
		  }
		  
		  protected void onPostExecute(Bitmap result) {
		      super.onPostExecute(result);
		      ImageUtil.savaBitmap(file, "goodspic.png", result);
		  }
		  
		  protected void onPreExecute() {
		      super.onPreExecute();
		  }
		  }
}
