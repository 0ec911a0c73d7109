/*
 * Fetches the checkout summary that is shown before an order is placed. buildParams sends a GET to
 * the checkout path with op=display, the token from PlatformConfig and the static itemid.
 * parseData fills an OrderSettlementItem with the delivery address, cart totals, commission
 * settings, order overview, a list of shipping methods, and per-group cart entries from
 * data|cart|wechats, each group holding its own goods list. Both lists are created before their
 * JSON is checked, so callers get empty lists rather than null when the server omits them.
 */
package com.lanrerix.platform.request.goods;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.goods.data.OrderGoodsModel;
import com.lanrerix.platform.request.goods.data.OrderSettlementItem;
import com.lanrerix.platform.request.goods.data.OrderWechatsModel;
import com.lanrerix.platform.request.goods.data.SendTypeModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单结算接口
 */
public class RequsetOrderSettlement extends BaseRequest<OrderSettlementItem> {
	
	
	/**
	 * Static and read in buildParams, so it must be set before each request and is shared by all
	 * instances.
	 */
	public static String itemid;

	public RequsetOrderSettlement(IReturnCallback<OrderSettlementItem> callBack) {
		super(callBack);
	}

	@Override
	protected OrderSettlementItem getResultObj() {
		
		return new OrderSettlementItem();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://www.mall.example/Api2/"+getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		
		request.addParam("submodule", "shangmeng");
		// op=display selects the settlement view on the checkout path that is shared with order
		// submission.
		request.addParam("op", "display");

		request.addParam("token", PlatformConfig.getString("token"));
		request.addParam("itemid", itemid);
		
	}

	@Override
	protected void parseData(OrderSettlementItem result, IResponseItem responseItem) {
		if (responseItem.getResultData() instanceof BaseItem) {
			BaseItem resultItem = (BaseItem) responseItem.getResultData();
			
			result.code = resultItem.getInt("code");
			
			result.msg = resultItem.getString("msg");
			//收货地址
			result.id = resultItem.getString("data|address|id");
			// The address fields are read from data|address, so result.id holds the address id,
			// not an order id.
			result.weid = resultItem.getString("data|address|weid");
			result.openid = resultItem.getString("data|address|openid");
			result.realname = resultItem.getString("data|address|realname");
			result.mobile = resultItem.getString("data|address|mobile");
			
			result.province = resultItem.getString("data|address|province");
			result.city = resultItem.getString("data|address|city");
			result.area = resultItem.getString("data|address|area");
			result.address = resultItem.getString("data|address|address");
			result.isdefault = resultItem.getString("data|address|isdefault");
			
			result.deleted = resultItem.getString("data|address|deleted");
			//购物车
			result.total = resultItem.getString("data|cart|total");
			// The cart totals come from data|cart, which also holds the wechats groups parsed
			// below.
			result.money = resultItem.getString("data|cart|money");
			
			//分销
			result.is_use_commission = resultItem.getString("data|fans|is_use_commission");
			// commission_note is filled from the JSON key "note" under data|fans.
			result.commission_note = resultItem.getString("data|fans|note");
			
			//订单信息概览
			result.order_totalmoney = resultItem.getString("data|orderOverview|orderTotal");
			// The overview fields are renamed on the way in; for example orderTotal goes into
			// order_totalmoney.
			result.order_ProductTotal = resultItem.getString("data|orderOverview|orderProductTotal");
			result.order_dispatchpriceTotal = resultItem.getString("data|orderOverview|dispatchpriceTotal");
			result.order_totalNumber = resultItem.getString("data|orderOverview|totalNumber");
			
			//配送方式
			result.sendtypelist= new ArrayList<SendTypeModel>();
			// sendtypelist was assigned just before this lookup, so when data|sendtype is missing
			// the caller gets an empty list, not null.
			List<BaseItem> sendtype = resultItem.getItems("data|sendtype");
			if (sendtype != null) {
				for (BaseItem item : sendtype) {
					SendTypeModel send = new SendTypeModel();
					send.sendid = item.getString("sendid");
					send.sendname = item.getString("sendname");
					result.sendtypelist.add(send);
				}
			 
			}
			
			//订单信息
			result.orderaddresslist = new ArrayList<OrderWechatsModel>();
			// orderaddresslist is likewise always non-null; each data|cart|wechats entry becomes
			// one OrderWechatsModel.
			List<BaseItem> listitem = resultItem.getItems("data|cart|wechats");
			if (listitem != null) {
				for (BaseItem item : listitem) {
					OrderWechatsModel owm = new OrderWechatsModel();
					owm.weid = item.getString("weid");
					owm.title = item.getString("title");
					owm.money = item.getString("money");
					owm.total = item.getString("total");
					owm.max_phone_fee = item.getString("max_phone_fee");
					
					owm.proportion_money = item.getString("proportion_money");
					owm.unit = item.getString("unit");
					owm.dikou_money = item.getString("dikou_money");
					owm.is_valid = item.getString("is_valid");
					owm.dikou_money_msg = item.getString("dikou_money_msg");
					owm.dispatchprice = item.getString("dispatchprice");
					
					// Each group's goods are read from its own "goods" array, relative to that
					// group's item.
					List<BaseItem> itemlist = item.getItems("goods");
					// A new empty list is created for every group, so a group with no goods array
					// still has an empty ordergoodslist.
					owm.ordergoodslist = new ArrayList<OrderGoodsModel>();
					if (itemlist != null) {
						for (BaseItem item1 : itemlist) {
							OrderGoodsModel ogoods = new OrderGoodsModel();
							ogoods.id = item1.getString("id");
							ogoods.weid = item1.getString("weid");
							ogoods.goodsid = item1.getString("goodsid");
							ogoods.goodstype = item1.getString("goodstype");
							ogoods.from_user = item1.getString("from_user");
							
							ogoods.total = item1.getString("total");
							ogoods.optionid = item1.getString("optionid");
							ogoods.marketprice = item1.getString("marketprice");
							ogoods.shop_type = item1.getString("shop_type");
							ogoods.optionname = item1.getString("optionname");
							
							ogoods.title = item1.getString("title");
							ogoods.thumb = item1.getString("thumb");
							ogoods.unit = item1.getString("unit");
							ogoods.totalprice = item1.getString("totalprice");
							owm.ordergoodslist.add(ogoods);
						}
					}
					
					// The group is added only after its goods have been parsed, so each list entry
					// is complete when added.
					result.orderaddresslist.add(owm);
				}
				return;
			}
			return;
		}
	}
	@Override
	protected String getTypeURL() {
		// This path is shared with the exchange and order-submission requests; the op parameter
		// tells them apart.
		return "?act=checkout&";
	}

}
