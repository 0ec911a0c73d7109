/*
 * Holds the short form of one item, with id, title, prices, thumbnail, shop and coupon_price;
 * GoodsDetailsRequest lists these in likelist.
 */
package com.lanrerix.platform.request.goods.data;

public class YouLikeaModel {
	public String id;
	public String title;
	public String price;
	public String productprice;
	public String marketprice;
	public String thumb; // 商品展示图片
	public String shop_id;
    public String shop_type;
    public String coupon_price;
    public String pic_url;
    public String total;
}
