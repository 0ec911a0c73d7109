/*
 * Declares the market requests the client can start, grouped by banner comments into a shared
 * merchant section, several shopping sections and a tail of coupon and gold-detail calls. Every
 * method returns void, so a caller gets nothing back from the call itself. Nearly all arguments
 * are Strings, including ids, page numbers, prices and coordinates, so callers format values
 * themselves, for example page "2" rather than 2. Only requestCreateOrder and requestOrderDetail
 * take long ids. requestGetMyOrderList is overloaded: one form takes no arguments and the other
 * takes status, shop_type and page.
 */
package com.lanrerix.client.logic.i;

import com.lanrerix.platform.base.logic.IBaseLogic;

/**
 * Extends IBaseLogic, so any implementation can also be used wherever an IBaseLogic is expected.
 */
public interface IMarketLogic extends IBaseLogic {

	/**
	 * Takes a bare keyword with no page. By contrast, requestShop and requestFreeExchangeSearch
	 * pair a search key with a page string.
	 */
	public void search(String keyword);

	/*****************************************************************************************************/

	
	/**商家公用**/
	
	
	/**登录商家**/
	public void requestLoginMarket(String username,String password);
	
	/**获取MARKET首页**/
	public void requestMall();
	
	/**获取默认商家**/
	public void requesGoodsList(String typeid,String shoptype,String page);
	
	/**获取一级分类**/
	public void requestAllClassify();
	
	/**获取所有二级分类**/
	public void requestSubClassify(String categoryid);
	
	/**获取品牌精选**/
	public void requestBrandMore();
	
	/**获取广告区**/
	public void requestAdTop();
	
	/**获取分类精选**/
	public void requestClassifyTop();
	
	/**获取推荐商家**/
	public void requestMerchantList(String id,String page,String longitude,String latitude);
	
	/**获取商场商家详细信息**/
	public void requestShop(String searchkey,String page);
	
	/**
	 * Takes the item id as a String, whereas requestCreateOrder takes it as a long, so a caller
	 * holding one form must convert it to call the other.
	 */
	public void requestDetail(String itemid);
	
	/**提交订单**/
	public void requestCreateOrder(long itemid,long quantity);
	/**
	 * 查看账单
	 */
	public void requestbusinessProfile(String weid, String lat, String lng);
	
	/**
	 * 核销
	 */
	public void requestbusinessGoods(String weid, String psize);
	/**查看评论**/
	public void requestAllComment(String goodsid,String level,String page);
	
	/**
	 * comment_rank is a String, so this signature imposes no numeric rating range or format on it.
	 */
	public void requestSubComment(String op,String orderId,String goodsid,String comment,String comment_rank);
	
	/**查看晒图互动**/
	public void requestInteraction(String lng,String lat,String page);
	
	/**获取商品详情**/
	public void resquesGoodsDetail(String goodsid,String apiurl);
	
	/**添加商品到购物车**/
	public void requestAddShoppingCart(String goodid,String weid,String optionid);
	
	/**获取购物车列表**/
	public void resquesShoppingCart(String shoptype,String weid);
	
	/**获取默认区订单列表**/
	public void resquesOrdinaryGoodsDetail(String goodsid,String shopid);
	
	/**修改购物车商品数量**/
	public void requestUpdataShoppCartNum(String cartid,String num);
	
	/**提交订单**/
	public void requestSubmitOrders(String addressId,String dispatchid, String paytypeid,String weidsid,String goods_num,String code, String commission, String remark);
	
	/**购物车删除某个商品**/
	public void requestDeleteShopingCart(String cartid);
	
	/**清空购物车**/
	public void requestCleanShoppingCart();
	
	/**获取自由购地址列表**/
	public void requestAddressList();
	
	/**设置默认自由购默认地址**/
	public void requestDefaultAdderss(String addressid);
	
	/**删除常用地址**/
	public void requestDeleteAddress(String id);
	
	/**添加或修改常用收货地址**/
	public void requestAddOrEditAddress(String realname,String mobile,String province,String city,String area,String address,String id);
	
	/**查看订单列表**/
	public void requestGetMyOrderList();


	/**立即购买**/
	public void requestImmediatelyBuy(String itemid,String id,String op,String grade_id);



	/**
	 * 获取我的订单列表
	 */
	public void requestGetMyOrderList(String status,String shop_type,String page);
	
	
	/**
	 * 使用WEB方式进行支付
	 */
	public void requestWebPay(String paytype,String orderid);

	/**
	 * 使用微信方式进行支付
	 */
	public void requestWXPlay(String orderId);
	/**商城结算ID查询**/
	public void requestOrderSettlement(String itemid);

	/**
	 *商城订单详情（待付款）
	 */
	public void requestOrderDetails(String orderId);
	
	/**
	 * Easy to confuse with requestOrderDetails(String): the names differ by one letter and this
	 * one takes the order id as a long, so a String id must be parsed first.
	 */
	public void requestOrderDetail(long orderId);
	/**
	 * 查看物流
	 */
	public void requestExpress(String orderId);

	/**
	 * 确认收货
	 */
	public void requestReceivedGoods(String orderId);
	

	/*****************************************************************************************************/
	

	/**
	 * 自由购
	 */
	
	
	
	/**获取自由购默认商家**/
	public void requestfreeexchange(String source,String field, String page,String min_price,String max_price,String weid);
	/**提交自由购订单**/
	public void requestSubmitFreeExchangeOrder(String addressid,String dispatchid,String id,String optionid);
	/**获取立即夺宝云**/
	public void requestFreeExchangeSearch(String keyword,String page);
	
	
	
	/*****************************************************************************************************/
																				
	

	/**
	 * 积分购
	 */
	
	
	
	/**获取积分购默认商家**/
	public void requestHappyShopping(String snid,String amount, String money,String no_discount_amount, String paytypeid,String remark,String shop_id,String cp_id,String use_phone_fee);
	
	
	
	
	/*****************************************************************************************************/																

	/**
	 * 幸福殖
	 */
	/**获取幸福殖广告区**/
	public void requestShopAd();
	/**获取**/
	public void requestShopInfo(String bid,String level,String page, String weid);
	
	
	/*****************************************************************************************************/																

	/**
	 * 淘淘购
	 */
	
	public void requestTaoBaoKe();
	
	/**获取TBK二级分类的商品**/
	public void requestTaoBaoKeGoodsSort(String type,String page,String url);
	
	/**获取TBK下单**/
	public void requestTaoBaoKePlaceOrder(String ordernum);
	
	
	
	
	/*****************************************************************************************************/																

	/**
	 * 精彩活动
	 */
	
	/**获取精彩活动默认商家**/
	public void requestList(String categoryid,String typeid);
	/**根据活动ID获取**/
	public void requestActivityArea(String shoptype,String field,String weid,String page,String page_source);
	
	
	
	
	
	/*****************************************************************************************************/																

	/**喜欢**/
	public void requestLike();
	
	/**新首页**/
	public void requestNewHome(String cityname,String lng,String lat,String page);
	
	/**XInformeation**/
	public void requestSHOPHome(String shoptype,String weid);
	
	/**淘宝客添加商铺**/
	public void requestRegShop(String mobile,String credentials,String type);


	/**
	 * 获取优惠券列表（未使用，已使用）
	 */
	public void requestCouponList(String bid);

	/**
	 * 获取我的优惠券列表（获取优惠券领券中心的优惠券列表）
	 */
	public void requestMyCouponList(String state,String page);

	/**
	 * 领取优惠券
	 */
	public void requestGetCoupon(String bid,String cid);

	/**黄金明细**/
	public void requestGoldDetails(String page,String type);

	
}
