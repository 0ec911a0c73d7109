/*
 * Binds MsgInfo messages to rows showing type description, summary, time and an unread marker. A
 * tapped row opens MsgDetailActivity, handing the message over through its static model field
 * rather than the Intent. The array field is public, and getCount and getView read it on every
 * call, so a caller that changes its contents must notify the adapter afterwards.
 */
package com.lanrerix.client.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.ui.mine.msgcenter.MsgDetailActivity;
import com.lanrerix.platform.request.mine.data.MsgInfo;

import java.util.ArrayList;

/**
 * 消息中心列表：类型、摘要、时间，未读的显示"未读"。点击一条把它交给 MsgDetailActivity.model 后打开详情
 */
public class MineMsgCenterAdapter extends BaseAdapter
{

	private Context context;
	public ArrayList<MsgInfo> array;

	public MineMsgCenterAdapter(Context context, ArrayList<MsgInfo> array)
	{
		super();
		this.context = context;
		this.array = array;
	}

	@Override
	public int getCount()
	{
		// A null array counts as zero rows.
		return array == null ? 0 : array.size();
	}

	public Object getItem(int position)
	{
		return array == null ? null : array.get(position);
	}

	public long getItemId(int position)
	{
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent)
	{
		// 首先取得数据
		final MsgInfo model = array.get(position);
		ViewHolder holder;
		// 空view加载布局
		if (convertView == null)
		{
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.mine_msg_grid, null);
			holder.tv_msg_title = (TextView) convertView.findViewById(R.id.tv_msg_title);
			holder.tv_msg_unread = (TextView) convertView.findViewById(R.id.tv_msg_unread);
			holder.tv_msg = (TextView) convertView.findViewById(R.id.tv_msg);
			holder.tv_msg_time = (TextView) convertView.findViewById(R.id.tv_msg_time);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}
		// 设置数据
		holder.tv_msg_title.setText(model.msg_type_des);
		holder.tv_msg.setText(model.sub_message);
		holder.tv_msg_time.setText(model.create_time);
		// is_read "0" 为未读
		if ("0".equals(model.is_read)) {
			// Both branches set visibility, because a recycled row may still show the marker from
			// an earlier unread message.
			holder.tv_msg_unread.setVisibility(View.VISIBLE);
		} else {
			holder.tv_msg_unread.setVisibility(View.GONE);
		}
		// 详情页从静态字段读取消息，返回时列表在 onStart 里重新请求
		convertView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The static field must be set before startActivity, because the detail screen
				// reads the message from it. The listener is replaced on every bind and captures
				// the final local model, so a recycled row always opens the message it currently
				// shows.
				MsgDetailActivity.model = model;
				context.startActivity(new Intent(context, MsgDetailActivity.class));
			}
		});
		return convertView;
	}

	private class ViewHolder
	{
		public TextView tv_msg_title;
		public TextView tv_msg_unread;
		public TextView tv_msg;
		public TextView tv_msg_time;
	}
}
