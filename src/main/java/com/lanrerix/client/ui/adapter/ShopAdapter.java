/*
 * Renders each ShopInfo in shoplist as an exchangegoodslist row with an image, name, star rating,
 * optional distance, three flag icons and goods price and coin texts. Rows are recycled through a
 * view holder kept in the tag. Tapping a row writes the shop's name into HomeFragment_Main.name,
 * stores its weid and a "shangjia" marker in PlatformConfig, then starts BusinessProfileActivity.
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
import com.lanrerix.client.ui.home.BusinessProfileActivity;
import com.lanrerix.client.ui.home.HomeFragment_Main;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.image.ImageLoaderManager;
import com.lanrerix.platform.request.home.data.ShopInfo;
import com.lanrerix.platform.utils.StringUtil;

import java.util.ArrayList;

public class ShopAdapter extends BaseAdapter {

	/**
	 * Public, so other code can reach the backing list directly.
	 */
	public ArrayList<ShopInfo> shoplist;
	private Context context;

	public ShopAdapter(Context context, ArrayList<ShopInfo> shoplist) {
		super();
		this.context = context;
		this.shoplist = shoplist;
	}

	@Override
	public int getCount() {
		return shoplist == null ? 0 : shoplist.size();
	}

	@Override
	public Object getItem(int position) {
		return shoplist == null ? null : shoplist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Declared final so that the click listener created below captures this row's shop.
		final ShopInfo shangjia = shoplist.get(position);
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.exchangegoodslist,
					null);
			holder.iv_find_image = (ImageView) convertView
					.findViewById(R.id.iv_find_image);
			holder.tv_find_title = (TextView) convertView
					.findViewById(R.id.tv_find_title);

			holder.iv_find_fang1 = (ImageView) convertView
					.findViewById(R.id.iv_find_fang1);
			holder.iv_find_fang2 = (ImageView) convertView
					.findViewById(R.id.iv_find_fang2);
			holder.iv_find_fang3 = (ImageView) convertView
					.findViewById(R.id.iv_find_fang3);
			holder.tv_find_adress = (TextView) convertView
					.findViewById(R.id.tv_find_adress);
			holder.tv_find_juli = (TextView) convertView
					.findViewById(R.id.tv_find_juli);
			holder.rb_find = (RatingBar) convertView.findViewById(R.id.rb_find);
			holder.tv_find_vipprice = (TextView) convertView
					.findViewById(R.id.tv_find_vipprice);
			holder.tv_find_price = (TextView) convertView
					.findViewById(R.id.tv_find_price);
			holder.tv_give = (TextView) convertView.findViewById(R.id.tv_give);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ImageLoaderManager.getIntance().display(context, shangjia.thumb,
				holder.iv_find_image, R.drawable.call_ad, R.drawable.call_ad);
		holder.tv_find_title.setText(shangjia.name);
		// star must be a non-null numeric string; for example, "4.5" sets four and a half stars.
		holder.rb_find.setRating(Float.valueOf(shangjia.star));
		// A non-empty distance is shown with a prefix and metre suffix, e.g. "350" gives "距离350m";
		// an empty one hides the view.
		if (!StringUtil.isEmpty(shangjia.distance)) {
			holder.tv_find_juli.setVisibility(View.VISIBLE);
			holder.tv_find_juli.setText("距离" + shangjia.distance + "m");
		} else {
			holder.tv_find_juli.setVisibility(View.GONE);
		}
		// Each flag shows its icon only for "1" and hides it for any other value. The flag fields
		// must be non-null, since equals is called on them.
		if (shangjia.is_credit.equals("1")) {

			holder.iv_find_fang1.setVisibility(View.VISIBLE);
		} else {
			holder.iv_find_fang1.setVisibility(View.GONE);
		}
		if (shangjia.is_dikou.equals("1")) {
			holder.iv_find_fang2.setVisibility(View.VISIBLE);
		} else {
			holder.iv_find_fang2.setVisibility(View.GONE);
		}
		if (shangjia.is_discount.equals("1")) {
			holder.iv_find_fang3.setVisibility(View.VISIBLE);
		} else {
			holder.iv_find_fang3.setVisibility(View.GONE);
		}

		// Each of these texts is set when its field is non-empty and cleared otherwise.
		if (!StringUtil.isEmpty(shangjia.goods_marketprice)) {
			holder.tv_find_vipprice.setText("￥" + shangjia.goods_marketprice);
		} else {
			holder.tv_find_vipprice.setText("");
		}
		if (!StringUtil.isEmpty(shangjia.goods_productprice)) {
			holder.tv_find_price.setText("原价" + shangjia.goods_productprice);
		} else {
			holder.tv_find_price.setText("");
		}
		if (!StringUtil.isEmpty(shangjia.goods_title)) {
			// The line appears only when goods_title is non-empty; for example, businessArea "A"
			// and goods_title "B" give "[A]B".
			holder.tv_find_adress.setText("[" + shangjia.businessArea + "]"
					+ shangjia.goods_title);
		} else {
			holder.tv_find_adress.setText("");
		}
		if (!StringUtil.isEmpty(shangjia.goods_credit)) {
			// For example, goods_credit "20" gives "20金币".
			holder.tv_give.setText(shangjia.goods_credit + "金币");
		} else {
			holder.tv_give.setText("");
		}
		// The shared values are written before startActivity, so they are already in place when
		// the new activity starts.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				HomeFragment_Main.name = shangjia.name;
				PlatformConfig.setValue("belong_to_weid", shangjia.weid);
				PlatformConfig.setValue("shangjia", "1");
				context.startActivity(new Intent(context,
						BusinessProfileActivity.class));

			}
		});
		return convertView;
	}

	/**
	 * Caches the views of an exchangegoodslist row.
	 */
	class ViewHolder {

		ImageView iv_find_image, iv_find_fang1, iv_find_fang2, iv_find_fang3;
		TextView tv_find_title, tv_find_adress, tv_find_vipprice,
				tv_find_price, tv_give, tv_find_juli, tv_find_jia;
		RatingBar rb_find;
	}
}
