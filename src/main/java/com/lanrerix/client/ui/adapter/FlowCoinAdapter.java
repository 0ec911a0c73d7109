/*
 * Shows FlowDetail packages in flow_grid cells with the flow amount, the my_price value and a
 * validity in months, and highlights one selected cell. isCheck stores the chosen index, and the
 * owner must refresh the adapter before it shows. The selected cell gets red text on the
 * pickup_red_bg background; the others get black amount text, normal-colored price and validity
 * text, and the pickup_bg background.
 */
package com.lanrerix.client.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.platform.request.flowcard.data.FlowDetail;

import java.util.ArrayList;

public class FlowCoinAdapter extends BaseAdapter {
	/**
	 * -1 leaves every cell unselected until isCheck is first called.
	 */
	private int currentposition=-1;
	private Context context;
	private ArrayList<FlowDetail> array;

	public FlowCoinAdapter(Context context,ArrayList<FlowDetail> array) {
		this.context =context;
		this.array = array;
	}

	public void isCheck(int position) {
		// Stores the index only; cells repaint after notifyDataSetChanged.
		currentposition=position;
	}

	@Override
	public int getCount() {
		return array == null ? 0 : array.size();
	}

	@Override
	public Object getItem(int position) {
		return array == null ? null : array.get(position);
	}

	@Override
	public long getItemId(int position) {

		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final FlowDetail model = array.get(position);
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.flow_grid, null);
			holder.tv_flow_num = (TextView) convertView
					.findViewById(R.id.tv_flow_num);
			holder.tv_flow_price = (TextView) convertView
					.findViewById(R.id.tv_flow_price);
			holder.tv_valid_time = (TextView) convertView
					.findViewById(R.id.tv_valid_time);
			holder.ll_flow = (LinearLayout) convertView
					.findViewById(R.id.ll_flow);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tv_flow_num.setText(model.packet_flow);
		holder.tv_flow_price.setText(model.my_price);
		// extend_month is inserted between a fixed label and a month unit, so "6" shows as
		// 有效期：6个月.
		holder.tv_valid_time.setText("有效期：" + model.extend_month + "个月");
		// Both branches reset all three text colors and the background, so a recycled cell never
		// carries a stale highlight.
		if (position==currentposition) {
			holder.tv_flow_num.setTextColor(context.getResources().getColor(R.color.red));
			holder.tv_flow_price
					.setTextColor(context.getResources().getColor(R.color.red));
			holder.tv_valid_time.setTextColor(context.getResources().getColor(R.color.red));;
			holder.ll_flow.setBackgroundResource(R.drawable.pickup_red_bg);
		} else {
			holder.tv_flow_num.setTextColor(context.getResources().getColor(R.color.black));
			holder.tv_flow_price
					.setTextColor(context.getResources().getColor(R.color.tab_font_color_normal));
			holder.tv_valid_time.setTextColor(context.getResources().getColor(R.color.tab_font_color_normal));;
			holder.ll_flow.setBackgroundResource(R.drawable.pickup_bg);
		}
		return convertView;
	}

	/**
	 * Holds the cell's layout and three text views, found once when the cell is first inflated.
	 */
	private class ViewHolder {

		public LinearLayout ll_flow;
		public TextView tv_flow_price;
		public TextView tv_flow_num;
		public TextView tv_valid_time;
	}
}
