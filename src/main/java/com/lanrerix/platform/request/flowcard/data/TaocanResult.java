/*
 * Result holder with code, msg, a taocan_notice string, and taocanList, which starts empty and
 * holds TaocanDetail entries.
 */
package com.lanrerix.platform.request.flowcard.data;

import com.lanrerix.platform.base.data.CommonResult;

import java.util.ArrayList;

/**
 * 充值流量：套餐信息
 */
public class TaocanResult extends CommonResult {
    public int code;
    public String msg;
    public String taocan_notice;
    /**
     * 套餐卷信息集合
     */
    public ArrayList<TaocanDetail> taocanList = new ArrayList<TaocanDetail>();
}
