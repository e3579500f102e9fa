// 代替百度地图 SDK 2.x 的 Overlay：MapView 图层的共同父类。
package com.baidu.mapapi.map;

public class Overlay {
}
