/*
 * Reuses the KeyboardAdapter ad carousel for a list of ImageDetail entries, passing null as the
 * parent's ad list. The parent reads its list only in getCount and thumb. Overriding both here
 * means that null list is never read.
 */
package com.lanrerix.client.ui.adapter;

import android.content.Context;

import com.lanrerix.platform.request.home.data.ImageDetail;

import java.util.ArrayList;

/**
 * 新首页/商城的广告轮播（ImageDetail）：与 KeyboardAdapter 相同，每页一张图（thumb），点击通过PagerCallback回报位置
 */
public class KeyboardAdapterNewhome extends KeyboardAdapter {
	private ArrayList<ImageDetail> imageList;

	public KeyboardAdapterNewhome(Context context, ArrayList<ImageDetail> imageList) {
		super(context, null);
		this.imageList = imageList;
	}

	@Override
	public int getCount() {
		return imageList == null ? 0 : imageList.size();
	}

	@Override
	protected String thumb(int position) {
		return imageList.get(position).thumb;
	}
}
