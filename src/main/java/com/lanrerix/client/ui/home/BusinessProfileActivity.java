/*
 * Loads and shows one business alliance's home page. onCreate reads the alliance id from
 * PlatformConfig, opens a progress dialog and sends two requests at once: the profile, which
 * carries the current location, and a goods list. handleStateMessage fills the header, rating,
 * address and first product list from the profile reply, and the second list from the goods reply.
 * The phone number kept from the profile reply is the number the phone label dials.
 */
package com.lanrerix.client.ui.home;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.component.widget.ScrollListView;
import com.lanrerix.client.logic.i.IMarketLogic;
import com.lanrerix.client.ui.adapter.HomeListAdapter;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.image.ImageLoaderManager;
import com.lanrerix.platform.request.business.data.BusinessDetail;
import com.lanrerix.platform.request.business.data.BusinessGoodsResult;
import com.lanrerix.platform.request.business.data.BusinessInfoResult;
import com.lanrerix.platform.utils.ActivityUtil;
import com.lanrerix.platform.utils.StringUtil;
import com.lanrerix.client.common.LogicMessageType.MarketMessage;

/**
 * 商盟首页：商家信息、商品和精品推荐。
 * 调用方在启动前写入 PlatformConfig 的 belong_to_weid（商盟id）和本类的 distance。
 */
public class BusinessProfileActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Static, so it keeps the previous launch's value until a caller overwrites it. A null or
	 * empty value leaves the distance text unset.
	 */
	public static String distance;

	private IMarketLogic marketLogic;
	private TextView center, tv_business_name, tv_business_address, tv_business_phone,
			tv_business_distance;
	private ImageView iv_business_thumb;
	private RatingBar rb_business_star;
	private ScrollListView lv_business_goods, lv_special_goods;
	private Dialog progressDialog;
	/**
	 * Stays null until a profile reply with at least one detail arrives, so the phone label does
	 * nothing before then.
	 */
	private String phone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_business_profile);
		findViewById(R.id.left_ll).setOnClickListener(this);
		center = (TextView) findViewById(R.id.center);
		center.setText("商盟首页");
		iv_business_thumb = (ImageView) findViewById(R.id.iv_business_thumb);
		tv_business_name = (TextView) findViewById(R.id.tv_business_name);
		rb_business_star = (RatingBar) findViewById(R.id.rb_business_star);
		tv_business_address = (TextView) findViewById(R.id.tv_business_address);
		tv_business_phone = (TextView) findViewById(R.id.tv_business_phone);
		tv_business_phone.setOnClickListener(this);
		tv_business_distance = (TextView) findViewById(R.id.tv_business_distance);
		if (!StringUtil.isEmpty(distance)) {
			tv_business_distance.setText("距离" + distance + "m");
		}
		lv_business_goods = (ScrollListView) findViewById(R.id.lv_business_goods);
		lv_special_goods = (ScrollListView) findViewById(R.id.lv_special_goods);

		String weid = PlatformConfig.getString("belong_to_weid");
		// Only the profile reply closes this dialog; the goods reply never touches it. The dialog
		// therefore stays up until the profile request answers with success or error.
		progressDialog = showProgressDialog(R.string.dlg_wating);
		progressDialog.show();
		marketLogic.requestbusinessProfile(weid, PlatformConfig.getString("current_lat"),
				PlatformConfig.getString("current_lon"));
		marketLogic.requestbusinessGoods(weid, "10");
	}

	@Override
	protected void initLogics() {
		super.initLogics();
		marketLogic = LogicFactory.getLogicByClass(IMarketLogic.class);
	}

	@Override
	protected void handleStateMessage(Message msg) {
		super.handleStateMessage(msg);
		switch (msg.what) {
		case MarketMessage.REQUEST_BUSINESSPROFILE_SUCCESS:// 商盟首页
			dismissDialog(progressDialog);
			BusinessInfoResult info = (BusinessInfoResult) msg.obj;
			// Only the first entry of businessdetailList is shown. A null or empty list leaves the
			// header untouched, but the product list below is still bound.
			if (info.code == 1) {
				if (info.businessdetailList != null && !info.businessdetailList.isEmpty()) {
					BusinessDetail detail = info.businessdetailList.get(0);
					center.setText(detail.name);
					tv_business_name.setText(detail.name);
					// City, area and street are joined with no separator between them.
					tv_business_address.setText(detail.cityName + detail.areaName + detail.address);
					tv_business_phone.setText("电话：" + detail.phone);
					phone = detail.phone;
					if (!StringUtil.isEmpty(detail.star)) {
						// Float.valueOf throws NumberFormatException on a non-numeric star, which
						// ends this handler early; "4.5" gives a rating of 4.5.
						rb_business_star.setRating(Float.valueOf(detail.star));
					}
					ImageLoaderManager.getIntance().display(this, detail.thumb, iv_business_thumb,
							R.drawable.call_ad, R.drawable.call_ad);
				}
				lv_business_goods.setAdapter(new HomeListAdapter(this, info.productList));
			} else {
				showToast(info.msg);
			}
			break;
		case MarketMessage.REQUEST_BUSINESSPROFILE_ERROR:
			dismissDialog(progressDialog);
			showToast("获取商盟信息失败");
			break;
		case MarketMessage.REQUEST_BUSINESSGOODS_SUCCESS:// 精品推荐
			BusinessGoodsResult goods = (BusinessGoodsResult) msg.obj;
			// A goods reply with any other code is dropped silently, leaving the special list
			// empty.
			if (goods.code == 1) {
				lv_special_goods.setAdapter(new HomeListAdapter(this, goods.productList));
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_ll:
			finish();
			break;
		case R.id.tv_business_phone:
			// The call is placed only once a profile reply has supplied a phone number.
			if (!StringUtil.isNullOrEmpty(phone)) {
				ActivityUtil.sendCall(this, phone);
			}
			break;
		default:
			break;
		}
	}
}
