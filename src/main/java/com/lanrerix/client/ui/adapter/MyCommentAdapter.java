/*
 * Lists a user's MyCommentInfo entries, each showing a shop image, name, amount spent and order
 * time. Tapping the go text stores the entry in ShopCommentActivity's static comment field and
 * then starts that activity. The field is the only channel used to pass the entry, so it must be
 * assigned before startActivity.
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
import com.lanrerix.client.ui.mine.comment.ShopCommentActivity;
import com.lanrerix.platform.image.ImageLoaderManager;
import com.lanrerix.platform.request.mine.data.MyCommentInfo;

import java.util.ArrayList;

public class MyCommentAdapter extends BaseAdapter {

	private Context context;
	public ArrayList<MyCommentInfo> list;

	public MyCommentAdapter(Context context, ArrayList<MyCommentInfo> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		// Unlike getCount, this reads list directly, so list must be non-null when it is called.
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		final MyCommentInfo model = list.get(position);
		ViewHolder holder = null;

		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.bzb_comment_grid, null);
			holder.iv_user_pic = (ImageView) convertView.findViewById(R.id.iv_user_pic);
			holder.tv_comment_name = (TextView) convertView.findViewById(R.id.tv_comment_name);
			holder.tv_commnet_money = (TextView) convertView.findViewById(R.id.tv_commnet_money);
			holder.tv_commnet_time = (TextView) convertView.findViewById(R.id.tv_commnet_time);
			holder.tv_commnet_go = (TextView) convertView.findViewById(R.id.tv_commnet_go);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// A null or empty shop_img shows the shangcheng drawable directly; otherwise the loader is
		// given the same drawable for both of its image arguments. Setting the image in the else
		// branch also replaces whatever a recycled view showed before.
		if (model.shop_img != null && !model.shop_img.equals("")) {
			ImageLoaderManager.getIntance().display(context, model.shop_img, holder.iv_user_pic, R.drawable.shangcheng, R.drawable.shangcheng);
		} else {
			holder.iv_user_pic.setImageResource(R.drawable.shangcheng);
		}
		
		holder.tv_comment_name.setText(model.name);
		// The amount is shown as given, after the "消费：￥" prefix; no number formatting is applied.
		holder.tv_commnet_money.setText("消费：￥"+ model.money);
		holder.tv_commnet_time.setText(model.odr_time);
		// A new listener is set on every bind so a recycled row passes its current entry.
		holder.tv_commnet_go.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ShopCommentActivity.comment = model;
				context.startActivity(new Intent(context, ShopCommentActivity.class));
			}
		});
		return convertView;
	}

	private class ViewHolder {
		public ImageView iv_user_pic ;
		public TextView tv_comment_name ;
		public TextView tv_commnet_money;
		public TextView tv_commnet_time ;
		public TextView tv_commnet_go ;
	}
}
