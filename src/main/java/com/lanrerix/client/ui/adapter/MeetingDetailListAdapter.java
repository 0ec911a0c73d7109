/*
 * Shows one row per MeetingDetailsModel, displaying its create_time and hold_time text.
 */
package com.lanrerix.client.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.platform.request.newplatform.meeting.data.MeetingDetailsModel;

import java.util.ArrayList;

public class MeetingDetailListAdapter extends BaseAdapter{

	private Context context;
	private ArrayList<MeetingDetailsModel> detaillist;

	public MeetingDetailListAdapter(Context context, ArrayList<MeetingDetailsModel> detaillist){
		this.context = context;
		this.detaillist = detaillist;
		
	}
	
	@Override
	public int getCount() {
		// A null list is treated as empty so the view shows no rows.
		return detaillist == null ? 0 : detaillist.size();
	}

	@Override
	public Object getItem(int position) {
		return detaillist == null ? null : detaillist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView , ViewGroup parent) {
		MeetingDetailsModel model = detaillist.get(position);
		ViewHolder holder = null;
		// Recycled rows reuse the TextViews cached in the tag; both texts are set on every bind,
		// so no stale values remain.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.meetingdetaillistadapter_item, null);
			holder.tv_meeting_time = (TextView) convertView.findViewById(R.id.tv_meeting_time);
			holder.tv_meeting_longtime = (TextView) convertView.findViewById(R.id.tv_meeting_longtime);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tv_meeting_time.setText(model.create_time);
		holder.tv_meeting_longtime.setText(model.hold_time);
		return convertView;
	}
	
	private class ViewHolder {		
		public TextView tv_meeting_time;
		public TextView tv_meeting_longtime;
		
	}

}
