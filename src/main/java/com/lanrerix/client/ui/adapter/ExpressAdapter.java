/*
 * Lists ExpressDetail entries as a timeline, with each row showing the entry's context text and
 * its time. The row at position 0 gets the express_now icon and green text, and every later row
 * gets the express_pass icon and the normal tab font color. Styling depends only on position, so
 * the entry at index 0 is the one marked current whatever its time says.
 */
package com.lanrerix.client.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.platform.request.comment.data.ExpressDetail;

import java.util.ArrayList;

public class ExpressAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	/**
	 * Public; changes made through this reference show only after notifyDataSetChanged.
	 */
	public ArrayList<ExpressDetail> list;

	public ExpressAdapter(Context context, ArrayList<ExpressDetail> arealist) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.list = arealist;
	}

	public int getCount() {
		return list == null ? 0 : list.size();
	}

	public Object getItem(int position) {
		return list == null ? 0 : list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		final ExpressDetail model = list.get(position);
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.express_grid, null);
			holder.express_pic = (ImageView) convertView
					.findViewById(R.id.express_pic);
			holder.tv_express_content = (TextView) convertView
					.findViewById(R.id.tv_express_content);
			holder.tv_express_time = (TextView) convertView
					.findViewById(R.id.tv_express_time);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Text and time are set on every call, so recycled rows never keep an earlier entry's
		// text.
		holder.tv_express_content.setText(model.context);
		holder.tv_express_time.setText(model.time);
		// Both branches set the icon and both text colors, so a view recycled from row 0 loses its
		// green style when it is reused for a later row.
		if (position == 0) {
			holder.express_pic.setImageResource(R.drawable.express_now);
			holder.tv_express_content.setTextColor(context.getResources()
					.getColor(R.color.color_green));
			holder.tv_express_time.setTextColor(context.getResources()
					.getColor(R.color.color_green));
	
		} else {
			holder.express_pic.setImageResource(R.drawable.express_pass);
			holder.tv_express_content.setTextColor(context.getResources()
					.getColor(R.color.tab_font_color_normal));
			holder.tv_express_time.setTextColor(context.getResources()
					.getColor(R.color.tab_font_color_normal));
		}
		return convertView;

	}

	/**
	 * Holds the three row views and is stored as the row's tag on first inflation.
	 */
	private class ViewHolder {
		public ImageView express_pic;
		public TextView tv_express_content;
		public TextView tv_express_time;
	}

}
