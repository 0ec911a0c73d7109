/*
 * One mall section entry with id, display name, thumbnail and style strings. imageList starts as
 * an empty list, so a new instance can be iterated even when no images were added.
 */
package com.lanrerix.platform.request.mall.data;

import com.lanrerix.platform.base.data.CommonResult;
import com.lanrerix.platform.request.home.data.ImageDetail;

import java.util.ArrayList;

public class MallDetail extends CommonResult {
	  public String id;                  	  
      public String weid;   
      public String show_name;			
      public String thumb; 	
      public String detailcount;	
      public String styletype;	
      public ArrayList<ImageDetail> imageList=new ArrayList<ImageDetail>();  
}
