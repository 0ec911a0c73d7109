/*
 * Binds a list of Gradinfo tiers to rows of the bedistributorlist layout. Each row shows the
 * tier's images, its name and its gift and price texts. The upgrade button is hidden for any tier
 * whose code is not above the current code. The current code comes from myGradincode, and getView
 * parses it for every row, so it must hold an integer string before any row is bound. A tap on a
 * visible upgrade button only passes the row position to the UpgradetovipListener.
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
import com.lanrerix.platform.request.distribution.data.Gradinfo;
import com.lanrerix.platform.utils.StringUtil;

import java.util.ArrayList;

public class BeDistributorAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Rows to show. getCount and getItem treat null as an empty list, so a null list yields zero
	 * rows and getView is never reached.
	 */
	private ArrayList<Gradinfo> gradinfoList;
	private UpgradetovipListener uplistener;
	/**
	 * Current tier code, compared as an integer against each row's code.
	 */
	private String gradincode;

	public BeDistributorAdapter(Context c, ArrayList<Gradinfo> gradinfoList,
			UpgradetovipListener uplistener) {
		this.context = c;
		this.gradinfoList = gradinfoList;
		this.uplistener = uplistener;
	}

	@Override
	public int getCount() {
		return gradinfoList == null ? 0 : gradinfoList.size();
	}
	
	/**
	 * Only stores the value. Rows already on screen keep their button state until they are bound
	 * again.
	 */
	public void myGradincode(String gradincode) {
		this.gradincode = gradincode;
	}

	@Override
	public Object getItem(int position) {
		return gradinfoList == null ? null : gradinfoList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		final Gradinfo model = gradinfoList.get(position);
		// A holder is built only when a view is first inflated and is kept as its tag, so recycled
		// views skip the findViewById lookups.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.bedistributorlist,
					null);
			holder.iv_vip = (ImageView) convertView.findViewById(R.id.iv_vip);
			holder.iv_goods_pic = (ImageView) convertView
					.findViewById(R.id.iv_goods_pic);
			holder.tv_vip_name = (TextView) convertView
					.findViewById(R.id.tv_vip_name);
			holder.tv_give_goods = (TextView) convertView
					.findViewById(R.id.tv_give_goods);
			holder.tv_give_huafei = (TextView) convertView
					.findViewById(R.id.tv_give_huafei);
			holder.tv_give_coin = (TextView) convertView
					.findViewById(R.id.tv_give_coin);
			holder.tv_pay_money = (TextView) convertView
					.findViewById(R.id.tv_pay_money);
			holder.btn_upgradetovip = (TextView) convertView
					.findViewById(R.id.btn_upgradetovip);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The button shows only when the row's code is numerically greater. With a current code of
		// "2", a row with code "3" shows it, while rows "1" and "2" hide it. Integer.valueOf
		// throws NumberFormatException on a null or non-numeric string.
		if(Integer.valueOf(this.gradincode)>=Integer.valueOf(model.code)){
			holder.btn_upgradetovip.setVisibility(View.GONE);
		} else {
			holder.btn_upgradetovip.setVisibility(View.VISIBLE);
		}
		ImageLoaderManager.getIntance().display(context, model.thumb,
				holder.iv_vip, R.drawable.ic_launcher, R.drawable.ic_launcher);
		// Both branches set visibility, so a recycled row never keeps a hide left over from
		// another tier.
		if (StringUtil.isEmpty(model.goodsThumb))
			holder.iv_goods_pic.setVisibility(View.GONE);
		else {
			holder.iv_goods_pic.setVisibility(View.VISIBLE);
			ImageLoaderManager.getIntance().display(context,
					model.goodsThumb, holder.iv_goods_pic,
					R.drawable.ic_launcher, R.drawable.ic_launcher);
		}
		
		holder.tv_vip_name.setText(model.name);
		
		// The goods line appears only when productprice has text. The else branch hides it again
		// on reused views.
		if (!StringUtil.isNullOrEmpty(model.productprice)) {
			holder.tv_give_goods.setVisibility(View.VISIBLE);
			holder.tv_give_goods.setText("赠送商品：" + model.productprice + "元");
		} else
			holder.tv_give_goods.setVisibility(View.GONE);
		
		holder.tv_give_huafei.setText("赠送话费：" + model.every_monty_give_time
				+ "分钟");
		holder.tv_give_coin.setText("赠送金币：" + model.get_phone_fee + "金币");
		holder.tv_pay_money.setText("支付金额：" + model.need_pay_money + "元");
		
		// The listener is replaced on each bind, so the captured position always matches the row
		// this view now shows.
		holder.btn_upgradetovip.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				uplistener.determine(position);
			}
		});

		return convertView;
	}

	private class ViewHolder {
		public ImageView iv_vip;// 会员头像
		public ImageView iv_goods_pic;// 赠送的商品图片
		public TextView tv_vip_name;// 会员名称
		public TextView tv_give_goods;// 赠送的商品
		public TextView tv_give_huafei;// 赠送每个月的话费
		public TextView tv_give_coin;// 赠送的金币
		public TextView tv_pay_money;// 支付金额
		public TextView btn_upgradetovip;// 升级按钮
	}

	public interface UpgradetovipListener {
		public void determine(int postion);
	}
}
