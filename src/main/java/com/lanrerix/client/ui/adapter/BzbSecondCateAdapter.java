/*
 * Binds GoodsListType categories to rows with a name and a check image; the count view is always
 * hidden. Checked state lives in each model's if_check string, "1" for checked and "0" for
 * unchecked, so it survives scrolling and recycling. A tap only reports the position through
 * onCheckItem. Flipping a row needs getItemPosition with that position followed by a redraw,
 * because getView is the only place that changes if_check.
 */
package com.lanrerix.client.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.component.widget.pullableview.PullableExpandableListView;
import com.lanrerix.platform.request.mall.data.GoodsListType;
import com.lanrerix.platform.request.mall.data.GoodsListTypeChildren;

import java.util.ArrayList;

/**
 * Category list with a check mark on each row. Taps go back through onCheckItem, and positions
 * marks which row toggles on its next bind, once.
 */
public class BzbSecondCateAdapter extends BaseAdapter {
	public int positions = -1;// 当前点击的是哪一行的item视图
	public ArrayList<GoodsListTypeChildren> children = new ArrayList<GoodsListTypeChildren>();
	public ArrayList<GoodsListType> goodslist;
	private Context context;
	private String type;
	private onCheckItem backcall;// 点击item的回调
	private LayoutInflater inflater;

	public BzbSecondCateAdapter(Context c, ArrayList<GoodsListType> goodslist,
			onCheckItem backcall) {
		this.context = c;
		// Created once from the constructor's context and reused for every row.
		inflater = LayoutInflater.from(c);
		this.goodslist = goodslist;
		this.backcall = backcall;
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
	 * It returns nothing and only records the row to flip on that row's next bind.
	 */
	public void getItemPosition(int position) {
		this.positions = position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		ViewHolder holder = null;
		final GoodsListType model = goodslist.get(position);
		if (view == null) {
			holder = new ViewHolder();
			view = inflater.inflate(R.layout.bzb_secondcate_tem, null);
			holder.tv_goodstype = (TextView) view
					.findViewById(R.id.tv_goodstype);
			holder.tv_goodstype_num = (TextView) view
					.findViewById(R.id.tv_goodstype_num);
			holder.iv_check = (ImageView) view.findViewById(R.id.iv_check);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		holder.tv_goodstype.setText(model.name);
		// The count view is hidden on every bind, whatever the row.
		holder.tv_goodstype_num.setVisibility(View.GONE);
		// 点击的那一行切换选中状态
		if(positions==position ){
			// One toggle per tap: later binds of this row draw it as its if_check says.
			positions = -1;
			// Example: positions is 3 and row 3 has if_check "0". Row 3 turns tab_font_color_hold
			// with bzb_check, if_check becomes "1", and positions is back to -1. Any value other
			// than "0" or "1" uses up the pending toggle without redrawing the row.
			if (model.if_check.equals("0")) {
				holder.tv_goodstype.setTextColor(context.getResources()
						.getColor(R.color.tab_font_color_hold));
				holder.iv_check.setImageResource(R.drawable.bzb_check);
				model.if_check = "1";
			} else if (model.if_check.equals("1")) {
				holder.tv_goodstype.setTextColor(context.getResources()
						.getColor(R.color.black));
				holder.iv_check.setImageResource(R.drawable.bzb_uncheck);
				model.if_check = "0";
			}
		} else {
			// A recycled view may still show another row's look.
			boolean checked = "1".equals(model.if_check);
			// Because the literal comes first in equals, a null if_check draws as unchecked
			// instead of throwing.
			holder.tv_goodstype.setTextColor(context.getResources()
					.getColor(checked ? R.color.tab_font_color_hold : R.color.black));
			holder.iv_check.setImageResource(checked ? R.drawable.bzb_check : R.drawable.bzb_uncheck);
		}
		// The listener is set per bind, so the reported position is the row this view now shows.
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				backcall.onItemClick(position);
			}
		});
		return view;
	}

	private class ViewHolder {
		public TextView tv_goodstype;// 分类
		public TextView tv_goodstype_num;// 分类的数量
		public ImageView iv_check;// 选择框
		public LinearLayout ll_child_goods;// 选择后的商品分类
		public PullableExpandableListView lv_child_goodslist;// 商品分类列表
		public TextView tv_child_goodsname;// 商品分类名称
	}

	public interface onCheckItem {
		public void onItemClick(int position);
	}

}
