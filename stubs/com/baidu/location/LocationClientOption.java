// Plain stand-in for the Baidu location SDK's LocationClientOption: keeps the options the app sets;
// the stand-in LocationClient reports the same place whatever they are.
package com.baidu.location;

public class LocationClientOption {

	public boolean openGps;
	public boolean isNeedAddress;
	public String coorType = "gcj02";
	public int scanSpan;

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	public void setIsNeedAddress(boolean isNeedAddress) {
		this.isNeedAddress = isNeedAddress;
	}

	public void setCoorType(String coorType) {
		this.coorType = coorType;
	}

	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}
}
