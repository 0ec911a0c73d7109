/*
 * Static helpers that read app and device details from Android: the app's version code and name, a
 * string resource named in manifest metadata, the SDK level, Wi-Fi MAC, IMEI, IMSI, and the
 * build's brand, manufacturer and model. Each method works alone and keeps no state; the methods
 * that take a Context use it only to reach the package manager, system services or resources.
 */
package com.lanrerix.platform.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * @ClassName: VersionUtil
 * @Description: 版本帮助
 */
public class VersionUtil {
	/**
	 * 获取版本号
	 * @return 当前应用的版本号
	 */
	public static int getVersionCode(Context context) {
		PackageManager manager = context.getPackageManager();
		// Stays 0 if the package lookup throws NameNotFoundException, which is caught and ignored.
		int code = 0;
		try {
			PackageInfo info = manager.getPackageInfo(context
					.getApplicationContext().getPackageName(), 0);
			code = info.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return code;
	}

	// 获得当前版本名称
	public static String getVersionName(Context context) {
		PackageManager manager = context.getPackageManager();
		// "1.0" is returned only when the lookup throws; otherwise the package's own versionName
		// is returned.
		String version = "1.0";
		try {
			PackageInfo info = manager.getPackageInfo(context
					.getApplicationContext().getPackageName(), 0);
			version = info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return version;
	}

	/**
	 * 获取系统SDK版本
	 */
	public static int getSDKVersion() {
		return android.os.Build.VERSION.SDK_INT;
	}

	/**
	 * 获取渠道号等信息
	 */
	public static String getChannelId(Context context, String key) {
		String msg = null;
		// A null or empty key skips the lookup and returns null.
		if (!StringUtil.isNullOrEmpty(key)) {
			try {
				ApplicationInfo appInfo = context.getPackageManager()
						.getApplicationInfo(context.getPackageName(),
								PackageManager.GET_META_DATA);
				// The metadata value must be an Integer resource id, which is then resolved to a
				// string; a missing key, a non-integer value or missing metadata throws, and the
				// catch below turns that into a null result.
				int aid = (Integer) appInfo.metaData.get(key);
				msg = context.getString(aid);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return msg;
	}

	/**
	 * 获取Mac地址
	 */
	public static String getMacAddress(Context context) {
		String macAddress = null;
		WifiManager wifiMgr = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
		// If the connection info is null, null is returned.
		if (null != wifiInfo) {
			macAddress = wifiInfo.getMacAddress();
		}
		return macAddress;
	}

	/**
	 * 获取IMEI
	 */
	public static String getDeviceIMEI(Context context) {
		TelephonyManager phoneMgr = ((TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE));
		// The caller needs phone-state permission; the call is not wrapped in a try, so a thrown
		// exception reaches the caller.
		String imei = phoneMgr.getDeviceId();
		return imei;
	}

	/**
	 * 获取IMSI
	 */
	public static String getDeviceIMSI(Context context) {
		TelephonyManager phoneMgr = ((TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE));
		// Same permission need as getDeviceIMEI, and the result may be null.
		String imsi = phoneMgr.getSubscriberId();
		return imsi;
	}

	/**
	 * 获取手机品牌（BRAND）
	 */
	public final static String getMobileBrand() {
		String mobileBrand = android.os.Build.BRAND;
		// An empty brand string is replaced with "unknown"; any other value is returned unchanged.
		if ("".equals(mobileBrand)) {
			mobileBrand = "unknown";
		}
		return mobileBrand;
	}

	/**
	 * 获取手机生产厂商（MANUFACTURER）
	 */
	public final static String getMobileManufacturer() {
		String mobileBrand = Build.MANUFACTURER;
		// The comparison ignores case, so any casing of "unknown" falls back to the model name;
		// otherwise the name is upper-cased, for example "abc" becomes "ABC".
		if (mobileBrand.toUpperCase().equals("UNKNOWN")) {
			return getMobileModel();
		}
		return mobileBrand.toUpperCase();
	}

	/**
	 * 获取手机型号（MODEL）
	 */
	public final static String getMobileModel() {
		String mobileModel = Build.MODEL;
		return mobileModel;
	}
	public static boolean isXiaoMi(){
		String strBrand = Build.BRAND;
		// Lower-casing first makes the substring check ignore case, so any casing of the literal
		// inside the brand returns true.
		return strBrand.toLowerCase().contains("xiaomi");
	}
}
