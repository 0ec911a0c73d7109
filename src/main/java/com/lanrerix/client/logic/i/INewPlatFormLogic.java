/*
 * Declares the platform-side requests for account, wallet, order, shop, company verification,
 * messaging and meeting features. Every method returns void and every parameter is a String, so
 * money, pages and coordinates are passed as text and no result comes back from the call itself.
 * Many list calls come in pairs: a plain method and a *More method that adds param_name and pages.
 * Several wallet calls also have a _bean twin. A number of names repeat methods of IMarketLogic,
 * sometimes with different parameter lists.
 */
package com.lanrerix.client.logic.i;

import com.lanrerix.platform.base.logic.IBaseLogic;

public interface INewPlatFormLogic extends IBaseLogic {
	
	public void sharemsg();
	public void requestMine();
	public void requestAddressList();
	public void requestDeleteAddress(String id);
	public void requestDefaultAdderss(String addressId);
	public void requestAddOrEditAddress(String realname,String mobile,String province,String city,String area,String address,String id);
	public void requestReward();
	public void requestReward_bean();
	public void requestMySetting();
	public void requestHome(String type);
	public void requestOrderDetails(String orderId);
	public void requestSubmitBz(String cp_user_id);
	/**
	 * Takes only field, page and the price bounds. The IMarketLogic method of the same name also
	 * takes source and weid, so the two are not interchangeable.
	 */
	public void requestfreeexchange(String field, String page, String min_price, String max_price);
	public void requestImmediatelyBuy(String itemid,String id,String op,String grade_id);
	
	/**
	 * money, phone_fee and wallet are Strings, so this signature imposes no numeric format on
	 * them.
	 */
	public void requestSubmitBzData(String cp_id, String no_shop, String money, String phone_fee, String shop_id, String remark, String wallet, String ticket_pic);
	public void requestChangeOtherInfo(String avatar, String nickname, String qq, String email);

	public void requestOrderSettlement(String itemid);
	public void requestCheckoutOrder(String o_id, String type, String checktype);
	public void requestTopGoodsType();
	public void requestSecondoodsType(String cat_id);
	/**商城订单支付**/
	public void requestCashierPay(String shop_id,String cs_id,String cp_id,String gid,String paytypeid);
	
	
	
	/**提交订单**/
	public void requestSubmitOrders(String addressId,String dispatchid, String paytypeid,String weids,String goods_num,String code, String commission, String remark);
	/**
	 * Has the same three String parameters as the IMarketLogic method, but it is declared on a
	 * separate interface, so the two are distinct methods to implement.
	 */
	public void requestGetMyOrderList(String status,String shop_type,String page);
	public void requestRefuseOrder(String o_id);

	public void requestPayType(String discountpayid,String paytypeid);
	public void requestReceivedGoods(String orderid);
	public void requestmycomment();
	public void requestCompanysubmit_setting(String company_name, String legal_person, String legal_person_idcard, String provincename, String cityname, String areaname, String company_address,
			String phone, String telphone, String email, String centent);
	/**
	 * Takes the same eleven parameters, in the same order, as requestCompanysubmit_setting, ending
	 * with centent.
	 */
	public void requestEditCompanysubmit_setting(String company_name, String legal_person, String legal_person_idcard, String provincename, String cityname, String areaname, String company_address,
			String phone, String telphone, String email, String centent);
	public void requestCompayInfo_mysetting();
	public void requestMember();
	public void requestDistribuMember();
	public void requestMyWallet();
	public void requestMyWallet_bean();
	public void requestFinanceDetail();
	
	/**
	 * Companion of requestFinanceDetail. The (param_name, pages) pair has the same shape in every
	 * other *More method here except requestWalletRecordChangeMore.
	 */
	public void requestFinanceDetailMore(String param_name, String pages);
	public void requestProfit();
	public void requestProfitMore(String param_name, String pages);
	public void requestWalletCharge(String money,String type);
	public void requestChongZhiOther(String phone,String seriesNum, String password);
	//充值
	public void requestJuYuangChongZhi(String userkey,String password, String phone,String days);
	public void requestWalletRecord_bean();
	public void requestWalletRecord();
	public void resquesGoodsDetail(String id);
	
	//折现
	public void requestRewardCash_bean(String money, String bank_type, String bankname, String bank_user, String bank_num, String passwordtwo);
	/**
	 * Takes the same fields as requestRewardCash_bean, plus bank_id as the last argument.
	 */
	public void requestRewardCash(String money, String bank_type, String bankname, String bank_user, String bank_num, String passwordtwo, String bank_id);
	//兑换
	public void requestWalletRecordChangeMore(String csp);
	/**
	 * Unlike the other *More methods, requestWalletRecordChangeMore, declared just above, takes a
	 * single csp instead of param_name and pages.
	 */
	public void requestWalletRecordChange_bean();
	//注册
	public void requestBzbShopCategory(String shop_id);
	public void requestBzbShopSecondCategory(String shop_id, String classify_id);
	public void requestCompanyVerfityInfo();
	/**
	 * Takes the same four parameters, in the same order, as requestChangePassword.
	 * requestFindPassword has the same shape with verify in place of valid.
	 */
	public void requestChangeSecondPassword(String phone, String valid, String password, String repassword);
	public void requestPersonVerfityInfo();
	public void requestShopApplay(String name, String description, String discount, String provincename, String cityname, String areaname, String address, String cat_id,
			String phone, String park, String wifi);
	/**
	 * One of three message-sending requests that take only a phone; they differ by name, not by
	 * parameters.
	 */
	public void requestSendMsg_PSW(String phone);
	//发送短信（找回密码）
	public void requestSendMsg_FindPSW(String phone);
	
	public void requestSendMsg_Account(String phone);
	public void requestVerificationAccount(String psw);
	public void requestChangeAccount(String phone, String phonecode, String password);
	
	/**
	 * Takes twelve Strings, including the two _pic fields cplicense_pic and cpweituo_pic. Because
	 * all share one type, a swapped pair still compiles.
	 */
	public void requestCompanyVertify(String company_name, String company_license, String provincename, String cityname, String areaname, String company_address,
			String head_person, String legal_person, String legal_person_idcard, String cplicense_pic, String cpweituo_pic, String phone);
	public void requestSetting();
	public void requestReadMsg(String id);
	public void requestUpdatePhone(String newmobile, String psw, String code);
	public void requestChangePassword(String phone, String valid, String password, String repassword);
	//动物拼团
	public void requestAccomplishments(String id, String page);
	
	public void requestCYPackagePay(String charge_type, String orderid);
	public void requestCYrelation(String tjren);
	public void requestPalyMoney(String paytypeid);
	public void requestButieChargeRecord();
	public void requestButieChargeRecordMore(String param_name, String pages);
	public void requestButieIntoWallet(String money, String password, String type);
	
	
	/**书房法帖推荐**/
	public void requestRecommend();
	public void requestTuiJian();
	public void requestTuiJianMore(String param_name, String pages);
	public void requestWealth();
	public void requestWealthCouponButie();
	public void requestWealthCouponButieMore(String param_name,String pages);
	public void requestWealthOrder(String type);
	public void requestWealthOrderMore(String param_name, String pages,String type);
	public void requestmybutie();
	
	public void requestFindPassword(String phone,String verify,String password,String repassword);
	
	public void requestShareContext();
	/**直接下单//*/
	public void requestSubmitFreeExchangeOrder(String addressid,String dispatchid,String id,String optionid);
	
	
	/**获取品味悦心发布列表**/
	public void requestPushMessage();

	/**我的评论*/
	public void requestwaitcomment();
	
	public void requestBzbApplayGrade();
	
	public void requestMessage();
	public void requestMsgList();
	public void requestMsgListMore(String param_name, String pages);
	public void requestBzbMyShop(String is_check);
	public void requestBzbHuafei(String pindex);
	public void requestBzbArea(String cityname);
	public void requestBzbCoin(String pindex);
	public void requestBzbShopCollect(String shop_id);
	public void requestBzbShopDetail(String shop_id, String lon, String lat, String love_cat, String cityid);
	public void requestBzbShopNews(String pindex);
	public void requestBzbShopNewsFreinds(String news_id, String pindex, String lat, String lng);
	public void requestBzbDeleteShop(String shop_id);
	public void requestBzbDeleteShopNews(String id);
	public void requestShopAddNews(String shop_id, String title, String context, String pic1_url, String pic2_url, String pic3_url);
	
	/**
	 * Takes twelve String arguments, with pagenow and pagesize plus is_discount, is_wifi and
	 * is_park as String flags. Since all share one type, a swapped pair still compiles.
	 */
	public void requestCateShopList(String shop_name, String cityname, String lon, String lat, String cat_name, String order_name, String area_id, String pagenow,
			String pagesize, String is_discount, String is_wifi, String is_park);
	
	public void requestCode();
	/**
	 * The three scores and is_hidename are Strings, and the pic fields come after the ids, so
	 * argument order is the only guard against mix-ups.
	 */
	public void requestShopComment(String total_scout,String serve_scout, String environment_scout, String comment_text, String shop_id, String order_id, String is_hidename,
			String pic1_url, String pic2_url, String pic3_url);
	public void requestMineRecom();
	public void requestMineRecomMore(String param_name, String pages);
	
	public void requestmorecomment(String shop_id);
	
	
	

	public void requestWalletRecordChange();

	public void requestFeedBack(String title);
	public void requestFeedBackQuestion();

	public void requestMeetingRecord();
	public void requestMeetingDetails(String meetingid);
	public void requestMeetingEdit(String meetingid, String title);
	public void requestMeetingDelete(String meetingid);
	/**
	 * Like requestMeetingEdit, it takes meetingid and title, with callnumber placed between them.
	 */
	public void requestMeetingCall(String meetingid, String callnumber, String title);

	public void requestWX();
	public void incallad(String type);
	
	
	
	
}
