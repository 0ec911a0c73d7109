/*
 * Lists mall goods for a keyword, a category or a given list address, with three sort tabs,
 * pull-to-refresh and load-more. Callers fill the static title, classtype and value before
 * starting it. onCreate turns them into keytype and the first url, and shows a progress dialog
 * while IMarketLogic fetches. Each REQUEST_TAOBAOKEGOODSSORT_SUCCESS reply replaces the grid's
 * goods when page is 1, and otherwise appends them and scrolls down, then advances page. Tabs and
 * refresh reset page to 1, while load-more asks for the current page through pageUrl.
 */
package com.lanrerix.client.ui.mall;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.component.materialrefresh.MaterialRefreshLayout;
import com.lanrerix.client.component.materialrefresh.MaterialRefreshListener;
import com.lanrerix.client.component.widget.ScrollGridView;
import com.lanrerix.client.component.widget.ViewPagerScrollView;
import com.lanrerix.client.logic.i.IMarketLogic;
import com.lanrerix.client.model.ActivityAreaModel;
import com.lanrerix.client.ui.adapter.TaoBaoKeAdapter;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.request.mall.data.SortResult;
import com.lanrerix.client.common.LogicMessageType.MarketMessage;

import java.util.ArrayList;

/**
 * Desc  分类列表界面
 */
public class ClassIficationListActitiy extends BaseActivity implements
		View.OnClickListener {

	private IMarketLogic marketLogic;
	private TaoBaoKeAdapter taobaokeadapter;
	private MaterialRefreshLayout refresh_mall;
	private ScrollGridView product_grid;
	private Dialog progressDialog;
	private TextView center;
	private ViewPagerScrollView sl_class;
	private ArrayList<ActivityAreaModel> goodslist=new ArrayList<ActivityAreaModel>();
	private LinearLayout ll_goodstype;
	private LinearLayout ll_price;
	private LinearLayout ll_praise;
	private TextView tv_goodstype;
	private TextView tv_price;
	private TextView tv_praise;
	/**
	 * Static and not reset in onCreate, so the sort last tapped on any instance is the one pageUrl
	 * uses. An empty value means the default "sort".
	 */
	public static String type="";
	public static String title;
	public static String classtype;
	public static String keytype;
	public static String value;
	public static String url;
	/**
	 * Number of the next page to request. It is 2 after the first reply, so load-more then asks
	 * for /p/2.
	 */
	private int page=1;
	/**
	 * Scroll offset saved when load-more starts, and read by runnable after the appended goods
	 * arrive.
	 */
	private int scrollY;
	private boolean isLoadMore=true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The statics usually survive. Only when classtype is null, as after the process is
		// recreated, are the values saved by onSaveInstanceState used.
		if (classtype == null && savedInstanceState != null) {
			title = savedInstanceState.getString("title");
			classtype = savedInstanceState.getString("classtype");
			value = savedInstanceState.getString("value");
		}
		setContentView(R.layout.activity_classifficationlist);
		View left = findViewById(R.id.left_ll);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(this);
		center = (TextView) findViewById(R.id.center);
		center.setVisibility(View.VISIBLE);
		center.setText(title);
		refresh_mall = (MaterialRefreshLayout) findViewById(R.id.refresh);
		refresh_mall.setLoadMore(isLoadMore);
		refresh_mall.finishRefreshLoadMore();
		sl_class = (ViewPagerScrollView) findViewById(R.id.sl_class);
		
		ll_goodstype = (LinearLayout) findViewById(R.id.ll_goodstype);
		ll_price = (LinearLayout) findViewById(R.id.ll_price);
		ll_praise = (LinearLayout) findViewById(R.id.ll_praise);
		ll_goodstype.setOnClickListener(this);
		ll_price.setOnClickListener(this);
		ll_praise.setOnClickListener(this);
		
		tv_goodstype = (TextView) findViewById(R.id.tv_goodstype);
		tv_price = (TextView) findViewById(R.id.tv_price);
		tv_praise = (TextView) findViewById(R.id.tv_praise);
		
		product_grid = (ScrollGridView) findViewById(R.id.grid_goods);
		taobaokeadapter=new TaoBaoKeAdapter(this, goodslist);
		product_grid.setAdapter(taobaokeadapter);
		
		initRefreshLoader();
		// classtype must be non-null here. "key" makes value a keyword (k), "cate" makes it a
		// category id (cid), and anything else makes it a full list address.
		if (classtype.equals("key")) {
			url="http://mall.example/index.php/bzb/cate/index/sort/new/p/1/k/"+value;
			keytype="k";
		}else if(classtype.equals("cate")){
			url="http://mall.example/index.php/bzb/cate/index/sort/new/p/1/cid/"+value;
			keytype="cid";
		}else {
			// value is the list's own address ending in /p/1; its pages change only that number
			url=value;
			keytype=null;
		}
		progressDialog=showProgressDialog(R.string.dlg_wating);
		progressDialog.show();
		// The first request passes empty type and page strings, with page 1 already written into
		// url.
		marketLogic.requestTaoBaoKeGoodsSort("", "",url);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("title", title);
		outState.putString("classtype", classtype);
		outState.putString("value", value);
	}

	@Override
	protected void handleStateMessage(Message msg) {
		super.handleStateMessage(msg);
		
		switch (msg.what) {
		case MarketMessage.REQUEST_TAOBAOKEGOODSSORT_SUCCESS:
			dismissDialog(progressDialog);
			// Both indicators are closed on every reply, whichever action started the request.
			refresh_mall.finishRefresh();
			refresh_mall.finishRefreshLoadMore();
			SortResult sr=(SortResult) msg.obj;
			if(sr.code==1){
				if(sr.homeproductList==null){
					showToast("暂无数据");
					return;
				}
				try {
					// An empty list leaves the grid unchanged, but page still advances below.
					if( sr.homeproductList.size()>0&sr.homeproductList!=null){
						if(page==1){
							refresh_mall.finishRefresh();
							goodslist.clear();
							goodslist.addAll(sr.homeproductList);
							taobaokeadapter.notifyDataSetChanged();
						}else{
							refresh_mall.finishRefreshLoadMore();
							taobaokeadapter.list.addAll(sr.homeproductList);
							taobaokeadapter.notifyDataSetChanged();
							Handler handler = new Handler();  
					        // After 200 ms, runnable scrolls below the position saved when
					        // load-more began.
					        handler.postDelayed(runnable, 200); 
						}
					}
					page=page+1;
				} catch (Exception e) {
					// A failure while copying results is only logged, and page does not advance.
					Log.i("tag", "数据异常");
				}
			}
			break;
		default:
			break;
		}
	
	}

	@Override
	protected void initLogics() {
		super.initLogics();
		marketLogic = LogicFactory.getLogicByClass(IMarketLogic.class);
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_goodstype:
			// Each tab restarts at page 1 and builds url from keytype and value, so its reply
			// replaces the list. This tab sends "sort", the price tab "hot" and the praise tab
			// "rate".
			page=1;
			type="sort";
			url="http://mall.example/index.php/bzb/cate/index/"+type+"/new/p/"+page+"/"+keytype+"/"+value;
			marketLogic.requestTaoBaoKeGoodsSort(type, String.valueOf(page),url);
			// The chosen tab gets the red arrow and red text; the other two get the plain arrow
			// and black text.
			setTextImageAndColor(tv_goodstype, R.drawable.goodslist_type_down_red, R.color.red);
			setTextImageAndColor(tv_price, R.drawable.goodslist_type_down_w, R.color.black);
			setTextImageAndColor(tv_praise, R.drawable.goodslist_type_down_w, R.color.black);
			break;
		case R.id.ll_price:
			page=1;
			type="hot";
			url="http://mall.example/index.php/bzb/cate/index/"+type+"/new/p/"+page+"/"+keytype+"/"+value;
			marketLogic.requestTaoBaoKeGoodsSort(type, String.valueOf(page),url);
			setTextImageAndColor(tv_goodstype, R.drawable.goodslist_type_down_w, R.color.black);
			setTextImageAndColor(tv_price, R.drawable.goodslist_type_down_red, R.color.red);
			setTextImageAndColor(tv_praise, R.drawable.goodslist_type_down_w, R.color.black);
			
			break;
		case R.id.ll_praise:
			page=1;
			type="rate";
			url="http://mall.example/index.php/bzb/cate/index/"+type+"/new/p/"+page+"/"+keytype+"/"+value;
			marketLogic.requestTaoBaoKeGoodsSort(type, String.valueOf(page),url);
			setTextImageAndColor(tv_goodstype, R.drawable.goodslist_type_down_w, R.color.black);
			setTextImageAndColor(tv_price, R.drawable.goodslist_type_down_w, R.color.black);
			setTextImageAndColor(tv_praise, R.drawable.goodslist_type_down_red, R.color.red);
			
			break;	
		case R.id.left_ll:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * 分页加载
	 */
	private void initRefreshLoader() {
		refresh_mall.setMaterialRefreshListener(new MaterialRefreshListener() {
			@Override
			public void onfinish() {
			}
			@Override
			public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
				page=1;
				// Refresh keeps the current sort and reloads page 1.
				url=pageUrl();
				marketLogic.requestTaoBaoKeGoodsSort(type, String.valueOf(page),url);
				
			}

			@Override
			public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
				isLoadMore=false;
				// Saved before the request so that the scroll after appending starts from where
				// the user was.
				scrollY=sl_class.getScrollY();
				// page already holds the number advanced by the last reply; for example, with two
				// pages shown it is 3.
				url=pageUrl();
				marketLogic.requestTaoBaoKeGoodsSort(type, String.valueOf(page),url);
				
			}
		});
	}
	
	
	/** The address of the current page: a list given by its own address changes only its /p/N. */
	private String pageUrl() {
		// Example: a keyword list with empty type and page 2 gives a path ending sort/new/p/2/k/
		// followed by value. A value ending /p/1 with page 3 becomes the same address ending /p/3,
		// and a value without a trailing /p/N is returned unchanged.
		return keytype==null?value.replaceFirst("/p/\\d+$","/p/"+page):"http://mall.example/index.php/bzb/cate/index/"+(type.length()==0?"sort":type)+"/new/p/"+page+"/"+keytype+"/"+value;
	}

	private void setTextImageAndColor(View textview, int image, int color) {
		Drawable nav_up = getResources().getDrawable(image);
		// setCompoundDrawables draws using the drawable's bounds, so they are set to its minimum
		// size first. The drawable is placed to the right of the text.
		nav_up.setBounds(0, 0, nav_up.getMinimumWidth(),
				nav_up.getMinimumHeight());
		((TextView) textview).setCompoundDrawables(null, null, nav_up,
				null);
		((TextView) textview).setTextColor(getResources().getColor(
				color));
	}
	private Runnable runnable = new Runnable() {  
	    @Override  
	    public void run() {  
	           // Moves the scroll view 150 px below where it stood when load-more began.
	           sl_class.scrollTo(0, scrollY+150);
	    }  
	};  
}
