/*
 * Dials the phone of the tapped sub-organization in an OrganizationDetailFragment.
 */
package com.pelnoro.bjcp.common;

import android.view.View;
import android.widget.AdapterView;

import com.pelnoro.cno.o.Organization;

import wyp.library.util.IntentUtils;
import wyp.library.util.StringUtil;

final class OrganizationPhoneClickListener implements AdapterView.OnItemClickListener {
	final OrganizationDetailFragment fragment;
	
	OrganizationPhoneClickListener(OrganizationDetailFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// position indexes subItems, the same list the sub-organization adapter shows, so the
		// tapped row and the organization looked up here match.
		Organization org = (Organization) fragment.organization.subItems.get(position);
		// Rows without a phone number ignore the tap.
		if (StringUtil.isNotEmpty(org.phone)) {
			fragment.activity.startActivity(IntentUtils.createCallIntent(org.phone));
		}
	}
}
