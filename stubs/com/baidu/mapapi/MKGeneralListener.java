// 代替百度地图 SDK 2.x 的 MKGeneralListener：网络和授权状态回调（普通替身不会调用）。
package com.baidu.mapapi;

public interface MKGeneralListener {
	void onGetNetworkState(int iError);

	void onGetPermissionState(int iError);
}
