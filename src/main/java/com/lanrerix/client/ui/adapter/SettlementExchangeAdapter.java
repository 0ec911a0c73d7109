/*
 * Binds each ChangeGoodsModel in changelist to a row built from the ordergoodslist layout, showing
 * its title, its market price and a thumbnail. Rows are recycled through a view holder stored as
 * the row's tag.
 */
package com.lanrerix.client.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.platform.image.ImageLoaderManager;
import com.lanrerix.platform.request.goods.data.ChangeGoodsModel;

import java.util.ArrayList;

public class SettlementExchangeAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private ArrayList<ChangeGoodsModel> changelist;

	public SettlementExchangeAdapter(Context context,
			ArrayList<ChangeGoodsModel> changelist) {
		this.context = context;
		this.changelist = changelist;

		this.inflater = LayoutInflater.from(context);

	}

	@Override
	public int getCount() {
		// A null list yields zero rows, so getView is not asked for any position.
		return changelist == null ? 0 : changelist.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null rather than throwing when no list was given.
		return changelist == null ? null : changelist.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		// Inflates only when there is no recycled row; otherwise it reuses the views cached in the
		// tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.ordergoodslist, null);
			holder.tv_goodsname = (TextView) convertView
					.findViewById(R.id.tv_goodsname);
			holder.tv_shulian = (TextView) convertView
					.findViewById(R.id.tv_shulian);
			holder.tv_pice = (TextView) convertView.findViewById(R.id.tv_pice);
			holder.iv_goodspic = (ImageView) convertView
					.findViewById(R.id.iv_goodspic);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final ChangeGoodsModel goodsmodel = changelist.get(position);

		holder.tv_goodsname.setText(goodsmodel.title);
		// marketprice is shown as given, with no currency prefix, unlike the ¥ added in
		// SettlementAdapter.
		holder.tv_pice.setText(goodsmodel.marketprice);
		// The shangcheng drawable is passed for both drawable arguments of the image load.
		ImageLoaderManager.getIntance().display(context, goodsmodel.thumb,
				holder.iv_goodspic, R.drawable.shangcheng, R.drawable.shangcheng);
		Log.i("tag", goodsmodel.title);

		return convertView;
	}

	class ViewHolder {
		TextView tv_goodsname, tv_shulian, tv_pice;
		ImageView iv_goodspic;
	}
}
