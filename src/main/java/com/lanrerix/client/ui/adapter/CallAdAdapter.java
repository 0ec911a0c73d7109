/*
 * Supplies ad pages to a ViewPager: each InCallADModel becomes a page showing its thumb image, and
 * a tap on a page reports that page's position to the PagerCallback, if one is set. Pages are
 * built once per position and kept in viewMap, and destroyItem leaves them in place. Later
 * instantiateItem calls reuse the same view and only reload its image.
 */
package com.lanrerix.client.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.component.callback.PagerCallback;
import com.lanrerix.platform.image.ImageLoaderManager;
import com.lanrerix.platform.request.newplatform.ad.data.InCallADModel;

import java.util.ArrayList;
import java.util.HashMap;

/** 广告轮播的Adapter */
public class CallAdAdapter extends PagerAdapter {
	/**
	 * Maps a page position to the view built for it; nothing in this class removes entries.
	 */
	private HashMap<Integer, View> viewMap = new HashMap<Integer, View>();
	private Context context;
	private ArrayList<InCallADModel> array;
	
	private PagerCallback callback;

	public CallAdAdapter(Context context, ArrayList<InCallADModel> array) {
		this.context = context;
		this.array = array;
	}

	/**
	 * May be set before or after pages exist, since the click listener reads the field only when
	 * tapped.
	 */
	public void setCallback(PagerCallback callback) {
		this.callback = callback;
	}

	@Override
	public int getCount() {
		return array == null ? 0 : array.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Each page is its own key, because instantiateItem returns the view itself.
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// 视图缓存在viewMap中，不从容器移除
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		View view = viewMap.get(position);
		
		final InCallADModel ad = array.get(position);
		

		// Only the first request for a position inflates the page and adds it to the container;
		// adding it a second time would throw, because the view would already have a parent.
		if (view == null) {
			//加载图片的容器
			view = View.inflate(context, R.layout.viewpager_item, null);
			view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (null != callback)
						callback.onClick(position);
				}
			});
			container.addView(view);
			viewMap.put(position, view);
		}

		ImageView iv = (ImageView) view.findViewById(R.id.pager_item_image);
		ImageLoaderManager.getIntance().display(CallAdAdapter.this, ad.thumb, iv);
		Log.i("tag", "yy"+ ad.thumb );
		return view;
	}
}
