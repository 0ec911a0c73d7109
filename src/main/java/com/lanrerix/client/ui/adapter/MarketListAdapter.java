/*
 * Lists products, each row showing the image, name and price of one Product. Rows are recycled
 * through a ViewHolder tag and rebound in full on every call, so a reused row shows only the
 * current product. Tap handling is left to the owning list.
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
import com.lanrerix.platform.request.market.product.data.Product;

import java.util.ArrayList;

/**
 * 商品列表：图片、名称、价格，点击由界面处理
 */
public class MarketListAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<Product> list;

	public MarketListAdapter(Context context, ArrayList<Product> list) {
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
		// The id is only the position, so it changes when items are inserted or removed before it.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Product model = list.get(position);
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.market_list_item, null);
			holder.iv_product = (ImageView) convertView.findViewById(R.id.iv_product);
			holder.tv_product_name = (TextView) convertView.findViewById(R.id.tv_product_name);
			holder.tv_product_price = (TextView) convertView.findViewById(R.id.tv_product_price);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ImageLoaderManager.getIntance().display(context, model.image, holder.iv_product);
		holder.tv_product_name.setText(model.name);
		// The price is joined to the yuan sign as received, with no formatting or rounding, so a
		// price of 9.9 gives ￥9.9.
		holder.tv_product_price.setText("￥" + model.price);
		return convertView;
	}

	private class ViewHolder {
		public ImageView iv_product;// 商品图片
		public TextView tv_product_name;// 名称
		public TextView tv_product_price;// 价格
	}
}
