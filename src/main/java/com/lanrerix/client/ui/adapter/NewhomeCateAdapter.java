/*
 * Binds ImageDetail entries to home-screen category cells, each showing an icon loaded from thumb
 * and a name taken from title. Clicks are handled by the host's OnItemClickListener. The list
 * field is public, so other code can change the data that getCount and getView read.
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
import com.lanrerix.platform.request.home.data.ImageDetail;

import java.util.ArrayList;

/**
 * 首页分类宫格：图标和名称。点击由宿主的 OnItemClickListener 处理
 */
public class NewhomeCateAdapter extends BaseAdapter {

	private Context context;
	public ArrayList<ImageDetail> list;

	public NewhomeCateAdapter(Context context, ArrayList<ImageDetail> list) {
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
		// The entry is read before the view check, so a recycled cell is rebound to the entry at
		// this position.
		ImageDetail model = list.get(position);
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.newhomecate_grid, null);
			holder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The icon is loaded from model.thumb through the shared ImageLoaderManager instance into
		// the cell's iv_icon, and reloaded on every bind.
		ImageLoaderManager.getIntance().display(context, model.thumb, holder.iv_icon);
		// The cell label comes only from title, with no fallback to another field.
		holder.tv_name.setText(model.title);
		return convertView;
	}

	private class ViewHolder {
		public ImageView iv_icon;
		public TextView tv_name;
	}
}
