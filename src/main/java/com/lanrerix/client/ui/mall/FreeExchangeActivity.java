/*
 * Shows free-exchange goods below a row of sort menus. request(field) picks the alliance id, opens
 * a progress dialog and asks for page 1 sorted by field. The first successful reply that carries
 * menus builds the menu grid, and every successful reply replaces goodslist. Tapping a menu item
 * sends a new request with that item's field; the first request on open uses "".
 */
package com.lanrerix.client.ui.mall;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.component.widget.ScrollGridView;
import com.lanrerix.client.logic.i.IMarketLogic;
import com.lanrerix.client.ui.adapter.FreeExchangeAdapter;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.request.newplatform.freegold.data.FreeExchangeMenu;
import com.lanrerix.platform.request.newplatform.freegold.data.FreeExchangeResult;
import com.lanrerix.platform.request.newplatform.freegold.data.FreeGoodsDetail;
import com.lanrerix.client.common.LogicMessageType.MarketMessage;

import java.util.ArrayList;

/**
 * 免费兑换区：按排序菜单查看可兑换的商品。
 * 商家首页进入时写入 if_shangjia = "yes" 和该商家的 weid，否则用平台的 weid。
 */
public class FreeExchangeActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Static, so a "yes" stays in effect for later launches until a caller resets it.
	 */
	public static String if_shangjia = "", weid;

	private IMarketLogic marketLogic;
	private GridView gv_menu;
	private FreeExchangeAdapter adapter;
	private ArrayList<FreeGoodsDetail> goodslist = new ArrayList<FreeGoodsDetail>();
	/**
	 * Filled only once. Later replies do not rebuild the menu, so taps always use the first menu
	 * set received.
	 */
	private ArrayList<FreeExchangeMenu> menulist = new ArrayList<FreeExchangeMenu>();
	private TextView tv_empty;
	private Dialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_free_exchange);
		findViewById(R.id.left_ll).setOnClickListener(this);
		TextView center = (TextView) findViewById(R.id.center);
		center.setText("免费兑换");
		tv_empty = (TextView) findViewById(R.id.tv_empty);
		gv_menu = (GridView) findViewById(R.id.gv_menu);
		gv_menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position maps straight into menulist, because the grid adapter is built from
				// menulist's titles in the same order.
				request(menulist.get(position).field);
			}
		});
		ScrollGridView gv_goods = (ScrollGridView) findViewById(R.id.gv_goods);
		adapter = new FreeExchangeAdapter(this, goodslist);
		gv_goods.setAdapter(adapter);
		request("");
	}

	private void request(String field) {
		// "yes" selects the static weid. Any other value, including the default "", uses the
		// platform weid from PlatformConfig.
		String id = "yes".equals(if_shangjia) ? weid : PlatformConfig.getString("weid");
		progressDialog = showProgressDialog(R.string.dlg_wating);
		progressDialog.show();
		// Sends page "1" with two empty arguments; only field and id differ between calls.
		marketLogic.requestfreeexchange("home", field, "1", "", "", id);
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
		case MarketMessage.REQUEST_FREEEXCHANGE_SUCCESS:
			dismissDialog(progressDialog);
			FreeExchangeResult result = (FreeExchangeResult) msg.obj;
			if (result.code == 1) {
				// Checking that menulist is still empty keeps later replies from adding duplicate
				// menu entries.
				if (result.menuList != null && menulist.isEmpty()) {
					menulist.addAll(result.menuList);
					ArrayList<String> titles = new ArrayList<String>();
					for (FreeExchangeMenu menu : menulist) {
						titles.add(menu.title);
					}
					// One column per menu item keeps them in a single row. For example, 4 menus
					// give 4 columns, and an empty menu list still gets 1 column.
					gv_menu.setNumColumns(Math.max(1, titles.size()));
					gv_menu.setAdapter(new ArrayAdapter<String>(this, R.layout.freeexchange_menu_grid,
							R.id.tv_menu_title, titles));
				}
				// The list is replaced rather than appended to, since every request asks for page
				// 1.
				goodslist.clear();
				if (result.freegoodsList != null) {
					goodslist.addAll(result.freegoodsList);
				}
				adapter.notifyDataSetChanged();
				tv_empty.setVisibility(goodslist.isEmpty() ? View.VISIBLE : View.GONE);
			} else {
				// On a failing code the previous goods stay shown.
				showToast(result.msg);
			}
			break;
		case MarketMessage.REQUEST_FREEEXCHANGE_ERROR:
			dismissDialog(progressDialog);
			showToast("获取兑换商品失败");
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
		default:
			break;
		}
	}
}
