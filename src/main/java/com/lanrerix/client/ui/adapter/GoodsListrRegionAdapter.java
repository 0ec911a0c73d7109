/*
 * Shows GoodsListRegion area names in goodslistregionitem rows and highlights the row at index
 * positions. The type given at construction decides where a tap goes: "group" calls onRegionClick
 * and any other value calls onRegionChildrenClick, each with the row index. The highlight index is
 * set from outside through getItemPosition and applied on the next bind.
 */
package com.lanrerix.client.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.platform.request.mall.data.GoodsListRegion;

import java.util.ArrayList;

public class GoodsListrRegionAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private onSelectRegionItem backcall;
	/**
	 * Starts at 0, so the first region is highlighted until a caller changes it.
	 */
	public int positions = 0;
	private ArrayList<GoodsListRegion> regiongruop;
	private String type;

	public GoodsListrRegionAdapter(Context context,
			ArrayList<GoodsListRegion> regiongruop,
			onSelectRegionItem backcall, String type) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.regiongruop = regiongruop;
		this.backcall = backcall;
		this.type = type;
	}

	@Override
	public int getCount() {
		return regiongruop == null ? 0 : regiongruop.size();
	}

	@Override
	public Object getItem(int position) {
		return regiongruop == null ? null : regiongruop.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Only records the index; rows recolour when getView runs again.
	 */
	public void getItemPosition(int positions) {
		this.positions = positions;
	}

	@Override
	public View getView(final int position, View view, ViewGroup arg2) {
		ViewHolder holder;
		final GoodsListRegion model = regiongruop.get(position);
		if (view == null) {
			holder = new ViewHolder();
			view = inflater.inflate(R.layout.goodslistregionitem, null);
			holder.tv_goodslistregion = (TextView) view
					.findViewById(R.id.tv_goodslistregion);

			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		holder.tv_goodslistregion.setText(model.area);

		// For either type, the row at positions gets tab_font_color_hold and every other row gets
		// black, so a recycled row never keeps a stale highlight.
		if (type.equals("group")) {
			if (positions == position) {
				holder.tv_goodslistregion.setTextColor(context.getResources()
						.getColor(R.color.tab_font_color_hold));
			} else {
				holder.tv_goodslistregion.setTextColor(context.getResources()
						.getColor(R.color.black));
			}
		}else {
			if (positions == position) {
				holder.tv_goodslistregion.setTextColor(context.getResources()
						.getColor(R.color.tab_font_color_hold));
			} else {
				holder.tv_goodslistregion.setTextColor(context.getResources()
						.getColor(R.color.black));
			}
		}

		// Set on every bind and capturing the final position, so a recycled row reports its
		// current index.
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (type.equals("group")) {
					backcall.onRegionClick(position);
				} else {
					backcall.onRegionChildrenClick(position);
				}
			}
		});

		return view;
	}

	/**
	 * Both callbacks receive only the row index, not the GoodsListRegion itself.
	 */
	public interface onSelectRegionItem {
		void onRegionClick(int position);

		void onRegionChildrenClick(int position);
	}

	private class ViewHolder {
		public TextView tv_goodslistregion;
	}
}
