/*
 * Lists orders for review in one of two modes, chosen by the constructor's type string. Mode "2"
 * shows consumer orders, and can offer approve and refuse buttons. Mode "1" shows business orders.
 * Approve and refuse each open a ConfirmDialog, and on confirm they call the Checkorder callback
 * with the order and "1" or "2". A consumption-code button appears when the order has a
 * checkOrderUrl, and it opens CodeActivty after handing over that URL through a static field.
 */
package com.lanrerix.client.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.component.widget.dialog.ConfirmDialog;
import com.lanrerix.client.ui.distribution.CodeActivty;
import com.lanrerix.platform.request.wealth.data.WealthOrderInfo;
import com.lanrerix.platform.utils.StringUtil;

import java.util.ArrayList;

public class WealthOrderAdapter extends BaseAdapter
{

	private Context context;

	private int currentposition = -1;// 当前选中的条目
	public ArrayList<WealthOrderInfo> array;
	/**
	 * type must be non-null because getView calls type.equals. Values other than "1" and "2" bind
	 * no text.
	 */
	private String type;
	
	/**
	 * The callback performs the review; the adapter only confirms the choice and passes it on.
	 */
	private Checkorder checkorder;
	
	

	public void isCheck(int position)
	{
		this.currentposition = position;
	}

	public WealthOrderAdapter(Context context, ArrayList<WealthOrderInfo> array, String type,Checkorder checkorder)
	{
		super();
		this.context = context;
		this.array = array;
		this.type = type;
		this.checkorder=checkorder;
	}

	@Override
	public int getCount()
	{
		// A null list counts as empty.
		return array == null ? 0 : array.size();
	}

	public Object getItem(int position)
	{
		return array == null ? null : array.get(position);
	}

	public long getItemId(int position)
	{
		// Every row reports id 0.
		return 0;
	}

	public View getView(final int position, View convertView, ViewGroup parent)
	{
		// 首先取得数据
		final WealthOrderInfo model = array.get(position);
		// The holder caches all twelve views on the row's tag so recycled rows reuse them.
		ViewHolder holder;
		// 空view加载布局
		if (convertView == null)
		{
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.wealth_order_grid, null);
			holder.tv_order_sn = (TextView) convertView.findViewById(R.id.tv_order_sn);
			holder.tv_order_customer_desc = (TextView) convertView.findViewById(R.id.tv_order_customer_desc);
			holder.tv_order_customer = (TextView) convertView.findViewById(R.id.tv_order_customer);
			holder.tv_order_money = (TextView) convertView.findViewById(R.id.tv_order_money);
			holder.tv_order_time = (TextView) convertView.findViewById(R.id.tv_order_time);			
			holder.tv_order_remark = (TextView) convertView.findViewById(R.id.tv_order_remark);
			holder.tv_order_static = (TextView) convertView.findViewById(R.id.tv_order_static);
			holder.tv_consumptioncode = (TextView) convertView.findViewById(R.id.tv_consumptioncode);
			holder.tv_order_checkout = (TextView) convertView.findViewById(R.id.tv_order_checkout);
			holder.tv_order_refuse = (TextView) convertView.findViewById(R.id.tv_order_refuse);
			holder.ll_operation=(LinearLayout) convertView.findViewById(R.id.ll_operation);
			holder.tv_scanningdesc = (TextView) convertView.findViewById(R.id.tv_scanningdesc);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}
		// 设置数据
		if(type.equals("2")){
			// Mode "2" shows the order id and the consumer's phone. The operation bar then chooses
			// between the review buttons and the scan note.
			holder.tv_order_sn.setText(model.id);
			holder.tv_order_customer_desc.setText("消费者:");
			holder.tv_order_customer.setText(model.csuserphone);
			holder.tv_order_money.setText(model.money);
			holder.tv_order_time.setText(model.create_time);
			holder.tv_order_remark.setText(model.remark);
			holder.tv_order_static.setText(model.check);
			// The review buttons show only when goods_id is empty or "0" and is_check is "0". For
			// example, goods_id "0" with is_check "1" shows the scan note instead. A goods_id such
			// as "15" always shows the scan note.
			if(StringUtil.isEmpty(model.goods_id)||"0".equals(model.goods_id)){
				if(model.is_check.equals("0")){
					holder.ll_operation.setVisibility(View.VISIBLE);
					holder.tv_scanningdesc.setVisibility(View.GONE);
				}
				else{
					holder.ll_operation.setVisibility(View.GONE);
					holder.tv_scanningdesc.setVisibility(View.VISIBLE);
				}
				
			}
			else{
				holder.ll_operation.setVisibility(View.GONE);
				holder.tv_scanningdesc.setVisibility(View.VISIBLE);
			}
		
		}
		else if(type.equals("1")){
			// Mode "1" shows the order sn and the company name, and hides the scan note.
			holder.tv_order_sn.setText(model.ordersn);
			holder.tv_order_customer_desc.setText("企业:");
			holder.tv_order_customer.setText(model.cpname);
			holder.tv_order_money.setText(model.money);
			holder.tv_order_time.setText(model.create_time);
			holder.tv_order_remark.setText(model.remark);
			holder.tv_order_static.setText(model.check);
			holder.tv_scanningdesc.setVisibility(View.GONE);
		}
		// Listeners are reset on every bind so that, after recycling, each one captures this row's
		// model.
		holder.tv_order_checkout.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View arg0)
			{
				ConfirmDialog dialog = new ConfirmDialog(context, new ConfirmDialog.DialogCallBack()
				{
					@Override
					public void submit()
					{
						// Approval passes "1" as is_check; the refuse handler below passes "2".
						checkorder.check(model,"1");
					}

					@Override
					public void cancel()
					{
						
					}
				});
				dialog.setTip("你确定要审核这个订单吗？");
				dialog.setSureTip(context.getString(R.string.qd));
				dialog.setCancelTip(context.getString(R.string.qx));
				dialog.show();

				
			}
		});	
		
		holder.tv_order_refuse.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View arg0)
			{
				ConfirmDialog dialog = new ConfirmDialog(context, new ConfirmDialog.DialogCallBack()
				{
					@Override
					public void submit()
					{
						checkorder.check(model,"2");
					}

					@Override
					public void cancel()
					{
						
					}
				});
				dialog.setTip("你确定要拒绝这个订单吗？");
				dialog.setSureTip(context.getString(R.string.qd));
				dialog.setCancelTip(context.getString(R.string.qx));
				dialog.show();

				
			}
		});	
		
		// The code button's visibility follows checkOrderUrl on every bind, so a recycled row does
		// not keep an earlier order's button.
		if(!StringUtil.isEmpty(model.checkOrderUrl)){  //消费码
			holder.tv_consumptioncode.setVisibility(View.VISIBLE);
		}		
		else{
			holder.tv_consumptioncode.setVisibility(View.GONE);
		}
		
		
		holder.tv_consumptioncode.setOnClickListener(new View.OnClickListener()
		{	
			@Override
			public void onClick(View arg0)
			{
				// The URL goes through a static field, not through Intent extras, so it must be
				// assigned before startActivity.
				CodeActivty.shopurl = model.checkOrderUrl;
				context.startActivity(new Intent(context, CodeActivty.class));
			
			}
		});
		
	
	
		return convertView;
	}

	private class ViewHolder
	{
		public TextView tv_order_sn;
		public TextView tv_order_customer_desc;		
		public TextView tv_order_customer;
		public TextView tv_order_money;
		public TextView tv_order_time;
		public TextView tv_order_remark;
		public TextView tv_order_static;
		public TextView tv_consumptioncode;
		public TextView tv_order_checkout;
		public TextView tv_order_refuse;
		public LinearLayout ll_operation;
		public TextView tv_scanningdesc;
	}
	
	
	/**
	 * is_check is "1" for approve and "2" for refuse, as passed by the two dialog handlers.
	 */
	public interface Checkorder{			
		public void check(WealthOrderInfo info,String is_check);						
	}
}
