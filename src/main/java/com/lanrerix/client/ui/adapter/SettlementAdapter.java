/*
 * Feeds an expandable list whose groups are the OrderWechatsModel entries of groudlist and whose
 * children are each group's ordergoodslist items. Group rows show a title, a deduction checkbox
 * with its message, and a shipping price. The checkbox writes its state into the group model's
 * ischeck and reports the deduction amount through CheckListener. Because rows are recycled, every
 * bind reads its state back from the model. A quantity string set through modifyNum is shared by
 * all child rows and takes effect on the redraw that modifyNum triggers.
 */
package com.lanrerix.client.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.platform.image.ImageLoaderManager;
import com.lanrerix.platform.request.goods.data.OrderGoodsModel;
import com.lanrerix.platform.request.goods.data.OrderWechatsModel;
import com.lanrerix.platform.utils.StringUtil;

import java.util.ArrayList;

public class SettlementAdapter extends BaseExpandableListAdapter {
	private Context context;
	private ArrayList<OrderWechatsModel> groudlist;

	private LayoutInflater inflater;
	/**
	 * Receives the deduction amount each time the checkbox of a group whose is_valid is not "0" is
	 * clicked.
	 */
	private CheckListener check;

	public SettlementAdapter(Context context,
			ArrayList<OrderWechatsModel> groudlist, CheckListener check) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.groudlist = groudlist;
		this.check = check;
	}

	/**
	 * The argument is shown as the quantity text on every child row once notifyDataSetChanged
	 * rebinds them. Passing an empty string brings back each item's own total.
	 */
	public void modifyNum(String goodsid) {
		goods_num = goodsid;
		notifyDataSetChanged();
	}

	/**
	 * Starts empty, so child rows show their own total until modifyNum sets a value.
	 */
	private String goods_num = "";
	private String weids;

	// 定义接口，回调回值
	public interface CheckListener {
		public void isdeductible(float money);
	}

	// 获取组的数量
	public int getGroupCount() {
		return groudlist == null ? 0 : groudlist.size();
	}

	// 获取某个组下的子项数量
	public int getChildrenCount(int groupPosition) {
		// Unlike getGroupCount, this needs groudlist and the group's ordergoodslist to be
		// non-null.
		return groudlist.get(groupPosition).ordergoodslist.size();
	}

	// 获取某个组
	public Object getGroup(int groupPosition) {
		return groudlist == null ? 0 : groudlist.get(groupPosition);
	}

	// 获取某个组下的某个子项
	public Object getChild(int groupPosition, int childPosition) {
		return groudlist.get(groupPosition).ordergoodslist.get(childPosition);
	}

	// 获取组Id
	public long getGroupId(int groupPosition) {
		// Positions serve as ids. They shift when the list changes, which is why hasStableIds
		// returns false.
		return groupPosition;
	}

	// 获取子项Id
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	// Id是否稳定
	public boolean hasStableIds() {
		// 不稳定
		return false;
	}

	// 获取组的布局
	public View getGroupView(final int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {

		ViewHolder holder;

		// Inflates the layout only when there is no recycled view, and caches its child views in a
		// holder stored as the view's tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.settlemorderlist_group,
					null);

			holder.tv_storeName = (TextView) convertView
					.findViewById(R.id.tv_storename);
			holder.groupcheck = (CheckBox) convertView
					.findViewById(R.id.cb_isDeductible);
			holder.tv_deductible = (TextView) convertView
					.findViewById(R.id.tv_deductible);
			holder.rl_yunfei = (RelativeLayout) convertView
					.findViewById(R.id.rl_yunfei);
			holder.tv_yunfei = (TextView) convertView
					.findViewById(R.id.tv_yunfei);
			holder.tv_yunfeipice = (TextView) convertView
					.findViewById(R.id.tv_yunfeipice);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final OrderWechatsModel model = groudlist.get(groupPosition);
		// A non-empty is_valid shows the checkbox and dikou_money_msg for "1" or "0". An empty one
		// hides the checkbox and clears the text.
		if (!StringUtil.isEmpty(model.is_valid)) {
			holder.groupcheck.setVisibility(View.VISIBLE);

			if (model.is_valid.equals("1")) {
				holder.tv_deductible.setText(model.dikou_money_msg);
			} else if (model.is_valid.equals("0")) {
				holder.tv_deductible.setText(model.dikou_money_msg);
			}

		} else {
			holder.groupcheck.setVisibility(View.GONE);
			holder.tv_deductible.setText("");
		}
		holder.tv_storeName.setText(model.title);

		// A null or empty dispatchprice shows "0元"; otherwise the value gets the suffix, e.g. "8"
		// becomes "8元".
		if (StringUtil.isNullOrEmpty(model.dispatchprice)) {
			holder.tv_yunfeipice.setText("0元");
		} else {
			holder.tv_yunfeipice.setText(model.dispatchprice + "元");
		}

		// Rebinding the checked state from ischeck stops a recycled view from keeping another
		// group's tick.
		holder.groupcheck.setChecked(model.ischeck == 1);
		// The listener is set again on each bind so that it captures this position's model.
		holder.groupcheck.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				CheckBox mch = (CheckBox) v;
				// For is_valid "0" the click is undone: the box is forced unchecked and made
				// unclickable, and no callback fires.
				if (model.is_valid.equals("0")) {
					mch.setClickable(false);
					mch.setChecked(false);
				} else {
					mch.setClickable(true);
					// isChecked already reflects the toggled state. For example, checking with
					// dikou_money "5.5" sets ischeck to 1 and reports 5.5f. dikou_money must parse
					// as a float.
					if (mch.isChecked()) {
						model.ischeck = 1;
						check.isdeductible(Float.parseFloat(model.dikou_money));
					} else {
						model.ischeck = 0;
						check.isdeductible(0);

					}
				}

			}
		});
		return convertView;

	}

	/**
	 * Caches the views of a settlemorderlist_group row.
	 */
	class ViewHolder {
		TextView tv_storeName, tv_deductible;
		CheckBox groupcheck;

		RelativeLayout rl_yunfei;
		TextView tv_yunfei, tv_yunfeipice;
	}

	// 获取子项的布局
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		cViewHolder holder;
		if (convertView == null) {
			holder = new cViewHolder();
			convertView = inflater.inflate(R.layout.ordergoodslist, null);
			holder.tv_goodsname = (TextView) convertView
					.findViewById(R.id.tv_goodsname);
			holder.tv_shulian = (TextView) convertView
					.findViewById(R.id.tv_shulian);
			holder.tv_pice = (TextView) convertView.findViewById(R.id.tv_pice);
			holder.iv_goodspic = (ImageView) convertView
					.findViewById(R.id.iv_goodspic);
			holder.tv_goodSpe = (TextView) convertView
					.findViewById(R.id.tv_goodSpe);
			holder.tv_goods_back = (TextView) convertView
					.findViewById(R.id.tv_goods_back);
			convertView.setTag(holder);
		} else {
			holder = (cViewHolder) convertView.getTag();
		}

		final OrderGoodsModel goodsmodel = groudlist.get(groupPosition).ordergoodslist
				.get(childPosition);

		// This adapter hides tv_goods_back on every child row.
		holder.tv_goods_back.setVisibility(View.GONE);

		// Spec text is written when optionname is non-empty, and cleared otherwise.
		if (!StringUtil.isNullOrEmpty(goodsmodel.optionname)) {
			holder.tv_goodSpe.setText(goodsmodel.optionname);
		} else {
			holder.tv_goodSpe.setText("");
		}
		holder.tv_goodsname.setText(goodsmodel.title);
		holder.tv_pice.setText("¥" + goodsmodel.marketprice);
		// For example, total 2 with unit "kg" gives "x 2kg".
		holder.tv_shulian.setText("x " + goodsmodel.total + goodsmodel.unit);
		ImageLoaderManager.getIntance().display(context, goodsmodel.thumb,
				holder.iv_goodspic, R.drawable.call_ad, R.drawable.call_ad);
		Log.i("tag", goodsmodel.title);

		// Once modifyNum has set a value, it replaces the shown quantity.
		if (!goods_num.equals("")) {
			// For example, goods_num "3" with unit "kg" gives "x 3kg", whatever the item's own
			// total.
			holder.tv_shulian
					.setText("x " + goods_num + goodsmodel.unit);
		}

		return convertView;
	}

	/**
	 * Caches the views of an ordergoodslist child row.
	 */
	class cViewHolder {
		TextView tv_goodsname, tv_shulian, tv_pice, tv_goodSpe, tv_goods_back;
		ImageView iv_goodspic;
	}

	// 设置子项是否可选
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
