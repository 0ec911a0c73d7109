package com.lanrerix.client.logic.i;

import com.lanrerix.platform.base.logic.IBaseLogic;

/**
 * Every method returns void, so results never come back through the return value. Paging values
 * such as offset and limit are Strings. requestGetMyOrderList exists both with no arguments and
 * with type, offset and limit, and the argument count picks which one runs.
 */
public interface IMarketLogic extends IBaseLogic {

	/**
	 * Takes only a keyword, with no offset or limit.
	 */
	public void search(String keyword);

	/*****************************************************************************************************/

	
	/**商家公用**/
	
	
	/**登录商家**/
	public void requestLoginMarket(String uid,String pwd);
	
	/**获取MARKET首页**/
	public void requestMall();
	
	/**获取默认商家**/
	public void requesGoodsList(String offset,String limit,String type);
	
	/**获取一级分类**/
	public void requestAllClassify();
	
	/**获取所有二级分类**/
	public void requestSubClassify(String id);
	
	/**获取品牌精选**/
	public void requestBrandMore();
	
	/**获取广告区**/
	public void requestAdTop();
	
	/**获取分类精选**/
	public void requestClassifyTop();
	
	/**获取推荐商家**/
	public void requestMerchantList(String id,String offset,String limit,String shopName);
	
	/**获取商场商家详细信息**/
	public void requestShop(String shopId,String id);
	
	/**
	 * Takes a String id. Compare requestOrderDetail, which takes a long.
	 */
	public void requestDetail(String id);
	
	/**提交订单**/
	public void requestCreateOrder(long id,long idSku);
	/**
	 * 查看账单
	 */
	public void requestbusinessProfile(String businessId, String offset, String limit);
	
	/**
	 * 核销
	 */
	public void requestbusinessGoods(String businessId, String offset);
	/**查看评论**/
	public void requestAllComment(String id,String offset,String limit);
	
	/**
	 * images is a single String, so any number of images has to fit into this one argument.
	 */
	public void requestSubComment(String id,String orderId,String score,String content,String images);
	
	/**查看晒图互动**/
	public void requestInteraction(String id,String offset,String limit);
	
	/**获取商品详情**/
	public void resquesGoodsDetail(String id,String skuId);
	
	/**添加商品到购物车**/
	public void requestAddShoppingCart(String id,String skuId,String number);
	
	/**获取购物车列表**/
	public void resquesShoppingCart(String offset,String limit);
	
	/**获取默认区订单列表**/
	public void resquesOrdinaryGoodsDetail(String condition,String value);
	
	/**修改购物车商品数量**/
	public void requestUpdataShoppCartNum(String id,String num);
	
	/**提交订单**/
	public void requestSubmitOrders(String addressId,String ids, String skuIds,String counts,String couponCode,String message, String userAgency, String shopId);
	
	/**购物车删除某个商品**/
	public void requestDeleteShopingCart(String id);
	
	/**清空购物车**/
	public void requestCleanShoppingCart();
	
	/**获取自由购地址列表**/
	public void requestAddressList();
	
	/**设置默认自由购默认地址**/
	public void requestDefaultAdderss(String id);
	
	/**删除常用地址**/
	public void requestDeleteAddress(String addressId);
	
	/**添加或修改常用收货地址**/
	public void requestAddOrEditAddress(String id,String userName,String phone,String province,String city,String area,String title);
	
	/**查看订单列表**/
	public void requestGetMyOrderList();


	/**立即购买**/
	public void requestImmediatelyBuy(String goodsId,String goodsSkuId,String goodsNumber,String addressId);



	/**
	 * 获取我的订单列表
	 */
	public void requestGetMyOrderList(String type,String offset,String limit);
	
	
	/**
	 * 使用WEB方式进行支付
	 */
	public void requestWebPay(String orderId,String payType);

	/**
	 * 使用微信方式进行支付
	 */
	public void requestWXPlay(String orderId);
	/**商城结算ID查询**/
	public void requestOrderSettlement(String id);

	/**
	 *商城订单详情（待付款）
	 */
	public void requestOrderDetails(String orderId);
	
	/**
	 * Differs from requestOrderDetails only by the missing s and by taking a long instead of a
	 * String. They are separate methods, so use the one whose id type matches.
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
	public void requestfreeexchange(String offset,String limit, String sort,String orderBy,String shopName,String typeId);
	/**提交自由购订单**/
	public void requestSubmitFreeExchangeOrder(String goodsId,String goodsSkuId,String goodsNumber,String message);
	/**获取立即夺宝云**/
	public void requestFreeExchangeSearch(String condition,String value);
	
	
	
	/*****************************************************************************************************/
																				
	

	/**
	 * 积分购
	 */
	
	
	
	/**获取积分购默认商家**/
	public void requestHappyShopping(String offset,String limit, String sort,String orderBy, String minPrice,String maxPrice,String shopName,String typeId,String condition);
	
	
	
	
	/*****************************************************************************************************/																

	/**
	 * 幸福殖
	 */
	/**获取幸福殖广告区**/
	public void requestShopAd();
	/**获取**/
	public void requestShopInfo(String offset,String id,String limit, String sort);
	
	
	/*****************************************************************************************************/																

	/**
	 * 淘淘购
	 */
	
	public void requestTaoBaoKe();
	
	/**获取TBK二级分类的商品**/
	public void requestTaoBaoKeGoodsSort(String position,String cid,String optimalType);
	
	/**获取TBK下单**/
	public void requestTaoBaoKePlaceOrder(String cid);
	
	
	
	
	/*****************************************************************************************************/																

	/**
	 * 精彩活动
	 */
	
	/**获取精彩活动默认商家**/
	public void requestList(String id,String offset);
	/**根据活动ID获取**/
	public void requestActivityArea(String id,String areaId,String sort,String offset,String limit);
	
	
	
	
	
	/*****************************************************************************************************/																

	/**喜欢**/
	public void requestLike();
	
	/**新首页**/
	public void requestNewHome(String id,String offset,String limit,String userId);
	
	/**XInformeation**/
	public void requestSHOPHome(String id,String offset);
	
	/**淘宝客添加商铺**/
	public void requestRegShop(String shopName,String shopPhone,String shopAddess);


	/**
	 * 获取优惠券列表（未使用，已使用）
	 */
	public void requestCouponList(String type);

	/**
	 * 获取我的优惠券列表（获取优惠券领券中心的优惠券列表）
	 */
	public void requestMyCouponList(String source,String type);

	/**
	 * 领取优惠券
	 */
	public void requestGetCoupon(String id,String merchantId);

	/**黄金明细**/
	public void requestGoldDetails(String id,String mode);

	
}
