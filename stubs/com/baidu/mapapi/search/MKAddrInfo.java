// 代替百度地图 SDK 2.x 的 MKAddrInfo：（反）地理编码结果。
package com.baidu.mapapi.search;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MKAddrInfo {
	public GeoPoint geoPt;
	public String strAddr;
}
