/*
 * Holds app, merchant and key strings as public static fields; all but wx_appsecret are non-final,
 * so any code can reassign them at runtime.
 */
package com.lanrerix.client.component.wx;

/**
 * 常量
 * 
 */
public class Constants {
	// APP_ID 替换为你的应用从官方网站申请到的合法appId
	public static String APP_ID = "YOUR_WX_APP_ID";
	// 商家id
	public static String MCH_ID = "YOUR_MCH_ID";
	// API 秘钥值
	public static String API_KEY = "YOUR_API_KEY";
	public static String WX_KEY = "YOUR_WX_KEY";
	public static final String wx_appsecret = "YOUR_WX_APP_SECRET";
	// QQ
	public static String QQ_APPID = "YOUR_QQ_APP_ID";
	public static String QQ_KEY = "";
}
