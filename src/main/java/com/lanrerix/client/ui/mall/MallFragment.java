/*
 * Builds the mall screen from server data and sends taps on its pictures to other screens. The
 * fragment asks the market logic for mall data in onStart and on pull-to-refresh, and the reply
 * comes back as a REQUEST_MALL_SUCCESS message in handleStateMessage. That handler empties
 * ll_mylayout and adds one section per MallDetail, choosing the builder by its styletype, and for
 * "img" also by its detailcount. Every tappable picture ends up in starttoActivity, which chooses
 * the target screen from ImageDetail.type. The slider builder saves its pager and adapter in
 * fields so that VIEWPAGER_SCROLL messages can move it on. Fields such as homecateList, imageList,
 * grids and the adapters are replaced each time their section is built, so when a reply has two
 * sections of one style, only the last one built is kept.
 */
package com.lanrerix.client.ui.mall;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.base.BaseFragment;
import com.lanrerix.client.common.Util;
import com.lanrerix.client.component.callback.PagerCallback;
import com.lanrerix.client.component.widget.Refresh.PullToRefreshScrollView;
import com.lanrerix.client.component.widget.ScrollGridView;
import com.lanrerix.client.component.widget.TipViewPager;
import com.lanrerix.client.component.widget.pullableview.PullToRefreshLayout;
import com.lanrerix.client.logic.i.ICollection;
import com.lanrerix.client.logic.i.IMarketLogic;
import com.lanrerix.client.ui.adapter.CategoryPageAdapter;
import com.lanrerix.client.ui.adapter.KeyboardAdapterNewhome;
import com.lanrerix.client.ui.adapter.MyPagerAdapter;
import com.lanrerix.client.ui.adapter.NewhomeCateAdapter;
import com.lanrerix.client.ui.flowcard.FlowcardManager;
import com.lanrerix.client.ui.home.BusinessProfileActivity;
import com.lanrerix.client.ui.home.GoodsSearchActivity;
import com.lanrerix.client.ui.home.HomeFragment_Main;
import com.lanrerix.client.ui.home.HomeGoodsDetailActivity;
import com.lanrerix.client.ui.home.HomeGoodsListActivtiy;
import com.lanrerix.client.ui.home.PopupMenuActivity;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.image.ImageLoaderManager;
import com.lanrerix.platform.request.home.data.ImageDetail;
import com.lanrerix.platform.request.mall.data.MallDetail;
import com.lanrerix.platform.request.mall.data.MallResult;
import com.lanrerix.client.common.LogicMessageType.MarketMessage;
import com.lanrerix.client.common.LogicMessageType.TaskMessage;

import java.util.ArrayList;

/**
 * Fragment hosting the mall page; onClick serves the two header views that onCreateView wires to
 * this, and it also implements ICollection.
 */
public class MallFragment extends BaseFragment implements OnClickListener, ICollection{

	private Dialog progressDialog;
	/**
	 * One GridView per category page, built by addView_category_page and handed to MyPagerAdapter
	 * as its pages.
	 */
	private ArrayList<GridView> grids;
	/**
	 * Columns in each category-page grid; with pageExpressionCount at 10, a full page fills two
	 * rows of 5.
	 */
	private int columns = 5;
	private int rows = 2;
	/**
	 * Items per category page; initGridViewData starts a new page at each index that is a multiple
	 * of this, so 23 images give pages of 10, 10 and 3.
	 */
	private int pageExpressionCount = 10;
	// 分类数据
	private ArrayList<ImageDetail> homecateList;
	private PopupMenuActivity popupMenu;
	private IMarketLogic marketLogic;
	/**
	 * Public and static, so other classes can set it; the value is written into tv_location on
	 * every successful load and into the search header built by addView_search.
	 */
	public static String dingwei = "定位";
	private PullToRefreshLayout refresh_mall;
	private LinearLayout ll_mylayout;
	private ArrayList<ImageDetail> imageList;
	private PullToRefreshScrollView mPullRefreshScrollView;
	private LinearLayout ll_search;
	private TextView tv_location;
	/**
	 * Set only by addView_tipviewpage, together with adPagerAdapter; VIEWPAGER_SCROLL reads it
	 * only after checking that adPagerAdapter is non-null.
	 */
	private TipViewPager keyboard_viewpager;
	private NewhomeCateAdapter homecateAdapter;
	/**
	 * Stays null until a slider section has been built, and the auto-scroll case uses that null to
	 * skip scrolling.
	 */
	private KeyboardAdapterNewhome adPagerAdapter;
	private ImageView iv_more;
	private MyPagerAdapter myPagerAdapter;
	private CategoryPageAdapter imageAdapter;
	

	@Override
	public void onStart() {
		super.onStart();
		// Runs on every onStart, so the page reloads each time the fragment becomes visible;
		// marketLogic must already be set by initLogics, and the reply arrives through
		// handleStateMessage.
		marketLogic.requestMall();
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// With a null root the layout params of the XML root are not applied; the returned view is
		// attached by the fragment machinery.
		View view = inflater.inflate(R.layout.fragment_mall, null);
		iv_more = (ImageView) view.findViewById(R.id.iv_more);
		iv_more.setOnClickListener(this);
		tv_location = (TextView) view.findViewById(R.id.tv_location);
		ll_search = (LinearLayout) view.findViewById(R.id.ll_search);
		ll_search.setOnClickListener(this);
		// Menu shown from onClick, anchored to iv_more, when that icon is tapped.
		popupMenu = new PopupMenuActivity(getActivity(), this);
		refresh_mall = (PullToRefreshLayout) view.findViewById(R.id.refresh_mall);
		ll_mylayout = (LinearLayout)view.findViewById(R.id.ll_mylayout);
		// Must run after refresh_mall is found, because it registers the refresh listener on that
		// view.
		initRefreshLoader();
		return view;
	}
	/**
	 * Opens the screen for one picture's type. The target screens are given their input through
	 * static fields, so every field must be set before startActivity; a type that matches no
	 * branch does nothing, and a null type throws NullPointerException at the first equals.
	 */
	public void starttoActivity(ImageDetail image) {
		if (image.type.equals("goods")) {
			// The product id travels in pars, and "home" is written into the detail screen's type
			// field.
			HomeGoodsDetailActivity.goodsid = image.pars;
			HomeGoodsDetailActivity.type = "home";
			startActivity(new Intent(getActivity(),HomeGoodsDetailActivity.class));
		}else if (image.type.equals("goodslist")) {
			// Both list types open HomeGoodsListActivtiy; shoptype "0" here versus "1" for
			// shoplist is the only difference, and page is reset to 1 each time.
			HomeGoodsListActivtiy.typeid = image.pars;
			HomeGoodsListActivtiy.shoptype = "0";
			HomeGoodsListActivtiy.listname = image.title;
			HomeGoodsListActivtiy.page = 1;
			startActivity(new Intent(getActivity(),HomeGoodsListActivtiy.class));
		}else if (image.type.equals("shop")) {
			HomeFragment_Main.name = image.title;
			// The shop case stores pars under belong_to_weid and "1" under shangjia in
			// PlatformConfig before opening the profile screen, which reads no intent extras here.
			PlatformConfig.setValue("belong_to_weid", image.pars);
			PlatformConfig.setValue("shangjia", "1");
			BusinessProfileActivity.distance = "1000";
			startActivity(new Intent(getActivity(),BusinessProfileActivity.class));
		}else if (image.type.equals("shoplist")) {
			HomeGoodsListActivtiy.typeid = image.pars;
			HomeGoodsListActivtiy.shoptype = "1";
			HomeGoodsListActivtiy.listname = image.title;
			HomeGoodsListActivtiy.page = 1;
			startActivity(new Intent(getActivity(),HomeGoodsListActivtiy.class));
		}else if (image.type.equals("freecharge")) {
			startActivity(new Intent(getActivity(),FreeExchangeActivity.class));
		}else if (image.type.equals("url")) {
			// Skipped when pars is null or empty. The token is joined with "&", so it becomes an
			// extra query parameter only when pars already has a query part.
			if (image.pars != null && !image.pars.equals("")) {
				Util.openByWebView(this.getActivity(), image.pars+"&token="+PlatformConfig.getString("token"), image.title);
			}
		}else if (image.type.equals("flowcard")) {
			startActivity(new Intent(getActivity(),FlowcardManager.class));
		}
	}
	
	/**
	 * Single-picture section; only the first entry is read, so images needs at least one element
	 * or get(0) throws IndexOutOfBoundsException.
	 */
	private View addView_imgofone(final ArrayList<ImageDetail> images) {
		View view = this.getActivity().getLayoutInflater().inflate(R.layout.mylayout_img_one, null);
		final ImageView iv = (ImageView) view.findViewById(R.id.iv_pic);
		getActivity().getWindowManager().getDefaultDisplay().getWidth(); //屏幕宽度
		final ImageDetail image = images.get(0);
		// call_ad is passed as both drawable arguments of display, alongside the thumb URL and the
		// target view.
		ImageLoaderManager.getIntance().display(getActivity(), image.thumb,iv,R.drawable.call_ad,R.drawable.call_ad);
		iv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				starttoActivity(image);
			}
		});
		return view;
	}
	/**
	 * Two-picture section; images needs at least two entries, and any beyond the second are
	 * ignored.
	 */
	private View addView_imgoftwo(ArrayList<ImageDetail> images) {
		View view = this.getActivity().getLayoutInflater().inflate(R.layout.mylayout_img_two, null);
		ImageView iv1 = (ImageView) view.findViewById(R.id.iv_pic1);
		ImageView iv2 = (ImageView) view.findViewById(R.id.iv_pic2);
		// Captured as final so each click listener keeps its own picture after this method
		// returns.
		final ImageDetail image1 = images.get(0);
		final ImageDetail image2 = images.get(1);
		
		ImageLoaderManager.getIntance().display(getActivity(), image1.thumb,iv1,R.drawable.call_ad,R.drawable.call_ad);
		ImageLoaderManager.getIntance().display(getActivity(), image2.thumb,iv2,R.drawable.call_ad,R.drawable.call_ad);
		iv1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				starttoActivity(image1);
			}
		});
		iv2.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				starttoActivity(image2);
			}
		});
		return view;
	}
	/**
	 * Three-picture section; needs at least three entries and reads no more than three.
	 */
	private View addView_imgofthree(ArrayList<ImageDetail> images) {
		View view = this.getActivity().getLayoutInflater().inflate(R.layout.mylayout_img_three, null);
		ImageView iv1 = (ImageView) view.findViewById(R.id.iv_pic1);
		ImageView iv2 = (ImageView) view.findViewById(R.id.iv_pic2);
		ImageView iv3 = (ImageView) view.findViewById(R.id.iv_pic3);
		final ImageDetail image1 = images.get(0);
		final ImageDetail image2 = images.get(1);
		final ImageDetail image3 = images.get(2);
		ImageLoaderManager.getIntance().display(getActivity(), image1.thumb,iv1,R.drawable.call_ad,R.drawable.call_ad);
		ImageLoaderManager.getIntance().display(getActivity(), image2.thumb,iv2,R.drawable.call_ad,R.drawable.call_ad);
		ImageLoaderManager.getIntance().display(getActivity(), image3.thumb,iv3,R.drawable.call_ad,R.drawable.call_ad);
		iv1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				starttoActivity(image1);
			}
		});
		iv2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				starttoActivity(image2);
			}
		});
		iv3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				starttoActivity(image3);
			}
		});
		return view;
	}
	/**
	 * Four-picture section; needs at least four entries, and each of the four views routes its own
	 * picture through starttoActivity.
	 */
	private View addView_imgoffour(ArrayList<ImageDetail> images) {
		View view = this.getActivity().getLayoutInflater().inflate(R.layout.mylayout_img_four, null);
		ImageView iv1 = (ImageView) view.findViewById(R.id.iv_pic1);
		ImageView iv2 = (ImageView) view.findViewById(R.id.iv_pic2);
		ImageView iv3 = (ImageView) view.findViewById(R.id.iv_pic3);
		ImageView iv4 = (ImageView) view.findViewById(R.id.iv_pic4);
		final ImageDetail image1 = images.get(0);
		final ImageDetail image2 = images.get(1);
		final ImageDetail image3 = images.get(2);
		final ImageDetail image4 = images.get(3);
		ImageLoaderManager.getIntance().display(getActivity(), image1.thumb,iv1,R.drawable.call_ad,R.drawable.call_ad);
		ImageLoaderManager.getIntance().display(getActivity(), image2.thumb,iv2,R.drawable.call_ad,R.drawable.call_ad);
		ImageLoaderManager.getIntance().display(getActivity(), image3.thumb,iv3,R.drawable.call_ad,R.drawable.call_ad);
		ImageLoaderManager.getIntance().display(getActivity(), image4.thumb,iv4,R.drawable.call_ad,R.drawable.call_ad);
		iv1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				starttoActivity(image1);
			}
		});
		iv2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				starttoActivity(image2);
			}
		});
		iv3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				starttoActivity(image3);
			}
		});
		iv4.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				starttoActivity(image4);
			}
		});
		return view;
	}
	
	/**
	 * Section with five fixed slots in the class122 layout. Pictures are loaded only when the list
	 * has 1 to 5 entries, filling that many slots from the first; for example 3 entries fill iv1
	 * to iv3, while iv4 and iv5 keep what the layout gives them.
	 */
	private View addView_img_calss122(final ArrayList<ImageDetail> images) {
		View view = this.getActivity().getLayoutInflater().inflate(R.layout.mylayout_img_class122, null);
		ImageView iv1 = (ImageView) view.findViewById(R.id.iv_pic1);
		ImageView iv2 = (ImageView) view.findViewById(R.id.iv_pic2);
		ImageView iv3 = (ImageView) view.findViewById(R.id.iv_pic3);
		ImageView iv4 = (ImageView) view.findViewById(R.id.iv_pic4);
		ImageView iv5 = (ImageView) view.findViewById(R.id.iv_pic5);
		if (images.size() == 1) {
			ImageLoaderManager.getIntance().display(getActivity(), images.get(0).thumb,iv1,R.drawable.call_ad,R.drawable.call_ad);
		}else if (images.size() == 2) {
			ImageLoaderManager.getIntance().display(getActivity(), images.get(0).thumb,iv1,R.drawable.call_ad,R.drawable.call_ad);
			ImageLoaderManager.getIntance().display(getActivity(), images.get(1).thumb,iv2,R.drawable.call_ad,R.drawable.call_ad);
		}else if (images.size() == 3) {
			ImageLoaderManager.getIntance().display(getActivity(), images.get(0).thumb,iv1,R.drawable.call_ad,R.drawable.call_ad);
			ImageLoaderManager.getIntance().display(getActivity(), images.get(1).thumb,iv2,R.drawable.call_ad,R.drawable.call_ad);
			ImageLoaderManager.getIntance().display(getActivity(), images.get(2).thumb,iv3,R.drawable.call_ad,R.drawable.call_ad);
		}else if (images.size() == 4) {
			ImageLoaderManager.getIntance().display(getActivity(), images.get(0).thumb,iv1,R.drawable.call_ad,R.drawable.call_ad);
			ImageLoaderManager.getIntance().display(getActivity(), images.get(1).thumb,iv2,R.drawable.call_ad,R.drawable.call_ad);
			ImageLoaderManager.getIntance().display(getActivity(), images.get(2).thumb,iv3,R.drawable.call_ad,R.drawable.call_ad);
			ImageLoaderManager.getIntance().display(getActivity(), images.get(3).thumb,iv4,R.drawable.call_ad,R.drawable.call_ad);
		}else if (images.size() == 5) {
			ImageLoaderManager.getIntance().display(getActivity(), images.get(0).thumb,iv1,R.drawable.call_ad,R.drawable.call_ad);
			ImageLoaderManager.getIntance().display(getActivity(), images.get(1).thumb,iv2,R.drawable.call_ad,R.drawable.call_ad);
			ImageLoaderManager.getIntance().display(getActivity(), images.get(2).thumb,iv3,R.drawable.call_ad,R.drawable.call_ad);
			ImageLoaderManager.getIntance().display(getActivity(), images.get(3).thumb,iv4,R.drawable.call_ad,R.drawable.call_ad);
			ImageLoaderManager.getIntance().display(getActivity(), images.get(4).thumb,iv5,R.drawable.call_ad,R.drawable.call_ad);
		}
		
		// Each slot checks the list size before reading, so taps on slots past the end, such as
		// iv4 when there are 3 entries, do nothing instead of throwing.
		iv1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (images.size() > 0) {
					starttoActivity(images.get(0));
				}
			}
		});
		iv2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (images.size() > 1) {
					starttoActivity(images.get(1));
				}
			}
		});
		iv3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (images.size() > 2) {
					starttoActivity(images.get(2));
				}
			}
		});
		iv4.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (images.size() > 3) {
					starttoActivity(images.get(3));
				}
			}
		});
		iv5.setOnClickListener(new OnClickListener() {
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
	 * Same loading and size-guarded tap rules as addView_img_calss122, applied to the class212
	 * layout.
	 */
	private View addView_img_calss212(final ArrayList<ImageDetail> images) {
		View view = this.getActivity().getLayoutInflater().inflate(R.layout.mylayout_img_class212, null);
		ImageView iv1 = (ImageView) view.findViewById(R.id.iv_pic1);
		ImageView iv2 = (ImageView) view.findViewById(R.id.iv_pic2);
		ImageView iv3 = (ImageView) view.findViewById(R.id.iv_pic3);
		ImageView iv4 = (ImageView) view.findViewById(R.id.iv_pic4);
		ImageView iv5 = (ImageView) view.findViewById(R.id.iv_pic5);
		if (images.size() == 1) {
			ImageLoaderManager.getIntance().display(getActivity(), images.get(0).thumb,iv1,R.drawable.call_ad,R.drawable.call_ad);
		}else if (images.size() == 2) {
			ImageLoaderManager.getIntance().display(getActivity(), images.get(0).thumb,iv1,R.drawable.call_ad,R.drawable.call_ad);
			ImageLoaderManager.getIntance().display(getActivity(), images.get(1).thumb,iv2,R.drawable.call_ad,R.drawable.call_ad);
		}else if (images.size() == 3) {
			ImageLoaderManager.getIntance().display(getActivity(), images.get(0).thumb,iv1,R.drawable.call_ad,R.drawable.call_ad);
			ImageLoaderManager.getIntance().display(getActivity(), images.get(1).thumb,iv2,R.drawable.call_ad,R.drawable.call_ad);
			ImageLoaderManager.getIntance().display(getActivity(), images.get(2).thumb,iv3,R.drawable.call_ad,R.drawable.call_ad);
		}else if (images.size() == 4) {
			ImageLoaderManager.getIntance().display(getActivity(), images.get(0).thumb,iv1,R.drawable.call_ad,R.drawable.call_ad);
			ImageLoaderManager.getIntance().display(getActivity(), images.get(1).thumb,iv2,R.drawable.call_ad,R.drawable.call_ad);
			ImageLoaderManager.getIntance().display(getActivity(), images.get(2).thumb,iv3,R.drawable.call_ad,R.drawable.call_ad);
			ImageLoaderManager.getIntance().display(getActivity(), images.get(3).thumb,iv4,R.drawable.call_ad,R.drawable.call_ad);
		}else if (images.size() == 5) {
			ImageLoaderManager.getIntance().display(getActivity(), images.get(0).thumb,iv1,R.drawable.call_ad,R.drawable.call_ad);
			ImageLoaderManager.getIntance().display(getActivity(), images.get(1).thumb,iv2,R.drawable.call_ad,R.drawable.call_ad);
			ImageLoaderManager.getIntance().display(getActivity(), images.get(2).thumb,iv3,R.drawable.call_ad,R.drawable.call_ad);
			ImageLoaderManager.getIntance().display(getActivity(), images.get(3).thumb,iv4,R.drawable.call_ad,R.drawable.call_ad);
			ImageLoaderManager.getIntance().display(getActivity(), images.get(4).thumb,iv5,R.drawable.call_ad,R.drawable.call_ad);
		}
		
		// Slot n is tappable only when the list holds more than n entries, the same guard the
		// class122 builder uses.
		iv1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (images.size() > 0) {
					starttoActivity(images.get(0));
				}
			}
		});
		iv2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (images.size() > 1) {
					starttoActivity(images.get(1));
				}
			}
		});
		iv3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (images.size() > 2) {
					starttoActivity(images.get(2));
				}
			}
		});
		iv4.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (images.size() > 3) {
					starttoActivity(images.get(3));
				}
			}
		});
		iv5.setOnClickListener(new OnClickListener() {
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
	 * Icon grid section. The adapter gets a new list holding the same entries in the same order,
	 * so a tapped position maps straight back into images.
	 */
	private View addView_scrollgrid(final ArrayList<ImageDetail> images) {
		View view = this.getActivity().getLayoutInflater().inflate(R.layout.mylayout_scrollgrid, null);
		ScrollGridView gv_grid = (ScrollGridView) view.findViewById(R.id.gv_grid);
		gv_grid.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {
				ImageDetail cmodel = images.get(position);
				starttoActivity(cmodel);
			}
		});
		// Replaced on each call, so after a load the field holds the list of the last category
		// section built.
		homecateList = new ArrayList<ImageDetail>();
		homecateList.clear();
		homecateList.addAll(images);
		homecateAdapter = new NewhomeCateAdapter(this.getActivity(), homecateList);
		gv_grid.setAdapter(homecateAdapter);
		return view;
	}
	/**
	 * Slider section; it saves the pager and adapter in fields so handleStateMessage can
	 * auto-advance it.
	 */
	private View addView_tipviewpage(final ArrayList<ImageDetail> images) {
		View view = this.getActivity().getLayoutInflater().inflate(R.layout.mylayout_tipviewpage, null);
		keyboard_viewpager = (TipViewPager) view.findViewById(R.id.keyboard_viewpager); 
		imageList = new ArrayList<ImageDetail>();
		imageList.clear();
		imageList.addAll(images);
		adPagerAdapter = new KeyboardAdapterNewhome(getActivity(), imageList);
		adPagerAdapter.setListener(new PagerCallback() {
			@Override
			public void onClick(int position) {
				// The pager callback gives a position in the adapter's list, which has the same
				// order as images, so the position indexes images directly.
				ImageDetail cmodel = images.get(position);
				starttoActivity(cmodel);
			}
		});
		keyboard_viewpager.setAdapter(adPagerAdapter);
		keyboard_viewpager.notifyDataSetChanged();
		return view;
	}
	/**
	 * Paged icon section. It splits the list into pages of pageExpressionCount, builds one
	 * GridView per page and adds one indicator dot per page; the first dot uses page_control01 and
	 * the rest use page_control02.
	 */
	private View addView_category_page(ArrayList<ImageDetail> images) {
		View view = this.getActivity().getLayoutInflater().inflate(R.layout.mylayout_category_page, null);
		ViewPager vp_id = (ViewPager) view.findViewById(R.id.vp_id);
		LinearLayout ll_vp_selected_index = (LinearLayout) view.findViewById(R.id.ll_vp_selected_index);
		LinearLayout ll_icon = (LinearLayout) view.findViewById(R.id.ll_icon);
		vp_id.removeAllViews();
		myPagerAdapter = null;
		ll_vp_selected_index.removeAllViews();
		// An empty images list gives no pages, so the loop below never runs and the pager gets an
		// empty grids list.
		ArrayList<ArrayList<ImageDetail>> lists = initGridViewData(images);
		grids = new ArrayList<GridView>();
		final int gv_padding_lr = (int) getResources().getDimension(
				R.dimen.arrow);
		final int gv_padding_b = (int) getResources().getDimension(
				R.dimen.arrow);
		final int gv_spacing = (int) getResources().getDimension(
				R.dimen.chat_gv_spacing);
		int chat_dot_margin_lr = (int) getResources().getDimension(
				R.dimen.chat_dot_margin_lr);
		int chat_dot_wh = (int) getResources().getDimension(
				R.dimen.chat_dot_wh);
		for (int pageIndex = 0; pageIndex < lists.size(); pageIndex++) {
			final ArrayList<ImageDetail> l = lists.get(pageIndex);
			// The height depends only on the first page's size, so every pass of the loop sets the
			// same values. For example, 7 icons use grid_h1 and vp_h1, while 4 icons use
			// grid_h_one and vp_h.
			if (lists.get(0).size() > 4) {
				ll_icon.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
						LayoutParams.FILL_PARENT, (int) getResources().getDimension(
								R.dimen.grid_h1)));
				vp_id.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(
								R.dimen.vp_h1)));
			}else {
				ll_icon.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
						LayoutParams.FILL_PARENT, (int) getResources().getDimension(
								R.dimen.grid_h_one)));
				vp_id.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(
								R.dimen.vp_h)));
			}
			if (l != null) {
				GridView gv = new GridView(this.getActivity());
				gv.setLayoutParams(new LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				gv.setVerticalScrollBarEnabled(false);
				gv.setNumColumns(columns);
				gv.setPadding(gv_padding_lr, 25, gv_padding_lr, 0);
				gv.setHorizontalSpacing(gv_spacing);
				// The imageAdapter field is overwritten for every page and ends up holding the
				// last page's adapter.
				imageAdapter = new CategoryPageAdapter(
						getActivity(), l);
				gv.setAdapter(imageAdapter);
				gv.setSelector(R.color.white);
				gv.setOnItemClickListener(new OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// l is the list for this page only, so position is relative to the page:
						// the second cell on page two gives l.get(1), which is images entry 11.
						ImageDetail cmodel = l.get(position);
						starttoActivity(cmodel);
					}
				});
				grids.add(gv);
				// 小圆点
				ImageView iv = new ImageView(getActivity());
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
						chat_dot_wh, chat_dot_wh);
				lp.leftMargin = chat_dot_margin_lr;
				lp.rightMargin = chat_dot_margin_lr;
				iv.setLayoutParams(lp);
				if (pageIndex == 0) {
					iv.setBackgroundResource(R.drawable.page_control01);
				} else {
					iv.setBackgroundResource(R.drawable.page_control02);
				}
				ll_vp_selected_index.addView(iv);
			}
		}
		// Created only after every page grid exists, because MyPagerAdapter is given the finished
		// grids list.
		myPagerAdapter = new MyPagerAdapter(grids);
		vp_id.setAdapter(myPagerAdapter);
		return view;
		
	}
	
	// 把一页展示的icon放到一个集合中
		private ArrayList<ArrayList<ImageDetail>> initGridViewData(
				ArrayList<ImageDetail> images) {
			// A new page begins when i is a multiple of pageExpressionCount, and the previous page
			// is stored at that moment; the last page is stored when i reaches the final index.
			// With exactly 10 images, the one page is stored at i = 9. With 11 images, page one is
			// stored at i = 10 and page two at i = 10 as well, since 10 is also the last index. An
			// empty input returns an empty list.
			ArrayList<ImageDetail> list = null;
			ArrayList<ArrayList<ImageDetail>> lists = new ArrayList<ArrayList<ImageDetail>>();
			for (int i = 0; i < images.size(); i++) {
				if (i % pageExpressionCount == 0) {
					if (list != null) {
						lists.add(list);
					}
					list = new ArrayList<ImageDetail>();
				}
				list.add(images.get(i));
				if (i >= images.size() - 1) {
					lists.add(list);
				}
			}
			return lists;
		}
	/**
	 * Builds its own search header. Its ll_search and tv_location are locals, separate from the
	 * fields of the same names set in onCreateView.
	 */
	private View addView_search() {
		View view = this.getActivity().getLayoutInflater().inflate(R.layout.mylayout_search, null);
		LinearLayout ll_search = (LinearLayout) view.findViewById(R.id.ll_search);
		TextView tv_location = (TextView) view.findViewById(R.id.tv_location);
		tv_location.setText(dingwei);
		ll_search.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(MallFragment.this.getActivity(), 
						GoodsSearchActivity.class));
			}
		});
		return view;
	}
	/**
	 * Footer built from the first five MallDetail entries. Five or more are needed, and each entry
	 * read here must have a non-empty imageList when it is displayed or tapped.
	 */
	private View addView_bottom(ArrayList<MallDetail> malldeatail) {
		View view = this.getActivity().getLayoutInflater().inflate(R.layout.mylayout_bottom, null);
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
		// The picture is the first image of entry one, and tapping it goes through the same
		// starttoActivity routing as the other sections.
		ImageLoaderManager.getIntance().display(getActivity(), homedetail1.imageList.get(0).thumb,iv,R.drawable.call_ad,R.drawable.call_ad);
		tv1.setText(homedetail2.show_name);
		tv2.setText(homedetail1.show_name);
		tv3.setText(homedetail4.show_name);
		tv4.setText(homedetail5.show_name);
		iv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				starttoActivity(homedetail1.imageList.get(0));
			}
		});
		// Opens pars as a URI with ACTION_VIEW, so the system chooses which app handles it.
		tv1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setAction("android.intent.action.VIEW");
				Uri content_url = Uri.parse(homedetail2.imageList.get(0).pars);
				intent.setData(content_url);
				startActivity(intent);
			}
		});
		tv2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setAction("android.intent.action.VIEW");
				Uri content_url = Uri.parse(homedetail3.imageList.get(0).pars);
				intent.setData(content_url);
				startActivity(intent);
			}
		});
		tv3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// pars is parsed as the URI of an ACTION_CALL intent, so it needs a tel: form.
				// Android requires the CALL_PHONE permission for this action and throws
				// SecurityException without it.
				String phonetxt = homedetail4.imageList.get(0).pars.toString();
				Intent intent1 = new Intent(Intent.ACTION_CALL,
						Uri.parse(phonetxt));
				startActivity(intent1);
			}
		});
		tv4.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				starttoActivity(homedetail5.imageList.get(0));
			}
		});
		return view;
	}
	@Override
	protected void handleStateMessage(Message message) {
		super.handleStateMessage(message);
		// Handles the two messages this fragment uses after passing the message to BaseFragment.
		switch (message.what) {
		// auto-scroll the slider to its next page
		case TaskMessage.VIEWPAGER_SCROLL:
			if (adPagerAdapter != null) {
				int count = adPagerAdapter.getCount();
				if (count > 0) {
					// Moves forward one page and wraps at the end: with 3 pages and page 2
					// current, (2 + 1) % 3 gives 0. The count > 0 check prevents a modulo by zero.
					int item = (keyboard_viewpager.getViewPager().getCurrentItem() + 1) % count;
					keyboard_viewpager.getViewPager().setCurrentItem(item,
							true);
				}
			}
			break;
		// mall data loaded
		case MarketMessage.REQUEST_MALL_SUCCESS:
			MallResult result = (MallResult) message.obj;
			// Cleared before the result code is checked, so a reply with an error code leaves the
			// page empty and shows only the toast.
			ll_mylayout.removeAllViews();
			if (result.code == 1) {
				tv_location.setText(dingwei);
				// result.ads is stored under startad in PlatformConfig on each successful load.
				PlatformConfig.setValue("startad", result.ads);
				if (result.mallList != null) {
					for (int i = 0; i < result.mallList.size(); i++) {
						MallDetail malldeatail = result.mallList.get(i);
						// Sections are added in the order of mallList. styletype must be non-null,
						// because equals is called on it, and a style that matches no branch adds
						// nothing.
						if (malldeatail.styletype.equals("slider")) {
							ll_mylayout.addView(addView_tipviewpage(malldeatail.imageList));
						}else if(malldeatail.styletype.equals("category")) {
							ll_mylayout.addView(addView_scrollgrid(malldeatail.imageList));
						}else if(malldeatail.styletype.equals("class122")) {
							ll_mylayout.addView(addView_img_calss122(malldeatail.imageList));
						}else if(malldeatail.styletype.equals("class212")) {
							ll_mylayout.addView(addView_img_calss212(malldeatail.imageList));
						}else if (malldeatail.styletype.equals("categorypage")) {
							ll_mylayout.addView(addView_category_page(malldeatail.imageList));
						}else if(malldeatail.styletype.equals("img") && malldeatail.detailcount.equals("1")) {
							ll_mylayout.addView(addView_imgofone(malldeatail.imageList));
						}else if(malldeatail.styletype.equals("img") && malldeatail.detailcount.equals("2")) {
							ll_mylayout.addView(addView_imgoftwo(malldeatail.imageList));
						}else if(malldeatail.styletype.equals("img") && malldeatail.detailcount.equals("3")) {
							ll_mylayout.addView(addView_imgofthree(malldeatail.imageList));
						}else if(malldeatail.styletype.equals("img") && malldeatail.detailcount.equals("4")) {
							ll_mylayout.addView(addView_imgoffour(malldeatail.imageList));
						}
					}
				}
			}else{
				showToast(result.msg);
			}
			break;
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	
	@Override
	protected void initLogics() {
		super.initLogics();
		// Every call to requestMall in onStart and onRefresh goes through this instance, so it
		// must be assigned before the fragment starts.
		marketLogic = LogicFactory.getLogicByClass(IMarketLogic.class);
	}

	@Override
	public void onResume() {
		super.onResume();
	}
	@Override
	public void collection() {
		
	}
	@Override
	public void onClick(View v) {
		// Only the two views wired in onCreateView reach this method; a tap on the search bar
		// opens GoodsSearchActivity, and iv_more anchors the popup to itself.
		switch (v.getId()) {
		case R.id.ll_search:
			startActivity(new Intent(getActivity(), GoodsSearchActivity.class));
			break;
		case R.id.iv_more:
			popupMenu.showLocation(iv_more);
			break;
		}
	}

	private void initRefreshLoader() {
		// The refresh listener drives reloads. Pulling down asks for the mall data again and
		// closes the refresh state after a fixed 1000 ms, whether or not the reply has come in by
		// then.
		refresh_mall.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
				marketLogic.requestMall();
				// Handler() binds to the Looper of the thread that calls onRefresh, so
				// refreshFinish runs on that same thread after the delay.
				new Handler() {
					@Override
					public void handleMessage(Message msg) {
						pullToRefreshLayout.refreshFinish(0);
					}
				}.sendEmptyMessageDelayed(0, 1000);
			}

			@Override
			public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
				// Pulling up loads no extra content; it only closes the load-more state after the
				// same 1000 ms delay.
				new Handler() {
					@Override
					public void handleMessage(Message msg) {
						pullToRefreshLayout.loadmoreFinish(0);
					}
				}.sendEmptyMessageDelayed(0, 1000);
			}
		});
	}

}
