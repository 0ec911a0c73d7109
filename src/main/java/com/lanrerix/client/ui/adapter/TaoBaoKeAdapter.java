/*
 * Binds ActivityAreaModel goods to grid cells with picture, title, prices, coupon and sales
 * volume. Each cell shows either the coupon price with the original price beside it, or the
 * original price alone. A tap opens HomeGoodsDetailActivity after writing the goods' details into
 * its static fields. Every optional text view has its visibility set on each bind, so recycled
 * cells carry nothing over from earlier goods.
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
import com.lanrerix.client.model.ActivityAreaModel;
import com.lanrerix.client.ui.home.HomeGoodsDetailActivity;
import com.lanrerix.platform.image.ImageLoaderManager;
import com.lanrerix.platform.utils.StringUtil;

import java.util.ArrayList;

/**
 * 淘宝客商品宫格：图片、名称、券后价、原价、券、销量。点击打开商品详情（HomeGoodsDetailActivity，
 * 按 id 请求，无 id 时用商品的 url）
 */
public class TaoBaoKeAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Public, so other code can change the goods that getCount and getView read.
	 */
	public ArrayList<ActivityAreaModel> list;

	public TaoBaoKeAdapter(Context context, ArrayList<ActivityAreaModel> list) {
		super();
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list counts as zero cells.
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
		final ActivityAreaModel model = list.get(position);
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.item_shoppingtaobaoke, null);
			holder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_vipprice = (TextView) convertView.findViewById(R.id.tv_vipprice);
			holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
			holder.tv_quan = (TextView) convertView.findViewById(R.id.tv_quan);
			holder.tv_volume = (TextView) convertView.findViewById(R.id.tv_volume);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ImageLoaderManager.getIntance().display(context, model.pic_url, holder.iv_icon);
		holder.tv_name.setText(model.title);
		// 有券后价时显示券后价和原价，否则只显示原价
		if (!StringUtil.isEmpty(model.coupon_price)) {
			holder.tv_vipprice.setText("券后价：¥" + model.coupon_price);
			holder.tv_price.setText("¥" + model.price);
			holder.tv_price.setVisibility(View.VISIBLE);
		} else {
			holder.tv_vipprice.setText("¥" + model.price);
			holder.tv_price.setVisibility(View.GONE);
		}
		// The coupon tag shows only when quan is non-empty, e.g. quan "10" gives "券10元"; otherwise
		// it is hidden.
		if (!StringUtil.isEmpty(model.quan)) {
			holder.tv_quan.setText("券" + model.quan + "元");
			holder.tv_quan.setVisibility(View.VISIBLE);
		} else {
			holder.tv_quan.setVisibility(View.GONE);
		}
		// An empty volume shows as "销量0", so the label always carries a number.
		holder.tv_volume.setText("销量" + (StringUtil.isEmpty(model.volume) ? "0" : model.volume));
		// 详情页从静态字段读取参数，须在启动前设好
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// All four fields are written on every tap, so no value from an earlier goods item
				// remains. goodsid drives the detail request, apiurl is used when there is no id,
				// and type is always "home" from this adapter.
				HomeGoodsDetailActivity.goodsid = model.id;
				HomeGoodsDetailActivity.apiurl = model.url;
				HomeGoodsDetailActivity.type = "home";
				HomeGoodsDetailActivity.goodsname = model.title;
				context.startActivity(new Intent(context, HomeGoodsDetailActivity.class));
			}
		});
		return convertView;
	}

	private class ViewHolder {
		public ImageView iv_icon;
		public TextView tv_name;
		public TextView tv_vipprice;
		public TextView tv_price;
		public TextView tv_quan;
		public TextView tv_volume;
	}
}
