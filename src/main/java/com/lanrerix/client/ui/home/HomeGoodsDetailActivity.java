/*
 * Shows one discounted product. onCreate sends a detail request for the static goodsid and apiurl,
 * and handleStateMessage fills the title, sales, prices, coupon, image, recommendation grid and
 * description web view once the market logic posts the result. Callers set the public static
 * fields before starting the activity. Tapping a recommended item rewrites goodsid and starts a
 * fresh copy of this screen. The order button opens the product link kept from the response in an
 * in-app web view, and an add-to-cart answer of -9 falls back to a stored-credential login or the
 * login screen.
 */
package com.lanrerix.client.ui.home;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.common.Util;
import com.lanrerix.client.component.widget.HackyViewPager;
import com.lanrerix.client.component.widget.ScrollGridView;
import com.lanrerix.client.component.widget.ScrollWebView;
import com.lanrerix.client.logic.i.IMarketLogic;
import com.lanrerix.client.logic.i.IUserLogic;
import com.lanrerix.client.model.GoodsDetailsSpecs;
import com.lanrerix.client.ui.adapter.GoodsPictrueAdapter;
import com.lanrerix.client.ui.adapter.YouLikeAdapter;
import com.lanrerix.client.ui.login.LoginActivity;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.image.ImageLoaderManager;
import com.lanrerix.platform.request.goods.data.GoodsDetails;
import com.lanrerix.platform.request.goods.data.GoodsDetailsRequest;
import com.lanrerix.platform.request.goods.data.YouLikeaModel;
import com.lanrerix.platform.request.shopcart.cart.data.AddShoppCartItem;
import com.lanrerix.platform.utils.StringUtil;
import com.lanrerix.client.common.LogicMessageType.MarketMessage;

import java.util.ArrayList;

public class HomeGoodsDetailActivity extends BaseActivity implements
		View.OnClickListener, YouLikeAdapter.GoodsLikeListener {
	private TextView center, tv_goodsname, tv_sales, tv_vipprice,
			tv_originalprice, tv_coupon, tv_chick_goodsdetail;
	private LinearLayout left, ll_placeanorder;
	private ArrayList<GoodsDetails> goodsDetails;
	private ArrayList<GoodsDetailsSpecs> specslist;
	private ArrayList<String> piclsit;
	private IMarketLogic marketLogic;
	private ImageView daial_ad;
	private ScrollGridView grid_goods;
	private YouLikeAdapter likeadapter;
	private GoodsPictrueAdapter adapter;
	private IUserLogic userLogic;

	private ScrollWebView wv_goods_about;
	private Dialog progressDialog;

	/**
	 * Set by the caller before launch and read in onCreate. Because they are static, every
	 * instance shares them, so a newer screen's goodsid replaces the older one's.
	 */
	public static String goodsid, type, goodsname, webUrl,apiurl;
	private LinearLayout ll_exchange_buy;
	private HackyViewPager viewpager;
	private int RADIOBUTTONIDO = 10001;
	private int RADIOBUTTONIDT = 10002;
	private ArrayList<View> viewlist = new ArrayList<View>();
	public ArrayList<YouLikeaModel> productlovelist;
	Tencent tencent = null;
	private String share_url, share_title, share_thumb;
	private int shareType = 1;
	private int mExtarFlag = 0;
	private IWXAPI api;
	private static final int THUMB_SIZE = 100;
	/**
	 * Filled from the detail response's url field and opened by the order button; it stays null
	 * until a successful response arrives.
	 */
	private String taobaourl;// 淘宝分享url;
	/**
	 * True while the description web view is collapsed; each tap on the toggle text flips it.
	 */
	private boolean isClick=true;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.homegoodsdetailactivity1); // 商品详情
		progressDialog = showProgressDialog(R.string.dlg_wating);
		progressDialog.show();
		api = WXAPIFactory.createWXAPI(this,
				PlatformConfig.getString("wxappid"));
		api.registerApp(PlatformConfig.getString("wxappid"));
		tencent = Tencent.createInstance(PlatformConfig.getString("qqappid"),
				this);
		// marketLogic is assigned only in initLogics, so that method must have run before this
		// call.
		marketLogic.resquesGoodsDetail(goodsid,apiurl);
		initViews();
	}

	protected void onStart() {
		super.onStart();

	}

	private void initViews() {
		// left,center,tv,ll
		left = (LinearLayout) findViewById(R.id.left_ll);
		left.setOnClickListener(this);
		center = (TextView) findViewById(R.id.center);
		center.setVisibility(View.VISIBLE);
		center.setText("商品详情");
		tv_goodsname = (TextView) findViewById(R.id.tv_goodsname);
		tv_sales = (TextView) findViewById(R.id.tv_sales);
		tv_vipprice = (TextView) findViewById(R.id.tv_vipprice);
		tv_originalprice = (TextView) findViewById(R.id.tv_originalprice);
		tv_coupon = (TextView) findViewById(R.id.tv_coupon);
		tv_chick_goodsdetail = (TextView) findViewById(R.id.tv_chick_goodsdetail);
		tv_chick_goodsdetail.setOnClickListener(this);

		grid_goods = (ScrollGridView) findViewById(R.id.grid_goods);
		ll_placeanorder = (LinearLayout) findViewById(R.id.ll_placeanorder);
		ll_placeanorder.setOnClickListener(this);

		wv_goods_about = (ScrollWebView) findViewById(R.id.wv_goods_about);
		// The description starts hidden, which matches isClick starting true in the toggle handled
		// by onClick.
		wv_goods_about.setVisibility(View.GONE);

		daial_ad = (ImageView) findViewById(R.id.daial_ad);

	}

	@Override
	protected void initLogics() {
		super.initLogics();
		marketLogic = LogicFactory.getLogicByClass(IMarketLogic.class);
		userLogic = LogicFactory.getLogicByClass(IUserLogic.class);
	}

	@Override
	protected void handleStateMessage(Message msg) {
		super.handleStateMessage(msg);
		switch (msg.what) {
		case MarketMessage.REQUEST_HOME_GOODSDETAILS_SUCCESS:
			// The dialog closes for any result of this request, even when code is not 1 and the
			// views stay unfilled.
			dismissDialog(progressDialog);
			GoodsDetailsRequest detailslist = (GoodsDetailsRequest) msg.obj;

			if (detailslist.code == 1) {
				tv_goodsname.setText(detailslist.title);
				tv_sales.setText("（月销" + detailslist.volume + "件）");
				tv_vipprice.setText("¥" + detailslist.coupon_price);
				// Both price fields are checked in turn and the later one wins: with price "99"
				// and zk_final_price "79" the label ends showing ¥79; with both empty it keeps its
				// layout text.
				if (!StringUtil.isEmpty(detailslist.price)) {
					tv_originalprice.setText("淘宝在售价：¥" + detailslist.price);
				}
				if (!StringUtil.isEmpty(detailslist.zk_final_price)) {
					tv_originalprice.setText("淘宝在售价：¥"
							+ detailslist.zk_final_price);
				}
				tv_coupon.setText(detailslist.quan + "元");
				// 图片展示
				ImageLoaderManager.getIntance().display(this,
						detailslist.pic_url, daial_ad, R.drawable.call_ad,
						R.drawable.call_ad);
				// productlovelist holds the same list the adapter shows, so itemOnClick can map a
				// grid position back to its item.
				if (detailslist.likelist != null) {

					productlovelist = detailslist.likelist;
					likeadapter = new YouLikeAdapter(this, detailslist.likelist,
							this);
					grid_goods.setAdapter(likeadapter);

				}
				// The description page is loaded only when num_iid is present, and it stays hidden
				// until the user expands it.
				if (!StringUtil.isEmpty(detailslist.num_iid)) {
					wv_goods_about.loadUrl("http://mall.example/index.php/bzb/detail/productinfo/numiid/"
							+ detailslist.num_iid);
				}
				// 淘宝分享链接
				taobaourl=detailslist.url;
			}
			break;

		case MarketMessage.REQUEST_SHOPPINGCART_ADD_SUCCESS:
			AddShoppCartItem item = (AddShoppCartItem) msg.obj;
			// On success the add-to-cart string is shown and the case breaks early, so item.msg is
			// not shown as well.
			if (item.code == 1) {
				showToast(getString(R.string.addcart));
				break;
			} else if (item.code == -9) {
				// Code -9 triggers a silent re-login when both a phone number and a password are
				// stored, and opens the login screen otherwise; in both cases the server message
				// is still toasted below.
				if (!StringUtil.isEmpty(PlatformConfig.getString("user_phoneno"))
						&& !StringUtil.isEmpty(PlatformConfig.getString("user_password"))) {
					userLogic.login(PlatformConfig.getString("user_phoneno"),
							PlatformConfig.getString("user_password"));
				} else {
					startActivity(new Intent(this, LoginActivity.class));
				}
			}
			showToast(item.msg);
			break;

		}

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.left_ll:
			finish();
			break;

		case R.id.tv_chick_goodsdetail:
			 if(isClick){
				 isClick=false;
				 wv_goods_about.setVisibility(View.VISIBLE);
				 tv_chick_goodsdetail.setText("（点击收缩）");
			}else{
				 isClick=true;
				 wv_goods_about.setVisibility(View.GONE);
				 tv_chick_goodsdetail.setText("（点击展开）");
			}
			 
			break;
		case R.id.ll_placeanorder:
			// Opens the link saved from the detail response, titled with the product name
			// currently shown.
			Util.openByWebView(this, taobaourl,
					tv_goodsname.getText().toString());

			break;
		}
	}

	public void openTaobao() {
		// checkPackage returns false and opens the store listing when the package is missing, so
		// the intent is built only when it is installed.
		if(checkPackage("com.taobao.taobao")){
			String url="taobao://mall.example/index.php?g=m&m=out&id=2814553";
			showToast(url);
			Log.i("tag", "tabao:" + url);
			Intent intent = new Intent();
			intent.setAction("android.intent.action.VIEW");
			Uri uri = Uri.parse(url);
			intent.setData(uri);
			// Naming the component directly sends the VIEW intent to that app's detail screen
			// instead of letting the system pick a handler.
			intent.setClassName("com.taobao.taobao",
					"com.taobao.tao.detail.activity.DetailActivity");
			startActivity(intent);
		}
		
	}

	public boolean checkPackage(String packageName) {
		boolean result = false;
		// Null or empty names return false without querying the package manager or opening the
		// store.
		if (packageName == null || "".equals(packageName))
			return result;
		try {
			getPackageManager().getApplicationInfo(
					packageName, 0);
			result = true;
		} catch (PackageManager.NameNotFoundException e) {
			Uri uri = Uri.parse("market://details?id=" + packageName);
			Intent it = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(it);
		}
		return result;
	}

	@Override
	public void itemOnClick(int position) {
		// Only goodsid changes, so the new screen reuses the current apiurl. position indexes
		// productlovelist, which is set in the same step as the grid adapter.
		YouLikeaModel like = productlovelist.get(position);
		goodsid = like.id;
		Intent intent = new Intent(this, HomeGoodsDetailActivity.class);
		startActivity(intent);
	}

}
