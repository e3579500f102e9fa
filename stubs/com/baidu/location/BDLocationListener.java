// 代替百度定位 SDK 的 BDLocationListener：定位结果回调。
package com.baidu.location;

public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);

	void onReceivePoi(BDLocation location);
}
