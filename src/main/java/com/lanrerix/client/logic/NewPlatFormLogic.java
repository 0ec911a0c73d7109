/*
 * Connects callers to the platform's request classes and turns each network reply into a message
 * code for listeners. Every public method follows the same path: it builds one request object with
 * an anonymous IReturnCallback, copies its arguments onto that object's public fields and calls
 * exec(). When onReturn fires, SUCCESS becomes sendMessage(code, result) and ERROR usually becomes
 * sendEmptyMesage(code), with codes from HomeMessage, MarketMessage or BMBMessage. The class
 * declares no fields; apart from the inherited messaging, the only state it writes is the
 * "user_marquee" entry that requestHome stores in PlatformConfig. Several methods share a
 * success/error code pair, so a listener cannot tell from the code alone which of those requests
 * answered.
 */
package com.lanrerix.client.logic;

import android.content.Context;

import com.lanrerix.client.logic.i.INewPlatFormLogic;
import com.lanrerix.platform.base.logic.BaseLogic;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.TaskType.ResponseEvent;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.bzb.BzbAreaList;
import com.lanrerix.platform.request.bzb.BzbCategoryList;
import com.lanrerix.platform.request.bzb.RequestSubmitBzData;
import com.lanrerix.platform.request.bzb.SubmitBz;
import com.lanrerix.platform.request.bzb.data.BzResult;
import com.lanrerix.platform.request.bzb.data.BzbShopResult;
import com.lanrerix.platform.request.bzb.requestBzbShopCollection;
import com.lanrerix.platform.request.bzb.requestBzbShopInfo;
import com.lanrerix.platform.request.distribution.RequestDistribuMember;
import com.lanrerix.platform.request.flowcard.data.PublicResult;
import com.lanrerix.platform.request.goods.RequestGoodsDetails;
import com.lanrerix.platform.request.goods.RequestImmediatelyBuy;
import com.lanrerix.platform.request.goods.RequestSubmitFreeExchangeOrder;
import com.lanrerix.platform.request.goods.RequestSubmitOrders;
import com.lanrerix.platform.request.goods.RequsetOrderSettlement;
import com.lanrerix.platform.request.goods.data.GoodsDetailsRequest;
import com.lanrerix.platform.request.goods.data.OrderSettlementItem;
import com.lanrerix.platform.request.goods.data.SubmitFreeExchangeOrderItem;
import com.lanrerix.platform.request.goods.data.SubmitOrdersItem;
import com.lanrerix.platform.request.mall.RequestSecondGoodsType;
import com.lanrerix.platform.request.mall.RequestTopGoodsType;
import com.lanrerix.platform.request.mall.data.GoodsListRegionItem;
import com.lanrerix.platform.request.mall.data.GoodsListTypeResult;
import com.lanrerix.platform.request.market.order.RequestMyOrderList;
import com.lanrerix.platform.request.market.order.RequestOrderDetail;
import com.lanrerix.platform.request.market.order.RequestReceivedGoods;
import com.lanrerix.platform.request.market.order.data.MyOrderListResult;
import com.lanrerix.platform.request.market.order.data.OrderDetailResult;
import com.lanrerix.platform.request.market.order.data.ReceivedGoodsItem;
import com.lanrerix.platform.request.member.RequestAccomplishmentss;
import com.lanrerix.platform.request.member.RequestMember;
import com.lanrerix.platform.request.member.RequestRecommend;
import com.lanrerix.platform.request.member.data.AccomplishmentsItem;
import com.lanrerix.platform.request.member.data.MemberItem;
import com.lanrerix.platform.request.member.data.RecommendItem;
import com.lanrerix.platform.request.mine.CYrelation;
import com.lanrerix.platform.request.mine.CompanyVerfityInfo;
import com.lanrerix.platform.request.mine.CompanyVerfityInfo_Mysetting;
import com.lanrerix.platform.request.mine.CompanyVertify;
import com.lanrerix.platform.request.mine.CompanyVertify_Editmysetting;
import com.lanrerix.platform.request.mine.CompanyVertify_mysetting;
import com.lanrerix.platform.request.mine.DeleteBzbShop;
import com.lanrerix.platform.request.mine.DeleteBzbShopNews;
import com.lanrerix.platform.request.mine.MoreCommentList;
import com.lanrerix.platform.request.mine.MsgList;
import com.lanrerix.platform.request.mine.MsgListMore;
import com.lanrerix.platform.request.mine.MyCommentList;
import com.lanrerix.platform.request.mine.MyFinishCommentList;
import com.lanrerix.platform.request.mine.MyRecomList;
import com.lanrerix.platform.request.mine.MyRecomListMore;
import com.lanrerix.platform.request.mine.MyShopList;
import com.lanrerix.platform.request.mine.PersonVerfityInfo;
import com.lanrerix.platform.request.mine.RequestAddNews;
import com.lanrerix.platform.request.mine.RequestAddOtheInfo;
import com.lanrerix.platform.request.mine.RequestAddPhone;
import com.lanrerix.platform.request.mine.RequestApplayGrade;
import com.lanrerix.platform.request.mine.RequestChangePSW;
import com.lanrerix.platform.request.mine.RequestChangeSecondPSW;
import com.lanrerix.platform.request.mine.RequestFindPSW;
import com.lanrerix.platform.request.mine.RequestMySetting;
import com.lanrerix.platform.request.mine.RequestReadMsg;
import com.lanrerix.platform.request.mine.RequestSendMsg_Account;
import com.lanrerix.platform.request.mine.RequestSendMsg_ChangePsw;
import com.lanrerix.platform.request.mine.RequestSendMsg_FindPsw;
import com.lanrerix.platform.request.mine.RequestSubmitComment;
import com.lanrerix.platform.request.mine.ShopApplay;
import com.lanrerix.platform.request.mine.ShopCategory;
import com.lanrerix.platform.request.mine.ShopNewsFriends;
import com.lanrerix.platform.request.mine.ShopNewsList;
import com.lanrerix.platform.request.mine.ShopSecondCategory;
import com.lanrerix.platform.request.mine.data.MsgResult;
import com.lanrerix.platform.request.mine.data.MyCommentResult;
import com.lanrerix.platform.request.mine.data.MyShopResult;
import com.lanrerix.platform.request.mine.data.PersonVerfityResult;
import com.lanrerix.platform.request.mine.data.RecomResult;
import com.lanrerix.platform.request.mine.data.SettingResult;
import com.lanrerix.platform.request.newplatform.ad.RequestInCallAD;
import com.lanrerix.platform.request.newplatform.ad.data.InCallADItem;
import com.lanrerix.platform.request.newplatform.address.RequestAddressList;
import com.lanrerix.platform.request.newplatform.address.RequestDefaultAddress;
import com.lanrerix.platform.request.newplatform.address.RequestDeleteAddress;
import com.lanrerix.platform.request.newplatform.address.RequestEditOrAddAddress;
import com.lanrerix.platform.request.newplatform.address.data.AddressListItem;
import com.lanrerix.platform.request.newplatform.address.data.DefaultAddressItem;
import com.lanrerix.platform.request.newplatform.address.data.DeleteAddressItem;
import com.lanrerix.platform.request.newplatform.address.data.EditorAddAddressItem;
import com.lanrerix.platform.request.newplatform.chongzhi.RequestChongZhi;
import com.lanrerix.platform.request.newplatform.chongzhi.RequestChongZhiOther;
import com.lanrerix.platform.request.newplatform.chongzhi.RequestPayType;
import com.lanrerix.platform.request.newplatform.chongzhi.RequestPlayList;
import com.lanrerix.platform.request.newplatform.chongzhi.data.ChongZhiItem;
import com.lanrerix.platform.request.newplatform.chongzhi.data.JuYuanChongZhiItem;
import com.lanrerix.platform.request.newplatform.chongzhi.data.PayTypeItem;
import com.lanrerix.platform.request.newplatform.chongzhi.data.PlayItem;
import com.lanrerix.platform.request.newplatform.freegold.RequestFreeExchange;
import com.lanrerix.platform.request.newplatform.freegold.data.FreeExchangeResult;
import com.lanrerix.platform.request.newplatform.home.RequestHome;
import com.lanrerix.platform.request.newplatform.home.data.RequestHomeItem;
import com.lanrerix.platform.request.newplatform.meeting.RequestMeetingCall;
import com.lanrerix.platform.request.newplatform.meeting.RequestMeetingDelete;
import com.lanrerix.platform.request.newplatform.meeting.RequestMeetingDetails;
import com.lanrerix.platform.request.newplatform.meeting.RequestMeetingEdit;
import com.lanrerix.platform.request.newplatform.meeting.RequestMeetingRecord;
import com.lanrerix.platform.request.newplatform.meeting.data.MeetingCallItem;
import com.lanrerix.platform.request.newplatform.meeting.data.MeetingDeleteItem;
import com.lanrerix.platform.request.newplatform.meeting.data.MeetingDetailsItem;
import com.lanrerix.platform.request.newplatform.meeting.data.MeetingEditItem;
import com.lanrerix.platform.request.newplatform.meeting.data.MeetingRecordItem;
import com.lanrerix.platform.request.newplatform.mine.RequestMine;
import com.lanrerix.platform.request.newplatform.mine.RequestVerificationAccount;
import com.lanrerix.platform.request.newplatform.mine.data.MineItem;
import com.lanrerix.platform.request.newplatform.mine.data.VerificationResult;
import com.lanrerix.platform.request.newplatform.msg.RequestMessage;
import com.lanrerix.platform.request.newplatform.msg.RequestPushMessage;
import com.lanrerix.platform.request.newplatform.msg.RequestSharemsg;
import com.lanrerix.platform.request.newplatform.msg.data.MessageItem;
import com.lanrerix.platform.request.newplatform.msg.data.PushMessageItem;
import com.lanrerix.platform.request.newplatform.msg.data.ShareItem;
import com.lanrerix.platform.request.newplatform.pay.RequestCashierPay;
import com.lanrerix.platform.request.newplatform.pay.data.ShoppingOrderPayResult;
import com.lanrerix.platform.request.newplatform.setting.RequestSetting;
import com.lanrerix.platform.request.newplatform.setting.data.SettingItem;
import com.lanrerix.platform.request.newplatform.share.RequestShareContext;
import com.lanrerix.platform.request.newplatform.share.RequestWX;
import com.lanrerix.platform.request.newplatform.share.data.ShareContextItem;
import com.lanrerix.platform.request.newplatform.share.data.WXinfo;
import com.lanrerix.platform.request.newplatform.user.RequestFeedBack;
import com.lanrerix.platform.request.newplatform.user.RequestFeedBackQuestion;
import com.lanrerix.platform.request.newplatform.user.RequestUpdatePhone;
import com.lanrerix.platform.request.newplatform.user.RequestYoNCode;
import com.lanrerix.platform.request.newplatform.user.data.FeedBackItem;
import com.lanrerix.platform.request.newplatform.user.data.FeedBackQuestionItem;
import com.lanrerix.platform.request.newplatform.user.data.UpdatePhoneItem;
import com.lanrerix.platform.request.shop.data.HappyShoppingPayItem;
import com.lanrerix.platform.request.user.data.UserAuthResult;
import com.lanrerix.platform.request.wealth.ButieWalletCharge;
import com.lanrerix.platform.request.wealth.CyPackagePay;
import com.lanrerix.platform.request.wealth.RequestBzbCoin;
import com.lanrerix.platform.request.wealth.RequestBzbHuafei;
import com.lanrerix.platform.request.wealth.RequestMyButie;
import com.lanrerix.platform.request.wealth.RequestMyWallet;
import com.lanrerix.platform.request.wealth.RequestMyWallet_bean;
import com.lanrerix.platform.request.wealth.RequestReward;
import com.lanrerix.platform.request.wealth.RequestRewardCash;
import com.lanrerix.platform.request.wealth.RequestRewardCash_bean;
import com.lanrerix.platform.request.wealth.RequestReward_bean;
import com.lanrerix.platform.request.wealth.RequestWalletRecord;
import com.lanrerix.platform.request.wealth.RequestWalletRecordChange;
import com.lanrerix.platform.request.wealth.RequestWalletRecordChangeMore;
import com.lanrerix.platform.request.wealth.RequestWalletRecordChange_bean;
import com.lanrerix.platform.request.wealth.RequestWalletRecord_bean;
import com.lanrerix.platform.request.wealth.RequestWealth;
import com.lanrerix.platform.request.wealth.WalletButieChargeRecordMore;
import com.lanrerix.platform.request.wealth.WealthButieChargeRecord;
import com.lanrerix.platform.request.wealth.WealthButieIntoWallet;
import com.lanrerix.platform.request.wealth.WealthCheckoutOrder;
import com.lanrerix.platform.request.wealth.WealthCouponButie;
import com.lanrerix.platform.request.wealth.WealthCouponButieMore;
import com.lanrerix.platform.request.wealth.WealthFinanceDetail;
import com.lanrerix.platform.request.wealth.WealthFinanceDetailMore;
import com.lanrerix.platform.request.wealth.WealthOrderList;
import com.lanrerix.platform.request.wealth.WealthOrderListMore;
import com.lanrerix.platform.request.wealth.WealthProfitRecord;
import com.lanrerix.platform.request.wealth.WealthProfitRecordMore;
import com.lanrerix.platform.request.wealth.WealthRefuseOrder;
import com.lanrerix.platform.request.wealth.WealthTuiJian;
import com.lanrerix.platform.request.wealth.WealthTuiJianMore;
import com.lanrerix.platform.request.wealth.data.ButieResult;
import com.lanrerix.platform.request.wealth.data.BzbYueResult;
import com.lanrerix.platform.request.wealth.data.RecordResult;
import com.lanrerix.platform.request.wealth.data.RewardResult;
import com.lanrerix.platform.request.wealth.data.WealthButieRecordResult;
import com.lanrerix.platform.request.wealth.data.WealthInfoResult;
import com.lanrerix.platform.request.wealth.data.WealthOrderResult;
import com.lanrerix.client.common.LogicMessageType.BMBMessage;
import com.lanrerix.client.common.LogicMessageType.MarketMessage;
import com.lanrerix.client.common.LogicMessageType.HomeMessage;

/**
 * Issues platform requests and forwards each result to listeners as a message code.
 */
public class NewPlatFormLogic extends BaseLogic implements INewPlatFormLogic {

    /**
     * The context is handed only to BaseLogic, which supplies sendMessage and sendEmptyMesage.
     * Because this class keeps nothing between calls, each request method can be called any number
     * of times, and each call builds its own request object and callback.
     */
    public NewPlatFormLogic(Context context){
        super(context);
    }

    /**
     * Loads home data for one of two screens, chosen by type. The same string is sent as home.type
     * and captured by the callback, which branches on it. On SUCCESS, "home" yields
     * REQUEST_HOME_SUCCESS and "subhome" yields REQUEST_LIFE_SUCCESS; any other value sends no
     * message. type must not be null, because the callback calls type.equals on it. For example,
     * requestHome("subhome") issues the request with type subhome and, on success, posts
     * REQUEST_LIFE_SUCCESS with the RequestHomeItem.
     */
    @Override
    public void requestHome(final String type) {
        RequestHome home = new RequestHome(new IReturnCallback<RequestHomeItem>() {
            
            @Override
            public void onReturn(ResponseEvent event, RequestHomeItem result) {
                if(event==ResponseEvent.SUCCESS)
                {
                    // Only the "home" branch touches shared configuration. The "subhome" branch
                    // forwards the result without storing anything.
                    if(type.equals("home"))
                    {
                        // The notice text is written to PlatformConfig before the success message
                        // is posted. Any listener that reacts to REQUEST_HOME_SUCCESS can
                        // therefore already read the new user_marquee value.
                        PlatformConfig.setValue("user_marquee", result.index_notice);
                        sendMessage(HomeMessage.REQUEST_HOME_SUCCESS, result);
                    }else if(type.equals("subhome"))
                    {
                        sendMessage(HomeMessage.REQUEST_LIFE_SUCCESS, result);
                    }
                }else if(event==ResponseEvent.ERROR){
                    // Failures of both the home and the subhome variants share this single
                    // payload-free code. A listener cannot tell from it which variant failed.
                    sendEmptyMesage(HomeMessage.REQUEST_HOME_ERROR);
                }
            }
        });
        
        // type is assigned before exec(), so the request is issued with the same value that the
        // callback later compares against.
        home.type=type;
        home.exec();
    }

    /**
     * Fetches a MessageItem with no input. The result goes out under REQUEST_MSG_SUCCESS, and a
     * failure sends REQUEST_MSG_ERROR alone. As in most methods here, a ResponseEvent that is
     * neither SUCCESS nor ERROR produces no message, so a listener waiting for one of the two
     * codes hears nothing in that case.
     */
    @Override
    public void requestMessage() {
        RequestMessage msg = new RequestMessage(new IReturnCallback<MessageItem>() {
            
            @Override
            public void onReturn(ResponseEvent event, MessageItem result) {
                if(event==ResponseEvent.SUCCESS)
                {
                    sendMessage(HomeMessage.REQUEST_MSG_SUCCESS, result);
                }else if(event==ResponseEvent.ERROR){
                    sendEmptyMesage(HomeMessage.REQUEST_MSG_ERROR);
                }
                
            }
        });
        msg.exec();
    }

    /**
     * Submits a phone number, a series number and a password. Two arguments are renamed on the
     * way: seriesNum goes into czother.num and password into czother.psw. The ChongZhiItem reply
     * uses REQUEST_CHONGZHIOTHER codes, which are distinct from the REQUEST_CHONGZHI codes of
     * requestJuYuangChongZhi, so listeners can separate the two recharge paths.
     */
    @Override
    public void requestChongZhiOther(String phone, String seriesNum, String password) {
        RequestChongZhiOther czother = new RequestChongZhiOther(new IReturnCallback<ChongZhiItem>() {

            @Override
            public void onReturn(ResponseEvent event, ChongZhiItem result) {
                if(event==ResponseEvent.SUCCESS)
                {
                    sendMessage(HomeMessage.REQUEST_CHONGZHIOTHER_SUCCESS, result);
                }else if(event==ResponseEvent.ERROR){
                    sendEmptyMesage(HomeMessage.REQUEST_CHONGZHIOTHER_ERROR);
                }
                
            }
        });
        // All three values are copied verbatim as strings. This method does no format or emptiness
        // checks, so whatever the caller passes is what the request carries.
        czother.phone=phone;
        czother.num=seriesNum;
        czother.psw=password;
        czother.exec();
    }

    /**
     * Parameterless request whose reply is a UserAuthResult. Success forwards that object under
     * REQUEST_CODE_SUCCESS; failure posts REQUEST_CODE_ERROR with no data.
     */
    @Override
    public void requestCode() {
        RequestYoNCode code = new RequestYoNCode(new IReturnCallback<UserAuthResult>() {

            @Override
            public void onReturn(ResponseEvent event, UserAuthResult result) {
                if(event==ResponseEvent.SUCCESS)
                {
                    sendMessage(HomeMessage.REQUEST_CODE_SUCCESS, result);
                }else if(event==ResponseEvent.ERROR){
                    sendEmptyMesage(HomeMessage.REQUEST_CODE_ERROR);
                }
                
            }
        });
        code.exec();
    
    }

    /**
     * Fetches the PlayItem for one pay type, copying paytypeid into money.paytypeid unchanged. The
     * success message carries only the PlayItem and is not tagged with the id that was asked for.
     * If several ids are requested in a row, the listener must use the PlayItem's own contents to
     * match replies to requests.
     */
    @Override
    public void requestPalyMoney(String paytypeid) {
        RequestPlayList money = new RequestPlayList(new IReturnCallback<PlayItem>() {

            @Override
            public void onReturn(ResponseEvent event, PlayItem result) {
                if(event==ResponseEvent.SUCCESS)
                {
                    sendMessage(HomeMessage.REQUEST_PLAYMONEY_SUCCESS, result);
                }else if(event==ResponseEvent.ERROR){
                    sendEmptyMesage(HomeMessage.REQUEST_PLAYMONEY_ERROR);
                } 
            }
        });
        money.paytypeid=paytypeid;
        money.exec();
    
    }

    /**
     * Requests a ShareItem and reports it under REQUEST_SHAREMSG codes. This is a separate request
     * and a separate code pair from requestShareContext, which returns a ShareContextItem.
     */
    @Override
    public void sharemsg() {
        RequestSharemsg share = new RequestSharemsg(new IReturnCallback<ShareItem>() {

            @Override
            public void onReturn(ResponseEvent event, ShareItem result) {
                if(event==ResponseEvent.SUCCESS)
                {
                    sendMessage(HomeMessage.REQUEST_SHAREMSG_SUCCESS, result);
                }else if(event==ResponseEvent.ERROR){
                    sendEmptyMesage(HomeMessage.REQUEST_SHAREMSG_ERROR);
                } 
                
            }
        });
        share.exec();
    
    }

    /**
     * type is copied into ad.type for the server. Unlike requestHome, the callback ignores it, so
     * every type reports through the same REQUEST_INCALLAD_SUCCESS and REQUEST_INCALLAD_ERROR
     * codes.
     */
    @Override
    public void incallad(String type) {
        RequestInCallAD ad = new RequestInCallAD(new IReturnCallback<InCallADItem>() {

            @Override
            public void onReturn(ResponseEvent event, InCallADItem result) {
                if(event==ResponseEvent.SUCCESS)
                {
                    sendMessage(HomeMessage.REQUEST_INCALLAD_SUCCESS, result);
                }else if(event==ResponseEvent.ERROR){
                    sendEmptyMesage(HomeMessage.REQUEST_INCALLAD_ERROR);
                } 
                
            }
        });
        ad.type=type;
        ad.exec();
    }

    /**
     * Loads the MineItem for the mine page with no arguments. It forwards that object on success
     * and sends the bare REQUEST_MINE_ERROR code on failure.
     */
    @Override
    public void requestMine() {
        RequestMine mine = new RequestMine(new IReturnCallback<MineItem>() {

            @Override
            public void onReturn(ResponseEvent event, MineItem result) {
                if(event==ResponseEvent.SUCCESS)
                {
                    sendMessage(HomeMessage.REQUEST_MINE_SUCCESS, result);
                }else if(event==ResponseEvent.ERROR){
                    sendEmptyMesage(HomeMessage.REQUEST_MINE_ERROR);
                } 
                
            }
        });
        mine.exec();
    
    }

    /**
     * Four strings (userkey, password, phone, days) are copied under identically named request
     * fields. The JuYuanChongZhiItem reply is posted as REQUEST_CHONGZHI_SUCCESS; failure posts
     * REQUEST_CHONGZHI_ERROR without payload.
     */
    @Override
    public void requestJuYuangChongZhi(String userkey, String password,
            String phone, String days) {
        RequestChongZhi chongzhi = new RequestChongZhi(new IReturnCallback<JuYuanChongZhiItem>() {

            @Override
            public void onReturn(ResponseEvent event, JuYuanChongZhiItem result) {
                if(event==ResponseEvent.SUCCESS)
                {
                    sendMessage(HomeMessage.REQUEST_CHONGZHI_SUCCESS, result);
                }else if(event==ResponseEvent.ERROR){
                    sendEmptyMesage(HomeMessage.REQUEST_CHONGZHI_ERROR);
                } 
                
            }
        });
        // days travels as a string like every other argument here. Any numeric meaning is left to
        // the request class and the server.
        chongzhi.userkey=userkey;
        chongzhi.password=password;
        chongzhi.phone=phone;
        chongzhi.days=days;
        chongzhi.exec();    
    
    }

    /**
     * Returns a MemberItem under REQUEST_MEMBER codes. requestDistribuMember yields the same
     * result type but posts REQUEST_DISTRIBUMEMBER codes, so the two member lists reach listeners
     * as different messages.
     */
    @Override
    public void requestMember() {
        RequestMember menber = new RequestMember(new IReturnCallback<MemberItem>() {

            @Override
            public void onReturn(ResponseEvent event, MemberItem result) {
                if(event==ResponseEvent.SUCCESS)
                {
                    sendMessage(HomeMessage.REQUEST_MEMBER_SUCCESS, result);
                }else if(event==ResponseEvent.ERROR){
                    sendEmptyMesage(HomeMessage.REQUEST_MEMBER_ERROR);
                } 
            }
        });
        menber.exec();
    }

    /**
     * Parameterless fetch of a RecommendItem. Success and error use the REQUEST_RECOMMEND pair,
     * and the error carries no object.
     */
    @Override
    public void requestRecommend() {
        RequestRecommend recommend = new RequestRecommend(new IReturnCallback<RecommendItem>() {

            @Override
            public void onReturn(ResponseEvent event, RecommendItem result) {
                if(event==ResponseEvent.SUCCESS)
                {
                    sendMessage(HomeMessage.REQUEST_RECOMMEND_SUCCESS, result);
                }else if(event==ResponseEvent.ERROR){
                    sendEmptyMesage(HomeMessage.REQUEST_RECOMMEND_ERROR);
                } 
                
            }
        });
        recommend.exec();
    
    }

    /**
     * Pages through accomplishments for a given id. Both page and id are strings passed unchanged;
     * there is no default page, so a null or empty page reaches the request as is. Replies use
     * REQUEST_ACCOM codes whatever the page, so a listener handling several pages must track which
     * page it asked for.
     */
    @Override
    public void requestAccomplishments(String id, String page) {
        RequestAccomplishmentss accom = new RequestAccomplishmentss(new IReturnCallback<AccomplishmentsItem>() {

            @Override
            public void onReturn(ResponseEvent event, AccomplishmentsItem result) {
                if(event==ResponseEvent.SUCCESS)
                {
                    sendMessage(HomeMessage.REQUEST_ACCOM_SUCCESS, result);
                }else if(event==ResponseEvent.ERROR){
                    sendEmptyMesage(HomeMessage.REQUEST_ACCOM_ERROR);
                } 
                
            }
        });
        accom.page=page;
        accom.id=id;
        accom.exec();
    }

    /**
     * Loads a SettingItem under HomeMessage.REQUEST_SETTING codes. This is distinct from
     * requestMySetting, which returns a SettingResult under BMBMessage.REQUEST_MYSETTING codes.
     */
    @Override
    public void requestSetting() {
        RequestSetting setting = new RequestSetting(new IReturnCallback<SettingItem>() {

            @Override
            public void onReturn(ResponseEvent event, SettingItem result) {
                if(event==ResponseEvent.SUCCESS)
                {
                    sendMessage(HomeMessage.REQUEST_SETTING_SUCCESS, result);
                }else if(event==ResponseEvent.ERROR){
                    sendEmptyMesage(HomeMessage.REQUEST_SETTING_ERROR);
                } 
                
            }
        });
        setting.exec();
    
    }

    /**
     * Sends discountpayid and paytypeid, each copied under the same field name. Success posts
     * REQUEST_PAYTYPE_SUCCESS with the PayTypeItem. Failure posts REQUEST_PAYTYPEL_ERROR, whose
     * name does not mirror the success constant, so a listener has to match that exact constant.
     */
    @Override
    public void requestPayType(String discountpayid, String paytypeid) {
        RequestPayType type = new RequestPayType(new IReturnCallback<PayTypeItem>() {

            @Override
            public void onReturn(ResponseEvent event, PayTypeItem result) {
                if(event==ResponseEvent.SUCCESS)
                {
                    sendMessage(HomeMessage.REQUEST_PAYTYPE_SUCCESS, result);
                }else if(event==ResponseEvent.ERROR){
                    sendEmptyMesage(HomeMessage.REQUEST_PAYTYPEL_ERROR);
                } 
                
            }
        });
        type.discountpayid=discountpayid;
        type.paytypeid=paytypeid;
        type.exec();
    
    }

    /**
     * Fetches a PushMessageItem with no arguments and reports it through the REQUEST_PUSHMSG code
     * pair.
     */
    @Override
    public void requestPushMessage() {
        RequestPushMessage push = new RequestPushMessage(new IReturnCallback<PushMessageItem>() {

            @Override
            public void onReturn(ResponseEvent event, PushMessageItem result) {
                if(event==ResponseEvent.SUCCESS)
                {
                    sendMessage(HomeMessage.REQUEST_PUSHMSG_SUCCESS, result);
                }else if(event==ResponseEvent.ERROR){
                    sendEmptyMesage(HomeMessage.REQUEST_PUSHMSG_ERROR);
                } 
                
            }
        });
        push.exec();
    
    }

    /**
     * Queries the free-exchange list by sort field, page and a price range. The bounds stay
     * strings and are passed through unparsed and uncompared, so a min_price above max_price, or a
     * non-numeric value, goes to the server as given. The reply uses REQUEST_FREEEXCHANGE codes,
     * which differ from the REQUEST_SHOPPINGCART_FREEEXCHANGE codes of the order submission.
     */
    @Override
    public void requestfreeexchange(String field, String page,
            String min_price, String max_price) {
        RequestFreeExchange exchange = new RequestFreeExchange(new IReturnCallback<FreeExchangeResult>() {

            @Override
            public void onReturn(ResponseEvent event, FreeExchangeResult result) {
                if(event==ResponseEvent.SUCCESS)
                {
                    sendMessage(HomeMessage.REQUEST_FREEEXCHANGE_SUCCESS, result);
                }else if(event==ResponseEvent.ERROR){
                    sendEmptyMesage(HomeMessage.REQUEST_FREEEXCHANGE_ERROR);
                } 
                
            }
        });
        // All four fields are set before exec(), so the request already holds the complete filter
        // when it is issued.
        exchange.field=field;
        exchange.page=page;
        exchange.min_price=min_price;
        exchange.max_price=max_price;
        exchange.exec();
    
    }

    /**
     * Lists meeting records without arguments. The MeetingRecordItem reply goes out under
     * REQUEST_MEETINGRECORD_SUCCESS; failure sends the bare error code.
     */
    @Override
    public void requestMeetingRecord() {
        RequestMeetingRecord mRecord = new RequestMeetingRecord(new IReturnCallback<MeetingRecordItem>() {

            @Override
            public void onReturn(ResponseEvent event, MeetingRecordItem result) {
                if(event==ResponseEvent.SUCCESS)
                {
                    sendMessage(HomeMessage.REQUEST_MEETINGRECORD_SUCCESS, result);
                }else if(event==ResponseEvent.ERROR){
                    sendEmptyMesage(HomeMessage.REQUEST_MEETINGRECORD_ERROR);
                } 
                
            }
        });
        mRecord.exec();
    }

    /**
     * Reads one meeting by meetingid. The reply code is not tagged with that id, so the
     * MeetingDetailsItem itself is the only link back to the meeting that was requested.
     */
    @Override
    public void requestMeetingDetails(String meetingid) {
        RequestMeetingDetails details = new RequestMeetingDetails(new IReturnCallback<MeetingDetailsItem>() {

            @Override
            public void onReturn(ResponseEvent event, MeetingDetailsItem result) {
                if(event==ResponseEvent.SUCCESS)
                {
                    sendMessage(HomeMessage.REQUEST_MEETINGDETAILS_SUCCESS, result);
                }else if(event==ResponseEvent.ERROR){
                    sendEmptyMesage(HomeMessage.REQUEST_MEETINGDETAILS_ERROR);
                } 
                
            }
        });
        details.meetingid=meetingid;
        details.exec();
    
    }

    /**
     * Starts a meeting call with a meeting id, a call number and a title, all copied verbatim. The
     * result is delivered as a MeetingCallItem under REQUEST_MEETINGCALL_SUCCESS; failures send
     * REQUEST_MEETINGCALL_ERROR with no payload.
     */
    @Override
    public void requestMeetingCall(String meetingid, String callnumber,
            String title) {
        RequestMeetingCall call = new RequestMeetingCall(new IReturnCallback<MeetingCallItem>() {

            @Override
            public void onReturn(ResponseEvent event, MeetingCallItem result) {
                if(event==ResponseEvent.SUCCESS)
                {
                    sendMessage(HomeMessage.REQUEST_MEETINGCALL_SUCCESS, result);
                }else if(event==ResponseEvent.ERROR){
                    sendEmptyMesage(HomeMessage.REQUEST_MEETINGCALL_ERROR);
                } 
                
            }
        
        });
        call.meetingid=meetingid;
        call.callnumber=callnumber;
        call.title=title;
        call.exec();
    }

    /**
     * Deletes a meeting by id. Only the success path carries the MeetingDeleteItem; a listener
     * reacting to REQUEST_MEETINGDELETE_ERROR gets no object describing why the deletion failed.
     */
    @Override
    public void requestMeetingDelete(String meetingid) {
        RequestMeetingDelete delete = new RequestMeetingDelete(new IReturnCallback<MeetingDeleteItem>() {

            @Override
            public void onReturn(ResponseEvent event, MeetingDeleteItem result) {
                if(event==ResponseEvent.SUCCESS)
                {
                    sendMessage(HomeMessage.REQUEST_MEETINGDELETE_SUCCESS, result);
                }else if(event==ResponseEvent.ERROR){
                    sendEmptyMesage(HomeMessage.REQUEST_MEETINGDELETE_ERROR);
                } 
                
            }
        });
        delete.meetingid=meetingid;
        delete.exec();
    }

    /**
     * Renames a meeting: meetingid selects it and title is the new text. The reply is reported
     * under the REQUEST_MEETINGEDIT pair.
     */
    @Override
    public void requestMeetingEdit(String meetingid, String title) {
        RequestMeetingEdit edit = new RequestMeetingEdit(new IReturnCallback<MeetingEditItem>() {

            @Override
            public void onReturn(ResponseEvent event, MeetingEditItem result) {
                if(event==ResponseEvent.SUCCESS)
                {
                    sendMessage(HomeMessage.REQUEST_MEETINGEDIT_SUCCESS, result);
                }else if(event==ResponseEvent.ERROR){
                    sendEmptyMesage(HomeMessage.REQUEST_MEETINGEDIT_ERROR);
                } 
            }
        });
        edit.meetingid=meetingid;
        edit.title=title;
        edit.exec();
    }

    /**
     * Fetches share text as a ShareContextItem. It is independent of sharemsg, which uses another
     * request class and the REQUEST_SHAREMSG codes.
     */
    @Override
    public void requestShareContext() {
        RequestShareContext share = new RequestShareContext(new IReturnCallback<ShareContextItem>() {

            @Override
            public void onReturn(ResponseEvent event, ShareContextItem result) {
                if(event==ResponseEvent.SUCCESS)
                {
                    sendMessage(HomeMessage.REQUEST_SHARECONTEXT_SUCCESS, result);
                }else if(event==ResponseEvent.ERROR){
                    sendEmptyMesage(HomeMessage.REQUEST_SHARECONTEXT_ERROR);
                } 
                
            }
        });
        share.exec();
    
    }

    /**
     * Changes the account phone. Two arguments are renamed when copied: psw goes into update.pass
     * and code into update.valid_code, while newmobile keeps its name. Success forwards the
     * UpdatePhoneItem; failure posts REQUEST_UPDATEPHONE_ERROR alone.
     */
    @Override
    public void requestUpdatePhone(String newmobile, String psw, String code) {
        RequestUpdatePhone update = new RequestUpdatePhone(new IReturnCallback<UpdatePhoneItem>() {

            @Override
            public void onReturn(ResponseEvent event, UpdatePhoneItem result) {
                if(event==ResponseEvent.SUCCESS)
                {
                    sendMessage(HomeMessage.REQUEST_UPDATEPHONE_SUCCESS, result);
                }else if(event==ResponseEvent.ERROR){
                    sendEmptyMesage(HomeMessage.REQUEST_UPDATEPHONE_ERROR);
                } 
                
            }
        });
        update.newmobile=newmobile;
        update.pass=psw;
        update.valid_code=code;
        update.exec();
    }

    /**
     * Retrieves the list of feedback questions with no input. It reports through REQUEST_QUESTION
     * codes, which are separate from those used when feedback is submitted.
     */
    @Override
    public void requestFeedBackQuestion() {
        RequestFeedBackQuestion question = new RequestFeedBackQuestion(new IReturnCallback<FeedBackQuestionItem>() {

            @Override
            public void onReturn(ResponseEvent event, FeedBackQuestionItem result) {
                if(event==ResponseEvent.SUCCESS)
                {
                    sendMessage(HomeMessage.REQUEST_QUESTION_SUCCESS, result);
                }else if(event==ResponseEvent.ERROR){
                    sendEmptyMesage(HomeMessage.REQUEST_QUESTION_ERROR);
                } 
                
            }
        });
        question.exec();
    
    }

    /**
     * Submits feedback whose only field is title. The FeedBackItem reply goes out under
     * REQUEST_FEEDBACK_SUCCESS; failure uses the empty REQUEST_FEEDBACK_ERROR.
     */
    @Override
    public void requestFeedBack(String title) {
        RequestFeedBack back = new RequestFeedBack(new IReturnCallback<FeedBackItem>() {

            @Override
            public void onReturn(ResponseEvent event, FeedBackItem result) {
                if(event==ResponseEvent.SUCCESS)
                {
                    sendMessage(HomeMessage.REQUEST_FEEDBACK_SUCCESS, result);
                }else if(event==ResponseEvent.ERROR){
                    sendEmptyMesage(HomeMessage.REQUEST_FEEDBACK_ERROR);
                } 
                
            }
        });
        back.title=title;
        back.exec();
    
    }

    /**
     * Fetches a WXinfo object without parameters and forwards it through the REQUEST_WX code pair.
     */
    @Override
    public void requestWX() {
        RequestWX wx = new RequestWX(new IReturnCallback<WXinfo>() {

            @Override
            public void onReturn(ResponseEvent event, WXinfo result) {
                if(event==ResponseEvent.SUCCESS)
                {
                    sendMessage(HomeMessage.REQUEST_WX_SUCCESS, result);
                }else if(event==ResponseEvent.ERROR){
                    sendEmptyMesage(HomeMessage.REQUEST_WX_ERROR);
                } 
                
            }
        });
        wx.exec();
    
    }

    /**
     * Loads goods details. The id argument is stored as rgd.goodsid. The result type is
     * GoodsDetailsRequest, and it is posted under REQUEST_HOME_GOODSDETAILS_SUCCESS.
     */
    @Override
    public void resquesGoodsDetail(String id) {
        RequestGoodsDetails rgd = new RequestGoodsDetails(new IReturnCallback<GoodsDetailsRequest>() {

            @Override
            public void onReturn(ResponseEvent event, GoodsDetailsRequest result) {
                if(event==ResponseEvent.SUCCESS)
                {
                    sendMessage(HomeMessage.REQUEST_HOME_GOODSDETAILS_SUCCESS, result);
                }else if(event==ResponseEvent.ERROR){
                    sendEmptyMesage(HomeMessage.REQUEST_HOME_GOODSDETAILS_ERROR);
                } 
                
            }
        });
        rgd.goodsid=id;
        rgd.exec();
    
    }

    /**
     * Submits a cart order built from eight strings, each copied under its own name. Unlike most
     * methods here, ERROR also forwards the SubmitOrdersItem rather than an empty message, so the
     * error listener receives whatever object the failed request handed to onReturn and must cope
     * with its contents. The success constant is spelled REQUEST_SHOPPINGCART_SUBMITORDERS_SUCCES.
     */
    @Override
    public void requestSubmitOrders(String addressid, String dispatchid,
            String paytypeid, String weids, String goods_num, String code,
            String commission, String remark) {
        RequestSubmitOrders submit = new RequestSubmitOrders(new IReturnCallback<SubmitOrdersItem>() {

            @Override
            public void onReturn(ResponseEvent event, SubmitOrdersItem result) {
                if(event==ResponseEvent.SUCCESS)
                {
                    sendMessage(HomeMessage.REQUEST_SHOPPINGCART_SUBMITORDERS_SUCCES, result);
                }else if(event==ResponseEvent.ERROR){
                    sendMessage(HomeMessage.REQUEST_SHOPPINGCART_SUBMITORDERS_ERROR,result);
                } 
                
            }
        });
        // weids and goods_num are sent as given. Any pairing between them, such as counts per id,
        // is not checked here.
        submit.addressid=addressid;
        submit.dispatchid=dispatchid;
        submit.paytypeid=paytypeid;
        submit.weids=weids;
        submit.goods_num=goods_num;
        submit.code=code;
        submit.commission=commission;
        submit.remark=remark;
        submit.exec();
    
    }

    /**
     * Starts an immediate purchase with itemid, id, op and grade_id. It shares both the
     * OrderSettlementItem result type and the REQUEST_SHOPPINGCART_ORDERSETTLEMENT codes with
     * requestOrderSettlement, so a listener cannot tell from the message which of the two calls
     * produced the settlement.
     */
    @Override
    public void requestImmediatelyBuy(String itemid, String id, String op,
            String grade_id) {
        RequestImmediatelyBuy buy = new RequestImmediatelyBuy(new IReturnCallback<OrderSettlementItem>() {

            @Override
            public void onReturn(ResponseEvent event,OrderSettlementItem result) {
                if(event==ResponseEvent.SUCCESS)
                {
                    sendMessage(HomeMessage.REQUEST_SHOPPINGCART_ORDERSETTLEMENT_SUCCESS, result);
                }else if(event==ResponseEvent.ERROR){
                    sendEmptyMesage(HomeMessage.REQUEST_SHOPPINGCART_ORDERSETTLEMENT_ERROR);
                } 
                
                
            }
        });
        // The order of these assignments does not matter, because all of them happen before
        // exec().
        buy.grade_id=grade_id;
        buy.op=op;
        buy.itemid=itemid;
        buy.id=id;
        buy.exec();
    
    }

    /**
     * Settles the cart selection given by itemid alone. It reports through the same
     * ORDERSETTLEMENT codes as requestImmediatelyBuy, so both flows can feed one settlement
     * screen.
     */
    @Override
    public void requestOrderSettlement(String itemid) {
        RequsetOrderSettlement settlement = new RequsetOrderSettlement(new IReturnCallback<OrderSettlementItem>() {

            @Override
            public void onReturn(ResponseEvent event,OrderSettlementItem result) {
                if(event==ResponseEvent.SUCCESS)
                {
                    sendMessage(HomeMessage.REQUEST_SHOPPINGCART_ORDERSETTLEMENT_SUCCESS, result);
                }else if(event==ResponseEvent.ERROR){
                    sendEmptyMesage(HomeMessage.REQUEST_SHOPPINGCART_ORDERSETTLEMENT_ERROR);
                } 
                
                
            }
        });
        settlement.itemid=itemid;
        settlement.exec();
    
    }

    /**
     * Places a free-exchange order from addressid, dispatchid, goods id and optionid. It uses the
     * REQUEST_SHOPPINGCART_FREEEXCHANGE pair, which is separate from the listing codes used by
     * requestfreeexchange.
     */
    @Override
    public void requestSubmitFreeExchangeOrder(String addressid,
            String dispatchid, String id, String optionid) {
        RequestSubmitFreeExchangeOrder exchange = new RequestSubmitFreeExchangeOrder(new IReturnCallback<SubmitFreeExchangeOrderItem>() {

            @Override
            public void onReturn(ResponseEvent event,SubmitFreeExchangeOrderItem result) {
                if(event==ResponseEvent.SUCCESS)
                {
                    sendMessage(HomeMessage.REQUEST_SHOPPINGCART_FREEEXCHANGE_SUCCESS, result);
                }else if(event==ResponseEvent.ERROR){
                    sendEmptyMesage(HomeMessage.REQUEST_SHOPPINGCART_FREEEXCHANGE_ERROR);
                } 
                
                
            }
        });
        exchange.addressid=addressid;
        exchange.dispatchid=dispatchid;
        exchange.id=id;
        exchange.optionid=optionid;
        exchange.exec();
    
    }

    /**
     * Pages through the user's orders, filtered by status and shop_type. This is the only method
     * in the class that reports through MarketMessage codes. Both branches forward the
     * MyOrderListResult, so the error listener also receives the object returned with the failure.
     */
    @Override
    public void requestGetMyOrderList(String status,String shop_type,String page) {
        RequestMyOrderList myOrderList = new RequestMyOrderList(new IReturnCallback<MyOrderListResult>() {
            
            @Override
            public void onReturn(ResponseEvent event, MyOrderListResult result) {
                if(event == ResponseEvent.SUCCESS){
                    sendMessage(MarketMessage.REQUEST_GET_MYORDERLIST_SUCCESS, result);
                }else if(event == ResponseEvent.ERROR){
                    sendMessage(MarketMessage.REQUEST_GET_MYORDERLIST_ERROR, result);
                }
            }
        });
        // Fields are filled in before exec(), so the request is issued with these status,
        // shop_type and page values.
        myOrderList.status = status;
        myOrderList.shop_type = shop_type;
        myOrderList.page = page;
        myOrderList.exec();
    }

    /**
     * Confirms receipt of goods for orderid. The reply uses REQUEST_SETTING_ORDER codes with a
     * ReceivedGoodsItem on success and no payload on error.
     */
    @Override
    public void requestReceivedGoods(String orderid) {
        RequestReceivedGoods rg = new RequestReceivedGoods(new IReturnCallback<ReceivedGoodsItem>() {

            @Override
            public void onReturn(ResponseEvent event,ReceivedGoodsItem result) {
                if(event==ResponseEvent.SUCCESS)
                {
                    sendMessage(HomeMessage.REQUEST_SETTING_ORDER_SUCCESS, result);
                }else if(event==ResponseEvent.ERROR){
                    sendEmptyMesage(HomeMessage.REQUEST_SETTING_ORDER_ERROR);
                } 
                
                
            }
        });
        rg.orderid=orderid;
        rg.exec();
    
    }

    /**
     * Loads the address list without arguments. The AddressListItem is posted under
     * REQUEST_SHOPPINGCART_ADDRESS_SUCCESS.
     */
    @Override
    public void requestAddressList() {
        RequestAddressList address = new RequestAddressList(new IReturnCallback<AddressListItem>() {

            @Override
            public void onReturn(ResponseEvent event, AddressListItem result) {
                if(event==ResponseEvent.SUCCESS)
                {
                    sendMessage(HomeMessage.REQUEST_SHOPPINGCART_ADDRESS_SUCCESS, result);
                }else if(event==ResponseEvent.ERROR){
                    sendEmptyMesage(HomeMessage.REQUEST_SHOPPINGCART_ADDRESS_ERROR);
                } 
                
                
            }
        });
        address.exec();
    }

    /**
     * A single request class serves both adding and editing an address. This method passes id
     * through without inspecting it, so any distinction between the two cases is made downstream.
     * The province, city, area and street strings are copied as given.
     */
    @Override
    public void requestAddOrEditAddress(String realname, String mobile,
            String province, String city, String area, String address, String id) {
        RequestEditOrAddAddress add = new RequestEditOrAddAddress(new IReturnCallback<EditorAddAddressItem>() {
            
            @Override
            public void onReturn(ResponseEvent event, EditorAddAddressItem result) {
                if(event==ResponseEvent.SUCCESS)
                {
                    sendMessage(HomeMessage.REQUEST_SHOPPINGCART_ADDADDRESS_SUCCESS, result);
                }else if(event==ResponseEvent.ERROR){
                    sendEmptyMesage(HomeMessage.REQUEST_SHOPPINGCART_ADDADDRESS_ERROR);
                } 
                
            }
        });
        
        // Every argument reaches the request before exec(). realname is assigned twice, and both
        // times it receives the same value.
        add.realname=realname;
        add.mobile=mobile;
        add.province=province;
        add.city=city;
        add.area=area;
        add.realname=realname;
        add.address=address;
        add.id=id;
        add.exec();
    }

    /**
     * Deletes the address with the given id. Success forwards the DeleteAddressItem; failure sends
     * REQUEST_SHOPPINGCART_DELETEADDRESS_ERROR alone.
     */
    @Override
    public void requestDeleteAddress(String id) {
        RequestDeleteAddress delete = new RequestDeleteAddress(new IReturnCallback<DeleteAddressItem>() {
            
            @Override
            public void onReturn(ResponseEvent event, DeleteAddressItem result) {
                if(event==ResponseEvent.SUCCESS)
                {
                    sendMessage(HomeMessage.REQUEST_SHOPPINGCART_DELETEADDRESS_SUCCESS, result);
                }else if(event==ResponseEvent.ERROR){
                    sendEmptyMesage(HomeMessage.REQUEST_SHOPPINGCART_DELETEADDRESS_ERROR);
                } 
            }
        });
        delete.id=id;
        delete.exec();
    }

    /**
     * Marks an address as the default. The argument addressid is stored in a request field named
     * adressid. Both SUCCESS and ERROR forward the DefaultAddressItem to listeners.
     */
    @Override
    public void requestDefaultAdderss(String addressid) {
        RequestDefaultAddress def = new RequestDefaultAddress(new IReturnCallback<DefaultAddressItem>() {
            
            @Override
            public void onReturn(ResponseEvent event, DefaultAddressItem result) {
                if(event==ResponseEvent.SUCCESS)
                {
                    sendMessage(HomeMessage.REQUEST_SHOPPINGCART_DEFAULTADDRESS_SUCCESS, result);
                }else if(event==ResponseEvent.ERROR){
                    sendMessage(HomeMessage.REQUEST_SHOPPINGCART_DEFAULTADDRESS_ERROR, result);
                } 
            }
        });
        def.adressid=addressid;
        def.exec();
    }

    /**
     * Loads one order's details by orderid. As with the default-address call, the
     * OrderDetailResult is passed on for ERROR as well as for SUCCESS, under the
     * REQUEST_SETTING_ORDERDETAILS codes.
     */
    @Override
    public void requestOrderDetails(String orderid) {
        RequestOrderDetail detail = new RequestOrderDetail(new IReturnCallback<OrderDetailResult>() {

            @Override
            public void onReturn(ResponseEvent event, OrderDetailResult result) {
                if(event==ResponseEvent.SUCCESS)
                {
                    sendMessage(HomeMessage.REQUEST_SETTING_ORDERDETAILS_SUCCES, result);
                }else if(event==ResponseEvent.ERROR){
                    sendMessage(HomeMessage.REQUEST_SETTING_ORDERDETAILS_ERROR, result);
                } 
            }
        });
        detail.orderid=orderid;
        detail.exec();
        
    }

    /**
     * Uses a different request class from requestMember but the same MemberItem result type, and
     * posts its own REQUEST_DISTRIBUMEMBER codes. From this method down, the rest of the class
     * switches to BMBMessage codes, starting with requestWealth.
     */
    @Override
    public void requestDistribuMember() {
        RequestDistribuMember menber = new RequestDistribuMember(new IReturnCallback<MemberItem>() {

            @Override
            public void onReturn(ResponseEvent event, MemberItem result) {
                if(event==ResponseEvent.SUCCESS)
                {
                    sendMessage(HomeMessage.REQUEST_DISTRIBUMEMBER_SUCCESS, result);
                }else if(event==ResponseEvent.ERROR){
                    sendEmptyMesage(HomeMessage.REQUEST_DISTRIBUMEMBER_ERROR);
                } 
            }
        });
        menber.exec();
    }

    /**
     * Fetches the overview WealthInfoResult with no input. The reply is posted as
     * REQUEST_WEALTH_SUCCESS or as the empty REQUEST_WEALTH_ERROR.
     */
    @Override
    public void requestWealth() {
        RequestWealth record = new RequestWealth(new IReturnCallback<WealthInfoResult>() {
            
            @Override
            public void onReturn(ResponseEvent event, WealthInfoResult result) {
                if(event == ResponseEvent.SUCCESS){
                    sendMessage(BMBMessage.REQUEST_WEALTH_SUCCESS,result);
                }else if(event == ResponseEvent.ERROR){
                    sendEmptyMesage(BMBMessage.REQUEST_WEALTH_ERROR);
                }
            }
        });
        record.exec();
    }

    /**
     * Loads wallet data as a WealthInfoResult. requestMyWallet_bean reuses exactly the same
     * REQUEST_MYWALLET codes and result type, so whichever of the two replies arrives is
     * indistinguishable to a listener.
     */
    @Override
    public void requestMyWallet() {
        RequestMyWallet record = new RequestMyWallet(new IReturnCallback<WealthInfoResult>() {
            
            @Override
            public void onReturn(ResponseEvent event, WealthInfoResult result) {
                if(event == ResponseEvent.SUCCESS){
                    sendMessage(BMBMessage.REQUEST_MYWALLET_SUCCESS,result);
                }else if(event == ResponseEvent.ERROR){
                    sendEmptyMesage(BMBMessage.REQUEST_MYWALLET_ERROR);
                }
            }
        });
        record.exec();
    }
    
    /**
     * Counterpart of requestMyWallet backed by RequestMyWallet_bean. It shares that method's
     * codes, so a screen should issue only one of the two at a time if it needs to know which
     * answered.
     */
    @Override
    public void requestMyWallet_bean() {
        RequestMyWallet_bean record = new RequestMyWallet_bean(new IReturnCallback<WealthInfoResult>() {
            
            @Override
            public void onReturn(ResponseEvent event, WealthInfoResult result) {
                if(event == ResponseEvent.SUCCESS){
                    sendMessage(BMBMessage.REQUEST_MYWALLET_SUCCESS,result);
                }else if(event == ResponseEvent.ERROR){
                    sendEmptyMesage(BMBMessage.REQUEST_MYWALLET_ERROR);
                }
            }
        });
        record.exec();
    }
    
    /**
     * Retrieves a RewardResult with no input, under REQUEST_REWARD codes. These codes are shared
     * with requestReward_bean.
     */
    @Override
    public void requestReward() {
        RequestReward record = new RequestReward(new IReturnCallback<RewardResult>() {
            
            @Override
            public void onReturn(ResponseEvent event, RewardResult result) {
                if(event == ResponseEvent.SUCCESS){
                    sendMessage(BMBMessage.REQUEST_REWARD_SUCCESS,result);
                }else if(event == ResponseEvent.ERROR){
                    sendEmptyMesage(BMBMessage.REQUEST_REWARD_ERROR);
                }
            }
        });
        record.exec();
    }
    
    /**
     * Same reply handling as requestReward, but it issues RequestReward_bean. Both post
     * REQUEST_REWARD_SUCCESS with a RewardResult.
     */
    @Override
    public void requestReward_bean() {
        RequestReward_bean record = new RequestReward_bean(new IReturnCallback<RewardResult>() {
            
            @Override
            public void onReturn(ResponseEvent event, RewardResult result) {
                if(event == ResponseEvent.SUCCESS){
                    sendMessage(BMBMessage.REQUEST_REWARD_SUCCESS,result);
                }else if(event == ResponseEvent.ERROR){
                    sendEmptyMesage(BMBMessage.REQUEST_REWARD_ERROR);
                }
            }
        });
        record.exec();
    }

    /**
     * Requests a cash-out of money to a bank account, described by type, name, holder and number.
     * passwordtwo is the confirming password, and bank_id is also sent. All seven strings pass
     * through unchecked. The reply uses REQUEST_REWARDCASH codes, shared with
     * requestRewardCash_bean.
     */
    @Override
    public void requestRewardCash(String money, String bank_type,
            String bankname, String bank_user, String bank_num,
            String passwordtwo, String bank_id) {
        RequestRewardCash record = new RequestRewardCash(new IReturnCallback<RewardResult>() {
            
            @Override
            public void onReturn(ResponseEvent event, RewardResult result) {
                if(event == ResponseEvent.SUCCESS){
                    sendMessage(BMBMessage.REQUEST_REWARDCASH_SUCCESS,result);
                }else if(event == ResponseEvent.ERROR){
                    sendEmptyMesage(BMBMessage.REQUEST_REWARDCASH_ERROR);
                }
            }
        });
        record.money=money;
        record.bank_type=bank_type;
        record.bankname=bankname;
        record.bank_user=bank_user;
        record.bank_num=bank_num;
        record.passwordtwo=passwordtwo;
        record.bank_id=bank_id;
        // exec() comes after all seven fields are set, so none of the bank details are absent from
        // the issued request.
        record.exec();
    }
    
    /**
     * Takes the same fields as requestRewardCash except bank_id, which this request does not
     * receive. It posts the identical REQUEST_REWARDCASH codes, so listeners handle both cash-out
     * variants the same way.
     */
    @Override
    public void requestRewardCash_bean(String money, String bank_type,
            String bankname, String bank_user, String bank_num,
            String passwordtwo) {
        RequestRewardCash_bean record = new RequestRewardCash_bean(new IReturnCallback<RewardResult>() {
            
            @Override
            public void onReturn(ResponseEvent event, RewardResult result) {
                if(event == ResponseEvent.SUCCESS){
                    sendMessage(BMBMessage.REQUEST_REWARDCASH_SUCCESS,result);
                }else if(event == ResponseEvent.ERROR){
                    sendEmptyMesage(BMBMessage.REQUEST_REWARDCASH_ERROR);
                }
            }
        });
        record.money=money;
        record.bank_type=bank_type;
        record.bankname=bankname;
        record.bank_user=bank_user;
        record.bank_num=bank_num;
        record.passwordtwo=passwordtwo;
        record.exec();
    }
    
    /**
     * Lists wallet records with no input. Replies arrive as RecordResult under REQUEST_RECORD
     * codes, the same pair that requestWalletRecord_bean uses.
     */
    @Override
    public void requestWalletRecord() {
        RequestWalletRecord record = new RequestWalletRecord(new IReturnCallback<RecordResult>() {
            @Override
            public void onReturn(ResponseEvent event, RecordResult result) {
                if(event == ResponseEvent.SUCCESS){
                    sendMessage(BMBMessage.REQUEST_RECORD_SUCCESS,result);
                }else if(event == ResponseEvent.ERROR){
                    sendEmptyMesage(BMBMessage.REQUEST_RECORD_ERROR);
                }
            }
        });
        record.exec();
    }
    
    /**
     * The RequestWalletRecord_bean variant of the wallet record list. It is indistinguishable from
     * requestWalletRecord at the listener because it shares the code pair and the result type.
     */
    @Override
    public void requestWalletRecord_bean() {
        RequestWalletRecord_bean record = new RequestWalletRecord_bean(new IReturnCallback<RecordResult>() {
            @Override
            public void onReturn(ResponseEvent event, RecordResult result) {
                if(event == ResponseEvent.SUCCESS){
                    sendMessage(BMBMessage.REQUEST_RECORD_SUCCESS,result);
                }else if(event == ResponseEvent.ERROR){
                    sendEmptyMesage(BMBMessage.REQUEST_RECORD_ERROR);
                }
            }
        });
        record.exec();
    }
    
    /**
     * First load of the wallet change records. It uses REQUEST_RECORDCHANGE codes, while later
     * pages come from requestWalletRecordChangeMore under REQUEST_RECORDCHANGEMORE, so a listener
     * can append pages instead of replacing the list.
     */
    @Override
    public void requestWalletRecordChange() {
        RequestWalletRecordChange record = new RequestWalletRecordChange(new IReturnCallback<RecordResult>() {
            @Override
            public void onReturn(ResponseEvent event, RecordResult result) {
                if(event == ResponseEvent.SUCCESS){
                    sendMessage(BMBMessage.REQUEST_RECORDCHANGE_SUCCESS,result);
                }else if(event == ResponseEvent.ERROR){
                    sendEmptyMesage(BMBMessage.REQUEST_RECORDCHANGE_ERROR);
                }
            }
        });
        record.exec();
    }
    
    /**
     * The bean-backed first load of change records. It posts the same REQUEST_RECORDCHANGE codes
     * as requestWalletRecordChange.
     */
    @Override
    public void requestWalletRecordChange_bean() {
        RequestWalletRecordChange_bean record = new RequestWalletRecordChange_bean(new IReturnCallback<RecordResult>() {
            @Override
            public void onReturn(ResponseEvent event, RecordResult result) {
                if(event == ResponseEvent.SUCCESS){
                    sendMessage(BMBMessage.REQUEST_RECORDCHANGE_SUCCESS,result);
                }else if(event == ResponseEvent.ERROR){
                    sendEmptyMesage(BMBMessage.REQUEST_RECORDCHANGE_ERROR);
                }
            }
        });
        record.exec();
    }
    
    /**
     * Loads further change records. csp is copied verbatim into the request and is the only paging
     * input here. Its own code pair keeps next-page replies apart from the first load.
     */
    @Override
    public void requestWalletRecordChangeMore(String csp) {
        RequestWalletRecordChangeMore record = new RequestWalletRecordChangeMore(new IReturnCallback<RecordResult>() {
            @Override
            public void onReturn(ResponseEvent event, RecordResult result) {
                if(event == ResponseEvent.SUCCESS){
                    sendMessage(BMBMessage.REQUEST_RECORDCHANGEMORE_SUCCESS,result);
                }else if(event == ResponseEvent.ERROR){
                    sendEmptyMesage(BMBMessage.REQUEST_RECORDCHANGEMORE_ERROR);
                }
            }
        });
        record.csp = csp;
        record.exec();
    }
    
    /**
     * First page of recommendation records. requestTuiJianMore posts REQUEST_TUIJIANMORE codes for
     * later pages, so the two replies reach listeners as different messages.
     */
    @Override
    public void requestTuiJian() {
        WealthTuiJian record = new WealthTuiJian(new IReturnCallback<RecordResult>() {
            @Override
            public void onReturn(ResponseEvent event, RecordResult result) {
                if(event == ResponseEvent.SUCCESS){
                    sendMessage(BMBMessage.REQUEST_TUIJIAN_SUCCESS,result);
                }else if(event == ResponseEvent.ERROR){
                    sendEmptyMesage(BMBMessage.REQUEST_TUIJIAN_ERROR);
                }
            }
        });
        record.exec();
    }
    
    /**
     * Next-page fetch taking param_name and pages as strings, both copied unchanged. Like the
     * other ...More methods in this class, it differs from its first-page twin only in these two
     * fields and its code pair.
     */
    @Override
    public void requestTuiJianMore(String param_name,String pages) {
        WealthTuiJianMore record = new WealthTuiJianMore(new IReturnCallback<RecordResult>() {
            @Override
            public void onReturn(ResponseEvent event, RecordResult result) {
                if(event == ResponseEvent.SUCCESS){
                    sendMessage(BMBMessage.REQUEST_TUIJIANMORE_SUCCESS,result);
                }else if(event == ResponseEvent.ERROR){
                    sendEmptyMesage(BMBMessage.REQUEST_TUIJIANMORE_ERROR);
                }
            }
        });
        record.param_name = param_name;
        record.pages = pages;
        record.exec();
    }
    
    /**
     * First load of finance detail records as a RecordResult, reported through REQUEST_FINANCE
     * codes.
     */
    @Override
    public void requestFinanceDetail() {
        WealthFinanceDetail record = new WealthFinanceDetail(new IReturnCallback<RecordResult>() {
            @Override
            public void onReturn(ResponseEvent event, RecordResult result) {
                if(event == ResponseEvent.SUCCESS){
                    sendMessage(BMBMessage.REQUEST_FINANCE_SUCCESS,result);
                }else if(event == ResponseEvent.ERROR){
                    sendEmptyMesage(BMBMessage.REQUEST_FINANCE_ERROR);
                }
            }
        });
        record.exec();
    }
    
    /**
     * Loads more finance detail records for param_name and pages. It reports under
     * REQUEST_FINANCEMORE so that follow-up pages are distinguishable from the initial list.
     */
    @Override
    public void requestFinanceDetailMore(String param_name,String pages) {
        WealthFinanceDetailMore record = new WealthFinanceDetailMore(new IReturnCallback<RecordResult>() {
            @Override
            public void onReturn(ResponseEvent event, RecordResult result) {
                if(event == ResponseEvent.SUCCESS){
                    sendMessage(BMBMessage.REQUEST_FINANCEMORE_SUCCESS,result);
                }else if(event == ResponseEvent.ERROR){
                    sendEmptyMesage(BMBMessage.REQUEST_FINANCEMORE_ERROR);
                }
            }
        });
        record.param_name = param_name;
        record.pages = pages;
        record.exec();
    }
    
    /**
     * First page of wealth orders, filtered by type. The reply is a WealthOrderResult under
     * REQUEST_WEALTHORDER codes, which do not carry the type back, so the listener must remember
     * which type it asked for.
     */
    @Override
    public void requestWealthOrder(String type) {
        WealthOrderList record = new WealthOrderList(new IReturnCallback<WealthOrderResult>() {
            @Override
            public void onReturn(ResponseEvent event, WealthOrderResult result) {
                if(event == ResponseEvent.SUCCESS){
                    sendMessage(BMBMessage.REQUEST_WEALTHORDER_SUCCESS,result);
                }else if(event == ResponseEvent.ERROR){
                    sendEmptyMesage(BMBMessage.REQUEST_WEALTHORDER_ERROR);
                }
            }
        });
        record.type = type;
        record.exec();
    }
    
    /**
     * Next page of wealth orders. This is the only ...More method here that also carries a filter:
     * type is sent along with param_name and pages, and the caller has to repeat the same type to
     * stay in the list it started.
     */
    @Override
    public void requestWealthOrderMore(String param_name,String pages,String type) {
        WealthOrderListMore record = new WealthOrderListMore(new IReturnCallback<WealthOrderResult>() {
            @Override
            public void onReturn(ResponseEvent event, WealthOrderResult result) {
                if(event == ResponseEvent.SUCCESS){
                    sendMessage(BMBMessage.REQUEST_WEALTHORDERMORE_SUCCESS,result);
                }else if(event == ResponseEvent.ERROR){
                    sendEmptyMesage(BMBMessage.REQUEST_WEALTHORDERMORE_ERROR);
                }
            }
        });
        record.param_name = param_name;
        record.pages = pages;
        record.type = type;
        record.exec();
    }
    
    /**
     * Initial coupon subsidy list. It reuses the WealthOrderResult type, but its
     * REQUEST_WEALTHCOUPONBUTIE codes keep it apart from the order list.
     */
    @Override
    public void requestWealthCouponButie() {
        WealthCouponButie record = new WealthCouponButie(new IReturnCallback<WealthOrderResult>() {
            @Override
            public void onReturn(ResponseEvent event, WealthOrderResult result) {
                if(event == ResponseEvent.SUCCESS){
                    sendMessage(BMBMessage.REQUEST_WEALTHCOUPONBUTIE_SUCCESS,result);
                }else if(event == ResponseEvent.ERROR){
                    sendEmptyMesage(BMBMessage.REQUEST_WEALTHCOUPONBUTIE_ERROR);
                }
            }
        });
        record.exec();
    }
    
    /**
     * Further pages of the coupon subsidy list, selected by param_name and pages. They are
     * reported as REQUEST_WEALTHCOUPONBUTIEMORE.
     */
    @Override
    public void requestWealthCouponButieMore(String param_name,String pages) {
        WealthCouponButieMore record = new WealthCouponButieMore(new IReturnCallback<WealthOrderResult>() {
            @Override
            public void onReturn(ResponseEvent event, WealthOrderResult result) {
                if(event == ResponseEvent.SUCCESS){
                    sendMessage(BMBMessage.REQUEST_WEALTHCOUPONBUTIEMORE_SUCCESS,result);
                }else if(event == ResponseEvent.ERROR){
                    sendEmptyMesage(BMBMessage.REQUEST_WEALTHCOUPONBUTIEMORE_ERROR);
                }
            }
        });
        record.param_name = param_name;
        record.pages = pages;
        record.exec();
    }
    
    /**
     * First load of the user's recommendation list as a RecomResult. Later pages come from
     * requestMineRecomMore under REQUEST_MINERECOMMORE.
     */
    @Override
    public void requestMineRecom() {
        MyRecomList record = new MyRecomList(new IReturnCallback<RecomResult>() {
            @Override
            public void onReturn(ResponseEvent event, RecomResult result) {
                if(event == ResponseEvent.SUCCESS){
                    sendMessage(BMBMessage.REQUEST_MINERECOM_SUCCESS,result);
                }else if(event == ResponseEvent.ERROR){
                    sendEmptyMesage(BMBMessage.REQUEST_MINERECOM_ERROR);
                }
            }
        });
        record.exec();
    }
    
    /**
     * Paged continuation of requestMineRecom. Both paging strings are copied verbatim before
     * exec().
     */
    @Override
    public void requestMineRecomMore(String param_name,String pages) {
        MyRecomListMore record = new MyRecomListMore(new IReturnCallback<RecomResult>() {
            @Override
            public void onReturn(ResponseEvent event, RecomResult result) {
                if(event == ResponseEvent.SUCCESS){
                    sendMessage(BMBMessage.REQUEST_MINERECOMMORE_SUCCESS,result);
                }else if(event == ResponseEvent.ERROR){
                    sendEmptyMesage(BMBMessage.REQUEST_MINERECOMMORE_ERROR);
                }
            }
        });
        record.param_name = param_name;
        record.pages = pages;
        record.exec();
    }
    
    /**
     * First load of the message list as a MsgResult under REQUEST_MINEMSG codes. MsgResult is also
     * the reply type of the read-message and SMS-sending requests, which use other codes.
     */
    @Override
    public void requestMsgList() {
        MsgList record = new MsgList(new IReturnCallback<MsgResult>() {
            @Override
            public void onReturn(ResponseEvent event, MsgResult result) {
                if(event == ResponseEvent.SUCCESS){
                    sendMessage(BMBMessage.REQUEST_MINEMSG_SUCCESS,result);
                }else if(event == ResponseEvent.ERROR){
                    sendEmptyMesage(BMBMessage.REQUEST_MINEMSG_ERROR);
                }
            }
        });
        record.exec();
    }
    
    /**
     * Loads more messages using param_name and pages. It reports under REQUEST_MINEMSGMORE,
     * separate from the first load.
     */
    @Override
    public void requestMsgListMore(String param_name,String pages) {
        MsgListMore record = new MsgListMore(new IReturnCallback<MsgResult>() {
            @Override
            public void onReturn(ResponseEvent event, MsgResult result) {
                if(event == ResponseEvent.SUCCESS){
                    sendMessage(BMBMessage.REQUEST_MINEMSGMORE_SUCCESS,result);
                }else if(event == ResponseEvent.ERROR){
                    sendEmptyMesage(BMBMessage.REQUEST_MINEMSGMORE_ERROR);
                }
            }
        });
        record.param_name = param_name;
        record.pages = pages;
        record.exec();
    }
    
    /**
     * Marks the message with the given id as read. The MsgResult is reported as
     * REQUEST_READMSG_SUCCESS. Failure sends only REQUEST_READMSG_ERROR, so the listener does not
     * learn from the message which id failed.
     */
    @Override
    public void requestReadMsg(String id) {
        RequestReadMsg record = new RequestReadMsg(new IReturnCallback<MsgResult>() {
            @Override
            public void onReturn(ResponseEvent event, MsgResult result) {
                if(event == ResponseEvent.SUCCESS){
                    sendMessage(BMBMessage.REQUEST_READMSG_SUCCESS,result);
                }else if(event == ResponseEvent.ERROR){
                    sendEmptyMesage(BMBMessage.REQUEST_READMSG_ERROR);
                }
            }
        });
        record.id = id;
        record.exec();
    }
    
    /**
     * Fetches a SettingResult under REQUEST_MYSETTING codes. This is the BMBMessage-side settings
     * request, distinct from requestSetting.
     */
    @Override
    public void requestMySetting() {
        RequestMySetting record = new RequestMySetting(new IReturnCallback<SettingResult>() {
            @Override
            public void onReturn(ResponseEvent event, SettingResult result) {
                if(event == ResponseEvent.SUCCESS){
                    sendMessage(BMBMessage.REQUEST_MYSETTING_SUCCESS,result);
                }else if(event == ResponseEvent.ERROR){
                    sendEmptyMesage(BMBMessage.REQUEST_MYSETTING_ERROR);
                }
            }
        });
        record.exec();
    }
    
    /**
     * Lists items still waiting for a comment, using MyCommentList. It shares the MyCommentResult
     * type with the finished-comment, more-comment and category shop list requests, but has its
     * own REQUEST_WAITCOMMENT codes.
     */
    @Override
    public void requestwaitcomment() {
        MyCommentList record = new MyCommentList(new IReturnCallback<MyCommentResult>() {
            
            @Override
            public void onReturn(ResponseEvent event, MyCommentResult result) {
                if(event == ResponseEvent.SUCCESS){
                    sendMessage(BMBMessage.REQUEST_WAITCOMMENT_SUCCESS,result);
                }else if(event == ResponseEvent.ERROR){
                    sendEmptyMesage(BMBMessage.REQUEST_WAITCOMMENT_ERROR);
                }
            }
        });
        record.exec();
    }

    /**
     * Lists comments already written, via MyFinishCommentList. It reports under REQUEST_MYCOMMENT,
     * so listeners separate it from the waiting list even though the result type is the same.
     */
    @Override
    public void requestmycomment() {
        MyFinishCommentList record = new MyFinishCommentList(new IReturnCallback<MyCommentResult>() {
            
            @Override
            public void onReturn(ResponseEvent event, MyCommentResult result) {
                if(event == ResponseEvent.SUCCESS){
                    sendMessage(BMBMessage.REQUEST_MYCOMMENT_SUCCESS,result);
                }else if(event == ResponseEvent.ERROR){
                    sendEmptyMesage(BMBMessage.REQUEST_MYCOMMENT_ERROR);
                }
            }
        });
        record.exec();
    }

    /**
     * Loads the subsidy summary as a ButieResult with no input, through the REQUEST_MYBUTIE pair.
     */
    @Override
    public void requestmybutie() {
        RequestMyButie record = new RequestMyButie(new IReturnCallback<ButieResult>() {
            @Override
            public void onReturn(ResponseEvent event, ButieResult result) {
                if(event == ResponseEvent.SUCCESS){
                    sendMessage(BMBMessage.REQUEST_MYBUTIE_SUCCESS,result);
                }else if(event == ResponseEvent.ERROR){
                    sendEmptyMesage(BMBMessage.REQUEST_MYBUTIE_ERROR);
                }
            }
        });
        record.exec();
    }
    
    /**
     * First page of profit records, as a RecordResult under REQUEST_PROFIT codes.
     */
    @Override
    public void requestProfit() {
        WealthProfitRecord record = new WealthProfitRecord(new IReturnCallback<RecordResult>() {
            @Override
            public void onReturn(ResponseEvent event, RecordResult result) {
                if(event == ResponseEvent.SUCCESS){
                    sendMessage(BMBMessage.REQUEST_PROFIT_SUCCESS,result);
                }else if(event == ResponseEvent.ERROR){
                    sendEmptyMesage(BMBMessage.REQUEST_PROFIT_ERROR);
                }
            }
        });
        record.exec();
    }
    
    /**
     * Further profit record pages for param_name and pages. They are reported as
     * REQUEST_PROFITMORE.
     */
    @Override
    public void requestProfitMore(String param_name,String pages) {
        WealthProfitRecordMore record = new WealthProfitRecordMore(new IReturnCallback<RecordResult>() {
            @Override
            public void onReturn(ResponseEvent event, RecordResult result) {
                if(event == ResponseEvent.SUCCESS){
                    sendMessage(BMBMessage.REQUEST_PROFITMORE_SUCCESS,result);
                }else if(event == ResponseEvent.ERROR){
                    sendEmptyMesage(BMBMessage.REQUEST_PROFITMORE_ERROR);
                }
            }
        });
        record.param_name = param_name;
        record.pages = pages;
        record.exec();
    }
    
    /**
     * First load of subsidy charge records as a WealthButieRecordResult. Later pages use
     * requestButieChargeRecordMore.
     */
    @Override
    public void requestButieChargeRecord() {
        WealthButieChargeRecord record = new WealthButieChargeRecord(new IReturnCallback<WealthButieRecordResult>() {
            @Override
            public void onReturn(ResponseEvent event, WealthButieRecordResult result) {
                if(event == ResponseEvent.SUCCESS){
                    sendMessage(BMBMessage.REQUEST_BUTIECHARGERECORD_SUCCESS,result);
                }else if(event == ResponseEvent.ERROR){
                    sendEmptyMesage(BMBMessage.REQUEST_BUTIECHARGERECORD_ERROR);
                }
            }
        });
        record.exec();
    }
    
    /**
     * Continues the subsidy charge record list. The request class is WalletButieChargeRecordMore,
     * and it posts REQUEST_BUTIECHARGERECORDMORE codes.
     */
    @Override
    public void requestButieChargeRecordMore(String param_name,String pages) {
        WalletButieChargeRecordMore record = new WalletButieChargeRecordMore(new IReturnCallback<WealthButieRecordResult>() {
            @Override
            public void onReturn(ResponseEvent event, WealthButieRecordResult result) {
                if(event == ResponseEvent.SUCCESS){
                    sendMessage(BMBMessage.REQUEST_BUTIECHARGERECORDMORE_SUCCESS,result);
                }else if(event == ResponseEvent.ERROR){
                    sendEmptyMesage(BMBMessage.REQUEST_BUTIECHARGERECORDMORE_ERROR);
                }
            }
        });
        record.param_name = param_name;
        record.pages = pages;
        record.exec();
    }
    
    /**
     * Moves an amount of subsidy into the wallet. money, password and type are copied verbatim,
     * with no parsing of the amount. The reply is a WealthInfoResult, like the wallet queries, but
     * it arrives under its own REQUEST_BUTIEINTOWALLET codes.
     */
    @Override
    public void requestButieIntoWallet(String money,String password,String type) {
        WealthButieIntoWallet record = new WealthButieIntoWallet(new IReturnCallback<WealthInfoResult>() {
            @Override
            public void onReturn(ResponseEvent event, WealthInfoResult result) {
                if(event == ResponseEvent.SUCCESS){
                    sendMessage(BMBMessage.REQUEST_BUTIEINTOWALLET_SUCCESS,result);
                }else if(event == ResponseEvent.ERROR){
                    sendEmptyMesage(BMBMessage.REQUEST_BUTIEINTOWALLET_ERROR);
                }
            }
        });
        record.money = money;
        record.password = password;
        record.type = type;
        record.exec();
    }
    
    /**
     * Submits a shop review with three scores, text, shop and order ids, a hide-name flag and up
     * to three picture URLs. All ten values stay strings and are not validated here, so score
     * ranges and empty picture slots are left to the request and the server. The PublicResult is
     * forwarded on success only.
     */
    @Override
    public void requestShopComment( String total_scout,
            String serve_scout, String environment_scout,
            String comment_text, String shop_id, String order_id,
            String is_hidename, String pic1_url, String pic2_url, String pic3_url) {
        RequestSubmitComment record = new RequestSubmitComment(new IReturnCallback<PublicResult>() {
            
            @Override
            public void onReturn(ResponseEvent event, PublicResult result) {
                if(event == ResponseEvent.SUCCESS){
                    sendMessage(BMBMessage.REQUEST_SUBMITCOMMENT_SUCCESS,result);
                }else if(event == ResponseEvent.ERROR){
                    sendEmptyMesage(BMBMessage.REQUEST_SUBMITCOMMENT_ERROR);
                }
            }
        });
        // Every review field is assigned before exec(), so the submitted review is complete when
        // the request is issued.
        record.total_scout = total_scout;
        record.serve_scout = serve_scout;
        record.environment_scout = environment_scout;
        record.comment_text = comment_text;
        record.shop_id = shop_id;
        record.order_id = order_id;
        record.is_hidename = is_hidename;
        record.pic1_url = pic1_url;
        record.pic2_url = pic2_url;
        record.pic3_url = pic3_url;
        record.exec();
    }
    
    /**
     * Loads top-level goods categories as a GoodsListTypeResult. Subcategories come from
     * requestSecondoodsType, which takes the chosen cat_id.
     */
    @Override
    public void requestTopGoodsType() {
        RequestTopGoodsType record = new RequestTopGoodsType(new IReturnCallback<GoodsListTypeResult>() {
            @Override
            public void onReturn(ResponseEvent event, GoodsListTypeResult result) {
                if(event == ResponseEvent.SUCCESS){
                    sendMessage(BMBMessage.REQUEST_TOPGOODSTYPE_SUCCESS,result);
                }else if(event == ResponseEvent.ERROR){
                    sendEmptyMesage(BMBMessage.REQUEST_TOPGOODSTYPE_ERROR);
                }
            }
        });
        record.exec();
    }

    /**
     * Fetches second-level categories beneath cat_id. It shares the GoodsListTypeResult type with
     * the top-level and shop category requests, but uses REQUEST_SECONDGOODSTYPE codes.
     */
    @Override
    public void requestSecondoodsType(String cat_id) {
        RequestSecondGoodsType record = new RequestSecondGoodsType(new IReturnCallback<GoodsListTypeResult>() {
            
            @Override
            public void onReturn(ResponseEvent event, GoodsListTypeResult result) {
                if(event == ResponseEvent.SUCCESS){
                    sendMessage(BMBMessage.REQUEST_SECONDGOODSTYPE_SUCCESS,result);
                }else if(event == ResponseEvent.ERROR){
                    sendEmptyMesage(BMBMessage.REQUEST_SECONDGOODSTYPE_ERROR);
                }
            }
        });
        record.cat_id = cat_id;
        record.exec();
    }
    
    /**
     * Searches shops by name, city, position, category and sort order, with paging and three
     * feature flags. lon, lat, pagenow, pagesize and the is_ flags are all strings passed through
     * unparsed. The reply type here is MyCommentResult, the same type the comment lists use,
     * reported under REQUEST_CATESHOPLIST codes.
     */
    @Override
    public void requestCateShopList(String shop_name, String cityname,
            String lon, String lat, String cat_name, String order_name,
            String area_id, String pagenow, String pagesize,
            String is_discount, String is_wifi, String is_park) {
        BzbCategoryList record = new BzbCategoryList(new IReturnCallback<MyCommentResult>() {
            @Override
            public void onReturn(ResponseEvent event, MyCommentResult result) {
                if(event == ResponseEvent.SUCCESS){
                    sendMessage(BMBMessage.REQUEST_CATESHOPLIST_SUCCESS,result);
                }else if(event == ResponseEvent.ERROR){
                    sendEmptyMesage(BMBMessage.REQUEST_CATESHOPLIST_ERROR);
                }
            }
        });
        // Twelve fields are copied one by one before exec(). Any argument left null is sent as
        // null, because this method supplies no defaults.
        record.shop_name = shop_name;
        record.cityname = cityname;
        record.lon = lon;
        record.lat = lat;
        record.cat_name = cat_name;
        record.order_name = order_name;
        record.area_id = area_id;
        record.pagenow = pagenow;
        record.pagesize = pagesize;
        record.is_discount = is_discount;
        record.is_wifi = is_wifi;
        record.is_park = is_park;
        record.exec();
    }
    
    /**
     * Loads one shop's details for shop_id, using the caller's lon/lat, love_cat and cityid. The
     * BzbShopResult is forwarded under REQUEST_BZBSHOP_SUCCESS.
     */
    @Override
    public void requestBzbShopDetail(String shop_id, String lon, String lat,String love_cat,String cityid) {
        requestBzbShopInfo record = new requestBzbShopInfo(new IReturnCallback<BzbShopResult>() {
            @Override
            public void onReturn(ResponseEvent event, BzbShopResult result) {
                if(event == ResponseEvent.SUCCESS){
                    sendMessage(BMBMessage.REQUEST_BZBSHOP_SUCCESS,result);
                }else if(event == ResponseEvent.ERROR){
                    sendEmptyMesage(BMBMessage.REQUEST_BZBSHOP_ERROR);
                }
            }
        });
        record.shop_id = shop_id;
        record.lon = lon;
        record.lat = lat;
        record.love_cat = love_cat;
        record.cityid = cityid;
        record.exec();
    }
    
    /**
     * Collects the shop given by shop_id. Success carries a PublicResult under
     * REQUEST_BZBSHOPCOLLECI_SUCCESS; failure sends the matching error code alone.
     */
    @Override
    public void requestBzbShopCollect(String shop_id) {
        requestBzbShopCollection record = new requestBzbShopCollection(new IReturnCallback<PublicResult>() {
            @Override
            public void onReturn(ResponseEvent event, PublicResult result) {
                if(event == ResponseEvent.SUCCESS){
                    sendMessage(BMBMessage.REQUEST_BZBSHOPCOLLECI_SUCCESS,result);
                }else if(event == ResponseEvent.ERROR){
                    sendEmptyMesage(BMBMessage.REQUEST_BZBSHOPCOLLECI_ERROR);
                }
            }
        });
        record.shop_id = shop_id;
        record.exec();
    }
    
    /**
     * Lists areas for a city name, returned as a GoodsListRegionItem. That list can feed the
     * area_id argument of requestCateShopList.
     */
    @Override
    public void requestBzbArea(String cityname) {
        BzbAreaList record = new BzbAreaList(new IReturnCallback<GoodsListRegionItem>() {
            @Override
            public void onReturn(ResponseEvent event, GoodsListRegionItem result) {
                if(event == ResponseEvent.SUCCESS){
                    sendMessage(BMBMessage.REQUEST_BZBAREA_SUCCESS,result);
                }else if(event == ResponseEvent.ERROR){
                    sendEmptyMesage(BMBMessage.REQUEST_BZBAREA_ERROR);
                }
            }
        });
        record.cityname = cityname;
        record.exec();
    }
    
    /**
     * Reads personal verification info as a PersonVerfityResult. The company verification queries
     * reuse this same result type with their own codes.
     */
    @Override
    public void requestPersonVerfityInfo() {
        PersonVerfityInfo record = new PersonVerfityInfo(new IReturnCallback<PersonVerfityResult>() {
            @Override
            public void onReturn(ResponseEvent event, PersonVerfityResult result) {
                if(event == ResponseEvent.SUCCESS){
                    sendMessage(BMBMessage.REQUEST_PERSONVERTIFY_SUCCESS,result);
                }else if(event == ResponseEvent.ERROR){
                    sendEmptyMesage(BMBMessage.REQUEST_PERSONVERTIFY_ERROR);
                }
            }
        });
        record.exec();
    }

    /**
     * Sends cp_user_id and receives a BzResult under REQUEST_SUBMITBZ codes. This is a different
     * message from the data submission in requestSubmitBzData.
     */
    @Override
    public void requestSubmitBz(String cp_user_id) {
        SubmitBz record = new SubmitBz(new IReturnCallback<BzResult>() {
            @Override
            public void onReturn(ResponseEvent event, BzResult result) {
                if(event == ResponseEvent.SUCCESS){
                    sendMessage(BMBMessage.REQUEST_SUBMITBZ_SUCCESS,result);
                }else if(event == ResponseEvent.ERROR){
                    sendEmptyMesage(BMBMessage.REQUEST_SUBMITBZ_ERROR);
                }
            }
        });
        record.cp_user_id = cp_user_id;
        record.exec();
    }
    
    /**
     * Submits eight strings, among them money, phone_fee, wallet and ticket_pic, each copied under
     * its own name. Amounts are not parsed or summed here, and the PublicResult reply is reported
     * only on success.
     */
    @Override
    public void requestSubmitBzData(String cp_id, String no_shop,
            String money, String phone_fee, String shop_id, String remark,
            String wallet, String ticket_pic) {
        RequestSubmitBzData record = new RequestSubmitBzData(new IReturnCallback<PublicResult>() {
            @Override
            public void onReturn(ResponseEvent event, PublicResult result) {
                if(event == ResponseEvent.SUCCESS){
                    sendMessage(BMBMessage.REQUEST_SUBMITBZDATA_SUCCESS,result);
                }else if(event == ResponseEvent.ERROR){
                    sendEmptyMesage(BMBMessage.REQUEST_SUBMITBZDATA_ERROR);
                }
            }
        });
        record.cp_id = cp_id;
        record.no_shop = no_shop;
        record.money = money;
        record.phone_fee = phone_fee;
        record.shop_id = shop_id;
        record.remark = remark;
        record.wallet = wallet;
        record.ticket_pic = ticket_pic;
        record.exec();
    }
    
    /**
     * Refuses the order identified by o_id. The reply reuses the WealthOrderResult type but is
     * posted under REQUEST_REFUSEORDER codes.
     */
    @Override
    public void requestRefuseOrder(String o_id) {
        WealthRefuseOrder record = new WealthRefuseOrder(new IReturnCallback<WealthOrderResult>() {
            @Override
            public void onReturn(ResponseEvent event, WealthOrderResult result) {
                if(event == ResponseEvent.SUCCESS){
                    sendMessage(BMBMessage.REQUEST_REFUSEORDER_SUCCESS,result);
                }else if(event == ResponseEvent.ERROR){
                    sendEmptyMesage(BMBMessage.REQUEST_REFUSEORDER_ERROR);
                }
            }
        });
        record.o_id = o_id;
        record.exec();
    }
    
    /**
     * Charges the subsidy wallet. money is stored as ali_money and type as charge_type. The
     * HappyShoppingPayItem reply is the same type that requestCYPackagePay returns, but it comes
     * under REQUEST_WALLETCHARGE codes.
     */
    @Override
    public void requestWalletCharge(String money, String type) {
        ButieWalletCharge record = new ButieWalletCharge(new IReturnCallback<HappyShoppingPayItem>() {
            @Override
            public void onReturn(ResponseEvent event, HappyShoppingPayItem result) {
                if(event == ResponseEvent.SUCCESS){
                    sendMessage(BMBMessage.REQUEST_WALLETCHARGE_SUCCESS,result);
                }else if(event == ResponseEvent.ERROR){
                    sendEmptyMesage(BMBMessage.REQUEST_WALLETCHARGE_ERROR);
                }
            }
        });
        record.ali_money = money;
        record.charge_type = type;
        record.exec();
    }
    
    /**
     * Acts on order o_id with two mode strings, type and checktype. Both are copied unchanged, and
     * the WealthOrderResult is reported through REQUEST_CHECKOUTORDER.
     */
    @Override
    public void requestCheckoutOrder(String o_id, String type,String checktype) {
        WealthCheckoutOrder record = new WealthCheckoutOrder(new IReturnCallback<WealthOrderResult>() {
            @Override
            public void onReturn(ResponseEvent event, WealthOrderResult result) {
                if(event == ResponseEvent.SUCCESS){
                    sendMessage(BMBMessage.REQUEST_CHECKOUTORDER_SUCCESS,result);
                }else if(event == ResponseEvent.ERROR){
                    sendEmptyMesage(BMBMessage.REQUEST_CHECKOUTORDER_ERROR);
                }
            }
        });
        record.o_id = o_id;
        record.type = type;
        record.checktype = checktype;
        record.exec();
    }
    
    /**
     * Sends an SMS code to phone for the account flow. REQUEST_SENDMSG codes are shared with
     * requestSendMsg_PSW and requestSendMsg_FindPSW, so a listener has to know which flow it
     * started.
     */
    @Override
    public void requestSendMsg_Account(String phone) {
        RequestSendMsg_Account record = new RequestSendMsg_Account(new IReturnCallback<MsgResult>() {
            @Override
            public void onReturn(ResponseEvent event, MsgResult result) {
                if(event == ResponseEvent.SUCCESS){
                    sendMessage(BMBMessage.REQUEST_SENDMSG_SUCCESS,result);
                }else if(event == ResponseEvent.ERROR){
                    sendEmptyMesage(BMBMessage.REQUEST_SENDMSG_ERROR);
                }
            }
        });
        record.phone = phone;
        record.exec();
    }
    
    /**
     * Uses RequestSendMsg_ChangePsw for the password-change SMS. Its success and error codes are
     * identical to the other two SMS senders.
     */
    @Override
    public void requestSendMsg_PSW(String phone) {
        RequestSendMsg_ChangePsw record = new RequestSendMsg_ChangePsw(new IReturnCallback<MsgResult>() {
            @Override
            public void onReturn(ResponseEvent event, MsgResult result) {
                if(event == ResponseEvent.SUCCESS){
                    sendMessage(BMBMessage.REQUEST_SENDMSG_SUCCESS,result);
                }else if(event == ResponseEvent.ERROR){
                    sendEmptyMesage(BMBMessage.REQUEST_SENDMSG_ERROR);
                }
            }
        });
        record.phone = phone;
        record.exec();
    }
    
    /**
     * Submits the new phone, its SMS code (phonecode) and a password through RequestAddPhone.
     * Replies use REQUEST_CHANGEACCOUNT codes, with a PublicResult on success.
     */
    @Override
    public void requestChangeAccount(String phone, String phonecode,String password) {
        RequestAddPhone record = new RequestAddPhone(new IReturnCallback<PublicResult>() {
            @Override
            public void onReturn(ResponseEvent event, PublicResult result) {
                if(event == ResponseEvent.SUCCESS){
                    sendMessage(BMBMessage.REQUEST_CHANGEACCOUNT_SUCCESS,result);
                }else if(event == ResponseEvent.ERROR){
                    sendEmptyMesage(BMBMessage.REQUEST_CHANGEACCOUNT_ERROR);
                }
            }
        });
        record.phone = phone;
        record.phonecode = phonecode;
        record.password = password;
        record.exec();
    }
    
    /**
     * Changes the login password using phone, SMS code valid, password and repassword. The two
     * passwords are not compared here. It reports REQUEST_CHANGPSW codes, which are also used by
     * requestChangeSecondPassword and requestFindPassword.
     */
    @Override
    public void requestChangePassword(String phone, String valid,String password,String repassword) {
        RequestChangePSW record = new RequestChangePSW(new IReturnCallback<PublicResult>() {
            @Override
            public void onReturn(ResponseEvent event, PublicResult result) {
                if(event == ResponseEvent.SUCCESS){
                    sendMessage(BMBMessage.REQUEST_CHANGPSW_SUCCESS,result);
                }else if(event == ResponseEvent.ERROR){
                    sendEmptyMesage(BMBMessage.REQUEST_CHANGPSW_ERROR);
                }
            }
        });
        record.phone = phone;
        record.valid = valid;
        record.password = password;
        record.repassword = repassword;
        record.exec();
    }

    /**
     * Same four fields as requestChangePassword, sent through RequestChangeSecondPSW. It shares
     * the REQUEST_CHANGPSW codes, so the listener cannot tell which password was changed from the
     * message alone.
     */
    @Override
    public void requestChangeSecondPassword(String phone, String valid,String password,String repassword){
        RequestChangeSecondPSW record = new RequestChangeSecondPSW(new IReturnCallback<PublicResult>() {
            @Override
            public void onReturn(ResponseEvent event, PublicResult result) {
                if(event == ResponseEvent.SUCCESS){
                    sendMessage(BMBMessage.REQUEST_CHANGPSW_SUCCESS,result);
                }else if(event == ResponseEvent.ERROR){
                    sendEmptyMesage(BMBMessage.REQUEST_CHANGPSW_ERROR);
                }
            }
        });
        record.phone = phone;
        record.valid = valid;
        record.password = password;
        record.repassword = repassword;
        record.exec();
    }
    
    /**
     * Updates avatar, nickname, QQ and email together; all four are assigned even when the caller
     * means to change only one. The reply goes out under REQUEST_CHANGOTHERINFO codes.
     */
    @Override
    public void requestChangeOtherInfo(String avatar, String nickname,String qq,String email) {
        RequestAddOtheInfo record = new RequestAddOtheInfo(new IReturnCallback<PublicResult>() {
            @Override
            public void onReturn(ResponseEvent event, PublicResult result) {
                if(event == ResponseEvent.SUCCESS){
                    sendMessage(BMBMessage.REQUEST_CHANGOTHERINFO_SUCCESS,result);
                }else if(event == ResponseEvent.ERROR){
                    sendEmptyMesage(BMBMessage.REQUEST_CHANGOTHERINFO_ERROR);
                }
            }
        });
        record.avatar = avatar;
        record.nickname = nickname;
        record.qq = qq;
        record.email = email;
        record.exec();
    }
    
    /**
     * Reads company verification info. It returns a PersonVerfityResult, like the personal query,
     * but reports REQUEST_COMPANYVERTIFY codes.
     */
    @Override
    public void requestCompanyVerfityInfo() {
        CompanyVerfityInfo record = new CompanyVerfityInfo(new IReturnCallback<PersonVerfityResult>() {
            @Override
            public void onReturn(ResponseEvent event, PersonVerfityResult result) {
                if(event == ResponseEvent.SUCCESS){
                    sendMessage(BMBMessage.REQUEST_COMPANYVERTIFY_SUCCESS,result);
                }else if(event == ResponseEvent.ERROR){
                    sendEmptyMesage(BMBMessage.REQUEST_COMPANYVERTIFY_ERROR);
                }
            }
        });
        record.exec();
    }
    
    /**
     * Submits company verification with twelve strings covering name, licence, location, people,
     * ID number, two picture references and phone. None are validated before exec(), and success
     * forwards a PublicResult under REQUEST_COMPANYVERTIFYSUBMIT_SUCCESS.
     */
    @Override
    public void requestCompanyVertify(String company_name,String company_license,String provincename,
            String cityname,String areaname,String company_address,String head_person,
            String legal_person,String legal_person_idcard,String cplicense_pic,String cpweituo_pic,String phone) {
        CompanyVertify record = new CompanyVertify(new IReturnCallback<PublicResult>() {
            @Override
            public void onReturn(ResponseEvent event, PublicResult result) {
                if(event == ResponseEvent.SUCCESS){
                    sendMessage(BMBMessage.REQUEST_COMPANYVERTIFYSUBMIT_SUCCESS,result);
                }else if(event == ResponseEvent.ERROR){
                    sendEmptyMesage(BMBMessage.REQUEST_COMPANYVERTIFYSUBMIT_ERROR);
                }
            }
        });
        // Field names match the parameters one to one, so this block can be checked by reading the
        // left and right sides.
        record.company_name = company_name;
        record.company_license = company_license;
        record.provincename = provincename;
        record.cityname = cityname;
        record.areaname = areaname;
        record.company_address = company_address;
        record.head_person = head_person;
        record.legal_person = legal_person;
        record.legal_person_idcard = legal_person_idcard;
        record.cplicense_pic = cplicense_pic;
        record.cpweituo_pic = cpweituo_pic;
        record.phone = phone;
        record.exec();
    }
    
    /**
     * Reads company info for the settings screen through CompanyVerfityInfo_Mysetting. It uses
     * REQUEST_SETTING_COMPANYINFO codes with the same PersonVerfityResult type.
     */
    @Override
    public void requestCompayInfo_mysetting() {
        CompanyVerfityInfo_Mysetting record = new CompanyVerfityInfo_Mysetting(new IReturnCallback<PersonVerfityResult>() {
            @Override
            public void onReturn(ResponseEvent event, PersonVerfityResult result) {
                if(event == ResponseEvent.SUCCESS){
                    sendMessage(BMBMessage.REQUEST_SETTING_COMPANYINFO_SUCCESS,result);
                }else if(event == ResponseEvent.ERROR){
                    sendEmptyMesage(BMBMessage.REQUEST_SETTING_COMPANYINFO_ERROR);
                }
            }
        });
        record.exec();
    }

    /**
     * Submits company settings from eleven strings. requestEditCompanysubmit_setting takes the
     * same parameters in the same order but uses a different request class and the
     * REQUEST_EDITSETTING codes, so the caller chooses between the first submission and an edit by
     * choosing the method.
     */
    @Override
    public void requestCompanysubmit_setting(String company_name,String legal_person,String legal_person_idcard,
            String provincename,String cityname,String areaname,String company_address,String phone,
            String telphone,String email,String centent) {
        CompanyVertify_mysetting record = new CompanyVertify_mysetting(new IReturnCallback<PublicResult>() {
            @Override
            public void onReturn(ResponseEvent event, PublicResult result) {
                if(event == ResponseEvent.SUCCESS){
                    sendMessage(BMBMessage.REQUEST_SETTING_COMPANYVERTIFYSUBMIT_SUCCESS,result);
                }else if(event == ResponseEvent.ERROR){
                    sendEmptyMesage(BMBMessage.REQUEST_SETTING_COMPANYVERTIFYSUBMIT_ERROR);
                }
            }
        });
        record.company_name = company_name;
        record.legal_person = legal_person;
        record.legal_person_idcard = legal_person_idcard;
        record.provincename = provincename;
        record.cityname = cityname;
        record.areaname = areaname;
        record.company_address = company_address;
        record.phone = phone;
        record.telphone = telphone;
        record.email = email;
        record.centent = centent;
        record.exec();
    }
    
    /**
     * Edit counterpart of requestCompanysubmit_setting. Apart from the request class
     * CompanyVertify_Editmysetting and its REQUEST_EDITSETTING_COMPANYVERTIFYSUBMIT codes, the
     * flow is identical.
     */
    @Override
    public void requestEditCompanysubmit_setting(String company_name,String legal_person,String legal_person_idcard,
            String provincename,String cityname,String areaname,String company_address,String phone,
            String telphone,String email,String centent) {
        CompanyVertify_Editmysetting record = new CompanyVertify_Editmysetting(new IReturnCallback<PublicResult>() {
            @Override
            public void onReturn(ResponseEvent event, PublicResult result) {
                if(event == ResponseEvent.SUCCESS){
                    sendMessage(BMBMessage.REQUEST_EDITSETTING_COMPANYVERTIFYSUBMIT_SUCCESS,result);
                }else if(event == ResponseEvent.ERROR){
                    sendEmptyMesage(BMBMessage.REQUEST_EDITSETTING_COMPANYVERTIFYSUBMIT_ERROR);
                }
            }
        });
        record.company_name = company_name;
        record.legal_person = legal_person;
        record.legal_person_idcard = legal_person_idcard;
        record.provincename = provincename;
        record.cityname = cityname;
        record.areaname = areaname;
        record.company_address = company_address;
        record.phone = phone;
        record.telphone = telphone;
        record.email = email;
        record.centent = centent;
        record.exec();
    }
    
    /**
     * Loads one page, selected by pindex, of phone-fee balance data as a BzbYueResult under
     * REQUEST_BZBHUAFEI codes.
     */
    @Override
    public void requestBzbHuafei(String pindex) {
        RequestBzbHuafei record = new RequestBzbHuafei(new IReturnCallback<BzbYueResult>() {
            @Override
            public void onReturn(ResponseEvent event, BzbYueResult result) {
                if(event == ResponseEvent.SUCCESS){
                    sendMessage(BMBMessage.REQUEST_BZBHUAFEI_SUCCESS,result);
                }else if(event == ResponseEvent.ERROR){
                    sendEmptyMesage(BMBMessage.REQUEST_BZBHUAFEI_ERROR);
                }
            }
        });
        record.pindex = pindex;
        record.exec();
    }
    
    /**
     * Same paging input and result type as requestBzbHuafei, but through RequestBzbCoin. Success
     * is REQUEST_BZBCOIN_SUCCESS, while failure is REQUEST_BZBHCOIN_ERROR, a constant whose name
     * does not mirror the success one.
     */
    @Override
    public void requestBzbCoin(String pindex) {
        RequestBzbCoin record = new RequestBzbCoin(new IReturnCallback<BzbYueResult>() {
            @Override
            public void onReturn(ResponseEvent event, BzbYueResult result) {
                if(event == ResponseEvent.SUCCESS){
                    sendMessage(BMBMessage.REQUEST_BZBCOIN_SUCCESS,result);
                }else if(event == ResponseEvent.ERROR){
                    sendEmptyMesage(BMBMessage.REQUEST_BZBHCOIN_ERROR);
                }
            }
        });
        record.pindex = pindex;
        record.exec();
    }
    
    /**
     * Lists the user's shops filtered by the is_check string. The MyShopResult type here is also
     * returned by the shop news list and the news friends list.
     */
    @Override
    public void requestBzbMyShop(String is_check) {
        MyShopList record = new MyShopList(new IReturnCallback<MyShopResult>() {
            @Override
            public void onReturn(ResponseEvent event, MyShopResult result) {
                if(event == ResponseEvent.SUCCESS){
                    sendMessage(BMBMessage.REQUEST_BZBSHOPLIST_SUCCESS,result);
                }else if(event == ResponseEvent.ERROR){
                    sendEmptyMesage(BMBMessage.REQUEST_BZBSHOPLIST_ERROR);
                }
            }
        });
        record.is_check = is_check;
        record.exec();
    }
    
    /**
     * Applies for a new shop with eleven strings, including location, category id cat_id, phone
     * and the park/wifi flags. They are copied as given, and success forwards a PublicResult under
     * REQUEST_BZBSHOPAPPLAY_SUCCESS.
     */
    @Override
    public void requestShopApplay(String name, String description,
            String discount, String provincename, String cityname,
            String areaname, String address, String cat_id, String phone,
            String park, String wifi) {
        ShopApplay record = new ShopApplay(new IReturnCallback<PublicResult>() {
            @Override
            public void onReturn(ResponseEvent event, PublicResult result) {
                if(event == ResponseEvent.SUCCESS){
                    sendMessage(BMBMessage.REQUEST_BZBSHOPAPPLAY_SUCCESS,result);
                }else if(event == ResponseEvent.ERROR){
                    sendEmptyMesage(BMBMessage.REQUEST_BZBSHOPAPPLAY_ERROR);
                }
            }
        });
        record.name = name;
        record.description = description;
        record.discount = discount;
        record.provincename = provincename;
        record.cityname = cityname;
        record.areaname = areaname;
        record.address = address;
        record.cat_id = cat_id;
        record.phone = phone;
        record.park = park;
        record.wifi = wifi;
        record.exec();
    }
    
    /**
     * Deletes the shop with the given shop_id and reports REQUEST_BZBSHOPDEL codes, carrying a
     * PublicResult on success.
     */
    @Override
    public void requestBzbDeleteShop(String shop_id) {
        DeleteBzbShop record = new DeleteBzbShop(new IReturnCallback<PublicResult>() {
            @Override
            public void onReturn(ResponseEvent event, PublicResult result) {
                if(event == ResponseEvent.SUCCESS){
                    sendMessage(BMBMessage.REQUEST_BZBSHOPDEL_SUCCESS,result);
                }else if(event == ResponseEvent.ERROR){
                    sendEmptyMesage(BMBMessage.REQUEST_BZBSHOPDEL_ERROR);
                }
            }
        });
        record.shop_id = shop_id;
        record.exec();
    }
    
    /**
     * Loads the first category level for one shop. requestBzbShopSecondCategory then narrows it
     * with classify_id.
     */
    @Override
    public void requestBzbShopCategory(String shop_id) {
        ShopCategory record = new ShopCategory(new IReturnCallback<GoodsListTypeResult>() {
            @Override
            public void onReturn(ResponseEvent event, GoodsListTypeResult result) {
                if(event == ResponseEvent.SUCCESS){
                    sendMessage(BMBMessage.REQUEST_BZBSHOPCATEGORY_SUCCESS,result);
                }else if(event == ResponseEvent.ERROR){
                    sendEmptyMesage(BMBMessage.REQUEST_BZBSHOPCATEGORY_ERROR);
                }
            }
        });
        record.shop_id = shop_id;
        record.exec();
    }
    
    /**
     * Second-level categories for a shop: shop_id and classify_id are both required. The
     * GoodsListTypeResult is posted as REQUEST_BZBSHOPSECONDCATEGORY_SUCCESS.
     */
    @Override
    public void requestBzbShopSecondCategory(String shop_id,String classify_id) {
        ShopSecondCategory record = new ShopSecondCategory(new IReturnCallback<GoodsListTypeResult>() {
            @Override
            public void onReturn(ResponseEvent event, GoodsListTypeResult result) {
                if(event == ResponseEvent.SUCCESS){
                    sendMessage(BMBMessage.REQUEST_BZBSHOPSECONDCATEGORY_SUCCESS,result);
                }else if(event == ResponseEvent.ERROR){
                    sendEmptyMesage(BMBMessage.REQUEST_BZBSHOPSECONDCATEGORY_ERROR);
                }
            }
        });
        record.shop_id = shop_id;
        record.classify_id = classify_id;
        record.exec();
    }
    
    /**
     * Parameterless grade application. Only success carries the PublicResult, under
     * REQUEST_BZBAPPLAYGRADE_SUCCESS.
     */
    @Override
    public void requestBzbApplayGrade() {
        RequestApplayGrade record = new RequestApplayGrade(new IReturnCallback<PublicResult>() {
            @Override
            public void onReturn(ResponseEvent event, PublicResult result) {
                if(event == ResponseEvent.SUCCESS){
                    sendMessage(BMBMessage.REQUEST_BZBAPPLAYGRADE_SUCCESS,result);
                }else if(event == ResponseEvent.ERROR){
                    sendEmptyMesage(BMBMessage.REQUEST_BZBAPPLAYGRADE_ERROR);
                }
            }
        });
        record.exec();
    }
    
    /**
     * Posts news for shop_id with a title, body text and up to three picture URLs. All six are
     * passed as strings, so unused picture slots are sent as whatever the caller supplied.
     */
    @Override
    public void requestShopAddNews(String shop_id, String title,String context,
            String pic1_url, String pic2_url, String pic3_url) {
        RequestAddNews record = new RequestAddNews(new IReturnCallback<PublicResult>() {
            @Override
            public void onReturn(ResponseEvent event, PublicResult result) {
                if(event == ResponseEvent.SUCCESS){
                    sendMessage(BMBMessage.REQUEST_BZBSHOPADDNEWS_SUCCESS,result);
                }else if(event == ResponseEvent.ERROR){
                    sendEmptyMesage(BMBMessage.REQUEST_BZBSHOPADDNEWS_ERROR);
                }
            }
        });
        record.shop_id = shop_id;
        record.title = title;
        record.context = context;
        record.pic1_url = pic1_url;
        record.pic2_url = pic2_url;
        record.pic3_url = pic3_url;
        record.exec();
    }
    
    /**
     * Pages through shop news by pindex, returning a MyShopResult under REQUEST_BZBSHOPNEWS codes.
     */
    @Override
    public void requestBzbShopNews(String pindex) {
        ShopNewsList record = new ShopNewsList(new IReturnCallback<MyShopResult>() {
            @Override
            public void onReturn(ResponseEvent event, MyShopResult result) {
                if(event == ResponseEvent.SUCCESS){
                    sendMessage(BMBMessage.REQUEST_BZBSHOPNEWS_SUCCESS,result);
                }else if(event == ResponseEvent.ERROR){
                    sendEmptyMesage(BMBMessage.REQUEST_BZBSHOPNEWS_ERROR);
                }
            }
        });
        record.pindex = pindex;
        record.exec();
    }
    
    /**
     * Deletes the news item identified by id. The reply uses REQUEST_BZBSHOPNEWSDEL codes, with a
     * PublicResult on success.
     */
    @Override
    public void requestBzbDeleteShopNews(String id) {
        DeleteBzbShopNews record = new DeleteBzbShopNews(new IReturnCallback<PublicResult>() {
            @Override
            public void onReturn(ResponseEvent event, PublicResult result) {
                if(event == ResponseEvent.SUCCESS){
                    sendMessage(BMBMessage.REQUEST_BZBSHOPNEWSDEL_SUCCESS,result);
                }else if(event == ResponseEvent.ERROR){
                    sendEmptyMesage(BMBMessage.REQUEST_BZBSHOPNEWSDEL_ERROR);
                }
            }
        });
        record.id = id;
        record.exec();
    }
    
    /**
     * Lists friends for one news item by page, near lat and lng; the longitude field here is named
     * lng, while the shop requests use lon. Success posts REQUEST_BZBSHOPNEWFRIENDS_SUCCESS and
     * failure posts REQUEST_BZBSHOPNEWSFRIENDS_ERROR, two constants not spelled in parallel.
     */
    @Override
    public void requestBzbShopNewsFreinds(String news_id, String pindex,String lat,String lng) {
        ShopNewsFriends record = new ShopNewsFriends(new IReturnCallback<MyShopResult>() {
            @Override
            public void onReturn(ResponseEvent event, MyShopResult result) {
                if(event == ResponseEvent.SUCCESS){
                    sendMessage(BMBMessage.REQUEST_BZBSHOPNEWFRIENDS_SUCCESS,result);
                }else if(event == ResponseEvent.ERROR){
                    sendEmptyMesage(BMBMessage.REQUEST_BZBSHOPNEWSFRIENDS_ERROR);
                }
            }
        });
        record.news_id = news_id;
        record.pindex = pindex;
        record.lat = lat;
        record.lng = lng;
        record.exec();
    }
    
    /**
     * SMS request for the find-password flow. It shares the REQUEST_SENDMSG codes with the account
     * and password-change senders.
     */
    @Override
    public void requestSendMsg_FindPSW(String phone) {
        RequestSendMsg_FindPsw record = new RequestSendMsg_FindPsw(new IReturnCallback<MsgResult>() {
            @Override
            public void onReturn(ResponseEvent event, MsgResult result) {
                if(event == ResponseEvent.SUCCESS){
                    sendMessage(BMBMessage.REQUEST_SENDMSG_SUCCESS,result);
                }else if(event == ResponseEvent.ERROR){
                    sendEmptyMesage(BMBMessage.REQUEST_SENDMSG_ERROR);
                }
            }
        });
        record.phone = phone;
        record.exec();
    }
    
    /**
     * Resets a password using phone, SMS code verify, and the new password twice. It reports the
     * same REQUEST_CHANGPSW codes as the two change-password methods, so one listener can serve
     * all three flows.
     */
    @Override
    public void requestFindPassword(String phone, String verify,String password,String repassword) {
        RequestFindPSW record = new RequestFindPSW(new IReturnCallback<PublicResult>() {
            @Override
            public void onReturn(ResponseEvent event, PublicResult result) {
                if(event == ResponseEvent.SUCCESS){
                    sendMessage(BMBMessage.REQUEST_CHANGPSW_SUCCESS,result);
                }else if(event == ResponseEvent.ERROR){
                    sendEmptyMesage(BMBMessage.REQUEST_CHANGPSW_ERROR);
                }
            }
        });
        record.phone = phone;
        record.verify = verify;
        record.password = password;
        record.repassword = repassword;
        record.exec();
    }
    
    /**
     * Loads further comments for a shop as a MyCommentResult under REQUEST_MORECOMMENT codes.
     * shop_id is the only input, so no page is passed from this side.
     */
    @Override
    public void requestmorecomment(String shop_id) {
        MoreCommentList record = new MoreCommentList(new IReturnCallback<MyCommentResult>() {
            
            @Override
            public void onReturn(ResponseEvent event, MyCommentResult result) {
                if(event == ResponseEvent.SUCCESS){
                    sendMessage(BMBMessage.REQUEST_MORECOMMENT_SUCCESS,result);
                }else if(event == ResponseEvent.ERROR){
                    sendEmptyMesage(BMBMessage.REQUEST_MORECOMMENT_ERROR);
                }
            }
        });
        record.shop_id = shop_id;
        record.exec();
    }

    /**
     * Sends the tjren value through CYrelation and reports the PublicResult under
     * REQUEST_CYRELATION codes.
     */
    @Override
    public void requestCYrelation(String tjren) {
        CYrelation record = new CYrelation(new IReturnCallback<PublicResult>() {
            @Override
            public void onReturn(ResponseEvent event, PublicResult result) {
                if(event == ResponseEvent.SUCCESS){
                    sendMessage(BMBMessage.REQUEST_CYRELATION_SUCCESS,result);
                }else if(event == ResponseEvent.ERROR){
                    sendEmptyMesage(BMBMessage.REQUEST_CYRELATION_ERROR);
                }
            }
        });
        record.tjren = tjren;
        record.exec();
    }

    /**
     * Pays for an order identified by orderid using charge_type. It reuses the
     * HappyShoppingPayItem type of requestWalletCharge, with REQUEST_CYPACKAGE codes.
     */
    @Override
    public void requestCYPackagePay(String charge_type, String orderid) {
        CyPackagePay record = new CyPackagePay(new IReturnCallback<HappyShoppingPayItem>() {
            @Override
            public void onReturn(ResponseEvent event, HappyShoppingPayItem result) {
                if(event == ResponseEvent.SUCCESS){
                    sendMessage(BMBMessage.REQUEST_CYPACKAGE_SUCCESS,result);
                }else if(event == ResponseEvent.ERROR){
                    sendEmptyMesage(BMBMessage.REQUEST_CYPACKAGE_ERROR);
                }
            }
        });
        record.charge_type = charge_type;
        record.orderid = orderid;
        record.exec();
    }
    
    /**
     * Checks the second password: psw is stored in account.passwordtwo. The VerificationResult is
     * forwarded on success, and failure sends REQUEST_VERIFICATION_ERROR alone.
     */
    @Override
    public void requestVerificationAccount(String psw) {
        RequestVerificationAccount account = new RequestVerificationAccount(new IReturnCallback<VerificationResult>() {
            @Override
            public void onReturn(ResponseEvent event, VerificationResult result) {
                if(event == ResponseEvent.SUCCESS){
                    sendMessage(BMBMessage.REQUEST_VERIFICATION_SUCCESS,result);
                }else if(event == ResponseEvent.ERROR){
                    sendEmptyMesage(BMBMessage.REQUEST_VERIFICATION_ERROR);
                }
            }
        });
        account.passwordtwo = psw;
        account.exec();
    }
    
    
    /**
     * Pays a cashier order built from shop, cs, cp and goods ids plus a pay type. This is the only
     * callback in the class with a plain else, so every onReturn that is not SUCCESS posts
     * REQUEST_CASHIERPAY_ERROR, whatever the event. That error message also carries the
     * ShoppingOrderPayResult, and each callback invocation yields exactly one of the two codes.
     */
    @Override
    public void requestCashierPay(String shop_id,String cs_id,String cp_id,
            String gid,String paytypeid) {
        RequestCashierPay init = new RequestCashierPay(new IReturnCallback<ShoppingOrderPayResult>() {
            @Override
            public void onReturn(ResponseEvent event, ShoppingOrderPayResult result) {
                if(event == ResponseEvent.SUCCESS){
                    sendMessage(BMBMessage.REQUEST_CASHIERPAY_SUCCESS,result);
                }else {
                    sendMessage(BMBMessage.REQUEST_CASHIERPAY_ERROR,result);
                }
            }
        });
        // All five identifiers are assigned before exec(), so the pay request carries them when it
        // is issued.
        init.shop_id = shop_id;
        init.cs_id = cs_id;
        init.cp_id = cp_id;
        init.gid = gid;
        init.paytypeid = paytypeid;
        init.exec();
    }
    
}
