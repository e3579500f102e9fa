// 代替百度地图 SDK 2.x 的 ItemizedOverlay：普通替身（plain stand-in），保存标注列表，不绘制。
package com.baidu.mapapi.map;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public class ItemizedOverlay<Item extends OverlayItem> extends Overlay {
	private List<Item> items = new ArrayList<Item>();

	/**
	 * Ignores marker and map view; Baidu's overlay draws items with the marker.
	 */
	public ItemizedOverlay(Drawable marker, MapView mapView) {
	}

	public void addItem(Item item) {
		items.add(item);
	}

	public boolean removeAll() {
		items.clear();
		return true;
	}

	public int size() {
		return items.size();
	}

	public Item getItem(int index) {
		return items.get(index);
	}
}
