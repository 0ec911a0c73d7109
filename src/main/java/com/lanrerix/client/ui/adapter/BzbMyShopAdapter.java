/*
 * Shows the user's shops as a grid, with one MyShopInfo per cell. Each cell shows a picture, the
 * name, the address, the company name and the is_check2 text. Each cell's delete icon opens a
 * ConfirmDialog. Only confirming it passes that cell's MyShopInfo to the SHOPDEL callback, which
 * does the deletion. Removing the item from the list and refreshing happen outside this adapter.
 */
package com.lanrerix.client.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.component.widget.dialog.ConfirmDialog;
import com.lanrerix.platform.image.ImageLoaderManager;
import com.lanrerix.platform.request.mine.data.MyShopInfo;

import java.util.ArrayList;

public class BzbMyShopAdapter extends BaseAdapter {

	/**
	 * getCount treats null as empty, but getItem and getView index it directly. They only run for
	 * positions below the count.
	 */
	public ArrayList<MyShopInfo> list;
	private Context context;
	private SHOPDEL shopdel;

	public BzbMyShopAdapter(Context c, ArrayList<MyShopInfo> list,SHOPDEL shopdel) {
		this.context = c;
		this.list = list;
		this.shopdel = shopdel;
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
		// The position itself serves as the id.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		final MyShopInfo model = list.get(position);
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.bzb_myshop_grid, null);
			holder.iv_user_pic = (ImageView) convertView
					.findViewById(R.id.iv_user_pic);
			holder.tv_comment_name = (TextView) convertView
					.findViewById(R.id.tv_comment_name);
			holder.tv_commnet_money = (TextView) convertView
					.findViewById(R.id.tv_commnet_money);
			holder.tv_commnet_time = (TextView) convertView
					.findViewById(R.id.tv_commnet_time);
			holder.tv_commnet_static = (TextView) convertView
					.findViewById(R.id.tv_commnet_static);
			holder.iv_del=(ImageView) convertView
					.findViewById(R.id.iv_del);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// A null or empty img sets the shangcheng drawable directly. This way a recycled cell
		// never keeps the previous shop's picture.
		if(model.img!=null&&!model.img.equals(""))
			ImageLoaderManager.getIntance().display(context,
					model.img, holder.iv_user_pic, R.drawable.shangcheng,
					R.drawable.shangcheng);
		else
			holder.iv_user_pic.setImageResource(R.drawable.shangcheng);
		holder.tv_comment_name.setText(model.name);
		holder.tv_commnet_money.setText(model.address);
		holder.tv_commnet_time.setText(model.company_name);
		holder.tv_commnet_static.setText(model.is_check2);
		// The listener is set again on each bind, so model refers to the shop now in this cell.
		holder.iv_del.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ConfirmDialog dialog = new ConfirmDialog(context,
						new CallBack());
				dialog.setTip("确定要删除该店铺吗？");
				dialog.setSureTip("删除");
				dialog.setCancelTip("取消");
				dialog.show();				
			}
			
			// Declared inside the anonymous listener so it can reach the captured model. cancel
			// takes no action.
			class CallBack implements ConfirmDialog.DialogCallBack {

				@Override
				public void submit() {
					shopdel.deletebzbshop(model);
				}

				@Override
				public void cancel() {
				}
			}
		});
		return convertView;
	}

	private class ViewHolder {
		public TextView tv_comment_name;
		public TextView tv_commnet_money;
		public TextView tv_commnet_time;
		public TextView tv_commnet_static;
		public ImageView iv_user_pic;
		public ImageView iv_del;
	}
	/**
	 * Implemented by the owner, which receives the shop to delete.
	 */
	public interface SHOPDEL{
		public void deletebzbshop(MyShopInfo list);
	}
}
