/*
 * Renders MerchantData entries as merchant rows showing a thumbnail, name, star rating, optional
 * distance, three feature badges, two prices, a goods title and a coin credit. Tapping a row
 * writes the merchant's name and distance into static fields of HomeFragment_Main and
 * BusinessProfileActivity. It also stores the merchant's weid and a "shangjia" flag of "1" through
 * PlatformConfig. It then starts BusinessProfileActivity with an Intent that carries no extras, so
 * the merchant reaches that screen only through this shared state.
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
import com.lanrerix.platform.request.market.exchange.data.MerchantData;
import com.lanrerix.platform.utils.StringUtil;

import java.util.ArrayList;

public class ExchangeGoodsListAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Public and read on every getCount and getView call, so a list replaced or changed from
	 * outside shows only after notifyDataSetChanged.
	 */
	public ArrayList<MerchantData> exchangegoodlist;

	public ExchangeGoodsListAdapter(Context context,ArrayList<MerchantData> exchangegoodlist) {
		this.context = context;
		this.exchangegoodlist = exchangegoodlist;
	}

	@Override
	public int getCount() {
		return exchangegoodlist == null ? 0 : exchangegoodlist.size();
	}

	@Override
	public Object getItem(int position) {
		return exchangegoodlist == null ? null : exchangegoodlist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		final MerchantData shangjia = exchangegoodlist.get(position);
		ViewHolder vh = null;
		if (convertView == null) {
			vh = new ViewHolder();
			convertView = View.inflate(context, R.layout.exchangegoodslist,
					null);
			vh.iv_find_image = (ImageView) convertView
					.findViewById(R.id.iv_find_image);// 图片

			vh.tv_find_title = (TextView) convertView
					.findViewById(R.id.tv_find_title);// 商家名称

			vh.iv_find_fang1 = (ImageView) convertView
					.findViewById(R.id.iv_find_fang1);
			vh.iv_find_fang2 = (ImageView) convertView
					.findViewById(R.id.iv_find_fang2);
			vh.iv_find_fang3 = (ImageView) convertView
					.findViewById(R.id.iv_find_fang3);
			vh.tv_find_adress = (TextView) convertView
					.findViewById(R.id.tv_find_adress);
			vh.tv_find_juli = (TextView) convertView
					.findViewById(R.id.tv_find_juli);
			vh.rb_find = (RatingBar) convertView.findViewById(R.id.rb_find);
			vh.tv_find_vipprice = (TextView) convertView
					.findViewById(R.id.tv_find_vipprice);
			vh.tv_find_price = (TextView) convertView
					.findViewById(R.id.tv_find_price);
			vh.tv_give = (TextView) convertView.findViewById(R.id.tv_give);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		// Loads the thumb value into the image view, passing the call_ad drawable for both
		// fallback image arguments.
		ImageLoaderManager.getIntance().display(
				context,
				shangjia.thumb,
				vh.iv_find_image,
				R.drawable.call_ad, R.drawable.call_ad);
		
		vh.tv_find_title.setText(shangjia.name);
		
			// Float.valueOf parses star as text, so "4.5" gives four and a half stars; a
			// non-numeric star throws NumberFormatException while the row is being drawn.
			vh.rb_find.setRating(Float.valueOf(shangjia.star));
		
		// An empty distance hides the distance view; otherwise a fixed prefix is added, so "1.2km"
		// shows as 距离1.2km.
		if (!StringUtil.isEmpty(shangjia.distance)) {
			vh.tv_find_juli.setText("距离" + shangjia.distance);
			vh.tv_find_juli.setVisibility(View.VISIBLE);
		} else {
			vh.tv_find_juli.setVisibility(View.GONE);
		}
		// Each badge is visible only when its flag is exactly "1": is_credit controls the first,
		// is_dikou the second and is_discount the third.
		if (shangjia.is_credit.equals("1")) {
			vh.iv_find_fang1.setVisibility(View.VISIBLE);
		} else {
			vh.iv_find_fang1.setVisibility(View.GONE);
		}
		if (shangjia.is_dikou.equals("1")) {
			vh.iv_find_fang2.setVisibility(View.VISIBLE);
		} else {
			vh.iv_find_fang2.setVisibility(View.GONE);
		}
		if (shangjia.is_discount.equals("1")) {
			vh.iv_find_fang3.setVisibility(View.VISIBLE);
		} else {
			vh.iv_find_fang3.setVisibility(View.GONE);
		}
		// An empty price, title or credit clears the view's text.
		if (!StringUtil.isEmpty(shangjia.goods_marketprice)) {
			vh.tv_find_vipprice.setText("￥" + shangjia.goods_marketprice);
		} else {
			vh.tv_find_vipprice.setText("");
		}
		if (!StringUtil.isEmpty(shangjia.goods_productprice)) {
			vh.tv_find_price.setText("原价" + shangjia.goods_productprice);
		} else {
			vh.tv_find_price.setText("");
		}
		if (!StringUtil.isEmpty(shangjia.goods_title)) {
			// The address line puts businessArea in brackets before the goods title, so area A and
			// title T give [A]T; only goods_title decides whether the line is filled.
			vh.tv_find_adress.setText("["+shangjia.businessArea+"]"+shangjia.goods_title);
		} else {
			vh.tv_find_adress.setText("");
		}
		if (!StringUtil.isEmpty(shangjia.goods_credit)) {
			// The credit gets a coin unit appended, so "20" shows as 20金币.
			vh.tv_give.setText( shangjia.goods_credit+"金币");
		} else {
			vh.tv_give.setText("");
		}
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// These statics and config values are set before startActivity, because the Intent
				// itself carries none of the merchant's data.
				HomeFragment_Main.name=shangjia.name;
				PlatformConfig.setValue("belong_to_weid", shangjia.weid);
				PlatformConfig.setValue("shangjia", "1");
				BusinessProfileActivity.distance=shangjia.distance;
				context.startActivity(new Intent(context,BusinessProfileActivity.class));
			}
		});
		
		return convertView;
	}

	/**
	 * Caches the row's views through setTag so recycled rows skip findViewById.
	 */
	class ViewHolder {
		ImageView iv_find_image;
		TextView tv_find_title;
		ImageView iv_find_fang1;
		ImageView iv_find_fang2;
		ImageView iv_find_fang3;
		TextView tv_find_adress;
		TextView tv_find_juli;
		RatingBar rb_find;
		TextView tv_find_vipprice;
		TextView tv_find_price;
		TextView tv_give;
		TextView tv_find_jia;
	}

}
