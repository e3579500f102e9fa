// 代替百度地图 SDK 2.x 的 MKRoute：一条路线（普通替身：起点到终点，驾车或步行）。
package com.baidu.mapapi.search;

import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * Holds only the two end points and the type, whereas the SDK's MKRoute also carries steps,
 * distance and path points.
 */
public class MKRoute {
	public static final int ROUTE_TYPE_DRIVING = 1;
	public static final int ROUTE_TYPE_WALKING = 2;
	private GeoPoint start;
	private GeoPoint end;
	private int routeType;

	MKRoute(GeoPoint start, GeoPoint end, int routeType) {
		this.start = start;
		this.end = end;
		this.routeType = routeType;
	}

	public int getRouteType() {
		return routeType;
	}

	public GeoPoint getStart() {
		return start;
	}

	public GeoPoint getEnd() {
		return end;
	}
}
