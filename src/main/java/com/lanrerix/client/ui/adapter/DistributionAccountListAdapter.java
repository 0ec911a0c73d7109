/*
 * Adapts a list of BankInfo records into rows that show a type icon, the holder name, the account
 * number and a radio button marking the default account. Checking a row's radio button records its
 * position and asks IUserLogic to make that account the default by its id. From then on the
 * recorded position overrides each model's is_default flag when rows are drawn. Row taps hand the
 * BankInfo to the BANKDEL listener given at construction, and long presses hand it the position.
 */
package com.lanrerix.client.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.logic.i.IUserLogic;
import com.lanrerix.platform.request.wealth.data.BankInfo;
import com.lanrerix.platform.utils.StringUtil;

import java.util.ArrayList;

public class DistributionAccountListAdapter extends BaseAdapter {

	private BANKDEL bankdel;
	private Context context;
	private ArrayList<BankInfo> array;
	private IUserLogic mUserLogic;
	/**
	 * Position last checked through a row's radio button; getView reads it only after isclick has
	 * become "1".
	 */
	private int positions;
	/**
	 * Starts as "0" and becomes "1" after the first radio check; while it is "1", the stored
	 * position decides which button shows checked.
	 */
	private String isclick;
	
	public DistributionAccountListAdapter(Context context, ArrayList<BankInfo> array,BANKDEL listener,IUserLogic userlogic) {

		this.context = context;
		this.array = array;
		bankdel=listener;
		isclick="0";
		mUserLogic = userlogic;
	
	}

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

	/**
	 * Only stores the index and does not refresh anything; rows show the change after
	 * notifyDataSetChanged.
	 */
	public void getSelect(int position) {
		this.positions = position;

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final BankInfo model = array.get(position);
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context,
					R.layout.distribution_acount_grid, null);
			holder.iv_type = (ImageView) convertView
					.findViewById(R.id.iv_type);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_account = (TextView) convertView
					.findViewById(R.id.tv_account);
			holder.rb_check = (RadioButton) convertView
					.findViewById(R.id.rb_check);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The listener is cleared before setChecked so that restoring a recycled row's state does
		// not fire the previous row's listener and send a default-account request.
		holder.rb_check.setOnCheckedChangeListener(null);
		// An empty is_default hides the radio button; otherwise "1" checks it and any other value
		// unchecks it.
		if (!StringUtil.isEmpty(model.is_default)) {
			holder.rb_check.setVisibility(View.VISIBLE);
			if (model.is_default.equals("1")) {
				holder.rb_check.setChecked(true);
			}else{
				holder.rb_check.setChecked(false);
			}
		}else{
			holder.rb_check.setVisibility(View.GONE);
		}
		
		
		// Example: after the user checks row 2, isclick is "1" and positions is 2, so row 2 shows
		// checked and every other visible row unchecked, whatever their is_default values say.
		if (isclick.equals("1")) {
			if (positions == position) {
				holder.rb_check.setChecked(true);
			} else {
				holder.rb_check.setChecked(false);
			}
		}
		// bank_type "-1" picks the wx drawable and "0" the zfb drawable; other values do not set
		// an image here.
		if (model.bank_type.equals("-1")) {
			holder.iv_type.setImageResource(R.drawable.wx);
		} else if (model.bank_type.equals("0")) {
			holder.iv_type.setImageResource(R.drawable.zfb);
		} 
		// A non-empty bank_user_all selects the pair of full name and full number; otherwise the
		// shorter bank_user and bank_num are shown.
		if (!StringUtil.isEmpty(model.bank_user_all)) {
			holder.tv_name.setText(model.bank_user_all);
			holder.tv_account.setText(model.bank_num_all);
		} else {
			holder.tv_name.setText(model.bank_user);
			holder.tv_account.setText(model.bank_num);
		}
		holder.rb_check
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// Only a change to checked acts: it records the position, sends the
						// default request for this account id and redraws the list so the other
						// buttons follow the stored position.
						if (isChecked) {
							getSelect(position);
							mUserLogic.requestDefaultBusinessAccount(model.id);
							notifyDataSetChanged();
							isclick = "1";
						}
						
					}
				});
		
		convertView.setOnLongClickListener(new View.OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				bankdel.onLongClick(position);
				// Returning true consumes the long press, so the row's click does not fire after it.
				return true;
			}
		});
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				bankdel.onClick(model);
			}
		});
		
		
		return convertView;
	}

	/**
	 * Caches the row's child views in the row's tag so a recycled row skips findViewById.
	 */
	private class ViewHolder {
		public RadioButton rb_check;
		public ImageView iv_type;
		public TextView tv_name;
		public TextView tv_account;
	}
	
	/**
	 * Callbacks to the owning screen: onClick receives the tapped row's BankInfo and onLongClick
	 * its position.
	 */
	public interface BANKDEL{
		public void onClick(BankInfo bank);
		public void onLongClick(int position);
		public void deletebzbBank(BankInfo bank);
	}

}
