/*
 * Lists products, each row showing picture, title, price, struck-through original price and sales
 * count, and opening the product detail screen when tapped. The list field is public so the caller
 * can append to the same ArrayList; getView reads it on every bind. Product data reaches
 * HomeGoodsDetailActivity through that activity's static fields. The row's click listener sets
 * them right before starting it.
 */
package com.lanrerix.client.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.model.ActivityAreaModel;
import com.lanrerix.client.ui.home.HomeGoodsDetailActivity;
import com.lanrerix.platform.image.ImageLoaderManager;
import com.lanrerix.platform.utils.StringUtil;

import java.util.ArrayList;

/**
 * 首页/分类的商品列表：图片、标题、价格、原价、销量；点击打开商品详情
 */
public class HomeListAdapter extends BaseAdapter {
	private Context context;
	/** 商品列表，加载更多时调用方往里追加 */
	public ArrayList<ActivityAreaModel> list;

	public HomeListAdapter(Context context, ArrayList<ActivityAreaModel> list) {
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
		final ActivityAreaModel model = list.get(position);
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.home_list_item, null);
			holder.iv_goods_pic = (ImageView) convertView.findViewById(R.id.iv_goods_pic);
			holder.tv_goods_title = (TextView) convertView.findViewById(R.id.tv_goods_title);
			holder.tv_goods_price = (TextView) convertView.findViewById(R.id.tv_goods_price);
			holder.tv_goods_marketprice = (TextView) convertView.findViewById(R.id.tv_goods_marketprice);
			holder.tv_goods_sales = (TextView) convertView.findViewById(R.id.tv_goods_sales);
			// Paint flags are set only when the row is inflated, because the strike-through stays
			// on the TextView when the row is recycled. setFlags replaces the whole flag set, so
			// anti-aliasing is listed again next to the strike-through.
			holder.tv_goods_marketprice.getPaint().setFlags(
					Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// thumb is used when it is not empty, otherwise pic_url.
		String pic = StringUtil.isEmpty(model.thumb) ? model.pic_url : model.thumb;
		ImageLoaderManager.getIntance().display(context, pic, holder.iv_goods_pic,
				R.drawable.shangcheng, R.drawable.shangcheng);
		holder.tv_goods_title.setText(model.title);
		// 会员价（productprice）没有时显示price
		String price = StringUtil.isEmpty(model.privateprice) ? model.price : model.privateprice;
		holder.tv_goods_price.setText("￥" + (price == null ? "" : price));
		// The original price is hidden when marketprice is empty. Visibility is reset in both
		// branches for recycled rows.
		if (StringUtil.isEmpty(model.marketprice)) {
			holder.tv_goods_marketprice.setVisibility(View.GONE);
		} else {
			holder.tv_goods_marketprice.setVisibility(View.VISIBLE);
			holder.tv_goods_marketprice.setText("￥" + model.marketprice);
		}
		// An empty sales value shows 已售0.
		holder.tv_goods_sales.setText("已售" + (StringUtil.isEmpty(model.sales) ? "0" : model.sales));
		// The listener is replaced on every bind so a recycled row opens the product it now shows,
		// not the one it was first built for.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 商品详情通过静态字段取商品id
				HomeGoodsDetailActivity.goodsid = model.id;
				HomeGoodsDetailActivity.type = "home";
				HomeGoodsDetailActivity.goodsname = model.title;
				context.startActivity(new Intent(context, HomeGoodsDetailActivity.class));
			}
		});
		return convertView;
	}

	private class ViewHolder {
		public ImageView iv_goods_pic;// 商品图片
		public TextView tv_goods_title;// 标题
		public TextView tv_goods_price;// 价格
		public TextView tv_goods_marketprice;// 原价
		public TextView tv_goods_sales;// 销量
	}
}
