// 代替百度地图 SDK 2.x 的 RouteOverlay：普通替身，保存要显示的路线，不绘制。
package com.baidu.mapapi.map;

import android.app.Activity;

import com.baidu.mapapi.search.MKRoute;

public class RouteOverlay extends Overlay {
	private MKRoute route;

	/**
	 * Activity and map view are ignored here, whereas the SDK's RouteOverlay draws onto the map
	 * view it is given.
	 */
	public RouteOverlay(Activity activity, MapView mapView) {
	}

	public void setData(MKRoute route) {
		this.route = route;
	}

	public MKRoute getRoute() {
		return route;
	}
}
