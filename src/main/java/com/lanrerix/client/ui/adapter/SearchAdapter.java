/*
 * Binds ContactModel search results to rows showing a name and a phone number, preferring the
 * number the search matched. Tapping a row is left to the host's OnItemClickListener. Tapping the
 * row's detail icon calls ContactCallback.onDetail with that contact.
 */
package com.lanrerix.client.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.component.callback.ContactCallback;
import com.lanrerix.client.model.ContactModel;
import com.lanrerix.platform.utils.StringUtil;

import java.util.ArrayList;

/**
 * 拨号盘搜索结果：联系人姓名和号码（搜索时匹配到的号码，没有则第一个号码）。
 * 点击一行由宿主的 OnItemClickListener 拨号，点详情图标交给 ContactCallback
 */
public class SearchAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<ContactModel> list;
	/**
	 * Stays null until setCallback is called; until then detail-icon taps are ignored.
	 */
	private ContactCallback callback;

	public SearchAdapter(Context context, ArrayList<ContactModel> list) {
		super();
		this.context = context;
		this.list = list;
	}

	public void setCallback(ContactCallback callback) {
		this.callback = callback;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows.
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
		ViewHolder holder = null;
		final ContactModel model = list.get(position);
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.search_list_item, null);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_number = (TextView) convertView.findViewById(R.id.tv_number);
			holder.iv_detail = (ImageView) convertView.findViewById(R.id.iv_detail);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tv_name.setText(model.getName());
		// Uses the search-matched fullnumber first. If StringUtil.isNullOrEmpty reports it empty
		// and the contact has phones, the first phone is shown: a null fullnumber with phones A
		// and B shows A. With no phones, the value from getFullnumber is shown as is.
		String number = model.getFullnumber();
		if (StringUtil.isNullOrEmpty(number) && model.getPhoneList() != null
				&& model.getPhoneList().size() > 0) {
			number = model.getPhoneList().get(0).number;
		}
		holder.tv_number.setText(number);
		// The listener is set on the icon, not the row, so the host's row click still works. It is
		// replaced on every bind so a recycled row reports its current contact.
		holder.iv_detail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (callback != null) {
					callback.onDetail(model);
				}
			}
		});
		return convertView;
	}

	private class ViewHolder {
		public TextView tv_name;
		public TextView tv_number;
		public ImageView iv_detail;
	}
}
