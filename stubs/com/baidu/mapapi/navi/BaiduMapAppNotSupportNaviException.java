// 代替百度地图 SDK 2.x 的 BaiduMapAppNotSupportNaviException：没有可导航的百度地图客户端。
package com.baidu.mapapi.navi;

public class BaiduMapAppNotSupportNaviException extends Exception {
	public BaiduMapAppNotSupportNaviException(String message) {
		super(message);
	}
}
