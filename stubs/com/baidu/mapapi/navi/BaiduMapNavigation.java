// 代替百度地图 SDK 2.x 的 BaiduMapNavigation：普通替身（plain stand-in），如同手机上没有安装百度地图客户端。
package com.baidu.mapapi.navi;

import android.content.Context;

public class BaiduMapNavigation {

	/** 导航交给百度地图客户端；这里没有客户端，总是抛出异常 */
	public static void openBaiduMapNavi(NaviPara para, Context context) throws BaiduMapAppNotSupportNaviException {
		throw new BaiduMapAppNotSupportNaviException("未安装百度地图客户端，无法导航");
	}
}
