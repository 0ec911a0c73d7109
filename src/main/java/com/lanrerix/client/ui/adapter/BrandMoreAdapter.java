/*
 * Binds BrandModel entries to rows showing a logo, a brand name and a remark. Tapping a whole row
 * opens ClassIficationListActitiy for that brand. That screen is configured through its static
 * fields, which are set just before startActivity instead of through Intent extras.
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
import com.lanrerix.client.ui.mall.ClassIficationListActitiy;
import com.lanrerix.platform.image.ImageLoaderManager;
import com.lanrerix.platform.request.mall.data.BrandModel;

import java.util.ArrayList;

public class BrandMoreAdapter extends BaseAdapter {

	/**
	 * Public so owners can replace or edit the data. getCount treats null as empty.
	 */
	public ArrayList<BrandModel> list;
	private Context context;

	public BrandMoreAdapter(Context c, ArrayList<BrandModel> list) {
		this.context = c;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list == null ? null : list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// The row's model is final so the click listener below can capture it.
		final BrandModel model = list.get(position);
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context,
					R.layout.adapter_brandmore_item, null);
			holder.iv_brandicon = (ImageView) convertView
					.findViewById(R.id.iv_brandicon);
			holder.iv_brandname = (TextView) convertView
					.findViewById(R.id.iv_brandname);
			holder.iv_branddesc = (TextView) convertView
					.findViewById(R.id.iv_branddesc);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The call_ad drawable serves as both placeholder and failure image for the logo.
		ImageLoaderManager.getIntance().display(context, model.logo,
				holder.iv_brandicon, R.drawable.call_ad, R.drawable.call_ad);
		holder.iv_brandname.setText(model.brand);
		holder.iv_branddesc.setText(model.remark);
		
		// The listener is reset on every bind, so a recycled row opens the brand it currently
		// shows.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// classtype "key" pairs with value as the brand name, type is "sort", and the same
				// brand name becomes the title.
				ClassIficationListActitiy.classtype = "key";
				ClassIficationListActitiy.value = model.brand;
				ClassIficationListActitiy.type = "sort";
				ClassIficationListActitiy.title = model.brand;
				context.startActivity(new Intent(context,ClassIficationListActitiy.class));				
			}
			
		});

		return convertView;
	}

	private class ViewHolder {
		public ImageView iv_brandicon;
		public TextView iv_brandname;
		public TextView iv_branddesc;
	}

}
