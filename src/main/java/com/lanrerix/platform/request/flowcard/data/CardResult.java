/*
 * Holds code, msg, several string notices and three lists: two of CardDetail entries, and FlowList
 * of FlowDetail entries.
 */
package com.lanrerix.platform.request.flowcard.data;

import com.lanrerix.platform.base.data.CommonResult;

import java.util.ArrayList;

public class CardResult extends CommonResult {
    public int code;
    public String msg;
    /**
     * 绑定的流量卡集合
     */
    public ArrayList<CardDetail> cardList = new ArrayList<CardDetail>();
    public String flow_notice;
    public String coin_flow;
    public String coin_flow_desc;
    public String valid_time;
    /**
     * 流量卡集合数量
     */
    public ArrayList<CardDetail> cardListcount = new ArrayList<CardDetail>();
    /**
     * 流量包详情
     */
    public String flow_num;
    /**
     * Like the two card lists, this starts empty, so reading code can iterate it without a null
     * check unless it is reassigned.
     */
    public ArrayList<FlowDetail> FlowList = new ArrayList<FlowDetail>();

}
