/*
 * Lists the coupons that can be chosen, each cell built from one CouponDetail: amount with the
 * yuan sign, title, an optional minimum-spend line and the validity range. Cells are recycled
 * through a ViewHolder tag. Every text and visibility is set on each bind, so a reused cell
 * carries nothing over. Selecting a coupon is handled by the owning screen.
 */
package com.lanrerix.client.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.platform.request.shop.data.CouponDetail;
import com.lanrerix.platform.utils.StringUtil;

import java.util.ArrayList;

/**
 * 买单时可选的优惠券：金额、标题、使用条件、有效期，选中由界面处理
 */
public class CouponGridAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<CouponDetail> list;

	public CouponGridAdapter(Context context, ArrayList<CouponDetail> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list == null ? null : list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CouponDetail model = list.get(position);
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.coupon_grid, null);
			holder.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
			holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.tv_condition = (TextView) convertView.findViewById(R.id.tv_condition);
			holder.tv_validtime = (TextView) convertView.findViewById(R.id.tv_validtime);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tv_money.setText(model.as_money + "元");
		holder.tv_title.setText(model.title);
		// The condition line is hidden when min_money is empty and shown otherwise. Visibility is
		// reset in both branches because a recycled cell may come from the other case. For
		// min_money "100" the text reads 满100元可用.
		if (StringUtil.isEmpty(model.min_money)) {
			holder.tv_condition.setVisibility(View.GONE);
		} else {
			holder.tv_condition.setVisibility(View.VISIBLE);
			holder.tv_condition.setText("满" + model.min_money + "元可用");
		}
		// The start and end strings are joined with a hyphen as received; no date parsing happens
		// here.
		holder.tv_validtime.setText(model.starttime + "-" + model.endtime);
		return convertView;
	}

	private class ViewHolder {
		public TextView tv_money;// 抵扣金额
		public TextView tv_title;// 标题
		public TextView tv_condition;// 使用条件
		public TextView tv_validtime;// 有效期
	}
}
