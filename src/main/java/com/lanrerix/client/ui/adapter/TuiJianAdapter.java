/*
 * Binds RecordInfo records to rows showing remark, amount and time, plus a company line chosen by
 * the type given at construction. Values are shown exactly as received, with no formatting.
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
 * 推荐/财务明细记录：说明、金额、时间。type "2"（企业）时另显示企业名
 */
public class TuiJianAdapter extends BaseAdapter
{

	private Context context;
	public ArrayList<RecordInfo> array;
	/**
	 * Only "2" shows the company line; any other value, including null, hides it for every row.
	 */
	private String type;

	public TuiJianAdapter(Context context, ArrayList<RecordInfo> array, String type)
	{
		super();
		this.context = context;
		this.array = array;
		this.type = type;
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
			convertView = View.inflate(context, R.layout.tuijian_grid, null);
			holder.tv_remark = (TextView) convertView.findViewById(R.id.tv_remark);
			holder.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
			holder.tv_company = (TextView) convertView.findViewById(R.id.tv_company);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}
		// 设置数据
		holder.tv_remark.setText(model.remark);
		holder.tv_money.setText(model.money);
		holder.tv_time.setText(model.create_time);
		// Unlike the company check in MineRecomAdapter, company_name is not checked here: with
		// type "2" the line is shown even when companyname is empty.
		if ("2".equals(type)) {
			holder.tv_company.setText(model.companyname);
			holder.tv_company.setVisibility(View.VISIBLE);
		} else {
			// Hiding here resets a recycled row that showed a company earlier.
			holder.tv_company.setVisibility(View.GONE);
		}
		return convertView;
	}

	private class ViewHolder
	{
		public TextView tv_remark;
		public TextView tv_money;
		public TextView tv_company;
		public TextView tv_time;
	}
}
