/*
 * Result holder carrying only a numeric code and a msg string.
 */
package com.lanrerix.platform.request.flowcard.data;

import com.lanrerix.platform.base.data.CommonResult;

/**
 * 流量卡
 */
public class CardBindingResult extends CommonResult {
    public int code;
    public String msg;
}
