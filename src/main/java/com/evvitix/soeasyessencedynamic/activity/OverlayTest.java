/*
 * Marker overlay of OverlayItem entries on a MapView; it hands the marker drawable and map view to
 * ItemizedOverlay and adds nothing of its own.
 */
package com.evvitix.soeasyessencedynamic.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;

/**
 * 地图上目的地的标注图层
 */
public class OverlayTest extends ItemizedOverlay<OverlayItem> {

	public OverlayTest(Drawable marker, Context context, MapView mapView) {
		super(marker, mapView);
	}
}
