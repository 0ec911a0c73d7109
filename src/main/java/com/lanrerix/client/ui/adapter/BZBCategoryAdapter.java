/*
 * Fills a grid of shops from MyCommentInfo records using the bzb_category_grid layout, with a
 * ViewHolder cached in each cell's tag. Each cell shows the shop image, name, star rating,
 * category words, distance and orderstr. A tap on the whole cell stores the record in
 * ShopActivity's static model field and then starts ShopActivity.
 */
package com.lanrerix.client.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.ui.home.ShopActivity;
import com.lanrerix.platform.image.ImageLoaderManager;
import com.lanrerix.platform.request.mine.data.MyCommentInfo;

import java.util.ArrayList;

/**
 * 品类馆的适配器
 * 
 * 
 */
public class BZBCategoryAdapter extends BaseAdapter {
	/** 上下文环境 */
	private Context context;
	/** 数据结果集 */
	public ArrayList<MyCommentInfo> list;

	/**
	 * 构造函数
	 * 
	 * @param context
	 *            上下文
	 * @param list
	 *            商铺的数组
	 */
	public BZBCategoryAdapter(Context context, ArrayList<MyCommentInfo> list) {
		super();
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// list可能为null，所以判空处理
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		// Unlike getCount, this indexes list directly, so it expects a non-null list.
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// The record is fetched before the recycling branch and kept final, so the click listener
		// opens this cell's shop.
		final MyCommentInfo model = list.get(position);
		if (convertView == null) {
			holder = new ViewHolder();
			// View.inflate is given a null root, so the cell's layout_ attributes from the XML are
			// not applied.
			convertView = View.inflate(context, R.layout.bzb_category_grid,
					null);
			holder.iv_user_pic = (ImageView) convertView
					.findViewById(R.id.iv_user_pic);
			holder.tv_comment_username = (TextView) convertView
					.findViewById(R.id.tv_comment_username);
			holder.rb_start_comment = (RatingBar) convertView
					.findViewById(R.id.rb_start_comment);
			holder.tv_comment_name = (TextView) convertView
					.findViewById(R.id.tv_mycommnet_name);
			holder.tv_commnet_desc = (TextView) convertView
					.findViewById(R.id.tv_commnet_desc);
			holder.tv_commnet_go = (TextView) convertView
					.findViewById(R.id.tv_commnet_go);
			holder.tv_comment_orderstr = (TextView) convertView
					.findViewById(R.id.tv_comment_orderstr);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// 图片加载
		if (model.shop_img != null && !model.shop_img.equals("")) {
			// A non-empty shop_img goes to ImageLoaderManager, with shangcheng passed as both
			// drawables. Otherwise the placeholder is set directly, because a recycled cell would
			// keep the previous shop's picture.
			ImageLoaderManager.getIntance().display(context, model.shop_img,
					holder.iv_user_pic, R.drawable.shangcheng,
					R.drawable.shangcheng);
		} else {
			holder.iv_user_pic.setImageResource(R.drawable.shangcheng);
		}
		// 设置数据
		holder.tv_comment_username.setText(model.name);
		// stars must be numeric text. Float.valueOf throws NumberFormatException otherwise, and
		// NullPointerException on null; for example, "3.5" sets a rating of 3.5.
		holder.rb_start_comment.setRating((Float.valueOf(model.stars)));
		holder.tv_comment_name.setText(model.cat_words);
		// The view named for a description shows the distance text.
		holder.tv_commnet_desc.setText(model.distance);
		holder.tv_comment_orderstr.setText(model.orderstr);

		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				ShopActivity.model = model;
				context.startActivity(new Intent(context, ShopActivity.class));
			}
		});

		return convertView;
	}

	private class ViewHolder {

		public TextView tv_comment_name;
		public TextView tv_commnet_desc;
		public TextView tv_commnet_go;
		public RatingBar rb_start_comment;
		public TextView tv_comment_username;
		public ImageView iv_user_pic;
		public TextView tv_comment_orderstr;

	}
}
