/*
 * Turns a news article's organizations into contact rows and opens them in an
 * OrganizationDetailFragment hosted in a new activity.
 */
package com.pelnoro.bjcp.common;

import android.view.View;

import com.pelnoro.cno.ItemType;
import com.pelnoro.cno.ListItem;
import com.pelnoro.cno.o.Organization;
import com.pelnoro.nsfwlib.base.BaseActivity;

import java.util.ArrayList;

final class NewsContactClickListener implements View.OnClickListener {
	final NewsMxActivity activity;
	
	NewsContactClickListener(NewsMxActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		ArrayList orgs = activity.news.organizations;
		ArrayList xmList = new ArrayList();
		//一个文章对应多个机构
		Organization orgData = null;
		// Adds four rows per organization, so two organizations give eight rows. Rows with an
		// empty label or value are dropped later by filterItems.
		for (int i = 0; i < orgs.size(); i++) {
			orgData = (Organization) orgs.get(i);
			xmList.add(new ListItem(ItemType.TYPE_TITLE, "机构名称", orgData.name));
			xmList.add(new ListItem(ItemType.TYPE_NONE, "工作职责", orgData.content));
			xmList.add(new ListItem(ItemType.TYPE_PHONE, "联系电话", orgData.phone));
			xmList.add(new ListItem(ItemType.TYPE_MAP, "联系地址", orgData.addressLine));
		}
		// The fragment is built from the last organization in the list, and its constructor uses
		// that name as the title. setTitle then overrides the title, and filterItems replaces the
		// rows the constructor built. The button is only wired when the list is non-empty, so
		// orgData is set by this point.
		OrganizationDetailFragment fragment = new OrganizationDetailFragment(orgData);
		fragment.filterItems(xmList);
		fragment.setTitle("联系方式");
		activity.startActivity(BaseActivity.createIntent(activity.getApplication(), fragment));
	}
}
