/*
 * Shows meeting members in a grid, plus one trailing cell for adding a member. getCount adds one
 * to the member count and getView treats the last position as the add cell, so a null or empty
 * list still yields the single add cell. Each member cell shows the first character of the name in
 * the avatar slot and the full name below it.
 */
package com.lanrerix.client.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenlerio.bzb.R;

import java.util.ArrayList;

/**
 * 会议成员网格：每个成员一格（头像处显示名字首字），最后一格为"添加"成员
 */
public class MeetingDetailGridAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<String> list;

	public MeetingDetailGridAdapter(Context context, ArrayList<String> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// 多出的一格为添加成员
		return (list == null ? 0 : list.size()) + 1;
	}

	@Override
	public Object getItem(int position) {
		// The add cell has no backing entry, so it returns null; with 3 members, position 3 gives
		// null.
		return list == null || position >= list.size() ? null : list.get(position);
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
			convertView = View.inflate(context, R.layout.meetingdetailgridadapter_item, null);
			holder.tv_member_head = (TextView) convertView.findViewById(R.id.tv_member_head);
			holder.tv_member_name = (TextView) convertView.findViewById(R.id.tv_member_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// With 3 members getCount is 4, so position 3 shows + and 添加 while positions 0 to 2 read
		// the list.
		if (position == getCount() - 1) {
			holder.tv_member_head.setText("+");
			holder.tv_member_name.setText("添加");
		} else {
			String name = list.get(position);
			// An empty or null name leaves the avatar blank. Otherwise only the first character is
			// taken, so a name starting with 王 shows 王.
			holder.tv_member_head.setText(name == null || name.length() == 0 ? "" : name.substring(0, 1));
			holder.tv_member_name.setText(name);
		}
		return convertView;
	}

	private class ViewHolder {
		public TextView tv_member_head;// 头像（名字首字）
		public TextView tv_member_name;// 名字
	}
}
