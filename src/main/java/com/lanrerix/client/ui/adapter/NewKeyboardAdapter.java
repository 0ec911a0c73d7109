/*
 * Pages a ViewPager through advertisement images, one page per HomeAdModel. Each page is inflated
 * once and kept in viewMap, keyed by position. Later instantiateItem calls for that position reuse
 * the kept page and only reload its image. A PagerCallback set through setListener is told the
 * position of a tapped page.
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
import com.lanrerix.platform.request.newplatform.home.data.HomeAdModel;

import java.util.ArrayList;
import java.util.HashMap;

public class NewKeyboardAdapter extends PagerAdapter {

	/**
	 * Keyed by page position and never cleared. Because destroyItem is empty, every page stays
	 * attached to the container once created.
	 */
	private HashMap<Integer, View> viewMap = new HashMap<Integer, View>();
	private Context context;
	private PagerCallback callback; // viewpager事件监听

	public ArrayList<HomeAdModel> adList;

	public NewKeyboardAdapter(Context context, ArrayList<HomeAdModel> adList) {
		super();
		this.context = context;
		this.adList = adList;
	}

	public void setListener(PagerCallback softListener) {
		this.callback = softListener;
	}

	@Override
	public int getCount() {
		return adList == null ? 0 : adList.size();
	}

	// 默认
	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		// A kept view means the page is already in the container, so it is neither inflated nor
		// added again.
		View view = viewMap.get(position);
		HomeAdModel ad = adList.get(position);
		/* 每次滑动的时候生成的组, 没有缓存的则生成图片 */
		if (view == null) {
			view = View.inflate(context, R.layout.viewpager_item, null);
			// The listener is attached only when the page is first inflated. setListener must
			// therefore be called before pages are first built, or those pages never report taps.
			if (callback != null) {
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (callback != null){
							callback.onClick(position);
						}
					}
				});
			}
			container.addView(view);
			viewMap.put(position, view);
		}
		ImageView iv = (ImageView) view.findViewById(R.id.pager_item_image);
		// The image is loaded on every instantiation, including reused pages, so a changed thumb
		// at the same position still shows.
		ImageLoaderManager.getIntance().display(this, ad.thumb, iv,
				R.drawable.call_ad, R.drawable.call_ad);
		Log.i("tag", ad.thumb);

		return view;
	}

	@Override
	public int getItemPosition(Object object) {
		// Returning POSITION_NONE whenever the list is non-empty makes notifyDataSetChanged
		// rebuild every page. Each rebuild returns the kept view for that position with a fresh
		// image.
		return getCount() > 0 ? POSITION_NONE : super
				.getItemPosition(object);
	}

}
