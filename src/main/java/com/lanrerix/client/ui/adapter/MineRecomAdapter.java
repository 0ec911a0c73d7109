/*
 * Binds RecomInfo entries to rows with avatar, name, phone, time and an optional company line. The
 * type string given at construction decides whether the company line may appear at all, and the
 * entry's company_name decides whether it appears for that row. Each bind sets the company line's
 * visibility in both cases, so recycled rows never keep a stale company.
 */
package com.lanrerix.client.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.platform.image.ImageLoaderManager;
import com.lanrerix.platform.request.mine.data.RecomInfo;
import com.lanrerix.platform.utils.StringUtil;

import java.util.ArrayList;

/**
 * 我的推荐列表：头像、姓名、电话、时间。type "2" 时有企业名的行另显示企业名，"1" 不显示
 */
public class MineRecomAdapter extends BaseAdapter
{

	private Context context;
	public ArrayList<RecomInfo> array;
	/**
	 * Only "2" can reveal the company line; any other value, including null, keeps it hidden for
	 * every row.
	 */
	private String type;

	public MineRecomAdapter(Context context, ArrayList<RecomInfo> array, String type)
	{
		super();
		this.context = context;
		this.array = array;
		this.type = type;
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
		RecomInfo model = array.get(position);
		ViewHolder holder;
		// 空view加载布局
		if (convertView == null)
		{
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.mine_recom_grid, null);
			holder.iv_head = (ImageView) convertView.findViewById(R.id.iv_head);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_phone = (TextView) convertView.findViewById(R.id.tv_phone);
			holder.tv_company = (TextView) convertView.findViewById(R.id.tv_company);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}
		// 设置数据
		ImageLoaderManager.getIntance().display(context, model.imgsrc, holder.iv_head);
		holder.tv_name.setText(model.name);
		holder.tv_phone.setText(model.phone);
		holder.tv_time.setText(model.create_time);
		// Both conditions must hold. Type "2" with an empty company_name hides the line, and type
		// "1" with company "ABC" hides it too; only type "2" with "ABC" shows "ABC".
		if ("2".equals(type) && !StringUtil.isEmpty(model.company_name)) {
			holder.tv_company.setText(model.company_name);
			holder.tv_company.setVisibility(View.VISIBLE);
		} else {
			// Hiding here resets a recycled row that showed a company for an earlier entry.
			holder.tv_company.setVisibility(View.GONE);
		}
		return convertView;
	}

	private class ViewHolder
	{
		public ImageView iv_head;
		public TextView tv_name;
		public TextView tv_phone;
		public TextView tv_company;
		public TextView tv_time;
	}
}
