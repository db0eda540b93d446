package com.pelnoro.nsfwlib.base;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;

import wyp.library.util.DisplayUtil;

/**
 * Map of one address: the address is looked up in city, the map is centred on it with a marker,
 * and the "导航" button hands the point to the NavigationCallback. Subclasses give the layout
 * and set city and mapView before calling super.initViews().
 */
public abstract class YwMapFragment extends BaseFragment implements OnGetGeoCoderResultListener
{
	protected String city;
	protected MapView mapView;
	
	private final String address;
	private final NavigationCallback navigationCallback;
	private GeoCoder geoCoder;
	private TextView addressView;
	private Button naviButton;
	private LatLng location;
	
	public YwMapFragment(String address, NavigationCallback navigationCallback)
	{
		this.address = address;
		this.navigationCallback = navigationCallback;
	}
	
	@Override
	public void initViews()
	{
		buildPanel();
		addressView.setText("正在查找：" + address);
		
		geoCoder = GeoCoder.newInstance();
		geoCoder.setOnGetGeoCodeResultListener(this);
		geoCoder.geocode(new GeoCodeOption().city(city).address(address));
	}
	
	/**
	 * The panel at the bottom of the map: the address and the navigate button, which appears once
	 * the address is found.
	 */
	private void buildPanel()
	{
		int padding = DisplayUtil.dipToPx(activity, 8);
		LinearLayout panel = new LinearLayout(activity);
		panel.setOrientation(LinearLayout.HORIZONTAL);
		panel.setGravity(Gravity.CENTER_VERTICAL);
		panel.setBackgroundColor(Color.argb(230, 255, 255, 255));
		panel.setPadding(padding, padding, padding, padding);
		
		addressView = new TextView(activity);
		addressView.setTextColor(Color.DKGRAY);
		panel.addView(addressView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		
		naviButton = new Button(activity);
		naviButton.setText("导航");
		naviButton.setVisibility(View.GONE);
		naviButton.setOnClickListener(new NaviClickListener(this));
		panel.addView(naviButton, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		
		mapView.addView(panel, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
	}
	
	@Override
	public void onGetGeoCodeResult(GeoCodeResult result)
	{
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR || result.getLocation() == null)
		{
			addressView.setText("未找到该地址：" + address);
			return;
		}
		location = result.getLocation();
		BaiduMap map = mapView.getMap();
		map.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(location, 17f));
		map.addOverlay(new MarkerOptions().position(location).title(address));
		addressView.setText(address);
		naviButton.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Hands the located point to the callback.
	 */
	final void navigate()
	{
		navigationCallback.navigateToMap(location);
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		mapView.onResume();
	}
	
	@Override
	public void onPause()
	{
		mapView.onPause();
		super.onPause();
	}
	
	@Override
	public void onDestroyView()
	{
		// No answer arrives after this.
		geoCoder.destroy();
		mapView.onDestroy();
		super.onDestroyView();
	}
}
