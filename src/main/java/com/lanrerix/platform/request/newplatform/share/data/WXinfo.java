/*
 * Carries the values RequestWX reads from the weixinkey response, all as strings, alongside the
 * code and msg fields inherited from CommonResult, which RequestWX also sets.
 */
package com.lanrerix.platform.request.newplatform.share.data;

import com.lanrerix.platform.base.data.CommonResult;

public class WXinfo extends CommonResult {

    public String wx_appid;
    public String wx_appsecret;
    public String wx_key;
    public String qq_appid;
    public String qq_key;
    public String is_disable_sanji_fenxiao;
    public String start_ads;
    public String portocol;
    public String bzb_agreement;
}
