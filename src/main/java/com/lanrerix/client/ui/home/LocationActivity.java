/*
 * Lets the user pick a city from a bundled list. onCreate shows the stored current city,
 * loadCities flattens assets/city.json into citylist, and tapping a row stores that city's name in
 * PlatformConfig and closes the screen.
 */
package com.lanrerix.client.ui.home;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fenlerio.bzb.R;
import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.utils.StringUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * 选择城市：城市取自 assets/city.json，选中后写入 PlatformConfig 的 current_city（首页按它取数据）
 */
public class LocationActivity extends BaseActivity implements View.OnClickListener {

	private ArrayList<String> citylist = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.locationactivity);
		findViewById(R.id.left_ll).setOnClickListener(this);
		TextView center = (TextView) findViewById(R.id.center);
		center.setText("选择城市");
		TextView tv_current_city = (TextView) findViewById(R.id.tv_current_city);
		String current = PlatformConfig.getString("current_city");
		// An empty or unset value shows "未定位".
		tv_current_city.setText("当前城市：" + (StringUtil.isEmpty(current) ? "未定位" : current));
		loadCities();
		ListView lv_city = (ListView) findViewById(R.id.lv_city);
		// loadCities has already filled citylist at this point, so the list is complete when it is
		// first drawn.
		lv_city.setAdapter(new ArrayAdapter<String>(this, R.layout.item_city, R.id.tv_city_name, citylist));
		lv_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position indexes citylist directly, because the adapter shows that list in
				// order.
				PlatformConfig.setValue("current_city", citylist.get(position));
				finish();
			}
		});
	}

	private void loadCities() {
		try {
			InputStream in = getAssets().open("city.json");
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			// read returns -1 at the end of the stream, which ends the loop. For example, a
			// 10,000-byte file is copied in chunks of 4096, 4096 and 1808 bytes.
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
			in.close();
			JSONArray provinces = new JSONArray(out.toString("UTF-8"));
			for (int i = 0; i < provinces.length(); i++) {
				// The file is read as an array of provinces, each holding a "city" array of
				// objects with a "name". A province without "city" is skipped.
				JSONArray cities = provinces.getJSONObject(i).optJSONArray("city");
				for (int j = 0; cities != null && j < cities.length(); j++) {
					JSONObject city = cities.getJSONObject(j);
					// optString gives "" for a city without a name, so that row appears blank but
					// can still be picked.
					citylist.add(city.optString("name"));
				}
			}
		} catch (Exception e) {
			// Any read or parse error shows this toast. Cities added before the error stay in the
			// list.
			showToast("城市列表读取失败");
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
