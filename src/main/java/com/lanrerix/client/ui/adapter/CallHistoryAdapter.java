/*
 * Shows call history rows: each CallItem fills one row with its start time, called number, billed
 * duration and cost, and rows are recycled through a ViewHolder kept in the view tag.
 */
package com.lanrerix.client.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.platform.request.history.data.CallItem;

import java.util.ArrayList;

/**
 * 通话记录Adapter
 */
public class CallHistoryAdapter extends BaseAdapter {
	/**
	 * A null list counts as zero rows in getCount and yields null from getItem.
	 */
	private ArrayList<CallItem> contactList;
	private Context context;

	public CallHistoryAdapter(ArrayList<CallItem> arr, Context context) {
		contactList = arr;
		this.context = context;
	}

	@Override
	public int getCount() {
		return contactList == null ? 0 : contactList.size();
	}

	@Override
	public Object getItem(int position) {
		return contactList == null ? null : contactList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The position is bounded by getCount, so it stays within the list.
		final CallItem model = contactList.get(position);
		ViewHolder holder;
		// The layout is inflated once and its four text views are cached; a recycled row takes its
		// holder from the tag and only has its text replaced.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.callhistory_list_detail, null);
			holder.starttime_text = (TextView) convertView.findViewById(R.id.starttime_text);
			holder.callednum_text = (TextView) convertView.findViewById(R.id.callednum_text);
			holder.billsec_text = (TextView) convertView.findViewById(R.id.billsec_text);
			holder.cost_text = (TextView) convertView.findViewById(R.id.cost_text);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.starttime_text.setText(model.starttime);
		holder.callednum_text.setText(model.callednum);
		holder.billsec_text.setText(model.billsec);
		holder.cost_text.setText(model.cost);
		return convertView;
	}

	private class ViewHolder {
		public View view;// 整个
		public TextView starttime_text;// 时间
		public TextView callednum_text;// 号码
		public TextView billsec_text;// 通话时长
		public TextView cost_text;// 通话费用
	}
}
