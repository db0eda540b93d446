/*
 * Shows a detail screen for one organization and its sub-organizations. The organization's fields
 * become info rows for an OrgDetailAdapter, and each entry of subItems gets its own OrgInfoAdapter
 * built by the same row builder. Both go to the YwOrgDetailFragment under R.id.org_fragment, which
 * must be attached before initViews runs. The org given to the constructor is the only state, read
 * for the title, header image, rows and map query. navigateToMap opens a geo URI or shows an alert
 * when no app takes it.
 */
package com.pelnoro.bjcp.view.ggcs.whdw;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.pelnoro.bj.cp.R;
import com.pelnoro.bjcp.common.SelfFragment;
import com.pelnoro.cno.o.OrgDetailAdapter;
import com.pelnoro.cno.o.OrgInfoAdapter;
import com.pelnoro.cno.o.YwOrgDetailFragment;
import com.pelnoro.cno.o.Organization;
import com.pelnoro.cno.ListItem;
import com.pelnoro.cno.ItemType;
import com.pelnoro.ui.AlertDialogs;

import java.util.ArrayList;

import wyp.library.util.StringUtil;

public class WhdwDetailFragment extends SelfFragment {
	private Organization org;
	public WhdwDetailFragment(Organization org) {
		this.org=org;
	}
	/**
	 * Uses the same row order and empty-field skipping as JgszDetailFragment's builder, except
	 * that the content row is labelled 服务内容. It builds rows both for the organization and for each
	 * sub-organization.
	 */
	private static ArrayList buildInfoItems(Organization org) {
		ArrayList items = new ArrayList();
		if (StringUtil.isNotEmpty(org.name)) {
			items.add(new ListItem(ItemType.TYPE_TITLE,
					new String[] { "text", org.name }, (byte) 0));
		}
		if (StringUtil.isNotEmpty(org.content)) {
			items.add(new ListItem(ItemType.TYPE_NONE, new String[] { "text",
					"服务内容：" + org.content }, (byte) 0));
		}
		if (StringUtil.isNotEmpty(org.addressLine)) {
			items.add(new ListItem(ItemType.TYPE_MAP, new String[] { "text",
					"<font color=\"#0085CB\">联系地址：" + org.addressLine + "</font>",
					"navTitle", org.name, "toData", org.mapKey }, (byte) 0));
		}
		if (StringUtil.isNotEmpty(org.phone)) {
			// Adds one phone row per part, splitting on 、, a full-width comma or an ASCII comma.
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
	@Override
	public final Object getLayoutId() {
		return R.layout.org_detail_fragment;
	}
	@Override
	public final void navigateToMap(LatLng pt) {
		try {
			// For example, the point (39.9, 116.4) and name X give geo:39.9,116.4?q=X.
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
		YwOrgDetailFragment df=(YwOrgDetailFragment)activity.getSupportFragmentManager().findFragmentById(R.id.org_fragment);
		OrgDetailAdapter orgAdapter = new OrgDetailAdapter(activity, buildInfoItems(org));
		// subItems must be non-null; an empty list gives a zero-length adapter array.
		int size=org.subItems.size();
		// Adapter i is built from subItems entry i, so the array keeps the list's order.
		OrgInfoAdapter[] icas=new OrgInfoAdapter[size];
		for (int i = 0; i < size; i++) {
			Organization porg=(Organization) org.subItems.get(i);
			ArrayList items=buildInfoItems(porg);
			OrgInfoAdapter adapter=new OrgInfoAdapter(activity,items);
			icas[i]=adapter;
		}
		df.setDetailAdapters(orgAdapter, icas);
		df.listener=this;
		showHeaderImage(df, org);
	}

}
