/*
 * Shows one shop's detail page for the shop in the static model field, which the caller must set
 * before launch because initViews reads model.name at once. onCreate binds views and the
 * pull-to-refresh listener. onStart and each pull-down call requestBzbShopDetail. The reply
 * reaches handleStateMessage, which fills the header, favourite icon, ad pager, comments,
 * liked-shops list and horizontal goods grid. The detail field and the shop values copied from
 * that reply are what the map, phone, shopping and goods clicks use, and those values reach the
 * next activities through their static fields.
 */
package com.lanrerix.client.ui.home;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.common.Util;
import com.lanrerix.client.component.callback.PagerCallback;
import com.lanrerix.client.component.widget.ScrollGridView;
import com.lanrerix.client.component.widget.ScrollHorizontalScrollView;
import com.lanrerix.client.component.widget.ScrollListView;
import com.lanrerix.client.component.widget.ScrollWebView;
import com.lanrerix.client.component.widget.TipViewPager;
import com.lanrerix.client.component.widget.pullableview.PullToRefreshLayout;
import com.lanrerix.client.logic.i.IMarketLogic;
import com.lanrerix.client.logic.i.INewPlatFormLogic;
import com.lanrerix.client.model.AdModel;
import com.lanrerix.client.ui.adapter.BZBCategoryAdapter;
import com.lanrerix.client.ui.adapter.BZBMyCommentAdapter;
import com.lanrerix.client.ui.adapter.KeyboardAdapter;
import com.lanrerix.client.ui.adapter.YouLikeAdapter;
import com.lanrerix.client.ui.mine.comment.MoreCommentActivity;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.request.bzb.data.BzbShopResult;
import com.lanrerix.platform.request.flowcard.data.PublicResult;
import com.lanrerix.platform.request.goods.data.YouLikeaModel;
import com.lanrerix.platform.request.mine.data.MyCommentInfo;
import com.lanrerix.platform.request.shop.data.CouponResult;
import com.lanrerix.platform.utils.ActivityUtil;
import com.lanrerix.platform.utils.StringUtil;
import com.lanrerix.client.common.LogicMessageType.BMBMessage;
import com.lanrerix.client.common.LogicMessageType.MarketMessage;
import com.lanrerix.client.common.LogicMessageType.TaskMessage;

import java.util.ArrayList;

public class ShopActivity extends BaseActivity implements View.OnClickListener,YouLikeAdapter.GoodsLikeListener {

	private TextView tv_comment_orderstr,tv_shop_address,tv_shop_goodat, tv_shop_name, tv_discount, tv_comment_all,tv_comment_best, 
	tv_comment_mid,tv_comment_bad, tv_shop_profile,tv_shop_comment, tv_comment_more, 
	tv_buy,tv_bzb_tips,tv_quan_title,tv_quan_get,tv_discountshopping;
	private ImageView right_share,daial_ad;
	private RatingBar rb_star;
	private ScrollWebView wv_business_about;
	private LinearLayout ll_comment, ll_tips;
	private ImageView iv_dingwei,iv_phone;
	private RelativeLayout rl_quan;
	private String level = "";
	/**
	 * Static input set by the launching screen. initViews, initRequest, the pull-down refresh, the
	 * collect click and the more-comments click all read its fields, so it must be non-null before
	 * onCreate.
	 */
	public static MyCommentInfo model;
	private String cid;
	public int page = 1;
	private IMarketLogic marketLogic;
	/**
	 * Both lists are replaced by new instances on each detail reply, so adapters built earlier
	 * keep their old lists.
	 */
	public ArrayList<MyCommentInfo> commentlist = new ArrayList<MyCommentInfo>();
	public ArrayList<MyCommentInfo> lovelist = new ArrayList<MyCommentInfo>();
	private BZBMyCommentAdapter adapter;
	private BZBCategoryAdapter loveadapter;
	private INewPlatFormLogic mNewPlatFormLogic;// 接口
	private TipViewPager keyboard_viewpager;
	private KeyboardAdapter adPagerAdapter;
	private ScrollListView comment_list, lv_love_shoplist;
	private ScrollHorizontalScrollView hsv_youlike;
	/**
	 * Copied from the detail reply and null until the first successful one. The shopping and goods
	 * clicks pass them on unchanged, so clicking before the reply forwards nulls.
	 */
	private String shopid, shopname, company_id, address, phone_fee;
	private Dialog progressDialog;

	private ArrayList<AdModel> ad_list = new ArrayList<AdModel>();

	/**
	 * This one list is shared with likelist and is refilled in place rather than replaced, so the
	 * adapter created in initViews stays valid.
	 */
	public ArrayList<YouLikeaModel> productlovelist = new ArrayList<YouLikeaModel>();

	private ScrollGridView gv_youlike;
	/**
	 * gridItemWidth is the display width minus the image_gridview_width dimension, and
	 * gridItemHeight is the full display height. Both are set once in initViews and read only by
	 * refreshImageGridview.
	 */
	private int gridItemWidth;
	private int dx;

	private YouLikeAdapter likelist;
	private int gridItemHeight;
	private PullToRefreshLayout refresh_comment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop);
		initViews();
		initRefreshLoader();
	}

	/**
	 * Binds every view and click listener and creates the goods-grid adapter over productlovelist.
	 * It must finish before any reply arrives, because handleStateMessage uses these views without
	 * null checks.
	 */
	private void initViews() {
		refresh_comment = (PullToRefreshLayout) findViewById(R.id.refresh_comment);
		comment_list = (ScrollListView) findViewById(R.id.comment_list);
		TextView center = (TextView) findViewById(R.id.center);
		center.setVisibility(View.VISIBLE);
		center.setText(model.name);
		View left = findViewById(R.id.left_ll);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(this);
		LinearLayout right_ll = (LinearLayout) findViewById(R.id.right_ll);
		right_ll.setVisibility(View.VISIBLE);
		right_share = (ImageView) findViewById(R.id.right_share);
		right_share.setImageResource(R.drawable.shop_uncollect);
		right_share.setOnClickListener(this);
		daial_ad = (ImageView) findViewById(R.id.daial_ad);
		keyboard_viewpager = (TipViewPager) findViewById(R.id.keyboard_viewpager);// 键盘广告
		tv_comment_orderstr = (TextView) findViewById(R.id.tv_comment_orderstr);// 心情-随便吃吃
		tv_buy = (TextView) findViewById(R.id.tv_buy);// 欢乐购
		tv_buy.setOnClickListener(this);
		iv_dingwei = (ImageView) findViewById(R.id.iv_dingwei);// 定位
		iv_dingwei.setOnClickListener(this);
		iv_phone = (ImageView) findViewById(R.id.iv_phone);//打电话
		iv_phone.setOnClickListener(this);
		ll_tips = (LinearLayout) findViewById(R.id.ll_tips);// 友情提示
		tv_comment_more = (TextView) findViewById(R.id.tv_comment_more);// 更多评论
		tv_comment_more.setOnClickListener(this);
		lv_love_shoplist = (ScrollListView) findViewById(R.id.lv_love_shoplist);//喜欢的店铺
		tv_bzb_tips = (TextView) findViewById(R.id.tv_bzb_tips);
		tv_shop_name = (TextView) findViewById(R.id.tv_shop_name);// 店铺名称
		tv_shop_goodat = (TextView) findViewById(R.id.tv_shop_goodat);// 擅长
		tv_shop_address = (TextView) findViewById(R.id.tv_shop_address);// 地址
		rb_star = (RatingBar) findViewById(R.id.rb_star);// 星级
		tv_discount = (TextView) findViewById(R.id.tv_discount);// 人均
		tv_comment_all = (TextView) findViewById(R.id.tv_comment_all);// 全部
		tv_comment_all.setOnClickListener(this);
		tv_comment_best = (TextView) findViewById(R.id.tv_comment_best);// 推荐
		tv_comment_best.setOnClickListener(this);
		tv_comment_mid = (TextView) findViewById(R.id.tv_comment_mid);// 中评
		tv_comment_mid.setOnClickListener(this);
		tv_comment_bad = (TextView) findViewById(R.id.tv_comment_bad);// 差评
		tv_comment_bad.setOnClickListener(this);
		tv_shop_profile = (TextView) findViewById(R.id.tv_shop_profile);// 商户简介
		tv_shop_profile.setOnClickListener(this);
		tv_shop_comment = (TextView) findViewById(R.id.tv_shop_comment);// 评论
		tv_shop_comment.setOnClickListener(this);
		wv_business_about = (ScrollWebView) findViewById(R.id.wv_business_about);
		ll_comment = (LinearLayout) findViewById(R.id.ll_comment);
		rl_quan = (RelativeLayout) findViewById(R.id.rl_quan);// 有券
		tv_quan_title = (TextView) findViewById(R.id.tv_quan_title);
		tv_quan_get = (TextView) findViewById(R.id.tv_quan_get);// 领取
		tv_quan_get.setOnClickListener(this);
		tv_discountshopping = (TextView) findViewById(R.id.tv_discountshopping);// 优惠买单
		tv_discountshopping.setOnClickListener(this);
		hsv_youlike = (ScrollHorizontalScrollView) findViewById(R.id.hsv_youlike);// 你可能喜欢的
		gv_youlike = (ScrollGridView) findViewById(R.id.gv_youlike);
		likelist = new YouLikeAdapter(this, productlovelist,this);
		gv_youlike.setAdapter(likelist);
		//计算你可能喜欢的gridview的宽度
		Display dp = this.getWindowManager().getDefaultDisplay();
		dx =  getResources().getDimensionPixelSize(R.dimen.image_gridview_width);
		// For example, on a 1080 px wide display with a 120 px dimension, gridItemWidth is 960, so
		// each grid column later becomes 960 / 3 = 320 px.
		gridItemWidth = dp.getWidth()-dx;
		gridItemHeight = dp.getHeight();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// This runs on every onStart, not only the first, so returning from the map, shopping or
		// comment screens reloads the whole detail reply.
		initRequest();
	}

	private void initRequest() {
		// mNewPlatFormLogic is assigned only in initLogics, so that must have run before onStart.
		// The current coordinates come from PlatformConfig, not from the model.
		mNewPlatFormLogic.requestBzbShopDetail(model.id,
				PlatformConfig.getString("current_lon"),
				PlatformConfig.getString("current_lat"), model.cat_words,
				model.city_id);
	}

	@Override
	protected void handleStateMessage(Message message) {
		super.handleStateMessage(message);
		switch (message.what) {
		case BMBMessage.REQUEST_BZBSHOP_SUCCESS:
			BzbShopResult result = (BzbShopResult) message.obj;
			// Code 1 means success. Any other code only shows the server message and leaves the
			// page as it was.
			if (result.code == 1) {
				if (result.shopdetailList!=null) {
					phone_fee  = result.phone_fee;
					// Only the first entry is used. It becomes detail, which the map and phone
					// clicks need.
					detail = result.shopdetailList.get(0);
					tv_shop_name.setText(detail.name);
					// stars arrives as a string and is parsed here, so a value that is not a
					// number throws.
					rb_star.setRating(Float.valueOf(detail.stars));
					tv_shop_goodat.setText(detail.cat_words);
					tv_shop_address.setText(detail.address);
					tv_comment_orderstr.setText(detail.orderstr);
					shopid = detail.id;
					// Stores the shop id globally under "bussinessid" in PlatformConfig, so other
					// screens can read it after this one is gone.
					PlatformConfig.setValue("bussinessid", shopid);
					shopname = detail.name;
					company_id = detail.company_id;
					address = detail.address;

					// The tip row is hidden when the reminder is null, empty, or the literal text
					// "null".
					if (detail.kindly_reminder != null&&!detail.kindly_reminder.equals("")&&!detail.kindly_reminder.equals("null")) {
						tv_bzb_tips.setText(detail.kindly_reminder);
						ll_tips.setVisibility(View.VISIBLE);
					}else {
						ll_tips.setVisibility(View.GONE);
					}
				}
				// "1" shows the collected icon. Any other value resets the icon to uncollected, so
				// a refresh reflects the server's current state.
				if(result.favorite_ok.equals("1")){
					right_share.setImageResource(R.drawable.shop_collect);
				}else{
					right_share.setImageResource(R.drawable.shop_uncollect);
				}
				if (result.adlsit != null) {
					showadlist(result.adlsit);//广告位
				}
				if (result.commentList != null) {
					initdata(result.commentList);//默认评论
				}
				if (result.loveList!=null) {
					initlove(result.loveList);//喜欢列表
				}
				if (result.goodslike!=null) {
					productlovelist.clear();
					productlovelist.addAll(result.goodslike);
					likelist.notifyDataSetChanged();
					// Resizes the grid only after the data changes, because the grid width depends
					// on the item count.
					refreshImageGridview();
				}
			} else {
				showToast(result.msg);
			}
			break;
		// Reply to the collect request from the right_share click. Success switches the icon to
		// collected but never back.
		case BMBMessage.REQUEST_BZBSHOPCOLLECI_SUCCESS:
			PublicResult collect = (PublicResult) message.obj;
			if (collect.code == 1) {
				showToast("收藏店铺成功");
				right_share.setImageResource(R.drawable.shop_collect);
			} else {
				showToast(collect.msg);
			}
			break;
		case MarketMessage.REQUEST_GETCOUPON_SUCCESS:
			dismissDialog(progressDialog);
			CouponResult coupon = (CouponResult) message.obj;

			// On success the get button turns to the normal font colour and reads "已领取". Nothing
			// here disables further clicks.
			if (coupon.code == 1) {
				tv_quan_get.setTextColor(getResources().getColor(R.color.tab_font_color_normal));
				tv_quan_get.setText("已领取");
				showToast("领取成功");
			} else {
				showToast(coupon.msg);

			}
			break;
		case TaskMessage.VIEWPAGER_SCROLL:
			// The count check avoids a modulo by zero. With 3 ads, item 2 advances to (2 + 1) % 3
			// = 0, so the pager wraps to the first ad.
			if (adPagerAdapter != null && adPagerAdapter.getCount() > 0) {
				int index = (keyboard_viewpager.getViewPager().getCurrentItem() + 1)
						% adPagerAdapter.getCount();// 循环下一条广告
				keyboard_viewpager.getViewPager().setCurrentItem(index, true);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Builds a fresh list and a new adapter on each call instead of updating the existing one.
	 */
	private void initlove(ArrayList<MyCommentInfo> loveList) {
		lovelist = new ArrayList<MyCommentInfo>();
		lovelist.clear();
		lovelist.addAll(loveList);
		loveadapter = new BZBCategoryAdapter(this, lovelist);
		lv_love_shoplist.setAdapter(loveadapter);
	}

	//广告
	private void showadlist(ArrayList<AdModel> adlsit) {
		ad_list = new ArrayList<AdModel>();
		ad_list.clear();
		ad_list.addAll(adlsit);

		if (adlsit.isEmpty()) {
			keyboard_viewpager.setVisibility(View.GONE);
			daial_ad.setVisibility(View.VISIBLE);
		}else {
			keyboard_viewpager.setVisibility(View.VISIBLE);
			daial_ad.setVisibility(View.GONE);
		}
		adPagerAdapter = new KeyboardAdapter(this, ad_list);
		adPagerAdapter.setListener(new PagerCallback() {
			@Override
			public void onClick(int position) {
				AdModel cmodel = ad_list.get(position);
				// An ad opens in the web view only when its url is non-null and non-empty. Other
				// ads ignore the tap.
				if (cmodel.url != null && !cmodel.url.equals("")) {
					Util.openByWebView(ShopActivity.this, cmodel.url, "");
				}
			}
		});
		keyboard_viewpager.setAdapter(adPagerAdapter);
	}
	//评论
	private void initdata(ArrayList<MyCommentInfo> commentList2) {
		commentlist = new ArrayList<MyCommentInfo>();
		commentlist.clear();
		commentlist.addAll(commentList2);
		adapter = new BZBMyCommentAdapter(ShopActivity.this, commentlist);
		comment_list.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void initLogics() {
		super.initLogics();
		marketLogic = LogicFactory.getLogicByClass(IMarketLogic.class);
		mNewPlatFormLogic = LogicFactory
				.getLogicByClass(INewPlatFormLogic.class);// 新接口
	}
	/**
	 * Null until a successful reply with a non-null shopdetailList. The map and phone clicks do
	 * nothing while it is null.
	 */
	private MyCommentInfo detail;


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_dingwei:// 定位
			if (detail == null) break;
			// Latitude and longitude are strings parsed to doubles. They reach BaiduMapActivity
			// through its static fields, which must be set before startActivity.
			BaiduMapActivity.lng = Double.valueOf(detail.longitude);
			BaiduMapActivity.lat = Double.valueOf(detail.latitude);
			BaiduMapActivity.name = detail.name;
			Intent it = new Intent(this,
					com.lanrerix.client.ui.home.BaiduMapActivity.class);
			startActivity(it);
			break;
		case R.id.iv_phone:// 电话
			if (detail == null) break;
			// The call starts only when the shop has a phone number.
			if (!StringUtil.isNullOrEmpty(detail.phone)) {
				ActivityUtil.sendCall(this, detail.phone);}
			break;
		case R.id.left_ll:
			finish();
			break;

		case R.id.right_share:// 收藏店铺
			// Uses model.id, not the detail's id. The result comes back as
			// REQUEST_BZBSHOPCOLLECI_SUCCESS.
			mNewPlatFormLogic.requestBzbShopCollect(model.id);
			break;

		case R.id.tv_buy:// 欢乐购
		case R.id.tv_discountshopping:// 优惠买单
			// Values reach HappyShoppingActivity through static fields, which are set before the
			// start.
			HappyShoppingActivity.shopid = shopid;
			HappyShoppingActivity.shopname = shopname;
			HappyShoppingActivity.company_id = company_id;
			HappyShoppingActivity.address = address;
			HappyShoppingActivity.phone_fee = phone_fee;
			Intent intent2 = new Intent(ShopActivity.this,HappyShoppingActivity.class);
			startActivity(intent2);
			break;

		// The profile and comment tabs are exclusive. Each shows its own panel, hides the other
		// and swaps the blue highlight.
		case R.id.tv_shop_profile:
			ll_comment.setVisibility(View.GONE);
			wv_business_about.setVisibility(View.VISIBLE);
			tv_shop_profile.setTextColor(getResources().getColor(R.color.color_blue));
			tv_shop_comment.setTextColor(getResources().getColor(R.color.black));
			break;
		case R.id.tv_shop_comment:
			ll_comment.setVisibility(View.VISIBLE);
			wv_business_about.setVisibility(View.GONE);
			tv_shop_profile.setTextColor(getResources().getColor(R.color.black));
			tv_shop_comment.setTextColor(getResources().getColor(R.color.color_blue));
			break;
		case R.id.tv_comment_more:
			// MoreCommentActivity reads the shop id from its static field, so the id must be set
			// before startActivity.
			MoreCommentActivity.shop_id = model.id;
			Intent intent3 = new Intent(this,MoreCommentActivity.class);
			startActivity(intent3);
			break;

		default:
			break;
		}
	}

	private void refreshImageGridview() {
		hsv_youlike.setVisibility(View.VISIBLE);
		// rowNum is fixed at 1, so columnNum equals the item count and every item sits in one row
		// inside hsv_youlike. For example, 4 items with gridItemWidth 600 and gap 10 give a width
		// of (600/3+10)*4 = 840 px. With no items the width is 0.
		int imageSize = productlovelist.size();
		int rowNum = 1;
		int gap =getResources().getDimensionPixelSize(R.dimen.image_gridview_gap);
		int columnNum = imageSize / rowNum;
		// rowNum is 1, so columnNum % rowNum is always 0 and the increment never runs.
		if (columnNum % rowNum != 0) {
			columnNum++;
		}
		int gridViewWidth = (gridItemWidth / 3 + gap) * columnNum;
		// With one row the height is the full display height plus one gap. For example, 1920 + 10
		// = 1930 px.
		int gridViewHeight =(gridItemHeight + gap) * rowNum;

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridViewWidth,gridViewHeight);
		gv_youlike.setLayoutParams(params);
		// NO_STRETCH keeps each column at exactly a third of gridItemWidth, so the width computed
		// above matches the content.
		gv_youlike.setColumnWidth(gridItemWidth / 3);
		gv_youlike.setHorizontalSpacing(gap);
		gv_youlike.setVerticalSpacing(gap);
		gv_youlike.setStretchMode(GridView.NO_STRETCH);
		gv_youlike.setNumColumns(columnNum);
	}

	//刷新
	private void initRefreshLoader() {

		refresh_comment.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {

				mNewPlatFormLogic.requestBzbShopDetail(model.id,
						PlatformConfig.getString("current_lon"),
						PlatformConfig.getString("current_lat"), model.cat_words,
						model.city_id);

				new Handler() {
					@Override
					public void handleMessage(Message msg) {
						// 千万别忘了告诉控件刷新完毕了哦！
						pullToRefreshLayout.refreshFinish(0);
					}
				}.sendEmptyMessageDelayed(0, 1000);
			}

			@Override
			public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
				new Handler() {
					@Override
					public void handleMessage(Message msg) {
						pullToRefreshLayout.loadmoreFinish(0);
					}
				}.sendEmptyMessageDelayed(0, 1000);
			}
		});
	}

	@Override
	public void itemOnClick(int position) {
		YouLikeaModel like =  productlovelist.get(position);
		OrdinaryGoodsDetailActivity.goodsid = like.id;
		OrdinaryGoodsDetailActivity.shopid = like.shop_id;
		// This overwrites the value set on the line above, so the shop id passed on is this page's
		// shopid, not the item's shop_id.
		OrdinaryGoodsDetailActivity.shopid = shopid;
		OrdinaryGoodsDetailActivity.shopname = shopname;
		OrdinaryGoodsDetailActivity.company_id = company_id;
		OrdinaryGoodsDetailActivity.address = address;
		OrdinaryGoodsDetailActivity.phone_fee = phone_fee;
		Intent intent = new  Intent(this, OrdinaryGoodsDetailActivity.class);
		startActivity(intent);
	}
}
