/*
 * Binds each ShopDetail in list to a shop_list row with its image, title, discount, star rating,
 * coin amount and several descriptive texts. Views are cached in a holder kept in the row's tag.
 * Tapping a row stores the shop's weid under "bussinessid" in PlatformConfig and then starts
 * ShopActivity.
 */
package com.lanrerix.client.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.ui.home.ShopActivity;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.image.ImageLoaderManager;
import com.lanrerix.platform.request.shop.data.ShopDetail;

import java.util.ArrayList;

public class ShopAdapter_flow extends BaseAdapter {
	private Context context;
	/**
	 * Public, so callers can reach the backing list directly.
	 */
	public ArrayList<ShopDetail> list;

	public ShopAdapter_flow(Context context, ArrayList<ShopDetail> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		// Unlike getCount, this needs list to be non-null.
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Declared final so that the click listener below captures this row's shop.
		final ShopDetail model = list.get(position);
		ViewHolder holder = null;
		// Inflates shop_list only when there is no recycled view to reuse.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.shop_list, null);

			holder.iv = (ImageView) convertView.findViewById(R.id.item_image);
			holder.tv_title = (TextView) convertView
					.findViewById(R.id.tv_title);
			holder.tv_discount = (TextView) convertView
					.findViewById(R.id.tv_discount);
			holder.rb_find = (RatingBar) convertView.findViewById(R.id.rb_find);
			holder.tv_give = (TextView) convertView.findViewById(R.id.tv_give);
			holder.tv_shop_goodat = (TextView) convertView
					.findViewById(R.id.tv_shop_goodat);
			holder.tv_shop_area = (TextView) convertView
					.findViewById(R.id.tv_shop_area);
			holder.tv_find_juli = (TextView) convertView
					.findViewById(R.id.tv_find_juli);
			holder.tv_mymood = (TextView) convertView
					.findViewById(R.id.tv_mymood);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		ImageLoaderManager.getIntance().display(context, model.thumb,
				holder.iv, R.drawable.call_ad, R.drawable.call_ad);
		holder.tv_title.setText(model.title);
		// The discount gets a suffix, e.g. "8.5" gives "8.5折".
		holder.tv_discount.setText(model.discount + "折");
		// The rating is taken from a non-null, non-empty star, which must then parse as a float;
		// otherwise it is cleared.
		if (model.star != null && !model.star.equals("")) {
			holder.rb_find.setRating(Float.valueOf(model.star));
		} else {
			holder.rb_find.setRating(0);
		}
		// For example, give "10" gives "10币".
		holder.tv_give.setText(model.give + "币");
		// These fields are passed to the views as they are, with no empty check.
		holder.tv_shop_goodat.setText(model.goodat);
		holder.tv_shop_area.setText(model.area);
		holder.tv_find_juli.setText(model.juli);
		holder.tv_mymood.setText(model.mymood);
		// The listener is replaced on each bind, so a recycled row opens the shop now bound to it.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The weid is written before startActivity, so it is already stored when
				// ShopActivity starts.
				PlatformConfig.setValue("bussinessid", model.weid);
				context.startActivity(new Intent(context, ShopActivity.class));
			}
		});
		return convertView;
	}

	/**
	 * Caches the views of a shop_list row.
	 */
	private class ViewHolder {

		public ImageView iv;
		public TextView tv_title;
		public TextView tv_discount;
		public TextView tv_give;
		public RatingBar rb_find;
		public TextView tv_shop_goodat;
		public TextView tv_shop_area;
		public TextView tv_find_juli;
		public TextView tv_mymood;
	}

}
