// 代替百度地图 SDK 2.x 的 MKWalkingRouteResult：步行路线检索结果。
package com.baidu.mapapi.search;

public class MKWalkingRouteResult {
	private MKRoutePlan plan;

	MKWalkingRouteResult(MKRoutePlan plan) {
		this.plan = plan;
	}

	/** 替身的结果只有一个方案 */
	public MKRoutePlan getPlan(int index) {
		return index == 0 ? plan : null;
	}
}
