/*
 * Lists merchants with name, number and a radio button. The button is checked only for the row
 * whose weid equals the "weid" stored in PlatformConfig. Views are recycled through a ViewHolder,
 * so every field, including the checked state, is set on each bind.
 */
package com.lanrerix.client.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.request.home.data.SJBean;

import java.util.ArrayList;

/**
 * 商家列表：商家名称、编号，当前所在商家（weid相同）的单选框选中。
 * 点击行由界面处理（界面按 sjxz_state 找每行的单选框）。
 */
public class BuniessListAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<SJBean> list;

	public BuniessListAdapter(Context context, ArrayList<SJBean> list) {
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
		SJBean model = list.get(position);
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.buniess_list_item, null);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_weid = (TextView) convertView.findViewById(R.id.tv_weid);
			holder.sjxz_state = (RadioButton) convertView.findViewById(R.id.sjxz_state);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tv_name.setText(model.name);
		// The number is shown with a fixed label prefix.
		holder.tv_weid.setText("商家编号：" + model.weid);
		// This is read from PlatformConfig on every bind, so after the stored weid changes,
		// refreshing the list moves the check. For example, stored "1001" checks only the row with
		// weid "1001". A null row weid is never checked. Setting false explicitly clears a check
		// left on a recycled view.
		holder.sjxz_state.setChecked(model.weid != null
				&& model.weid.equals(PlatformConfig.getString("weid")));
		return convertView;
	}

	private class ViewHolder {
		public TextView tv_name;// 商家名称
		public TextView tv_weid;// 商家编号
		public RadioButton sjxz_state;// 是否当前商家
	}
}
