/*
 * Shows the user's orders as an expandable list: each group row is one MyOrder with a details
 * link, and each child row is one purchased item from that order's childrenlist. Each child's
 * action label depends on the order's status. Depending on status, tapping it either hands off to
 * the supplied PayType callback to pay, or opens a confirm dialog that asks IMarketLogic to mark
 * the goods received. Tapping a row opens the order or goods detail screen; the data goes through
 * static fields on that activity, not through the Intent extras.
 */
package com.lanrerix.client.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.component.widget.dialog.ConfirmDialog;
import com.lanrerix.client.logic.i.IMarketLogic;
import com.lanrerix.client.ui.home.HomeGoodsDetailActivity;
import com.lanrerix.client.ui.membership.find.OrderDetailActivity;
import com.lanrerix.platform.image.ImageLoaderManager;
import com.lanrerix.platform.request.market.order.data.MyOrder;
import com.lanrerix.platform.request.market.order.data.MyOrderChildren;

import java.util.ArrayList;

public class MyOrderAdapter extends BaseExpandableListAdapter{
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Public so the owner can replace or refill the orders; the adapter reads it on every call and
	 * does not copy it.
	 */
	public ArrayList<MyOrder> orderlist;
	/**
	 * Caches the three views of a group row so a recycled row skips findViewById.
	 */
	class gViewHolder
	{
		TextView tv_ordernum;
		TextView tv_time;
		TextView tv_details;
	}
	/**
	 * Caches the views of an item row; tv_details is the per-status action label.
	 */
	class cViewHolder
	{
		ImageView iv_pic;
		TextView tv_goodsname;
		TextView tv_pice;
		TextView tv_details;
		TextView tv_guige;
		TextView tv_num;
	}
	private IMarketLogic marketLogic;
	private StringBuffer sb;
	/**
	 * Receives the group index when an unpaid order's pay label is tapped; paytype "1" goes to
	 * alipay and "2" to wxplay.
	 */
	private PayType pay;
	public MyOrderAdapter(Context context,ArrayList<MyOrder>orderlist,IMarketLogic marketLogic,PayType pay){
		this.context=context;
		inflater=LayoutInflater.from(context);
		this.orderlist=orderlist;
		this.marketLogic=marketLogic;
		this.pay=pay;
		sb=new StringBuffer();
	}

	@Override
	public int getGroupCount() {
		return orderlist==null?0:orderlist.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Only the outer list is null-checked, so every MyOrder must carry a non-null
		// childrenlist.
		return orderlist==null?0:orderlist.get(groupPosition).childrenlist.size();	
	}

	@Override
	public Object getGroup(int groupPosition) {
		return orderlist==null?null:orderlist.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return orderlist==null?null:orderlist.get(groupPosition).childrenlist.get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are just positions and hasStableIds is false, so ids change whenever the list is
		// reordered.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		gViewHolder gholder;
		final MyOrder order;
		// The order is read before the holder is resolved so the click listener below can capture
		// it as a final local.
		order=orderlist.get(groupPosition);
		if(convertView==null){
			gholder=new gViewHolder();
			convertView=inflater.inflate(R.layout.myorderlist_group, null);
			gholder.tv_ordernum=(TextView) convertView.findViewById(R.id.tv_ordernum);
			gholder.tv_time=(TextView) convertView.findViewById(R.id.tv_time);
			gholder.tv_details=(TextView) convertView.findViewById(R.id.tv_Details);
			convertView.setTag(gholder);
		}else{
			gholder=(gViewHolder) convertView.getTag();	
		}
		gholder.tv_ordernum.setText(order.wechatsName);
		gholder.tv_time.setText(order.createtime);
		// The listener is set again on every bind because a recycled row would otherwise still
		// open the order it showed before.
		gholder.tv_details.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The detail screen gets the order through static fields, not Intent extras, so a
				// later tap overwrites what an earlier one set.
				OrderDetailActivity.order=order;
				context.startActivity(new Intent(context,OrderDetailActivity.class));
				OrderDetailActivity.orderid=order.id;
			}
		});
		return convertView;
	}
	
	
	@Override
	public View getChildView(final int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		cViewHolder cholder;
		final MyOrderChildren children;
	
		if(convertView==null){
			cholder=new cViewHolder();
			convertView=inflater.inflate(R.layout.myorderlist_child, null);
			cholder.iv_pic=(ImageView) convertView.findViewById(R.id.iv_goodspic);
			cholder.tv_goodsname=(TextView) convertView.findViewById(R.id.tv_goodsname);
			cholder.tv_pice=(TextView) convertView.findViewById(R.id.tv_pice);
			cholder.tv_details=(TextView) convertView.findViewById(R.id.tv_details);
			cholder.tv_guige=(TextView) convertView.findViewById(R.id.tv_guige);
			cholder.tv_num=(TextView) convertView.findViewById(R.id.tv_num);
			convertView.setTag(cholder);
		}else{
			cholder=(cViewHolder) convertView.getTag();	
		}
		children=orderlist.get(groupPosition).childrenlist.get(childPosition);
		cholder.tv_goodsname.setText(children.title);
		cholder.tv_pice.setText(children.price);
		cholder.tv_num.setText("× "+children.total);
		cholder.tv_guige.setText(children.optionname);
		ImageLoaderManager.getIntance().display(context,children.thumb, cholder.iv_pic,R.drawable.call_ad,R.drawable.call_ad);
		// Reset to VISIBLE first because a recycled row may still be hidden from an unpaid order's
		// earlier bind.
		cholder.tv_details.setVisibility(View.VISIBLE);
		// For unpaid orders (status "0") the pay label shows only on the last item, so one button
		// appears per order. For example, with 3 items only childPosition 2 shows it. The label is
		// hidden entirely when shop_type is "1".
		if(orderlist.get(groupPosition).status.equals("0")){
			cholder.tv_details.setText(R.string.gopay);
			if(orderlist.get(groupPosition).childrenlist.size()-1==childPosition){
				cholder.tv_details.setVisibility(View.VISIBLE);
			}else{
				cholder.tv_details.setVisibility(View.GONE);
			}
			if(orderlist.get(groupPosition).shop_type.equals("1")){
				cholder.tv_details.setVisibility(View.GONE);
			}
		}else if(orderlist.get(groupPosition).status.equals("1")){
			cholder.tv_details.setText("未发货");
		}else if(orderlist.get(groupPosition).status.equals("2")){
			cholder.tv_details.setText(R.string.shouhuo);
		}else if(orderlist.get(groupPosition).status.equals("3")){
			// For status "3" the label shows the item's comment text rather than a fixed string.
			cholder.tv_details.setText(children.comment);
		}
		// A label tap acts on the whole order (groupPosition), not the item: status "0" starts
		// payment, status "2" asks to confirm receipt, and other statuses do nothing.
		cholder.tv_details.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(orderlist.get(groupPosition).status.equals("0")){
					if(orderlist.get(groupPosition).paytype.equals("1")){
						pay.alipay(groupPosition);
					}else if( orderlist.get(groupPosition).paytype.equals("2")){
						pay.wxplay(groupPosition);
					}	
				}else if(orderlist.get(groupPosition).status.equals("2")){
					ShowClean(groupPosition);
				}else if(orderlist.get(groupPosition).status.equals("3")){
					
				}
			}
			});
		// A tap anywhere else on the item row opens the goods detail. The goods id and title are
		// passed through static fields, with type set to "home".
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				HomeGoodsDetailActivity.type="home";
				HomeGoodsDetailActivity.goodsid=children.goodsid;
				HomeGoodsDetailActivity.goodsname=children.title;
				context.startActivity(new Intent(context, HomeGoodsDetailActivity.class));
				
			}
		});
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	//显示确认收货对话框
	private void ShowClean(final int positions){
		// On confirm, the group index goes into the public position field before the receipt
		// request is sent, so it is already set by the time the request is made.
		ConfirmDialog dialog=new ConfirmDialog(context, new ConfirmDialog.DialogCallBack() {
			
			@Override
			public void submit() {
				position=positions;
				marketLogic.requestReceivedGoods(orderlist.get(positions).id);
			}
			
			@Override
			public void cancel() {
			}
		});
		dialog.setTip(context.getString(R.string.shouhuo_showdialog));
		dialog.setSureTip(context.getString(R.string.qd));
		dialog.setCancelTip(context.getString(R.string.qx));
		dialog.show();
	}
	/**
	 * Holds the group index of the order whose receipt was last confirmed; it is only written in
	 * ShowClean.
	 */
	public int position;
	
	/**
	 * Implemented by the screen that owns the adapter; each method receives the group index of the
	 * order to pay.
	 */
	public interface PayType{
		public void alipay(int i);
		public void wxplay(int i);
	}
}
