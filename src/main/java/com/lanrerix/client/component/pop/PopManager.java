/*
 * Shows and removes a single floating view, inflated from float_view, at the top of the screen.
 * With overlay permission on API 23 or later it is added through the application's window manager
 * as an overlay; otherwise it is attached to the given Activity's window, and nothing is shown for
 * other contexts. The view and the manager holding it are kept in static fields, so removal goes
 * through the same manager.
 */
package com.lanrerix.client.component.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.fenlerio.bzb.R;

/**
 * 回拨来电时的悬浮提示条。能在其他应用上层显示时（已获悬浮窗权限）盖在来电界面上，
 * 否则只显示在当前 Activity 上。同一时间只有一个。
 */
public class PopManager {

	private static View inCallView;
	private static WindowManager inCallWindowManager;

	/**
	 * 显示来电提示条，已显示时不重复添加
	 */
	public static synchronized void showInCallView(Context context) {
		// If a view is already showing, this call does nothing, which keeps at most one view at a
		// time.
		if (context == null || inCallView != null) {
			return;
		}
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		WindowManager wm;
		if (Build.VERSION.SDK_INT >= 23 && Settings.canDrawOverlays(context)) {
			wm = (WindowManager) context.getApplicationContext().getSystemService(
					Context.WINDOW_SERVICE);
			// API 26 and later use TYPE_APPLICATION_OVERLAY for overlays, and older versions use
			// TYPE_PHONE.
			lp.type = Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
					: WindowManager.LayoutParams.TYPE_PHONE;
		} else if (context instanceof Activity && !((Activity) context).isFinishing()) {
			// 没有悬浮窗权限：作为当前 Activity 的子窗口
			wm = ((Activity) context).getWindowManager();
			lp.type = WindowManager.LayoutParams.TYPE_APPLICATION;
		} else {
			return;
		}
		lp.format = PixelFormat.TRANSLUCENT;
		// The view never takes focus, and touches outside it pass to the windows below.
		lp.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
		lp.gravity = Gravity.TOP;
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		View view = View.inflate(context, R.layout.float_view, null);
		try {
			wm.addView(view, lp);
		} catch (RuntimeException e) {
			// 窗口已失效或无权限时不显示
			return;
		}
		// The static state is set only after addView succeeds, so a failed add leaves nothing to
		// remove.
		inCallView = view;
		inCallWindowManager = wm;
	}

	/**
	 * 移除来电提示条，未显示时什么也不做
	 */
	public static synchronized void removeInCallView(Context context) {
		if (inCallView == null) {
			return;
		}
		try {
			inCallWindowManager.removeView(inCallView);
		} catch (RuntimeException e) {
			// 窗口已随 Activity 销毁
		}
		// The fields are cleared even if removal threw, so the next show call is not blocked.
		inCallView = null;
		inCallWindowManager = null;
	}
}
