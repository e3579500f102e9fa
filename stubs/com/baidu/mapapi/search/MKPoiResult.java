// 代替百度地图 SDK 2.x 的 MKPoiResult：兴趣点检索结果（应用只把它当作回调参数类型）。
package com.baidu.mapapi.search;

public class MKPoiResult {
}
