/*
 * Carries the parsed RequestShopInteract response. Its four lists stay null when their arrays are
 * missing. flow_ticket_num and flow_coin_num each hold a balance joined directly to its unit text.
 */
package com.lanrerix.platform.request.market.interact.data;

import com.lanrerix.client.model.AdModel;
import com.lanrerix.platform.base.data.CommonResult;
import com.lanrerix.platform.request.shop.data.ShopDetail;

import java.util.ArrayList;

public class ShopInteractionResult extends CommonResult{
    public int code;
    public String msg;

    public String choujiang_url;//轮盘地址
    public String flow_card_num;//寄存的流量卡数量
    public String flow_ticket_num;//用户全部流量券总数
    public String flow_coin_num;//用户全部流量币总数
    public String new_version;//版本是否更新版
    public String android; //版本下载地址
    public ArrayList<AdModel> adlsit;
    public ArrayList<InteractionBodyModel> classList;
    public ArrayList<InteractionBodyModel> linklist;
    public ArrayList<ShopDetail> shoplist;//商铺列表

    public String resultCode;
}
