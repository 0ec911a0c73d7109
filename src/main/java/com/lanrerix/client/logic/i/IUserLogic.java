package com.lanrerix.client.logic.i;

import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.lanrerix.client.model.UserInfoModel;
import com.lanrerix.platform.base.logic.IBaseLogic;

/**
 * Every method returns void except getWxApi and getSinaApi, which return the imported WeChat and
 * Weibo SDK interfaces.
 */
public interface IUserLogic extends IBaseLogic {
	
	public void requestCardcount(String paperNumber);
	public void requestCardinfo(String cardId);
	
	public void uploaduserphone(String phoneNumber);
	public void account();
	
	public void addoreditaccount(String receivablesId, String info1, String info2, String info3, String info4, String password);
	
	public void uploadtongxinlu(String contacts, String phones);
	public void jifenduihuan();
	public void requestWakeUp(String phone, String from, String animalId);
	public void requestMyRace(String memberId);
	public void requestTaocan(String number);
	public void freegold(String userId);
	public void memberstatistics();
	public void collection(String id, String userId, String type);
	
	/**
	 * 用户登录
	 * 
	 * @param account
	 *            {账号}
	 * @param password
	 *            {密码}
	 */
	public void login(String account, String password);
	
	/**
	 * 主管：根据UserId获取
	 * @param userId
	 * @param type
	 * 2商家
	 *3,骑手
	 *1会员
	 */
	public void QHSJFunction(String userId ,String type);

	public void Admin(String account, String password);

	/**
	 * 图片上传
	 * 
	 * @param String
	 *            imagePath
	 */
	public void UploadImage(String imagePath);

	/**
	 * 保存用户信息
	 * 
	 * @param UserModel
	 *            user 用户对象
	 */
	public void UpdateUser(UserInfoModel user);

	/**
	 * 获取用户信息
	 */
	public void QueryUserInfo();

	/**
	 * 发送意见反馈
	 * 
	 * @param content
	 */
	public void SendOpinion(String content, int role);

	/**
	 * 获取充值列表
	 * 
	 */
	public void queryChargeList();

	/**
	 * 获取余额
	 * 
	 */
	public void queryBalance();

	/**
	 * 用户注册
	 * 
	 * @param mobile
	 *            {手机号码}
	 * @param vercode
	 *            {验证码}
	 * @param password
	 *            {密码}
	 * @param invitationCode
	 *            {邀请码}
	 * @param name
	 *            {姓名}
	 */
	public void register(String mobile, String vercode, String password,
			String invitationCode, String name, String role);

	/**
	 * 获取验证码
	 * 
	 * @param phone
	 *            {手机号码}
	 */
	public void code(String phone, String type);

	/**
	 * 验证码验证
	 * 
	 * @param account
	 *            {手机号码}
	 * @param vercode
	 *            {验证码}
	 */
	public void validate(String account, String password, String vercode,
			String role);

	/**
	 * 忘记密码
	 * 
	 * @param phone
	 *            {手机号码}
	 */
	public void findpassword(String phone);

	/**
	 * 修改密码
	 * 
	 * @param password
	 *            {密码}
	 * @param oldPassword
	 *            {原密码}
	 * @param confirmNewPassword
	 *            {新密码}
	 */
	public void changePassword(String password, String oldPassword,
			String confirmNewPassword);

	/**
	 * 确认充值
	 * 
	 * @param amount
	 * @param vercode
	 */
	public void recharge(String amount, String vercode);

	public void takecash(String amount, String bankId, String password);

	public void cashcode(String amount, String password);

	public void cashrecord(String type);

	/**
	 * 积分签到
	 */
	public void sign();

	public IWXAPI getWxApi();
	public IWeiboShareAPI getSinaApi();

	/**
	 * 分享
	 * 1微信
	 * 2微博
	 */
	public void share(int way);

	/**
	 * 删除推广内容
	 * @param ordertype
	 * @param adId
	 * @param userId
	 */
	public void deleteAdvertisement(int ordertype, String adId, String userId);

	/**查询代表数**/
	public void gradeinfo();

	/**提升代表数**/
	public void updategrade(String number, String price);

	/**广告发布**/
	public void uplodAdvertisement(String ordertype, String adtitle, String adcontent, String adsummary, String adId, int couponId,
			int sourceType);

	/**
	 * Takes the same first seven parameters as uplodAdvertisement, plus images and url. ordertype
	 * is a String here, while deleteAdvertisement takes it as an int.
	 */
	public void updateAdvertisement(String ordertype, String adtitle, String adcontent, String adsummary, String adId, int couponId,
			int sourceType, String images, String url);

	public void ChongzhisuccessAd(String take_cash_money);

	public void LoadBusiness(String shopName, String shopCategory);

	public void AddBank(String bankname, String card_num, String phone, String password, String user_name);

	public void ChangeShopPsw(String password);
	
	/**
	 * Takes the same fields as AddBank, with a leading id to pick the record.
	 */
	public void EditBank(String id, String bankname, String card_num, String phone, String password, String user_name);
	
	public void DeletetBank(String id);
	
	public void AddAlipay(String account, String phone, String user_name, String sure, String password);
	
	/**
	 * page is an int here, unlike the String paging used in the other logic interfaces.
	 * RequestGetCallHistory takes its page the same way.
	 */
	public void RequestGetRechargeHistory(int page, String phoneNumber, String userId);
	
	public void RequestGetCallHistory(int page, String phoneNumber, String userId);
	
	public void requestHomeGift(String cityId, String type);
	public void RequestTypeList(String up, boolean bool);
	public void requestAddMerchant(String realname, String tel);
	
	public void requestFlowPay(String cardId, String cardNumber, String money, String payPwd );
	
	public void requestFlowCardRecharge(String customerId, String cardId, String amount, String previou);
	
	public void requestCardModify(String paperNumber, String phoneNumber);
	
	public void requestCardinfoByNumber(String paperNumber);
	
	/**
	 * Five Strings in a row, with passWord before userName. Swapping any two still compiles.
	 */
	public void requestCardBinding(String paperNumber, String phoneNumber, String msgCode, String passWord, String userName);
	
	/**
	 * 更新业务员
	 */
	public void requestDefaultBusinessAccount(String businessId);
	
}
