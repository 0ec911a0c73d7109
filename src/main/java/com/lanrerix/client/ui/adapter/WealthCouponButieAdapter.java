/*
 * Binds each WealthOrderInfo to a recycled wealth_couponbutie_grid row. The row shows the proof
 * number, the amount, two timestamps and the status description.
 */
package com.lanrerix.client.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.platform.request.wealth.data.WealthOrderInfo;

import java.util.ArrayList;

public class WealthCouponButieAdapter extends BaseAdapter
{

	private Context context;
	private int currentposition = -1;// 当前选中的条目
	/**
	 * This is the same WealthOrderInfo type that WealthOrderAdapter uses, but only proof_no,
	 * money, create_time, in_time and statusDes are read here.
	 */
	public ArrayList<WealthOrderInfo> array;


	public void isCheck(int position)
	{
		this.currentposition = position;
	}

	public WealthCouponButieAdapter(Context context, ArrayList<WealthOrderInfo> array)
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
		WealthOrderInfo model = array.get(position);
		// The holder caches the five TextViews on the row's tag.
		ViewHolder holder;
		// 空view加载布局
		if (convertView == null)
		{
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.wealth_couponbutie_grid, null);
			holder.tv_coupon_id=(TextView) convertView.findViewById(R.id.tv_coupon_id);
			holder.tv_coupon_money=(TextView) convertView.findViewById(R.id.tv_coupon_money);
			holder.tv_coupon_creattime=(TextView) convertView.findViewById(R.id.tv_coupon_creattime);
			holder.tv_coupon_intime=(TextView) convertView.findViewById(R.id.tv_coupon_intime);
			holder.tv_coupon_static=(TextView) convertView.findViewById(R.id.tv_coupon_static);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}
		// 设置数据
		holder.tv_coupon_id.setText(model.proof_no);
		holder.tv_coupon_money.setText(model.money);
		holder.tv_coupon_creattime.setText(model.create_time);
		holder.tv_coupon_intime.setText(model.in_time);
		// statusDes is shown as it is; no visibility or colour depends on it.
		holder.tv_coupon_static.setText(model.statusDes);

		return convertView;
	}

	private class ViewHolder
	{
		public TextView tv_coupon_id;
		public TextView tv_coupon_money;
		public TextView tv_coupon_creattime;
		public TextView tv_coupon_intime;
		public TextView tv_coupon_static;
	}
}
