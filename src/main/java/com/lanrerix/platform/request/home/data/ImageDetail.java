/*
 * Single entry of HomeDetail.imageList, holding id, weid, type, thumb, title and two extra
 * strings, pars and pars2.
 */
package com.lanrerix.platform.request.home.data;

import com.lanrerix.platform.base.data.CommonResult;

public class ImageDetail extends CommonResult {
	public String id ;
	public String weid ;	
	public String type ;
	public String thumb ;                                // 详情图片
	public String title ;
	public String  pars;
	public String  pars2;
}
