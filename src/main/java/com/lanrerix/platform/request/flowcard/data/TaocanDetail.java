/*
 * Holder for one TaocanDetail entry: title, id, coin_num and packet_flow, all kept as strings.
 */
package com.lanrerix.platform.request.flowcard.data;

import com.lanrerix.platform.base.data.CommonResult;

/**
 * 充值流量：套餐详情
 */
public class TaocanDetail extends CommonResult {
        public String title;
        public String id;
        public String coin_num;
        public String packet_flow;
}
