/*
 * Stand-in for the Baidu map SDK's com.baidu.mapapi.map.MarkerOptions, which no registry here
 * serves: a pin at a point, with a title.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MarkerOptions extends OverlayOptions {
	LatLng position;
	String title;

	public MarkerOptions position(LatLng position) {
		this.position = position;
		return this;
	}

	public MarkerOptions title(String title) {
		this.title = title;
		return this;
	}
}
