// Plain stand-in for the Baidu location demo's LocationService (the app-wide wrapper the web shell
// gets from its Application): wraps one LocationClient stand-in, so each start() reports once the
// place that the setting gives (see com.baidu.location.LocationClient), or nothing.
package com.baidu.location.service;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public class LocationService {

	private final LocationClient client;
	private LocationClientOption mOption;
	private LocationClientOption DIYoption;

	public LocationService(Context locationContext) {
		client = new LocationClient(locationContext);
		client.setLocOption(getDefaultLocationClientOption());
	}

	public boolean registerListener(BDLocationListener listener) {
		if (listener == null) {
			return false;
		}
		client.registerLocationListener(listener);
		return true;
	}

	public void unregisterListener(BDLocationListener listener) {
		if (listener != null) {
			client.unRegisterLocationListener(listener);
		}
	}

	public boolean setLocationOption(LocationClientOption option) {
		if (option == null) {
			return false;
		}
		client.setLocOption(option);
		DIYoption = option;
		return true;
	}

	public LocationClientOption getOption() {
		if (DIYoption == null) {
			DIYoption = new LocationClientOption();
		}
		return DIYoption;
	}

	/**
	 * 默认参数：高精度、带地址、bd09ll 坐标、3 秒间隔
	 */
	public LocationClientOption getDefaultLocationClientOption() {
		if (mOption == null) {
			mOption = new LocationClientOption();
			mOption.setOpenGps(true);
			mOption.setIsNeedAddress(true);
			mOption.setCoorType("bd09ll");
			mOption.setScanSpan(3000);
		}
		return mOption;
	}

	public void start() {
		client.start();
	}
}
