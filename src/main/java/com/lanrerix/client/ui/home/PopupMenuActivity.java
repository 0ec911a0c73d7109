/*
 * Builds a small drop-down menu window, 120dp wide, from an inflated layout with five entries, and
 * routes each tap to a screen: the scanner, pending reviews, the user's own reviews, a
 * recommendation-code web page or help. The pending-review badge text is read from PlatformConfig
 * once, when the window is built. The callback listener and the collection passed in are only
 * stored here.
 */
package com.lanrerix.client.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.common.Util;
import com.lanrerix.client.logic.i.ICollection;
import com.lanrerix.client.ui.mine.aboutbzb.HelpBZBActivity;
import com.lanrerix.client.ui.mine.comment.MyCommentActivity;
import com.lanrerix.client.ui.mine.comment.WaitCommentActivity;
import com.lanrerix.platform.config.PlatformConfig;
import com.zbar.lib.CaptureActivity;

/**
 * 自定义PopupMenu
 * 
 */
public class PopupMenuActivity extends PopupWindow implements View.OnClickListener {
	private OnItemClickListener onItemClickListener;
	private View popView;
	private Activity activity;
	private View v_item1, v_item2, v_item3, v_item4,v_item5;
	private TextView tv_waitcomment;
	private ICollection collection;

	/**
	 * 点击条目定义
	 * 
	 * 
	 */
	public enum MENUITEM {
		ITEM1, ITEM2, ITEM3
	}

	/**
	 * 回调接口
	 * 
	 * 
	 */
	public interface OnItemClickListener {
		public void onClick(MENUITEM menuitem, String extraText);
	}

	@SuppressWarnings("deprecation")
	public PopupMenuActivity(Activity activity, ICollection collection) {
		super(activity);
		this.activity = activity;
		LayoutInflater inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		popView = inflater.inflate(R.layout.home_activity_popupwindow, null);
		setContentView(popView);

		// 设置宽度和高度
		setWidth(dip2px(activity, 120));
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setTouchable(true);
		setOutsideTouchable(true);

		// A transparent background drawable is set because PopupWindow needs one for outside
		// touches and back presses to dismiss it on older platforms.
		ColorDrawable dw = new ColorDrawable(0x00000000);
		setBackgroundDrawable(dw);

		tv_waitcomment = (TextView) popView.findViewById(R.id.tv_waitcomment);
		// The badge shows only when a count string is stored and is hidden for an empty value; it
		// is read once per window and not refreshed while the window is open.
		if (!PlatformConfig.getString("waitcomment_num").equals("")) {
			tv_waitcomment.setText(PlatformConfig
					.getString("waitcomment_num"));
			tv_waitcomment.setVisibility(View.VISIBLE);
		} else {
			tv_waitcomment.setVisibility(View.GONE);
		}

		v_item1 = popView.findViewById(R.id.ly_menu1);
		v_item2 = popView.findViewById(R.id.ly_menu2);
		v_item3 = popView.findViewById(R.id.ly_menu3);
		v_item4 = popView.findViewById(R.id.ly_menu4);
		v_item5 = popView.findViewById(R.id.ly_menu5);
		v_item1.setOnClickListener(this);
		v_item2.setOnClickListener(this);
		v_item3.setOnClickListener(this);
		v_item4.setOnClickListener(this);
		v_item5.setOnClickListener(this);
		this.collection = collection;

	}

	/**
	 * 显示popupWindow
	 * 
	 * @param anchor
	 */
	public void showLocation(View anchor) {
		// 设置PopupWindow显示的位置
		showAsDropDown(anchor,dip2px(activity,0),dip2px(activity,-15));
	}

	/**
	 * dip转为PX
	 * 
	 * @param activity
	 * @param dipValue
	 * @return
	 */
	public int dip2px(Context activity, float dipValue) {
		float scale = activity.getResources().getDisplayMetrics().density;
		// Adding 0.5 rounds positive results to the nearest pixel: 120dp at density 1.5 is 180.5,
		// which gives 180. Negative inputs truncate toward zero, so the -15dp drop-down offset at
		// 1.5 gives -22.5 + 0.5 = -22.
		return (int) (dipValue * scale + 0.5f);
	}

	/**
	 * 设置回调监听
	 * 
	 * @param listener
	 */
	public void setOnItemClickListener(OnItemClickListener listener) {
		this.onItemClickListener = listener;
	}

	@Override
	public void onClick(View view) {
		// Every case reaches the final dismiss, so any tap closes the window after starting its
		// target.
		switch (view.getId()) {
		case R.id.ly_menu1: // 扫码
			activity.startActivity(new Intent(activity, CaptureActivity.class));
			break;

		case R.id.ly_menu2: // 待评论
			activity.startActivity(new Intent(activity,
					WaitCommentActivity.class));
			dismiss();
			break;
		case R.id.ly_menu3: // 我的点评
			activity.startActivity(new Intent(activity, MyCommentActivity.class));
			dismiss();
			break;
		case R.id.ly_menu4: // 推荐码
			Util.openByWebView(activity,PlatformConfig.getString("share_url"), "推荐码");
			break;

		case R.id.ly_menu5: // 帮助中心
			activity.startActivity(new Intent(activity, HelpBZBActivity.class));
			break;

		default:
			dismiss();
			break;
		}
		dismiss();
	}
}
