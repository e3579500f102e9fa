// 代替百度地图 SDK 2.x 的 MKTransitRouteResult：公交路线检索结果（替身不做公交检索，公交交给百度地图客户端）。
package com.baidu.mapapi.search;

public class MKTransitRouteResult {
	/** 替身不做公交检索，没有方案 */
	public MKTransitRoutePlan getPlan(int index) {
		return null;
	}
}
