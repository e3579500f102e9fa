// 代替百度地图 SDK 2.x 的 MapView：普通替身（plain stand-in），一个空白 View，保存图层列表和 MapController 的状态，不渲染地图。
package com.baidu.mapapi.map;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.mapapi.BMapManager;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class MapView extends View {
	private List<Overlay> overlays = new ArrayList<Overlay>();
	private MapController controller = new MapController();

	public MapView(Context context) {
		super(context);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MapController getController() {
		return controller;
	}

	public List<Overlay> getOverlays() {
		return overlays;
	}

	public GeoPoint getMapCenter() {
		return controller.center;
	}

	/**
	 * The listener is dropped and never called, so no map event reaches it, unlike Baidu's
	 * MapView, which reports events to it.
	 */
	public boolean regMapViewListener(BMapManager manager, MKMapViewListener listener) {
		return true;
	}

	public void setBuiltInZoomControls(boolean on) {
	}

	public void refresh() {
		invalidate();
	}

	public void onPause() {
	}

	public void onResume() {
	}

	public void destroy() {
		overlays.clear();
	}

	public void onSaveInstanceState(Bundle outState) {
		outState.putFloat("baidu_map_zoom", controller.zoom);
		if (controller.center != null) {
			outState.putIntArray("baidu_map_center",
					new int[] { controller.center.getLatitudeE6(), controller.center.getLongitudeE6() });
		}
	}

	public void onRestoreInstanceState(Bundle savedInstanceState) {
		controller.zoom = savedInstanceState.getFloat("baidu_map_zoom", controller.zoom);
		int[] center = savedInstanceState.getIntArray("baidu_map_center");
		if (center != null) {
			controller.center = new GeoPoint(center[0], center[1]);
		}
	}
}
