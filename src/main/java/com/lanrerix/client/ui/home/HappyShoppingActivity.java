/*
 * Runs an in-store checkout screen where the user enters a bill amount, may apply a coupon or a
 * points balance, picks cash, Alipay or WeChat Pay, and submits an order. Shop context is read
 * from public static fields set before launch; if cp_user_id is set, onStart loads that card's
 * shop instead of the coupon list. Server replies, the payment thread's result and a completion
 * message all arrive in handleStateMessage. Each successful path fills a MyCommentInfo, opens
 * ShopCommentActivity and finishes. Both TotalCalculation and the coupon picker write
 * tv_actual_pay, and its text is sent as the amount to pay.
 */
package com.lanrerix.client.ui.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.fenlerio.bzb.R;
import com.fenlerio.bzb.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.component.widget.ScrollGridView;
import com.lanrerix.client.component.wx.Constants;
import com.lanrerix.client.component.wx.MD5;
import com.lanrerix.client.logic.i.IMarketLogic;
import com.lanrerix.client.logic.i.INewPlatFormLogic;
import com.lanrerix.client.ui.adapter.CouponGridAdapter;
import com.lanrerix.client.ui.mine.comment.ShopCommentActivity;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.request.bzb.data.BzResult;
import com.lanrerix.platform.request.mine.data.MyCommentInfo;
import com.lanrerix.platform.request.shop.data.CouponDetail;
import com.lanrerix.platform.request.shop.data.CouponListResult;
import com.lanrerix.platform.request.shop.data.HappyShoppingPayItem;
import com.lanrerix.platform.utils.PayResult;
import com.lanrerix.platform.utils.SignUtils;
import com.lanrerix.platform.utils.StringUtil;
import com.lanrerix.client.common.LogicMessageType.BMBMessage;
import com.lanrerix.client.common.LogicMessageType.MarketMessage;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class HappyShoppingActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * PARTNER, SELLER and RSA_PRIVATE are filled from the order reply before pay() runs, and
	 * getOrderInfo and sign read them. As statics they outlive this activity instance.
	 */
	public static String PARTNER = "";
	// 商户收款账号
	public static String SELLER = "";
	// 商户私钥，pkcs8格式
	public static String RSA_PRIVATE = "";
	// 支付宝公钥
	public static String RSA_PUBLIC = "";
	private TextView title;
	/**
	 * Set from the order reply and written into the signed order string by getOrderInfo.
	 */
	public static String out_trade_no;
	public static String shopname = "";
	/**
	 * A rate in tenths: "10" gives no discount, and "9" takes (10 - 9) / 10 = 0.1 of the
	 * discountable amount off in the coupon handler.
	 */
	public static String discount = "10";// 打折
	public static String address = "地址";// 地址
	/**
	 * Points balance as a string; TotalCalculation parses it with Double.valueOf, so it must hold
	 * a number.
	 */
	public static String phone_fee = "";
	/**
	 * A non-empty value makes onStart request the card's shop info instead of the coupon list.
	 */
	public static String cp_user_id = "";// 电子会员卡id
	/**
	 * Set on a successful order reply and passed to the comment screen.
	 */
	public static String order_id;
	public static String shopid;
	public static String company_id;

	private final static String KEY_ALGORITHM = "RSA";
	/**
	 * Message codes for the payment thread and handleStateMessage; for SDK_CHECK_FLAG, msg.obj
	 * must be a Boolean.
	 */
	public static final int SDK_PAY_FLAG = 1;
	public static final int SDK_CHECK_FLAG = 2;
	private RelativeLayout rl_alpay, rl_weixinpay, rl_cashpay, rl_coupon_list;
	/**
	 * Defaults that the Alipay branch of the order reply overwrites before calling pay().
	 */
	public String orderName = "微商惠";
	public String orderContent = "测试转账";
	public String orderMoney = "0.01";
	private Dialog progressDialog;
	private LinearLayout ll_happypay;
	private ImageButton ib_alpay, ib_weixinpay, ib_cashpay;
	private EditText et_totalmoney, et_noviplmoney, et_remarks;
	private TextView tv_coupon_desc, tv_shop_address, tv_coupon_money,
			tv_shop_discount, tv_shop_discountmoney, tv_actual_pay,
			tv_baozhangdou;
	private CheckBox cb_baozhangdou_check;
	/**
	 * Used by the coupon handler; undiscountmoney is assigned only there, so it stays 0.0 until a
	 * coupon is picked.
	 */
	private double totalmoney, discountmoney, undiscountmoney, paymoney;
	private IMarketLogic marketLogic;
	private INewPlatFormLogic mNewPlatFormLogic;
	public ArrayList<CouponDetail> couList;
	private CouponGridAdapter couponadapter;
	/**
	 * snid is the chosen coupon id, null until a coupon is picked. dikou is the formatted points
	 * deduction that TotalCalculation sets.
	 */
	private String snid, ids, dikou;
	private double couponmoney = 0.00;
	/**
	 * "1" when the points checkbox is ticked, else "0"; sent with the order and read by
	 * TotalCalculation.
	 */
	private String use_phone_fee = "0";
	private String notify_url = "";
	private String amount;
	private IWXAPI api;
	private String appid = null;
	/**
	 * Unix seconds, captured once in initView and reused for every WeChat request from this
	 * instance.
	 */
	private String timeStamp;
	/**
	 * "1" cash, "2" Alipay (the default, matching the initial highlight), "3" WeChat; the order
	 * reply is routed by this value.
	 */
	private String paytypeid = "2";
	/**
	 * Two fixed decimals, e.g. 12.5 becomes "12.50".
	 */
	private DecimalFormat df = new DecimalFormat("0.00");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_happyshopping);
		initView();
		// Creates and registers the WeChat API with the app id from config; getWXPlay sends its
		// request through api.
		api = WXAPIFactory.createWXAPI(this, PlatformConfig.getString("wxappid"));
		api.registerApp(PlatformConfig.getString("wxappid"));
	}

	@Override
	protected void onStart() {
		super.onStart();
		// onStart runs each time the screen becomes visible, so this request repeats when the user
		// returns from another screen.
		if (!StringUtil.isEmpty(cp_user_id)) {
			mNewPlatFormLogic.requestSubmitBz(cp_user_id);
		} else {
			marketLogic.requestCouponList(PlatformConfig.getString("bussinessid"));
		}

	}

	private void initView() {
		View left = findViewById(R.id.left_ll);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(this);
		title = (TextView) findViewById(R.id.center);
		title.setVisibility(View.VISIBLE);
		title.setText(shopname);
		title.setOnClickListener(this);

		et_totalmoney = (EditText) findViewById(R.id.et_totalmoney);
		et_noviplmoney = (EditText) findViewById(R.id.et_noviplmoney);
		tv_coupon_desc = (TextView) findViewById(R.id.tv_coupon_desc);
		tv_coupon_money = (TextView) findViewById(R.id.tv_coupon_money);
		rl_coupon_list = (RelativeLayout) findViewById(R.id.rl_coupon_list);
		rl_coupon_list.setOnClickListener(this);
		tv_shop_address = (TextView) findViewById(R.id.tv_shop_address);
		tv_shop_discount = (TextView) findViewById(R.id.tv_shop_discount);
		tv_shop_discountmoney = (TextView) findViewById(R.id.tv_shop_discountmoney);
		tv_actual_pay = (TextView) findViewById(R.id.tv_actual_pay);
		tv_baozhangdou = (TextView) findViewById(R.id.tv_baozhangdou);
		tv_shop_address.setText(address);
		// Defaults to "0" so the label and the later Double.valueOf always get a number.
		if (StringUtil.isEmpty(phone_fee)) {
			phone_fee = "0";
		}
		tv_baozhangdou.setText("报账豆支付（可用" + phone_fee + "豆，抵¥" + phone_fee + "）");
		ll_happypay = (LinearLayout) findViewById(R.id.ll_happypay);
		ib_alpay = (ImageButton) findViewById(R.id.ib_alpay);
		ib_alpay.setBackgroundResource(R.drawable.happy_pay_yes);
		ib_weixinpay = (ImageButton) findViewById(R.id.ib_weixinpay);
		ib_cashpay = (ImageButton) findViewById(R.id.ib_cashpay);
		rl_alpay = (RelativeLayout) findViewById(R.id.rl_alpay);
		rl_weixinpay = (RelativeLayout) findViewById(R.id.rl_weixinpay);
		rl_cashpay = (RelativeLayout) findViewById(R.id.rl_cashpay);
		ll_happypay.setOnClickListener(this);
		rl_alpay.setOnClickListener(this);
		rl_weixinpay.setOnClickListener(this);
		rl_cashpay.setOnClickListener(this);
		cb_baozhangdou_check = (CheckBox) findViewById(R.id.cb_baozhangdou_check);
		timeStamp = String.valueOf(genTimeStamp());
		// Every edit to the amount recomputes the points deduction and the amount to pay.
		et_totalmoney.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// 自动计算
				TotalCalculation();
			}
		});
		cb_baozhangdou_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// The flag must be set before TotalCalculation runs, because that method branches
				// on it.
				if (isChecked) {
					use_phone_fee = "1";
					TotalCalculation();
				} else {
					use_phone_fee = "0";
					TotalCalculation();
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Each payment row sets paytypeid and toggles the three images so only the chosen one
		// shows happy_pay_yes.
		case R.id.rl_weixinpay:
			paytypeid = "3";
			ib_alpay.setBackgroundResource(R.drawable.happy_pay_no);
			ib_weixinpay.setBackgroundResource(R.drawable.happy_pay_yes);
			ib_cashpay.setBackgroundResource(R.drawable.happy_pay_no);
			break;
		case R.id.rl_coupon_list:
			ShowPlayDialog();
			break;
		case R.id.rl_alpay:
			paytypeid = "2";
			ib_alpay.setBackgroundResource(R.drawable.happy_pay_yes);
			ib_weixinpay.setBackgroundResource(R.drawable.happy_pay_no);
			ib_cashpay.setBackgroundResource(R.drawable.happy_pay_no);
			break;
		case R.id.rl_cashpay:
			paytypeid = "1";
			ib_alpay.setBackgroundResource(R.drawable.happy_pay_no);
			ib_weixinpay.setBackgroundResource(R.drawable.happy_pay_no);
			ib_cashpay.setBackgroundResource(R.drawable.happy_pay_yes);
			break;
		case R.id.ll_happypay:
			// Only an empty field blocks submission here.
			if (et_totalmoney.getText().toString().equals("")) {
				showToast("请输入消费金额");
			} else {
				progressDialog = showProgressDialog(R.string.dlg_wating);
				progressDialog.show();
				// Sends the coupon id (null if none), the shown amount to pay, the points
				// deduction, the non-member amount, the payment type, the shop and company ids,
				// and the points flag.
				marketLogic.requestHappyShopping(snid,
						String.valueOf(tv_actual_pay.getText().toString()), dikou,
						String.valueOf(undiscountmoney), paytypeid, "", shopid,
						company_id, use_phone_fee);
			}
			break;
		case R.id.left_ll:
			finish();
			break;
		default:
			break;
		}

	}

	/**
	 * Shows the adapter that initCoupon built when the coupon list arrived, in a bottom dialog
	 * that closes on an outside touch.
	 */
	private void ShowPlayDialog() {
		View view = getLayoutInflater().inflate(R.layout.coupondialog, null);
		final Dialog dialog = new Dialog(this, R.style.Translucent_NoTitle);
		dialog.setContentView(view, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		ScrollGridView gv = (ScrollGridView) view.findViewById(R.id.coupon_list);
		gv.setAdapter(couponadapter);
		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				CouponDetail co = couList.get(position);
				// Picking a coupon stores its id and value and recomputes the price from both
				// input fields, where "" or "." count as 0.
				snid = co.id;
				couponmoney = Float.valueOf(co.as_money);
				tv_coupon_desc.setText(co.as_money + "元");
				tv_coupon_money.setText("-" + co.as_money);
				if (et_totalmoney.getText().toString().equals("") || et_totalmoney.getText().toString().equals(".")) {
					totalmoney = 0.00;
				} else {
					totalmoney = Double.valueOf(et_totalmoney.getText().toString());
				}
				if (et_noviplmoney.getText().toString().equals("") || et_noviplmoney.getText().toString().equals(".")) {
					undiscountmoney = 0.00;
				} else {
					undiscountmoney = Double.valueOf(et_noviplmoney.getText()
							.toString());
				}
				// Discount = (total - non-member amount) * (10 - discount) / 10. With total 100,
				// non-member 20 and discount "9", that is 80 * 0.1 = 8; with a 5 coupon, paymoney
				// = 100 - 8 - 5 = 87.
				discountmoney = StringUtil.mul(
						StringUtil.sub(totalmoney, undiscountmoney),
						StringUtil.div(
								StringUtil.sub(10.0, Double.valueOf(discount)), 10.0));
				paymoney = totalmoney - Double.valueOf(discountmoney) - couponmoney;
				// When the coupon covers the whole discountable part, no discount is shown and the
				// raw total is kept. With total 30, non-member 20 and coupon 10, 30 - 20 - 10 = 0,
				// so it shows "-0.00" and pays "30".
				if (totalmoney - undiscountmoney - couponmoney <= 0.00) {
					tv_shop_discountmoney.setText("-" + df.format(0));
					tv_actual_pay.setText(et_totalmoney.getText().toString());
				} else {
					tv_shop_discountmoney.setText("-" + df.format(discountmoney));
					tv_actual_pay.setText(df.format(paymoney));
				}
				dialog.dismiss();
			}
		});
		Window window = dialog.getWindow();
		window.setWindowAnimations(R.style.main_menu_animstyle);
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = 0;
		// Setting y to the display height pushes the window to the bottom edge.
		wl.y = getWindowManager().getDefaultDisplay().getHeight();
		// 设置显示位置
		wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
		wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		// Applies the changed attributes to the dialog window before it is shown.
		dialog.onWindowAttributesChanged(wl);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	@Override
	protected void initLogics() {
		super.initLogics();
		marketLogic = LogicFactory.getLogicByClass(IMarketLogic.class);
		mNewPlatFormLogic = LogicFactory.getLogicByClass(INewPlatFormLogic.class);
	}

	@Override
	protected void handleStateMessage(Message msg) {
		super.handleStateMessage(msg);
		// Handles logic replies, the payment thread's result and the completion message; only code
		// 1 counts as success in replies.
		switch (msg.what) {
		// 下单结果
		case MarketMessage.REQUEST_HAPPYSHOPPINGPAY_SUCCESS:
			dismissDialog(progressDialog);
			HappyShoppingPayItem soid = (HappyShoppingPayItem) msg.obj;
			if (soid.code == 1) {
				order_id = soid.id;
				if (paytypeid.equals("2")) {
					PARTNER = soid.partner;
					SELLER = soid.seller_id;
					// The key is trimmed before use. Order values are also saved in
					// PlatformConfig, and getOrderInfo reads notify_url from there, not from the
					// field, so that save must happen before pay().
					RSA_PRIVATE = soid.private_key.trim();
					orderName = soid.title;
					orderContent = "到店支付";
					orderMoney = String.valueOf(tv_actual_pay.getText().toString());
					out_trade_no = soid.out_trade_no;
					notify_url = soid.notify_url;
					PlatformConfig.setValue("partner", soid.partner);
					PlatformConfig.setValue("seller", soid.seller_id);
					PlatformConfig.setValue("rsa_private",
							soid.private_key.trim());
					PlatformConfig.setValue("notify_url", soid.notify_url);
					pay(this);
				} else if (paytypeid.equals("3")) {
					getWXPlay(soid);
				} else if (paytypeid.equals("1")) {
					// Cash needs no SDK step, so it goes straight to the comment screen.
					showToast(soid.msg);
					MyCommentInfo comment = new MyCommentInfo();
					comment.name = shopname;
					comment.id = shopid;
					comment.order_id = order_id;
					ShopCommentActivity.comment = comment;
					startActivity(new Intent(this, ShopCommentActivity.class));
					this.finish();
				}

			} else {
				showToast(soid.msg);
			}
			break;
		// 优惠券列表
		case MarketMessage.REQUEST_ALLCOUPON_SUCCESS:
			CouponListResult cfs = (CouponListResult) msg.obj;
			if (cfs.code == 1) {
				if (cfs.couponList != null) {
					initCoupon(cfs.couponList);
				}
			} else {
				showToast(cfs.msg);
			}
			break;
		// 支付完成，进入评价
		case 268435586:
			MyCommentInfo comment = new MyCommentInfo();
			comment.name = shopname;
			comment.id = shopid;
			comment.order_id = order_id;
			ShopCommentActivity.comment = comment;
			startActivity(new Intent(this, ShopCommentActivity.class));
			this.finish();
			break;
		case SDK_PAY_FLAG: {
			// msg.obj is the raw result string that the payment thread posted from PayTask.pay.
			PayResult payResult = new PayResult((String) msg.obj);
			// 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
			payResult.getResult();
			String resultStatus = payResult.getResultStatus();
			// 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
			if (TextUtils.equals(resultStatus, "9000")) {
				Toast.makeText(HappyShoppingActivity.this, "支付成功", Toast.LENGTH_SHORT)
						.show();
				MyCommentInfo pingjia = new MyCommentInfo();
				pingjia.name = shopname;
				pingjia.id = shopid;
				pingjia.order_id = order_id;
				ShopCommentActivity.comment = pingjia;
				startActivity(new Intent(this, ShopCommentActivity.class));
				this.finish();
			} else {
				// 判断resultStatus 为非“9000”则代表可能支付失败
				// “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
				if (TextUtils.equals(resultStatus, "8000")) {
					Toast.makeText(HappyShoppingActivity.this, "支付结果确认中",
							Toast.LENGTH_SHORT).show();

				} else {
					// 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
					Toast.makeText(HappyShoppingActivity.this, "支付失败",
							Toast.LENGTH_SHORT).show();

				}
			}
			break;
		}
		case SDK_CHECK_FLAG: {
			// A true Boolean starts payment; false asks the user to install the Alipay client.
			if ((Boolean) msg.obj) {
				pay(this);
			} else {
				Toast.makeText(HappyShoppingActivity.this, "请先安装支付宝客户端",
						Toast.LENGTH_SHORT).show();
			}
			break;
		}
		// 电子会员卡对应的店铺信息
		case BMBMessage.REQUEST_SUBMITBZ_SUCCESS:
			BzResult cdb = (BzResult) msg.obj;
			if (cdb.code == 1) {
				// Uses only the first shop, so a successful reply must carry a non-empty shopList.
				// A shop-level phone_fee overrides the account-level one because it is checked
				// second.
				shopid = cdb.shopList.get(0).id;
				shopname = cdb.shopList.get(0).name;
				company_id = cdb.shopList.get(0).company_id;
				address = cdb.shopList.get(0).address;
				title.setText(shopname);
				tv_shop_address.setText(address);
				if (!StringUtil.isEmpty(cdb.phone_fee)) {
					phone_fee = cdb.phone_fee;
					tv_baozhangdou.setText("报账豆支付（可用" + cdb.phone_fee + "豆，抵¥"
							+ cdb.phone_fee + "）");
				}
				if (!StringUtil.isEmpty(cdb.shopList.get(0).phone_fee)) {
					phone_fee = cdb.shopList.get(0).phone_fee;
					tv_baozhangdou.setText("报账豆支付（可用" + phone_fee + "豆，抵¥"
							+ phone_fee + "）");
				}
			} else {
				showToast(cdb.msg);
				// A failed lookup closes the screen, since no shop context is available.
				finish();
			}
			break;
		default:
			break;
		}

	}

	private void initCoupon(ArrayList<CouponDetail> couponList) {
		// The new list is replaced at once by the given list, so couList shares that list, and the
		// adapter is rebuilt around it.
		couList = new ArrayList<CouponDetail>();
		couList.clear();
		couList = couponList;
		couponadapter = new CouponGridAdapter(this, couList);

	}

	/**
	 * Applies points to the typed amount. With phone_fee "30" and amount "50", it shows "-30.00",
	 * pays "20.00" and sets dikou "30.00"; with phone_fee "60", it pays "0.00" and sets dikou
	 * "50.00". An empty or "." amount unticks the box, which runs this method once more through
	 * the listener, where the box is already unticked. Coupons are left out, and whichever of this
	 * method and the coupon handler ran last sets tv_actual_pay.
	 */
	public void TotalCalculation() {
		amount = et_totalmoney.getText().toString();
		if (StringUtil.isEmpty(amount) || amount.equals(".")) {
			showToast("请先输入消费金额");
			cb_baozhangdou_check.setChecked(false);
			use_phone_fee = "0";
		} else {
			if (use_phone_fee.equals("1")) {
				if (Double.valueOf(phone_fee) - Double.valueOf(amount) >= 0) {
					tv_shop_discountmoney.setText("-" + df.format(Double.valueOf(amount)));
					tv_actual_pay.setText("0.00");
					dikou = df.format(Double.valueOf(amount));
				} else {
					tv_shop_discountmoney.setText("-" + df.format(Double.valueOf(phone_fee)));
					double amount2 = Double.valueOf(amount);
					double d1 = Double.valueOf(phone_fee);
					tv_actual_pay.setText(df.format(StringUtil.sub(amount2, d1)));
					dikou = df.format(Double.valueOf(phone_fee));
				}
			} else {
				tv_shop_discountmoney.setText("-0.00");
				tv_actual_pay.setText(df.format(Double.valueOf(amount)));
				dikou = "0.00";
			}
		}
	}

	/**
	 * call alipay sdk pay. 调用SDK支付
	 */
	public void pay(final Activity context) {
		// Builds the order string, signs it with RSA_PRIVATE, URL-encodes only the signature, then
		// appends the sign and sign_type fields.
		String orderInfo = getOrderInfo(orderName, orderContent, orderMoney);
		String sign = sign(orderInfo);
		try {
			/**
			 * 仅需对sign 做URL编码
			 */
			sign = URLEncoder.encode(sign, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		/**
		 * 完整的符合支付宝参数规范的订单信息
		 */
		final String payInfo = orderInfo + "&sign=\"" + sign + "\"&"
				+ getSignType();

		Runnable payRunnable = new Runnable() {
			@Override
			public void run() {
				// 构造PayTask 对象
				PayTask alipay = new PayTask(context);
				// 调用支付接口，获取支付结果
				String result = alipay.pay(payInfo, true);

				// PayTask.pay blocks, so it runs on a new thread, and its result is handed back as
				// SDK_PAY_FLAG to handleStateMessage on the activity side.
				sendMessage(SDK_PAY_FLAG, result);
			}
		};

		// 必须异步调用
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

	/**
	 * get the sdk version. 获取SDK版本号
	 */
	public void getSDKVersion() {
		// Shows the Alipay SDK version in a toast.
		PayTask payTask = new PayTask(this);
		String version = payTask.getVersion();
		Toast.makeText(this, version, Toast.LENGTH_SHORT).show();
	}

	/**
	 * create the order info. 创建订单信息
	 */
	public String getOrderInfo(String subject, String body, String price) {

		// 签约合作者身份ID
		String orderInfo = "partner=" + "\"" + PARTNER + "\"";

		// 签约卖家支付宝账号
		orderInfo += "&seller_id=" + "\"" + SELLER + "\"";

		// 商户网站唯一订单号
		orderInfo += "&out_trade_no=" + "\"" + out_trade_no + "\"";

		// 商品名称
		orderInfo += "&subject=" + "\"" + subject + "\"";

		// 商品详情
		orderInfo += "&body=" + "\"" + body + "\"";

		// 商品金额
		orderInfo += "&total_fee=" + "\"" + price + "\"";

		// 服务器异步通知页面路径
		orderInfo += "&notify_url=" + "\"" + PlatformConfig.getString("notify_url")
				+ "\"";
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

		// Fields are key="value" pairs joined by "&", and this exact string is what sign() signs,
		// so the field order and quoting must stay as built.
		return orderInfo;
	}

	/**
	 * get the out_trade_no for an order. 生成商户订单号，该值在商户端应保持唯一（可自定义格式规范）
	 */
	public String getOutTradeNo() {
		// Ten date-time digits plus the random int's text, cut to the first 15 characters; the int
		// may be negative, adding a minus sign.
		SimpleDateFormat format = new SimpleDateFormat("MMddHHmmss",
				Locale.getDefault());
		Date date = new Date();
		String key = format.format(date);

		Random r = new Random();
		key = key + (r.nextInt());
		key = key.substring(0, 15);
		return key;
	}

	/**
	 * sign the order info. 对订单信息进行签名
	 * 
	 * @param content
	 *            待签名订单信息
	 */
	public String sign(String content) {
		// RSA_PRIVATE must already be set from the order reply.
		return SignUtils.sign(content, RSA_PRIVATE);
	}

	/**
	 * get the sign type we use. 获取签名方式
	 */
	public String getSignType() {
		// Must name the algorithm that SignUtils.sign uses, since it is sent with the signature.
		return "sign_type=\"RSA\"";
	}

	/**
	 * Joins name=value& in list order, appends key= and the configured WeChat key, and hashes the
	 * result with MD5, so the caller's parameter order decides the signature.
	 */
	private String genAppSign(List<NameValuePair> params) {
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
		// Unix time in whole seconds, the form the WeChat request's timestamp takes.
		return System.currentTimeMillis() / 1000;
	}

	/**
	 * Fills a PayReq from the order reply, then signs its six fields, added in ascending key
	 * order, before sending it through api.
	 */
	private void getWXPlay(HappyShoppingPayItem soi) {
		PayReq req = new PayReq();
		req.appId = soi.appid;
		req.partnerId = soi.mch_id;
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
		Toast.makeText(this, "正常调起支付", Toast.LENGTH_SHORT).show();
		// 在支付之前，如果应用没有注册到微信，应该先调用IWXMsg.registerApp将应用注册到微信
		WXPayEntryActivity.TYPE = "comment";
		api.sendReq(req);
	}

	/**
	 * Replaces the character at index with insert; ("abc", "X", 1) gives "aXc". index must be less
	 * than the length.
	 */
	public String Stringinsert(String source, String insert, int index) {
		return source.substring(0, index) + insert
				+ source.substring(index + 1, source.length());
	}

}
