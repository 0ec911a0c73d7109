/*
 * Shows contacts with a letter header above the first row of each letter group, plus the name and
 * one number. Each row decides on its header by comparing with the previous row only, so the
 * caller must pass a list already sorted by first letter. With letters A, B, A in that order, the
 * header A would appear twice.
 */
package com.lanrerix.client.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.model.ContactModel;
import com.lanrerix.client.model.NumberModel;
import com.lanrerix.platform.utils.StringUtil;

import java.util.ArrayList;

/**
 * 通讯录列表：首字母分组头（与上一行首字母不同时显示）、姓名、第一个号码
 */
public class ContactListAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<ContactModel> list;

	public ContactListAdapter(Context context, ArrayList<ContactModel> list) {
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
		ContactModel model = list.get(position);
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.contact_list_item, null);
			holder.ll_letter = (LinearLayout) convertView.findViewById(R.id.ll_letter);
			holder.tv_letter = (TextView) convertView.findViewById(R.id.tv_letter);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_number = (TextView) convertView.findViewById(R.id.tv_number);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// 首字母与上一行不同时显示分组头；没有首字母的行（如服务热线）不显示
		String letter = model.getFirstLetter();
		// Row 0 has no previous row, so prev is null and any non-empty letter differs from it. For
		// letters A, A, B the header shows on rows 0 and 2 and is hidden on row 1.
		String prev = position > 0 ? list.get(position - 1).getFirstLetter() : null;
		if (!StringUtil.isNullOrEmpty(letter) && !letter.equals(prev)) {
			holder.ll_letter.setVisibility(View.VISIBLE);
			holder.tv_letter.setText(letter);
		} else {
			// The header must be hidden explicitly because a recycled row may still have it
			// visible from an earlier position.
			holder.ll_letter.setVisibility(View.GONE);
		}
		holder.tv_name.setText(model.getName());
		ArrayList<NumberModel> phones = model.getPhoneList();
		// A contact with phone entries shows only the first one. With no phone list, or an empty
		// one, the row shows getCallNo instead.
		if (phones != null && phones.size() > 0) {
			holder.tv_number.setText(phones.get(0).number);
		} else {
			holder.tv_number.setText(model.getCallNo());
		}
		return convertView;
	}

	private class ViewHolder {
		public LinearLayout ll_letter;// 分组头
		public TextView tv_letter;// 首字母
		public TextView tv_name;// 姓名
		public TextView tv_number;// 号码
	}
}
