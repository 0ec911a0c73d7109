/*
 * Shows delivery addresses as rows with a name, a phone number, the joined address text and a
 * radio button marking the default. Which row is checked comes from getSelect once the user has
 * picked one; before that it comes from defaultPosition scanning the isdefault flags. Edit opens
 * AddOrEditAddressActivity. Delete and check call marketLogic and then notifyDataSetChanged, so
 * every visible radio button is recomputed.
 */
package com.lanrerix.client.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.logic.i.IMarketLogic;
import com.lanrerix.platform.request.newplatform.address.data.AdressListModel;
import com.lanrerix.client.ui.shoppingcart.AddOrEditAddressActivity;

import java.util.ArrayList;

/**
 * 收货地址适配器
 * 
 */
public class AddressAdapter extends BaseAdapter {

	private ArrayList<AdressListModel> list;
	private LayoutInflater inflater;
	private Context context;
	IMarketLogic marketLogic;

	class ViewHolder {
		TextView tv_name;
		TextView tv_phone;
		TextView tv_address;
		RadioButton rb_check;
		TextView tv_edit;
		TextView tv_delete;
	}

	public AddressAdapter(Context ctx, ArrayList<AdressListModel> list,
			IMarketLogic marketLogic) {
		this.context = ctx;
		inflater = LayoutInflater.from(ctx);
		this.list = list;
		this.marketLogic = marketLogic;
	}
	/**
	 * This is the row whose radio button shows checked once getSelect is called. Until then the
	 * row flagged as default is checked, or the first row if none is flagged.
	 */
	private int positions;
	private boolean selected;
	/**
	 * Records the picked row and sets selected. After that, defaultPosition is no longer
	 * consulted, even if the isdefault flags change.
	 */
	public void getSelect(int position){
		positions= position;
		selected = true;
	}

	/**
	 * Returns the first index whose isdefault is exactly "1"; for example, flags "0","1","1" give
	 * 1.
	 */
	private int defaultPosition() {
		for (int i = 0; i < list.size(); i++) {
			if ("1".equals(list.get(i).isdefault)) {
				return i;
			}
		}
		return positions;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder vh = null;
		// The row's address is read before the view branch. This final copy is captured by the
		// three listeners below, so each listener acts on this row's address.
		final AdressListModel addressitem = list.get(position);
	
		if (convertView == null) {
			vh = new ViewHolder();
			convertView = inflater.inflate(R.layout.addresslist, null);

			vh.rb_check = (RadioButton) convertView.findViewById(R.id.rb_check);
			vh.tv_name = (TextView) convertView.findViewById(R.id.tv_username);
			vh.tv_phone = (TextView) convertView.findViewById(R.id.tv_phone);
			vh.tv_address = (TextView) convertView.findViewById(R.id.tv_adress);
			vh.tv_edit = (TextView) convertView.findViewById(R.id.tv_edit);
			vh.tv_delete = (TextView) convertView.findViewById(R.id.tv_delete);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		
		// 赋值
		vh.tv_name.setText(addressitem.realname);
		vh.tv_phone.setText(addressitem.mobile);
		// Province, city and address are joined without separators. Area is not shown here,
		// although the edit screen receives it.
		vh.tv_address.setText(addressitem.province + addressitem.city
				+ addressitem.address);
      // The listener is detached first because a recycled RadioButton still holds the listener of
      // the row it showed before. Without this, setChecked would fire that listener and send a
      // default-address request for the other row.
      vh.rb_check.setOnCheckedChangeListener(null);
      // For example, before any pick, flags "0","1","0" check row 1. After the user checks row 2,
      // getSelect(2) leaves only row 2 checked.
      int checkedPosition = selected ? positions : defaultPosition();
      if(checkedPosition==position){
    		  vh.rb_check.setChecked(true);
      }else{
    	  vh.rb_check.setChecked(false);
      }

		vh.tv_edit.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// 跳转至编辑页面
				AddOrEditAddressActivity.id = addressitem.id;
				AddOrEditAddressActivity.name = addressitem.realname;
				AddOrEditAddressActivity.phone = addressitem.mobile;
				AddOrEditAddressActivity.provinces = addressitem.province;
				AddOrEditAddressActivity.city = addressitem.city;
				AddOrEditAddressActivity.area = addressitem.area;
				AddOrEditAddressActivity.address = addressitem.address;
				AddOrEditAddressActivity.type = "edit";
				context.startActivity(new Intent(context, AddOrEditAddressActivity.class));
			}
		});
		vh.tv_delete.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// 向服务器请求删除，并从列表中移除
				marketLogic.requestDeleteAddress(addressitem.id);
				// This removes by the position captured at bind time, so it relies on
				// notifyDataSetChanged rebinding every row before another delete.
				list.remove(position);
				addressitem.isdefault="1";  
				AddressAdapter.this.notifyDataSetChanged();
				
			}
		});
		CompoundButton.OnCheckedChangeListener OnCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean ischecked) {
				
				// Only the transition to checked acts; unchecking sends no request.
				if (ischecked) { // 设置状态
				  getSelect(position);
					marketLogic.requestDefaultAdderss(addressitem.id);
					AddressAdapter.this.notifyDataSetChanged();
				
				}
			}
		};

		vh.rb_check.setOnCheckedChangeListener(OnCheckedChangeListener);

		return convertView;
	}

}
