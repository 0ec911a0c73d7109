/*
 * One home-page detail block with identifier, style and display-name codes, an image, and an
 * imageList of ImageDetail entries that starts empty rather than null.
 */
package com.lanrerix.platform.request.home.data;

import com.lanrerix.platform.base.data.CommonResult;

import java.util.ArrayList;

public class HomeDetail extends CommonResult {
	/**
	 * Kept as a String, so callers must parse it before using it as a number.
	 */
	public String detailcount;                           // 明细个数

    public String id ;                                   // 表识
    public String weid ;                                 // 体验馆微号
    public String styletype ;                            // 明细列表类型（见明细风格表）
    public String show_name ;                            // 显示明细名字（见明细显示名称表）
    public String thumb ;                                // 图片
    public ArrayList<ImageDetail> imageList = new ArrayList<ImageDetail>();                                // 明细列表（见图片明细表或商品明细表）

}
