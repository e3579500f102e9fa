// 代替百度地图 SDK 2.x 的 MKTransitRoutePlan：一个公交方案。
package com.baidu.mapapi.search;

public class MKTransitRoutePlan {
	private MKRoute route;

	/** 替身的方案只有一条路线 */
	public MKRoute getRoute(int index) {
		return index == 0 ? route : null;
	}
}
