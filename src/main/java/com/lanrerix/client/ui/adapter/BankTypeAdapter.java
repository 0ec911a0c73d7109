/*
 * Fixed two-row adapter whose count, items and text all come from the constant TYPES array.
 */
package com.lanrerix.client.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenlerio.bzb.R;

/**
 * 银行卡类型选择：第0行个人，第1行企业（与选择后写入的type_id "1"/"2" 对应）
 */
public class BankTypeAdapter extends BaseAdapter {
	/**
	 * Index order matters: callers turning a position into a type rely on 0 being personal and 1
	 * being enterprise.
	 */
	private static final String[] TYPES = { "个人", "企业" };
	private Context context;

	public BankTypeAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return TYPES.length;
	}

	@Override
	public Object getItem(int position) {
		// The row's label string is the item returned.
		return TYPES[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			// This shares the bank_list_item layout with BanksAdapter, so `tv_name` must stay in
			// it.
			convertView = View.inflate(context, R.layout.bank_list_item, null);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tv_name.setText(TYPES[position]);
		return convertView;
	}

	private class ViewHolder {
		public TextView tv_name;
	}
}
