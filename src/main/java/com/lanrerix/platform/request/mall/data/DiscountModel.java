/*
 * Holds one limited-time discount entry: title, link, description and thumbnail.
 */
package com.lanrerix.platform.request.mall.data;

public class DiscountModel {
	 public String title; 
     public String url;  
     public String desc;  
     public String thumb;
}
