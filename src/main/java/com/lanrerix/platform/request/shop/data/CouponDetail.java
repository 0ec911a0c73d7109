package com.lanrerix.platform.request.shop.data;

import com.lanrerix.platform.base.data.CommonResult;

/**
 *            
 * 项目名称：ZhiChaoNet
 * 类名称：CouponDetail
 * 类描述： 	优惠券详情
 * id ：卡号
					bid：商家id
					cid：卡券类型id（1：关注优惠券；2，体验券3，代金券4，满减券5，礼品券6，折扣券）
					name：用户的id和cid加密的结果
					title：卡券标题，满足多少金额减多少
					content：卡券说明
					min_money：最小金额（涉及到代金券、满减券时）
					as_money：减去的金额（涉及到代金券、满减券时）
					discount：折扣（涉及折扣券时）
					starttime：有效期开始时间
					endtime：有效期结束时间
					state：状态（0：未领取1：已领取2：过期）
 *         
 */
public class CouponDetail  extends CommonResult{

	  public String id ;   //：卡号
	  public String bid;   //：商家id
	  public String cid;   //：卡券类型id（1：关注优惠券；2，体验券3，代金券4，满减券5，礼品券6，折扣券）
	  public String name;   //：用户的id和cid加密的结果
	  public String title;   //：卡券标题，满足多少金额减多少
	  public String content;   //：卡券说明
	  public String min_money;   //：最小金额（涉及到代金券、满减券时）
	  public String as_money;   //：减去的金额（涉及到代金券、满减券时）
	  public String starttime;   //：有效期开始时间
	  public String endtime;   //：有效期结束时间
	  public String state;   //：状态（0：未领取1：已领取2：过期）
	  
}
