/*
 * Shows GoodsListType category names in goodslisttypeitem rows and highlights the row whose index
 * is in positions. A row tap goes to onTypeClick when the type string from construction is
 * "group", and to onSunTypeClick otherwise, passing the row index. This lets one adapter drive
 * both a group list and a child list. The adapter never changes the selection itself; the caller
 * sets it with getItemPosition, and the new colour appears when rows are bound again.
 */
package com.lanrerix.client.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.component.widget.pullableview.PullableExpandableListView;
import com.lanrerix.platform.request.mall.data.GoodsListType;
import com.lanrerix.platform.request.mall.data.GoodsListTypeChildren;

import java.util.ArrayList;

public class GoodsListTypeAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private onSelectItem backcall;
	/**
	 * Index of the highlighted row. It starts at 0, so the first row is highlighted until a caller
	 * sets another; a value outside the list highlights none.
	 */
	public int positions = 0;
	public ArrayList<GoodsListType> goodslist;
	public ArrayList<GoodsListTypeChildren> children = new ArrayList<GoodsListTypeChildren>();
	private String type;

	public GoodsListTypeAdapter(Context context,
			ArrayList<GoodsListType> goodslist, onSelectItem backcall,
			String type) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.goodslist = goodslist;
		this.backcall = backcall;
		this.type = type;
	}

	@Override
	public int getCount() {
		return goodslist == null ? 0 : goodslist.size();
	}

	@Override
	public Object getItem(int position) {
		return goodslist == null ? null : goodslist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * Only stores the highlight index; it does not refresh the list.
	 */
	public void getItemPosition(int positions){
		this.positions = positions;
	}
	@Override
	public View getView(final int position, View view, ViewGroup arg2) {
		ViewHolder holder;
		final GoodsListType model = goodslist.get(position);
		if (view == null) {
			holder = new ViewHolder();
			view = inflater.inflate(R.layout.goodslisttypeitem, null);
			holder.tv_goodstype = (TextView) view
					.findViewById(R.id.tv_goodstype);
			holder.tv_goodstype_num = (TextView) view
					.findViewById(R.id.tv_goodstype_num);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		holder.tv_goodstype.setText(model.name);
		// Hidden on every bind, so no row shows the count view.
		holder.tv_goodstype_num.setVisibility(View.GONE);
		// Both branches set a colour, so a recycled row loses the highlight of the position it
		// showed before.
		if (positions == position) {
			holder.tv_goodstype.setTextColor(context.getResources().getColor(
					R.color.tab_font_color_hold));
		}else {
			holder.tv_goodstype.setTextColor(context.getResources().getColor(
					R.color.black));
		}
		
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// type is checked at tap time; any value other than "group" goes to
				// onSunTypeClick.
				if(type.equals("group")){
					backcall.onTypeClick(position);
				}else {
					backcall.onSunTypeClick(position);
				}
			}
		});

		return view;
	}

	/**
	 * Implemented by the host screen; both methods receive the tapped row index, not the item.
	 */
	public interface onSelectItem {
		void onTypeClick(int position);
		void onSunTypeClick(int position);
	}

	private class ViewHolder {
		public TextView tv_goodstype;
		public TextView tv_goodstype_num;
		public LinearLayout ll_child_goods;
		public PullableExpandableListView lv_child_goodslist;
		public TextView tv_child_goodsname;
	}
}
