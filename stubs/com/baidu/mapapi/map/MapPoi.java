// 代替百度地图 SDK 2.x 的 MapPoi：底图上被点击的兴趣点。
package com.baidu.mapapi.map;

public class MapPoi {
	public String strText;
}
