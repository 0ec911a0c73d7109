/*
 * Loads the recharge options for the static `type`, lists them, and pays for the one the user
 * taps. onCreate asks the platform logic for the options, and handleStateMessage fills two lists
 * from the reply. A tap comes back through pay(String id), which requests payment parameters. That
 * reply either starts an Alipay order, signed with RSA and run on a worker thread whose result
 * comes back as SDK_PAY_FLAG, or sends a WeChat request signed with MD5. The caller must set
 * `type` before starting the screen: "1" selects Alipay and "2" selects WeChat.
 */
package com.lanrerix.client.ui.membership.money;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.fenlerio.bzb.R;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.component.wx.Constants;
import com.lanrerix.client.component.wx.MD5;
import com.lanrerix.client.logic.i.INewPlatFormLogic;
import com.lanrerix.client.ui.adapter.PaySubAdapter;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.request.balance.data.PayListItem;
import com.lanrerix.platform.request.newplatform.chongzhi.data.PayMoneyModel;
import com.lanrerix.platform.request.newplatform.chongzhi.data.PayTypeItem;
import com.lanrerix.platform.request.newplatform.chongzhi.data.PlayItem;
import com.lanrerix.platform.utils.PayResult;
import com.lanrerix.platform.utils.SignUtils;
import com.lanrerix.client.common.LogicMessageType.HomeMessage;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 用于显示二级充值项目，包括包月，包时，微信，支付宝，具体实例化为adapter显示
 * 
 */
public class ChongzhiSubActivity extends BaseActivity implements
		PaySubAdapter.paytype, View.OnClickListener {
	/**
	 * These three statics are overwritten by every payment-parameter reply when `type` is "1".
	 * getOrderInfo and sign read them, so they always hold the values from the most recent reply.
	 */
	public static String PARTNER = ""; // 合作身份者id
	public static String SELLER = ""; // 收款支付宝账号
	public static String RSA_PRIVATE = "";
	/**
	 * Set by the caller before launch. The same value is sent to requestPalyMoney and later picks
	 * the payment branch; any value other than "1" or "2" means pay(String) sends no request.
	 */
	public static String type = "";
	/**
	 * Used as message.what, so these share one switch with the HomeMessage codes and must not
	 * equal any of them.
	 */
	public static final int SDK_PAY_FLAG = 0x01;
	public static final int SDK_CHECK_FLAG = 0x02;
	public static final String PAY_LIST_ITEM = "pay_list_item";
	private ListView time_list;
	private ListView month_list;
	private INewPlatFormLogic mNewPlatFormLogic;
	private Dialog progressDialog;
	private PaySubAdapter adapter1, adapter2;
	private TextView center;
	public String out_trade_no, out_trade_no1;
	String notify_url, notify_url1;
	private ArrayList<PayMoneyModel> timearray, montharray;
	private TextView tv_month, tv_time, tv_tixing;
	private boolean broadcastReged;
	private PayListItem listItem;
	private String timeStamp;
	public String timestr;
	public String orderName = "微商惠";
	public String orderContent = "充值卡充值";
	public String orderMoney = "0.01";
	private static final int RQF_PAY = 1;
	private IWXAPI api;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_chongzhisub);
		// Dismissed only in the REQUEST_PLAYMONEY_SUCCESS branch.
		progressDialog = showProgressDialog(R.string.dlg_wating);
		progressDialog.show();
		// mNewPlatFormLogic is assigned in initLogics, which must already have run by this point.
		mNewPlatFormLogic.requestPalyMoney(type);// 获取所有充值项目，包括包月，包时，微信，支付宝，具体实例化为adapter显示

		api = WXAPIFactory.createWXAPI(this,
				PlatformConfig.getString("wxappid")); // 获得韦信id
		api.registerApp(PlatformConfig.getString("wxappid")); // 将该app注册到微信

		View left = findViewById(R.id.left_ll);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(this);
		this.time_list = ((ListView) findViewById(R.id.time_list));
		this.month_list = ((ListView) findViewById(R.id.month_list));
		tv_tixing = (TextView) findViewById(R.id.tv_tixing);
		tv_tixing.setText(PlatformConfig.getString("discount_pay_notice"));// 充值卡充值文字提醒
		SimpleDateFormat df = new SimpleDateFormat("HHmmss");// 设置日期格式

		// HHmmss formatting turns 14:05:09 into "140509".
		timestr = df.format(new Date());
		// Taken once, in seconds, and reused by every WeChat request from this screen; for
		// example, 1234567890123 ms becomes 1234567890.
		timeStamp = String.valueOf(genTimeStamp());

	}

	@Override
	protected void handleStateMessage(Message message) {
		switch (message.what) {
		case HomeMessage.REQUEST_PLAYMONEY_SUCCESS:// 处理传递过来的集合

			dismissDialog(progressDialog);
			PlayItem item = (PlayItem) message.obj;
			// A code of 1 means success. Each list gets this activity as its callback, so a tap on
			// an item reaches pay(String).
			if (item.code == 1) {
				timearray = item.timelist;
				montharray = item.monthlist;
				this.adapter1 = new PaySubAdapter(this, item.timelist, this);
				this.time_list.setAdapter(this.adapter1);
				this.adapter2 = new PaySubAdapter(this, item.monthlist, this);
				this.month_list.setAdapter(this.adapter2);

			} else {
				showToast(item.msg);
			}
			break;

		case HomeMessage.REQUEST_PAYTYPE_SUCCESS: // 处理请求接口

			PayTypeItem ipay = (PayTypeItem) message.obj;
			if (ipay.code == 1) {
				// The branch is chosen by the static `type`, not by anything in the reply.
				if (type.equals("1")) {
					RSA_PRIVATE = ipay.ali_private_key;
					SELLER = ipay.ali_seller_id;
					// Spaces are stripped from the partner id before it goes into the signed order
					// string.
					PARTNER = ipay.ali_partner.replace(" ", "");
					notify_url = ipay.ali_notify_url;
					out_trade_no = ipay.out_trade_no;
                    Log.i("tag",  ">>>"+out_trade_no);
					orderName = ipay.ali_title;
					orderMoney = ipay.ali_price;
					orderContent = ipay.ali_desc;
					// pay() reads the fields assigned just above, so these assignments must come
					// before the call.
					pay();
				} else if (type.equals("2")) {
					getWXPlay(ipay);

				}
			} else {
				showToast(ipay.msg);
			}
			break;

		case SDK_CHECK_FLAG: {
			Boolean isExist = (Boolean) message.obj;
			// Only a true value retries pay(); false shows an install prompt instead.
			if (isExist) {
				pay();
			} else {
				Toast.makeText(this, "请先安装支付宝客户端", Toast.LENGTH_SHORT).show();
			}
			break;

		}

		case SDK_PAY_FLAG: {
			// message.obj is the raw result string that the worker thread in pay() posted.
			PayResult payResult = new PayResult((String) message.obj);

			String resultInfo = payResult.getResult(); // 同步返回需要验证的信息

			String resultStatus = payResult.getResultStatus();
			// 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
			if (TextUtils.equals(resultStatus, "9000")) {
				Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
				// The screen closes only on "9000"; every other status leaves it open so the user
				// can try again.
				finish();
			} else {
				// 判断resultStatus 为非“9000”则代表可能支付失败
				// “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
				if (TextUtils.equals(resultStatus, "8000")) {
					Toast.makeText(this, "支付结果确认中", Toast.LENGTH_SHORT).show();

				} else {
					// 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
					Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();

				}
			}
			break;
		}
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// Unregister is attempted only when the flag is set, and any exception it throws is
		// printed and ignored.
		if (broadcastReged) {
			try {
				unregisterReceiver(packageListener);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		super.onDestroy();
	}

	private BroadcastReceiver packageListener = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String packageName = intent.getDataString();
			"com.alipay.android.app".equalsIgnoreCase(packageName);
		}
	};

	/**
	 * Builds the order string, signs it, URL-encodes the signature and appends the sign type. The
	 * result has the shape partner="…"&…&sign="…"&sign_type="RSA". PayTask.pay runs on a new
	 * thread and its result is posted back as SDK_PAY_FLAG.
	 */
	public void pay() {

		String orderInfo = getOrderInfo(orderName, orderContent, orderMoney);

		String sign = sign(orderInfo);
		try {
			// If encoding fails, the raw signature is appended unchanged.
			sign = URLEncoder.encode(sign, "UTF-8");
		} catch (UnsupportedEncodingException e1) {

			e1.printStackTrace();
		}

		final String payInfo = orderInfo + "&sign=" + "\"" + sign + "\"" + "&"
				+ getSignType1();

		Runnable payRunnable = new Runnable() {

			@Override
			public void run() {
				PayTask alipay = new PayTask(ChongzhiSubActivity.this);
				String result = alipay.pay(payInfo, true);
				sendMessage(SDK_PAY_FLAG, result);
			}
		};

		Thread payThread = new Thread(payRunnable);
		payThread.start();

	}

	public void getSDKVersion() {
		PayTask payTask = new PayTask(this);
		String version = payTask.getVersion();
		Toast.makeText(this, version, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Each value is wrapped in double quotes and the pairs are joined with "&" in a fixed order.
	 * The signature covers this exact string, so changing the order or quoting changes what gets
	 * signed.
	 */
	public String getOrderInfo(String subject, String body, String price) {

		String orderInfo = "partner=" + "\"" + PARTNER + "\"";

		orderInfo += "&seller_id=" + "\"" + SELLER + "\"";

		orderInfo += "&out_trade_no=" + "\"" + out_trade_no + "\"";

		orderInfo += "&subject=" + "\"" + subject + "\"";

		orderInfo += "&body=" + "\"" + body + "\"";

		orderInfo += "&total_fee=" + "\"" + price + "\"";

		orderInfo += "&notify_url=" + "\"" + notify_url + "\"";

		orderInfo += "&service=\"mobile.securitypay.pay\"";

		orderInfo += "&payment_type=\"1\"";

		orderInfo += "&_input_charset=\"utf-8\"";

		orderInfo += "&it_b_pay=\"" + "30m" + "\"";

		orderInfo += "&return_url=\"m.alipay.com\"";

		return orderInfo;
	}

	/**
	 * Ten date characters plus the digits of a random int, cut to 15 characters. For example,
	 * "0102030405" + "123456789" gives "010203040512345". A negative int contributes its "-" sign.
	 */
	public String getOutTradeNo() {
		SimpleDateFormat format = new SimpleDateFormat("MMddHHmmss",
				Locale.getDefault());
		Date date = new Date();
		String key = format.format(date);

		Random r = new Random();
		key = key + r.nextInt();
		key = key.substring(0, 15);
		return key;
	}

	/**
	 * RSA_PRIVATE comes from the latest payment-parameter reply, so this must run after that reply
	 * has been handled.
	 */
	public String sign(String content) {
		return SignUtils.sign(content, RSA_PRIVATE);
	}

	public String getSignType() {
		return "sign_type=\"RSA\"";
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.left_ll:
			finish();
			break;

		default:
			break;
		}
	}

	/**
	 * Supplies the logic used both by the option request in onCreate and by pay(String).
	 */
	protected void initLogics() {
		super.initLogics();
		this.mNewPlatFormLogic = LogicFactory
				.getLogicByClass(INewPlatFormLogic.class);
	}

	/**
	 * pay() uses this method; it returns the same text as getSignType.
	 */
	public String getSignType1() {
		return "sign_type=\"RSA\"";

	}

	/*
	 * 微信支付
	 */
	/**
	 * 生成签名
	 */

	private String genAppSign(List<NameValuePair> params) {
		// Joins name=value& in list order, then appends key= and Constants.WX_KEY, and returns the
		// MD5 digest. Example input: appid=A&noncestr=N&…&timestamp=T&key=K. Because list order is
		// preserved, the caller must add the parameters in the order the signature expects.
		StringBuilder sb = new StringBuilder();

		for (int i = 0; i < params.size(); i++) {
			sb.append(params.get(i).getName());
			sb.append('=');
			sb.append(params.get(i).getValue());
			sb.append('&');
		}
		sb.append("key=");
		sb.append(Constants.WX_KEY);

		String appSign = MD5.getMessageDigest(sb.toString().getBytes());
		Log.e("orion", appSign);
		return appSign;

	}

	private long genTimeStamp() {
		return System.currentTimeMillis() / 1000;
	}

	/**
	 * Ids come from the server reply, timeStamp from onCreate, and the package value is fixed. The
	 * six parameters are added in alphabetical order of their names (appid, noncestr, package,
	 * partnerid, prepayid, timestamp) before signing.
	 */
	private void getWXPlay(PayTypeItem soi) {
		PayReq req = new PayReq();
		req.appId = soi.wx_appid;
		req.partnerId = soi.wx_mch_id;
		req.prepayId = soi.prepay_id;
		req.nonceStr = soi.nonce_str;
		req.timeStamp = timeStamp;
		req.packageValue = "Sign=WXPay";
		List<NameValuePair> signParams = new LinkedList<NameValuePair>();
		signParams.add(new BasicNameValuePair("appid", req.appId));

		signParams.add(new BasicNameValuePair("noncestr", req.nonceStr));

		signParams.add(new BasicNameValuePair("package", req.packageValue));

		signParams.add(new BasicNameValuePair("partnerid", req.partnerId));

		signParams.add(new BasicNameValuePair("prepayid", req.prepayId));

		signParams.add(new BasicNameValuePair("timestamp", req.timeStamp));

		req.sign = genAppSign(signParams);
		req.extData = "app data"; // optional
		Toast.makeText(ChongzhiSubActivity.this, "正常调起支付",
				Toast.LENGTH_SHORT).show();
		// Hands the request to WeChat through the api registered in onCreate; no result is handled
		// in this class.
		api.sendReq(req);

	}

	/**
	 * Callback from PaySubAdapter. Type "1" requests channel "2" and type "2" requests channel
	 * "3". The reply arrives as REQUEST_PAYTYPE_SUCCESS.
	 */
	@Override
	public void pay(String id) {
		if (type.equals("1")) {
			mNewPlatFormLogic.requestPayType(id, "2");
		} else if (type.equals("2")) {
			mNewPlatFormLogic.requestPayType(id, "3");
		}

	}
}
