/*
 * Application base that builds one LocationService in onCreate and exposes it through the public
 * locationService field, so every screen reaching getApplication() shares that single instance.
 */
package com.fenlerio.bzb;

import com.baidu.location.service.LocationService;
import com.lanrerix.platform.BaseApplication;

/**
 * web 壳的 Application：建一个全应用共用的定位服务，界面通过
 * ((LocationApplication) getApplication()).locationService 取得。
 * 清单里的 Application（ClientApplication）继承它。
 */
public class LocationApplication extends BaseApplication {

	public LocationService locationService;

	@Override
	public void onCreate() {
		super.onCreate();
		locationService = new LocationService(getApplicationContext());
	}
}
