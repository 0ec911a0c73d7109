/*
 * Shows one bank name per row from a list of BankInfo, reusing inflated views through a
 * ViewHolder.
 */
package com.lanrerix.client.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.platform.request.wealth.data.BankInfo;

import java.util.ArrayList;

/**
 * 开户银行选择列表，每行显示银行名称
 */
public class BanksAdapter extends BaseAdapter {
	private Context context;
	/**
	 * The caller's list reference is stored, not copied. Changes the caller makes appear after
	 * `notifyDataSetChanged`.
	 */
	private ArrayList<BankInfo> list;

	public BanksAdapter(Context context, ArrayList<BankInfo> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list shows no rows, so `getView` is never asked for one.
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
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			// This shares bank_list_item with BankTypeAdapter; only `tv_name` is used.
			convertView = View.inflate(context, R.layout.bank_list_item, null);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The name is rebound on every call because convertView may still show another bank.
		holder.tv_name.setText(list.get(position).bankname);
		return convertView;
	}

	private class ViewHolder {
		public TextView tv_name;
	}
}
