// Plain stand-in for the Alipay SDK's PayTask (支付宝支付): no payment can be made here, so every
// payment answers unpaid, as Alipay does when the user cancels: pay() returns resultStatus 6001,
// and an H5 cashier page that is intercepted answers 6001 with no return page.
package com.alipay.sdk.app;

import android.app.Activity;
import android.net.Uri;

import com.alipay.sdk.util.H5PayResultModel;

public class PayTask {

	/** 用户取消时的结果 */
	public static final String RESULT_CANCELED = "resultStatus={6001};memo={用户取消};result={}";

	/** 最后一次交给 pay() / h5Pay() 的订单信息，测试读取 */
	public static String lastOrderInfo;

	public PayTask(Activity activity) {
	}

	public String getVersion() {
		return "15.0.0";
	}

	public String pay(String orderInfo, boolean isShowPayLoading) {
		lastOrderInfo = orderInfo;
		return RESULT_CANCELED;
	}

	/**
	 * 支付宝收银台页面的地址给出它的订单信息（地址的参数），别的地址给出 ""（不拦截）
	 */
	public String fetchOrderInfoFromH5PayUrl(String url) {
		if (url == null) {
			return "";
		}
		Uri uri = Uri.parse(url);
		String host = uri.getHost();
		String query = uri.getEncodedQuery();
		if (host != null && (host.equals("alipay.com") || host.endsWith(".alipay.com"))
				&& query != null && query.length() > 0) {
			return query;
		}
		return "";
	}

	public H5PayResultModel h5Pay(String orderInfo, boolean isShowPayLoading) {
		lastOrderInfo = orderInfo;
		H5PayResultModel result = new H5PayResultModel();
		result.setResultCode("6001");
		result.setReturnUrl("");
		return result;
	}
}
