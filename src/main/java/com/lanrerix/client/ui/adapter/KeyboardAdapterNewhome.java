package com.lanrerix.client.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.component.callback.PagerCallback;
import com.lanrerix.platform.image.ImageLoaderManager;
import com.lanrerix.platform.request.home.data.ImageDetail;

import java.util.ArrayList;

/**
 * 新首页/商城的广告轮播（ImageDetail）：每页一张图（thumb），点击通过PagerCallback回报位置
 */
public class KeyboardAdapterNewhome extends PagerAdapter {
	private Context context;
	private ArrayList<ImageDetail> imageList;
	private PagerCallback callback;

	public KeyboardAdapterNewhome(Context context, ArrayList<ImageDetail> imageList) {
		this.context = context;
		this.imageList = imageList;
	}

	public void setListener(PagerCallback callback) {
		this.callback = callback;
	}

	@Override
	public int getCount() {
		return imageList == null ? 0 : imageList.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		View view = View.inflate(context, R.layout.viewpager_item, null);
		ImageView iv = (ImageView) view.findViewById(R.id.pager_item_image);
		ImageLoaderManager.getIntance().display(context, imageList.get(position).thumb, iv,
				R.drawable.call_ad, R.drawable.call_ad);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (callback != null) {
					callback.onClick(position);
				}
			}
		});
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}
}
