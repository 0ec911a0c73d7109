/*
 * Plain holder with four string fields: remark, card_number, operators and flow_num.
 */
package com.lanrerix.platform.request.flowcard.data;

import com.lanrerix.platform.base.data.CommonResult;

/**
 * 流量卡
 */
public class CardList extends CommonResult {
    public String remark;
    public String card_number;
    public String operators;
    public String flow_num;
}
