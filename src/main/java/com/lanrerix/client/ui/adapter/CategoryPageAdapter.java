/*
 * Fills one page of a paged category grid with ImageDetail entries, each cell showing the thumb
 * image and the title. getView inflates a cell only when none is offered for reuse and stores the
 * looked-up views in a ViewHolder tag. It then binds image and text on every call. Tap handling is
 * left to the owning grid.
 */
package com.lanrerix.client.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.platform.image.ImageLoaderManager;
import com.lanrerix.platform.request.home.data.ImageDetail;

import java.util.ArrayList;

/**
 * 分类翻页网格中一页的图标：图片和标题，点击由界面处理
 */
public class CategoryPageAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<ImageDetail> list;

	public CategoryPageAdapter(Context context, ArrayList<ImageDetail> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list == null ? null : list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageDetail model = list.get(position);
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.category_page_grid, null);
			holder.iv_category = (ImageView) convertView.findViewById(R.id.iv_category);
			holder.tv_category = (TextView) convertView.findViewById(R.id.tv_category);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Image and title are set on every bind, not only on inflation, because a reused cell
		// still shows whichever entry it was last bound to.
		ImageLoaderManager.getIntance().display(context, model.thumb, holder.iv_category);
		holder.tv_category.setText(model.title);
		return convertView;
	}

	private class ViewHolder {
		public ImageView iv_category;// 图标
		public TextView tv_category;// 标题
	}
}
