/*
 * Holds a home response: code, message, counters, Android and iOS version and store strings,
 * maintenance notice fields, and lists of home and bottom details, headlines and shops. homeList
 * and bottomList are created empty with the object, while headlist and shoplist stay null until
 * assigned, so only those two need null checks before iterating.
 */
package com.lanrerix.platform.request.home.data;

import com.lanrerix.client.model.HeadLineModel;
import com.lanrerix.platform.base.data.CommonResult;
import com.lanrerix.platform.request.shop.data.ShopDetail;

import java.util.ArrayList;

public class HomeResult extends CommonResult {
	 public int code;              	            // 返回码
    public String msg;                // 操作详细信息
    public String send_phonefee ;		// 送话费总数
    public String msgid ;
    public String not_comment_sum ;	// 未评论数
    
    public String new_version ;                          // 最新版本：安卓
    public String new_version_ios ;                                // 最新版本：IOS
    public String ios ;                                      // IOS商店地址
    public String android ;                                 // 安卓商店地址

    public String testing_mode ;                                     // 测试模式
    /**
     * A single string rather than a list, even though it describes slides.
     */
    public String ads ;                                  // 幻灯片列表

	 public String attention_str ;
    public String notice_enabled ;                              // 维护状态
    public String notice_content ;                              // 维护内容
    public String down_address ;                                // 升级地址

    
    public ArrayList<HomeDetail> homeList = new ArrayList<HomeDetail>();                              // 首页明细列表

    public ArrayList<HeadLineModel> headlist ;			// 头条

    public ArrayList<HomeDetail> bottomList = new ArrayList<HomeDetail>();                          // 底部明细列表

    public ArrayList<ShopDetail> shoplist ;                              // 专属商城列表

}
