/*
 * Payment helpers. alipay builds the quoted key=value order string, signs it with SignUtils and
 * the given private key, and runs PayTask on a new thread, posting the raw result string to the
 * handler under what. wxpay fills a PayReq from server-provided prepay data and sends it through
 * IWXAPI.
 */
package com.lanrerix.client.common;

import java.net.URLEncoder;

import android.app.Activity;
import android.os.Handler;

import com.alipay.sdk.app.PayTask;
import com.lanrerix.platform.utils.SignUtils;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;

/**
 * 收银台、提交订单和我的订单共用的付款：按服务器给的订单信息调起支付宝或微信
 */
public class PayUtil {

	/**
	 * 签名后在后台线程调起支付宝，支付宝的结果串以what发给handler；签名失败时返回false
	 */
	public static boolean alipay(final Activity activity, final Handler handler, final int what,
			String partner, String sellerId, String tradeNo, String subject, String body,
			String totalFee, String notifyUrl, String privateKey) {
		String orderInfo = "partner=\"" + partner + "\"";
		orderInfo += "&seller_id=\"" + sellerId + "\"";
		orderInfo += "&out_trade_no=\"" + tradeNo + "\"";
		orderInfo += "&subject=\"" + subject + "\"";
		orderInfo += "&body=\"" + body + "\"";
		orderInfo += "&total_fee=\"" + totalFee + "\"";
		orderInfo += "&notify_url=\"" + notifyUrl + "\"";
		// Fixed fields appended after the order fields; they are part of the string that gets
		// signed.
		orderInfo += "&service=\"mobile.securitypay.pay\"&payment_type=\"1\"&_input_charset=\"utf-8\"&it_b_pay=\"30m\"";
		String sign = SignUtils.sign(orderInfo, privateKey.trim());
		try {
			// The signature is URL-encoded before being quoted into payInfo; if encoding fails, no
			// thread starts and false is returned.
			sign = URLEncoder.encode(sign, "UTF-8");
		} catch (Exception e) {
			return false;
		}
		final String payInfo = orderInfo + "&sign=\"" + sign + "\"&sign_type=\"RSA\"";
		new Thread(new Runnable() {
			@Override
			public void run() {
				// pay blocks until the user finishes in the Alipay UI, so it runs off the main
				// thread.
				String result = new PayTask(activity).pay(payInfo, true);
				handler.obtainMessage(what, result).sendToTarget();
			}
		}).start();
		return true;
	}

	/** 用服务器下好的预支付单调起微信支付 */
	public static void wxpay(IWXAPI api, String appId, String partnerId, String prepayId,
			String nonceStr, String sign) {
		PayReq req = new PayReq();
		req.appId = appId;
		req.partnerId = partnerId;
		req.prepayId = prepayId;
		req.nonceStr = nonceStr;
		// Whole seconds, e.g. 12345678 ms becomes "12345".
		req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
		req.packageValue = "Sign=WXPay";
		req.sign = sign;
		api.sendReq(req);
	}
}
