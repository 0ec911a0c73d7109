/*
 * Binds a list of MyShopInfo shop posts to grid rows that show the shop picture, name, distance,
 * text and up to three photos. getView reuses rows through a ViewHolder. It packs the non-empty
 * photo URLs into the leftmost image slots, then wires the clicks: the shop area opens
 * ShopActivity and each photo opens a full-picture Dialog. All the dialogs share the adapter's dia
 * field, so a close tap acts on whichever dialog was created last.
 */
package com.lanrerix.client.ui.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.ui.home.ShopActivity;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.image.ImageLoaderManager;
import com.lanrerix.platform.request.mine.data.MyCommentInfo;
import com.lanrerix.platform.request.mine.data.MyShopInfo;

import java.util.ArrayList;

/**
 * 列表Adapter
 */
public class BzbShopNewsFriendsAdapter extends BaseAdapter {
	public interface SHOPGOTO{
		public void gotoshop(MyShopInfo model);
	}
	/**
	 * Read on every getCount and getView call, so changes to this list show once the list view is
	 * refreshed; a null list counts as zero rows.
	 */
	public ArrayList<MyShopInfo> list;
	
	private Context context;
	/**
	 * Holds the most recently opened picture dialog; each photo click replaces it, and the close
	 * listeners read it at the moment they are tapped.
	 */
	private Dialog dia;
	public BzbShopNewsFriendsAdapter(Context context,ArrayList<MyShopInfo> list){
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
		// Final so the click listeners created below capture this row's own shop.
		final MyShopInfo model = list.get(position);
		
		ViewHolder holder;
		// A row's first use inflates the layout once and caches its child lookups in a ViewHolder
		// stored as the tag, so recycled rows skip findViewById.
		if(convertView == null){
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.bzb_shopnewsfriends_grid, null);
			holder.iv_user_pic = (ImageView) convertView.findViewById(R.id.iv_user_pic);
			holder.tv_shop_name = (TextView) convertView.findViewById(R.id.tv_shop_name);
			holder.tv_shop_distinct = (TextView) convertView.findViewById(R.id.tv_shop_distinct);
			holder.tv_news_content = (TextView) convertView.findViewById(R.id.tv_news_content);
			holder.iv_pic1 = (ImageView) convertView.findViewById(R.id.iv_pic1);
			holder.iv_pic2 = (ImageView) convertView.findViewById(R.id.iv_pic2);
			holder.iv_pic3 = (ImageView) convertView.findViewById(R.id.iv_pic3);
			holder.ll_gotoshop = (LinearLayout) convertView.findViewById(R.id.ll_gotoshop);
			holder.ll_pic = (LinearLayout) convertView.findViewById(R.id.ll_pic);
			holder.ll_pic1 =  (LinearLayout) convertView.findViewById(R.id.ll_pic1);
			holder.ll_pic2 =  (LinearLayout) convertView.findViewById(R.id.ll_pic2);
			holder.ll_pic3 =  (LinearLayout) convertView.findViewById(R.id.ll_pic3);
			
			
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		// A missing or empty shop picture URL falls back to the shangcheng drawable, which also
		// serves as placeholder and error image while a real URL loads.
		if(model.shoppic_url!=null&&!model.shoppic_url.equals("")){
			ImageLoaderManager.getIntance().display(context, model.shoppic_url, holder.iv_user_pic,R.drawable.shangcheng,R.drawable.shangcheng);
		}else{
			holder.iv_user_pic.setImageResource(R.drawable.shangcheng);
		}
		holder.tv_shop_name.setText(model.name);
		holder.tv_shop_distinct.setText(model.distance);
		holder.tv_news_content.setText(model.context);
		// Non-empty photo URLs are packed to the left so no gap appears between slots: with pic1
		// empty, pic2 "a" and pic3 "b", iv_pic1 shows "a", iv_pic2 shows "b" and iv_pic3 is
		// hidden.
		if(model.pic1_url!=null&&!model.pic1_url.equals("")){
			holder.iv_pic1.setVisibility(View.VISIBLE);
			ImageLoaderManager.getIntance().display(context, model.pic1_url, holder.iv_pic1,R.drawable.registershop_defalt_pic,R.drawable.registershop_defalt_pic);
			if(model.pic2_url!=null&&!model.pic2_url.equals("")){
				holder.iv_pic2.setVisibility(View.VISIBLE);
				ImageLoaderManager.getIntance().display(context, model.pic2_url, holder.iv_pic2,R.drawable.registershop_defalt_pic,R.drawable.registershop_defalt_pic);	
				if(model.pic3_url!=null&&!model.pic3_url.equals("")){
					holder.iv_pic3.setVisibility(View.VISIBLE);
					ImageLoaderManager.getIntance().display(context, model.pic3_url, holder.iv_pic3,R.drawable.registershop_defalt_pic,R.drawable.registershop_defalt_pic);
				}else{
					holder.iv_pic3.setVisibility(View.GONE);
				}
			}else{
				holder.iv_pic2.setVisibility(View.GONE);
				holder.iv_pic3.setVisibility(View.GONE);
				// pic2 is empty on this path, so pic3 moves up into the second slot: pic1 "a",
				// pic2 "" and pic3 "c" give slots "a", "c" and a hidden third.
				if(model.pic3_url!=null&&!model.pic3_url.equals("")){
					holder.iv_pic2.setVisibility(View.VISIBLE);
					ImageLoaderManager.getIntance().display(context, model.pic3_url, holder.iv_pic2,R.drawable.registershop_defalt_pic,R.drawable.registershop_defalt_pic);
					holder.iv_pic3.setVisibility(View.GONE);
				}	
			}
		}else if(model.pic2_url!=null&&!model.pic2_url.equals("")){
			holder.iv_pic1.setVisibility(View.VISIBLE);
			holder.iv_pic2.setVisibility(View.VISIBLE);
			ImageLoaderManager.getIntance().display(context, model.pic2_url, holder.iv_pic1,R.drawable.registershop_defalt_pic,R.drawable.registershop_defalt_pic);				
			if(model.pic3_url!=null&&!model.pic3_url.equals("")){
				ImageLoaderManager.getIntance().display(context, model.pic3_url, holder.iv_pic2,R.drawable.registershop_defalt_pic,R.drawable.registershop_defalt_pic);
				holder.iv_pic3.setVisibility(View.GONE);
			}else{
				holder.iv_pic2.setVisibility(View.GONE);
				holder.iv_pic3.setVisibility(View.GONE);
			}
		}else if(model.pic3_url!=null&&!model.pic3_url.equals("")){
			holder.iv_pic1.setVisibility(View.VISIBLE);
			ImageLoaderManager.getIntance().display(context, model.pic3_url, holder.iv_pic1,R.drawable.registershop_defalt_pic,R.drawable.registershop_defalt_pic);		
			holder.iv_pic2.setVisibility(View.GONE);
			holder.iv_pic3.setVisibility(View.GONE);
		}		
		
		// The whole photo strip is hidden only when all three URLs are empty strings.
		if(model.pic1_url.equals("")&&model.pic2_url.equals("")&&model.pic3_url.equals("")){
			holder.ll_pic.setVisibility(View.GONE);
		}else{
			holder.ll_pic.setVisibility(View.VISIBLE);
		}
		
		// Listeners are set again on every bind because rows are recycled; otherwise a reused row
		// would open the shop it showed before.
		holder.ll_gotoshop.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MyCommentInfo cmodel = new MyCommentInfo();
				cmodel.id = model.shop_id;
				cmodel.name = model.name;
				cmodel.latitude = PlatformConfig.getString("current_lat");
				cmodel.longitude = PlatformConfig.getString("current_lon");
				cmodel.cat_words = "";
				cmodel.city_id = "";
				// ShopActivity receives the shop through its static model field, which has to be
				// assigned before startActivity; latitude and longitude come from the stored
				// current_lat and current_lon settings.
				ShopActivity.model = cmodel;
				context.startActivity(new Intent(context,ShopActivity.class));
			}
		});
		// The dialog image is pic1 when it is non-empty, else pic2, which follows the packing
		// above where pic2 slides into the first slot when pic1 is empty.
		holder.iv_pic1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
	            dia = new Dialog(context, R.style.edit_AlertDialog_style);
	            dia.setContentView(R.layout.pop_pictureshow);
	            LinearLayout ll_picture = (LinearLayout) dia.findViewById(R.id.ll_picture);
	            ImageView iv = (ImageView) dia.findViewById(R.id.start_img);
	            String picurl = "";
	            if(!model.pic1_url.equals("")){
	            	picurl = model.pic1_url;
	            }else{
	            	picurl = model.pic2_url;
	            }
	            ImageLoaderManager.getIntance().display(context, picurl, iv,R.drawable.registershop_defalt_pic,R.drawable.registershop_defalt_pic);
	            // Tapping the picture area closes the dialog through the shared dia field.
	            ll_picture.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						dia.dismiss();
					}
				});
	            
	            // The window attributes are read and changed after show(), placing the dialog at x
	            // 0 with a y offset of 40; setCanceledOnTouchOutside also lets a tap outside close
	            // it.
	            dia.show();
	            dia.setCanceledOnTouchOutside(true);
	            Window w = dia.getWindow();
	            WindowManager.LayoutParams lp = w.getAttributes();
	            lp.x = 0;
	            final int cMakeBottom = 40;
	            lp.y = cMakeBottom;			
	            dia.onWindowAttributesChanged(lp);				
			}
		});
		// Picks the URL getView placed in the second slot: pic2 when pic1 and pic2 are both set,
		// otherwise pic3, so pic1 "a", pic2 "" and pic3 "c" opens "c".
		holder.iv_pic2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
	            dia = new Dialog(context, R.style.edit_AlertDialog_style);
	            dia.setContentView(R.layout.pop_pictureshow);
	            LinearLayout ll_picture = (LinearLayout) dia.findViewById(R.id.ll_picture);
	            ImageView iv = (ImageView) dia.findViewById(R.id.start_img);
	            String picurl = "";
	            if(!model.pic1_url.equals("")){
	            	if(model.pic2_url.equals("")){
	            		picurl = model.pic3_url;
	            	}else{
	            		picurl = model.pic2_url;
	            	}
	            }else{
	            	picurl = model.pic3_url;
	            }
	            ImageLoaderManager.getIntance().display(context, picurl, iv,R.drawable.registershop_defalt_pic,R.drawable.registershop_defalt_pic);
	            ll_picture.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						dia.dismiss();
					}
				});
	            
	            dia.show();
	            dia.setCanceledOnTouchOutside(true);
	            Window w = dia.getWindow();
	            WindowManager.LayoutParams lp = w.getAttributes();
	            lp.x = 0;
	            final int cMakeBottom = 40;
	            lp.y = cMakeBottom;			
	            dia.onWindowAttributesChanged(lp);				
			}
		});
		holder.iv_pic3.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// getView only ever loads pic3 into the third slot, so the dialog opens only when
				// pic3 is non-empty.
				if(model.pic3_url!=null&&!model.pic3_url.equals("")){
		            dia = new Dialog(context, R.style.edit_AlertDialog_style);
		            dia.setContentView(R.layout.pop_pictureshow);
		            LinearLayout ll_picture = (LinearLayout) dia.findViewById(R.id.ll_picture);
		            ImageView iv = (ImageView) dia.findViewById(R.id.start_img);
		            ImageLoaderManager.getIntance().display(context, model.pic3_url, iv,R.drawable.registershop_defalt_pic,R.drawable.registershop_defalt_pic);
		            ll_picture.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							dia.dismiss();
						}
					});
		            
		            dia.show();
		            dia.setCanceledOnTouchOutside(true);
		            Window w = dia.getWindow();
		            WindowManager.LayoutParams lp = w.getAttributes();
		            lp.x = 0;
		            final int cMakeBottom = 40;
		            lp.y = cMakeBottom;			
		            dia.onWindowAttributesChanged(lp);					
				}	
			}
		});
		return convertView;
	}
	private class ViewHolder {
		public ImageView iv_user_pic;//店铺图片
		public TextView tv_shop_name;//店铺名
		public TextView tv_shop_distinct;//店铺距离
		public TextView tv_news_content;//动态内容
		public ImageView iv_pic1;
		public ImageView iv_pic2;
		public ImageView iv_pic3;
		public LinearLayout ll_gotoshop;
		public LinearLayout ll_pic;
		public LinearLayout ll_pic1;
		public LinearLayout ll_pic2;
		public LinearLayout ll_pic3;
	
	}
}
