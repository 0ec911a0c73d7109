/*
 * Lets the user top up a balance through the Alipay SDK's PayTask. Tapping submit sends the typed
 * amount to the platform logic. The REQUEST_WALLETCHARGE_SUCCESS reply carries the merchant
 * credentials, order id and notify address, and handleStateMessage stores them and calls pay. pay
 * builds the quoted key=value order string in getOrderInfo, signs it with the stored key, and runs
 * PayTask on a worker thread, whose result comes back as SDK_PAY_FLAG. The static PARTNER, SELLER,
 * RSA_PRIVATE and out_trade_no fields are read directly by getOrderInfo and sign, so the reply
 * must fill them before pay runs.
 */
package com.lanrerix.client.ui.wealth.butie;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.fenlerio.bzb.R;
import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.component.widget.ClearEditText;
import com.lanrerix.client.logic.i.INewPlatFormLogic;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.request.shop.data.HappyShoppingPayItem;
import com.lanrerix.platform.utils.PayResult;
import com.lanrerix.platform.utils.SignUtils;
import com.lanrerix.client.common.LogicMessageType.BMBMessage;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 报账宝充值中心
 */
public class BzbChargeActivity extends BaseActivity implements View.OnClickListener{

	
	// 商户PID
	public static String PARTNER = "";
	// 商户收款账号
	public static String SELLER = "";
	// 商户私钥，pkcs8格式
	public static String RSA_PRIVATE = "";


	// 订单名称
	public String orderName = "微商惠";
	// 商品详情
	public String orderContent = "测试转账";
	// 金额
	public String orderMoney = "0.01";

	// 回掉
	private String notify_url = "";

	/**
	 * Message code for the raw result string that the pay thread posts back; handleStateMessage
	 * parses it with PayResult.
	 */
	public static final int SDK_PAY_FLAG = 1;

	/**
	 * Message code whose Boolean payload decides whether pay starts or a toast asks the user to
	 * install the Alipay client.
	 */
	public static final int SDK_CHECK_FLAG = 2;

	private TextView tv_title_shop, tv_title_manage, tv_title_cs;

	private LinearLayout ll_zfb, ll_wx;

	private INewPlatFormLogic mNewPlatFormLogic;

	private ClearEditText et_money;

	private Button btn_charge_submit;

	private String cp_money,cs_money,manager_money,mn_money;

	/**
	 * Order number taken from the charge reply; getOrderInfo sends it as out_trade_no, and being
	 * static it is shared by every instance of this screen.
	 */
	public static String out_trade_no;
	@Override
	public void onStart() {
		super.onStart();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bzb_charge_activity);
		initViews();
	}

	private void initViews() {
		TextView centerTv = (TextView) findViewById(R.id.center);
		centerTv.setVisibility(View.VISIBLE);
		centerTv.setText("在线充值");
		View leftLayout = findViewById(R.id.left_ll);
		leftLayout.setVisibility(View.VISIBLE);
		leftLayout.setOnClickListener(this);

		tv_title_shop = (TextView) findViewById(R.id.tv_title_shop);
		tv_title_manage = (TextView) findViewById(R.id.tv_title_manage);
		tv_title_cs = (TextView) findViewById(R.id.tv_title_cs);
		tv_title_shop.setOnClickListener(this);
		tv_title_manage.setOnClickListener(this);
		tv_title_cs.setOnClickListener(this);

		ll_zfb = (LinearLayout) findViewById(R.id.ll_zfb);
		ll_wx = (LinearLayout) findViewById(R.id.ll_wx);
		ll_zfb.setOnClickListener(this);
		ll_wx.setOnClickListener(this);
		
		et_money = (ClearEditText) findViewById(R.id.et_money);
		btn_charge_submit = (Button) findViewById(R.id.btn_charge_submit);
		btn_charge_submit.setOnClickListener(this);
	}
	
	/**
	 * Handles three message kinds: the SDK pay result, the client-installed check, and the
	 * platform's charge-order reply, which is the step that supplies every value pay needs.
	 */
	@Override
	protected void handleStateMessage(Message msg) {
		super.handleStateMessage(msg);
		switch (msg.what) {
		case SDK_PAY_FLAG: {
			// PayResult splits the raw PayTask.pay string into a status code and result text; only
			// the status decides which toast is shown.
			PayResult payResult = new PayResult((String) msg.obj);
			// 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
			String resultInfo = payResult.getResult();
			String resultStatus = payResult.getResultStatus();
			// 判断resultStatus 为9000则代表支付成功
			if (TextUtils.equals(resultStatus, "9000")) {
				// 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
				Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
				// Only the success branch closes the screen; the pending and failure branches
				// leave it open.
				finish();
			} else if (TextUtils.equals(resultStatus, "8000")) {
				// 支付结果仍在确认中
				Toast.makeText(this, "支付结果确认中", Toast.LENGTH_SHORT).show();
			} else {
				// 该笔订单真实的支付结果，需要依赖服务端的异步通知。
				Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
			}
			break;
		}
		case SDK_CHECK_FLAG: {
			boolean check = (Boolean) msg.obj;

			if(check){
				pay(BzbChargeActivity.this);
			}else{
				Toast.makeText(this, "请先安装支付宝客户端", Toast.LENGTH_SHORT).show();
			}
			break;
		}
		// 充值下单结果
		case BMBMessage.REQUEST_WALLETCHARGE_SUCCESS:

			HappyShoppingPayItem result = (HappyShoppingPayItem) msg.obj;
			// code 1 is the only value treated as a created order; any other code shows the
			// reply's msg and no payment starts.
			if (result.code == 1) {
				PARTNER = result.partner;
				SELLER = result.seller_id;
				RSA_PRIVATE = result.private_key.trim();
				orderName = result.title;

				orderContent = "报账宝支付";

				// The amount is read from the input field again when the reply arrives, not from
				// the request, so total_fee is whatever the field holds at that moment; e.g. a
				// field holding 10 gives total_fee="10".
				orderMoney = String.valueOf(et_money.getText().toString());
				out_trade_no = result.id;

				notify_url = result.notify_url;

				// This order matters: getOrderInfo reads notify_url from PlatformConfig, not from
				// the notify_url field, so these values must be saved before the pay call below.
				PlatformConfig.setValue("partner", result.partner);
				PlatformConfig.setValue("seller", result.seller_id);
				PlatformConfig.setValue("rsa_private", result.private_key.trim());
				PlatformConfig.setValue("notify_url", result.notify_url);
				pay(BzbChargeActivity.this);
			} else {
				showToast(result.msg);
			}
			break;
			
		default:
			break;
		}
	}

	@Override
	protected void initLogics() {
		super.initLogics();

		mNewPlatFormLogic = LogicFactory.getLogicByClass(INewPlatFormLogic.class);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_ll:
			finish();
			break;
		// Each tab case shows one payment panel and restyles all three titles: white text on the
		// blue background for the selected tab, blue text on the plain background for the others.
		// The shop tab shows ll_zfb; the other two both show ll_wx.
		case R.id.tv_title_shop:
			ll_zfb.setVisibility(View.VISIBLE);
			ll_wx.setVisibility(View.GONE);

			tv_title_shop
					.setTextColor(getResources().getColor(R.color.white));
			tv_title_manage.setTextColor(getResources().getColor(
					R.color.color_blue));
			tv_title_cs.setTextColor(getResources()
					.getColor(R.color.color_blue));

			tv_title_shop.setBackgroundResource(R.drawable.txt_blue_bg);
			tv_title_manage.setBackgroundResource(R.drawable.txt_service);
			tv_title_cs.setBackgroundResource(R.drawable.txt_service);
			break;
		case R.id.tv_title_manage:
			ll_zfb.setVisibility(View.GONE);
			ll_wx.setVisibility(View.VISIBLE);
			
			tv_title_shop
					.setTextColor(getResources().getColor(R.color.color_blue));
			tv_title_manage.setTextColor(getResources().getColor(
					R.color.white));
			tv_title_cs.setTextColor(getResources().getColor(
					R.color.color_blue));

			tv_title_shop.setBackgroundResource(R.drawable.txt_service);
			tv_title_manage
					.setBackgroundResource(R.drawable.txt_blue_bg);
			tv_title_cs.setBackgroundResource(R.drawable.txt_service);
			break;
		case R.id.tv_title_cs:
			ll_zfb.setVisibility(View.GONE);
			ll_wx.setVisibility(View.VISIBLE);
			
			tv_title_shop
					.setTextColor(getResources().getColor(R.color.color_blue));
			tv_title_manage.setTextColor(getResources().getColor(
					R.color.color_blue));
			tv_title_cs.setTextColor(getResources().getColor(R.color.white));

			tv_title_shop.setBackgroundResource(R.drawable.txt_service);
			tv_title_manage.setBackgroundResource(R.drawable.txt_service);
			tv_title_cs.setBackgroundResource(R.drawable.txt_blue_bg);
			break;

		case R.id.btn_charge_submit:
			// An empty field is the only input rejected here; any other text is sent unchanged as
			// the amount, together with the fixed second argument "2".
			if (et_money.getText().toString().equals("")) {
				showToast("请输入充值金额");
			} else {
				mNewPlatFormLogic.requestWalletCharge(et_money.getText().toString(),"2");
			}
			break;
		default:
			break;
		}
	}

	/**
	 * get the sdk version. 获取SDK版本号
	 * 
	 */
	public void getSDKVersion() {
		// Creates a PayTask only to read and toast the SDK version; no payment is started.
		PayTask payTask = new PayTask(this);
		String version = payTask.getVersion();
		Toast.makeText(this, version, Toast.LENGTH_SHORT).show();
	}


	/**
	 * 签名订单并在后台线程调起支付宝支付
	 */
	public void pay(final Activity context) {
		// 订单
		String orderInfo = getOrderInfo(orderName, orderContent, orderMoney);

		// 对订单做RSA 签名
		String sign = sign(orderInfo);
		// URLEncoder turns characters such as +, / and = into %2B, %2F and %3D so they survive
		// inside the order string. Every Java platform must support UTF-8, so the catch is not
		// expected to run; if it did, the unencoded signature would be used.
		try {
			// 仅需对sign 做URL编码
			sign = URLEncoder.encode(sign, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		// 完整的符合支付宝参数规范的订单信息
		final String payInfo = orderInfo + "&sign=\"" + sign + "\"&"
				+ getSignType();

		// The runnable captures payInfo and the passed activity, so it does not read the static
		// fields again after pay has built the string.
		Runnable payRunnable = new Runnable() {

			@Override
			public void run() {
				// 构造PayTask 对象
				PayTask alipay = new PayTask(context);
				// 调用支付接口，获取支付结果
				String result = alipay.pay(payInfo, true);

				// sendMessage hands the raw result to handleStateMessage under SDK_PAY_FLAG, where
				// the outcome toast and finish happen.
				sendMessage(SDK_PAY_FLAG, result);

			}
		};

		// 必须异步调用
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

	/**
	 * create the order info. 创建订单信息
	 * 
	 */
	public String getOrderInfo(String subject, String body, String price) {

		// 签约合作者身份ID
		String orderInfo = "partner=" + "\""+PARTNER+"\"";

		// 签约卖家支付宝账号
		orderInfo += "&seller_id=" + "\""+SELLER+"\"";

		// 商户网站唯一订单号
		orderInfo += "&out_trade_no=" + "\""+out_trade_no+"\"";

		// 商品名称
		orderInfo += "&subject=" + "\"" + subject + "\"";

		// 商品详情
		orderInfo += "&body=" + "\"" + body + "\"";

		// 商品金额
		orderInfo += "&total_fee=" + "\"" + price + "\"";

		// 服务器异步通知页面路径
		orderInfo += "&notify_url=" + "\"" +PlatformConfig.getString("notify_url")+ "\"";

		// 服务接口名称， 固定值
		orderInfo += "&service=\"mobile.securitypay.pay\"";

		// 支付类型， 固定值
		orderInfo += "&payment_type=\"1\"";

		// 参数编码， 固定值
		orderInfo += "&_input_charset=\"utf-8\"";

		// 设置未付款交易的超时时间
		// 默认30分钟，一旦超时，该笔交易就会自动被关闭。
		// 取值范围：1m～15d。
		// m-分钟，h-小时，d-天，1c-当天（无论交易何时创建，都在0点关闭）。
		// 该参数数值不接受小数点，如1.5h，可转换为90m。
		orderInfo += "&it_b_pay=\"30m\"";

		// 支付宝处理完请求后，当前页面跳转到商户指定页面的路径，可空
		orderInfo += "&return_url=\"m.alipay.com\"";

		// Every value is wrapped in double quotes and joined with &; e.g. price "0.01" becomes
		// &total_fee="0.01". The string is signed exactly as returned, so changing any field or
		// its order changes the signed content.
		return orderInfo;
	}

	/**
	 * sign the order info. 对订单信息进行签名
	 * 
	 * @param content
	 *            待签名订单信息
	 */
	public String sign(String content) {
		// Signs with RSA_PRIVATE, which only the charge reply sets; pay relies on that reply
		// having been handled first.
		return SignUtils.sign(content, RSA_PRIVATE);
	}

	/**
	 * get the sign type we use. 获取签名方式
	 * 
	 */
	public String getSignType() {
		// pay appends this after the signature, outside the signed orderInfo, so it names the
		// algorithm without being part of the signed content.
		return "sign_type=\"RSA\"";
	}
	
}
