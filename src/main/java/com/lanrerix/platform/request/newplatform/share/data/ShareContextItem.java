/*
 * Holds the share link, thumbnail, title, description and remark that RequestShareContext fills,
 * plus the code and msg fields inherited from CommonResult.
 */
package com.lanrerix.platform.request.newplatform.share.data;

import com.lanrerix.platform.base.data.CommonResult;

/**
 * 商盟分享页面的默认数据
 */
public class ShareContextItem extends CommonResult {
     public String url;//微信分享链接
     public String thumb;
     public String title;
     public String desc;
     public String remark;
}
