/*
 * Requests the orders for the stored token, filtered by status and shop_type, one page at a time,
 * and turns each order and its goods into MyOrder and MyOrderChildren objects. Callers set the
 * filter fields, and the base request then calls buildParams and parseData in turn. Once the
 * response is a BaseItem, this parser always creates myOrderlist and every childrenlist, so
 * missing arrays give empty lists rather than null, unlike the other list parsers here.
 */
package com.lanrerix.platform.request.market.order;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.market.order.data.MyOrder;
import com.lanrerix.platform.request.market.order.data.MyOrderChildren;
import com.lanrerix.platform.request.market.order.data.MyOrderListResult;

import java.util.ArrayList;
import java.util.List;

public class RequestMyOrderList extends BaseRequest<MyOrderListResult> {
	public String status;// 订单状态
	/**
	 * page defaults to an empty string, while status and shop_type default to null; all three are
	 * sent as they are.
	 */
	public String page = "";
	public String shop_type;

	public RequestMyOrderList(IReturnCallback<MyOrderListResult> callBack) {
		super(callBack);
	}

	@Override
	protected MyOrderListResult getResultObj() {
		return new MyOrderListResult();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://www.shop-api.example/Api2/" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);

		request.addParam("submodule", "shangmeng");
		// op=orders under act=user selects the order list. The detail and confirm requests share
		// act=user and differ only in op.
		request.addParam("op", "orders");
		request.addParam("token", PlatformConfig.getString("token"));
		request.addParam("status", status);
		request.addParam("page", page);
		request.addParam("shop_type", shop_type);
	}

	@Override
	protected void parseData(MyOrderListResult result, IResponseItem response) {
		if (response.getResultData() instanceof BaseItem) {
			BaseItem resultItem = (BaseItem) response.getResultData();

			// code and msg are read before the data array, so they are filled even when data holds
			// no orders.
			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");
			
			List<BaseItem> list = resultItem.getItems("data");
			// The list is created before the null check, so a missing data array yields an empty
			// list, not null.
			result.myOrderlist = new ArrayList<MyOrder>();
			if (list != null ){
			for (BaseItem item : list) {
				MyOrder myOrder = new MyOrder();
				myOrder.id = item.getString("id");
				myOrder.weid = item.getString("weid");
				myOrder.from_user = item.getString("from_user");
				myOrder.ordersn = item.getString("ordersn");
				myOrder.totalFee = item.getString("totalFee");
				myOrder.price = item.getString("price");
				myOrder.status = item.getString("status");
				myOrder.sendtype = item.getString("sendtype");
				myOrder.paytype = item.getString("paytype");
				myOrder.transid = item.getString("transid");
				myOrder.goodstype = item.getString("goodstype");
				myOrder.remark = item.getString("remark");
				myOrder.addressid = item.getString("addressid");
				myOrder.expresscom = item.getString("expresscom");
				myOrder.expresssn = item.getString("expresssn");
				myOrder.express = item.getString("express");
				myOrder.goodsprice = item.getString("goodsprice");
				myOrder.dispatchprice = item.getString("dispatchprice");
				myOrder.dispatch = item.getString("dispatch");
				myOrder.createtime = item.getString("createtime");
				myOrder.shop_type = item.getString("shop_type");
				myOrder.wechatsName = item.getString("wechatsName");
				myOrder.statusDesc = item.getString("statusDesc");
				myOrder.belong_to_weid = item.getString("belong_to_weid");
				myOrder.exchange_code = item.getString("exchange_code");
				myOrder.is_exchange = item.getString("is_exchange");
				myOrder.sent_number = item.getString("sent_number");
				myOrder.delay = item.getString("delay");
				myOrder.username = item.getString("username");
				myOrder.mobile = item.getString("mobile");
				myOrder.top_id = item.getString("top_id");
				myOrder.confirmtime = item.getString("confirmtime");
				// Each order's goods come from its own goodsList array. The order is added to the
				// result only after its goods are mapped, so the list order follows the response.
				List<BaseItem> children = item.getItems("goodsList");
				myOrder.childrenlist = new ArrayList<MyOrderChildren>();
				if (children != null){
				for (BaseItem childItem: children) {
					MyOrderChildren order = new MyOrderChildren();
					order.id = childItem.getString("id");
					order.weid = childItem.getString("weid");
					order.orderid = childItem.getString("orderid");
					order.goodsid = childItem.getString("goodsid");
					order.price = childItem.getString("price");
					order.total = childItem.getString("total");
					order.optionid = childItem.getString("optionid");
					order.createtime = childItem.getString("createtime");
					order.optionname = childItem.getString("optionname");
					order.title = childItem.getString("title");
					order.thumb = childItem.getString("thumb");
					order.shop_type = childItem.getString("shop_type");
					// iscomment and comment are read only in this list; the detail request reads
					// backStatusStr and is_order_back instead.
					order.iscomment = childItem.getString("iscomment");
					order.comment = childItem.getString("comment");
					myOrder.childrenlist.add(order);
				}
				}
				result.myOrderlist.add(myOrder);
				}
			}
		}
	}

	@Override
	protected String getTypeURL() {
		return "?act=user&";
	}

}
