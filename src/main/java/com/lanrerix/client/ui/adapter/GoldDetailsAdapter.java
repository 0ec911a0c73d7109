/*
 * Lists BzbYueInfo records in golddetails rows as time, remark and an amount. The type string
 * fixed at construction picks the amount: "0" shows freeze, "1" shows remainder.
 */
package com.lanrerix.client.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.platform.request.wealth.data.BzbYueInfo;

import java.util.ArrayList;

public class GoldDetailsAdapter extends BaseAdapter {
	private Context context;
	public ArrayList<BzbYueInfo> gdlist;
	private LayoutInflater inflater;
	/**
	 * Compared with equals on every bind, so it must be non-null; only "0" and "1" fill a row.
	 */
	public String type;

	public GoldDetailsAdapter(Context context,
			ArrayList<BzbYueInfo> gdlist, String type) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.gdlist = gdlist;
		this.type = type;
	}

	@Override
	public int getCount() {
		return gdlist == null ? 0 : gdlist.size();
	}

	@Override
	public Object getItem(int position) {
		return gdlist == null ? null : gdlist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		if (convertView == null) {
			vh = new ViewHolder();
			convertView = inflater.inflate(R.layout.golddetails, null);
			vh.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			vh.tv_xiaofei = (TextView) convertView
					.findViewById(R.id.tv_xiaofei);
			vh.tv_shouzhi = (TextView) convertView
					.findViewById(R.id.tv_shouzhi);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		// Read by position after the holder is ready; only the texts change between binds.
		BzbYueInfo gdm = gdlist.get(position);
		// With any other type nothing is set, so a recycled row keeps its old texts and a fresh
		// row stays as inflated.
		if (type.equals("0")) {
			vh.tv_time.setText(gdm.create_time);
			vh.tv_xiaofei.setText(gdm.remark);
			vh.tv_shouzhi.setText(gdm.freeze);
		} else if (type.equals("1")) {
			vh.tv_time.setText(gdm.create_time);
			vh.tv_xiaofei.setText(gdm.remark);
			vh.tv_shouzhi.setText(gdm.remainder);
		}
		return convertView;
	}

	class ViewHolder {
		TextView tv_time;
		TextView tv_xiaofei;
		TextView tv_shouzhi;
	}
}
