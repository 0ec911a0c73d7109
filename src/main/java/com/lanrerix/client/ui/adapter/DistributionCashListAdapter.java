/*
 * Shows AccountDetail records as account rows with a type icon, an account name and label, the
 * account number, the real name and a content line, and highlights one selected row. The owner
 * calls isCheck with the chosen position and then refreshes the list. getView compares each row
 * with that position, paints the match with a light blue-green background and paints all other
 * rows white.
 */
package com.lanrerix.client.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.platform.request.distribution.data.AccountDetail;

import java.util.ArrayList;

public class DistributionCashListAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<AccountDetail> array;
	/**
	 * -1 means no row is highlighted, because list positions start at 0.
	 */
	private int positions=-1;
	public DistributionCashListAdapter(Context context,ArrayList<AccountDetail> array) {
		
		this.context =context;
		this.array = array;
	}
	/**
	 * 识别点击选中
	 */
	public void isCheck(int position){
		// Stores the index only; the highlight appears once the owner calls notifyDataSetChanged.
		positions=position;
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
		final AccountDetail model = array.get(position);
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.distribution_cashaccount_grid, null);
			holder.ll_account=(LinearLayout)convertView.findViewById(R.id.ll_account);
			holder.iv_type = (ImageView) convertView.findViewById(R.id.iv_type);
			holder.tv_account_name = (TextView) convertView.findViewById(R.id.tv_account_name);
			holder.tv_account_no = (TextView) convertView.findViewById(R.id.tv_account_no);
			holder.tv_realname = (TextView) convertView.findViewById(R.id.tv_realname);
			holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// account_type "1" uses the bank_pic icon, the record's own account_name and a bank-card
		// label; "2" uses the alipay_pic icon with a fixed name and an account label. Other types
		// leave these three views unset.
		if (model.account_type.equals("1")) {
			holder.iv_type.setImageResource(R.drawable.bank_pic);
			holder.tv_account_name.setText(model.account_name);
			holder.tv_name.setText("银行卡：");
		}else if (model.account_type.equals("2")) {
			holder.iv_type.setImageResource(R.drawable.alipay_pic);
			holder.tv_account_name.setText("支付宝");
			holder.tv_name.setText("账　号：");
		}
		// Number, real name and content are set for every type, so these never keep text from a
		// recycled row.
		holder.tv_account_no.setText(model.account_no);
		holder.tv_realname.setText(model.realname);
		holder.tv_content.setText(model.content);
		// Both branches set a color, so a recycled view never keeps another position's highlight;
		// with positions at 3, only row 3 gets rgb(132, 215, 225).
		if (position==positions) {
			holder.ll_account.setBackgroundColor(Color.rgb(132, 215, 225));
		}else{
			holder.ll_account.setBackgroundColor(Color.WHITE);
		}
		
 		
 		return convertView;
	}

	/**
	 * Holds the row's child views, stored as the row's tag on first inflation.
	 */
	private class ViewHolder{
		public LinearLayout ll_account;
		public ImageView iv_type;
		public TextView tv_account_name;
		public TextView tv_account_no;
		public TextView tv_realname;
		public TextView tv_content;
		public TextView tv_name;
	}
}
