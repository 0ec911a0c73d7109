/*
 * Searches by keyword for either goods or shops, depending on whether rb_goods is checked when the
 * search runs. onClick checks the keyword, opens a progress dialog and sends one of two requests.
 * handleStateMessage then binds a new adapter of the matching kind to the single list and toggles
 * the empty hint, so each search replaces what the list shows.
 */
package com.lanrerix.client.ui.home;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.logic.i.IMarketLogic;
import com.lanrerix.client.ui.adapter.HomeListAdapter;
import com.lanrerix.client.ui.adapter.ShopAdapter;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.request.home.data.FreeExchangeSearchItem;
import com.lanrerix.platform.request.home.data.ShopListResult;
import com.lanrerix.client.common.LogicMessageType.MarketMessage;

/**
 * 搜索：按关键字搜商品或商家（商家点进商盟首页）
 */
public class GoodsSearchActivity extends BaseActivity implements View.OnClickListener {

	private IMarketLogic marketLogic;
	private EditText et_search;
	private RadioButton rb_goods;
	private ListView lv_search;
	private TextView tv_empty;
	private Dialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.goodssearchactivity);
		findViewById(R.id.left_ll).setOnClickListener(this);
		TextView center = (TextView) findViewById(R.id.center);
		center.setText("搜索");
		et_search = (EditText) findViewById(R.id.et_search);
		rb_goods = (RadioButton) findViewById(R.id.rb_goods);
		findViewById(R.id.tv_search).setOnClickListener(this);
		tv_empty = (TextView) findViewById(R.id.tv_empty);
		lv_search = (ListView) findViewById(R.id.lv_search);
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
		case R.id.tv_search:
			String key = et_search.getText().toString().trim();
			// A keyword of only spaces trims to empty and is rejected before any dialog opens.
			if (key.equals("")) {
				showToast("请输入搜索内容");
				return;
			}
			progressDialog = showProgressDialog(R.string.dlg_wating);
			progressDialog.show();
			if (rb_goods.isChecked()) {
				// Both searches ask only for page "1"; this screen requests no further pages.
				marketLogic.requestFreeExchangeSearch(key, "1");
			} else {
				marketLogic.requestShop(key, "1");
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void handleStateMessage(Message msg) {
		super.handleStateMessage(msg);
		switch (msg.what) {
		case MarketMessage.REQUEST_SHOP_SUCCESS:// 商家
			dismissDialog(progressDialog);
			ShopListResult shops = (ShopListResult) msg.obj;
			if (shops.code == 1) {
				// A new adapter for each reply lets the same ListView switch between shop rows and
				// goods rows.
				lv_search.setAdapter(new ShopAdapter(this, shops.shoplist));
				// The empty hint shows for a null or empty list, and the adapter is set even then.
				tv_empty.setVisibility(shops.shoplist == null || shops.shoplist.isEmpty() ? View.VISIBLE : View.GONE);
			} else {
				// On a failing code the previous results stay in the list.
				showToast(shops.msg);
			}
			break;
		case MarketMessage.REQUEST_EXCHANGE_SEARCH_SUCCESS:// 商品
			dismissDialog(progressDialog);
			FreeExchangeSearchItem goods = (FreeExchangeSearchItem) msg.obj;
			if (goods.code == 1) {
				lv_search.setAdapter(new HomeListAdapter(this, goods.searchgoodslist));
				tv_empty.setVisibility(goods.searchgoodslist == null || goods.searchgoodslist.isEmpty() ? View.VISIBLE : View.GONE);
			} else {
				showToast(goods.msg);
			}
			break;
		case MarketMessage.REQUEST_SHOP_ERROR:
		// Both error codes share one toast, since this handler reads no result from either.
		case MarketMessage.REQUEST_EXCHANGE_SEARCH_ERROR:
			dismissDialog(progressDialog);
			showToast("搜索失败");
			break;
		default:
			break;
		}
	}
}
