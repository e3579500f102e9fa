// 代替百度地图 SDK 2.x 的 BMapManager：普通替身（plain stand-in），没有地图引擎，init 总是成功。
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {

	public BMapManager(Context context) {
	}

	/** 没有授权服务器可问，初始化总是成功 */
	public boolean init(String key, MKGeneralListener listener) {
		return true;
	}
}
