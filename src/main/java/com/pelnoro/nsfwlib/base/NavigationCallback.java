package com.pelnoro.nsfwlib.base;

import com.baidu.mapapi.model.LatLng;

/**
 * The map screen hands the located point back to the screen that opened it.
 */
public interface NavigationCallback
{
	void navigateToMap(LatLng point);
}
