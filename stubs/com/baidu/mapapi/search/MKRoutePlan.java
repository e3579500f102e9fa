// 代替百度地图 SDK 2.x 的 MKRoutePlan：一个驾车或步行方案。
package com.baidu.mapapi.search;

public class MKRoutePlan {
	private MKRoute route;

	MKRoutePlan(MKRoute route) {
		this.route = route;
	}

	/** 替身的方案只有一条路线 */
	public MKRoute getRoute(int index) {
		return index == 0 ? route : null;
	}
}
