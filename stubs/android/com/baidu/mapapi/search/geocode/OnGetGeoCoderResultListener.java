/*
 * Stand-in for the Baidu map SDK's geocoder listener, which no registry here serves. Only the
 * address-to-point answer is used.
 */
package com.baidu.mapapi.search.geocode;

public interface OnGetGeoCoderResultListener {
	void onGetGeoCodeResult(GeoCodeResult result);
}
