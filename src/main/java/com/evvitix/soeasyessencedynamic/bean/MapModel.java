/*
 * A single latitude/longitude pair. It is Serializable so it can travel as the "MapModel" Intent
 * extra to the map screen opened from ContactUsActivity.
 */
package com.evvitix.soeasyessencedynamic.bean;

import java.io.Serializable;

/**
 * @Description 地图上的一个坐标
 */
public class MapModel implements Serializable {
	private static final long serialVersionUID = 1L;
	private double latitude;    //纬度
	private double longitude;   //经度

	public double getLatitude() {
		return latitude;
	}
	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}
	public double getLongitude() {
		return longitude;
	}
	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}
}
