/*
 * Global constants and mutable statics. The Path interface derives every cache, download and image
 * location from the external storage root, and the two public static fields carry state shared
 * between screens.
 */
package com.lanrerix.client.common;

import android.os.Environment;

/**
 * 客户端常量：外部存储上的目录与文件路径，以及几个运行时共享的状态
 */
public class ClientConfig {

	/**
	 * 回拨已提交、正在等待来电时为 true；来电后自动接听界面据此显示，开始计时后置回 false
	 */
	public static boolean TIME_IN_CALLBACK = false;

	/**
	 * 拨号盘第一次测得的高度（像素），0 表示尚未测量
	 */
	public static int KeyboardAdHeight = 0;

	/**
	 * 目录以 "/" 结尾，文件路径不以 "/" 结尾
	 */
	public interface Path {
		/**
		 * Evaluated once, when Path is first used, so the root stays fixed for the life of the
		 * process.
		 */
		String SDCardDir = Environment.getExternalStorageDirectory().getAbsolutePath();

		String ClientDir = SDCardDir + "/bzb/";

		/** 阻止图库扫描本目录下的图片 */
		String NoMediaPath = ClientDir + ".nomedia";

		String ClientCacheDir = ClientDir + "cache/";

		String ClientCacheImageDir = ClientCacheDir + "image/";

		String ClientCacheAdDir = ClientCacheDir + "ad/";

		String ClientDownloadDir = ClientDir + "download/";

		/** 拍照保存的图片 */
		String UserCameraPicPath = ClientCacheImageDir + "camera.jpg";

		/** 身份证正面 */
		String IDcardpositivePath = ClientCacheImageDir + "idcard_positive.jpg";

		/** 身份证反面 */
		String IDcardoppositePath = ClientCacheImageDir + "idcard_opposite.jpg";

		/** 营业执照 */
		String businesslicensePath = ClientCacheImageDir + "business_license.jpg";
	}
}
