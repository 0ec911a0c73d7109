/*
 * Binds each RecordInfo in the list to a recycled wallet_record_grid row. The row shows the
 * amount, a combined account line, the creation time and a status label whose background depends
 * on the status code.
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

public class WalletRecordAdapter extends BaseAdapter
{

	private Context context;
	private int currentposition = -1;// 当前选中的条目
	/**
	 * The list is public, so callers can edit or replace it. They must then call
	 * notifyDataSetChanged for the rows to follow.
	 */
	public ArrayList<RecordInfo> array;

	public void isCheck(int position)
	{
		this.currentposition = position;
	}

	public WalletRecordAdapter(Context context, ArrayList<RecordInfo> array)
	{
		super();
		this.context = context;
		this.array = array;
	}

	@Override
	public int getCount()
	{
		// A null list counts as empty.
		return array == null ? 0 : array.size();
	}

	public Object getItem(int position)
	{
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
		RecordInfo model = array.get(position);
		// The holder keeps the looked-up views on the row's tag so recycled rows can reuse them.
		ViewHolder holder;
		// 空view加载布局
		if (convertView == null)
		{
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.wallet_record_grid, null);
			holder.tv_record_money = (TextView) convertView.findViewById(R.id.tv_record_money);
			holder.tv_record_bank = (TextView) convertView
					.findViewById(R.id.tv_record_bank);
			holder.tv_record_bank_num = (TextView) convertView.findViewById(R.id.tv_record_bank_num);
			holder.tv_record_bank_name = (TextView) convertView.findViewById(R.id.tv_record_bank_name);
			holder.tv_record_time = (TextView) convertView.findViewById(R.id.tv_record_time);
			holder.tv_record_static = (TextView) convertView.findViewById(R.id.tv_record_static);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}
		// 设置数据
		holder.tv_record_money.setText(model.amount);
		// The account line joins three fields with "|". For example, "A", "123" and "B" give
		// "A|123|B". A null field shows as "null" through string concatenation.
		holder.tv_record_bank.setText(model.bank_name+"|"+model.bank_num+"|"+model.bank_user);
		holder.tv_record_time.setText(model.create_time);
		holder.tv_record_static.setText(model.withdrawDes);
		// Status "0" gets the blue background and "1" the gray one. Any other value, including an
		// unknown code, falls to red. status must be non-null.
		if(model.status.equals("0")){
			holder.tv_record_static.setBackgroundResource(R.drawable.txt_blue_bg);
		}
		else if(model.status.equals("1")){
		  holder.tv_record_static.setBackgroundResource(R.drawable.txt_gray_bg);
		}
		else{
			holder.tv_record_static.setBackgroundResource(R.drawable.txt_red_bg);
		}
		return convertView;
	}

	private class ViewHolder
	{
		public TextView tv_record_money;
		public TextView tv_record_bank;
		public TextView tv_record_bank_num;
		public TextView tv_record_bank_name;
		public TextView tv_record_time;
		public TextView tv_record_static;
	}
}
