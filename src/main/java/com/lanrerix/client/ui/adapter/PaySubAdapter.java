/*
 * Lists PayMoneyModel top-up packages with picture, title and price. A tapped row passes that
 * package's id to the paytype callback given at construction, and the host places the order from
 * there. The adapter keeps no selection state; every tap goes straight to the callback.
 */
package com.lanrerix.client.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.platform.image.ImageLoaderManager;
import com.lanrerix.platform.request.newplatform.chongzhi.data.PayMoneyModel;

import java.util.ArrayList;

/**
 * 充值套餐列表（包时/包月）：图片、名称、价格。点击一行把套餐 id 交给 paytype.pay 下单
 */
public class PaySubAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<PayMoneyModel> list;
	/**
	 * May be null, in which case taps on rows do nothing.
	 */
	private paytype callback;

	/**
	 * 选中套餐后的回调
	 */
	public interface paytype {
		public void pay(String id);
	}

	public PaySubAdapter(Context context, ArrayList<PayMoneyModel> list, paytype callback) {
		super();
		this.context = context;
		this.list = list;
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
		final PayMoneyModel model = list.get(position);
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.paysub_list_item, null);
			holder.iv_pic = (ImageView) convertView.findViewById(R.id.iv_pic);
			holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ImageLoaderManager.getIntance().display(context, model.thumb, holder.iv_pic);
		holder.tv_title.setText(model.title);
		// The yuan sign is prepended to real_pay as it stands; the value is not formatted or
		// checked, e.g. "9.9" shows "¥9.9".
		holder.tv_price.setText("¥" + model.real_pay);
		// 每次绑定都重设监听，复用的行交出的是当前套餐
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Guarding against a null callback lets the adapter be built without one.
				if (callback != null) {
					callback.pay(model.id);
				}
			}
		});
		return convertView;
	}

	private class ViewHolder {
		public ImageView iv_pic;
		public TextView tv_title;
		public TextView tv_price;
	}
}
