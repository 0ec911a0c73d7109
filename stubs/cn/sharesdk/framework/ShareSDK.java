// Plain stand-in for ShareSDK (分享): initSDK only remembers that it was called; the share itself is
// cn.sharesdk.onekeyshare.OnekeyShare's stand-in.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

	/** initSDK 是否调用过 */
	public static boolean inited;

	public static void initSDK(Context context) {
		inited = true;
	}
}
