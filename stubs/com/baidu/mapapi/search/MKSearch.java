// 代替百度地图 SDK 2.x 的 MKSearch：普通替身（plain stand-in），没有百度检索服务器，结果由输入得出：
// 反地理编码返回所给的点（地址为其经纬度文字），驾车/步行检索返回由起点和终点组成的路线；结果在主线程回调，错误号 0。
package com.baidu.mapapi.search;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.BMapManager;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.Locale;

public class MKSearch {
	private MKSearchListener listener;
	private Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * Ignores the manager and always returns true; every search callback goes to the listener set
	 * here.
	 */
	public boolean init(BMapManager manager, MKSearchListener listener) {
		this.listener = listener;
		return true;
	}

	public int setDrivingPolicy(int policy) {
		return 0;
	}

	public int reverseGeocode(final GeoPoint pt) {
		final MKAddrInfo info = new MKAddrInfo();
		info.geoPt = pt;
		// Unlike the SDK's street address, this puts longitude first with six decimals: latitudeE6
		// 39915000 and longitudeE6 116404000 give "116.404000,39.915000".
		info.strAddr = String.format(Locale.US, "%.6f,%.6f", pt.getLongitudeE6() / 1E6, pt.getLatitudeE6() / 1E6);
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onGetAddrResult(info, 0);
			}
		});
		return 0;
	}

	public int drivingSearch(String startCity, MKPlanNode start, String endCity, MKPlanNode end) {
		final MKDrivingRouteResult result = new MKDrivingRouteResult(new MKRoutePlan(new MKRoute(start.pt, end.pt, MKRoute.ROUTE_TYPE_DRIVING)));
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onGetDrivingRouteResult(result, 0);
			}
		});
		return 0;
	}

	public int walkingSearch(String startCity, MKPlanNode start, String endCity, MKPlanNode end) {
		final MKWalkingRouteResult result = new MKWalkingRouteResult(new MKRoutePlan(new MKRoute(start.pt, end.pt, MKRoute.ROUTE_TYPE_WALKING)));
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onGetWalkingRouteResult(result, 0);
			}
		});
		return 0;
	}
}
