/*
 * Lists the phone numbers of one contact, each row showing the number, a type label and two icons
 * for calling and messaging. The icons do not act themselves. They pass the row's number to the
 * onClick listener given to the constructor, through iscall or ismsg, and the listener decides
 * what to do. With a null listener the icons do nothing.
 */
package com.lanrerix.client.ui.adapter;

import android.content.Context;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.model.NumberModel;

import java.util.ArrayList;

/**
 * 联系人详情的号码列表：号码、类型，每行可拨打或发短信（交给界面处理）
 */
public class DetailNumberAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<NumberModel> list;
	private onClick listener;

	public DetailNumberAdapter(Context context, ArrayList<NumberModel> list, onClick listener) {
		this.context = context;
		this.list = list;
		this.listener = listener;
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
		final NumberModel model = list.get(position);
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.number_list_item, null);
			holder.tv_number = (TextView) convertView.findViewById(R.id.tv_number);
			holder.tv_numbertype = (TextView) convertView.findViewById(R.id.tv_numbertype);
			holder.iv_call = (ImageView) convertView.findViewById(R.id.iv_call);
			holder.iv_msg = (ImageView) convertView.findViewById(R.id.iv_msg);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tv_number.setText(model.number);
		holder.tv_numbertype.setText(getTypeText(model.type));
		// Both click listeners are replaced on every bind because the icons sit in recycled rows.
		// Keeping the first listener would dial or message the number of the row the view was
		// first built for. The listener field is checked at tap time, not at bind time.
		holder.iv_call.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.iscall(model.number);
				}
			}
		});
		holder.iv_msg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.ismsg(model.number);
				}
			}
		});
		return convertView;
	}

	/** 号码类型（ContactsContract Phone.TYPE）对应的文字 */
	private String getTypeText(int type) {
		// Only mobile, home and work get their own label. Every other Phone.TYPE value, such as a
		// fax or custom type, falls through to 电话.
		switch (type) {
		case ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE:
			return "手机";
		case ContactsContract.CommonDataKinds.Phone.TYPE_HOME:
			return "住宅";
		case ContactsContract.CommonDataKinds.Phone.TYPE_WORK:
			return "单位";
		default:
			return "电话";
		}
	}

	private class ViewHolder {
		public TextView tv_number;// 号码
		public TextView tv_numbertype;// 号码类型
		public ImageView iv_call;// 拨打
		public ImageView iv_msg;// 短信
	}

	/** 号码行上的拨打、短信 */
	public interface onClick {
		void iscall(String num);

		void ismsg(String num);
	}
}
