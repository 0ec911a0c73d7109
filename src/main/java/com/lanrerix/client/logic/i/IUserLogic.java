/*
 * Declares user-account requests covering login, registration, verification codes, passwords,
 * recharge, cash-out, bank accounts, advertisements, cards and sharing. All methods except
 * getWxApi and getSinaApi return void; those two return handles from the WeChat and Weibo SDKs
 * imported here. Most parameters are Strings. Ints appear only for types, positions and history
 * pages, and RequestTypeList takes a boolean admin flag.
 */
package com.lanrerix.client.logic.i;

import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.lanrerix.client.model.UserInfoModel;
import com.lanrerix.platform.base.logic.IBaseLogic;

public interface IUserLogic extends IBaseLogic {
	
	public void requestCardcount(String card_number);
	public void requestCardinfo(String op);
	
	public void uploaduserphone(String mobile);
	public void account();
	
	public void addoreditaccount(String op, String account_type, String account_id, String account_no, String account_name, String realname);
	
	public void uploadtongxinlu(String userphone, String otherphone);
	public void jifenduihuan();
	public void requestWakeUp(String iccid, String operator, String id);
	public void requestMyRace(String page);
	public void requestTaocan(String operator);
	public void freegold(String op);
	public void memberstatistics();
	public void collection(String op, String type, String sourceid);
	
	/**
	 * 用户登录
	 * 
	 * @param phone
	 *            {账号}
	 * @param password
	 *            {密码}
	 */
	public void login(String phone, String password);
	
	/**
	 * 主管：根据UserId获取
	 * @param phone
	 * @param ssid
	 * 2商家
	 *3,骑手
	 *1会员
	 */
	public void QHSJFunction(String phone ,String ssid);

	/**
	 * Has the same (account, password) shape as login, so only the name tells the two apart.
	 */
	public void Admin(String account, String password);

	/**
	 * 图片上传
	 * 
	 * @param String
	 *            imagePath
	 */
	public void UploadImage(String path);

	/**
	 * 保存用户信息
	 * 
	 * @param UserModel
	 *            user 用户对象
	 */
	public void UpdateUser(UserInfoModel info);

	/**
	 * 获取用户信息
	 */
	public void QueryUserInfo();

	/**
	 * 发送意见反馈
	 * 
	 * @param opinion
	 */
	public void SendOpinion(String opinion, int type);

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
	 * @param phone
	 *            {手机号码}
	 * @param vercode
	 *            {验证码}
	 * @param code
	 *            {密码}
	 * @param phonecode
	 *            {邀请码}
	 * @param tjren
	 *            {姓名}
	 */
	public void register(String phone, String password, String code,
			String phonecode, String tjren, String cytype);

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
	 * @param phone
	 *            {验证码}
	 */
	public void validate(String account, String password, String phone,
			String validatecode);

	/**
	 * 忘记密码
	 * 
	 * @param misidn
	 *            {手机号码}
	 */
	public void findpassword(String misidn);

	/**
	 * 修改密码
	 * 
	 * @param phoneNO
	 *            {密码}
	 * @param oldpsw
	 *            {原密码}
	 * @param newpsw
	 *            {新密码}
	 */
	public void changePassword(String phoneNO, String oldpsw,
			String newpsw);

	/**
	 * 确认充值
	 * 
	 * @param cardNumber
	 * @param cardPassword
	 */
	public void recharge(String cardNumber, String cardPassword);

	public void takecash(String account_id, String valid_code, String phone_num);

	/**
	 * Has the same (phone, type) shape as code, but it is a separate request.
	 */
	public void cashcode(String phone, String type);

	/**
	 * Takes page as a String, while RequestGetRechargeHistory and RequestGetCallHistory take it as
	 * an int.
	 */
	public void cashrecord(String page);

	/**
	 * 积分签到
	 */
	public void sign();

	/**
	 * Returns the WeChat SDK handle rather than starting a request; it is one of only two non-void
	 * methods here.
	 */
	public IWXAPI getWxApi();
	public IWeiboShareAPI getSinaApi();

	/**
	 * 分享
	 * 1微信
	 * 2微博
	 */
	public void share(int type);

	/**
	 * 删除推广内容
	 * @param position
	 * @param advertid
	 * @param iconid
	 */
	public void deleteAdvertisement(int position, String advertid, String iconid);

	/**查询代表数**/
	public void gradeinfo();

	/**提升代表数**/
	public void updategrade(String grade, String playtypeid);

	/**广告发布**/
	public void uplodAdvertisement(String path, String iconname, String openurl, String adminaccount, String adminpassword, int opentype,
			int position);

	/**
	 * Takes the same parameters as uplodAdvertisement, plus advertid and iconid at the end.
	 * deleteAdvertisement takes the same pair after position.
	 */
	public void updateAdvertisement(String path, String iconname, String openurl, String adminaccount, String adminpassword, int opentype,
			int position, String advertid, String iconid);

	public void ChongzhisuccessAd(String cardnumber);

	public void LoadBusiness(String weid, String token);

	public void AddBank(String bank_type, String type_id, String bank_name, String bank_num, String bank_user);

	public void ChangeShopPsw(String credentials);
	
	/**
	 * Takes the same five parameters as AddBank, preceded by edit_id.
	 */
	public void EditBank(String edit_id, String bank_type, String type_id, String bank_name, String bank_num, String bank_user);
	
	public void DeletetBank(String del_id);
	
	/**
	 * Has an identical parameter list to AddBank, so only the method name distinguishes the two
	 * calls.
	 */
	public void AddAlipay(String bank_type, String type_id, String bank_name, String bank_num, String bank_user);
	
	/**
	 * Has the same (int page, startdate, enddate) shape as RequestGetCallHistory below; this
	 * signature does not fix the date format.
	 */
	public void RequestGetRechargeHistory(int page, String startdate, String enddate);
	
	public void RequestGetCallHistory(int page, String startdate, String enddate);
	
	public void requestHomeGift(String weid, String gift_type);
	/**
	 * The only boolean parameter in this interface.
	 */
	public void RequestTypeList(String position, boolean admin);
	/**
	 * Has the same (cardNumber, cardPassword) shape as recharge.
	 */
	public void requestAddMerchant(String cardNumber, String cardPassword);
	
	/**
	 * Shares phone and valid_time with requestFlowCardRecharge, but takes id and paytypeid instead
	 * of a card number and password.
	 */
	public void requestFlowPay(String id, String phone, String paytypeid, String valid_time );
	
	public void requestFlowCardRecharge(String phone, String card_number, String card_psw, String valid_time);
	
	public void requestCardModify(String iccid, String remark);
	
	/**
	 * Takes the same single card_number as requestCardcount.
	 */
	public void requestCardinfoByNumber(String card_number);
	
	/**
	 * Takes five Strings, including valid_code and puk. All share one type, so argument order is
	 * the only check.
	 */
	public void requestCardBinding(String mobile, String card_number, String remark, String valid_code, String puk);
	
	/**
	 * 更新业务员
	 */
	public void requestDefaultBusinessAccount(String account_id);
	
}
