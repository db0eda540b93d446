/*
 * Supplies the map layout and map view to the shared map fragment and fixes the city to Beijing
 * before the base setup runs.
 */
package com.pelnoro.bjcp.common;

import com.baidu.mapapi.map.MapView;
import com.pelnoro.bj.cp.R;
import com.pelnoro.nsfwlib.base.NavigationCallback;
import com.pelnoro.nsfwlib.base.YwMapFragment;

public class MapFragment extends YwMapFragment {

	public MapFragment(String address, NavigationCallback navigationCallback) {
		super(address, navigationCallback);
	}
	@Override
	public final Object getLayoutId() {
		return R.layout.base_map_fragment;
	}

	@Override
	public final void initViews() {
		// Both fields are set before super.initViews so the base setup sees them.
		city = "北京";
		mapView = (MapView) super.findView(R.id.bmapsView);
		super.initViews();
	}

}
