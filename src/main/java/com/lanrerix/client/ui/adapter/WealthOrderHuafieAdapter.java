/*
 * Binds RecordRuleInfo rules to rows with a title and a check image, marking only the row whose
 * index was last passed to isCheck. The host calls isCheck when a row is tapped, so the selection
 * lives here as a single index rather than on the rules.
 */
package com.lanrerix.client.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.platform.request.wealth.data.RecordRuleInfo;

import java.util.ArrayList;

/**
 * 订单审核的返还规则列表：选中的一行标 happy_pay_yes，其余 happy_pay_no。选中由宿主点击时调 isCheck
 */
public class WealthOrderHuafieAdapter extends BaseAdapter
{

	private Context context;
	/**
	 * -1 matches no position, so nothing is marked until isCheck is called.
	 */
	private int currentposition = -1;// 当前选中的条目
	public ArrayList<RecordRuleInfo> array;

	/**
	 * This only stores the index. The host must call notifyDataSetChanged afterwards, or visible
	 * rows keep their old marks.
	 */
	public void isCheck(int position)
	{
		this.currentposition = position;
	}

	public WealthOrderHuafieAdapter(Context context, ArrayList<RecordRuleInfo> array)
	{
		super();
		this.context = context;
		this.array = array;
	}

	@Override
	public int getCount()
	{
		// A null array counts as zero rows.
		return array == null ? 0 : array.size();
	}

	public Object getItem(int position)
	{
		return array == null ? null : array.get(position);
	}

	public long getItemId(int position)
	{
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent)
	{
		// 首先取得数据
		RecordRuleInfo model = array.get(position);
		ViewHolder holder;
		// 空view加载布局
		if (convertView == null)
		{
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.wallet_orderhuafei_grid, null);
			holder.iv_check = (ImageView) convertView.findViewById(R.id.iv_check);
			holder.tv_rule_title = (TextView) convertView.findViewById(R.id.tv_rule_title);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}
		// 设置数据
		holder.tv_rule_title.setText(model.title);
		// Each bind sets one of the two images, so a recycled row drops the mark of an earlier
		// selection; e.g. after isCheck(1), only row 1 shows happy_pay_yes.
		if (position == currentposition) {
			holder.iv_check.setImageResource(R.drawable.happy_pay_yes);
		} else {
			holder.iv_check.setImageResource(R.drawable.happy_pay_no);
		}
		return convertView;
	}

	private class ViewHolder
	{
		public ImageView iv_check;
		public TextView tv_rule_title;
	}
}
