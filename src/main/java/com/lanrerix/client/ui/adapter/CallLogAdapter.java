/*
 * Binds CallLogModel entries to call-log rows showing name or number, number, call type text and a
 * short time. The detail icon forwards its row's model to an optional ContactCallback. Views are
 * recycled through a ViewHolder, so color and listener are reset on every bind.
 */
package com.lanrerix.client.ui.adapter;

import android.content.Context;
import android.provider.CallLog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.component.callback.ContactCallback;
import com.lanrerix.client.model.CallLogModel;
import com.lanrerix.platform.utils.StringUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 拨号盘的通话记录列表：名称（没有时显示号码）、号码、呼叫类型、时间；
 * 点行上的详情图标通过回调查看详情，点行本身由界面拨号。
 */
public class CallLogAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<CallLogModel> list;
	/**
	 * This may be null; detail clicks are then ignored.
	 */
	private ContactCallback callback;
	/**
	 * The pattern has no year. One formatter is shared by every row of this adapter.
	 */
	private SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");

	public CallLogAdapter(Context context, ArrayList<CallLogModel> list) {
		this.context = context;
		this.list = list;
	}

	public void setCallback(ContactCallback callback) {
		this.callback = callback;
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
		final CallLogModel model = list.get(position);
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.calllog_list_item, null);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_calltype = (TextView) convertView.findViewById(R.id.tv_calltype);
			holder.tv_number = (TextView) convertView.findViewById(R.id.tv_number);
			holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
			holder.iv_detail = (ImageView) convertView.findViewById(R.id.iv_detail);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// An empty or null name falls back to the number.
		holder.tv_name.setText(StringUtil.isNullOrEmpty(model.getName()) ? model.getNumber() : model.getName());
		holder.tv_number.setText(model.getNumber());
		holder.tv_calltype.setText(getTypeText(model.getType()));
		// 未接来电用红色
		holder.tv_name.setTextColor(model.getType() == CallLog.Calls.MISSED_TYPE ? 0xFFE53935 : 0xFF333333);
		holder.tv_date.setText(format.format(new Date(model.getDate())));
		// A new listener is attached on every bind so the click captures this row's final `model`,
		// not the item the recycled view showed before. The callback is read at click time, so
		// calling `setCallback` later still takes effect.
		holder.iv_detail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (callback != null) {
					callback.onDetail(model);
				}
			}
		});
		return convertView;
	}

	/** CallLog.Calls.TYPE 对应的文字 */
	static String getTypeText(int type) {
		switch (type) {
		case CallLog.Calls.INCOMING_TYPE:
			return "呼入";
		case CallLog.Calls.OUTGOING_TYPE:
			return "呼出";
		case CallLog.Calls.MISSED_TYPE:
			return "未接";
		default:
			return "";
		}
	}

	private class ViewHolder {
		public TextView tv_name;// 名称
		public TextView tv_calltype;// 呼叫类型
		public TextView tv_number;// 号码
		public TextView tv_date;// 时间
		public ImageView iv_detail;// 详情
	}
}
