// 代替百度地图 SDK 2.x 的 MKSuggestionResult：联想词检索结果（应用只把它当作回调参数类型）。
package com.baidu.mapapi.search;

public class MKSuggestionResult {
}
