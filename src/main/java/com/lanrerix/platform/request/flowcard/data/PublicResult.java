/*
 * Result holder with code, msg, four share_ strings, and the member_id and company_id strings.
 */
package com.lanrerix.platform.request.flowcard.data;

import com.lanrerix.platform.base.data.CommonResult;

/**
 * 公用
 */
public class PublicResult extends CommonResult {
    public int code;
    public String msg;
    public String share_url;
    public String share_title;
    public String share_thumb;
    public String share_desc;
    public String member_id;
    public String company_id;
}
