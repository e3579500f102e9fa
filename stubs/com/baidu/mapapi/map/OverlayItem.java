// 代替百度地图 SDK 2.x 的 OverlayItem：一个标注（位置、标题、说明）。
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class OverlayItem {
	private GeoPoint point;

	/**
	 * Title and snippet are dropped here, whereas the SDK's OverlayItem keeps them and returns
	 * them from getTitle and getSnippet.
	 */
	public OverlayItem(GeoPoint point, String title, String snippet) {
		this.point = point;
	}

	public GeoPoint getPoint() {
		return point;
	}
}
