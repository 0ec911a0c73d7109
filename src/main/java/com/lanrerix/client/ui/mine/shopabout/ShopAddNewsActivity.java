/*
 * Publishes a news item for one of the user's shops. onCreate requests the shop list. The reply
 * fills shopList and preselects the first entry. The shop row opens a dialog for picking another
 * entry, and submit sends the chosen shop's id with the trimmed title and content. Submit is
 * refused until a shop is chosen, and no shop can be chosen before a non-empty list reply has
 * arrived.
 */
package com.lanrerix.client.ui.mine.shopabout;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.logic.i.INewPlatFormLogic;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.request.flowcard.data.PublicResult;
import com.lanrerix.platform.request.mine.data.MyShopInfo;
import com.lanrerix.platform.request.mine.data.MyShopResult;
import com.lanrerix.platform.utils.StringUtil;
import com.lanrerix.client.common.LogicMessageType.BMBMessage;

import java.util.ArrayList;

/**
 * 发布快报：选择自己的店铺，填写标题和内容后发布
 */
public class ShopAddNewsActivity extends BaseActivity implements View.OnClickListener {

	private INewPlatFormLogic mNewPlatFormLogic;
	private TextView tv_shop;
	private EditText et_news_title, et_news_content;
	/**
	 * Null until a successful list reply. The dialog indexes into this same list, so its positions
	 * match the names shown.
	 */
	private ArrayList<MyShopInfo> shopList;
	/**
	 * Set only through chooseShop, either by the automatic first pick or by the dialog.
	 */
	private MyShopInfo shop;// 当前选择的店铺

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mine_shopaddnews);
		TextView center = (TextView) findViewById(R.id.center);
		center.setVisibility(View.VISIBLE);
		center.setText("发布快报");
		View left = findViewById(R.id.left_ll);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(this);

		tv_shop = (TextView) findViewById(R.id.tv_shop);
		et_news_title = (EditText) findViewById(R.id.et_news_title);
		et_news_content = (EditText) findViewById(R.id.et_news_content);
		findViewById(R.id.rl_shop_choose).setOnClickListener(this);
		findViewById(R.id.btn_news_submit).setOnClickListener(this);
		// 快报发布到自己的店铺，先取店铺列表
		mNewPlatFormLogic.requestBzbMyShop("0");
	}

	@Override
	protected void initLogics() {
		super.initLogics();
		mNewPlatFormLogic = LogicFactory.getLogicByClass(INewPlatFormLogic.class);
	}

	@Override
	protected void handleStateMessage(Message msg) {
		super.handleStateMessage(msg);
		switch (msg.what) {
		// 我的店铺列表，默认选第一家
		case BMBMessage.REQUEST_BZBSHOPLIST_SUCCESS:
			MyShopResult shops = (MyShopResult) msg.obj;
			if (shops.code == 1) {
				shopList = shops.shopList;
				// A missing or empty list leaves shop null, so submit keeps asking for a shop.
				if (shopList != null && shopList.size() > 0) {
					chooseShop(shopList.get(0));
				}
			} else {
				// On a failed reply shopList keeps whatever value it had before.
				showToast(shops.msg);
			}
			break;
		// 发布结果
		case BMBMessage.REQUEST_BZBSHOPADDNEWS_SUCCESS:
			PublicResult result = (PublicResult) msg.obj;
			// Only code 1 closes the screen; otherwise the typed title and content stay for
			// another try.
			if (result.code == 1) {
				showToast("快报发布成功");
				finish();
			} else {
				showToast(result.msg);
			}
			break;
		case BMBMessage.REQUEST_BZBSHOPADDNEWS_ERROR:
			showToast("快报发布失败，请稍候重试");
			break;
		}
	}

	/**
	 * Keeps the selected shop and its label in step. Both selection paths go through here.
	 */
	private void chooseShop(MyShopInfo info) {
		shop = info;
		tv_shop.setText(info.name);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_ll:
			finish();
			break;
		case R.id.rl_shop_choose:
			// The break inside the if leaves the switch, so no dialog opens when there are no
			// shops.
			if (shopList == null || shopList.isEmpty()) {
				showToast("暂无店铺");
				break;
			}
			// The names are built in list order, so the dialog's which index maps straight back to
			// shopList. For example, tapping the second name selects shopList.get(1).
			String[] names = new String[shopList.size()];
			for (int i = 0; i < names.length; i++) {
				names[i] = shopList.get(i).name;
			}
			new AlertDialog.Builder(this).setTitle("选择店铺")
					.setItems(names, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							chooseShop(shopList.get(which));
						}
					}).show();
			break;
		case R.id.btn_news_submit:
			String title = et_news_title.getText().toString().trim();
			String content = et_news_content.getText().toString().trim();
			// Checks shop, then title, then content; only the first failure is reported.
			if (shop == null) {
				showToast("请先选择店铺");
			} else if (StringUtil.isNullOrEmpty(title)) {
				showToast("请输入快报标题");
			} else if (StringUtil.isNullOrEmpty(content)) {
				showToast("请输入快报内容");
			} else {
				// Sends the shop id with the trimmed fields, followed by three empty strings for
				// the remaining arguments.
				mNewPlatFormLogic.requestShopAddNews(shop.id, title, content, "", "", "");
			}
			break;
		}
	}
}
