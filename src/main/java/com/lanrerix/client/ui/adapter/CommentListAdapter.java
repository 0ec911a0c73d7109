/*
 * Binds SubCommentResult comments to rows showing the commenter's picture, phone, date and text,
 * the chosen goods option, a seller reply and up to three photos. getView recycles rows through a
 * ViewHolder and sets each optional part visible or gone from the current comment's data. Parts
 * shown for an earlier comment are therefore hidden again when the new one lacks them.
 */
package com.lanrerix.client.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.platform.image.ImageLoaderManager;
import com.lanrerix.platform.request.comment.data.SubCommentResult;

import java.util.ArrayList;

/**
 * 评论列表Adapter
 */
public class CommentListAdapter extends BaseAdapter {
	/**
	 * Read on every getCount and getView call; a null list counts as zero rows.
	 */
	public ArrayList<SubCommentResult> list;
	
	private Context context;
	public CommentListAdapter(Context context,ArrayList<SubCommentResult> list){
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final SubCommentResult model = list.get(position);
		
		ViewHolder holder;
		// The layout is inflated once per row and its child views are cached in the tag, so
		// recycled rows skip the lookups.
		if(convertView == null){
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.comment_grid, null);
			holder.iv_user_pic = (ImageView) convertView.findViewById(R.id.iv_user_pic);
			holder.tv_user_phone = (TextView) convertView.findViewById(R.id.tv_user_phone);
			holder.tv_comment_date = (TextView) convertView.findViewById(R.id.tv_comment_date);
			holder.tv_comment_user = (TextView) convertView.findViewById(R.id.tv_comment_user);
			holder.tv_goods_spe = (TextView) convertView.findViewById(R.id.tv_goods_spe);
			holder.ll_photos = (LinearLayout) convertView.findViewById(R.id.ll_photos);
			holder.iv_photo1 = (ImageView) convertView.findViewById(R.id.iv_photo1);
			holder.iv_photo2 = (ImageView) convertView.findViewById(R.id.iv_photo2);
			holder.iv_photo3 = (ImageView) convertView.findViewById(R.id.iv_photo3);
			holder.ll_comment_seller = (LinearLayout) convertView.findViewById(R.id.ll_comment_seller);
			holder.tv_comment_seller = (TextView) convertView.findViewById(R.id.tv_comment_seller);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		// With no head image the picture view is set GONE rather than showing a placeholder; the
		// shangcheng drawable is used only while a real image loads or when it fails.
		if(model.headimage!=null&&!model.headimage.equals("")){
			holder.iv_user_pic.setVisibility(View.VISIBLE);
			ImageLoaderManager.getIntance().display(context, model.headimage, holder.iv_user_pic,R.drawable.shangcheng,R.drawable.shangcheng);
		}else{
			holder.iv_user_pic.setVisibility(View.GONE);
		}
		holder.tv_user_phone.setText(model.mobile);
		holder.tv_comment_date.setText(model.add_time);
		holder.tv_comment_user.setText(model.content);
		// The option name and the seller reply each hide their view when null or empty, so the row
		// closes up instead of keeping a blank line.
		if(model.optionname!=null&&!model.optionname.equals("")){
			holder.tv_goods_spe.setVisibility(View.VISIBLE);
			holder.tv_goods_spe.setText(model.optionname);	
		}else{
			holder.tv_goods_spe.setVisibility(View.GONE);
		}
		if(model.reply_content!=null&&!model.reply_content.equals("")){
			holder.ll_comment_seller.setVisibility(View.VISIBLE);
			holder.tv_comment_seller.setText(model.reply_content);
		}else{
			holder.ll_comment_seller.setVisibility(View.GONE);
		}
		
		// The photo count picks how many slots show, and each branch sets all three visibilities
		// because the row may be recycled from a comment with more photos. For two photos,
		// iv_photo1 and iv_photo2 get items 0 and 1 and iv_photo3 is hidden.
		if(model.pictureList.size()>0){
			holder.ll_photos.setVisibility(View.VISIBLE);
			if(model.pictureList.size()==1){
				holder.iv_photo1.setVisibility(View.VISIBLE);
				holder.iv_photo2.setVisibility(View.GONE);
				holder.iv_photo3.setVisibility(View.GONE);
				ImageLoaderManager.getIntance().display(context, model.pictureList.get(0), holder.iv_photo1, R.drawable.shangcheng, R.drawable.shangcheng);
			}else if(model.pictureList.size()==2){
				holder.iv_photo1.setVisibility(View.VISIBLE);
				holder.iv_photo2.setVisibility(View.VISIBLE);
				holder.iv_photo3.setVisibility(View.GONE);
				ImageLoaderManager.getIntance().display(context, model.pictureList.get(0), holder.iv_photo1, R.drawable.shangcheng, R.drawable.shangcheng);
				ImageLoaderManager.getIntance().display(context, model.pictureList.get(1), holder.iv_photo2, R.drawable.shangcheng, R.drawable.shangcheng);				
			}else if(model.pictureList.size()==3){
				holder.iv_photo1.setVisibility(View.VISIBLE);
				holder.iv_photo2.setVisibility(View.VISIBLE);
				holder.iv_photo3.setVisibility(View.VISIBLE);
				ImageLoaderManager.getIntance().display(context, model.pictureList.get(0), holder.iv_photo1, R.drawable.shangcheng, R.drawable.shangcheng);
				ImageLoaderManager.getIntance().display(context, model.pictureList.get(1), holder.iv_photo2, R.drawable.shangcheng, R.drawable.shangcheng);	
				ImageLoaderManager.getIntance().display(context, model.pictureList.get(2), holder.iv_photo3, R.drawable.shangcheng, R.drawable.shangcheng);					
			}
		}else{
			// With an empty photo list all three image views are hidden.
			holder.iv_photo1.setVisibility(View.GONE);
			holder.iv_photo2.setVisibility(View.GONE);
			holder.iv_photo3.setVisibility(View.GONE);
		}
		
	
		return convertView;
	}
	private class ViewHolder {
		public ImageView iv_user_pic;//个人照片
		public TextView tv_user_phone;//用户手机
		public TextView tv_comment_date;//评论日期
		public TextView tv_comment_user;//用户评论
		public TextView tv_goods_spe;//商品规格
		public LinearLayout ll_photos;//图片容器
		public ImageView iv_photo1;
		public ImageView iv_photo2;
		public ImageView iv_photo3;
		public LinearLayout ll_comment_seller;//卖家评论
		public TextView tv_comment_seller;//卖家评论
	
	}
}
