/*
 * Stand-in for the Baidu map SDK's com.baidu.mapapi.map.OverlayOptions, which no registry here
 * serves: something BaiduMap.addOverlay draws on the map.
 */
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
