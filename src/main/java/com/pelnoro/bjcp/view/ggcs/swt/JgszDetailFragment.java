/*
 * Shows one organization's detail screen. initViews turns the organization into info rows and its
 * subItems into contact rows, wraps each list in an adapter, and hands both adapters to the
 * YwOrgDetailFragment found under R.id.org_fragment. The org passed to the constructor is the only
 * state, and the title, header image, info rows and map query all read it. initViews needs that
 * child fragment already attached, because a null lookup makes setDetailAdapters throw.
 * navigateToMap opens a geo URI in a map app and shows an alert when no app can take it.
 */
package com.pelnoro.bjcp.view.ggcs.swt;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.pelnoro.bj.cp.R;
import com.pelnoro.bjcp.common.SelfFragment;
import com.pelnoro.cno.o.OrgDetailAdapter;
import com.pelnoro.cno.o.OrgItemListener;
import com.pelnoro.cno.o.YwOrgDetailFragment;
import com.pelnoro.cno.o.Organization;
import com.pelnoro.cno.ListItem;
import com.pelnoro.cno.ItemType;
import com.pelnoro.nsfwlib.base.NavigationCallback;
import com.pelnoro.ui.AlertDialogs;

import java.util.ArrayList;
import java.util.HashMap;

import wyp.library.util.StringUtil;

public class JgszDetailFragment extends SelfFragment implements OrgItemListener,NavigationCallback{
	/**
	 * The organization shown; it must be non-null before initViews or navigateToMap runs.
	 */
	private Organization org;
	public JgszDetailFragment(Organization org) {
		this.org=org;
	}
	/**
	 * 构造机构详情信息内容
	 */
	private static ArrayList buildInfoItems(Organization org) {
		// Rows follow a fixed order (title, duties, address, phones, email, URL, Weibo), and each
		// is added only when its field is non-empty, so an organization with only a name yields a
		// single title row.
		ArrayList items = new ArrayList();
		if (StringUtil.isNotEmpty(org.name)) {
			items.add(new ListItem(ItemType.TYPE_TITLE,
					new String[] { "text", org.name }, (byte) 0));
		}
		if (StringUtil.isNotEmpty(org.content)) {
			items.add(new ListItem(ItemType.TYPE_NONE, new String[] { "text",
					"工作职责：" + org.content }, (byte) 0));
		}
		if (StringUtil.isNotEmpty(org.addressLine)) {
			// Data arrays alternate key and value; the map row carries the name as navTitle and
			// mapKey as toData.
			items.add(new ListItem(ItemType.TYPE_MAP, new String[] { "text",
					"<font color=\"#0085CB\">联系地址：" + org.addressLine + "</font>",
					"navTitle", org.name, "toData", org.mapKey }, (byte) 0));
		}
		if (StringUtil.isNotEmpty(org.phone)) {
			// Splits on 、, a full-width comma or an ASCII comma and adds one phone row per part,
			// so "123、456,789" gives three rows.
			String[] phones = org.phone.split("、|，|,");
			for (int i = 0; i < phones.length; i++) {
				items.add(new ListItem(ItemType.TYPE_PHONE, new String[] {
						"text", "<font color=\"#0085CB\">联系电话：" + phones[i] + "</font>",
						"toData", phones[i] }, (byte) 0));
			}
		}
		if (StringUtil.isNotEmpty(org.email)) {
			items.add(new ListItem(ItemType.TYPE_EMAIL, new String[] { "text",
					"<font color=\"#0085CB\">邮箱：" + org.email + "</font>", "toData",
					org.email }, (byte) 0));
		}
		if (StringUtil.isNotEmpty(org.webUrl)) {
			items.add(new ListItem(ItemType.TYPE_URL, new String[] { "text",
					"<font color=\"#0085CB\">网址：" + org.webUrl + "</font>", "toData",
					org.webUrl }, (byte) 0));
		}
		if (StringUtil.isNotEmpty(org.weibo)) {
			items.add(new ListItem(ItemType.TYPE_WEIBO, new String[] { "text",
					"<font color=\"#0085CB\">微博：" + org.weibo + "</font>", "toData",
					org.weibo }, (byte) 0));
		}
		return items;
	}
	
	/**
	 * Turns sub-organizations into contact rows for OrgContactAdapter, dropping any entry whose
	 * name or fullAddress is empty or that has neither a phone nor an email.
	 */
	private static ArrayList buildContactItems(ArrayList orgs) {
		ArrayList sps = new ArrayList();
		int size = orgs.size();
		for (int i = 0; i < size; i++) {
			Organization o=(Organization) orgs.get(i);
			String uName=o.name;
			String uPhone=o.phone;
			String email=o.email;
			String room=o.fullAddress;
			if (StringUtil.isEmpty(uName) || (StringUtil.isEmpty(uPhone) && StringUtil.isEmpty(email)) || StringUtil.isEmpty(room)) {
				continue;
			}
			HashMap item = new HashMap();
			item.put("name", uName);
			item.put("room", room);
			item.put("text", StringUtil.isNotEmpty(uPhone)?uPhone:email);
			item.put("toData", StringUtil.isNotEmpty(uPhone)?uPhone:email);
			if(StringUtil.isNotEmpty(uPhone)){
				sps.add(new ListItem(ItemType.TYPE_PHONE, item));
			}else if(StringUtil.isNotEmpty(email)){
				sps.add(new ListItem(ItemType.TYPE_EMAIL, item));
			}
		}
		return sps;
	}
	@Override
	public final Object getLayoutId() {
		return R.layout.org_detail_fragment;
	}
	@Override
	public final void navigateToMap(LatLng pt) {
		try {
			// For example, the point (39.9, 116.4) with name "X" gives "geo:39.9,116.4?q=X".
			Uri uri = Uri.parse("geo:"
					+ pt.latitude+","
					+ pt.longitude
					+ "?q=" + org.name);
			Intent mapIntent = new Intent(Intent.ACTION_VIEW, uri);
			activity.startActivity(mapIntent);
		} catch (BaiduMapAppNotSupportNaviException | ActivityNotFoundException e) {
			// Without a map app an alert is shown instead of opening the map.
			AlertDialogs.prepare(activity, -1, null);
			AlertDialogs.show("错误", "您没有百度地图", "确定");
			e.printStackTrace();
		}

	}

	@Override
	public final void initViews() {
		super.setTitle(org.name);
		// The cast and the later calls need a YwOrgDetailFragment under R.id.org_fragment in the
		// activity's layout.
		YwOrgDetailFragment df=(YwOrgDetailFragment)activity.getSupportFragmentManager().findFragmentById(R.id.org_fragment);
		OrgDetailAdapter orgAdapter = new OrgDetailAdapter(activity, buildInfoItems(org));
		OrgContactAdapter contactAdapter=new OrgContactAdapter(activity, buildContactItems(org.subItems));
		df.setDetailAdapters(orgAdapter, contactAdapter);
		// Registers this fragment, which implements OrgItemListener and NavigationCallback, as
		// df's listener.
		df.listener=this;
		showHeaderImage(df, org);
	}

	
}
