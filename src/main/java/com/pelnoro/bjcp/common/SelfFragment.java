/*
 * Base for fragments that show organization rows. Both organization callbacks pass the chosen
 * ListItem to one dispatcher. The dispatcher dials a number, opens a page, opens a map or composes
 * an email, depending on the item's type. Targets come from the item's data map under the keys
 * toData and navTitle.
 */
package com.pelnoro.bjcp.common;

import android.content.Intent;
import android.view.View;

import com.pelnoro.bjcp.BjcpApplication;
import com.pelnoro.cno.ItemType;
import com.pelnoro.cno.ListItem;
import com.pelnoro.cno.o.OrgItemListener;
import com.pelnoro.cno.o.Organization;
import com.pelnoro.cno.o.YwOrgDetailFragment;
import com.pelnoro.nsfwlib.base.BaseActivity;
import com.pelnoro.nsfwlib.base.BaseFragment;
import com.pelnoro.nsfwlib.base.NavigationCallback;

import wyp.library.util.IntentUtils;
import wyp.library.util.StringUtil;

public abstract class SelfFragment extends BaseFragment implements OrgItemListener, NavigationCallback {
	@Override
	public final void onOrgSelected(ListItem item) {
		dispatchItemClick(item);
	}
	
	@Override
	public final void onOrgDetailSelected(ListItem item) {
		dispatchItemClick(item);
	}
	
	/**
	 * The organization's picture above its rows, as 机构设置 shows it; without a path the header
	 * takes no room.
	 */
	protected final void showHeaderImage(YwOrgDetailFragment df, Organization org) {
		if (StringUtil.isNotEmpty(org.path)) {
			df.headerImage.setImageUrl(BjcpApplication.instance.getBaseUrl() + org.path);
		} else {
			df.headerImage.setVisibility(View.GONE);
		}
	}

	/**
	 * A missing key becomes the string "null" through String.valueOf rather than throwing. A type
	 * matching none of the checks does nothing.
	 */
	private void dispatchItemClick(ListItem item) {
		if (item.type == ItemType.TYPE_PHONE) {
			activity.startActivity(IntentUtils.createCallIntent(String.valueOf(item.data.get("toData"))));
		}
		if (item.type == ItemType.TYPE_URL) {
			activity.startActivity(WebActivity.createIntent(activity, String.valueOf(item.data.get("toData")),
					String.valueOf(item.data.get("navTitle")), true));
		}
		if (item.type == ItemType.TYPE_MAP) {
			// This fragment is passed as the map's navigation callback.
			MapFragment fragment = new MapFragment(String.valueOf(item.data.get("toData")), this);
			fragment.setTitle(String.valueOf(item.data.get("navTitle")));
			activity.startActivity(BaseActivity.createIntent(activity, fragment));
		}
		if (item.type == ItemType.TYPE_EMAIL) {
			Intent email = new Intent(android.content.Intent.ACTION_SEND);
			email.putExtra(android.content.Intent.EXTRA_EMAIL,
					new String[] { String.valueOf(item.data.get("toData")) });
			// The message/rfc822 type asks for apps that handle email.
			email.setType("message/rfc822");
			activity.startActivity(email);
		}
	}
}
