/*
 * Stand-in for the Baidu map SDK's com.baidu.mapapi.map.BaiduMap, which no registry here serves:
 * the state of one MapView (centre, zoom, markers); the view draws it.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class BaiduMap {
	private final MapView mapView;
	/** Null until a status is set; the view then shows an empty map. */
	LatLng center;
	float zoom = 12f;
	final List<MarkerOptions> markers = new ArrayList<MarkerOptions>();

	BaiduMap(MapView mapView) {
		this.mapView = mapView;
	}

	public void setMapStatus(MapStatusUpdate update) {
		center = update.target;
		zoom = update.zoom;
		mapView.invalidate();
	}

	/** Markers are the only overlays drawn. */
	public void addOverlay(OverlayOptions options) {
		if (options instanceof MarkerOptions) {
			markers.add((MarkerOptions) options);
			mapView.invalidate();
		}
	}

	void clear() {
		markers.clear();
		center = null;
	}
}
