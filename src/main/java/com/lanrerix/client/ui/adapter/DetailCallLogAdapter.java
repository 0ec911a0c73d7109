/*
 * Lists the call log entries of one contact or number, each row showing call type, number, start
 * time and duration. Each row reads one CallLogModel. The type label comes from
 * CallLogAdapter.getTypeText, and the time is formatted with one SimpleDateFormat kept per
 * adapter. The duration is split into minutes and seconds.
 */
package com.lanrerix.client.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.model.CallLogModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 某个联系人/号码的通话记录：呼叫类型、号码、时间、通话时长
 */
public class DetailCallLogAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<CallLogModel> list;
	/**
	 * One formatter is built per adapter and reused for every row instead of per bind. The pattern
	 * gives year-month-day hour:minute, with no seconds.
	 */
	private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");

	public DetailCallLogAdapter(Context context, ArrayList<CallLogModel> list) {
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
		CallLogModel model = list.get(position);
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.calllog_list_item_detail, null);
			holder.tv_calltype = (TextView) convertView.findViewById(R.id.tv_calltype);
			holder.tv_number = (TextView) convertView.findViewById(R.id.tv_number);
			holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
			holder.tv_duration = (TextView) convertView.findViewById(R.id.tv_duration);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tv_calltype.setText(CallLogAdapter.getTypeText(model.getType()));
		holder.tv_number.setText(model.getNumber());
		// new Date takes the stored value as milliseconds since the epoch.
		holder.tv_date.setText(format.format(new Date(model.getDate())));
		// duration 为秒，0 秒为未接通
		long duration = model.getDuration();
		// Integer division and remainder split the seconds: 125 seconds gives 125 / 60 = 2 and 125
		// % 60 = 5, shown as 2分5秒. A negative duration also fails the test and shows 未接通.
		if (duration > 0) {
			holder.tv_duration.setText(duration / 60 + "分" + duration % 60 + "秒");
		} else {
			holder.tv_duration.setText("未接通");
		}
		return convertView;
	}

	private class ViewHolder {
		public TextView tv_calltype;// 呼叫类型
		public TextView tv_number;// 号码
		public TextView tv_date;// 时间
		public TextView tv_duration;// 通话时长
	}
}
