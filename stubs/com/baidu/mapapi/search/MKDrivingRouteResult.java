// 代替百度地图 SDK 2.x 的 MKDrivingRouteResult：驾车路线检索结果。
package com.baidu.mapapi.search;

public class MKDrivingRouteResult {
	private MKRoutePlan plan;

	MKDrivingRouteResult(MKRoutePlan plan) {
		this.plan = plan;
	}

	/** 替身的结果只有一个方案 */
	public MKRoutePlan getPlan(int index) {
		return index == 0 ? plan : null;
	}
}
