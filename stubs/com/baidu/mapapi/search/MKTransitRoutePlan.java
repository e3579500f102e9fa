// 代替百度地图 SDK 2.x 的 MKTransitRoutePlan：一个公交方案（替身不做公交检索）。
package com.baidu.mapapi.search;

public class MKTransitRoutePlan {
	/** 替身不做公交检索，没有路线 */
	public MKRoute getRoute(int index) {
		return null;
	}
}
