// Plain stand-in for the Baidu location SDK's LocationClient (百度定位): there is no location service
// here. Each start() reports once, on the main thread, the place that the setting gives: the system
// properties stub.location.lat and stub.location.lon (degrees), stub.location.city (e.g. 北京市)
// and stub.location.addr (optional, default the city). Without lat/lon set nothing is reported.
package com.baidu.location;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class LocationClient {

	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private LocationClientOption option;
	private boolean started;

	private final Runnable report = new Runnable() {
		@Override
		public void run() {
			if (!started) {
				return;
			}
			BDLocation location = fromSetting();
			if (location == null) {
				return;
			}
			for (BDLocationListener l : new ArrayList<BDLocationListener>(listeners)) {
				l.onReceiveLocation(location);
			}
		}
	};

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void unRegisterLocationListener(BDLocationListener listener) {
		listeners.remove(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		started = true;
		handler.post(report);
	}

	public void stop() {
		started = false;
		handler.removeCallbacks(report);
	}

	/**
	 * 设定的位置（系统属性 stub.location.*），没有设定时为 null
	 */
	public static BDLocation fromSetting() {
		String lat = System.getProperty("stub.location.lat");
		String lon = System.getProperty("stub.location.lon");
		if (lat == null || lon == null) {
			return null;
		}
		try {
			BDLocation location = new BDLocation();
			location.setLatitude(Double.parseDouble(lat.trim()));
			location.setLongitude(Double.parseDouble(lon.trim()));
			String city = System.getProperty("stub.location.city");
			location.setCity(city);
			location.setAddrStr(System.getProperty("stub.location.addr", city));
			location.setLocType(BDLocation.TypeNetWorkLocation);
			return location;
		} catch (NumberFormatException e) {
			return null;
		}
	}
}
