/*
 * Hosts the mall home screen: a rotating ad banner, paged category icons, two discount tiles,
 * three brand tiles and a sortable, paginated product grid. Each start and each pull-down asks
 * marketLogic for the home data, and replies come back as messages to handleStateMessage. The home
 * reply fills the banner, icons, tiles and first product page, then sets page to 2. The sort tabs
 * and pull-up load-more request one sorted page at a time, keyed by the shared type and page
 * fields. Taps on tiles, icons or search hand their arguments to ClassIficationListActitiy through
 * its static fields before starting it.
 */
package com.lanrerix.client.ui.mall;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.base.BaseFragment;
import com.lanrerix.client.common.Util;
import com.lanrerix.client.component.callback.PagerCallback;
import com.lanrerix.client.component.materialrefresh.MaterialRefreshLayout;
import com.lanrerix.client.component.materialrefresh.MaterialRefreshListener;
import com.lanrerix.client.component.widget.CircleImageView;
import com.lanrerix.client.component.widget.ClearEditText;
import com.lanrerix.client.component.widget.ScrollGridView;
import com.lanrerix.client.component.widget.TipViewPager;
import com.lanrerix.client.component.widget.ViewPagerScrollView;
import com.lanrerix.client.logic.i.IMarketLogic;
import com.lanrerix.client.model.ActivityAreaModel;
import com.lanrerix.client.model.AdModel;
import com.lanrerix.client.model.HomeCategoryModel;
import com.lanrerix.client.model.HomeTopModel;
import com.lanrerix.client.ui.adapter.HomeGridAdapter;
import com.lanrerix.client.ui.adapter.KeyboardAdapter1;
import com.lanrerix.client.ui.adapter.MyOnPageChangeListener;
import com.lanrerix.client.ui.adapter.MyPagerAdapter;
import com.lanrerix.client.ui.adapter.TaoBaoKeAdapter;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.image.ImageLoaderManager;
import com.lanrerix.platform.request.mall.data.BrandModel;
import com.lanrerix.platform.request.mall.data.DiscountModel;
import com.lanrerix.platform.request.mall.data.SortResult;
import com.lanrerix.platform.request.mall.data.TaoBaoKeResult;
import com.lanrerix.platform.utils.StringUtil;
import com.lanrerix.client.common.LogicMessageType.MarketMessage;
import com.lanrerix.client.common.LogicMessageType.TaskMessage;

import java.util.ArrayList;

public class ShoppingMallFragment extends BaseFragment implements View.OnClickListener{
	/**
	 * Points at the resumed instance; onDestroy clears it only if it still points here, so a newer
	 * instance is not wiped out.
	 */
	public static ShoppingMallFragment self;

	private IMarketLogic marketLogic;
	private ClearEditText et_search;
	private TextView tv_search_click;
	private MaterialRefreshLayout refresh_mall;
	private ViewPagerScrollView sl_mall;	
	private KeyboardAdapter1 adPagerAdapter;
	public LinearLayout ll_vp_selected_index;
	private TipViewPager keyboard_viewpager;
	private ImageView  daial_ad;
	private ViewPager vp_id;
	private LinearLayout ll_icon;
	private LinearLayout ll_youhui1;
	private LinearLayout ll_youhui2;
	private ImageView iv_youhui1;
	private ImageView iv_youhui2;
	private LinearLayout ll_brand1;
	private LinearLayout ll_brand2;
	private LinearLayout ll_brand3;
	private ImageView iv_brandicon1;
	private ImageView iv_brandicon2;
	private ImageView iv_brandicon3;
	private TextView  tv_more;
	private ScrollGridView product_grid;
	private TaoBaoKeAdapter taobaokeadapter;
	private LinearLayout ll_goodstype;
	private LinearLayout ll_price;
	private LinearLayout ll_praise;
	private TextView tv_goodstype;
	private TextView tv_price;
	private TextView tv_praise;
	ArrayList<AdModel> keyboard_adList = new ArrayList<AdModel>();
	private TextView iv_brandname1;
	private TextView iv_brandname2;
	private TextView iv_brandname3;
	private TextView iv_branddesc1;
	private TextView iv_branddesc2;
	private TextView iv_branddesc3;
	private String brandname1;
	private String brandname2;
	private String brandname3;
	private String disurl1;
	private String disurl2;
	/**
	 * Category list from the latest home reply; setHorlGridView pages a copy of it.
	 */
	private ArrayList<HomeCategoryModel> homecategoryList = new ArrayList<HomeCategoryModel>();
	/**
	 * Snapshot of homecategoryList that initGridViewData splits into pages.
	 */
	private ArrayList<HomeCategoryModel> homecategoryLists = new ArrayList<HomeCategoryModel>();
	private ArrayList<HomeTopModel> topModels = new ArrayList<HomeTopModel>();
	private int columns=4;  //每行显示4个图标
	private int rows=2; //行数
	private int pageExpressionCount=8; //每页8个图标
	private ArrayList<GridView> grids; //存放多个菜单
	private HomeGridAdapter imageAdapter;
	private MyPagerAdapter myPagerAdapter;
	private ArrayList<BrandModel> brandList = new ArrayList<BrandModel>();
	private ArrayList<DiscountModel> discountList = new ArrayList<DiscountModel>();
	private ArrayList<ActivityAreaModel> goodslist = new ArrayList<ActivityAreaModel>();
	/**
	 * Next page number to request; 1 means the reply replaces the grid, and higher values append.
	 */
	private int page=1;
	/**
	 * Sort key sent with every sort or load-more request; the tabs set it to "sort", "hot" or
	 * "rate".
	 */
	private String type="sort";
	private boolean isLoadMore=true;
	private CircleImageView mine_head;
	private String youhuiname;
	/**
	 * Scroll offset saved at the start of a load-more, so the view can be moved just past it once
	 * the new rows arrive.
	 */
	private int scrollY;
	/**
	 * Scrolls 150 px below the saved offset, so appended products come into view after a
	 * load-more.
	 */
	private Runnable runnable = new Runnable() {
		@Override
		public void run() {
			sl_mall.scrollTo(0,scrollY+150);
		}
	};
	
	@Override
	public void onStart() {
		super.onStart();
		// Requests the home data again each time the fragment becomes visible, not only on first
		// creation.
		marketLogic.requestTaoBaoKe();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		self = this;	
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (self == this) {
			self = null;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_shoppingmall, null);
		initViews(view);
		// Must follow initViews, because the listener is set on refresh_mall, which initViews
		// looks up.
		initRefreshLoader();
		return view;
	}

	private void initViews(View view) {
		refresh_mall = (MaterialRefreshLayout) view.findViewById(R.id.refresh);
		// Load-more starts enabled because isLoadMore is true here.
		refresh_mall.setLoadMore(isLoadMore);
		refresh_mall.finishRefreshLoadMore();

		sl_mall = (ViewPagerScrollView) view.findViewById(R.id.sl_mall);
		daial_ad = (ImageView) view.findViewById(R.id.daial_ad);
        keyboard_viewpager = (TipViewPager) view.findViewById(R.id.keyboard_viewpager);
		keyboard_viewpager.setVisibility(View.VISIBLE);
		ll_vp_selected_index = (LinearLayout) view.findViewById(R.id.ll_vp_selected_index);
		vp_id = (ViewPager)view.findViewById(R.id.vp_id);
		vp_id.setOnPageChangeListener(new MyOnPageChangeListener("mall"));
		ll_icon = (LinearLayout) view.findViewById(R.id.ll_icon);
		ll_youhui1 = (LinearLayout) view.findViewById(R.id.ll_youhui1);
		ll_youhui2 = (LinearLayout) view.findViewById(R.id.ll_youhui2);
		ll_youhui1.setOnClickListener(this);
		ll_youhui2.setOnClickListener(this);
		iv_youhui1 = (ImageView) view.findViewById(R.id.iv_youhui1);
		iv_youhui2 = (ImageView) view.findViewById(R.id.iv_youhui2);
		ll_brand1 = (LinearLayout) view.findViewById(R.id.ll_brand1);
		ll_brand2 = (LinearLayout) view.findViewById(R.id.ll_brand2);
		ll_brand3 = (LinearLayout) view.findViewById(R.id.ll_brand3);
		ll_brand1.setOnClickListener(this);
		ll_brand2.setOnClickListener(this);
		ll_brand3.setOnClickListener(this);
		iv_brandicon1 = (ImageView) view.findViewById(R.id.iv_brandicon1);
		iv_brandicon2 = (ImageView) view.findViewById(R.id.iv_brandicon2);
		iv_brandicon3 = (ImageView) view.findViewById(R.id.iv_brandicon3);
		iv_brandname1 = (TextView) view.findViewById(R.id.iv_brandname1);
		iv_brandname2 = (TextView) view.findViewById(R.id.iv_brandname2);
		iv_brandname3 = (TextView) view.findViewById(R.id.iv_brandname3);
		iv_branddesc1 = (TextView) view.findViewById(R.id.iv_branddesc1);
		iv_branddesc2 = (TextView) view.findViewById(R.id.iv_branddesc2);
		iv_branddesc3 = (TextView) view.findViewById(R.id.iv_branddesc3);
		tv_more = (TextView) view.findViewById(R.id.tv_more);
		tv_more.setOnClickListener(this);
		product_grid = (ScrollGridView) view.findViewById(R.id.grid_goods);
        et_search = (ClearEditText) view.findViewById(R.id.et_search);
		tv_search_click = (TextView) view
				.findViewById(R.id.tv_search_click);
		tv_search_click.setOnClickListener(this);
		ll_goodstype = (LinearLayout) view.findViewById(R.id.ll_goodstype);
		ll_price = (LinearLayout) view.findViewById(R.id.ll_price);
		ll_praise = (LinearLayout) view.findViewById(R.id.ll_praise);
		ll_goodstype.setOnClickListener(this);
		ll_price.setOnClickListener(this);
		ll_praise.setOnClickListener(this);
		tv_goodstype = (TextView) view.findViewById(R.id.tv_goodstype);
		tv_price = (TextView) view.findViewById(R.id.tv_price);
		tv_praise = (TextView) view.findViewById(R.id.tv_praise);

		// goodslist is handed to the adapter; the message handlers refill goodslist and then call
		// notifyDataSetChanged.
		taobaokeadapter = new TaoBaoKeAdapter(getActivity(), goodslist);
		product_grid.setAdapter(taobaokeadapter);
		mine_head= (CircleImageView) view.findViewById(R.id.mine_head);
	}

	@Override
	protected void initLogics() {
		super.initLogics();
		// Every request in this fragment goes through this logic object, found by its interface.
		marketLogic = LogicFactory.getLogicByClass(IMarketLogic.class);
	}

	/*
	 * 
	 *  更新广告信息
	 *  
	 * HomeTopModel 广告model
	 */
	public void showadlist(ArrayList<HomeTopModel> topModel) {
		try {
		// Builds a fresh list, so topModels no longer aliases the caller's list; the clear call
		// then has nothing to remove.
		topModels = new ArrayList<HomeTopModel>();
		topModels.clear();
		topModels.addAll(topModel);
		// With no ads, the static image daial_ad replaces the banner pager.
		if (topModels.isEmpty()) {
			keyboard_viewpager.setVisibility(View.GONE);
			daial_ad.setVisibility(View.VISIBLE);
		} else {
			keyboard_viewpager.setVisibility(View.VISIBLE);
				daial_ad.setVisibility(View.GONE);
		}
		adPagerAdapter = new KeyboardAdapter1(getActivity(), topModels, null,"home");
		// A page tap opens that ad's url in a web view; ads with an empty url do nothing.
		adPagerAdapter.setListener(new PagerCallback() {
			@Override
			public void onClick(int position) {
				HomeTopModel cmodel = topModels.get(position);
				if (!StringUtil.isEmpty(cmodel.url)) {
					Util.openByWebView(getActivity(),
							cmodel.url, "");
				}
			}
		});
		keyboard_viewpager.setAdapter(adPagerAdapter);
		keyboard_viewpager.notifyDataSetChanged();
		}catch (Exception e){
			// Any exception while building the banner ends in a toast instead of crashing the
			// fragment.
			showToast("广告获取失败");
		}
	}

	@Override
	protected void handleStateMessage(Message message) {
		super.handleStateMessage(message);
		switch (message.what) {
		case TaskMessage.VIEWPAGER_SCROLL:
			// 广告轮播翻页
			if (adPagerAdapter != null && adPagerAdapter.getCount() > 0) {
				// Advances one page and wraps around: with 3 ads and current item 2, (2 + 1) % 3 =
				// 0 goes back to the first.
				int iCurrentItem = (keyboard_viewpager.getViewPager()
						.getCurrentItem() + 1)
						% adPagerAdapter.getCount();
				keyboard_viewpager.getViewPager().setCurrentItem(iCurrentItem,
						true);
			}
			break;
		case MarketMessage.REQUEST_TAOBAOKE_SUCCESS:
			// 商城首页数据
			refresh_mall.finishRefresh();
			TaoBaoKeResult tbkr = (TaoBaoKeResult) message.obj;
			// Only code 1 updates the screen; any other code leaves the previous content in place.
			if (tbkr.code == 1) {		
				if(tbkr.homeTopList!=null){
					showadlist(tbkr.homeTopList);
				}
				if(tbkr.homecategoryList!=null){
					// Keeps the reference and rebuilds the icon pages from it; a null list hides
					// the icon area.
					homecategoryList=tbkr.homecategoryList;
				    setHorlGridView();
				    ll_icon.setVisibility(View.VISIBLE);
				}else{
					ll_icon.setVisibility(View.GONE);
				} 	
				// Products are cleared even when the reply has no product list, which leaves the
				// grid empty.
				goodslist.clear();
			    if(tbkr.homeproductList!=null){
			    	goodslist.clear();
			    	goodslist.addAll(tbkr.homeproductList);
			    	taobaokeadapter.notifyDataSetChanged();
			    	}
			    if(tbkr.brandList!=null){
			    	brandList =tbkr.brandList;
					// getImage reads brand indexes 0 to 2, so the brand list is expected to hold
					// at least three entries.
					for (int i = 0; i < 3; i++) {
						getImage(i);
					}			
			    }
				// Tiles 3 and 4 read discount indexes 0 and 1, so at least two discounts are
				// expected.
				if(tbkr.discountList!=null){
					discountList = tbkr.discountList;
					getImage(3);
					getImage(4);
				}	
				// Shows the saved avatar from PlatformConfig, or the default member icon when none
				// is stored.
				if (!StringUtil.isEmpty(PlatformConfig.getString("avatar"))){
					ImageLoaderManager.getIntance().display(getActivity(), PlatformConfig.getString("avatar"), mine_head, R.drawable.tab_member_center,R.drawable.tab_member_center);
				}else{
					mine_head.setImageResource(R.drawable.tab_member_center);
				}
				// The home reply counts as page 1, so the next load-more asks for page 2.
				page=2;
			}
			break;
		case MarketMessage.REQUEST_TAOBAOKEGOODSSORT_SUCCESS:
			// 商品排序及分页数据
		SortResult sr = (SortResult) message.obj;
		// Ends the load-more spinner before the reply's code is checked.
		refresh_mall.finishRefreshLoadMore();
		if (sr.code == 1) {
			if(sr.homeproductList!=null){
				// Page 1 comes from a sort tab, so its rows replace the grid instead of being
				// appended.
				if(page==1){
					goodslist.clear();
					goodslist.addAll(sr.homeproductList);
					taobaokeadapter.notifyDataSetChanged();
				}else{
				if(sr.homeproductList==null){
					showToast("没有更多数据了");
				}else{
					// Later pages are appended through the adapter's own list.
					taobaokeadapter.list.addAll(sr.homeproductList);
					taobaokeadapter.notifyDataSetChanged();
				// The 200 ms delay gives the grid time to lay out the new rows before the runnable
				// scrolls.
				Handler handler = new Handler();
				handler.postDelayed(runnable, 200);
				}
				}
			}else if(page!=1){
				showToast("没有更多数据了");
			}
			// Moves to the next page after every code-1 reply: a tab tap sends page 1, the reply
			// sets page to 2, and the next load-more fetches page 2.
			page++;
		}
			break;
		default:
			break;
		}
	}
	
	@SuppressLint("ResourceAsColor")
	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.tv_more:
			// The brand list is handed over through a static field before the activity starts.
			BrandMoreActivity.brandlist=brandList;
			intent = new Intent(getActivity(),BrandMoreActivity.class);
			startActivity(intent);
			break;
		case R.id.ll_goodstype:
			// Each tab restarts from page 1 with its own sort key, and setTextImageAndColor marks
			// only the chosen tab red.
			page=1;
			type="sort";
			marketLogic.requestTaoBaoKeGoodsSort(type, String.valueOf(page),"");
			setTextImageAndColor(tv_goodstype, R.drawable.goodslist_type_down_red, R.color.red);
			setTextImageAndColor(tv_price, R.drawable.goodslist_type_down_w, R.color.black);
			setTextImageAndColor(tv_praise, R.drawable.goodslist_type_down_w, R.color.black);
			break;
		case R.id.ll_price:
			page=1;
			type="hot";
			marketLogic.requestTaoBaoKeGoodsSort(type, String.valueOf(page),"");
			setTextImageAndColor(tv_goodstype, R.drawable.goodslist_type_down_w, R.color.black);
			setTextImageAndColor(tv_price, R.drawable.goodslist_type_down_red, R.color.red);
			setTextImageAndColor(tv_praise, R.drawable.goodslist_type_down_w, R.color.black);
			break;
		case R.id.ll_praise:
			page=1;
			type="rate";
			marketLogic.requestTaoBaoKeGoodsSort(type, String.valueOf(page),"");
			setTextImageAndColor(tv_goodstype, R.drawable.goodslist_type_down_w, R.color.black);
			setTextImageAndColor(tv_price, R.drawable.goodslist_type_down_w, R.color.black);
			setTextImageAndColor(tv_praise, R.drawable.goodslist_type_down_red, R.color.red);
			break;
		case R.id.left_ll:
			getActivity().finish();
			break;
		case R.id.ll_brand1:
			// Brand tiles search by brand name ("key"); brandname1 to 3 are filled by getImage
			// from the home reply.
			ClassIficationListActitiy.classtype="key";
			ClassIficationListActitiy.value=brandname1;
			ClassIficationListActitiy.type="sort";
			ClassIficationListActitiy.title=brandname1;
			intent=new Intent(getActivity(), ClassIficationListActitiy.class);
			startActivity(intent);
			break;
		case R.id.tv_search_click:
			ClassIficationListActitiy.classtype="key";
			// The typed text serves as both the search value and the list title.
			ClassIficationListActitiy.value=et_search.getText().toString();
			ClassIficationListActitiy.type="sort";
			ClassIficationListActitiy.title=et_search.getText().toString();
			intent=new Intent(getActivity(), ClassIficationListActitiy.class);
			startActivity(intent);
			break;
		case R.id.ll_youhui1:
			intent=new Intent(getActivity(), TaoBaoKePlaceOrderActivity.class);
			startActivity(intent);
			break;
		case R.id.ll_youhui2:
			ClassIficationListActitiy.classtype="youhui";
			// Adds "/p/1" to the second discount's url, so the list opens at its first page.
			ClassIficationListActitiy.value=disurl2+"/p/1";
			ClassIficationListActitiy.type="sort";
			ClassIficationListActitiy.title=youhuiname;
			intent=new Intent(getActivity(), ClassIficationListActitiy.class);
			startActivity(intent);
			break;
		case R.id.ll_brand2:
			ClassIficationListActitiy.classtype="key";
			ClassIficationListActitiy.value = brandname2;
			ClassIficationListActitiy.type="sort";
			ClassIficationListActitiy.title=brandname2;
			intent=new Intent(getActivity(), ClassIficationListActitiy.class);
			startActivity(intent);
			break;
		case R.id.ll_brand3:
			ClassIficationListActitiy.classtype="key";
			ClassIficationListActitiy.value=brandname3;
			ClassIficationListActitiy.type="sort";
			ClassIficationListActitiy.title=brandname3;
			intent=new Intent(getActivity(), ClassIficationListActitiy.class);
			startActivity(intent);
			break;
		}
	}

	
	/*
	 * 
	 * 更新品牌和优惠信息
	 * 
	 *	position 标记
	 */
	private void getImage(int position) {
		// Positions 0 to 2 fill the three brand tiles from brandList; 3 and 4 fill the discount
		// tiles from discountList items 0 and 1.
		switch (position) {
		case 0:
			ImageLoaderManager.getIntance().display(getActivity(),
					brandList.get(position).logo, iv_brandicon1,
					R.drawable.call_ad, R.drawable.call_ad);
			iv_brandname1.setText(brandList.get(position).brand);
			iv_branddesc1.setText(brandList.get(position).remark);
			// Saved so a tap on the tile can search by this brand name.
			brandname1=brandList.get(position).brand;
			break;
		case 1:
			ImageLoaderManager.getIntance().display(getActivity(),
					brandList.get(position).logo, iv_brandicon2,
					R.drawable.call_ad, R.drawable.call_ad);
			iv_brandname2.setText(brandList.get(position).brand);
			iv_branddesc2.setText(brandList.get(position).remark);
			brandname2=brandList.get(position).brand;
			break;
		case 2:
			ImageLoaderManager.getIntance().display(getActivity(),
					brandList.get(position).logo, iv_brandicon3,
					R.drawable.call_ad, R.drawable.call_ad);
			iv_brandname3.setText(brandList.get(position).brand);
			iv_branddesc3.setText(brandList.get(position).remark);
			brandname3=brandList.get(position).brand;
			break;
		// Only the image and url are kept for the first discount; the second also keeps its title
		// for the list screen.
		case 3:
			ImageLoaderManager.getIntance().display(getActivity(),
					discountList.get(0).thumb,
					iv_youhui1, R.drawable.call_ad, R.drawable.call_ad);
			disurl1=discountList.get(0).url;
			break;
		case 4:
			ImageLoaderManager.getIntance().display(getActivity(),
					discountList.get(1).thumb,
					iv_youhui2, R.drawable.call_ad, R.drawable.call_ad);
			disurl2=discountList.get(1).url;
			youhuiname=discountList.get(1).title;
			break;
		}
	}
	/**
	 * 菜单分页数据
	 */
	ArrayList<ArrayList<HomeCategoryModel>> lists=null;

	/*
	 * 
	 * 初始化菜单
	 * 
	 */
	private void setHorlGridView(){
		// Clears old pages and dots, so a repeated home reply rebuilds the menu instead of
		// stacking onto it.
		vp_id.removeAllViews();
		myPagerAdapter=null;
		ll_vp_selected_index.removeAllViews();
		lists=initGridViewData();
		grids = new ArrayList<GridView>();
		int gv_padding_lr = (int) getResources().getDimension(R.dimen.arrow);
		int gv_padding_b = (int) getResources().getDimension(R.dimen.arrow);
		int gv_spacing = (int) getResources()
				.getDimension(R.dimen.chat_gv_spacing);
		int chat_dot_margin_lr = (int) getResources().getDimension(
				R.dimen.chat_dot_margin_lr);
		int chat_dot_wh = (int) getResources().getDimension(
				R.dimen.chat_dot_wh);
		// Each page gets a 4-column GridView and one indicator dot.
		for(int pageIndex=0;pageIndex<lists.size();pageIndex++){
			
			final ArrayList<HomeCategoryModel>categoryList=lists.get(pageIndex);
			// More than 4 items on the first page needs a second row, so the taller grid_h1 and
			// vp_h1 heights are used; otherwise the one-row heights apply.
			if(lists.get(0).size()>4){
			ll_icon.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) getResources()
					.getDimension(R.dimen.grid_h1)));
			vp_id.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int) getResources()
                    .getDimension(R.dimen.vp_h1)));
			}else{
				ll_icon.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) getResources()
						.getDimension(R.dimen.grid_h_one)));
				vp_id.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int) getResources()
                        .getDimension(R.dimen.vp_h)));
			}
			if(null!=categoryList){
				GridView gv=new GridView(getActivity());			
					gv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT));
					gv.setVerticalScrollBarEnabled(false);
					gv.setNumColumns(columns);
					// The 25 px top padding is raw pixels, while the side padding comes from a
					// dimension resource.
					gv.setPadding(gv_padding_lr, 25, gv_padding_lr, 0);
					gv.setHorizontalSpacing(gv_spacing);
		
				imageAdapter = new HomeGridAdapter(getActivity(), categoryList);
				gv.setAdapter(imageAdapter);
				gv.setSelector(R.color.white);
				// Position counts within this page, so categoryList, captured per page, gives the
				// tapped category; its id goes to the list screen as a "cate" search.
				gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						HomeCategoryModel cmodel = categoryList.get(position);
						ClassIficationListActitiy.classtype="cate";
						ClassIficationListActitiy.value=cmodel.id;
						ClassIficationListActitiy.type="sort";
						ClassIficationListActitiy.title=cmodel.name;
						startActivity(new Intent(getActivity(),ClassIficationListActitiy.class));
					}
				});
					grids.add(gv);
					//添加dot图标
					ImageView iv=new ImageView(getActivity());
					LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(chat_dot_wh,chat_dot_wh);
					lp.leftMargin=chat_dot_margin_lr;
					lp.rightMargin=chat_dot_margin_lr;
					iv.setLayoutParams(lp);
					// The first dot starts highlighted to match the pager's first page.
					if(pageIndex==0){
						iv.setBackgroundResource(R.drawable.page_control01);
					}else {
						iv.setBackgroundResource(R.drawable.page_control02);
					}
					ll_vp_selected_index.addView(iv);
			}	
		}
         // A new adapter over the new grids replaces the one dropped above.
         myPagerAdapter=new MyPagerAdapter(grids);
         vp_id.setAdapter(myPagerAdapter);
	}
	
	/**
	 * 将分类按每页数量拆分
	 * */
	private ArrayList<ArrayList<HomeCategoryModel>> initGridViewData() {
			// 分页显示菜单
			ArrayList<ArrayList<HomeCategoryModel>> lists = new ArrayList<ArrayList<HomeCategoryModel>>();
			// Holds the page being filled; it stays null until the first item.
			ArrayList<HomeCategoryModel> list = null;
          setGridView();
		 for(int i=0; i < homecategoryLists.size(); i++){      
	            // Starts a new page every 8 items and stores the previous one. For 19 items, pages
	            // start at 0, 8 and 16, giving sizes 8, 8 and 3.
	            if(i % pageExpressionCount == 0){
	            	if(list !=null){
	            		lists.add(list);
	            	}
	            	list = new ArrayList<HomeCategoryModel>();        	
	            }
	            list.add(homecategoryLists.get(i)); 	                    
	            // Stores the last, possibly partial page; an empty category list gives no pages.
	            if(i >= homecategoryLists.size()-1){
	                lists.add(list);
	            }
			}
			return lists;
	}
	/*
	 * 创建集合
	 */
    private void  setGridView(){
    	// Refills the snapshot from the latest category list, so old items are not kept.
    	homecategoryLists.clear();
    	if (homecategoryLists != null) {
    		homecategoryLists.addAll(homecategoryList);
			}	
    }
	
	/*
	 * 下拉控件
	 */
	private void initRefreshLoader() {
		refresh_mall.setMaterialRefreshListener(new MaterialRefreshListener() {
			@Override
			public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
				// 下拉刷新
				page=1;
				marketLogic.requestTaoBaoKe();
			}

			@Override
			public void onfinish() {

			}
            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // 上拉加载
				isLoadMore=false;
	            // Saved for the runnable, which scrolls past this point once the new page is
	            // added.
	            scrollY = sl_mall.getScrollY();
				// Asks for the current sort key and next page; the page number goes up only when a
				// code-1 reply arrives.
				marketLogic.requestTaoBaoKeGoodsSort(type,String.valueOf(page),"");

            }
		});
	}
	
		private void setTextImageAndColor(View t, int image, int color){
		Drawable nav_up=getResources().getDrawable(image);
		// setCompoundDrawables draws nothing without bounds, so they are set to the drawable's
		// minimum size before it is placed right of the text.
		nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
		((TextView)t).setCompoundDrawables(null, null, nav_up, null);
		((TextView)t).setTextColor(getResources().getColor(color));
	}
	
}
