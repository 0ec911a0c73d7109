/*
 * Lists the items of one order, each row showing the image, title, price, quantity, spec and, when
 * present, a return status label. Tapping that label shows a "processing" toast while the item's
 * is_order_back is "0".
 */
package com.lanrerix.client.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenlerio.bzb.R;
import com.lanrerix.platform.image.ImageLoaderManager;
import com.lanrerix.platform.request.market.order.data.MyOrderChildren;
import com.lanrerix.platform.utils.StringUtil;

import java.util.ArrayList;

public class OrderDetailAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Not copied and never null-checked in getView, so rows can only be bound while a list is set.
	 */
	private ArrayList<MyOrderChildren> goodslist;
	public OrderDetailAdapter(Context context,ArrayList<MyOrderChildren> goodslist){
		this.context=context;
		inflater=LayoutInflater.from(context);
		this.goodslist=goodslist;
	}
	@Override
	public int getCount() {
		return goodslist==null?0:goodslist.size();
	}

	@Override
	public Object getItem(int position) {
		return goodslist==null?0:goodslist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder=null;
		if(convertView==null){
			holder=new ViewHolder();
			convertView=inflater.inflate(R.layout.ordergoodslist, null);
			holder.tv_goodsname=(TextView) convertView.findViewById(R.id.tv_goodsname);
			holder.tv_shulian=(TextView) convertView.findViewById(R.id.tv_shulian);
			holder.tv_pice=(TextView) convertView.findViewById(R.id.tv_pice);
			holder.iv_goodspic=(ImageView) convertView.findViewById(R.id.iv_goodspic);
			holder.tv_goodSpe=(TextView) convertView.findViewById(R.id.tv_goodSpe);
			holder.tv_goods_back=(TextView) convertView.findViewById(R.id.tv_goods_back);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();	
		}
		final MyOrderChildren goodsmodel=goodslist.get(position);
		// The spec label shows optionname, and is cleared when optionname is empty.
		if(!StringUtil.isNullOrEmpty(goodsmodel.optionname)){
			holder.tv_goodSpe.setText(goodsmodel.optionname);
		}else{
			holder.tv_goodSpe.setText("");
		}
		holder.tv_goodsname.setText(goodsmodel.title);
		holder.tv_pice.setText(goodsmodel.price);
		// Quantity is shown with a "×" prefix, so a total of "3" displays as "×3".
		holder.tv_shulian.setText("×"+goodsmodel.total);
	
		// The return label is visible only when backStatusStr is non-null and non-empty; otherwise
		// it is GONE, which also hides it on recycled rows.
		if(goodsmodel.backStatusStr!=null&&!goodsmodel.backStatusStr.equals("")){
			holder.tv_goods_back.setText(goodsmodel.backStatusStr);
			holder.tv_goods_back.setVisibility(View.VISIBLE);
		}else{
			holder.tv_goods_back.setVisibility(View.GONE);
		}
		// Re-bound on each call so the toast checks the current row's item. Values of
		// is_order_back other than "0" make the tap do nothing.
		holder.tv_goods_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(goodsmodel.is_order_back.equals("0")){
					Toast.makeText(context, "处理中，请耐心等待", Toast.LENGTH_SHORT).show();
				}
			}
		});
		// The same drawable is passed as both placeholder and error image while the thumbnail
		// loads.
		ImageLoaderManager.getIntance().display(context,goodsmodel.thumb, holder.iv_goodspic,R.drawable.shangcheng,R.drawable.shangcheng);
		return convertView;
	}
	class ViewHolder
	{
		ImageView iv_goodspic;
		TextView tv_goodsname;
		TextView tv_pice;
		TextView tv_shulian;
		TextView tv_goodSpe;
		TextView tv_goods_back;
	}

}
