/*
 * Plain data holder for one grade entry, extending CommonResult. Every field is a String,
 * including prices, commission levels, limits and flags, so any numeric use needs parsing by the
 * caller. Nothing here fills or checks the fields, so they stay null until set from outside.
 */
package com.lanrerix.platform.request.distribution.data;

import com.lanrerix.platform.base.data.CommonResult;

public class Gradinfo extends CommonResult {

    public String id;
    public String weid;
    public String productprice;
    public String grade_special_right;
    public String name;
    public String desc;
    public String grade_desc;
    public String commission1;            //佣金
    public String thumb;
    public String commission2;
    public String commission3;
    public String commission_other;
    public String commissionBase;
    public String takecash_limit;

    public String goodsThumb;                //图片

    public String invitationcoin;
    public String get_phone_fee;
    public String phone_num;
    public String every_monty_give_time;
    public String phonefee_expired_time;

    public String open_type;
    public String needvipcount;
    public String istakecash;

    public String is_gudong;
    public String goldcoin;
    public String gudong_commission;

    public String isbecomebusiness;

    public String points;
    public String flow_num;
    public String vip_desc;
    public String need_pay_money;
    /**
     * code here is a String, unlike the int code that the request classes set on their results.
     */
    public String code;
    public String goods_id;


}
