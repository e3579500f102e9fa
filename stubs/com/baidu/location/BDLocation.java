// 代替百度定位 SDK 的 BDLocation：一次定位结果（经度、纬度）。
package com.baidu.location;

public class BDLocation {
	private double longitude;
	private double latitude;

	BDLocation(double longitude, double latitude) {
		this.longitude = longitude;
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public double getLatitude() {
		return latitude;
	}
}
