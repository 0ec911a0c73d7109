/*
 * Flat holder for one card record whose fields are all strings, so numeric-looking values such as
 * flow amounts, times and fees stay as text. Its comments mark two field groups: the bound-card
 * fields first, then, from tips onward, the fields for the unbound case.
 */
package com.lanrerix.platform.request.flowcard.data;

import com.lanrerix.platform.base.data.CommonResult;

/**
 * 流量卡
 */
public class CardDetail extends CommonResult {
    /**
     * 绑定的卡信息
     */
    public String weid;
    public String operators;
    public String card_number;
    public String flow_num;
    public String use_flow_num;
    public String pre_flow_num;
    public String top_id;
    public String is_check_idcard;
    public String is_use;
    public String forbit_identity;
    public String desc;
    public String remark;
    public String expire_time;
    public String update_time;
    public String create_time;
    public String id;
    public String name;
    public String phone;
    public String use_mobile;
    public String phone_fee;
    public String realname;
    public String idnumber;
    public String idcard_face;
    public String idcard_back;
    public String company_id;
    public String title;
    public String c_openid;
    public String address;
    /**
     * 未绑定
     */
    public String tips;
    public String state;
    public String check_tips;
    public String check_remark;
}
