/*
 * Builds the home screen and fills it from two asynchronous requests. onStart and pull-to-refresh
 * ask marketLogic for the home layout and mNewPlatFormLogic for a 10-row batch of nearby shops.
 * The replies arrive as messages in handleStateMessage. For the home layout, ll_mylayout is
 * cleared and each homeList entry's styletype picks an addView_ builder, whose view is appended in
 * list order. For the shop list, the list below is replaced or extended. Every tappable image
 * leads to starttoActivity, which chooses a screen from its type and pars. The page and pagenow
 * counters and the headline fields are shared between the request code, the rotation message and
 * onClick.
 */
package com.lanrerix.client.ui.home;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.base.BaseFragment;
import com.lanrerix.client.common.Util;
import com.lanrerix.client.component.callback.PagerCallback;
import com.lanrerix.client.component.widget.AutoTextView;
import com.lanrerix.client.component.widget.MarqueeTextView;
import com.lanrerix.client.component.widget.Refresh.PullToRefreshScrollView;
import com.lanrerix.client.component.widget.ScrollGridView;
import com.lanrerix.client.component.widget.ScrollListView;
import com.lanrerix.client.component.widget.TipViewPager;
import com.lanrerix.client.component.widget.ViewPagerScrollView;
import com.lanrerix.client.component.widget.pullableview.PullToRefreshLayout;
import com.lanrerix.client.logic.i.ICollection;
import com.lanrerix.client.logic.i.IMarketLogic;
import com.lanrerix.client.logic.i.INewPlatFormLogic;
import com.lanrerix.client.model.HeadLineModel;
import com.lanrerix.client.ui.adapter.BZBHomeShopAdapter;
import com.lanrerix.client.ui.adapter.CategoryPageAdapter;
import com.lanrerix.client.ui.adapter.KeyboardAdapterNewhome;
import com.lanrerix.client.ui.adapter.MyOnPageChangeListener;
import com.lanrerix.client.ui.adapter.MyPagerAdapter;
import com.lanrerix.client.ui.adapter.NewhomeCateAdapter;
import com.lanrerix.client.ui.flowcard.FlowcardManager;
import com.lanrerix.client.ui.mall.FreeExchangeActivity;
import com.lanrerix.client.ui.mine.shopabout.ShopNewsFriendActivity;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.image.ImageLoaderManager;
import com.lanrerix.platform.request.home.data.HomeDetail;
import com.lanrerix.platform.request.home.data.HomeResult;
import com.lanrerix.platform.request.home.data.ImageDetail;
import com.lanrerix.platform.request.mall.data.MallDetail;
import com.lanrerix.platform.request.mine.data.MyCommentInfo;
import com.lanrerix.platform.request.mine.data.MyCommentResult;
import com.lanrerix.platform.utils.DensityUtil;
import com.lanrerix.platform.utils.StringUtil;
import com.lanrerix.client.common.LogicMessageType.BMBMessage;
import com.lanrerix.client.common.LogicMessageType.MarketMessage;
import com.lanrerix.client.common.LogicMessageType.TaskMessage;

import java.util.ArrayList;

/**
 * 首页
 */
public class NewHomeFragment extends BaseFragment implements View.OnClickListener,
		ICollection {

	/**
	 * Set in onResume and cleared in onDestroy only while it still points at this instance, so
	 * destroying an older instance never wipes a newer one's reference.
	 */
	public static NewHomeFragment self;

	private IMarketLogic marketLogic;

	/** 搜索布局 */
	private LinearLayout ll_search;
	/** 定位 */
	public static String dingwei="定位";
	/** 经度 */
	public static Double longitude = null;
	/** 纬度 */
	public static Double latitude = null;
	/** 位置 */
	private TextView tv_location;

	/**
	 * Holds either the red-packet popup or the phone-fee popup. Its close buttons read this field
	 * at click time, so each dismisses whichever dialog the field holds then.
	 */
	private Dialog dia;
	/**
	 * Notice popup; closing it reports msg_id through requestReadMsg before dismissing.
	 */
	private Dialog dia_notice;

	/** 布局 */
	private LinearLayout ll_mylayout;

	/**
	 * Used for the shop-list requests and for marking a notice as read; assigned in initLogics.
	 */
	private INewPlatFormLogic mNewPlatFormLogic;

	/** 快速列表 */
	private LinearLayout ll_headline;
	/**
	 * Slider built most recently by addView_tipviewpage. The VIEWPAGER_SCROLL message advances
	 * this pager, so if a layout has several sliders, only the last one built rotates.
	 */
	private TipViewPager keyboard_viewpager;
	private KeyboardAdapterNewhome adPagerAdapter;
	/**
	 * Fresh copy of the category grid's images, rebuilt on every call, so the adapter never shares
	 * the reply's list.
	 */
	private ArrayList<ImageDetail> homecateList;
	private NewhomeCateAdapter homecateAdapter;
	private ArrayList<ImageDetail> imageList;
	/** 分类页面布局 */
	private CategoryPageAdapter imageAdapter;
	/**
	 * Adapter over the per-page GridViews of the latest category pager.
	 */
	private MyPagerAdapter myPagerAdapter;
	/**
	 * Field initializers run in order, so pageExpressionCount is fixed at construction to 5 * 2 =
	 * 10 items per category page; later changes to columns or rows would not update it.
	 */
	private int columns = 5; // gridview的列数
	private int rows = 2; // gridview的行数
	private ArrayList<GridView> grids;
	private int pageExpressionCount = columns * rows;
	/**
	 * Dot row of the latest category pager; addView_category_page adds one dot per page and
	 * replaces this reference on each call.
	 */
	public LinearLayout ll_vp_selected_index;

	/** 新闻，资讯 布局 */
	private MarqueeTextView marquee;
	/**
	 * Target width for marquee padding: the display width minus the pixel value dip2px returns for
	 * 20, computed once in onCreateView.
	 */
	private int marqueeViewWidth;
	/**
	 * Text shown in the marquee: the reply's attention_str, or two spaces when that is null or
	 * empty. startmarquee pads and doubles it.
	 */
	private String marqueetext;
	/**
	 * Phone-fee amount string from the home reply; shown followed by "元" and parsed as a float to
	 * decide whether its popup appears.
	 */
	private String send_huafei;

	private ImageView iv_more;
	/**
	 * Red dot shown when the reply's not_comment_sum is neither null, empty nor "0".
	 */
	private ImageView iv_red;
	/**
	 * Menu anchored on iv_more; created in onCreateView with this fragment.
	 */
	private PopupMenuActivity popupMenu;
	/**
	 * Both stay null until an express_news section is built, and the headline rotation checks for
	 * that before touching them.
	 */
	private AutoTextView tv_icontxt;
	private AutoTextView headline_auto;
	/**
	 * Headlines from the latest home reply that succeeded; indext indexes into it.
	 */
	private ArrayList<HeadLineModel> headlist;

	/**
	 * Replaced with a new adapter when the first shop page arrives; later pages are appended to
	 * its list field.
	 */
	private BZBHomeShopAdapter shopadapter;
	private ScrollListView listView;
	/**
	 * Shown in onCreateView and dismissed in handleStateMessage when either success message
	 * arrives.
	 */
	private Dialog progressDialog;
	/**
	 * Backing list of the shop adapter; initshoplist replaces it with a new list each time the
	 * first page arrives.
	 */
	private ArrayList<MyCommentInfo> shoplist = new ArrayList<MyCommentInfo>();

	/**
	 * Home request page: reset to 1 by onStart and by pull refresh, and incremented after every
	 * home reply, whatever its code.
	 */
	private int page = 1;
	/**
	 * Index in headlist of the headline on screen; wraps to 0 after the last one.
	 */
	private int indext;
	/**
	 * URL opened when the headline is tapped and its type is not "news".
	 */
	private String headlin_url;

	/**
	 * Scrolled back to the top after a home layout rebuild and after the first shop page loads.
	 */
	private ViewPagerScrollView ll_scollview;
	// 刷新
	private PullToRefreshLayout refresh_newhome;
	// 快速列表响应相关
	private String news_type = "";
	/**
	 * Passed to ShopNewsFriendActivity when the headline's type is "news".
	 */
	private String news_id = "";
	// web title
	private String web_title;
	/**
	 * Id of the notice shown last; the notice's close button sends it to requestReadMsg.
	 */
	private String msg_id;
	private ArrayList<HomeDetail> homeList;

	// 下边列表刷新
	private int pagenow = 0;
	private PullToRefreshScrollView mPullRefreshScrollView;
	/**
	 * Filter flags sent with every shop-list request; nothing in this class changes them from "0".
	 */
	private String is_discount = "0";
	private String is_wifi = "0";
	private String is_park = "0";
	/**
	 * Resets both counters before requesting, so coming back to the fragment reloads the first
	 * home page and the first shop batch from offset 0.
	 */
	@Override
	public void onStart() {
	   super.onStart();
	   pagenow = 0;
	   page = 1;
		// The home request carries coordinates only when both static values are set; otherwise it
		// sends empty strings for them.
		if (longitude != null && latitude != null) {

			marketLogic.requestNewHome(PlatformConfig.getString("current_city"), String.valueOf(longitude), String.valueOf(latitude), String.valueOf(page));
		} else {
			marketLogic.requestNewHome(PlatformConfig.getString("current_city"), "", "",String.valueOf(page));
		}
		// Asks for 10 shops sorted by "离我最近", starting at row offset pagenow (0 here); the reply
		// is REQUEST_CATESHOPLIST_SUCCESS.
		mNewPlatFormLogic.requestCateShopList("",
				PlatformConfig.getString("current_city"),
				PlatformConfig.getString("current_lon"),
				PlatformConfig.getString("current_lat"), "", "离我最近", "",String.valueOf(pagenow), "10", is_discount, is_wifi, is_park);
	}
	
	/**
	 * Inflates the screen, wires the fixed header views to onClick, binds the initially empty shop
	 * list and shows the waiting dialog; the data itself is requested later in onStart.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_newhome, null);
		iv_red = (ImageView) view.findViewById(R.id.iv_red);
		iv_more = (ImageView) view.findViewById(R.id.iv_more);
		iv_more.setOnClickListener(this);
		tv_location = (TextView) view.findViewById(R.id.tv_location);
		ll_search = (LinearLayout) view.findViewById(R.id.ll_search);
		ll_search.setOnClickListener(this);
		// This view is not kept in a field; its tap is matched by id in onClick and opens
		// LocationActivity.
		view.findViewById(R.id.ll_home_location).setOnClickListener(this);

		/** 跑马灯 */
		marquee = (MarqueeTextView) view.findViewById(R.id.marquee_home);
		// Measured once here. startmarquee compares text widths against this value, so the padding
		// depends on the screen the fragment was created on.
		marqueeViewWidth = DensityUtil.getDisplayWidth(getActivity()) - DensityUtil.dip2px(getActivity(), 20);
		// The popup is built once and reused for every tap on a more button.
		popupMenu = new PopupMenuActivity(getActivity(), this);
		ll_scollview = (ViewPagerScrollView) view.findViewById(R.id.ll_scollview);
		/** 刷新 */
		refresh_newhome = (PullToRefreshLayout) view.findViewById(R.id.refresh_newhome);
		/** 主布局 */
		ll_mylayout = (LinearLayout) view.findViewById(R.id.ll_mylayout);

		// 下边列表相关
		/** 列表 */
		listView = (ScrollListView) view.findViewById(R.id.shop_list);
		/** 列表数据 */
		shopadapter = new BZBHomeShopAdapter(getActivity(), shoplist);
		// Starts empty. initshoplist later swaps in a new list and a new adapter rather than
		// filling this one.
		listView.setAdapter(shopadapter);
		// 进度
		progressDialog = showProgressDialog(R.string.dlg_wating);
		// Stays up until a success reply dismisses it; a failed request leaves it showing.
		progressDialog.show();

		// Must run after refresh_newhome is looked up, because the listener is attached to that
		// view.
		initRefreshLoader();
		return view;
	}

	/**
	 * 跑马灯
	 */
	private void startmarquee() {
		// Short text is padded on both sides with spaces until it nearly fills the view, then
		// written twice, so the scroll loops without a long gap. For example, with a 1000 px view,
		// a 10 px space and 600 px of text, each pass adds 20 px: 600, 620, ... 980. At 980 the
		// test 980 < 980 fails, and the text is then doubled. Text already as wide as the view is
		// left unpadded and undoubled. Null or empty text leaves the marquee untouched.
		if (!StringUtil.isNullOrEmpty(marqueetext)) {
			String space = " ";
			// A Paint set to the marquee's text size measures strings in the same pixel units as
			// marqueeViewWidth.
			Paint p = new Paint();
			p.setTextSize(marquee.getTextSize());
			float marqueeWidth = p.measureText(marqueetext);
			float spaceWidth = p.measureText(space);
			if (marqueeWidth < marqueeViewWidth) {
				// The loop stops two space widths short of the view width, so one added pair never
				// pushes the text past it.
				while (marqueeWidth < marqueeViewWidth - spaceWidth * 2) {
					marqueetext = space + marqueetext + space;
					marqueeWidth = p.measureText(marqueetext);
				}
				// The doubled copy supplies the text that follows the first one while it scrolls.
				marqueetext = marqueetext + marqueetext;
			}
			marquee.setText(marqueetext);
			marquee.setVisibility(View.VISIBLE);
			// Android starts scrolling a TextView marquee only while the view is selected.
			marquee.setSelected(true);
		}
	}

	/**
	 * 跳转
	 * 
	 * @param image
	 */
	public void starttoActivity(ImageDetail image) {
		// Dispatches on image.type. Parameters go to the target screen through its static fields,
		// which must be written before startActivity. A "url" item with a null or empty pars does
		// nothing. Any type not listed shows the "暂无数据" toast.
		if (image.type.equals("goods")) {
			HomeGoodsDetailActivity.goodsid = image.pars;
			HomeGoodsDetailActivity.type = "home";
			startActivity(new Intent(getActivity(),
					HomeGoodsDetailActivity.class));
		} else if (image.type.equals("goodslist")) {
			// Clears the list screen's state for a category listing: id from pars, shoptype "0",
			// title from the item, and page back to 1.
			HomeGoodsListActivtiy.typeid = image.pars;
			HomeGoodsListActivtiy.shoptype = "0";
			HomeGoodsListActivtiy.listname = image.title;
			HomeGoodsListActivtiy.cate_name = image.title;
			HomeGoodsListActivtiy.page=1;
			startActivity(new Intent(getActivity(), HomeGoodsListActivtiy.class));
		} else if (image.type.equals("shop")) {
			// The shop screen receives a model holding the item's id and title plus the current
			// position from PlatformConfig; cat_words and city_id are left empty.
			MyCommentInfo model = new MyCommentInfo();
			model.id = image.pars;
			model.name = image.title;
			model.latitude = PlatformConfig.getString("current_lat");
			model.longitude = PlatformConfig.getString("current_lon");
			model.cat_words="";
			model.city_id="";
			ShopActivity.model = model;
			startActivity(new Intent(getActivity(), ShopActivity.class));
		} else if (image.type.equals("shoplist")) {
			// Only the two titles are set here; typeid, shoptype and page keep whatever values the
			// list screen's static fields already hold.
			HomeGoodsListActivtiy.listname=image.title;
			HomeGoodsListActivtiy.cate_name=image.title;
			startActivity(new Intent(getActivity(),HomeGoodsListActivtiy .class));
		} else if (image.type.equals("freecharge")) {
			startActivity(new Intent(getActivity(),FreeExchangeActivity .class));
		} else if (image.type.equals("url")) {
			if (image.pars != null && !image.pars.equals("")) {
				Util.openByWebView(getActivity(), image.pars, image.title);
			}
		}else if(image.type.equals("flowcard")){
			startActivity(new Intent(getActivity(), FlowcardManager.class));
		} else {
			showToast("暂无数据");
		}
	}
	/**
	 * express_news样式
	 * 
	 * @return
	 */
	private View addView_express_news(ArrayList<HeadLineModel> headllist) {
		// Reads the headlist field rather than its parameter; the caller passes that same field.
		// Shows the first headline and seeds the click fields from it. With an empty list, the
		// fields keep their previous values.
		View view = getActivity().getLayoutInflater().inflate(
				R.layout.mylayout_express_news, null);
		ll_headline = (LinearLayout) view.findViewById(R.id.ll_headline);
		// The fragment handles this click in onClick under R.id.ll_headline, using the headline
		// fields set here and by the rotation.
		ll_headline.setOnClickListener(this);
		tv_icontxt = (AutoTextView) view.findViewById(R.id.icontxt_auto);
		headline_auto = (AutoTextView) view
				.findViewById(R.id.headline_auto);
		/**
		 * 快速列表数据
		 */
		if (headlist.size() > 0) {
			// indext restarts at 0 whenever the news section is rebuilt, so the rotation resumes
			// from the first headline.
			headline_auto.setText(headlist.get(0).title);
			tv_icontxt.setText(headlist.get(0).sign);
			indext = 0;
			headlin_url = headlist.get(0).url;
			web_title = headlist.get(0).sign;
			news_type = headlist.get(0).type;
			news_id = headlist.get(0).id;
		}
		return view;
	}

	/**
	 * img one样式
	 * 
	 * @return
	 */
	private View addView_imgofone(final ArrayList<ImageDetail> images) {
		// Uses only the first image, so the list must hold at least one; the placeholder call_ad
		// is shown while loading and on failure.
		View view = getActivity().getLayoutInflater().inflate(
				R.layout.mylayout_img_one, null);
		ImageView iv = (ImageView) view.findViewById(R.id.iv_pic);
		WindowManager wm = getActivity().getWindowManager();
		int width = wm.getDefaultDisplay().getWidth();

		final ImageDetail image = images.get(0);
		ImageLoaderManager.getIntance().display(getActivity(), image.thumb, iv, R.drawable.call_ad, R.drawable.call_ad);
		iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				starttoActivity(image);
			}
		});
		return view;
	}

	/**
	 * img two样式
	 * 
	 * @return
	 */
	private View addView_imgoftwo(final ArrayList<ImageDetail> images) {
		View view = getActivity().getLayoutInflater().inflate(R.layout.mylayout_img_two, null);
		ImageView iv1 = (ImageView) view.findViewById(R.id.iv_pic1);
		ImageView iv2 = (ImageView) view.findViewById(R.id.iv_pic2);
		// Needs at least two images; any beyond the second are ignored.
		final ImageDetail image1 = images.get(0);
		final ImageDetail image2 = images.get(1);

		ImageLoaderManager.getIntance().display(getActivity(), image1.thumb, iv1, R.drawable.call_ad, R.drawable.call_ad);
		ImageLoaderManager.getIntance().display(getActivity(), image2.thumb, iv2, R.drawable.call_ad, R.drawable.call_ad);
		iv1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				starttoActivity(image1);
			}
		});
		iv2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				starttoActivity(image2);
			}
		});
		return view;
	}
	/**
	 * img three样式
	 * 
	 * @return
	 */
	private View addView_imgofthree(ArrayList<ImageDetail> images) {
		// Needs at least three images; extra ones are ignored.
		View view = getActivity().getLayoutInflater().inflate(
				R.layout.mylayout_img_three, null);
		ImageView iv1 = (ImageView) view.findViewById(R.id.iv_pic1);
		ImageView iv2 = (ImageView) view.findViewById(R.id.iv_pic2);
		ImageView iv3 = (ImageView) view.findViewById(R.id.iv_pic3);
		final ImageDetail image1 = images.get(0);
		final ImageDetail image2 = images.get(1);
		final ImageDetail image3 = images.get(2);
		ImageLoaderManager.getIntance().display(getActivity(), image1.thumb,
				iv1, R.drawable.call_ad, R.drawable.call_ad);
		ImageLoaderManager.getIntance().display(getActivity(), image2.thumb,
				iv2, R.drawable.call_ad, R.drawable.call_ad);
		ImageLoaderManager.getIntance().display(getActivity(), image3.thumb,
				iv3, R.drawable.call_ad, R.drawable.call_ad);
		iv1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				starttoActivity(image1);
			}
		});
		iv2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				starttoActivity(image2);
			}
		});
		iv3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				starttoActivity(image3);
			}
		});
		return view;
	}

	/**
	 * img four样式
	 * 
	 * @return
	 */
	private View addView_imgoffour(ArrayList<ImageDetail> images) {
		// Needs at least four images; extras are ignored. The caller picks this builder when
		// detailcount is "4".
		View view = getActivity().getLayoutInflater().inflate(
				R.layout.mylayout_img_four, null);
		ImageView iv1 = (ImageView) view.findViewById(R.id.iv_pic1);
		ImageView iv2 = (ImageView) view.findViewById(R.id.iv_pic2);
		ImageView iv3 = (ImageView) view.findViewById(R.id.iv_pic3);
		ImageView iv4 = (ImageView) view.findViewById(R.id.iv_pic4);

		final ImageDetail image1 = images.get(0);
		final ImageDetail image2 = images.get(1);
		final ImageDetail image3 = images.get(2);
		final ImageDetail image4 = images.get(3);

		ImageLoaderManager.getIntance().display(getActivity(), image1.thumb,
				iv1, R.drawable.call_ad, R.drawable.call_ad);
		ImageLoaderManager.getIntance().display(getActivity(), image2.thumb,
				iv2, R.drawable.call_ad, R.drawable.call_ad);
		ImageLoaderManager.getIntance().display(getActivity(), image3.thumb,
				iv3, R.drawable.call_ad, R.drawable.call_ad);
		ImageLoaderManager.getIntance().display(getActivity(), image4.thumb,
				iv4, R.drawable.call_ad, R.drawable.call_ad);

		iv1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				starttoActivity(image1);
			}
		});
		iv2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				starttoActivity(image2);
			}
		});
		iv3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				starttoActivity(image3);
			}
		});
		iv4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				starttoActivity(image4);
			}
		});
		return view;
	}

	/**
	 * img class122样式
	 * 
	 * @return
	 */
	private View addView_img_calss122(final ArrayList<ImageDetail> images) {
		// Fills up to five slots with image, pars2 text and title, chosen by the exact list size.
		// A list of 0 or more than 5 items fills no slot. Each slot's tap first checks that its
		// index exists, so empty slots do nothing.
		View view = getActivity().getLayoutInflater().inflate(
				R.layout.mylayout_img_class122, null);
		ImageView iv1 = (ImageView) view.findViewById(R.id.iv_pic1);
		ImageView iv2 = (ImageView) view.findViewById(R.id.iv_pic2);
		ImageView iv3 = (ImageView) view.findViewById(R.id.iv_pic3);
		ImageView iv4 = (ImageView) view.findViewById(R.id.iv_pic4);
		ImageView iv5 = (ImageView) view.findViewById(R.id.iv_pic5);
		TextView tv_high1 = (TextView) view.findViewById(R.id.tv_high1);
		TextView tv_shopname1 = (TextView) view.findViewById(R.id.tv_shopname1);
		TextView tv_high2 = (TextView) view.findViewById(R.id.tv_high2);
		TextView tv_shopname2 = (TextView) view.findViewById(R.id.tv_shopname2);
		TextView tv_high3 = (TextView) view.findViewById(R.id.tv_high3);
		TextView tv_shopname3 = (TextView) view.findViewById(R.id.tv_shopname3);
		TextView tv_high4 = (TextView) view.findViewById(R.id.tv_high4);
		TextView tv_shopname4 = (TextView) view.findViewById(R.id.tv_shopname4);
		TextView tv_high5 = (TextView) view.findViewById(R.id.tv_high5);
		TextView tv_shopname5 = (TextView) view.findViewById(R.id.tv_shopname5);
		// Each branch fills slots 1 to n for n = images.size(); slots above n keep the layout's
		// defaults.
		if (images.size() == 1) {
			ImageLoaderManager.getIntance().display(getActivity(),
					images.get(0).thumb, iv1, R.drawable.call_ad,
					R.drawable.call_ad);
			tv_high1.setText(images.get(0).pars2);
			tv_shopname1.setText(images.get(0).title);
		} else if (images.size() == 2) {
			ImageLoaderManager.getIntance().display(getActivity(),
					images.get(0).thumb, iv1, R.drawable.call_ad,
					R.drawable.call_ad);
			tv_high1.setText(images.get(0).pars2);
			tv_shopname1.setText(images.get(0).title);
			ImageLoaderManager.getIntance().display(getActivity(),
					images.get(1).thumb, iv2, R.drawable.call_ad,
					R.drawable.call_ad);
			tv_high2.setText(images.get(1).pars2);
			tv_shopname2.setText(images.get(1).title);
		} else if (images.size() == 3) {
			ImageLoaderManager.getIntance().display(getActivity(),
					images.get(0).thumb, iv1, R.drawable.call_ad,
					R.drawable.call_ad);
			tv_high1.setText(images.get(0).pars2);
			tv_shopname1.setText(images.get(0).title);
			ImageLoaderManager.getIntance().display(getActivity(),
					images.get(1).thumb, iv2, R.drawable.call_ad,
					R.drawable.call_ad);
			tv_high2.setText(images.get(1).pars2);
			tv_shopname2.setText(images.get(1).title);
			ImageLoaderManager.getIntance().display(getActivity(),
					images.get(2).thumb, iv3, R.drawable.call_ad,
					R.drawable.call_ad);
			tv_high3.setText(images.get(2).pars2);
			tv_shopname3.setText(images.get(2).title);
		} else if (images.size() == 4) {
			ImageLoaderManager.getIntance().display(getActivity(),
					images.get(0).thumb, iv1, R.drawable.call_ad,
					R.drawable.call_ad);
			tv_high1.setText(images.get(0).pars2);
			tv_shopname1.setText(images.get(0).title);
			ImageLoaderManager.getIntance().display(getActivity(),
					images.get(1).thumb, iv2, R.drawable.call_ad,
					R.drawable.call_ad);
			tv_high2.setText(images.get(1).pars2);
			tv_shopname2.setText(images.get(1).title);
			ImageLoaderManager.getIntance().display(getActivity(),
					images.get(2).thumb, iv3, R.drawable.call_ad,
					R.drawable.call_ad);
			tv_high3.setText(images.get(2).pars2);
			tv_shopname3.setText(images.get(2).title);
			ImageLoaderManager.getIntance().display(getActivity(),
					images.get(3).thumb, iv4, R.drawable.call_ad,
					R.drawable.call_ad);
			tv_high4.setText(images.get(3).pars2);
			tv_shopname4.setText(images.get(3).title);
		} else if (images.size() == 5) {
			ImageLoaderManager.getIntance().display(getActivity(),
					images.get(0).thumb, iv1, R.drawable.call_ad,
					R.drawable.call_ad);
			tv_high1.setText(images.get(0).pars2);
			tv_shopname1.setText(images.get(0).title);
			ImageLoaderManager.getIntance().display(getActivity(),
					images.get(1).thumb, iv2, R.drawable.call_ad,
					R.drawable.call_ad);
			tv_high2.setText(images.get(1).pars2);
			tv_shopname2.setText(images.get(1).title);
			ImageLoaderManager.getIntance().display(getActivity(),
					images.get(2).thumb, iv3, R.drawable.call_ad,
					R.drawable.call_ad);
			tv_high3.setText(images.get(2).pars2);
			tv_shopname3.setText(images.get(2).title);
			ImageLoaderManager.getIntance().display(getActivity(),
					images.get(3).thumb, iv4, R.drawable.call_ad,
					R.drawable.call_ad);
			tv_high4.setText(images.get(3).pars2);
			tv_shopname4.setText(images.get(3).title);
			ImageLoaderManager.getIntance().display(getActivity(),
					images.get(4).thumb, iv5, R.drawable.call_ad,
					R.drawable.call_ad);
			tv_high5.setText(images.get(4).pars2);
			tv_shopname5.setText(images.get(4).title);
		}
		// The size checks here let slots without data ignore taps instead of indexing past the end
		// of the list.
		iv1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (images.size() > 0) {
					starttoActivity(images.get(0));
				}
			}
		});
		iv2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (images.size() > 1) {
					starttoActivity(images.get(1));
				}
			}
		});
		iv3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (images.size() > 2) {
					starttoActivity(images.get(2));
				}
			}
		});
		iv4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (images.size() > 3) {
					starttoActivity(images.get(3));
				}
			}
		});
		iv5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (images.size() > 4) {
					starttoActivity(images.get(4));
				}
			}
		});
		return view;
	}

	/**
	 * img class212样式
	 * 
	 * @return
	 */
	private View addView_img_calss212(final ArrayList<ImageDetail> images) {
		// Same slot logic as addView_img_calss122 but image-only: sizes 1 to 5 fill that many
		// slots, and other sizes fill none.
		View view = getActivity().getLayoutInflater().inflate(
				R.layout.mylayout_img_class212, null);
		ImageView iv1 = (ImageView) view.findViewById(R.id.iv_pic1);
		ImageView iv2 = (ImageView) view.findViewById(R.id.iv_pic2);
		ImageView iv3 = (ImageView) view.findViewById(R.id.iv_pic3);
		ImageView iv4 = (ImageView) view.findViewById(R.id.iv_pic4);
		ImageView iv5 = (ImageView) view.findViewById(R.id.iv_pic5);
		if (images.size() == 1) {
			ImageLoaderManager.getIntance().display(getActivity(),
					images.get(0).thumb, iv1, R.drawable.call_ad,
					R.drawable.call_ad);
		} else if (images.size() == 2) {
			ImageLoaderManager.getIntance().display(getActivity(),
					images.get(0).thumb, iv1, R.drawable.call_ad,
					R.drawable.call_ad);

			ImageLoaderManager.getIntance().display(getActivity(),
					images.get(1).thumb, iv2, R.drawable.call_ad,
					R.drawable.call_ad);
		} else if (images.size() == 3) {
			ImageLoaderManager.getIntance().display(getActivity(),
					images.get(0).thumb, iv1, R.drawable.call_ad,
					R.drawable.call_ad);

			ImageLoaderManager.getIntance().display(getActivity(),
					images.get(1).thumb, iv2, R.drawable.call_ad,
					R.drawable.call_ad);

			ImageLoaderManager.getIntance().display(getActivity(),
					images.get(2).thumb, iv3, R.drawable.call_ad,
					R.drawable.call_ad);
		} else if (images.size() == 4) {
			ImageLoaderManager.getIntance().display(getActivity(),
					images.get(0).thumb, iv1, R.drawable.call_ad,
					R.drawable.call_ad);

			ImageLoaderManager.getIntance().display(getActivity(),
					images.get(1).thumb, iv2, R.drawable.call_ad,
					R.drawable.call_ad);
			ImageLoaderManager.getIntance().display(getActivity(),
					images.get(2).thumb, iv3, R.drawable.call_ad,
					R.drawable.call_ad);
			ImageLoaderManager.getIntance().display(getActivity(),
					images.get(3).thumb, iv4, R.drawable.call_ad,
					R.drawable.call_ad);
		} else if (images.size() == 5) {
			ImageLoaderManager.getIntance().display(getActivity(),
					images.get(0).thumb, iv1, R.drawable.call_ad,
					R.drawable.call_ad);
			ImageLoaderManager.getIntance().display(getActivity(),
					images.get(1).thumb, iv2, R.drawable.call_ad,
					R.drawable.call_ad);
			ImageLoaderManager.getIntance().display(getActivity(),
					images.get(2).thumb, iv3, R.drawable.call_ad,
					R.drawable.call_ad);
			ImageLoaderManager.getIntance().display(getActivity(),
					images.get(3).thumb, iv4, R.drawable.call_ad,
					R.drawable.call_ad);
			ImageLoaderManager.getIntance().display(getActivity(),
					images.get(4).thumb, iv5, R.drawable.call_ad,
					R.drawable.call_ad);
		}
		// Guarded like the other five-slot section, so tapping an unfilled slot does nothing.
		iv1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (images.size() > 0) {
					starttoActivity(images.get(0));
				}
			}
		});
		iv2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (images.size() > 1) {
					starttoActivity(images.get(1));
				}
			}
		});
		iv3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (images.size() > 2) {
					starttoActivity(images.get(2));
				}
			}
		});
		iv4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (images.size() > 3) {
					starttoActivity(images.get(3));
				}
			}
		});
		iv5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (images.size() > 4) {
					starttoActivity(images.get(4));
				}
			}
		});
		return view;
	}

	/**
	 * scroll gridview样式
	 * 
	 * @return
	 */
	private View addView_scrollgrid(final ArrayList<ImageDetail> images) {
		// Builds a grid whose item positions map straight into images, because the adapter's copy
		// keeps the same order.
		View view = getActivity().getLayoutInflater().inflate(
				R.layout.mylayout_scrollgrid, null);
		ScrollGridView gv_grid = (ScrollGridView) view
				.findViewById(R.id.gv_grid);
		gv_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v,
					final int position, long id) {
				ImageDetail cmodel = images.get(position);
				starttoActivity(cmodel);
			}
		});

		// A new list is created on each call, so the adapter gets its own copy while taps still
		// read the original images.
		homecateList = new ArrayList<ImageDetail>();
		homecateList.clear();
		homecateList.addAll(images);

		homecateAdapter = new NewhomeCateAdapter(getActivity(), homecateList);
		gv_grid.setAdapter(homecateAdapter);
		return view;

	}

	/**
	 * tipviewpage样式
	 * 
	 * @return
	 */
	private View addView_tipviewpage(final ArrayList<ImageDetail> images) {
		// Builds the auto-scrolling slider and stores it in keyboard_viewpager and adPagerAdapter,
		// which the VIEWPAGER_SCROLL message reads.
		View view = getActivity().getLayoutInflater().inflate(
				R.layout.mylayout_tipviewpage, null);
		keyboard_viewpager = (TipViewPager) view
				.findViewById(R.id.keyboard_viewpager);

		imageList = new ArrayList<ImageDetail>();
		imageList.clear();
		imageList.addAll(images);
		adPagerAdapter = new KeyboardAdapterNewhome(getActivity(), imageList);

		adPagerAdapter.setListener(new PagerCallback() {
			@Override
			public void onClick(int position) {
				// The callback position indexes the original list, which matches the adapter's
				// copy item for item.
				ImageDetail cmodel = images.get(position);
				starttoActivity(cmodel);
			}
		});
		keyboard_viewpager.setAdapter(adPagerAdapter);
		// Called after setAdapter so the TipViewPager picks up the new page count.
		keyboard_viewpager.notifyDataSetChanged();
		return view;

	}

	/**
	 * categorypage样式
	 * 
	 * @return
	 */
	private View addView_category_page(ArrayList<ImageDetail> images) {
		// Splits the items into pages of pageExpressionCount (10). Each page becomes a GridView
		// with 5 columns, and each page gets one indicator dot; the first dot uses page_control03
		// and the others use page_control04.
		View view = getActivity().getLayoutInflater().inflate(
				R.layout.mylayout_category_page, null);

		ViewPager vp_id = (ViewPager) view.findViewById(R.id.vp_id);
		vp_id.setOnPageChangeListener(new MyOnPageChangeListener("exchange"));
		ll_vp_selected_index = (LinearLayout) view
				.findViewById(R.id.ll_vp_selected_index);
		LinearLayout ll_icon = (LinearLayout) view.findViewById(R.id.ll_icon);

		// The views are new, but the shared adapter and dot row fields are reset before they are
		// rebuilt.
		vp_id.removeAllViews();
		myPagerAdapter = null;
		ll_vp_selected_index.removeAllViews();

		ArrayList<ArrayList<ImageDetail>> lists = initGridViewData(images);
		grids = new ArrayList<GridView>();
		int gv_padding_lr = (int) getResources().getDimension(R.dimen.arrow);
		int gv_padding_b = (int) getResources().getDimension(R.dimen.arrow);
		int gv_spacing = (int) getResources().getDimension(
				R.dimen.chat_gv_spacing);
		int chat_dot_margin_lr = (int) getResources().getDimension(
				R.dimen.chat_dot_margin_lr);
		int chat_dot_wh = (int) getResources().getDimension(
				R.dimen.chat_dot_wh);

		// The heights depend only on the first page. More than 4 items there selects grid_h1 and
		// vp_h1; otherwise grid_h_one and vp_h are used. They are reapplied with the same values
		// on every page.
		for (int pageIndex = 0; pageIndex < lists.size(); pageIndex++) {
			final ArrayList<ImageDetail> l = lists.get(pageIndex);
			if (lists.get(0).size() > 4) {
				ll_icon.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, (int) getResources()
								.getDimension(R.dimen.grid_h1)));
				vp_id.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, (int) getResources()
								.getDimension(R.dimen.vp_h1)));
			} else {
				ll_icon.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, (int) getResources()
								.getDimension(R.dimen.grid_h_one)));
				vp_id.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, (int) getResources()
								.getDimension(R.dimen.vp_h)));
			}
			// initGridViewData never stores a null page, so this always holds for its output.
			if (l != null) {
				GridView gv = new GridView(getActivity());
				gv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
				gv.setVerticalScrollBarEnabled(false);
				gv.setNumColumns(columns);
				// The top padding of 25 is raw pixels, while the side padding comes from a
				// dimension resource.
				gv.setPadding(gv_padding_lr, 25, gv_padding_lr, 0);
				gv.setHorizontalSpacing(gv_spacing);
				imageAdapter = new CategoryPageAdapter(getActivity(), l);

				gv.setAdapter(imageAdapter);
				gv.setSelector(R.color.white);
				gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					/**
					 * position 点击的是第几个item
					 */
					@Override
					public void onItemClick(AdapterView<?> parent,
							View view, final int position, long id) {
						// position is relative to this page's list l. For example, position 0 on
						// the second page is overall item 10.
						ImageDetail cmodel = l.get(position);
						starttoActivity(cmodel);
					}
				});
				grids.add(gv);
				// 创建一个View，并且设置View的大小
				ImageView iv = new ImageView(getActivity());

				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(chat_dot_wh, chat_dot_wh);
				lp.leftMargin = chat_dot_margin_lr;
				lp.rightMargin = chat_dot_margin_lr;
				iv.setLayoutParams(lp);
				// 设置ImageView默认的背景
				if (pageIndex == 0) {
					iv.setBackgroundResource(R.drawable.page_control03);
				} else {
					iv.setBackgroundResource(R.drawable.page_control04);
				}
				// 把小圆点添加到线性布局中
				ll_vp_selected_index.addView(iv);
			}
		}
		// Pages are added in page order, so pager position i shows page i, the same as the dot at
		// index i.
		myPagerAdapter = new MyPagerAdapter(grids);
		vp_id.setAdapter(myPagerAdapter);
		return view;

	}

	/**
	 * 按每页数量拆分数据
	 */
	private ArrayList<ArrayList<ImageDetail>> initGridViewData(
			ArrayList<ImageDetail> images) {
		// Groups images into consecutive chunks of pageExpressionCount. With 23 items and a size
		// of 10: i=10 and i=20 close the earlier chunks, and i=22, being the last index, adds the
		// third. The result is [0..9], [10..19], [20..22]. Exactly 10 items give one page. An
		// empty list gives no pages.
		ArrayList<ArrayList<ImageDetail>> lists = new ArrayList<ArrayList<ImageDetail>>();
		ArrayList<ImageDetail> list = null;
		for (int i = 0; i < images.size(); i++) {
			if (i % pageExpressionCount == 0) {
				if (list != null) {
					lists.add(list);
				}
				list = new ArrayList<ImageDetail>();
			}
			list.add(images.get(i));
			// Without this check the final, possibly partial, chunk would never be added, since
			// chunks are otherwise added only when the next one starts.
			if (i >= images.size() - 1) {
				lists.add(list);
			}
		}
		return lists;
	}

	/**
	 * 搜索布局
	 * 
	 * @return
	 */
	private View addView_search() {
		// Its views are locals found in this inflated layout, so the fragment's own ll_search,
		// iv_more and tv_location fields are not touched.
		View view = getActivity().getLayoutInflater().inflate(
				R.layout.mylayout_search, null);
		final ImageView iv_more = (ImageView) view.findViewById(R.id.iv_more);
		LinearLayout ll_search = (LinearLayout) view
				.findViewById(R.id.ll_search);
		TextView tv_location = (TextView) view.findViewById(R.id.tv_location);
		tv_location.setText(dingwei);
		ll_search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(getActivity(), ShopSearchActivity.class));

			}
		});
		iv_more.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				popupMenu.showLocation(iv_more);
			}
		});
		return view;
	}

	/**
	 * 底部布局
	 * 
	 * @return
	 */
	private View addView_bottom(final ArrayList<MallDetail> malldeatail) {
		// Needs at least five entries, each with at least one image in imageList. The picture and
		// tv4 go through starttoActivity. tv1 and tv2 open an entry's pars as a VIEW URI. tv3
		// dials with ACTION_CALL.
		View view = getActivity().getLayoutInflater().inflate(
				R.layout.mylayout_bottom, null);
		ImageView iv = (ImageView) view.findViewById(R.id.iv_pic);
		TextView tv1 = (TextView) view.findViewById(R.id.tv_txt1);
		TextView tv2 = (TextView) view.findViewById(R.id.tv_txt2);
		TextView tv3 = (TextView) view.findViewById(R.id.tv_txt3);
		TextView tv4 = (TextView) view.findViewById(R.id.tv_txt4);
		final MallDetail homedetail1 = malldeatail.get(0);
		final MallDetail homedetail2 = malldeatail.get(1);
		final MallDetail homedetail3 = malldeatail.get(2);
		final MallDetail homedetail4 = malldeatail.get(3);
		final MallDetail homedetail5 = malldeatail.get(4);

		ImageLoaderManager.getIntance().display(getActivity(),
				homedetail1.imageList.get(0).thumb, iv, R.drawable.call_ad,
				R.drawable.call_ad);
		tv1.setText(homedetail2.show_name);
		tv2.setText(homedetail1.show_name);
		tv3.setText(homedetail4.show_name);
		tv4.setText(homedetail5.show_name);
		iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				starttoActivity(homedetail1.imageList.get(0));
			}
		});
		tv1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setAction("android.intent.action.VIEW");
				Uri content_url = Uri.parse(homedetail2.imageList.get(0).pars);
				intent.setData(content_url);
				startActivity(intent);
			}
		});
		tv2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setAction("android.intent.action.VIEW");
				Uri content_url = Uri.parse(homedetail3.imageList.get(0).pars);
				intent.setData(content_url);
				startActivity(intent);
			}
		});
		tv3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// ACTION_CALL places the call directly, which Android allows only when the app
				// holds the CALL_PHONE permission.
				String phonetxt = homedetail4.imageList.get(0).pars.toString();
				Intent intent = new Intent(Intent.ACTION_CALL, Uri
						.parse(phonetxt));
				startActivity(intent);
			}
		});
		tv4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				starttoActivity(homedetail5.imageList.get(0));
			}
		});

		return view;
	}
	
	/**
	 * Handles three replies: the shop batch fills or extends the lower list, VIEWPAGER_SCROLL
	 * advances the slider and headline, and the home reply shows popups and rebuilds every
	 * section.
	 */
	@Override
	protected void handleStateMessage(Message message) {
		super.handleStateMessage(message);
		switch (message.what) {
		case BMBMessage.REQUEST_CATESHOPLIST_SUCCESS: {
			dismissDialog(progressDialog);
			MyCommentResult shop = (MyCommentResult) message.obj;
			// Any code other than 1 shows the server's msg and leaves pagenow and the list
			// unchanged.
			if (shop.code == 1) {
				if(shop.commentList!=null){
					// pagenow 0 marks the first batch of a fresh load, so the list is replaced;
					// later batches are appended to the adapter's own list.
					if(pagenow==0){
						/** 列表 */
						initshoplist(shop.commentList);
					}else{
						shopadapter.list.addAll(shop.commentList);
						shopadapter.notifyDataSetChanged();
					}
					// Moves the offset forward by the same 10 rows requested per call, so the next
					// load-more asks for the following batch. Only a reply that carries a list
					// advances it.
					pagenow+=10;
				}else if(pagenow==0){
					// A first batch without a list clears rows from an earlier load by binding a
					// new, empty adapter.
					shoplist = new ArrayList<MyCommentInfo>();
					shoplist.clear();
					shopadapter = new BZBHomeShopAdapter(getActivity(), shoplist);
					listView.setAdapter(shopadapter);
				}
			}else{
				showToast(shop.msg);
			}
			break;
		}
		case TaskMessage.VIEWPAGER_SCROLL: {
			if(adPagerAdapter!=null && adPagerAdapter.getCount()>0){
				// Advances one page and wraps. For example, with 3 pages and current item 2: (2 +
				// 1) % 3 = 0, so the slider returns to the first page.
				int item = (keyboard_viewpager.getViewPager().getCurrentItem() + 1) % adPagerAdapter.getCount();
				keyboard_viewpager.getViewPager().setCurrentItem(item, true);
			}
			if (headlist != null && headlist.size() > 0 && headline_auto != null && tv_icontxt != null) {
				// The index wraps to 0 after the last headline; with 3 headlines the sequence is
				// 0, 1, 2, 0.
				indext++;
				if (indext > headlist.size() - 1) {

					indext = 0;
				}
				headline_auto.next();// 设置动画显示出来
				tv_icontxt.next();// 设置动画显示出来
				headline_auto.setText(headlist.get(indext).title);// 给第一个textview设置数据
				tv_icontxt.setText(headlist.get(indext).sign);// 给第一个textview设置数据
				// The click target of ll_headline comes from these fields, so they always describe
				// the headline on screen. Before the first rotation they describe the first
				// headline, set when the news section is built.
				headlin_url = headlist.get(indext).url;
				web_title = headlist.get(indext).sign;
				news_type = headlist.get(indext).type;
				news_id = headlist.get(indext).id;
			}
			break;
		}
		case MarketMessage.REQUEST_NEWHOME_SUCCESS: {
			// Runs for every home reply, including a failed one, since the code is checked further
			// down.
			dismissDialog(progressDialog);
			HomeResult result = (HomeResult) message.obj;
			
			// 跑马灯
			if (result.attention_str != null && !result.attention_str.equals("")) {
				marqueetext = result.attention_str;
			} else {
				marqueetext = "  ";
			}
			// 话费红包
			send_huafei = result.send_phonefee;
			// The new_bag flag "1" shows the red-packet popup once and then sets the flag to "0".
			// Later replies can then show only the phone-fee popup, which needs send_huafei to
			// parse to a value above 0; for example, "5" is shown as "5元".
			if (PlatformConfig.getString("new_bag").equals("1")) {
				dia = new Dialog(getActivity(), R.style.edit_AlertDialog_style);
				dia.setContentView(R.layout.pop_ad);
				ImageView view = (ImageView) dia.findViewById(R.id.start_img);
				TextView tv_send_huafei = (TextView) dia.findViewById(R.id.tv_send_huafei);
				final Button btn_close = (Button) dia.findViewById(R.id.btn_close);

				tv_send_huafei.setText(send_huafei + "元");
				btn_close.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						dia.dismiss();
					}
				});
				// The window attributes are read after show(). The popup is offset 40 pixels down
				// and 0 across from its default placement.
				dia.show();
				dia.setCanceledOnTouchOutside(true);
				Window w = dia.getWindow();
				WindowManager.LayoutParams lp = w.getAttributes();
				lp.x = 0;
				lp.y = 40;
				dia.onWindowAttributesChanged(lp);
				PlatformConfig.setValue("new_bag", "0");
			} else if (send_huafei != null && !send_huafei.equals("") && Float.valueOf(send_huafei) > 0) {

				dia = new Dialog(getActivity(), R.style.edit_AlertDialog_style);
				dia.setContentView(R.layout.pop_huafei);
				ImageView view = (ImageView) dia.findViewById(R.id.start_img);
				TextView tv_dongjie_huafei = (TextView) dia.findViewById(R.id.tv_dongjei_huafei);
				final Button btn_close = (Button) dia.findViewById(R.id.btn_close);

				tv_dongjie_huafei.setText(send_huafei + "元");
				btn_close.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						dia.dismiss();
					}
				});
				dia.show();
				dia.setCanceledOnTouchOutside(true);
				Window w = dia.getWindow();
				WindowManager.LayoutParams lp = w.getAttributes();
				lp.x = 0;
				lp.y = 40;
				dia.onWindowAttributesChanged(lp);

			}

			// 通知
			if (result.notice_enabled.equals("1")) {
				// The notice appears on every reply whose notice_enabled is "1"; only tapping
				// close reports it as read.
				dia_notice = new Dialog(getActivity(), R.style.edit_AlertDialog_style);
				dia_notice.setContentView(R.layout.pop_notice);
				final TextView tv_notice = (TextView) dia_notice.findViewById(R.id.tv_notice);
				final Button btn_close = (Button) dia_notice.findViewById(R.id.btn_close);

				tv_notice.setText(result.notice_content);
				// Stored in a field so the close handler sends the id of the notice that was last
				// shown.
				msg_id = result.msgid;
				btn_close.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						mNewPlatFormLogic.requestReadMsg(msg_id);
						dia_notice.dismiss();
					}

				});

				dia_notice.show();
				dia_notice.setCanceledOnTouchOutside(true);
				Window w = dia_notice.getWindow();
				WindowManager.LayoutParams lp = w.getAttributes();
				lp.x = 0;
				lp.y = 40;
				dia_notice.onWindowAttributesChanged(lp);

			}

			// 城市
			tv_location.setText(PlatformConfig.getString("current_city"));
			// The pending-comment count is saved on every reply, and the red dot is shown for any
			// value other than null, empty or "0".
			PlatformConfig.setValue("waitcomment_num",result.not_comment_sum);
			// 消息
			if(result.not_comment_sum!=null && !result.not_comment_sum.equals("") && !result.not_comment_sum.equals("0")){
				iv_red.setVisibility(View.VISIBLE);
			}else{
				iv_red.setVisibility(View.GONE);
			}
			// The sections are cleared before the code check, so a failed reply leaves the area
			// empty and shows the server message.
			ll_mylayout.removeAllViews();
			if (result.code == 1) {
				// headlist is assigned before the sections are built, so an express_news section
				// reads this reply's headlines.
				if (result.headlist.size() >=0) {
					headlist = result.headlist;
				}
				PlatformConfig.setValue("startad", result.ads);
				if(result.homeList!=null){
					// Sections appear in homeList order. An unknown styletype, or "img" with a
					// detailcount outside "1" to "4", adds nothing.
					for (int i = 0; i < result.homeList.size(); i++) {
						HomeDetail homedeatail = result.homeList.get(i);
						if (homedeatail.styletype.equals("slider")) {
							ll_mylayout.addView(addView_tipviewpage(homedeatail.imageList));
						} else if (homedeatail.styletype.equals("category")) {
							ll_mylayout.addView(addView_scrollgrid(homedeatail.imageList));
						} else if (homedeatail.styletype.equals("popularity")) {
							ll_mylayout.addView(addView_img_calss122(homedeatail.imageList));
						} else if (homedeatail.styletype.equals("class212")) {
							ll_mylayout.addView(addView_img_calss212(homedeatail.imageList));
						} else if (homedeatail.styletype.equals("categorypage")) {
							ll_mylayout.addView(addView_category_page(homedeatail.imageList));
						} else if (homedeatail.styletype.equals("img") && homedeatail.detailcount.equals("1")) {
							ll_mylayout.addView(addView_imgofone(homedeatail.imageList));
						} else if (homedeatail.styletype.equals("img") && homedeatail.detailcount.equals("2")) {
							ll_mylayout.addView(addView_imgoftwo(homedeatail.imageList));
						} else if (homedeatail.styletype.equals("img") && homedeatail.detailcount.equals("3")) {
							ll_mylayout.addView(addView_imgofthree(homedeatail.imageList));
						} else if (homedeatail.styletype.equals("img") && homedeatail.detailcount.equals("4")) {
							ll_mylayout.addView(addView_imgoffour(homedeatail.imageList));
						} else if (homedeatail.styletype.equals("express_news")) {
							ll_mylayout.addView(addView_express_news(headlist));
						}
					}
				}
				
				// Scrolls back to the top after the rebuild, then restarts the marquee with this
				// reply's text.
				ll_scollview.scrollTo(0, 0);
				startmarquee();
			}else{
				showToast(result.msg);
			}
			// Incremented for every home reply, whether it succeeded or failed.
			page++;
			break;
		}
		default:
			break;
		}
	}

	/**
	 * 初始化下边列表
	 * 
	 * @param shop
	 */
	private void initshoplist(ArrayList<MyCommentInfo> shop) {
		// A new list and adapter are used, so later pages appended through shopadapter.list go
		// into this list.
		shoplist = new ArrayList<MyCommentInfo>();
		shoplist.clear();
		shoplist.addAll(shop);
		shopadapter = new BZBHomeShopAdapter(getActivity(), shoplist);
		listView.setAdapter(shopadapter);
		ll_scollview.scrollTo(0, 0);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	
	/**
	 * onStart and the refresh listeners call through these two fields, so they must be set before
	 * the fragment starts.
	 */
	@Override
	protected void initLogics() {
		super.initLogics();
		marketLogic = LogicFactory.getLogicByClass(IMarketLogic.class);
		mNewPlatFormLogic = LogicFactory .getLogicByClass(INewPlatFormLogic.class);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Points the static reference at whichever instance resumed last.
		self = this;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (self == this) {
			self = null;
		}
	}

	/**
	 * Handles the header views and the headline row, which are all registered with this fragment
	 * as their listener.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_headline:// 快速列表
			// A "news" headline opens the news screen with its id. Any other type opens
			// headlin_url in the web view, but only when the URL is not empty.
			if (news_type.equals("news")) {
				ShopNewsFriendActivity.news_id = news_id;
				startActivity(new Intent(getActivity(), ShopNewsFriendActivity.class));
			} else {
				if (!StringUtil.isEmpty(headlin_url)) {
					Util.openByWebView(getActivity(), headlin_url, web_title);
				}
			}
			break;
		case R.id.ll_search:// 搜索
			startActivity(new Intent(getActivity(), ShopSearchActivity.class));
			break;
		case R.id.iv_more:// 更多
			popupMenu.showLocation(iv_more);
			break;
		case R.id.ll_home_location:// 城市
			startActivity(new Intent(getActivity(), LocationActivity.class));
			break;
		default:
			break;
		}
	}

	@Override
	public void collection() {

	}
	/**
	 * 初始化
	 */
	private void initRefreshLoader() {
		// Pull-down resets both counters and reloads the home layout and the first shop batch.
		// Load-more requests the next shop batch at the current pagenow. Both stop the indicator
		// after a fixed 1000 ms, whether or not a reply has arrived.
		refresh_newhome.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
					@Override
					public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
						// 下拉刷新操作

						page = 1;
						if (longitude != null && latitude != null) {
							marketLogic.requestNewHome(PlatformConfig.getString("current_city"),
									String.valueOf(longitude), String.valueOf(latitude),
									String.valueOf(page));
						} else {
							marketLogic.requestNewHome(PlatformConfig.getString("current_city"), "", "",
									String.valueOf(page));
						}
						
						// Reset before the request so the reply replaces the list instead of
						// appending to it.
						pagenow = 0;
						mNewPlatFormLogic.requestCateShopList("",
								PlatformConfig.getString("current_city"),
								PlatformConfig.getString("current_lon"),
								PlatformConfig.getString("current_lat"), "", "离我最近", "",String.valueOf(pagenow), "10", is_discount, is_wifi, is_park);
						// 加载操作
						new Handler() {
							// Runs on the looper of the thread that created the Handler, 1000 ms
							// after posting, and ends the pull indicator.
							@Override
							public void handleMessage(Message msg) {
								// 千万别忘了告诉控件刷新完毕了哦！
								pullToRefreshLayout.refreshFinish(0);
							}
						}.sendEmptyMessageDelayed(0, 1000);
					}

					// pagenow moves forward only when a batch with a list arrives. A second
					// load-more before that reply asks for the same offset again.
					@Override
					public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
						// 加载更多操作
						mNewPlatFormLogic.requestCateShopList("",
								PlatformConfig.getString("current_city"),
								PlatformConfig.getString("current_lon"),
								PlatformConfig.getString("current_lat"), "", "离我最近", "",String.valueOf(pagenow), "10", is_discount, is_wifi, is_park);
						
						// 加载操作
						new Handler() {
							@Override
							public void handleMessage(Message msg) {
								// 千万别忘了告诉控件刷新完毕了哦！
								pullToRefreshLayout.loadmoreFinish(0);
							}
						}.sendEmptyMessageDelayed(0, 1000);
					}
				});
	}
}
