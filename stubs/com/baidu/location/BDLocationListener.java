// Plain stand-in for the Baidu location SDK's BDLocationListener: receives the place that
// LocationClient reports.
package com.baidu.location;

public interface BDLocationListener {

	void onReceiveLocation(BDLocation location);
}
