/*
 * Binds each YouLikeaModel to a recycled youlike_item row. Each bind loads the image, picks how
 * prices are shown, toggles the iv_total badge from the stock count, and sets a row click. The
 * click reports the position to the GoodsLikeListener passed to the constructor.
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
import com.lanrerix.platform.request.goods.data.YouLikeaModel;
import com.lanrerix.platform.utils.StringUtil;

import java.util.ArrayList;

public class YouLikeAdapter extends BaseAdapter
{
	private Context context;
	public ArrayList<YouLikeaModel> productlovelist;
	private GoodsLikeListener back;

	public YouLikeAdapter(Context context, ArrayList<YouLikeaModel> productlovelist,GoodsLikeListener back)
	{
		super();
		this.context = context;
		this.productlovelist = productlovelist;
		this.back=back;
	}

	@Override
	public int getCount()
	{
		// A null list counts as empty.
		return productlovelist == null ? 0 : productlovelist.size();
	}

	public Object getItem(int position)
	{
		return productlovelist == null ? null : productlovelist.get(position);
	}

	public long getItemId(int position)
	{
		// Unlike the other adapters in this package, ids here equal positions.
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent)
	{
		// 首先取得数据
		final YouLikeaModel like = productlovelist.get(position);
		// The holder caches the row's views on its tag so recycled rows skip the lookups.
		ViewHolder holder;
		// 空view加载布局
		if (convertView == null)
		{
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.youlike_item, null);
			holder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
			holder.tv_vipprice = (TextView) convertView.findViewById(R.id.tv_vipprice);			
			holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.iv_total = (ImageView) convertView.findViewById(R.id.iv_total);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}
		// 设置数据
		holder.iv_icon.setImageDrawable(null);
		if (!StringUtil.isEmpty(like.thumb)) {
			ImageLoaderManager.getIntance().display(context, like.thumb, holder.iv_icon);
		}
		// pic_url is requested after thumb, so when both are present two display calls target the
		// same view.
		if (!StringUtil.isEmpty(like.pic_url)) {
			ImageLoaderManager.getIntance().display(context, like.pic_url, holder.iv_icon);
		}
		// Both price texts are blanked before the checks, so a recycled row starts empty when no
		// price is set.
		holder.tv_vipprice.setText("");
		holder.tv_price.setText("");
		if(!StringUtil.isEmpty(like.productprice)){
			holder.tv_vipprice.setText("¥"+like.productprice);
			holder.tv_price.setText("¥"+like.marketprice);
			holder.tv_price.setVisibility(View.VISIBLE);
		}
		// A coupon price overrides the label set above. For example, productprice "99" with
		// coupon_price "79" ends with the coupon label and "¥79", and the market price hidden.
		if(!StringUtil.isEmpty(like.coupon_price)){
			holder.tv_vipprice.setText("券后价：¥"+like.coupon_price);
			holder.tv_price.setVisibility(View.GONE);
		}		
		if(!StringUtil.isEmpty(like.total)){
			// total must be an integer string, since Integer.valueOf throws on anything else. A
			// total of 0 or below shows the iv_total badge; for example, "0" shows it and "5"
			// hides it.
			if(Integer.valueOf(like.total)<=0){
				holder.iv_total.setVisibility(View.VISIBLE);
			}
			else{
				holder.iv_total.setVisibility(View.GONE);
			}
		}
		else{
			holder.iv_total.setVisibility(View.GONE);
		}

		holder.tv_name.setText(like.title);
	
		convertView.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View arg0)
			{
				// The click reports the position, not the model, so the listener must index the
				// same productlovelist.
				back.itemOnClick(position);
			}
		});
		
		
		
		return convertView;
	}

	private class ViewHolder
	{
		public TextView tv_discout;
		public ImageView iv_total;
		public ImageView iv_icon;
		public TextView tv_vipprice;
		public TextView tv_price;
		public TextView tv_name;	
	
	}
	
	public interface GoodsLikeListener 
	{
	   public void itemOnClick(int position);
	}
	
	
}
