package com.lanrerix.client.logic.i;

import com.lanrerix.platform.base.logic.IBaseLogic;

/**
 * Several methods here have the same name and parameter types as methods in IMarketLogic or
 * IMessageLogic, such as requestAddressList, requestSubmitOrders, requestReceivedGoods and
 * requestMessage. A class implementing both interfaces meets both declarations with one method, so
 * changing a signature in only one interface splits them into two.
 */
public interface INewPlatFormLogic extends IBaseLogic {
	
	public void sharemsg();
	public void requestMine();
	public void requestAddressList();
	public void requestDeleteAddress(String addressId);
	public void requestDefaultAdderss(String addressId);
	public void requestAddOrEditAddress(String id,String userName,String phone,String province,String city,String area,String title);
	public void requestReward();
	public void requestReward_bean();
	public void requestMySetting();
	public void requestHome(String typeId);
	public void requestOrderDetails(String orderId);
	public void requestSubmitBz(String orderId);
	/**
	 * Takes four parameters against six in IMarketLogic.requestfreeexchange. In a class
	 * implementing both they are overloads, chosen by argument count.
	 */
	public void requestfreeexchange(String offset, String sort, String orderBy, String keyword);
	public void requestImmediatelyBuy(String goodsId,String goodsSkuId,String goodsNumber,String addressId);
	
	public void requestSubmitBzData(String orderId, String customerType, String customerName, String customerPhone, String customerAddress, String size, String remark, String code);
	public void requestChangeOtherInfo(String orderId, String customerName, String customerPhone, String customerAddress);

	public void requestOrderSettlement(String id);
	public void requestCheckoutOrder(String id, String number, String userAgency);
	public void requestTopGoodsType();
	public void requestSecondoodsType(String typeId);
	/**商城订单支付**/
	public void requestCashierPay(String orderId,String aucode,String payType,String payPwd,String discountCode);
	
	
	
	/**提交订单**/
	public void requestSubmitOrders(String addressId,String ids, String skuIds,String counts,String couponCode,String message, String userAgency, String shopId);
	public void requestGetMyOrderList(String type,String offset,String limit);
	public void requestRefuseOrder(String id);

	public void requestPayType(String orderId,String payType);
	public void requestReceivedGoods(String id);
	public void requestmycomment();
	/**
	 * Same eleven String parameters as requestEditCompanysubmit_setting. Keep the two lists in the
	 * same order.
	 */
	public void requestCompanysubmit_setting(String name, String companyCode, String bsLisence, String idCard, String idCode, String contact, String phone,
			String email, String scale, String staff, String bankAccount);
	public void requestEditCompanysubmit_setting(String name, String companyCode, String bsLisence, String idCard, String idCode, String contact, String phone,
			String email, String scale, String staff, String bankAccount);
	public void requestCompayInfo_mysetting();
	public void requestMember();
	public void requestDistribuMember();
	public void requestMyWallet();
	public void requestMyWallet_bean();
	public void requestFinanceDetail();
	
	/**
	 * Paged follow-up to requestFinanceDetail. Other More methods use different pairs, such as
	 * offset and limit or page and pageSize.
	 */
	public void requestFinanceDetailMore(String page, String offset);
	public void requestProfit();
	public void requestProfitMore(String page, String offset);
	public void requestWalletCharge(String amount,String type);
	public void requestChongZhiOther(String userId,String amount, String password);
	//充值
	public void requestJuYuangChongZhi(String userId,String amount, String password,String mode);
	public void requestWalletRecord_bean();
	public void requestWalletRecord();
	/**
	 * Takes one id, while IMarketLogic.resquesGoodsDetail also takes skuId. These are overloads,
	 * not the same method.
	 */
	public void resquesGoodsDetail(String goodsId);
	
	//折现
	public void requestRewardCash_bean(String amount, String bankName, String bankCard, String password, String timestamp, String key);
	/**
	 * Same as requestRewardCash_bean plus a trailing type. Amount, timestamp and key are all
	 * Strings in this order.
	 */
	public void requestRewardCash(String amount, String bankName, String bankCard, String password, String timestamp, String key, String type);
	//兑换
	public void requestWalletRecordChangeMore(String page);
	public void requestWalletRecordChange_bean();
	//注册
	public void requestBzbShopCategory(String type);
	public void requestBzbShopSecondCategory(String firstId, String secondId);
	public void requestCompanyVerfityInfo();
	/**
	 * The order is new password, old password, confirmation, phone code. Swapping the first two
	 * still compiles, so callers must keep this order. requestChangePassword uses the same order.
	 */
	public void requestChangeSecondPassword(String newOne, String oldOne, String confirmNew, String phoneCode);
	public void requestPersonVerfityInfo();
	public void requestShopApplay(String shopName, String category, String address, String timePointer, String province, String city, String district, String town,
			String detail, String description, String shop_img);
	public void requestSendMsg_PSW(String phone);
	//发送短信（找回密码）
	public void requestSendMsg_FindPSW(String phone);
	
	public void requestSendMsg_Account(String phone);
	public void requestVerificationAccount(String phone);
	public void requestChangeAccount(String phone, String code, String password);
	
	public void requestCompanyVertify(String companyName, String license, String legalPerson, String legalPersonCard, String legalCardBack, String phone,
			String realname, String tel, String area, String contact, String contactPhone, String contactMail);
	public void requestSetting();
	public void requestReadMsg(String id);
	public void requestUpdatePhone(String oldOne, String newOne, String code);
	public void requestChangePassword(String newOne, String oldOne, String confirmNew, String phoneCode);
	//动物拼团
	public void requestAccomplishments(String coin2, String number);
	
	public void requestCYPackagePay(String packageId, String payPsw);
	public void requestCYrelation(String memberId);
	public void requestPalyMoney(String coinNum);
	public void requestButieChargeRecord();
	public void requestButieChargeRecordMore(String page, String pageSize);
	public void requestButieIntoWallet(String integral, String type, String remark);
	
	
	/**书房法帖推荐**/
	public void requestRecommend();
	public void requestTuiJian();
	public void requestTuiJianMore(String type, String offset);
	public void requestWealth();
	public void requestWealthCouponButie();
	public void requestWealthCouponButieMore(String offset,String limit);
	public void requestWealthOrder(String type);
	public void requestWealthOrderMore(String typeId, String offset,String limit);
	public void requestmybutie();
	
	public void requestFindPassword(String phone,String msgCode,String password,String status);
	
	public void requestShareContext();
	/**直接下单//*/
	public void requestSubmitFreeExchangeOrder(String goodsId,String goodsSkuId,String goodsNumber,String message);
	
	
	/**获取品味悦心发布列表**/
	public void requestPushMessage();

	/**我的评论*/
	public void requestwaitcomment();
	
	public void requestBzbApplayGrade();
	
	public void requestMessage();
	public void requestMsgList();
	public void requestMsgListMore(String page, String offset);
	public void requestBzbMyShop(String page);
	public void requestBzbHuafei(String page);
	public void requestBzbArea(String page);
	public void requestBzbCoin(String areaId);
	public void requestBzbShopCollect(String areaId);
	public void requestBzbShopDetail(String areaId, String shopId, String tag, String shopTag, String pageAction);
	public void requestBzbShopNews(String areaId);
	public void requestBzbShopNewsFreinds(String areaId, String shopId, String tag, String about);
	public void requestBzbDeleteShop(String areaId);
	public void requestBzbDeleteShopNews(String areaId);
	public void requestShopAddNews(String areaId, String shopId, String avatar, String imgUrl, String content, String title);
	
	public void requestCateShopList(String cateId, String areaId, String sort, String offset, String limit, String keyword, String lng, String lat,
			String province, String city, String district, String type);
	
	public void requestCode();
	public void requestShopComment(String type,String oneself, String consumer, String merchant, String shopId, String orderId, String score,
			String content, String images, String anonymous);
	public void requestMineRecom();
	public void requestMineRecomMore(String page, String offset);
	
	public void requestmorecomment(String id);
	
	
	

	public void requestWalletRecordChange();

	public void requestFeedBack(String content);
	public void requestFeedBackQuestion();

	public void requestMeetingRecord();
	public void requestMeetingDetails(String id);
	public void requestMeetingEdit(String id, String name);
	public void requestMeetingDelete(String id);
	/**
	 * from and to are separate Strings in that order, and swapping them still compiles.
	 */
	public void requestMeetingCall(String id, String from, String to);

	public void requestWX();
	public void incallad(String phone);
	
	
	
	
}
