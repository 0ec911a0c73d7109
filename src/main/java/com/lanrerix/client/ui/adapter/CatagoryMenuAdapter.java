/*
 * Binds a list of FreeExchangeMenu entries to grid cells that each show one title. The adapter
 * keeps the caller's list by reference, so changes to that list appear after the owning view is
 * told to refresh. getCount reports zero for a null list, so getView is then never asked for a
 * row.
 */
package com.lanrerix.client.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.platform.request.newplatform.freegold.data.FreeExchangeMenu;

import java.util.ArrayList;

/**
 * 商品分类菜单，每项显示分类名称
 */
public class CatagoryMenuAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<FreeExchangeMenu> list;

	public CatagoryMenuAdapter(Context context, ArrayList<FreeExchangeMenu> list) {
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
		// The id is just the position, so it does not follow an entry if the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled cell carries its ViewHolder in its tag, which saves the findViewById lookup
		// on every bind; only new cells inflate the layout.
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.home_catagorymenu_grid, null);
			holder.tv_menu_title = (TextView) convertView.findViewById(R.id.tv_menu_title);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tv_menu_title.setText(list.get(position).title);
		return convertView;
	}

	private class ViewHolder {
		public TextView tv_menu_title;
	}
}
