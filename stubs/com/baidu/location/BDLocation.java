// 代替百度定位 SDK 的 BDLocation：一次定位结果（经度、纬度，定位类型：GPS、网络定位，或失败时的其他值）。
package com.baidu.location;

/**
 * Declares just two of Baidu's location type codes.
 */
public class BDLocation {
	public static final int TypeGpsLocation = 61;
	public static final int TypeNetWorkLocation = 161;
	private double longitude;
	private double latitude;
	private int locType;

	BDLocation(double longitude, double latitude, int locType) {
		this.longitude = longitude;
		this.latitude = latitude;
		this.locType = locType;
	}

	public double getLongitude() {
		return longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public int getLocType() {
		return locType;
	}
}
