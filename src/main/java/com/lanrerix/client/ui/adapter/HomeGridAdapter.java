/*
 * Fills one page of a paged category grid with HomeCategoryModel entries, each cell showing an
 * icon and a name. Cells are recycled through a ViewHolder tag. On each bind the picture and label
 * are picked from pairs of fallback fields, so an entry that fills only one field of each pair
 * still shows. Taps are handled by the owning grid.
 */
package com.lanrerix.client.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.model.HomeCategoryModel;
import com.lanrerix.platform.image.ImageLoaderManager;
import com.lanrerix.platform.utils.StringUtil;

import java.util.ArrayList;

/**
 * 首页/商城分类翻页网格中一页的分类：图标和名称，点击由界面处理
 */
public class HomeGridAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<HomeCategoryModel> list;

	public HomeGridAdapter(Context context, ArrayList<HomeCategoryModel> list) {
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
		HomeCategoryModel model = list.get(position);
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.home_grid, null);
			holder.grid_iv = (ImageView) convertView.findViewById(R.id.grid_iv);
			holder.grid_tv = (TextView) convertView.findViewById(R.id.grid_tv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// 首页分类的图在thumb，淘宝客分类可能只有cateimg
		String pic = StringUtil.isEmpty(model.thumb) ? model.cateimg : model.thumb;
		ImageLoaderManager.getIntance().display(context, pic, holder.grid_iv);
		// The label uses title when it is not empty, otherwise name; an entry with an empty title
		// and name 女装 shows 女装.
		holder.grid_tv.setText(StringUtil.isEmpty(model.title) ? model.name : model.title);
		return convertView;
	}

	private class ViewHolder {
		public ImageView grid_iv;// 分类图标
		public TextView grid_tv;// 分类名称
	}
}
