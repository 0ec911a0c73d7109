/*
 * Binds RecordInfo claim records to rows showing remark, amount and creation time, all as
 * received. It keeps no state beyond the context and the public array, and rows have no click
 * handling of their own.
 */
package com.lanrerix.client.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.platform.request.wealth.data.RecordInfo;

import java.util.ArrayList;

/**
 * 领取记录（钱包/拉币）：说明、金额、时间
 */
public class WalletRecordChangeAdapter extends BaseAdapter
{

	private Context context;
	/**
	 * Public, so other code can change the records; call notifyDataSetChanged afterwards so the
	 * rows are redrawn.
	 */
	public ArrayList<RecordInfo> array;

	public WalletRecordChangeAdapter(Context context, ArrayList<RecordInfo> array)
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
		RecordInfo model = array.get(position);
		ViewHolder holder;
		// 空view加载布局
		if (convertView == null)
		{
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.wallet_recordchange_grid, null);
			holder.tv_record_remark = (TextView) convertView.findViewById(R.id.tv_record_remark);
			holder.tv_record_money = (TextView) convertView.findViewById(R.id.tv_record_money);
			holder.tv_record_time = (TextView) convertView.findViewById(R.id.tv_record_time);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}
		// 设置数据
		holder.tv_record_remark.setText(model.remark);
		holder.tv_record_money.setText(model.money);
		holder.tv_record_time.setText(model.create_time);
		return convertView;
	}

	private class ViewHolder
	{
		public TextView tv_record_remark;
		public TextView tv_record_money;
		public TextView tv_record_time;
	}
}
