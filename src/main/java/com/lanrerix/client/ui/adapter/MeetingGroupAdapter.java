/*
 * Lists meeting records with title, datetime, callee and a "等N人" count built from calleenumber.
 * Tapping a row writes the record id and the type "historymember" into static fields of
 * MeetingDetailActivity and then starts it. Those fields must be set before startActivity, since
 * no Intent extras are passed. A long press reports the row position to the OnClickLongLineneter
 * given to the constructor.
 */
package com.lanrerix.client.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.ui.meeting.MeetingDetailActivity;
import com.lanrerix.platform.request.newplatform.meeting.data.MeetingRecordModel;

import java.util.ArrayList;

public class MeetingGroupAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<MeetingRecordModel> array;
	private OnClickLongLineneter backcall;
	public MeetingGroupAdapter(Context context,ArrayList<MeetingRecordModel> array,
			OnClickLongLineneter backcall) {
		this.context = context;
		this.array= array;
		this.backcall = backcall;
	}

	public int getCount() {
		return array == null ? 0 : array.size();
	}

	@Override
	public Object getItem(int position) {
		return array == null ? null : array.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	String modletime = "MM/dd HH:mm:ss";
	
	@Override
	public View getView(final int position, View convertView , ViewGroup parent) {
		final MeetingRecordModel model = array.get(position);
		ViewHolder holder = null;
		
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.meetinggroup_item, null);
			holder.name = (TextView) convertView.findViewById(R.id.tv_meetingname);
			holder.time = (TextView) convertView.findViewById(R.id.tv_meetingtime);
			holder.number = (TextView) convertView.findViewById(R.id.tv_meetingnumber);
			holder.num = (TextView) convertView.findViewById(R.id.tv_meetingnumbernum);
			holder.type = (ImageView) convertView.findViewById(R.id.iv_callicon);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		holder.name.setText(model.title);
		holder.time.setText(model.datetime);
		// Appending "" makes the value a string; TextView.setText with an int would look it up as
		// a resource id.
		holder.number.setText(model.callee+"");
		holder.num.setText("等"+model.calleenumber+"人");
		
		// Listeners are set on every bind so a recycled row opens the record it currently shows.
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				MeetingDetailActivity.meetingid = model.id;
				MeetingDetailActivity.type = "historymember";
				context.startActivity(new Intent(context, MeetingDetailActivity.class));
			}
		});
		convertView.setOnLongClickListener(new View.OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				// position is the final parameter captured at bind time, so the callback gets this
				// row's index in array.
				backcall.onlong(position);
				// Returning true consumes the long press, so the row's click listener does not
				// fire after it.
				return true;
			}
		});
		return convertView;
	}
	
	private class ViewHolder {		
		public TextView name,time,number,num;
		public ImageView type;
	}

	/**
	 * Implemented by the caller to handle a long press on a row, given its position.
	 */
	public interface OnClickLongLineneter{
		public void onlong(int position);
	}
}
