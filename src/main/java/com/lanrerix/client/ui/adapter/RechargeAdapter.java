/*
 * Shows the recharge history as a plain list, one RechargeItem per row. The row shows its pay
 * time, account name, pay type, destination and amount, each copied straight into its TextView.
 */
package com.lanrerix.client.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.platform.request.history.data.RechargeItem;

import java.util.ArrayList;

/**
 * 充值记录列表adapter
 */
public class RechargeAdapter extends BaseAdapter {

	/**
	 * Supplied by the caller and held by reference; getCount and getItem guard against null, but
	 * getView does not.
	 */
	private ArrayList<RechargeItem> contactList;
	private Context context;

	public RechargeAdapter(ArrayList<RechargeItem> contactList, Context context) {
		super();
		this.contactList = contactList;
		this.context = context;
	}

	@Override
	public int getCount() {
		return contactList == null ? 0 : contactList.size();
	}

	@Override
	public Object getItem(int position) {
		return contactList == null ? null :contactList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// The item is read before the view is resolved; a null list therefore fails here, while
		// getCount would report 0 rows.
		RechargeItem model = contactList.get(position);
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.rechargehistory_list_detail, null);
			holder.Paytime = (TextView) convertView.findViewById(R.id.Paytime);
			holder.acctname = (TextView) convertView.findViewById(R.id.acctname);
			holder.paytype = (TextView) convertView.findViewById(R.id.paytype);
			holder.dest = (TextView) convertView.findViewById(R.id.dest);
			holder.money = (TextView) convertView.findViewById(R.id.money);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Every field is set on each bind, so recycled rows never keep text from an earlier item.
		holder.Paytime.setText(model.paytime);
		holder.acctname.setText(model.acctname);
		holder.paytype.setText(model.paytype);
		holder.dest.setText(model.dest);
		holder.money.setText(model.money);

		return convertView;

	}

	private class ViewHolder {
		public View view;
		public TextView Paytime;
		public TextView acctname;
		public TextView paytype;
		public TextView dest;
		public TextView money;
	}

}
