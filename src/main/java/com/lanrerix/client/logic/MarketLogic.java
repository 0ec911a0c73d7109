/*
 * Connects the UI layer to the market, shop, cart, address, order, coupon and comment network
 * requests, and reports each outcome back as a MarketMessage code. Most methods follow one
 * pattern: build a request object with an anonymous IReturnCallback, copy the arguments onto the
 * request's fields, then call exec(). When the request returns, the callback checks the
 * ResponseEvent and posts a success or error code through BaseLogic's sendMessage or
 * sendEmptyMesage. Callers learn of outcomes only through those messages, never through return
 * values. MarketLogic keeps no state of its own, but several requests take their parameters on
 * static fields shared across all calls.
 */
package com.lanrerix.client.logic;

import android.content.Context;

import com.lanrerix.client.logic.i.IMarketLogic;
import com.lanrerix.client.model.AdModel;
import com.lanrerix.platform.base.logic.BaseLogic;
import com.lanrerix.platform.net.base.TaskType.ResponseEvent;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.ad.data.AdItem;
import com.lanrerix.platform.request.business.RequestBusinessGoods;
import com.lanrerix.platform.request.business.RequestBusinessProfile;
import com.lanrerix.platform.request.business.data.BusinessGoodsResult;
import com.lanrerix.platform.request.business.data.BusinessInfoResult;
import com.lanrerix.platform.request.comment.RequestAllComment;
import com.lanrerix.platform.request.comment.RequestExpress;
import com.lanrerix.platform.request.comment.RequestSubComment;
import com.lanrerix.platform.request.comment.data.CommentResult;
import com.lanrerix.platform.request.comment.data.ExpressQueryResult;
import com.lanrerix.platform.request.comment.data.SubCommentResult;
import com.lanrerix.platform.request.goods.RequestGoodsDetails;
import com.lanrerix.platform.request.goods.RequestImmediatelyBuy;
import com.lanrerix.platform.request.goods.RequestOrdinaryGoodsDetails;
import com.lanrerix.platform.request.goods.RequsetGoodsList;
import com.lanrerix.platform.request.goods.data.GoodsDetailsRequest;
import com.lanrerix.platform.request.goods.data.GoodsListItem;
import com.lanrerix.platform.request.goods.data.OrderSettlementItem;
import com.lanrerix.platform.request.home.RequestActivityArea;
import com.lanrerix.platform.request.home.RequestFreeExchangeSearch;
import com.lanrerix.platform.request.home.RequestNewHome;
import com.lanrerix.platform.request.home.RequestShop;
import com.lanrerix.platform.request.home.data.ActivityAreaItem;
import com.lanrerix.platform.request.home.data.FreeExchangeSearchItem;
import com.lanrerix.platform.request.home.data.HomeResult;
import com.lanrerix.platform.request.home.data.ShopHomeItem;
import com.lanrerix.platform.request.home.data.ShopListResult;
import com.lanrerix.platform.request.home.requestShopHome;
import com.lanrerix.platform.request.mall.RequestBrandMores;
import com.lanrerix.platform.request.mall.RequestMall;
import com.lanrerix.platform.request.mall.RequestTaoBaoKe;
import com.lanrerix.platform.request.mall.RequestTaoBaoKeGoodsSort;
import com.lanrerix.platform.request.mall.RequestTaoBaoKePlaceOrder;
import com.lanrerix.platform.request.mall.data.BrandModelResult;
import com.lanrerix.platform.request.mall.data.GoodsListTypeResult;
import com.lanrerix.platform.request.mall.data.MallResult;
import com.lanrerix.platform.request.mall.data.SortResult;
import com.lanrerix.platform.request.mall.data.TaoBaoKeResult;
import com.lanrerix.platform.request.market.ad.data.TopAdResult;
import com.lanrerix.platform.request.market.ad.requestShopAd;
import com.lanrerix.platform.request.market.ad.requestTopAd;
import com.lanrerix.platform.request.market.classify.HotClassify;
import com.lanrerix.platform.request.market.classify.data.ClassifyResult;
import com.lanrerix.platform.request.market.exchange.RequestMerchantList;
import com.lanrerix.platform.request.market.exchange.data.MerchantListItem;
import com.lanrerix.platform.request.market.interact.RequestShopInteract;
import com.lanrerix.platform.request.market.interact.data.ShopInteractionResult;
import com.lanrerix.platform.request.market.order.RequestCreateOrder;
import com.lanrerix.platform.request.market.order.RequestMyOrderList;
import com.lanrerix.platform.request.market.order.RequestOrderDetail;
import com.lanrerix.platform.request.market.order.RequestReceivedGoods;
import com.lanrerix.platform.request.market.order.data.CreateOrderResult;
import com.lanrerix.platform.request.market.order.data.MyOrderListResult;
import com.lanrerix.platform.request.market.order.data.OrderDetailResult;
import com.lanrerix.platform.request.market.order.data.ReceivedGoodsItem;
import com.lanrerix.platform.request.market.product.HotProduct;
import com.lanrerix.platform.request.market.product.ProductDetail;
import com.lanrerix.platform.request.market.product.ProductList;
import com.lanrerix.platform.request.market.product.data.ProductDetailResult;
import com.lanrerix.platform.request.market.product.data.ProductResult;
import com.lanrerix.platform.request.market.user.RequestLoginMaket;
import com.lanrerix.platform.request.market.user.RequestRegMaket;
import com.lanrerix.platform.request.market.user.data.MaketAuthResult;
import com.lanrerix.platform.request.newplatform.freegold.RequestFreeExchange;
import com.lanrerix.platform.request.newplatform.freegold.data.FreeExchangeResult;
import com.lanrerix.platform.request.setting.RequestGoldDetails;
import com.lanrerix.platform.request.setting.data.GoldDetailsItem;
import com.lanrerix.platform.request.shop.RequestCouponList;
import com.lanrerix.platform.request.shop.RequestGetCoupon;
import com.lanrerix.platform.request.shop.RequestHappyShoppingPay;
import com.lanrerix.platform.request.shop.RequestMyCoupon;
import com.lanrerix.platform.request.shop.RequestShopInfo;
import com.lanrerix.platform.request.shop.RequestShoppingOrderPay;
import com.lanrerix.platform.request.shop.data.CouponListResult;
import com.lanrerix.platform.request.shop.data.CouponResult;
import com.lanrerix.platform.request.shop.data.HappyShoppingPayItem;
import com.lanrerix.platform.request.shop.data.ShopResult;
import com.lanrerix.platform.request.shop.data.ShoppingOrderPayResult;
import com.lanrerix.platform.request.shopcart.address.RequestAddressList;
import com.lanrerix.platform.request.shopcart.address.RequestDefaultAddress;
import com.lanrerix.platform.request.shopcart.address.RequestDeleteAddress;
import com.lanrerix.platform.request.shopcart.address.RequestEditOrAddAddress;
import com.lanrerix.platform.request.newplatform.address.data.AddressListItem;
import com.lanrerix.platform.request.newplatform.address.data.DefaultAddressItem;
import com.lanrerix.platform.request.newplatform.address.data.DeleteAddressItem;
import com.lanrerix.platform.request.newplatform.address.data.EditorAddAddressItem;
import com.lanrerix.platform.request.shopcart.cart.RequesAddShoppingCart;
import com.lanrerix.platform.request.shopcart.cart.RequestShoppingCart;
import com.lanrerix.platform.request.shopcart.cart.RequestUpdataShoppingCartNum;
import com.lanrerix.platform.request.shopcart.cart.RequsetDeleteShoppingCart;
import com.lanrerix.platform.request.shopcart.cart.data.AddShoppCartItem;
import com.lanrerix.platform.request.shopcart.cart.data.CleanShoppingCartItem;
import com.lanrerix.platform.request.shopcart.cart.data.DeleteShoppingCartItem;
import com.lanrerix.platform.request.shopcart.cart.data.RequestCleanShoppingCart;
import com.lanrerix.platform.request.shopcart.cart.data.ShoppingCartImte;
import com.lanrerix.platform.request.shopcart.cart.data.UpdateCartNum;
import com.lanrerix.platform.request.goods.RequestSubmitFreeExchangeOrder;
import com.lanrerix.platform.request.goods.RequestSubmitOrders;
import com.lanrerix.platform.request.shopcart.order.RequestWXPlay;
import com.lanrerix.platform.request.goods.RequsetOrderSettlement;
import com.lanrerix.platform.request.goods.data.SubmitFreeExchangeOrderItem;
import com.lanrerix.platform.request.goods.data.SubmitOrdersItem;
import com.lanrerix.client.common.LogicMessageType.MarketMessage;

import java.util.ArrayList;

/**
 * Implements IMarketLogic on top of BaseLogic, whose sendMessage and sendEmptyMesage the callbacks
 * below use to hand results to listeners. Each method only starts a request and returns at once;
 * results arrive later, whenever the request invokes its callback.
 */
public class MarketLogic extends BaseLogic implements IMarketLogic {

	/**
	 * The context goes straight to BaseLogic; this class holds no field of its own for it.
	 */
	public MarketLogic(Context context) {
		super(context);
	}

	@Override
	public void requestAllClassify() {

	}

	/**
	 * Reports success only: a SUCCESS event posts REQUEST_TOPCLASSIFY_SUCCESS with the
	 * ClassifyResult. Any other event posts nothing, so a screen waiting on this call gets no
	 * message when the request fails.
	 */
	@Override
	public void requestClassifyTop() {

		HotClassify hc = new HotClassify(new IReturnCallback<ClassifyResult>() {

			@Override
			public void onReturn(ResponseEvent event, ClassifyResult result) {
				if (event == ResponseEvent.SUCCESS) {
					sendMessage(MarketMessage.REQUEST_TOPCLASSIFY_SUCCESS, result);
				}
			}
		});
		hc.exec();
	}

	@Override
	public void requestSubClassify(String categoryid) {

	}

	/**
	 * Uses the same success-only reporting as requestClassifyTop. REQUEST_LIKE_SUCCESS carries the
	 * ProductResult from HotProduct, and a failed request posts no message at all.
	 */
	@Override
	public void requestLike() {
		HotProduct hp = new HotProduct(new IReturnCallback<ProductResult>() {

			@Override
			public void onReturn(ResponseEvent event, ProductResult result) {
				if (event == ResponseEvent.SUCCESS) {
					sendMessage(MarketMessage.REQUEST_LIKE_SUCCESS, result);
				}
			}
		});

		hp.exec();
	}

	/**
	 * Both ids go onto the ProductList unchanged, and null or empty strings are not checked here.
	 * Only a SUCCESS event is reported, as REQUEST_PRODUCT_LIST_SUCCESS with the ProductResult.
	 * That is the same result type HotProduct returns, but under a different message code.
	 */
	@Override
	public void requestList(String categoryid, String typeid) {
		ProductList pl = new ProductList(new IReturnCallback<ProductResult>() {

			@Override
			public void onReturn(ResponseEvent event, ProductResult result) {
				if (event == ResponseEvent.SUCCESS) {
					sendMessage(MarketMessage.REQUEST_PRODUCT_LIST_SUCCESS, result);
				}
			}
		});
		pl.categoryid = categoryid;
		pl.typeid = typeid;

		pl.exec();
	}

	/**
	 * The itemid argument is stored on the request's id field. Only a SUCCESS event is forwarded,
	 * as REQUEST_PRODUCT_DETAIL_SUCCESS, and a failure stays silent.
	 */
	@Override
	public void requestDetail(String itemid) {
		ProductDetail pd = new ProductDetail(new IReturnCallback<ProductDetailResult>() {

			@Override
			public void onReturn(ResponseEvent event,
					ProductDetailResult result) {
				if (event == ResponseEvent.SUCCESS) {
					sendMessage(MarketMessage.REQUEST_PRODUCT_DETAIL_SUCCESS, result);
				}
			}
		});
		pd.id = itemid;

		pd.exec();
	}

	@Override
	public void search(String keyword) {

	}

	/**
	 * Fetches the top ad list with no parameters. Only SUCCESS posts a message,
	 * REQUEST_TOPAD_SUCCESS with the TopAdResult.
	 */
	@Override
	public void requestAdTop() {
		requestTopAd rt = new requestTopAd(new IReturnCallback<TopAdResult>() {

			@Override
			public void onReturn(ResponseEvent event, TopAdResult result) {
				if (event == ResponseEvent.SUCCESS) {
					sendMessage(MarketMessage.REQUEST_TOPAD_SUCCESS, result);
				}
			}
		});
		rt.exec();
	}

	/**
	 * 登录
	 */
	@Override
	public void requestLoginMarket(String username, String password) {
		// Login outcomes come from two places: the transport event, and a status string inside the
		// MaketAuthResult that is checked only when the event is SUCCESS.
		RequestLoginMaket rlm = new RequestLoginMaket(
				new IReturnCallback<MaketAuthResult>() {

					@Override
					public void onReturn(ResponseEvent event,
							MaketAuthResult result) {
						if (event == ResponseEvent.SUCCESS) {
							// On SUCCESS, a status equal to the string "10001" is posted as
							// REQUEST_NEED_REG_SHOP with no payload. Any other status is treated
							// as a login success, and the whole result is forwarded. Because
							// equals is called on result.status, a SUCCESS reply must carry a
							// non-null status, or the callback throws a NullPointerException.
							if(result.status.equals("10001"))
							{
								sendEmptyMesage(MarketMessage.REQUEST_NEED_REG_SHOP);
							}else{
								sendMessage(MarketMessage.REQUEST_LOGIN_MARKET_SUCCESS, result);
							}
						} else if(event == ResponseEvent.ERROR)
						{
							// An ERROR event posts only the code; the result object is not
							// forwarded. An event that is neither SUCCESS nor ERROR posts nothing.
							sendEmptyMesage(MarketMessage.REQUEST_LOGIN_MARKET_ERROR);
						}
					}
				});
		rlm.username = username;
		rlm.password = password;
		rlm.exec();
	}

	/**
	 * Takes the order id as a long. It reaches the same RequestOrderDetail type as
	 * requestOrderDetails(String) below, but posts the REQUEST_ORDERDEATIL_* codes instead of the
	 * REQUEST_SETTING_ORDERDETAILS_* ones.
	 */
	@Override
	public void requestOrderDetail(long orderid) {
		RequestOrderDetail ro = new RequestOrderDetail(
				new IReturnCallback<OrderDetailResult>() {

					@Override
					public void onReturn(ResponseEvent event,
							OrderDetailResult result) {
						// Failure has two layers here. A SUCCESS event whose result reports
						// isSuccess() false and an ERROR event both post
						// REQUEST_ORDERDEATIL_ERROR. A receiver can tell a transport failure from
						// a server-side refusal only by looking at the forwarded payload, which is
						// passed along as received in both cases.
						if (event == ResponseEvent.SUCCESS) {
							if (result.isSuccess()) {
								sendMessage(MarketMessage.REQUEST_ORDERDEATIL_SUCCESS,
										result);
							} else {
								sendMessage(MarketMessage.REQUEST_ORDERDEATIL_ERROR,
										result);
							}
						} else if (event == ResponseEvent.ERROR) {
							sendMessage(MarketMessage.REQUEST_ORDERDEATIL_ERROR,
									result);
						}
					}
				});
		// The long id is sent as its decimal string, so 4021 becomes "4021" and -7 becomes "-7".
		ro.orderid = String.valueOf(orderid);
		ro.exec();
	}

	/**
	 * The long itemid and quantity go onto the request without conversion, unlike
	 * requestOrderDetail, which turns its id into a String. Both SUCCESS and ERROR forward the
	 * CreateOrderResult with their respective codes.
	 */
	@Override
	public void requestCreateOrder(long itemid, long quantity) {
		RequestCreateOrder rco = new RequestCreateOrder(
				new IReturnCallback<CreateOrderResult>() {

					@Override
					public void onReturn(ResponseEvent event,
							CreateOrderResult result) {
						if (event == ResponseEvent.SUCCESS) {
							sendMessage(MarketMessage.REQUEST_CREATE_ORDER_SUCCESS,
									result);
						} else if (event == ResponseEvent.ERROR) {
							sendMessage(MarketMessage.REQUEST_CREATE_ORDER_ERROR,
									result);
						}
					}
				});
		rco.itemid = itemid;
		rco.quantity = quantity;
		rco.exec();
	}

	/**
	 * Registers with a mobile number and credentials. SUCCESS forwards the MaketAuthResult, the
	 * same type login uses, while ERROR posts a bare REQUEST_REG_SHOP_ERROR code.
	 */
	@Override
	public void requestRegShop(String mobile, String credentials, String type) {
		RequestRegMaket rrk = new RequestRegMaket(
				new IReturnCallback<MaketAuthResult>() {

					@Override
					public void onReturn(ResponseEvent event,
							MaketAuthResult result) {
						if (event == ResponseEvent.SUCCESS) {
							sendMessage(MarketMessage.REQUEST_REG_SHOP_SUCCESS, result);
						} else if (event == ResponseEvent.ERROR) {
							sendEmptyMesage(MarketMessage.REQUEST_REG_SHOP_ERROR);
						}
					}
				});
		rrk.mobile = mobile;
		rrk.credentials = credentials;
		// The type argument is stored in the request's token field, not in a field of its own
		// name.
		rrk.token = type;
		rrk.exec();
	}

	/**
	 * Asks for the order list with no filters. It posts the same REQUEST_GET_MYORDERLIST_* codes
	 * as the three-argument overload further down, so a handler of those codes cannot tell which
	 * call produced a reply.
	 */
	@Override
	public void requestGetMyOrderList() {
		RequestMyOrderList rol = new RequestMyOrderList(
				new IReturnCallback<MyOrderListResult>() {

					@Override
					public void onReturn(ResponseEvent event,
							MyOrderListResult result) {
						if (event == ResponseEvent.SUCCESS) {
							sendMessage(MarketMessage.REQUEST_GET_MYORDERLIST_SUCCESS,
									result);
						} else if (event == ResponseEvent.ERROR) {
							sendMessage(MarketMessage.REQUEST_GET_MYORDERLIST_ERROR,
									result);
						}
					}
				});
		rol.exec();
	}

	/**
	 * SUCCESS posts REQUEST_SHOP_AD_SUCCESS and ERROR posts REQUEST_SHOP_AD_ERROR. Both carry the
	 * TopAdResult object exactly as the callback received it.
	 */
	@Override
	public void requestShopAd() {
		requestShopAd rt = new requestShopAd(new IReturnCallback<TopAdResult>() {

			@Override
			public void onReturn(ResponseEvent event, TopAdResult result) {
				if (event == ResponseEvent.SUCCESS) {
					ArrayList<AdModel> mlist = new ArrayList<AdModel>();
					for (AdItem item : result.adList) {
						mlist.add(new AdModel(item));
					}
					sendMessage(MarketMessage.REQUEST_SHOP_AD_SUCCESS, result);
				}else if(event == ResponseEvent.ERROR) {
					sendMessage(MarketMessage.REQUEST_SHOP_AD_ERROR, result);
				}
				
			}
		});
		rt.exec();
	}
	
	/**
	 * The page and type strings are passed unchanged to RequestGoldDetails. On ERROR only the
	 * REQUEST_SETTING_GOLD_ERROR code is sent, without the GoldDetailsItem.
	 */
	@Override
	public void requestGoldDetails(String page, String type) {
		RequestGoldDetails rcd = new RequestGoldDetails(new IReturnCallback<GoldDetailsItem>(){

			@Override
			public void onReturn(ResponseEvent event, GoldDetailsItem result) {
				if (event == ResponseEvent.SUCCESS) {
					sendMessage(MarketMessage.REQUEST_SETTING_GOLD_SUCCESS, result);
				}
				else if(event == ResponseEvent.ERROR)
				{
					sendEmptyMesage(MarketMessage.REQUEST_SETTING_GOLD_ERROR);
				}
				
			}
		});
		rcd.page = page;
		rcd.type = type;
		rcd.exec();
	}
	
	
	/**
	 * Coordinates arrive as strings in lng-then-lat order and are copied to the matching request
	 * fields, along with the page string. A SUCCESS event forwards the ShopInteractionResult.
	 */
	@Override
	public void requestInteraction(String lng, String lat, String page) {
		RequestShopInteract rt = new RequestShopInteract(new IReturnCallback<ShopInteractionResult>() {
			@Override
			public void onReturn(ResponseEvent event, ShopInteractionResult result) {
				if (event == ResponseEvent.SUCCESS) {
					sendMessage(MarketMessage.REQUEST_INTERECT_SUCCESS, result);
				}else if(event == ResponseEvent.ERROR) {
					sendEmptyMesage(MarketMessage.REQUEST_INTERECT_SUCCESS);
				}
				
			}
		});
		rt.lat = lat;
		rt.lng = lng;
		rt.page = page;
		rt.exec();
	}
	
	/**
	 * All nine payment arguments are strings passed on unparsed, so amount, money and
	 * no_discount_amount are not checked for format or range here. Unlike most methods in this
	 * class, the else branch catches every event other than SUCCESS. Any non-success outcome
	 * therefore posts REQUEST_HAPPYSHOPPINGPAY_ERROR with the result as received.
	 */
	@Override
	public void  requestHappyShopping(String snid, String amount,
			String money, String no_discount_amount, String paytypeid,
			String remark, String shop_id, String cp_id, String use_phone_fee) {
		RequestHappyShoppingPay rt = new RequestHappyShoppingPay(new IReturnCallback<HappyShoppingPayItem>() {
			@Override
			public void onReturn(ResponseEvent event, HappyShoppingPayItem result) {
				if (event == ResponseEvent.SUCCESS) {
					sendMessage(MarketMessage.REQUEST_HAPPYSHOPPINGPAY_SUCCESS, result);
				}else{
					sendMessage(MarketMessage.REQUEST_HAPPYSHOPPINGPAY_ERROR, result);
				}
			}
		});
		rt.snid = snid;
		rt.amount = amount;
		rt.paytypeid = paytypeid;
		rt.remark = remark;
		rt.money = money;
		rt.no_discount_amount = no_discount_amount;
		rt.shop_id = shop_id;
		rt.cp_id = cp_id;
		rt.use_phone_fee = use_phone_fee;
		rt.exec();
	}
	
	/**
	 * Uses the same catch-all error branch as requestHappyShopping: any event other than SUCCESS
	 * posts REQUEST_SHOPINFO_ERROR. The bid, level, page and weid strings go onto the request
	 * unchanged.
	 */
	@Override
	public void requestShopInfo(String bid, String level, String page, String weid) {
		RequestShopInfo rt = new RequestShopInfo(new IReturnCallback<ShopResult>() {
			@Override
			public void onReturn(ResponseEvent event, ShopResult result) {
				if (event == ResponseEvent.SUCCESS) {
					sendMessage(MarketMessage.REQUEST_SHOPINFO_SUCCESS, result);
				}else{
					sendMessage(MarketMessage.REQUEST_SHOPINFO_ERROR, result);
				}
			}
		});
		rt.bid = bid;
		rt.level = level;
		rt.page = page;
		rt.weid = weid;
		rt.exec();
	}
	
	/**
	 * Claims one coupon, identified by cid, for the business bid. Any event other than SUCCESS
	 * posts REQUEST_GETCOUPON_ERROR with the CouponResult as received.
	 */
	@Override
	public void requestGetCoupon(String bid, String cid) {
		RequestGetCoupon rt = new RequestGetCoupon(new IReturnCallback<CouponResult>() {
			@Override
			public void onReturn(ResponseEvent event, CouponResult result) {
				if (event == ResponseEvent.SUCCESS) {
					sendMessage(MarketMessage.REQUEST_GETCOUPON_SUCCESS, result);
				}else{
					sendMessage(MarketMessage.REQUEST_GETCOUPON_ERROR, result);
				}
			}
		});
		rt.bid = bid;
		rt.cid = cid;
		rt.exec();
	}
	
	/**
	 * Lists the coupons of one business. It shares the CouponListResult type with
	 * requestMyCouponList, but uses the REQUEST_ALLCOUPON_* codes, so the two replies can be told
	 * apart by code. Every non-success event counts as an error.
	 */
	@Override
	public void requestCouponList(String bid) {
		RequestCouponList rt = new RequestCouponList(new IReturnCallback<CouponListResult>() {
			@Override
			public void onReturn(ResponseEvent event, CouponListResult result) {
				if (event == ResponseEvent.SUCCESS) {
					sendMessage(MarketMessage.REQUEST_ALLCOUPON_SUCCESS, result);
				}else{
					sendMessage(MarketMessage.REQUEST_ALLCOUPON_ERROR, result);
				}
			}
		});
		rt.bid = bid;
		rt.exec();
	}
	
	/**
	 * Lists the user's own coupons, filtered by a state string and paged by page. Any event other
	 * than SUCCESS posts REQUEST_MYCOUPON_ERROR.
	 */
	@Override
	public void requestMyCouponList(String state, String page) {
		RequestMyCoupon rt = new RequestMyCoupon(new IReturnCallback<CouponListResult>() {
			@Override
			public void onReturn(ResponseEvent event, CouponListResult result) {
				if (event == ResponseEvent.SUCCESS) {
					sendMessage(MarketMessage.REQUEST_MYCOUPON_SUCCESS, result);
				}else{
					sendMessage(MarketMessage.REQUEST_MYCOUPON_ERROR, result);
				}
			}
		});
		rt.state = state;
		rt.page = page;
		rt.exec();
	}
	
	/**
	 * The paytype argument is stored on the request's paytypeid field. Every event other than
	 * SUCCESS maps to REQUEST_WEBPAY_ERROR, with the ShoppingOrderPayResult forwarded either way.
	 */
	@Override
	public void requestWebPay(String paytype, String orderid) {
		RequestShoppingOrderPay rt = new RequestShoppingOrderPay(new IReturnCallback<ShoppingOrderPayResult>() {
			@Override
			public void onReturn(ResponseEvent event, ShoppingOrderPayResult result) {
				if (event == ResponseEvent.SUCCESS) {
					sendMessage(MarketMessage.REQUEST_WEBPAY_SUCCESS, result);
				}else{
					sendMessage(MarketMessage.REQUEST_WEBPAY_ERROR, result);
				}
			}
		});
		rt.paytypeid = paytype;
		rt.orderid = orderid;
		rt.exec();
	}
	
	
	/**
	 * The city name and the lng, lat and page strings are copied onto RequestNewHome. SUCCESS and
	 * ERROR both forward the HomeResult, under REQUEST_NEWHOME_SUCCESS and REQUEST_NEWHOME_ERROR
	 * respectively.
	 */
	@Override
	public void requestNewHome(String cityname,String lng, String lat, String page) {
		RequestNewHome rt = new RequestNewHome(new IReturnCallback<HomeResult>() {
			@Override
			public void onReturn(ResponseEvent event, HomeResult result) {
				if (event == ResponseEvent.SUCCESS) {
					sendMessage(MarketMessage.REQUEST_NEWHOME_SUCCESS, result);
				}else  if (event == ResponseEvent.ERROR) {
					sendMessage(MarketMessage.REQUEST_NEWHOME_ERROR, result);
				}
			}
		});
		rt.lng = lng;
		rt.lat = lat;
		rt.page = page;
		rt.cityname = cityname;
		rt.exec();
	}
	
	@Override
	public void resquesGoodsDetail(String goodsid, String apiurl) {
		RequestGoodsDetails rgd = new RequestGoodsDetails(new IReturnCallback<GoodsDetailsRequest>() {

			@Override
			public void onReturn(ResponseEvent event,
					GoodsDetailsRequest result) {
				if (event == ResponseEvent.SUCCESS) {
					sendMessage(MarketMessage.REQUEST_HOME_GOODSDETAILS_SUCCESS, result);
				}else if(event == ResponseEvent.ERROR){
					sendEmptyMesage(MarketMessage.REQUEST_HOME_GOODSDETAILS_ERROR);
				}

			}
		});
		// goodsid and apiurl are assigned through the class name, so they are static fields shared
		// by every RequestGoodsDetails. They keep this call's values after it returns, until the
		// next call overwrites them. If two detail requests start back to back, the first carries
		// the second call's values unless it has already read its own.
		RequestGoodsDetails.goodsid=goodsid;
		RequestGoodsDetails.apiurl=apiurl;
		rgd.exec();
	}
	
	

	/**
	 * The three parameters are stored on static fields of RequesAddShoppingCart, so they persist
	 * between calls. Each new call must set all three, or a stale value from an earlier call could
	 * go out instead. ERROR posts the code alone.
	 */
	@Override
	public void requestAddShoppingCart(String goodid, String weid,
			String optionid) {
		RequesAddShoppingCart addcart = new RequesAddShoppingCart(new IReturnCallback<AddShoppCartItem>() {
			@Override
			public void onReturn(ResponseEvent event, AddShoppCartItem result) {
				if (event == ResponseEvent.SUCCESS) {
					sendMessage(MarketMessage.REQUEST_SHOPPINGCART_ADD_SUCCESS, result);
				}else if(event == ResponseEvent.ERROR){
					sendEmptyMesage(MarketMessage.REQUEST_SHOPPINGCART_ADD_ERROR);
				}
			}
		});
		RequesAddShoppingCart.goodid=goodid;
		RequesAddShoppingCart.weid=weid;
		RequesAddShoppingCart.optionid=optionid;
		addcart.exec();
	}
	
	/**
	 * Posts the same REQUEST_SHOPPINGCART_ORDERSETTLEMENT_* codes as requestOrderSettlement, and
	 * both deliver an OrderSettlementItem. A listener for settlement results therefore receives
	 * replies from both entry points without being able to tell them apart by code. The four
	 * arguments are set through the request object rather than the class.
	 */
	@Override
	public void requestImmediatelyBuy(String itemid, String id, String op,
			String grade_id) {
		RequestImmediatelyBuy buy = new RequestImmediatelyBuy(new IReturnCallback<OrderSettlementItem>(){

			@Override
			public void onReturn(ResponseEvent event, OrderSettlementItem result) {
				if (event == ResponseEvent.SUCCESS) {
					sendMessage(MarketMessage.REQUEST_SHOPPINGCART_ORDERSETTLEMENT_SUCCESS, result);
				}else if(event == ResponseEvent.ERROR){
					sendEmptyMesage(MarketMessage.REQUEST_SHOPPINGCART_ORDERSETTLEMENT_ERROR);
				}
			}});
		buy.grade_id=grade_id;
		buy.op=op;
		buy.itemid=itemid;
		buy.id=id;
		buy.exec();
	}
	
	@Override
	public void requestOrderSettlement(String itemid) {
		RequsetOrderSettlement settlement = new RequsetOrderSettlement(new IReturnCallback<OrderSettlementItem>(){

			@Override
			public void onReturn(ResponseEvent event, OrderSettlementItem result) {
				if (event == ResponseEvent.SUCCESS) {
					sendMessage(MarketMessage.REQUEST_SHOPPINGCART_ORDERSETTLEMENT_SUCCESS, result);
				}else if(event == ResponseEvent.ERROR){
					sendEmptyMesage(MarketMessage.REQUEST_SHOPPINGCART_ORDERSETTLEMENT_ERROR);
				}
			}});
		// itemid is a static field of RequsetOrderSettlement, shared by every instance and kept
		// after this call returns.
		RequsetOrderSettlement.itemid=itemid;
		settlement.exec();
	}
	
	/**
	 * All eight order parameters are written to static fields of RequestSubmitOrders. A later
	 * submission must set every one of them again to avoid sending leftovers. The weidsid argument
	 * goes to the field named weids. SUCCESS and ERROR both forward the SubmitOrdersItem.
	 */
	@Override
	public void requestSubmitOrders(String addressid, String dispatchid,
			String paytypeid, String weidsid, String goods_num, String code,
			String commission, String remark) {
		RequestSubmitOrders submit = new RequestSubmitOrders(new IReturnCallback<SubmitOrdersItem>(){

			@Override
			public void onReturn(ResponseEvent event, SubmitOrdersItem result) {
				if (event == ResponseEvent.SUCCESS) {
					sendMessage(MarketMessage.REQUEST_SHOPPINGCART_SUBMITORDERS_SUCCES, result);
				}else if(event == ResponseEvent.ERROR){
					sendMessage(MarketMessage.REQUEST_SHOPPINGCART_SUBMITORDERS_ERROR, result);
				}
			}});
		RequestSubmitOrders.addressid=addressid;
		RequestSubmitOrders.dispatchid=dispatchid;
		RequestSubmitOrders.paytypeid=paytypeid;
		RequestSubmitOrders.weids=weidsid;
		RequestSubmitOrders.goods_num=goods_num;
		RequestSubmitOrders.code=code;
		RequestSubmitOrders.commission=commission;
		RequestSubmitOrders.remark=remark;
		submit.exec();
	}
	
	/**
	 * Submits a free-exchange order for one item id and option, using the chosen address and
	 * dispatch. Here the fields are set through the request object, and ERROR posts only
	 * REQUEST_SHOPPINGCART_FREEEXCHANGE_ERROR.
	 */
	@Override
	public void requestSubmitFreeExchangeOrder(String addressid,
			String dispatchid, String id, String optionid) {
		RequestSubmitFreeExchangeOrder exchange = new RequestSubmitFreeExchangeOrder(new IReturnCallback<SubmitFreeExchangeOrderItem>(){

			@Override
			public void onReturn(ResponseEvent event,
					SubmitFreeExchangeOrderItem result) {
				if (event == ResponseEvent.SUCCESS) {
					sendMessage(MarketMessage.REQUEST_SHOPPINGCART_FREEEXCHANGE_SUCCESS, result);
				}else if(event == ResponseEvent.ERROR){
					sendEmptyMesage(MarketMessage.REQUEST_SHOPPINGCART_FREEEXCHANGE_ERROR);
				}
			}});
		exchange.addressid=addressid;
		exchange.dispatchid=dispatchid;
		exchange.id=id;
		exchange.optionid=optionid;
		exchange.exec();
	}
	
	/**
	 * Adds or edits an address through one request type. Every value, including id, is written to
	 * a static field of RequestEditOrAddAddress and keeps that value after this call. A following
	 * call therefore sends whatever id it is given, and never a cleared default. A SUCCESS event
	 * forwards the EditorAddAddressItem.
	 */
	@Override
	public void requestAddOrEditAddress(String realname, String mobile,
			String province, String city, String area, String address,
			String id) {
		RequestEditOrAddAddress add = new RequestEditOrAddAddress(new IReturnCallback<EditorAddAddressItem>(){

			@Override
			public void onReturn(ResponseEvent event,
					EditorAddAddressItem result) {
				if (event == ResponseEvent.SUCCESS) {
					sendMessage(MarketMessage.REQUEST_SHOPPINGCART_ADDADDRESS_SUCCESS, result);
				}else if(event == ResponseEvent.ERROR){
					sendEmptyMesage(MarketMessage.REQUEST_SHOPPINGCART_ADDADDRESS_ERROR);
				}
			}});
		RequestEditOrAddAddress.realname=realname;
		RequestEditOrAddAddress.mobile=mobile;
		RequestEditOrAddAddress.province=province;
		RequestEditOrAddAddress.city=city;
		RequestEditOrAddAddress.area=area;
		RequestEditOrAddAddress.realname=realname;
		RequestEditOrAddAddress.address=address;
		RequestEditOrAddAddress.id=id;
		add.exec();
	}
	
	/**
	 * Fetches the saved addresses with no parameters. An ERROR event posts only the
	 * REQUEST_SHOPPINGCART_ADDRESS_ERROR code.
	 */
	@Override
	public void requestAddressList() {
		RequestAddressList address = new RequestAddressList(new IReturnCallback<AddressListItem>(){

			@Override
			public void onReturn(ResponseEvent event, AddressListItem result) {
				if (event == ResponseEvent.SUCCESS) {
					sendMessage(MarketMessage.REQUEST_SHOPPINGCART_ADDRESS_SUCCESS, result);
				}else if(event == ResponseEvent.ERROR){
					sendEmptyMesage(MarketMessage.REQUEST_SHOPPINGCART_ADDRESS_ERROR);
				}
			}});
		address.exec();
	}
	
	/**
	 * The id of the address to delete is a static field of RequestDeleteAddress, shared by all
	 * instances. ERROR sends only the code, with no payload.
	 */
	@Override
	public void requestDeleteAddress(String id) {
		RequestDeleteAddress delete = new RequestDeleteAddress(new IReturnCallback<DeleteAddressItem>(){

			@Override
			public void onReturn(ResponseEvent event, DeleteAddressItem result) {
				if (event == ResponseEvent.SUCCESS) {
					sendMessage(MarketMessage.REQUEST_SHOPPINGCART_DELETEADDRESS_SUCCESS, result);
				}else if(event == ResponseEvent.ERROR){
					sendEmptyMesage(MarketMessage.REQUEST_SHOPPINGCART_DELETEADDRESS_ERROR);
				}
			}});
		RequestDeleteAddress.id=id;
		delete.exec();
	}
	
	/**
	 * The addressid argument is stored on the request's adressid field. Unlike the other address
	 * calls, ERROR here forwards the DefaultAddressItem along with
	 * REQUEST_SHOPPINGCART_DEFAULTADDRESS_ERROR.
	 */
	@Override
	public void requestDefaultAdderss(String addressid) {
		RequestDefaultAddress def = new RequestDefaultAddress(new IReturnCallback<DefaultAddressItem>(){

			@Override
			public void onReturn(ResponseEvent event, DefaultAddressItem result) {
				if (event == ResponseEvent.SUCCESS) {
					sendMessage(MarketMessage.REQUEST_SHOPPINGCART_DEFAULTADDRESS_SUCCESS, result);
				}else if(event == ResponseEvent.ERROR){
					sendMessage(MarketMessage.REQUEST_SHOPPINGCART_DEFAULTADDRESS_ERROR, result);
				}
			}});
		def.adressid=addressid;
		def.exec();
	}
	/**
	 * cartid and num are strings written to static fields of RequestUpdataShoppingCartNum; num is
	 * not parsed or checked here. ERROR posts REQUEST_SHOPPINGCART_UPDATA_ERROR alone.
	 */
	@Override
	public void requestUpdataShoppCartNum(String cartid, String num) {
		RequestUpdataShoppingCartNum cartNum = new RequestUpdataShoppingCartNum(new IReturnCallback<UpdateCartNum>(){

			@Override
			public void onReturn(ResponseEvent event, UpdateCartNum result) {
				if (event == ResponseEvent.SUCCESS) {
					sendMessage(MarketMessage.REQUEST_SHOPPINGCART_UPDATA_SUCCESS, result);
				}else if(event == ResponseEvent.ERROR){
					sendEmptyMesage(MarketMessage.REQUEST_SHOPPINGCART_UPDATA_ERROR);
				}
			}});
		RequestUpdataShoppingCartNum.cartid=cartid;
		RequestUpdataShoppingCartNum.num=num;
		cartNum.exec();
	}
	
	@Override
	public void requestDeleteShopingCart(String cartid) {
		RequsetDeleteShoppingCart deletecart = new RequsetDeleteShoppingCart(new IReturnCallback<DeleteShoppingCartItem>(){

			@Override
			public void onReturn(ResponseEvent event, DeleteShoppingCartItem result) {
				
			}});
		// cartid is stored on a static field of RequsetDeleteShoppingCart and stays set after the
		// call.
		RequsetDeleteShoppingCart.cartid=cartid;
		deletecart.exec();
	}
	
	/**
	 * shoptype and weid go onto static fields of RequestShoppingCart, shared by every cart
	 * request. SUCCESS forwards the ShoppingCartImte, and ERROR sends only the code.
	 */
	@Override
	public void resquesShoppingCart(String shoptype, String weid) {
		RequestShoppingCart sCart = new RequestShoppingCart(new IReturnCallback<ShoppingCartImte>(){

			@Override
			public void onReturn(ResponseEvent event, ShoppingCartImte result) {
			  if (event == ResponseEvent.SUCCESS) {
					sendMessage(MarketMessage.REQUEST_SHOPPINGCART_SUCCESS, result);
				}else if(event == ResponseEvent.ERROR){
					sendEmptyMesage(MarketMessage.REQUEST_SHOPPINGCART_ERROR);
				}
			}});
		RequestShoppingCart.shoptype=shoptype;
		RequestShoppingCart.weid=weid;
		sCart.exec();
	}
	
	@Override
	public void requestCleanShoppingCart() {
		RequestCleanShoppingCart clean = new RequestCleanShoppingCart(new IReturnCallback<CleanShoppingCartItem>(){

			@Override
			public void onReturn(ResponseEvent event, CleanShoppingCartItem result) {
				
			}});
		clean.exec();
	}
	
	/**
	 * All five arguments are static fields of RequestActivityArea, so the last call's values stay
	 * in place for the next request. Both outcomes forward the ActivityAreaItem.
	 */
	@Override
	public void requestActivityArea(String shoptype, String field,
			String weid, String page, String page_source) {
		RequestActivityArea area = new RequestActivityArea(new IReturnCallback<ActivityAreaItem>(){

			@Override
			public void onReturn(ResponseEvent event, ActivityAreaItem result) {
				if (event == ResponseEvent.SUCCESS) {
					sendMessage(MarketMessage.REQUEST_HOME_ACTIVITYAREA_SUCCESS, result);
				}else if(event == ResponseEvent.ERROR){
					sendMessage(MarketMessage.REQUEST_HOME_ACTIVITYAREA_ERROR, result);
				}
			}});
		RequestActivityArea.shoptype=shoptype;
		RequestActivityArea.field=field;
		RequestActivityArea.weid=weid;
		RequestActivityArea.page=page;
		RequestActivityArea.page_source=page_source;
		area.exec();
	}
	
	
	/**
	 * Takes longitude before latitude and maps them to the request's lng and lat fields. Both
	 * outcomes forward the MerchantListItem, under the REQUEST_EXCHANGE_MERCHANT_* codes.
	 */
	@Override
	public void requestMerchantList(String id, String page, String longitude,
			String latitude) {
		RequestMerchantList list = new RequestMerchantList(new IReturnCallback<MerchantListItem>(){

			@Override
			public void onReturn(ResponseEvent event, MerchantListItem result) {
				if (event == ResponseEvent.SUCCESS) {
					sendMessage(MarketMessage.REQUEST_EXCHANGE_MERCHANT_SUCCESS, result);
				}else if(event == ResponseEvent.ERROR){
					sendMessage(MarketMessage.REQUEST_EXCHANGE_MERCHANT_ERROR, result);
				}
			}});
		list.id=id;
		list.page=page;
		list.lat=latitude;
		list.lng=longitude;
		list.exec();
	}
	
	/**
	 * typeid, shoptype and page are static fields of RequsetGoodsList. SUCCESS posts
	 * REQUEST_HOME_GOODSLIST_SUCCESS with the GoodsListItem, and ERROR posts only
	 * REQUEST_HOME_GOODSLSIT_ERROR.
	 */
	@Override
	public void requesGoodsList(String typeid, String shoptype, String page) {
		RequsetGoodsList rgoodslist = new RequsetGoodsList(new IReturnCallback<GoodsListItem>(){

			@Override
			public void onReturn(ResponseEvent event, GoodsListItem result) {
				if (event == ResponseEvent.SUCCESS) {
					sendMessage(MarketMessage.REQUEST_HOME_GOODSLIST_SUCCESS, result);
				}else if(event == ResponseEvent.ERROR){
					sendEmptyMesage(MarketMessage.REQUEST_HOME_GOODSLSIT_ERROR);
				}
			}});
		RequsetGoodsList.typeid=typeid;
		RequsetGoodsList.shoptype=shoptype;
		RequsetGoodsList.page=page;
		rgoodslist.exec();
	}
	
	/**
	 * Takes lat before lng, which is the reverse of requestInteraction and requestNewHome, so
	 * callers must watch the argument order. The values are set on the request object, and ERROR
	 * posts the code without the result.
	 */
	@Override
	public void requestbusinessProfile(String weid, String lat, String lng) {
		RequestBusinessProfile businessprofile = new RequestBusinessProfile(new IReturnCallback<BusinessInfoResult>() {

			@Override
			public void onReturn(ResponseEvent event, BusinessInfoResult result) {
				if (event == ResponseEvent.SUCCESS) {
					sendMessage(MarketMessage.REQUEST_BUSINESSPROFILE_SUCCESS, result);
				}else if(event == ResponseEvent.ERROR){
					sendEmptyMesage(MarketMessage.REQUEST_BUSINESSPROFILE_ERROR);
				}
				
			}
		});
		businessprofile.weid=weid;
		businessprofile.lat=lat;
		businessprofile.lng=lng;
		businessprofile.exec();
	}
	
	/**
	 * psize is a string passed through unchanged alongside the business weid. ERROR posts
	 * REQUEST_BUSINESSGOODS_ERROR alone.
	 */
	@Override
	public void requestbusinessGoods(String weid, String psize) {
		RequestBusinessGoods goods = new RequestBusinessGoods(new IReturnCallback<BusinessGoodsResult>(){

			@Override
			public void onReturn(ResponseEvent event, BusinessGoodsResult result) {
				if (event == ResponseEvent.SUCCESS) {
					sendMessage(MarketMessage.REQUEST_BUSINESSGOODS_SUCCESS, result);
				}else if(event == ResponseEvent.ERROR){
					sendEmptyMesage(MarketMessage.REQUEST_BUSINESSGOODS_ERROR);
				}
			}});
		goods.weid=weid;
		goods.psize=psize;
		goods.exec();
	}
	
	/**
	 * Loads the mall data with no parameters. Both outcomes forward the MallResult with their own
	 * code.
	 */
	@Override
	public void requestMall() {
	   RequestMall expre =new RequestMall(new IReturnCallback<MallResult>() {
		
	    @Override
		public void onReturn(ResponseEvent event, MallResult result) {
			if (event == ResponseEvent.SUCCESS) {
				sendMessage(MarketMessage.REQUEST_MALL_SUCCESS, result);
			}else if (event == ResponseEvent.ERROR) {
				sendMessage(MarketMessage.REQUEST_MALL_ERROR, result);
			}
		}
	});
	 expre.exec();
	}
	
	/**
	 * shoptype is final because the anonymous callback reads it after this method has returned. On
	 * SUCCESS, "0" posts REQUEST_SHOP_HOME_SUCCESS and "1" posts REQUEST_SHOP_E_HOME_SUCCESS. Any
	 * other value, such as "2", posts nothing. A null shoptype throws when the callback runs. Both
	 * shop types share REQUEST_SHOP_HOME_ERROR.
	 */
	@Override
	public void requestSHOPHome(final String shoptype,String weid) {
		requestShopHome rt = new requestShopHome(new IReturnCallback<ShopHomeItem>() {
			
			@Override
			public void onReturn(ResponseEvent event, ShopHomeItem result) {
				if(event == ResponseEvent.SUCCESS) {
						if(shoptype.equals("0"))
						{
							sendMessage(MarketMessage.REQUEST_SHOP_HOME_SUCCESS, result);
						}else if(shoptype.equals("1")){
							sendMessage(MarketMessage.REQUEST_SHOP_E_HOME_SUCCESS, result);
						}
					}else if(event == ResponseEvent.ERROR) {
						sendMessage(MarketMessage.REQUEST_SHOP_HOME_ERROR, result);
					}
			}
		});
		// shoptype and weid are static fields of requestShopHome, shared across calls and kept
		// afterwards.
		requestShopHome.shoptype=shoptype;
		requestShopHome.weid=weid;
		rt.exec();
	}
	
	/**
	 * Searches shops by keyword, one page at a time. ERROR posts REQUEST_SHOP_ERROR without the
	 * ShopListResult.
	 */
	@Override
	public void requestShop(String searchkey, String page) {
		RequestShop shop = new RequestShop(new IReturnCallback<ShopListResult>(){

			@Override
			public void onReturn(ResponseEvent event, ShopListResult result) {
				if (event == ResponseEvent.SUCCESS) {
					sendMessage(MarketMessage.REQUEST_SHOP_SUCCESS, result);
				}else if(event == ResponseEvent.ERROR){
					sendEmptyMesage(MarketMessage.REQUEST_SHOP_ERROR);
				}
			}});
		shop.searchkey=searchkey;
		shop.page=page;
		shop.exec();
	}
	
	/**
	 * The keyword and page go onto the request object unchanged. Only SUCCESS carries a payload.
	 */
	@Override
	public void requestFreeExchangeSearch(String keyword, String page) {
		RequestFreeExchangeSearch search = new RequestFreeExchangeSearch(new IReturnCallback<FreeExchangeSearchItem>(){

			@Override
			public void onReturn(ResponseEvent event,
					FreeExchangeSearchItem result) {
				if (event == ResponseEvent.SUCCESS) {
					sendMessage(MarketMessage.REQUEST_EXCHANGE_SEARCH_SUCCESS, result);
				}else if(event == ResponseEvent.ERROR){
					sendEmptyMesage(MarketMessage.REQUEST_EXCHANGE_SEARCH_ERROR);
				}
			}});
		search.page=page;
		search.keyword=keyword;
		search.exec();
	}
	
	/**
	 * The source argument is stored on the request's page_source field. min_price and max_price
	 * are passed as strings, with no check that min does not exceed max. ERROR posts only the
	 * code.
	 */
	@Override
	public void requestfreeexchange(String source, String field, String page,
			String min_price, String max_price, String weid) {
		RequestFreeExchange exchange = new RequestFreeExchange(new IReturnCallback<FreeExchangeResult>(){

			@Override
			public void onReturn(ResponseEvent event,
					FreeExchangeResult result) {
				if (event == ResponseEvent.SUCCESS) {
					sendMessage(MarketMessage.REQUEST_FREEEXCHANGE_SUCCESS, result);
				}else if(event == ResponseEvent.ERROR){
					sendEmptyMesage(MarketMessage.REQUEST_FREEEXCHANGE_ERROR);
				}
			}});
		exchange.page_source=source;
		exchange.field=field;
		exchange.page=page;
		exchange.min_price=min_price;
		exchange.max_price=max_price;
		exchange.weid=weid;
		exchange.exec();
	}
	
	
	
	/**
	 * A filtered form of requestGetMyOrderList, taking status, shop_type and page. It reuses the
	 * same message codes as the no-argument form, and both outcomes forward the MyOrderListResult.
	 */
	@Override
	public void requestGetMyOrderList(String status,String shop_type,String page) {
		RequestMyOrderList myOrderList = new RequestMyOrderList(new IReturnCallback<MyOrderListResult>(){

			@Override
			public void onReturn(ResponseEvent event,
					MyOrderListResult result) {
				if (event == ResponseEvent.SUCCESS) {
					sendMessage(MarketMessage.REQUEST_GET_MYORDERLIST_SUCCESS, result);
				}else if(event == ResponseEvent.ERROR){
					sendMessage(MarketMessage.REQUEST_GET_MYORDERLIST_ERROR, result);
				}
			}});
		myOrderList.status=status;
		myOrderList.shop_type=shop_type;
		myOrderList.page=page;
		myOrderList.exec();
	}
	
	
	/**
	 * Returns a SubmitOrdersItem, the same type as requestSubmitOrders, but under the
	 * REQUEST_WXPLAY_* codes. ERROR sends the code alone.
	 */
	@Override
	public void requestWXPlay(String orderid) {
		RequestWXPlay wx = new RequestWXPlay(new IReturnCallback<SubmitOrdersItem>(){

			@Override
			public void onReturn(ResponseEvent event, SubmitOrdersItem result) {
					if (event == ResponseEvent.SUCCESS) {
						  sendMessage(MarketMessage.REQUEST_WXPLAY_SUCCESS, result);
					}else if(event == ResponseEvent.ERROR){
						 sendEmptyMesage(MarketMessage.REQUEST_WXPLAY_ERROR);
					}
			}});
		wx.orderid=orderid;
		wx.exec();
	}
	
	
	/**
	 * Marks an order's goods as received. Its replies use the REQUEST_SETTING_ORDER_* codes, and
	 * ERROR sends no payload.
	 */
	@Override
	public void requestReceivedGoods(String orderid) {
		RequestReceivedGoods rg = new RequestReceivedGoods(new IReturnCallback<ReceivedGoodsItem>(){

			@Override
			public void onReturn(ResponseEvent event, ReceivedGoodsItem result) {
					if (event == ResponseEvent.SUCCESS) {
						  sendMessage(MarketMessage.REQUEST_SETTING_ORDER_SUCCESS, result);
					}else if(event == ResponseEvent.ERROR){
						 sendEmptyMesage(MarketMessage.REQUEST_SETTING_ORDER_ERROR);
					}
			}});
		rg.orderid=orderid;
		rg.exec();
	}
	
	/**
	 * The String counterpart of requestOrderDetail(long). It skips the isSuccess() check and posts
	 * the REQUEST_SETTING_ORDERDETAILS_* codes, so a server-side refusal still arrives as SUCCES.
	 */
	@Override
	public void requestOrderDetails(String orderid) {
		RequestOrderDetail detail = new RequestOrderDetail(new IReturnCallback<OrderDetailResult>(){

			@Override
			public void onReturn(ResponseEvent event, OrderDetailResult result) {
					if (event == ResponseEvent.SUCCESS) {
						  sendMessage(MarketMessage.REQUEST_SETTING_ORDERDETAILS_SUCCES, result);
					}else if(event == ResponseEvent.ERROR){
						 sendMessage(MarketMessage.REQUEST_SETTING_ORDERDETAILS_ERROR, result);
					}
			}});
		detail.orderid=orderid;
		detail.exec();
	}
	
	
	/**
	 * Queries shipping status for one order. Both outcomes forward the ExpressQueryResult with
	 * their own code.
	 */
	@Override
	public void requestExpress(String orderid) {
		RequestExpress expre =new RequestExpress(new IReturnCallback<ExpressQueryResult>() {
			
			@Override
			public void onReturn(ResponseEvent event, ExpressQueryResult result) {
				if (event == ResponseEvent.SUCCESS) {
					sendMessage(MarketMessage.REQUEST_QUERYEXPRESS_SUCCESS, result);
				}else if (event == ResponseEvent.ERROR) {
					sendMessage(MarketMessage.REQUEST_QUERYEXPRESS_ERROR, result);
				}
			}
		});
		   expre.orderid=orderid;
		   expre.exec();
	}
	
	/**
	 * op, goodsid, comment and comment_rank are all strings passed unchanged, so the rank is not
	 * validated here. Both outcomes forward the SubCommentResult.
	 */
	@Override
	public void requestSubComment(String op, String orderid, String goodsid,
			String comment, String comment_rank) {
		RequestSubComment subcomment = new RequestSubComment(new IReturnCallback<SubCommentResult>(){

			@Override
			public void onReturn(ResponseEvent event, SubCommentResult result) {
					if (event == ResponseEvent.SUCCESS) {
						  sendMessage(MarketMessage.REQUEST_SUBCOMMENT_SUCCESS, result);
					}else if(event == ResponseEvent.ERROR){
						 sendMessage(MarketMessage.REQUEST_SUBCOMMENT_ERROR, result);
					}
			}});
		subcomment.op=op;
		subcomment.orderid=orderid;
		subcomment.goodsid=goodsid;
		subcomment.comment=comment;
		subcomment.comment_rank=comment_rank;
		subcomment.exec();
	}
	/**
	 * Pages through a product's comments, filtered by a level string. Both outcomes forward the
	 * CommentResult.
	 */
	@Override
	public void requestAllComment(String goodsid, String level,String page) {
		RequestAllComment comment = new RequestAllComment(new IReturnCallback<CommentResult>(){

			@Override
			public void onReturn(ResponseEvent event, CommentResult result) {
					if (event == ResponseEvent.SUCCESS) {
						  sendMessage(MarketMessage.REQUEST_ALLCOMMENT_SUCCESS, result);
					}else if(event == ResponseEvent.ERROR){
						 sendMessage(MarketMessage.REQUEST_ALLCOMMENT_ERROR, result);
					}
			}});
		comment.goodsid=goodsid;
		comment.level=level;
		comment.page=page;
		comment.exec();
	}
	
	/**
	 * Takes no parameters. SUCCESS and ERROR each forward the TaoBaoKeResult with their own code.
	 */
	@Override
	public void requestTaoBaoKe() {
		RequestTaoBaoKe taobaoke = new RequestTaoBaoKe(new IReturnCallback<TaoBaoKeResult>(){

			@Override
			public void onReturn(ResponseEvent event, TaoBaoKeResult result) {
					if (event == ResponseEvent.SUCCESS) {
						  sendMessage(MarketMessage.REQUEST_TAOBAOKE_SUCCESS, result);
					}else if(event == ResponseEvent.ERROR){
						 sendMessage(MarketMessage.REQUEST_TAOBAOKE_ERROR, result);
					}
			}});
		taobaoke.exec();
	}
	
	/**
	 * The url argument is copied onto the request together with type and page. Both outcomes
	 * forward the SortResult.
	 */
	@Override
	public void requestTaoBaoKeGoodsSort(String type, String page,String url) {
		RequestTaoBaoKeGoodsSort sort = new RequestTaoBaoKeGoodsSort(new IReturnCallback<SortResult>(){

			@Override
			public void onReturn(ResponseEvent event, SortResult result) {
					if (event == ResponseEvent.SUCCESS) {
						  sendMessage(MarketMessage.REQUEST_TAOBAOKEGOODSSORT_SUCCESS, result);
					}else if(event == ResponseEvent.ERROR){
						 sendMessage(MarketMessage.REQUEST_TAOBAOKEGOODSSORT_ERROR, result);
					}
			}});
		sort.type=type;
		sort.page=page;
		sort.url=url;
		sort.exec();
	}
	
	/**
	 * Shares the GoodsDetailsRequest result type with resquesGoodsDetail, but posts the
	 * REQUEST_ORDINARYGOODSDETAIL_* codes. goodsid and shopid are static fields of
	 * RequestOrdinaryGoodsDetails, shared across calls.
	 */
	@Override
	public void resquesOrdinaryGoodsDetail(String goodsid, String shopid) {
		RequestOrdinaryGoodsDetails ogd = new RequestOrdinaryGoodsDetails(new IReturnCallback<GoodsDetailsRequest>(){
				@Override
				public void onReturn(ResponseEvent event,
						GoodsDetailsRequest result) {
					if (event == ResponseEvent.SUCCESS) {
						sendMessage(MarketMessage.REQUEST_ORDINARYGOODSDETAIL_SUCCESS, result);
					}else if(event == ResponseEvent.ERROR){
						sendMessage(MarketMessage.REQUEST_ORDINARYGOODSDETAIL_ERROR, result);
					}

				}});
		RequestOrdinaryGoodsDetails.goodsid=goodsid;
		RequestOrdinaryGoodsDetails.shopid=shopid;
		ogd.exec();
	}
	
	@Override
	public void requestTaoBaoKePlaceOrder(String ordernum) {
		RequestTaoBaoKePlaceOrder order = new RequestTaoBaoKePlaceOrder(new IReturnCallback<GoodsListTypeResult>(){

			@Override
			public void onReturn(ResponseEvent event,
					GoodsListTypeResult result) {
				if (event == ResponseEvent.SUCCESS) {
					  sendMessage(MarketMessage.REQUEST_TAOBAOKEORDER_SUCCESS, result);
				}else if(event == ResponseEvent.ERROR){
					 sendMessage(MarketMessage.REQUEST_TAOBAOKEORDER_ERROR, result);
				}
			}});
		// The ordernum argument is stored on the request's ordersn field. The reply type is
		// GoodsListTypeResult.
		order.ordersn=ordernum;
		order.exec();
	}
	
	/**
	 * Takes no parameters. Both outcomes forward the BrandModelResult, under
	 * REQUEST_BRANDMORE_SUCCESS or REQUEST_BRANDMORE_ERROR.
	 */
	@Override
	public void requestBrandMore() {
		RequestBrandMores brand = new RequestBrandMores(new IReturnCallback<BrandModelResult>() {

			@Override
			public void onReturn(ResponseEvent event, BrandModelResult result) {
				if (event == ResponseEvent.SUCCESS) {
					sendMessage(MarketMessage.REQUEST_BRANDMORE_SUCCESS, result);
				}else if(event == ResponseEvent.ERROR){
					sendMessage(MarketMessage.REQUEST_BRANDMORE_ERROR, result);
				}
			}
		});
		brand.exec();
	}
	

}
