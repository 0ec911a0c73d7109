/*
 * Builds the checkout GET request for one purchase and unpacks the JSON reply into an
 * OrderSettlementItem. buildParams sends the stored token, op, id and grade_id, and uses op to
 * choose between an itemid and an optionid parameter, so op, itemid and id should be set first.
 * parseData fills flat strings from the address, cart, fans and orderOverview sections, then
 * builds lists from sendtype, from data|cart|wechats (each group with its own goods list) and from
 * changeGoods. Once the reply is a BaseItem, each list gets a new ArrayList before its items are
 * checked, so a missing section gives an empty list, not null.
 */
package com.lanrerix.platform.request.goods;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.goods.data.ChangeGoodsModel;
import com.lanrerix.platform.request.goods.data.OrderGoodsModel;
import com.lanrerix.platform.request.goods.data.OrderSettlementItem;
import com.lanrerix.platform.request.goods.data.OrderWechatsModel;
import com.lanrerix.platform.request.goods.data.SendTypeModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 立即购买
 */
public class RequestImmediatelyBuy extends BaseRequest<OrderSettlementItem> {
    /**
     * Sent as itemid or as optionid depending on op; with any other op value it is not sent at
     * all.
     */
    public String itemid;
    public String op;
    public String id;
    /**
     * Defaults to an empty string, so addParam receives an empty string rather than null when no
     * caller sets it.
     */
    public String grade_id = "";


    public RequestImmediatelyBuy(IReturnCallback<OrderSettlementItem> callBack) {
        super(callBack);
    }

    @Override
    protected OrderSettlementItem getResultObj() {
        return new OrderSettlementItem();
    }

    @Override
    protected void buildParams() {
        request.setUrl("http://www.mall.example/Api2/" + getTypeURL());
        request.setDataType(DataType.JSON);
        request.setBodyType(DataType.JSON);
        request.setMethod(DataType.HttpMethod.GET);
        request.addParam("submodule", "shangmeng");
        // The token is read from PlatformConfig at build time, so the request sends the value
        // stored at that moment.
        request.addParam("token", PlatformConfig.getString("token"));
        // 普通商品传itemid，兑换商品传optionid
        if (op.equals("display")) {
            request.addParam("itemid", itemid);
        } else if (op.equals("change_display")) {
            request.addParam("optionid", itemid);
        }
        request.addParam("op", op);
        request.addParam("id", id);
        request.addParam("grade_id", grade_id);

    }

    @Override
    protected void parseData(OrderSettlementItem result, IResponseItem response) {
        // If the reply is not a BaseItem, nothing is copied and the lists stay as getResultObj
        // left them.
        if (response.getResultData() instanceof BaseItem) {
            BaseItem resultItem = (BaseItem) response.getResultData();
            result.code = resultItem.getInt("code");
            result.msg = resultItem.getString("msg");
            // result.id is the id read from data|address, which is separate from the id field this
            // class sends as a request parameter.
            result.id = resultItem.getString("data|address|id");
            result.weid = resultItem.getString("data|address|weid");
            result.openid = resultItem.getString("data|address|openid");
            result.realname = resultItem.getString("data|address|realname");
            result.mobile = resultItem.getString("data|address|mobile");
            result.province = resultItem.getString("data|address|province");
            result.city = resultItem.getString("data|address|city");
            result.area = resultItem.getString("data|address|area");
            result.address = resultItem.getString("data|address|address");
            result.isdefault = resultItem.getString("data|address|isdefault");
            result.deleted = resultItem.getString("data|address|deleted");
            // total and money here come from data|cart; the per-group figures below come from each
            // wechats entry.
            result.total = resultItem.getString("data|cart|total");
            result.money = resultItem.getString("data|cart|money");
            result.is_use_commission = resultItem.getString("data|fans|is_use_commission");
            // The fans note key is stored in commission_note.
            result.commission_note = resultItem.getString("data|fans|note");
            //总计信息
            result.order_totalmoney = resultItem.getString("data|orderOverview|orderTotal");
            result.order_ProductTotal = resultItem.getString("data|orderOverview|orderProductTotal");
            result.order_dispatchpriceTotal = resultItem.getString("data|orderOverview|dispatchpriceTotal");
            result.order_totalNumber = resultItem.getString("data|orderOverview|totalNumber");
            //sendtype
            result.sendtypelist = new ArrayList<>();
            List<BaseItem> sendtype = resultItem.getItems("data|sendtype");
            if (sendtype != null) {
                for (BaseItem itemRes : sendtype) {
                    SendTypeModel send = new SendTypeModel();
                    send.sendid = itemRes.getString("sendid");
                    send.sendname = itemRes.getString("sendname");
                    result.sendtypelist.add(send);
                }
            }
            //wechats
            result.orderaddresslist = new ArrayList<>();
            // Groups read from data|cart|wechats are stored in orderaddresslist.
            List<BaseItem> listitem = resultItem.getItems("data|cart|wechats");
            if (listitem != null) {
                for (BaseItem itemRes : listitem) {
                    OrderWechatsModel owm = new OrderWechatsModel();
                    owm.weid = itemRes.getString("weid");
                    owm.title = itemRes.getString("title");
                    owm.money = itemRes.getString("money");
                    owm.total = itemRes.getString("total");
                    owm.max_phone_fee = itemRes.getString("max_phone_fee");
                    owm.proportion_money = itemRes.getString("proportion_money");
                    owm.unit = itemRes.getString("unit");
                    owm.dikou_money = itemRes.getString("dikou_money");
                    owm.is_valid = itemRes.getString("is_valid");
                    owm.dikou_money_msg = itemRes.getString("dikou_money_msg");
                    owm.dispatchprice = itemRes.getString("dispatchprice");
                    //ordergoodslist
                    List<BaseItem> itemlist = itemRes.getItems("goods");
                    // The list is assigned before the null check, so a group without goods still
                    // has an empty list.
                    owm.ordergoodslist = new ArrayList<>();
                    if (itemlist != null) {
                        for (BaseItem itemResgoods : itemlist) {
                            OrderGoodsModel ogoods = new OrderGoodsModel();
                            ogoods.id = itemResgoods.getString("id");
                            ogoods.weid = itemResgoods.getString("weid");
                            ogoods.goodsid = itemResgoods.getString("goodsid");
                            ogoods.goodstype = itemResgoods.getString("goodstype");
                            ogoods.from_user = itemResgoods.getString("from_user");
                            ogoods.total = itemResgoods.getString("total");
                            ogoods.optionid = itemResgoods.getString("optionid");
                            ogoods.marketprice = itemResgoods.getString("marketprice");
                            ogoods.shop_type = itemResgoods.getString("shop_type");
                            ogoods.optionname = itemResgoods.getString("optionname");
                            ogoods.title = itemResgoods.getString("title");
                            ogoods.thumb = itemResgoods.getString("thumb");
                            ogoods.unit = itemResgoods.getString("unit");
                            ogoods.totalprice = itemResgoods.getString("totalprice");
                            ogoods.maxbuy = itemResgoods.getString("maxbuy");
                            owm.ordergoodslist.add(ogoods);
                        }
                    }
                    // Each group is added after its goods loop has finished, so it already holds
                    // its full goods list, and groups keep the reply's order. Example: two wechats
                    // entries with 3 and 1 goods give an orderaddresslist of size 2 whose goods
                    // lists hold 3 and 1 entries.
                    result.orderaddresslist.add(owm);

                }
            }
            // Each changeGoods entry copies sixteen strings into one ChangeGoodsModel.
            List<BaseItem> changelist = resultItem.getItems("data|changeGoods");
            // The list is assigned after the lookup but before the null check, so a missing
            // changeGoods section still yields an empty list.
            result.changelist = new ArrayList<>();
            if (changelist != null) {
                for (BaseItem itemRes : changelist) {
                    ChangeGoodsModel change = new ChangeGoodsModel();
                    change.id = itemRes.getString("id");
                    change.weid = itemRes.getString("weid");
                    change.credit = itemRes.getString("credit");
                    change.title = itemRes.getString("title");
                    change.thumb = itemRes.getString("thumb");
                    change.type = itemRes.getString("type");
                    change.description = itemRes.getString("description");
                    change.marketprice = itemRes.getString("marketprice");
                    change.productprice = itemRes.getString("productprice");
                    change.viewcount = itemRes.getString("viewcount");
                    change.recount = itemRes.getString("recount");
                    change.shop_type = itemRes.getString("shop_type");
                    change.sendtype = itemRes.getString("sendtype");
                    change.belong_to_weid = itemRes.getString("belong_to_weid");
                    change.optionname = itemRes.getString("optionname");
                    change.optionid = itemRes.getString("optionid");
                    result.changelist.add(change);
                }
            }

        }
    }

    @Override
    protected String getTypeURL() {
        return "?act=checkout&";
    }

}
