/*
 * Static helpers shared by screens. Web links open in the web shell's MywebActivity by class name.
 * Calls go either straight to the dialer or to a server callback request through IContactLogic.
 * Ad, app and weibo taps choose between a supplied intent, an installed app and a web page. Every
 * launch goes through the private startActivity, which adds FLAG_ACTIVITY_NEW_TASK for
 * non-activity contexts and only logs ActivityNotFoundException.
 */
package com.lanrerix.client.common;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lanrerix.client.logic.i.IContactLogic;
import com.lanrerix.client.model.AdModel;
import com.lanrerix.client.model.ContactModel;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.request.market.interact.data.InteractionBodyModel;
import com.lanrerix.platform.utils.ActivityUtil;
import com.lanrerix.platform.utils.StringUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 界面共用的小功能：打开网页、拨打/回拨、广告和应用点击、微博分享
 */
public class Util {

	/** 提交回拨请求的接口名（subCallback 的 act） */
	private static final String ACT_CALLBACK = "callback";

	private static final String WEB_ACTIVITY = "com.fenlerio.bzb.MywebActivity";

	/**
	 * 在应用内网页界面（web 壳的 MywebActivity，dotype 6 打开 openurl）中打开 url，空地址不打开
	 */
	public static void openByWebView(Context context, String url, String title) {
		if (context == null || StringUtil.isNullOrEmpty(url)) {
			return;
		}
		Intent intent = new Intent();
		// Resolved by class name inside the app of the given context.
		intent.setClassName(context, WEB_ACTIVITY);
		intent.putExtra("dotype", "6");
		intent.putExtra("openurl", url);
		intent.putExtra("dotitle", title == null ? "" : title);
		startActivity(context, intent);
	}

	/**
	 * 按设置的呼叫方式拨打 model 的 callNo（为空时拨它的第一个号码）：flag_call_direct_or_back 为 2 时直拨，其他方式走回拨。
	 * 没有号码（或回拨时未登录）返回 false
	 */
	public static boolean callNumber(Context context, ContactModel model) {
		if (model == null) {
			return false;
		}
		// Example: a callNo of "+86 123-4567" becomes "1234567" before the empty check.
		String number = formatNumber(callNo(model));
		if (StringUtil.isNullOrEmpty(number)) {
			return false;
		}
		// Any other value goes to callNumberBack.
		if (PlatformConfig.getInt("flag_call_direct_or_back") == 2) {
			IContactLogic contactLogic = LogicFactory.getLogicByClass(IContactLogic.class);
			if (contactLogic != null) {
				// Direct dialing records the current call when the contact logic exists, but a
				// missing logic does not stop the call.
				contactLogic.setCurrentCall(number, model.getName());
			}
			ActivityUtil.sendCall(context, number);
			return true;
		}
		return callNumberBack(context, model);
	}

	/**
	 * 回拨：向服务器提交回拨请求，服务器先呼叫本机再接通对方。
	 * 等待来电期间 ClientConfig.TIME_IN_CALLBACK 为 true
	 */
	public static boolean callNumberBack(Context context, ContactModel model) {
		if (model == null) {
			return false;
		}
		String number = formatNumber(callNo(model));
		if (StringUtil.isNullOrEmpty(number)
				|| StringUtil.isNullOrEmpty(PlatformConfig.getString("token"))) {
			return false;
		}
		IContactLogic contactLogic = LogicFactory.getLogicByClass(IContactLogic.class);
		if (contactLogic == null) {
			return false;
		}
		contactLogic.setCurrentCall(number, model.getName());
		// Raised before submitting, so it is already true if the incoming call comes quickly;
		// nothing in this class resets it.
		ClientConfig.TIME_IN_CALLBACK = true;
		contactLogic.submitCallback(ACT_CALLBACK, number);
		return true;
	}

	/**
	 * 广告点击：有 intent 时启动它；否则打开广告地址，opentype 2 用系统浏览器，其他用应用内网页
	 */
	public static void onAdClick(Context context, AdModel ad) {
		if (context == null || ad == null) {
			return;
		}
		if (ad.intent != null) {
			startActivity(context, ad.intent);
			return;
		}
		// The first non-empty of url, link and detailurl wins, e.g. an empty url with a link set
		// opens the link.
		String url = firstNotEmpty(ad.url, ad.link, ad.detailurl);
		if (StringUtil.isNullOrEmpty(url)) {
			return;
		}
		if (ad.opentype == 2) {
			startActivity(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		} else {
			openByWebView(context, url, ad.title);
		}
	}

	/**
	 * 应用（互动、便民）点击：有 intent 时启动它，否则在应用内网页中打开它的链接
	 */
	public static void onAppClick(Context context, InteractionBodyModel app) {
		if (context == null || app == null) {
			return;
		}
		if (app.intent != null) {
			startActivity(context, app.intent);
			return;
		}
		// When both links are empty, firstNotEmpty returns null and openByWebView does nothing.
		openByWebView(context, firstNotEmpty(app.linkurl, app.url),
				firstNotEmpty(app.title, app.name));
	}

	/**
	 * 去掉字符串开头的 UTF-8 BOM（\uFEFF），null 原样返回
	 */
	public static String removeUtf8_BOM(String data) {
		if (data != null && data.startsWith("\uFEFF")) {
			return data.substring(1);
		}
		return data;
	}

	/**
	 * 分享文字到微博：type 1 新浪微博，其他为腾讯微博。装有客户端时交给客户端，否则打开网页分享页
	 */
	public static void weibo(Context context, int type, String content) {
		if (type == 1) {
			// A null appkey leaves the appkey parameter off the web share address.
			shareToWeibo(context, "com.sina.weibo", sinaShareUrl(content, null), content);
		} else {
			shareToWeibo(context, "com.tencent.WBlog",
					"http://share.v.t.qq.com/index.php?c=share&a=index&title=" + encode(content),
					content);
		}
	}

	/**
	 * 用配置的新浪微博 appkey（user_sinawb_key）分享到新浪微博
	 */
	public static void sinaweibo(Context context, String content) {
		shareToWeibo(context, "com.sina.weibo",
				sinaShareUrl(content, PlatformConfig.getString("user_sinawb_key")), content);
	}

	private static void shareToWeibo(Context context, String pkg, String webUrl, String content) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, content);
		intent.setPackage(pkg);
		// resolveActivity is non-null only when that package is installed and accepts ACTION_SEND
		// text; otherwise the web share page opens.
		if (intent.resolveActivity(context.getPackageManager()) != null) {
			startActivity(context, intent);
		} else {
			openByWebView(context, webUrl, "微博分享");
		}
	}

	private static String sinaShareUrl(String content, String appkey) {
		String url = "http://service.weibo.com/share/share.php?title=" + encode(content);
		if (!StringUtil.isNullOrEmpty(appkey)) {
			url += "&appkey=" + encode(appkey);
		}
		return url;
	}

	private static String encode(String s) {
		try {
			return URLEncoder.encode(s == null ? "" : s, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// Java always supports UTF-8, so this branch is not reached in practice.
			return "";
		}
	}

	/** 要拨的号码：callNo 为空时取联系人的第一个号码 */
	private static String callNo(ContactModel model) {
		if (StringUtil.isNullOrEmpty(model.getCallNo()) && model.getPhoneList() != null
				&& !model.getPhoneList().isEmpty()) {
			// Only the first phone entry is used when callNo is empty. A null or empty list
			// returns the empty callNo, which callers reject.
			return model.getPhoneList().get(0).number;
		}
		return model.getCallNo();
	}

	/**
	 * 去掉空格、横线和 +86 前缀
	 */
	private static String formatNumber(String number) {
		if (number == null) {
			return null;
		}
		String n = number.replace(" ", "").replace("-", "");
		if (n.startsWith("+86")) {
			// Only a leading "+86" is removed; other prefixes such as "0086" stay.
			n = n.substring(3);
		}
		return n;
	}

	/**
	 * Returns null when every value is null or empty, or when no values are passed.
	 */
	private static String firstNotEmpty(String... values) {
		for (String v : values) {
			if (!StringUtil.isNullOrEmpty(v)) {
				return v;
			}
		}
		return null;
	}

	private static void startActivity(Context context, Intent intent) {
		if (!(context instanceof Activity)) {
			// A non-activity context has no task to join, so starting an activity from it needs
			// NEW_TASK.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}
}
