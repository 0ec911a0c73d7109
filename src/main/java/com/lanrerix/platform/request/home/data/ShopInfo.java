package com.lanrerix.platform.request.home.data;

public class ShopInfo {
	public String uid;          // 商家唯一标识

    public String weid ;                 // 创建表识

    public String name ;                 // 名称

    public String status ;                 // 状态（指商户认证方面）：1;  待审核   2;  通过    3;  驳回

    public String businessArea ;

    public String city ;                 // 所在城市

    public String address ;              // 地址

    public String star ;                 // 星级推荐(展厅)

    public String business_category_id ;            // 所属类型 4 整车商城 3 配件商城

    public String displayorder ;            // 排序值

    public String goods_title ;

    public String thumb ;               // 图片

    public String goods_marketprice ;   // 商品市场价格（车）

    public String goods_productprice ;  // 商品促销价格（车）

    public String proportion_money ;    // 商品促销价格（配件）（按本站比列折合本站币）

    public String max_phone_fee ;    // 最高送话费

    public String goods_credit ;        // 商品所需本站币（本站币兑换）

    public String is_credit;            // 1:是本站币商品（本站币兑换）

    public String consumer_price ;      // 实际价格

    public String is_discount ;         // 1:是打折商品（车礼包）

    public String is_dikou ;           // 是否可以抵扣

    public String distance ;           // 距离

}
