/*
 * Shows one product, identified by the product_id string extra, and lets the user order one unit
 * of it. onCreate reads the id and, when it is non-empty, asks the market logic for the detail.
 * The detail reply fills in the name, price, description and image. The buy button parses the same
 * id as a long and requests an order; the order replies only produce toasts. marketLogic must
 * already be set by initLogics when onCreate reaches the detail request.
 */
package com.lanrerix.client.ui.market;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.logic.i.IMarketLogic;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.image.ImageLoaderManager;
import com.lanrerix.platform.request.market.order.data.CreateOrderResult;
import com.lanrerix.platform.request.market.product.data.ProductDetailResult;
import com.lanrerix.platform.utils.StringUtil;
import com.lanrerix.client.common.LogicMessageType.MarketMessage;

/**
 * 商品详情：ProductListActivity 传入 product_id，显示商品并可下单（数量 1）
 */
public class ProductDetailActivity extends BaseActivity implements View.OnClickListener {

	private IMarketLogic marketLogic;

	private ImageView iv_product;
	private TextView tv_product_name;
	private TextView tv_product_price;
	private TextView tv_product_description;

	/**
	 * Raw extra value, kept as a string for the detail request and parsed only when buying; it may
	 * be null or non-numeric.
	 */
	private String productId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_detail);
		View left_ll = findViewById(R.id.left_ll);
		left_ll.setVisibility(View.VISIBLE);
		left_ll.setOnClickListener(this);
		TextView center = (TextView) findViewById(R.id.center);
		center.setVisibility(View.VISIBLE);
		center.setText("商品详情");

		iv_product = (ImageView) findViewById(R.id.iv_product);
		tv_product_name = (TextView) findViewById(R.id.tv_product_name);
		tv_product_price = (TextView) findViewById(R.id.tv_product_price);
		tv_product_description = (TextView) findViewById(R.id.tv_product_description);
		findViewById(R.id.btn_buy).setOnClickListener(this);

		productId = getIntent().getStringExtra("product_id");
		// With no id, no detail request is sent and the views keep their layout defaults.
		if (!StringUtil.isNullOrEmpty(productId)) {
			marketLogic.requestDetail(productId);
		}
	}

	@Override
	protected void handleStateMessage(Message message) {
		super.handleStateMessage(message);
		switch (message.what) {
		// 商品详情
		case MarketMessage.REQUEST_PRODUCT_DETAIL_SUCCESS: {
			ProductDetailResult detail = (ProductDetailResult) message.obj;
			if (detail != null) {
				tv_product_name.setText(detail.name);
				// The price is shown behind the yuan sign as received; for example, a price of
				// 12.5 displays as ￥12.5.
				tv_product_price.setText("￥" + detail.price);
				tv_product_description.setText(detail.description);
				ImageLoaderManager.getIntance().display(this, detail.image, iv_product);
			}
		}
			break;
		// 下单返回，status 0 为成功
		case MarketMessage.REQUEST_CREATE_ORDER_SUCCESS: {
			CreateOrderResult order = (CreateOrderResult) message.obj;
			// Any reply with a non-empty msg shows that server text, whatever its status. Only a
			// null reply or an empty msg falls back to the generic failure toast.
			if (order != null && !StringUtil.isNullOrEmpty(order.msg)) {
				showToast(order.msg);
			} else {
				showToast("下单失败");
			}
		}
			break;
		case MarketMessage.REQUEST_CREATE_ORDER_ERROR:
			showToast("下单失败");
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

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_ll:
			finish();
			break;
		case R.id.btn_buy:
			try {
				// Quantity is fixed at 1. A null or non-numeric productId makes parseLong throw
				// NumberFormatException, which is caught below, so no order request is sent.
				marketLogic.requestCreateOrder(Long.parseLong(productId), 1);
			} catch (NumberFormatException e) {
				showToast("商品信息有误");
			}
			break;
		default:
			break;
		}
	}
}
