// 代替百度定位 SDK 的 LocationClientOption：定位选项（普通替身不使用这些选项）。
package com.baidu.location;

/**
 * Setters store nothing, unlike Baidu's option object.
 */
public class LocationClientOption {

	public void setOpenGps(boolean openGps) {
	}

	public void setAddrType(String addrType) {
	}

	public void setCoorType(String coorType) {
	}

	public void setScanSpan(int scanSpan) {
	}

	public void disableCache(boolean disable) {
	}

	public void setPoiNumber(int poiNumber) {
	}

	public void setPoiDistance(float poiDistance) {
	}

	public void setPoiExtraInfo(boolean poiExtraInfo) {
	}
}
