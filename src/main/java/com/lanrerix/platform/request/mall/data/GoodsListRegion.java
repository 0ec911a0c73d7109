/*
 * One region node with string fields that can nest child regions through its own list, forming a
 * tree of regions.
 */
package com.lanrerix.platform.request.mall.data;

import java.util.ArrayList;

public class GoodsListRegion {
	public String id;
    public String region_id;
    public String region_name;
    public String parent_id;
    public String area ;
    public String areaid;
    public String father;
    public ArrayList<GoodsListRegion> childrenregionlist;
}
