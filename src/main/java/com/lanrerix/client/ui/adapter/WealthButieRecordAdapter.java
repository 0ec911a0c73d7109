/*
 * Binds each WealthButieRecordInfo to a recycled wealth_butierecord_grid row. It copies seven text
 * fields straight from the model, with no formatting or branching.
 */
package com.lanrerix.client.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.platform.request.wealth.data.WealthButieRecordInfo;

import java.util.ArrayList;

public class WealthButieRecordAdapter extends BaseAdapter
{

	private Context context;
	private int currentposition = -1;// 当前选中的条目
	/**
	 * The list is public, so callers can edit it and then call notifyDataSetChanged.
	 */
	public ArrayList<WealthButieRecordInfo> array;
	private String type;

	public void isCheck(int position)
	{
		this.currentposition = position;
	}

	public WealthButieRecordAdapter(Context context, ArrayList<WealthButieRecordInfo> array)
	{
		super();
		this.context = context;
		this.array = array;
		this.type=type;
	}

	@Override
	public int getCount()
	{
		// A null list counts as empty, so getView is never asked for a row.
		return array == null ? 0 : array.size();
	}

	public Object getItem(int position)
	{
		// A null list gives null, but a position outside a non-null list throws
		// IndexOutOfBoundsException.
		return array == null ? null : array.get(position);
	}

	public long getItemId(int position)
	{
		// Every row reports id 0.
		return 0;
	}

	public View getView(final int position, View convertView, ViewGroup parent)
	{
		// 首先取得数据
		WealthButieRecordInfo model = array.get(position);
		// The holder caches the seven TextViews on the row's tag so recycled rows skip the
		// lookups.
		ViewHolder holder;
		// 空view加载布局
		if (convertView == null)
		{
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.wealth_butierecord_grid, null);
			holder.tv_record_sn = (TextView) convertView.findViewById(R.id.tv_record_sn);
			holder.tv_record_chargetype = (TextView) convertView
					.findViewById(R.id.tv_record_chargetype);
			holder.tv_record_money = (TextView) convertView.findViewById(R.id.tv_record_money);
			holder.tv_record_realmoney = (TextView) convertView.findViewById(R.id.tv_record_realmoney);
			
			holder.tv_record_chargetime = (TextView) convertView.findViewById(R.id.tv_record_chargetime);
			holder.tv_record_reviewtime = (TextView) convertView.findViewById(R.id.tv_record_reviewtime);
			holder.tv_record_static = (TextView) convertView.findViewById(R.id.tv_record_static);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}
		// 设置数据
		holder.tv_record_sn.setText(model.charge_sn);
		// The status text arrives ready-made in chargestatus. Unlike the wallet record rows, no
		// background is chosen here.
		holder.tv_record_chargetype.setText(model.chargetype);
		holder.tv_record_money.setText(model.amount);
		holder.tv_record_realmoney.setText(model.real_amount);
		holder.tv_record_chargetime.setText(model.create_time);
		holder.tv_record_reviewtime.setText(model.check_time);
		holder.tv_record_static.setText(model.chargestatus);
		
		
		return convertView;
	}

	private class ViewHolder
	{
		public TextView tv_record_sn;
		public TextView tv_record_chargetype;
		public TextView tv_record_money;
		public TextView tv_record_realmoney;
		public TextView tv_record_chargetime;
		public TextView tv_record_reviewtime;
		public TextView tv_record_static;
	}
}
