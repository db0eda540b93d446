/*
 * Shows one organization as an optional header image, a list of detail rows and a list of its
 * sub-organizations. The constructor builds the rows from the organization's fields, and callers
 * may replace them with filterItems before the views exist. Tapping a row dials a number, opens a
 * web page or opens a map whose navigation callback returns here. Tapping a sub-organization dials
 * its phone.
 */
package com.pelnoro.bjcp.common;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.loopj.android.image.SmartImageView;
import com.pelnoro.bj.cp.R;
import com.pelnoro.bjcp.BjcpApplication;
import com.pelnoro.cno.ItemType;
import com.pelnoro.cno.ListItem;
import com.pelnoro.cno.o.Organization;
import com.pelnoro.nsfwlib.base.BaseActivity;
import com.pelnoro.nsfwlib.base.BaseFragment;
import com.pelnoro.nsfwlib.base.NavigationCallback;
import com.pelnoro.ui.AlertDialogs;

import java.util.ArrayList;
import java.util.Iterator;

import wyp.library.util.IntentUtils;
import wyp.library.util.LogUtils;
import wyp.library.util.StringUtil;

public class OrganizationDetailFragment extends BaseFragment implements AdapterView.OnItemClickListener, NavigationCallback {
	private static final String TAG = OrganizationDetailFragment.class.getSimpleName();
	/**
	 * Must not be null, because the constructor reads its name at once.
	 */
	protected Organization organization;
	
	protected ListView infoListView;
	protected ListView companyListView;
	
	/**
	 * initViews hands this same list to the info adapter, so positions in onItemClick index the
	 * shown rows.
	 */
	protected ArrayList items = new ArrayList();
	
	public OrganizationDetailFragment(Organization org) {
		organization = org;
		this.setTitle(organization.name);
		// Built in the constructor, so filterItems, which is called after construction, can clear
		// and refill this list.
		items = this.buildItems();
	}
	@Override
	public Object getLayoutId() {
		return R.layout.organization_detail_fragment;
	}
	@Override
	public void navigateToMap(LatLng location) {
		try {
			// The coordinates come from the map screen and are passed as strings together with the
			// organization's address and name.
			new com.pelnoro.nsfwlib.view.MapNavigator(this.activity).startNavigation(organization.addressLine, organization.name,
					String.valueOf(location.latitude), String.valueOf(location.longitude));
		} catch (BaiduMapAppNotSupportNaviException e) {
			// When navigation cannot start this way, an alert is shown instead.
			AlertDialogs.prepare(activity, -1, null);
			AlertDialogs.show("错误", "您没有百度地图", "确定");
			e.printStackTrace();
		}
	}
	
	/**
	 * Changes the existing list rather than replacing it, so an adapter that already holds it sees
	 * the new rows.
	 */
	public final void filterItems(ArrayList listItems) {
		items.clear();
		// 只保留名称和内容都不为空的条目
		Iterator iterator = listItems.iterator();
		while(iterator.hasNext()) {
			ListItem li = (ListItem) iterator.next();
			// For example, a phone row with an empty number is dropped.
			if(StringUtil.isNotEmpty(li.values[0]) && StringUtil.isNotEmpty(li.values[1])) {
				items.add(li);
			}
		}
	}
	@Override
	public void initViews() {
		SmartImageView image = (SmartImageView) super.findView(R.id.image);
		// Without an image path the image view is hidden, so it takes no space.
		if (StringUtil.isNotEmpty(organization.path)) {
			String imageUrl = BjcpApplication.instance.getBaseUrl() + organization.path;
			LogUtils.log(TAG, "ImageUrl="+imageUrl);
			image.setImageUrl(imageUrl);
		} else {
			image.setVisibility(View.GONE);
		}
		
		infoListView = (ListView) super.findView(R.id.listview);
		OrganizationDetailAdapter adapter = new OrganizationDetailAdapter(activity);
		// The adapter gets this very list, which onItemClick also indexes.
		adapter.dataList = items;
		infoListView.setAdapter(adapter);
		infoListView.setOnItemClickListener(this);
		
		companyListView = (ListView) super.findView(R.id.copanyMxlistview);
		CompanyListAdapter adapter2 = new CompanyListAdapter(this, activity);
		adapter2.dataList = organization.subItems;
		companyListView.setAdapter(adapter2);
		// Sub-organization rows use a separate listener that dials the tapped sub-organization's
		// phone.
		companyListView.setOnItemClickListener(new OrganizationPhoneClickListener(this));
	}

	/**
	 * Builds rows in a fixed order: title, duties, one row per phone number, then address. Each
	 * row is skipped when its field is empty.
	 */
	public ArrayList buildItems() {
		ArrayList temp = new ArrayList();
		
		if (StringUtil.isNotEmpty(organization.name)) {
			ListItem item1 = new ListItem();
			item1.type = ItemType.TYPE_TITLE;
			item1.values[0] = "派出机构";
			item1.values[1] = organization.name;
			temp.add(item1);
		}
		
		if (StringUtil.isNotEmpty(organization.content)) {
			ListItem item2 = new ListItem();
			item2.type = ItemType.TYPE_NONE;
			item2.values[0] = "职责";
			item2.values[1] = organization.content;
			temp.add(item2);
		}
		
		if (StringUtil.isNotEmpty(organization.phone)) {
			// A comma-separated phone field gives one row per number; for example, "1,2" gives two
			// phone rows.
			String[] phoneArr = organization.phone.split(",");
			for (String str : phoneArr) {
				ListItem li = new ListItem();
				li.type = ItemType.TYPE_PHONE;
				li.values[0] = "电话";
				li.values[1] = str;
				temp.add(li);
			}
		}
		
		if (StringUtil.isNotEmpty(organization.addressLine)) {
			ListItem item4 = new ListItem();
			item4.type = ItemType.TYPE_MAP;
			item4.values[0] = "地址";
			item4.values[1] = organization.addressLine;
			temp.add(item4);
		}
		return temp;
	}
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// position indexes items directly, so this list and the adapter's list must stay the same
		// object.
		ListItem item = (ListItem) items.get(position);
		// Title and plain rows do nothing on tap.
		if(item.type == ItemType.TYPE_PHONE) {
			activity.startActivity(IntentUtils.createCallIntent(item.values[1]));
		}
		if(item.type == ItemType.TYPE_URL) {
			activity.startActivity(WebActivity.createIntent(activity, item.values[1], organization.name, true));
		}
		if (item.type == ItemType.TYPE_MAP) {
			// This fragment is passed as the NavigationCallback, so navigation from the map
			// returns to navigateToMap.
			MapFragment fragment = new MapFragment(organization.addressLine, this);
			fragment.setTitle(organization.name);
			activity.startActivity(BaseActivity.createIntent(activity, fragment));
		}
	}
}
