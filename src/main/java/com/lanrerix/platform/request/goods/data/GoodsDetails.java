/*
 * Holds one product record in which every value, including prices, weight, stock and sales, is
 * kept as text, so numeric use needs parsing first; GoodsDetailsRequest carries a list of these in
 * gDetailsList.
 */
package com.lanrerix.platform.request.goods.data;

/**
 * 描述： 商品实体类
 * 
 */
public class GoodsDetails implements Cloneable {
	public String id;
	public String credit;
	public String content_url;
	public String weid;
	public String title; // 商品描述说明
	public String thumb;
	public String description; // 商品描述
	public String productprice;
	public String marketprice;
	public String costprice; // 成本价
	public String dikouMoney; // 抵扣金额
	public String weight; // 商品重量
	public String stock; // 商品库存
	public String sales; // 商品总销量
	public String max_commission;
	public String max_phone_fee;
	public String phone_time;
	public String share_url;
	public String specs;
	public String backcoindes;
}
