/*
 * Shows a shop's ordinary product. onCreate asks the market logic for the item named by the static
 * goodsid and shopid. handleStateMessage then fills the title, prices, stock, image and
 * description page, and keeps the name, price and image for checkout. The buy button passes those
 * values plus the shop, company and goods ids to the cashier through its static fields. The shop
 * button builds a shop model from stored location data for ShopActivity. Callers set the static
 * fields before launching.
 */
package com.lanrerix.client.ui.home;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.component.widget.ScrollWebView;
import com.lanrerix.client.logic.i.IMarketLogic;
import com.lanrerix.client.logic.i.IUserLogic;
import com.lanrerix.client.model.GoodsDetailsSpecs;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.image.ImageLoaderManager;
import com.lanrerix.platform.request.goods.data.GoodsDetails;
import com.lanrerix.platform.request.goods.data.GoodsDetailsRequest;
import com.lanrerix.platform.request.mine.data.MyCommentInfo;
import com.lanrerix.platform.utils.StringUtil;
import com.lanrerix.client.common.LogicMessageType.MarketMessage;

import java.util.ArrayList;

public class OrdinaryGoodsDetailActivity extends BaseActivity implements
		View.OnClickListener {
	private TextView center, tv_goodsname, tv_total, tv_vipprice,
			tv_price, tv_buy;
	private LinearLayout left, ll_placeanorder, ll_goto_shop;
	private ArrayList<GoodsDetails> goodsDetails;
	private ArrayList<GoodsDetailsSpecs> specslist;
	private IMarketLogic marketLogic;
	private ImageView daial_ad;
	private IUserLogic userLogic;
	private ScrollWebView wv_goods_about;
	private Dialog progressDialog;
	/**
	 * Filled by the caller before launch; shopname and company_id are read only when the user
	 * moves on to the shop or the cashier.
	 */
	public static String goodsid,shopid, type, goodsname, webUrl,shopname,address,phone_fee,company_id;
	/**
	 * Copied from a successful detail response for the buy button, they stay null until one
	 * arrives; total_money is not assigned in this class.
	 */
	private String goods_name, goods_price, goodsimg, total_money;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ordinarygoodsdetail); // 商品详情
		progressDialog = showProgressDialog(R.string.dlg_wating);
		progressDialog.show();
		// marketLogic comes from initLogics, which must have run before this line.
		marketLogic.resquesOrdinaryGoodsDetail(goodsid, shopid);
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
		tv_goodsname = (TextView) findViewById(R.id.tv_goodsname1);
		tv_total = (TextView) findViewById(R.id.tv_total);
		tv_vipprice = (TextView) findViewById(R.id.tv_vipprice1);
		tv_price = (TextView) findViewById(R.id.tv_price1);

		ll_placeanorder = (LinearLayout) findViewById(R.id.ll_placeanorder1);
		ll_placeanorder.setOnClickListener(this);
		wv_goods_about = (ScrollWebView) findViewById(R.id.wv_goods_about1);
		daial_ad = (ImageView) findViewById(R.id.daial_ad1);
		ll_goto_shop = (LinearLayout) findViewById(R.id.ll_goto_shop1);
		tv_buy = (TextView) findViewById(R.id.tv_buy1);
		ll_goto_shop.setOnClickListener(this);
		tv_buy.setOnClickListener(this);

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
		case MarketMessage.REQUEST_ORDINARYGOODSDETAIL_SUCCESS:
			dismissDialog(progressDialog);
			GoodsDetailsRequest detailslist = (GoodsDetailsRequest) msg.obj;
			// The views and the saved checkout values change only when code is 1; any other code
			// just closes the dialog.
			if (detailslist.code == 1) {
				tv_goodsname.setText(detailslist.title);
				tv_vipprice.setText("¥" + detailslist.productprice);
				tv_price.setText("原价：¥" + detailslist.marketprice);
				tv_total.setText("库存：" + detailslist.total);
				// 图片展示
				ImageLoaderManager.getIntance().display(this, detailslist.thumb,
						daial_ad, R.drawable.call_ad, R.drawable.call_ad);
				goods_name = detailslist.title;
				goods_price = detailslist.productprice;
				goodsimg = detailslist.thumb;
				// content is loaded directly as a URL, and an empty value leaves the web view
				// unloaded.
				if (!StringUtil.isEmpty(detailslist.content)) {
					wv_goods_about.loadUrl(detailslist.content);
				}
			}
			break;

		}

	
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.left_ll:
			finish();
			break;

		case R.id.ll_goto_shop1: // 进店逛逛
			MyCommentInfo model = new MyCommentInfo();
			model.id = shopid;
			model.name = shopname;
			// The shop screen receives the last stored coordinates from PlatformConfig, and its
			// category and city fields are left blank.
			model.latitude = PlatformConfig.getString("current_lat");
			model.longitude = PlatformConfig.getString("current_lon");
			model.cat_words = "";
			model.city_id = "";
			ShopActivity.model = model;
			startActivity(new Intent(this, ShopActivity.class));
			break;

		case R.id.tv_buy1: // 购买
			CashierActivity.goods_name = goods_name;
			CashierActivity.goods_price = goods_price;
			// A single item is bought, so the total passed to the cashier equals the unit price;
			// cs_id is sent empty.
			CashierActivity.total_money = goods_price;
			CashierActivity.goodsimg = goodsimg;
			CashierActivity.shop_id = shopid;
			CashierActivity.cs_id ="";
			CashierActivity.cp_id = company_id;
			CashierActivity.gid = goodsid;
			startActivity(new Intent(this, CashierActivity.class));
			break;

		default:
			break;
		}

	}

}
