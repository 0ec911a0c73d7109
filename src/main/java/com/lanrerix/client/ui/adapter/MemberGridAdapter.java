/*
 * Binds InteractionBodyModel entries to a list or grid widget, one recycled view per entry showing
 * an icon and a title. The row layout is picked from the type string given at construction. Clicks
 * are not handled here.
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
import com.lanrerix.platform.request.market.interact.data.InteractionBodyModel;
import com.lanrerix.platform.utils.StringUtil;

import java.util.ArrayList;

/**
 * 互动/便民入口：type 为 "grid" 时按网格格子（图标在上、标题在下），否则按列表行显示；
 * 点击由界面处理
 */
public class MemberGridAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<InteractionBodyModel> list;
	/**
	 * Only the exact value "grid" selects the grid cell layout; null or any other value gives the
	 * list row layout. Since the field is set once, every recycled view has the same layout.
	 */
	private String type;

	public MemberGridAdapter(Context context, ArrayList<InteractionBodyModel> list, String type) {
		this.context = context;
		this.list = list;
		this.type = type;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so the widget asks for no views.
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
		InteractionBodyModel model = list.get(position);
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			// The layout is chosen only when inflating. A recycled convertView keeps its layout,
			// which stays correct because type never changes after construction.
			convertView = View.inflate(context, "grid".equals(type) ? R.layout.member_grid_item
					: R.layout.member_list_item, null);
			holder.iv_member_icon = (ImageView) convertView.findViewById(R.id.iv_member_icon);
			holder.tv_member_title = (TextView) convertView.findViewById(R.id.tv_member_title);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ImageLoaderManager.getIntance().display(context, model.thumb, holder.iv_member_icon);
		// When StringUtil.isEmpty reports the title empty, the entry's name is shown instead, so
		// the cell still gets a label.
		holder.tv_member_title.setText(StringUtil.isEmpty(model.title) ? model.name : model.title);
		return convertView;
	}

	private class ViewHolder {
		public ImageView iv_member_icon;// 图标
		public TextView tv_member_title;// 标题
	}
}
