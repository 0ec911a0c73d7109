/*
 * Fills a grid of FreeGoodsDetail items using the freeexchange_grid layout, loading each thumbnail
 * through ImageLoaderManager and showing the title and market price. Tapping a cell opens
 * HomeGoodsDetailActivity. It hands over the item id, the title and the fixed type "exchange"
 * through that activity's static fields, not Intent extras.
 */
package com.lanrerix.client.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.ui.home.HomeGoodsDetailActivity;
import com.lanrerix.platform.image.ImageLoaderManager;
import com.lanrerix.platform.request.newplatform.freegold.data.FreeGoodsDetail;
import com.lanrerix.platform.utils.StringUtil;

import java.util.ArrayList;

public class FreeExchangeAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Public, so callers can replace or extend it; every adapter method reads this field directly.
	 */
	public ArrayList<FreeGoodsDetail> exchangegoodlist;

	public FreeExchangeAdapter(Context context, ArrayList<FreeGoodsDetail> exchangegoodlist) {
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
		ViewHolder vh;
		final FreeGoodsDetail exchangeModel = exchangegoodlist.get(position);
		if (convertView == null) {
			vh = new ViewHolder();
			convertView = View.inflate(context, R.layout.freeexchange_grid, null);
			vh.iv_goodspic = (ImageView) convertView.findViewById(R.id.iv_goodsphoto);
			vh.tv_goodsname = (TextView) convertView.findViewById(R.id.tv_goodsname);
			vh.tv_goodsprice = (TextView) convertView.findViewById(R.id.tv_goodsprice);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		// Runs on every bind so a recycled cell is pointed at this item's thumb; call_ad is passed
		// for both placeholder images.
		ImageLoaderManager.getIntance().display(context, exchangeModel.thumb, vh.iv_goodspic,
				R.drawable.call_ad, R.drawable.call_ad);
		vh.tv_goodsname.setText(exchangeModel.title);
		// A null or empty marketprice writes an empty string, so a recycled cell does not keep the
		// previous item's price.
		if (!StringUtil.isNullOrEmpty(exchangeModel.marketprice)) {
			vh.tv_goodsprice.setText(exchangeModel.marketprice);
		} else {
			vh.tv_goodsprice.setText("");
		}

		// The listener covers the whole cell and is reset on each bind, so it always carries the
		// item currently shown.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The static fields hold one item at a time; each tap overwrites goodsid, type and
				// goodsname with this cell's values.
				context.startActivity(new Intent(context, HomeGoodsDetailActivity.class));
				HomeGoodsDetailActivity.goodsid = exchangeModel.id;
				HomeGoodsDetailActivity.type = "exchange";
				HomeGoodsDetailActivity.goodsname = exchangeModel.title;
			}
		});
		return convertView;
	}

	class ViewHolder {
		ImageView iv_goodspic;
		TextView tv_goodsname;
		TextView tv_goodsprice;
	}
}
