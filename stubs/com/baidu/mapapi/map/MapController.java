// 代替百度地图 SDK 2.x 的 MapController：普通替身，只保存地图中心和缩放级别。
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MapController {
	GeoPoint center;
	float zoom = 12;
	boolean clickable = true;

	/**
	 * Jumps at once; Baidu's animates there.
	 */
	public void animateTo(GeoPoint point) {
		center = point;
	}

	public int setZoom(float zoomLevel) {
		zoom = zoomLevel;
		return (int) zoom;
	}

	public void enableClick(boolean click) {
		clickable = click;
	}
}
