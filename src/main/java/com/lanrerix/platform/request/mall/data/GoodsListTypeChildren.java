/*
 * Child category entry that repeats most of GoodsListType's string fields but has no if_check or
 * children. Its subchildren list holds GoodsListType nodes, so the two classes can nest inside
 * each other.
 */
package com.lanrerix.platform.request.mall.data;

import java.util.ArrayList;

public class GoodsListTypeChildren {
		public String id ;
	    public String weid;     
	    public String name;			
	    public String description; 	
	    public String displayorder;	
	    public String enabled;
	    public String parent_id;
	    public String baseid;  
	    public ArrayList<GoodsListType> subchildren ;
	    public String open_type;
	    public String parentid;
	    public String title;  
	    public String thumb; 
	    public String type ;
	    public String shop_type;
	    public String rootid;
	    public String level; 
	    public String url; 
	    public String isrecommand;

}
