// Plain stand-in for the Weibo SDK's WeiboShareSDK: createWeiboAPI gives a share API object and
// remembers the app key it was given (lastAppKey).
package com.sina.weibo.sdk.api.share;

import android.content.Context;

public class WeiboShareSDK {

	/** 最后一次 createWeiboAPI 的 app key */
	public static String lastAppKey;

	public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
		lastAppKey = appKey;
		return new IWeiboShareAPI() {
		};
	}
}
