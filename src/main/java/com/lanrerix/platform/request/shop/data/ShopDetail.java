package com.lanrerix.platform.request.shop.data;

import com.lanrerix.platform.base.data.CommonResult;

public class ShopDetail extends CommonResult{

       public String  id  ;
       public String  title ;   ///：商铺名称
       public String  weid ;   ///：所属商家id
       public String  area ;   ///：地址
       public String  address ;   ///：地址
       public String  phone ;   ///：电话号码
       public String  thumb ;   ///：主图
       public String  star ;   ///：放在已废弃
       public String  mymood ;   ///：放在已废弃
       public String  lat ;   ///：纬度
       public String  lng ;   ///：经度
       public String  juli;   ///：距离用户当前距离当 该字段不为空的时候，前面生成距离的样式，为空自动删除样式
       public String  discount ;   ///：折扣
       public String  goodat ;   ///：擅长信息（尾部添加楼号）
       public String  give;   //：赠送 
}
