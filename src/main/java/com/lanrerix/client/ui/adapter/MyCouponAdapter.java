/*
 * Lists CouponDetail entries, choosing one of two images by state and showing the amount with a
 * "元" suffix, the title and name, the validity range and the content text.
 */
package com.lanrerix.client.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.platform.request.shop.data.CouponDetail;

import java.util.ArrayList;

public class MyCouponAdapter extends BaseAdapter {

	private Context context;
	public ArrayList<CouponDetail> list; 
	
	public MyCouponAdapter(Context context, ArrayList<CouponDetail> list) {
		this.context = context;
		this.list = list;
	}
	
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		// Reads list directly, so list must be non-null when it is called.
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(final int position, View convertView , ViewGroup parent) {
		final CouponDetail model = list.get(position);
		ViewHolder holder = null;
		
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.mycoupon_list, null);
			holder.iv = (ImageView) convertView.findViewById(R.id.item_image);
			holder.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
			holder.title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.tv_validtime = (TextView) convertView.findViewById(R.id.tv_validtime);
			holder.tv_desc = (TextView) convertView.findViewById(R.id.tv_desc);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// A state of "0" gets coupon_pic and any other value gets coupon_un_pic; a null state
		// throws here.
		if (model.state.equals("0")) {
			holder.iv.setImageResource(R.drawable.coupon_pic);
		}else{
			holder.iv.setImageResource(R.drawable.coupon_un_pic);
		}
		holder.tv_money.setText(model.as_money+"元");
		// Title and name share one TextView, separated by four spaces.
		holder.title.setText(model.title+"    "+model.name);
		// Shown as "start-end" using the raw starttime and endtime strings.
		holder.tv_validtime.setText(model.starttime+"-"+model.endtime);
		holder.tv_desc.setText(model.content);
		return convertView;
	}

	private class ViewHolder {
		public ImageView iv;
		public TextView tv_money;
		public TextView title;
		public TextView tv_validtime;
		public TextView tv_desc;

	}
}
