/*
 * Holder for one entry with id, operators, packet_flow, two prices and extend_month, all kept as
 * strings, so prices need parsing before any comparison.
 */
package com.lanrerix.platform.request.flowcard.data;

import com.lanrerix.platform.base.data.CommonResult;

/**
 * 流量包详情
 */
public class FlowDetail extends CommonResult {
    public String id;
    public String operators;
    public String packet_flow;
    /**
     * 价格
     */
    public String shop_price;
    /**
     * 我的价格
     */
    public String my_price;
    /**
     * 延長期間
     */
    public String extend_month;
}
