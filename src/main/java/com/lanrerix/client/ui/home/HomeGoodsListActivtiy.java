/*
 * Shows a list of shops for the current city and fetches them through INewPlatFormLogic in pages
 * of 10. The list can be filtered by second-level category name, area, sort order and yes/no
 * flags. Requests come from onCreate, from popup choices and from pull gestures. Replies arrive as
 * messages in handleStateMessage, which fills the category, area and shop lists that the popups
 * and list view read. Paging uses the pagenow offset: requestRefresh sets it to 0 so the reply
 * replaces the list, and load more sends the current offset so the reply is appended. A second
 * goods-list path is paged by the static page counter and uses the same list view.
 */
package com.lanrerix.client.ui.home;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.component.widget.pullableview.PullToRefreshLayout;
import com.lanrerix.client.component.widget.pullableview.PullableListView;
import com.lanrerix.client.logic.i.IMarketLogic;
import com.lanrerix.client.logic.i.INewPlatFormLogic;
import com.lanrerix.client.logic.i.IUserLogic;
import com.lanrerix.client.model.ActivityAreaModel;
import com.lanrerix.client.ui.adapter.BZBCategoryAdapter;
import com.lanrerix.client.ui.adapter.CatagoryMenuAdapter;
import com.lanrerix.client.ui.adapter.ExchangeGoodsListAdapter;
import com.lanrerix.client.ui.adapter.GoodsListTypeAdapter;
import com.lanrerix.client.ui.adapter.GoodsListrRegionAdapter;
import com.lanrerix.client.ui.adapter.HomeListAdapter;
import com.lanrerix.client.ui.login.LoginActivity;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.request.goods.data.GoodsListItem;
import com.lanrerix.platform.request.mall.data.GoodsListRegion;
import com.lanrerix.platform.request.mall.data.GoodsListRegionItem;
import com.lanrerix.platform.request.mall.data.GoodsListType;
import com.lanrerix.platform.request.mall.data.GoodsListTypeResult;
import com.lanrerix.platform.request.market.exchange.data.MerchantData;
import com.lanrerix.platform.request.market.exchange.data.MerchantListItem;
import com.lanrerix.platform.request.mine.data.MyCommentInfo;
import com.lanrerix.platform.request.mine.data.MyCommentResult;
import com.lanrerix.platform.request.newplatform.freegold.data.FreeExchangeMenu;
import com.lanrerix.platform.utils.StringUtil;
import com.lanrerix.client.common.LogicMessageType.BMBMessage;
import com.lanrerix.client.common.LogicMessageType.MarketMessage;

import java.util.ArrayList;

public class HomeGoodsListActivtiy extends BaseActivity implements
		View.OnClickListener, GoodsListTypeAdapter.onSelectItem,
		GoodsListrRegionAdapter.onSelectRegionItem {
	private IMarketLogic marketLogic;
	private IUserLogic userLogic;
	private PullToRefreshLayout refresh_gvgoodslist;
	private PullToRefreshLayout refresh_goodslist;
	private PullableListView lv_goodslist;
	private INewPlatFormLogic mNewPlatFormLogic;
	private HomeListAdapter adapter;
	private TextView center;
	private PullableListView goodlist;
	/**
	 * Static, so the value is shared by every instance and outlives the activity; ClickListener
	 * sets typeid and sends both fields with its goods-list request.
	 */
	public static String shoptype;
	public static String typeid;
	/**
	 * Page number for the goods and merchant lists. It is static and shared, both reply branches
	 * add 1 after every reply, and ClickListener puts it back to 1.
	 */
	public static int page = 1;
	private String refresh_menu = "true";
	private LinearLayout ll_file;
	private CatagoryMenuAdapter menuadapter;
	private BZBCategoryAdapter cateadapter;
	private ArrayList<FreeExchangeMenu> menulist;
	private Dialog progressDialog;
	public ArrayList<MyCommentInfo> shoplist;
	public ArrayList<ActivityAreaModel> goodsList = new ArrayList<ActivityAreaModel>();
	public ArrayList<MerchantData> merchantitem = new ArrayList<MerchantData>(); // 兑换中心商家列表
	private ExchangeGoodsListAdapter ExchangeAdapter;
	public static Double latitude;
	public static Double longitude;
	/**
	 * Read once in init as the title text.
	 */
	public static String listname;
	private PopupWindow popgoodstype;
	private PopupWindow popgoodsregion;

	private GoodsListTypeAdapter goodstypegroupadapter;
	private GoodsListTypeAdapter goodstypechildadapter;
	private GoodsListrRegionAdapter goodsregiongroupadapter;

	private GoodsListrRegionAdapter goodsregionchildadapter;
	private LinearLayout ll_goodstype;
	private LinearLayout ll_region;

	private LinearLayout ll_orderby;
	private TextView tv_orderby;
	private PopupWindow popgoodsorderby;
	/**
	 * Replaced by inittoptype on each successful first-level reply; the category popup is built
	 * only while this holds at least one entry.
	 */
	public ArrayList<GoodsListType> typelist = new ArrayList<GoodsListType>(); // 一级分类
	public ArrayList<GoodsListType> secondtypelist = new ArrayList<GoodsListType>(); // 二级分类
	/**
	 * Starts empty, so a region popup opened before the area reply has arrived shows no rows.
	 */
	public ArrayList<GoodsListRegion> regiongruop = new ArrayList<GoodsListRegion>(); // 区域列表
	private ListView slv_goodstype;
	private ListView slv_goodstype_child;
	private ListView slv_goodsregion;
	private ListView slv_goodsregion_child;
	/**
	 * Second-level category name sent as the category filter. It starts empty, and because it is
	 * static, a choice made here is still set when the activity is opened again.
	 */
	public static String cate_name = "";
	private TextView tv_goodstype;
	private TextView tv_region;

	// 筛选
	private LinearLayout ll_filters;
	/**
	 * Sent as the very text shown in tv_orderby, which is one of the three sort labels. It is
	 * empty before any choice and again after a pull refresh.
	 */
	private String order_name = "";
	/**
	 * id of the chosen entry in regiongruop; empty before any choice and after a pull refresh.
	 */
	private String area_id = "";
	/**
	 * Read once when the activity object is built, so a later change to the stored city is not
	 * seen by this instance.
	 */
	private String current_city = PlatformConfig.getString("current_city");
	private PopupWindow popgoodsfilters;
	/**
	 * Offset into the shop list, not a page number. It goes up by the page size of 10 after each
	 * shop-list reply that carries a list, so load more asks for 0, then 10, then 20.
	 */
	private int pagenow = 0;
	/**
	 * Filter flags hold "0" or "1". Each toggle in the filter popup flips one of them, and opening
	 * that popup clears all four.
	 */
	private String is_wifi = "0";
	private String is_park = "0";
	private String is_discount = "0";
	private String is_ticket = "0";
	private HorizontalScrollView menu_grid;

	@Override
	public void onStart() {
		super.onStart();

	}

	/**
	 * Starts the shop list over with the current filters. Setting pagenow to 0 makes the reply
	 * branch replace the list instead of appending, and the next load more then asks for offset
	 * 10.
	 */
	private void requestRefresh() {
		pagenow = 0;
		progressDialog = showProgressDialog(R.string.dlg_wating);
		progressDialog.show();
		mNewPlatFormLogic.requestCateShopList("", current_city,
				PlatformConfig.getString("current_lon"),
				PlatformConfig.getString("current_lat"), cate_name, order_name,
				area_id, String.valueOf(pagenow), "10", is_discount, is_wifi,
				is_park);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.homegoodslistactivity);

		progressDialog = showProgressDialog(R.string.dlg_wating);
		progressDialog.show();
		// First page, offset "0" and size "10", matching pagenow's start value. mNewPlatFormLogic
		// must already be set by initLogics here, or this call fails.
		mNewPlatFormLogic.requestCateShopList("", current_city,
				PlatformConfig.getString("current_lon"),
				PlatformConfig.getString("current_lat"), cate_name, order_name,
				area_id, "0", "10", is_discount, is_wifi, is_park);
		mNewPlatFormLogic.requestTopGoodsType();
		mNewPlatFormLogic.requestBzbArea(current_city);
		init();
		initRefreshLoader();
	}

	private void init() {
		center = (TextView) findViewById(R.id.center);
		center.setVisibility(View.VISIBLE);
		center.setText(listname);
		center.setOnClickListener(this);
		View left = findViewById(R.id.left_ll);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(this);
		refresh_goodslist = (PullToRefreshLayout) findViewById(R.id.refresh_goodslist);
		refresh_gvgoodslist = (PullToRefreshLayout) findViewById(R.id.refresh_gvgoodslist);
		// goodlist and lv_goodslist are looked up by the same id, so they are one view: an adapter
		// set through either replaces the other's.
		goodlist = (PullableListView) findViewById(R.id.lv_goodslist);
		lv_goodslist = (PullableListView) findViewById(R.id.lv_goodslist);
		menu_grid = (HorizontalScrollView) findViewById(R.id.menu_grid);
		ll_file = (LinearLayout) findViewById(R.id.ll_file);
		// 商品分类
		ll_goodstype = (LinearLayout) findViewById(R.id.ll_goodstype);
		ll_goodstype.setOnClickListener(this);
		// 区域
		ll_region = (LinearLayout) findViewById(R.id.ll_region);
		ll_region.setOnClickListener(this);
		ll_orderby = (LinearLayout) findViewById(R.id.ll_orderby);
		ll_orderby.setOnClickListener(this);
		ll_filters = (LinearLayout) findViewById(R.id.ll_filters);
		ll_filters.setOnClickListener(this);
		tv_orderby = (TextView) findViewById(R.id.tv_orderby);
		tv_goodstype = (TextView) findViewById(R.id.tv_goodstype);
		tv_region = (TextView) findViewById(R.id.tv_region);

	}

	@Override
	protected void handleStateMessage(Message message) {
		super.handleStateMessage(message);
		// message.obj is cast to the result type of each reply. Code 1 means success, other codes
		// show msg as a toast, and in the two goods branches code 9 starts a login.
		switch (message.what) {
		case BMBMessage.REQUEST_TOPGOODSTYPE_SUCCESS: // 一级分类
			GoodsListTypeResult topresult = (GoodsListTypeResult) message.obj;

			// A success carrying a null list leaves typelist as it was.
			if (topresult.code == 1) {
				if (topresult.goodstypelist != null) {
					inittoptype(topresult.goodstypelist);
				}
			} else {
				showToast(topresult.msg);
			}
			break;
		case BMBMessage.REQUEST_SECONDGOODSTYPE_SUCCESS: // 二级分类
			GoodsListTypeResult secresult = (GoodsListTypeResult) message.obj;
			if (secresult.code == 1) {
				if (secresult.goodstypelist != null) {
					initsecondtype(secresult.goodstypelist);
				}
			} else {
				showToast(secresult.msg);
			}
			break;
		case BMBMessage.REQUEST_CATESHOPLIST_SUCCESS: // 商家列表
			dismissDialog(progressDialog);
			MyCommentResult shop = (MyCommentResult) message.obj;
			if (shop.code == 1) {
				if (shop.commentList != null) {

					// Worked example: a refresh leaves pagenow at 0, so the reply builds a new
					// list and pagenow becomes 10. Load more then asks for offset 10, and its
					// reply is appended, making pagenow 20.
					if (pagenow == 0) {
						initshoplist(shop.commentList);
					} else {
						cateadapter.list.addAll(shop.commentList);
						cateadapter.notifyDataSetChanged();
					}
					// Only a reply that carries a list moves the next load more one page further on.
					pagenow = pagenow + 10;

				} else if (pagenow == 0) {
					shoplist = new ArrayList<MyCommentInfo>();
					shoplist.clear();
					cateadapter = new BZBCategoryAdapter(HomeGoodsListActivtiy.this,
							shoplist);
					lv_goodslist.setAdapter(cateadapter);
				}
			} else {
				showToast(shop.msg);
			}
			break;
		case BMBMessage.REQUEST_BZBAREA_SUCCESS: // 区域列表
			GoodsListRegionItem area = (GoodsListRegionItem) message.obj;

			if (area.code == 1) {
				if (area.groupregionlist != null) {
					initarea(area.groupregionlist);
				}
			} else {
				showToast(area.msg);
			}
			break;
		case MarketMessage.REQUEST_EXCHANGE_MERCHANT_SUCCESS:
			dismissDialog(progressDialog);
			MerchantListItem merchant = (MerchantListItem) message.obj;
			if (merchant.code == 1) {
				if (merchant.merchantitem == null) {

					showToast("暂无数据");
				}
				// On page 1 the adapter's list is replaced by the reply, even when that is null;
				// later pages append only non-null lists.
				if (page == 1) {
					ExchangeAdapter.exchangegoodlist = merchant.merchantitem;
				} else {
					if (merchant.merchantitem != null) {
						ExchangeAdapter.exchangegoodlist
								.addAll(merchant.merchantitem);
					}
				}
				ExchangeAdapter.notifyDataSetChanged();

			} else if (merchant.code == 9) { // 自动登录
				// Logs in again with the stored phone number and password when both are non-empty;
				// otherwise it opens LoginActivity.
				if (!StringUtil.isEmpty(PlatformConfig
						.getString("user_phoneno"))
						&& !StringUtil.isEmpty(PlatformConfig
								.getString("user_password"))) {
					userLogic.login(PlatformConfig.getString("user_phoneno"),
							PlatformConfig.getString("user_password"));
				} else {
					startActivity(new Intent(HomeGoodsListActivtiy.this,
							LoginActivity.class));

				}
			} else {
				showToast(merchant.msg);
			}
			// Advances after every reply, whether it succeeded or not, so the next request asks
			// for the following page.
			page++;
			break;
		case MarketMessage.REQUEST_HOME_GOODSLIST_SUCCESS:
			dismissDialog(progressDialog);
			GoodsListItem gl = (GoodsListItem) message.obj;
			if (gl.code == 1) {
				if (gl.goodsList == null) {

					showToast("暂无数据");
				}
				// Page 1 builds a fresh HomeListAdapter on the shared list view. Later pages
				// append into adapter.list, which relies on a page-1 reply having created that
				// adapter.
				if (page == 1) {
					adapter = new HomeListAdapter(HomeGoodsListActivtiy.this,
							gl.goodsList);
					goodlist.setAdapter(adapter);
					adapter.notifyDataSetChanged();
				} else {
					if (gl.goodsList != null) {
						adapter.list.addAll(gl.goodsList);
						adapter.notifyDataSetChanged();
					}
				}

			} else if (gl.code == 9) { // 自动登录
				if (!StringUtil.isEmpty(PlatformConfig
						.getString("user_phoneno"))
						&& !StringUtil.isEmpty(PlatformConfig
								.getString("user_password"))) {
					userLogic.login(PlatformConfig.getString("user_phoneno"),
							PlatformConfig.getString("user_password"));
				} else {
					startActivity(new Intent(HomeGoodsListActivtiy.this,
							LoginActivity.class));

				}
			} else {
				showToast(gl.msg);
			}
			page++;
			break;
		default:
			break;
		}
	}

	// 购物区域
	private void initarea(ArrayList<GoodsListRegion> areaList) {
		// The field is pointed at a new list, and the region popup reads it only when built, so
		// new areas show from the next time it opens.
		regiongruop = new ArrayList<GoodsListRegion>();
		regiongruop.clear();
		regiongruop.addAll(areaList);

	}

	// 商家列表
	private void initshoplist(ArrayList<MyCommentInfo> commentList) {
		// Later pages from load more are appended to cateadapter.list, the adapter created here.
		shoplist = new ArrayList<MyCommentInfo>();
		shoplist.clear();
		shoplist.addAll(commentList);
		// 列表
		cateadapter = new BZBCategoryAdapter(HomeGoodsListActivtiy.this,
				shoplist);
		lv_goodslist.setAdapter(cateadapter);
	}

	// 二级分类
	private void initsecondtype(ArrayList<GoodsListType> goodstypelist) {
		// Writes into slv_goodstype_child, which exists only once the category popup has been
		// built; onTypeClick sends this request from inside that popup.
		secondtypelist = new ArrayList<GoodsListType>();
		secondtypelist.clear();
		secondtypelist.addAll(goodstypelist);
		goodstypechildadapter = new GoodsListTypeAdapter(
				HomeGoodsListActivtiy.this, secondtypelist,
				HomeGoodsListActivtiy.this, "child");
		slv_goodstype_child.setAdapter(goodstypechildadapter);
		// The child list was hidden when the popup was built and appears once this reply fills it.
		slv_goodstype_child.setVisibility(View.VISIBLE);
	}

	// 一级分类
	private void inittoptype(ArrayList<GoodsListType> goodstypelist) {
		// Only stores the list; PopGoodsTypeShow reads it each time the category bar is tapped.
		typelist = new ArrayList<GoodsListType>();
		typelist.clear();
		typelist.addAll(goodstypelist);

	}

	@Override
	protected void initLogics() {
		super.initLogics();
		// The three logic objects come from LogicFactory by interface and must be in place before
		// onCreate sends its first requests.
		marketLogic = LogicFactory
				.getLogicByClass(IMarketLogic.class);
		userLogic = LogicFactory.getLogicByClass(IUserLogic.class);
		mNewPlatFormLogic = LogicFactory
				.getLogicByClass(INewPlatFormLogic.class);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_goodstype:
			// Builds a new popup on every tap from typelist as it stands now; showAsDropDown
			// places it under the tapped bar, shifted 30 pixels left.
			PopGoodsTypeShow();
			// 分类尚未加载时没有弹窗
			if (popgoodstype != null) {
				popgoodstype.showAsDropDown(v, -30, 0);
			}
			break;
		case R.id.ll_region:
			// Unlike the category popup, this one is built even while regiongruop is still empty.
			PopGoodsRegionShow();
			popgoodsregion.showAsDropDown(v, -30, 0);

			break;
		case R.id.left_ll:
			finish();
			break;
		case R.id.center:
			startActivity(new Intent(HomeGoodsListActivtiy.this,
					ShopActivity.class));
			break;
		case R.id.ll_orderby:
			PopGoodsOrderbyShow();
			popgoodsorderby.showAsDropDown(v, -30, 0);
			break;
		case R.id.ll_filters:
			// The flags are cleared on every open, so a later load more or re-sort sends cleared
			// flags even if this popup is closed without confirming.
			is_wifi = "0";
			is_park = "0";
			is_discount = "0";
			is_ticket = "0";
			PopGoodsFiltersShow();
			popgoodsfilters.showAsDropDown(v, -30, 0);
			break;
		default:
			break;
		}
	}

	// 筛选
	private void PopGoodsFiltersShow() {
		// Builds the filter popup. Each toggle flips its flag between "0" and "1" and swaps its
		// look: the hold color on the red background means selected, black on the service
		// background means not selected. Confirm refreshes the list; reset only clears.
		View view = LayoutInflater.from(this).inflate(
				R.layout.pop_goodsfilters, null);
		LinearLayout ll_filter_chongzhi = (LinearLayout) view
				.findViewById(R.id.ll_filter_chongzhi);
		LinearLayout ll_filter_confirm = (LinearLayout) view
				.findViewById(R.id.ll_filter_confirm);
		final TextView tv_discount = (TextView) view
				.findViewById(R.id.tv_discount);

		final TextView tv_discount_ticket = (TextView) view
				.findViewById(R.id.tv_discount_ticket);
		final TextView tv_wifi = (TextView) view.findViewById(R.id.tv_wifi);
		final TextView tv_car = (TextView) view.findViewById(R.id.tv_car);
		tv_discount.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// A flag that holds neither "0" nor "1" is left unchanged by a tap.
				if (is_discount.equals("0")) {
					is_discount = "1";
					tv_discount.setTextColor(getResources().getColor(
							R.color.tab_font_color_hold));
					tv_discount.setBackgroundResource(R.drawable.txt_red);

				} else if (is_discount.equals("1")) {
					is_discount = "0";
					tv_discount
							.setTextColor(getResources().getColor(R.color.black));
					tv_discount.setBackgroundResource(R.drawable.txt_service);

				}
			}
		});
		tv_discount_ticket.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (is_ticket.equals("0")) {
					is_ticket = "1";
					tv_discount_ticket.setTextColor(getResources().getColor(
							R.color.tab_font_color_hold));
					tv_discount_ticket.setBackgroundResource(R.drawable.txt_red);

				} else if (is_ticket.equals("1")) {
					is_ticket = "0";
					tv_discount_ticket.setTextColor(getResources().getColor(
							R.color.black));
					tv_discount_ticket.setBackgroundResource(R.drawable.txt_service);

				}
			}
		});
		tv_wifi.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (is_wifi.equals("0")) {
					is_wifi = "1";
					tv_wifi.setTextColor(getResources().getColor(
							R.color.tab_font_color_hold));
					tv_wifi.setBackgroundResource(R.drawable.txt_red);

				} else if (is_wifi.equals("1")) {
					is_wifi = "0";
					tv_wifi.setTextColor(getResources().getColor(R.color.black));
					tv_wifi.setBackgroundResource(R.drawable.txt_service);

				}
			}
		});

		tv_car.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (is_park.equals("0")) {
					is_park = "1";
					tv_car.setTextColor(getResources().getColor(
							R.color.tab_font_color_hold));
					tv_car.setBackgroundResource(R.drawable.txt_red);

				} else if (is_park.equals("1")) {
					is_park = "0";
					tv_car.setTextColor(getResources().getColor(R.color.black));
					tv_car.setBackgroundResource(R.drawable.txt_service);

				}
			}
		});
		// 点击确定
		ll_filter_confirm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Only confirm sends the flags; toggling or resetting alone does not reload the
				// list.
				requestRefresh();
				popgoodsfilters.dismiss();

			}
		});
		// 点击重置
		ll_filter_chongzhi.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Puts all four flags and their views back to the unselected state without sending
				// a request.
				is_park = "0";
				tv_car.setTextColor(getResources().getColor(R.color.black));
				tv_car.setBackgroundResource(R.drawable.txt_service);
				is_wifi = "0";
				tv_wifi.setTextColor(getResources().getColor(R.color.black));
				tv_wifi.setBackgroundResource(R.drawable.txt_service);
				is_ticket = "0";
				tv_discount_ticket.setTextColor(getResources().getColor(
						R.color.black));
				tv_discount_ticket.setBackgroundResource(R.drawable.txt_service);
				is_discount = "0";
				tv_discount
						.setTextColor(getResources().getColor(R.color.black));
				tv_discount.setBackgroundResource(R.drawable.txt_service);
			}
		});
		popgoodsfilters = new PopupWindow(view,
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		popgoodsfilters.setOutsideTouchable(true);
		popgoodsfilters.setFocusable(true);
		// The background, together with the outside-touchable and focusable settings, is what lets
		// a touch outside the popup or the back key dismiss it.
		popgoodsfilters.setBackgroundDrawable(new BitmapDrawable());
	}

	// 排序
	private void PopGoodsOrderbyShow() {
		// Each of the three rows stores its label as the sort value, shows it on the bar, reloads
		// from the first page and closes the popup.
		View view = LayoutInflater.from(this).inflate(
				R.layout.pop_goodsorderby, null);
		LinearLayout ll_orderby_wise = (LinearLayout) view
				.findViewById(R.id.ll_orderby_wise);
		LinearLayout ll_orderby_comment = (LinearLayout) view
				.findViewById(R.id.ll_orderby_comment);
		LinearLayout ll_orderby_distance = (LinearLayout) view
				.findViewById(R.id.ll_orderby_distance);

		ll_orderby_wise.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				order_name = "智能排序";
				tv_orderby.setText(order_name);
				// 刷新
				requestRefresh();
				popgoodsorderby.dismiss();

			}
		});
		ll_orderby_comment.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				order_name = "好评优先";
				tv_orderby.setText(order_name);
				// 刷新
				requestRefresh();
				popgoodsorderby.dismiss();

			}
		});
		ll_orderby_distance.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				order_name = "离我最近";
				tv_orderby.setText(order_name);
				// 刷新
				requestRefresh();
				popgoodsorderby.dismiss();

			}
		});
		popgoodsorderby = new PopupWindow(view,
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		popgoodsorderby.setOutsideTouchable(true);
		popgoodsorderby.setFocusable(true);
		popgoodsorderby.setBackgroundDrawable(new BitmapDrawable());
	}

	// 区域
	private void PopGoodsRegionShow() {
		View view = LayoutInflater.from(this).inflate(
				R.layout.pop_goodsregion, null);
		slv_goodsregion = (ListView) view.findViewById(R.id.slv_goodsregion);
		slv_goodsregion_child = (ListView) view
				.findViewById(R.id.slv_goodsregion_child);
		// The group adapter gets this activity as its onSelectRegionItem listener, and it binds
		// regiongruop as it stands at the moment the popup is built.
		goodsregiongroupadapter = new GoodsListrRegionAdapter(
				HomeGoodsListActivtiy.this, regiongruop,
				HomeGoodsListActivtiy.this, "group");
		slv_goodsregion.setAdapter(goodsregiongroupadapter);
		popgoodsregion = new PopupWindow(view,
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		popgoodsregion.setOutsideTouchable(true);
		popgoodsregion.setFocusable(true);
		popgoodsregion.setBackgroundDrawable(new BitmapDrawable());

	}

	// 分类
	private void PopGoodsTypeShow() {
		// With no first-level categories loaded, no popup is built and popgoodstype keeps its
		// earlier value.
		if (typelist != null && typelist.size() > 0) {
			View view = LayoutInflater.from(this).inflate(
					R.layout.pop_goodstype, null);
			slv_goodstype = (ListView) view.findViewById(R.id.slv_goodstype);
			slv_goodstype_child = (ListView) view
					.findViewById(R.id.slv_goodstype_child);
			LinearLayout ll_goodstype_child = (LinearLayout) view
					.findViewById(R.id.ll_goodstype_child);
			LinearLayout ll_child_goods = (LinearLayout) view
					.findViewById(R.id.ll_child_goods);
			slv_goodstype.setVisibility(View.VISIBLE);
			// Only the first-level list shows at first; initsecondtype reveals the child list when
			// the second-level reply arrives.
			slv_goodstype_child.setVisibility(View.GONE);

			goodstypegroupadapter = new GoodsListTypeAdapter(
					HomeGoodsListActivtiy.this, typelist,
					HomeGoodsListActivtiy.this, "group");
			slv_goodstype.setAdapter(goodstypegroupadapter);
			popgoodstype = new PopupWindow(view,
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			popgoodstype.setOutsideTouchable(true);
			popgoodstype.setFocusable(true);
			popgoodstype.setBackgroundDrawable(new BitmapDrawable());

		} else {
			showToast("暂无分类");
		}

	}

	/**
	 * Handles a tap on one menu entry in ll_file: it marks that entry and asks for the first page
	 * of goods of its type.
	 */
	private final class ClickListener implements View.OnClickListener {
		private View menu_view;
		private FreeExchangeMenu item;
		View v_line;

		public ClickListener(View menu_view, FreeExchangeMenu item) {
			this.menu_view = menu_view;
			this.item = item;
		}

		@Override
		public void onClick(View v) {
			// Each child of ll_file is matched by its tag against item.id; only the matching child
			// shows its underline and all the others hide theirs.
			for (int i = 0; i < ll_file.getChildCount(); i++) {
				menu_view = ll_file.getChildAt(i);
				View v_line = menu_view.findViewById(R.id.v_line);
				if (menu_view.getTag().equals(item.id)) {
					v_line.setVisibility(View.VISIBLE);
				} else {
					v_line.setVisibility(View.GONE);
				}
			}
			typeid = item.id;
			// Page 1 makes the goods reply branch build a fresh adapter instead of appending to
			// the old one.
			page = 1;
			marketLogic.requesGoodsList(typeid, shoptype,
					String.valueOf(page));
		}
	}

	// 初始化刷新
	private void initRefreshLoader() {
		// This layout sends no request: the refresh and load-more indicators are simply closed
		// after one second.
		refresh_gvgoodslist
				.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

					@Override
					public void onRefresh(
							final PullToRefreshLayout pullToRefreshLayout) {
						new Handler() {
							@Override
							public void handleMessage(Message msg) {// 千万别忘了告诉控件刷新完毕了哦！
								pullToRefreshLayout.refreshFinish(0);
							}
						}.sendEmptyMessageDelayed(0, 1000);
					}

					@Override
					public void onLoadMore(
							final PullToRefreshLayout pullToRefreshLayout) {
						new Handler() {
							@Override
							public void handleMessage(Message msg) {// 千万别忘了告诉控件刷新完毕了哦！
								pullToRefreshLayout.loadmoreFinish(0);
							}
						}.sendEmptyMessageDelayed(0, 1000);
					}
				});

		refresh_goodslist
				.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

					@Override
					public void onRefresh(
							final PullToRefreshLayout pullToRefreshLayout) {

						// Order and area are cleared before requestRefresh so the first page is
						// fetched without them, and the bar labels are set back to their defaults.
						order_name = "";
						area_id = "";
						tv_goodstype.setText("全部");
						tv_region.setText("全城");
						tv_orderby.setText("智能排序");
						requestRefresh();

						// The indicator closes after a fixed 1000 ms, not when the reply arrives.
						new Handler() {
							@Override
							public void handleMessage(Message msg) {
								pullToRefreshLayout.refreshFinish(0);
							}
						}.sendEmptyMessageDelayed(0, 1000);
					}

					@Override
					public void onLoadMore(
							final PullToRefreshLayout pullToRefreshLayout) {
						// Asks for the offset left by the last reply that carried a list, with the
						// current filters. No progress dialog is shown for this request.
						mNewPlatFormLogic.requestCateShopList("", current_city,
								PlatformConfig.getString("current_lon"),
								PlatformConfig.getString("current_lat"),
								cate_name, order_name, area_id,
								String.valueOf(pagenow), "10", is_discount,
								is_wifi, is_park);
						new Handler() {
							@Override
							public void handleMessage(Message msg) {
								pullToRefreshLayout.loadmoreFinish(0);
							}
						}.sendEmptyMessageDelayed(0, 1000);

					}
				});
	}

	// 商品分类
	@Override
	public void onTypeClick(int position) {
		// The first-level pick only asks for its second-level types; the shop list is reloaded
		// only when a second-level entry is chosen.
		String cate_id = typelist.get(position).id;
		// 二级分类
		mNewPlatFormLogic.requestSecondoodsType(cate_id);
		goodstypegroupadapter.getItemPosition(position);
		goodstypegroupadapter.notifyDataSetChanged();

	}

	// 二级分类
	@Override
	public void onSunTypeClick(int position) {
		String id = secondtypelist.get(position).id;
		// The category filter is sent by name, not id, and because cate_name is static the choice
		// persists across instances.
		cate_name = secondtypelist.get(position).name;
		goodstypechildadapter.getItemPosition(position);
		goodstypechildadapter.notifyDataSetChanged();
		tv_goodstype.setText(cate_name);
		// 刷新
		requestRefresh();
		popgoodstype.dismiss();
	}

	// 区域
	@Override
	public void onRegionClick(int position) {
		// Stores the area's id as the filter and shows its name on the bar, then reloads from the
		// first page.
		area_id = regiongruop.get(position).id;
		String area_name = regiongruop.get(position).area;
		tv_region.setText(area_name);
		goodsregiongroupadapter.getItemPosition(position);
		goodsregiongroupadapter.notifyDataSetChanged();
		// 刷新
		requestRefresh();
		popgoodsregion.dismiss();
	}

	@Override
	public void onRegionChildrenClick(int position) {

	}

}
