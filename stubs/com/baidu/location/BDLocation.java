// Plain stand-in for the Baidu location SDK's BDLocation (定位结果): a place with latitude, longitude,
// city and address. Here it is built by LocationClient from the setting (see LocationClient).
package com.baidu.location;

public class BDLocation {

	/** 网络定位成功 */
	public static final int TypeNetWorkLocation = 161;
	/** 服务端定位失败 */
	public static final int TypeServerError = 167;

	private double latitude;
	private double longitude;
	private String city;
	private String addrStr;
	private int locType;

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getAddrStr() {
		return addrStr;
	}

	public void setAddrStr(String addrStr) {
		this.addrStr = addrStr;
	}

	public int getLocType() {
		return locType;
	}

	public void setLocType(int locType) {
		this.locType = locType;
	}
}
