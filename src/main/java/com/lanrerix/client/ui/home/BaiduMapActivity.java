/*
 * Shows a shop's name and coordinates as text, read in onCreate from the static lat, lng and name
 * that the caller sets before launch; the back button only closes the screen.
 */
package com.lanrerix.client.ui.home;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.base.BaseActivity;

/**
 * 店铺位置（地图）。ShopActivity 在启动前写入 lat、lng、name。
 * 地图以一个简单的位置视图代替：标出店名和经纬度。
 */
public class BaiduMapActivity extends BaseActivity implements View.OnClickListener {
	public static double lat, lng;
	public static String name;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.baidu_map);
		View left = findViewById(R.id.left_ll);
		left.setOnClickListener(this);
		TextView center = (TextView) findViewById(R.id.center);
		center.setText("店铺位置");
		TextView tv_map_name = (TextView) findViewById(R.id.tv_map_name);
		tv_map_name.setText(name);
		TextView tv_map_place = (TextView) findViewById(R.id.tv_map_place);
		// Longitude is printed before latitude, and the doubles use Java's default string form, so
		// 120.5 shows as "120.5".
		tv_map_place.setText("经度：" + lng + "  纬度：" + lat);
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
