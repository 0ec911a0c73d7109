/*
 * Menu screen for shop features. The back control finishes the screen, and three rows open the
 * shop list (MyshopActivity), ShopAddNewsActivity and ShopNewsManageActivity. It sends no
 * requests, and handleStateMessage handles no message types.
 */
package com.lanrerix.client.ui.mine.shopabout;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.logic.i.INewPlatFormLogic;
import com.lanrerix.platform.base.LogicFactory;

public class ShopAboutActivity extends BaseActivity implements View.OnClickListener {

	private INewPlatFormLogic mNewPlatFormLogic;
	private TextView tv_money;

	@Override
	public void onStart() {
		super.onStart();
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mine_shopabout);
		initViews();
	}

	/**
	 * The title comes from a string resource. Each row id is wired to onClick, which maps it to
	 * one target activity.
	 */
	private void initViews() {
		TextView center = (TextView) findViewById(R.id.center);
		center.setVisibility(View.VISIBLE);
		center.setText(getString(R.string.shopabout));
		View left_ll = findViewById(R.id.left_ll);
		left_ll.setVisibility(View.VISIBLE);
		left_ll.setOnClickListener(this);
		findViewById(R.id.rl_shop_goto).setOnClickListener(this);
		findViewById(R.id.rl_shop_news).setOnClickListener(this);
		findViewById(R.id.rl_shop_news_history).setOnClickListener(this);
	}

	@Override
	protected void handleStateMessage(Message msg) {
		super.handleStateMessage(msg);
		switch (msg.what) {

		default:
			break;
		}
	}

	@Override
	protected void initLogics() {
		super.initLogics();
		mNewPlatFormLogic = LogicFactory
				.getLogicByClass(INewPlatFormLogic.class);
	}

	/**
	 * Each tap starts a new activity on top of this one, so going back returns here.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_ll:
			finish();
			break;
		case R.id.rl_shop_goto:
			startActivity(new Intent(ShopAboutActivity.this,MyshopActivity.class));
			break;
		case R.id.rl_shop_news:
			startActivity(new Intent(ShopAboutActivity.this,ShopAddNewsActivity.class));
			break;
		case R.id.rl_shop_news_history:
			startActivity(new Intent(ShopAboutActivity.this,ShopNewsManageActivity.class));
			break;

		}
	}

}
