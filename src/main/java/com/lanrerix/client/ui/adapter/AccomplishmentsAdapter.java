/*
 * Binds each AccomplishmentsList record to a row of the accomplishmentslist layout, and caches the
 * row's views in a ViewHolder so recycled rows skip the lookups. getView fills the text views and
 * picks a background from the recharge fields. It also wires tv_nrextclass so that a tap opens
 * MyAccomplishments for that record, passing the record's id through static fields and a
 * PlatformConfig value.
 */
package com.lanrerix.client.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.ui.distribution.MyAccomplishments;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.request.member.data.AccomplishmentsList;

import java.util.ArrayList;

public class AccomplishmentsAdapter extends BaseAdapter {
	/**
	 * This list is public and not copied. getCount and getItem give 0 and null while it is null,
	 * but getView indexes it directly.
	 */
	public ArrayList<AccomplishmentsList> gdlist;
	private LayoutInflater inflater;
	private Context context;

	class ViewHolder {

		TextView tv_zhanghao;
		TextView tv_time;
		TextView tv_chongzhitime;
		TextView tv_num;
		TextView tv_chongzhi;
		TextView tv_nrextclass;
		LinearLayout ll_item;
	}

	public AccomplishmentsAdapter(Context ctx, ArrayList<AccomplishmentsList> list) {
		this.context = ctx;
		inflater = LayoutInflater.from(ctx);
		this.gdlist = list;
	}

	@Override
	public int getCount() {

		return gdlist == null ? 0 : gdlist.size();
	}

	@Override
	public Object getItem(int position) {

		return gdlist == null ? null : gdlist.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh = null;
		if (convertView == null) {
			vh = new ViewHolder();
			// The row is inflated with a null parent, so the root's layout_ attributes from the
			// XML are not applied. The holder is stored as the tag and reused on later binds.
			convertView = inflater.inflate(R.layout.accomplishmentslist, null);

			vh.tv_zhanghao = (TextView) convertView.findViewById(R.id.tv_zhanghao);
			vh.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			vh.tv_chongzhitime = (TextView) convertView.findViewById(R.id.tv_chongzhitime);
			vh.tv_num = (TextView) convertView.findViewById(R.id.tv_num);
			vh.tv_chongzhi = (TextView) convertView.findViewById(R.id.tv_chongzhi);
			vh.tv_nrextclass = (TextView) convertView.findViewById(R.id.tv_nrextclass);
			
			vh.ll_item = (LinearLayout) convertView.findViewById(R.id.ll_item);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		final AccomplishmentsList gdm = gdlist.get(position);
		vh.tv_zhanghao.setText(gdm.moblie);
		vh.tv_time.setText(gdm.expired_time);
		vh.tv_chongzhitime.setText(gdm.lastrechargetime);
		vh.tv_num.setText(gdm.membercount);
		vh.tv_chongzhi.setText(gdm.rechargecount);
		// This runs on every bind, including rebinds after scrolling, so num grows each time the
		// row is drawn, not once per record.
		gdm.num=gdm.num+1;
		// 未充值过的会员显示白色背景
		if (!(Double.valueOf(gdm.rechargecount) -0.00> 0.00)
				&& (gdm.lastrechargetime.equals(""))) {
			// This branch is chosen when rechargecount parses to zero or less and lastrechargetime
			// is empty. For example, "0" with "" gives white, while "0" with any non-empty time
			// gives tab_color_hold. Double.valueOf throws on non-numeric text, and
			// lastrechargetime must be non-null.
			vh.ll_item
					.setBackgroundColor(context.getResources().getColor(R.color.white));
		} else {
			vh.ll_item
					.setBackgroundColor(context.getResources().getColor(R.color.tab_color_hold));
		}
		vh.tv_nrextclass.setOnClickListener(new android.view.View.OnClickListener()  //跳转会员的下级
		{
			@Override
			public void onClick(View arg0) {
				// The cast requires the adapter's context to be an Activity. Request code 1 is
				// passed so that this Activity's onActivityResult receives the result.
				MyAccomplishments.num=MyAccomplishments.num+1;
				MyAccomplishments.id=gdm.id;
				PlatformConfig.setValue("tuijianid", gdm.id);
				((Activity) context).startActivityForResult(new Intent(context,MyAccomplishments.class), 1);	
			}
		});
		return convertView;
	}
}
